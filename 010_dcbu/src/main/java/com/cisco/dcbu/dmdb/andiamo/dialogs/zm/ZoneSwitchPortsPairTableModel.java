package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The table model used as the crux of the zone wizard table. This table must
 * manage zone/zone member/ZoneMember changes in order to keep track of cell
 * changes.
 */
@SuppressWarnings("unchecked")
public class ZoneSwitchPortsPairTableModel extends KTableModel {

	/**
	 * Each row has n+2 slots: n boolean port columns, the change record at n
	 * (getHeaders().length), and the zone list at n+1.
	 */
	private int zoneInfoCol; // the column at which zone info is stored for each row

	private ZonePortVsanTableModel dependencyTableModel;

	private Array fullData;

	/**
	 * Default constructor
	 * 
	 * @param portList
	 *            the ifIndex list
	 * @param vsanTableModel
	 *            the port/vsan table model this model depends on
	 */
	public ZoneSwitchPortsPairTableModel(ArrayList portList,
			ZonePortVsanTableModel vsanTableModel) {
		this.dependencyTableModel = vsanTableModel;

		// set headers
		String[] switchPorts = new String[portList.size()];
		for (int i = 0; i < portList.size(); i++) {
			Integer portIfIndex = (Integer) portList.get(i);
			switchPorts[i] = DmZoneWizard.getShortenedIfIndex2Name(Discover
					.getRoot(), portIfIndex.intValue());
		}

		setHeaders(switchPorts);

		// set editable attributes. Note model index needed
		boolean[] editable = new boolean[switchPorts.length];
		for (int i = 0; i < switchPorts.length; i++) {
			editable[i] = true;
		}
		setEditable(editable);

		// set the data
		Array data = new Array();
		// Both models are built from the same portList in the same order. Full row k here, full
		// row k of the dependency model and column k all refer to the same port.
		this.zoneInfoCol = switchPorts.length + 1;

		for (int row = 0; row < portList.size(); row++) {
			Object[] newRow = new Object[switchPorts.length + 2];

			// Every cell, diagonal included, starts unselected.
			for (int col = 0; col < portList.size(); col++) { // all port pairs start unselected
				newRow[col] = Boolean.FALSE;
			}
			// assume invisible column at end to hold zone information
			newRow[zoneInfoCol] = new ArrayList();
			data.addElement(newRow);
		}
		setData(data);
		fullData = new Array();
		for (int i = 0; i < data.size(); i++) {
			fullData.addElement(data.elementAt(i));
		}
	}

