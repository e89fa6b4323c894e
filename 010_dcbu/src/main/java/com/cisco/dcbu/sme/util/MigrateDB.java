/*
 * Copies the rows of a fixed, ordered list of tables from a source database to a destination
 * database over JDBC. main loads a properties file, reads the URLs, types and users from it,
 * prompts on standard input for both passwords, maps each type to a driver class and then runs
 * migrateTables. migrateTables opens one connection to each side. For every table it reads all
 * source rows and inserts them through an updatable result set on the destination, copying each
 * column with reflected getXxx/updateXxx calls. Connection settings live in static fields that
 * main fills before it calls migrateTables.
 */
package com.cisco.dcbu.sme.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Migrates the SME tables from one database to another
 */
public class MigrateDB {
	/**
	 * Filled by loadConfig and read by readConfig, so readConfig finds values only after a
	 * successful loadConfig.
	 */
	private static Properties config = new Properties();

	//Tables are migrated in the order listed below

	private final static String[] tables = {
	/*SME*/            "SME_SETTINGS",
	/*SME*/            "SME_CLUSTER",
	/*SME*/            "SME_CLUSTER_ATTRIBUTES",
	/*SME*/            "SME_CLUSTER_SMARTCARD",
	/*SME*/            "SME_TAPE_GROUP",
	/*SME*/            "SME_TAPE_VOLUMEGROUP",
	/*SME*/            "SME_KEY",
	/*SME*/            "SME_ACCOUNTING_LOG",
	/*SME*/            "SME_REPLICATION_REL",
	/*SME*/            "SME_REPL_PENDING_KEY",
    /*SME*/            "SME_REPL_ERROR_KEY",
	/*SME quartz*/     "QRTZ_JOB_DETAILS",
	/*SME quartz*/     "QRTZ_TRIGGERS",
	/*SME quartz*/     "QRTZ_JOB_LISTENERS",
	/*SME quartz*/     "QRTZ_TRIGGER_LISTENERS",
	/*SME quartz*/     "QRTZ_FIRED_TRIGGERS",
	/*SME quartz*/     "QRTZ_PAUSED_TRIGGER_GRPS",
	/*SME quartz*/     "QRTZ_SIMPLE_TRIGGERS",
	/*SME quartz*/     "QRTZ_CRON_TRIGGERS",
	/*SME quartz*/     "QRTZ_BLOB_TRIGGERS",
	/*SME quartz*/     "QRTZ_CALENDARS"
	};
	/**
	 * main compares these case-insensitively with src.db.type and dest.db.type. constructSQL also
	 * searches for ORACLE inside the URL to choose the query form.
	 */
	public final static String POSTGRES = "postgres";
	public final static String ORACLE = "oracle";

	// JDBC drivers
	public final static String OSQLDRIVER = "oracle.jdbc.OracleDriver";
	public final static String OSQLURL = "jdbc:oracle:thin:@localhost:1521:XE";
	public final static String PSQLDRIVER = "org.postgresql.Driver";

	/**
	 * The driver instance that connect uses. Each initDriver call replaces it, so connect always
	 * uses the driver from the most recent getConnection call.
	 */
	private static Driver delegate;

	/**
	 * Set by readConfig (url, type, user), getDBPasswords (passwords) and main (drivers). A key
	 * missing from the file leaves its field null.
	 */
	private static String srcDriver = null;
	private static String srcUrl = null;
	private static String srcUser = null;
	private static String srcPswd = null;
	private static String destDriver = null;
	private static String destUrl = null;
	private static String destUser = null;
	private static String destPswd = null;
	private static String srcDB = null;
	private static String destDB = null;

	private static Logger logger = null;

	/**
	 * Accepts null. A close failure is printed to standard error instead of being thrown.
	 */
	public void closeConnection(Connection con) {
		try {
			if (con != null) {
				con.close();
			}
		} catch (final Exception ex) {
			System.err.println("Unable to close connection: " + ex.getMessage());
		}
	}

