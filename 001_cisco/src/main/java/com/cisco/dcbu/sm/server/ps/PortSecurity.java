/*
 * Reads and changes port security and CFS state on fabric switches over SNMP, and reads or edits
 * the active port-binding database of one VSAN. Most switch-list operations first split out the
 * N5K/N7K switches, which get the fixed index in fcPSCfsIndex in place of the caller's CFS index,
 * and run each group separately. CFS enabling and merge clearing go through startCommit, feature
 * enabling through a FeatureEnabler that reports back to this object, and merge checks through
 * background MergeStatusThread runs. The status, errorException and lastActionSuccess fields
 * shared with PSBase carry the outcome of these actions.
 */
package com.cisco.dcbu.sm.server.ps;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for defining the Port Feature behaviour
 */

public class PortSecurity extends PSBase implements StatusIf {

    /**
     * Shared instance that getInstance creates on its first call and returns on every later call.
     */
    protected static PortSecurity  repInstance          = null;

    // CFS index used for N5K/N7K switches
    protected static int[]         fcPSCfsIndex         = (int[]) PortSecurityRif.FEATURE_TABLE[0][2];

    
    protected  PortSecurity() {
    }
    
    public static PortSecurity getInstance() {
        if(repInstance==null)
        {
            repInstance = new PortSecurity();
        }
        return repInstance;
    }
    
    /**
     * Gives a separate object, so its status fields are not shared with the one getInstance
     * returns.
     */
    public static PortSecurity newInstance() {
        return new PortSecurity();
    }

    /**
     * Non-N5K/N7K switches are queried with the caller's cfsIndex, then any N5K/N7K switches with
     * fcPSCfsIndex, and their rows are appended after the first group's, so the list order does
     * not follow swList.
     */
    public ArrayList getSwitchInformation(String[] swList, int featureId,
                                          int[] cfsIndex, int[] scope, final SnmpUserOpt userOpt)
            throws SnmpException {
        ArrayList<String> switches = new ArrayList<String>();
        for (String sw : swList)
            switches.add(sw);

        /*Now here we isolate N5K/N7K from array*/
        ArrayList<String> n5KAndN7KSwitches = getN5KAndN7KSwitchList(switches);
        if(n5KAndN7KSwitches!=null && n5KAndN7KSwitches.size()>0){        	
        	switches.removeAll(n5KAndN7KSwitches);
        }
        
        ArrayList featureList = getSwitchInformation(switches, featureId, cfsIndex, scope, userOpt);
        if(n5KAndN7KSwitches!=null && n5KAndN7KSwitches.size()>0){
        	featureList.addAll(getSwitchInformation(n5KAndN7KSwitches, featureId, fcPSCfsIndex, scope, userOpt));  
        }
        
        return featureList;
    }
    
