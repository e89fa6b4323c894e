/*
 * Models a fabric by database id, name and an optional fid, and offers linear lookups over untyped
 * lists of such fabrics. The lookups return the first match in list order, or null.
 * getFaricToSwitchHash borrows one pooled connection for the whole loop and runs one SQLLoader
 * query per fabric. It maps each fabric's database id to its switch IP addresses and returns the
 * connection in its outer finally.
 */
package com.cisco.dcbu.sm.server.web.wrapper;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

public class CollectionFabrics implements Serializable {
	private static final long serialVersionUID = 1L;
	public long _id;
	public String _name;
	public int fid=-1;
	static Logger logger = Logger.getLogger("fms");
	
	public CollectionFabrics(long id, String name) {
		_id = id;
		_name = name;
	}
	
	public CollectionFabrics(long id, String name,int fid) {
		this(id,name);
		this.fid=fid;		
	}
	
	public String getName(){
	    return _name;
	}
	
	public long getId(){
	    return _id;
	}
	
	public String toString(){
	    return getName();
	}
	
	public static CollectionFabrics findById(ArrayList fab,int id){
	    for(int k=0;k<fab.size();k++){
	        CollectionFabrics f = (CollectionFabrics)fab.get(k);
	        if(f.getFid()==id) return f;
	    }
	    return null;
	}
	
	
	public static CollectionFabrics findByDBId(ArrayList fab,long id){
	    for(int k=0;k<fab.size();k++){
	        CollectionFabrics f = (CollectionFabrics)fab.get(k);
	        if(f.getId()==id) return f;
	    }
	    return null;
	}
	
	/**
	 * Skips null and non-CollectionFabrics elements; fid is parsed again for each compared
	 * element, so a non-numeric fid throws NumberFormatException once a CollectionFabrics element
	 * is reached.
	 */
	public static CollectionFabrics findByFid(List fabs,String fid){
	    if(fabs == null || fabs.size()==0) return null;
	    for(int i=0;i<fabs.size();i++){
	        Object o = fabs.get(i);
	        if(o==null || !(o instanceof CollectionFabrics)) continue; 
	        CollectionFabrics temp = (CollectionFabrics)fabs.get(i);
	        if(temp.getFid()==Integer.parseInt(fid)){
	            return temp;
	        }
	    }
	    return null;
	}
	
	public int getFid(){
	    return this.fid;
	}
	
	public static CollectionFabrics findByName(ArrayList fab,String name){
	    for(int k=0;k<fab.size();k++){
	        CollectionFabrics f = (CollectionFabrics)fab.get(k);
	        if(f._name.equals(name)) return f;
	    }
	    return null;
	}
	
	public static Hashtable getFaricToSwitchHash(ArrayList fab) throws Exception {
        // Returns null, not an empty table, when SQLLoader reports it cannot execute, so callers
        // must handle both.
        if(!SQLLoader.canExecute()) return null;
        Hashtable fabricToSwitch = new Hashtable();
        String roleFilter = "";
		String value[] = new String[1];
		String switchIP = null;
		Connection con=null;
		String sql = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
		    con = ConnectionManager.getConnection();
			for(int k=0;k<fab.size();k++){
			    CollectionFabrics f = (CollectionFabrics)fab.get(k);
				roleFilter="FABRIC.ID = "+f._id;
				value[0] = roleFilter;
				int valUsage[] = new int[]{99};
				sql = SQLLoader.getSql("OidsAction.FABRICS_TO_SWITCH", valUsage, value);
				try{
				    stmt = con.prepareStatement(sql);
				    rs = SQLLoader.execute(stmt);
			        ArrayList switchIPList= new ArrayList();
				    while(rs.next()) {
				        rs.getInt(1);
				        rs.getBytes(2);
					    // Column 2 holds raw address bytes; InetAddress.getByAddress accepts 4 or
					    // 16 bytes and otherwise throws UnknownHostException, which escapes this
					    // method uncaught.
					    switchIP = java.net.InetAddress.getByAddress(rs.getBytes(2)).getHostAddress();

					    switchIPList.add(switchIP);
				    }
			        // Keyed by database id; a fabric with no switch rows still gets an empty list.
			        fabricToSwitch.put(new Long(f._id),switchIPList);
			    }finally{
				    if ( rs != null ) rs.close();
				    if ( stmt != null ) stmt.close();
				    // Nulling after closing keeps the outer finally from closing the same
				    // statement and result set a second time.
				    rs = null;
				    stmt = null;
				}
			}
		}catch(SQLException ex){
			// A SQLException is only logged, so the caller gets the table filled for the fabrics
			// handled before the failure.
			logger.error(ex.getMessage());
		} finally {
	        if ( rs != null ) rs.close();
	        if ( stmt != null ) stmt.close();
	        ConnectionManager.returnConnection(con);
	    }
		return fabricToSwitch;
	}
}
