package app.ui;

public final class BitCounter {

  private BitCounter() {
    // private constructor
  }

  // Counts the set bits of x by summing them in parallel.
  public static int bitCount(int x) {
    // Sums bits in 2-, 4- then 8-bit fields; 0xFF gives 8, -1 gives 32.
    x = x - ((x >> 1) & 0x55555555);
    x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
    x = (x + (x >> 4)) & 0xF0F0F0F;
    x = x + (x >> 8);
    x = x + (x >> 16);
    return x & 0x3F;
  }
}
