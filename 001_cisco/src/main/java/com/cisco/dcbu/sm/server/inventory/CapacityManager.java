/*
 * Takes a snapshot of switch port capacity, switch health and recent event counts for licensed
 * switches, and optionally of storage pool and LUN capacity, then writes it to the capacity
 * tables. populateData drives each run: it loads the switch license list into a static field,
 * inserts one capacity_time row to get a new time id, and tags every data row of that run with it.
 * Switch rows are built in one map keyed by switch id: the SAN and LAN queries first create the
 * entries, then the health and event queries fill in counts for switches already present. Each
 * step logs its own failures and goes on, so a run records whatever parts succeeded.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.rif.CapacityRif;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One shared instance comes from getInstance, but main creates its own; start and stop do nothing,
 * so an instance is ready as soon as it is built.
 */
public class CapacityManager implements CapacityRif {
    /**
     * Millisecond spans for the event look-back window: 86,400,000 for a day and 3,600,000 for an
     * hour, both within int range.
     */
    private final static int MILLS_IN_DAY = 1000 * 60 * 60 * 24;
    private final static int MILLS_IN_HOUR = 1000 * 60 * 60;
    /**
     * Set on the first getInstance call and reused after that.
     */
    private static CapacityManager _Instance = null;
    private static Logger _Log = Logger.getLogger("fms.capacity");
    
    /**
     * License assignments loaded at the start of each populateData run; isLicensed reads it while
     * the switch maps are built, so it must be loaded before any switch query runs.
     */
    private static List<SwitchAssignedLicenseInfo> _SwLicInfoList;
    
    /**
     * The eight placeholders are bound in populateCapacityTime in this column order: id,
     * timestamp, year, day of year, day of month, week of year, month (1-12), quarter (1-4).
     */
    final static String _InsertTimeSQL = "INSERT INTO CAPACITY_TIME (ID, UPDATE_DATE, "
            + "UPDATE_YEAR, DAY_OF_YEAR, DAY_OF_MONTH, WEEK_OF_YEAR,MONTH_OF_YEAR, QUARTER)"
            + " VALUES(?,?,?,?,?,?,?,?)";
    
    /**
     * A key that SQLLoader resolves to SQL text; getUsedSwitchData reads each row as parent id,
     * switch id, speed, count.
     */
    final static String _GetSanSwitchSQL = "CapacityManager.GET_SAN_CAPACITY";
    /**
     * Columns 1 and 2 are the fabric id and switch id; columns 3 to 10 are the port counts from 1G
     * to 100G, which getTotalSwitchData reads by position.
     */
    final static String _GetSanSwitchTotalPorts = "select fabric.id, switch.id, num_1g_port,num_2g_port,num_4g_port,num_8g_port,num_10g_port,num_16g_port,num_40g_port,num_100g_port "
            + " from switch, fabric " 
            + "where switch.fabric_id = fabric.id";
    /**
     * Same column layout as the SAN query, but the parent id is the navigation group id taken
     * through nav_group_member.
     */
    final static String _GetLanSwitchTotalPorts = "select nav.group_id, esw.id, num_1g_port,num_2g_port,num_4g_port,num_8g_port,num_10g_port,num_16g_port,num_40g_port,num_100g_port "
            + " from ethswitch esw, nav_group_member nav " 
            + "where esw.id = nav.mem_dbid ";

