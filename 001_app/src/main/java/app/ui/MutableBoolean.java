/*
 * A boolean holder whose reads and swaps lock on the lock object it inherits, with ordering,
 * equality and hashing based on the current value.
 */
package app.ui;

public class MutableBoolean
  extends app.ui.Synchronizable
  implements Comparable, Cloneable
{
  public boolean value;
  
  public MutableBoolean(boolean value)
  {
    this.value = value;
  }
  
  public final boolean getValue()
  {
    synchronized (lock)
    {
      return value;
    }
  }
  
  public boolean getAndSet(boolean newValue)
  {
    synchronized (lock)
    {
      boolean oldValue = value;
      value = newValue;
      return oldValue;
    }
  }
  
  public int compareToBoolean(boolean other)
  {
    boolean value = getValue();
    // false orders before true: a true holder compared with false gives 1, and compared with true
    // gives 0.
    return value == other ? 0 : value ? 1 : -1;
  }
  
  public int compareWith(MutableBoolean other)
  {
    return compareToBoolean(other.getValue());
  }
  
  public int compareTo(Object other)
  {
    return compareWith((MutableBoolean)other);
  }
  
  public boolean equals(Object other)
  {
    if ((other == null) || (!(other instanceof MutableBoolean))) {
      return false;
    }
    // The two values are read under separate locks, one after the other, not as one atomic step.
    return getValue() == ((MutableBoolean)other).getValue();
  }
  
  public int hashCode()
  {
    return getValue() ? 3412688 : 8319343;
  }
  
  public String toString()
  {
    return String.valueOf(getValue());
  }
}
