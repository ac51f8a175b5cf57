/*
 * Two shared chip types whose names are looked up from message keys.
 */
package app.ui;

public class ChipType extends NamedEnum {

  public static final ChipType typeZero = new ChipType(AboutMessages.getMessage("ChipType.0"));
  public static final ChipType typeOne = new ChipType(AboutMessages.getMessage("ChipType.1"));

  public ChipType(String name) {
    super(name);
  }
}
