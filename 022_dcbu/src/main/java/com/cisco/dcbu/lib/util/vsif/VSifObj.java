package com.cisco.dcbu.lib.util.vsif;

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
 * This class represents the common VSif objects and provides methods for
 *   getting information from them for a particular context.
 */
public class VSifObj {

    //-- Class Constants
    //------------------
    
    /** MibNode for VSifType. */
    public static final MibNode VSIF_TYPE_MIB_NODE = MibNode.get("cvifType");
    
    /** cvifRowStatus oid. */
    private static final int[] VSIF_ROW_STATUS_OID = MibNode.get("cvifRowStatus").getOid();
    
    /** cfcoeStaticVfcRowStatus oid. */
    private static final int[] VFC_ROW_STATUS_OID = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
    
    /** Array of MibEnums for applicable vSif types. */
    private static MibEnum[] vsifTypeEnums;
    
    /** Currently supported EthVSifType. */
    public static final int ETH_VSIF_TYPE_INDEX = 6;
    
    /** Currently supported FCVSifType. */
    public static final int FC_VSIF_TYPE_INDEX = 56;

    static String NULL_IFINDEXIF = "Need a non-null ifIndexIf argument for populating vigIdToVSifIfIndicesMap.";

    //-- Class Types and Variables
    //----------------------------

    //-- Constants to pre-fetch stuff at instantiation.
    public final static byte GET_ETHPORT_IFINDICES_SET                      = 1;
    public final static byte GET_VSIF_IFINDEX_2_STATUS_MAP                = 2;
    public final static byte GET_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP     = 3;
    public final static byte GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP = 4;
    public final static byte GET_VETH_IDS_SET = 5;
    public final static byte GET_VFC_IDS_SET = 6;
    public final static byte GET_ETHPORT_IFINDEX_2_SPEED_MAP = 7;
    public final static byte GET_UP_VLAN_VSAN_MAPPINGS_MAP = 8;
    public final static byte GET_VSIF_IFINDEX_2_ADMIN_MODE_MAP = 9;
    
    //-- Objects for containing the data.
    TreeMap<Integer, Integer> ethPortIfIndexToSpeedMap;
    TreeMap<Integer,IntArray> ethPortIfIndexToVSifIfIndicesMap;
    TreeSet<Integer>          ethPortIfIndicesSet;
    TreeMap<Integer,Integer>  vsifIfIndexToStatusMap;
    TreeMap<Integer,Integer>  vsifIfIndexToModeMap;
    TreeSet<Integer>           vEthIdsSet;
    TreeSet<Integer>           vFCIdsSet;
    TreeMap<Integer,Integer>  upVlanVsanMap;
    
    //----- C O N S T R U C T O R S -----
    
