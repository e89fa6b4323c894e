package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.table.MultiRowTableModel;

import java.util.ArrayList;

/**
 * Base model for tables whose rows can be dragged out. Each row carries a trailing slot for state.
 */
public abstract class DragTableModel extends MultiRowTableModel {
    //  Filter string and the column type it applies to, used by subclasses to filter rows.
    protected String filterStr;
    /**
     * The meaning of each filterType value is left to the subclass.
     */
    protected int filterType;
    protected Object _userObject;
    
    //  Returns the object dragged from the given row.
    public abstract Object getDragObject(int row);
    
    //  The last element of a row holds a two-element state array, created on first use.
    public void setRowState(int row, int index, Object value) {
        Object[] rowData = (Object[]) getData().elementAt(row);
        if (rowData[rowData.length - 1] == null)
            rowData[rowData.length - 1] = new Object[2];

        ((Object[]) rowData[rowData.length - 1])[index] = value;
    }
    
    public Object getRowState(int row, int index) {
        Object[] rowData = (Object[]) getData().elementAt(row);
        // Returns null until setRowState has stored a value for the row.
        return ((rowData != null && rowData[rowData.length - 1] != null) ? ((Object[]) rowData[rowData.length - 1])[index] : null);
    }

    public void updateData(ArrayList memberList) { }
    
    public void setUserObject(Object userObject) {
        _userObject = userObject;
    }
    
    public ArrayList getChangedZoneProperties() { 
        return null; 
    }
    
    public boolean isInfoColumn(int clmn) {
        return false;
    }
    
    public void setFilter(String filter) {
        filterStr = filter;
    }
    
    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
    
    /**
     * -1 means the table has no timestamp column.
     */
    public int getTimeStampColumn() {
        return -1;
    }
}
