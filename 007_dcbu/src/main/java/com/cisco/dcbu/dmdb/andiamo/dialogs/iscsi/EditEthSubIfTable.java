/*
 * Shows a table of rows under one parent interface index and adds an IP address column (column 7)
 * and an "IP Address(es)..." button to the inherited SNMP table editing. After the base get,
 * postProcessing fills the auth method and profile name columns with a second SNMP get, and
 * updateTable fills column 7 through EditEthForm.getIpAddress before the base class redraws. On
 * apply, sendPdu takes the IP address varbinds out of the base PDU and rebuilds them through
 * SharedUtil into a separate set PDU, which is sent after the rest. Both isEnd overloads keep a
 * walk within the parent index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;

/**
 * EditEthSubIfTable
 */
public class EditEthSubIfTable extends EditTable {

    static final int IPADDRESS = 6;
    /**
     * Rebuilt on every sendPdu call; it collects the address set varbinds so they go to the peer
     * on their own, after the main PDU.
     */
    SnmpPDU _ipAddressPDU;

    /**
     * Column OIDs resolved once from the MIB; each request appends the last component of a row's
     * OID as the instance.
     */
    protected static final int[] _iscsiGigEIfAuthMethodOid =
        MibNode.get("iscsiGigEIfAuthMethod").getOid();
    protected static final int[] _iscsiGigEIfIsnsServerProfileNameOid =
        MibNode.get("iscsiGigEIfIsnsServerProfileName").getOid();

    protected static final MibEnum[] _iscsiGigEIfAuthMethodEnums =
        MibNode.get("iscsiGigEIfAuthMethod").getEnums();

    /**
     * Plus one because element 0 of each row holds the row's SnmpOID, as postProcessing reads it.
     * A getVarIndex result of -1 gives 0, which postProcessing treats as the column being absent.
     */
    protected int _ifTypePos = getVarIndex("ifType") + 1;
    protected int _authMethodPos = getVarIndex("iscsiGigEIfAuthMethod") + 1;
    protected int _profileNamePos = getVarIndex("iscsiGigEIfIsnsServerProfileName") + 1;

    /**
     * EditEthSubIfTable
     * @param vars
     */
    public EditEthSubIfTable(final String[] vars) {

        super(vars);
    }

    /**
     * getButtons
     * @return Array
     */
    protected Array getButtons() {

        final Array btns = super.getButtons();
        // Inserted at index 0, so the IP button comes first and the inherited buttons shift right;
        // buildButtons uses the same index to find it.
        btns.insertElementAt("IP Address(es)...", IPADDRESS_BUTTON);
        return btns;
    }

    // Button indeces
    protected static final int IPADDRESS_BUTTON = 0;

    /**
     * buildButtons
     */
    protected void buildButtons() {

        super.buildButtons();
        // The "x" command ties this button to the 'x' branch of doIt and to the enableButton('x',
        // ...) calls in valueChanged and updateTable.
        _buttons[IPADDRESS_BUTTON].setActionCommand("x");
    }

    /**
     * valueChanged
     * @param e
     */
    public void valueChanged(final ListSelectionEvent e) {

        super.valueChanged(e);
        // Enabled only while at least one row is selected, so doIt can read selectedRows[0]
        // safely; updateTable switches it off again after each reload.
        enableButton('x', _table.getSelectedRowCount() > 0);
    }

    /**
     * buildTable
     */
    protected void buildTable() {

        super.buildTable();

        // IPAddress cell editable
        final boolean[] isEditable = _tableModel.getEditable();
        // Column 7 holds the IP address text; together with isEditable below, this lets the user
        // type an address into it.
        isEditable[7] = true;
        _tableModel.setEditable(isEditable);
    }

    /**
     * isEditable
     * @param mibNode
     * @return boolean
     */
    protected boolean isEditable(final MibNode mibNode) {

        // The address node is made editable by its OID, whatever the base rule says for it.
        if (SnmpOID.equals(mibNode.getOid(), EditEthForm._ipAddressOid)) {
            return true;
        }
        return super.isEditable(mibNode);
    }

    /**
     * get
     */
    protected void get() {

        super.get();
        _needsRefresh = true;
    }

    protected boolean isEnd(final int[] req, final SnmpVarBind vb) {

        // A varbind error code of 21 ends the walk at once.
        if (vb.getError() == 21) {
            return true;
        }
        final int[] oid = vb.getOid().getValue();
        // in scope of instance?
        final int ifIndex = oid[oid.length-1];
        // Clears the low 12 bits of the last OID component and compares the rest with the panel's
        // first index. For example, 0x1234567 becomes 0x1234000, so the walk continues only while
        // that equals getIndex()[0].
        return (ifIndex & ~0xFFF) != getIndex()[0];
    }

