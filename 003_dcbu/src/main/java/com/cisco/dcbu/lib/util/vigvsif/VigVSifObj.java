package com.cisco.dcbu.lib.util.vigvsif;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.IntArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Snapshot of a device's ethernet ports and VSIFs, built only for the GET_ values passed to get().
 * Collections that were not requested stay null.
 */
public class VigVSifObj {
    public static final MibNode VSIF_TYPE_MIB_NODE = MibNode.get("cvifType");  
    private static final int[] VSIF_ROW_STATUS_OID = MibNode.get("cvifRowStatus").getOid();
    private static final int[] VFC_ROW_STATUS_OID = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
    private static MibEnum[] vsifTypeEnums;
    public static final int ETH_VSIF_TYPE_INDEX = 6;
    public static final int FC_VSIF_TYPE_INDEX = 56;
    static String NULL_IFINDEXIF =
                        "Need a non-null ifIndexIf argument for populating vigIdToVSifIfIndicesMap.";

    //values to identify what data is to be collected
    public static final byte GET_ETHPORT_IFINDICES_SET = 0x05;
    public static final byte GET_VSIF_IFINDEX_2_STATUS_MAP = 0x07;
    public static final byte GET_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP = 0x08;
    public static final byte GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP = 0x09;
    public static final byte GET_VETH_IDS_SET = 0x0A;
    public static final byte GET_VFC_IDS_SET = 0x0B;
    public static final byte GET_ETHPORT_IFINDEX_2_SPEED_MAP = 0x0C;

    //member variables
    TreeMap<Integer, Integer> ethPortIfIndexToSpeedMap;
    TreeMap<Integer, IntArray> ethPortIfIndexToVSifIfIndicesMap;
    TreeSet<Integer> ethPortIfIndicesSet;
    TreeMap<Integer, Integer> vsifIfIndexToStatusMap;
    TreeSet<Integer> vEthIdsSet;
    TreeSet<Integer> vFCIdsSet;

