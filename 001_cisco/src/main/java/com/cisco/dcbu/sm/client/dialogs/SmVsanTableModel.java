/*
 * Backs an editable table of VSAN rows fetched over SNMP: it adjusts which columns may be edited,
 * shows the interop and FICON host-control columns in a per-switch-version form, and checks Fibre
 * Channel timer edits. Edits flow through buildSendPdus, which builds one SET request per switch
 * and calls processChangedCell for each changed cell; that method records, per VSAN id, the
 * switches whose timers change or whose VSAN is being suspended. Before any request is returned,
 * processVsanChange turns those records into a yes/no warning listing the ISLs and end devices
 * that use each VSAN. Deletes follow the same confirmation path and add a check of the active IVR
 * topology. After a successful SNMP response, the fabric is rediscovered.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class SmVsanTableModel extends SmTableModel implements SnmpAggregrateIf {
    
    /**
     * OIDs looked up once from MIB names when the class loads; the code matches a cell's OID
     * against them with startsWith to find which column a changed value belongs to, and a
     * row-status OID at the head of a response marks a delete in snmpAggregrate.
     */
    static final int[] _vsanRowStatusOid = MibNode.get(
            "vsanRowStatus").getOid();
    static final int[] _vsanAdminStateOid = MibNode.get(
            "vsanAdminState").getOid();
    static final int[] _vsanInterOperValueOid = MibNode.get(
            "vsanInterOperValue").getOid();
    static final int[] _vsanInterOperModeOid = MibNode.get(
            "vsanInterOperMode").getOid();
    static final int[] _vsanNameOid = MibNode.get(
            "vsanName").getOid();
    
    // VSAN id -> Array of peers on which the VSAN is suspended
    HashMap _vsans2PeersToBeSuspended; 
    
    /**
     * Column positions within a row's value array; build uses the literal positions 8, 10, 11 and
     * 12, which equal FICON_COL and the three timer columns.
     */
    public static final int NAME_COL = 2;
    public static final int LB_COL = 4;
    public static final int INTEROPERVALUE_COL = 5;
    public static final int ADMIN_COL = 6;
    public static final int FICON_COL = 8;
    public static final int INORDERDELIVERY_COL = 9;
    public static final int RATOV_COL = 10;
    public static final int DSTOV_COL = 11;
    public static final int EDTOV_COL = 12;
    public static final int DROPLATENCY_COL = 13;
    public static final int INTEROPERMODE_COL = 14;
    
    
    
    /**
     * Admin-state value that processChangedCell treats as suspending the VSAN, which adds the
     * row's switch to the suspend list.
     */
    static final int ADMIN_STATE_SUSPEND = 2;
    
    /**
     * Action codes for processVsanChange; they pick the verb in the warning, and VSAN_TO_DEL also
     * turns on the IVR topology lookup.
     */
    public static final int VSAN_TO_SUSPEND = 0;
    public static final int VSAN_TO_DEL = 1;
    public static final int VSAN_TO_CHANGE_TIMER = 2;
    
    /**
     * Timer columns plus the force-flag column; buildSendPdus sends one force-flag byte per row
     * and sets one bit in it for each timer it writes.
     */
    static final int[] _vsanFcTimerRatovOid = MibNode.get(
            "vsanFcTimerRatov").getOid();
    static final int[] _vsanFcTimerDstovOid = MibNode.get(
            "vsanFcTimerDstov").getOid();
    static final int[] _vsanFcTimerEdtovOid = MibNode.get(
            "vsanFcTimerEdtov").getOid();
    static final int[] _vsanFcTimerForceFlagOid = MibNode.get(
            "vsanFcTimerForceFlag").getOid();
    
    /**
     * VSAN id mapped to an Array of SnmpPeers whose timers change, with each peer listed once;
     * filled by processChangedCell and emptied in applyChangesAction.
     */
    HashMap _vsans2PeersToChangeTimers;
    /**
     * Set to true by deleteRowsAction when the name of any row being deleted contains "IVR", in
     * any letter case.
     */
    boolean _delIvr;
    
    boolean _isFilteredByVsan = false;
    
    /**
     * Both maps are created here, so processChangedCell can read and fill them without checking
     * for null.
     */
    public  SmVsanTableModel(){
        _vsans2PeersToBeSuspended = new HashMap();
        _vsans2PeersToChangeTimers = new HashMap(); 
    }
 
    /**
     * After the base class builds the columns, FICON_COL is locked. The three timer columns are
     * also locked when the selected management domain reports a nonzero VSAN id.
     */
    @Override
    public void build(String[] mibVars, String[] prefixes, int offset) {
        super.build(mibVars, prefixes, offset);
        
        // The flags are changed in place and then passed back through setEditable so the model
        // uses the new values.
        boolean[] isEditable = getEditable();
        isEditable[8] = false;
        
        MgmtDomainIf mgtDomain = ClientController.getInstance().getSelectedDomain();
        if( mgtDomain.getVsanId() != 0 ){
            isEditable[10] = false;  //R_A_TOV
            isEditable[11] = false; //D_S_TOV
            isEditable[12] = false; //E_D_TOV
        }
    	setEditable(isEditable);
    }

    /**
     * Switches below version 1.2(0) have no usable interop value, so for those switches the cell
     * is rebuilt from the Boolean in the interop-mode column: true becomes 1 and false becomes 0.
     * The row position passed to toCell is the last index of _responseData. A null row from the
     * base class is returned unchanged.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index){
        Object[] row = super.addElement(vbl, node, index);

        if (row == null)
            return row;
        
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        boolean isVer12Above = sw.isVersionGreaterThanEqual("1.2(0)");
       
        if (!isVer12Above){
        	Boolean operMode = (Boolean) row[INTEROPERMODE_COL];
            row[INTEROPERVALUE_COL] = toCell(_mibNodes[INTEROPERVALUE_COL], 
                    operMode.booleanValue() ? new SnmpInt(1) : new SnmpInt(0), 
                            _vars[INTEROPERVALUE_COL - _offset], _responseData.size() - 1); 
        }
           
        return row;
    }

    /**
     * Handles two columns specially and sends everything else, including the rewritten interop
     * value, to the base renderer. The FICON host-control column returns its own string and never
     * reaches the base renderer.
     */
    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, 
            VarBindList vbl, SnmpVarBind vb, String var, int row, int col,
            SnmpOID index, int indexOfVbl) {

         if (var.startsWith("vsanInterOperValue")) {
           	Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
           	boolean isVer12Above = sw.isVersionGreaterThanEqual("1.2(0)");
           
           	// For a switch below 1.2(0), the interop mode is read from the same response row, at
           	// offset INTEROPERMODE_COL - _offset from this row's first varbind. Mode 1 shows as
           	// value 1 and any other mode as 0; for example, mode 2 shows as 0.
           	if (!isVer12Above){
        	    int mode = vbl.intValue(indexOfVbl +  
                    (INTEROPERMODE_COL - _offset));
        	    vb.setVar( (mode == 1) ? new SnmpInt(1) : new SnmpInt(0));
           	}
         }else if (var.startsWith("cficonVsanHostControl")) {
            // Shows "true" only when the returned OID lies inside this column and its last
            // sub-identifier equals the row's VSAN. A NULL value or an OID from another column
            // shows "false".
            SnmpVar v = vb.getVar();
            int[] oid = vb.getOid().getValue();
            if (v.getType() == SnmpVar.NULL) {
                return "false";
            }else if (!SnmpOID.startsWith(oid, mibNode.getOid())) {
                return "false";
            }
            
             int ficonVsan = oid[oid.length - 1];
             int rowVsan = index.getValue()[0];
             
             // Example: on row VSAN 10, an OID ending in 10 gives "true". An OID ending in 20
             // gives "false", and 10 is written into the last slot of the array returned by
             // getValue.
             if (ficonVsan == rowVsan) {
                 return "true";
             } else {
                 oid[oid.length - 1] = rowVsan;
                 return "false";
             }
         }
         
         return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
    }

    /**
     * Spaces in a VSAN name are changed to underscores before the name is sent, so "test vsan"
     * goes out as "test_vsan". Names without spaces, and all other columns, use the base
     * conversion. The cell is expected to hold an SnmpString.
     */
    @Override
	protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int[] index)	throws Exception {
		if (changedCellOid.startsWith(_vsanNameOid)) {
			// replace spaces in the name with underscores
			Object o = getValueAt(row, col);
			String name = ((SnmpString) o).toString();

			if (name.indexOf(' ') != -1) {
				return new SnmpString(name.replace(' ', '_'));
			}
		}

		return super.getChangedCellVar(row, col, changedCellOid, index);
	}
    
    /**
     * Returns the value to put in the SET request for one changed cell and records which switches
     * are affected, for the confirmation dialog that buildSendPdus shows later.
     */
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, 
            SnmpOID changedCellOid, int[] index) throws Exception {
        SnmpVar changedCellVar = null;
        SnmpPeer node = getRowPeer(cell._row);
        
        // Timer cells take their value straight from getChangedCell, without the base processing.
        // buildSendPdus adds that value to the request and sets the matching force-flag bit.
        if (   changedCellOid.startsWith(_vsanFcTimerRatovOid)
            || changedCellOid.startsWith(_vsanFcTimerDstovOid)
            || changedCellOid.startsWith(_vsanFcTimerEdtovOid) ) {
            changedCellVar = super.getChangedCell(cell._row, cell._col);
            Integer vsanId = new Integer(index[0]);
            Array peers =
                (Array)_vsans2PeersToChangeTimers.get(vsanId);
            if (peers == null) {
                peers = new Array();
                _vsans2PeersToChangeTimers.put(vsanId, peers);
            }
            // A row may change two or three timers, so the peer is added only if it is not already
            // listed for this VSAN.
            if (peers.find(node) == -1)
                peers.addElement(node);
        } else {
            changedCellVar = super.processChangedCell(cell, pdu, changedCellOid, index);
            
            if (changedCellOid.startsWith(_vsanAdminStateOid)) {
                // Only a new admin state of ADMIN_STATE_SUSPEND (2) records the switch; other
                // states are sent without a warning.
                int adminState = ((SnmpInt)changedCellVar).getValue();
                if (adminState == ADMIN_STATE_SUSPEND) {
                    Integer vsanId = new Integer(index[0]);
                    Array peers =
                        (Array)_vsans2PeersToBeSuspended.get(vsanId);
                    if (peers == null) {
                        peers = new Array();
                        _vsans2PeersToBeSuspended.put(vsanId, peers);
                    }
                    peers.addElement(node);
                }
            }else
                if (changedCellOid.startsWith(_vsanInterOperValueOid)){
                    Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
                    boolean isVer12Above = sw.isVersionGreaterThanEqual("1.2(0)");
                    // Older switches take interop as a mode, not a value. The last varbind in the
                    // request is removed and replaced by a vsanInterOperMode varbind with the same
                    // index. Value 1 is sent as mode 1 and any other value as mode 2, so 0 becomes
                    // 2, the reverse of the mapping used for display.
                    if (!isVer12Above){
		                    VarBindList vbl = pdu.getVariables();
                	    int type = ((SnmpInt)vbl.getVb(vbl.size() - 1).getVar()).getValue();
                	    vbl.remove(vbl.size() - 1);
                	    vbl.add(new SnmpVarBind(
                            new SnmpOID(_vsanInterOperModeOid, index), (type==1) ? new SnmpInt(1) : new SnmpInt (2)));
                    	
                	}
                }else
                    if (changedCellOid.startsWith(_vsanFcTimerRatovOid)
                            || changedCellOid.startsWith(_vsanFcTimerDstovOid)
                            || changedCellOid.startsWith(_vsanFcTimerEdtovOid) ) {
                            
                            Integer vsanId = new Integer(index[0]);
                            Array peers =
                                (Array)_vsans2PeersToChangeTimers.get(vsanId);
                            if (peers == null) {
                                peers = new Array();
                                _vsans2PeersToChangeTimers.put(vsanId, peers);
                            }
                            if (peers.find(node) == -1)
                                peers.addElement(node);
                    }
        }
        
        return changedCellVar;
    }
    
    /**
     * Title for the create dialog, ending with the current domain's postfix.
     */
    public String getInsertTitle(SnmpKTable table) {
        return "Create VSAN" + ClientController.getInstance().getDialogMgmtDomainTitlePostfix();
    }
    
    /**
     * A timer mismatch throws here, before the base apply runs. The peer maps are then cleared so
     * that entries left from an earlier pass are dropped.
     */
    public boolean applyChangesAction() throws Exception {
    	checkTimerValue();
        _vsans2PeersToBeSuspended.clear();
        _vsans2PeersToChangeTimers.clear();
        
        return super.applyChangesAction();
    }
    
    /**
     * Rejects the edit if the rows carrying timers disagree. The reference values come from the
     * last row whose three timer cells are all non-null, and every such row must match them
     * exactly. Example: RA_TOV values of 2000, 2000 and 5000 give a reference of 5000, so the
     * first row throws with the RATOV_COL warning. Rows with any null timer are skipped in both
     * loops.
     */
    void checkTimerValue() throws Exception {
    	Array data = getData();
    	Object[] values = (Object[]) data.elementAt(0);
    	long raTov = -1, dsTov = -1, edTov = -1;
    	
    	// Check each vsan to get timer values
    	for (int i=0; i < data.size(); i++) {
    		values = (Object[]) data.elementAt(i);
    		
    		if ((values[RATOV_COL]  instanceof SnmpNull) ||
    		    (values[DSTOV_COL]  instanceof SnmpNull) ||
    		    (values[EDTOV_COL]  instanceof SnmpNull))
    			continue;
    		
    		raTov = ((SnmpGauge) values[RATOV_COL]).getValue();
    		dsTov = ((SnmpGauge) values[DSTOV_COL]).getValue();
    		edTov = ((SnmpGauge) values[EDTOV_COL]).getValue();
    	}
    	
    	// The values stay -1 only when no row had all three timers, and then there is nothing to
    	// compare.
    	if ((raTov == -1) && (dsTov == -1) && (edTov == -1))
    		return;
    	
    	// Check each vsan
    	for (int i=0; i < data.size(); i++) {
    		values = (Object[]) data.elementAt(i);
            
    		if ((values[RATOV_COL]  instanceof SnmpNull) ||
    			    (values[DSTOV_COL]  instanceof SnmpNull) ||
    			    (values[EDTOV_COL]  instanceof SnmpNull))
    				continue;
    		
    		if (((SnmpGauge) values[RATOV_COL]).getValue() != raTov)
    			throw new Exception(getWarning(RATOV_COL));
    		if (((SnmpGauge) values[DSTOV_COL]).getValue() != dsTov)
                throw new Exception(getWarning(DSTOV_COL));
    		if (((SnmpGauge) values[EDTOV_COL]).getValue() != edTov)
                throw new Exception(getWarning(EDTOV_COL));   
    	}
    }
    
    /**
     * Builds the error text, made of the column header followed by the rule that the value must
     * match on every switch in the VSAN.
     */
    private String getWarning(int col) {
        String name = getColumnName(col);
        String needToMatch = " must be the same for all switches in this VSAN";
        return name + needToMatch;
    }
    
    /**
     * Groups the changed cells into one SET request per switch, keyed by SnmpPeer. Returns null
     * when nothing has changed or when the user declines the warning.
     */
    protected HashMap buildSendPdus() throws Exception {
        Array cells = getChanged();
        if (cells == null)
            return null;
        
        Array data = getData();
        HashMap pdus = new HashMap();
        SnmpPeer node;
        SnmpPDU pdu;
        int processingRow = -1;
        byte[] forceFlag = null;
        
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);
            node = getRowPeer(cell._row);
            pdu = (SnmpPDU)pdus.get(node);
            if (pdu == null) {
                // 0xA3: SNMP SetRequest
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(node.getAddress());
                pdus.put(node, pdu);
            }
            
            int[] index = getIndex(cell._row);
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
            SnmpVar changedCellVar = processChangedCell(
                                            cell, pdu, oid, index);
            
            // A new one-byte force flag, with its varbind, starts each time a cell's row differs
            // from the previous cell's row. The setBitBase0 calls below then write into this same
            // byte array.
            if (processingRow  != cell._row) {
                forceFlag = new byte[1];
                processingRow = cell._row;
                SnmpOID forceFlagOid = new SnmpOID(_vsanFcTimerForceFlagOid, index);
                pdu.addVar(forceFlagOid, new SnmpString(forceFlag));
            }
            
            // When a DS_TOV cell is followed by an ED_TOV cell of the same row and the new DS_TOV
            // is below the old ED_TOV, ED_TOV is added before DS_TOV. Both bits 1 and 2 are set,
            // and i++ skips the ED_TOV cell. Example: old ED_TOV 2000 and new DS_TOV 1500 send
            // ED_TOV first.
            if (oid.startsWith(_vsanFcTimerDstovOid)) {
                if (i+1 < cells.size()) {
                    Cell nextcell = (Cell)cells.elementAt(i+1);
                    
                    int[] nextindex = getIndex(nextcell._row);
                    SnmpOID nextoid = new SnmpOID(_mibNodes[nextcell._col].getOid(), nextindex);
                    SnmpVar nextchangedCellVar = getChangedCell(nextcell._row, nextcell._col); 
                    if (   nextcell._row == cell._row
                        && nextoid.startsWith(_vsanFcTimerEdtovOid) ) {
                        
                        long newDsTov = ((SnmpGauge)changedCellVar).getValue();
                        
                        Object[] values = (Object[]) data.elementAt(cell._row);
                        // Each row array holds its previous values as an extra Object[] in the
                        // slot just past the last header column.
                        Object[] oldVals = (Object[])values[getHeaders().length];
                        
                        long oldEdTov = ((SnmpGauge)oldVals[EDTOV_COL]).getValue();
                        
                        if (newDsTov < oldEdTov) {
                            pdu.addVar(nextoid, nextchangedCellVar);
                            pdu.addVar(oid, changedCellVar);
                            
                            SnmpString.setBitBase0(forceFlag, 1);   // edtov 
                            SnmpString.setBitBase0(forceFlag, 2);   // dstov
                            
                            i++;
                            continue;
                        }
                    }
                }
            }
            
            // Flag bits: 0 for RA_TOV, 1 for ED_TOV, and 2 for any other column, which includes
            // DS_TOV.
            pdu.addVar(oid, changedCellVar);
            if (oid.startsWith(_vsanFcTimerRatovOid)) { 
                SnmpString.setBitBase0(forceFlag, 0); 
            } else if (oid.startsWith(_vsanFcTimerEdtovOid)) { 
                SnmpString.setBitBase0(forceFlag, 1); 
            } else {
                SnmpString.setBitBase0(forceFlag, 2);
            }
        }
        
        // Only one warning is shown per apply. When any timer changes are recorded, the suspend
        // list is not checked.
        if (_vsans2PeersToChangeTimers.size() != 0){
            if (!processVsanChange(_vsans2PeersToChangeTimers, VSAN_TO_CHANGE_TIMER)){
                return null;
            }
        }else
            if (_vsans2PeersToBeSuspended.size() != 0){
                if (!processVsanChange(_vsans2PeersToBeSuspended, VSAN_TO_SUSPEND)){
                    return null ;
                }
            }    
        
        return pdus;
    }

    /**
     * Builds a warning that lists, for each VSAN, how many ISLs and end devices use it and on
     * which switches. Returns true with no dialog when there is nothing to warn about. Otherwise
     * it returns true only if the user picks "Yes".
     */
    public static boolean processVsanChange(HashMap vsan2Peers, int action) {
        int nValidVsans = 0;
        StringBuffer strBuf = new StringBuffer();
        
        
        Iterator it = vsan2Peers.keySet().iterator();
        while (it.hasNext()) {
            Integer oVsanId = (Integer)it.next();
            int vsanId = oVsanId;
            Array peers = (Array)vsan2Peers.get(oVsanId);

            // The VSAN object is looked up on the switch of the first listed peer, and on the
            // whole fabric if that fails. A VSAN found in neither place, or one with no ISLs and
            // no end ports, adds no line to the warning.
            Vsan v = null;
            if (peers.size() > 0) {
                Switch sw = ClientController.findFabricSwitchByIpAddress(
                        ((SnmpPeer)peers.elementAt(0)).getAddress());
                if (sw != null)
                    v = sw.getVsan((short)vsanId);
            }
            if (v == null)
                v = ClientController.getInstance().getFabric().findVsanById(vsanId);
            if (v == null) continue;
            
            int nIsls = v.getIsls(null).size();
            int nEndPorts = v.getEndPorts(null).size();
            if ( nIsls == 0 && nEndPorts == 0 )  continue;
            
            nValidVsans++;

            // A line reads like "<default VSAN name> is used by 2 ISLs and 3 End Devices on
            // p1,p2." setLength removes the comma after the last peer.
            strBuf.append(VsanUtil.getDefaultVsanName(vsanId) + " is used by ");
            if (nIsls != 0) strBuf.append(nIsls + " ISLs");
            if (nEndPorts != 0) {
                if (nIsls != 0) strBuf.append(" and "); 
                strBuf.append(nEndPorts + " End Devices");
            }
            
            strBuf.append(" on ");
            for (int i = 0; i < peers.size(); i++) {
                strBuf.append(peers.elementAt(i) + ",");
            }
            strBuf.setLength(strBuf.length()-1);
            strBuf.append(".\n");
        }
        boolean delIvr = false;
        
        ArrayList ivrVsanList = new ArrayList();
        if ( action == VSAN_TO_DEL ) {
                    
            Object[] vsanids = vsan2Peers.keySet().toArray();
            
            Switch sw = ClientController.getInstance().getFabric().getIvrSeedSwitch();
            
            // The IVR lookup is skipped when there are no VSAN ids, no seed switch, or no peer on
            // the seed switch.
            if (vsanids == null || vsanids.length <= 0 || sw == null || sw.getPeer() == null ) ;
            else
                try {
                    VarBindList vbLst= new VarBindList();
                    vbLst.add( MibNode.get("civrTopologyActiveSwitchVsan2k").getOid() );
                    vbLst.add( MibNode.get("civrTopologyActiveSwitchVsan4k").getOid() );
                    
                    VarBindList vbRes = SnmpFetch.getBulk( sw.getPeer(), vbLst ).getVariables();
                    
                    // Results are read in pairs: position k holds the 2k bitmap and k+1 the 4k
                    // bitmap.
                    for ( int k = 0; k < vbRes.size(); k = k+2 ) {
                        byte vsan2K[] = vbRes.byteValue(k);
                        byte vsan4K[] = vbRes.byteValue(k+1);
                        for ( int i = 0; i < vsanids.length; ++i ) {
                            byte comparebyte[] = vsan2K;
                            boolean byteArrayBase0 = true;
                            int compareVsanId = ((Integer)vsanids[i]).intValue();
                            // VSAN ids above 2047 are reduced by 2047 and tested in the 4k bitmap
                            // with getBit instead of getBitBase0. For example, VSAN 3000 becomes
                            // bit 953 of the 4k map, while VSAN 100 is bit 100 of the 2k map.
                            if ( compareVsanId > 2047 ) {
                                compareVsanId = compareVsanId - 2047;
                                comparebyte = vsan4K;
                                byteArrayBase0 = false;
                            }
                            if ( comparebyte != null && comparebyte.length > 0 
                                && comparebyte.length >= (compareVsanId+1)/8
                                && (byteArrayBase0
                                    ? SnmpString.getBitBase0(comparebyte, compareVsanId)
                                            : SnmpString.getBit(comparebyte, compareVsanId) ) ) {
                                {
                                    if ( !delIvr ) delIvr = true;
                                    if ( !ivrVsanList.contains(vsanids[i]) ) 
                                        ivrVsanList.add(vsanids[i]);
                                }
                            } 
                        }
                    }
                } catch (Exception ex) {
                    // A failed lookup is logged only when SNMP tracing is on, and the warning is
                    // then built without IVR entries.
                    if ( SnmpSession.isTrace() ) 
                        DefaultLogger._ExLogger.warn( ex.getMessage(), ex );
                }
        }
        
        if ( delIvr ) {
            strBuf.append("VSAN ");
            int nIvrVsan = ivrVsanList.size();
            
            // IDs are written eight to a line, each followed by ", ". setLength(-3) removes the
            // final ", " and the newline. Example: ids 5 and 7 give "VSAN 5, 7 are part of the
            // active IVR topology."
            for ( int row = 0; row < (nIvrVsan + 7) / 8; ++row ) {
                for ( int col = 0; col < 8 && (row*8+col) < ivrVsanList.size(); ++col ) {
                    strBuf.append( ((Integer)ivrVsanList.get(row*8+col)).intValue() );
                    strBuf.append(", ");
                }
                strBuf.append("\n");
            }
            strBuf.setLength(strBuf.length()-3);
            strBuf.append(nIvrVsan == 1 ? " is" : " are");
            strBuf.append(" part of the active IVR topology.\n");
            if ( nValidVsans != 0 ) strBuf.append("\n");
        }
        
        if ((nValidVsans == 0) && (!delIvr))
            return true;
        
        if (nValidVsans != 0 || delIvr) {
            switch (action){
                case VSAN_TO_CHANGE_TIMER : strBuf.append("Changing timers for "); break;
                case VSAN_TO_SUSPEND :
                    strBuf.append("Suspending ");
                    break;
                case VSAN_TO_DEL :
                    strBuf.append("Deleting ");
                    break;
            }
            strBuf.append("VSANs may affect data path resulting data loss or fabric segmentation.\n\n");
        }
        strBuf.append("Are you sure?");
        // Pressing "No" or closing the dialog returns false. The default button is "No".
        if (JOptionPane.showOptionDialog(
                        BrowserFrame.getDataView(),
                        strBuf,
                        "DCNM-SAN",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null,
                        new String[] { "Yes", "No" },
                        "No") == 0)
            return true;
        else
            return false;
    }

	/**
	 * Makes the same IVR topology check as processVsanChange, but returns the matching ids. It
	 * reads only the first result pair, uses getBitBase0 for both bitmaps, and needs the bitmap to
	 * be longer than (id+1)/8 bytes. Any exception ends the scan and returns the ids found so far.
	 */
	private static ArrayList findIvrTopologyVsanIds(Object[] vsanids, Fabric f) {
		ArrayList topologyVsans = new ArrayList();
	  Switch sw = f.getIvrSeedSwitch();
		if (vsanids==null || 
				vsanids.length<=0 || 
				sw.getPeer() == null)
			return topologyVsans;
		try {
			VarBindList vbLst = new VarBindList();
			vbLst.add(MibNode.get(
					"civrTopologyActiveSwitchVsan2k").getOid());
			vbLst.add(MibNode.get(
					"civrTopologyActiveSwitchVsan4k").getOid());

			VarBindList vbRes = SnmpFetch.getBulk(
					sw.getPeer(), vbLst).getVariables();
			byte vsan2K[] = vbRes.byteValue(0);
			byte vsan4K[] = vbRes.byteValue(1);
			for (int i = 0; i < vsanids.length; ++i) {
				int compareVsanId = ((Integer) vsanids[i]).intValue();
				byte comparebyte[] = vsan2K;
				if (compareVsanId > 2047) {
					compareVsanId = compareVsanId - 2047;
					comparebyte = vsan4K;
				}
				if (comparebyte != null && 
						comparebyte.length > (compareVsanId + 1) / 8
						&& SnmpString.getBitBase0(comparebyte, compareVsanId)) {
					topologyVsans.add((Integer) vsanids[i]);
				}
			}
		} catch (Exception ex) {
		}
		return topologyVsans;
	}

    /**
     * Groups the selected rows by VSAN id, adding one peer per row. If the user declines the
     * warning, it returns false and deletes nothing. After a successful base delete, the fabric is
     * rediscovered.
     */
    public boolean deleteRowsAction(int[] rows) throws Exception {
        
        HashMap vsans2PeersToBeDeleted = new HashMap();
        
        _delIvr = false;
        for (int i = 0; i < rows.length; i++) {
            SnmpPeer node = getRowPeer(rows[i]);
            String vsanName = getValueAt(rows[i], NAME_COL).toString();
            
            if(vsanName.toUpperCase().indexOf("IVR") != -1 ) _delIvr = true;    // check whether ivr vsan
            Integer oVsanId = new Integer(getIndex(rows[i])[0]);
            Array peers =
                (Array)vsans2PeersToBeDeleted.get(oVsanId);
            if (peers == null) {
                peers = new Array();
                vsans2PeersToBeDeleted.put(oVsanId, peers);
            }
            peers.addElement(node);
        }
        
        if (!processVsanChange(vsans2PeersToBeDeleted, VSAN_TO_DEL)) {
            return false;
        }
        
        if (super.deleteRowsAction(rows)) {
            ClientController.getInstance().getFabric().rediscover();
            return true;
        }
        
        return false;
    }

    /**
     * Passes this model as the second argument, so delete responses come back through
     * snmpAggregrate.
     */
    public void deleteRows(int[] rows) throws Exception {
        deleteRows(rows, this);
    }

    /**
     * The base class handles the response first. Any non-empty error stops here. Otherwise the
     * first varbind decides: a row-status OID means a delete, and anything else means a change.
     * Both cases rediscover the fabric and show any failure in an error dialog.
     */
    public void snmpAggregrate(SnmpPDU pdu, String err) {
        super.snmpAggregrate(pdu, err);
        
        if (err.length() != 0)
            return;
        
        SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();

        if (firstOid.startsWith(_vsanRowStatusOid))
            deleteVsanCallback(pdu);
        else 
            changeVSanCallback(pdu);
    }

    void deleteVsanCallback(SnmpPDU pdu) {
        try {
            ClientController.getInstance().getFabric()
            .rediscover();
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }
    
    void changeVSanCallback(SnmpPDU pdu) {
        try {
            ClientController.getInstance().getFabric()
            .rediscover();
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }
    
    /**
     * The name, LB, interop value and admin columns are inactive for VSAN 4094 and active for
     * every other VSAN. The VSAN id is the first element of the index OID in column 1.
     */
    public boolean isCellActive(int row, int col) {
        if (col == NAME_COL || col == LB_COL || col == INTEROPERVALUE_COL || col == ADMIN_COL) {
            int vsanId = ((SnmpOID)getValueAt(row, 1)).getValue()[0];
            
            if (vsanId == 4094)
                return false;
            return true;
       }
        
        return super.isCellActive(row, col);
    }
    
    
    /**
     * Checks a typed timer against the row's other timer. ED_TOV must lie between the MIB lower
     * bound and the current DS_TOV, and DS_TOV must be at least ED_TOV. Example: with DS_TOV 2000,
     * entering ED_TOV 2500 throws "… should be in range lo..2000".
     */
    protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
    	if( col == EDTOV_COL ){
    		long edTov = ((SnmpGauge)v).getValue();
    		long dsTov = ((SnmpGauge) getValueAt(row, DSTOV_COL)).getValue();
    		
    		if(edTov < mibNode.getLo() || edTov > dsTov)
    			throw new Exception(name + " should be in range " + mibNode.getLo() + ".." + dsTov);
    	}else
    		if( col == DSTOV_COL ){
    			long dsTov = ((SnmpGauge)v).getValue();
    			long edTov = ((SnmpGauge) getValueAt(row, EDTOV_COL)).getValue();
    			
    			if(dsTov < edTov)
                throw new Exception(name + " should be greater than E_D_TOV(" + edTov + ")");
    		}else
    			return super.checkCell(v, mibNode, name, row, col);
    	return v;
    }

    /**
     * SAN and fabric domains use the base peer list. Any other domain uses the peers of the
     * current fabric, or null when there is no fabric.
     */
    protected SnmpPeer[] getWrkingPeers() {
        SnmpPeer[] peers = super.getWrkingPeers();

        MgmtDomainIf mgmtDomain = 
            ClientController.getInstance().getSelectedDomain();
        if (mgmtDomain.isSan() || mgmtDomain.isFabric())
            return peers;

        mgmtDomain = ClientController.getInstance().getFabric();
        if (mgmtDomain == null)
            return null;
        
        return mgmtDomain.getSnmpPeers();
    }

}
