/*
 * Rebuilds the stored LAN hosts from the live state of switches. run reads a system property, then
 * claims a static flag so that only one run at a time, across all instances, goes ahead. It calls
 * deleteOldLanHosts, then visits each given switch that the LAN still holds and that passes the
 * platform check. For each such switch it reads MAC-table and LLDP entries through a CLI adapter,
 * fills IP addresses from the ARP map, and ties each host to the switch or to a FEX switch found
 * in the database before storing it. deleteOldLanHosts is called again once the loop ends.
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.resource.NotSupportedException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LanHostWorker implements Runnable {
  
  static Logger logger = LogManager.getLogger("fms.disc");

  /**
   * Shared by all instances: compareAndSet in run lets one run proceed, and any run started
   * meanwhile logs and returns at once.
   */
  private static AtomicBoolean discovering = new AtomicBoolean();
  /**
   * Static and set only by the run that won the flag, so the elapsed time in the finish log
   * belongs to that run.
   */
  private static long startTime = 0;
  private LanImpl lan = null;
  /**
   * When null, run skips the switch loop, the second delete and the finish log, but still opens a
   * connection and does the first delete.
   */
  private List<EthSwitchImpl> switches = null;
  
  public LanHostWorker() {
  }
  
  public LanHostWorker(LanImpl lan, List<EthSwitchImpl> switches) {
    this.lan = lan;
    this.switches = switches;
  }

  public void run() {

    Connection con = null;
    // only the run that set the discovering flag may clear it
    boolean started = false;
    try {

      // read the enable flag
      boolean discoverEnabled = Boolean.parseBoolean(System.getProperty("cdp.discoverLanHosts", "true"));
      // parseBoolean treats any value other than a case-insensitive "true" as false; an unset
      // property means enabled.
      if (!discoverEnabled) {
        logger.info("LAN host discovery is disabled, cdp.discoverLanHosts=" + discoverEnabled);
        return;
      }

      // do not discover if is already in progress
      if (!discovering.compareAndSet(false, true)) {
        logger.info("LAN host discovery is in progress");
        return;
      }

      // discovery is now running
      started = true;
      startTime = System.currentTimeMillis();
      
      logger.info("start LAN host discovery at " + new Date(startTime));
      
      // get a new database connection
      con = ConnectionManager.getConnection();
      
      // delete any old LAN hosts in the database
      HostImpl.deleteOldLanHosts(con);

      if (switches != null) {
        int count = 0;
        for (EthSwitchImpl sw : switches) {

          // Switches are matched to the LAN by database id; switches the LAN no longer holds get
          // no hosts this pass.
          if (lan.findEthSwitchByDBID(sw.getDBID()) == null)
            continue;

          List<LanHostImpl> neighbors = new ArrayList<LanHostImpl>();
          // Stays null when the switch has no peer or the adapter throws, so those hosts are
          // stored without an IP address set here.
          Map<String, String> ipMap = null;

          if (PlatformType.isNexusSwitch(sw.getPlatformType())) {

            try {
              // Counted before any CLI call, so the finish log counts switches that failed or had
              // no peer too.
              count++;
  
              ILldpAdapter adapter = null;
              
              // Without a peer nothing is queried, and createHosts gets an empty list for this
              // switch.
              if (sw.getPeer() != null) {
                // get LLDP information from switch via CLI
                adapter = CliAdapterFactory.getLldpAdapter(sw);
                if (sw.getPlatformType() == PlatformType.N1K  ||
                    sw.getPlatformType() == PlatformType.N1K1 ||
                    sw.getPlatformType() == PlatformType.N1KV)
                {
                  neighbors.addAll(adapter.showMacAddressTableXml());
                } else {
                  neighbors.addAll(adapter.showMacAddressTable());
                  neighbors.addAll(adapter.showLldpNeighborsDetail());
                }
                ipMap = adapter.showIpArp();
              }
            } catch (NotSupportedException e) {
              logger.log(Level.WARN, e.getMessage());
            } catch (Exception e) {
              logger.log(Level.WARN, "LAN host discovery caught exception for switch '" + sw.getIpAddress() + "'", e);
            }
            
            if (neighbors != null) {
              List<LanHostImpl> hosts = new ArrayList<LanHostImpl>();
              for (LanHostImpl h : neighbors) {
                // Must match the key format of showIpArp; a host with MAC m on VLAN 10 looks up
                // "m-10".
                String key = h.getMac()+"-"+h.getVlan();
                if (ipMap != null && ipMap.containsKey(key))
                  h.setIpAddress(ipMap.get(key));
                // Check for FEX
                if (h.getEthIfName().startsWith("Eth")) {
                  // Only the first "/" token is used: "Ethernet101/1/5" gives "Ethernet101", so
                  // temp is "101" and fexId 101; "Eth1/5" gives temp "1".
                  StringTokenizer tokenizer = new StringTokenizer(h.getEthIfName(), "/");
                  if (tokenizer.hasMoreElements()) {
                    String temp=null;
                    if(h.getEthIfName().startsWith("Ethernet")){
                      temp = ((String) tokenizer.nextElement()).substring("Ethernet".length());
                    }else if(h.getEthIfName().startsWith("Eth")){
                      temp = ((String) tokenizer.nextElement()).substring("Eth".length());
                    }
                    // An empty suffix adds nothing, and the continue below drops the host.
                    if(temp!=null && !temp.equals("")){
                      int fexId = -1;
                      try{
                        // A non-numeric suffix leaves fexId at -1, so the host is tied to the
                        // switch itself.
                        fexId = Integer.parseInt(temp);
                      }catch(Exception e){
                        logger.log(Level.DEBUG, "ifname='" + h.getEthIfName() + "', switch='" + sw.getIpAddress() + "'." + e.getMessage());
                      }
                      logger.log(Level.DEBUG, "fexID: " + fexId);
                      // Values of 100 or more are looked up as a FEX id under this switch. Each
                      // matching row re-points the same host and adds it again, so two rows add it
                      // twice with the last id. No row adds nothing, and the host is dropped.
                      if (fexId >= 100) {
                        PreparedStatement queryStat = null;
                        ResultSet rs = null;
                        try {
                          queryStat = con.prepareStatement("select fs.id, fs.sys_name from ethswitch s, ethswitch fs, ethswitch_fex f where s.id=? " +
                              "and f.switch_id=s.id and fs.id=f.fex_id and fs.fex_id=?");
                          queryStat.setLong(1, (long) sw.getDBID());
                          queryStat.setInt(2, fexId);
                          rs = queryStat.executeQuery();
                          if(rs!=null){
                            while(rs.next()){
                              h.setEthSwitchId(rs.getLong(1));
                              String ethSwName = rs.getString(2);
                              logger.log(Level.DEBUG, "fex switch name: " + ethSwName);
                              hosts.add(h);
                            }
                          }else{
                            logger.debug("Cannot find fex switch with fexID=" + fexId+ " for switch '" + sw.getName() + "'");  
                          }
                      
                        } catch (SQLException e) {
                          logger.info("Query FEX switch ID and name failed." + e.getMessage());
                        } finally {
                          DbUtil.close(rs);
                          DbUtil.close(queryStat);
                        }
                        // Skips the default assignment, so a FEX host never falls back to the
                        // parent switch.
                        continue;
                      }
                      h.setEthSwitchId((long) sw.getDBID());
                      hosts.add(h);
                    }
                  }
                  continue;
                }
                // Interface names not starting with "Eth" always go to the switch itself.
                h.setEthSwitchId((long) sw.getDBID());
                hosts.add(h);
              }
              // A storage failure is logged for this switch only; later switches are still
              // processed.
              try {
                // create new LAN hosts in the database
                LanHostImpl.createHosts(con, hosts);
              } catch (Exception e) {
                logger.log(Level.WARN, "LAN host discovery caught exception", e);
              }
            }
          }
        }

        // delete any old LAN hosts in the database
        HostImpl.deleteOldLanHosts(con);

        logger.info("finished LAN host discovery for " + count + " switches in " + (System.currentTimeMillis() - startTime) + "ms");
      }
    } catch (Exception e) {
      // Any exception outside the per-switch catches, such as from getConnection or
      // deleteOldLanHosts, ends the whole run.
      logger.error("Failed LAN host discovery", e);
    } finally {
      if (started) {
        discovering.set(false);
      }
      // Runs on every exit, including the early returns, so con may still be null here.
      DbUtil.close(con);
    }
  }

}
