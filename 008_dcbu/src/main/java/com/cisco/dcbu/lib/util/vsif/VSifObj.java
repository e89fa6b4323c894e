package com.cisco.dcbu.lib.util.vsif;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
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
 * This class provides the following information:
 *  
 * (1) ethPortIfIndexToSpeedMap
 * ifIndex of Ethernet interfaces to port speed mapping
 *
 * (2) ethPortIfIndexToVSifIfIndicesMap
 * ifIndex of Ethernet interfaces to virtual FC interface ifIndices mapping
 *
 * (3) vethIfIndexToStatusMap
 * VirtualEthernet ifIndex to operational status mapping
 *
 * (4) ethPortIfIndexToVEthIfIndicesMap
 * ifIndex of Ethernet interfaces to virtual Ethernet interface ifIndices mapping
 *
 * (5) ethPortIfIndicesSet
 *
 * (6) vEthIdsSet
 *
 * (7) vFCIdsSet
 *
 * (8) vsifIfIndexToStatusMap
 * 
 * (9) upVlanVsanMap
 * 
 * (10) vsifIfIndexToModeMap
 * 
 * @see VSifObj#ethPortIfIndexToVSifIfIndicesMap
 * @see VSifObj#ethPortIfIndexToSpeedMap
 *
 */
public class VSifObj
{
	/** CISCO-VIRTUAL-INTERFACE-MIB::cvifType 	*/
	public static final MibNode VSIF_TYPE_MIB_NODE = MibNode.get( "cvifType" ); 
	
	private static final int[] VSIF_ROW_STATUS_OID  = MibNode.get( "cvifRowStatus" ).getOid(); 
	private static final int[] VFC_ROW_STATUS_OID   = MibNode.get( "cfcoeStaticVfcRowStatus" ).getOid(); 
	
	private static MibEnum[] vsifTypeEnums;

	/** CISCO-VIRTUAL-INTERFACE-MIB::cvifType 	*/

	public static final int ETH_VSIF_TYPE_INDEX = 6;
	public static final int FC_VSIF_TYPE_INDEX = 56;
	
	static String NULL_IFINDEXIF = "Need a non-null ifIndexIf argument for populating vigIdToVSifIfIndicesMap.";
	
	public final static byte GET_ETHPORT_IFINDICES_SET             = 1;
	public final static byte GET_VSIF_IFINDEX_2_STATUS_MAP         = 2;
	public final static byte GET_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP = 3;
	public final static byte GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP = 4;
	public final static byte GET_VETH_IDS_SET                      = 5;
	public final static byte GET_VFC_IDS_SET                       = 6;
	public final static byte GET_ETHPORT_IFINDEX_2_SPEED_MAP       = 7;
	public final static byte GET_UP_VLAN_VSAN_MAPPINGS_MAP         = 8;
	public final static byte GET_VSIF_IFINDEX_2_ADMIN_MODE_MAP     = 9;
	public final static byte GET_VETH_IFINDEX_2_STATUS_MAP         = 10;
	public final static byte GET_ETHPORT_IFINDEX_2_VETH_IFINDICES_MAP = 11;

