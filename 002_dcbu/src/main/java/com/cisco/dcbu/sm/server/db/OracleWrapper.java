/*
 * Supplies the Oracle-specific side of a persistence interface: it rewrites generic query text
 * into Oracle syntax, packs int and long arrays into big-endian byte columns, stores and reads
 * documents held in CLOB columns, tracks write flags for report files, and returns Oracle SQL for
 * ISL, performance and zone views. Connections, statements and result sets reach it wrapped by the
 * Commons DBCP pool, so the constructor opens the pool's delegate fields through reflection; this
 * lets Oracle-only calls (statement cache size, BINARY_DOUBLE binding, CLOB access) reach the
 * driver objects underneath. The class is also a TimerTask: building an instance schedules clean,
 * which purges aged rows from several tables, old report files and expired capacity data. Methods
 * that query the database themselves take a connection from ConnectionManager and release it, with
 * their statements and result sets, in a finally block through DbUtil.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.jaxws.san.wo.ConfigFileInfoDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.BINARY_DOUBLE;
import oracle.sql.CLOB;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Each instance is both the Oracle wrapper and its own purge task, so creating one also starts a
 * timer thread as long as the reflection setup succeeds.
 */
class OracleWrapper extends TimerTask implements PersistentWrapperIf{
	
    /**
     * Reflected handles into the DBCP wrapper classes. Any handle whose lookup was not reached, or
     * that failed, stays null, and the getters below then return null.
     */
    Field  _stmtField = null;
    Field  _connField = null;
    Field  _resField = null;
    public static Logger _Logger = LogManager.getLogger("FM.db");
    Timer _timer;
    /**
     * Defaults to 86,400,000 ms. It is static, so the db.cleanInterval override applied in init
     * changes it for every instance.
     */
    private static long DAY_IN_MILLI = 24 * 3600 * 1000;
    /**
     * First purge runs 3,600,000 ms (one hour) after the timer is created.
     */
    private static long HOUR_IN_MILLI = 3600 * 1000;

    /**
     * A TimerTask can be scheduled only once, so this must run exactly once per instance. The
     * constructor is its only caller.
     */
    private void init()
    {
        _timer = new Timer();
        // Long.getLong keeps the current value when the system property is absent or cannot be
        // parsed as a long.
        DAY_IN_MILLI = Long.getLong("db.cleanInterval", DAY_IN_MILLI);
        // Timer.schedule with a period uses fixed-delay execution: each run starts one period
        // after the previous run actually started.
        _timer.schedule(this, HOUR_IN_MILLI, DAY_IN_MILLI);
    }

