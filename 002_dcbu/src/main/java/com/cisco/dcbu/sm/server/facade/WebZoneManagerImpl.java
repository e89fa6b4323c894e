/*
 * Serves the remote web zoning interface from per-switch, per-VSAN ZoneData objects that
 * WebZoneDataCache keeps under integer keys. The populate methods and createEmptyCache create or
 * reuse a cache entry and return the key that every later call passes. Getters fetch zones,
 * zonesets, fcAliases and members from the switch only on first use, then set discovery flags on
 * the cache object so later calls read from memory. Edit methods change the cached ZoneData, while
 * commit and activation calls hand work to ZoneData and report status through polling methods.
 * End-port queries combine the cached switch and VSAN with the fabric model from SanManager.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfEndDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfSwitchZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfZnZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.WebZoneDataCache;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.WebZoneRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;
import com.cisco.dcbu.sm.server.zone.PolicyBasedZoning;
import com.cisco.dcbu.sm.server.zone.ZoneService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WebZoneManagerImpl implements WebZoneRif {
	public static Logger _Logger = LogManager.getLogger("fmserver");
	/**
	 * Member type that marks an id as the name of an fcAlias rather than a device.
	 * addMemberIdsToAbstratZone reads it as an incoming type, and getzoneMembersasWebZnDOList
	 * writes it as the format of alias rows.
	 */
	public static int ALIAS_FORMAT_MEMBER = 50;

	/**
	 * Returns one page of the end ports on the cached switch's VSAN. The fabric comes from
	 * fabricDBID, and the switch is the one in that fabric whose address matches the cached SNMP
	 * peer. The VSAN whose ports are listed is the cached one. The vsanId argument only chooses
	 * which FCID each row shows. Ports are filtered, sorted and then paged.
	 */
	@Override
	public WebConfEndDeviceDO[] getAvailableEndPorts(int cacheKey, long fabricDBID, int vsanId, DbFilterDO filterDo, int startIndex, int recodSize) throws RemoteException {
		WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);

		try {
			FabricPK fpk = FabricImpl.findFPKByDbId(fabricDBID);
			FabricImpl fImpl = SanManager.getInstance().findFabric(fpk);
			SwitchImpl swImpl = fImpl.findSwitch(znData.getSwitchPeer().getAddress());

			FabricBase fb = SanManager.getInstance().findFabric(fpk).getFabricBase(null);
			VsanImpl vBase = swImpl.getVsan((short) znData.getVsanId());
			List<EndPortImpl> mems = vBase.getEndPorts();
			ArrayList<WebConfEndDeviceDO> filteredDev = new ArrayList<WebConfEndDeviceDO>();

			if (mems != null)
				for (int i = 0; i < mems.size(); i++) {
					EndPortImpl mm = mems.get(i);
					// Each port becomes a row before filtering, so the filter patterns are matched
					// against the same strings the client sees.
					WebConfEndDeviceDO edd = buildEndPortDevOb(mm, vsanId);
					if (!filterEndDevice(filterDo.getFilterKeyValuePairs(), edd))
						filteredDev.add(edd);
				}
			/* This is for sorting */
			WebConfEndDeviceDO.sortyField = filterDo.getSortField();
			// These sort settings are static fields, so every request shares them. They are set
			// right before Collections.sort so that the sort uses this request's field and order.
			WebConfEndDeviceDO.sortyType = filterDo.getSortType();
			Collections.sort(filteredDev);

			/* This is for paging. */
			ArrayList<WebConfEndDeviceDO> finalLst = new ArrayList<WebConfEndDeviceDO>();
			// Slices only when there are more rows than one page holds. For example, with 25 rows,
			// recodSize 10 and startIndex 20, rows 20 to 24 come back (5 rows). With 8 rows and
			// recodSize 10, all 8 come back whatever startIndex is.
			if (filteredDev.size() > recodSize) {
				for (int s = startIndex; s < startIndex + recodSize && s < filteredDev.size(); s++)
					finalLst.add(filteredDev.get(s));
			} else
				finalLst = filteredDev;
			eDo = finalLst.toArray(new WebConfEndDeviceDO[0]);
			return eDo;
		} catch (SQLException ex) {
			// The SQL failure is logged, then passed to the remote caller as a RemoteException
			// that carries only the message text.
			_Logger.error("Failed to ger end port. " + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Builds the table row for one end port. type is 2 for a target and 1 otherwise. fcid is the
	 * port's FC id in the given VSAN, rendered by EndPortBase. ifName is the switch's sysName, a
	 * space, then the interface name. pWWN is the port WWN as hex.
	 */
	private WebConfEndDeviceDO buildEndPortDevOb(EndPortImpl mm, int vsanId) {
		EndPortBase ep = (EndPortBase) mm.getBaseObject();
		WebConfEndDeviceDO edd = new WebConfEndDeviceDO();
		edd = new WebConfEndDeviceDO();
		edd.displayName = mm.getName();
		edd.type = mm.isTarget() ? 2 : 1;
		edd.fcid = EndPortBase.getFcIdAsString(ep.getFcId(vsanId));
		edd.ifName = mm.getSwitch().getSysName() + " " + ep.getIfName();
		edd.pWWN = mm.getPortWwn().toHexString(true);
		return edd;
	}

	/**
	 * Counts the rows getAvailableEndPorts would produce before paging, using the same switch
	 * lookup, VSAN and filter. The client can size its pager from this count.
	 */
	@Override
	public int getAvailableEndPortsSize(int cacheKey, long fabricDBID, int vsanId, DbFilterDO filterDo) throws RemoteException {

		WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		int numEps = 0;
		try {
			FabricPK fpk = FabricImpl.findFPKByDbId(fabricDBID);
			FabricImpl fImpl = SanManager.getInstance().findFabric(fpk);
			SwitchImpl swImpl = fImpl.findSwitch(znData.getSwitchPeer().getAddress());

			FabricBase fb = SanManager.getInstance().findFabric(fpk).getFabricBase(null);
			VsanImpl vBase = swImpl.getVsan((short) znData.getVsanId());

			List<EndPortImpl> epImpl = vBase.getEndPorts();
			for (int i = 0; i < epImpl.size(); i++) {
				EndPortImpl mm = epImpl.get(i);
				WebConfEndDeviceDO edd = buildEndPortDevOb(mm, vsanId);
				if (!filterEndDevice(filterDo.getFilterKeyValuePairs(), edd))
					numEps++;
			}
			return numEps;
		} catch (SQLException ex) {
			_Logger.error("Failed to ger end port. " + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Returns true when a device must be left out. Each filter entry is an Object[] holding a
	 * field name and a regular expression. The device's value for that field is turned into a
	 * string and must match the whole pattern. For example, pattern "ab.*" keeps "abc" but drops
	 * "xabc". One failed entry is enough to exclude the device. A null or empty filter list keeps
	 * everything.
	 */
	private boolean filterEndDevice(ArrayList filterDo, WebConfEndDeviceDO eDev) {
		if (filterDo == null || filterDo.size() == 0)
			return false;
		for (int i = 0; i < filterDo.size(); i++) {
			Object[] data = (Object[]) filterDo.get(i);
			String propName = (String) data[0];
			String propVal = (String) data[1];
			String edevVal = eDev.getFieldValue(propName).toString();
			if (edevVal != null && !edevVal.matches(propVal))
				return true;
		}
		return false;
	}

	/**
	 * Lists end ports that carry a fabric device alias. Each alias WWN is resolved to an end port
	 * in this fabric. An alias whose WWN has no end port, or whose end port is not in vsanId, is
	 * skipped. Each row describes the end port itself, using buildEndPortDevOb. Filtering, sorting
	 * and paging follow the same rules as getAvailableEndPorts.
	 */
	@Override
	public WebConfEndDeviceDO[] getAvailableDeviceAlias(int cacheKey, long fabricDBID, int vsanId, DbFilterDO filterDo, int startIndex, int recodSize) throws RemoteException {
		WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		ArrayList filter = filterDo.getFilterKeyValuePairs();
		try {
			FabricPK fpk = FabricImpl.findFPKByDbId(fabricDBID);
			FabricImpl fImpl = SanManager.getInstance().findFabric(fpk);
			FcPortAlias[] mems1 = fImpl.getDeviceAliases();
			SwitchImpl swImpl = fImpl.findSwitch(znData.getSwitchPeer().getAddress());

			FabricBase fb = SanManager.getInstance().findFabric(fpk).getFabricBase(null);
			VsanImpl vBase = swImpl.getVsan((short) znData.getVsanId());

			ArrayList<WebConfEndDeviceDO> filteredDev = new ArrayList<WebConfEndDeviceDO>();
			if (mems1 != null)
				for (int i = 0; i < mems1.length; i++) {
					EndPortImpl mm = SanManager.getInstance().findEndPort(mems1[i].getWwn(), fImpl.getPK());
					if (mm != null && mm.isMemberOfVsan(vsanId)) {
						WebConfEndDeviceDO edd = buildEndPortDevOb(mm, vsanId);
						if (!filterEndDevice(filterDo.getFilterKeyValuePairs(), edd))
							filteredDev.add(edd);
					}
				}

			WebConfEndDeviceDO.sortyField = filterDo.getSortField();
			WebConfEndDeviceDO.sortyType = filterDo.getSortType();
			Collections.sort(filteredDev);
			/* This is for paging. */
			ArrayList<WebConfEndDeviceDO> finalLst = new ArrayList<WebConfEndDeviceDO>();
			if (filteredDev.size() > recodSize) {
				for (int s = startIndex; s < startIndex + recodSize && s < filteredDev.size(); s++)
					finalLst.add(filteredDev.get(s));
			} else
				finalLst = filteredDev;
			eDo = finalLst.toArray(new WebConfEndDeviceDO[0]);

			return eDo;
		} catch (SQLException ex) {
			_Logger.error("Failed to ger end port. " + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Counts the device-alias rows that getAvailableDeviceAlias would return before paging. It
	 * applies the same WWN resolution, VSAN membership test and filter.
	 */
	@Override
	public int getAvailableDeviceAliasSize(int cacheKey, long fabricDBID, int vsanId, DbFilterDO filterDo) throws RemoteException {
		WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		int daNums = 0;
		try {
			FabricPK fpk = FabricImpl.findFPKByDbId(fabricDBID);
			FabricImpl fImpl = SanManager.getInstance().findFabric(fpk);
			FcPortAlias[] mems1 = fImpl.getDeviceAliases();
			SwitchImpl swImpl = fImpl.findSwitch(znData.getSwitchPeer().getAddress());
			FabricBase fb = SanManager.getInstance().findFabric(fpk).getFabricBase(null);
			VsanImpl vBase = swImpl.getVsan((short) znData.getVsanId());
			if (mems1 != null)
				for (int i = 0; i < mems1.length; i++) {
					EndPortImpl mm = SanManager.getInstance().findEndPort(mems1[i].getWwn(), fImpl.getPK());
					if (mm != null && mm.isMemberOfVsan(vsanId)) {
						WebConfEndDeviceDO edd = buildEndPortDevOb(mm, vsanId);
						if (!filterEndDevice(filterDo.getFilterKeyValuePairs(), edd))
							daNums++;
					}
				}

			return daNums;
		} catch (SQLException ex) {
			_Logger.error("Failed to ger end port. " + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * This method refreshes the zoning mode from the switch.
	 * 
	 * @param dbKey
	 *            Cache Id
	 */
	@Override
	public WebConfSwitchZoneModeDO refreshZoningMode(int dbKey) throws RemoteException {
		// When no cache entry exists for dbKey, an empty default object is returned instead of an
		// error.
		WebConfSwitchZoneModeDO mode = new WebConfSwitchZoneModeDO();
		try {
			ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
			if (znData != null) {
				// Reads the mode from the switch again before copying it, so the returned values
				// are fresh and not the ones cached at discovery.
				znData.refreshZoningMode();
				ZoneMode md = znData.getZoneMode();
				SwitchImpl sw = SanManager.getInstance().findSwitchByIP(znData.getSwitchPeer().getAddress());
				mode = new WebConfSwitchZoneModeDO();
				mode.operationMode = md.getMode();
				mode.ownerType = md.getOwnerType();
				mode.owner = md.getOwner();
				mode.vsanId = md.getVsan();
				mode.readFromPending = md.isReadFromPending();
				// A missing locking switch becomes an empty array, so clients never receive null
				// for this field.
				mode.lockingSwitch = md.getLockingSwitch() != null ? md.getLockingSwitch() : new byte[0];
				mode.isEnhancedDAEnabled = znData.isEnhancedDeviceAliaseEnabled();
				mode.isSmartZoningEnabled = znData.getZoneCapability().isSmartZoningEnabled();
				mode.isLockedByAnotherUserOrSwitch = znData.isLockedByAnotherUserOrSwitch();
			}
			return mode;
		} catch (SnmpException ex) {
			_Logger.info("refreshZoningMode failed:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public boolean isLocalActiveZonesetModified(int dbKey) throws RemoteException {
		// Returns false when the cache entry is gone. Any failure, checked or unchecked, reaches
		// the client as a RemoteException.
		WebConfSwitchZoneModeDO mode = new WebConfSwitchZoneModeDO();
		try {
			ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
			if (znData == null)
				return false;
			return znData.isActiveLocalModifiedActive();
		} catch (Exception ex) {
			_Logger.info("isLocalActiveZonesetModified failed:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * This returns the cached zone wizard data.
	 * 
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public String getAllWizardZoneCacheData() throws RemoteException {
		return PolicyBasedZoning.getWebZoneWizardCachedObjects();
	}

	/**
	 * Every selected name is resolved before anything is deleted. One unknown name aborts the
	 * whole request with no deletion. The resolved aliases are then deleted as objects through
	 * deleteAbstactZone.
	 */
	@Override
	public Object[] deletefcAliases(int cacheKey, String[] colName) throws RemoteException {
		if (colName == null || colName.length == 0)
			throw new RemoteException("Please select a fcAlias.");

		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		ZoneAlias[] az = new ZoneAlias[colName.length];

		for (int i = 0; i < colName.length; i++) {
			az[i] = zoneData.findZoneAlias(colName[i]);
			if (az[i] == null)
				throw new RemoteException("Selected element " + colName[i] + "is not available for deletion.Please retry after refreshing data");
		}

		return deleteAbstactZone(cacheKey, az);
	}

	/*
	 * Create Zone.
	 */

	@Override
	public ZoneDO createZone(int cacheKey, String zoneName) throws RemoteException {

		// Creates the zone only in the cached ZoneData. The id comes from getNextZoneId, and the
		// creation time is the switch's sysUpTime. The returned ZoneDO gives the client the index,
		// name and modification time of the new zone.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		try {
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(zoneData.getSwitchPeer().getAddress());
			// A switch missing from SanManager is raised as an SnmpException. The single catch
			// block then turns it into a RemoteException.
			if (swImpl == null)
				throw new SnmpException("Switch " + zoneData.getSwitchPeer() + " is not reachable.");

			Zone zss = zoneData.createNewZone(null, zoneName, false, zoneData.getNextZoneId(), false, 1, false, false, swImpl.getSysUpTime());
			// A new zone has no members on the switch: the cache holds all it will get, so its
			// members are not read from the switch again (which would list those added twice).
			WebZoneDataCache.getCachedObject(cacheKey).addMemDiscZone(zoneName);
			ZoneDO znDo = new ZoneDO();
			znDo.setIndex(zss.getZoneIndex());
			znDo.setName(zss.getZoneName());
			znDo.setZoneLastModtime(zss.getLastModifiedAsLong());
			return znDo;
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/*
	 * Create FCAliases.
	 */

	@Override
	public AliasDO createFcAlias(int cacheKey, String fcAliasName) throws RemoteException {

		// Mirrors createZone for fcAliases. The id comes from getNextZoneAliasId, and the alias is
		// created in the cache with the switch's sysUpTime as its time.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		try {
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(zoneData.getSwitchPeer().getAddress());
			if (swImpl == null)
				throw new SnmpException("Switch " + zoneData.getSwitchPeer() + " is not reachable.");

			ZoneAlias zss = zoneData.createNewZoneAlias(null, fcAliasName, zoneData.getNextZoneAliasId(), swImpl.getSysUpTime());
			// As a new zone: the cache holds all the members the new alias gets.
			WebZoneDataCache.getCachedObject(cacheKey).addMemberDiscFcAlias(fcAliasName);
			AliasDO znDo = new AliasDO();
			znDo.setIndex(zss.getZoneIndex());
			znDo.setName(zss.getZoneName());
			znDo.setZoneLastModtime(zss.getLastModifiedAsLong());
			return znDo;
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/*
	 * Gets the zones that can still be added to a zoneset.
	 */

	@Override
	public Object[] getAvailableZonesToAddToZoneset(int cacheKey, String zoneSetName) throws RemoteException {
		// Collects the zoneset's current member zones and passes them to
		// ZoneData.getAvailableZones. That call works out which zones can still be added. An
		// unknown zoneset name becomes a RemoteException.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		try {
			ZoneSet zs = zoneData.findZoneSet(zoneSetName);
			if (zs == null)
				throw new SnmpException("Zoneset " + zoneSetName + " is not available");
			ArrayList zsMems = zoneData.getZoneSetMembers(zs);
			return zoneData.getAvailableZones(zs, (Zone[]) zsMems.toArray(new Zone[0]));

		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Needs both a known switch and its SNMP peer, which is handed to ZoneData with the activate
	 * flag. Returns true as soon as that call returns without an exception.
	 * getActivationDeactivationStatus reports the outcome afterwards.
	 */
	@Override
	public boolean activateDeactivateZoneSet(int cacheKey, String zoneSetName, boolean activate) throws RemoteException {
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		try {
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(zoneData.getSwitchPeer().getAddress());
			if (swImpl == null)
				throw new SnmpException("Switch " + zoneData.getSwitchPeer() + " is not reachable.");
			SnmpPeer prr = swImpl.getPeer();
			if (prr == null)
				throw new SnmpException("Switch " + zoneData.getSwitchPeer() + " is not reachable.");

			zoneData.activateDeactivateZoneSet(prr, zoneSetName, activate);
			return true;
		} catch (Exception exx) {
			throw new RemoteException(exx.getMessage());
		}
	}

	@Override
	public Object[] getActivationDeactivationStatus(int cacheKey, boolean activate) throws RemoteException {
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		try {
			Object[] ret = zoneData.getActivationDeactivationStatus(activate);
			// Only the success status (2) in the first element changes the cache. After activation
			// the active zoneset is fetched from the switch. After deactivation it is reset. In
			// both cases the local copy is then cached for the flag. Any other status leaves the
			// cache as it is. The array is always returned unchanged.
			if (ret != null && ret[0] != null && ((Integer) ret[0]).intValue() == 2) { /* Success status */
				if (activate)
					zoneData.fetchActiveZoneSet();
				else
					zoneData.resetActiveZoneset();

				zoneData.cacheActiveLocalZoneset(activate);
			}

			return ret;
		} catch (Exception exx) {
			throw new RemoteException(exx.getMessage());
		}
	}

	/**
	 * Passes the commit progress reported by ZoneData straight through. Any failure becomes a
	 * RemoteException.
	 */
	@Override
	public int getCommitStatus(int cacheKey) throws RemoteException {
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		try {
			return zoneData.getCommitStatus();
		} catch (Exception exx) {
			throw new RemoteException(exx.getMessage());
		}
	}

	@Override
	public boolean commitZoneData(int cacheKey) throws RemoteException {
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		try {
			zoneData.commitZones();
			return true;
		} catch (Exception exx) {
			throw new RemoteException(exx.getMessage());
		}
	}

	/*
	 * Create zoneset.
	 */

	@Override
	public ZoneSetDO createZoneSet(int cacheKey, String zoneSetName) throws RemoteException {

		// Creates the zoneset in the cache with the next zoneset id and the switch's sysUpTime.
		// Unlike zone and fcAlias creation, it does not mark any member discovery on the cache
		// object.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		try {
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(zoneData.getSwitchPeer().getAddress());
			if (swImpl == null)
				throw new SnmpException("Switch " + zoneData.getSwitchPeer() + " is not reachable.");

			ZoneSet zss = zoneData.createNewZoneset(null, zoneSetName, zoneData.getNextZoneSetId(), swImpl.getSysUpTime());
			ZoneSetDO znDo = new ZoneSetDO();
			znDo.setIndex(zss.getZoneIndex());
			znDo.setName(zss.getZoneName());
			znDo.setZoneLastModtime(zss.getLastModifiedAsLong());
			return znDo;
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/*
	 * Delete zoneset.
	 */

	@Override
	public Object[] deleteZoneSets(int cacheKey, String[] colName) throws RemoteException {

		// Resolves every name before deleting, the same way deletefcAliases does. One unknown
		// zoneset aborts the request.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		ZoneSet[] az = new ZoneSet[colName.length];

		for (int i = 0; i < colName.length; i++) {
			az[i] = zoneData.findZoneSet(colName[i]);
			if (az[i] == null)
				throw new RemoteException("Selected element " + colName[i] + "is not available for deletion.Please retry after refreshing data");
		}

		return deleteAbstactZone(cacheKey, az);
	}

	/*
	 * Delete Zones.
	 */
	@Override
	public Object[] deleteZones(int cacheKey, String[] colName) throws RemoteException {
		// Resolves zones by name. One unknown zone aborts the request before anything is deleted.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		Zone[] az = new Zone[colName.length];

		for (int i = 0; i < colName.length; i++) {
			az[i] = zoneData.findZone(colName[i]);
			if (az[i] == null)
				throw new RemoteException("Selected element " + colName[i] + "is not available for deletion.Please retry after refreshing data");
		}
		return deleteAbstactZone(cacheKey, az);
	}

	/**
	 * Looks up the zoneset and each zone by name, then adds all the zones in one call. The reply
	 * holds: success, a message, whether the local active zoneset now differs, and the zone array.
	 */
	@Override
	public Object[] addZonesToZoneset(int dbKey, String[] zoneName, String zoneSetName) throws RemoteException {
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		ZoneSet az = zoneData.findZoneSet(zoneSetName);
		Zone[] zn = new Zone[zoneName.length];
		for (int i = 0; i < zoneName.length; i++) {
			zn[i] = zoneData.findZone(zoneName[i]);
		}
		try {
			zoneData.addMembers(zn, az, false, null);
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
		return new Object[] { Boolean.TRUE, "Successful addition of zones to" + az, zoneData.isActiveLocalModifiedActive(), zn };
	}

	/*
	 * Add Devices to Zones or Aliases.
	 */

	@Override
	public Object[] addDevicesToAbstratZone(int dbKey, int[] devType, int parentType, int memType, String[] memId, String parent, long fabricDBID) throws RemoteException {
		// Adds new members to a zone, or to an fcAlias when parentType is 2. devType must have at
		// least as many entries as memId, because it is read at the same index.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		if (memId == null)
			throw new RemoteException("Please select members for addition.");

		AbstractZone az = parentType == 2 ? zoneData.findZoneAlias(parent) : zoneData.findZone(parent);
		Object[] zn = new Object[memId.length];
		ArrayList<ZoneMember> zndomem = new ArrayList<ZoneMember>();

		for (int i = 0; i < memId.length; i++) {
			byte[] memByteId = null;
			/* Device alias members carry the alias name, others a hex id */
			if (memType == 10)
				memByteId = memId[i].getBytes();
			else
				memByteId = SnmpString.fromHexString(memId[i], true);
			// Each member's index comes from ZoneData for this parent. The loop position is passed
			// with it.
			int index = zoneData.getNextZoneMemberId(parentType, az.getZoneIndex(), i);
			zn[i] = new ZoneMember(zoneData.getVsanId(), index, parentType, az.getZoneIndex(), memType, memByteId, null, -1, -1, devType[i]);
			zndomem.add((ZoneMember) zn[i]);

		}

		// The web rows are built from the new ZoneMember objects before the switch-side addition.
		// The reply therefore describes what was asked for, even if the later call throws.
		ArrayList<WebConfZnZoneMemberDO> webConfMem = getzoneMembersasWebZnDOList(fabricDBID, zoneData, zndomem, null);
		try {
			zoneData.addMembers(zn, az, false, null);
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
		return new Object[] { Boolean.TRUE, "Successful addition of zones to" + az, zoneData.isActiveLocalModifiedActive(), webConfMem.toArray(new WebConfZnZoneMemberDO[0]) };
	}

	/*
	 * Add Devices to Zones or Aliases.
	 */

	@Override
	public Object[] addMemberIdsToAbstratZone(int dbKey, int[] devType, int parentType, int[] memType, String[] memId, String parent, long fabricDBID) throws RemoteException {
		// Like addDevicesToAbstratZone, but with one member type per id, and every id is hex text.
		// Ids of type ALIAS_FORMAT_MEMBER hold the bytes of an fcAlias name, so that alias is
		// added as a member instead of a device.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		if (memId == null)
			throw new RemoteException("Please select members for addition.");

		AbstractZone az = parentType == 2 ? zoneData.findZoneAlias(parent) : zoneData.findZone(parent);

		Object[] zn = new Object[memId.length];
		ArrayList<ZoneMember> zndomem = new ArrayList<ZoneMember>();
		/* Names of fcAlias members */
		ArrayList aliasMems = new ArrayList<String>();

		// j counts device members packed at the front of zn. Aliases found by name follow them.
		// For example, ids [device, alias A, device] give zn = [member0, member1, A].
		int j = 0;
		for (int i = 0; i < memId.length; i++) {
			byte[] memByteId = null;
			memByteId = SnmpString.fromHexString(memId[i], true);
			if (memType[i] == ALIAS_FORMAT_MEMBER) /* This is for ZoneAlias addition */
				aliasMems.add(new String(memByteId));
			else {

				int index = zoneData.getNextZoneMemberId(parentType, az.getZoneIndex(), i);
				zn[j] = new ZoneMember(zoneData.getVsanId(), index, parentType, az.getZoneIndex(), memType[i], memByteId, null, -1, -1, devType[i]);
				zndomem.add((ZoneMember) zn[j]);
				j++;
			}

		}

		if (aliasMems.size() > 0)
			for (int i = 0; i < aliasMems.size(); i++) {
				// Alias names with no matching fcAlias in the cache are skipped, so their slots in
				// zn stay empty.
				ZoneAlias zAl = zoneData.findZoneAlias(aliasMems.get(i).toString());
				if (zAl != null)
					zn[j++] = zAl;
			}

		// Only device members are turned into web rows. Aliases added here do not appear in the
		// returned array.
		ArrayList<WebConfZnZoneMemberDO> webConfMem = getzoneMembersasWebZnDOList(fabricDBID, zoneData, zndomem, null);
		try {
			zoneData.addMembers(zn, az, false, null);
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
		return new Object[] { Boolean.TRUE, "Successful addition of zones to" + az, zoneData.isActiveLocalModifiedActive(), webConfMem.toArray(new WebConfZnZoneMemberDO[0]) };
	}

	@Override
	public Object[] deleteZoneFromZoneset(int dbKey, String[] zoneName, String zoneSetName) throws RemoteException {
		// deleteZoneOrAlisMember expects parallel arrays: the zoneset is repeated once for each
		// zone, so the zone at position i is removed from the parent at position i.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		ZoneSet az = zoneData.findZoneSet(zoneSetName);
		ZoneSet[] parent = new ZoneSet[zoneName.length];
		Zone[] zn = new Zone[zoneName.length];

		for (int i = 0; i < zoneName.length; i++) {
			parent[i] = az;
			zn[i] = zoneData.findZone(zoneName[i]);
		}

		return deleteZoneOrAlisMember(zoneData, parent, zn);
	}

	@Override
	public Object[] deleteFCAliasFromZone(int dbKey, String[] aliasName, String zoneName) throws RemoteException {
		// Builds parallel arrays with the zone as the parent of each named fcAlias. This removes
		// the aliases from the zone only and does not delete them.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		Zone az = zoneData.findZone(zoneName);

		Zone[] parent = new Zone[aliasName.length];
		ZoneAlias[] zn = new ZoneAlias[aliasName.length];

		for (int i = 0; i < aliasName.length; i++) {
			parent[i] = az;
			zn[i] = zoneData.findZoneAlias(aliasName[i]);
		}

		return deleteZoneOrAlisMember(zoneData, parent, zn);
	}

	@Override
	public Object[] deleteMemberFromZone(int dbKey, int[] memberIndex, String zoneName) throws RemoteException {
		// Members are looked up by index within this zone; the parent type 1 marks a zone parent.
		// The zone is repeated once for each member as the parent.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		Zone az = zoneData.findZone(zoneName);
		Zone[] parent = new Zone[memberIndex.length];
		ZoneMember[] zn = new ZoneMember[memberIndex.length];
		for (int i = 0; i < memberIndex.length; i++) {
			parent[i] = az;
			zn[i] = zoneData.findZoneMember(memberIndex[i], 1, az.getZoneIndex());
		}
		return deleteZoneOrAlisMember(zoneData, parent, zn);
	}

	@Override
	public Object[] deleteMemberFromAlias(int dbKey, int[] memberIndex, String aliasName) throws RemoteException {
		// Same as deleteMemberFromZone, with parent type 2 so that members are looked up under the
		// fcAlias.
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");
		ZoneAlias az = zoneData.findZoneAlias(aliasName);
		ZoneAlias[] parent = new ZoneAlias[memberIndex.length];
		ZoneMember[] zn = new ZoneMember[memberIndex.length];
		for (int i = 0; i < memberIndex.length; i++) {
			parent[i] = az;
			zn[i] = zoneData.findZoneMember(memberIndex[i], 2, az.getZoneIndex());
		}
		return deleteZoneOrAlisMember(zoneData, parent, zn);
	}

	/**
	 * Deletes the objects themselves by passing null parents. deleteZoneOrAlisMember instead
	 * passes a parent for each entry, which removes membership only.
	 */
	private Object[] deleteAbstactZone(int cacheKey, AbstractZone[] zs) throws RemoteException {
		ZoneData zoneData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		try {
			zoneData.delete(null, zs);
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
		return new Object[] { Boolean.TRUE, "Successful deletion of " + zs, zoneData.isActiveLocalModifiedActive() };
	}

	/**
	 * parentZn[i] is the parent of zs[i]. The message names the first entry and adds "..." when
	 * there are more, so zs must not be empty.
	 */
	private Object[] deleteZoneOrAlisMember(ZoneData zoneData, AbstractZone[] parentZn, AbstractZone[] zs) throws RemoteException {

		if (zoneData == null)
			throw new RemoteException("Zone Data Cahce not available. Zone Discovery May have failed.");

		try {
			zoneData.delete(parentZn, zs);
		} catch (SnmpException ex) {
			throw new RemoteException(ex.getMessage());
		}
		return new Object[] { Boolean.TRUE, "Successful deletion of " + zs[0] + (zs.length > 1 ? "..." : ""), zoneData.isActiveLocalModifiedActive() };
	}

	@Override
	public int populateZoneData(int dbKey, String switchKey, int vsanId) throws RemoteException {
		// The given key is kept when its cache entry exists. Otherwise a new ZoneData is bound to
		// the switch and VSAN and stored under a new key, which is returned.
		int newKey = dbKey;
		long stTm = System.currentTimeMillis();
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		try {
			// switchKey is parsed as a switch WWN. The lookup runs even when the entry already
			// exists, so an unknown or unmanageable switch still fails the call.
			Object[] swData = getSwitchPeer(switchKey);
			VersionPeer verPr = (VersionPeer) swData[2];

			if (znData == null) {
				znData = new ZoneData();
				znData.setVsanSwitch(verPr, vsanId, null);
				WebZoneDataCache wbZnCh = new WebZoneDataCache(znData, verPr.getSwitchPeer().getAddress().getHostAddress(), vsanId);
				newKey = WebZoneDataCache.createNewCachedObjectMap(wbZnCh);
			}

			// Fetches a limited zone set of data. The zones flag is set only after the fetch
			// succeeds. On an SNMP failure the flag stays unset, so getZones fetches again later.
			znData.populateLimitedZoneData(false);
			WebZoneDataCache.getCachedObject(newKey).setDiscoveredZones(true);
		} catch (SnmpException ex) {
			_Logger.info("populateZoneData failed:" + ex.getMessage());
		}
		long endtm = System.currentTimeMillis();
		_Logger.error("Zone Fetch Time:" + (endtm - stTm) + "  ms");
		// The key is returned even after a logged SNMP failure. It may point to a newly created
		// entry that holds no zones yet.
		return newKey;
	}

	@Override
	public int populateZoneSetData(int dbKey, String switchKey, int vsanId) throws RemoteException {

		// Same key handling as populateZoneData. It fetches zones and zonesets and then sets only
		// the zonesets flag.
		int newKey = dbKey;
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		try {
			Object[] swData = getSwitchPeer(switchKey);
			VersionPeer verPr = (VersionPeer) swData[2];

			if (znData == null) {
				znData = new ZoneData();
				znData.setVsanSwitch(verPr, vsanId, null);
				WebZoneDataCache wbZnCh = new WebZoneDataCache(znData, verPr.getSwitchPeer().getAddress().getHostAddress(), vsanId);
				newKey = WebZoneDataCache.createNewCachedObjectMap(wbZnCh);
			}

			znData.populateZoneZoneSetData(false);
			WebZoneDataCache.getCachedObject(newKey).setDiscoveredZonesets(true);

		} catch (SnmpException ex) {
			_Logger.info("populateZoneSetData failed:" + ex.getMessage());
		}
		return newKey;
	}

	@Override
	public int populatefcAliasData(int dbKey, String switchKey, int vsanId) throws RemoteException {
		// Same key handling as populateZoneData. It fetches fcAliases and sets their discovered
		// flag.
		int newKey = dbKey;
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);

		try {
			Object[] swData = getSwitchPeer(switchKey);
			VersionPeer verPr = (VersionPeer) swData[2];

			if (znData == null) {
				znData = new ZoneData();
				znData.setVsanSwitch(verPr, vsanId, null);
				WebZoneDataCache wbZnCh = new WebZoneDataCache(znData, verPr.getSwitchPeer().getAddress().getHostAddress(), vsanId);
				newKey = WebZoneDataCache.createNewCachedObjectMap(wbZnCh);
			}

			znData.populatefcAliasData();
			WebZoneDataCache.getCachedObject(newKey).setDiscoveredFCAliases(true);

		} catch (SnmpException ex) {
			_Logger.info("populatefcAliasData failed:" + ex.getMessage());
		}
		return newKey;
	}
	
	
	/*
	 * Populates members of a zone or fcAlias on demand.
	 */
	@Override
	public void populateZoneOrAliasMembers(int dbKey,String zn, boolean isZone) throws RemoteException {
		// Does nothing when the cache entry or the name is missing. After a successful fetch the
		// name is recorded as member-discovered, so later member queries read from the cache. SNMP
		// failures are only logged.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);

		try {
			if (znData != null) {
				AbstractZone az = isZone ? znData.findZone(zn) : znData.findZoneAlias(zn);
				if(az!=null){
					znData.populateZoneMemberDataForZone(false, az);	
					if(isZone)
					WebZoneDataCache.getCachedObject(dbKey).addMemDiscZone(zn);
					else
						WebZoneDataCache.getCachedObject(dbKey).addMemberDiscFcAlias(zn);
				}
			}
		} catch (SnmpException ex) {
			_Logger.info("populatefcAliasData failed:" + ex.getMessage());
		}

	}

	
	@Override
	public int getVsan(int dbKey){
		
		// Returns -1 when no cache entry exists for the key.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		return (znData!=null)?znData.getVsanId():-1;
	}
	/*
	 * Gets members of a zone or fcAlias, fetching them on demand.
	 */
	@Override
	public ArrayList getZoneOrAliasMembers(int dbKey, String zn,
			boolean isZone) throws RemoteException {
		// Fetches the members from the switch once, then returns the cached lists without
		// converting them to web rows. Returns null when the cache entry or the name is missing. A
		// failed fetch is logged by populateZoneOrAliasMembers, and the cached members are still
		// returned.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);

		if (znData != null) {
			boolean memsPopulated = isZone ? WebZoneDataCache.getCachedObject(
					dbKey).areZoneMembersPopulated(zn) : WebZoneDataCache
					.getCachedObject(dbKey).areFcAliasMembersPopulated(zn);
			if (!memsPopulated) {
				populateZoneOrAliasMembers(dbKey, zn, isZone);
			}

			AbstractZone az = isZone ? znData.findZone(zn) : znData
					.findZoneAlias(zn);
			if (az != null)
				return isZone ? znData.getZoneMembers((Zone) az) : znData
						.getAliasMembers((ZoneAlias) az);
		}

		return null;
	}

	/*
	 * Gets the zones of a zoneset, fetching zones on demand.
	 */
	@Override
	public ArrayList getZoneSetZones(int dbKey, String zonesetName)
			throws RemoteException {
		// Makes sure the zones are discovered first. The special name "All Zones", in any letter
		// case, returns every zone. An unknown zoneset gives an empty list.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (znData == null)
			return new ArrayList<ZoneSetDO>();

		if (!WebZoneDataCache.getCachedObject(dbKey).isDiscoveredZones()) {
			try {
				znData.populateZoneData(false);
				WebZoneDataCache.getCachedObject(dbKey).setDiscoveredZones(
						true);
			} catch (SnmpException e) {
				throw new RemoteException(e.getMessage());
			}
		}

		if (zonesetName.equalsIgnoreCase("All Zones"))
			return znData.getZones();

		ZoneSet zs = znData != null ? znData.findZoneSet(zonesetName) : null;
		return zs != null ? znData.getZoneSetMembers(zs)
				: new ArrayList<ZoneSetDO>();

	}

	/*
	 * Populates aliases in zones on demand
	 */

	@Override
	public ArrayList getFCAliasesOfZone(int dbKey, long fabricDBID,	String zoneName) throws RemoteException {

		// Makes sure the fcAliases are discovered. "All fcAliases", in any letter case, returns
		// every alias. A missing cache entry gives an empty list, but an unknown zone gives null,
		// so callers must handle both.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (znData == null)
			return new ArrayList<AliasDO>();

		/*
		 * This gets all fcalias
		 */

		if (!WebZoneDataCache.getCachedObject(dbKey).isDiscoveredFCAliases()) {
			try {
				znData.populatefcAliasData();
				WebZoneDataCache.getCachedObject(dbKey).setDiscoveredFCAliases(
						true);
			} catch (SnmpException e) {
				throw new RemoteException(e.getMessage());
			}
		}

		if (zoneName.equalsIgnoreCase("All fcAliases"))
			return znData.getAliases();

		Zone zs = znData != null ? znData.findZone(zoneName) : null;
		return zs != null ? znData.getAliasMembersOfZone(zs)
				: null;
	}

	/*
	 * Gets Members of Zones from Cached SNMP Object. This fetches ZoneMembers on
	 * demand.
	 */

	@Override
	public ArrayList getMemberOfZone(int cacheKey, long fabricDBID, String zoneName) throws RemoteException {
		// Fetches the members of this zone from the switch on first use. It then converts both its
		// device members and its fcAlias members into web rows. Returns null when the cache entry
		// or the zone is missing.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		Zone zs = znData != null ? znData.findZone(zoneName) : null;
		if (zs != null) {
			boolean memsPopulated = WebZoneDataCache.getCachedObject(cacheKey)
					.areZoneMembersPopulated(zoneName);
			if (!memsPopulated) {
				try {
					znData.populateZoneMemberDataForZone(false, zs);
					WebZoneDataCache.getCachedObject(cacheKey).addMemDiscZone(zoneName);
				} catch (SnmpException e) {
					_Logger.info(e.getMessage());
					throw new RemoteException(e.getMessage());
				}
			}
		}

		// getZoneMembersOnly picks this zone's members out of the cache's full member list.
		ArrayList<ZoneMember> mems = zs != null ? ZoneData
				.getZoneMembersOnly(zs, znData.getZoneMembers())
				: null;
		ArrayList<ZoneAlias> aliasMems =zs!=null? znData.getAliasMembersOfZone(zs):null;
		ArrayList<WebConfZnZoneMemberDO> webZnMems = mems != null ? getzoneMembersasWebZnDOList(fabricDBID, znData, mems, aliasMems) : null;
		return webZnMems;
	}

	/*
	 * Converts zone members and fcAlias members into web transfer objects.
	 */

	private ArrayList<WebConfZnZoneMemberDO> getzoneMembersasWebZnDOList(long fabricDBID, ZoneData znData, ArrayList<ZoneMember> mems, ArrayList<ZoneAlias> aliasMems) {
		// Turns zone members into web rows, device members first and then alias members. Each
		// device member is resolved against the fabric's end ports where possible. If the fabric
		// lookup throws SQLException, the stack trace is printed and the rows built so far are
		// returned.
		ArrayList<WebConfZnZoneMemberDO> webZnMems = new ArrayList<WebConfZnZoneMemberDO>();
		try {

			FabricPK fpk = FabricImpl.findFPKByDbId(fabricDBID);
			FabricImpl fImpl = SanManager.getInstance().findFabric(fpk);
			SwitchImpl swImpl = fImpl.findSwitch(znData.getSwitchPeer().getAddress());

			FabricBase fb = SanManager.getInstance().findFabric(fpk).getFabricBase(null);
			VsanBase vBase = (VsanBase) swImpl.getVsan((short) znData.getVsanId()).getBaseObject();

			if (mems != null)
				for (int i = 0; i < mems.size(); i++) {
					ZoneMember mm = mems.get(i);
					byte[] id = mm.getMemId();
					// Formats 3 and 7, 4, 2 or 6 change which columns get the display name. Format
					// 10 allows a device-alias lookup, and format 1 allows a raw WWN.
					boolean fcidFormat = mm.getMemFormat() == 3;
					boolean switchPortFormat = mm.getMemFormat() == 7
							|| mm.getMemFormat() == 4 || mm.getMemFormat() == 2 || mm.getMemFormat() == 6;
					String disName = ZoneService.getZoneMemberName(fpk, vBase.getVsanPK(), mm.getMemFormat(), mm.getMemId(), mm.getMemLunId()).toString();
					EndPortBase ep = ZoneService.getEndPort(mm.getMemFormat(), mm.getMemId(), vBase, fb);
					FcPortAlias da = null;
					// A format-10 member with no end port is looked up as a fabric device alias by
					// the text of its id.
					if (ep == null && mm.getMemFormat() == 10)
						da = fb.getDeviceAlias(new String(mm.getMemId()));
					WebConfZnZoneMemberDO memDo = new WebConfZnZoneMemberDO();
					memDo.devType = mm.getDeviceType();
					memDo.memId = SnmpString.toHexString(id);
					if (ep != null)
						memDo.memFCIDSt = EndPortBase.getFcIdAsString(ep.getFcId(znData.getVsanId()));
					else if (fcidFormat && id != null) {
						// Masking each byte with 0x0ff stops signed bytes from going negative. The
						// first three bytes form a big-endian FCID. For example, {0x01, 0x02,
						// 0x03} gives 0x010203 = 66051, and a byte 0xE1 counts as 225, not -31.
						int fcIdNum = ((id[0] & 0x0ff) << 16) + ((id[1] & 0x0ff) << 8) + (id[2] & 0x0ff);
						memDo.memFCIDSt = EndPortBase.getFcIdAsString(fcIdNum);
					}

					// When both exist, the end port's WWN overwrites the device alias's WWN.
					// Without an end port, an 8-byte format-1 id is shown as hex.
					if (da != null)
						memDo.memWWNStr = da.getWwn().toHexString(true);
					if (ep != null)
						memDo.memWWNStr = ep.getPortWwn().toHexString(true);
					else if (mm.getMemFormat() == 1 && id != null && id.length == 8)
						memDo.memWWNStr = SnmpString.toHexString(id);
					// ifName falls back to the resolved member name only for switch-port formats.
					// displayName, by contrast, is left empty for those and for FCID members.
					memDo.ifName = ep != null ? ep.getIfName() : (switchPortFormat ? disName : "");
					memDo.memFormat = mm.getMemFormat();
					memDo.displayName = (ep != null) ? ep.getName() : (switchPortFormat || fcidFormat ? "" : disName);
					memDo.snmpIndex = mm.getSnmpIndex();
					webZnMems.add(memDo);
				}
			
			
			
			// Alias rows carry only the alias name, its SNMP index and the ALIAS_FORMAT_MEMBER
			// format.
			if(aliasMems!=null){
				for (int i = 0; i < aliasMems.size(); i++) {
					ZoneAlias mm = aliasMems.get(i);
					WebConfZnZoneMemberDO memDo = new WebConfZnZoneMemberDO();
					memDo.memFormat=ALIAS_FORMAT_MEMBER;
					memDo.displayName=mm.getZoneName();
					memDo.snmpIndex = mm.getSnmpIndex();
					webZnMems.add(memDo);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();

		}
		return webZnMems;
	}

	@Override
	public ArrayList getMemberOfFCAlias(int cacheKey, long fabricDBID, String fcAliasName) throws RemoteException {
		// Mirrors getMemberOfZone for an fcAlias, except that only device members are converted,
		// because no nested alias list is passed.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(cacheKey);
		ZoneAlias zs = znData != null ? znData.findZoneAlias(fcAliasName) : null;
		if (zs != null) {
			boolean memsPopulated = WebZoneDataCache.getCachedObject(cacheKey).areFcAliasMembersPopulated(fcAliasName);

			if (!memsPopulated) {
				try {
					znData.populateZoneMemberDataForZone(false, zs);
					WebZoneDataCache.getCachedObject(cacheKey).addMemberDiscFcAlias(fcAliasName);
				} catch (SnmpException e) {
					_Logger.info(e.getMessage());
					throw new RemoteException(e.getMessage());
				}
			}
		}

		ArrayList<ZoneMember> mems = zs != null ? znData.getAliasMembers(zs)
				: null;
		ArrayList<WebConfZnZoneMemberDO> webZnMems = mems != null ? getzoneMembersasWebZnDOList(fabricDBID, znData, mems, null) : null;
		return webZnMems;
	}

	/**
	 * This gets all zonesets from the cached object. The zonesets are fetched
	 * from the switch only if not yet discovered.
	 * 
	 * @param dbKey
	 *            Cache Id
	 * @return
	 */
	@Override
	public ArrayList getZoneSets(int dbKey) throws RemoteException {
		// On first use, loads zones and zonesets, fetches the active zoneset and caches the local
		// copy. The flag is set only after all three succeed, so a failure makes the next call try
		// again.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		/* Fetch Data Now if not already done */
		if (!WebZoneDataCache.getCachedObject(dbKey).isDiscoveredZonesets()) {

			try {
				znData.populateZoneZoneSetData(false);
				znData.fetchActiveZoneSet();
				znData.cacheActiveLocalZoneset(true);
				WebZoneDataCache.getCachedObject(dbKey).setDiscoveredZonesets(
						true);
			} catch (SnmpException e) {

				throw new RemoteException(e.getMessage());
			}

		}
		return znData != null ? znData.getZonesets() : null;

	}

	/* This gets All Zones */

	@Override
	public ArrayList getZones(int dbKey) throws RemoteException {
		// Loads the zones once and marks them discovered. An SNMP failure leaves the flag unset
		// and reaches the client as a RemoteException.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		/* Fetch Data Now if not already done */
		if (!WebZoneDataCache.getCachedObject(dbKey).isDiscoveredZones()) {

			try {
				znData.populateZoneData(false);
				WebZoneDataCache.getCachedObject(dbKey).setDiscoveredZones(
						true);
			} catch (SnmpException e) {
				throw new RemoteException(e.getMessage());
			}

		}
		return znData != null ? znData.getZones() : null;

	}

	/* This method gets All fcAliases */

	@Override
	public ArrayList getFcAliases(int dbKey) throws RemoteException {
		// Returns an empty list without a cache entry. Otherwise it loads the fcAliases once and
		// returns them from the cache.
		ZoneData znData = WebZoneDataCache.getCachedZoneDataObject(dbKey);
		if (znData == null)
			return new ArrayList<AliasDO>();
		
		/*This gets all fcalias*/ 
		if (!WebZoneDataCache.getCachedObject(dbKey).isDiscoveredFCAliases()) {

			try {
				znData.populatefcAliasData();
				WebZoneDataCache.getCachedObject(dbKey)
						.setDiscoveredFCAliases(true);
			} catch (SnmpException e) {
				throw new RemoteException(e.getMessage());
			}

		}

		return znData != null ? znData.getAliases() : null;
	}

	/**
	 * This method removes the cached zone data object.
	 * */
	@Override
	public void removeCachedObject(int dbKey) throws RemoteException {
		WebZoneDataCache.removeCachedObject(dbKey);
	}

	/**
	 * This shows all cache elements
	 * 
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public String showAllCache() throws RemoteException {
		return WebZoneDataCache.showAllCache();
	}

	/**
	 * This returns an empty cache.
	 * 
	 * @param switchKey
	 * @param vsanId
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public int createEmptyCache(String switchKey, int vsanId) throws RemoteException {
		// Always creates a new entry, even if one exists for the same switch and VSAN. Returns -1
		// when resolving the switch fails with an SNMP error.
		int newKey = -1;
		try {
			Object[] swData = getSwitchPeer(switchKey);
			VersionPeer verPr = (VersionPeer) swData[2];

			ZoneData znData = new ZoneData();
			znData.setVsanSwitch(verPr, vsanId, null);
			WebZoneDataCache wbZnCh = new WebZoneDataCache(znData, verPr.getSwitchPeer().getAddress().getHostAddress(), vsanId);
			newKey = WebZoneDataCache.createNewCachedObjectMap(wbZnCh);

		} catch (SnmpException ex) {

			_Logger.info("populatefcAliasData failed:" + ex.getMessage());

		}
		return newKey;
	}

	/**
	 * Turns the raw session owner into text by owner type: 3 gives hex, 4 gives a dotted IP
	 * address, and any other type decodes the bytes as text in the platform default charset.
	 */
	public String getOwner(byte[] owner, int ownerType) {
		String ownerName = new String(owner);
		switch (ownerType) {
		case 3:
			ownerName = SnmpString.toHexString(owner);
			break;
		case 4:
			ownerName = SnmpIpAddress.toString(owner);

		}
		return ownerName;
	}

	@Override
	public WebZnVsancliDO updateZoneSwitchProperties(String swIpAddress, WebZnVsancliDO vDo) throws RemoteException {
		try {
			VarBindList vbl = new VarBindList();

			// Results are read back by position, so the order of these five VSAN-indexed objects
			// matters: 0 is enforced-equals-local, 1 is operation mode, 2 is owner type, 3 is
			// owner and 4 is the enforced zoneset name.
			vbl.add(MibNode.get("zoneDbEnforcedEqualsLocal").getOid(), vDo.vsanIndex);
			vbl.add(MibNode.get("czseOperationMode").getOid(), vDo.vsanIndex);
			vbl.add(MibNode.get("czseSessionOwnerType").getOid(), vDo.vsanIndex);
			vbl.add(MibNode.get("czseSessionOwner").getOid(), vDo.vsanIndex);
			vbl.add(MibNode.get("zoneEnforcedZoneSetName").getOid(), vDo.vsanIndex);
			
			SwitchImpl swImpl = null;
			try{
				 swImpl = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(swIpAddress));
			}catch(UnknownHostException ex){
				_Logger.error("Failed to find Switch "+swIpAddress);
			}
			// If the host cannot be resolved, or the switch is unknown, unmanageable or has no
			// peer, no SNMP request is made and vDo is returned unchanged.
			SnmpPeer peer = swImpl != null && swImpl.isManageable()
					&& swImpl.getPeer() != null ? swImpl.getPeer() : null;
					
			if(peer!=null){
			VarBindList vbPut = SnmpFetch.get(peer, vbl).getVariables();
			SnmpVarBind sVar = vbPut.get(0);
			// A value of 1 marks the local active zoneset as equal on the principal switch. An
			// operation mode of 2 marks it as enhanced.
			if (!sVar.isNull())
				vDo.isActLocalEqualOnPrSw = sVar.intValue() == 1;

			vDo.isEnhancedPrSw = !vbPut.get(1).isNull()
					&& vbPut.intValue(1) == 2;

			/* Type 5 is an SNMP null value */
			int ownerType = vbPut.getVb(2).getVar().getType() != SnmpVar.NULL ? vbPut.intValue(2)
					: -1;
			// A present owner type means a session lock is held. Only then are the owner bytes
			// decoded through getOwner. Otherwise the owner is an empty string.
			vDo.isLockedPrSw = ownerType != -1;

			
			vDo.owner = vDo.isLockedPrSw ? getOwner(vbPut.byteValue(3),ownerType) : "";
			vDo.actZnst = vbPut.getVb(4).getVar().getType() != SnmpVar.NULL ? vbPut.stringValue(4)
					: "";
			}
			


			return vDo;

		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * This and the following CLI zoning methods delegate to PolicyBasedZoning and wrap any failure
	 * in a RemoteException that carries only the message.
	 */
	@Override
	public boolean isCliCmdFinished(int id, long fabricDBID) throws RemoteException {
		try {
			return PolicyBasedZoning.isCliCmdFinished(id, fabricDBID);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public int createRunCLIForZoning(WebZnVsancliDO cliData) throws RemoteException {
		try {
			return PolicyBasedZoning.createRunCLIForZoning(cliData);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public int runActivationCommitCmds(WebZnVsancliDO cliData) throws RemoteException {
		try {
			return PolicyBasedZoning.runActivationCommitCmds(cliData);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public String getZoneActDeact(int id, long fabricDBID) throws RemoteException {
		try {
			return PolicyBasedZoning.getZoneActDeact(id, fabricDBID);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public String getCLIResultForZoning(int id, long fabricDBID) throws RemoteException {
		try {
			return PolicyBasedZoning.getCLIResultForZoning(id, fabricDBID);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public boolean cleanupCliRunID(int id) throws RemoteException {
		try {
			return PolicyBasedZoning.cleanupCliRunID(id);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}

	}

	/**
	 * Finds the server that handles the fabric. The local bean is returned when that server is
	 * this host. Otherwise a remote WebZoneBean is looked up on the port from the "server.port"
	 * property, or 4447 if it is unset. Throws when the server is unknown or the lookup returns
	 * nothing.
	 */
	public static WebZoneRif getRemoteWebZoneRif(long fabricDBID) throws Exception {
		WebZoneRif encRif = null;

		EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
		String fedServer = ClusterProcessor.getInstance().getServerIpByFabricDBID(fabricDBID);

		boolean isLocal = NetUtil.isLocalHost(fedServer);
		_Logger.info("Local Server " + isLocal + ". Server for Fabric DBID:" + fabricDBID + " is" + (fedServer != null ? fedServer : "Unknown"));

		if (isLocal)
			return rif.getWebZone();

		if (fedServer != null) {
			encRif = (WebZoneRif) rif.getRemoteService(fedServer, System.getProperty("server.port", "4447"), "WebZoneBean", WebZoneRif.class.getName());
		}

		if (encRif == null) {
			_Logger.error("Unable to find the server for selected Fabric:" + fabricDBID);
			throw new Exception("Unable to find the server for selected Fabric:" + fabricDBID);
		}

		return encRif;
	}

	/**
	 * Resolves a switch WWN string to a manageable switch that has an SNMP peer, and fails with
	 * InvalidArgumentException otherwise. Returns {peer, switch, VersionPeer}; callers in this
	 * class read the VersionPeer at index 2.
	 */
	private Object[] getSwitchPeer(String switchKey) throws InvalidArgumentException {
		Wwn swWWN = new Wwn(switchKey);

		SwitchImpl swImpl = SanManager.getInstance().findSwitchByPK(new WwnKey(swWWN));
		if (swImpl == null)
			throw new InvalidArgumentException("Switch not recognized WWN:" + switchKey);
		if (!((SwitchBase) swImpl.getBaseObject()).isManageable())
			throw new InvalidArgumentException("Switch not manageble:" + swImpl);

		SnmpPeer swPr = swImpl.getPeer();
		if (swPr == null)
			throw new InvalidArgumentException("Switch not accessible " + swImpl);

		VersionPeer verPeer = new VersionPeer(swPr, new SwitchVersion(swImpl.getVersion()), (IfIndexIf) swImpl.getBaseObject(), swImpl.getName(), swImpl.isManageable());

		return new Object[] { swPr, swImpl, verPeer };

	}

}
