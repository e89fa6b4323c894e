/*
 * Maintains the role table of role names. Each static method opens its own connection, checks with
 * a select whether the role exists, then inserts or deletes, closing everything in finally.
 * Deleting a role also starts fabric-link and user-role cleanup in other classes.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Provides an API for adding/deleting role to role table.
 *
 */
public final class RoleImpl{
    public static Logger _Logger=Logger.getLogger(RoleImpl.class.getName());
    
    final static String QuerySQLByRoleName="select role_name from role where role_name=?";
    final static String QuerySQL="select role_name from role";
    final static String InsertSQL="insert into role(role_name) values(?)";
    final static String DeleteSQL="delete from role where role_name=?";
    final static String TableName="role";
    
    /**
     * Set by the constructor; no static method uses it.
     */
    String _role;
    
    public RoleImpl(String role) {
        _role=role;
    }

    /**
     * Checks whether a role already exists in the role table.
     * @return true - if exists, false we can add
     */
    public static boolean checkPreexistRecord(Connection con, String role){
        PreparedStatement stat=null;
        ResultSet rs=null;
        boolean status=false;
        try{
            stat=con.prepareStatement(QuerySQLByRoleName);
            stat.setString(1, role);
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
     * Returns false if the role is absent or any step throws, and true once the row is deleted and
     * both cleanup calls have run.
     */
    public static boolean deleteRole(String role){
        Connection con=null;
        PreparedStatement stat=null;
        PreparedStatement stat2=null;
        ResultSet rs=null;
        
        try{
            con=ConnectionManager.getConnection();        
            stat=con.prepareStatement(QuerySQLByRoleName);
            stat.setString(1, role);
            
            rs=stat.executeQuery();
            if(!rs.next()){
                return false;
            }
             
            stat2=con.prepareStatement(DeleteSQL);
            stat2.setString(1, role);
            stat2.executeUpdate();
            // Runs on its own connection, and its false result for a role without links is
            // ignored, so such a role still deletes.
            RoleFabricImpl.deleteRole(role);
            
            //Update roles in dcnm_user table to Basic Operator
            DCNMUserImpl.updateRoleToBasic(role);
              
        }
        catch(Exception ex){
            _Logger.info(ex);
            return false;
        }finally{
        	DbUtil.close(rs);
            DbUtil.close(stat);
        	DbUtil.close(stat2);
            DbUtil.close(con);
        }
        return true;
    }    
    /**
     * Returns false without writing when the name already exists, and true after inserting. SQL
     * errors are logged and rethrown as a new SQLException that carries only the message.
     */
    public static boolean insertRole(String roleName) throws SQLException{
        Connection con=null;
        PreparedStatement stat=null;
        PreparedStatement stat2 = null;
        ResultSet rs=null;
        
        try{
            con=ConnectionManager.getConnection();        
            stat=con.prepareStatement(QuerySQLByRoleName);
            stat.setString(1, roleName);
            rs=stat.executeQuery();
            if(rs.next()){
                return false;
            }
  
            stat2=con.prepareStatement(InsertSQL);
            stat2.setString(1, roleName);
            stat2.executeUpdate();

        }catch(SQLException e){
            _Logger.trace(e.getMessage());
            throw new SQLException("inserRole failed: " + e.getMessage());
        }
        finally{
        	DbUtil.close(rs);
            DbUtil.close(stat);
        	DbUtil.close(stat2);
            DbUtil.close(con);
        }
        return true;
    }
    
    /**
     * Returns every role name, or null when the table is empty or the query fails. The SQL error
     * is logged and becomes null rather than propagating.
     */
    public static ArrayList<String> getAllRoles() throws SQLException{
        Connection con=null;
        PreparedStatement statRole=null;
        ResultSet rsRole=null;
        try{
            con=ConnectionManager.getConnection();
            statRole=con.prepareStatement(QuerySQL);
            rsRole=statRole.executeQuery();
            ArrayList<String> al=new ArrayList<String>();
            
            while(rsRole.next()){
                al.add(rsRole.getString(1));  
            }
            
            return al.size()==0 ? null : al;
        }catch(SQLException ex){
            _Logger.trace(ex.getMessage());
            return null;
        }
        finally{
            DbUtil.close(rsRole);
            DbUtil.close(statRole);
            DbUtil.close(con);
        }
    }
    
    public String getDBTableName(){
        return TableName;
    }    
    
    /**
     * Inserts a sample role and prints whether it was added.
     */
    public static void main(String[] strArgs){
    	try{
    	boolean re = insertRole("tttt");
    	System.out.println("The result is: " + re);
    	}catch(SQLException e){
    		e.printStackTrace();
    	}
    }
}
