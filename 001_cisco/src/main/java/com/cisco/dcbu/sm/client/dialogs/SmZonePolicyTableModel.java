/*
 * Adds enhanced-zone behaviour to a per-VSAN SNMP table: it decides by switch model and software
 * version which policy cells can be edited, sets the DB-source column's OIDs to index 0, and
 * repairs row varbinds during table walks. When applyChanges finds an edited non-DB-source cell in
 * enhanced mode, buildSendPdus adds a session commit set for the VSAN to every peer's PDU and
 * records each peer's changed row in _peers2RowsId. A 5-second Swing timer then calls
 * pollSwitches, whose GET replies reach callback. The callback writes the session result into the
 * commit-result column and drops a peer once it leaves the in-progress state. An empty map stops
 * the timer and refreshes the data view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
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
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * Zone policy table model with zone server session commit support.
 */
public class SmZonePolicyTableModel extends SmVsanIndexBasedTableModel implements ActionListener
{
    // Zone DB column
    static final int DB_SOURCE_COL=9;
    /**
     * Column numbers of the zone policy table; columns 4 through 7 form the enhanced-zone block,
     * so QOS_PRIORITY and PROPAGATION fall inside it and ZONE_ACCESS lies just past it.
     */
    static final int READONLY_COLUMN = 3;
    static final int ENHANCED_ZONE_COLUMN_BEGIN=4;
    static final int ZONE_ACCESS=8;
    static final int QOS_PRIORITY=4;
    static final int PROPAGATION=7;
    static final int ENHANCED_ZONE_COLUMN_END=7; 

    static final int COMMIT_RESULT=10;
    /**
     * Session result value meaning the commit is still running; callback keeps a peer in the
     * polling map only while it reports this value.
     */
    static final int SESSION_CONTROL_RESULT_IN_PROGRESS=3;
    /**
     * OIDs of the session result and session control objects, each suffixed with the VSAN id when
     * used, plus the enum labels that turn a result number into the text shown in COMMIT_RESULT.
     */
    static final int []_czseSessionControlResult=MibNode.get("czseSessionCntlResult").getOid();
    static final int []_czseSessionControl=MibNode.get("czseSessionCntl").getOid();
    static final MibEnum []_czseSessionCntrlResEnum=MibNode.get("czseSessionCntlResult").getEnums();

    /**
     * Fires actionPerformed every 5000 ms on the Swing event thread; applyChanges starts it only
     * when a commit must be tracked, and it stops once no peer is pending or on cleanup.
     */
    protected Timer _statusTimer=new Timer(5000, this);

    /**
     * Filled by isCommitRequired(false) and emptied by callback; while any entry remains,
     * applyChanges refuses new changes and the timer keeps polling. Removals are synchronized on
     * the map itself.
     */
    private HashMap _peers2RowsId = new HashMap(); // Peer -> row with a pending commit

    
    public SmZonePolicyTableModel(int vsanId)
    {
        super(vsanId);
    }

    public SmZonePolicyTableModel(Vsan vsan)
    {
        super(vsan);
    }
    
    @Override
    public boolean isCellActive(int row, int col)
    {
        // On N5K switches, columns 3, 4, 5, 6 and 8 are never editable, and column 7 (propagation)
        // and all others go to the superclass. A switch not found by address takes the non-N5K
        // branch and fails every version check there.
        SnmpPeer peer = getRowPeer(row);
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (sw!=null && sw.isN5K())
        {
            if (col==READONLY_COLUMN || 
                col==ZONE_ACCESS || (col!=PROPAGATION && (col>=ENHANCED_ZONE_COLUMN_BEGIN && col<=ENHANCED_ZONE_COLUMN_END)))
                return false;
        }
        else
        {
            if (col==READONLY_COLUMN)
            {
                // Column 3 needs release 1.2(0) or later; when the check passes, the decision
                // still falls through to the superclass.
                if (sw==null || !sw.isVersionGreaterThanEqual("1.2(0)"))
                return false;
            }
            else if ((col>=ENHANCED_ZONE_COLUMN_BEGIN && col<=ENHANCED_ZONE_COLUMN_END) || col==DB_SOURCE_COL)
            {
                // QoS priority is editable only at 2.0(0) or later and only when the Boolean in
                // the column just before it is true; a row whose column 3 is false gives false
                // whatever the version.
                if (col==QOS_PRIORITY)
                {
                    Boolean ob=(Boolean) getValueAt(row, col-1);
                    return (sw!=null && sw.isVersionGreaterThanEqual("2.0(0)") && ob);
                }
                else if (col==ZONE_ACCESS)
                {
                    return (sw!=null && sw.isVersionGreaterThanEqual("3.1(1)"));
                }
                else
                    return (sw!=null && sw.isVersionGreaterThanEqual("2.0(0)"));
            }
        }
        return super.isCellActive(row, col);
    }
    
