/*
 * Maps PmDataIndexBase objects to rows of PM_DATAINDEX, each holding a logical file name, file
 * type, data index and physical file index under an ID. The ID lives in the base, because getDBID
 * and setDBID delegate to it. getUpdateSql uses that ID to choose between inserting under a new
 * key from Sequence and updating the existing row. The static readers each open and close their
 * own ConnectionManager connection and return bases rather than wrappers. They turn SQL failures
 * into null or 0 instead of throwing.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.PmDataIndexBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public final class PmDataIndexImpl extends AbstractDBObjectImpl {

     static final String QuerySQL = "select ID, LOGICALFILENAME, FILETYPE, DATAINDEX, PHYSICALFILEINDEX  from PM_DATAINDEX";
     /**
      * Yields a row even when no record has the type; its SQL NULL is read as 0 by getInt.
      */
     static final String QuerySQLMaxByType = "select max( PHYSICALFILEINDEX ) from PM_DATAINDEX where FILETYPE = ?";
     static final String QuerySQLById = "select ID, LOGICALFILENAME, FILETYPE, DATAINDEX, PHYSICALFILEINDEX from PM_DATAINDEX where ID = ? ";
     static final String QuerySQLByLogicalFileName = "select ID, LOGICALFILENAME, FILETYPE, DATAINDEX, PHYSICALFILEINDEX from PM_DATAINDEX where LOGICALFILENAME = ? ";

     static final String DeleteSQL = "delete  from PM_DATAINDEX where ID = ?";
     
     static final String InsertSQL = "insert into PM_DATAINDEX (ID, LOGICALFILENAME, FILETYPE, DATAINDEX, PHYSICALFILEINDEX  ) values (?,?,?,?,?) ";
     static final String UpdateSQL = "update PM_DATAINDEX set  LOGICALFILENAME=?,FILETYPE=?, DATAINDEX=?, PHYSICALFILEINDEX=? where ID = ?";
     
     static final String TableName = "PM_DATAINDEX";

     private PmDataIndexBase _base;

     public PmDataIndexImpl(PmDataIndexBase base) {
        _base = base;
        // setDBID writes into this same base, so this call stores back the ID the base already
        // holds.
        setDBID(base.getDBID());
     }
     public PmDataIndexBase getBase() { return _base;}

     @Override
     public long getDBID( ) {
    	 return _base.getDBID();
     }
     
     @Override
     public void setDBID(long id ) {
    	 _base.setDBID(id);
     }
     /**
      * Looks up the row whose ID equals the base's current ID and, if one is found, sets the ID
      * from it; failures are only printed.
      */
     void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
           stat = con.prepareStatement(QuerySQLById);
           stat.setLong(1, _base.getDBID());
           rs = stat.executeQuery();
           if (rs.next()) {
        	   this.setDBID( rs.getLong(1) );
           }
        } catch (SQLException ex) {
           ex.printStackTrace();
        } finally {
           DbUtil.close(rs);
           DbUtil.close(stat);
        }
     }

     // Returns an insert statement for a new record (ID 0), otherwise an update statement.
     @Override
     public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException{
        PreparedStatement stat = null;

        if( this.getDBID() == 0 ) {
           checkPreexistRecord(con);
        }
        // Tested again because checkPreexistRecord may have changed the ID.
        if( this.getDBID() == 0 ) {
           // The key is assigned before binding, so the base carries the stored ID once this
           // returns.
           this.setDBID( Sequence.getSequence().getPK() );
           stat = con.prepareStatement(InsertSQL);
           stat.setLong(1, _base.getDBID() );
           stat.setString(2, _base.getLogicalFileName() );
           stat.setInt(3, _base.getType() );
           stat.setInt(4, _base.getIndex() );
           stat.setInt(5, _base.getPhysicalFileIndex() );
          
         } else {   	 
        	 stat = con.prepareStatement(UpdateSQL);
        	 stat.setString(1, _base.getLogicalFileName() );
        	 stat.setInt(2, _base.getType() );
        	 stat.setInt(3, _base.getIndex() );
        	 stat.setInt(4, _base.getPhysicalFileIndex() );
        	 // The ID is bound last because it fills the WHERE placeholder after the four SET
        	 // columns.
        	 stat.setLong(5, _base.getDBID() );    	 
         }
       
        return stat;
     }

     public static ArrayList loadAllFromDB() throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
           stat = con.prepareStatement(QuerySQL);
           rs = stat.executeQuery();
           return loadDBRecord(rs);
        } catch (SQLException ex) {
           return null;
        } finally {
           DbUtil.close(rs);
           DbUtil.close(stat);
           DbUtil.close(con);
        }
     }
     
     /**
      * Gives the highest PHYSICALFILEINDEX for a file type; for example, a type with rows at
      * indexes 3 and 7 gives 7. A type with no rows also gives 0 through the NULL read, as does a
      * failed query, so 0 alone does not tell these cases apart.
      */
     public static int getMaxForType(int type) throws SQLException {
             Connection con = ConnectionManager.getConnection();
             PreparedStatement stat = null;
             ResultSet rs = null;
             try {
                stat = con.prepareStatement(QuerySQLMaxByType);
                stat.setInt(1, type);
                rs = stat.executeQuery();
                if(rs.next()) {
                     int i = rs.getInt(1);
                     return i;
                } else {
                        return 0;
                } 
             } catch (SQLException ex) {
                return 0;
             } finally {
                DbUtil.close(rs);
                DbUtil.close(stat);
                DbUtil.close(con);
             }
          }
     
     /**
      * Returns the first base with a matching logical name, or null when none matches or the query
      * fails. The cast holds because loadDBRecord fills the list with bases.
      */
     public static PmDataIndexBase findByLogicalFileName(String logicalFileName) throws SQLException {
         Connection con = ConnectionManager.getConnection();
         PreparedStatement stat = null;
         ResultSet rs = null;
         try {
            stat = con.prepareStatement(QuerySQLByLogicalFileName);
            stat.setString(1, logicalFileName);
            rs = stat.executeQuery();
            ArrayList  al = loadDBRecord(rs);
            if (al != null && al.size() !=0) {
            	return (PmDataIndexBase)al.get(0);
            } else {
            	return null;
            } 
         } catch (SQLException ex) {
            return null;
         } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
         }
      }
  
     /**
      * Builds one base per row from the named columns and then sets its ID, because the
      * constructor takes none. Unlike the options loader, this list holds bases, not
      * PmDataIndexImpl wrappers.
      */
     public static ArrayList loadDBRecord(ResultSet rs) throws SQLException {
        ArrayList al = new ArrayList();
        while (rs.next()) {
           PmDataIndexBase ppb = new PmDataIndexBase (rs.getString("LOGICALFILENAME"), 
        		   rs.getInt("FILETYPE"), rs.getInt("DATAINDEX"), 
        		   rs.getInt("PHYSICALFILEINDEX"));
     
           ppb.setDBID( rs.getLong("ID") );
           al.add(ppb);
        }
        return al;
     }

     @Override
     public String getDBTableName() {
        return TableName;
     }
}
