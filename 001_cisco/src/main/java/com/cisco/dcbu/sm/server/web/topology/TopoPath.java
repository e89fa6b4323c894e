/*
 * Collects the pieces of a topology path view: lookup maps used for tooltips and for
 * label-to-switch lookups, plus lists of switches, links, enclosures, hosts and port groups. The
 * constructor allocates every collection, and append merges another instance into this one. Maps
 * merge by putAll, so on a shared key the other instance's value wins. Lists merge through addAll,
 * which drops items already present by equals, or through addAllNodes and addAllNodesSrcSwitch,
 * which match nodes by label. Merging mutates this instance and can place the other instance's
 * node objects into its lists without copying them.
 */
package com.cisco.dcbu.sm.server.web.topology;

import com.cisco.dcbu.jaxws.san.wo.TopoEdgeLinkDO;
import com.cisco.dcbu.jaxws.san.wo.TopoIslDO;
import com.cisco.dcbu.jaxws.san.wo.TopoNodeDO;
import com.cisco.dcbu.lib.util.HashedArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topology Path information with switch/host related info for tooltip computation
 */
class TopoPath {
	
	/**
	 * The constructor creates every map and list, so append calls putAll without null checks. A
	 * map field set to null would make append throw, while a null list is silently skipped by the
	 * add helpers.
	 */
	Map<String, TopoNodeDO> edgeSwitchMap;
	Map<String, TopoNodeDO> coreSwitchMap;
	Map<Long, String> fabricNameMap;
	Map<String, String> fabricNodeMap;
	Map<String, String> hostEdgeLinkTipMap;
	Map<Long, String> host2tipMap; // host id to tooltip map 
	Map<String, String> stg2tipMap; // storage label to tooltip map   
	Map<String, String> sw2tipMap;
	Map<String, String> stg2SwitchMap; // storage label to switch label map
	Map<String, String> stg2SwitchWwnMap;
	Map<String, String> stg2VmMap; //storage id to vm Map
	Map<Long, Long> core2npMap;    //for mixed F_Port and NP_Port intrafabric ISLs
	ArrayList<String> hostList;
	Map<String, String> ep2SwitchMap;  // edge port label to switch ip map
	Map<String, String> fabricVsanMap; // fabric key to vsan number
	
	List<TopoNodeDO> allPathsSwitchList;
	List<TopoIslDO> allPathsIslList;
	List<TopoNodeDO> shortestPathSwitchList;
	List<TopoIslDO> shortestPathIslList;
	List<TopoIslDO> edge2edgeIslList;
	List<TopoIslDO> edge2coreIslList;
	
	// LAN nodes and links
	List<TopoNodeDO> lanSwitchList;
	List<TopoIslDO> lanIslList;
	
	//Edge Link list
	List<TopoEdgeLinkDO> edgeLinkList;	
	

	List<TopoNodeDO> allPathsEnclosureList;
	List<TopoNodeDO> allPathsHostEnclosureList;
	List<TopoNodeDO> allPathsStorageEnclosureList;
	
	List<TopoNodeDO> shortestPathsEnclosureList;
	List<TopoNodeDO> shortestPathsHostEnclosureList;
	List<TopoNodeDO> shortestPathsStorageEnclosureList;
	
	List<TopoNodeDO> vmList;
	List<TopoNodeDO> hostEnclList;
	List<TopoNodeDO> srcSwitchList;
	List<TopoNodeDO> fabricList;
	List<TopoNodeDO> dstSwitchList;
	List<TopoNodeDO> stgEnclList;

	List<String> hostPortGroupList;
	List<String> islPortGroupList;
	List<String> storagePortGroupList;

	/**
	 * Starts at 1 and is not touched by append, so a merged path keeps this instance's count.
	 */
	int maxVertCnt = 1;
	
	//bladeSystem and server serviceProfile if applicable
	String svrBlade = null;
	/**
	 * Like maxVertCnt, svrBlade and svcProfile are not copied by append.
	 */
	String svcProfile = null;
	
