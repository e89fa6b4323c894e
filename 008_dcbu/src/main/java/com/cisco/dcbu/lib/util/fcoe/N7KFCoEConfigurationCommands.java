/*
 * Sends SNMP get and set requests that read and change a Nexus 7K switch's FCoE-related port
 * settings: the trunk native VLAN, trunk mode, allowed-VLAN bitmaps, provisioned VLANs and SPAN
 * destination ports. Every allowed-VLAN write goes through one private set method. It first reads
 * vlanTrunkPortSetSerialNo and then sends that value in the same set PDU as the bitmap. Adding
 * VLANs first reads the interface's current allowed list from four range columns, ORs it with the
 * new bitmap and passes the result to that set method. An SNMP error with error index 12 triggers
 * one retry, and a second failure raises an exception. Several inherited operations are empty or
 * return an empty list in this class.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFrame;

/**
 * SNMP support for FCoE on Nexus 7K, including the 2k, 3k and 4k VLAN ranges.
 */
public class N7KFCoEConfigurationCommands extends N5KFCoEConfigurationCommands {

    /**
     * Native VLAN column, indexed by ifIndex when setTrunkNativeVlan writes it.
     */
    static final int[] _vlanTrunkPortNativeVlanOid = MibNode.get("vlanTrunkPortNativeVlan").getOid();

    /**
     * Base allowed-VLAN bitmap column. The 2k, 3k and 4k columns below are read together with it
     * to rebuild an interface's full allowed list.
     */
    static final int[] _vlanTrunkPortVlansEnabled = MibNode.get("vlanTrunkPortVlansEnabled").getOid();
    static final int[] _vlanTrunkPortVlansEnabled2k = MibNode.get("vlanTrunkPortVlansEnabled2k").getOid();
    static final int[] _vlanTrunkPortVlansEnabled3k = MibNode.get("vlanTrunkPortVlansEnabled3k").getOid();
    static final int[] _vlanTrunkPortVlansEnabled4k = MibNode.get("vlanTrunkPortVlansEnabled4k").getOid();
    /**
     * Its value is read before each allowed-VLAN set and sent back in that set's PDU.
     */
    static final int[] _vlanTrunkPortSetSerialNo = MibNode.get("vlanTrunkPortSetSerialNo").getOid();
    static final int[] _vmVlan = MibNode.get("vmVlan").getOid();
    /**
     * Holds the vlanTrunkPortDynamicState OID and is used both to read and to write the switchport
     * mode.
     */
    static final int[] _cieIfEthernetMode = MibNode.get("vlanTrunkPortDynamicState").getOid();
    static final int[] _cieIfEthPortMonitor = MibNode.get("ciscoIfSpanDestConfig").getOid();
    static final int[] _vtpVlanState = MibNode.get("vtpVlanState").getOid();
    static final int[] _cfcFeatureSetActionOid = MibNode.get("cfcFeatureSetAction").getOid();
    static final int[] _cfcFeatureSetOpStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();
    public static final int[] FCOE_SET_INDEX = {1};
    static final int DISABLE_FEATURE = 3;
    static final int ENABLE_FEATURE = 2;
    static final int FEATURE_ENABLED = 2;
    /**
     * Written by setInterfaceTrunkMode. populateCurrentInterfaceConfiguration compares the value
     * it reads against the literal 5, which is the same number.
     */
    static final int SWITCHPORT_MODE_TRUNK_ON_NO_NOG = 5;
    /**
     * getSwitchPortMonitorPorts counts every port whose value differs from this one as a monitor
     * port.
     */
    static final int SWITCHPORT_MONITOR_OFF = 4;

    public N7KFCoEConfigurationCommands(JFrame frame, SnmpPeer peer, SwitchAttrIf selectedSwitch) {
        super(frame, peer, selectedSwitch);
    }

    /**
     * Returns a new empty list on each call, so no multi-VFC port channels are reported for this
     * switch.
     */
    @Override
    public List<String> getMultiVfcPortChannels() throws Exception {
        return new ArrayList<String>();
    }

