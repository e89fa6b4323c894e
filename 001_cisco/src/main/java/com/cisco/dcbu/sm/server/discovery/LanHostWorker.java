/*
 * Runs one pass of LAN host discovery. It clears old LAN hosts from the database, then takes each
 * given switch that is still in the LAN and is a Nexus platform. It reads MAC table and LLDP
 * neighbor entries from that switch through an ILldpAdapter, fills in IP addresses from its ARP
 * table, and persists the results. A static flag shared by all instances lets only one pass run at
 * a time, and the system property cdp.discoverLanHosts can turn discovery off. Errors for one
 * switch are logged and the loop moves on to the next.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.sshexec.CliAdapterFactory;
import com.cisco.dcbu.lib.sshexec.ILldpAdapter;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.LanHostImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.resource.NotSupportedException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LanHostWorker implements Runnable {

    static Logger logger = LogManager.getLogger("fms.disc");
    /**
     * Guard shared by all instances and threads; it is set by compareAndSet and cleared only by
     * the run that set it.
     */
    private static AtomicBoolean discovering = new AtomicBoolean();
    /**
     * Static, so it holds the start of the most recent pass; the elapsed time in the final log
     * line is measured from it.
     */
    private static long startTime = 0;
    private LanImpl lan = null;
    private List<EthSwitchImpl> switches = null;
    
    /**
     * With this constructor switches stays null, so a run only deletes old LAN hosts.
     */
    public LanHostWorker() {}
    
    public LanHostWorker(LanImpl lan, List<EthSwitchImpl> ethSwitches) {
        this.lan = lan;
        switches = ethSwitches;
    }
    
    @Override
    public void run() {
        Connection con = null;
        boolean started = false;
        try {
            // An absent property defaults to true; any value other than true, ignoring case,
            // disables discovery.
            boolean discoverEnabled = Boolean.parseBoolean(System.getProperty("cdp.discoverLanHosts", "true"));
            if (!discoverEnabled) {
                logger.info("LAN host discovery is disabled, cdp.discoverLanHosts=" + discoverEnabled);
                return;
            }   
            
            // Atomic test-and-set: if another pass holds the flag, this one returns without
            // touching the database.
            if (!discovering.compareAndSet(false, true)) {
                logger.info("LAN host discovery is in progress");
                return;
            }
            
            // Set only after the flag was won; the disabled and busy returns above leave it false.
            started = true;
            startTime = System.currentTimeMillis();
            logger.info("start LAN host discovery at " + new Date(startTime));
            
            con = ConnectionManager.getConnection();
            // Old entries are removed before any switch is queried; if this throws, the outer
            // catch logs it and no switch is processed.
            HostImpl.deleteOldLanHosts(con);
            
            if (switches != null) {
                int count = 0;
                for (EthSwitchImpl sw : switches) {
                    // check if the switch is still a part of the LAN
                    if (lan.findEthSwitchByDBID(sw.getDBID()) == null) {
                        // the switch is no longer in this LAN
                        continue;
                    }
                    List<LanHostImpl> neighbors = new ArrayList<LanHostImpl>();
                    Map<String, String> ipMap = null;
                    // Non-Nexus switches are skipped entirely and are not counted.
                    if (PlatformType.isNexusSwitch(sw.getPlatformType())) {
                        try {
                            // Counted before the query, so a switch whose query fails still adds
                            // to the total in the final log line.
                            count++;
                            ILldpAdapter adapter = null;
                            // Without a peer no adapter is made, neighbors stays empty and ipMap
                            // stays null, yet the empty host list still goes through the persist
                            // step below.
                            if (sw.getPeer() != null) {
                                adapter = CliAdapterFactory.getLldpAdapter(sw);
                                // The three N1K platform types use the XML MAC table only; other
                                // Nexus types combine the MAC table with the LLDP neighbor
                                // details.
                                if (sw.getPlatformType() == PlatformType.N1K
                                        || sw.getPlatformType() == PlatformType.N1K1
                                        || sw.getPlatformType() == PlatformType.N1KV) {
                                    neighbors.addAll(adapter.showMacAddressTableXml());
                                } else {
                                    neighbors.addAll(adapter.showMacAddressTable());
                                    neighbors.addAll(adapter.showLldpNeighborsDetail());
                                }
                                ipMap = adapter.showIpArp();
                            }
                        } catch (NotSupportedException e) {
                            // Entries added before the exception stay in neighbors; for example,
                            // if the LLDP query fails, the MAC table entries are still processed
                            // below.
                            logger.log(Level.WARN, e.getMessage());
                        } catch (Exception e) {
                            logger.log(Level.WARN, "LAN host discovery caught exception for switch '" + sw.getIpAddress() + "'", e);
                        }
                        
                        if (neighbors != null) {
                            List<LanHostImpl> hosts = new ArrayList<LanHostImpl>();
                            for (LanHostImpl h : neighbors) {
                                // ARP entries are keyed by MAC and VLAN joined with a hyphen, so a
                                // host with MAC m on VLAN 10 looks up "m-10"; a miss leaves its IP
                                // address as it was.
                                String key = h.getMac() + "-" + h.getVlan();
                                if (ipMap != null && ipMap.containsKey(key)) {
                                    h.setIpAddress(ipMap.get(key));
                                }
                                long swId = sw.getDBID();
                                // Hosts are tied to the switch's database id; if that id is zero
                                // or negative, none of this switch's hosts are kept.
                                if (swId > 0) {
                                    h.setEthSwitchId(swId);
                                    hosts.add(h);
                                }
                            }
                            try {
                                // Persists this switch's hosts, then builds host records from them
                                // for the same switch id; a failure is logged and the loop goes on
                                // to the next switch.
                                LanHostImpl.persistLanHosts(con, hosts);
                                logger.log(Level.INFO, "persisted LAN hosts for switch '" + sw.getIpAddress() + "': " + hosts.size());
                                LanHostImpl.createHostsFromLanHosts(con, sw.getDBID());
                            } catch (Exception e) {
                                logger.log(Level.WARN, "LAN host discovery caught exception", e);
                            }
                        }
                    }
                }
                // Logged only when a switch list was given.
                logger.info("finished LAN host discovery for " + count + " switches in " + (System.currentTimeMillis() - startTime) + "ms");
            }
        } catch (Exception e) {
            logger.error("Failed LAN host discovery", e);
        } finally {
            // only the run that started discovery may clear the flag
            if (started) {
                discovering.set(false);
            }
            // Runs on every path, including the early returns, where con is still null.
            DbUtil.close(con);
        }
    }
}
