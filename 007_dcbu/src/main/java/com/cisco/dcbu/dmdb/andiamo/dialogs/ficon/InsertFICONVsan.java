/*
 * Creates or prepares a FICON VSAN on a switch through a chain of SNMP requests once the user
 * confirms. The form asks for a VSAN id, a static domain id defaulting to 1, and an optional
 * interface member list. tableInsert reads the VSAN state, creates or brings up the VSAN, turns on
 * default-zone permit, enables the fabric binding and FICON features when they are off, and
 * activates fabric binding. It then sets the static domain id, creates the FICON VSAN entry,
 * assigns members, and sets the FICON-enabled flag in the port cache, each step relying on those
 * before it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class InsertFICONVsan extends InsertForm {

    /**
     * Enumeration of the feature-control table index, used to turn the names fabricBinding and
     * ficon into index values for the cfcFeatureCtrl columns.
     */
    static final MibEnum[] _features = MibNode.get("cfcFeatureCtrlIndex").getEnums();
    
    /**
     * Form positions of the three fields; MEMBERS is read straight from its KTextField rather than
     * through getComponentValue.
     */
    private static final int VSANID = 0;
    private static final int DOMAINID = 1;
    private static final int MEMBERS = 2;

	public InsertFICONVsan(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void build() {
        super.build();
        // Runs after super.build so the domain field already exists when its default of 1 is
        // written.
        setComponentText(DOMAINID, "1");
    }

    protected JComponent buildComponent(String mibVar, MibNode n, int idx) {
        if (idx == DOMAINID) {
            return new FieldPanel(3, 1, 1, 239);
        }

        // Members are free text, parsed as an ifIndex list only at insert time.
        if (idx == MEMBERS) {
            return new KTextField(0);
        }

        if (idx == VSANID) {
            return new FieldPanel(5, 1, 4093, null);
        }

        return super.buildComponent(mibVar, n, idx);
    }

    protected String getFormLabel(String mibVar, int idx) {
        if (idx == MEMBERS) {
            return "Interface Members";
        }

        return super.getFormLabel(mibVar, idx);
    }

    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
    	// The member list is parsed before the confirmation prompt, so parsing happens before any
    	// request reaches the switch.
    	String members = ((KTextField)_values[MEMBERS]).getText();
    	int[] ifIndexArr = SnmpIntList.parse(members, MibVariableFormat._IfIndexIf);
        
        if (JOptionPane.showConfirmDialog(getParent(), "FICON requires static domain Ids, in-order delivery, zone permit, and fabric binding.\nThis will be disruptive if you specify an existing Vsan with operational traffic.\nWe will also enable FICON and Fabric Binding features if needed - this can take up to 10 secs.\nContinue?", _parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            // Declining returns without disposing, leaving the dialog open and the switch
            // untouched.
            return;
        }

        // The first index component is the VSAN id, used as the index of every per-VSAN column
        // below.
        int vsanId = index[0];
        
        //
        //	Create the Vsan if we need to
        //
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // One GET fetches row status, admin state and default-zone behaviour; intValue(0), (1) and
        // (2) below follow this add order. This resp is still used for the zone check after the
        // create branch.
        pdu.addNull( new SnmpOID( MibNode.get("vsanRowStatus").getOid(), vsanId) );
        pdu.addNull( new SnmpOID( MibNode.get("vsanAdminState").getOid(), vsanId) );
        pdu.addNull( new SnmpOID( MibNode.get("zoneDefaultZoneBehaviour").getOid(), vsanId) );
        SnmpPDU resp = getPeer().send(pdu);
        // A row status other than 1 means the VSAN is not active, so it is created with the name
        // FICON plus the id (VSAN 20 becomes FICON20), load balancing 1 and in-order delivery 1;
        // an active VSAN only has its admin state set to 1 when it differs.
        if (resp.getVariables().intValue(0) != 1) {
        	SnmpPDU vsanCreatePDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        	vsanCreatePDU.addVar( new SnmpOID( MibNode.get("vsanRowStatus").getOid(), vsanId), new SnmpInt(4) );
        	vsanCreatePDU.addVar( new SnmpOID( MibNode.get("vsanName").getOid(), vsanId), new SnmpString("FICON"+vsanId) );
        	vsanCreatePDU.addVar( new SnmpOID( MibNode.get("vsanLoadBalancingType").getOid(), vsanId), new SnmpInt(1) ); // src-dst-id
        	vsanCreatePDU.addVar( new SnmpOID( MibNode.get("vsanInorderDelivery").getOid(), vsanId), new SnmpInt(1) );
            getPeer().set(vsanCreatePDU);
        }
        else if (resp.getVariables().intValue(1) != 1) {
        	pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        	pdu.addVar( new SnmpOID( MibNode.get("vsanAdminState").getOid(), vsanId), new SnmpInt(1) );
            getPeer().set(pdu);
        }
        
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    	if (resp.getVariables().intValue(2) != 1) {
    		//
    		// Enable Zone Permit
            pdu.addVar( new SnmpOID( MibNode.get("zoneDefaultZoneBehaviour").getOid(), vsanId), new SnmpInt(1/*permit*/) );
    	}
        // The permit SET is sent only when the read showed another behaviour, so an empty request
        // is never sent.
        if (pdu.getVariables().size() > 0) {
            getPeer().set(pdu);
        }

        //
        // If we don't have fabric binding, then enforce it.
        //
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList()); 
        pdu.addNull( new SnmpOID( MibNode.get("cfcFeatureCtrlOpStatus").getOid(), MibEnum.getValue(_features, "fabricBinding")) );
        resp = getPeer().send(pdu);
        // An op status other than 1 triggers the enable action followed by a 5 second pause; with
        // both features this gives the 10 seconds the prompt mentions.
        if (resp.getVariables().intValue(0) != 1) { // 1 is enabled
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	    	pdu.addVar( new SnmpOID( MibNode.get("cfcFeatureCtrlAction").getOid(), MibEnum.getValue(_features, "fabricBinding")), new SnmpInt(2) ); //2 is enable
	    	getPeer().set(pdu);
	    	try { 
	    		Thread.sleep(5000); // give the switch time to enable the feature
	    	} catch (InterruptedException ex) {}
        }     

        //
        // Set PairWise Match status of active database for this Vsan
        //        
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // Fabric binding activation is indexed by two components, a fixed 1 then the VSAN, e.g.
        // {1, 20} for VSAN 20; it is written only when not already 3.
        int[] fbIndex = new int[2];
        fbIndex[0] = 1;
        fbIndex[1] = vsanId;
        pdu.addNull( new SnmpOID( MibNode.get("cpsmFabricBindActivate").getOid(), fbIndex) );
        resp = getPeer().send(pdu);
        if (resp.getVariables().intValue(0) != 3) { // 3 is active pairwise match
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar( new SnmpOID( MibNode.get("cpsmFabricBindActivate").getOid(), fbIndex), new SnmpInt(3) ); //3 is active-pairwise-match
	    	getPeer().set(pdu);
        } 
            
        //
        // If we don't have FICON enabled, then enforce it.
        //
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList()); 
        pdu.addNull( new SnmpOID( MibNode.get("cfcFeatureCtrlOpStatus").getOid(), MibEnum.getValue(_features, "ficon")) );
        resp = getPeer().send(pdu);
        // Same check and pause as for fabric binding, done after fabric binding has been
        // activated.
        if (resp.getVariables().intValue(0) != 1) { // 1 is enabled
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	    	pdu.addVar( new SnmpOID( MibNode.get("cfcFeatureCtrlAction").getOid(), MibEnum.getValue(_features, "ficon")), new SnmpInt(2) ); //2 is enable
	    	getPeer().set(pdu);
	    	try { 
	    		Thread.sleep(5000); // give the switch time to enable the feature
	    	} catch (InterruptedException ex) {}
        } 

        //
        //  Set a static domain id
        //
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // Domain id type and value go in one request; the value comes from the domain field
        // through getComponentValue.
        pdu.addVar( new SnmpOID( MibNode.get("dmConfigDomainIdType").getOid(), vsanId), new SnmpInt(1) ); //1 is static
        pdu.addVar( new SnmpOID( MibNode.get("dmConfigDomainId").getOid(), vsanId), getComponentValue(DOMAINID) );
        getPeer().set(pdu);
        
        
    	pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // The FICON entry uses the full index array, not just vsanId, and is created only after
        // the VSAN, features and domain id are in place.
        pdu.addVar( new SnmpOID( MibNode.get("cficonVsanEntryStatus").getOid(), index), new SnmpInt(4) ); //4 is create-and-go!
        getPeer().set(pdu);
        
        // add the vsan members only after the Vsan is created
        if (members != null && members.trim().length() > 0) {
            // Each parsed ifIndex gets one varbind setting its vsanIfVsan to this VSAN, all in a
            // single SET; a failure is reported but not rethrown, so the flag update and dispose
            // below still run.
            int[] vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
            SnmpPDU pduMemberInsert = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            for (int i=0; i<ifIndexArr.length; i++) {
                pduMemberInsert.addVar(new SnmpOID(vsanIfVsanOid,ifIndexArr[i]), new SnmpInt(vsanId));
            }
            try {
                getPeer().set(pduMemberInsert);
            } catch (SnmpException ex){
                Util.errorMessage(_parent, "Failed to assign members: " + ex.getMessage());
            }
        }
        //
        //  Enable the FICON VSAN bit
        //
		Discover.getInstance();
		FiconPortByIfIndexCache fpCache = FiconPortByIfIndexCache.getInstance(getPeer());
        // The FICON-enabled flag is set only when the cache reports it off; create-and-go is
        // allowed for switch versions 3.0(0) and later.
        boolean isFICONEnabled = fpCache.getIsFiconEnabled();
        if (!isFICONEnabled){
        	FiconPortByIfIndexCache fpCache2 = FiconPortByIfIndexCache.getInstance(getPeer());
        	/*
        	 * Version information available in Discover class. Get this and check if we can use Create & Go
        	 */
        	boolean createAndGoSupported = Discover.isSysVersionGreaterThanEqual("3.0(0)");
        	fpCache2.setIsFiconEnabled(true, createAndGoSupported);
        }
        // Reached only when no earlier request threw; an exception leaves the dialog open, with
        // SETs already sent kept on the switch.
        _parent.dispose();
    }

}
