package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The answer to the account summary request (9103): the cashier's summary of the account, whose name is the
 * balance's text.
 */
public class AccountSummaryReply
  extends app.ui.ServerReply
{
  public app.ui.ScoringRule summary;
  
  public String toString()
  {
    return "ClientServerReply.GetAccountSummaryReply";
  }
  
  public int getTypeId()
  {
    return 9103;
  }
  
  public void readFrom(DataInputStream in)
    throws IOException
  {
    summary = readAccountSummary(in);
  }
  
  public void writeTo(DataOutputStream out)
    throws IOException
  {
    writeAccountSummary(summary, out);
  }
}