	private static Connection connect(final String url, final Properties info) throws SQLException {
		return delegate.connect(url, info);
	}

	/**
	 * Creates the driver reflectively through its no-argument constructor and registers the new
	 * instance with DriverManager on every call.
	 */
	public static void initDriver(final String driver) throws Exception {
		delegate = (Driver)Class.forName(driver).newInstance();
		DriverManager.registerDriver(delegate);
	}

	/**
	 * Returns null instead of throwing on any failure, after logging the message and stack trace,
	 * and callers test for null. A null user or password makes Properties.setProperty throw
	 * NullPointerException, which the last catch turns into a null result.
	 */
	public static Connection getConnection(final String url, final String driver, final String user, final String password) {
		Connection con = null;
		try {
			initDriver(driver);
			DriverManager.setLoginTimeout(5);
			final Properties info = new Properties();
			info.setProperty("user", user);
			info.setProperty("password", password);
			info.setProperty("loginTimeout", "20");
			con = connect(url, info);
		} catch (final ClassNotFoundException ce) {
			log(Level.SEVERE, " Unable to connect to " + url + " Error: " + ce.getMessage(), true);
			logStackTrace(ce.getStackTrace());
		} catch (final SQLException sqle) {
			log(Level.SEVERE, " Unable to connect to " + url + " Error: " + sqle.getMessage(), true);
			logStackTrace(sqle.getStackTrace());
		} catch (final IllegalAccessException iae) {
			log(Level.SEVERE, " Unable to connect to " + url + " Error: " + iae.getMessage(), true);
			logStackTrace(iae.getStackTrace());
		} catch (final Exception ex) {
			log(Level.SEVERE, " Unable to connect to " + url + " Error: " + ex.getMessage(), true);
			logStackTrace(ex.getStackTrace());
		}
		return con;
	}

