/*
 * Reads SNMP OID performance rows (CPU, memory or other counters) from the database for SAN
 * switches, LAN switches or both, and returns one page of them as StatisticsDataDO objects or as a
 * print or Excel report. getOidStatList splits a global page into a SAN slice and a LAN slice
 * using the SAN row count, then hands each slice to getOidSanStatList or getOidLanStatList. Each
 * of those loads a named SQL statement, appends group, column-filter and ORDER BY text, runs it on
 * a scrollable result set, and either returns the row count or converts rows into data objects.
 * The count methods and the list methods run the same query, so totals and pages agree only while
 * the data is unchanged between calls. State shared through the singleton is the filter map, a
 * lazily built date format that is cloned per use, and the last LAN count.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.util.WebUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Singleton query helper for OID statistics; callers go through getInstance so the column-filter
 * map is built once.
 */
public class OidStatHandler {
    /**
     * Created lazily by getInstance on first use and kept for the life of the class.
     */
    private static OidStatHandler _Instance = null;
    /**
     * The four type values pick both the SQL statement family and the type string bound to it:
     * TYPE_OTHER switches to the OID_OTHER_* statements, which take no type parameter, while 0, 1
     * and 2 are mapped to a string by getType.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_CPU = 1;
    public static int TYPE_MEMORY = 2;
    public static int TYPE_OTHER = 3;

    private Logger _Log = Logger.getLogger("fms");
    /**
     * Template for timestamps, created on first use by getDateFormat and never handed out
     * directly, only as clones.
     */
    private DateFormat _dateFormat;
    /**
     * Holds the LAN row count from the most recent getOidStatDataLength call whose network type
     * included LAN; it is shared by every caller of the singleton.
     */
    private int lanDataLength =0;

    /**
     * Maps a column-filter key from the client to the SQL fragment that WebUtil.getColFilterSql
     * uses for it; only "entityName" is mapped, and it filters on switch name.
     */
    private Map<String, String> _FilterHash = new HashMap<String, String>();

    /**
     * Lazy singleton accessor; the first call runs the constructor, which fills _FilterHash.
     */
    public static OidStatHandler getInstance() {
        if (_Instance == null) {
            _Instance = new OidStatHandler();
        }
        return _Instance;
    }

    private OidStatHandler() {
        initSqlSuffix();
    }

    /**
     * Registers the column filters that both the SAN and the LAN queries accept.
     */
    private void initSqlSuffix() {
        _FilterHash.put("entityName", " PO.SWITCHNAME like ");
    }

    /**
     * Get data length by applying selected network type and group.
     *
     * @param dbFilter
     * @return
     */
    public int getOidStatDataLength(DbFilterDO dbFilter, String interval, int type) {
    	// Total is the SAN count plus the LAN count for "Data Center", one of them for "SAN" or
    	// "LAN", and 0 for any other network type; the network type must be non-null here because
    	// equals is called on it directly.
    	int totalLength =0;
    	if (dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("SAN")) {
            int sanDataLength = getOidSanStatDataLength(dbFilter, interval, type);
            totalLength+= sanDataLength;
        }
        if (dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("LAN")) {
        	lanDataLength = getOidLanStatDataLength(dbFilter, interval, type);
        	totalLength+= lanDataLength;
        }

        return totalLength;
    }


    /**
     * Get data length by applying selected network type and group.
     *
     * @param dbFilter
     * @return
     */
    public int getOidSanStatDataLength(DbFilterDO dbFilter, String interval, int type) {

    	// reqCount is true, so the query only counts rows: startIdx 0 and recordSize 1 are never
    	// used and the list stays empty.
    	ArrayList<StatisticsDataDO> list = new ArrayList<StatisticsDataDO>();
    	return getOidSanStatList(list, dbFilter, interval,0,1, type, true);
    }

    /**
     * Get data length by applying selected network type and group.
     *
     * @param dbFilter
     * @return
     */
    public int getOidLanStatDataLength(DbFilterDO dbFilter, String interval, int type) {

    	ArrayList<StatisticsDataDO> list = new ArrayList<StatisticsDataDO>();
    	// Counts LAN rows the same way; the sanOffset of 0 only affects row numbering, which the
    	// count path never reaches.
    	return getOidLanStatList(list, dbFilter, interval,0,1, type, true, 0);
    }

