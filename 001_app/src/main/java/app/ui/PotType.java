/*
 * A fixed set of three pot kinds. Each is an anonymous subclass that finds its own TooltipPanel on
 * a seat's table: the main pot chip, or side pot chip 1 or 2. ALL lists them in declaration order
 * as an unmodifiable list.
 */
package app.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Describes different types of pots.
 */
public abstract class PotType {

    /**
     * The counter must stay above the constants: static fields initialize in textual order, so it
     * reads 0 before MAIN_POT is built. MAIN_POT then gets index 0, SIDE_POT_1 gets 1 and
     * SIDE_POT_2 gets 2.
     */
    private static int instanceCounter = 0;

    public static final PotType MAIN_POT = new PotType("Main_Pot") {
        public TooltipPanel getPot(SeatInfo seat) {
            return seat.getTable().getMainPotChip();
        }
    };

    public static final PotType SIDE_POT_1 = new PotType("Side_Pot_1") {
        public TooltipPanel getPot(SeatInfo seat) {
            return seat.getTable().getSidePotChip(1);
        }
    };

    public static final PotType SIDE_POT_2 = new PotType("Side_Pot_2") {
        public TooltipPanel getPot(SeatInfo seat) {
            return seat.getTable().getSidePotChip(2);
        }
    };


    public static final List ALL;

    private static final PotType[] ALL_ARRAY = {
            MAIN_POT,
            SIDE_POT_1,
            SIDE_POT_2
    };

    static {
        // This block runs after ALL_ARRAY is initialized because it appears later in the text;
        // above it, the array would still be null.
        ALL = Collections.unmodifiableList(Arrays.asList(ALL_ARRAY));
    }

    private String label;
    private int index = instanceCounter++;

    public PotType(String label) {
        this.label = label;
    }

    public abstract TooltipPanel getPot(SeatInfo seat);

    public String toString() {
        return label;
    }
}
