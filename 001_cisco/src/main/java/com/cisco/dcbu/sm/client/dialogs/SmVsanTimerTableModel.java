/*
 * Table model for per-switch VSAN Fibre Channel timers that checks edits and turns them into SNMP
 * SET requests. checkCell keeps ED_TOV between the MIB lower bound and the row's DS_TOV, and
 * checkTimerValue requires every row to hold identical timers. buildSendPdus groups changed cells
 * into one SET PDU per peer and adds a force-flag variable per row. Through processChangedCell it
 * also records each VSAN id with the peers touched, then passes that record to
 * SmVsanTableModel.processVsanChange. applyChangesAction empties the record before applying.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;

/**
 * Table model for the VSAN Fibre Channel timers (R_A_TOV, D_S_TOV, E_D_TOV).
 */
public class SmVsanTimerTableModel extends SmTableModel
{
    /**
     * These OIDs are resolved once from MIB names when the class loads; buildSendPdus matches cell
     * OIDs against them by prefix.
     */
    static final int[] _vsanFcTimerRatovOid     =
        MibNode.get("vsanFcTimerRatov").getOid();
    static final int[] _vsanFcTimerDstovOid    =
        MibNode.get("vsanFcTimerDstov").getOid();
    static final int[] _vsanFcTimerEdtovOid    =
        MibNode.get("vsanFcTimerEdtov").getOid();
    static final int[] _vsanFcTimerForceFlagOid =
        MibNode.get("vsanFcTimerForceFlag").getOid();
    /**
     * These are the timers' column positions in each row array, and they also index the stored old
     * values.
     */
    static final int RATOV_COL  = 2;
    static final int DSTOV_COL = 3;
    static final int EDTOV_COL = 4;
    
    //table for vsans to change timers collected thru vsantable change
    //use a map, so we dont have to loop to find if a vsan alrady exsits
    //in the set, no dups
    HashMap _vsans2PeersToChangeTimers = new HashMap();
    
    public SmVsanTimerTableModel() {}
    
    /**
     * <br><b>Function</b><br>
     * Clears the collected VSAN timer changes and applies all the changes.<br>
     * @return <i>boolean</i> - true if successful and false if there were errors.
     */
    public boolean applyChangesAction() throws Exception
    {
        // Drops VSAN and peer pairs gathered by an earlier apply, so only this apply's changes
        // reach processVsanChange.
        _vsans2PeersToChangeTimers.clear();
        return super.applyChangesAction();
    }
    
    /**
     * check the timer values of all rows. They must be the same
     */
    void checkTimerValue() throws Exception
    {
        Array data = getData();
        // Row 0 is the reference, so at least one row must exist.
        Object[] values =  (Object[])data.elementAt(0);
        
        long raTov = ((SnmpGauge)values[RATOV_COL]).getValue();
        long dsTov = ((SnmpGauge)values[DSTOV_COL]).getValue();
        long edTov = ((SnmpGauge)values[EDTOV_COL]).getValue();
        
        // Every later row must match row 0. The first mismatch throws, and the timers are checked
        // in the order R_A_TOV, D_S_TOV, E_D_TOV.
        for ( int i = 1; i < data.size(); i ++) {
            values =  (Object[])data.elementAt(i);
            if(((SnmpGauge)values[RATOV_COL]).getValue() != raTov)
                throw new Exception(getWarning(RATOV_COL));
            if(((SnmpGauge)values[DSTOV_COL]).getValue() != dsTov)
                throw new Exception(getWarning(DSTOV_COL));
            if(((SnmpGauge)values[EDTOV_COL]).getValue() != edTov)
                throw new Exception(getWarning(EDTOV_COL));
        }
    }
    
    /**
     * getWarning
     */
    private String getWarning(int col)
    {
        String name = getColumnName(col);
        return  name + " must be the same for all switches in this VSAN";
    }
    
