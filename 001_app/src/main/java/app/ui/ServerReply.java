/*
 * Decodes and encodes the client's server replies. Each reply is a subclass whose writeTo and
 * readFrom handle the same fields in the same order, and whose getTypeId reports its id. getItem
 * works as a factory from type id to a fresh, empty reply, which the caller then fills with
 * readFrom; some replies are anonymous classes built inline in getItem, and the rest are the
 * static nested classes below. readAccountSummary and writeAccountSummary are mirror helpers for a
 * ScoringRule record.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ServerReply
  extends app.ui.Reply
{
  /**
   * Each call returns a new reply, and every created reply's getTypeId equals the id it was made
   * for. Ids with no case, such as 9106 or 9118, give null, so callers must check the result
   * before reading into it.
   */
  public app.ui.SerializableMessage getItem(int i)
  {
    app.ui.ServerReply reply = null;
    switch (i)
    {
    // 9101 and 9102 build anonymous replies with the same table details format and the same
    // toString; only getTypeId differs.
    case 9101: 
      reply = new app.ui.ServerReply()
      {
        public app.ui.TableDetails details;
        
        public String toString()
        {
          return "ClientServerReply.GetTableDetailsReply";
        }
        
        public int getTypeId()
        {
          return 9101;
        }
        
        public void readFrom(DataInputStream in)
          throws IOException
        {
          // Wire order is the id int, the name, the seat infos, a count and that many first names,
          // a count and that many second names, then the connection info. A count of zero or less
          // reads no names and leaves that setter uncalled.
          details = new app.ui.TableDetails();
          details.setId(in.readInt());
          details.setName(in.readUTF());
          details.setSeats(app.ui.EventData.readSeatInfos(in));
          int firstNamesCount = in.readInt();
          String[] firstNames;
          if (firstNamesCount > 0)
          {
            List firstNameList = new ArrayList();
            for (int firstNameIndex = 0; firstNameIndex < firstNamesCount; firstNameIndex++)
            {
              String name = in.readUTF();
              // The marker string stands for a null slot, so any name equal to it reads back as
              // null. For example, count 2 followed by x and <null> gives {x, null}.
              if (name.equals("<null>")) {
                name = null;
              }
              firstNameList.add(name);
            }
            firstNames = (String[])firstNameList.toArray(new String[firstNameList.size()]);
            details.setFirstNames(firstNames);
          }
          int secondNamesCount = in.readInt();
          String[] secondNames;
          if (secondNamesCount > 0)
          {
            List secondNameList = new ArrayList();
            for (int secondNameIndex = 0; secondNameIndex < secondNamesCount; secondNameIndex++)
            {
              String name = in.readUTF();
              if (name.equals("<null>")) {
                name = null;
              }
              secondNameList.add(name);
            }
            secondNames = (String[])secondNameList.toArray(new String[secondNameList.size()]);
            details.setSecondNames(secondNames);
          }
          details.setConnectionInfo(new app.ui.ConnectionInfo(in));
        }
        
        public void writeTo(DataOutputStream out)
          throws IOException
        {
          // Mirrors readFrom field for field. The name and the connection info must be non-null,
          // while null seats and null name arrays are sent as empty.
          out.writeInt(details.getId());
          out.writeUTF(details.getName());
          // Missing seats are sent as an empty SeatInfo4 array, so writeSeatInfos always receives
          // an array.
          if (details.getSeats() == null) {
            app.ui.EventData.writeSeatInfos(out, new app.ui.SeatInfo4[0]);
          } else {
            app.ui.EventData.writeSeatInfos(out, details.getSeats());
          }
          // null entries are sent as the "<null>" marker
          String[] names;
          int j;
          // A null array is sent as count 0, the same as an empty one, so both read back with no
          // names set.
          if (details.getFirstNames() == null) {
            out.writeInt(0);
          } else {
            out.writeInt(details.getFirstNames().length);
            names = details.getFirstNames();
            // The length is taken once, and the loop writes exactly as many names as the count
            // sent just above.
            int i = names.length;
            String name;
            for (j = 0; j < i; j++)
            {
              name = names[j];
              if (name == null) {
                out.writeUTF("<null>");
              } else {
                out.writeUTF(name);
              }
            }
          }
          if (details.getSecondNames() == null)
          {
            out.writeInt(0);
          }
          else
          {
            // Second names are written like first names, with each non-null entry sent as its
            // toString.
            int i = details.getSecondNames().length;
            out.writeInt(i);
            for (j = 0; j < i; j++)
            {
              Object o = details.getSecondNames()[j];
              if (o == null) {
                out.writeUTF("<null>");
              } else {
                out.writeUTF(o.toString());
              }
            }
          }
          details.getConnectionInfo().write(out);
        }
      };
      
      break;
    case 9102: 
      reply = new app.ui.ServerReply()
      {
        public app.ui.TableDetails details;
        
        public String toString()
        {
          return "ClientServerReply.GetTableDetailsReply";
        }
        
        public int getTypeId()
        {
          return 9102;
        }
        
        public void readFrom(DataInputStream in)
          throws IOException
        {
          details = new app.ui.TableDetails();
          details.setId(in.readInt());
          details.setName(in.readUTF());
          details.setSeats(app.ui.EventData.readSeatInfos(in));
          int firstNamesCount = in.readInt();
          String[] firstNames;
          if (firstNamesCount > 0)
          {
            List firstNameList = new ArrayList();
            for (int firstNameIndex = 0; firstNameIndex < firstNamesCount; firstNameIndex++)
            {
              String name = in.readUTF();
              if (name.equals("<null>")) {
                name = null;
              }
              firstNameList.add(name);
            }
            firstNames = (String[])firstNameList.toArray(new String[firstNameList.size()]);
            details.setFirstNames(firstNames);
          }
          int secondNamesCount = in.readInt();
          String[] secondNames;
          if (secondNamesCount > 0)
          {
            List secondNameList = new ArrayList();
            for (int secondNameIndex = 0; secondNameIndex < secondNamesCount; secondNameIndex++)
            {
              String name = in.readUTF();
              if (name.equals("<null>")) {
                name = null;
              }
              secondNameList.add(name);
            }
            secondNames = (String[])secondNameList.toArray(new String[secondNameList.size()]);
            details.setSecondNames(secondNames);
          }
          details.setConnectionInfo(new app.ui.ConnectionInfo(in));
        }
        
        public void writeTo(DataOutputStream out)
          throws IOException
        {
          out.writeInt(details.getId());
          out.writeUTF(details.getName());
          if (details.getSeats() == null) {
            app.ui.EventData.writeSeatInfos(out, new app.ui.SeatInfo4[0]);
          } else {
            app.ui.EventData.writeSeatInfos(out, details.getSeats());
          }
          String[] names;
          int j;
          if (details.getFirstNames() == null) {
            out.writeInt(0);
          } else {
            out.writeInt(details.getFirstNames().length);
            names = details.getFirstNames();
            int i = names.length;
            String name;
            for (j = 0; j < i; j++)
            {
              name = names[j];
              if (name == null) {
                out.writeUTF("<null>");
              } else {
                out.writeUTF(name);
              }
            }
          }
          if (details.getSecondNames() == null)
          {
            out.writeInt(0);
          }
          else
          {
            int i = details.getSecondNames().length;
            out.writeInt(i);
            for (j = 0; j < i; j++)
            {
              Object o = details.getSecondNames()[j];
              if (o == null) {
                out.writeUTF("<null>");
              } else {
                out.writeUTF(o.toString());
              }
            }
          }
          details.getConnectionInfo().write(out);
        }
      };
      
      break;
    // The remaining ids map to the named nested classes, except 9108, 9112 and 9113, which are
    // built inline.
    case 9103: 
      reply = new AccountSummaryReply();
      
      break;
    case 9104: 
      reply = new LobbyInfoReply();
      
      break;
    case 9105: 
      reply = new GetAllInInfoReply();
      break;
    case 9107: 
      reply = new LogonReply();
      break;
    case 9108: 
      // 9108 sends a NamedValue followed by a boolean flag, in that order; only the entry has a
      // getter.
      reply = new app.ui.ServerReply()
      {
        public app.ui.NamedValue entry;
        public boolean flag;
        
        public int getTypeId()
        {
          return 9108;
        }
        
        public void writeTo(DataOutputStream out)
          throws IOException
        {
          // Both fields must be set before writing; readFrom builds both from the stream.
          entry.write(out);
          out.writeBoolean(flag);
        }
        
        public void readFrom(DataInputStream in)
          throws IOException
        {
          entry = new app.ui.NamedValue(in);
          flag = in.readBoolean();
        }
        
        public app.ui.NamedValue getEntry()
        {
          return entry;
        }
      };
      
      break;
    case 9109: 
      reply = new TablesReply();
      break;
    case 9110: 
      reply = new WaitingListReply();
      
      break;
    case 9111: 
      reply = new TextReply();
      break;
    case 9112: 
      // 9112 has the same single-string wire form as TextReply (9111) but its own type id.
      reply = new app.ui.ServerReply()
      {
        public String text;
        
        public int getTypeId()
        {
          return 9112;
        }
        
        public void readFrom(DataInputStream in)
          throws IOException
        {
          text = in.readUTF();
        }
        
        public void writeTo(DataOutputStream out)
          throws IOException
        {
          out.writeUTF(text);
        }
      };
      
      break;
    case 9113: 
      // 9113 carries one string, read through getIp. ip starts as null, and writeTo needs it set
      // because writeUTF does not accept null.
      reply = new app.ui.ServerReply()
      {
        private String ip = null;
        
        public String toString()
        {
          return "ClientServerReply.ExtIpAddressReply";
        }
        
        public int getTypeId()
        {
          return 9113;
        }
        
        public String getIp()
        {
          return ip;
        }
        
        public void readFrom(DataInputStream in)
          throws IOException
        {
          ip = in.readUTF();
        }
        
        public void writeTo(DataOutputStream out)
          throws IOException
        {
          out.writeUTF(ip);
        }
      };
      
      break;
    case 9114: 
      reply = new GetQuickMatchDataReply();
      
      break;
    case 9115: 
      reply = new JoinQuickMatchReply();
      
      break;
    case 9116: 
      reply = new LeaveQuickMatchReply();
      
      break;
    case 9117: 
      reply = new QuickMatchListReply();
      
      break;
    }
    return reply;
  }
  
  /**
   * The value equals the lowest id that getItem handles.
   */
  public int getItemCount()
  {
    return 9101;
  }
  
  public int getCapacity()
  {
    return 9120;
  }
  
  /**
   * Reads three strings and then four Amount2 values, each consuming its own bytes in turn.
   * writeAccountSummary sends the min, max, default and fallback values in the positions read here
   * as money1, money2, money3 and extraMoney.
   */
  public app.ui.ScoringRule readAccountSummary(DataInputStream in)
    throws IOException
  {
    String name = in.readUTF();
    String desc = in.readUTF();
    String extra = in.readUTF();
    app.ui.Amount2 money1 = new app.ui.Amount2(in);
    app.ui.Amount2 money2 = new app.ui.Amount2(in);
    app.ui.Amount2 money3 = new app.ui.Amount2(in);
    app.ui.Amount2 extraMoney = new app.ui.Amount2(in);
    return new app.ui.ScoringRule(name, desc, extra, money1, money2, money3, extraMoney);
  }
  
  /**
   * Every getter's result must be non-null, because writeUTF rejects null strings and each amount
   * writes itself.
   */
  public void writeAccountSummary(app.ui.ScoringRule summary, DataOutputStream out)
    throws IOException
  {
    out.writeUTF(summary.getName());
    out.writeUTF(summary.getDescription());
    out.writeUTF(summary.getNotes());
    summary.getMinValue().write(out);
    summary.getMaxValue().write(out);
    summary.getDefaultValue().write(out);
    summary.getFallbackValue().write(out);
  }
  
  /** The answer to the all-in status request: the all-ins left (first) of those allowed (second). */
  public static class GetAllInInfoReply
    extends app.ui.ServerReply
  {
    public int second;
    public int first;
    
    public String toString()
    {
      return "ClientServerReply.GetAllInInfoReply";
    }
    
    public int getTypeId()
    {
      return 9105;
    }
    
    /**
     * first goes on the wire before second, the opposite of the field declarations; for example,
     * first 2 and second 5 are sent as the ints 2 then 5.
     */
    public void readFrom(DataInputStream in)
      throws IOException
    {
      first = in.readInt();
      second = in.readInt();
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      out.writeInt(first);
      out.writeInt(second);
    }
    
    public GetAllInInfoReply()
    {
    }
    
    public GetAllInInfoReply(int first, int second)
    {
      this.first = first;
      this.second = second;
    }
  }
  
  /** A list of tables (their setups), e.g. those where a found player sits. */
  public static class TablesReply
    extends app.ui.ServerReply
  {
    public List entries;
    
    public int getTypeId()
    {
      return 9109;
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      // The count travels as one byte and is read back unsigned, so the list must hold 0 to 255
      // entries to round-trip. Each entry must be a NamedValue, or the cast throws.
      out.writeByte(entries.size());
      Iterator iterator = entries.iterator();
      while (iterator.hasNext())
      {
        app.ui.NamedValue scoreEntry = (app.ui.NamedValue)iterator.next();
        scoreEntry.write(out);
      }
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      // The list is presized to the count, and each NamedValue reads its own bytes from the
      // stream.
      int scoreEntryCount = in.readUnsignedByte();
      entries = new ArrayList(scoreEntryCount);
      for (int i = 0; i < scoreEntryCount; i++)
      {
        app.ui.NamedValue scoreEntry = new app.ui.NamedValue(in);
        entries.add(scoreEntry);
      }
    }
    
    public List getEntries()
    {
      return entries;
    }
    
    public TablesReply()
    {
    }
    
    public TablesReply(List entries)
    {
      this.entries = entries;
    }
  }
  
  /** The server's answer as a text, e.g. to a password change or request. */
  public static class TextReply
    extends app.ui.ServerReply
  {
    public String text;
    
    public int getTypeId()
    {
      return 9111;
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      // writeUTF limits the encoded text to 65535 bytes; longer text throws UTFDataFormatException
      // on writing.
      text = in.readUTF();
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      out.writeUTF(text);
    }
    
    public TextReply()
    {
    }
    
    public TextReply(String text)
    {
      this.text = text;
    }
  }
  
  /** The answer to the login request: code 0 refuses it with the server's message; any other code accepts it. */
  public static class LogonReply
    extends app.ui.ServerReply
  {
    private int code;
    private String message;
    
    public LogonReply()
    {
    }
    
    public LogonReply(int code, String message)
    {
      this.code = code;
      this.message = message;
    }
    
    public String toString()
    {
      return "ClientServerReply.LogonReply";
    }
    
    public int getTypeId()
    {
      return 9107;
    }
    
    public int getCode()
    {
      return code;
    }
    
    public String getMessage()
    {
      return message;
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      // The code is read as a signed byte (-128 to 127). Only code 0 is followed by a message, so
      // for other codes message keeps its old value, which is null on a fresh reply.
      code = in.readByte();
      if (code == 0) {
        message = in.readUTF();
      }
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      // writeByte keeps only the low eight bits of the code. A message is written only for code 0,
      // and it must then be non-null.
      out.writeByte(code);
      if (code == 0) {
        out.writeUTF(message);
      }
    }
  }
  
  /** The answer to the lobby information request: the lobby information (players online, jackpot). */
  public static class LobbyInfoReply
    extends app.ui.ServerReply
  {
    public app.ui.TableInfo2 info;
    
    public String toString()
    {
      return "ClientServerReply.GetLobbyInfoReply";
    }
    
    public int getTypeId()
    {
      return 9104;
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      // The whole body is a TableInfo2 in its own encoding.
      info = new app.ui.TableInfo2(in);
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      info.write(out);
    }
  }
  
  /** The answer to joining or leaving a table's waiting list: the player's position (0: not on it) and the waiting time's range in minutes. */
  public static class WaitingListReply
    extends app.ui.ServerReply
  {
    public int position;
    public int low;
    public int high;
    
    public String toString()
    {
      return "TableServerReply.WaitingListReply";
    }
    
    public int getTypeId()
    {
      return 9110;
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      // Position is one byte read back unsigned (0 to 255), and the two bounds are signed shorts
      // (-32768 to 32767). For example, position 3, low 5 and high 10 take five bytes.
      out.writeByte(position);
      out.writeShort(low);
      out.writeShort(high);
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      position = in.readUnsignedByte();
      low = in.readShort();
      high = in.readShort();
    }
    
    public WaitingListReply()
    {
    }
    
    public WaitingListReply(int position, int low, int high)
    {
      this.position = position;
      this.low = low;
      this.high = high;
    }
  }
  
  /** A quick match's registration data: the balance, the minimum, maximum (or a ReservedValues state) and default stake, and the most rounds. */
  public static class GetQuickMatchDataReply
    extends app.ui.ServerReply
  {
    public app.ui.Amount2 first;
    public app.ui.Amount2 second;
    public app.ui.Amount2 third;
    public app.ui.Amount2 fourth;
    public int count;
    
    public String toString()
    {
      return "ClientServerReply.GetQuickMatchDataReply";
    }
    
    public int getTypeId()
    {
      return 9114;
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      // Four amounts are written, then the count int, the same order readFrom uses. Each amount
      // must be set before writing.
      first.write(out);
      second.write(out);
      third.write(out);
      fourth.write(out);
      out.writeInt(count);
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      first = new app.ui.Amount2(in);
      second = new app.ui.Amount2(in);
      third = new app.ui.Amount2(in);
      fourth = new app.ui.Amount2(in);
      count = in.readInt();
    }
    
    public GetQuickMatchDataReply()
    {
    }
    
    public GetQuickMatchDataReply(app.ui.Amount2 first, app.ui.Amount2 second, app.ui.Amount2 third, app.ui.Amount2 fourth, int count)
    {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.count = count;
    }
  }
  
  /** Whether the quick-match registration was accepted. */
  public static class JoinQuickMatchReply
    extends app.ui.ServerReply
  {
    public boolean accepted;
    
    public String toString()
    {
      return "ClientServerReply.JoinQuickMatchReply";
    }
    
    public int getTypeId()
    {
      return 9115;
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      out.writeBoolean(accepted);
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      accepted = in.readBoolean();
    }
    
    public JoinQuickMatchReply()
    {
    }
    
    public JoinQuickMatchReply(boolean accepted)
    {
      this.accepted = accepted;
    }
  }
  
  /** Whether leaving the quick match was accepted. */
  public static class LeaveQuickMatchReply
    extends app.ui.ServerReply
  {
    public boolean accepted;
    
    public String toString()
    {
      return "ClientServerReply.LeaveQuickMatchReply";
    }
    
    public int getTypeId()
    {
      return 9116;
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      out.writeBoolean(accepted);
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      accepted = in.readBoolean();
    }
    
    public LeaveQuickMatchReply()
    {
    }
    
    public LeaveQuickMatchReply(boolean accepted)
    {
      this.accepted = accepted;
    }
  }
  
  /** The quick matches (PlayerSeat2), each with the player's registration status. */
  public static class QuickMatchListReply
    extends app.ui.ServerReply
  {
    public List items;
    
    public String toString()
    {
      return "ClientServerReply.QuickMatchListReply";
    }
    
    public int getTypeId()
    {
      return 9117;
    }
    
    public void writeTo(DataOutputStream out)
      throws IOException
    {
      // Unlike TablesReply, the count is a full int, so the list size is not limited to a byte.
      // Each item must be a PlayerSeat2, or the cast throws.
      out.writeInt(items.size());
      Iterator iterator = items.iterator();
      while (iterator.hasNext())
      {
        app.ui.PlayerSeat2 item = (app.ui.PlayerSeat2)iterator.next();
        item.writeTo(out);
      }
    }
    
    public void readFrom(DataInputStream in)
      throws IOException
    {
      // A fresh list is built on each read, replacing any earlier items; a count of zero or less
      // gives an empty list.
      items = new ArrayList();
      int matchCount = in.readInt();
      for (int i = 0; i < matchCount; i++) {
        items.add(new app.ui.PlayerSeat2(in));
      }
    }
    
    public QuickMatchListReply()
    {
    }
    
    public QuickMatchListReply(List items)
    {
      this.items = items;
    }
  }
}
