package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CdpShallowTest {

	// USAGE: 
	// 1. setup ipList to include IP addresses of who you want as seeds
	//		these should be some leaf/edge nodes, not core nodes.  otherwise
	//		the code will discover everything and that will take a LONG time.
	// 2. use the cdps.display() method to show the topology
	
	public static void main(String[] args) {

		DataInputStream is = null;
		
		try {
			// With a leading slash, Class.getResourceAsStream resolves from the classpath root.
			// The class only selects which class loader is used.
			String MIB_PATH = "/com/cisco/dcbu/lib/mds/mib.dat";

			// the mib file is loaded as a resource relative to CdpSnmpAdapter
			is = new DataInputStream(new BufferedInputStream(com.cisco.dcbu.sm.server.discovery.CdpSnmpAdapter.class.getResourceAsStream(MIB_PATH)));
			MibNode.load(is);

	   		SnmpUserOpt snmpUserOpt = new SnmpUserOpt("user", "pass", "public", 0, true);

	   		ArrayList<String> ipList = new ArrayList<String>();
	   		// Seeds should be edge nodes; starting from core nodes makes discovery span the whole
	   		// network.
	   		ipList.add("192.168.1.1");
	   		
	   		// timeout 3, retries 2
	   		CdpShallow cdps = new CdpShallow(snmpUserOpt, 3, 2);

			long start = System.currentTimeMillis();
			cdps.discover(ipList);

			// Wait on worker to finish
			while (!cdps.getStatus().equals(CdpDiscoveryStatusEnum.Complete)) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			long end = System.currentTimeMillis();
			long runtime = end - start;

			// Integer division truncates, so 2999 ms prints as 2 seconds.
			System.out.println(  "Exited loop... " + cdps.getStatus() + " in " + (runtime / 1000) + " seconds");
			cdps.cleanup();

			cdps.display();

		}
		catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (is != null) {
				try {is.close(); } catch (IOException ex) { }
			}
		}
		
		// Ends the process no matter which threads are still running.
		System.exit(0);
	}
}