    /**
     * Sends one aggregated GET to every peer, with seven varbinds in a fixed order; response
     * positions 0 to 6 follow that order, so adding or moving a vbl.add line shifts every index
     * read below.
     */
    private ArrayList getSwitchInformation(ArrayList<String> swList, int featureId, int[] cfsIndex, int[] scope, SnmpUserOpt userOpt) throws SnmpException {

        SnmpPeer[] peers = new SnmpPeer[swList.size()];
        for (int i =0; i < swList.size(); i++)
        	peers[i] = generatePeer(swList.get(i), userOpt);
        	
        ArrayList featureList = new ArrayList();
        VarBindList vbl = new VarBindList();

        vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
                new int[] { featureId });
        vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), cfsIndex);
        vbl.add(MibNode.get("cfsPendingConfOwnerID").getOid(), buildCFSIndex(cfsIndex,scope));
        vbl.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(), buildCFSIndex(cfsIndex,scope));
        vbl.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(), buildCFSIndex(cfsIndex,scope));
        vbl.add(MibNode.get("cfsMergeStatusValue").getOid(), buildCFSIndex(cfsIndex,scope));
        vbl.add(MibNode.get("cfsDistCtrl").getOid(), 0);
        SnmpPDU[] pdus = new SnmpAggregrate().get(peers, vbl);
        // An error in any single reply throws and discards the rows already built for the other
        // switches.
        for (int i = 0; i < pdus.length; i++) {
            if (pdus[i].getError() != 0)
                throw new SnmpException(pdus[i].getAddress().getHostName()
                                                + ": "
                                                + SnmpException.toError(pdus[i].getError()));

            VarBindList response = pdus[i].getVariables();
            if (response == null) continue;
            // Row layout: [0] switch address, [1] feature status, [2] owner ID, [3] owner ID type,
            // [4] owner address, [5] merge flag, [6] CFS status, [7] distribution flag.
            Object[] obb = new Object[8];

        	// The reply address is matched back to a peer; with no match, the address slot is
        	// null.
        	SnmpPeer prr = findPeer(pdus[i].getAddress(), peers);

        	obb[0] = prr!=null?prr.getAddress().getHostAddress():null;
            obb[1] = new int[] { response.intValue(0) };
            // Where a varbind's type is 5, a default takes the place of the value: an empty
            // string, a boxed 0 instead of an int[], or an empty byte array.
            obb[2] = response.getVb(2).getVar().getType() == 5 ? ""
                    : response.stringValue(2);
            obb[3] =
                response.getVb(3).getVar().getType() == 5 ? 0
                    : new int[] { response.intValue(3) };
            obb[4] = response.getVb(4).getVar().getType() == 5 ? new byte[0]
                    : response.byteValue(4);
            // A type-5 merge status becomes 5, so the flag is false; only a read value of 3 gives
            // true.
            obb[5] = (response.getVb(5).getVar().getType() == 5 ? 5
                    : response.intValue(5)) == 3;
            obb[6] =
                new int[] { response.getVb(1).getVar().getType() == 5 ? 1
                        : response.intValue(1) };
            // Varbind 6 has no type check and is read directly.
            obb[7] = response.intValue(6) == 1;
            featureList.add(obb);
        }

        return featureList;
    
    }
    
    

    /**
     * Both switch groups use scope {1,-1} and the same commit code; with a null swList, nothing is
     * committed and false is returned.
     */
    public boolean enableCFS(String[] swList, int[] cfsIndex, final SnmpUserOpt userOpt) throws SnmpException {
        ArrayList enableFeatureList = new ArrayList();
        ArrayList enableFeatureListN5KAndN7K = new ArrayList();
        boolean status = false;
        if (swList!=null) {

            ArrayList<String> switches = new ArrayList<String>();
            for (String sw : swList)
                switches.add(sw);

            // Separate N5K/N7K switches from the list
            ArrayList<String> n5kAndN7KSwitches = getN5KAndN7KSwitchList(switches);

            if(n5kAndN7KSwitches!=null && n5kAndN7KSwitches.size()>0){
                switches.removeAll( n5kAndN7KSwitches);
            }        
        	
            for (int i=0; i<switches.size(); i++){
            	enableFeatureList.add(generatePeer(switches.get(i), userOpt));
            }
            for (int i=0; i<n5kAndN7KSwitches.size(); i++){
            	enableFeatureListN5KAndN7K.add(generatePeer(n5kAndN7KSwitches.get(i), userOpt));
            }
        }

        if (enableFeatureList.size() > 0) {
            this._Logger.info("Start enabling CFS...");
            status = this.startCommit(enableFeatureList, cfsIndex,new int[]{1,-1}, "Enabling CFS...",2);
        }
        
        if(enableFeatureListN5KAndN7K.size() > 0){
            this._Logger.info("Start enabling CFS...");
            boolean n5kStatus = this.startCommit(enableFeatureListN5KAndN7K, fcPSCfsIndex,new int[]{1,-1}, "Enabling CFS...",2);
            // With both groups present, the result is true only when both commits succeed; with
            // only N5K/N7K switches, their result alone counts.
            status = enableFeatureList.size() > 0 ? status && n5kStatus : n5kStatus;
        }

        // Set to true whatever the commits returned.
        this.lastActionSuccess = true;

        return status;
    }

    /**
     * Starts the checks and returns true without waiting for them; results arrive later through
     * the shared status fields.
     */
    public boolean validateMergeCompletion(final String[] swList,
                                           final int[] cfsIndex,
                                           final int[] scope,
                                           final SnmpUserOpt userOpt) throws SnmpException {
        // With no switches, nothing is started, and the action is marked finished at once.
        if (swList == null || swList.length <= 0) {
            this.lastActionSuccess = true;
            return false;
        }

        ArrayList<String> switches = new ArrayList<String>();
        for (String sw : swList)
            switches.add(sw);

        ArrayList<String> n5KAndN7KSwitches = getN5KAndN7KSwitchList(switches);
        if(n5KAndN7KSwitches!=null && n5KAndN7KSwitches.size()>0){
            switches.removeAll( n5KAndN7KSwitches);
        }        
        
        // Status is reset before any thread starts, so the threads report into cleared fields.
        this.status = "";
        this.errorException = null;
        this.lastActionSuccess = false;
        
        // Up to two threads run at the same time: one with the caller's cfsIndex and one with
        // fcPSCfsIndex.
        if(switches.size()>0){
        	MergeStatusThread mrgThrd = new MergeStatusThread(switches.toArray(new String[switches.size()]), cfsIndex,scope, userOpt);
        	new Thread(mrgThrd).start();
        }
        
        if(n5KAndN7KSwitches.size() > 0){
        	
        	MergeStatusThread mrgThrdN5KAndN7K = new MergeStatusThread(n5KAndN7KSwitches.toArray(new String[n5KAndN7KSwitches.size()]), fcPSCfsIndex,scope, userOpt);
        	new Thread(mrgThrdN5KAndN7K).start();
        }

        return true;
    }

    /**
     * Each entry pairs a switch's peer with the feature ID in an int[], the form passed to
     * FeatureEnabler.
     */
    public boolean enableFeatures(String[] swList, int featureId, final SnmpUserOpt userOpt) throws SnmpException {

        ArrayList enableFeatureList = new ArrayList();

        if (swList != null) {
          
            for (int i=0; i<swList.length;i++)
                enableFeatureList.add(new Object[] { generatePeer(swList[i], userOpt), new int[] { featureId } });
        }

        if (enableFeatureList.size() > 0) {
            this.status = "";
            this.errorException = null;
            final FeatureEnabler featureEnabler =
                new FeatureEnabler(enableFeatureList, true, this);
            // When stopAction is set, the enabler is built but never started, and the method still
            // returns true.
            if (!stopAction) {
                this.acEnabler = featureEnabler;
                this.lastActionSuccess = false;
                this._Logger.info("Start enabling Feature...");
                featureEnabler.startAction();
            }
        } else {
            this.lastActionSuccess = true;
            return false;
        }

        return true;
    }
 
    /**
     * A switch that isCheck reports as N5K/N7K uses fcPSCfsIndex whatever index the caller passed;
     * the commit runs with the given scope.
     */
    public boolean clearMergeFailure(String swName, int[] cfsIndex, int[] scope, SnmpUserOpt userOpt) throws SnmpException {

        SnmpPeer pr = generatePeer(swName, userOpt);

        if(isN5KOrN7K(swName)){
        	cfsIndex = fcPSCfsIndex;
        }
        
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cfsMergeStatusValue").getOid(),buildCFSIndex(cfsIndex,scope));
        // When no peer is made for swName, nothing is committed, false is returned and the action
        // is marked finished.
        if (pr != null) {
            ArrayList enableFeatureList = new ArrayList();
            enableFeatureList.add(pr);

            this._Logger.info("Clear Merge Failure...");
            return this.startCommit(enableFeatureList, cfsIndex,scope, "Commit to Clear Merge Failure...",4);
        }
        this.lastActionSuccess = true;
        return false;
    }
    
    /**
     * Only switches that hold this VSAN are searched when a login point is resolved to a switch
     * WWN below.
     */
    public Object[] getActivePSDB(String swIp, SnmpUserOpt userOpt, int vsanId) throws SnmpException {
    	Object[] data = null;
        SnmpPeer pr = generatePeer(swIp,userOpt);

        // Build list of switch belonging to vsan Id
        SwitchImpl[] swimpl = SanManager.getInstance().getSwitches();
        ArrayList<SwitchImpl> swLst = new ArrayList<SwitchImpl>();
        for(int i=0;i<swimpl.length;i++){
        	VsanImpl vimpl = swimpl[i].getVsan((short)vsanId);
        	if(vimpl!=null)
        		swLst.add(swimpl[i]);
        }
        
    	VarBindList vbl = new VarBindList();    	
    	// The bulk walk starts at the columns under prefix {1, vsanId}, so the rows returned begin
    	// with this VSAN's entries.
    	int[] index = new int[]{1,vsanId};
		vbl.add(MibNode.get("cpsmPortBindEnfLoginDevType").getOid(),index);
    	vbl.add(MibNode.get("cpsmPortBindEnfLoginDev").getOid(),index);
    	vbl.add(MibNode.get("cpsmPortBindEnfLoginPointType").getOid(),index);
    	vbl.add(MibNode.get("cpsmPortBindEnfLoginPoint").getOid(),index);
    	
    	int[][] cols = new int[4][];
    	for(int j=0;j<4;j++)
    		cols[j] = vbl.getVb(j).getOid().getValue();
    	
    	VarBindList resp = SnmpFetch.getBulk(pr, vbl).getVariables();
    	// Every four varbinds are one row, in the add order above; only leading rows of this VSAN
    	// are kept, and a response with none returns null.
    	int rows = 0;
    	// For example, a 10-varbind reply allows at most two rows, since a third would need
    	// varbinds 8 to 11.
    	while((rows+1)*4 <= resp.size() && isVsanRow(resp, rows*4, cols))
    		rows++;
    	if(rows>0){
    		data = new Object[rows];
    		for(int i=0;i<rows*4;i=i+4){
    			// Row layout: [0] login device type, [1] login device bytes, [2] login point type,
    			// [3] login point bytes, [4] switch WWN or null, [5] row index.
    			Object[] obb = new Object[6];
    			data[(i/4)] = obb;
    			int logindevType = resp.intValue(i);
    			obb[0] = new int[]{logindevType};
    			obb[1] = resp.byteValue(i+1);
    			int loginPointType = resp.intValue(i+2);
    			obb[2] = new int[]{loginPointType};
    			obb[3] = resp.byteValue(i+3);
    			int[] oid = resp.getVb(i).getOid().getValue();
    			// The last three OID sub-identifiers form the row index, the int[] form that
    			// removePSDevices expects.
    			obb[5] = new int[]{oid[oid.length-3],oid[oid.length-2],oid[oid.length-1]}; 
    			// Only rows with device type 4 and login point type 1 get slot 4 filled, and only
    			// when a switch port's WWN equals the login point.
    			if((((logindevType==4) && (loginPointType==1)))) {
    				SwitchImpl swII = findSwitchPortSwitch((byte[])obb[3], swLst);
    				if(swII!=null)
    					obb[4] = swII.getWwn().getValue();
    			}
    		}    		
    	}
		return data;    	
    } 
    
