/*
 * Holds an immutable set of table-list filter settings that can be compared, hashed, and written
 * to or read from a data stream. write and the stream constructor must stay in step: both start
 * with the iconified flag and carry the other five fields only when it is false.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TableFilter3 {
    private final boolean hideEmpty;

    private final boolean extraFlag;

    private final int lobbyGroup;

    private final boolean iconified;

    private final boolean funmoneyVisible;

    private final boolean fullVisible;

    /**
     * Create default configuration
     */
    private TableFilter3() {
        this.lobbyGroup = 0;
        this.iconified = true;
        this.funmoneyVisible = false;
        this.fullVisible = false;
        this.hideEmpty = false;
        this.extraFlag = false;
    }

    public TableFilter3(boolean funmoneyVisible, boolean fullVisible, int lobbyGroup, boolean hideEmpty) {
        this.lobbyGroup = lobbyGroup;
        this.hideEmpty = hideEmpty;
        this.iconified = false;
        this.funmoneyVisible = funmoneyVisible;
        this.fullVisible = fullVisible;
        this.extraFlag = false;
    }

    /* read back values written by write() */
    public TableFilter3(DataInputStream in) throws IOException {
        // An iconified record carries no further bytes, so the other fields get fixed values here
        // instead of being read.
        this.iconified = in.readBoolean();
        if (iconified) {
            this.lobbyGroup = 0;
            this.funmoneyVisible = false;
            this.fullVisible = false;
            this.hideEmpty = true;
            this.extraFlag = false;
        } else {
            // readByte sign-extends, so only lobbyGroup values in -128..127 survive a write and
            // read round trip; 200 would come back as -56.
            this.lobbyGroup = in.readByte();
            this.funmoneyVisible = in.readBoolean();
            this.fullVisible = in.readBoolean();
            this.hideEmpty = in.readBoolean();
            this.extraFlag = in.readBoolean();
        }
    }

    /**
     * Returns an iconified filter with every other option off and lobby group 0.
     */
    public static TableFilter3 createDefault() {
        return new TableFilter3();
    }

    public int hashCode() {
        // Combines every field with the 17/37 scheme, using the same fields that equals compares,
        // so equal filters hash alike.
        int result = 17;
        result = 37 * result + lobbyGroup;
        result = 37 * result + (iconified ? 1 : 0);
        result = 37 * result + (funmoneyVisible ? 1 : 0);
        result = 37 * result + (fullVisible ? 1 : 0);
        result = 37 * result + (hideEmpty ? 1 : 0);
        result = 37 * result + (extraFlag ? 1 : 0);
        return result;
    }

    public boolean equals(Object object) {
        if (!(object instanceof TableFilter3))
            return false;
        TableFilter3 other = (TableFilter3) object;
        return this.lobbyGroup == other.lobbyGroup && this.iconified == other.iconified
                && this.funmoneyVisible == other.funmoneyVisible && this.fullVisible == other.fullVisible
                && this.hideEmpty == other.hideEmpty && this.extraFlag == other.extraFlag;
    }

    public void write(DataOutputStream out) throws IOException {
        // Writes one byte for an iconified filter and six bytes otherwise, in the order the stream
        // constructor reads them.
        out.writeBoolean(iconified);
        if (!iconified) {
            out.writeByte(lobbyGroup);
            out.writeBoolean(funmoneyVisible);
            out.writeBoolean(fullVisible);
            out.writeBoolean(hideEmpty);
            out.writeBoolean(extraFlag);
        }
    }

    @Override
    public String toString() {
        return "lobbyGroup: " + lobbyGroup + ", funmoneyVisible: " + funmoneyVisible + ", fullVisible: " + fullVisible
                + ", iconified: " + iconified + ", hideEmpty: " + hideEmpty;
    }

}
