/*
 * Holds one table row for each non-null Isl, made of a selection flag, the Isl itself and its ESP
 * secure flag. islIndexMap maps each Isl to its row number so that the selection can be set by
 * Isl. updateIslList replaces all rows and rebuilds the map. setSelectedIsls and getSelectedIsls
 * write and read the Select column of those rows.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Isl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IslChooserTableModel extends KTableModel {
	public enum Column {
		Select, ISL, Secure
	}

	public final int ColumnSize = Column.values().length;

	/**
	 * Depends on the equals and hashCode of Isl; a duplicate Isl in the list overwrites the
	 * earlier index, so only its last row can be selected by Isl.
	 */
	private Map<Isl, Integer> islIndexMap = new HashMap<Isl, Integer>();

	public IslChooserTableModel(List<Isl> isls, String[] headers) {
		setHeaders(headers);
		updateIslList(isls);
	}

	public void updateIslList(List<Isl> isls) {
		if (isls == null) {
			throw new IllegalArgumentException("Isl List cannot be null");
		}
		Array data = new Array();

		// create data object
		// built map
		int index = 0;
		islIndexMap.clear();
		Iterator<Isl> i = isls.iterator();
		while (i.hasNext()) {
			Isl nextIsl = i.next();
			// Null entries are skipped without advancing index, so the stored index matches the
			// row position; for [a, null, b], a maps to 0 and b to 1.
			if (nextIsl == null) {
				continue;
			}

			// add ISL row in table
			Object[] row = new Object[ColumnSize + 1];
			row[Column.Select.ordinal()] = new Boolean(false);
			row[Column.ISL.ordinal()] = nextIsl;
			// Stored as the String "true" or "false", not as a Boolean.
			row[Column.Secure.ordinal()] = new Boolean(nextIsl.getIslBase().getEspSecure()).toString();

			data.addElement(row);
			islIndexMap.put(nextIsl, index);
			index++;
		}
		setData(data);
		fireTableDataChanged();
	}

	public void setSelectedIsls(List<Isl> islList) {
		// A null or empty list returns before clearing, so it leaves the current selection as it
		// is.
		if (islList == null || islList.size() < 1) {
			return;
		}

		// clean up select earlier
		for (int i = 0; i < getData().size(); i++) {
			Object[] row = (Object[]) getData().elementAt(i);
			row[Column.Select.ordinal()] = new Boolean(false);
		}

		// assign select
		Iterator<Isl> iter = islList.iterator();
		while (iter.hasNext()) {
			Isl nextIsl = iter.next();
			Integer index = islIndexMap.get(nextIsl);
			// The bounds check skips an Isl that is missing from the map or that maps past the
			// current data.
			if (index != null && index > -1 && index < getData().size()) {
				Object[] row = (Object[]) getData().elementAt(index);
				row[Column.Select.ordinal()] = new Boolean(true);
			}
		}
		// refresh data
		fireTableDataChanged();
	}

	/**
	 * Returns the checked ISLs in row order; the result is empty when nothing is checked.
	 */
	public List<Isl> getSelectedIsls() {
		List<Isl> isls = new ArrayList<Isl>();
		Array tdata = getData();
		for (int i = 0; i < tdata.size(); i++) {
			Object[] row = (Object[]) tdata.elementAt(i);
			if (((Boolean) row[Column.Select.ordinal()]).booleanValue()) {
				isls.add((Isl) row[Column.ISL.ordinal()]);
			}
		}
		return isls;
	}
}
