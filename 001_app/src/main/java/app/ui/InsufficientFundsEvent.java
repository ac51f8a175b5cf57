/*
 * A tournament event carrying a player name, the amounts needed and held in the account, and a
 * time window, written to and read from data streams.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InsufficientFundsEvent extends TournamentEvent
{

   public String playerName;
   public ItemList2 needed;
   public ItemList2 account;
   
   public TimeWindow details;

   @Override
   public int getTypeId()
   {
      return 314507;
   }

   
   public ItemList2 getAccount()
   {
      return account;
   }

   
   public String getPlayerName()
   {
      return playerName;
   }
   
   /**
    * Returns the needed amounts, the same list that readFrom reads first after the name.
    */
   public ItemList2 getStakes()
   {
      return needed;
   }
   
   
   public TimeWindow getDetails()
   {
      return details;
   }

   /**
    * The read order must mirror writeTo: name, needed, account, then details.
    */
   @Override
   public void readFrom(DataInputStream in) throws IOException
   {
      playerName = in.readUTF();
      
      needed = new ItemList2 (in);
      account = new ItemList2 (in);
      
      details = new TimeWindow(in);
      
   }

   
   public String toString()
   {
      return  "InsufficientFundsEvent[ "+playerName+" needed = "+needed+", in account "+account+"]";
   }


   /**
    * Every field must be set, as by readFrom, before this is called, since each one is written
    * without a null check.
    */
   @Override
   public void writeTo(DataOutputStream out) throws IOException
   {
      out.writeUTF(playerName);
      needed.write(out);
      account.write(out);
      
      details.write(out);

   }

}
