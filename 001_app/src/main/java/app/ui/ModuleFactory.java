/*
 * Builds SerializableMessage2 objects from a numeric type code and reads them from a stream, where
 * one type byte comes before the object's own fields.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;

public class ModuleFactory {
    /**
     * Codes 1 to 5 each map to one class; any other code, including zero and negatives, throws
     * IllegalArgumentException.
     */
    public static SerializableMessage2 createModule(int type) {
        SerializableMessage2 module;
        switch (type) {
            case 1:
                module = new SelectionItem();
                break;
            case 2:
                module = new StreamedRecord();
                break;
            case 3:
                module = new MatchRecord();
                break;
            case 4:
                module = new BettingState();
                break;
            case 5:
                module = new BlindSchedule();
                break;
            default:
                throw new IllegalArgumentException("Unable to create mod with : " + type);
        }
        return module;
    }

    /**
     * The type byte is read signed, so a byte above 127 arrives negative and createModule rejects
     * it.
     */
    public static SerializableMessage2 readModule(DataInputStream dataInputStream) throws IOException {
        SerializableMessage2 createModule = createModule(dataInputStream.readByte());
        createModule.readFrom(dataInputStream);
        return createModule;
    }
}
