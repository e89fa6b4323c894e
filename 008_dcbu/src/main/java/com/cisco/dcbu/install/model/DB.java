/*
 * Wraps one JDBC connection to a PostgreSQL or Oracle database for an installer. Through it the
 * installer creates login roles, users and schemas and runs schema scripts statement by statement,
 * and keeps the server federation table, the shared server property table, local admin users and a
 * stored CA key and certificate. The constructor connects at once; a failure is logged and leaves
 * the connection null, so callers check hasConnection or call retryConnection first. Database
 * methods reach the connection through connection(), which throws SQLException when there is none;
 * some catch that, log it and return a fallback instead. Transactions are opt-in: startTx turns
 * auto-commit off, and commitTx or rollbackTx turn it back on.
 */
package com.cisco.dcbu.install.model;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The installer's connection to the DCNM database, PostgreSQL or Oracle: database users and
 * schemas, the schema scripts, the server federation table (PHYSICAL_LOGICSVR), the shared server
 * properties (svr_prop), the local Fabric Manager users (DCNMUSER) and the federation CA key
 * (FMCA). A failed connection is logged, and hasConnection then answers false.
 */
public class DB {
    static final String POSTGRES = "PostgreSQL";

    /** Server ids run from 1 to 9: the server keeps its id in the last digit of its keys. */
    private static final int MAX_CLUSTER_ID = 9;
    private static final String ADMIN_ROLE = "network-admin";

    /**
     * Federation rows hold the address as raw bytes from InetAddress.getAddress, 4 for IPv4 or 16
     * for IPv6, so lookups bind bytes rather than text.
     */
    private static final String queryClusterIdSQL = "select LSVR_ID from PHYSICAL_LOGICSVR where IP_ADDR=?";
    private static final String queryClusterSQL = "select LSVR_ID, IP_ADDR from PHYSICAL_LOGICSVR";
    private static final String insertClusterSQL = "insert into PHYSICAL_LOGICSVR(IP_ADDR, LSVR_ID) values(?, ?)";
    private static final String updateClusterSQL = "update PHYSICAL_LOGICSVR set IP_ADDR=? where LSVR_ID=?";
    private static final String deleteClusterSQL = "delete from PHYSICAL_LOGICSVR where LSVR_ID=?";
    private static final String deleteClusterFabricSQL = "delete from LOGICSVR_FABRIC where LSVR_ID=?";
    private static final String selectPropSQL = "select key, value from svr_prop";
    private static final String updatePropSQL = "update svr_prop set value = ? where key = ?";
    /**
     * Value comes before key here, as in updatePropSQL, so persistProperties binds both statements
     * the same way: value at 1, key at 2.
     */
    private static final String insertPropSQL = "insert into svr_prop (value,key) values(?,?)";
    private static final String queryUserSQL = "select password, role_name from DCNMUSER where user_name=?";
    private static final String insertUserSQL = "insert into DCNMUSER(user_name, password, role_name) values(?, ?, ?)";
    private static final String queryFMCASQL = "select private_key, cert, key_alg, alias, password from FMCA where name=?";
    private static final String deleteFMCASQL = "delete from FMCA where name=?";
    private static final String insertFMCASQL = "insert into FMCA(name, private_key, cert, cert_type, key_format, key_alg, alias, password) values(?, ?, ?, ?, ?, ?, ?, ?)";

    private Logger logger = Logger.getLogger(DB.class);
    private final String rdbms;
    private final String url;
    private final String username;
    private final String password;
    /**
     * Null whenever the last connect failed or close ran; hasConnection and connection() both test
     * it.
     */
    private Connection conn;

    /**
     * The local PostgreSQL that ships with the system (Solaris), as its superuser.
     */
    public DB() {
        this(POSTGRES, "jdbc:postgresql://localhost:5432/postgres", "postgres", "");
    }

