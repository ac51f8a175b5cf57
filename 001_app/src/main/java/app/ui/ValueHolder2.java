/*
 * BaseException subclass carrying one int, fixed at construction and read by getValue.
 */
package app.ui;

public class ValueHolder2 extends BaseException {

  private int value;

  public ValueHolder2(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

}
