/*
 * Adds a FICON address column to the FCIP interface editing table and keeps that column in step
 * with the peer's FiconPortByIfIndexCache. The column sits just past the SNMP variable columns and
 * is removed from the table when the cache reports FICON disabled. After a read (postProcessing)
 * or a set (fetchAllSetRows), each affected row's FICON cell is filled from the cache using the
 * row's first index value. sendPdu rewrites FICON varbinds so they are indexed by FICON port with
 * the ifIndex as value, sends the PDU and then writes the new pairs back into the cache. The inner
 * model adds a port VSAN range check and a rule for when that column is editable.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.FiconLogicalCellEditor;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

/**
 * Overrides EditFcipIfTable to provide the functionalities of adding, editing
 * the FICON Address of a FCIP interface
 * 
 */
public class EditFcipIfFiconTable extends EditFcipIfTable {
    /**
     * Model column positions read by fcipFiconTableModel: the port VSAN value and the operational
     * mode it depends on.
     */
    static final int PORTVSAN = 2;
    static final int OPER = 3;

    /**
     * Set to vars.length, so the FICON column is the first slot after the SNMP variable columns;
     * with 5 vars it is column 5.
     */
    int FICONPORT;
    boolean _isFiconEnabled;

    public EditFcipIfFiconTable(String vars[]) {
        super(vars);
        FICONPORT = vars.length;
    }

    /**
     * Also sets _isGigEFcip, which makes the parent's getIndex use the normal index instead of its
     * fixed one.
     */
    public EditFcipIfFiconTable(String vars[], boolean isGigEFcip ) {
        super(vars);
        _isGigEFcip = isGigEFcip;
        FICONPORT = vars.length;
    }

    protected void buildTable() {
        // Read before super.buildTable so the removal below and the later build() both see the
        // current FICON state; build() relies on this having run first.
        _isFiconEnabled
                = FiconPortByIfIndexCache.getInstance(getPeer())
                .getIsFiconEnabled();

        super.buildTable();

        if (!_isFiconEnabled) {
            // Only the displayed column goes; data rows still carry the FICONPORT slot, which the
            // fill methods below keep writing.
            _table.removeColumn(_table.getColumnModel().getColumn(FICONPORT));
        }
    }

    protected void build() {
        super.build();

        if (_isFiconEnabled) {
            // Before release "3.0(0)" the column header shows the logical port range; from then on
            // a FiconLogicalCellEditor edits the cell.
            if (Discover.isSysVersionlessThan("3.0(0)")) {
                String portAndRange = "(" + DmSystem.getFiconPortLogicRange() + ")";
                _table.setMultiLineColumn(FICONPORT,
                        new String[]{"FICON Address", portAndRange});
            } else {
                _table.getColumnModel().getColumn(FICONPORT).setCellEditor(
                        new FiconLogicalCellEditor(getPeer()));

            }


        }

        // Replaces whatever renderer super.build installed on the port column.
        _table.getColumnModel().getColumn(0).setCellRenderer(
                new PortIndexRenderer(getPeer()));

    }

