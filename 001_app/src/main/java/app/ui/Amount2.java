/*
 * Represents a money amount as an immutable count of cents, with arithmetic, comparisons,
 * formatting and a packed binary form handled by PackedLongCodec. Every operation returns a new
 * instance, except that adding or subtracting zero and multiplying or dividing by one return the
 * receiver itself.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Hides internal representation of the money amount
*/
public class Amount2 implements Comparable, Serializable {
   public static Amount2 ZERO = new Amount2(0);
   public static Amount2 ONE = Amount2.ofCents(1);
   public static Amount2 MINUS_ONE = Amount2.ofCents(-1);
   public static Amount2 HUNDRED = Amount2.ofCents(100);
   public static Amount2 MINUS_HUNDRED = Amount2.ofCents(-100);
   public static Amount2 BIG = Amount2.ofCents(99999999999L);
   public static Amount2 MINUS_BIG = Amount2.ofCents(-99999999999L);

   private final long cents; // internal representation

   private Amount2(long cents) {this.cents = cents;}

   /**
    * Takes the cents from the source's total.
    */
   public Amount2(ElapsedTime source){
	   this.cents = source.getTotal();
   }

   /**
    * Reads the cents in the format that write produces.
    */
   public Amount2(DataInputStream in) throws IOException {
      this.cents = PackedLongCodec.read(in);
   }

// Operations
   public static Amount2 ofCents(long cents) {
      return new Amount2(cents);
   }
   public static Amount2 fromWholeDollars(long dollars) {
      return new Amount2(dollars * 100);
   }

   public static Amount2 fromDouble(double dollars) {
      // Scales to hundredths of a cent, rounds, then truncates by integer division: 2.5678 becomes
      // 25678, then 256 cents.
      final long cents = Math.round(dollars * 10000) / 100;
      return new Amount2(cents);
   }

   public void write(DataOutputStream out) throws IOException {
      PackedLongCodec.write(out, cents);
   }

   public Amount2 plus(Amount2 addend) {
      return addend.cents == 0 ? this : new Amount2(cents + addend.cents);
   }
   public Amount2 minus(Amount2 subtrahend) {
      return subtrahend.cents == 0 ? this : new Amount2(cents - subtrahend.cents);
   }
   public Amount2 times(long coef) {
      return coef == 1 ? this : new Amount2(cents * coef);
   }
   public Amount2 dividedBy(long coef) {
      // Integer division truncates toward zero: 7 cents divided by 2 gives 3, and -7 gives -3. A
      // zero divisor throws ArithmeticException.
      return coef == 1 ? this : new Amount2(cents / coef);
   }
   public long getCents() {
      return cents;
   }
   public Amount2 negate(){
      return new Amount2(-cents);
   }
   @Override
   public boolean equals(Object obj) {
       if (!(obj instanceof Amount2)) {
           return false;
       }
       final Amount2 amount = (Amount2) obj;
       return this.cents == amount.cents;
   }
   @Override
   public int hashCode() {
      // Folds the high and low 32 bits together, as Long.hashCode does, so equal amounts hash
      // equally.
      return (int)(this.cents ^ (this.cents >>> 32));
   }
   public boolean isZero(){
      return cents == 0;
   }

   public boolean isNonPositive(){
      return cents <= 0;
   }

   public boolean isLessThan(Amount2 other) {
      return cents < other.cents;
   }

   public boolean isNegative() {
      return cents < 0;
   }

   public boolean isGreaterThan(Amount2 other) {
      return cents > other.cents;
   }

   /**
    * @param other
    * @return <i>this</i> >= <i>other</i>
    */
   public boolean isAtLeast(Amount2 other) {
      return cents >= other.cents;
   }

   public boolean isPositive() {
      return cents > 0;
   }
   public boolean isAtMost(Amount2 other) {
      return cents <= other.cents;
   }
   public static boolean lessThan(Amount2 a, Amount2 b) {
      return a.cents < b.cents;
   }
   public static boolean greaterThan(Amount2 a, Amount2 b) {
      return a.cents > b.cents;
   }

   @Override
   public String toString() {
      return formatCents(cents);
   }

   public static String formatCents(long cents) {
      String resultStr = "";
      // Whole amounts print without decimals, so 1500 gives "15". Otherwise the double quotient is
      // printed, and a zero is appended when only one decimal digit would show: 150 gives "1.5"
      // plus "0", which is "1.50", while 123 gives "1.23".
      if (cents % 100 == 0) {
         resultStr += cents / 100;
      } else {
         resultStr += cents / 100.0;
         if (cents % 10 == 0) {
            resultStr += "0";
         }
      }
      return resultStr;
   }

   public double toDouble() {
      return cents / 100.0;
   }
   public boolean hasFraction() {
      return cents  % 100 != 0;
   }
   public int getCentsPart() {
      return (int) (cents % 100);
   }
   public int getDollars() {
      return (int) (cents / 100);
   }

   public Amount2 roundUp() {
      if (!hasFraction()) {
         return this;
      }
      // Rounds up to the next whole dollar: 250 cents gives (350 / 100) * 100 = 300, and -50 gives
      // (50 / 100) * 100 = 0.
      if (cents > -100) {
         return new Amount2((cents + 100) / 100 * 100);
      } else {
         // Below -100, integer division truncates toward zero, which adds a dollar too many, so
         // 100 is taken off: -250 gives (-150 / 100) * 100 - 100 = -200.
         return new Amount2((cents + 100) / 100 * 100 - 100);
      }
   }

   public boolean isBetween(Amount2 a, Amount2 b) {
      return (a.cents <= cents && cents <= b.cents);
   }

   /**
    * Returns exactly -1, 0 or 1.
    */
   public int compareCents(Amount2 other) {
      if (this == other) {
         return 0;
      }

      final long cents1 = cents;
      final long cents2 = other.cents;
      if (cents1 < cents2) {
         return -1;
      }
      return cents1 == cents2 ? 0 : 1;
   }

	/**
	 * Compares the amounts by their cents.
	 *
	 * @param x Amount
	 * @return int 0 if this == x; negative if this < x; positive if this > x
	 */

    public int compareTo(Object x) {
        // Casts its argument, so comparing with anything other than an Amount2 throws
        // ClassCastException.
        return Amount2.this.compareCents((Amount2)x);
    }
}
