/*
 * Reads NPV link performance statistics from the database, turns each row into a StatisticsDataDO
 * with formatted strings and utilization percentages, and hands these lists to the Jasper print
 * and Excel export generators. getNpvLinkStatList chooses one of four SQL templates: one for a
 * VSAN id, one for a fabric id, one for a fabric with a group, and one for neither. It fills the
 * chosen template with column names for the requested interval, then either counts the rows or
 * walks one page of them. A second "info" query maps each link id to its VSAN ids, and these are
 * joined into each record. getPcMemList converts rows the same way for the members of a single
 * link. All callers share one lazily created instance, whose date format is also built lazily and
 * cloned on each use.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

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

import org.apache.log4j.Logger;

public class NpvLinkStatHandler {	
	/**
	 * Set on the first getInstance call; every later caller gets this same object.
	 */
	private static NpvLinkStatHandler _Instance = null;
	private Logger _Log = Logger.getLogger("fms");
	/**
	 * Built lazily by getDateFormat and never returned directly, only as a clone.
	 */
	private DateFormat _dateFormat;
	
	/**
	 * The constructor is private, so this lazy accessor is the only way to obtain a handler.
	 */
	public static NpvLinkStatHandler getInstance() {
		if (_Instance == null) {
			_Instance = new NpvLinkStatHandler();
		}
		return _Instance;
	}

	private NpvLinkStatHandler() {		
	}
	
	/**
	 * Picks the IfIndexUtil conversion routine by switch type. The N5K check runs first, so a type
	 * it accepts never reaches the switch, and types not listed fall through to the generic
	 * conversion. getNpvLinkStatList uses this for both link ends, while getPcMemList calls
	 * DisplayUtil.ifIndexToName instead.
	 */
	public String ifIndexToName(int index, int switchType) {
		if (FRUConstants.isN5K(switchType)) {
			return IfIndexUtil.ifIndexToNameForN5K(index, switchType);
		}
		switch (switchType) {
		    case 606:
		    case 773:
			    return IfIndexUtil.ifIndexToNameChester(index);
		    case 843:
			    return IfIndexUtil.ifIndexToNameCassino(index);
		    case 601:
			    return IfIndexUtil.ifIndexToNameInagua(index);
		    default:
    	            return IfIndexUtil.ifIndexToName(index);
		}		
	}
	
	/**
	 * Returns a new list holding at most recordSize rows, starting after row startIdx; the
	 * worker's int result is discarded here.
	 */
	public ArrayList<StatisticsDataDO> getNpvLinkStatList(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();		
		getNpvLinkStatList(records, dbFilter, interval, startIdx, recordSize, false);
		return records;
	}
	
	/**
	 * With lengthOnly true, this returns the total row count of the chosen query and leaves
	 * records untouched. Otherwise it appends up to recordSize records to the caller's list and
	 * returns 0. Every exception is logged and swallowed, so a failure leaves an empty or partly
	 * filled list instead of throwing. Example: startIdx 20 and recordSize 10 add rows 21 to 30,
	 * with index values 21 to 30.
	 */
	public int getNpvLinkStatList(ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, boolean lengthOnly) {	
		Connection con = null;
		PreparedStatement stmt = null;
		PreparedStatement infoStmt = null;
		ResultSet rs = null;
		ResultSet rsInfo = null;
		try {			
			con = ConnectionManager.getConnection();
			// Keys are link ids as strings; values are lists of that link's VSAN ids, also as
			// strings, filled from the info query.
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
			// ORDER BY text such as "<column> DESC", which goes into placeholder 8 of the
			// template.
			String sortString = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval);
			// Placeholders 1 to 8 of the template get the interval-specific column names and the
			// sort suffix in exactly this order; reordering either array changes which column each
			// slot names.
			int ind[] = {1, 2, 3, 4, 5, 6, 7, 8};
			String rep[] = {avgRxCol, avgTxCol, maxRxCol, maxTxCol,
					errorCol, discardCol, totalCol, sortString};	
			String prefix = "PerformanceAction.";
        	// -1 means "not set". A VSAN id narrows the query to that fabric and VSAN; otherwise a
        	// fabric id narrows it to the fabric, or to a group in it; otherwise every fabric in
        	// the group filter is read.
        	if (dbFilter.getVsanDbId() != -1) {				
        	    sql = SQLLoader.getSql(prefix+"NpvLink_VSAN_STMT", ind, rep);
        	    infoSql = SQLLoader.getSql(prefix+"NpvLink_INFO_VSAN_STMT");
        	    infoStmt = con.prepareStatement(infoSql);				
    			// A scroll-insensitive result is needed for the later absolute() and last() calls,
    			// which a forward-only cursor would reject.
    			stmt = PersistentHelper.getHelper().getPreparedStmt(con,
    					sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
    	                ResultSet.CONCUR_READ_ONLY);	    			    			        		
        		stmt.setLong(1, dbFilter.getFabricDbId());
    			stmt.setLong(2, dbFilter.getVsanDbId());

    			infoStmt.setLong(1, dbFilter.getFabricDbId());
    			infoStmt.setLong(2, dbFilter.getVsanDbId());
        	}
        	else if (dbFilter.getFabricDbId() != -1) {
        		infoSql = SQLLoader.getSql(prefix+"NpvLink_INFO_FABRIC_STMT");			
				infoStmt = con.prepareStatement(infoSql);				

        		infoStmt.setLong(1, dbFilter.getFabricDbId());
        		// The group form binds the group id as the second parameter, while the info query
        		// still binds only the fabric id.
        		if (dbFilter.isGroup()) {
            	    sql = SQLLoader.getSql(prefix+"NpvLink_GROUP_STMT", ind, rep);				   			    			    			        	
            		stmt = PersistentHelper.getHelper().getPreparedStmt(con,
        					sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
        	                ResultSet.CONCUR_READ_ONLY);	    			    			        		
            		stmt.setLong(1, dbFilter.getFabricDbId());
        			stmt.setLong(2, dbFilter.getGroupId());
        		} else {
            	    sql = SQLLoader.getSql(prefix+"NpvLink_FABRIC_STMT", ind, rep);				   			    			    			        	
            		stmt = PersistentHelper.getHelper().getPreparedStmt(con,
        					sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
        	                ResultSet.CONCUR_READ_ONLY);	    			    			        		
            		stmt.setLong(1, dbFilter.getFabricDbId());
        			        		
        		}  	        	
        	}
        	else {
        		// An always-true condition for placeholder 99, so the template's role clause
        		// matches every row.
        		String roleFilter = " 1 = 1 ";
        		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance()
				.getFabricIdsInGroup(dbFilter.getGroupFilterXml());
               String filterStr = groupFabricFilterSqlSuffix; 
               // This template also takes slot 99, the role filter, and slot 9, the fabric id list
               // derived from the group filter XML, besides slots 1 to 8.
               int ind1[] = {1, 2, 3, 4, 5, 6, 7, 8, 99, 9};
               String rep1[] = {avgRxCol, avgTxCol, maxRxCol, maxTxCol,
               		errorCol, discardCol, totalCol, sortString, roleFilter, filterStr};	  
        	    sql = SQLLoader.getSql(prefix+"NpvLink_STMT", ind1, rep1);		   
        	    infoSql = SQLLoader.getSql(prefix+"NpvLink_INFO_STMT");
        	    infoStmt = con.prepareStatement(infoSql);				
        	    stmt = PersistentHelper.getHelper().getPreparedStmt(con,
        					sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
        	                ResultSet.CONCUR_READ_ONLY);
        	}
			
			// Runs before the info query so that a count-only call can return here without running
			// it.
			rs = SQLLoader.execute(stmt);
			
			if (lengthOnly) {
			    // last() followed by getRow() gives the row count: with 42 rows the cursor lands
			    // on row 42 and 42 is returned; an empty result gives 0.
			    rs.last();
			    return rs.getRow();
			}

			// Each info row (link id, VSAN id) appends its VSAN id to that link's list, so a link
			// that appears in three rows ends up with three entries.
			rsInfo = SQLLoader.execute(infoStmt);
			while (rsInfo.next()) {
				long id = rsInfo.getLong(1);
				long vid = rsInfo.getLong(2);
				ArrayList infoList = (ArrayList) info.get(id+"");
				if (infoList == null) {
					infoList = new ArrayList();
				}	
				infoList.add(vid+"");
				info.put(id+"", infoList);				
			}

			// The same statement runs again, and the paging loop below reads from this second
			// result.
			rs = SQLLoader.execute(stmt);
		    Hashtable<String, StatisticsDataDO> groupEntityMap = new Hashtable();
		    ArrayList<String> groupRemList = new ArrayList();
		    ArrayList<StatisticsDataDO> groupStatList = new ArrayList();		    	    
			// position the cursor just before the first requested row
			if (startIdx != 0) {
				// For example, startIdx 20 moves the cursor to row 20, so the first next() reads
				// row 21; with 0 the cursor stays before row 1.
				rs.absolute(startIdx);
			}
			double rx, tx;
			double maxRx, maxTx;
			double rxTx, errors, discards;
			long speed;
			double util;
			int index = 0; 
			int idx1, idx2;
			while(rs.next()) {
				String fabric = rs.getString(1);
				long vsanId = rs.getLong(2);
				long switchId = rs.getLong(3);
				// Every metric passes through getPmDouble and formatPmStat; the NaN checks further
				// down treat NaN as a missing value and show it as "n/a".
				rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
				tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
				maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
				maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
				errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
				discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
				// The stored speed is divided by 10 here and multiplied by 10 again only for the
				// speed string. Capping, utilization and the numeric speed field use the divided
				// value. Example: a stored 40000 becomes 4000, and the display text is
				// formatSpeed(40000).
				speed = rs.getLong(10)/10;
				long sourceId = rs.getLong(11);
				String key = rs.getString(12);
				String rrd = rs.getString(13);
				String name = "Unknown";
				String src = rs.getString(14);
				byte[] srcWwn = rs.getBytes(15);
				String dst = rs.getString(16);
				byte[] dstWwn = rs.getBytes(17);
				rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 18));

				int paramType = rs.getInt(19);
				Date lastUpdated = rs.getTimestamp(20);
				int switchType1 = rs.getInt(21);
				int switchType2 = rs.getInt(22);
				byte[] srcSwwn = rs.getBytes(23);
				byte[] dstSwwn = rs.getBytes(24);

				int chdrnCnt = rs.getInt(25);
				long fid = rs.getLong(26);			
				int rxUtil = -1;
				int txUtil = -1;
				int pRxUtil = -1;
				int pTxUtil = -1;			
				// Null when the info query returned no row for this link; it is passed as is to
				// convertArrayListToString.
				ArrayList vsanIds = (ArrayList) info.get(sourceId+"");
				StatisticsDataDO wrapper = null;
				boolean grouped = false;
						
				double tp = rxTx;
				if (Double.isNaN(tp)) tp = 0;
				util = (tp == 0) ? 0 : tp/(2*speed)*100; 
				if (wrapper == null) {
				    wrapper = new StatisticsDataDO(0, 0);					
				}
				// src and dst arrive as "<prefix>:<ifIndex>". The part after the last colon is
				// parsed as an interface index and replaced by its port name, keeping the prefix:
				// "sw1:16777216" becomes "sw1 " plus the name for 16777216 under switchType1. A
				// value with no colon or a non-numeric tail throws, and the outer catch then logs
				// the error and ends the whole listing.
				idx1 = Integer.parseInt(src.substring(src.lastIndexOf(':')+1).trim());
				src = src.substring(0, src.lastIndexOf(':')) + " " +ifIndexToName(idx1, switchType1);
				idx2 = Integer.parseInt(dst.substring(dst.lastIndexOf(':')+1).trim());
				dst = dst.substring(0, dst.lastIndexOf(':')) + " " +ifIndexToName(idx2, switchType2);
				
				if( src != null ) {
					if( dst != null ) {
						name = src + "<->" + dst;
					} else {
						name = src;
					}
				}
				wrapper.setRrdFile(rrd);
				wrapper.setPmtype(paramType);
				wrapper.setEntityName(name);
				wrapper.setChdCnt(chdrnCnt);
				wrapper.setFid(fid);
				wrapper.setDbId(sourceId);			
				wrapper.setInterval(interval);				
				// A speed of zero or less leaves all four utilization values at -1 and leaves
				// traffic uncapped.
				if (speed > 0) {
					// Traffic above link speed is clamped before utilization is computed, so the
					// percentages top out at 100. Example: speed 4000 and rx 5000 give rx 4000 and
					// rxUtil 100, while rx 1000 gives 25. NaN is never greater than speed, so it
					// passes through and yields -1.
					rx = capTrafficWithSpeed(rx, speed);
					tx = capTrafficWithSpeed(tx, speed);
					maxRx = capTrafficWithSpeed(maxRx, speed);
					maxTx = capTrafficWithSpeed(maxTx, speed);
					
					rxUtil = Double.isNaN(rx) ? -1 : (int)(rx / speed * 100);
					txUtil = Double.isNaN(tx) ? -1 : (int)(tx / speed * 100);
					pRxUtil = Double.isNaN(maxRx) ? -1 : (int)(maxRx / speed * 100);
					pTxUtil = Double.isNaN(maxTx) ? -1 : (int)(maxTx / speed * 100);				
				} 
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
				if (grouped) {
					speed = (long)(speed + wrapper.getSpeed());
					rx = rx + wrapper.getLastDayAvgRx();
					tx = tx + wrapper.getLastDayAvgTx();
					maxRx = maxRx + wrapper.getLastDayMaxRx();
					maxTx = maxTx + wrapper.getLastDayMaxTx();
					errors = errors + wrapper.getError();
					discards = discards + wrapper.getDiscard();
					rxTx = rxTx + wrapper.getLastDayAvgRx() + wrapper.getLastDayAvgTx();
				}	
				wrapper.setTitle(name);
				wrapper.setFabric(fabric);	
				// This link's VSAN ids, joined with commas.
				wrapper.setVsanStr(IslHandler.convertArrayListToString(vsanIds, ","));
				wrapper.setSpeed(speed);
				wrapper.setLastDayAvgRx(rx);
				wrapper.setLastDayAvgTx(tx);
				wrapper.setLastDayMaxRx(maxRx);
				wrapper.setLastDayMaxTx(maxTx);
				wrapper.setError(errors);
				wrapper.setDiscard(discards);				
				wrapper.setRxTx(rxTx);
				// The speed is scaled back by 10 for display; a zero speed is then shown as "n/a"
				// instead.
				wrapper.setSpeedStr(DisplayUtil.formatSpeed(speed*10));
				if (speed == 0)
					wrapper.setSpeedStr("n/a");
				// Each value is truncated to long before formatting, so 1234.9 is rendered from
				// 1234.
				wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rx));
				wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)tx));
				wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxRx));
				wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)maxTx));
				wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)errors));
				wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)discards));				
				wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long)rxTx));
				// Every record carries the same global high-water mark.
				int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
				wrapper.setHighThreshold(threshold);
				wrapper.setRxUtil(rxUtil);
				wrapper.setTxUtil(txUtil);
				wrapper.setpRxUtil(pRxUtil);
				wrapper.setpTxUtil(pTxUtil);	
				// Gives the 1-based position in the full result, so with startIdx 20 the first
				// record gets 21.
				wrapper.setIndex(index + startIdx + 1);
				records.add(wrapper);
				
            	// index is incremented before the comparison, so recordSize 0 and recordSize 1
            	// both yield one record when at least one row exists.
            	if(++index >= recordSize) {
            		break;
            	}	
			}

		} catch (Exception ex) {
		    _Log.error("failed to get NPV link stat", ex);
		}
		finally {
			try {
				// Exceptions while releasing resources are ignored, and a throw from one close
				// skips the closes after it.
				ConnectionManager.returnConnection(con);
                if (stmt != null) stmt.close();
                if (rs != null) rs.close();
                if (rsInfo != null) rsInfo.close();
				if (infoStmt != null) infoStmt.close();
			} catch (Exception ex) {}
		}	
		
		// Count-only calls return from inside the try, so this point is reached only in record
		// mode or after a failure.
		return 0;
	}
	
	/**
	 * Gives the total row count used for paging by calling the worker with lengthOnly true; the
	 * scratch list stays empty, and a failed query gives 0.
	 */
	public int getNpvLinkStatDataLength(DbFilterDO dbFilter, String interval) {
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();     
        return getNpvLinkStatList(records, dbFilter, interval, 0, 1, true);
    }
	
	/**
	 * Lists the member links of the given link id through NpvLink_CHNL_MEM_STMT, converting rows
	 * as getNpvLinkStatList does. There is no paging, no VSAN string, no child count and no
	 * interval on the records, and the index runs 1, 2, 3 and so on. Only SQLException is caught
	 * and logged as a warning; any other exception, such as a port-string parse failure,
	 * propagates after the finally block closes the resources.
	 */
	public ArrayList<StatisticsDataDO> getPcMemList(long npvLinkId, String interval) {	
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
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
            int ind[] = {1, 2, 3, 4, 5, 6, 7, 8};
            String rep[] = {avgRxCol, avgTxCol, maxRxCol, maxTxCol,
                    errorCol, discardCol, totalCol, totalCol};  
            sql = SQLLoader.getSql(prefix+"NpvLink_CHNL_MEM_STMT", ind, rep);           
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, npvLinkId);
            
            rs = SQLLoader.execute(stmt);
            double rx, tx;
            double maxRx, maxTx;
            double rxTx, errors, discards;
            long speed;
            double util;
            int idx1, idx2;
            int idx = 1;
            while(rs.next()) {
                String fabric = rs.getString(1);
                int vsanId = rs.getInt(2);
                int switchId = rs.getInt(3);
                rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                // The same divide-by-ten as in getNpvLinkStatList; the speed string multiplies it
                // back.
                speed = rs.getLong(10)/10;
                int sourceId = rs.getInt(11);
                String key = rs.getString(12);
                String rrd = rs.getString(13);
                String name = "Unknown";
                String src = rs.getString(14);
                byte[] srcWwn = rs.getBytes(15);
                String dst = rs.getString(16);
                byte[] dstWwn = rs.getBytes(17);
                rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 18));
                int paramType = rs.getInt(19);
                Date lastUpdated = rs.getTimestamp(20);
                int switchType1 = rs.getInt(21);
                int switchType2 = rs.getInt(22);
                byte[] srcSwwn = rs.getBytes(23);
                byte[] dstSwwn = rs.getBytes(24);

                // This query has no child-count column, so fid is at position 25 here instead of
                // 26.
                long fid = rs.getLong(25);          
                int rxUtil = -1;
                int txUtil = -1;
                int pRxUtil = -1;
                int pTxUtil = -1;           
                StatisticsDataDO wrapper = null;
                boolean grouped = false;
                double tp = rxTx;
                if (Double.isNaN(tp)) tp = 0;
                util = (tp == 0) ? 0 : tp/(2*speed)*100; 
                if (wrapper == null) {
                    wrapper = new StatisticsDataDO(0, 0);                   
                }
                idx1 = Integer.parseInt(src.substring(src.lastIndexOf(':')+1).trim());
                // The port name comes from DisplayUtil.ifIndexToName, not from this class's
                // ifIndexToName.
                src = src.substring(0, src.lastIndexOf(':')) + " " +DisplayUtil.ifIndexToName(idx1, switchType1);
                idx2 = Integer.parseInt(dst.substring(dst.lastIndexOf(':')+1).trim());
                dst = dst.substring(0, dst.lastIndexOf(':')) + " " +DisplayUtil.ifIndexToName(idx2, switchType2);
                
                if( src != null ) {
                    if( dst != null ) {
                        name = src + "<->" + dst;
                    } else {
                        name = src;
                    }
                }
                wrapper.setRrdFile(rrd);
                wrapper.setPmtype(paramType);
                wrapper.setEntityName(name);              
                wrapper.setFid(fid);
                wrapper.setDbId(sourceId);              
                if (speed > 0) {
                    rx = capTrafficWithSpeed(rx, speed);
                    tx = capTrafficWithSpeed(tx, speed);
                    maxRx = capTrafficWithSpeed(maxRx, speed);
                    maxTx = capTrafficWithSpeed(maxTx, speed);
                    
                    rxUtil = Double.isNaN(rx) ? -1 : (int)(rx / speed * 100);
                    txUtil = Double.isNaN(tx) ? -1 : (int)(tx / speed * 100);
                    pRxUtil = Double.isNaN(maxRx) ? -1 : (int)(maxRx / speed * 100);
                    pTxUtil = Double.isNaN(maxTx) ? -1 : (int)(maxTx / speed * 100);             
                } 
                wrapper.setLastUpdate(lastUpdated.getTime());
                wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
                if (grouped) {
                    speed = (long)(speed + wrapper.getSpeed());
                    rx = rx + wrapper.getLastDayAvgRx();
                    tx = tx + wrapper.getLastDayAvgTx();
                    maxRx = maxRx + wrapper.getLastDayMaxRx();
                    maxTx = maxTx + wrapper.getLastDayMaxTx();
                    errors = errors + wrapper.getError();
                    discards = discards + wrapper.getDiscard();
                    rxTx = rxTx + wrapper.getLastDayAvgRx() + wrapper.getLastDayAvgTx();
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
                wrapper.setSpeedStr(DisplayUtil.formatSpeed(speed*10));
                if (speed == 0)
                    wrapper.setSpeedStr("n/a");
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
                // Sequential 1-based position in this member list.
                wrapper.setIndex(idx++);
                records.add(wrapper);               
            }

        } catch (SQLException ex) {     
            _Log.warn(ex.getMessage(), ex);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }   
		
		return records;
	}

	/**
	 * Created on first use with a 24-hour year/month/day-hour:minute:second pattern; each call
	 * gets its own copy.
	 */
	private synchronized DateFormat getDateFormat() {
		if (_dateFormat == null) {
			_dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		}	
		return (DateFormat) _dateFormat.clone();
	}
	
	/**
	 * Values at or below speed, and NaN, are returned unchanged. Example with speed 100: 150
	 * becomes 100 and 80 stays 80.
	 */
	private double capTrafficWithSpeed(double traffic, long speed) {
		double ret = traffic;
		if (traffic > speed) {
			ret = speed;
		}
		return ret;
	}
	
	/**
	 * Maps a UI sort field to an SQL column expression and appends a direction; an unrecognized
	 * field sorts by the total column. Only "ASC", trimmed and in any case, gives ASC; null or any
	 * other value gives DESC. Example: ("maxTxStr", " asc ", interval) gives the max column plus
	 * "TX ASC". A null sortField throws, and the caller's catch handles it.
	 */
	private String getSqlSortSuffix(String sortField, String sortType,
			String interval) {
		StringBuilder sortStr = new StringBuilder();

		if (sortField.equals("avgRxStr")) {
			sortStr.append(PerfUtil.getAvgIntervalColumn(interval)).append(
					"RX");
		} else if (sortField.equals("avgTxStr")) {
			sortStr.append(PerfUtil.getAvgIntervalColumn(interval)).append(
					"TX");
		} else if (sortField.equals("maxRxStr")) {
			sortStr.append(PerfUtil.getMaxIntervalColumn(interval)).append(
					"RX");
		} else if (sortField.equals("maxTxStr")) {
			sortStr.append(PerfUtil.getMaxIntervalColumn(interval)).append(
					"TX");
		} else if (sortField.equals("errorStr")) {
			sortStr.append(PerfUtil.getErrorIntervalColumn(interval));
		} else if (sortField.equals("discardStr")) {
			sortStr.append(PerfUtil.getDiscardIntervalColumn(interval));
		} else if (sortField.equals("rxTxStr")) {
			sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
		} else if (sortField.equals("speedStr")) {
			// These names go into the ORDER BY unchanged, so the query template must expose
			// columns under these names.
			sortStr.append("SP1.IF_SPEED");
		} else if (sortField.equals("rxUtil")) {
			sortStr.append("RX_UTIL");
		} else if (sortField.equals("txUtil")) {
			sortStr.append("TX_UTIL");
		} else if (sortField.equals("pRxUtil")) {
			sortStr.append("PEAK_RX_UTIL");
		} else if (sortField.equals("pTxUtil")) {
			sortStr.append("PEAK_TX_UTIL");
		} else {
			sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
		}

		if (sortType != null && sortType.trim().equalsIgnoreCase("ASC")) {
			sortType = "ASC";
		} else {
			sortType = "DESC";
		}
		sortStr.append(" ").append(sortType);

		return sortStr.toString();
	}
	
	/**
	 * For a manual run: loads server properties, prints the row count for all fabrics over "24
	 * Hours", then prints the title and update time of up to 31 records from the start.
	 */
	public static void main(String[] args) throws Exception {		
		GenUtil.loadServerProperties(null);
		DbFilterDO dbFilter = new DbFilterDO(-1, -1, "Name", "DESC");		
		int length = getInstance().getNpvLinkStatDataLength(dbFilter, "24 Hours");
		System.out.println("length is :" + length);
        ArrayList<StatisticsDataDO> rstList = getInstance().getNpvLinkStatList(dbFilter, "24 Hours", 0, 31);
        int count = 0;
        for (StatisticsDataDO e : rstList) {
            System.out.println(count++ + " : " + e.getTitle() + " : " + e.getLastUpdateTimeStr()); 
        }
	    int i = 0;
	}
	
	/**
	 * Fetches one page of records, replaces the utilization headers with their string properties,
	 * and passes the headers, a right-alignment map and the records to generatePrintReport.
	 */
	public String printNpvLinkStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader) {

		ArrayList<StatisticsDataDO> rstList = 
			NpvLinkStatHandler.getInstance().getNpvLinkStatList(dbFilter, interval, startIdx, recordSize);
		
		String title = "Performance NPV Link";

		// Keyed by header label; only these labels are set to right alignment.
		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Speed", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);
		
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil", "rxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil", "txUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
		
		return JasperPrintGenerator.getInstance()
				.generatePrintReport(title, columnHeader, columnAlignment, rstList);
	}
	
	/**
	 * Like printNpvLinkStatTable, but produces an Excel report and can switch the value columns to
	 * raw numbers or convert them to a unit.
	 */
	public String exportNpvLinkStatTable(DbFilterDO dbFilter, String interval,
			int startIdx, int recordSize, String[] columnHeader) {

		ArrayList<StatisticsDataDO> rstList = 
			NpvLinkStatHandler.getInstance().getNpvLinkStatList(dbFilter, interval, startIdx, recordSize);
		
		String title = "Performance NPV Link";

		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Speed", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);
		
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil", "rxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil", "txUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");


        // Raw unitless values are exported unless 'export.unitless' is set to something other than true;
        // in that case 'export.unit', if given, converts the values to that unit.
        boolean unitlessFlag = true;
        String export_unitless = System.getProperties().getProperty("export.unitless");
        if( export_unitless != null ) {
        	// Boolean.getBoolean reads the same system property and is true only for "true" in any
        	// case, so unitlessFlag stays true when the property is absent.
        	unitlessFlag = Boolean.getBoolean("export.unitless");
        }
        
        String export_unit = System.getProperties().getProperty("export.unit");

        // In unitless mode, each formatted string column is replaced by the record's raw numeric
        // property; speedStr, for example, becomes speed, which holds the value after division by
        // 10.
        if( unitlessFlag ) {
        	//Set headers
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "speedStr", "speed");
            
    		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr", "lastDayAvgRx");
    		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr", "lastDayAvgTx");
    		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr", "rxTx");
    		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr", "lastDayMaxRx");
    		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr", "lastDayMaxTx");
        }
        else if ( export_unit != null ) {	
			// Runs only when unitless mode is off and export.unit is set; otherwise the formatted
			// strings are exported as they are.
			DisplayUtil.convertToExportUnit(rstList, export_unit);	
		}
		
		return JasperPrintGenerator.getInstance()
				.generateExcelReport(title, columnHeader, columnAlignment, rstList);
	}	
}
