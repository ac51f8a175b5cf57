/*
 * Orders GridPoints among themselves and against seat Integers, treating row and column as the low
 * and high ends of a seat range.
 */
package app.ui;

import java.util.Comparator;

public class RangeComparator implements Comparator {

    /**
     * A seat below row gives -1, a seat above column gives 1, and anything in between gives 0; for
     * example, row 2, column 5 and seat 4 give 0.
     */
    public int compareToRange(GridPoint one, Integer two){
        int seat = two.intValue();
        if(seat < one.row){
            return -1;
        } else if(seat > one.column){
            return 1;
        } else {
            return 0;
        }
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof GridPoint) {
            if(o2 instanceof Integer){
                // Negated because the range is the first argument here.
                return -compareToRange((GridPoint)o1, (Integer)o2);
            } else {
                return ((GridPoint)o1).compareTo(o2);
            }
        }
        else if(o1 instanceof Integer) {
            return compareToRange((GridPoint)o2, (Integer)o1);
        } else {
            return ((GridPoint)o2).compareTo(o1);
        }
    }
}