    /**
     * The VLAN string is passed unparsed to SnmpInt and sent as a single-varbind set on the native
     * VLAN column of ifIndex.
     */
    @Override
    public void setTrunkNativeVlan(int ifIndex, String vlanNo) throws Exception {

        VarBindList varList = new VarBindList();
        varList.add(_vlanTrunkPortNativeVlanOid, ifIndex, new SnmpInt(vlanNo));
        // set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);

        pdu.setIgnoreSetCount(true);
        peer.set(pdu);
    }

    // The current serial number is queried first and sent along with
    // the set request.

    /**
     * Sets Allowed Vlans to an interface.
     */
    @Override
    public void setAllowedVlansToInterface(int ifIndex, String vlans) throws Exception {

        // A direct set replaces the whole allowed list, so add is false and any retry resends this
        // same bitmap.
        byte[] vlanBitmap = SnmpBitmap.parse(vlans, false);
        setAllowedVlansToInterface(ifIndex, vlanBitmap, false, false);
    }

    /**
     * add tells the retry path whether to merge with the switch's current list again.
     * secondAttempt limits the retries to one.
     */
    private void setAllowedVlansToInterface(int ifIndex, byte[] vlanBitmap, boolean add, boolean secondAttempt) throws Exception {

        try {
            VarBindList varList = new VarBindList();

            varList.add(_vlanTrunkPortSetSerialNo);
            // get request
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);

            SnmpPDU resp = peer.send(pdu);
            VarBindList respList = resp.getVariables();
            // Stays null when the switch answers with a null-type value, and the set PDU then
            // carries no serial number.
            SnmpInt vlanTrunkPortSetSerialNo = null;

            if (!respList.get(0).getVar().isNullType()) {
                vlanTrunkPortSetSerialNo = (SnmpInt) respList.get(0).getVar();
            }

            SnmpString vlanBitmapString = new SnmpString(vlanBitmap);
            varList.clear();
            // set request
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);

            // Adds the allowed-VLAN varbinds for ifIndex to the set PDU, giving the helper only
            // the base column OID and the whole bitmap.
            PortInterfaceUtil.getInstance(3).addVlanAllowed4k3k2Pdu(pdu, new SnmpOID(_vlanTrunkPortVlansEnabled),
                    vlanBitmapString, ifIndex);

            if (vlanTrunkPortSetSerialNo != null) {
                pdu.addVar(new SnmpOID(_vlanTrunkPortSetSerialNo), vlanTrunkPortSetSerialNo);
            }

