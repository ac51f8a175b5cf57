/*
 * Enumerates account fields, each carrying a distinct power-of-two value.
 */
package app.ui;

public enum AccountField
{
  REFRESH      (1),
  USER         (2),
  CASH_BALANCE (4),
  VIP_BALANCE  (8),
  CASH_BACK_BALANCE(16);
  public final int value;
  private AccountField(int value)
  {
    this.value = value;
  }
}
