/*
 * Compares VSAN table rows between switches, or against a policy file, after adding a FICON state
 * column to each row. For switches older than 1.2(0), it also translates between the interop mode
 * and interop value attributes. Before comparing, doIt or addToFile bulk-fetches the FICON state
 * table into _ficonPdus. modifySwitchResponse, reached through modifyForVersion and getRefData,
 * then rewrites each row so its last column holds 4 for a FICON VSAN and 0 otherwise. compare and
 * checkMismatch read that column to report FICON differences as unresolvable messages, while
 * addData turns interop values back into interop mode before resolving on old switches.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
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

class FabricCheckVsanTable extends FabricCheckTable {
	
	static final int [] _interopValueOid = MibNode.get ("vsanInterOperValue").getOid();
	static final MibNode _interopModeNode = MibNode.get ("vsanInterOperMode");
	static final MibNode _ficonStatModeNode = MibNode.get ("cficonVsanFiconState");
	/**
	 * Value written into the FICON state column when isFiconVsan finds the VSAN; compare and
	 * checkMismatch test a row's last column against it.
	 */
	static final int _ficonVsanConstantValue = 4;
	
	@Override
	protected SnmpVarBind buidPolicyFileVarBind(Node rootNd, int [] oid, SnmpVar theVar) {
		String refVersion = getSwVersionFromFile(rootNd);
		SnmpOID theOid = new SnmpOID (oid);
		// The VSAN index is the last OID component and is reused when the binding is moved to
		// another OID.
		int vsanIndex = oid [oid.length - 1];
		
		// When the policy file's version string lacks "1.2", an interop mode binding is changed in
		// place (2 becomes 0, anything else 1) and moved to the interop value OID. This gives the
		// same form modifySwitchResponse builds for live rows.
		if (refVersion.indexOf ("1.2") == -1) {
			if (MibNode.lookupOid (oid) == _interopModeNode) {
				SnmpInt intVar = ((SnmpInt) theVar);
				int newVal = intVar.getValue() == 2 ?  0 : 1;
				intVar.setValue (newVal);
				theOid = new SnmpOID (_interopValueOid, vsanIndex);
			}
		}
		
		return new SnmpVarBind (theOid, theVar);
	}

	@Override
	protected void modifyForVersion (SnmpPeer peer, int attrLen, SnmpPDU response) {
		// The PDU gets a new list because modifySwitchResponse builds a fresh one rather than
		// editing the response.
		response.setVariables(modifySwitchResponse (peer, attrLen, response.getVariables()));
	}
	
	@Override
	protected void addData (SnmpPeer peer, boolean resolvable, String type, String description, ResolveData data) {
		boolean canResolve = resolvable;
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		// Only a known switch below 1.2(0) is converted; a switch not found leaves the data as it
		// is.
		if (sw != null && !sw.isVersionGreaterThanEqual("1.2(0)")) {
			if (data != null && data._varBinds != null){
				for (int i = 0 ; i < data._varBinds.length ; i++){
					Array arVbnd = (Array) data._varBinds[i];
					int maxj = arVbnd.size ();
					for (int j = 0 ; j < maxj ; j++) {
						SnmpVarBind vbnd = (SnmpVarBind) arVbnd.elementAt(j);
						// This reverses the read-side mapping: value 0 becomes mode 2 and value 1
						// becomes mode 1. A value of 2 or more has no mode, so the whole entry is
						// marked unresolvable, though the other bindings are still converted.
						if (MibNode.lookupOid(vbnd.getOid().getValue()) == MibNode.lookupOid(_interopValueOid)){
							int val = ((SnmpInt) vbnd.getVar ()).getValue ();
							if (val >= 2){
								canResolve = false;
							} else {
								SnmpInt newInt = new SnmpInt(val == 0 ? 2 : 1);
								int[] theOid = vbnd.getOid().getValue();
								int vsanIndex = theOid [theOid.length - 1];
								SnmpVarBind vbndNew = new SnmpVarBind(new SnmpOID (_interopModeNode.getOid (), vsanIndex), newInt);
								// The new binding goes into the same slot so the row keeps its
								// column order.
								arVbnd.setElementAt(vbndNew, j);
							}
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
	    return modifySwitchResponse (peer, attrs.length, response);
	}
	@Override
	public void addToFile (SnmpPeer peer, String category, CheckData chkAttrs, Node elNd) throws SnmpException {
		
		VarBindList vbLs = new VarBindList ();
		vbLs.add(MibNode.get ("cficonVsanFiconState").getOid ());
		// The FICON state of this one peer is stored in _ficonPdus, which isFiconVsan reads,
		// before the base class writes the file.
		_ficonPdus = new SnmpAggregrate().getBulk(new SnmpPeer[] {peer}, vbLs);
		
		super.addToFile (peer, category, chkAttrs, elNd);
	}
	
	private VarBindList modifySwitchResponse (SnmpPeer peer, int attrLen, VarBindList vbLstResp) {
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		// A switch that cannot be found is treated as 1.2(0) or later, so its interop value is
		// copied unchanged.
		boolean ver12OrHigh = sw == null || sw.isVersionGreaterThanEqual("1.2(0)");
		
		VarBindList vbLst = new VarBindList ();
		for (int i = 0 ; i < vbLstResp.size () ; ) {
			int [] vsanOid = vbLstResp.getVb(i).getOid ().getValue ();
			int vsanIndex = vsanOid [vsanOid.length - 1];
			
			// The response is a flat list of rows of attrLen bindings each, and only the first
			// attrLen-2 are copied as they are.
			for (int j = 0 ; j < attrLen - 2 ; j++){
				vbLst.add(vbLstResp.getVb(i + j));
			}
			
			if (!ver12OrHigh) { // before 1.2(0): derive vsanInterOperValue from the interop mode
				// On older switches the interop value is derived from the mode in the row's last
				// slot. For example, with attrLen 5, slot 4 holding 2 gives value 0 and any other
				// value gives 1.
				int val = vbLstResp.intValue (i + attrLen - 1) == 2 ? 0 : 1;
				SnmpVarBind newVb = new SnmpVarBind(new SnmpOID (_interopValueOid, vsanIndex), new SnmpInt (val));
				vbLst.add(newVb);
			}
			else{
				vbLst.add(vbLstResp.getVb(i + attrLen - 2)); //vsanInterOperValue attribute
			}
			
			// Each row moves ahead by the full input width. Each output row has attrLen-2 copied
			// bindings, one interop value and one FICON state, so it is also attrLen wide.
			i+= attrLen;	
				
			// ficon state: 4 when the VSAN is a FICON VSAN on this switch, otherwise 0
			SnmpVarBind newVb = new SnmpVarBind(new SnmpOID (_ficonStatModeNode.getOid (), vsanIndex), 
					new SnmpInt (isFiconVsan(vsanIndex, peer) ? _ficonVsanConstantValue : 0));
			vbLst.add(newVb);
		}
		return vbLst;
	}
		
	/**
	 * Results of the last FICON state bulk fetch, one PDU per peer. It stays null until addToFile
	 * or doIt runs.
	 */
	private SnmpPDU [] _ficonPdus;
	
	/**
	 * Returns true if the PDU whose address matches the peer has any binding whose last OID
	 * component equals vsanId. The binding's value is never read, and a null _ficonPdus gives
	 * false.
	 */
	private boolean isFiconVsan (int vsanId, SnmpPeer peer) {
		if (_ficonPdus == null)
			return false;
		
		for (int i = 0 ; i < _ficonPdus.length ; i++){
			SnmpPDU pdu = _ficonPdus [i];
			if (pdu.getAddress().equals (peer.getAddress ())){
				VarBindList vbLst = pdu.getVariables ();
				if (vbLst != null){
					for (int k = 0 ; k < vbLst.size () ; k++){
						int[] oid = vbLst.getVb(k).getOid ().getValue ();
						if (oid [oid.length - 1] == vsanId)
							return true;
					}
				}
			}
		}
		return false;		
	}
	
	@Override
	protected void doIt (SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm, Node rtNd) throws SnmpException {
		// The source peer goes in slot 0 and the targets follow, so one bulk request covers every
		// switch being compared.
		SnmpPeer [] allPeers = new SnmpPeer[peers.size() + 1];
		allPeers [0] = peer;
		for (int i = 0 ; i < peers.size () ; i++){
			allPeers [i + 1] = (SnmpPeer) peers.elementAt (i);
		}

		// get ficon property attribute for all switches in peers
		// (needed to detect if a target VSAN is a FICON VSAN)
		VarBindList vbLs = new VarBindList ();
		vbLs.add(MibNode.get ("cficonVsanFiconState").getOid ());
		_ficonPdus = new SnmpAggregrate().getBulk(allPeers, vbLs);
		
		super.doIt(peer, peers, category, chkAttrs, data, rowAddRm, rtNd);
	}
	
	@Override
	protected void checkMismatch (SnmpPeer peer, String name, SnmpRow sRow, Array target, int targetIndex){
		if (_checkMismatch) {
			SnmpRow tRow = (SnmpRow) target.elementAt(targetIndex);
			// The target row's last column is the FICON state column, and the last index component
			// is the VSAN number.
			boolean isTargetFicon = ((SnmpInt) tRow._vars [tRow._vars.length - 1].getVar ()).getValue () == _ficonVsanConstantValue;
			int vsanIndex = tRow._index [tRow._index.length - 1];
			for (int j = 0; j < sRow._vars.length; j++) {
				if (!equals(sRow._vars[j].getVar(), tRow._vars[j].getVar())) {
					Array varbind = new Array ();
					varbind.addElement(sRow._vars[j]);
					// A FICON state difference is reported as a message naming the target's state,
					// with no resolve data, and is never resolvable.
					if (MibNode.lookupOid(sRow._vars[j].getOid().getValue()) == _ficonStatModeNode){ // special check of ficon state
						addData(peer, false, name, "Mismatch Ficon " + (isTargetFicon ? "enabled" : "disabled") + " Vsan " + vsanIndex, null);
					}
					else								
						addData (peer, true, name, buildMismatchmessage(tRow, j), new ResolveData(varbind, _rndr));
				}
			}

		}
		// The target row is removed even when mismatch checking is off. After the loop, target
		// holds only rows no source row matched, and compare passes it to checkExtra.
		target.removeElementAt(targetIndex);
	}	

	@Override
	protected void compare (SnmpPeer peer, String name, Array source, Array target) {
		StringBuffer missing = new StringBuffer();
		StringBuffer missingFicon = new StringBuffer();
		// Missing rows can be resolved only when a row add/remove handler is set.
		boolean resolvable = _rowAddRm != null;
		_lastTargetIndex = buildLastIndex(target);

		Array varbinds = new Array();
		for (int i = 0; i < source.size(); i++) {
			SnmpRow sRow = (SnmpRow) source.elementAt(i);
			int targetIndex = findRow(sRow, target);
			
			if (targetIndex == -1) {
				int vsanIndex = sRow._index [sRow._index.length - 1];
				
				//don't add a missing entry when the source is a FICON vsan (add one FICON violation instead)
				boolean isFicon = ((SnmpInt) sRow._vars[sRow._vars.length - 1].getVar ()).getValue () == _ficonVsanConstantValue;
				if (!isFicon){
					
					checkMissing(peer, name, varbinds, missing, sRow);
					
					// The last element of varbinds is removed after each checkMissing call, so
					// varbinds must not be empty at this point.
					varbinds.removeElementAt (varbinds.size () - 1);
				}
				else{
					if (missingFicon.length () == 0)
						missingFicon.append("Missing Ficon VSAN(s):");
					else
						missingFicon.append(", ");
					missingFicon.append(vsanIndex);
				}

			} else {
				checkMismatch(peer, name, sRow, target, targetIndex);
			}
		}
		
		if (missing.length() > 0) {
			addData(peer, resolvable, name, missing.toString(), new ResolveData(varbinds, _rndr));
		}
		
		if (missingFicon.length() > 0) {
			// All missing FICON VSANs are reported in one unresolvable entry.
			addData(peer, false, name, missingFicon.toString(), null);
		}

		if (_checkExtra) {
			checkExtra(peer, name, target);
		}
	}
	
}
