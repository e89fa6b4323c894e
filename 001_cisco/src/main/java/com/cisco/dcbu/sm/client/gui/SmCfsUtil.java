package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Utility class for setting the SnmpAction Objects for CFS operations
 */
public class SmCfsUtil{
    /**
     * Singleton instance of this class
     */
    private static SmCfsUtil _Instance;
    
    /**
     * Maps the feature name to the master switch
     */
    HashMap _feature2Master = new HashMap();
    
    /**
     * Maps the feature to a map of command processing status for the
     * peers participating in CFS
     */
    HashMap _feature2Peers2CfsState = new HashMap();

    static AsyncCallback _AsyncCallback = new AsyncCallback();

    /**
     * Written to cfsFeatureOpShowCfgOption or its extended form, and compared with getCfsView's
     * result.
     */
    public static final int VIEW_CFG_FROM_ACTIVE = 1;
    public static final int VIEW_CFG_FROM_PENDING = 2;
  
    /* ACTION_ENABLE, ACTION_DISABLE are not used in this class */
    public static final int ACTION_ENABLE = 2;
    public static final int ACTION_DISABLE = 3;
    /**
     * Sent in cfsFeatureOpAction by setCfsAction. COMMIT, ABORT and CLEAR are the only ones that
     * also carry a VSAN scope.
     */
    public static final int ACTION_COMMIT = 4;
    public static final int ACTION_ABORT = 5;
    public static final int ACTION_CLEAR = 6;
  
    /**
     * Read back from the last action result while setCfsAction polls. INPROGRESS keeps the poll
     * going, SUCCESS and FAILED end it.
     */
    public static final int ACTION_RESULT_NONE = 1;
    public static final int ACTION_RESULT_SUCCESS = 2;
    public static final int ACTION_RESULT_FAILED = 3;
    public static final int ACTION_RESULT_INPROGRESS = 4;
  
    /**
     * UNKNOWN is what getPeerCfsState returns when nothing has been stored.
     */
    public static final int CFS_OPER_STATUS_UNKNOWN = 1;
    public static final int CFS_OPER_STATUS_ENABLED = 2;
    public static final int CFS_OPER_STATUS_DISABLED = 3;
  
    // Oids for GET and SET CFS features
    public static final int[] _cfsFeatureOpActionOid =
        MibNode.get("cfsFeatureOpAction").getOid();
    
    public static final int[] _cfsFeatureOpScopeTypeOid =
        MibNode.get("cfsFeatureOpScopeType").getOid();
    
    public static final int[] _cfsFeatureOpScopeValOid =
        MibNode.get("cfsFeatureOpScopeVal").getOid();
    
    public static final int[] _cfsFeatureOpShowCfgOptionOid =
        MibNode.get("cfsFeatureOpShowCfgOption").getOid();
    
    public static final int[] _cfsFeatureOpLastActionOid =
        MibNode.get("cfsFeatureOpLastAction").getOid();
    
    public static final int[] _cfsFeatureOpLastActionResultOid =
        MibNode.get("cfsFeatureOpLastActionResult").getOid();
    
    public static final int[] _cfsFeatureOpLastFailureReasonOid =
        MibNode.get("cfsFeatureOpLastFailureReason").getOid();
    
    public static final int[] _cfsFeatureOpExtShowCfgOptionOid =
        MibNode.get("cfsFeatureOpExtShowCfgOption").getOid();
    
    public static final int[] _cfsFeatureOpExtLastActionOid =
        MibNode.get("cfsFeatureOpExtLastAction").getOid();
    
    public static final int[] _cfsFeatureOpExtLastActionResultOid =
        MibNode.get("cfsFeatureOpExtLastActionResult").getOid();
    
    public static final int[] _cfsFeatureOpExtLastFailureReasonOid =
        MibNode.get("cfsFeatureOpExtLastFailureReason").getOid();
    