    final static String _GetLanSwitchSQL = "CapacityManager.GET_LAN_CAPACITY";
    /**
     * There are 23 placeholders, and persistData binds them in exactly this order, so a column
     * added here needs a matching setter at the same position there.
     */
    final static String _InsertDataSQL = "insert into capacity_data "
            + "(time_id, fabric_id, switch_id, avail_1g, total_1g, avail_2g, total_2g, " 
            + " avail_4g, total_4g, avail_8g, total_8g,"
            + "avail_10g, total_10g, avail_16g, total_16g, avail_40g, total_40g, avail_100g, total_100g, avail_na, total_na, "
            + " health, events) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     *  SMIS Data persistence related queries
     */
    final static String _GetSmisPoolSQL = "select id, system_db_id, raw_capacity, remaining_raw_capacity," + 
    		" total_managed, remaining_managed from smis_pool";
    /**
     * One row per storage pool and run; persistSmisData fills the seven placeholders in this
     * order.
     */
    final static String _InsertSmisDataSQL = "insert into capacity_data_smis " +
    		"(time_id, system_id, pool_id, raw_capacity, remaining_raw_capacity, " +
    		" total_managed, remaining_managed) " +
    		" values (?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Columns are read by position in getSmisLunData: LUN id, system id, total managed space,
     * remaining managed space.
     */
    final static String _GetSmisLunSQL = "select id, system_db_id, total_managed_space, remaining_managed_space from smis_storage_lun";
    /**
     * One row per LUN and run, bound by persistSmisLunData with the run's time id first.
     */
    final static String _InsertSmisLunDataSQL = "insert into capacity_data_smis_lun" +
    		" (time_id, system_id, lun_id, total_managed, remaining_managed) " +
    		" values (?, ?, ?, ?, ?)";

    /**
     * Protected, so instances come from getInstance, from main or from a subclass.
     */
    protected CapacityManager() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static CapacityManager getInstance() {
        if (_Instance == null) {
            _Instance = new CapacityManager();
        }
        return _Instance;
    }
    
    @Override
    public int populate3MonthTestData() throws Exception {
        _Log.info("Starting to populate 3 month test data.............");
        int status = 0;
        try {
            CapacityMgrUtil.getInstance().pumping3monthData();
        } catch (Exception ex) {
            status = -1;
            _Log.warn(ex.getMessage(), ex);
        }
        _Log.info("Done populating 3 month test data.");
        return status;
    }

