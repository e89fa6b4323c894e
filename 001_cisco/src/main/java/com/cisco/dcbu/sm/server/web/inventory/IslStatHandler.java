/*
 * Builds the inter-switch link performance table: traffic, error and discard statistics read from
 * the database for SAN links, LAN links or both, wrapped as StatisticsDataDO rows for paging,
 * printing and spreadsheet export. getIslStatList splits one requested page between the SAN and
 * LAN queries, using the SAN row count so that LAN rows follow SAN rows in one numbering. Each
 * list method picks a SQL template by filter, appends link, column, group and throughput
 * conditions plus an ORDER BY from getSqlSortSuffix, then walks a scrollable result set from
 * startIdx. With lengthOnly set, the same methods return only a row count, and the length methods
 * rely on that. Rates are capped at link speed before utilization percentages are derived, and
 * timestamps are formatted through a lazily built shared DateFormat.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.util.WebUtil;

import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Single shared instance reached through getInstance; its only per-instance state is the logger,
 * the lazily created date format and the column-filter map filled by the constructor.
 */
public class IslStatHandler {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static IslStatHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");
    /**
     * Built on first use by getDateFormat and never handed out directly; callers always receive a
     * clone.
     */
    private DateFormat _dateFormat;
    
    /**
     * Maps column-filter keys to the SQL fragment that WebUtil.getColFilterSql uses for them; the
     * list methods rename the generic vsanStr key to one of these two keys before the lookup.
     */
    private Map<String, String> _FilterHash = new HashMap<String, String>();

    public static IslStatHandler getInstance() {
        if (_Instance == null) {
            _Instance = new IslStatHandler();
        }
        return _Instance;
    }

    /**
     * Private so instances come only from getInstance; registers the VSAN and VLAN column-filter
     * fragments used by the SAN and LAN queries.
     */
    private IslStatHandler() {
        _FilterHash.put("ISLvsanId", " VSAN.VSAN_ID = ");
        _FilterHash.put("ISLvlanId", " CDP_VLAN.VLAN_ID = ");
    }

    //Convert SNMP index to port name
    public String ifIndexToName(int index, int switchType){
        String name;
        // The N5K family test runs before the switch on exact type codes, so any type it accepts
        // never reaches the cases below; every other type uses the generic
        // IfIndexUtil.ifIndexToName unless it matches one of the listed codes.
        if (FRUConstants.isN5K(switchType)) {
            name = IfIndexUtil.ifIndexToNameForN5K(index, switchType);
            return name;
        }
       
        switch (switchType) {
            case 601:  //INAGUA
                name = IfIndexUtil.ifIndexToNameInagua(index);
                break;
            // Two type codes share one conversion by falling through to the same case.
            case 773://Progress
            case 606://OSMIUM
                name = IfIndexUtil.ifIndexToNameChester(index);
                break;
            case 843://HWIC
                name = IfIndexUtil.ifIndexToNameCassino(index);
                break;
            default:
                name = IfIndexUtil.ifIndexToName(index);
        }
        return name;

    }
    
