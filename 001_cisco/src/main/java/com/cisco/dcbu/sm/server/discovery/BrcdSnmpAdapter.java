/*
 * Discovers switches of enterprise 1588 over SNMP and loads what it finds into the shared fabric,
 * VSAN, switch and end-port model. Static OID tables are resolved once from MIB node names, and
 * every query reads its answers by position in the order of those tables. Callers first check the
 * seed switch and its vendor. They then call discoverSwitchInfo, which places the switch in VSAN
 * 1, and then discoverEndPorts, which reads the local name-server table and the link table. From
 * these it builds NPV edge switches, NP links and end ports, drops stale members, and starts
 * workers for any new NPV switches.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Stateless apart from its static tables; each public method takes the peer or switch it works on,
 * so calls on different switches share only the OID tables and the singleton managers.
 */
public class BrcdSnmpAdapter extends SnmpAdapter
{
    /**
     * Passed to SnmpFetch.getBulk when the link table is fetched.
     */
    static Logger _Logger = LogManager.getLogger(BrcdSnmpAdapter.class.getName());

    static boolean _SIMULATION = true;

    /**
     * Scalar OIDs (instance .0) in the order listed in the static block; discoverSwitchInfo and
     * the seed check rely on that order to read answers by index 0 to 7.
     */
    static final SnmpOID _BrcdSwInfoOids[];
    static final SnmpOID _BrcdNsTableCntOid;
    static final SnmpOID _BrcdNsTableOid;

    /**
     * Column OIDs of the name-server table without an instance suffix, so a bulk walk can return
     * one value per column per row; their order fixes the per-row offsets 0 to 8 used in
     * discoverEndPorts.
     */
    static final int _BrcdNsInfoOids[][];
    /**
     * Two link-table columns, X then Y; discoverEndPorts reads each pair of answers as (X, Y) in
     * this order.
     */
    static final int _BrcdConnLinkOids[][];

    static {
        // SW-MIB
        String brcdSwInfoMibNodeNames[] = {
            "swBootDate",
            "swFirmwareVersion",
            "swOperStatus",
            "swAdmStatus",
            "swDomainID",
            "fcFeElementName",
            "fcFeModuleCapacity",
            "uNumber" };


        // MibNode.get must know every name here, since the result is used at once during class
        // loading.
        _BrcdSwInfoOids = new SnmpOID[brcdSwInfoMibNodeNames.length];
        for (int i=0; i<brcdSwInfoMibNodeNames.length; i++) {
            _BrcdSwInfoOids[i] = new SnmpOID(MibNode.get(brcdSwInfoMibNodeNames[i]).getOid(), 0);
        }

        // The count is read before any table walk, and discoverEndPorts uses it as the bulk row
        // limit.
        _BrcdNsTableCntOid = new SnmpOID(MibNode.get("swNsLocalNumEntry").getOid(), 0);
        _BrcdNsTableOid = new SnmpOID(MibNode.get("swNsLocalNumEntry").getOid(), 0);

        String brcdNsMibNodeName[] = {
            "swNsPortID",
            "swNsPortType",
            "swNsPortName",
            "swNsPortSymb",
            "swNsNodeName",
            "swNsNodeSymb",
            "swNsIpAddress",
            "swNsCos",
            "swNsFc4",
        };

        // Rows stay in name order: index 0 is the port ID (FC ID), 2 is the port WWN, 4 is the
        // node WWN, 6 is the IP address and 8 is the FC-4 types.
        _BrcdNsInfoOids = new int[brcdNsMibNodeName.length][];
        for (int i=0; i<brcdNsMibNodeName.length; i++) {
            _BrcdNsInfoOids[i] = MibNode.get(brcdNsMibNodeName[i]).getOid();
        }

        // connUnitLinkTable
        String brcdConnLinkNodeName[] = {
            "connUnitLinkPortWwnX",
            "connUnitLinkPortWwnY",
        };

        _BrcdConnLinkOids = new int[brcdConnLinkNodeName.length][];
        for (int i=0; i<brcdConnLinkNodeName.length; i++) {
            _BrcdConnLinkOids[i] = MibNode.get(brcdConnLinkNodeName[i]).getOid();
        }

    }

    /**
     * Maps the enterprise number in a sysObjectID to a vendor; QLogic accepts either of two
     * numbers, and Unknown has none of its own.
     */
    public enum VendorOid
    {
        Cisco("Cisco", new int[] { 9 }),
        Brocade("Brocade", new int [] { 1588 }),
        McData("McData", new int [] { 289 }),
        QLogic("QLogic", new int [] { 1663, 3873 }),
        Unknown("Unknown", new int [] { }),
        ;

