/*
 * Int holder ordered and compared by value, where every read goes through getValue under the
 * inherited lock.
 */
package app.ui;

/**
 * Comparable int wrapper whose value is read under the inherited lock.
 */
public class SortableInt extends Synchronizable implements Comparable, Cloneable {

	public int value;

	public SortableInt(int value) {
		this.value = value;
	}

	public final int getValue() {
		synchronized (lock) {
			return value;
		}
	}

	public int compareValueTo(int n) {
		int my = getValue();

		// Compares instead of subtracting, so Integer.MIN_VALUE against 1 still gives -1 rather
		// than an overflowed sign.
		return (my < n) ? -1 : (my == n) ? 0 : 1;
	}

	public int compareWith(SortableInt o) {
		return compareValueTo(o.getValue());
	}

	public int compareTo(Object o) {
		// Any object that is not a SortableInt makes the cast throw ClassCastException.
		return compareWith((SortableInt) o);
	}

	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof SortableInt)) {
			return false;
		}
		return getValue() == ((SortableInt) o).getValue();
	}

	public int hashCode() {
		return getValue();
	}

	public String toString() {
		return String.valueOf(getValue());
	}
}
