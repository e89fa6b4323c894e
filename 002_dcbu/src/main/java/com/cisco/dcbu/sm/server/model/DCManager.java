/*
 * Keeps the one LAN model this server hosts, along with its discovery tasks (CdpSeedImpl), and
 * drives its life cycle: creating, opening, closing, hosting, unhosting and purging it. A
 * discovery request is handled in a set order: the seed IPs and credentials are checked over SNMP
 * or by the isFwsm helper, a task is created and stored through LanPersistentManager, the LAN is
 * opened or rediscovered through DiscoveryManager, and accounting syslog entries are published.
 * Discovery code calls back into the create methods to build switches, links, ports, VLANs and
 * fexes, and every model change is passed to the static listener list. Shared state is the
 * class-locked singleton, the single LAN field, a lazily built SNMP session and the database load
 * status. Each getInstance call retries openLansFromDB while the last load has failed.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.san.wo.KeyValueDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.lan.webservice.client.LanWSDelegator;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskKey;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.LanObject;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.sshexec.impl.CliAdapter;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.CdpDiscvHelper;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DCManager
{
	public static final boolean TEST = false;
	/**
	 * Shared tracer for the model code, writing to the "fms.model" log4j category; other classes
	 * reach it through this public static field.
	 */
	static public final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), TEST, false, false, false);
	/**
	 * Created lazily by getInstance and cleared by close; both are static synchronized, so the
	 * class lock guards this field.
	 */
	static private DCManager _Instance = null;

	/**
	 * Progress of openLansFromDB: it sets LOADING on entry, then LOADED on success or LOADFAILED
	 * on a null result or SQLException; NOTLOADED is only the starting value.
	 */
	static public enum DbLoadStatus
	{
		NOTLOADED, LOADING, LOADED, LOADFAILED
	};
	/**
	 * Message used by getLanBase and getLanStatus when no LAN is hosted.
	 */
	private static String NotFoundLan_Str = "Cannot find LAN instance";

	/**
	 * Private, so getInstance is the only way to build the manager. The LAN's manageable flag is
	 * reset first, and only then is GlobalDCManager registered as a listener, so it receives every
	 * model event that follows.
	 */
	private DCManager()
	{
		initLocalLan();
		addListener(GlobalDCManager.getInstance());
	}

	/**
	 * Passes false and a null server to the global store. An SQLException is only logged, so a
	 * database problem here never stops the manager from being built.
	 */
	private void initLocalLan()
	{
		try
		{
			GlobalDCManager.getInstance().updateLanManageableByServer(false, null);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, ex.getMessage());
		}
	}

	/**
	 * A new instance starts as NOTLOADED, so the first call does not load from the database; only
	 * a later call after a failed load (LOADFAILED) retries openLansFromDB. That retry runs under
	 * the class lock, so concurrent callers wait until it finishes.
	 */
	public static synchronized DCManager getInstance()
	{
		if (_Instance == null)
		{
			_Instance = new DCManager();
		}
		if (_Instance != null)
		{
			// if the model creation is unsuccessful, reload.
			if (_Instance.getDbLoadStatus() == DbLoadStatus.LOADFAILED)
			{
				_Instance.openLansFromDB();
			}
		}

		return (_Instance);
	}

	/**
	 * Drops the singleton only when its SNMP session has been created; otherwise the same instance
	 * stays in place. No LAN or session is closed here. The next getInstance after a drop builds a
	 * new manager, which runs the constructor's steps again.
	 */
	public static synchronized void close()
	{
		if (_Instance == null)
		{
			return;
		}
		if (_Instance._snmpSession != null)
		{
			_Instance = null;
		}
	}

	/**
	 * Static, so it outlives close and is shared by every instance. CopyOnWriteArrayList lets the
	 * notify loops iterate over a snapshot while listeners are added or removed. add does not
	 * check for duplicates, so a listener registered twice is called twice.
	 */
	private static CopyOnWriteArrayList<ModelEventListenerIf> _listeners = new CopyOnWriteArrayList<ModelEventListenerIf>();

	/**
	 * Built on first use by getSnmpSession and reused for every SNMP peer this class creates; it
	 * stays null while initialisation keeps failing.
	 */
	private SnmpSession _snmpSession = null;
	private DbLoadStatus _dbLoadStatus = DbLoadStatus.NOTLOADED;

	/**
	 * Not synchronized. On failure it logs, leaves the field null and returns null, and the next
	 * call tries again, so callers such as createSnmpPeer can be handed a null session.
	 */
	public SnmpSession getSnmpSession()
	{
		if (_snmpSession == null)
		{ // lazy instantiation
			try
			{
				_snmpSession = ServiceUtil.initServiceSnmp(false);
				_Tracer.log(Level.INFO, "DCManager snmp session:" + _snmpSession.getLocalHostAddress() + ":" + _snmpSession.getLocalPort() + ", remote port=" + _snmpSession.getRemotePort() + ", transport="
						+ _snmpSession.getTransportProvider());
			}
			catch (Exception e)
			{
				_Tracer.log(Level.WARN, "DCManager cannot get snmp session", e);
			}
		}
		return _snmpSession;
	}

	/**
	 * Takes the id from the fabric sequence, narrowed from long to int. For example, sequence
	 * value 42 gives LanPK(42, "LAN-42"). On SQLException it falls back to id 1 with the name
	 * "LAN=1".
	 */
	private LanPK createLanPK()
	{
		try
		{
			int lanId = (int) Sequence.getSequence().getFabricPK();
			return new LanPK(lanId, "LAN-" + lanId);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot create LanPK from sequence id, choose default 1 as LanPK id");
			return new LanPK(1, "LAN=1");
		}
	}

	/**
	 * The only LAN this server holds; null means none is hosted. It is written under the instance
	 * lock but read without it by getLan.
	 */
	private LanImpl _singleLan;

	/**
	 * Idempotent: the sequence is consulted only when no LAN exists yet, and the existing LAN is
	 * returned otherwise.
	 */
	private synchronized LanImpl createLan()
	{
		if (_singleLan == null)
		{
			_singleLan = new LanImpl(createLanPK());
		}
		return _singleLan;
	}

	/**
	 * Only clears the reference. Closing, deregistering and purging are done by closeLan around
	 * this call.
	 */
	private synchronized void deleteLan()
	{
		_singleLan = null;
	}

	/**
	 * Never replaces an existing LAN. If LAN 5 exists and id 7 is requested, it logs a warning and
	 * returns LAN 5, so callers must check the returned PK. A matching id returns the existing LAN
	 * and ignores the new name.
	 */
	public synchronized LanImpl createLan(int lanId, String name)
	{
		if (_singleLan != null)
		{
			if (_singleLan.getPK().getId() != lanId)
			{
				_Tracer.log(Level.WARN, "DCNM-SAN Server has single LAN instance, cannot create another one for LAN Id :" + lanId);
			}
		}
		else
		{
			_singleLan = new LanImpl(new LanPK(lanId, name));
		}
		return _singleLan;
	}

	/**
	 * Same as openLan; any discovery failure is passed to the caller.
	 */
	public void manageLan() throws Exception
	{
		openLan();
	}

	/**
	 * Closes the LAN but keeps its in-memory model and its server registration, because
	 * cleanCache, deregisterServer and purgeDB are all false.
	 */
	public void unmanageLan() throws Exception
	{
		closeLan(false, false, false);
	}

	/**
	 * lanPK is only used to confirm the hosted LAN matches; findLan treats null as a match. The
	 * close always drops the cached model; the two flags decide deregistration and database
	 * purging.
	 */
	public void removeLan(LanPK lanPK, boolean deregisterServer, boolean purgeDB) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return;
		}
		closeLan(true, deregisterServer, purgeDB);
	}

	/**
	 * Creates the LAN if needed and returns early if it is already open. Otherwise it starts the
	 * initial discovery and then records this server as the LAN's host. A failed registration is
	 * only logged, so the opened LAN is still returned, but an exception from discovery skips
	 * registration.
	 */
	protected LanImpl openLan() throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			lan = createLan();
		}

		if (lan.isLanOpened())
		{
			_Tracer.log(Level.DEBUG, lan + " has already opened, nothing need to do");
			return lan;
		}

		DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_INITIAL);
		try
		{

			GlobalDCManager.getInstance().persistLanWithServer(lan.getPK(), null);
		}
		catch (Exception ex)
		{
			_Tracer.log(Level.WARN, lan + "failed to register to the logic server map", ex);
		}
		return lan;
	}

	/**
	 * cleanCache chooses between full removal (drop the model, optionally deregister and purge,
	 * log "removed") and a plain unmanage (keep the model, log "unmanaged"). lan.close runs first
	 * in both cases while the object is still referenced.
	 */
	protected void closeLan(boolean cleanCache, boolean deregisterServer, boolean purgeDB) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return;
		}
		lan.close(cleanCache);
		if (cleanCache)
		{
			// The singleton field is cleared here, but the local lan is still used below for its
			// PK, DBID and seeds.
			deleteLan();
			// Purging implies deregistration: either flag removes the LAN-to-server mapping. A
			// failure is only logged, so the purge still runs.
			if (deregisterServer || purgeDB)
			{
				try
				{
					GlobalDCManager.getInstance().deleteLanWithServer(lan.getPK(), null);
				}
				catch (Exception ex)
				{
					_Tracer.log(Level.WARN, lan + "failed to de-register to the logic server map", ex);
				}
			}

			if (purgeDB)
			{
				// The DBID is read before purgeLan so listeners are told which database object was
				// purged.
				long lanDbid = lan.getDBID();
				try
				{
					LanPersistentManager.getInstance().purgeLan(lan);
					notifyDBObjectPurged(lanDbid);
				}
				catch (Exception e)
				{
					_Tracer.log(Level.WARN, lan + " purge failed" + e.getMessage(), e);
				}

				// Runs even if purgeLan failed. The performance monitor is restarted only when at
				// least one extra OID row was deleted for this LAN's id.
				int deletedRows = PmExtraOidImpl.deletePMExtraOidByFid(lan.getDBID());
				if (deletedRows > 0)
				{
					PMRif pm = PMImpl.getInstance();
					pm.restart();
				}
			}

			// One accounting entry per seed. Seeds without an IP are skipped, and nothing is
			// logged when the LAN has no positive DBID or there is no current user.
			if (lan.getCdpSeedBases() != null)
			{
				for (CdpSeedBase cdp : lan.getCdpSeedBases())
				{
					if (cdp.getSeedIp() != null && lan.getDBID() > 0 && IdentityManager.getInstance().getCurrentUsername() != null)
					{
						SyslogEntry e = new SyslogEntry(IdentityManager.getInstance().getClientAddress(), lan.getDBID(), "DCNM-LAN", LogEventType.LAN.toString(), IdentityManager.getInstance()
								.getCurrentUsername(), "LAN 'task_seed_" + cdp.getSeedIp().getHostAddress() + "' removed", Severity.INFO.getValue(), 1);
						e.setGroupId(cdp.getGroup());

						((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishAccounting(e);
					} // end of if clause
				} // end of for loop
			} // end of lan.getCdpSeedBases() != null
		}
		else
		{
			// Unmanage path: the entry uses the constructor that takes the LAN PK and the seed's
			// group directly, instead of setting the group afterwards.
			if (lan.getCdpSeedBases() != null)
			{
				for (CdpSeedBase cdp : lan.getCdpSeedBases())
				{
					if (cdp.getSeedIp() != null && lan.getDBID() > 0 && IdentityManager.getInstance().getCurrentUsername() != null)
					{
						((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishAccounting(new SyslogEntry(lan.getPK(), IdentityManager.getInstance()
								.getClientAddress(), lan.getDBID(), "DCNM-LAN", LogEventType.LAN.toString(), IdentityManager.getInstance().getCurrentUsername(), "LAN 'task_seed_"
								+ cdp.getSeedIp().getHostAddress() + "' unmanaged", Severity.INFO.getValue(), 1, cdp.getGroup()));
					} // end of if clause
				} // end of for loop
			} // end of lan.getCdpSeedBases() != null
		}
	}

	/**
	 * If the hosted LAN matches, it is removed and deregistered but its data is kept (purgeDB
	 * false). Otherwise only the global records change: the LAN is marked unmanageable and its
	 * mapping on whichever server hosts it is deleted. Errors on that path are logged, not thrown.
	 */
	public void unhostLan(LanPK lanPK) throws Exception
	{
		LanImpl lan = getLan();
		if (lan != null && lan.getPK().equals(lanPK))
		{
			removeLan(lanPK, true, false);
		}
		else
		{
			try
			{
				GlobalDCManager.getInstance().updateLanManageableByLanPK(false, lanPK);
				String svr = GlobalDCManager.getInstance().getServerForLan(lanPK);
				if (svr != null)
				{
					GlobalDCManager.getInstance().deleteLanWithServer(lanPK, InetAddress.getByName(svr));
				}
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lanPK + " failed to unhost LAN with LAN PK:" + lanPK, ex);
			}
		}
	}

	/**
	 * Preconditions: this server hosts no LAN, and the LAN is not in managing status. Any mapping
	 * to another server is removed before this server is registered, then openLansFromDB loads and
	 * possibly opens the LAN and updates the load status.
	 */
	public void hostLan(LanPK lanPK) throws Exception
	{
		LanImpl lan = getLan();
		if (lan != null)
		{
			throw new Exception("Server has hosted one LAN, cannot host another one with LAN PK:" + lanPK);
		}
		boolean isManaged = GlobalDCManager.getInstance().getLanManagedByLanPK(lanPK);
		if (isManaged)
		{
			throw new Exception("Server cannot host a LAN already in managing status with LAN PK: " + lanPK);
		}
		String svrIp = GlobalDCManager.getInstance().getServerForLan(lanPK);
		if (svrIp != null)
		{
			InetAddress lanSvrIp = InetAddress.getByName(svrIp);
			GlobalDCManager.getInstance().deleteLanWithServer(lanPK, lanSvrIp);
		}
		GlobalDCManager.getInstance().persistLanWithServer(lanPK, null);
		openLansFromDB();
	}

	/**
	 * True when a LAN is held in memory or when the global store maps at least one LAN PK to this
	 * server (null server argument); an empty or null list means false.
	 */
	public boolean hasHostedLan() throws Exception
	{
		if (getLan() != null)
		{
			return true;
		}
		List<LanPK> lanPKs = GlobalDCManager.getInstance().getLanPKsByServer(null);
		if (lanPKs == null || lanPKs.size() == 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Single-seed shortcut using group 1, no enable password and no deep discovery.
	 */
	public CdpSeedImpl discoverLan(InetAddress seedIp, SnmpUserOpt snmpUser, int maxHop, String dcnmUser) throws Exception
	{
		return discoverLan(seedIp, maxHop, snmpUser, null, 1, dcnmUser, false);
	}

	/**
	 * Fixed order: ensure a LAN exists, enforce the switch limit, validate the seed, create and
	 * persist the task, then open or rediscover. The limit counts SAN switches plus Ethernet
	 * switches without fexes. With a maximum of 10, 4 SAN plus 6 Ethernet gives 10 and the request
	 * is rejected. A null snmpUser fails validation before isFwsm is reached.
	 */
	public CdpSeedImpl discoverLan(InetAddress seedIp, int maxHop, SnmpUserOpt snmpUser, String enablePwd, long groupId, String dcnmUser, boolean deepDisc) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			lan = createLan();
		}
		if (lan == null)
		{
			throw new Exception("Cannot discover LAN because there is no LAN available for " + seedIp);
		}
		// initiating LAN discovery, add EthSwitches
		SwitchImpl[] switches = SanManager.getInstance().getSwitches();
		int sanSws = (switches == null ? 0 : switches.length);
		int ethSws = getNumEthSwitchesNoFex();
		if (sanSws + ethSws >= SanManager._DefMaxOpenSwitches)
		{
			throw new Exception("Unable to add or manage these switches. This server is managing the recommended maximum of " + SanManager._DefMaxOpenSwitches + " switches");
		}

		validateCdpSeed(seedIp, snmpUser);
		// The task is created and persisted before discovery starts, so it is part of the LAN that
		// manageLan or discoverLan then walks.
		CdpSeedImpl task = createTask(seedIp, maxHop, snmpUser, enablePwd, groupId, dcnmUser, deepDisc);
		task.setNeedDisc(true);
		if (snmpUser.isFwsm())
		{
			task.setFwsm(true);
		}

		if (!lan.isLanOpened())
		{ // does not opened, manage
			manageLan();
		}
		else
		{ // otherwise, just discover, like adding one new seed
			DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_INITIAL);
		}
		// An accounting entry is written only when there is a seed IP, the LAN has a positive DBID
		// and a non-empty current user.
		if (seedIp != null && lan.getDBID() > 0 && IdentityManager.getInstance().getCurrentUsername() != null && IdentityManager.getInstance().getCurrentUsername().length() > 0)
		{
			((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishAccounting(new SyslogEntry(lan.getPK(), IdentityManager.getInstance().getClientAddress(), lan
					.getDBID(), "DCNM-LAN", LogEventType.LAN.toString(), IdentityManager.getInstance().getCurrentUsername(), "LAN 'task_seed_" + seedIp.getHostAddress() + "' discovered", Severity.INFO
					.getValue(), 1, groupId));
		}
		return task;
	}

	/**
	 * Multi-seed variant with a few differences: a new LAN is persisted at once so it has a DBID
	 * before tasks reference it, maxHop is 0, isFwsm forces deep discovery, and createTask may
	 * return an existing task with the same seed list. An empty or null list is rejected up front.
	 */
	public CdpSeedImpl discoverLan(List<InetAddress> seedIPs, SnmpUserOpt snmpUser, String enablePwd, long groupId, String dcnmUser, boolean deepDisc) throws Exception
	{
		if (seedIPs == null || seedIPs.size() == 0)
		{
			throw new Exception("empty seeds");
		}
		LanImpl lan = getLan();
		if (lan == null)
		{
			lan = createLan();
			// Persisting the bare LAN gives it a DBID before persistCdpNodeSwitches links switch
			// rows to it.
			LanPersistentManager.getInstance().persistLanOnly(lan);
		}
		if (lan == null)
		{
			throw new Exception("Cannot discover LAN because there is no LAN available for " + seedIPs);
		}
		// initiating LAN discovery, add EthSwitches
		SwitchImpl[] switches = SanManager.getInstance().getSwitches();
		int sanSws = (switches == null ? 0 : switches.length);
		int ethSws = getNumEthSwitchesNoFex();
		if (sanSws + ethSws >= SanManager._DefMaxOpenSwitches)
		{
			throw new Exception("Unable to add or manage these switches. This server is managing the recommended maximum of " + SanManager._DefMaxOpenSwitches + " switches");
		}

		validateCdpSeed(seedIPs, snmpUser);
		if (snmpUser.isFwsm())
		{
			deepDisc = true;
		}
		// For a new task this may already persist the task and placeholder switches, depending on
		// the cdp.persistCdpNodeSwitch property.
		CdpSeedImpl task = createTask(seedIPs, snmpUser, enablePwd, groupId, dcnmUser, deepDisc);
		task.setNeedDisc(true);
		if (snmpUser.isFwsm())
		{
			task.setFwsm(true);
		}

		if (!lan.isLanOpened())
		{ // does not opened, manage
			manageLan();
		}
		else
		{ // otherwise, just discover, like adding one new seed
			DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_INITIAL);
		}
		// The task is persisted again after discovery has started. Any Throwable, including an
		// Error, is only logged, so the task is still returned.
		try
		{
			LanPersistentManager.getInstance().persistLanCdpSeed(task);
		}
		catch (Throwable se)
		{
			_Tracer.log(Level.WARN, "persist LanCdpSeed error: " + se.getMessage(), se);
		}
		// One accounting entry per seed IP, under the same DBID and user conditions as the
		// single-seed path.
		for (InetAddress ip : seedIPs)
		{
			if (lan.getDBID() > 0 && IdentityManager.getInstance().getCurrentUsername() != null && IdentityManager.getInstance().getCurrentUsername().length() > 0)
			{
				((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishAccounting(new SyslogEntry(lan.getPK(), IdentityManager.getInstance()
						.getClientAddress(), lan.getDBID(), "DCNM-LAN", LogEventType.LAN.toString(), IdentityManager.getInstance().getCurrentUsername(), "LAN switch '" + ip.getHostAddress()
						+ "' discovered", Severity.INFO.getValue(), 1, groupId));
			}
		}
		return task;
	}

	public void rediscoverLan() throws Exception
	{
		rediscoverLan(DiscoveryType.LAN_ONDEMAND);
	}

	/**
	 * Task moves use LAN_ONDEMAND_SHALLOW_ONLY, the one type manageTask treats differently when
	 * persisting switch status.
	 */
	public void rediscoverLanforTaskMove() throws Exception
	{
		rediscoverLan(DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY, true);
	}

	public void rediscoverLan(DiscoveryType discType) throws Exception
	{
		rediscoverLan(discType, false);
	}

	/**
	 * Does nothing when no LAN is hosted; otherwise the LAN and the discovery type are handed to
	 * DiscoveryManager.
	 */
	public void rediscoverLan(DiscoveryType discType, boolean taskMove) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return;
		}
		DiscoveryManager.getInstance().discoverLan(lan, discType);
	}

	/**
	 * The in-memory name is changed before persisting and is not rolled back if persistLanName
	 * returns false. Returns false only when findLan finds no match.
	 */
	public boolean setLanName(LanPK lanPK, String lanName) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return false;
		}
		lan.getPK().setName(lanName);
		return (GlobalDCManager.getInstance().persistLanName(lanPK, lanName));
	}

	/**
	 * findLan treats a null PK as "the hosted LAN", so null reports on whatever LAN exists.
	 */
	public boolean isLanOpened(LanPK lanPK) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return false;
		}
		return lan.isLanOpened();
	}

	/**
	 * Same lookup rule as isLanOpened; false when there is no matching LAN.
	 */
	public boolean isLanDiscovering(LanPK lanPK)
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return false;
		}
		return lan.isDiscovering();
	}

	public int getNumEthSwitches()
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return 0;
		}
		return (lan.getNumEthSwitches());
	}

	/**
	 * Ethernet switch count minus fex count; for example, 12 switches including 3 fexes gives 9.
	 * The discovery methods use this for the switch limit.
	 */
	public int getNumEthSwitchesNoFex()
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return 0;
		}
		return (lan.getNumEthSwitches() - lan.getNumFexes());
	}

	/**
	 * Three outcomes: an exception when the LAN PK does not match, null when the switch is
	 * unknown, and otherwise a new list of each port's base object in the order the switch returns
	 * them.
	 */
	public List<EthPortBase> getEthPortsBySwitch(LanPK lanPK, PKIf swPK) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			throw new Exception("Cannot find LAN instance by LanPK:" + lanPK);
		}
		EthSwitchImpl sw = lan.findEthSwitchByPK(swPK);
		if (sw == null)
		{
			return (null);
		}
		List<EthPortImpl> ports = sw.getAllPorts();
		List<EthPortBase> basePorts = new ArrayList<EthPortBase>(ports.size());
		for (EthPortImpl ethPorts : ports)
		{
			basePorts.add(ethPorts.getBase());
		}
		return (basePorts);
	}

	public LanBase getLanBase() throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			throw new Exception(NotFoundLan_Str);
		}
		return (lan.getLanBase());
	}

	public int getLanStatus() throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			throw new Exception(NotFoundLan_Str);
		}
		return (lan.getLanStatus());
	}

	/**
	 * Reports NONEXIST without a LAN and UNMANAGED when the LAN has no discovery worker; otherwise
	 * the worker's numeric status is mapped below, and unknown codes also give NONEXIST.
	 */
	public DiscStatusType getLanDiscoveryStatus() throws Exception
	{
		if (getLan() == null)
		{
			return (DiscStatusType.NONEXIST);
		}
		if (getLan().getWorker() == null)
		{
			return (DiscStatusType.UNMANAGED);
		}

		// map the discovery worker status code to the discovery status
		int status = getLan().getWorker().getStatus();
		switch (status)
		{
		case 0:
			return (DiscStatusType.IDLE);
		case 1:
			return (DiscStatusType.DISCOVERING);
		case 2:
			return (DiscStatusType.INTERRUPTED);
		case 3:
			return (DiscStatusType.ABORTED);
		case 4:
			return (DiscStatusType.TIMEOUT);
		case 5:
			return (DiscStatusType.CDP_DONE);
		default:
			return (DiscStatusType.NONEXIST); // should not happen
		}
	}

	/**
	 * Unsynchronized read of the single LAN field; callers can see null right after closeLan or
	 * removeLan.
	 */
	public LanImpl getLan()
	{
		return (_singleLan);
	}

	/**
	 * A null PK matches any hosted LAN. The result is null only when no LAN is hosted or the given
	 * PK differs from the hosted one.
	 */
	public LanImpl findLan(LanPK lanPK)
	{
		LanImpl lan = getLan();
		if (lanPK == null || lan == null)
		{
			return lan;
		}
		if (lan.getPK().equals(lanPK))
		{
			return lan;
		}
		else
		{
			return null;
		}
	}

	// intentionally empty
	public void importFcSwitches(SwitchImpl fcSeed, List<SwitchImpl> fcSws, SnmpUser credential) throws Exception
	{
	}

	/**
	 * isFwsm credentials are checked by the CLI-based validateFwsm; all others are converted to an
	 * SnmpUser and checked over SNMP. A null snmpUser reaches the SNMP path with a null credential
	 * and is rejected there. Every failure is logged and rethrown unchanged.
	 */
	public void validateCdpSeed(InetAddress seedIp, SnmpUserOpt snmpUser) throws Exception
	{
		try
		{
			SnmpUser credential = null;
			if (snmpUser != null)
			{
				if (snmpUser.isFwsm())
				{
					validateFwsm(seedIp, snmpUser);
					return;
				}
				else
				{
					credential = SnmpUserOpt.convertToSnmpUser(snmpUser);
				}
			}
			validateCdpSeed(seedIp, credential);
			return;
		}
		catch (Exception ex)
		{
			_Tracer.warn("DCManager failed to createTask from seed" + seedIp + "," + snmpUser, ex);
			throw ex;
		}
	}

	/**
	 * Rejects an invalid management address or a null credential, and rejects a seed that is
	 * already a manageable switch in the LAN; a known but unmanageable switch may be reused as a
	 * seed. It then builds a TCP-preferred peer on the shared session, and CdpDiscvHelper's probe
	 * passes its exception to the caller.
	 */
	public void validateCdpSeed(InetAddress seedIp, SnmpUser credential) throws Exception
	{
		if (seedIp == null || !IpUtil.isValidMgmtAddress(seedIp))
		{
			throw new Exception("Cannot create discovery task from invalid seed:" + seedIp);
		}
		if (credential == null)
		{
			throw new Exception("Cannot create discovery task from invalid credential");
		}

		EthSwitchImpl sw = findEthSwitchBySwIp(seedIp);
		if (sw != null && sw.isManageable())
		{
			throw new Exception(seedIp.getHostAddress() + " has been discovered in LAN");
		}
		SnmpPeer peer = null;
		peer = ServiceUtil.createSnmpPeer(seedIp, credential, getSnmpSession(), SnmpSession._PreferTcp);
		CdpDiscvHelper.validateCdpSeed(peer); // give it a try
	}

	/**
	 * Only the first seed is checked: success breaks out of the loop and failure rethrows at once.
	 * The final check only matters for an empty list, which throws the generic invalid
	 * seed/credential exception.
	 */
	public void validateCdpSeed(List<InetAddress> seedIPs, SnmpUserOpt snmpUser) throws Exception
	{
		SnmpUser credential = null;
		if (snmpUser != null)
		{
			if (snmpUser.isFwsm())
			{
				validateFwsm(seedIPs, snmpUser);
				return;
			}
			else
			{
				credential = SnmpUserOpt.convertToSnmpUser(snmpUser);
			}
		}

		boolean hasValid = false;
		for (Iterator seedIterator = seedIPs.iterator(); seedIterator.hasNext();)
		{
			InetAddress seedIp = (InetAddress) seedIterator.next();
			try
			{
				validateCdpSeed(seedIp, credential);
				hasValid = true;
				break;
			}
			catch (Exception ex)
			{
				_Tracer.warn("DCManager failed to createTask from seed" + seedIp, ex);
				throw ex;
			}
		}
		if (!hasValid)
		{
			_Tracer.log(Level.WARN, "DCManager failed to createTask from seeds" + seedIPs + "," + snmpUser);
			throw new Exception("Cannot create dicovery task for invalid seed/credential");
		}
	}

	/**
	 * Same first-seed-only loop as the SNMP list check, but each seed goes through the
	 * single-address isFwsm validation.
	 */
	public void validateFwsm(List<InetAddress> seedIPs, SnmpUserOpt snmpUser) throws Exception
	{
		boolean hasValid = false;
		for (Iterator seedIterator = seedIPs.iterator(); seedIterator.hasNext();)
		{
			InetAddress seedIp = (InetAddress) seedIterator.next();
			try
			{
				validateFwsm(seedIp, snmpUser);
				hasValid = true;
				break;
			}
			catch (Exception ex)
			{
				_Tracer.warn("DCManager failed to createTask from seed" + seedIp, ex);
				throw ex;
			}
		}
		if (!hasValid)
		{
			_Tracer.log(Level.WARN, "DCManager failed to createTask from seeds" + seedIPs + "," + snmpUser);
			throw new Exception("Cannot create dicovery task for invalid seed/credential");
		}
	}

	/**
	 * Requires a valid management address plus a non-null username and password, and refuses
	 * switches already manageable in the LAN. The helper receives the address as a host string.
	 */
	public void validateFwsm(InetAddress seedIp, SnmpUserOpt snmpUser) throws Exception
	{
		if (seedIp == null || !IpUtil.isValidMgmtAddress(seedIp))
		{
			throw new Exception("Cannot create discovery task from invalid seed:" + seedIp);
		}
		if (snmpUser == null || snmpUser.getUsername() == null || snmpUser.getPassword() == null)
		{
			throw new Exception("Cannot create discovery task from invalid credential");
		}

		EthSwitchImpl sw = findEthSwitchBySwIp(seedIp);
		if (sw != null && sw.isManageable())
		{
			throw new Exception(seedIp.getHostAddress() + " has been discovered in LAN");
		}

		CdpDiscvHelper.validateFwsm(seedIp.getHostAddress(), snmpUser.getUsername(), snmpUser.getPassword());
	}

	/**
	 * Synchronized on the instance. For a task held in memory it refuses while any of its switches
	 * is in a PM collection, then takes the LAN status lock, marks the task and its switches
	 * unhosted and detaches the seed's switches in the database. The task itself stays in the
	 * LAN's seed list. For an unknown task only the database detach is tried, and its failure is
	 * logged.
	 */
	public synchronized void unhostTask(TaskKey taskKey) throws Exception
	{

		CdpSeedImpl cdpTask = findTaskByTaskKey(taskKey);

		if (cdpTask != null)
		{
			long taskId = taskKey.getId();
			List<KeyValueDO> monitoredEthSws = PerformanceHandler.getInstance().getMonitoredEthSw(taskId);
			// Any monitored Ethernet switch for this task id blocks the move; the message tells
			// the user to remove it from PM collections first.
			boolean swInPmCollection = ((monitoredEthSws.size() > 0) ? true : false);

			if (swInPmCollection)
			{
				_Tracer.log(Level.INFO, "DCManager unhostTask(), Task " + taskKey + " is in pm collection and can not be moved");
				throw new Exception(
						"Lan task is in pm collection and can not be moved, \nPlease remove its switches from PM Collections. (Webclient Admin->Performance->Collections)");
			}

			_Tracer.log(Level.INFO, "unhostTask,  remove CdpTask taskId = " + taskId + "   -> DCManager.removeTask....");
			LanImpl lan = getLan();
			// lan is not null-checked here because the task was just found in it.
			int lanStatus = lan.getLanStatus();
			boolean hasLocker = false;
			try
			{
				// A status already equal to 4 is refused at once. Otherwise attemptLan tries to
				// move the status from its current value to 4, waiting at most 2000 ms, and
				// failing to do so gives the "busy" exception.
				if (lanStatus == 4)
				{
					throw new Exception("DCNM is busy persisting LAN " + lan);
				}
				if (!lan.attemptLan(lanStatus, 4, 2000L))
				{
					_Tracer.log(Level.WARN, "Lan " + lan + " is busy ");
					throw new Exception("Lan " + lan + " is busy ");
				}
				// Set only after the lock is taken, so the finally block never releases a lock
				// this call did not acquire.
				hasLocker = true;

				cdpTask.setManageable(false);
				cdpTask.setNeedDisc(false);
				List<EthSwitchImpl> ethsws = cdpTask.getDiscoveredEthSwitches();
				for (EthSwitchImpl sw : ethsws)
				{
					sw.getBase().setUnmanageableCause("Unhost");
				}

				// The null LAN argument detaches the seed's switches from this LAN's DBID in the
				// database; the in-memory objects keep only the flags set above.
				LanPersistentManager.getInstance().updateCdpSeedEthSwitchWithLan(taskKey, lan.getDBID(), null);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, taskKey + " failed to unhost Task with Task PK:" + taskKey, ex);
				// Every failure inside the lock, including the busy cases, is rethrown as a new
				// Exception whose message carries the task key and the original message.
				throw new Exception(" failed to unhost Task " + taskKey + ": " + ex.getMessage());
			}
			finally
			{
				// The status is put back to its earlier value only when this call took the lock,
				// and unless it is 6 or was never changed.
				// Errors while releasing are ignored, so the original exception is what reaches
				// the caller.
				if (hasLocker && (lan.getLanStatus() != 6) && lan.getLanStatus() != lanStatus)
				{
					try
					{
						lan.releaseLan(lanStatus); // our failing lock is
													// still locked
					}
					catch (Exception e)
					{ /* nothing more we can do */
					}
				}
			}

			_Tracer.log(Level.INFO, "unhostTask,  removeTask done, restartPM = " + swInPmCollection);
			_Tracer.log(Level.INFO, "unhostTask,  DONE remove CdpTask taskId = " + taskId);
		}
		else
		{
			_Tracer.log(Level.INFO, "unhostTask,  cdpTask null,   -> GlobalDCManager.updateCdpSeedManageableBySeedPK....");

			try
			{
				_Tracer.log(Level.INFO, "unhostTask,  cdpTask null,   -> GlobalDCManager.updateCdpSeedWithLan.... to 0");
				LanImpl lan = getLan();
				LanPersistentManager.getInstance().updateCdpSeedEthSwitchWithLan(taskKey, lan.getDBID(), null);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, taskKey + " failed to unhost Task with Task PK:" + taskKey, ex);
			}

			_Tracer.log(Level.INFO, "unhostTask, cdpTask null,  DONE remove CdpTask");
		}
	}

	/**
	 * Hosting with no previous LAN means an old LAN DBID of -1 in the database update.
	 */
	public void hostTask(TaskKey taskKey) throws Exception
	{
		hostTask(null, taskKey);
	}

	/**
	 * Synchronized on the instance. If no LAN exists, one is created, persisted and registered to
	 * this server. A task already in memory returns at once. Otherwise the seed's database rows
	 * are moved from the old LAN id to this LAN, the task is looked up in the LAN again, and its
	 * PM extra OIDs are repointed to this LAN's id, restarting PM when rows changed. Errors are
	 * printed and rethrown.
	 */
	public synchronized void hostTask(LanPK oldLanPk, TaskKey taskKey) throws Exception
	{
		_Tracer.log(Level.INFO, "hostTask,  oldLanPK is " + oldLanPk + " taskKey = " + taskKey + " ....");

		try
		{
			LanImpl lan = getLan();
			if (lan == null)
			{
				_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey + "   -> createLan()....");
				lan = createLan();
				LanPersistentManager.getInstance().persistLanOnly(lan);
				GlobalDCManager.getInstance().persistLanWithServer(lan.getPK(), null);
			}

			_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey + "   -> findTaskByTaskKey()....");
			CdpSeedImpl cdpTask = findTaskByTaskKey(taskKey);
			if (cdpTask != null)
			{
				_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey + " already exisits in server");
				return;
			}

			_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey + " cdpTask != null  -> getMonitoredEthSw()....");

			_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey + " -> updateCdpSeedWithLan()....");

			long oldLanDBId = -1;
			if (oldLanPk != null)
			{
				oldLanDBId = GlobalDCManager.getInstance().getLanDBIDByLanPK(oldLanPk);
			}
			// Passing the LAN object makes the update load the task into it; the lookup just below
			// depends on that, because the task's DBID is read from the result.
			LanPersistentManager.getInstance().updateCdpSeedEthSwitchWithLan(taskKey, oldLanDBId, lan);
			// we got the cdp back, now lets get its dbid
			cdpTask = lan.findCdpSeedBySeedPK(taskKey);
			// Update any extra OIDs
			int updatedRows = PmExtraOidImpl.updatePMExtraOidFidBySeedId(cdpTask.getDBID(), lan.getDBID());
			if (updatedRows > 0)
			{
				_Tracer.log(Level.INFO, "hostTask, restartPM ");
				PMRif pm = PMImpl.getInstance();
				pm.restart();
			}

			_Tracer.log(Level.INFO, "hostTask, DONE hosting CdpTask taskId = " + taskKey.getId());

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}

		_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey + " DONE");
	}

	/**
	 * Always takes a fresh task key, even if another task has the same seed. The task is added to
	 * the LAN before it is persisted, so a persistence exception leaves it in memory without a
	 * creation notice. Requires a hosted LAN.
	 */
	protected CdpSeedImpl createTask(InetAddress seedIp, int maxHop, SnmpUserOpt snmpUser, String enablePwd, long groupDBID, String dcnmUser, boolean deepDisc) throws Exception
	{
		TaskKey taskKey = createTaskKey();
		CdpSeedImpl task = new CdpSeedImpl(taskKey, seedIp, maxHop, snmpUser, enablePwd, groupDBID, System.currentTimeMillis(), dcnmUser, deepDisc);

		getLan().addCdpSeed(task);
		LanPersistentManager.getInstance().persistLanCdpSeed(task);
		notifyModelObjectCreated(task);

		return task;
	}

	/**
	 * The multi-seed form fixes maxHop at 0.
	 */
	protected CdpSeedImpl createTask(List<InetAddress> seedIPs, SnmpUserOpt snmpUser, String enablePwd, long groupDBID, String dcnmUser, boolean deepDisc) throws Exception
	{
		return createTask(seedIPs, 0, snmpUser, enablePwd, groupDBID, dcnmUser, deepDisc);
	}

	/**
	 * Reuses an existing task whose seed list matches and returns it unchanged, with no new key,
	 * persistence or notification. A new task is added to the LAN, and it and its placeholder
	 * switches are persisted when the cdp.persistCdpNodeSwitch property is unset or "true".
	 */
	protected CdpSeedImpl createTask(List<InetAddress> seedIPs, int maxHop, SnmpUserOpt snmpUser, String enablePwd, long groupDBID, String dcnmUser, boolean deepDisc) throws Exception
	{
		CdpSeedImpl task = getLan().findCdpSeedBySeedIps(seedIPs);
		if (task == null)
		{
			TaskKey taskKey = createTaskKey();
			task = new CdpSeedImpl(taskKey, seedIPs, maxHop, snmpUser, enablePwd, groupDBID, System.currentTimeMillis(), dcnmUser, deepDisc);

			getLan().addCdpSeed(task);
			if (Boolean.parseBoolean(System.getProperty("cdp.persistCdpNodeSwitch", "true")))
			{
				persistCdpNodeSwitches(seedIPs, groupDBID, task, snmpUser.isFwsm());
			}
			notifyModelObjectCreated(task);

		}
		return task;
	}

	/**
	 * Persists the task, then one placeholder switch per seed IP, the switch-to-seed and
	 * switch-to-LAN association rows, and, except for isFwsm seeds, group membership for every
	 * switch linked to the seed. Every exception is logged, never thrown, so discovery goes ahead
	 * even if the rows are missing.
	 */
	private void persistCdpNodeSwitches(List<InetAddress> seedIPs, long groupDBID, CdpSeedImpl task, boolean isFwsm)
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = null;
			rs = null;
			LanPersistentManager.getInstance().persistLanCdpSeed(task);

			List<EthDBObjectIf> sws = new ArrayList<EthDBObjectIf>();
			for (InetAddress ip : seedIPs)
			{
				// Every placeholder gets the same serial-key text (the DISCOVERING status name)
				// and that status as its unmanageable cause; only its IP tells them apart until
				// discovery fills in the real identity.
				EthSwitchImpl sw = new EthSwitchImpl(new SerialNumKey(DiscStatusType.DISCOVERING.toString()), ip);
				sw.getBase().setUnmanageableCause(DiscStatusType.DISCOVERING.toString());
				sws.add(sw);
			}

			if (task != null && sws.size() > 0)
			{
				LanPersistentManager.getInstance().persistLanEthswitchesOnly(task, sws);
				getLan().releaseLan(1);
				// Both association writes use the connection borrowed above, while the other
				// persist calls in this method get their own.
				LanPersistentManager.getInstance().persistDBAssociations("ethswitch_seed", "switch_id", "seed_id", sws, task, con);

				LanPersistentManager.getInstance().persistDBAssociations("lanswitch_map", "id", "lan_id", sws, getLan(), con);
				// don't do grouping based on seeds for fwsm
				if (!isFwsm)
				{
					// Reads back every switch row linked to this seed id and adds each to the
					// requested group with the DISCOVERING name.
					stat = con.prepareStatement("select switch_id from ethswitch_seed where seed_id=?");
					stat.setLong(1, task.getDBID());
					rs = stat.executeQuery();
					while (rs.next())
					{
						long swDBID = rs.getLong(1);
						NavigationUtil.getInstance().addGroupMember(swDBID, DiscStatusType.DISCOVERING.toString(), 4, groupDBID);
					}
				}// not fwsm
			}
		}
		catch (Exception ex)
		{
			_Tracer.log(Level.WARN, "persist LanCdpSeed switches error: " + ex.getMessage(), ex);
		}
		finally
		{
			DbUtil.close(con);
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

	/**
	 * Returns null for null input. An existing task with the same key only syncs its base from the
	 * argument and is not persisted again; a new one is added to the LAN, persisted and announced.
	 */
	public CdpSeedImpl createTask(CdpSeedBase taskBase) throws Exception
	{
		if (taskBase == null)
		{
			return null;
		}
		CdpSeedImpl task = findTaskByTaskKey(taskBase.getTaskKey());
		if (task != null)
		{
			task.getBase().sync(taskBase);
		}
		else
		{
			task = new CdpSeedImpl(taskBase);
			getLan().addCdpSeed(task);
			LanPersistentManager.getInstance().persistLanCdpSeed(task);
			notifyModelObjectCreated(task);
		}
		return task;
	}

	/**
	 * The seed-removed notice goes out before the LAN check. Removing the last seed also removes
	 * the LAN with deregistration and purge, then sends lanRemoved with a null seed. Returns false
	 * when no LAN is hosted or the task is null.
	 */
	public boolean removeTask(CdpSeedImpl taskImpl, boolean purgeDB) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return false;
		}
		if (taskImpl != null)
		{
			lan.removeCdpSeed(taskImpl, purgeDB);
			notifyCdpSeedRemoved(taskImpl);
			if (lan.getCdpSeeds().size() == 0)
			{
				removeLan(lan.getPK(), true, true);
				notifyLanRemoved(null, lan);
			}
			return true;
		}

		return false;
	}

	public boolean removeTask(CdpSeedBase task, boolean purgeDB) throws Exception
	{
		if (task == null)
			return false;
		// A null task gives false; otherwise the task is removed by its key.
		return removeTask(task.getTaskKey(), purgeDB);
	}

	/**
	 * Returns false when no LAN is hosted or the key is unknown. The seed IP is read before
	 * removal for the accounting entry, extra PM OIDs for the seed's DBID are deleted before the
	 * seed is, and an accounting failure is only logged. Removing the last seed removes and purges
	 * the LAN as well.
	 */
	public boolean removeTask(TaskKey taskKey, boolean purgeDB) throws Exception
	{
		_Tracer.log(Level.INFO, "removeTask,  taskKey/purgeDB = " + taskKey + "/" + purgeDB + "   -> getLan()....");
		LanImpl lan = getLan();
		if (lan == null)
		{
			return false;
		}
		_Tracer.log(Level.INFO, "removeTask,  find lan=" + lan + "    -> findCdpSeedBySeedPK...");
		CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(taskKey);
		if (taskImpl != null)
		{
			InetAddress seedIp = null;
			if (taskImpl.getBase() != null && taskImpl.getBase().getSeedIp() != null)
			{
				seedIp = taskImpl.getBase().getSeedIp();
			}

			_Tracer.log(Level.INFO, "removeTask,  find taskImpl=" + taskImpl + "    -> removeCdpSeed...");
			// Delete any extra OIDs
			PmExtraOidImpl.deletePMExtraOidBySeedId(taskImpl.getDBID());
			lan.removeCdpSeed(taskImpl, purgeDB);

			_Tracer.log(Level.INFO, "removeTask,    -> notifyCdpSeedRemoved...");
			notifyCdpSeedRemoved(taskImpl);

			try
			{
				if (lan.getDBID() > 0 && IdentityManager.getInstance().getCurrentUsername() != null && IdentityManager.getInstance().getCurrentUsername().length() > 0 && seedIp != null)
				{
					((EventControllerService) ServiceConfig.findService("Event Controller Service")).publishAccounting(new SyslogEntry(taskImpl.getPK(), IdentityManager.getInstance()
							.getClientAddress(), lan.getDBID(), "DCNM-LAN", LogEventType.LAN.toString(), IdentityManager.getInstance().getCurrentUsername(), "LAN 'task_seed_" + seedIp.getHostAddress()
							+ "' removed", Severity.INFO.getValue(), 1, taskImpl.getBase().getGroup()));
					_Tracer.log(Level.INFO, "removeTask,   DONE accounting loging");
				}
			}
			catch (Exception e)
			{
				_Tracer.log(Level.WARN, "removeTask caught exception " + e);
			}

			if (lan.getCdpSeeds().size() == 0)
			{
				_Tracer.log(Level.INFO, "removeTask,   lan.getCdpSeeds().size()=" + lan.getCdpSeeds().size() + "  -> removeLan pk " + lan.getPK() + "/true/true");
				removeLan(lan.getPK(), true, true);

				_Tracer.log(Level.INFO, "removeTask,   -> notifyLanRemoved lan " + lan);
				notifyLanRemoved(null, lan);
			}
			_Tracer.log(Level.INFO, "removeTask   DONE");
			return true;
		}

		return false;
	}

	public void manageTask(CdpSeedBase task) throws Exception
	{
		if (task == null)
			return;
		// A null task is ignored; otherwise the task is managed by its key.
		manageTask(task.getTaskKey());
	}

	public void manageTask(TaskKey taskKey) throws Exception
	{
		// Managing a task by key alone uses on-demand discovery.
		manageTask(taskKey, DiscoveryType.LAN_ONDEMAND);
	}

	/**
	 * Null entries and keys not in the LAN are skipped. Each known task and its switches are
	 * marked manageable, stored globally and persisted. A single rediscovery runs at the end if
	 * the LAN is not already discovering, even when no task matched.
	 */
	public void manageTasks(List<CdpSeedBase> cdpSeeds, DiscoveryType discType) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
			return;
		for (CdpSeedBase cdpSeed : cdpSeeds)
		{
			if (cdpSeed == null)
				continue;
			CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(cdpSeed.getTaskKey());
			if (taskImpl != null)
			{
				taskImpl.setManageable(true);
				taskImpl.setNeedDisc(true);
				GlobalDCManager.getInstance().updateCdpSeedManageableBySeedPK(true, cdpSeed.getTaskKey());
				List<EthSwitchImpl> ethsws = taskImpl.getDiscoveredEthSwitches();
				for (EthSwitchImpl sw : ethsws)
				{
					sw.setManageable(true, "Managed");
				}
				LanPersistentManager.getInstance().updateEthSwitchDiscoveryStatus(taskImpl.getDiscoveredEthSwitches());
			}
		}
		if (!lan.isDiscovering())
		{ // does not discovering, manage
			rediscoverLan(discType);
		}
	}

	/**
	 * Does nothing when the LAN or the task is missing. A shallow task-move discovery skips
	 * persisting switch discovery status, and rediscovery starts only if none is running.
	 */
	public void manageTask(TaskKey taskKey, DiscoveryType discType) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return;
		}
		CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(taskKey);
		if (taskImpl != null)
		{
			taskImpl.setManageable(true);
			taskImpl.setNeedDisc(true);
			GlobalDCManager.getInstance().updateCdpSeedManageableBySeedPK(true, taskKey);
			List<EthSwitchImpl> ethsws = taskImpl.getDiscoveredEthSwitches();
			for (EthSwitchImpl sw : ethsws)
			{
				sw.setManageable(true, "Managed");
			}
			// Update the discovery status of all the switches in the cdp
			// seed, except for a task move
			if (discType != DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)
			{
				LanPersistentManager.getInstance().updateEthSwitchDiscoveryStatus(taskImpl.getDiscoveredEthSwitches());
			}
			if (!lan.isDiscovering())
			{ // does not discovering, manage
				rediscoverLan(discType);
			}
		}
	}

	public void unmanageTask(CdpSeedBase task) throws Exception
	{
		if (task == null)
			return;
		// A null task is ignored; otherwise the task is unmanaged by its key.
		unmanageTask(task.getTaskKey());
	}

	/**
	 * lan.unmanage runs before the task flags change. Each discovered switch is marked unmanaged
	 * with the cause "Unmanaged Manually", and CliAdapter.closeAll runs once per switch, so a task
	 * with no switches never calls it. The global switch records are updated by seed key, then
	 * listeners get lanClosed.
	 */
	public void unmanageTask(TaskKey taskKey) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return;
		}
		CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(taskKey);
		if (taskImpl != null)
		{
			lan.unmanage(taskImpl);
			taskImpl.setManageable(false);
			taskImpl.setNeedDisc(false);
			GlobalDCManager.getInstance().updateCdpSeedManageableBySeedPK(false, taskKey);
			List<EthSwitchImpl> ethsws = taskImpl.getDiscoveredEthSwitches();
			for (EthSwitchImpl sw : ethsws)
			{
				sw.setManageable(false, "Unmanaged Manually");
				CliAdapter.closeAll();
			}

			GlobalDCManager.getInstance().updateEthSwitchManageableBySeedPK(false, "Unmanaged Manually", taskKey);
			notifyLanClosed(lan);
		}
	}

	/**
	 * Tries the in-memory removal with purge first. A task known only to the database is purged by
	 * its seed DBID, and -1 from the lookup means "not found" and throws. An SQLException rolls
	 * the connection back before rethrowing; other exceptions are rethrown without rollback.
	 */
	public boolean purgeTaskFromDB(TaskKey taskKey) throws Exception
	{
		boolean removed = removeTask(taskKey, true);
		if (removed)
		{
			return true;
		}
		long seedDBID = GlobalDCManager.getInstance().queryCdpSeedDBIDsBySeedPK(taskKey);
		if (seedDBID == -1)
		{
			throw new Exception("Cannot find task DBID by taskKey:" + taskKey);
		}
		Connection conn = null;
		try
		{
			conn = ConnectionManager.getConnection();
			LanPersistentManager.getInstance().doPurgeCdpSeedAndComponents(seedDBID, LanPersistentManager.Option.ObjectAndComp, conn);
			notifyDBObjectPurged(seedDBID);
			if (_Tracer.isTraceable())
			{
				_Tracer.log(Level.TRACE, "DCManger->removeTaskFromDB done: " + taskKey);
			}
		}
		catch (SQLException ex)
		{
			if (conn != null)
			{
				conn.rollback();
			}
			_Tracer.log(Level.WARN, "DCManger->removeTaskFromDB failedd and rollback: " + taskKey, ex);
			throw ex;
		}
		catch (Exception ex)
		{
			_Tracer.log(Level.WARN, "DCManger->removeTaskFromDB failedd and rollback: " + taskKey, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(conn);
		}
		return true;
	}

	/**
	 * Returns the shared immutable empty list when no LAN or no seeds exist, so callers must not
	 * add to the result.
	 */
	public List<CdpSeedImpl> getTasks() throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null || lan.getNumCdpSeeds() <= 0)
		{
			return (Collections.EMPTY_LIST);
		}
		return lan.getCdpSeeds();
	}

	/**
	 * Returns a new array sized to the seed bases, or an empty array when there is no LAN or no
	 * seed.
	 */
	public CdpSeedBase[] getTaskBases() throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null || lan.getNumCdpSeeds() <= 0)
		{
			return (new CdpSeedBase[0]);
		}

		List<CdpSeedBase> seeds = lan.getCdpSeedBases();
		return seeds.toArray(new CdpSeedBase[seeds.size()]);
	}

	/**
	 * Deep-discovers the given switches of the task and persists them.
	 */
	public boolean setTask(CdpSeedImpl task, List<InetAddress> iplist) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return false;
		}
		if (task == null)
		{
			throw new Exception("Cannot find associated task from server");
		}
		if (iplist == null || iplist.size() == 0)
		{
			throw new Exception("Eth switch list is empty");
		}
		List<EthDBObjectIf> ethsws = new ArrayList<EthDBObjectIf>();
		// The same switches are kept in two lists because the discovery call takes EthSwitchImpl
		// and the persistence call takes EthDBObjectIf.
		List<EthSwitchImpl> ethsws1 = new ArrayList<EthSwitchImpl>();
		for (InetAddress ipAddr : iplist)
		{
			EthSwitchImpl ethsw = task.findDiscoveredNodeByNodeIp(ipAddr);
			if (ethsw.getBase().isMDS())
			{
				continue;
			}
			ethsw.setDeepDisc(true);
			ethsws.add(ethsw);
			ethsws1.add(ethsw);
		}
		try
		{
			DiscoveryManager.getInstance().discoverCdpSeed(lan, task, ethsws1, DiscoveryType.LAN_DEEP_ONLY);
		}
		catch (Exception e)
		{
			for (EthDBObjectIf ethsw : ethsws)
			{
				((EthSwitchImpl) ethsw).setDeepDisc(false);
			}
			throw e;
		}
		try
		{
			LanPersistentManager.getInstance().persistLanEthswitchesOnly(task, ethsws);
		}
		catch (Throwable se)
		{
			_Tracer.log(Level.WARN, "persist LanEthswitchesOnly error: " + se.getMessage(), se);
		}
		return true;
	}

	// test credential
	public boolean setCredentialTest(CdpSeedBase newTask) throws Exception
	{
		if (newTask == null)
		{
			throw new IllegalArgumentException("Cannot set empty task");
		}
		LanImpl lan = getLan();
		if (lan == null)
		{
			return false;
		}
		CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(newTask.getTaskKey());
		if (taskImpl == null)
		{
			throw new Exception("Cannot find associated task from server");
		}
		return taskImpl.setCredentialTest(newTask.getCredential());
	}

	/**
	 * Applies changed task settings and credentials. Throws an exception if
	 * the seed addresses differ.
	 */
	public boolean setTask(CdpSeedBase newTask, boolean credentialChange, boolean needCredTest) throws Exception
	{
		if (newTask == null)
		{
			throw new IllegalArgumentException("Cannot set empty task");
		}
		LanImpl lan = getLan();
		if (lan == null)
		{
			return false;
		}
		CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(newTask.getTaskKey());
		if (taskImpl == null)
		{
			throw new Exception("Cannot find associated task from server");
		}

		String oldSeedIps = IpUtil.getIPListInString(taskImpl.getSeedIPs(), ",");
		String newSeedIps = IpUtil.getIPListInString(newTask.getSeedIPs(), ",");

		if (newSeedIps == null || !newSeedIps.equals(oldSeedIps))
		{
			_Tracer.log(Level.WARN, this + " Cannot apply changes because seed address is changed. oldSeedIps= " + oldSeedIps + ", newSeedIps= " + newSeedIps);
			throw new Exception("Cannot apply changes because seed address is changed");
		}

		boolean modified = false;
		CdpSeedBase seedBase = taskImpl.getBase();
		if (seedBase.getMaxHop() != newTask.getMaxHop())
		{
			modified = true;
		}
		if (!GenUtil.equals(seedBase.getIpRangeStr(), newTask.getIpRangeStr()))
		{
			modified = true;
		}
		if (!GenUtil.equals(seedBase.getSubnetStr(), newTask.getSubnetStr()) || !GenUtil.equals(seedBase.getMaskStr(), newTask.getMaskStr()))
		{
			modified = true;
		}
		if (modified)
		{
			// The seed is taken out (purge true) before its fields are changed and then added
			// back, so the LAN holds it under its new values.
			lan.removeCdpSeed(taskImpl, true);
			seedBase.setMaxHop(newTask.getMaxHop());
			seedBase.setIpRangeStr(newTask.getIpRangeStr());
			seedBase.setMaskStr(newTask.getMaskStr());
			seedBase.setSubnetStr(newTask.getSubnetStr());
			lan.addCdpSeed(taskImpl);
		}

		// Check whether the credentials changed
		boolean credChange = (needCredTest ? taskImpl.setCredentialTest(newTask.getCredential()) : credentialChange);
		modified |= credChange;
		// Check for enable password change.
		boolean enablePwdChange = taskImpl.setEnablePwd(newTask.getEnablePwd());
		modified |= enablePwdChange;

		// Either change is persisted through the task's SNMP user; a persistence failure is logged
		// at ERROR and rethrown, so discovery does not start.
		if (credChange || enablePwdChange)
		{
			LanPersistentManager mgr = LanPersistentManager.getInstance();
			try
			{
				mgr.persistCdpSeedSnmpUser(taskImpl);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.ERROR, this + " persist cdp seed snmpuser failed:", ex);
				throw ex;
			}
		}

		if (modified)
		{
			taskImpl.setNeedDisc(true);
		}

		// Checks the task's flag, not modified, so a task already marked as needing discovery is
		// rediscovered even when nothing changed here.
		if (taskImpl.needDisc())
		{
			DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_INITIAL);
		}

		return modified;
	}

	/**
	 * Compares the two addresses by their toString text. On a change it drops the old peer, makes
	 * the new address the only management address, marks the switch manageable with a null cause
	 * and persists it. A persistence failure is rethrown after the in-memory changes, which stay
	 * in place. An unknown switch PK throws.
	 */
	public void changeSwitchIp(PKIf swPK, InetAddress inetAddr) throws Exception
	{
		EthSwitchImpl sw = findEthSwitchBySwPK(swPK);
		if (sw != null)
		{
			InetAddress oldAddr = sw.getInetAddress();
			if (oldAddr == null || !oldAddr.toString().equals(inetAddr.toString()))
			{
				sw.resetPeer();
				sw.setManagementAddressInUse(inetAddr);
				sw.setManagementAddresses(new InetAddress[]
				{ inetAddr }, true);
				sw.setManageable(true, null);
				try
				{
					LanPersistentManager.getInstance().persistLanEthSwitch(sw);
				}
				catch (Exception e)
				{
					_Tracer.warn("changeSwitchIp: failed to persist IP address for switch '" + sw.getName() + "'", e);
					throw e;
				}
			}
		}
		else
		{
			throw new Exception("switch " + swPK.toString() + " cannot be found");
		}
	}

	/**
	 * Refused while the LAN is discovering. forceSet stores a differing credential without testing
	 * it. Otherwise the task needs a seed IP, and for LAN_MAXHOP and LAN_IPLIST tasks the new
	 * credential is tested over SNMP; the new peer then replaces the old one, found by username
	 * for v3 or by community otherwise. Other task types keep the old credential. The enable
	 * password is compared null-aware and updated separately.
	 */
	public void changeTaskCredentials(TaskKey taskKey, String user, String pwd, String community, int authPrivacy, // authtype
			boolean isV3, String enablePwd, boolean forceSet) throws Exception
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return;
		}
		if (lan.isDiscovering())
		{
			throw new Exception("DCNM is busy polling/discovering LAN");
		}
		CdpSeedImpl task = lan.findCdpSeedBySeedPK(taskKey);
		if (task == null)
		{
			throw new Exception("Cannot find task with key:" + taskKey);
		}
		SnmpUserOpt userOpt = new SnmpUserOpt(user, pwd, community, authPrivacy, isV3);
		SnmpUser newUser = SnmpUserOpt.convertToSnmpUser(userOpt);

		boolean changed = false;
		if (!newUser.equals(task.getCredential()))
		{
			changed = true;
			if (forceSet)
			{
				task.setCredential(newUser);
			}
			else
			{
				InetAddress seedIp = task.getBase().getSeedIp();

				if (seedIp == null)
				{
					throw new Exception("No seed IP for the task:" + taskKey);
				}
				SnmpPeer oldPeer = null;
				SnmpUser oldUser = task.getCredential();
				if (oldUser != null)
				{
					SnmpUserOpt oldUserOpt = SnmpUserOpt.convertToSnmpUserOpt(oldUser);
					if (oldUserOpt != null)
					{
						oldPeer = SnmpPeer.findServerPeer(seedIp, getSnmpSession(), oldUserOpt.isV3() ? oldUserOpt.getUsername() : oldUserOpt.getCommunity());
					}
				}

				if (task.getBase().getTaskType() == DiscTaskType.LAN_MAXHOP)
				{
					try
					{
						SnmpPeer peer = null;
						peer = ServiceUtil.createSnmpPeer(seedIp, newUser, getSnmpSession(), SnmpSession._PreferTcp);
						CdpDiscvHelper.validateCdpSeed(peer); // give it a try
						if (peer != null)
						{
							SnmpPeer.addServerPeer(peer);
							if (oldPeer != null)
							{
								SnmpPeer.removeServerPeer(oldPeer, true);
							}
						}
					}
					catch (Exception ex)
					{
						_Tracer.warn("DCManager cannot validate new credential", ex);
						throw new Exception("Invalid credential");
					}
					task.setCredential(newUser);
				}
				else if (task.getBase().getTaskType() == DiscTaskType.LAN_IPLIST)
				{
					try
					{
						SnmpPeer peer = null;
						peer = ServiceUtil.createSnmpPeer(seedIp, newUser, getSnmpSession(), SnmpSession._PreferTcp);
						CdpDiscvHelper.validateCdpSeed(peer); // give it a try
						if (peer != null)
						{
							SnmpPeer.addServerPeer(peer);
							if (oldPeer != null)
							{
								SnmpPeer.removeServerPeer(oldPeer, true);
							}
						}
					}
					catch (Exception ex)
					{
						_Tracer.warn("DCManager cannot validate new credential", ex);
						throw new Exception("Invalid credential");
					}
					task.setCredential(newUser);
				}
			}
		}

		if (!GenUtil.equals(enablePwd, task.getBase().getEnablePwd()))
		{
			changed = true;
			task.getBase().setEnablePwd(enablePwd);
		}
	}

	/**
	 * Returns null when no LAN is hosted; otherwise the LAN finds the task owning the node with
	 * that IP.
	 */
	public CdpSeedImpl findTaskBySwIp(InetAddress swIp)
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return null;
		}
		CdpSeedImpl task = lan.findCdpSeedFromNodeIp(swIp);
		return (task);
	}

	/**
	 * Returns null when no LAN is hosted; otherwise the LAN finds the task owning the node with
	 * that PK.
	 */
	public CdpSeedImpl findTaskBySwPK(PKIf swPK)
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return null;
		}
		CdpSeedImpl task = lan.findCdpSeedFromNodePK(swPK);
		return (task);
	}

	/**
	 * Returns null when no LAN is hosted or no task has that key.
	 */
	public CdpSeedImpl findTaskByTaskKey(TaskKey taskKey)
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return null;
		}
		CdpSeedImpl task = lan.findCdpSeedBySeedPK(taskKey);
		return (task);
	}

	/**
	 * Takes the id from the general sequence; on any exception it falls back to TaskKey(1), so
	 * repeated fallbacks produce the same key.
	 */
	private TaskKey createTaskKey()
	{
		try
		{
			long taskId = Sequence.getSequence().getPK();
			return new TaskKey(taskId);
		}
		catch (Exception ex)
		{
			_Tracer.log(Level.WARN, "Cannot create TaskKey from sequence id, choose default 1 as TaskKey id");
			return new TaskKey(1L);
		}
	}

	// EthSwitch

	public EthSwitchImpl createEthSwitch(LanImpl lan, PKIf swPK, String sysName, InetAddress swIp)
	{
		if (lan == null || swPK == null)
		{
			return null;
		}
		EthSwitchImpl sw = lan.findEthSwitchByPK(swPK);
		if (sw == null && sysName != null)
		{
			sw = lan.findEthSwitchBySysName(sysName);
			if (sw != null)
			{ // can't have duplicated sw names
				if (swPK instanceof SerialNumKey && sw.getSwitchPK() instanceof SerialNumKey
						&& (((SerialNumKey) swPK).isRealSN() && ((SerialNumKey) sw.getSwitchPK()).isRealSN()))
				{
					sw = null;
				}
				else if (swPK instanceof VdcPK && sw.getSwitchPK() instanceof VdcPK)
				{
					sw = null;
				}
			}
		}

		if (sw == null && swIp != null)
		{ // if can't find by name, try to find by ip
			sw = lan.findEthSwitchByIp(swIp);
			if (sw != null)
			{
				if (swPK instanceof SerialNumKey && sw.getSwitchPK() instanceof SerialNumKey
						&& (((SerialNumKey) swPK).isRealSN() && ((SerialNumKey) sw.getSwitchPK()).isRealSN()))
				{
					sw = null;
				}
				else if (swPK instanceof VdcPK && sw.getSwitchPK() instanceof VdcPK)
				{
					sw = null;
				}
			}
		}
		if (sw != null)
		{
			sw.setPresent(true);
			if (swIp != null && !sw.getBase().containsMgmtAddr(swIp))
			{ // sw present in topology
				// simply add additional ipaddress into managementAddr
				InetAddress[] newAddrs = null;
				InetAddress[] oldAddrs = sw.getManagementAddresses();
				if (oldAddrs != null && oldAddrs.length > 0)
				{
					newAddrs = new InetAddress[oldAddrs.length + 1];
					System.arraycopy(oldAddrs, 0, newAddrs, 0, oldAddrs.length);
				}
				else
				{
					newAddrs = new InetAddress[1];
				}
				newAddrs[newAddrs.length - 1] = swIp;
				sw.setManagementAddresses(newAddrs, false);
			}
		}
		else
		{
			if (swPK instanceof VdcPK)
			{
				sw = new VdcImpl((VdcPK) swPK, swIp);
			}
			else
			{
				sw = new EthSwitchImpl((SerialNumKey) swPK, swIp);
			}
			sw.setPresent(true);
			DCMgrHelper helper = new DCMgrHelper(sw);
			new Thread(helper).start();
		}
		return sw;
	}

	/**
	 * A null PK or a missing LAN gives false; an ongoing discovery throws instead of changing the
	 * topology.
	 */
	public boolean removeEthSwitch(PKIf swPK, boolean purge) throws Exception
	{
		if (swPK == null)
		{
			return false;
		}
		LanImpl lan = getLan();
		if (lan == null)
		{
			return false;
		}
		if (lan.isDiscovering())
		{
			throw new Exception("DCNM is busy polling/discovering LAN");
		}
		return (removeEthSwitch(lan, swPK, purge));
	}

	/**
	 * No discovery check here; returns false when the switch PK is not in the LAN.
	 */
	public boolean removeEthSwitch(LanImpl lan, PKIf swPK, boolean purge)
	{
		if (lan == null || swPK == null)
		{
			return false;
		}
		EthSwitchImpl sw = lan.findEthSwitchByPK(swPK);
		if (sw != null)
			return lan.removeEthSwitchAndComponents(sw, purge);
		return false;
	}

	/**
	 * Returns null when no LAN is hosted.
	 */
	public EthSwitchImpl findEthSwitchBySwIp(InetAddress swIp)
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return null;
		}
		return lan.findEthSwitchByIp(swIp);
	}

	/**
	 * Returns null when no LAN is hosted.
	 */
	public EthSwitchImpl findEthSwitchBySwPK(PKIf swPK)
	{
		LanImpl lan = getLan();
		if (lan == null)
		{
			return null;
		}
		return lan.findEthSwitchByPK(swPK);
	}

	// ISL ///////////////////////////////////////////////////////////////////
	public EthIslImpl createEthIsl(LanImpl lan, EthSwitchImpl sw1, EthSwitchImpl sw2, EthPortImpl port1, EthPortImpl port2)
	{
		if (lan == null || sw1 == null || sw2 == null || port1 == null || port2 == null)
		{
			return null;
		}

		EthIslImpl ethIsl = lan.findEthIsl(sw1.getChassisKey(), sw2.getChassisKey(), port1.getIfIndex(), port2.getIfIndex());
		if (ethIsl != null)
		{
			return ethIsl;
		}

		ethIsl = new EthIslImpl(sw1, sw2, port1.getIfIndex(), port2.getIfIndex());
		ethIsl.setSwitchPortImpl(port1, port2);
		ethIsl.setPresent(true);
		notifyModelObjectCreated(ethIsl);
		return ethIsl;
	}

	/**
	 * Same de-duplication as createEthIsl; an existing link found under these keys is cast to
	 * FexIslImpl.
	 */
	public FexIslImpl createFexIsl(LanImpl lan, EthSwitchImpl sw1, FexImpl fex, EthPortImpl port1, EthPortImpl port2)
	{
		if (lan == null || sw1 == null || fex == null || port1 == null || port2 == null)
		{
			return null;
		}

		FexIslImpl fexIsl = (FexIslImpl) lan.findEthIsl(sw1.getChassisKey(), fex.getChassisKey(), port1.getIfIndex(), port2.getIfIndex());
		if (fexIsl != null)
		{
			return fexIsl;
		}

		fexIsl = new FexIslImpl(sw1, fex, port1.getIfIndex(), port2.getIfIndex());
		fexIsl.setSwitchPortImpl(port1, port2);
		fexIsl.setPresent(true);
		notifyModelObjectCreated(fexIsl);
		return fexIsl;
	}

	/**
	 * Uses findLan, so a null PK means the hosted LAN; refuses during discovery.
	 */
	public boolean removeEthIsl(LanPK lanPK, EthIslPK islPK, boolean purge) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return false;
		}
		if (lan.isDiscovering())
		{
			throw new Exception("DCNM is busy polling/discovering LAN");
		}
		return (removeEthIsl(lan, islPK, purge));
	}

	/**
	 * Returns false for a null LAN or PK, or when the link is not in the LAN.
	 */
	public boolean removeEthIsl(LanImpl lan, EthIslPK islPK, boolean purge) throws Exception
	{
		if (lan == null || islPK == null)
		{
			return false;
		}

		EthIslImpl isl = lan.findEthIsl(islPK);
		if (isl != null)
			return lan.removeEthIsl(isl, purge);
		return false;
	}

	/**
	 * Maps the channel number to an interface name and then to an ifIndex. For example, channel 5
	 * becomes "eth-channel5". A negative channel number or a null argument gives null.
	 */
	public EthPortImpl findpcPortByChannelNum(LanImpl lan, EthSwitchImpl sw, int channelNum)
	{
		if (lan == null || sw == null || channelNum < 0)
		{
			return null;
		}

		// find the ifIndex corresponding to the channel num
		int portChannelIfindex = sw.getBase().nameToIfIndex("eth-channel" + channelNum);

		// Find the EthPort to return
		return sw.findEthPort(portChannelIfindex);
	}

	/**
	 * Resolves the port channel as above, then returns its member ports in child order. Members
	 * the switch does not know are skipped, and null means the port channel itself was not found.
	 */
	public ArrayList<EthPortImpl> findChildrenByChannelNum(LanImpl lan, EthSwitchImpl sw, int channelNum)
	{
		if (lan == null || sw == null || channelNum < 0)
		{
			return null;
		}

		// find the ifIndex corresponding to the channel num
		int portChannelIfindex = sw.getBase().nameToIfIndex("eth-channel" + channelNum);

		EthPortImpl pcPort = sw.findEthPort(portChannelIfindex);
		if (pcPort == null)
		{
			return null;
		}
		ArrayList<Integer> members = pcPort.getBase().getChildren();
		ArrayList<EthPortImpl> ports = new ArrayList<EthPortImpl>(members.size());

		EthPortImpl ethPort;

		// Get EthPortImpls of children
		for (Integer member : members)
		{
			ethPort = sw.findEthPort(member.intValue());
			if (ethPort != null)
			{
				ports.add(ethPort);
			}
		}
		return ports;
	}

	// This is for portchannel
	public Set<EthIslImpl> findEthIslsByChannelNum(LanImpl lan, EthSwitchImpl sw, int channelNum)
	{
		if (lan == null || sw == null || channelNum < 0)
		{
			return null;
		}

		// find the ifIndex corresponding to the channel num
		int portChannelIfindex = sw.getBase().nameToIfIndex("eth-channel" + channelNum);

		// Find the EthIsl to return
		Set<EthIslImpl> ethIsls = lan.findEthIslsBySwPort(sw.getSwitchPK(), portChannelIfindex);

		if (ethIsls != Collections.EMPTY_SET)
			return ethIsls;

		// No ISL on the port channel itself, so look at its member ports
		EthPortImpl pcPort = sw.findEthPort(portChannelIfindex);
		if (pcPort == null)
		{
			return ethIsls;
		}

		ArrayList<Integer> members = pcPort.getBase().getChildren();
		ethIsls = new HashSet<EthIslImpl>();

		// Collect the ISLs of the children
		Set<EthIslImpl> ethIslsfromChildren = null;
		for (Integer member : members)
		{
			ethIslsfromChildren = lan.findEthIslsBySwPort(sw.getSwitchPK(), member);
			if ((ethIslsfromChildren != null) && (ethIslsfromChildren != Collections.EMPTY_SET))
			{
				ethIsls.addAll(ethIslsfromChildren);
			}
		}

		// Return the list of ISLs connected to the port channel
		return ethIsls;
	}

	// EthPort/////////////////////////////////////////////////////////////
	public EthPortImpl createEthPort(EthSwitchImpl sw, int ifindex)
	{
		EthPortImpl ethPort = sw.findEthPort(ifindex);
		if (ethPort != null)
		{
			ethPort.setPresent(true);
			return ethPort;
		}

		ethPort = new EthPortImpl(sw, ifindex);
		notifyModelObjectCreated(ethPort);
		return ethPort;
	}

	// Vlan///////////////////////////////////////////////////////////////
	public VlanImpl createVlan(LanImpl lan, short vlanId)
	{
		if (lan == null)
		{
			return null;
		}

		VlanImpl vlan = lan.findVlanById(vlanId);
		if (vlan != null)
		{
			vlan.setPresent(true);
			return (vlan);
		}

		vlan = new VlanImpl(lan, vlanId);
		lan.addVlan(vlan);
		notifyModelObjectCreated(vlan);
		return (vlan);
	}

	/**
	 * A null LAN or PK is logged and gives null. An existing fex is only marked present; a new one
	 * is marked present and announced, and is not added to the LAN here.
	 */
	public FexImpl createFex(LanImpl lan, SerialNumKey fexPK, int fexId)
	{
		if (lan == null || fexPK == null)
		{
			_Tracer.warn(lan + " cannot create fex because fexPK:" + fexPK);
			return null;
		}
		FexImpl fex = lan.findFexByPK(fexPK);
		if (fex != null)
		{
			fex.setPresent(true);
		}
		else
		{
			fex = new FexImpl(fexPK, fexId);
			fex.setPresent(true);
			notifyModelObjectCreated(fex);
		}
		return fex;
	}

	/**
	 * Refuses during discovery and removes through removeEthSwitch, so the fex is looked up by
	 * switch PK.
	 */
	public boolean removeFex(LanPK lanPK, SerialNumKey fexPK, boolean purge) throws Exception
	{
		if (fexPK == null)
		{
			return false;
		}
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return false;
		}
		if (lan.isDiscovering())
		{
			throw new Exception("DCNM is busy polling/discovering LAN");
		}
		return (removeEthSwitch(lan, fexPK, purge));
	}

	/**
	 * Looks up the fex by its own PK and removes it with its components; false when it is not
	 * found.
	 */
	public boolean removeFex(LanImpl lan, SerialNumKey fexPK, boolean purge)
	{
		if (lan == null || fexPK == null)
		{
			return false;
		}
		FexImpl fex = lan.findFexByPK(fexPK);
		if (fex != null)
		{
			return lan.removeFexAndComponents(fex, purge);
		}
		return false;
	}

	/**
	 * An unmatched PK returns the shared immutable empty list; otherwise the LAN reports the PKs
	 * it purged.
	 */
	public List<PKIf> purgeLanDowns(LanPK lanPK) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return Collections.EMPTY_LIST;
		}

		return (lan.purgeAllDowns());
	}

	/**
	 * Same contract as purgeLanDowns, limited to down Ethernet switches.
	 */
	public List<PKIf> purgeDownEthSwitches(LanPK lanPK) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return Collections.EMPTY_LIST;
		}

		return (lan.purgeDownEthSwitches());
	}

	/**
	 * Same contract, limited to down Ethernet links.
	 */
	public List<EthIslPK> purgeDownEthIsls(LanPK lanPK) throws Exception
	{
		LanImpl lan = findLan(lanPK);
		if (lan == null)
		{
			return Collections.EMPTY_LIST;
		}

		return (lan.purgeDownEthIsls());
	}

	public void addListener(ModelEventListenerIf listener)
	{
		_listeners.add(listener);
	}

	public void removeListener(ModelEventListenerIf listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * Every notify method follows this pattern: listeners are called in registration order, and an
	 * Exception from one is logged so the rest still run. Errors are not caught.
	 */
	public void notifyCdpSeedAdded(CdpSeedImpl cdpSeed)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.cdpSeedAdded(cdpSeed);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, cdpSeed + " notifyCdpSeedAdded failed:" + ex.getMessage(), ex);
			}
		}
	}

	public void notifyCdpSeedRemoved(CdpSeedImpl cdpSeed)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.cdpSeedRemoved(cdpSeed);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, cdpSeed + " notifyCdpSeedRemoved failed:" + ex.getMessage(), ex);
				// continue to next listener
			}
		}
	}

	public void notifyLanOpened(LanImpl lan)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.lanOpened(lan);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyLanOpened failed:" + ex.getMessage(), ex);
			}
		}
	}

	public void notifyLanClosed(LanImpl lan)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.lanClosed(lan);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyLanClosed failed:" + ex.getMessage(), ex);
			}
		}
	}

	public void notifyLanRemoved(CdpSeedImpl cdpSeed, LanImpl lan)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.lanRemoved(cdpSeed, lan);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyLanRemoved failed:" + ex.getMessage(), ex);
				// continue to next listener
			}
		}
	}

	public void notifyLanDiscovered(LanImpl lan)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.lanDiscovered(lan);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyLanDiscovered failed:" + ex.getMessage(), ex);
			}
		}
	}

	public void notifyLanRediscovered(LanImpl lan)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.lanRediscovered(lan);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyLanRediscovered failed:" + ex.getMessage(), ex);

			}
		}
	}

	void notifyMembersAdded(LanImpl lan, AbstractModelObjectImpl[] mos)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.membersAdded(lan, mos);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyMembersAdded:" + ex.getMessage(), ex);
				// continue to next listener
			}
		}
	}

	void notifyMembersRemoved(LanImpl lan, PKIf[] pks)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.membersRemoved(lan, pks);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyMembersRemoved:", ex);
			}
		}
	}

	void notifyMembersChanged(LanImpl lan, ChangedModelObject[] mos)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.membersChanged(lan, mos);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyMembersChanged:" + ex.getMessage(), ex);
			}
		}
	}

	void notifyMembersMoved(LanImpl lan, MovedModelObject[] mos)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.membersMoved(lan, mos);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyMembersMoved:" + ex.getMessage(), ex);
			}
		}
	}

	void notifyMembersPurged(LanImpl lan, PKIf[] pks)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.memberPurged(lan, pks);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, lan + " notifyMembersPurged:" + ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Called by every create path above for newly built objects; existing objects that are only
	 * marked present do not trigger it.
	 */
	void notifyModelObjectCreated(AbstractModelObjectImpl mo)
	{
		if (_listeners == null)
			return;
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.modelObjectCreated(mo);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, "notifyModelObjectCreated:" + ex.getMessage(), ex);
			}
		}
	}

	void notifyModelObjectRemoved(AbstractModelObjectImpl mo)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.modelObjectRemoved(mo);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, "notifyModelObjectRemoved:" + ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Passes only the database id, since the object may already be gone from memory when this
	 * runs.
	 */
	void notifyDBObjectPurged(long dbid)
	{
		for (ModelEventListenerIf listener : _listeners)
		{
			try
			{
				listener.dbObjectPurged(dbid);
			}
			catch (Exception ex)
			{
				_Tracer.log(Level.WARN, "notifyDBObjectPurged:" + ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Not synchronized. A non-null result from the database load means success, and the LAN is
	 * then opened only if it is persistent. A failed open is logged and the status still becomes
	 * LOADED. Only SQLException is caught, so other exceptions leave the status at LOADING.
	 */
	public void openLansFromDB()
	{
		LanPersistentManager mgr = LanPersistentManager.getInstance();
		_dbLoadStatus = DbLoadStatus.LOADING;
		try
		{
			if (mgr.loadPersistentLanFromDB() != null)
			{ // returned lan not null if load succeeds
				LanImpl lan = getLan();
				if (lan != null)
				{
					try
					{
						if (lan.isPersistent())
						{
							openLan();
						}
					}
					catch (Exception ex)
					{
						_Tracer.log(Level.WARN, lan.getPK() + " open lan failed", ex);
					}
				}
				_dbLoadStatus = DbLoadStatus.LOADED;
			}
			else
			{ // lan failed to load
				_dbLoadStatus = DbLoadStatus.LOADFAILED;
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.ERROR, this + " open lan from db failed:", ex);
			_dbLoadStatus = DbLoadStatus.LOADFAILED;
		}
	}

	public DbLoadStatus getDbLoadStatus()
	{
		return _dbLoadStatus;
	}

	/*
	 * Open a cdpseed, which will load the miscs from DB
	 */
	public void openCdpSeedFromDB(LanImpl lan, TaskKey taskKey)
	{
		LanPersistentManager mgr = LanPersistentManager.getInstance();

		try
		{
			mgr.loadCdpSeedMiscFromDB(lan, taskKey);
		}
		catch (Exception ex)
		{
			_Tracer.log(Level.ERROR, this + " open Cdpseed from db failed:", ex);
		}
	}

	/**
	 * Removes a deep discovered LAN task from the deep discovery service. Only
	 * done for SNMPv3 LAN tasks with deep discovered switches.
	 * 
	 * @param taskId
	 * @throws Exception
	 */
	public void removeLanTask(String dcnmUser, long taskId) throws Exception
	{
		_Tracer.info("Inside DCManager -> removeLanTask()");
		_Tracer.info("removeLanTask() -> TaskId ==> " + taskId);
		if (isSnmpV3(taskId) && isDeepDiscovery(taskId))
		{
			DiscTaskKey discTaskKey = new DiscTaskKey(taskId, "LAN Deep Discovery",
					com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskType.LAN_DEEP);
			LanWSDelegator.getInstance().removeDeepLAN(dcnmUser, discTaskKey);
		}
	}

	/**
	 * Removes one or more deep discovered LAN switches.
	 * 
	 * @param devices
	 *          - Array of LAN switch ipaddresses that need to be removed.
	 * @throws Exception
	 */
	public void removeDeepLANDevices(String dcnmUser, String[] devices) throws Exception
	{
		_Tracer.info("Inside DCManager -> removeDeepLANDevices() -> device: " + devices[0]);
		LanWSDelegator.getInstance().removeDeepLANDevices(dcnmUser, devices);
	}

	/**
	 * Passes changed credentials of a LAN task on to the deep discovery
	 * service. Only done for SNMPv3 LAN tasks with deep discovered switches.
	 * 
	 * @param seedKey
	 * @param userCredential
	 * @throws Exception
	 */
	public void changeLANCredentials(String dcnmUser, String seedKey, SnmpCredentialDO userCredential, String enablePwd) throws Exception
	{
		_Tracer.info("Inside DCManager -> changeLANCredentials()");
		long taskId = Long.parseLong(seedKey);
		_Tracer.info("changeLANCredentials() -> TaskId ==> " + taskId);
		_Tracer.info("changeLANCredentials() -> Username ==> " + userCredential.getUsername());
		if (isSnmpV3(taskId) && isDeepDiscovery(taskId))
		{
			DiscTaskKey discTaskKey = new DiscTaskKey(taskId, "LAN Deep Discovery",
					com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskType.LAN_DEEP);
			LanWSDelegator.getInstance().changeDeepLANCredentials(dcnmUser, discTaskKey, userCredential, enablePwd);
		}
	}

	/**
	 * Marks the deep discovered members of a LAN task as managed again. On a
	 * 406 error the deep discovery flag of the task's switches is cleared.
	 * 
	 * @param taskKey
	 * @throws Exception
	 */
	public void manageLanDeepDiscoveryTask(String dcnmUser, TaskKey taskKey) throws Exception
	{
		_Tracer.info("Inside DCManager -> manageLanDeepDiscoveryTask()");
		_Tracer.info("manageLanDeepDiscoveryTask()-> taskKey ==> " + taskKey);

		// For SNMPv3 LAN tasks only
		if (isSnmpV3(taskKey.getId()) && isDeepDiscovery(taskKey.getId()))
		{
			try
			{
				DiscTaskKey discTaskKey = new DiscTaskKey(taskKey.getId(), "Manage LAN Deep Discovery",
						com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskType.LAN_DEEP);
				LanWSDelegator.getInstance().notifyLANMemberChanged(dcnmUser, discTaskKey, null, "aneStatus", null, "managed");
			}
			catch (Exception e)
			{
				if (e instanceof DiscoveryException && ((DiscoveryException) e).getCode() == 406)
				{
					CdpSeedImpl taskImpl = getInstance().findTaskByTaskKey(taskKey);
					List<EthSwitchImpl> ethsws = taskImpl == null ? null : taskImpl.getDeepDiscSwitches();
					if (ethsws != null)
					{
						for (EthSwitchImpl ethsw : ethsws)
						{
							ethsw.setDeepDisc(false);
						}
					}
				}
				throw e;
			}
		}
	}

	/**
	 * Marks the deep discovered members of a LAN task as unmanaged.
	 * 
	 * @param taskKey
	 *          - Key using which LAN members belonging to the LAN task can be
	 *          tracked
	 * @throws Exception
	 */
	public void unManageLanDeepDiscoveryTask(String dcnmUser, TaskKey taskKey) throws Exception
	{
		_Tracer.info("Inside DCManager -> unManageLanDeepDiscoveryTask()");
		_Tracer.info("unManageLanDeepDiscoveryTask()-> taskKey ==> " + taskKey);

		// For SNMPv3 LAN tasks only
		if (isSnmpV3(taskKey.getId()) && isDeepDiscovery(taskKey.getId()))
		{
			DiscTaskKey discTaskKey = new DiscTaskKey(taskKey.getId(), "Unmanage LAN Deep Discovery",
					com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskType.LAN_DEEP);
			LanWSDelegator.getInstance().notifyLANMemberChanged(dcnmUser, discTaskKey, null, "aneStatus", null, "unmanaged");
		}
	}

	/**
	 * Method used to deep re-discover/deep discover selected switches.
	 * 
	 * @param taskKey
	 * @param ethSwitches
	 * @throws Exception
	 */
	public void deepRediscoverForSelectedLanMembers(String dcnmUser, TaskKey taskKey, LanObject[] ethSwitches) throws Exception
	{
		_Tracer.info("Inside DCManager -> deepRediscoverForSelectedLanMembers()");
		_Tracer.info("deepRediscoverForSelectedLanMembers() -> taskKey ==> " + taskKey.getId());
		_Tracer.info("deepRediscoverForSelectedLanMembers() -> Switch ==> " + ethSwitches[0].getMgmtAddr());
		if (isSnmpV3(taskKey.getId()))
		{
			DiscTaskKey discTaskKey = new DiscTaskKey(taskKey.getId(), "Rediscover LAN Deep Discovery",
					com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskType.LAN_DEEP);
			LanWSDelegator.getInstance().deepRediscoverForSelectedLanMembers(dcnmUser, discTaskKey, ethSwitches);
		}
	}

	/**
	 * Method will check with LanImpl & CdpSeedImpl to find whether the credential
	 * setup for LAN task is SNMPv3 or not.
	 * 
	 * @param taskId
	 * @return true if SNMPv3, also when the task cannot be found
	 */
	private boolean isSnmpV3(long taskId)
	{
		_Tracer.info("Inside DCManager -> isSnmpV3() -> taskId " + taskId);
		boolean snmpV3 = true;
		LanImpl lan = getLan();
		if (lan != null)
		{
			TaskKey taskKey = new TaskKey(taskId);
			CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(taskKey);
			if (taskImpl != null)
			{
				if (taskImpl.getCredential().getSecurityModel() != 3)
				{
					_Tracer.info("isSnmpV3()-> SNMPv3: false");
					snmpV3 = false;
				}
			}
			else
			{
				_Tracer.warn("Unable to get taskImpl.  Unable to find whether security model is SNMPv3 or SNMPv2!!!");
			}
		}
		else
		{
			_Tracer.warn("Unable to get LanImpl.  Unable to find whether security model is SNMPv3 or SNMPv2!!!");
		}
		return snmpV3;
	}

	/**
	 * True as soon as any discovered switch has its deep discovery flag set; for example, with
	 * three switches where the second is flagged, it returns on the second. False only when the
	 * list is non-empty and none is flagged. No LAN, no task or an empty list all fall through to
	 * true.
	 */
	private boolean isDeepDiscovery(long taskId)
	{
		_Tracer.info("Inside DCManager -> isDeepDiscovery() -> taskId " + taskId);
		LanImpl lan = getLan();
		if (lan != null)
		{
			TaskKey taskKey = new TaskKey(taskId);
			CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(taskKey);
			if (taskImpl != null)
			{
				List<EthSwitchImpl> switches = taskImpl.getDiscoveredEthSwitches();
				if (switches != null && (switches.size() > 0))
				{
					for (EthSwitchImpl nextSw : switches)
					{
						_Tracer.log(Level.INFO, "Ip Address ==> " + nextSw.getIpAddress());
						_Tracer.log(Level.INFO, "IsDeepDisc() ==> " + nextSw.isDeepDisc());
						if (nextSw.isDeepDisc())
						{
							_Tracer.log(Level.INFO, "IsDeepDisc() ==> returning true!!!");
							return true;
						}
					}
					_Tracer.log(Level.INFO, "IsDeepDisc() ==> returning false!!!");
					return false;

				}
				else
				{
					_Tracer.warn("isDeepDiscovery() -> taskImpl.getDiscoveredEthSwitches() returns empty switch list. Unable to find isDeepDiscovery true or false!!!");
				}
			}
			else
			{
				_Tracer.warn("Unable to get taskImpl.  Unable to find isDeepDiscovery true or false!!!");
			}
		}
		else
		{
			_Tracer.warn("Unable to get LanImpl.  Unable to find isDeepDiscovery true or false!!!");
		}
		_Tracer.log(Level.WARN, "IsDeepDisc() ==> Unable to find isDeepDiscovery true or false, returning true!!!");
		// Defaults to true when it cannot be determined
		return true;
	}

}
