/*
 * Table model for a game's final results. setData takes a ResultRow and stores its position,
 * upper-cased name, upper-cased player and a combined sort key in values 0 to 3. getIcon formats
 * the current item's fields for display, and matches filters by comparing an Integer with the
 * row's filterValue. getData always returns the static tableData array.
 */
package app.ui;

import java.beans.Beans;

/**
 *  Table model to show final results of a game.
 */
public class ResultTableModel extends SortableTableModel2 implements Filterable, Constants {

  private static final Object[][] tableData = {

     {Messages6.getMessage("ResultRow.0"), "" , falseValue, two, new Integer(30), trueValue ,
        falseValue, Messages6.getMessage("ResultRow.0")},
     {Messages6.getMessage("ResultRow.2"), "" , falseValue, two, new Integer(65), trueValue ,
        falseValue, Messages6.getMessage("ResultRow.2")},
     {Messages6.getMessage("ResultRow.4"), "" , falseValue, two, new Integer(105), trueValue ,
        falseValue, Messages6.getMessage("ResultRow.4")},
     {Messages6.getMessage("ResultRow.6"), defaults, falseValue, two, new Integer(225), trueValue,
        trueValue, Messages6.getMessage("ResultRow.6")}
  };

  private int filterValue;


  public ResultTableModel() {    
  }


  public ResultTableModel(Object obj) {
    super(obj);
    setData(obj);
  }
    

  public boolean matches(Object value1,Object value2) {
    // A null or non-Integer value1 never matches, and value2 is not used.
    if (!Beans.isInstanceOf(value1,Integer.class)) {
      return false;
    }
    return ((Integer) value1).intValue()==filterValue;
  }


  public static int getSortColumn() {
    return 0;
  }


  public Object[][] getData() {
    return tableData;
  }


  public Object getIcon(int column) {
    Object result = "";
    ResultRow row = (ResultRow) getItem();
    switch (column) {
      case 0 : {
          // Positions are zero-based, so the first row shows as 1.
          result = DateFormats.formatNumber(row.position+1);
          break;
        } 
      case 1 : {
          result = row.name;
          break;
        }
      case 2 : { 
          result = row.player;
          break;
        }
      case 3 : {
          // While the score has a pending entry, the score object itself is returned for the
          // renderer; otherwise its describe(false) text is returned.
          if (row.score.hasPendingEntry()) {
    	    result = row.score;
          } else { 
            result = row.score.describe(false);
          }
          break;
        } 
    }
    return result;
  }


  public void setData(Object obj) {
    ResultRow row = (ResultRow) obj;
    filterValue = row.filterValue;
    long key = row.score.applyEntries().getValue();
    // A value of -1 is treated as zero, so it sorts as the lowest value.
    if (key==-1) {
        key = 0;
    }   
    // Packs the value, the entry count and the reversed position into one long. Sorting on it
    // orders by value, then by entry count, then lower positions first, as long as the count stays
    // below 100 and the position between 0 and 9900. Example: value 5, 3 entries, position 2 gives
    // (503)*10000+9898 = 5039898.
    key = (key*100+row.score.getEntries().size())*10000+(9900-row.position); 
    setValue(0,new Integer(row.position));
    setValue(1,row.name.toUpperCase());
    setValue(2,row.player.toUpperCase());
    setValue(3,new Long(key));
  }
}
