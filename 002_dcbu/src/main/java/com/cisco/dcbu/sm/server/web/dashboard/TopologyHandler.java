/*
 * Builds the data objects behind a dashboard topology view from database queries. The fabric side
 * has switches, ISLs and NPV links; the LAN side has Ethernet switches and ISLs; separate calls
 * return which switches and links carry each VSAN or VLAN. getDashboardTopology opens one
 * connection and hands it to the private list builders. Each builder adds a group filter taken
 * from NavigationUtil to SQL loaded by SQLLoader, then folds the result rows into node and edge
 * objects, merging every row between the same two switches into one edge. The handler also saves
 * and loads a per-user, per-view XML text of node data, and can add hidden edges that join
 * disconnected parts of the graph for layout.
 */
package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyEdgeDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyIfPairDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyNodeDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyVlanDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyVlanListDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyVsanDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyVsanListDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import oracle.sql.CLOB;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;

public class TopologyHandler {
	/**
	 * Shared instance, created lazily by getInstance on first use; the handler keeps no
	 * per-request state, only the logger below.
	 */
	private static TopologyHandler _Instance = null;
	/**
	 * Every error in this class is logged here with its exception and then swallowed, so callers
	 * get partial or empty results rather than an exception.
	 */
	private Logger _Log = Logger.getLogger("fms");
	
	/**
	 * Returns the shared handler, constructing it on the first call and returning the same object
	 * afterwards.
	 */
	public static TopologyHandler getInstance() {
		if (_Instance == null)
			_Instance = new TopologyHandler();
		return _Instance;		
	}
	
