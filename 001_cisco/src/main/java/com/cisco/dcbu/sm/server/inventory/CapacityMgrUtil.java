/*
 * Fills the capacity trend tables with made-up history. It empties them, then for each of the last
 * 90 days inserts one CAPACITY_TIME row. Rows keyed by that day's time id follow: one per SAN or
 * LAN switch, one per SMI-S pool and one per SMI-S LUN found in the inventory tables, each holding
 * random figures. pumping3monthData drives the run on one shared connection, writing the time row
 * first and then calling the three populate methods. Each populate method reads ids into a map of
 * holder objects and inserts one row per entry. Helpers report trouble through negative status
 * codes instead of exceptions, and only SMI-S failures stop the run.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Data pumping program for capacity trend 
 */

public class CapacityMgrUtil {
	/**
	 * Creates the one instance on first call and returns the same object afterwards; main runs the
	 * pump through it.
	 */
	public static CapacityMgrUtil getInstance() {
		if (_Instance == null)
			_Instance = new CapacityMgrUtil();
		return _Instance;
	}
	protected CapacityMgrUtil() {}
	
	/**
	 * Eight placeholders in column order, bound by populateCapacityTime; MONTH_OF_YEAR is stored
	 * 1-based and QUARTER as 1 to 4.
	 */
	static final String _InsertTimeSQL =	"INSERT INTO CAPACITY_TIME" +
									" (ID, UPDATE_DATE, UPDATE_YEAR, DAY_OF_YEAR, DAY_OF_MONTH, WEEK_OF_YEAR," +
									"MONTH_OF_YEAR, QUARTER) VALUES(?,?,?,?,?,?,?,?)";

	
	/**
	 * Both switch queries put the parent (fabric or LAN) id in column 1 and the switch id in
	 * column 2, the layout getSwitchData reads.
	 */
	static final String _GetSanSwitchSQL = "select fabric_id, id from switch order by fabric_id,  id asc";

	static final String _GetLanSwitchSQL = "select lan_id, id from lanswitch_map order by lan_id, id asc";

	/**
	 * Seventeen placeholders, bound in exactly this order by persistData; time_id ties each row to
	 * a CAPACITY_TIME row.
	 */
	static final String _InsertDataSQL = "insert into capacity_data " +
		"(time_id, fabric_id, switch_id, avail_1g, total_1g, avail_2g, total_2g,  avail_4g, total_4g, avail_8g, total_8g,"+
		"avail_10g, total_10g, avail_na, total_na,  health, events) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * These deletes have no WHERE clause, so removeCapacityDB empties each table completely, not
     * just rows an earlier pump wrote.
     */
    static final String _RemoveCapacityTimeSQL = "DELETE FROM CAPACITY_TIME";
    static final String _RemoveCapacityDataSQL = "DELETE FROM CAPACITY_DATA";
    static final String _RemoveCapacitySmisDataSQL = "DELETE FROM CAPACITY_DATA_SMIS";
    static final String _RemoveCapacitySmisLunDataSQL = "DELETE FROM CAPACITY_DATA_SMIS_LUN";
    
    /**
     * Column 1 is the pool id used as the map key, column 2 the storage system id.
     */
    static final String _GetSmisPoolSQL = "select id, system_db_id from smis_pool";
    static final String _InsertSmisDataSQL ="insert into capacity_data_smis "
    		+ "(time_id, system_id, pool_id, raw_capacity, remaining_raw_capacity, total_managed, remaining_managed) "
    		+ " values (?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Column 1 is the LUN id used as the map key, column 2 the storage system id.
     */
    static final String _GetSmisLunSQL = "select id, system_db_id from smis_storage_lun";
    static final String _InsertSmisLunDataSQL ="insert into capacity_data_smis_lun "
    		+ "(time_id, system_id, lun_id, total_managed, remaining_managed) "
    		+ " values (?, ?, ?, ?, ?)";

    private static CapacityMgrUtil _Instance = null;
    
