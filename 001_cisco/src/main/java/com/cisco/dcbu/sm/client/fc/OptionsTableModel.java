/*
 * Table model for rows of Object arrays. It refuses edits on null cells and reports a column as
 * Boolean when any row holds a Boolean there, so check boxes render even when the first row's cell
 * is null.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.ui.table.KTableModel;

class OptionsTableModel extends KTableModel {
	
    public boolean isCellEditable(int row, int col) {
        Object[] values = (Object[]) getData().elementAt(row);
        if (null == values || values[col] == null)
        	return false;
        return super.isCellEditable(row, col);
    }
    
    public Class getColumnClass(int c) {
    	// Check if this column contains booleans
    	int MAXR = getRowCount();
    	for (int r = 0; r < MAXR; r++) {
    		Object o = getValueAt(r, c);
    		if (o instanceof Boolean)
    		    return Boolean.class;
    	}
		// With no Boolean found, the column takes the class of row 0's value, or String when that
		// value is null.
		Object o = getValueAt(0, c);
		if (o == null)
			return String.class;
        return o.getClass();
    }    

}