    @Override
    public int populateData() {
        _Log.info("Starting to populate capacity tables.............");
        int status = 0;
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            // Stored in the static field rather than passed along, because isLicensed reads it
            // during the switch queries below.
            _SwLicInfoList = FileLicensingHelper.getInstance().getLicenseInfoSwitchAssignment();
            // Returns before the time row is written, so a run with no licensed switches leaves
            // every capacity table unchanged.
            if (_SwLicInfoList.size() < 1) {
                _Log.info("No licensed data to collect, skip the persistence.");
                return 0;
            }
            // The switch rows, and the SMIS rows if enabled, all carry this id; a negative value
            // means the time row was not written, so nothing else is stored.
            long timeId = populateCapacityTime(con);
            if (timeId < 0) {
                return -1;
            }
            status = populateCapacityData(timeId, con);
            if (status < 0) {
                throw new Exception("Error happens during the capacity data persistence process.");
            }
            
            boolean enableSmisCapFeature = false;
            // Boolean.getBoolean reads the same system property and is true only when its value is
            // "true", ignoring case; if the property is absent the feature stays off.
            String enableSmisCap = System.getProperty("enableSmisCapacity");
            if (enableSmisCap != null) {
                enableSmisCapFeature = Boolean.getBoolean("enableSmisCapacity");                
            }
            _Log.info("enableSmisCapacity feature is: " + enableSmisCapFeature);                
            // The pool step and the LUN step run only when the feature is on, and a pool failure
            // skips the LUN step.
            if (enableSmisCapFeature) {
                status = populateSmisCapacityData(timeId, con);
                if (status < 0) {
                    throw new Exception("Error happens during the capacity Smis data persistence process.");
                }

                status = populateSmisLunCapacityData(timeId, con);
                if (status < 0) {
                    throw new Exception("Error happens during the capacity Smis LUN data persistence process.");
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            // Runs on every exit path, including the early returns above, so the connection opened
            // here is always handed back to DbUtil.
            DbUtil.close(con);
        }
        _Log.info("Done populating capacity tables.");
        return status;
    }

    /**
     * The SAN and LAN queries must run first because they create the map entries; the health and
     * event queries only update switches already in the map and skip the rest.
     */
    private int populateCapacityData(long timeId, Connection con) {
        int statusCode = 0;
        Map<Long, CaDataBase> swMap = new HashMap<>();
        getSanSwitchData(con, swMap);
        getLanSwitchData(con, swMap);
        getHealthData(con, swMap);
        getEventsData(con, swMap);
        statusCode = persistData(swMap, con, timeId);

        return statusCode;
    }

    /**
     * Runs seven separate grouped-count queries, each in its own try block, so one failing query
     * leaves only its own field at zero. The LAN port queries run after the SAN ones and write the
     * same port_total and port_warn fields, so for a switch id found in both, the LAN count is the
     * one kept.
     */
    private void getHealthData(Connection con, Map<Long, CaDataBase> swMap) {
        final String getSwHwSQL = "select switch_id, count(id) from hw_component group by switch_id";
        // Counts hardware components whose status text is anything other than 'ok' or 'n/a' as
        // warnings.
        final String getWarnSwHwSQL = "select switch_id, count(id) from hw_component  where status_description != 'ok' and status_description != 'n/a'  group by switch_id";
        final String getSwPortSQL = "select switch_id, count(id) from switch_port group by switch_id";
        final String getLanSwPortSQL = "select switch_id, count(id) from ethswitch_port group by switch_id";
        // Ports with status 0, 2 or 12 are left out of the warning count; every other status
        // counts as a warning.
        final String getWarnSwPortSQL = "select switch_id, count(id) from switch_port  "  
                + " where (status != 0) and (status != 2) and (status != 12) " 
                + " group by switch_id";
        final String getWarnLanSwPortSQL = "select switch_id, count(id) from ethswitch_port  "  
        + " where oper_status_cause != 0 and oper_status_cause != 2 and oper_status_cause != 12 "
        + " group by switch_id";
        // Counts events with severity below 5, grouped by switch, and stores the result as
        // event_warn, which is one of the inputs to the health calculation.
        final String getWarnEventCount = "select switchid, count(eventid) from events where severity < 5 group by switchid";

        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = con.prepareStatement(getSwHwSQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                // The count is dropped for a switch that the capacity queries did not add, such as
                // an unlicensed one.
                if (base == null)
                    continue;
                base.module_total = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting module total:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

        try {
            pstmt = con.prepareStatement(getWarnSwHwSQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.module_warn = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting module warning:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

        try {
            pstmt = con.prepareStatement(getSwPortSQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.port_total = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting port total:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

        try {
            pstmt = con.prepareStatement(getLanSwPortSQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.port_total = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting port total:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

        try {
            pstmt = con.prepareStatement(getWarnSwPortSQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.port_warn = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting port warning:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }
        
        try {
            pstmt = con.prepareStatement(getWarnLanSwPortSQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.port_warn = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting port warning:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

        try {
            pstmt = con.prepareStatement(getWarnEventCount);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.event_warn = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting event warning:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }
    }

    /**
     * Stores, for each switch, the sum of the events' count column over events last seen inside
     * the look-back window. A failure here leaves events at zero for all switches.
     */
    private void getEventsData(Connection con, Map<Long, CaDataBase> swMap) {
        final String getDailyEventCount = "select switchId, sum(events.count) from events where events.last_seen >= ? group by switchId";
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            long cur = System.currentTimeMillis();
            // Get the events count for the last day.
            long tunits = MILLS_IN_DAY;
            // Use the last hour instead when the dailyToHourly property is set
            if (System.getProperty("dailyToHourly") != null) {
                // Any value of dailyToHourly, even an empty one, switches to the one-hour window.
                tunits = MILLS_IN_HOUR;
            }
            pstmt = con.prepareStatement(getDailyEventCount);
            // The cutoff is now minus the window, for example now minus 86,400,000 ms for the
            // daily case.
            pstmt.setTimestamp(1, new Timestamp(cur - tunits));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(1);
                int count = rs.getInt(2);
                CaDataBase base = swMap.get(swId);
                if (base == null)
                    continue;
                base.events = count;
            }
        } catch (Exception ex) {
            _Log.warn("Exception in getting module total:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }
    }

    /**
     * Inserts one capacity_data row per switch in the map, using a new statement for each row. A
     * failed insert sets the result to -2 and is logged, and the loop goes on with the other
     * switches. An empty map inserts nothing and returns 0.
     */
    private int persistData(Map<Long, CaDataBase> swMap, Connection con, long timeId) {
        int statusCode = 0;
        PreparedStatement pstmt = null;
        for (CaDataBase item : swMap.values()) {
            try {
                pstmt = con.prepareStatement(_InsertDataSQL);
                int index = 1;
                pstmt.setLong(index++, timeId);
                pstmt.setLong(index++, item.parentId);
                pstmt.setLong(index++, item.switchId);
                pstmt.setInt(index++, item.avail_1G);
                pstmt.setInt(index++, item.total_1G);
                pstmt.setInt(index++, item.avail_2G);
                pstmt.setInt(index++, item.total_2G);
                pstmt.setInt(index++, item.avail_4G);
                pstmt.setInt(index++, item.total_4G);
                pstmt.setInt(index++, item.avail_8G);
                pstmt.setInt(index++, item.total_8G);
                pstmt.setInt(index++, item.avail_10G);
                pstmt.setInt(index++, item.total_10G);
                pstmt.setInt(index++, item.avail_16G);
                pstmt.setInt(index++, item.total_16G);
                pstmt.setInt(index++, item.avail_40G);
                pstmt.setInt(index++, item.total_40G);
                pstmt.setInt(index++, item.avail_100G);
                pstmt.setInt(index++, item.total_100G);
                pstmt.setInt(index++, item.avail_na);
                pstmt.setInt(index++, item.total_na);
                
                // Health is worked out here at insert time from the counts gathered earlier; the
                // health field of CaDataBase is not used for this.
                float switchHealth = getSwitchHealth(item);
                pstmt.setFloat(index++, switchHealth);
                pstmt.setLong(index++, item.events);
                pstmt.execute();
            } catch (Exception ex) {
                _Log.warn(ex.getMessage(), ex);
                statusCode = -2;
            } finally {
                DbUtil.close(pstmt);
            }
        }
        
        return statusCode;
    }

    /**
     * Loads the calculator class by name through reflection. It needs a public no-argument
     * constructor and a calculate(int, int, int, int, int) method that returns a Double. Any
     * failure, such as a missing class, a wrong signature or a non-Double result, is logged and
     * gives a health of 0.
     */
    private float getSwitchHealth(CaDataBase item) {
        _Log.debug("Switch Health: \n");
        _Log.debug("switch id:  " + item.switchId);
        _Log.debug("\tmodule total:  " + item.module_total);
        _Log.debug("\tmodule warning:  " + item.module_warn);
        _Log.debug("\tport total\t:  " + item.port_total);
        _Log.debug("\tport warning: " + item.port_warn);
        _Log.debug("\tevent warning: " + item.event_warn);
        
        float health = 0; 
        try {
            // Setting the health.calculator system property lets a different class be used without
            // changing this code.
            String healthCalClassName = System.getProperty("health.calculator");
            if (healthCalClassName == null) {
                healthCalClassName = "com.cisco.dcbu.sm.common.util.HealthCalculator";
            }
            
            Class<?> healthCal = Class.forName(healthCalClassName);
            Object healthCalInstance = healthCal.newInstance();
            Method calMethod = healthCal.getMethod("calculate", int.class, int.class, int.class, int.class, int.class);
            
            // The arguments go in this order: module total, module warnings, port total, port
            // warnings, event warnings. The result is cut off, not rounded, to two decimals:
            // 0.8765 becomes 87.65, then 87, then 0.87.
            Object result = calMethod.invoke(healthCalInstance, item.module_total, item.module_warn, item.port_total,
                    item.port_warn, item.event_warn);
            // Only show 2 digital precision.
            health = (float) ((int) ((double) ((Double)result) * 100) / 100.0);
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }
        
        return health;
    }

    /**
     * The used-port query has to run first; both methods create missing map entries, but the
     * used-port method adds to the avail counters, while the totals method overwrites the total
     * counters.
     */
    private void getSwitchData(Connection con, Map<Long, CaDataBase> swMap, String sqlKey, String totalPortsSQL) {
        getUsedSwitchData(con, swMap, sqlKey);
        getTotalSwitchData(con, swMap, totalPortsSQL);
    }

    /**
     * Adds each row's port count to the avail counter for that row's speed bucket, so several rows
     * for one switch and bucket add up. The SQL comes from SQLLoader by key.
     */
    private void getUsedSwitchData(Connection con, Map<Long, CaDataBase> swMap, String sqlKey) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            String sql = SQLLoader.getSqlStmt(sqlKey);
            pstmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            rs = pstmt.executeQuery();
            CaDataBase base = null;

            while (rs.next()) {
                long parent_id = rs.getLong(1);
                long switch_id = rs.getLong(2);
                long speed = rs.getLong(3);
                int count = rs.getInt(4);
                // Rows for unlicensed switches are skipped before any map entry is made, so those
                // switches never reach capacity_data.
                if (!isLicensed(switch_id))
                    continue;
                // The first row seen for a switch sets its parent id; later rows, including those
                // from the LAN query, keep that value.
                base = swMap.get(switch_id);
                if (base == null) {
                    base = new CaDataBase(parent_id, switch_id);
                    swMap.put(switch_id, base);
                }

                // Speeds are compared against 1,000,000,000 per G, and each bucket includes its
                // upper bound. For example, 10,000,000,000 falls into the 10G bucket and
                // 10,000,000,001 into the 16G bucket. A speed of zero or below counts as n/a.
                if (speed <= 0) {
                    base.avail_na += count;
                } else if (speed > 0 && speed <= 1000000000) {
                    base.avail_1G += count;
                } else if (speed > 1000000000 && speed <= 2000000000) {
                    base.avail_2G += count;
                } else if (speed > 2000000000 && speed <= 4000000000L) {
                    base.avail_4G += count;
                } else if (speed > 4000000000L && speed <= 8000000000L) {
                    base.avail_8G += count;
                } else if (speed > 8000000000L && speed <= 10000000000L) {
                    base.avail_10G += count;
                } else if (speed > 10000000000L && speed <= 16000000000L) {
                    base.avail_16G += count;
                } else if (speed > 16000000000L && speed <= 40000000000L) {
                    base.avail_40G += count;
                } else if (speed > 40000000000L && speed <= 100000000000L) {
                    // A speed above 100,000,000,000 matches no branch, and its count is added to
                    // no bucket.
                    base.avail_100G += count;
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

    }

    /**
     * Copies the eight per-speed port totals from each row into the switch's entry, overwriting
     * earlier values, and creates the entry if the used-port query did not.
     */
    private void getTotalSwitchData(Connection con, Map<Long, CaDataBase> swMap, String totalPortsSQL) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            // The literal SQL goes through PersistentHelper.getQueryString before it is prepared,
            // instead of being looked up by key as in getUsedSwitchData.
            String sql = PersistentHelper.getHelper().getQueryString(totalPortsSQL);
            pstmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            rs = pstmt.executeQuery();
            CaDataBase base = null;
            while (rs.next()) {
                long parent_id = rs.getLong(1);
                long switch_id = rs.getLong(2);
                if (!isLicensed(switch_id))
                    continue;
                base = swMap.get(switch_id);
                if (base == null) {
                    base = new CaDataBase(parent_id, switch_id);
                    swMap.put(switch_id, base);
                }

                int port_1g = rs.getInt(3);
                int port_2g = rs.getInt(4);
                int port_4g = rs.getInt(5);
                int port_8g = rs.getInt(6);
                int port_10g = rs.getInt(7);
                int port_16g = rs.getInt(8);
                int port_40g = rs.getInt(9);
                int port_100g = rs.getInt(10);

                base.total_1G = port_1g;
                base.total_2G = port_2g;
                base.total_4G = port_4g;
                base.total_8G = port_8g;
                base.total_10G = port_10g;
                base.total_16G = port_16g;
                base.total_40G = port_40g;
                base.total_100G = port_100g;
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }
    }

    /**
     * A linear scan of the loaded list: a switch counts as licensed only if some entry has the
     * same database id and reports itself licensed. If the list holds the id only with isLicensed
     * false, the result is false.
     */
    private boolean isLicensed(long switch_id) {
        for (SwitchAssignedLicenseInfo licInfo : _SwLicInfoList) {
            if (licInfo.getDbID() == switch_id && licInfo.isLicensed()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Binds the switch id as the only parameter and copies columns 1 to 8 into the totals. With no
     * rows the totals stay as they were; with several rows the last row wins.
     */
    private void populateTotalNumber(CaDataBase base, String sql, Connection con) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = con.prepareStatement(sql);
            pstmt.setLong(1, base.switchId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int port_1g = rs.getInt(1);
                int port_2g = rs.getInt(2);
                int port_4g = rs.getInt(3);
                int port_8g = rs.getInt(4);
                int port_10g = rs.getInt(5);
                int port_16g = rs.getInt(6);
                int port_40g = rs.getInt(7);
                int port_100g = rs.getInt(8);

                base.total_1G = port_1g;
                base.total_2G = port_2g;
                base.total_4G = port_4g;
                base.total_8G = port_8g;
                base.total_10G = port_10g;
                base.total_16G = port_16g;
                base.total_40G = port_40g;
                base.total_100G = port_100g;
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }
    }

    /**
     * The LAN path shares the SAN logic and differs only in its two queries; entries go into the
     * same map keyed by switch id.
     */
    private void getLanSwitchData(Connection con, Map<Long, CaDataBase> swMap) {
        getSwitchData(con, swMap, _GetLanSwitchSQL, _GetLanSwitchTotalPorts);
    }

    private void getSanSwitchData(Connection con, Map<Long, CaDataBase> swMap) {
        getSwitchData(con, swMap, _GetSanSwitchSQL, _GetSanSwitchTotalPorts);
    }

    /**
     * The per-switch totals for one run. The speed counters start at zero, so a bucket with no
     * matching rows is stored as 0. The health-related counts are filled by getHealthData and read
     * by getSwitchHealth.
     */
    private class CaDataBase {
        long parentId;
        long switchId;
        int avail_1G;
        int total_1G;
        int avail_2G;
        int total_2G;
        int avail_4G;
        int total_4G;
        int avail_8G;
        int total_8G;

        int avail_10G;
        int total_10G;
        int avail_16G;
        int total_16G;
        int avail_40G;
        int total_40G;
        int avail_100G;
        int total_100G;
        int avail_na;
        int total_na;

        // Health related data
        int module_total;
        int module_warn;
        int port_total;
        int port_warn;
        int event_warn;
        
        /**
         * getSwitchHealth returns its value straight to persistData, and nothing in this class
         * sets this field.
         */
        float health;
        long events;

        public CaDataBase(long f, long s) {
            this.parentId = f;
            this.switchId = s;
        }

    }

    /**
     * Reads every pool row and then inserts them all; a failed read leaves the map empty and gives
     * a result of 0, while a failed insert gives -2.
     */
    private int populateSmisCapacityData(long timeId, Connection con) {
        int statusCode = 0;
        Map<Long, CaSmisDataBase> dataMap = new HashMap<>();
        getSmisPoolData(con, dataMap);
        statusCode = persistSmisData(dataMap, con, timeId);

        return statusCode;
    }
    
    /**
     * One storage pool's capacity values, copied unchanged from smis_pool into capacity_data_smis.
     */
    private class CaSmisDataBase {
        long systemId;
        long poolId;
        long rawCapacity;
        long remainingRawCapacity;
        long totalManaged;
        long remainingManaged;
        
        public CaSmisDataBase(long sysId, long pId) {
            this.systemId = sysId;
            this.poolId = pId;
        }
        
        public CaSmisDataBase(long sysId, long pId, long raw, long remainRaw, long total, long remainMag) {
            this.systemId = sysId;
            this.poolId = pId;
            this.rawCapacity = raw;
            this.remainingRawCapacity = remainRaw;
            this.totalManaged = total;
            this.remainingManaged = remainMag;
        }
    }
    
    /**
     * Every pool row is taken, without a license check. The map is keyed by pool id, so if two
     * rows share a pool id, only the later one is stored.
     */
    private void getSmisPoolData(Connection con, Map<Long, CaSmisDataBase> swMap) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            pstmt = PersistentHelper.getHelper().getPreparedStmt(con, _GetSmisPoolSQL,
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            rs = pstmt.executeQuery();
            CaSmisDataBase base = null;
            
            while (rs.next()) {
                long pool_id = rs.getLong(1);
                long sys_id = rs.getLong(2);
                long rawCap = rs.getLong(3);
                long remainRaw = rs.getLong(4);
                long total = rs.getLong(5);
                long remainMag = rs.getLong(6);
                base = new CaSmisDataBase(sys_id, pool_id, rawCap, remainRaw, total, remainMag);
                swMap.put(pool_id, base);
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

    }

    /**
     * Follows the same pattern as persistData: one statement per pool, and a failed row sets -2
     * without stopping the loop.
     */
    private int persistSmisData(Map<Long, CaSmisDataBase> dataMap, Connection con, long timeId) {
        int statusCode = 0;
        PreparedStatement pstmt = null;
        for (CaSmisDataBase item : dataMap.values()) {
            try {
                pstmt = con.prepareStatement(_InsertSmisDataSQL);
                int index = 1;
                pstmt.setLong(index++, timeId);
                pstmt.setLong(index++, item.systemId);
                pstmt.setLong(index++, item.poolId);
                pstmt.setLong(index++, item.rawCapacity);
                pstmt.setLong(index++, item.remainingRawCapacity);
                pstmt.setLong(index++, item.totalManaged);
                pstmt.setLong(index++, item.remainingManaged);
                pstmt.execute();
            } catch (Exception ex) {
                _Log.warn(ex.getMessage(), ex);
                statusCode = -2;
            } finally {
                DbUtil.close(pstmt);
            }
        }
        
        return statusCode;
    }

    /**
     * Works like populateSmisCapacityData, but for LUN rows, and runs only after the pool step
     * returns without error.
     */
    private int populateSmisLunCapacityData(long timeId, Connection con) {
        int statusCode = 0;
        Map<Long, CaSmisLunDataBase> dataMap = new HashMap<>();
        getSmisLunData(con, dataMap);
        statusCode = persistSmisLunData(dataMap, con, timeId);

        return statusCode;
    }
    
    /**
     * One LUN's managed and remaining space, copied from smis_storage_lun into
     * capacity_data_smis_lun.
     */
    private class CaSmisLunDataBase {
        long systemId;
        long lunId;
        long totalManaged;
        long remainingManaged;
        
        public CaSmisLunDataBase(long sysId, long lId) {
            this.systemId = sysId;
            this.lunId = lId;
        }
        
        public CaSmisLunDataBase(long sysId, long lId, long total, long remainMag) {
            this.systemId = sysId;
            this.lunId = lId;
            this.totalManaged = total;
            this.remainingManaged = remainMag;
        }
    }
    
    /**
     * The map is keyed by LUN id, so if two rows share a LUN id, only the later one is kept.
     */
    private void getSmisLunData(Connection con, Map<Long, CaSmisLunDataBase> swMap) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            pstmt = PersistentHelper.getHelper().getPreparedStmt(con, _GetSmisLunSQL,
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            rs = pstmt.executeQuery();
            CaSmisLunDataBase base = null;
            while (rs.next()) {
                long lun_id = rs.getLong(1);
                long sys_id = rs.getLong(2);
                long total = rs.getLong(3);
                long rem = rs.getLong(4);
                base = new CaSmisLunDataBase(sys_id, lun_id, total, rem);
                swMap.put(lun_id, base);
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

    }

    /**
     * Inserts one row per LUN with the run's time id; a failed insert sets the result to -2, and
     * the other LUNs are still tried.
     */
    private int persistSmisLunData(Map<Long, CaSmisLunDataBase> dataMap, Connection con, long timeId) {
        int statusCode = 0;
        PreparedStatement pstmt = null;
        for (CaSmisLunDataBase item : dataMap.values()) {
            try {
                pstmt = con.prepareStatement(_InsertSmisLunDataSQL);
                int index = 1;
                pstmt.setLong(index++, timeId);
                pstmt.setLong(index++, item.systemId);
                pstmt.setLong(index++, item.lunId);
                pstmt.setLong(index++, item.totalManaged);
                pstmt.setLong(index++, item.remainingManaged);
                pstmt.execute();
            } catch (Exception ex) {
                _Log.warn(ex.getMessage(), ex);
                statusCode = -2;
            } finally {
                DbUtil.close(pstmt);
            }
        }
        
        return statusCode;
    }


    // entry for all the time index data.
    private long populateCapacityTime(Connection con) {

        // Writes one time row and returns its id, or -1 if the index lookup or the insert fails.
        PreparedStatement pstmt = null;
        // 1. Get the latest index out;
        long timeId = getTimeTableIndex(con);
        try {
            if (timeId < 0) {
                throw new Exception("Failed to get the latest index.");
            }
            // The new id is the current row count plus one; with 5 existing rows, this run gets id
            // 6.
            timeId = timeId + 1;
            pstmt = con.prepareStatement(_InsertTimeSQL);
            int index = 1;
            // A single Calendar supplies both the timestamp and every derived field, so they all
            // describe the same moment in the default time zone.
            Calendar cal = Calendar.getInstance();
            pstmt.setLong(index++, timeId);
            pstmt.setTimestamp(index++, new Timestamp(cal.getTimeInMillis()));
            pstmt.setInt(index++, cal.get(Calendar.YEAR));
            pstmt.setInt(index++, cal.get(Calendar.DAY_OF_YEAR));
            pstmt.setInt(index++, cal.get(Calendar.DAY_OF_MONTH));
            pstmt.setInt(index++, cal.get(Calendar.WEEK_OF_YEAR));

            // [0-11] need to +1
            pstmt.setInt(index++, cal.get(Calendar.MONTH) + 1);

            // 1, 2, 3, 4
            pstmt.setInt(index++, (cal.get(Calendar.MONTH) / 3) + 1);

            // The quarter bound above is month / 3 + 1, where month runs 0 to 11: August (7) gives
            // 2 + 1 = 3, and December (11) gives 3 + 1 = 4.
            pstmt.execute();
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
            return -1;
        } finally {
            DbUtil.close(pstmt);
        }

        return timeId;
    }

    /**
     * Returns the number of rows in capacity_time, found by moving to the last row of a scrollable
     * result. An empty table gives row 0, so the first id is 1, and any error returns -1.
     */
    private long getTimeTableIndex(Connection con) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        long curIdx = -1;

        try {
            // A scroll-insensitive result set is needed so that last() can move to the final row.
            pstmt = con.prepareStatement("select id from capacity_time",
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = pstmt.executeQuery();
            rs.last();
            curIdx = rs.getRow();
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
            return curIdx;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
        }

        return curIdx;
    }

    /**
     * The interface requires these methods, but a run needs no setup or teardown; populateData
     * opens and closes its own connection.
     */
    @Override
    public void start() throws Exception {
    }

    @Override
    public void stop() throws Exception {
    }

    /**
     * Runs one capture on a new instance, not the shared one.
     */
    public static void main(String[] args) {
        try {
            new CapacityManager().populateData();
        } catch (Exception ex) {
            System.err.print(ex.getMessage());
        }
    }
}