	/**
	 * Override for dependent table vsan processing. Values on the diagonal are
	 * ignored; any other value is also set on the mirrored cell so that both
	 * orders of the port pair stay in sync.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int modelColIndex) {
		ZonePortVsanTableModel dependencyTableModel = this.dependencyTableModel;
		// row is a visible row. Its full row index equals the column of its own port, so equality
		// means the diagonal.
		int fullRowVal = ZonePortVsanTableModel
				.convertVisibleTableDataRowToFullDataRow(row,
						this.dependencyTableModel);
		// The mirror cell has the column port's visible row as its row and this port's full row as
		// its column. For ports at full rows 2 and 5, setting (row of 2, col 5) also sets (row of
		// 5, col 2).
		if (fullRowVal != modelColIndex) { // not on the diagonal
			// make this change
			super.setValueAt(aValue, row, modelColIndex);
			// now get full rows from the
			// dependency table model data in order to nav to proper cell

			super
					.setValueAt(
							aValue,
							ZonePortVsanTableModel
									.convertFullTableDataRowToVisibleDataRow(
											modelColIndex, dependencyTableModel),
							fullRowVal);
		}
		// current implementation can't handle diagonal setting

	}

	/**
	 * Update zone data for all VSANS. This needs to happen in discovery and
	 * after a zone change is made while a dialog is opened.
	 * 
	 * @param fullPortsData
	 *            indexed by ifIndex
	 * @param zoneAllVsanInfo
	 *            PortPair info keyed by vsan
	 */
	void updateZoneData(HashMap fullPortsData, HashMap zoneAllVsanInfo) {
		if (zoneAllVsanInfo == null) {
			return;
		}

		int rowCount = fullData.size();
		Array depTableModelFullData = dependencyTableModel.getFullData();
		// start from empty zone lists and unselected cells before rebuilding
		for (int i = 0; i < rowCount; i++) {
			Object[] rowToClear = (Object[]) fullData.elementAt(i);
			for (int c = 0; c < getHeaders().length; c++) {
				rowToClear[c] = Boolean.FALSE;
			}
			rowToClear[zoneInfoCol] = new ArrayList();
		}
		for (int i = 0; i < rowCount; i++) {
			// Find the vsan for the current row
			Object[] depRowData = (Object[]) depTableModelFullData
					.elementAt(i);
			Object[] fulRowData = (Object[]) fullData.elementAt(i);
			ZonePortVsanTableModel dependencyTableModel = this.dependencyTableModel;
			Integer storedIfIndexForRow = (Integer) depRowData[0];

			Object[] ifData = (Object[]) fullPortsData
					.get(storedIfIndexForRow);
			if (ifData == null) {
				continue;
			}

			// Only the first VSAN in the int[] selects the zone set for this row.
			int portVsan = ((int[]) ifData[2])[0];
			Object[] zoneInformation = (Object[]) zoneAllVsanInfo
					.get(new Integer(portVsan));

			ArrayList zoneInfo = (ArrayList) zoneInformation[0];
			if (zoneInfo == null) {
				continue;
			}
			for (int k = 0; k < zoneInfo.size(); k++) {
				Object[] zoneData = (Object[]) zoneInfo.get(k);
				if (zoneData == null) {
					continue;
				}
				ArrayList zoneMembers = (ArrayList) zoneData[1];

				// Only two-member zones are treated as port pairs.
				if (zoneMembers == null || zoneMembers.size() != 2) {
					continue;
				}
				IfIndexZoneMember zoneMember1 = (IfIndexZoneMember) zoneMembers
						.get(0);
				IfIndexZoneMember zoneMember2 = (IfIndexZoneMember) zoneMembers
						.get(1);
				int rowIfIndex = zoneMember1.getIfIndex();
				int colIfIndex = zoneMember2.getIfIndex();
				// sort stuff to get the row to column index
				int indexToCompare = rowIfIndex > colIfIndex ? rowIfIndex
						: colIfIndex;

				int col = ZonePortVsanTableModel.findRowColIndexFromInfIndex(
						rowIfIndex > colIfIndex ? colIfIndex : rowIfIndex,
						dependencyTableModel);
				if (col == -1) {
					continue;
				}

				// A zone is recorded only on the row of its higher ifIndex, so each zone enters
				// one list once. For members 10 and 20 it goes on port 20's row, column = full row
				// of port 10.
				if (indexToCompare == storedIfIndexForRow.intValue()) {
					ArrayList valLst = (ArrayList) fulRowData[zoneInfoCol];
					if (valLst == null) {
						valLst = new ArrayList();
					}
					valLst.add(zoneData);
					fulRowData[zoneInfoCol] = valLst;

					fulRowData[col] = Boolean.TRUE;
					Object[] fulFlippedRowData = (Object[]) fullData
							.elementAt(col);
					// The mirror cell is set directly in fullData. i works as a column index
					// because row and column indices coincide.
					fulFlippedRowData[i] = Boolean.TRUE;

				}
			}
		}
		resetChanges(false);
	}

	/**
	 * Convenience method to set model data for a vsan
	 * 
	 * @param vsan
	 *            the vsan
	 * @return an arraylist holding row values to be removed
	 */
	ArrayList updateDataForVsan(int vsan) {
		Object[] rowData;
		// grab full table data and rebuild visible data
		Array depTableModelFullData = dependencyTableModel.getFullData();
		Array data = new Array();
		ArrayList removedRows = new ArrayList();
		for (int k = 0; k < fullData.size(); k++) {
			rowData = (Object[]) depTableModelFullData.elementAt(k);
			Object[] fullRowData = (Object[]) fullData.elementAt(k);
			// vsan 0 shows every row. Columns are never filtered; isCellActive covers cells whose
			// ports differ in VSAN.
			int rowVsan = vsan == 0 || rowData[ZonePortVsanTableModel.VSAN_INDEX] == null ? 0
					: ((Integer) rowData[ZonePortVsanTableModel.VSAN_INDEX])
							.intValue();
			if (rowVsan == vsan) { // only add visible vsan rows
				data.addElement(fullRowData);
			} else {
				// record the full data row (k) that is no longer visible
				removedRows.add(new Integer(k));
			}
		}
		setData(data);
		fireTableDataChanged();
		return removedRows;
	}

