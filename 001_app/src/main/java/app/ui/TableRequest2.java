/*
 * The base type for table request messages, and also their factory. getItem maps a numeric type id
 * to a new, empty request of the matching subclass, ready to be filled by readFrom. Unknown ids
 * give null. getItemCount and getCapacity return the lowest and highest ids in that switch, 2001
 * and 2210, although ids 2006 to 2208 have no case.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class TableRequest2 extends AbstractValueHolder implements ItemSource {
    public SerializableMessage getItem(int typeId) {
        TableRequest2 message = null;

        // For example, 2003 gives a SitDownRequest, while 2100 falls to default and returns null.
        switch (typeId) {
            case 2209:
                message = new GetBuyInDataRequest();
                break;
            case 2210:
                message = new BuyChipsRequest();
                break;
            case 2001:
                message = new GetActionRequest();

                break;
            case 2002:
                message = new ChatRequest();
                break;
            case 2003:
                message = new SitDownRequest();
                break;
            case 2004:
                message = new LeaveSeatRequest();
                break;
            case 2005:
                message = new DealAnswerRequest();
                break;
            default:
                break;
        }

        return message;
    }

    public int getItemCount() {
        return 2001;
    }

    public int getCapacity() {
        return 2210;
    }

    /** The table asks the seat's player to act (2001): int seat; int action. The answer is GetActionReply. */
    public static class GetActionRequest extends TableRequest2 {
        public int seat;
        public int action;

        @Override
        public String toString() {
            return "TableRequest.GetActionRequest";
        }

        @Override
        public int getTypeId() {
            return 2001;
        }

        @Override
        public void writeTo(DataOutputStream out) throws IOException {
            out.writeInt(seat);
            out.writeInt(action);
        }

        /**
         * Reads seat and then action, the same order writeTo writes them.
         */
        @Override
        public void readFrom(DataInputStream in) throws IOException {
            seat = in.readInt();
            action = in.readInt();
        }
    }
}