    protected boolean isEnd(final int[] req, final SnmpVarBind vb, final int[] index) {

        if (vb.getError() == 21) {
            return true;
        }
        final int[] oid = vb.getOid().getValue();
        // in scope of instance?
        final int ifIndex = oid[oid.length-1];
        // Same rule as the overload above, but checked against the index the caller passes in
        // rather than getIndex().
        return (ifIndex & ~0xFFF) != index[0];
    }

    /**
     * postProcessing
     * @throws SnmpException
     */
    protected void postProcessing() throws SnmpException {

        // With no auth method column nothing is fetched; the profile name is only ever requested
        // along with it.
        if (_authMethodPos == 0) {
            return;
        }

        // get iscsiGigEIfAuthMethod and
        // iscsiGigEIfIsnsServerProfileName
        VarBindList vbl = new VarBindList();
        // numVar is the number of varbinds per row. The response is read in steps of numVar, so
        // the request must list auth method, then profile name, for each row in _data order. For
        // example, 3 rows with both columns give 6 varbinds, and response entry 4 belongs to row
        // 4/2 = 2.
        final int numVar = _profileNamePos != 0 ? 2 : 1;
        for (int i=0; i<_data.size(); i++) {
            final Object[] row = (Object[])_data.elementAt(i);
            final int[] oid = ((SnmpOID)row[0]).getValue();
            // Defaults are set before the request, so a row keeps empty Bits and an empty name if
            // the get returns nothing.
            row[_authMethodPos] =
                new Bits(_iscsiGigEIfAuthMethodEnums, new byte[0]);
            vbl.add(new SnmpVarBind(new SnmpOID(_iscsiGigEIfAuthMethodOid,
                                                oid[oid.length-1])));
            if (_profileNamePos != 0) {
                row[_profileNamePos] = "";
                vbl.add(new SnmpVarBind(
                            new SnmpOID(_iscsiGigEIfIsnsServerProfileNameOid,
                                        oid[oid.length-1])));
            }
        }

        // An empty _data means there is nothing to request.
        if (vbl.size() == 0) {
            return;
        }

        final SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);

        // A null or empty response leaves the defaults set above in place.
        if (resp == null || resp.getVariables().size() == 0) {
            return;
        }

