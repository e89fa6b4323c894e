package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The table model used to house port <->vsan data for zone wizard tables
 */
@SuppressWarnings("unchecked")
public class ZonePortVsanTableModel extends SnmpTableModel {

	/**
	 * Each row array has 7 slots: the 5 columns, then the change record at index 5
	 * (getHeaders().length), then slot 6, which updateData points at the row itself.
	 */
	private String[] baseHeader = { "Port", "Device", "Description", "Enable",
			"VSAN" };

	static final int PORT_INDEX = 0;

	static final int FLOGI_INDEX = 1;

	static final int DESC_INDEX = 2;

	static final int STATE_INDEX = 3;

	static final int VSAN_INDEX = 4;

	private int visibleVsan; // currently visible VSAN or all VSANs if zero

	private Array fullData;

	/**
	 * Default constructor
	 * 
	 * @param portList
	 *            the list of ports (not including VSAN information)
	 */
	public ZonePortVsanTableModel(ArrayList portList) {

		// set headers
		setHeaders(baseHeader);

		// set editable attributes. Note model index needed
		boolean[] editable = new boolean[baseHeader.length];
		for (int i = 1; i < baseHeader.length; i++) {
			editable[i] = true;
		}
		// visibleVsan is still 0 here, so the VSAN column starts editable. It is editable only
		// while all VSANs are shown.
		editable[VSAN_INDEX] = visibleVsan == 0;
		// Device holds the discovered WWN alias and is read-only. The loop starts at 1, so Port
		// stays read-only too.
		editable[1] = false;
		setEditable(editable);

		// set the data
		Array data = new Array();

		for (int i = 0; i < portList.size(); i++) {
			// Two slots beyond the columns hold the change record and the self reference.
			Object[] newRow = new Object[baseHeader.length + 2];

			newRow[PORT_INDEX] = portList.get(i);
			data.addElement(newRow);
		}

		setData(data);
		// fullData holds the same row arrays as the visible data. Edits made through the visible
		// view therefore show up here, and getChanged sees them.
		fullData = new Array();
		for (int i = 0; i < data.size(); i++) {
			fullData.addElement(data.elementAt(i));
		}
	}

	/**
	 * 
	 * @return the full data set (0 port ifIndex, 1 flogi wwn, 2 desc, 3 enable,
	 *         4 vsan, 5 changed values, 6 the row itself).
	 */
	Array getFullData() {
		return fullData;
	}

	/**
	 * Update FC vsan data. Must be called after discovery and any subsequent
	 * subnet discovery
	 * 
	 * @param fullPortsData
	 *            indexed by ifIndex
	 * @param switchPortFlogiInfo
	 *            keyed by ifIndex
	 */
	void updateData(HashMap fullPortsData, HashMap switchPortFlogiInfo) {
		Object[] mapData;
		Object[] rowData;
		Integer ifIndex;

		int rows = fullData.size();

		for (int i = 0; i < rows; i++) {
			rowData = (Object[]) fullData.elementAt(i);
			ifIndex = (Integer) rowData[0];

			// Layout of mapData: 0 is the description, 1 is the enable state, 2 is an int[] whose
			// first element is the VSAN. Ports with no entry keep their old values and get no WWN
			// alias.
			mapData = (Object[]) fullPortsData.get(ifIndex);
			if (mapData == null)
				continue;
			rowData[DESC_INDEX] = mapData[0];

			rowData[STATE_INDEX] = mapData[1];
			rowData[VSAN_INDEX] = new Integer(((int[]) mapData[2])[0]);
			rowData[rowData.length - 1] = rowData;

			// The alias is set only for ports with a FLOGI entry. Other ports keep their previous
			// Device value.
			mapData = (Object[]) switchPortFlogiInfo.get(ifIndex);
			if (mapData != null) {
				rowData[FLOGI_INDEX] = WwnDictionary
						.getWwnAlias((byte[]) mapData[0]);
			}
		}
		fireTableDataChanged();
		resetChanges(false);
	}

	/**
	 * Manage table model data to reflect the current VSAN using full table data
	 * 
	 * @param vsan
	 *            vsan
	 */
	void updateDataForVsan(int vsan) {
		Object[] rowData;
		visibleVsan = vsan;
		// grab full table data and rebuild visible data
		Array data = new Array();
		for (int k = 0; k < fullData.size(); k++) {
			rowData = (Object[]) fullData.elementAt(k);
			// vsan 0 forces every row to match, so all rows are shown.
			int rowVsan = vsan == 0 || rowData[VSAN_INDEX] == null ? 0 : ((Integer) rowData[VSAN_INDEX])
					.intValue();
			if (rowVsan == vsan) { // only add visible vsan rows

				data.addElement(rowData);
			}
		}
		// This changes the live editable array, so the VSAN column becomes read-only while a
		// single VSAN is shown.
		getEditable()[VSAN_INDEX] = visibleVsan == 0;
		setData(data);

		fireTableDataChanged();

	}