        /**
         * Enterprise numbers that identify the vendor; the array is empty for Unknown.
         */
        private int oids[];
        private String name;

        private VendorOid(String name, int [] oids)
        {
            this.name = name;
            this.oids = oids;
        }

        public int [] getOids() { return oids; }
        public String getName() { return name; }

        /**
         * Each named vendor matches only its own numbers. Unknown instead matches any number that
         * no named vendor claims, so 1588 gives false for Unknown and 42 gives true.
         */
        public boolean matchVendorOid(int oid)
        {
            if (this == Unknown) {
                if (!Cisco.matchVendorOid(oid) &&
                    !Brocade.matchVendorOid(oid) &&
                    !McData.matchVendorOid(oid) &&
                    !QLogic.matchVendorOid(oid)) {
                    return true;
                }
                return false;
            }

            // Linear scan; the arrays hold at most two entries.
            for (int i = 0; i < oids.length; i++) {
                if (oid == oids[i])
                    return true;
            }

            return false;
        }

        /**
         * Checks the named vendors in a fixed order and falls back to Unknown, so it never returns
         * null.
         */
        public static VendorOid getVendor(int oid)
        {
            if (Cisco.matchVendorOid(oid)) return Cisco;
            if (Brocade.matchVendorOid(oid)) return Brocade;
            if (McData.matchVendorOid(oid)) return McData;
            if (QLogic.matchVendorOid(oid)) return QLogic;

            return Unknown;
        }
    }


    /**
     * Accepts a seed only if it is an enterprise 9 chassis or type 514 device without NPV enabled,
     * or, when supportBrcdNpvDisc is set, an enterprise 1588 switch that answers SW-MIB. Any other
     * case throws an Exception whose message gathers the reasons. SNMP failures are logged and
     * rethrown wrapped, with the cause kept.
     */
    public static void
    validateSeedSwitch(SnmpPeer peer, boolean supportBrcdNpvDisc)
        throws Exception
    {

        if (peer == null) {
            throw new IllegalArgumentException("SnmpPeer cannot be null");
        }

        // The prefix is written first so that each failure path only has to append its own reason
        // before throwing.
        StringBuilder msgBuf = new StringBuilder();
        msgBuf.append("Validate seed switch:"). append(peer).append(" failed \n");
        try {

            SnmpPDU reqPdu = null, respPdu = null;
            VarBindList vbl = null;
            SnmpVar var = null;

            // Get the sysObjectID
            reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_GenSysVars.length));
            // Asks for every general system variable in one GET; the code then treats answer 0 as
            // sysObjectID.
            for (int i = 0; i < _GenSysVars.length; i++) {
                reqPdu.addNull(_GenSysVars[i]);
            }

            respPdu = peer.send(reqPdu);
            vbl = respPdu.getVariables();
            var = respPdu.getVar(0);
            // Anything other than an OBJECT IDENTIFIER here cannot be classified, so it is raised
            // as an SNMP error and wrapped below.
            if (var.getType() != SnmpVar.OBJID /* OID */) {
                throw new SnmpException(peer.getAddress() + " returns bad sysObjectID");
            }
            VendorOid vendorOid = null;
            int type = -1;
            boolean isMds = false;
            boolean isQuail = false;
            // In 1.3.6.1.4.1.<enterprise>.… the enterprise number sits at index 6, so at least
            // seven arcs are needed, and the last arc is taken as the device type.
            int sysObjectID [] = ((SnmpOID)respPdu.getVar(0)).getValue();
            if (sysObjectID.length >= 7) {
                vendorOid = VendorOid.getVendor(sysObjectID[6]);
                type = sysObjectID[sysObjectID.length-1];
                if (vendorOid == VendorOid.Cisco) {
                    // A match on the chassis prefix is checked before the type test, so a device
                    // matching both counts as a chassis.
                    if (SnmpOID.startsWith(sysObjectID, CISCO_CHASSIS_OID)) {
                        isMds = true;
                    } else if (type == 514) {
                        isQuail = true;
                    }
                }
            }

