/*
 * Renders the checkbox column of either the source or the destination LUN-path table. While it
 * paints a checked cell, it pairs the row with the other table by comparing the LUN counts of the
 * DDMLunITL in column 4. For a source row it moves the destination check to the first row with the
 * same count. For a destination row it only checks that some checked source row matches, and shows
 * an error otherwise. This runs during rendering, so it repeats on every repaint of the cell.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;

import java.awt.Component;
import java.util.IdentityHashMap;

import javax.swing.JTable;

/**
 * Checkbox Renderer for LUN selection. Press on the check box to find the matching rows from the source initiators/targets and thier LUNs <-> destination initiators/targets and their LUNs.
 *
 */
public class LumNumSelectTableRenderer extends ChangedBooleanCellRenderer {

	boolean _isSrc;
	SmTableModel _srcModel;
	SmTableModel _destModel;
	/**
	 * Source rows already reported as unmatched, keyed by row array instance, so a repaint does
	 * not show the dialog again.
	 */
	private final IdentityHashMap<Object, Boolean> _reportedRows = new IdentityHashMap<Object, Boolean>();
  public LumNumSelectTableRenderer(boolean isSrc, SmTableModel srcModel, SmTableModel destModel) {
    super();
	_isSrc = isSrc;
    _srcModel = srcModel;
    _destModel = destModel;

  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    boolean isChecked = ((Boolean)value).booleanValue();
    if(isChecked) {
    	if(_isSrc) {
    		Object[] srcRow = (Object[])_srcModel.getData().elementAt(row);
    		DDMLunITL srcLun = (DDMLunITL)srcRow[4];
    		Array destData = _destModel.getData(); 
    		boolean findMatch = false;
    		// Checks are cleared only on rows scanned before the first match. Example: with
    		// destination counts 2, 3 and 3, row 0 checked and a source count of 3, row 0 is
    		// unchecked, row 1 is checked and row 2 is left as it was.
    		for(int i=0; i<destData.size(); i++) {
    			Object[] destRow = (Object[])destData.elementAt(i);
    			if(destRow[0] == Boolean.TRUE)
    				destRow[0] = Boolean.FALSE;
    			
    			//see if we find a match
    			DDMLunITL destLun = (DDMLunITL)destRow[4];
    			if( destLun.getLuns().length == srcLun.getLuns().length) {
    				destRow[0] = Boolean.TRUE;
    				findMatch = true;
    				break;
    			}
    		}
    		if(!findMatch) {
    			// put() returns null only the first time, so the message shows once until the row
    			// matches or is unchecked.
    			if(_reportedRows.put(srcRow, Boolean.TRUE) == null)
    				Util.errorMessage(table, "Cannot find matching Destination path.");
    		} else
    			_reportedRows.remove(srcRow);
    	} else {   		
    		Object[] destRow = (Object[])_destModel.getData().elementAt(row);
    		DDMLunITL destLun = (DDMLunITL)destRow[4];
    		Array srcData = _srcModel.getData();
    		boolean findMatch = false;
    		for(int i=0; i<srcData.size(); i++) {
    			Object[] srcRow = (Object[])srcData.elementAt(i);
    			if(srcRow[0] == Boolean.TRUE) {
    				//see if we find a match 
    				DDMLunITL srcLun = (DDMLunITL)srcRow[4];
    				if( destLun.getLuns().length == srcLun.getLuns().length) {
    					findMatch = true;
    					break;
    				}
    			}
    		}
    		if(!findMatch)
    			Util.errorMessage(table, "The selected row has mismatch Host/Switch as the Source Path.");
    	}
    } else if(_isSrc) {
    	// Unchecking forgets the report, so a later failed match is reported again.
    	_reportedRows.remove(_srcModel.getData().elementAt(row));
    }
    return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
  }
  
}
