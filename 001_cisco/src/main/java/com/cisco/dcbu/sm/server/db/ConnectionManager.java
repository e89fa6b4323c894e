/*
 * Keeps one shared connection pool, built on first use, whose driver, URL, credentials, sizes and
 * validation come from db.* system properties read at class load. Each connection it lends is
 * stored with a record of where it was borrowed. Calls to getConnection must be paired with
 * returnConnection so that record is dropped; closeAll and printConnectionDetails act on the
 * records still open. Health checks turn connection failures into integer codes and, based on the
 * message or error code, choose a single retry or repeated retries. A scheduled task runs a
 * checkpoint and copies the database files into a backup directory, and a standalone pool can be
 * built for a given password.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.dbcp.cpdsadapter.DriverAdapterCPDS;
import org.apache.commons.dbcp.datasources.SharedPoolDataSource;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ConnectionManager {
	/**
	 * Built once by getInstance and shared by every borrow. resetPool clears it so the next call
	 * rebuilds the pool from the current field values.
	 */
	private static SharedPoolDataSource _Cpm = null;

	final static String FS = File.separator;

	/**
	 * Applied to every connection lent by getConnection. The db.statementCacheSize property
	 * overrides it.
	 */
	private static int _DbStatementCacheSize = 100; // 100 is the default.
	private static String _DbValidationQuery = "select 1 from DCNMUSER";
	public static String interDB = "hsql";
	private static String _DbDriver = "oracle.jdbc.OracleDriver";
	private static String _DbUrl = "jdbc:oracle:thin:@localhost:1521:XE";
	private	static String _DbUser = "dbuser";
	private static String _DbPass = "<db-password>";
	private static int _DbMaxActive = 300;
	private static int _DbMaxIdle = 300;
	private static int _DbMaxWait = 3000;
	private static boolean _DbTestOnBorrow = true;
	/**
	 * Maps each connection lent by getConnection to an exception created at borrow time, whose
	 * stack trace records the caller. returnConnection and closeAll remove entries, and every
	 * access is synchronized on the map.
	 */
	private static HashMap<Connection, SQLException> _connectionMap = new HashMap<Connection, SQLException>();
	/**
	 * Files copied by backupDB from the install bin directory into the backup directory, each
	 * under the same name.
	 */
	private static final String [] _DbFiles = {
		"dbname.data",
		"dbname.script",
		"dbname.backup",
		"dbname.properties",
		"dbname.log"
	};
	static Logger _Logger = LogManager.getLogger("fms.db");
	static Logger _ServerLogger = LogManager.getLogger("fms");
	/**
	 * Only read in the server log line written when the pool is built.
	 */
	private static int _DbServerPort = -1;

	static {
		// Runs once at class load. Each db.* system property that is set replaces the default
		// above, so changing a property later has no effect on these fields.
		String dbDriver = System.getProperties().getProperty("db.driver");
		if( dbDriver != null ) {
			// A new value for DB driver is specified so we get that.
			ConnectionManager._DbDriver = dbDriver;
		}

		String dbUrl = System.getProperties().getProperty("db.url");
		if( dbUrl != null ) {
			// A new value for URL is specified so we get that.
			ConnectionManager._DbUrl = dbUrl;
		}

		String dbUser = System.getProperties().getProperty("db.user");
		if( dbUser != null ) {
			// A new value for DB user is specified so we get that.
			ConnectionManager._DbUser = dbUser;
		}

		String dbPass = System.getProperties().getProperty("db.password");
		// Absent or unparseable values fall back to 100.
		_DbStatementCacheSize = Integer.getInteger("db.statementCacheSize", 100);
		if( dbPass != null ) {
			// A new value for DB password is specified so we get that.
			// A leading '#' marks an encrypted password.
			if( dbPass.startsWith("#") ) {
				try {
					ConnectionManager._DbPass = JBoss_4_2Encrypter.decrypt(dbPass.substring(1));
				} catch(Exception ex) {
					// If decryption fails, only this message is printed and the default password
					// stays in place.
					System.err.println("can not decrypt password");
				}
			} else {
				ConnectionManager._DbPass = dbPass;
			}
		}

		String dbMaxActive = System.getProperties().getProperty("db.maxactive");
		if( dbMaxActive != null ) {
			// A new value for Max Active is specified so we get that.
			ConnectionManager._DbMaxActive = Integer.getInteger("db.maxactive");
		}
		String dbMaxIdle = System.getProperties().getProperty("db.maxidle");
		if( dbMaxIdle != null ) {
			// A new value for Max Idle is specified so we get that.
			ConnectionManager._DbMaxIdle = Integer.getInteger("db.maxidle");
		}
		String dbMaxWait = System.getProperties().getProperty("db.maxwait");
		if( dbMaxWait != null ) {
			// A new value for Max Wait is specified so we get that.
			ConnectionManager._DbMaxWait = Integer.getInteger("db.maxwait");
		}
		String dbTestOnBorrow = System.getProperties().getProperty("db.validation");
		if( dbTestOnBorrow != null ) {
			// A new value for Test on Borrow is specified so we get that.
			ConnectionManager._DbTestOnBorrow = Boolean.getBoolean("db.validation");
		}
		String dbValidationQuery = System.getProperties().getProperty("db.validationquery");
		if( dbValidationQuery != null ) {
			// A new value for the validation query is specified so we get that.
			ConnectionManager._DbValidationQuery = System.getProperties().getProperty("db.validationquery");
		}
	}

	/**
	 * Builds the pool from the current field values on the first call and returns the same
	 * instance afterwards. It is synchronized so concurrent first calls create only one pool.
	 * Field changes made later do not reach an existing pool.
	 */
	private synchronized static SharedPoolDataSource getInstance() throws Exception {
		if( ConnectionManager._Cpm == null ) {
			// Fails with ClassNotFoundException when the configured driver is not on the
			// classpath, before any pool object is created.
			Class.forName(ConnectionManager._DbDriver).newInstance();

			DriverAdapterCPDS driverAdpt = new DriverAdapterCPDS();
			driverAdpt.setDriver(_DbDriver);
			driverAdpt.setUrl(_DbUrl);
			driverAdpt.setUser(_DbUser);
			driverAdpt.setPassword(_DbPass);
			driverAdpt.setPoolPreparedStatements(true);
			_Logger.info("set database url as:"+ _DbUrl);
			_ServerLogger.info("set database url as:"+ _DbUrl+":"+_DbServerPort);
   			_Cpm = new SharedPoolDataSource();
			_Cpm.setConnectionPoolDataSource(driverAdpt);
			_Cpm.setMaxActive(_DbMaxActive);
			_Cpm.setMaxIdle(_DbMaxIdle);
			// Idle connections are always checked with the validation query. Borrow-time
			// validation can only be switched on here, never off.
			_Cpm.setTestWhileIdle(true);
			_Cpm.setValidationQuery(_DbValidationQuery);
			if( _DbTestOnBorrow ) {
			   _Cpm.setTestOnBorrow(true);
			}
			_Cpm.setMaxWait(_DbMaxWait);
		}
		return _Cpm;
	}

	public static void startDBBackup(){
		// Each call hands a new backup task to the shared scheduler.
		SchedulerSingleton.getInstance().addTask(new DBBackupTask());
	}

	/**
	 * Gets the number of connections actively in use.
	 */
	public static int getNumActive() throws SQLException {
		// Builds the pool if needed so the count comes from a live pool. Any build failure is
		// rethrown as an SQLException carrying only its message.
		try {
			if( _Cpm == null ) {
				getInstance();
			}
		} catch(Exception e) {
			throw new SQLException(e.getMessage());
		}

		return _Cpm.getNumActive();
	}

	/**
	 * Gets the number of connections available for use.
	 */
	public static int getNumIdle() throws SQLException {
		// Same lazy build and error wrapping as getNumActive.
		try {
			if( _Cpm == null ) {
				getInstance();
			}
		} catch(Exception e) {
			throw new SQLException(e.getMessage());
		}

		return _Cpm.getNumIdle();
	}

	/**
	 * Borrows from the shared pool without recording the caller in the borrow map. It also skips
	 * the statement cache size and auto-commit settings that getConnection applies.
	 */
	public static Connection getConnectionWithoutValidation() throws SQLException {
		try {
			if( _Cpm == null ) {
				getInstance();
			}
		} catch(Exception e) {
			throw new SQLException(e.getMessage());
		}

		// Changes the setting on the shared pool itself, so later getConnection borrows also skip
		// validation until the pool is rebuilt.
		_Cpm.setTestOnBorrow(false);
		return _Cpm.getConnection();
	}

	/**
	 * Lends a pooled connection, records a borrow trace, sets the statement cache size and
	 * auto-commit, then returns it. SQLExceptions pass through unchanged; any other failure,
	 * including a pool build error, becomes an SQLException carrying only the message.
	 */
	public static Connection getConnection() throws SQLException {
		try {
			if( _Cpm == null ) {
				getInstance();
			}
			Connection conn = _Cpm.getConnection();//add start point for each connection object.
			synchronized(_connectionMap){
				// The exception is never thrown. Creating it here captures the borrower's stack
				// for printConnectionDetails.
				_connectionMap.put(conn, new SQLException("getConnection")); //Mark the connection get and created.
			}
			PersistentHelper.getHelper().setStatementCacheSize(conn, _DbStatementCacheSize);
			// Reset on every borrow, because a pooled connection keeps whatever auto-commit mode
			// its previous borrower left.
			conn.setAutoCommit(true);
			return conn;
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Throwable e) {
			throw new SQLException(e.getMessage());
		}
	}

	/**
	 * Holds the map's lock while it closes every connection still recorded as borrowed and empties
	 * the map. A close failure is logged, and the entry is still removed.
	 */
	public static void closeAll() {
		synchronized(_connectionMap){
		Iterator<Connection> iter = _connectionMap.keySet().iterator();
		int count =0;
		while(iter.hasNext()){
			Connection conn = iter.next();
			try{
				conn.close();
			}catch(Throwable t){
				_Logger.error("closeAllConnection: ", t);
			}finally{
				DbUtil.close(conn);
			}
			iter.remove();
		}
		}
	}

	public static String printConnectionDetails() {
		StringBuilder sb = new StringBuilder();
		// Copies the map under the lock so the traces can be formatted without blocking borrowers
		// and returners.
		HashMap<Connection, SQLException> printMap = new HashMap<Connection, SQLException>();
		synchronized(_connectionMap){
			printMap.putAll(_connectionMap);
		}
		Iterator<Connection> iter = printMap.keySet().iterator();

		int count = 0;
		while(iter.hasNext()){
			Connection conn = iter.next();
			// Each entry prints as its index followed by one tab-indented line per stack frame of
			// its borrow trace; the connection itself is not printed. With two open borrows, the
			// output starts with "0: " and later contains "1: ".
			sb.append(count).append(": ");
			count++;
			SQLException sqlex = printMap.get(conn);
			if( sqlex != null )
			{
				StackTraceElement[] stes = sqlex.getStackTrace();
				for( int j =0; j < stes.length; j++){
					sb.append("\n\t").append(stes[j].toString());
				}
			}
		}
		printMap.clear();
		return sb.toString();
	}

	/**
	 * Closing a pooled connection hands it back to the pool. The borrow record is removed
	 * afterwards, so it stays if close throws. A null argument only attempts the map removal.
	 */
	public static void returnConnection(Connection conn) throws SQLException {
		if(conn!=null)
			conn.close();
		synchronized(_connectionMap){
			_connectionMap.remove(conn);
		}
	}

	/**
	 * Tries getConnection up to 10 times, sleeping 8 seconds before each try, so failure is
	 * reported after about 80 seconds. Returns 1 on the first success and 0 otherwise.
	 * Interruptions are ignored and the loop goes on.
	 */
	static int forkOracleDB() {
		int count =0; 
		while( count < 10) {
			count++;
			try {
				Thread.sleep(8000);
			} catch (InterruptedException ex) {}

			Connection con = null;
			try {
				  _Logger.log(Level.WARN, "database check: "+count+ " of 10");
				  con = ConnectionManager.getConnection();
				  _Logger.info("Database initialization success");
				  return 1;
			}catch( Exception ex ) {
				//do nothing.
			} finally {
				try {
					if(con != null) {
						con.close(); 
					}
				} catch (Exception ee) {}
			}
		}
		 _Logger.log(Level.WARN, "Database initialization failed ");
		//database can't start normally.
		 return 0;
	}
	
	/**
	 * Makes one connection attempt and returns 1 on success or 0 on failure, logging either
	 * outcome. The connection is released in the finally block.
	 */
	static int forkDB() {
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			_Logger.info("Database initialization success");
			return 1;
		} catch (Exception ex) {
			 _Logger.log(Level.WARN, "Database initialization failed ");
			return 0;
		}finally
		{
			DbUtil.close(con);
		}
	}

	/**
	 * Returns 0 when a connection can be borrowed, 1 when the failure message contains "Connection
	 * refused" and 2 for any other failure. It returns 3 when returning the borrowed connection
	 * throws, because that return in finally replaces the 0.
	 */
	public static int checkDB() {//to check whether the database can work.
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			return 0;
		} catch (Exception ex) {
			_Logger.warn("Get DB connection error: "+ex.getMessage());
			if( ex.getMessage().indexOf("Connection refused") >= 0 ) {
				 return 1;
			}
			return 2;
		} finally {
			if( con != null ) {
				try{
					ConnectionManager.returnConnection(con);
				}catch(Exception ex){
					_Logger.warn("Return DN connection to pool error: "+ex.getMessage());
					return 3;
				}
			}			
		}
	}

	/**
	 * Returns 1 when a connection is available and for failures that match no case below.
	 * Otherwise the checks run in order: "socket creation error" leads to a single retry by
	 * forkDB, and error code 17002 or an ORA-12518 message leads to the repeated retries of
	 * forkOracleDB. "Connection refused" leads to forkDB. For example, code 17002 with no matching
	 * text waits and retries up to ten times.
	 */
	public static int checkAndForkDB() {
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			return 1;
		} catch (SQLException ex) {	
			_Logger.log(Level.WARN, "checkAndForkDB: error message:"+ex.getMessage()+" error Code: "+ex.getErrorCode());
			if( ex.getMessage().indexOf("socket creation error") >= 0 ) {
				 return forkDB();
			 }else if( ex.getErrorCode() == 17002 || (ex.getMessage()!=null&&ex.getMessage().indexOf("ORA-12518") > 0)) {
				 _Logger.log(Level.WARN, "check oracle service");
				 return forkOracleDB();
			 }
			if( ex.getMessage().indexOf("Connection refused") >= 0 ) {
				 return forkDB();
			 }
				return 1;
		}finally {
			if( con != null ) { 
				try{
					ConnectionManager.returnConnection(con);					
				}catch(Exception ex){
					_Logger.log(Level.WARN, "checkAndForkDB: "+ex.getMessage(), ex);
				}
			}			
		}
	}

	/**
	 * Issues SHUTDOWN over a pooled connection. Returns 1 when it runs or when the failure message
	 * contains "Connection refused", and 0 with a logged warning for any other SQL error.
	 */
	public static int shutdownDB() {
		{
			Connection con = null;
			Statement stat = null;
			try {
				con = ConnectionManager.getConnection();
				stat = con.createStatement();
				stat.execute("SHUTDOWN");
				return 1;
			} catch (SQLException ex) {
				if( ex.getMessage().indexOf("Connection refused") >= 0 ) {
					 return 1;
				 }
				_Logger.warn("Shutdown Database error: "+ex.getMessage());
				return 0;
			}finally{
				if( stat != null ) {
					try {
						stat.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if( con != null ) {
					try {
						ConnectionManager.returnConnection(con);					
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Scheduled job that calls backupDB. Its Schedule receives five minutes and one hour, both
	 * expressed in milliseconds.
	 */
	static class DBBackupTask extends ScheduledTask {
		/**
		 * Shared by every instance, and counts only backups that finished without an exception.
		 */
		static int counter = 0;
		DBBackupTask()	{  super("DBBackupTask", new Schedule(5*60*1000L, 60*60*1000L, false));}
		@Override
		public void run() {
			try{
				ConnectionManager.backupDB();
				counter++;
				_Logger.info(counter + " DB backup done at "+ new Date());
			}catch(Exception ex){
				// backup failures are already logged by backupDB
			}
		}
	}

	/**
	 * Copies source over dest, replacing any existing content, with one channel transfer of the
	 * source's size. A missing source is logged and skipped without an exception, so backupDB goes
	 * on with the next file.
	 */
	public static void copy(File source, File dest) throws Exception{
		if( source.exists() == false ) {
			_Logger.warn("ConnectionManager copy file error: invalid source " + source.getName());
			return;
		}
		FileChannel in = null, out = null;
		try  {
			in = new FileInputStream(source).getChannel();
			out = new FileOutputStream(dest).getChannel();
			long size = in.size();
			in.transferTo(0, size, out);
		} catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		} finally {
			if( in != null ) {
				in.close();
			}
			if( out != null ) {
				out.close();
			}
		}
	}

	public static void resetPool() {
		// Only drops the reference; the next borrow builds a new pool from the current field
		// values.
		_Cpm = null;
	}

	/**
	 * Borrows a connection, runs a checkpoint statement, then copies each file in _DbFiles from
	 * the install bin directory into db_bk, creating db_bk when absent. Any failure is logged and
	 * rethrown, and the statement and connection are released either way.
	 */
	public static void backupDB() throws Exception {
		Connection con = null;
		Statement stat = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.createStatement();
			// Runs before any file is copied.
			stat.execute("checkpoint");
			String dbDir = ClientCache.getInstallLocation() + "bin" + File.separator;
			String dbBkDir = ClientCache.getInstallLocation() + File.separator +"db_bk" + File.separator;
			File dbbkDir = new File(dbBkDir);
			if( dbbkDir.exists() == false ) {
				dbbkDir.mkdirs();
			}
			for( int i = 0; i < _DbFiles.length; i++ ) {
				copy(new File(dbDir+_DbFiles[i]), new File(dbBkDir+_DbFiles[i]));
			}
		} catch (Exception ex) {
			_Logger.warn("Backup DB error: "+ex.getMessage());
			throw ex;
		}finally{
			if( stat != null ) {
				try {
					stat.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if( con != null ) {
				try {
					ConnectionManager.returnConnection(con);					
				} catch (Exception ex) {
					_Logger.warn("Return DB connection to pool error: "+ex.getMessage());
				}
			}
		}
	}

	public static String getDbDriver(){
		return ConnectionManager._DbDriver;
	}
	
	public static String getDbUrl(){
		return ConnectionManager._DbUrl;
	}
	
	/**
	 * Builds a separate pool from the current fields and the given password, decrypting the
	 * password when it starts with '#', and returns one connection from it. _Cpm and the borrow
	 * map are not touched.
	 */
	public static Connection checkDBConnection(String password)throws Exception {
		SharedPoolDataSource sharedPoolDS = null;
		Class.forName(_DbDriver).newInstance();
		DriverAdapterCPDS driverAdpt = new DriverAdapterCPDS();
		driverAdpt.setDriver(_DbDriver);
		 driverAdpt.setUrl(_DbUrl);
		 driverAdpt.setUser(_DbUser);
		 driverAdpt.setPassword(password.startsWith("#") ? JBoss_4_2Encrypter.decrypt(password.substring(1)) : password);
		 driverAdpt.setPoolPreparedStatements(true);

		 sharedPoolDS = new SharedPoolDataSource();
		 sharedPoolDS.setConnectionPoolDataSource(driverAdpt);
		 sharedPoolDS.setMaxActive(_DbMaxActive);
		 sharedPoolDS.setMaxIdle(_DbMaxIdle);
		 sharedPoolDS.setTestWhileIdle(true);
		 sharedPoolDS.setValidationQuery(_DbValidationQuery);
		 if( _DbTestOnBorrow ) {
			 sharedPoolDS.setTestOnBorrow(true);
		 }
		 sharedPoolDS.setMaxWait(_DbMaxWait);
		 return sharedPoolDS.getConnection();			
	}
	
	public static void main(String args[]){
		 // Runs only testOracle; testRAC is not called from here.
		 testOracle( args);
	}
	
	/**
	 * Overwrites the shared user, validation query and URL fields, which getInstance and
	 * checkDBConnection read. It then runs a fixed statistics query and prints columns 4 and 5 of
	 * each row.
	 */
	public static void testOracle(String args[])
	{
		 Connection conn = null;
		 ResultSet rs = null;
		 PreparedStatement prep = null;
		 	_DbUser = "testuser";
			_DbValidationQuery = "select 1 from dual";
			_DbUrl = "jdbc:oracle:thin:@dbhost.example:1521:dcnm";
			String sql ="SELECT FABRIC.NAME, STAT.SRC_ID,  STAT.DEST_ID,STAT.AVG_RX,STAT.AVG_TX,STAT.MAX_RX,STAT.MAX_TX,STAT.TOTAL_ERR,STAT.TOTAL_DISCARD, SP.IF_SPEED, END_PORT.ID, STAT.XML_FILE, STAT.RRD_FILE, END_PORT.ALIAS,END_PORT.WWN,NULL,NULL, STAT.TOTAL_RXTX, STAT.TYPE, ENCLOSURE.ENC_TYPE, SP.PORT_GROUP,SP.SWITCH_ID,ENCLOSURE.ID, ENCLOSURE.NAME, STAT.LAST_UPDATE_TIME, SWITCH.SYS_NAME,SWITCH.WWN,END_PORT.ALIAS FROM STATISTICS STAT,END_PORT,ENCLOSURE,SWITCH_PORT SP,FABRIC, SWITCH WHERE ( END_PORT.SWITCH_PORT_ID = SP.ID ) AND SP.SWITCH_ID=SWITCH.ID AND ( END_PORT.ENCLOSURE_ID = ENCLOSURE.ID ) AND (STAT.SRC_ID=END_PORT.ID) AND  (( STAT.TYPE=3)OR (STAT.TYPE=4)) AND (END_PORT.FABRIC_ID = FABRIC.ID) AND (FABRIC.LICENSE_ID > 1 ) ORDER BY STAT.TOTAL_RXTX DESC";
			try{
				conn = checkDBConnection(_DbPass);
				PersistentHelper.getHelper().setStatementCacheSize(conn, 100);
				prep = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				rs = prep.executeQuery();
				while( rs.next()) {
					String name = rs.getString(1);
					 int sourceID = rs.getInt(2);
					 int dstID = rs.getInt(3);
					 double avgRx = rs.getDouble(4);
					 double avgTx = rs.getDouble(5);
						 avgRx = rs.getDouble(4);
						 System.out.println("get result 4:"+avgRx);
						 
						 avgTx = rs.getDouble(5);
						 System.out.println("get result 5:"+avgTx);
				}							
			} catch(Exception ex){
				ex.printStackTrace();
			}finally{
				DbUtil.close(conn);
				DbUtil.close(rs);
				DbUtil.close(prep);
			}		
	}
	
	/**
	 * Like testOracle, overwrites the shared user, validation query and URL fields. It then runs a
	 * single-row query through checkDBConnection and prints the value.
	 */
	public static void testRAC(String args[])
	{
		 Connection conn = null;
		 ResultSet rs = null;
		 PreparedStatement prep = null;
		 	_DbUser = "scott";
			_DbValidationQuery = "select 1 from dual";
			_DbUrl = "jdbc:oracle:thin:@(description=(address_list=(load_balance=on)(address=(protocol=tcp)(host=172.28.125.193)(port=1521))(address=(protocol=tcp)(host=172.28.125.192)(port=1521)))(connect_data=(service_name=sales.example)))";
			try{
				conn = checkDBConnection("tiger");
				prep = conn.prepareStatement("select 1 from dual");
				rs = prep.executeQuery();
				 rs.next();
				 System.out.println("get result:"+rs.getInt(1));
			} catch(Exception ex){
				ex.printStackTrace();
			}finally{
				DbUtil.close(conn);
				DbUtil.close(rs);
				DbUtil.close(prep);
			}		
	}
}