	/**
	 * Returns this for chaining; a null other changes nothing.
	 */
	public TopoPath append(TopoPath other) {

		if (other != null) {
			
			// putAll overwrites, so where both instances hold a key, the value from other replaces
			// this one's.
			edgeSwitchMap.putAll(other.edgeSwitchMap);
			coreSwitchMap.putAll(other.coreSwitchMap);
			fabricNameMap.putAll(other.fabricNameMap);
			fabricNodeMap.putAll(other.fabricNodeMap);
			hostEdgeLinkTipMap.putAll(other.hostEdgeLinkTipMap);
			host2tipMap.putAll(other.host2tipMap);
			stg2tipMap.putAll(other.stg2tipMap);
			stg2SwitchMap.putAll(other.stg2SwitchMap);
			stg2SwitchWwnMap.putAll(other.stg2SwitchWwnMap);
			sw2tipMap.putAll(other.sw2tipMap);
			ep2SwitchMap.putAll(other.ep2SwitchMap);
			stg2VmMap.putAll(other.stg2VmMap);
			core2npMap.putAll(other.core2npMap);
			// Unlike the maps, hostList keeps the first occurrence and skips any host already
			// present.
			addAll(hostList, other.hostList);
			fabricVsanMap.putAll(other.fabricVsanMap);
			addAllNodes(allPathsSwitchList, other.allPathsSwitchList);
			addAll(allPathsIslList, other.allPathsIslList);
			addAllNodes(shortestPathSwitchList, other.shortestPathSwitchList);
			addAll(shortestPathIslList, other.shortestPathIslList);
			addAll(edge2edgeIslList, other.edge2edgeIslList);
			addAll(edge2coreIslList, other.edge2coreIslList);
			addAllNodes(lanSwitchList, other.lanSwitchList);
			addAll(lanIslList, other.lanIslList);
			addAll(edgeLinkList, other.edgeLinkList);

			addAllNodes(allPathsEnclosureList, other.allPathsEnclosureList);
			addAllNodes(allPathsHostEnclosureList, other.allPathsHostEnclosureList);
			addAllNodes(allPathsStorageEnclosureList, other.allPathsStorageEnclosureList);
			
			addAllNodes(shortestPathsEnclosureList, other.shortestPathsEnclosureList);
			addAllNodes(shortestPathsHostEnclosureList, other.shortestPathsHostEnclosureList);
			addAllNodes(shortestPathsStorageEnclosureList, other.shortestPathsStorageEnclosureList);

			addAllNodes(vmList, other.vmList);
			addAllNodes(hostEnclList, other.hostEnclList);
			// Source and destination switch lists use the attribute-merging variant. A switch that
			// appears on several paths therefore ends up as one node whose tooltip, alias, VSAN,
			// interface name and zone arrays are combined through HostEnclTopology.add2Array.
			addAllNodesSrcSwitch(srcSwitchList, other.srcSwitchList);
			addAllNodes(fabricList, other.fabricList);
			addAllNodesSrcSwitch(dstSwitchList, other.dstSwitchList);
			addAllNodes(stgEnclList, other.stgEnclList);
			
			addAll(hostPortGroupList, other.hostPortGroupList);
			addAll(islPortGroupList, other.islPortGroupList);
			addAll(storagePortGroupList, other.storagePortGroupList);
			
		}

		return this;
	}
	
	/**
	 * Appends each src item that dest does not already contain by equals, which costs one contains
	 * scan of dest per src item. Returns true only if something was added. Duplicates inside src
	 * also collapse, because the first copy is already in dest when the second is checked: dest
	 * [a,b] with src [b,c,c] becomes [a,b,c] and returns true. A null dest, null src or empty src
	 * returns false with no change.
	 */
	public boolean addAll(List dest, List src) {
		boolean changedHappened = false;
		if(dest == null) {return false;}
		if(src == null) {return false;}
		if (src.size()==0) {return false;}

		for(int i=0; i<src.size(); i++) {
			if(dest.contains(src.get(i)) == false) {
				dest.add(src.get(i));
				changedHappened = true;
			}
		}


		return changedHappened;
	}	
	
	/**
	 * Matches nodes by getNodeLabel rather than equals and keeps the existing dest node on a
	 * match, so only its type can change and the source node's other fields are dropped. Unmatched
	 * source nodes are added as the same objects, not copies. The return value reports additions
	 * only: dest [A type 0] with src [A type 1] sets A's type to 1 but returns false.
	 */
	public boolean addAllNodes(List<TopoNodeDO> dest, List<TopoNodeDO> src) {
		boolean changedHappened = false;
		if(dest == null) {return false;}
		if(src == null) {return false;}
		if (src.size()==0) {return false;}

		for(int i=0; i<src.size(); i++) {
			TopoNodeDO srcNode = src.get(i);
			boolean foundOne = false;
			for(int j=0; j<dest.size(); j++) {
				TopoNodeDO destNode = dest.get(j);
				if(srcNode.getNodeLabel().equals(destNode.getNodeLabel()) == false) {
					continue;
				} else {
					foundOne = true;
					// type 1 is kept once either matching node has it
					if(srcNode.getType() == 1) {destNode.setType(1);}
					// Because of the break, only the first dest node with that label is updated,
					// even if dest holds several.
					break;
				}
			}
			if(foundOne == false) {
				dest.add(src.get(i));
				changedHappened = true;
			}
		}


		return changedHappened;
	}
	
