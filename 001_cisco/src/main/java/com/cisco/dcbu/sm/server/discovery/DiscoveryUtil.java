/*
 * Links discovery results to stored Ethernet switch records. querySwitchAndPort finds a switch row
 * by system name, then a port row by interface name on that switch, and loads both model objects
 * into a map the caller supplies. copyNodeProperties moves data from a discovered CdpNode onto an
 * EthSwitchImpl and sets its discovery flags. copyDbObjectIds carries database ids from an earlier
 * switch object onto a newly built one, so its ports, FEXes and ISLs map to existing rows. All
 * methods are static and share no state.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.model.CdpNode;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.VdcImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DiscoveryUtil {
	static final String QuerySQL_EthSwitchDBIDBySysName = "select s.id from ethswitch s where s.sys_name=?";
	static final String QuerySQL_EthSwitchPortDBIDByIfName = "select sp.id from ethswitch_port sp where sp.switch_id=? and sp.if_name=?";
	
	public static boolean querySwitchAndPort(String devId, String ifName, HashMap<String, EthDBObjectIf> ethObjs)
	throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement queryStat = null;
		ResultSet rss = null;
		boolean status = false;

		try {
			// -1 means "no row found", so both ids stay -1 until their query returns a row.
			long swDbId = -1, portDbId = -1;
			queryStat = con.prepareStatement(QuerySQL_EthSwitchDBIDBySysName);
			queryStat.setString(1, devId);
			rss = queryStat.executeQuery();
			if (rss.next()) {
				swDbId = rss.getLong(1);
			}
			// The port query runs only once the switch id is known, because the port lookup is
			// keyed by switch id.
			if (swDbId != -1) {
				// The first result set and statement are closed here because the variables are
				// reused, and the finally block closes only what they hold last.
				DbUtil.close(rss);
				DbUtil.close(queryStat);
				queryStat = con.prepareStatement(QuerySQL_EthSwitchPortDBIDByIfName);
				queryStat.setLong(1, swDbId);
				queryStat.setString(2, ifName);
				rss = queryStat.executeQuery();
				if (rss.next()) {
					portDbId = rss.getLong(1);
				}
			}

			// The map is filled only when both rows exist; otherwise status stays false and the
			// map is not changed.
			if (swDbId != -1 && portDbId != -1) {
				EthSwitchImpl ethSw = EthSwitchImpl.querySwitchByDbId(null, swDbId);
				if (ethSw != null) {
					EthPortImpl ethPort = EthPortImpl.queryEthPortByDbId(DCManager.getInstance().getLan(), portDbId);
					// Entries are keyed by fully qualified class name, so callers must read them
					// back with the same class names.
					ethObjs.put(EthSwitchImpl.class.getName(), ethSw);
					ethObjs.put(EthPortImpl.class.getName(), ethPort);
					status = true;
				}
			}
		} catch (SQLException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any non-SQL failure, including one from the model lookups, reaches the caller
			// wrapped in an SQLException.
			throw new SQLException(ex);
		} finally {
			DbUtil.close(rss);
			DbUtil.close(queryStat);
			DbUtil.close(con);
		}
		
		return status;
	}
	
	// migrate node properties to EthSwitch object
	public static void copyNodeProperties(EthSwitchImpl ethSw, CdpNode node) throws SnmpException {
		// A null switch or node makes the call a no-op.
		if (ethSw == null || node == null) return;
		
		ethSw.setPeer(node.getPeer());
		if (node.getSeed() != null) {
			ethSw.setCredential(node.getSeed().getCredential());
		}
		if (node.getDeviceId() != null) {
			ethSw.setDeviceId(node.getDeviceId());
		}
		
		// For an unreachable node, only the fields the node holds are copied, and vendor and flags
		// get fixed values.
		if (node.isReachable() == false) {
			// set some properties from node to the base object that we may derived from other sources.
			if (node.getVersion() != null) {
				ethSw.setVersion(node.getVersion());
			}
			if (node.getPlatform() != null) {
				ethSw.setPlatform(node.getPlatform());
			}

			if (node.getChassisKey() != null) {
				ethSw.setSerialNumber(node.getChassisKey()._serialNum);
			}

			if (node.getVtpMgmtDomain() != null) {
				ethSw.setVtpMgmtDomain(node.getVtpMgmtDomain());
			}

			ethSw.setVendor("Cisco");
			// One fixed combined flag value is assigned here, in place of the separate setDiscFlag
			// calls used on the reachable path.
			ethSw.setDiscFlags(7083);
			ethSw.setReachable(false);
		} else {
			ethSw.setManageable(true, "");
			ethSw.setReachable(true);

			// System group fields are copied only when the node has flag 1, and the switch then
			// gets flag 1 too.
			if (node.isDiscFlagSet(1)) {
				ethSw.setSysObjectID(node.getSysObjectID());
				ethSw.setSysName(node.getSysName());
				ethSw.setSysDescr(node.getSysDescr());
				ethSw.setSysUpTime(node.getSysUpTime());
				ethSw.setSysLocation(node.getSysLocation());
				ethSw.setSysContact(node.getSysContact());
				ethSw.setVendor(node.getVendor());
				
				ethSw.setDiscFlag(1);
			}

			// Flag 8 is inverted: when the node has it, its data is copied and the switch flag is
			// reset; otherwise the switch flag is set.
			if (node.isDiscFlagSet(8)) {
				ethSw.setCdpEnabled(node.isCdpEnabled());
				if (node.getGlobalDeviceId() != null) {
					ethSw.setGlobalDeviceId(node.getGlobalDeviceId());
				}
				
				ethSw.resetDiscFlag(8);
			} else {
				ethSw.setDiscFlag(8);
			}
			
			if (node.isDiscFlagSet(2)) {
				ethSw.setModelName(node.getModelName());
				ethSw.setPlatform(node.getPlatform());
	
				// A blank version is skipped so it does not overwrite a version already known.
				if (node.getVersion() != null && node.getVersion().trim().length() > 0)
					ethSw.setVersion(node.getVersion());
				
				if (ethSw instanceof VdcImpl) {
					VdcImpl vdc = (VdcImpl)ethSw;
					vdc.setParentMacAddress(node.getParentMac());
					vdc.setVdcFCoECapability(node.getFcoeCapability());
				}
			}
			// Flag 2 ends up set whether or not the node had it.
			ethSw.setDiscFlag(2);

			if (node.isDiscFlagSet(16384)) {
				ethSw.setDiscFlag(16384);
			}
			
			// When the node has flag 512, the flag is reset after copying and then set again
			// below, so the switch always ends with 512 set.
			if (node.isDiscFlagSet(512)) {
				ethSw.setFeatureFlags(node.getFeatureFlags());
				ethSw.setFCoEFeatureSetStatus(node.getFCoEFeatureSetStatus());
			
				ethSw.resetDiscFlag(512);
			}
			ethSw.setDiscFlag(512);

			if (node.getDeviceId() != null) {
				ethSw.setDeviceId(node.getDeviceId());
			}

			if (node.getVtpMgmtDomain() != null) {
				ethSw.setVtpMgmtDomain(node.getVtpMgmtDomain());
			}
		}
		
		if (node.getLinkPorts().size() > 0) {
			ethSw.setDiscFlag(4);
		}
		
		// create ports for link ifIndexes not yet known on the switch
		Iterator<Integer> ifIndexs = node.getLinkPorts().iterator();
		while (ifIndexs.hasNext()) {
			int ifindex = ifIndexs.next();
			// Indexes of zero or below are skipped, and known ports are not created twice; for
			// link ports {3, 0, 5} with port 3 already present, only port 5 is created.
			if (ifindex > 0 && ethSw.findEthPort(ifindex) == null) {
				EthPortImpl ethPort = DCManager.getInstance().createEthPort(ethSw, ifindex);
				ethSw.addEthPort(ethPort);
			}
		}
		// The port count is refreshed after the additions above, so the CAT check below sees the
		// new count.
		ethSw.updateNumEthPorts();

		ethSw.setDiscFlag(32);
		ethSw.setDiscFlag(256);
		ethSw.setDiscFlag(2048);
		if (ethSw.getBase().isCAT() && ethSw.getBase().getNumEthPorts() > 0) {
			ethSw.setDiscFlag(16);
		}
		ethSw.setDiscFlag(128);
		ethSw.setDiscFlag(4096);
		if (ethSw.isFexCapableVersion()) {
			ethSw.setDiscFlag(1024);
		}
		ethSw.syncLastScanTime();
		ethSw.setPresent(true);
		ethSw.setCdpSeed(node.getSeed());
	}
	
	/**
	 * Both switches must be non-null because both are dereferenced right away.
	 */
	public static void copyDbObjectIds(EthSwitchImpl ethSw, EthSwitchImpl oldEthSw) {
		ethSw.setDBID(oldEthSw.getDBID());
		ethSw.setAssignedLicenseTried(oldEthSw.isAssignedLicenseTried());
		ethSw.setLicenseDetails(oldEthSw.getLicenseDetails());

		// assign dbid for all existing ports
		List<EthPortImpl> oldPorts = oldEthSw.getEthPorts();
		Iterator<EthPortImpl> oldPortIt = oldPorts.iterator();
		while (oldPortIt.hasNext()) {
			EthPortImpl oldPort = oldPortIt.next();
			// Ports are matched by ifIndex; an old port with no match on the new switch passes on
			// no id.
			EthPortImpl newPort = ethSw.findEthPort(oldPort.getIfIndex());
			if (newPort != null) {
				newPort.setDBID(oldPort.getDBID());
			}
		}

		// assign dbid for all FEXes found again by fex id
		List<FexImpl> fexes = oldEthSw.getFexes();
		if (fexes != null) {
			Iterator<FexImpl> fexIt = fexes.iterator();
			while (fexIt.hasNext()) {
				FexImpl f = fexIt.next();
				// FEXes are matched by FEX id, and only matched ones take the old id.
				FexImpl newFex = ethSw.findFexById(f.getFexId());
				if (newFex != null) {
					newFex.setDBID(f.getDBID());
				}
			}
		}
		
		// migrate DBID for all the FEX ISLs
		Set<EthIslImpl> fexLinks = oldEthSw.getAllFexIsls();
		if (fexLinks != null) {
			Iterator<EthIslImpl> it = fexLinks.iterator();
			while (it.hasNext()) {
				EthIslImpl isl = it.next();
				// ISLs are matched by their primary key; an unmatched old ISL object itself is
				// moved onto the new switch.
				EthIslImpl newIsl = ethSw.findEthIsl(isl.getIslPK());
				if (newIsl != null) {
					newIsl.setDBID(isl.getDBID());
				} else {
					// keep the old link on the new switch, marked as not present
					isl.setPresent(false);
					ethSw.addEthIsl(isl);
				}
			}
		}
	}
}