    public static final int[] _cfsPendingConfOwnerAddrTypeOid =
        MibNode.get("cfsPendingConfOwnerAddrType").getOid();
    
    public static final int[] _ccfsPendingConfOwnerAddrOid =
        MibNode.get("cfsPendingConfOwnerAddr").getOid();
    
    public static final int[] _cfsPendingConfOwnerIDOid =
        MibNode.get("cfsPendingConfOwnerID").getOid();

    /**
     * Names in the form getFeatureIndex expects; "port-security" is renamed to "fc-port-security"
     * there for N5K and N7K peers.
     */
    public static final String[] CFS_FEATURE_LIST = new String[] {
        "ivr",
        "ntp",
        "dpvm",
        "isns",
        "role",
        "vsan",
        "radius",
        "tacacs",
        "syslogd",
        "callhome",
        "device-alias",
        "port-security"
    };

    /**
     * Controls whether the warnings are to be prompted or not.
     */
    public static boolean _PromptCFSWarning = true;

    /**
     * Returns the singleton instance of this class
     * 
     * @return
     */
    public static SmCfsUtil getInstance()
    {
        // Created on the first call and reused after that.
        if(_Instance==null){
            _Instance = new SmCfsUtil();
        }
        return(_Instance);
    }
    
    /**
     * Private constructor for singleton
     */
    private SmCfsUtil()
    {
    }

    /**
     * Adds a master peer for the specified feature.
     * 
     * @param feature
     * @param master
     */
    public void addMaster(String feature, SnmpPeer master)
    {
        // Keys are the bare feature name, or the feature name followed by the decimal VSAN ID,
        // e.g. "ivr" with VSAN 10 gives "ivr10". The CFS methods below look the master up with
        // that same key, so a master registered under the other form is not found. A later call
        // for the same key replaces the earlier master.
        _feature2Master.put(feature, master);
    }

    public void removeMaster(String feature)
    {
        _feature2Master.remove(feature);
    }

    /**
     * Return the master peer for the specified CFS feature
     * 
     * @param feature
     * @return SnmpPeer master peer
     */
    public SnmpPeer getMaster(String feature)
    {
        return((SnmpPeer)_feature2Master.get(feature));
    }

    /**
     * Return SNMP OID index corresponding to CFS feature 
     * Note: on N5K and N7K switches the port-security feature is
     * addressed as fc-port-security.
     * 
     * @param featureName name of the CFS feature
     * @param peer switch on which this feature is configured
     * @return SNMP OID index 
     */
    public int[] getFeatureIndex(String featureName, SnmpPeer peer){

        // peer is dereferenced only when the name is "port-security", which is matched ignoring
        // case.
        if (featureName.equalsIgnoreCase("port-security") && isN5KOrN7K(peer.getAddress().getHostAddress())) {
            featureName = "fc-port-security";
        }
        // The index is the byte count followed by each byte, e.g. "ntp" gives {3, 110, 116, 112}.
        // The & 0xFF keeps bytes in 0..255 instead of negative values. getBytes uses the platform
        // default charset.
        byte[] b = featureName.getBytes();
        int[] featureindex = new int[b.length+1];
        featureindex[0] = b.length;
        for(int i=0; i<b.length; i++) {
            featureindex[i+1] = b[i] & 0xFF;
        }
        return featureindex;
    }

    /**
     * Determines if a switch is of type N5K or N7K
     * 
     * @param swIP
     * @return true if the IP matches a N5K or N7K switch else false
     */
    public static boolean isN5KOrN7K(String swIP){
        InetAddress iAdd;
        try {
            // getByName on an IP literal only parses it, while a hostname needs a lookup. An
            // unresolvable name gives false.
            iAdd = InetAddress.getByName(swIP);
            Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(iAdd);
            // A switch not known to the fabric counts as neither N5K nor N7K.
            if (sw == null) {
                return false;
            } else if (sw.isN5K() || sw.isN7K()) {
                return true;
            }
        } catch (UnknownHostException exx) {
            return false;
        }
        return false;
    }