	/**
	 * Fills the fabric part and the LAN part independently on one connection. Each part is skipped
	 * when NavigationUtil counts no entities of that kind in the filter (kind 0 for fabric, 1 for
	 * LAN); a skipped part leaves its lists and count at whatever the new DashboardTopologyDO
	 * holds. An SQLException is logged and whatever was set before it is still returned.
	 */
	public DashboardTopologyDO getDashboardTopology(DbFilterDO dbFilter) {
		DashboardTopologyDO ft = new DashboardTopologyDO();
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			// The fabric lists are read in switch, ISL, NPV order; each builder catches its own
			// errors, so a failure in one still lets the later ones run.
			if (NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(),0) > 0){
				ft.setSwitchList(getSwitchList(con, dbFilter));
				ft.setIslList(getIslList(con, dbFilter));
				ft.setNpvList(getNpvList(con, dbFilter));
				//compute the number of fabrics in the navigation pane
				HashMap<String, Integer> map = new HashMap<String, Integer>();
				// Only the distinct group names matter, and the stored value is never read.
				// Example: switches in groups A, A and B give the keys A and B, so fabricCount is
				// 2. Switch group names come from column 1 of the switch query.
				for (DashboardTopologyNodeDO n: ft.getSwitchList()) {
					Integer i = map.get(n.getGroupName());
					if (i == null)
						map.put(n.getGroupName(), Integer.valueOf(1));
				}
				ft.setFabricCount(map.size());
			}
			// Same counting as above, but over the Ethernet switch list, giving the number of
			// distinct LAN groups.
			if (NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(),1) > 0){
				ft.setEthSwitchList(getEthSwitchList(con, dbFilter));
				ft.setEthIslList(getEthIslList(con, dbFilter));
				//compute the number of LAN groups in the navigation pane
				HashMap<String, Integer> map = new HashMap<String, Integer>();
				for (DashboardTopologyNodeDO n: ft.getEthSwitchList()) {
					Integer i = map.get(n.getGroupName());
					if (i == null)
						map.put(n.getGroupName(), Integer.valueOf(1));
				}
				ft.setLanCount(map.size());
			}
		}
		catch (SQLException e) {
			_Log.error("SQL Exception in TopologyHandler.getDashboardTopology",e);
		}
		finally {
			// The connection is closed here whatever happened, so the builders it was passed to
			// must not keep it.
			if (con != null) DbUtil.close(con);
		}
	    return ft;
	}
	
	/**
	 * Runs up to three queries (switches, ISLs, NPV links). Each row holds the VSAN name, VSAN
	 * number, VSAN database id and a member id in columns 1 to 4. VSANs are de-duplicated by
	 * database id, and the first row seen for an id supplies its name and number. Example: rows
	 * (db 7, switch 1), (db 7, switch 2) and (db 7, ISL 40) give one VSAN whose switch list is [1,
	 * 2] and whose ISL list is [40]. With no fabric entities the result is returned without a list
	 * set.
	 */
	public DashboardTopologyVsanListDO getTopologyVsanList(DbFilterDO dbFilter) {
		DashboardTopologyVsanListDO vsanList = new DashboardTopologyVsanListDO();
		HashMap<Long, DashboardTopologyVsanDO> map = new HashMap<Long, DashboardTopologyVsanDO>();
		HashMap<Long, ArrayList<Long>> switchMap = new HashMap<Long, ArrayList<Long>>();
		HashMap<Long, ArrayList<Long>> islMap = new HashMap<Long, ArrayList<Long>>();
		HashMap<Long, ArrayList<Long>> npvMap = new HashMap<Long, ArrayList<Long>>();
		if (NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(),0) > 0){

			// The returned text is added unchanged to the end of each loaded query, so it must be
			// valid SQL that continues those statements. When it is null or empty, all three
			// queries are skipped and an empty array is set.
			String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());

			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				con = ConnectionManager.getConnection();
				if (groupFabricFilterSqlSuffix != null && groupFabricFilterSqlSuffix.length() > 0){
					//populate all switches with vsans in selected filter
					String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VSANLIST_SWITCH");
					stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
					rs = SQLLoader.execute(stmt);
					while (rs.next()) {
						// Column 3 is the key for both the VSAN object and the member lists;
						// column 4 is the member switch id for this query.
						long dbid = rs.getLong(3);
						long switchId = rs.getLong(4);
						// Name and number are read only when the VSAN is first seen. Later rows
						// for the same id contribute just their member id.
						DashboardTopologyVsanDO vsan = map.get(Long.valueOf(dbid));
						if (vsan == null) {
							String vsanName = rs.getString(1);
							int vsanId = rs.getInt(2);
							vsan = new DashboardTopologyVsanDO();
							vsan.dbId = dbid;
							vsan.vsanId = vsanId;
							vsan.name = vsanName;
							map.put(Long.valueOf(dbid),vsan);
						}
						// Member ids are appended without checking for repeats, so a switch
						// returned twice for one VSAN appears twice in its array.
						ArrayList<Long> switchList = switchMap.get(Long.valueOf(dbid));
						if (switchList != null){
							switchList.add(Long.valueOf(switchId));
						}else{
							switchList = new ArrayList<Long>();
							switchList.add(Long.valueOf(switchId));
							switchMap.put(Long.valueOf(dbid),switchList);				
						}
					}
					// The first result set and statement are closed here because the variables are
					// reused. The finally block only closes whichever pair is current when it
					// runs.
					rs.close();
					stmt.close();
					//populate all ISLs with vsans in selected filter
					sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VSANLIST_ISL");
					stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
					rs = SQLLoader.execute(stmt);
					while (rs.next()) {
						long dbid = rs.getLong(3);
						long islId = rs.getLong(4);
						DashboardTopologyVsanDO vsan = map.get(Long.valueOf(dbid));
						if (vsan == null) {
							String vsanName = rs.getString(1);
							int vsanId = rs.getInt(2);
							vsan = new DashboardTopologyVsanDO();
							vsan.dbId = dbid;
							vsan.vsanId = vsanId;
							vsan.name = vsanName;
							map.put(Long.valueOf(dbid),vsan );
						}
						ArrayList<Long> islList = islMap.get(Long.valueOf(dbid));
						if (islList != null){
							islList.add(Long.valueOf(islId));
						}else{
							islList = new ArrayList<Long>();
							islList.add(Long.valueOf(islId));
							islMap.put(Long.valueOf(dbid),islList);				
						}
					}
					rs.close();
					stmt.close();
					//populate all npvs with vsans in selected filter
					sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VSANLIST_NPV");
					stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
					rs = SQLLoader.execute(stmt);
					while (rs.next()) {
						long dbid = rs.getLong(3);
						long npvId = rs.getLong(4);
						DashboardTopologyVsanDO vsan = map.get(Long.valueOf(dbid));
						if (vsan == null) {
							String vsanName = rs.getString(1);
							int vsanId = rs.getInt(2);
							vsan = new DashboardTopologyVsanDO();
							vsan.dbId = dbid;
							vsan.vsanId = vsanId;
							vsan.name = vsanName;
							map.put(Long.valueOf(dbid), vsan);
						}
						ArrayList<Long> npvList = npvMap.get(Long.valueOf(dbid));
						if (npvList != null){
							npvList.add(Long.valueOf(npvId));
						}else{
							npvList = new ArrayList<Long>();
							npvList.add(Long.valueOf(npvId));
							npvMap.put(Long.valueOf(dbid),npvList);				
						}
					}
					//now wire all the vsan objects
					for (DashboardTopologyVsanDO vsan: map.values()){
						ArrayList<Long> switchList = switchMap.get(Long.valueOf(vsan.dbId));
						if (switchList !=null && switchList.size() >0){
							long[] swList = new long[switchList.size()];
							int i = 0;
							for (Long n: switchList){
								swList[i++]=n.longValue();
							}
							vsan.switchDbIdList = swList;
						}
						ArrayList<Long> islList = islMap.get(Long.valueOf(vsan.dbId));
						if (islList !=null && islList.size() >0){
							long[] iList = new long[islList.size()];
							int j = 0;
							for (Long n: islList){
								iList[j++]=n.longValue();
							}
							vsan.islDbIdList = iList;
						}
						ArrayList<Long> npvList = npvMap.get(Long.valueOf(vsan.dbId));
						if (npvList !=null && npvList.size() >0){
							long[] nList = new long[npvList.size()];
							int k = 0;
							for (Long n: npvList){
								nList[k++]=n.longValue();
							}
							vsan.npvDbIdList = nList;
						}
					}
				}			
				//set the list
				vsanList.setVsanList(map.values().toArray(new DashboardTopologyVsanDO[map.values().size()]));
			}
			catch (SQLException e) {
				_Log.error("SQL Exception in TopologyHandler.getTopologyVsanList",e);
			}
			finally {
				// Closes the connection and the current result set and statement whether or not
				// the queries succeeded.
				if (con != null) DbUtil.close(con);
				if (rs != null) DbUtil.close(rs);
				if (stmt != null) DbUtil.close(stmt);			
			}
		}
	    return vsanList;
	}
	
	/**
	 * Same folding as the VSAN list, but for VLANs, with only a switch query and an ISL query and
	 * no NPV pass. The filter for LAN entities (kind 1) is placed inside an IN( ... ) clause on
	 * the Ethernet switch id, so it must be a comma-separated list of ids. Example: rows (db 3,
	 * switch 11) and (db 3, ISL 52) give one VLAN with switch list [11] and ISL list [52].
	 */
	public DashboardTopologyVlanListDO getTopologyVlanList(DbFilterDO dbFilter) {
		DashboardTopologyVlanListDO vlanList = new DashboardTopologyVlanListDO();
		HashMap<Long, DashboardTopologyVlanDO> map = new HashMap<Long, DashboardTopologyVlanDO>();
		HashMap<Long, ArrayList<Long>> switchMap = new HashMap<Long, ArrayList<Long>>();
		HashMap<Long, ArrayList<Long>> islMap = new HashMap<Long, ArrayList<Long>>();
		if (NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(),1) > 0){
			String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(),1);
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				con = ConnectionManager.getConnection();
				if (groupLanFilterSqlSuffix != null && groupLanFilterSqlSuffix.length() > 0){
					//populate all switches with vlans in selected filter
					String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VLANLIST_SWITCH");
					// The ids are wrapped in IN( ... ) here, unlike the fabric suffix, which is
					// added as it stands.
					stmt = con.prepareStatement(sql + " AND vs.ethswitch_id IN( " + groupLanFilterSqlSuffix + " )");
					rs = SQLLoader.execute(stmt);
					while (rs.next()) {
						// The columns match the VSAN queries: 1 name, 2 VLAN number, 3 database
						// id, 4 member id.
						long dbid = rs.getLong(3);
						long switchId = rs.getLong(4);
						DashboardTopologyVlanDO vlan = map.get(Long.valueOf(dbid));
						if (vlan == null) {
							String vlanName = rs.getString(1);
							int vlanId = rs.getInt(2);
							vlan = new DashboardTopologyVlanDO();
							vlan.dbId = dbid;
							vlan.vlanId = vlanId;
							vlan.name = vlanName;
							map.put(Long.valueOf(dbid),vlan);
						}
						ArrayList<Long> switchList = switchMap.get(Long.valueOf(dbid));
						if (switchList != null){
							switchList.add(Long.valueOf(switchId));
						}else{
							switchList = new ArrayList<Long>();
							switchList.add(Long.valueOf(switchId));
							switchMap.put(Long.valueOf(dbid),switchList);				
						}
					}
					// Closed before the variables are reused for the ISL query; the second pair is
					// closed only in finally.
					rs.close();
					stmt.close();
					//populate all ISLs with vlans in selected filter
					sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VLANLIST_ISL");
					stmt = con.prepareStatement(sql + " AND vs.ethswitch_id  IN( " + groupLanFilterSqlSuffix + " )" );
					rs = SQLLoader.execute(stmt);
					while (rs.next()) {
						long dbid = rs.getLong(3);
						long islId = rs.getLong(4);
						DashboardTopologyVlanDO vlan = map.get(Long.valueOf(dbid));
						if (vlan == null) {
							String vlanName = rs.getString(1);
							int vlanId = rs.getInt(2);
							vlan = new DashboardTopologyVlanDO();
							vlan.dbId = dbid;
							vlan.vlanId = vlanId;
							vlan.name = vlanName;
							map.put(Long.valueOf(dbid),vlan );
						}
						ArrayList<Long> islList = islMap.get(Long.valueOf(dbid));
						if (islList != null){
							islList.add(Long.valueOf(islId));
						}else{
							islList = new ArrayList<Long>();
							islList.add(Long.valueOf(islId));
							islMap.put(Long.valueOf(dbid),islList);				
						}
					}
					//now wire all the vlan objects
					for (DashboardTopologyVlanDO vlan: map.values()){
						ArrayList<Long> switchList = switchMap.get(Long.valueOf(vlan.dbId));
						if (switchList !=null && switchList.size() >0){
							long[] swList = new long[switchList.size()];
							int i = 0;
							for (Long n: switchList){
								swList[i++]=n.longValue();
							}
							vlan.switchDbIdList = swList;
						}
						ArrayList<Long> islList = islMap.get(Long.valueOf(vlan.dbId));
						if (islList !=null && islList.size() >0){
							long[] iList = new long[islList.size()];
							int j = 0;
							for (Long n: islList){
								iList[j++]=n.longValue();
							}
							vlan.islDbIdList = iList;
						}
					}
				}			
	
				//set the list
				vlanList.setVlanList(map.values().toArray(new DashboardTopologyVlanDO[map.values().size()]));
			}
			catch (SQLException e) {
				_Log.error("SQL Exception in TopologyHandler.getTopologyVlanList",e);
			}
			finally {
				if (con != null) DbUtil.close(con);
				if (rs != null) DbUtil.close(rs);
				if (stmt != null) DbUtil.close(stmt);			
			}
		}
	    return vlanList;
	}
	
	/**
	 * Finds the connected parts of the switch graph through ISL and NPV edges, matching edges to
	 * switches by srcId and dstId against dbId. It then adds one hidden edge (type 2) from the
	 * first switch of the first part to the first switch of every other part. Example: switches 1
	 * to 6 with edges 1-5, 3-4 and 6-5 form the parts {1,5,6}, {2} and {3,4}, giving hidden edges
	 * 1-2 and 1-3. Hidden edges carry only source and destination names, not ids.
	 */
	private void setHiddenList(DashboardTopologyDO ft) {
		ArrayList<DashboardTopologyEdgeDO> hiddenList = new ArrayList<DashboardTopologyEdgeDO>();
		HashMap<Long, DashboardTopologyNodeDO> nodeMap = new HashMap<Long, DashboardTopologyNodeDO>();
		// Switches not yet reached by any search; a new part is started only from a switch still
		// in this set.
		HashSet<DashboardTopologyNodeDO> freeNodes = new HashSet<DashboardTopologyNodeDO>();
		
		ArrayList<ArrayList<DashboardTopologyNodeDO>> graphList = new ArrayList<ArrayList<DashboardTopologyNodeDO>>();
		
		if (ft.getSwitchList() != null)
			freeNodes.addAll(Arrays.asList(ft.getSwitchList()));
		
		
		// Held in a set so matched edges can be removed during the search. Each edge is used at
		// most once, which limits the total work.
		HashSet<DashboardTopologyEdgeDO> edges = new HashSet<DashboardTopologyEdgeDO>();
		if (ft.getIslList() != null)
			edges.addAll(Arrays.asList(ft.getIslList()));
		if (ft.getNpvList() != null)
			edges.addAll(Arrays.asList(ft.getNpvList()));
		
		
		// Lookup from dbId to switch for resolving an edge's far end; if two switches share a
		// dbId, the later one wins.
		for (DashboardTopologyNodeDO n: ft.getSwitchList())
			nodeMap.put(new Long(n.dbId), n);
		
		//Loop until all free nodes where checked
		for (DashboardTopologyNodeDO n: ft.getSwitchList())
			if (freeNodes.contains(n)) {
				ArrayList<DashboardTopologyNodeDO> graph = new ArrayList<DashboardTopologyNodeDO>();
				graph.add(n);
				
				ArrayList<DashboardTopologyNodeDO> checkNodes = new ArrayList<DashboardTopologyNodeDO>();
				checkNodes.add(n);
				//Check for all nodes to find possible partner
				while (!checkNodes.isEmpty()) {
					// Removing from the front makes the queue first-in, first-out, so each part is
					// explored breadth-first from its starting switch.
					DashboardTopologyNodeDO check = checkNodes.remove(0); //Get next node to test for partner
					freeNodes.remove(check); //remove node from list of free nodes (cause we checked it)

					Iterator<DashboardTopologyEdgeDO> edgeIt = edges.iterator();
					while (edgeIt.hasNext()) {
						DashboardTopologyEdgeDO edge = edgeIt.next();
						// -1 marks an edge that does not touch the current switch, so any edge ids
						// below zero are never followed.
						long partner = -1;
						if (edge.srcId == check.dbId)
							partner = edge.dstId;
						else if (edge.dstId == check.dbId)
							partner = edge.srcId;
						
						if (partner > -1) {
							// A matched edge is removed so it is not followed again from its other
							// end.
							edgeIt.remove();
							DashboardTopologyNodeDO pNode = nodeMap.get(partner);
							// The contains check on the current part stops a switch reached by two
							// edges from being queued twice.
							if (!graph.contains(pNode)) {
								checkNodes.add(pNode);
								graph.add(pNode);
							}
						}
					}
				}
				graphList.add(graph);
			}
		
		// A graph that is already connected, or empty, gets no hidden edges.
		if (graphList.size() > 1) {
			//More than one graph: The first node from each graph is used to add an hidden ISL for Topology layout calculation!
			DashboardTopologyNodeDO root = graphList.get(0).get(0);
			for (int i=1; i<graphList.size(); i++) {
				DashboardTopologyNodeDO gRoot = graphList.get(i).get(0);
				DashboardTopologyEdgeDO hidden = new DashboardTopologyEdgeDO();
				hidden.setEdgeType(2);
				hidden.source = root.name;
				hidden.dest = gRoot.name;
				hiddenList.add(hidden);
			}
		}
		// Always set, even when empty, so callers see an array rather than null after this runs.
		ft.setHiddenList(hiddenList.toArray(new DashboardTopologyEdgeDO[hiddenList.size()]));
	}

	/**
	 * Reads fabric switches for the group's fabrics. The columns used are 1 fabric name, 5 address
	 * bytes, 9 model, 10 name, 17 version, 21 port count, 22 database id, 23 CPU, 24 memory, 25
	 * bandwidth statistic, 26 to 30 VDC flag and details, and 31 NPV id. An empty filter gives an
	 * empty array. Any exception is logged and the switches read so far are returned.
	 */
	private DashboardTopologyNodeDO[] getSwitchList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyNodeDO> switchList = new ArrayList<DashboardTopologyNodeDO>();
		
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		if (groupFabricFilterSqlSuffix != null && groupFabricFilterSqlSuffix.length() > 0){
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_SWITCH_STMT");
				stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
				rs = SQLLoader.execute(stmt);
				while (rs.next()) {
					DashboardTopologyNodeDO ftn = new DashboardTopologyNodeDO();
		            String fabricName = rs.getString(1);
		            ftn.setGroupName(fabricName);
		            // InetAddress.getByAddress turns 4 bytes into IPv4 text and 16 into IPv6 text;
		            // any other length throws UnknownHostException, and the placeholder text is
		            // stored instead.
		            byte[] ipArray = rs.getBytes(5);
		            try {
		            	ftn.setIp(InetAddress.getByAddress(ipArray).getHostAddress());
		            }
		            catch (UnknownHostException e) {
		            	ftn.setIp("Unknown/Lookup-Error");
		            }
		            ftn.setModelName(rs.getString(9));
		            ftn.setName(rs.getString(10));
		            ftn.setVersion(rs.getString(17));
		            ftn.setNumPorts("" + rs.getInt(21));
		            ftn.setDbId(rs.getLong(22));
		            ftn.setCpu(rs.getInt(23));
		            ftn.setMem(rs.getInt(24));

		            // The statistic is passed through DisplayUtil and then cast to long, which
		            // drops any fraction.
		            long use = (long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 25));
		            // A switch with no name is shown by its address. This relies on the address
		            // having been set above.
		            if (ftn.getName() == null || ftn.getName().length() == 0)
		            	ftn.setName(ftn.getIp());
		            
		            ftn.setBandwidth(use);
		            
		            boolean isVdc = rs.getBoolean(26);
		            
		            // The VDC columns are read only when column 26 is true; otherwise those fields
		            // keep their defaults.
		            if (isVdc) {
		            	ftn.setVdcId(rs.getLong(27));
		            	ftn.setVdcMac(rs.getString(28));
		            	ftn.setVdcName(rs.getString(29));
		            	ftn.setVdcParentMac(rs.getString(30));
		            }

		            // getLong returns 0 for SQL NULL, so only a positive id in column 31 marks the
		            // switch as NPV.
		            long npvId = rs.getLong(31);
		            if (npvId > 0)
		            	ftn.setNpv(true);
		            
		            switchList.add(ftn);
				}
			}
			catch (Exception ex) {
				_Log.error("Exception in TopologyHandler.getSwitchList",ex);
			}
			finally {
				if (rs != null) DbUtil.close(rs);
				if (stmt != null) DbUtil.close(stmt);
			}
		}
		return switchList.toArray(new DashboardTopologyNodeDO[switchList.size()]);
	}

	/**
	 * Reads one row per interface pair and merges the rows into one edge per unordered pair of
	 * switches, keeping every row as an entry in the edge's interface list. The columns used are 1
	 * and 6 for the end names, 2 and 7 for the switch ids, 3 for the fabric id, 4, 5 and 8 for the
	 * interfaces, 9 for speed, 10 for the pair id, 11 and 12 for channel data, 13 and 14 for
	 * status and 15 to 17 for utilization. The fabric suffix is added to the query without the
	 * empty check used for switches.
	 */
	private DashboardTopologyEdgeDO[] getIslList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyEdgeDO> islList = new ArrayList<DashboardTopologyEdgeDO>();
		
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		
		String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_ISL_STMT");
		HashMap<String, DashboardTopologyEdgeDO> hmap = new HashMap<String, DashboardTopologyEdgeDO>();
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
	            String src = rs.getString(1);
	            long srcId = rs.getLong(2);
	            long fid = rs.getLong(3);
	            long srcIfId = rs.getLong(5);
	            String dst = rs.getString(6);
	            long dstId = rs.getLong(7);
	            
	            // Both orientations are tried so that rows reported as 5-9 and as 9-5 land on the
	            // same edge. The edge is stored only under the orientation of its first row.
	            String srcdest = srcId + "-" + dstId;
	            String destsrc = dstId + "-" + srcId;
	            
	            DashboardTopologyEdgeDO fte = hmap.get(srcdest);
	            if (fte==null)
	            	fte = hmap.get(destsrc);
	            if(fte==null){
	            	fte = new DashboardTopologyEdgeDO();
	            	fte.setEdgeType(0);
	            	fte.setSource(src);
	            	fte.setDest(dst);
	            	fte.setSrcId(srcId);
	            	fte.setDstId(dstId);
	            	fte.setSrcNId(fid);

	            	fte.setType("ISL");
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setSrcIfId(srcIfId);
					ifPair.setDestIf(rs.getString(8));
					ifPair.setId(rs.getLong(10));
					ifPair.setChannel(rs.getBoolean(11));
					ifPair.setChannelId(rs.getLong(12));
					ifPair.setSrcStat(rs.getInt(13));
					ifPair.setDestStat(rs.getInt(14));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)));
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));

					// Rows flagged as channels are kept out of the edge totals, so only plain and
					// member interfaces add to them. Example: a channel row of 20 with two member
					// rows of 10 and one plain row of 10 gives capacity 30. When the first row is
					// a channel, the totals start at the object's defaults.
					if (!ifPair.isChannel()) {
	            		fte.setCapacity(rs.getLong(9));
						fte.setUtilization(ifPair.getUtilization());
						fte.setRxUtilization(ifPair.getRxUtilization());
						fte.setTxUtilization(ifPair.getTxUtilization());
					}
					
					DashboardTopologyIfPairDO[] ifList = {ifPair};
					fte.setIfList(ifList);
					islList.add(fte);
					hmap.put(srcdest, fte);
	            }
	            else{
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setSrcIfId(srcIfId);
					ifPair.setDestIf(rs.getString(8));
					ifPair.setId(rs.getLong(10));
					ifPair.setChannel(rs.getBoolean(11));
					ifPair.setChannelId(rs.getLong(12));
					ifPair.setSrcStat(rs.getInt(13));
					ifPair.setDestStat(rs.getInt(14));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)));
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
										
					// The interface array grows by one for each extra row, keeping the order the
					// rows arrived in.
					DashboardTopologyIfPairDO[] ifList = new DashboardTopologyIfPairDO[fte.ifList.length + 1];
					System.arraycopy(fte.ifList, 0, ifList, 0, fte.ifList.length);
					ifList[fte.ifList.length] = ifPair;
					// Same rule as for the first row: a channel row adds its interface but leaves
					// capacity and utilization unchanged.
					if (!ifPair.isChannel()) {
						fte.setCapacity(fte.getCapacity()+rs.getLong(9));
						fte.setUtilization(fte.getUtilization() + ifPair.getUtilization());
						fte.setRxUtilization(fte.getRxUtilization() + ifPair.getRxUtilization());
						fte.setTxUtilization(fte.getTxUtilization() + ifPair.getTxUtilization());
					}
					
					fte.setIfList(ifList);
	            }
			}
			
			// Reorder the ifList of each edge: plain interfaces first, then each channel followed by its members
	        for (DashboardTopologyEdgeDO edge : islList) {
	        	//edges are initially set to down.
	        	ArrayList<DashboardTopologyIfPairDO> pairList = new ArrayList<DashboardTopologyIfPairDO>(Arrays.asList(edge.ifList));
	        	// Interfaces with no channel role go straight to the output; channels and members
	        	// are set aside and placed after them.
	        	ArrayList<DashboardTopologyIfPairDO> orderedpairList = new ArrayList<DashboardTopologyIfPairDO>();
	        	ArrayList<DashboardTopologyIfPairDO> channelList = new ArrayList<DashboardTopologyIfPairDO>();
	        	ArrayList<DashboardTopologyIfPairDO> memberList = new ArrayList<DashboardTopologyIfPairDO>();
	        	Iterator<DashboardTopologyIfPairDO>  iter = pairList.iterator(); 
	        	// An edge counts as down unless at least one of its interfaces has status 2 at
	        	// both ends.
	        	edge.setEdgeDown(true);
	        	while(iter.hasNext()){
	        		DashboardTopologyIfPairDO ifpair = iter.next();
	        		if (ifpair.getSrcStat() == 2 && ifpair.getDestStat() == 2)
	        			edge.setEdgeDown(false);
	        		// The channel flag takes priority: a row with the flag goes to channels even
	        		// if it also has a channel id, and only rows without the flag but with a
	        		// positive channel id count as members.
	        		if (ifpair.isChannel() || ifpair.channelId > 0){
	        			if (ifpair.isChannel()){
	        				channelList.add(ifpair);
	        				iter.remove();
	        			}
	        			else if (ifpair.getChannelId() > 0){
	        				memberList.add(ifpair);
	        				iter.remove();
	        			}
	        		}
	        		else{
	        			orderedpairList.add(ifpair);
	        			iter.remove();
	        		}
	        	}
	        	// Each channel is followed at once by its members. A member belongs to a channel
	        	// when its channel id equals the channel row's id (column 10). Members that match
	        	// no channel on this edge are left out of the rebuilt list.
	        	Iterator<DashboardTopologyIfPairDO>  chaniter = channelList.iterator();
	        	while(chaniter.hasNext()){
	        		DashboardTopologyIfPairDO ifpair = chaniter.next();
	        		orderedpairList.add(ifpair);
	        		Iterator<DashboardTopologyIfPairDO> memiter= memberList.iterator();
	        		while(memiter.hasNext()){
	        			DashboardTopologyIfPairDO mempair = memiter.next();
	        			if (mempair.getChannelId()==ifpair.getId()){
	        				memiter.remove();
	        				orderedpairList.add(mempair);
	        			}
	        		}
	        	}
	        	// The existing array is passed as the target; the rebuilt list is never longer, so
	        	// List.toArray fills that array in place.
	        	edge.setIfList(orderedpairList.toArray(edge.getIfList()));
	        }
		}
		catch (Exception ex) {
			// An exception here can come before the reordering pass, in which case edges are
			// returned with their interfaces in arrival order and the down flag unset.
			_Log.error("Exception in TopologyHandler.getIslList",ex);
		}
		finally {
			if (rs != null) DbUtil.close(rs);
			if (stmt != null) DbUtil.close(stmt);
		}
		return islList.toArray(new DashboardTopologyEdgeDO[islList.size()]);
	}
	
	/**
	 * Same merging as the ISL builder, with a different column layout: 10 and 11 for status, 12
	 * for the pair id, 13 to 15 for utilization, and no channel columns. Every row therefore adds
	 * its speed and utilization to the edge totals. Edges get type 1 and the label "NPV Link".
	 */
	private DashboardTopologyEdgeDO[] getNpvList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyEdgeDO> islList = new ArrayList<DashboardTopologyEdgeDO>();
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_NPV_STMT");
		HashMap<String, DashboardTopologyEdgeDO> hmap = new HashMap<String, DashboardTopologyEdgeDO>();
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
	            String src = rs.getString(1);
	            long srcId = rs.getLong(2);
	            long fid = rs.getLong(3);
	            long srcIfId = rs.getLong(5);
	            String dst = rs.getString(6);
	            long dstId = rs.getLong(7);
	            
	            String srcdest = srcId + "-" + dstId;
	            String destsrc = dstId + "-" + srcId;
	            
	            DashboardTopologyEdgeDO fte = hmap.get(srcdest);
	            if (fte==null)
	            	fte = hmap.get(destsrc);
	            if(fte==null){
	            	fte = new DashboardTopologyEdgeDO();
	            	// Type 1 marks NPV links, set apart from ISLs (type 0) and the hidden layout
	            	// edges (type 2).
	            	fte.setEdgeType(1);
	            	fte.setSource(src);
	            	fte.setSrcId(srcId);
	            	fte.setSrcNId(fid);
	            	fte.setDest(dst);
	            	fte.setDstId(dstId);
	            	fte.setType("NPV Link");
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setSrcIfId(srcIfId);
					ifPair.setDestIf(rs.getString(8));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)));
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setSrcStat(rs.getInt(10));
					ifPair.setDestStat(rs.getInt(11));
					ifPair.setId(rs.getLong(12));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 13)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 14)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					
					fte.setCapacity(rs.getLong(9));
					fte.setUtilization(ifPair.getUtilization());
					fte.setRxUtilization(ifPair.getRxUtilization());
					fte.setTxUtilization(ifPair.getTxUtilization());

					DashboardTopologyIfPairDO[] ifList = {ifPair};
					fte.setIfList(ifList);
					islList.add(fte);
		            hmap.put(srcdest, fte);
		           
	            }
	            else{
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setDestIf(rs.getString(8));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)));
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setSrcStat(rs.getInt(10));
					ifPair.setDestStat(rs.getInt(11));
					ifPair.setId(rs.getLong(12));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 13)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 14)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					
					// With no channel rows, totals always add up. Example: two links with speed 4
					// and 8 give an edge capacity of 12.
					fte.setCapacity(fte.getCapacity() + rs.getLong(9));
					fte.setUtilization(fte.getUtilization() + ifPair.getUtilization());
					fte.setRxUtilization(fte.getRxUtilization() + ifPair.getRxUtilization());
					fte.setTxUtilization(fte.getTxUtilization() + ifPair.getTxUtilization());
					
					DashboardTopologyIfPairDO[] ifList = new DashboardTopologyIfPairDO[fte.ifList.length + 1];
					System.arraycopy(fte.ifList, 0, ifList, 0, fte.ifList.length);
					ifList[fte.ifList.length] = ifPair;
					
					fte.setIfList(ifList);
	            }
			}
		}
		catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getNpvList",ex);
		}
		finally {
			if (rs != null) DbUtil.close(rs);
			if (stmt != null) DbUtil.close(stmt);
		}
        // The down-state pass runs after the finally block, so it also runs on the edges built
        // before an exception. An edge is up once any link reports status 2 at both ends; link
        // order is left as read.
        for (DashboardTopologyEdgeDO edge : islList) {
        	//edges are initially set to down.
        	ArrayList<DashboardTopologyIfPairDO> pairList = new ArrayList<DashboardTopologyIfPairDO>(Arrays.asList(edge.ifList));
        	Iterator<DashboardTopologyIfPairDO>  iter = pairList.iterator(); 
        	edge.setEdgeDown(true);
        	while(iter.hasNext()){
        		DashboardTopologyIfPairDO ifpair = iter.next();
        		if (ifpair.getSrcStat() == 2 && ifpair.getDestStat() == 2)
        			edge.setEdgeDown(false);
        	}
        }
		return islList.toArray(new DashboardTopologyEdgeDO[islList.size()]);
	}
	
	/**
	 * Reads Ethernet switches whose ids are in the group's LAN list. The columns are 1 group, 2
	 * address bytes, 3 model, 4 name, 5 version, 6 ports, 7 database id, 8 CPU, 9 memory, 10 to 14
	 * VDC data and 15 the FEX flag. Unlike the fabric switches, there is no bandwidth and no
	 * fallback of the name to the address.
	 */
	private DashboardTopologyNodeDO[] getEthSwitchList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyNodeDO> switchList = new ArrayList<DashboardTopologyNodeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(),1);
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_ETH_SWITCH_STMT");
			// The LAN id list goes inside IN( ... ) on the switch id, so only switches in the
			// selected groups are returned.
			stmt = con.prepareStatement(sql + " AND S.ID IN(" + groupLanFilterSqlSuffix + ")");		
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				DashboardTopologyNodeDO ftn = new DashboardTopologyNodeDO();
	            String groupName = rs.getString(1);
	            byte[] ipArray = rs.getBytes(2);
	            // Any failure to convert the address is ignored, and the switch is still added
	            // without an address.
	            try {
	            	ftn.setIp(InetAddress.getByAddress(ipArray).getHostAddress());
	            }
	            catch (Exception e) {
	            	//ignore invalid or missing address; ip stays unset
	            }
	            ftn.setGroupName(groupName);
	            ftn.setModelName(rs.getString(3));
	            ftn.setName(rs.getString(4));
	            ftn.setVersion(rs.getString(5));
	            ftn.setNumPorts("" + rs.getInt(6));
	            ftn.setDbId(rs.getLong(7));
	            ftn.setCpu(rs.getInt(8));
	            ftn.setMem(rs.getInt(9));

	            boolean isVdc = rs.getBoolean(10);
	            if (isVdc) {
	            	ftn.setVdcId(rs.getLong(11));
	            	ftn.setVdcMac(rs.getString(12));
	            	ftn.setVdcName(rs.getString(13));
	            	// The parent MAC arrives as raw bytes and is stored as lowercase hex text from
	            	// Commons Codec; for example, the bytes 0x00 0x1b become "001b". A null or
	            	// empty value leaves the field unset.
	            	byte[] parent = rs.getBytes(14);
	            	if (parent!=null && parent.length>0)
	            		ftn.setVdcParentMac(new String(Hex.encodeHex(parent)));
	            }
	            ftn.setFex(rs.getBoolean(15));
	            switchList.add(ftn);
			}
		}
		catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getEthSwitchList",ex);
		}
		finally {
			if (rs != null) DbUtil.close(rs);
			if (stmt != null) DbUtil.close(stmt);
		}
		return switchList.toArray(new DashboardTopologyNodeDO[switchList.size()]);
	}

	/**
	 * Reads Ethernet ISLs with the same merging, channel-aware totals and reordering as the fabric
	 * ISL builder. The filter requires both ends to be in the LAN id list. Column 3 (the LAN id)
	 * goes into srcNId, and columns 18 and 19 give the FEX flags of the two ends.
	 */
	private DashboardTopologyEdgeDO[] getEthIslList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyEdgeDO> islList = new ArrayList<DashboardTopologyEdgeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(),1);
		String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_ETH_ISL_STMT");
		HashMap<String, DashboardTopologyEdgeDO> hmap = new HashMap<String, DashboardTopologyEdgeDO>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// The same id list appears twice so that links to switches outside the selection are
			// left out.
			stmt = con.prepareStatement(sql + " AND S1.ID IN (" + groupLanFilterSqlSuffix + ") AND S2.ID IN (" + groupLanFilterSqlSuffix + ")");
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
	            String src = rs.getString(1);
	            long srcId = rs.getLong(2);
	            long lanid = rs.getLong(3);
	            long srcIfId = rs.getLong(5);
	            String dst = rs.getString(6);
	            long dstId = rs.getLong(7);
	            
	            String srcdest = srcId + "-" + dstId;
	            String destsrc = dstId + "-" + srcId;
	            
	            DashboardTopologyEdgeDO fte = hmap.get(srcdest);
	            if (fte==null)
	            	fte = hmap.get(destsrc);
	            if(fte==null){
	            	fte = new DashboardTopologyEdgeDO();
	            	fte.setEdgeType(0);
	            	fte.setSource(src);
	            	fte.setSrcId(srcId);
	            	fte.setSrcNId(lanid);
	            	fte.setDest(dst);
	            	fte.setDstId(dstId);
	            	fte.setType("ISL");
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setSrcIfId(srcIfId);
					ifPair.setDestIf(rs.getString(8));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)));
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
					ifPair.setId(rs.getLong(10));
					ifPair.setChannel(rs.getBoolean(11));
					ifPair.setChannelId(rs.getLong(12));    
					ifPair.setSrcStat(rs.getInt(13));
					ifPair.setDestStat(rs.getInt(14));
					if (!ifPair.isChannel()) {
	            		fte.setCapacity(rs.getLong(9));
						fte.setUtilization(ifPair.getUtilization());
						fte.setRxUtilization(ifPair.getRxUtilization());
						fte.setTxUtilization(ifPair.getTxUtilization());
					}
					DashboardTopologyIfPairDO[] ifList = {ifPair};
					fte.setIfList(ifList);
					islList.add(fte);
					hmap.put(srcdest, fte);
	            }
	            else{
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setSrcIfId(srcIfId);
					ifPair.setDestIf(rs.getString(8));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)));
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
					ifPair.setId(rs.getLong(10));
					ifPair.setChannel(rs.getBoolean(11));
					ifPair.setChannelId(rs.getLong(12));    
					ifPair.setSrcStat(rs.getInt(13));
					ifPair.setDestStat(rs.getInt(14));
					if (!ifPair.isChannel()) {						
						fte.setCapacity(fte.getCapacity() + rs.getLong(9));
						fte.setUtilization(fte.getUtilization() + ifPair.getUtilization());
						fte.setRxUtilization(fte.getRxUtilization() + ifPair.getRxUtilization());
						fte.setTxUtilization(fte.getTxUtilization() + ifPair.getTxUtilization());
					}
					DashboardTopologyIfPairDO[] ifList = new DashboardTopologyIfPairDO[fte.ifList.length + 1];
					System.arraycopy(fte.ifList, 0, ifList, 0, fte.ifList.length);
					ifList[fte.ifList.length] = ifPair;					
					fte.setIfList(ifList);
	            }
	            // Checked on every row, so the edge is marked FEX as soon as any of its rows has a
	            // FEX switch at either end. The flag is never cleared.
	            boolean isFexS1 = rs.getBoolean(18);
	            boolean isFexS2 = rs.getBoolean(19);
	            if (isFexS1 || isFexS2) fte.setFex(true);
			}
		
	        // Same pass as for fabric ISLs: it sets the down state and orders plain interfaces
	        // first, then each channel with its members; unmatched members are left out.
	        for (DashboardTopologyEdgeDO edge : islList) {
	        	//edges are initially set to down.
	        	ArrayList<DashboardTopologyIfPairDO> pairList = new ArrayList<DashboardTopologyIfPairDO>(Arrays.asList(edge.ifList));
	        	ArrayList<DashboardTopologyIfPairDO> orderedpairList = new ArrayList<DashboardTopologyIfPairDO>();
	        	ArrayList<DashboardTopologyIfPairDO> channelList = new ArrayList<DashboardTopologyIfPairDO>();
	        	ArrayList<DashboardTopologyIfPairDO> memberList = new ArrayList<DashboardTopologyIfPairDO>();
	        	Iterator<DashboardTopologyIfPairDO>  iter = pairList.iterator(); 
	        	edge.setEdgeDown(true);
	        	while(iter.hasNext()){
	        		DashboardTopologyIfPairDO ifpair = iter.next();
	        		if (ifpair.getSrcStat() == 2 && ifpair.getDestStat() == 2)
	        			edge.setEdgeDown(false);
	        		if (ifpair.isChannel() || ifpair.channelId > 0){
	        			if (ifpair.isChannel()){
	        				channelList.add(ifpair);
	        				iter.remove();
	        			}
	        			else if (ifpair.getChannelId() > 0){
	        				memberList.add(ifpair);
	        				iter.remove();
	        			}
	        		}
	        		else{
	        			orderedpairList.add(ifpair);
	        			iter.remove();
	        		}
	        	}
	        	Iterator<DashboardTopologyIfPairDO>  chaniter = channelList.iterator();
	        	while(chaniter.hasNext()){
	        		DashboardTopologyIfPairDO ifpair = chaniter.next();
	        		orderedpairList.add(ifpair);
	        		Iterator<DashboardTopologyIfPairDO> memiter= memberList.iterator();
	        		while(memiter.hasNext()){
	        			DashboardTopologyIfPairDO mempair = memiter.next();
	        			if (mempair.getChannelId()==ifpair.getId()){
	        				memiter.remove();
	        				orderedpairList.add(mempair);
	        			}
	        		}
	        	}
	        	edge.setIfList(orderedpairList.toArray(edge.getIfList()));
	        }
		}
		catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getEthIslList",ex);
		}
		finally {
			if (rs != null) DbUtil.close(rs);
			if (stmt != null) DbUtil.close(stmt);
		}
		return islList.toArray(new DashboardTopologyEdgeDO[islList.size()]);
	}

	/**
	 * Returns the stored XML for this user and view, read as a string, or "" when no row exists or
	 * any exception occurs. Only the first matching row is read.
	 */
	public String getTopologyNodes(String owner, String topologyName) {
		String sql = "SELECT DATA FROM FLEX_DASHBOARD_TOPO_NODES WHERE USER_NAME=? AND VIEW_NAME=?";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			
			//get Long String Data
			stmt = con.prepareStatement(sql);
			stmt.setString(1, owner);
			stmt.setString(2, topologyName);
			rs = SQLLoader.execute(stmt);
			if (!rs.next()){
				return "";
			}
			String xml = rs.getString(1);
			return xml;
		}
		catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getTopologyNodes",ex);
			return "";
		}
		finally {
			if (rs != null) DbUtil.close(rs);
			if (stmt != null) DbUtil.close(stmt);
			 DbUtil.close(con);
		}
	}
	
	/**
	 * Replaces the stored XML for this user and view by deleting any existing row and then
	 * inserting a new one. The status stays false unless every step finishes without an
	 * SQLException, and it is false straight away when SQLLoader.canExecute() says no.
	 */
	public OperationStatusDO setTopologyNodes(String owner, String topologyName, String nodesXml) {

		final String INSERT_STMT = "INSERT INTO FLEX_DASHBOARD_TOPO_NODES(USER_NAME, VIEW_NAME, DATA) VALUES(?,?,?) ";

		final String ORA_INSERT_STMT = "INSERT INTO FLEX_DASHBOARD_TOPO_NODES(USER_NAME, VIEW_NAME, DATA) VALUES(?,?,EMPTY_CLOB()) ";

		final String DELETE_STMT = "DELETE FROM FLEX_DASHBOARD_TOPO_NODES WHERE USER_NAME = ? AND VIEW_NAME = ?";

		OperationStatusDO status = new OperationStatusDO();
		status.setStatus(false);

		// Returns before any connection is opened, so nothing is deleted when statements cannot
		// run.
		if(!SQLLoader.canExecute()){
			return status;
		}

		PreparedStatement stmt1 = null;
		PreparedStatement stmt2 = null;
		ResultSet rs = null;
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			//remove any existing row, then insert the new data

			stmt1 = con.prepareStatement(DELETE_STMT);

			stmt1.setString(1, owner);
			stmt1.setString(2, topologyName);

			// The delete runs before the insert, so a user and view pair holds at most the single
			// row written here.
			SQLLoader.executeUpdate(stmt1);

			// Oracle inserts an empty CLOB, selects it FOR UPDATE to lock the row and get a
			// writable locator, writes the text into it and commits. Other databases bind the text
			// directly and commit nothing explicitly here.
			if (PersistentHelper.getHelper().isOracleDB()){
				stmt2 = con.prepareStatement(ORA_INSERT_STMT);
				stmt2.setString(1, owner);
				stmt2.setString(2, topologyName);

				SQLLoader.executeUpdate(stmt2);

				String sqlText = "SELECT DATA FROM FLEX_DASHBOARD_TOPO_NODES WHERE USER_NAME = ? AND VIEW_NAME = ? FOR UPDATE";
				// The insert statement is cleared and closed before its variable is reused for the
				// locking select.
				stmt2.clearBatch();
				stmt2.clearParameters();
				stmt2.close();
				stmt2 = con.prepareStatement(sqlText);
				stmt2.setString(1, owner);
				stmt2.setString(2, topologyName);
				rs = stmt2.executeQuery();
				rs.next();
				CLOB data = (CLOB)rs.getClob(1);
				// CLOB positions start at 1, so the XML is written from the first character.
				data.setString(1, nodesXml);
				con.commit();
			}
			else{
				stmt2 = con.prepareStatement(INSERT_STMT);
				stmt2.setString(1, owner);
				stmt2.setString(2, topologyName);
				stmt2.setString(3, nodesXml);
				SQLLoader.executeUpdate(stmt2);
			}
			status.setStatus(true);
		}
		catch (SQLException ex) {
			_Log.error("SQL Exception in TopologyHandler.setTopologyNodes ",ex);
		}
		finally {
			if (rs != null) DbUtil.close(rs);
			if (stmt1 != null) DbUtil.close(stmt1);
			if (stmt2 != null) DbUtil.close(stmt2);
			if (con != null) DbUtil.close(con);
		}
		return status;
	}
	
	/**
	 * A standalone driver that builds six named nodes and three edges, runs setHiddenList on them
	 * and prints each hidden edge as "source - dest".
	 */
	public static void main(String[] args) {
		DashboardTopologyDO ft = new DashboardTopologyDO();
		ArrayList<DashboardTopologyNodeDO> nodes = new ArrayList<DashboardTopologyNodeDO>();
		ArrayList<DashboardTopologyEdgeDO> edges = new ArrayList<DashboardTopologyEdgeDO>();
		
		DashboardTopologyNodeDO n1 = new DashboardTopologyNodeDO();
		n1.name = "n1";
		nodes.add(n1);
		
		DashboardTopologyNodeDO n2 = new DashboardTopologyNodeDO();
		n2.name = "n2";
		nodes.add(n2);
		
		DashboardTopologyNodeDO n3 = new DashboardTopologyNodeDO();
		n3.name = "n3";
		nodes.add(n3);
		
		DashboardTopologyNodeDO n4 = new DashboardTopologyNodeDO();
		n4.name = "n4";
		nodes.add(n4);
		
		DashboardTopologyNodeDO n5 = new DashboardTopologyNodeDO();
		n5.name = "n5";
		nodes.add(n5);
		
		DashboardTopologyNodeDO n6 = new DashboardTopologyNodeDO();
		n6.name = "n6";
		nodes.add(n6);
		
		// These edges set only source and dest names. setHiddenList matches edges by srcId and
		// dstId against dbId, and none of these are set here.
		DashboardTopologyEdgeDO e1 = new DashboardTopologyEdgeDO();
		e1.source = n1.name;
		e1.dest = n5.name;
		edges.add(e1);
		
		DashboardTopologyEdgeDO e2 = new DashboardTopologyEdgeDO();
		e2.source = n3.name;
		e2.dest = n4.name;
		edges.add(e2);
		
		DashboardTopologyEdgeDO e3 = new DashboardTopologyEdgeDO();
		e3.source = n6.name;
		e3.dest = n5.name;
		edges.add(e3);

		ft.setIslList(edges.toArray(new DashboardTopologyEdgeDO[edges.size()]));
		ft.setSwitchList(nodes.toArray(new DashboardTopologyNodeDO[nodes.size()]));
		
		TopologyHandler.getInstance().setHiddenList(ft);
		
		if (ft.getHiddenList() != null) {
			System.out.println("HiddenEdges:");
			for (DashboardTopologyEdgeDO e : ft.getHiddenList())
				System.out.println("    " + e.source + " - " + e.dest);
		}
		else
			System.out.println("Failure, empty list");
	}

	/**
	 * Formats a link speed for display. Any value of zero or more is rendered by
	 * DefaultSnmpNumberRenderer with zero precision and "b" added, and a negative speed such as -1
	 * becomes "n/a".
	 */
	private String formatSpeed(long speed) {
		if (speed >= 0) {
			return DefaultSnmpNumberRenderer.formatLong(speed, DefaultSnmpNumberRenderer.NUM_FORMAT_0_PREC) + "b";
		}
		return "n/a";
	}
}