	private static Logger _Log = Logger.getLogger("capacity");

	/**
	 * Clears the three capacity data tables before CAPACITY_TIME, so time rows go only after the
	 * rows that refer to them by time_id. Each delete has its own try block with an empty catch,
	 * so a failing delete is skipped silently and the next one is still tried.
	 */
	private void removeCapacityDB(){
        Connection con = null;
        PreparedStatement stat = null;
        try{
        	con = ConnectionManager.getConnection();
        	stat = con.prepareStatement(_RemoveCapacityDataSQL);
        	stat.executeUpdate();    		
        }catch(Exception ex){
        }finally{
   			DbUtil.close(stat);
        }
        
        try{
        	con = ConnectionManager.getConnection();
        	stat = con.prepareStatement(_RemoveCapacitySmisDataSQL);
        	stat.executeUpdate();    			
        }catch(Exception ex){
        }finally{
   			DbUtil.close(stat);
        }
        
        try{
        	con = ConnectionManager.getConnection();
        	stat = con.prepareStatement(_RemoveCapacitySmisLunDataSQL);
        	stat.executeUpdate();    			
        }catch(Exception ex){
        }finally{
   			DbUtil.close(stat);
        }
        
        // The time delete uses the last connection obtained and runs only if one was obtained;
        // this block also closes that connection.
        try{
	        if(con != null){
	        	stat = con.prepareStatement(_RemoveCapacityTimeSQL);
	        	stat.executeUpdate();    			
	        }
        }catch(Exception ex){
        }finally{
   			DbUtil.close(stat);
			DbUtil.close(con);
        }
	}
	
