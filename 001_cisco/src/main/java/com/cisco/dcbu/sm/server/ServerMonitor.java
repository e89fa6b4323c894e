/*
 * Watches one peer server in the cluster and, when it stops answering, moves that peer's fabrics
 * and LANs to the least-loaded server in the same location. A timer writes this server's own
 * heartbeat (scan time and RUNNING status) through ClusterMapping, while the thread's loop pings
 * the chosen peer over HTTP every two minutes. A failed ping marks the peer SERVER_UNREACH,
 * retries after a configurable delay, then marks it FAILOVER_START. If that update returns
 * FAILOVER_START and auto-failover is enabled, a separate thread runs failover and then
 * maintenance. Peer status in ClusterMapping is read back between retries, so a change made
 * elsewhere stops the retry loop.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

import sun.security.validator.ValidatorException;

/**
 * getInstance creates and starts the single instance; the constructor by itself schedules the
 * heartbeat timer but does not start the ping loop.
 */
public class ServerMonitor extends Thread {
	
	/**
	 * volatile is needed for the double-checked locking in getInstance to publish a fully built
	 * instance.
	 */
	private static volatile ServerMonitor _Instance;
	
	private int _serverId;
	private Timer _timer;
	
	/**
	 * Pause between ping rounds: 2 × 60 × 1000 = 120 000 ms.
	 */
	static final long _MonitorInterval = 1000L * 60 * 2;
	/**
	 * Heartbeat period: 60 000 + 30 000 = 90 000 ms, half the 180 000 ms window passed to the
	 * activity queries below.
	 */
	static final long _TimerInterval = 1000L * 60 * 1 + 1000L * 30;
	static final long _ServerLatency = 1000L * 60 * 1;
	
	static boolean _NoMonitor = false;
	static int _FailureDetectRetries = 0; //retries after 1st server is down
	/**
	 * Default 3 × 60 000 = 180 000 ms, the same as the default of 180 seconds for
	 * server.ping.retryInterval.
	 */
	static long _RetryInterval = 3 * _ServerLatency; //in millisecond
	static String _Value = "1";
	static String _RetryIntervalStr = "180";
	
	/**
	 * Raised by setDirty; compareAndSet leaves it true once it has been set.
	 */
	static AtomicBoolean _dirty = new AtomicBoolean();
	
	/**
	 * Counts consecutive heartbeat write failures; each successful write resets it to zero.
	 */
	private static AtomicInteger _failCount = new AtomicInteger();
	
	/**
	 * For each logical server with status 0, counts switch ports over all the fabrics it maps to
	 * and returns its location; the left outer join keeps servers with no ports, whose count is
	 * SQL NULL and reads back as 0.
	 */
	static final String _serverports_f = 
		"select tmp.ports, PHYSICAL_LOGICSVR.lsvr_id, PHYSICAL_LOGICSVR.location from PHYSICAL_LOGICSVR " +
				   "left outer join  (select count(*) as ports, logicsvr_fabric.lsvr_id from switch_port, switch, logicsvr_fabric, fabric " +   
			                          " where switch_port.switch_id = switch.id and switch.fabric_id = fabric.id " + 
			                            "and logicsvr_fabric.f_id = fabric.fid " +
			                          "group by logicsvr_fabric.lsvr_id) tmp " +  
			                       "on tmp.lsvr_id = PHYSICAL_LOGICSVR.lsvr_id "+ 
		"where PHYSICAL_LOGICSVR.status=0";
	
	/**
	 * Same count for Ethernet switch ports reached through the server's LANs; this query has no
	 * location column.
	 */
	static final String _serverports_l = 
		 "select tmp.ports, PHYSICAL_LOGICSVR.lsvr_id from PHYSICAL_LOGICSVR " +
                     "left outer join  (select count(*)  as ports, logicsvr_fabric.lsvr_id from ethswitch_port, ethswitch, lanswitch_map, lan, logicsvr_fabric "+
                      "where ethswitch_port.switch_id = ethswitch.id and ethswitch.id = lanswitch_map.id " + 
                        "and lanswitch_map.lan_id = lan.id and lan.lan_id = logicsvr_fabric.f_id " +
                     "group by logicsvr_fabric.lsvr_id) tmp " +  
                  "on tmp.lsvr_id = PHYSICAL_LOGICSVR.lsvr_id " + 
         "where PHYSICAL_LOGICSVR.status=0";
	
	Logger _log = LogManager.getLogger("ServerMonitor");
	
