package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Zoning portlist table model Call the constructor with a list of port numbers this class rearranges the list and comines
 * it with port state - it appears to the zoning panel to have the data you need to do zoning.
 */
public class ZonePortVsanTableModel extends SnmpTableModel {

    /**
     * Column positions; getChangedData maps columns 2 to 4 onto slots 0 to 2 of its change arrays.
     */
    static final int PORT_INDEX = 0, FLOGI_INDEX = 1, DESC_INDEX = 2, STATE_INDEX = 3, VSAN_INDEX = 4;
    private String[] baseHeader = { "Port", "Device", "Description", "Enable", "VSAN" };
    private Array fullData;
    private int visibleVsan;

    public ZonePortVsanTableModel(ArrayList portList) {
        super();
        setHeaders(baseHeader);
        boolean[] editable = new boolean[baseHeader.length];
        // default for all columns except first is editable
        for (int i = 1; i < baseHeader.length; i++) {
            editable[i] = true;
        }
        // vsan selection is only available on default vsan
        editable[VSAN_INDEX] = visibleVsan == 0;
        editable[FLOGI_INDEX] = false;
        setEditable(editable);

        Array data = new Array();
        for (int i = 0; i < portList.size(); i++) {
            // Each row has two slots past the header columns; the slot at index headers length
            // holds the per-column change marks read by getChanged.
            Object[] o = new Object[baseHeader.length + 2];
            o[0] = portList.get(i);
            data.addElement(o);
        }
        setData(data);
        // copy of the data
        fullData = new Array();
        for (int i = 0; i < data.size(); i++) {
            fullData.addElement(data.elementAt(i));
        }
    }

    Array getFullData() {
        return fullData;
    }

    /**
     * Only ports found in fullPortsData are updated; other rows keep their values. Device info is
     * filled only for ports that also have port info.
     */
    void updateData(HashMap fullPortsData, HashMap switchPortFlogiInfo) {
        int rows = fullData.size();
        for (int i = 0; i < rows; i++) {
            Object[] rowData = (Object[]) fullData.elementAt(i);
            Integer portIndex = (Integer) (rowData[PORT_INDEX]);
            // set the port description, enabled and vsan
            Object[] mapData = (Object[]) fullPortsData.get(portIndex);
            if (mapData != null) {
                rowData[DESC_INDEX] = mapData[0];
                rowData[STATE_INDEX] = mapData[1];
                rowData[VSAN_INDEX] = new Integer(((int[]) mapData[2])[0]);
                rowData[rowData.length - 1] = rowData;
                // set flogi info in col 1
                Object[] flogi = (Object[]) switchPortFlogiInfo.get(portIndex);
                if (flogi != null) {
                    // we have a wwn of next switch
                    rowData[FLOGI_INDEX] = WwnDictionary.getWwnAlias((byte[]) flogi[0]);
                }
            }
        }
        fireTableDataChanged();
        resetChanges(false);
    }

    /**
     * from the full data this extracts only the data that belongs to the current vsan and forms a visible table data
     * sets and displays it if vsan is zero then all are shown - ie this is the default vsan
     */
    void updateDataForVsan(int vsan) {
        visibleVsan = vsan;
        Array data = new Array();
        int rowVsan;
        for (int k = 0; k < fullData.size(); k++) {
            Object[] rowData = (Object[]) fullData.elementAt(k);
            // With vsan 0 rowVsan is forced to 0, so every row passes the filter.
            rowVsan = vsan == 0 ? vsan : ((Integer) (rowData[VSAN_INDEX])).intValue();
            if (rowVsan == vsan) {
                data.addElement(rowData);
            }
        }
        // Changes the model's editable array in place, so the VSAN column is editable only in the
        // vsan 0 view.
        getEditable()[VSAN_INDEX] = visibleVsan == 0;
        setData(data);
        fireTableDataChanged();
    }

    /**
     * Need to convert the visible data row number to the data row number for full table data
     */
    static int convertVisibleTableDataRowToFullDataRow(int row, ZonePortVsanTableModel dependencyTableModel) {
        int ifIndexRow = ((Integer) (dependencyTableModel.getValueAt(row, 0))).intValue();
        int fulldataRow = findRowColIndexFromInfIndex(ifIndexRow, dependencyTableModel);
        return fulldataRow;
    }

    /**
     * Need to convert the full table data row number visible data row number
     */
    static int convertFullTableDataRowToVisibleDataRow(int row, ZonePortVsanTableModel dependencyTableModel) {
        Object[] rowData = (Object[]) dependencyTableModel.getFullData().elementAt(row);
        int ifIndex = ((Integer) rowData[0]).intValue();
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

    static int findRowColIndexFromInfIndex(int ifIndex, ZonePortVsanTableModel dependencyTableModel) {
        Array fullDepData = dependencyTableModel.getFullData();
        int rowCount = fullDepData.size();
        for (int i = 0; i < rowCount; i++) {
            Object[] depFullRowData = (Object[]) fullDepData.elementAt(i);
            Integer ifStored = (Integer) depFullRowData[0];
            if (ifStored.intValue() == ifIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null, not an empty Array, when fullData is null or nothing changed. Cell rows are
     * fullData indexes, not visible rows.
     */
    public Array getChanged(Array fullData) {
        if (fullData == null) {
            return null;
        }
        Array cells = null;
        for (int r = 0; r < fullData.size(); r++) {
            // get the change-tracking object that follows the header columns in the row array
            Object[] changed = (Object[]) (((Object[]) fullData.elementAt(r))[getHeaders().length]);
            if (changed != null) {
                if (cells == null) {
                    cells = new Array();
                }
                // if this row has been changed then column cells may have, so look at each one
                for (int c = 0; c < getHeaders().length; c++) {
                    if (changed[c] != null) {
                        cells.addElement(new Cell(r, c));
                    }
                }
            }
        }
        return cells;
    }

    /**
     * Result maps port ifIndex -> {description, state, vsan}; untouched slots stay null.
     */
    public HashMap getChangedData() {
        Array changedCells = getChanged(fullData);
        HashMap changeMap = new HashMap();
        int cellCount;
        if (changedCells != null) {
            for (cellCount = 0; cellCount < changedCells.size(); cellCount++) {
                Cell cel = (Cell) changedCells.elementAt(cellCount);
                Object[] rowData = (Object[]) fullData.elementAt(cel._row);
                Integer portIfIndex = (Integer) rowData[PORT_INDEX];
                Object[] changeData = (Object[]) changeMap.get(portIfIndex);
                if (changeData == null) {
                    changeData = new Object[3];
                }
                // Column 2 (Description) goes to slot 0, column 3 (Enable) to 1, and column 4
                // (VSAN) to 2.
                changeData[cel._col - 2] = rowData[cel._col];
                changeMap.put(portIfIndex, changeData);
            }
        }
        return changeMap;
    }
}
