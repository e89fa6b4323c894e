/*
 * Renders sensor table cells with a yellow background when the row's sensor reading lies outside
 * its low and high warning thresholds. The thresholds and reading are read from the table model,
 * in columns fixed at construction. Every cell drawn by this renderer in a row gets the same
 * color, chosen from that row's sensor reading.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Cell renderer to make the cells in sensor table values render yellow when
 * their value lies outside the warning thresholds.
 *
 */
public class SensorValueRenderer
    extends BorderCellRenderer
{
  
  /**
   * Model column indexes; -1 in any of them turns highlighting off and gives a plain render.
   */
  int low_warning_col = -1;
  int sensor_val_col = -1;
  int high_warning_col = -1;
  
  
  public SensorValueRenderer()
  {
    super();
    low_warning_col = -1;
    sensor_val_col = -1;
    high_warning_col = -1;
   
  }
  
  /**
   * Arguments come in the order low, high, then sensor value, unlike the field order.
   */
  public SensorValueRenderer(int low_warning,
                                                   int high_warning,
                                                   int sensor_val)
  {
    super();
    low_warning_col = low_warning;
    sensor_val_col = sensor_val;
    high_warning_col = high_warning;
   
  }
  
  
  
  public Component getTableCellRendererComponent(JTable table,
                                                 Object  value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {
    // Null or "n/a" cells, or any unset column, keep the table's own background.
    if ((value == null) || 
        value.equals("n/a") ||
        low_warning_col == -1 ||
        high_warning_col == -1 ||
        sensor_val_col == -1)
    {
      setBackground(table.getBackground());
      return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
    }

    // Render the cells in yellow if warning thresholds are exceeded

    JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,
                                                  hasFocus, row, column);
    try {
      // Each cell is cast to String and parsed; a non-String or unparsable value, or sensor text
      // with no space, throws and falls to the catch.
      double lowWarn = Double.parseDouble((String)table.getModel().getValueAt(row,low_warning_col));
      double highWarn = Double.parseDouble((String)table.getModel().getValueAt(row,high_warning_col));
      String fullvalString = (String)table.getModel().getValueAt(row,sensor_val_col);
      // Keeps the number before the first space, e.g. "45 C" gives 45; with thresholds 10 and 40,
      // 45 > 40 so the cell turns yellow.
      String valueString = fullvalString.substring(0,fullvalString.indexOf(' '));
      double valueShown = Double.parseDouble(valueString);
      if ((valueShown < lowWarn) || (valueShown > highWarn)) 
        setBackground(Color.yellow);
      else
        setBackground(table.getBackground());
    } catch (Exception ex) {
      return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
    }
    
    // Rendered after the background is chosen so the new color is used.
    return super.getTableCellRendererComponent(table, value, isSelected,
                                                  hasFocus, row, column);
  } // getTableCellRendererComponent
  
  

  
}
