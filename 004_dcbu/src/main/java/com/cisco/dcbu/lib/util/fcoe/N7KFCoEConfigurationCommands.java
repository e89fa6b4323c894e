/*
 * Reads and changes VLAN trunk settings on an interface through the inherited SNMP peer,
 * overriding the N5K FCoE configuration commands. Allowed-VLAN changes all end in one guarded SET:
 * it reads the trunk serial number, builds the bitmap varbinds plus that serial number, and
 * retries once when the agent answers with error index 12. Adding VLANs first reads the
 * interface's current list and ORs the new bitmap into it, so existing VLANs stay allowed.
 * populateCurrentInterfaceConfiguration resets the inherited status fields and then refills them
 * from a single GET.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFrame;

public class N7KFCoEConfigurationCommands extends N5KFCoEConfigurationCommands
{
	static final int[] _vlanTrunkPortNativeVlanOid = MibNode.get("vlanTrunkPortNativeVlan").getOid();
	static final int[] _vlanTrunkPortVlansEnabled = MibNode.get("vlanTrunkPortVlansEnabled").getOid();
	static final int[] _vlanTrunkPortVlansEnabled2k = MibNode.get("vlanTrunkPortVlansEnabled2k").getOid();
	static final int[] _vlanTrunkPortVlansEnabled3k = MibNode.get("vlanTrunkPortVlansEnabled3k").getOid();
	static final int[] _vlanTrunkPortVlansEnabled4k = MibNode.get("vlanTrunkPortVlansEnabled4k").getOid();
	static final int[] _vlanTrunkPortSetSerialNo = MibNode.get("vlanTrunkPortSetSerialNo").getOid();
	static final int[] _vmVlan = MibNode.get("vmVlan").getOid();    

	/**
	 * The field name says ethernet mode, but it resolves the vlanTrunkPortDynamicState node;
	 * setInterfaceTrunkMode writes this column and populateCurrentInterfaceConfiguration reads it.
	 */
	static final int[] _cieIfEthernetMode = MibNode.get("vlanTrunkPortDynamicState").getOid();
	/**
	 * The field resolves the ciscoIfSpanDestConfig table, which getSwitchPortMonitorPorts walks to
	 * find monitor ports.
	 */
	static final int[] _cieIfEthPortMonitor = MibNode.get("ciscoIfSpanDestConfig").getOid();
	static final int[] _vtpVlanState = MibNode.get("vtpVlanState").getOid();
	
	static final int [] _cfcFeatureSetActionOid = MibNode.get("cfcFeatureSetAction").getOid();
	static final int [] _cfcFeatureSetOpStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();
	
	public static final int [] FCOE_SET_INDEX = {1};
	static final int DISABLE_FEATURE = 3;
	static final int ENABLE_FEATURE = 2;
	static final int FEATURE_ENABLED = 2;

	
	/**
	 * The dynamic-state value that is written to put a port in trunk mode, and that is compared on
	 * read to detect trunk mode.
	 */
	static final int SWITCHPORT_MODE_TRUNK_ON_NO_NOG = 5;
	/**
	 * The span-destination value that getSwitchPortMonitorPorts treats as not monitoring; it
	 * counts a port with any other value as a monitor port.
	 */
	static final int SWITCHPORT_MONITOR_OFF = 4;

	public N7KFCoEConfigurationCommands(JFrame frame, SnmpPeer peer)
	{
		super(frame, peer);
	}

	@Override
	public void setTrunkNativeVlan(int ifIndex, String vlanNo) throws Exception
	{
		VarBindList varList = new VarBindList();
		varList.add(_vlanTrunkPortNativeVlanOid, ifIndex, new SnmpInt(vlanNo));

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
	}

	@Override
	public void setAllowedVlansToInterface(final int ifIndex, final String vlans) throws Exception
	{
	
		// Passes add=false, so the bitmap replaces the interface's allowed list rather than being
		// merged into it.
		byte [] vlanBitmap = SnmpBitmap.parse(vlans, false);

		setAllowedVlansToInterface(ifIndex, vlanBitmap, false, false);
	}
	
	/**
	 * The serial number is read as a plain scalar with no ifIndex instance and is sent back in the
	 * same SET as the bitmaps. The add flag decides which path a rejected set retries through, and
	 * secondAttempt stops the retry from repeating.
	 */
	private void setAllowedVlansToInterface(final int ifIndex, byte [] vlanBitmap, boolean add, boolean secondAttempt) throws Exception
	{
		try {
			VarBindList varList = new VarBindList();
			varList.add(_vlanTrunkPortSetSerialNo);
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);
			SnmpPDU resp = peer.send(pdu);

			VarBindList respList = resp.getVariables();
			SnmpInt vlanTrunkPortSetSerialNo=null;
			// A null-type response leaves the serial null, and the SET then goes out without it.
			if ( !respList.get(0).getVar().isNullType())
				vlanTrunkPortSetSerialNo = (SnmpInt)respList.get(0).getVar();
					
			SnmpString _vlan2kMap = new SnmpString(vlanBitmap);
			
			varList.clear();
			pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
			// The helper adds the allowed-VLAN bitmap varbinds for this ifIndex to the PDU,
			// starting from the first vlanTrunkPortVlansEnabled column.
			PortInterfaceUtil.getInstance(3).addVlanAllowed4k3k2Pdu(pdu, new SnmpOID(_vlanTrunkPortVlansEnabled), _vlan2kMap, ifIndex);
			if ( vlanTrunkPortSetSerialNo != null)
				pdu.addVar(new SnmpOID(_vlanTrunkPortSetSerialNo), vlanTrunkPortSetSerialNo);			

			pdu.setIgnoreSetCount(true);
			peer.set(pdu);
			
		} catch (SnmpException se) {
			// Error index 12 means the set was rejected, probably because someone else updated
			// the list for this interface.  We try once more, an add with the new list; if that fails
			// too we throw a specific exception so the calling method can alert the user.
			
			if ( se.getErrorIndex() != 12)
				throw se;
			else if ( secondAttempt )  // throw a new exception to the calling method that multiple failures happened
				throw new Exception("Another user is also editing the Allowed Vlan list for this interface, multiple attempts to set failed.  Please retry later.");
			else if ( add ) // else try to add the allowed VLAN again
				addAllowedVlanToInterface(ifIndex, vlanBitmap, true);	
			else // else try to set the allowed VLANs again
				setAllowedVlansToInterface(ifIndex, vlanBitmap, false, true);	
			
		}
	}
	@Override
	public Set<Integer> getAllVlans() throws Exception
	{
		if (_logger.isDebugEnabled())
			_logger.debug(this.getClass().getName()+" : getAllVlans() Getting all provisioned vlans from the switch.");
		// A TreeSet returns the VLAN ids in ascending order with no duplicates.
		Set<Integer> vlans = new TreeSet<Integer>();

		VarBindList varList = new VarBindList();
		varList.add(_vtpVlanState);

		VarBindList resp = SnmpFetch.getBulk(peer, varList).getVariables();

		for (int i = 0; i < resp.size(); i++)
		{
			SnmpVarBind vb = (SnmpVarBind)resp.get(i);
			// The VLAN id is the last OID sub-identifier, so an instance ending in .100 adds 100.
			// The state value itself is never checked, so every row counts.
			int vlanIndex = ((SnmpOID)vb.getOid()).getIndexFromEnd(0);
			vlans.add(vlanIndex);
		}

		return vlans;
	}
	@Override
	public void addAllowedVlanToInterface(int ifIndex, String vlans) throws Exception
	{
		byte [] bitmap = SnmpBitmap.parse(vlans, false);
		
		addAllowedVlanToInterface(ifIndex, bitmap, false);
		
	}

	/**
	 * The new bitmap is ORed into a fresh read of the current list, so a retry merges against
	 * whatever another writer has just stored.
	 */
	private void addAllowedVlanToInterface(final int ifIndex, byte [] vlanBitmap, boolean secondAttempt) throws Exception
	{
		byte [] existingVlans = getExistingVlanAllowedList(ifIndex);
		
		// Find the longer array and OR the smaller one into it
		byte [] newVsanBits = (existingVlans.length > vlanBitmap.length ? existingVlans : vlanBitmap); 
		byte [] smallerBitMap = (existingVlans.length <= vlanBitmap.length ? existingVlans : vlanBitmap); 
		
		for(int i = 0; i < smallerBitMap.length ;i++)
			newVsanBits[i] |= smallerBitMap[i];
		
		vlanBitmap = newVsanBits;

		// add=true makes a rejected set come back through this method, which reads the existing
		// list again before retrying.
		setAllowedVlansToInterface(ifIndex, vlanBitmap, true, secondAttempt);

	}
	
	/**
	 * The four responses come back in request order. The casts assume each response is an
	 * SnmpString; a null-type response would raise a ClassCastException.
	 */
	private byte [] getExistingVlanAllowedList(int ifIndex) throws Exception
	{
		VarBindList varList = new VarBindList();

		varList.add(_vlanTrunkPortVlansEnabled, ifIndex);
		varList.add(_vlanTrunkPortVlansEnabled2k, ifIndex);
		varList.add(_vlanTrunkPortVlansEnabled3k, ifIndex);
		varList.add(_vlanTrunkPortVlansEnabled4k, ifIndex);
		
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);
		SnmpPDU resp = peer.send(pdu);

		VarBindList respList = resp.getVariables();

		SnmpString vlans = (SnmpString)respList.get(0).getVar();
		SnmpString v2k = (SnmpString)respList.get(1).getVar();
		SnmpString v3k = (SnmpString)respList.get(2).getVar();
		SnmpString v4k = (SnmpString)respList.get(3).getVar();

		SnmpString existingAllowedVlans = PortInterfaceUtil.getInstance(3).getVlans(vlans, v2k, v3k, v4k);
		return  (existingAllowedVlans.getValue());
	}
	/**
	 * On this platform the method sends nothing.
	 */
	@Override
	public void setInterfaceSpanningPortType(int ifIndex) throws Exception
	{
	}

	@Override
	public void setInterfaceTrunkMode(int ifIndex) throws Exception
	{
		VarBindList varList = new VarBindList();

		varList.add(_cieIfEthernetMode, ifIndex, new SnmpInt(SWITCHPORT_MODE_TRUNK_ON_NO_NOG));

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		peer.set(pdu);
	}

	/**
	 * On this platform the method does nothing, so no configuration mode is entered.
	 */
	@Override
	public void setInterfaceConfigMode(String interfaceName) throws Exception,
			UnAuthorizedUserException
	{
	}

	@Override
	public boolean populateCurrentInterfaceConfiguration(String interfaceName, List<String> vlans) throws Exception
	{
		/*
		 *  NOTE: vlans is a List of VLANs that should be allowed to the interface (default case is to add specific
		 *              vlans to the trunk allowed vlans, we check to see if any of those vlans are already
		 *              allowed
		 */


		trunkMode = false;
		spanningPortType = false;
		vlansInTrunkAllowedVlans = false;
		trunkAllowedVlans = false;
		accessVlan = "1";

		vlansNotInAllowedVlans.clear();
		// Every requested VLAN starts out as missing, and the loop below removes each one found in
		// the allowed bitmap.
		vlansNotInAllowedVlans.addAll(vlans);

		// Any failure here, including the name-to-ifIndex lookup, is swallowed, and the fields
		// keep the defaults above or whatever was filled in before the failure.
		try
		{
			int interfaceIfIndex = IfIndexUtil.nameToIfIndex(interfaceName);
			VarBindList varList = new VarBindList();

			varList.add(_cieIfEthernetMode, interfaceIfIndex);
			varList.add(_vmVlan, interfaceIfIndex);
			varList.add(_vlanTrunkPortVlansEnabled, interfaceIfIndex);
			varList.add(_vlanTrunkPortVlansEnabled2k, interfaceIfIndex);
			varList.add(_vlanTrunkPortVlansEnabled3k, interfaceIfIndex);
			varList.add(_vlanTrunkPortVlansEnabled4k, interfaceIfIndex);
			
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);
			SnmpPDU resp = peer.send(pdu);

			VarBindList respList = resp.getVariables();
			int index = 0;

			// The response order follows the request order, so index walks through the mode, the
			// access VLAN, and then the four bitmap segments.
			int switchportMode = respList.intValue(index++);
			if (switchportMode == SWITCHPORT_MODE_TRUNK_ON_NO_NOG)
				trunkMode = true;
			
			accessVlan = respList.stringValue(index++);
			
			// A reported access VLAN of "0" or "n/a" falls back to VLAN 1.
			if ("0".equals(accessVlan) || "n/a".equals(accessVlan))
				accessVlan = "1";

			SnmpString vblans = (SnmpString)respList.get(index++).getVar();
			SnmpString v2k = (SnmpString)respList.get(index++).getVar();
			SnmpString v3k = (SnmpString)respList.get(index++).getVar();
			SnmpString v4k = (SnmpString)respList.get(index++).getVar();
			SnmpString existingAllowedVlans = new SnmpString(new byte[0]);
			existingAllowedVlans = PortInterfaceUtil.getInstance(3).getVlans(vblans, v2k, v3k, v4k);
			byte[] vlanBitmap = existingAllowedVlans.getValue();
			int[] vlanList = SnmpBitmap.valueOf(vlanBitmap, false);
			
			if (vlanList.length > 0)
				trunkAllowedVlans = true;
				
			// The match compares decimal strings, so a requested entry such as "010" would never
			// match VLAN 10.
			for (int nextVlan: vlanList)
			{
				String nextVlanStr = Integer.toString(nextVlan);
				
				if (vlans.contains(nextVlanStr))
					vlansNotInAllowedVlans.remove(nextVlanStr);
				
			}
			// An empty requested list also sets this flag, because nothing is left to find.
			if (vlansNotInAllowedVlans.size() == 0)
				vlansInTrunkAllowedVlans = true;

		} catch (Exception ex) { 
		}

		if ((trunkMode && spanningPortType && vlansInTrunkAllowedVlans) == true)
			return true;
		else
			return false;
	}
		
	@Override
	public HashSet<String> getSwitchPortMonitorPorts() throws Exception
	{
		HashSet<String> monitorPorts = new HashSet<String>();
		VarBindList varList = new VarBindList();

		varList.add(_cieIfEthPortMonitor);

		VarBindList resp = SnmpFetch.getBulk(peer, varList).getVariables();

		for (int i = 0; i < resp.size(); i++)
		{
			// The ifIndex is the last OID sub-identifier of each span-destination row.
			int oid[] = ((SnmpVarBind)resp.getVb(i)).getOid().getValue();
			int ifIndex = oid[oid.length - 1];
			int portMonitorState = resp.intValue(i);

            if (portMonitorState != SWITCHPORT_MONITOR_OFF)
				monitorPorts.add(IfIndexUtil.ifIndexToName(ifIndex));
		}

		return monitorPorts;
	}
	
	/**
	 * Delegates to the helper with this instance's peer.
	 */
	public void enableFCoE() throws Exception
	{
		FCoEConfigurationHelper.enableFCoEN7K(peer);
	}
}
