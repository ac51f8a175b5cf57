package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Constants for the type of counter for which the time might be displayed
 * <ul>
 *   <li> Not being used </li>
 *   <li> Running </li>
 *   <li> Waiting </li>
 *   <li> Paused </li>
 * </ul>
 */
public class TimerState extends IndexedItem {
    public static TimerState NOT_USED = new TimerState("NOT USED");
    public static TimerState RUNNING = new TimerState("RUNNING");
    public static TimerState WAITING = new TimerState("WAITING");
    public static TimerState PAUSED = new TimerState("PAUSED");

    /**
     * read resolves each index against this order. Reordering or inserting entries changes how
     * existing values are read.
     */
    private static final TimerState[] VALUES = new TimerState[] {
        NOT_USED,
        RUNNING,
        WAITING,
        PAUSED
    };
    public static final List VALUE_LIST = Collections.unmodifiableList(Arrays
        .asList(VALUES));

    public TimerState(String description) {
        super(description);
    }

    /**
     * The returned value is one of the four constants above, picked by the index read from the
     * stream.
     */
    public static TimerState read(DataInputStream in) throws IOException {
        return (TimerState) readIndexed(in, VALUE_LIST);
    }

    public final List getList() {
        return VALUE_LIST;
    }
}
