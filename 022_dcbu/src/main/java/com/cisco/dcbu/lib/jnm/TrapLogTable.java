/*
 * Builds a trap log table around a caller-supplied KTableModel, with the same sortable,
 * cell-selectable layout and column widths that TrapLogDialog builds, but with a "Switch" header
 * in place of "Node". removeTrap edits the model's data directly and then refreshes the whole
 * table.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import javax.swing.JTable;

/**
 * Trap log table backed by a table model.
 */
public class TrapLogTable extends KTable
{
  public static final String _Headers[] = new String[] {
    "Switch", "Time", "Type", "Description"
  };
  static final boolean _Editable[] = new boolean[] {
    false, false, false, true
  };

  static final String _ClearLabels[] = new String[] {
    "All", "Selected", "coldStart", "warmStart", "linkUp", "linkDown", "authFailure",
  };

  public KTableModel _model;
  
  /**
   * table encapsulates a table model
   */
  public TrapLogTable(KTableModel model) {
    super(model);
    _model = model;

    setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN); // Override default
    getTableHeader().addMouseListener(new HeaderListener());
    setSortable(true);
    setCellSelectionEnabled(true);
    int colWidth[] = new int[] {
      // Switch Time Type Descr
      90, 120, 130, 300,
    };
    // Assumes the model has at least four columns, since it sets widths by index 0 to 3.
    for (int i=0; i<colWidth.length; i++) {
      this.getColumnModel().getColumn(i).setPreferredWidth(colWidth[i]);
    }

  }


  /**
   * Prefix match on the Type column; i-- makes the loop recheck the row that moved into slot i
   * after a removal.
   */
  void removeTrap(String type) {
    for (int i=0; i<_model.getData().size(); i++) {
      String t = (String) _model.getValueAt(i, 2);
      if (t.startsWith(type)) {
        _model.getData().removeElementAt(i);
        i--;
      }
    }
    _model.fireTableDataChanged();
  }


}
