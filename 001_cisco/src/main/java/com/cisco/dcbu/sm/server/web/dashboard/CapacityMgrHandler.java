/*
 * Reads daily port-availability and storage-usage history from Mondrian OLAP cubes and shapes it
 * for dashboard display. Port data flows from getCapacity or getCapacityBySwitchId, which open a
 * Mondrian connection, through getPortUsage, which runs an MDX query sliced by fabric, LAN or
 * switch and hands ten per-day lists to a CapacityDataDO, and then through convertCapacityData,
 * which turns each list into CapacityItemDO entries plus a least-squares trend line. Storage data
 * flows from getCapacitySmisById through getSmisUsage into a list of CapacitySmisDO. Each public
 * entry point opens and closes its own connection, while getPortUsage and getSmisUsage expect the
 * caller to supply one and close it afterwards.
 */
package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.jaxws.wo.CapacityItemDO;
import com.cisco.dcbu.jaxws.wo.CapacitySmisDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.MondrianConnection;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mondrian.olap.Axis;
import mondrian.olap.Connection;
import mondrian.olap.Member;
import mondrian.olap.Position;
import mondrian.olap.Query;
import mondrian.olap.Result;

import org.apache.log4j.Logger;

/**
 * Performs capacity queries against the Mondrian capacity cubes.
 * 
 */
public class CapacityMgrHandler {
	/**
	 * Lazily created by getInstance; the class holds only static fields, so callers share
	 * behaviour but no per-request data.
	 */
	private static CapacityMgrHandler _Instance = null;
	/**
	 * Shared logger named "capacity"; query failures are reported here, while getTimeFromDayString
	 * writes its parse failures to standard error instead.
	 */
	static Logger _Log = Logger.getLogger("capacity");
	
	/**
	 * Entity kinds for getPortUsage: with a positive id, TYPE_FABRIC, TYPE_LAN, TYPE_FABRIC_SWITCH
	 * and TYPE_LAN_SWITCH select the Fabric, Lan, Switch or EthSwitch slicer; with a negative id
	 * the type is ignored and all data is queried.
	 */
	private static int TYPE_ALL = 0;
	private static int TYPE_FABRIC = 1;
	private static int TYPE_LAN = 2;
	private static int TYPE_FABRIC_SWITCH = 3;
	private static int TYPE_LAN_SWITCH = 4;
	
	/**
	 * Entity kinds for getSmisUsage: SYS and POOL slice the UsageSmis cube by SystemDbId or Pool,
	 * LUN switches to the UsageSmisLun cube sliced by Lun, and a non-positive id queries the whole
	 * UsageSmis cube.
	 */
	private static int TYPE_SMIS_ALL = 0;
	public static int TYPE_SMIS_SYS = 1;
	public static int TYPE_SMIS_POOL = 2;
	private static int TYPE_SMIS_LUN = 3;
	
	private static String Mondrian_Query_All = "select {[Measures].[Avail_1G], [Measures].[Total_1G], [Measures].[Avail_2G], [Measures].[Total_2G], [Measures].[Avail_4G], [Measures].[Total_4G], [Measures].[Avail_8G], [Measures].[Total_8G], [Measures].[Avail_10G], [Measures].[Total_10G], [Measures].[Avail_16G], [Measures].[Total_16G], [Measures].[Avail_40G], [Measures].[Total_40G], [Measures].[Avail_100G], [Measures].[Total_100G], [Measures].[Avail_NA], [Measures].[Total_NA], [Measures].[Health]} ON COLUMNS, {[TIME.DAILY].children} ON ROWS from [Usage]";
	/**
	 * Base port query used by getPortUsage: 28 measure columns, three per speed group (available
	 * percent, available ports, total ports) for nine groups, then Health at index 27, with one
	 * row per daily time member. The index pairs in getPortUsage depend on this column order, so
	 * adding or reordering a measure means shifting those indexes; a WHERE slicer is appended for
	 * a single entity.
	 */
	private static String Mondrian_Query_Pct_ALL = "select {[Measures].[AvailPct_1G], [Measures].[Avail_1G], [Measures].[Total_1G], [Measures].[AvailPct_2G], [Measures].[Avail_2G], [Measures].[Total_2G], [Measures].[AvailPct_4G], [Measures].[Avail_4G], [Measures].[Total_4G], [Measures].[AvailPct_8G], [Measures].[Avail_8G], [Measures].[Total_8G], [Measures].[AvailPct_10G], [Measures].[Avail_10G], [Measures].[Total_10G], [Measures].[AvailPct_16G], [Measures].[Avail_16G], [Measures].[Total_16G], [Measures].[AvailPct_40G], [Measures].[Avail_40G], [Measures].[Total_40G], [Measures].[AvailPct_100G], [Measures].[Avail_100G], [Measures].[Total_100G], [Measures].[AvailPct_NA], [Measures].[Avail_NA], [Measures].[Total_NA], [Measures].[Health]} ON COLUMNS, {[TIME.DAILY].children} ON ROWS from [Usage]";
	/**
	 * Storage query with six columns: used percent, remaining and total for raw capacity at
	 * indexes 0 to 2, then the same three for managed capacity at 3 to 5, one row per day.
	 */
	private static String Mondrian_Query_Pct_SMIS_ALL = "select {[Measures].[UsedPct_RAW], [Measures].[Remaining_raw_capacity], [Measures].[Raw_capacity], [Measures].[UsedPct_Managed], [Measures].[Remaining_managed], [Measures].[Total_managed]} ON COLUMNS, {[TIME.DAILY].children} ON ROWS from [UsageSmis]";
	/**
	 * LUN query with three columns, used percent, remaining managed and total managed, read by the
	 * LUN branch of getSmisUsage at indexes 0 to 2.
	 */
	private static String Mondrian_Query_Pct_SMIS_LUN_ALL = "select {[Measures].[UsedPct], [Measures].[Remaining_managed], [Measures].[Total_managed]} ON COLUMNS, {[TIME.DAILY].children} ON ROWS from [UsageSmisLun]";

