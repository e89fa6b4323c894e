/*
 * Edits enhanced-zoning settings for a VSAN, where mode and merge policy changes must be followed
 * on each switch. applyChanges records, in _peers2RowsId, the peer of each row whose mode or merge
 * policy changed. It asks for confirmation before enabling enhanced mode, applies through the
 * superclass and starts a 5-second timer. Each tick calls pollSwitches, which sends GETs for the
 * mode result and session control result to every recorded peer and waits on _numOutstanding.
 * callback writes those results into the row's result columns and drops the peer once neither
 * result is in progress. When no peer remains, the timer stops and the data view refreshes. Other
 * overrides reshape display, editability and OIDs of particular columns.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Functionality: 
 * Special TableModel where mode and merge policy requests are sent
 * on a switch basis rather than vsan basis.
 * Since model is based on vsans and we support multiple swithes in a vsan
 * we maintain the mapping between switches and the rows they were
 * changed from, and poll the switches until the requests complete.
 */
public class SmEnhancedZoneTableModel extends SmTableModel implements ActionListener {

/**
 * Indices into each row's Object array; column 5, the lock owner display, is interpreted using the
 * lock type stored at column 4.
 */
static final int MODE_COL = 2;
static final int MODE_RESULT_COL = 3;
static final int LOCK_TYPE_LOCATION = 4;
static final int LOCK_OWNER_COL = 6;
static final int LOCK_RESULT_COL = 7;
static final int MERGE_POLICY_COL = 8;
static final int DB_SOURCE_COL = 9;

static final int CLEAR_OWNERS_CMD = 2;
static final int READFROM_EFFECTIVE = 1;
static final int READFROM_COPY = 2;
static final int ENHANCED_MODE = 2;

/**
 * Fires into actionPerformed every 5000 ms, but only once applyChanges has started it.
 */
protected Timer _statusTimer = new Timer(5000, this);
/**
 * Maps SnmpPeer to its Integer row; a non-empty map means results are still being polled, and
 * pollSwitches and callback lock it while iterating or removing.
 */
private HashMap _peers2RowsId = new HashMap();

/**
 * In both result enums, 3 is read as in progress and 1 as success.
 */
static final int MODE_RESULT_IN_PROGRESS = 3;
static final int SESSION_CONTROL_RESULT_IN_PROGRESS = 3;
static final int MODE_RESULT_SUCCESS = 1;
static final int SESSION_CONTROL_RESULT_SUCCESS = 1;
/**
 * OIDs and enum labels are looked up once, when the class loads.
 */
static final int _czseModeChangeResult[] = MibNode.get("czseOperationModeResult").getOid();
static final MibEnum _czseModeChangeResEnum[] = MibNode.get("czseOperationModeResult").getEnums();

static final int _czseSessionControlResult[] = MibNode.get("czseSessionCntlResult").getOid();
static final MibEnum _czseSessionCntrlResEnum[] = MibNode.get("czseSessionCntlResult").getEnums();

public Object getCellDisplayString(SnmpPeer peer, MibNode mibNode,
                                      com.cisco.dcbu.lib.snmp.VarBindList vbl, SnmpVarBind vb, String var, int row, int col,com.cisco.dcbu.lib.snmp.SnmpOID index,int indexOfVbl)
   {
   Object ob =  super.toCell (mibNode, vb.getVar(), var, row);
   // Column 5 is prefixed with the lock type string. Its first character picks the format: 'g'
   // gives a hex dump, 'c' and 'o' give the plain value, and 's' gives a plain string when the
   // type is longer than four characters, otherwise an IP address.
   if (col == 5) {
       // column is displayed depending on lock type
       Array data = getData();
       Object lockTypeCell = ((Object[])data.elementAt(row))[LOCK_TYPE_LOCATION];
       String  varA = lockTypeCell == null ? null : lockTypeCell.toString();
       Object display = super.toCell (mibNode, vb.getVar(), var, row);
       if (varA != null && varA.length() > 0) {
            char ch = varA.charAt(0);
             switch (ch) {
                case 'g':
                    return varA + ":" +  SnmpString.toHexString(((com.cisco.dcbu.lib.snmp.SnmpString)display).getValue());
                case 's':
                    if (varA.length() > 4)  // serial number
                        return  varA + ":" +((com.cisco.dcbu.lib.snmp.SnmpString)display).toString();
                    else
                        return varA + ":" + com.cisco.dcbu.lib.snmp.SnmpIpAddress.toString(((com.cisco.dcbu.lib.snmp.SnmpString)display).getValue());
                case 'c':
                case 'o':
                    return varA + ":" + display;
                default:
                 return super.toCell (mibNode, vb.getVar(), var, row);
            }
       }
   } else if (col == MERGE_POLICY_COL) {
       // The merge policy checkbox shows the inverse of the converted value; a NULL variable or a
       // non-Boolean cell shows false.
       if (ob instanceof Boolean) {
           return vb.getVar().getType() == SnmpVar.NULL?  Boolean.valueOf(false):Boolean.valueOf(!((Boolean) ob).booleanValue());
       } else
       return Boolean.valueOf(false);
   }
   return super.toCell (mibNode, vb.getVar(), var, row);
   }

public boolean isCellActive(int row, int col) {
com.cisco.dcbu.lib.util.Array data = getData();
// The lock owner cell is active only when the lock type starts with c, g, o or s; other columns
// defer to the superclass.
if (col == LOCK_OWNER_COL) {
    Object lockType = ((Object[])data.elementAt(row))[LOCK_TYPE_LOCATION];
    if (lockType != null && lockType instanceof String) {
       String sLock = (String)lockType;
        if (sLock.length() > 0) {
            char ch = sLock.charAt(0);
            return (ch == 'c' || ch == 'g' || ch == 'o' || ch == 's');
       }
    }
} 
return super.isCellActive(row, col);
}
protected com.cisco.dcbu.lib.snmp.SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, com.cisco.dcbu.lib.snmp.SnmpOID changedCellOid, int[]index)
    throws Exception
{
    int newIndex[] = new int[]{0};
    int[] oid = changedCellOid.getValue();
        
        // for column DB drop last index
       if (cell._col == DB_SOURCE_COL) {
            // The DB source column is addressed per switch, not per VSAN: index becomes {0}, and 0
            // is written into the last element of the array returned by getValue.
            newIndex = new int[]{0};
            oid[oid.length-1] = 0; // reset last inex since it as used for vsan
           
       }  else {
           newIndex = index;
       }
            
    
    return super.processChangedCell(cell, pdu, changedCellOid,newIndex );
}
//  Override building commands to process specifics
protected com.cisco.dcbu.lib.snmp.VarBindList buildGetTableVarsVbl(com.cisco.dcbu.sm.client.model.SmFilter invoker)
{
    com.cisco.dcbu.lib.snmp.VarBindList vbl= super.buildGetTableVarsVbl(invoker);
    // Only the last varbind is altered: its final OID component, normally the VSAN id, is set to
    // 0.
    if (vbl.size() > 0) {
                // last column is read with index 0 instead of the VSAN number
                SnmpVarBind vb = vbl.getVb(vbl.size()-1);
                int[] oid = vb.getOid().getValue();
                oid[oid.length-1] = 0;
    }
return vbl;
}
    //  Override settting values for columns to process specifics  