    //private constructor
    private VigVSifObj(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, byte... pGets)
                    throws SnmpException {

        //initialize flags
        boolean getEthPortIfIndicesSet = false;
        boolean getEthPortIfIndexToSpeedMap = false;
        boolean getVSifIfIndexToStatusMap = false;
        boolean getBoundEthPortsOnly = false;
        boolean getEthPortIfIndexToVsifIfIndicesMap = false;
        boolean getVEthIdsSet = false;
        boolean getVFCIdsSet = false;

        //set flags
        for (byte get : pGets) {
            switch (get) {
                case GET_ETHPORT_IFINDICES_SET:
                    getEthPortIfIndicesSet = true;
                    ethPortIfIndicesSet = new TreeSet<Integer>();
                    break;
                case GET_VSIF_IFINDEX_2_STATUS_MAP:
                    getVSifIfIndexToStatusMap = true;
                    vsifIfIndexToStatusMap = new TreeMap<Integer, Integer>();
                    break;
                // Falls through so that bound-only mode also sets the map flag and creates the
                // map. The flag only suppresses the seeding walk.
                case GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP:
                    getBoundEthPortsOnly = true;
                    //fall-through
                case GET_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP:
                    getEthPortIfIndexToVsifIfIndicesMap = true;
                    ethPortIfIndexToVSifIfIndicesMap = new TreeMap<Integer, IntArray>();
                    break;
                case GET_VETH_IDS_SET:
                    getVEthIdsSet = true;
                    vEthIdsSet = new TreeSet<Integer>();
                    break;
                case GET_VFC_IDS_SET:
                    getVFCIdsSet = true;
                    vFCIdsSet = new TreeSet<Integer>();
                    break;
                case GET_ETHPORT_IFINDEX_2_SPEED_MAP:
                    getEthPortIfIndexToSpeedMap = true;
                    ethPortIfIndexToSpeedMap = new TreeMap<Integer, Integer>();
                    break;
                default:
                    break;
            }
        }

        // In bound-only mode the ethernet-port walk is skipped. The port-to-VSIF map then gets
        // keys only for ports that some vfc is bound to. Otherwise every ethernet port is first
        // seeded with an empty IntArray.
        if (getEthPortIfIndicesSet
                        || getEthPortIfIndexToSpeedMap
                        || ((!getBoundEthPortsOnly && getEthPortIfIndexToVsifIfIndicesMap))) {

            //get the list of ethernet ports
            //and/or their speeds.
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("ifHighSpeed").getOid());

            /**
             * Collecting eth-ports using individual port-types.
             */
            int ethTypes[] = {pIfIndexIf.getActualType(26), pIfIndexIf.getActualType(31),
                    pIfIndexIf.getActualType(22)};
            // Each ethernet port type is walked separately, and all results are merged into the
            // same collections.
            for (int ethType : ethTypes) {
                // The walk is bounded one below the first and one above the last valid ifIndex for
                // the type, so both end values of the range are returned.
                SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0,
                        new int[]{IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1},
                        new int[]{IfIndexUtil.getLastValidIfIndexFor(ethType) + 1});

                VarBindList lRspVbl = lRspPdu.getVariables();

                for (SnmpVarBind lVb : lRspVbl) {

                    if (getEthPortIfIndicesSet) {
                        ethPortIfIndicesSet.add(lVb.getIndex());
                    }

                    if (getEthPortIfIndexToSpeedMap) {
                        ethPortIfIndexToSpeedMap.put(lVb.getIndex(), lVb.intValue());
                    }

                    //this value will be updated later on, when all vsifIfIndices
                    //have been found. keeping this value here to avoid redundancy.
                    if (getEthPortIfIndexToVsifIfIndicesMap) {
                        // This seeding must run before the vfc binding walk below. If it ran
                        // afterwards, put() would replace the already collected VSIF ifIndices
                        // with empty arrays.
                        ethPortIfIndexToVSifIfIndicesMap.put(lVb.getIndex(), new IntArray());
                    }
                }
            }
        }

        if (getVSifIfIndexToStatusMap) {
            // retrieve vsif indices and their operstatuses
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("ifOperStatus").getOid());

            // Only ifIndices in the type-30 range are walked, so this map holds the vfc
            // operstatuses (type 30 is the vfc type throughout this class).
            SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0,
                    new int[]{IfIndexUtil.getFirstValidIfIndexFor(pIfIndexIf.getActualType(30)) - 1},
                    new int[]{IfIndexUtil.getLastValidIfIndexFor(pIfIndexIf.getActualType(30)) + 1});

            VarBindList lRspVbl = lRspPdu.getVariables();

            for (SnmpVarBind lVb : lRspVbl) {
                vsifIfIndexToStatusMap.put(lVb.getIndex(), lVb.intValue());
            }
        }

        /**
         * Add all bound vfc ifIndices to ethPortToVsifIfIndicesMap which is why
         * not bothering to check for GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP
         * value in the passed flags.
         */
        if (getEthPortIfIndexToVsifIfIndicesMap || getVFCIdsSet) {
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("cfcoeStaticVfcBindIfIndex").getOid());

            // Unbounded bulk walk of the whole vfc binding column. Each row index is the vfc id,
            // and the value is the bound port's ifIndex.
            SnmpPDU lRspPdu = SnmpFetch.getBulk(pSnmpPeer, lVbl);

            VarBindList lRspVbl = lRspPdu.getVariables();

            for (int i = 0; i < lRspVbl.size(); i++) {
                int lBindIfIndex = lRspVbl.intValue(i);
                int lVsifId = lRspVbl.get(i).getIndex();
                // The vfc id is converted to the VSIF ifIndex so that map values share the same
                // ifIndex space as the keys.
                int lVsifIfIndex = IfIndexUtil.nameToVSIFIfIndex(lVsifId,
                        pIfIndexIf.getActualType(30));

                if (getVFCIdsSet) {
                    vFCIdsSet.add(lVsifId);
                }

                // A bind ifIndex of 0 is a vfc with no binding. It is still counted in vFCIdsSet
                // but never added to the port map.
                if (getEthPortIfIndexToVsifIfIndicesMap && lBindIfIndex != 0) {
                    updateEthPortToVsifMap(lBindIfIndex, lVsifIfIndex);
                }
            }
        }
    }

    /**
     * Appends to an existing entry or creates one for a port not seen in the ethernet walk. In
     * bound-only mode this is the only way keys get added. A vfc repeated in the response would be
     * appended twice.
     */
    private void updateEthPortToVsifMap(int pBindIfIndex, int pVsifIfIndex) {
        IntArray lVsifIfIndices = null;

        if (ethPortIfIndexToVSifIfIndicesMap.containsKey(pBindIfIndex)) {
            lVsifIfIndices = ethPortIfIndexToVSifIfIndicesMap.get(pBindIfIndex);
        } else {
            lVsifIfIndices = new IntArray();
        }

        lVsifIfIndices.add(pVsifIfIndex);
        ethPortIfIndexToVSifIfIndicesMap.put(pBindIfIndex, lVsifIfIndices);
    }

    //static factory method
    public static VigVSifObj get(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, byte... pGets)
                    throws SnmpException {
        // Every call issues fresh SNMP requests; nothing is cached between instances.
        return new VigVSifObj(pSnmpPeer, pIfIndexIf, pGets);
    }

    // accessor methods
    public TreeMap<Integer, Integer> getEthPortIfIndexToSpeedMap() {
        // Each accessor returns null unless its matching GET_ value was passed to get().
        return ethPortIfIndexToSpeedMap;
    }

    public TreeMap<Integer, IntArray> getEthPortIfIndexToVSifIfIndicesMap() {
        return ethPortIfIndexToVSifIfIndicesMap;
    }

    public TreeSet<Integer> getEthPortIfIndicesSet() {
        return ethPortIfIndicesSet;
    }

    public TreeSet<Integer> getVEthIdsSet() {
        return vEthIdsSet;
    }

    public TreeSet<Integer> getVFCIdsSet() {
        return vFCIdsSet;
    }

    public TreeMap<Integer, Integer> getVSifIndexToStatusMap() {
        return vsifIfIndexToStatusMap;
    }

    public static SnmpString getVSIFMembersOfType(int type, SnmpString v, IfIndexIf ifIndexIf) {
        byte[] b = v.getValue();

        // An empty value is wrapped unchanged. Otherwise only ifIndices whose type equals the
        // given type are kept, in their original order.
        if (b.length > 0) {
            int[] ifIndices = SnmpIntList.valueOf(b);
            IntArray iArray = new IntArray();
            for (int ifIndex : ifIndices) {
                if (IfIndexUtil.getType(ifIndex) == type) {
                    iArray.add(ifIndex);
                }
            }

            b = SnmpIntList.valueOf(iArray.toArray());
        }

        return new SnmpIntList(b, ifIndexIf);
    }

    /**
     * @param vsif ifIndex
     * @return the row status OID of the vif based on vif type
     */
    public static int[] getVSIFRowStatusOID(int ifIndex, IfIndexIf ifIndexIf) {
        // Type 30 selects the vfc row status column. Every other type, including non-VSIF
        // ifIndices, gets the cvif column.
        if (ifIndexIf.getType(ifIndex) == 30) {
            return VFC_ROW_STATUS_OID;
        } else {
            return VSIF_ROW_STATUS_OID;
        }
    }

    /**
     * @param VSAN ID
     * @param vlan id
     * @return OID index of a vsan-vlan mapping
     */
    public static int[] getVsanVlanMappingIndex(int vsanId, int vlanId) {
        // The vlan comes before the vsan in the index, the reverse of the parameter order.
        // Example: vsan 10, vlan 20 gives {1, 1, 20, 10}.
        return new int[] {1, 1, vlanId, vsanId};
    }

    /**
     * @param vfc id
     * @return OID Index for a VFC
     */
    public static int[] getVFCIndex(int vfcId) {
        return new int[] {1, 1, vfcId};
    }

    /**
     * @param vSifindex
     * @return vsifId in integer array format
     */
    public static int[] getVSIFIndex(int ifIndex, IfIndexIf ifIndexIf) {
        int vsifType = ETH_VSIF_TYPE_INDEX;
        if (ifIndexIf.getType(ifIndex) == 30) {
            vsifType = FC_VSIF_TYPE_INDEX;
        }

        // ifIndex2VSIF counts from 0 while the OID indices count from 1. Example: 4 gives vsifId
        // 5, so a veth gets {5, 6} and a vfc gets {1, 1, 5}.
        int vsifId = IfIndexUtil.ifIndex2VSIF(ifIndex) + 1;

        if (vsifType == ETH_VSIF_TYPE_INDEX) {
            return new int[] {vsifId, vsifType};
        } else {
            return getVFCIndex(vsifId);
        }
    }

    /**
     ** Maps a VSIF index array (as used for SNMP OID indices) onto
     ** the VSIF's ifIndex.
     **
     ** @param vsifIndex - VSIF index array
     ** @return int - the corresponding ifIndex
     */
    public static int getVSIFIfIndex(int[] vsifIndex, IfIndexIf ifIndexIf) {
        if (ifIndexIf == null) {
            throw new IllegalArgumentException("Null IfIndexIf Parameter");
        }

        if (vsifIndex == null || vsifIndex.length < 2 || vsifIndex.length > 3) {
            throw new IllegalArgumentException("Invalid vsifIndex");
        }

        // This is the inverse of getVSIFIndex. A second element equal to ETH_VSIF_TYPE_INDEX means
        // {vsifId, 6}. Otherwise the array is read as {1, 1, vsifId}, where the second element is
        // 1.
        int type = 30;
        if (vsifIndex[1] == ETH_VSIF_TYPE_INDEX) {
            type = 29;
        }

        int vsifId = 1;
        if (type == 29) {
            vsifId = vsifIndex[0];
        } else {
            vsifId = vsifIndex[2];
        }

        return IfIndexUtil.nameToVSIFIfIndex(vsifId, ifIndexIf.getActualType(type));
    }

    public static int getMaxVIGId() {
        return 0x40;
    }

    /**
     * @param valid VIF type
     * @return max value of VIF Id
     */
    public static int getMaxVSifId(int type) {
        // add 1 since starts counting with 0
        if (type == ETH_VSIF_TYPE_INDEX) {
            // The masks are the highest zero-based id, so adding 1 gives the count of ids.
            return IfIndexUtil.VIGLESS_VETH_ID_MASK + 1;
        } else {
            return IfIndexUtil.VIGLESS_VFC_ID_MASK + 1;
        }
    }

    /**
     * Get the ifindex of the ethernet port to which this VSIF is bound.
     *
     * @param vsifIfIndex
     * @param ifIndexIf
     * @return ethernet port ifindex
     */
    public static int getEthPortIfIndexForVsif(int vsifIfIndex, IfIndexIf ifIndexIf)
                    throws SnmpException {

        int ethPortIfIndex = 0;
        // Only types 29 (veth) and 30 (vfc) are queried. Any other ifIndex returns 0 without an
        // SNMP request.
        int type = ifIndexIf.getType(vsifIfIndex);
        if (type == 29 || type == 30) {
            String mibVar = null;
            int index[] = null;
            int vsifId = IfIndexUtil.ifIndex2VSIF(vsifIfIndex) + 1;

            mibVar =
                            (type == 30) ? "cfcoeStaticVfcBindIfIndex"
                                            : "cvifBindingIfIndex";

            // The row index layout matches getVSIFIndex, so both methods address the same rows.
            index =
                            (type == 30) ? new int[] {1, 1, vsifId} : new int[] {
                                            vsifId, ETH_VSIF_TYPE_INDEX};

            VarBindList vbl = new VarBindList();
            int[] oid = MibNode.get(mibVar).getOid();

            vbl.add(oid, index);
            // The request goes to Discover.getPeer(), not to a peer passed in by the caller.
            SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
            vbl = resp.getVariables();
            ethPortIfIndex = vbl.intValue(0);
        }

        return ethPortIfIndex;
    }

    /**
     * Get the list of VSIF ifIndices by VSIF type. Optionally, one can get VSIF ifIndices of
     * particular VSIF type bound to a list of particular (input) ethernet ports only.
     *
     * If ethernet port list is null, then would return VSIF ifIndices of particular VSIF type bound
     * to all possible ethernet ports.
     *
     * @param pSnmpPeer - SNMP peer to query
     * @param pIfIndexIf - IfIndexIf object
     * @param pVSifIfType - VSIF type (either vfc or veth)
     * @param pEthIfIndices - list of valid EthPorts for which we want to get
     *        particular VSIF ifIndices. Null value implies all possible ethernet ports.
     * @return List of VSIF ifIndices
     * @throws SnmpException
     */
    public static List<Integer> getVSifIfIndices(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf,
                    int pVSifIfType, int[][] pEthIfIndices) throws SnmpException {

        List<Integer> vsifIfIndices = new ArrayList<Integer>();

        //all possible vsif ifIndices requested
        if (pEthIfIndices == null) {
            // retrieve vsif indices
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("ifOperStatus").getOid());

            SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0,
                    new int[]{IfIndexUtil.getFirstValidIfIndexFor(pVSifIfType) - 1},
                    new int[]{IfIndexUtil.getLastValidIfIndexFor(pVSifIfType) + 1});

            VarBindList lRspVbl = lRspPdu.getVariables();

            for (SnmpVarBind lVb : lRspVbl) {
                //both vfc and veth have operstatus, get vsif ifIndices from here
                //no need to check for their types
                vsifIfIndices.add(lVb.getIndex());
            }
        }

        //particular vsif ifIndices requested only
        else {
            // get ethernet port to vsif
            VigVSifObj lVigVSifObj = VigVSifObj.get(
                    pSnmpPeer, pIfIndexIf, VigVSifObj.GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP);

            Map<Integer, IntArray> ethIfToVsifIfIndicesHash = lVigVSifObj.getEthPortIfIndexToVSifIfIndicesMap();

            // The bound-only map holds just the ports that have a bound vfc. Ports with no entry
            // contribute nothing.
            if (ethIfToVsifIfIndicesHash != null) {
                for (int ifIndex[] : pEthIfIndices) {
                    // Only the first element of each row is used as the port ifIndex. A port
                    // listed twice adds its VSIFs twice.
                    IntArray vsifIndices = ethIfToVsifIfIndicesHash.get(ifIndex[0]);

                    if (vsifIndices != null) {
                        for (int i = 0; i < vsifIndices.size(); i++) {
                            int vsifIndex = vsifIndices.get(i);

                            //check for vsif type match
                            if (IfIndexUtil.getType(vsifIndex) == pVSifIfType)
                                vsifIfIndices.add(vsifIndex);
                        }
                    }
                }
            }
        }

        return vsifIfIndices;
    }

    /**
     * Gets the applicable Vsif type related MibEnums (eth and fc).
     * @return Array of vsif type enums
     */
    public static MibEnum[] getApplicableVsifTypeEnums() {
        // Built on first use and cached, keeping only the ethernet and fc entries of cvifType.
        // Concurrent first calls may each build the array.
        if (vsifTypeEnums == null) {
            MibEnum[] enums = VSIF_TYPE_MIB_NODE.getEnums();
            ArrayList<MibEnum> al = new ArrayList<MibEnum>();
            for (int i = 0; i < enums.length; i++) {
                int type = enums[i].getValue();
                if (type == ETH_VSIF_TYPE_INDEX || type == FC_VSIF_TYPE_INDEX) {
                    al.add(enums[i]);
                }
            }
            vsifTypeEnums = al.toArray(new MibEnum[0]);
        }

        return vsifTypeEnums;
    }

    private static void addVsifIfIndices(List<Integer> pVsifIfIndices, int pVsifType,
                    SnmpIntList pVsifIfIntList) {
        if (pVsifIfIndices != null && pVsifIfIntList != null) {
            byte[] b = pVsifIfIntList.getValue();
            if (b.length > 0) {
                int[] ifIndices = SnmpIntList.valueOf(b);
                for (int ifIndex : ifIndices) {
                    //if type of vsif ifIndex is equal to the type of vsif ifIndex
                    //being requested, then only add this ifIndex.
                    if (IfIndexUtil.getType(ifIndex) == pVsifType) {
                        pVsifIfIndices.add(ifIndex);
                    }
                }
            }
        }
    }
}
