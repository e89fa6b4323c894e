/*
 * Runs the SAN health tool once, on a background thread, when the service starts. Seed addresses,
 * SNMP credentials, protocol, report wait time and the performance flag come from system
 * properties and are passed to the SanHealthTool singleton's perform. Suspend and resume always
 * throw, and stopImpl does nothing, so a started run goes on until perform returns.
 */
package com.cisco.dcbu.sm.server.sht;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import java.net.InetAddress;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SanHealthService extends AbstractService {
	Logger logger = LogManager.getLogger("PM"); 
    public static Logger _Logger = LogManager.getLogger("fms.SanHealthTools");

	@Override
	public boolean suspend() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean resume() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void stopImpl() {
		
	}

	@Override
	protected void startImpl() {
        // Runs on its own thread so that startImpl returns at once, while perform blocks through
        // seeding, waiting and report generation.
        Thread th = new Thread("San Health Tool") {
        	public void run() {
    			try {
    				SanHealthTool tool = SanHealthTool.getInstance();
    				 // default to switch
    			    String seedIp = System.getProperty("sht.seedip", "172.22.46.220");
    			    String seedIp2 = System.getProperty("sht.seedip2", "172.22.46.220");
    			    String username  = System.getProperty("sht.username", "qa-admin");
    			    String password  = System.getProperty("sht.password", "CHANGE_ME");
    			    String protocol  = System.getProperty("sht.protocol", "MD5-DES");
    			    long waitTime = Long.getLong("sht.reportwaittime",60000L);
    			    boolean collectPM  = true;
    			    // collectPM stays true when sht.reportpm is unset. When it is set, any value
    			    // other than "true" (case-insensitive) turns collection off.
    			    if (System.getProperty("sht.reportpm") != null) {
    			    	collectPM = Boolean.getBoolean("sht.reportpm");
    			    }
    				InetAddress seed = InetAddress.getByName(seedIp);
    				InetAddress seed2 = null;
    				// A blank sht.seedip2 leaves seed2 null, and perform then seeds only one
    				// fabric.
    				if (seedIp2 != null && !seedIp2.trim().equals("")) {
    					seed2 = InetAddress.getByName(seedIp2);
    				}
    				tool.perform(seed, seed2, username, password, protocol, waitTime,collectPM);
    			} catch (Exception e) {
    				_Logger.error("San Health Tool run failed", e);
    				return;
    			}
        	        		
        	}
        };
        th.start();

	}
    public String info() {
        return "SanHealthService";
    }

}
