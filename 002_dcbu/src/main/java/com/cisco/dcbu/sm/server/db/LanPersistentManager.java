/*
 * Persists the in-memory LAN discovery model to a relational database over JDBC, and purges or
 * reloads the same data. The model covers the lan row, its vlans, switches and fex children,
 * ports, ISLs, CDP seeds with their SNMP credentials, vPC records and the link tables joining
 * them. Saving goes through generic helpers that try an update first and insert when no row
 * matched, batching the inserts. Link rows get a fresh timestamp on each save, so
 * cleanLanObsoletes can delete the lan's rows that were not refreshed. Public entry points gate on
 * the lan status through attemptLan, run with auto-commit off, roll back and rethrow on
 * SQLException, and in finally close the connection and restore the status. Purges delete child
 * rows before the rows their subqueries join through, cascading from lan to seeds to switches to
 * fex children.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.security.RoleType;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.VlanImpl;
import com.cisco.dcbu.sm.server.model.VpcImpl;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Singleton whose synchronized entry points lock on the one instance, so those calls run one after
 * another. persistLanEthSwitch, loadPersistentLanFromDB, loadCdpSeedMiscFromDB, two of the
 * updateEthSwitchDiscoveryStatus overloads and the helper and do-purge methods do not take that
 * lock.
 */
public class LanPersistentManager {
  /**
   * Shared logger on the fms.db category. Most trace and debug lines check isTraceable or
   * isDebuggable first, so their message strings are only built when that level is on.
   */
  public static final TraceLogger _Tracer = new TraceLogger(
      Logger.getLogger("fms.db"), false, false, false, false);
  /**
   * Created on the first getInstance call and returned by every later call.
   */
  private static LanPersistentManager _Instance = null;
  /**
   * Passed as the third attemptLan argument by every purge entry point, while the persist entry
   * points pass 2000L directly. It is not final, so code in this package can change it.
   */
  static int _PurgeTime = 2000;

  /**
   * Chooses what a do-purge routine deletes. includeObject covers the row itself and its direct
   * link rows; includeComponents covers dependent rows such as ports, ISLs, child seeds or
   * switches. ObjectAndComp answers true to both, and CompOnly leaves the object row in place.
   */
  public static enum Option {
    ObjectOnly, CompOnly, ObjectAndComp;
    public boolean isObjectOnly() { return this == ObjectOnly; }
    public boolean includeComponents() { return (this == CompOnly || this == ObjectAndComp); }
    public boolean includeObject() { return (this == ObjectOnly || this == ObjectAndComp); }
  }

  /**
   * Creates the instance lazily on first use; every later call returns the same object.
   */
  public static LanPersistentManager getInstance() {
    if (_Instance == null) {
      _Instance = new LanPersistentManager();
    }
    return _Instance;
  }

  private LanPersistentManager() {
  }

  /**
   * Builds the log prefix from the thread name, the lan's toString and its DBID. Example: thread
   * "main", lan "L1", DBID 5 gives "main-->L1(5)". A null lan yields "lan(null)".
   */
  private String prefix(LanImpl lan) {
    if (lan == null)
      return "lan(null)";
    return Thread.currentThread().getName() + "-->" + lan + "(" + lan.getDBID() + ")";
  }

