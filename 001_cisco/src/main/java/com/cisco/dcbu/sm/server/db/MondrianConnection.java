package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

import java.io.File;

import mondrian.olap.Connection;
import mondrian.olap.DriverManager;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/*
 * This class is to provide connection to Mondrian
 */
public class MondrianConnection {


	/*
	 * DB properties
	 */
		//default properties
	static final String FS = File.separator;
	private static MondrianConnection me = null;

	/**
	 * These defaults are kept only when the matching system property is absent; user and password have none.
	 */
	private static String _DbDriver = "org.postgresql.Driver";
	private static String _DbUrl    = "jdbc:postgresql://localhost:5432/dcmdb";
	private static String _DbUser   = null;
	private static String _DbPass   = null;
	private static String _CatFile  = "DCMCap.xml";
	private static String _CatFile_ORACLE  = "DCMCap_oracle.xml";

		//get properties from system
    static {
        // The properties are read once, at class load. Later changes to them are not seen.
        String dbDriver = System.getProperties().getProperty("db.driver");
        if (dbDriver != null) {
            _DbDriver = dbDriver;
        }
        String dbUrl = System.getProperties().getProperty("db.url");
        if (dbUrl != null) {
            _DbUrl = dbUrl;
        }
        String dbUser = System.getProperties().getProperty("db.user");
        if (dbUser != null) {
            _DbUser = dbUser;
        }
        String dbPass = System.getProperties().getProperty("db.password");
        if (dbPass != null) {        	
        	// A leading '#' marks an encrypted password, and only the text after it is decrypted.
        	// If decryption fails, the password stays unset and only a line goes to stderr.
        	if (dbPass.startsWith("#"))
        	{
        		try{
        		_DbPass = JBoss_4_2Encrypter.decrypt(dbPass.substring(1));
        		}catch (Exception ex)
        		{
        			System.err.println("can not decrypt password");
        		}
            
        	}
        	else
        	{
        		_DbPass = dbPass;
        	}
        }
    }
    
	static Logger _Logger = LogManager.getLogger("fms.db");
	
	/*
	 * get connection, which is a opened mondrian database, plus opened schema file
	 * from which we can get data in olap with MDX from the DB which is specified in schema file
	 */
    public static mondrian.olap.Connection getConnection(){
        try{
        	if (_DbUser == null || _DbPass == null) {
        		_Logger.log(Level.WARN, "Database user or password is not configured");
        		return null;
        	}
        	// Catalog is a schema file in the config directory. Any driver name containing
        	// "oracle" gets the Oracle schema file, and every other driver gets the default one.
        	String CON_STR = "Provider=mondrian;" + "JdbcDrivers=" +_DbDriver+";"+ "Jdbc=" + _DbUrl + ";" +
					"JdbcUser="+_DbUser+";"+"JdbcPassword="+_DbPass+";"+"Catalog="+ ClientCache.getConfDir()+FS;
        	if(!_DbDriver.contains("oracle"))
            	CON_STR += _CatFile + ";";
    		else
    			CON_STR += _CatFile_ORACLE + ";";

    		mondrian.olap.Connection con = DriverManager.getConnection(CON_STR,null);
    		
    		return con;
        } catch (Throwable e){
        	// Returns null on any failure, and the cause is not logged, so callers must check for
        	// null.
        	_Logger.log(Level.WARN, "Failed to open Mondrian Connection");
        }    	
    	
    	return null;
    }
    
	public static void close(mondrian.olap.Connection con) {
		if (con != null) {
			try {
				con.close();
				
			} catch (Throwable ex) {
				_Logger.log(Level.WARN, "Failed to close Mondrian connection", ex);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		GenUtil.loadServerProperties(_Logger);
		
		mondrian.olap.Connection con = MondrianConnection.getConnection();
		MondrianConnection.close(con);
	}

}
