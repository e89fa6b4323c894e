/*
 * Keeps the performance-monitoring options as the single row of PM_OPTION with ID 1, backed by a
 * PmAdvancePolicyBase that holds the values. Writing goes through getUpdateSql. It first makes
 * sure the row exists by inserting defaults, then prepares an UPDATE whose columns depend on the
 * base's update type. The statement comes back with its parameters bound but not executed. Reading
 * goes through loadAllFromDB, which selects that row and wraps it in a new instance through
 * loadDBRecord. Every statement here uses ID 1, so the class only ever works with that one row.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class PmAdvancePolicyImpl extends AbstractDBObjectImpl {

   /**
    * loadDBRecord reads these columns by name, so each one it reads must stay in this list. Their
    * order matters only for the positional reads of columns 2 to 7 in checkExistRecord.
    */
   static final String QuerySQL = "select ID,AUTO_COLLECT_NEW_DEVICE ,INTERPOLATION,THRESHOLD_TYPE,CRITICAL_WATERMARK,WARNING_WATERMARK,BASELINE_PERIOD,FIVE_MIN_SAMPLE_DAYS,THIRTY_MIN_SAMPLE_DAYS,TWO_HOUR_SAMPLE_DAYS,DAILY_SAMPLE_DAYS,LAST_UPDATE_TIME, ISL_INTERVAL, COLLECT_LAN_ISL, COLLECT_LAN_FEX, COLLECT_LAN_OTHER, COLLECT_LAN_ERROR, THRESHOLD_ISL_ONLY from PM_OPTION where id=1";
   /**
    * The eighteen placeholders follow the column order, and checkExistRecord binds them by
    * position, so adding a column means renumbering its setter calls to match.
    */
   static final String InsertSQL = "insert into PM_OPTION(ID,AUTO_COLLECT_NEW_DEVICE ,INTERPOLATION,THRESHOLD_TYPE,CRITICAL_WATERMARK,WARNING_WATERMARK,BASELINE_PERIOD,FIVE_MIN_SAMPLE_DAYS,THIRTY_MIN_SAMPLE_DAYS,TWO_HOUR_SAMPLE_DAYS,DAILY_SAMPLE_DAYS,LAST_UPDATE_TIME, ISL_INTERVAL, COLLECT_LAN_ISL, COLLECT_LAN_FEX, COLLECT_LAN_OTHER, COLLECT_LAN_ERROR, THRESHOLD_ISL_ONLY) values(?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?,?,?)";
   /**
    * Used for update type 0; it leaves the LAN collection columns and THRESHOLD_ISL_ONLY
    * untouched, and only type 6 writes those.
    */
   static final String UpdateSQL = "update PM_OPTION set AUTO_COLLECT_NEW_DEVICE=?,INTERPOLATION=?,THRESHOLD_TYPE=?,CRITICAL_WATERMARK=?,WARNING_WATERMARK=?,BASELINE_PERIOD=?,FIVE_MIN_SAMPLE_DAYS=?,THIRTY_MIN_SAMPLE_DAYS=?,TWO_HOUR_SAMPLE_DAYS=?,DAILY_SAMPLE_DAYS=?,LAST_UPDATE_TIME=?, ISL_INTERVAL=? where id=1";

   static final String UpdatePartialOneSQL = "update PM_OPTION set AUTO_COLLECT_NEW_DEVICE=?,INTERPOLATION=?, LAST_UPDATE_TIME=?, ISL_INTERVAL=? where id=1";
   static final String UpdatePartialTwoSQL = "update PM_OPTION set THRESHOLD_TYPE=?,CRITICAL_WATERMARK=?,WARNING_WATERMARK=?,BASELINE_PERIOD=?,LAST_UPDATE_TIME=? where id=1";
   static final String UpdatePartialFourSQL = "update PM_OPTION set FIVE_MIN_SAMPLE_DAYS=?,THIRTY_MIN_SAMPLE_DAYS=?,TWO_HOUR_SAMPLE_DAYS=?,DAILY_SAMPLE_DAYS=?,LAST_UPDATE_TIME=?, ISL_INTERVAL=? where id=1";
   static final String UpdatePartialFiveSQL = "update PM_OPTION set AUTO_COLLECT_NEW_DEVICE=?,INTERPOLATION=?,FIVE_MIN_SAMPLE_DAYS=?,THIRTY_MIN_SAMPLE_DAYS=?,TWO_HOUR_SAMPLE_DAYS=?,DAILY_SAMPLE_DAYS=?,LAST_UPDATE_TIME=? where id=1";
   /**
    * Unlike the other updates, this one does not set LAST_UPDATE_TIME, so a type 6 change keeps
    * the stored time.
    */
   static final String UpdatePartialSixSQL = "update PM_OPTION set THRESHOLD_TYPE=?,CRITICAL_WATERMARK=?,WARNING_WATERMARK=?, COLLECT_LAN_ISL=?, COLLECT_LAN_FEX=?, COLLECT_LAN_OTHER=?, COLLECT_LAN_ERROR=?, THRESHOLD_ISL_ONLY=? where id=1";

   static final String TableName = "PM_OPTION";

   private PmAdvancePolicyBase _base;

   public PmAdvancePolicyImpl(PmAdvancePolicyBase base) {
      _base = base;
   }

   public PmAdvancePolicyBase getBase() { return _base;}

   // Inserts the single default option row if it is not there yet.
   void checkExistRecord(Connection con) throws SQLException {
      boolean notExist = true;
      PmAdvancePolicyBase base = null;
      PreparedStatement stat = null;
      ResultSet rs = null;
      PreparedStatement insertStat = null;

      try {
         stat = con.prepareStatement(QuerySQL);
         rs = stat.executeQuery();
         if (rs.next()) {
            notExist = false;
            base = new PmAdvancePolicyBase(rs.getBoolean(2), rs.getBoolean(3),
                  rs.getInt(4), rs.getInt(5), rs.getInt(6), rs.getInt(7));
         }
         if (notExist) {
            insertStat = con.prepareStatement(InsertSQL);
            // Defaults for a missing row: auto-collect and interpolation off, threshold type 0,
            // critical watermark 80 and warning 60, baseline period 7, and sample days 600, 700,
            // 775 and 300 for five-minute, thirty-minute, two-hour and daily. The ISL interval is
            // 300, and the LAN flags are ISL on, FEX off, other off, error on and
            // threshold-ISL-only on.
            insertStat.setInt(1, 1);
            insertStat.setBoolean(2, false);
            insertStat.setBoolean(3, false);
            insertStat.setInt(4, 0);
            insertStat.setInt(5, 80);
            insertStat.setInt(6, 60);
            insertStat.setInt(7, 7);
            insertStat.setInt(8, 600);
            insertStat.setInt(9, 700);
            insertStat.setInt(10, 775);
            insertStat.setInt(11, 300);
            insertStat.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
            insertStat.setInt(13, 300);
            insertStat.setBoolean(14, true);
            insertStat.setBoolean(15, false);
            insertStat.setBoolean(16, false);
            insertStat.setBoolean(17, true);
            insertStat.setBoolean(18, true);
            insertStat.execute();
         }

      } catch (SQLException ex) {
         // The error is printed and not rethrown, so getUpdateSql still prepares its UPDATE after
         // a failed check or insert; with no row present, that UPDATE matches nothing.
         ex.printStackTrace();
      } finally {
         DbUtil.close(rs);
         DbUtil.close(stat);
         DbUtil.close(insertStat);
      }
   }


   /**
    * Prepares the write for the current base without running it, so the caller must execute and
    * close the returned statement.
    */
   @Override
   public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException{
      PreparedStatement stat = null;

      // Runs before any UPDATE so that the WHERE id=1 clause has a row to match on first use.
      checkExistRecord(con);
      // Column groups by type: 0 writes everything except the LAN flags; 1 auto-collect,
      // interpolation and ISL interval; 2 threshold type, watermarks and baseline; 4 the four
      // sample-day counts and ISL interval; 5 auto-collect, interpolation and sample days; 6
      // thresholds plus LAN flags. Type 3 and any other value reach the default branch.
      switch (_base.getUpdateType()) {
         case 0:
            stat = con.prepareStatement(UpdateSQL);
            stat.setBoolean(1, _base.getAutoCOllectNewDevice());
            stat.setBoolean(2, _base.getInterpolation());
            stat.setInt(3, _base.getThresholdType());
            stat.setInt(4, _base.getCriticalWaterMark());
            stat.setInt(5, _base.getWarningWaterMark());
            stat.setInt(6, _base.getBaseLinePeriod());
            stat.setInt(7, _base.get5minSampleDays());
            stat.setInt(8, _base.get30minSampleDays());
            stat.setInt(9, _base.get2hourSampleDays());
            stat.setInt(10, _base.getdailySampleDays());
            stat.setTimestamp(11, new Timestamp(System.currentTimeMillis()));
            stat.setInt(12, _base.getIslInterval());
            break;

         case 1:
            stat = con.prepareStatement(UpdatePartialOneSQL);
            stat.setBoolean(1, _base.getAutoCOllectNewDevice());
            stat.setBoolean(2, _base.getInterpolation());
            // Setter positions follow each string's placeholder order; here the timestamp is
            // parameter 3 and the ISL interval 4 because that is their order in
            // UpdatePartialOneSQL.
            stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            stat.setInt(4, _base.getIslInterval());
            break;

         case 2:
            stat = con.prepareStatement(UpdatePartialTwoSQL);
            stat.setInt(1, _base.getThresholdType());
            stat.setInt(2, _base.getCriticalWaterMark());
            stat.setInt(3, _base.getWarningWaterMark());
            stat.setInt(4, _base.getBaseLinePeriod());
            stat.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
            break;

         case 4:
            stat = con.prepareStatement(UpdatePartialFourSQL);
            stat.setInt(1, _base.get5minSampleDays());
            stat.setInt(2, _base.get30minSampleDays());
            stat.setInt(3, _base.get2hourSampleDays());
            stat.setInt(4, _base.getdailySampleDays());
            stat.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
            stat.setInt(6, _base.getIslInterval());
            break;

         case 5:
            stat = con.prepareStatement(UpdatePartialFiveSQL);
            stat.setBoolean(1, _base.getAutoCOllectNewDevice());
            stat.setBoolean(2, _base.getInterpolation());
            stat.setInt(3, _base.get5minSampleDays());
            stat.setInt(4, _base.get30minSampleDays());
            stat.setInt(5, _base.get2hourSampleDays());
            stat.setInt(6, _base.getdailySampleDays());
            stat.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            break;

         case 6:
            stat = con.prepareStatement(UpdatePartialSixSQL);
            stat.setInt(1, _base.getThresholdType());
            stat.setInt(2, _base.getCriticalWaterMark());
            stat.setInt(3, _base.getWarningWaterMark());
            stat.setBoolean(4, _base.getCollectLanISL());
            stat.setBoolean(5, _base.getCollectLanFex());
            stat.setBoolean(6, _base.getCollectLanOther());
            stat.setBoolean(7, _base.getCollectLanError());
            stat.setBoolean(8, _base.getThresholdIslOnly());
            break;

         default:
            // Thrown after checkExistRecord has run, so the default row may already have been
            // inserted even though no update is prepared.
            throw new DBException("unkonwn pm advance policy update type.");

      }
      return stat;
   }

   /**
    * Returns one PmAdvancePolicyImpl per row with ID 1. The list is empty when the row was never
    * created and null when the query fails, so callers must handle both cases. The connection is
    * closed here.
    */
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
    * Reads every remaining row by column name into a new base wrapped in a PmAdvancePolicyImpl, so
    * the raw list holds wrappers. The caller still closes the result set.
    */
   public static ArrayList loadDBRecord(ResultSet rs) throws SQLException {
      ArrayList al = new ArrayList();
      while (rs.next()) {
         PmAdvancePolicyBase papb = new PmAdvancePolicyBase(rs.getBoolean("AUTO_COLLECT_NEW_DEVICE"),
                 rs.getBoolean("INTERPOLATION"),
                 rs.getInt("THRESHOLD_TYPE"), rs.getInt("CRITICAL_WATERMARK"),
                 rs.getInt("WARNING_WATERMARK"), rs.getInt("BASELINE_PERIOD"),
                 rs.getInt("FIVE_MIN_SAMPLE_DAYS"), rs.getInt("THIRTY_MIN_SAMPLE_DAYS"),
                 rs.getInt("TWO_HOUR_SAMPLE_DAYS"), rs.getInt("DAILY_SAMPLE_DAYS"),
                 rs.getInt("ISL_INTERVAL"),
                 rs.getBoolean("COLLECT_LAN_ISL"), rs.getBoolean("COLLECT_LAN_FEX"),
                 rs.getBoolean("COLLECT_LAN_OTHER"), rs.getBoolean("COLLECT_LAN_ERROR"),
                 rs.getBoolean("THRESHOLD_ISL_ONLY"));
         PmAdvancePolicyImpl papi = new PmAdvancePolicyImpl(papb);
         al.add(papi);
      }
      return al;
   }


   @Override
   public String getDBTableName() {
      return TableName;
   }
}
