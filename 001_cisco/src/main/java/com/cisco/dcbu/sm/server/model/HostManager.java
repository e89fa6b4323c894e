/*
 * Keeps database host records in step with discovered enclosures, virtual hosts and LAN hosts,
 * linking each host to them through host-map rows. A single shared instance comes from
 * getInstance. Most lookups exist in two forms: one opens a connection from ConnectionManager and
 * closes it in a finally block, and one takes a caller's Connection and leaves it open.
 * renameHost, persistEnclosureHosts, persistVhostHosts and cleanupSanHosts read host rows, change
 * them in memory and write them back through HostImpl and HostMapImpl. LAN host discovery runs on
 * background threads that this class tracks so it can interrupt them when a new scan starts or
 * discovery stops.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.NameKey;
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
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Renaming EndPorts of HBA and Host entity
 *
 */
public class HostManager {
    /**
     * Shared by the static and instance methods, so the static helpers can log without an
     * instance.
     */
    static Logger logger = LogManager.getLogger("fms.model");

    /**
     * Created on first use by getInstance, which is synchronized so concurrent first calls get the
     * same object.
     */
    private static HostManager instance = null;

    /**
     * Bound to an enclosure id; each returned row holds the raw WWN bytes that
     * getPortWwnByEnclosureId wraps in a Wwn.
     */
    public static final String QueryEndPortWwnsByEncIdSQL =
        "select wwn from end_port where enclosure_id=?";

    public static final String QueryEnclosureIdByNameSQL =
        "select id from enclosure where name=?";

    public static final String QueryEthSwitchIdSQL =
        "select id from ethswitch";

    public static final String DeleteEnclosureSQL =
        "delete from enclosure where id=?";

    public static final String DeleteEndPortSQL =
        "delete from end_port where enclosure_id=?";

    /**
     * Removes only maps whose vhost_id is positive and no longer present in vhost; maps with
     * vhost_id 0 or below belong to enclosures or LAN hosts and are left alone.
     */
    public static final String DeleteInvalidVhostMapSQL =
        "delete from host_map m where m.vhost_id > 0 and m.vhost_id not in (select id from vhost)";

    /**
     * The running LAN discovery thread, or null before the first start or after stopLanHostWorker
     * gives up on a thread that will not stop.
     */
    private Thread lanHostWorker;

    /**
     * Per-switch threads started by createLanHosts; each start or stop of the discovery worker
     * interrupts the live ones and empties the list.
     */
    private List<Thread> workers = new ArrayList<Thread>();

    /**
     * Wall-clock start of the current discovery thread in milliseconds, used for the one-hour
     * limit; reset to 0 once that limit has been enforced.
     */
    private long lanHostStartTime = 0;

    public static synchronized HostManager getInstance() {
        if (instance == null) {
            instance = new HostManager();
        }
        return instance;
    }

