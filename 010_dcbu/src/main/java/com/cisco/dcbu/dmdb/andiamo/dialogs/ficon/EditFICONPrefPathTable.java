/*
 * Presents an editable table of FICON preferred paths read over SNMP, where each row pairs a port
 * and destination with a primary and a secondary ISL. A walk fills the rows through get, isAtEnd
 * and buildRow. Then postProcessing adds each row's FCID and CUP name with two more requests,
 * keyed by the row index and by a FICON port number from FiconPortByIfIndexCache. After a set,
 * fetchAllSetRows re-reads the edited rows and postProcessFetchAllSetRowsPDU refreshes the same
 * two derived columns. Edits and deletes are first checked by validateChanges or delete, which
 * pass the affected ports to InsertFICONPrefPath.validateFiconPPSelection and stop if it throws.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ISLCellEditor;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ISLCellIf;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;

public class EditFICONPrefPathTable
extends EditTable
implements ISLCellIf {
    static final int VSAN = 0;
    static final int INTERFACE = 1;
    static final int DESTDOMAIN = 2;
    static final int FCID = 3;
    static final int CUP_NAME = 4;
    static final int PRIMARY_ISL = 5;
    static final int SECONDARY_ISL = 6;
    /**
     * ISL lookup caches shared with the ISL cell editors; get clears all three before each fetch.
     */
    HashMap _ISLMap;
    HashMap _switchHash;
    ArrayList _npvISLList;
    /**
     * Resolved once, in the static block, from the fcIfNxPortAddress MIB node.
     */
    static final int[] FcIfNxPortAddressOid;

    public EditFICONPrefPathTable(String[] vars) {
        super(vars);
    }

    protected Array getButtons() {
        // The model is marked editable before the parent builds the buttons.
        this._tableModel.setIsEditable(true);
        return super.getButtons();
    }

    protected void separateIndexCol(Object[] newRow, int[] index) {
        // Slots 1 and 2 are filled from the row index rather than from a response column.
        newRow[1] = new SnmpOID(index, 0, 1);
        newRow[2] = new SnmpOID(index, 2, 1);
    }

    protected void updateTable4Refresh() {
        super.updateTable();
        // After each refresh the rows are re-sorted ascending on column 0.
        this._tableModel.sort(0, true);
    }

    protected void buildTable() {
        super.buildTable();
        // Both ISL editors get the cache fields as they are when the table is built, plus this
        // table as the target of ISLCellEditorCB.
        this._table.getColumnModel().getColumn(5).setCellEditor(new ISLCellEditor(Discover.getPeer(), this._ISLMap, this._switchHash, this._npvISLList, this));
        this._table.getColumnModel().getColumn(6).setCellEditor(new ISLCellEditor(Discover.getPeer(), this._ISLMap, this._switchHash, this._npvISLList, this));
    }

    public void ISLCellEditorCB(HashMap ISLMap, HashMap switchHash, ArrayList npvISLList) {
        // Keeps the caches an editor hands back, so later use of this table sees the latest
        // lookups.
        this._ISLMap = ISLMap;
        this._switchHash = switchHash;
        this._npvISLList = npvISLList;
    }

    protected void get() {
        // The caches are cleared so a new fetch does not keep ISL lookups from the previous one.
        this._ISLMap = null;
        this._switchHash = null;
        this._npvISLList = null;
        super.get();
        // The end of the walk is tested against the fourth MIB node's OID, set after super.get has
        // run.
        this._firstOid = this._mibNodes[3].getOid();
    }

    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu) {
        if (isMultiple) {
            // Multi-varbind responses use the parent's end rule.
            return super.isAtEnd(firstOid, vb, isMultiple, pdu);
        }
        // the end of the walk is decided by the third varbind of the response
        SnmpVarBind ficonVb = pdu.getVariables().get(2);
        return this.isEnd(this._firstOid, ficonVb);
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        // rows are indexed by the OID of the third varbind
        responseOid = pdu.getVariables().get(2).getOid().getValue();
        return super.buildRow(pdu, responseOid, rowNo);
    }

    protected void postProcessing() throws SnmpException {
        VarBindList vbl = new VarBindList();
        VarBindList ficonVbl = new VarBindList();
        for (int i = 0; i < this._data.size(); ++i) {
            Object[] row = (Object[])this._data.elementAt(i);
            // Each row starts with an empty FCID and CUP name and with cleared no-such-instance
            // flags, so a row that gets no answer below shows blanks rather than stale values.
            row[3] = new SnmpFcAddressId(new byte[0]);
            row[4] = "";
            this._tableModel.setNoSuchInstance(i, 4, false);
            this._tableModel.setNoSuchInstance(i, 3, false);
            // The FCID request is indexed by the first row-index value and the first value of slot
            // 0. The CUP-name request is indexed by that slot 0 value and the FICON port the cache
            // maps from the first index value. For example, index[0] 5 and slot 0 {1} give {5, 1}
            // and {1, port(5)}.
            int[] fcidIndex = new int[2];
            int[] ficonIndex = new int[2];
            int[] index = this._tableModel.getIndex(i);
            fcidIndex[0] = index[0];
            fcidIndex[1] = ((SnmpOID)row[0]).getValue()[0];
            ficonIndex[0] = ((SnmpOID)row[0]).getValue()[0];
            ficonIndex[1] = FiconPortByIfIndexCache.getInstance(this.getPeer()).getFiconPort(index[0]);
            vbl.add(new SnmpVarBind(new SnmpOID(FcIfNxPortAddressOid, fcidIndex), null));
            ficonVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortRunCfgName").getOid(), ficonIndex), null));
        }
        if (vbl.size() > 0) {
            // CUP names come from a plain GET and are written back by position, so response i
            // fills row i.
            SnmpPDU resp = SnmpFetch.get(this.getPeer(), ficonVbl);
            if (resp != null && resp.getVariables().size() > 0) {
                ficonVbl = resp.getVariables();
                for (int i = 0; i < ficonVbl.size(); ++i) {
                    Object[] row = (Object[])this._data.elementAt(i);
                    row[4] = ficonVbl.stringValue(i);
                }
            }
            // FCIDs use GETNEXT, so a reply may belong to a later instance or another object. It
            // is kept only when it lies under the fourth MIB node's OID and its first two index
            // values equal the row's.
            if ((resp = SnmpFetch.next(this.getPeer(), vbl)) != null && resp.getVariables().size() > 0) {
                vbl = resp.getVariables();
                for (int i = 0; i < vbl.size(); ++i) {
                    int[] oid = vbl.get(i).getOid().getValue();
                    if (!SnmpOID.startsWith(this._mibNodes[3].getOid(), oid)) continue;
                    Object[] row = (Object[])this._data.elementAt(i);
                    int[] index = this._tableModel.getIndex(i);
                    int[] returnIndex = new int[3];
                    // Takes the three index values that follow the node prefix in the returned
                    // OID.
                    System.arraycopy(oid, this._mibNodes[3].getOid().length, returnIndex, 0, 3);
                    if (returnIndex[0] != index[0] || returnIndex[1] != ((SnmpOID)row[0]).getValue()[0]) continue;
                    row[3] = new SnmpFcAddressId(vbl.byteValue(i));
                }
            }
        }
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        Array changedCells = new Array();
        Array changedRows = new Array();
        VarBindList vbl = new VarBindList();
        // preRow only skips a cell whose row matches the previous cell's row, so each row is
        // expanded once only when the cells arrive grouped by row.
        int preRow = -1;
        for (int i = 0; i < cells.size(); ++i) {
            Cell cell = (Cell)cells.elementAt(i);
            if (cell._row != preRow) {
                // Every MIB column from 1 on is re-read for the row, not only the edited cell, and
                // changedCells records which row and column each varbind belongs to.
                for (int j = 1; j < this._mibNodes.length; ++j) {
                    int[] index = model.getIndex(cell._row, j);
                    this.addVarfetchAllSetRows(vbl, index, cell._row, j);
                    changedCells.addElement(new Cell(cell._row, j));
                }
                preRow = cell._row;
                changedRows.addElement(new Integer(cell._row));
            }
        }
        SnmpPDU respPDU = null;
        if (vbl.size() > 0) {
            respPDU = this.sendFetchAllSetRowsPDU(vbl);
        }
        // With no varbinds or no response, the model is left as it was.
        if (respPDU == null) {
            return;
        }
        // Response varbinds are matched to changedCells by position; the double bound stops at the
        // shorter list.
        for (int i = 0; i < changedCells.size() && i < respPDU.getVariables().size(); ++i) {
            SnmpVarBind vb = respPDU.getVariables().get(i);
            Cell fetchCell = (Cell)changedCells.elementAt(i);
            Object fetchObject = model.toCellEditTable(this._mibNodes[fetchCell._col], respPDU, vb, this._vars[fetchCell._col - 1], null, fetchCell._row, fetchCell._col);
            Object[] row = (Object[])model.getData().elementAt(fetchCell._row);
            // MIB column j is stored in row slot j + 2 (column 3 goes to slot 5), while its
            // variable name is read from _vars at j - 1.
            row[fetchCell._col + 2] = fetchObject;
        }
        this.postProcessFetchAllSetRowsPDU(changedRows, respPDU);
    }

    /**
     * Refreshes the FCID and CUP name of the rows in changedRows with the same two requests as
     * postProcessing. Unlike postProcessing, it keeps the old CUP name when no reply arrives, and
     * it clears the FCID no-such-instance flag only for rows that get a matching FCID. An
     * SnmpException ends the refresh with no error shown.
     */
    protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu) {
        VarBindList vbl = new VarBindList();
        VarBindList ficonVbl = new VarBindList();
        for (int i = 0; i < changedRows.size(); ++i) {
            Object[] row = (Object[])this._data.elementAt((Integer)changedRows.elementAt(i));
            row[3] = new SnmpFcAddressId(new byte[0]);
            int[] fcidIndex = new int[2];
            int[] ficonIndex = new int[2];
            int[] index = this._tableModel.getIndex((Integer)changedRows.elementAt(i));
            fcidIndex[0] = index[0];
            fcidIndex[1] = ((SnmpOID)row[0]).getValue()[0];
            ficonIndex[0] = ((SnmpOID)row[0]).getValue()[0];
            ficonIndex[1] = FiconPortByIfIndexCache.getInstance(this.getPeer()).getFiconPort(index[0]);
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcIfNxPortAddress").getOid(), fcidIndex), null));
            ficonVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortRunCfgName").getOid(), ficonIndex), null));
        }
        if (vbl.size() > 0) {
            try {
                SnmpPDU resp = SnmpFetch.get(this.getPeer(), ficonVbl);
                if (resp != null && resp.getVariables().size() > 0) {
                    ficonVbl = resp.getVariables();
                    for (int i = 0; i < ficonVbl.size(); ++i) {
                        // Replies map to changedRows by position, so reply i fills the row listed
                        // at position i.
                        Object[] row = (Object[])this._data.elementAt((Integer)changedRows.elementAt(i));
                        row[4] = ficonVbl.stringValue(i);
                    }
                }
                if ((resp = SnmpFetch.next(this.getPeer(), vbl)) != null && resp.getVariables().size() > 0) {
                    vbl = resp.getVariables();
                    for (int i = 0; i < vbl.size(); ++i) {
                        int[] oid = vbl.get(i).getOid().getValue();
                        if (!SnmpOID.startsWith(this._mibNodes[3].getOid(), oid)) continue;
                        Object[] row = (Object[])this._data.elementAt((Integer)changedRows.elementAt(i));
                        int[] index = this._tableModel.getIndex((Integer)changedRows.elementAt(i));
                        int[] returnIndex = new int[3];
                        System.arraycopy(oid, this._mibNodes[3].getOid().length, returnIndex, 0, 3);
                        // Same acceptance rule as in postProcessing: the node prefix and the first
                        // two index values must match the row.
                        if (returnIndex[0] != index[0] || returnIndex[1] != ((SnmpOID)row[0]).getValue()[0]) continue;
                        row[3] = new SnmpFcAddressId(vbl.byteValue(i));
                        this._tableModel.setNoSuchInstance((Integer)changedRows.elementAt(i), 3, false);
                    }
                }
            }
            catch (SnmpException snmpException) {
            }
        }
    }

    /**
     * Returns false to block the edit when the user declines the warning about equal primary and
     * secondary ISLs, or when port validation throws; a null cell list passes.
     */
    protected boolean validateChanges(Array cells, SnmpTableModel model, String[] mibVars, String message, int offset) {
        if (cells == null) {
            return true;
        }
        ArrayList<Integer> upPorts = new ArrayList<Integer>();
        int preIndex = -1;
        int preRow = -1;
        Object primaryISL = null;
        Object secondaryISL = null;
        boolean isPrimarySecondarySame = false;
        for (int i = 0; i < cells.size(); ++i) {
            Cell cell = (Cell)cells.elementAt(i);
            int[] index = this._tableModel.getIndex(cell._row, cell._col);
            // Cells are grouped by the first index value. At each new group, the group just
            // finished is checked, and its row is kept in preRow so that unedited ISL values can
            // be read from it. On the first pass both values are null, so the check returns false.
            if (index[0] != preIndex) {
                upPorts.add(new Integer(index[0]));
                // Once any group has matched, later groups are not checked.
                if (!isPrimarySecondarySame) {
                    isPrimarySecondarySame = this.isPrimarySecondarySame(primaryISL, secondaryISL, preRow);
                }
                secondaryISL = null;
                primaryISL = null;
                preIndex = index[0];
                preRow = cell._row;
            }
            // Column 5 holds the primary ISL and column 6 the secondary; other edited columns only
            // mark group changes.
            if (cell._col == 5) {
                primaryISL = this.getValueAt(cell._row, cell._col);
                continue;
            }
            if (cell._col != 6) continue;
            secondaryISL = this.getValueAt(cell._row, cell._col);
        }
        // The last group is checked here, after the loop.
        if (!isPrimarySecondarySame) {
            isPrimarySecondarySame = this.isPrimarySecondarySame(primaryISL, secondaryISL, preRow);
        }
        if (isPrimarySecondarySame && !this.isIgnoreWarning("Primary/Secondary ISL cannot be the same.\nDo you want to continue ?")) {
            return false;
        }
        if (upPorts.size() > 0) {
            int i;
            int[] portSelections = new int[upPorts.size()];
            for (i = 0; i < upPorts.size(); ++i) {
                portSelections[i] = upPorts.get(i);
            }
            try {
                PhysicalElement[] sel = new PhysicalElement[portSelections.length];
                for (i = 0; i < sel.length; ++i) {
                    // A port not found in the view is replaced by a new Port whose index is set to
                    // the port number, so the validator gets an element for every entry.
                    sel[i] = DeviceManager.getInstance().getView().find(Port.class, portSelections[i]);
                    if (sel[i] != null) continue;
                    PhysicalElement e = (PhysicalElement)Port.class.getConstructor(null).newInstance(null);
                    e.setIndex(new int[]{portSelections[i]});
                    sel[i] = e;
                }
                InsertFICONPrefPath.validateFiconPPSelection(this._parent, this.getPeer(), sel, false);
            }
            catch (Exception ex) {
                // Any failure in lookup, construction or validation blocks the edit.
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the two ISL values, filling a side that was not edited from the current value at
     * preRow. For example, if the primary was edited to X and the secondary was untouched, column
     * 6 of preRow is read, and the result is true only if it also equals X. The result is false
     * when neither side was edited or the primary is null.
     */
    private boolean isPrimarySecondarySame(Object primaryISL, Object secondaryISL, int preRow) {
        if (primaryISL == null && secondaryISL == null) {
            return false;
        }
        if (primaryISL == null) {
            primaryISL = this.getValueAt(preRow, 5);
        }
        if (secondaryISL == null) {
            secondaryISL = this.getValueAt(preRow, 6);
        }
        return primaryISL != null && primaryISL.equals(secondaryISL);
    }

    protected void delete() throws SnmpException {
        int i;
        int[] selected = this._table.getSelectedRows();
        if (selected.length == 0) {
            return;
        }
        // Ports come from the second index value of each selected row, whereas validateChanges
        // uses the first.
        int[] portSelections = new int[selected.length];
        for (i = 0; i < portSelections.length; ++i) {
            portSelections[i] = this._tableModel.getIndex(selected[i])[1];
        }
        try {
            PhysicalElement[] sel = new PhysicalElement[portSelections.length];
            for (i = 0; i < sel.length; ++i) {
                sel[i] = DeviceManager.getInstance().getView().find(Port.class, portSelections[i]);
            }
            InsertFICONPrefPath.validateFiconPPSelection(this._parent, this.getPeer(), sel, false);
        }
        catch (Exception ex) {
            // A validation exception cancels the whole delete, and no row is removed.
            return;
        }
        super.delete();
    }

    static {
        MibNode mib = MibNode.get("fcIfNxPortAddress");
        FcIfNxPortAddressOid = mib.getOid();
    }
}
