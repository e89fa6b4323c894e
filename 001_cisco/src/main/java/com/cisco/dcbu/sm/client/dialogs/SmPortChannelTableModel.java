/*
 * Shows one row per port channel, then fills each row's interface status columns with a separate
 * SNMP fetch. During any table fetch, addElement records each row's ifIndex per peer.
 * getPCIfStatus then sends one GET per peer asking for four interface variables per ifIndex and
 * blocks until callback has handled every reply. processIfMibData writes those values into the
 * stored rows. On apply, a member-list edit also sets ifAdminStatus to 1 for each member in the
 * same request, asks the user to confirm, and refreshes the view once the changes are applied.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class SmPortChannelTableModel extends SmTableModel implements ActionListener {
    /**
     * Set by processChangedCell when a member-list cell is changed; buildSendPdus reads it to show
     * the warning and applyChangesAction reads it to refresh. It is reset at the start of each
     * buildSendPdus and again on cancel.
     */
    boolean _bPortListChanged = false;

    static final int[] _portChannelMemberListOid = MibNode.get("portChannelMemberList").getOid();

    /**
     * Number of varbinds requested per ifIndex in getPCIfStatus; processIfMibData steps through
     * the reply in strides of this size, so the two must stay in step.
     */
    static final int NUM_IF_MIB = 4;

    static final int[] _fcIfOperModeOid       = MibNode.get("fcIfOperMode").getOid();
    static final int[] _adminStatusOid        = MibNode.get("ifAdminStatus").getOid();
    static final int[] _ifOperStatusOid       = MibNode.get("ifOperStatus").getOid();
    static final int[] _fcIfOperStatusCauseOid= MibNode.get("fcIfOperStatusCause").getOid();

    //  <Key: peer, Data: HashMap <Key: ifIndex, Value: row in _responseData>>
    HashMap _peer2RowIndices2Data;
    /**
     * IFINDEX_MIB and MEMLIST_MIB index into a fetched VarBindList; the last four are added to
     * _offset when addressing row arrays and _mibNodes, but index _vars directly.
     */
    static final int IFINDEX_MIB      = 0;
    static final int MEMLIST_MIB      = 2;
    static final int FC_MODE_OPER_MIB = 8;
    static final int IF_ADMINSTATUSE_MIB     = 9;
    static final int IF_OPERSTATUS_MIB = 10;
    static final int IF_STATUSCAUSE_MIB = 11;

    /**
     * Icon path, label and action command for the toolbar button inserted by the constructor.
     */
    public static final String[] Wizard_BUTTON = new String[] {"icons/prtchnnl_toolbar.gif", "FC-Channel Wizard...", "createPortChannel"};

    public SmPortChannelTableModel() {
        super();
        DataView dv = BrowserFrame.getDataView();
        // This model is registered as the button's listener, so clicks arrive at actionPerformed,
        // which passes them to UIControls.
        dv.insertButton(3, new String[][] { Wizard_BUTTON }, new ActionListener[] { this });
        dv.setButtonNewToolTip(3, "Create Ether-Channel...");

        // Switch selection independent
        BrowserFrame.getInstance().getDataView()._table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _peer2RowIndices2Data = new HashMap();
    }

    /**
     * A SAN or fabric selection falls back to the base full fetch; otherwise each filter's
     * ifIndexes are converted to port channel indices, grouped per peer, and fetched through the
     * SmFilter[] overload. Null is returned when there are no filters or no filter carries
     * indices.
     */
    public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar) throws SnmpException {
        // full fabric refresh on San or Fabric selection
        if (mgmtDomain.isSan() || mgmtDomain.isFabric())
            return super.getTableVars(mgmtDomain);

        SmFilter []  filters = mgmtDomain.getFilters((short) 5136);

        HashMap peers2PCIfs = new HashMap();
        if (filters.length == 0)
            return null;

        for (int i = 0; i < filters.length; i++) {
            // Filters without indices add nothing; if every filter is like this, the map stays
            // empty and the check below returns null.
            if (filters[i].getIndicesCount() == 0) {
                continue;
            }
            SnmpPeer peer = filters[i].getSnmpPeer();
            ArrayList ifList = (ArrayList) peers2PCIfs.get(peer);
            if (ifList == null) {
                ifList = new ArrayList();
                peers2PCIfs.put(peer, ifList);
            }
            int[][] queryIndices = getTableVarsIndices(filters[i]);
            for (int j = 0; j < queryIndices.length; j++) {
                // map the ifIndex to the port channel id
                int pcId = IfIndexUtil.ifIndex2PortChannel(queryIndices[j][0]) + 1;
                ifList.add(new int[] {pcId});
            }
        }

        if (peers2PCIfs.size() == 0)
            return null;
        // One SmFilter per peer, built in the key set's iteration order, each carrying all port
        // channel indices gathered for that peer.
        SmFilter [] invoker = new SmFilter[peers2PCIfs.size()];
        SnmpPeer [] peers = ((SnmpPeer [])peers2PCIfs.keySet().toArray(new SnmpPeer[peers2PCIfs.size()]));
        for (int i = 0; i < invoker.length; i++) {
            ArrayList indexList = (ArrayList) peers2PCIfs.get(peers[i]);
            invoker[i] = new SmFilter(peers[i], (int [][]) indexList.toArray(new int[indexList.size()][]));
        }

        // Going through the overridden overload clears and refills the ifIndex map and then
        // fetches interface status.
        return getTableVars(invoker);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#applyChangesAction()
     */
    public boolean applyChangesAction() throws Exception {

        // The base apply runs first, so a refresh happens only after the member change has been
        // sent.
        boolean bChangesApplied = super.applyChangesAction();

        // refresh when the member list was changed
        if (_bPortListChanged)
            BrowserFrame.getDataView().refresh();

        return bChangesApplied;
    }

    protected HashMap buildSendPdus() throws Exception {
        // Clears any earlier result so that the warning below reflects only the cells handled
        // while building these PDUs.
        _bPortListChanged = false;
        HashMap pdus = super.buildSendPdus();
        if (_bPortListChanged) { // now trying converting all ISLs to PC simultaneously
            Object [] options = {"Continue", "Cancel"};
            int n = JOptionPane.showOptionDialog(BrowserFrame.getInstance(),
                                                    "<html>You've changed membership list. You'll need to do the same operation on the peer switch.\t<br>" +
                                                    "Converting all the ISLs simultaneously to Port channels coud be disruptive </html>",
                                                    "DCNM-SAN", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                                                    null, options, options[0]);
            // Index 1 is Cancel. Closing the dialog returns -1, which also cancels.
            if (n != 0) {
                _bPortListChanged = false;
                // A null map tells the caller to cancel. The flag is cleared so that
                // applyChangesAction does not refresh.
                return null; // indicates cancel
            }
        }
        return pdus;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#processChangedCell(com.cisco.dcbu.lib.ui.table.Cell, com.cisco.dcbu.lib.snmp.SnmpPDU, com.cisco.dcbu.lib.snmp.SnmpOID, int[])
     */
    protected SnmpVar processChangedCell(Cell c, SnmpPDU pdu, SnmpOID changedCellOid, int [] index) throws Exception {

        SnmpVar changedVar = super.processChangedCell(c, pdu, changedCellOid, index);
        // if a change in pc member list -> enable the members as well
        if (changedCellOid.startsWith(_portChannelMemberListOid)) {
            _bPortListChanged = true; // indicate refresh is needed

            // Each member ifIndex gets an ifAdminStatus value of 1 in this same PDU. For example,
            // a list of three members adds three extra varbinds.
            int[] memberList = SnmpIntList.valueOf(((SnmpIntList)changedVar).getValue());
            for (int i = 0; i < memberList.length; i++) {
                pdu.addVar(new SnmpOID(_adminStatusOid, memberList[i]),  new SnmpInt(1));
            }
        }

        return changedVar;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#getCellDisplayString(com.cisco.dcbu.lib.snmp.SnmpPeer, com.cisco.dcbu.lib.snmp.MibNode, com.cisco.dcbu.lib.snmp.VarBindList, com.cisco.dcbu.lib.snmp.SnmpVarBind, java.lang.String, int, int, com.cisco.dcbu.lib.snmp.SnmpOID, int)
     */
    public Object getCellDisplayString(com.cisco.dcbu.lib.snmp.SnmpPeer node, com.cisco.dcbu.lib.snmp.MibNode mibNode, com.cisco.dcbu.lib.snmp.VarBindList vbl,
            com.cisco.dcbu.lib.snmp.SnmpVarBind vb, String var, int row, int col, com.cisco.dcbu.lib.snmp.SnmpOID index, int indexOfVbl) {
        // Only member oper-status cells get custom text; a NULL status value uses the default
        // formatting.
        if (var.startsWith("portChannelMemberOperStatus")) {
            SnmpVar memberStatus = vb.getVar();
            if (memberStatus.getType() == SnmpVar.NULL)
                return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
            // The member list sits at MEMLIST_MIB shifted by indexOfVbl in the same binding list,
            // which lets the formatter pair each status with its member interface.
            SnmpVar memberList = vbl.getVb(MEMLIST_MIB+indexOfVbl).getVar();
            // The switch is found by the peer's address and passed as the IfIndexIf used to format
            // the members.
            IfIndexIf ifIndexIf = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            return MibVariableFormat.portChannelMemberOperStatus( memberList, memberStatus, ifIndexIf);
        }
        return super.getCellDisplayString( node,  mibNode,  vbl,  vb,  var,  row,  col,  index,  indexOfVbl);
    }

    public void actionPerformed(ActionEvent e) {
        UIControls.getInstance().actionPerformed(e);
    }

    // override to change message
    protected String getInsertTitleDetail(SnmpKTable table) {
        // The leading space separates this text from the rest of the insert dialog title.
        return " EtherChannel";
    }

    public void cleanup() {
        super.cleanup();
        // Undoes the single-selection mode set in the constructor.
        BrowserFrame.getInstance().getDataView()._table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // default
    }


    /* After the table is fetched, the interface status of the collected rows is fetched separately
     * (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#getTableVars(com.cisco.dcbu.lib.snmp.SnmpPeer[])
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {

        // Cleared so that rows from an earlier fetch get no status request; addElement refills the
        // map while the base fetch runs.
        _peer2RowIndices2Data.clear();
        Array data = super.getTableVars(nodes);
        if (_peer2RowIndices2Data.size() != 0)
            getPCIfStatus();
        return data;
    }

    /* rowNumber is needed to access Cell data rather than using actual row number
     * peer -> <ifIndex, _responseData(rowNumber)>
     * The assumption is that we have single ifindexed index (HashMap key)
     * (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#getTableVars(com.cisco.dcbu.sm.client.model.SmFilter[])
     */
    public Array getTableVars(SmFilter[] mapInvoker) throws SnmpException {

        // Same reset as the peer-array overload; status is fetched only if at least one row was
        // recorded.
        _peer2RowIndices2Data.clear();
        Array data = super.getTableVars(mapInvoker);

        if (_peer2RowIndices2Data.size() != 0)
            getPCIfStatus();
        return data;
    }

    /* Fetches the interface status of the collected rows in one pass per peer
     */
    void getPCIfStatus() throws SnmpException {
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {

            for (Iterator itPeer = _peer2RowIndices2Data.keySet().iterator(); itPeer.hasNext();) {
                SnmpPeer peer = (SnmpPeer) itPeer.next();
                if (_timedoutPeers.find(peer) != -1)
                    continue;
                // build vbl according to data
                HashMap info2Row = (HashMap) _peer2RowIndices2Data.get(peer);
                VarBindList vbl = new VarBindList();
                for (Iterator itData = info2Row.keySet().iterator(); itData.hasNext();) {
                    Integer ifIndexObj = (Integer) itData.next();
                    vbl.add( new SnmpVarBind(new SnmpOID(_fcIfOperModeOid, ifIndexObj.intValue())));
                    vbl.add( new SnmpVarBind(new SnmpOID(_adminStatusOid, ifIndexObj.intValue())));
                    vbl.add( new SnmpVarBind(new SnmpOID(_ifOperStatusOid, ifIndexObj.intValue())));
                    vbl.add( new SnmpVarBind(new SnmpOID(_fcIfOperStatusCauseOid, ifIndexObj.intValue())));
                }
                if (vbl.size() != 0) {
                    SnmpFetch f = new SnmpFetch();
                    f.get(peer, vbl, this);
                    _numOutstanding.increment();
                }
            }
        }

        // With no requests sent, no callback would ever wake a waiter, so the wait happens only
        // when at least one request is outstanding.
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);
    }



    /* (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#addElement(com.cisco.dcbu.lib.snmp.VarBindList, com.cisco.dcbu.lib.snmp.SnmpPeer, com.cisco.dcbu.lib.snmp.SnmpOID)
     */
    public synchronized Object [] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        // If the base rejects the row and returns null, no ifIndex is recorded for it.
        Object [] row = super.addElement(vbl, node, index);
        if (row == null)
            return null;

        HashMap info2Row = (HashMap) _peer2RowIndices2Data.get(node);
        if (info2Row == null) {
            info2Row = new HashMap();
             _peer2RowIndices2Data.put(node, info2Row);
        }

        int ifIndex = vbl.intValue(IFINDEX_MIB);
        // Stores the row's position as the last slot of _responseData; for example, the third row
        // added is recorded as 2. A repeated ifIndex on the same peer replaces the earlier entry.
        info2Row.put(new Integer(ifIndex), new Integer(_responseData.size() - 1));
        return row;
    }

    /**
     * A reply whose first OID is not fcIfOperMode goes to the base callback and returns at once.
     * Status replies, and replies for which checkSnmpCallbackErr returns true, lower the counter,
     * wake waiters at zero and update the display.
     */
    public void callback (SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (!checkSnmpCallbackErr(node, pdu, timedOut)) {
            if (pdu.getVariables().size() > 0) {
                SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
                // getPCIfStatus puts fcIfOperMode first for every ifIndex, so this test tells
                // status replies apart from table replies.
                if (!firstOid.startsWith(_fcIfOperModeOid)) {
                    super.callback( session,  reqid,  pdu,  timedOut);
                    return;
                }
                processIfMibData(node, pdu.getVariables());
            }
        }
        // Reached on failure or timeout as well, so the counter still reaches zero and the thread
        // waiting in getPCIfStatus is released.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
            try {
                // notifyAll needs the monitor of _numOutstanding; if the call fails with
                // IllegalMonitorStateException, it is ignored.
                synchronized (_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                // waiting thread may be timedout
            }
        }
        updateTableDisplay();
    }

    // Data: Peer, VarBindList with NUM_IF_MIB values per ifIndex
    void processIfMibData(SnmpPeer node, VarBindList vbl) {
        // A peer with no recorded rows has nowhere to put the values, so the reply is dropped.
        HashMap info2Row = (HashMap) _peer2RowIndices2Data.get(node);
        if (info2Row == null)
            return;

        Set rowNs = info2Row.keySet();
        // Iterates the keys in the same order getPCIfStatus used, so the j-th ifIndex owns
        // varbinds i to i+3 where i = 4j. For example, the second ifIndex reads varbinds 4 to 7.
        // The loop stops at the shorter of the reply and the key list.
        Object [] rowIfIndexbjs = rowNs.toArray();
        for (int i = 0, j = 0; i < vbl.size() && j < rowIfIndexbjs.length; i += NUM_IF_MIB, j++) {
            Integer rowNObj = (Integer) info2Row.get(rowIfIndexbjs[j]);
            // The row is skipped if it has no mapping or if oper mode or admin status came back
            // NULL; oper status and cause are not checked.
            if (rowNObj == null || vbl.getVb(i).getVar() instanceof SnmpNull || vbl.getVb(i + 1).getVar() instanceof SnmpNull)
                continue;

            int rowN = rowNObj.intValue();
            Object[] row = ((Object[]) _responseData.elementAt(rowN));
            // Each value is turned into a cell in place, in the row array that was stored during
            // the table fetch.
            row[FC_MODE_OPER_MIB + _offset] = toCell(_mibNodes[FC_MODE_OPER_MIB + _offset], vbl.getVb(i).getVar(), _vars[FC_MODE_OPER_MIB], rowN);
            row[IF_ADMINSTATUSE_MIB + _offset] = toCell(_mibNodes[IF_ADMINSTATUSE_MIB + _offset], vbl.getVb(i + 1).getVar(), _vars[IF_ADMINSTATUSE_MIB], rowN);
            row[IF_OPERSTATUS_MIB + _offset] = toCell(_mibNodes[IF_OPERSTATUS_MIB + _offset], vbl.getVb(i + 2).getVar(), _vars[IF_OPERSTATUS_MIB], rowN);
            row[IF_STATUSCAUSE_MIB + _offset] = toCell(_mibNodes[IF_STATUSCAUSE_MIB + _offset], vbl.getVb(i + 3).getVar(), _vars[IF_STATUSCAUSE_MIB], rowN);
        }
    }

    // the adminStatus column is indexed by the port channel ifIndex
    public int [] getIndex(int row, int col) {

        // For the admin status column, the index is the port channel's own ifIndex, read as an
        // SnmpInt from the row's first variable column.
        if (col == IF_ADMINSTATUSE_MIB + _offset) {
            Object[] rowData = ((Object[]) _responseData.elementAt(row));
            int pcIfIndex = ((SnmpInt)rowData[0 + _offset]).getValue();
            int [] index = {pcIfIndex};
            return index;
        }
        return super.getIndex(row, col);

    }

    protected boolean isMIBVarCreatable(String mibName) {
        // Only ifAdminStatus is reported as not creatable; all other variables use the base rule.
        if (!mibName.equals("ifAdminStatus"))
            return super.isMIBVarCreatable(mibName);
        return false;
    }
}