    /**
     * The caller owns the connection. Any failure is logged and whatever rows were read so far are
     * returned, so an empty list can mean either no end ports or an error.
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
     * Opens and closes its own connection; -1 means no enclosure has that name or the lookup
     * failed.
     */
    public long gettEnclosureIdByName(String name) {
        long result = -1;
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            result = gettEnclosureIdByName(con, name);
        } catch (Exception ex) {
            logger.log(Level.ERROR, "gettEnclosureIdByName caught exception", ex);
        } finally {
            DbUtil.close(con);
        }
        return result;
    }

    /**
     * If several enclosures share the name, the loop leaves the id of the last row returned; -1
     * when there is none or the query fails.
     */
    public long gettEnclosureIdByName(Connection con, String name) {
        long result = -1;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryEnclosureIdByNameSQL);
            stat.setString(1, name);
            rs = stat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    result = rs.getLong(1);
                }
            }
        } catch (Exception ex) {
            logger.log(Level.ERROR, "gettEnclosureIdByName caught exception", ex);
        } finally {
            DbUtil.close(stat);
            DbUtil.close(rs);
        }
        return result;
    }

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

    /**
     * Only the first loaded row is used, and its host maps are attached before it is returned.
     * Returns null when the id is unknown or a SQLException is caught.
     */
    public HostImpl getHostById(Connection con, long id) {
        PreparedStatement stat = null;
        ResultSet rs = null;
        HostImpl host = null;
        try {
            stat = con.prepareStatement("select id, name, full_name, enclosure_id, vhost_id, user_modified, mac, ip, pwwn, multipath, os_info, hbas, vcluster, created_time, last_updated_time from host where id=?");
            stat.setLong(1, id);

            rs = stat.executeQuery();
            if (rs != null) {
                List<HostImpl> hosts = HostImpl.loadDBRecord(rs);
                if (hosts != null && !hosts.isEmpty()) {
                    host = hosts.get(0);
                }
            }
            if (host != null) {
                host.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, host.getDBID()));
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
     * Renames, merges or deletes the host with this id. An unknown id or a virtual host raises an
     * exception, and any failure is logged and rethrown to the caller.
     */
    public void renameHost(long id, String name) throws Exception {
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            HostImpl host = getHostById(con, id);
            if (host == null)
                throw new Exception("Invalid host ID");
            if (host.isVhost()) {
                throw new Exception("Cannot rename virtual host");
            }
            SanManager san = SanManager.getInstance();
            // A null or empty name means delete: end ports in mapped enclosures are detached by
            // setting their enclosure to null, mapped LAN hosts are deleted, and then the host row
            // itself.
            if (name == null || name.length() == 0) {
                if (host.getHostMaps() != null && !host.getHostMaps().isEmpty()) {
                    for (HostMapImpl m : host.getHostMaps()) {
                        if (m.getEnclosureId() > 0) {
                            List<Wwn> wwns = getPortWwnByEnclosureId(con, m.getEnclosureId());
                            if (wwns != null && !wwns.isEmpty()) {
                                for (Wwn w : wwns) {
                                    EndPortImpl ep = san.findEndPort(w);
                                    san.updateEndPortEnclosure(ep.getFabricPK(), ep.getEndPortPK(), null);
                                }
                            }
                        } else if (m.getLanHostId() > 0) {
                            LanHostImpl.deleteLanHost(con, m.getLanHostId());
                        }
                    }
                }
                HostImpl.deleteHost(con, host);
                return;
            }

            // When another host already owns the new name, this host's maps move to that host,
            // which is saved, and this host is deleted. The rest of the method then works on the
            // surviving host.
            HostImpl hostByName = HostImpl.getHostByName(con, name);
            if (hostByName != null && hostByName.getDBID() != host.getDBID()) {
                hostByName.getHostMaps().addAll(host.getHostMaps());
                hostByName.setUserModified(true);
                HostImpl.persistHost(con, hostByName);
                HostImpl.deleteHost(con, host);
                host = hostByName;
            } else {
                host.setName(name);
                host.setUserModified(true);
                HostImpl.persistHost(con, host);
            }
            // Rebuilds the map list. LAN host maps are kept and their LAN host is renamed.
            // Enclosure maps are deleted and replaced by one map to the enclosure the end ports
            // belong to after the rename.
            if (host.getHostMaps() != null) {
                List<HostMapImpl> hostMaps = new ArrayList<HostMapImpl>();
                List<Long> encIds = new ArrayList<Long>();
                for (HostMapImpl m : host.getHostMaps()) {
                    if (m.getLanHostId() > 0) {
                        LanHostImpl lh = getLanHostById(con, m.getLanHostId());
                        if (lh != null) {
                            lh.setName(name);
                            LanHostImpl.persistLanHost(con, lh);
                        }

                        hostMaps.add(m);
                        continue;
                    } else if (m.getEnclosureId() > 0) {
                        EndPortImpl ep = null;
                        List<Wwn> wwns = getPortWwnByEnclosureId(con, m.getEnclosureId());
                        if (wwns != null && !wwns.isEmpty()) {
                            for (Wwn pwwn : wwns) {
                                ep = san.findEndPort(pwwn);
                                // Assigns each end port of the old enclosure to an enclosure keyed
                                // by the new name.
                                san.updateEndPortEnclosure(ep.getFabricPK(), ep.getEndPortPK(), new NameKey(name));
                                // The end port is fetched again so ep reflects the enclosure just
                                // assigned; after the loop ep holds the last port, and its
                                // enclosure is the one that gets the new map.
                                ep = san.findEndPort(pwwn);
                            }
                        }
                        HostMapImpl.deleteHostMap(con, m);
                        // encIds stops duplicate maps when several old enclosures end up in the
                        // same one; for example, maps to enclosures 5 and 7 whose ports both move
                        // to enclosure 9 produce a single map to 9.
                        if (ep != null && !encIds.contains(ep.getEnclosure().getDBID())) {
                            encIds.add(ep.getEnclosure().getDBID());
                            hostMaps.add(new HostMapImpl(host.getDBID(), ep.getEnclosure().getDBID(), 0, 0));
                        }
                    }
                }
                // Maps with neither a positive LAN host id nor a positive enclosure id are not
                // added to this list and are not deleted here either.
                HostMapImpl.persistHostMaps(con, hostMaps);
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "renameHost caught exception", e);
            throw e;
        } finally {
            DbUtil.close(con);
        }
    }

    public static LanHostImpl getLanHostById(long id) {
        LanHostImpl lhost = null;
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            lhost = getLanHostById(con, id);
        } catch (SQLException ex) {
            logger.log(Level.ERROR, "getLanHostById caught exception", ex);
        } finally {
            DbUtil.close(con);
        }
        return lhost;
    }

    /**
     * The caller owns the connection. Returns the first loaded row, or null when there is no such
     * id or a SQLException is caught.
     */
    public static LanHostImpl getLanHostById(Connection con, long id) {
        LanHostImpl lhost = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement("select id, name, description, mac, eth_switch_id, eth_ifname, ipaddress, ethswitch_port_id, vlan, vhost_id, created_time, last_updated_time from lan_host where id=?");
            stat.setLong(1, id);

            rs = stat.executeQuery();
            List<LanHostImpl> hosts = LanHostImpl.loadLanHostDBRecord(rs);
            if (hosts != null && !hosts.isEmpty()) {
                lhost = hosts.get(0);
            }
        } catch (SQLException ex) {
            logger.log(Level.ERROR, "getLanHostById caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return lhost;
    }

    /**
     * Removes SAN hosts and maps that point at enclosures no longer listed. hosts is keyed by
     * enclosure id, and encIds holds the ids that are still valid; a null encIds skips the first
     * pass entirely.
     */
    public void cleanupSanHosts() {
        Connection con = null;
        try {
            long startTime = System.currentTimeMillis();
            con = ConnectionManager.getConnection();

            Map<Long, HostImpl> hosts = HostImpl.getSanHosts(con);
            Set<Long> encIds = HostImpl.getSanHostIds(con);

            List<HostImpl> deleteHosts = new ArrayList<HostImpl>();
            List<HostMapImpl> deleteHostMaps = new ArrayList<HostMapImpl>();

            logger.log(Level.DEBUG, "enclosureIds in Host table: " + hosts.keySet());
            for (Long i : hosts.keySet()) {
                if (encIds == null || encIds.contains(i)) {
                    continue;
                }
                HostImpl h = hosts.get(i);
                // A host with at most one map is deleted whole; a host with more maps loses only
                // the maps to the stale enclosure and keeps the rest.
                if (h.getHostMaps().size() <= 1) {
                    logger.log(Level.DEBUG, "deleting host: " + h.getDBID());
                    deleteHosts.add(h);
                    continue;
                }
                List<HostMapImpl> hostMaps = h.getHostMaps();
                if (hostMaps != null) {
                    for (HostMapImpl m : hostMaps) {
                        if (m.getEnclosureId() == i) {
                            deleteHostMaps.add(m);
                        }
                    }
                }
            }

            // Second pass: any SAN map whose enclosure has no matching host in the database is
            // also queued for deletion.
            List<HostMapImpl> hostMaps = HostMapImpl.getSanHostMaps(con);
            if (hostMaps != null) {
                for (HostMapImpl m : hostMaps) {
                    if (HostImpl.getHostBySanHostIdFromDB(con, m.getEnclosureId()) == null) {
                        deleteHostMaps.add(m);
                    }
                }
            }

            // Maps are deleted before hosts, and each batch call is made only when something was
            // queued.
            if (!deleteHostMaps.isEmpty()) {
                HostMapImpl.deleteHostMaps(con, deleteHostMaps);
            }
            if (!deleteHosts.isEmpty()) {
                HostImpl.deleteHosts(con, deleteHosts);
            }

            logger.info("cleanupSanHosts finished in " + (System.currentTimeMillis() - startTime) + "ms" + ", deleted:" +
                    deleteHosts.size());

            // Runs after the counts are logged, whether or not anything was deleted in this call.
            HostImpl.cleanupHosts(con);
        } catch (SQLException e) {
            logger.log(Level.WARN, "cleanupSanHosts caught exception", e);
        } finally {
            DbUtil.close(con);
        }
    }

    /**
     * Synchronized on the singleton so that two reconciliations cannot interleave. It makes each
     * enclosure of fabric fId correspond to a SAN host row and brings that row up to date.
     */
    public synchronized void persistEnclosureHosts(long fId) {
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            Timestamp current = new Timestamp(System.currentTimeMillis());

            // load san hosts
            List<HostImpl> enclosures = HostImpl.loadEnclosuresByFabricIdFromDB(con, fId);
            List<HostImpl> sanHosts = HostImpl.loadSanHostsFromDB(con);
            // Keyed by enclosure id; if two SAN hosts share an enclosure id, the one loaded last
            // wins.
            Map<Long, HostImpl> encIdMap = new HashMap<Long, HostImpl>();
            if (sanHosts != null) {
                for (HostImpl h : sanHosts) {
                    h.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, h.getDBID()));
                    encIdMap.put(h.getEnclosureId(), h);
                }
            }

            List<HostImpl> updateHosts = new ArrayList<HostImpl>();
            if (enclosures != null) {
                for (HostImpl h : enclosures) {
                    HostImpl host = encIdMap.get(h.getEnclosureId());
                    // An enclosure with no host gets a new row that is saved at once, already
                    // carrying a map to the enclosure, so the existence check below finds that map
                    // and adds no second one.
                    if (host == null) {
                        host = new HostImpl(h.getName());
                        host.checkPreexistRecord(con);
                        host.setEnclosureId(h.getEnclosureId());
                        host.addHostMap(new HostMapImpl(0, h.getEnclosureId(), 0, 0));
                        HostImpl.persistHost(con, host);
                        logger.log(Level.DEBUG, "adding enclosure: " + h);
                    }
                    if (host != null) {
                        boolean exist = false;
                        for (HostMapImpl m : host.getHostMaps()) {
                            if (m.getEnclosureId() == h.getEnclosureId()) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            host.addHostMap(new HostMapImpl(h.getDBID(), h.getEnclosureId(), 0, 0));
                        }
                        // The name is replaced only when the user has not edited the host and the
                        // names differ in case alone; for example, "HOST1" becomes "host1", while
                        // a discovered "host2" leaves "HOST1" as it is.
                        if (!host.isUserModified() && host.getName().equalsIgnoreCase(h.getName())) {
                            host.setName(h.getName());
                        }
                        // A vhost id of 0 or below from the enclosure never clears an id the host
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

            // Matched hosts are written in one batch, and the timing is logged only when at least
            // one host is updated.
            if (updateHosts.size() > 0) {
                HostImpl.persistHosts(con, updateHosts);
                logger.log(Level.INFO,
                        "persistEnclosureHosts finished in " + (System.currentTimeMillis() - current.getTime()) + "ms" +
                                ", updated: " + updateHosts.size());
            }

            // Old SAN hosts are purged even when nothing was updated.
            HostImpl.deleteOldSanHosts(con);
        } catch (SQLException e) {
            logger.log(Level.WARN, "persistEnclosureHosts caught exception", e);
        } finally {
            DbUtil.close(con);
        }
    }

    /**
     * When no discovery thread is alive, leftover per-switch threads are interrupted and a new
     * worker is started. When one is alive for more than an hour (60*60*1000 = 3,600,000 ms), it
     * and its workers are interrupted instead, and a later call starts a replacement once it has
     * ended.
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
            if ((System.currentTimeMillis() - lanHostStartTime) > 60 * 60 * 1000) {
                for (Thread w : workers) {
                    if (w != null && w.isAlive()) {
                        w.interrupt();
                        logger.info("interrupt thread '" + w.getName() + "'");
                    }
                }
                workers.clear();
                lanHostWorker.interrupt();
                // Read right after interrupt and only logged; the worker may already have cleared
                // the flag by the time it is read.
                boolean isInterrupted = lanHostWorker.isInterrupted();
                logger.info("startLanHostWorker: isInterrupted=" + isInterrupted);
                // With the start time at 0, every later call that still finds the thread alive
                // exceeds the limit again and interrupts it again.
                lanHostStartTime = 0;
                // 1 hour elapsed, restart a new worker thread in next scan cycle
            }

        }
    }

    /**
     * Interrupts the discovery thread and waits five seconds. A thread still alive after that wait
     * is dropped from the field, so in either case the next startLanHostWorker call starts a new
     * one.
     */
    public void stopLanHostWorker() {
        if (lanHostWorker != null && lanHostWorker.isAlive()) {
            lanHostWorker.interrupt();
            try {
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {

            }

            if (lanHostWorker.isAlive()) {
                lanHostWorker = null;
            }
        }

        // The list can be replaced through setWorkers, so it is checked before iterating.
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

    /**
     * Replacing the list changes which threads start and stop will interrupt.
     */
    public void setWorkers(List<Thread> workers) {
        this.workers = workers;
    }

    /**
     * Each switch gets its own thread, named with the switch IP, registered in workers so a later
     * start or stop can interrupt it.
     */
    public void createLanHosts(EthSwitchImpl sw, List<LanHostImpl> hosts) {
        Thread createLanHost = new Thread(null, new CreateLanHostWorker(sw, hosts), "CreateLanHost-" + sw.getIpAddress());
        createLanHost.start();
        workers.add(createLanHost);
    }

    /**
     * Inner class, so it uses the outer logger. Each run stores the given LAN hosts and then
     * creates host rows from the LAN hosts of its switch, on one connection that is closed when
     * the run ends.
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
                logger.log(Level.INFO,
                        "persisted LAN hosts for switch '" + sw.getIpAddress() + "': " +
                                lanHosts.size());

                // Runs after the LAN hosts are saved, on the same connection, keyed by the
                // switch's database id.
                LanHostImpl.createHostsFromLanHosts(con, sw.getDBID());
            } catch (SQLException e) {
                logger.warn("createLanHosts for sw='" + sw.getName() + "' failed", e);
            } finally {
                DbUtil.close(con);
            }
        }
    }

    /**
     * Opens its own connection for deleteOldVHosts and closes it; any exception is logged, not
     * thrown.
     */
    public void deleteOldVHosts() {
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();

            deleteOldVHosts(con);
        } catch (Exception ex) {
            logger.log(Level.ERROR, "deleteOldVHosts caught exception", ex);
        } finally {
            DbUtil.close(con);
        }
    }

    /**
     * Uses the caller's connection without closing it. A failure while deleting stale vhost maps
     * is logged, and the fallback cleanup below still runs.
     */
    public void deleteOldVHosts(Connection con) {
        try {
            long startTime = System.currentTimeMillis();
            PreparedStatement stat = null;
            try {
                stat = con.prepareStatement(DeleteInvalidVhostMapSQL);
                stat.execute();
            } catch (SQLException ex) {
                logger.log(Level.ERROR, "deleteOldVHosts failed. ", ex);
            } finally {
                DbUtil.close(stat);
            }

            // A null or empty fabric array counts as no fabrics; the full host cleanup runs only
            // when there are also no Ethernet switches.
            if ((SanManager.getInstance().getFabrics() == null ||
                    SanManager.getInstance().getFabrics().length == 0) &&
                    DCManager.getInstance().getNumEthSwitches() == 0) {
                // no fabrics and no Ethernet switches: clean up the remaining hosts
                HostImpl.cleanupHosts(con);
            }

            logger.info("deleteOldVHosts finished in " + (System.currentTimeMillis() - startTime) + "ms");
        } catch (Exception ex) {
            logger.log(Level.ERROR, "deleteOldVHosts caught exception", ex);
        }
    }

    /**
     * Synchronized like persistEnclosureHosts. Each virtual host is matched to a host row by name;
     * a missing one is created and saved at once, and a missing map to its vhost is added. Stale
     * vhost maps are then removed on the same connection.
     */
    public synchronized void persistVhostHosts() {
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();

            long startTime = System.currentTimeMillis();
            // load vhosts and their hosts
            List<HostImpl> vhosts = HostImpl.loadVHostsFromDB(con);
            List<HostImpl> hosts = HostImpl.loadVHostHostsFromDB(con);
            // Keyed by exact, case-sensitive name; if two hosts share a name, the one loaded last
            // wins.
            Map<String, HostImpl> hostnameMap = new HashMap<String, HostImpl>();
            if (hosts != null) {
                for (HostImpl h : hosts) {
                    h.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, h.getDBID()));
                    hostnameMap.put(h.getName(), h);
                }
            }

            List<HostImpl> updateHosts = new ArrayList<HostImpl>();
            if (vhosts != null) {
                for (HostImpl h : vhosts) {
                    HostImpl host = hostnameMap.get(h.getName());
                    if (host == null) {
                        host = new HostImpl(h.getName());
                        host.setVhostId(h.getVhostId());
                        host.addHostMap(new HostMapImpl(0, 0, h.getVhostId(), 0));
                        host.checkPreexistRecord(con);
                        HostImpl.persistHost(con, host);
                        logger.log(Level.DEBUG, "adding vhost: " + h);
                    }
                    if (host != null) {
                        boolean exist = false;
                        // A map counts as present only when its vhost id equals the discovered
                        // one; otherwise a new map is added.
                        for (HostMapImpl m : host.getHostMaps()) {
                            if (m.getVhostId() == h.getVhostId()) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            host.addHostMap(new HostMapImpl(h.getDBID(), 0, h.getVhostId(), 0));
                        }
                        host.setData(con);
                        updateHosts.add(host);
                        logger.log(Level.DEBUG, "updating vhost: " + h);
                    }
                }
            }

            if (updateHosts.size() > 0) {
                HostImpl.persistHosts(con, updateHosts);
                logger.log(Level.INFO, "persistVhostHosts finished in " +
                        (System.currentTimeMillis() - startTime) + "ms" + ", updated: " +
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
     * A null host or a null MAC counts as existing. Otherwise three tables are checked in order,
     * stopping at the first match: phynic and vnic by exact MAC, then vhost by substring. All
     * comparisons ignore case, and an error leaves the answer false.
     */
    public static boolean isMacAddressExist(LanHostImpl h) {
        if (h == null || h.getMac() == null) {
            return true;
        }
        boolean result = false;
        Connection con = null;
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            queryStat =
                    con.prepareStatement("select count(*) from phynic p where upper(p.mac)=?");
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
                // The earlier result set and statement are closed before the variables are reused,
                // so only the last pair is left for the finally block.
                DbUtil.close(rs);
                DbUtil.close(queryStat);
                queryStat = con.prepareStatement("select count(*) from vnic v where upper(v.mac)=?");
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
                queryStat = con.prepareStatement("select count(*) from vhost v where upper(v.mac_address) like ?");
                // Wrapped in % so any stored mac_address containing the MAC matches; for example,
                // "aa:bb" becomes the pattern "%AA:BB%".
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
     * Turns a dotted MAC of three 4-character groups into colon pairs. For "0011.2233.4455", the
     * tokens "0011", "2233" and "4455" are each split into two halves, giving "00:11:22:33:44:55".
     * Input that is null, is not 14 characters long after trimming, or has any token that is not 4
     * characters is returned unchanged.
     */
    public static String formatIPV4MacAddr(String mac) {
        if (mac == null)
            return mac;
        if (mac.trim().length() != 14) {
            return mac;
        }

        StringBuilder sb = new StringBuilder();
        StringTokenizer tokenizer = new StringTokenizer(mac, ".");
        while (tokenizer.hasMoreElements()) {
            // A separator goes in before every token except the first, so it joins the tokens
            // without a leading colon.
            if (!sb.toString().isEmpty()) {
                sb.append(":");
            }
            String t = tokenizer.nextToken();
            if (t.length() != 4) {
                return mac;
            }
            sb.append(t.substring(0, 2)).append(":").append(t.substring(2, t.length()));
        }

        return sb.toString();
    }

    /**
     * Returns every id in the ethswitch table; a failure is logged and whatever ids were read so
     * far are returned.
     */
    public List<Long> getEthSwitchId() {
        List<Long> result = new ArrayList<Long>();
        Connection con = null;
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            queryStat = con.prepareStatement(QueryEthSwitchIdSQL);
            rs = queryStat.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    result.add(rs.getLong(1));
                }
            }
        } catch (Exception ex) {
            logger.log(Level.WARN, "loadSanHostsFromDB failed", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
            DbUtil.close(con);
        }
        return result;
    }
}
