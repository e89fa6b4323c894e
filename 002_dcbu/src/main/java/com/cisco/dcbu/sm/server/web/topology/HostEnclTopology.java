/*
 * Builds the hot-spot topology for a set of host or storage enclosures. getHostOrStorageEnclGraph
 * first queries, for each requested entry, its VMs, its near-side edge ports and the far-side
 * endpoints returned for each port's zone, and collects them in a per-entry TopoPath that is then
 * appended to one combined TopoPath. It then loads the core switches, ISLs and NPV links of each
 * fabric/VSAN pair seen, prunes switches that lead nowhere, and computes shortest paths between
 * the near and far edge switches. Finally it positions nodes in columns and through an ILogGraph
 * layout, and copies every list into one TopoDO. Much state passes between methods as
 * semicolon-separated key strings, so the field order of those keys must stay the same wherever
 * they are built and split.
 */
package com.cisco.dcbu.sm.server.web.topology;

import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.TopoDO;
import com.cisco.dcbu.jaxws.san.wo.TopoEdgeLinkDO;
import com.cisco.dcbu.jaxws.san.wo.TopoIslDO;
import com.cisco.dcbu.jaxws.san.wo.TopoNodeDO;
import com.cisco.dcbu.jaxws.san.wo.TopoPathDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.topology.layout.ILogGraph;
import com.cisco.dcbu.sm.common.topology.layout.ILogLink;
import com.cisco.dcbu.sm.common.topology.layout.ILogNode;
import com.cisco.dcbu.sm.common.topology.layout.ShortestPathAlgorithm;
import com.cisco.dcbu.sm.common.topology.layout.ShortestPathLinkIf;
import com.cisco.dcbu.sm.common.topology.layout.ShortestPathNodeIf;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.LanHostImpl;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.inventory.NpvLinkHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class HostEnclTopology {

	/**
	 * Created lazily by getInstance; request data lives in TopoPath objects passed between
	 * methods, not in fields of this instance.
	 */
	private static HostEnclTopology _Instance = null;
	private Logger _Log = Logger.getLogger("fms");

	/**
	 * Placeholder shown in tooltips when a value is missing; tooltip builders compare formatted
	 * rates against it to decide whether to append an Rx+Tx part.
	 */
	public final static String UNKNOWN = "n/a";
	/**
	 * Tag written into field 9 of a hostKey for LAN-attached hosts; the main loop compares it
	 * case-insensitively to mark the edge switch as LAN, and IS_SAN is the counterpart written by
	 * getep2SwitchMapping.
	 */
	final static String IS_LAN = "IS_LAN";
	final static String IS_SAN = "IS_SAN";
	/**
	 * Connection-unit status value that createSwitch treats as a minor fault.
	 */
	public static final int CONN_UNIT_WARNING = 4;
	/**
	 * Base LAN switch query; callers append a WHERE clause, and getLanSwitchList reads its 28
	 * columns by position, so the column order here and the indexes there must change together.
	 */
	final static String SQL_Query_all_lan_switch = "select ethswitch.id, ip_address,"
		+ " model_name, sys_name, sys_contact, sys_location,"
		+ " version, serial_number, sys_uptime," + "vendor,num_ports,is_present,"
		+ "is_manageable, unmanageable_cause, is_vdc, vdc_id, vdc_name,"
		+ "fcoe_enabled, cpu_usage, mem_usage, ethswitch.last_scan_time, vdc_mac, is_fex, "
		+ "num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port from ethswitch ";

	// this query is used to get fex name from switch id
	final static String QueryFexNameSQL = "select fs.id, fs.sys_name from ethswitch s, ethswitch fs, ethswitch_fex f where s.id=? and f.switch_id=s.id and fs.id=f.fex_id";

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static HostEnclTopology getInstance() {
		if (_Instance == null)
			_Instance = new HostEnclTopology();
		return _Instance;
	}

	private HostEnclTopology() {
	}

	/**
	 * @param isHost
	 *          to indicate to include host edge or storage edge in the hot spot graph
	 */
	public TopoDO getHostOrStorageEnclGraph(String[] enclosureNames,
		Long[] enclosureIDs, Long[] hostIDs, Long[] vhostIDs, long width,
		long height, boolean isHost) {
		// Works in three stages: it collects per-entry data while a DB connection is open, derives
		// the fabric graph and shortest paths, then positions and lays out nodes after the
		// connection is closed and copies every list into the returned TopoDO.
		long fStart = System.currentTimeMillis();
		// Combined result of all entries; each entry's TopoPath is passed to it through append,
		// and the later stages read only this object.
		TopoPath topoPath = new TopoPath();
		// Filled by positionNodes with the column-view nodes that are returned as the TopoNodeArr.
		List<TopoNodeDO> nodeList = new ArrayList<TopoNodeDO>();
		Connection con = null;

		long start = 0;
		long end = 0;
		try {
			con = ConnectionManager.getConnection();
			// The four lists are parallel: index i in each describes one entry to draw, giving an
			// enclosure id, a vhost id and a LAN host id, where 0 means that lookup is skipped for
			// the entry.
			List<String> enclosureNameList = new ArrayList<String>();
			List<Long> enclosureIdList = new ArrayList<Long>();
			List<Long> vhostIdList = new ArrayList<Long>();
			List<Long> lanHostIdList = new ArrayList<Long>();
			// In host mode each host id can expand into several entries: one for its enclosure,
			// one for its vhost and one per attached LAN host, all labelled with
			// enclosureNames[i]. enclosureNames must therefore be at least as long as hostIDs.
			// Example: a host with enclosure 5, vhost 0 and LAN hosts 21 and 22 yields the entries
			// (5,0,0), (0,0,21) and (0,0,22).
			if (isHost) {
				for (int i = 0; i < hostIDs.length; i++) {
					HostImpl hostImpl = HostManager.getInstance().getHostById(hostIDs[i]);
					// Host ids that HostManager does not know return null and add no entry.
					if (hostImpl != null) {
						if (hostImpl.getEnclosureId() > 0) {
							enclosureNameList.add(enclosureNames[i]);
							enclosureIdList.add(new Long(hostImpl.getEnclosureId()));
							vhostIdList.add(new Long(0L));
							lanHostIdList.add(new Long(0L));
						}
						if (hostImpl.getVhostId() > 0) {
							enclosureNameList.add(enclosureNames[i]);
							enclosureIdList.add(new Long(0L));
							vhostIdList.add(new Long(hostImpl.getVhostId()));
							lanHostIdList.add(new Long(0L));
						}
						List<Long> lanHostIds = LanHostImpl.getLanHostIdsByHostId(con,
							hostImpl.getDBID());
						if (! lanHostIds.isEmpty()) {
							for (Long l : lanHostIds) {
								enclosureNameList.add(enclosureNames[i]);
								enclosureIdList.add(new Long(0L));
								vhostIdList.add(new Long(hostImpl.getVhostId()));
								lanHostIdList.add(l);
							}
						}
					}
				}
			} else {
				// In storage mode the caller's four arrays are taken as already parallel, with
				// hostIDs used as LAN host ids; every array must be at least as long as
				// enclosureNames.
				for (int i = 0; i < enclosureNames.length; i++) {
					enclosureNameList.add(enclosureNames[i]);
					enclosureIdList.add(enclosureIDs[i]);
					vhostIdList.add(vhostIDs[i]);
					lanHostIdList.add(hostIDs[i]);
				}
			}
			for (int i = 0; i < enclosureNameList.size(); i++) {
				// A fresh TopoPath per entry limits per-entry maps such as host2tipMap and
				// stg2tipMap to this entry, and the enclosure tooltips built below rely on that.
				TopoPath tp = new TopoPath();
				String encName = enclosureNameList.get(i);
				long encId = enclosureIdList.get(i);
				long vhostId = vhostIdList.get(i);
				long lanHostId = lanHostIdList.get(i);
				start = 0;
				end = 0;
				start = System.currentTimeMillis();
				this.getVmInfo(encId, vhostId, encName, con, tp);
				end = System.currentTimeMillis();
				timer(start, end, "getVmInfo()");
				// maxVertCnt tracks the largest column size seen so far, here the VM column.
				tp.maxVertCnt = tp.maxVertCnt < tp.vmList.size() ? tp.vmList.size()
					: tp.maxVertCnt;

				// A failure while loading this entry's edge ports is logged, and the entry still
				// gets its enclosure node and whatever partial data was collected.
				try {
					// Query for SAN hosts attached to this blade
					if (encId > 0) {
						// Only entries with an enclosure id query SAN edge ports; LAN host entries
						// use the block below, and both append to tp.hostList.
						start = System.currentTimeMillis();
						this.getep2SwitchMapping(encId, con, isHost, tp, encName);
						end = System.currentTimeMillis();
						timer(start, end, "getep2SwitchMapping()");
					}
					// Query information for LAN hosts attached to this blade
					if (lanHostId > 0) {
						start = System.currentTimeMillis();
						this.getLanHost2LanSwitchMapping(lanHostId, con, tp, encName);
						end = System.currentTimeMillis();
						timer(start, end, "getLanHost2LanSwitchMapping()");
					}
				} catch (Exception ex) {
					_Log.warn(ex.getMessage(), ex);
				}

				TopoNodeDO hostTopoNodeDO = null;

				// Type 0 marks a host enclosure and 4 a storage enclosure; layout and
				// positionNodes branch on these numbers. The tooltip lists the members gathered
				// above, so it must be built after the edge-port queries.
				if (isHost)
					tp.hostEnclList.add(hostTopoNodeDO = new TopoNodeDO(encName,
						0, encName, new String[] { "Enclosure: " + encName + "\n" + this.getEnclToolTip(tp) }));
				else
					tp.stgEnclList.add(hostTopoNodeDO = new TopoNodeDO(encName,
						4, encName, new String[] { "Enclosure: " + encName + "\n" + this.getEnclToolTip(tp) }));

				// Loop through each host, connect the host with the switch the host
				// connects to.
				for (String hostKey: tp.hostList) {
					// hostKey fields split on ';': 0 endpoint or host id, 1 name, 2 VSAN or VLAN,
					// 3 interface, 4 zone id, 5 zone name, 6 service profile, 7 switch WWN for SAN
					// keys or switch name for LAN keys, 8 enclosure name, 9 IS_SAN or IS_LAN, 10
					// VDC flag as "true" or "false". A name containing ';' would shift every later
					// field.
					String[] hostInfo = hostKey.split(";");
					long hostId = Long.parseLong(hostInfo[0]);
					String hostSvcProfile = hostInfo[6];
					String wwn = hostInfo[7];
					String encNameFromHostKey = hostInfo[8]; 
					String isLan = hostInfo[9];
					String isVdc = hostInfo[10];

					String swName = tp.ep2SwitchMap.get(hostKey);
					String toolTip = tp.hostEdgeLinkTipMap.get(hostKey);

					// Overwritten for each host, so the enclosure node ends up carrying field 7 of
					// the last hostKey; layout links the enclosure to the switch node keyed by
					// that value.
					hostTopoNodeDO.setWwn(wwn);

					/*
					 * Connect host to the switch the host connects to. The edge switch
					 * is stored in srcSwitchList for hosts and in dstSwitchList for
					 * storage.
					 */
					TopoNodeDO srcSwNode = this.locateNode(tp.srcSwitchList, swName);
					// Edge switch nodes are shared across hosts by name: the first host creates
					// the node (type 1 on the host side, 3 on the storage side) and records it in
					// edgeSwitchMap, while later hosts only add their tooltip.
					if (srcSwNode == null) {
						if (isHost) {
							srcSwNode = new TopoNodeDO(swName, 1,
								encName, new String[] { toolTip });
							tp.srcSwitchList.add(srcSwNode);
						} else {
							srcSwNode = new TopoNodeDO(swName, 3,
								encName, new String[] { toolTip });
							tp.dstSwitchList.add(srcSwNode);
						}
						tp.edgeSwitchMap.put(swName, srcSwNode);
						// set additional info such as ip address and etc for the switch
						srcSwNode.setEntityTip(tp.sw2tipMap.get(swName));
						srcSwNode.setSvcProfile(hostSvcProfile);
						srcSwNode.setWwn(new WwnDO(wwn).getValue());
					} else
						srcSwNode.setToolTip(add2Array(srcSwNode.getToolTip(), toolTip));
					// These five arrays are appended together with duplicates allowed, so index m
					// in each describes the same host port, and getPathInfo reads them by that
					// shared index. The alias is stored as "name;id".
					srcSwNode.setPortAlias(add2Array(srcSwNode.getPortAlias(), hostInfo[1]
						+ ";" + hostId, true));
					srcSwNode.setHostVsan(add2Array(srcSwNode.getHostVsan(), hostInfo[2],
						true));
					srcSwNode.setSwIfNames(add2Array(srcSwNode.getSwIfNames(), hostInfo[3],
						true));
					srcSwNode.setZoneIdArr(add2Array(srcSwNode.getZoneIdArr(), hostInfo[4],
						true));
					srcSwNode.setZoneNameArr(add2Array(srcSwNode.getZoneNameArr(),
						hostInfo[5], true));

					// Once any LAN hostKey reaches a switch, that switch stays marked as LAN.
					if (isLan != null && isLan.equalsIgnoreCase(this.IS_LAN)) {
						srcSwNode.setLan(true);
					}

					srcSwNode.setVdc(Boolean.valueOf(isVdc));

					// One edge link per host port; the enclosure name comes from field 8 of the
					// key, not from encName.
					TopoEdgeLinkDO edgeLink = new TopoEdgeLinkDO();
					edgeLink.setEnclosureName(encNameFromHostKey );
					edgeLink.setSwitchName(swName);
					edgeLink.setWwn(wwn);
					edgeLink.setEntityTip(toolTip);

					tp.edgeLinkList.add(edgeLink);
				}
				tp.maxVertCnt = tp.maxVertCnt < tp.srcSwitchList.size() ? tp.srcSwitchList
					.size()
					: tp.maxVertCnt;

				start = System.currentTimeMillis();
				/*
				 * Connect host edge switches the zone that host edge switches have or
				 * to the fabric the host edge switches connect.
				 */
				for (String hostKey: tp.hostList) {
					// Runs only after every edge switch of this entry exists, so each hostKey
					// resolves through ep2SwitchMap and its zone's far-side endpoints are added to
					// the opposite switch list.
					this.getHostOrStg2SwitchMapping(hostKey, con, nodeList, isHost, tp);
				}

				end = System.currentTimeMillis();
				timer(start, end, "getHostOrStg2SwitchMapping()");

				// Connect storage to edge switches.
				Iterator<String> stgItr = tp.stg2SwitchMap.keySet().iterator();
				// stg2SwitchMap keys are "epName;enclName" and its values are "switchName ifName";
				// getHostOrStg2SwitchMapping writes both.
				while (stgItr.hasNext()) {
					String ep_enclName = stgItr.next();
					String enclName = ep_enclName.split(";")[1];
					String swIfName = tp.stg2SwitchMap.get(ep_enclName);
					String swWwn = tp.stg2SwitchWwnMap.get(ep_enclName);
					String toolTip = this.getStgEnclToolTip(enclName, tp);

					// A far-side enclosure may already exist in either enclosure list; in that
					// case only another "switch if" value is appended to its fromLink after a ';'.
					TopoNodeDO stgNode = this.locateNode(tp.stgEnclList, enclName);
					if (stgNode == null)
						stgNode = this.locateNode(tp.hostEnclList, enclName);
					if (stgNode == null) {
						// The far side gets the opposite type from the near side: storage (4) when
						// drawing hosts, host (0) when drawing storage. Its WWN is the switch WWN,
						// which reorderListPosition and layout use to place the enclosure under
						// its switch.
						if (isHost)
							tp.stgEnclList.add(stgNode = new TopoNodeDO(enclName,
								4, swIfName, new String[] { "Enclosure:"
									+ enclName + "\n" + toolTip }));
						else
							tp.hostEnclList.add(stgNode = new TopoNodeDO(enclName,
								0, swIfName, new String[] { "Enclosure:"
									+ enclName + "\n" + toolTip }));
						stgNode.setWwn(swWwn);
					} else
						stgNode.setFromLink(stgNode.getFromLink() + ";" + swIfName);
					stgNode.setLinkTip(tp.stg2tipMap.get(ep_enclName));
					TopoEdgeLinkDO edgeLink = new TopoEdgeLinkDO();
					edgeLink.setEnclosureName(enclName);
					// The map value is "switchName ifName", so the part before the first space is
					// the switch name.
					edgeLink.setSwitchName(swIfName.split(" ")[0]);
					edgeLink.setWwn(swWwn);
					edgeLink.setEntityTip(tp.stg2tipMap.get(ep_enclName));

					tp.edgeLinkList.add(edgeLink);
				}
				tp.maxVertCnt = tp.maxVertCnt < tp.stgEnclList.size() ? tp.stgEnclList
					.size()
					: tp.maxVertCnt;

				topoPath.append(tp);
			}

			// Keys are "fabricDbId:vsanDbId"; for example "12:3" gives fabric 12 and VSAN 3. Core
			// switches, ISLs and NPV links are loaded per pair, and a pair that fails is logged
			// without stopping the others.
			if (topoPath.fabricVsanMap != null) {
				Iterator<String> iterator = topoPath.fabricVsanMap.keySet().iterator();
				String s = null;
				while (iterator.hasNext()) {
					s = iterator.next();
					if (s != null) {
						try {
							String fabricIdS = s.substring(0, s.indexOf(':'));
							String vsanIdS = s.substring(s.indexOf(':') + 1);
							long fdbid = Long.parseLong(fabricIdS);
							long vdbid = Long.parseLong(vsanIdS);
							this.getCoreSwitches(fdbid, vdbid, topoPath);
							this.getIsls(fdbid, vdbid, topoPath);
							this.getNpvLinks(fdbid, vdbid, topoPath);
						} catch (Exception ex) {
							_Log.error(ex.getMessage(), ex);
						}
					}
				}
				// Types must be set before pruning, because the pruning methods keep every switch
				// of type 1 or 3.
				setSwitchType(topoPath.allPathsSwitchList, topoPath);

				// remove dead-end switches and switch-only loops until nothing more is removed
				int numSwitchesRemoved = 0;
				// A pass removes at most one dead-end switch and one switch-only circle, so the
				// loop repeats until a pass removes nothing. Example: edge switch A links to B and
				// B links only to C; the first pass drops C, the second drops B (now with one
				// neighbour), and the third removes nothing.
				do {
					numSwitchesRemoved = removeDeadEndSwitches(topoPath);
					numSwitchesRemoved = numSwitchesRemoved
					  + removeSwitchOnlyLoops(topoPath);
				} while (numSwitchesRemoved > 0);

				// Edge nodes are built from port queries and lack inventory state, so presence,
				// manageability, fault, status, tooltip and DB id are copied from the core node of
				// the same name that getCoreSwitches loaded.
				Set<String> keys = topoPath.edgeSwitchMap.keySet();
				if (keys != null) {
					Iterator<String> it = keys.iterator();
					while (it.hasNext()) {
						String swName = it.next();
						TopoNodeDO edgeSwitch = topoPath.edgeSwitchMap.get(swName);
						TopoNodeDO coreSwitch = topoPath.coreSwitchMap.get(swName);
						if(edgeSwitch != null && coreSwitch != null) {
							edgeSwitch.setPresent(coreSwitch.isPresent());
							edgeSwitch.setManagable(coreSwitch.isManagable());
							edgeSwitch.setMinorFault(coreSwitch.isMinorFault());
							edgeSwitch.setStatus(coreSwitch.getStatus());
							edgeSwitch.setEntityTip(coreSwitch.getEntityTip());
							edgeSwitch.setDbID(coreSwitch.getDbID());
						}
					}
				}

				// Repeats the same copy for each node of srcSwitchList and dstSwitchList, matched
				// to core nodes by node label.
				Iterator<TopoNodeDO> it = topoPath.srcSwitchList.iterator();
				while (it.hasNext()) {
					TopoNodeDO edgeSwitch = it.next();
					String swName = edgeSwitch.getNodeLabel();
					TopoNodeDO coreSwitch = topoPath.coreSwitchMap.get(swName);
					if(edgeSwitch != null && coreSwitch != null) {
						edgeSwitch.setPresent(coreSwitch.isPresent());
						edgeSwitch.setManagable(coreSwitch.isManagable());
						edgeSwitch.setMinorFault(coreSwitch.isMinorFault());
						edgeSwitch.setStatus(coreSwitch.getStatus());
						edgeSwitch.setEntityTip(coreSwitch.getEntityTip());
						edgeSwitch.setDbID(coreSwitch.getDbID());
					}
				}
				it = topoPath.dstSwitchList.iterator();
				while (it.hasNext()) {
					TopoNodeDO edgeSwitch = it.next();
					String swName = edgeSwitch.getNodeLabel();
					TopoNodeDO coreSwitch = topoPath.coreSwitchMap.get(swName);
					if(edgeSwitch != null && coreSwitch != null) {
						edgeSwitch.setPresent(coreSwitch.isPresent());
						edgeSwitch.setManagable(coreSwitch.isManagable());
						edgeSwitch.setMinorFault(coreSwitch.isMinorFault());
						edgeSwitch.setStatus(coreSwitch.getStatus());
						edgeSwitch.setEntityTip(coreSwitch.getEntityTip());
						edgeSwitch.setDbID(coreSwitch.getDbID());
					}
				}

				//Shortest path algorithm
				HashedArrayList<ShortestPathNodeIf> allNodes = new HashedArrayList<ShortestPathNodeIf>();
				// allNodes collects every switch that lies on some shortest path, and
				// shortestLinks every link used, across all source and target pairs.
				HashMap<PKIf,ShortestPathLinkIf> shortestLinks = new HashMap<PKIf,ShortestPathLinkIf>();
				HashedArrayList<TopoNodeDO> allSwitchList = new HashedArrayList<TopoNodeDO>();
				allSwitchList.addAll(topoPath.allPathsSwitchList);

				ShortestPathAlgorithm shortestPathAlgorithm = new ShortestPathAlgorithm();

				Iterator<TopoNodeDO> sourceIterator = topoPath.srcSwitchList.iterator();
				while(sourceIterator.hasNext()) {
					TopoNodeDO sourceSwitch = sourceIterator.next();
					Iterator<TopoNodeDO> targetIterator = topoPath.dstSwitchList.iterator();
					while(targetIterator.hasNext()) {
						TopoNodeDO targetSwitch = targetIterator.next();
						// Swaps in the allPathsSwitchList node with the same label when there is
						// one, so the algorithm works on the objects the ISLs were loaded for;
						// edge switches missing from the fabric load are added to the candidate
						// list instead.
						TopoNodeDO nodeDO = this.locateNode(topoPath.allPathsSwitchList, sourceSwitch.getNodeLabel());
						if(nodeDO != null) {
						  sourceSwitch = nodeDO;
						}
						nodeDO = this.locateNode(topoPath.allPathsSwitchList, targetSwitch.getNodeLabel());
						if(nodeDO != null) {
						  targetSwitch = nodeDO;
						}
						// If not already in the switch list add it in
						if (! allSwitchList.contains(sourceSwitch)) {
							allSwitchList.add(sourceSwitch);
						}
						if (! allSwitchList.contains(targetSwitch)) {
							allSwitchList.add(targetSwitch);
						}
						// Runs once per source and target pair, so the cost grows with the product
						// of the two list sizes; a null result means no path and adds nothing.
						ArrayList<ShortestPathNodeIf> shortestPath = shortestPathAlgorithm.findShortestPath (allSwitchList.toArray(new TopoNodeDO[]{new TopoNodeDO()}), topoPath.allPathsIslList.toArray(new TopoIslDO[]{new TopoIslDO()}), sourceSwitch, targetSwitch);
						if (shortestPath != null) {
							//Just add nodes that belong to shortestPathResult
							for (int i = 0; i < shortestPath.size(); i++) {
								if (! allNodes.contains(shortestPath.get(i))) {
									allNodes.add(shortestPath.get(i));
								}
							}
						}
						// Read after each call, so the links of the latest path are merged in;
						// entries with the same PK collapse.
						HashMap<PKIf,ShortestPathLinkIf> shortestFcLinksHashMap = shortestPathAlgorithm.getShortestFcLinksHashMap();
						if(shortestFcLinksHashMap != null) {
							shortestLinks.putAll(shortestFcLinksHashMap);
						}
					}
				}

				//Update all shortest path lists with TopoIslDOs
				//The shortest path lists should not contain same TopoNodeDO or TopoIslDO objects
				//as the next layout operation updates coordinates of grouped nodes
				//which tempers the all paths layout
				topoPath.shortestPathSwitchList.clear();
				topoPath.shortestPathIslList.clear();
				HashMap<String,TopoNodeDO> shortestPathSwitchMap = new HashMap<String,TopoNodeDO>();
				for (int i = 0; i < allNodes.size(); i++) {
					// Each clone gets its own type: 1 when its label or WWN matches a source edge
					// switch, 3 for a target edge switch, and 6 for a pass-through switch, the
					// same rule as setSwitchType. The WWN map lets the ISL filter below check both
					// ends with one lookup each.
					TopoNodeDO c = (TopoNodeDO)((TopoNodeDO) allNodes.get(i)).clone();
					topoPath.shortestPathSwitchList.add(c);
					// map for efficient lookup of the switches by WWN
					shortestPathSwitchMap.put(c.getWwn(), c);

					if (this.locateNode(topoPath.srcSwitchList, c.getNodeLabel()) == null && locateNodeByWwn(topoPath.srcSwitchList, c.getWwn()) == null) {
						if (this.locateNode(topoPath.dstSwitchList, c.getNodeLabel()) == null && locateNodeByWwn(topoPath.dstSwitchList, c.getWwn()) == null) {
							c.setType(6);
						} else {
							c.setType(3);
						}
					} else {
						c.setType(1);
					}
				}

				// Keep the ISLs that are on a shortest path and whose both switches are on it
				for (int i = 0; i < topoPath.allPathsIslList.size(); i++) {
					TopoIslDO topoIslDO = topoPath.allPathsIslList.get(i);
					if(topoIslDO != null && shortestLinks.get(topoIslDO.getPK()) != null && shortestPathSwitchMap.get(topoIslDO.getWwn1()) 
							 != null && shortestPathSwitchMap.get(topoIslDO.getWwn2()) != null){
						topoPath.shortestPathIslList.add(topoIslDO);
					}
				}
			}
		 
			// LAN switches and links are added to both views; switches are cloned per view so the
			// two layouts place separate objects, while the ISL objects are shared.
			if(topoPath.lanSwitchList.size() > 0) {
				for(int i = 0; i < topoPath.lanSwitchList.size(); i++){
					topoPath.shortestPathSwitchList.add((TopoNodeDO)topoPath.lanSwitchList.get(i).clone());
					topoPath.allPathsSwitchList.add((TopoNodeDO)topoPath.lanSwitchList.get(i).clone());
				}
				for(int i = 0; i < topoPath.lanIslList.size(); i++){
					topoPath.shortestPathIslList.add(topoPath.lanIslList.get(i));
					topoPath.allPathsIslList.add(topoPath.lanIslList.get(i));
				}
			}

			// ISLs are classified by switch name against edgeSwitchMap: both ends on edge switches
			// go to edge2edge, exactly one to edge2core, and none to neither list. This runs after
			// the LAN ISLs were added, so they are classified too.
			for (int i = 0; i < topoPath.allPathsIslList.size(); i++) {
				TopoIslDO topoIslDO = topoPath.allPathsIslList.get(i);
				String switch1Name = topoIslDO.getSwitch1Name();
				String switch2Name = topoIslDO.getSwitch2Name();
				TopoNodeDO edgeSwitch1 = topoPath.edgeSwitchMap.get(switch1Name);
				TopoNodeDO edgeSwitch2 = topoPath.edgeSwitchMap.get(switch2Name);
				if(edgeSwitch1 != null && edgeSwitch2 != null) {
					topoPath.edge2edgeIslList.add(topoIslDO);
				} else if(edgeSwitch1 != null || edgeSwitch2 != null) {
					topoPath.edge2coreIslList.add(topoIslDO);
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			// The connection is closed here; positioning and layout below work only on the
			// collected lists.
			DbUtil.close(con);
		}

		start = System.currentTimeMillis();
		// Sets the column positions for nodeList; this is separate from the two graph layouts
		// below.
		this.positionNodes(nodeList, (int) width, (int) height, topoPath);
		end = System.currentTimeMillis();
		timer(start, end, "positionNodes()");

		try{
			// Each enclosure is cloned once per view; within a view the same clone goes into the
			// combined enclosure list and into its host or storage list, so coordinates set by
			// layout show in both.
			for(int i=0; i<topoPath.hostEnclList.size(); i++){
				TopoNodeDO node = topoPath.hostEnclList.get(i);
				TopoNodeDO clone = null;
				topoPath.allPathsEnclosureList.add(clone = (TopoNodeDO)node.clone());
				topoPath.allPathsHostEnclosureList.add(clone);
				topoPath.shortestPathsEnclosureList.add(clone = (TopoNodeDO)node.clone());
				topoPath.shortestPathsHostEnclosureList.add(clone);
			}

			for(int i=0; i<topoPath.stgEnclList.size(); i++){
				TopoNodeDO node = topoPath.stgEnclList.get(i);
				TopoNodeDO clone = null;
				topoPath.allPathsEnclosureList.add(clone = (TopoNodeDO)node.clone());
				topoPath.allPathsStorageEnclosureList.add(clone);
				topoPath.shortestPathsEnclosureList.add(clone = (TopoNodeDO)node.clone());
				topoPath.shortestPathsStorageEnclosureList.add(clone);
			}

			try{
				// Each view is laid out on its own, and a failure in one is logged without
				// blocking the other.
				layout(topoPath.allPathsSwitchList, topoPath.allPathsIslList, topoPath.allPathsEnclosureList , (int)width, (int)height);
			}catch(Exception ex){
				_Log.warn(ex.getMessage(), ex);
			}

			try{
				layout(topoPath.shortestPathSwitchList, topoPath.shortestPathIslList, topoPath.shortestPathsEnclosureList, (int)width, (int)height);
			}catch(Exception ex){
				_Log.warn(ex.getMessage(), ex);
			}
		}catch(CloneNotSupportedException ex){
			_Log.warn(ex.getMessage(), ex);
		}

		// In the storage view every x coordinate is negated, mirroring the picture so the storage
		// and host sides swap sides; for example, a node at x 180 moves to -180.
		if(!isHost){
			flipX(nodeList);

			flipX(topoPath.allPathsSwitchList);
			flipX(topoPath.shortestPathSwitchList);

			flipX(topoPath.allPathsHostEnclosureList);
			flipX(topoPath.allPathsStorageEnclosureList);

			flipX(topoPath.shortestPathsHostEnclosureList);
			flipX(topoPath.shortestPathsStorageEnclosureList);
		}

		// Copies every list into arrays; getPathInfo derives the path rows from the final switch
		// lists.
		TopoDO rstObj = new TopoDO();
		rstObj.setTopoNodeArr(nodeList
			.toArray(new TopoNodeDO[0]));
		rstObj.setTopoPathArr(getPathInfo(topoPath, isHost)
			.toArray(new TopoPathDO[0]));
		rstObj.setTopoEdgeLinkArr(topoPath.edgeLinkList
			.toArray(new TopoEdgeLinkDO[0]));

		rstObj.setTopoAllPathsSwitchArr(topoPath.allPathsSwitchList
			.toArray(new TopoNodeDO[0]));
		rstObj.setTopoAllPathsIslArr(topoPath.allPathsIslList
			.toArray(new TopoIslDO[0]));
		rstObj.setTopoShortestPathSwitchArr(topoPath.shortestPathSwitchList
			.toArray(new TopoNodeDO[0]));
		rstObj.setTopoShortestPathIslArr(topoPath.shortestPathIslList
			.toArray(new TopoIslDO[0]));
		rstObj.setTopoEdge2EdgeIslArr(topoPath.edge2edgeIslList.toArray(new TopoIslDO[0]));
		rstObj.setTopoEdge2CoreIslArr(topoPath.edge2coreIslList.toArray(new TopoIslDO[0]));

		rstObj.setTopoAllPathsEnclosureArr(topoPath.allPathsEnclosureList.toArray(new TopoNodeDO[0]));
		rstObj.setTopoAllPathsHostEnclosureArr(topoPath.allPathsHostEnclosureList.toArray(new TopoNodeDO[0]));
		rstObj.setTopoAllPathsStorageEnclosureArr(topoPath.allPathsStorageEnclosureList.toArray(new TopoNodeDO[0]));

		rstObj.setTopoShortestPathsEnclosureArr(topoPath.shortestPathsEnclosureList.toArray(new TopoNodeDO[0]));
		rstObj.setTopoShortestPathsHostEnclosureArr(topoPath.shortestPathsHostEnclosureList.toArray(new TopoNodeDO[0]));
		rstObj.setTopoShortestPathsStorageEnclosureArr(topoPath.shortestPathsStorageEnclosureList.toArray(new TopoNodeDO[0]));
		rstObj.setTopoLanSwitchArr(topoPath.lanSwitchList.toArray(new TopoNodeDO[0]));
		rstObj.setTopoLanIslArr(topoPath.lanIslList.toArray(new TopoIslDO[0]));
		rstObj.setTopoHostPortGroupArr(topoPath.hostPortGroupList.toArray(new String[0]));
		rstObj.setTopoIslPortGroupArr(topoPath.islPortGroupList.toArray(new String[0]));	
		rstObj.setTopoStoragePortGroupArr(topoPath.storagePortGroupList.toArray(new String[0]));	

		long fStop = System.currentTimeMillis();
		timer(fStart, fStop, "getHostOrStorageEnclGraph()");
		return rstObj;
	}

	/**
	 * Negates the x coordinate of each node in place; a null or empty list is ignored.
	 */
	private void flipX(List<TopoNodeDO> topoNodeArr){
		if(topoNodeArr == null || topoNodeArr.size() == 0) return;
		for(int i=0; i<topoNodeArr.size(); i++){
			topoNodeArr.get(i).setX_cord(topoNodeArr.get(i).getX_cord() * -1);
		}
	}

	/**
	 * Looks for switch-only circles among non-edge switches and removes them. Adjacency is built
	 * by WWN from allPathsIslList, edge switches (type 1 or 3) are protected, and switches with
	 * exactly two neighbours are passed to getCircularSwitchPath. The method returns after the
	 * first circle that removed something, after pruning ISLs that lost an end, so the caller's
	 * loop rebuilds the adjacency before trying again.
	 */
	private int removeSwitchOnlyLoops(TopoPath topoPath) {
		int numSwitchesRemoved = 0;
		// get a list of switches and their connections
		HashMap<String,ArrayList<String>> connectedSwitch = new HashMap<String,ArrayList<String>>();
		List<TopoIslDO> isls = topoPath.allPathsIslList;
		if(isls != null) {
			TopoIslDO isl = null;
			for(int i=0; i<isls.size(); i++) {
				isl = isls.get(i);
				if(isl != null) {
					// Both directions are recorded, so each switch lists every neighbour whatever
					// the ISL direction, while parallel ISLs between the same pair add that
					// neighbour only once.
					this.addSwitch(isl.getWwn1(), isl.getWwn2(), connectedSwitch);
					this.addSwitch(isl.getWwn2(), isl.getWwn1(), connectedSwitch);
				}
			}
		}
		// get a list of switches that are connected to the host
		HashMap<String,String> endPortSwitch = new HashMap<String,String>();
		List<TopoNodeDO> switchList = topoPath.allPathsSwitchList;
		if(switchList != null){
			TopoNodeDO sw = null;
			for(int i=0; i<switchList.size(); i++) {
				sw = switchList.get(i);
				if(sw != null && (sw.getType() == 1 || sw.getType() == 3))
					endPortSwitch.put(sw.getWwn(), sw.getWwn());
			}
		}

		// go through list of connected switches and remove loops of them
		ArrayList<String> sws = new HashedArrayList<String>(connectedSwitch.keySet());
		if(sws != null) {
			String swPK = null;
			HashMap<String,String> map = new HashMap<String,String>();
			for(int i=0; i<sws.size(); i++) {
				swPK = sws.get(i);
				// end port switches are ignored
				if(swPK != null && endPortSwitch.get(swPK) == null) {
					ArrayList<String> sw2pks = connectedSwitch.get(swPK);
					if(sw2pks != null) {
						// Only a switch with exactly two distinct neighbours can sit in the middle
						// of a chain or circle.
						if(sw2pks.size() == 2) {
							map.put(swPK, swPK);
						} 
					}
				}
			}
			ArrayList<String> linearConnectedSwitch = new HashedArrayList<String>(map.keySet());
			if(linearConnectedSwitch != null) {
				for(int i=0; i<linearConnectedSwitch.size(); i++) {
					// check if swPK is in middle of a circular string of switches
					ArrayList<String> circle = this.getCircularSwitchPath(linearConnectedSwitch.get(i), connectedSwitch);
					if((circle != null) && (circle.size() > 0)) {
						for(int j=0; j<circle.size(); j++) {
							swPK = circle.get(j);
							if(removeSwitchByWwn(swPK, topoPath.allPathsSwitchList))
								numSwitchesRemoved++;
						}
						if(numSwitchesRemoved > 0)  {
							removeDeadEndIsls(topoPath);
							return numSwitchesRemoved;
						}
					}
				}
			}
		} 
		return numSwitchesRemoved;
	}
	
	/**
	 * For a switch with exactly two neighbours, walks from each neighbour with
	 * getLinearSwitchPath. When both walks are non-empty and end on the same switch, it returns
	 * the two walks joined, each without that common last entry. Null input, another neighbour
	 * count, or walks ending on different switches give null.
	 */
	ArrayList<String> getCircularSwitchPath(String sw1PK, HashMap<String,ArrayList<String>> connectedSwitch) {
		if((sw1PK == null) || (connectedSwitch == null)) {
			return null;
		}
		ArrayList<String> sw2pks = connectedSwitch.get(sw1PK);
		if(sw2pks == null || sw2pks.size() != 2) {
			return null;
		} 
		if((sw2pks.get(0) == null) || (sw2pks.get(1) == null)) {
			return null;
		}
		ArrayList<String> circularSwitchPathA = this.getLinearSwitchPath(sw2pks.get(0), connectedSwitch);
		ArrayList<String> circularSwitchPathB = this.getLinearSwitchPath(sw2pks.get(1), connectedSwitch);
		if((circularSwitchPathA == null) || (circularSwitchPathA.size() == 0)) {
			return null;
		}
		if((circularSwitchPathB == null) || (circularSwitchPathB.size() == 0)) {
			return null;
		}
		String swPK_a = circularSwitchPathA.get(circularSwitchPathA.size() - 1);
		String swPK_b = circularSwitchPathB.get(circularSwitchPathB.size() - 1);
		if((swPK_a == null) || (swPK_b == null)){
			return null;
		}
		// Determine whether there are a circle of switches connected with sw1PK
		// in the middle
		if(!swPK_a.equals(swPK_b)) {
			return null;
		}
		// If there exists a circle of switches connected and sw1PK is in the 
		//   middle of it then change the circular helper list to contain the list of connected
		//   switches which are part of the circle
		circularSwitchPathA.remove(circularSwitchPathA.size() - 1);
		circularSwitchPathB.remove(circularSwitchPathB.size() - 1);
		circularSwitchPathA.addAll(circularSwitchPathB);
		return circularSwitchPathA;
	}
	
	/**
	 * Repeatedly asks getOtherSwitch for the switch after swpk and appends it while that switch
	 * has exactly two neighbours. The walk stops on a null answer, on a switch with another
	 * neighbour count, or on one missing from the map, and returns what it gathered, which may be
	 * empty.
	 */
	ArrayList<String> getLinearSwitchPath(String swpk, HashMap<String,ArrayList<String>> connectedSwitch) {
		ArrayList<String> linearSwitchPath = new ArrayList<String>();
		String swpkNext = null;
		while(true) {
			swpkNext = this.getOtherSwitch(swpk, connectedSwitch);
			if(swpkNext == null) {
				return linearSwitchPath;
			}
			ArrayList<String> sw2pks = connectedSwitch.get(swpkNext);
			if(sw2pks != null) {
				if(sw2pks.size() == 2) {
					linearSwitchPath.add(swpkNext);
					swpk = swpkNext;
					continue;
				} else { // switch is not part of a linear chain
					return linearSwitchPath;
				}
			} else {
				// dead end in switch only circle  
				return linearSwitchPath;
			}
		}
	}
	
	/**
	 * Returns one entry of sw1PK's neighbour list when the list has exactly two entries and the
	 * other entry equals sw1PK itself; in every other case it returns null.
	 */
	String getOtherSwitch(String sw1PK, HashMap<String,ArrayList<String>> connectedSwitch) {
		if((sw1PK == null) || (connectedSwitch == null)) {
			return null;
		}
		ArrayList<String> sw2pks = connectedSwitch.get(sw1PK);
		if(sw2pks == null || sw2pks.size() != 2) {
			return null;
		} 
		if((sw2pks.get(0) != null) && sw2pks.get(0).equals(sw1PK)) {
			return sw2pks.get(1);
		}
		if((sw2pks.get(1) != null) && sw2pks.get(1).equals(sw1PK)) {
			return sw2pks.get(0);
		}
		return null;
	}

	/**
	 * Removes one non-edge switch that has at most one neighbour, then drops ISLs that lost an
	 * end, and returns 1; it returns 0 when there is no such switch. A switch that appears in no
	 * ISL is not in the adjacency map and is not removed here.
	 */
	private int removeDeadEndSwitches(TopoPath topoPath) {
		int numSwitchesRemoved = 0;
		// get a list of switches and their connections
		HashMap<String,ArrayList<String>> connectedSwitch = new HashMap<String,ArrayList<String>>();
		List<TopoIslDO> isls = topoPath.allPathsIslList;
		if(isls != null) {
			TopoIslDO isl = null;
			for(int i=0; i<isls.size(); i++) {
				isl = isls.get(i);
				if(isl != null) {
					this.addSwitch(isl.getWwn1(), isl.getWwn2(), connectedSwitch);
					this.addSwitch(isl.getWwn2(), isl.getWwn1(), connectedSwitch);
				}
			}
		}
		// get a list of switches that are connected to the host
		HashMap<String,String> endPortSwitch = new HashMap<String,String>();
		List<TopoNodeDO> switchList = topoPath.allPathsSwitchList;
		if(switchList != null){
			TopoNodeDO sw = null;
			for(int i=0; i<switchList.size(); i++) {
				sw = switchList.get(i);
				if(sw != null && (sw.getType() == 1 || sw.getType() == 3))
					endPortSwitch.put(sw.getWwn(), sw.getWwn());
			}
		}
		// remove a non end port switch connected to at most one other switch
		// together with its ISLs
		ArrayList<String> sws = new HashedArrayList<String>(connectedSwitch.keySet());
		if(sws != null) {
			String swPK = null;
			for(int i=0; i<sws.size(); i++) {
				swPK = sws.get(i);
				if(swPK != null && endPortSwitch.get(swPK) == null) {
					ArrayList<String> sw2pks = connectedSwitch.get(swPK);
					if(sw2pks != null && sw2pks.size() <= 1) {
						this.removeSwitchByWwn(swPK, topoPath.allPathsSwitchList);
						this.removeDeadEndIsls(topoPath);
						numSwitchesRemoved++;
						return numSwitchesRemoved;
					}
				}
			}
		}
		return numSwitchesRemoved;
	}

	/**
	 * Drops ISLs from allPathsIslList whose WWN1 or WWN2 matches no remaining switch in
	 * allPathsSwitchList.
	 */
	private void removeDeadEndIsls(TopoPath topoPath) {
		List<TopoIslDO> isls = topoPath.allPathsIslList;
		if(isls != null) {
			TopoIslDO isl = null;
			for(int i=0; i<isls.size(); i++) {
				isl = isls.get(i);
				if(isl != null) {
					if(this.getSwitchByWwn(isl.getWwn1(), topoPath.allPathsSwitchList) == null
					  || this.getSwitchByWwn(isl.getWwn2(), topoPath.allPathsSwitchList) == null)
						topoPath.allPathsIslList.remove(i);
				}
			}
		}
	}

	/**
	 * Adds wwn2 to wwn1's neighbour list, creating the list on first use; null arguments are
	 * ignored and a neighbour already listed is not added again.
	 */
	private void addSwitch(String wwn1, String wwn2, HashMap<String,ArrayList<String>> hashMap) {
		if((wwn1 == null) || (wwn2 == null) || (hashMap == null)) {
			return;
		}
		ArrayList<String> arrayList = hashMap.get(wwn1);
		if(arrayList == null) {
			arrayList = new HashedArrayList<String>();
			hashMap.put(wwn1, arrayList);
		}
		if(!arrayList.contains(wwn2)) {
			arrayList.add(wwn2);
		}
	}

	/**
	 * Removes the first switch whose WWN equals wwn and reports whether one was removed; null or
	 * empty input returns false.
	 */
	private boolean removeSwitchByWwn(String wwn, List<TopoNodeDO> allPathsSwitchList) {
		if(wwn == null || wwn.length() == 0 || allPathsSwitchList == null 
		  || allPathsSwitchList.size() == 0) return false;
		TopoNodeDO sw = null;
		for(int i=0; i<allPathsSwitchList.size(); i++) {
			sw = allPathsSwitchList.get(i);
			if(wwn.equals(sw.getWwn())) {
				allPathsSwitchList.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first switch whose WWN equals wwn, or null when nothing matches or the input is
	 * empty.
	 */
	private TopoNodeDO getSwitchByWwn(String wwn, List<TopoNodeDO> allPathsSwitchList) {
		if(wwn == null || wwn.length() == 0 || allPathsSwitchList == null 
		  || allPathsSwitchList.size() == 0) return null;
		TopoNodeDO sw = null;
		for(int i=0; i<allPathsSwitchList.size(); i++) {
			sw = allPathsSwitchList.get(i);
			if(wwn.equals(sw.getWwn())) {
				return sw;
			}
		}
		return null;
	}

	//Sets the type of each switch: 1 if it is in srcSwitchList, 3 if it is in dstSwitchList,
	//6 (pass-through) otherwise
	private void setSwitchType(List<TopoNodeDO> nodeList, TopoPath topoPath){
		for(int i=0;i<nodeList.size();i++) {
			TopoNodeDO node = nodeList.get(i);
			// A label match or a WWN match is enough to classify the node as an edge switch.
			if (this.locateNode(topoPath.srcSwitchList, node.getNodeLabel()) == null && locateNodeByWwn(topoPath.srcSwitchList, node.getWwn()) == null) {
				if (this.locateNode(topoPath.dstSwitchList, node.getNodeLabel()) == null && locateNodeByWwn(topoPath.dstSwitchList, node.getWwn()) == null) {
					node.setType(6);
				} else {
					node.setType(3);
				}
			} else {
				node.setType(1);
			}
		}
	}

	/**
	 * Builds an ILogGraph with one node per switch keyed by WWN, one link per ISL whose ends
	 * resolve by WWN or else by switch name, and one node per host (type 0 or 5) or storage (type
	 * 4) enclosure keyed by label and linked to the node keyed by its WWN. The icon centres of the
	 * ILogNodes are then copied back as x and y of the same TopoNodeDO objects, so callers see the
	 * result in their own lists.
	 */
	private void layout(List<TopoNodeDO> switchList, List<TopoIslDO> islList,List<TopoNodeDO> enclosureList,int width , int height) throws Exception{
		long fStart = System.currentTimeMillis();
		
		ILogGraph ilogGraph = new ILogGraph();
		HashMap<String,TopoNodeDO> topoNodeHashMap = new HashMap<String,TopoNodeDO>();
		HashMap<String,ILogNode> ilogNodeHashMap = new HashMap<String,ILogNode>();

		//Separate switches and enclosures by type
		HashedArrayList<ILogNode> srcDstSwitchList = new HashedArrayList<ILogNode>();
		HashedArrayList<ILogNode> hostEnclosureList = new HashedArrayList<ILogNode>();
		HashedArrayList<ILogNode> storageEnclosureList = new HashedArrayList<ILogNode>();


		for(int i=0;i<switchList.size();i++){
			TopoNodeDO topoNode = switchList.get(i);
			ILogNode ilogNode = new ILogNode();
			ilogNode.setVisible(true);
			ilogNode.setHost(false);
			ilogNode.setStorage(false);
			ilogNode.setNodeLabel(topoNode.getNodeLabel());
			ilogNode.setWwn(topoNode.getWwn());
			topoNodeHashMap.put(topoNode.getWwn(), topoNode);
			ilogNodeHashMap.put(topoNode.getWwn(), ilogNode);
			ilogGraph.addNode(ilogNode);
		
			switch (topoNode.getType()) {
				case 1: 
				case 3: 
					srcDstSwitchList.add(ilogNode);
				  break;
			}
		}		
				
		for(int i=0;i<islList.size();i++){
			TopoIslDO topoIsl = islList.get(i);							
			ILogLink ilogLink = new ILogLink();
			if (ilogNodeHashMap.get(topoIsl.getWwn1()) != null && ilogNodeHashMap.get(topoIsl.getWwn2()) != null) {
				ilogLink.setSourceNode(ilogNodeHashMap.get(topoIsl.getWwn1()));
				ilogLink.setTargetNode(ilogNodeHashMap.get(topoIsl.getWwn2()));
				ilogGraph.addLink(ilogLink);
			}
			else if (ilogNodeHashMap.get(topoIsl.getSwitch1Name()) != null && ilogNodeHashMap.get(topoIsl.getSwitch2Name()) != null) {
				// The fallback searches the same map by switch name, so it matches only when a
				// node's key equals that name.
				ilogLink.setSourceNode(ilogNodeHashMap.get(topoIsl.getSwitch1Name()));
				ilogLink.setTargetNode(ilogNodeHashMap.get(topoIsl.getSwitch2Name()));
				ilogGraph.addLink(ilogLink);				
			}
		}

		//Add enclosures to ILogGraph
		for(int i=0;i<enclosureList.size();i++){
			TopoNodeDO topoNode = enclosureList.get(i);
			ILogNode ilogNode = new ILogNode();
			ilogNode.setVisible(true);
			ilogNode.setHost(false);
			ilogNode.setStorage(false);
			ilogNode.setNodeLabel(topoNode.getNodeLabel());
			ilogNode.setWwn(topoNode.getWwn());

			// Type 0 falls through into case 5, so host enclosures are both listed and flagged as
			// host; type 5 only gets the flag, and any other type skips the rest of the loop and
			// gets no graph node.
			switch(topoNode.getType()){
			case 0:
				hostEnclosureList.add(ilogNode);
			case 5:
				ilogNode.setHost(true);
				ilogNode.setStorage(false);
				break;
			case 4:
				storageEnclosureList.add(ilogNode);
				ilogNode.setStorage(true);
				ilogNode.setHost(false);
				break;
			default:
				continue;
			}
			topoNodeHashMap.put(topoNode.getNodeLabel(), topoNode);
			ilogNodeHashMap.put(topoNode.getNodeLabel(), ilogNode);
			ilogGraph.addNode(ilogNode);
			ILogLink ilogLink = new ILogLink();
			if (ilogNodeHashMap.get(topoNode.getNodeLabel()) != null && ilogNodeHashMap.get(topoNode.getWwn()) != null) {
				ilogLink.setSourceNode(ilogNodeHashMap.get(topoNode.getNodeLabel()));
				ilogLink.setTargetNode(ilogNodeHashMap.get(topoNode.getWwn()));
				ilogGraph.addLink(ilogLink);
			}
		}
	
		for(int i=0;i<switchList.size();i++){
			TopoNodeDO topoNode = switchList.get(i);
			ILogNode ilogNode = ilogNodeHashMap.get(topoNode.getWwn());
			if(ilogNode != null){
				topoNode.setX_cord((int)ilogNode.getIconCenterX());
				topoNode.setY_cord((int)ilogNode.getIconCenterY());
			}
		}

		for(int i=0;i<enclosureList.size();i++){
			TopoNodeDO topoNode = enclosureList.get(i);
			ILogNode ilogNode = ilogNodeHashMap.get(topoNode.getNodeLabel());
			if(ilogNode != null){
				topoNode.setX_cord((int)ilogNode.getIconCenterX());
				topoNode.setY_cord((int)ilogNode.getIconCenterY());
			}
		}		

		long fStop = System.currentTimeMillis();
		timer(fStart, fStop, "layout()");
	}

	/**
	 * Returns the first node with a non-null WWN equal to wwn, or null; a null wwn matches
	 * nothing.
	 */
	private TopoNodeDO locateNodeByWwn(List<TopoNodeDO> list, String wwn){
		for (TopoNodeDO node : list)
			if (node.getWwn() != null && node.getWwn().equals(wwn))
				return node;
		return null;
	}

	/**
	 * Returns the first node whose label equals name; the labels in the list must be non-null.
	 */
	private TopoNodeDO locateNode(List<TopoNodeDO> list, String name) {
		for (TopoNodeDO node : list)
			if (node.getNodeLabel().equals(name))
				return node;
		return null;
	}

	/**
	 * Returns the first ISL whose label equals the given string; getIsls and getNpvLinks build
	 * that string as "from,ifIndex<->to,ifIndex".
	 */
	private TopoIslDO locateIsl(List<TopoIslDO> list, String label) {
		for (TopoIslDO isl : list)
			if (isl.getLabel().equals(label))
				return isl;
		return null;
	}

	/**
	 * Produces one TopoPathDO for each combination of near host port, far switch port and far
	 * endpoint that share a zone id. In storage mode the lists are swapped so paths start on the
	 * side being drawn. When there is no far switch, each port yields one path that ends at its
	 * own switch with empty far fields. Any failure is logged and the rows built so far are
	 * returned.
	 */
	private List<TopoPathDO> getPathInfo(TopoPath topoPath, boolean isHost) {
		List<TopoPathDO> topoPathList = new ArrayList<TopoPathDO>();
		try {
			final List<TopoNodeDO> srcSwitchList;
			final List<TopoNodeDO> dstSwitchList;
			if (isHost) {
				srcSwitchList = topoPath.srcSwitchList;
				dstSwitchList = topoPath.dstSwitchList;
			} else {
				srcSwitchList = topoPath.dstSwitchList;
				dstSwitchList = topoPath.srcSwitchList;
			}
			for (int i = 0; i < srcSwitchList.size(); i++) {
				TopoNodeDO srcSwNode = srcSwitchList.get(i);
				String srcSwitchName = srcSwNode.getNodeLabel();
				for (int m = 0; m < srcSwNode.getSwIfNames().length; m++) {
					String hostPortName = srcSwNode.getPortAlias()[m];
					String hostVsanId = srcSwNode.getHostVsan()[m];
					String hostSwIf = srcSwNode.getSwIfNames()[m];
					String zoneName = srcSwNode.getZoneNameArr()[m];
					String zoneIdStr = srcSwNode.getZoneIdArr()[m];
					if (dstSwitchList.size() < 1) {
						TopoPathDO pathToEnclosureDo;
						topoPathList.add(pathToEnclosureDo 
							= new TopoPathDO(hostPortName, hostVsanId, srcSwitchName + ":" + hostSwIf,
							"", "", "", "", ""));
						pathToEnclosureDo.setSrcSwitchWwn(srcSwNode.getWwn());
						// Without a far switch, the destination WWN field holds the host port
						// alias instead.
						pathToEnclosureDo.setDstSwitchWwn(hostPortName);
						pathToEnclosureDo.setLan(srcSwNode.isLan());
					}
					for (int j = 0; j < dstSwitchList.size(); j++) {
						TopoNodeDO dstSwNode = dstSwitchList.get(j);
						String fName = dstSwNode.getFromLink(); // fabric
						String dstSwitchName = dstSwNode.getNodeLabel();
						// A far switch qualifies when its fromLink names a known fabric node, when
						// there are no fabric nodes at all, or when it is the source switch
						// itself.
						if (((locateNode(topoPath.fabricList, fName) != null) || 
							(topoPath.fabricList.size() <= 0)) || dstSwitchName.equals(srcSwitchName)) {
							String[] stgPortArr = dstSwNode.getToLink();
							for (int k = 0; k < stgPortArr.length; k++) {
								String stgPortName = stgPortArr[k];
								// toLink entries are "epName;zoneId;epId"; only endpoints in the
								// host port's zone form a path, and swIfNames and encls are read
								// at the same index k.
								if (stgPortName.split(";")[1].equals(zoneIdStr)) {
									TopoPathDO pathDo = new TopoPathDO(hostPortName, hostVsanId,
										srcSwitchName + " " + hostSwIf, fName, dstSwitchName
										+ " " + dstSwNode.getSwIfNames()[k], dstSwNode.getEncls()[k],
										stgPortName.split(";")[0] + ";" + stgPortName.split(";")[2],
										topoPath.stg2VmMap.get(dstSwNode.getEncls()[k] + "--"
											+ stgPortName.split(";")[0]));
									pathDo.setZoneName(zoneName);
									pathDo.setSrcSwitchWwn(srcSwNode.getWwn());
									pathDo.setDstSwitchWwn(dstSwNode.getWwn());
									
									// Duplicate rows are skipped according to TopoPathDO.equals.
									if(!topoPathList.contains(pathDo)) topoPathList.add(pathDo);
									
									this._Log.debug("host=" + hostPortName + "vsan=" + hostVsanId
										+ "swch=" + srcSwitchName + " " + hostSwIf + "fabr=" + fName
										+ "zone=" + zoneName + "swch=" + dstSwitchName + " "
										+ dstSwNode.getSwIfNames()[k] + "stor=" + stgPortName.split(";")[0]
										+ ";" + stgPortName.split(";")[2]);
								}						
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		}
		return topoPathList;
	}

	/**
	 * Lays out the column view: VMs at x -270, source edge switches at -80, hub switches and
	 * fabric nodes at 0 (type 1 hubs at -50), destination edge switches at 80, host enclosures at
	 * -160 and storage enclosures at 180. Each column is spread vertically, then all nodes are
	 * shifted to centre on x 0.
	 */
	private void positionNodes(List<TopoNodeDO> nodeList, int width, int height, TopoPath topoPath) {
		if(topoPath.vmList.size() > 0) {
			updatePositionVertically(topoPath.vmList, -350, width, height);
			nodeList.addAll(topoPath.vmList);
		}
		
		this.updateListPosition(topoPath.srcSwitchList, -80);
		nodeList.addAll(topoPath.srcSwitchList);
	
		// Hub switches are already in nodeList through srcSwitchList, so only the fabric nodes are
		// added here; this call moves the hub switches into the middle column.
		this.updateListPosition(getHubList(topoPath), 0);
		nodeList.addAll(topoPath.fabricList);

		this.updateListPosition(topoPath.dstSwitchList, 80);
		nodeList.addAll(topoPath.dstSwitchList);

		// Enclosures are ordered by the vertical position of the switch they hang from, so this
		// list combines both edge-switch columns without duplicates.
		List<TopoNodeDO> srcDstSwitchList = new HashedArrayList<TopoNodeDO>();
		for(int i=0; i<topoPath.srcSwitchList.size(); i++) {
			TopoNodeDO switchDO = topoPath.srcSwitchList.get(i);
			if(!srcDstSwitchList.contains(switchDO)) {
				srcDstSwitchList.add(switchDO);
			}
		}
		for(int i=0; i<topoPath.dstSwitchList.size(); i++) {
			TopoNodeDO switchDO = topoPath.dstSwitchList.get(i);
			if(!srcDstSwitchList.contains(switchDO)) {
				srcDstSwitchList.add(switchDO);
			}
		}

		topoPath.stgEnclList = reorderListPosition(srcDstSwitchList, topoPath.stgEnclList);
		updatePositionVertically(topoPath.stgEnclList, 100, width, height);
		nodeList.addAll(topoPath.stgEnclList);

		topoPath.hostEnclList = reorderListPosition(srcDstSwitchList, topoPath.hostEnclList);
		updatePositionVertically(topoPath.hostEnclList, -240, width, height);
		nodeList.addAll(topoPath.hostEnclList);

		updatePositionCentered(nodeList);
	}
	
	/**
	 * Finds the horizontal extent and shifts every node by its midpoint. For example, x values
	 * from -270 to 180 give a shift of (180 + -270)/2 = -45 with integer division, so every node
	 * moves 45 to the right.
	 */
	private void updatePositionCentered(List<TopoNodeDO> nodeList) {
		// Shift all nodes horizontally so that they are centered around x = 0
		if(nodeList != null) {
			int minX = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;
			for(int i=0; i<nodeList.size(); i++) {
				TopoNodeDO node = nodeList.get(i);
				if(node != null) {
					int x = node.getX_cord();
					int y = node.getY_cord();
					if(x < minX) minX = x;
					if(x > maxX) maxX = x;
					if(y < minY) minY = y;
					if(y > maxY) maxY = y;
				}
			}
			int translateX = (maxX + minX)/2;
			for(int i=0; i<nodeList.size(); i++) {
				TopoNodeDO node = nodeList.get(i);
				if(node != null) {
					node.setX_cord(node.getX_cord() - translateX);
				}
			}
		}
	}

	/**
	 * Orders enclosures by the vertical order of their switches, matching each enclosure to a
	 * switch by WWN. A switch's enclosures are sorted by label when there are more than two, and
	 * enclosures whose WWN matches no switch follow at the end in their original order. Example:
	 * switches C at y 0, B at -30 and A at 30 sort to B, C, A, so enclosures E1 on A, E2 on B and
	 * E3 on none come out as E2, E1, E3.
	 */
	private ArrayList<TopoNodeDO> reorderListPosition(List<TopoNodeDO> switchList,
	  List<TopoNodeDO> enclList){

		if(switchList.size()>2){
			Collections.sort(switchList, new Comparator<TopoNodeDO>() {
				@Override
				public int compare(TopoNodeDO first, TopoNodeDO second) {
					if (first.getY_cord() == second.getY_cord()) return 0;
					else if (first.getY_cord() > second.getY_cord()) return 1;
					else return -1;
				}
			});
		}

		HashMap<String, HashedArrayList<TopoNodeDO>> enclosureBySwitch = 
		  new HashMap<String, HashedArrayList<TopoNodeDO>>();
		
		for(int i=0;i<enclList.size();i++){
			TopoNodeDO enclNode = enclList.get(i);
			String swWWn = enclNode.getWwn();
			HashedArrayList<TopoNodeDO> hashedEnclList = enclosureBySwitch.get(swWWn);
			if(hashedEnclList == null){
				hashedEnclList = new HashedArrayList<TopoNodeDO>();
				enclosureBySwitch.put(swWWn, hashedEnclList);
			}
			hashedEnclList.add(enclNode);
		}

		HashedArrayList<TopoNodeDO> sortedEnclList = new HashedArrayList<TopoNodeDO>();
		for(int i=0;i<switchList.size();i++){
			HashedArrayList<TopoNodeDO> hashedEnclList = enclosureBySwitch.get(switchList.get(i).getWwn());
			if(hashedEnclList != null){
				if(hashedEnclList.size()>2){
					Collections.sort(hashedEnclList, new Comparator<TopoNodeDO>() {
						@Override
						public int compare(TopoNodeDO first, TopoNodeDO second) {
							return first.getNodeLabel().compareTo(second.getNodeLabel());
						}
					});
				}
				for(int j=0; j<hashedEnclList.size(); j++) {
					TopoNodeDO enclNode = hashedEnclList.get(j);
					if(!sortedEnclList.contains(enclNode)) sortedEnclList.add(enclNode);
				}
			}
		}
		for(int i=0; i<enclList.size(); i++) {
			TopoNodeDO enclNode = enclList.get(i);
			if(!sortedEnclList.contains(enclNode)) sortedEnclList.add(enclNode);
		}
		return sortedEnclList;
	}

	/**
	 * Returns the source switches flagged as hubs, followed by all fabric nodes; together they
	 * form the middle column.
	 */
	private List<TopoNodeDO> getHubList(TopoPath topoPath) {
		List<TopoNodeDO> hubList = new ArrayList<TopoNodeDO>();
		for (TopoNodeDO swNode : topoPath.srcSwitchList) {
			if (swNode.isHub()) {
				hubList.add(swNode);
			}
		}
		hubList.addAll(topoPath.fabricList);

		return hubList;
	}

	/**
	 * Spreads the nodes of one column at x_cord + 80, with a spacing of height divided by the node
	 * count, clamped to 12..48 and centred on y 0. Example: height 600 with 5 nodes gives 120,
	 * clamped to 48, so y is -96, -48, 0, 48, 96. An empty list is left alone.
	 */
	private void updatePositionVertically(List<TopoNodeDO> dataList, int x_cord, int width, int height) {
		if (dataList.size() == 0) return;

		final int minIncrementY = 12;
		final int maxIncrementY = 48;
		int yIncrement = height / dataList.size();
		if (yIncrement > maxIncrementY) yIncrement = maxIncrementY;
		else if (yIncrement < minIncrementY) yIncrement = minIncrementY;

		for (int i = 0; i < dataList.size(); i++) {
			TopoNodeDO curNode = dataList.get(i);
			curNode.setX_cord(x_cord + 80);
			curNode.setY_cord(yIncrement * i - yIncrement * (dataList.size() - 1) / 2);
		}
	}

	/**
	 * Sorts the column by fromLink when it has more than two nodes, then alternates above and
	 * below y 0 in steps of 30. An odd count puts the first node at 0, so 3 nodes get 0, -30, 30
	 * and 4 nodes get -30, 30, -60, 60. Type 1 hubs are placed 50 to the left of x_cord.
	 */
	private void updateListPosition(List<TopoNodeDO> dataList, int x_cord) {
		int y_center = 0;
		int inc_val_y = 30;
		int startIdx = 0;
		int i = 0;
		int count = 1;
		int y_cord = 0;
		int initVlu = 0;
		int curVlu = 0;

		if (dataList.size() > 2) {
			Collections.sort(dataList, new Comparator<TopoNodeDO>() {
				@Override
				public int compare(TopoNodeDO first, TopoNodeDO second) {
					return first.getFromLink().toString().compareTo(second.getFromLink().toString());
				}
			});
		}

		if ((dataList.size() % 2) != 0) {
			TopoNodeDO curNode = null;
			curNode = dataList.get(startIdx++);
			curNode.setY_cord(y_center);
			curNode.setX_cord((curNode.getType() == 1 && curNode.isHub() ? x_cord - 50 : x_cord));
		}

		boolean toIncre = true;
		for (i = startIdx; i < dataList.size(); i++) {
			TopoNodeDO curNode = dataList.get(i);
			if (toIncre)
				curVlu = initVlu - (inc_val_y * (count));
			else
				curVlu = initVlu + (inc_val_y * (count++));
			toIncre = !toIncre;
			curNode.setY_cord(curVlu);
			curNode.setX_cord((curNode.getType() == 1 && curNode.isHub() ? x_cord - 50 : x_cord));
		}
	}

	/**
	 * Builds an ISL from switch names; the names also fill the WWN fields, so code that compares
	 * WWNs matches these ISLs by name.
	 */
	private TopoIslDO createIsl(String fromSwitch, String toSwitch, int fromInterfaceIndex, int toInterfaceIndex, long speed, String speedStr, String status, String ifName1, String ifName2) {
		TopoIslDO topoIslDo = new TopoIslDO(fromSwitch, toSwitch);
		topoIslDo.setIfIndex1(fromInterfaceIndex);
		topoIslDo.setIfIndex2(toInterfaceIndex);
		topoIslDo.setSpeed(speed);
		topoIslDo.setSpeedStr(speedStr);
		topoIslDo.setStatus(status);
		topoIslDo.setIfName1(ifName1);
		topoIslDo.setIfName2(ifName2);
		topoIslDo.setWwn1(fromSwitch);
		topoIslDo.setWwn2(toSwitch);

		return topoIslDo;
	}
	
	/**
	 * Copies an inventory ISL; the WWNs are set only when the source provides them, and otherwise
	 * keep the value TopoIslDO starts with.
	 */
	private TopoIslDO createIsl(IslDO islDO) {
		TopoIslDO topoIslDo = new TopoIslDO(islDO.getFromSwitch(), islDO.getToSwitch());
		if(islDO.getSw1Wwn() != null) {
			topoIslDo.setWwn1(islDO.getSw1Wwn().getValue());
		}
		if(islDO.getSw2Wwn() != null) {
			topoIslDo.setWwn2(islDO.getSw2Wwn().getValue());
		}
		topoIslDo.setIfIndex1(islDO.getFromInterfaceIndex());
		topoIslDo.setIfIndex2(islDO.getToInterfaceIndex());
		topoIslDo.setSpeed(islDO.getSpeed());
		topoIslDo.setSpeedStr(islDO.getSpeedStr());
		topoIslDo.setStatus(islDO.getStatus());
		topoIslDo.setIfName1(islDO.getFromInterface());
		topoIslDo.setIfName2(islDO.getToInterface());
		topoIslDo.setFabricName(islDO.getFabricName());

		return topoIslDo;
	}

	/**
	 * The core switch becomes end 1 and the edge switch end 2; the core and edge switches, their
	 * WWNs and the fabric key must all be non-null, or the calls on them throw.
	 */
	private TopoIslDO createNpvLink(NpvLinkDO npvLinkDO) {
		TopoIslDO topoNpvLinkDo = new TopoIslDO(npvLinkDO.getCoreSwitch().getName(), npvLinkDO.getEdgeSwitch().getName());
		topoNpvLinkDo.setWwn1(npvLinkDO.getCoreSwWwn().getValue());
		topoNpvLinkDo.setWwn2(npvLinkDO.getEdgeSwWwn().getValue());
		topoNpvLinkDo.setIfIndex1(npvLinkDO.getFromInterfaceIndex());
		topoNpvLinkDo.setIfIndex2(npvLinkDO.getToInterfaceIndex());
		topoNpvLinkDo.setSpeed(npvLinkDO.getSpeed());
		topoNpvLinkDo.setSpeedStr(npvLinkDO.getSpeedStr());
		topoNpvLinkDo.setStatus(npvLinkDO.getStatus());
		topoNpvLinkDo.setIfName1(npvLinkDO.getFromInterface());
		topoNpvLinkDo.setIfName2(npvLinkDO.getToInterface());
		topoNpvLinkDo.setFabricName(npvLinkDO.getFabricKey().getName());

		return topoNpvLinkDo;
	}

	/**
	 * Builds a pass-through (type 6) switch node from inventory data. When its WWN matches an edge
	 * switch already collected in dstSwitchList, or else in srcSwitchList, that node's port
	 * tooltips are copied over.
	 */
	private TopoNodeDO createSwitch(SwitchDO switchDO, TopoPath topoPath) {
		String[] toolTip = new String[] { switchDO.getIpAddress(), switchDO
			.getModel(), switchDO.getRelease() };

		TopoNodeDO topoNodeDo = new TopoNodeDO(switchDO.getLogicalName(),
			6, switchDO.getFabricName(), toolTip);

		String swIP = switchDO.getIpAddress();
		String swModel = switchDO.getModel();
		String swVer = switchDO.getRelease();

		String entityTip = "IP:"
			+ (swIP == null ? "" : swIP)
			+ "\nModel:"
			+ (swModel == null ? UNKNOWN : swModel)
			+ "\nVersion:"
			+ (swVer == null ? UNKNOWN : swVer
				+ "\nStatus:" + switchDO.getStatus());

		topoNodeDo.setIp(swIP);
		topoNodeDo.setModelName(swModel);
		topoNodeDo.setVersion(swVer);
		topoNodeDo.setEntityTip(entityTip);
		topoNodeDo.setDbID(switchDO.getSwitchDbID());

		if (switchDO.getSwWwn() != null) {
			String wwn = switchDO.getSwWwn().getValue();
			topoNodeDo.setWwn(wwn);
			
			TopoNodeDO matchNode = getSwitchByWwn(wwn, topoPath.dstSwitchList);
			if(matchNode != null) {
				topoNodeDo.setToolTip(matchNode.getToolTip());
			} else {
				matchNode = getSwitchByWwn(wwn, topoPath.srcSwitchList);
				if(matchNode != null)
					topoNodeDo.setToolTip(matchNode.getToolTip());
			}
		}
		switchDO.getModelType();
		topoNodeDo.setPresent(switchDO.isPresent());
		topoNodeDo.setManagable(switchDO.isManagable());
		// A minor fault is set when the connection unit reports the warning status (4), when a
		// license violation is flagged, or for an MDS director that DisplayUtil does not report as
		// hot standby.
		topoNodeDo.setMinorFault((switchDO.getConnUnitStatus() == CONN_UNIT_WARNING
		  || switchDO.isLicenseViolation()
		  || (!DisplayUtil.isHotStandby(switchDO) && DisplayUtil.isMdsDirector(switchDO))));
		topoNodeDo.setStatus(switchDO.getStatus());
		// The VDC flag follows vdcId; getLanSwitchList stores -1 for switches that are not VDCs.
		topoNodeDo.setVdc(switchDO.getVdcId() > -1);
		
		return topoNodeDo;
	}
	
	/**
	 * Loads all SAN switches of one fabric and VSAN by first asking for the count and then for
	 * that many rows, and clamps the loop bound to what came back. Switches already present by
	 * logical name are kept, and new ones are also recorded in coreSwitchMap for the edge-state
	 * copy later. Any Throwable is logged.
	 */
	private void getCoreSwitches(long fdbid, long vdbid, TopoPath topoPath) {
		DbFilterDO dbFilter = new DbFilterDO(fdbid, vdbid, "Name", "ASC");
		dbFilter.setNetworkType("SAN");
		String status = "All";
		int startIdx = 0;
		try {
			int recordSize = SwitchHandler.getInstance().getSwitchDataLength(dbFilter, status);
			ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getSwitchList(dbFilter, status, startIdx, recordSize);
			if (switchList.size() < recordSize)
				recordSize = switchList.size();
			for (int i = 0; i < recordSize; i++) {
				final SwitchDO switchDo = switchList.get(i);
				TopoNodeDO topoNodeDo = this.locateNode(topoPath.allPathsSwitchList, switchDo.getLogicalName());
				if (topoNodeDo == null) {
					topoPath.allPathsSwitchList.add(topoNodeDo = this.createSwitch(switchDo, topoPath));
					topoPath.coreSwitchMap.put(switchDo.getLogicalName(), topoNodeDo);
				}
			}
		} catch (Throwable e) {
			_Log.warn("HostEnclTopology caught exception in getSwitchList():", e);
		}
	}

	/**
	 * Uses the same count-then-fetch pattern for ISLs; an ISL is added, and both of its switch
	 * ports recorded as SAN ISL port groups, only when no ISL with the same label exists yet.
	 */
	private void getIsls(long fdbid, long vdbid, TopoPath topoPath) {
		DbFilterDO dbFilter = new DbFilterDO(fdbid, vdbid, "Name", "ASC");
		dbFilter.setNetworkType("SAN");
		String status = "All";
		int startIdx = 0;
		try {
			int recordSize = IslHandler.getInstance().getSanIslDataLength(dbFilter, status);
			ArrayList<IslDO> islList = IslHandler.getInstance().getIslList(dbFilter, status, startIdx, recordSize);
			if (islList.size() < recordSize) {
				recordSize = islList.size();
			}
			for (int i = 0; i < recordSize; i++) {
				final IslDO islDo = islList.get(i);
				TopoIslDO topoIslDo = this.locateIsl(topoPath.allPathsIslList, islDo.getFromSwitch() + ","
					+ islDo.getFromInterfaceIndex() + "<->" + islDo.getToSwitch() + ","
					+ islDo.getToInterfaceIndex());
				if (topoIslDo == null) {
					this.addPortGroupItem(topoPath.islPortGroupList, islDo.getSw1Id(), islDo.getSwitchPort1Id(), "SAN");
					this.addPortGroupItem(topoPath.islPortGroupList, islDo.getSw2Id(), islDo.getSwitchPort2Id(), "SAN");
					topoPath.allPathsIslList.add(this.createIsl(islDo));
				}
			}
		} catch (Throwable e) {
			_Log.warn("HostEnclTopology caught exception in getIslList():", e);
		}
	}

	/**
	 * Uses the same pattern for NPV links ordered by core switch; each new link is stored as a
	 * TopoIslDO from core to edge, so it takes part in pruning, shortest paths and layout like an
	 * ISL.
	 */
	private void getNpvLinks(long fdbid, long vdbid, TopoPath topoPath){
		DbFilterDO dbFilter = new DbFilterDO(fdbid, vdbid, "coreSwitch", "ASC");
		dbFilter.setNetworkType("SAN");
		String status = "All";
		int startIdx = 0;
		try {
			int recordSize = NpvLinkHandler.getInstance().getDataLength(dbFilter, status);
			List<NpvLinkDO> npvLinkList = NpvLinkHandler.getInstance().getList(dbFilter, status, startIdx, recordSize);
			if (npvLinkList.size() < recordSize) {
				recordSize = npvLinkList.size();
			}
			for (int i = 0; i < recordSize; i++) {
				final NpvLinkDO npvLinkDo = npvLinkList.get(i);
				TopoIslDO topoIslDo = this.locateIsl(topoPath.allPathsIslList, npvLinkDo.getCoreSwitch().getName() + ","
					+ npvLinkDo.getFromInterfaceIndex() + "<->" + npvLinkDo.getEdgeSwitch().getName() + ","
					+ npvLinkDo.getToInterfaceIndex());
				if (topoIslDo == null) {
					this.addPortGroupItem(topoPath.islPortGroupList, npvLinkDo.getSw1Id(), npvLinkDo.getSwitchPort1Id(), "SAN");
					this.addPortGroupItem(topoPath.islPortGroupList, npvLinkDo.getSw2Id(), npvLinkDo.getSwitchPort2Id(), "SAN");
					topoPath.allPathsIslList.add(this.createNpvLink(npvLinkDo));
				}
			}
		} catch (Throwable e) {
			_Log.warn("HostEnclTopology caught exception in getNpvLinkList():", e);
		}
	}

	/**
	 * Loads the VMs of one entry: by vhost when there is no enclosure id, otherwise by enclosure
	 * id. Each VM becomes a type 5 node, and stg2VmMap gathers the VMs per "enclName--stgName" as
	 * "vm;vhostId" entries joined by commas, for example "vmA;7,vmB;7". getPathInfo attaches that
	 * string to paths ending at the same storage endpoint.
	 */
	private void getVmInfo(long encId, long vhId, String encName, Connection con, TopoPath topoPath) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			if(encId == 0 && vhId != 0) {
				sql = SQLLoader.getSqlStmt("HostEnclTopology.VM_FOR_VHOST_STMT");
				stmt = con.prepareStatement(sql);
				stmt.setLong(1, vhId);
			} else {
				sql = SQLLoader.getSqlStmt("HostEnclTopology.VM_STMT");
				stmt = con.prepareStatement(sql);
				stmt.setLong(1, encId);
			}
			rs = SQLLoader.execute(stmt);

			while (rs.next()) {
				String vmName = rs.getString(2);
				String stgName = rs.getString(3);
				String enclName = rs.getString(4);
				long memSize = rs.getLong(5);
				int cpuCnt = rs.getInt(6);
				String osType = rs.getString(7);
				byte[] ipByte = rs.getBytes(8);
				Long vhostId = rs.getLong(10);
				String swName = rs.getString(11);

				TopoNodeDO node = new TopoNodeDO(vmName, 5);
				// The stored memory size is multiplied by 1000000 before formatting with a B
				// suffix.
				final String memSizeStr = (!Double.isNaN(memSize) ? DefaultSnmpNumberRenderer.formatLong(memSize * 1000000L) + "B" : UNKNOWN);
				// The stored address bytes are turned into text through InetAddress; a null value
				// gives an empty IP.
				final String ipStr = (ipByte == null ? "" : InetAddress.getByAddress(ipByte).getHostAddress());
				final String toolTip = "Name:\t" + vmName + "\nMemory:\t"
					+ memSizeStr + "\n#CPUs:\t" + cpuCnt + "\nOS:\t" + osType + "\nIP:\t" + ipStr;
				node.setVmInfo(enclName + "--" + stgName + "--" + swName);
				String vmMapVlu = topoPath.stg2VmMap.get(enclName + "--" + stgName);
				vmName = vmName + ";" + vhostId;
				topoPath.stg2VmMap.put(enclName + "--" + stgName,  vmMapVlu == null ? vmName : vmMapVlu + "," + vmName);
				node.setToolTip(add2Array(node.getToolTip(), toolTip));
				node.setLinkTip(encName);
				topoPath.vmList.add(node);
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}

	/**
	 * Keeps one "switchId;portId;network" key per port, for example "12;345;SAN"; repeated keys
	 * and a null list are ignored.
	 */
	private void addPortGroupItem(List<String> portGroupList, long switchId, long switchPortId, String network) {
		String key = switchId + ";" + switchPortId + ";" + network;
		if(portGroupList == null) return;
		if(portGroupList.contains(key)) return;
		portGroupList.add(key);
	}
	
	/**
	 * For one near-side hostKey, loads the endpoints returned for its zone id (field 4) and
	 * attaches the suitable ones to far-side edge switches: dstSwitchList in host mode,
	 * srcSwitchList in storage mode. It records per-endpoint tooltips, switch names and WWNs in
	 * the stg2* maps keyed "epName;enclName". It also decides what the far switch hangs from: the
	 * near switch itself, which becomes a hub, an NPV switch, or a fabric node.
	 */
	private void getHostOrStg2SwitchMapping(String hostKey, Connection con, List<TopoNodeDO> nodeList, boolean isHost, TopoPath topoPath) {
		List<TopoNodeDO> switchList;
		if(isHost) {
			switchList = topoPath.dstSwitchList;
		} else {
			switchList = topoPath.srcSwitchList;
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;

		long zoneId = Long.parseLong(hostKey.split(";")[4]);
		String srcSwitch = topoPath.ep2SwitchMap.get(hostKey);

		long start = 0;
		long end = 0;
		try {
			start = System.currentTimeMillis();
			sql = SQLLoader.getSqlStmt("HostStorageEnclTopology.HOST_OR_STG_2_SWITCH_STMT");
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, zoneId);
			rs = SQLLoader.execute(stmt);
			end = System.currentTimeMillis();
			timer(start, end, "getHostOrStg2SwitchMapping() Sql Execution");

			while (rs.next()) {
				final long epId = rs.getLong(1);
				final String epAlias = rs.getString(2);
				final byte[] epWwn = rs.getBytes(3);
				final int flags = rs.getInt(4);
				final String swName = rs.getString(5);
				final String enclName = rs.getString(6);
				final String fname = rs.getString(7);
				final String ifName = rs.getString(8);
				final long ifSpeed = rs.getLong(9);
				final int fcid = rs.getInt(10);
				final int vsanId = rs.getInt(11);
				final double rx = PersistentHelper.getHelper().getPmDouble(rs, 12);
				final double tx = PersistentHelper.getHelper().getPmDouble(rs, 13);
				final int pmType = rs.getInt(14);
				final double rxtx = PersistentHelper.getHelper().getPmDouble(rs, 15);
				final long swId = rs.getLong(16);
				final byte[] ipByte = rs.getBytes(17);
				final String swModel = rs.getString(18);
				final String swVer = rs.getString(19);
				final long fabricDbId = rs.getLong(20);
				final long vsanDbId = rs.getLong(21);
				final byte[] wwn = rs.getBytes(22);
				final boolean isPresent = rs.getBoolean(23);
				final long lastScanTime = rs.getLong(24);
				final int operStatusCause = rs.getInt(25);
				final long spId = rs.getLong(26);
				final String network = "SAN";

				// The fabric name is recorded before any filtering, so each fabric in the result
				// rows gets a name.
				topoPath.fabricNameMap.put(fabricDbId, fname);	
				// A row is kept when pmType is 0, or when it matches the view: 4 in host mode, 3
				// in storage mode.
				if (((isHost && pmType != 4) || (!isHost && pmType != 3)) && pmType != 0)
					continue;
				// Host mode keeps only storage endpoints; storage mode keeps initiators that are
				// not also targets.
				if (isHost && !isStorage(flags, epWwn))
					continue;
				if (!isHost && !isInitiator(flags, epWwn))
					continue;
				if (!isHost && isBoth(flags, epWwn)) {
					// mixed mode host, skipping it
					continue;
				}
				final String avgRx = ((!Double.isNaN(rx)) ? DefaultSnmpNumberRenderer.formatLong((long) rx) + "B" : UNKNOWN);
				final String avgTx = ((!Double.isNaN(tx)) ? DefaultSnmpNumberRenderer.formatLong((long) tx) + "B" : UNKNOWN);
				final String avgRxTx = ((!Double.isNaN(rxtx)) ? DefaultSnmpNumberRenderer.formatLong((long) rxtx) + "B/s" : UNKNOWN);

				final String fabricVsan = fabricDbId + ":" + vsanDbId;
				topoPath.fabricVsanMap.put(fabricVsan, fabricVsan);

				// Uses the alias when present and otherwise the WWN as hex text; this name starts
				// the stg2* keys, so two endpoints with the same name in one enclosure share one
				// entry.
				final String epName = (epAlias != null && epAlias.length() != 0 ? epAlias : SnmpString.toHexString(epWwn));
				final String entityTip = "IP:"
					+ (ipByte == null ? "" : InetAddress.getByAddress(ipByte)
						.getHostAddress()) + "\n" + "Model:"
					+ (swModel == null ? UNKNOWN : swModel) + "\n" + "Version:"
					+ (swVer == null ? UNKNOWN : swVer);
				topoPath.sw2tipMap.put(swName, entityTip);
				String toolTip = epName + "<->" + swName + " "
					+ ifName
					+ ", FCID "
					+ DisplayUtil.getFormattedFcId(fcid)
					+ ", VSAN "
					+ vsanId
					+ (ifSpeed > 0 ? ", "
						+ DisplayUtil.formatSpeed(ifSpeed) : "")
					+ (avgRxTx.equals(UNKNOWN) ? "" : ", Rx+Tx "
						+ avgRxTx);

				// Absent endpoints get their last scan time appended; present ones with a cause
				// other than 2 get the cause text and the time.
				if(!isPresent){
					toolTip += ", last seen " +  SnmpTimeticks.getDateFormat().format(new Date(lastScanTime));
				}else if(operStatusCause !=2){
					toolTip += " " +  MibVariableFormat.toCauseString(operStatusCause) + " " + SnmpTimeticks.getDateFormat().format(new Date(lastScanTime));
				}

				topoPath.stg2tipMap.put(epName + ";" + enclName, toolTip);
				topoPath.stg2SwitchMap.put(epName + ";" + enclName,
					swName + " " + ifName);
				topoPath.stg2SwitchWwnMap.put(epName + ";" + enclName,
					new WwnDO(wwn).getValue());

				String srcEntity = "";
				String npvTooltip = null;
				// When the far endpoint is on the near port's own switch there is no fabric hop,
				// and the near switch is marked as a hub. Otherwise, when core2npMap holds this
				// switch, the NPV switch from getNpvInfo becomes the parent. Failing both, the
				// fabric node is the parent: it is created on first use with the near switch as
				// fromLink, or later extended with ';' and the near switch.
				if (swName.equals(srcSwitch))
					this.setHub(srcSwitch, topoPath.srcSwitchList);
				else {
					Long npId = topoPath.core2npMap.get(swId);
					if (npId != null) {
						String[] npvRst = getNpvInfo(con, npId, swId);
						srcEntity = npvRst[0];
						npvTooltip = npvRst[1];
					} else {
						srcEntity = fname;
						TopoNodeDO fabricNode = this.locateNode(topoPath.fabricList, fname);
						if (fabricNode == null)
							topoPath.fabricList.add(fabricNode = new TopoNodeDO(fname,
								2, srcSwitch));
						else if (fabricNode.getFromLink().indexOf(srcSwitch) < 0)
							fabricNode.setFromLink(fabricNode.getFromLink() + ";" + srcSwitch);
					}
				}
				// Looks up the far switch by name in switchList; a node found here is already in
				// the list, so the dstSwIdx < 0 branch below runs only for a newly created node.
				TopoNodeDO dstSwNode = this.locateNode(switchList, swName);
				if (dstSwNode == null) {
					if (srcEntity == null || srcEntity.length() == 0) {
						srcEntity = fname;
					}
					if (isHost)
						dstSwNode = new TopoNodeDO(swName, 3, srcEntity, new String[] { toolTip });
					else
						dstSwNode = new TopoNodeDO(swName, 1, srcEntity, new String[] { toolTip });
					// Far switches are put into edgeSwitchMap as well, so the edge-state copy and
					// the ISL classification cover both sides.
					topoPath.edgeSwitchMap.put(swName, dstSwNode);
					// set additional info such as ip address and etc for the switch
					dstSwNode.setEntityTip(topoPath.sw2tipMap.get(swName));
					dstSwNode.setNpvTooltip(npvTooltip);
					dstSwNode.setWwn(new WwnDO(wwn).getValue());
					dstSwNode.setDbID(swId);
				} else
					dstSwNode.setToolTip(add2Array(dstSwNode.getToolTip(), toolTip));

				// A new node gets its first toLink, interface and enclosure. An existing node gets
				// the interface and enclosure appended even when repeated, while a toLink entry is
				// appended only when it is new.
				int dstSwIdx = switchList.indexOf(dstSwNode);
				if (dstSwIdx < 0) {
					dstSwNode.setToLink(add2Array(dstSwNode.getToLink(), 
						epName + ";" + zoneId + ";" + epId));
					dstSwNode.setSwIfNames(add2Array(dstSwNode.getSwIfNames(), ifName));
					dstSwNode.setEncls(add2Array(dstSwNode.getEncls(), enclName, true));
					switchList.add(dstSwNode);
				} else {
					switchList.get(dstSwIdx).setToLink(add2Array(switchList.get(dstSwIdx).getToLink(), epName
						+ ";" + zoneId + ";" + epId));
					switchList.get(dstSwIdx).setSwIfNames(add2Array(switchList.get(
							dstSwIdx).getSwIfNames(), ifName, true));
					switchList.get(dstSwIdx).setEncls(
						add2Array(switchList.get(dstSwIdx).getEncls(), enclName, true));
				}
				// Far-side ports are recorded in the opposite group: storage ports in host mode,
				// host ports in storage mode.
				if(isHost) {
					this.addPortGroupItem(topoPath.storagePortGroupList, swId, spId, network);
				}
				else {
					this.addPortGroupItem(topoPath.hostPortGroupList, swId, spId, network);
				}
			}
			topoPath.maxVertCnt = topoPath.maxVertCnt < switchList.size() ? switchList.size() : topoPath.maxVertCnt;
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}

	/**
	 * Looks up the NPV link between NPV switch npId and core switch swId and returns {NPV switch
	 * name, "npv if<->core if" text}; both are empty strings when no row is found or the query
	 * fails.
	 */
	private String[] getNpvInfo(Connection con, long npId, long swId) {
		String sql = "\tselect sw1.sys_name, sp1.if_name, sw2.sys_name, sp2.if_name from npv_link npl, switch sw1, "
			+ "\tswitch sw2, switch_port sp1, switch_port sp2 "
			+ "\twhere npl.np_switch_id = sw1.id and npl.core_switch_id = sw2.id and npl.np_port_index = sp1.if_index "
			+ "\tand npl.f_port_index = sp2.if_index and sw1.id = ? and sw2.id = ?";

		PreparedStatement stmt = null;
		ResultSet rs = null;
		String npvTooltip = "";
		String npvName = "";
		try {
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, npId);
			stmt.setLong(2, swId);

			rs = SQLLoader.execute(stmt);
			if (rs.next()) {
				npvName = rs.getString(1);
				String npIf = rs.getString(2);
				String coreName = rs.getString(3);
				String coreIf = rs.getString(4);
				npvTooltip = npvName + " " + npIf + "<->"
					+ coreName + " " + coreIf;
			}
		} catch (Exception ex) {
			_Log.warn(ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		return new String[] {npvName, npvTooltip};
	}

	@SuppressWarnings("unused")
	private boolean containLabel(List<TopoNodeDO> tgeist, TopoNodeDO tgtNode) {
		for (TopoNodeDO item : tgeist)
			if (item.getNodeLabel().equals(tgtNode.getNodeLabel()))
				return true;
		return false;
	}

	/**
	 * Appends each entity with duplicates allowed; a null or empty entity array returns toLink
	 * unchanged.
	 */
	public static String[] add2Array(String[] toLink, String[] entity) {
		if (entity == null || entity.length == 0)
			return toLink;
		String[] newToLink = toLink;
		for (int i = 0; i < entity.length; i++) {
			newToLink = add2Array(newToLink, entity[i], true);
		}
		return newToLink;
	}

	/**
	 * Appends entity only when it is not already present.
	 */
	public static String[] add2Array(String[] toLink, String entity) {
		return add2Array(toLink, entity, false);
	}

	/**
	 * Returns a new array one longer than toLink with entity in the last slot, or returns toLink
	 * itself when duplicates are not allowed and an equal entry exists. toLink must be non-null,
	 * and when duplicates are checked it must hold no nulls.
	 */
	public static String[] add2Array(String[] toLink, String entity, boolean allowDup) {
		if (! allowDup)
			for(String tl : toLink)
				if (tl.equals(entity))
					return toLink;

		String[] ans = new String[toLink.length + 1];
		System.arraycopy(toLink, 0, ans, 0, toLink.length);
		ans[ans.length - 1] = entity;

		return ans;
	}

	/**
	 * Marks each type 1 node named srcSwitch as a hub; positionNodes then moves hubs into the
	 * middle column.
	 */
	private void setHub(String srcSwitch, List<TopoNodeDO> nodeList) {
		for (TopoNodeDO node : nodeList) {
			if (node.getNodeLabel().equals(srcSwitch)
					&& node.getType() == 1)
				node.setHub(true);
		}
	}

	/**
	 * Loads up to 128 LAN ISLs touching ethSwId, records both ports as LAN ISL port groups, and
	 * adds each endpoint switch not yet in lanSwitchList: the switch equal to ethSwId as type 1
	 * and the other end as type 3.
	 */
	private void getEthIslAndOtherSwitch(long ethSwId, Connection con, TopoPath topoPath) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			String swStatus = null;
			int startIdx = 0;
			// ethSwId is a long, so the text appended here holds only digits and an optional sign.
			String sortSql = " AND ((S1.ID = " + ethSwId + ") OR (S2.ID = " + ethSwId + ")) ";
			int recordSize = 128;
			ArrayList<IslDO> lanIslList = IslHandler.getInstance().getLanIslList(startIdx,
				swStatus, recordSize, sortSql, true);
			if (lanIslList != null) {
				for (int i = 0; i < lanIslList.size(); i++) {
					final IslDO islDO = lanIslList.get(i);
					this.addPortGroupItem(topoPath.islPortGroupList, islDO.getSw1Id(), islDO.getSwitchPort1Id(), "LAN");
					this.addPortGroupItem(topoPath.islPortGroupList, islDO.getSw2Id(), islDO.getSwitchPort2Id(), "LAN");
					topoPath.lanIslList.add(this.createIsl(islDO));
					
					String swName = islDO.getFromSwitch();
					long swId = islDO.getSw1Id();
					TopoNodeDO topoNodeDo = this.locateNode(topoPath.lanSwitchList, swName);
					if (topoNodeDo == null){
						ArrayList<SwitchDO> lanSwitches = new ArrayList<SwitchDO>();
						lanSwitches = this.getLanSwitchList(swId, 0);
						if (lanSwitches != null && lanSwitches.size() > 0) {
							final SwitchDO lanSwitchDO = lanSwitches.get(0);
							if (lanSwitchDO != null){
								topoPath.lanSwitchList.add(topoNodeDo = this.createSwitch(lanSwitchDO, topoPath));
								topoNodeDo.setLan(true);
								if(swId == ethSwId)topoNodeDo.setType(1);
								else topoNodeDo.setType(3);
							}
						}
					}

					swName = islDO.getToSwitch();
					swId = islDO.getSw2Id();
					topoNodeDo = this.locateNode(topoPath.lanSwitchList, swName);
					if (topoNodeDo == null){
						ArrayList<SwitchDO> lanSwitches = new ArrayList<SwitchDO>();
						lanSwitches = this.getLanSwitchList(swId, 0);
						if (lanSwitches != null && lanSwitches.size() > 0) {
							final SwitchDO lanSwitchDO = lanSwitches.get(0);
							if (lanSwitchDO != null){
								topoPath.lanSwitchList.add(topoNodeDo = this.createSwitch(lanSwitchDO, topoPath));
								if(swId == ethSwId)topoNodeDo.setType(1);
								else topoNodeDo.setType(3);
							}
						}
					}
				}
			}
		} catch(Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}

	/**
	 * For each parent switch of the FEX listed in ETHSWITCH_FEX, fetches up to 128 LAN ISLs
	 * between the FEX and that parent in either direction and adds them. The parent is added as a
	 * type 3 LAN switch only when at least one ISL came back and it is not yet listed.
	 */
	private void getFexIslAndOtherSwitch(long fexSwId, String fexSwName, String fexIfName, Connection con, TopoPath topoPath) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(" SELECT SWITCH_ID FROM ETHSWITCH_FEX WHERE FEX_ID = ?");
			stmt.setLong(1, fexSwId);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				long swId = rs.getLong(1);
				if(swId > 0){
					ArrayList<SwitchDO> lanSwitches = new ArrayList<SwitchDO>();
					lanSwitches = this.getLanSwitchList(swId, 0);
					if (lanSwitches != null && lanSwitches.size() > 0) {
						final SwitchDO lanSwitchDO = lanSwitches.get(0);
						if (lanSwitchDO != null){
							String swStatus = null;
							int startIdx = 0;
							String sortSql = " AND ((S1.ID = " + fexSwId + " AND S2.ID = " + lanSwitchDO.getSwitchDbID()
								+ ") OR (S1.ID = " +  lanSwitchDO.getSwitchDbID()+ " AND S2.ID = " + fexSwId + ")) ";
							int recordSize = 128;
							ArrayList<IslDO> lanIslList = IslHandler.getInstance().getLanIslList(startIdx, swStatus,
								recordSize, sortSql, true);
							int numIslAdded = 0;
							if (lanIslList != null) {
								for (int i = 0; i < lanIslList.size(); i++) {
									final IslDO islDO = lanIslList.get(i);
									this.addPortGroupItem(topoPath.islPortGroupList, islDO.getSw1Id(), islDO.getSwitchPort1Id(), "LAN");
									this.addPortGroupItem(topoPath.islPortGroupList, islDO.getSw2Id(), islDO.getSwitchPort2Id(), "LAN");
									topoPath.lanIslList.add(this.createIsl(islDO));
									numIslAdded++;
								}
							}
							TopoNodeDO topoNodeDo = this.locateNode(topoPath.lanSwitchList, lanSwitchDO.getLogicalName());
							if(topoNodeDo == null && numIslAdded > 0){
								topoPath.lanSwitchList.add(topoNodeDo = this.createSwitch(lanSwitchDO, topoPath));
								topoNodeDo.setLan(true);
								topoNodeDo.setType(3);
							}
						}
					}
				}
			}
		} catch(Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}

	/**
	 * Reads the switch ports of one LAN host. For each port with a switch, it adds the switch as a
	 * LAN edge (type 1), follows FEX parents or Nexus1000V/Nexus1010 ISLs, and writes a hostKey in
	 * the SAN field layout, with the VLAN in field 2, zone 0, zone name "n/a", the switch name in
	 * field 7 and IS_LAN in field 9.
	 */
	private void getLanHost2LanSwitchMapping(long hostId, Connection con, TopoPath topoPath, String encName) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		try{
			sql = "SELECT ETH_SWITCH_ID, ETH_IFNAME, NAME, ETHSWITCH_PORT_ID, VLAN, IF_SPEED, TOTAL_RXTX FROM LAN_HOST LEFT JOIN ETHSWITCH_PORT ON ETHSWITCH_PORT.ID = ETHSWITCH_PORT_ID LEFT JOIN STATISTICS  ON STATISTICS.SRC_ID = ETHSWITCH_PORT.ID WHERE LAN_HOST.ID = ?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, hostId);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				long swId = rs.getLong(1);
				String ifName = rs.getString(2);
				String hostName = rs.getString(3);
				String swName = "n/a";
				long spId = rs.getLong(4);
				int vlanId = rs.getInt(5);
				long ifSpeed = rs.getLong(6);
				String zName = "n/a";
				long zoneId = 0L;
				String swModel = "n/a";
				String swVer = "n/a";
				String ipString = "n/a";
				double rxtx = PersistentHelper.getHelper().getPmDouble(rs, 7);
				final String avgRxTx = ((!Double.isNaN(rxtx)) ? DefaultSnmpNumberRenderer.formatLong((long) rxtx) + "B/s" : "n/a");
				final String network = "LAN";
				// Rows without a switch id add nothing; rows whose switch can't be loaded still
				// record the port group.
				if(swId > 0){
					SwitchDO lanSwitchDO = null;
					ArrayList<SwitchDO> lanSwitches = new ArrayList<SwitchDO>();
					lanSwitches = this.getLanSwitchList(swId, 0);
					if (lanSwitches != null && lanSwitches.size() > 0) {
						lanSwitchDO = lanSwitches.get(0);
						if (lanSwitchDO != null){
							swName = lanSwitchDO.getLogicalName();
							ipString = lanSwitchDO.getIpAddress();
							swModel = lanSwitchDO.getModel();
							swVer = lanSwitchDO.getRelease();
							TopoNodeDO topoNodeDo = this.locateNode(topoPath.lanSwitchList, lanSwitchDO.getLogicalName());
							if(topoNodeDo == null) topoPath.lanSwitchList.add(topoNodeDo = this.createSwitch(lanSwitchDO, topoPath));
							topoNodeDo.setLan(true);
							topoNodeDo.setType(1);

							// A FEX pulls in its parent switches, and a Nexus1000V or Nexus1010
							// pulls in all of its LAN ISLs.
							if(lanSwitchDO.isFex()){
								this.getFexIslAndOtherSwitch(swId, swName, ifName, con, topoPath);
							}
							else if(lanSwitchDO.getModel().equals("Nexus1000V") || lanSwitchDO.getModel().equals("Nexus1010"))
								 this.getEthIslAndOtherSwitch(swId, con, topoPath);

							final String entityTip = "IP:"
								+ ipString + "\n" + "Model:"
								+ (swModel == null ? UNKNOWN : swModel) + "\n" + "Version:"
								+ (swVer == null ? UNKNOWN : swVer);
							if(swName != null) topoPath.sw2tipMap.put(swName, entityTip);
							topoPath.host2tipMap.put(hostId, hostName + "<->" + swName
								+ " " + ifName + ", VLAN " + vlanId + (ifSpeed > 0 ? ", "
									+ DisplayUtil.formatSpeed(ifSpeed) : "") + (avgRxTx.equals(UNKNOWN) ? "" : ", Rx+Tx " + avgRxTx));

							// The last field is true when the switch is a VDC, meaning its vdcId
							// is not -1.
							final String hostKey = hostId + ";" + hostName + ";"
								+ vlanId + ";" + ifName + ";" + zoneId + ";" + zName + ";"
								+ topoPath.svcProfile + ";" + swName + ";" + encName + ";" + this.IS_LAN + ";" + Boolean.toString(lanSwitchDO != null && lanSwitchDO.getVdcId() != -1);
							topoPath.hostEdgeLinkTipMap.put(hostKey, hostName + "<->" + swName + " "
								+ ifName + ", VLAN " + vlanId
								+ (ifSpeed > 0 ? ", " + DisplayUtil.formatSpeed(ifSpeed) : "")
								+ (avgRxTx.equals(UNKNOWN) ? "" : ", Rx+Tx " + avgRxTx));
							topoPath.hostList.add(hostKey);
							if(swName != null) topoPath.ep2SwitchMap.put(hostKey, swName);
						}
					}
					this.addPortGroupItem(topoPath.hostPortGroupList, swId, spId, network);
				}
			}
		} catch (Exception ex) {	
			_Log.warn(ex.getMessage(), ex);
		} finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}

	/**
	 * Rewrites a colon-separated MAC made of two-character groups into dotted form; for example
	 * "00:1B:2C:3D:4E:5F" becomes "001B.2C3D.4E5F". A group of any other length returns the input
	 * unchanged, and null returns null.
	 */
	public static String formatMacAddr(String mac) {
		if (mac == null)
			return mac;
		final StringBuilder sb = new StringBuilder();
		StringTokenizer tokenizer = new StringTokenizer(mac, ":");
		int count = 0;
		while (tokenizer.hasMoreElements()) {
			String t = tokenizer.nextToken();
			count++;
			if (t.length() != 2)
				return mac;
			if (count == 2 || count == 4)
				sb.append(t).append(".");
			else
				sb.append(t);
		}
		return sb.toString();
	}
	
	/**
	 * Loads one LAN switch by id by appending a WHERE clause on ethswitch.id to the base query;
	 * the row limit is the total LAN switch count.
	 */
	private ArrayList<SwitchDO> getLanSwitchList(long switchId, long lanId) 
	{
		String sqlSuffix = " Where ethswitch.id =" + switchId;
		DbFilterDO dbFilter = new DbFilterDO();
		dbFilter.setNetworkType("LAN");
		String status = "All";
		int recordSize = SwitchHandler.getInstance().getLanSwitchDataLength(dbFilter, status);
		return this.getLanSwitchList(0, "All",
			recordSize, sqlSuffix, true);
	}

	/**
	 * Runs the LAN switch query with the given suffix on its own connection, optionally skipping
	 * to startIdx, and wraps each row whose status matches swStatus in a SwitchDO. Unless swStatus
	 * is "Warning" or recordSize is not positive, it returns after recordSize matches.
	 */
	@SuppressWarnings("deprecation")
	private ArrayList<SwitchDO> getLanSwitchList(int startIdx, String swStatus, int recordSize, String sortSql, boolean lanOnly) {
		final ArrayList<SwitchDO> lanList = new ArrayList<SwitchDO>();

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			boolean hasCapData = false;
			con = ConnectionManager.getConnection();
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, SQL_Query_all_lan_switch + sortSql, ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			// absolute(startIdx) places the cursor on row startIdx, so the first next() reads the
			// row after it.
			if (startIdx != 0)
				rs.absolute(startIdx);
			int curIdx = 0;
			while (rs.next()) {
				final long switchDbID = rs.getLong(1);
				final byte[] ipAddress = rs.getBytes(2);
				final String model = rs.getString(3);
				final String sys_name = rs.getString(4);
				final String sys_contact = rs.getString(5);
				final String sys_location = rs.getString(6);
				final String version = rs.getString(7);
				final String serialNo = rs.getString(8);
				final long sysUpTime = rs.getLong(9);
				final String vendor = rs.getString(10);
				final int num_ports = rs.getInt(11);
				final boolean is_present = rs.getBoolean(12);
				final boolean isManagable = rs.getBoolean(13);
				final String unmanagableCause = rs.getString(14);
				final boolean isVdc = rs.getBoolean(15);
				final int vdcId = rs.getInt(16);
				final String vdcName = rs.getString(17);
				final boolean isFcoeEnabled = rs.getBoolean(18);
				final int cpuUsage = rs.getInt(19);
				final int memoryUsage = rs.getInt(20);
				final long lastScanTime = rs.getLong(21);
				final String vdcMac = rs.getString(22);
				final boolean isFex = rs.getBoolean(23);
				final int num_1gports = rs.getInt(24);
				final int num_2gports = rs.getInt(25);
				final int num_4gports = rs.getInt(26);
				final int num_8gports = rs.getInt(27);
				final int num_10gports = rs.getInt(28);
				final int totalPorts = num_1gports + num_2gports + num_4gports + num_8gports + num_10gports;
				int health = -1;
				if(hasCapData){
					double health_double = rs.getDouble(29);
					if(!rs.wasNull()) health = (int) (health_double * 100);
				}
				final SwitchDO wrapper = new SwitchDO();
				wrapper.setLan(true);
				wrapper.setSwitchDbID(switchDbID);
				wrapper.setLogicalName(sys_name);
				wrapper.setSwWwnName(serialNo);
				wrapper.setSerialNumber(serialNo);
				if (ipAddress != null)
					wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
				wrapper.setModel(model);
				wrapper.setNonMdsModel(model);
				wrapper.setManagable(isManagable);
				wrapper.setUnmanagableCause(unmanagableCause);
				wrapper.setNetwork("LAN");
				wrapper.setNumberOfPorts(totalPorts);
				wrapper.setVendor(vendor);
				wrapper.setRelease(version);
				wrapper.setLocation(sys_location);
				wrapper.setContact(sys_contact);
				wrapper.setPresent(is_present);
				wrapper.setLastScanTime(lastScanTime);
				// The difference between the current time and sysUpTime, in milliseconds, is
				// divided by 10, giving hundredths of a second for the elapsed-time formatter; a
				// sysUpTime of zero gives an empty string.
				wrapper.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed((System.currentTimeMillis() - sysUpTime) /10) : "");

				wrapper.setStatus(DisplayUtil.getEthSwitchStatus(wrapper));
				wrapper.setIndex(0);
				wrapper.setupMapping();

				// Non-VDC switches get vdcId -1, which createSwitch and the hostKey builders read
				// as not a VDC.
				if(isVdc) {
					wrapper.setVdcId(vdcId);
					wrapper.setVdcName(vdcName);
					wrapper.setVdcMac(vdcMac);
				} else {
					wrapper.setVdcId(-1);
				}
				wrapper.setFcoeEnabled(isFcoeEnabled);
				wrapper.setCpuUsage(cpuUsage);
				wrapper.setMemoryUsage(memoryUsage);
				wrapper.setFex(isFex);

				if(health != -1) {
					wrapper.setHealth(health);
				}

				if (SQLLoader.isKeywordPresent(wrapper.getStatus(), swStatus)) {
					lanList.add(wrapper);

					if (!swStatus.equalsIgnoreCase("Warning")
							&& (recordSize > 0))
						if (++curIdx >= recordSize)
							return lanList;
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return lanList;
	}

	/**
	 * Returns the ids of all VMs with this vhost id; an empty result is logged as a warning.
	 */
	private ArrayList<Long> getVmIdsForVhost(long vhostId, Connection con) {
		ArrayList<Long> vmIdList = new ArrayList<Long>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(" select id from vm where vhost_id = ?");
			stmt.setLong(1, vhostId);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				final long vmId = rs.getLong(1);
				vmIdList.add(Long.valueOf(vmId));
			}
			if(vmIdList.size() == 0) {				
				_Log.warn("No results at getVmIdsForVhost() for:  select id from vm where vhost_id = " + vhostId);
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		return vmIdList;
	}

	/**
	 * Returns the MACs of all vNICs of one VM, upper-cased and formatted by formatMacAddr.
	 */
	private ArrayList<String> getMacsForVm(long vmId, Connection con) {
		ArrayList<String> macList = new ArrayList<String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(" select mac from vnic where vm_id = ?");
			stmt.setLong(1, vmId);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				final String mac = rs.getString(1);
				macList.add(formatMacAddr(mac.toUpperCase()));
			}
			if(macList.size() == 0) {
				_Log.warn("No results at getMacsForVm() for:  select mac from vnic where vm_id = " + vmId);
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		return macList;
	}

	/**
	 * Collects the physical NIC MACs of the vhost, then adds each comma-separated entry of the
	 * vhost's mac_address column, all upper-cased and formatted. The second warning fires only
	 * when both sources gave nothing.
	 */
	private ArrayList<String> getMacsForVhost(long vhost_id, Connection con) {
		ArrayList<String> macList = new ArrayList<String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(
				" select mac from phynic where vhost_id = ?");
			stmt.setLong(1, vhost_id);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				final String mac = rs.getString(1);
				macList.add(formatMacAddr(mac.toUpperCase()));
			}
			if(macList.size() == 0){
				_Log.warn("No results at getMacsForVhost() for:  select mac from phynic where vhost_id = " + vhost_id);
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}

		try{
			stmt = con.prepareStatement(
				" select mac_address from vhost where id = ?");
			stmt.setLong(1, vhost_id);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				final String mac = rs.getString(1);
				final StringTokenizer tokenizer = new StringTokenizer(mac, ",");
				while (tokenizer.hasMoreElements()) {
					String t = tokenizer.nextToken();
					macList.add(formatMacAddr(t.toUpperCase()));
				}
			}
			if(macList.size() == 0){
				_Log.warn("No results at getMacsForVhost() for:  select mac_address from vhost where id = " + vhost_id);
			}
		} catch (Exception ex) {	
			_Log.warn(ex.getMessage(), ex);
		} finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		return macList;
	}

	/**
	 * Returns the physical port ids of network interfaces whose MAC equals this exact string, so
	 * the MAC must already be in the format stored there.
	 */
	private ArrayList<Long> getPhysicalPortIdsForMac(String mac, Connection con) {
		ArrayList<Long> physicalPortIdList = new ArrayList<Long>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(
			" select n.physicalport_id, n.macaddress from networkinterface n left join abstractcomputersystem a on a.instanceclassid=n.abstractcomputersystem_id where n.abstractcomputersystem_id is not null and n.physicalport_id is not null and n.macaddress is not null and  n.macaddress = ?");
			stmt.setString(1, mac);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				final long physicalPortId = rs.getLong(1);
				physicalPortIdList.add(Long.valueOf(physicalPortId));
			}
			if(physicalPortIdList.size() == 0) {
				_Log.warn("No results at getPhysicalPortIdsForMac() for:  select n.physicalport_id, n.macaddress from networkinterface n left join abstractcomputersystem a on a.instanceclassid=n.abstractcomputersystem_id where n.abstractcomputersystem_id is not null and n.physicalport_id is not null and n.macaddress is not null and  n.macaddress = '"
						+ mac + "'");
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		return physicalPortIdList;
	}

	/**
	 * Maps a vhost to LAN switches through MACs. MACs from its NICs, its own record and its VMs'
	 * vNICs are resolved to physical ports, and each port to the switch whose serial number
	 * belongs to a peer port on the same link. Each result becomes a LAN hostKey for the vhost. A
	 * failing port query is closed and then ends the whole method through the outer catch.
	 */
	private void getLanVhost2LanSwitchMapping(long vhostId, String hostName, Connection con, TopoPath topoPath, String encName) {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		PreparedStatement queryStat2 = null;
		ResultSet rs2 = null;
		try{
			// collect the MAC addresses from phynic, vhost and vnic
			ArrayList<String> macList = this.getMacsForVhost(vhostId, con);
			
			ArrayList<Long> vmIdList = this.getVmIdsForVhost(vhostId, con);
			for(int i=0; i<vmIdList.size(); i++) {
				long vmId = vmIdList.get(i).longValue();
				macList.addAll(this.getMacsForVm(vmId, con));
			}
			
			ArrayList<Long> portList = new ArrayList<Long>();
			for(int j=0; j<macList.size(); j++) {
				String mac = macList.get(j);
				portList.addAll(this.getPhysicalPortIdsForMac(mac, con));
			}

			for(int k=0; k<portList.size(); k++) {
				try{
					long physicalPortId = portList.get(k).longValue();
					stmt = con.prepareStatement("select distinct es.id, es.sys_name, n.name from ethswitch es, physicalport b left join networkinterface n on b.networkinterface_id=n.instanceclassid where es.serial_number in (select b.serialnumber from physicalport a where a.port_link_id = b.port_link_id and a.hardware_id = ? and b.hardware_id != ?)");
					stmt.setLong(1, physicalPortId);
					stmt.setLong(2, physicalPortId);
					rs = SQLLoader.execute(stmt);
					while (rs.next()) {
						long swId = rs.getLong(1);
						String swName = rs.getString(2);
						String ifName = rs.getString(3);
						int vsanId = 0;
						long ifSpeed = 0;
						String zName = "n/a";
						long zoneId = 0L;
						String swModel = "n/a";
						String swVer = "n/a";
						String ipString = "n/a";
						SwitchDO lanSwitchDO = null;

						// If the interface name has the "Eth101/1/1" format, the first number
						// is taken as fex id; ids of 100 and above are looked up as fex switch
						if(ifName.startsWith("Eth")) {
							// For example, "Eth101/1/1" yields 101, which is at least 100, so the
							// FEX attached to swId replaces it; "Ethernet1/5" yields 1 and keeps
							// swId.
							StringTokenizer tokenizer = new StringTokenizer(ifName, "/");
							if(tokenizer.hasMoreElements()) {
								String temp = (String)tokenizer.nextElement();
								if(ifName.startsWith("Ethernet")) {
									temp = (temp.substring("Ethernet".length()));
								} else if(ifName.startsWith("Eth")) {
									temp = (temp.substring("Eth".length()));
								}
								if((temp != null) && (temp.equals("") == false)) {
									int idInt = Integer.parseInt(temp);
									if(idInt >= 100) {
										try{
											queryStat2 = con.prepareStatement(QueryFexNameSQL);
											queryStat2.setLong(1, swId);
											rs2 = queryStat2.executeQuery();
											if(rs2.next()) {
												swId = rs2.getLong(1);
												swName = rs2.getString(2);
											}
										} finally {
											DbUtil.close(rs2);
											DbUtil.close(queryStat2);
										}
									}
								}
							}
						}

						if (swId > 0) {
							ArrayList<SwitchDO> lanSwitches = new ArrayList<SwitchDO>();
							lanSwitches = this.getLanSwitchList(swId, 0);
							if (lanSwitches != null && lanSwitches.size() > 0) {
								lanSwitchDO = lanSwitches.get(0);
								if (lanSwitchDO != null){
									ipString = lanSwitchDO.getIpAddress();
									swModel = lanSwitchDO.getModel();
									swVer = lanSwitchDO.getRelease();
									TopoNodeDO topoNodeDo = this.locateNode(topoPath.lanSwitchList, lanSwitchDO.getLogicalName());
									if(topoNodeDo == null) topoPath.lanSwitchList.add(topoNodeDo = this.createSwitch(lanSwitchDO, topoPath));
									topoNodeDo.setLan(true);
									topoNodeDo.setType(1);

									if(lanSwitchDO.isFex()){
										this.getFexIslAndOtherSwitch(swId, swName, ifName, con, topoPath);
									}
									else if(lanSwitchDO.getModel().equals("Nexus1000V") || lanSwitchDO.getModel().equals("Nexus1010"))
										 this.getEthIslAndOtherSwitch(swId, con, topoPath);
								}
							}
						}

						// no utilization data currently available
						final String avgRxTx = "n/a";
						final String entityTip = "IP:"
							+ ipString + "\n" + "Model:"
							+ (swModel == null ? UNKNOWN : swModel) + "\n" + "Version:"
							+ (swVer == null ? UNKNOWN : swVer);
						if(swName != null) topoPath.sw2tipMap.put(swName, entityTip);
						topoPath.host2tipMap.put(vhostId, hostName + "<->" + swName
							+ " " + ifName + (ifSpeed > 0 ? ", "
								+ DisplayUtil.formatSpeed(ifSpeed) : "") + (avgRxTx.equals(UNKNOWN) ? "" : ", Rx+Tx " + avgRxTx));

						final String hostKey = vhostId + ";" + hostName + ";"
							+ vsanId + ";" + ifName + ";" + zoneId + ";" + zName + ";"
							+ topoPath.svcProfile + ";" + swName + ";" + encName + ";" + this.IS_LAN + ";" + Boolean.toString(lanSwitchDO != null && lanSwitchDO.getVdcId() != -1);
						topoPath.hostEdgeLinkTipMap.put(hostKey, hostName + "<->" + swName + " "
							+ ifName + (ifSpeed > 0 ? ", " + DisplayUtil.formatSpeed(ifSpeed) : "")
							+ (avgRxTx.equals(UNKNOWN) ? "" : ", Rx+Tx " + avgRxTx));
						topoPath.hostList.add(hostKey);
						if(swName != null) topoPath.ep2SwitchMap.put(hostKey, swName);
					}
				} finally{
					DbUtil.close(rs);
					DbUtil.close(stmt);
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Loads the near-side edge ports of one enclosure, using the host or the storage query by
	 * isHost, and writes one hostKey per kept port, with the switch WWN in field 7 and IS_SAN in
	 * field 9. It also fills the tooltip maps, the fabric/VSAN set, the core-to-NPV map and the
	 * port groups, and leaves the last row's service profile and blade on topoPath.
	 */
	private void getep2SwitchMapping(long encId, Connection con, boolean isHost, TopoPath topoPath, String encName)
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			long start = 0;
			long end = 0;
			start = System.currentTimeMillis();
			sql = SQLLoader.getSqlStmt(isHost ? "HostEnclTopology.HOST_2_SWITCH_STMT" : "StorageEnclTopology.STORAGE_2_SWITCH_STMT");
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, encId);
			rs = SQLLoader.execute(stmt);
			end = System.currentTimeMillis();
			timer(start, end, "getep2SwitchMapping() Sql Execution");

			while (rs.next()) {
				final long epId = rs.getLong(1);
				final String swName = rs.getString(2);
				final String epAlias = rs.getString(3);
				final String ifName = rs.getString(4);
				final long ifSpeed = rs.getLong(5);
				final int fcid = rs.getInt(6);
				final int vsanId = rs.getInt(7);
				final long swId = rs.getLong(8);
				final double rx = PersistentHelper.getHelper().getPmDouble(rs, 9);
				final double tx = PersistentHelper.getHelper().getPmDouble(rs, 10);
				final int pmType = rs.getInt(11);
				final long zoneId = rs.getLong(12);
				final double rxtx = PersistentHelper.getHelper().getPmDouble(rs, 13);
				final long coreId = rs.getLong(14);
				final byte[] ipByte = rs.getBytes(15);
				final String swModel = rs.getString(16);
				final String swVer = rs.getString(17);
				String zName = rs.getString(18);
				final long cfsRegionId = rs.getLong(19);
				final byte[] epWwn = rs.getBytes(20);
				topoPath.svcProfile = rs.getString(21);
				topoPath.svrBlade = rs.getString(22);
				final long fabricDbId = rs.getLong(23);
				final long vsanDbId = rs.getLong(24);
				final byte[] wwn = rs.getBytes(25);
				final boolean isPresent = rs.getBoolean(26);
				final long lastScanTime = rs.getLong(27);
				final int operStatusCause = rs.getInt(28);
				final boolean isVdc = rs.getBoolean(29);
				final long spId = rs.getLong(30);
				final String network = "SAN";
				
				// A CFS region other than -1 is appended to the zone name; for example, "zoneA" in
				// region 2 becomes "zoneA(2)".
				zName = cfsRegionId == -1 ? zName : zName + "(" + cfsRegionId + ")";
				// A row is kept when pmType is 0, or 3 in host mode, or 4 in storage mode, the
				// counterpart of the filter in getHostOrStg2SwitchMapping.
				if (((!isHost || pmType != 3) && (isHost || pmType != 4))
					&& pmType != 0)
					continue;
				final String epName = (epAlias == null || epAlias.length() == 0) ? new Wwn(
					epWwn).toString()
					: epAlias;
				final String avgRx = ((!Double.isNaN(rx)) ? DefaultSnmpNumberRenderer.formatLong((long) rx) + "b"
					: UNKNOWN);
				final String avgTx = ((!Double.isNaN(tx)) ? DefaultSnmpNumberRenderer.formatLong((long) tx) + "b"
					: UNKNOWN);
				final String avgRxTx = ((!Double.isNaN(rxtx)) ? DefaultSnmpNumberRenderer.formatLong((long) rxtx) + "B/s"
					: UNKNOWN);
				final String fabricVsan = fabricDbId + ":" + vsanDbId;
				topoPath.fabricVsanMap.put(fabricVsan, fabricVsan);

				final String entityTip = "IP:"
					+ (ipByte == null ? "" : InetAddress.getByAddress(ipByte)
						.getHostAddress()) + "\n" + "Model:"
					+ (swModel == null ? UNKNOWN : swModel) + "\n" + "Version:"
					+ (swVer == null ? UNKNOWN : swVer);
				topoPath.sw2tipMap.put(swName, entityTip);
				String toolTip = epName + "<->" + swName + " "
					+ ifName
					+ ", FCID "
					+ DisplayUtil.getFormattedFcId(fcid)
					+ ", VSAN "
					+ vsanId
					+ (ifSpeed > 0 ? ", "
						+ DisplayUtil.formatSpeed(ifSpeed) : "")
					+ (avgRxTx.equals(UNKNOWN) ? "" : ", Rx+Tx "
						+ avgRxTx);

				if(!isPresent){
					toolTip += ", last seen " +  SnmpTimeticks.getDateFormat().format(new Date(lastScanTime));
				}else if(operStatusCause !=2){
					toolTip += " " +  MibVariableFormat.toCauseString(operStatusCause) + " " + SnmpTimeticks.getDateFormat().format(new Date(lastScanTime));
				}

				topoPath.host2tipMap.put(epId, toolTip);

				// Maps a core switch id to the near-side NPV switch id; getHostOrStg2SwitchMapping
				// looks up far switches here to pick the NPV switch as their parent.
				if (coreId > 0)
					topoPath.core2npMap.put(coreId, swId);
				
				final String hostKey = epId + ";" + epName + ";"
					+ vsanId + ";" + ifName + ";" + zoneId + ";" + zName + ";"
					+ topoPath.svcProfile + ";" + (new WwnDO(wwn).getValue()) + ";" + encName + ";" + this.IS_SAN + ";" + isVdc;
				topoPath.hostEdgeLinkTipMap.put(hostKey, toolTip);
				topoPath.hostList.add(hostKey);
				topoPath.ep2SwitchMap.put(hostKey, swName);

				if(isHost) {
					addPortGroupItem(topoPath.hostPortGroupList, swId, spId, network);
				}
				else {
					addPortGroupItem(topoPath.storagePortGroupList, swId, spId, network);
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}

	/**
	 * Lists the members of one entry's enclosure. Each host2tipMap tooltip is cut at the first
	 * ';', the results are sorted, and each is reduced to the endpoint name before "<->", keeping
	 * any "last seen" part. Blade and service profile are appended when a blade is known. Example:
	 * "hba1<->sw1 fc1/1, FCID ..., last seen T" gives "hba1, last seen T".
	 */
	private String getEnclToolTip(TopoPath topoPath) {
		Iterator<Long> epItr = topoPath.host2tipMap.keySet().iterator();
		StringBuffer sb = new StringBuffer();
		sb.append("Members:");

		ArrayList<String> edgeLinks = new ArrayList<String>();
		while(epItr.hasNext()) {
			Long epId = epItr.next();
			String edgeLink = topoPath.host2tipMap.get(epId).split(";")[0];
			edgeLinks.add(edgeLink);
		}

		String[] sortedEdgeLinks = edgeLinks.toArray(new String[edgeLinks.size()]);
		Arrays.sort(sortedEdgeLinks);
		for(String edgeLink : sortedEdgeLinks) {
			String toolTip = edgeLink.split("<->")[0];
			if(edgeLink.contains("last seen")) {
				toolTip = toolTip + ", " + edgeLink.substring(edgeLink.indexOf("last seen"));
			}
			sb.append("\n\t" + toolTip);
		}
		if(topoPath.svrBlade != null && topoPath.svrBlade.length() > 0) {
			sb.append("\n");
			sb.append("Blade:");
			sb.append(topoPath.svrBlade + "\n");
			sb.append("Service Profile:");
			sb.append(topoPath.svcProfile);
		}
		return sb.toString();
	}

	/**
	 * Builds the same member list for one far-side enclosure from the stg2tipMap keys whose second
	 * field equals enclName, without sorting.
	 */
	private String getStgEnclToolTip(String enclName, TopoPath topoPath) {
		Iterator<String> epItr = topoPath.stg2tipMap.keySet().iterator();
		StringBuffer sb = new StringBuffer();
		sb.append("Members:");
		while(epItr.hasNext()) {
			String key = epItr.next();
			if(!key.split(";")[1].equals(enclName)) continue;
			String edgeLink = topoPath.stg2tipMap.get(key).split(";")[0];
			String toolTip = edgeLink.split("<->")[0];
			if(edgeLink.contains("last seen")) {
				toolTip = toolTip + ", " + edgeLink.substring(edgeLink.indexOf("last seen"));
			}
			sb.append("\n\t" + toolTip);
		}
		return sb.toString();
	}

	/**
	 * An endpoint counts as storage when it is not flagged as a host and is either flagged as a
	 * target or recognised as unknown storage from its flags and WWN.
	 */
	private boolean isStorage(int flags, byte[] wwn) {
		return (!SQLLoader.isHost(flags))
			&& (SQLLoader.isTarget(flags) || SQLLoader.isUnknownStorage(flags, wwn));
	}
	
	@SuppressWarnings("unused")
	private boolean isHost(int flags, byte[] wwn) {
		return SQLLoader.isHost(flags);
	}
	
	private boolean isInitiator(int flag, byte[] wwn) {
		return SQLLoader.isInitiator(flag);
	}
	
	/**
	 * True for endpoints flagged as both initiator and target; storage mode skips such mixed
	 * endpoints.
	 */
	private boolean isBoth(int flag, byte[] wwn) {
		return SQLLoader.isInitiator(flag) && SQLLoader.isTarget(flag);
	}
	
	/**
	 * Logs the elapsed milliseconds padded to four characters so the log lines align; for example,
	 * 7 ms is logged as "   7 ms name" and 1234 ms has no padding.
	 */
	private void timer(long start, long end, String name) {
		long duration = end - start;
		if (duration < 10) 
			_Log.info("   " + duration + " ms " + name);
		else if (duration < 100) 
			_Log.info("  " + duration + " ms " + name);
		else if (duration < 1000) 
			_Log.info(" " + duration + " ms " + name);
		else 
			_Log.info(duration + " ms " + name);
	}

}
