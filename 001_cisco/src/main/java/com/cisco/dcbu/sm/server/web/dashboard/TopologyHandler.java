/*
 * Reads switch, link, VSAN and VLAN data from the management database and turns it into the
 * objects behind the dashboard topology views and the fabric path and edge port tables. Most
 * public entry points open a connection from ConnectionManager, pass it to private query helpers
 * that build node and edge arrays from positional result-set columns, and close it in a finally
 * block. Every query helper catches its own exceptions, logs them and returns whatever it had
 * collected, so callers get partial or empty arrays rather than errors. Group scoping comes from
 * NavigationUtil, whose id lists or SQL suffixes are appended to the queries. Per-user, per-view
 * node text is saved in and read from FLEX_DASHBOARD_TOPO_NODES.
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
import com.cisco.dcbu.jaxws.san.wo.VinciEdgePortTopologyInterfacesInfoDO;
import com.cisco.dcbu.jaxws.san.wo.VinciEdgePortTopologyVpcInfoDO;
import com.cisco.dcbu.jaxws.san.wo.VinciTopologyDO;
import com.cisco.dcbu.jaxws.san.wo.VinciTopologyEdgeDO;
import com.cisco.dcbu.jaxws.san.wo.VinciTopologyNodeDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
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
import java.util.List;
import java.util.Map;

import oracle.sql.CLOB;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;

/**
 * One shared instance is handed out by getInstance, although the constructor is public. Its only
 * instance state is the sort-suffix map and the status label strings; the constructor fills them
 * and no method in the class writes them again.
 */
public class TopologyHandler {
	private static TopologyHandler _Instance = null;

	/**
	 * All errors in this class are logged to the logger named "fms".
	 */
	private Logger                 _Log      = Logger.getLogger("fms");
	
		
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static TopologyHandler getInstance(){
		if(_Instance == null)
			_Instance = new TopologyHandler();
		
		return _Instance;
	}