    /**
     * adds the state of a command processing for the given CFS feature for a
     * specific peer to the hashmap
     * 
     * @param feature
     * @param peer
     * @param state
     */
    public void addFeaturePeerCfsState(String feature, SnmpPeer peer,
        int state)
    {
        HashMap peers2CfsState =
            (HashMap)_feature2Peers2CfsState.get(feature);
        
        // The inner map is created on the first state stored for a feature. A later state for the
        // same peer replaces the earlier one.
        if(peers2CfsState==null){
            peers2CfsState = new HashMap();
            _feature2Peers2CfsState.put(feature, peers2CfsState);
        }
        
        peers2CfsState.put(peer, new Integer(state));
    }

    /**
     * Get the CFS commit state of a feature for the given peer previously
     * added to <CODE>_feature2Peers2CfsState</CODE>
     * 
     * @param feature
     * @param peer
     * @return the stored state or <CODE>CFS_OPER_STATUS_UNKNOWN</CODE>
     */
    public int getPeerCfsState(String feature, SnmpPeer peer)
    {
        HashMap peers2CfsState =
            (HashMap)_feature2Peers2CfsState.get(feature);
        
        // A missing feature or peer falls through to UNKNOWN.
        if(peers2CfsState!=null){
            Integer intState = (Integer)peers2CfsState.get(peer);
            
            if(intState!=null){
               return(intState.intValue());
            }
        }

        /* default state */
        return(CFS_OPER_STATUS_UNKNOWN);
    }

    /**
     * Processes the CFS table i.e. tells the SNMP agent whether the active
     * or the table or the pending table is to be displayed by the agent
     * 
     * @param feature
     *            String name of the feature corresponding to
     *            <CODE>cfsFeatureOpScopeVal</CODE>
     */
    public void processCfs(SmTableModel table, String feature, Vsan cfsVsan, 
            int viewFrom)
        throws SnmpException
    {
        // Does nothing when feature is null or no master is registered under the lookup key.
        if(feature != null) {
            String lookupIndex = feature;
            if(cfsVsan != null) {
                lookupIndex = feature + Integer.toString(cfsVsan.getVsanId());
            }
            SnmpPeer master = (SnmpPeer) _feature2Master.get(lookupIndex);
            
            if(master != null) {
                int[] index;
                int[] oid;
                if(cfsVsan != null) {
                    int[] featureIndex =
                        SmCfsUtil.getInstance().getFeatureIndex(feature,master);
                    
                    int vsanId = cfsVsan.getVsanId();
                    byte[] b = SnmpIntList.valueOf(new int[] { vsanId });
                    int[] vsanValIndex = SnmpString.valueOf(b, true);
                    
                    // Index layout is the feature index, then scope type 2 (VSAN), then
                    // vsanValIndex. The array is sized for a vsanValIndex of b.length + 1 entries,
                    // and a longer one makes the arraycopy throw IndexOutOfBoundsException.
                    // setCfsAction, getCfsView and isCfsPending build the same layout, so all four
                    // must change together.
                    index = new int[featureIndex.length + b.length + 2];
                    
                    System.arraycopy(featureIndex, 0, index, 0, featureIndex.length);
                    index[featureIndex.length] = 2;
                    System.arraycopy(vsanValIndex, 0, index, featureIndex.length
                            + 1, vsanValIndex.length);
                    
                    // Set the new OID structure with vsan object included
                    oid = _cfsFeatureOpExtShowCfgOptionOid;
                    
                } else {
                    index = SmCfsUtil.getInstance().getFeatureIndex(feature, master);
                    
                    // Set the old existing OID structure
                    oid = _cfsFeatureOpShowCfgOptionOid;
                }

                VarBindList vbl = new VarBindList();
                vbl.add(new SnmpVarBind(new SnmpOID(oid, index),
                        new SnmpInt(viewFrom)));
  
                // SNMP SetRequest
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
                pdu.setIgnoreSetCount(true);
                
                master.set(pdu);
                
                // Button 0 is selected for the active view, button 1 for any other viewFrom value.
                if((table != null) && (table.getCfsPanel() != null)){
                   /* select the button matching the displayed view */
                    table.getCfsPanel().getButton(
                        viewFrom == VIEW_CFG_FROM_ACTIVE 
                        ? 0 
                        : 1).setSelected(true);
                }
            }
        }
    }