	/**
	 * Get an instance of CapacityMgrHandler.
	 * 
	 * @return Single instance of CapacityMgrHandler
	 */
	public static CapacityMgrHandler getInstance() {
		if (_Instance == null) {
			_Instance = new CapacityMgrHandler();
		}
		return _Instance;
	}

	/**
	 * Private so that the only instance comes from getInstance.
	 */
	private CapacityMgrHandler() {
	}

	/**
	 * Returns avail port data capacity info for the db capacity collection.
	 * 
	 * @param dbFilter
	 *            The filter parameters to use for the returned list of entries.
	 * @return Port usage capacity data for the given filter
	 */
	public CapacityDO getCapacity(DbFilterDO dbFilter) {
		CapacityDO ret = new CapacityDO();
		// cdo collects the raw per-day lists from getPortUsage; ret is filled from it only after
		// the connection is closed, so a failed query still yields a CapacityDO instead of an
		// exception.
		CapacityDataDO cdo = new CapacityDataDO();
		cdo.setDbid(dbFilter.getGroupId());
		Connection con = null;
		try {
			con = MondrianConnection.getConnection();
			// A null group filter, or one starting with <groupList, counts as no group selection
			// and queries totals across everything with id -1, which getPortUsage maps to the
			// unsliced query.
			if (dbFilter.getGroupFilterXml() == null || dbFilter.getGroupFilterXml().startsWith("<groupList")) {
				/*
				 * Groups not set.
				 */
				getPortUsage(con, cdo, -1, TYPE_ALL);
			} else {
				// Comma-separated fabric ids for the group (argument 0); an empty string means the
				// group has no fabrics and falls back to the all-data query, while "-1" skips the
				// fabric loop but still goes on to the LAN ids.
				String fids = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 0);
				NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(), 0);
				NavigationUtil.getInstance().getCountEntitiesInGroup(dbFilter.getGroupFilterXml(), 1);
				if (fids.equals("")) {
					/*
					 * Groups set, but no fabrics.
					 */
					getPortUsage(con, cdo, -1, TYPE_ALL);
				} else {
					/*
					 * Groups set, fabrics exist.
					 */
					if (!fids.equals("-1")) {
						// Each id is parsed and queried on its own, and every successful call
						// writes into the same cdo. getPortUsage catches its own errors, so this
						// catch mainly sees parse failures: for "12,x,40" fabric 12 is queried,
						// the error for x is logged, then fabric 40 is queried.
						String[] fidLists = fids.split(",");
						for (int i = 0; i < fidLists.length; i++) {
							try {
								long fid = Long.parseLong(fidLists[i]);
								getPortUsage(con, cdo, fid, TYPE_FABRIC);
							} catch (Exception e) {
								_Log.error("Exception in CapacityMgrHandler.getCapacity ", e);
							}
						}
					}
					
					// LAN ids come from argument 1 and are queried with TYPE_LAN_SWITCH, so they
					// are sliced by the EthSwitch dimension; "-1" skips this loop.
					String lanids = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1);
					if (!lanids.equals("-1")) {
						String[] lanidLists = lanids.split(",");
						for (int i = 0; i < lanidLists.length; i++) {
							try {
								long lid = Long.parseLong(lanidLists[i]);
								getPortUsage(con, cdo, lid, TYPE_LAN_SWITCH);
							} catch (Exception e) {
								_Log.error("Exception in CapacityMgrHandler.getCapacity ", e);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			_Log.error("Exception in CapacityMgrHandler.getCapacity ", ex);
		}
		finally {
			// Closing in finally releases the connection even when a query throws; the conversion
			// that follows needs only cdo, not the connection.
			MondrianConnection.close(con);
		}
		convertCapacityData(ret, cdo);
		return ret;
	}
	
	/**
	 * Port usage for one entity: switchId and type go straight to getPortUsage, so a positive id
	 * is sliced by the dimension type names and a negative id returns data for everything.
	 */
	public CapacityDO getCapacityBySwitchId(long switchId, int type) {
		CapacityDO ret = new CapacityDO();
		CapacityDataDO cdo = new CapacityDataDO();
		cdo.setDbid(switchId);
		Connection con = null;
		try {
			con = MondrianConnection.getConnection();
			getPortUsage(con, cdo, switchId, type);
		} catch (Exception ex) {
			_Log.error("Exception in CapacityMgrHandler.getCapacityBySwitchId ", ex);
		}
		finally {
			MondrianConnection.close(con);
		}
		convertCapacityData(ret, cdo);
		return ret;
	}

	/**
	 * Get the avaible port history usage data
	 * @param con mondrian connection
	 * @param cdo CapacityDataDO the object to return the results.
	 */
	public void getPortUsage(Connection con, CapacityDataDO cdo, long id, int type) {
		Result result = null;
		try {
			ArrayList<String> itemListDays= new ArrayList<String>();
			ArrayList<CapacityDataItemDO> itemListAvail_1G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_2G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_4G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_8G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_10G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_16G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_40G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_100G= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListAvail_NA= new ArrayList<CapacityDataItemDO>();
			ArrayList<CapacityDataItemDO> itemListHealth= new ArrayList<CapacityDataItemDO>();
			Query query =  null;
			// Slicer choice: a negative id queries every entity, a positive id adds a WHERE on the
			// dimension that type names, e.g. id 7 with TYPE_FABRIC gives "... from [Usage] WHERE
			// [Fabric].[7]".
			if (id < 0) {
				query = con.parseQuery(Mondrian_Query_Pct_ALL);
			} else if (id > 0 && type == TYPE_FABRIC) {
				query = con.parseQuery(Mondrian_Query_Pct_ALL + " WHERE [Fabric].[" + id + "]");
			} else if (id > 0 && type == TYPE_LAN) {
				query = con.parseQuery(Mondrian_Query_Pct_ALL + " WHERE [Lan].[" + id + "]");
			} else if (id > 0 && type == TYPE_FABRIC_SWITCH) {
				query = con.parseQuery(Mondrian_Query_Pct_ALL + " WHERE [Switch].[" + id + "]");
			} else if (id > 0 && type == TYPE_LAN_SWITCH) {
				query = con.parseQuery(Mondrian_Query_Pct_ALL + " WHERE [EthSwitch].[" + id + "]");
			}
			result = con.execute(query);
			Axis[] axes = result.getAxes();
			// Axis 1 is the ROWS axis, one position per day under TIME.DAILY; axis 0 holds the
			// measure columns.
			List<Position> positions = axes[1].getPositions();

			for (Position position : positions) {
				for (Member member : position) {
					// The day label is cut from the member's unique name: splitting on '[' and
					// taking the third piece skips the first bracketed part, then the trailing ']'
					// is removed, so a name of the form [A].[B] gives B. The position in
					// itemListDays equals the row index used for the cells below.
					String[] tempDate = member.getUniqueName().toString().split("\\[");
					itemListDays.add(tempDate[2].substring(0,tempDate[2].length()-1));
				}
			}

			for (int i =0;i<itemListDays.size();i++){
				CapacityDataItemDO item_avail_1g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_2g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_4g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_8g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_10g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_16g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_40g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_100g = new CapacityDataItemDO();
				CapacityDataItemDO item_avail_na = new CapacityDataItemDO();
				CapacityDataItemDO item_health = new CapacityDataItemDO();
				
				// Cell coordinates are {column, row}: the column is the measure index from
				// Mondrian_Query_Pct_ALL and the row is the day index i.
				int[] pos_avail_pct_1g = {0, i};
				int[] pos_avail_1g = {1, i};
				int[] pos_total_1g = {2, i};
				int[] pos_avail_pct_2g = {3, i};
				int[] pos_avail_2g = {4, i};
				int[] pos_total_2g = {5, i};
				int[] pos_avail_pct_4g = {6, i};
				int[] pos_avail_4g = {7, i};
				int[] pos_total_4g = {8, i};
				int[] pos_avail_pct_8g = {9, i};
				int[] pos_avail_8g = {10, i};
				int[] pos_total_8g = {11, i};
				int[] pos_avail_pct_10g = {12, i};
				int[] pos_avail_10g = {13, i};
				int[] pos_total_10g = {14, i};
				int[] pos_avail_pct_16g = {15, i};
				int[] pos_avail_16g = {16, i};
				int[] pos_total_16g = {17, i};
				int[] pos_avail_pct_40g = {18, i};
				int[] pos_avail_40g = {19, i};
				int[] pos_total_40g = {20, i};
				int[] pos_avail_pct_100g = {21, i};
				int[] pos_avail_100g = {22, i};
				int[] pos_total_100g = {23, i};
				int[] pos_avail_pct_na = {24, i};
				int[] pos_avail_na = {25, i};
				int[] pos_total_na = {26, i};
				int[] pos_health = {27, i};
				
				// A day is kept only when both the 1G available-percent cell and the 1G total cell
				// hold values; otherwise no item for any speed is added for that day. For the
				// other speed groups a null cell just leaves that field unset on the item.
				boolean noDataForTheDate = false;
				if((result.getCell(pos_avail_pct_1g)).getValue()!=null){
					if((result.getCell(pos_avail_pct_1g)).getValue()==null ||result.getCell(pos_avail_pct_1g).getValue()==null || result.getCell(pos_total_1g).getValue()==null){
						noDataForTheDate =true;
					}
					if(!noDataForTheDate){
						if((result.getCell(pos_avail_pct_1g)).getValue()!=null){
							// Percent cells go through parseDataValue, so an empty value becomes
							// -1 and a non-numeric, infinite or NaN value becomes NaN rather than
							// throwing.
							item_avail_1g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_1g).getValue().toString()));
						}
						if((result.getCell(pos_avail_1g)).getValue()!=null){
							// Port counts are parsed as double and truncated to int, e.g. "12.0"
							// gives 12; a non-numeric value here throws and ends the whole call
							// through the outer catch.
							item_avail_1g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_1g).getValue().toString()));
						}
						if((result.getCell(pos_total_1g)).getValue()!=null){
							item_avail_1g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_1g).getValue().toString()));
						}
						item_avail_1g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_2g)).getValue()!=null){
							item_avail_2g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_2g).getValue().toString()));
						}
						if((result.getCell(pos_avail_2g)).getValue()!=null){
							item_avail_2g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_2g).getValue().toString()));
						}
						if((result.getCell(pos_total_2g)).getValue()!=null){
							item_avail_2g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_2g).getValue().toString()));
						}
						item_avail_2g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_4g)).getValue()!=null){
							item_avail_4g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_4g).getValue().toString()));
						}
						if((result.getCell(pos_avail_4g)).getValue()!=null){
							item_avail_4g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_4g).getValue().toString()));
						}
						if((result.getCell(pos_total_4g)).getValue()!=null){
							item_avail_4g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_4g).getValue().toString()));
						}
						item_avail_4g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_8g)).getValue()!=null){
							item_avail_8g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_8g).getValue().toString()));
						}
						if((result.getCell(pos_avail_8g)).getValue()!=null){
							item_avail_8g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_8g).getValue().toString()));
						}
						if((result.getCell(pos_total_8g)).getValue()!=null){
							item_avail_8g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_8g).getValue().toString()));
						}
						item_avail_8g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_10g)).getValue()!=null){
							item_avail_10g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_10g).getValue().toString()));
						}
						if((result.getCell(pos_avail_10g)).getValue()!=null){
							item_avail_10g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_10g).getValue().toString()));
						}
						if((result.getCell(pos_total_10g)).getValue()!=null){
							item_avail_10g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_10g).getValue().toString()));
						}
						item_avail_10g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_16g)).getValue()!=null){
							item_avail_16g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_16g).getValue().toString()));
						}
						if((result.getCell(pos_avail_16g)).getValue()!=null){
							item_avail_16g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_16g).getValue().toString()));
						}
						if((result.getCell(pos_total_16g)).getValue()!=null){
							item_avail_16g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_16g).getValue().toString()));
						}
						item_avail_16g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_40g)).getValue()!=null){
							item_avail_40g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_40g).getValue().toString()));
						}
						if((result.getCell(pos_avail_40g)).getValue()!=null){
							item_avail_40g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_40g).getValue().toString()));
						}
						if((result.getCell(pos_total_40g)).getValue()!=null){
							item_avail_40g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_40g).getValue().toString()));
						}
						item_avail_40g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_100g)).getValue()!=null){
							item_avail_100g.setValue((float)parseDataValue(result.getCell(pos_avail_pct_100g).getValue().toString()));
						}
						if((result.getCell(pos_avail_100g)).getValue()!=null){
							item_avail_100g.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_100g).getValue().toString()));
						}
						if((result.getCell(pos_total_100g)).getValue()!=null){
							item_avail_100g.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_100g).getValue().toString()));
						}
						
						item_avail_100g.setDay(itemListDays.get(i));
					
						if((result.getCell(pos_avail_pct_na)).getValue()!=null){
							item_avail_na.setValue((float)parseDataValue(result.getCell(pos_avail_pct_na).getValue().toString()));
						}
						if((result.getCell(pos_avail_na)).getValue()!=null){
							item_avail_na.setAvailPorts((int)Double.parseDouble(result.getCell(pos_avail_na).getValue().toString()));
						}
						if((result.getCell(pos_total_na)).getValue()!=null){
							item_avail_na.setTotalPorts((int)Double.parseDouble(result.getCell(pos_total_na).getValue().toString()));
						}
						item_avail_na.setDay(itemListDays.get(i));
						
						if((result.getCell(pos_health)).getValue()!=null){
							// Health uses Double.parseDouble directly rather than parseDataValue,
							// so a non-numeric health value ends the call just as a bad port count
							// does.
							item_health.setValue((float)Double.parseDouble(result.getCell(pos_health).getValue().toString()));
						}
						item_health.setDay(itemListDays.get(i));
						// All ten items are appended together, so index k in every list refers to
						// the same day and the lists stay the same length.
						itemListAvail_1G.add(item_avail_1g);
						itemListAvail_2G.add(item_avail_2g);
						itemListAvail_4G.add(item_avail_4g);
						itemListAvail_8G.add(item_avail_8g);
						itemListAvail_10G.add(item_avail_10g);
						itemListAvail_16G.add(item_avail_16g);
						itemListAvail_40G.add(item_avail_40g);
						itemListAvail_100G.add(item_avail_100g);
						itemListAvail_NA.add(item_avail_na);
						itemListHealth.add(item_health);
					}

				}else{
					noDataForTheDate = true;
				}
			}
			// Lists reach cdo only when at least one day was kept; the slot numbers passed are 1
			// to 8 for 1G through 100G, 9 for NA and 10 for health.
			if (itemListAvail_1G.size()>0) {
				cdo.setCapDataItemDO(itemListAvail_1G, 1);
				cdo.setCapDataItemDO(itemListAvail_2G, 2);
				cdo.setCapDataItemDO(itemListAvail_4G, 3);
				cdo.setCapDataItemDO(itemListAvail_8G, 4);
				cdo.setCapDataItemDO(itemListAvail_10G, 5);
				cdo.setCapDataItemDO(itemListAvail_16G, 6);
				cdo.setCapDataItemDO(itemListAvail_40G, 7);
				cdo.setCapDataItemDO(itemListAvail_100G, 8);
				cdo.setCapDataItemDO(itemListAvail_NA, 9);
				cdo.setCapDataItemDO(itemListHealth, 10);

			}

		} catch (Exception ex){
			// Logged as a warning without the stack trace; the caller sees no exception and cdo
			// stays as it was before the call.
			_Log.warn("CapacityMgr: No Data retrieved for port usage. ex is:"+ex);
		}
		finally {
			// Closing the Result in finally frees it even when reading the cells fails partway.
			if (result != null) {
				result.close();
			}
		}
	}