    /**
     * Returns one page of rows for the selected network type; startIdx is a 0-based offset into
     * the combined SAN-then-LAN list and recordSize is the page size. A null or unrecognised
     * networkType yields an empty list, since neither query block runs. calculateLimit is passed
     * through and decides whether each row gets a threshold-exceed percentage.
     */
    public ArrayList<StatisticsDataDO> getIslStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean calculateLimit) {
        String networkType = dbFilter.getNetworkType();
        ArrayList<StatisticsDataDO> totalList = new ArrayList<StatisticsDataDO>();
        int sanStartIdx = 0;
        int lanStartIdx = 0;
        
        int sanRecordSize = 0;
        int lanRecordSize = 0;
        // In Data Center mode the page may straddle the end of the SAN rows. Example: 30 SAN rows,
        // startIdx 20, recordSize 25 gives retrieveSize 45, so SAN supplies offsets 20 to 29
        // (sanRecordSize 10) and LAN supplies its first 15 rows from offset 0.
        if(networkType!=null && networkType.equals("Data Center")){ 
            int sanDataLength = getSanIslStatDataLength(dbFilter, interval);
            if(startIdx<sanDataLength){
                sanStartIdx = startIdx;
                int retrieveSize = (sanStartIdx + recordSize); 
                // When the page ends exactly at the last SAN row, the else branch runs with
                // lanRecordSize 0, and getLanIslStatList then returns without querying unless a
                // link filter string is set.
                if(retrieveSize < sanDataLength){
                    sanRecordSize = recordSize;
                }   
                else {
                    sanRecordSize = sanDataLength-sanStartIdx;
                    lanRecordSize = recordSize - sanRecordSize;
                    lanStartIdx = 0;
                }
            } else {
                sanStartIdx = sanDataLength;
                sanRecordSize = 0;
                lanStartIdx = startIdx - sanDataLength;
                lanRecordSize = recordSize;
            }
        } else {
            // With a single network type only one of the queries below runs, so both offsets and
            // sizes simply mirror the request.
            lanStartIdx=startIdx;
            sanStartIdx=startIdx;
            lanRecordSize=recordSize;
            sanRecordSize=recordSize;
        }
        
        if(networkType!=null && (networkType.equals("SAN") || networkType.equals("Data Center"))) {
            ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
            // A fresh list per query keeps SAN rows ahead of LAN rows in totalList; the returned
            // int is ignored because rows arrive through the list.
            getSanIslStatList(records,dbFilter,interval, sanStartIdx, sanRecordSize, false, calculateLimit);
            totalList.addAll(records);
        }
        if(networkType!=null && (networkType.equals("LAN") || networkType.equals("Data Center"))) {
            ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
            // lanOnly is true only for a pure LAN view, so in Data Center mode the LAN rows are
            // numbered after the SAN row count.
            getLanIslStatList(records,dbFilter,interval, lanStartIdx, lanRecordSize, false, networkType.equals("LAN"), calculateLimit);
            totalList.addAll(records);
        }
        return totalList;
    }

    // Only numeric ids go into the SQL text; anything else matches no row
    private static String toSqlId(String value) {
        try {
            // Parsing and re-printing also drops surrounding spaces and leading zeros: " 007"
            // becomes "7", while "7a" becomes NULL.
            return String.valueOf(Long.parseLong(value.trim()));
        } catch (NumberFormatException ex) {
            return "NULL";
        }
    }
    
    /**
     * Fills records with up to recordSize LAN link rows starting at offset startIdx and returns 0,
     * or with lengthOnly returns the number of rows the query matches without reading them. Any
     * exception is logged and gives 0, keeping the rows already added. With lanOnly false, row
     * numbers continue after the SAN row count.
     */
    public int getLanIslStatList(ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean lengthOnly, boolean lanOnly, boolean calculateLimit) {
        // An empty page with no link filter needs no query; this is how Data Center pages that end
        // inside the SAN rows skip the LAN side.
        if(recordSize == 0 && (dbFilter.getFilterStr() == null || dbFilter.getFilterStr().trim().equals("")))
            return 0;
        
        String filterStr = "";
        // A filter string of the form source&destination narrows the result to one link: "12&34"
        // becomes " AND STAT.SRC_ID=12 AND STAT.DEST_ID=34".
        if(dbFilter.getFilterStr() != null && dbFilter.getFilterStr().contains("&")) {
            filterStr = " AND STAT.SRC_ID=" + toSqlId(dbFilter.getFilterStr().split("&")[0]) + " AND STAT.DEST_ID=" + toSqlId(dbFilter.getFilterStr().split("&")[1]);
        }
        // true leaves out the FABRIC.NAME tie-break, which only the SAN queries add.
        String suffix = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, true);
        // Build group list
        String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1);
        // An id list from the group filter becomes a condition that keeps links with either end in
        // the group; it is placed before the ORDER BY text, so the final SQL reads base, link
        // filter, column filter, group condition, ordering.
        if (groupLanFilterSqlSuffix != null & groupLanFilterSqlSuffix.length() > 0)
            groupLanFilterSqlSuffix = " AND (S1.ID IN (" + groupLanFilterSqlSuffix + ") OR S2.ID IN (" + groupLanFilterSqlSuffix + "))";
        suffix = groupLanFilterSqlSuffix + suffix;
        
        String colFilterStr = dbFilter.getColFilterStr();
        // A column filter counts only if it has more than one non-blank character.
        boolean isColFilter = (colFilterStr != null && colFilterStr.trim().length() > 1);
        // Skipped for a pure LAN view, where LAN rows are numbered from 1.
        int sanDataLength = lanOnly ? 0 : getSanIslStatDataLength(dbFilter, interval);
        Connection con = null;
        PreparedStatement stmt = null;
        PreparedStatement infoStmt = null;
        ResultSet rs = null;
        ResultSet rsInfo = null;
        
        try {
            con = ConnectionManager.getConnection();
            String sql = null;
            String infoSql = null;
    
            // Column names depend on the interval, so the same SQL templates serve every interval.
            String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
            String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
            String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
            String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";
            String errorCol = PerfUtil.getErrorIntervalColumn(interval);
            String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
            String totalCol = PerfUtil.getTotalIntervalColumn(interval);
            String roleFilter = " 1 = 1 ";
            // ind and rep line up by position and go to SQLLoader.getSql together; slots 1 to 8
            // are paired with the interval columns and slot 99 with the always-true role
            // condition.
            int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8, 99 };
            String[] rep = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, totalCol, roleFilter };
            String prefix = "PerformanceAction.";
    
            // The LAN info query runs before the main query in every mode, including length mode.
            infoSql = SQLLoader.getSql(prefix + "ISL_LAN_INFO_STMT");
            infoStmt = con.prepareStatement(infoSql);

            // Maps a link id, as a string, to the list of second-column ids from the info query;
            // rows (5,10) and (5,20) give "5" -> ["10","20"], later joined as "10, 20" for the
            // row's VSAN text.
            Hashtable info = new Hashtable();
            rsInfo = SQLLoader.execute(infoStmt);
            while (rsInfo.next()) {
                long id = rsInfo.getLong(1);
                long vid = rsInfo.getLong(2);
                ArrayList infoList = (ArrayList) info.get(id+"");
                if (infoList == null)
                    infoList = new ArrayList();
                infoList.add(vid+"");
                info.put(id+"", infoList);
            }
    
            if (isColFilter) {
                // Column filters arrive keyed by vsanStr; renaming the key to ISLvlanId makes
                // _FilterHash supply the CDP_VLAN.VLAN_ID condition for LAN links.
                colFilterStr = colFilterStr.replaceAll("vsanStr", "ISLvlanId");
                String colFilterSqlSuffix = WebUtil.getColFilterSql(colFilterStr, _FilterHash);
                sql = SQLLoader.getSql(prefix + "ISL_LAN_VLAN_FILTER_STMT", ind, rep);
                // The first info statement is closed before the variable is reassigned, because
                // finally closes only the statement the variable then refers to.
                infoStmt.close();
                infoSql = SQLLoader.getSql(prefix + "ISL_INFO_STMT");
                infoStmt = con.prepareStatement(infoSql);
                sql += filterStr + colFilterSqlSuffix + suffix;
                // A scroll-insensitive result set is needed because the method moves the cursor
                // with last() and absolute().
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            } else {
                sql = SQLLoader.getSql(prefix + "ISL_LAN_STMT", ind, rep);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + filterStr + suffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            }
    
            rs = SQLLoader.execute(stmt);
            // last() moves to the final row, so getRow() is the row count, or 0 when the result is
            // empty.
            if (lengthOnly) {
                rs.last();
                return rs.getRow();
            }
            
            Hashtable uniqueEntities = new Hashtable();
            ArrayList speedCountBySrc = new ArrayList();
            ArrayList portCountBySrc = new ArrayList();
            StatisticsDataDO wrapper = null;
            long speed, sourceId, lanId;
            int paramType;
            String groupName1 = null, groupName2 = null;
            double rx, tx, maxRx, maxTx, rxTx, tp, errors, discards;
            
            // absolute(startIdx) lands on 1-based row startIdx, so the next() below reads row
            // startIdx+1, which is 0-based offset startIdx; with startIdx 0 the cursor already
            // sits before the first row.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }            
            int curIdx=0;
            while (rs.next()) {
                lanId = rs.getLong(1);
                sourceId = rs.getLong(2);
                boolean grouped = false;
                groupName1 = null;
                groupName2 = null;
                
                // Get group names
                groupName1 = NavigationUtil.getInstance().getGroupNameByLanSw(lanId);
                groupName2 = NavigationUtil.getInstance().getGroupNameByLanSw(sourceId);

                // Columns 1 and 2 serve only the group lookups; the row's ids come from later
                // columns, with column 13 as the link id and column 25 as the id given to setFid
                // and the exceed-threshold lookup.
                lanId = rs.getLong(3);
                sourceId = rs.getLong(4);
                rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 10));
                // A negative speed in column 11 falls back to column 12, and a non-positive
                // fallback is stored as 0, so the row shows n/a and no utilization.
                speed = rs.getLong(11);
                if (speed < 0) {
                    speed = rs.getLong(12);
                    speed = (speed > 0 ? speed : 0);
                }
                sourceId = rs.getLong(13);
                rs.getString(14);
                String rrd = rs.getString(15);
                String name = "Unknown";
                String src = rs.getString(16);
                rs.getBytes(17);
                String dst = rs.getString(18);
                rs.getBytes(19);
                rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 20));
                paramType = rs.getInt(21);
                Date lastUpdated = rs.getTimestamp(22);
                rs.getInt(23);
                rs.getInt(24);
                lanId = rs.getLong(25);
                
                int rxUtil = -1, txUtil = -1, pRxUtil = -1, pTxUtil = -1;
                
                // Null when the link had no info rows; the value is passed to
                // IslHandler.convertArrayListToString as is.
                ArrayList membersOf = (ArrayList) info.get(sourceId + "");
                tp = (Double.isNaN(rxTx) ? 0 : rxTx);
                wrapper = new StatisticsDataDO(0, 0);
  
                // The name is src<->dst when both ends are known, src alone when only the source
                // is, and Unknown otherwise.
                if (src != null) {
                    if (dst != null)
                        name = src + "<->" + dst; 
                    else 
                        name = src;
                }
                
                wrapper.setFid(lanId);
                wrapper.setRrdFile(rrd);
                wrapper.setPmtype(paramType);
                wrapper.setEntityName(name);
                wrapper.setDbId(sourceId);
                wrapper.setInterval(interval);
              
                // Calculate utilizations
                if (speed > 0) {
                    // Rates are compared with speed/10, integer division on a long. Example: speed
                    // 10000 gives 1000; an average rx of 1200 is capped to 1000 and rxUtil becomes
                    // 100, while rx 250 gives (int)(250/1000*100) = 25. NaN passes the cap
                    // unchanged and leaves the percentage at -1.
                    rx = capTrafficWithSpeed(rx, speed/10);
                    tx = capTrafficWithSpeed(tx, speed/10);
                    maxRx = capTrafficWithSpeed(maxRx, speed/10);
                    maxTx = capTrafficWithSpeed(maxTx, speed/10);

                    rxUtil = (Double.isNaN(rx) ? -1 : (int)(rx/(speed/10)*100));
                    txUtil = (Double.isNaN(tx) ? -1 : (int)(tx/(speed/10)*100));
                    pRxUtil = (Double.isNaN(maxRx) ? -1 : (int)(maxRx/(speed/10)*100));
                    pTxUtil = (Double.isNaN(maxTx) ? -1 : (int)(maxTx/(speed/10)*100));
                }

                // Each call formats with its own DateFormat copy from getDateFormat.
                wrapper.setLastUpdate(lastUpdated.getTime());
                wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
               
                if (grouped) {
                    speed += wrapper.getSpeed();
                    rx += wrapper.getLastDayAvgRx();
                    tx += wrapper.getLastDayAvgTx();
                    maxRx += wrapper.getLastDayMaxRx();
                    maxTx += wrapper.getLastDayMaxTx();
                    errors += wrapper.getError();
                    discards += wrapper.getDiscard();
                    rxTx += (wrapper.getLastDayAvgRx() + wrapper.getLastDayAvgTx()); 
                }
                wrapper.setTitle(name);
                // Equal group names, compared ignoring case, give one name; different ones give
                // A<->B; if one is null the other is used, and that may itself be null.
                if(groupName1 != null && groupName2 != null) {
                    if(groupName1.equalsIgnoreCase(groupName2)) {
                        wrapper.setFabric(groupName1);
                    } else {
                        wrapper.setFabric(groupName1+"<->"+groupName2);
                    }
                } else if (groupName1==null) {
                    wrapper.setFabric(groupName2);
                } else {
                    wrapper.setFabric(groupName1);
                }
                wrapper.setVsanStr(IslHandler.convertArrayListToString(membersOf, ", "));
                // The stored speed is speed/10 as a double, while the speed string below is
                // formatted from the unscaled value.
                wrapper.setSpeed((double)speed/10);
                wrapper.setLastDayAvgRx(rx);
                wrapper.setLastDayAvgTx(tx);
                wrapper.setLastDayMaxRx(maxRx);
                wrapper.setLastDayMaxTx(maxTx);
                wrapper.setError(errors);
                wrapper.setDiscard(discards);
                wrapper.setRxTx(rxTx);

                // Each string field shows n/a for NaN, or for a non-positive speed; other numbers
                // are truncated to long before formatting.
                wrapper.setSpeedStr(speed <= 0 ? "n/a" : DisplayUtil.formatSpeed(speed));
                wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rx));
                wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)tx));
                wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxRx));
                wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxTx));
                wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)errors));
                wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)discards));
                wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rxTx));
                
                // Every row carries the same high-water-mark percentage.
                int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
                wrapper.setHighThreshold(threshold);
                wrapper.setRxUtil(rxUtil);
                wrapper.setTxUtil(txUtil);
                wrapper.setpRxUtil(pRxUtil);
                wrapper.setpTxUtil(pTxUtil);
                
                // The exceed lookup runs once per row; printIslStatTable and exportIslStatTable
                // pass calculateLimit false and skip it.
                if(calculateLimit){
                    if (speed > 0) {
                        //highpct = threshold/100 => transform to bps
                        double limit = (speed/10)*threshold/100;
                        // limit is computed in long arithmetic before widening: speed 10000 and
                        // threshold 80 give 1000*80/100 = 800. A link with no speed gets -1
                        // instead of a percentage.
                        double exceedPct = PerfUtil.getExceedThresholdCoumn(rrd, 10, (int)lanId, 1, limit);
                        wrapper.setExceedPct(exceedPct);
                    } else {
                        wrapper.setExceedPct(-1);
                    }
                }
                
                // Row numbers are 1-based and global: lanStartIdx 10 after 30 SAN rows numbers the
                // first LAN row 10+0+1+30 = 41.
                wrapper.setIndex(startIdx+curIdx+1+sanDataLength);
                records.add(wrapper);
                curIdx++;
                // Stops as soon as the page is full; running out of rows first also ends with 0.
                if(curIdx>=recordSize){
                    return 0;
                }
            }

            return 0;
        } catch (Exception ex) {
            _Log.error("failed to get isl stat", ex);
            return 0;
        } finally {
            // Failures while closing are swallowed so they cannot replace the method's result.
            try {
                ConnectionManager.returnConnection(con);
                if (rsInfo != null)     rsInfo.close(); 
                if (infoStmt != null)   infoStmt.close(); 
                if (stmt != null)       stmt.close();
                if (rs != null)         rs.close(); 
            } catch (Exception ex) {
            }
        }
    }
    
    /* 
     * Query the isl stat info for a fabric, vsan or group
     * @param records ArrayList<StatisticsDataDO> the list object to store isl stat records
     * @param dbFilter DbFilterDO the db filter
     * @param startIdx to start index
     * @param recordSize to get recordSize number of records
     * @param lengthOnly use 'lengthOnly'to flag if this is a data length query
     */
    public int getSanIslStatList(ArrayList<StatisticsDataDO> records,DbFilterDO dbFilter, String interval,int startIdx,
    		int recordSize, boolean lengthOnly, boolean calculateLimit) {
        // Returns the matching row count when lengthOnly is set, otherwise 0 with the rows added
        // to records; exceptions are logged and also give 0. The source&destination link filter is
        // built the same way as in the LAN method.
        String filterStr = "";
        if(dbFilter.getFilterStr() != null && dbFilter.getFilterStr().contains("&")) {
            filterStr = " AND STAT.SRC_ID=" + toSqlId(dbFilter.getFilterStr().split("&")[0]) + " AND STAT.DEST_ID=" + toSqlId(dbFilter.getFilterStr().split("&")[1]);
        }
        // false appends FABRIC.NAME ASC as a tie-break after the chosen sort column.
        String suffix = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, false);
        // Build group list
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        // The fabric group condition goes ahead of the ordering, and the throughput band below is
        // then placed ahead of both.
        suffix = groupFabricFilterSqlSuffix + suffix;        
        String colFilterStr = dbFilter.getColFilterStr();
        boolean isColFilter = (colFilterStr != null && colFilterStr.trim().length() > 1);
 
        // A negative filter id adds no throughput band; ids 0 to 5 pick successive total_rxtx
        // ranges.
        if(dbFilter.getFilterId()>=0) {
            suffix = getThroughputSql(dbFilter.getFilterId()) + suffix;
        }
        
        Connection con = null;
        PreparedStatement stmt = null;
        PreparedStatement infoStmt = null;
        ResultSet rs = null;
        ResultSet rsInfo = null;
        
        try {
            con = ConnectionManager.getConnection();
            Hashtable info = new Hashtable();
            String sql = null;
            String infoSql = null;
    
            String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
            String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
            String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
            String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";
            String errorCol = PerfUtil.getErrorIntervalColumn(interval);
            String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
            String totalCol = PerfUtil.getTotalIntervalColumn(interval);
    
            int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8};
            String[] rep = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, totalCol};
            String prefix = "PerformanceAction.";
            // The query is chosen from the most specific filter: a VSAN id binds fabric and VSAN
            // on both statements; a fabric id binds the fabric and then picks the group or the
            // fabric query; with neither, the column-filter query or the unrestricted query runs.
            if (dbFilter.getVsanDbId()!=-1) {
                sql = SQLLoader.getSql(prefix + "ISL_VSAN_STMT", ind, rep);
                infoSql = SQLLoader.getSql(prefix + "ISL_INFO_VSAN_STMT");
                infoStmt = con.prepareStatement(infoSql);
                sql = sql + filterStr + suffix;
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, dbFilter.getFabricDbId());
                stmt.setLong(2, dbFilter.getVsanDbId());
                infoStmt.setLong(1, dbFilter.getFabricDbId());
                infoStmt.setLong(2, dbFilter.getVsanDbId());
            } else if(dbFilter.getFabricDbId()!=-1) {
                infoSql = SQLLoader.getSql(prefix + "ISL_INFO_FABRIC_STMT");
                infoStmt = con.prepareStatement(infoSql);
                infoStmt.setLong(1, dbFilter.getFabricDbId());
                if(dbFilter.isGroup()){
                    sql = SQLLoader.getSql(prefix + "ISL_GROUP_STMT", ind, rep);
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // The group query binds the group id to both of its parameters.
                    stmt.setLong(1, dbFilter.getGroupId());
                    stmt.setLong(2, dbFilter.getGroupId());
                } else {
                    sql = SQLLoader.getSql(prefix + "ISL_FABRIC_STMT", ind, rep);
                    sql = sql+suffix;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, dbFilter.getFabricDbId());
                }
            } else {    
                if (isColFilter) {
                    // Renaming vsanStr to ISLvsanId makes _FilterHash supply the VSAN.VSAN_ID
                    // condition.
                    colFilterStr = colFilterStr.replaceAll("vsanStr", "ISLvsanId");
                    String colFilterSqlSuffix = WebUtil.getColFilterSql(colFilterStr, _FilterHash);
                    sql = SQLLoader.getSql(prefix + "ISL_VSAN_FILTER_STMT", ind, rep);
                    infoSql = SQLLoader.getSql(prefix + "ISL_INFO_STMT");
                    infoStmt = con.prepareStatement(infoSql);
                    sql += filterStr + colFilterSqlSuffix + suffix;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                } else {
                    String roleFilter = " 1 = 1 ";
                    int[] ind2 = { 1, 2, 3, 4, 5, 6, 7, 8, 99 };
                    String[] rep2 = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, totalCol, roleFilter };
                    sql = SQLLoader.getSql(prefix + "ISL_STMT", ind2, rep2);
                    infoSql = SQLLoader.getSql(prefix + "ISL_INFO_STMT");
                    infoStmt = con.prepareStatement(infoSql);
                    sql = sql + filterStr+suffix;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                }
    
            }
    
            rs = SQLLoader.execute(stmt);
            // In length mode the info query is never run.
            if(lengthOnly){
                rs.last();
                return rs.getRow();
            } else {
                rsInfo = SQLLoader.execute(infoStmt);
            }
            // Builds the same id to member-id list map as the LAN method, from whichever info
            // statement was chosen above.
            while (rsInfo.next()) {
                long id = rsInfo.getLong(1);
                long vid = rsInfo.getLong(2);
                ArrayList infoList = (ArrayList) info.get(id+"");
                if (infoList == null)
                    infoList = new ArrayList();
                infoList.add(vid+"");
                info.put(id+"", infoList);
            }
            rs = SQLLoader.execute(stmt);
            Hashtable uniqueEntities = new Hashtable();
            ArrayList speedCountBySrc = new ArrayList();
            ArrayList portCountBySrc = new ArrayList();
            StatisticsDataDO wrapper = null;
            long speed, sourceId;
            int paramType;
    
            double rx,tx,maxRx,maxTx,rxTx,tp,errors,discards;

            // Same cursor rule as the LAN method: absolute(startIdx) followed by next() reads
            // 0-based offset startIdx.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }
            int curIdx=0;
            while (rs.next()) {
                String fabric = rs.getString(1);
                sourceId = rs.getLong(2);
                rs.getLong(3);
                rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                speed = rs.getLong(10);
                // Column 11 replaces the source id read from column 2; it keys the info map and is
                // stored as the row's db id.
                sourceId = rs.getLong(11);
                rs.getString(12);
                String rrd = rs.getString(13);
                String name = "Unknown";
                String src = rs.getString(14);
                rs.getBytes(15);
                String dst = rs.getString(16);
                rs.getBytes(17);
                rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 18));
                paramType = rs.getInt(19);
                Date lastUpdated = rs.getTimestamp(20);
                rs.getInt(21);
                rs.getInt(22);
                rs.getBytes(23);
                rs.getBytes(24);
                int chdrnCnt = rs.getInt(25);
                long fId = rs.getLong(26);
                String sourceDisplayAlias = rs.getString(27);
                String destDisplayAlias = rs.getString(28);

                int rxUtil = -1, txUtil = -1, pRxUtil = -1, pTxUtil = -1;
                boolean grouped = false;
                
                ArrayList membersOf = (ArrayList) info.get(sourceId + "");
                tp = (Double.isNaN(rxTx) ? 0 : rxTx);
                wrapper = new StatisticsDataDO(0, 0);
                // the port part after the last ':' has to be numeric
                Integer.parseInt(src.substring(src.lastIndexOf(':')+1).trim());
                // The port number after the last ':' is only checked, then replaced by the display
                // alias: a source "name:17" with alias A becomes "name A". A non-numeric port, or
                // a value with no ':', throws and ends the page through the catch below.
                src = src.substring(0, src.lastIndexOf(':'))+" "+sourceDisplayAlias;
                Integer.parseInt(dst.substring(dst.lastIndexOf(':')+1).trim());
                dst = dst.substring(0, dst.lastIndexOf(':'))+" "+destDisplayAlias;
                if (src != null) {
                    if (dst != null)
                        name = src + "<->" + dst; 
                    else 
                        name = src;
                }   

                wrapper.setRrdFile(rrd);
                wrapper.setPmtype(paramType);
                wrapper.setEntityName(name);
                wrapper.setFid(fId);
                wrapper.setChdCnt(chdrnCnt);
                wrapper.setDbId(sourceId); 
                wrapper.setInterval(interval);
                
                // A positive child count turns the title into a link to the member view;
                // entityName keeps the plain name. Query values are URL-encoded as UTF-8 and the
                // link text is HTML-escaped.
                if(chdrnCnt>0){
                    name = "<a href=\"/s313b.do?islId="+sourceId+"&currentScreenID=s313b&interval="+URLEncoder.encode(String.valueOf(interval), "UTF-8")+"&islName="+URLEncoder.encode(name, "UTF-8")+"\" target=\"_blank\">"+EthIslStatHandler.escapeHtml(name)+"</a>";
                }
    
                // Calculate utilizations
                if (speed > 0) {
                    // Same cap and percentage rules as the LAN rows: speed/10 is the ceiling and
                    // NaN leaves -1.
                    rx = capTrafficWithSpeed(rx, speed/10);
                    tx = capTrafficWithSpeed(tx, speed/10);
                    maxRx = capTrafficWithSpeed(maxRx, speed/10);
                    maxTx = capTrafficWithSpeed(maxTx, speed/10);

                    rxUtil = (Double.isNaN(rx) ? -1 : (int)(rx/(speed/10)*100));
                    txUtil = (Double.isNaN(tx) ? -1 : (int)(tx/(speed/10)*100));
                    pRxUtil = (Double.isNaN(maxRx) ? -1 : (int)(maxRx/(speed/10)*100));
                    pTxUtil = (Double.isNaN(maxTx) ? -1 : (int)(maxTx/(speed/10)*100));
                }

                wrapper.setLastUpdate(lastUpdated.getTime());
                wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
                if (grouped) {
                    speed += wrapper.getSpeed();
                    rx += wrapper.getLastDayAvgRx();
                    tx += wrapper.getLastDayAvgTx();
                    maxRx += wrapper.getLastDayMaxRx();
                    maxTx += wrapper.getLastDayMaxTx();
                    errors += wrapper.getError();
                    discards += wrapper.getDiscard();
                    rxTx += (wrapper.getLastDayAvgRx() + wrapper.getLastDayAvgTx()); 
                }
                wrapper.setTitle(name);
                // The fabric text comes straight from column 1 rather than from group names.
                wrapper.setFabric(fabric);
                wrapper.setVsanStr(IslHandler.convertArrayListToString(membersOf, ", "));
                wrapper.setSpeed((double)speed/10);
                wrapper.setLastDayAvgRx(rx);
                wrapper.setLastDayAvgTx(tx);
                wrapper.setLastDayMaxRx(maxRx);
                wrapper.setLastDayMaxTx(maxTx);
                wrapper.setError(errors);
                wrapper.setDiscard(discards);
                wrapper.setRxTx(rxTx);

                wrapper.setSpeedStr(speed <= 0 ? "n/a" : DisplayUtil.formatSpeed(speed));
                wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rx));
                wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)tx));
                wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxRx));
                wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxTx));
                wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)errors));
                wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)discards));
                wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rxTx));
                
                int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
                wrapper.setHighThreshold(threshold);
                wrapper.setRxUtil(rxUtil);
                wrapper.setTxUtil(txUtil);
                wrapper.setpRxUtil(pRxUtil);
                wrapper.setpTxUtil(pTxUtil);

                if(calculateLimit){
                    if (speed > 0) {
                        //highpct = threshold/100 => transform to bps
                        double limit = (speed/10)*threshold/100;
                        // The second argument is 1 here where the LAN rows pass 10, and the id is
                        // the one from column 26 that setFid also received.
                        double exceedPct = PerfUtil.getExceedThresholdCoumn(rrd, 1, (int)fId, 1, limit);
                        wrapper.setExceedPct(exceedPct);
                    } else {
                        wrapper.setExceedPct(-1);
                    }
                }
                // SAN rows are numbered from startIdx+1 with no offset, since they come first in a
                // combined view.
                wrapper.setIndex(startIdx+curIdx+1);
                records.add(wrapper);
                curIdx++;
                if(curIdx>=recordSize){
                    return 0;
                }
            }
            return 0;
        } catch (Exception ex) {
            _Log.error("failed to get isl stat", ex);
            return 0;
        } finally {
            // Failures while closing are swallowed so they cannot replace the method's result.
            try {
                ConnectionManager.returnConnection(con);
                if(stmt!=null) stmt.close();
                if(rs!=null) rs.close();
                if(rsInfo!=null)  rsInfo.close();
                if(infoStmt!=null) infoStmt.close();
            } catch (Exception ex) {
            }
        }
    }
    
    /**
     * Sums the SAN and LAN counts that apply to the network type; Data Center counts both, and any
     * other value gives 0.
     */
    public int getIslStatDataLength(DbFilterDO dbFilter, String interval){
        int totalLength = 0;
        if(dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("SAN")){
            int sanDataLength = getSanIslStatDataLength(dbFilter, interval);
            totalLength += sanDataLength;
        }
        if(dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("LAN")){
            int lanDataLength = getLanIslStatDataLength(dbFilter, interval);
            totalLength += lanDataLength;
        }
        return totalLength;
    }
    
    /**
     * Runs the SAN list in length mode; recordSize 1 has no effect because the count returns
     * before any row is read.
     */
    public int getSanIslStatDataLength(DbFilterDO dbFilter, String interval){
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        return getSanIslStatList(records, dbFilter, interval, 0, 1, true, false);        
    }
    
    /**
     * lanOnly true keeps the LAN count from also querying the SAN count, and recordSize 1 gets
     * past the empty-page early return.
     */
    public int getLanIslStatDataLength(DbFilterDO dbFilter, String interval){
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        return getLanIslStatList(records, dbFilter, interval, 0, 1, true, true, false);
    }
    /*
     * Gets the ISL channel members list for an ISL
     */
    public ArrayList<StatisticsDataDO> getPcMemList(long islId, String interval) {
        // Reads every member row of one ISL channel, with no paging or sorting, and numbers them
        // from 1. Only SQLException is caught and logged, returning the rows read so far; other
        // exceptions reach the caller.
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
    
            String sql = null;

            String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
            String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
            String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
            String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";
            String errorCol = PerfUtil.getErrorIntervalColumn(interval);
            String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
            String totalCol = PerfUtil.getTotalIntervalColumn(interval);
            String prefix = "PerformanceAction.";

            int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8 };
            String[] rep = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, totalCol };
            // The template has one bound parameter, the ISL id.
            sql = SQLLoader.getSql(prefix+"ISL_CHNL_MEM_STMT", ind, rep);
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, islId);
            rs = SQLLoader.execute(stmt);

            StatisticsDataDO wrapper = null;
            long speed, sourceId, fId;
            int paramType;
            double rx,tx,maxRx,maxTx,rxTx,errors,discards;
            int idx=1;

            while (rs.next()) {
                String fabric = rs.getString(1);
                rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                maxRx = DisplayUtil.formatPmStat(rs.getDouble(6));
                maxTx = DisplayUtil.formatPmStat(rs.getDouble(7));
                errors = DisplayUtil.formatPmStat(rs.getDouble(8));
                discards = DisplayUtil.formatPmStat(rs.getDouble(9));
                speed = rs.getLong(10);
                sourceId = rs.getLong(11);
                rs.getString(12);
                String rrd = rs.getString(13);
                String name = "Unknown";
                String src = rs.getString(14);
                rs.getBytes(15);
                String dst = rs.getString(16);
                rs.getBytes(17);
                rxTx = DisplayUtil.formatPmStat(rs.getDouble(18));
                paramType = rs.getInt(19);
                Date lastUpdated = rs.getTimestamp(20);
                int switchType1 = rs.getInt(21);
                int switchType2 = rs.getInt(22);
                rs.getBytes(23);
                rs.getBytes(24);
                fId = rs.getLong(25);
                int rxUtil = -1, txUtil = -1, pRxUtil = -1, pTxUtil = -1;
                boolean grouped = false;
                double tp = (Double.isNaN(rxTx) ? 0 : rxTx);
                wrapper = new StatisticsDataDO(0, 0);
                // Unlike the SAN list, the number after the last ':' is converted to a port name
                // using the switch type read from column 21 or 22.
                int index1 = Integer.parseInt(src.substring(src.lastIndexOf(':')+1).trim());
                src = src.substring(0, src.lastIndexOf(':'))+" "+DisplayUtil.ifIndexToName(index1, switchType1);
                int index2 = Integer.parseInt(dst.substring(dst.lastIndexOf(':')+1).trim());
                dst = dst.substring(0, dst.lastIndexOf(':'))+" "+DisplayUtil.ifIndexToName(index2, switchType2);
                if (src != null) {
                    if (dst != null)
                        name = src + "<->" + dst;
                    else
                        name = src;
                }
                wrapper.setRrdFile(rrd);
                wrapper.setPmtype(paramType);
                wrapper.setEntityName(name);
                wrapper.setFid(fId);
                wrapper.setDbId(sourceId);
                // Same speed cap and utilization rules as the list methods.
                if (speed > 0) {
                    rx = capTrafficWithSpeed(rx, speed/10);
                    tx = capTrafficWithSpeed(tx, speed/10);
                    maxRx = capTrafficWithSpeed(maxRx, speed/10);
                    maxTx = capTrafficWithSpeed(maxTx, speed/10);

                    rxUtil = (Double.isNaN(rx) ? -1 : (int)(rx/(speed/10)*100));
                    txUtil = (Double.isNaN(tx) ? -1 : (int)(tx/(speed/10)*100));
                    pRxUtil = (Double.isNaN(maxRx) ? -1 : (int)(maxRx/(speed/10)*100));
                    pTxUtil = (Double.isNaN(maxTx) ? -1 : (int)(maxTx/(speed/10)*100));
                }

                wrapper.setLastUpdate(lastUpdated.getTime());
                wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
                if (grouped) {
                    speed += wrapper.getSpeed();
                    rx += wrapper.getLastDayAvgRx();
                    tx += wrapper.getLastDayAvgTx();
                    maxRx += wrapper.getLastDayMaxRx();
                    maxTx += wrapper.getLastDayMaxTx();
                    errors += wrapper.getError();
                    discards += wrapper.getDiscard();
                    rxTx += (wrapper.getLastDayAvgRx() + wrapper.getLastDayAvgTx()); 
                }
                wrapper.setTitle(name);
                wrapper.setFabric(fabric);
                wrapper.setSpeed(speed);
                wrapper.setLastDayAvgRx(rx);
                wrapper.setLastDayAvgTx(tx);
                wrapper.setLastDayMaxRx(maxRx);
                wrapper.setLastDayMaxTx(maxTx);
                wrapper.setError(errors);
                wrapper.setDiscard(discards);
                wrapper.setRxTx(rxTx);
                wrapper.setSpeedStr(speed <= 0 ? "n/a" : DisplayUtil.formatSpeed(speed));
                wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rx));
                wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)tx));
                wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxRx));
                wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxTx));
                wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)errors));
                wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)discards));
                wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rxTx));
                
                int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
                wrapper.setHighThreshold(threshold);
                wrapper.setRxUtil(rxUtil);
                wrapper.setTxUtil(txUtil);
                wrapper.setpRxUtil(pRxUtil);
                wrapper.setpTxUtil(pTxUtil);
                // idx numbers rows from 1 in query order.
                wrapper.setIndex(idx++);
                records.add(wrapper);
            }
        } catch (SQLException ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            // Result set, statement and connection are closed in that order.
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return records;
    }
    
    /**
     * Turns a table field name into an ORDER BY clause. Stat columns for the interval are wrapped
     * by getNanVL, speed and utilization fields use fixed column names, and any unknown field
     * sorts by total traffic. Example: avgRxStr, "asc", SAN gives " ORDER BY " + getNanVL(average
     * RX column) + " ASC, FABRIC.NAME ASC".
     */
    private String getSqlSortSuffix(String sortField, String sortType, String interval, boolean forLAN) {
        StringBuilder sortStr = new StringBuilder(" ORDER BY ");

        if (sortField.equals("avgRxStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval) + "RX"));
        else if (sortField.equals("avgTxStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval) + "TX"));
        else if (sortField.equals("maxRxStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval) + "RX"));
        else if (sortField.equals("maxTxStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval) + "TX"));
        else if (sortField.equals("errorStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getErrorIntervalColumn(interval)));
        else if (sortField.equals("discardStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getDiscardIntervalColumn(interval)));
        else if (sortField.equals("rxTxStr"))
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval)));
        else if (sortField.equals("speedStr"))
            sortStr.append("SP1.IF_SPEED");
        else if (sortField.equals("rxUtil"))
            sortStr.append("RX_UTIL");
        else if (sortField.equals("txUtil"))
            sortStr.append("TX_UTIL");
        else if (sortField.equals("pRxUtil"))
            sortStr.append("PEAK_RX_UTIL");
        else if (sortField.equals("pTxUtil"))
            sortStr.append("PEAK_TX_UTIL");
        else // default sort by total traffic
            sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval)));

        // Only ASC, trimmed and in any case, sorts ascending; null or any other value becomes
        // DESC.
        if (sortType != null && sortType.trim().equalsIgnoreCase("ASC"))
            sortType = "ASC";
        else
            sortType = "DESC";
        if(!forLAN)
            sortStr.append(" ").append(sortType).append(", FABRIC.NAME ASC");
        else
            sortStr.append(" ").append(sortType);

        return sortStr.toString();
    }

    /**
     * Synchronized so the template is built once; a clone is returned because SimpleDateFormat
     * keeps mutable state and is not meant to be shared between threads.
     */
    private synchronized DateFormat getDateFormat() {
        if (_dateFormat == null)
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        
        return (DateFormat) _dateFormat.clone();
    }
    
    /**
     * Clamps a rate to the link capacity: 1200 with speed 1000 gives 1000, 800 stays 800, and NaN
     * compares false and is returned unchanged.
     */
    private double capTrafficWithSpeed(double traffic, long speed) {
        double ret = traffic;
        if (traffic > speed) ret = speed; 
        return ret;
    }
    
    /**
     * Prints the channel members of a sample ISL id over a 24-hour interval, one line each with
     * index, title and update time.
     */
    public static void main(String[] args) throws Exception {
        // test for getPcMemList
        ArrayList<StatisticsDataDO> rstList = IslStatHandler.getInstance().getPcMemList(10760,"24 Hours");
        int count = 0;
        for(StatisticsDataDO e: rstList) {
            System.out.println((count++) + " : " + e.getTitle() + " : " + e.getLastUpdateTimeStr());
        }
        int i = 0;
    }
    
    /**
     * Maps a throughput filter id to a total_rxtx range condition, each band starting where the
     * previous one ends and id 5 open-ended; any other id adds nothing.
     */
    private String getThroughputSql(int idx){
        String sql ="";
        switch(idx){
        case 0: return " AND (stat.total_rxtx >= 0 and stat.total_rxtx < 50000000) ";
        case 1: return " AND (stat.total_rxtx >= 50000000 and stat.total_rxtx < 100000000) ";
        case 2: return " AND (stat.total_rxtx >= 100000000 and stat.total_rxtx < 200000000) ";
        case 3: return " AND (stat.total_rxtx >= 200000000 and stat.total_rxtx < 500000000) ";
        case 4: return " AND (stat.total_rxtx >= 500000000 and stat.total_rxtx < 1000000000) ";
        case 5: return " AND (stat.total_rxtx >= 1000000000) ";
        default:
            break;
        }
        
        return sql;
    }
    
    /**
     * Produces the print report for the same page getIslStatList returns, without threshold-exceed
     * values. Numeric columns are right-aligned and the utilization headers are pointed at the
     * formatted string fields.
     */
    public String printIslStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, String[] columnHeader){
        ArrayList<StatisticsDataDO> rstList = IslStatHandler.getInstance().getIslStatList(dbFilter, interval, startIdx, recordSize, false);
        String title = "Performance ISL";
        HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
        columnAlignment.put("Speed", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
        columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
        columnAlignment.put("Errors", HorizontalAlign.RIGHT);
        columnAlignment.put("Discards", HorizontalAlign.RIGHT);        
        // report the formatted utilization fields
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil", "rxUtilStr"); 
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil", "txUtilStr");
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, columnAlignment,rstList);
    }
    
    /**
     * Like printIslStatTable but for a spreadsheet export, where the unit handling below decides
     * whether speed and traffic columns export raw numbers or formatted strings.
     */
    public String exportIslStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, String[] columnHeader){
        ArrayList<StatisticsDataDO> rstList = IslStatHandler.getInstance().getIslStatList(dbFilter, interval, startIdx, recordSize, false);
        String title = "Performance ISL";
        HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
        columnAlignment.put("Speed", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
        columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
        columnAlignment.put("Errors", HorizontalAlign.RIGHT);
        columnAlignment.put("Discards", HorizontalAlign.RIGHT);
        // report the formatted utilization fields
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil", "rxUtilStr"); 
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil", "txUtilStr");
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
        //Check if show the export value unitless or in some unit
        boolean unitlessFlag = true;
        // Boolean.getBoolean reads the same system property and is true only for "true" in any
        // case, so an absent property means unitless and any other value turns it off.
        String export_unitless = System.getProperties().getProperty("export.unitless");
        //if export.unitless not defined, default to true
        if(export_unitless==null){
        	unitlessFlag = true;
        }else{
        	unitlessFlag = Boolean.getBoolean("export.unitless");
        }
        
        String export_unit = System.getProperties().getProperty("export.unit");
        
        // Unitless export points the speed and traffic headers at the raw numeric fields;
        // otherwise, if export.unit is set, the list is passed to DisplayUtil.convertToExportUnit
        // with that unit, and with neither the formatted strings are exported.
        if(unitlessFlag){
        	JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "speedStr", "speed"); 
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr", "lastDayAvgRx"); 
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr", "lastDayAvgTx"); 
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr", "rxTx"); 
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr", "lastDayMaxRx"); 
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr", "lastDayMaxTx"); 
        }
        else if(export_unit!=null){
        	DisplayUtil.convertToExportUnit(rstList, export_unit);
        }
        
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, columnAlignment,rstList);
    }
}