    /**
     * Do post-processing if needed
     */
    protected void postProcessing()
            throws SnmpException {
        // String comparison: an interim version such as "1.2" sorts before "1.3", so no FICON
        // values are filled.
        if (Discover.getSysVersionInterim().compareTo("1.3") < 0) {
            return;
        }

        for (int i = 0; i < _data.size(); i++) {
            Object row[] = (Object[]) _data.elementAt(i);

            int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).
                    getFiconPort(_tableModel.getIndex(i)[0]);

            row[FICONPORT] = new SnmpFiconPort(ficonPort);
            // Marks the cell as present, so the cached value is shown rather than treated as a
            // missing instance.
            _tableModel.setNoSuchInstance(i, FICONPORT, false);
        }
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model)
            throws SnmpException {
        super.fetchAllSetRows(cells, model);
        Array changedRows = new Array();

        if (cells == null || cells.size() == 0) { // this is a creation mode
            return;
        }

        if (Discover.getSysVersionInterim().compareTo("1.3") < 0) {
            return;
        }

        // Keeps one entry each time the row number changes, so changed cells from rows 0, 0, 2
        // give refetches for rows 0 and 2; this assumes cells of one row are adjacent.
        int preRow = -1;
        // make a changedRow list 
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell) cells.elementAt(i);
            if (cell._row != preRow) {
                changedRows.addElement(new Cell(cell._row, FICONPORT));
                preRow = cell._row;
            }
        }

        for (int i = 0; i < changedRows.size(); i++) {
            Cell fetchCell = (Cell) changedRows.elementAt(i);
            int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer())
                    .getFiconPort(_tableModel.getIndex(fetchCell._row)[0]);

            // Writes into the passed model's data rather than _data, then clears that cell's
            // missing-instance flag.
            Object row[] = (Object[]) model.getData().elementAt(fetchCell._row);
            row[FICONPORT] = new SnmpFiconPort(ficonPort);
            _tableModel.setNoSuchInstance(fetchCell._row, FICONPORT, false);
        }
    }

    /**
     * Overrides the sendPdu so that it handles the FICON port differently from
     * the EditTable.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        Array ficonPortList = new Array();

        VarBindList vbl = pdu.getVariables();
        Array changedCells = _tableModel.getChanged();

        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = vbl.get(i);
            SnmpOID oid = vb.getOid();

            // FICON varbinds are recognised by OID prefix; the ifIndex is taken from the OID's
            // last component.
            if (oid.startsWith(FiconPortByIfIndexCache._cficonPortIfIndexOid)) {
                int ficonPort = ((SnmpInt) vb.getVar()).getValue();
                int ifIndex = oid.getValue()[oid.getValue().length - 1];

                // remove the varbind since we're going to handle this 
                vbl.remove(i);

                if (ficonPort == -1) { // means the user changed the value from X to -- 
                    // Indexes changedCells with the varbind position i, so it depends on changed
                    // cells and varbinds being in the same order.
                    Cell cell = (Cell) changedCells.elementAt(i);
                    Object values[] = (Object[]) _data.elementAt(cell._row);
                    // The slot after the header columns holds an array whose FICONPORT entry gives
                    // the port to unbind.
                    Object[] changed = (Object[]) values[_tableModel.getHeaders().length];
                    SnmpFiconPort oldFiconPort = (SnmpFiconPort) changed[FICONPORT];

                    // unbind the old FICON port from the interface
                    vbl.add(i, new SnmpVarBind(new SnmpOID(
                            FiconPortByIfIndexCache._cficonPortIfIndexOid,
                            oldFiconPort.getValue()),
                            new SnmpInt(0)));
                }else {
                    // Turns the mapping around: the OID is indexed by the chosen FICON port and
                    // the value is the interface's ifIndex.
                    vbl.add(i, new SnmpVarBind(new SnmpOID(
                            FiconPortByIfIndexCache._cficonPortIfIndexOid, ficonPort),
                            new SnmpInt(ifIndex) ));
                }

                // create an list of ficonPort & ifIndex pair
                // that we'll use to update the cache
                ficonPortList.addElement(new ficonPortIfIndex(ficonPort, ifIndex));
            }
        }

        // now, sends the PDU
        getPeer().set(pdu);

        if (ficonPortList.size() > 0) {
            // update the cache !
            for (int i = 0; i < ficonPortList.size(); i++) {
                FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(
                    ((ficonPortIfIndex) ficonPortList.elementAt(i)).getIfIndex(),
                    ((ficonPortIfIndex) ficonPortList.elementAt(i)).getFiconPort());
            }
        }
    }

    protected DmTableModel buildTableModel() {
        return new fcipFiconTableModel();
    }

    class fcipFiconTableModel extends DmTableModel {

        /**
         * FICON cells already hold an SnmpVar (SnmpFiconPort), so the cell value is returned
         * unchanged.
         */
        protected SnmpVar getChangedCell(int row, int col)
                throws Exception {
            if (col == FICONPORT) {
                return (SnmpVar) getValueAt(row, col);
            }
            return super.getChangedCell(row, col);
        }

        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col)
                throws Exception {

            // port VSAN must be in between 1..4094
            if (col == PORTVSAN) {
                int value = ((SnmpInt) v).getValue();
                if (value < 1 || value > 4094) {
                    // For example, 0 or 4095 is rejected with a message that names the range.
                    throw new Exception(name + " should be in range " + 1 + ".." + 4094);
                }
                return v;
            }

            return super.checkCell(v, mibNode, name, row, col);
        }

        public boolean isCellActive(int row, int col) {
            if (col == PORTVSAN) {
                Object o = getValueAt(row, OPER);
                // Editable unless the operational mode text is "TE"; a null mode leaves it
                // editable.
                return (o == null || !o.toString().equals("TE"));
            }

            return super.isCellActive(row, col);
        }
    }

    /**
     * Pairs a FICON port with an ifIndex, so the cache can be updated after the set succeeds.
     */
    static class ficonPortIfIndex {
        int _ficonPort;
        int _ifIndex;

        public ficonPortIfIndex(int ficonPort, int ifIndex) {
            _ficonPort = ficonPort;
            _ifIndex = ifIndex;
        }

        public int getFiconPort() {
            return _ficonPort;
        }

        public int getIfIndex() {
            return _ifIndex;
        }
    }


}
