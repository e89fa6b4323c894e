/*
 * Reads and writes server.properties in the configuration directory and mirrors its key/value
 * pairs into the svr_prop database table, where a stored database value overrides the file value
 * on read. readServerProperties parses the file into PropertyWrapper entries, each carrying the
 * comment lines above it; getProperty and setProperty look up and replace entries in that list.
 * The update methods change values in the list, in system properties and in the database, then
 * storeServerProperties rewrites the whole file. Writing any AAA key reinitializes
 * SecurityManager, and restart reinitializes the services selected by a bit mask.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.em.AlertNotifier;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.event.EmcCallHomeHandler;
import com.cisco.dcbu.sm.server.event.EventControllerService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ServerPropertyUtil {
	
	private static final String SEPARATOR_CHAR = "=";

	private static final String COMMENT_CHAR = "#";
	
	private static final String PROPERTY_FILE = "server.properties";
	
	/**
	 * Bit flags for restart that can be combined, e.g. SYSLOG | EVENT_FORWARD = 6 triggers both
	 * reinitializations.
	 */
	public final static int EMC_CALL_HOME = 0x01;
	
	public final static int SYSLOG = 0x02;
	
	public final static int EVENT_FORWARD = 0x04;
	
	static final String LOCAL_HOST = "127.0.0.1";
	
	/**
	 * Keys whose presence in a stored list makes storeServerProperties reinitialize
	 * SecurityManager; the static block copies them into AAAPropsDir for lookup.
	 */
	private static final String[] AAAProps = {
		"authentication.mode",
		"aaa.server.primary.name",
		"aaa.server.primary.secret",
		"aaa.server.primary.auth-method",
		"radius.server.primary.auth-port",
		"radius.server.primary.acct-port",
		"tacacs.server.primary.port",
		"aaa.server.secondary.name",
		"aaa.server.secondary.secret",
		"aaa.server.secondary.auth-method",
		"radius.server.secondary.auth-port",
		"radius.server.secondary.acct-port",
		"tacacs.server.secondary.port",
		"aaa.server.tertiary.name",
		"aaa.server.tertiary.secret",
		"aaa.server.tertiary.auth-method",
		"radius.server.tertiary.auth-port",
		"radius.server.tertiary.acct-port",
		"tacacs.server.tertiary.port",
	};
	
	//Add keys which you donot want to persist in DB
	public static final String[] SkipPersistCollection={"server.bindaddrs","server.port","server.data.port"
	,"server.FileServerAddress","db.url", "server.translatedAddr"};
	
	/**
	 * Both insert and update bind value as parameter 1 and key as parameter 2, so persistDB can
	 * fill either statement the same way.
	 */
	static final String InsertSvrPropQuery="insert into svr_prop " +
			"(value,key) values(?,?) ";
	
	static final String UpdateSvrPropQuery="update svr_prop set value = ? where key = ?";
		
	static final String SelectSvrPropQuery="select value from svr_prop where key = ?";
	
	private static final HashMap<String,String> AAAPropsDir = new HashMap<String,String>();
	
	static {
		for (int i =0; i<AAAProps.length; i++) {
			AAAPropsDir.put(AAAProps[i], "");
		}
	}
	/*
	 * writes the properties to the server properties file and persists them in the DB
	 */
	public synchronized static void storeServerProperties(ArrayList<PropertyWrapper> props) {
		storeServerProperties(props, true);
	}
	
	/*
	 * writes the properties to the server properties file, persisting them in the DB if requested
	 */
	public synchronized static void storeServerProperties(ArrayList<PropertyWrapper> props, boolean persist){
		// The file name is appended to the configuration directory with no separator added.
		String file = ClientCache.getConfDir() + PROPERTY_FILE;
		boolean hasAAAProps = false;
		FileWriter out = null;
		BufferedWriter writer = null;
		Connection conn= null;
		File f = null;
		
		if (props == null || file == null) {
			return;
		}
		try{
			f=new File(file);
			if(!f.exists())
				f.createNewFile();
			// FileWriter truncates the file, so afterwards it holds only the entries in props;
			// anything left out of the list is gone from the file.
			out = new FileWriter(f);
			writer = new BufferedWriter(out);
			Iterator<PropertyWrapper> itr = props.iterator();
			// One connection is shared by every persistDB call in the loop and closed in the
			// finally block.
			conn = ConnectionManager.getConnection();
			PreparedStatement pstat = null;
			
			while(itr.hasNext()) {
			    PropertyWrapper w = itr.next();
			    if (w != null) {
			    	StringBuffer comment = w.getComment();
			    	String key = w.getKey();
			    	String value = w.getValue();
			    	if(persist)
			    		persistDB(key,value,conn, pstat); // save in DB
			    	// Comments are written verbatim; readServerProperties stores each comment line
			    	// with its trailing newline, so they round-trip unchanged.
			    	if (comment != null) {
			    		writer.write(comment.toString());   		
			    	}
			    	if (key != null && value != null) {
			    		writer.write(key + SEPARATOR_CHAR + value);
			    		writer.newLine();
			    		// A single AAA key anywhere in the list is enough to trigger one reinit
			    		// after the flush.
			    		if (!hasAAAProps && AAAPropsDir.containsKey(key)) {
			    			hasAAAProps = true;	
			    		}
			    	}
			    }
			}
			writer.flush();
			
			if (hasAAAProps) {
				SecurityManager.getInstance().reinit();
			}
		} catch(Exception ex){
			ex.printStackTrace();
		} 
		finally 
		{
			try{
				 if (writer != null) { writer.close();}
				 if (out != null) { out.close();}
			} catch(Exception ex){
				ex.printStackTrace();
			}
			DbUtil.close(conn);
		}
	}
	
	/**
	 * Returns entries in file order; a missing file is created empty and yields an empty list.
	 */
	public static ArrayList<PropertyWrapper> readServerProperties(){
		String file = ClientCache.getConfDir() + PROPERTY_FILE;
		ArrayList<PropertyWrapper> list = new ArrayList<PropertyWrapper>();
		FileReader in = null;
		BufferedReader reader = null;
				
		try {			
			File f = new File(file);
			if(!f.exists())
			{
				f.createNewFile();
				return list;
			}
			in = new FileReader(file);
			reader = new BufferedReader(in);
			String line = null;
			StringBuffer comment = new StringBuffer();
			
			while ((line = reader.readLine()) != null) {
				// Lines starting with "#" and lines without "=" are gathered as the comment of the
				// next key line; comment lines after the last key are dropped.
				if (line.startsWith(COMMENT_CHAR)) {
					comment.append(line + "\n");
					continue;
				}
				
				String key = null;
				String value = null;
				String dbValue = null;
				StringBuffer help = new StringBuffer();
				PropertyWrapper wrapper = null;
				// Splits at the first "=", so "a=b=c" gives key "a" and value "b=c"; key and value
				// are trimmed when the wrapper is built.
				int delim = line.indexOf(SEPARATOR_CHAR);
				if (delim == -1) {
					comment.append(line + "\n");
					continue;
				}
				
				key = line.substring(0,delim);
				value = line.substring(delim+1);
				// One database query per key; a stored value wins over the file value, e.g. file
				// "x=5" with "7" in svr_prop yields x=7.
				dbValue = getFromDB(key);
				wrapper = new PropertyWrapper(key.trim(), ((dbValue == null)? value.trim() : dbValue.trim()));

				// The comment is copied into a fresh buffer before the shared one is cleared for
				// the next entry.
				help.append(comment);
				wrapper.setComment(help);
				comment.setLength(0);
				
				list.add(wrapper);
			}
			
		} catch (IOException ex) {
			ex.printStackTrace();
			
		} finally {
			try {				
				if (reader != null) {reader.close();}
				if (in != null) {in.close();}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
	    return list;
	}
	
	/**
	 * The database lookup runs first. If the key is in the list and in the database, a new wrapper
	 * with the database value and the list entry's comment is returned. Otherwise the list's own
	 * object is returned, so setValue on it changes the list. A key found only in the database
	 * gives a wrapper with no comment, and a null or empty list always gives null.
	 */
	public static PropertyWrapper getProperty(String key, ArrayList<PropertyWrapper> list){
		if (key == null) {
			return null;
		}
		String value = getFromDB(key);
		if (list == null || list.size() == 0) {
			return null;
		}
		Iterator<PropertyWrapper> itr = list.iterator();
		while(itr.hasNext()) {
		    PropertyWrapper w = itr.next();
		    if (w != null) {
		    	String k = w.getKey();
		    	if (key.equals(k)) {
		    		if(value != null)
		    			return new PropertyWrapper(key, value, w.getComment());
		    		else {
		    			return w;
		    		}
		    	}
		    }
		}
		
		if(value != null)
			return new PropertyWrapper(key, value);
		else 
			return null;
	}
	
	/**
	 * Replaces every entry whose key matches; a null list, null item or null item key throws
	 * NullPointerException.
	 */
	public static void setProperty(String key, PropertyWrapper property, ArrayList<PropertyWrapper> list){
		if (key == null) {
			return;
		}
		
		for (int i = 0; i<list.size(); i++) {
			PropertyWrapper item = list.get(i);
			if (item.getKey().equals(key)) {
				list.set(i, property);
			}
		}
	}
	
	/**
	 * Throws if the key is in neither the list nor the database. The order is list, then system
	 * property, then database, then file, and the file write skips persistence because the
	 * database was just written.
	 */
	public static void updateServerProperty(String key, String value) throws Exception{
		ArrayList<PropertyWrapper> serverProperties = readServerProperties();
		PropertyWrapper property = getProperty(key, serverProperties);
		if (property != null) {
			property.setValue(value);
		} else {
			throw new Exception("Property " + key + " can not be found from server.property file.");	
		}
		
		// getProperty may have returned a new wrapper, so it must be put back into the list to
		// reach the file.
		setProperty(key, property, serverProperties);
		System.setProperty(key, value);
		persistDB(key,value);
		storeServerProperties(serverProperties,false);
	}
	
	public static void updateServerProperty(String[] keys, String[] values, boolean add) throws Exception {
		ArrayList<PropertyWrapper> serverProperties = updateServerPropertyWOStore(keys,values,add);	
		storeServerProperties(serverProperties, false);
	}
	
	/**
	 * Keys and values are paired by index, and keys beyond the values array are ignored. With add
	 * false, unknown keys are collected and thrown only after the others are applied, so those
	 * changes reach system properties and the database. The file is then not rewritten by the
	 * caller.
	 */
	public static ArrayList<PropertyWrapper> updateServerPropertyWOStore(String[] keys, String[] values, boolean add) throws Exception{	
		ArrayList<PropertyWrapper> serverProperties = readServerProperties();
		StringBuffer err = new StringBuffer();
		
		for (int i = 0; i< keys.length; i++) {
			if (i >= values.length) {
				break;
			}
			PropertyWrapper property = getProperty(keys[i], serverProperties);
			if (property != null) {
		    } else {
		    	if (add) {
		    		property = new PropertyWrapper(keys[i], values[i]);
		    		serverProperties.add(property);
		    	} else {
		    		err.append("Property " + keys[i] + " can not be found from server.property file.\n");
		    		continue;	
		    	}	
		    }
			
			// Logs only for the five keys below and only when the value really changes; a newly
			// added property already holds the new value, so it is never logged.
			if (needLogAccountingEvent(keys[i]) && !property.getValue().equals(values[i])) {
				logAccountinglog(InetAddress.getLocalHost(), keys[i] + " " + values[i], IdentityManager.getInstance().getCurrentUsername());
			}
			
			property.setValue(values[i]);
			setProperty(keys[i], property, serverProperties);
			System.setProperty(keys[i], values[i]);
			persistDB(keys[i],values[i]);
		}
		
		if (err.length() > 0) {
			throw new Exception(err.toString());
		}
		
		return serverProperties;
	}
	
	private static boolean needLogAccountingEvent(String key) {
		boolean needIt = key.equals("server.callhome.enable")
		|| key.equals("server.forward.event.enable")
		|| key.equals("syslog.disable")
		|| key.equals("authentication.mode")
		|| key.equals("fabric.enableNpvDiscovery");
		return needIt;
	}
	
	private static void persistDB(String key,String value) throws SQLException {
		persistDB(key, value, null, null);
	}
	
	/**
	 * The pstat argument is never used by the caller's side; a statement is prepared here and
	 * always closed. The connection is closed only if this method opened it.
	 */
	private static void persistDB(String key,String value, Connection conn, PreparedStatement pstat) throws SQLException{
		boolean releaseConn = false;
		
		// Keys in SkipPersistCollection, compared case-insensitively, never reach the database.
		if(skipPersist(key))
			return;
				
		if(conn == null){
			releaseConn = true;
			conn = ConnectionManager.getConnection();
		}
		
		if(pstat == null)
			pstat = null;
		
		try {
			// Chooses insert or update by probing with getFromDB, which uses its own connection.
			String dbValue = getFromDB(key);
			String sql = (dbValue == null)? InsertSvrPropQuery : UpdateSvrPropQuery;
			pstat = conn.prepareStatement(sql);
			pstat.setString(1,value);
			pstat.setString(2,key);
			pstat.execute();
		} catch(Exception ex){
			ex.printStackTrace();
		} finally {
			if(releaseConn)
				DbUtil.close(conn);
			DbUtil.close(pstat);
		}
	}
	
	private static boolean skipPersist(String key){
		//Compare the key with list of all keys which are not to be persisted 
		for (String item : SkipPersistCollection) {
			if (item.equalsIgnoreCase(key))
				return true;
		}
		
		return false;
	}
		
	/**
	 * Returns null when no row exists or on any error, and "" when the stored value is null, so
	 * callers treat null alone as absent. The key is trimmed before the query.
	 */
	private static String getFromDB(String key){
		Connection conn = null;
		PreparedStatement pstat = null;
		ResultSet rs = null;
		String ret = null;
		
		try {
			conn = ConnectionManager.getConnection();
			pstat = conn.prepareStatement(SelectSvrPropQuery);
			pstat.setString(1,key.trim());
			rs=pstat.executeQuery();
			if(rs.next()){
				ret = rs.getString(1);
				if(ret == null)
					ret = "";
			}
		} catch(Exception ex){
			System.out.println("DB eror "+ex.toString());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstat);
			DbUtil.close(conn);
		}
		
		return ret;
	}
	
	/**
	 * Each flag is tested independently; the syslog branch passes the whole mask to the Event
	 * Manager Service.
	 */
	public static void restart(int type) {
		if ((type & EMC_CALL_HOME) != 0) {
			EmcCallHomeHandler.getInstance().reinit();
		}
		
		if ((type & SYSLOG) != 0) {
			((EventManagerService)ServiceConfig.findService("Event Manager Service")).start(type);
		}
		
		if ((type & EVENT_FORWARD) != 0) {
			AlertNotifier.getInstance().reinit();
		}
	}
	
	/**
	 * Builds an INFO-severity syslog entry attributed to the given user and publishes it as
	 * accounting through the Event Controller Service.
	 */
	public static void logAccountinglog(InetAddress source, String msg, String userName) {
		SyslogEntry se = new SyslogEntry(source, -1L, "DCNM-SAN", LogEventType.OTHER.toString(),
				userName, msg, Severity.INFO.getValue(), 0);
		((EventControllerService) ServiceConfig.findService("Event Controller Service"))
				.publishAccounting(se);
	}
	
	/**
	 * Round-trips the file and database, sets syslog.disable to true, then calls restart(1), which
	 * matches only EMC_CALL_HOME.
	 */
	public static void main(String args[]){
		ArrayList<PropertyWrapper> pros = readServerProperties();
		storeServerProperties(pros);
		try {
			updateServerProperty("syslog.disable","true");
			restart(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