	/**
	 * Determine if this row/col cell is changed
	 * 
	 * @param rowData
	 *            the row changed (through changed index)
	 * @param row
	 *            the row index
	 * @param col
	 *            the col index
	 * @return true if it is changed, false otherwise
	 */
	private boolean isChanged(Object[] rowData, int row, int col) {
		Object[] changed = rowData;
		// null means the row was never edited.
		if (changed == null) {
			return false;
		}
		return changed[col] != null;
	}

	/**
	 * Build changed data structure for vsan changes
	 * 
	 * @param changeMap
	 *            MODIFIES- per vsan zones to delete, added and removed port
	 *            pairs
	 * @param changedVsanMap
	 *            MODIFIES- the selected port pairs keyed by changed vsan
	 */
	void buildChangedData(HashMap changeMap, HashMap changedVsanMap) {
		Object[] changedData;
		Object[] changeData;
		Object[] fullDataRowData;
		Object[] depModelfullDataRowData;
		Object intVsan;
		ZonePortVsanTableModel dependencyTableModel;
		Object[] depModelfullDataColData;
		Object[] depTableFullRowData;
		Object[] depTableFullColData;
		Object[] fullRowData;

		Array depTableModelFullData = this.dependencyTableModel.getFullData();

		int changeVsanRows = depTableModelFullData.size();
		for (int i = 0; i < changeVsanRows; i++) {
			depModelfullDataRowData = (Object[]) depTableModelFullData
					.elementAt(i);
			changedData = (Object[]) depModelfullDataRowData[this.dependencyTableModel
					.getHeaders().length];

			// First pass: give both the current VSAN and the one held in the change record a key,
			// so the selections of both VSANs are rebuilt in full.
			if (isChanged(changedData, i, ZonePortVsanTableModel.VSAN_INDEX)) {
				intVsan = depModelfullDataRowData[ZonePortVsanTableModel.VSAN_INDEX];
				Object intVsanOri = changedData[ZonePortVsanTableModel.VSAN_INDEX];
				if (changedVsanMap.get(intVsan) == null) {
					changedVsanMap.put(intVsan, new ArrayList());
				}
				if (changedVsanMap.get(intVsanOri) == null) {
					changedVsanMap.put(intVsanOri, new ArrayList());
				}
			}
		}

		// add everything from previous state
		int rowCount = fullData.size();

		// Second pass: list every selected pair whose row port is in a changed VSAN. The column
		// port's VSAN is not checked.
		Iterator itr = changedVsanMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			Integer vsanId = (Integer) obEntry.getKey();
			ArrayList portPairList = (ArrayList) obEntry.getValue();
			for (int r = 0; r < rowCount; r++) {

				depModelfullDataRowData = (Object[]) depTableModelFullData
						.elementAt(r);
				fullDataRowData = (Object[]) fullData.elementAt(r);

				if (!depModelfullDataRowData[ZonePortVsanTableModel.VSAN_INDEX]
						.equals(vsanId)) { // only process the changed vsan
					continue;
				}
				// Only the lower triangle is read (c < r). Mirroring keeps both halves equal, so
				// each pair is listed once and the diagonal is skipped.
				for (int c = 0; c < r; c++) {
					depModelfullDataColData = (Object[]) depTableModelFullData
							.elementAt(c);

					if (!fullDataRowData[c].equals(Boolean.TRUE)) { // unselected pair, nothing to report
						continue;
					}
					// at this point add to the port pair list
					portPairList
							.add(new Object[] {
									depModelfullDataRowData[ZonePortVsanTableModel.PORT_INDEX],
									depModelfullDataColData[ZonePortVsanTableModel.PORT_INDEX],
									depModelfullDataRowData[ZonePortVsanTableModel.FLOGI_INDEX],
									depModelfullDataColData[ZonePortVsanTableModel.FLOGI_INDEX] });
				}
			}
		}