    /**
     * Sets the desired CFS action in the switch agent. The switch should be
     * queired within a period of 15 seconds for a result i.e. success/failure
     * thru <CODE>cfsFeatureOpLastActionResult</CODE>. Also on success the
     * agent should be forced to display the active table i.e. of the owner
     * who committed
     * 
     * @param feature
     *            String name of the feature corresponding to
     *            <CODE>cfsFeatureOpScopeVal</CODE>
     * @param action
     */
    public void setCfsAction(SmTableModel table, String feature, Vsan cfsVsan,
            int action) throws SnmpException {
        if (feature == null)
            return;

        String lookupIndex = feature;
        if (cfsVsan != null) {
            lookupIndex = feature + Integer.toString(cfsVsan.getVsanId());
        }
        SnmpPeer master = (SnmpPeer) _feature2Master.get(lookupIndex);

        // vsanB stays empty without a VSAN; it is only sent as the scope value, which is only
        // added when a VSAN is given.
        byte[] vsanB = new byte[] {};
        int[] index;
        int[] viewOid;
        int[] lastActionRstOid;
        int[] lastFailureRsnOid;
        if (cfsVsan != null) {

            int[] featureIndex =
                SmCfsUtil.getInstance().getFeatureIndex(feature,master);

            int vsanId = cfsVsan.getVsanId();
            vsanB = SnmpIntList.valueOf(new int[] { vsanId });
            int[] vsanValIndex = SnmpString.valueOf(vsanB, true);

            index = new int[featureIndex.length + vsanB.length + 2];

            System.arraycopy(featureIndex, 0, index, 0, featureIndex.length);
            index[featureIndex.length] = 2;
            System.arraycopy(vsanValIndex, 0, index, featureIndex.length + 1,
                    vsanValIndex.length);

            // Set the various newer OID's with the extension of vsan as part of
            // index
            viewOid = _cfsFeatureOpExtShowCfgOptionOid;
            lastActionRstOid = _cfsFeatureOpExtLastActionResultOid;
            lastFailureRsnOid = _cfsFeatureOpExtLastFailureReasonOid;

        } else {

            index = SmCfsUtil.getInstance().getFeatureIndex(feature, master);

            // Set the old existing OID list
            viewOid = _cfsFeatureOpShowCfgOptionOid;
            lastActionRstOid = _cfsFeatureOpLastActionResultOid;
            lastFailureRsnOid = _cfsFeatureOpLastFailureReasonOid;
        }
        // The cfsFeatureOpAction binding is always indexed by the feature alone, even with a VSAN,
        // while the result, reason and view OIDs use the extended index.
        VarBindList vbl = new VarBindList();

        // The cfsFeatureOpAction is common for either case

        vbl.add(new SnmpVarBind(new SnmpOID(_cfsFeatureOpActionOid,
                getFeatureIndex(feature, master)), new SnmpInt(action)));

        // Scope type and scope value travel in the same SET as the action, and only for COMMIT,
        // ABORT and CLEAR with a VSAN. Any other case sends the action alone.
        if (((action == ACTION_COMMIT) || (action == ACTION_ABORT)
                || (action == ACTION_CLEAR)) && (cfsVsan != null)) {

            // scope type 2: vsan
            vbl.add(new SnmpVarBind(new SnmpOID(_cfsFeatureOpScopeTypeOid,
                    getFeatureIndex(feature, master)), new SnmpInt(2)));
            vbl.add(new SnmpVarBind(new SnmpOID(_cfsFeatureOpScopeValOid,
                    getFeatureIndex(feature, master)), new SnmpString(vsanB)));
        }
        // SNMP SetRequest
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
        master.set(pdu);
  
        /* monitor the state of the action */
        int result = ACTION_RESULT_INPROGRESS;
        String failureReason = "";
        
        // SNMP GetRequest
        SnmpPDU monitor = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
            new VarBindList());
        // The loop reads the result at position 0 and the failure reason at 1, so the order of
        // these two addVar calls matters.
        monitor.addVar(new SnmpOID(lastActionRstOid, index) );
        monitor.addVar(new SnmpOID(lastFailureRsnOid, index) );
        SnmpPDU resp = null;
        int numTrys = 0;