            pdu.setIgnoreSetCount(true);
            peer.set(pdu);

        } catch (SnmpException se) {
            // Every SNMP error other than error index 12 propagates unchanged.
            if (se.getErrorIndex() != 12) {
                throw se;
            }

            // At most one retry. An add retries through addAllowedVlanToInterface, which re-reads
            // the current list, ORs it into this bitmap and fetches a fresh serial number; a set
            // sends its own bitmap again.
            if (secondAttempt) {
                throw new Exception("Another user is also editing the Allowed Vlan list for this interface, multiple"
                        + " attempts to set failed." + "  Please retry later.");
            } else if (add) {
                addAllowedVlanToInterface(ifIndex, vlanBitmap, true);
            } else {
                setAllowedVlansToInterface(ifIndex, vlanBitmap, false, true);
            }
        }
    }

    /**
     * Get a list of all the provisioned VLANs in a list.
     */
    @Override
    public Set<Integer> getAllVlans() throws Exception {
        if (_logger.isDebugEnabled()) {
            _logger.debug(getClass().getName() + " : getAllVlans() Getting all provisioned vlans from the switch.");
        }

        // A TreeSet returns the VLAN ids in ascending order with duplicates removed.
        Set<Integer> vlans = new TreeSet<Integer>();
        VarBindList varList = new VarBindList();
        varList.add(_vtpVlanState);
        // Walks the vtpVlanState column, taking each row's last OID sub-identifier as a VLAN id
        // and ignoring the state value. For example, a row OID ending in .1.100 adds 100.
        VarBindList resp = SnmpFetch.getBulk(peer, varList).getVariables();

        for (int i = 0; i < resp.size(); i++) {
            SnmpVarBind vb = resp.get(i);
            int vlanIndex = vb.getOid().getIndexFromEnd(0);
            vlans.add(vlanIndex);
        }
        return vlans;
    }

    /**
     * Adds new Vlans to the allowed vlan list of an interface.
     */
    @Override
    public void addAllowedVlanToInterface(int ifIndex, String vlans) throws Exception {
        // The public add path always starts with secondAttempt false.
        byte[] bitmap = SnmpBitmap.parse(vlans, false);
        addAllowedVlanToInterface(ifIndex, bitmap, false);
    }

    /**
     * The retry path also calls this method with secondAttempt true, so the current list is read
     * again before the second set.
     */
    private void addAllowedVlanToInterface(int ifIndex, byte[] vlanBitmap, boolean secondAttempt) throws Exception {
        //fetch the vlan list that exists.
        byte[] existingVlans = getExistingVlanAllowedList(ifIndex);

        //Now fill in the bits with existing vlans and new vlans.
        byte[] newVsanBits = existingVlans.length > vlanBitmap.length ? existingVlans : vlanBitmap;
        // The longer array becomes the result and is modified in place, and the shorter one is
        // ORed into its leading bytes. When vlanBitmap is the longer array, the caller's array is
        // therefore changed.
        byte[] smallerBitMap = existingVlans.length <= vlanBitmap.length ? existingVlans : vlanBitmap;

        // For example, existing {0x80, 0x01} ORed with new {0x40} gives {0xC0, 0x01}.
        for (int i = 0; i < smallerBitMap.length; i++) {
            //OR the bits now.
            newVsanBits[i] |= smallerBitMap[i];
        }
        vlanBitmap = newVsanBits;

        // Now set the allowed vlans.
        setAllowedVlansToInterface(ifIndex, vlanBitmap, true, secondAttempt);
    }

    /**
     * Get the vlans that exist as allowed list on the interface.
     */
    private byte[] getExistingVlanAllowedList(int ifIndex) throws Exception {
        // All four range columns are fetched in one GET. The casts below expect each reply to be
        // an octet string.
        VarBindList varList = new VarBindList();
        varList.add(_vlanTrunkPortVlansEnabled, ifIndex);
        varList.add(_vlanTrunkPortVlansEnabled2k, ifIndex);
        varList.add(_vlanTrunkPortVlansEnabled3k, ifIndex);
        varList.add(_vlanTrunkPortVlansEnabled4k, ifIndex);

        // get request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);

        SnmpPDU resp = peer.send(pdu);

        VarBindList respList = resp.getVariables();
        SnmpString vlans = (SnmpString) respList.get(0).getVar();
        SnmpString v2k = (SnmpString) respList.get(1).getVar();
        SnmpString v3k = (SnmpString) respList.get(2).getVar();
        SnmpString v4k = (SnmpString) respList.get(3).getVar();

        // Merges the four range bitmaps into one bitmap, which is what addAllowedVlanToInterface
        // ORs against.
        SnmpString existingAllowedVlans = PortInterfaceUtil.getInstance(3).getVlans(vlans, v2k, v3k, v4k);

        return existingAllowedVlans.getValue();
    }

    /**
     * Makes no SNMP request, so spanningPortType is never set by this class.
     */
    @Override
    public void setInterfaceSpanningPortType(int ifIndex) throws Exception {
    }

    /**
     * Set the interface to trunk mode.
     */
    @Override
    public void setInterfaceTrunkMode(int ifIndex) throws Exception {

        // Sets the mode column of ifIndex to 5 in a single set request.
        VarBindList varList = new VarBindList();
        varList.add(_cieIfEthernetMode, ifIndex, new SnmpInt(SWITCHPORT_MODE_TRUNK_ON_NO_NOG));
        // set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
        peer.set(pdu);
    }

    /**
     * Performs no action for this switch.
     */
    @Override
    public void setInterfaceConfigMode(String interfaceName) throws Exception, UnAuthorizedUserException {
    }

    @Override
    public boolean populateCurrentInterfaceConfiguration(String interfaceName, List<String> vlans, InterfaceProp prop)
            throws Exception {
        // Default access VLAN, kept if the query below throws before the reply is read.
        prop.accessVlan = "1";

        //Copy the vlans passed so that we don't
        //end up changing the contents of the original list passed.
        int interfaceIfIndex = selectedSwitch.nameToIfIndex(interfaceName);
        // Starts with every requested VLAN and removes each one found in the allowed list, so the
        // caller's list is left unchanged.
        prop.vlansNotInAllowedVlans.addAll(vlans);

        try {
            VarBindList varList = new VarBindList();
            varList.add(_cieIfEthernetMode, interfaceIfIndex);
            varList.add(_vmVlan, interfaceIfIndex);
            varList.add(_vlanTrunkPortVlansEnabled, interfaceIfIndex);
            varList.add(_vlanTrunkPortVlansEnabled2k, interfaceIfIndex);
            varList.add(_vlanTrunkPortVlansEnabled3k, interfaceIfIndex);
            varList.add(_vlanTrunkPortVlansEnabled4k, interfaceIfIndex);
            // get request
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);

            SnmpPDU resp = peer.send(pdu);
            VarBindList respList = resp.getVariables();
            int index = 0;
            // Reply values come back in request order, and index steps through them.
            int switchportMode = respList.intValue(index++);
            if (switchportMode == 5) {
                prop.trunkMode = true;
            }

            prop.accessVlan = respList.stringValue(index++);
            // A value of 0 or n/a is reported as VLAN 1.
            if ("0".equals(prop.accessVlan) || "n/a".equals(prop.accessVlan)) {
                prop.accessVlan = "1";
            }

            SnmpString vblans = (SnmpString) respList.get(index++).getVar();
            SnmpString v2k = (SnmpString) respList.get(index++).getVar();
            SnmpString v3k = (SnmpString) respList.get(index++).getVar();
            SnmpString v4k = (SnmpString) respList.get(index++).getVar();

            SnmpString existingAllowedVlans = new SnmpString(new byte[0]);
            existingAllowedVlans = PortInterfaceUtil.getInstance(3).getVlans(vblans, v2k, v3k, v4k);

            byte[] vlanBitmap = existingAllowedVlans.getValue();

            //convert the trunk allowed vlans into sets
            int[] vlanList = SnmpBitmap.valueOf(vlanBitmap, false);
            // Any allowed VLAN at all marks the port as having a trunk allowed list.
            if (vlanList.length > 0) {
                prop.trunkAllowedVlans = true;
            }

            //Every vlan already present in trunk allowed vlans is
            //dropped from the vlans not in allowed vlans
            for (int nextVlan : vlanList) {
                String nextVlanStr = Integer.toString(nextVlan);

                //removing nextVlanStr from the copy
                if (prop.vlansNotInAllowedVlans.contains(nextVlanStr)) {
                    prop.vlansNotInAllowedVlans.remove(nextVlanStr);
                }
            }

            // Nothing left means every requested VLAN is already allowed. An empty input list also
            // reaches this state when the query succeeds.
            if (prop.vlansNotInAllowedVlans.size() == 0) {
                prop.vlansInTrunkAllowedVlans = true;
            }

        } catch (Exception ex) {
        }

        // Any exception in the query is swallowed, and the flags set before it are kept. The
        // result is true only when trunk mode, spanningPortType (not set here) and
        // all-VLANs-allowed are all true.
        if (prop.trunkMode && prop.spanningPortType && prop.vlansInTrunkAllowedVlans) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Returns the names of the interfaces whose SPAN destination config is not off.
     */
    @Override
    public HashSet<String> getSwitchPortMonitorPorts() throws Exception {
        // Bulk-walks the SPAN destination column and takes each row's ifIndex from the last OID
        // sub-identifier, then maps it to a name through selectedSwitch.
        HashSet<String> monitorPorts = new HashSet<String>();

        VarBindList varList = new VarBindList();
        varList.add(_cieIfEthPortMonitor);

        VarBindList resp = SnmpFetch.getBulk(peer, varList).getVariables();
        for (int i = 0; i < resp.size(); i++) {
            int[] oid = resp.getVb(i).getOid().getValue();
            int ifIndex = oid[oid.length - 1];

            int portMonitorState = resp.intValue(i);
            if (portMonitorState != SWITCHPORT_MONITOR_OFF) {
                monitorPorts.add(selectedSwitch.ifIndexToName(ifIndex));
            }
        }

        return monitorPorts;
    }

    /**
     * Enable FCoE on the switch.
     */
    public void enableFCoE() throws Exception {
        // Delegates the whole enable sequence to the helper, using this instance's peer.
        FCoEConfigurationHelper.enableFCoEN7K(peer);
    }
}
