/*
 * Forces the default zone read-only attribute to 2 (off) for switches older than 1.2(0), in both
 * switch responses and reference data. It also blocks resolving any data that carries that
 * attribute. The version test runs in modifyForVersion and getRefData and is stored in
 * _verGreateThan12, so addData acts on whichever switch was checked last. A peer not found as a
 * fabric switch keeps the earlier value, which starts as true.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import org.w3c.dom.Node;

class FabricCheckZonePolicyTable extends FabricCheckTable {
	boolean _verGreateThan12 = true;
	
	static final MibNode _defaultPropagationMode = MibNode.get ("zoneSetPropagationMode");
	static final MibNode _defaultReadOnly = MibNode.get ("zoneDefaultZoneReadOnly");
	
	@Override
	protected void addNewPolicyFileVarBind (Node rootNd, int [] oid, SnmpVar theVar, VarBindList response) {
		if (MibNode.lookupOid(oid) == _defaultPropagationMode){
		    // Every propagation mode binding read from a policy file gets a read-only binding with
		    // the same VSAN index (last OID component), set to off.
		    SnmpVarBind vbnd = new SnmpVarBind(new SnmpOID (_defaultReadOnly.getOid (), oid [oid.length - 1]), new SnmpInt (2/*off*/));
		    response.add (vbnd);
		}
	}
	
	@Override
	protected void modifyForVersion (SnmpPeer peer, int attrLen, SnmpPDU response) {
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		if (null != sw){
			_verGreateThan12 = sw.isVersionGreaterThanEqual("1.2(0)");
		}
		
		VarBindList vbLstResp = response.getVariables ();
		
	    if (!_verGreateThan12){ // earlier than 1.2
	        int maxi = vbLstResp.size ();
	        
	        // Rows are attrLen bindings wide, and the last binding of each row is overwritten in
	        // place. For example, with attrLen 3, bindings 2, 5 and 8 become read-only set to off.
	        for (int i = 0 ; i < maxi ; i += attrLen){
				int[] theOid = vbLstResp.getVb(i).getOid ().getValue ();
				int vsanIndex = theOid [theOid.length - 1];
				SnmpVarBind vbnd = vbLstResp.getVb(i + attrLen - 1);
				vbnd.setOid (new SnmpOID (_defaultReadOnly.getOid (), vsanIndex));
				vbnd.setVar (new SnmpInt (2/*off*/));
	        }
	    }
	}
	
	@Override
	protected void addData (SnmpPeer peer, boolean resolvable, String type, String description, ResolveData data) {
		boolean canResolve = resolvable;
	    if (!_verGreateThan12){ // earlier than 1.2
			if (data != null && data._varBinds != null){
				for (int i = 0 ; i < data._varBinds.length ; i++){
					Array arVbnd = (Array) data._varBinds[i];
					int maxj = arVbnd.size ();
					for (int j = 0 ; j < maxj ; j++) {
						SnmpVarBind vbnd = (SnmpVarBind) arVbnd.elementAt(j);
						// Any read-only binding makes the whole entry unresolvable, whatever its
						// value.
						if (MibNode.lookupOid(vbnd.getOid().getValue()) == _defaultReadOnly){
							canResolve = false;
						}
					}
				}
			}			
		}
		super.addData(peer, canResolve, type, description, data);
	}


	@Override
	protected VarBindList getRefData (String [] attrs, SnmpPeer peer) throws SnmpException {
		VarBindList response =	super.getRefData (attrs, peer);
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		if (null != sw){
			_verGreateThan12 = sw.isVersionGreaterThanEqual("1.2(0)");
		}
	    // Same in-place rewrite as modifyForVersion, with the row width taken from attrs.length.
	    if (!_verGreateThan12){ // earlier than 1.2
	        int maxi = response.size ();
	        
	        for (int i = 0 ; i < maxi ; i += attrs.length){
				int[] theOid = response.getVb(i).getOid ().getValue ();
				int vsanIndex = theOid [theOid.length - 1];
				SnmpVarBind vbnd = response.getVb(i + attrs.length - 1);
				vbnd.setOid (new SnmpOID (_defaultReadOnly.getOid (), vsanIndex));
				vbnd.setVar (new SnmpInt (2/*off*/));
	        }
	    }
	    return response;
	}
}