	/**
	 * Wipes the existing capacity data, then writes 90 days of samples on one connection closed in
	 * finally. A failed time row or switch insert is only logged and the day goes on. A negative
	 * SMI-S pool or LUN status throws, which stops the remaining days; any exception is logged and
	 * rethrown.
	 */
	public void pumping3monthData() throws Exception{
		_Log.info("CapacityMgrTest Start to clean up data...");
		removeCapacityDB();
		_Log.info("CapacityMgrTest Start to pump 3 month data...");

		Connection con = null;
		try{
			// Time ids run 1 to 90 in date order: i = 90 is 90 days ago and gets id 1, i = 1 is
			// yesterday and gets id 90.
			int index = 1;
			con = ConnectionManager.getConnection();
			for(int i = 90; i > 0; i--){
				// A fresh Calendar each pass keeps the current time of day and moves only the date
				// back by i days.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_MONTH, -i);
				long timeId = populateCapacityTime(con, cal, index++);
				if(timeId < 0)
					_Log.error("CapacityMgrTest Error in pumping 3 month data...");
				
				int status = populateCapacityData(timeId, con);
				if(status < 0){
					_Log.error("Error happens during the capacity data persistence process.");
				}

				status = populateSmisCapacityData(timeId, con);
				if(status < 0){
					throw new Exception("Error happens during the capacity Smis data persistence process.");
				}

				status = populateSmisLunCapacityData(timeId, con);
				if(status < 0){
					throw new Exception("Error happens during the capacity Smis LUN data persistence process.");
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
			throw ex;
		} finally {
			DbUtil.close(con);
		}
		_Log.info("CapacityMgrTest finish pumping 3 month data...");

	}

	/**
	 * Builds one holder per switch from the SAN query and then the LAN query, then inserts them;
	 * returns 1 if every insert worked, -2 if any failed.
	 */
	private int populateCapacityData(long timeId, Connection con){
		int statusCode = 1;
		Map<Long, CaDataBase> swMap = new HashMap<Long, CaDataBase>();
		getSanSwitchData(con, swMap);
		// LAN rows come second, so a switch id found in both results keeps the SAN fabric id but
		// gets the LAN pass's random values.
		getLanSwitchData(con, swMap);
		statusCode = persistData(swMap, con, timeId);
		return statusCode;
	}
	
	/**
	 * A statement is prepared and closed per row, and a failed insert is logged while the loop
	 * continues, so one bad row only turns the result into -2.
	 */
	private int persistData(Map<Long, CaDataBase> swMap, Connection con, long timeId){
		int statusCode = 1;
		PreparedStatement pstmt = null; 
		for(CaDataBase item :swMap.values()){
			try{
				pstmt = con.prepareStatement(_InsertDataSQL);
				int index =1;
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
				pstmt.setInt(index++, item.avail_na);
				pstmt.setInt(index++, item.total_na);
				pstmt.setFloat(index++, item.health);
				pstmt.setLong(index++, item.events);
				pstmt.execute();			
			}
			catch (Exception ex) {
				_Log.warn(ex.getMessage(), ex);
				statusCode = -2; // insert warning
			}finally{
	   			DbUtil.close(pstmt);
			}
		}
		return statusCode;
	}
	
	/**
	 * Adds or reuses a holder per switch id for each result row and gives it random figures. Each
	 * total is its avail value plus a second draw, so avail falls in 0..199, total in avail..398,
	 * and total is never below avail. A query error ends the read and is only logged, leaving
	 * whatever rows were read so far, possibly none.
	 */
	private void getSwitchData(Connection con, Map<Long, CaDataBase> swMap, String sql){
    	PreparedStatement pstmt = null;    
    	ResultSet rs = null;
    	try {
    		Random randomGenerator = new Random();
    		pstmt = con.prepareStatement(sql);
    		rs = pstmt.executeQuery();
    		CaDataBase base = null;
    		while(rs.next()){
    			long parent_id = rs.getLong(1);
    			long switch_id = rs.getLong(2);
    			base = swMap.get(switch_id);
    			if(base == null){
    				base = new CaDataBase(parent_id, switch_id);
    				swMap.put(switch_id, base);
    			}
    			base.avail_na = randomGenerator.nextInt(200);
    			base.total_na = base.avail_na + randomGenerator.nextInt(200);
    			base.avail_1G = randomGenerator.nextInt(200);
    			base.total_1G = base.avail_1G + randomGenerator.nextInt(200);
    			base.avail_2G = randomGenerator.nextInt(200);
    			base.total_2G = base.avail_2G + randomGenerator.nextInt(200);
    			base.avail_4G = randomGenerator.nextInt(200);
    			base.total_4G = base.avail_4G + randomGenerator.nextInt(200);
    			base.avail_8G = randomGenerator.nextInt(200);
    			base.total_8G = base.avail_8G + randomGenerator.nextInt(200);
    			base.avail_10G = randomGenerator.nextInt(200);
    			base.total_10G = base.avail_10G + randomGenerator.nextInt(200);
    			
    			// nextInt(100)/100.0 gives health in steps of 0.01 from 0.00 to 0.99; a draw of 37
    			// yields 0.37.
    			base.health = (float)(randomGenerator.nextInt(100)/100.0);
    			base.events = (randomGenerator.nextInt(200));
    		}
    	} catch (Exception ex) {
    		_Log.warn(ex.getMessage(), ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(pstmt);
    	}
	}
	
	private void getLanSwitchData(Connection con, Map<Long, CaDataBase> swMap){
		getSwitchData(con, swMap, _GetLanSwitchSQL);
	}
	
	private void getSanSwitchData(Connection con, Map<Long, CaDataBase> swMap) {
		getSwitchData(con, swMap, _GetSanSwitchSQL);
	}
	
	/**
	 * Mutable holder for one switch's capacity row; parentId is written to the fabric_id column.
	 */
	private class CaDataBase{
		public CaDataBase(long f, long s){
			parentId = f;
			switchId = s;
		}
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
		int avail_na;
		int total_na;
		float health;
		long events;
	}

	/**
	 * Same read-then-insert pattern for storage pools; returns 0 on success or -2 if any insert
	 * failed, and pumping3monthData treats any negative value as fatal.
	 */
	private int populateSmisCapacityData(long timeId, Connection con) {
		int statusCode = 0;
		Map<Long, CaSmisDataBase> dataMap = new HashMap<Long, CaSmisDataBase>();
		getSmisPoolData(con, dataMap);
		statusCode = persistSmisData(dataMap, con, timeId);
		return statusCode;
	}

	/**
	 * Each pool id gets a new holder, replacing any earlier entry for the same id.
	 */
	private void getSmisPoolData(Connection con, Map<Long, CaSmisDataBase> swMap) {
    	PreparedStatement pstmt = null;    
    	ResultSet rs = null;
    	try {
    		pstmt = con.prepareStatement(_GetSmisPoolSQL);
    		rs = pstmt.executeQuery();
    		CaSmisDataBase base = null;
    		Random randomGenerator = new Random();
    		
    		while(rs.next()){
    			long pool_id = rs.getLong(1);
    			long sys_id = rs.getLong(2);
    			// Each draw is 0 to 1,999,999,999. The sums are taken in long because two draws
    			// can reach 3,999,999,998, beyond the int range. The raw and managed totals are
    			// never below their remaining amounts.
    			long remainRaw = randomGenerator.nextInt(2000000000);
    			long rawCap = remainRaw +randomGenerator.nextInt(2000000000);
    			
    			long remainMag = randomGenerator.nextInt(2000000000);
    			long total = remainMag + randomGenerator.nextInt(2000000000);
    			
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
	 * Holder for one pool's row; only the six-argument constructor is used in this class.
	 */
	private class CaSmisDataBase{
		public CaSmisDataBase(long sysId, long pId){
			systemId = sysId;
			poolId = pId;
		}
		public CaSmisDataBase(long sysId, long pId, long raw, long remainRaw, long total, long remainMag){
			systemId = sysId;
			poolId = pId;
			rawCapacity = raw;
			remainingRawCapacity = remainRaw;
			totalManaged = total;
			remainingManaged = remainMag;
		}
		long systemId;
		long poolId;
		long rawCapacity;
		long remainingRawCapacity;
		long totalManaged;
		long remainingManaged;
	}

	/**
	 * Inserts row by row as persistData does and keeps going after a failure; returns 0 if all
	 * rows went in, -2 otherwise.
	 */
	private int persistSmisData(Map<Long, CaSmisDataBase> dataMap, Connection con, long timeId) {
		int statusCode = 0;
		PreparedStatement pstmt = null; 
		for(CaSmisDataBase item :dataMap.values()){
			try{
				pstmt = con.prepareStatement(_InsertSmisDataSQL);
				int index =1;
				pstmt.setLong(index++, timeId);
				pstmt.setLong(index++, item.systemId);
				pstmt.setLong(index++, item.poolId);
				pstmt.setLong(index++, item.rawCapacity);
				pstmt.setLong(index++, item.remainingRawCapacity);
				pstmt.setLong(index++, item.totalManaged);
				pstmt.setLong(index++, item.remainingManaged);
				pstmt.execute();			
			}
			catch (Exception ex) {
				_Log.warn(ex.getMessage(), ex);
				statusCode = -2; // insert warning
			}finally{
	   			DbUtil.close(pstmt);
			}
		}
		return statusCode;
}

	/**
	 * LUN counterpart of populateSmisCapacityData, with the same 0 or -2 status.
	 */
	private int populateSmisLunCapacityData(long timeId, Connection con) {
		int statusCode = 0;
		Map<Long, CaSmisLunDataBase> dataMap = new HashMap<Long, CaSmisLunDataBase>();
		getSmisLunData(con, dataMap);
		statusCode = persistSmisLunData(dataMap, con, timeId);
		return statusCode;
	}

	/**
	 * Keys LUNs by id. The total is the remaining amount plus another draw, so it is never below
	 * the remaining amount and at most 3,999,999,998.
	 */
	private void getSmisLunData(Connection con, Map<Long, CaSmisLunDataBase> swMap) {
    	PreparedStatement pstmt = null;    
    	ResultSet rs = null;
    	try {
    		pstmt = con.prepareStatement(_GetSmisLunSQL);
    		rs = pstmt.executeQuery();
    		CaSmisLunDataBase base = null;
    		Random randomGenerator = new Random();
    		
    		while(rs.next()){
    			long lun_id = rs.getLong(1);
    			long sys_id = rs.getLong(2);
    			long remained = randomGenerator.nextInt(2000000000);
    			long total = remained +randomGenerator.nextInt(2000000000);
    			
    			base = new CaSmisLunDataBase(sys_id, lun_id, total, remained);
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
	 * Holder for one LUN's row; only the four-argument constructor is used in this class.
	 */
	private class CaSmisLunDataBase{
		public CaSmisLunDataBase(long sysId, long lId){
			systemId = sysId;
			lunId = lId;
		}
		
		public CaSmisLunDataBase(long sysId, long lId, long total, long rem){
			systemId = sysId;
			lunId = lId;
			totalManaged = total;
			remainingManaged = rem;
		}
		
		long systemId;
		long lunId;
		long totalManaged;
		long remainingManaged;
	}

	/**
	 * Inserts one capacity_data_smis_lun row per map entry; returns 0, or -2 if any insert failed.
	 */
	private int persistSmisLunData(Map<Long, CaSmisLunDataBase> dataMap, Connection con, long timeId) {
		int statusCode = 0;
		PreparedStatement pstmt = null; 
		for(CaSmisLunDataBase item :dataMap.values()){
			try{
				pstmt = con.prepareStatement(_InsertSmisLunDataSQL);
				int index =1;
				pstmt.setLong(index++, timeId);
				pstmt.setLong(index++, item.systemId);
				pstmt.setLong(index++, item.lunId);
				pstmt.setLong(index++, item.totalManaged);
				pstmt.setLong(index++, item.remainingManaged);

				pstmt.execute();			
			}
			catch (Exception ex) {
				_Log.warn(ex.getMessage(), ex);
				statusCode = -2; // insert warning
			}finally{
	   			DbUtil.close(pstmt);
			}
		}
		return statusCode;
	}

	/**
	 * Inserts the calendar row for one day and returns the given id, or -1 if the insert failed.
	 * Calendar.MONTH is zero-based, hence +1 for the month and MONTH/3+1 for the quarter: in May
	 * MONTH is 4, giving month 5 and quarter 4/3+1 = 2.
	 */
	private long populateCapacityTime(Connection con, Calendar cal, int timeId) {
		PreparedStatement pstmt = null;
		
		try {
			pstmt = con.prepareStatement(_InsertTimeSQL);
			int index = 1;
			pstmt.setLong(index++, timeId);
			pstmt.setTimestamp(index++, new Timestamp(cal.getTimeInMillis()));
			pstmt.setInt(index++, cal.get(Calendar.YEAR));
			pstmt.setInt(index++, cal.get(Calendar.DAY_OF_YEAR));
			pstmt.setInt(index++, cal.get(Calendar.DAY_OF_MONTH));
			pstmt.setInt(index++, cal.get(Calendar.WEEK_OF_YEAR));
			pstmt.setInt(index++, cal.get(Calendar.MONTH) + 1);
			pstmt.setInt(index++, cal.get(Calendar.MONTH) / 3 + 1);

			pstmt.execute();
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
			return -1L;
		} finally {
			DbUtil.close(pstmt);
		}
		return timeId;
	}

	/**
	 * Loads the server properties, then runs one full pump; an error's message goes to standard
	 * error, and the process exits with status 0 either way.
	 */
	public static void main(String[] args){
		try {
			GenUtil.loadServerProperties(_Log);
			CapacityMgrUtil.getInstance().pumping3monthData();
		} catch (Exception ex) {
			System.err.print(ex.getMessage());
		}
		System.exit(0);
	}
}