	private static void migrateTables() {
		final Connection srcCon = getConnection(srcUrl, srcDriver, srcUser, srcPswd);
		if (srcCon == null) {
			log(Level.SEVERE, "Failed to connect to old database. No tables will be migrated.", true);
			return;
		}
		final Connection destCon = getConnection(destUrl, destDriver, destUser, destPswd);
		if (destCon == null) {
			log(Level.SEVERE, "Failed to connect to new database. No tables will be migrated.", true);
			return;
		}
		try {
			// With auto-commit off, each table's inserts stay in one transaction until commit, and
			// savepoints can undo a single row.
			destCon.setAutoCommit(false);
			for (final String table : tables) {
				Statement stmt = null, myStmt = null;
				ResultSet rs = null, mySet = null;
				try {
					log(Level.INFO, "Migration Start for " + table, true);
					final String query = constructSQL(srcUrl, srcDriver, srcUser, srcPswd, table);
					stmt = srcCon.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					try {
						rs = stmt.executeQuery(query);
					} catch (final Exception e) {
						// A missing source table is skipped with a warning only when the
						// upper-cased message contains the text RELATION "TABLE" DOES NOT EXIST.
						// Any other query error is swallowed and leaves rs null, so rs.next()
						// below throws and the outer catch logs the table as failed.
						if (e.getMessage().toUpperCase().contains("RELATION \"" + table + "\" DOES NOT EXIST")) {
							log(Level.WARNING, "Table " + table + " doesnot exist in source database. Skipping", true);
							continue;
						}
					}

					/**
					 * Separate statements are used for the source (read only)
					 * and the target (updatable, rows are inserted through it).
					 */

					myStmt = destCon.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

					// The destination query is built the same way, so its columns can be compared
					// with the source's by position.
					final String toquery = constructSQL(destUrl, destDriver, destUser, destPswd, table);
					// mySet is used only for its insert row and column metadata. Existing
					// destination rows are not changed.
					mySet = myStmt.executeQuery(toquery);
					final ResultSetMetaData myMeta = mySet.getMetaData();
					final int col = myMeta.getColumnCount();
					final Class mySetClass = mySet.getClass();
					int count = 0;
					while (rs.next()) {
						final ResultSetMetaData meta = rs.getMetaData();
						// A column-count mismatch is only logged. The inner loop runs over the
						// source count, so extra source columns make myMeta throw and the row is
						// rolled back, while extra destination columns stay unset.
						if (col != meta.getColumnCount()) {
							log(Level.WARNING, meta.getTableName(1) + " schema are different", true);
						}
						mySet.moveToInsertRow();
						// Taken before the row is filled, so a failure undoes only this row's
						// insert.
						final Savepoint sp = destCon.setSavepoint();
						int i = 1;
						try {
							for (; i <= meta.getColumnCount(); i++) {
								myMeta.getColumnType(i);
								final String colName = myMeta.getColumnName(i);
								final String className = myMeta.getColumnClassName(i);
								// Columns are matched by position. A name mismatch skips only that
								// column and leaves it unset in the insert row.
								if (!colName.equalsIgnoreCase(meta.getColumnName(i))) {
									log(Level.WARNING, "Column Names are not the same for table " + table + ", skipping..", true);
									continue;
								}

								// Turns the destination column's Java class into a method suffix.
								// For example, "java.lang.Integer" becomes "Integer" and then
								// "Int", giving getInt/updateInt, and "java.math.BigDecimal" gives
								// getBigDecimal/updateBigDecimal. "[B" has no dot, so lastIndexOf
								// returns -1 and the whole name is kept.
								String cName = className.substring(className.lastIndexOf('.') + 1, className.length());
								final char c = Character.toUpperCase(cName.charAt(0));
								cName = c + cName.substring(1);

								// Copy the value through the matching getXxx/updateXxx pair, looked up by reflection
								if (cName.equals("[B") || cName.equals("Byte[]")) {
									final byte[] values = rs.getBytes(colName);
									mySet.updateBytes(colName, values);
									continue;
								} else if (cName.equals("Integer")) {
									cName = "Int";
								} else if (cName.equalsIgnoreCase("TIMESTAMP")) {
									cName = "Timestamp";
								}
								final Class[] arg = new Class[] {String.class};
								final Method meth = rs.getClass().getMethod("get" + cName, arg);
								final Object obj = meth.invoke(rs, colName);
								// wasNull must follow the read. Primitive getters return 0 or
								// false for SQL NULL, so without this check a NULL would be stored
								// as zero.
								if (rs.wasNull()) {
									mySet.updateNull(colName);
									continue;
								}
								// getPrimitiveClassName supplies the value parameter type. For
								// example, java.lang.Long gives updateLong(String, long), and
								// invoke unboxes obj to match it.
								final Class[] arg1 = new Class[] {String.class, getPrimitiveClassName(className)};
								final Method method = mySetClass.getMethod("update" + cName, arg1);
								method.invoke(mySet, colName, obj);
							}
							mySet.insertRow();
						} catch (final Throwable ex) {
							// A failed row is rolled back, logged and skipped. The next row starts
							// again with moveToInsertRow.
							destCon.rollback(sp);
							log(Level.WARNING, "Failed to insert record for table " + table + " Error: " + ex.getMessage(), false);
							logStackTrace(ex.getStackTrace());
						}
					}
					// Commits the rows of this table that were not rolled back to their
					// savepoints.
					destCon.commit();
				} catch (final Throwable e) {
					log(Level.WARNING, "Failed to migrate record for table " + table + " Error: " + e.getMessage(), false);
					logStackTrace(e.getStackTrace());
					continue;
				} finally {
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (final SQLException sqle) {
						logStackTrace(sqle.getStackTrace());
					}
					try {
						if (myStmt != null) {
							myStmt.close();
						}
					} catch (final SQLException sqle) {
						logStackTrace(sqle.getStackTrace());
					}
					try {
						if (rs != null) {
							rs.close();
						}
					} catch (final SQLException sqle) {
						logStackTrace(sqle.getStackTrace());
					}
					try {
						if (mySet != null) {
							mySet.close();
						}
					} catch (final SQLException sqle) {
						logStackTrace(sqle.getStackTrace());
					}
				}
				// Reached only when the table was neither skipped nor failed.
				log(Level.INFO, "Migration Finished for " + table, true);
			} // for loop
		} catch (final Exception e) {
			logStackTrace(e.getStackTrace());
		} finally {
			try {
				if (srcCon != null) {
					srcCon.close();
				}
			} catch (final SQLException sqle) {
				logStackTrace(sqle.getStackTrace());
			}
			try {
				if (destCon != null) {
					destCon.close();
				}
			} catch (final SQLException sqle) {
				logStackTrace(sqle.getStackTrace());
			}
		}
	}

