/*
 * Runs a one-time discovery of SMIS fabrics on a background thread when the service starts, driven
 * by a discover.properties file in the configuration directory. The thread reads seed addresses
 * and SNMP credentials from that file, waits ten seconds, and hands them to the SMISDiscoveryTool
 * singleton, whose perform call opens a fabric for each seed. The file acts as a run-once marker:
 * it is removed after perform returns, so later starts skip discovery until the file is created
 * again.
 */
package com.cisco.dcbu.sm.server.smis;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

import java.io.File;
import java.net.InetAddress;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SMISDiscoveryService extends AbstractService {
	Logger logger = LogManager.getLogger("PM");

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

	public static Logger _Logger = LogManager.getLogger("fms");
	
	@Override
	protected void startImpl() {
		// Discovery runs off the caller's thread, so startImpl returns at once and never reports
		// discovery errors to its caller.
		Thread th = new Thread("SMIS FM Discovery") {
			@Override
			public void run() {
				try {
					String discoveryFile = ClientCache.getConfDir() + "discover.properties";
					File file = new File(discoveryFile);
					if (file.exists()) {
						
						SMISDiscoveryTool tool = SMISDiscoveryTool.getInstance();
						
						Properties props = new Properties();
						GenUtil.loadConfiguration(discoveryFile, props);
						String seedIp = props.getProperty("disc.seedip");
						String seedIp2 = props.getProperty("disc.seedip2");
						String username = props.getProperty("disc.username", "admin");
						String encPassword = props.getProperty("disc.password", "<password>");
						String password;
						// A value starting with # holds an encrypted password that is decrypted
						// after the # is stripped; any other value is used as plain text.
						if (encPassword.startsWith("#")) {
							password = JBoss_4_2Encrypter.decrypt(encPassword.substring(1));
						} else {
							password = encPassword;
						}
						String protocol = props.getProperty("disc.protocol", "MD5-DES");
						// If disc.seedip is absent, getByName receives null and returns a loopback
						// address rather than failing.
						InetAddress seed = InetAddress.getByName(seedIp);
						InetAddress seed2 = null;
						if (seedIp2 != null && !seedIp2.trim().equals("")) {
							seed2 = InetAddress.getByName(seedIp2);
						}

						Thread.sleep(10 * 1000);
						tool.perform(seed, seed2, username, password, protocol);
						
						// perform catches everything itself, so the file is deleted even when
						// discovery fails. An exception before this point ends the thread, is
						// logged, and leaves the file for the next start.
						file.delete();
					}
				} catch (Exception ex) {
					logger.error("SMIS FM discovery did not run", ex);
				}
			}
		};
		th.start();
	}

	

	@Override
	public String info() {
		return "SMISDiscoveryService";
	}

}