            // Only the enterprise 9 branch and the enterprise 1588 branch with the flag set can
            // return normally; every other vendor, or enterprise 1588 with supportBrcdNpvDisc
            // false, goes to the final else and throws.
            if (vendorOid == VendorOid.Cisco) {
                if (!isMds && !isQuail) {
                    msgBuf.append("It is not a MDS switch device: " + type);
                    throw new Exception(msgBuf.toString());
                }

                boolean isNPVEnabled = false;
                // Builds one varbind per feature, with instance indexes 1 to NUM_FEATURES, so the
                // feature states are read in a single GET.
                vbl = new VarBindList(AbstractSwitchBase.NUM_FEATURES);
                for (int i = 1; i <= AbstractSwitchBase.NUM_FEATURES; i++)
                {
                    vbl.add(_FeatureOid, i);
                }

                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
                pdu = peer.send(pdu);
                vbl = pdu.getVariables();

                boolean flags[] = new boolean[AbstractSwitchBase.NUM_FEATURES];
                // The last OID arc is the feature number counted from 1, so feature 3 sets
                // flags[2]; only an INTEGER equal to 2 counts as enabled, and any other value or
                // type leaves the flag false.
                for (SnmpVarBind vb : vbl) {
                    var = vb.getVar();
                    if ((var.getType() == SnmpVar.INTEGER /* INTEGER */) && (((SnmpInt)var).getValue() == 2) /* enabled */) {
                        flags[vb.getOid().getIndexFromEnd(0) - 1] = true;
                    }
                }

                // An NPV-enabled switch is refused as seed; the message is built first and the
                // throw follows below.
                if (flags[AbstractSwitchBase.Feature.NPV.flag()]) {
                    isNPVEnabled = true;
                    msgBuf.append("NPV enabled switch cannot act as a seed switch");
                }

                if (isNPVEnabled) {
                    throw new Exception(msgBuf.toString());
                }
            } else if (vendorOid == VendorOid.Brocade && supportBrcdNpvDisc) {

                // Reuses the switch-info scalars as a probe: one GET for all eight of them.
                reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_BrcdSwInfoOids.length));
                for (int i=0; i<_BrcdSwInfoOids.length; i++) {
                    reqPdu.addNull(_BrcdSwInfoOids[i]);
                }
                respPdu = peer.send(reqPdu);
                vbl = respPdu.getVariables();
                // One non-null value among the eight is enough to treat SW-MIB as supported; a
                // null list or all-null answers fail the check.
                boolean hasValue = false;
                if (vbl != null) {
                    for (Iterator iter = vbl.iterator(); iter.hasNext(); ) {
                        SnmpVarBind vb = (SnmpVarBind) iter.next();
                        if (vb.getVar() != null) {
                            hasValue = true;
                            break;
                        }
                    }
                }

                if (!hasValue) {
                    msgBuf.append("Brocade switch does not support SW-MIB, cannot be NPV core");
                    throw new Exception(msgBuf.toString());
                }

            } else {
                // Reached for an unclassified sysObjectID as well as for an enterprise 1588 switch
                // when supportBrcdNpvDisc is false.
                msgBuf.append("Invalid switch vendor:" + vendorOid.getName());
                throw new Exception(msgBuf.toString());
            }

        } catch(SnmpException e) {
            // Only SnmpException is wrapped here; the validation Exceptions thrown above pass
            // through unchanged.
            msgBuf.append("Cannot verify seed switch from SNMP:").append(e.getMessage());
            _Log.warn(msgBuf.toString(), e);
            throw new Exception(msgBuf.toString(), e);
        }

        return;
    }

    /**
     * Single GET of sysObjectID.0; true only when the enterprise arc at index 6 maps to enterprise
     * 1588, and false for shorter OIDs or any other vendor.
     */
    public static boolean
    isBrcdSwitch(SnmpPeer peer)
        throws SnmpException
    {
        if (peer == null) {
            throw new IllegalArgumentException("SnmpPeer cannot be null");
        }

        SnmpOID sysOid = new SnmpOID(MibNode.get("sysObjectID").getOid(), 0);

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));

        reqPdu.addNull(sysOid);

        SnmpPDU rspPdu = peer.send(reqPdu);

        int sysObjectID [] = ((SnmpOID)rspPdu.getVar(0)).getValue();
        if (sysObjectID.length >= 7) {
            VendorOid vendorOid = VendorOid.getVendor(sysObjectID[6]);
            if (vendorOid == VendorOid.Brocade) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads fcFeElementName.0 and returns its raw bytes only if WwnDictionary classifies them as a
     * WWN of this vendor; any other value raises SnmpException rather than returning null.
     */
    public static byte[]
    getBrcdSwitchWwn(SnmpPeer peer)
        throws SnmpException
    {
        if (peer == null) {
            throw new IllegalArgumentException("SnmpPeer cannot be null");
        }

        SnmpOID swwnOid = new SnmpOID(MibNode.get("fcFeElementName").getOid(), 0);

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));

        reqPdu.addNull(swwnOid);

        SnmpPDU rspPdu = peer.send(reqPdu);

        // Answer 0 is the only varbind requested.
        byte wwnBytes [] = rspPdu.getVariables().byteValue(0);
        if (WwnDictionary.isBrocadeWwn(wwnBytes)) {
            return wwnBytes;
        }

        throw new SnmpException("Cannot get Brocade switch wwn from peer:" + peer);
    }

    /**
     * Returns swFirmwareVersion.0 as the string from the first answer, with no vendor check.
     */
    public static String
    getBrcdSwitchVersion(SnmpPeer peer)
        throws SnmpException
    {
        if (peer == null) {
            throw new IllegalArgumentException("SnmpPeer cannot be null");
        }

        SnmpOID versionOid = new SnmpOID(MibNode.get("swFirmwareVersion").getOid(), 0);

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));

        reqPdu.addNull(versionOid);

        SnmpPDU rspPdu = peer.send(reqPdu);

        // Returned as-is, so whatever stringValue yields for a missing value is passed back to the
        // caller.
        String version = rspPdu.getVariables().stringValue(0);

        return version;
    }

    /**
     * Fills version, WWN, module and unit counts from the eight SW-MIB scalars, then joins the
     * switch to the fabric's VSANs using swDomainID as its domain. Throws SnmpException for a null
     * or non-1588 switch, and otherwise always returns true.
     */
    public static boolean
    discoverSwitchInfo(SwitchImpl sw)
        throws SnmpException
    {
        if (sw == null || !sw.isBrocade()) {
            throw new SnmpException("Invalid Brocade switch:" + sw);
        }

        // A fresh peer from createPeer is used for this GET, while discoverEndPorts later walks
        // tables through getPeer.
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_BrcdSwInfoOids.length));
        for (int i=0; i<_BrcdSwInfoOids.length; i++) {
            reqPdu.addNull(_BrcdSwInfoOids[i]);
        }
        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();
        // Indexes 0 to 7 follow _BrcdSwInfoOids; reordering that table would shift every value
        // read below.
        byte [] dateBytes = vbl.get(0).byteValue();
        new BigInteger(dateBytes);
        sw.setVersion(vbl.get(1).stringValue());
        vbl.get(2).intValue();//swOperStatus
        vbl.get(3).intValue();//swAdmStatus
        int domainID = vbl.get(4).intValue();//swDomainID
        sw.setWwn(new Wwn(vbl.get(5).byteValue()));
        sw.setNumFeModules(vbl.get(6).intValue());//fcFeModuleCapacity
        sw.setNumConnUnits(vbl.get(7).intValue());//uNumber

        // A switch with no fabric keeps its info fields but joins no VSAN.
        FabricImpl fabImpl = sw.getFabric();
        if (fabImpl != null) {
            // A fabric with no VSANs gets VSAN 1, and this switch becomes its operational seed;
            // otherwise the switch is added to every existing VSAN with the same domain ID and
            // WWN.
            if (fabImpl.getNumVsans() == 0) {
                int vid = 1;    // HARDCODED
                VsanImpl vsan = sw.getFabric().createVsan(vid, sw.getWwn());
                vsan.setOperState((byte) 1);
                vsan.syncLastScanTime();

                // Assign the switch as the seed.
                vsan.setSeed(sw);
                vsan.addSwitch(sw, domainID, sw.getWwn());
            } else {
                // getVsans is called once and reused for the loop.
                VsanImpl vsans[] = fabImpl.getVsans();
                for (VsanImpl v : vsans) {
                    v.addSwitch(sw, domainID, sw.getWwn());
                }
            }
        }

        sw.resetDiscFlag(2);

        return true;
    }

    /**
     * Builds VSAN 1 named "Brcd_VSAN_1", admin and oper state 1, and zero defaults, keyed by the
     * switch WWN through the fabric; the switch must already have a fabric.
     */
    private static VsanImpl
    createBrcdDummyVsan(SwitchImpl sw)
    {
        String vsanName = "Brcd_VSAN_1";    // HARDCODED
        byte adminState = 1;
        byte opState = 1;
        byte interop = 0;
        int mtu = 0;
        byte lbType = 0;
        boolean ioDelivery = true;
        int latency = 0;

        sw.getWwn();
        VsanPK vkey = new VsanPK((short)1/*HARDCODED*/, sw.getWwn());
        VsanImpl vsan = sw.getFabric().createVsan(
                                            vkey,
                                            vsanName,
                                            adminState,
                                            opState,
                                            interop,
                                            mtu,
                                            lbType,
                                            ioDelivery,
                                            latency);

        return vsan;
    }

    public static boolean
    discoverIsls(SwitchImpl sw)
    {
        return true;
    }

    /**
     * Runs two table walks: the link table (X/Y port WWN pairs) and the local name-server table.
     * Name-server rows with FC-4 type 229 set become NPV edge switches and NP links; every other
     * row becomes an end port in VSAN 1. Members of VSAN 1 not seen again are then removed, and
     * workers start for newly created NPV switches. Returns true, also when the table is empty.
     */
    public static boolean
    discoverEndPorts(SwitchImpl sw)
        throws SnmpException
    {
        if (sw == null || !sw.isBrocade()) {
            throw new SnmpException("Invalid Brocade switch:" + sw);
        }

        // All work is done in VSAN 1; the switch must already belong to it (see
        // discoverSwitchInfo).
        VsanImpl vsan = sw.getVsan((short) 1);  // HARDCODED

        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        reqPdu.addNull(_BrcdNsTableCntOid);
        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        // A count below 1 ends discovery early, so stale members of the VSAN are not pruned on
        // this path.
        int nsCnt = rspPdu.getVariables().get(0).intValue();
        if (nsCnt < 1) {
            _Log.debug("discoverEndPorts: sw has empty entries -- switch:" + sw.getIpAddress());
            return true;
        }

        // Keyed by the Y port WWN with the X port WWN as value; an NP port or end port WWN is
        // looked up here to find the WWN of the core switch port it connects to.
        HashMap<Wwn, Wwn> linkWwnMap = new HashMap<Wwn, Wwn>();
        VarBindList vbl = new VarBindList(_BrcdConnLinkOids.length);
        for (int i = 0; i < _BrcdConnLinkOids.length; i++) {
            vbl.add(_BrcdConnLinkOids[i]);
        }

        rspPdu = SnmpFetch.getBulk(sw.getPeer(), vbl, _Logger);
        VarBindList rspVbl = rspPdu.getVariables();
        // Answers come as (X, Y) pairs per row, so the loop steps by two; a trailing odd answer
        // would index past the list.
        for (int i = 0; i < rspVbl.size(); i+=_BrcdConnLinkOids.length) {
            byte bfwwn[] = rspVbl.byteValue(i);
            Wwn fwwn = new Wwn(bfwwn);
            byte bpwwn[] = rspVbl.byteValue(i+1);
            Wwn pwwn = new Wwn(bpwwn);
            linkWwnMap.put(pwwn, fwwn);
        }

        vbl.clear();
        rspVbl.clear();

        SanManager sm = SanManager.getInstance();
        InventoryManager im = InventoryManager.getInstance();
        FabricImpl fabric = sw.getFabric();

        // A one-entry VSAN map, so the stale-member sweep at the end is written per VSAN.
        Map<Short, VsanImpl> vsanById = new HashMap<Short, VsanImpl>(1);
        vsanById.put((short) 1, vsan);

        // Snapshots of current members; each one found again during this scan is removed from its
        // list, and whatever remains at the end is removed from the VSAN.
        HashMap<Short, List<EndPortImpl>> oldEpsByVid = new HashMap<Short, List<EndPortImpl>>(vsanById.size());
        HashMap<Short, List<NpvLinkImpl>> oldNpvlsByVid = new HashMap<Short, List<NpvLinkImpl>>(vsanById.size());
        HashMap<Short, List<SwitchImpl>> oldNpvsByVid = new HashMap<Short, List<SwitchImpl>>(vsanById.size());
        for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
            short vid = ent.getKey();
            VsanImpl v = ent.getValue();
            oldEpsByVid.put(vid, v.getEndPorts());
            oldNpvlsByVid.put(vid, v.getNpvLinks());
            oldNpvsByVid.put(vid, v.getNpvEdgeSwitches());
        }


        // Bulk fetch limited to nsCnt rows; answers are taken as row-major, nine per row, so row r
        // starts at offset 9*r.
        vbl = new VarBindList(_BrcdNsInfoOids.length);
        for (int i = 0; i < _BrcdNsInfoOids.length; i++) {
            vbl.add(_BrcdNsInfoOids[i]);
        }

        rspPdu = SnmpFetch.getBulk(sw.getPeer(), vbl, nsCnt);
        rspVbl = rspPdu.getVariables();

        short vsanId = (short) 1;   // HARDCODED
        HashMap<Wwn, SwitchImpl> npvSwByFwwn = new HashMap<Wwn, SwitchImpl>();
        HashMap<Integer, SwitchImpl> npvSwByFcid = new HashMap<Integer, SwitchImpl>();
        HashSet<SwitchImpl> newNpvSws = new HashSet<SwitchImpl>();

        HashSet<Integer> npvEntries = new HashSet<Integer>();
        // First pass handles NPV rows only, since the second pass needs npvSwByFwwn to map end
        // ports behind NPV switches.
        for (int i = 0; i < rspVbl.size(); i+=_BrcdNsInfoOids.length) {
            byte btype[] = rspVbl.byteValue(i+8);

            if (btype != null) {
                int[] fc4Type = SnmpIntList.valueOf(btype);
                // FC-4 type 229 set in the bitmap marks the row as an NPV edge switch's NP port
                // rather than an ordinary end port.
                if (Fc4Decoder.isFc4TypeSet(fc4Type, 229)) {

                    // The offset is recorded before the validity checks, so NPV rows skipped below
                    // are still left out of the end-port pass.
                    npvEntries.add(i);
                    byte bnpwwn[] = rspVbl.byteValue(i+2);
                    // Rows whose port WWN is empty, starts with a zero byte, or is not classed as
                    // an enterprise 9 WWN are skipped.
                    if (bnpwwn.length == 0 || bnpwwn[0] == 0 || !WwnDictionary.isCiscoWwn(bnpwwn)) {
                        _Log.debug(sw.getIpAddress() + " -- ignore NPV device with no valid PWWN:" + SnmpString.toHexString(bnpwwn));
                        continue;
                    }
                    Wwn npwwn = new Wwn(bnpwwn);

                    // Only the first 8 bytes of the node WWN feed the switch WWN, so a shorter
                    // value would make the arraycopy throw.
                    byte bnwwn[] = rspVbl.byteValue(i+4);
                    byte bvwwn[] = new byte[8];
                    System.arraycopy(bnwwn, 0, bvwwn, 0, 8);
                    Wwn swwn = vsanWwnToSwitchWwn(bvwwn);
                    // Looks up the NPV switch in this fabric by the derived WWN; a new switch is
                    // created and marked for a worker start at the end.
                    SwitchImpl npvSw = SanManager.getInstance().findSwitch(swwn, fabric.getPK());
                    if (npvSw == null) {
                        npvSw = SanManager.getInstance().createSwitch(swwn, null, fabric);
                        newNpvSws.add(npvSw);
                    } else {
                        // A switch with no fabric is adopted into this one; one in another fabric
                        // goes through mergeSwitch, and if a different object comes back it counts
                        // as new too.
                        if (npvSw.getFabric() == null) {
                            npvSw.setFabric(fabric);
                        } else if (npvSw.getFabric() != fabric) {
                            SwitchImpl oldnpvSw = npvSw;
                            npvSw = SanManager.getInstance().mergeSwitch(npvSw, fabric);
                            if (oldnpvSw != npvSw) {
                                newNpvSws.add(npvSw);
                            }
                        }
                    }
                    npvSw.setFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag(), true);
                    // Marks the NPV switch as still present so the final sweep keeps it in the
                    // VSAN.
                    oldNpvsByVid.get(vsanId).remove(npvSw);

                    byte bFcId[] = rspVbl.byteValue(i);
                    // FC ID from the last three bytes of swNsPortID, e.g. ...0A 03 00 gives
                    // 0x0A0300 = 655360 + 768 + 0 = 656128.
                    int fcId = (((bFcId[bFcId.length-3] & 0xFF) << 16) +
                                ((bFcId[bFcId.length-2] & 0xFF) << 8) +
                                (bFcId[bFcId.length-1] & 0xFF));
                    npvSwByFcid.put(fcId, npvSw);
                    // The NPV switch joins VSAN 1 with its FC ID as the domain value and the full
                    // node WWN bytes as its VSAN WWN.
                    vsan.addSwitch(npvSw, fcId, new Wwn(bnwwn));


                    rspVbl.stringValue(i+3);
                    String nodeSymbName = rspVbl.stringValue(i+5);
                    byte bNodeIp[] = rspVbl.byteValue(i+6);
                    InetAddress nodeIp = null;
                    // An all-zero address means none; sixteen bytes starting with the ::ffff:
                    // prefix (ten zeros then 0xff 0xff) are read as IPv4 from bytes 12 to 15, and
                    // anything else as IPv6.
                    if (!GenUtil.isValueFilled(bNodeIp, (byte)0)) {
                        try {
                            if (GenUtil.startsWith(bNodeIp, new byte [] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte)0xff, (byte)0xff})) {
                                // IPv4
                                nodeIp = Inet4Address.getByAddress(new byte [] {bNodeIp[12], bNodeIp[13], bNodeIp[14], bNodeIp[15]});
                            } else {
                                // IPv6
                                nodeIp = Inet6Address.getByAddress(bNodeIp);
                            }
                        } catch(UnknownHostException uhe) {
                            // drop
                            _Log.error(sw.getIpAddress() + " -- returns invalid node IP address: " + SnmpString.toHexString(bNodeIp));
                        }
                    }

                    // Update switch information
                    if (nodeIp != null && !GenUtil.equals(npvSw.getInetAddress(), nodeIp)) {
                        npvSw.setManagementAddresses(new InetAddress[] { nodeIp });
                    }
                    // Marked manageable whether or not an address was found.
                    npvSw.setManageable(true, null);
                    if (nodeSymbName != null && nodeSymbName.length() != 0) {
                        // The symbolic node name fills sysName only when none is set, so a name
                        // from another source is kept.
                        if (npvSw.getSysName() == null) {
                            npvSw.setSysName(nodeSymbName);
                        }
                    }

                    // Without a link-table entry for the NP port, the switch is kept but no NP
                    // link is built and end ports behind it are not mapped to it.
                    Wwn fwwn = linkWwnMap.get(npwwn);
                    if (fwwn == null) {
                        _Log.warn("discoverEndPorts: cannot find the fwwn for the np port:" + npwwn);
                        continue;
                    }

                    // Lets the end-port pass find that end ports attached through this core F port
                    // belong behind this NPV switch.
                    npvSwByFwwn.put(fwwn, npvSw);


                    // link the NP port
                    int fpIfindex = -1;
                    int npIfindex = -1;
                    {
                        SwitchImpl coreSw = sw;
                        byte bfwwn[] = fwwn.getValue();
                        // Both WWNs must resolve to interface indexes; -1 on either side skips the
                        // link but leaves the NPV switch in the VSAN.
                        fpIfindex = coreSw.getBase().ifWwn2IfIndex(bfwwn, IfIndexIf.FwwnInfo.NPV);
                        npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.NPV);
                        if (fpIfindex == -1 || npIfindex == -1) {
                            _Log.warn(sw.getIpAddress() + " -- skip the NP link cannot resolve the ifindex" +
                                      coreSw.getWwn() + "/" + SnmpString.toHexString(fwwn.getValue()) +
                                      " <-> " + npvSw.getWwn() + "/" + SnmpString.toHexString(bnpwwn) +
                                      " in VSAN " + vsanId);
                        } else {
                            // The fabric creates the link, which is then added to VSAN 1 and
                            // removed from the stale list so the sweep keeps it.
                            NpvLinkImpl npvl = fabric.createNpvLink(coreSw, npvSw, fpIfindex, npIfindex, bfwwn, bnpwwn);
                            vsan.addNpvLink(npvl);
                            oldNpvlsByVid.get(vsanId).remove(npvl);
                            if (_Log.isDebugEnabled()) {
                                _Log.debug(sw.getIpAddress() + " -- NP link discovered " +
                                         coreSw.getWwn() + "/" + SnmpString.toHexString(fwwn.getValue()) +
                                         " <-> " + npvSw.getWwn() + "/" + SnmpString.toHexString(bnpwwn) +
                                         " in VSAN " + vsanId);
                            }
                        }
                    }
                }
            }
        }

        // Second pass: every row not recorded as NPV is an end port, including rows whose FC-4
        // field is null.
        for (int i = 0; i < rspVbl.size(); i+=_BrcdNsInfoOids.length) {

            if (!npvEntries.contains(i)) {
                byte bFcId[] = rspVbl.byteValue(i);
                // The FC ID bytes are split into domain, middle byte and low byte; the middle byte
                // is also used as the port's interface index on the core switch.
                int domainId = bFcId[bFcId.length-3] & 0xFF;
                int ifIndex = bFcId[bFcId.length-2] & 0xFF;
                int alpaId = bFcId[bFcId.length-1] & 0xFF;

                int fcId = ((domainId << 16) + (ifIndex << 8) + alpaId);

                // Column 1 is swNsPortType; value 3 sets the loop flag below.
                int portType = rspVbl.get(i+1).intValue();

                byte bpwwn[] = rspVbl.byteValue(i+2);
                Wwn pwwn = new Wwn(bpwwn);

                String portSymbName = rspVbl.stringValue(i+3);

                byte bnwwn[] = rspVbl.byteValue(i+4);
                Wwn nwwn = new Wwn(bnwwn);

                String nodeSymbName = rspVbl.stringValue(i+5);
                byte bNodeIp[] = rspVbl.byteValue(i+6);

                rspVbl.stringValue(i+7);

                byte btype[] = rspVbl.byteValue(i+8);
                int[] fc4Type = SnmpIntList.valueOf(btype);

                // Reuses the end port by port WWN within this fabric; an existing one has its FC-4
                // types, fabric and node WWN refreshed and its FC-4 feature cleared.
                EndPortImpl ep = sm.findEndPort(pwwn, fabric.getPK());
                if (ep == null) {
                    ep = sm.createEndPort(pwwn, nwwn, fc4Type, null, fabric);
                } else {
                    ep.setFc4Type(fc4Type);
                    ep.setFc4Feature(null);
                    ep.setFabric(fabric);
                    ep.setNodeWwn(nwwn);
                }

                ep.setLoop(portType == 3);

                // Port WWN to core F-port WWN to NPV switch; either lookup may miss, and then the
                // port is placed on the core switch.
                Wwn fwwn = linkWwnMap.get(pwwn);
                SwitchImpl npvSw = npvSwByFwwn.get(fwwn);
                if (npvSw == null) {
                    ep.setFPort(sw, ifIndex);
                    ep.setIfName(sw, ifIndex);

                } else {
                    // End ports behind an NPV switch are always placed on interface 1 of that
                    // switch.
                    ep.setFPort(npvSw, 1);
                    ep.setIfName(npvSw, 1);
                }

                ep.setSymPortName(portSymbName);
                ep.setSymNodeName(nodeSymbName);

                // An HBA is created only for a non-empty symbolic node name, and attached only
                // when createHba returns one and the port has an enclosure.
                if (nodeSymbName != null && nodeSymbName.length() > 0) {
                    Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(), nodeSymbName);
                    if (hba != null && ep.getEnclosure() != null) {
                        ep.getEnclosure().addHba(hba);
                    }
                }

                InetAddress nodeIp = null;
                // Same address decoding as for NPV rows; an address that cannot be parsed is
                // logged and the node IP is left unchanged.
                if (!GenUtil.isValueFilled(bNodeIp, (byte)0)) {
                    try {
                        if (GenUtil.startsWith(bNodeIp, new byte [] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte)0xff, (byte)0xff})) {
                            // IPv4
                            nodeIp = Inet4Address.getByAddress(new byte [] {bNodeIp[12], bNodeIp[13], bNodeIp[14], bNodeIp[15]});
                        } else {
                            // IPv6
                            nodeIp = Inet6Address.getByAddress(bNodeIp);
                        }
                    } catch(UnknownHostException uhe) {
                        // drop
                        _Log.error(sw.getIpAddress() + " -- returns invalid node IP address: " + SnmpString.toHexString(bNodeIp));
                    }
                }

                if (nodeIp != null) {
                    ep.setNodeIpAddress(nodeIp.getHostAddress());
                }

                // Scan time is synced only when it is older than the fabric's, so a newer stamp is
                // never reset.
                if (ep.getLastScanTime() < fabric.getLastScanTime()) {
                    ep.syncLastScanTime();
                }
                // Removing the port from the stale list keeps it through the sweep; addEndPort
                // then records it under its FC ID.
                oldEpsByVid.get(vsanId).remove(ep);
                vsan.addEndPort(ep, fcId);

                if (_Log.isDebugEnabled()) {
                    _Log.debug("discoverEndPorts--sw:" + sw.getIpAddress() + " ep:" + ep);
                }
            }

        }

        // Sweep: resets disc flag 2, then removes end ports, NP links and NPV switches not seen in
        // this scan.
        for (VsanImpl v : vsanById.values()) {
            v.resetDiscFlag(2);
            for (EndPortImpl rep : oldEpsByVid.get(v.getId())) {
                v.removeEndPort(rep);
            }
            for (NpvLinkImpl npvl : oldNpvlsByVid.get(v.getId())) {
                v.removeNpvLink(npvl);
            }
            // Only entries still NPV-enabled are removed, and only from the VSAN; they stay in the
            // fabric.
            for (SwitchImpl npv : oldNpvsByVid.get(v.getId())) {
                if (npv != null && npv.isNpvEnabled()) {
                    // DO NOT remove switch from fabric here
                    v.removeSwitch(npv);
                }
            }
        }

        // Workers start only after VSAN membership is complete; a failure is logged and the rest
        // still start.
        for (SwitchImpl npvsw : newNpvSws) {
            try {
                fabric.getWorker().startSwitchWorker(npvsw);
            } catch (DiscoveryException dex) {
                _Log.warn("starting switch worker failed: " + dex.getMessage());
            }
        }
        return true;
    }
}