/**
 * A row belongs to the VSAN when each of its four OIDs is exactly one sub-identifier longer than
 * its column-plus-{1, vsanId} prefix and starts with it; the first row that has moved past that
 * prefix fails the check.
 */
private static boolean isVsanRow(VarBindList resp, int start, int[][] cols) {
	for(int j=0;j<cols.length;j++){
		int[] oid = resp.getVb(start+j).getOid().getValue();
		if(oid.length != cols[j].length+1 || !SnmpOID.startsWith(oid, cols[j]))
			return false;
	}
	return true;
}

/**
 * Returns the first switch in swLst, in list order, that owns a port whose FWwn equals the given
 * bytes.
 */
private SwitchImpl findSwitchPortSwitch(byte[] swpWWN, ArrayList<SwitchImpl> swLst) {
	
	Wwn pWWN = null;
	// Only an 8-byte value is made into a Wwn; any other length, or null, returns null without
	// searching.
	if((swpWWN!=null) && (swpWWN.length == 8)) 
		pWWN = new Wwn(swpWWN);
	SwitchImpl swp = null;
	if(pWWN!=null){
		for(int i=0;i<swLst.size();i++) {			
			SwitchImpl swpI = swLst.get(i);
			List<FcPortBase> fcprts = swpI.getPorts();
			for(int k=0; k<fcprts.size();k++) {
				FcPortBase fcp =  fcprts.get(k);
				if(fcp.getFWwn()!=null)
					if(fcp.getFWwn().equals(pWWN))
						return swpI;
								
			}
		}
	}
	
	return swp;
}