    /**
     * init is reached only if all three field lookups succeed. On any failure the stack trace is
     * printed, later fields stay null and no purge is ever scheduled.
     */
    OracleWrapper()
    {
        try
        {
            // Looking the classes up by name means a missing DBCP class shows up as a caught
            // exception here rather than as a linkage error.
            Class classObj = Class.forName("org.apache.commons.dbcp.DelegatingPreparedStatement");
            _stmtField = classObj.getDeclaredField("_stmt");
            // setAccessible lets Field.get read the field even when it is not public.
            _stmtField.setAccessible(true);
            classObj = Class.forName("org.apache.commons.dbcp.cpdsadapter.ConnectionImpl");
            _connField = classObj.getDeclaredField("connection");
            _connField.setAccessible(true);
            classObj = Class.forName("org.apache.commons.dbcp.DelegatingResultSet");
            _resField = classObj.getDeclaredField("_res");
            _resField.setAccessible(true);
            init();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Works only when conn is the DBCP cpdsadapter ConnectionImpl. For any other object,
     * getConnField returns null and the cache size is silently left unchanged.
     */
    public void setStatementCacheSize(Connection conn, int size) throws SQLException {
        OracleConnection oconn = (OracleConnection)getConnField(conn);
	if (oconn != null) {
            oconn.setStatementCacheSize(size);
	}
    }
    
    /**
     * Called on the timer thread once per period.
     */
    public void run()
    {
        clean();
    }

    /**
     * Failure to get a connection ends the run quietly. Otherwise each table loses rows older than
     * now minus its retention; with the default 90 days the cutoff is 90 × 86,400,000 =
     * 7,776,000,000 ms back. The first exception stops every later step, so the report and
     * capacity cleanup are then skipped until the next run.
     */
    public void clean() {
        Connection con = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
        }
        catch (java.sql.SQLException ex) {
            return;
        }
        try { 
            stat = con.prepareStatement("delete from config_file where last_update_time < ?");
            // days is a long, so days * 24 * 3600 * 1000 is computed in long arithmetic and cannot
            // overflow for realistic retention values.
            long days = Long.getLong("configFile.Days2Keep", 90);
            long elapse = days * 24 * 3600 * 1000;
            stat.setTimestamp(1, new Timestamp(System.currentTimeMillis() - elapse));
            int deletedRow = stat.executeUpdate();
            PersistentHelper._Logger.debug("purge config file: " + deletedRow);
            stat.close();

            stat = con.prepareStatement("delete from events where last_seen < ?");
            days = Long.getLong("events.Days2Keep", 90);
            elapse = days * 24 * 3600 * 1000;
            stat.setTimestamp(1, new Timestamp(System.currentTimeMillis() - elapse));
            deletedRow = stat.executeUpdate();
            PersistentHelper._Logger.debug("purge events: " + deletedRow);
            stat.close();
	    	
            // No retention property is read here, so accounting rows use the cutoff computed for
            // events.
            stat = con.prepareStatement("delete from accounting where last_seen < ?");
            stat.setTimestamp(1, new Timestamp(System.currentTimeMillis() - elapse));
            deletedRow = stat.executeUpdate();
            PersistentHelper._Logger.debug("purge accounting: " + deletedRow);
            stat.close();
	    	
            stat = con.prepareStatement("delete from zone where last_update_time < ?");
            // Zones and zone members get a fixed 3-day window: 3 × 86,400,000 = 259,200,000 ms.
            days = 3;  //  3 days
            elapse = days * 24 * 3600 * 1000;
            stat.setTimestamp(1, new Timestamp(System.currentTimeMillis() - elapse));
            deletedRow = stat.executeUpdate();
            PersistentHelper._Logger.debug("purge zombie zone: " + deletedRow);
            stat.close();
	    	
            stat = con.prepareStatement("delete from zone_member where last_update_time < ?");
            days = 3;  //  3 days
            elapse = days * 24 * 3600 * 1000;
            stat.setTimestamp(1, new Timestamp(System.currentTimeMillis() - elapse));
            deletedRow = stat.executeUpdate();
            PersistentHelper._Logger.debug("purge zombie zone_memeber: " + deletedRow);

            // The cast makes the whole product long. In int arithmetic 90 × 86,400,000 =
            // 7,776,000,000 would overflow past 2,147,483,647.
            long rptElapse = (long) 90 * 24 * 3600 * 1000;
            // getCurrentServerIP can throw; that lands in the generic catch below.
            ReportUtil.cleanOldReports(getCurrentServerIP(), rptElapse, new File(ClientCache.getReportsDir()));
                       
            // Uses its own connection, and its boolean result is ignored here.
            cleanCapacityData();
        }
        catch (java.sql.SQLException ex) {
            // Both handlers only log at debug level and return; the finally block still releases
            // the statement and the connection.
            PersistentHelper._Logger.debug(" purge config file failed:" + ex.getMessage());
            return;
        }
        catch (Exception ex) {
            PersistentHelper._Logger.debug(" purge config file failed:" + ex.getMessage());
            return;
        }
        finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * Returns true only when all four deletes finish. Example: if capacity_time rows with ids
     * 1..50 fall before the cutoff (default 365 days), timeId is 50 and rows with time_id 1..49
     * are deleted, while row 50 and its data are kept.
     */
    private boolean cleanCapacityData() {
        boolean ret = false;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        Connection conn = null;
        
        try {  // removes all capacity rows older than the newest expired time id
            conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement("select max(id) from capacity_time where update_date < ?");
            long days = Long.getLong("capacity.Days2Keep", 365);
            long elapse = days * 24  * 3600 * 1000;
            stmt.setTimestamp(1, new Timestamp(System.currentTimeMillis() - elapse));            
            rs = stmt.executeQuery();
            // MAX over zero rows still returns one row holding SQL NULL, and getLong turns that
            // into 0. The timeId < 1 test therefore covers both "nothing expired" and a missing
            // row.
            long timeId = -1;
            while (rs.next()) {
                timeId = rs.getLong(1);
            }
            if (timeId < 1)  {
               return ret;
            }
            
            // The query statement is closed before the variable is reused. Its result set is left
            // for the finally block.
            DbUtil.close(stmt);
            // The three tables keyed by time_id are cleared before the capacity_time rows they
            // refer to.
            stmt = conn.prepareStatement("delete from capacity_data where time_id < ?");
            stmt.setLong(1, timeId);
            int deletedRow = stmt.executeUpdate();
            PersistentHelper._Logger.info("purge capacity_data: " + deletedRow + " rows; timeId is: " + timeId);
            stmt.close();

            stmt = conn.prepareStatement("delete from capacity_data_smis where time_id < ?");
            stmt.setLong(1, timeId);
            deletedRow = stmt.executeUpdate();
            PersistentHelper._Logger.info("purge capacity_data_smis: " + deletedRow + " rows; timeId is: " + timeId);
            stmt.close();

            stmt = conn.prepareStatement("delete from capacity_data_smis_lun where time_id < ?");
            stmt.setLong(1, timeId);
            deletedRow = stmt.executeUpdate();
            PersistentHelper._Logger.info("purge capacity_data_smis_lun: " + deletedRow + " rows; timeId is: " + timeId);
            stmt.close();
            
            stmt = conn.prepareStatement("delete from capacity_time where id < ?");
            stmt.setLong(1, timeId);
            deletedRow = stmt.executeUpdate();
            PersistentHelper._Logger.info("purge capacity_time: " + deletedRow + " rows; timeId is: " + timeId);
            ret = true;
        }
        catch (Exception ex) {
            PersistentHelper._Logger.warn(" clean up capacity data failed:" + ex.getMessage());
            return ret;
        }      // note: any SQL Exception does not propagate
        finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(conn);
        }
        return ret;
    }

    /**
     * Maps this node's cluster server id to its address and returns it in textual form. Throws if
     * the lookup yields no address.
     */
    public String getCurrentServerIP() throws Exception{
    	int id = ClusterSequence.getSequence().getServerId();
    	InetAddress adr = ClusterMapping.getInstance().qIPFromSId(id);
    	return adr.getHostAddress();
    }
    
    /**
     * Returns null when the handle was never set up, or when obj is not the DBCP connection type,
     * because Field.get then throws and the exception is caught.
     */
    private Connection getConnField(Object obj)
    {
        try
        {
        	if(_connField == null) {
        		return null;
        	}
            return (Connection)_connField.get(obj);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * If _stmtField is null or obj is not a DBCP DelegatingPreparedStatement, the resulting
     * exception is caught and null comes back.
     */
    private PreparedStatement getStmtField(Object obj)
    {
        try
        {
            return (PreparedStatement)_stmtField.get(obj);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
     }
   
    /**
     * Same pattern for DBCP DelegatingResultSet: null is returned on any failure.
     */
    private ResultSet getResField(Object obj)
    {
        try
        {
            return (ResultSet)_resField.get(obj);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
     }
    
     /**
      * Only the exact string "1" gives true; "0", "true" or "Y" all give false.
      */
     public boolean getBooleanFromStringField(ResultSet rs, String colName) throws SQLException{
    	 return rs.getString(colName).equals("1");
     }

     /**
      * Rewrites generic query text into Oracle form with regex replaceAll calls applied in order.
      * Example: "encode(wwn,'hex')" becomes "rawtohex(wwn,'hex')" and then "rawtohex(wwn)". The
      * matches are plain substrings across the whole text, including inside literals and names.
      */
     public String getQueryString(String in){
	 String ret = in.replaceAll("true", "1");
	 ret = ret.replaceAll("false", "0");
	 ret = ret.replaceAll("FALSE", "0");
	 ret = ret.replaceAll("TRUE", "1");
	 ret = ret.replaceAll("CONVERT", "TO_CHAR");
	 // As a regex the dot matches any character, so any single character followed by VARCHAR is
	 // removed together with it.
	 ret = ret.replaceAll(".VARCHAR", "");
	 ret = ret.replaceAll("encode", "rawtohex");
	 ret = ret.replaceAll("ENCODE", "RAWTOHEX");
	 // Both spellings, with and without a space after the comma, are removed so that the hex
	 // argument disappears from either form.
	 ret = ret.replaceAll(",'hex'", "");
	 ret = ret.replaceAll(", 'hex'", "");
	 return ret;
     }

     /**
      * Fixed answers that let callers choose the Oracle SQL dialect.
      */
     public Boolean isOracleDB() {
	 return true;
     }

     public Boolean isPostgresDB() {
	 return false;
     }

     /**
      * get int array from db that represents arrays of signed numbers
      */
     public int[] getIntArray(ResultSet rs, int pos) throws SQLException {
	 // Each element uses 4 bytes, most significant first. A null column gives null, and leftover
	 // bytes beyond a multiple of 4 are ignored, so 7 bytes yield 1 element.
	 byte[] values = rs.getBytes(pos);
	 if (values == null) {
	     return null;
	 }
	 int[] ret = new int[values.length / 4];
	 for (int i = 0 ; i < ret.length; i++) {
	     // The first byte is not masked, so it keeps its sign and sets the sign of the result. The
	     // others are masked to 0..255. Example: FF FF FF FE becomes -2.
	     int temp1 = values[i * 4];
	     int temp2 = values[i * 4 + 1] & 0xff;
	     int temp3 = values[i * 4 + 2] & 0xff;
	     int temp4 = values[i * 4 + 3] & 0xff;
	     ret[i] = (temp1 << 24) | (temp2 << 16) | (temp3 << 8) | (temp4);
	 }
	 return ret;
     }

     /**
      * get long arrays from db 
      */
     public long[] getLongArray(ResultSet rs, int pos) throws SQLException {
	 // Each element uses 8 big-endian bytes; a null column gives null and any trailing partial
	 // group is dropped.
	 byte[] values = rs.getBytes(pos);
	 if (values == null) {
	     return null;
	 }
	 long[] ret = new long[values.length / 8];
	 for (int i = 0 ; i < ret.length; i++) {
	     // The unmasked top byte is shifted by 56, so its sign-extension bits fall off and only
	     // its 8 bits remain. The 0xffL masks keep the lower bytes from sign-extending into higher
	     // positions. Example: 00 00 00 00 00 00 01 00 becomes 256.
	     long temp1 = values[i * 8];
	     long temp2 = values[i * 8 + 1] & 0xffL;
	     long temp3 = values[i * 8 + 2] & 0xffL;
	     long temp4 = values[i * 8 + 3] & 0xffL;
	     long temp5 = values[i * 8 + 4] & 0xffL;
	     long temp6 = values[i * 8 + 5] & 0xffL;
	     long temp7 = values[i * 8 + 6] & 0xffL;
	     long temp8 = values[i * 8 + 7] & 0xffL;
	     ret[i] = (temp1 << 56) |(temp2 << 48) |(temp3 << 40) | (temp4 << 32) 
		 | (temp5 << 24) | (temp6 << 16) | (temp7 << 8) | (temp8);
	 }
	 return ret;
     }
     
     
     /**
      * set long array
      */
     public void setLongArray(PreparedStatement stat, long[] values, int pos) throws SQLException {
	 // Null and empty arrays are both stored as SQL NULL, so getLongArray hands either one back as
	 // null, not as an empty array.
	 if (values == null || values.length == 0) {
	     stat.setNull(pos, java.sql.Types.BINARY);
	     return;
	 }
	 // Inverse of getLongArray: each value is written as 8 bytes, most significant first.
	 byte[] setValues = new byte[values.length * 8];
	 for (int i = 0 ; i < values.length; i++) {
	     setValues[i * 8] = (byte)((values[i] >> 56) & 0xff);
	     setValues[i * 8 + 1] = (byte)((values[i] >> 48) & 0xff);
	     setValues[i * 8 + 2] = (byte)((values[i] >> 40) & 0xff);
	     setValues[i * 8 + 3] = (byte)((values[i]>> 32) & 0xff);
	     setValues[i * 8 + 4] = (byte)((values[i]>> 24) & 0xff);
	     setValues[i * 8 + 5] = (byte)((values[i]>> 16) & 0xff);
	     setValues[i * 8 + 6] = (byte)((values[i]>> 8) & 0xff);
	     setValues[i * 8 + 7] = (byte)(values[i] & 0xff);
	 }
	 stat.setBytes(pos, setValues);
     }
     
     /**
      * set int array
      */
     public void setIntArray(PreparedStatement stat, int[] values, int pos) throws SQLException {
	 // As with long arrays, an empty array is stored as NULL and read back as null.
	 if (values == null || values.length == 0) {
	     stat.setNull(pos, java.sql.Types.BINARY);
	     return;
	 }
	 // Inverse of getIntArray. Example: 258 is written as 00 00 01 02.
	 byte[] setValues = new byte[values.length * 4];
	 for (int i = 0 ; i < values.length; i++) {
	     setValues[i * 4] = (byte)((values[i] >> 24) & 0xff);
	     setValues[i * 4 + 1] = (byte)((values[i] >> 16) & 0xff);
	     setValues[i * 4 + 2] = (byte)((values[i] >> 8) & 0xff);
	     setValues[i * 4 + 3] = (byte)(values[i] & 0xff);
	 }
	 stat.setBytes(pos, setValues);
     }

     /**
      * Requires stat to be a DBCP DelegatingPreparedStatement wrapping an Oracle statement.
      * Otherwise the unwrap yields null and an SQLException is thrown, or the cast fails.
      */
     public void setBinaryDouble(PreparedStatement stat, double value, int pos) throws SQLException{
	 BINARY_DOUBLE biD = new BINARY_DOUBLE(value);
	 OraclePreparedStatement opstmt = (OraclePreparedStatement)getStmtField(stat);
	 if (opstmt != null){
	     opstmt.setBinaryDouble(pos, biD);
	 }else{
	     throw new SQLException("PersistentHelper.setBinaryDouble : opstmt is null");
	 }
     }

     /**
      * Expects getObject to produce a non-null Double for the column.
      */
     public double getDouble(ResultSet rs, int pos) throws SQLException {
	 Double value = (Double)rs.getObject(pos);
	 return(value.doubleValue());
     }

     /**
      * get value used by performance monitor
      * Negative values are returned as NaN
      */
     public double getPmDouble(ResultSet rs, int pos) throws SQLException {
	 // SQL NULL and negative values both map to NaN, for example -1.0 gives NaN while 0.0 is
	 // returned unchanged.
	 Double value = (Double)rs.getObject(pos);
	 if (value == null) {
	     return Double.NaN;
	 }
	 double dValue = value.doubleValue(); 
	 return(dValue < 0 ? Double.NaN : dValue);
     }
     
     /**
      * Wraps the column in Oracle NANVL so stored NaN values read as 0. The surrounding spaces let
      * the result be spliced directly into SQL, e.g. "speed" becomes " nanvl(speed, 0) ".
      */
     public String getNanVL(String columnName) {
	 return " nanvl(" + columnName + ", 0) ";
     }

     /**
      * Left empty for Oracle.
      */
     public void tableAnalyze() throws SQLException {
	 }

    
     /**
      * Retrieve the docName with date closest to the given date.
      * If all docName dates are later than the given date, the earliest docName is retrieved.
      *
      * @param date   Long in milliseconds when a docName is tied to
      * @param destination   file to store the retrieved docName
      *
      * @return checksum. -1 if no docName to retrieve
      *
      * @throws Exception
      */
     public long	retrieveFile ( long date, File destination, String userName, String tableName ) throws Exception
     {
         Connection conn = null;
         Statement st = null;
         PreparedStatement ps = null;
         ResultSet rs = null;
         FileOutputStream 	fos;
         long checkSum = 0;

         try {
             conn = ConnectionManager.getConnection();
             // tableName is concatenated into the SQL text because identifiers cannot be bound as
             // parameters; only the user name is bound.
             String sql1 = "SELECT document_name, last_update_time from " + tableName +
                     " WHERE user_name = ? ORDER BY last_update_time";
             PreparedStatement ps1 = conn.prepareStatement(sql1);
             // st keeps a reference to the first statement so the finally block closes it after ps
             // is reassigned.
             st = ps1;
             ps1.setString(1, userName);
             rs = ps1.executeQuery();
             long timeStamp;
             long prevTmStamp = date;
             String docName = null;

             // The rows come back oldest first, and the scan stops at the first row later than
             // date. The first row is always taken, even when it is later than date.
             while (rs.next())
             {
                 timeStamp = rs.getTimestamp(2).getTime();
                 if (docName == null)
                 {
                     docName = rs.getString(1);
                     prevTmStamp = timeStamp;
                 }

                 else if (timeStamp <= date){
                     prevTmStamp = timeStamp;
                     docName = rs.getString(1);
                 }
                 else
                 {

                     // Picks the closer of the last row at or before date and the first row after
                     // it; a tie keeps the earlier one. Example: date 100 with rows at 40, 90 and
                     // 105 gives 10 > 5, so 105 is chosen; with rows at 90 and 120 the test is 10
                     // > 20, so 90 stays.
                     if ((date - prevTmStamp) > (timeStamp  - date))
                     {
                         docName = rs.getString(1);
                         prevTmStamp = timeStamp;
                     }
                     break;
                 }
             }
             // -1 means the table holds no document for this user. Errors are logged and return 0 or the last checksum
             // read, not an exception.
             if (docName == null)
             {
                 return -1;
             }

             String sql =
                     "SELECT content, checksum " +
                             " FROM " + tableName + " " +
                             " WHERE document_name = ? and user_name = ?";

             ps = conn.prepareStatement(sql);
             ps.setString(1, docName);
             ps.setString(2, userName);
             rs = ps.executeQuery();
             String str;
             while (rs.next())
             {
                 str = rs.getString(1);
                 // Each matching row rewrites destination from the start, so with several rows the
                 // last one's content and checksum win. String.getBytes uses the platform default
                 // charset.
                 fos = new FileOutputStream(destination);
                 fos.write(str.getBytes());
                 fos.close();
                 checkSum = rs.getLong(2);
             }
             _Logger.info("Document: " + docName + " retrieved successfully.");
         }
         catch(Exception ex){
             _Logger.warn(ex.getMessage(), ex);
         }
         finally {
             DbUtil.close( rs );
             DbUtil.close( ps );
             DbUtil.close( st );
             DbUtil.close( conn );
         }
         return checkSum;
     }
     
     /**
      * Uses the xmlDocs table by default.
      */
     public long		retrieveFile ( String fileName, File destination, String userName ) throws Exception
     {
         return retrieveFile(fileName, destination, userName, "xmlDocs");
     }
     
     /**
      * Copies the content of the exact document name for this user into destination. If no row
      * matches, the file is left as it was and 0 is returned. Errors are logged and return the
      * checksum read so far instead of being thrown.
      */
     public long		retrieveFile ( String fileName, File destination, String userName, String tableName ) throws Exception
     {
         Connection conn = null;
         PreparedStatement st = null;
         ResultSet rs = null;
         String str;
         FileOutputStream 	fos;
         long checkSum = 0;

         try {
             conn = ConnectionManager.getConnection();

             String sql =
                     "SELECT content, checksum " +
                             " FROM " + tableName +" " +
                             " WHERE document_name = ? and user_name = ?";
             _Logger.debug("retrieveFile() path: " + destination.getPath());
             _Logger.debug("retrieveFile()  sql: " + sql);
             
             st = conn.prepareStatement(sql);
             st.setString(1, fileName);
             st.setString(2, userName);
             rs = st.executeQuery();
             while (rs.next())
             {
                 str = rs.getString(1);
                 fos = new FileOutputStream(destination);
                 fos.write(str.getBytes());
                 fos.close();
                 checkSum = rs.getLong(2);
             }

             _Logger.info("Document: " + fileName + " retrieved successfully.");
         }
         catch(Exception ex){
             _Logger.warn(ex.getMessage(), ex);
             return checkSum;
         }
         finally {
             DbUtil.close( rs );
             DbUtil.close( st );
             DbUtil.close( conn );
         }
         return checkSum;
     }
     
     /**
      * Retrieve config file information from Database and return it as a sorted list
      * @return ArrayList of ConfigFileInfoDO
      * @throws Exception
      */
     public ArrayList retrieveDocNames ( String prefix, String userName, String tableName ) throws Exception
     {
         Connection conn = null;
    	 PreparedStatement stmt = null;
         String sql;
    	 ResultSet rs = null;
         ArrayList filelistInfo = new ArrayList();

         try {
             conn = ConnectionManager.getConnection();
             // The query comes from SQLLoader and binds no parameters; rows are filtered in Java
             // instead.
             sql = SQLLoader.getSqlStmt("PersistantAction.GET_CONFIG_FILE");
             stmt = conn.prepareStatement(sql);
             rs = SQLLoader.execute(stmt);
             while (rs.next())
             {
                 ConfigFileInfoDO flDo = new ConfigFileInfoDO();
                 String ipAddress = "";
                 String keyName = rs.getString(1);
                 int ipLimit = keyName.indexOf('-');
                 if (ipLimit != -1) {
                     ipAddress = keyName.substring(0, ipLimit);
                 }
                 long checksum = rs.getLong(2);
                 long timeStamp = rs.getTimestamp(3).getTime();
                 long filesize = rs.getLong(4);

                 if (prefix!=null && !(ipAddress + "-").startsWith(prefix))
                     continue;
                 flDo.setSwitchIpAddress(ipAddress);
                 flDo.setConfigFiles(keyName);
                 flDo.setConfigFileCheckSum(checksum);
                 flDo.setConfigTimeStamp(timeStamp);
                 flDo.setConfigFileFileSize(DefaultSnmpNumberRenderer
                         .formatLong  (filesize,DefaultSnmpNumberRenderer.NUM_FORMAT_0_PREC));
                 filelistInfo.add(flDo);
             }
             _Logger.info("Document Names: " + (prefix!=null?prefix:"all names") + " retrieved successfully.");
         }
         catch(Exception ex){
             _Logger.warn(ex.getMessage(), ex);
             // Unlike retrieveFile, failures here are logged and then rethrown to the caller.
             throw(ex);
         }
         finally {
             DbUtil.close(rs);
             DbUtil.close(stmt);
             DbUtil.close(conn);
         }
         // The order comes from ConfigFileInfoDO's natural ordering.
         Collections.sort(filelistInfo);
         return filelistInfo;
     }

     /**
      * deletes a configuration from database
      */
     public void	deleteFile( String fileName ) throws Exception
     {
         ResultSet rs = null;
         PreparedStatement stmt = null;
         Connection conn = null;
         String sqlText;

         try {
             conn = ConnectionManager.getConnection();
             // Auto-commit is switched off, so the delete takes effect only at the explicit
             // commit. It removes that document name for every user.
             conn.setAutoCommit(false);

             sqlText = "DELETE FROM CONFIG_FILE" +
                     " WHERE document_name = ?";
             stmt = conn.prepareStatement( sqlText );
             stmt.setString( 1, fileName );
             stmt.execute();
             conn.commit();
             _Logger.info("Document: " + fileName + " delete from database successfully.");
         }
         catch(Exception ex){
             _Logger.warn(ex.getMessage(), ex);
             // The cause is wrapped in a new Exception, so callers see the original failure
             // through getCause.
             throw( new Exception( ex) );
         }
         finally {
             DbUtil.close( rs );
             DbUtil.close( stmt );
             DbUtil.close( conn );
         }
     }

     /**
      * deletes a configuration from database
      */
     public void     deleteFile ( String fileName, String userName, String tablename, boolean silent) throws Exception
     {
         ResultSet rs = null;
         PreparedStatement stmt = null;
         Connection conn = null;
         String sqlText;

         try {
             conn = ConnectionManager.getConnection();

             // The table name is concatenated, and name and user are bound, so only that user's
             // copy is removed.
             sqlText = "DELETE FROM " + tablename +
                     " WHERE document_name = ? and user_name = ?";
             _Logger.debug("deleteFile() sql: " + sqlText);
             stmt = conn.prepareStatement( sqlText );
             stmt.setString( 1, fileName );
             stmt.setString( 2, userName );
             stmt.execute();
             conn.commit();
             _Logger.info("Document: " + fileName + " delete from database successfully.");
         }
         catch(Exception ex){
             // With silent set, any failure is dropped without logging and the method returns
             // normally.
             if(silent){
                //its okay, we'll silently ignore this error
             }
             else {
                _Logger.warn(ex.getMessage(), ex);
                throw( new Exception( ex) );
             }
         }
         finally {
             DbUtil.close( rs );
             DbUtil.close( stmt );
             DbUtil.close( conn );
         }
     }

    /**
     * gets all of the checksums for all of the backups
     * of a given switch and config type from the database.
     *
     * @param ipAddress The ip address of the switch
     * @param configType The type of file (startup, running config, etc. )
     * @return A ArrayList of checksums in decending chronological order
     * @throws Exception
     */
    public ArrayList getSwitchCheckSumsDescendingByTime( String ipAddress, String configType)
                    throws Exception
    {
           ResultSet rs = null;
           PreparedStatement stmt = null;
           Connection conn = null;
           String sqlLastSwitchBackup;

           ArrayList chkSums = new ArrayList();

           try
           {
               conn = ConnectionManager.getConnection();

               // retrieve checksums, newest first
               sqlLastSwitchBackup  = "select checksum from config_file " +
               "where document_name LIKE ? " +
               " ORDER BY last_update_time DESC";

               stmt = conn.prepareStatement( sqlLastSwitchBackup );
               stmt.setString( 1, ipAddress + "%" + configType );
               rs  = SQLLoader.execute( stmt );

               while( rs.next() ) {
                   // Checksums are boxed as Long in the raw list, newest first because of the
                   // ORDER BY.
                   chkSums.add ( Long.valueOf( rs.getLong(1)));
               }
           }
           catch(Exception ex){
               _Logger.warn(ex.getMessage(), ex);
               throw( new Exception( ex) );
           }
           finally {
               DbUtil.close( rs );
               DbUtil.close( stmt );
               DbUtil.close( conn );
           }
           return chkSums;
      }

     /** <p>store given file to Database.
      * @param file		File to be store
      * @throws Exception
      */
     public void storeFile ( File file, String userName ) throws Exception
     {
    	 // Stores into the xmlDocs table by default.
    	 storeFile(file, userName, "xmlDocs");
     }
     
     /**
      * Inserts a row holding an empty CLOB, then reselects it FOR UPDATE to lock it and obtain a
      * writable CLOB locator, and streams the file into it before committing. The checksum comes
      * from ReportUtil over the file; the stored name is the file name without its directory.
      */
     public void storeFile ( File file, String userName, String tablename ) throws Exception
     {
         ResultSet rs = null;
         PreparedStatement stmt = null;
         Connection conn = null;
         FileInputStream fis;
         long checkSum;
         String sqlText;

         try {
             conn = ConnectionManager.getConnection();
             fis = new FileInputStream(file);
             checkSum = ReportUtil.getFileCheckSum( file, '!');

             // 1st. insert file with empty clob
             sqlText = "INSERT INTO " + tablename +" (document_name, user_name, content, checksum, last_update_time, filesize) " +
             "   VALUES(?,?, EMPTY_CLOB(),?,?, ?)" ;
             _Logger.debug("storeFile() path: " + file.getPath());
             _Logger.debug("storeFile()  sql: " + sqlText);

             stmt = conn.prepareStatement( sqlText );
             stmt.setString( 1, file.getName());
             stmt.setString( 2, userName);
             stmt.setLong( 3, checkSum);
             stmt.setTimestamp(4, new Timestamp( System.currentTimeMillis()));
             stmt.setLong( 5, file.length() );
             _Logger.info("PersistentHelper:" + sqlText   + "\n");
             stmt.execute();

             // 2nd: Populate CLOB with file content
             sqlText = " SELECT content  FROM  " + tablename +
             " WHERE  document_name = ? and user_name = ? " +
             " FOR UPDATE";
             stmt.clearBatch();
             stmt.clearParameters();
             stmt.close();
             stmt = conn.prepareStatement( sqlText );
             stmt.setString( 1, file.getName());
             stmt.setString( 2, userName);
             _Logger.info("PersistentHelper:" + sqlText   + "\n");
             rs = stmt.executeQuery();

             // The result of next is not checked; the row inserted just above on this same
             // connection is expected to be returned.
             rs.next();
             // The pooled result set is unwrapped to the Oracle result set because getCLOB exists
             // only there. A null unwrap surfaces as an exception that is wrapped and rethrown.
             CLOB docContent = ((OracleResultSet)getResField(rs)).getCLOB("content");

             // The copy buffer matches the CLOB's own buffer size.
             int bufferSize = docContent.getBufferSize();
             byte[] buffer = new byte[bufferSize];
             int bytesRead;
             // An ASCII stream writes bytes as they are, starting at the first CLOB position.
             OutputStream 	clobOs = docContent.setAsciiStream(1);// write the clob from its first position

             while((bytesRead = fis.read(buffer)) != -1)
             {
                 clobOs.write(buffer, 0, bytesRead);
             }
             fis.close();
             clobOs.close();
             conn.commit();
             _Logger.info("Document: " + file.getName() + " inserted into database successfully.");
         }
         catch(Exception ex){
             _Logger.warn(ex.getMessage(), ex);
             throw( new Exception( ex) );
         }
         finally {
             DbUtil.close( rs );
             DbUtil.close( stmt );
             DbUtil.close( conn );
         }
     }

    /**
     * Does nothing for Oracle, and never throws.
     */
    public void storeBackupServerData(int serverType, String userName, String password, String rootDir) throws Exception {
        // Not supported for Oracle
    }

    /**
      * updates database with current reports repository.
      * @param serverIpAdd current server Ip
      */
    public void updateDbForAllReportsInDir(File reportDir, String base, Map dataMap, String serverIpAdd){
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ArrayList<FileWrapper> lclRpts = ReportUtil.getLocalReports(reportDir, base, dataMap, serverIpAdd, true);
            // use fl as a key to build a hashmap
            HashMap flMap = new HashMap();
            for (int i=0; i<lclRpts.size(); i++){
                FileWrapper wrp = lclRpts.get(i);
                flMap.put(wrp.getFile().getAbsolutePath(), wrp);
            }
            conn = ConnectionManager.getConnection();
            ps = conn.prepareStatement("select * from reports_properties where server=?");
            ps.setString(1, serverIpAdd);
            rs = ps.executeQuery();

            String insQuery = "insert into reports_properties (writable,LAST_UPDATE_TIME, server,name) VALUES (?, ?, ?, ?)";
            FileWrapper wrp = null;
            String reportName = "";
            while (rs.next()) {
                // Column 2 of select * is read as the report name, so this relies on the table's
                // column order.
                reportName = rs.getString(2);
                wrp = (FileWrapper)flMap.get(reportName);
                if (wrp == null){  // the report is not there
                    deleteReportFileWriteFlag(serverIpAdd, reportName);
                    continue;
                }else{
                    // A file that already has a row is removed from the map, leaving only new
                    // files for the insert loop.
                    flMap.remove(reportName); // no need to add again
                }
            }
            // Closing the statement also closes its result set under JDBC, so the later close of
            // rs in finally finds nothing left open.
            DbUtil.close(ps);

            Iterator itr = flMap.entrySet().iterator();
            while(itr.hasNext()){ // for the reports not yet in the database
                Map.Entry obEntry = (Map.Entry) itr.next();
                wrp = (FileWrapper)obEntry.getValue();
                insQuery = "insert into reports_properties (writable,LAST_UPDATE_TIME, server,name) VALUES (?, ?, ?, ?)";
                ps = conn.prepareStatement(insQuery);
                if (wrp != null) {
                    reportName = wrp.getFile().getAbsolutePath();
                    // Write flags are stored as 1 for read-only and 2 for writable, the same
                    // encoding used by setReportFileWriteFlag and getReportsFileWriteFlag.
                    ps.setInt(1, wrp.isReadOnly()?1:2);
                    ps.setTimestamp(2, new Timestamp( System.currentTimeMillis()));
                    ps.setString(3, serverIpAdd );
                    ps.setString(4, reportName);
                }
                ps.executeUpdate();
                _Logger.info("Add Report_properties: " + reportName + " on server " +
                new SnmpIpAddress(serverIpAdd).toString()  + " as " + (!wrp.isReadOnly()?"writable":"readonly"));
                DbUtil.close(ps);
            }
        }catch(Exception ex){
            _Logger.warn(ex.getMessage(), ex);
        }finally {
            DbUtil.close( rs );
            DbUtil.close( ps );
            DbUtil.close( conn );
        }
    }

    /**
     * Updates the row when one exists for this server and name, and inserts one otherwise. Both
     * statements list their parameters in the same order (writable, time, server, name), so a
     * single set of binds serves either one. Returns false on any error.
     */
    public Boolean setReportFileWriteFlag(String ipAddress, String fileName,  boolean writable) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = ConnectionManager.getConnection();
            ps = conn.prepareStatement("select * from reports_properties where server=? AND name=?");
            ps.setString(1, ipAddress);
            ps.setString(2, fileName);
            rs = ps.executeQuery();

            String insQuery = "insert into reports_properties (writable,LAST_UPDATE_TIME, server,name) VALUES (?, ?, ?, ?)";
            if (rs.next()) {
                insQuery = "update reports_properties  set writable=?, LAST_UPDATE_TIME=? where server=? AND name=?";
            }
            DbUtil.close(ps);
            ps = conn.prepareStatement(insQuery);
            // true is stored as 2 and false as 1.
            ps.setInt(1, writable?2:1);
            ps.setTimestamp(2, new Timestamp( System.currentTimeMillis()));
            ps.setString(3, ipAddress);
            ps.setString(4, fileName);
            ps.executeUpdate();
            _Logger.info("Update Report: " + fileName + " on server " +
               new SnmpIpAddress(ipAddress).toString()  + " as " + (writable?"writable":"readonly"));
        } catch(Exception ex){
            _Logger.warn(ex.getMessage(), ex);
            return false;
        }finally{
            DbUtil.close(rs);
            DbUtil.close(ps);
            DbUtil.close(conn);
        }
        return true;
    }

    /**
     * Returns null both when no row exists and when an error occurs, so a null result does not
     * tell the two cases apart.
     */
    public Boolean getReportsFileWriteFlag(String serverIp, String fileName) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = ConnectionManager.getConnection();
            ps = conn.prepareStatement("select * from reports_properties where server=? AND name=?");
            ps.setString(1, serverIp);
            ps.setString(2, fileName);
            rs = ps.executeQuery();
            if (rs.next()) {
                // 1 = false writable; 2==true writable
                Boolean writable = rs.getInt(3) == 2;
                return writable;
            }
            // Logged only when no row was found, because a matching row returns above.
            _Logger.info("Get Reports File write Flag for server " + serverIp + " obtained.");
        } catch (Exception ex) {
            _Logger.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(ps);
            DbUtil.close(conn);
        }
        return null;
    }

