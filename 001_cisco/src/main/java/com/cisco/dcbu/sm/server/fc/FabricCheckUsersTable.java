package com.cisco.dcbu.sm.server.fc;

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
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;

import org.w3c.dom.Node;

//
// This override has a modified output string for the variable names, which
// are taken from the user name encoded in the OID.
//
class FabricCheckUsersTable extends FabricCheckTable
{
    // Position in the OID where the user name begins.
	static final int USERNAME_OFFSET = 15;

	/**
	 * The name is the OID from USERNAME_OFFSET to its end, rendered by SnmpString.toString. The
	 * enums are not consulted.
	 */
	protected String getVarName(SnmpVarBind vb, MibEnum[] enums)
	{
		int[] oid = vb.getOid().getValue();
		StringBuffer buf = new StringBuffer();
		return SnmpString.toString(oid, USERNAME_OFFSET, oid.length);
	}

	/**
	 * This repeats the base flow, but the reference and each peer must be at version 3.0(0) or
	 * later.
	 */
	protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm, Node rtNd, FabricPK fpk)        throws SnmpException
	{
		String[] attrs = chkAttrs._attrs;
	        _chkAttr = chkAttrs;
	        _data = data;
	        _attrName = category;
	        _rndr = chkAttrs._rndr;
	        _peers = peers;
	        if (rowAddRm != null) {
	            MibNode mibNode = MibNode.get(rowAddRm);
	            if (null != mibNode) {
	                _rowAddRm = new SnmpOID(mibNode.getOid());      
	            }
	        }
	        VarBindList request = buildRequest(attrs);
	        // The attr ordinals in the returned object array will
	        // map with the request attributes array.

	        VarBindList response;
	        if (null == rtNd) {
		        SwitchImpl peerSwitch = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
		        
		        // Only compare users for reference switches at version 3.0(0) or later.
	            if(peerSwitch == null || !peerSwitch.isVersionGreaterThanEqual("3.0(0)")){
	                if (peerSwitch != null) {
                        _Logger.debug("Skiping SNMP User comparison for " + peerSwitch + ", Version:" + peerSwitch.getVersion());
		            }
	                return;
	            }
		        response = getRefData(attrs, peer, fpk);
	        } else {
	            String refVersion = getSwVersionFromFile(rtNd);
	            if(new SwitchVersion(refVersion).compareTo(new SwitchVersion("3.0(0)")) < 0){
	                _Logger.debug("Skiping SNMP User comparison for file with reference switch Version:" + refVersion);
	                return;
	            }
	            response = readCategoryFromPolicyFile(rtNd, _attrName);
	            // If empty response should not continue to compare
	            if(response.size() == 0){
	                return;
	            }
	        }

	        _attrLen = attrs.length;

	        SwitchBase sw = null;
	        if( rtNd == null)
	        {
	            SwitchImpl switchImpl = SanManager.getInstance()
	                                              .findSwitchByIP(peer.getAddress());
	            if( switchImpl != null)
	            {
	                sw = switchImpl.getBase();
	            }
	        }

	        _attr = buildRows(response, getAttributeLength(), sw);
	        checkResponse(peer, _attrName, _attr);

	        // Now get the live response from all of the switches
	        // Snmp fetch those peers
	        ArrayList switches30 = new ArrayList();
	        // Only peers at 3.0(0) or later are fetched. A peer with no known switch is skipped
	        // without logging.
	        for (int i = 0; i < peers.size(); i++)
	        {
	            SnmpPeer thePeer = (SnmpPeer)peers.elementAt(i);
	            SwitchImpl peerSwitch = SanManager.getInstance().findSwitch(thePeer.getAddress(), fpk);
	            // add snmp peers for comparison only if version >= 3.0(0)
	            if(peerSwitch != null && peerSwitch.isVersionGreaterThanEqual("3.0(0)")){
	                switches30.add(thePeer);
	            }
	            else if (peerSwitch != null) {
	                _Logger.debug("Skiping SNMP User comparison for " + peerSwitch + ", Version:" + peerSwitch.getVersion());
                }
	        }
	        // With no eligible peers there is no fetch and no wait.
	        if(switches30.size() > 0){
                _numReqs = switches30.size();
                SnmpPeer[] fetchPeers = new SnmpPeer[_numReqs];
                for (int i = 0; i < fetchPeers.length; i++)
                {
                    fetchPeers[i] = (SnmpPeer)switches30.get(i);
                }
                for (int i = 0; i < fetchPeers.length; i++)
                {
                    new SnmpFetch().getBulk(fetchPeers[i], request, this);
                }
                // Wait for the async args, or barrier time out if one or more do not respond.
                try { 
                    synchronized(_data){
                        _data.wait(12000L); 	
                    }
                } 
                catch (Exception ex) 
                {
                    // Timeout error.
                }
	        }
	        
	}
	
    /**
     * Every user difference is forced to be non-resolvable, whatever the caller passes. The method
     * is final, so subclasses cannot undo this.
     */
    @Override
    public final void addData(SnmpPeer peer, boolean resolvable, String type, String description, ResolveData data) {
        super.addData(peer, false, type, description, data);
    }


}