	/**
	 * Convenience method to get the equivalent full data row for the supplied
	 * visible row
	 * 
	 * @param row
	 *            the visible row
	 * @param dependencyTableModel
	 *            the dependency table model with full data
	 * @return the equivalent full row value
	 */
	static int convertVisibleTableDataRowToFullDataRow(int row,
			ZonePortVsanTableModel dependencyTableModel) {
		// Maps visible row to ifIndex, then to full row, or -1 if not found. The full row index is
		// also the column index of that port in the pair table.
		int ifIndexRow = ((Integer) dependencyTableModel.getValueAt(row,
				ZonePortVsanTableModel.PORT_INDEX)).intValue();
		// now get full rows from the fulldata in order to nav to proper cell
		int fulldataRow = ZonePortVsanTableModel.findRowColIndexFromInfIndex(
				ifIndexRow, dependencyTableModel);
		return fulldataRow;
	}

	/**
	 * Convenience method to find the full data row for a given ifIndex
	 * 
	 * @param ifIndex
	 *            the ifIndex
	 * @param dependencyTableModel
	 *            the dependency table model with full data
	 * @return the full data row, or -1 if not found
	 */
	static int findRowColIndexFromInfIndex(int ifIndex,
			ZonePortVsanTableModel dependencyTableModel) {
		Object[] depFullRowData;
		Array fullDepData = dependencyTableModel.getFullData();
		int rowCount = fullDepData.size();
		// Linear scan where the first matching ifIndex wins.
		for (int i = 0; i < rowCount; i++) {
			depFullRowData = (Object[]) fullDepData.elementAt(i);
			Integer ifStored = (Integer) depFullRowData[0];
			if (ifStored.intValue() == ifIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Convenience method to get the equivalent visible row for the supplied
	 * full data row
	 * 
	 * @param row
	 *            the full data row
	 * @param dependencyTableModel
	 *            the dependency table model with full and visible data
	 * @return the equivalent visible row value, or -1 if not visible
	 */
	static int convertFullTableDataRowToVisibleDataRow(int row,
			ZonePortVsanTableModel dependencyTableModel) {
		Object[] rowData = (Object[]) dependencyTableModel.getFullData()
				.elementAt(row);
		int ifIndex = ((Integer) rowData[0]).intValue();
		// Returns -1 when the current VSAN filter hides the port.
		Array visibleDepData = dependencyTableModel.getData();
		int rowCount = visibleDepData.size();
		for (int i = 0; i < rowCount; i++) {
			Object[] depFullRowData = (Object[]) visibleDepData.elementAt(i);
			Integer ifStored = (Integer) depFullRowData[0];
			if (ifStored.intValue() == ifIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Helper to find changed cells
	 * 
	 * @param fullData
	 *            the full data
	 * @return the set of changed cells
	 */
	public Array getChanged(Array fullData) {
		if (fullData == null) {
			return null;
		}
		// Returns null rather than an empty Array when no row has a change record.
		Array cells = null;
		for (int r = 0; r < fullData.size(); r++) {
			// The change record sits at index 5. It is null for a row never edited. Cells use full
			// data row indices.
			Object[] changed = (Object[]) ((Object[]) fullData.elementAt(r))[getHeaders().length];
			if (changed == null) {
				continue;
			}
			if (cells == null) {
				cells = new Array();
			}
			for (int c = 0; c < getHeaders().length; c++) {
				if (changed[c] != null) {
					cells.addElement(new Cell(r, c));
				}
			}
		}
		return cells;
	}

	/**
	 * Returns all changed data from this table model
	 * 
	 * @return the changed values keyed by port ifIndex, each as an array of
	 *         (0 desc, 1 enable, 2 vsan).
	 */
	public HashMap getChangedData() {
		Array changedCells = getChanged(fullData);
		HashMap changeMap = new HashMap();
		if (changedCells != null) {
			for (int cellCount = 0; cellCount < changedCells.size(); cellCount++) {
				Cell cell = (Cell) changedCells.elementAt(cellCount);
				Object[] rowData = (Object[]) fullData.elementAt(cell._row);
				Integer portIfIndex = (Integer) rowData[0];
				Object[] changeData = (Object[]) changeMap.get(portIfIndex);
				if (changeData == null) {
					// One array per port collects every changed column. Columns left unchanged
					// stay null.
					changeData = new Object[3]; // desc, enable and vsan
				}
				// Column 2 maps to 0, 3 to 1, 4 to 2. The value stored is the row's current value.
				changeData[cell._col - 2] = rowData[cell._col]; // starts
																			// at
																			// the
																			// desc
																			// column
				changeMap.put(portIfIndex, changeData);
			}
		}
		return changeMap;
	}
}
