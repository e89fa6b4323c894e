/*
 * Builds XML scope trees (Data Center, then SAN, then one folder per fabric with its switches as
 * leaves) from a fabric/switch database query, turns a column-filter string into SQL AND clauses,
 * and pushes changed server properties across the cluster before restarting the services they
 * affect. getFilterTree reads the rows, and getFabricHolder groups them into one holder per fabric
 * id, each switch id listed once; both XML builders read that list. updateServerProperties
 * compares the requested values with the stored ones, sends the changed keys to each active node,
 * hands them to ServerPropertyUtil, and then restarts flagged services on each cluster IP.
 * Failures come back as a message string instead of an exception.
 */
package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public final class WebUtil {
	
	public static final int NORMAL_TYPE = 1;
	public static final int GROUP_TYPE = 2;

	
	/**
	 * The class has only static members, and the private constructor keeps it from being
	 * instantiated.
	 */
	private WebUtil(){
		
	}

	
	private static Logger _Logger = Logger.getLogger("fms.ws");

	
	/**
	 * Every folder in this tree is written unchecked. Each fabric folder carries its database id,
	 * fid and seed address, and each switch leaf repeats the fabric's id and fid so the client can
	 * find its parent without walking up the tree.
	 */
	public static String getFabricSwitchNavInXml() throws Exception {
		List<EventtreeFabricHolder> list = getFilterTree();
		StringBuilder bldr = new StringBuilder();
		bldr.append("<folders label=\"Scope\" type=\"root\">\n");
		bldr
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"Data Center\" \tparent=\"Scope\" group=\"Scope\" selection=\"Data Center\" type=\"datacenter\">\n");
		bldr
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"SAN\" \tparent=\"Data Center\" group=\"Scope\" selection=\"SAN\" type=\"san\">\n");

		for (EventtreeFabricHolder hldr : list) {
			String fName = hldr.getName();
			bldr.append("<folder state=\"unchecked\" isBranch=\"true\" label=\""
					+ fName + "\"  fdbid=\"" + hldr.getId()
					+ "\"\tparent=\"SAN\" fabricId=\"" + hldr.getFid()
					+ "\" seed=\"" + hldr.getSeedSwitchAddress()
					+ "\" group=\"Scope\" selection=\"Fabric\" type=\"fabric\">\n");
			
			for(EventTreeWrapper wrapper : hldr.getSwitches()){
				bldr
				.append("<folder state=\"unchecked\" isBranch=\"false\" label=\""
						+ wrapper.getSwitchName()
						+ "\" ipAddress=\""
						+ wrapper.getSwitchAddress()
						+ "\"  fdbid=\""
						+ hldr.getId()
						+ "\" parent=\""
						+ fName
						+ "\" swDbId=\""
						+ wrapper.getSwitchId()
						+ "\" fabricId=\""+hldr.getFid()
						+ "\" group=\"Scope\" selection=\"Switch\" type=\"switch\"/>\n");				
			}
			

			bldr.append("</folder>\n");
		}
		// These two closings end the SAN and Data Center folders opened before the loop; each
		// fabric folder was already closed inside it.
		bldr.append("</folder>\n");
		bldr.append("</folder>\n");
		bldr.append("</folders>");
		return bldr.toString();
	}
	
	/**
	 * Only MDS, N7K and non-UCS N5K switches appear. A switch is checked unless its id is in the
	 * exclusion set, a fabric is checked when all its listed switches are checked, and Data Center
	 * and SAN are checked when all fabrics are. Each fabric is first built in its own builder
	 * because its opening tag depends on a count known only after its switches are scanned.
	 */
	public static String getFabricSwitchNavECHInXml() throws Exception {
		//default all MDS or N7K ECH supported
		Set<Long> emcExcludedSwList = null;
		try {
			// If this lookup fails the set stays null, and then every eligible switch is written
			// as checked.
			emcExcludedSwList = SwitchImpl.getNoECHSupportList();
		} catch (Exception ex) {
			_Logger.error("getFabricSwitchNavECHInXml(),  ignore SwitchImpl.getNoECHSupportList()  exception: " + ex.getMessage());
		}
		
		List<EventtreeFabricHolder> list = getFilterTree();
		int fabricCheckedCt = 0;
		ArrayList<StringBuilder> fabrics = new ArrayList<StringBuilder>();
		
		for (EventtreeFabricHolder hldr : list) {
			String fName = hldr.getName();
			ArrayList<String> sws = new ArrayList<String>();

			int swCheckedCt = 0;
			for(EventTreeWrapper wrapper : hldr.getSwitches()){
				int swType = wrapper.getSwType();
				//NOTE: MDS, N7K or non-UCS N5K only
				if(FRUConstants.isMdsFamilyType(swType) || FRUConstants.isN7K(swType)
						|| (FRUConstants.isN5K(swType)&& !FRUConstants.isUCS(swType))){
					String st = null;
					
					long switchId = wrapper.getSwitchId();
					if (emcExcludedSwList !=null && emcExcludedSwList.contains(switchId)){
						st = "<folder state=\"unchecked\" isBranch=\"false\" label=\""
							+ wrapper.getSwitchName()
							+ "\" ipAddress=\""
							+ wrapper.getSwitchAddress()
							+ "\"  fdbid=\""
							+ hldr.getId()
							+ "\" parent=\""
							+ fName
							+ "\" swDbId=\""
							+ wrapper.getSwitchId()
							+ "\" fabricId=\""+hldr.getFid()
							+ "\" group=\"Scope\" selection=\"Switch\" type=\"switch\"/>\n";
						
					}else{
					st = "<folder state=\"checked\" isBranch=\"false\" label=\""
						+ wrapper.getSwitchName()
						+ "\" ipAddress=\""
						+ wrapper.getSwitchAddress()
						+ "\"  fdbid=\""
						+ hldr.getId()
						+ "\" parent=\""
						+ fName
						+ "\" swDbId=\""
						+ wrapper.getSwitchId()
						+ "\" fabricId=\""+hldr.getFid()
						+ "\" group=\"Scope\" selection=\"Switch\" type=\"switch\"/>\n";
	
    					swCheckedCt++;
					}
					sws.add(st);
				}
			}
			StringBuilder fabricBldr = new StringBuilder();
			// For example, three eligible switches with one excluded give swCheckedCt 2 against a
			// size of 3, so the fabric is unchecked. A fabric with no eligible switches has 0
			// against 0 and is written checked.
			if (swCheckedCt == sws.size()){
				fabricBldr.append("<folder state=\"checked\" isBranch=\"true\" label=\""
						+ fName + "\"  fdbid=\"" + hldr.getId()
						+ "\"\tparent=\"SAN\" fabricId=\"" + hldr.getFid()
						+ "\" seed=\"" + hldr.getSeedSwitchAddress()
						+ "\" group=\"Scope\" selection=\"Fabric\" type=\"fabric\">\n");
				fabricCheckedCt++;
			}else{
				fabricBldr.append("<folder state=\"unchecked\" isBranch=\"true\" label=\""
						+ fName + "\"  fdbid=\"" + hldr.getId()
						+ "\"\tparent=\"SAN\" fabricId=\"" + hldr.getFid()
						+ "\" seed=\"" + hldr.getSeedSwitchAddress()
						+ "\" group=\"Scope\" selection=\"Fabric\" type=\"fabric\">\n");
			}
			
			for (String sw : sws){
				fabricBldr.append(sw);
			}
			fabricBldr.append("</folder>\n");
			fabrics.add(fabricBldr);
		}
		
		StringBuilder bldr = new StringBuilder();
		bldr.append("<folders label=\"Scope\" type=\"root\">\n");
		// The same all-or-nothing rule one level up: an empty fabric list also counts as all
		// checked.
		if (fabricCheckedCt == fabrics.size()){
			bldr.append("<folder state=\"checked\" isBranch=\"true\" label=\"Data Center\" \tparent=\"Scope\" group=\"Scope\" selection=\"Data Center\" type=\"datacenter\">\n");
			bldr.append("<folder state=\"checked\" isBranch=\"true\" label=\"SAN\" \tparent=\"Data Center\" group=\"Scope\" selection=\"SAN\" type=\"san\">\n");
		}else{
			bldr.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"Data Center\" \tparent=\"Scope\" group=\"Scope\" selection=\"Data Center\" type=\"datacenter\">\n");
			bldr.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"SAN\" \tparent=\"Data Center\" group=\"Scope\" selection=\"SAN\" type=\"san\">\n");
		}
		
		//now append all fabrics
		for (StringBuilder fabric: fabrics){
			bldr.append(fabric);
		}
		
		bldr.append("</folder>\n");
		bldr.append("</folder>\n");
		bldr.append("</folders>");
		return bldr.toString();
	}
	
	/**
	 * The filter string holds pairs "key:value" separated by semicolons; an empty or null string
	 * gives "". Only keys present in filterHash take part, and the mapped text is followed
	 * directly by a quoted literal, so it has to end in the comparison the caller wants. For
	 * example "name:ab;vsanId:10" with name mapped to "x LIKE " and vsanId to "v = " gives " AND x
	 * LIKE '%ab%'  AND v = '10' ".
	 */
	public static String getColFilterSql(String colFilterStr, Map<String, String> filterHash)
	{	
		String filterSql = "";
		if (colFilterStr != null && colFilterStr.length() > 0)
		{
			String[] pairs = colFilterStr.split(";");
			for (int i = 0; i < pairs.length; i++)
			{
				String item = pairs[i];
				// Items without a colon are skipped, and only the text between the first and
				// second colon is used, so "k:a:b" gives the value "a".
				if (item.split(":")[0] != null && item.split(":").length >= 2)
				{
					String key = item.split(":")[0];
					// escape quotes so the value stays inside the SQL literal
					String vlu = item.split(":")[1].replace("'", "''");
					if (filterHash.containsKey(key)) {
						filterSql += " AND " + filterHash.get(key) + (
								key.equals("vsanId") || key.equals("ISLvsanId") || key.equals("ISLvlanId") || key.equals("vsanStrForEP")? "'" + vlu + "' " : "'%" + vlu + "%' ");		
						
					}
				}
			}
		}
		return filterSql;
	}

	/**
	 * Reads every row of the EventTree.EVENT_STMT query and folds it into the fabric list, so the
	 * list order follows the row order of the query.
	 */
	static List<EventtreeFabricHolder> getFilterTree() throws Exception {
		List<EventtreeFabricHolder> all = new ArrayList<EventtreeFabricHolder>();
		
		

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String roleFilter = "";
		try {
			con = ConnectionManager.getConnection();
			String sql = SQLLoader.getSqlWithoutLicensingCheck("EventTree.EVENT_STMT");
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			while (rs.next()) {
				long fabricId = rs.getLong(1);
				String fabricName = rs.getString(2);
				long switchId = rs.getLong(3);
				String sysName = rs.getString(4);

				byte[] b = rs.getBytes(5);
				byte[] b1 = rs.getBytes(6);
				// Only values above 1 count as licensed; a value of 1 does not.
				boolean licensed = rs.getInt(7) > 1;
				int fid = rs.getInt(8);
				int swType = rs.getInt(9);
				String switchName = null;
				String seedSwitchName = null;

				EventTreeWrapper wrapper = new EventTreeWrapper();

				// InetAddress.getByAddress accepts only 4- or 16-byte arrays; any other length
				// throws and ends the whole read through the catch below.
				if (b != null) {
					InetAddress switchAddress = InetAddress.getByAddress(b);
					wrapper.setSwitchAddress(switchAddress);
					switchName = switchAddress.getHostAddress();
				}
				if (b1 != null) {
					InetAddress seedSwitchAddress = InetAddress.getByAddress(b1);
	
					wrapper.setSeedSwitchAddress(seedSwitchAddress);
					seedSwitchName = seedSwitchAddress.getHostAddress();
				}

				wrapper.setFabricId(fabricId);
				wrapper.setFabricName(fabricName);
				wrapper.setSeedSwitchName(seedSwitchName);
				wrapper.setSwitchId(switchId);
				// When the row has no system name, the switch is labelled with its IP address
				// text, and with null if the address column is null too.
				wrapper.setSwitchName(sysName == null ? switchName : sysName);
				wrapper.setLicensed(licensed);
				wrapper.setFid(fid);
				wrapper.setSwType(swType);

				getFabricHolder(wrapper, all);
			}
		} catch (Exception ex) {
			// Any failure stops reading, but the fabrics grouped so far are still returned, so
			// callers cannot tell a partial tree from a full one.
			_Logger.error(ex.getMessage());
		} finally {
			DbUtil.close(stmt);
			DbUtil.close(rs);
			DbUtil.close(con);
		}
		return all;
	}
	/**
	 * Finds or creates the holder for the row's fabric id and then adds the row's switch if that
	 * id is not yet listed under it. Both searches are linear. Fabric name, seed address, licensed
	 * flag and fid come from the first row seen for that fabric; later rows for the same fabric
	 * change nothing there, and a repeated switch id is ignored.
	 */
	private static EventtreeFabricHolder getFabricHolder(EventTreeWrapper row, List<EventtreeFabricHolder> all) {
		boolean newSan = false;
		boolean newFabric = false;
		boolean newSwitch = false;
		EventtreeFabricHolder fholder = null;
		EventTreeWrapper wrapper = null;

		// Check fabric first
		for (int i = 0; i < all.size(); i++) {
			EventtreeFabricHolder holder = all.get(i);
			if (holder.getId() == row.getFabricId()) {
				fholder = holder;
				break;
			}
		}

		if (fholder == null) {
			newFabric = true;

			fholder = new EventtreeFabricHolder();

			fholder.setId(row.getFabricId());
			fholder.setName(row.getFabricName());
			fholder.setSeedSwitchAddress(row.getSeedSwitchName());
			fholder.setLicensed(row.isLicensed());
			fholder.setFid(row.getFid());
		}

		// Now switch
		List<EventTreeWrapper> v = fholder.getSwitches();

		for (int i = 0; i < v.size(); i++) {
			EventTreeWrapper holder = v.get(i);
			if (holder.getSwitchId() == row.getSwitchId()) {
				wrapper = holder;
				break;
			}
		}
		if (wrapper == null) {
			newSwitch = true;

			wrapper = new EventTreeWrapper();
			wrapper.setSwitchId(row.getSwitchId());
			wrapper.setSwitchName(row.getSwitchName());
			wrapper.setSwitchAddress(row.getSwitchAddress());
			wrapper.setFid(row.getFid());
			wrapper.setSwType(row.getSwType());
		}

		// A new holder is appended only once its first switch is known, so no holder in the list
		// is left empty.
		if (newFabric) {
			all.add(fholder);
		}
		if (newSwitch) {
			fholder.getSwitches().add(wrapper);
		}

		return fholder;
	}
	
	/**
	 * Update properties and restart FM with the new property.
	 * @param keys
	 * @param values
	 * @return null if success. Error string set in the web error.
	 * @throws Exception
	 */
	public static String updateServerProperties(String[] keys, String[] values) throws Exception {
		
		// Unknown keys, meaning those with no stored property, are ignored. keys and values are
		// matched by index, so values must be at least as long as keys, or the index error is
		// caught and reported as "Cannot update properties".
		_Logger.info("WebUtil updateServerProperties...");
		
		String callhomeProperty = "server.callhome.enable";
		String callhomePropertyDir = "server.callhome.xmlDir";
		String forwaringProperty = "server.forward.event.enable";
		String syslogProperty = "syslog.disable";
		String emcCallhomeExcludedList = "emcCallhomeExcludedList";
		String enableNpvDiscovery = "fabric.enableNpvDiscovery";
		boolean setEnableNpvDiscoveryValue = false;
		boolean enableNpvDiscoveryValue = false;
		// Restart flags by slot: 0 holds code 1 for callhome, 1 holds code 4 for event forwarding,
		// 2 holds code 2 for syslog. A zero slot means no restart, and the code is passed to
		// restart() as it stands.
		int [] services = new int[3];
		String [] logMsg = new String[] {"","",""};
		
		ArrayList <String> updateKeyList = new ArrayList<String>();
		ArrayList <String> updateValueList = new ArrayList<String>();
		ArrayList <String> updateKeyList2AllServers = new ArrayList<String>();
		ArrayList <String> updateValueList2AllServers = new ArrayList<String>();
		
		
		try {
			 ArrayList<PropertyWrapper> nu = ServerPropertyUtil.readServerProperties();
		
			 for (int i = 0; i < keys.length; i++) {
			     
	   		     
			     PropertyWrapper property = ServerPropertyUtil.getProperty(keys[i], nu);
			     // The exclusion-list key is always processed, even when its value is unchanged.
			     // Any other key is processed only when its stored value differs from the
			     // requested one.
			     if (keys[i].equals(emcCallhomeExcludedList) || (property != null && !property.getValue().equals(values[i]))) {
			    	 
			    	 _Logger.info("WebUtil updateServerProperties, update properties: "+keys[i]);
			    	 
			    	 if (keys[i].equals(callhomeProperty) || keys[i].equals(callhomePropertyDir)) {
		    			 	services[0] = 1;
		    			 	logMsg[0] = new String (keys[i] + " " + values[i]);
			    	 }  else if (keys[i].equals(forwaringProperty)) {
		    			 	services[1] = 4;
		    			 	logMsg[1] = new String (keys[i] + " " + values[i]);	    			 	
			    	 }  else if (keys[i].equals(syslogProperty)) {
			    		 	services[2] = 2;
		    			 	logMsg[2] = new String (keys[i] + " " + values[i]);	        			 	
			    	 }  else if (keys[i].equals(enableNpvDiscovery)) {
			    		 	setEnableNpvDiscoveryValue = true;
			    		 	enableNpvDiscoveryValue = values[i].equals("true");
			    		 	_Logger.warn("WebUtil updateServerProperties(), enableNpvDiscoveryValue="+enableNpvDiscoveryValue);		    		 			    		 
			    	 }  else if (keys[i].equals(emcCallhomeExcludedList)) {
			    		 try{
	    				 		// The exclusion list is applied in memory only; the check below
	    				 		// keeps it out of both update lists, so it is never stored or sent
	    				 		// to other servers.
	    				 		SwitchImpl.setNoECHSupportList(parseList(values[i]));	

			    		 }catch (Exception ex){
			    			 _Logger.warn("WebUtil caught exception in updateServerProperties(), ignore exception on SwitchImpl.setNoECHSupportList: "+ex.getMessage());
			    		 }
			    		 
			    	 }
			    	 if (!keys[i].equals(emcCallhomeExcludedList)) {
			    			 _Logger.info("WebUtil updateServerProperties, update properties(2): "+keys[i]);
			    			 updateKeyList.add(keys[i]);
			    			 updateValueList.add(values[i]);
			    			 boolean skip = false;
			    			 // Keys in SkipPersistCollection are still updated locally but are not
			    			 // sent to the other nodes.
			    			 for (String skipProperties : ServerPropertyUtil.SkipPersistCollection) {
			    				 if (keys[i].equals(skipProperties)) {
			    					 skip = true;
			    					 break;
			    				 }
			    			 }
			    			 if (!skip) {
			    				 _Logger.info("WebUtil updateServerProperties, update properties to update other servers: "+keys[i]);
			    				 updateKeyList2AllServers.add(keys[i]);
			    				 updateValueList2AllServers.add(values[i]);
			    			 } else {
			    				 _Logger.info("WebUtil updateServerProperties, skip properties to update other servers: "+keys[i]);
			    			 }
			    	 }
			     }
			 }

			 String [] updateKeys = updateKeyList.toArray(new String [0]); 
			 String []  updateValues = updateValueList.toArray(new String [0]); 
			 String [] updateKeys2AllServers = updateKeyList2AllServers.toArray(new String [0]); 
			 String [] updateValues2AllServers = updateValueList2AllServers.toArray(new String [0]); 
			 
   			 // Push the updated properties to all active server nodes
   			 if (updateKeys2AllServers != null && updateKeys2AllServers.length > 0 ) {
	   			// Each active node gets the non-skipped keys with an SSO token built from that
	   			// node's own clock. A node that cannot be reached throws, which aborts before the
	   			// local update and the restarts; nodes handled earlier keep the new values.
	   			List<String> servers = ServerMonitor.getInstance().getActiveServerNodes();
	   			for (int j = 0; j < servers.size(); j++) {
	   				FMServerRif fmServer = getFMServer(servers.get(j));
	   				if (fmServer != null) {
	    				long systime = fmServer.getServerTime();
	            		// The node's NPV state is read before the push, so the NPV call below is
	            		// made only when the requested value differs from what that node had.
	            		boolean isManageableforNpvSwitchesOnServer = fmServer.isManageableforNpvSwitches();
                		_Logger.warn("WebUtil updateServerProperties(), enableNpvDiscoveryValue/isManageableforNpvSwitchesOnServer="
                			+enableNpvDiscoveryValue+'/'+isManageableforNpvSwitchesOnServer);

			            fmServer.updateServerPropertyWOStore(updateKeys2AllServers, updateValues2AllServers, false, com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken("serverproperty", systime));

			            //update received..so take appropriate action to change/restore the behaviors
			            if (setEnableNpvDiscoveryValue) {
	    				 	if (enableNpvDiscoveryValue && !isManageableforNpvSwitchesOnServer) {
	        					_Logger.warn("WebUtil updateServerProperties(), calling fmServer.setManageableforNpvSwitches...");
	    				 		fmServer.setManageableforNpvSwitches();
	    				 	}else if (!enableNpvDiscoveryValue && isManageableforNpvSwitchesOnServer) {
	        					_Logger.warn("WebUtil updateServerProperties(), calling fmServer.setUnManageableforNpvSwitches...");
	    				 		fmServer.setUnManageableforNpvSwitches();
	    				 	}
			            }
	   				} else {
	   					throw new Exception("Cannot reach server " + servers.get(j));
	   				}
	   			}
   			 }	
			 // The local update runs only after every remote push has succeeded.
			 ServerPropertyUtil.updateServerProperty(updateKeys, updateValues,  false);
		
				try {
		        	// For example, changing both callhome and syslog gives services {1,0,2}, so
		        	// restart(1) and then restart(2) are sent to every cluster IP. A failure for
		        	// one server is logged and skipped; only an error outside those inner tries,
		        	// such as reading the IP list, returns "Failed to restart".
		        	for (int i = 0; i < services.length; i++) {
		        		 if (services[i] != 0) {
		        			List<String> serverList = ClusterMapping.getInstance().qALlIPStrings();
		        			for(int j = 0; j < serverList.size();j++){
		        				FMServerRif fmServer = null;
		        				String fmServerIP = serverList.get(j);
		        				if (fmServerIP != null && !fmServerIP.equals("")) {
		        					try {
		        				 		fmServer = ClusterProcessor.getInstance().getFmsByIp(fmServerIP);
		        					}catch (Exception ex) {
		        						 _Logger.warn("WebUtil updateServerProperties() caught exception in getFmsByIp(), ex :" , ex);
		        						 continue;
		        					}
		        					if (fmServer == null) {
		        						_Logger.warn("WebUtil updateServerProperties(), fmServer null");
		        					} else {
		        						try {
		        							fmServer.restart(services[i]);
		        						} catch (Exception ex) {
			        						 _Logger.warn("WebUtil updateServerProperties() caught exception in restart(), ex :" , ex);
		        						}
		        					}
		        				} else {
		        					_Logger.warn("WebUtil updateServerProperties(), fmServerIP null or blank");
		        				}
		        			}
		        		}
		        	}
		        }catch(Exception exRestart) {
		        	_Logger.warn("WebUtil caught exception in updateServerProperties():",exRestart);
		        	return "Failed to restart: " + exRestart.getMessage();
		        }
		} catch (Exception e) {
        	_Logger.warn("WebUtil caught exception in updateServerProperties():",e);
        	return "Cannot update properties " + e.getMessage();
		}
		
		_Logger.info("WebUtil updateServerProperties DONE");
        return null;
	}
	/**
	 * Splits on commas, trims each token and skips empty tokens, so "3, 7,,9" gives [3, 7, 9].
	 * Null or "" gives null, and a non-numeric token throws NumberFormatException, which the
	 * caller logs and ignores.
	 */
	private static List<Long> parseList(String excludedSwList) {
		
		if (excludedSwList == null || excludedSwList.equals("")) {
			return null;
		}
		
		ArrayList<Long> list = new ArrayList<Long> ();
		StringTokenizer st = new StringTokenizer(excludedSwList, ",", false);
		while (st.hasMoreTokens()) {
			String sw = st.nextToken().trim();
			list.add(new Long(Long.parseLong(sw)));
		}
		return list;
	}

	/**
	 * A null or empty name means "localhost". The local FMServer is used when the name is
	 * "localhost" or matches what the local server reports from whereami(); otherwise the remote
	 * "FMServerBean" service is looked up. Any failure returns null, which the caller turns into a
	 * "Cannot reach server" error.
	 */
	private static FMServerRif getFMServer(String server) {
		_Logger.warn("WebUtil getFMServer...");
		 FMServerRif fmRif = null;
		 String defaultRmiPort = System.getProperty("server.port", "9099");
		 if (server == null || server.equals("")) {
			 server = "localhost";
		 }
		 _Logger.warn("WebUtil getFMServer for server "+server);
		 int port = Integer.parseInt(defaultRmiPort);
	     try {
			    EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
				String localServer = rif.getFMServer().whereami();
			    if (rif != null) {
			    	if (!server.equals("localhost") && !localServer.equals(server)) {
			    	        fmRif = (FMServerRif)rif.getRemoteService(
			                server, "FMServerBean");
			    	} else {
			    			fmRif = rif.getFMServer();
			    	}

			    } 
		 }  catch (Exception e) {
			 	_Logger.warn("WebUtil getFMServer failed for server " + server, e);
		 } 
		 _Logger.warn("WebUtil getFMServer DONE");
		 return fmRif;

	}

	/**
	 * The web server of this host, from its server.xml: index 0 is "true" for https, index 1
	 * the port.
	 */
	public static ArrayList<String> getWebServerConfig() throws Exception {
		// The configurator is pointed at the "fm" install under ClientCache.getDcmDir(), and
		// getWebPortsFromTomcat() is called before the HTTPS flag and port are read.
		PortConfigurator pc = new PortConfigurator(ClientCache.getDcmDir(), "fm");
		pc.getWebPortsFromTomcat();
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(String.valueOf(pc.isHTTPS()));
		ret.add(String.valueOf(pc.getWebPort()));
		return ret;
	}
}
