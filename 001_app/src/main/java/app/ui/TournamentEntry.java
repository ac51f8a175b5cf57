/*
 * Represents one entry in a tournament list. It is an internal tournament known completely (id,
 * name, start time), an internal tournament known only by id, or an external entry or thing known
 * only by a name. The EntryType field decides which other fields are set, and every method
 * branches on it. The stream constructor and write share one binary format: a type byte followed
 * by that type's fields. compareTo orders entries by type first, then by id or name.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class TournamentEntry implements Comparable {
    
    /** Creates a complete internal tournament entry */
    public TournamentEntry(int id, String name, Date startDateTime) {
        
        // Only the complete internal kind can be built here; the other kinds come only from the
        // stream constructor.
        if (name == null) {
            throw new NullPointerException("eventName == null");
        }
        if (startDateTime == null) {
            throw new NullPointerException("startDateTime == null");
        }
        
        type = EntryType.COMPLETE_INTERNAL_TOURNAMENT_ENTRY;
        this.entryId = id;
        this.eventName = name;
        this.startDateTime = startDateTime;
        this.externalName = null;
    }
    
    public TournamentEntry(DataInputStream is) throws IOException {
        
        // The byte is the EntryType ordinal written by write, so both sides depend on the enum's
        // declaration order. A byte outside the range of values() throws
        // ArrayIndexOutOfBoundsException.
        type = EntryType.values()[is.readByte()];
        if (type == EntryType.COMPLETE_INTERNAL_TOURNAMENT_ENTRY) {
            entryId = is.readInt();
            eventName = is.readUTF();
            startDateTime = DataStreamUtil.readDate(is);
            this.externalName = null;
        }
        else
            if (type == EntryType.INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY) {
            entryId = is.readInt();
            eventName = null;
            startDateTime = null;
            this.externalName = null;
        }
        else {
            // Every remaining type, external entries and things alike, carries only a UTF name.
            this.entryId = 0;
            this.eventName = null;
            this.startDateTime = null;
            externalName = is.readUTF();
        }
        
    }
    
    public int getEntryId() {
        return entryId;
    }

    public boolean isInternalEntry() {
        return type == EntryType.COMPLETE_INTERNAL_TOURNAMENT_ENTRY
            || type == EntryType.INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY;
    }
    
    public boolean isIncompleteEntry() {
        return type == EntryType.INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY;
    }
    
    public boolean isExternalEntry() {
        return type == EntryType.EXTERNAL_TOURNAMENT_ENTRY;
    }
    
    /**
     * EXTERNAL_THING is not counted, so things return false here while both internal kinds and
     * external entries return true.
     */
    public boolean isAnyEntry() {
        return isInternalEntry() || isExternalEntry();
    }
    
    public boolean isExternalThing() {
        return type == EntryType.EXTERNAL_THING;
    }

    public String getExternalName() {
        return this.externalName;
    }
    
    public Date getStartDateTime() {
        return this.startDateTime;
    }

    public String getEventName() {
        return this.eventName;
    }
    
    /**
     * Mixes every field that equals compares, using the usual 31 multiplier, so equal entries give
     * equal hashes.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((eventName == null) ? 0 : eventName.hashCode());
        result = PRIME * result + ((externalName == null) ? 0 : externalName.hashCode());
        result = PRIME * result + ((startDateTime == null) ? 0 : startDateTime.hashCode());
        result = PRIME * result + entryId;
        result = PRIME * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TournamentEntry other = (TournamentEntry) obj;
        if (eventName == null) {
            if (other.eventName != null)
                return false;
        }
        else if (!eventName.equals(other.eventName))
            return false;
        if (externalName == null) {
            if (other.externalName != null)
                return false;
        }
        else if (!externalName.equals(other.externalName))
            return false;
        if (startDateTime == null) {
            if (other.startDateTime != null)
                return false;
        }
        else if (!startDateTime.equals(other.startDateTime))
            return false;
        if (entryId != other.entryId)
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        }
        else if (!type.equals(other.type))
            return false;
        return true;
    }
    
    /**
     * Entries of different types order by the enum's declaration order. Within a type, internal
     * entries compare by id (ids 3 and 7 give -1) and external ones by name. Internal names and
     * start times are ignored, so two entries with the same id compare as 0 even when equals
     * returns false.
     */
    public int compareEntries(TournamentEntry other) {
        
        if (other.type != this.type) {
            return this.type.compareTo(other.type);
        }
        
        switch (type) {
        case COMPLETE_INTERNAL_TOURNAMENT_ENTRY:
        case INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY:   
            return entryId < other.entryId ? -1 : entryId == other.entryId ? 0 : 1;
        case EXTERNAL_TOURNAMENT_ENTRY:
        case EXTERNAL_THING:
            // Both names must be non-null, which holds for external kinds read from a stream
            // because readUTF does not return null.
            return externalName.compareTo(other.externalName);
        default:
            throw new IllegalStateException("unknown type "+type);
        }
        
    }
    
    
    /**
     * Mirrors the stream constructor field for field; changing one without the other breaks
     * reading. Complete entries need a non-null name and date, and external ones a non-null name,
     * because writeUTF rejects null.
     */
    public void write(DataOutputStream os)throws IOException {
        
        os.writeByte(this.type.ordinal());
        if (type == EntryType.COMPLETE_INTERNAL_TOURNAMENT_ENTRY) {
            os.writeInt(entryId);
            os.writeUTF(eventName);
            DataStreamUtil.writeDate(os, startDateTime);
        }
        else
            if (type == EntryType.INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY) {
            os.writeInt(entryId);
        }
        else {
            os.writeUTF(externalName);
        }
    }
    
    /**
     * Complete entries read as the name plus the start time text, incomplete ones as "#" and the
     * id, and external kinds as the bare name.
     */
    public String getLabel() {
        final String label;
        switch (type) {
        case COMPLETE_INTERNAL_TOURNAMENT_ENTRY:
            label = eventName + " - "+getStartTimeText();
            break;
        case INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY:
            label = "#"+entryId;
            break;
        case EXTERNAL_TOURNAMENT_ENTRY:
        case EXTERNAL_THING:
            label = externalName;
            break;
        default:
            throw new IllegalStateException("Unknown type :"+type);
        }
        return label;
    }

    public String getStartTimeText() {
        
        String r;
        if (type == EntryType.COMPLETE_INTERNAL_TOURNAMENT_ENTRY) {
            // The GameStatus.FAR_FUTURE_DATE value is shown as the words "when full" instead of a
            // formatted date.
            if (startDateTime.equals(GameStatus.FAR_FUTURE_DATE)) {
                r = "when full";
            } else {
                r = DateFormats.formatShortDateTime(startDateTime);
            }
        } else {
            // Only complete entries have a start time; every other kind gets the placeholder
            // "????".
            r = "????";
        }
        return r;
    }
    
    /**
     * Unlike getLabel, this includes the id for complete entries, e.g. "#12[Name, when full]", and
     * prefixes things with "thing ".
     */
    public String toString() {
        final String label;
        switch (type) {
        case COMPLETE_INTERNAL_TOURNAMENT_ENTRY:
            String dateTime;
            if (startDateTime.equals(GameStatus.FAR_FUTURE_DATE)) {
                dateTime = "when full";
            } else {
                dateTime = DateFormats.formatShortDateTime(startDateTime);
            }
            label = "#"+entryId+"["+eventName+", "+dateTime+"]";
            break;
        case INCOMPLETE_INTERNAL_TOURNAMENT_ENTRY:
            label = "#"+entryId;
            break;
        case EXTERNAL_TOURNAMENT_ENTRY:
            label = externalName;
            break;
        case EXTERNAL_THING:
            label = "thing "+externalName;
            break;
        default:
            throw new IllegalStateException("Unknown type :"+type);
        }
        return label;

    }
    
    public boolean isComplete() {
        return type == EntryType.COMPLETE_INTERNAL_TOURNAMENT_ENTRY;
    }

    /**
     * Raw Comparable: an argument that is not a TournamentEntry throws ClassCastException, and
     * null throws NullPointerException inside compareEntries.
     */
    public int compareTo(Object arg0) {
        return compareEntries((TournamentEntry) arg0);
    }
    
    private final EntryType type;
    private final int entryId;
    private final String eventName;
    private final Date startDateTime;
    private final String externalName;

}
