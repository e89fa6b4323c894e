package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Table model with one row per switch: switch, IP address and prefix length, each row an Object[]
 * indexed by Column ordinals.
 */
public class SwitchIPMaskTableModel extends KTableModel {
	public enum Column {SWITCH, IPADDR, MASK};
	public final int ColumnSize = Column.values().length;

	public SwitchIPMaskTableModel(String []headers) {
		super();
		setHeaders(headers);
		Array data = new Array();
		setData(data);
	}
	
	/**
	 * Returns the first row whose switch equals sw, or -1. sw must not be null.
	 */
	public int getSwitchIndex(Switch sw) {
		Array data = getData();
		Integer index = -1;
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[])data.elementAt(i);
			if (sw.equals(row[Column.SWITCH.ordinal()])) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Check and append run under this model's lock, so a switch appears in at most one row.
	 */
	public synchronized void addEntry(Switch sw, SnmpIpAddress ip, int prefix) throws Exception {		
		if (getSwitchIndex(sw) != -1) {
			throw new Exception("Entry already exists");
		}		
		
		Object[] row = new Object[ColumnSize];
		row[Column.SWITCH.ordinal()] = sw;
		row[Column.IPADDR.ordinal()] = ip;
		// Boxed Integer prefix length, e.g. 24.
		row[Column.MASK.ordinal()] = prefix;
		
		getData().addElement(row);
		fireTableDataChanged();
	}
	
	public synchronized void deleteEntriesFor(Switch sw) {
		Array data = getData();
		Integer index = getSwitchIndex(sw);
		if (index != -1) {
			data.removeElementAt(index);
			fireTableDataChanged();
		}
	}
	
	public synchronized void clearAll() {
		getData().clear();
		fireTableDataChanged();

	}
	

	/**
	 * Deletes all of the passed in rows, rowIndexes is a set of row indexes, if it is null,
	 * no deletes are performed. Returns an array of Switch representing the deleted rows
	 */
	
	public synchronized Switch[] deleteRows(int[] rowIndexes) {
		// Null returns an empty array without firing; an empty array still fires a change event.
		if (rowIndexes == null) {
			return new Switch[0];
		}
		// The sort below reorders the caller's array in place.
		ArrayList<Switch> deletedSwitchRows = new ArrayList<Switch>();
		
		// first sort the rows in increasing order
		Arrays.sort(rowIndexes);
		
		// delete from last row to first row to avoid shifting
		for (int i = (rowIndexes.length - 1); i >= 0; i--) {
			// Removing from the highest index down keeps lower indexes valid. Duplicate indexes
			// each remove a row.
			Switch result = deleteRow(rowIndexes[i], false);
			if (result != null) {
				deletedSwitchRows.add(result);
			}
		}
		
		fireTableDataChanged();
		
		// Switches come back in descending row order.
		return deletedSwitchRows.toArray(new Switch[deletedSwitchRows.size()]);
	}

	/** 
	 * Removes the specified row, and returns the Switch that was represented by 
	 * that row.
	 * 
	 * @param rowIndex
	 * @return switch Switch that was represented by that row
	 */
	private synchronized Switch deleteRow(int rowIndex, boolean fireDataChanged) {
		Array data = getData();
		Object[] row = (Object[])data.elementAt(rowIndex);
		Switch sw = (Switch) row[Column.SWITCH.ordinal()];
		
		getData().removeElementAt(rowIndex);
		
		if (fireDataChanged) {
			fireTableDataChanged();
		}

		return sw;
	}
	

}
