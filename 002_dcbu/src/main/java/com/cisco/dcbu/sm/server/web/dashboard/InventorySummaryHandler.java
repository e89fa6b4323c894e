/*
 * Builds the dashboard inventory summary for one fabric or one navigation group. It runs count
 * queries against the inventory database and fills the labelled item arrays of an
 * InventorySummaryDO. getInventorySummary resolves the data source and decides which sections
 * apply, then calls setLanDetails, setSanDetails and setDetails in that order, each taking a
 * connection from ConnectionManager and handing it back in finally. The LAN and SAN helpers share
 * the summary: several SAN helpers read an array the LAN pass already stored (logical list,
 * Ethernet port list, module list) and write back a longer copy, so call order fixes item order
 * and merging. Most queries catch SQLException, log it and leave that count at zero, so the rest
 * of the summary is still built.
 */
package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.san.wo.InventorySummaryDO;
import com.cisco.dcbu.jaxws.san.wo.InventorySummaryItemDO;
import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.vpc.VpcHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Singleton handler with no per-request fields; all working state lives in locals of each call,
 * and results go only into the summary object passed along.
 */
public class InventorySummaryHandler 
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static InventorySummaryHandler _Instance = null;
    
    /**
     * One logger, the "fms" category, used for every debug, info and error message here.
     */
    private Logger _Log = Logger.getLogger("fms");
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static InventorySummaryHandler getInstance()
    {
	if (_Instance == null)
	{
	    _Instance = new InventorySummaryHandler();
	}
	return _Instance;
    }
    
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private InventorySummaryHandler()
    {
    }

    /**
     * Entry point that always returns a new summary and never null. filter must be non-null
     * because its group XML and fabric db id are read at once. LAN details, SAN details and the
     * interface breakdown are each guarded separately, so a failure in one still leaves the others
     * filled in.
     */
    public InventorySummaryDO getInventorySummary(DbFilterDO filter) 
    {
	InventorySummaryDO isdo = new InventorySummaryDO();
	// The data source starts as the caller's group XML and dbid as the fabric db id; the fabric
	// name is always blank.
	isdo.setDataSource(filter.getGroupFilterXml());
	isdo.setDbid(filter.getFabricDbId());
	isdo.setFabricName("");
	// With no group XML the root navigation XML is used instead. If that lookup throws, the
	// exception is dropped and the data source keeps the filter's original value.
	if (filter.getGroupFilterXml() == null || filter.getGroupFilterXml().length() == 0)
	{
	    try
	    {
		    isdo.setDataSource(NavigationUtil.getInstance().getGroupsNavRootless());
	    }
	    catch (Exception e)
	    {
	    }
	}
	_Log.debug("Fetching inventory for "+isdo.getDataSource());
	    
	// The fabric count is the number of kind-0 entities in the resolved data source; a
	// single-fabric filter overrides it below.
	isdo.setFabricCount(NavigationUtil.getInstance().getCountEntitiesInGroup(isdo.getDataSource(),0));
	    
	// The seed count only gates the LAN figure. Zero seeds gives a LAN count of 0. Any positive
	// seed count is replaced by the number of kind-1 entities in the filter's own group XML, not
	// in the resolved data source.
	int cntLans = getLanCount(filter);
	    if (cntLans > 0) 
	    {
		cntLans = NavigationUtil.getInstance().getCountEntitiesInGroup(filter.getGroupFilterXml(),1);
	    }
	    isdo.setLanCount(cntLans);
		
	boolean isDC = false;
	// A data source starting with "<groupList" sets isDC. That forces both the LAN and SAN
	// sections and the capacity lookup even when both counts are zero.
	if (isdo.getDataSource().startsWith("<groupList")) 
	{
	    isDC = true;
	}
	    
	// A positive fabric db id means one fabric is selected, so the count is pinned to 1 whatever
	// the group held.
	if (filter.getFabricDbId() > 0)
	{
	    isdo.setFabricCount(1);
	}
	    
	// The LAN pass must run before the SAN pass, because getVsans, getEthPorts and getModules
	// append to the arrays that setLanDetails writes.
	if (isdo.getLanCount() > 0 || isDC) 
	{
	    try
	    {
		setLanDetails(filter,isdo);
	    }
	    catch (Exception e)
	    {
		_Log.error("Exception in InventorySummaryHandler.getGroupNavInventorySummary LAN",e);
	    }
	}
		
	// Any exception that escapes the SAN helpers is logged here, and the LAN results already on
	// the summary stay as they are.
	if (isdo.getFabricCount() > 0 || isDC) 
	{
	    try
	    {
		setSanDetails(filter,isdo);
	    }
	    catch (Exception e)
	    {
		_Log.error("Exception in InventorySummaryHandler.getGroupNavInventorySummary SAN",e);
	    }
	}
	    
	try
	{
	    // The interface breakdown runs in every case, even when neither section applied; it
	    // decides for itself which port tables to query.
	    setDetails(filter,isdo);
	}
	catch (Exception e)
	{
	    _Log.error("Exception in InventorySummaryHandler.getGroupNavInventorySummary LAN",e);
	}
    
	// Capacity is attached only for an isDC view or when exactly one fabric or LAN is shown. For
	// example, 1 fabric and 0 LANs sum to 1 and get capacity, while 2 fabrics and 1 LAN sum to 3
	// and get none.
	if (isDC || isdo.getLanCount() + isdo.getFabricCount() == 1) 
	{
	    CapacityDO cap = CapacityMgrHandler.getInstance().getCapacity(filter);
	    isdo.setCapacity(cap);
	}
	return isdo;
    }

    /**
     * Counts distinct seeds among the group's LAN switches. It returns 0 when the group yields no
     * switch-id list or the list equals "-1", and also when any query error occurs.
     */
    private int getLanCount(DbFilterDO filter)
    {
	Connection con = null;
	int count = 0;
	try {
	    con = ConnectionManager.getConnection();
	    String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(filter.getGroupFilterXml(),1);
	    String sql = null;
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	    // This early return still passes through the outer finally, so the connection is handed
	    // back.
	    if (groupLanFilterSqlSuffix == null || groupLanFilterSqlSuffix.length() == 0 || groupLanFilterSqlSuffix.equals("-1"))
	    {
		return 0;
	    }
	    // The fragment is pasted inside IN (...), so it must be a comma-separated list of switch
	    // ids, unlike the SAN fragments, which are appended as trailing clauses.
	    sql = "SELECT COUNT(DISTINCT SEED_ID) FROM ETHSWITCH_SEED WHERE ETHSWITCH_SEED.SWITCH_ID IN (" + groupLanFilterSqlSuffix + ")";
	    try
	    {
		// The SQL text is first passed through getQueryString, then prepared as scroll-insensitive
		// and read-only; only the first row is read.
		stmt = PersistentHelper.getHelper().getPreparedStmt(con, PersistentHelper.getHelper().getQueryString(sql), 
		    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		rs = SQLLoader.execute(stmt);
		if (rs.next())
		{
		    count = rs.getInt(1);
		}
	    }
	    catch (SQLException ex)
	    {
		_Log.error("Exception in InventorySummaryHandler LAN count ", ex);
	    }
	    finally
	    {
		DbUtil.close(rs);
		DbUtil.close(stmt);
	    }
	}
	catch (Exception ex) 
	{
	}
	finally
	{
	    // Handing the connection back can itself throw; that is logged and the count already read
	    // is still returned.
	    try
	    {
		if (con != null)
		{
		    ConnectionManager.returnConnection(con);
		}
	    }
	    catch (SQLException sx)
	    {
		_Log.error("Exception in InventorySummaryHandler LAN count ", sx);
	    }
	}
	return count;
    }
    /**
     * Builds one interface breakdown from SAN switch ports and LAN switch ports, keyed by the
     * label "-    <speed> <type>". Rows from both tables with the same label are summed. For
     * example, a SAN row with type 6, speed S and count 4 and a LAN row with the same type and
     * speed and count 10 give one item with value 14.
     */
    private void setDetails(DbFilterDO filter, InventorySummaryDO summary) throws Exception
    {
	Connection con = null;
	int ifType = 0, count = 0;
	long speed = 0;
		
	ArrayList<InventorySummaryItemDO> intfList = new ArrayList<InventorySummaryItemDO>();
	HashMap<String,InventorySummaryItemDO> intfMap = new HashMap<String,InventorySummaryItemDO>();
		
	try {
	    con = ConnectionManager.getConnection();
				
	    // Two different fragments: kind 0 lists fabrics and scopes the SWITCH query, while kind 1
	    // lists LAN switches and scopes the ethswitch_port query. Either may be empty, which skips
	    // that table.
	    String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(filter.getGroupFilterXml(),0);
	    String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(filter.getGroupFilterXml(),1);

	    String sql = null;
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	    String speedStr = null;
	    String typeStr = null;
			
		
	    int eportCnt =0;
	    
	    // Fabric extended statement for interfaces
	    if (groupFabricFilterSqlSuffix != null && groupFabricFilterSqlSuffix.length() > 0) 
	    {
		// Only physical ports are counted, grouped by raw type and speed, so each row already
		// carries a per-type, per-speed count.
		sql = "SELECT  SP.IF_TYPE, SP.IF_SPEED, COUNT(*) FROM SWITCH_PORT SP, SWITCH S WHERE SP.IS_PHYSICAL=TRUE AND SP.SWITCH_ID = S.ID AND S.FABRIC_ID IN (" + groupFabricFilterSqlSuffix + ") GROUP BY SP.IF_TYPE, SP.IF_SPEED";
		try
		{			
		    stmt = PersistentHelper.getHelper().getPreparedStmt(con, 
			PersistentHelper.getHelper().getQueryString(sql), 
			ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		    rs = SQLLoader.execute(stmt);
						
		    _Log.info("setDetails: switch_port lookup");
				
		    while (rs.next())
		    {
			ifType = rs.getInt(1);
			speed = rs.getLong(2);
			count = rs.getInt(3);

			// A stored speed of 0 is labelled "n/a"; any other value is formatted by DisplayUtil
			// and also becomes name2.
			speedStr = (speed == 0) ? "n/a" : DisplayUtil.formatSpeed(speed);
			typeStr = getIfDisplayType(ifType);

			// Types that getIfDisplayType does not know return null, and their rows are left out
			// of the breakdown entirely.
			if(typeStr != null)
			{
			    String name = "-    " + speedStr + " " + typeStr;
			    // Within one table a key hit happens only when different raw speeds format to the
			    // same text; otherwise hits come from the LAN rows landing on SAN labels.
			    InventorySummaryItemDO item = intfMap.get(name);
			    if (item != null)
			    {
				item.setValue(item.getValue()+count);
			    }
			    else
			    {
				item = new InventorySummaryItemDO();
				item.setName(name);
				item.setName2(speedStr);
				item.setValue(count);
				intfMap.put(name, item);
			    }
			    _Log.info(item.getName() +" "+ item.getValue());
			}
		    }
		}
		catch (SQLException ex)
		{
		    _Log.error("Exception in InventorySummaryHandler SAN interfaces ",ex);
		}
		finally
		{
		    DbUtil.close(rs);
		    DbUtil.close(stmt);
		}
	    }

	    // LAN extended statement for interfaces
	    if (groupLanFilterSqlSuffix != null && groupLanFilterSqlSuffix.length() > 0) 
	    {
		// The LAN side skips ports with a type of 0 or less, ports whose name starts with mgmt,
		// and channel ports, so aggregate channels are not counted next to their members.
		sql = "SELECT  SP.IF_TYPE, SP.IF_SPEED, COUNT(*) FROM ethswitch_port SP WHERE if_type > 0 AND SP.IF_NAME NOT LIKE 'mgmt%' AND is_channel = FALSE AND SP.SWITCH_ID IN (" + groupLanFilterSqlSuffix + ") GROUP BY SP.IF_TYPE, SP.IF_SPEED";
		try
		{			
		    stmt = PersistentHelper.getHelper().getPreparedStmt(con, 
			PersistentHelper.getHelper().getQueryString(sql), 
			ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		    rs = SQLLoader.execute(stmt);
		
		    _Log.info("setDetails: ethswitch_port lookup");
		    while (rs.next())
		    {
			ifType = rs.getInt(1);
			speed = rs.getLong(2);
			count = rs.getInt(3);

			speedStr = (speed == 0) ? "n/a" : DisplayUtil.formatSpeed(speed);
			typeStr = getIfDisplayType(ifType);

			if(typeStr != null)
			{
			    // The key is built exactly as in the SAN loop above, so matching labels from the
			    // two tables merge into one item.
			    String name = "-    " + speedStr + " " + typeStr;
			    InventorySummaryItemDO item = intfMap.get(name);
			    if (item != null)
			    {
				item.setValue(item.getValue()+count);
			    }
			    else
			    {
				item = new InventorySummaryItemDO();
				item.setName(name);
				item.setName2(speedStr);
				item.setValue(count);
				intfMap.put(name, item);
			    }
			    _Log.info(item.getName() +" "+ item.getValue());
			}
		    }
		}
		catch (SQLException ex)
		{
		    _Log.error("Exception in InventorySummaryHandler LAN interfaces ",ex);
		}
		finally
		{
		    DbUtil.close(rs);
		    DbUtil.close(stmt);
		}
	    }
	}
	catch (Exception ex)
	{
	}
	finally
	{
	    try
	    {
		if (con != null)
		{
		    ConnectionManager.returnConnection(con);
		}
	    }
	    catch (SQLException sx)
	    {
		_Log.error("Exception in InventorySummaryHandler.setDetails ", sx);
	    }
	}
	// HashMap gives no ordering, so the interface items come out in no fixed order. The list is
	// stored even after a swallowed exception, so it may hold only the rows read before the
	// failure.
	summary.setInterfaceList(intfMap.values().toArray(new InventorySummaryItemDO[intfList.size()]));
    }
    
    /**
     * Maps the numeric interface type stored in the port tables to a display label; any code not
     * listed returns null, and setDetails treats null as "do not show".
     */
    private String getIfDisplayType(int ifType)
    {
	// interface type codes as stored in the port tables; others are not shown
	switch (ifType)
	{
	    case 6:
		return "Ethernet";
	    case 56:
		return "FC";
	    case 62:
		return "Fast Ethernet";
	    case 117:
		return "IPStorage";
	    case 135:
		return "L2 Vlan";
	    default:
		return null;
	}
    }

    /**
     * Runs the six SAN helpers in a fixed order on one connection. The scope is the fabric-id
     * fragment from getFabricIdsInGroup, which the helpers append after an existing WHERE
     * condition, or splice before GROUP BY in getSwitches. An exception that a helper does not
     * catch ends the sequence, and the remaining helpers are skipped silently.
     */
    private void setSanDetails(DbFilterDO filter, InventorySummaryDO summary) throws Exception
    {
	Connection con = null;
		
	String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(filter.getGroupFilterXml()); 
		
	try {
	    con = ConnectionManager.getConnection();

	    // getVsans goes first because it appends to the logical list that getVlans filled.
	    // getEthPorts and getModules append to the Ethernet port and module arrays set by
	    // setLanDetails.
	    getVsans(con,groupFabricFilterSqlSuffix,summary);
	    getSwitches(con,groupFabricFilterSqlSuffix,summary);
	    getISLs(con,groupFabricFilterSqlSuffix,summary);
	    getMDSPorts(con,groupFabricFilterSqlSuffix,summary);
	    getEthPorts(con,groupFabricFilterSqlSuffix,summary);
	    getModules(con,groupFabricFilterSqlSuffix,summary);
	}
	catch (Exception ex)
	{
	}
	finally
	{
	    try
	    {
		if (con != null)
		{
		    ConnectionManager.returnConnection(con);
		}
	    }
	    catch (SQLException sx)
	    {
		_Log.error("Exception in InventorySummaryHandler.setDetails ", sx);
	    }
	}
    }

    /**
     * Fills the five Ethernet arrays on the summary, replacing any earlier ones. When the group
     * has no LAN switch list, no queries run, yet empty arrays are still stored and the existing
     * module array is still re-combined.
     */
    public void setLanDetails(DbFilterDO filter,InventorySummaryDO isdo)
    {
	Connection con = null;
	String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(filter.getGroupFilterXml(),1);
		
	try {
	    ArrayList<InventorySummaryItemDO> swList=new ArrayList<InventorySummaryItemDO>();
	    ArrayList<InventorySummaryItemDO> islList=new ArrayList<InventorySummaryItemDO>();
	    ArrayList<InventorySummaryItemDO> portList=new ArrayList<InventorySummaryItemDO>();
	    ArrayList<InventorySummaryItemDO> moduleList=new ArrayList<InventorySummaryItemDO>();
	    ArrayList<InventorySummaryItemDO> serviceList=new ArrayList<InventorySummaryItemDO>();

	    con = ConnectionManager.getConnection();

	    if (groupLanFilterSqlSuffix != null && groupLanFilterSqlSuffix.length() > 0) 
	    {
		// getVlans also takes the filter because its vPC count comes from VpcHandler, which works
		// from the filter rather than from the fragment.
		getVlans(con,groupLanFilterSqlSuffix, isdo, filter);
		getLanSwitches(con, groupLanFilterSqlSuffix, swList);
	    
		// getLanISLs takes the filter itself and changes its sort settings, which remain set for
		// the later setDetails and capacity calls.
		getLanISLs(con, filter, islList);
		getLanPorts(con, groupLanFilterSqlSuffix,portList);
		getLanModules(con,groupLanFilterSqlSuffix,moduleList);
		getLanServices(con,groupLanFilterSqlSuffix,serviceList);
	    }
	    // merge with modules already on the summary, combined by model name
	    if(isdo.getEthModList()!=null)
		moduleList.addAll(Arrays.asList(isdo.getEthModList()));
	    // Module rows with the same model name are summed into one item; see
	    // combineListByModuleName.
	    ArrayList<InventorySummaryItemDO> newModuleList=combineListByModuleName(moduleList);
	    // All five arrays are written together, so they are stored only when no exception escaped
	    // the helpers above.
	    isdo.setEthIslList(islList.toArray(new InventorySummaryItemDO[islList.size()]));
	    isdo.setEthPortList(portList.toArray(new InventorySummaryItemDO[portList.size()]));
	    isdo.setEthSwitchList(swList.toArray(new InventorySummaryItemDO[swList.size()]));
	    isdo.setEthModList(newModuleList.toArray(new InventorySummaryItemDO[newModuleList.size()]));
	    isdo.setEthServiceList(serviceList.toArray(new InventorySummaryItemDO[serviceList.size()]));
	}
	catch (Exception ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.setLanDetails ", ex);
	}
	finally
	{
	    try
	    {
		if (con != null)
		{
		    ConnectionManager.returnConnection(con);
		}
	    }
	    catch (SQLException sx)
	    {
		_Log.error("Exception in InventorySummaryHandler.setLanDetails", sx);
	    }
	}
    }

   
    /**
     * Merges items that share a name by adding their values into the first item seen with that
     * name. The first item's name2 is kept, and order follows first appearance because of the
     * LinkedHashMap. For example, [X/a=2, Y/c=1, X/b=3] becomes [X/a=5, Y/c=1]. The first item is
     * changed in place, and items with a null name merge with each other.
     */
    private ArrayList<InventorySummaryItemDO> combineListByModuleName(ArrayList modules)
    {
	LinkedHashMap hash=new LinkedHashMap();
	ArrayList<InventorySummaryItemDO> ret=new ArrayList<InventorySummaryItemDO>();
	for(int i=0;i<modules.size();i++)
	{
	    InventorySummaryItemDO item=(InventorySummaryItemDO)modules.get(i);
	    if(hash.containsKey(item.getName()))
	    {
		InventorySummaryItemDO exist=(InventorySummaryItemDO)hash.get(item.getName());
		int addCount=item.getValue();
		exist.setValue(exist.getValue()+addCount);
	    }
	    else
		hash.put(item.getName(),item);
	}
	Iterator e=hash.values().iterator();
	while(e.hasNext())
	{
	    ret.add((InventorySummaryItemDO)e.next());
	}
	return ret;
    }
    
    /**
     * Counts LAN switches per model, excluding rows with IS_FWSM true. A null and an empty model
     * are grouped apart by the query, so each becomes its own "Other" item.
     */
    private void getLanSwitches (Connection con, String groupFilter, List<InventorySummaryItemDO> lanList) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
		
	try
	{
	    sql = 
			"SELECT DISTINCT ETHSWITCH.MODEL_NAME, COUNT(ETHSWITCH.ID) FROM ETHSWITCH WHERE ETHSWITCH.IS_FWSM=false AND ID IN (" + groupFilter + ") GROUP BY ETHSWITCH.MODEL_NAME";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    while (rs.next())
	    {
		String ethSwitchType = rs.getString(1);
		if (ethSwitchType == null || ethSwitchType.length() == 0) 
		{
		    ethSwitchType="Other";
		}
		int switchCount = rs.getInt(2);
		// Models whose count is zero get no item.
		if (switchCount != 0) 
		{
		    InventorySummaryItemDO item = new InventorySummaryItemDO();
		    item.setName(ethSwitchType);
		    item.setValue(switchCount);
		    lanList.add(item);
		}
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getLanSwitches ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
    }
    /**
     * Adds exactly two items, "Total Ethernet Trunks" and "-    Port Channels", even when the
     * channel query fails; in that case the channel value is 0.
     */
    private void getLanISLs (Connection con,DbFilterDO filter, List<InventorySummaryItemDO> lanList) throws SQLException
    {
	int regularCount = 0, eportChannelCnt = 0;
	PreparedStatement stmt = null;
	String sql = null;
	ResultSet rs = null;
	// IslHandler is given Name ascending as its sort; the count is taken from its data length for
	// the same filter.
	filter.setSortField("Name");
	filter.setSortType("ASC");
	regularCount = IslHandler.getInstance().getLanIslDataLength(filter,null);

	InventorySummaryItemDO item = new InventorySummaryItemDO();
	item.setName("Total Ethernet Trunks");
	item.setValue(regularCount);
	lanList.add(item);
		
	try 
	{
	    // The LAN switch fragment is recomputed from the filter because this method receives the
	    // filter, not the fragment.
	    String groupFilter = NavigationUtil.getInstance().getEntitiesInGroup(filter.getGroupFilterXml(),1);
	    // Only channel ports are counted here, each distinct port id once.
	    sql = "SELECT COUNT(DISTINCT EP.ID) FROM ETHSWITCH_PORT EP WHERE (EP.IS_CHANNEL = TRUE) AND EP.SWITCH_ID IN (" + groupFilter + ")";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);
	    if (rs.next())
	    {
		eportChannelCnt = rs.getInt(1);
		_Log.debug("Lan Port Channel count "+eportChannelCnt);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getLanISLs ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	InventorySummaryItemDO item2 = new InventorySummaryItemDO();
	item2.setName("-    Port Channels");
	item2.setValue(eportChannelCnt);
	lanList.add(item2);

    }
   
    /**
     * Adds "E Ports" and "Available E Ports", both counted as distinct IP_ADDR values of physical,
     * non-mgmt ports. The first counts only STATUS=1 rows and the second counts all such rows,
     * minus the first. For example, 40 distinct addresses in all with 25 at STATUS=1 gives 25 and
     * 15.
     */
    private void getLanPorts (Connection con, String groupFilter, List<InventorySummaryItemDO> lanList) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
		
	int eportCnt = 0;
	try 
	{	
	    sql = "SELECT COUNT(DISTINCT EP.IP_ADDR)  FROM ETHSWITCH_PORT EP WHERE EP.IS_PHYSICAL=TRUE AND EP.IF_NAME NOT LIKE 'mgmt%' AND EP.STATUS=1 AND EP.SWITCH_ID IN (" + groupFilter + ")";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		eportCnt = rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getLanPorts ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
		
	InventorySummaryItemDO item = new InventorySummaryItemDO();
	item.setName("E Ports");
	item.setValue(eportCnt);
	lanList.add(item);
		
	int efreeCnt = 0;
	try 
	{	
	    sql = "SELECT COUNT(DISTINCT EP.IP_ADDR) FROM ETHSWITCH_PORT EP WHERE EP.IS_PHYSICAL=TRUE AND EP.IF_NAME NOT LIKE 'mgmt%' AND EP.SWITCH_ID IN (" + groupFilter + ")";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		// If this second query fails, the available count stays 0 rather than falling back to the
		// total.
		efreeCnt = rs.getInt(1)-eportCnt;
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getLanPortsFree ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
		
	InventorySummaryItemDO item2 = new InventorySummaryItemDO();
	item2.setName("Available E Ports");
	item2.setValue(efreeCnt);
	lanList.add(item2);
    }

    /**
     * Counts distinct serial numbers of HW_TYPE 9 components per model and component name on LAN
     * switches that are not FWSM. The model goes into name and the component name into name2, so
     * the later merge by name joins rows that differ only in component name.
     */
    private void getLanModules(Connection con,String groupFilter, List<InventorySummaryItemDO> lanList) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
		
	try
	{
	    sql = 
			new StringBuilder().
			append("SELECT COUNT(DISTINCT HW_COMPONENT.SERIAL_NUMBER),HW_COMPONENT.NAME, HW_COMPONENT.MODEL_NAME FROM HW_COMPONENT, ETHSWITCH WHERE (HW_COMPONENT.SWITCH_ID = ETHSWITCH.ID) AND HW_COMPONENT.HW_TYPE = 9 AND ETHSWITCH.IS_FWSM=false AND ETHSWITCH.ID IN (").
			append(groupFilter).
			append(") ").
			append("GROUP BY HW_COMPONENT.MODEL_NAME, HW_COMPONENT.NAME").toString();
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    while (rs.next())
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName(rs.getString(3));
		item.setName2(rs.getString(2));
		item.setValue(rs.getInt(1));
		lanList.add(item);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getLanModules ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
    }
    /**
     * Counts service modules with platformtype 17 and mgmtstate 1 or 3, split into virtual and
     * network classes. The physical count also needs contextType 0. Neither query applies
     * groupFilter, so both counts cover the whole table.
     */
    private void getLanServices(Connection con,String groupFilter, List<InventorySummaryItemDO> lanList) throws SQLException
    {
	PreparedStatement stmt = null;
	String sql = null;
	ResultSet rs = null;
	int virtualCount=0;
	int physicalCount=0;
	try
	{
	    sql = "select count(*) from abstractnetworkelement ane left outer join AbstractNetworkElementstatus anestatus on anestatus.instanceClassId=ane.abstractnetwelementstatus_id where platformtype=17 and class_type='virtual' and (mgmtstate =1 or mgmtstate =3)";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);
	    if(rs.next())
		virtualCount=rs.getInt(1);
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler Services virtual", ex);
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	try
	{
	    // physical service modules: network class with context type 0
	    sql = "select count(*) from abstractnetworkelement ane left outer join AbstractNetworkElementstatus anestatus on anestatus.instanceClassId=ane.abstractnetwelementstatus_id where platformtype=17 and class_type='network' and (mgmtstate =1 or mgmtstate =3) and contextType=0";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);
	    if(rs.next())
		physicalCount=rs.getInt(1);
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler Services physical", ex);
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	// Each kind is listed only when its count is positive; both items use the same name and differ
	// in name2.
	if(virtualCount >0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Firewall Service Module");
	    item.setName2("Virtual");
	    item.setValue(virtualCount);
	    lanList.add(item);
	}
	if(physicalCount >0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Firewall Service Module");
	    item.setName2("Physical");
	    item.setValue(physicalCount);
	    lanList.add(item);
	}
    }
	  
    /**
     * Appends three VSAN items to whatever logical list is already on the summary, normally the
     * VLAN items from the LAN pass. A dbid of 0 or more selects the fabric statements with the id
     * bound as parameter 1. A negative dbid appends the group fragment to the statement text.
     */
    private void getVsans(Connection con,String groupFilter,InventorySummaryDO isdo) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt1 = null, stmt2 = null, stmt3 = null;
	ResultSet rs = null,rs2=null,rs3=null;

	InventorySummaryItemDO[] logicalList = isdo.getLogicalList();
	ArrayList<InventorySummaryItemDO> itemList = new ArrayList<InventorySummaryItemDO>();
	if(logicalList != null)
	    Collections.addAll(itemList, logicalList);
		
	try
	{
	    // A dbid of 0 also takes the fabric branch here, although getInventorySummary forces a
	    // single fabric only when the id is above 0.
	    if (isdo.getDbid() >= 0) 
	    {
		//Fabrics
		sql = SQLLoader.getSql("SummaryAction.VSAN_FABRIC_STMT");
		stmt1 = con.prepareStatement(sql);
		stmt1.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		//Groups
		sql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.VSAN_STMT");
		stmt1 = con.prepareStatement(sql+groupFilter);
	    }
	    rs = SQLLoader.execute(stmt1);

	    int totalVsanCount = 0;
	    if (rs.next())
	    {
		totalVsanCount = rs.getInt(1);
	    }
	    if (isdo.getDbid() >= 0) 
	    {
		sql = SQLLoader.getSql("SummaryAction.VSAN_FICON_FABRIC_STMT");
		stmt2 = con.prepareStatement(sql);
		stmt2.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		sql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.VSAN_FICON_STMT");
		stmt2 = con.prepareStatement(sql+groupFilter);
	    }
	    rs2 = SQLLoader.execute(stmt2);

	    int ficonVsanCnt = 0;
	    if (rs2.next())
	    {
		ficonVsanCnt = rs2.getInt(1);
	    }
		
	    String vsanNames[] = {"Open System VSANs","FICON VSANs","Total VSANs"};
	    // Open-system VSANs are the total minus the FICON ones. For example, a total of 12 with 3
	    // FICON gives 9, 3 and 12.
	    int[] cnts = {totalVsanCount - ficonVsanCnt, ficonVsanCnt,totalVsanCount};
	    for (int i=0;i<vsanNames.length;i++)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName(vsanNames[i]);
		item.setValue(cnts[i]);
		itemList.add(item);
	    }
	    // The list is stored only when both queries succeeded; on a SQL error the logical list
	    // keeps its earlier contents.
	    isdo.setLogicalList(itemList.toArray(new InventorySummaryItemDO[itemList.size()]));
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getVsans ",ex);
	}
	finally
	{
	    DbUtil.close(stmt1);
	    DbUtil.close(stmt2);
	    DbUtil.close(stmt3);
			
	    DbUtil.close(rs);
	    DbUtil.close(rs2);
	    DbUtil.close(rs3);
	}
    }

    /**
     * Builds the LAN logical items in this order: VLANs, vPCs, vPC Domains, FabricPath Topologies,
     * after any items already on the summary. Only the VLAN query uses groupFilter; the domain and
     * topology counts are taken over whole tables, and the vPC count comes from VpcHandler.
     */
    private void getVlans(Connection con,String groupFilter, InventorySummaryDO isdo, DbFilterDO filter) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
		
	InventorySummaryItemDO[] logicalList = isdo.getLogicalList();
	ArrayList<InventorySummaryItemDO> itemList = new ArrayList<InventorySummaryItemDO>();
		
	if(logicalList!=null)
	    Collections.addAll(itemList, logicalList);
	try
	{
	    // The same VLAN id on several switches counts once because of the DISTINCT.
	    sql = "SELECT COUNT(DISTINCT VLAN_ID) FROM ETHSWITCH_VLAN WHERE ETHSWITCH_ID IN (" + groupFilter + ")";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    int vlanCnt = 0;
	    if (rs.next())
	    {
		vlanCnt = rs.getInt(1);
	    }
	    // The VLANs item is created inside the try, so a failed query leaves it out of the list
	    // instead of showing 0.
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("VLANs");
	    item.setValue(vlanCnt);
	    itemList.add(item);
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getVlans ",ex);
	}
	finally
	{
	    DbUtil.close(stmt);
	    DbUtil.close(rs);
	}
	int vpcCnt = VpcHandler.getInstance().getVpcDataLength(filter,true);
	InventorySummaryItemDO vpc = new InventorySummaryItemDO();
	vpc.setName("vPCs");
	vpc.setValue(vpcCnt);
	itemList.add(vpc);
		
	int vdcCnt = 0;
	try	
	{
	    // Pairs endpoints that share a vpc_id, counts the distinct peer-link ids on the first side
	    // and halves the result, so two peers reporting two ids count as one. Integer division
	    // drops any remainder; for example, 7 gives 3.
	    sql = "select count(distinct vpc_peer_link_poch.instanceClassId)/2 from VpcEndPoint cvpc join VpcEndPoint cvpc1 on cvpc.vpc_id = cvpc1.vpc_id "
		+ "left outer join NetworkInterface vpc_peer_link_poch on cvpc.VPCPEERLINKENDPOINT_ID=vpc_peer_link_poch.instanceClassId "
		+ "where cvpc.instanceClassId != cvpc1.instanceClassId and cvpc.ABSTRACTNETWORKELEMENT_ID is not null";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		vdcCnt = rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler VDCs ",ex);
	}
	finally
	{
	    DbUtil.close(stmt);
	    DbUtil.close(rs);
	}
		
	try	
	{
	    // Adds endpoints that have no vpc_id but do have a peer link and a network element,
	    // excluding class_type 'vpc'. These are counted per distinct peer-link id, with no
	    // halving.
	    sql = "select count(distinct cvpc.VPCPEERLINKENDPOINT_ID) from VpcEndPoint cvpc where cvpc.vpc_id is null and class_type!='vpc' "
		+ "and cvpc.VPCPEERLINKENDPOINT_ID is not null and cvpc.ABSTRACTNETWORKELEMENT_ID is not null";
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		vdcCnt += rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler VDCs ",ex);
	}
	finally
	{
	    DbUtil.close(stmt);
	    DbUtil.close(rs);
	}
		
	InventorySummaryItemDO vpItem = new InventorySummaryItemDO();
	vpItem.setName("vPC Domains");
	vpItem.setValue(vdcCnt);
	itemList.add(vpItem);
	try
	{
	    // Topologies are counted once each across the whole table.
	    sql = "SELECT COUNT(DISTINCT topologyid) FROM  fabricpathtopologysetting";
	    stmt = con.prepareStatement(sql);
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    rs = SQLLoader.execute(stmt);

	    int fptCnt = 0;
	    if (rs.next())
	    {
		fptCnt = rs.getInt(1);
	    }
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("FabricPath Topologies");
	    item.setValue(fptCnt);
	    itemList.add(item);
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler FPT ",ex);
	}
	finally
	{
	    DbUtil.close(stmt);
	    DbUtil.close(rs);
	}
	// The list is stored even when some of these queries failed, so it may lack the VLAN or
	// topology item.
	isdo.setLogicalList(itemList.toArray(new InventorySummaryItemDO[itemList.size()]));
    }

    /**
     * Set the number of switches and the different models
     */
    private void getSwitches(Connection con,String groupFilter, InventorySummaryDO isdo) throws SQLException
    {
	// Replaces the switch list with one item per switch-type row, naming each through FRUConstants
	// and using "Other" when no model name is known. Several unknown types therefore produce
	// several separate "Other" items.
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs2 = null;

	int switchType, switchCount;

	ArrayList<InventorySummaryItemDO> itemList = new ArrayList<InventorySummaryItemDO>();

	try 
	{
	    switchType = 0;
	    switchCount = 0;
	    // The fabric branch binds dbid as parameter 1. The group branch splices the fragment in
	    // before the first "GROUP BY"; since replaceFirst treats that text as a regex replacement,
	    // the fragment must not contain $ or backslashes.
	    if (isdo.getDbid() >= 0) 
	    {
		sql = SQLLoader.getSql("SummaryAction.SWITCH_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		stmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		sql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.SWITCH_STMT");
		sql = sql.replaceFirst("GROUP BY",groupFilter+" GROUP BY");
		stmt = con.prepareStatement(sql);
	    }
	    rs2 = SQLLoader.execute(stmt);
	    String model = null;
			 
	    //Run the query and put the results in the data structures defined above
	    int i = 0, total = 0;
	    while (rs2.next())
	    {
		switchType = rs2.getInt(1);
		switchCount = rs2.getInt(2);
		// Rows with a zero count are skipped.
		if (switchCount != 0)
		{
		    InventorySummaryItemDO item = new InventorySummaryItemDO();
		    model = FRUConstants.getMDSModelName(switchType);
		    if (model == null)
		    {
			model = "Other";
		    }
		    item.setName(model);
		    item.setValue(switchCount);
		    // i grows together with itemList, so this check always passes and every non-zero row
		    // is appended.
		    if (i >= itemList.size())
		    {
			itemList.add(item);
		    }
		    i++;
		}
	    }
	    isdo.setSwitchList(itemList.toArray(new InventorySummaryItemDO[itemList.size()]));
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getSwitches", ex);
	}
	finally
	{
	    DbUtil.close(rs2);
	    DbUtil.close(stmt);
	}
    }

    /**
     * Runs six counts and stores seven ISL items. Regular FC ISLs are the query total minus FCIP
     * and FCoE links, and the shown total adds NP links and port channels back. For example, a
     * total of 20, FCIP 3, FCoE 2, NP 4 and channels 5 gives regular 15 and a shown total of 29.
     * Port-channel members are listed but left out of the total.
     */
    private void getISLs(Connection con, String groupFilter, InventorySummaryDO isdo) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	int regularCount = 0, fcipCount = 0, pcMemberCount = 0;
	int vfcCount = 0, chnlCount = 0, npvCount = 0, totalCount = 0;
	ArrayList<InventorySummaryItemDO> itemList = new ArrayList<InventorySummaryItemDO>();
		
	try	
	{
	    if (isdo.getDbid() >= 0) 
	    {
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		// In the fabric branch the boolean is parameter 1 and dbid parameter 2, so the fabric
		// statement must take its placeholders in that order. In the group branch the fragment is
		// appended, so it must contain no placeholders.
		stmt.setBoolean(1, true/* purePortChannelInterface */);
		stmt.setLong(2, isdo.getDbid());
	    }
	    else 
	    {
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
		stmt.setBoolean(1, true/* purePortChannelInterface */);
	    }
	    rs = SQLLoader.execute(stmt);
	   
	    if (rs.next()) 
	    {
		pcMemberCount = rs.getInt(1);
	    }
	}
	catch (SQLException ex) 
	{
	    _Log.error("Exception in InventorySummaryHandler.getISLs (pc-members) ", ex);
	}
	finally 
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	// Clearing both references means that if the next prepare throws, its finally does not close
	// the previous, already closed objects again.
	rs = null; stmt = null; 

	//channels
	try
	{
	    if (isdo.getDbid() >= 0) 
	    {
		//Fabrics
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_CHANNEL_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		stmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		//Groups
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_CHANNEL_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
	    }
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		chnlCount = rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getISLs (channels) ", ex);
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	rs = null; stmt = null; 

	// FCIP
	try 
	{		
	    if (isdo.getDbid() >= 0)
	    {
		//Fabrics
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_LIMITED_FABRIC_STMT");
		stmt  = con.prepareStatement(sql);
		stmt.setBoolean(1, false/* purePortChannelInterface */);
		// The LIMITED statement takes a port-name pattern as parameter 2; "fcip%" here and "vfc%"
		// below give the FCIP and FCoE counts from the same SQL.
		stmt.setString(2, "fcip%" /* port name */);
		stmt.setLong(3, isdo.getDbid());
	    }
	    else
	    {
		//Groups
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_LIMITED_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
		stmt.setBoolean(1, false/* purePortChannelInterface */);
		stmt.setString(2, "fcip%" /* port name */);
	    }
	    rs = SQLLoader.execute(stmt);

	    if (rs.next()) 
	    {
		fcipCount = rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getISLs (fcip) ", ex);
	}
	finally 
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
		
	rs = null; stmt = null; 
	//vfc 
	try
	{
	    if (isdo.getDbid() >= 0)
	    {
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_LIMITED_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		stmt.setBoolean(1, false/* purePortChannelInterface */);
		stmt.setString(2, "vfc%" /* port name */);
		stmt.setLong(3, isdo.getDbid());
	    }
	    else 
	    {
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_LIMITED_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
		stmt.setBoolean(1, false/* purePortChannelInterface */);
		stmt.setString(2, "vfc%" /* port name */);
	    }
	    rs = SQLLoader.execute(stmt);
		
	    if (rs.next()) 
	    {
		vfcCount = rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getISLs (vfc) ",ex);
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	rs = null; stmt = null; 
	// Total fc/np
	try 
	{
	    if (isdo.getDbid() >= 0)
	    {
		//Fabrics
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		stmt.setBoolean(1, false/* purePortChannelInterface */);
		stmt.setLong(2,isdo.getDbid());
	    }
	    else
	    {
		//Groups
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_ISL_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
		stmt.setBoolean(1, false/* purePortChannelInterface */);
	    }
	    rs = SQLLoader.execute(stmt);
	    if (rs.next())
	    {
		totalCount = rs.getInt(1);
		// This runs only if the total query returned a row. Otherwise regularCount stays 0, and
		// the shown total becomes FCIP plus FCoE plus NP plus channels.
		regularCount = totalCount - (fcipCount + vfcCount);
	    }
		
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getISLs (regular) ", ex);
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	rs = null; stmt = null; 

	try 
	{

	    if (isdo.getDbid() >= 0)
	    {
		//Fabrics
		sql = SQLLoader.getSql("DashboardFlex.INVENTORY_NPV_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		stmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		//Groups
		sql = SQLLoader.getSqlWithoutLicensingCheck("DashboardFlex.INVENTORY_NPV_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
	    }
	    rs = SQLLoader.execute(stmt);
	    if (rs.next())
	    {
		npvCount = rs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getISLs (npv) ", ex);
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	// The total is rebuilt from its parts here, overwriting the query result read above.
	totalCount = regularCount + fcipCount + vfcCount + npvCount+ chnlCount;

	String strNames[] = {"Total FC ISLs/NP Links","-    FC ISLs","-    FCIP","-    FCoE","-    NP Links",
				"-    Port Channels","-        (P-C Members)"};
	int[] cnts =  {totalCount, regularCount, fcipCount, vfcCount, npvCount, chnlCount, pcMemberCount};
	for (int j=0;j<strNames.length;j++)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName(strNames[j]);
	    item.setValue(cnts[j]);
	    // itemList starts empty, so every one of the seven labels is added, in the order of
	    // strNames.
	    if (j >= itemList.size())
	    {
		itemList.add(item);
	    }
	}
	isdo.setIslList(itemList.toArray(new InventorySummaryItemDO[itemList.size()]));
    }
    /**
     * Appends "San E Ports" and "San Available E Ports" after the LAN items already in the
     * Ethernet port list. The ISL query counts non-member links whose two ends are both vfc ports,
     * neither a hub nor a channel, in the same fabric, with the first end not named fcip.
     */
    private void getEthPorts(Connection con,String groupFilter, InventorySummaryDO isdo) throws SQLException
    {
	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
		
	ArrayList<InventorySummaryItemDO> portList=new ArrayList<InventorySummaryItemDO>();
	InventorySummaryItemDO[] list=isdo.getEthPortList();
	if(list!=null)
	    portList.addAll(Arrays.asList(list));
	int eportCnt = 0;
		
	try
	{
	    // Both this query and the next concatenate the fragment directly after "FABRIC.ID", so the
	    // fragment must begin with whitespace.
	    sql = "SELECT "+
			" COUNT(SP1.ID),COUNT(SP2.ID) " +
			"FROM FABRIC, ISL, SWITCH_PORT SP1, SWITCH S1," +"SWITCH_PORT SP2,SWITCH S2" +
			" WHERE (SP1.SWITCH_ID = S1.ID) AND ( SP2.SWITCH_ID=S2.ID) AND (ISL.PORT1_ID = SP1.ID) AND (ISL.PORT2_ID = SP2.ID) AND ( S1.FABRIC_ID = S2.FABRIC_ID)" + 
			" AND( ISL.IS_CHANNELMEMBER=FALSE) AND (SP1.IF_NAME NOT LIKE 'fcip%') " + 
			"AND (S1.FABRIC_ID = FABRIC.ID ) AND (SP1.IS_HUB=FALSE) AND (SP1.IS_CHANNEL=FALSE) AND (SP2.IS_HUB=FALSE) AND (SP2.IS_CHANNEL=FALSE) AND (SP1.IS_VFC=TRUE) AND (SP2.IS_VFC=TRUE) " + "AND S1.FABRIC_ID = FABRIC.ID " + groupFilter;
			
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		// one port on each end of every ISL
		eportCnt = (rs.getInt(1) * 2); 
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getSanEthPorts ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}

	InventorySummaryItemDO item = new InventorySummaryItemDO();
	item.setName("San E Ports");
	item.setValue(eportCnt);
	portList.add(item);
		
	int efreeCnt = 0;
	try 
	{	
	    // Ports of IF_TYPE 6 or 117 in the scoped fabrics are counted once each. The used E ports
	    // are subtracted with no clamp at zero, so the available value can be negative.
	    sql = "SELECT COUNT(DISTINCT EP.ID) FROM SWITCH_PORT EP, SWITCH S, FABRIC WHERE (EP.IF_TYPE=6 OR EP.IF_TYPE=117 ) " + 
			"AND EP.SWITCH_ID=S.ID AND S.FABRIC_ID = FABRIC.ID" + groupFilter;
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt= con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);

	    if (rs.next())
	    {
		efreeCnt = rs.getInt(1)-eportCnt;
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getSanEthPorts ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	InventorySummaryItemDO item2 = new InventorySummaryItemDO();
	item2.setName("San Available E Ports");
	item2.setValue(efreeCnt);
	portList.add(item2);
	isdo.setEthPortList(portList.toArray(new InventorySummaryItemDO[portList.size()]));
    }
   
 /**
    * Get the summary for MDS ports and end devices.
    */
    private void getMDSPorts(Connection con,String groupFilter,InventorySummaryDO isdo) throws SQLException
    {
	// Replaces the MDS port list and the target list. Port items come from E/TE, port-channel,
	// F/FL, GigE and FC counts; host and storage items come from classifying every end-port row.
	// Almost every item is added only when its count is positive, so a zero count leaves no row at
	// all rather than a 0.
	String tsql = null;
	PreparedStatement tstmt = null;
	ResultSet trs = null;
	int t=0;
	
	ArrayList<InventorySummaryItemDO> portList=new ArrayList<InventorySummaryItemDO>();
	ArrayList<InventorySummaryItemDO> targetList=new ArrayList<InventorySummaryItemDO>();

	try
	{
	    //Get e/te ports
	    if (isdo.getDbid() >= 0)
	    {
		//Fabrics
		tsql = SQLLoader.getSql("SummaryAction.MDS_EPORT_FABRIC_STMT");
		tstmt = con.prepareStatement(tsql);
		tstmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		//Groups
		tsql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.MDS_EPORT_STMT");
		tstmt = con.prepareStatement(tsql + groupFilter);
	    }
	    trs = SQLLoader.execute(tstmt);
	    // t ends up as the number of ports used by ISLs and port-channel members. For example, 10
	    // ISLs and 4 member links give 20 + 8 = 28.
	    t=0;
	    if(trs.next())
		t=trs.getInt(1);
	    // Total eports = eports on both sides of the isls
	    t=t*2;
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getMDSPorts ",ex);
	}
	finally
	{
	    DbUtil.close(trs);
	    DbUtil.close(tstmt);
	}

	//get pc member ports
	String pcsql = null;
	PreparedStatement pcstmt = null;
	ResultSet pcrs = null;
	int pct=0;
	try
	{
	    if (isdo.getDbid() >= 0)
	    {
		//Fabrics
		pcsql = SQLLoader.getSql("SummaryAction.MDS_PCMEMBER_FABRIC_STMT");
		pcstmt = con.prepareStatement(pcsql);
		pcstmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		//Groups
		pcsql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.MDS_PCMEMBER_STMT");
		pcstmt = con.prepareStatement(pcsql + groupFilter);
	    }
	    pcrs = SQLLoader.execute(pcstmt);
	    pct=0;
	    if(pcrs.next())
		pct=pcrs.getInt(1);
	    // Total pc member ports = pc ports on both sides
	    t+=pct*2;
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	}
	finally
	{
	    DbUtil.close(pcrs);
	    DbUtil.close(pcstmt);
	}


	int f = 0, e = 0, hubs = 0, channels = 0, scsi = 0, svc = 0, count = 0;
	int numHosts = 0;
	int numTargets = 0;
	int numVirtTargets = 0;
	int numIscsi = 0;
	int numFcPorts = 0;
	int numFxPorts = 0;
	int numFiconCupPorts = 0;
	
	String fsql = null;
	PreparedStatement fstmt = null;
	ResultSet frs = null;
	
	int index1 = 0;
	int index2 = 0;
	
	//Get f/fl ports 
	try
	{
	    // The group fragment goes into slot 1 of the F/FL statement. This query has no dbid
	    // branch, so it is scoped by the fragment in both fabric and group views.
	    int[] ind = {1};
	    String rep[] = {groupFilter};
	    fsql = SQLLoader.getSql("DashboardFlex.MDS_FPORT_STMT", ind,rep);
	    fstmt = con.prepareStatement(fsql);
	    frs = SQLLoader.execute(fstmt);
	    numFxPorts = 0;
	    
	    // Only the last row's value is kept.
	    while (frs.next())
	    {
		numFxPorts = frs.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	}
	finally
	{
	    DbUtil.close(frs);
	    DbUtil.close(fstmt);
	}

	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try
	{
	    //Get end ports
	    if (isdo.getDbid() >= 0)
	    {
		//Fabrics
		sql = SQLLoader.getSql("DashboardFlex.MDS_ENDPORT_FABRIC_STMT");
		stmt = con.prepareStatement(sql);
		stmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		//Groups
		sql = SQLLoader.getSqlWithoutLicensingCheck("DashboardFlex.MDS_ENDPORT_STMT");
		stmt = con.prepareStatement(sql + groupFilter);
	    }
	    rs = SQLLoader.execute(stmt);

	    while (rs.next())
	    {		
		int switchType = rs.getInt(1);
		boolean isHub = rs.getBoolean(2);
		boolean isChannel = rs.getBoolean(3);
		int flags = rs.getInt(4);
		byte[] fc4Types = rs.getBytes(5);
		byte[] wwn = rs.getBytes(6);
		String epName = rs.getString(7);
		
		// Each end-port row is counted once as a channel, a hub or another port; hubs are further
		// split into svc, iSCSI or plain by their fc4 types.
		if (isChannel)
		{
		    channels++;
		}
		else if(isHub)
		{
		    hubs++;
		    if (SQLLoader.isSvc(fc4Types))
		    {
			svc++;
		    }
		    else if (SQLLoader.isIscsi(fc4Types))
		    {
			scsi++;
		    }
		    else
		    {
			f++;
		    }
		}
		else
		{
		    e++;
		}
		// A port whose name contains "CUP" is counted as a FICON CUP port, in addition to its
		// other classification.
		if(epName != null && epName.indexOf("CUP") >= 0 )
		    numFiconCupPorts++;

		/*
		 * Storage and hosts are counted from the flags; unknown devices are classified by their wwn.
		 * iSCSI hosts are counted from the fc4 types.
		 */
		if (SQLLoader.isTarget(flags))
		{
		    // The first matching test wins: target by flags, host by flags, unknown storage by
		    // wwn, then unknown host by wwn. Virtual storage is a subset of targets and iSCSI
		    // hosts a subset of hosts.
		    numTargets++;
		    if (SQLLoader.isVirtual(flags))
		    {
			numVirtTargets++;
		    }
		}
		else if (SQLLoader.isHost(flags))
		{
		    numHosts++;
		    if (SQLLoader.isIscsi(fc4Types))
		    {
			numIscsi++;
		    }
		}
		else if (SQLLoader.isUnknownStorage(flags,wwn))
		{
		    numTargets++;
		    if (SQLLoader.isVirtual(flags))
		    {
			numVirtTargets++;
		    }
		}
		else if (SQLLoader.isUnknownHost(flags,wwn))
		{
		    numHosts++;
		    if (SQLLoader.isIscsi(fc4Types))
		    {
			numIscsi++;
		    }
		}
		count++;
	    }

	    // index1 always equals portList.size() at each guard, so every positive count is appended,
	    // in the order E/TE, F/FL, Ficon CUP, Fabric Ports.
	    index1=0;
	    if (t > 0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("E/TE Ports");
		item.setValue(t);
		if (portList.size()<(index1+1))
		{
		    portList.add(item);
		}
		index1++;
	    }
	    if(numFxPorts > 0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("F/FL Ports");
		item.setValue(numFxPorts);
		if(portList.size()<(index1+1))
		{
		    portList.add(item);
		}
		index1++;
	    }
	    if (numFiconCupPorts > 0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("Ficon CUP Ports");
		item.setValue(numFiconCupPorts);
		if (portList.size()<(index1+1))
		{
		    portList.add(item);
		}
		index1++;
	    }
	    // The condition ignores CUP ports but the value includes them. For example, t=28, F/FL=50
	    // and CUP=2 give 80.
	    if(t+numFxPorts >0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("Fabric Ports");
		item.setValue(t+numFxPorts+numFiconCupPorts);
		if(portList.size()<(index1+1))
		{
		    portList.add(item);
		}
		index1++;
	    }

            // Target items keep this order: iSCSI Hosts, Total Hosts, Virtual Storage, then Total
            // Storage and Total Devices after the port queries.
            index2=0;
	    if(numIscsi>0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("iSCSI Hosts");
		item.setValue(numIscsi);
		if(targetList.size()<(index2+1))
		{
		    targetList.add(item);
		}
		index2++;
	    }
	    if(numHosts>0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("Total Hosts");
		item.setValue(numHosts);
		if(targetList.size()<(index2+1))
		{
		    targetList.add(item);
		}
		index2++;
	    }
	    if(numVirtTargets>0)
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName("Virtual Storage");
		item.setValue(numVirtTargets);
		if(targetList.size()<(index2+1))
		{
		    targetList.add(item);
		}
		index2++;
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}

	//Get Ethernet/ipstore ports
	String portSql = null;
	PreparedStatement portStmt = null;
	ResultSet res = null;
	int numEthIpPorts = 0;
	int numGigEPorts = 0;
	try
	{
	    if (isdo.getDbid() >= 0)
	    {
		portSql = SQLLoader.getSql("SummaryAction.MDS_GIGE_FABRIC_STMT");
		portStmt = con.prepareStatement(portSql);
		portStmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		portSql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.MDS_GIGE_STMT");
		portStmt = con.prepareStatement(portSql + groupFilter);
	    }
	    res = SQLLoader.execute(portStmt);

	    while (res.next())
	    { 
		int cardType = res.getInt(1);
		// Each row is a card type, and FRUConstants turns it into a number of Ethernet and GigE
		// ports; the totals are summed over all rows.
		numEthIpPorts += FRUConstants.getNumEthPorts(cardType);
		numGigEPorts += FRUConstants.getNumGigEPorts(cardType);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	}
	finally
	{
	    // These closes call the JDBC objects directly, so a SQLException from them leaves
	    // getMDSPorts and reaches setSanDetails, which then skips getEthPorts and getModules.
	    if(res != null)res.close();
	    if(portStmt != null)portStmt.close();
	}
	
	//Get FC ports
	portSql = null;
	portStmt = null;
	try
	{
	    if (isdo.getDbid() >= 0)
	    {
		portSql = SQLLoader.getSql("SummaryAction.MDS_FCPORT_FABRIC_STMT");
		portStmt = con.prepareStatement(portSql);
		portStmt.setLong(1,isdo.getDbid());
	    }
	    else 
	    {
		portSql = SQLLoader.getSqlWithoutLicensingCheck("SummaryAction.MDS_FCPORT_STMT");
		portStmt = con.prepareStatement(portSql + groupFilter);
	    }
	    res = SQLLoader.execute(portStmt);
	    numFcPorts = 0;
	    while (res.next())
	    { 
		numFcPorts = res.getInt(1);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	}
	finally
	{
	    DbUtil.close(res);
	    DbUtil.close(portStmt);
	}
	// Total FC goes to the front of the port list, ahead of the E/TE items added earlier.
	if(numFcPorts > 0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Total FC");
	    item.setValue(numFcPorts);
	    if(portList.size()<(index1+1))
	    {
		portList.add(0,item);
	    }
	    index1++;
	}
	if (numFcPorts > 0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Available FC Ports");

	    // Used ports are the ISL, member and F/FL counts, without the CUP ports, and a negative
	    // result is raised to 0. For example, 100 FC ports with 28 + 50 used gives 22, and 120
	    // used gives 0.
	    int available = numFcPorts - (t+numFxPorts);
	    if (available < 0) available = 0;
	    
	    item.setValue(available);
	    if (portList.size()<(index1+1))
	    {
		portList.add(item);
	    }
	    index1++;	    
	}
	if(numEthIpPorts >0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Ethernet Ports");
	    item.setValue(numEthIpPorts);
	    if(portList.size()<(index1+1))
	    {
		portList.add(item);
	    }
	    index1++;   
	}
	if(numGigEPorts >0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("IPS Ports");
	    item.setValue(numGigEPorts);
	    if(portList.size()<(index1+1))
	    {
		portList.add(item);
	    }
	    index1++;   
	}
	if(numTargets>0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Total Storage");
	    item.setValue(numTargets);
	    if(targetList.size()<(index2+1))
	    {
		targetList.add(item);
	    }
	    index2++;
	}
	if(numHosts+numTargets>0)
	{
	    InventorySummaryItemDO item = new InventorySummaryItemDO();
	    item.setName("Total Devices");
	    item.setValue(numHosts+numTargets);
	    if(targetList.size()<(index2+1))
	    {
		targetList.add(item);
	    }
	    index2++;
	}
	// Only a dbid of exactly -3 runs the vhost and vm counts; both are whole-table counts with no
	// fragment.
	if(isdo.getDbid()==-3)
	{
	    //Get vhosts and vms for server/hypervisor summary
	    PreparedStatement vmStmt = null;
	    String vmSql = null;
	    int vhosts = 0;
	    int vms = 0;
	    
	    try
	    {
		vmSql = "SELECT count(*) FROM vhost";
		vmStmt = con.prepareStatement(vmSql);
		res = SQLLoader.execute(vmStmt);
		if(res.next())
		    vhosts = res.getInt(1);
	    }
	    catch (SQLException ex)
	    {
		_Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	    }
	    finally
	    {
		DbUtil.close(res);
		DbUtil.close(vmStmt);
	    }
	    
	    try
	    {
		vmSql = "SELECT count(*) FROM vm";
		vmStmt = con.prepareStatement(vmSql);
		res = SQLLoader.execute(vmStmt);
		if(res.next())
		    vms = res.getInt(1);
	    }
	    catch (SQLException ex)
	    {
		_Log.error("Exception in InventorySummaryHandler.getMDSPorts",ex);			
	    }
	    finally
	    {
		DbUtil.close(res);
		DbUtil.close(vmStmt);
	    }
	    
	    if (vhosts > 0)
	    {
		InventorySummaryItemDO vhostItem = new InventorySummaryItemDO();
		vhostItem.setName("Total VHosts");
		vhostItem.setValue(vhosts);
		targetList.add(vhostItem);
	    }
	    if (vhosts > 0)
	    {
		InventorySummaryItemDO vmItem = new InventorySummaryItemDO();
		vmItem.setName("Total VMs");
		vmItem.setValue(vms);
		targetList.add(vmItem);
	    }
	}
	// Both lists are stored whatever earlier queries failed; each holds only the items whose
	// counts came out positive.
	isdo.setMdsPortList(portList.toArray(new InventorySummaryItemDO[portList.size()]));
	isdo.setTargetList(targetList.toArray(new InventorySummaryItemDO[targetList.size()]));
    }
  
// get MDS modules with their counts
    private void getModules(Connection con,String groupFilter,InventorySummaryDO isdo) throws SQLException
    {
	// Appends SAN module rows to the module array that setLanDetails already combined. Nothing is
	// merged here, so a model found on both LAN and SAN switches appears as two items.
	ArrayList<InventorySummaryItemDO> moduleList=new ArrayList<InventorySummaryItemDO>();
	InventorySummaryItemDO[] list=isdo.getEthModList();
	if(list!=null)
	    Collections.addAll(moduleList, list);

	String sql = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
	
	try
	{
	    // Same HW_TYPE 9 count as getLanModules but over fabric switches; the fragment follows
	    // "FABRIC.ID " and its trailing space.
	    sql = 
			new StringBuilder().
			append("SELECT COUNT(DISTINCT HW_COMPONENT.SERIAL_NUMBER),HW_COMPONENT.NAME, HW_COMPONENT.MODEL_NAME FROM HW_COMPONENT, SWITCH, FABRIC WHERE (HW_COMPONENT.SWITCH_ID = SWITCH.ID) AND HW_COMPONENT.HW_TYPE = 9 AND SWITCH.FABRIC_ID = FABRIC.ID ").
			append(groupFilter).
			append(" ").
			append("GROUP BY HW_COMPONENT.MODEL_NAME, HW_COMPONENT.NAME").toString();
	    sql = PersistentHelper.getHelper().getQueryString(sql);
	    stmt = con.prepareStatement(sql);
	    rs = SQLLoader.execute(stmt);
	    
	    while (rs.next())
	    {
		InventorySummaryItemDO item = new InventorySummaryItemDO();
		item.setName(rs.getString(3));
		item.setName2(rs.getString(2));
		item.setValue(rs.getInt(1));
		moduleList.add(item);
	    }
	}
	catch (SQLException ex)
	{
	    _Log.error("Exception in InventorySummaryHandler.getLanModules ",ex);			
	}
	finally
	{
	    DbUtil.close(rs);
	    DbUtil.close(stmt);
	}
	
	isdo.setEthModList(moduleList.toArray(new InventorySummaryItemDO[moduleList.size()]));
    }
    
  // Returns the item at index i, or a new item if the list is shorter.
  private static InventorySummaryItemDO getInventoryItem(List<InventorySummaryItemDO> list,int i)
  {
      // A new item is not put into the list, so a caller must add it if it should be kept.
      InventorySummaryItemDO item = null;
      if(i<list.size())
	  item=list.get(i);
      else
	  item=new InventorySummaryItemDO();
      return item;
  }
}
