/*
 * Wraps a PhyNic value (managed-object key, device name, MAC) together with its owning VHostImpl,
 * and stores it as a row of phynic, matched to existing rows by MAC address. getUpdateSql first
 * asks getFabric for a fabric and returns null when there is none, in which case nothing is looked
 * up or prepared. Otherwise it looks up an id by MAC when none is set, then returns a bound insert
 * with a new key or a bound update. The vcenter and vhost columns are filled from the linked host
 * and its virtual center, with 0 wherever either is missing. setVhost keeps the host reference and
 * the base object's host key in step.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.PhyNic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class PhyNicImpl 
    extends AbstractModelObjectImpl
{
    
    
    // ----------------------------------------------------------------------
    // ----  SQL-related code
    // ----------------------------------------------------------------------

    static final String QuerySQLByName =
        "select id, vcenter_id, vhost_id, mo_key, device, mac, last_scan_time from " + 
        "phynic where mac=? ";

    static final String InsertSQL =
        "insert into phynic(id, vcenter_id, vhost_id, mo_key, device, mac, last_scan_time, last_update_time) values(?,?,?,?,?, ?,?,?)";
  
    static final String UpdateSQL =
        "update phynic set vcenter_id=?, vhost_id=?, mo_key=?, device=?, mac=?, last_scan_time=?, last_update_time=? where id=?";
                                                                                                                 ;      
    static final String DeleteSQL =
        "delete from phynic where id=?";
  
     static final String TableName = "phynic";

     static Logger _Logger 
     	= LogManager.getLogger ("fms.model");

    
    /**
     * All name, device, MAC and key accessors read and write this object, so their changes are
     * what getBaseObject exposes.
     */
    private final PhyNic _base;
    /**
     * Set only through setVhost, and used only to derive the vcenter_id and vhost_id column
     * values.
     */
    private VHostImpl _vhost;    

     
    /**
     * Builds a new PhyNic from scratch, unlike the public constructor, which adopts an existing
     * one.
     */
    PhyNicImpl (String mo_key, String device, String mac) {
        super ();
        // this is direct create
        _base = new PhyNic(mo_key, device, mac);
    }
    
    public PhyNicImpl (PhyNic pbase) {
        super ();
        _base = pbase;
    }
   
    
    
    /**
     * @see com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl#getBaseObject()
     */
    public BaseModelObject getBaseObject() {
        return _base;
    }
    
    public NameKey getPhynicPK() {
        // The cast throws ClassCastException if the base's key is not a NameKey.
        return (NameKey)_base.getPK();
    }
    
    // ----------------------------------------------------------------------
    // ----  SQL-related code
    // ----------------------------------------------------------------------

    void checkPreexistRecord (Connection con) throws SQLException {
        // Unlike the ntop classes, preparation happens inside the try, so a failure to prepare is
        // also printed and swallowed.
        PreparedStatement stat = null;
        ResultSet rs = null;

        try
        {
        	 stat = con.prepareStatement (QuerySQLByName);
        	 // Matches on MAC alone. When several rows share a MAC, the first returned row's id is
        	 // adopted.
        	 stat.setString (1, getMac());
             rs = stat.executeQuery();
             if (rs.next()) {
                 long dbid = rs.getLong (1);
                 setDBID (dbid);
             }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close (rs);
            DbUtil.close (stat);
        }
    }
    
    
    public PreparedStatement getUpdateSql(Connection con)
        throws DBException, SQLException
    {
        // A missing fabric makes the method return null before any lookup or id allocation, so
        // callers must accept a null statement.
        FabricImpl fabric = getFabric();
        if (fabric == null) {
            return null;
        }

        if (getDBID() == 0) {
            checkPreexistRecord (con);
        }
        
        
        if (getDBID() == 0) { // We do not have a DBID. Have to create a new entry in db.
            // The key is allocated only when the lookup found nothing, and before binding, since
            // setupInsertStatement writes it first.
            setDBID (Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement (InsertSQL);
            setupInsertStatement (stat);
            return stat;
        }
        else { // We already have a DBID. Just update the db row
            PreparedStatement stat = con.prepareStatement (UpdateSQL);
            setupUpdateStatement (stat);
            return stat;
        }
     }

     
    public String getDBTableName() {
        return TableName;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }
    
    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getDeleteSqlStr() {
        return DeleteSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
        return QuerySQLByName;
    }
    
    public void setupInsertStatement (PreparedStatement stat)
        throws SQLException
    {
        if (stat == null) {
            return;
        }

        stat.setLong (1,getDBID());
        
		// Example: a host with database id 7 and no virtual center binds 0 and 7. Without a host,
		// both columns get 0.
		if (_vhost != null) {
			VirtualCenterImpl  vc = _vhost.getVirtualCenter();
			if (vc != null) {
				stat.setLong (2, vc.getDBID());
			}
			else {
				stat.setLong (2, 0L);
			}
			stat.setLong(3, _vhost.getDBID());
		}
		else {
			stat.setLong(2, 0L);
			stat.setLong(3, 0L);
		}        
        
        
        stat.setString(4,_base.getKey());
        stat.setString(5,_base.getDevice());
        stat.setString(6,_base.getMac());
        // The last scan time is bound as a plain long, while last_update_time gets a Timestamp of
        // the moment of binding.
        stat.setLong (7,_base.getLastScanTime());    
        long lastUpdateTime = System.currentTimeMillis();
        stat.setTimestamp (8, new Timestamp(lastUpdateTime));
    }

    
    public void setupUpdateStatement (PreparedStatement stat)
        throws SQLException
    {
        if (stat == null) {
            return;
        }
        
        // Same host-derived values as the insert, shifted one position earlier, because the row id
        // moves to the final where-clause slot.
        if (_vhost != null) {
			VirtualCenterImpl  vc = _vhost.getVirtualCenter();
			if (vc != null) {
				stat.setLong (1, vc.getDBID());
			}
			else {
				stat.setLong (1, 0L);
			}
			stat.setLong(2, _vhost.getDBID());
        } else {
			stat.setLong(1, 0L);
			stat.setLong(2, 0L);        
        }
        
        stat.setString (3, _base.getKey());
        stat.setString(4,_base.getDevice());
        stat.setString(5,_base.getMac());
        stat.setLong (6,_base.getLastScanTime());
        long lastUpdateTime = System.currentTimeMillis();
        stat.setTimestamp (7, new Timestamp(lastUpdateTime));
        stat.setLong (8,getDBID());
    }

    public void setupCheckExistenceStatement(PreparedStatement stat) 
        throws SQLException
    {
        if (stat == null) {
            return;
        }
  
        // Binds the same MAC that checkPreexistRecord sets directly. checkPreexistRecord does not
        // call this method.
        stat.setString (1, _base.getMac());
    }   
    
    
    public boolean setPresent (boolean isPresent) {
        boolean wasPresent =  _base.isPresent ();
        return wasPresent;
    }
    
    /**
     * @see com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl#getFabric()
     */
    public FabricImpl getFabric() {
        return null;
   }
   
    /**
     * Acts only when the host key changes. Passing null when a host was set clears both the
     * reference and the key. Passing a different object with an equal key leaves the old reference
     * and key untouched.
     */
    public void setVhost (VHostImpl vhost) {
        NameKey oldVhostPK =  _base.getVhostPK();
        NameKey newVhostPK = (vhost == null) ? null : (NameKey)vhost.getPK();
        if (!GenUtil.equals (oldVhostPK, newVhostPK)) {
            if (_vhost != vhost) {
                _vhost = vhost;
            }
            _base.setVhostPK (newVhostPK);
        }
    }
    
    /**
     * Each accessor below delegates to the wrapped PhyNic without any checks of its own.
     */
    public NameKey getNameKey() {
        return _base.getNameKey();
    }
    
    public String getKey() {
        return _base.getKey();
    }
    
    public void setKey (String key) {
        _base.setKey (key);
    } 
    
    public String getMac() {
        return _base.getMac();
    }
    
    public void setMac (String macAddress) {
        _base.setMac(macAddress);
    }    
    
    public String getDevice() {
        return _base.getDevice();  
    }
    
    public void setDevice (String device) {
        _base.setDevice(device);
    }    

    public String getMoRef() {
        return _base.getMoRef();  
    }
    
    public void setMoRef (String moRef) {
        _base.setMoRef(moRef);
    }    
    
    static final String[] LIL = {"\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t"};
    
    public String dump (int aLevel) {
        return null;      
    }
}
