/*
 * A row item whose column metadata comes from a subclass's getData table, one Object[] per column,
 * and whose cell values live in a cache sized to the column count. getComparator builds sorters
 * that compare two items by one column's values. setValue and getValueAt write and read the cached
 * cells.
 */
package app.ui;

import java.util.Comparator;

public abstract class SortableTableModel2
  implements RowItem
{
  private final int titleColumn = 0;
  private final int valueColumn = 1;
  private final int typeColumn = 2;
  private final int widthColumn = 3;
  private final int editableColumn = 4;
  private final int sortableColumn = 5;
  private final int resizableColumn = 6;
  private final int visibleColumn = 7;
  private int selectedRow;
  private Object model = null;
  private Object[] rowCache;
  
  public SortableTableModel2() {}
  
  public SortableTableModel2(Object model)
  {
    setModel(model);
  }
  
  public int getColumnWidth(int column)
  {
    return ((Integer)getData()[column][3]).intValue();
  }
  
  public int getPreferredWidth(int column)
  {
    // For example, a row with 80 at index 3 and null at index 4 gives width 80 and preferred width
    // 20.
    if (getData()[column][4] != null) {
      return ((Integer)getData()[column][4]).intValue();
    }
    return 20;
  }
  
  public Comparator getComparator(final int columnIndex, final boolean ascendingOrder)
  {
    return new Comparator()
    {
      private final int column = columnIndex;
      private final boolean ascending = ascendingOrder;
      
      public int compareItems(RowItem firstItem, RowItem secondItem)
      {
        Object obj1 = firstItem.getValueAt(column);
        Object obj2 = secondItem.getValueAt(column);
        int ret;
        // Two ValueScorer values are ordered by score, which also receives the direction. Anything
        // else is cast to Comparable, so a null or non-comparable cell throws.
        if ((obj1 instanceof app.ui.ValueScorer) && (obj2 instanceof app.ui.ValueScorer)) {
          ret = ((app.ui.ValueScorer)obj1).score(obj2, ascending);
        } else {
          ret = ((Comparable)obj1).compareTo(obj2);
        }
        // For descending order the result is negated, which reverses whichever comparison ran
        // above.
        if (!ascending) {
          ret = -ret;
        }
        return ret;
      }
      
      public int compare(Object first, Object second)
      {
        return compareItems((RowItem)first, (RowItem)second);
      }
    };
  }
  
  public int getSize()
  {
    return selectedRow;
  }
  
  public Object getItem()
  {
    return model;
  }
  
  public Object getValueAt(int column)
  {
    return getRows()[column];
  }
  
  public int getColumnCount()
  {
    if (getData() == null) {
      return 0;
    }
    return getData().length;
  }
  
  public String getColumnName(int column)
  {
    return (String)getData()[column][0];
  }
  
  public String getDisplayText(int column)
  {
    try
    {
      // Any failure, such as a row shorter than eight entries or a non-String at index 7, yields
      // null.
      return (String)getData()[column][7];
    }
    catch (Exception e) {}
    return null;
  }
  
  /**
   * Each row is indexed as used here: 0 name, 1 tooltip, 2 visible (Boolean), 3 width and 4
   * preferred width (Integer, with null giving 20), 5 sortable and 6 editable (Boolean), 7 display
   * text.
   */
  public abstract Object[][] getData();
  
  public Object[] getRows()
  {
    // The cache is sized once, on first use, from the column count at that moment. It is not
    // resized if getData later returns more columns, and when getData is null it has length 0.
    if (rowCache == null) {
      rowCache = new Object[getColumnCount()];
    }
    return rowCache;
  }
  
  public Object getIcon(int column)
  {
    return getValueAt(column);
  }
  
  public Object getTooltip(int column)
  {
    return getData()[column][1];
  }
  
  public boolean isEditable(int column)
  {
    return ((Boolean)getData()[column][6]).booleanValue();
  }
  
  public boolean isVisible(int column)
  {
    return ((Boolean)getData()[column][2]).booleanValue();
  }
  
  public boolean isSortable(int column)
  {
    return ((Boolean)getData()[column][5]).booleanValue();
  }
  
  public abstract void setData(Object data);
  
  public void setIndex(int index)
  {
    selectedRow = index;
  }
  
  public void setModel(Object model)
  {
    this.model = model;
  }
  
  public void setValue(int column, Object value)
  {
    getRows()[column] = value;
  }
}
