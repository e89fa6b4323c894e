/*
 * Keeps the host table in step with fabric enclosures, virtual hosts and LAN hosts, and runs the
 * background threads that discover and record LAN hosts. Most public methods borrow a connection
 * from ConnectionManager and close it in a finally block, while the overloads that take a
 * Connection leave closing to the caller. The two bulk sync methods each match incoming records to
 * existing hosts first by key, then by name, and create a host only when both fail. A single LAN
 * discovery thread plus per-switch writer threads are tracked in fields, so that start and stop
 * can interrupt them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.LanHostWorker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HostManager {
	static Logger logger = LogManager.getLogger("fms.model");

	/**
	 * Created lazily by getInstance, but the constructor is public, so other instances can still
	 * exist apart from this one.
	 */
	private static HostManager instance;

	public static final String QueryEndPortWwnsByEncIdSQL = 
		"select wwn from end_port where enclosure_id=?";
	
	/**
	 * Removes hosts whose positive vhost_id no longer matches any row in vhost; hosts with
	 * vhost_id 0 or below are left alone.
	 */
	public static final String DeleteInvalidVhostSQL =
		"delete from host h where h.vhost_id > 0 and h.vhost_id not in " +
		"(select id from vhost)";
	
	/**
	 * The one LAN discovery thread; it is replaced only when it is null or no longer alive.
	 */
	private Thread lanHostWorker;
	/**
	 * Per-switch CreateLanHost threads appended by createLanHosts and cleared whenever start or
	 * stop interrupts them.
	 */
	private List<Thread> workers = new ArrayList<Thread>();

	/**
	 * Wall-clock millis of the last worker start; reset to 0 after a forced interrupt.
	 */
	private long lanHostStartTime = 0;
	
	public static synchronized HostManager getInstance() {
		if (instance == null) {
			instance = new HostManager();
		}
		return instance;
	}
	
	public HostManager() {
	}
	
	/**
	 * Uses the caller's connection and does not close it; on any error the error is logged and the
	 * rows read so far are returned, so callers never see an exception.
	 */
	public static List<Wwn> getPortWwnByEnclosureId(Connection con, long id) {
		List<Wwn> results = new ArrayList<Wwn>();
		
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try {
			stat = con.prepareStatement(QueryEndPortWwnsByEncIdSQL);
			stat.setLong(1, id);
			
			rs = stat.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					Wwn wwn = new Wwn(rs.getBytes(1));
					results.add(wwn);
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR, "getPortWwnByEnclosureId caught exception", ex);
		} finally {
			DbUtil.close(stat);
			DbUtil.close(rs);
		}
		return results;
	}
	
	/**
	 * Returns null both when no row has this id and when the lookup fails.
	 */
	public HostImpl getHostById(long id) {
		Connection con = null;
		HostImpl host = null;
		try {
			con = ConnectionManager.getConnection();
            host = getHostById(con, id);
		} catch (Exception ex) {
			logger.log(Level.ERROR, "getHostById caught exception", ex);
		} finally {
			DbUtil.close(con);
		}
		return host;
	}

	public HostImpl getHostById(Connection con, long id) {
		PreparedStatement stat = null;
		ResultSet rs = null;
		HostImpl host = null;
		try {
			stat = con.prepareStatement("select id, name, full_name, enclosure_id, vhost_id, user_modified, " +
					"mac, ip, pwwn, multipath, os_info, hbas, vcluster, created_time, last_updated_time" +
					" from host where id=?");
			stat.setLong(1, id);
			
			rs = stat.executeQuery();
			if (rs != null) {
				// Only the first parsed row is used; the id filter should yield at most one.
				List<HostImpl> hosts = HostImpl.loadDBRecord(rs);
				if (hosts != null && !hosts.isEmpty()) {
					host = hosts.get(0);
				}
			}
		} catch (SQLException ex) {
			logger.log(Level.ERROR, "getHostById caught exception", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
		return host;
	}

	/**
	 * A null or empty name deletes the host instead of renaming it. Invalid ids, virtual hosts and
	 * any database error are logged and rethrown to the caller.
	 */
	public void renameHost(long id, String name) throws Exception {
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();

			HostImpl host = getHostById(con, id);
			if (host == null) {
				throw new Exception("Invalid host ID");
			} else if (host.isVhost()) {
				throw new Exception("Cannot rename virtual host");
			}
			SanManager san = SanManager.getInstance();
			
			if (name == null || name.length() == 0) {
				// For an enclosure host, each end port in that enclosure has its enclosure link
				// cleared through SanManager before the host row is deleted.
				if (host.getEnclosureId() > 0) {
					List<Wwn> wwns = getPortWwnByEnclosureId(con, host.getEnclosureId());
					if (wwns != null && !wwns.isEmpty()) {
						for (Wwn w : wwns) {
							EndPortImpl ep = san.findEndPort(w);
							san.updateEndPortEnclosure(ep.getFabricPK(), ep.getEndPortPK(), null);
						}
					}
				} else if (host.getEnclosureId() == 0 && host.getVhostId() == 0){
					// A host with neither an enclosure nor a vhost link is treated as a LAN host,
					// so its LAN host rows are removed first.
					LanHostImpl.deleteLanHostByHostId(con, host.getDBID());
				}
				HostImpl.deleteHost(con, host);
			} else {
				HostImpl hostByName = HostImpl.getHostByName(con, name);
				// If another host already has the new name, the two are merged: the existing one
				// is marked user-modified and kept, and this one is deleted.
				if (hostByName != null && hostByName.getDBID() != host.getDBID()) {
					hostByName.setUserModified(true);
					HostImpl.persistHost(con, hostByName);
					HostImpl.deleteHost(con, host);
					host = hostByName;
				} else {
					host.setName(name);
					host.setUserModified(true);
					HostImpl.persistHost(con, host);
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "renameHost caught exception", e);
			throw e;
		} finally {
			DbUtil.close(con);
		}
	}
	
	/**
	 * Hosts returned by getInvalidSanHosts that still have a vhost link are kept but detached from
	 * their enclosure; all others are deleted. Example: an invalid host with vhost id 7 gets
	 * enclosure id 0 and is persisted. A SQLException is only logged.
	 */
	public void cleanupSanHosts() {
		Connection con = null;
		try {
            long startTime = System.currentTimeMillis();
			con = ConnectionManager.getConnection();
			List<HostImpl> hosts = HostImpl.getInvalidSanHosts(con);
			List<HostImpl> deleteHosts = new ArrayList<HostImpl>();
			List<HostImpl> updateHosts = new ArrayList<HostImpl>();
			for (HostImpl h : hosts) {
				if (h.getVhostId() > 0) {
					// enclosure host should not have VHost ID
					h.setEnclosureId(0);
					updateHosts.add(h);
				} else {
					deleteHosts.add(h);
				}
			}
			if (!deleteHosts.isEmpty()) {
				HostImpl.deleteHosts(con, deleteHosts);
			}
			if (!updateHosts.isEmpty()) {
				HostImpl.persistHosts(con, updateHosts);
			}
			logger.info("cleanupSanHosts finished in " + (System.currentTimeMillis() - startTime) + 
	        		"ms, deleted:" + deleteHosts.size());
		} catch (SQLException e) {
			logger.log(Level.WARN, "cleanupSanHosts caught exception", e);
		} finally {
			DbUtil.close(con);
		}
	}

	/**
	 * Synchronized on the instance, so it cannot overlap persistVhostHosts on the same instance.
	 * Each enclosure of fabric fId is matched to a host by enclosure id, then by name, and a new
	 * host is created only when both lookups fail. All matched hosts are saved in one batch.
	 */
	public synchronized void persistEnclosureHosts(long fId) {
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			Timestamp current = new Timestamp(System.currentTimeMillis());
			List<HostImpl> enclosures = HostImpl.loadEnclosuresByFabricIdFromDB(con, fId);
			List<HostImpl> sanHosts = HostImpl.loadSanHostsFromDB(con);
			Map<Long, HostImpl> encIdMap = new HashMap<Long, HostImpl>();
			if (sanHosts != null) {
				for (HostImpl h : sanHosts) {
					// If two SAN hosts share an enclosure id, the later one in the list wins.
					encIdMap.put(h.getEnclosureId(), h);
				}
			}
			List<HostImpl> updateHosts = new ArrayList<HostImpl>();				
			if (enclosures != null) {
				for (HostImpl h : enclosures) {
					HostImpl host = null;
					host = encIdMap.get(h.getEnclosureId());
					if (host == null) {
						host = HostImpl.getHostByName(con, h.getName());
					}
					if (host == null) {
						host = new HostImpl(h.getName());
						logger.log(Level.DEBUG, "adding enclosure: " + h);
					}
					if (host != null) {
						host.setEnclosureId(h.getEnclosureId());
						// The enclosure's spelling is adopted only when the user has not renamed
						// the host and the names differ at most in case. Example: a stored
						// "SERVER1" becomes "server1", while a user-set "db-main" is left as it
						// is.
						if (!host.isUserModified() && host.getName().equalsIgnoreCase(h.getName())) {
							host.setName(h.getName());
						}
						// A zero vhost id on the enclosure never clears a vhost link that the host
						// already has.
						if (h.getVhostId() > 0) {
							host.setVhostId(h.getVhostId());
						}
						host.setData(con);
						updateHosts.add(host);
						logger.log(Level.DEBUG, "updating enclosure: " + h);
					}
				}
			}
			if (updateHosts.size() > 0) {
				HostImpl.persistHosts(con, updateHosts);
				logger.log(Level.INFO, "persistEnclosureHosts finished in " + 
		        		(System.currentTimeMillis() - current.getTime()) + "ms, updated: " +
		        		updateHosts.size());
			}
			// Runs even when no host was updated.
			HostImpl.deleteOldSanHosts(con);
		} catch (SQLException e) {
			logger.log(Level.WARN, "persistEnclosureHosts caught exception", e);
		} finally {
			DbUtil.close(con);
		}
	}

	/**
	 * With no live worker, leftover writer threads are interrupted and a fresh worker is started.
	 * With a live worker older than 3600000 ms (one hour), all threads are interrupted and the
	 * start time is set to 0, but no new worker starts in that call. A later call starts one only
	 * after the old thread has died. While the old worker is still alive, the zero start time
	 * makes each further call interrupt it again.
	 */
	public void startLanHostWorker(LanImpl lan, List<EthSwitchImpl> sws) {
		if (lanHostWorker == null || !lanHostWorker.isAlive()) {
			for (Thread w : workers) {
				if (w != null && w.isAlive()) {
					w.interrupt();
					logger.info("interrupt thread '" + w.getName() + "'");
				}
			}
			workers.clear();
			lanHostWorker = new Thread(null, new LanHostWorker(lan, sws), "LanHostWorker");
			lanHostWorker.start();
			lanHostStartTime = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - lanHostStartTime > 3600000) {
				for (Thread w : workers) {
					if (w != null && w.isAlive()) {
						w.interrupt();
						logger.info("interrupt thread '" + w.getName() + "'");
					}
				}
				workers.clear();
				lanHostWorker.interrupt();
				// Reads the interrupt flag right after setting it; the value is only logged.
				boolean isInterrupted = lanHostWorker.isInterrupted();
				logger.info("startLanHostWorker: isInterrupted=" + isInterrupted);
				lanHostStartTime = 0;
			}
		}
	}

	/**
	 * Blocks the caller for 5 seconds after the interrupt. If the worker is still alive after the
	 * wait, the reference is dropped so that the next start creates a new thread. If the worker
	 * has ended, the reference stays but isAlive() is false, which also lets start proceed.
	 */
	public void stopLanHostWorker() {
		if (lanHostWorker != null && lanHostWorker.isAlive()) {
			lanHostWorker.interrupt();

			// give the worker time to stop
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				// ignore error
			}
			if (lanHostWorker.isAlive()) {
				lanHostWorker = null;
			}
		}
		if (workers != null) {
			for (Thread w : workers) {
				if (w != null && w.isAlive()) {
					w.interrupt();
					logger.info("interrupt thread '" + w.getName() + "'");
				}
			}
			workers.clear();
		}
	}

	public Thread getLanHostWorker() {
		return lanHostWorker;
	}

	public void setLanHostWorker(Thread lanHostWorker) {
		this.lanHostWorker = lanHostWorker;
	}

	public List<Thread> getWorkers() {
		return workers;
	}

	public void setWorkers(List<Thread> workers) {
		this.workers = workers;
	}

	/**
	 * The thread is named after the switch IP and registered in workers so that start and stop can
	 * interrupt it.
	 */
	public void createLanHosts(EthSwitchImpl sw, List<LanHostImpl> hosts) {
		Thread createLanHost = new Thread(null, 
			new CreateLanHostWorker(sw, hosts), "CreateLanHost-" + sw.getIpAddress());
		createLanHost.start();
		workers.add(createLanHost);
	}
	
	/**
	 * Writes the switch's LAN host rows first, then builds hosts for that switch's database id on
	 * the same connection. A SQLException is logged with the switch name and the thread ends.
	 */
	private class CreateLanHostWorker implements Runnable {
		private Connection con = null;
		private EthSwitchImpl sw;
		private List<LanHostImpl> lanHosts = null;
		public CreateLanHostWorker(EthSwitchImpl sw, List<LanHostImpl> hosts) {
			this.sw = sw;
			this.lanHosts = hosts;
		}
		@Override
		public void run() {
			try {
				con = ConnectionManager.getConnection();
				LanHostImpl.persistLanHosts(con, lanHosts);
				logger.log(Level.INFO, "persisted LAN hosts for switch '" + 
					sw.getIpAddress() + "': " + lanHosts.size());

				LanHostImpl.createHostsFromLanHosts(con, sw.getDBID());
			} catch (SQLException e) {
				logger.warn("createLanHosts for sw='" + sw.getName() + "' failed", e);
			} finally {
				DbUtil.close(con);
			}
		}
	}
	
	public void deleteOldVHosts() {
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			deleteOldVHosts(con);
		} catch (Exception e) {
			logger.log(Level.ERROR, "deleteOldVHosts caught exception", e);
		} finally {
			DbUtil.close(con);
		}
	}

	/**
	 * Runs on the caller's connection and leaves it open.
	 */
	public void deleteOldVHosts(Connection con) {
		PreparedStatement stat = null;
		try {
            long startTime = System.currentTimeMillis();
	       	stat = con.prepareStatement(DeleteInvalidVhostSQL);
		    stat.execute();
            logger.info("deleteOldVHosts finished in " + (System.currentTimeMillis() - startTime) + 
            			"ms");
		} catch (Exception ex) {
			logger.log(Level.ERROR, "deleteOldVHosts caught exception", ex);
		} finally {
			DbUtil.close(stat);
		}
	}

	/**
	 * Each vhost is matched to a host by name, first from the preloaded map and then from the
	 * database, or else a new host is created. The matched host is put back into the map, so a
	 * later vhost with the same name reuses that host object, and the last vhost id wins. Stale
	 * vhost hosts are deleted afterwards, even when nothing was updated.
	 */
	public synchronized void persistVhostHosts() {
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			long startTime = System.currentTimeMillis();
			List<HostImpl> vhosts = HostImpl.loadVHostsFromDB(con);
			List<HostImpl> hosts = HostImpl.loadVHostHostsFromDB(con);
			Map<String, HostImpl> hostnameMap = new HashMap<String, HostImpl>();
			if (hosts != null) {
				for (HostImpl h : hosts) {
					hostnameMap.put(h.getName(), h);
				}
			}
			List<HostImpl> updateHosts = new ArrayList<HostImpl>();				
			if (vhosts != null) {
				for (HostImpl h : vhosts) {
					HostImpl host = hostnameMap.get(h.getName());
					if (host == null) {
						host = HostImpl.getHostByName(con, h.getName());
					}
					if (host == null) {
						host = new HostImpl(h.getName());
						logger.log(Level.DEBUG, "adding vhost: " + h);
					}
					if (host != null) {
						host.setVhostId(h.getVhostId());
						host.setData(con);
						updateHosts.add(host);
						hostnameMap.put(host.getName(), host);
						logger.log(Level.DEBUG, "updating vhost: " + h);
					}
				}
			}
			if (updateHosts.size() > 0) {
				HostImpl.persistHosts(con, updateHosts);
			    logger.log(Level.INFO, "persistVhostHosts finished in " + 
			    		(System.currentTimeMillis() - startTime) + "ms, updated: " +
			    		updateHosts.size());
			}
			deleteOldVHosts(con);
		} catch (SQLException e) {
			logger.log(Level.WARN, "persistVHostHosts caught exception", e);
		} finally {
			DbUtil.close(con);
		}
	}
	
	/**
	 * Returns true for a null host or null MAC. Otherwise three tables are checked in turn without
	 * regard to case: phynic and vnic need an exact match, while vhost.mac_address matches when
	 * the MAC appears anywhere in it. The checks stop at the first hit. If a query fails, the
	 * result found so far is returned.
	 */
	public static boolean isMacAddressExist(LanHostImpl h) {
		if (h == null || h.getMac() == null) return true;
		boolean result = false;
		
		Connection con = null;
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		
		try {
			con = ConnectionManager.getConnection();
			queryStat = con.prepareStatement("select count(*) from phynic p " +
											 "where upper(p.mac)=?");
			queryStat.setString(1, h.getMac().toUpperCase());
			rs = queryStat.executeQuery();
			if (rs != null && rs.next()) {
				long count = rs.getLong(1);
                if (count > 0) {
                	logger.log(Level.DEBUG, "ACS MAC address '" + h.getMac() + 
                		"' is the same as one of the VHosts");
                	result = true;
                }
            }
            
            if (!result) {
            	// The result set and statement from the previous query are closed before their
            	// variables are reused.
            	DbUtil.close(rs);
            	DbUtil.close(queryStat);
            	queryStat = con.prepareStatement("select count(*) from vnic v " +
						 						 "where upper(v.mac)=?");
            	queryStat.setString(1, h.getMac().toUpperCase());
            	rs = queryStat.executeQuery();
            	if (rs != null && rs.next()) {
            		long count = rs.getLong(1);
            		if (count > 0) {
            			logger.log(Level.DEBUG, "ACS MAC address '" + h.getMac() + 
            				"' is the same as one of the VHosts");
            			result = true;
            		}
            	}
            }
            
            if (!result) {
            	DbUtil.close(rs);
            	DbUtil.close(queryStat);
            	queryStat = con.prepareStatement("select count(*) from vhost v " +
						 						 "where upper(v.mac_address) like ?");
            	// Example: "00:50:56:aa:bb:cc" becomes the pattern "%00:50:56:AA:BB:CC%".
            	String mac = "%" + h.getMac().toUpperCase() + "%";
            	queryStat.setString(1, mac);
            	rs = queryStat.executeQuery();
            	if (rs != null && rs.next()) {
            		long count = rs.getLong(1);
            		if (count > 0) {
            			logger.log(Level.DEBUG, "ACS MAC address '" + h.getMac() + 
            				"' is the same as one of the VHosts");
            			result = true;
            		}
            	}
            }
		} catch (Exception ex) {
			logger.log(Level.WARN, "Load hosts from DB failed", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);
			DbUtil.close(con);
		}
		return result;
	}
	
	/**
	 * Transform MAC address from this format 
	 * 	0050.56b0.2d5b  
	 * to this format 
	 * 	00:50:56:b0:2d:5b 
	 */
	public static String formatIPV4MacAddr(String mac) {
		if (mac == null) return mac;
		
		// not in the dotted format
		if (mac.trim().length() != 14) return mac;
		StringBuilder sb = new StringBuilder();
		StringTokenizer tokenizer = new StringTokenizer(mac, ".");
		while (tokenizer.hasMoreElements()) {
			// Adds the colon between groups, so that each 4-character group contributes two
			// octets.
			if (!sb.toString().isEmpty()) sb.append(":");
			String t = tokenizer.nextToken();
			// Any group that is not exactly 4 characters, for example a 14-character string
			// without dots, returns the input as it is.
			if (t.length() != 4) return mac;
			// Example: "0050.56b0.2d5b" splits into "0050", "56b0" and "2d5b", which gives
			// "00:50:56:b0:2d:5b".
			sb.append(t.substring(0, 2)).append(":")
			  .append(t.substring(2, t.length()));
		}
		return sb.toString();
	}
}