        // Polls at most 15 times with a 1 second pause, about 15 seconds in all. If the result is
        // still INPROGRESS after that, or is any other value than SUCCESS, FAILED or INPROGRESS
        // (e.g. NONE), the method returns normally without an exception and without resetting the
        // view.
        while(result==ACTION_RESULT_INPROGRESS && numTrys < 15){
            resp = master.set(monitor);
            result = resp.getVariables().intValue(0);
            failureReason = resp.getVariables().stringValue(1);
  
            if(result==ACTION_RESULT_FAILED || result == ACTION_RESULT_SUCCESS){
               /* command has completed ..just quick out */
               break;
            }
  
            numTrys++;
            
            /* give 1 second sleep here */
            try{
                Thread.sleep(1000);
            }catch(InterruptedException ex){
            }
        }

        // The status text is "Committed" for every action other than ABORT and CLEAR.
        if(result==ACTION_RESULT_SUCCESS){
         
        /* on success an active table should be fetched by the client NMS */
            String actCmd = "Committed";
               
            if(action==ACTION_ABORT){
                actCmd = "Aborted";
            }else if(action==ACTION_CLEAR){
                actCmd = "Cleared";
            }
            BrowserFrame.getInstance().setStatus("CFS(" + feature +
                         "):" + actCmd);
         
            /* reset the view back to the active configuration */
            vbl = new VarBindList();
            pdu =
                new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);

            // Uses the same index as the poll, so with a VSAN the reset goes to the extended view
            // OID.
            vbl.add(new SnmpVarBind(new SnmpOID(viewOid,index),
                new SnmpInt(VIEW_CFG_FROM_ACTIVE)));
         
            master.set(pdu);

