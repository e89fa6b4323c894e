/*
 * Reads iSCSI initiators, targets and proxy initiators from switches with SNMP bulk walks and
 * turns them into IscsiDevice or IscsiProxy objects, and writes a new or updated initiator row to
 * one switch. Initiator and target rows hold an index into the fcAddress table. getInitiators and
 * getTargets join each row to that table, matching on switch address, to find the device's pWWN.
 * The fcAddress walk is cached in _fcAddressList and shared by both lookups until clearCachedData
 * drops it. createInitiator and then getInitiatorPwwn work as a pair: the first SETs the row, the
 * second reads back the pWWN now recorded for that row.
 */
package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.zm.common.IscsiProxy;

import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class IscsiController {
    static final ImageIcon ISCSI_ZONE = Util.loadIcon("icons/iSCSI_Zone.gif");
    static final ImageIcon ISCSI_STORAGE = Util.loadIcon("icons/iSCSI_Storage.gif");
    static final ImageIcon ISCSI_HOST = Util.loadIcon("icons/iSCSI_Host.gif");
    /**
     * Keys for values that the wizard panels share through the wizard model, read by IscsiWizard
     * and IscsiZoneSetPanel among others.
     */
    static final String SELECTED_FABRIC_PEER = "SEED_PEER";
    static final String SELECTED_ZONE_SWITCH = "ZONE_PEER";
    static final String SELECTED_VSAN = "VSAN";
    static final String SELECTED_END_PORTS = "NXPORTS";
    static final String ZONESET = "ZONESET";
    static final String ZONE = "ZONE";
    static final String ZONE_MODE = "ZONE_MODE";
    static final String SAVE_CONFIG = "SAVE_CONFIG";
    static final String SAVE_CONFIG_FILE = "SAVE_CONFIG_FILE";
    static final String CONFIG_FILE = "CONFIG_FILE";
    static final String ZONE_DATA_CONTROLLER = "ZONE_DATA";
    static final String INITIATOR = "INITIATOR";
    static final String INITIATOR_LIST = "INITIATOR_LIST";
    static final String INITIATOR_SWITCH = "INITIATOR_SWITCH";
    static final String NEW_INITIATOR = "NEW_INITIATOR";
    static final String ISCSI_CONTROLLER = "ISCSI_CONTROLLER";

    /**
     * PDUs from the fcAddress walk. Null means it has not been fetched yet or was cleared by
     * clearCachedData.
     */
    private ArrayList _fcAddressList;

    /**
     * Makes the next getInitiators or getTargets walk fcAddress again, so changes made on the
     * switches since the last walk are seen.
     */
    void clearCachedData() {
        _fcAddressList = null;
    }

    /**
     * Walks fcAddress only on first use or after clearCachedData, then joins that result with the
     * initiator table.
     */
    ArrayList getInitiators(SnmpPeer[] peers) throws SnmpException {
        if (_fcAddressList == null) {
            _fcAddressList = getFcAddressList(peers);
        }
        return getInitiators(peers, _fcAddressList);
    }

    ArrayList getTargets(SnmpPeer[] peers) throws SnmpException {
        if (_fcAddressList == null) {
            _fcAddressList = getFcAddressList(peers);
        }
        return getTargets(peers, _fcAddressList);
    }

    ArrayList getFcAddressList(SnmpPeer[] peers) throws SnmpException {
        return getCallBackPDUs(peers, new String[] { "fcAddress" });
    }


    /**
     * Sends one bulk walk across all peers for the given MIB columns. Callers read the returned
     * varbinds in strides equal to the column count and assume this order within each row. PDUs
     * with null variables are dropped, so callers can use getVariables without a null check. A
     * null result array gives an empty list.
     */
    private ArrayList getCallBackPDUs(SnmpPeer[] peer, String[] mibObjects) throws SnmpException {
        ArrayList pdus = new ArrayList();
        VarBindList vblOper = new VarBindList();
        for (int i = 0; i < mibObjects.length; i++) {
            vblOper.add(MibNode.get(mibObjects[i]).getOid());
        }
        SnmpPDU[] pdu = new SnmpAggregrate().getBulk(peer, vblOper);
        if (pdu != null) {
            // remove empty pdus from response
            for (int i = 0; i < pdu.length; i++) {
                if (pdu[i].getVariables() != null) {
                    pdus.add(pdu[i]);
                }
            }
        }
        return pdus;
    }

    /**
     * Returns one IscsiDevice per initiator row and matching fcAddress entry. A row gets a single
     * device without a pWWN when it has no list index or the switch's fcAddress walk was empty.
     * Empty or null peers give an empty list without any SNMP traffic.
     */
    private ArrayList getInitiators(SnmpPeer[] peers, ArrayList ifPdus) throws SnmpException {
        ArrayList list = new ArrayList();
        if (peers == null || peers.length == 0) {
            return list;
        }
        ArrayList if2Pdus = getCallBackPDUs(peers, new String[] { "iscsi2FcNodeName", "iscsi2FcNodeVsanList2k", "iscsi2FcNodeVsanList4k", "iscsi2FcPortFCAddrListIndex", "iscsi2FcNodeLoadBalancing" });
        int[] iscsi2FcNodeLoadBalancingOid = MibNode.get("iscsi2FcNodeLoadBalancing").getOid();
        for (int i = 0; i < if2Pdus.size(); i++) {
            SnmpPDU pdu = (SnmpPDU) if2Pdus.get(i);
            VarBindList response = pdu.getVariables();
            InetAddress swAdd = pdu.getAddress();
         
            // Each row takes five varbinds in the requested order: name, 2K VSAN bitmap, 4K VSAN
            // bitmap, FC address list index, load balancing. The last two OID components of the
            // name give the row's instance index and index.
            for (int k = 0; k < response.size(); k += 5) {
	            int[] initOid = response.getVb(k).getOid().getValue();
                for (int j = 0; j < ifPdus.size(); j++) { // to find iscsi initiator's map of <instance,index> with fcAddressIndex
                    pdu = (SnmpPDU) ifPdus.get(j);
                    InetAddress swAdd2 = pdu.getAddress();
                    VarBindList response2 = pdu.getVariables();
	                if (swAdd.equals(swAdd2)) {
	                    //skip proxy initiators it will be added as selectable proxy object
                        int[] lastOid = response.get(k + 4).getOid().getValue();
                        // The prefix check confirms the fifth varbind really is the load-balancing
                        // column before value 1 marks a proxy initiator. The continue moves on to
                        // the next fcAddress PDU, not the next row.
                        if(SnmpOID.startsWith(lastOid, iscsi2FcNodeLoadBalancingOid) && response.intValue(k + 4) == 1)
                            continue;
                        
	                    // A zero list index means the row has no FC address. The initiator is
	                    // still listed, with a null pWWN.
	                    if (response2.size() == 0 || response.intValue(k + 3) == 0) {
	                        IscsiDevice init = buildIscsiInitiator(response.stringValue(k), null, swAdd, initOid[initOid.length - 2], initOid[initOid.length - 1], response.byteValue(k + 1), response.byteValue(k + 2));
	                        list.add(init);
	                    } else {
	                        //add name, pwwn,sw address and instance,index
	                        for (int l = 0; l < response2.size(); l++) {
	                            int[] oid = response2.getVb(l).getOid().getValue();
	                            IscsiDevice init = null;
	                            // fcAddress OIDs end in list index then entry, so an entry whose
	                            // second-to-last component equals this row's list index belongs to
	                            // it. For example, list index 3 matches fcAddress.3.1 and
	                            // fcAddress.3.2, which gives two devices.
	                            if (oid[oid.length - 2] == response.intValue(k + 3)) {
	                                init = buildIscsiInitiator(response.stringValue(k), response2.byteValue(l), swAdd, initOid[initOid.length - 2], initOid[initOid.length - 1], response.byteValue(k + 1), response.byteValue(k + 2));
	                                list.add(init);
	                            }
	                        }
	                        // Once a fcAddress PDU from this switch with entries has been joined,
	                        // no further fcAddress PDUs are searched for this row.
	                        break;
	                    }
	                }
	            }
            }
        }
        return list;
    }

   
    /**
     * Lists interfaces in proxy-initiator mode, meaning mode value 1. Each becomes an IscsiProxy
     * with its switch address, its pWWN, and an ifIndex taken from the last OID component. Rows
     * come in pairs: pWWN at k, mode at k+1.
     */
    public ArrayList getIscsiProxy(SnmpPeer[] peers) throws SnmpException {
        ArrayList list = new ArrayList();
        if (peers == null || peers.length == 0) {
            return list;
        }
        ArrayList if2Pdus = getCallBackPDUs(peers, new String[] { "iscsiIfIntrProxyModePortFcAddr", "iscsiIfIntrProxyMode" });
        for (int i = 0; i < if2Pdus.size(); i++) {
            SnmpPDU pdu = (SnmpPDU) if2Pdus.get(i);
            VarBindList response = pdu.getVariables();
            InetAddress swAdd = pdu.getAddress();
            for (int k = 0; k < response.size(); k += 2) {
                if (response.intValue(k + 1) == 1) {
                    int[] initOid = response.getVb(k).getOid().getValue();
                    IscsiProxy initA = new IscsiProxy();
                    initA._switchAdd = swAdd;
                    initA._pWWN = response.byteValue(k);
                    initA._ifIndex = initOid[initOid.length - 1];
                    list.add(initA);
                }
            }
        }
        return list;
    }

    /**
     * Same join as getInitiators, for the target table with three varbinds per row: name, FC
     * address list index, load balancing. Targets get no VSAN lists. A switch whose fcAddress walk
     * is empty yields no targets.
     */
    private ArrayList getTargets(SnmpPeer[] peers, ArrayList ifPdus) throws SnmpException {
        ArrayList list = new ArrayList();
        if (peers == null || peers.length == 0) {
            return list;
        }
        ArrayList if2Pdus = getCallBackPDUs(peers, new String[] { "fc2IscsiNodeName", "fc2IscsiPortFCAddrListIndex", "fc2IscsiNodeLoadBalancing" });
        int[] fc2IscsiNodeLoadBalancingOid = MibNode.get("fc2IscsiNodeLoadBalancing").getOid();
        for (int i = 0; i < if2Pdus.size(); i++) {
            SnmpPDU pdu = (SnmpPDU) if2Pdus.get(i);
            VarBindList response = pdu.getVariables();
            InetAddress swAdd = pdu.getAddress();
            for (int k = 0; k < response.size(); k += 3) {
                int[] initOid = response.getVb(k).getOid().getValue();
                for (int j = 0; j < ifPdus.size(); j++) { // to find iscsi target's map of <instance,index> with fcAddressIndex
	                pdu = (SnmpPDU) ifPdus.get(j);
	                InetAddress swAdd2 = pdu.getAddress();
	                VarBindList response2 = pdu.getVariables();
	                if (swAdd.equals(swAdd2) && response2.size() != 0)
	                {
	                    //skip load balanced nodes
	                    int[] lastOid = response.get(k + 2).getOid().getValue();
	                    // Load-balanced targets, meaning value 1 in a genuine load-balancing
	                    // varbind, are skipped for this fcAddress PDU.
	                    if(SnmpOID.startsWith(lastOid, fc2IscsiNodeLoadBalancingOid) && response.intValue(k + 2) == 1)
	                        continue;

	                    // With a zero list index the target is added without a pWWN, and the
	                    // search over fcAddress PDUs stops.
	                    if (response2.size() == 0 || response.intValue(k + 1) == 0) {
	                        IscsiDevice init = buildIscsiInitiator(response.stringValue(k), null, swAdd, initOid[initOid.length - 2], initOid[initOid.length - 1], null, null);
	                        list.add(init);
	                        break;
	                    } else {
	                        // add name,pwwn,sw address and instance,index
	                        for (int l = 0; l < response2.size(); l++) {
	                            int[] oid = response2.getVb(l).getOid().getValue();
	                            IscsiDevice init = null;
	                            // Only the first fcAddress entry for the list index is used. The
	                            // break leaves the entry loop, and the outer loop goes on to the
	                            // next fcAddress PDU.
	                            if (oid[oid.length - 2] == response.intValue(k + 1)) {
	                                init = buildIscsiInitiator(response.stringValue(k), response2.byteValue(l), swAdd, initOid[initOid.length - 2], initOid[initOid.length - 1], null, null);
	                                list.add(init);
	                                break;
	                            }
	                        }
	                    }
	                }
                }
            }
        }
        return list;
    }

    /**
     * Links the device to a known fabric end port, first by iSCSI name and then by pWWN, the
     * second only for an 8-byte pWWN. The VSAN list is decoded only when both bitmaps are given,
     * so targets keep a null _vsanList.
     */
    private IscsiDevice buildIscsiInitiator(String name, byte[] pWWN, InetAddress swAdd, int instanceIndex, int index, byte[] vsan2K, byte[] vsan4K) {
        IscsiDevice init = new IscsiDevice();
        init._name = name;
        init._pWWN = pWWN;
        if (vsan2K != null && vsan4K != null) {
            init._vsanList = PortInterfaceUtil.getInstance(2).getVsan(new SnmpString(vsan2K), new SnmpString(vsan4K), true).getValue();
        }
        init._ep = ClientController.getInstance().findFabricEndPortByIscsiName(init._name);
        if (init._ep == null) {
            if (init._pWWN != null && init._pWWN.length == 8) {
                init._ep = ClientController.getInstance().findFabricEndPortByWwn(new Wwn(init._pWWN));
            }
        }

        init._switchAdd = swAdd;
        String address = "";
        if (init._ep != null) {
            address = init._ep.getNodeIpAddress();
        }

        if (address == null || address.length() == 0) {
            try {
                SnmpIpAddress.parse(init._name);
                address = init._name;
            } catch (SnmpException ex) {
                // no-op
            }
        }

        init._address = address;
        init._instanceIndex = instanceIndex;
        init._index = index;
        return init;
    }

    /**
     * Writes the initiator row in a single SET PDU. A new row gets index {1, next free} from
     * getNextIndex and is created with its name and role. An existing row keeps the device's own
     * pair and only gets VSAN lists and persistence flags. The chosen pair is stored back into
     * device, and getInitiatorPwwn needs it afterwards.
     */
    void createInitiator(SnmpPeer peer, boolean existing, IscsiDevice device, ArrayList existingDevices) throws SnmpException {
        int[] index = existing ? new int[] { device._instanceIndex, device._index } : getNextIndex(existingDevices, peer);
        device._instanceIndex = index[0];
        device._index = index[1];
        VarBindList vbl = new VarBindList();
        if (!existing) {
            vbl.add(MibNode.get("iscsi2FcNodeRowStatus").getOid(), index, new SnmpInt(4)); // create and go
            // Names shorter than 16 characters are padded with trailing spaces; for example, host1
            // gets 11 spaces. The padded name also replaces device._name.
            if (device._name.length() < 16) {// pad the name to at least 16 characters
                char[] ch = new char[16 - device._name.length()];
                for (int i = 0; i < ch.length; i++)
                    ch[i] = ' ';
                device._name += String.valueOf(ch);
            }
            vbl.add(MibNode.get("iscsi2FcNodeName").getOid(), index, new SnmpString(device._name));
            vbl.add(MibNode.get("iscsi2FcNodeRole").getOid(), index, new SnmpString(new byte[] { 0x40 })); // initiator role
        }

        PortInterfaceUtil pIntf = PortInterfaceUtil.getInstance(2);
        vbl.add(MibNode.get("iscsi2FcNodeVsanList2k").getOid(), index, pIntf.get2KString(device._vsanList));
        vbl.add(MibNode.get("iscsi2FcNodeVsanList4k").getOid(), index, pIntf.get4KString(device._vsanList));
        // FC address persistence is set on every call, so an existing initiator's address becomes
        // persistent too. The address count is written only at creation.
        vbl.add(MibNode.get("iscsi2FcNodePersistentFCAddr").getOid(), index, new SnmpInt(1));
        vbl.add(MibNode.get("iscsi2FcNodeFcAddrAssignment").getOid(), index, new SnmpInt(1));
        vbl.add(MibNode.get("iscsi2FcPortPersistentFCAddr").getOid(), index, new SnmpInt(1));
        if (!existing) {
            vbl.add(MibNode.get("iscsi2FcPortNumFCAddr").getOid(), index, new SnmpUnsignedInt(1L));
        }

        // This import setting is written at instance 1, not at the initiator's index.
        vbl.add(MibNode.get("iscsiImprtExprtTgtsConfImport").getOid(), 1, new SnmpString(new byte[] { (byte) 0x80 }));// import discovered targets
        peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }

    /**
     * Sends two GET requests: first the row's FC address list index, then fcAddress at {that
     * index, 1}. Returns those bytes, or null when either answer is empty.
     */
    byte[] getInitiatorPwwn(SnmpPeer peer, int[] index) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("iscsi2FcPortFCAddrListIndex").getOid(), index);
        vbl = peer.set(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables();
        if (vbl.size() > 0) {
            int pwwnIndex = vbl.intValue(0);
            vbl.clear();
            vbl.add(MibNode.get("fcAddress").getOid(), new int[] { pwwnIndex, 1 });
            vbl = peer.set(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables();
            if (vbl.size() > 0) {
                return vbl.byteValue(0);
            }
        }
        return null;
    }

    /**
     * The instance index is always 1. The second index starts at 1 and steps past each device on
     * this switch whose index equals it, stopping at the first larger one; for example, indexes 1,
     * 2, 4 give {1, 3}. It finds the lowest free value only when that switch's devices appear in
     * ascending index order. Devices on other switches are ignored.
     */
    private int[] getNextIndex(ArrayList existingDevices, SnmpPeer peer) {
        int[] index = new int[] { 1, 1 };
        for (int i = 0; i < existingDevices.size(); i++) {
            IscsiDevice dev = (IscsiDevice) existingDevices.get(i);
            if (dev._switchAdd.equals(peer.getAddress())) {
                if (index[1] == dev._index) {
                    index[1] = dev._index + 1;
                } else if (index[1] < dev._index) {
                    break;
                }
            }
        }

        return index;
    }
}