protected com.cisco.dcbu.lib.snmp.SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int[] index)
        throws Exception
    {
// A lock owner value of 1 is sent as READFROM_COPY (2). Merge policy integers flip 1 to 2 and 2 to
// 1, undoing the inverted checkbox display.
SnmpVar var = super.getChangedCell(row, col);
    if (col == LOCK_OWNER_COL) {
        if (var.getType() == SnmpVar.INTEGER && ((com.cisco.dcbu.lib.snmp.SnmpInt)var).getValue() == 1 )
            ((com.cisco.dcbu.lib.snmp.SnmpInt)var).setValue(READFROM_COPY);
    } else if (col == MERGE_POLICY_COL && var.getType() == SnmpVar.INTEGER ) {
        ((com.cisco.dcbu.lib.snmp.SnmpInt)var).setValue(((com.cisco.dcbu.lib.snmp.SnmpInt)var).getValue() == 1? 2:1);
    } 

return var; 
}
/* ActionListener interface
  *
  */
	public void actionPerformed(ActionEvent e)
  {
    // Only timer ticks are handled; while peers remain they are polled again, otherwise polling
    // ends.
    if (e.getSource() == _statusTimer) {
        if (_peers2RowsId.size() != 0) {
            pollSwitches();
        } else {   
          _statusTimer.stop();
          BrowserFrame.getInstance();BrowserFrame.getDataView().refresh();
        }
    }
  }
    /**
     * Send simple SNMP get requests only specific attributes to determine if lock operation has succeeded on all switches
     * which were new requests.
     */
    void pollSwitches()
    {
        _state = 1;
        boolean requestSent = false;
        HashMap peers2Vbl = new HashMap();
        // The VSAN id is the last component of the OID in row 0, column 1, so every peer is polled
        // for that same VSAN.
        int[] index = ((SnmpOID)getValueAt(0, 1)).getValue();
        int vsanId = index[index.length-1];
        // Varbind lists are built under the map's lock into a separate map, so callbacks removing
        // peers cannot disturb this iteration.
        synchronized (_peers2RowsId) {
            Iterator it = _peers2RowsId.keySet().iterator();
            while(it.hasNext()) { // _rows: one per peer/row
                SnmpPeer peer = (SnmpPeer)it.next();
                VarBindList vbl = new VarBindList();
                vbl.add(new SnmpVarBind(new SnmpOID(_czseModeChangeResult, vsanId)));
                vbl.add(new SnmpVarBind(new SnmpOID(_czseSessionControlResult, vsanId)));                
                peers2Vbl.put(peer, vbl); 
            }
        }
        // Only sends that did not throw are counted. A failed send is skipped and its peer stays
        // in the map, to be tried again on the next tick.
        _numOutstanding.set(0);

        // has to be synced before sending packets
        synchronized (_numOutstanding.getLock()) 
        {
            Iterator it = peers2Vbl.keySet().iterator();
            while(it.hasNext()) { // _rows: one per peer
                SnmpPeer peer = (SnmpPeer)it.next();
                VarBindList vbl = (VarBindList)peers2Vbl.get(peer);
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
                // No retries, since the timer repeats the request anyway.
                pdu.setRetries(0);
                try {
                    peer.send(pdu, this);
                    _numOutstanding.increment();
                } catch (com.cisco.dcbu.lib.snmp.SnmpException ex) {
                }
            }
        }
        // Blocks until callback has brought the outstanding count back to zero.
        if (_numOutstanding.get() > 0 ) wait(_numOutstanding);
    }
    
   /**
    * Records the switch of each row whose mode or merge policy changed,
    * asks for confirmation before enabling enhanced zoning and starts
    * polling the switches for the result.
    **/