	private static String constructSQL(final String url, final String driver, final String user, final String passwd, final String table) throws SQLException {
		if (url.indexOf(ORACLE) > 0) {
			/**
			 * For Oracle, the column list is built explicitly from the metadata.
			 * The schema pattern "%" matches the table in any schema.
			 */

			final StringBuffer sql = new StringBuffer("SELECT ");
			Connection con = null;
			ResultSet columns = null;
			try {
				con = getConnection(url, driver, user, passwd);
				final DatabaseMetaData meta = con.getMetaData();
				columns = meta.getColumns(null, "%", table, "%");

				while (columns.next()) {
					final String col = columns.getString("COLUMN_NAME");
					sql.append(table + "." + col + ",");
				}
				// Removes the trailing comma. If no columns were found, it removes the space after
				// SELECT instead, giving "SELECT FROM T".
				sql.deleteCharAt(sql.length() - 1);
				sql.append(" FROM " + table);

			} catch (final Exception ex) {
			} finally {
				if (columns != null) {
					columns.close();
				}
				if (con != null) {
					con.close();
				}
			}
			return sql.toString();
		}
		return "select * from " + table;
	}

	/**
	 * Maps a wrapper class name's last segment to the primitive that updateXxx expects, and
	 * otherwise loads the full class name, such as java.lang.String. In migrateTables, "[B" never
	 * reaches this method because byte arrays are copied earlier. An unloadable name throws
	 * ClassNotFoundException, which rolls back that row.
	 */
	private static Class getPrimitiveClassName(final String className) throws Exception {
		final String clas = className.substring(className.lastIndexOf('.') + 1, className.length());
		if (clas.equals("Long")) {
			return long.class;
		} else if (clas.equals("Integer")) {
			return int.class;
		} else if (clas.equals("Short")) {
			return short.class;
		} else if (clas.equals("Double")) {
			return double.class;
		} else if (clas.equals("Byte")) {
			return byte.class;
		} else if (clas.equals("Float")) {
			return float.class;
		} else if (clas.equals("[B")) {
			return byte.class;
		} else if (clas.equals("Boolean")) {
			return boolean.class;
		} else if (clas.equals("TIMESTAMP")) {
			return Timestamp.class;
		}
		return Class.forName(className);
	}

