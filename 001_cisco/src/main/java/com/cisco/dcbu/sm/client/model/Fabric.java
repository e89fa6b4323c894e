package com.cisco.dcbu.sm.client.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.NameValuePair;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.LunDiscListenerIf;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.Lun;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

public class Fabric extends AbstractMgmtDomain {
	public static void executeQueue() {
		_fastExecutor.executeQueue();
	}

	static boolean firstFabric = true;
	private boolean _destroyed = false;
	private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
	private HashMap<SwitchIntKey, NpvLink> _npvLinkByFPortPK = new HashMap<SwitchIntKey, NpvLink>();
	private HashMap<SwitchIntKey, NpvLink> _npvLinkByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, NpvLink>();
	private HashMap<SwitchIntKey, Isl> _islByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, Isl>();
	private HashMap<WwnKey, EndPort> _endPortByPK;
	private HashMap<String, DeviceAlias> _deviceAliasByName;
	private HashMap<Wwn, DeviceAlias> _deviceAliasByWwn;

	private HashMap<WwnKey, Switch> _switchByPK;
	private HashMap<String, Switch> _switchByIpAddress = new HashMap<String, Switch>();
	private HashMap<Wwn, EndPort> _endPortByNodeWwn = new HashMap<Wwn, EndPort>();
	private HashMap<SwitchIntKey, EndPort> _endPortBySwitchIntKey = new HashMap<SwitchIntKey, EndPort>();
	private HashMap<VsanFcIdKey, EndPort> _endPortByVsanFcId = new HashMap<VsanFcIdKey, EndPort>();
	private HashMap<String, EndPort> _endPortByIscsiName = new HashMap<String, EndPort>();
	private HashMap<ClusterPK, Cluster> _clusterByPK;
	private HashMap<SwitchIntKey, Hub> _hubByPK = new HashMap<SwitchIntKey, Hub>();
	private HashMap<Wwn, Enclosure> _enclosureByPWwn = new HashMap<Wwn, Enclosure>();
	private static SnmpSession _SnmpSession;
	private static SnmpPeer _ReferencePeer;
	private SnmpPeer _seedPeer;
	// list of isl's which should be in the switch.isl list but seem not to be
	// just yet.
	private ArrayList<IslBase> danglingIsls = new HashedArrayList<IslBase>();
	// list of npv links which should be known but seem not to be
	// just yet.
	private ArrayList<NpvLinkBase> danglingNpvLinks = new HashedArrayList<NpvLinkBase>();

	protected HashMap<VsanPK, Map<Integer, Switch>> _switchByVsanDomainId = new HashMap<VsanPK, Map<Integer, Switch>>();

	static ArrayList<LunDiscListenerIf> _LunListeners = new HashedArrayList<LunDiscListenerIf>();
	HashMap<Wwn, List<Lun>> _luns = null;
	HashMap _scsiTargets = null;

	boolean _isDiscoveringLun = false;
	boolean _isManagedByServer = true;
	boolean _serverPurgeRequested = false;

	boolean _hasManageableSwitch = false;

	private boolean _inited;
	private NameValuePair<String, Map>[] _hashes;
	private static QueuedPooledThreadExecutor _fastExecutor = new QueuedPooledThreadExecutor(
			"SwitchAuthenticationThreadPool",
			1,
			ClientController.getInstance().getMaxAuthThreadPoolSize(),
			60000L / 3);

	private static QueuedPooledThreadExecutor _slowExecutor = new QueuedPooledThreadExecutor(
			"SwitchAuthenticationThreadPool", 1, 1, 60000L / 3);

	protected ConcurrentHashMap<Integer, EnforcedZone[]> _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
	protected Object _userObject;

	private HashMap<VsanPK, Vsan> _vsanByPK;
	private HashMap<Integer, Vsan[]> _vsanById = new HashMap<Integer, Vsan[]>();

	private FabricBase _fabricBase;
	private SnmpUserOpt _snmpUserOpt;
	private GroupBase _groupBase;
	private boolean licensed = false;
	private boolean evalLicensed = false;