	/** Stores ifindices of Ethernet interfaces and their speeds */
	TreeMap<Integer,Integer> 	ethPortIfIndexToSpeedMap;
	/** Stores ifindices of Ethernet interfaces and the ifindices of the virtual FC interfaces bound to them */
	TreeMap<Integer,IntArray>	ethPortIfIndexToVSifIfIndicesMap;
	/** Stores ifindices of Ethernet interfaces */
	TreeSet<Integer>	ethPortIfIndicesSet;
	/** Stores ifindices of virtual interfaces and their operational statuses */
	TreeMap<Integer,Integer>	vsifIfIndexToStatusMap;
	/** Stores ifindices of virtual interfaces and their admin modes */
	TreeMap<Integer,Integer>	vsifIfIndexToModeMap;
	/** Stores ids of Virtual Ethernet interfaces */
	TreeSet<Integer>	vEthIdsSet;
	/** Stores ids of Virtual FC interfaces */
	TreeSet<Integer>	vFCIdsSet;
	/** Stores Mappings between Up vlans and their vsans... */
	TreeMap<Integer,Integer>	upVlanVsanMap;
	/** Stores ifindices of virtual Ethernet to operational status mapping */
	TreeMap<Integer,Integer> 	vethIfIndexToStatusMap;
	/** Stores ifindices of Ethernet interfaces to the ifindices of the virtual Ethernet interfaces bound to them */
	TreeMap<Integer,IntArray>	ethPortIfIndexToVEthIfIndicesMap;

	
	/**
	 *      This will fetch selective/all entries
	 * 
	 *@param pSnmpPeer
	 *@param pIfIndexIf
	 *@param pGets Possible values are the GET_* constants of this class
	 */
	private VSifObj( SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, byte ... pGets ) 
		throws SnmpException
	{
		boolean lGetEthPortIfIndicesSet 				= false;
		boolean lGetEthPortIfIndexToSpeedMap 			= false;
		boolean lGetVSifIfIndexToStatusMap 				= false;
		boolean lGetBoundEthPortsOnly                   = false;
		boolean lGetEthPortIfIndexToVsifIfIndicesMap 	= false;
		boolean lGetVEthIdsSet 							= false;
		boolean lGetVFCIdsSet                           = false;
		boolean lGetUpVlanVsanMap                       = false;
		boolean lGetVSifIfIndexToAdminModeMap           = false;
		boolean lGetVEthIfIndexToStatusMap              = false;
		boolean lGetEthPortIfIndexToVEthIfIndicesMap 	= false;

		
		for( byte lGet : pGets ){
			switch( lGet ){
			case GET_ETHPORT_IFINDICES_SET:
				lGetEthPortIfIndicesSet = true;
				ethPortIfIndicesSet = new TreeSet<Integer>();
				break;

			case GET_ETHPORT_IFINDEX_2_SPEED_MAP:	
				lGetEthPortIfIndexToSpeedMap = true;
				ethPortIfIndexToSpeedMap = new TreeMap<Integer,Integer>();
				break;
				
			case GET_VSIF_IFINDEX_2_STATUS_MAP:
				lGetVSifIfIndexToStatusMap = true;
				vsifIfIndexToStatusMap = new TreeMap<Integer,Integer>();
				break;

			case GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP:
				// Falls through on purpose. The bound-only variant builds the same map but skips
				// the ifHighSpeed pre-fill, so its keys are only ports with a bound VFC, plus port
				// channel members.
				lGetBoundEthPortsOnly = true;   // drop thru
			case GET_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP:  
				lGetEthPortIfIndexToVsifIfIndicesMap = true;
				ethPortIfIndexToVSifIfIndicesMap = new TreeMap<Integer,IntArray>();
				break;

			case GET_VETH_IDS_SET:
				lGetVEthIdsSet = true;				
				vEthIdsSet = new TreeSet<Integer>();
				break;
				
			case GET_VFC_IDS_SET:
				lGetVFCIdsSet = true;
				vFCIdsSet = new TreeSet<Integer>();
				break;
				
			case GET_UP_VLAN_VSAN_MAPPINGS_MAP :
				lGetUpVlanVsanMap = true;
				upVlanVsanMap = new TreeMap<Integer,Integer>();
				break;
				
			case GET_VSIF_IFINDEX_2_ADMIN_MODE_MAP:
				lGetVSifIfIndexToAdminModeMap = true;
				vsifIfIndexToModeMap = new TreeMap<Integer,Integer>();
				break;
				
			case GET_VETH_IFINDEX_2_STATUS_MAP:
				lGetVEthIfIndexToStatusMap = true;
				vethIfIndexToStatusMap = new TreeMap<Integer,Integer>(); 
				break;
			case GET_ETHPORT_IFINDEX_2_VETH_IFINDICES_MAP:
				lGetEthPortIfIndexToVEthIfIndicesMap = true;
				ethPortIfIndexToVEthIfIndicesMap = new TreeMap<Integer,IntArray>();
				break;
				
			default: break;
			}		                		                                     
		}

		/**
	     * Get Ethernet interface speeds
	     */
		if( lGetEthPortIfIndicesSet || lGetEthPortIfIndexToSpeedMap || (!lGetBoundEthPortsOnly && lGetEthPortIfIndexToVsifIfIndicesMap) ) {
			// When the full map is wanted, every Ethernet-like port gets an empty IntArray here,
			// so ports with no VFC still appear as keys. Later VFC bindings append to these lists.
			VarBindList lVbl = new VarBindList( 1 );
			lVbl.add( MibNode.get( "ifHighSpeed" ).getOid());
			
			final int[] ethTypes = new int[]{pIfIndexIf.getActualType(26), 
								       pIfIndexIf.getActualType(31),
								       pIfIndexIf.getActualType(22)};
			
			for(int ethType : ethTypes) {
				// The walk starts one below the first valid ifIndex of the type, because GetBulk
				// returns successors of the start index. This way the first valid ifIndex is
				// included. The end bound is one above the last valid ifIndex.
				SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix( pSnmpPeer, 
						                                 lVbl, 
						                                 0, 
						                                 new int[]{IfIndexUtil.getFirstValidIfIndexFor( ethType ) - 1},
						                                 new int[]{IfIndexUtil.getLastValidIfIndexFor ( ethType ) + 1} );
				VarBindList lRspVbl = lRspPdu.getVariables();
				for( SnmpVarBind lVb : lRspVbl ){
					if( lGetEthPortIfIndicesSet ) {
						ethPortIfIndicesSet.add(lVb.getIndex());
					}
					if( lGetEthPortIfIndexToSpeedMap ) {
						ethPortIfIndexToSpeedMap.put( lVb.getIndex(), lVb.intValue() );
					}
					if( lGetEthPortIfIndexToVsifIfIndicesMap ) {
						ethPortIfIndexToVSifIfIndicesMap.put( lVb.getIndex(), new IntArray() ); 
					}
				}
			}
		}
		/**
		 *  Get virtual interface statuses 
		 */
		if( lGetVSifIfIndexToStatusMap ) {
			VarBindList lVbl = new VarBindList( 1 );
			lVbl.add( MibNode.get( "ifOperStatus" ).getOid() );
			SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix( pSnmpPeer, 
					                                 lVbl, 
					                                 0, 
					                                 new int[]{IfIndexUtil.getFirstValidIfIndexFor( pIfIndexIf.getActualType(30) ) - 1},
					                                 new int[]{IfIndexUtil.getLastValidIfIndexFor ( pIfIndexIf.getActualType(30) ) + 1} );
			VarBindList lRspVbl = lRspPdu.getVariables();
			// for VSif, the status comes back as an int
			for( SnmpVarBind lVb : lRspVbl ){
				vsifIfIndexToStatusMap.put( lVb.getIndex(), lVb.intValue() );
			}			
		}
		/**
		 *  Get VFC admin modes 
		 */
		if( lGetVSifIfIndexToAdminModeMap ) {
			VarBindList lVbl = new VarBindList( 1 );
			lVbl.add( MibNode.get( "fcIfAdminMode" ).getOid() );
			SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix( pSnmpPeer, 
					                                 lVbl, 
					                                 0, 
					                                 new int[]{IfIndexUtil.getFirstValidIfIndexFor( pIfIndexIf.getActualType(30) ) - 1},
					                                 new int[]{IfIndexUtil.getLastValidIfIndexFor ( pIfIndexIf.getActualType(30) ) + 1} );
			VarBindList lRspVbl = lRspPdu.getVariables();
			for( SnmpVarBind lVbAdminMode : lRspVbl ){
				vsifIfIndexToModeMap.put( lVbAdminMode.getIndex(), lVbAdminMode.intValue() );
			}			
		}
		
		/**
		 * Gets Ethernet Port  - VEth map
		 * or 
		 * Gets all the vEth's we have 
		 */
		if( lGetEthPortIfIndexToVEthIfIndicesMap || lGetVEthIdsSet ) {
			VarBindList lVbl = new VarBindList( 1 );
			lVbl.add( MibNode.get( "cvifBindingIfIndex" ).getOid() );
			lVbl.add( MibNode.get( "cvifIfIndex" ).getOid() );
			SnmpPDU lRspPdu = SnmpFetch.getBulk( pSnmpPeer, lVbl );
			VarBindList lRspVbl = lRspPdu.getVariables();
			// Two columns were requested, so rows come back as interleaved pairs. The even slot
			// holds the binding ifIndex and the following odd slot holds the vEth ifIndex of the
			// same row. Stepping by 2 depends on that order.
			for( int i=0; i<lRspVbl.size(); i+=2 ) {
				int lBindIfIndex = lRspVbl.intValue( i );
				int lVEthIfIndex = lRspVbl.intValue( i+1 );
				// The vEth id is the last component of the row index, not the ifIndex value.
				int lVEthId      = lRspVbl.get( i ).getIndexFromEnd( 1 );
				if( lGetVEthIdsSet ){
					vEthIdsSet.add(lVEthId );
				}
				if( lGetEthPortIfIndexToVEthIfIndicesMap ){
					// A binding ifIndex of 0 is skipped, so key 0 never enters the map. The vEth
					// id set still records the row.
					if( lBindIfIndex != 0 )	{
						updateEthPortToVEthMap( lBindIfIndex, lVEthIfIndex );
					}
				}
			}  
		}
		
		/**
		 * Gets Ethernet Port  - VFC map
		 * or 
		 * Gets all the Vfc's we have 
		 */
		if( lGetEthPortIfIndexToVsifIfIndicesMap || lGetVFCIdsSet ){
			VarBindList lVbl = new VarBindList( 2 );
			lVbl.add( MibNode.get( "cfcoeStaticVfcBindIfIndex" ).getOid() );
			lVbl.add( MibNode.get( "cfcoeStaticVfcIfIndex" ).getOid() );
			SnmpPDU lRspPdu = SnmpFetch.getBulk( pSnmpPeer, lVbl );
			VarBindList lRspVbl = lRspPdu.getVariables();
			for( int i=0; i<lRspVbl.size(); i+=2 ){
				int lBindIfIndex = lRspVbl.intValue( i );
				int lVsifIfIndex = lRspVbl.intValue( i+1 );
				int lVsifId      = lRspVbl.get( i ).getIndex();
				if( lGetVFCIdsSet ){
					vFCIdsSet.add( lVsifId );	
				}
				if( lGetEthPortIfIndexToVsifIfIndicesMap ){
					if( lBindIfIndex != 0 ){
						updateEthPortToVsifMap( lBindIfIndex, lVsifIfIndex );
					}
				}
			}  
			if( lGetEthPortIfIndexToVsifIfIndicesMap ){
				VarBindList vbl = new VarBindList();
				// The version check requires pIfIndexIf to also implement SwitchAttrIf. The flag
				// picks both the member list OID and how its bytes are decoded.
				boolean _is6dot2_8 = ((SwitchAttrIf)pIfIndexIf).isVersionGreaterThanEqual("6.2(8)");
				
				// Member entries are added only after this keySet loop ends, so the map is not
				// modified while it is iterated.
				for( int bindInterface : ethPortIfIndexToVSifIfIndicesMap.keySet() ) {
					// let's see if this Ethernet port is a port channel and get its members if so
					if( IfIndexUtil.getType(bindInterface) == IfIndexUtil.ETH_PCHANNEL_TYPE ) {
						// The member list column and its decoder at the later conversion step are
						// chosen by the same version flag, so both must change together.
						int[] lagAggPortListOid = (_is6dot2_8 ? MibNode.get("clagAggPortListInterfaceIndexList").getOid() : MibNode.get("clagAggPortListPorts").getOid());
						// The row index is the port channel ifIndex, so each response varbind's
						// index names the channel whose list its members should share.
						vbl.add(lagAggPortListOid, bindInterface);
					}
				}
				
				if( vbl.size() > 0 ) { // if it's zero, aint' no pc's at all, so nevermind... :)
					// On failure the map keeps all its entries without port channel members. No
					// exception reaches the caller.
					try {
						SnmpPDU resp = SnmpFetch.get(pSnmpPeer, vbl);
						// no answer means there are no port channel members to add
						if( resp != null && resp.getVariables().size() != 0 ) {
							vbl = resp.getVariables();
							for( int i=0; i < vbl.size(); i++ ) {
								int[] memberIfindexes = (_is6dot2_8?IfIndexUtil.interfaceIndexList2ifIndexes(vbl.byteValue(i)) : IfIndexUtil.dot1Indexes2IfIndexes(vbl.byteValue(i)));
								for( int member : memberIfindexes ) {
									IntArray vfcpo = ethPortIfIndexToVSifIfIndicesMap.get( vbl.get(i).getIndex() );
									// Each member port gets the same IntArray instance as its port
									// channel, not a copy, so adding to one list changes the
									// other. The put replaces any entry the member already had,
									// including its own empty list or its own bound VFCs.
									ethPortIfIndexToVSifIfIndicesMap.put(member, vfcpo);
								}
							}
						}
					} catch (SnmpException e) {
						// ohh well, we took a shot...
						DefaultLogger._DefLogger.warn("Error getting eth PC members: " + e.getMessage());
						// ethPortIfIndexToVSifIfIndicesMap is left as it is already populated
					}
				}
			}
		}
		
		/**
		 *  Get Mapping of Up VlanVsan 
		 */
		if( lGetUpVlanVsanMap ){
			VarBindList lVbl = new VarBindList( 1 );
			lVbl.add( MibNode.get( "cfcoeVLANOperState" ).getOid() );
			SnmpPDU lRspPdu = SnmpFetch.getBulk( pSnmpPeer, lVbl );
			VarBindList lRspVbl = lRspPdu.getVariables();
			for( int i=0; i<lRspVbl.size(); i++){
				int state = lRspVbl.intValue( i );
				// Only rows with state 1 are kept. The row index is read as vlan then vsan. A
				// later row with the same vlan replaces the earlier vsan.
				if( state==1 ){
					int[] vlanVsan = lRspVbl.get(i).getIndex( 2 );
					upVlanVsanMap.put(vlanVsan[0],vlanVsan[1]);
				}
			}
		}
		/**
		 *  Get virtual Ethernet interface statuses 
		 */
		if( lGetVEthIfIndexToStatusMap ) {
			VarBindList lVbl = new VarBindList( 1 );
			lVbl.add( MibNode.get( "ifOperStatus" ).getOid() );
			SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix( pSnmpPeer, 
					                                 lVbl, 
					                                 0, 
					                                 new int[]{IfIndexUtil.getFirstValidIfIndexFor( pIfIndexIf.getActualType(28) ) - 1},
					                                 new int[]{IfIndexUtil.getLastValidIfIndexFor ( pIfIndexIf.getActualType(28) ) + 1} );
			VarBindList lRspVbl = lRspPdu.getVariables();
			// for VSif, the status comes back as an int
			for( SnmpVarBind lVb : lRspVbl ){
				vethIfIndexToStatusMap.put( lVb.getIndex(), lVb.intValue() );
			}			
		}
	}
	
	
	/**
	 * 
	 * Adds the specifed ifIndex and virtual interface ifIndex to the 
	 * ethPortToVSifMap
	 * @param pBindIfIndex
	 * @param pVsifIfIndex
	 */
 	private void updateEthPortToVsifMap( int pBindIfIndex, int pVsifIfIndex )
	{
		IntArray lVsifIfIndices = null;
		// Creates the list on first use. The put is needed only for a new list, because an
		// existing one is updated in place.
		if( ethPortIfIndexToVSifIfIndicesMap.containsKey( pBindIfIndex ) ) {
			lVsifIfIndices = ethPortIfIndexToVSifIfIndicesMap.get( pBindIfIndex );
		} else {
			lVsifIfIndices = new IntArray();
		}
		lVsifIfIndices.add( pVsifIfIndex );
		ethPortIfIndexToVSifIfIndicesMap.put( pBindIfIndex, lVsifIfIndices );
	}
 	/**
 	 * 
 	 * Adds the specified ifIndex and Virtual Ethernet interface ifindex to the 
 	 * ethPortIfIndexToVEthIfIndicesMap table 
 	 * @param pBindIfIndex
 	 * @param pVEthIfIndex
 	 */	
 	private void updateEthPortToVEthMap( int pBindIfIndex, int pVEthIfIndex )
	{
		IntArray lVEthIfIndices = null;
		if( ethPortIfIndexToVEthIfIndicesMap.containsKey( pBindIfIndex ) ) {
			lVEthIfIndices = ethPortIfIndexToVEthIfIndicesMap.get( pBindIfIndex );
		} else {
			lVEthIfIndices = new IntArray();
		}
		lVEthIfIndices.add( pVEthIfIndex );
		ethPortIfIndexToVEthIfIndicesMap.put( pBindIfIndex, lVEthIfIndices );
	}
	/**
	 * Only the collections for the requested GET_* codes are created and fetched. Unknown codes
	 * are ignored, and the getters return null for anything not requested.
	 */
	public static VSifObj get( SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, byte... pGets )
		throws SnmpException
	{       
		return new VSifObj( pSnmpPeer, pIfIndexIf, pGets );
	}	
	
