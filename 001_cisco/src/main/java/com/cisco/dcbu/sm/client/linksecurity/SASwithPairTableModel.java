/*
 * Keeps a table of rows, each holding an SASwitchPair and one SA's SPI, salt and key, in step with
 * that pair's to-create map. Adding a row also registers the SA on the pair, and deleting rows
 * removes the SA from the pair. Bulk deletes fire one table change event at the end.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.GenUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Switch pair table model of SA indexes available or created.
 * 
 *
 */
public class SASwithPairTableModel extends KTableModel {
	
	//SA table aggregates one Security association dto + a switch pair for convenience
	public enum Column {
		SWITCHPAIR,
		SPI,
		SALT,
		KEY
	};
	
	/**
	 * The row width equals the number of Column values (four), so each Column ordinal indexes a
	 * row array.
	 */
	public final int ColumnSize = Column.values().length;
	

	public SASwithPairTableModel(String[] headers) {
		super();
		setHeaders(headers);
		Array data=new Array();
		setData(data);
	}
	
	public synchronized void deleteRows(int[] rowIndexes) {
		if (rowIndexes==null)
			return;
		getData();
		// Sorts the caller's array in place, then deletes from the highest index down so earlier
		// removals don't shift indexes still pending; for example [3, 1] becomes [1, 3], and row 3
		// goes before row 1.
		Arrays.sort(rowIndexes);
		for (int i=rowIndexes.length-1;i>=0;i--)
			deleteRow(rowIndexes[i], false);
		fireTableDataChanged();
	}
	
	public synchronized void deleteRow(int rowIndex) {
		deleteRow(rowIndex, true);
	}
	
	/**
	 * Passing false lets deleteRows remove many rows and fire a single change event afterwards.
	 */
	private synchronized void deleteRow(int rowIndex, boolean fireDataChanged) {
		Array data=getData();
		Object[] row=(Object[])data.elementAt(rowIndex);
		SASwitchPair pair = (SASwitchPair) row[Column.SWITCHPAIR.ordinal()];
		Integer spi = (Integer) row[Column.SPI.ordinal()];
		pair.deleteUserCreatedSa(spi);
		getData().removeElementAt(rowIndex);
		if (fireDataChanged)
			fireTableDataChanged();
	}
	
	/**
	 * Clean up the data, because when change the switch pair, data is not reusable.
	 */
	public synchronized void clearAll() {
		Array data=getData();
		// Each row's pair has its whole to-create map cleared, not just the SPI of that row.
		for (int index=0; index < data.size(); index++) {
			Object[] row = (Object[])data.elementAt(index);
			SASwitchPair pair = (SASwitchPair) row[Column.SWITCHPAIR.ordinal()];
			pair.deleteAllUserCreatedSa();
		}
		getData().clear();
		fireTableDataChanged();
	}
	
	public synchronized void deleteAllEntriesFor(SASwitchPair pair) {
		Array data=getData();
		ArrayList<Integer> indexesToRemove = new ArrayList<Integer>();
		for (int index = 0; index < data.size(); index++) {
				Object[] row = (Object[])data.elementAt(index);
				// SASwitchPair.equals ignores switch order, so a row holding the same two switches
				// in reverse also matches.
				if  (pair.equals (row[Column.SWITCHPAIR.ordinal()])) {
					pair.deleteAllUserCreatedSa();
					indexesToRemove.add(index);
				}
		}
		// remove from the highest index down so earlier removals don't shift later ones
		for (int i = indexesToRemove.size() - 1; i >= 0; i--)
			data.removeElementAt(indexesToRemove.get(i));
		fireTableDataChanged();
	}
	
	public synchronized void addEntry(SASwitchPair pair, Integer spi, Long salt, String key) throws Exception {
		Object[] row = new Object[ColumnSize];
		row[Column.SWITCHPAIR.ordinal()] = pair;
		row[Column.SPI.ordinal()] = spi;
		row[Column.SALT.ordinal()] = salt;
		row[Column.KEY.ordinal()] = key;
		
		// On a row with the same pair and SPI the exception is thrown before the table or the pair change.
		int index = -1;
		Array data = getData();
		// Stops scanning at the first row matching both the pair and the SPI.
		for (int i = 0; i < data.size() && index == -1; i++) {
			Object[] existing = (Object[]) data.elementAt(i);
			if (pair.equals(existing[Column.SWITCHPAIR.ordinal()])
					&& GenUtil.equals(spi, existing[Column.SPI.ordinal()]))
				index = i;
		}
		if (index == -1) {
			getData().addElement(row);
			pair.addUserCreatedSa(spi, salt, key);
			fireTableDataChanged();
		} else {
			throw new Exception("Entry already exists");
		}
	}
	
	/**
	 * Comparable values use their natural order and others fall back to toString text; a null
	 * sorts before any value.
	 */
	public int compare(Object first, Object second) {
		if (first==second) return 0;
		if (first==null) return -1;
		if (second==null) return 1;
		if (first instanceof Comparable && second instanceof Comparable) {
			return ((Comparable) first).compareTo(second);
		}
		if(first.toString().equals(second.toString())) { return 0; };
		if (first.toString()==null) return -1;
		if (second.toString()==null) return 1;
		return first.toString().compareTo(second.toString());
	}
	
	

}