	/**
	 * Builds every lookup index from the server-side FabricBase. Switches go in first because the
	 * FC port loop below finds its switch through _switchByPK. _inited stays false until the
	 * indexes are built, so addSwitch queues no "switchAdded" events during construction.
	 */
	Fabric(FabricBase fabricBase, SnmpUserOpt fabricOpt) {
		// Paired with enqueue(false) as the constructor's last statement; the whole build runs
		// between the two calls.
		_fastExecutor.enqueue(true);
		_fabricBase = fabricBase;
		_snmpUserOpt = fabricOpt;
		try {
			_groupBase = ClientController.getInstance().getGroup(
					_fabricBase.getPK());
		} catch (Exception e) {
			_logger.warn(e);
		}
		if (_groupBase != null) {
			_logger.info("Fabric=" + _fabricBase.getPK() + " Group="
					+ _groupBase);
		} else {
			_logger.info("Fabric=" + _fabricBase.getPK() + " Group=null");
		}
		long fStart = System.currentTimeMillis();
		Collection<SwitchBase> sws = fabricBase.getSwitches();
		// Field initializers run before this body, so a null check only creates maps declared
		// without one. Here that is _switchByPK, presized to the switch count; _switchByIpAddress
		// already exists.
		if (_switchByPK == null) {
			_switchByPK = new HashMap<WwnKey, Switch>(sws.size());
		}
		if (_switchByIpAddress == null) {
			_switchByIpAddress = new HashMap<String, Switch>(sws.size());
		}
		// Null entries in the server collection are skipped rather than rejected.
		for (SwitchBase sw : sws) {
			if (sw != null) {
				addSwitch(sw);
			}
		}

		long fStop = System.currentTimeMillis();
		StringBuffer result = new StringBuffer();
		if (_logger.isInfoEnabled()) {
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to add switches - " + result.toString());
		}

		fStart = System.currentTimeMillis();
		try {
			setupPeers();
		} catch (Exception ex) {
			_logger.error("Error in setupPeers", ex);
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to setup peers - " + result.toString());
		}

		fStart = System.currentTimeMillis(); // add the Vsans
		Collection<VsanBase> vsans = fabricBase.getVsans();
		if (_vsanByPK == null) {
			_vsanByPK = new HashMap<VsanPK, Vsan>(vsans.size());
		}
		for (VsanBase v : vsans) {
			addVsan(v);
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to add vsans - " + result.toString());
		}

		fStart = System.currentTimeMillis(); // Add the ISLs
		Collection<IslBase> isls = fabricBase.getIsls();
		if (_islBySwitchIntKey == null) {
			_islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>(isls.size());
		}
		for (IslBase isl : isls) {
			addIsl(isl);
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to populate ISLs - " + result.toString());
		}

		Collection<EndPortBase> eps = fabricBase.getEndPorts();
		if (_endPortByPK == null) {
			_endPortByPK = new HashMap<WwnKey, EndPort>(eps.size());
		}
		if (_endPortByNodeWwn == null) {
			_endPortByNodeWwn = new HashMap<Wwn, EndPort>(eps.size());
		}
		if (_endPortBySwitchIntKey == null) {
			_endPortBySwitchIntKey = new HashMap<SwitchIntKey, EndPort>(
					eps.size());
		}
		if (_endPortByVsanFcId == null) {
			_endPortByVsanFcId = new HashMap<VsanFcIdKey, EndPort>(eps.size());
		}
		if (_endPortByIscsiName == null) {
			_endPortByIscsiName = new HashMap<String, EndPort>(eps.size());
		}
		for (EndPortBase ep : eps) {
			addEndPort(ep);
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to populate endports - " + result.toString());
		}
		fStart = System.currentTimeMillis(); // Add the NpvLinks
		Collection<NpvLinkBase> npvls = fabricBase.getNpvLinks();
		if (_npvLinkByFPortPK == null) {
			_npvLinkByFPortPK = new HashMap<SwitchIntKey, NpvLink>(
					npvls.size());
		}
		for (NpvLinkBase npvl : npvls) {
			addNpvLink(npvl);
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to populate NPV links - " + result.toString());
		}
		fStart = System.currentTimeMillis();
		Collection<FcPortAlias> aliases = fabricBase.getDeviceAliases();
		if (_deviceAliasByName == null) {
			_deviceAliasByName = new HashMap<String, DeviceAlias>(
					aliases.size());
		}
		if (_deviceAliasByWwn == null) {
			_deviceAliasByWwn = new HashMap<Wwn, DeviceAlias>(aliases.size());
		}
		// A repeated alias name or WWN replaces the earlier entry, so each map keeps the last
		// alias seen for a key.
		for (FcPortAlias da : aliases) {
			DeviceAlias alias = new DeviceAlias(da, this);
			_deviceAliasByName.put(da.getAlias(), alias);
			_deviceAliasByWwn.put(da.getWwn(), alias);
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to populate device aliases - "
					+ result.toString());
		}