	/**
	 * loads SME DB migration configuration file
	 **/
	public static boolean loadConfig() {
		// A relative name, resolved against the working directory. The method returns true only
		// when the file was loaded.
		final String configFile = "smedbmigration.properties";
		final File f = new File(configFile);
		if (f.exists()) {
			log(Level.INFO, "File " + f.getAbsolutePath() + " found", false);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				config.load(fis);
				return true;
			} catch (final IOException ex) {
				log(Level.WARNING, "Failed to read file " + f.getAbsolutePath(), true);
				log(Level.WARNING, "Error: " + ex.getMessage(), false);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (final IOException ex2) {
						//nothing to do
					}
				}
			}
		} else {
			log(Level.WARNING, "File " + f.getAbsolutePath() + " not found", true);
		}
		return false;
	}

	/**
	 * reads the configuration
	 **/
	public static void readConfig() {
		// Overwrites a field only for keys that are present. Passwords are not read from the file.
		String property = null;
		property = config.getProperty("src.db.url");
		if (property != null) {
			srcUrl = property;
		}
		property = config.getProperty("src.db.type");
		if (property != null) {
			srcDB = property;
		}
		property = config.getProperty("src.db.user");
		if (property != null) {
			srcUser = property;
		}

		property = config.getProperty("dest.db.url");
		if (property != null) {
			destUrl = property;
		}
		property = config.getProperty("dest.db.type");
		if (property != null) {
			destDB = property;
		}
		property = config.getProperty("dest.db.user");
		if (property != null) {
			destUser = property;
		}
	}


	/**
	 * Set by getDBPasswords. readLine returns null on a read error or at end of input.
	 */
	static BufferedReader input_;
	static String readLine() {
		try {
			return input_.readLine();
		} catch (final Exception e) {
			return null;
		}
	}

	/**
     * Prompts the user for the passwords.
     */

	public static void getDBPasswords() {

		try {
			input_ = new BufferedReader(new InputStreamReader(System.in));
		} catch (final Exception e) {
			logStackTrace(e.getStackTrace());
		}
		do {
			final Eraser et1 = new Eraser("Please enter the passsword for user " + srcUser + " on source database " + srcUrl + " :");
			final Thread mask1 = new Thread(et1);
			mask1.start();
			srcPswd = readLine();
			et1.stopMasking();
		}
		while (srcPswd == null);
		System.out.println("");
		do {
			final Eraser et2 = new Eraser("Please enter the passsword for user " + destUser + " on destination database " + destUrl + " :");
			final Thread mask2 = new Thread(et2);
			mask2.start();
			destPswd = readLine();
			et2.stopMasking();
		}
		while (destPswd == null);

	}

	/**
	 * Neither level nor console filters anything: every message goes to standard output with the
	 * level as a prefix.
	 */
	public static void log(final Level level, final String msg, final boolean console) {
			System.out.println("["+level.toString()+"] " + msg);
    }

	/**
	 * Prints one indented line per frame and leaves out the exception message.
	 */
	public static void logStackTrace(final StackTraceElement[] msg) {
		if (msg != null) {
			for (final StackTraceElement m : msg) {
				System.out.println("                              " + m.toString());
			}
		}
	}

    /**
     * Order matters: the config must load or the process exits with status 1. Passwords are
     * prompted before the types are checked, so an invalid type is reported only after both
     * passwords are entered. A missing type key leaves srcDB or destDB null, and the
     * equalsIgnoreCase calls then throw NullPointerException out of main.
     */
    public static void main(final String[] args) throws Exception {

    	if (!loadConfig()) {
    		System.exit(1);
    	}

        //Read the config file
		readConfig();

		getDBPasswords();

		// get source driver
        if (srcDB.equalsIgnoreCase(POSTGRES)) {
            srcDriver = PSQLDRIVER;
        } else if (srcDB.equalsIgnoreCase(ORACLE)) {
            srcDriver = OSQLDRIVER;
        } else {
            log(Level.WARNING, "Invalid source DB type: " + srcDB + " for database: " + srcUrl, true);
            return;
        }

		// get destination driver
        if (destDB.equalsIgnoreCase(POSTGRES)) {
            destDriver = PSQLDRIVER;
        } else if (destDB.equalsIgnoreCase(ORACLE)) {
            destDriver = OSQLDRIVER;
        } else {
            log(Level.WARNING, "Invalid destination DB type: " + destDB + " for database: " + destUrl, true);
            return;
        }

		//Migrate each table
        log(Level.INFO, "Migrating database from " + srcUrl + " to " + destUrl, true);

		migrateTables();

        // Logged whenever migrateTables returns, including after a connection failure in which
        // nothing was copied.
        log(Level.INFO, "Migration complete", true);
    }
}
