/*
 * Abstract Swing table model that keeps each row as an Object array in a list, with the column
 * headers in a separate array. setHeaders and setData must be called before the count and row
 * methods are used. getValueAt and getObjectData tolerate a null list, but getRowCount and the row
 * operations do not. Arrays sized by getObjectArraySize have two slots beyond the visible columns,
 * so rows can carry values that are never shown. Row add and remove calls fire no events; callers
 * fire them.
 */
package com.cisco.dcbu.sm.client.ioa;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public abstract class IOATableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private String [] columnNames;
	private ArrayList<Object []> data;
	
	@Override
	public int getColumnCount()
	{
		return columnNames.length;
	}

	/**
	 * Two more than the header count, for example 9 for 7 headers.
	 */
	public int getObjectArraySize()
	{
		return columnNames.length+2;
	}

	@Override
	public int getRowCount()
	{
		return data.size();
	}

	@Override
	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		// Rows past the end give null instead of throwing, which getColumnClass relies on for an
		// empty model.
		if (data != null && row < getRowCount()) {
			return data.get(row)[col];
		}
		return null;
	}
	
	@Override
	public Class<?> getColumnClass(int c) {
	    // The class comes from row 0, so an empty model or a null first cell gives Object.
	    Object o = getValueAt(0, c);
		
	    if (o != null) {
	    	return o.getClass();
	    }
	    
	    return Object.class;
	}

	/**
	 * Model types without a flag index always report unmodified. For the others, the cell at 6, 8
	 * or 9 must hold a Boolean.
	 */
	public boolean isModified(int row)
	{
		Object [] rowData = getRow(row);
		int theModifiedRow = -1;
		
		if (this instanceof SwitchTableModel) {
			theModifiedRow = 6;
		}
		else if (this instanceof InterfaceTableModel) {
			theModifiedRow = 8;
		}
		else if (this instanceof FlowTableModel) {
			theModifiedRow = 9;
		}
		if (theModifiedRow == -1) {
			return false;
		}
		return (Boolean) rowData[theModifiedRow];		
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) { 
		Object values[] = data.get(row);
		if (value == null) {
			return;
		}
		// Null values and values whose text equals the current cell are ignored, so the Integer 5
		// replacing the String "5" fires no event. An empty cell always takes the new value.
		if (values[col] != null && (value == values[col] || value.toString().equals(values[col].toString()))) {
			return;
		}
		
		data.get(row)[col] = value;

		fireTableChanged(new TableModelEvent(this, row, row, col, TableModelEvent.UPDATE));
	}
 
    public void setHeaders(String[] columnHeaders)
    {
    	columnNames = columnHeaders;
    }
    
    /**
     * Returns the live list, so changes through it bypass change events.
     */
    public ArrayList<Object []> getData()
    {
    	return data;
    }

    public void setData(ArrayList<Object []> data)
    {
    	this.data = data;
    }

    public void updateData(ArrayList memberList)
    {
    	
	}
    public Object[] removeRow(int row)
    {
    	return data.remove(row);
    }

	public void addRow(Object[] member)
    {
    	data.add(member);
    }
    

    public Object[] getRow(int row)
    {
    	return data.get(row);    	
    }
    
    /**
     * Subclasses name the array slot that holds each row's carried object; getObjectData reads it.
     */
    public abstract int getObjectIndex();


	public ArrayList<Object> getObjectData()
	{
		ArrayList<Object> objectList = new ArrayList<Object>();
		if (data != null) {
			for (Object[] modelData : data) {
				Object o = modelData[getObjectIndex()];
				objectList.add(o);
			}
		}
		return objectList;
	}
}