		// Third pass: report incremental changes only for VSANs not already rebuilt above.
		Array changedCells = getChanged(fullData);
		if (changedCells != null) {
			for (int cellCount = 0; cellCount < changedCells.size(); cellCount++) {
				Cell cell = (Cell) changedCells.elementAt(cellCount);
				// find if this cell has a changed vsan
				int changeRow = cell._row;
				depTableFullRowData = (Object[]) depTableModelFullData
						.elementAt(changeRow);

				intVsan = depTableFullRowData[ZonePortVsanTableModel.VSAN_INDEX];
				// check for changed vsan
				if (changedVsanMap.get(intVsan) != null) {
					continue; // there will be a complete list of included
					// ports for this vsan
				}
				// build return structure
				dependencyTableModel = this.dependencyTableModel;
				intVsan = depTableFullRowData[ZonePortVsanTableModel.VSAN_INDEX];
				changeData = (Object[]) changeMap.get(intVsan);
				// Slot 0 holds zones to delete, slot 1 added pairs, slot 2 removed pairs. Each
				// pair is {row ifIndex, col ifIndex, row alias, col alias}.
				if (changeData == null) {
					// zones to delete, added and removed port pairs
					changeData = new Object[] { new ArrayList(),
							new ArrayList(), new ArrayList() };
					changeMap.put(intVsan, changeData);
				}
				// gather the row and col ifIndex for changing cells
				depTableFullColData = (Object[]) depTableModelFullData
						.elementAt(cell._col);
				fullRowData = (Object[]) fullData.elementAt(cell._row);
				if (fullRowData[cell._col].equals(Boolean.TRUE)) { // add a
																	// select
					((ArrayList) changeData[1])
							.add(new Object[] {
									depTableFullRowData[ZonePortVsanTableModel.PORT_INDEX],
									depTableFullColData[ZonePortVsanTableModel.PORT_INDEX],
									depTableFullRowData[ZonePortVsanTableModel.FLOGI_INDEX],
									depTableFullColData[ZonePortVsanTableModel.FLOGI_INDEX] });
				} else { // add a deselect
					// A deselect schedules for deletion every zone in this row's list that holds
					// the pair in either order.
					ArrayList valLst = (ArrayList) fullRowData[zoneInfoCol];
					((ArrayList) changeData[0])
							.addAll(findZonesWithPorts(
									new Object[] {
											depTableFullRowData[ZonePortVsanTableModel.PORT_INDEX],
											depTableFullColData[ZonePortVsanTableModel.PORT_INDEX] },
									valLst));
					((ArrayList) changeData[2])
							.add(new Object[] {
									depTableFullRowData[ZonePortVsanTableModel.PORT_INDEX],
									depTableFullColData[ZonePortVsanTableModel.PORT_INDEX],
									depTableFullRowData[ZonePortVsanTableModel.FLOGI_INDEX],
									depTableFullColData[ZonePortVsanTableModel.FLOGI_INDEX] });
				}
			}
		}
	}

	/**
	 * Reports only lower triangle cells (c < r), so a mirrored pair yields one cell and the
	 * diagonal none.
	 */
	public Array getChanged(Array fullData) {
		if (fullData == null) {
			return null;
		}
		Array cells = null;
		for (int r = 0; r < fullData.size(); r++) {
			Object[] changed = (Object[]) ((Object[]) fullData.elementAt(r))[getHeaders().length];
			if (changed == null) {
				continue;
			}
			if (cells == null) {
				cells = new Array();
			}
			for (int c = 0; c < r; c++) {
				if (changed[c] != null) {
					cells.addElement(new Cell(r, c));
				}
			}
		}
		return cells;
	}

	/**
	 * Utility method to get the set of zones that have the supplied ports in
	 * them
	 * 
	 * @param swPorts
	 *            the port pair ifIndex array
	 * @param zonePortsInfo
	 *            the zone info to search
	 * @return the set of zones that have the supplied ports in them
	 */
	private ArrayList findZonesWithPorts(Object[] swPorts, ArrayList zonePortsInfo) {
		// scan for portpaired zones and add them to the zones to be deleted
		// list
		ArrayList zoneS = new ArrayList();
		for (int i = 0; i < zonePortsInfo.size(); i++) {
			Object[] znD = (Object[]) zonePortsInfo.get(i);
			// members has two entries, because updateZoneData stores only two-member zones.
			ArrayList members = (ArrayList) znD[1];
			// check for both orders of the members
			if ((((IfIndexZoneMember) members.get(0)).getIfIndex() == ((Integer) swPorts[0])
					.intValue() && ((IfIndexZoneMember) members.get(1))
					.getIfIndex() == ((Integer) swPorts[1]).intValue())
					|| (((IfIndexZoneMember) members.get(1)).getIfIndex() == ((Integer) swPorts[0])
							.intValue() && ((IfIndexZoneMember) members.get(0))
							.getIfIndex() == ((Integer) swPorts[1]).intValue())) {
				zoneS.add(znD[0]); // add the zone info
			}
		}
		return zoneS;
	}

	/**
	 * Perform adjustment to the row and column information as they get nulled
	 * out
	 * 
	 * @param row
	 *            the row/column to zero out
	 */
	void portVsanChanged(int row) {
		// need to do both row and col sets to keep model in sync
		int rows = getRowCount();

		// setValueAt mirrors, so each call sets both cells of a pair. Diagonal calls are ignored.
		for (int i = 0; i < rows; i++) {
			setValueAt(Boolean.FALSE, row, i);
			setValueAt(Boolean.FALSE, i, row);
		}

		// clear the change record of this row
		super.setValueAt(null, row, getHeaders().length);
	}

	/**
	 * Toggle all cells from current state
	 * 
	 * @param col
	 *            the column
	 */
	void toggleAllCells(int col) {
		int rows = getRowCount();

		if(col < rows) {
			// toggle from the "next" row
			Boolean val = (Boolean) getValueAt(col + 1, col);
			for (int i = 0; i < rows; i++) {
	
				// The first editable cell decides the new value.
				if (isCellEditable(i, col)) {
					// toggle from this row
					val = (Boolean) getValueAt(i, col);
					break;
				}
			}
			// Every editable cell gets the negation, so a mixed column becomes uniform. If the
			// first editable cell is TRUE, all editable cells become FALSE.
			for (int i = 0; i < rows; i++) {
					if (isCellEditable(i, col)) {
						setValueAt(!val.booleanValue(), i, col);
					}
			}
		}
	}

	/**
	 * A cell is active when it is related to the current table model's vsan
	 * selection
	 * 
	 * @param row
	 *            the row
	 * @param modelColIndex
	 *            the model column index
	 * @return true if this cell is active, false otherwise
	 */
	@Override
	public boolean isCellActive(int row, int modelColIndex) {
		Array depFullData = dependencyTableModel.getFullData();
		ZonePortVsanTableModel dependencyTableModel = this.dependencyTableModel;
		int depRow = ZonePortVsanTableModel
				.convertVisibleTableDataRowToFullDataRow(row,
						this.dependencyTableModel);
		// Diagonal cells are never active.
		if (depRow != modelColIndex) { // not on the diagonal
			// depend on opposite row to get colmodel vsan
			dependencyTableModel = this.dependencyTableModel;
			dependencyTableModel = this.dependencyTableModel;
			// The row VSAN comes from the visible dependency row. The column VSAN comes from the
			// full data row at the column index.
			Object rowVsan = dependencyTableModel.getValueAt(row,
					ZonePortVsanTableModel.VSAN_INDEX);
			Object[] colRowData = (Object[]) depFullData.elementAt(modelColIndex);
			dependencyTableModel = this.dependencyTableModel;
			Object colVsan = colRowData[ZonePortVsanTableModel.VSAN_INDEX];
			// A missing VSAN on either side leaves the cell inactive.
			if (colVsan != null && rowVsan != null
					&& rowVsan.equals(colVsan)) {
				return true;
			}
		}
		return false;
	}

}
