/*
 * Keeps one CFS region of a fabric in memory and in the cfs_region table. All attribute values
 * live in a CfsRegion base object; each setter changes a value there and calls propertyChanged
 * only when the value really changes. Each seed switch is held in two ways: as a cached SwitchImpl
 * and as a transient row id read by loadDBRecord. The insert and update binders use the cached
 * switch's DBID when there is one and the stored row id when there is not. getUpdateSql decides
 * between insert and update, first matching an existing row by fabric id and region id before it
 * allocates a new key.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class CfsRegionImpl extends AbstractModelObjectImpl {

    /**
     * Holds the fabric key, region id, seed WWN keys, zone set name and activate time; every
     * persisted value except the row id and the fabric's DBID comes from here.
     */
    private final CfsRegion _base;
    
    /**
     * Resolved seed switches; they stay null for regions built by loadDBRecord until a setter
     * supplies them, and destroy clears them.
     */
    private SwitchImpl _ivrSeed;	
	private SwitchImpl _aliasSeed;

    /**
     * Seed switch row ids from the seed id columns; JDBC getLong gives 0 for SQL NULL, and 0 is
     * also written when the region was never loaded and no switch is set.
     */
    private transient long _ivrSeedDBID;
    private transient long _aliasSeedDBID;
   
    CfsRegionImpl(FabricPK fabricPK, int id, WwnKey ivrSeed, WwnKey aliasSeed, String ivrEnfZoneSetName) {
    	_base = new CfsRegion(fabricPK, id, ivrSeed, aliasSeed, ivrEnfZoneSetName);
    }
    
    CfsRegionImpl(FabricPK fabricPK, int id, WwnKey ivrSeed, WwnKey aliasSeed) {
    	_base = new CfsRegion(fabricPK, id, ivrSeed, aliasSeed);
    }
    

    public BaseModelObject getBaseObject() {
        return _base;
    }

    /**
     * Looks the fabric up by key on every call, so the result can be null; getUpdateSql and both
     * binders check for that.
     */
    public FabricImpl getFabric() {
        return SanManager.getInstance().findFabric(_base.getFabricPK());
    }
    
        // primary key attribute get method

	public int getId() {
		return _base.getRegionId();
	}

        // other attribute get/set methods

	public String getIvrEnfZoneSetName() {
		return _base.getIvrEnfZoneSetName();
	}

	/**
	 * The old name is reported as "" when it was null while the new name passes unchanged, so null
	 * to "zs1" reports ("", "zs1").
	 */
	public void setIvrEnfZoneSetName(String newName) { 
	    String oldName = _base.getIvrEnfZoneSetName();
		if (! GenUtil.equals(newName, oldName)) {
	    	_base.setIvrEnfZoneSetName(newName);
			oldName = oldName == null ? "" : oldName;
	    	propertyChanged((short) 4102, oldName, newName);
		}
	}
    public SwitchImpl getAliasSeed() {
		return _aliasSeed;
	}

	public SwitchImpl getIvrSeed() {
		return _ivrSeed;
	}

    /**
     * Compares switch objects by reference; the base and the event get the switch's WWN key, or
     * null when the seed is cleared.
     */
    public void setAliasSeed(SwitchImpl newSeed) { 
        if (newSeed != _aliasSeed) {
            WwnKey oldSwPK = _base.getAliasSeed();
            WwnKey newSwPK = newSeed != null ? newSeed.getSwitchPK() : null;
            _base.setAliasSeed(newSwPK);
            _aliasSeed = newSeed; // cached value
            propertyChanged((short) 4101, oldSwPK, newSwPK);
        }
    }
    
    public void setIvrSeed(SwitchImpl newSeed) { 
        if (newSeed != _ivrSeed) {
            WwnKey oldSwPK = _base.getIvrSeed();
            WwnKey newSwPK = newSeed != null ? newSeed.getSwitchPK() : null;
            _base.setIvrSeed(newSwPK);
            _ivrSeed = newSeed; // cached value
            propertyChanged((short) 4100, oldSwPK, newSwPK);
        }
    }

	/**
	 * loadDBRecord reads these columns by position 1 to 6, so their order must stay as written.
	 */
	static final   String    QuerySQLByFabricID = "select id, region_id, ivr_seed_switch_id, alias_seed_switch_id, " + 
        								"ivr_enf_zoneset_name,ivr_enf_zoneset_activate_time from cfs_region where fabric_id=?";
	
	static final   String    QuerySQLByFabricIDRegionId = "select id, region_id, ivr_seed_switch_id, alias_seed_switch_id, " + 
			"ivr_enf_zoneset_name,ivr_enf_zoneset_activate_time from cfs_region where fabric_id=? and region_id=? ";
	
    /**
     * Eight placeholders, bound in this order by setupInsertStatement; UpdateSQL moves id to the
     * where clause as parameter 8.
     */
    static final   String    InsertSQL = "insert into cfs_region(" +
            "id, region_id, ivr_seed_switch_id, alias_seed_switch_id, ivr_enf_zoneset_name,ivr_enf_zoneset_activate_time," +
            "fabric_id, last_update_time) values(?,?,?,?,?, ?,?,?)";

    static final   String    UpdateSQL = "update cfs_region set " +  
    		"region_id=?, ivr_seed_switch_id=?,alias_seed_switch_id=?,ivr_enf_zoneset_name=?,ivr_enf_zoneset_activate_time=?," +
    		"fabric_id=?, last_update_time=? where id=?";
    
    static final   String    TableName = "cfs_region";
    
    /**
     * Binds the fabric's DBID and this region id; if a row matches, its id is adopted so the later
     * write updates that row instead of adding a second one. With no match the DBID is left
     * unchanged, and an SQLException is printed, not rethrown.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        
		try {
			stat = con.prepareStatement(QuerySQLByFabricIDRegionId);
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
		
			if (rs.next()) {
				setDBID(rs.getLong(1));
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {	
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
    	return;
    }

    /**
     * Returns null when the fabric is gone. DBID is tested twice because checkPreexistRecord may
     * set it: a new region 3 whose row already exists with id 57 gets DBID 57 and an UPDATE, while
     * one with no row gets a key from Sequence and an INSERT. The caller runs and closes the
     * returned statement.
     */
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException  {
        
        FabricImpl fabric = getFabric();
        if (fabric == null) {
            return null;
        }
        
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }
        
        PreparedStatement stat;
        
        if (getDBID() == 0) {
        	setDBID(Sequence.getSequence().getPK());
	        stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
		} else {
			stat = con.prepareStatement(UpdateSQL);
			setupUpdateStatement(stat);
		}
		
		return stat;
    }

    public String getDBTableName() {
        return TableName;
    }
    
    /**
     * Uses its own connection and closes it with the result set and statement in finally; on
     * SQLException it prints the trace and returns null, so callers must allow a null list.
     */
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
		try {
			stat = con.prepareStatement(QuerySQLByFabricID);
			stat.setLong(1, fImpl.getDBID());
			rs = stat.executeQuery();
			return loadDBRecord(rs, fImpl);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
    }

    /**
     * Regions are created through the fabric with null seeds, so seeds exist only as row ids until
     * setIvrSeed or setAliasSeed is called.
     */
    public static ArrayList<CfsRegionImpl> loadDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException {
        
        ArrayList<CfsRegionImpl> al = new ArrayList<CfsRegionImpl>();
        
        while (rs.next()) {          
        	CfsRegionImpl rImpl = fImpl.createCfsRegion(rs.getInt(2),
        												null,
        												null,
        												rs.getString(5));
        	// set alias seed and ivr seed
        	rImpl._ivrSeedDBID = rs.getLong(3);
        	rImpl._aliasSeedDBID = rs.getLong(4);
        	rImpl._base.setIvrEnfZoneSetActivateTime(rs.getLong(6));
        	
        	// The row id is set before the region is registered with the fabric and returned, so
        	// both see the persisted id.
        	rImpl.setDBID(rs.getLong(1));
        	
        	fImpl.addCfsRegionByDbId(rImpl);
        	
            al.add(rImpl);
        }
        
        return al;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
		return QuerySQLByFabricIDRegionId;
	}
    
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {       
    	
    	if (stat == null) {
			return;
		}
    	
    	FabricImpl fabric = getFabric();
        if (fabric == null) {
        	throw new SQLException("Invalid Cfs Region: fabric is null");
        }

    	stat.setLong(1, getDBID());
    	
    	stat.setInt(2, getId());
    	
		// Prefers the live switch's DBID and falls back to the id loaded from the row, so a
		// reloaded region rewrites its seeds unchanged.
		if (getIvrSeed() != null ) {
			stat.setLong(3, getIvrSeed().getDBID());
		} else {
			stat.setLong(3, _ivrSeedDBID);
		}
		
		if (getAliasSeed() != null) {
			stat.setLong(4, getAliasSeed().getDBID());
		} else {
			stat.setLong(4, _aliasSeedDBID);
		}
		
		stat.setString(5, _base.getIvrEnfZoneSetName());
		stat.setLong(6, _base.getIvrEnfZoneSetActivateTime());
		
		stat.setLong(7, fabric.getDBID());
    	// last_update_time is the moment of binding, not of execution.
    	stat.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
    }
    
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        FabricImpl fabric = getFabric();
        if (fabric == null) {
        	throw new SQLException("Can not persist " + this + ": fabric is null");
        }
    	
		// Same values as the insert with positions shifted down one, because the row id is bound
		// last as the key.
		stat.setInt(1, getId());

		if (getIvrSeed() != null ) {
			stat.setLong(2, getIvrSeed().getDBID());
		} else {
			stat.setLong(2, _ivrSeedDBID);
		}
		
		if (getAliasSeed() != null) {
			stat.setLong(3, getAliasSeed().getDBID());
		} else {
			stat.setLong(3, _aliasSeedDBID);
		}
		
		stat.setString(4, _base.getIvrEnfZoneSetName());
		stat.setLong(5, _base.getIvrEnfZoneSetActivateTime());
		
		stat.setLong(6, fabric.getDBID());
    	stat.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
		
		stat.setLong(8, getDBID());
    }
    
    /**
     * Parameters match QuerySQLByFabricIDRegionId: fabric DBID, then region id.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
 		if (stat == null) {
 			return;
 		}
 		stat.setLong(1, getFabric().getDBID());
 		stat.setInt(2, getId());
 	}

    //----------------- "not persisted" status -- persist enabler methods  
    
    public boolean setPresent(boolean isPresent) {
        // Returns the previous state; XOR is true only when the states differ, so setting false on
        // a present region fires one event and returns true.
        boolean wasPresent = _base.isPresent();
        if (wasPresent ^ isPresent) {
            _base.setPresent(isPresent);
            propertyChanged((short) 4097, wasPresent, isPresent);            
        }
        return wasPresent;
    }
    
    public CfsRegionPK getCfsRegionPK() {
        return _base.getCfsRegionPK();
    }
    
    /**
     * Drops only the switch references; the stored seed row ids are kept.
     */
    void destroy() {
        _ivrSeed = null;
        _aliasSeed = null;
    }
    
    // logging
    static          Logger   _Logger = LogManager.getLogger("fms.model");
}