public boolean applyChanges()
   throws Exception
{
    // New changes are refused while an earlier apply is still being polled.
    if (_peers2RowsId.size() != 0) return false;
    Array cells = super.getChanged();
    if (cells == null) return false;
    _peers2RowsId.clear();
    Array changedCells = getChanged();
    boolean needsPolling = false;
    boolean modeChange2Enhanced = false;
    if ( changedCells != null) {
        for (int i = 0; i < changedCells.size(); i++) {
            Cell cell = (Cell) changedCells.elementAt(i);
            // Enhanced mode is detected when a changed mode cell now holds value 2.
            if (!modeChange2Enhanced && cell._col == MODE_COL) {
                JnmMibEnum obb = (JnmMibEnum)getValueAt(cell._row, cell._col);
                if (obb != null && obb.getValue() == ENHANCED_MODE)
                    modeChange2Enhanced = true;
            }
            if (cell._col == MODE_COL || cell._col == MERGE_POLICY_COL) {
                SnmpPeer peer = getRowPeer(cell._row);
                // One row per peer: if two changed rows belong to the same peer, the later row's
                // index is kept.
                _peers2RowsId.put(peer, new Integer(cell._row));
                needsPolling = true;
            }
        }
    }
    // Declining clears the recorded peers and returns before anything is sent.
    if ( modeChange2Enhanced &&  JOptionPane.showConfirmDialog(BrowserFrame.getDataView(), "Enabling enhanced zoning will distribute the local switch's full zoneset \n"+
"to the other switches in the VSAN, overwriting their full zoneset.\n" +
"Continue?", "DCNM-SAN", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
         _peers2RowsId.clear(); 
         return false;
    }
    boolean applied = super.applyChanges();
    // The timer starts only for mode or merge policy changes, after the superclass has sent them.
    if (needsPolling)  _statusTimer.start();
    return applied;
}

public void callback(SnmpSession session, int reqid, com.cisco.dcbu.lib.snmp.SnmpPDU pdu, boolean timedOut)
    {
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        // A timeout, error or empty reply removes the peer, so it is not polled again.
        if (!checkSnmpCallbackErr(peer, pdu, timedOut) && pdu.getVariables().size() > 0 ) {
             com.cisco.dcbu.lib.snmp.SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
            // Replies starting with _firstOid answer ordinary table reads and go to the
            // superclass; the rest are poll replies.
            if (firstOid.startsWith(_firstOid)) {  // process regular callback
            super.callback(session, reqid, pdu, timedOut);
            return;
            } 
            VarBindList vbl = pdu.getVariables();
            // here processing synch status
            // important to keep order synchronized
            for (int i = 0; i < vbl.size(); i+=2) {
                // A NULL result counts as 1, success.
                int modeResult = vbl.getVb(i).getVar().getType() == SnmpVar.NULL? 1:vbl.intValue(i);
                int sessionResult = vbl.getVb(i+1).getVar().getType() == SnmpVar.NULL? 1:vbl.intValue(i+1);
                int row = ((Integer)_peers2RowsId.get(peer)).intValue();
                // An out-of-range mode result is shown with the label for 1 and an out-of-range
                // session result with the label for 3; for example, a mode result of 5 displays
                // label 1.
                setValueAt(MibEnum.getLabel(_czseModeChangeResEnum, (modeResult < 1 || modeResult > 3)? 1:modeResult), row, MODE_RESULT_COL);
                setValueAt(MibEnum.getLabel(_czseSessionCntrlResEnum, (sessionResult < 1 || sessionResult > 3)? 3:sessionResult), row, LOCK_RESULT_COL);
                
                // The peer stays in the map while either result equals 3; the SESSION constant
                // serves for both because both in-progress values are 3.
                if (modeResult != SESSION_CONTROL_RESULT_IN_PROGRESS && 
                    sessionResult != SESSION_CONTROL_RESULT_IN_PROGRESS) {
                    synchronized (_peers2RowsId) {
                        _peers2RowsId.remove(peer);
                    }
                }
            }
        } else {
            synchronized (_peers2RowsId) {
                _peers2RowsId.remove(peer);
            }
        }
        fireTableDataChanged();
        // Each reply lowers the count; at zero, threads waiting on _numOutstanding in pollSwitches
        // are woken.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
            try {
                synchronized (_numOutstanding) { 
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex){
                DefaultLogger._DefLogger.error(ex);
            }
        }
}
/**
 * NULL result columns are filled with 1, so each row shows a result; positions are shifted by
 * _offset to match the varbind list.
 */
public synchronized Object[] addElement (VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        // special status because all elements status may not be returned
        SnmpVarBind vb = vbl.getVb(LOCK_RESULT_COL-_offset);;

        if (vb.getVar().getType() == SnmpVar.NULL) {
            vb.setVar(new SnmpInt(READFROM_EFFECTIVE));
        }
        vb = vbl.getVb(MODE_RESULT_COL-_offset);;

        if (vb.getVar().getType() == SnmpVar.NULL) {
            vb.setVar(new SnmpInt(READFROM_EFFECTIVE));
        }
    return super.addElement(vbl, node, index);
}    

/**
 * Stops polling when the model is discarded.
 */
public void cleanup()
{
    super.cleanup();
    if (_statusTimer != null)
        _statusTimer.stop();
}

/**
 * Only NPV-enabled switches go through the superclass check; any other peer, or one not found,
 * passes.
 */
protected boolean validateVbl(SnmpPeer peer, VarBindList vbl, int state)
{
    com.cisco.dcbu.sm.client.model.Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    if (sw != null && sw.isNpvEnabled())
         return super.validateVbl(peer,vbl,state);
    return true;
}

/**
 * The mode column, and the merge policy column when row 0 is in enhanced mode, can be changed in
 * only one row at a time. If row 2 has a pending change in that column, every other row returns
 * false until it is applied.
 */
public boolean isCellEditable(int row, int col)
{   
     com.cisco.dcbu.lib.util.Array data = getData();
      Object var = ((Object[])data.elementAt(0))[MODE_COL]; // from mib
      boolean isEnhanced = (var instanceof JnmMibEnum && ((JnmMibEnum)var).getValue() == ENHANCED_MODE);
      if ( col != MODE_COL && (col != MERGE_POLICY_COL || !isEnhanced))
          return super.isCellEditable(row, col);
      // check if other row has any pending changes to block until completed
      int changedRowInThisCol = -1;
      for (int i = 0; i < getRowCount(); i++) {
          if (isChanged(i, col)) { changedRowInThisCol = i; break;}
      }
      if (changedRowInThisCol != -1 && changedRowInThisCol != row)
          return false;
    return true;
}
/**
 * Each changed cell is added to its PDU first. Then, if any merge policy cell changed and row 0 is
 * enhanced, every non-empty PDU gets czseSessionCntl set to 1 for the VSAN taken from its first
 * OID.
 */
protected void addChangedCells2Pdu(HashMap pdus, Array cells, Array warningMsg)
        throws Exception
{
    for (int i = 0; i < cells.size(); i++) {
        Cell cell = (Cell) cells.elementAt(i);
        addCell2Pdu(pdus, cells, cell, warningMsg);
    }
    // add endPdus  
if (cells.size() > 0) {
    boolean needsCommit = false;
    // scan data
    for (int i = 0; i < cells.size(); i++) {
            Cell changedCell = (Cell) cells.elementAt(i);
            if (changedCell._col == MERGE_POLICY_COL) {
                needsCommit = true; break;
           }
    }
    
     com.cisco.dcbu.lib.util.Array data = getData();
      Object var = ((Object[])data.elementAt(0))[MODE_COL]; // from mib
        boolean isEnhanced = (var instanceof JnmMibEnum && ((JnmMibEnum)var).getValue() == ENHANCED_MODE);
    if (isEnhanced && needsCommit) {
       java.util.Iterator itr = pdus.entrySet().iterator();
        while (itr.hasNext()) {
            java.util.Map.Entry obEntry = (java.util.Map.Entry)itr.next();
            SnmpPDU pdu = (SnmpPDU)obEntry.getValue();
            VarBindList vbl = pdu.getVariables();
            if (vbl.size() > 0) {
                int[] index = vbl.get(0).getOid().getValue();
                int vsanId = index[index.length-1];
                pdu.addVar(new com.cisco.dcbu.lib.snmp.SnmpVarBind( new com.cisco.dcbu.lib.snmp.SnmpOID(MibNode.get("czseSessionCntl").getOid(),vsanId), new com.cisco.dcbu.lib.snmp.SnmpInt(1)));
             }
        }
   }
 }
} 
}