	/**
	 * 
	 * @return ethPortIfIndexToSpeedMap
	 */
 	public TreeMap<Integer, Integer> getEthPortIfIndexToSpeedMap()
	{
		// These getters return the live collections, not copies.
		return ethPortIfIndexToSpeedMap;
	}
 	
 	/**
 	 * 
 	 * @return ethPortIfIndexToVSifIfIndicesMap
 	 */
	public TreeMap<Integer,IntArray> getEthPortIfIndexToVSifIfIndicesMap()
	{
		return ethPortIfIndexToVSifIfIndicesMap;
	}

	/**
	 * 
	 * @return ethPortIfIndicesSet
	 */
	public TreeSet<Integer> getEthPortIfIndicesSet()
	{
		return ethPortIfIndicesSet;
	}
	
	/**
	 * 
	 * @return vEthIdsSet
	 */
	public TreeSet<Integer> getVEthIdsSet()
	{
		return vEthIdsSet;
	}
	/**
	 * 
	 * @return vFCIdsSet
	 */
	public TreeSet<Integer> getVFCIdsSet()
	{
		return vFCIdsSet;
	}
	
	/*
	 *  Returns vsifIfIndexToStatusMap
	 */
	public TreeMap<Integer, Integer> getVSifIndexToStatusMap()
	{
		return vsifIfIndexToStatusMap;
	}
	
