/*
 * Maintains the role_fabric_info table, which links role names to fabric ids with an update time.
 * Each static method opens its own connection from ConnectionManager, runs one query or insert
 * loop, and closes its statements and connection in finally. checkPreexistRecord instead works on
 * a connection the caller supplies. Lookup failures are logged and turned into false or null
 * rather than thrown.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class provides APIs for adding/deleting role and fabricid to role_fabric_info table, as well 
 * can get the fabric list of a role from the role_fabric_info table
 * 
 *
 */
public final class RoleFabricImpl{
    public static Logger _Logger=Logger.getLogger(RoleFabricImpl.class.getName());
    
    /**
     * Existence probe that returns a row when the role has at least one fabric link.
     */
    final static String QuerySQLByRoleName="select 1 from role_fabric_info where role_name=?";
    /**
     * The left join keeps links whose fabric row is missing, and their name comes back null.
     */
    final static String QuerySQL="select rf.fabric_id, f.name from role_fabric_info rf " +
        		"left join fabric f " +
        		" on (f.fid = rf.fabric_id) where rf.role_name=?";
    final static String InsertSQL="insert into role_fabric_info(role_name, fabric_id, last_update_time) values(?,?,?)";
    final static String DeleteSQL="delete from role_fabric_info where role_name=?";
    final static String TableName="role_fabric_info";
    
    /**
     * Only checkPreexistRecord reads these instance fields.
     */
    final String _role;
    final long _fabricID;
    
    public RoleFabricImpl(String role, long fabricID) {
        _role=role;
        _fabricID = fabricID;
    }
    /**
     * Returns true when _role has any link row, and an SQL error is logged and reported as false.
     * The caller keeps ownership of con, which is not closed here.
     */
    public boolean checkPreexistRecord(Connection con) throws SQLException{
        PreparedStatement stat=null;
        ResultSet rs=null;
        boolean status=false;
        try{
            stat=con.prepareStatement(QuerySQLByRoleName);
            stat.setString(1, _role);
            rs=stat.executeQuery();
            if(rs.next()){
                status=true;
            }
        }
         catch(SQLException ex){
            _Logger.info(ex);
        }finally{
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return status;
    }
    
    /**
     * Removes all link rows for the role. Returns false when the role has none or on any error,
     * and true after the delete.
     */
    public static boolean deleteRole(String role){
        Connection con=null;
        PreparedStatement queryStat=null;
        PreparedStatement deleteStat=null;
        ResultSet rs=null;
        
        try{
            con=ConnectionManager.getConnection();        
            queryStat=con.prepareStatement(QuerySQLByRoleName);
            queryStat.setString(1, role);
            rs=queryStat.executeQuery();
            if(!rs.next()){
                return false;
            }
            
            deleteStat=con.prepareStatement(DeleteSQL);
            deleteStat.setString(1, role);
            deleteStat.executeUpdate();
        }
        catch(Exception e){
            _Logger.info(e);
            return false;
        }finally{
        	DbUtil.close(rs);
            DbUtil.close(queryStat);
        	DbUtil.close(deleteStat);
            DbUtil.close(con);
        }
        return true;
    }    
    
    /**
     * Add multiple fabrics to a user role
     * @param roleName user role
     * @param fabricIds fabric ids to be added based on user role
     * @return true - if all fabrics are saved successfully, or it will return false
     */
    public static boolean addMultiFabricsToRole(String roleName, ArrayList<Long> fabricIds){
    	boolean rt = false;
    	// Null or empty input returns false with no database work.
    	if(fabricIds==null || fabricIds.isEmpty())
    		return false;
    	
    	Iterator<Long> it = fabricIds.iterator();
    	Connection con=null;
    	PreparedStatement stat=null;
    	try{
    		con=ConnectionManager.getConnection();
    		stat=con.prepareStatement(InsertSQL);
    		
    		// Runs one insert per id, each stamped with the current time, and does not check the
    		// role against the role table. No rollback is issued here if a later insert fails, and
    		// the method then returns false.
    		while(it.hasNext()){ 
    			stat.setString(1, roleName);
    			stat.setLong(2, it.next());  
    			stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
    			
    			stat.execute();
    		}
    		rt = true;
    	}catch(SQLException e){
    		_Logger.error("addMultiFabricsToRole", e);
    	}
    	finally{
    		DbUtil.close(stat);
    		DbUtil.close(con);
    	}
    	
    	return rt;
    }
    
    /**
     * Inserts one link only when roleName exists in the role table checked by RoleImpl, not in
     * this table. Returns false when the role is missing or on an SQL error.
     */
    public static boolean addFabricToRole(String roleName, long fabricID){
        Connection con=null;
        PreparedStatement stat=null;
        try{
            con=ConnectionManager.getConnection();  
            if(!RoleImpl.checkPreexistRecord(con, roleName))
            	return false;
            
            stat=con.prepareStatement(InsertSQL);
            stat.setString(1, roleName);
            stat.setLong(2, fabricID);  
            stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            stat.execute();
        }catch(SQLException e){
            _Logger.trace(e.getMessage());
            return false;
        }
        finally{
        	DbUtil.close(stat);
        	DbUtil.close(con);
        }
        return true;
    }
    
    
    /**
     * Returns the fabrics linked to role_name with their ids and names. Returns null both when
     * there are none and on an SQL error, so callers must check for null rather than an empty
     * list.
     */
    public static ArrayList<FabricPK> getAllFabrics(String role_name){
        Connection con=null;
        PreparedStatement stat=null;
        ResultSet rs=null;
        try{
            con=ConnectionManager.getConnection();
            stat=con.prepareStatement(QuerySQL);
            stat.setString(1, role_name);
            rs=stat.executeQuery();
            ArrayList<FabricPK> al=new ArrayList<FabricPK>();
            FabricPK fabricPK = null;
            while(rs.next()){
            	fabricPK = new FabricPK(rs.getInt(1)); 
            	fabricPK.setName(rs.getString(2));
                al.add(fabricPK);  
            }            
            
            return al.size()==0 ? null : al;
        }catch(SQLException ex){
            _Logger.trace(ex.getMessage());
            return null;
        }
        finally{
            DbUtil.close(rs);
        	DbUtil.close(stat);
        	DbUtil.close(con);
        }
    }
    /**
     * Returns the constant table name for this class.
     */
    public String getDBTableName(){
        return TableName;
    }
}