	/**
	 * Uses the same label matching and the same additions-only return value as addAllNodes. On a
	 * match it also combines six array attributes of the existing node with the source node's
	 * arrays through HostEnclTopology.add2Array, passing the dest array first and the src array
	 * second.
	 */
	public boolean addAllNodesSrcSwitch(List<TopoNodeDO> dest, List<TopoNodeDO> src) {
		boolean changedHappened = false;
		if(dest == null) {return false;}
		if(src == null) {return false;}
		if (src.size()==0) {return false;}

		for(int i=0; i<src.size(); i++) {
			TopoNodeDO srcNode = src.get(i);
			boolean foundOne = false;
			for(int j=0; j<dest.size(); j++) {
				TopoNodeDO destNode = dest.get(j);
				if(srcNode.getNodeLabel().equals(destNode.getNodeLabel()) == false) {
					continue;
				} else {
					foundOne = true;
					// merge the attributes of the matching source switch node
					if(srcNode.getType() == 1) {destNode.setType(1);}
					
					destNode.setToolTip(HostEnclTopology.add2Array(destNode.getToolTip(), srcNode.getToolTip()));
					destNode.setPortAlias(HostEnclTopology.add2Array(destNode.getPortAlias(), srcNode.getPortAlias()));
					destNode.setHostVsan(HostEnclTopology.add2Array(destNode.getHostVsan(), srcNode.getHostVsan()));
					
					destNode.setSwIfNames(HostEnclTopology.add2Array(destNode.getSwIfNames(), srcNode.getSwIfNames()));
					destNode.setZoneIdArr(HostEnclTopology.add2Array(destNode.getZoneIdArr(), srcNode.getZoneIdArr()));
					destNode.setZoneNameArr(HostEnclTopology.add2Array(destNode.getZoneNameArr(), srcNode.getZoneNameArr()));
					break;
				}
			}
			if(foundOne == false) {
				dest.add(src.get(i));
				changedHappened = true;
			}
		}


		return changedHappened;
	}	
	
	/**
	 * Package-private; leaves maxVertCnt at 1 and svrBlade and svcProfile null.
	 */
	TopoPath() {
		// initialize all these collections here
		edgeSwitchMap = new HashMap<String, TopoNodeDO>();
		coreSwitchMap = new HashMap<String, TopoNodeDO>();
		fabricNameMap = new HashMap<Long, String>();
		fabricNodeMap = new HashMap<String, String>();
		hostEdgeLinkTipMap = new HashMap<String, String>();
		host2tipMap = new HashMap<Long, String>(); // host id to tooltip map 
		stg2tipMap  = new HashMap<String, String>(); // storage to tooltip map
		stg2SwitchMap = new HashMap<String, String>();
		stg2SwitchWwnMap = new HashMap<String, String>();
		sw2tipMap = new HashMap<String, String>();
		ep2SwitchMap = new HashMap<String, String>();
		stg2VmMap = new HashMap<String, String>();
		core2npMap = new HashMap<Long, Long>();
		hostList = new ArrayList<String>();
		fabricVsanMap = new HashMap<String, String>();
		allPathsSwitchList = new ArrayList<TopoNodeDO>();
		allPathsIslList = new ArrayList<TopoIslDO>();
		shortestPathSwitchList = new ArrayList<TopoNodeDO>();
		shortestPathIslList = new ArrayList<TopoIslDO>();
		edge2edgeIslList = new ArrayList<TopoIslDO>();
		edge2coreIslList = new ArrayList<TopoIslDO>();
		// LAN nodes and links
		lanSwitchList= new ArrayList<TopoNodeDO>();
		lanIslList= new ArrayList<TopoIslDO>();
		//Edge Link list
		edgeLinkList  = new ArrayList<TopoEdgeLinkDO>();
		
		allPathsEnclosureList = new ArrayList<TopoNodeDO>();
		allPathsHostEnclosureList = new ArrayList<TopoNodeDO>();
		allPathsStorageEnclosureList = new ArrayList<TopoNodeDO>();
		shortestPathsEnclosureList = new ArrayList<TopoNodeDO>();
		shortestPathsHostEnclosureList = new ArrayList<TopoNodeDO>();
		shortestPathsStorageEnclosureList = new ArrayList<TopoNodeDO>();
		
		vmList = new ArrayList<TopoNodeDO>();
		hostEnclList = new ArrayList<TopoNodeDO>();
		srcSwitchList = new ArrayList<TopoNodeDO>();
		fabricList = new ArrayList<TopoNodeDO>();
		dstSwitchList = new ArrayList<TopoNodeDO>();
		stgEnclList  = new ArrayList<TopoNodeDO>();

		// The three port group lists are HashedArrayList instances while the other lists are
		// ArrayLists; addAll still checks contains before each add to them.
		hostPortGroupList = new HashedArrayList<String>();
		islPortGroupList = new  HashedArrayList<String>();
		storagePortGroupList = new  HashedArrayList<String>();

	}
}