	/**
	 * 
	 * @return vsifIfIndexToModeMap
	 */
	public TreeMap<Integer, Integer> getVSifIndexToModeMap(){
		return vsifIfIndexToModeMap;
	}
	/*
	 * Returns upVlanVsanMap
	 */
	public TreeMap<Integer, Integer> getUpVlanVsanMap()
	{
		return upVlanVsanMap;
	}	
		
	/*
	 *  Returns vethIfIndexToStatusMap
	 */
	public TreeMap<Integer, Integer> getVEthIndexToStatusMap() {
		return vethIfIndexToStatusMap;		
	}
	/**
	 * 
	 * @return ethPortIfIndexToVEthIfIndicesMap
	 */
	public TreeMap<Integer,IntArray> getEthPortIfIndexToVEthIfIndicesMap(){
		return ethPortIfIndexToVEthIfIndicesMap;
	}
	

	/**
	 * 
	 * 	Get a set of members of the specified type from a snmp int list 
	 * 
	 * @param pVsifType		the virtual ifindex type
	 * @param pSnmpIntList	the snmp int list to examine
	 * @return
	 */
	public static SnmpString getVSIFMembersOfType(
			int pVsifType, SnmpString pSnmpIntList, IfIndexIf pIfIndexIf  )
	{
		byte[] b = pSnmpIntList.getValue();
		// An empty value is passed through unfiltered. Otherwise only ifIndices whose type equals
		// pVsifType are kept, in their original order.
		if (b.length > 0) {
			int[] ifIndices = SnmpIntList.valueOf(b);

			IntArray iArray = new IntArray();
			for (int ifIndex : ifIndices) {
				if (IfIndexUtil.getType(ifIndex) == pVsifType)
					iArray.add(ifIndex);
			}
			b = SnmpIntList.valueOf(iArray.toArray());

		}
		return new SnmpIntList(b, pIfIndexIf);
	}
	