        vbl = resp.getVariables();
        for (int i=0; i<vbl.size(); i+=numVar) {
            final Object[] row = (Object[])_data.elementAt(i/numVar);

            // type 5: no such instance
            if (vbl.getVb(i).getVar().getType() == SnmpVar.NULL) {
                 _tableModel.setNoSuchInstance(i/numVar, _authMethodPos, true);
                 if (_profileNamePos != 0) {
                     _tableModel.setNoSuchInstance(i/numVar, _profileNamePos,
                                                   true);
                 }
            } else {
                _tableModel.setNoSuchInstance(i/numVar, _authMethodPos, false);
                if (_profileNamePos != 0) {
                    _tableModel.setNoSuchInstance(i/numVar, _profileNamePos,
                                                  false);
                }
                final SnmpVar var = vbl.getVb(i).getVar();
                // The returned octet string is wrapped in Bits labelled with the MIB's enum values
                // for the auth method.
                row[_authMethodPos] =
                    new Bits(_iscsiGigEIfAuthMethodEnums,
                             ((SnmpString)vbl.getVb(i).getVar()).getValue());
                if (_profileNamePos != 0) {
                    // The profile name is stored as the raw SnmpVar from the varbind that follows
                    // the auth method.
                    row[_profileNamePos] = vbl.get(i+1).getVar();
                }
            }
        }
    }

    /**
     * updateTable
     */
    protected void updateTable() {

        if (_data.size() > 0) {
            // Gathers every row's index so that all addresses are fetched in one call, using
            // column 7's OID.
            final int[][] ipAddressIdx = new int[_data.size()][];
            for (int i=0; i<_data.size(); i++) {
                ipAddressIdx[i] = _tableModel.getIndex(i);
            }

            try {
                final String[] ipAddress = EditEthForm.getIpAddress(getPeer(),
                                                                    ipAddressIdx,
                                                                    _mibNodes[7].getOid());
                for (int i=0; i<_data.size(); i++) {
                    // If fewer addresses come back than there are rows, the rest keep their
                    // earlier value and no-such-instance flag.
                    if (i == ipAddress.length) {
                        break;
                    }
                    final Object[] row = (Object[])_data.elementAt(i);
                    row[7] = ipAddress[i];
                    _tableModel.setNoSuchInstance(i, 7, false);
                }
            } catch (SnmpException ex) {
                // An SNMP failure is shown in a message box, and the base updateTable still runs.
                Util.errorMessage(getParent(), ex.getMessage());
            }
        }

        super.updateTable();

        // Switched off after every refresh; a new row selection turns it back on through
        // valueChanged.
        enableButton('x', false);
    }

    /**
     * sendPdu
     * @param pdu
     * @throws SnmpException
     */
    protected void sendPdu(final SnmpPDU pdu) throws SnmpException {

        Array changedCells = null;

        // set request PDU
        _ipAddressPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                          new VarBindList());

        // changedCells is read with the same index i as the PDU varbinds, so the loop relies on
        // both lists being in the same order.
        changedCells = _tableModel.getChanged();

        // Walks backwards so that removing varbind i does not shift the positions of the varbinds
        // still to be visited.
        for (int i = pdu.getVariables().size()-1; i >= 0; i--) {

            final SnmpVarBind vb = (SnmpVarBind)pdu.getVariables().get(i);
            final SnmpOID oid = vb.getOid();

            if (oid.startsWith(EditEthForm._ipAddressOid)) {

                pdu.getVariables().remove(i);

                final int index = oid.getValue()[oid.getValue().length - 1];
                String newIpAddress = ((SnmpString)vb.getVar()).toString();
                // An empty address is passed to SharedUtil as "n/a".
                if (newIpAddress.equals("")) {
                    newIpAddress = "n/a";
                }

                final Cell cell = (Cell)changedCells.elementAt(i);

                final Object[] values = (Object[])_data.elementAt(cell._row);
                // Past the header columns, each row holds an array of its earlier values; element
                // 7 of that array is the address before the edit.
                final Object[] changed = (Object[])values[_tableModel.
                                                          getHeaders().
                                                          length];
                final String oldIpAddress = (String)changed[7];

                // SharedUtil receives both PDUs with the instance and the new and old addresses,
                // and fills _ipAddressPDU from them.
                SharedUtil.getSetIpAddressPDU(pdu,
                                             _ipAddressPDU,
                                             index,
                                             newIpAddress,
                                             oldIpAddress);
            }
        }

        // The base send runs only if other changes remain; the address PDU then goes out through
        // the peer on its own.
        if (pdu.getVariables().size() > 0) {
            super.sendPdu(pdu);
        }

        if (_ipAddressPDU.getVariables().size() > 0) {
            getPeer().set(_ipAddressPDU);
        }
    }

    /**
     * doIt
     * @param ch
     * @param e
     * @throws Exception
     */
    protected void doIt(final char ch, final ActionEvent e) throws Exception {

        if (ch == 'x') {

            DMDialog dlg = null;
            String interfaceInfo = "";
            final int[] selectedRows = _table.getSelectedRows();

            // With several rows selected, the dialog gets each row's OID and the title gets no
            // interface name. With one row, the title includes the name of its first OID
            // component.
            if (selectedRows.length > 1) {
                final int[][] gigEIndex = new int[selectedRows.length][0];
                for (int i=0; i<selectedRows.length; i++) {
                    gigEIndex[i] =
                        ((SnmpOID)_tableModel.
                         getValueAt(selectedRows[i], 0)).getValue();
                }
                dlg =
                    DialogListener.getInstance().dialogAction("IP_Address",
                                                              gigEIndex);
            } else {
                final int[] gigEIndex =
                    ((SnmpOID)_tableModel.
                     getValueAt(selectedRows[0], 0)).getValue();
                dlg = DialogListener.getInstance().dialogAction("IP_Address",
                                                                gigEIndex);
                interfaceInfo =
                    Discover.getRoot().ifIndexToName(gigEIndex[0]);
            }

            if (dlg != null) {
                // An insert dialog still open on the reused dialog's first panel is disposed
                // before the dialog is shown again; the panel is cast to EditTable for this.
                DMPanel p = dlg.getPanel(0);
                if (p != null) {
                    final InsertDialog insertD =
                        ((EditTable)p).getInsertDialog();
                    if (insertD != null) {
                        insertD.dispose();
                    }
                }
                dlg.setParentTable(this);
                dlg.setTitle(Discover.getDeviceName() + " - IPAddress  " + interfaceInfo);
                // Places the dialog relative to the button that raised the event.
                dlg.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
                                                            (JComponent)e.getSource(),
                                                            dlg.getSize()));
            }

        } else {
            super.doIt(ch, e);
        }
    }

    /**
     * buildTableModel
     * @return DmTableModel
     */
    protected DmTableModel buildTableModel() {

        return new SnmpEthTableModel();
    }

    /**
     * SnmpEthTableModel
     */
    class SnmpEthTableModel extends DmTableModel {

        /**
         * getChangedCell
         * @param row
         * @param col
         * @param mibNodes
         * @return SnmpVar
         * @throws Exception
         */
        protected SnmpVar getChangedCell(final int row,
                                         final int col,
                                         final MibNode[] mibNodes) throws Exception {

            // An edited address in column 7 is held as a String and sent as an SnmpString; any
            // other value falls through to the base conversion.
            if (col == 7) {
                final Object o = getValueAt(row, col);
                if (o instanceof String) {
                    return new SnmpString((String)o);
                }
            }

            return super.getChangedCell(row, col, mibNodes);
        }
    }
}