    /**
     * get the vsan timer change
     */
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu,
            SnmpOID changedCellOid, int[] index) throws Exception
    {
        SnmpVar changedCellVar = super.getChangedCell(cell._row,cell._col);
        
        //add switch peer to change table if not already exsits
        SnmpPeer node = getRowPeer(cell._row);
        
        //vsan id index must be the first in index
        Integer vsanId = new Integer(index[ 0 ]);
        
        // Keeps one peer list per VSAN id, created on first use; find keeps a peer from being
        // listed twice for the same VSAN.
        Array peers =
                ( Array ) _vsans2PeersToChangeTimers.get(vsanId);
        if (peers == null) {
            peers = new Array();
            _vsans2PeersToChangeTimers.put(vsanId, peers);
        }
        //don't add if exist
        if (peers.find(node) == -1)
            peers.addElement(node);
        
        return changedCellVar;
    }
    
    
    /**
     * builds and sends the pdus for a processed row
     */
    protected HashMap buildSendPdus() throws Exception
    {
        // No changed cells means nothing to send, and that is reported as null.
        Array cells = getChanged();
        
        if(cells == null)
            return null;
        Array data = getData();
        SnmpOID oid;
        HashMap pdus = new HashMap();
        int processingRow = -1;
        byte[] forceFlag = null;
        for(int i=0; i< cells.size(); i++ )
        {
            Cell cell = (Cell)cells.elementAt(i);
            
            SnmpPeer node = getRowPeer(cell._row);
            
            // Cells of the same peer share one SET PDU, keyed by the peer.
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            if (pdu == null)
            {
                //SNMP set request
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                        new VarBindList());
                pdu.setAddress(node.getAddress());
                pdus.put(node, pdu);
            }
            int[] index = getIndex(cell._row);
            
            // The instance OID is the cell column's MIB node OID followed by the row index.
            oid = new SnmpOID(_mibNodes[cell._col].getOid(),index);
            
            SnmpVar changedCellVar = processChangedCell(cell, pdu,oid, index);
            
            // When the row changes, a fresh one-byte force flag is added to the PDU ahead of that
            // row's timer values, and later cells of the row set its bits. processingRow only
            // remembers the previous cell's row.
            if(processingRow != cell._row) {
                
                forceFlag = new byte[1];
                
                processingRow =cell._row;
                
                SnmpOID forceFlagOid = new SnmpOID(_vsanFcTimerForceFlagOid, index);
                pdu.addVar(forceFlagOid, new SnmpString(forceFlag));
            }
            
            // This handles a DS_TOV cell directly followed by an ED_TOV cell of the same row,
            // where the new DS_TOV is below the old ED_TOV. In that case ED_TOV is added ahead of
            // DS_TOV, bits 1 and 2 are set, and the ED_TOV cell is skipped. For example, with old
            // ED_TOV 2000, new DS_TOV 1500 and new ED_TOV 1000, ED_TOV 1000 is added first, then
            // DS_TOV 1500.
            if ( oid.startsWith(_vsanFcTimerDstovOid) &&  i + 1 < cells.size() ) {
                Cell nextcell = (Cell)cells.elementAt(i + 1);
                int[] nextindex = getIndex(nextcell._row);
                SnmpOID nextoid = new SnmpOID(_mibNodes[nextcell._col].getOid(),nextindex);
                SnmpVar nextchangedCellVar = getChangedCell(nextcell._row, nextcell._col);
                if (nextcell._row == cell._row && nextoid.startsWith(_vsanFcTimerEdtovOid)) {
                    long newDsTov = ((SnmpGauge)changedCellVar).getValue();
                    Object values[] = (Object[])data.elementAt(cell._row);
                    // The old values are kept in an array stored just after the row's visible
                    // columns.
                    Object [] oldVals =  (Object[])values[getHeaders().length];
                    long oldEdTov = ((SnmpGauge)oldVals[EDTOV_COL]).getValue();
                    if ( newDsTov < oldEdTov ) {
                        pdu.addVar(nextoid, nextchangedCellVar);
                        pdu.addVar(oid, changedCellVar);
                        SnmpString.setBitBase0(forceFlag,1);
                        SnmpString.setBitBase0(forceFlag,2);
                        i ++;
                        continue;
                    }
                }
            }
            
            // On the normal path the value is added as is, and its timer's flag bit is set: bit 0
            // for RA_TOV, bit 1 for ED_TOV, bit 2 for any other column.
            pdu.addVar(oid, changedCellVar);
            //set the force flag bit of the changed timer
            if ( oid.startsWith(_vsanFcTimerRatovOid) ) {
                SnmpString.setBitBase0(forceFlag,0);
            }
            else if ( oid.startsWith(_vsanFcTimerEdtovOid) )
                SnmpString.setBitBase0(forceFlag,1);
            else
                SnmpString.setBitBase0(forceFlag,2);
            
            
        }
        
        //change vsan timers for all in the vsan table
        if (_vsans2PeersToChangeTimers.size() == 0)
            return pdus;
        
        // When VSAN changes were recorded, the PDUs are returned only if processVsanChange returns
        // true for mode 2; otherwise the result is null.
        if (SmVsanTableModel.processVsanChange(
                _vsans2PeersToChangeTimers,
                2))
            return pdus;
        
        return null;
        
    }
    
    
    /**
     * check both edtov and dstov for valid timer
     */
    protected SnmpVar checkCell(
                                SnmpVar value,
            MibNode mibNode,
            String name,
            int row,
            int col) throws Exception
    {
        // ED_TOV must lie between the MIB lower bound and the row's current DS_TOV; for example,
        // with DS_TOV 5000 an ED_TOV of 6000 is rejected.
        if ( col == EDTOV_COL) {
            long edTov = ((SnmpGauge)value).getValue();
            long dsTov = ((SnmpGauge)getValueAt(row,DSTOV_COL)).getValue();
            if ( edTov < mibNode.getLo()
                    || edTov > dsTov)
                throw new Exception(name + " should be in range "+
                        mibNode.getLo() + ".." + dsTov);
            return value;
        }
        else if (col == DSTOV_COL){
            // DS_TOV may not drop below the row's current ED_TOV; equal values pass.
            long dsTov = ((SnmpGauge)value).getValue();
            long edTov = ((SnmpGauge)getValueAt(row,EDTOV_COL)).getValue();
            if(dsTov < edTov)
                throw new Exception(
                        name + " should be greater than E_D_TOV("+edTov+")");
            
            return value;
        } else  return super.checkCell(value,mibNode,name,row,col);
    }
}
