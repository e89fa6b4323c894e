/*
 * Persists per-server bookmark rows in pm_indexbookmark, each holding a type, an index and a
 * count. Instances wrap a PmIndexBookMarkBase. getUpdateSql first checks whether a row exists for
 * the current server and the base's type, then prepares an INSERT or UPDATE for the caller to run.
 * The static loaders read rows into base objects through loadDBRecord. A single static server id,
 * refreshed from ClusterSequence by the constructor and by both loaders, is shared by all of them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.PmIndexBookMarkBase;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public final class PmIndexBookMarkImpl extends AbstractDBObjectImpl
{

   /**
    * Matches this server's rows plus rows whose SERVERID is null, so rows stored without a server
    * are loaded by every server.
    */
   static final String QuerySQL = "select " +
         "TYPE, " +
         " BOOKMARKINDEX, " +
         "BOOKMARKCOUNT, " +
         "SERVERID " +
         " from pm_indexbookmark where serverid = ? or SERVERID is null";
   static final String QuerySQLById = "select " +
         "TYPE, " +
         " BOOKMARKINDEX, " +
         "BOOKMARKCOUNT, " +
         "SERVERID " +
         " from pm_indexbookmark where serverid = ? and TYPE = ? ";
   static final String InsertSQL = "insert into pm_indexbookmark (" +
         "TYPE, " +
         " BOOKMARKINDEX, " +
         "BOOKMARKCOUNT, " +
         "SERVERID " +
         ") values (?,?,?,?) ";
   /**
    * The keys come last because they sit in the WHERE clause; getUpdateSql binds index and count
    * first, then server id and type.
    */
   static final String UpdateSQL = "update pm_indexbookmark set BOOKMARKINDEX=?,BOOKMARKCOUNT=? where SERVERID = ? and TYPE=?";
   static final String TableName = "pm_indexbookmark";

   private PmIndexBookMarkBase _base;
   /**
    * Static, so every instance and static method sees the last value written. loadDBRecord stamps
    * rows with whatever it holds, which is 0 until a constructor or loader has run.
    */
   private static int _ServerId = 0;
   /**
    * Starts false and is re-queried only while false; once a row has been found, later calls go
    * straight to UPDATE.
    */
   boolean recordExist = false;

   public PmIndexBookMarkImpl( PmIndexBookMarkBase base )
   {
      _ServerId = ClusterSequence.getSequence().getServerId();

      _base = base;
      this.setDBID( base.getDBID() );
   }

   public PmIndexBookMarkBase getBase()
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
    * Looks up a row for the cluster server id and this base's type; any matching row sets
    * recordExist. A SQLException is printed and swallowed, leaving recordExist unchanged, so if it
    * was false the caller takes the INSERT branch.
    */
   void checkPreexistRecord( Connection con ) throws SQLException
   {
      PreparedStatement stat = null;
      ResultSet rs = null;
      try
      {
         stat = con.prepareStatement( QuerySQLById );
         stat.setInt( 1, _ServerId );
         stat.setLong( 2, _base.getType() );
         rs = stat.executeQuery();
         if (rs.next())
         {
            recordExist = true;
         }
         else
         {
            recordExist = false;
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

   /**
    * The statement is returned unexecuted; running and closing it is up to the caller.
    */
   @Override
   public PreparedStatement getUpdateSql( Connection con ) throws DBException, SQLException
   {
      if (!recordExist)
      {
         checkPreexistRecord( con );
      }

      PreparedStatement stat;

      if (!recordExist)
      {
         stat = con.prepareStatement( InsertSQL );
         stat.setInt( 1, _base.getType() );
         stat.setInt( 2, _base.getIndex() );
         stat.setInt( 3, _base.getCount() );
         stat.setInt( 4, _base.getServerid() );
         return stat;

      }
      else{
         stat = con.prepareStatement( UpdateSQL );
         stat.setInt( 1, _base.getIndex() );
         stat.setInt( 2, _base.getCount() );
         stat.setInt( 3, _base.getServerid() );
         stat.setInt( 4, _base.getType() );
         return stat;
      }
   }


   /**
    * Returns base objects, not Impl wrappers, for this server and for rows with a null server. A
    * SQLException yields null rather than an empty list. The connection is obtained here and
    * closed in finally.
    */
   public static ArrayList loadAllFromDB() throws SQLException
   {
      _ServerId = ClusterSequence.getSequence().getServerId();
      Connection con = ConnectionManager.getConnection();
      PreparedStatement stat = null;
      ResultSet rs = null;

      try
      {

         stat = con.prepareStatement( QuerySQL );
         stat.setInt( 1, _ServerId );
         rs = stat.executeQuery();
         ArrayList al = loadDBRecord( rs );
         rs.close();
         // rs is nulled after closing so that finally does not hand the already closed set to
         // DbUtil.close again.
         rs = null;
         return al;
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
    * pk is matched against TYPE, not a DBID. If no row matches, null is returned. The finally
    * block hands con back to ConnectionManager, so the caller must not use it afterwards.
    */
   public static PmIndexBookMarkBase findByPK( Connection con, int pk ) throws SQLException
   {
      _ServerId = ClusterSequence.getSequence().getServerId();

      PreparedStatement stat = null;
      ResultSet rs = null;
      try
      {

         stat = con.prepareStatement( QuerySQLById );
         stat.setInt( 1, _ServerId );
         stat.setInt( 2, pk );
         rs = stat.executeQuery();
         ArrayList al = loadDBRecord( rs );
         if (al.isEmpty())
         {
            return null;
         }
         return (PmIndexBookMarkBase) al.get( 0 );
      }
      catch (SQLException ex)
      {
         // A SQLException also gives null, so callers see a failed query and a missing row the
         // same way.
         return null;
      }
      finally
      {
         // Each close is wrapped on its own, so a failure on one still lets the statement close
         // and the connection go back.
         if (rs != null)
         {
            try
            {
               rs.close();
            }
            catch (Exception ex)
            {
            }
         }

         if (stat != null)
         {
            try
            {
               stat.close();
            }
            catch (Exception ex)
            {
            }
         }
         try
         {
            ConnectionManager.returnConnection( con );
         }
         catch (Exception ex)
         {
         }
      }

   }

   /**
    * Builds one PmIndexBookMarkBase per row, reading columns by name, and leaves the result set
    * exhausted but open. Every record's serverid is overwritten with the static _ServerId, so a
    * row read with a null SERVERID (getInt gives 0) comes back tagged with the current server.
    */
   public static ArrayList loadDBRecord( ResultSet rs ) throws SQLException
   {
      ArrayList al = new ArrayList();

      while (rs.next())
      {
         PmIndexBookMarkBase ppb = new PmIndexBookMarkBase( rs.getInt("TYPE"), rs.getInt( "BOOKMARKINDEX" ),
               rs.getInt( "BOOKMARKCOUNT" ), rs.getInt( "SERVERID" ) );

         if (ppb.getIndex() != ClusterSequence.getSequence().getServerId())
         {
            int idx = ((ppb.getIndex()+10)/10)*10 + _ServerId;
         }
         ppb.setServerid( _ServerId );

         al.add( ppb );
      }

      return al;
   }

   @Override
   public String getDBTableName()
   {
      return TableName;
   }
}