	/**
	 * Maps a sort field name from DbFilterDO to an ORDER BY fragment for the edge port table. The
	 * ? in each fragment is not a JDBC parameter: getSortStmtEdgePortTableView replaces it with
	 * ASC, DESC or nothing before the fragment is used. The empty key has no slot and always sorts
	 * by switch name.
	 */
	private Map<String, String> _Name2SqlHashEdgePortTableView;
	/**
	 * Status labels for the Status column of the fabric path table. The drop-down status filters
	 * in getFabricPathList compare against these same fields, so a label and its filter always
	 * stay in step.
	 */
	private String cableMismatch = "CABLE MISMATCH";
	private String tierMismatch = "TIER MISMATCH";
	private String normal = "NORMAL";
	private String unknown = "UNKNOWN";
	private String down ="DOWN";
	private String unreachable = "Unreachable";
	private String misConfigured = "MIS-CONFIGURED";
    public TopologyHandler(){
    	_Name2SqlHashEdgePortTableView = new HashMap<String, String>();
		// Keys follow the row variable names used in getEdgePortList. A field missing from the map
		// falls back to sorting by sys_name.
		_Name2SqlHashEdgePortTableView.put("switchName"      , " ORDER BY sys_name ? ");
		_Name2SqlHashEdgePortTableView.put("inetrfaceName"   , " ORDER BY sp.if_name ? ");
		_Name2SqlHashEdgePortTableView.put("channelId"        , " ORDER BY sp1.if_descr ? ");
		_Name2SqlHashEdgePortTableView.put("opStatus"    , " ORDER BY sp.status ? ");
		_Name2SqlHashEdgePortTableView.put("adminStatus"       , " ORDER BY sp.if_adminstatus ? ");
		_Name2SqlHashEdgePortTableView.put("mode"         , " ORDER BY sp.port_mode ? ");
		_Name2SqlHashEdgePortTableView.put("accessVlanId"        , " ORDER BY sp.access_vlanid ? ");
		_Name2SqlHashEdgePortTableView.put(""                 , " ORDER BY sys_name ");


	}
	
	
	/**
	 * Builds the fabric part (switches, ISLs, NPV links) only when the group filter holds at least
	 * one kind-0 entity. It builds the LAN part (Ethernet switches and ISLs) only when the filter
	 * holds at least one kind-1 entity. A part that is skipped stays unset on the returned object.
	 * All helpers share one connection, which is closed in finally. An SQLException, for example
	 * from getting the connection, is logged and the partly filled object is returned.
	 */
	public DashboardTopologyDO getDashboardTopology(DbFilterDO dbFilter){
	    DashboardTopologyDO ft = new DashboardTopologyDO();
	    Connection con = null;
	    	    
	    try{
	    	 con = ConnectionManager.getConnection();
	    
	    	// The fabric helpers run in order on the same connection. Each catches its own errors,
	    	// so a failed ISL query still leaves the switch list in place.
	    	if(NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(),0) > 0 ){
			    ft.setSwitchList(getSwitchList(con,dbFilter));
			    ft.setIslList(getIslList(con,dbFilter));
			    ft.setNpvList(getNpvList(con,dbFilter));
				
				//Compute the fabric count
				HashMap<String,Integer> map = new HashMap<String,Integer>();
				// Counts distinct group names among the switches. Only the key set size is used;
				// the stored Integer is never read. For switches in groups A, A and B the count is
				// 2.
				for(DashboardTopologyNodeDO n : ft.getSwitchList()){
					Integer i = map.get(n.getGroupName());
					if ( i == null )
						map.put(n.getGroupName(),new Integer(1));
				}
				ft.setFabricCount(map.size());
			
	    	}
			
			// Checked independently of the fabric block, so a group holding both kinds fills both
			// parts of the same object.
			if(NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(), 1) > 0 ){
				ft.setEthSwitchList(getEthSwitchList(con, dbFilter));	    
				ft.setEthIslList(getEthIslList(con, dbFilter));

				//Compute the LAN count
				HashMap<String,Integer> map = new HashMap<String,Integer>();
				// Same distinct-name count as for fabrics, here over the Ethernet switches.
				// Ethernet switches in LAN groups X, Y and Y give a LAN count of 2.
				for(DashboardTopologyNodeDO n : ft.getEthSwitchList()){
					Integer i = map.get(n.getGroupName());
					if ( i == null )
						map.put(n.getGroupName(),new Integer(1));
				}
				ft.setLanCount(map.size());
			}
			
	    }catch(SQLException e){
		    _Log.error("SQL Exception in TopologyHandler.getDashboardTopology",e);
	    } finally {
	    	if(con != null)
			    DbUtil.close(con);
	    }
	    return ft;
	}
	
	/**
	 * Gathers the VSANs in the group's fabrics from three queries. Each query returns, per row,
	 * the VSAN name, VSAN id, VSAN db id and one member id: a switch, an ISL or an NPV link. It
	 * then attaches the collected member ids to each VSAN as arrays. When the group has no kind-0
	 * entities nothing is queried and the list stays unset. When the fabric suffix is null or
	 * empty, the list is set to an empty array.
	 */
	public DashboardTopologyVsanListDO getTopologyVsanList(DbFilterDO dbFilter){
		DashboardTopologyVsanListDO vsanList = new DashboardTopologyVsanListDO();
    	// Keyed by VSAN db id. The three member maps hold ids in query order, and an id returned
    	// twice is stored twice.
    	HashMap<Long,DashboardTopologyVsanDO> map = new HashMap<Long,DashboardTopologyVsanDO>();
    	HashMap<Long,ArrayList<Long>> switchMap = new HashMap<Long,ArrayList<Long>>();
    	HashMap<Long,ArrayList<Long>> islMap = new HashMap<Long,ArrayList<Long>>();
    	HashMap<Long,ArrayList<Long>> npvMap = new HashMap<Long,ArrayList<Long>>();
    	
    	if(NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(),0) > 0 ){
    	
    	  String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml()); 
    	  Connection con = null;
    	  PreparedStatement stmt = null;
    	  ResultSet rs = null;
    	    
    	  try{
    		 con = ConnectionManager.getConnection();
    		 if(groupFabricFilterSqlSuffix != null && groupFabricFilterSqlSuffix.length() > 0){
     		     // Get VSAN info including associated switches
    		     String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VSANLIST_SWITCH");
    		     // The fabric suffix is appended directly to the stored SQL text, so each stored
    		     // query must be written to accept that suffix as its ending.
    		     stmt = con.prepareStatement(sql  + groupFabricFilterSqlSuffix);
    		     rs = SQLLoader.execute(stmt);
    		     while(rs.next()){
    			    long dbid = rs.getLong(3);
    			    long switchId = rs.getLong(4);
    			    
    			    // A VSAN is created the first time any of the three queries returns it, so a
    			    // VSAN seen only in the ISL or only in the NPV query still appears. Name and
    			    // id come only from that first row; later rows for the same db id add members
    			    // only.
    			    DashboardTopologyVsanDO vsan = map.get(new Long(dbid));    			  
    			    if(vsan == null){
    				    String vsanName = rs.getString(1);
				        int vsanId = rs.getInt(2);
				        
    				    vsan = new DashboardTopologyVsanDO();
    				    vsan.dbId = dbid;
    				    vsan.vsanId = vsanId;
    				    vsan.name = vsanName;
    				    map.put(new Long(dbid),vsan);
    			    }
    			    	
		    		ArrayList<Long> switchList = switchMap.get(new Long(dbid));
		    		if(switchList != null){
		    			switchList.add(new Long(switchId));
		    		} else {
		    			switchList = new ArrayList<Long>();
		    			switchList.add(new Long(switchId));
		    			switchMap.put(new Long(dbid), switchList);
		    		}
    		     }
    		     // Closed before the variables are reassigned, because the finally block can only
    		     // close the last result set and statement held in them.
    		     rs.close();
    		     stmt.close();
    		     
    		     // Get VSAN info including associated ISLs
    		     sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VSANLIST_ISL");
    		     stmt = con.prepareStatement(sql  + groupFabricFilterSqlSuffix);
     		     rs = SQLLoader.execute(stmt);
     		     while(rs.next()){
     			    long dbid = rs.getLong(3);
     			    long islId = rs.getLong(4);


     			    // Same first-seen rule as in the switch query, so the VSAN object is shared
     			    // across all three member kinds.
     			    DashboardTopologyVsanDO vsan = map.get(new Long(dbid));    			  
     			    if(vsan == null){
     				    String vsanName = rs.getString(1);
 				        int vsanId = rs.getInt(2);
 				        
     				    vsan = new DashboardTopologyVsanDO();
     				    vsan.dbId = dbid;
     				    vsan.vsanId = vsanId;
     				    vsan.name = vsanName;
     				    map.put(new Long(dbid),vsan);
     			    }
     			    
     			    ArrayList<Long> islList = islMap.get(new Long(dbid));
		    		if(islList != null){
		    			islList.add(new Long(islId));
		    		} else {
		    			islList = new ArrayList<Long>();
		    			islList.add(new Long(islId));
		    			islMap.put(new Long(dbid), islList);
		    		}
     		     }
     		     rs.close();
     		     stmt.close();	
     		  
     		     // Get VSAN info including associated NPVs
    		     sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VSANLIST_NPV");
    		     stmt = con.prepareStatement(sql  + groupFabricFilterSqlSuffix);
     		     rs = SQLLoader.execute(stmt);
     		     while(rs.next()){
     			    long dbid = rs.getLong(3);
     			    long npvId = rs.getLong(4);


     			    // Third pass, same pattern. Its result set and statement are left open here
     			    // and are closed by the finally block.
     			    DashboardTopologyVsanDO vsan = map.get(new Long(dbid));    			  
     			    if(vsan == null){
     				    String vsanName = rs.getString(1);
 				        int vsanId = rs.getInt(2);
 				        
     				    vsan = new DashboardTopologyVsanDO();
     				    vsan.dbId = dbid;
     				    vsan.vsanId = vsanId;
     				    vsan.name = vsanName;
     				    map.put(new Long(dbid),vsan);
     			    }
     			    
     			    ArrayList<Long> npvList = npvMap.get(new Long(dbid));
		    		if(npvList != null){
		    			npvList.add(new Long(npvId));
		    		} else {
		    			npvList = new ArrayList<Long>();
		    			npvList.add(new Long(npvId));
		    			npvMap.put(new Long(dbid), npvList);
		    		}
     		     }
     		     
     		    // Copies each member list into a long array, unboxing each Long. A VSAN with no
     		    // members of a kind keeps that array field as the DO left it. For example, a VSAN
     		    // that has switches 4 and 7 but no ISLs gets switchDbIdList {4, 7} and an
     		    // untouched islDbIdList.
     		    for (DashboardTopologyVsanDO vsan : map.values()){
     		    	ArrayList<Long> switchList = switchMap.get(new Long(vsan.dbId));
    		    	if(switchList != null && switchList.size() > 0){
    		    		long[] swList = new long[switchList.size()];
    		    		int i = 0;
    		    		for(Iterator<Long> iter = switchList.iterator(); iter.hasNext();){
    		    			Long n = iter.next();
    		    			swList[i++] = n;
    		    		}
    		    		vsan.switchDbIdList = swList;
    		    	}
    		    	
    		    	ArrayList<Long> islList = islMap.get(new Long(vsan.dbId));
    		    	if(islList != null && islList.size() > 0){
    		    		long[] iList = new long[islList.size()];
    		    		int j = 0;
    		    		for(Iterator<Long> iter = islList.iterator(); iter.hasNext();){
    		    			Long n = iter.next();
    		    			iList[j++] = n;
    		    		}
    		    		vsan.islDbIdList = iList;
    		    	}
    		    	
    		    	ArrayList<Long> npvList = npvMap.get(new Long(vsan.dbId));
    		    	if(npvList != null && npvList.size() > 0){
    		    		long[] nList = new long[npvList.size()];
    		    		int k = 0;
    		    		for(Iterator<Long> iter = npvList.iterator(); iter.hasNext();){
    		    			Long n = iter.next();
    		    			nList[k++] = n;
    		    		}
    		    		vsan.npvDbIdList = nList;
    		    	}
     		    }
    		 }
    		 // The array order follows HashMap iteration, not the order the queries returned.
    		 // Callers must not rely on VSANs being sorted.
    		 vsanList.setVsanList(map.values().toArray(new DashboardTopologyVsanDO[map.values().size()]));   
    		 
    	  } catch (SQLException e){
				_Log.error("SQL Exception in TopologyHandler.getTopologyVsanList", e);
			} finally {
				if(con != null)
					DbUtil.close(con);
				if(rs != null)
					DbUtil.close(rs);
				if(stmt != null)
					DbUtil.close(stmt);				
			}
    	}
		return vsanList;
	}
	
	/**
	 * Same approach as getTopologyVsanList, but for VLANs in kind-1 groups, using two queries
	 * (member switches and ISLs). Each query is restricted with "vs.ethswitch_id IN(...)" built
	 * from the group's entity list. When the group has no kind-1 entities, the list stays unset.
	 * When the entity list is null or empty, it is set to an empty array.
	 */
	public DashboardTopologyVlanListDO getTopologyVlanList(DbFilterDO dbFilter){
		DashboardTopologyVlanListDO vlanList = new DashboardTopologyVlanListDO();
    	HashMap<Long,DashboardTopologyVlanDO> map = new HashMap<Long,DashboardTopologyVlanDO>();
    	HashMap<Long,ArrayList<Long>> switchMap = new HashMap<Long,ArrayList<Long>>();
    	HashMap<Long,ArrayList<Long>> islMap = new HashMap<Long,ArrayList<Long>>();
    	
    	if(NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(), 1) > 0 ){
	    	  String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1); 
	    	  Connection con = null;
	    	  PreparedStatement stmt = null;
	    	  ResultSet rs = null;
	    	    
	    	  try{
    		     con = ConnectionManager.getConnection();
    		     if((groupLanFilterSqlSuffix != null) && (groupLanFilterSqlSuffix.length() > 0)){
    		    	 
     		     // Get VLAN info including associated switches
    		        String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VLANLIST_SWITCH");
    		        // The entity list from getEntitiesInGroup is placed inside the IN clause as
    		        // text, so it must already be a comma-separated list of switch ids.
    		        stmt = con.prepareStatement(sql + " AND vs.ethswitch_id IN( " + groupLanFilterSqlSuffix + " )" );    		       
    		        rs = SQLLoader.execute(stmt);
    		        while(rs.next()){
    			        long dbid = rs.getLong(3);
    			        long switchId = rs.getLong(4);

    			        // Name and id are taken from the first row seen for a VLAN db id. Later
    			        // rows only add a member id, duplicates included.
    			        DashboardTopologyVlanDO vlan = map.get(new Long(dbid));    			  
    			        if(vlan == null){
    				        String vlanName = rs.getString(1);
				            int vlanId = rs.getInt(2);
				        
				            vlan = new DashboardTopologyVlanDO();
    				        vlan.dbId = dbid;
    				        vlan.vlanId = vlanId;
    				        vlan.name = vlanName;
    				        map.put(new Long(dbid),vlan);
    			        }

    			        ArrayList<Long> switchList = switchMap.get(new Long(dbid));
    			        if(switchList != null){
    			    	  switchList.add(new Long(switchId));
    			        } else {
    			    	  switchList = new ArrayList<Long>();
    			    	  switchList.add(new Long(switchId));
    			    	  switchMap.put(new Long(dbid), switchList);
    			        }
    		        }
    		        rs.close();
    		        stmt.close();

    		        // Get VLAN info including associated ISLs
    		        sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_VLANLIST_ISL");
    		        stmt = con.prepareStatement(sql + " AND vs.ethswitch_id  IN( " + groupLanFilterSqlSuffix + " )" );
    		        rs = SQLLoader.execute(stmt);
    		        while(rs.next()){
    			        long dbid = rs.getLong(3);
    			        long islId = rs.getLong(4);
    			        
    			        DashboardTopologyVlanDO vlan = map.get(new Long(dbid));    			  
    			        if(vlan == null){
    				        String vlanName = rs.getString(1);
		                    int vlanId = rs.getInt(2);
		        
		                    vlan = new DashboardTopologyVlanDO();
    				        vlan.dbId = dbid;
    				        vlan.vlanId = vlanId;
    				        vlan.name = vlanName;
    				        map.put(new Long(dbid),vlan);
    			        }

    			        ArrayList<Long> islList = islMap.get(new Long(dbid));
    			        if(islList != null){
    			    	  islList.add(new Long(islId));
    			        } else {
    			    	  islList = new ArrayList<Long>();
    			    	  islList.add(new Long(islId));
    			    	  islMap.put(new Long(dbid), islList);
    			        }
    		        }

    		       // Converts member lists to long arrays, as for VSANs. A VLAN that is seen only
    		       // in the ISL query keeps its switch array field untouched.
    		       for (DashboardTopologyVlanDO vlan : map.values()){
    		    	  ArrayList<Long> switchList = switchMap.get(new Long(vlan.dbId));
    		    	  if(switchList != null && switchList.size() > 0){
    		    		long[] swList = new long[switchList.size()];
    		    		int i = 0;
    		    		for(Iterator<Long> iter = switchList.iterator(); iter.hasNext();){
    		    			Long n = iter.next();
    		    			swList[i++] = n;
    		    		}
    		    		vlan.switchDbIdList = swList;
    		    	  }
    		    	
    		    	  ArrayList<Long> islList = islMap.get(new Long(vlan.dbId));
    		    	  if(islList != null && islList.size() > 0){
    		    		long[] iList = new long[islList.size()];
    		    		int j = 0;
    		    		for(Iterator<Long> iter = islList.iterator(); iter.hasNext();){
    		    			Long n = iter.next();
    		    			iList[j++] = n;
    		    		}
    		    		vlan.islDbIdList = iList;
    		    	  }
    		      }
    		    }
    		    vlanList.setVlanList(map.values().toArray(new DashboardTopologyVlanDO[map.values().size()]));   
    		    
    	       } catch (SQLException e){
				_Log.error("SQL Exception in TopologyHandler.getTopologyVlanList", e);
			   } finally {
				if(con != null)
					DbUtil.close(con);
				if(rs != null)
					DbUtil.close(rs);
				if(stmt != null)
					DbUtil.close(stmt);				
			   }
    	}
		return vlanList;
	}
	
	/**
	 * Splits the switch graph into connected pieces, using ISL and NPV edges matched by switch db
	 * id. It then records hidden edges (type 2) that link the first switch of the first piece to
	 * the first switch of every other piece. Example: switches A(1), B(2), C(3), D(4) with edges
	 * 1-2 and 3-4 form pieces [A,B] and [C,D], so a single hidden edge A to C is stored. With one
	 * piece, or none, the hidden list is empty. Hidden edges carry switch names, not ids.
	 */
	private void setHiddenList( DashboardTopologyDO ft ){
	    ArrayList<DashboardTopologyEdgeDO> hiddenList = new ArrayList<DashboardTopologyEdgeDO>();
	    HashMap<Long,DashboardTopologyNodeDO>nodeMap = new HashMap<Long,DashboardTopologyNodeDO>();
	    
	    // Switches not yet placed in any piece. A piece is started only from a switch still in
	    // this set, so each switch seeds at most one piece.
	    HashSet<DashboardTopologyNodeDO> freeNodes = new HashSet<DashboardTopologyNodeDO>();
	    ArrayList<ArrayList<DashboardTopologyNodeDO>> graphList = new ArrayList<ArrayList<DashboardTopologyNodeDO>>();
	    
	    if(ft.getSwitchList() != null)
	    	freeNodes.addAll(Arrays.asList(ft.getSwitchList()));
	    
	    // ISL and NPV edges are pooled, and direction is ignored below, so an NPV link joins
	    // pieces exactly as an ISL does.
	    HashSet<DashboardTopologyEdgeDO> edges = new HashSet<DashboardTopologyEdgeDO>();
	    if(ft.getIslList() != null)
	    	edges.addAll(Arrays.asList(ft.getIslList()));
	    if(ft.getNpvList() != null)
	    	edges.addAll(Arrays.asList(ft.getNpvList()));

	    // Looks up a neighbour's node object from the id found on an edge.
	    for(DashboardTopologyNodeDO n : ft.getSwitchList()){
	    	nodeMap.put(new Long(n.dbId),n);
	    }
	    
	    for(DashboardTopologyNodeDO n : ft.getSwitchList()){
	    	if(freeNodes.contains(n)){
	    		ArrayList<DashboardTopologyNodeDO> graph = new ArrayList<DashboardTopologyNodeDO>();
	    		graph.add(n);
	    		
	    		// Find all connected nodes
	    		ArrayList<DashboardTopologyNodeDO> checkNodes = new ArrayList<DashboardTopologyNodeDO>();
	    		checkNodes.add(n);
	    		// Breadth-first walk: remove(0) takes the oldest queued switch, and neighbours are
	    		// appended to the end.
	    		while(!checkNodes.isEmpty()){
	    			DashboardTopologyNodeDO check = checkNodes.remove(0);
	    			freeNodes.remove(check);
	    			
	    			// Find all edges for node "check"
	    			for(Iterator<DashboardTopologyEdgeDO> edgeIt = edges.iterator(); edgeIt.hasNext();){
	    				DashboardTopologyEdgeDO edge = edgeIt.next();
	    				// Stays -1 when the edge touches neither end of the current switch. The
	    				// check below therefore treats any edge ending at an id of -1 or lower as
	    				// unrelated.
	    				long partner = -1;
	    				if(edge.srcId == check.dbId)
	    					partner = edge.dstId;
	    				else if (edge.dstId == check.dbId)
	    					partner = edge.srcId;
	    				
	    				if(partner > -1){
	    					// We found an edge for check - remove from edge list and check if partner already checked
	    					edgeIt.remove();
	    					DashboardTopologyNodeDO pNode = nodeMap.get(partner);
	    					if(!graph.contains(pNode)){
	    						checkNodes.add(pNode);
	    						graph.add(pNode);
	    					}
	    				}	    				
	    			}
	    		}
	    		
	    		// Store the found graph
	    		graphList.add(graph);
	    	}
	    }
	    
	    // Connect all graphs: link the first node of each graph to the first node of the first graph
	    if(graphList.size() > 1){
	    	// Joins the pieces in a star around the first switch of the first piece, not in a
	    	// chain. Four pieces give three hidden edges, all starting at that root.
	    	DashboardTopologyNodeDO root = graphList.get(0).get(0);
	    	for(int i = 1; i < graphList.size(); i++){
	    		DashboardTopologyNodeDO gRoot = graphList.get(i).get(0);
	    		DashboardTopologyEdgeDO hidden = new DashboardTopologyEdgeDO();
	    		hidden.setEdgeType(2);  
	    		hidden.source = root.name;
	    		hidden.dest   = gRoot.name;
	    		hiddenList.add(hidden);
	    	}
	    }
	    
	    ft.setHiddenList(hiddenList.toArray(new DashboardTopologyEdgeDO[hiddenList.size()]));
	}
	/**
	 * Returns the fabric switches of the group, one node per row of the stored switch query, using
	 * fixed column positions. Columns: 1 fabric name, 5 raw IP bytes, 9 model, 10 name, 17
	 * version, 21 port count, 22 db id, 23 cpu, 24 memory, 25 bandwidth, 26-30 VDC data, 31 NPV
	 * id. When the fabric suffix is null or empty, no query runs and the array is empty. Any
	 * exception stops reading and returns the switches read so far.
	 */
	private DashboardTopologyNodeDO[] getSwitchList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyNodeDO> switchList = new ArrayList<DashboardTopologyNodeDO>();
		
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		if(groupFabricFilterSqlSuffix != null && groupFabricFilterSqlSuffix.length() > 0){
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try{
				String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_SWITCH_STMT");
				stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);		
				rs = SQLLoader.execute(stmt);
				while(rs.next()){
					DashboardTopologyNodeDO ftn = new DashboardTopologyNodeDO();
					String fabricName = rs.getString(1);
					ftn.setGroupName(fabricName);

					// InetAddress.getByAddress turns a 4- or 16-byte array into a dotted or colon
					// address. A byte array of any other length raises UnknownHostException, which
					// gives the placeholder text.
					byte[] ipArray = rs.getBytes(5);
					try {
						ftn.setIp(InetAddress.getByAddress(ipArray).getHostAddress());
					} catch (UnknownHostException e) {
						ftn.setIp("Unknown/Lookup-Error");
					}
					ftn.setModelName(rs.getString(9));
					ftn.setName(rs.getString(10));
					ftn.setVersion(rs.getString(17));
					ftn.setNumPorts("" + rs.getInt(21));
					ftn.setDbId(rs.getLong(22));
					ftn.setCpu(rs.getInt(23));
					ftn.setMem(rs.getInt(24));
					// The performance value is read through PersistentHelper, passed through
					// DisplayUtil.formatPmStat and then truncated to a whole number, so any
					// fraction is dropped.
					long use = (long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 25));
					// A switch with a null or empty name is shown by its IP text instead; this
					// must run after setIp.
					if ( ftn.getName() == null || ftn.getName().length() == 0)
						ftn.setName(ftn.getIp());
					ftn.setBandwidth(use);

					// The VDC columns are read only for VDC rows. Other switches keep the DO's own
					// values for these fields.
					boolean isVdc = rs.getBoolean(26);
					if(isVdc){
						ftn.setVdcId(rs.getLong(27));
						ftn.setVdcMac(rs.getString(28));
						ftn.setVdcName(rs.getString(29));
						ftn.setVdcParentMac(rs.getString(30));
					}

					// NPV flag
					long npvId = rs.getLong(31);
					// Any positive value in column 31 marks the switch as NPV. Zero or a SQL NULL
					// (which getLong returns as 0) leaves the flag unset.
					if(npvId > 0)
						ftn.setNpv(true);

					switchList.add(ftn);
				}
			} catch (Exception ex) {
				_Log.error("Exception in TopologyHandler.getSwitchList", ex);
			} finally {
				if (rs != null)
					DbUtil.close(rs);
				if (stmt != null)
					DbUtil.close(stmt);
			}
		}

		return switchList.toArray(new DashboardTopologyNodeDO[switchList.size()]);
	}

	/**
	 * Builds fabric ISL edges from the stored ISL query. Rows are merged into one edge per switch
	 * pair, whichever direction each row names. Each row becomes one interface pair on that edge.
	 * Capacity and utilization are summed over non-channel pairs. The pairs are then ordered, and
	 * each edge is marked down unless some pair has status 2 on both ends. Any exception is logged
	 * and the edges built so far are returned.
	 */
	private DashboardTopologyEdgeDO[] getIslList(Connection con,DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyEdgeDO> islList = new ArrayList<DashboardTopologyEdgeDO>();
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml()); 
		String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_ISL_STMT");
		HashMap<String,DashboardTopologyEdgeDO> hmap = new HashMap<String,DashboardTopologyEdgeDO>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix );		
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				 String src		 = rs.getString(1);
				 long srcId      = rs.getLong( 2);
				 long fid        = rs.getLong( 3);
				 long srcIfId    = rs.getLong( 5);
				 String dst		 = rs.getString(6);
				 long dstId      = rs.getLong( 7);
				 // Both key orders are tried, so rows for A to B and for B to A merge into one
				 // edge. Only the first orientation is stored, which means the first row seen
				 // fixes the edge's source and destination.
				 String srcdest  = srcId+"-"+dstId;
				 String destsrc  = dstId+"-"+srcId;

				 DashboardTopologyEdgeDO fte = hmap.get(srcdest);
				 if ( fte == null )
				 {
					 fte = hmap.get(destsrc);
				 }
			
				 // A new edge is type 0, labelled "ISL". Column 3 goes to srcNId.
				 if ( fte == null )
				 {
					 fte = new DashboardTopologyEdgeDO();
					 fte.setEdgeType(0);
					 fte.setSource( src);
					 fte.setDest( dst);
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
					 // Column 9 feeds both the formatted speed text and the numeric capacity of
					 // the pair.
					 ifPair.setSpeed(formatSpeed(rs.getLong(9)) );
					 ifPair.setCapacity(rs.getLong(9));
					 ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					 ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					 ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
						 
					 // Port-channel rows do not add to the edge totals, so a channel and its
					 // member links are not counted twice. Rows of 10000, 10000 (members) and
					 // 20000 (channel) give an edge capacity of 20000. If the first row is a
					 // channel, the edge totals are only set by later non-channel rows.
					 if(!ifPair.isChannel()){
						 fte.setCapacity(rs.getLong(9));
						 fte.setUtilization(ifPair.getUtilization());
						 fte.setRxUtilization(ifPair.getRxUtilization());
						 fte.setTxUtilization(ifPair.getTxUtilization());
					 }
					 DashboardTopologyIfPairDO[] ifList = {ifPair};
					 fte.setIfList(ifList);
					 islList.add(fte); 
					 hmap.put( srcdest, fte );
				 }
				 else
				 {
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
					 ifPair.setSpeed(formatSpeed(rs.getLong(9)) );
					 ifPair.setCapacity(rs.getLong(9));
					 ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					 ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					 ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
					 
					 // The pair array is copied into one a slot longer for each extra row, which
					 // keeps the pairs in query order until the reordering below.
					 DashboardTopologyIfPairDO[] ifList = new DashboardTopologyIfPairDO[fte.ifList.length+1];
					 System.arraycopy(fte.ifList, 0, ifList, 0, fte.ifList.length);
					 ifList[fte.ifList.length] = ifPair;
					 
					 if(!ifPair.isChannel()){
						 fte.setCapacity(fte.getCapacity() + rs.getLong(9));
						 fte.setUtilization(fte.getUtilization() + ifPair.getUtilization());
						 fte.setRxUtilization(fte.getRxUtilization() + ifPair.getRxUtilization());
						 fte.setTxUtilization(fte.getTxUtilization() + ifPair.getTxUtilization());
					 }
					 
					 fte.setIfList(ifList); 
				 }	
		        }
				
			
			// Reorders each edge's pairs so that standalone links come first, then each channel
			// followed by its own members, then members whose channel is not among this edge's
			// pairs. Example: pairs L1, M1(channel 50), C50(id 50), M2(channel 50) become L1, C50,
			// M1, M2.
			for(DashboardTopologyEdgeDO edge : islList){
				ArrayList<DashboardTopologyIfPairDO> pairList = new ArrayList<DashboardTopologyIfPairDO>(Arrays.asList(edge.ifList));
				ArrayList<DashboardTopologyIfPairDO> orderedpairList = new ArrayList<DashboardTopologyIfPairDO>();
				ArrayList<DashboardTopologyIfPairDO> channelList = new ArrayList<DashboardTopologyIfPairDO>();
				ArrayList<DashboardTopologyIfPairDO> memberList = new ArrayList<DashboardTopologyIfPairDO>();
				Iterator<DashboardTopologyIfPairDO> iter = pairList.iterator();
				// The edge starts as down and is cleared as soon as any one pair reports status 2
				// at both ends.
				edge.setEdgeDown(true);
				while(iter.hasNext()){
					DashboardTopologyIfPairDO ifpair = iter.next();
					if (ifpair.getSrcStat() == 2 && ifpair.getDestStat() == 2) {
						edge.setEdgeDown(false);
					}
					
					// The three tests cover every pair (a non-channel with no channel id, a
					// channel, or a non-channel with a positive channel id), so pairList is always
					// emptied here.
					if ((!ifpair.isChannel()) && ifpair.channelId <= 0){
						orderedpairList.add(ifpair);
						iter.remove();
					}	else if (ifpair.isChannel()){
						channelList.add(ifpair);
						iter.remove();
					}	else if (ifpair.getChannelId() > 0){
						memberList.add(ifpair);
						iter.remove();
					}
				}
				
				Iterator<DashboardTopologyIfPairDO> chaniter = channelList.iterator();
				while(chaniter.hasNext()){
					DashboardTopologyIfPairDO ifpair = chaniter.next();
					orderedpairList.add(ifpair);
					Iterator<DashboardTopologyIfPairDO> memiter = memberList.iterator();
					while(memiter.hasNext()){
						DashboardTopologyIfPairDO mempair = memiter.next();
						// A member belongs to a channel when its channelId equals the channel
						// pair's id. A member is removed once placed, so it is listed under at
						// most one channel.
						if(mempair.getChannelId() == ifpair.getId()){
							memiter.remove();
							orderedpairList.add(mempair);
						}
					}
				}				
				
				// Members whose channel is not among this edge's pairs go last.
				orderedpairList.addAll(memberList);
				edge.setIfList(orderedpairList.toArray(new DashboardTopologyIfPairDO[orderedpairList.size()]));
				
			}	
		}catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getIslList", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}			
		
		return islList.toArray(new DashboardTopologyEdgeDO[islList.size()]);
	}

	/**
	 * Builds NPV link edges (type 1, "NPV Link") from the stored NPV query. It uses the same
	 * two-direction merge as getIslList, but with different column positions: status 10 and 11, id
	 * 12, utilization 13 to 15. It has no channel columns, so every row adds to capacity and
	 * utilization. Pairs keep query order, and no reordering step is applied.
	 */
	private DashboardTopologyEdgeDO[] getNpvList(Connection con,DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyEdgeDO> islList = new ArrayList<DashboardTopologyEdgeDO>();
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml()); 
		String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_NPV_STMT");
		HashMap<String,DashboardTopologyEdgeDO> hmap = new HashMap<String,DashboardTopologyEdgeDO>();
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try{
			stmt = con.prepareStatement(sql + groupFabricFilterSqlSuffix);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				String src		= rs.getString(1);
				long srcId      = rs.getLong( 2);
				long fid        = rs.getLong( 3);
				long srcIfId    = rs.getLong( 5);
				String dst		= rs.getString(6);
				long dstId      = rs.getLong( 7);
				String srcdest  = srcId+"-"+dstId;
				String destsrc  = dstId+"-"+srcId;

				// Same either-direction key lookup as for ISLs; the first row seen fixes the
				// direction.
				DashboardTopologyEdgeDO fte = hmap.get(srcdest);
				if ( fte == null )
				{
					fte = hmap.get(destsrc);
				}

				if ( fte == null )
				{
					fte = new DashboardTopologyEdgeDO();
					fte.setEdgeType(1);
					fte.setSource( src);
					fte.setSrcId(srcId);
					fte.setSrcNId(fid);
					fte.setDest( dst);
					fte.setDstId(dstId);
					fte.setType("NPV Link");

					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setSrcIfId(srcIfId);
					ifPair.setDestIf(rs.getString(8));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)) );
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
					hmap.put( srcdest, fte );
				}
				else
				{
					DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					ifPair.setSource(src);
					ifPair.setDest(dst);
					ifPair.setSrcIf(rs.getString(4));
					ifPair.setDestIf(rs.getString(8));
					ifPair.setLabel("");
					ifPair.setSpeed(formatSpeed(rs.getLong(9)) );
					ifPair.setCapacity(rs.getLong(9));
					ifPair.setSrcStat(rs.getInt(10));
					ifPair.setDestStat(rs.getInt(11));
					ifPair.setId(rs.getLong(12));
					ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 13)));
					ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 14)));
					ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					
					// Every extra row adds to the edge totals. Two 4000 rows give a capacity of
					// 8000.
					fte.setCapacity(fte.getCapacity() + rs.getLong(9));
					fte.setUtilization(fte.getUtilization() + ifPair.getUtilization());
					fte.setRxUtilization(fte.getRxUtilization() + ifPair.getRxUtilization());
					fte.setTxUtilization(fte.getTxUtilization() + ifPair.getTxUtilization());
					
					DashboardTopologyIfPairDO[] ifList = new DashboardTopologyIfPairDO[fte.ifList.length+1];
					System.arraycopy(fte.ifList, 0, ifList, 0, fte.ifList.length);
					ifList[fte.ifList.length] = ifPair;
					fte.setIfList(ifList); 
				}
			}
		}catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getNpvList", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}
		
		// An NPV link is marked down unless some interface pair has status 2 on both ends
		for(DashboardTopologyEdgeDO edge : islList){
			// This loop runs after the try block, so it also sets the down flag on edges collected
			// before an exception.
			ArrayList<DashboardTopologyIfPairDO> pairList = new ArrayList<DashboardTopologyIfPairDO>(Arrays.asList(edge.ifList));
			Iterator<DashboardTopologyIfPairDO> iter = pairList.iterator();
			edge.setEdgeDown(true);
			while(iter.hasNext()){
				DashboardTopologyIfPairDO ifpair = iter.next();
				if (ifpair.getSrcStat() == 2 && ifpair.getDestStat() == 2) {
					edge.setEdgeDown(false);
				}
			}
		}
		
		return islList.toArray(new DashboardTopologyEdgeDO[islList.size()]);
	}

	/**
	 * Returns the Ethernet switches of the group's LAN entities from the stored Ethernet switch
	 * query. The query is restricted with "S.ID IN(...)" built from the kind-1 entity list. Unlike
	 * getSwitchList, it reads no bandwidth and no NPV flag, and it reads a FEX flag from column
	 * 15. Any exception stops reading and returns the switches already read.
	 */
	private DashboardTopologyNodeDO[] getEthSwitchList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyNodeDO> switchList = new ArrayList<DashboardTopologyNodeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1); 
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_ETH_SWITCH_STMT");
			stmt = con.prepareStatement(sql + " AND S.ID IN(" + groupLanFilterSqlSuffix + ")");
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				DashboardTopologyNodeDO ftn = new DashboardTopologyNodeDO();
				String groupName = rs.getString(1);
				byte[] ipArray = rs.getBytes(2);
				// Any failure converting the IP bytes is ignored, leaving the IP unset. Here no
				// fallback text is used and the name is not replaced.
				try {
					ftn.setIp(InetAddress.getByAddress(ipArray).getHostAddress());
				} catch (Exception e) {
				}
				ftn.setGroupName(groupName); 
				ftn.setModelName(rs.getString(3));	
				ftn.setName(rs.getString(4));
				ftn.setVersion(rs.getString(5));
				ftn.setNumPorts("" + rs.getInt(6));
				ftn.setDbId(rs.getLong(7));
				ftn.setCpu(rs.getInt(8));
				ftn.setMem(rs.getInt(9));

				// Vdc specific
				boolean isVdc = rs.getBoolean(10);
				if(isVdc){
					ftn.setVdcId(rs.getLong(11));
					ftn.setVdcMac(rs.getString(12));
					ftn.setVdcName(rs.getString(13));
					byte[] parent = rs.getBytes(14);
					// The parent MAC is stored as bytes and turned into lowercase hex text with
					// commons-codec. Bytes 0x00 and 0x1B give "001b". A null or empty value leaves
					// the parent MAC unset.
					if(parent != null && parent.length > 0)
						ftn.setVdcParentMac(new String(Hex.encodeHex(parent)));
				}
				
				// Set FEX specific data
				ftn.setFex(rs.getBoolean(15));
				
				switchList.add(ftn);
			}
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getEthSwitchList", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}	
		
		return switchList.toArray(new DashboardTopologyNodeDO[switchList.size()]);
	}

	/**
	 * Builds Ethernet ISL edges using the same merge, channel-aware totals, pair ordering and down
	 * rule as getIslList. Column 3 (the LAN id) goes to srcNId. An edge is also marked FEX when
	 * either end of any merged row is a FEX.
	 */
	private DashboardTopologyEdgeDO[] getEthIslList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<DashboardTopologyEdgeDO> islList = new ArrayList<DashboardTopologyEdgeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1); 
		String sql = SQLLoader.getSql("DashboardFlex.TOPOLOGY_ETH_ISL_STMT");
		HashMap<String,DashboardTopologyEdgeDO> hmap = new HashMap<String,DashboardTopologyEdgeDO>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			// Both ends must be in the group's entity list, so links that leave the group are
			// dropped.
			stmt = con.prepareStatement(sql + " AND S1.ID IN (" + groupLanFilterSqlSuffix + ") AND S2.ID IN (" + groupLanFilterSqlSuffix + ")");
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				 String src		 = rs.getString(1);
				 long srcId      = rs.getLong( 2);
				 long lanid      = rs.getLong( 3);
				 long srcIfId    = rs.getLong( 5);
				 String dst		 = rs.getString(6);
				 long dstId      = rs.getLong( 7);
				 
				 String srcdest  = srcId+"-"+dstId;
				 String destsrc  = dstId+"-"+srcId;
				 
				 DashboardTopologyEdgeDO fte = hmap.get(srcdest);
				 if ( fte == null )
				 {
					 fte = hmap.get(destsrc);
				 }
				 if ( fte == null )
				 {
					 fte = new DashboardTopologyEdgeDO();
					 fte.setEdgeType(0);
					 fte.setSource( src);
					 fte.setSrcId(srcId);
					 fte.setSrcNId(lanid);
					 fte.setDest( dst);
					 fte.setDstId(dstId);
					 fte.setType("ISL");

					 DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					 ifPair.setSource(src);
					 ifPair.setDest(dst);
					 ifPair.setSrcIf(rs.getString(4));
					 ifPair.setSrcIfId(srcIfId);
					 ifPair.setDestIf(rs.getString(8));
					 ifPair.setLabel("");
					 ifPair.setSpeed(formatSpeed(rs.getLong(9)) );
					 ifPair.setCapacity(rs.getLong(9));
					 ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					 ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					 ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
					 ifPair.setId(rs.getLong(10));
					 ifPair.setChannel(rs.getBoolean(11));
					 ifPair.setChannelId(rs.getLong(12));
					 ifPair.setSrcStat(rs.getInt(13));
					 ifPair.setDestStat(rs.getInt(14));
					 
					 if(!ifPair.isChannel()){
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
				 else
				 {
					 DashboardTopologyIfPairDO ifPair = new DashboardTopologyIfPairDO();
					 ifPair.setSource(src);
					 ifPair.setDest(dst);
					 ifPair.setSrcIf(rs.getString(4));
					 ifPair.setSrcIfId(srcIfId);
					 ifPair.setDestIf(rs.getString(8));
					 ifPair.setLabel("");
					 ifPair.setSpeed(formatSpeed(rs.getLong(9)) );
					 ifPair.setCapacity(rs.getLong(9));
					 ifPair.setUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15)));
					 ifPair.setRxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16)));
					 ifPair.setTxUtilization((long)DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17)));
					 ifPair.setId(rs.getLong(10));
					 ifPair.setChannel(rs.getBoolean(11));
					 ifPair.setChannelId(rs.getLong(12));
					 ifPair.setSrcStat(rs.getInt(13));
					 ifPair.setDestStat(rs.getInt(14));
					 
					 if(!ifPair.isChannel()){
						 fte.setCapacity(fte.getCapacity() + rs.getLong(9));
						 fte.setUtilization(fte.getUtilization() + ifPair.getUtilization());
						 fte.setRxUtilization(fte.getRxUtilization() + ifPair.getRxUtilization());
						 fte.setTxUtilization(fte.getTxUtilization() + ifPair.getTxUtilization());
					 }
						 
					 DashboardTopologyIfPairDO[] ifList = new DashboardTopologyIfPairDO[fte.ifList.length+1];
					 System.arraycopy(fte.ifList, 0, ifList, 0, fte.ifList.length);
					 ifList[fte.ifList.length] = ifPair;
					 fte.setIfList(ifList); 
				 }
				 
				 // Evaluated for every row, including rows merged into an existing edge, and never
				 // cleared. One FEX row is therefore enough to mark the whole edge.
				 boolean isFexS1 = rs.getBoolean(18);
				 boolean isFexS2 = rs.getBoolean(19);

				 // Set flag if either end is associated to FEX
				 if(isFexS1 || isFexS2)
					 fte.setFex(true);
			}
			
			// Same ordering as in getIslList: standalone pairs, then each channel with its
			// members, then members whose channel is missing. The edge is down unless a pair has
			// status 2 on both ends.
			for(DashboardTopologyEdgeDO edge : islList){
				ArrayList<DashboardTopologyIfPairDO> pairList = new ArrayList<DashboardTopologyIfPairDO>(Arrays.asList(edge.ifList));
				ArrayList<DashboardTopologyIfPairDO> orderedpairList = new ArrayList<DashboardTopologyIfPairDO>();
				ArrayList<DashboardTopologyIfPairDO> channelList = new ArrayList<DashboardTopologyIfPairDO>();
				ArrayList<DashboardTopologyIfPairDO> memberList = new ArrayList<DashboardTopologyIfPairDO>();
				Iterator<DashboardTopologyIfPairDO> iter = pairList.iterator();
				edge.setEdgeDown(true);
				while(iter.hasNext()){
					DashboardTopologyIfPairDO ifpair = iter.next();
					if (ifpair.getSrcStat() == 2 && ifpair.getDestStat() == 2) {
						edge.setEdgeDown(false);
					}
					
					if ((!ifpair.isChannel()) && ifpair.channelId <= 0){
						orderedpairList.add(ifpair);
						iter.remove();
					}	else if (ifpair.isChannel()){
						channelList.add(ifpair);
						iter.remove();
					}	else if (ifpair.getChannelId() > 0){
						memberList.add(ifpair);
						iter.remove();
					}
				}
				
				Iterator<DashboardTopologyIfPairDO> chaniter = channelList.iterator();
				while(chaniter.hasNext()){
					DashboardTopologyIfPairDO ifpair = chaniter.next();
					orderedpairList.add(ifpair);
					Iterator<DashboardTopologyIfPairDO> memiter = memberList.iterator();
					while(memiter.hasNext()){
						DashboardTopologyIfPairDO mempair = memiter.next();
						if(mempair.getChannelId() == ifpair.getId()){
							memiter.remove();
							orderedpairList.add(mempair);
						}
					}
				}				
				
				orderedpairList.addAll(memberList);
				edge.setIfList(orderedpairList.toArray(new DashboardTopologyIfPairDO[orderedpairList.size()]));				
			}	
		}catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getEthIslList", ex);
		} finally {			
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}
			
		
		
		return islList.toArray(new DashboardTopologyEdgeDO[islList.size()]);
	}
	/**
	 * Returns the DATA text stored for this user and view name, taken from the first matching row
	 * only. Returns an empty string when no row matches or any exception occurs.
	 */
	public String getTopologyNodes(String owner, String topologyName) {
		String sql = "SELECT DATA FROM FLEX_DASHBOARD_TOPO_NODES WHERE USER_NAME=? AND VIEW_NAME=?";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, owner);
			stmt.setString(2, topologyName);			
			rs = SQLLoader.execute(stmt);	
			
			if(rs.next()){
				String xml = rs.getString(1);
				return xml;
			}
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getTopologyNodes", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			// Called without a null check, unlike the other closes, so a failure to get a
			// connection still reaches this call with null.
			DbUtil.close(con);
		}	
		return "";
	}

	/**
	 * Replaces the stored node text for a user and view by deleting any existing row and then
	 * inserting a new one. The result status is true only when both steps finish. When
	 * SQLLoader.canExecute says no, nothing is touched and the status stays false. Only
	 * SQLException is caught; it is logged and the false status returned.
	 */
	public OperationStatusDO setTopologyNodes(String owner, String topologyName, String nodesXml) {
		String INSERT_STMT = "INSERT INTO FLEX_DASHBOARD_TOPO_NODES(USER_NAME, VIEW_NAME, DATA) VALUES(?,?,?) ";
		String ORA_INSERT_STMT =
				"INSERT INTO FLEX_DASHBOARD_TOPO_NODES(USER_NAME, VIEW_NAME, DATA) VALUES(?,?,EMPTY_CLOB()) ";
		String DELETE_STMT = "DELETE FROM FLEX_DASHBOARD_TOPO_NODES WHERE USER_NAME = ? AND VIEW_NAME = ?";
		OperationStatusDO status = new OperationStatusDO();
		status.setStatus(false);
		if(!SQLLoader.canExecute())
			return status;

	    PreparedStatement stmt1 = null;
	    PreparedStatement stmt2 = null;
	    ResultSet rs = null;
		Connection con = null;

	    try{
	    	con = ConnectionManager.getConnection();

			// The delete runs first, so saving the same user and view again leaves one row instead
			// of adding a second.
			stmt1 = con.prepareStatement(DELETE_STMT);
			stmt1.setString(1, owner);
			stmt1.setString(2, topologyName);
			SQLLoader.executeUpdate(stmt1);
			
			// On Oracle the row is inserted with EMPTY_CLOB(), then selected FOR UPDATE so the
			// CLOB locator can be written. This lets text of any length be stored through the
			// locator rather than bound as a parameter.
			if(PersistentHelper.getHelper().isOracleDB()) // Oracle DB
			{
				stmt2 = con.prepareStatement(ORA_INSERT_STMT);
	            stmt2.setString(1, owner);
	            stmt2.setString(2, topologyName);
	            SQLLoader.executeUpdate(stmt2);
	            
				String sqlText = "SELECT DATA FROM FLEX_DASHBOARD_TOPO_NODES WHERE USER_NAME = ? AND VIEW_NAME = ? FOR UPDATE";
				// The first statement is cleared and closed before stmt2 is reassigned to the
				// SELECT, because the finally block only closes the last statement held in stmt2.
				stmt2.clearBatch();
				stmt2.clearParameters();
				stmt2.close();
				
                stmt2 = con.prepareStatement(sqlText);
	            stmt2.setString(1, owner);
	            stmt2.setString(2, topologyName);
	            rs = stmt2.executeQuery();
	            rs.next();
				CLOB data = (CLOB) rs.getClob(1);
				// Writes the whole text starting at position 1, the first character of the CLOB.
				data.setString(1L, nodesXml);
				// The commit is issued only on this Oracle path, after the CLOB write.
				con.commit();
			}
			else
			{
	            // Other databases take the text as a normal string parameter in a single insert.
	            stmt2 = con.prepareStatement(INSERT_STMT);
	            stmt2.setString(1, owner);
	            stmt2.setString(2, topologyName);
	            stmt2.setString(3, nodesXml);
	            SQLLoader.executeUpdate(stmt2);
			}
	        status.setStatus(true);
	    } catch ( SQLException ex) {
	    	_Log.error("SQL Exception in TopologyHandler.setTopologyNodes ", ex);
	    	return status;
	    } finally {
	    	if(rs != null)
	    		DbUtil.close( rs );
	    	if(stmt1 != null)
	    		DbUtil.close( stmt1 );
			if(stmt2 != null)
				DbUtil.close( stmt2 );
			if(con != null)
				DbUtil.close(con);
	    }
	    return status;
	}
	
	/**
	 * Fills a VinciTopologyDO with the group's N5/N6/N7 switches and their ISL and interconnect
	 * edges, both read over one connection. An SQLException is logged and the object is returned
	 * as filled so far.
	 */
	public VinciTopologyDO getVinciTopology(DbFilterDO dbFilter){
		VinciTopologyDO vt = new VinciTopologyDO();
	    Connection con = null;
	    	    
	    try{
	    	con = ConnectionManager.getConnection();
	    	vt.setSwitchList(getVinciEthSwitchList(con,dbFilter));	    
	    	vt.setIslList(getVinciEthIslList(con,dbFilter));
	    } catch (SQLException e){
		    _Log.error("SQL Exception in TopologyHandler.getVinciTopology ",e);
	    } finally {
	    	if(con != null)
			    DbUtil.close(con);
	    }
	    return vt;
	}

	/**
	 * Fills the edge-port view over one connection with three things: the leaf switches, their
	 * physical non-f-path interfaces, and every vpc_info row. Note that
	 * getVinciEdgePortInterfacesList runs the leaf switch query a second time to build its id
	 * list.
	 */
	public VinciTopologyDO getVinciEdgePortTopology(DbFilterDO dbFilter){
		VinciTopologyDO vt = new VinciTopologyDO();
	    Connection con = null;
	    	    
	    try{
	    	con = ConnectionManager.getConnection();
	    	vt.setSwitchList(getVinciEdgePortEthSwitchList(con,dbFilter));	    
	    	vt.setEdgePortInterfacesList(getVinciEdgePortInterfacesList(con,dbFilter));
	    	vt.setEdgePortTopologyVpcInfoList(getEdgePortTopologyVpcInfoList(con,dbFilter));
	    } catch (SQLException e){
		    _Log.error("SQL Exception in TopologyHandler.getVinciEdgePortTopology ",e);
	    } finally {
	    	if(con != null)
			    DbUtil.close(con);
	    }
	    return vt;
	}

	/**
	 * Returns one page of fabric path rows from getFabricPathList. It always passes an empty sort
	 * suffix and lengthOnly false.
	 */
	public DBEntryDO getFabricPathTableviewList(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int recordSize) throws Exception
	{
		String sortSqlSuffix="";
        DBEntryDO records = new DBEntryDO();
        getFabricPathList(records,dbFilter,dbFilter.getDcType(),dbFilter.getFabricDbId(),dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
        		startIdx,recordSize,severity,interval,type,sortSqlSuffix,false);
        return records;
	}

	/**
	 * Lists the group's N5/N6/N7 ISL and interconnect links as table rows, each with a computed
	 * connection status. When lengthOnly is set, it returns a count instead of filling records.
	 * Without a column filter the count is all links; with one, it is the number of matching rows
	 * from startIdx on. Otherwise it returns 0 and fills records with at most recordSize rows,
	 * starting at link startIdx. A recordSize of zero or less means no limit. Any exception is
	 * logged and 0 is returned.
	 */
	public int getFabricPathList(DBEntryDO records,DbFilterDO dbFilter, int dcType, long fDbId, long swDbId, long groupId,
			   int startIdx, int recordSize, String sevFilter, String intervalFilter, String typeFilter, 
			   String sortSqlSuffix, boolean lengthOnly) throws Exception
	{
		if ( sortSqlSuffix == null )
			sortSqlSuffix = "";
		String colFilterStr = "";
		boolean sourceColFilter = false;
		boolean sourceIFColFilter = false;
		boolean sourcePortModeColFilter = false;
		boolean statusColFilter = false;
		boolean dropDownStatusFilter = false;
		boolean targetColFilter = false;
		boolean targetIFColFilter = false;
		boolean targetPortModeColFilter = false;
		String filterStr = dbFilter.getFilterStr();
	    if ( filterStr == null || filterStr.length() == 0 )
			filterStr = "";
        // The filter text is split on the two characters "/" and "t", not on a tab. Each piece
        // must be KEY=value, and a piece with more or fewer than one "=" is ignored.
        String[] st = filterStr.split("/t");
        for (String elem : st)
        {
        	String[] pos = elem.split("=");
        	if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("SOURCE") )
        	{
        		sourceColFilter = true;
        		// Every recognised value, uppercased, is appended to the same string. Filters
        		// SOURCE=ab and TARGET=cd leave colFilterStr as "ABCD", and both flags are set.
        		colFilterStr += pos[1].trim().toUpperCase();
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("SOURCEIF") )
        	{
        		sourceIFColFilter = true;
        		colFilterStr += pos[1].trim().toUpperCase();
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("SOURCEPORTMODE") )
        	{
        		sourcePortModeColFilter = true;
        		colFilterStr += pos[1].trim().toUpperCase();
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("STATUS") )
        	{
        		statusColFilter = true;
        		colFilterStr += pos[1].trim().toUpperCase();
        		// The comparison ignores case, so STATUS=links down gives "LINKS DOWN", which
        		// selects the Links Down drop-down filter. The check sees the whole accumulated
        		// string, so a value appended earlier by another key prevents the match.
        		if(colFilterStr.equalsIgnoreCase("All Errors") || colFilterStr.equalsIgnoreCase("Cable Plan / Tier Mismatch") || colFilterStr.equalsIgnoreCase("Links Active") || colFilterStr.equalsIgnoreCase("Links Down")) {
        			dropDownStatusFilter = true;
        		} 
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("TARGET") )
        	{
        		targetColFilter = true;
        		colFilterStr += pos[1].trim().toUpperCase();
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("TARGETIF") )
        	{
        		targetIFColFilter = true;
        		colFilterStr += pos[1].trim().toUpperCase();
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("TARGETPORTMODE") )
        	{
        		targetPortModeColFilter = true;
        		colFilterStr += pos[1].trim().toUpperCase();
        	}
        }
        
	    Connection con = null;
	    
	    try{
	    	if ( sevFilter == null || "All".equals(sevFilter))
		    	sevFilter = "Debug";
	    	if (intervalFilter == null)
	    		intervalFilter = "All";
	    	
	    	// Column headers are only written when rows are wanted, so records may be null
	    	// whenever lengthOnly is true.
	    	if ( lengthOnly == false )
	    		records.setColumn(new String[]{"Index","Source Switch","Source Interface","Source Port Mode","Status","Target Switch","Target Interface","Target Port Mode"});
	    	
	    	List<DBRowDO> rList = new ArrayList<DBRowDO>();
	    	int curIdx=0;
	    	
		    con = ConnectionManager.getConnection();
		    
		    // Builds a comma list of the switch db ids. Ids 5, 9 and 12 give "5 , 9 , 12", which
		    // getVinciEthIslListForFabricTabularView places inside IN clauses.
		    VinciTopologyNodeDO[] switchList = getVinciEthSwitchList(con, dbFilter);
		    String groupLanFilterSqlSuffix="";
		    if(switchList != null){
		    	for(int i=0;i<switchList.length;i++){
		    		VinciTopologyNodeDO node = switchList[i];
		    		if(i == 0){
		    			groupLanFilterSqlSuffix += node.dbId;
		    		} else {
		    			groupLanFilterSqlSuffix += (" , " + node.dbId);
		    		}
		    	}
		    }
		    
		    VinciTopologyEdgeDO[] islList = getVinciEthIslListForFabricTabularView(con,groupLanFilterSqlSuffix);
		    ArrayList <VinciTopologyNodeDO> spinesArr = new ArrayList <VinciTopologyNodeDO>();
		    ArrayList <VinciTopologyNodeDO> leavesArr = new ArrayList <VinciTopologyNodeDO>();
		    // With lengthOnly and no column filter, the count is just the number of links, and no
		    // status is computed.
		    if(islList != null && lengthOnly && colFilterStr.equals("")){
		    	return islList.length;
		    } else if (switchList != null) {
		    	// Splits switches by their isLeaf flag, so the name lookups below search spines
		    	// and leaves separately.
		    	for(int i = 0; i< switchList.length; i++){
		    		VinciTopologyNodeDO ftn = switchList[i];
		    		String name = ftn.name;
		    		String modelName = ftn.modelName;
		    		boolean isLeaf = ftn.isLeaf;
		    		if (isLeaf ) {
		    			ftn.isLeaf = isLeaf;
		    			leavesArr.add(ftn);
		    		}
		    		else {
		    			ftn.isLeaf = isLeaf;
		    			spinesArr.add(ftn);
		    		}
		    	}
		    	
		    	if(islList != null) {
			    	// Paging skips links by position in the link array before any filter is
			    	// applied, so startIdx counts links, not matching rows.
			    	for(int j = startIdx; j<islList.length; j++){
			    		VinciTopologyEdgeDO vte = islList[j];
			    		String src = vte.src;
			    		String dest = vte.dst;
			    		String srcPortMode = vte.srcPortMode;
			    		String destPortMode = vte.destPortMode;
			    		// The endpoints default to fresh node objects, which are used when a name
			    		// matches no listed switch. The name lookups compare exact text.
			    		VinciTopologyNodeDO sourceObj = new VinciTopologyNodeDO();
			    		VinciTopologyNodeDO destObj = new VinciTopologyNodeDO();
			    		
			    		for(int k = 0; k< spinesArr.size(); k++){
			    			VinciTopologyNodeDO obj = spinesArr.get(k);
			    			if(obj.name.equals(src)){
			    				sourceObj = obj;
			    			}
			    			if(obj.name.equals(dest)){
			    				destObj = obj;
			    			}
			    		}
			    		// Leaves are searched after spines, so a name found in both lists resolves
			    		// to the leaf. A later match in the same list also replaces an earlier
			    		// one.
			    		for(int l = 0; l< leavesArr.size(); l++ ){
			    			VinciTopologyNodeDO obj1 = leavesArr.get(l);
			    			if(obj1.name.equals(src)){
			    				sourceObj = obj1;
			    			}
			    			if(obj1.name.equals(dest)){
			    				destObj = obj1;
			    			} 
			    		}
			    		// The status is chosen in a fixed order. "ErrT" in either end's status
			    		// text gives TIER MISMATCH. Otherwise "ErrC" in either gives CABLE
			    		// MISMATCH. Otherwise, if both port modes are known, the link is
			    		// MIS-CONFIGURED unless both are "f-path". When a port mode is null, the
			    		// status is NORMAL only if both interface statuses are 1, and DOWN
			    		// otherwise.
			    		String conStatus = normal;
			    		if(sourceObj != null && destObj != null){
			    			if(((vte.srcIfVinciStatus != null && vte.srcIfVinciStatus.indexOf("ErrT") != -1) ||
			    					(vte.destIfVinciStatus  != null && vte.destIfVinciStatus.indexOf("ErrT") != -1)))
			    				conStatus = tierMismatch;
			    			else if (((vte.srcIfVinciStatus != null && vte.srcIfVinciStatus.indexOf("ErrC") != -1) ||
					    			(vte.destIfVinciStatus != null && vte.destIfVinciStatus.indexOf("ErrC") != -1)))
					    		conStatus = cableMismatch;
			    			else if(srcPortMode != null && destPortMode != null){
			    				// The three alternatives together mean "not both f-path". Modes
			    				// f-path and trunk give MIS-CONFIGURED; two f-path ends leave
			    				// NORMAL.
			    				if((srcPortMode.equals("f-path") && !destPortMode.equals("f-path")) || (!srcPortMode.equals("f-path") && destPortMode.equals("f-path")) || (!srcPortMode.equals("f-path") && !destPortMode.equals("f-path"))){
			    					conStatus = misConfigured;  
			    				}
			    			} else {
			    				if ((vte.srcStatus  == 1 && vte.destStatus  == 1)) {
			    					conStatus = normal;
			    				} else{
			    					conStatus = down;

			    				}
			    			} 
			    		}
			    		// The displayed index counts rows emitted on this page plus the offset.
			    		// With startIdx 20, the first emitted row shows "21", whichever link it
			    		// came from.
			    		String index = (curIdx+startIdx+1)+"";
			    		
			    		// Text filters match a case-insensitive substring of one column only. When
			    		// several flags are set, the first in the order source, source interface,
			    		// source mode, status, target, target interface, target mode decides, and
			    		// it is tested against the combined filter text.
			    		if(colFilterStr != null && colFilterStr != "" && !dropDownStatusFilter){
			        		if ( sourceColFilter == true && (sourceObj.name.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			        		else if ( sourceIFColFilter == true && (vte.srcIf.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			        		else if ( sourcePortModeColFilter == true && (vte.srcPortMode.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			        		else if ( statusColFilter == true && (conStatus.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			        		else if ( targetColFilter == true && (destObj.name.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			        		else if ( targetIFColFilter == true && (vte.destIf.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			        		else if ( targetPortModeColFilter == true && (vte.destPortMode.toLowerCase().contains(colFilterStr.toLowerCase())))
			        		{
								DBRowDO row = new DBRowDO();
								row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
								rList.add(row);
								++curIdx;
			        		}
			    		}
			    		else if (dropDownStatusFilter == true) {
			    			// Each drop-down choice keeps one status group. Links Active keeps
			    			// NORMAL, All Errors keeps everything else, Cable Plan / Tier Mismatch
			    			// keeps either mismatch label, and Links Down keeps DOWN.
			    			if(dropDownStatusFilter == true && colFilterStr.equalsIgnoreCase("Links Active") && conStatus.equalsIgnoreCase(this.normal)) {
			    				DBRowDO row = new DBRowDO();
			    				row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
			    				rList.add(row);
			    				++curIdx;
			    			}
			    			else if(dropDownStatusFilter == true && colFilterStr.equalsIgnoreCase("All Errors") && !conStatus.equalsIgnoreCase(this.normal)) {
			    				DBRowDO row = new DBRowDO();
			    				row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
			    				rList.add(row);
			    				++curIdx;
			    			}
			    			else if (dropDownStatusFilter == true && colFilterStr.equalsIgnoreCase("Cable Plan / Tier Mismatch") && (conStatus.equalsIgnoreCase(this.cableMismatch) || conStatus.equalsIgnoreCase(this.tierMismatch))) {
			    				DBRowDO row = new DBRowDO();
			    				row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
			    				rList.add(row);
			    				++curIdx;
			    			}
			    			else if(dropDownStatusFilter == true && colFilterStr.equalsIgnoreCase("Links Down") && conStatus.equalsIgnoreCase(down)) {
			    				DBRowDO row = new DBRowDO();
			    				row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
			    				rList.add(row);
			    				++curIdx;
			    			}
			    		} else {
			    			// With no column filter, every link from startIdx on is emitted.
			    			DBRowDO row = new DBRowDO();
							row.setEntry(new String[]{index,sourceObj.name,vte.srcIf,vte.srcPortMode,conStatus,destObj.name,vte.destIf,vte.destPortMode});
							rList.add(row);
							++curIdx;
			    		}
			    		
			    		// Stops once this page holds recordSize rows. A recordSize of zero or less
			    		// never stops early.
			    		if ( recordSize > 0 && curIdx > 0 && curIdx >= recordSize )
	    				break;	
			    	}
		    	}
		    }

			if ( lengthOnly == false )
				records.setRow(rList.toArray(new DBRowDO[0]));
			// The filtered count is only returned when a column filter was given; other paths
			// return 0 here.
			if ( lengthOnly == true && colFilterStr != null && colFilterStr != "" )
				return rList.size();
		    else  
				return 0;
		}catch(Exception ex)
		{
			_Log.error(ex);
	    } finally {
	    	if(con != null)
			    DbUtil.close(con);
	    }
	    return 0;
	}
	
	/**
	 * Builds the same rows as the table view and renders them as a printable report titled "Fabric
	 * Path Links" with the given column headers.
	 */
	public String printFabricPathTable(DbFilterDO dbFilter,String sevFilter,String intervalFilter,String typeFilter,int startIdx,int recordSize,String[] columnHeader) throws Exception
	{
		String sortSqlSuffix="";
		DBEntryDO records=new DBEntryDO();
		getFabricPathList(records,dbFilter,dbFilter.getDcType(),dbFilter.getFabricDbId(),dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
				startIdx,recordSize,sevFilter,intervalFilter,typeFilter,sortSqlSuffix,false);
		return JasperPrintGenerator.getInstance().generatePrintReport("Fabric Path Links",columnHeader,records);
	}
	
	/**
	 * Same rows as the print version, rendered as a spreadsheet export instead.
	 */
	public String exportFabricPathTable(DbFilterDO dbFilter,String sevFilter,String intervalFilter,String typeFilter,int startIdx,int recordSize,String[] columnHeader) throws Exception
	{
		String sortSqlSuffix="";
		DBEntryDO records=new DBEntryDO();
		getFabricPathList(records,dbFilter,dbFilter.getDcType(),dbFilter.getFabricDbId(),dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
				startIdx,recordSize,sevFilter,intervalFilter,typeFilter,sortSqlSuffix,false);
		return JasperPrintGenerator.getInstance().generateExcelReport("Fabric Path Links",columnHeader,records);
	}
	
	/**
	 * Counts fabric path rows with no page limit (recordSize -1) from the start. Passing null
	 * records is allowed because getFabricPathList touches records only when lengthOnly is false.
	 * The fabric id read from the VSAN field is overwritten by the fabric id on the next line.
	 */
	public int getFabricPathDataLength(DbFilterDO dbFilter, String sevFilter, String intervalFilter, String typeFilter) throws Exception
	{
		String sortSqlSuffix="";
		long fabricDbId=dbFilter.getVsanDbId();
		fabricDbId=dbFilter.getFabricDbId();
		int recordSize=-1;
		int startIdx=0;
		return getFabricPathList(null,dbFilter,dbFilter.getDcType(),fabricDbId,dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
				startIdx,recordSize,sevFilter,intervalFilter,typeFilter,sortSqlSuffix, true);
	}

	/**
	 * Turns the filter's sort field and sort type into an ORDER BY fragment. Only ASC or DESC,
	 * ignoring case and surrounding spaces, is accepted; anything else leaves the direction blank,
	 * so the database default applies. Example: field "mode" and type " desc " give " ORDER BY
	 * sp.port_mode DESC ". An unknown or null field gives " ORDER BY sys_name ".
	 */
	private String getSortStmtEdgePortTableView( DbFilterDO  dbFilter )
	{
		String sortSqlSuffix = this._Name2SqlHashEdgePortTableView.get( dbFilter.getSortField() );
		if ( sortSqlSuffix != null )
		{
			String sortType = dbFilter.getSortType();
			String direction = "";
			if ( sortType != null )
			{
				String trimmed = sortType.trim();
				if ( trimmed.equalsIgnoreCase("ASC") || trimmed.equalsIgnoreCase("DESC") )
					direction = trimmed.toUpperCase();
			}
			return sortSqlSuffix.replace("?", direction );
		}
		sortSqlSuffix = " ORDER BY sys_name ";
		return sortSqlSuffix;
	}

	/**
	 * Returns one page of edge port rows from getEdgePortList, with an empty sort suffix and
	 * lengthOnly false.
	 */
	public DBEntryDO getEdgePortTableviewList(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int recordSize) throws Exception
	{
		String sortSqlSuffix="";
        DBEntryDO records = new DBEntryDO();
        getEdgePortList(records,dbFilter,dbFilter.getDcType(),dbFilter.getFabricDbId(),dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
        		startIdx,recordSize,severity,interval,type,sortSqlSuffix,false);
        return records;
	}

	/**
	 * Lists the physical, non-f-path ports of the group's leaf N5/N6/N7 switches, narrowed by the
	 * column filters in the filter string. With lengthOnly it returns the total matching row
	 * count. Otherwise it fills records with up to recordSize rows after skipping startIdx rows,
	 * and returns 0. Any exception is logged and 0 is returned.
	 */
	public int getEdgePortList(DBEntryDO records,DbFilterDO dbFilter, int dcType, long fDbId, long swDbId, long groupId,
			   int startIdx, int recordSize, String sevFilter, String intervalFilter, String typeFilter, 
			   String sortSqlSuffix, boolean lengthOnly) throws Exception
	{
		if ( sortSqlSuffix == null )
			sortSqlSuffix = "";
		String colFilterStr = "";
		// Values for the LIKE placeholders in colFilterStr, in order
		List<String> likeParams = new ArrayList<String>();
		// Filter pieces are split exactly as in getFabricPathList: on "/t" between pieces and "="
		// within one. Here each key maps to its own SQL condition, so several filters are joined
		// with AND.
		String filterStr = dbFilter.getFilterStr();
	    if ( filterStr == null || filterStr.length() == 0 )
			filterStr = "";
        String[] st = filterStr.split("/t");
        for (String elem : st)
        {
        	String[] pos = elem.split("=");
        	if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("sys_name") )
        	{
        		// The key text is placed in the SQL as the client sent it. That text is known to
        		// match sys_name ignoring case and surrounding spaces. The value itself is always
        		// bound as a parameter.
        		colFilterStr += " AND (UPPER(" + pos[0] + ") LIKE ? )";
        		// The value is uppercased and wrapped in % signs, so "ab" matches any name
        		// containing AB in any case. The order of likeParams must match the order of the ?
        		// marks added to colFilterStr.
        		likeParams.add("%" + pos[1].trim().toUpperCase() + "%");
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("if_name") )
        	{
        		colFilterStr += " AND (UPPER( sp.if_name ) LIKE ? )";
        		likeParams.add("%" + pos[1].trim().toUpperCase() + "%");
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("channel_id") )
        	{
        		colFilterStr += " AND (UPPER( sp1.if_descr ) LIKE ? )";
        		likeParams.add("%" + pos[1].trim().toUpperCase() + "%");
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("status") )
        	{
        		// The longer tests are covered by the shorter ones, so this reduces to: any U
        		// selects status 1, otherwise any D selects status 2, and anything else adds no
        		// condition. "up" gives 1 and "down" gives 2, because DOWN has no U.
        		if ( pos[1].trim().toUpperCase().contains("UP") ||
        				pos[1].trim().toUpperCase().contains("U") )
        			colFilterStr += " AND ( sp.status = 1 )";
        		else if ( pos[1].trim().toUpperCase().contains("DOWN") ||
        				pos[1].trim().toUpperCase().contains("DOW") ||
        				pos[1].trim().toUpperCase().contains("DO") ||
        				pos[1].trim().toUpperCase().contains("D") )
        			colFilterStr += " AND ( sp.status = 2 )";
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("if_adminstatus") )
        	{
        		if ( pos[1].trim().toUpperCase().contains("UP") ||
        				pos[1].trim().toUpperCase().contains("U") )
        			colFilterStr += " AND ( sp.if_adminstatus = 1 )";
        		else if ( pos[1].trim().toUpperCase().contains("DOWN") ||
        				pos[1].trim().toUpperCase().contains("DOW") ||
        				pos[1].trim().toUpperCase().contains("DO") ||
        				pos[1].trim().toUpperCase().contains("D") )
        			colFilterStr += " AND ( sp.if_adminstatus = 2 )";
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("port_mode") )
        	{
        		colFilterStr += " AND (UPPER( sp.port_mode ) LIKE ? )";
        		likeParams.add("%" + pos[1].trim().toUpperCase() + "%");
        	}
        	else if ( pos.length == 2 && pos[0].trim().equalsIgnoreCase("access_vlanid") )
        	{
        		// The VLAN id is cast to text for a substring match. The value is not uppercased,
        		// because the column holds digits.
        		colFilterStr += " AND ( CAST( sp.access_vlanid AS VARCHAR ) LIKE ? )";
        		likeParams.add("%" + pos[1].trim() + "%");
        	}
        }
        
        colFilterStr  += " ";
	    Connection con = null;
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	String sql = null;    	    
	    try{
	    	if ( sevFilter == null || "All".equals(sevFilter))
		    	sevFilter = "Debug";
	    	if (intervalFilter == null)
	    		intervalFilter = "All";
	    	
		    con = ConnectionManager.getConnection();
		    
		    VinciTopologyNodeDO[] switchList = getVinciEdgePortEthSwitchList(con, dbFilter);
		    // Builds a comma list of leaf switch ids, as in getFabricPathList. With no leaf
		    // switches the list is empty.
		    String groupLanFilterSqlSuffix="";
		    if(switchList != null){
		    	for(int i=0;i<switchList.length;i++){
		    		VinciTopologyNodeDO node = switchList[i];
		    		if(i == 0){
		    			groupLanFilterSqlSuffix += node.dbId;
		    		} else {
		    			groupLanFilterSqlSuffix += (" , " + node.dbId);
		    		}
		    	}
		    }
		    
		    sql = "SELECT DISTINCT sw.id,sys_name, sp.switch_id, sp.if_name, sp.channel_id, sp.status, sp.if_adminstatus, sp.port_mode, sp.access_vlanid, sp.if_descr, sp.if_index, sp1.if_descr FROM ethswitch sw, ethswitch_port sp LEFT JOIN ethswitch_port sp1 ON sp.channel_id = sp1.if_index ";
		    sql += (" WHERE sw.id IN(" + groupLanFilterSqlSuffix + ") AND sp.switch_id = sw.id AND sp.port_mode != 'f-path' AND sp.is_physical=?");
		    sql += colFilterStr;
		    // A scroll-insensitive result set is requested so that last() and absolute() can be
		    // used below for counting and paging.
		    stmt = PersistentHelper.getHelper().getPreparedStmt(con , sql+sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
		    // Parameter 1 is the is_physical flag. The LIKE values follow from position 2 in the
		    // order they were added.
		    stmt.setBoolean(1, true);
		    for (int p = 0; p < likeParams.size(); p++)
		    	stmt.setString(p + 2, likeParams.get(p));
		    rs = SQLLoader.execute(stmt);
		    if ( lengthOnly == true )
		    {
		    	// last() moves to the final row, and getRow then gives its number, which is the
		    	// total row count. An empty result gives 0.
		    	rs.last();
		    	return rs.getRow();
		    }
		    records.setColumn(new String[]{"Index","Switch Name","Interface Name","Channel Id","Operational Status",
			"Admin Status","Mode","Access VLAN Id"});
		    // absolute(startIdx) places the cursor on row startIdx, so the next() below reads row
		    // startIdx+1. With startIdx 20, the first row read is the 21st, shown with index "21".
		    if ( startIdx != 0 )
		    	rs.absolute(startIdx);
		    
		    List<DBRowDO> rList = new ArrayList<DBRowDO>();
		    int curIdx=0;
		    while ( rs.next() )
		    {
		    	String switchName = rs.getString(2);
		    	String inetrfaceName = rs.getString(4);
		    	String channelId = rs.getString(12);
		    	String opStatus = rs.getString(6);
		    	String adminStatus = rs.getString(7);
		    	String mode = rs.getString(8);
		    	String accessVlanId = rs.getString(9);
		    	// An access VLAN of -1 is shown as an empty cell.
		    	if(accessVlanId.equals("-1") || accessVlanId == "-1") {
		    		accessVlanId = "";
		    	}
		    	
		    	String index = (curIdx+startIdx+1)+"";
		    	
		    	DBRowDO row = new DBRowDO();
				// Operational and admin status 1 are shown as Up; any other value is shown as
				// Down.
				row.setEntry(new String[]{index,switchName,inetrfaceName,channelId,opStatus.trim().equals("1")?"Up":"Down",
						adminStatus.trim().equals("1")?"Up":"Down",mode,accessVlanId});
				rList.add(row);
				++curIdx;
				if ( recordSize > 0 && curIdx > 0 && curIdx >= recordSize )
    				break;	
		    }
		    
			records.setRow(rList.toArray(new DBRowDO[0]));
			// In row mode the return value is always 0; callers read the rows from records.
			return 0;
		}catch(Exception ex)
		{
			_Log.error(ex);
	    } finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			if (con != null)
				DbUtil.close(con);
	    }
	    return 0;
	}
	
	/**
	 * Builds the edge port rows and renders them as a printable report titled "Edge Ports ".
	 */
	public String printEdgePortTable(DbFilterDO dbFilter,String sevFilter,String intervalFilter,String typeFilter,int startIdx,int recordSize,String[] columnHeader) throws Exception
	{
		String sortSqlSuffix="";
		DBEntryDO records=new DBEntryDO();
		getEdgePortList(records,dbFilter,dbFilter.getDcType(),dbFilter.getFabricDbId(),dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
				startIdx,recordSize,sevFilter,intervalFilter,typeFilter,sortSqlSuffix,false);
		return JasperPrintGenerator.getInstance().generatePrintReport("Edge Ports ",columnHeader,records);		
	}
	
	/**
	 * Same edge port rows, rendered as a spreadsheet export.
	 */
	public String exportEdgePortTable(DbFilterDO dbFilter,String sevFilter,String intervalFilter,String typeFilter,int startIdx,int recordSize,String[] columnHeader) throws Exception
	{
		String sortSqlSuffix="";
		DBEntryDO records=new DBEntryDO();
		getEdgePortList(records,dbFilter,dbFilter.getDcType(),dbFilter.getFabricDbId(),dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
				startIdx,recordSize,sevFilter,intervalFilter,typeFilter,sortSqlSuffix,false);
		return JasperPrintGenerator.getInstance().generateExcelReport("Edge Ports ",columnHeader,records);
	}
	
	/**
	 * Counts all matching edge port rows through getEdgePortList with lengthOnly true. Null
	 * records are allowed because the count is returned before records is touched. The fabric id
	 * taken from the VSAN field is replaced by the fabric id straight away.
	 */
	public int getEdgePortDataLength(DbFilterDO dbFilter, String sevFilter, String intervalFilter, String typeFilter) throws Exception
	{
		String sortSqlSuffix="";
		long fabricDbId=dbFilter.getVsanDbId();
		fabricDbId=dbFilter.getFabricDbId();
		int recordSize=-1;
		int startIdx=0;
		return getEdgePortList(null,dbFilter,dbFilter.getDcType(),fabricDbId,dbFilter.getSwitchDbId(),dbFilter.getGroupId(),
				startIdx,recordSize,sevFilter,intervalFilter,typeFilter,sortSqlSuffix, true);
	}
	
	/**
	 * Returns the group's switches whose model name starts with N5, N6 or N7, sorted by name. For
	 * each switch it sets a leaf flag, a role, link counts and tier data. A superspine level is
	 * taken from the distinct tier levels of tier-enabled switches. Any exception stops reading
	 * and returns the switches read so far.
	 */
	private VinciTopologyNodeDO[] getVinciEthSwitchList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<VinciTopologyNodeDO> switchList = new ArrayList<VinciTopologyNodeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1); 
		PreparedStatement stmt = null;
		ResultSet rs = null;
		PreparedStatement stmt1 = null;
		ResultSet rs1 = null;
		try{

			// TOTAL_LINKS counts the switch's ports with any if_vinci_status text. DOWN_LINKS
			// counts those whose text does not contain "Ok".
			String sql = "SELECT ID, SYS_NAME, IP_ADDRESS, MODEL_NAME, " + 
					"VERSION, NUM_PORTS, IS_MANAGEABLE, V.ROLE as SWITCH_ROLE, " + 
					/////Tier Specific -- Start
					"TIER_ENABLED, CABLE_PLAN_ENABLED, " +  
					"(Select count(id) from ethswitch_port where switch_id=s.id and length(if_vinci_status) > 0) AS TOTAL_LINKS, " +  
					"(Select count(id) from ethswitch_port where switch_id=s.id and (length(if_vinci_status) > 0 and  if_vinci_status not like '%Ok%')) AS DOWN_LINKS, " +  
					"TIER_LEVEL, " +  
					"PODNAME " + 
					/////Tier Specific -- End
					"FROM ETHSWITCH S LEFT JOIN VINCISWITCHROLEOVERRIDE V ON S.ID=V.ETHSWITCH_ID"; 
			sql = sql + " WHERE (MODEL_NAME LIKE 'N5%' OR MODEL_NAME LIKE 'N6%' OR MODEL_NAME LIKE 'N7%') AND ID IN(" + groupLanFilterSqlSuffix + ") ORDER BY SYS_NAME";
			sql = PersistentHelper.getHelper().getQueryString(sql);
			stmt = con.prepareStatement(sql);	

			rs = SQLLoader.execute(stmt);
			// Reads the distinct tier levels of tier-enabled switches in the group, in ascending
			// order. Only the third one is kept.
			String sql1 = "SELECT DISTINCT tier_level FROM ethswitch WHERE TIER_ENABLED=? AND ID IN(" + groupLanFilterSqlSuffix + ") ORDER BY tier_level";
			sql1 = PersistentHelper.getHelper().getQueryString(sql1);
			stmt1 = con.prepareStatement(sql1);	
			stmt1.setBoolean(1, true);
			rs1 = SQLLoader.execute(stmt1);
			int superSpineLevel = 0;
			int count = 0;
			int tl = 0;
			while(rs1.next()) {
				count ++ ;
				tl = rs1.getInt(1);
				if(count == 3) {
					break;
				}
			}
			// With levels 1, 2, 3 and 4, the loop stops at count 3 with tl 3, so switches at tier
			// 3 or 4 become superspines. With only levels 1 and 2, the count stays at 2, the level
			// stays 0, and no switch is a superspine.
			if(count == 3) {
				superSpineLevel = tl;
			}
			String model = null;
			String switchRole = null;
			int tierLevel = 0;
			while(rs.next()){
				VinciTopologyNodeDO vtn = new VinciTopologyNodeDO();
				vtn.setDbId(rs.getLong(1));
				vtn.setName(rs.getString(2));
				byte[] ipArray = rs.getBytes(3);
				try {
					vtn.setIp(InetAddress.getByAddress(ipArray).getHostAddress());
				} catch (Exception e) {
				}
				
				model = rs.getString(4);
				switchRole = rs.getString(8);
				tierLevel = rs.getInt(13);
				vtn.setModelName(model);
				vtn.setVersion(rs.getString(5));
				vtn.setNumPorts( "" + rs.getInt(6));
				vtn.setManageable(rs.getBoolean(7));
				// An override role of leaf or spine, ignoring case, decides the leaf flag. Without
				// one, a model name starting with N7 is treated as a spine and any other model as
				// a leaf.
				if(switchRole != null && switchRole.equalsIgnoreCase("leaf"))
					vtn.setLeaf(true);
				else if(switchRole != null && switchRole.equalsIgnoreCase("spine"))
					vtn.setLeaf(false);
				else {
					if(model.startsWith("N7"))
						vtn.setLeaf(false);
					else
						vtn.setLeaf(true);
				}
				
				// Switches at or above the third distinct tier level are superspines
				if(superSpineLevel > 0 && tierLevel >= superSpineLevel)
					vtn.setSwitchRole("superspine");
				else
					vtn.setSwitchRole(switchRole);
				// The role written to the node is the raw override text and may be null; only the
				// superspine rule replaces it.
				vtn.setTierEnabled(rs.getBoolean(9));
				vtn.setCablePlanEnabled(rs.getBoolean(10));
				vtn.setTotalLinks(rs.getInt(11));
				vtn.setDownLinks(rs.getInt(12));
				vtn.setTierLevel(tierLevel);
				vtn.setPod(rs.getString(14));
				
									
				switchList.add(vtn);
				model = null;
			}
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getVinciEthSwitchList", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			if (rs1 != null)
				DbUtil.close(rs1);
			if (stmt1 != null)
				DbUtil.close(stmt1);
		}	
		
		return switchList.toArray(new VinciTopologyNodeDO[switchList.size()]);
	}
	
	/**
	 * Returns only the leaf switches with model names starting N5, N6 or N7 in the group, sorted
	 * by name. Each carries counts of its physical non-f-path interfaces, and of those with status
	 * 2 while admin status is 1. The leaf rule is the same as in getVinciEthSwitchList: an
	 * override role first, then an N7 model meaning spine.
	 */
	private VinciTopologyNodeDO[] getVinciEdgePortEthSwitchList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<VinciTopologyNodeDO> switchList = new ArrayList<VinciTopologyNodeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1); 
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			String sql = "SELECT id, sys_name, ip_address, model_name, is_manageable, v.role as switch_role," + 
					"(SELECT COUNT(id) FROM ethswitch_port WHERE switch_id=s.id AND port_mode !='f-path' AND is_physical=? ) AS total_interfaces," + 
					"(SELECT COUNT(id) FROM ethswitch_port WHERE switch_id=s.id AND port_mode !='f-path' AND status = 2 AND if_adminstatus = 1 AND is_physical=? ) AS interfaces_down" + 
					" FROM ethswitch s LEFT JOIN vinciswitchroleoverride v ON s.id=v.ethswitch_id"; 
			sql = sql + " WHERE (model_name LIKE 'N5%' OR model_name LIKE 'N6%' OR model_name LIKE 'N7%') AND id IN(" + groupLanFilterSqlSuffix + ") ORDER BY sys_name";
			sql = PersistentHelper.getHelper().getQueryString(sql);
			stmt = con.prepareStatement(sql);
			// Both parameters are the is_physical flag for the two count subqueries.
			stmt.setBoolean(1, true);
			stmt.setBoolean(2, true);
			rs = SQLLoader.execute(stmt);
			String model = null;
			String switchRole = null;
			while(rs.next()){
				VinciTopologyNodeDO vtn = new VinciTopologyNodeDO();
				vtn.setDbId(rs.getLong(1));
				vtn.setName(rs.getString(2));
				byte[] ipArray = rs.getBytes(3);
				try {
					vtn.setIp(InetAddress.getByAddress(ipArray).getHostAddress());
				} catch (Exception e) {
				}
				model = rs.getString(4);				
				switchRole = rs.getString(6);
				vtn.setModelName(model);
				vtn.setManageable(rs.getBoolean(5));
				if(switchRole != null && switchRole.equalsIgnoreCase("leaf"))
					vtn.setLeaf(true);
				else if(switchRole != null && switchRole.equalsIgnoreCase("spine"))
					vtn.setLeaf(false);
				else {
					if(model.startsWith("N7"))
						vtn.setLeaf(false);
					else
						vtn.setLeaf(true);
				}
				vtn.setTotalInterfaces(rs.getInt(7));
				vtn.setInterfacesDown(rs.getInt(8));
									
				// Spines are built but not returned, so every caller of this method sees leaves
				// only.
				if(vtn.isLeaf()){
					switchList.add(vtn);
				}				
				model = null;
			}
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getVinciEdgePortEthSwitchList", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}	
		
		return switchList.toArray(new VinciTopologyNodeDO[switchList.size()]);
	}
	
	/**
	 * Lists the physical non-f-path interfaces of the leaf switches returned by
	 * getVinciEdgePortEthSwitchList. Each interface carries its switch id, its name, its status
	 * and admin status, and the if_descr of its channel.
	 */
	private VinciEdgePortTopologyInterfacesInfoDO[] getVinciEdgePortInterfacesList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<VinciEdgePortTopologyInterfacesInfoDO> switchInterfaceInfoList = new ArrayList<VinciEdgePortTopologyInterfacesInfoDO>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			VinciTopologyNodeDO[] switchList = getVinciEdgePortEthSwitchList(con, dbFilter);
			String groupLanFilterSqlSuffix="";
		    if(switchList != null){
		    	for(int i=0;i<switchList.length;i++){
		    		VinciTopologyNodeDO node = switchList[i];
		    		if(i == 0){
		    			groupLanFilterSqlSuffix += node.dbId;
		    		} else {
		    			groupLanFilterSqlSuffix += (" , " + node.dbId);
		    		}
		    	}
		    }
			// The left self-join matches a port's channel_id to another port's if_index, giving
			// that channel port's description. A port with no matching channel port gets null.
			String sql = "SELECT DISTINCT sw.id, sp.if_name, sp.status, sp.if_adminstatus, sp1.if_descr , sys_name FROM ethswitch sw, ethswitch_port sp LEFT JOIN ethswitch_port sp1 ON sp.channel_id = sp1.if_index "; 
			sql = sql + " WHERE (sw.model_name LIKE 'N5%' OR sw.model_name LIKE 'N6%' OR sw.model_name LIKE 'N7%') AND sw.id IN(" + groupLanFilterSqlSuffix + ") AND sp.switch_id = sw.id AND sp.port_mode != 'f-path' AND sp.is_physical=?" + " ORDER BY sys_name";
			sql = PersistentHelper.getHelper().getQueryString(sql);
			stmt = con.prepareStatement(sql);
			stmt.setBoolean(1, true);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				VinciEdgePortTopologyInterfacesInfoDO vtn = new VinciEdgePortTopologyInterfacesInfoDO();
				vtn.setDbId(rs.getLong(1));				
				vtn.setIfname(rs.getString(2));
				vtn.setChannelID(rs.getString(5));
				vtn.setStatus(rs.getInt(3));
				vtn.setAdminStatus(rs.getInt(4));
				switchInterfaceInfoList.add(vtn);
			}
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getVinciEdgePortInterfacesList", ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}	
		
		return switchInterfaceInfoList.toArray(new VinciEdgePortTopologyInterfacesInfoDO[switchInterfaceInfoList.size()]);
	}
	
	/**
	 * Reads every row of vpc_info by column position, with no group filter. Column 4 is skipped.
	 * Columns 5 to 7 describe the primary switch and 8 to 10 the secondary one.
	 */
	private VinciEdgePortTopologyVpcInfoDO[] getEdgePortTopologyVpcInfoList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<VinciEdgePortTopologyVpcInfoDO> vpcInfoList = new ArrayList<VinciEdgePortTopologyVpcInfoDO>();
		String sql;
		sql ="select * from vpc_info";		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			stmt = con.prepareStatement(sql);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				 VinciEdgePortTopologyVpcInfoDO vte = new VinciEdgePortTopologyVpcInfoDO(); 
				 vte.setDbId(rs.getLong(1));
				 vte.setVpcId(rs.getString(2));
				 vte.setDomainId(rs.getString(3));
				 vte.setPrimaryVpcSwitchId(rs.getLong(5));
				 vte.setPrimaryVpcPortChannelId(rs.getString(6));
				 vte.setPrimaryVpcPeerLinkId(rs.getString(7));
				 vte.setSecondaryVpcSwitchId(rs.getLong(8));
				 vte.setSecondaryVpcPortChannelId(rs.getString(9));
				 vte.setSecondaryVpcPeerLinkId(rs.getString(10));
				 vte.setVpcConsistent(rs.getBoolean(11));
				 vte.setPeerLinkConsistent(rs.getBoolean(12));
				 vte.setVpcConsistentReason(rs.getString(13));
				 vte.setVpcKeepaliveState(rs.getString(14));
				 vte.setVpcPeerStatus(rs.getString(15));
		          
				 vpcInfoList.add(vte);								 
			} 
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getEdgePortTopologyVpcInfoList", ex);
		} finally {			
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
		}
			
		
		
		return vpcInfoList.toArray(new VinciEdgePortTopologyVpcInfoDO[vpcInfoList.size()]);
	}
	
	/**
	 * Builds the group's Ethernet link list for the topology view in two steps. First it reads
	 * ETHISL links, where both switches are in the group and the first port is physical. Then it
	 * merges rows from VINCI_FABRIC_INTERCONNECT, which either update the status text of a
	 * matching link or add a new link that is not present.
	 */
	private VinciTopologyEdgeDO[] getVinciEthIslList(Connection con, DbFilterDO dbFilter) throws SQLException {
		ArrayList<VinciTopologyEdgeDO> islList = new ArrayList<VinciTopologyEdgeDO>();
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1); 
		String sql = "SELECT S1.ID as source_id, S1.SYS_NAME as source, SP1.IF_NAME as src_if, S2.ID as dest_id, S2.SYS_NAME as dest, SP2.IF_NAME as dest_if, ISL.OPER_MODE, ISL.IS_PRESENT, SP1.status as src_if_status, SP2.status as dest_if_status, SP1.if_vinci_status as source_if_vinci_status, SP2.if_vinci_status as dest_if_vinci_status, SP1.port_mode as source_port_mode, SP2.port_mode as dest_port_mode FROM ETHSWITCH S1, ETHSWITCH_PORT SP1, ETHSWITCH S2, ETHSWITCH_PORT SP2, ETHISL ISL WHERE (S1.ID = SP1.SWITCH_ID) AND (SP1.ID = ISL.PORT1_ID) AND (S2.ID = SP2.SWITCH_ID) AND (SP2.ID = ISL.PORT2_ID) AND (SP1.IS_PHYSICAL=?)";		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// In this query, ethswitch_id1 and its interface are read as the destination, and
		// ethswitch_id2 as the source. The matching below accepts either orientation, so this
		// choice only affects links that are newly added.
		String sql1 = "select v.ethswitch_id1 as dest_id, s.sys_name as dest, v.intf_name1 as dest_if, v.ethswitch_id2 as source_id, s1.sys_name as source, v.intf_name2 as src_if, v.status, sp1.port_mode as dest_port_mode,  sp2.port_mode as src_port_mode " +
						"from VINCI_FABRIC_INTERCONNECT v, ETHSWITCH s, ETHSWITCH s1, ETHSWITCH_PORT sp1, ETHSWITCH_PORT sp2 " +
						"where s.id=v.ethswitch_id1 and s1.id=v.ethswitch_id2 and sp1.switch_id=s.id and sp2.switch_id=s1.id and sp1.if_name=v.intf_name1 and sp2.if_name=v.intf_name2";
		sql1 = sql1 + " AND s.id IN (" + groupLanFilterSqlSuffix + ") AND s1.id IN (" + groupLanFilterSqlSuffix + ")" ;		
		PreparedStatement stmt1 = null;
		ResultSet rs1 = null;

		try{
			stmt = con.prepareStatement(sql + " AND S1.ID IN (" + groupLanFilterSqlSuffix + ") AND S2.ID IN (" + groupLanFilterSqlSuffix + ")  ORDER BY S1.SYS_NAME");
			stmt.setBoolean(1, true);
			rs = SQLLoader.execute(stmt);
			
			while(rs.next()){				
				int srcID = rs.getInt(1);
				String src = rs.getString(2);
				String srcIf = rs.getString(3);
				int destID = rs.getInt(4);
				String dst = rs.getString(5);
				String destIf = rs.getString(6);
				int operMode = rs.getInt(7);
				boolean isPresent = rs.getBoolean(8);
				int srcStatus = rs.getInt(9);
				int destStatus = rs.getInt(10);						
				
				String srcIfVinciStatus = rs.getString(11);
				String destIfVinciStatus = rs.getString(12);				
				String srcPortMode = rs.getString(13);
				String destPortMode = rs.getString(14);
				
				VinciTopologyEdgeDO vte = new VinciTopologyEdgeDO();
				vte.setSrcId(srcID);
				vte.setSrc(src);
				vte.setSrcIf(srcIf);
				vte.setDstId(destID);
				vte.setDst(dst);
				vte.setDestIf(destIf);
				vte.setOperMode(operMode);
				vte.setPresent(isPresent);
				vte.setSrcStatus(srcStatus);
				vte.setDestStatus(destStatus);
				vte.setSrcIfVinciStatus(srcIfVinciStatus);
				vte.setDestIfVinciStatus(destIfVinciStatus);
				vte.setSrcPortMode(srcPortMode);
				vte.setDestPortMode(destPortMode);
				
				// Rows with a null source or destination name are not added.
				if(src != null && src != "" && src != "-1" && dst != null && dst != "" && dst != "-1")
					islList.add(vte);				
			}
			
			stmt1 = con.prepareStatement(sql1);
			rs1 = SQLLoader.execute(stmt1);
			while(rs1.next()){
				int destID = rs1.getInt(1);
				String dst = rs1.getString(2);
				String destIf = rs1.getString(3);
				int srcID = rs1.getInt(4);
				String src = rs1.getString(5);
				String srcIf = rs1.getString(6);
				String status = rs1.getString(7);
				String destPortMode = rs1.getString(8);
				String srcPortMode = rs1.getString(9);
				boolean match = false;
				// A link matches when both switch ids and both interface names agree, in either
				// direction. Only the first match is updated, and its source and destination
				// status text are both set to the interconnect status.
				for(VinciTopologyEdgeDO edge: islList){
					if((edge.getSrcId() == destID && edge.getSrcIf().equals(destIf) && edge.getDstId() == srcID && edge.getDestIf().equals(srcIf)) || 
							(edge.getSrcId() == srcID && edge.getSrcIf().equals(srcIf) && edge.getDstId() == destID && edge.getDestIf().equals(destIf))){
						edge.setSrcIfVinciStatus(status);
						edge.setDestIfVinciStatus(status);
						match = true;
						break;
					}
				}
				if(!match){
					// An interconnect with no ISL row becomes a link with oper mode 0, statuses 0
					// and present false. Its status text comes from the interconnect.
					VinciTopologyEdgeDO vte = new VinciTopologyEdgeDO();
					vte.setSrcId(srcID);
					vte.setSrc(src);
					vte.setSrcIf(srcIf);
					vte.setDstId(destID);
					vte.setDst(dst);
					vte.setDestIf(destIf);
					vte.setOperMode(0);
					vte.setPresent(false);
					vte.setSrcStatus(0);
					vte.setDestStatus(0);
					vte.setSrcIfVinciStatus(status);
					vte.setDestIfVinciStatus(status);
					vte.setSrcPortMode(srcPortMode);
					vte.setDestPortMode(destPortMode);
					
					if(src != null && src != "" && src != "-1" && dst != null && dst != "" && dst != "-1")
						islList.add(vte);				
				}
			}
		}catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getVinciEthIslList", ex);
		} finally {			
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			if (rs1 != null)
				DbUtil.close(rs1);
			if (stmt1 != null)
				DbUtil.close(stmt1);
		}
			
		
		
		return islList.toArray(new VinciTopologyEdgeDO[islList.size()]);
	}
	
	
	/**
	 * Same two-step link build as getVinciEthIslList, but it takes a ready-made comma list of
	 * switch ids instead of a group filter. getFabricPathList passes the ids of the switches it
	 * listed, so links always join switches that are in that table's switch list.
	 */
	private VinciTopologyEdgeDO[] getVinciEthIslListForFabricTabularView(Connection con,String groupLanFilterSqlSuffix) throws SQLException{
		ArrayList<VinciTopologyEdgeDO> islList = new ArrayList<VinciTopologyEdgeDO>();
		String sql = "SELECT S1.ID as source_id, S1.SYS_NAME as source, SP1.IF_NAME as src_if, S2.ID as dest_id, S2.SYS_NAME as dest, SP2.IF_NAME as dest_if, ISL.OPER_MODE, ISL.IS_PRESENT, SP1.status as src_if_status, SP2.status as dest_if_status, SP1.if_vinci_status as source_if_vinci_status, SP2.if_vinci_status as dest_if_vinci_status, SP1.port_mode as source_port_mode, SP2.port_mode as dest_port_mode FROM ETHSWITCH S1, ETHSWITCH_PORT SP1, ETHSWITCH S2, ETHSWITCH_PORT SP2, ETHISL ISL WHERE (S1.ID = SP1.SWITCH_ID) AND (SP1.ID = ISL.PORT1_ID) AND (S2.ID = SP2.SWITCH_ID) AND (SP2.ID = ISL.PORT2_ID) AND (SP1.IS_PHYSICAL=?)";		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql1 = "select v.ethswitch_id1 as dest_id, s.sys_name as dest, v.intf_name1 as dest_if, v.ethswitch_id2 as source_id, s1.sys_name as source, v.intf_name2 as src_if, v.status, sp1.port_mode as dest_port_mode,  sp2.port_mode as src_port_mode " +
						"from VINCI_FABRIC_INTERCONNECT v, ETHSWITCH s, ETHSWITCH s1, ETHSWITCH_PORT sp1, ETHSWITCH_PORT sp2 " +
						"where s.id=v.ethswitch_id1 and s1.id=v.ethswitch_id2 and sp1.switch_id=s.id and sp2.switch_id=s1.id and sp1.if_name=v.intf_name1 and sp2.if_name=v.intf_name2";
		sql1 = sql1 + " AND s.id IN (" + groupLanFilterSqlSuffix + ") AND s1.id IN (" + groupLanFilterSqlSuffix + ")" ;		
		PreparedStatement stmt1 = null;
		ResultSet rs1 = null;

		try{
			stmt = con.prepareStatement(sql + " AND S1.ID IN (" + groupLanFilterSqlSuffix + ") AND S2.ID IN (" + groupLanFilterSqlSuffix + ")  ORDER BY S1.SYS_NAME");
			stmt.setBoolean(1, true);
			rs = SQLLoader.execute(stmt);
			
			while(rs.next()){				
				int srcID = rs.getInt(1);
				String src = rs.getString(2);
				String srcIf = rs.getString(3);
				int destID = rs.getInt(4);
				String dst = rs.getString(5);
				String destIf = rs.getString(6);
				int operMode = rs.getInt(7);
				boolean isPresent = rs.getBoolean(8);
				int srcStatus = rs.getInt(9);
				int destStatus = rs.getInt(10);						
				
				String srcIfVinciStatus = rs.getString(11);
				String destIfVinciStatus = rs.getString(12);				
				String srcPortMode = rs.getString(13);
				String destPortMode = rs.getString(14);
				
				VinciTopologyEdgeDO vte = new VinciTopologyEdgeDO();
				vte.setSrcId(srcID);
				vte.setSrc(src);
				vte.setSrcIf(srcIf);
				vte.setDstId(destID);
				vte.setDst(dst);
				vte.setDestIf(destIf);
				vte.setOperMode(operMode);
				vte.setPresent(isPresent);
				vte.setSrcStatus(srcStatus);
				vte.setDestStatus(destStatus);
				vte.setSrcIfVinciStatus(srcIfVinciStatus);
				vte.setDestIfVinciStatus(destIfVinciStatus);
				vte.setSrcPortMode(srcPortMode);
				vte.setDestPortMode(destPortMode);
				
				if(src != null && src != "" && src != "-1" && dst != null && dst != "" && dst != "-1")
					islList.add(vte);				
			}
			
			stmt1 = con.prepareStatement(sql1);
			rs1 = SQLLoader.execute(stmt1);
			while(rs1.next()){
				int destID = rs1.getInt(1);
				String dst = rs1.getString(2);
				String destIf = rs1.getString(3);
				int srcID = rs1.getInt(4);
				String src = rs1.getString(5);
				String srcIf = rs1.getString(6);
				String status = rs1.getString(7);
				String destPortMode = rs1.getString(8);
				String srcPortMode = rs1.getString(9);
				boolean match = false;
				for(VinciTopologyEdgeDO edge: islList){
					if((edge.getSrcId() == destID && edge.getSrcIf().equals(destIf) && edge.getDstId() == srcID && edge.getDestIf().equals(srcIf)) || 
							(edge.getSrcId() == srcID && edge.getSrcIf().equals(srcIf) && edge.getDstId() == destID && edge.getDestIf().equals(destIf))){
						edge.setSrcIfVinciStatus(status);
						edge.setDestIfVinciStatus(status);
						match = true;
						break;
					}
				}
				if(!match){
					VinciTopologyEdgeDO vte = new VinciTopologyEdgeDO();
					vte.setSrcId(srcID);
					vte.setSrc(src);
					vte.setSrcIf(srcIf);
					vte.setDstId(destID);
					vte.setDst(dst);
					vte.setDestIf(destIf);
					vte.setOperMode(0);
					vte.setPresent(false);
					vte.setSrcStatus(0);
					vte.setDestStatus(0);
					vte.setSrcIfVinciStatus(status);
					vte.setDestIfVinciStatus(status);
					vte.setSrcPortMode(srcPortMode);
					vte.setDestPortMode(destPortMode);
					
					if(src != null && src != "" && src != "-1" && dst != null && dst != "" && dst != "-1")
						islList.add(vte);				
				}
			}
		}catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.getVinciEthIslListForFabricTabularView", ex);
		} finally {			
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			if (rs1 != null)
				DbUtil.close(rs1);
			if (stmt1 != null)
				DbUtil.close(stmt1);
		}
			
		
		
		return islList.toArray(new VinciTopologyEdgeDO[islList.size()]);	
	    
	}
	
	/**
	 * Sets the override role for each listed switch id and marks it as overridden. This is done
	 * with one UPDATE, so switches with no row in VINCISWITCHROLEOVERRIDE are not given one.
	 * Returns false when anything fails, including an id that does not parse as a number.
	 */
	public boolean setSwitchRole(String[] switchList, String role) {
		int i;
		StringBuffer str = new StringBuffer();
		String id = "";
		for(i=0;i< switchList.length;i++){
			// Builds one ? per switch. Three ids give "?,?,?".
			if (i < (switchList.length-1)){
				id += "?,"; 
			}else {
				id += "?"; 
			}
		}
		
		String sql = "UPDATE VINCISWITCHROLEOVERRIDE SET ROLE=?, OVERRIDE=? WHERE ETHSWITCH_ID IN (" + id + ")"; 
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, role);
			stmt.setBoolean(2, true);
			// Role and override take parameters 1 and 2, so switch ids start at 3. Ids "7" and "
			// 9" are bound as 7 and 9 after trimming.
			for(i=0;i< switchList.length;i++)
				stmt.setLong(i+3, Long.parseLong(switchList[i].trim()));
			
			SQLLoader.executeUpdate(stmt);
			return true;
		} catch (Exception ex) {
			_Log.error("Exception in TopologyHandler.setSwitchRole", ex);
		    System.out.println(ex.getMessage());
		    return false;
        } finally {
            	if(rs != null)
            		DbUtil.close( rs );
            	if(stmt != null)
            		DbUtil.close( stmt );
            	DbUtil.close(con);
            }
	}
	 
	/**
	 * Builds six switches and three edges in memory and prints the hidden edges that setHiddenList
	 * produces. No database is involved.
	 */
	public static void main(String[] args){

		DashboardTopologyDO ftl = new DashboardTopologyDO();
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


		// The edges are given only switch names; setHiddenList matches edges by srcId and dstId.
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

		ftl.setIslList( edges.toArray(new DashboardTopologyEdgeDO[edges.size()]));
		ftl.setSwitchList( nodes.toArray(new DashboardTopologyNodeDO[nodes.size()]));
		
		// setHiddenList is private, so this call through getInstance works only from within the
		// class.
		getInstance().setHiddenList(ftl);
		if ( ftl.getHiddenList() != null ){
			System.out.println("HiddenEdges:");
			for ( DashboardTopologyEdgeDO e : ftl.getHiddenList() )
				System.out.println("    "+e.source+" - "+e.dest);
		}else{
			System.out.println("Failure, empty list");
		}
		
	}
	/**
	 * Non-negative speeds are formatted by DefaultSnmpNumberRenderer with zero precision, and "b"
	 * is appended. Negative values give "n/a".
	 */
	private String formatSpeed( long speed )
	{
		if ( speed >= 0 )
		   return DefaultSnmpNumberRenderer.formatLong( speed, DefaultSnmpNumberRenderer.NUM_FORMAT_0_PREC )+"b";
		return "n/a";	  
	}
}
