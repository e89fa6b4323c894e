package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * Table model for the Ip Cloud Management Tab IP Cloud Discovery.
 *
 * After changes are applied, the command status of each affected switch is
 * polled until no command is in progress any more.
 */
public class SmIPCloudGenTableModel extends SmTableModel implements ActionListener {
    // Offsets to the columns in the table
    /**
     * This is the offset for the auto discover value.
     */
    static final int AUTO_DISCOVER = 1;
    /**
     * This is the offset for the scope value.
     */
    static final int SCOPE = 3;
    /**
     * This is the offset for the command status value.
     */
    static final int COMMAND_STATUS = 4;

    /**
     * This is the number of VarBinds that are used in the status polling.
     */
    static final int STATUS_POLLING_MIB_SIZE = 1;

    /**
     * This is the OID used to poll the status of the command. We are
     * polling this.
     */
    static final int[] _cIpNetworkDiscoveryCmdStatusOid = MibNode.get("cIpNetworkDiscoveryCmdStatus").getOid(); ;

    /**
     * This is the status enum for the cIpNetworkDiscoveryCmdStatus.
     */
    static final MibEnum[] _cIpNetworkDiscoveryCmdStatusEnums = MibNode.get("cIpNetworkDiscoveryCmdStatus").getEnums();

    /**
     * This is the OID that is to be used when attempting to set the spin lock.
     */
    static final int[] _cIpNetworkDiscoverySpinLock = MibNode.get("cIpNetworkDiscoverySpinLock").getOid();

    /**
     * This is our timer that is used when trying to poll the changes. This is started
     * after a value is changed and will be stopped when all of the commands have
     * passed the "in progress" execution state.
     */
    protected Timer _statusTimer = new Timer(5000, this);

    /**
     * This is the map that will be used to track the necessary nodes and rows for polling.
     */
    HashMap _peers2RowsGetStatus = new HashMap();

    /**
     * This is the map that contains peers to their associated rows. This should be updated
     * whenever the underlying model changes it's structure. The value that is stored is
     * the row that starts all of the actions for this peer.
     */
    HashMap _peers2RowInfo = new HashMap();

    /**
     * This is our map which is used to quickly look up which spinlock belongs to
     * a peer.
     */
    HashMap _peers2SpinLock;

    /**
     * This is a collection of changed cells which trigger an action.
     */
    Array _actionChangedCells = new Array();

    /**
     * This is a collection of all changed cells. It is rebuilt on every apply.
     */
    Array _allChangedCells = new Array();

    /**
     * This final value is used in determining whether the command ended
     * in an execution state or not.
     */
    static final int ACTION_RESULT_INPROGRESS = 3;

    /**
     * This is the varbindlist used to store the vb which
     * we poll for in the initial round of snmp requests.
     */
    VarBindList _spinLockVB = new VarBindList();

    /**
     * Constructs a new instance.
     */
    public SmIPCloudGenTableModel()
    {
        // Build up our spinlock fetching data
        _spinLockVB.add(new SnmpVarBind(new SnmpOID(_cIpNetworkDiscoverySpinLock, 0)));
        _peers2SpinLock = new HashMap();
    }

    /**
     * See superclass.
     */
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        ArrayList peers2Query = new ArrayList();

        // Get the appropriate values for the poll
        for (int i = 0; i < invoker.length; i++) {
            peers2Query.add(invoker[i].getSnmpPeer());
        }

