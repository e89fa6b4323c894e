/*
 * Keeps the STORAGE_ENCLOSURE table in step with the SAN enclosures (enclosure rows of enc_type 0
 * that have end ports) and the SMI-S storage systems, where each row is keyed by the pair
 * (enclosure id, storage system id) and either side may be 0. persistStorageEnclosures reads the
 * enclosure-to-system links found by matching port WWNs. It adds the enclosures and systems that
 * have no link, then matches all of them against the stored rows by that pair and writes inserts,
 * updates and deletes in one transaction. Afterwards it purges rows whose last_update_time is
 * older than the start of the pass. The two cleanup methods either delete rows whose SAN enclosure
 * or SMI-S system has gone, or zero out the missing side. All database methods work on a caller's
 * connection, except cleanupSanStorages and, when given none, persistStorageEnclosures.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.LongPair;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.StorageEnclosureBase;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StorageEnclosureImpl extends AbstractModelObjectImpl {

	/**
	 * Shared by every static and instance method here; failures are mostly logged at WARN or ERROR
	 * and swallowed rather than thrown.
	 */
	static Logger _logger = LogManager.getLogger("fms.model");
	
    /**
     * Returned by getDBTableName; the SQL strings below spell the table name out themselves.
     */
    final static String TableName = "STORAGE_ENCLOSURE";

    // query all storage enclosure records
    final static String QuerySQL =
        "select id, enclosure_id, storage_system_id, name, ip, created_time, last_update_time from storage_enclosure";
    
    //query all SAN enclosures
    final static String QuerySQLSanEnclosure = 
    	"select distinct enc.id, enc.name, enc.ip_address from enclosure enc, end_port ep where " +
    	"ep.enclosure_id=enc.id and enc.enc_type=0";

    /**
     * Same join as QuerySQLSanEnclosure but selecting only ids and without distinct, so an
     * enclosure appears once per end port.
     */
    final static String QuerySQLSanEnclosureIds = 
    	"select enc.id from enclosure enc, end_port ep where " +
    	"ep.enclosure_id=enc.id and enc.enc_type=0";
         
    /**
     * Looks up the current display name of one enclosure; used by changeEnclosureName to detect a
     * rename.
     */
    final static String QuerySQLSanEnclosureNameById = 
    	"select name from enclosure where id=?";
    
    /**
     * Every SMI-S storage system; getNewStorageSystems appends a "where id not in (...)" filter to
     * this text.
     */
    final static String QuerySQLStorageSystem =
    	"select id, system_name from smis_storage_system";

    //query the enclosure associated with a storage system
    final static String QuerySQLEnclosureAndStorageSystem =
    	"select distinct enc.id, ss.id, ss.system_name, enc.ip_address from enclosure enc " +
    	"join end_port ep on (enc.id=ep.enclosure_id and enc.enc_type=0) " +
    	"join smis_storage_port sp on sp.perm_address=upper(encode(ep.wwn,'hex')) " +
    	"join smis_storage_system ss on ss.id=sp.system_db_id";
   
    
    final static String DeleteSQL = "delete from storage_enclosure";
    /**
     * last_update_time is compared as a long in milliseconds, matching how setupInsertStatement
     * and setupUpdateStatement write it.
     */
    final static String DeleteOldRecordSQL = "delete from storage_enclosure where last_update_time<?";
    final static String DeleteSQLById = "delete from storage_enclosure where id=?";
    /**
     * Removes rows whose enclosure has at least one end port in the given fabric.
     */
    final static String DeleteSQLByFabricId = "delete from storage_enclosure se where se.enclosure_id in " +
    "(select ep.enclosure_id from end_port ep where ep.fabric_id=?)";
    
    /**
     * Removes rows belonging to any storage system reported by the given SMI-S provider.
     */
    final static String DeleteSQLByProviderId = "delete from storage_enclosure se where se.storage_system_id in " +
    "(select ss.id from smis_storage_system ss where ss.provider_db_id=?)";
    
    /**
     * Parameter order is bound by setupInsertStatement: id, enclosure, system, name, ip, created
     * time, last update time.
     */
    final static String InsertSQL =
        "insert into storage_enclosure(id, enclosure_id, storage_system_id, name, ip, created_time, last_update_time) " +
        "values(?,?,?,?,?, ?,?)";

    /**
     * The id parameter comes last, so setupUpdateStatement binds getDBID() as its sixth value.
     */
    final static String UpdateSQL =
        "update storage_enclosure set enclosure_id=?, storage_system_id=?, name=?, ip=?, last_update_time=? " +
        "where id=?";

    /**
     * Holds the enclosure id, storage system id, name, ip and times; the cleanup and persist code
     * mutate it directly before writing rows.
     */
    private final StorageEnclosureBase _base;
    
    /**
     * The database id is not set here; it is assigned later from loaded rows, copied from a
     * matched row, or taken from Sequence at insert time.
     */
    public StorageEnclosureImpl(long encId, long ssId, String name) {
        super();
        _base = new StorageEnclosureBase(encId, ssId, name);
    }
    
	@Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
	    // Returns no statement; this class builds its update through getUpdateStatement and
	    // setupUpdateStatement.
	    return null;
    }

	@Override
    public String getDBTableName() {
	    return TableName;
    }

	@Override
    public FabricImpl getFabric() {
	    // No fabric is returned, so callers of this override must handle null.
	    return null;
    }

	public final StorageEnclosureBase getBase() {
		return _base;
	}

	@Override
    public BaseModelObject getBaseObject() {
	    return _base;
    }

	
	/**
	 * Always reports false and stores nothing.
	 */
	@Override
	public boolean setPresent(boolean isPresent) {
		//don't need to implement this one
		return false;
	}

	public PreparedStatement getInsertStatement(Connection con) throws SQLException{
    	return con.prepareStatement(InsertSQL);
    }
    
    public PreparedStatement getUpdateStatement(Connection con) throws SQLException{
    	return con.prepareStatement(UpdateSQL);
    }
    
    public PreparedStatement getDeleteByIdStatement(Connection con) throws SQLException{
    	return con.prepareStatement(DeleteSQLById);
    }
    
    /**
     * A null statement is ignored. Both time columns come from the same instant, so a new row's
     * created and last update times agree.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException{
    	if(stat == null) return;
    	
    	int i=1;
    	stat.setLong(i++, getDBID());
    	stat.setLong(i++, _base.getEnclosureId());
    	stat.setLong(i++, _base.getStorageSystemId());
    	stat.setString(i++, _base.getName());
    	stat.setString(i++, _base.getIp());
    	Timestamp time = new Timestamp(System.currentTimeMillis());
    	stat.setTimestamp(i++, time);
    	// last_update_time is stored as epoch milliseconds, not as a timestamp, which is what
    	// deleteOldRecords compares against.
    	stat.setLong(i++, time.getTime());
    }
    
    /**
     * Binds the five SET values in column order and then the row id for the WHERE clause;
     * created_time is left untouched on update.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException{
    	if(stat == null) return;
    	
    	int i=1;
    	stat.setLong(i++, _base.getEnclosureId());
    	stat.setLong(i++, _base.getStorageSystemId());
    	stat.setString(i++, _base.getName());
    	stat.setString(i++, _base.getIp());
    	// Refreshing last_update_time here keeps an updated row from being purged by
    	// deleteOldRecords in the same persist pass.
    	stat.setLong(i++, System.currentTimeMillis());
    	stat.setLong(i++, getDBID());
    }
    
    
    /*
     * Clean up storage enclosures whose SAN enclosure is no longer found.
     * Records that are also associated with an SMI-S storage system are kept
     * with their enclosure id reset; the others are deleted.
     */
    public static void cleanupSanStorages(){
    	// The connection is opened here and always closed in finally, unlike
    	// cleanupSmisStorageEnclosures, which uses the caller's.
    	Connection con = null;
    	try {
    		con = ConnectionManager.getConnection();
			Map<LongPair, StorageEnclosureImpl> storageEncls = getStorageEnclosures(con);
			// May be null if the query failed; then the check below marks no row at all, rather
			// than treating every enclosure as gone.
			Set<Long> encIds = getSanEnclosureIds(con);
			
			List<StorageEnclosureImpl> deleteEncls = new ArrayList<StorageEnclosureImpl>();
			List<StorageEnclosureImpl> updatedEncls = new ArrayList<StorageEnclosureImpl>();
			if(storageEncls != null) {
				_logger.log(Level.DEBUG, "enclosureIds in StorageEnclosure table: " + storageEncls.keySet());
				for(LongPair i : storageEncls.keySet()){
					// _pair[0] is the enclosure id of the stored row. For example, a row keyed (5,
					// 0) with enclosure 5 no longer listed is deleted, while a row keyed (5, 3) is
					// kept as (0, 3).
					if(encIds != null && !encIds.contains(i._pair[0])){
						StorageEnclosureImpl e = storageEncls.get(i);
						if(i._pair[1] > 0){//it's SMI-S storage system with value i._pair[1]
							// Zeroing the enclosure id keeps the row alive for its storage system;
							// the update writes the new id and refreshes last_update_time.
							e._base.setEnclosureId(0);
							updatedEncls.add(e);
						}
						else{
							deleteEncls.add(e);
						}
					}
				}
			}		
			
			// Deletes run before updates, each in its own batch and commit.
			if(!deleteEncls.isEmpty()){
				deleteStorageEnclosures(con, deleteEncls);
			}
			
			if(!updatedEncls.isEmpty()){
				updateStorageEnclosures(con, updatedEncls);
			}
    	}
    	catch(SQLException e){
    		_logger.log(Level.WARN, "cleanupStorageEnclosures caught SQL exception", e);
    	}
    	catch(Exception e){
    		_logger.log(Level.WARN, "cleanupStorageEnclosures caught exception", e);
    	}
    	finally{
    		DbUtil.close(con);
    	}
    }
    
    /*
     * Clean up storage enclosures whose SMI-S storage system is no longer found.
     * Records that are also associated with a SAN enclosure are kept with their
     * storage system id reset; the others are deleted.
     */
    public static void cleanupSmisStorageEnclosures(Connection con) throws SQLException {

		try {
			Map<LongPair, StorageEnclosureImpl> storageEncls = getStorageEnclosures(con);
			// Returns an empty list, not null, when the query fails.
			List<StorageEnclosureImpl> smisSystems = getStorageSystems(con);
			
			List<Long> ssIds = new ArrayList<Long>();
			if (smisSystems != null) {
				for (StorageEnclosureImpl h : smisSystems) {
					ssIds.add(h.getBase().getStorageSystemId());
				}
			}

			List<StorageEnclosureImpl> deleteEncls = new ArrayList<StorageEnclosureImpl>();
			List<StorageEnclosureImpl> updatedEncls = new ArrayList<StorageEnclosureImpl>();
			if (storageEncls != null) {
				_logger.log(Level.DEBUG,
						"enclosureIds in StorageEnclosure table: "
								+ storageEncls.keySet());
				for (LongPair i : storageEncls.keySet()) {
					// _pair[1] is the stored storage system id; rows whose system is no longer
					// listed are either reset or dropped below.
					if (!ssIds.contains(i._pair[1])) {
						StorageEnclosureImpl e = storageEncls.get(i);
						//it's SAN system with value i._pair[0]
						if (i._pair[0] > 0) { 
							e._base.setStorageSystemId(0);
							updatedEncls.add(e);
						} else {
							deleteEncls.add(e); 
						}
					}
				}
			}

			// SQL failures inside these helpers are logged and rolled back there, not rethrown to
			// this method.
			if (!deleteEncls.isEmpty()) {
				deleteStorageEnclosures(con, deleteEncls);
			}

			if (!updatedEncls.isEmpty()) {
				updateStorageEnclosures(con, updatedEncls);
			}
		} catch (SQLException e) {
			_logger.log(Level.WARN, "cleanupStorageEnclosures caught SQL exception", e);
		} catch (Exception e) {
			_logger.log(Level.WARN, "cleanupStorageEnclosures caught exception", e);
		}
    }
    
    /**
     * Delete records whose last update time is before given time.
     * @param con
     * @param time
     * @throws Exception
     */
    public static void deleteOldRecords(Connection con, long time) throws Exception{
    	// The connection is neither opened nor closed here; only the statement is released.
    	PreparedStatement stat = null;
    	
		
		try {
	    	stat = con.prepareStatement(DeleteOldRecordSQL);
	    	// Rows written at or after this time survive; in persistStorageEnclosures it is the
	    	// time taken before any row was bound, so only rows left untouched by that pass are
	    	// removed.
	    	stat.setLong(1, time);
	    	stat.execute();
	    	con.commit();
		}
		catch(SQLException ex){
			// The failure is logged and swallowed, so callers see no exception from a failed
			// purge.
			_logger.log(Level.ERROR, "deleteStorageEnclosures failed: " + ex.getMessage(), ex);
		}
		finally{
			DbUtil.close(stat);
		}
    }
    
    /**
     * delete storage enclosure records that correspond to the given enclosures
     * in a DB transaction sense
     * @param con
     * @param enclosures
     * @throws Exception
     */
    public static void deleteStorageEnclosures(Connection con, List<StorageEnclosureImpl> enclosures) throws Exception{
    	// Null or empty input does nothing and issues no commit.
    	if(enclosures == null || enclosures.size() == 0) return;
    	
    	PreparedStatement deleteStat = null;
    	try {
    		deleteStat = con.prepareStatement(DeleteSQLById);
			
			for(StorageEnclosureImpl e : enclosures){
		    	// A row whose id cannot be bound is logged and left out of the batch; the others
		    	// still go through.
		    	try {
		    		deleteStat.setLong(1, e.getDBID());
		    		deleteStat.addBatch();
				} catch (SQLException ex) {
					_logger.log(Level.ERROR, "deleteStorageEnclosures '" + e.getBase().getName() + "' failed", ex);
				}
			}
			// All deletions are sent as one batch and committed together, so a batch failure rolls
			// back every deletion in this call.
			deleteStat.executeBatch();
			con.commit();
	    	_logger.log(Level.DEBUG, "done deleteStorageEnclosures: " + enclosures.size());
    	} catch (SQLException sqlex) {
    		try {
				if (con != null){
					con.rollback();
				}
			} catch (Exception ex) {
			}
			_logger.log(Level.WARN, "deleteStorageEnclosures failed and rollback", sqlex);
			// Batch drivers often chain the per-row cause; logging getNextException shows that
			// cause when present.
			if (sqlex != null && sqlex.getNextException() != null) {
				_logger.log(Level.WARN, "deleteStorageEnclosures failed and got SQLException",
						        sqlex.getNextException());
			}
			else{
				_logger.log(Level.WARN, "deleteStorageEnclosures failed and got SQLException", sqlex);
			}
		} catch (Exception ex) {
			_logger.log(Level.ERROR, "deleteStorageEnclosures failed: " + ex.getMessage(), ex);
		} finally {
			DbUtil.close(deleteStat);
		}
    }
    
    
    public static void updateStorageEnclosures(Connection con, List<StorageEnclosureImpl> enclosures) throws Exception{
    	// Null or empty input does nothing and issues no commit.
    	if(enclosures == null || enclosures.size() == 0) return;
    	
    	PreparedStatement updateStat = null;
    	try {
    		// The statement text is the same for every instance, so the first element is used only
    		// to prepare it.
    		updateStat = enclosures.get(0).getUpdateStatement(con);
			
			for(StorageEnclosureImpl e : enclosures){
				try {
					// Binds values from each object's base, so changes made to the base before
					// this call are what get written.
					e.setupUpdateStatement(updateStat);
					updateStat.addBatch();
				} catch (Exception ex) {
					_logger.log(Level.WARN, "updateStorageEnclosures insert caught exception and skip object:" + e, ex);
				}
			}
			// One batch and one commit for all rows; on SQLException the whole set is rolled back
			// below.
			updateStat.executeBatch();
			con.commit();
	    	_logger.log(Level.DEBUG, "done deleteStorageEnclosures: " + enclosures.size());
    	} catch (SQLException sqlex) {
    		try {
				if (con != null){
					con.rollback();
				}
			} catch (Exception ex) {
			}
			_logger.log(Level.WARN, "deleteStorageEnclosures failed and rollback", sqlex);
			if (sqlex != null && sqlex.getNextException() != null) {
				_logger.log(Level.WARN, "deleteStorageEnclosures failed and got SQLException",
						        sqlex.getNextException());
			}
			else{
				_logger.log(Level.WARN, "deleteStorageEnclosures failed and got SQLException", sqlex);
			}
		} catch (Exception ex) {
			_logger.log(Level.ERROR, "deleteStorageEnclosures failed: " + ex.getMessage(), ex);
		} finally {
			DbUtil.close(updateStat);
		}
    }

    
	/**
	 * Column order must match QuerySQL: id, enclosure id, system id, name, ip, created time, last
	 * update time. A null result set yields an empty list.
	 */
	public static List<StorageEnclosureImpl> loadDBRecord(ResultSet rs) throws SQLException{
        List<StorageEnclosureImpl> list = new ArrayList<StorageEnclosureImpl>();
        
        while(rs!=null && rs.next()) {

            int i=1;
            long id               = rs.getLong(i++);
            long encId            = rs.getLong(i++);
            long ssId             = rs.getLong(i++);
            String name           = rs.getString(i++);
            String ip  			  = rs.getString(i++);
            Timestamp createdTime = rs.getTimestamp(i++);
            // last_update_time is read as epoch milliseconds and kept in the base as its last scan
            // time.
            long lastUpdatedTime  = rs.getLong(i++);
            
            StorageEnclosureImpl enc = new StorageEnclosureImpl(encId, ssId, name);
            enc.getBase().setIp(ip);
            enc.getBase().setCreatedTime(createdTime);
            enc.getBase().setLastScanTime(lastUpdatedTime);
            // The row id is restored so later updates and deletes address this exact row.
            enc.setDBID(id);
            list.add(enc);
        }
        return list;
	}
	
	/**
	 * Query SAN enclosures NOT in passed-in enclosures
	 * @param con
	 * @param values
	 * @return
	 * @throws SQLException
	 */
	public static List<StorageEnclosureImpl> getEnclosures(Connection con, String values) 
		throws SQLException{
		// On SQL failure the error is logged and an empty or partial list is returned rather than
		// an exception thrown.
		List<StorageEnclosureImpl> result = new ArrayList<StorageEnclosureImpl>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try{
			String query = QuerySQLSanEnclosure;
			// values must already be a parenthesized id list such as "(5,7,9)"; null or empty
			// means no exclusion, so every SAN enclosure is returned.
			if(values != null && !values.isEmpty()){
				query += " and enc.id not in " + values;
			}
			stat = con.prepareStatement(query);
			rs = stat.executeQuery();
			
	        while(rs!=null && rs.next()) {
	        	
	            int i=1;
	            long encId            = rs.getLong(i++);
	            String name           = rs.getString(i++);
	            String ip  			  = rs.getString(i++);
	                        
	            // Storage system id 0 marks an enclosure with no SMI-S system matched to it.
	            StorageEnclosureImpl enc = new StorageEnclosureImpl(encId, 0, name);
	            enc._base.setIp(ip);
	            result.add(enc);
	        }
		}
		catch(SQLException ex){
			_logger.log(Level.ERROR, "getEnclosures failed for " + values, ex);
		}
		finally{
    		DbUtil.close(rs);
			DbUtil.close(stat);
		}
		
		return result;
	}
	
	public static String getEnclosureNameById(Connection con, long id)
	throws SQLException{
		
		// Stays null when no enclosure has this id or the query fails; changeEnclosureName treats
		// null as no change.
		String name = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try{
			stat = con.prepareStatement(QuerySQLSanEnclosureNameById);
			stat.setLong(1, id);
			rs = stat.executeQuery();
			
	        // The id is expected to match at most one row; if several did, the last name read
	        // would win.
	        while(rs!=null && rs.next() ) {
	        	name = rs.getString(1);
	        }
		}
		catch(SQLException ex){
			_logger.log(Level.ERROR, "getEnclosureNameById failed for " + id, ex);
		}
		finally{
    		DbUtil.close(rs);
			DbUtil.close(stat);
		}
		
		return name;
	}
	
	/**
	 * Reads only the first column of the distinct SAN enclosure query, so each enclosure id
	 * appears once in the set.
	 */
	public static Set<Long> getSanEnclosureIds(Connection con) throws SQLException{
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		Set<Long> set = new HashSet<Long>();
		
		try{
			queryStat = con.prepareStatement(QuerySQLSanEnclosure);
			 rs = queryStat.executeQuery();
		     while(rs.next()){
		       	long id = rs.getLong(1);
		       	set.add(id);
		     }
		     return set;
		}catch(Exception ex){
			_logger.log(Level.WARN, "load enclosure Ids failed", ex);
			// null, not an empty set, signals failure; cleanupSanStorages then skips all removals.
			return null;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(queryStat);
		}
	}
	
	
	/**
	 * Returns map of <enclosureId, storageSystemId> to storage object
	 * @param con
	 * @return
	 * @throws Exception
	 */
     public static Map<LongPair, StorageEnclosureImpl> getStorageEnclosures(Connection con) throws Exception{
		// Stays null both when the table is empty and when the query fails; callers check for null
		// before use.
		Map<LongPair, StorageEnclosureImpl> result = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try{
			stat = con.prepareStatement(QuerySQL);
			rs = stat.executeQuery();
			
			List<StorageEnclosureImpl> encs = loadDBRecord(rs);
			if(encs != null && !encs.isEmpty()){
				result = new HashMap<LongPair, StorageEnclosureImpl>();
				for(StorageEnclosureImpl s : encs){
					// Keyed by (enclosure id, storage system id); if two rows share a pair, the
					// later row read replaces the earlier one in the map.
					result.put(new LongPair(s.getBase().getEnclosureId(), s.getBase().getStorageSystemId()), s);
				}
			}			
		}
		catch(SQLException ex){
			_logger.log(Level.ERROR, "getStorageEnclosures failed: " + ex.getMessage(), ex);
		}
		finally{
    		DbUtil.close(rs);
			DbUtil.close(stat);
		}
		
		return result;
	}
     
     /*
      * query SMI-S storage system that has no end-port associated, i.e. system that
      * are not in passed in storage systems
      */
 	public static List<StorageEnclosureImpl> getNewStorageSystems(Connection con, String values) 
		throws SQLException{
		// Each system becomes an object with enclosure id 0, i.e. a system with no SAN enclosure
		// linked to it.
		List<StorageEnclosureImpl> result = new ArrayList<StorageEnclosureImpl>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try{
			String query = QuerySQLStorageSystem;
			// Same convention as getEnclosures: a parenthesized id list excludes systems already
			// linked, and an empty string excludes none.
			if(values != null && !values.isEmpty()){
				query += " where id not in " + values;
			}
			stat = con.prepareStatement(query);
			rs = stat.executeQuery();
			
	        while(rs!=null && rs.next()) {	        	
	            int i=1;
	            long ssId           = rs.getLong(i++);
	            String name           = rs.getString(i++);
	                        
	            StorageEnclosureImpl enc = new StorageEnclosureImpl(0, ssId, name);  
	            result.add(enc);
	        }
		}
		catch(SQLException ex){
			_logger.log(Level.ERROR, "getStorageSystem failed for " + values, ex);
		}
		finally{
    		DbUtil.close(rs);
			DbUtil.close(stat);
		}
		
		return result;
	}
 	
	/**
	 * Lists every SMI-S system with enclosure id 0; cleanupSmisStorageEnclosures uses only the
	 * system ids.
	 */
	public static List<StorageEnclosureImpl> getStorageSystems(Connection con) 
			throws SQLException {
		List<StorageEnclosureImpl> result = new ArrayList<StorageEnclosureImpl>();
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			String query = QuerySQLStorageSystem;
			stat = con.prepareStatement(query);
			rs = stat.executeQuery();

			while (rs != null && rs.next()) {
				int i = 1;
				long ssId = rs.getLong(i++);
				String name = rs.getString(i++);

				StorageEnclosureImpl enc = new StorageEnclosureImpl(0, ssId,
						name);
				result.add(enc);
			}
		} catch (SQLException ex) {
			_logger.log(Level.ERROR, "getStorageSystems failed", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}

		return result;
	}
 	
 	/*
 	 * Get SMI-S systems that have end-ports
 	 */
 	public static List<StorageEnclosureImpl> getEnclosuresFromStorageSystem(Connection con) throws Exception{
		// Always returns a list, empty on failure, which persistStorageEnclosures relies on when
		// it appends more entries.
		List<StorageEnclosureImpl> result = new ArrayList<StorageEnclosureImpl>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try{
			// The query text is passed through the persistence helper before preparing. The join
			// matches a storage port's permanent address to the upper-case hex of an end port WWN.
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(QuerySQLEnclosureAndStorageSystem));
			rs = stat.executeQuery();
			
	        while(rs!=null && rs.next()) {
	        	
	            int i=1;
	            long encId            = rs.getLong(i++);
	            long ssId			  = rs.getLong(i++);
	            String name           = rs.getString(i++);
	            String ip  			  = rs.getString(i++);
	                        
	            // The name stored here is the storage system's name, not the enclosure's, so
	            // changeEnclosureName will push it onto the enclosure.
	            StorageEnclosureImpl enc = new StorageEnclosureImpl(encId, ssId, name);
	            enc._base.setIp(ip);
	            result.add(enc);
	        }
		}
		catch(SQLException ex){
			_logger.log(Level.ERROR, "getEnclosuresFromStorageSystem failed: " + ex.getMessage(), ex);
		}
		finally{
    		DbUtil.close(rs);
			DbUtil.close(stat);
		}
		
		return result;
		
 	}
 	
 	/**
 	 * Class-level synchronization keeps two persist passes from matching and writing rows at the
 	 * same time.
 	 */
 	public static synchronized void persistStorageEnclosures(Connection con) {

		PreparedStatement insertStat = null;
		boolean ownCon = false;
		PreparedStatement updateStat = null;
		PreparedStatement deleteStat = null;
	
		
		// Captured before any row is bound, so every row this pass inserts or updates gets a later
		// or equal timestamp and survives deleteOldRecords.
		long lastUpdateTime = System.currentTimeMillis();
		
		try {
			// A missing or closed connection is replaced by a new one, which this method then owns
			// and closes in finally.
			if(con == null || con.isClosed()){
    			con = ConnectionManager.getConnection();
    			ownCon = true;
			}

			// get enclosures that belong to SMI-S storage systems
			List<StorageEnclosureImpl> enclosures = getEnclosuresFromStorageSystem(con);
			
			StringBuilder encIds = new StringBuilder();
			StringBuilder ssIds = new StringBuilder();

			// Builds "(e1,e2,...)" and "(s1,s2,...)" from the linked pairs; for pairs (5,3), (7,4)
			// that is "(5,7)" and "(3,4)". With no links both stay empty, so nothing is excluded
			// below.
			if(enclosures != null && !enclosures.isEmpty()){
				encIds.append("(");
				ssIds.append("(");
				
				for(int i = 0; i < enclosures.size() - 1; ++i){
					encIds.append(enclosures.get(i).getBase().getEnclosureId()).append(",");
					ssIds.append(enclosures.get(i).getBase().getStorageSystemId()).append(",");
				}
				encIds.append(enclosures.get(enclosures.size() - 1).getBase().getEnclosureId()).append(")");
				ssIds.append(enclosures.get(enclosures.size() - 1).getBase().getStorageSystemId()).append(")");
			}
			
			// add the remaining SAN enclosures and SMI-S storage systems
			enclosures.addAll(getEnclosures(con, encIds.toString()));
			enclosures.addAll(getNewStorageSystems(con, ssIds.toString()));
			
		    List<StorageEnclosureImpl> updates = new ArrayList<StorageEnclosureImpl>();
		    List<StorageEnclosureImpl> inserts = new ArrayList<StorageEnclosureImpl>();
		    List<StorageEnclosureImpl> deletes = new ArrayList<StorageEnclosureImpl>();

		    
			// load all persistent storage enclosure objects and build map
			Map<LongPair, StorageEnclosureImpl> existEncs = getStorageEnclosures(con);
			
			//match against existing records by (enclosureId, storageSystemId)
			for (StorageEnclosureImpl s : enclosures) {
				// Matching uses the full pair, so a change on either side counts as a different
				// row: it is inserted, and the old row ages out or is deleted.
				LongPair pair = new LongPair(s.getBase().getEnclosureId(), s.getBase().getStorageSystemId());
				
				StorageEnclosureImpl e = null;
				if(existEncs != null){
					e = existEncs.get(pair);
				}
				
				if (e != null) {
					// The matched row's id is copied first, so that changeEnclosureName resetting
					// it to 0 can signal a rename.
					s.setDBID(e.getDBID());
					changeEnclosureName(con, s); //change enclosure name it if necessary
					
					// An id of 0 here means the rename moved the object to a different enclosure
					// id. The new pair is inserted and the old row deleted by id.
					if(s.getDBID() == 0L){
						//enclosure name changed and the enclosure got a new db id
						inserts.add(s);
						deletes.add(e);
					}
					else{
						updates.add(s);
					}
					
					existEncs.remove(e);
				} 
				else {
					// New objects are renamed too; any enclosure id change only affects the row
					// about to be inserted.
					changeEnclosureName(con, s); //change enclosure name it if necessary
					inserts.add(s);
				}
			}
			
			// Inserts, updates and deletes below are committed together, or rolled back together
			// on SQLException.
			con.setAutoCommit(false);
			long startTime = System.currentTimeMillis();
			
			if(inserts != null && !inserts.isEmpty()){
				insertStat = inserts.get(0).getInsertStatement(con);
						
				for (StorageEnclosureImpl dbo : inserts) {
					try {
						// Every insert gets a fresh key from the sequence; an object whose key or
						// binding fails is logged and left out of the batch.
						dbo.setDBID(Sequence.getSequence().getPK());
						dbo.setupInsertStatement(insertStat);
						insertStat.addBatch();
					} catch (Exception e) {
						_logger.log(Level.WARN, "persistStorageEnclosures update caught exception and skip object:" + dbo, e);
					}
				}
				insertStat.executeBatch();
			}
			
			if(updates != null && !updates.isEmpty()){
				updateStat = updates.get(0).getUpdateStatement(con);
						
				for (StorageEnclosureImpl dbo : updates) {
					try {
						dbo.setupUpdateStatement(updateStat);
						updateStat.addBatch();
					} catch (Exception e) {
						_logger.log(Level.WARN, "persistStorageEnclosures insert caught exception and skip object:" + dbo, e);
					}
				}
				updateStat.executeBatch();
			}

			if(deletes != null && !deletes.isEmpty()){
				deleteStat = deletes.get(0).getDeleteByIdStatement(con);
						
				for (StorageEnclosureImpl dbo : deletes) {
					try {
						// Deletes use the old row's id, which is the row replaced by a renamed
						// insert.
						deleteStat.setLong(1, dbo.getDBID());
						deleteStat.addBatch();
					} catch (Exception e) {
						_logger.log(Level.WARN, "persistStorageEnclosures insert caught exception and skip object:" + dbo, e);
					}
				}
				deleteStat.executeBatch();
			}
			

			// Rows that were in the table but matched nothing this pass are not in any batch;
			// deleteOldRecords removes them by their older last_update_time.
			con.commit();
			_logger.log(Level.INFO,
							"persistStorageEnclosures finished in "
									+ (System.currentTimeMillis() - startTime)
									+ "ms, added: " + inserts.size()
									+ ", updated: " + updates.size()
									+ ", deleted: " + deletes.size());

			// The stale-row purge runs only after the main batch has committed, and commits
			// itself before auto-commit is restored.
			deleteOldRecords(con, lastUpdateTime);
			// Restores auto-commit only after the purge, whose own commit needs manual-commit mode
			// still in effect.
			con.setAutoCommit(true);
			
		} 
		catch (SQLException ex) {
			// Rollback failure is ignored; the original exception is what gets logged.
			if (con != null){
				try {
	                con.rollback();
                } catch (SQLException e) {
                }
			}
			_logger.log(Level.WARN,
					" persistStorageEnclosures failed and rollback", ex);

		} catch (Exception e) {
			_logger.log(Level.ERROR, " persistStorageEnclosures failed. "
					+ e.getMessage(), e);
		} finally {
			DbUtil.close(deleteStat);
			DbUtil.close(updateStat);
			DbUtil.close(insertStat);
			// A caller's connection stays open; only one opened here is closed.
			if(ownCon){
				DbUtil.close(con);
			}
		}
	}
 	
 	
 	public static void changeEnclosureName(Connection con, StorageEnclosureImpl s) throws Exception{
 		
 		// Only objects with a real SAN enclosure are considered; system-only objects with
 		// enclosure id 0 keep their name untouched.
 		if(con == null || s == null) return;
 		if(s.getBase().getEnclosureId() > 0){
	 		//get enclosure name by id
	 		String name = getEnclosureNameById(con, s.getBase().getEnclosureId());
	 		// Example: the object for enclosure 12 carries system name "ArrayA" while enclosure 12
	 		// is named "enc12"; the names differ, so every port of enclosure 12 is reassigned to
	 		// an enclosure named "ArrayA".
	 		if(name != null && !name.equals(s.getBase().getName())){
	 			//name changed, call updateEndPortEnclosure() on each of the end Ports in the 
	 			//enclosure one by one to update the name
	 			
	 			//get all ports in the enclosure using enclosure db id
	 			List<Wwn> wwns = HostManager.getPortWwnByEnclosureId(con, s.getBase().getEnclosureId());
	 			EndPortImpl ep = null;
	 			long encId = 0;
	 			for(Wwn pwwn : wwns){
	 				// The end port is looked up again after updateEndPortEnclosure so that its
	 				// enclosure id reflects the renamed enclosure it now belongs to.
	 				ep = SanManager.getInstance().findEndPort(pwwn);
	 				SanManager.getInstance().updateEndPortEnclosure(ep.getFabricPK(), 
	 						ep.getEndPortPK(), new NameKey(s.getBase().getName()));
	 				
	 				ep = SanManager.getInstance().findEndPort(pwwn);
	 				encId = ep.getEnclosure().getDBID();
	 			}
	 			
	 			//set db id to mark the object changed from update to insert/delete
	 			//use new enclosure db id
	 			s.getBase().setEnclosureId(encId);
	        	// A database id of 0 tells persistStorageEnclosures to insert this object and
	        	// delete the matched old row instead of updating it.
	        	s.setDBID(0);
	 		}
 		}
 	}
}