    /**
     * Get one page of Oid statistics data for the selected network type.
     */
    public ArrayList<StatisticsDataDO> getOidStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, int type) {
        // Paging is global across SAN then LAN rows for "Data Center", so the SAN count is needed
        // first to know where the LAN slice begins.
        String nwType = dbFilter.getNetworkType();
        ArrayList<StatisticsDataDO> dataList = new ArrayList<StatisticsDataDO>();

        /*
         * For mixed records requests, calculate the real start index and record size
         * in the specific src network type.
         */
         int srcStartIdx =0;
         int lanStartIdx =0;
         int srcRecordSize =0;
         int lanRecordSize =0;
         int sanDataLength =0;
        // Example with 25 SAN rows: startIdx 20 and recordSize 10 take SAN rows from offset 20,
        // size 5, then LAN rows from offset 0, size 5; startIdx 30 takes no SAN rows and LAN rows
        // from offset 5, size 10.
        if (nwType!=null && nwType.equals("Data Center")) {
           sanDataLength = getOidSanStatDataLength(dbFilter, interval, type);
           if(startIdx<sanDataLength) {
        		srcStartIdx = startIdx;
        		// SAN slice is cut short when the page runs past the last SAN row, and the LAN
        		// slice receives the remainder.
        		srcRecordSize = ((srcStartIdx + recordSize)<sanDataLength)? recordSize : (sanDataLength-srcStartIdx);
        		lanStartIdx = 0;
        		lanRecordSize = recordSize- srcRecordSize;
        	} else {
        		// Page starts after every SAN row, so the SAN query returns nothing and the LAN
        		// offset is measured from the first LAN row.
        		srcStartIdx = sanDataLength;
        		srcRecordSize = 0;
        		lanStartIdx = startIdx - sanDataLength;
        		lanRecordSize = recordSize;
           	}
        } else {
        	// Only one network is queried here, so both slices use the caller's range unchanged
        	// and sanDataLength stays 0.
        	srcStartIdx =  startIdx;
        	lanStartIdx =  startIdx;
        	srcRecordSize = recordSize;
        	lanRecordSize = recordSize;
        }



        // SAN rows are added before LAN rows, matching the global order that the split above
        // assumes.
        if (nwType!=null && (nwType.equals("SAN") || nwType.equals("Data Center"))) {
            ArrayList<StatisticsDataDO> oidlist = new ArrayList<StatisticsDataDO>();
            getOidSanStatList(oidlist, dbFilter, interval, srcStartIdx, srcRecordSize, type,false);
            dataList.addAll(oidlist);
        }

        if (nwType!=null &&(nwType.equals("LAN") || nwType.equals("Data Center"))) {
            ArrayList<StatisticsDataDO> oidlist = new ArrayList<StatisticsDataDO>();
            // Passing the SAN count makes LAN indexes continue after the SAN rows; it is 0 unless
            // the network type is "Data Center".
            getOidLanStatList(oidlist, dbFilter, interval, lanStartIdx, lanRecordSize, type, false, sanDataLength);
            dataList.addAll(oidlist);
        }
        return dataList;
    }

    /**
     * Converts a type code to the string bound to the statement's type parameter; TYPE_ALL and any
     * unlisted code give "%", and TYPE_OTHER never reaches here because its statements have no
     * type parameter.
     */
    private String getType(int type) {
    	switch (type) {
    		case 1:
    			return "CPU";
    		case 2:
    			return "Memory";
    		default:
    			return "%";
    	}
    }

    /**
     * Get Oid san statistics data based on db filter property.
     * @param dbFilter
     * @return
     */
    public int getOidSanStatList(ArrayList<StatisticsDataDO> dataList, DbFilterDO dbFilter, String interval, int startIdx, int recordSize, int type, boolean reqCount) {

        // SAN rows also get a secondary sort on fabric name, because isLan is false.
        String sqlSortSuffixStr = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, false);

        /* filter oid status by fabric id in group fabrics(fabric filters) */
        String fabricInGroupFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        String columnFilerSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash);
        // Group and column filters go before the ORDER BY clause because SQL needs conditions
        // ahead of ordering; the loaded statement must therefore end where extra conditions can be
        // appended.
        sqlSortSuffixStr = fabricInGroupFilterSqlSuffix + columnFilerSqlSuffix+sqlSortSuffixStr;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            String sql = null;

        	// Column names for the chosen interval, handed to SQLLoader.getSql with positions 1 to
        	// 6 so the same statement key serves every interval.
        	String rxStr = PerfUtil.getAvgIntervalColumn(interval)+"RX";
        	String txStr = PerfUtil.getAvgIntervalColumn(interval)+"TX";
        	String maxRxStr = PerfUtil.getMaxIntervalColumn(interval)+"RX";
        	String maxTxStr = PerfUtil.getMaxIntervalColumn(interval)+"TX";
        	String errStr = PerfUtil.getErrorIntervalColumn(interval);
        	String dischargeStr = PerfUtil.getDiscardIntervalColumn(interval);
        	String TotalStr = PerfUtil.getTotalIntervalColumn(interval);

        	int[] indices = {1,2,3,4,5,6};
            String[] subStrArr = {rxStr,txStr,maxRxStr,maxTxStr,errStr, dischargeStr};

            String classPrefix = "PerformanceAction.";
            // both fabric and vsan selected
            if(dbFilter.getFabricDbId() != -1L && dbFilter.getVsanDbId() != -1L){

            	// Both fabric and VSAN ids set: fabric id is parameter 1, VSAN id parameter 2, and
            	// the type string, when used, parameter 3; a VSAN id without a fabric id falls
            	// through to the all-fabrics branch.
            	sql = SQLLoader.getSql(classPrefix+(type!=this.TYPE_OTHER?"OID_VSAN_FABRIC_STMT":"OID_OTHER_VSAN_FABRIC_STMT"), indices, subStrArr);
                sql += sqlSortSuffixStr;
                // A scroll-insensitive, read-only result set is needed so that rs.last() and
                // rs.absolute() below can move the cursor.
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, dbFilter.getFabricDbId());
                stmt.setLong(2, dbFilter.getVsanDbId());
                // The type parameter always follows the id parameters, so its index is 3 here, 3
                // for the group branch, 2 for the fabric-only branch and 1 for all fabrics.
                if(type!=this.TYPE_OTHER)
                	stmt.setString(3, getType(type));
            } else if(dbFilter.getFabricDbId() != -1L){
            	/* get oid statistics data by selected group id */
            	if(dbFilter.getGroupId() != -1L) {
            		// Fabric plus group: fabric id is parameter 1 and group id parameter 2.
            		sql = SQLLoader.getSql(classPrefix+(type!=this.TYPE_OTHER?"OID_GROUP_FABRIC_STMT":"OID_OTHER_GROUP_FABRIC_STMT"), indices, subStrArr);
                    sql += sqlSortSuffixStr;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, dbFilter.getFabricDbId());
                    stmt.setLong(2, dbFilter.getGroupId());
                    if(type!=this.TYPE_OTHER)
                    	stmt.setString(3, getType(type));
            	} else {
            		// Fabric only: the fabric id is the single id parameter.
            		sql = SQLLoader.getSql(classPrefix+(type!=this.TYPE_OTHER?"OID_FABRIC_STMT":"OID_OTHER_FABRIC_STMT"), indices, subStrArr);
                    sql += sqlSortSuffixStr;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, dbFilter.getFabricDbId());
                    if(type!=this.TYPE_OTHER)
                    	stmt.setString(2, getType(type));
            	}
            }else {
            	/* get oid statistics data by all available fabrics */
                String sanDeviceRoleFilter = " 1=1 ";
                int[] ind = {1,2,3,4,5,6};
            	String[] rep = {rxStr,txStr,maxRxStr,maxTxStr,errStr,dischargeStr};
                // No fabric selected: statement covers every fabric and takes at most the type
                // parameter.
                sql = SQLLoader.getSql(classPrefix+(type!=this.TYPE_OTHER?"OID_STMT":"OID_OTHER_STMT"), ind, rep);
                sql += sqlSortSuffixStr;
                stmt = con.prepareStatement(sql);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                if(type!=this.TYPE_OTHER)
                	stmt.setString(1, getType(type));
            }

            // The same query serves both counting and paging, so filters and sorting affect both
            // alike.
            rs = SQLLoader.execute(stmt);
            // Count mode: moving to the last row makes getRow the row count, and an empty result
            // gives 0; the finally block still closes the resources.
            if(reqCount) {
            	rs.last();
            	return rs.getRow();
            }

            // absolute(n) leaves the cursor on row n, so the first next() reads row n+1; startIdx
            // is therefore the number of rows to skip, e.g. 10 skips rows 1 to 10 and starts at
            // row 11.
            if (startIdx!=0) {
            	rs.absolute(startIdx);
            }

            int idx=0;
            // Stops after recordSize rows or at the end of the result, whichever comes first; a
            // recordSize of 0 reads nothing.
            while (idx < recordSize && rs.next()) {
                String fabricName = rs.getString(1);
                long sourceId = rs.getLong(2);
                long destinationId = rs.getLong(3);
                // Columns 4 to 9 are cast to Double, so the statement must return them as
                // floating-point values; a null there throws, and the catch below ends the page
                // with the rows already added.
                Double rxAvg = DisplayUtil.formatPmStat(((Double)rs.getObject(4)).doubleValue());
                Double txAvg = DisplayUtil.formatPmStat(((Double)rs.getObject(5)).doubleValue());
                Double rxMax = DisplayUtil.formatPmStat(new Double(((Double)rs.getObject(6)).doubleValue()).doubleValue());
                Double txMax = DisplayUtil.formatPmStat(new Double(((Double)rs.getObject(7)).doubleValue()).doubleValue());
                // CPU and memory values are capped at 100, so 103.7 becomes 100; NaN compares
                // false and passes through to become "n/a" below.
                if(type == this.TYPE_MEMORY || type == this.TYPE_CPU) {
                	if(rxAvg>100) {
                		rxAvg = new Double(100);
                	}
                	if(txAvg>100) {
                		txAvg = new Double(100);
                	}
                	if(rxMax>100) {
                		rxMax = new Double(100);
                	}
                	if(txMax>100) {
                		txMax = new Double(100);
                	}
                }
                Double errStat = DisplayUtil.formatPmStat(((Double)rs.getObject(8)).doubleValue());
                Double dischargeStat = DisplayUtil.formatPmStat(((Double)rs.getObject(9)).doubleValue());
                String switchOid = rs.getString(10);
                String rrd = rs.getString(11);
                String title = rs.getString(12);
                String switchIp = rs.getString(13);
                rs.getString(14);
                // lastUpdate must be non-null, since getTime and format are called on it.
                Date lastUpdate = rs.getTimestamp(15);
                long fid = rs.getLong(16);
                String switchName = rs.getString(17);
                long switchDbId = rs.getLong(18);

                _Log.debug("RX="+rxAvg+" TX="+ txAvg +" Max RX="+rxMax+" Max Tx"+txMax + " Errors="+errStat+ " Discard="+dischargeStat);
                //add data
                StatisticsDataDO oidDataDO = new StatisticsDataDO(sourceId, destinationId);
                // Each call gets its own cloned DateFormat, so formatting is not shared between
                // threads.
                oidDataDO.setLastUpdate(lastUpdate.getTime());
                oidDataDO.setLastUpdateTimeStr(getDateFormat().format(lastUpdate));
                oidDataDO.setFabric(fabricName);
                // NaN becomes "n/a"; other values are truncated to a long before formatting, so
                // 42.9 is passed as 42.
                oidDataDO.setAvgRxStr(!rxAvg.isNaN()?DefaultSnmpNumberRenderer.formatLong(rxAvg.longValue()):"n/a");
                if(type == this.TYPE_ALL) {
                	oidDataDO.setAvgTxStr(!txAvg.isNaN()?DefaultSnmpNumberRenderer.formatLong(txAvg.longValue()):"n/a");
                } else {
                	oidDataDO.setAvgTxStr(!txAvg.isNaN()?DefaultSnmpNumberRenderer.formatLong(txAvg.longValue()):"n/a");
                }
                oidDataDO.setMaxRxStr(!rxMax.isNaN()?DefaultSnmpNumberRenderer.formatLong(rxMax.longValue()):"n/a");
                if(type == this.TYPE_ALL) {
                	oidDataDO.setMaxTxStr(!txMax.isNaN()?DefaultSnmpNumberRenderer.formatLong(txMax.longValue()):"n/a");
                }
                else {
                	oidDataDO.setMaxTxStr(!txMax.isNaN()?DefaultSnmpNumberRenderer.formatLong(txMax.longValue()):"n/a");
                }
                oidDataDO.setErrorStr(!errStat.isNaN()?DefaultSnmpNumberRenderer.formatLong(errStat.longValue()):"n/a");
                oidDataDO.setDiscardStr(!dischargeStat.isNaN()?DefaultSnmpNumberRenderer.formatLong(dischargeStat.longValue()):"n/a");
                oidDataDO.setTitle(title);
                oidDataDO.setEntityName(switchName);

                oidDataDO.setRrdFile(rrd);
                oidDataDO.setPmtype(5);
                oidDataDO.setFid(fid);
                oidDataDO.setSwitchDbId(switchDbId);
                // Marks the row as SAN; the LAN method sets true here and pmtype 15 instead of 5.
                oidDataDO.setLan(false);
                if(type == this.TYPE_MEMORY || type == this.TYPE_CPU || type == this.TYPE_OTHER) {
                	oidDataDO.clipStatUnit();
                }
                // 1-based display position: with startIdx 10, the first row read gets index 11.
                oidDataDO.setIndex(idx+startIdx+1);
                dataList.add(oidDataDO);

                idx++;
            }

        } catch (SQLException ex) {
             // Errors are logged and not rethrown, so callers get whatever rows were added before
             // the failure, and a failed count returns 0.
             _Log.error("OidStatHandler", ex);
        } catch (Exception exe) {
             _Log.error("OidStatHandler", exe);
         } finally {
            // Runs on every exit, including the early return in count mode.
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        // In list mode the return is the list's size after this call, counting any rows it held on
        // entry.
        return dataList.size();
    }

    /**
     * Get Oid LAN statistics data based on db filter property.
     * @param dbFilter
     * @param sanOffset the number of SAN rows that the LAN rows are numbered after
     * @return
     */
    public int getOidLanStatList(ArrayList<StatisticsDataDO> dataList, DbFilterDO dbFilter, String interval, int startIdx, int recordSize, int type, boolean reqCount, int sanOffset) {

    	// LAN ordering has no fabric-name tiebreak, because isLan is true.
    	String sqlSortSuffixStr = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, true);

        /* filter oid status by lan ids in group */
        String lanInGroupFilterSqlSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
        String columnFilerSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash);
        // Same composition as the SAN side, but the group filter restricts by LAN ids in the group
        // instead of fabric ids.
        sqlSortSuffixStr = lanInGroupFilterSqlSuffix + columnFilerSqlSuffix+sqlSortSuffixStr;

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            String sql = null;

        	String rxStr = PerfUtil.getAvgIntervalColumn(interval)+"RX";
        	String txStr = PerfUtil.getAvgIntervalColumn(interval)+"TX";
        	String maxRxStr = PerfUtil.getMaxIntervalColumn(interval)+"RX";
        	String maxTxStr = PerfUtil.getMaxIntervalColumn(interval)+"TX";
        	String errStr = PerfUtil.getErrorIntervalColumn(interval);
        	String dischargeStr = PerfUtil.getDiscardIntervalColumn(interval);
        	String TotalStr = PerfUtil.getTotalIntervalColumn(interval);

            String classPrefix = "PerformanceAction.";
            String sanDeviceRoleFilter = " 1=1 ";
            int[] ind = {1,2,3,4,5,6};
        	String[] rep = {rxStr,txStr,maxRxStr,maxTxStr,errStr,dischargeStr};

            // LAN has a single statement per type family; the fabric, VSAN and group ids in the
            // filter are not bound here.
            if(type!=this.TYPE_OTHER) {
            	sql = SQLLoader.getSql(classPrefix+"OID_LAN_STMT",ind, rep);
            } else {
            	sql = SQLLoader.getSql(classPrefix+"OID_OTHER_LAN_STMT",ind, rep);
            }

            sql += sqlSortSuffixStr;
            stmt = con.prepareStatement(sql);
            // Scrollable result set again, needed for last() and absolute() below.
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // Only bound parameter is the type string, always at position 1.
            if(type!=this.TYPE_OTHER)
            	stmt.setString(1, getType(type));
            rs = SQLLoader.execute(stmt);
            // Count mode, as in the SAN method: last row number is the row count, 0 when empty.
            if(reqCount) {
            	rs.last();
            	return rs.getRow();
            }

            // startIdx is the number of LAN rows to skip, measured within the LAN result alone.
            if (startIdx!=0) {
            	rs.absolute(startIdx);
            }

            int idx =0;
            // Reads at most recordSize rows, with the same 18-column layout as the SAN statement.
            while (idx < recordSize && rs.next()) {
                String fabricName = rs.getString(1);
                long sourceId = rs.getLong(2);
                long destinationId = rs.getLong(3);
                Double rxAvg = DisplayUtil.formatPmStat(((Double)rs.getObject(4)).doubleValue());
                Double txAvg = DisplayUtil.formatPmStat(((Double)rs.getObject(5)).doubleValue());
                Double rxMax = DisplayUtil.formatPmStat(new Double(((Double)rs.getObject(6)).doubleValue()).doubleValue());
                Double txMax = DisplayUtil.formatPmStat(new Double(((Double)rs.getObject(7)).doubleValue()).doubleValue());
                // Same cap at 100 for CPU and memory as the SAN rows, with NaN left unchanged.
                if(type == this.TYPE_MEMORY || type == this.TYPE_CPU) {
                	if(rxAvg>100) {
                		rxAvg = new Double(100);
                	}
                	if(txAvg>100) {
                		txAvg = new Double(100);
                	}
                	if(rxMax>100) {
                		rxMax = new Double(100);
                	}
                	if(txMax>100) {
                		txMax = new Double(100);
                	}
                }
                Double errStat = DisplayUtil.formatPmStat(((Double)rs.getObject(8)).doubleValue());
                Double dischargeStat = DisplayUtil.formatPmStat(((Double)rs.getObject(9)).doubleValue());
                String switchOid = rs.getString(10);
                String rrd = rs.getString(11);
                String title = rs.getString(12);
                String switchIp = rs.getString(13);
                rs.getString(14);
                Date lastUpdate = rs.getTimestamp(15);
                long fid = rs.getLong(16);
                String switchName = rs.getString(17);
                long switchDbId = rs.getLong(18);

                _Log.debug("RX="+rxAvg+" TX="+ txAvg +" Max RX="+rxMax+" Max Tx"+txMax + " Errors="+errStat+ " Discard="+dischargeStat);
                //add data
                StatisticsDataDO oidDataDO = new StatisticsDataDO(sourceId, destinationId);
                oidDataDO.setLastUpdate(lastUpdate.getTime());
                oidDataDO.setLastUpdateTimeStr(getDateFormat().format(lastUpdate));
                oidDataDO.setFabric(fabricName);
                oidDataDO.setAvgRxStr(!rxAvg.isNaN()?DefaultSnmpNumberRenderer.formatLong(rxAvg.longValue()):"n/a");
                if(type == this.TYPE_ALL) {
                	oidDataDO.setAvgTxStr(!txAvg.isNaN()?DefaultSnmpNumberRenderer.formatLong(txAvg.longValue()):"n/a");
                } else {
                	oidDataDO.setAvgTxStr(!txAvg.isNaN()?DefaultSnmpNumberRenderer.formatLong(txAvg.longValue()):"n/a");
                }
                oidDataDO.setMaxRxStr(!rxMax.isNaN()?DefaultSnmpNumberRenderer.formatLong(rxMax.longValue()):"n/a");
                if(type == this.TYPE_ALL) {
                	oidDataDO.setMaxTxStr(!txMax.isNaN()?DefaultSnmpNumberRenderer.formatLong(txMax.longValue()):"n/a");
                }
                else {
                	oidDataDO.setMaxTxStr(!txMax.isNaN()?DefaultSnmpNumberRenderer.formatLong(txMax.longValue()):"n/a");
                }
                oidDataDO.setErrorStr(!errStat.isNaN()?DefaultSnmpNumberRenderer.formatLong(errStat.longValue()):"n/a");
                oidDataDO.setDiscardStr(!dischargeStat.isNaN()?DefaultSnmpNumberRenderer.formatLong(dischargeStat.longValue()):"n/a");
                oidDataDO.setTitle(title);
                oidDataDO.setEntityName(switchName);

                oidDataDO.setRrdFile(rrd);
                oidDataDO.setPmtype(15);
                oidDataDO.setFid(fid);
                oidDataDO.setSwitchDbId(switchDbId);
                // Marks the row as LAN so consumers can tell it from the SAN rows in a mixed page.
                oidDataDO.setLan(true);
                if(type == this.TYPE_MEMORY || type == this.TYPE_CPU || type == this.TYPE_OTHER) {
                	oidDataDO.clipStatUnit();
                }
                // LAN rows are numbered after the SAN rows
                oidDataDO.setIndex(idx+startIdx+1+sanOffset);
                dataList.add(oidDataDO);
                idx++;
            }

        } catch (SQLException ex) {
             // Failures are logged only; a partial page or a count of 0 is returned instead.
             _Log.error("OidStatHandler", ex);
        } catch (Exception exe) {
             _Log.error("OidStatHandler", exe);
         } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        // Returns how many rows the list holds after this call.
        return dataList.size();
    }

    /**
     * Get sql sort statement.
     *
     * @param sortField
     * @param sortType
     * @return string of sql sort statement.
     */
    private String getSqlSortSuffix(String sortField, String sortType, String interval, boolean isLan) {
        // Builds the ORDER BY text; sortField must be non-null because equals is called on it.
        StringBuilder sortStr = new StringBuilder(" ORDER BY ");

        // Each sort field maps to the column for the selected interval, wrapped by getNanVL from
        // the persistence helper.
        if (sortField.equals("avgRxStr")) {
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval)+"RX"));
        } else if (sortField.equals("avgTxStr")) {
        	sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval)+"TX"));
        } else if(sortField.equals("maxRxStr")) {
        	sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval)+"RX"));
        } else if(sortField.equals("maxTxStr")) {
        	sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval)+"TX"));
        } else if(sortField.equals("errorStr")) {
        	sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getErrorIntervalColumn(interval)));
        } else if(sortField.equals("discardStr")) {
        	sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getDiscardIntervalColumn(interval)));
        } else if(sortField.equals("rxTxStr")) {
        	sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval)));
        } else if(sortField.equals("speedStr")) {
        	// Speed sorts on the raw interface-speed column, without the getNanVL wrapper.
        	sortStr.append("SP1.IF_SPEED");
        } else {
            // Any unknown sort field sorts like "rxTxStr", by the interval's total column.
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval)));
        }

        // Only "ASC" after trimming, in any case, sorts ascending; null or any other text gives
        // DESC, so " asc " becomes ASC.
        if (sortType != null && sortType.trim().equalsIgnoreCase("ASC")) {
            sortType = "ASC";
        } else {
            sortType = "DESC";
        }
        sortStr.append(" ").append(sortType);

        // Example for SAN with sortField "maxRxStr" and sortType "asc": the max-RX column
        // expression, then " ASC, FABRIC.NAME ASC".
        if(!isLan) {
        	 /* order by fabric name */
            sortStr.append(", FABRIC.NAME ASC");
        }
        return sortStr.toString();
    }

    /**
     * Synchronized so the template is created once even when threads race on first use.
     */
    private synchronized DateFormat getDateFormat() {
        if (_dateFormat == null) {
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        }
        // A clone is returned because SimpleDateFormat keeps mutable state while formatting, and
        // each caller needs its own copy.
        return (DateFormat) _dateFormat.clone();
    }

    /**
     * Stand-alone run: loads the server properties, then prints the memory-type count and one page
     * from the database.
     */
    public static void main(String[] args) throws Exception {
        GenUtil.loadServerProperties(null);
         /* test data set */
        DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, "Name", "DESC");
        // Sorting by "rxTxStr" orders rows by the interval's total column, in the direction set on
        // the filter.
        dbFilter.setSortField("rxTxStr");

        System.out.println("*********get other ************ :");
        // Interval "24 Hours" is handed to PerfUtil to pick the column names.
        int length = getInstance().getOidStatDataLength(dbFilter, "24 Hours",TYPE_MEMORY);
        System.out.println("length is : "+length);
        // startIdx 1 skips the first row, so the page begins at display index 2 and holds at most
        // 30 rows.
        ArrayList<StatisticsDataDO> rstList = getInstance().getOidStatList(dbFilter, "24 Hours", 1, 30, TYPE_MEMORY);
        int idx=0;
        for(StatisticsDataDO e:rstList) {
        	System.out.println(idx++ +" : "+e.getTitle() +":"+e.getEntityName()+" : "+e.getLastUpdateTimeStr()+":"+e.getRrdFile()+":"+e.getFid()+":"+e.getPmtype()
            		+":"+e.getAvgRxStr()+":"+e.getMaxRxStr() +" : "+e.getFid());

        }

    }

    /**
     * Fetches the same page as getOidStatList, picks a title from the type (TYPE_ALL or any
     * unknown code keeps "Performance All") and returns the print report from
     * JasperPrintGenerator.
     */
    public String printOidStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, int type, String[] columnHeader) {
    	ArrayList<StatisticsDataDO> rstList = getInstance().getOidStatList(dbFilter, interval, startIdx, recordSize, type);
    	String title = "Performance All";
    	if(type == this.TYPE_CPU) {
    		title = "Performance CPU";
    	} else if(type == this.TYPE_MEMORY) {
    		title = "Performance Memory";
    	} else if(type == this.TYPE_OTHER) {
    		title = "Performance Others";
    	}
    	// Header texts of the numeric columns are aligned right, in both the percent and the
    	// per-second forms.
    	HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
    	columnAlignment.put("Avg %", HorizontalAlign.RIGHT);
    	columnAlignment.put("Peak %", HorizontalAlign.RIGHT);
    	columnAlignment.put("Avg./sec", HorizontalAlign.RIGHT);
    	columnAlignment.put("Peak/sec", HorizontalAlign.RIGHT);
    	return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader,columnAlignment, rstList);
    }


    /**
     * Same page, title and alignment as printOidStatTable; only the final generator call differs,
     * producing the Excel form.
     */
    public String exportOidStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, int type, String[] columnHeader) {
    	ArrayList<StatisticsDataDO> rstList = getInstance().getOidStatList(dbFilter, interval, startIdx, recordSize, type);
    	String title = "Performance All";
    	if(type == this.TYPE_CPU) {
    		title = "Performance CPU";
    	} else if(type == this.TYPE_MEMORY) {
    		title = "Performance Memory";
    	} else if(type == this.TYPE_OTHER) {
    		title = "Performance Others";
    	}
    	HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
    	columnAlignment.put("Avg %", HorizontalAlign.RIGHT);
    	columnAlignment.put("Peak %", HorizontalAlign.RIGHT);
    	columnAlignment.put("Avg./sec", HorizontalAlign.RIGHT);
    	columnAlignment.put("Peak/sec", HorizontalAlign.RIGHT);
    	return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader,columnAlignment, rstList);
    }


}