    /**
     * Returns true even when no row matched, since the deleted-row count is only logged.
     */
    public Boolean deleteReportFileWriteFlag(String ipAddress, String fileName) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = ConnectionManager.getConnection();
            ps = conn.prepareStatement("delete from  reports_properties  where server=? AND name=?");
            ps.setString(1, ipAddress);
            ps.setString(2, fileName);
            int delRow = ps.executeUpdate();
            _Logger.info("Deleted Report flag : " + fileName + " on server " +
              new SnmpIpAddress(ipAddress).toString() + " Deleted rows:" + delRow);
        }catch(Exception ex){
            _Logger.warn(ex.getMessage(), ex);
            return false;
        }finally{
            DbUtil.close(ps);
            DbUtil.close(conn);
        }
        return true;
    }

    @Override
    public String getInvISLIdxQuery() {
    	// Union of Fibre Channel ISLs that are not channel members and Ethernet ISLs, each giving
    	// 10 columns: id, a "sys:if<->sys:if" label built with Oracle ||, two WWNs, addresses, and
    	// the fabric FID or LAN id. Ethernet rows have NULL WWNs.
    	return "  \tSELECT ISL.ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'||S2.SYS_NAME || ':' || SP2.IF_NAME, S1.WWN, S2.WWN,"
    			+ " NULL,S1.IP_ADDRESS,S2.IP_ADDRESS, FABRIC.FID, NULL, NULL "
    			+ "   \tFROM ISL, SWITCH_PORT SP1,SWITCH S1, SWITCH_PORT SP2, SWITCH S2, FABRIC "
    			+ "\tWHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND "
    			+ "\t( SP2.SWITCH_ID = S2.ID) AND ( ISL.IS_CHANNELMEMBER=0) AND S1.FABRIC_ID = FABRIC.ID "
    			+ " UNION   "
    			+ "\tSELECT ISL.ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'|| S2.SYS_NAME || ':' || SP2.IF_NAME ,"
    			+ " NULL, NULL, NULL,S1.IP_ADDRESS,S2.IP_ADDRESS, LAN.lan_id, NULL, NULL "
    			+ "   \tFROM ETHISL ISL, ETHSWITCH_PORT SP1,ETHSWITCH S1, ETHSWITCH_PORT SP2, ETHSWITCH S2, LANSWITCH_MAP LSM, LAN "
    			+ "\tWHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND "
    			+ "\t( SP2.SWITCH_ID = S2.ID) AND (( LSM.ID = S1.ID) AND (LSM.lan_id = LAN.ID)) ";
    }
    
    @Override
    public String getPerfIslIdxQuery() {
    	// Pairs each STATISTICS row with its ISL in either port direction: type 1 for Fibre
    	// Channel ISLs and type 10 for Ethernet ISLs. Each branch returns 9 columns with matching
    	// positions.
    	return  "\tSELECT  STAT.SRC_ID,STAT.DEST_ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'||S2.SYS_NAME || ':' || SP2.IF_NAME, S1.WWN, S2.WWN,\t"
    	    	+ "NULL,S1.IP_ADDRESS,S2.IP_ADDRESS, FABRIC.FID \t"
    	    	+ "FROM STATISTICS STAT,ISL, SWITCH_PORT SP1,SWITCH S1, SWITCH_PORT SP2, SWITCH S2,FABRIC \t"
    	    	+ "WHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND ( SP2.SWITCH_ID = S2.ID) AND "
    	    	+ "\t( STAT.TYPE=1) AND ( ISL.IS_CHANNELMEMBER=0) AND (FABRIC.ID = S1.FABRIC_ID) AND \t"
    	    	+ "( (STAT.SRC_ID=ISL.PORT1_ID AND STAT.DEST_ID=ISL.PORT2_ID ) OR (STAT.SRC_ID=ISL.PORT2_ID AND STAT.DEST_ID=ISL.PORT1_ID ))  "
    	    	+ "UNION \t"
    	    	+ "SELECT  STAT.SRC_ID,STAT.DEST_ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'||S2.SYS_NAME || ':' || SP2.IF_NAME, null, null, \t"
    	    	+ "NULL,S1.IP_ADDRESS,S2.IP_ADDRESS, LAN.lan_id \t"
    	    	+ "FROM STATISTICS STAT,ETHISL ISL, ETHSWITCH_PORT SP1,ETHSWITCH S1, ETHSWITCH_PORT SP2, ETHSWITCH S2, LANSWITCH_MAP LSM, LAN \t"
    	    	+ "WHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND ( SP2.SWITCH_ID = S2.ID) AND "
    	    	+ "\t( STAT.TYPE=10) AND (( LSM.ID = S1.ID) AND (LSM.lan_id = LAN.ID)) AND \t"
    	    	+ "( (STAT.SRC_ID=ISL.PORT1_ID AND STAT.DEST_ID=ISL.PORT2_ID ) OR (STAT.SRC_ID=ISL.PORT2_ID AND STAT.DEST_ID=ISL.PORT1_ID )) ";
    }
    
    @Override
	public String getIvrZoneSqlQuery() {
        // Lists members of IVR zones (IS_IVR=1) whose parent id is a fabric, 12 columns per
        // member.
        return "SELECT  FABRIC.NAME, ZONE.PARENT_ID, ZONE.IS_IVR, ZONE.ZONE_INDEX, ZONE.NAME, ZONE.READ_ONLY, "
     +"ZONE_MEMBER.TYPE,ZONE_MEMBER.MEMBER_ID, ZONE_MEMBER.LUN_ID, "
     +"ZONE_MEMBER.IVR_VSAN_ID,FABRIC.IVR_ENF_ZONESET_NAME,ZONE_MEMBER.ID "
     +"FROM ZONE, ZONE_MEMBER, FABRIC "
     +"WHERE (ZONE_MEMBER.ZONE_ID = ZONE.ID) AND ( ZONE.IS_IVR=1) AND ( ZONE.PARENT_ID = FABRIC.ID)";
    }
    
    @Override
	public String getZoneSqlQuery() {
	// Lists members of non-IVR zones whose parent is a VSAN, joined through that VSAN to its
	// fabric, 13 columns per member.
	return "SELECT   FABRIC.NAME, VSAN.VSAN_ID,ZONE.PARENT_ID, ZONE.IS_IVR, ZONE.ZONE_INDEX, ZONE.NAME, ZONE.READ_ONLY,"
	    +" ZONE_MEMBER.TYPE,ZONE_MEMBER.MEMBER_ID, ZONE_MEMBER.LUN_ID, "
	    +"ZONE_MEMBER.IVR_VSAN_ID,ENF_ZONESET_NAME,ZONE_MEMBER.ID "
	    +"FROM VSAN,ZONE,ZONE_MEMBER, FABRIC "
	    +"WHERE (ZONE.ID = ZONE_MEMBER.ZONE_ID) AND ( ZONE.PARENT_ID = VSAN.ID) AND (ZONE.IS_IVR=0) AND "
	    +"(VSAN.FABRIC_ID = FABRIC.ID) AND(FABRIC.ID=VSAN.FABRIC_ID)";
    }

    /**
     * Other concurrency values and the result set type are passed to the driver unchanged; for
     * example CONCUR_UPDATABLE stays as it is.
     */
    @Override
    public PreparedStatement getPreparedStmt(Connection conn, String sql,
            int resultSetType, int resultSetCon) throws Exception {
    	// read-only concurrency is replaced by updatable concurrency
    	return conn.prepareStatement(sql, resultSetType, resultSetCon == java.sql.ResultSet.CONCUR_READ_ONLY ? java.sql.ResultSet.CONCUR_UPDATABLE : resultSetCon);
    }
}
