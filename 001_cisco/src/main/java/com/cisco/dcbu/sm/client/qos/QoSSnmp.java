/*
 * Sets up Fibre Channel QoS on one switch over SNMP. It creates classmap rows for the statements
 * that touch the switch, adds one match entry to each, and creates a policy map. It then adds
 * policy-map elements that point each classmap at a DSCP action and attaches the policy map to a
 * VSAN. State passes between calls through fields, so calls must follow this order:
 * `createClassMapHeader`, `createClassMapStatement` with the returned array,
 * `createPolicyMapHeader`, `assocPolicyMapToClassMap`, `assocPolicyMapVsan`. Each new row index is
 * one past the last row a bulk read returns. Feature methods read the feature-control table and
 * request enabling where needed.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;

public class QoSSnmp {
    
    
    /**
     * Upper bound on classmap row indexes; `createClassMapHeader` stops and throws once an
     * assigned index exceeds it.
     */
    static int MAX_CLASSMAPS = 1023 ; 
    static int MAX_CLASSMAP_STATEMENTS = 64 ; 

    /**
     * `MAX_POLICYMAPS` bounds the policy-map index in `createPolicyMapHeader`, and
     * `MAX_POLICYMAP_CLASSMAP` bounds the element index in `assocPolicyMapToClassMap`.
     */
    static int MAX_POLICYMAPS = 1023 ; 
    static int MAX_POLICYMAP_CLASSMAP = 255 ; 
    
    /**
     * The only DSCP values `getDscpOid` maps to an action OID; any other value yields null.
     */
    static int DSCPAF1 = 12;
    static int DSCPAF2 = 18 ; 
    
    /**
     * Action OIDs shared by all instances, filled on first use by `populateDscpArray`.
     */
    static SnmpOID 
        _dscpAF1Oid = null, _dscpAF2Oid = null;
    /**
     * Set by `createPolicyMapHeader` and written as the VSAN's classifier by `assocPolicyMapVsan`,
     * so that call must come later; before that it is null.
     */
    SnmpOID _policyMapOid = null;
    /**
     * Classmap indexes saved by `createClassMapHeader` per tier, 0 marking statements not on this
     * switch; while still empty, `assocPolicyMapToClassMap` creates nothing.
     */
    int[] _classmapIndexGold = new int[0], _classmapIndexSilver = new int[0];
    /**
     * Switch whose SNMP peer every request uses; it must be set before any SNMP method runs, since
     * `getSPeer` dereferences it.
     */
    Switch _sw;
    // QoS
    // Classifier
    int[] diffServClfrIdOid            = getOid("diffServClfrId");
    int[] diffServClfrElementIdOid      = getOid("diffServClfrElementId");
    int[] diffServClfrElementNextOid    = getOid("diffServClfrElementNext");
    int[] diffServClfrElementSpecificOid = getOid("diffServClfrElementSpecific");
    int[] diffServClfrElementStatusOid  = getOid("diffServClfrElementStatus");
	
    /**
     * Leaves the switch unset, so `setSwitch` must be called before any SNMP method.
     */
    public QoSSnmp() {
    }
    public QoSSnmp(Switch sw){
        _sw = sw;
    }
    public void setSwitch(Switch sw) {
    	_sw = sw;
    }
    
    public com.cisco.dcbu.lib.snmp.SnmpPeer getSPeer() {
        return _sw.getPeer();
    }

    /**
     * Resolves a MIB object name to its numeric OID through the MIB node registry.
     */
    static int[] getOid(String name) {
        return com.cisco.dcbu.lib.snmp.MibNode.get(name).getOid();
    }    
    /**
     * Bulk-reads the given column and takes the first index component of the last returned
     * variable plus one as the next free row. For example, a last row of 5 gives 6. `maxRows` and
     * `isClearExistingRows` do not affect the result.
     */
    protected int getNextIndex1(int[] rowStatusOid, int maxRows, boolean isClearExistingRows) throws com.cisco.dcbu.lib.snmp.SnmpException {
        com.cisco.dcbu.lib.snmp.SnmpPeer peer = getSPeer();
        com.cisco.dcbu.lib.snmp.VarBindList vbl = new com.cisco.dcbu.lib.snmp.VarBindList();
        vbl.add(new com.cisco.dcbu.lib.snmp.SnmpVarBind(new com.cisco.dcbu.lib.snmp.SnmpOID(rowStatusOid)));
        com.cisco.dcbu.lib.snmp.SnmpPDU pdu = com.cisco.dcbu.lib.snmp.SnmpFetch.getBulk(peer, vbl);
        
        int nextIndex = 0;
        vbl = pdu.getVariables();
            
        // With an empty response the index stays 0 and becomes 1 after the increment.
        if(vbl.size() > 0) {
            nextIndex = vbl.getVb(vbl.size()-1).getOid().getIndex(1)[0];
        }
        nextIndex++;
        return nextIndex;
    }

    /**
     * Creates one classmap row per statement with an endpoint on this switch and returns a
     * per-statement index array, 0 where none was made. Indexes are base plus position, so with
     * base 10 and statements on, off, on the result is [10, 0, 12]. The array is stored in the
     * gold or silver field for `assocPolicyMapToClassMap`.
     */
    protected int[] createClassMapHeader(java.util.ArrayList stmts, String name, int matchOperator, int vsanId, boolean isGold) throws com.cisco.dcbu.lib.snmp.SnmpException {
        int[] cdsmFCMultiFieldClfrNameOid = getOid("cdsmFCMultiFieldClfrName");
        int[] cdsmFCMultiFieldClfrMatchOid = getOid("cdsmFCMultiFieldClfrMatch");
        int[] cdsmFCMultiFieldClfrStatusOid = getOid("cdsmFCMultiFieldClfrStatus");
        int[] returnInt = new int[stmts.size()];

        com.cisco.dcbu.lib.snmp.SnmpPeer peer = getSPeer();
        com.cisco.dcbu.lib.snmp.VarBindList vbl = new com.cisco.dcbu.lib.snmp.VarBindList();
        int index = 1;
        int j = 0;
        index = getNextIndex1(cdsmFCMultiFieldClfrStatusOid, MAX_CLASSMAPS, false);

		boolean maxReached = false ; 
        /* Only statements with an endpoint on this switch get a classmap; the others
         * are marked with index 0 so that the order of the list is kept.
         */
        for(int i = 0; i < stmts.size(); i++) {
            QoSStatement qosStmt = (QoSStatement) stmts.get(i);
            // Compares switch IP addresses case-insensitively; both `EndPort`s must be present,
            // since statements built from WWN strings leave them null.
            if(!(qosStmt.getInitPort().getSwitch().getIpAddress().equalsIgnoreCase(_sw.getIpAddress()) || 
                 qosStmt.getTargetPort().getSwitch().getIpAddress().equalsIgnoreCase(_sw.getIpAddress()))) {
                /* If the statement is not valid for this switch, then no corresponding
                 * classmap is created ..*/
                returnInt[j++] = 0 ; 
            }
            else
            {
                // The row index follows the statement's position, so skipped statements leave gaps
                // in the row numbers.
                returnInt[j++] = index + i;
                int currentIndex = index + i;
                // The over-limit index is already recorded before the loop breaks, so it stays in
                // the trimmed array.
                if (returnInt[j-1] > MAX_CLASSMAPS){
                    maxReached = true ; 
                    break ;
                }
    			String internalName = name + "-" + currentIndex;

                // Status 4 creates the row and makes it active in one step under the SNMP
                // RowStatus convention; the name gets the row index appended so each row's name is
                // distinct.
                vbl.add(cdsmFCMultiFieldClfrStatusOid, currentIndex, new com.cisco.dcbu.lib.snmp.SnmpInt(4));
                vbl.add(cdsmFCMultiFieldClfrNameOid, currentIndex, new com.cisco.dcbu.lib.snmp.SnmpString(internalName));
                vbl.add(cdsmFCMultiFieldClfrMatchOid, currentIndex, new com.cisco.dcbu.lib.snmp.SnmpInt(matchOperator));
            }
        }

        // Trims the array to the filled entries, which is shorter than the list only after a
        // break.
        int[] tempArr = new int[j];
        System.arraycopy(returnInt, 0, tempArr, 0, j);
        returnInt = tempArr;
        
        // All rows go in a single SET; nothing is sent when no statement matched this switch.
        if(vbl.size()>0) {
            com.cisco.dcbu.lib.snmp.SnmpFetch.set(peer, vbl);
        }
        // The exception comes after the SET, so rows below the limit already exist, and the gold
        // or silver field is not updated.
        if(maxReached){
            throw new com.cisco.dcbu.lib.snmp.SnmpException(" Maximum number of classmaps reached "); 
        }
        if (isGold) {
            _classmapIndexGold = returnInt;
	}
        else
	{
           _classmapIndexSilver = returnInt;
	}
        return returnInt;
    }
    
    /**
     * Writes one match entry per created classmap, with the initiator pWWN as source, the target
     * pWWN as destination and the statement's interface index. `classMapIndex` must line up with
     * `stmts` position by position, as the array from `createClassMapHeader` does, and needs at
     * least `stmts.size()` entries.
     */
    public void createClassMapStatement(java.util.ArrayList stmts,int[] classMapIndex ) throws com.cisco.dcbu.lib.snmp.SnmpException {
		int[] cdsmFCMultiFieldMatchSrcAddrOid = getOid("cdsmFCMultiFieldMatchSrcAddr");
		int[] cdsmFCMultiFieldMatchDstAddrOid = getOid("cdsmFCMultiFieldMatchDstAddr");
		int[] cdsmFCMultiFieldMatchIntfOid = getOid("cdsmFCMultiFieldMatchIntf");
		int[] cdsmFCMultiFieldMatchStatusOid = getOid("cdsmFCMultiFieldMatchStatus");
		
		com.cisco.dcbu.lib.snmp.SnmpPeer peer = getSPeer();
		com.cisco.dcbu.lib.snmp.VarBindList vbl = new com.cisco.dcbu.lib.snmp.VarBindList(stmts.size());

		int[] index = new int[2] ; 
		boolean maxReached = false ; 
		
		// This class map statement is on a per switch basis . We need to include only the statements 
		// which have a classmap on this switch (classmap index not 0). 
		// Other statements are not created in the class map .
		for (int i = 0; i < stmts.size(); i++) {

                        if (classMapIndex[i] == 0)
                            continue ; 
			index[0] = classMapIndex[i];

			int[] newOid = new int[cdsmFCMultiFieldMatchSrcAddrOid.length + 1];
			System.arraycopy(cdsmFCMultiFieldMatchSrcAddrOid, 0, newOid, 0, cdsmFCMultiFieldMatchSrcAddrOid.length);
			newOid[newOid.length - 1] = classMapIndex[i];

		        // Each classmap gets a single entry, so its row index is (classmap index, 1).
		        index[1] = 1;
		        if (index[1] > 1023)
                        {
		        	maxReached= true ; 
                            break ; 
                        }

                        QoSStatement stmt = (QoSStatement)stmts.get(i);
			EndPort ep = stmt.getInitPort() ; 
			// The pWWN goes out as the raw bytes of the port WWN.
			byte[] pwwn = ep.getPortWwn().getValue();

			vbl.add(cdsmFCMultiFieldMatchStatusOid, index,
					new com.cisco.dcbu.lib.snmp.SnmpInt(4));
			vbl.add(cdsmFCMultiFieldMatchSrcAddrOid, index,
					new com.cisco.dcbu.lib.snmp.SnmpString(pwwn));
			ep = stmt.getTargetPort() ; 
			pwwn = ep.getPortWwn().getValue();
			
			vbl.add(cdsmFCMultiFieldMatchDstAddrOid, index, new com.cisco.dcbu.lib.snmp.SnmpString(pwwn));
			vbl.add(cdsmFCMultiFieldMatchIntfOid, index, new com.cisco.dcbu.lib.snmp.SnmpInt(stmt.getInterfaceIndex()));

		}
		// All entries are sent in one SET, skipped when no statement had a classmap.
		if(vbl.size()>0)
			com.cisco.dcbu.lib.snmp.SnmpFetch.set(peer,vbl) ;

		if (maxReached)
		{
		    throw new com.cisco.dcbu.lib.snmp.SnmpException("Maximum number of classmap Statements per Classmap reached. "); 
		}
    }
    
    /**
     * Takes the next free classifier index, creates a named row there and returns the index for
     * `assocPolicyMapToClassMap`. It also keeps the row's OID for `assocPolicyMapVsan`.
     */
    public int createPolicyMapHeader(String name) throws com.cisco.dcbu.lib.snmp.SnmpException {
        int[] cdsmClfrNameOid = getOid("cdsmClfrName");
        int[] diffServClfrStatusOid = getOid("diffServClfrStatus");
        
        com.cisco.dcbu.lib.snmp.SnmpPeer peer = getSPeer();
        com.cisco.dcbu.lib.snmp.VarBindList vbl = new com.cisco.dcbu.lib.snmp.VarBindList();
        int index = 1;
        index = getNextIndex1(diffServClfrStatusOid, MAX_POLICYMAPS, false);
        // Checked before anything is written, so no row is created once the limit is passed.
        if (index > MAX_POLICYMAPS){
            throw new com.cisco.dcbu.lib.snmp.SnmpException("Maximum number of policy maps reached"); 
        }
        vbl.add(diffServClfrStatusOid, index, new com.cisco.dcbu.lib.snmp.SnmpInt(4));
        vbl.add(cdsmClfrNameOid, index, new com.cisco.dcbu.lib.snmp.SnmpString(name));
        com.cisco.dcbu.lib.snmp.SnmpFetch.set(peer,vbl) ;

        _policyMapOid = new com.cisco.dcbu.lib.snmp.SnmpOID(diffServClfrStatusOid, index);
	return index ; 
    }

    /**
     * Adds one policy-map element per nonzero classmap index in the chosen tier, each pointing at
     * that classmap's row and at the DSCP action. The first element index is the next free one
     * under this policy map. Indexes rise for each nonzero entry after position 0, so with next
     * index 3, [0, 7, 9] uses 4 and 5 while [7, 0, 9] uses 3 and 4.
     */
    public void assocPolicyMapToClassMap(int policyMapIndex, int desiredDscpValue, boolean isGold) throws com.cisco.dcbu.lib.snmp.SnmpException {
        SnmpOID dscpOid = getDscpOid(desiredDscpValue);

        int[] index = new int[2] ;
        // Appending the policy-map index to the column OID makes the bulk read start at this
        // policy map's elements.
        int[] newOid = new int[diffServClfrElementStatusOid.length + 1];
        System.arraycopy(diffServClfrElementStatusOid, 0, newOid, 0, diffServClfrElementStatusOid.length);
        newOid[ newOid.length - 1] = policyMapIndex;
        
        int pmElementIndex = getNextIndex1(newOid, MAX_POLICYMAP_CLASSMAP, false);

        index[0] = policyMapIndex ;
        index[1] = pmElementIndex; 

        int[] classmapIndex = isGold ? _classmapIndexGold : _classmapIndexSilver;
        for(int i = 0; i < classmapIndex.length; i++) {
            if(classmapIndex[i] != 0 ) {
                if(i != 0) 
                    index[1] ++ ;
                // Throwing here leaves elements sent in earlier iterations in place.
                if(index[1] > MAX_POLICYMAP_CLASSMAP){
                     throw new com.cisco.dcbu.lib.snmp.SnmpException(" Maximum number of classmap entries per policymap entries reached ") ; 
                }

                VarBindList vbl = new VarBindList();
  
                // The classmap is referenced by the OID of its status column at its row index.
                SnmpOID classMapOid = new SnmpOID(MibNode.get("cdsmFCMultiFieldClfrStatus").getOid(), classmapIndex[i]);
                vbl.add(diffServClfrElementStatusOid, index, new com.cisco.dcbu.lib.snmp.SnmpInt(4));
                vbl.add(diffServClfrElementNextOid, index, dscpOid);
                vbl.add(diffServClfrElementSpecificOid, index, classMapOid);

                // Each element is sent in its own SET request.
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
                getSPeer().set(pdu);
            }
        }
    }
    
    /**
     * Fills the cached OIDs on first call, then returns the OID for 12 or 18 and null for any
     * other value.
     */
    public static SnmpOID getDscpOid(int dscpValue) throws com.cisco.dcbu.lib.snmp.SnmpException{
        if(_dscpAF1Oid == null || _dscpAF2Oid == null) {
            populateDscpArray();
        }
        if(dscpValue == DSCPAF1) 
            return _dscpAF1Oid;
        else if(dscpValue == DSCPAF2)
            return _dscpAF2Oid;
        else
            return null;
    } 
    
    /**
     * Action rows are addressed as DSCP value plus one, so 12 maps to row 13 and 18 to row 19 of
     * the `diffServActionStatus` column.
     */
    public static void populateDscpArray() throws com.cisco.dcbu.lib.snmp.SnmpException {

        int[] diffServActionSpecificOid = getOid("diffServActionStatus");

        _dscpAF1Oid = new com.cisco.dcbu.lib.snmp.SnmpOID(diffServActionSpecificOid, DSCPAF1+ 1);
        _dscpAF2Oid = new com.cisco.dcbu.lib.snmp.SnmpOID(diffServActionSpecificOid, DSCPAF2+ 1);
    }
    
    /**
     * Attaches the policy map saved by `createPolicyMapHeader` to the VSAN in direction 1. By
     * default the row index is (`vsanId`, 1); if a bulk read starting there returns anything, the
     * first returned variable's two-part index is used instead. `policyMapId` is not used in
     * building the request.
     */
    public void assocPolicyMapVsan(int vsanId, long policyMapId) throws com.cisco.dcbu.lib.snmp.SnmpException {
    	int[] cdsmDataPathClfrIdOid = getOid("cdsmDataPathClfrStart");
    	
        int cdsmDataDirection = 1;
        int[] index = new int[2] ;
        com.cisco.dcbu.lib.snmp.SnmpPeer peer = getSPeer();
        com.cisco.dcbu.lib.snmp.VarBindList vbl = new com.cisco.dcbu.lib.snmp.VarBindList();
        index[0] = vsanId; 
        index[1] = cdsmDataDirection ;
        int[] getBulkIndex = new int[cdsmDataPathClfrIdOid.length + 2];
        System.arraycopy(cdsmDataPathClfrIdOid, 0, getBulkIndex, 0, cdsmDataPathClfrIdOid.length);
        getBulkIndex[getBulkIndex.length - 2] = vsanId; 
        getBulkIndex[getBulkIndex.length - 1] = cdsmDataDirection;
        
        VarBindList vbList = new VarBindList();
        vbList.add(new com.cisco.dcbu.lib.snmp.SnmpVarBind(new com.cisco.dcbu.lib.snmp.SnmpOID(getBulkIndex)));
        SnmpPDU resp = SnmpFetch.getBulk(peer, vbList);
        
        if (resp.getVariables().size() != 0) {
            vbl.add(cdsmDataPathClfrIdOid, resp.getVariables().getVb(0).getOid().getIndex(2), _policyMapOid);
        } else {
            vbl.add(cdsmDataPathClfrIdOid, index, _policyMapOid);
        }

        SnmpFetch.set(peer, vbl);
    }    
    
    /**
     * Ensure QoS is enabled on this switch
     */
    public void checkAndEnableQoS() throws SnmpException{
        // Checks feature row 7, the same row `isQosEnabled` reads.
        int qosFeatureId = 7;
        checkAndEnableFeature(qosFeatureId);
        
    }
    
    /**
     * Looks up the fabric switch by the peer's address and, unless it reports `isParadise`, sets
     * scalar `cFCCEnable` to 1; the lookup must find a switch.
     */
    public void enableFCC() throws SnmpException{
    	ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(getSPeer().getAddress());
        
        if (!sw.isParadise()) {
             SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
        	 pdu.addVar(new SnmpOID(MibNode.get("cFCCEnable").getOid(),0), new SnmpInt(1));
        	 getSPeer().set(pdu);
        }
    }
    
    /**
     * Reads the feature's operational status and last failure reason. It returns `Boolean.TRUE`
     * when the status is 2 and otherwise the reason string, so callers must check the returned
     * type.
     */
    public Object isQosEnabled() throws SnmpException {
        SnmpPeer peer = getSPeer();
        int featureId = 7;
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,new VarBindList());
        pdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),featureId));
        pdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlLastFailureReason").getOid(),featureId));
        SnmpPDU resp = peer.set(pdu);
        if(resp.getVariables().intValue(0) == 2)
            return Boolean.TRUE;
        else
            return resp.getVariables().stringValue(1);
        
    }
    
    /**
     * Reads the feature's operational status and, if it is not 2, sets its action to 2, then
     * pauses five seconds before returning. An interrupt cuts the pause short and is swallowed.
     */
    public void checkAndEnableFeature(int featureId)throws com.cisco.dcbu.lib.snmp.SnmpException{
        com.cisco.dcbu.lib.snmp.SnmpPeer peer = getSPeer() ;
        
        com.cisco.dcbu.lib.snmp.SnmpPDU pdu = new com.cisco.dcbu.lib.snmp.SnmpPDU(SnmpPDU.GET_REQ_MSG,new VarBindList());
        pdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),featureId));
        SnmpPDU resp = peer.set(pdu);
        int status = resp.getVariables().intValue(0);
        // check for the status 
        if(status != 2)
        {
            // enable the feature 
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlAction").getOid(),featureId), new SnmpInt(2));            
            peer.set(pdu);
            try{
                Thread.sleep(5000);
            }catch(InterruptedException ex){}
            
        }
    } 
}
