/*
 * Makes the delay-length column active only on rows whose enable column holds Boolean true; all
 * other columns use the parent's rule.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmDelayedLinkTableModel extends SmTableModel {
	static final int ENABLE_COL = 1;
	static final int DELAY_LENGTH_COL = 2;
	
	public boolean isCellActive(int row, int col){
	    if (col == DELAY_LENGTH_COL){
	        Object o = getValueAt(row, ENABLE_COL);
	        return ((Boolean)o).booleanValue();
	    }
	    return super.isCellActive(row, col);
	}
}
