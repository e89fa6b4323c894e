/*
 * Picks one database-specific PersistentWrapperIf from ConnectionManager's driver class name on
 * the first getHelper call and keeps it. main sets Oracle connection properties, fetches a stored
 * document into a local file, and exits.
 */
package com.cisco.dcbu.sm.server.db;

import java.io.File;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PersistentHelper {
	private static PersistentWrapperIf _Instance = null;
	public static Logger _Logger = LogManager.getLogger("FM.db");  

	public static PersistentWrapperIf getHelper() {
		if (_Instance == null) {
			String dbDriver = ConnectionManager.getDbDriver();
			// A name starting with "oracle." gets OracleWrapper, and a name containing ".postgres"
			// after its first character gets PostgresWrapper. Any other name throws, and the
			// chosen wrapper is reused by later calls.
			if (dbDriver.startsWith("oracle.")) {
				_Instance = new OracleWrapper();
			} else if (dbDriver.indexOf(".postgres") > 0) {
				_Instance = new PostgresWrapper();
			} else {
				throw new RuntimeException(
						" do not have wrapper for this jdbc driver:" + dbDriver);
			}
		}
		return _Instance;
	}

	public static void main(String[] args) {
		try {
			System.setProperty("db.driver",
					"oracle.jdbc.driver.OracleDriver");
			System.setProperty("db.url", 
					"jdbc:oracle:thin:@203.0.113.10:1521:XE");
			System.setProperty("db.user", "sampleuser");
			System.setProperty("db.password", "<db-password>");
			System.setProperty("db.validationquery","select 1 from dual");

			PersistentWrapperIf persistIf = PersistentHelper
					.getHelper();

			File file = new File("c://sampleStoreFile_output2.txt");
			persistIf.retrieveFile("sampleStoreFile.txt", file, "server",
					"config_file");

		} catch (Exception e) {
			System.out.println("Got exception: " + e);
		}

		System.exit(0); 
	}

}
