/*
 * Maps performance-monitoring collection policies to rows of PM_COLLECTION, one per fabric or LAN.
 * Each instance wraps a PmPolicyBase whose DBID doubles as the row ID. getUpdateSql takes a
 * missing ID from an existing row for the same fabric, or else allocates one from Sequence, and
 * returns an INSERT or UPDATE for the caller to run. loadAllFromDB runs a SAN query limited to the
 * logical server and an unfiltered LAN query. loadDBRecord turns the rows of both into
 * PmPolicyImpl wrappers and tells them apart by the label of the third column.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.PmPolicyBase;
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

public final class PmPolicyImpl extends AbstractDBObjectImpl
{
   /**
    * Unlike the server-filtered query below, this one returns SAN policies for every server.
    */
   static final String QuerySQL = "select " +
         "PM_COLLECTION.ID," +
         "FABRIC.NAME, " +
         "FABRIC_ID ,VSAN_LIST ,MONITOR_ISL," +
         "MONITOR_HOST," +
         "MONITOR_STORAGE," +
         "MONITOR_FLOW, " +
         "MONITOR_GIGE," +
         "MONITOR_OTHER," +
         "TRAFFIC_THRESHOLD_ENABLE," +
         "EVENT_THRESHOLD," +
         "PM_COLLECTION.LAST_UPDATE_TIME "
         +" from PM_COLLECTION, fabric where PM_COLLECTION.fabric_id=fabric.id";

   //only return sans ( fabric table )
   static final String QuerySQLFilteredByServerId = "select " +
         "PM_COLLECTION.ID," +
         "FABRIC.NAME, " +
         "FABRIC_ID ," +
         "VSAN_LIST ," +
         "MONITOR_ISL," +
         "MONITOR_HOST," +
         "MONITOR_STORAGE," +
         "MONITOR_FLOW, " +
         "MONITOR_GIGE," +
         "MONITOR_OTHER," +
         "TRAFFIC_THRESHOLD_ENABLE," +
         "EVENT_THRESHOLD," +
         "PM_COLLECTION.LAST_UPDATE_TIME "
         + " from PM_COLLECTION, fabric, logicsvr_fabric where PM_COLLECTION.fabric_id=fabric.id and fabric.fid = logicsvr_fabric.f_id and logicsvr_fabric.lsvr_id = ?";


   /**
    * LAN rows join PM_COLLECTION.fabric_id to lan.id and take no server parameter, so every LAN
    * policy is returned. The third column is LAN_ID, which loadDBRecord uses to mark the policy as
    * LAN.
    */
   static final String QuerySQLLanFilteredByServerId = "select " +
         "PM_COLLECTION.ID," +
         "LAN.LAN_NAME, " +
         "LAN_ID ," +
         "VSAN_LIST ," +
         "MONITOR_ISL," +
         "MONITOR_HOST," +
         "MONITOR_STORAGE," +
         "MONITOR_FLOW, " +
         "MONITOR_GIGE," +
         "MONITOR_OTHER," +
         "TRAFFIC_THRESHOLD_ENABLE," +
         "EVENT_THRESHOLD," +
         "PM_COLLECTION.LAST_UPDATE_TIME "
         + " from PM_COLLECTION, lan where PM_COLLECTION.fabric_id=lan.id ";



   static final String QuerySQLById = "select " +
         "PM_COLLECTION.ID," +
         "FABRIC.NAME," +
         "FABRIC_ID ," +
         "VSAN_LIST ," +
         "MONITOR_ISL," +
         "MONITOR_HOST," +
         "MONITOR_STORAGE," +
         "MONITOR_FLOW, " +
         "MONITOR_GIGE," +
         "MONITOR_OTHER," +
         "TRAFFIC_THRESHOLD_ENABLE," +
         "EVENT_THRESHOLD," +
         "PM_COLLECTION.LAST_UPDATE_TIME "
         + " from PM_COLLECTION, fabric where id=? and PM_COLLECTION.fabric_id=fabric.id";

   /**
    * Used to find an existing policy for a fabric; only the first matching row's ID is taken.
    */
   static final String QuerySQLByFabricId  = "select " +
         "PM_COLLECTION.ID," +
         "FABRIC.NAME," +
         "FABRIC_ID ," +
         "VSAN_LIST ," +
         "MONITOR_ISL," +
         "MONITOR_HOST," +
         "MONITOR_STORAGE," +
         "MONITOR_FLOW, " +
         "MONITOR_GIGE," +
         "MONITOR_OTHER," +
         "TRAFFIC_THRESHOLD_ENABLE," +
         "EVENT_THRESHOLD," +
         "PM_COLLECTION.LAST_UPDATE_TIME "
         + " from PM_COLLECTION, fabric where fabric_id=? and fabric.id=PM_COLLECTION.fabric_id";

   static final String InsertSQL = "insert into PM_COLLECTION(ID,FABRIC_ID ,VSAN_LIST ,MONITOR_ISL," +
         "MONITOR_HOST,MONITOR_STORAGE,MONITOR_FLOW,MONITOR_GIGE," +
         "MONITOR_OTHER,TRAFFIC_THRESHOLD_ENABLE,EVENT_THRESHOLD,LAST_UPDATE_TIME) values(?,?,?,?,?,?, ?,?,?,?,?,?)";
   /**
    * ID is bound last, as the twelfth parameter, because it is the WHERE key.
    */
   static final String UpdateSQL = "update PM_COLLECTION set FABRIC_ID=?,VSAN_LIST=?," +
         "MONITOR_ISL=?,MONITOR_HOST=?,MONITOR_STORAGE=?,MONITOR_FLOW=?,MONITOR_GIGE=?,MONITOR_OTHER=?," +
         "TRAFFIC_THRESHOLD_ENABLE=?,EVENT_THRESHOLD=?,LAST_UPDATE_TIME=? where id=?";
   static final String TableName = "PM_COLLECTION";

   private PmPolicyBase _base;


   public PmPolicyImpl( PmPolicyBase base )
   {
      _base = base;
      this.setDBID( base.getDBID() );
   }

   public PmPolicyBase getBase()
   {
      return _base;
   }

   @Override
   public long getDBID()
   {
      return _base.getDBID();
   }

   @Override
   public void setDBID( long id )
   {
      _base.setDBID( id );
   }



   /**
    * Splits on commas without trimming, so "1, 2" yields "1" and " 2". A null argument throws
    * NullPointerException.
    */
   public static String[] decodeVsanList( String vsanList )
   {
      return vsanList.split( "," );
   }

   /**
    * Adopts the ID of the first PM_COLLECTION row for this fabric, if any, so a policy built
    * without an ID updates that row instead of adding a second one. prepareStatement sits outside
    * the try, so its failure propagates. A failure while querying is printed and leaves the DBID
    * unchanged.
    */
   void checkPreexistRecord( Connection con ) throws SQLException
   {
      PreparedStatement stat = con.prepareStatement( QuerySQLByFabricId );
      ResultSet rs = null;
      try
      {

         stat.setLong( 1, _base.getFabricId() );
         rs = stat.executeQuery();
         if (rs.next())
         {
            setDBID( rs.getLong( 1 ) );
         }
      }
      catch (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         DbUtil.close( rs );
         DbUtil.close( stat );
      }
   }

   @Override
   public PreparedStatement getUpdateSql( Connection con ) throws DBException, SQLException
   {
      // An ID of 0 means not yet persisted. The fabric lookup runs first so that an existing row
      // for the same fabric is reused.
      if (getDBID() == 0)
      {
         checkPreexistRecord( con );
      }

      PreparedStatement stat;

      if (getDBID() == 0)
      {
         // new policy
         setDBID( Sequence.getSequence().getPK() );
         // The new ID is set on the object before binding, so parameter 1 and later calls to
         // getDBID agree.
         stat = con.prepareStatement( InsertSQL );
         stat.setLong( 1, getDBID() );
         stat.setLong( 2, _base.getFabricId() );
         stat.setString( 3, _base.getVsans() );
         stat.setBoolean( 4, _base.isMonitoringISL() );
         stat.setBoolean( 5, _base.isMonitoringHost() );
         stat.setBoolean( 6, _base.isMonitoringStorage() );
         stat.setBoolean( 7, _base.isMonitoringFlow() );
         stat.setBoolean( 8, _base.isMonitoringGige() );
         stat.setBoolean( 9, _base.isMonitoringOther() );
         stat.setBoolean( 10, _base.hasTrafficThreshold() );
         stat.setBoolean( 11, _base.hasEventThreshold() );

         // LAST_UPDATE_TIME is the moment the statement is built, not when it is executed.
         stat.setTimestamp( 12, new Timestamp( System.currentTimeMillis() ) );
         return stat;

      }

      //update policy
      stat = con.prepareStatement( UpdateSQL );
      stat.setLong( 1, _base.getFabricId() );
      stat.setString( 2, _base.getVsans() );
      stat.setBoolean( 3, _base.isMonitoringISL() );
      stat.setBoolean( 4, _base.isMonitoringHost() );
      stat.setBoolean( 5, _base.isMonitoringStorage() );
      stat.setBoolean( 6, _base.isMonitoringFlow() );
      stat.setBoolean( 7, _base.isMonitoringGige() );
      stat.setBoolean( 8, _base.isMonitoringOther() );
      stat.setBoolean( 9, _base.hasTrafficThreshold() );
      stat.setBoolean( 10, _base.hasEventThreshold() );

      stat.setTimestamp( 11, new Timestamp( System.currentTimeMillis() ) );
      stat.setLong( 12, getDBID() );
      return stat;

   }


   /**
    * Returns SAN policies for the current logical server followed by all LAN policies, as
    * PmPolicyImpl objects. Any SQLException returns null and drops whatever had already been
    * loaded.
    */
   public static ArrayList loadAllFromDB() throws SQLException
   {
      Connection con = ConnectionManager.getConnection();
      PreparedStatement stat = null;
      ResultSet rs = null;

      String queryStr = QuerySQLFilteredByServerId;
      ArrayList sanList = null;
      ArrayList lanList = null;

      try
      {
         //load san first
         stat = con.prepareStatement( queryStr );
         stat.setInt( 1, Sequence.getSequence().getServerId() );
         rs = stat.executeQuery();
         sanList = loadDBRecord( rs );
         // rs and stat are reused for the LAN query, so the SAN ones are closed here and finally
         // closes only the LAN ones.
         DbUtil.close( rs );
         DbUtil.close( stat );

         //load lan

         stat = con.prepareStatement( QuerySQLLanFilteredByServerId );
         rs = stat.executeQuery();
         lanList = loadDBRecord( rs );
         sanList.addAll( lanList );

         return sanList;
      }
      catch (SQLException ex)
      {
         return null;
      }
      finally
      {
         DbUtil.close( rs );
         DbUtil.close( stat );
         DbUtil.close( con );
      }
   }



   /**
    * Columns 1 to 3 are read by position because the SAN and LAN queries name them differently
    * (FABRIC.NAME vs LAN.LAN_NAME, FABRIC_ID vs LAN_ID). The remaining columns share names and are
    * read by label. Column 3 is the fabric or LAN id and column 1 is the PM_COLLECTION ID.
    */
   public static ArrayList loadDBRecord( ResultSet rs ) throws SQLException
   {

      ArrayList al = new ArrayList();

      while (rs.next())
      {

         PmPolicyBase ppb = new PmPolicyBase( rs.getLong( 3 ),
               rs.getString( 2 ),
               rs.getString( "vsan_list" ),
               rs.getBoolean( "monitor_isl" ),
               rs.getBoolean( "monitor_host" ),
               rs.getBoolean( "monitor_storage" ),
               rs.getBoolean( "monitor_flow" ),
               rs.getBoolean( "monitor_gige" ),
               rs.getBoolean( "monitor_other" ),
               rs.getBoolean( "TRAFFIC_THRESHOLD_ENABLE" ),
               rs.getBoolean( "EVENT_THRESHOLD" ) );

         // Lowercasing copes with labels returned in upper case. For the SAN queries the label
         // FABRIC_ID gives "fabric_id" and setLan(false); for the LAN query LAN_ID gives "lan_id"
         // and setLan(true).
         if (rs .getMetaData() .getColumnLabel(3).toLowerCase().equals("fabric_id"))
            ppb .setLan( false );
         else
            ppb .setLan( true );

         // Set before wrapping, because the PmPolicyImpl constructor copies the base's DBID.
         ppb.setDBID( rs.getLong( 1 ) );
         PmPolicyImpl ppi = new PmPolicyImpl( ppb );
         al.add( ppi );
      }

      return al;
   }

   @Override
   public String getDBTableName()
   {
      return TableName;
   }

}
