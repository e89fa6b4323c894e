/*
 * Drives a FICON port table editor for one VSAN over SNMP, adding an installed-ports filter
 * checkbox, an ESCON display-style checkbox and, for the port attribute variant, two derived
 * columns. Before each fetch, preGet reads the VSAN interface membership bitmap and the VSAN key
 * counter. buildTable passes the membership to the port-address renderer. postProcessing then
 * fills each row's operational status and next FCID through ifIndex lookups. isKeyCounterValid
 * compares the saved counter with a fresh read, and AutoSave stays disabled from construction
 * until dispose.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.renderers.FiconPortIfIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class EditFiconPortAttrTable extends EditFormTable {

    /**
     * Column positions in each row array; FCID and IF_OPERSTATUS are filled by postProcessing, not
     * taken from the fetched values.
     */
    static final int PORT_ADDR = 0;
    static final int UNIT_TYPE = 6;
    static final int PORT_ID = 7;
    static final int FCID = 8;
    static final int STATUS = 9;
    static final int CLEAR = 10;
    static final int IF_OPERSTATUS = 12;

    /**
     * Positions of the two checkboxes in _formVars.
     */
    static final int SHOW_INSTALL = 0;
    static final int ESCON_STYLE = 1;

    /**
     * Static, so the checkbox choices carry over to every later instance of this dialog.
     */
    static boolean _ShowInstalled;
    protected static boolean _ShowESCONStyle;
    /**
     * Switched by setESCONStyle to "P" and "A" in ESCON style, or to "X" and an empty string
     * otherwise.
     */
    protected String _ProhibitChar = "X";
    protected String _AllowChar = "";

    /**
     * Stays -1 until getKeyCounter reads the counter, and returns to -1 when that read fails.
     */
    private int _keyCounter = -1;
    /**
     * Returned by getFormIndex as the instance index for the form variables, matching the 0 index
     * used when cficonShowPorts is set.
     */
    private int[] _zero = {0};
    boolean _isPortAttTable;
    SnmpString _members;

    static final int[] _vsanMembershipSummaryInterfaceOid = MibNode.get("vsanMembershipSummaryInterface").getOid();
    static final int[] _cficonVsanKeyCounterOid = MibNode.get("cficonVsanKeyCounter").getOid();

    public EditFiconPortAttrTable(String vars[], String formVars[]) {
        super(vars, formVars);
        // The port attribute variant is recognized only when there are more than seven vars and
        // vars[6] names cficonRunCfgPortId.
        _isPortAttTable = vars.length > 7 && vars[6].equals("cficonRunCfgPortId");
        if (DmSystem._AutoSave != null)
            DmSystem._AutoSave.enable(false);
    }

    public void dispose() {
        super.dispose();
        if (DmSystem._AutoSave != null)
            DmSystem._AutoSave.enable(true);
    }

    protected JComponent buildFormComponent(int index) {
        if (index == SHOW_INSTALL) {
            JCheckBox cb = new JCheckBox("Installed Ports Only");
            // doIt receives this command as '4' and writes the filter to the device.
            cb.setActionCommand("4");
            cb.addActionListener(this);
            return cb;
        } else if (index == ESCON_STYLE) {
            JCheckBox cb = new JCheckBox("ESCON Style", _ShowESCONStyle);
            // Applies the remembered static style to this instance's prohibit and allow strings,
            // so a new dialog matches the checkbox state.
            setESCONStyle(_ShowESCONStyle);
            cb.setActionCommand("5");
            cb.addActionListener(this);
            return cb;
        }
        return super.buildFormComponent(index);
    }

    protected void updateFormComponent(int index, SnmpVar v) {
        if (index == SHOW_INSTALL) {
            JCheckBox cb = (JCheckBox) _formVars[index];
            if (v.getType() == SnmpVar.INTEGER) {
                // A value of 2 means installed ports only, and any other integer clears the flag;
                // non-integer values leave both flag and checkbox unchanged.
                setInstalled(((SnmpInt) v).getValue() == 2);
                cb.setSelected(_ShowInstalled);
            }
        }
    }

    protected void setInstalled(boolean isInstalled) {
        _ShowInstalled = isInstalled;
    }

    protected void setESCONStyle(boolean isESCION) {
        _ShowESCONStyle = isESCION;
        _ProhibitChar = _ShowESCONStyle ? "P" : "X";
        _AllowChar = _ShowESCONStyle ? "A" : "";
    }

    protected void preGet() {
        getMembers();
        getKeyCounter();
    }

    void getKeyCounter() {
        // The reset comes first so that a failed read, whose exception is swallowed, leaves the
        // counter at -1.
        _keyCounter = -1;
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // The first table index component serves as the VSAN here, as it also does for the
        // membership and FCID lookups.
        pdu.addVar(new SnmpOID(_cficonVsanKeyCounterOid, getIndex()[0]));
        try {
            SnmpPDU resp = getPeer().send(pdu);
            _keyCounter = resp.getVariables().intValue(0);
        } catch (SnmpException ex) {
        }
    }

    boolean isKeyCounterValid() throws Exception {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(_cficonVsanKeyCounterOid, getIndex()[0]));
        SnmpPDU resp = getPeer().send(pdu);
        // On a mismatch the user is asked whether to continue, and false is returned only if they
        // decline; SNMP errors propagate to the caller.
        boolean valid = resp.getVariables().intValue(0) == _keyCounter;
        if (!valid && !isIgnoreWarning("FICON Configuration has changed since last Refresh.\n" +
                "Do you want to continue applying changes?"))
            return false;
        return true;
    }

    protected void buildTable() {
        super.buildTable();
        // Membership is refetched so the renderer receives the current bitmap.
        getMembers();
        _table.getColumnModel().getColumn(PORT_ADDR).setCellRenderer(new FiconPortIfIndexRenderer(getPeer(), _members));
        boolean isEditable[] = _tableModel.getEditable();
        // STATUS is read-only in the port attribute variant; clearing goes through the CLEAR
        // column instead.
        if (_isPortAttTable)
            isEditable[STATUS] = false;
        _tableModel.setEditable(isEditable);
    }

    protected Object[] buildRow(SnmpPDU pdu, int responseOid[], int rowNo) {
        Object row[] = super.buildRow(pdu, responseOid, rowNo);
        if (!_isPortAttTable)
            return row;
        // Adds one trailing null slot to each row in the port attribute variant.
        Object newRow[] = new Object[row.length + 1];
        System.arraycopy(row, 0, newRow, 0, row.length);
        return newRow;
    }

    protected int[] getFormIndex() {
        return _zero;
    }

    protected void postProcessing() throws SnmpException {
        if (!_isPortAttTable)
            return;
        VarBindList vbl = new VarBindList();
        VarBindList fcidVbl = new VarBindList();
        for (int i = 0; i < _data.size(); i++) {
            Object row[] = (Object[]) _data.elementAt(i);
            // A unit type starting with "-" is displayed as empty.
            if (((String) row[UNIT_TYPE]).startsWith("-"))
                row[UNIT_TYPE] = "";
            // Defaults: status 0 keeps the row's cells inactive and the FCID is empty, in case the
            // fetches below fail or return nothing.
            row[IF_OPERSTATUS] = new SnmpInt(0);
            row[FCID] = new SnmpFcAddressId(new byte[0]);

            // adding ifOperStatus VB
            int[] oid = ((SnmpOID) row[PORT_ADDR]).getValue();
            // The last OID component of the port address cell is the FICON port address, and the
            // cache maps it to ifIndexes, of which only the first is used.
            Array list = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconIfIndexByPortAddr(oid[oid.length - 1]);
            int ifIndex = (Integer) list.elementAt(0);
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ifOperStatus").getOid(), ifIndex), null));

            // adding next fcid on this port (if any) VB
            int[] fcidIndex = new int[2];
            fcidIndex[0] = ifIndex;
            fcidIndex[1] = getIndex()[0];
            // A GETNEXT on index (ifIndex, vsan) returns the first fcIfNxPortAddress entry after
            // that prefix, which may belong to another port or table.
            fcidVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcIfNxPortAddress").getOid(), fcidIndex), null));
        }
        if (vbl.size() > 0) {
            SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
            if (resp != null && resp.getVariables().size() > 0) {
                // fill out _data with ifOperStatus values
                vbl = resp.getVariables();
                // Responses are matched to rows by position, relying on the reply keeping request
                // order.
                for (int i = 0; i < vbl.size(); i++) {
                    Object row[] = (Object[]) _data.elementAt(i);
                    row[IF_OPERSTATUS] = new SnmpInt(vbl.intValue(i));
                }
            }
            resp = SnmpFetch.next(getPeer(), fcidVbl);
            if (resp != null && resp.getVariables().size() > 0) {
                // fill out _data with nextfcid values
                vbl = resp.getVariables();
                for (int i = 0; i < vbl.size(); i++) {
                    int oid[] = vbl.get(i).getOid().getValue();
                    // Skips results that have walked past the FCID column's table.
                    if (SnmpOID.startsWith(_mibNodes[FCID].getOid(), oid)) {
                        Object row[] = (Object[]) _data.elementAt(i);
                        int portNumOid[] = ((SnmpOID) row[PORT_ADDR]).getValue();
                        Array list = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconIfIndexByPortAddr(portNumOid[portNumOid.length - 1]);
                        int ifIndex = (Integer) list.elementAt(0);
                        int[] returnIndex = new int[3];
                        // Copies the three index components after the column prefix. For example,
                        // a request (X, 10) answered with (X, 10, 1) fills the FCID, while an
                        // answer (Y, 10, 1) leaves it empty.
                        System.arraycopy(oid, _mibNodes[FCID].getOid().length, returnIndex, 0, 3);
                        if (returnIndex[0] == ifIndex && returnIndex[1] == getIndex()[0])
                            row[FCID] = new SnmpFcAddressId(vbl.byteValue(i));
                    }
                }
            }
        }
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == '4') {
            boolean isInstalled = ((JCheckBox) _formVars[SHOW_INSTALL]).isSelected();
            // Value 2 means installed ports only and 1 means
            // all ports, matching updateFormComponent.
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            // Writes 2 for installed only or 1 for all ports at instance 0, then get() reloads the
            // table under the new filter.
            pdu.addVar(new SnmpOID(MibNode.get("cficonShowPorts").getOid(), 0), new SnmpInt(isInstalled ? 2 : 1));
            pdu.setIgnoreSetCount(true);
            sendPdu(pdu);
            setInstalled(isInstalled);
            get();
        } else if (ch == '5') {
            setESCONStyle(((JCheckBox) _formVars[ESCON_STYLE]).isSelected());
            // Style affects only rendering, so a repaint is enough and no refetch is made.
            _table.repaint();
        } else
            super.doIt(ch, e);
    }

    protected DmTableModel buildTableModel() {
        return new SnmpFiconPortAttrTableModel();
    }

    static class SnmpFiconPortAttrTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // Columns 0 through FCID are active only when ifOperStatus is 1; CLEAR is active only
            // when the STATUS enum value is 3.
            if (col >= 0 && col <= FCID) {
                Object operStatus = getValueAt(row, IF_OPERSTATUS);
                return operStatus != null && ((SnmpInt) operStatus).getValue() == 1; // up
            } else if (col == CLEAR) {
                Object status = getValueAt(row, STATUS);
                return status != null && ((MibEnum) status).getValue() == 3;
            } else
                return super.isCellActive(row, col);
        }

        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb,
                                      String var, SnmpOID index, int row, int col) {
            // STATUS cells start as false in the edit table, whatever value was fetched.
            if (col == STATUS)
                return Boolean.FALSE;
            return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
        }

        protected SnmpVar getChangedCell(int row, int col)
                throws Exception {
            // Any changed CLEAR cell is written to the device as integer 2.
            if (col == CLEAR)
                return new SnmpInt(2);
            return super.getChangedCell(row, col);
        }
    }

    void getMembers() {
        try {
            // Starts from an empty 144-byte bitmap; each member interface sets one bit addressed
            // by card and port.
            _members = new SnmpIntList(new byte[144], Discover.getRoot());
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(_vsanMembershipSummaryInterfaceOid, getIndex()[0])));
            // Each returned varbind's last OID component is taken as a member ifIndex.
            SnmpPDU resp = SnmpFetch.getBulk(Discover.getPeer(), vbl, 0);
            vbl = resp.getVariables();
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = vbl.get(i);
                int[] oid = vb.getOid().getValue();
                int ifIndex = oid[oid.length - 1];

                int card = Discover.getRoot().ifIndex2Card(ifIndex);
                int port = Discover.getRoot().ifIndex2Port(ifIndex);
                VsanUtil.setBit(_members.getValue(), card, port);
            }
        } catch (SnmpException ex) {
        }
    }
}