/**
 * The SET on cpsmPortBindDiffConfigDb must come before the GET, as the reason is read at a fixed
 * index {1, vsanId, 1} once that SET has been sent.
 */
public boolean isActivePSDBDiffsLocalDB(String swIp, SnmpUserOpt userOpt, int vsanId)
		throws SnmpException {
	SnmpPeer pr = generatePeer(swIp,userOpt);

	int[] index = new int[]{1,vsanId};

	VarBindList vbl = new VarBindList();    	
	vbl.add(MibNode.get("cpsmPortBindDiffConfigDb").getOid(),index,new SnmpInt(1));
	SnmpFetch.set(pr, vbl);
	// The list is cleared so the GET carries only the reason varbind.
	vbl.clear();
	vbl.add(MibNode.get("cpsmPortBindDiffReason").getOid(),new int[]{1,vsanId,1});

	VarBindList resp = SnmpFetch.get(pr, vbl).getVariables();
	// An empty reply or a reason of 0 gives false.
	return resp.size()>0 && resp.getVb(0).intValue()>0;
}

/**
 * Each element of obb is an int[] row index, such as slot 5 of a row from getActivePSDB.
 */
public void removePSDevices(String swIp, SnmpUserOpt userOpt, Object[] obb)
		throws SnmpException {
	SnmpPeer pr = generatePeer(swIp,userOpt);

	VarBindList vbl = new VarBindList();
	for(int i=0; i<obb.length;i++){
		// row status 6: destroy
		vbl.add(MibNode.get("cpsmPortBindRowStatus").getOid(),(int[])obb[i],new SnmpInt(6)); 		
	}
	
	if(vbl.size()>0) {
		// All rows go in one request; an empty
		// array sends nothing.
		SnmpFetch.set(pr,new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
	}		
}

/**
 * Each element of obb is an Object[] of [0] int[] row index, [1] int[] device type, [2] device
 * bytes, [3] int[] login point type, [4] login point bytes.
 */
public void addPSDevices(String swIp, SnmpUserOpt userOpt, Object[] obb)
		throws SnmpException {
	SnmpPeer pr = generatePeer(swIp,userOpt);

	VarBindList vbl = new VarBindList();
	for(int i=0; i<obb.length;i++){
		Object[] obDat = (Object[]) obb[i];
		int[] index = (int[])obDat[0];
		// row status 4: createAndGo
		vbl.add(MibNode.get("cpsmPortBindRowStatus").getOid(),index,new SnmpInt(4));
		vbl.add(MibNode.get("cpsmPortBindLoginDevType").getOid(),index,new SnmpInt(((int[])obDat[1])[0]));
		vbl.add(MibNode.get("cpsmPortBindLoginDev").getOid(),index,new SnmpString((byte[])obDat[2]));
		vbl.add(MibNode.get("cpsmPortBindLoginPointType").getOid(),index,new SnmpInt(((int[])obDat[3])[0]));
		vbl.add(MibNode.get("cpsmPortBindLoginPoint").getOid(),index,new SnmpString((byte[])obDat[4]));			
	}
	
	// All rows go in one SET; an empty obb sends nothing.
	if(vbl.size()>0) {
		SnmpFetch.set(pr,new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
	}		
}

}