	/**
	 * 	Determine whether to use the VFC or the virtual interface row status OID
	 * @param pVsifIfIndex
	 * @param pIfIndexIf
	 * @return row status OID appropriate for the VSifIfIndex specified
	 */
	public static int[] getVSIFRowStatusOID( int pVsifIfIndex, IfIndexIf pIfIndexIf )
	{
		// Type 30 uses the VFC table row status. Every other type falls back to the generic
		// virtual interface row status.
		if( pIfIndexIf.getType( pVsifIfIndex ) == 30 ) { 
			return VFC_ROW_STATUS_OID;
		} else {
			return VSIF_ROW_STATUS_OID;
		}
	}


	
	/**
	 *  Returns the maximum VIG id on the switch 
	 * @return maximum VIG id on the switch
	 */
	public static int getMaxVIGId()
	{
		// A fixed value; the switch is not queried.
		return 64;
	}
	
	
	/**
	 *  Returns the maximum virtual veth id and the max virtual FC if for the input vsifType
	 *  on the switch 
	 * @param pVsifType - vsif type for whom we need max vsif id
	 * @return maximum vsif id on the switch
	 */
	public static int getMaxVSifId( int pVsifType )
	{
		// Any type other than ETH_VSIF_TYPE_INDEX is treated as FC. Adding one to a mask covering
		// ids 0..M gives M+1 possible ids.
		if( pVsifType==ETH_VSIF_TYPE_INDEX) {
			return IfIndexUtil.VIGLESS_VETH_ID_MASK + 1;
		} else {
			return IfIndexUtil.EXPLICIT_VFC_ID_MASK + 1;
		}
	}
	