            if ((table != null) && (table.getCfsPanel() != null)) {
                table.getCfsPanel().getButton(0).setSelected(true);
            }
       } else if (result == ACTION_RESULT_FAILED) {
            /* failed message is what we want to display */
            throw new SnmpException(failureReason);
       }
    }

   /**
    * Gets the desired CFS View in the switch agent.
    *
    * @param feature
    *            String name of the feature corresponding to
    *            <CODE>cfsFeatureOpScopeVal</CODE>
    * @param cfsVsan
    * @return int corresponding to cfsFeatureOpShowCfgOption
    */
    public int getCfsView(String feature, Vsan cfsVsan) throws SnmpException {
        // Returns -1 when feature is null or no master is registered; otherwise returns whatever
        // the agent reports.
        if (feature == null)
            return -1;

        int view = -1;
        String lookupIndex = feature;
        if (cfsVsan != null) {
            lookupIndex = feature + Integer.toString(cfsVsan.getVsanId());
        }
        SnmpPeer master = (SnmpPeer) _feature2Master.get(lookupIndex);

        if (master != null) {
           
            int[] index;
            int[] oid;
            if (cfsVsan != null) {

                int[] featureIndex =
                    SmCfsUtil.getInstance().getFeatureIndex(feature,master);

                int vsanId = cfsVsan.getVsanId();
                byte[] b = SnmpIntList.valueOf(new int[] { vsanId });
                int[] vsanValIndex = SnmpString.valueOf(b, true);

                index = new int[featureIndex.length + b.length + 2];

                System.arraycopy(featureIndex, 0, index, 0, featureIndex.length);
                index[featureIndex.length] = 2;
                System.arraycopy(vsanValIndex, 0, index, featureIndex.length + 1,
                        vsanValIndex.length);

                oid = _cfsFeatureOpExtShowCfgOptionOid;

            } else {

                index = SmCfsUtil.getInstance().getFeatureIndex(feature, master);

                oid = _cfsFeatureOpShowCfgOptionOid;
            }
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(oid, index)));
            // SNMP GetRequest
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            SnmpPDU resp = master.send(pdu);
            view = resp.getVariables().intValue(0);
        }
        return view;
    }

    /**
     * True only when a pending configuration owner read from the master has the same address as
     * the master itself. False for a null feature, an unregistered master or no match.
     */
    public boolean isCfsPending(String feature, Vsan cfsVsan) throws SnmpException {
        if (feature == null)
            return false;

        String lookupIndex = feature;
        if (cfsVsan != null) {
            lookupIndex = feature + Integer.toString(cfsVsan.getVsanId());
        }

        SnmpPeer master = (SnmpPeer) _feature2Master.get(lookupIndex);
        if (master != null) {
            int[] index;
            if (cfsVsan != null) {

                int[] featureIndex =
                    SmCfsUtil.getInstance().getFeatureIndex(feature,master);

                int vsanId = cfsVsan.getVsanId();
                byte[] b = SnmpIntList.valueOf(new int[] { vsanId });
                int[] vsanValIndex = SnmpString.valueOf(b, true);

                index = new int[featureIndex.length + b.length + 2];

                System.arraycopy(featureIndex, 0, index, 0, featureIndex.length);
                index[featureIndex.length] = 2;
                System.arraycopy(vsanValIndex, 0, index, featureIndex.length + 1,
                        vsanValIndex.length);

            } else {

                index = SmCfsUtil.getInstance().getFeatureIndex(feature, master);
            }

            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerAddrTypeOid,
                            index)));
            vbl.add(new SnmpVarBind(new SnmpOID(_ccfsPendingConfOwnerAddrOid,
                            index)));
            vbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerIDOid, index)));
            // Requests 5 * vbl.size(), i.e. 15 for the three columns.
            SnmpPDU resp = SnmpFetch
                    .getBulk(master, 5 * vbl.size(), vbl);
            vbl = resp.getVariables();
            String ipAddress = "";
            // The response is read as triples of owner address type, address and owner ID in
            // request order. m + 1 must exist, so the response size has to be a multiple of 3. The
            // owner ID is never read.
            for (int m = 0; m < resp.getVariables().size(); m += 3) {
                int type = vbl.intValue(m);
                // address type 1: IPv4 address
                if (type == 1) {
                    // For type 1 the raw address bytes are compared with the master address as an
                    // InetAddress.
                    ipAddress = SnmpIpAddress.toString(vbl.byteValue(m + 1));
                    try {
                        if (master.getAddress().equals(
                                InetAddress.getByAddress(vbl.byteValue(m + 1)))) {
                            return true;
                        }
                    } catch (UnknownHostException ex) {
                    }
                } else {
                    // Any other type is treated as a hostname string and resolved; an entry that
                    // cannot be resolved is skipped.
                    SnmpString lockDns = new SnmpString(vbl.byteValue(m + 1));
                    ipAddress = lockDns.toString();
                    
                    // we have a hostname - resolve it
                    try {
                        InetAddress addr = InetAddress.getByName(ipAddress);
                        if (addr.equals(master.getAddress())) {
                            return true;
                        }
                    } catch (UnknownHostException ex) {
                    }
                }
            }
        }
        return false;
    }
}
