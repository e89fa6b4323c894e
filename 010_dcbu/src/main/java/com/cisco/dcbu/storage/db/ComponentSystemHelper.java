/*
 * Saves the components of a storage system as rows of SMIS_SYSTEM_COMPONENT over JDBC and reads
 * them back as SMISNavItemDO and SMISComponentDO objects. Every write stamps LAST_UPDATED with the
 * current time. The read methods compare that time with a caller's timestamp to mark each
 * component present or not, and cleanup deletes rows whose stamp is older than a cutoff. The read
 * methods and cleanup log any SQLException and return what they have, while the write and lookup
 * methods pass it to the caller.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISComponentDO;
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ComponentSystemHelper {

    /**
     * Shared by every method here; errors from reads and cleanup are only reported through this
     * logger.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");

    private static final String insertSql = "INSERT INTO SMIS_SYSTEM_COMPONENT (ID, SYSTEM_DB_ID, SYSTEM_COMPONENT_NAME, LAST_UPDATED) VALUES (?,?,?,?)";
    private static final String updateSql = "UPDATE SMIS_SYSTEM_COMPONENT SET SYSTEM_DB_ID=?, SYSTEM_COMPONENT_NAME=?, LAST_UPDATED=? WHERE ID=?";
    
    /**
     * Finds a row by its owning system id plus component name, the pair used to recognise an
     * already stored component; both persistSystemComponents and getDbId run it.
     */
    public final static String checkSql =
        "SELECT ID FROM SMIS_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=? AND SYSTEM_COMPONENT_NAME=?";
    
    private static final String getNavListSql = "SELECT ID, SYSTEM_COMPONENT_NAME FROM SMIS_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=?";
    private static final String getSql = "SELECT SYSTEM_COMPONENT_NAME, LAST_UPDATED FROM SMIS_SYSTEM_COMPONENT WHERE ID=?";
    private static final String getListSql = "SELECT ID, SYSTEM_COMPONENT_NAME, LAST_UPDATED FROM SMIS_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=?";
    private static final String getListLengthSql = "SELECT COUNT(ID) FROM SMIS_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=?";
    private static final String getTimeListSql = "SELECT ID, SYSTEM_COMPONENT_NAME, LAST_UPDATED FROM SMIS_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=? ORDER BY SYSTEM_COMPONENT_NAME ASC";
    private static final String cleanupSql = "DELETE FROM SMIS_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=? AND ID=?";

    
    /**
     * Inserts or updates the components of the given storage system.
     */
    public static void persistSystemComponents( Connection con, StorageSystem  storageSystem )
        throws SQLException
    {
        // A null connection or system is a silent no-op rather than an error.
        if( con == null || storageSystem == null ){
            return;
        }
       
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        
        try {
            insertStat     = con.prepareStatement( insertSql );
            updateStat     = con.prepareStatement( updateSql );
 
            // When the system has no components, the fallback component is a fresh object built on
            // each call, so its row id must be found again through the existence check.
            Iterator<ComponentSystem> iter = null;
            
            if( storageSystem.get_comps().isEmpty() ){
                // No components were discovered, so persist a default
                // "diskgroup" component instead.
                ComponentSystem sc = new ComponentSystem( "diskgroup" );
                ArrayList<ComponentSystem> sclist = new ArrayList<ComponentSystem>();
                sclist.add( sc );
                iter   = sclist.iterator();
            } else {
                iter   = storageSystem.get_comps().iterator();
            }
            
            while( iter.hasNext() ){
                ComponentSystem obj = iter.next();
                
                long systemDbId = storageSystem.getDBID();

                // A DB id of 0 means the row id is not yet known; the check statement is closed
                // and prepared again for each such component.
                if( obj.getDBID() == 0 ){
                    DbUtil.close( checkStat );
                    checkStat = con.prepareStatement( checkSql );
                    setupCheckExistenceStatement( systemDbId, obj, checkStat );
                    SMISHelper.checkPreexistRecord( obj, checkStat );
                }
                // Tested a second time because the existence check may have given the object an
                // id; only if it is still 0 is a new row needed.
                if( obj.getDBID() == 0 ){
                    // The new key comes from the shared sequence, and the insert is only queued;
                    // nothing reaches the table until the batch runs after the loop.
                    obj.setDBID( Sequence.getSequence().getPK() );
                    setupInsertStatement( systemDbId, obj, insertStat );
                    insertStat.addBatch();
                } else {
                    // Known components that are neither modified nor present are left unwritten,
                    // so their LAST_UPDATED keeps ageing toward cleanup, but they are still marked
                    // flushed.
                    if( obj.isModified() || obj.isPresent() ){
                        setupUpdateStatement( systemDbId, obj, updateStat);
                        // An update that touches no row means the stored row is gone, for example
                        // deleted by cleanup, so the component is inserted again under a fresh id.
                        if( updateStat.executeUpdate() < 1 ){
                            obj.setDBID( Sequence.getSequence().getPK() );
                            setupInsertStatement( systemDbId, obj, insertStat );
                            insertStat.addBatch();
                        }
                    }
                }
                obj.setFlushed( true );              
            }
            // All queued inserts run in one batch; if every component was updated or skipped, the
            // batch is empty.
            insertStat.executeBatch();
            
            // reset the modified and present flags of all components.
            for( ComponentSystem obj : storageSystem.get_comps() ){
                obj.clearModified();
                obj.setPresent( false );
            }
        }
        finally {
            DbUtil.close( insertStat );
            DbUtil.close( updateStat );
            DbUtil.close( checkStat );
        }
    }
    
    /**
     * Binds in the column order of insertSql; LAST_UPDATED gets the current time, which later
     * decides presence and expiry. A null statement is ignored.
     */
    public static void setupInsertStatement( long systemDbId, ComponentSystem obj, PreparedStatement stat )
        throws SQLException
    {
        if( stat == null ){
            return;
        }

        int i = 1;
        
        stat.setLong( i++, obj.getDBID() );
        stat.setLong( i++, systemDbId );
        stat.setString( i++, obj.get_pKey()._name );
        stat.setTimestamp( i++, new Timestamp( System.currentTimeMillis() ) );
    }
    
    /**
     * ID is bound last because it belongs to the WHERE clause of updateSql, after the three SET
     * values.
     */
    public static void setupUpdateStatement( long systemDbId, ComponentSystem obj, PreparedStatement stat )
        throws SQLException
    {
        if( stat == null ){
            return;
        }

        int i = 1;
        stat.setLong( i++, systemDbId );
        stat.setString( i++, obj.get_pKey()._name );
        stat.setTimestamp( i++, new Timestamp( System.currentTimeMillis() ) );
        stat.setLong( i++, obj.getDBID() );
    }
    
    /**
     * Binds system id and component name in the order of checkSql.
     */
    public static void setupCheckExistenceStatement( long systemDbId, ComponentSystem obj, PreparedStatement stat )
        throws SQLException
    {
        if( stat == null ){
            return;
        }
        stat.setLong( 1, systemDbId );
        stat.setString( 2, obj.get_pKey()._name );
    }
    
    /**
     * Returns id and name pairs for one system in database order. On an SQLException it logs and
     * returns the items read so far, so the result is never null but may be partial or empty.
     */
    public static SMISNavItemDO[] getNavList( Connection con, long systemDbId ){
        PreparedStatement getStat = null;
        ResultSet rs = null; 
        
        ArrayList<SMISNavItemDO> ssl = new ArrayList<SMISNavItemDO>();
        try {
            getStat = con.prepareStatement( getNavListSql );
            getStat.setLong( 1, systemDbId );
            rs = SQLLoader.execute( getStat );
            
            while( rs.next() ){
                SMISNavItemDO obj = new SMISNavItemDO();
                obj.setDbid( rs.getLong( 1 ) );
                obj.setLabel( rs.getString( 2 ) );
                ssl.add( obj );
            }
        } catch( SQLException e ){
            _Logger.error( "Exception getting component list ", e );
        } finally {
            DbUtil.close( rs );
            DbUtil.close( getStat );
        }
        
        return ssl.toArray( new SMISNavItemDO[0] );
    }
    
    /**
     * If no row has this id the result is null; if rows repeat, the last one wins. Present is set
     * only when LAST_UPDATED is strictly after time, so with time 10:00, a stamp of 10:01 gives
     * true and a stamp of exactly 10:00 gives false.
     */
    public static SMISComponentDO get( Connection con, long dbid, Timestamp time ){
        PreparedStatement getStat = null;
        ResultSet rs = null; 
        
        SMISComponentDO obj = null;
        try {
            getStat = con.prepareStatement( getSql );
            getStat.setLong( 1, dbid );
            rs = SQLLoader.execute( getStat );
            
            while( rs.next() ){
                obj = new SMISComponentDO();
                obj.setDbid( dbid );
                obj.setName( rs.getString( 1 ) );
                Timestamp t = rs.getTimestamp( 2 );
                obj.setLastSeen( t.toString() );
                if( t.after( time ) ){
                    obj.setPresent( true );
                } else {
                    obj.setPresent( false );
                }
            }
        } catch( SQLException e ){
            _Logger.error( "Exception getting Component with id " + dbid, e );
        } finally {
            DbUtil.close( rs );
            DbUtil.close( getStat );
        }
        
        return obj;
    }
    
    /**
     * Builds one object per row with the same strict "after time" presence test as get; rows come
     * unordered, and an error leaves a partial array.
     */
    public static SMISComponentDO[] getList( Connection con, long systemDbId, Timestamp time ){
        PreparedStatement getStat = null;
        ResultSet rs = null; 
        
        ArrayList<SMISComponentDO> ssl = new ArrayList<SMISComponentDO>();
        try {
            getStat = con.prepareStatement( getListSql );
            getStat.setLong( 1, systemDbId );
            rs = SQLLoader.execute( getStat );
            
            while( rs.next() ){
                SMISComponentDO obj = new SMISComponentDO();
                obj.setDbid( rs.getLong( 1 ) );
                obj.setName( rs.getString( 2 ) );
                Timestamp t = rs.getTimestamp( 3 );
                obj.setLastSeen( t.toString() );
                if( t.after( time ) ){
                    obj.setPresent( true );
                } else {
                    obj.setPresent( false );
                }
                ssl.add( obj );
            }
        } catch( SQLException e ){
            _Logger.error( "Exception getting Component list", e );
        } finally {
            DbUtil.close( rs );
            DbUtil.close( getStat );
        }
        
        return ssl.toArray( new SMISComponentDO[0] );
    }
    
    /**
     * Returns 0 both for a system with no components and when the query fails, since the error is
     * only logged.
     */
    public static int getListLength( Connection con, long systemDbId ){
        PreparedStatement getStat = null;
        ResultSet rs = null;
        
        int count = 0;
        
        try {
            getStat = con.prepareStatement( getListLengthSql );
            getStat.setLong( 1, systemDbId );
            rs = SQLLoader.execute( getStat );
            
            while( rs.next() ){
                count = rs.getInt( 1 );
            }
        } catch( SQLException e ){
            _Logger.error( "Exception getting Component list length", e );
        } finally {
            DbUtil.close( rs );
            DbUtil.close( getStat );
        }
        
        return count;
    }
    
    /**
     * The first argument is the owning system id, not a component id. Returns the matching row id
     * or 0, and unlike the list readers it throws SQLException to the caller.
     */
    public static long getDbId( long dbid, String name,  Connection con )
        throws SQLException
    {
        PreparedStatement stat = con.prepareStatement( checkSql );

        stat.setLong( 1 , dbid );
        stat.setString( 2, name );
        
        ResultSet rs = null;
        try {
            rs = stat.executeQuery();
            if( ! rs.next() ){
                return 0;
            }else{
                return rs.getLong( 1 );
            }
        }finally {
            DbUtil.close( rs );
            DbUtil.close( stat );
        }
    }
    
    /**
     * Reads the system's components in name order and queues a delete for each one last written
     * strictly before expired; with expired at 10:00, a 09:59 stamp is removed and a 10:00 stamp
     * kept.
     */
    public static void cleanup( Connection con, StorageSystem sys, Timestamp expired ){
        PreparedStatement getStat = null;
        PreparedStatement cleanStat = null;
        ResultSet rs = null;
            
        try {
            getStat = con.prepareStatement( getTimeListSql );
            getStat.setLong( 1, sys.getDBID() );
            cleanStat = con.prepareStatement( cleanupSql );
            
            rs = SQLLoader.execute( getStat );
            
            while( rs.next() ){
                long dbid = rs.getLong( 1 );
                String name = rs.getString( 2 );
                Timestamp ts = rs.getTimestamp( 3 );
                
                if( ts.getTime() < expired.getTime() ){
                    _Logger.info("COMPONENT " + name + " has timestamp " + ts + " cleaning out.");
                    // The delete matches on system id as well as row id, so it only removes rows
                    // of this system.
                    cleanStat.setLong( 1, sys.getDBID() );
                    cleanStat.setLong( 2, dbid );
                    cleanStat.addBatch();
                }
            }
            // The deletes run only after the whole result set has been read; an error while
            // reading skips the batch entirely and is only logged.
            cleanStat.executeBatch();
        } catch( SQLException e ){
            _Logger.error( "Exception during cleanup for system " + sys.getDBID(), e );
        } finally {
            DbUtil.close( rs );
            DbUtil.close( getStat );
            DbUtil.close( cleanStat );
        }
    }
}