		fStart = System.currentTimeMillis();
		Collection<ClusterBase> clusters = fabricBase.getClusters();
		if (_clusterByPK == null) {
			_clusterByPK = new HashMap<ClusterPK, Cluster>(clusters.size());
		}
		for (ClusterBase ct : clusters) {
			_clusterByPK.put((ClusterPK) ct.getPK(), new Cluster(ct, this));
		}
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to populate clusters - " + result.toString());
		}

		fStart = System.currentTimeMillis();
		// Snapshots every Map-valued field into _hashes, so this must run after all maps above
		// exist. A map field that is still null here, such as _luns, is left out and is not added
		// when assigned later. Only fields declared on the runtime class are seen, and fields that
		// cannot be read are silently skipped.
		Field[] flds = getClass().getDeclaredFields();
		ArrayList<NameValuePair<String, Map>> hashes = new HashedArrayList<NameValuePair<String, Map>>();
		for (Field field : flds) {
			try {
				Object o = field.get(this);
				if (o instanceof Map) {
					hashes.add(new NameValuePair<String, Map>(field.getName(),
							(Map) o));
				}
			} catch (Exception ex) {
			}
		}
		_hashes = hashes.toArray(new NameValuePair[hashes.size()]);

		// From here on, addSwitch fires property change events for newly created switches.
		_inited = true;
		firstFabric = false;
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to setup declared fields - " + result.toString());
		}

		// FC ports whose switch was not accepted by addSwitch (other fabric, outside the group,
		// null PK) are dropped here.
		Collection<FcPortBase> fcPorts = fabricBase.getFcPorts();
		Switch sw = null;
		for (FcPortBase fcPort : fcPorts) {
			if (fcPort != null) {
				sw = findSwitchByPK(fcPort.getSwitchPK());
				if (sw != null) {
					sw.addFCPort(fcPort);
				}
			}
		}

		ConcurrentHashMap<Integer, ZoneBase[]> allIvrEnforcedZones = _fabricBase
				.getAllIvrEnforcedZones();
		// A null or empty IVR zone map leaves _ivrEnforcedZonesByRegionID untouched.
		if (allIvrEnforcedZones != null && !allIvrEnforcedZones.isEmpty()) {
			Enumeration<Integer> keys = allIvrEnforcedZones.keys();
			while (keys.hasMoreElements()) {
				Integer i = keys.nextElement();
				setIvrBaseEnforcedZones(i, allIvrEnforcedZones.get(i));
			}
		}
		_fastExecutor.enqueue(false);
	}

	public boolean isLicensed() {
		return licensed;
	}

	public void setLicensed(boolean licensed) {
		this.licensed = licensed;
	}

	public boolean isEvalLicensed() {
		return evalLicensed;
	}

	public void setEvalLicensed(boolean evalLicensed) {
		this.evalLicensed = evalLicensed;
	}

	/**
	 * A null group means no restriction: every non-null PK counts as a member.
	 */
	public boolean isMemberOfGroup(PKIf memberPK) {
		if (memberPK == null) {
			return false; // we should never be checking a null pk
		}
		if (_groupBase != null && !_groupBase.hasMember(memberPK)) {
			return false;
		}
		return true;
	}

	public GroupBase getGroup() {
		return _groupBase;
	}

	/**
	 * Identity and hash both come from the wrapped FabricBase, so two Fabric objects built from
	 * equal bases are interchangeable as map keys.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof Fabric)) {
			return false;
		}
		return _fabricBase.equals(((Fabric) o)._fabricBase);
	}

	public int hashCode() {
		return _fabricBase.hashCode();
	}

	public MgmtDomainIf getParent() {
		return San.getInstance();
	}

	public String getPath(char separator) {
		return San.getInstance().getPath(separator) + separator + getName();
	}

	public synchronized boolean inited() {
		return _inited;
	}

	protected synchronized void setInited(boolean init) {
		_inited = init;
	}

	/**
	 * Returns the known switch if present. Otherwise it fetches the switch only while the server
	 * is active; when the server is inactive, an unknown key yields null. Unlike
	 * addSwitch(SwitchBase), this path also starts authentication.
	 */
	Switch addSwitch(WwnKey switchKey) {
		Switch sw = (Switch) _switchByPK.get(switchKey);
		if (sw == null && ClientController.getInstance().isServerActive()) {
			try {
				if (_logger.isDebugEnabled()) {
					_logger.debug("adding switch - " + switchKey);
				}
				SwitchBase swBase = ClientController.getInstance()
						.assertModelFacade().findSwitchByPK(switchKey);
				if (swBase == null) {
					if (_logger.isInfoEnabled()) {
						_logger.info(
								"addSwitch " + switchKey + " swBase == null",
								new NullPointerException());
					}
					return null;
				}
				sw = addSwitch(swBase);
				if (_logger.isDebugEnabled()) {
					_logger.debug("switch added for switchkey - " + switchKey
							+ " - " + sw);
				}
				if (sw != null) {
					// During construction the queued events are left for the builder; after init
					// they are fired later on the Swing event thread.
					if (inited()) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								firePropertyChangeEvents();
							}
						});
					}
					final Switch swtch = sw;
					Runnable authSw = new Runnable() {
						public void run() {
							if (_logger.isDebugEnabled()) {
								_logger.debug("authenticating switch - "
										+ swtch);
							}
							swtch.authenticate();
							DataCenter.getInstance().setupPeer(
									swtch.getSwitchPK()); // Peers are set up
															// outside the EDT,
															// on an executor
															// thread.
							if (_logger.isDebugEnabled()) {
								_logger.debug("DONE authenticating switch - "
										+ swtch);
							}
						}
					};
					// Server-manageable switches authenticate on the pool sized by
					// getMaxAuthThreadPoolSize. All others share _slowExecutor, which is created
					// with a size of 1.
					if (sw.isManageableByServer()) {
						_fastExecutor.execute(authSw);
					} else {
						_slowExecutor.execute(authSw);
					}

				}
				return sw;
			} catch (Exception ex) {
				_logger.error("Error in addSwitch " + switchKey, ex);
				return sw;
			}
		}
		return sw;
	}

	/**
	 * Returns null, and indexes nothing, for a null base, a null or foreign fabric PK, or a switch
	 * outside the group. Calling again for a known switch keeps the existing object but still
	 * refreshes the IP and VSAN/domain indexes.
	 */
	Switch addSwitch(SwitchBase switchBase) {
		if (switchBase == null) {
			if (_logger.isDebugEnabled()) {
				_logger.debug("addSwitch() switchBase == null",
						new NullPointerException());
			}
			return null;
		}

		if (switchBase.getFabricPK() == null) {
			if (_logger.isDebugEnabled()) {
				_logger.debug("addSwitch() switchBase.getFabricPK() == null",
						new NullPointerException());
			}
			return null;
		}
		if (!switchBase.getFabricPK().equals(getPK())) {
			if (_logger.isInfoEnabled()) {
				_logger.info("addSwitch() mismatch fabricPK for switch="
						+ switchBase.toString() + " switchFabricPK="
						+ switchBase.getFabricPK() + " fabricPK=" + getPK());
			}
			return null;
		}
		if (!isMemberOfGroup(switchBase.getSwitchPK()))
			return null;
		Switch sw = (Switch) _switchByPK.get(switchBase.getPK());
		boolean added = false;
		if (sw == null) {
			sw = new Switch(switchBase, this);
			added = true;
		}

		if (_switchByPK.get(switchBase.getPK()) == null) {
			_switchByPK.put(switchBase.getSwitchPK(), sw);
		}

		if (switchBase.getPK() == null && _logger.isDebugEnabled()) {
			_logger.debug("addSwitch() switchBase.getPK()==null" + sw,
					new NullPointerException());
		}
		addSwitchByIpAddress(sw);
		addSwitchByVsanDomainPK(sw);
		// The event is only for a switch created by this call, not for a re-add.
		if (inited() && added) {
			addPropertyChangeEvent(new PropertyChangeEvent(this,
					"switchAdded", null, sw));
		}
		// Each accepted switch is a chance for links that named an unknown switch to resolve.
		addDanglingLinks();
		return sw;
	}

	void addFCPort(FcPortBase fcPortBase) {
		if (fcPortBase != null) {
			Switch sw = findSwitchByPK(fcPortBase.getSwitchPK());
			if (sw != null) {
				sw.addFCPort(fcPortBase);
			}
		}
	}

	/**
	 * On a cache miss, the switch's full port list is fetched from the server and matched by
	 * ifIndex. Returns null if the key is null, the switch is not in this fabric, or the server
	 * returns no list.
	 */
	FcPortBase addFCPort(SwitchIntKey switchIntKey) {
		if (switchIntKey == null)
			return null;
		FcPortBase fcPortBase = findFCPortBySwitchIntKey(switchIntKey);
		Switch sw;
		if (fcPortBase == null) {
			sw = findSwitchByPK(switchIntKey.getSwitchKey());
			if (sw == null) {
				return null;
			}
			List<FcPortBase> list;
			try {
				list = ClientController
						.getInstance()
						.assertModelFacade()
						.getFcPortsBySwitch(switchIntKey.getSwitchKey(),
								(FabricPK) getPK());
				if (list == null)
					return null;
				int ifIndex = switchIntKey.getIfindex();
				for (int i = 0; i < list.size(); i++) {
					fcPortBase = (FcPortBase) list.get(i);
					if (fcPortBase != null && fcPortBase.getIfIndex() == ifIndex) {
						addFCPort(fcPortBase);
						return fcPortBase;
					}
				}
			} catch (Exception e) {
				_logger.warn(e);
			}
		}
		return fcPortBase;
	}

	private void addDanglingLinks() {
		if (danglingIsls != null && danglingIsls.size() > 0) {
			IslBase islBase1, islBase2;
			// Walks backwards so remove(i) does not shift entries not yet visited.
			for (int i = danglingIsls.size() - 1; i >= 0; i--) {
				try {
					islBase1 = ClientController.getInstance()
							.assertModelFacade()
							.findIslBySwitchIntKey(
									danglingIsls.get(i).getIslPK()
											.getSwitchIntKey1());
					islBase2 = ClientController.getInstance()
							.assertModelFacade()
							.findIslBySwitchIntKey(
									danglingIsls.get(i).getIslPK()
											.getSwitchIntKey2());
					// An entry is dropped for good only when the server has no ISL for one of the
					// two ends, or when the ends resolve to different ISLs.
					if (islBase1 == null || islBase2 == null
							|| !islBase1.getIslPK().equals(islBase2.getIslPK())) {
						// there is no isl for these pk's or the isl pk's don't
						// match
						danglingIsls.remove(i);
					} else {
						Isl isl = addIsl(islBase1); // islBase1 == islBase2
						// If addIsl still returns null, the entry stays and is retried on the next
						// switch add.
						if (isl != null) {
							danglingIsls.remove(i);
						}
					}
				} catch (Exception ex) {
					danglingIsls.remove(i);
					_logger.warn(ex);
				}
			}
		}

		if (danglingNpvLinks != null && danglingNpvLinks.size() > 0) {
			for (int i = danglingNpvLinks.size() - 1; i >= 0; i--) {
				try {
					NpvLinkBase npvLinkBase = ClientController.getInstance()
							.assertModelFacade()
							.findNpvLinkByFPortPK(danglingNpvLinks.get(i).getFPortPK());
					// As with ISLs, an entry survives only while addNpvLink returns null.
					if (npvLinkBase == null) {
						// there is no npvLink for this F port pk
						danglingNpvLinks.remove(i);
					} else {
						NpvLink npvLink = addNpvLink(npvLinkBase);
						if (npvLink != null) {
							danglingNpvLinks.remove(i);
						}
					}
				} catch (Exception ex) {
					danglingNpvLinks.remove(i);
					_logger.warn(ex);
				}
			}
		}
	}
}