	/**
	 * Peer states stored through ClusterMapping: RUNNING, then SERVER_UNREACH on a failed ping,
	 * FAILOVER_START once retries are used up, and FAILOVER_COMPLETE when failover ends.
	 */
	public static final int RUNNING = 0;
	public static final int FAILOVER_START = 1;
	public static final int FAILOVER_COMPLETE = 2;
	public static final int SERVER_UNREACH = 3;
	
	public ServerMonitor() {
		super("ServerMonitorThread");
		// Both properties are parsed here, and a non-numeric value throws NumberFormatException
		// out of the constructor. Example with defaults: retries 1 and interval 180 give
		// _RetryInterval = 180 000 ms.
		_Value = System.getProperty("server.ping.retries", "1");
		_RetryIntervalStr = System.getProperty("server.ping.retryInterval", "180");
    	_RetryInterval = Integer.parseInt(_RetryIntervalStr) * 1000L;
		_FailureDetectRetries = Integer.parseInt(_Value);
		_serverId = ClusterSequence.getSequence().getServerId();
		_timer = new Timer();
		// The first heartbeat runs at once (delay 0), then every 90 s on the Timer's own thread,
		// independent of the ping loop.
		_timer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				try {
					ClusterMapping.getInstance().updateScanTime(_serverId);	
					ClusterMapping.getInstance().updateStatus(_serverId, RUNNING);
					_failCount.set(0);
				}
				catch (SQLException e) {
					_log.warn("ServerMonitorThread: " + e.getMessage());
					// The JVM exits only on the third consecutive failure; a success in between
					// resets the count.
					if(_failCount.incrementAndGet() == 3) {
						System.exit(1); //give up after three consecutive database failures
					}
				}
			}
			
		}, 0, _TimerInterval);
	}
	
	public static ServerMonitor getInstance() {
		// The second null test, made under the lock, ensures only one thread constructs and starts
		// the monitor.
		if(_Instance == null) {
			synchronized(ServerMonitor.class) {
				if(_Instance == null) {
					_Instance = new ServerMonitor();
					_Instance.start();
				}
			}
		}
		return _Instance;
	}
	
	public void run() {
		// The loop ends when stopService sets _NoMonitor; its interrupt cuts short the sleeps
		// below.
		while(!_NoMonitor) {	
			try {
				// true passes 2 to the query, false passes 0; the result is null when there is no
				// peer or the lookup fails.
				final InetAddress inaddr = getNextAddress(_serverId, true);
			
				if(inaddr == null) {
					//no peer server to monitor
				}
				else if(ClusterMapping.getInstance().getStatus(inaddr) != RUNNING) {
					//already been checked or the failover is completed
				}
				else {
					boolean status = pingHttpServer(inaddr);
					if(!status) {
						_log.info("ServerMonitor: Ping server " + inaddr.getHostAddress() + " and detected the server is not responding...");
 				   	 	// Properties are read again on each failure so retry settings can change
 				   	 	// at runtime; the count is reparsed only when the value differs from the
 				   	 	// string read in the constructor.
 				   	 	String value = System.getProperty("server.ping.retries", "1");  
				   	 	if(!_Value.equals(value)) {		   	 
				   	 		_FailureDetectRetries = Integer.parseInt(value);
				   	 	}
				   	 	int retries = _FailureDetectRetries;
				   	 	
				   	 	String retryIntervalStr = System.getProperty("server.ping.retryInterval", "180");
				   	 	if(!_RetryIntervalStr.equals(retryIntervalStr)) {
				   	 		_RetryInterval = Integer.parseInt(retryIntervalStr) * 1000L;	
				   	 	}
				   	 	 
				   	 	// Marking the peer unreachable before retrying lets the status read in the
				   	 	// loop detect whether something else has changed it since.
				   	 	int result = ClusterMapping.getInstance().updateStatus(inaddr, SERVER_UNREACH);		   	 				   	 	
				   	 	// Example with retries 1: sleep 180 s, read the status again, ping once
				   	 	// more; if the ping still fails and the status is still SERVER_UNREACH,
				   	 	// failover goes ahead. With retries 0 the loop is skipped and the first
				   	 	// failed ping decides.
				   	 	while(status == false && retries > 0) {
				   	 		try {
								Thread.sleep(_RetryInterval);
							} catch (InterruptedException e) {
								// An interrupt from stopService ends the retries; any other
								// interrupt only cuts the wait short and the retry goes on.
								if(_NoMonitor) break;
								_log.warn("ServerMonitorThread: " + e.getMessage());
							}
 				   	 		result = ClusterMapping.getInstance().getStatus(inaddr);
				   	 		if(result != SERVER_UNREACH)
				   	 			break;
				   	 		status = pingHttpServer(inaddr);	
				   	 		retries--;
			   	 		}
				   	 	// Failover needs both a failed last ping and an unchanged SERVER_UNREACH
				   	 	// status; a successful ping or a status change leaves the peer alone.
				   	 	if(status == false && result == SERVER_UNREACH ) {
				   	 		_log.info("ServerMonitor: Retry ..  and detected the server " + inaddr.getHostAddress() + " is down");
				   	 		result = ClusterMapping.getInstance().updateStatus(inaddr, FAILOVER_START);
				   	 		// Boolean.getBoolean reads the system property server.autofailover and
				   	 		// is true only when it equals "true".
				   	 		if(result == FAILOVER_START && Boolean.getBoolean("server.autofailover")) { 
				   	 			// Failover runs on its own thread so the monitor loop keeps its
				   	 			// schedule; maintenance then runs failover again for each address
				   	 			// returned by qUncompletedIPs.
				   	 			new Thread() {
				   	 				public void run() {
				   	 					_log.info("ServerMonitor: starting failover ...");
				   	 					failover(inaddr);
				   	 					maintenance();
				   	 				}
				   	 			}.start();
				   	 		} 
				   	 	}
					}
				}
				
			} catch (SQLException e) {
				// A database or remote error ends only this round; the loop still sleeps and tries
				// again.
				_log.warn(e.getMessage(), e);
			} catch (RemoteException e) {
				_log.warn(e.getMessage(), e);
			}
		
			try {
				Thread.sleep(_MonitorInterval);
			} catch (InterruptedException e) {
				if(_NoMonitor) break;
				_log.warn("ServerMonitorThread: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Any ClusterMapping failure is wrapped in a RemoteException that keeps only the message; the
	 * query methods below follow the same pattern.
	 */
	public List<String> getAllServerNodes() throws RemoteException {					
		try {
			return ClusterMapping.getInstance().qALlIPStrings();
		}catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Counts the list from getActiveServerNodes, so it fails the same way.
	 */
	public int getNumofActiveServers() throws RemoteException {
		return getActiveServerNodes().size(); 
	}

	
	public boolean isServerActive(int sid) throws RemoteException {				
		try {
			// 180 000 ms is passed as the activity window, twice the heartbeat period.
			return ClusterMapping.getInstance().qActiveSID(180000L, sid);
		}catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	public boolean isServerActive(InetAddress ip) throws RemoteException {				
		try {
			return ClusterMapping.getInstance().qActiveIP(180000L, ip);
		}catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	public List<String> getActiveServerNodes() throws RemoteException {					
		try {
			return ClusterMapping.getInstance().qActiveIPs();
		}catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	public HashSet<Integer> getActiveServerIDs() throws RemoteException {					
		try {
			return ClusterMapping.getInstance().qActiveSIDs();
		}catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * The flag is set before the interrupt so the woken thread sees it and leaves its loop rather
	 * than logging and going on.
	 */
	protected void stopService() {
		_NoMonitor = true;
		_timer.cancel();
		interrupt();
	}
	
	/**
	 * Returns null instead of throwing, which run treats the same as having no peer.
	 */
	private InetAddress getNextAddress(int serverId, boolean up) {		
		InetAddress inaddr = null;
		try {
			inaddr = ClusterMapping.getInstance().qNextIPFromSId(serverId, up? 2 : 0);
		}catch (UnknownHostException e) {
			_log.warn(e.getMessage());
		} catch (SQLException e) {
			_log.warn(e.getMessage());
		} 
		
		return inaddr;
	}
	
	
    private boolean pingHttpServer(InetAddress ipAddr) throws RemoteException {
    	boolean _isHttps = Boolean.getBoolean("mds.web.http");
    	String method = _isHttps ? "https://"  : "http://";
    	String port = System.getProperty("web.port");
    	if(port == null) {
    		port = _isHttps ? "443" : "80";
    	}
    	HttpURLConnection connection = null; 
    	boolean status = false;
        // Create a URL for the desired page
        try {
	        URL serverAddress = new URL(method+ipAddr.getHostAddress()+":"+port);	        
	        
	        connection = null; 
	        connection = (HttpURLConnection)serverAddress.openConnection();
	        connection.setReadTimeout(10000); 
	        connection.connect();
	
	        // Read all the text returned by the server
	        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	        String inputLine;
	
	        // The peer counts as up only if some line contains one of the two marker strings; a
	        // page without them gives false.
	        while ((inputLine = in.readLine()) != null) {
	        	if(inputLine.contains("DCNM") || inputLine.contains("Data Center Network Manager")) {	        		
		           status = true;
		           break;
	        	}
	        }
	
	        in.close();
	        // Returning from inside try still runs the finally block, which disconnects.
	        return status;
        
        }
        catch (MalformedURLException e) {
        	_log.error("Server " + ipAddr.getHostAddress() + " is not responding: " + e.getLocalizedMessage());
		}  
        catch (IOException e) {
			//a certificate validation failure still means the server answered
		    if(e != null && e.getCause() instanceof ValidatorException)
		    	status = true;
		    
	        _log.error("Server " + ipAddr.getHostAddress() + " is not responding: " + e.getLocalizedMessage());
	        
		}
        finally{   
        	if(connection != null) {
        		connection.disconnect();
        	}
        	connection=null;
        }
		// Reached only after a caught exception: false, or true when the cause was a certificate
		// validation failure.
		return status; 
    }
	
	public void setDirty() {
		_dirty.compareAndSet(false, true);
	}
	
    
    private FMServerRif getFMServerBean(final String ipAddr) {    	    
    	// The remote port comes from server.port, default 4447; a failed lookup is logged and
    	// gives null instead of an exception.
    	String port = System.getProperty("server.port", "4447");
    	try {
    		return (FMServerRif)EjbRegistry.getInstance().getRemoteService(ipAddr, port, "FMServerBean", FMServerRif.class.getName());
    	}catch(Exception e) {
    		_log.error("Error looking up Key Manager implementation connecting to "+ipAddr, e);
    	}
		return null;
    }
    
    /**
     * For each fabric or LAN id owned by the failed address, picks a target with minLoadServer,
     * moves the item there, then deletes that id's mapping from the failed server. Any exception
     * stops the remaining ids and skips the FAILOVER_COMPLETE update.
     */
    public void failover(final InetAddress ip) {    	    	
		try {
						
			Set<Integer> pkset = GlobalFabricManager.getInstance().getAllFabricPKSet();
			List<Integer> sFids = ClusterMapping.getInstance().qFIdsFromIP(ip);
			String location = ClusterMapping.getInstance().getLocation(ip);
			
			for(Integer sFid : sFids) {
				// The target is chosen again for each id rather than once for the whole list.
				InetAddress target = minLoadServer(location);
					
				if(target==null) {
					_log.error("Can not find the target server for failover");
					// break leaves the loop but still reaches the FAILOVER_COMPLETE update below.
					break;
				}
				
				FMServerRif fmtarget = getFMServerBean(target.getHostAddress());
				int serverId = ClusterMapping.getInstance().qSIdFromIP(ip);
				// Ids in the global fabric key set are handled as fabrics; all others are handled
				// as LANs.
				if(pkset.contains(sFid)) {
					FabricPK fpk = new FabricPK(sFid);
					SnmpUser snmpUser = FabricImpl.getSnmpUser(fpk);
					String userName = null;
					if(snmpUser == null) {
						_log.error("No Snmp User available for fail over");
						continue;
					}
					// Security model 3 supplies a USM user name; any other model is cast to a
					// community user and its community string is used to build the SSO token with
					// the target's server time.
					if(snmpUser.getSecurityModel() == 3) 
						userName = ((UsmUser)snmpUser).getUserName();
					else 
						userName = ((CommunityUser)snmpUser).getCommunity();
					fmtarget.moveFabric(fpk, false, com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(userName, fmtarget.getServerTime()), true);
					fmtarget.restart(4);
				}
				else {
					LanPK lanPK = new LanPK(sFid);
					// The LAN is marked not manageable here before the target is asked to take it.
					GlobalDCManager.getInstance().updateLanManageableByLanPK(false, lanPK);
					_log.info("ServerMonitor: calling FMServerRif moveLan ... ");
					fmtarget.moveLan(lanPK, false,  com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken("failover", fmtarget.getServerTime()));
					_log.info("ServerMonitor: after calling FMServerRif moveLan");
				}
				// Runs after both branches, removing the id from the failed server's mapping.
				ClusterMapping.getInstance().deleteLOGIC(serverId, sFid);
			}
			ClusterMapping.getInstance().updateStatus(ip, FAILOVER_COMPLETE);	
		}catch(Exception e) {
			_log.error("Can not find the target server for failover", e);			
		}    	
    }
    
    
    public void maintenance() {	    	
    	try {
    		// Runs failover for each address returned for this server id; an exception stops the
    		// remaining ones.
    		List<InetAddress> ips = ClusterMapping.getInstance().qUncompletedIPs(_serverId);
    		
    		for(InetAddress ip : ips) {
    			failover(ip);
    		}
    		
    	}catch(Exception e) {
    		_log.error("Error maintenanceCheck ", e);
    	} 
    }

    /**
     * Puts same-location entries first, then orders by ascending port count; equal location and
     * count compare as 0.
     */
    public static class ServerConf implements Comparable<ServerConf> {
    	long _portNum;
    	boolean _sameLoc;
    	
    	@Override
    	public int compareTo(ServerConf o) {
    		int result = 0;
    		if(_sameLoc != o._sameLoc) {
    			if(_sameLoc)
    				result = -1;
    			else if(o._sameLoc) {
    				result = 1;
    			}	
    		}
    		else {
    			if(_portNum < o._portNum) {
    				result = -1;
    			}
    			else if(_portNum == o._portNum) {
    				result = 0;
    			}
    			else
    				result = 1;
    		}
    		return result;
    	}

		ServerConf(long portNum, boolean sameLoc) {
			_portNum = portNum;
			_sameLoc = sameLoc;
		}
    }

    /**
     * Returns the address of the logical server with the fewest combined switch and Ethernet ports
     * in the given location, or null when none qualifies. A null location admits only servers
     * without a location, and any row with a location makes it return null at once.
     */
    public InetAddress minLoadServer(String location) throws Exception {    	
    	Connection con = null;
    	PreparedStatement statf = null, statl = null;
    	HashMap<Integer, Long> hmap = new HashMap<Integer, Long>();
    	HashMap<Integer, String> locations = new HashMap<Integer, String>();
    	ResultSet rsf = null, rsl = null;
    	int minSvr = 0;
    	InetAddress ip = null;
    	TreeSet<Long> tset = new TreeSet<Long>();
    	boolean allnone = location == null;
    	try {
    		con = ConnectionManager.getConnection();  
    		statf = con.prepareStatement(_serverports_f);
    		rsf = statf.executeQuery();
    		while(rsf.next()) {
    			Long ports = rsf.getLong(1);
    			Integer sid = rsf.getInt(2);
    			// Each row's count goes into hmap before the location filter, so servers at other
    			// locations stay there unless the LAN pass removes them.
    			hmap.put(sid, ports==null?0:ports);
    			String sloc = rsf.getString(3);
    			if(sloc != null) {    				
    				if(location == null)
    					return null;
    				else if(location.equalsIgnoreCase(sloc)) {
    					//keep this entry
    				}
    				else
    					continue;
    			}
    			else {
    				// A server without a location matches only a null request and is recorded as
    				// "None".
    				if(location != null) {
    					continue;
    				}
    				sloc = "None";
    			}
    			locations.put(sid, sloc);
    		}
    		
    		if(locations.size() == 0) {
    			return null;
    		}
    		
    		statl = con.prepareStatement(_serverports_l);
    		rsl = statl.executeQuery();
    		while(rsl.next()) {
    			int svr = rsl.getInt(2);
    			
    			// LAN ports are added to the fabric count only for servers kept by location; any
    			// other server seen here is dropped from hmap.
    			if(locations.containsKey(svr)) {
	    			Long count = hmap.get(svr);
	    			Long ports = rsl.getLong(1);
	    			ports = (ports==null?0:ports) + count;
	    			hmap.put(svr, ports);
    			}
    			else {
    				hmap.remove(svr);
    			}
    		}
    		
    		if(!hmap.isEmpty()) {
    			for(Map.Entry<Integer, Long> me: hmap.entrySet()) {
    				Integer key = me.getKey();
    				// Packs count and id into one sortable key, count*10+id, so the smallest key
    				// is the least-loaded server. Example: server 3 with 5 ports gives 53 and
    				// server 4 with 2 ports gives 24; first() is 24 and 24 % 10 picks server 4.
    				tset.add(me.getValue()*10+key);
    			}
    		}

    		if(tset != null) {
    			minSvr = (int)(tset.first() % 10);
    			ip = ClusterMapping.getInstance().qIPFromSId(minSvr);
    		}
    		     
    	}catch(SQLException ex) {
    		_log.warn(ex.getMessage());
    		// The SQL error is logged and rethrown; failover's catch then ends the whole failover.
    		throw ex;
    	}
    	finally {
    		// Result sets, statements and the connection are closed on every path, including the
    		// early null returns.
    		DbUtil.close(rsf);
		    DbUtil.close(rsl);
		    DbUtil.close(statf);
		    DbUtil.close(statl);
    		DbUtil.close(con);
    	}    	
    	
    	return ip;
    }
    
    
    
    /**
     * Pings one host and prints the result; getInstance also starts the monitor thread and the
     * heartbeat timer.
     */
    public static void main(String[] strArgs) {
    	try {
    		boolean result = getInstance().pingHttpServer(InetAddress.getByName("peer-node.example"));
    		System.out.println("peer-node.example: "+result);
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
}
