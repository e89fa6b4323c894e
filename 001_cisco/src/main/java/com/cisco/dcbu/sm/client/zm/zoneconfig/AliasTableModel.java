package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;

import java.util.ArrayList;

/**
 * Table model for zone aliases. Each row holds the three visible columns plus hidden slots: slot 4
 * holds the alias for dragging and the last slot holds the row state.
 */
class AliasTableModel extends DragTableModel {

	static final String[] LABELS = {"Alias", "Name(s)", "Creation/Mod Time"};

	static final int NAME = 0;
	static final int MEMBERS = 1;
	static final int ALIAS_TIMESTAMP = 2;

	AliasTableModel(boolean editable) {
		super();
		setHeaders(LABELS);
		setEditMode(editable);
	}

    public void updateData(ArrayList memberList) {
        Array responseData = new Array();
        if(memberList != null) {
        	for(int i = 0; i < memberList.size(); i++) {
        		addRow(responseData, memberList.get(i));
        	}
        }
        setData(responseData);
        // setData replaces every row, so row state set earlier is lost and row indices can change
        // after each reload.
        sort(0, true);
    }

	protected void addRow(Array responseData, Object listNode) {
		ZoneAlias zmem = (ZoneAlias)listNode;
    	// String.matches applies the filter as a regular expression to the whole zone name, so the
    	// filter must be valid regex syntax.
    	if((this.filterStr != null) && (this.filterStr.length() > 0) && (!zmem.getZoneName().matches(filterStr))) {
    		// if not match filter string filter out this row.
    		return;
    	}

		// 3 labels + 4 gives 7 slots, so the last slot, index 6, holds the row state and stays
		// apart from the drag object at 4.
		Object[] row = new Object[AliasTableModel.LABELS.length + 4];

		row[0] = zmem.toString();

	    // The member and timestamp columns are filled only when _defaultDetailsList has entries;
	    // otherwise both stay null.
	    ArrayList ports = _defaultDetailsList;
		if((ports != null) && (ports.size() > 0)){
			row[1] = ports;
			row[2] = zmem.getLastModifiedAsLong();
		}

	    row[4] = zmem;
	    row[5] = zmem;
        responseData.addElement(row);
    }

	public Object getDragObject(int row) {
		Object[] o = (Object[])getData().elementAt(row);
		return o[4];
	}

	void setEditMode(boolean editable) {
		setEditable(new boolean[] {editable, false, false});
	}

    /**
     * Sets the state of a row.
     *
     * @param row the row to set the state for.
     * @param rowState the objects representing the state of a row
     */
    public void setRowState(int row, Object rowState) {
        Object[] o = (Object[])getData().elementAt(row);
        o[o.length - 1] = rowState;
    }

    /**
     * Gets the state of a row.
     *
     * @param row the row to get the state from.
     * @return the state of the row.
     */
    public Object getRowState(int row) {
        Object[] o = (Object[])getData().elementAt(row);
        return o[o.length - 1];
    }

	public boolean isInfoColumn(int clmn) {
		return (clmn == MEMBERS);
	}

	public int getTimeStampColumn() {
		return ALIAS_TIMESTAMP;
	}
}
