/*
 * Drives manual runs of LAN discovery against a database and SNMP devices. init sets system
 * properties for the database connection, SNMP port, timeout, retries and CDP polling interval,
 * then loads the MIB tree from a classpath resource. main calls init before testPoap. Each test
 * method gets or creates a LAN through DCManager, builds an SNMP credential and a seed address
 * list, then starts discovery either through DCManager or directly through a CdpWorker.
 * queryObsoletePorts reads port rows over JDBC by itself.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DiscoverTest {

	static void init() {
		System.setProperty("db.driver", "org.postgresql.Driver");
        System.setProperty("db.url", "jdbc:postgresql://localhost:5432/dcmdb");
        System.setProperty("db.user", "dcnmuser");
        System.setProperty("db.password", "<password>");
        System.setProperty("snmp.localport",    "9198");
        System.setProperty("snmp.timeout", "3000");
        System.setProperty("snmp.retries", "1");
        System.setProperty("cdp.pollingInterval", "120");
		
		DataInputStream  is = null;
		String MIB_PATH = "/com/cisco/dcbu/lib/mds/mib.dat";
		// The stream is closed in the finally block whether or not loading succeeds, and any error
		// from close is ignored.
		try {
			is = new DataInputStream(new BufferedInputStream(CdpSnmpAdapter.class.getResourceAsStream(MIB_PATH)));
			// An IOException from loading is only printed, so init still returns normally.
			MibNode.load(is);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				
			}
		}
	}

	public static void testDiscovery() {
		 try {
			
        	List<LanImpl> lanList = LanImpl.loadLanFromDB();
        	LanImpl lan = null;
        	
       	 	// The first LAN stored in the database is used, and LAN 10 is created only when the
       	 	// stored list is empty.
       	 	if (lanList.size() > 0) lan =  lanList.get(0);
       	 	else lan = DCManager.getInstance().createLan(10, "LAN-10");
	              	 
       	 	SnmpUserOpt snmpUser = new SnmpUserOpt("admin", "<password>", "public", 0, true);
       	 	int maxHop = 0;
       	 	CdpSeedImpl task = null;
       	 	
       	 	String seeds = "172.23.244.244-250";
       	 	// The seed string is split on commas, so several seeds can be listed in one string.
       	 	List<InetAddress> ipList = IpUtil.getIPListFromString(seeds, ",");
       	 	task = DCManager.getInstance().discoverLan(ipList, snmpUser, null, 2, "admin", false);
       	 	
		 	// The three-second sleep stops the method from returning right after discovery is
		 	// started.
		 	Thread.sleep(3000);

         } catch(Exception ex) {
        	 ex.printStackTrace();
         }

	}
	
	public static void testDiscovery2() {
		 try {
        	 	DCManager.getInstance().openLansFromDB();
        	 	LanImpl lan = DCManager.getInstance().getLan();
        	 	if (lan == null) {
        	 	 lan = DCManager.getInstance().createLan(10, "LAN-10");
    	 	}
        	 	InventoryManager  inventory = InventoryManager.getInstance();
	       	 	SnmpUserOpt snmpUser = new SnmpUserOpt("admin", "<password>", "public", 0, true);
	       	 	int maxHop = 3;
	       	 	CdpSeedImpl task = null;
	       	 	String seeds = "172.23.244.75";
        	 	List<InetAddress> ipList = IpUtil.getIPListFromString(seeds, ",");
	       	 	
	       	 	// Discovery runs through a CdpWorker built from the LAN and its own poll interval,
	       	 	// not through DCManager's discoverLan.
	       	 	CdpWorker worker = new CdpWorker(lan, lan.getPollInterval());
	       	 	worker.discover(ipList);
	       	 	
        } catch(Exception ex) {
       	 ex.printStackTrace();
        }
	}
	
	public static void testPoap() {

		 try {
	        DCManager.getInstance().openLansFromDB();
	        LanImpl lan = DCManager.getInstance().getLan();
	        if (lan == null) {
	        	 lan = DCManager.getInstance().createLan(10, "LAN-10");
	        }

            SnmpUserOpt snmpUser = new SnmpUserOpt("admin", "<password>", "public", 0, true);
	       	CdpSeedImpl task = null;
	       	String seed1 = "172.23.244.242-244";
	       	String seed2 = "172.23.244.244-246";
        	List<InetAddress> ipList1 = IpUtil.getIPListFromString(seed1, ",");
	       	// The two seed ranges share their boundary address, so that switch falls under both
	       	// tasks. The lookups below check whether the LAN knows that switch and maps it to a
	       	// CDP seed.
	       	DCManager.getInstance().createTask(ipList1, snmpUser, null, 2, "admin", false);
	       	List<InetAddress> ipList2 = IpUtil.getIPListFromString(seed2, ",");
	       	DCManager.getInstance().createTask(ipList2, snmpUser, null, 2, "admin", false);
	       	
       	 	EthSwitchImpl ethSwitchImpl = lan.findEthSwitchByIp(InetAddress.getByName("172.23.244.244"));
	       	if (ethSwitchImpl == null) {
	       		System.out.println("findEthSwitchByIp could not find device 172.23.244.244");
	       	} else {
	       	
	       	// This is reached only when the switch was found, so getInetAddress is never called on
	       	// null.
	       	CdpSeedImpl seed = lan.findCdpSeedFromNodeIp(ethSwitchImpl.getInetAddress());
	   		if (seed == null) {
	   			System.out.println("Can't find Cdp Task for " + ethSwitchImpl.getPK());
	   		}
	       	}
	
	       	List<CdpSeedImpl> taskList = lan.getCdpSeeds();
   		// A null list and an empty list give the same message.
   		if(taskList == null || taskList.size() == 0) {
   			System.out.println("Cdp Task list is empty");
   		} else for (CdpSeedImpl t : taskList) {
   			System.out.println("Task " + t);
   		}
   		
        // After polling is enabled, the loop runs for i from 0 to 9, which is ten one-second
        // sleeps with a dot printed after each. This gives the poller about ten seconds before the
        // method ends.
        DiscoveryManager.getInstance().enablePoll(lan, true);
	       	int i = 0;
	       	while(i++ < 10){
	       		Thread.sleep(1000);
	       		System.out.print('.');
	       	}
	      		
		 } catch(Exception ex) {
    	 ex.printStackTrace();
		 }
	}
	
	public static void testDeepDiscovery() {
		 try {
       	 	 DCManager.getInstance().openLansFromDB();
       	 	 LanImpl lan = DCManager.getInstance().getLan();
       	 	 if (lan == null) {
       	 		lan = DCManager.getInstance().createLan(10, "LAN-10");
	       	 }
		 	 
	       	 SnmpUserOpt snmpUser = new SnmpUserOpt("admin", "<password>", "public", 0, true);
	       	 CdpSeedImpl task = null;
	       	 String seeds = "172.23.244.246";
        	List<InetAddress> ipList = IpUtil.getIPListFromString(seeds, ",");
		 } catch(Exception ex) {
    	 ex.printStackTrace();
		 }
	}	
	/**
	 * The query selects ports of one switch whose last update time is earlier than a given time.
	 */
	private static void queryObsoletePorts() {
		String sql = "select id, if_index, if_name from " +  
        		"ethswitch_port where ethswitch_port.switch_id=? " +
        		"and  ethswitch_port.last_update_time<?";
		
		ResultSet rs = null;
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			PreparedStatement stat = con.prepareStatement(sql);
			// Switch id 1040 is bound to the first parameter and the current time to the second.
			// Every port of that switch last updated before this moment is therefore returned.
			stat.setLong(1, new Long(1040));
			stat.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			rs = stat.executeQuery();
			List<Integer> obsPorts = new ArrayList<Integer>();
			while (rs.next()) {
				// Only column 2, if_index, is collected, so the printed list holds interface
				// indexes and not row ids.
				obsPorts.add(rs.getInt(2));
			}
			System.out.println("queryObsoletePorts returns with " + obsPorts);
		} catch (SQLException ex) {
			System.out.println("queryObsoletePorts failed with " + ex);
		} finally {
			// The result set and connection are closed on both success and SQLException.
			DbUtil.close(rs);
			DbUtil.close(con);
		}
	}

    public static void main(String[] args) {
       init();
       // Only the POAP test runs; the other test methods are reached only if they are called here.
       testPoap();

    }
    
}
