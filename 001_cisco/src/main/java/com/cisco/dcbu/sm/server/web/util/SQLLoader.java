/*
 * Loads named SQL statements once, in a static initializer: first a base properties resource, then
 * a database-specific resource whose entries override keys of the same name. getSql returns a
 * statement by key after filling numbered "%n" placeholders and passing it through
 * PersistentHelper's query rewriting. Its one-argument form always fills "%99" with either a
 * license filter or an always-true predicate, chosen by a system property read at class load.
 * Other helpers time query execution, probe for a connection, match status text against filter
 * words, and test port-type bit flags.
 */
package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Loads the SQL statements from the statement property resources.
 */
public class SQLLoader
{
    /**
     * getSql applies the license filter only when this is false; the setting
     * web.allowUnLicensedFabrics=true turns it off.
     */
    static boolean allowUnLicensedFabrics = false;
    /**
     * Stays null if the static initializer fails before creating it; getSql then logs a warning
     * instead of reading a statement.
     */
    static WebResourceLoader sql = null;
    final static String REPLACE_CHAR = "%";
    final static String LOCAL_HOST = "127.0.0.1";
    static Logger _Log = Logger.getLogger( "fms" );
    /**
     * The flag values are distinct powers of two, so one port flag can carry several at once: 3
     * means target plus initiator, and 2 means initiator alone.
     */
    final static int FLAG_UNKNOWN = 0;
    final static int FLAG_TARGET = 1;
    final static int FLAG_INITIATOR = 2;
    final static int FLAG_FICON_CUP = 4;
    final static int FLAG_FICON_CU = 8;
    final static int FLAG_FICON_CH = 16;
    final static int FLAG_VIRTUAL_INITIATOR = 32;
    final static int FLAG_IPFC = 64;

