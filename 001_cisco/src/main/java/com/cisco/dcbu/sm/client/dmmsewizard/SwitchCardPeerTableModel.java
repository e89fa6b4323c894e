package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row per pair of switch modules. A module may appear in several rows, once for each peer.
 */
public class SwitchCardPeerTableModel extends KTableModel {
	public enum Column {SWITCH_MODULE, PEER};
	public final int ColumnSize = Column.values().length;

	public SwitchCardPeerTableModel(String []headers) {
		super();
		setHeaders(headers);
		Array data = new Array();
		setData(data);
	}
	
	/**
	 * Matches the ordered pair only; (swCardPeer, swCard) is a different row. Returns the first
	 * match or -1. Neither argument may be null.
	 */
	public int getSwitchModuleIndex(SwitchCardContainer swCard, SwitchCardContainer swCardPeer) {
		Array data = getData();
		Integer index = -1;
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[])data.elementAt(i);
			if (swCard.equals(row[Column.SWITCH_MODULE.ordinal()]) && swCardPeer.equals(row[Column.PEER.ordinal()])) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Returns the switch module index, in case a switch has more than one port, there
	 * will be more than 1 index, the list of indexes are returned
	 * @param swCard
	 */
	public int[] getSwitchModuleIndexes(SwitchCardContainer swCard) {
		Array data = getData();
		List<Integer> indexes = new ArrayList<Integer>();
		
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[])data.elementAt(i);
			// Only the SWITCH_MODULE column is compared; rows where swCard is the peer are not
			// returned. Indexes come out in ascending order.
			if (swCard.equals(row[Column.SWITCH_MODULE.ordinal()])) {
				indexes.add(Integer.valueOf(i));
			}
		}
		// create an int of array
		int[] results = (indexes.isEmpty()) ? new int[0] : new int[indexes.size()];
		for (int i = 0; i < indexes.size(); i++) {
			results[i] = indexes.get(i).intValue();
		}
		
		return results;
	}
	
	public synchronized void addEntry(SwitchCardContainer swCard, SwitchCardContainer swCardPeer) throws Exception {		
		// A pair is rejected in either orientation, so A-B and B-A never both exist.
		if (getSwitchModuleIndex(swCard, swCardPeer) != -1 ||
			getSwitchModuleIndex(swCardPeer, swCard) != -1) {
			throw new Exception("Entry already exists");
		}		
		
		Object[] row = new Object[ColumnSize];
		row[Column.SWITCH_MODULE.ordinal()] = swCard;
		row[Column.PEER.ordinal()] = swCardPeer;
		
		getData().addElement(row);
		fireTableDataChanged();
	}
	
	public synchronized void deleteEntriesFor(SwitchCardContainer swCard) {
		getData();
		// Selects every row whose first column is swCard, whatever its peer.
		int[] indexes = getSwitchModuleIndexes(swCard);
		if (indexes.length > 0) {
			deleteRows(indexes);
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