/**
 * Returns SMIS capacity usage data for the given id.
 * 
 * @param id
 *            The database id of the system, pool or LUN.
 * @param type
 *            The kind of entity the id refers to.
 * @return SMIS usage capacity data for the given id
 */
	public ArrayList<CapacitySmisDO> getCapacitySmisById(long id, int type){
		// Returned empty when nothing is found or the query fails; getSmisUsage catches its own
		// errors, so the catch below covers failures outside it, such as getting the connection.
		ArrayList<CapacitySmisDO> capSmisDO = new ArrayList<CapacitySmisDO>();
		Connection con = null;
		try {
			con = MondrianConnection.getConnection();
			getSmisUsage(con, capSmisDO, id, type);
		} catch (Exception ex) {
			_Log.error("Exception in CapacityMgrHandler.getCapacitySmisById ", ex);
			// The finally block still runs after this return, so the connection is closed on this
			// path too.
			return capSmisDO;
		}
		finally {
			MondrianConnection.close(con);
		}
		return capSmisDO;
	}

/**
 * Get the SMIS history usage data
 * @param con mondrian connection
 * @param smisDOArr the list to add the results to.
 * @param id long the database id of the system, pool or LUN.
 * @param type int the kind of entity the id refers to.
 */
	public void getSmisUsage(Connection con, ArrayList<CapacitySmisDO> smisDOArr, long id, int type){
		Result result = null;
		try {
			ArrayList<String> itemListDays= new ArrayList<String>();
			Query query = null;
			// Here an id of 0 also selects the all-systems query; a positive id adds a slicer
			// chosen by type, and TYPE_SMIS_LUN alone switches to the LUN cube.
			if (id <= 0) {
				query = con.parseQuery(Mondrian_Query_Pct_SMIS_ALL);		
			} else if (id > 0 && type == TYPE_SMIS_SYS) {
				query = con.parseQuery(Mondrian_Query_Pct_SMIS_ALL + " WHERE [SystemDbId].[" + id + "]");
			} else if (id > 0 && type == TYPE_SMIS_POOL) {
				query = con.parseQuery(Mondrian_Query_Pct_SMIS_ALL + " WHERE [Pool].[" + id + "]");
			} else if (id > 0 && type == TYPE_SMIS_LUN) {
				query = con.parseQuery(Mondrian_Query_Pct_SMIS_LUN_ALL + " WHERE [Lun].[" + id + "]");
			}
			result = con.execute(query);
			Axis[] axes = result.getAxes();
			List<Position> positions = axes[1].getPositions();

			for (Position position : positions) {
				for (Member member : position) {
					String[] tempDate = member.getUniqueName().toString().split("\\[");
					itemListDays.add(tempDate[2].substring(0,tempDate[2].length()-1));
				}
			}
			// The column layout read below follows type: six columns for system and pool queries,
			// three for LUN queries.
			if (type != TYPE_SMIS_LUN) {
				for (int i =0;i<itemListDays.size();i++){
					CapacitySmisDO item = new CapacitySmisDO();
					int[] pos_used_pct_raw = {0, i};
					int[] pos_raw_rem = {1, i};
					int[] pos_raw_toal = {2, i};
					int[] pos_used_pct_managed = {3, i};
					int[] pos_managed_rem = {4, i};
					int[] pos_managed_total = {5, i};
					boolean noDataForTheDate = false;
					// A system or pool day is kept only when the raw used-percent, raw remaining
					// and raw total cells all hold values; the managed columns are optional and
					// stay unset when null.
					if((result.getCell(pos_used_pct_raw)).getValue()!=null){
						if((result.getCell(pos_used_pct_raw)).getValue()==null || result.getCell(pos_raw_rem).getValue()==null 	|| result.getCell(pos_raw_toal).getValue()==null){
							noDataForTheDate =true;
						}
						if(!noDataForTheDate){
							if((result.getCell(pos_used_pct_raw)).getValue()!=null){
								item.setUsedPct_raw((float)parseDataValue(result.getCell(pos_used_pct_raw).getValue().toString()));
							}
							if((result.getCell(pos_raw_rem)).getValue()!=null){
								// Capacity amounts are parsed as double and truncated to long; a
								// non-numeric value throws, ends the loop and leaves earlier days
								// in the list.
								item.setRaw_rem((long)Double.parseDouble(result.getCell(pos_raw_rem).getValue().toString()));
							}
							if((result.getCell(pos_raw_toal)).getValue()!=null){
								item.setRaw_total((long)Double.parseDouble(result.getCell(pos_raw_toal).getValue().toString()));
							}
							if((result.getCell(pos_used_pct_managed)).getValue()!=null){
								item.setUsedPct_managed((float)parseDataValue(result.getCell(pos_used_pct_managed).getValue().toString()));
							}
							if((result.getCell(pos_managed_rem)).getValue()!=null){
								item.setManaged_rem((long)Double.parseDouble(result.getCell(pos_managed_rem).getValue().toString()));
							}
							if((result.getCell(pos_managed_total)).getValue()!=null){
								item.setManaged_total((long)Double.parseDouble(result.getCell(pos_managed_total).getValue().toString()));
							}
							// The day label becomes epoch milliseconds; an unparsable label gives
							// 0 rather than dropping the day.
							item.setTime(getTimeFromDayString(itemListDays.get(i)));

							smisDOArr.add(item);
						}
					}else{
						noDataForTheDate = true;
					}
				}
			} else {
				for (int i =0;i<itemListDays.size();i++){
					CapacitySmisDO item = new CapacitySmisDO();
					int[] pos_used_pct = {0, i};
					int[] pos_managed_rem = {1, i};
					int[] pos_managed_total = {2, i};
					boolean noDataForTheDate = false;
					// For LUN rows only the used-percent cell decides whether the day is kept;
					// remaining and total are set only when present.
					if((result.getCell(pos_used_pct)).getValue()!=null){
						if((result.getCell(pos_used_pct)).getValue()==null || (result.getCell(pos_used_pct)).getValue()==null || (result.getCell(pos_used_pct)).getValue()==null){
							noDataForTheDate =true;
						}
						if(!noDataForTheDate){
							if((result.getCell(pos_used_pct)).getValue()!=null){
								item.setUsedPct_managed((float)parseDataValue(result.getCell(pos_used_pct).getValue().toString()));
							}
							if((result.getCell(pos_managed_rem)).getValue()!=null){
								item.setManaged_rem((long)Double.parseDouble(result.getCell(pos_managed_rem).getValue().toString()));
							}
							if((result.getCell(pos_managed_total)).getValue()!=null){
								item.setManaged_total((long)Double.parseDouble(result.getCell(pos_managed_total).getValue().toString()));
							}
							item.setTime(getTimeFromDayString(itemListDays.get(i)));
							smisDOArr.add(item);
						}
					}else{
						noDataForTheDate = true;
					}
				}
			}
		} catch (Exception ex){
			_Log.warn("CapacityMgr: No Data retrieved for smis usage. ex is:"+ex);
		}
		finally {
			if (result != null) {
				result.close();
			}
		}
	}
	
	/**
	 * Parses a day label with the shared CapacityDataItemDO.dateFormat and returns its epoch
	 * milliseconds, or 0 when parsing fails.
	 */
	private long getTimeFromDayString(String day) {
		long ret = 0;
		try {
			Date dd;
			// The formatter object is shared by all callers, so parsing holds its lock to keep
			// concurrent parses from using it at the same time.
			synchronized (CapacityDataItemDO.dateFormat) {
				dd = CapacityDataItemDO.dateFormat.parse(day);
			}
			ret = dd.getTime();
		} catch (Exception e) {
			System.err.println("Error to parse day: " + day);
		}
		return ret;
	}
	
	/**
	 * Converts a measure string to a double with fixed fallbacks: null or empty gives -1.0, text
	 * that parses to infinity or NaN gives NaN, and non-numeric text gives NaN after a warning.
	 * For example "42.5" gives 42.5, "" gives -1.0 and "abc" gives NaN.
	 */
	private double parseDataValue(String value) {
		double d = -1.0;
		try {
			if (value != null && value.length() > 0) {
				d = Double.parseDouble(value);
				if (Double.isInfinite(d) || Double.isNaN(d)) {
					d = Double.NaN;
				}
			}
		} catch (NumberFormatException e) {
			_Log.warn("CapacityMgr: the value is not a number: " + value);
			d = Double.NaN;
		}
		return d;
	}
	
	/**
	 * Takes the raw capacity data and converts it into CapacityDO for UI display.
	 * Calculate the linear slope for a limited number of data values.
	 * 
	 * @param ret CapacityDO The object to return the results.
	 * @param cdo CapacityDataDO is the raw capacity data
	 */
	private void convertCapacityData(CapacityDO ret, CapacityDataDO cdo) {
		// Turns each of the ten raw lists into CapacityItemDO entries and, when there are at least
		// two days, fits a least-squares line over time to each series.
		ret.setDbid(cdo.getDbid());
		CapacityDataItemDO[] avail = cdo.getAvail_1g();
		CapacityItemDO[] ido;
		// Without 1G data nothing else is converted and ret keeps only its dbid; all series come
		// from the same loop in getPortUsage, so the 1G array stands for all of them.
		if (avail == null) {
			// No available data
			return;
		}
		boolean doSlope = true;
		// With a single day there is no line to fit, so only the intercept is set, to that day's
		// value, and the slope is not set. The 1G length decides this for every series, relying on
		// the lists having equal lengths.
		if (avail.length == 1) {
			doSlope = false;
		}
		ido = convertToCapacityItem(avail);
		ret.setAvail_1g(ido);
		if (doSlope) {
			// The fit runs against time in milliseconds, so the slope is change per millisecond
			// and the intercept is the value the line reaches at time 0.
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_1g(slope[0]);
			ret.setIntercept_avail_1g(slope[1]);
		} else {
			ret.setIntercept_avail_1g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_2g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_2g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_2g(slope[0]);
			ret.setIntercept_avail_2g(slope[1]);
		} else {
			ret.setIntercept_avail_2g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_4g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_4g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_4g(slope[0]);
			ret.setIntercept_avail_4g(slope[1]);
		} else {
			ret.setIntercept_avail_4g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_8g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_8g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_8g(slope[0]);
			ret.setIntercept_avail_8g(slope[1]);
		} else {
			ret.setIntercept_avail_8g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_10g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_10g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_10g(slope[0]);
			ret.setIntercept_avail_10g(slope[1]);
		} else {
			ret.setIntercept_avail_10g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_16g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_16g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_16g(slope[0]);
			ret.setIntercept_avail_16g(slope[1]);
		} else {
			ret.setIntercept_avail_16g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_40g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_40g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_40g(slope[0]);
			ret.setIntercept_avail_40g(slope[1]);
		} else {
			ret.setIntercept_avail_40g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_100g();
		ido = convertToCapacityItem(avail);
		ret.setAvail_100g(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_100g(slope[0]);
			ret.setIntercept_avail_100g(slope[1]);
		} else {
			ret.setIntercept_avail_100g(ido[0].getValue());
		}
		
		avail = cdo.getAvail_na();
		ido = convertToCapacityItem(avail);
		ret.setAvail_na(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_avail_na(slope[0]);
			ret.setIntercept_avail_na(slope[1]);
		} else {
			ret.setIntercept_avail_na(ido[0].getValue());
		}
		
		avail = cdo.getHealth();
		ido = convertToCapacityItem(avail);
		ret.setHealth(ido);
		if (doSlope) {
			double[][] datas = convertToDouble(avail);
			double[] slope = computeSlope(datas);
			ret.setSlope_health(slope[0]);
			ret.setIntercept_health(slope[1]);
		} else {
			ret.setIntercept_health(ido[0].getValue());
		}
	}
	
	/**
	 * Converts from CapacityDataItemDO array to CapacityItemDO array
	 * 
	 * @param ido CapacityDataItemDO[] the original capacity data item object
	 * @return CapacityItemDO[] the converted objects
	 */
	private CapacityItemDO[] convertToCapacityItem(CapacityDataItemDO[] ido) {
		// Copies average value, available ports, total ports and time from each raw item into a
		// new CapacityItemDO at the same index.
		CapacityItemDO[] cdo = new CapacityItemDO[ido.length];
		for (int i = 0; i < ido.length; i++) {
			float avg = ido[i].getAvgValue();
			long tt = ido[i].getTime();
			int availPorts = ido[i].getAvailPorts();
			int totalPorts = ido[i].getTotalPorts();
			cdo[i] = new CapacityItemDO(avg, availPorts, totalPorts, tt);
		}
		return cdo;
	}
	
	/**
	 * Converts from CapacityDataItemDO array to double 2D array
	 * 
	 * @param ido CapacityDataItemDO[] the original capacity data item object
	 * @return cdo double[][] the double array
	 */
	private double[][] convertToDouble(CapacityDataItemDO[] ido) {
		// Builds one row of [time, average value] per item, used as x and y by computeSlope.
		double[][] cdo = new double[ido.length][2];
		for (int i = 0; i < ido.length; i++) {
			cdo[i][0] = ido[i].getTime();
			cdo[i][1] = ido[i].getAvgValue();
		}
		return cdo;
	}
	
	/**
	 * Calculate the linear slope for a limited number of data values
	 * 
	 * @param data double[][] the capacity data
	 * @return double[] the slope and intercept
	 * <p>
	 * ret[0] = slope
	 * <p>
	 * ret[1] = intercept
	 */
	private double[] computeSlope(double[][] data) {
		// Ordinary least squares: slope is (sum xy - sum x * mean y) / (sum x^2 - sum x * mean x)
		// and intercept is mean y - slope * mean x. For points (0,1), (1,3), (2,5) the sums are
		// x=3, x^2=5, y=9, xy=13 and the means 1 and 3, so slope (13-9)/(5-3)=2 and intercept
		// 3-2*1=1.
		double n = data.length;
		double sumy = 0;
		double sumx = 0;
		double sumx2 = 0;
		double sumy2 = 0;
		double sumxy = 0;
		for (int i = 0; i < n; i++) {
			sumx += data[i][0];
			sumx2 += data[i][0] * data[i][0];
			sumy += data[i][1];
			sumy2 += data[i][1] * data[i][1];
			sumxy += data[i][0] * data[i][1];
		}
		double meanX = sumx / n;
		double meanY = sumy / n;
		// When all x values are equal, as with a single point, the denominator is 0 and the result
		// is NaN or infinite; convertCapacityData handles the one-point case without calling this
		// method.
		double slope = (sumxy - sumx * meanY) / (sumx2 - sumx * meanX);
		double intercept = meanY - slope * meanX;	
		double[] ret = new double[2];
		ret[0] = slope;
		ret[1] = intercept;
		return ret;
	}
	/**
	 * Stand-alone run: loads server properties, prints the LUN usage history (type 3 is
	 * TYPE_SMIS_LUN) for one fixed id, then exits the JVM.
	 */
	public static void main(String[] args) throws Exception {
		GenUtil.loadServerProperties(_Log);
		CapacityMgrHandler mgr = CapacityMgrHandler.getInstance();
		ArrayList<CapacitySmisDO> smisArr = mgr.getCapacitySmisById(3396930L, 3);
		for (int i = 0; i < smisArr.size(); i++) {
			System.out.println(smisArr.get(i));
		}
		System.exit(0);
	}
}
