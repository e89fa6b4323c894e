/*
 * Reads per-interface buffer statistics for switches from the database and turns each row into a
 * data object for a paged table, a row count, or a print or Excel report. A single shared handler
 * is reached through getInstance. getN3KBufferStatList does the main work: it fills a named SQL
 * template with a group filter and a sort suffix, runs it on a scrollable cursor, and then either
 * counts the rows or copies one page of them. getN3KBufferStatItem reads the individual samples
 * for one switch interface, and getDataFormat's output gives each row its timestamp text.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.N3KBufferStatDataDO;
import com.cisco.dcbu.jaxws.san.wo.N3KBufferStatItemDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

public class N3KBufferStatHandler {
	/**
	 * Created on the first getInstance call and reused afterwards; the constructor is private, so
	 * this is the only way to obtain a handler.
	 */
	private static N3KBufferStatHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");
    private DateFormat _dateFormat;
    public static N3KBufferStatHandler getInstance(){
    	if(_Instance == null)
    		_Instance = new N3KBufferStatHandler();
    	return _Instance;
    }
	private N3KBufferStatHandler(){}
	/**
	 * Runs the shared worker in count mode, which returns before the page arguments are used and
	 * leaves the list empty.
	 */
	public int getN3KBufferStatDataLength(DbFilterDO dbFilter){
		ArrayList<N3KBufferStatDataDO> records = new ArrayList<N3KBufferStatDataDO>();
		return getN3KBufferStatList(records, dbFilter, 0, 1, true);
	}
	/**
	 * startIdx is the number of rows to skip and recordSize the page length, so startIdx 20 with
	 * recordSize 10 gives rows 21 to 30.
	 */
	public ArrayList<N3KBufferStatDataDO> getN3KBufferStatList(
			DbFilterDO dbFilter, int startIdx, int recordSize){
		ArrayList<N3KBufferStatDataDO> records = new ArrayList<N3KBufferStatDataDO>();
		getN3KBufferStatList(records, dbFilter, startIdx, recordSize, false);
		return records;
	}
	/**
	 * Returns the number of rows added, or the total row count in count mode. Any exception is
	 * logged and the size of what was added so far is returned, which is 0 in count mode.
	 */
	public int getN3KBufferStatList(ArrayList<N3KBufferStatDataDO> records, DbFilterDO dbFilter,
			int startIdx, int recordSize, boolean lengthOnly){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;			
		try{
			con = ConnectionManager.getConnection();
			String sql = null; 
			String prefix = "PerformanceAction.";
			// The sort suffix is null when no sort field is set; it and the group filter go to the
			// template as replacements numbered 1 and 2.
			String sortString = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType());
			String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
			String filterStr = groupLanFilterSqlSuffix;
			int[] ind = {1, 2};
			String[] rep = {filterStr, sortString};
			sql = SQLLoader.getSql(prefix+"N3K_BUFFER_STMT", ind, rep);
			// last() and absolute() are only allowed on a scrollable cursor; a forward-only result
			// set would throw on them.
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, 
		    		ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			if(lengthOnly){
			    // move cursor to last row and return number of records
			    rs.last();
			    // getRow is 0 for an empty result, since last() then finds no row; the finally
			    // block still closes everything after this return.
			    return rs.getRow();
			}
			if(startIdx != 0){
			    // absolute(startIdx) puts the cursor on row startIdx, so the first next() reads
			    // row startIdx + 1; with 0 the cursor stays before the first row.
			    rs.absolute(startIdx);
			}
			int curIdx = 0;
			while(rs.next()){
				String groupName = rs.getString(1);
				long lan_id = rs.getLong(2);
				long switch_id = rs.getLong(3);
				String switchName = rs.getString(4);
				int ifIndex = rs.getInt(5);
				String ifName = rs.getString(6);
				double avg_count = rs.getDouble(7);				
				int max_count = rs.getInt(8);
				long total_count = rs.getLong(9);
				Date lastUpdated = rs.getTimestamp(10);  
				// Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, and ends as
				// 3.14.
				double avg_count_round = Math.round(avg_count * 100) / 100.0d;
				N3KBufferStatDataDO wrapper = new N3KBufferStatDataDO(switch_id, ifIndex);
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
				wrapper.setGroupName(groupName);
				wrapper.setLanId(lan_id);
				wrapper.setSwitchName(switchName);
				wrapper.setSwIfName(ifName);
				wrapper.setAvgCount(avg_count_round);
				wrapper.setMaxCount(max_count);
				wrapper.setTotalCount(total_count);
				// The index continues across pages: with startIdx 20 the first row of the page is
				// numbered 21.
				wrapper.setIndex(curIdx + startIdx + 1);				
				records.add(wrapper);
				
		    	// adjust current index
		    	curIdx++;
		    	// The limit is checked after the row is added, so a recordSize of 0 or less still
		    	// returns one row.
		    	if (curIdx < recordSize){
		    		continue;
		    	}
		    	else
		    		break;
			}    
		}
		catch(SQLException ex){
			_Log.error("N3KBufferStatHandler.getN3KBufferStatList", ex);
		}   
		catch(Exception x){
			_Log.error("N3KBufferStatHandler.getN3KBufferStatList", x);
		}
		finally{
		    DbUtil.close(stmt);
		    DbUtil.close(rs);
		    DbUtil.close(con);
		}
		return records.size();
	}
	/**
	 * Binds the switch id and ifIndex as the two parameters and returns every matching sample
	 * without paging; on an error it logs and returns the samples read so far.
	 */
	public ArrayList<N3KBufferStatItemDataDO> getN3KBufferStatItem(long switchId, long ifIndex){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;			
		ArrayList<N3KBufferStatItemDataDO> records = new ArrayList<N3KBufferStatItemDataDO>();
		try{			
			con = ConnectionManager.getConnection();
			String sql = null; 
			String prefix = "PerformanceAction.";
			sql = SQLLoader.getSql(prefix+"N3K_BUFFER_SWITCH_IFINDEX_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, 
		    		ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, switchId);
			stmt.setLong(2, ifIndex);
			rs = SQLLoader.execute(stmt);			
			while(rs.next()){
				long switch_id = rs.getLong(1);
				int if_index = rs.getInt(2);
				int count = rs.getInt(3);
				Date lastUpdated = rs.getTimestamp(4);
				N3KBufferStatItemDataDO wrapper = new N3KBufferStatItemDataDO(switch_id, if_index);				
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setCount(count);			
				records.add(wrapper);			
			}
		}
		catch(SQLException ex){
			_Log.error("N3KBufferStatHandler.getN3KBufferStatItem", ex);
			return records;
		}   
		catch(Exception x){
			_Log.error("N3KBufferStatHandler.getN3KBufferStatItem", x);
			return records;
		}
		finally{
		    DbUtil.close(stmt);
		    DbUtil.close(rs);
		    DbUtil.close(con);
		}
		return records;
	}
	/**
	 * Maps a column name to the SQL expression it sorts on and adds a direction; a null or empty
	 * field yields null, so no ordering text is inserted. For example maxCount with asc gives
	 * max(count) asc, and an unknown field with sort type x gives avg(count) DESC.
	 */
	private String getSqlSortSuffix(String sortField, String sortType){
        if (sortField != null && !sortField.equals("")){
            StringBuilder sortStr = new StringBuilder();
            // get sort string suffix
            if (sortField.equals("avgCount")){
            	sortStr.append("avg(count)");
            }
            else if (sortField.equals("maxCount")){
            	sortStr.append("max(count)");
            }
            else if (sortField.equals("totalCount")){
            	sortStr.append("sum(count)");
            }
            else if (sortField.equals("swIfName")){
            	sortStr.append("if_name");
            }
            else if (sortField.equals("switchName")){
            	sortStr.append("sys_name");
            }
            else
            	sortStr.append("avg(count)");  // default sorting is descending order of avg buffer count
            // only ASC or DESC may reach the SQL text
            if (sortType == null || !(sortType.trim().equalsIgnoreCase("ASC") || sortType.trim().equalsIgnoreCase("DESC"))){
            	sortType = "DESC";
            }
            sortStr.append(" ").append(sortType);
            return sortStr.toString();
        }
        return null;
    }
	/**
	 * SimpleDateFormat keeps mutable state while formatting, so concurrent callers must not share
	 * one instance; synchronized makes the lazy creation run once.
	 */
	private synchronized DateFormat getDateFormat(){
    	
        // The format is built once per handler; each call gets its own copy.
        if (_dateFormat == null){
            // default format is yyyy/MM/dd-HH:mm:ss
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        }
        return (DateFormat) _dateFormat.clone();
    }
	/**
	 * Manual check against a configured database: prints the total row count, then the page that
	 * skips the first row and holds up to 30 rows.
	 */
	public static void main(String[] args) throws Exception {
		// load server properties
        GenUtil.loadServerProperties(null);
        DbFilterDO dbFilter = new DbFilterDO(-1, -1, "avgCount", "DESC");
        dbFilter.setSortField("avgCount");
        System.out.println("*********get N3K Buffer Stat ************ :");
        int length = getInstance().getN3KBufferStatDataLength(dbFilter);
        System.out.println("length is : " + length);
        ArrayList<N3KBufferStatDataDO> rstList = getInstance().getN3KBufferStatList(dbFilter, 1, 30);
        int count = 0;
        for (N3KBufferStatDataDO e : rstList){
        	System.out.println((count++) + " : " + e.getGroupName() + ":" + e.getSwitchName() + " : " + e.getLastUpdateTimeStr() 
        	+ ":" + e.getSwIfName()
        	 + ":" + e.getIfIndex() + ":" + e.getAvgCount() 
        	 + ":" + e.getMaxCount() + ":" + e.getTotalCount() + " : " + e.getLanId());
        }
	}
	/**
	 * Fetches the requested page and hands it with the caller's column headers to the print report
	 * generator, returning the string it produces.
	 */
	public String printN3KBufferStatTable(DbFilterDO dbFilter, int startIdx,
	    	int recordSize, String[] columnHeader){
	    	ArrayList<N3KBufferStatDataDO> rstList = getInstance().getN3KBufferStatList(dbFilter, startIdx, recordSize);
	    	String title = "Performance N3K Buffer Usage";
	    	return JasperPrintGenerator.getInstance().generatePrintReport(
	    			title, columnHeader, rstList);
	}
	/**
	 * Same page fetch, rendered by the Excel report generator instead.
	 */
	public String exportN3KBufferStatTable(DbFilterDO dbFilter, int startIdx,
			int recordSize, String[] columnHeader){
		ArrayList<N3KBufferStatDataDO> rstList = getInstance().getN3KBufferStatList(dbFilter, startIdx, recordSize);
	    	String title = "Performance N3K Buffer Usage";
	    	return JasperPrintGenerator.getInstance().generateExcelReport(
	    			title, columnHeader, rstList);
	}
}