        SnmpPeer[] peers=(SnmpPeer[])peers2Query.toArray(new SnmpPeer[0]);
        return getTableVars(peers);
    }

    /**
     * See superclass.
     */
    synchronized public Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        // We need to update the row in info for this node
        Object[] row = super.addElement(vbl, node, index);

        // Update the node with the current value because we are going to want it later
        Integer rowEntry = (Integer)_peers2RowInfo.get(node);
        // Only the first row seen for a node is recorded, so the map always points at each peer's
        // first row. Later rows for the same peer leave it unchanged.
        if (rowEntry == null) {
            _peers2RowInfo.put(node, new Integer(_responseData.size() - 1));
        }

        return row;
    }

    /**
     * See superclass.
     */
    public void snmpAggregrate(SnmpPDU pdu, String err)
    {
        super.snmpAggregrate(pdu, err);

        // If we have an error value then we can't do anything with it
        if (err.length() != 0) {
            return;
        }

        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

        SnmpOID rowIndex = (SnmpOID)_peers2RowsGetStatus.get(node);
        VarBindList vbl = pdu.getVariables();

        // A peer is tracked only if it is not tracked already and the last apply changed an action
        // cell. Its index is the first varbind's OID minus the status-OID prefix. For example, a
        // prefix of length 12 and an OID of length 14 give the last 2 sub-ids.
        if (rowIndex == null && vbl.size() > 0) {
            SnmpVarBind vb = vbl.getVb(0);

            int[] oid = vb.getOid().getValue();
            if (_actionChangedCells.size() > 0) {
                SnmpOID index = new SnmpOID(oid,_cIpNetworkDiscoveryCmdStatusOid.length, (oid.length -
                    _cIpNetworkDiscoveryCmdStatusOid.length));

                // Save the row information out so we can poll for the status of the command
                synchronized (_peers2RowsGetStatus) {
                    _peers2RowsGetStatus.put(node, index);
                }
            }
        }
    }

    /**
     * See superclass.
     */
    protected void performPostSorting()
    {
        // Sorting moves rows, so the peer-to-first-row map is rebuilt.
        updatePeers2RowInfo();
    }

    /**
     * This method is used to rebuild the mapping between the peers and their
     * corresponding row information.
     */
    void updatePeers2RowInfo()
    {
        // Update the node with the current value because we are going to want it later
        _peers2RowInfo.clear();
        Array data = getData();
        for (int i = 0; i < data.size(); i++) {
            Object[] row = (Object[])data.elementAt(i);
            SnmpPeer node = (SnmpPeer)row[0];

            Integer rowEntry = (Integer)_peers2RowInfo.get(node);
            if (rowEntry == null) {
                _peers2RowInfo.put(node, new Integer(i));
            }
        }
    }

    /**
     * See superclass.
     */
    public boolean applyChanges() throws Exception
    {
        // Spin lock values from an earlier apply are discarded before new ones are fetched.
        _peers2SpinLock.clear();
        // Do not apply while a previous command is still being polled
        if (_peers2RowsGetStatus.size() != 0) {
            return false;
        }

        // We need to take all the changed values that belong to the action we want to perform
        Array cells = super.getChanged();
        if (cells == null) {
            return false;
        }

        // Reset our rows map and adjust as appropriate
        _peers2RowsGetStatus.clear();
        _actionChangedCells.clear();
        _allChangedCells.clear();
        int preRow = -1;
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

            // Do NOT care about the changed state for Auto Discover
            if ((cell._col != AUTO_DISCOVER) && (cell._row != preRow)) {
                _actionChangedCells.addElement(new Cell(cell._row, cell._col));
            }

            _allChangedCells.addElement(new Cell(cell._row, cell._col));
            preRow = cell._row;
        }

        // Order matters here. getSpinLock has to fill _peers2SpinLock before super.applyChanges,
        // because buildSendPdus reads the spin locks while building the set PDUs.
        fireTableDataChanged();

        // First SNMP request we have to get the spin lock
        getSpinLock();

        // we will send this now and start our timer
        super.applyChanges(this);

        // Polling only starts when some action cell changed. The timer then fires every 5000 ms.
        if (_actionChangedCells.size() != 0) {
            // Start polling the timer and updating as necessary
            _statusTimer.start();
        }

        // reset the scope checkbox
        Array data = getData();
        // The Scope checkbox of every row is cleared once the set has been sent.
        for(int i=0; i<data.size(); i++) {
            Object[] row = (Object[])data.elementAt(i);
            row[SCOPE] = Boolean.FALSE;
        }

        return true;
    }

    /**
     * This is a synchronous method used to get the spin lock and set the appropriate
     * values so they can be sent later on.
     */
    void getSpinLock() throws Exception
    {
        // Build up our spin lock hash map
        Array cells = getChanged();
        // Only peers with a changed Scope cell need a spin lock. Using a map means several Scope
        // rows of one peer send a single get.
        if (cells == null) {
            return;
        }

        // We can have a single cell for each peer in the case that we are dealing
        // with multiple scope cells.
        HashMap peersChanged = new HashMap();
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

            if (cell._col == SCOPE) {
                SnmpPeer node = getRowPeer(cell._row);
                if (peersChanged.get(node) == null) {
                    peersChanged.put(node, node);
                }
            }
        }

        // Build up our varbind list so we can just send out the same info
        _state = 1;
        // The counter is reset before sending, and a peer whose get throws is not counted. With
        // nothing sent, no wait happens.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            Iterator it = peersChanged.keySet().iterator();
            while (it.hasNext()) {
                SnmpPeer peer=(SnmpPeer)it.next();
                SnmpFetch f = new SnmpFetch();
                try {
                    f.get(peer, _spinLockVB, this);
                    _numOutstanding.increment();

                } catch (SnmpException ex) {
                }
            }
        }

        // Wait for the spin lock to actually be set
        if (_numOutstanding.get() > 0) {
            wait(_numOutstanding);
        }
    }

    /**
     * See superclass.
     */
    protected HashMap buildSendPdus() throws Exception
    {
        // The spin lock is appended at instance 0 only for peers whose spin lock get was answered.
        // Other peers' PDUs are sent without one.
        HashMap pdus = super.buildSendPdus();

        // Add the fetched spin lock to each peer's PDU
        Iterator it = pdus.keySet().iterator();
        while (it.hasNext()) {
            SnmpPeer peer = (SnmpPeer)it.next();
            SnmpPDU pdu = (SnmpPDU)pdus.get(peer);

            if (_peers2SpinLock.get(peer) != null) {
                pdu.addVar(new SnmpOID(_cIpNetworkDiscoverySpinLock, 0), (SnmpInt)_peers2SpinLock.get(peer));
            }
        }
        return pdus;
    }

    /**
     * See superclass.
     */
    protected Array getChangeCells()
    {
        // The superclass sends every changed cell, Auto Discover included. Only
        // _actionChangedCells decides whether polling starts.
        return _allChangedCells;
    }

    /**
     * On each status timer tick, polls the switches while actions are pending,
     * otherwise stops the timer and resets the changes.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Make sure we are the correct type
        if (e.getSource() == _statusTimer) {
            // While the last apply left action cells, every tick polls. Once none are left, the
            // timer stops and the changes are reset.
            if (_actionChangedCells.size() != 0) {
                // Send all the SNMP values and wait for them to come back
                pollSwitches();
                if (_peers2RowsGetStatus.size() == 0) {
                    _actionChangedCells.clear();
                }
            } else {
                _statusTimer.stop();
                resetChanges(false);
            }
        }
    }

    /**
     * Polls the command status of every tracked switch and waits for the replies.
     */
    void pollSwitches()
    {
        _state = 1;

        // build up and send out the necessary PDUs
        boolean requestSent = false;
        HashMap peers2Vbl = new HashMap();

        // Build up all of the PDUs that we are going to send out
        synchronized (_peers2RowsGetStatus) {
            Iterator it = _peers2RowsGetStatus.keySet().iterator();
            while (it.hasNext()) {
                SnmpPeer peer = (SnmpPeer)it.next();
                SnmpOID index = (SnmpOID)_peers2RowsGetStatus.get(peer);

                if (index != null) {
                    VarBindList vbl = new VarBindList();
                    vbl.add(new SnmpVarBind(new SnmpOID(_cIpNetworkDiscoveryCmdStatusOid, index.getValue())));
                    peers2Vbl.put(peer, vbl);
                }
            }
        }

        // Send out all our PDUs.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            Iterator it = peers2Vbl.keySet().iterator();
            while (it.hasNext()) {
                SnmpPeer peer = (SnmpPeer)it.next();

                VarBindList vbl = (VarBindList)peers2Vbl.get(peer);
                // SNMP GetRequest PDU
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
                pdu.setRetries(0);

                // try sending the SNMP message
                try {
                    peer.send(pdu, this);
                    _numOutstanding.increment();

                } catch (SnmpException ex) {
                    // Nothing to do here
                }
            }
        }

        // Wait for all the SNMP values to come back
        if (_numOutstanding.get() > 0) {
            wait(_numOutstanding);
        }
    }

    /**
     * See superclass.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        // While _state is 5, replies are ignored completely, and the counter is not decremented
        // either.
        if (_state == 5) {
            return;
        }

        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        if (!checkSnmpCallbackErr(peer, pdu, timedOut) && pdu.getVariables().size() > 0) {
            // Make sure that we have something inside the response
            VarBindList vbl = pdu.getVariables();
            SnmpVarBind vb = vbl.getVb(0);

            int[] oid = vb.getOid().getValue();
            SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
            // The first varbind's OID decides how a reply is handled. Table rows go to the
            // superclass, a spin lock reply is stored, and anything else is read as command
            // status.
            if (firstOid.startsWith(_firstOid)) {
                super.callback(session,reqid,pdu,timedOut);
                return;
            } else if (firstOid.startsWith(_cIpNetworkDiscoverySpinLock)) {
                // save the node with its associated spinlock
                SnmpInt spinLock = (SnmpInt)pdu.getVar(0);
                _peers2SpinLock.put(peer, spinLock);
            } else {
                for (int i = 0; i < vbl.size(); i++) {
                    vb = vbl.getVb(i);
                    int actionResult = vbl.intValue(i);
                    oid = vb.getOid().getValue();

                    SnmpOID index = new SnmpOID(oid,_cIpNetworkDiscoveryCmdStatusOid.length, (oid.length -
                        _cIpNetworkDiscoveryCmdStatusOid.length));

                    // Get the row from the info we have stored at some point
                    Integer rowEntry = (Integer)_peers2RowInfo.get(peer);
                    if (rowEntry != null) {
                        // Set the current status as well
                        int rowN = rowEntry.intValue();
                        Object[] row = (Object[])getData().elementAt(rowN);
                        row[COMMAND_STATUS] = MibEnum.getLabel(_cIpNetworkDiscoveryCmdStatusEnums, vbl.intValue(i));
                        BrowserFrame.getInstance().getDataView()._table.calcPreferredSize();
                    }

                    // Have we finished processing
                    if (actionResult != ACTION_RESULT_INPROGRESS) {
                        // access the rows from the map and remove as necessary. This is not
                        // thread safe.
                        SnmpOID rowIndex = (SnmpOID)_peers2RowsGetStatus.get(peer);
                        if (rowIndex != null) {
                            // remove our reference
                            _peers2RowsGetStatus.remove(peer);
                        }
                    }
                }
            }
        } else {
            // On error stop tracking this peer
            synchronized (_peers2RowsGetStatus) {
                _peers2RowsGetStatus.remove(peer);
            }
        }

        fireTableDataChanged();
        // Each reply counts down one outstanding request, and the waiters are woken at zero. The
        // notify locks _numOutstanding itself, not getLock(); a monitor error is only logged.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0){
            try {
                synchronized (_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            } catch(IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }
}
