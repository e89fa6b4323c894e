package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.util.ReportUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The wrapper class for Postgres.
 */
class PostgresWrapper extends OracleWrapper implements PersistentWrapperIf {

    public static Logger _Logger = LogManager.getLogger("FM.db");

    Field _stmtField = null;

    /**
     * Looks up the private _stmt field of the DBCP delegating statement once and opens it for
     * reflection. If the class or field is absent, the trace is printed and _stmtField stays null.
     */
    PostgresWrapper() {

        try {
            Class classObj = Class
                    .forName("org.apache.commons.dbcp.DelegatingPreparedStatement");
            _stmtField = classObj.getDeclaredField("_stmt");
            _stmtField.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public void run() {
        // Vacuum always runs first. Clean still runs when vacuum gives up early, because vacuum
        // catches its own SQL errors.
        vacuum();
        clean();
    }

    @Override
    public String getNanVL(String columnName) {
        // Returns the column expression unchanged; no NaN mapping is applied for this database.
        return columnName;
    }
    
    @Override
    public Boolean isOracleDB()
    {
    	return false;
    }
    
    @Override
    public Boolean isPostgresDB()
    {
    	return true;
    }

    /**
     * Left empty: the connection and size are ignored here.
     */
    @Override
    public void setStatementCacheSize(Connection conn, int size) throws SQLException {
    }

    /**
     * Function to get the list of all tables from database and run analyse vacuum
     */
    public void vacuum() {
        _Logger.info("Vacuum running");
        Connection con = null;
        Statement stat = null;
        ResultSet rs = null;
        List<String> tables = new ArrayList<String>();
        try {
            // Without a connection nothing is vacuumed; the error is logged and the method returns
            // without throwing.
            con = ConnectionManager.getConnection();
        } catch (SQLException ex) {
            _Logger.error("SQL error in Vacuum", ex);
            return;
        }
        try {
            DatabaseMetaData meta = con.getMetaData();
            String types[] = { "TABLE" };
            rs = meta.getTables(null, null, null, types);
            String dbUser = System.getProperties().getProperty("db.user");
            while (rs.next()) {
                // Column 3 of getTables is TABLE_NAME and column 2 is TABLE_SCHEM, so tableCat
                // holds the schema. Only tables in the schema equal to db.user are kept; if that
                // property is unset, none match.
                String tableName = rs.getString(3);
                String tableCat = rs.getString(2);
                if (tableCat.equals(dbUser))
                    tables.add(tableName);
            };
            stat = con.createStatement();
            PersistentHelper._Logger.debug(" vacuum_analyze");
            for (String tableName : tables) {
                PersistentHelper._Logger.info(tableName);
                // The table name is concatenated unquoted into the command.
                stat.execute("vacuum analyze " + tableName);
            }
        } catch (SQLException ex) {
            // The first failing table ends the loop and later tables are skipped. The failure is
            // logged only at debug level, and "Vacuum complete" is not logged.
            PersistentHelper._Logger.debug(" vacuum_analyze failed:" + ex.getMessage());
            return;
        } finally {
            // Runs on both the normal path and the early return.
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        _Logger.info("Vacuum complete");
    }

    /**
     * Reads the statement wrapped inside a DBCP delegating statement. Returns null on any failure,
     * including when the constructor could not resolve _stmtField.
     */
    private PreparedStatement getStmtField(Object obj) {
        try {
            return (PreparedStatement) _stmtField.get(obj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Function to get sql string based on the query pass
     * 
     * @param String Query String 
     * @return String updated query string 
     */
    @Override
    public String getQueryString(String in) {
        // Both replacements are regular expressions applied anywhere in the text. In ".VARCHAR"
        // the dot matches any single character, so the character before VARCHAR is dropped with
        // it: "CONVERT(A.VARCHAR)" becomes "TO_CHAR(A)".
        String ret = in.replaceAll("CONVERT", "TO_CHAR");
        ret = ret.replaceAll(".VARCHAR", "");
        return ret;
    }

    @Override
    public boolean getBooleanFromStringField(ResultSet rs, String colName) throws SQLException {
        // Only the exact string "t" is true; any other value yields false. A SQL NULL comes back
        // from getString as null and throws NullPointerException here.
        return (rs.getString(colName).equals("t"));
    }

    /**
     * Function to get double from result set.
     * 
     * @param ResultSet result set from 
     * @param int column position to get double value 
     * @return double return value of from result set with postion pos 
     */
    @Override
    public double getDouble(ResultSet rs, int pos) throws SQLException {
        return rs.getDouble(pos);
    }

    /**
     * Function to get the Pm Duoble value. If value is negative
     * return Double.NaN
     * @param ResultSet result set from 
     * @param int pos column position to get double value 
     * @return double return value of from result set with postion pos
     */
    @Override
    public double getPmDouble(ResultSet rs, int pos) throws SQLException {
        // JDBC returns 0 for SQL NULL, so NULL comes back as 0.0, not NaN. Only negative values
        // become NaN, e.g. -1 gives NaN.
        double dValue = rs.getDouble(pos);
        return dValue < 0 ? Double.NaN : dValue;
    }

    /**
     * Function to set the binary data in database
     * @param PreparedStatement prepared statement 
     * @param double value for database 
     * @param  pos - position
     * 
     * @return nothing 
     */
    @Override
    public void setBinaryDouble(PreparedStatement stat, double value, int pos)
            throws SQLException {
        // Stored as a plain double; no binary encoding is applied.
        stat.setDouble(pos, value);
    }

    /**
     * Function to vacuum and analyze 
     * 
     * @return nothing 
     */
    @Override
    public void tableAnalyze() throws SQLException {
        // Delegates to vacuum, which catches its own SQL errors, so this body never raises
        // SQLException.
        vacuum();
    }

    /**
     * Get the updated query to get the getInvISLIdxQuery
     * 
     * 
     * @return sql string 
     */
    @Override
    public String getInvISLIdxQuery() {
        // Both branches must keep ten columns in the same order for the UNION. Fabric ISL rows
        // carry switch WWNs and the fabric FID. Ethernet rows have NULL WWNs and the LAN id in
        // that position. Channel members are excluded only from the fabric branch, and UNION drops
        // duplicate rows.
        return "  \tSELECT ISL.ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'|| S2.SYS_NAME || ':' || SP2.IF_NAME , S1.WWN, S2.WWN, NULL,S1.IP_ADDRESS,S2.IP_ADDRESS, FABRIC.FID, NULL, NULL "
               + "   \tFROM ISL, SWITCH_PORT SP1,SWITCH S1, SWITCH_PORT SP2, SWITCH S2, FABRIC "
               + "\tWHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND "
               + "\t( SP2.SWITCH_ID = S2.ID) AND ( ISL.IS_CHANNELMEMBER=FALSE) AND S1.FABRIC_ID = FABRIC.ID "
               + " UNION   "
               + "\tSELECT ISL.ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'|| S2.SYS_NAME || ':' || SP2.IF_NAME , NULL, NULL, NULL,S1.IP_ADDRESS,S2.IP_ADDRESS, LAN.lan_id, NULL, NULL "
               + "   \tFROM ETHISL ISL, ETHSWITCH_PORT SP1,ETHSWITCH S1, ETHSWITCH_PORT SP2, ETHSWITCH S2, LANSWITCH_MAP LSM, LAN "
               + "\tWHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND "
               + "\t( SP2.SWITCH_ID = S2.ID) AND (( LSM.ID = S1.ID) AND (LSM.lan_id = LAN.ID)) ";

    }

    /**
     * Get the updated query to get the perf ISL Idx Query
     * 
     * 
     * @return sql string 
     */
    @Override
    public String getPerfIslIdxQuery() {
        // Nine columns per branch, matched position for position by the UNION. A statistics row
        // matches an ISL in either direction, so SRC/DEST may be swapped relative to PORT1/PORT2.
        // The fabric branch filters STAT.TYPE=1 and the Ethernet branch STAT.TYPE=10.
        return "\tSELECT  STAT.SRC_ID,STAT.DEST_ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'||S2.SYS_NAME || ':' || SP2.IF_NAME, S1.WWN, S2.WWN, "
               + "\tNULL,S1.IP_ADDRESS,S2.IP_ADDRESS, FABRIC.FID "
               + "\tFROM STATISTICS STAT,ISL, SWITCH_PORT SP1,SWITCH S1, SWITCH_PORT SP2, SWITCH S2,FABRIC "
               + "\tWHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND ( SP2.SWITCH_ID = S2.ID) AND "
               + "\t( STAT.TYPE=1) AND ( ISL.IS_CHANNELMEMBER=FALSE) AND  (FABRIC.ID = S1.FABRIC_ID) AND "
               + "\t( (STAT.SRC_ID=ISL.PORT1_ID AND STAT.DEST_ID=ISL.PORT2_ID ) OR (STAT.SRC_ID=ISL.PORT2_ID AND STAT.DEST_ID=ISL.PORT1_ID ))  UNION "
               + "\tSELECT  STAT.SRC_ID,STAT.DEST_ID, S1.SYS_NAME || ':' || SP1.IF_NAME ||'<->'||S2.SYS_NAME || ':' || SP2.IF_NAME, null, null, "
               + "\tNULL,S1.IP_ADDRESS,S2.IP_ADDRESS, LAN.lan_id "
               + "\tFROM STATISTICS STAT,ETHISL ISL, ETHSWITCH_PORT SP1,ETHSWITCH S1, ETHSWITCH_PORT SP2, ETHSWITCH S2, LANSWITCH_MAP LSM, LAN "
               + "\tWHERE ( ISL.PORT1_ID = SP1.ID) AND ( SP1.SWITCH_ID = S1.ID) AND ( ISL.PORT2_ID = SP2.ID) AND ( SP2.SWITCH_ID = S2.ID) AND "
               + "\t( STAT.TYPE=10) AND (( LSM.ID = S1.ID) AND (LSM.lan_id = LAN.ID)) AND "
               + "\t( (STAT.SRC_ID=ISL.PORT1_ID AND STAT.DEST_ID=ISL.PORT2_ID ) OR (STAT.SRC_ID=ISL.PORT2_ID AND STAT.DEST_ID=ISL.PORT1_ID )) ";
    }

    /**
     * Function to update the query to get the ivrZoneSql
     * 
     * 
     * @return updated sql string 
     */
    @Override
    public String getIvrZoneSqlQuery() {

        // Here an IVR zone's PARENT_ID is a fabric id. In the zone query below, PARENT_ID is a
        // VSAN id.
        return "SELECT  FABRIC.NAME, ZONE.PARENT_ID, ZONE.IS_IVR, ZONE.ZONE_INDEX, ZONE.NAME, ZONE.READ_ONLY, ZONE_MEMBER.TYPE,ZONE_MEMBER.MEMBER_ID, ZONE_MEMBER.LUN_ID, ZONE_MEMBER.IVR_VSAN_ID,FABRIC.IVR_ENF_ZONESET_NAME,ZONE_MEMBER.ID "
               + "FROM ZONE, ZONE_MEMBER, FABRIC "
               + "WHERE (ZONE_MEMBER.ZONE_ID = ZONE.ID) AND ( ZONE.IS_IVR=TRUE) AND ( ZONE.PARENT_ID = FABRIC.ID)";

    }

    /**
     * Function to update the query to get the zoneSql Query
     * 
     * 
     * @return  updated sql string 
     */
    @Override
    public String getZoneSqlQuery() {
        // Only non-IVR zones; each is joined to its VSAN and then to that VSAN's fabric.
        return "SELECT   FABRIC.NAME, VSAN.VSAN_ID,ZONE.PARENT_ID, ZONE.IS_IVR, ZONE.ZONE_INDEX, ZONE.NAME, ZONE.READ_ONLY, ZONE_MEMBER.TYPE,ZONE_MEMBER.MEMBER_ID, ZONE_MEMBER.LUN_ID, ZONE_MEMBER.IVR_VSAN_ID,ENF_ZONESET_NAME,ZONE_MEMBER.ID "
               + "FROM VSAN,ZONE,ZONE_MEMBER, FABRIC "
               + "WHERE (ZONE.ID = ZONE_MEMBER.ZONE_ID) AND ( ZONE.PARENT_ID = VSAN.ID) AND (ZONE.IS_IVR is FALSE) AND (VSAN.FABRIC_ID = FABRIC.ID) AND"
               + "(FABRIC.ID=VSAN.FABRIC_ID)";
    }

    @Override
    public long retrieveFile(String fileName, File destination, String userName) throws Exception {
        // Defaults to the xmlDocs table.
        return retrieveFile(fileName, destination, userName, "xmlDocs");
    }

    /**
     * Function to get the file from database 
     * @param String  filename
     * @param File path to file 
     * @param String user Name 
     * @param String tableName 
     * @return long return check sum value of file 
     */
    @Override
    public long retrieveFile(String fileName, File destination, String userName, String tableName)
            throws Exception {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        long checksum = 0;

        try {
            // tableName is concatenated into the SQL, not bound; only the document name and user
            // are parameters.
            String sql = "SELECT content, checksum FROM " + tableName
                         + "  WHERE document_name = ? and user_name = ?";

            _Logger.debug("retrieveFile() path: " + destination.getPath());
            _Logger.debug("retrieveFile()  sql: " + sql);

            conn = ConnectionManager.getConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, fileName);
            ps.setString(2, userName);

            rs = ps.executeQuery();
            // Every matching row rewrites the destination from the start, so with several rows the
            // last one wins for both content and returned checksum. With no row the destination is
            // not touched, 0 is returned and success is still logged.
            while (rs.next()) {
                byte[] content = rs.getBytes(1);
                FileOutputStream fos = new FileOutputStream(destination);
                fos.write(content);
                fos.close();
                checksum = rs.getLong(2);
            }
            _Logger.info("Document: " + fileName + " retrieved successfully.");
        } catch (Exception ex) {
            // Logged and rethrown unchanged; finally still releases result set, statement and
            // connection.
            _Logger.warn(ex.getMessage(), ex);
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(ps);
            DbUtil.close(conn);
        }
        return checksum;
    }

    /**
     * Function to store file in database 
     * @param file
     * @param username 
     * @return none
     */
    @Override
    public void storeFile(File file, String userName) throws Exception {
        // Defaults to the xmlDocs table.
        storeFile(file, userName, "xmlDocs");
    }

    /**
     * Function to store file in database 
     * @param file
     * @param username 
     * @param tableName 
     * @return none
     */
    @Override
    public void storeFile(File file, String userName, String tableName) throws Exception {
        Connection conn = null;
        PreparedStatement ps = null;
        FileInputStream fis = null;

        try {
            conn = ConnectionManager.getConnection();

            fis = new FileInputStream(file);
            // Always inserts; an existing row for the same name and user is never updated. Only
            // file.getName() is stored, so same-named files from different directories share a
            // document_name.
            String sql = "INSERT INTO "
                         + tableName
                         + " (document_name, user_name, content, checksum, last_update_time, filesize) "
                         + "  VALUES (?, ?, ?,?, ?, ?)";
            ps = conn.prepareStatement(sql);
            _Logger.debug("storeFile() path: " + file.getPath());
            _Logger.debug("storeFile()  sql: " + sql);

            ps.setString(1, file.getName());
            ps.setString(2, userName);
            // The driver may read this stream during executeUpdate, so it stays open until the
            // finally block.
            ps.setBinaryStream(3, fis, (int) file.length());
            // retrieveFile hands this stored value back unchanged as its return value.
            ps.setLong(4, ReportUtil.getFileCheckSum(file, '!'));
            ps.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
            ps.setLong(6, file.length());
            ps.executeUpdate();

            _Logger.info("Document: " + file.getName() + " inserted into database successfully.");

        } catch (Exception ex) {
            _Logger.warn(ex.getMessage(), ex);
            throw ex;
        } finally {
            // The statement closes before the stream it read from; the connection is closed last.
            DbUtil.close(ps);
            if (fis != null) {
                fis.close();
            }
            DbUtil.close(conn);
        }
    }

    @Override
    public PreparedStatement getPreparedStmt(Connection conn, String sql, int resultSetType,
                                             int resultSetCon) throws Exception {
        // Result-set type and concurrency are passed through unchanged.
        return  conn.prepareStatement(sql,resultSetType,resultSetCon);
    }
}
