/*
 * A checked exception with a numeric error code. The shorter constructors default to an empty
 * message and code 0.
 */
package app.ui;

public class ProtocolException
  extends Exception
{
  private int errorCode;
  
  public ProtocolException()
  {
    this("");
  }
  
  public ProtocolException(String message)
  {
    this(message, 0);
  }
  
  public ProtocolException(String message, int errorCode)
  {
    super(message);
    this.errorCode = errorCode;
  }
  
  public int getErrorCode()
  {
    return errorCode;
  }
}
