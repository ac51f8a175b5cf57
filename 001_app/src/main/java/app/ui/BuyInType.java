/*
 * Defines the three fixed buy-in kinds a tournament player can have and decodes one from a stream
 * by looking it up in the shared list of all values.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class is used to specify how a player (at a tournament) has bought in.
 */
public class BuyInType extends IndexedItem {

  public static final BuyInType BUYIN = new BuyInType("BUYIN");

  public static final BuyInType REBUY = new BuyInType("REBUY");

  public static final BuyInType ADDON = new BuyInType("ADDON");

  public static final BuyInType[] VALUE_ARRAY = { BUYIN, REBUY, ADDON };

  public static final List ALL_VALUES = Collections
      .unmodifiableList(Arrays.asList(VALUE_ARRAY));

  public BuyInType(String name) {
    super(name);
  }

  /**
   * The lookup runs against ALL_VALUES, so any new kind must also be added to VALUE_ARRAY to be
   * readable.
   */
  public static BuyInType read(DataInputStream dis) throws IOException {
    return (BuyInType) IndexedItem.readIndexed(dis, ALL_VALUES);
  }

  public List getList() {
    return ALL_VALUES;
  }
}