    /**
     * Connects right away and never throws on a failed connection, so callers must check
     * hasConnection.
     */
    public DB(String rdbms, String url, String username, String password) {
        this.rdbms = rdbms;
        this.url = url;
        this.username = username;
        this.password = password;
        connect();
    }

    /**
     * Returns whether conn is now set; a failure overwrites any earlier reference with null.
     */
    private boolean connect() {
        try {
            conn = DBConnection.getConnection(rdbms, url, username, password);
        } catch (SQLException ex) {
            logger.error("Unable to connect to " + url + " as " + username + ": " + ex.getMessage());
            conn = null;
        }
        return conn != null;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPostgres() {
        return POSTGRES.equals(rdbms);
    }

    public boolean hasConnection() {
        return conn != null;
    }

    /**
     * Tries to connect up to count more times, five seconds apart.
     */
    public boolean retryConnection(int count) {
        // Stops as soon as a connect succeeds; with count 0 or a live connection it doesn't sleep
        // at all. Each try waits first, so three failing tries take at least 15 seconds.
        for (int i = 0; i < count && conn == null; i++) {
            try {
                // An interrupt only shortens the wait; it is swallowed and the loop carries on.
                Thread.sleep(5000);
            } catch (InterruptedException ie) {
            }
            connect();
        }
        return conn != null;
    }

    public void close() {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException ex) {
                logger.warn("Unable to close the connection to " + url + ": " + ex.getMessage());
            }
            // Cleared even when close threw, so later calls see no connection and retryConnection
            // can reconnect.
            conn = null;
        }
    }

    public void startTx() throws SQLException {
        connection().setAutoCommit(false);
    }

    public void commitTx() throws SQLException {
        connection().commit();
        // conn is used directly because connection() just proved it non-null; restoring
        // auto-commit makes later calls commit per statement again.
        conn.setAutoCommit(true);
    }

    public void rollbackTx() throws SQLException {
        connection().rollback();
        conn.setAutoCommit(true);
    }

    private Connection connection() throws SQLException {
        if (conn == null) {
            throw new SQLException("No connection to " + url);
        }
        return conn;
    }

    /**
     * The server's product and version, e.g. "PostgreSQL 8.2.5 on ..." or "Oracle Database 10g
     * Express Edition Release ...", or null when it can't be read.
     */
    public String getVersion() {
        try {
            // PostgreSQL is asked with select version(); any other database answers through the
            // driver's metadata.
            if (isPostgres()) {
                Statement stat = connection().createStatement();
                try {
                    ResultSet rs = stat.executeQuery("select version()");
                    return rs.next() ? rs.getString(1) : null;
                } finally {
                    stat.close();
                }
            }
            return connection().getMetaData().getDatabaseProductVersion();
        } catch (SQLException ex) {
            logger.error("Unable to read the database version: " + ex.getMessage());
            return null;
        }
    }

    public boolean checkVersion(String version) {
        String v = getVersion();
        // A prefix match: "PostgreSQL 8.2" against "PostgreSQL 8.2.5 on ..." gives true; an
        // unreadable version gives false.
        return v != null && v.startsWith(version);
    }

    // ---------------------------------------------------------------- database users and schemas

    /**
     * DDL takes no parameters, so names and passwords go in quoted.
     */
    private static String quoteName(String name) {
        // Embedded double quotes are doubled, so a"b becomes "a""b"; quoted names keep their case.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String quoteText(String text) {
        // Null becomes the empty literal ''; single quotes are doubled, so it's becomes 'it''s'.
        return "'" + (text == null ? "" : text.replace("'", "''")) + "'";
    }

    private void execute(String sql) throws SQLException {
        Statement stat = connection().createStatement();
        try {
            stat.execute(sql);
        } finally {
            stat.close();
        }
    }

    private boolean exists(String sql, String value) throws SQLException {
        PreparedStatement stat = connection().prepareStatement(sql);
        try {
            stat.setString(1, value);
            ResultSet rs = stat.executeQuery();
            // True when the query yields at least one row; the value is bound as the only
            // parameter.
            return rs.next();
        } finally {
            stat.close();
        }
    }

    public void createPgDB() throws SQLException {
        execute("create database dcmdb");
    }

    /**
     * Creates the PostgreSQL login role, or sets the password of the one that is there.
     */
    public void addDBUser(String user, String pass) throws SQLException {
        // Choosing between create and alter lets a repeated install reset the password instead of
        // failing on an existing role.
        String verb = existUser(user) ? "alter role " : "create role ";
        execute(verb + quoteName(user) + " with login password " + quoteText(pass));
    }

    public boolean existUser(String user) throws SQLException {
        if (isPostgres()) {
            return exists("select 1 from pg_roles where rolname=?", user);
        }
        // Oracle keeps unquoted user names in upper case, so the name is upper-cased: scott finds
        // SCOTT.
        return exists("select 1 from all_users where username=?", user.toUpperCase());
    }

    public boolean existDBSchema(String schema) throws SQLException {
        // Reads the PostgreSQL catalog, so it only answers on PostgreSQL.
        return exists("select 1 from pg_namespace where nspname=?", schema);
    }

    public void createDBSchema(String schema, String owner) throws SQLException {
        execute("create schema " + quoteName(schema) + " authorization " + quoteName(owner));
    }

    public void grantDBSchema(String schema, String user) throws SQLException {
        execute("grant all on schema " + quoteName(schema) + " to " + quoteName(user));
    }

    public void setDBSearchPath(String user, String schema) throws SQLException {
        // Sets the role's default search_path, which applies to sessions the role opens
        // afterwards.
        execute("alter role " + quoteName(user) + " set search_path to " + quoteName(schema));
    }

    public void addOracleUser(String user, String pass) throws SQLException {
        // The name stays unquoted, so Oracle stores it in upper case, which matches existUser's
        // upper-cased lookup; the password goes in as a quoted identifier and keeps its case.
        execute("create user " + user + " identified by " + quoteName(pass));
    }

    public void grantOraclePrivilege(String user) throws SQLException {
        execute("grant connect, resource, create view to " + user);
    }

    public void delOracleUser(String user) throws SQLException {
        // cascade drops every object the user owns together with the user.
        execute("drop user " + user + " cascade");
    }

    /**
     * Runs a SQL script. A statement ends with ';' at the end of a line, or with a line holding
     * only '/' (PL/SQL), and not inside a $$ body. "--" lines are comments. A failing statement is
     * logged and the script goes on.
     */
    public void createSchema(String file) throws IOException, SQLException {
        // Checked before the file is opened, so a missing connection throws without reading it.
        connection();
        BufferedReader in = new BufferedReader(new FileReader(file));
        int failed = 0;
        try {
            StringBuilder sql = new StringBuilder();
            boolean inBody = false;
            String line;
            while ((line = in.readLine()) != null) {
                String t = line.trim();
                // Blank and comment lines are dropped only between statements; inside one they
                // stay part of its text.
                if (sql.length() == 0 && (t.length() == 0 || t.startsWith("--"))) {
                    continue;
                }
                // A lone slash ends an Oracle block; the accumulated text runs as is, inner
                // semicolons included, and the slash itself is never appended.
                if (!inBody && t.equals("/")) {
                    failed += run(sql.toString());
                    sql.setLength(0);
                    continue;
                }
                sql.append(line).append('\n');
                // Each $$ on the line flips inBody, so a line that opens and closes a body leaves
                // it unchanged, while an odd count opens or closes a body spanning lines.
                for (int i = line.indexOf("$$"); i != -1; i = line.indexOf("$$", i + 2)) {
                    inBody = !inBody;
                }
                // On Oracle, text starting like begin or create or replace keeps accumulating past
                // its inner semicolons until the slash line ends it.
                if (!inBody && t.endsWith(";") && !isPlSqlBlock(sql)) {
                    String stmt = sql.toString().trim();
                    // For Oracle the final semicolon is cut, so "create table t(a int);" runs as
                    // "create table t(a int)"; PostgreSQL receives the statement whole.
                    failed += run(isPostgres() ? stmt : stmt.substring(0, stmt.length() - 1));
                    sql.setLength(0);
                }
            }
            // Text left at end of file with no terminator still runs, unchanged, on either
            // database.
            if (sql.toString().trim().length() > 0) {
                failed += run(sql.toString());
            }
        } finally {
            in.close();
        }
        // Failures only feed this warning; the method returns normally, so its result never shows
        // that statements failed.
        if (failed > 0) {
            logger.warn(failed + " statement(s) of " + file + " failed");
        }
    }

    private boolean isPlSqlBlock(StringBuilder sql) {
        // PostgreSQL bodies are tracked through $$ instead, so no block check applies there.
        if (isPostgres()) return false;
        String s = sql.toString().trim().toLowerCase();
        return s.startsWith("begin") || s.startsWith("declare") || s.startsWith("create or replace")
                || s.startsWith("create procedure") || s.startsWith("create function") || s.startsWith("create trigger");
    }

    private int run(String sql) {
        // Whitespace-only text, such as two slash lines in a row, counts as neither a run nor a
        // failure.
        if (sql.trim().length() == 0) return 0;
        try {
            execute(sql);
            return 0;
        } catch (SQLException ex) {
            logger.warn("Failed: " + sql.trim() + ": " + ex.getMessage());
            return 1;
        }
    }

    // ---------------------------------------------------------------- server federation

    /**
     * The cluster id of the server with this address, or -1 (also when it can't be read).
     */
    public int isClusterExist(InetAddress addr) {
        try {
            PreparedStatement stat = connection().prepareStatement(queryClusterIdSQL);
            try {
                stat.setBytes(1, addr.getAddress());
                ResultSet rs = stat.executeQuery();
                // If an address appears more than once, only the first row returned is used.
                return rs.next() ? rs.getInt(1) : -1;
            } finally {
                stat.close();
            }
        } catch (SQLException ex) {
            logger.error("Unable to read the server federation: " + ex.getMessage());
            return -1;
        }
    }

    public Map<Integer, InetAddress> getClusterNodes() throws SQLException, UnknownHostException {
        Map<Integer, InetAddress> nodes = new HashMap<Integer, InetAddress>();
        Statement stat = connection().createStatement();
        try {
            ResultSet rs = stat.executeQuery(queryClusterSQL);
            while (rs.next()) {
                // Two rows with the same id would leave only the last in the map; an address whose
                // length is neither 4 nor 16 makes getByAddress throw UnknownHostException.
                nodes.put(rs.getInt(1), InetAddress.getByAddress(rs.getBytes(2)));
            }
        } finally {
            stat.close();
        }
        return nodes;
    }

    private int freeClusterId() throws SQLException {
        Map<Integer, InetAddress> nodes;
        try {
            nodes = getClusterNodes();
        } catch (UnknownHostException ex) {
            // Rewrapped so callers handle only SQLException; only the message is kept.
            throw new SQLException(ex.getMessage());
        }
        // The lowest gap wins: with ids 1, 2 and 4 taken the result is 3; with all nine taken, -1.
        for (int id = 1; id <= MAX_CLUSTER_ID; id++) {
            if (!nodes.containsKey(id)) return id;
        }
        return -1;
    }

    public boolean hasAvailableClusterID() throws SQLException {
        return freeClusterId() != -1;
    }

    /**
     * Registers this server in the federation under the lowest free id, and returns the id. A
     * server already registered keeps its id.
     */
    public short addClusterNode(InetAddress addr) throws SQLException {
        int id = isClusterExist(addr);
        // A server already registered returns at once with its id; ids stay between 1 and 9, so
        // the short cast loses nothing.
        if (id > 0) return (short) id;
        id = freeClusterId();
        if (id == -1) {
            throw new SQLException("The maximum number of servers for this server federation is reached.");
        }
        PreparedStatement stat = connection().prepareStatement(insertClusterSQL);
        try {
            stat.setBytes(1, addr.getAddress());
            stat.setInt(2, id);
            stat.executeUpdate();
        } finally {
            stat.close();
        }
        return (short) id;
    }

    /**
     * Gives the server entry (the one with the lowest id) this address, or adds one if there is
     * none.
     */
    public void replaceClusterNode(InetAddress addr) throws SQLException {
        // An address already present is left alone, even when it sits on a higher id than the one
        // that would be updated.
        if (isClusterExist(addr) > 0) return;
        Map<Integer, InetAddress> nodes;
        try {
            nodes = getClusterNodes();
        } catch (UnknownHostException ex) {
            throw new SQLException(ex.getMessage());
        }
        if (nodes.isEmpty()) {
            addClusterNode(addr);
            return;
        }
        // With ids 2 and 5 present, row 2 gets the new address and row 5 is untouched.
        int id = Integer.MAX_VALUE;
        for (int key : nodes.keySet()) id = Math.min(id, key);
        PreparedStatement stat = connection().prepareStatement(updateClusterSQL);
        try {
            stat.setBytes(1, addr.getAddress());
            stat.setInt(2, id);
            stat.executeUpdate();
        } finally {
            stat.close();
        }
    }

    /**
     * Takes the server, and its fabric assignments, out of the federation.
     */
    public void removeClusterNode(int id) throws SQLException {
        // Fabric assignments are deleted before the server row; outside startTx each delete
        // commits on its own, so if the second fails the first stays done.
        for (String sql : new String[] {deleteClusterFabricSQL, deleteClusterSQL}) {
            PreparedStatement stat = connection().prepareStatement(sql);
            try {
                stat.setInt(1, id);
                stat.executeUpdate();
            } finally {
                stat.close();
            }
        }
    }

    // ---------------------------------------------------------------- shared server properties

    /**
     * The federation's stored server properties; those that can't be read are logged and left out.
     */
    public Properties loadProperties() {
        Properties props = new Properties();
        try {
            Statement stat = connection().createStatement();
            try {
                ResultSet rs = stat.executeQuery(selectPropSQL);
                while (rs.next()) {
                    String value = rs.getString(2);
                    // Null values become empty strings because Properties does not accept null.
                    props.setProperty(rs.getString(1), value == null ? "" : value);
                }
            } finally {
                stat.close();
            }
        } catch (SQLException ex) {
            // A failure part way keeps the rows already read, so the result can be partial or
            // empty.
            logger.error("Unable to load the server properties: " + ex.getMessage());
        }
        return props;
    }

    /**
     * Stores the properties for the federation; the ones that belong to each server alone stay
     * out.
     */
    public void persistProperties(Properties props) throws SQLException {
        List<String> skip = Arrays.asList(ServerPropertyUtil.SkipPersistCollection);
        PreparedStatement update = connection().prepareStatement(updatePropSQL);
        // conn is used directly since connection() on the line above already threw if it was null.
        PreparedStatement insert = conn.prepareStatement(insertPropSQL);
        try {
            for (String key : props.stringPropertyNames()) {
                if (skip.contains(key)) continue;
                update.setString(1, props.getProperty(key));
                update.setString(2, key);
                // Update first, and insert only when no row changed: an existing key is
                // overwritten and a new key is added.
                if (update.executeUpdate() == 0) {
                    insert.setString(1, props.getProperty(key));
                    insert.setString(2, key);
                    insert.executeUpdate();
                }
            }
        } finally {
            update.close();
            insert.close();
        }
    }

    // ---------------------------------------------------------------- Fabric Manager users

    public void createFMUser(String user, String pass) throws Exception {
        // A name that already exists is refused before anything is written.
        if (exists("select 1 from DCNMUSER where user_name=?", user)) {
            throw new Exception("Duplicate user " + user + ".");
        }
        PreparedStatement stat = connection().prepareStatement(insertUserSQL);
        try {
            stat.setString(1, user);
            // Stored as StringEncrypter's DESede output, which authenticateFMAdmin decrypts to
            // compare.
            stat.setString(2, StringEncrypter.DESedeEncrypt(pass));
            // Every user created here gets the network-admin role.
            stat.setString(3, ADMIN_ROLE);
            stat.executeUpdate();
        } finally {
            stat.close();
        }
    }

    /**
     * True when the user is a local network-admin with this password.
     */
    public boolean authenticateFMAdmin(String user, String pass) throws Exception {
        PreparedStatement stat = connection().prepareStatement(queryUserSQL);
        try {
            stat.setString(1, user);
            ResultSet rs = stat.executeQuery();
            if (!rs.next()) return false;
            String stored = rs.getString(1);
            String role = rs.getString(2);
            // The decrypted password must equal the given one exactly, and the role text only has
            // to contain network-admin; an unknown user, a null password or a null role gives
            // false.
            return stored != null && pass.equals(StringEncrypter.DESedeDecrypt(stored))
                    && role != null && role.contains(ADMIN_ROLE);
        } finally {
            stat.close();
        }
    }

    // ---------------------------------------------------------------- federation CA

    /**
     * Stores the CA key and certificate under name, with the keystore alias and password that
     * getFMCA writes them back with. False when it can't be stored.
     */
    public boolean persistFMCA(String name, byte[] privateKey, byte[] cert, String certType, String keyFormat,
            String keyAlg, String alias, String pass) {
        try {
            // Delete then insert replaces any earlier CA under the same name; outside startTx each
            // statement commits separately.
            PreparedStatement del = connection().prepareStatement(deleteFMCASQL);
            try {
                del.setString(1, name);
                del.executeUpdate();
            } finally {
                del.close();
            }
            PreparedStatement stat = conn.prepareStatement(insertFMCASQL);
            try {
                stat.setString(1, name);
                stat.setBytes(2, privateKey);
                stat.setBytes(3, cert);
                // Cert type and key format are stored, but getFMCA reads back only the key,
                // certificate, key algorithm, alias and password.
                stat.setString(4, certType);
                stat.setString(5, keyFormat);
                stat.setString(6, keyAlg);
                stat.setString(7, alias);
                stat.setString(8, pass);
                stat.executeUpdate();
            } finally {
                stat.close();
            }
            return true;
        } catch (SQLException ex) {
            logger.error("Unable to store " + name + ": " + ex.getMessage());
            return false;
        }
    }

    /**
     * Writes the CA stored under name into the keystore file ksFile, and returns that file; it
     * does not exist afterwards when nothing is stored.
     */
    public File getFMCA(String name, String ksFile) throws Exception {
        PreparedStatement stat = connection().prepareStatement(queryFMCASQL);
        try {
            stat.setString(1, name);
            ResultSet rs = stat.executeQuery();
            if (rs.next()) {
                // Query columns are 1 private key bytes, 2 certificate bytes, 3 key algorithm, 4
                // alias and 5 password; the algorithm goes to TrustTool with the key bytes.
                java.security.PrivateKey key = TrustTool.getPrivateKey(rs.getBytes(1), rs.getString(3));
                Certificate cert = TrustTool.getCert(rs.getBytes(2));
                TrustTool.createKS(cert, key, ksFile, rs.getString(4), rs.getString(5));
            } else {
                // Only logged; the File for ksFile is still returned, so callers must test the
                // file itself rather than the result.
                logger.error("No " + name + " stored in the database");
            }
        } finally {
            stat.close();
        }
        return new File(ksFile);
    }
}