    static {
        FileInputStream in = null;
        try {
            GenUtil.loadServerProperties( null );
            // Only the exact lowercase text true turns the license filter off; the comparison does
            // not trim the value, and any other text keeps the filter on.
            String allow = System.getProperty( "web.allowUnLicensedFabrics" );
            if ((allow != null) && (allow.trim().length() > 0)) {
                if ("true".equals( allow ))
                    allowUnLicensedFabrics = true;
            }
            ClientCache.getConfDir();
            sql = new WebResourceLoader( "Statements.properties" );
            sql.load();
            // Dialect statements are merged over the base set with putAll, so a key present in
            // both resources takes the dialect text; other drivers use the base statements alone.
            if (ConnectionManager.getDbDriver().startsWith( "oracle" )) {
                sql.overload( "Statements_orcl.properties" );
            } else if (ConnectionManager.getDbDriver().indexOf( "postgresql" ) > 0) {
                sql.overload( "Statements_postgres.properties" );
            }
        } catch (Exception ex) {
            _Log.warn( ex.getMessage(), ex );
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception ec) {
                _Log.warn( ec.getMessage(), ec );
            }
        }
    }

    /**
     * get an SQL Statement
     */
    public static String getSql(String key) {
        // With licensing enforced, %99 becomes FABRIC.LICENSE_ID > 1, so a statement containing
        // WHERE %99 keeps only rows whose license id is above 1.
        if (allowUnLicensedFabrics) {
            return getSqlWithoutLicensingCheck( key );
        } else {
            String roleFilter = "";
            roleFilter = "FABRIC.LICENSE_ID > 1 ";
            int[] ind = {99};
            String[] rep = {roleFilter};
            return getSql( key, ind, rep );
        }
    }

    public static String getSqlWithoutLicensingCheck(String key) {
        String roleFilter = "";
        // TRUE=TRUE is always true, so the %99 slot stays valid SQL while filtering nothing.
        roleFilter = "TRUE=TRUE";
        int[] ind = {99};
        String[] rep = {roleFilter};
        return getSql( key, ind, rep );
    }

    public static String getSqlStmt(String key) {
        return getSqlStmt( key, true );
    }

    /**
     * With doFilter false, the raw text from the properties is returned with no PersistentHelper
     * rewriting and no placeholder substitution.
     */
    public static String getSqlStmt(String key, boolean doFilter) {
        if (null == sql) {
            _Log.warn( "SQL Statement are not loaded." );
        }
        String stmt = sql.get( key );
        if (doFilter)
            stmt = PersistentHelper.getHelper().getQueryString( stmt );
        return stmt;
    }

    /**
     * getSql - get SQLStatement for the given statement id.
     * Each placeholder "%" followed by an entry of indices is replaced by the
     * matching entry of columns.
     */
    public static String getSql(String key, int[] indices, String[] columns) {
        String stmt = null;
        if (null != sql) {
            stmt = sql.get( key );
            // Substitution runs only when both arrays are non-null and the same length; otherwise
            // the stored text is kept unchanged, placeholders included.
            if (null != stmt && null != indices && null != columns && indices.length == columns.length) {
                for (int i = 0; i < indices.length; i++) {
                    int indexNo = indices[i];
                    String colName = columns[i];
                    String expr = REPLACE_CHAR + indexNo;
                    // replaceAll reads the pattern as a regular expression and the column as a
                    // replacement string, so '$' or '\' in a column has special meaning; also %1
                    // matches the start of %12, so indices {1} with column X turn %12 into X2.
                    stmt = stmt.replaceAll( expr, colName );
                }
            }
            if (stmt == null) {
                _Log.warn( "SQL Statement not found :" + key );
            } else {
                _Log.debug( "" + key + ":" + stmt );
            }
        } else {
            _Log.warn( "SQL Statement are not loaded." );
        }
        stmt = PersistentHelper.getHelper().getQueryString( stmt );
        return stmt;
    }

    /**
     * execute query and print some stats about performance
     */
    public static ResultSet execute(PreparedStatement sql) throws SQLException {
        Date start = new Date();
        // Rows come from the driver in batches of 50; the returned ResultSet is still open and the
        // caller must close it.
        sql.setFetchSize( 50 );
        ResultSet rs = sql.executeQuery();
        Date end = new Date();
        long time = end.getTime() - start.getTime();
        // Times under one second are shown in milliseconds, longer ones in whole seconds by
        // integer division, so 2500 ms logs as 2 secs.
        _Log.debug( "SQL execution took " + (time < 1000 ? time + " msecs." : (time / 1000) + " secs.") );
        return rs;
    }

    /**
     * execute update and print some stats about performance
     */
    public static int executeUpdate(PreparedStatement sql) throws SQLException {
        Date start = new Date();
        int result = sql.executeUpdate();
        Date end = new Date();
        long time = end.getTime() - start.getTime();
        _Log.debug( "SQL execution took " + (time < 1000 ? time + " msecs." : (time / 1000) + " secs.") );
        return result;
    }

    /**
     * Checks whether a database connection can be obtained.
     */
    public static boolean canExecute() {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();

            // Success only means a connection was obtained and handed back; no statement is run on
            // it.
            ConnectionManager.returnConnection( conn );
            return true;
        } catch (Exception ex) {
            // Both branches return false; the FMPersist service check only changes the log
            // message.
            if (!Service.isRunning( "FMPersist" )) {
                _Log.warn( ex.getMessage(), ex );
                return false;
            } else {
                _Log.warn( "Database Server Error: ", ex );
                return false;
            }
        } finally {
            try {
                if (conn != null) {
                    if (!conn.isClosed()) {
                        conn.close();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * is a keyword present in the set of keywords
     */
    public static boolean isKeywordPresent(String data, String word) {
        boolean present = false;

        // A blank or null filter word matches everything, and this check comes before the data
        // check, so it wins even for null data.
        if (null == word || 0 == word.trim().length())
            return true;

        if (null == data || 0 == data.trim().length())
            return false;

        String str = data.toLowerCase();

        // Each flag is a substring test on the lower-cased text, so on also matches inside online;
        // down and exists feed only the debug log.
        boolean ok = (str.indexOf( "ok" ) != -1);
        boolean up = (str.indexOf( "up" ) != -1);
        boolean down = (str.indexOf( "down" ) != -1);
        boolean exists = (str.indexOf( "last seen" ) == -1);
        boolean segmented = str.indexOf( "segmented" ) != -1;
        boolean na = str.indexOf( "n/a" ) != -1;
        boolean unlicensed = str.indexOf( "unlicensed" ) != -1;
        boolean disabled = str.indexOf( "disabled" ) != -1;
        boolean boot = str.indexOf( "boot" ) != -1;
        boolean selfTest = str.indexOf( "selftest" ) != -1;
        boolean on = str.indexOf( "on" ) != -1;
        boolean offAdmin = str.indexOf( "offadmin" ) != -1;

        _Log.debug( "Filtering on " + data + "[" + ok + ":" + up + ":" + down + ":" + exists + ":" + segmented + "]" );

        if (word.equals( "All" )) {
            return true;
        } else if (word.equals( "Warning" )) {
            // Warning holds when none of the listed words appear, or when segmented appears: Down
            // gives true, Up gives false, and Up Segmented gives true.
            return ((!ok && !up && !na && !disabled && !boot && !selfTest && !on && !offAdmin) || segmented);
        } else if (word.equals( "Unlicensed" )) {
            return unlicensed;
        } else {
            // Any other word falls through to false, including a different case such as all,
            // because present is never changed.
            return present;
        }
    }

    public static boolean isInitiator(int flag) {
        if ((flag & FLAG_INITIATOR) == FLAG_INITIATOR)
            return true;
        return false;
    }

    /**
     * A host has the initiator bit set and the target bit clear: flag 2 gives true, flag 3 gives
     * false.
     */
    public static boolean isHost(int flag) {
        if (((flag & FLAG_INITIATOR) == FLAG_INITIATOR)
                && ((flag & FLAG_TARGET) != FLAG_TARGET))
            return true;
        else
            return false;
    }

    public static boolean isTarget(int flag) {
        if ((flag & FLAG_TARGET) == FLAG_TARGET)
            return true;
        return false;
    }

    /**
     * The flag argument is ignored; the answer comes from the vendor dictionary entry for the WWN,
     * and a null WWN or an unknown vendor gives false.
     */
    public static boolean isUnknownHost(int flag, byte[] wwn) {
        if (wwn == null)
            return false;
        if (WwnDictionary.getWwnVendor( wwn ) == null)
            return false;
        return WwnDictionary.getWwnVendor( wwn ).isHost();
    }

    public static boolean isUnknownStorage(int flag, byte[] wwn) {
        if (wwn == null)
            return false;
        if (WwnDictionary.getWwnVendor( wwn ) == null)
            return false;
        return WwnDictionary.getWwnVendor( wwn ).isStorage();
    }

    /**
     * True when any of the CUP (4), CU (8) or CH (16) bits is set, so flag 12 counts as FICON
     * while flag 3 does not.
     */
    public static boolean isFicon(int flag) {
        return (isFiconCup( flag ) || isFiconCU( flag ) || isFiconCH( flag ));
    }

    public static boolean isVirtualInitiator(int flag) {
        if ((flag & FLAG_VIRTUAL_INITIATOR) == FLAG_VIRTUAL_INITIATOR)
            return true;
        return false;
    }

    public static boolean isIPFCPort(int flag) {
        if ((flag & FLAG_IPFC) == FLAG_IPFC)
            return true;
        return false;
    }

    public static boolean isFiconCup(int flag) {
        return ((flag & FLAG_FICON_CUP) == FLAG_FICON_CUP);
    }

    public static boolean isFiconCU(int flag) {
        return ((flag & FLAG_FICON_CU) == FLAG_FICON_CU);
    }

    public static boolean isFiconCH(int flag) {
        return ((flag & FLAG_FICON_CH) == FLAG_FICON_CH);
    }

    public static boolean isIscsi(byte[] type) {
        return (Fc4Decoder.isFc4TypeSet( getIntArray( type ), 225 ));

    }

    public static boolean isSvc(byte[] type) {
        return (Fc4Decoder.isFc4TypeSet( getIntArray( type ), 226 ));

    }

    /**
     * Tests the same bit as isVirtualInitiator, so the two always agree.
     */
    public static boolean isVirtual(int flag) {
        return (flag & FLAG_VIRTUAL_INITIATOR) == FLAG_VIRTUAL_INITIATOR;
    }

    public static int[] getIntArray(byte[] b) {
        if (b == null)
            return new int[0];

        int[] nu = new int[b.length];
        for (int i = 0; i < b.length; i++)
            nu[i] = b[i];
        return nu;
    }
}
