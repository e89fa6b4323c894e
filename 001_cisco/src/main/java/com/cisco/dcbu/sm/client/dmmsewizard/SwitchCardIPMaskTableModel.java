package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Table model with one row per switch module: module, IP address and prefix length. Each row is an
 * Object[] indexed by Column ordinals.
 */
public class SwitchCardIPMaskTableModel extends KTableModel {
	public enum Column {SWITCH_MODULE, IPADDR, MASK};
	public final int ColumnSize = Column.values().length;

	public SwitchCardIPMaskTableModel(String []headers) {
		super();
		setHeaders(headers);
		Array data = new Array();
		setData(data);
	}
	
	/**
	 * Returns the index of the first row whose module equals swCard, or -1. swCard must not be
	 * null, since equals is called on it.
	 */
	public int getSwitchModuleIndex(SwitchCardContainer swCard) {
		Array data = getData();
		Integer index = -1;
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[])data.elementAt(i);
			if (swCard.equals(row[Column.SWITCH_MODULE.ordinal()])) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * The duplicate check and the append both run under this model's lock, so a module appears in
	 * at most one row.
	 */
	public synchronized void addEntry(SwitchCardContainer swCard, SnmpIpAddress ip, int prefix) throws Exception {		
		if (getSwitchModuleIndex(swCard) != -1) {
			throw new Exception("Entry already exists");
		}		
		
		Object[] row = new Object[ColumnSize];
		row[Column.SWITCH_MODULE.ordinal()] = swCard;
		row[Column.IPADDR.ordinal()] = ip;
		// Stored as a boxed Integer prefix length, e.g. 24, not as a dotted mask.
		row[Column.MASK.ordinal()] = prefix;
		
		getData().addElement(row);
		fireTableDataChanged();
	}
	
	/**
	 * Removes at most one row, because addEntry keeps modules unique.
	 */
	public synchronized void deleteEntriesFor(SwitchCardContainer swCard) {
		Array data = getData();
		Integer index = getSwitchModuleIndex(swCard);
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
	 * no deletes are performed. Returns an array of SwitchCardContainer representing the deleted rows
	 */
	
	public synchronized SwitchCardContainer[] deleteRows(int[] rowIndexes) {
		// Null returns an empty array and fires no change event; an empty array still fires one.
		if (rowIndexes == null) {
			return new SwitchCardContainer[0];
		}
		// The sort below reorders the caller's array in place.
		ArrayList<SwitchCardContainer> deletedSwitchRows = new ArrayList<SwitchCardContainer>();
		
		// first sort the rows in increasing order
		Arrays.sort(rowIndexes);
		
		// delete from last row to first row to avoid shifting
		for (int i = (rowIndexes.length - 1); i >= 0; i--) {
			// Example: indexes {1,3} on five rows; row 3 goes first, so row 1 is still at index 1.
			// Duplicate indexes are not merged; each one removes a row.
			SwitchCardContainer result = deleteRow(rowIndexes[i], false);
			if (result != null) {
				deletedSwitchRows.add(result);
			}
		}
		
		fireTableDataChanged();
		
		// Modules come back in descending row order, the order they were removed.
		return deletedSwitchRows.toArray(new SwitchCardContainer[deletedSwitchRows.size()]);
	}

	/** 
	 * Removes the specified row, and returns the SwitchCardContainer that was represented by 
	 * that row.
	 * 
	 * @param rowIndex
	 * @return SwitchCardContainer that was represented by that row
	 */
	private synchronized SwitchCardContainer deleteRow(int rowIndex, boolean fireDataChanged) {
		Array data = getData();
		Object[] row = (Object[])data.elementAt(rowIndex);
		SwitchCardContainer swCard = (SwitchCardContainer) row[Column.SWITCH_MODULE.ordinal()];
		
		getData().removeElementAt(rowIndex);
		
		if (fireDataChanged) {
			fireTableDataChanged();
		}

		return swCard;
	}
	

}
