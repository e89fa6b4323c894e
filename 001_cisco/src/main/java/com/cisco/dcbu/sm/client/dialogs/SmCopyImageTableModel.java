/*
 * Lists each switch and copies a file from the local host to the selected switches through SNMP
 * flash-copy entries, then polls until every copy finishes. getTableVars builds one row per peer
 * with a default address, source and destination. applyChanges sends one SET per checked row,
 * passes _peers to wait, and starts a 3-second timer. callback handles replies in two phases
 * chosen by _state: with 5 it answers the create SET and queues the peer for polling; otherwise it
 * reads the polled copy status, and when a copy ends it removes the peer from the queue and sets
 * its entry to 6. The timer calls pollSwitches until no peer is left in the queue.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.swing.Timer;

public class SmCopyImageTableModel extends SmTableModel implements ActionListener {

    /**
     * Maps each peer to the row it was sent from, so callback can find the row from the address of
     * a reply.
     */
    HashMap _peers2RowN = new HashMap();
    /**
     * Peers whose copy was started and still need status polls; a peer leaves on timeout, on error
     * or once its copy stops running.
     */
    Array _peersToGetCopyStatus; // Array<SnmpPeer>
    /**
     * Number of replies still expected; callback decrements it and, at zero or below, calls
     * notifyAll on _peers.
     */
    int _pending;
    SnmpPeer _peers[];
    //
    // Copy status
    public static final int RUNNING = 1;
    public static final int SUCCESSFUL = 2;

    /**
     * One varbind for copy status at the shared index, reused by every poll.
     */
    VarBindList _ccStatusVB;
    /**
     * One-element instance index used for every flash-copy OID sent to every switch.
     */
    int _ccCopyIndex[] = new int[1];
    protected Timer _statusTimer;
    
    /**
     * The first four columns are local only; the last three are backed by MIB nodes.
     */
    static final String[] _headers = new String[] 
            {"Switch", "Select", "Status", "FailureCause", "Address", "Filename", "DestinationName"};
    
    int _nElementsInRow;
    static final int SWITCH = 0;
    static final int TRANSFER = 1;
    static final int STATUS = 2;
    static final int FAILREASON = 3;
    /**
     * OFFSET is the first MIB-backed column; SERVERADR, SRCNAME and DSTNAME are relative to it, so
     * Address is column 4, Filename 5 and DestinationName 6.
     */
    static final int OFFSET = 4;
    static final int SERVERADR = 0;
    static final int SRCNAME = 1;
    static final int DSTNAME = 2;
    
    public SmCopyImageTableModel() {
        super();
        // Math.random() is below 1, so the index falls between 1 and 214748364.
        _ccCopyIndex[0] = (int) (Math.random() * 2.14748364E08) + 1;
        _ccStatusVB = new VarBindList();
        _ccStatusVB.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashCopyStatus").getOid(), _ccCopyIndex)));
        // Fires every 3000 ms with this model as listener; it runs only after applyChanges starts
        // it.
        _statusTimer = new Timer(3000, this);
        _peers = San.getInstance().getSnmpPeers();
    }
    
    public void setAttr(String[] vars, String[] prefixes, int index,
                        boolean isScalar) {
        _isScalar = isScalar;
        // build always gets OFFSET, whatever index is passed; _index and _vars are stored
        // afterwards.
        this.build(vars, prefixes, OFFSET);
        _index = index;
        _vars = vars;
    }

    public void build(String[] mibVars, String[] prefixes, int offset) {
        _offset = offset;
        _mibVars = mibVars;
        _prefixes = prefixes;
        //the first OFFSET cols {switch, select, status, failure cause} have no mib nodes
        _nElementsInRow = _headers.length;
        boolean[] editable = new boolean[_nElementsInRow];
        editable[TRANSFER]= true; 
        _mibNodes=new MibNode[_nElementsInRow];
        // mibVars[i-offset] feeds column i, so mibVars[0] becomes the Address column and at least
        // three names are needed; columns below OFFSET keep null nodes and only Select is editable
        // among them.
        for (int i=OFFSET; i<_nElementsInRow; i++){
            _mibNodes[i] = MibNode.get(mibVars[i-offset]);
            editable[i] = _mibNodes[i].isEditable();
            if (editable[i] && !_isEditable) {
                _isEditable = true;
            }
        }
        setHeaders(_headers);
        setEditable(editable);
        setData(new Array());        
    }
    
    public Array getTableVars(SnmpPeer nodes[]) throws SnmpException {
        _responseData=new Array();
        for (int i = 0; i < nodes.length; i++) {
            // Each row has one slot more than there are headers; row[0] holds the peer, and Status
            // and FailureCause stay null until apply.
            Object row[] = new Object[_nElementsInRow+1];
            _responseData.addElement(row);
            row[0] = nodes[i];
            row[TRANSFER]= Boolean.FALSE;
            try {
                //The local host is the server from where the file is copied
                row[OFFSET+SERVERADR] = toCell(_mibNodes[OFFSET+SERVERADR], new SnmpIpAddress(InetAddress.getLocalHost().getHostAddress()), _vars[0], _responseData.size()-1);                
            } catch (UnknownHostException ex) {
                // If the local address can't be resolved, the Address cell stays null and the
                // exception is logged only when tracing is on.
                if (SnmpSession.isTrace())
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
            row[OFFSET+SRCNAME]= toCell(_mibNodes[OFFSET+SRCNAME], new SnmpString(""), _vars[1], _responseData.size()-1);
            // Destination defaults to "bootflash:/", while the source filename starts empty.
            row[OFFSET+DSTNAME]= toCell(_mibNodes[OFFSET+DSTNAME], new SnmpString("bootflash:/"), _vars[2], _responseData.size()-1);
        }
        return _responseData;
    }

    public boolean applyChanges() throws Exception{
        Array data = getData();
        boolean bNeedtoSet = false;
        _pending = 0;
        // State 5 tells callback that the coming replies answer the create SET, not a status poll.
        _state = 5;
        _peersToGetCopyStatus = new Array();
        for (int i = 0; i < data.size(); i++) {
            Object row[] = (Object[]) (data.elementAt(i));
            boolean isTransfer = ((Boolean)row[TRANSFER]).booleanValue();
            if (isTransfer){
                bNeedtoSet = true;
                row[STATUS]="";
                row[FAILREASON]="";
                fireTableDataChanged();
                SnmpPeer peer = (SnmpPeer)row[0];
                _peers2RowN.put(peer, new Integer(i));
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());            
                // In one PDU the entry status gets 5 first, then every MIB column at the shared
                // index, then the copy command 1.
                pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(), _ccCopyIndex), new SnmpInt(5));
                
                for (int j=OFFSET; j<_mibNodes.length;j++){
                    if (_mibNodes[j] == null)
                        continue;
                    pdu.addVar(new SnmpOID(_mibNodes[j].getOid(), _ccCopyIndex), getChangedCell(i, j));
                }            
                pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyCommand").getOid(), _ccCopyIndex), new SnmpInt(1));
                
                // Counted per sent SET so callback can tell when the last reply has arrived.
                _pending ++;
                peer.send(pdu, this);
            }
        }
        // With no row checked the user gets an error, false is returned and no polling starts.
        if (!bNeedtoSet){
            Util.errorMessage(BrowserFrame.getInstance(), "Please check the Transfer column for rows that you want to apply.");
            return false;   
        }
        if (bNeedtoSet) {
            // callback calls notifyAll on this same _peers object once _pending reaches zero; only
            // then is the status timer started.
            wait(_peers);
            _statusTimer.start();
        }
        return true;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The timer stops itself once the poll queue is empty.
        if (e.getSource() == _statusTimer) {
            if (_peersToGetCopyStatus.size() != 0) {
                pollSwitches();
            } else {                
                _statusTimer.stop();
            }
        }
    }

    void pollSwitches() {
        // Any state other than 5 makes callback read replies as copy status; _pending is reset to
        // the number of peers polled.
        _state = 1;
        _pending = _peersToGetCopyStatus.size();

        for (int i = 0; i < _peersToGetCopyStatus.size(); i++) {
            SnmpPeer peer = (SnmpPeer) _peersToGetCopyStatus.elementAt(i);
            SnmpFetch f = new SnmpFetch();
            try {
                f.get(peer, _ccStatusVB, this);
            } catch (SnmpException ex) {
            }
        }

        wait(_peers);
    }
    
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
            boolean timedOut) {

        // The peer is found from the reply address, then its row through _peers2RowN.
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        _pending--;
        int row = ((Integer) _peers2RowN.get(peer)).intValue();
        Object data[] = (Object[]) (getData().elementAt(row));

        checkSnmpCallbackErr(peer, pdu, timedOut);
        // Create phase: a timeout or error marks the row Failed; on success the entry status is
        // set to 1 and the peer queued for polling, and a failing set shows an error dialog
        // instead.
        if (_state == 5) {
            if (timedOut) {
                data[STATUS] = "Failed";
                data[FAILREASON] = "timedout";
            } else if (pdu.getError() != 0) {
                data[STATUS] = "Failed";
                data[FAILREASON] = SnmpException.toError(pdu.getError());
            } else {
                data[STATUS] = "inProgress";
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());                      
                pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(),_ccCopyIndex),new SnmpInt(1));
                try{
                    peer.set(pdu);
                    _peersToGetCopyStatus.addElement(peer);                                
                }
                catch (SnmpException ex){
                    Util.errorMessage(null, peer+":"+ex);
                    DefaultLogger._DefLogger.error(peer+":"+ex);
                }

            }
        } else {
            if (timedOut) {
                data[STATUS] = "timedout";
                _peersToGetCopyStatus.removeElement(peer);
            } else if (pdu.getError() != 0) {
                data[STATUS] = "setErr";
                _peersToGetCopyStatus.removeElement(peer);
            } else {
                // The first varbind of a status reply holds the copy state.
                int state = pdu.getVariables().intValue(0);
                if (state == SmCopyImageTableModel.RUNNING) {
                    data[STATUS] = "inProgress";
                } else {
                    if (_peersToGetCopyStatus.size()==0)
                        _statusTimer.stop();
                    if (state == SmCopyImageTableModel.SUCCESSFUL) {
                        data[STATUS] = "Success";
                    } else {
                        data[STATUS] = "Failed";
                        data[FAILREASON] = MibEnum.getLabel(MibNode.get(
                                "ciscoFlashCopyStatus").getEnums(), state);
                    }
                    
                    // A finished copy leaves the poll queue and its entry is set to 6; a failure
                    // here is only logged.
                    _peersToGetCopyStatus.removeElement(peer);
                    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                                    new VarBindList());
                    pdu.addVar(new SnmpOID(MibNode.get(
                                    "ciscoFlashCopyEntryStatus").getOid(),
                                    _ccCopyIndex), new SnmpInt(6));
                    try{
                        peer.set(pdu);                                
                    }
                    catch (SnmpException ex){
                        DefaultLogger._DefLogger.error(peer+":"+ex+"\r\n");
                    }
                }
            }
        }      
        // The table is redrawn after every reply, in either phase.
        fireTableDataChanged();
        // When no reply is outstanding, threads waiting on _peers are released.
        if (_pending <= 0) {
            try {
                synchronized (_peers) {                  
                    _peers.notifyAll();
                }

            } catch (IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }    
    
    public void cleanup(){
        super.cleanup();
        // Stopping the timer ends polling when the model is discarded.
        if (_statusTimer != null)
            _statusTimer.stop();        
    }
    
    protected boolean RefreshBtnOn(){
        return false;
    }
}
