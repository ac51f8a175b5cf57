/*
 * Maps numeric type ids to lobby message objects and defines how each one crosses a
 * DataInput/DataOutput stream. getItem builds an empty instance for an id, readFrom then fills its
 * fields, and writeTo emits them. Each type reads its fields in exactly the order it writes them,
 * so the two methods must change together. Types with no payload keep the empty readFrom and
 * writeTo inherited from this class. The anonymous types inside getItem are reachable only through
 * LobbyEvent's methods, while the named nested classes and ViewSeatEvent can also be built and
 * filled directly.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LobbyEvent extends SerializableMessage implements ItemSource {

  public int getItemCount() {
    // Fixed at 1001, the lowest id that getItem handles (AddTable).
    return 1001;
  }

  public int getCapacity() {
    // Fixed at 1051, which is greater than every id getItem handles; the highest is 1046.
    return 1050 + 1;
  }

  /**
   * Returns a fresh, unfilled message for the given type id, or null when no case matches; for
   * example, 1034 and 1013 through 1019 all fall through to null. The caller reads the payload
   * into the returned object afterwards.
   */
  public SerializableMessage getItem(int type) {
    LobbyEvent result = null;
    switch (type) {
      case 1046:
        // Type 1046 reuses SeatAvailable's seat and seatNumber and appends a tableId, so its
        // stream form is the 1005 form followed by one int. It must override getTypeId, or it
        // would report 1005.
        result = new SeatAvailable() {

          public int tableId;

          @Override
          public int getTypeId() {
            return 1046;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            seat.write(out);
            out.writeInt(seatNumber);
            out.writeInt(tableId);
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            seat = new NamedValue(in);
            seatNumber = in.readInt();
            tableId = in.readInt();
          }

          @Override
          public String toString() {
            return "LobbyEvent.QuickMatchSeatAvailable";
          }

        };
        break;

      case 1045:
        // Type 1045 carries no payload; its empty writeTo and readFrom leave only the type id to
        // identify it.
        result = new LobbyEvent() {

          @Override
          public int getTypeId() {
            return 1045;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
          }

          @Override
          public String toString() {
            return "LobbyEvent.AuthCancelEvent";
          }

        };

        break;

      case 1044:
        // The payload is a single modified-UTF-8 string, which writeUTF limits to 65535 encoded
        // bytes.
        result = new LobbyEvent() {

          public String login;

          @Override
          public int getTypeId() {
            return 1044;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(login);
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            login = in.readUTF();
          }

          @Override
          public String toString() {
            return "LobbyEvent.AuthLoginEvent";
          }

        };

        break;

      case 1043:
        // Type 1043 carries no payload either; only its id and toString set it apart from 1045.
        result = new LobbyEvent() {

          @Override
          public int getTypeId() {
            return 1043;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
          }

          @Override
          public String toString() {
            return "LobbyEvent.AuthContinueEvent";
          }

        };

        break;

      case 1042:
        // Same single-string layout as 1044; only the type id and field name differ.
        result = new LobbyEvent() {

          public String ticket;

          @Override
          public int getTypeId() {
            return 1042;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(ticket);
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            ticket = in.readUTF();
          }

          @Override
          public String toString() {
            return "LobbyEvent.AuthTicketEvent";
          }
        };
        break;

      case 1041:
        // PopUpMessage is a named class, so code outside this factory can also set its fields
        // directly.
        result = new PopUpMessage();
        break;

      case 1040:
        // Layout: the styled text in its own stream form, then the source id and target id as
        // ints, then one signed byte for kind.
        result = new LobbyEvent() {

          public StyledText text;

          public int sourceId;

          public int targetId;

          public byte kind;

          @Override
          public int getTypeId() {
            return 1040;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            text.write(out);
            out.writeInt(sourceId);
            out.writeInt(targetId);
            out.writeByte(kind);
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            text = new StyledText(in);
            sourceId = in.readInt();
            targetId = in.readInt();
            kind = in.readByte();
          }

          @Override
          public String toString() {
            return "LobbyEvent.DealerMessage";
          }
        };
        break;

      case 1032:
        // Rows come from the instance initializer, so getRows and getRowCount work on an unread
        // instance and report an empty list.
        result = new LobbyEvent() {

          private int mode;

          private byte flags;

          private List rows;

          public int getMode() {
            return mode;
          }

          public byte getFlags() {
            return flags;
          }

          public List getRows() {
            return rows;
          }

          public ConnectionInfo getRow(int index) {
            return (ConnectionInfo) rows.get(index);
          }

          public int getRowCount() {
            return rows.size();
          }

          @Override
          public int getTypeId() {
            return 1032;
          }

          {
            // Runs for every instance before any readFrom, so rows is never null.
            rows = new ArrayList();
          }

          @Override
          public String toString() {
            // Mode 0 prints as INITIAL and every other value prints as UPDATE.
            if (mode == 0) {
              return "ViewTableEvent( INITIAL " + rows.size() + " rows )";
            } else {
              return "ViewTableEvent( UPDATE " + rows.size() + " rows )";
            }
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeByte(mode);
            out.writeByte(flags);
            // The count is written as a 16-bit short and read back unsigned, so 0 to 65535 rows
            // round-trip.
            out.writeShort(rows.size());
            for (Iterator it = rows.iterator(); it.hasNext();) {
              ((ConnectionInfo) it.next()).write(out);
            }
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            // Mode is read unsigned (0 to 255) while flags stays signed; for example, a flags byte
            // 0x80 reads back as -128.
            mode = in.readUnsignedByte();
            flags = in.readByte();
            int rowCount = in.readUnsignedShort();
            // Clearing first makes a second readFrom on the same object replace the rows instead
            // of extending them.
            rows.clear();
            for (int i = 0; i < rowCount; i++) {
              ConnectionInfo column = new ConnectionInfo(in);
              rows.add(column);
            }
          }
        };
        break;
      case 1033:
        result = new ViewSeatEvent();
        break;
      case 1020:
        // Payload-free: it overrides only the id and the text, and inherits the empty readFrom and
        // writeTo.
        result = new LobbyEvent() {
          @Override
          public int getTypeId() {
            return 1020;
          }

          @Override
          public String toString() {
            return "LobbyEvent.BlockBegin";
          }

        };
        break;
      case 1021:
        // Also payload-free, like 1020, and differs only in id and text.
        result = new LobbyEvent() {
          @Override
          public int getTypeId() {
            return 1021;
          }

          @Override
          public String toString() {
            return "LobbyEvent.BlockEnd";
          }

        };
        break;
      case 1012:
        result = new AccountInformation();
        break;

      case 1011:
        result = new LobbyInfoUpdate();
        break;
      case 1010:
        // minValue and maxValue are on the stream only when hasRange is true. When it is false
        // they are neither read nor written and keep their earlier values, which are 0 on a fresh
        // instance.
        result = new LobbyEvent() {

          public int id;
          public boolean hasRange;
          public int flags;
          public int minValue;
          public int maxValue;

          @Override
          public int getTypeId() {
            return 1010;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeInt(id);
            out.writeBoolean(hasRange);
            out.writeByte(flags);
            if (hasRange) {
              out.writeInt(minValue);
              out.writeInt(maxValue);
            }
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            id = in.readInt();
            hasRange = in.readBoolean();
            // flags is read as a signed byte into an int, so 0xFF arrives as -1; writeByte keeps
            // only the low eight bits, so the byte still round-trips.
            flags = in.readByte();
            if (hasRange) {
              minValue = in.readInt();
              maxValue = in.readInt();
            }
          }

        };
        break;

      case 1009:
        // Layout: a flags byte, an int count, and then that many NamedValue entries.
        result = new LobbyEvent() {

          public byte flags;
          public List entries;

          @Override
          public int getTypeId() {
            return 1009;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeByte(flags);
            out.writeInt(entries.size());
            for (Iterator it = entries.iterator(); it.hasNext();) {
              NamedValue entry = (NamedValue) it.next();
              entry.write(out);
            }
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            flags = in.readByte();
            int size = in.readInt();
            // A negative count is rejected before any reading or allocating; a count of 0 yields
            // an empty list.
            if (size < 0) {
              throw new IOException("Invalid entry count: " + size);
            }
            // A new list on every read, so a list obtained from an earlier read is not changed by
            // a later one.
            entries = new ArrayList();
            for (int i = 0; i < size; i++) {
              entries.add(new NamedValue(in));
            }
          }

          @Override
          public String toString() {
            return "LobbyEvent.TableList";
          }
        };
        break;

      case 1008:
        // Layout: the KindField, the currency index, the TableFilter3 settings, and then a
        // presence boolean followed by the note only when one is present.
        result = new LobbyEvent() {

          public KindField kind;
          public Currency currency;
          public TableFilter3 settings;
          public String note;

          @Override
          public int getTypeId() {
            return 1008;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            kind.write(out);
            currency.writeIndex(out);
            settings.write(out);
            // A null note is encoded as a single false, which readFrom turns back into null.
            if (note == null) {
              out.writeBoolean(false);
            } else {
              out.writeBoolean(true);
              out.writeUTF(note);
            }
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            kind = new KindField(in);
            currency = Currency.read(in);
            settings = new TableFilter3(in);
            if (in.readBoolean()) {
              note = in.readUTF();
            } else {
              note = null;
            }
          }

          @Override
          public String toString() {
            return "LobbyEvent.SessionConfigurationData";
          }
        };
        break;
      case 1007:
        // No payload: only the id and the text are overridden.
        result = new LobbyEvent() {
          @Override
          public int getTypeId() {
            return 1007;
          }

          @Override
          public String toString() {
            return "LobbyEvent.Pong";
          }
        };
        break;
      case 1006:
        // The payload is one modified-UTF-8 session string.
        result = new LobbyEvent() {

          public String session;

          @Override
          public int getTypeId() {
            return 1006;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(session);
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            session = in.readUTF();
          }

          @Override
          public String toString() {
            return "LobbyEvent.SessionTakeOver";
          }

        };
        break;
      case 1005:
        // Ids 1005 and 1046 both produce SeatAvailable instances; only 1046 adds the trailing
        // tableId.
        result = new SeatAvailable();
        break;

      case 1004:
        // The payload is just the table id as an int.
        result = new LobbyEvent() {

          public int tableId;

          @Override
          public int getTypeId() {
            return 1004;
          }

          @Override
          public void writeTo(DataOutputStream out) throws IOException {
            out.writeInt(tableId);
          }

          @Override
          public void readFrom(DataInputStream in) throws IOException {
            tableId = in.readInt();
          }

          @Override
          public String toString() {
            return "LobbyEvent.GameStarting";
          }
        };
        break;

      case 1003:
        result = new UpdateTable();
        break;

      case 1002:
        result = new RemoveTable();
        break;

      case 1001:
        result = new AddTable();
        break;
    }
    return result;
  }

  public LobbyEvent() {
    super();
  }

  /**
   * Default for payload-free types: there is nothing to read, and writeTo below writes nothing.
   */
  @Override
  public void readFrom(DataInputStream in) throws IOException {
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
  }

  /**
   * Creates a TableInfo and lets it read its own fields; AddTable and UpdateTable both use this,
   * so they share one stream layout.
   */
  public static TableInfo readTableInfo(DataInputStream in) throws IOException {
    TableInfo result = new TableInfo();
    result.readFrom(in);
    return result;
  }

  /**
   * Counterpart of readTableInfo: the TableInfo writes itself, so the layout lives in TableInfo.
   */
  public static void writeTableInfo(DataOutputStream out, TableInfo tableInfo)
      throws IOException {
    tableInfo.writeTo(out);
  }

  /** The server's pop-up: the URL of its image (title) and an optional link (message). */
  public static class PopUpMessage extends LobbyEvent {
    /**
     * May be null; writeTo then writes only a false flag, and readFrom restores null.
     */
    public String message;

    /**
     * Always written with writeUTF, so it must be non-null when the message is written.
     */
    public String title;

    @Override
    public int getTypeId() {
      return 1041;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      // Title first, then a boolean presence flag and the message only when it is non-null,
      // matching the order readFrom expects.
      out.writeUTF(title);
      if (message != null) {
        out.writeBoolean(true);
        out.writeUTF(message);
      } else {
        out.writeBoolean(false);
      }
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      this.title = in.readUTF();
      if (in.readBoolean()) {
        this.message = in.readUTF();
      } else {
        this.message = null;
      }
    }

    @Override
    public String toString() {
      return "LobbyEvent.PopUpMessage";
    }
  }

  /** The user's account: the name, the balance and what of it is available. */
  public static class AccountInformation extends LobbyEvent {
    public String account;
    public Money balance;
    public Money available;

    @Override
    public int getTypeId() {
      return 1012;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      // Layout: the account as a UTF string, then balance and available, each in Money's own
      // stream form.
      out.writeUTF(account);
      balance.write(out);
      available.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      account = in.readUTF();
      balance = new Money(in);
      available = new Money(in);
    }

    @Override
    public String toString() {
      return "LobbyEvent.AccountInformation";
    }
  }

  /** The lobby information (players online, jackpot) and the server's time. */
  public static class LobbyInfoUpdate extends LobbyEvent {

    public TableInfo2 info;
    /**
     * Held as a full long but carried as 5 unsigned bytes relative to 1000000000000, so only
     * values from 1000000000000 to 2099511627775 (an offset of up to 2^40 − 1) round-trip.
     */
    public long timestamp;

    @Override
    public int getTypeId() {
      return 1011;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      // info is read first to match writeTo, which writes it before the five timestamp bytes.
      info = new TableInfo2(in);
      long encoded = 0;
      // Big-endian: each byte shifts the running value left eight bits, so the bytes 00 00 00 01
      // 00 give 256, and the line below then adds the offset back.
      for (int i = 0; i < 5; i++) {
        encoded = (encoded << 8) + in.readUnsignedByte();
      }

      // decode
      timestamp = encoded + 1000000000000L;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      info.write(out);
      // Encode a long to 5 Bytes.
      long encode = timestamp - 1000000000000L;
      // Writes the offset from its most significant of the five bytes down, shifting by 32, 24,
      // 16, 8 and 0. For example, timestamp 1000000000256 gives offset 256 and the bytes 0, 0, 0,
      // 1, 0; bits of the offset above the fortieth are dropped.
      for (int i = 0; i < 5; i++) {
        out.writeByte((int) ((encode >> 8 * (4 - i)) & 0xFFL));
      }
    }

    @Override
    public String toString() {
      return "LobbyEvent.LobbyInfoUpdate";
    }

  }

  /** A listed table changed (its players ...). */
  public static class UpdateTable extends LobbyEvent {

    /**
     * The full table record goes through the shared TableInfo helpers; AddTable has the same
     * layout and differs only in type id.
     */
    public TableInfo tableInfo;

    @Override
    public int getTypeId() {
      return 1003;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      writeTableInfo(out, tableInfo);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      tableInfo = readTableInfo(in);
    }

    @Override
    public String toString() {
      return "LobbyEvent.UpdateTable";
    }
  }

  /** A table left the list. */
  public static class RemoveTable extends LobbyEvent {

    /**
     * Only the id is sent, not the full TableInfo, so a reader can match it only to a table it
     * already knows.
     */
    public int tableId;

    @Override
    public int getTypeId() {
      return 1002;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      out.writeInt(tableId);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      tableId = in.readInt();
    }

    @Override
    public String toString() {
      return "LobbyEvent.RemoveTable";
    }
  }

  /** A table joined the list. */
  public static class AddTable extends LobbyEvent {

    public TableInfo tableInfo;

    @Override
    public int getTypeId() {
      return 1001;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      writeTableInfo(out, tableInfo);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      tableInfo = readTableInfo(in);
    }

    @Override
    public String toString() {
      return "LobbyEvent.AddTable";
    }
  }

  /** A seat came free at a table (seat: the table) whose waiting list the player is on: the server offers it. */
  public static class SeatAvailable extends LobbyEvent {

    public NamedValue seat;

    public int seatNumber;

    @Override
    public int getTypeId() {
      return 1005;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      // seat, then seatNumber; the 1046 subclass in getItem writes these two first and appends
      // tableId, so this order must stay as it is.
      seat.write(out);
      out.writeInt(seatNumber);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      seat = new NamedValue(in);
      seatNumber = in.readInt();
    }

    @Override
    public String toString() {
      return "LobbyEvent.SeatAvailable";
    }
  }
}