    /**
     * Fetches the data selected by pGets. Callers use the "get()"
     *   method defined below.
     */
    private VSifObj(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, byte... pGets) throws SnmpException {

        boolean getEthPortIfIndicesSet = false; 
        boolean getEthPortIfIndexToSpeedMap = false;
        boolean getVSifIfIndexToStatusMap = false;
        boolean getBoundEthPortsOnly = false;
        boolean getEthPortIfIndexToVsifIfIndicesMap = false;
        boolean getVEthIdsSet = false;
        boolean getVFCIdsSet = false;
        boolean getUpVlanVsanMap = false;
        boolean getVSifIfIndexToAdminModeMap = false;
        
        // Unknown request bytes are ignored. Every field not requested stays null, so its getter
        // returns null rather than an empty collection.
        for ( byte get : pGets ) {
            switch (get) {
                case GET_ETHPORT_IFINDICES_SET                          : getEthPortIfIndicesSet = true;                     
                                                                          ethPortIfIndicesSet = new TreeSet<>();              break;
                case GET_VSIF_IFINDEX_2_STATUS_MAP                    : getVSifIfIndexToStatusMap = true;
                                                                          vsifIfIndexToStatusMap = new TreeMap<>();           break;
                // Falling through sets both flags, so the bound request reuses the map allocation.
                // With the bound-only flag set, the eth port walk below is skipped, and the map
                // holds only eth ports that some VFC binds to. If both map requests are passed,
                // bound-only still wins.
                case GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP     : getBoundEthPortsOnly = true;                       // --> INTENTIONAL FALLTHRU 
                case GET_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP         : getEthPortIfIndexToVsifIfIndicesMap = true;
                                                                          ethPortIfIndexToVSifIfIndicesMap = new TreeMap<>(); break;
                case GET_VETH_IDS_SET                                   : getVEthIdsSet = true;
                                                                          vEthIdsSet = new TreeSet<>();                            break;
                case GET_VFC_IDS_SET                                    : getVFCIdsSet = true;
                                                                          vFCIdsSet = new TreeSet<>();                            break;
                case GET_ETHPORT_IFINDEX_2_SPEED_MAP                    : getEthPortIfIndexToSpeedMap = true;
                                                                          ethPortIfIndexToSpeedMap = new TreeMap<>();         break;
                case GET_UP_VLAN_VSAN_MAPPINGS_MAP                      : getUpVlanVsanMap = true;
                                                                          upVlanVsanMap = new TreeMap<>();                    break;
                case GET_VSIF_IFINDEX_2_ADMIN_MODE_MAP                : getVSifIfIndexToAdminModeMap = true;
                                                                          vsifIfIndexToModeMap = new TreeMap<>();             break;
                
            }
        }

        //-- Populate the ethPort objects
        if ( getEthPortIfIndicesSet || getEthPortIfIndexToSpeedMap || ( ! getBoundEthPortsOnly && getEthPortIfIndexToVsifIfIndicesMap ) ) {
            //-- Let's get the ethernet port speeds.
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("ifHighSpeed").getOid());
            // Each type is walked separately. pIfIndexIf must be non-null whenever this block
            // runs.
            int[] ethTypes = { pIfIndexIf.getActualType(26), pIfIndexIf.getActualType(31), pIfIndexIf.getActualType(22) };
            for ( int ethType : ethTypes ) {
                // The walk for each type starts one below its first valid ifIndex, so the first
                // valid ifIndex is returned as the next one. The end is one past the last valid
                // ifIndex. Results from all three types go into the same sets and maps.
                SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0, new int[] { IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1 }, new int[] { IfIndexUtil.getLastValidIfIndexFor(ethType) + 1 });
                VarBindList lRspVbl = lRspPdu.getVariables();
                for ( SnmpVarBind lVb : lRspVbl ) {
                    if ( getEthPortIfIndicesSet ) ethPortIfIndicesSet.add(lVb.getIndex());
                    if ( getEthPortIfIndexToSpeedMap ) ethPortIfIndexToSpeedMap.put(lVb.getIndex(), lVb.intValue());
                    // Each eth port is pre-seeded with an empty IntArray, so ports with no VFC
                    // still appear as keys. This is skipped in bound-only mode.
                    if ( getEthPortIfIndexToVsifIfIndicesMap ) ethPortIfIndexToVSifIfIndicesMap.put(lVb.getIndex(), new IntArray());
                }
            }
        }

        //-- Oper status of the VFC interfaces.
        if ( getVSifIfIndexToStatusMap ) {
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("ifOperStatus").getOid());
            // Walks ifOperStatus only over the ifIndex range of actual type 30.
            SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0, new int[] { IfIndexUtil.getFirstValidIfIndexFor(pIfIndexIf.getActualType(30)) - 1 }, new int[] { IfIndexUtil.getLastValidIfIndexFor(pIfIndexIf.getActualType(30)) + 1 });
            VarBindList lRspVbl = lRspPdu.getVariables();
            for ( SnmpVarBind lVb : lRspVbl ) {
                vsifIfIndexToStatusMap.put(lVb.getIndex(), lVb.intValue());
            }
        }

        //--checking the port mode of all FC's.
        
        if ( getVSifIfIndexToAdminModeMap ) {
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("fcIfAdminMode").getOid());
            // Same range as the status walk, but reads fcIfAdminMode, so only ifIndices with an FC
            // admin mode row are included.
            SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0, new int[] { IfIndexUtil.getFirstValidIfIndexFor(pIfIndexIf.getActualType(30)) - 1 }, new int[] { IfIndexUtil.getLastValidIfIndexFor(pIfIndexIf.getActualType(30)) + 1 });
            VarBindList lRspVbl = lRspPdu.getVariables();
            for ( SnmpVarBind lVbAdminMode : lRspVbl ) {                
                vsifIfIndexToModeMap.put(lVbAdminMode.getIndex(), lVbAdminMode.intValue());
            }
        }
        
        //-- Populate VFC and ifIndexToVsifMap.
        if ( getEthPortIfIndexToVsifIfIndicesMap || getVFCIdsSet ) {
            
            VarBindList lVbl = new VarBindList(2);
            lVbl.add(MibNode.get("cfcoeStaticVfcBindIfIndex").getOid());
            lVbl.add(MibNode.get("cfcoeStaticVfcIfIndex").getOid());
            SnmpPDU lRspPdu = SnmpFetch.getBulk(pSnmpPeer, lVbl);
            VarBindList lRspVbl = lRspPdu.getVariables();
            // The two columns come back interleaved per row: element i is the bind ifIndex and
            // element i + 1 is the VFC ifIndex of the same row. This assumes an even count with
            // both columns in step. The row index of the first column is taken as the VFC id.
            for ( int i = 0; i < lRspVbl.size(); i += 2 ) {
                int lBindIfIndex = lRspVbl.intValue(i);
                int lVsifIfIndex = lRspVbl.intValue(i + 1);
                // The VFC id is the row index, not a value, so a row with bind ifIndex 0 still
                // adds its id.
                int lVsifId = lRspVbl.get(i).getIndex();
                if ( getVFCIdsSet ) vFCIdsSet.add(lVsifId);    
                if ( getEthPortIfIndexToVsifIfIndicesMap ) {
                    //-- A bind ifIndex of 0 is skipped.
                    if ( lBindIfIndex != 0 ) updateEthPortToVsifMap(lBindIfIndex, lVsifIfIndex);    
                }
            }
        }  
        
        //-- populate vlan vsan mappings
        if (getUpVlanVsanMap) {
            VarBindList lVbl  = new VarBindList(1);
            lVbl.add(MibNode.get("cfcoeVLANOperState").getOid());
            SnmpPDU lRspPdu = SnmpFetch.getBulk(pSnmpPeer, lVbl);
            VarBindList lRspVbl = lRspPdu.getVariables();
            for (int i = 0; i < lRspVbl.size(); i++) {
                int state = lRspVbl.intValue(i);
                if (state == 1) {  // cfcoeVLANOperState: up(1)
                    // The row index is taken as two values, VLAN then VSAN. A later up row with
                    // the same VLAN overwrites an earlier VSAN.
                    int[] vlanVsan = lRspVbl.get(i).getIndex(2);
                    upVlanVsanMap.put(vlanVsan[0], vlanVsan[1]);
                }
            }
        }
    }

    /**
     * Adds Mapping entry for ethPortIfIndex to VsifIfIndex
     * 
     * @param pBindIfIndex ethPortIfIndex
     * @param pVsifIfIndex VSifIfIndex
     */
    private void updateEthPortToVsifMap(int pBindIfIndex, int pVsifIfIndex) {
        // Appends to an existing list, or starts a new one for a port not seen yet. The put is
        // needed only for the new list.
        IntArray lVsifIfIndices = null;
        if (ethPortIfIndexToVSifIfIndicesMap.containsKey(pBindIfIndex)) {
            lVsifIfIndices = ethPortIfIndexToVSifIfIndicesMap.get(pBindIfIndex);
        } else {
            lVsifIfIndices = new IntArray();
        }
        lVsifIfIndices.add(pVsifIfIndex);
        ethPortIfIndexToVSifIfIndicesMap.put(pBindIfIndex, lVsifIfIndices);
    }

    
    //----- I N S T A N C E   M E T H O D S -----         
    
    /**
     * Supplies a VSifObj containing the information requested
     */
    public static VSifObj get(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, byte... pGets) throws SnmpException {
        // Every call runs new SNMP walks. Nothing is shared between instances.
        return new VSifObj(pSnmpPeer, pIfIndexIf, pGets);
    }

    public TreeMap<Integer, Integer> getEthPortIfIndexToSpeedMap() {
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
    
    public TreeMap<Integer, Integer> getVSifIndexToModeMap() {
        return vsifIfIndexToModeMap;
    }
    
    public TreeMap<Integer, Integer> getUpVlanVsanMap() {
        return upVlanVsanMap;
    }
    
    /**
     * Returns a SnmpString object contatining all the IfIndices of the VSIf type passed
     * @param type The type of the VSIf
     * @param v SnmpString containing list of IfIndices
     * @param ifIndexIf The context for the SNMP query
     */
    public static SnmpString getVSIFMembersOfType(int type, SnmpString v, IfIndexIf ifIndexIf) {
        byte[] b = v.getValue();
        // An empty string is passed through unchanged. A non-empty string with no matching ifIndex
        // becomes an empty list.
        if (b.length > 0) {  // only do this if the string is not empty
            int[] ifIndices = SnmpIntList.valueOf(b);   // get the ifindices
            IntArray iArray = new IntArray();
            for (int ifIndex : ifIndices) {
                // The type comes from IfIndexUtil decoding the ifIndex, not from ifIndexIf.
                if (IfIndexUtil.getType(ifIndex) == type) iArray.add(ifIndex);
            }
            b = SnmpIntList.valueOf(iArray.toArray()); // convert the filtered list back to byte[]
        }
        return new SnmpIntList(b, ifIndexIf);
    }

    /**
     * Returns the row status oid, depending on the ifIndex passed
     * @param ifIndex the ifIndex for the VSIF
     * @param ifIndexIf The context for the SNMP query
     */
    public static int[] getVSIFRowStatusOID(int ifIndex, IfIndexIf ifIndexIf) {
        // Only type 30 maps to the VFC table. Every other type, including non-VSIF types, gets the
        // cvif row status OID.
        if (ifIndexIf.getType(ifIndex) == 30) {
            return VFC_ROW_STATUS_OID;
        } else {
            return VSIF_ROW_STATUS_OID;
        }
    }
    
    /** 
     * Returns the max VIG Id.
     */
    public static int getMaxVIGId() {
        return 64;
    }
    
    /** 
     * Returns the max VSifId for the given VSifType.
     */
    public static int getMaxVSifId(int type) {
        // Only type 6 gets the VETH limit. Any other value gets the VFC limit. Both are the id
        // mask plus one, for example a mask of 7 gives 8.
        if (type == 6) return IfIndexUtil.VIGLESS_VETH_ID_MASK + 1;
        else return IfIndexUtil.VIGLESS_VFC_ID_MASK + 1;
    }
    
    
    /**
     * Returns the actual eth port (not the vig port) for the specified VSif.
     * @throws SnmpException
     */
    public static int getEthPortIfIndexForVsif(int vsifIfIndex, IfIndexIf ifIndexIf) throws SnmpException {
        // Returns 0 for any type other than 29 or 30. The query is not made then.
        int ethPortIfIndex = 0; // failure return value.
        int type = ifIndexIf.getType(vsifIfIndex);
        if (type == 29 || type == 30) {
            String mibVar = null; int[] index = null;
            // The MIB row index is one more than the value ifIndex2VSIF returns.
            int vsifId = IfIndexUtil.ifIndex2VSIF(vsifIfIndex) + 1;
            mibVar = (type == 30) ? "cfcoeStaticVfcBindIfIndex" : "cvifBindingIfIndex";
            // The VFC table is indexed by 1, 1 and the id. The cvif table is indexed by the id and
            // 6.
            index = (type == 30) ? new int[]{1,1,vsifId} : new int[]{vsifId, 6};
            VarBindList vbl = new VarBindList();
            int[] oid = MibNode.get(mibVar).getOid();
            vbl.add(oid, index);
            // The query goes to Discover.getPeer(). ifIndexIf is used only to find the type.
            SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
            vbl = resp.getVariables();
            ethPortIfIndex = vbl.intValue(0);
        }
        return ethPortIfIndex;
    }
    
    /** 
     * Returns a List of VSif IfIndices for the specified vsif type (that are APPLICABLE
     *   to the stated set of Ethernet Port IfIndices). 
     * If pEthIfIndices is null, returns all the vsifs of the stated type (regardless of bound
     *   ETH port IfIndices).
     * @throws SnmpException 
     */
    public static List<Integer> getVSifIfIndices(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, int pVSifIfType, int[][] pEthIfIndices) throws SnmpException { 
        
        List<Integer> vsifIfIndices = new ArrayList<>();

        //-- IF an ethIfIndice(s) array was passed, let's use the VSifObj to get only those vsifs which are
        //--   bound to the eth port IfIndices in question.
        if ( pEthIfIndices == null ) {
            // With no eth ports given, this returns every ifIndex in the type's range that has an
            // ifOperStatus row, bound or not.
            VarBindList lVbl = new VarBindList(1);
            lVbl.add(MibNode.get("ifOperStatus").getOid());
            SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer, lVbl, 0, new int[] { IfIndexUtil.getFirstValidIfIndexFor(pVSifIfType) - 1 }, new int[] { IfIndexUtil.getLastValidIfIndexFor(pVSifIfType) + 1 });
            VarBindList lRspVbl = lRspPdu.getVariables();
            for ( SnmpVarBind lVb : lRspVbl ) {
                vsifIfIndices.add(lVb.getIndex());
            }
            
        } else {
            // With eth ports given, only VFC bindings are read, since the bound map is built from
            // the VFC table alone.
            VSifObj lVSifObj = VSifObj.get(pSnmpPeer, pIfIndexIf, GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP);
            Map<Integer, IntArray> ethIfToVsifIfIndicesHash = lVSifObj.getEthPortIfIndexToVSifIfIndicesMap();
            if ( ethIfToVsifIfIndicesHash != null ) {
                for ( int[] ifIndex : pEthIfIndices ) {
                    // Only the first element of each inner array is used as the eth port ifIndex.
                    // Duplicate ports add their VSifs again.
                    IntArray vsifIndices = ethIfToVsifIfIndicesHash.get(ifIndex[0]);
                    //-- IF the ethport has some vsifs associated with it, 
                    //--   whichever of those are of the stated type (pVSifIfType), add those to the list. 
                    if ( vsifIndices != null ) {
                        for ( int i = 0; i < vsifIndices.size(); i++ ) {
                            int vsifIndex = vsifIndices.get(i);
                            // A port's list can mix VSif types, so each entry is filtered by the
                            // requested type.
                            if ( IfIndexUtil.getType(vsifIndex) == pVSifIfType ) {
                                vsifIfIndices.add(vsifIndex);
                            }
                        }
                    }
                }
            }
        }
        
        return vsifIfIndices;
    }

    /** Returns array of currently applicable MibEnums for the VSifTypes
     *  we are supporting.
     * @return Array of MibEnums for the VSifType.
     */
    public static MibEnum[] getApplicableVsifTypeEnums() {
        // The result is built lazily and cached without locking. Concurrent first callers may each
        // build it, but the result is the same. Order follows the MIB enum order.
        if ( vsifTypeEnums == null ) {
            MibEnum[] enums = VSIF_TYPE_MIB_NODE.getEnums();
            ArrayList<MibEnum> al = new ArrayList<>();
            for (int i = 0 ; i < enums.length; ++i) {
                int type = enums[i].getValue();
                // Only Ethernet (6) and FC (56) VSif types are kept.
                if ((type == ETH_VSIF_TYPE_INDEX) || (type == FC_VSIF_TYPE_INDEX)) {
                    al.add(enums[i]);
                }
            }
            vsifTypeEnums = al.toArray(new MibEnum[0] );            
        }
        return vsifTypeEnums;
    }

    /** 
     * Adds the IfIndices from a SnmpInt List that are of the specified VSifType.
     */
    private static void addVsifIfIndices(List<Integer> pVsifIfIndices, int pVsifType, SnmpIntList pVsifIfIntList ) {
        // A null list or null input leaves the list untouched.
        if ( pVsifIfIndices == null || pVsifIfIntList == null ) return;
        byte[] b = pVsifIfIntList.getValue();
        // Matching ifIndices are appended in input order. Duplicates are kept.
        if (b.length > 0) {  // only do this if the string is not empty
            int[] ifIndices = SnmpIntList.valueOf(b);   // get the ifindices
            for (int ifIndex : ifIndices) {
                if (IfIndexUtil.getType(ifIndex) == pVsifType) pVsifIfIndices.add(ifIndex);
            }
        }
    }
}