	/**
	 * Return the vsif ifindices of the specified type associated with a 
	 * set of eth/po/subint/vpc port ifindices.  
	 * The vsif ifindices returned may not correspond to each other; ie, don't assume an array element in
	 * one returned array corresponds to the same array element in the return from another call
	 * 
	 * @param pSnmpPeer
	 * @param pIfIndexIf
	 * @param pVSifIfType ifindex type of virtual interface
	 * @param pEthIfIndices
	 * @return corresponding vsif ifindices 
	 * @throws SnmpException
	 */
	public static List<Integer> getVSifIfIndices(SnmpPeer pSnmpPeer, IfIndexIf pIfIndexIf, int pVSifIfType, int[][] pEthIfIndices)
	throws SnmpException
	{
		List<Integer>vsifIfIndices = new ArrayList<Integer>();

		// A null port array means every ifIndex in the type's range that reports ifOperStatus is
		// returned, with no binding lookup.
		if (pEthIfIndices == null) {

			// fish'em all
			VarBindList lVbl = new VarBindList(1);
			lVbl.add(MibNode.get("ifOperStatus").getOid());
			SnmpPDU lRspPdu = SnmpFetch.getBulkWithStartIndexFix(pSnmpPeer,
					lVbl,
					0,
					new int[] { IfIndexUtil.getFirstValidIfIndexFor( pVSifIfType ) - 1 },
					new int[] { IfIndexUtil.getLastValidIfIndexFor( pVSifIfType ) + 1 });
			VarBindList lRspVbl = lRspPdu.getVariables();
			for (SnmpVarBind lVb : lRspVbl) {
				vsifIfIndices.add(lVb.getIndex());
			}

		} else {
			Map<Integer, IntArray> ethIfToVsifIfIndicesHash = null;
			// Only types 30 and 28 are looked up. Any other type with a non-null port array
			// returns an empty list.
			if (pVSifIfType == 30 ) {
				// The bound-only variant avoids the per-type ifHighSpeed walks, so unbound ports
				// have no entry and are skipped below.
				VSifObj lVSifObj = get(pSnmpPeer, pIfIndexIf, new byte[] { GET_BOUND_ETHPORT_IFINDEX_2_VSIF_IFINDICES_MAP });
				ethIfToVsifIfIndicesHash = lVSifObj.getEthPortIfIndexToVSifIfIndicesMap();
			} else if (pVSifIfType == 28 ) {
				VSifObj lVSifObj = get(pSnmpPeer, pIfIndexIf, new byte[] { GET_ETHPORT_IFINDEX_2_VETH_IFINDICES_MAP });
				ethIfToVsifIfIndicesHash = lVSifObj.getEthPortIfIndexToVEthIfIndicesMap();
			}

			if (ethIfToVsifIfIndicesHash != null) {
				// Only the first element of each inner array is used as the port ifIndex. A VSIF
				// can appear more than once if two given ports share a list, such as a port
				// channel and its members.
				for (int[] ifIndex : pEthIfIndices) {
					IntArray vsifIndices = ethIfToVsifIfIndicesHash.get(ifIndex[0]);
					if (vsifIndices != null) {
						for( int i=0; i<vsifIndices.size(); i++ ) {
							int vsifIndex = vsifIndices.get(i);
							if (IfIndexUtil.getType(vsifIndex) == pVSifIfType )
								vsifIfIndices.add(vsifIndex);
						}
					}
				}
			}
		}
		return vsifIfIndices;
	}
	     