  /**
   * Save a persistent DB object.
   * Try update first and then insert if update does not work.
   * @param con
   * @param dbo
   * @throws SQLException
   */
  public void persistDBObject(Connection con, DBObjectIf dbo) throws SQLException, DBException {
    // A null connection or object makes this a silent no-op: nothing is written and no exception
    // is raised.
    if (con == null || dbo==null)
      return;
    PreparedStatement ps = null;
    PreparedStatement ps1 = null;
    try {
      // The statement is built from the object's current DBID. A null statement skips the write
      // entirely, including the insert fallback.
      ps = dbo.getUpdateSql(con);

      if (ps!=null) {
	ps.execute();
	// The update count after execute tells whether any row matched; zero means no row exists yet
	// for this DBID.
	int count = ps.getUpdateCount();
	if (count==0) {
	  // Update returns 0 thus insert it.
	  if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "update 0 count, insert object: "+dbo.getClass().getName());
	  // The DBID is cleared before the second getUpdateSql call, so the second statement is built
	  // for an object without an id.
	  dbo.setDBID(0);
	  ps1 = dbo.getUpdateSql(con);
	  ps1.execute();
	}
      }  
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "LanPersistentManager done persistDBObject-"+dbo);
    } finally {
      DbUtil.close(ps);
      DbUtil.close(ps1);
    }
  }


  /**
   * save/update a list of persistent DB objects. Objects without dbid are checked for an existing record and inserted if none is found.
   * Otherwise update first and then insert if update does not work.
   * This routine does not save/update any related objects. See persistLanEthSwitches to see how related objects get saved.
   * @param ethObjs
   * @param con
   * @throws SQLException
   */
  public void persistDBObjects(List<EthDBObjectIf> ethObjs, Connection con) throws SQLException {
    // Returns early on a null connection or an empty list, so callers can pass filtered lists
    // without checking their size first.
    if (con == null || ethObjs == null || ethObjs.size()==0)
      return;
    PreparedStatement insertStat = null;
    PreparedStatement updateStat = null;
    PreparedStatement checkStat  = null;
    try {
      // All three statements are prepared from the first element, so the list is expected to hold
      // one kind of object sharing that table and column layout.
      insertStat = ethObjs.get(0).getInsertStatement(con);
      updateStat = ethObjs.get(0).getUpdateStatement(con);
      checkStat  = ethObjs.get(0).getCheckExistanceStatement(con);

      for (EthDBObjectIf dbo : ethObjs) {
    	  try {
		      // Switches call loadLanSwitchClassIdFomDB with the connection before any statement
		      // is bound for them.
		      if ( dbo instanceof EthSwitchImpl ) {
		    	  ((EthSwitchImpl)dbo).loadLanSwitchClassIdFomDB(con) ;
		      }    
		      
		      // check if the object is pre-existed
		      if (dbo.getDBID()==0) {
		    	  // Only objects without an id are looked up. When a row exists, its first column
		    	  // becomes the DBID, and plain switches may also take the stored deep-discovery
		    	  // flag.
		    	  dbo.setupCheckExistenceStatement(checkStat);
		    	  // If no row was found, the object gets a new id, is queued for the batched
		    	  // insert, is marked flushed and skips the update. If a row was found, the object
		    	  // falls through to the update below with the id just read.
		    	  if(!checkPreexistRecord(checkStat, dbo)) {
		    		  if( dbo instanceof CdpSeedImpl ) {
		    	        	CdpSeedImpl task = (CdpSeedImpl) dbo;
		    	        	// Seeds take their id from the task key instead of the shared
		    	        	// sequence, so a seed's DBID equals its task key id.
		    	        	task.setDBID( task.getTaskKey().getId() ) ;
		    		  } else {
		    			  dbo.setDBID(Sequence.getSequence().getPK()) ;
		    		  }
		    	        dbo.setupInsertStatement(insertStat);
		    	        insertStat.addBatch();
		    	        dbo.flushed();
		    	        continue;
		      
		    	  } 
		      } 
		      
		      // Update the record
		      dbo.setupUpdateStatement(updateStat);
		      // Updates run one at a time rather than in a batch, because each update's count
		      // decides whether the object must also be inserted.
		      int updCount = updateStat.executeUpdate();
		      
		      // An id whose row is gone (update count 0) gets a fresh id and joins the insert
		      // batch. Example: A has id 0 and no row, B has id 0 and a stored row 17, C has id 42
		      // but its row was deleted. B is updated as 17, and A and C are inserted with new ids
		      // in one batch.
		      if (updCount < 1) {
		        if( dbo instanceof CdpSeedImpl ) {
		      	    CdpSeedImpl task = (CdpSeedImpl) dbo;
		      		task.setDBID( task.getTaskKey().getId() ) ;
		        } else {
		      	    dbo.setDBID(Sequence.getSequence().getPK()) ;
		        }
				dbo.setupInsertStatement(insertStat);
				insertStat.addBatch();
		      }
		      // flushed is marked before the insert batch executes, so the mark does not depend on
		      // executeBatch succeeding.
		      dbo.flushed();
    	  } catch (Exception ex) {
    	    _Tracer.log(Level.WARN, "LanPersistentManager persistDBObjects caught exception and skip object:"+dbo, ex);
    	  }
      } // end ethObjs

      // Queued inserts go out in one batch after every update has run. An SQLException here
      // propagates, and the caller's transaction handling decides whether to roll back.
      insertStat.executeBatch();
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "LanPersistentManager done persistDBObjects-"+ethObjs.get(0).getClass().getName() +": "+(ethObjs==null?0:ethObjs.size()));
    } finally {
      DbUtil.close(insertStat);
      DbUtil.close(updateStat);
      DbUtil.close(checkStat);
    }
  }

  /**
   * This routine fills up the associations between two dbobjects in the database,
   * for example, a vlan can be associated with multiple switches.
   * ethobj should support checkPreexistRecord, getDBID()
   *
   * @param tableName the table name to be stored into
   * @param id1 col name in the table for dbo1
   * @param id2 col name in the table for dbo2
   * @param dbo1s a list of dbo1s containing the same dbo2
   * @param dbo2  dbo2 must have non-zero dbid
   * @param con
   * @throws SQLException   */
  public void persistDBAssociations(String tableName, String id1, String id2,
      List<EthDBObjectIf> dbo1s, DBObjectIf dbo2, Connection con) throws SQLException {
    // Nothing is written when the list is empty or dbo2 has no id, since every link row needs both
    // ids.
    if (dbo1s == null  || dbo1s.size()==0 || dbo2 == null || dbo2.getDBID()==0)
      return;
    // Table and column names are spliced into the SQL text; callers pass the class's name
    // constants. Each row carries last_update_time, so the clean queries can drop links that were
    // not refreshed in the current save.
    String insertSqlStr = "insert into "+tableName+"("+id1+", "+id2+", last_update_time) values(?,?,?)" ;
    String updateSqlStr = "update "+tableName+" set last_update_time=? where "+id1+"=? and "+id2+"=?";
    String checkSqlStr  = "select "+id1+" from "+tableName+" where "+id1+"=? and "+id2+"=?";
    // With a null connection, this method opens, commits and closes its own. With a caller's
    // connection, it neither commits nor closes and leaves that to the caller's transaction.
    boolean newConnection = (con==null);
    PreparedStatement insertStat = null;
    PreparedStatement updateStat = null;
    PreparedStatement checkStat = null;
    // One timestamp is shared by every row touched in this call. persistLan sets the lan's last
    // update time before saving, so links refreshed here are newer and survive the '< ?' clean
    // queries. Example: with a lan time of 1000 ms, a link refreshed at 1005 stays, while one last
    // touched at 900 is deleted.
    Timestamp currTime = new Timestamp(System.currentTimeMillis());
    try {
      if (newConnection)
        con = ConnectionManager.getConnection();
      insertStat = con.prepareStatement(insertSqlStr);
      updateStat = con.prepareStatement(updateSqlStr);
      checkStat = con.prepareStatement(checkSqlStr);

      long dbo2DBID = dbo2.getDBID();
      for (EthDBObjectIf dbo1 : dbo1s) {
    	  try {
		      // An object without an id is resolved against the DB once. If it still has no id, it
		      // has no row to link and is skipped.
		      if (dbo1.getDBID()==0)
		        dbo1.checkPreexistRecord(con);
		
		      if (dbo1.getDBID()==0)
		        continue;
		
		      checkStat.setLong(1, dbo1.getDBID());
		      checkStat.setLong(2, dbo2DBID);
		      // For an existing link, only its timestamp is refreshed. If that update changes no
		      // row, execution falls through to the insert of the pair.
		      if (checkPreexistRecord(checkStat)) {
		        updateStat.setTimestamp(1, currTime);
		        updateStat.setLong(2, dbo1.getDBID());
		        updateStat.setLong(3, dbo2DBID);
		        int count = updateStat.executeUpdate();
		        if (count>0)
		          continue;
		      } else if (tableName.equals(TableName_LanSwitchMap)){
		      	// skip switches already mapped to lan -1
		        checkStat.setLong(1, dbo1.getDBID());
		        // For lanswitch_map, a switch that already has a row under lan id -1 gets no new
		        // mapping. -1 is the lan id updateCdpSeedEthSwitchWithLan uses when no lan is
		        // given.
		        checkStat.setLong(2, -1L);
		        if (checkPreexistRecord(checkStat))
		         continue;
		      } 
		
		      // New links are batched and sent together after the loop.
		      insertStat.setLong(1, dbo1.getDBID());
		      insertStat.setLong(2, dbo2DBID);
		      insertStat.setTimestamp(3, currTime);
		      insertStat.addBatch();
    	  } catch (Exception ex) {
        	_Tracer.log(Level.WARN, "LanPersistentManager persistDBAssociations caught exception and skip object:"+tableName+", "+dbo1, ex);
    	  }
      }
      insertStat.executeBatch();
      // Commits only a connection this method opened itself.
      if (newConnection)
        con.commit();
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "LanPersistentManager done persistDBAssociations-"+
        tableName +" with "+id1+" to "+id2+" : "+(dbo1s==null?0:dbo1s.size()));
    } finally {
      DbUtil.close(insertStat);
      DbUtil.close(updateStat);
      DbUtil.close(checkStat);
      if (newConnection)
        DbUtil.close(con);
    }
  }

  /**
   * Save a misc DB object. Update only and no insertion.
   * @param con connection to db
   * @param sql  the query string
   * @param useLastUpdateTime set true will use the lan's lastUpdate Time.
   * @throws SQLException
   */
  public void persistMiscObject(LanImpl lan, Connection con, String sql, boolean useLastUpdateTime) throws SQLException {
    // Runs one statement, typically a clean delete. When lan is non-null, the statement must take
    // the lan DBID as parameter 1 and a timestamp as parameter 2. With a null lan nothing is
    // bound, so only parameterless SQL fits.
    PreparedStatement ps = null;
    try {
      ps = con.prepareStatement(sql);
      if (ps!=null) {
        if (lan!=null) {
          ps.setLong(1, lan.getDBID());
          // With useLastUpdateTime the cutoff is the lan's last update time, so a '< ?' clause
          // matches rows not refreshed in the current save.
          if (useLastUpdateTime)
            ps.setTimestamp(2, new Timestamp(lan.getLastUpdateTime()));
          else
            ps.setTimestamp(2, new Timestamp(0)); // purge objects whose lastUpdateTime time is before 1/1/1970
        }
        ps.execute();
        // The row count only feeds the trace line; zero affected rows is not treated as an error.
        int count = ps.getUpdateCount();
        if (count!=0) {
          String str = sql;
          // Only the text before the first 'where' is logged. For 'delete from lanswitch_map where
          // ...' the trace shows 'delete from lanswitch_map '. Statements with a subquery are cut
          // at whichever 'where' comes first.
          int index = str.indexOf("where");
          if (index>0) {
            str = str.substring(0, index);
          }
          if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "LanPersistentManager done persistMiscObject-" + str +" : "+count);
        }
      }
    } finally {
      DbUtil.close(ps);
    }
  }

  /**
   * Reads the first column of the first row into the object's DBID and leaves the id untouched
   * when nothing matches. The caller must have bound the statement's parameters.
   */
  private void checkPreexistRecord(DBObjectIf obj, PreparedStatement stat) throws SQLException {
    if (obj == null || stat==null)
      return;
    ResultSet rs = null;
    try {
      rs = stat.executeQuery();
      if (rs.next()) {
        obj.setDBID(rs.getLong(1));
      }
    } finally {
      DbUtil.close(rs);
    }
  }

  /**
   * Existence test only: returns true when the bound query yields at least one row, and false for
   * a null statement.
   */
  private boolean checkPreexistRecord(PreparedStatement stat) throws SQLException {
    if (stat==null)
      return false;
    ResultSet rs = null;
    try {
      rs = stat.executeQuery();
      if (rs.next()) {
        return true;
      } else
        return false;
    } finally {
      DbUtil.close(rs);
    }
  }
  /**
   * Set dbobj's dbid (if not 0) and also flag if it's deep discovered.
   *
   * @param stat query whose first column is the id and second column the deep discovery flag
   * @param dbo
   * @return true if found old record
   * @throws SQLException
   */
  private boolean checkPreexistRecord(PreparedStatement stat, EthDBObjectIf dbo) throws SQLException {
    if (stat == null)
      return false;
    ResultSet rs = null;
    try {
      rs = stat.executeQuery();
      if (rs.next()) {
        dbo.setDBID(rs.getLong(1));
        // Only plain switches, not fexes, take the stored deep-discovery flag, and only to turn it
        // on. A stored true sets it; a stored false never clears an in-memory true.
        if (!(dbo instanceof FexImpl) && dbo instanceof EthSwitchImpl) {
          if (rs.getBoolean(2) && !((EthSwitchImpl) dbo).isDeepDisc()) {
            ((EthSwitchImpl) dbo).setDeepDisc(true);
          }
        }
        return true;
      } else
        return false;
    } finally {
      DbUtil.close(rs);
    }
  }

  /**
   * Saves the seed's lan row and all of that lan's seeds, not only this one, in one transaction.
   * It then notifies DCManager when the seed was new.
   */
  public synchronized void persistLanCdpSeed(CdpSeedImpl seed) throws DBException, SQLException {
    Connection con = null;
    if ( seed == null ) {
      _Tracer.log(Level.WARN, " cdp seed is null ");
      return;
    }
    LanImpl lan = seed.getLan();
    // This status is both the value attemptLan expects to find and the value restored in finally.
    // It is restored only if the lan's status changed since it was read.
    int lanStatus = lan.getLanStatus();
    try {
      if (lan.attemptLan(lanStatus, 4, 2000L)) {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        long startAt = System.currentTimeMillis();
        _Tracer.log(Level.INFO, prefix(lan)+" is persisting seed '"+seed+"' at " + new Timestamp(startAt));
        lan.setLastUpdateTime(startAt);
        persistDBObject(con, lan);
        // Newness must be read before persistLanCdpSeeds, which assigns the seed its id; after
        // that call the DBID is no longer 0.
        boolean notify = seed.getDBID() == 0 ;
        persistLanCdpSeeds(lan, con);
        con.commit();
        long time = System.currentTimeMillis();
        long dur = (time-startAt)/1000;
        _Tracer.log(Level.INFO, prefix(lan)+" done persisting seed '" + seed +"' at "+new Timestamp(time)+", "+dur+" sec.");
        if ( notify ) {
          // The notification runs only after the commit, so listeners see a seed whose row already
          // exists.
          DCManager.getInstance().notifyCdpSeedAdded( seed ) ;
        }
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" skip persisting seed '" + seed + "' : lan is busy");
      }
    } catch (InterruptedException ex) {
      // Interruption and non-SQL exceptions are only logged. The caller sees a normal return, and
      // no commit has been issued.
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed interrupted", ex);
    } catch (SQLException sqlex) {
      // The rollback undoes the lan row and seed writes. The chained exception, if any, is logged
      // as well before the original is rethrown.
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed failed and rollback", sqlex);
      if (sqlex != null && sqlex.getNextException() != null)
        _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed failed, getNextSQLException", sqlex.getNextException());
      throw sqlex;
    } catch (Exception ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed caught exception", ex);
    } finally {
      DbUtil.close(con);
      if (lanStatus!=lan.getLanStatus()) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    }
  }

  /**
   * Full save of a lan in one transaction. attemptLan here expects the lan to be in status 2,
   * unlike the entry points that accept whatever status they read. finally releases back to 2 only
   * when the gate was taken, which hasLocker records.
   */
  public synchronized void persistLan(LanImpl lan) throws DBException, SQLException {
    Connection con = null;
    boolean hasLocker = false ;
    try {
      if (lan.attemptLan(2, 4, 2000L)) {
        hasLocker = true ;
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        long startAt = System.currentTimeMillis();
        _Tracer.log(Level.INFO, prefix(lan)+" is persisting lan at " + new Timestamp(startAt));
        // startAt becomes the lan's last update time and therefore the cutoff for
        // cleanLanObsoletes. Link rows written below carry later timestamps, so they survive the
        // clean.
        lan.setLastUpdateTime(startAt);
        persistDBObject(con, lan);
        // Vlans go first because the switch, port and ISL steps only link vlans that already have
        // a DBID.
        persistLanVlans(lan, con);
        // Switches come before ports, because persistLanEthPorts groups stored ports by switch
        // DBID. They also come before seeds and vPCs, which look up switch ids.
        persistLanEthSwitches(lan, con);
        persistLanEthPorts(lan, con);
        // ISLs follow ports. addIslPorts only queues ports not yet flushed, so ports saved by the
        // previous step are not written again.
        persistLanEthIsls(lan, con);
        // New seeds are collected before persistLanCdpSeeds assigns their ids, and they are
        // announced only after the commit.
        List<CdpSeedImpl> seeds = new ArrayList<CdpSeedImpl>() ;
        if ( lan.getCdpSeeds() != null ) {
          for ( CdpSeedImpl e : lan.getCdpSeeds() ) {
            if ( e.getDBID() == 0 ) {
              seeds.add( e );
            }
          }
        }
        persistLanCdpSeeds(lan, con);

        persistVpcInfo(lan,con);

        // Cleaning runs last, so it removes only rows that none of the steps above refreshed in
        // this save.
        cleanLanObsoletes(lan, con);
        con.commit();
        con.setAutoCommit(true);
        long time = System.currentTimeMillis();
        long dur = (time-startAt)/1000;
        _Tracer.log(Level.INFO, prefix(lan)+" done persisting lan at " + new Timestamp(time)+", in "+(time-startAt)+"ms");
        for ( CdpSeedImpl e : seeds ) {
          DCManager.getInstance().notifyCdpSeedAdded( e ) ;
        }
        // postCommit runs only when the commit succeeded, and after the seed notifications.
        lan.postCommit() ;
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" skip persisting lan: lan is busy");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLan interrupted", ex);
    } catch (SQLException sqlex) {
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" persistLan failed and rollback", sqlex);
      if (sqlex != null && sqlex.getNextException() != null)
        _Tracer.log(Level.WARN, prefix(lan)+" persistLan failed, getNextSQLException", sqlex.getNextException());
      throw sqlex;
    } catch (Exception ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLan caught exception", ex);
    } finally {
      DbUtil.close(con);
      if(hasLocker) {
        lan.releaseLan(2);
      }
    }
  }

  /**
   * Writes only the lan row, with a fresh last update time, under the same status gate and restore
   * rule as persistLanCdpSeed.
   */
  public synchronized void persistLanOnly(LanImpl lan) throws DBException, SQLException {
    Connection con = null;
    int lanStatus = lan.getLanStatus();
    try {
      if (lan.attemptLan(lanStatus, 4, 2000L)) {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        long startAt = System.currentTimeMillis();
        _Tracer.log(Level.INFO, prefix(lan)+" is persisting (Lan Only) at " + new Timestamp(startAt));
        lan.setLastUpdateTime(startAt);
        persistDBObject(con, lan);
        con.commit();
        long time = System.currentTimeMillis();
        long dur = (time-startAt)/1000;
        _Tracer.log(Level.INFO, prefix(lan)+" done persisting (Lan Only) at " + new Timestamp(time)+", " + dur + " sec.");
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" skip persisting (Lan Only) : lan is busy");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN,  prefix(lan)+" persistLanOnly interrupted", ex);
    } catch (SQLException sqlex) {
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN,  prefix(lan)+" persistLanOnly failed and rollback", sqlex);
      if (sqlex != null && sqlex.getNextException() != null)
        _Tracer.log(Level.WARN,  prefix(lan)+" persistLanOnly failed, getNextSQLException", sqlex.getNextException());
      throw sqlex;
    } catch (Exception ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanOnly caught exception", ex);
    } finally {
      DbUtil.close(con);
      if (lanStatus!=lan.getLanStatus()) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    }
  }

  /**
   * Saves one port row through the generic update-then-insert path in its own transaction; the
   * port's vlan links are not touched.
   */
  public synchronized void persistLanEthPortOnly(LanImpl lan, EthPortImpl port) throws SQLException {
    if (lan == null || port == null)
      return;
    Connection con = null;
    int lanStatus = lan.getLanStatus();
    try {
      if (lan.attemptLan(lanStatus, 4, 2000L)) {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        List<EthDBObjectIf> ethPorts = new ArrayList<EthDBObjectIf>();
        ethPorts.add(port);
        persistDBObjects(ethPorts, con);
        con.commit();
        con.setAutoCommit(true);
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" skip persistLanEthPortOnly : lan is busy");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthPortOnly interrupted", ex);
    } catch (SQLException sqlex) {
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthPortOnly failed and rollback", sqlex);
      if (sqlex.getNextException() != null)
        _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthPortOnly failed, getNextSQLException", sqlex.getNextException());
      throw sqlex;
    } catch (Exception ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthPortOnly caught exception", ex);
    } finally {
      DbUtil.close(con);
      if (lanStatus!=lan.getLanStatus()) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    }
  }

  /**
   * Purge queries delete every row tied to a given lan or switch id. Clean queries take a lan id
   * plus a cutoff timestamp and delete only rows whose last_update_time is older. Lan-scoped
   * queries reach switches, ports and ISLs through lanswitch_map.
   */
  static final String SQL_Purge_EthPortsByLanDBID =
      "delete from ethswitch_port where ethswitch_port.id"
          + " in (select esp1.id from ethswitch_port esp1, lanswitch_map lsm"
          + " where esp1.switch_id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthPortsByLanDBID =
      "delete from ethswitch_port where ethswitch_port.id"
          + " in (select esp1.id from ethswitch_port esp1, lanswitch_map lsm, lan l"
          + " where esp1.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and esp1.last_update_time < ?)";

  static final String SQL_Purge_EthPortVlansByLanDBID =
      "delete from ethswitch_port_vlan where ethswitch_port_vlan.port_id"
          + " in (select esp1.id from ethswitch_port esp1, lanswitch_map lsm"
          + " where esp1.switch_id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthPortVlansByLanDBID =
      "delete from ethswitch_port_vlan where ethswitch_port_vlan.port_id"
          + " in (select epv1.port_id from ethswitch_port_vlan epv1, ethswitch_port esp1, lanswitch_map lsm, lan l"
          + " where epv1.port_id=esp1.id and esp1.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and epv1.last_update_time < ?)";

  static final String SQL_Purge_EthPortsBySwitchDBID =
      "delete from ethswitch_port where switch_id =?";

  static final String SQL_Purge_EthPortVlansBySwitchDBID =
      "delete from ethswitch_port_vlan where ethswitch_port_vlan.port_id"
          + " in (select ethswitch_port.id from ethswitch_port where switch_id =?)";

  static final String SQL_Purge_UcsBladesBySwitchDBID =
      "delete from ucs_blade where switch_id=?";

  static final String SQL_Purge_UcsBladeMgmtIfsBySwitchDBID =
      "delete from ucs_blade_mgmt_if where switch_id=?";

  /**
   * ISLs are tied to a lan only through the switch that owns their port1.
   */
  static final String SQL_Purge_EthIslsByLanDBID =
      "delete from ethisl where ethisl.id"
          +" in (select eisl1.id from  ethisl eisl1, ethswitch_port esp, lanswitch_map lsm"
          + " where eisl1.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthIslsByLanDBID =
      "delete from ethisl where ethisl.id"
          +" in (select eisl1.id from ethisl eisl1, ethswitch_port esp, lanswitch_map lsm, lan l"
          + " where eisl1.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and eisl1.last_update_time < ?)";

  static final String SQL_Purge_EthIslVlansByLanDBID =
      "delete from ethisl_vlan where ethisl_vlan.isl_id"
          + " in (select elv1.isl_id from ethisl_vlan elv1, ethisl el, ethswitch_port esp, lanswitch_map lsm"
          + " where elv1.isl_id=el.id and el.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthIslVlansByLanDBID =
      "delete from ethisl_vlan where ethisl_vlan.isl_id"
          + " in (select elv1.isl_id from ethisl_vlan elv1, ethisl el, ethswitch_port esp, lanswitch_map lsm, lan l"
          + " where elv1.isl_id=el.id and el.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and elv1.last_update_time < ?)";

  /**
   * The Sw1 and Sw2 variants find ISLs through the port ids of a switch on either end of the link.
   */
  static final String SQL_Purge_EthIslsBySw1DBID =
      "delete from ethisl where port1_id in (select ethswitch_port.id from ethswitch_port where ethswitch_port.switch_id=?)";

  static final String SQL_Purge_EthIslsBySw2DBID =
      "delete from ethisl where port2_id in (select ethswitch_port.id from ethswitch_port where ethswitch_port.switch_id=?)";

  static final String SQL_Purge_EthIslVlansBySw1DBID =
      "delete from ethisl_vlan where ethisl_vlan.isl_id in"
          + " (select ethisl.id from ethisl where ethisl.port1_id"
          + " in (select ethswitch_port.id from ethswitch_port where ethswitch_port.switch_id=?))";

  static final String SQL_Purge_EthIslVlansBySw2DBID =
      "delete from ethisl_vlan where ethisl_vlan.isl_id in"
          + " (select ethisl.id from ethisl where ethisl.port2_id"
          + " in (select ethswitch_port.id from ethswitch_port where ethswitch_port.switch_id=?))";

  static final String SQL_Purge_EthSwitchsByLanDBID =
      "delete from ethswitch where ethswitch.id"
          + " in (select es1.id from ethswitch es1 lanswitch_map lsm"
          + " where es1.id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthSwitchsByLanDBID =
      "delete from ethswitch where ethswitch.id"
          + " in (select es1.id from ethswitch es1, lanswitch_map lsm, lan l"
          + " where es1.id=lsm.id and lsm.lan_id=l.id and l.id=? and es1.last_update_time < ?)";

  /**
   * Binds the same switch id twice, once for each vPC side.
   */
  static final String SQL_Purge_VpcBySwitchDBID =
      "delete from vpc_info where primary_vpc_switch_id=? or secondary_vpc_switch_id=?";

  /**
   * Lan-scoped vPC cleaning follows only the primary switch's mapping.
   */
  static final String SQL_Clean_VpcByLanDBID =
      "delete from vpc_info where vpc_info.id"
          + " in (select vpc.id from vpc_info vpc,lanswitch_map lsm, lan l where"
          + " vpc.primary_vpc_switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and vpc.last_update_time < ?)";

  /**
   * Takes no parameters, so it runs through cleanVpcInfo; persistMiscObject binds two values
   * whenever a lan is given. It removes vPC rows where either switch id has no lanswitch_map row.
   */
  static final String SQL_Clean_Vpc =
      "delete from vpc_info where (vpc_info.primary_vpc_switch_id not in (select id from lanswitch_map)) or " +
          "(vpc_info.secondary_vpc_switch_id not in (select id from lanswitch_map))";

  static final String SQL_Purge_LanSwitchMapByLanDBID =
      "delete from lanswitch_map where lan_id=?";

  static final String SQL_Clean_LanSwitchMapByLanDBID =
      "delete from lanswitch_map where lanswitch_map.id"
          + " in (select lsm1.id from lanswitch_map lsm1, lan l where lsm1.lan_id=l.id"
          + " and l.id=? and lsm1.last_update_time < ?)";

  /**
   * Removes only the switch links of manageable seeds whose cdp_seed row is older than the cutoff.
   */
  static final String SQL_Clean_SwitchSeedMapByLanDBID =
      "delete from ethswitch_seed where ethswitch_seed.seed_id"
      + " in (select cs.id from ethswitch_seed swseed, cdp_seed cs, lan l"
		  + " where cs.lan_id=l.id and l.id=? and cs.manageable=true and cs.last_update_time < ?)";

  static final String SQL_Purge_EthSwitchVlansByLanDBID =
      "delete from ethswitch_vlan where ethswitch_vlan.ethswitch_id in"
          + " (select esv1.ethswitch_id from ethswitch_vlan esv1, lanswitch_map lsm"
          + " where esv1.ethswitch_id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthSwitchVlansByLanDBID =
      "delete from ethswitch_vlan where ethswitch_vlan.ethswitch_id"
          + " in (select esv1.ethswitch_id from ethswitch_vlan esv1, lanswitch_map lsm, lan l"
          + " where esv1.ethswitch_id=lsm.id and lsm.lan_id=l.id and l.id=? and esv1.last_update_time < ?)";

  static final String SQL_Purge_SwitchMgmtAddrBySwitchDBID =
      "delete from switch_mgmt_address where switch_id=?";
  static final String SQL_Purge_SwitchLicensesBySwitchDBID =
      "delete from license where switch_id=?";
  static final String SQL_Purge_NavGroupMemberBySwitchDBID =
    "delete from nav_group_member where mem_dbid=?";
  static final String SQL_InsertSwitchMgmtAddr =
      "insert into switch_mgmt_address (switch_id, mgmt_address, mgmt_type, last_update_time) values (?,?,?,?)";

  static final String SQL_Purge_LanSwitchMapBySwitchDBID =
      "delete from lanswitch_map where id=?" ;

  static final String SQL_Purge_EthSwitchFexByLanDBID =
      "delete from ethswitch_fex where ethswitch_fex.switch_id"
          + " in (select swf1.switch_id from ethswitch_fex swf1, lanswitch_map lsm"
          + " where swf1.switch_id=lsm.id and lsm.lan_id=?)";

  static final String SQL_Clean_EthSwitchFexByLanDBID =
      "delete from ethswitch_fex where ethswitch_fex.switch_id"
          + " in (select swf1.switch_id from ethswitch_fex swf1, lanswitch_map lsm, lan l"
          + " where swf1.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and swf1.last_update_time < ?)";

  static final String SQL_Purge_CdpSeedByLanDBID =
      "delete from cdp_seed where lan_id=?";

  /**
   * Restricted to manageable seeds, the same set persistLanCdpSeeds writes.
   */
  static final String SQL_Clean_CdpSeedsByLanDBID =
      "delete from cdp_seed where cdp_seed.id"
      + " in (select cs1.id from cdp_seed cs1, lan l"
      + " where cs1.lan_id=l.id and l.id=? and cs1.manageable=true and cs1.last_update_time < ?)";

  static final String SQL_Purge_SwitchSeedBySeedDBID =
	    "delete from ethswitch_seed where seed_id=?";

  static final String SQL_Purge_SwitchSeedBySwithDBID =
	    "delete from ethswitch_seed where switch_id=?";

  /**
   * Finds the credential through the seed's cred_id, so it must run before the cdp_seed row is
   * deleted.
   */
  static final String SQL_Purge_SnmpUserBySeedDBID =
	    "delete from snmpuser where id in (select su.id from snmpuser su, cdp_seed cs where su.id=cs.cred_id and cs.id=?)";

  static final String SQL_Purge_VlanByLanDBID =
      "delete from cdp_vlan where id in"
          + "(select v.id from cdp_vlan v, vlan_lan vl where v.id=vl.vlan_id and vl.lan_id=?)";

  /**
   * Relies on vlan_lan rows for the stale test, so it has to run before SQL_Clean_VlanLanByLanDBID
   * removes those rows.
   */
  static final String SQL_Clean_VlansByLanDBID =
      "delete from cdp_vlan where id"
          + " in (select v.id from cdp_vlan v, vlan_lan vl, lan l"
          + " where v.id = vl.vlan_id and cdp_vlan.lan_id=l.id and l.id=? and vl.last_update_time < ?)";

  static final String SQL_Purge_VlanLanByLanDBID =
      "delete from vlan_lan where lan_id=?";

  static final String SQL_Clean_VlanLanByLanDBID =
      "delete from vlan_lan where vlan_id"
          + " in (select vl.vlan_id from vlan_lan vl, lan l"
          + " where vl.lan_id = l.id and l.id=? and vl.last_update_time < ?)";

  static final String SQL_Purge_VlanByDBID =
      "delete from cdp_vlan where id=?";

  /**
   * Reaches logicsvr_fabric through the lan row's lan_id column, so it must run while the lan row
   * still exists.
   */
  static final String SQL_Purge_LanSvrByLanDBID =
      "delete from logicsvr_fabric where f_id in (select l.lan_id from lan l where l.id=?)";

  static final String SQL_Purge_LanByDBID =
      "delete from lan where id=?";
  
  /**
   * Table and column names used by persistDBAssociations and purgeDBAssociations. In
   * persistDBAssociations the first column named holds the listed objects' ids and the second
   * holds the single owner's id.
   */
  static final String TableName_VlanLan = "vlan_lan";
  static final String ColName_VlanId = "vlan_id";
  public static final String ColName_LanId = "lan_id";
  static final String ColName_LastUpdateTime = "last_Update_Time";
  static final String TableName_EthSwitchVlan = "ethswitch_vlan";
  static final String ColName_EthSwitchId = "ethswitch_id";
  static final String TableName_PortVlan = "ethswitch_port_vlan";
  static final String ColName_PortId = "port_id";
  static final String TableName_EthIslVlan = "ethisl_vlan";
  static final String ColName_IslId = "isl_id";
  /**
   * persistDBAssociations compares the table name with this constant to apply the lan -1 skip.
   */
  public static final String TableName_LanSwitchMap = "lanswitch_map";
  public static final String ColName_Id = "id";
  public static final String TableName_EthSwitchSeed = "ethswitch_seed";
  public static final String ColName_SwitchId = "switch_id"; 
  public static final String ColName_SeedId = "seed_id";
  static final String TableName_EthSwitchFex = "ethswitch_fex";
  static final String ColName_FexId = "fex_id";
  
  /**
   * delete all associations referenced by the lan.
   * last update time in these objects are earlier than the lan's.
   * some helper tables are not concerned with lan.
   *
   * @param lan lan
   * @param con connection
   * @throws SQLException
   */
  public void cleanLanObsoletes(LanImpl lan, Connection con) throws SQLException {
    // Each delete finds stale rows by joining through lanswitch_map, ports, ISLs or vlan_lan. So
    // tables hanging off switches, ports and ISLs are cleared first, and the tables they join
    // through are cleared last. Reversing the order would leave stale child rows unreachable.
    // Stale ports are not cleaned here; persistLanEthPorts purges them directly.
    PersistentWrapperIf helper = PersistentHelper.getHelper();
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthIslVlansByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthIslsByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthPortVlansByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthSwitchVlansByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthSwitchFexByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_SwitchSeedMapByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthSwitchsByLanDBID), true);
    // vPC cleaning runs before lanswitch_map is cleaned. The parameterless query then removes vPCs
    // whose switches have no mapping in any lan at that point.
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VpcByLanDBID), true);
    cleanVpcInfo(con,helper.getQueryString(SQL_Clean_Vpc));
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_LanSwitchMapByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VlansByLanDBID), true);
    persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VlanLanByLanDBID), true);
  }

  /**
   * save a list vlans to db.
   * @param lan
   * @param con
   * @throws SQLException
   */
  public void persistLanVlans(LanImpl lan, Connection con) throws SQLException {
    // With an empty vlan list, both calls below return at once.
    if (lan==null)
      return;
    List<VlanImpl> vlans = lan.getVlans();
    if(vlans==null)
      return;

    // save all vlans
    List<EthDBObjectIf> ethObjs = new ArrayList<EthDBObjectIf>(vlans.size());
    for (VlanImpl vlan : vlans) {
      ethObjs.add(vlan);
    }
    // Vlans must have DBIDs before their vlan_lan links are written, since persistDBAssociations
    // skips objects it cannot resolve to an id.
    persistDBObjects(ethObjs, con);

    // create/update vlan_lan associations
    persistDBAssociations(TableName_VlanLan, ColName_VlanId, ColName_LanId, ethObjs, lan, con);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" done persistVlans: "+vlans.size());
  }

  /**
   * save a cdp seed's user credential
   * @param seed
   * @throws SQLException
   */
  public void persistCdpSeedSnmpUser(CdpSeedImpl seed) throws SQLException, DBException {
    // Saves the seed's credential on a connection this method opens, stores the credential's DBID
    // on the seed, then saves the seed row. No commit is issued here.
    if (seed == null)
      return;
    Connection con = null;
    PreparedStatement ps = null;
    SnmpUserImpl snmpUser = null;
    try {
      con = ConnectionManager.getConnection();
      snmpUser = new SnmpUserImpl(seed.getCredential());
      // When getUpdateSql yields a statement, the wrapper's DBID is reset to 0 before
      // persistDBObject builds its own statements. The statement obtained here is only closed in
      // finally.
      ps = snmpUser.getUpdateSql(con);
      if (ps!=null) {
         snmpUser.setDBID(0);
      }
      persistDBObject(con, snmpUser);
      seed.setUserDBID(snmpUser.getDBID());
      List<EthDBObjectIf> ethObjs = new ArrayList<EthDBObjectIf>(1);
      ethObjs.add(seed);
      persistDBObjects(ethObjs, con);
    } catch (IllegalArgumentException ex) {
      _Tracer.log(Level.WARN, seed+" persist user credential failed: " + snmpUser, ex);
      throw ex ;
    } finally {
      DbUtil.close(ps);
      DbUtil.close(con);
    }
  }

  /**
   * save all cdp seeds to db.
   *
   * @param lan
   * @param con
   * @throws SQLException
   * @throws DBException
   */
  public void persistLanCdpSeeds(LanImpl lan, Connection con) throws SQLException, DBException {
    if (con == null || lan==null)
      return;
    List<CdpSeedImpl> seeds = lan.getCdpSeeds();
    if (seeds==null)
      return;
    PreparedStatement ps = null;
    for (CdpSeedImpl seed : seeds) {
      SnmpUserImpl snmpUser = null;
      try {
        SnmpUser suser = seed.getCredential();
        if (suser != null) {
          // Every stored seed credential is given the admin role before it is saved.
          suser.setRoleName(RoleType.ROLE_ADMIN.value());
        }
        snmpUser = new SnmpUserImpl(suser);
        ps = snmpUser.getUpdateSql(con);
        if (ps!=null) {
           snmpUser.setDBID(0);
        }
        persistDBObject(con, snmpUser);
        // The seed keeps the credential's DBID, set before the seed row itself is saved below.
        seed.setUserDBID(snmpUser.getDBID());
      } catch (IllegalArgumentException ex) {
        // A bad credential is logged and the loop moves on to the next seed, which keeps its
        // previous credential id.
        _Tracer.log(Level.WARN, seed+" persist user credential failed: " + snmpUser, ex);
      }
      finally {
        DbUtil.close(ps);
      }
    }
    // save all cdpseeds
    List<EthDBObjectIf> ethObjs = new ArrayList<EthDBObjectIf>(seeds.size());
    // Only manageable seeds are written; other seeds keep whatever row they already had.
    for (CdpSeedImpl seed : seeds) {
      if (seed.isManageable())
        ethObjs.add(seed);
    }
    persistDBObjects(ethObjs, con);

    // Links are attempted for every seed, but persistDBAssociations returns at once for a seed
    // without an id. So an unmanageable seed that was never saved gets no switch links. Switch PKs
    // the lan cannot resolve are dropped.
    for (CdpSeedImpl seed : seeds) {
      List<PKIf> swPKs = seed.getBase().getEthSwitches();
      if (swPKs != null && swPKs.size() != 0) {
        List<EthDBObjectIf> dbos = new ArrayList<EthDBObjectIf>(swPKs.size());
        for (PKIf swPK : swPKs) {
          EthDBObjectIf dbo = (EthDBObjectIf) lan.findEthSwitchByPK(swPK);
          if (dbo != null)
            dbos.add(dbo);
        }
        persistDBAssociations(TableName_EthSwitchSeed, ColName_SwitchId, ColName_SeedId, dbos, seed, con);
      }
    }
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" done persistCdpSeeds: "+seeds.size());
  }

  /**
   * save all switches under the lan to db
   * @param lan
   * @param con
   * @throws SQLException
   * @throws DBException
   */
  public void persistLanEthSwitches(LanImpl lan, Connection con) throws SQLException, DBException {
    if (con == null || lan==null)
      return;

    List<EthSwitchImpl> sws1 = lan.getEthSwitches();
    List<EthSwitchImpl> sws = new ArrayList<EthSwitchImpl>();
    if (sws1==null)
      return;

    List<EthDBObjectIf> ethsws = new ArrayList<EthDBObjectIf>() ; 
    List<EthDBObjectIf> fexsws = new ArrayList<EthDBObjectIf>() ;
    for (EthSwitchImpl sw : sws1) {
      // Fex entries in the lan's list are skipped here; fexes are reached only through their
      // parent switches below.
      if (sw instanceof FexImpl) {
    	continue ;
      }
      
      // A switch is saved only if DCManager knows the seed that discovered it. It is also left out
      // when that seed is unmanageable and the switch's unmanageable cause equals 'Unhost'.
      CdpSeedImpl seed = DCManager
          .getInstance().findTaskBySwPK(sw.getSwitchPK());
      if(seed == null || (!seed.isManageable() &&
              sw.getUnmanageableCause() != null && sw.getUnmanageableCause().equals("Unhost")) ) {
        continue ;
      }
      ethsws.add( sw ) ;
      sws.add( sw ) ;
      List<FexImpl> fexes = sw.getFexes() ;
      if ( fexes != null ) {
        for ( FexImpl f : fexes ) {
          // A fex shared by two parents is queued only once; duplicates are detected with
          // contains, which uses equals.
          if ( !fexsws.contains( f ) ) {
            fexsws.add( f ) ;
          }
        }
      }
    }
    
    // save all switches    	  
    persistDBObjects(ethsws, con);
    // Switches and fexes are saved in separate calls because persistDBObjects prepares its
    // statements from the first element of each list.
    persistDBObjects(fexsws, con);
    
    // create/update switch_mgmt_address and ethswitch_vlan associations
    for (EthSwitchImpl sw : sws) {
      if ( sw instanceof FexImpl )
          continue ;
      
      // A switch whose save failed still has DBID 0. It gets one lookup and is skipped if that
      // finds nothing.
      if (sw.getDBID()==0)
        sw.checkPreexistRecord(con);
      if (sw.getDBID()==0)
        continue;
      persistSwitchMgmtAddrs(sw, con);
      List<Short> vlanIds = sw.getVlanIds();
      List<EthDBObjectIf> vlans = new ArrayList<EthDBObjectIf>(vlanIds.size());
      for (Short s : vlanIds) {
        short vlanId = s;
        VlanImpl vlan = lan.findVlanById(vlanId);
        if (vlan!=null && vlan.getDBID()!=0)
          vlans.add(vlan);
      }
      // Only vlans that already hold a DBID are linked; persistLan runs the vlan step first so
      // this holds.
      persistDBAssociations(TableName_EthSwitchVlan, ColName_VlanId, ColName_EthSwitchId, vlans, sw, con);
      
      // Add the fex associations
      List<FexImpl> fexList = sw.getFexes() ;
      // Fex links are written with each fex as the listed side and the parent switch as the owner.
      List<EthDBObjectIf> fexes = new ArrayList<EthDBObjectIf>( fexList );
      persistDBAssociations( TableName_EthSwitchFex, ColName_FexId, ColName_SwitchId, fexes, sw, con ) ;
      
    }

    // Fexes join the lan mapping alongside the kept switches, so each saved fex gets its own
    // lanswitch_map row.
    ethsws.addAll( fexsws ) ;
    persistDBAssociations(TableName_LanSwitchMap, ColName_Id, ColName_LanId, ethsws, lan, con);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" done persistSwitches: "+sws.size());
  }

  /**
   * helper routine to save a list of new ports and a list of available ports.
   * This routine does not take care related objects.
   * @param newPorts new eth ports to be inserted
   * @param existingPorts a list of existing ports in db to be updated.
   * @param con
   * @throws SQLException
   */
  public void persistLanEthPortObjs(List<EthDBObjectIf> newPorts, List<EthDBObjectIf> existingPorts, Connection con) throws SQLException {
    // Inserts new ports and updates existing ones in two separate batches, with no existence
    // check. Callers must already have split the ports by what is stored in the DB.
    PreparedStatement insertStat = null;
    PreparedStatement updateStat = null;
    try {
      long startTime = System.currentTimeMillis();
      if (newPorts != null && !newPorts.isEmpty()) {
        insertStat = newPorts.get(0).getInsertStatement(con);
        for (EthDBObjectIf dbo : newPorts) {
      	  try {
		        // Every new port takes a fresh sequence id, replacing any id it carried before.
		        dbo.setDBID(Sequence.getSequence().getPK());
		        dbo.setupInsertStatement(insertStat);
		        insertStat.addBatch();
		        dbo.flushed();
      	  } catch (Exception e) {
      		_Tracer.log(Level.WARN, "persistLanEthPortObjs: new port caught exception and skip object:"+dbo, e);
      	  }
        }
        insertStat.executeBatch();
      }
      if (existingPorts != null && !existingPorts.isEmpty()) {
        updateStat = existingPorts.get(0).getUpdateStatement(con);
        for (EthDBObjectIf dbo : existingPorts) {
      	  try {
		        dbo.setupUpdateStatement(updateStat);
		        // Updates are batched here, unlike in persistDBObjects, because an update that
		        // matches no row has no insert fallback on this path.
		        updateStat.addBatch();
		        dbo.flushed();
      	  } catch (Exception e) {
      		_Tracer.log(Level.WARN, "persistLanEthPortObjs: existing port caught exception and skip object:"+dbo, e);
      	  }
        }
        updateStat.executeBatch();
      }

      _Tracer.log(Level.DEBUG, "persistLanEthPortObjs finished in "+(System.currentTimeMillis()-startTime)+"ms, added ports: "+newPorts.size()+", updated ports: "+existingPorts.size());
    } catch (Exception e) {
      // Any failure, including a rejected batch, is logged and not rethrown. The caller's
      // transaction goes on and may commit everything else.
      _Tracer.log(Level.WARN, "LanPersistentManager persistLanEthPortObjs caught exception", e);
    } finally {
      DbUtil.close(updateStat);
      DbUtil.close(insertStat);
    }
  }

  /**
   * save all eth ports for the lan.
   * @param lan
   * @param con
   * @throws SQLException
   */
  public void persistLanEthPorts(LanImpl lan, Connection con) throws SQLException {
    if (con == null || lan==null)
      return;
    long startTime = System.currentTimeMillis();

    // get all ports from DB, grouped by switch dbid and then by ifIndex
    List<EthPortImpl> ethPortsInDB = EthPortImpl.loadSwitchIdAndIfIndexFromDB(lan);
    HashMap<Long, HashMap<Integer, EthPortImpl>> portsInDB = new HashMap<Long, HashMap<Integer, EthPortImpl>>();
    if (ethPortsInDB != null) {
      for(EthPortImpl p : ethPortsInDB) {
        HashMap<Integer, EthPortImpl> portsMap = portsInDB.get(p.getSwitch().getDBID());
        if (portsMap == null) {
          portsMap = new HashMap<Integer, EthPortImpl>();
          portsInDB.put(p.getSwitch().getDBID(), portsMap);
        }
        portsMap.put(p.getIfIndex(), p);
      }
    }


    List<EthSwitchImpl> sws = lan.getEthSwitches();
    List<EthDBObjectIf> newEthPorts = new ArrayList<EthDBObjectIf>();
    List<EthDBObjectIf> ethPorts = new ArrayList<EthDBObjectIf>();

    for (EthSwitchImpl sw : sws) {
      // get all ports from DB, from this switch
      Map<Integer, EthPortImpl> existingPorts = portsInDB.get(sw.getDBID());
      List<EthPortImpl> swEthPorts = sw.getEthPorts();

      for (EthPortImpl ethPort :  swEthPorts) {
        // Every reported port gets the lan's scan time, whether it ends up inserted, updated or
        // left unchanged.
        ethPort.getBase().setLastScanTime(lan.getLastScanTime());

        if (existingPorts == null) {
          // A port with ifSpeed -1 is never inserted; it can still be updated when a stored row
          // exists for its ifIndex.
          if (ethPort.getIfSpeed()!=-1)
            newEthPorts.add(ethPort);
          continue;
        }

        EthPortImpl p = existingPorts.get(ethPort.getIfIndex());
        if (p == null) {
          if (ethPort.getIfSpeed()!=-1)
            newEthPorts.add(ethPort);
          continue;
        }

        // port found in db
        if (p.getDBID()!=ethPort.getDBID()) {
          ethPort.setDBID(p.getDBID());
        }
        // Matched ports are written only when their base reports a modification.
        if (ethPort.getBase().isModified())
          ethPorts.add(ethPort);

        // found the port; what remains in the map gets purged
        existingPorts.remove(p.getIfIndex());
      }
    } // end sws
    // Example: the DB holds ifIndex 1, 2 and 3 for switch 10, and the switch reports 1, 2 and 4,
    // with 4 at speed 1000. Ports 1 and 2 are updated if modified and 4 is inserted. Port 3 stays
    // in the map and is purged below.
    persistLanEthPortObjs(newEthPorts, ethPorts, con);
    if (! portsInDB.isEmpty()) {
      Set<Long> keys = portsInDB.keySet();
      List<EthPortImpl> ports = new ArrayList<EthPortImpl>();
      for (Long k : keys) {
        ports.addAll(portsInDB.get(k).values());
      }
      if ( !ports.isEmpty() ) {
        // purgeEthPorts takes its own connection and commits on its own, so these deletes stand
        // even if the caller's transaction later rolls back.
        purgeEthPorts(lan, ports.toArray(new EthPortImpl[0]));
        if (_Tracer.isDebuggable())_Tracer.log(Level.DEBUG, prefix(lan)+" removed ethPorts:"+ports.size());
      }
    }


    // Vlan links are re-linked here only for changed and new ports.
    ethPorts.addAll(newEthPorts);

    // Each port's base is cleared before linking, and management ports get no vlan links at all.
    for (EthDBObjectIf ethPort : ethPorts) {
      ((EthPortImpl)ethPort).getBase().clear();
      if(((EthPortImpl)ethPort).isMgmtPort())
        continue;
      // save vlans
      List<Short> vlanIds = ethPort.getVlanIds();
      List<EthDBObjectIf> vlans = new ArrayList<EthDBObjectIf>(vlanIds.size());
      for (Short s : vlanIds) {
        short vlanId = s;
        VlanImpl vlan = lan.findVlanById(vlanId);
        if (vlan!=null && vlan.getDBID()!=0)
          vlans.add(vlan);
      }

      persistDBAssociations(TableName_PortVlan, ColName_VlanId, ColName_PortId, vlans, ethPort, con);
    }
    long endTime = System.currentTimeMillis();
    if (_Tracer.isDebuggable())_Tracer.log(Level.DEBUG, prefix(lan)+" done persistLanEthPorts:"+ethPorts.size()+" in "+(endTime-startTime)+"ms");
  }

  /**
   * save all eth ports for the switch.
   * @param lan
   * @param sw
   * @param con
   * @throws SQLException
   */
  public void persistEthPorts(LanImpl lan, EthSwitchImpl sw, Connection con) throws SQLException {
    // Single-switch variant. It loads the whole lan's stored ports but uses only this switch's
    // map, and updates every matched port rather than only modified ones. A port keeps its own
    // non-zero id, and stored ports the switch stopped reporting are not deleted.
    if (con == null || lan==null)
      return;

    // get all ports, grouped by switch dbid and then by ifIndex
    List<EthPortImpl> ethPortInDBs = EthPortImpl.loadSwitchIdAndIfIndexFromDB(lan);
    HashMap<Long, HashMap<Integer, EthPortImpl>> swMap = new HashMap<Long, HashMap<Integer, EthPortImpl>>();
    if (ethPortInDBs != null) {
      for(EthPortImpl p : ethPortInDBs) {
        HashMap<Integer, EthPortImpl> portsMap = swMap.get(p.getSwitch().getDBID());
        if (portsMap == null) {
          portsMap = new HashMap<Integer, EthPortImpl>();
          swMap.put(p.getSwitch().getDBID(), portsMap);
        }
        portsMap.put(p.getIfIndex(), p);
      }
    }

    List<EthDBObjectIf> newEthPorts = new ArrayList<EthDBObjectIf>();
    List<EthDBObjectIf> ethPorts = new ArrayList<EthDBObjectIf>();

    // get all ports from DB
    Map<Integer, EthPortImpl> portsMap = swMap.get(sw.getDBID());
    List<EthPortImpl> swEthPorts = sw.getEthPorts();
    for (EthPortImpl ethPort :  swEthPorts) {
      if (portsMap == null) {
        if (ethPort.getIfSpeed()!=-1)
          newEthPorts.add(ethPort);
        continue;
      }
      EthPortImpl p = portsMap.get(ethPort.getIfIndex());
      if (p == null) {
        if (ethPort.getIfSpeed()!=-1)
          newEthPorts.add(ethPort);
        continue;
      }

      if (ethPort.getDBID()==0)
        ethPort.setDBID(p.getDBID());

      ethPorts.add(ethPort);
    }

    persistLanEthPortObjs(newEthPorts, ethPorts, con);
    for (EthDBObjectIf ethPort : ethPorts) {

      if(((EthPortImpl)ethPort).isMgmtPort())
        continue;
      // save vlans
      List<Short> vlanIds = ethPort.getVlanIds();
      List<EthDBObjectIf> vlans = new ArrayList<EthDBObjectIf>(vlanIds.size());
      for (Short s : vlanIds) {
        short vlanId = s;
        VlanImpl vlan = lan.findVlanById(vlanId);
        if (vlan!=null && vlan.getDBID()!=0)
          vlans.add(vlan);
      }
      persistDBAssociations(TableName_PortVlan, ColName_VlanId, ColName_PortId, vlans, ethPort, con);
    }
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" done persistEthPorts:"+ethPorts.size());
  }

  /**
   * vPC records are held per ISL key and then per integer key. Missing switch DBIDs are filled in
   * from DCManager by switch PK before each record is saved.
   */
  private void persistVpcInfo(LanImpl lan, Connection con) throws SQLException, DBException {
    if (con==null || lan==null)
	  return;
    
    ConcurrentHashMap<EthIslPK,Map<Integer,VpcImpl>> vpcCol = lan.getAllVpcs();
    
    if (vpcCol==null){
      return;
    }
    
    // Both maps are walked by key, and each value is fetched with get; the outer map is a
    // ConcurrentHashMap, whose iterators do not throw on concurrent changes.
    for (Iterator vit = vpcCol.keySet().iterator(); vit.hasNext();){
      Map<Integer,VpcImpl> vpcMap = vpcCol.get(vit.next());
      for (Iterator vit2 = vpcMap.keySet().iterator(); vit2.hasNext();) {
        VpcImpl vpcImpl = vpcMap.get(vit2.next());
        //save vpc obj to database
        if(vpcImpl.getPrimaryVpcSwDbID() == 0) {
          EthSwitchImpl ethSwitchImpl = DCManager.getInstance().findEthSwitchBySwPK(vpcImpl.getPrimaryVpcSwPK());
          if(ethSwitchImpl != null) {
            vpcImpl.setPrimaryVpcSwDbID(ethSwitchImpl.getDBID());
          } else {
            _Tracer.log(Level.WARN, "Unable to get ethSwitchImpl for the primary vPC SwPK: "+vpcImpl.getPrimaryVpcSwPK()+" SwDBID"+vpcImpl.getPrimaryVpcSwDbID());
          }
        }
        if(vpcImpl.getSecondaryVpcSwDbID() == 0) {
          EthSwitchImpl ethSwitchImpl = DCManager.getInstance().findEthSwitchBySwPK(vpcImpl.getSecondaryVpcSwPK());
          if(ethSwitchImpl != null) {
            vpcImpl.setSecondaryVpcSwDbID(ethSwitchImpl.getDBID());
          } else {
            _Tracer.log(Level.WARN, "Unable to get ethSwitchImpl for the secondary vPC SwPK: "+vpcImpl.getSecondaryVpcSwPK()+" SwDBID"+vpcImpl.getSecondaryVpcSwDbID());
          }
        }
        // A record is skipped only when neither side resolved to a switch id; one known side is
        // enough to save it.
        if(vpcImpl.getPrimaryVpcSwDbID() == 0 && vpcImpl.getSecondaryVpcSwDbID() == 0) {
          continue;
        }
        // Saved with update-then-insert on the caller's connection, inside the caller's
        // transaction.
        persistDBObject(con, vpcImpl);
      }
    }
    
  }

  /**
   * Runs a parameterless statement on the caller's connection. A null connection is logged and
   * ignored; SQL errors are rethrown as they are.
   */
  private void cleanVpcInfo(Connection con, String sqlString) throws SQLException {
    _Tracer.log(Level.TRACE, "Inside cleanVpcInfo() -> "+sqlString);
    if(con == null ) {
      _Tracer.log(Level.WARN,"cleanVpcInfo() -> DB connection null, returning!!!!");
      return;
    }
    PreparedStatement stat = null ;
    try {
      stat = con.prepareStatement(sqlString) ;
      stat.execute() ;
    } catch (SQLException e ) {
      throw e ;
    } finally {
      DbUtil.close(stat);
    }


  }

  /**
   * save all isls under the lan.
   * @param lan
   * @param con
   * @throws SQLException
   */
  public void persistLanEthIsls(LanImpl lan, Connection con) throws SQLException {
    if (con == null || lan==null)
      return;

    // save ethports
    ArrayList<EthIslImpl> isls = (ArrayList<EthIslImpl>) lan.getEthIsls();
    if (isls==null)
      return;

    ArrayList<EthIslImpl> memIsls = new  ArrayList<EthIslImpl>();
    ArrayList<EthPortImpl> ethPorts = new ArrayList<EthPortImpl>();

    for (EthIslImpl isl : isls) {
      // save both isl's eth ports if any
      isl.getIfIndex1Name() ;

      // Both end ports must exist and have ids before the ISL row is saved. addIslPorts finds or
      // creates them and queues the unsaved ones.
      addIslPorts(isl, ethPorts);

      // A port-channel ISL is expanded into one member ISL per child pair, with pair[0] on switch1
      // and pair[1] on switch2. Example: children [[5,7],[6,8]] give members 5 to 7 and 6 to 8,
      // each copying the parent's speed and modes through sync.
      if (isl.isPortChannel()) {
        List<int[] > pairs = isl.getChildren();
        EthSwitchImpl sw1 = isl.getSwitch1();
        EthSwitchImpl sw2 = isl.getSwitch2();
        EthIslBase base = isl.getBase();
        if (pairs != null && pairs.size()>0) {
          for (int[] pair : pairs) {
            // Member ISLs are built afresh from the parent's children on every save and linked
            // back to the parent through setParent.
            EthIslImpl memIsl = new EthIslImpl(sw1, sw2, pair[0], pair[1]);
            memIsl.setParent(isl);
            memIsl.getBase().sync(base); // copy speed,modes, etc.
            memIsls.add(memIsl);
            addIslPorts(memIsl, ethPorts);
          }
        }
      }
    }

    // save all ports
    if (ethPorts.size()>0) {
      List<EthDBObjectIf> allPorts = new ArrayList<EthDBObjectIf> (ethPorts);
      // Ports are saved before the ISLs that reference them.
      persistDBObjects(allPorts, con);

      // create/update vlans
      for (EthDBObjectIf ethPort : allPorts) {
        List<Short> vlanIds = ethPort.getVlanIds();
        List<EthDBObjectIf> vlans = new ArrayList<EthDBObjectIf>(vlanIds.size());
        for (Short s : vlanIds) {
          short vlanId = s;
          VlanImpl vlan = lan.findVlanById(vlanId);
          if (vlan!=null && vlan.getDBID()!=0)
            vlans.add(vlan);
        }
        // save vlans
        persistDBAssociations(TableName_PortVlan, ColName_VlanId, ColName_PortId, vlans, ethPort, con);
      }
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" done persistLanEthPorts:"+ethPorts.size());
    }

    // save all isls
    List<EthDBObjectIf> allIsls = new ArrayList<EthDBObjectIf>(isls.size()+memIsls.size());
    allIsls.addAll(isls);
    allIsls.addAll(memIsls);
    // Parent and member ISLs go in one list, so they share the statements prepared from the first
    // ISL.
    persistDBObjects(allIsls, con);

    // create/update isl vlans
    for (EthDBObjectIf isl : allIsls) {
      List<Short> vlanIds = isl.getVlanIds();
      List<EthDBObjectIf> vlans = new ArrayList<EthDBObjectIf>(vlanIds.size());
      for (Short s : vlanIds) {
        // Unlike the port step, a vlan without an id gets one DB lookup and is added anyway;
        // persistDBAssociations skips it if the lookup found nothing.
        VlanImpl vlan = lan.findVlanById(s);
        if (vlan!=null) {
          if (vlan.getDBID()==0)
            vlan.checkPreexistRecord(con);
          vlans.add(vlan);
        }
      }
      persistDBAssociations(TableName_EthIslVlan, ColName_VlanId, ColName_IslId, vlans, isl, con);
    }
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan) +"  done persistLanEthIsls: "+allIsls.size());

  }

  /**
   * save all management addr under the switch.
   * @param sw
   * @param con
   * @throws SQLException
   */
  public void persistSwitchMgmtAddrs(EthSwitchImpl sw, Connection con) throws SQLException {
    // Replaces the switch's management addresses. All its rows are deleted, then one row is
    // inserted per non-null address, holding the raw address bytes, a null type and the current
    // time. A switch with no resolvable id is left alone.
    if (con == null || sw==null)
      return;
    boolean newConnection = (con==null);
    PreparedStatement deleteStat = null;
    PreparedStatement insertStat = null;
    InetAddress[] addrs = null;
    try {
      if (sw.getDBID()==0)
        sw.checkPreexistRecord(con);

      long swDBID = sw.getDBID();
      if (swDBID == 0)
        return;

      Timestamp time = new Timestamp(System.currentTimeMillis());
      deleteStat = con.prepareStatement(SQL_Purge_SwitchMgmtAddrBySwitchDBID);
      deleteStat.setLong(1, swDBID);
      // The delete runs even when the switch now reports no addresses, which leaves it with none
      // stored.
      deleteStat.execute();
      addrs = sw.getManagementAddresses();
      if (addrs!=null) {
        insertStat  = con.prepareStatement(SQL_InsertSwitchMgmtAddr);
        for (int i=0; i<addrs.length; i++) {
          if (addrs[i]!=null) {
            insertStat.setLong(1, swDBID);
            // getAddress gives 4 bytes for IPv4 and 16 for IPv6, so the column receives raw bytes
            // rather than text.
            insertStat.setBytes(2, addrs[i].getAddress()); // InetAddress may be IPv6
            insertStat.setNull(3, java.sql.Types.SMALLINT);
            insertStat.setTimestamp(4, time);
            insertStat.execute();
          }
        }
      }
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, sw +" done persistSwitchMgmtAddrs: "+(addrs==null?0:addrs.length));
    } finally {
      DbUtil.close(deleteStat);
      DbUtil.close(insertStat);
      if (newConnection)
        DbUtil.close(con);
    }
  }


  /**
   * helper routine to collect isl's both ports that still need to be saved.
   * @param isl
   * @param ethPorts
   */
  private void addIslPorts(EthIslImpl isl, List<EthPortImpl> ethPorts) {
    //add switch port for the ISL
    EthSwitchImpl sw1 = isl.getSwitch1();
    // Each end port is taken from the ISL, or else from its switch by ifIndex. Failing both, it is
    // created through DCManager, added to the switch and given the ISL's speed, oper mode and
    // vlans.
    EthSwitchImpl sw2 = isl.getSwitch2();
    EthPortImpl ethPort1 = isl.getPort1();
    EthPortImpl ethPort2 = isl.getPort2();


    // create the port if needed
    if (ethPort1 == null) {
      // get from the switch;
      ethPort1 = sw1.findEthPort(isl.getIfIndex1());
    }

    if (ethPort1 == null) {
      ethPort1 = DCManager.getInstance().createEthPort(sw1, isl.getIfIndex1()) ;
      sw1.addEthPort(ethPort1) ;
      ethPort1.setIfSpeed(isl.getBase().getSpeed());
      ethPort1.setIfOperMode(isl.getOperMode());
      ethPort1.setVlans( isl.getBase().getVlans()); // from the isl's
    }
    // set the ifName in the EthPort object
    String ifname1 = isl.getIfIndex1Name() ;
    // The ISL's interface name replaces the port's only when it is non-empty, starts with a letter
    // and differs from the current name. CAT switches also update their ifIndex-to-name mapping.
    if(ifname1 != null && ifname1.length() > 0 && Character.isLetter(ifname1.charAt(0))){
      if(!GenUtil.equals(ifname1, ethPort1.getIfname())){        
        ethPort1.setIfname(ifname1) ;
        // update the mapping of ifindex and ifname in the switch obj
        if( sw1.getBase().isCAT()  ) { 
          sw1.updateCatIfMapping( ethPort1.getIfIndex(), ethPort1.getIfname()) ;
        }
      }
    }
    
    // Only ports not already flushed are queued, so ports saved earlier in the same run are not
    // saved again.
    if (!ethPort1.getBase().isFlushed()) {
      ethPorts.add(ethPort1);
    }


    // now for port2
    if (ethPort2 == null) {
      // get from the switch;
      ethPort2 = sw2.findEthPort(isl.getIfIndex2());
    }
    if (ethPort2 == null) {
      ethPort2 = DCManager.getInstance().createEthPort(sw2, isl.getIfIndex2()) ;
      sw2.addEthPort(ethPort2) ;
      ethPort2.setIfSpeed(isl.getBase().getSpeed());
      ethPort2.setIfOperMode(isl.getOperMode());
      ethPort2.setVlans( isl.getBase().getVlans());
    }
    
    // set the ifName in the EthPort object
    String ifname2 = isl.getIfIndex2Name() ;
    if(ifname2 != null && ifname2.length() > 0 && Character.isLetter(ifname2.charAt(0))){
      if(!GenUtil.equals(ifname2, ethPort2.getIfname())){
        ethPort2.setIfname(ifname2) ;
        // update the mapping of ifindex and ifname in the switch obj
        if( sw2.getBase().isCAT()  ) {
          sw2.updateCatIfMapping( ethPort2.getIfIndex(), ethPort2.getIfname()) ; 
        }
      }
    }
    
    if (!ethPort2.getBase().isFlushed()) {
      ethPorts.add(ethPort2);
    }

    // resetup port references
    if (isl.getPort1()==null || isl.getPort2()==null) {
      // The ISL is pointed at the resolved ports when it lacked either one, so later steps use
      // these same port objects.
      isl.setSwitchPortImpl(ethPort1, ethPort2);
    }
  }

  /**
   * check if the lan's status is suitable for purging.
   *
   * @param lan
   * @return true if can purge
   */
  private boolean allowPurge(LanImpl lan) {
    // Only statuses 6, 2 and 4 allow a purge, and a null lan never does. purgeLan turns a refusal
    // into an SQLException, while purgeCdpSeedAndComponents and purgeVlan return silently.
    if (lan != null) {
      int lanStatus = lan.getLanStatus() ;
      if ( lanStatus == 6 || lanStatus == 2 || lanStatus == 4 )
        return true ;
    }
    return false;
  }

  /**
   * Deletes one row by id on the caller's connection, without committing. The id is a long, so it
   * appears in the SQL as digits only. A zero id or a null table name does nothing.
   */
  public void doDeleteDBObject(long dbid, String tableName, Connection con) throws SQLException {
      if(dbid == 0 || tableName == null )
        return ;
      
      Statement stat = null ;
      try {
        String deleteSql = "delete from "+tableName+" where id="+dbid ;
        stat = con.createStatement() ;
        stat.execute(deleteSql) ;
        if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "dbo("+dbid+") done doDeleteDBObject");
      } finally {
        DbUtil.close(stat);
      }
  }

  /**
   * Deletes the objects' rows in one batch from the table named by the first element. Null entries
   * and entries with id 0 are skipped.
   */
  private void purgeDBObjects(EthDBObjectIf[] ethObjs, boolean objectOnly, Connection con) throws SQLException {
    if (ethObjs==null || ethObjs.length==0)
      return;
    String purgeSqlStr = "delete from "+ethObjs[0].getDBTableName()+" where id=?";
    PreparedStatement purgeStat = null;
    try {
      purgeStat = con.prepareStatement(purgeSqlStr);
      for (EthDBObjectIf obj : ethObjs) {
        if (obj!=null && obj.getDBID()!=0) {
          purgeStat.setLong(1, obj.getDBID());
          purgeStat.addBatch();
        }
      }
      purgeStat.executeBatch();
      purgeStat.clearBatch();
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "Done purgeDBObjects : "+Arrays.toString(ethObjs));
    } finally {
      DbUtil.close(purgeStat);
    }
  }
  
  
  /**
   * Delete associations between two dbobjects from the database,
   * for example, remove a vlan association with multiple switches.
   * ethobj should support getDBID()
   *
   * @param tableName the table name to be purged from
   * @param id col name in the table for the dbos
   * @param dbos  the objects cannot be null array. Each dbo must have non-zero dbid
   * @param con
   * @throws SQLException   */
  public void purgeDBAssociations(String tableName, String id, EthDBObjectIf[] dbos,
        Connection con) throws SQLException {
    // Deletes, in one batch on the caller's connection, every row whose given column equals one of
    // the listed objects' ids. Objects with id 0 are skipped.
    if (dbos == null || dbos.length == 0)
      return;
    String purgeSqlStr = "delete from "+tableName+" where "+id+"=?";
    PreparedStatement purgeStat = null;
    try {
      purgeStat = con.prepareStatement(purgeSqlStr);
      for (EthDBObjectIf dbo : dbos) {
        if (dbo.getDBID()!=0) {
          purgeStat.setLong(1, dbo.getDBID());
          purgeStat.addBatch();
        }
      }
      purgeStat.executeBatch();
      purgeStat.clearBatch();
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "Done purgeDBAssociations from "+tableName+" with "+id+" : "+Arrays.toString(dbos));
    } finally {
      DbUtil.close(purgeStat);
    }
  }

  /**
   * Deletes the lan, its seeds together with their switches, and its vlans, all in one
   * transaction.
   */
  public synchronized void purgeLan(LanImpl lan) throws SQLException {
    if (lan == null)
      return;
    Thread.currentThread().getName();
    // A refusal is reported as an SQLException carrying the current status, not as a silent
    // return.
    if (!allowPurge(lan)) {
      throw new SQLException(prefix(lan)+" cannot purge LAN at current status:" + lan.getLanStatus());
    }

    
    int lanStatus = lan.getLanStatus();
    Connection con = null;
    if (lan != null) {
      try {
        if (lan.attemptLan(lanStatus, 4, _PurgeTime)) { 
          con = ConnectionManager.getConnection();
          con.setAutoCommit(false);

          // ObjectAndComp cascades through seeds to their switches and fex children before the lan
          // row is deleted.
          doPurgeLanAndComponents(lan.getDBID(), Option.ObjectAndComp, con);
        
          con.commit();
          con.setAutoCommit(true);
          if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" purgeLan done");
        } else {
          _Tracer.log(Level.WARN, prefix(lan)+" purgeLan failed : "+"DCNM is busy polling/discovering LAN");
        }
      } catch (InterruptedException ex) {
        _Tracer.log(Level.WARN, prefix(lan)+" purgeLan got interrupted", ex);
      } catch (SQLException ex ) {
        if (con!=null)
          con.rollback();
        _Tracer.log(Level.WARN, prefix(lan)+" purgeLan failedd and rollback", ex);
        throw ex ;
      } finally {
        DbUtil.close(con);
        if (lan.getLanStatus()!=lanStatus) { 
          try {
            lan.releaseLan(lanStatus);
          } catch (Exception ex) {}
        } 
      } // end try lan
    } // end if lan
  }

  public void purgeCdpSeedAndComponents(LanImpl lan, CdpSeedImpl seed, Option option) throws SQLException {
    purgeCdpSeedAndComponents(lan, new CdpSeedImpl[]{seed}, option);
  }
  
  
  /**
   * All seeds are purged in one transaction, so any SQL failure rolls back every seed in the
   * array. A seed with id 0 is skipped by doPurgeCdpSeedAndComponents.
   */
  public synchronized void purgeCdpSeedAndComponents(LanImpl lan, CdpSeedImpl[] seeds, Option option) throws SQLException {
    if (lan == null || seeds == null)
      return;
    if (!allowPurge(lan))
      return;
    int lanStatus = lan.getLanStatus();
    Connection con = null;
    try {
      if (lan.attemptLan(lanStatus, 4, _PurgeTime)) {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);

        //Purge cdp seeds and comps
        for (CdpSeedImpl seed : seeds) {
          doPurgeCdpSeedAndComponents(seed.getDBID(), option, con);
        }
        con.commit();
        con.setAutoCommit(true);
        if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" purgeCdpSeedAndComponents done : seeds="+seeds.length);
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" purgeCdpSeedAndComponents failed : "+"DCNM is busy polling/discovering LAN");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" purgeCdpSeedAndComponents got interrupted : seeds="+seeds, ex);
    } catch (SQLException ex ) {
      if (con!=null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" purgeCdpSeedAndComponents failedd and rollback : seeds="+Arrays.toString(seeds), ex);
      throw ex ;
    } finally {
      DbUtil.close(con);
      if (lan.getLanStatus()!=lanStatus) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    } // end try lan
  }
  
  public void purgeEthSwitchAndComponents(LanImpl lan, EthSwitchImpl sw, Option option) throws SQLException {
    purgeEthSwitchAndComponents(lan, new EthSwitchImpl[]{sw}, option);
  }

  /**
   * Purges each switch with the given option in one transaction. Only the attemptLan gate applies
   * here; allowPurge is not consulted.
   */
  public synchronized void purgeEthSwitchAndComponents(LanImpl lan, EthSwitchImpl[] sws, Option option) throws SQLException {
    if (lan == null || sws == null || sws.length == 0)
      return;

    int lanStatus = lan.getLanStatus();
    Connection con = null;
    try {
      if (lan.attemptLan(lanStatus, 4, _PurgeTime))  {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);

        for (EthSwitchImpl sw : sws) {
          doPurgeEthSwitchAndComponents(sw.getDBID(), option, con);
        }
        con.commit();
        con.setAutoCommit(true);
        if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" purgeEthSwitchAndComponents done: ethswitches="+sws.length );
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" purgeEthSwitchAndComponents : "+"DCNM is busy polling/discovering LAN");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" purgeEthSwitchAndComponents got interrupted: ethswitches"+ sws, ex);
    } catch (SQLException ex ) {
      if (con!=null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" purgeEthSwitchAndComponents failedd and rollback: ethswitches="+Arrays.toString(sws), ex);
      throw ex ;
    } finally {
      DbUtil.close(con);
      if (lan.getLanStatus()!=lanStatus) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    } // end try lan
  }

  public void purgeEthIsl(LanImpl lan, EthIslImpl isl) throws SQLException {
    if (lan == null | isl == null)
      return;
    purgeEthIsls(lan, new EthIslImpl[]{isl});
  }
  /**
   * ISL vlan links are deleted before the ISL rows, both in one transaction.
   */
  public synchronized void purgeEthIsls(LanImpl lan, EthIslImpl[] isls) throws SQLException {
    if (lan==null || isls==null || isls.length==0)
      return;
    int lanStatus = lan.getLanStatus();
    Connection con = null;
    try {
      if (lan.attemptLan(lanStatus, 4, _PurgeTime)) {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);

        purgeDBAssociations(TableName_EthIslVlan, ColName_IslId, isls, con);
        purgeDBObjects(isls, false, con);

        con.commit();
        con.setAutoCommit(true);

        if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" purgeEthIsls done: ehisls="+isls.length);
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" purgeEthIsls failed : "+"DCNM is busy polling/discovering LAN");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" purgeEthIsls got interrupted : ehisls="+Arrays.toString(isls), ex);
    } catch (SQLException ex ) {
      if (con!=null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" purgeEthIsls failedd and rollback:ehisls="+Arrays.toString(isls), ex);
      throw ex ;
    } finally {
      DbUtil.close(con);
      if (lan.getLanStatus()!=lanStatus) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    } // end try lan
  }


  public void purgeEthPort(LanImpl lan, EthPortImpl ethPort) throws SQLException {
    if (lan==null || ethPort==null)
      return;
    purgeEthPorts(lan, new EthPortImpl[]{ethPort});
  }
  /**
   * Port vlan links go before the port rows. When persistLanEthPorts calls this during a save, it
   * still uses its own connection and commit.
   */
  public synchronized void purgeEthPorts(LanImpl lan, EthPortImpl[] ethPorts) throws SQLException {
    if (lan==null || ethPorts==null || ethPorts.length==0)
      return;
    int lanStatus = lan.getLanStatus();
    Connection con = null;
    try {    
      if (lan.attemptLan(lanStatus, 4, _PurgeTime)) { 
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        purgeDBAssociations(TableName_PortVlan, ColName_PortId, ethPorts, con);
        purgeDBObjects(ethPorts, false, con);
        
        con.commit();
        con.setAutoCommit(true);
        if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" purgeEthPorts done: ethports="+ethPorts.length);
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" purgeEthPorts failed: "+"DCNM is busy polling/discovering LAN");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" purgeEthPorts got interrupted: ethports"+ Arrays.toString(ethPorts), ex);
    } catch (SQLException ex ) {
      if (con!=null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" purgeEthPorts failedd and rollback: ethports"+ Arrays.toString(ethPorts), ex);
      throw ex ;
    } finally {
      DbUtil.close(con);
      if (lan.getLanStatus()!=lanStatus) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    } // end try lan
  }



  public void purgeVlan(LanImpl lan, VlanImpl vlan) throws SQLException{
    purgeVlan(lan, new VlanImpl[]{vlan});
  }
  /**
   * Removes the vlans' vlan_lan links and then the vlan rows, gated by allowPurge and attemptLan.
   */
  public synchronized void purgeVlan(LanImpl lan, VlanImpl[] vlans) throws SQLException {
    if (lan==null || vlans==null)
      return;
    if (!allowPurge(lan))
      return;

    int lanStatus = lan.getLanStatus();
    Connection con = null;
    try {
      if (lan.attemptLan(lanStatus, 4, _PurgeTime)) {
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        purgeDBAssociations(TableName_VlanLan, ColName_VlanId, vlans, con);
        purgeDBObjects(vlans, false, con);
        con.commit();
        con.setAutoCommit(true);
        if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" purgeVlans done: vlans="+vlans.length);
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" purgeVlans failed: vlans="+"DCNM is busy polling/discovering LAN");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" purgeVlans got interrupted: vlans="+ Arrays.toString(vlans), ex);
    } catch (SQLException ex ) {
      if (con!=null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" purgeVlans failedd and rollback: vlans="+ Arrays.toString(vlans), ex);
      throw ex ;
    } finally {
      DbUtil.close(con);
      if (lan.getLanStatus()!=lanStatus) {
        try {
          lan.releaseLan(lanStatus);
        } catch (Exception ex) {}
      }
    } // end try lan
  }

  /**
   * Deletes a switch's data on the caller's connection without committing. Component deletes
   * remove ISL vlan links before the ISLs on each side, then vPCs, then port vlan links before
   * ports. Each child query finds its rows through the parent table, so the parents must still
   * exist.
   */
  public void doPurgeEthSwitchAndComponents(long swDBID, Option option, Connection con) throws SQLException {
    if (swDBID == 0)
      return;
    PreparedStatement purgeEthIslStat1 = null;
    PreparedStatement purgeEthIslStat2 = null;
    PreparedStatement purgeEthIslVlanStat1 = null;
    PreparedStatement purgeEthIslVlanStat2 = null;
    PreparedStatement purgeEthSwitchPortStat = null;
    PreparedStatement purgeEthSwitchPortVlanStat = null;
    PreparedStatement purgeEthSwitchMgmtAddrStat = null;
    PreparedStatement purgeEthSwitchStat = null;
    PreparedStatement purgeEthSwitchVlanStat = null;
    PreparedStatement purgeEthSwitchFexStat = null;
    PreparedStatement purgeEthSwitchSeedStat = null;
    PreparedStatement purgeEthSwitchLanStat = null;
    PreparedStatement purgeVpcStat = null;
    PreparedStatement purgeUcsBladeStat = null;
    PreparedStatement purgeUcsBladeMgmtIfStat = null;
    PreparedStatement purgeEthSwitchLicenseStat = null;
    PreparedStatement purgeNavGroupMemberStat = null;
    try {
      if (option.includeComponents()) {
        // purge its eth ports and isls
        purgeEthIslVlanStat1 = con.prepareStatement(SQL_Purge_EthIslVlansBySw1DBID);
        purgeEthIslVlanStat1.setLong(1, swDBID);
        purgeEthIslVlanStat1.execute();

        purgeEthIslStat1 = con.prepareStatement(SQL_Purge_EthIslsBySw1DBID);
        purgeEthIslStat1.setLong(1, swDBID);
        purgeEthIslStat1.execute();


        purgeEthIslVlanStat2 = con.prepareStatement(SQL_Purge_EthIslVlansBySw2DBID);
        purgeEthIslVlanStat2.setLong(1, swDBID);
        purgeEthIslVlanStat2.execute();

        purgeEthIslStat2 = con.prepareStatement(SQL_Purge_EthIslsBySw2DBID);
        purgeEthIslStat2.setLong(1, swDBID);
        purgeEthIslStat2.execute();

        // Purge vpc info
        purgeVpcStat = con.prepareStatement(SQL_Purge_VpcBySwitchDBID);
        purgeVpcStat.setLong(1, swDBID);
        purgeVpcStat.setLong(2, swDBID);
        purgeVpcStat.execute();

        purgeEthSwitchPortVlanStat = con.prepareStatement(SQL_Purge_EthPortVlansBySwitchDBID);
        purgeEthSwitchPortVlanStat.setLong(1, swDBID);
        purgeEthSwitchPortVlanStat.execute();

        purgeEthSwitchPortStat = con.prepareStatement(SQL_Purge_EthPortsBySwitchDBID);
        purgeEthSwitchPortStat.setLong(1, swDBID);
        purgeEthSwitchPortStat.execute();

        // purge child switches
        List<Long> fexDBIDs = GlobalDCManager.getInstance().querFexDBIDsBySwDBID(swDBID);
          // Each fex is purged with the same option, recursing until a switch reports no fex ids.
          for (Long fexDBID : fexDBIDs) {
        	doPurgeEthSwitchAndComponents(fexDBID, option, con);
          }
        
        purgeUcsBladeStat = con.prepareStatement(SQL_Purge_UcsBladesBySwitchDBID);
        purgeUcsBladeStat.setLong(1, swDBID);
        purgeUcsBladeStat.execute();
        
        purgeUcsBladeMgmtIfStat = con.prepareStatement(SQL_Purge_UcsBladeMgmtIfsBySwitchDBID);
        purgeUcsBladeMgmtIfStat.setLong(1, swDBID);
        purgeUcsBladeMgmtIfStat.execute();
        
        purgeEthSwitchLicenseStat = con.prepareStatement(SQL_Purge_SwitchLicensesBySwitchDBID);
        purgeEthSwitchLicenseStat.setLong(1, swDBID);
        purgeEthSwitchLicenseStat.execute();

        // Navigation group membership and inventory are removed through their own managers, not
        // through this method's statements.
        NavigationUtil.getInstance().removeGroupMember(swDBID);
        
        InventoryPersistent.getInstance().purgeEthSwInventory(swDBID); 
      }

      // Object deletes clear the switch's link rows first and the ethswitch row last. With
      // ObjectAndComp, the blade, blade-interface and license deletes run a second time here and
      // find nothing left.
      if (option.includeObject()) {
        //no need to purge cdp_seed
        purgeEthSwitchMgmtAddrStat = con.prepareStatement(SQL_Purge_SwitchMgmtAddrBySwitchDBID);
        purgeEthSwitchMgmtAddrStat.setLong(1, swDBID);
        purgeEthSwitchMgmtAddrStat.execute();

        purgeEthSwitchVlanStat = con.prepareStatement("delete from ethswitch_vlan where ethswitch_id=?");
        purgeEthSwitchVlanStat.setLong(1, swDBID);
        purgeEthSwitchVlanStat.execute();

        purgeEthSwitchFexStat = con.prepareStatement("delete from ethswitch_fex where switch_id=?");
        purgeEthSwitchFexStat.setLong(1, swDBID);
        purgeEthSwitchFexStat.execute();

        purgeEthSwitchSeedStat = con.prepareStatement("delete from ethswitch_seed where switch_id=?");
        purgeEthSwitchSeedStat.setLong(1, swDBID);
        purgeEthSwitchSeedStat.execute();

        purgeEthSwitchLanStat = con.prepareStatement(SQL_Purge_LanSwitchMapBySwitchDBID);
        purgeEthSwitchLanStat.setLong(1, swDBID);
        purgeEthSwitchLanStat.execute();

        purgeUcsBladeStat = con.prepareStatement(SQL_Purge_UcsBladesBySwitchDBID);
        purgeUcsBladeStat.setLong(1, swDBID);
        purgeUcsBladeStat.execute();
        
        purgeUcsBladeMgmtIfStat = con.prepareStatement(SQL_Purge_UcsBladeMgmtIfsBySwitchDBID);
        purgeUcsBladeMgmtIfStat.setLong(1, swDBID);
        purgeUcsBladeMgmtIfStat.execute();
        
        purgeEthSwitchLicenseStat = con.prepareStatement(SQL_Purge_SwitchLicensesBySwitchDBID);
        purgeEthSwitchLicenseStat.setLong(1, swDBID);
        purgeEthSwitchLicenseStat.execute();

        purgeEthSwitchStat = con.prepareStatement("delete from ethswitch where id=?");
        purgeEthSwitchStat.setLong(1, swDBID);
        purgeEthSwitchStat.execute() ;
      }
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "ethswitch("+swDBID+") done doPurgeEthSwitchAndComponents");
    } finally {
      DbUtil.close(purgeEthIslStat1);
      DbUtil.close(purgeEthIslStat2);
      DbUtil.close(purgeEthSwitchPortStat);
      DbUtil.close(purgeEthIslVlanStat1);
      DbUtil.close(purgeEthIslVlanStat2);
      DbUtil.close(purgeEthSwitchPortVlanStat);
      DbUtil.close(purgeEthSwitchMgmtAddrStat);
      DbUtil.close(purgeEthSwitchStat);
      DbUtil.close(purgeEthSwitchSeedStat);
      DbUtil.close(purgeEthSwitchVlanStat);
      DbUtil.close(purgeEthSwitchFexStat);
      DbUtil.close(purgeEthSwitchLanStat);
      DbUtil.close(purgeVpcStat);
      DbUtil.close(purgeUcsBladeStat);
      DbUtil.close(purgeUcsBladeMgmtIfStat);
      DbUtil.close(purgeEthSwitchLicenseStat);
      DbUtil.close(purgeNavGroupMemberStat);
    }
  }

  /**
   * The component purge removes every switch the seed discovered, using ObjectAndComp whatever
   * option was passed. The object purge then deletes the credential if unshared, the seed's switch
   * links and the seed row.
   */
  public void doPurgeCdpSeedAndComponents(long seedDBID, Option option, Connection con) throws SQLException {
    if (seedDBID == 0)
      return;
    PreparedStatement stat1 = null;
    PreparedStatement stat2 = null;
    try {
      if (option.includeComponents()) {
        // purge its ethswitches
        List<Long> swDBIDs = GlobalDCManager.getInstance().querySwDBIDsBySeedDBID(seedDBID);
        for (long swDBID : swDBIDs) {
          doPurgeEthSwitchAndComponents(swDBID, Option.ObjectAndComp, con) ;
        }
      }


      if (option.includeObject()) {
        long snmpuserDbId = GlobalDCManager.getInstance().getSnmpUserDBIDByCdpSeedDBID(seedDBID);
        // -1 means the seed has no credential. The credential row is deleted only when no fabric
        // uses it and this seed is its single user. Example: two seeds sharing one credential give
        // a count of 2, so it is kept.
        if (snmpuserDbId != -1) {
          // purge the associated user credential, if no one uses it
          List<FabricPK> fpks = GlobalFabricManager.getInstance().getFabricPKsBySnmpUserId(snmpuserDbId);
          int count = GlobalDCManager.getInstance().getCdpSeedCountBySnmpUserId(snmpuserDbId);
          if (fpks.size() == 0 && count == 1) {
            stat1 = con.prepareStatement(SQL_Purge_SnmpUserBySeedDBID);
            stat1.setLong(1, seedDBID);
            stat1.execute();
          }
        }

        // Switch links are removed before the cdp_seed row itself.
        stat2 = con.prepareStatement(SQL_Purge_SwitchSeedBySeedDBID);
        stat2.setLong(1, seedDBID);
        stat2.execute();

        doDeleteDBObject(seedDBID, "cdp_seed", con);
      }

      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "CdpSeed("+seedDBID+") done doPurgeCdpSeedAndComponents");
    } finally {
      DbUtil.close(stat1);
      DbUtil.close(stat2);
    }
  }
  
  /**
   * Works on the caller's connection without committing; a zero id does nothing.
   */
  public void doPurgeLanAndComponents(long lanDBID, Option option, Connection con) throws SQLException {
    if (lanDBID == 0)
      return;

    PreparedStatement purgeVlanStat = null;
    PreparedStatement purgeVlanLanStat = null;
    PreparedStatement purgeLanStat = null;
    PreparedStatement purgeLanSvrStat = null;
    try {
      if (option.includeComponents()) {
        // purge its cdpseeds
        List<Long> seedDBIDs = GlobalDCManager.getInstance().queryCdpSeedDBIDsByLanDBID(lanDBID);
        for (long seedDBID : seedDBIDs) {
          doPurgeCdpSeedAndComponents(seedDBID, Option.ObjectAndComp, con);
        }

        // Vlans are found through vlan_lan, so they are deleted before the vlan_lan rows.
        purgeVlanStat = con.prepareStatement(SQL_Purge_VlanByLanDBID);
        purgeVlanStat.setLong(1, lanDBID);
        purgeVlanStat.execute();


        purgeVlanLanStat = con.prepareStatement(SQL_Purge_VlanLanByLanDBID);
        purgeVlanLanStat.setLong(1, lanDBID);
        purgeVlanLanStat.execute();
      }

      if (option.includeObject()) {
        // logicsvr_fabric rows are found through the lan row, so they are deleted before the lan
        // row.
        purgeLanSvrStat = con.prepareStatement(SQL_Purge_LanSvrByLanDBID);
        purgeLanSvrStat.setLong(1, lanDBID);
        purgeLanSvrStat.execute();

        purgeLanStat = con.prepareStatement(SQL_Purge_LanByDBID);
        purgeLanStat.setLong(1, lanDBID);
        purgeLanStat.execute();
      }
      
      if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, "LAN("+lanDBID+") done doPurgeLanAndComponents");
    } finally {
      DbUtil.close(purgeVlanStat);
      DbUtil.close(purgeVlanLanStat);
      DbUtil.close(purgeLanStat);
      DbUtil.close(purgeLanSvrStat);
    }
    
  }

  /**
   * load all persistent lans into memory with its components.
   * Lans that fail to load are removed.
   * @return list of loaded lans
   * @throws SQLException
   */
  public List<LanImpl> loadPersistentLanFromDB() throws SQLException {
    // Loads the lan rows, then for each lan moves it from status 1 to 3 while its components and
    // inventory load, and back from 3 to 1 afterwards. A lan whose gate is not taken is returned
    // without components.
    Thread.currentThread().getName();
    List<LanImpl> list  = LanImpl.loadLanFromDB();
    LanImpl lan = null;
    
    if (list==null)
      return null;
    Iterator<LanImpl> it = list.iterator();
    while (it.hasNext()) {
      try {
        lan = it.next();
        if (lan.attemptLan(1, 3, 2000L)) {
          reloadLanComponents(lan);
          InventoryPersistent.getInstance().reload( lan ) ;
          _Tracer.log(Level.INFO, prefix(lan)+" done loadPersistentLanFromDB");
          lan.attemptLan(3, 1, 100L);
        }
      } catch (Exception ex) {
        // A lan that fails to load is removed from DCManager but stays in the returned list. A
        // failure during the removal is only logged.
        _Tracer.log(Level.WARN, prefix(lan)+" loadPersistentLanFromDB failed and close the lan", ex);
        try {
          if ( lan != null && lan.getPK() != null )
            DCManager.getInstance().removeLan(lan.getPK(), false, false) ;
        }
        catch ( Exception smex ) {
          _Tracer.log ( Level.WARN, prefix(lan) + " cannot get from DB", smex ) ;
        }
      }
    }
    return list;
  }

  /**
   * reload all the components of the lan with the data in db
   * @param lan
   * @return the lan
   * @throws SQLException
   * @throws DBException
   */
  public LanImpl reloadLanComponents(LanImpl lan) throws SQLException, DBException {
    // The loaders fill the lan themselves; the lists they return are used only in trace lines.
    // Hosts are loaded for all lans, without a lan argument.
    ArrayList vlans;
    ArrayList esws;
    ArrayList seeds ;
    ArrayList espLists ;
    ArrayList ethislList ;
    
    long startTime = System.currentTimeMillis();

    if (_Tracer.isTraceable())
      _Tracer.log(Level.TRACE, prefix(lan)+" is reloading lan components at " + new Timestamp(startTime));

    // fill up vlans
    vlans = VlanImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" loaded vlans : "+(vlans==null?0:vlans.size()));

    // fill up switches
    esws =  EthSwitchImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" loaded ethswitches : "+(esws==null?0:esws));

    // fill up seeds
    seeds =  CdpSeedImpl.loadFromDB (lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" loaded cdpseeds : "+(seeds==null?0:seeds.size()));

    // fill up ethports
    espLists = EthPortImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" loaded ethports : "+(espLists==null?0:espLists.size()));

    // fill up isls
    ethislList = EthIslImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.TRACE, prefix(lan)+" loaded ethisls : "+(ethislList==null?0:ethislList.size()));
    
    //fill up hosts
    List<HostImpl> hostList = HostImpl.loadHostsFromDB();
    _Tracer.log(Level.INFO, prefix ( lan ) + " loaded hosts : " + ( hostList == null ? 0 : hostList.size() ) ) ;
    
    _Tracer.log(Level.TRACE, prefix(lan)+" done loading lan with "+(System.currentTimeMillis()-startTime)+" ms");
    return lan;
  }

  /**
   * Moves the lan from its current status to 3 for the reload and restores that status only when
   * the gate was taken. Failures are logged and not rethrown.
   */
  public void loadCdpSeedMiscFromDB(LanImpl lan, TaskKey taskKey) throws SQLException {
    if (lan == null || taskKey == null)
      return;
    int lanStatus = lan.getLanStatus();
    boolean hasLocker = false ;
    try {
      if (lan.attemptLan(lanStatus, 3, 2000L)) { 
        hasLocker = true ;
        reloadCdpSeedComponents( lan, taskKey ) ;
      } 
    } catch (Exception ex) { 
      _Tracer.log(Level.WARN, prefix(lan)+" task "+taskKey +" loadCdpSeedMiscFromDB failed", ex );
    } finally {
      if ( hasLocker )
        lan.releaseLan ( lanStatus ) ;
    }
  }

  /**
   * Works like reloadLanComponents, but seeds are filtered by the task key and vlans and hosts are
   * not reloaded.
   */
  public void reloadCdpSeedComponents(LanImpl lan,TaskKey taskKey)
    throws SQLException, DBException{
	  
    ArrayList esws;
    ArrayList seeds ;
    ArrayList espLists ;
    ArrayList ethislList ;
    
    long startTime = System.currentTimeMillis();

    if (_Tracer.isTraceable()) _Tracer.log(Level.INFO, prefix(lan) + " task " + taskKey +" is reloading Cdpseed components at " + new Timestamp(startTime));

    // fill up switches
    esws =  EthSwitchImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.INFO, prefix(lan) + " task " + taskKey +" loaded ethswitches : "+(esws==null?0:esws));

    // fill up seeds
    seeds =  CdpSeedImpl.loadFromDB (lan,taskKey);
    if (_Tracer.isTraceable()) _Tracer.log(Level.INFO, prefix(lan) + " task " + taskKey +" loaded cdpseeds : "+(seeds==null?0:seeds.size()));

    // fill up ethports
    espLists = EthPortImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.INFO, prefix(lan) + " task " + taskKey +" loaded ethports : "+(espLists==null?0:espLists.size()));

    // fill up isls
    ethislList = EthIslImpl.loadFromDB(lan);
    if (_Tracer.isTraceable()) _Tracer.log(Level.INFO, prefix(lan) + " task " + taskKey +" loaded ethisls : "+(ethislList==null?0:ethislList.size()));

    _Tracer.log(Level.INFO, prefix(lan)+" task " + taskKey +" done loading Cdpseed components  with "+(System.currentTimeMillis()-startTime)+" ms");
  }

  /**
   * Writes only the seed's discovery state and deep description on a new connection and commits.
   * SQL errors roll back and are rethrown.
   */
  public synchronized void updateCdpTaskStatus(CdpSeedImpl task) throws DBException, SQLException {
      String SQL_UPDATE_CDPTASK_STATUS =
        "update cdp_seed set disc_state=?, deep_desc=? where id=?"  ;
      Connection con = null;
      PreparedStatement updateCdpSeedStat = null ;
      try {
	  con = ConnectionManager.getConnection();
	  updateCdpSeedStat = con.prepareStatement(SQL_UPDATE_CDPTASK_STATUS);
	  updateCdpSeedStat.setInt(1, task.getDiscState().value());
	  updateCdpSeedStat.setString(2, task.getBase().getDeepDiscDescription());
	  updateCdpSeedStat.setLong(3, task.getDBID());
	  updateCdpSeedStat.executeUpdate();
	  con.commit();
      } catch (SQLException ex ) {
	  if (con!=null)
	      con.rollback();
	  _Tracer.log(Level.WARN, "LAN("+ task.getTaskKey()+") updateDeepDiscoveryTaskStatus failed", ex);
	  throw ex ;
      } finally {
          DbUtil.close(updateCdpSeedStat);
	  DbUtil.close(con);
      }
  }

  /**
   * Moves a seed and its switches from oldLanDBId to the given lan, or to lan id -1 when lan is
   * null, in which case the task is removed. That -1 is the value persistDBAssociations checks to
   * skip remapping those switches in lanswitch_map.
   */
  public synchronized void updateCdpSeedEthSwitchWithLan( TaskKey taskKey, long oldLanDBId, LanImpl lan) throws Exception {
      long newLanDBId = ( lan == null ) ? -1L : lan.getDBID() ;
      // update the cdp seed:
      GlobalDCManager.getInstance().updateCdpSeedWithLan( taskKey, newLanDBId ) ;
      _Tracer.log(Level.INFO, "hostTask,  taskKey = "+taskKey+" -> updateEthSwitchWithLan()....") ;
      GlobalDCManager.getInstance().updateEthSwitchWithLan ( taskKey, oldLanDBId, newLanDBId ) ;
      if ( lan == null ) {
          DCManager.getInstance().removeTask( taskKey, false ) ;
      }
      else {
          // load the seed components from db:
          loadCdpSeedMiscFromDB( lan, taskKey ) ;
          CdpSeedImpl cdpTask = lan.findCdpSeedBySeedPK( taskKey ) ;
          // A manageable seed is flagged for discovery, its stored manageable flag is set, and
          // every switch it discovered is marked manageable with cause 'Managed'.
          if ( cdpTask != null && cdpTask.isManageable() ) {
              cdpTask.setNeedDisc( true ) ;
              GlobalDCManager.getInstance().updateCdpSeedManageableBySeedPK( true, taskKey ) ;
              List<EthSwitchImpl> ethsws = cdpTask.getDiscoveredEthSwitches() ;
              for ( EthSwitchImpl sw : ethsws ) {
                  sw.setManageable( true, "Managed" ) ;
              }
          }
      }
  }

  /**
   * Matches the switch row by the raw bytes of its management address. getByName resolves the
   * text; an unresolvable address is logged and skipped without a rollback.
   */
  public synchronized void updateEthSwitchDiscoveryStatus(LanObjectDO ethSwitch) throws DBException, SQLException {
      if(ethSwitch == null) {
    	  _Tracer.log(Level.WARN,"LanPersistentManager -> updateEthSwitchDiscoveryStatus() -> LanObjectDO" +
                  " is null, returning !!!");
          return;
      }
      String SQL_UPDATE_SWITCH_STATUS =
        "update ethswitch set disc_status=?, deep_desc=?, lanswitch_classid=?, last_update_time=? where ip_address=?"  ;
      Connection con = null;
      PreparedStatement updateCdpSeedStat = null;
      try {
          con = ConnectionManager.getConnection();
          updateCdpSeedStat = con.prepareStatement(SQL_UPDATE_SWITCH_STATUS);
          // Deep-managed switches get FULLMANAGE, others CDPMANAGE.
          if(ethSwitch.isDeepManaged()) {
        	  updateCdpSeedStat.setInt(1, DiscStateType.FULLMANAGE.value() );
          } else {
        	  updateCdpSeedStat.setInt(1, DiscStateType.CDPMANAGE.value()   );
          }
    	  updateCdpSeedStat.setString(2, ethSwitch.getStatusDetails());
    	  updateCdpSeedStat.setLong(3,  ethSwitch.getLanClassId())  ;
    	  updateCdpSeedStat.setTimestamp(4, new Timestamp(System.currentTimeMillis()) ); 
    	  updateCdpSeedStat.setBytes(5, InetAddress.getByName(ethSwitch.getMgmtAddr()).getAddress()) ;
    	  updateCdpSeedStat.executeUpdate();
          con.commit();
    	  
      } catch (SQLException ex ) {
    	  if (con!=null)
    		  con.rollback();
    	  _Tracer.log(Level.WARN, "updateEthSwitchDiscoveryStatus failed: ", ex);
    	  throw ex ;
      } catch (UnknownHostException e ) {
    	  _Tracer.log(  Level.WARN, "Unable to get InetAddress: ", e ) ;
      }
      finally {
          DbUtil.close(updateCdpSeedStat);
          DbUtil.close(con);
      }
  }
  
  /**
   * Commits after each address, so rows updated before a failure stay committed and the rollback
   * only covers the failing row. An unresolvable address ends the loop, leaving later addresses
   * untouched.
   */
  public void updateEthSwitchDiscoveryStatus(String[] switchIpAddresses, String deepDescription) 
                              throws DBException, SQLException {
      if(switchIpAddresses == null) {
  	  _Tracer.log(Level.WARN,"LanPersistentManager -> updateEthSwitchDiscoveryStatus() -> "+
                                 "switchIpAddresses is null, returning !!!");
          return;
      }
      String SQL_UPDATE_SWITCH_STATUS =
        "update ethswitch set deep_desc=?, last_update_time=? where ip_address=?"  ;
      Connection con = null;
      PreparedStatement updateCdpSeedStat = null;
      try {
          con = ConnectionManager.getConnection() ;
          updateCdpSeedStat = con.prepareStatement(SQL_UPDATE_SWITCH_STATUS) ;
          for ( int idx = 0 ; idx < switchIpAddresses.length; idx++ ) {
              updateCdpSeedStat.setString(1, deepDescription ) ;
              updateCdpSeedStat.setTimestamp(2, new Timestamp( System.currentTimeMillis() ) ); 
              updateCdpSeedStat.setBytes(3, InetAddress.getByName( switchIpAddresses[idx] ).getAddress() ) ;
              updateCdpSeedStat.executeUpdate();
              con.commit();
          }
          
      } catch (SQLException ex ) {
    	  if (con!=null)
    		  con.rollback();
    	  _Tracer.log(Level.WARN, "updateEthSwitchDiscoveryStatus failed: ", ex);
    	  throw ex ;
      } catch ( UnknownHostException e ) {
    	  _Tracer.log(  Level.WARN, "Unable to get InetAddress: ", e ) ;
      }
      finally {
          DbUtil.close(updateCdpSeedStat);
          DbUtil.close(con);
      }
  }
  
  /**
   * Marks each switch's row 'Discovering' with an empty deep description, one commit per switch.
   * The address bytes come from the switch's own InetAddress, so no name lookup is done.
   */
  public void updateEthSwitchDiscoveryStatus( List<EthSwitchImpl> ethSwitchImpl)
      throws DBException, SQLException {
    if (ethSwitchImpl == null) {
      _Tracer.log(Level.WARN,
          "LanPersistentManager -> updateEthSwitchDiscoveryStatus[discovering]-> ethSwitchImpl"
              + " is null, returning !!!");
      return;
    }
    String SQL_UPDATE_SWITCH_STATUS =
          "update ethswitch set unmanageable_cause=?, deep_desc=?, last_update_time=? where ip_address=?"  ;
    Connection con = null;
    PreparedStatement updateCdpSeedStat = null;
    try {
      con = ConnectionManager.getConnection();
      updateCdpSeedStat = con.prepareStatement(SQL_UPDATE_SWITCH_STATUS);
      String deepDescription = "Discovering";
      for ( int idx = 0 ; idx < ethSwitchImpl.size(); idx++ ) {
        updateCdpSeedStat.setString(1, deepDescription);
        updateCdpSeedStat.setString(2, "");
        updateCdpSeedStat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
        updateCdpSeedStat.setBytes(4, ethSwitchImpl.get( idx ).getInetAddress().getAddress());
        updateCdpSeedStat.executeUpdate();
        con.commit();
      }
    }catch (SQLException ex){
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN, "updateEthSwitchDiscoveryStatus[discovering] failed: ", ex);
      throw ex;
    } finally {
      DbUtil.close(updateCdpSeedStat);
      DbUtil.close(con);
    }
  }
  
  
  /**
   * Saves an ethswitch and its seed, vlan, fex, lan and management address associations.
   * @param ethsw ethswitch
   * @throws DBException
   * @throws SQLException
   */
  public void persistLanEthSwitch(EthSwitchImpl ethsw) throws DBException, SQLException {
    // Not synchronized. Commits after the switch row and after each link step, so each step is its
    // own transaction and a later failure rolls back only the uncommitted step.
    if(ethsw == null )
        return ;
    Connection con = null;
    boolean hasLocker = false ;
    LanImpl lan = ethsw.getLan() ;
    // lanStatus stays 0 if reading it fails; hasLocker stops finally from releasing a gate that
    // was never taken.
    int lanStatus = 0 ;
    try {
      lanStatus = lan.getLanStatus() ;
      if ( lan.attemptLan ( lanStatus, 4, 2000L) )  {  
        hasLocker = true ;
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        long startAt = System.currentTimeMillis();
        _Tracer.log(Level.INFO, "persisting ethswitch '" + ethsw + "' at " + new Timestamp(startAt));

        // save the switch
        persistDBObject(con, ethsw);
        con.commit() ;
        // generate the associations.
        if (ethsw.getDBID()==0) 
            ethsw.checkPreexistRecord(con) ;
        // Returning here still runs finally, so the connection is closed and the gate released.
        if ( ethsw.getDBID() == 0 )
            return ;

        // find out if there's a seed that discovered the current ethswitch

        List<EthDBObjectIf> dbos = new ArrayList<EthDBObjectIf>() ;
        dbos.add( ethsw ) ;
        // The seed link is written only when the lan has a seed for the switch's address.
        CdpSeedImpl seed = lan.findCdpSeedFromNodeIp( ethsw.getInetAddress() );
        if ( seed != null ) {
            persistDBAssociations( TableName_EthSwitchSeed, ColName_SwitchId, ColName_SeedId, dbos, seed, con ) ;
            con.commit() ;
        }

        // vlanid
        List<Short> vlanIds = ethsw.getVlanIds();
        List<EthDBObjectIf> vlans = new ArrayList<EthDBObjectIf>(vlanIds.size());
        for (Short s : vlanIds) {
          short vlanId = s;
          VlanImpl vlan = lan.findVlanById(vlanId);
          if (vlan!=null && vlan.getDBID()!=0)
            vlans.add(vlan);
        }
        persistDBAssociations(TableName_EthSwitchVlan, ColName_VlanId, ColName_EthSwitchId, vlans, ethsw, con);
        con.commit();
        // Add the fex associations
        List<FexImpl> fexList = ethsw.getFexes() ;
        List<EthDBObjectIf> fexes = new ArrayList<EthDBObjectIf>( fexList );
        persistDBAssociations (TableName_EthSwitchFex, ColName_FexId, ColName_SwitchId, fexes, ethsw, con ) ;
        con.commit();

        // switch lan's map
        List<EthDBObjectIf> ethsws = new ArrayList<EthDBObjectIf>() ;
        ethsws.add(ethsw);
        persistDBAssociations(TableName_LanSwitchMap, ColName_Id, ColName_LanId, ethsws, lan, con);
        con.commit();

        persistSwitchMgmtAddrs( ethsw, con );
        con.commit();

        long time = System.currentTimeMillis();
        long dur = (time-startAt)/1000;
        _Tracer.log(Level.INFO, "done persisting ethswitch '" + ethsw +"' at "+new Timestamp(time)+", "+dur+" sec.");
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+"skip persisting ethswitch '" + ethsw + "': lan is busy");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, "persistLanEthswitch '" +ethsw+"' interrupted", ex);
    } catch (SQLException sqlex) {
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN, "persistLanEthswitch '" +ethsw+"' failed and rollback", sqlex);
      if (sqlex != null && sqlex.getNextException() != null)
        _Tracer.log(Level.WARN, "persistLanEthswitch  '" +ethsw + "' failed, getNextSQLException", sqlex.getNextException());
      throw sqlex;
    } catch (Exception ex) {
      _Tracer.log(Level.WARN, "persistLanEthswitch  '" +ethsw+"' caught exception", ex);
    } finally {
      DbUtil.close(con);
      if(hasLocker) {
        lan.releaseLan ( lanStatus ) ;
      }
    }
  }

  /**
   * Persists only the objects stored in ethsws, without their associations.
   * @param seed seed whose lan is locked while persisting
   * @param ethsws switches to be persisted
   * @throws DBException
   * @throws SQLException
   */
  public synchronized void  persistLanEthswitchesOnly(CdpSeedImpl seed, List<EthDBObjectIf> ethsws) throws DBException, SQLException {
    // Writes only the switch rows; no lanswitch_map, vlan, fex, seed or address links are touched.
    // The list should hold one kind of object, because persistDBObjects prepares its statements
    // from the first element.
    Connection con = null;
    LanImpl lan = seed.getLan();
    int lanStatus = lan.getLanStatus();
    boolean hasLocker = false ;
    
    try {
      if ( lan.attemptLan(lanStatus, 4, 2000L) )  {
        hasLocker = true ;
        con = ConnectionManager.getConnection();
        con.setAutoCommit(false);
        long startAt = System.currentTimeMillis();
        _Tracer.log(Level.INFO, prefix(lan)+" " + seed + " is persisting eth switches at " + new Timestamp(startAt));
        // save the switch
        persistDBObjects(ethsws, con);
        con.commit();
        long time = System.currentTimeMillis();
        long dur = (time-startAt)/1000;
        _Tracer.log(Level.INFO, prefix(lan)+" "+seed+ "  done persisting eth switches at "+new Timestamp(time)+", "+dur+" sec.");
      } else {
        _Tracer.log(Level.WARN, prefix(lan)+" "+seed + " skip persisting eth switches : lan is busy");
      }
    } catch (InterruptedException ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly interrupted", ex);
    } catch (SQLException sqlex) {
      if (con != null)
        con.rollback();
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly failed and rollback", sqlex);
      if (sqlex != null && sqlex.getNextException() != null)
        _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly failed, getNextSQLException", sqlex.getNextException());
      throw sqlex;
    } catch (Exception ex) {
      _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly caught exception", ex);
    } finally {
      DbUtil.close(con);
      if(hasLocker)
        lan.releaseLan ( lanStatus ) ;
    }
  }

}
