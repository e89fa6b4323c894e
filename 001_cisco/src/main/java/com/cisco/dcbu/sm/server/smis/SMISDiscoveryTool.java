/*
 * Turns seed addresses and SNMP credentials into opened fabrics. perform builds one admin-role
 * SNMP user and passes it to doSeed for the first seed and then the optional second. doSeed asks
 * SanManager to open the fabric and blocks until GlobalFabricManager can find it by that address.
 * Every failure is caught and logged inside perform, so callers never see an exception.
 */
package com.cisco.dcbu.sm.server.smis;

import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.security.RoleType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.SQLException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SMISDiscoveryTool {
	private static SMISDiscoveryTool _singlton = null;

	private SMISDiscoveryTool() {

	}

	/**
	 * Creates the single instance lazily on the first call and returns the same one afterwards.
	 */
	public static SMISDiscoveryTool getInstance() {
		if (_singlton == null) {
			_singlton = new SMISDiscoveryTool();
		}
		return _singlton;
	}

	public void perform(InetAddress seedip, InetAddress seedip2,
			String username, String passwd, String encp) {
		SnmpUserOpt opt = new SnmpUserOpt(username, passwd, null, SnmpUserOpt
				.convertSnmpV3Security(encp), true);
		SnmpUser user = SessionImpl.convertSnmpUser(opt);
		user.setRoleName(RoleType.ROLE_ADMIN.value());
		// Both seeds share one try block, so an exception while seeding the first address skips
		// the second.
		try {

			if (seedip!=null) {
				_Logger.info("Start SMIS discovery tool with:" + seedip
						+ ":" + username);
				doSeed(seedip, user);
				_Logger.info("Done SMIS discovery tool with:" + seedip
						+ ":" + username);
			}
			if (seedip2!=null) {
				_Logger.info("Start SMIS discovery tool with:" + seedip2
						+ ":" + username);
				doSeed(seedip2, user);
				_Logger.info("Done SMIS discovery tool with:" + seedip2
						+ ":" + username);
			}
		} catch (Throwable ex) {
			_Logger.error("SMIS discovery Failed :" + seedip, ex);
		}
	}

	private FabricPK doSeed(InetAddress seedip, SnmpUser user) throws Exception,
			SQLException, InterruptedException, RemoteException {
		SanManager.getInstance().openFabric(seedip, user, null, null);
		// Polls once a minute with no limit, so perform blocks until the fabric appears under the
		// seed address.
		while (true) {
			if (GlobalFabricManager.getInstance().findFabricPK(seedip) != null) {
				break;
			} else {
				Thread.currentThread().sleep(60 * 1000);
			}
		}
		FabricPK pk = GlobalFabricManager.getInstance().findFabricPK(seedip);
		return pk;
	}
	
	public static Logger _Logger = LogManager.getLogger("fms");

}
