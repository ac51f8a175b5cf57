/*
 * Builds a Swing table column whose width, header text, alignment, editor and renderer all come
 * from a RowItem, looked up by the column's model index. The constructor stores the settings and
 * data index, then configure sizes the column and picks an editor and a renderer from the runtime
 * type of the object that getTooltip returns for that index. For Double columns the data index
 * also sets the number of decimals. Listener registration keeps its own PropertyChangeSupport
 * alongside the one TableColumn already has.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ConfiguredTableColumn extends TableColumn {

   private RowItem settings;
   private int dataIndex;
   private PropertyChangeSupport propertySupport;


   public ConfiguredTableColumn(RowItem settings, int modelIndex) {
     // Defaults the data index to 2, so Double columns edit and render with two decimals unless
     // the three-argument constructor is used.
     this(settings,modelIndex,2);
   }


   public ConfiguredTableColumn(RowItem settings,
                                int modelIndex,
				int dataIndex) {
      super(modelIndex);
      configure(settings,dataIndex);
   }


   /**
    * The support object is created on first registration, and each listener is added both to it
    * and to the superclass.
    */
   public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
      if (propertySupport==null) {
          propertySupport = new PropertyChangeSupport(this);
      }
      propertySupport.addPropertyChangeListener(listener);
      super.addPropertyChangeListener(listener);
   }


   private DefaultCellEditor createEditor(Object tooltip) {
      DefaultCellEditor editor;
      // Double and Integer both get a signed DecimalTextField, with getDataIndex() decimals or
      // zero. A JComboBox object becomes the editor component itself and needs a double click to
      // start editing. Any other value gets a plain JTextField.
      if (tooltip instanceof Double) {
          DecimalTextField field = new DecimalTextField();
	  field.setSignAllowed(true);
	  field.setDecimals(getDataIndex());
          field.setHorizontalAlignment(getSettings().getColumnWidth(getModelIndex()));
	  editor = new DefaultCellEditor(field);
      } else if (tooltip instanceof Integer) {
          DecimalTextField field = new DecimalTextField();
	  field.setSignAllowed(true);
          field.setDecimals(0);
          field.setHorizontalAlignment(getSettings().getColumnWidth(getModelIndex()));
	  editor =  new DefaultCellEditor(field);
      } else if (tooltip instanceof JComboBox) {
          editor = new DefaultCellEditor((JComboBox) tooltip);
	  editor.setClickCountToStart(2);
      } else {
          JTextField field = new JTextField();
          field.setHorizontalAlignment(getSettings().getColumnWidth(getModelIndex()));
          editor = new DefaultCellEditor(field);
      }
      return editor;
   }


   private TableCellRenderer createRenderer(Object tooltip) {
      DefaultTableCellRenderer renderer;
      // StyledValue is tested before the numeric types, so a StyledValue always gets the styled
      // renderer. Every branch then takes its horizontal alignment from the value that
      // getColumnWidth returns.
      if (tooltip instanceof StyledValue) {
          renderer = new StyledCellRenderer();
      } else if (tooltip instanceof Double) {
          // Passes the data index for both of the last two arguments, where the Integer branch
          // below passes zero for both.
          renderer = new NumberCellRenderer(1,Integer.MAX_VALUE,getDataIndex(),getDataIndex());
      } else if (tooltip instanceof Integer) {
          renderer = new NumberCellRenderer(1,Integer.MAX_VALUE,0,0);
      } else if (tooltip instanceof JComboBox) {
          renderer = new DefaultTableCellRenderer();
      } else if (tooltip instanceof PendingActions) {
          renderer = new ColoredTextCellRenderer();
      } else {
          renderer = new DefaultTableCellRenderer();
      }
      renderer.setHorizontalAlignment(getSettings().getColumnWidth(getModelIndex()));
      return renderer;
   }


   private RowItem getSettings() {
      // Falls back to an EmptyTableModel when null settings were given, so configure and getTitle
      // still have something to query.
      if (settings==null) {
          settings = new EmptyTableModel();
      }
      return settings;
   }


   public int getDataIndex() {
      return dataIndex;
   }


   public String getTitle() {
      return getSettings().getDisplayText(getModelIndex());
   }


   private void configure(RowItem settings,
                          int dataIndex) {
      this.settings = settings;
      this.dataIndex = dataIndex;
      // TableColumn clamps widths to its minimum width, so the minimum is lowered first to let a
      // preferred width of zero take effect. A zero-width column is also made non-resizable.
      setMinWidth(0);
      int width = getSettings().getPreferredWidth(getModelIndex());
      setWidth(width);
      setPreferredWidth(width);
      setResizable(width!=0);
      // getTooltip is queried twice, once for the editor and once for the renderer, so both should
      // see the same object type.
      setCellEditor(createEditor(getSettings().getTooltip(getModelIndex())));
      setCellRenderer(createRenderer(getSettings().getTooltip(getModelIndex())));
   }


   /**
    * Mirrors addPropertyChangeListener by removing the listener from both the own support object,
    * when it exists, and the superclass.
    */
   public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
      if (propertySupport!=null) {
          propertySupport.removePropertyChangeListener(listener);
      }
      super.removePropertyChangeListener(listener);
   }
}
