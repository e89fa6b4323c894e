package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Check SNMP users table for 
 *    a. missing or extra row(s)
 *    b. mismatches
 * Only switches with version 3.0(0) or later are compared.
 * 
 */
class FabricCheckUsersTable extends FabricCheckTable {

    // Offset of the user name in the OID.
    static final int USERNAME_OFFSET = 15;
    
    /**
     * Returns the user name encoded in the OID.
     */
    protected String getVarName(SnmpVarBind vb, MibEnum[] enums) {
        // The enums argument is ignored. The label is the OID tail from USERNAME_OFFSET onward,
        // decoded as a string.
        int[] oid = vb.getOid().getValue();
        StringBuffer buffer = new StringBuffer();
        String id = SnmpString.toString(oid, USERNAME_OFFSET, oid.length);
        return id;
    }
    
    protected void doIt(SnmpPeer peer, Array peers, String category,
            CheckData chkAttrs, Array data, String rowAddRm, Node rtNd)
            throws SnmpException {
        String[] attrs = chkAttrs._attrs;
        _chkAttr = chkAttrs;
        _data = data;
        _attrName = category;
        _rndr = chkAttrs._rndr;
        _peers = peers;

        //
        // Resolve the row add/remove OID, if resolution is supported.
        //
        if (rowAddRm != null) {
            MibNode mbNd = MibNode.get(rowAddRm);
            if (null != mbNd) {
                _rowAddRm = new SnmpOID(mbNd.getOid());
            }
        }

        /*
         * Build get bulk argument that is used for each peer.
         */
        VarBindList request = buildRequest(attrs);

        /*
         * Get reference data either from SNMP or from file. Build list of
         * records with this information.
         */
        VarBindList response;
        if (null == rtNd) {
        	ClientController ctrl = ClientController.getInstance();
        	Switch sww = ctrl.findFabricSwitchByIpAddress(peer.getAddress());
            // The reference switch must be known and at version 3.0(0) or later. Otherwise the
            // whole check ends without querying any peer. An unknown switch ends it silently.
            if (sww != null && sww.isVersionGreaterThanEqual("3.0(0)"))
            	response = getRefData(attrs, peer);
            else
            {
            	if (sww != null)
            		System.out.println("Skiping SNMP User comparison for " + sww + ", Version:" + sww.getVersion());
            	return;
            }
        } else {
        	// A file reference below 3.0(0) skips the check the same way.
        	String refVersion = getSwVersionFromFile(rtNd);
        	if (new SwitchVersion(refVersion).compareTo(new SwitchVersion("3.0(0)")) < 0)
        	{
        		System.out.println("Skiping SNMP User comparison for file with reference switch Version:" + refVersion);
        		return;
        	}
            response = readCategoryFromPolicyFile(rtNd, _attrName);
            if (response.size()==0)
            {
            	return;
            }    
        }
        _attrLen = attrs.length;

        // get fabricSwitch
        Switch sw = null;
        if (null == rtNd) {
           ClientController cntlr = ClientController.getInstance();
           sw = cntlr.findFabricSwitchByIpAddress(peer.getAddress());
        }
        // build rows for the attribute(s)
        _attr = buildRows(response, getAttributeLength(), sw);

        // additional check for subclass
        checkResponse(peer, _attrName, _attr);

        /*
         * Loop through all peers with version 3.0(0) or later and get return value.
         */
        ArrayList Switches30 = new ArrayList();
        // Peers whose switch is unknown are dropped silently. Known switches below 3.0(0) are
        // logged and dropped.
        for (int i = 0; i < peers.size(); i++)
        {
            SnmpPeer thPr = (SnmpPeer) peers.elementAt(i);
           	ClientController ctrl = ClientController.getInstance();
           	Switch sww = ctrl.findFabricSwitchByIpAddress(thPr.getAddress());
            if (sww != null && sww.isVersionGreaterThanEqual("3.0(0)"))
            {
            	Switches30.add(thPr);
            }
            else
            if (sww != null)
            	System.out.println("Skiping SNMP User comparison for " + sww + ", Version:" + sww.getVersion());
        }
        // If no peer qualifies, no request is sent and there is no wait.
        if (Switches30.size() > 0)
        {
        	// Counts only the requests actually sent, not every peer.
        	_numReqs = Switches30.size();
        	SnmpPeer[] p = new SnmpPeer[_numReqs];
        	for (int i = 0; i < p.length; i++)
        	{
        		p[i] = (SnmpPeer) Switches30.get(i);
        	}
        	for (int i = 0; i < p.length; i++)
        	{
        		new SnmpFetch().getBulk(p[i], request, this);
        	}
        	try
        	{
        		// Wait here for results; interruptions are ignored.
        		synchronized (_data)
        		{
        			_data.wait(12000);
        		}
        	}
        	catch (Exception ex)
        	{ /* Ignore. */
        	}
        }
    }
    
    /**
     * Every finding of this check is forced to be not resolvable, whatever the caller passes.
     * Being final, no subclass can change that.
     */
    public final void addData(SnmpPeer peer, boolean resolvable, String type, String description,ResolveData data) {
        super.addData(peer, false, type, description, data);
    }
}