	public static MibEnum[] getApplicableVsifTypeEnums()
	{
		// Built on the first call from the MIB enums and then reused. Only the Ethernet and FC
		// entries are kept.
		if (vsifTypeEnums == null) {
			MibEnum[] enums = VSIF_TYPE_MIB_NODE.getEnums();
			
			ArrayList<MibEnum> al = new ArrayList<MibEnum>();
			for (int i=0; i<enums.length; i++) {
				int type = enums[i].getValue();
				if (type == ETH_VSIF_TYPE_INDEX || type == FC_VSIF_TYPE_INDEX) {
					al.add(enums[i]);
				}
			}
			vsifTypeEnums = al.toArray(new MibEnum[0]);
		}
		return vsifTypeEnums;
	}
	
	/**
	 * Adds the ifIndices of the specified type in the int list to pVsifIfIndices
	 * @param pVsifIfIndices
	 * @param pVsifType
	 * @param pVsifIfIntList
	 */
	private static void addVsifIfIndices(List<Integer> pVsifIfIndices, int pVsifType, SnmpIntList pVsifIfIntList)
	{
		// A null list or null int list makes this a no-op rather than a failure.
		if (pVsifIfIndices == null || pVsifIfIntList == null) {
			return;
		}

		byte[] b = pVsifIfIntList.getValue();
		// An empty value adds nothing. Otherwise matching ifIndices are appended, and existing
		// list contents are kept.
		if (b.length > 0) {
			int[] ifIndices = SnmpIntList.valueOf(b);

			for (int ifIndex : ifIndices) {
				if (IfIndexUtil.getType(ifIndex) == pVsifType)
					pVsifIfIndices.add(ifIndex);
			}
		}
	}

	
}