    @Override
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int []index) throws Exception
    {   
        // The DB-source column is written with 0 as its last sub-identifier instead of the row
        // index; the array taken from changedCellOid is altered before the superclass builds the
        // varbind.
        int oid[]=changedCellOid.getValue();
        if (cell._col==DB_SOURCE_COL)
            oid[oid.length-1]=0;
        return super.processChangedCell(cell, pdu, changedCellOid, index);
    }

    @Override
    protected VarBindList buildGetTableVarsVbl(SmFilter invoker)
    {
        // The varbind at position 7 gets its last sub-identifier set to 0, the same fixed index
        // buildGetVBLIndex gives the DB-source node; an empty list is returned untouched.
        VarBindList vbl=super.buildGetTableVarsVbl(invoker);
        if (vbl.size()>0)
        {
            SnmpVarBind vb=vbl.getVb(7);
            int oid[]=vb.getOid().getValue();
            oid[oid.length-1]=0;
        }
        return vbl;
    }
    
    @Override
    protected boolean validateVbl(SnmpPeer peer, VarBindList vbl, int state)
    {
        // In state 2 the row index is the part of the first varbind's OID past the
        // _mibNodes[_offset] OID. Example: a node OID 10 long and a first OID 12 long give a
        // 2-element index such as [5,3]; a later varbind that came back with [5,4] is reset to its
        // node OID plus [5,3] with a null value.
        SnmpVarBind firstVb=vbl.getVb(0);
        if (state==2)
        {
            int[] firstOid=firstVb.getOid().getValue();
            int firstIndex[]=new int[firstOid.length-_mibNodes[_offset].getOid().length];
            System.arraycopy(firstOid, firstOid.length-firstIndex.length, firstIndex, 0, firstIndex.length);
            for (int i=_offset+1;i<_mibNodes.length;i++)
            {
                int []mibOid=_mibNodes[i].getOid();
                SnmpVarBind vb=vbl.getVb(i-_offset);
                int[] curOid=vb.getOid().getValue();
                // A varbind shorter than its node OID cannot hold an index, so it is replaced
                // without comparing.
                if (curOid.length<mibOid.length)
                {
                    vb.setOid(new SnmpOID(mibOid, firstIndex));
                    vb.setVar(new SnmpNull((byte)20));
                }
                else
                {
                    int curIndex[]=new int[curOid.length-mibOid.length];
                    System.arraycopy(curOid, curOid.length-curIndex.length, curIndex, 0, curIndex.length);
                    if (!SnmpOID.startsWith(mibOid, curOid) || !SnmpOID.startsWith(firstIndex, curIndex))
                    {
                        vb.setOid(new SnmpOID(mibOid, firstIndex));
                        vb.setVar(new SnmpNull((byte)20));
                    }
                }
            }
        }
        else
        {
            // Outside state 2, a NULL first value rejects the whole row; otherwise every row
            // passes.
            if (firstVb.getVar().getType()==SnmpVar.NULL)
                return false;
        }
        return true;
    }
    
    @Override
    public boolean applyChanges() throws Exception
    {
        // New changes are refused while an earlier commit is still being polled.
        // isCommitRequired(true) only detects whether a commit is needed and leaves the map empty;
        // the map is filled when buildSendPdus calls isCommitRequired(false). The timer starts
        // after the superclass applies the changes, and only if a commit was detected.
        if (_peers2RowsId.size() != 0)
            return false;
        _peers2RowsId.clear();
        boolean needsPolling = isCommitRequired(/*buildMap*/true);
        boolean b=super.applyChanges();
        if (needsPolling)
            _statusTimer.start();
        return b;
    }
    private boolean isEnhancedMode()
    {
        // Only row 0 is inspected: the table counts as enhanced when its column 11 holds a
        // JnmMibEnum of value 2; an empty table or a null cell counts as not enhanced.
        if (getRowCount() > 0)
        {
            JnmMibEnum modeEnum = (JnmMibEnum) getValueAt(0, 11);
            return modeEnum != null && modeEnum.getValue() == 2;
        }
        return false;
    }
    
    // Poll the commit status of switches that have pending changes.
    void pollSwitches()
    {
        // The peer list is copied under the map's lock, so removals in callback cannot change it
        // mid-iteration; each peer gets one GET of the session result for this VSAN with no
        // retries. A peer whose send throws is not counted, and the method then blocks in wait
        // until callback brings the count to zero.
        _state = 1;
        boolean requestSent = false;
        HashMap peers2Vbl = new HashMap();
        synchronized (_peers2RowsId)
        {
            for (Iterator it = _peers2RowsId.keySet().iterator(); it.hasNext();)
            {
                SnmpPeer peer = (SnmpPeer) it.next();
                VarBindList vbl = new VarBindList();
                vbl.add(new SnmpVarBind(new SnmpOID(_czseSessionControlResult, _vsan.getId())));
                peers2Vbl.put(peer, vbl);
            }
        }
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock())
        {
            for (Iterator it = peers2Vbl.keySet().iterator(); it.hasNext();)
            {
                SnmpPeer peer = (SnmpPeer) it.next();
                VarBindList vbl = (VarBindList) peers2Vbl.get(peer);
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
                pdu.setRetries(0);
                try
                {
                    peer.send(pdu, this);
                    _numOutstanding.increment();
                }
                catch(SnmpException ex)
                {
                    //ignore
                }                
            }
        }
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Each tick polls while any commit is pending; the first tick that finds the map empty
        // stops the timer and refreshes the browser's data view so committed values show.
        if (e.getSource() == _statusTimer)
        {
            if (_peers2RowsId.size() != 0)
                pollSwitches();
            else
            {
                _statusTimer.stop();
                BrowserFrame.getInstance().getDataView().refresh();
            }
        }
    }

    public void callback(
        SnmpSession session, 
        int reqid, 
        SnmpPDU pdu, 
        boolean timedOut)
    {
        // A timeout, an SNMP error or an empty reply ends tracking of that peer. Replies whose
        // first OID lies under _firstOid belong to a table fetch and go to the superclass,
        // returning before this method's count and notify steps. Other replies carry commit
        // status: the result label, or n/a for a NULL value, goes into the peer's row.
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        if (checkSnmpCallbackErr(peer, pdu, timedOut) || pdu.getVariables().size() <= 0)
        {
            synchronized (_peers2RowsId)
            {
                _peers2RowsId.remove(peer);
            }
        }
        else
        {
            SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
            if (firstOid.startsWith(_firstOid))
            {
                super.callback(session, reqid, pdu, timedOut);
                return;
            }
            else
            {
                VarBindList vbl = pdu.getVariables();
                for (int i = 0; i < vbl.size(); i++)
                {
                    int sessionResult = vbl.intValue(i);
                    SnmpVar sessionResultVar = vbl.getVb(i).getVar();
                    // Set commit result field
                    int row = ((Integer) _peers2RowsId.get(peer)).intValue();
                    setValueAt(sessionResultVar.getType() == SnmpVar.NULL ? "n/a" : MibEnum.getLabel(_czseSessionCntrlResEnum, sessionResult), row, COMMIT_RESULT);
                    if (sessionResult != SESSION_CONTROL_RESULT_IN_PROGRESS)
                    {
                        synchronized (_peers2RowsId)
                        {
                            _peers2RowsId.remove(peer);
                        }
                    }
                }
            }
        }
        
        fireTableDataChanged();
        // Each status reply counts one request down; at zero, the thread waiting in pollSwitches
        // is woken.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0)
        {
            try
            {
                synchronized (_numOutstanding)
                { 
                    _numOutstanding.notifyAll();
                }
            }
            catch (IllegalMonitorStateException ex)
            {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }
    private boolean isCommitRequired(boolean buildMap)
    {
        // Only edits outside the DB-source column in enhanced mode need a commit. With true, the
        // first such edit returns at once; with false, every such edit stores its row against the
        // peer held in column 0, so with two edited rows on one switch the later row in the
        // changed list wins.
        boolean needsCommit = false;
        if (isEnhancedMode())
        {
            Array changedCells = getChanged();
            if (changedCells != null)
            {
                for (int i = 0; i < changedCells.size(); i++)
                {
                    Cell cell = (Cell) changedCells.elementAt(i);
                    if (cell._col != DB_SOURCE_COL)
                    {
                        if (buildMap)
                            return true;
                        else
                        {
                            SnmpPeer peer = (SnmpPeer) getValueAt(cell._row, 0);
                            _peers2RowsId.put(peer, new Integer(cell._row));
                            needsCommit = true;
                        }
                   }
                }
            }
        }
        return needsCommit;
    }
    
    protected HashMap buildSendPdus() throws Exception
    {
        // Each peer PDU built by the superclass gets one extra varbind setting session control for
        // this VSAN to 1; the call to isCommitRequired(false) also fills _peers2RowsId for the
        // polling that follows.
        HashMap map = super.buildSendPdus();
        if (isCommitRequired(/*buildMap*/false))
        {
            for (Iterator it = map.keySet().iterator(); it.hasNext();)
            {
                SnmpPeer peer = (SnmpPeer) it.next();
                // Add a varbind to commit the zone session
                SnmpPDU pdu = (SnmpPDU) map.get(peer);
                VarBindList vbl = pdu.getVariables();
                vbl.add(_czseSessionControl, _vsan.getId(), new SnmpInt(1));
            }
        }
        return map;
    }
    public void cleanup()
    {
        super.cleanup();
        // Stopping the timer here keeps its ticks from calling actionPerformed after the model is
        // cleaned up.
        if (_statusTimer != null)
            _statusTimer.stop();
    }

    /**
     * The node at index DB_SOURCE_COL + _offset - 2 is fetched with the fixed index 0; every other
     * node uses the row index unchanged.
     */
    protected int[] buildGetVBLIndex(int index[], int mibNodeIndex)
    {
        // Return the zone db source special index
        return (mibNodeIndex == (DB_SOURCE_COL + _offset - 2)) ? new int[]
        { 0 } : index;
    }
}
