/*
 * Builds and maintains the client-side object model of one fabric: Switch, Vsan, Isl, NpvLink,
 * EndPort, Hub, DeviceAlias and Cluster wrappers around the server's base objects, each indexed in
 * several HashMaps by different keys. The constructor fills these maps from a FabricBase in a
 * fixed order: switches, peers, VSANs, ISLs, end ports, NPV links, aliases, clusters, then FC
 * ports and IVR zones. It marks the fabric inited partway through, after the aliases and clusters;
 * from then on the add and remove methods queue PropertyChangeEvents that are fired in batches.
 * Later server notifications arrive through fabricMembersAdded, fabricMembersRemoved,
 * fabricMembersChanged and fabricMembersMoved. These look objects up, fetch missing ones through
 * the ClientController model facade, and update the indexes that refer to them. Switch
 * authentication runs on two static executors shared by all fabrics, and destroy tears the maps
 * down.
 */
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
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import java.util.Arrays;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Iterator;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.util.Array;
import java.util.HashSet;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.event.EventLog;
import java.util.Date;
import java.util.Set;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.sm.common.dto.LunDiscOS;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.NpvSwitchIntKey;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.vi.model.HostSystem;
import java.io.Serializable;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.event.MovedModelObject;

/**
 * Stands under San, which getParent and getPath use as its parent; equality and hash code follow
 * the wrapped FabricBase.
 */
public class Fabric extends AbstractMgmtDomain {
	/**
	 * Delegates to executeQueue on the shared fast executor, the same executor the constructor
	 * brackets with enqueue(true) and enqueue(false) and on which server-manageable switches are
	 * authenticated.
	 */
	public static void executeQueue() {
		_fastExecutor.executeQueue();
	}

	/**
	 * Static and shared by all instances; each constructor sets it to false right after marking
	 * itself inited, so it is true only until the first Fabric reaches that point.
	 */
	static boolean firstFabric = true;
	/**
	 * Set by destroy and never reset; setupPeers checks it to return quietly when a switch fails
	 * after teardown, and isDestroyed exposes it.
	 */
	private boolean _destroyed = false;
	/**
	 * Each Isl is stored twice, once under the SwitchIntKey of each end, so the map holds two
	 * entries per link; getNumIsls halves the size, and the iterating methods keep only the entry
	 * whose key equals the link's _p1 end so each link is reported once.
	 */
	private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
	/**
	 * One entry per NPV link, keyed by the F port key the link base reports; the member ports of
	 * port-channel links are indexed in the next map.
	 */
	private HashMap<SwitchIntKey, NpvLink> _npvLinkByFPortPK = new HashMap<SwitchIntKey, NpvLink>();
	/**
	 * Maps each member port key of a port-channel NPV link to its parent link; addNpvLink,
	 * removeNpvLink and change 3080 keep it in step with the parent's member list.
	 */
	private HashMap<SwitchIntKey, NpvLink> _npvLinkByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, NpvLink>();
	/**
	 * Maps both end keys of every port-channel member ISL to the parent channel Isl, so
	 * findIslBySwitchIntKey can resolve a member port to its channel; kept in step by addIsl,
	 * removeIsl and change 1287.
	 */
	private HashMap<SwitchIntKey, Isl> _islByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, Isl>();
	/**
	 * Primary end port index keyed by port WWN, created by the constructor with the incoming end
	 * port count as capacity; the end port maps below are secondary indexes that removeEndPort and
	 * purgeAll clean as well.
	 */
	private HashMap<WwnKey, EndPort> _endPortByPK;
	/**
	 * Together with the map below forms a two-way alias index; addDeviceAlias and the
	 * removeDeviceAlias overloads update both so a name and its WWN keep pointing at the same
	 * DeviceAlias.
	 */
	private HashMap<String, DeviceAlias> _deviceAliasByName;
	private HashMap<Wwn, DeviceAlias> _deviceAliasByWwn;

	/**
	 * Primary switch index; findSwitchByPK adds a missing switch from the server on a miss, while
	 * getSwitchByPK and findSwitchByPKNoAdd never do.
	 */
	private HashMap<WwnKey, Switch> _switchByPK;
	/**
	 * Keyed by InetAddress.toString(), which yields the "hostname/literal" form, so lookups must
	 * build the key the same way, as findSwitchByIpAddress does.
	 */
	private HashMap<String, Switch> _switchByIpAddress = new HashMap<String, Switch>();
	/**
	 * The first end port seen with a node WWN owns the entry here; later ports with the same node
	 * WWN take that port's enclosure in addEndPort instead of replacing the entry.
	 */
	private HashMap<Wwn, EndPort> _endPortByNodeWwn = new HashMap<Wwn, EndPort>();
	/**
	 * Maps the switch interface an end port logs in on to one port; when several ports share an
	 * interface they are grouped in a Hub and this entry keeps one of them.
	 */
	private HashMap<SwitchIntKey, EndPort> _endPortBySwitchIntKey = new HashMap<SwitchIntKey, EndPort>();
	/**
	 * Keyed by VSAN and FC ID pairs; addEndPort keeps the first port registered for a pair, while
	 * addEndPortByVsanFcId overwrites it.
	 */
	private HashMap<VsanFcIdKey, EndPort> _endPortByVsanFcId = new HashMap<VsanFcIdKey, EndPort>();
	/**
	 * iSCSI end ports keyed by symbolic node name; used like the node WWN map to let ports of one
	 * iSCSI node share an enclosure.
	 */
	private HashMap<String, EndPort> _endPortByIscsiName = new HashMap<String, EndPort>();
	private HashMap<ClusterPK, Cluster> _clusterByPK;
	/**
	 * Hubs keyed by the switch interface they sit on; updateHubs rebuilds their member lists and
	 * drops hubs no longer in use.
	 */
	private HashMap<SwitchIntKey, Hub> _hubByPK = new HashMap<SwitchIntKey, Hub>();
	/**
	 * Per-port-WWN enclosure lookups, kept apart from the San-wide enclosure registry that the
	 * other enclosure methods use.
	 */
	private HashMap<Wwn, Enclosure> _enclosureByPWwn = new HashMap<Wwn, Enclosure>();
	/**
	 * Static, so one SNMP session and one reference peer are shared by all fabrics; both are set
	 * through setReferenceSnmpPeer.
	 */
	private static SnmpSession _SnmpSession;
	private static SnmpPeer _ReferencePeer;
	/**
	 * Cached lazily by getSeedPeer and cleared by clearPeers; setupPeer clones it for switches
	 * that report isMDS.
	 */
	private SnmpPeer _seedPeer;
	// list of isl's which should be in the switch.isl list but seem not to be
	// just yet.
	private ArrayList<IslBase> danglingIsls = new HashedArrayList<IslBase>();
	// list of npv links which should be known but seem not to be
	// just yet.
	private ArrayList<NpvLinkBase> danglingNpvLinks = new HashedArrayList<NpvLinkBase>();

	/**
	 * Two-level index from VSAN key to domain id to switch; domain id 0 is never stored, and inner
	 * maps are removed once empty.
	 */
	protected HashMap<VsanPK, Map<Integer, Switch>> _switchByVsanDomainId = new HashMap<VsanPK, Map<Integer, Switch>>();

	/**
	 * Static list shared by every fabric; destroy on any fabric clears and nulls it, and
	 * addListener recreates it on demand.
	 */
	static ArrayList<LunDiscListenerIf> _LunListeners = new HashedArrayList<LunDiscListenerIf>();
	/**
	 * Port WWN to its LUN list; lunDiscovered sets it back to null, and while it is null both
	 * getLuns variants return null.
	 */
	HashMap<Wwn, List<Lun>> _luns = null;
	/**
	 * Raw map read by getScsiTarget with the end port's port WWN as key; reset to null by
	 * lunDiscovered.
	 */
	HashMap _scsiTargets = null;

	/**
	 * Cleared by lunDiscovered and exposed through isDiscoveringLun.
	 */
	boolean _isDiscoveringLun = false;
	/**
	 * Read and written only through setManagedByServer and isManagedByServer.
	 */
	boolean _isManagedByServer = true;
	boolean _serverPurgeRequested = false;

	boolean _hasManageableSwitch = false;

	/**
	 * Guarded by the synchronized inited and setInited. While it is false, the VSAN, switch and
	 * end port add methods skip queuing events, so the constructor's loads of those objects raise
	 * no added events.
	 */
	private boolean _inited;
	/**
	 * Snapshot of every declared field whose value was a Map when the constructor ran, paired with
	 * the field name; destroy clears each recorded map through it.
	 */
	private NameValuePair<String, Map>[] _hashes;
	/**
	 * Authenticates switches that report isManageableByServer; the upper pool argument comes from
	 * the ClientController setting, and the last argument evaluates to 20000.
	 */
	private static QueuedPooledThreadExecutor _fastExecutor = new QueuedPooledThreadExecutor(
			"SwitchAuthenticationThreadPool",
			1,
			ClientController.getInstance().getMaxAuthThreadPoolSize(),
			60000L / 3);

	/**
	 * Takes the authentication work of switches not manageable by the server; it passes 1 where
	 * the fast executor passes the configured maximum, under the same thread name string.
	 */
	private static QueuedPooledThreadExecutor _slowExecutor = new QueuedPooledThreadExecutor(
			"SwitchAuthenticationThreadPool", 1, 1, 60000L / 3);

	/**
	 * IVR enforced zones per CFS region id; the getters map every non-positive region id to -1
	 * before looking up.
	 */
	protected ConcurrentHashMap<Integer, EnforcedZone[]> _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
	protected Object _userObject;

	/**
	 * Primary VSAN index; addVsan and removeVsan lock it while finding or creating entries.
	 */
	private HashMap<VsanPK, Vsan> _vsanByPK;
	/**
	 * VSAN number to every Vsan object carrying that number in this fabric. Arrays are never
	 * changed in place but replaced by a copy one element longer or shorter, so a reader holding
	 * an old array keeps a consistent snapshot.
	 */
	private HashMap<Integer, Vsan[]> _vsanById = new HashMap<Integer, Vsan[]>();

	private FabricBase _fabricBase;
	private SnmpUserOpt _snmpUserOpt;
	private GroupBase _groupBase;
	private boolean licensed = false;
	private boolean evalLicensed = false;

	/**
	 * Switches come first because ISLs, end ports, NPV links and FC ports resolve their switches
	 * through findSwitchByPK. _inited is set only after the main maps are filled, so these loads
	 * raise no added events for VSANs, switches or end ports.
	 */
	Fabric(FabricBase fabricBase, SnmpUserOpt fabricOpt) {
		// Brackets the whole build with enqueue(true) here and enqueue(false) at the end, on the
		// shared fast executor to which addSwitch submits switch authentication.
		_fastExecutor.enqueue(true);
		_fabricBase = fabricBase;
		_snmpUserOpt = fabricOpt;
		// A failed group lookup is only logged; _groupBase then stays null and isMemberOfGroup
		// accepts every key, so the fabric is built unfiltered.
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
		// Each phase is timed with System.currentTimeMillis, and the duration is logged only when
		// info logging is enabled.
		long fStart = System.currentTimeMillis();
		Collection<SwitchBase> sws = fabricBase.getSwitches();
		// Maps declared without an initializer are created here with the incoming count as initial
		// capacity; the null checks leave maps that already exist untouched.
		if (_switchByPK == null) {
			_switchByPK = new HashMap<WwnKey, Switch>(sws.size());
		}
		if (_switchByIpAddress == null) {
			_switchByIpAddress = new HashMap<String, Switch>(sws.size());
		}
		for (SwitchBase sw : sws) {
			// Null entries are skipped; addSwitch itself drops switches of another fabric or
			// outside the group.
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
			// Peers are set up before the VSANs are added; any exception is logged so that a peer
			// problem does not stop the model from being built.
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
		// No vsanAdded events are queued here because inited() is still false.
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
		// ISLs whose end switches are not yet known are parked in danglingIsls by addIsl and
		// retried whenever addSwitch handles a switch.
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
		// Each addEndPort call also places the port in the node WWN, hub, VSAN FC ID and iSCSI
		// indexes, and may create enclosures in the San.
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
		// NPV links whose core or edge switch cannot be found go to danglingNpvLinks instead of
		// the map.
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
		// Aliases are put straight into both maps without an event; when two aliases share a name
		// or a WWN, the later one wins that key.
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
		// Clusters are stored as given, without the fabric and null checks that addCluster
		// applies.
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
		// getDeclaredFields covers the runtime class's own fields. Values that cannot be read are
		// skipped by the empty catch, and null fields fail the instanceof test, so only maps that
		// exist now are recorded.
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

		// From here on inited() is true, so the FC port and IVR loads below may queue and fire
		// events, for example when findSwitchByPK has to fetch a switch.
		_inited = true;
		firstFabric = false;
		if (_logger.isInfoEnabled()) {
			fStop = System.currentTimeMillis();
			result = new StringBuffer();
			result.append(fStop - fStart);
			result.append(" ms");
			_logger.info("time to setup declared fields - " + result.toString());
		}

		Collection<FcPortBase> fcPorts = fabricBase.getFcPorts();
		Switch sw = null;
		// Each FC port is attached to its switch; a port whose switch cannot be resolved, even
		// through the server, is dropped.
		for (FcPortBase fcPort : fcPorts) {
			if (fcPort != null) {
				sw = findSwitchByPK(fcPort.getSwitchPK());
				if (sw != null) {
					sw.addFCPort(fcPort);
				}
			}
		}

		// Every region's IVR zones go through setIvrBaseEnforcedZones, which wraps them as
		// EnforcedZone objects and queues an ivrEnforcedZones event per region.
		ConcurrentHashMap<Integer, ZoneBase[]> allIvrEnforcedZones = _fabricBase
				.getAllIvrEnforcedZones();
		if (allIvrEnforcedZones != null && !allIvrEnforcedZones.isEmpty()) {
			Enumeration<Integer> keys = allIvrEnforcedZones.keys();
			while (keys.hasMoreElements()) {
				Integer i = keys.nextElement();
				setIvrBaseEnforcedZones(i, allIvrEnforcedZones.get(i));
			}
		}
		// Ends the bracket opened by enqueue(true) at the top of the constructor.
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
	 * With no group, every non-null key is a member; with a group, only its members are. Example:
	 * a switch key missing from the group makes addSwitch, addIsl, addNpvLink and addEndPort
	 * reject the object.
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
	 * Two Fabric objects are equal when their FabricBase objects are, and hashCode uses the same
	 * base, so the pair stays consistent in hash-based collections.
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
	 * Returns the cached switch or, when the server is active, fetches the base from the model
	 * facade and builds the Switch; authentication is then submitted to an executor so the caller
	 * does not wait for it. With the server down and the switch not cached, null comes back.
	 * Exceptions are logged, and whatever switch was built so far is returned.
	 */
	Switch addSwitch(WwnKey switchKey) {
		Switch sw = _switchByPK.get(switchKey);
		if (sw == null && ClientController.getInstance().isServerActive()) {
			try {
				if (_logger.isDebugEnabled()) {
					_logger.debug("adding switch - " + switchKey);
				}
				SwitchBase swBase = ClientController.getInstance()
						.assertModelFacade().findSwitchByPK(switchKey);
				// A switch unknown to the server yields null, which addNpvLink treats as a missing
				// switch and answers by parking the link as dangling.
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
				// Events queued by the nested addSwitch are fired later on the Swing event thread,
				// and only once inited() is true.
				if (sw != null) {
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
					// Server-manageable switches go to the fast executor and the rest to the slow
					// one, so the two kinds of switch authenticate on separate executors.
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
	 * Validates the base before wrapping it: a null base, a missing or foreign fabric key, or a
	 * switch outside the group gives null. An existing Switch is reused, and the address and VSAN
	 * domain indexes are refreshed in both cases.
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
		// The lookup uses getPK while the insert below uses getSwitchPK, so both must give the
		// same key for an existing switch to be found again.
		Switch sw = _switchByPK.get(switchBase.getPK());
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
		// Only a switch that is new and arrives after construction raises switchAdded.
		if (inited() && added) {
			addPropertyChangeEvent(new PropertyChangeEvent(this,
					"switchAdded", null, sw));
		}
		// A new switch may be the missing end of a parked ISL or NPV link, so those are retried
		// each time a switch passes through here.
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
	 * Returns the port already cached on its switch; otherwise it fetches the switch's port list
	 * from the server and walks it until a port's getIfIndex equals the key's ifIndex. That port
	 * is attached with addFCPort and returned. Null comes back for a null key, an unknown switch
	 * or a null list, and exceptions are only logged.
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
					fcPortBase = list.get(i);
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

	/**
	 * Retries parked ISLs and NPV links against the server. Both lists are walked from the end, so
	 * removing index i never shifts an entry not yet visited.
	 */
	private void addDanglingLinks() {
		if (danglingIsls != null && danglingIsls.size() > 0) {
			IslBase islBase1, islBase2;
			for (int i = danglingIsls.size() - 1; i >= 0; i--) {
				// addIsl can call addSwitch, which calls this method again and may shrink the
				// list, so the index is rechecked before use.
				if (i >= danglingIsls.size())
					continue;
				IslBase dangling = danglingIsls.get(i);
				try {
					islBase1 = ClientController.getInstance()
							.assertModelFacade()
							.findIslBySwitchIntKey(
									dangling.getIslPK()
											.getSwitchIntKey1());
					islBase2 = ClientController.getInstance()
							.assertModelFacade()
							.findIslBySwitchIntKey(
									dangling.getIslPK()
											.getSwitchIntKey2());
					// The ISL is dropped when the server has no ISL at one of the two ends or the
					// two ends belong to different ISLs; only when both ends resolve to the same
					// key is it added.
					if (islBase1 == null || islBase2 == null
							|| !islBase1.getIslPK().equals(islBase2.getIslPK())) {
						// there is no isl for these pk's or the isl pk's don't
						// match
						danglingIsls.remove(i);
					} else {
						Isl isl = addIsl(islBase1); // islBase1 == islBase2
						if (isl != null) {
							// Removal is by object rather than index, since the nested call may
							// have shifted the list; if addIsl still returns null, the ISL stays
							// parked for the next try.
							danglingIsls.remove(dangling);
						}
					}
				} catch (Exception ex) {
					// A failing lookup drops the entry as well, after logging.
					danglingIsls.remove(dangling);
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
					// Dropped when the server no longer knows a link for the F port; kept while
					// addNpvLink still returns null, since that method parks it again.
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

    /**
     * Find-or-create is done under the _vsanByPK lock, and the Vsan is then appended to the array
     * for its number. Example: with [a] stored for id 10, adding b stores a new array [a, b].
     * After construction it queues vsanAdded on both this fabric and the San and fires the San's
     * queue at once.
     */
    private Vsan addVsan(VsanBase vsanBase) {
        if (vsanBase == null || !vsanBase.getFabricPK().equals(getPK()))
            return null;
        VsanPK vsanPK = (VsanPK) vsanBase.getPK();
        Vsan vsan;
        synchronized (_vsanByPK) {
            if ((vsan = _vsanByPK.get(vsanPK)) == null) {
                _vsanByPK.put(vsanPK, vsan = new Vsan(vsanBase, this));
            }
        }
        // update vsansById
        Integer vid = new Integer(vsanPK._id);
        Vsan[] vsans = _vsanById.get(vid);
        if (vsans != null && vsans.length > 0) {
            Vsan[] newVsans = new Vsan[vsans.length + 1];
            System.arraycopy(vsans, 0, newVsans, 0, vsans.length);
            newVsans[vsans.length] = vsan;
            synchronized (_vsanById) {
                _vsanById.put(vid, newVsans);
            }
        } else {
            synchronized (_vsanById) {
                _vsanById.put(vid, new Vsan[] { vsan });
            }
        }
        // add PropertyChangeEvent if already inited
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanAdded", null, vsan));
            San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanAdded", null, vsan));
            San.getInstance().firePropertyChangeEvents();
        }
        return vsan;
    }

    /**
     * Returns the removed Vsan or null. Removal from the id array matches by key and skips Vsans
     * already detached from a fabric.
     */
    public Object removeVsan(PKIf pk) {
        VsanPK vsanPK = (VsanPK) pk;
        if (vsanPK == null)
            return null;
        Integer vid = new Integer(vsanPK._id);
        Vsan[] vsans = null;
        synchronized (_vsanById) {
            vsans = _vsanById.get(vid);
        }
        if (vsans != null && vsans.length > 0) {
            int index = -1;
            for (int i = 0; i < vsans.length; i++) {
                if (vsans[i].getFabric() != null && vsanPK.equals(vsans[i].getPK())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // The array for the number goes away with its last Vsan.
                if (vsans.length == 1) {
                    synchronized (_vsanById) {
                        _vsanById.remove(vid);
                    }
                } else {
                    Vsan[] newVsans = new Vsan[vsans.length - 1];
                    int j = 0;
                    for (int i = 0; i < vsans.length; i++) {
                        if (i != index) {
                            newVsans[j++] = vsans[i];
                        }
                    }
                    // When exactly one Vsan is left for the number, it is reported with a
                    // vsanSegmented change from TRUE to FALSE. Example: id 10 held [a, b];
                    // removing a leaves [b], and b gets that event.
                    if (inited() && newVsans != null && newVsans.length == 1) {
                        this.addPropertyChangeEvent(new PropertyChangeEvent(newVsans[0], "vsanSegmented",
                                Boolean.TRUE, Boolean.FALSE));
                    }
                    synchronized (_vsanById) {
                        _vsanById.put(vid, newVsans);
                    }
                }
            }
        }
        // The events below are only queued, not fired.
        Object v = _vsanByPK.remove(vsanPK);
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanRemoved", v, null));
            San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanRemoved", v, null));
        }
        return v;
    }

    /**
     * Returns null for a null alias or one without WWN. An existing alias whose WWN changed is
     * re-keyed: its old WWN entry is removed before the new one is put, so the old WWN no longer
     * resolves. deviceAliasAdded is queued whether or not the fabric is inited.
     */
    DeviceAlias addDeviceAlias(FcPortAlias alias) {
        if (alias == null || alias.getWwn() == null)
            return null;
        DeviceAlias da;
        synchronized (_deviceAliasByName) {
            da = _deviceAliasByName.get(alias.getAlias());
            if (da == null) {
                da = new DeviceAlias(alias, this);
                _deviceAliasByName.put(alias.getAlias(), da);
                _deviceAliasByWwn.put(alias.getWwn(), da);
            } else if (!da.getPWwn().equals(alias.getWwn())) {
                _deviceAliasByWwn.remove(da.getPWwn());
                da.setPWwn(alias.getWwn());
                _deviceAliasByWwn.put(alias.getWwn(), da);
            }
        }
        addPropertyChangeEvent(new PropertyChangeEvent(this, "deviceAliasAdded", null, da));
        return da;
    }

    /**
     * Removes by name; the WWN entry goes only while it still points at an alias with the same
     * name, so a WWN already taken over by another alias keeps its mapping.
     */
    DeviceAlias removeDeviceAlias(FcPortAlias alias) {
        DeviceAlias da = _deviceAliasByName.remove(alias.getAlias());
        DeviceAlias daFromWwn = _deviceAliasByWwn.get(alias.getWwn());
        if (daFromWwn != null && daFromWwn.getAlias() != null && daFromWwn.getAlias().equals(alias.getAlias())) {
            _deviceAliasByWwn.remove(alias.getWwn());
        }
        return da;
    }

    /**
     * Applies the same rule starting from the name: the WWN entry follows only if it still belongs
     * to this alias name.
     */
    DeviceAlias removeDeviceAlias(String alias) {
        DeviceAlias da = _deviceAliasByName.remove(alias);
        if (da != null) {
            DeviceAlias daFromWwn = _deviceAliasByWwn.get(da.getPWwn());
            if (daFromWwn != null && daFromWwn.getAlias() != null && daFromWwn.getAlias().equals(alias)) {
                _deviceAliasByWwn.remove(da.getPWwn());
            }
        }
        return da;
    }

    /**
     * Keyed by WWN; removes the name entry of whatever alias the WWN pointed to.
     */
    DeviceAlias removeDeviceAlias(Wwn pwwn) {
        DeviceAlias da = _deviceAliasByWwn.remove(pwwn);
        if (da != null) {
            _deviceAliasByName.remove(da.getAlias());
        }
        return da;
    }

    @Override
    public boolean isFabric() {
        return true;
    }

    /**
     * Ensures both end switches exist, fetching them from the server if needed, before building
     * the Isl. If neither end resolves, the ISL is discarded. If one end is missing, it is parked
     * in danglingIsls for addDanglingLinks to retry. Otherwise it is stored under both end keys.
     * islAdded is queued regardless of inited.
     */
    private Isl addIsl(IslBase islBase) {
        _logger.trace("addIsl(IslBase)");
        if (islBase == null)
            return null;
        if (!isMemberOfGroup(islBase.getSwitch1PK()))
            return null;
        if (!isMemberOfGroup(islBase.getSwitch2PK()))
            return null;
        WwnKey switch1PK = islBase.getSwitch1PK();
        WwnKey switch2PK = islBase.getSwitch2PK();
        if (switch1PK != null) {
            addSwitch(switch1PK);
        }

        if (switch2PK != null) {
            addSwitch(switch2PK);
        }

        Isl isl = new Isl(islBase, this);
        if (isl.getSwitch1() == null && isl.getSwitch2() == null) {
            if (_logger.isInfoEnabled()) {
                _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_BOTH_SWITCHES",
                        new NullPointerException());
            }
            return null;
        } else if (isl.getSwitch1() == null) {
            if (_logger.isInfoEnabled()) {
                _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_1",
                        new NullPointerException());
            }
            //keep the isl until its missing switch is added
            int i = danglingIsls.indexOf(islBase);
            // indexOf relies on the list's equality test, so a newer base equal to a parked one
            // replaces it rather than being added twice.
            if (i == -1) {
                danglingIsls.add(islBase);
            } else {
                danglingIsls.set(i, islBase);
            }
            return null;
        } else if (isl.getSwitch2() == null) {
            if (_logger.isInfoEnabled()) {
                _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_2",
                        new NullPointerException());
            }
            //keep the isl until its missing switch is added
            int i = danglingIsls.indexOf(islBase);
            if (i == -1) {
                danglingIsls.add(islBase);
            } else {
                danglingIsls.set(i, islBase);
            }
            return null;
        } else {
            _logger.trace("addIsl() islAdded " + islBase.toString());
            _logger.trace("addIsl() islAdded " + isl.toString());
        }

        // add to map
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey1(), isl);
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey2(), isl);
        // Both ends of every member link point at the channel, so a lookup by any member port
        // returns the channel Isl.
        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
            List<Isl> members = isl.getPCMemberLinksAsIsls();
            for (int i = 0; i < members.size(); i++) {
                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(i);
                IslPK pk = (IslPK) mem.getPK();
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey1(), isl);
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey2(), isl);
            }
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "islAdded", null, isl));
        return isl;
    }

    /**
     * Removes the entry for one end key only; the IslPK overload calls it for both ends.
     */
    private Object removeIsl(PKIf switchIntKey) {
        return _islBySwitchIntKey.remove(switchIntKey);
    }

    /**
     * Adds or refreshes an end port and places it in every secondary index. It rejects bases that
     * are null, of another fabric or outside the group, and discards a new EndPort whose switch
     * cannot be resolved. Ports whose node WWN or iSCSI name is already in use share the earlier
     * port's enclosure, and one named after that WWN or name is created when none exists.
     */
    private EndPort addEndPort(EndPortBase endPortBase) {
        if (endPortBase == null) {
            _logger.error("addEndPort() endPortBase == null", new NullPointerException());
            return null;
        } else if (endPortBase.getFabricPK() == null) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("addEndPort() endPortBase.getFabricPK() == null", new NullPointerException());
            }
            return null;
        } else if (!endPortBase.getFabricPK().equals(getPK())) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("addEndPort() mismatch fabricPK for " + "endPort=" + endPortBase.toString()
                        + " endPortFabricPK=" + endPortBase.getFabricPK() + " fabricPK=" + getPK());
            }
            return null;
        } else if (!isMemberOfGroup(endPortBase.getSwitchPK())) {
            return null;
        }

        // find or create EndPort instance
        EndPort endPort;
        if ((endPort = _endPortByPK.get(endPortBase.getPK())) == null) {
            endPort = new EndPort(endPortBase, this);
            // The new object is destroyed rather than left half-built when its switch is unknown.
            if (endPort.getSwitch() == null) {
                endPort.destroy();
                _logger.trace("addEndPort() endPort.getSwitch() == null");
                return null;
            } else {
                _endPortByPK.put(endPortBase.getEndPortPK(), endPort);
            }
        }

        String enclosureName = endPortBase.getEnclosurePK() == null ? null : endPortBase.getEnclosurePK().toString();

        // look up the Enclosure and register it with the San
        if (endPortBase.getEnclosurePK() != null) {
            Enclosure encl = null;
            // The enclosure comes from the San; if the San has none for the key, the port has no
            // enclosure at this point and may get one from the node WWN rule below.
            endPort.setEnclosure(encl = San.getInstance().getEnclosure(endPortBase.getEnclosurePK()));
            if (encl != null) {
                San.getInstance().addEnclosure(encl);
            }
        }

        // The first port with a node WWN owns the entry. A later port that is not SVC and has no
        // enclosure is grouped with the earlier one; SVC ports and ports that already have an
        // enclosure keep theirs.
        if (_endPortByNodeWwn.get(endPortBase.getNodeWwn()) == null) {
            _endPortByNodeWwn.put(endPortBase.getNodeWwn(), endPort);
        } else if (endPort.getEnclosure() == null && (!endPort.isSVC())) {
            //If NodeWWN is being used by another port use that port's Enclosure
            EndPort ep = _endPortByNodeWwn.get(endPortBase.getNodeWwn());
            Enclosure enclosure = ep.getEnclosure();
            //Use the nodeWwn as the enclosure name
            if (endPortBase.getNodeWwn() == null) {
                _logger.warn("Error addEndPort failed NO ENCLOSURE endPortBase.getNodeWwn()==null");
                return null;
            }
            enclosureName = endPortBase.getNodeWwn().toString();

            // The earlier port also gets the enclosure when it had none, so both ports end up in
            // the same one.
            if (enclosure == null) {
                enclosure = San.getInstance().getEnclosure(enclosureName);
                ep.setEnclosure(enclosure);
            }
            //If no enclosure then create one and add it
            if (enclosure == null) {
                // The base is fetched from the server first and built locally only if missing; the
                // San registers it, and the wrapper is read back by name.
                EnclosureBase enclosureBase = null;
                try {
                    enclosureBase = ClientController.getInstance().assertModelFacade()
                            .findEnclosureByPK(new NameKey(enclosureName));
                } catch (Exception ex) {
                    _logger.error("Error in addEndPort.findEnclosureByPK " + enclosureName, ex);
                }
                if (enclosureBase == null) {
                    enclosureBase = new EnclosureBase(enclosureName, (String) null, true);
                }
                //Add this enclosure
                San.getInstance().addEnclosure(enclosureBase);
                enclosure = San.getInstance().getEnclosure(enclosureName);
                // Type 0 when the new port is a target, 47 otherwise.
                enclosure.setType(endPort.isTarget() ? 0 : 47);
                ep.setEnclosure(enclosure);
            }
            endPort.setEnclosure(enclosure);
        }

        // Puts the port on its switch interface, forming a Hub when another port already owns that
        // interface.
        addEndPortHub(endPort);

        // add vsanfcid map
        VsanFcIdKey[] vsanFcIds = endPortBase.getVsanFcIds();
        if (vsanFcIds != null) {
            // The first port registered for a VSAN and FC ID pair keeps it.
            for (int i = 0; i < vsanFcIds.length; i++) {
                if (_endPortByVsanFcId.get(vsanFcIds[i]) == null) {
                    _endPortByVsanFcId.put(vsanFcIds[i], endPort);
                }
            }
        }
        if (endPortBase.isISCSI()) {
            // Mirrors the node WWN rule for iSCSI ports, keyed by symbolic node name; the earlier
            // port's enclosure is first looked up in the San under enclosureName as set above.
            if (_endPortByIscsiName.get(endPortBase.getSymNodeName()) == null) {
                //Item not already in list so add it
                _endPortByIscsiName.put(endPortBase.getSymNodeName(), endPort);
            } else if (endPort.getEnclosure() == null) {
                //Symbolic node name is being used by another port in this fabric
                //So use that port's enclosure if one for this EndPort
                EndPort ep = _endPortByIscsiName.get(endPortBase.getSymNodeName());
                Enclosure enclosure = ep.getEnclosure();
                if (enclosure == null) {
                    enclosure = San.getInstance().getEnclosure(enclosureName);
                    ep.setEnclosure(enclosure);
                }
                //No enclosure create one
                if (enclosure == null) {
                    //Use the symbolic name as enclosure name
                    enclosureName = endPortBase.getSymNodeName();
                    if (enclosureName == null) {
                        _logger.warn("Error addEndPort failed NO ENCLOSURE endPortBase.getSymNodeName()==null");
                        return null;
                    }
                    EnclosureBase enclosureBase = null;
                    try {
                        enclosureBase = ClientController.getInstance().assertModelFacade()
                                .findEnclosureByPK(new NameKey(enclosureName));
                    } catch (Exception ex) {
                        _logger.error("Error addEndPort.findEnclosureByPK " + enclosureName, ex);
                    }
                    if (enclosureBase == null) {
                        enclosureBase = new EnclosureBase(enclosureName, (String) null, true);
                    }
                    //Add this enclosure
                    San.getInstance().addEnclosure(enclosureBase);
                    enclosure = San.getInstance().getEnclosure(enclosureName);
                    ep.setEnclosure(enclosure);
                }
                endPort.setEnclosure(enclosure);
            }
            Hub hub = endPort.getHub();
            // An iSCSI port that sits behind a Hub marks the hub as a cloud.
            if (hub != null) {
                hub.setCloud(true);
            }
        }

        // add PropertyChangeEvent if already inited
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "endPortAdded", null, endPort));
        }
        return endPort;
    }

    /**
     * Unwinds what addEndPort set up and returns the removed port, or null when the key was
     * unknown. The switch interface entry is removed only while it still points at this port; the
     * VSAN FC ID and node WWN entries are removed outright.
     */
    public Object removeEndPort(PKIf epPK) {
        // remove  _endPortByPK entry
        EndPort ep = _endPortByPK.remove(epPK);
        if (ep != null) {
            // remove VsanFcIds
            VsanFcIdKey[] vsanFcIds = ep.getVsanFcIds();
            if (vsanFcIds != null) {
                for (int i = 0; i < vsanFcIds.length; i++) {
                    _endPortByVsanFcId.remove(vsanFcIds[i]);
                }
            }

            // remove from map
            if (ep.getSwitchIntKey() != null) {
                EndPort ep1 = _endPortBySwitchIntKey.get(ep.getSwitchIntKey());
                if (ep1 != null && ep.equals(ep1)) {
                    _endPortBySwitchIntKey.remove(ep.getSwitchIntKey());
                }
            }
            if (ep.getNodeWwn() != null) {
                _endPortByNodeWwn.remove(ep.getNodeWwn());
            }

            // handle Enclosure
            boolean enclosureRemoved = false;
            Enclosure enclosure = ep.getEnclosure();
            if (enclosure != null) {
                enclosure.removeMember(ep);
                // An enclosure left without members is removed from the San and detached from the
                // port; enclosureRemoved records this for the event below.
                if (enclosure.getMemberCount() == 0) {
                    enclosureRemoved = removeEnclosure(enclosure.getPK()) != null;
                    ep.setEnclosure(null);
                }
            }
            // deal with the Hub
            boolean hubRemoved = false;
            // Passing true keeps the port's own hub reference while the hub is shrunk or
            // dissolved.
            Hub removedHub = removeEndPortHub(ep, true);

            if (ep.getSymNodeName() != null) {
                _endPortByIscsiName.remove(ep.getSymNodeName());
                //Map the symbolic node name to a remaining member of the enclosure
                if (enclosure != null && enclosure.getMemberCount() > 0) {
                    _endPortByIscsiName.put(ep.getSymNodeName(), enclosure.getMembers().get(0));
                }
            }

            // add PropertyChangeEvent if already inited
            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "endPortRemoved", ep, null));
                if (enclosureRemoved) {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "enclosureRemoved", enclosure, null));
                }
                if (removedHub != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "hubRemoved", removedHub, null));
                }
            }
        }
        return ep;
    }

    @Override
    public PKIf getPK() {
        return _fabricBase == null ? null : _fabricBase.getPK();
    }

    @Override
    public Fabric getFabric() {
        return this;
    }

    /**
     * Falls back to the seed switch's IP address when the base has no name; resolving the seed may
     * fetch the switch from the server through findSwitchByPK.
     */
    public String getFabricName() {
        if (_fabricBase == null)
            return null;
        String name = _fabricBase.getFabricName();

        Switch seedSwitch = getSeedSwitch();
        if (name == null && seedSwitch != null) {
            name = seedSwitch.getIpAddress();
        }
        return name;
    }

    public void setName(String name) {
        String oldName = getName();
        // Nothing happens when the name is unchanged, both null included; the name event goes to
        // the San's queue, not this fabric's.
        if (oldName == name || (oldName != null && (name != null && name.equals(oldName))))
            return;
        _fabricBase.setFabricName(name);
        San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(this, "name", oldName, name));
    }

    @Override
    public String getName() {
        return getFabricName();
    }

    public San getSan() {
        return San.getInstance();
    }

    /**
     * Queues name events with a null old value for each switch with an address and each enclosure
     * with an IP, so listeners can redraw labels; the events are not fired here.
     */
    public void ipAddressDisplayTypeChanged() {
        Switch[] sws = getSwitches();
        if (sws != null && sws.length > 0) {
            for (int i = 0; i < sws.length; i++) {
                if (sws[i].getInetAddress() != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(sws[i], "name", null, sws[i].getName()));
                }
            }
        }

        Enclosure[] encls = getEnclosures();
        if (encls != null && encls.length > 0) {
            for (int i = 0; i < encls.length; i++) {
                //New items have no ipAddress so only event for those with ipAddress
                if (encls[i].getIpAddress() != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(encls[i], "name", null, encls[i]
                            .getName()));
                }
            }
        }
    }

    /**
     * Queues a name event for each end port that is not in an enclosure; nothing is fired here.
     */
    public void wwnDisplayTypeChanged() {
        // fire name property change for any endPort with no enclosure
        EndPort[] eps = getEndPorts();
        if (eps != null && eps.length > 0) {
            for (int i = 0; i < eps.length; i++) {
                if (eps[i].getEnclosure() == null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(eps[i], "name", null, getName()));
                }
            }
        }
    }

    /**
     * With force false, the event goes through the inherited addPropertyChangeEvent. With force
     * true, it is appended directly to the shared list under that list's lock, unless the list
     * already contains it.
     */
    void addPropertyChangeEvent(PropertyChangeEvent event, boolean force) {
        if (!force) {
            super.addPropertyChangeEvent(event);
            return;
        }

        synchronized (_propertyChangeEventList) {
            // check to see if this event is already in eventQueue
            if (!_propertyChangeEventList.contains(event)) {
                _propertyChangeEventList.add(event);
            }
        }
    }

    /**
     * Sorted VSAN ids that limit getVsansInScope; null means no limit.
     */
    short[] _vsanScope = null;

    public short[] getVsanScope() {
        return _vsanScope;
    }

    public void setVsanScope(short[] vsanScope) {
        _vsanScope = vsanScope;
    }

    public boolean inVsanScope(short vsanID) {
        // binarySearch needs the array sorted ascending. Example: with scope {1, 10, 20}, id 10 is
        // found and in scope, while id 5 gives a negative result and is out; a null scope accepts
        // every id.
        return _vsanScope == null ? true : Arrays.binarySearch(_vsanScope, vsanID) >= 0;
    }

    public int getNumVsans() {
        return _vsanByPK != null ? _vsanByPK.size() : 0;
    }

    /**
     * Returns a fresh array in the map's iteration order, or null when the map is gone.
     */
    public Vsan[] getVsans() {
        return _vsanByPK == null ? null : _vsanByPK.values().toArray(new Vsan[_vsanByPK.size()]);
    }

    public Vsan[] getVsansInScope() {
        // Returns an empty array, not null, when the map is gone; otherwise only VSANs passing
        // inVsanScope.
        if (_vsanByPK == null) return new Vsan[0];
        Vsan vsan = null;
        Iterator it = null;
        HashedArrayList<Vsan> vsanArray = new HashedArrayList<Vsan>();
        for (it = _vsanByPK.values().iterator(); it.hasNext();) {
            vsan = (Vsan) it.next();
            if (inVsanScope(vsan.getId())) {
                vsanArray.add(vsan);
            }
        }
        return vsanArray.toArray(new Vsan[vsanArray.size()]);
    }

    public Collection<Vsan> getVsansCollection() {
        // Returns the map's live values view, not a copy, so it reflects later additions and
        // removals and must not be iterated while the map is being changed.
        return (_vsanByPK == null ? null : _vsanByPK.values());
    }

    /**
     * DOESN'T USE vsan ID!!!!!!
     */
    public Vsan findVsanByPK(PKIf vsanPK) {
        return (_vsanByPK == null ? null : _vsanByPK.get(vsanPK));
    }

    /**
     * Returns the first VSAN registered under the given id.
     */
    public Vsan findVsanById(int vsanId) {
        // Locks the id map so it reads a complete array; returns null when no Vsan has the number.
        synchronized (_vsanById) {
            Vsan[] vsans = _vsanById.get(new Integer(vsanId));
            if (vsans == null || vsans.length == 0) return null;
            return vsans[0];
        }
    }

    /**
     * Zero when the number is unknown; a count above one means several Vsan objects share the
     * number.
     */
    public int getVsanCountById(int vsanId) {
        synchronized (_vsanById) {
            Vsan[] vsans = _vsanById.get(new Integer(vsanId));
            return vsans == null ? 0 : vsans.length;
        }
    }

    public Vsan getVsansByPK(VsanPK vsanPK) {
        return (_vsanByPK == null ? null : _vsanByPK.get(vsanPK));
    }

    /**
     * Scans the primary map rather than the id index, skipping detached VSANs and duplicates;
     * returns null instead of an empty array.
     */
    public Vsan[] getVsansById(int vsanId) {
        Vsan[] vsans = getVsans();
        if (vsans == null || vsans.length == 0) return null;
        ArrayList<Vsan> vsanList = new HashedArrayList<Vsan>();
        for (int i = 0; i < vsans.length; i++) {
            if (vsans[i].getFabric() != null && vsans[i].getId() == vsanId) {
                if (!vsanList.contains(vsans[i])) vsanList.add(vsans[i]);
            }
        }
        return vsanList.size() == 0 ? null : vsanList.toArray(new Vsan[vsanList.size()]);
    }

    public Cluster findClusterByPK(PKIf clusterPK) {
        return (_clusterByPK.get(clusterPK));
    }

    private Cluster addCluster(ClusterBase clusterBase) {
        // Replaces any cluster stored under the same key; a base of another fabric gives null.
        if (clusterBase == null || !clusterBase.getFabricPK().equals(getPK())) return null;
        Cluster cl = new Cluster(clusterBase, this);
        _clusterByPK.put((ClusterPK) clusterBase.getPK(), cl);
        return cl;
    }

    private Object removeCluster(PKIf clusterPK) {
        return _clusterByPK.remove(clusterPK);
    }

    public Switch getSeedSwitch() {
        // Resolving the seed may fetch the switch from the server and add it.
        return findSwitchByPK(_fabricBase.getSeedSwitchPK());
    }

    public boolean isSeedSwitch(WwnKey switchPK) {
        if (switchPK == null) return false;
        WwnKey seedSwitchPK = _fabricBase.getSeedSwitchPK();
        if (switchPK.equals(seedSwitchPK))
            return true;
        return false;
    }

    /**
     * Prefers the seed switch's peer. Otherwise it returns the peer of the first locally
     * manageable switch that has one, in HashMap order, so which of several switches is chosen is
     * not fixed. Null when none qualifies.
     */
    public SnmpPeer getASnmpPeer() {
        Switch sw = getSeedSwitch();
        if (sw != null && sw.getSnmpPeer() != null) {
            return sw.getSnmpPeer();
        }
        if (_switchByPK == null) return null;
        synchronized (_switchByPK) {
            Iterator iter = _switchByPK.values().iterator();
            while (iter.hasNext()) {
                sw = (Switch) iter.next();
                if (sw.isLocallyManageable() && sw.getSnmpPeer() != null) {
                    return sw.getSnmpPeer();
                }
            }
        }
        return null;
    }

    void setSeedSwitchKey(WwnKey swKey) {
        Switch seedSwitch = getSeedSwitch();
        // Nothing changes while the current seed switch cannot be resolved, and an unchanged key,
        // both null included, is also a no-op.
        if (seedSwitch == null) return;
        WwnKey oldSwitchKey = (WwnKey) seedSwitch.getPK();

        if (oldSwitchKey == swKey || (oldSwitchKey != null && swKey != null && oldSwitchKey.equals(swKey))) return;
        Switch oldSw = findSwitchByPK(oldSwitchKey);
        _fabricBase.setSeedSwitchPK(swKey);

        // The event carries the old and new Switch objects, not keys.
        addPropertyChangeEvent(new PropertyChangeEvent(this, "seedSwitch", oldSw, getSeedSwitch()));
    }

    public Switch getIvrSeedSwitch() {
        // Region -1 is the default region, as dumpIvr prints it.
        return getIvrSeedSwitch(-1);
    }

    public Switch getFirstIvrSeedSwitch() {
        // Null when the base has no first IVR seed key, without calling findSwitchByPK.
        return _fabricBase.getFirstIvrSeedSwitchPK() == null ?
                null : findSwitchByPK(_fabricBase.getFirstIvrSeedSwitchPK());
    }

    public Switch getIvrSeedSwitch(int regionId) {
        return findSwitchByPK(_fabricBase.getRegionIvrSeed(regionId));
    }

    public void setRegionIvrSeed(int cfsRegionId, WwnKey swPK) {
        _fabricBase.setRegionIvrSeed(cfsRegionId, swPK);
    }

    /**
     * Replaces the IVR enforced zones of a region; a null array clears them.
     */
    public void setIvrBaseEnforcedZones(int regionId, ZoneBase[] zones) {
        EnforcedZone[] ivrEnforcedZones = null;
        EnforcedZone[] oldEnforcedZones = getIvrEnforcedZones(regionId);

        // A null array clears the region in the local map and in the FabricBase, and the event
        // reports an empty array as the new value.
        if (zones == null) {
            ivrEnforcedZones = new EnforcedZone[0];
            if (_ivrEnforcedZonesByRegionID != null) {
                _ivrEnforcedZonesByRegionID.remove(new Integer(regionId));
            }
            _fabricBase.setIvrEnforcedZones(regionId, null);
        } else {
            if (_ivrEnforcedZonesByRegionID == null) {
                _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
            }
            ivrEnforcedZones = new EnforcedZone[zones.length];
            // Each ZoneBase is wrapped in an EnforcedZone tied to this fabric, while the base
            // keeps the raw zones.
            for (int i = 0; i < zones.length; i++) {
                ivrEnforcedZones[i] = new EnforcedZone(zones[i], null, this);
                ivrEnforcedZones[i]._fabric = this;
            }
            _fabricBase.setIvrEnforcedZones(regionId, zones);
            _ivrEnforcedZonesByRegionID.put(new Integer(regionId), ivrEnforcedZones);
        }
        // The event is queued whether or not the fabric is inited, carrying the old and new
        // arrays.
        addPropertyChangeEvent(new PropertyChangeEvent(this,
                "ivrEnforcedZones", oldEnforcedZones, ivrEnforcedZones));
    }

    /**
     * Flattens all regions into one array; the map is created on demand, so the result is empty,
     * never null.
     */
    public EnforcedZone[] getIvrEnforcedZones() {
        HashedArrayList<EnforcedZone> listOfEnforcedZones = new HashedArrayList<EnforcedZone>();
        if (_ivrEnforcedZonesByRegionID == null) {
            _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
        }
        if (!_ivrEnforcedZonesByRegionID.isEmpty()) {
            Enumeration<Integer> keys = _ivrEnforcedZonesByRegionID.keys();
            while (keys.hasMoreElements()) {
                Integer i = keys.nextElement();
                EnforcedZone[] arrayOfEnforcedZones = _ivrEnforcedZonesByRegionID.get(i);
                if (arrayOfEnforcedZones != null) {
                    for (int j = 0; j < arrayOfEnforcedZones.length; j++) {
                        listOfEnforcedZones.add(arrayOfEnforcedZones[j]);
                    }
                }
            }
        }
        return listOfEnforcedZones.toArray(new EnforcedZone[listOfEnforcedZones.size()]);
    }

    public EnforcedZone[] getIvrEnforcedZones(int regionId) {
        // Region ids of zero or below share the -1 entry. Example: regionId 0 and -5 both read key
        // -1, while 7 reads key 7; a missing entry gives an empty array.
        int modRegionId = regionId > 0 ? regionId : -1;
        if (_ivrEnforcedZonesByRegionID == null)
            _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
        EnforcedZone[] enforcedZones = _ivrEnforcedZonesByRegionID.get(new Integer(modRegionId));
        if (enforcedZones == null) enforcedZones = new EnforcedZone[0];
        return enforcedZones;
    }

    /*  Non-positive region IDs map to -1     */
    public String getIvrEnforcedZoneSetName(int regionId) {
        int modRegionId = regionId > 0 ? regionId : -1;
        return _fabricBase.getIvrEnforcedZoneSetName(modRegionId);
    }

    public ConcurrentHashMap<Integer, String> getAllIvrEnforcedZoneSetName() {
        return _fabricBase.getAllIvrEnforcedZoneSetName();
    }

    /**
     * Reads the old name, with the same -1 mapping, before storing the new one, then queues an
     * event with both.
     */
    public void setIvrEnforcedZoneSetName(int regionId, String enforcedZoneSetName) {
        String oldEnforcedZoneSetName = getIvrEnforcedZoneSetName(regionId);
        _fabricBase.setIvrEnforcedZoneSetName(regionId, enforcedZoneSetName);
        addPropertyChangeEvent(new PropertyChangeEvent(
                this, "ivrEnforcedZoneSetName", oldEnforcedZoneSetName, enforcedZoneSetName));
    }

    /**
     * The old seed switch is resolved before the base changes, so the event can carry it.
     */
    void setRegionIvrSeedSwitchKey(int regionId, WwnKey swKey) {
        WwnKey oldSwitchKey = _fabricBase.getRegionIvrSeed(regionId);
        Switch oldSw = findSwitchByPK(oldSwitchKey);
        _fabricBase.setRegionIvrSeed(regionId, swKey);
        addPropertyChangeEvent(new PropertyChangeEvent(
                this, "ivrSeedSwitch", oldSw, getIvrSeedSwitch()));
    }

    /**
     * An unchanged time is ignored, and neither overload queues an event.
     */
    void setIvrEnforcedZoneSetActivateTime(long time) {
        long old = _fabricBase.getIvrEnforcedZoneSetActivateTime();
        if (old == time) return;
        _fabricBase.setIvrEnforcedZoneSetActivateTime(time);
    }

    void setIvrEnforcedZoneSetActivateTime(int cfsRegionId, long time) {
        long old = _fabricBase.getIvrEnforcedZoneSetActivateTime(cfsRegionId);
        if (old == time) return;
        _fabricBase.setIvrEnforcedZoneSetActivateTime(cfsRegionId, time);
    }

    public WwnKey getRegionAliasSeed(int cfsRegionId) {
        return _fabricBase.getRegionAliasSeed(cfsRegionId);
    }

    public void setRegionAliasSeed(int cfsRegionId, WwnKey swPK) {
        _fabricBase.setRegionAliasSeed(cfsRegionId, swPK);
    }

    public int getNumSwitches() {
        return (_switchByPK != null ? _switchByPK.size() : 0);
    }

    @Override
    public Switch[] getSwitches() {
        return (_switchByPK != null ? _switchByPK.values().toArray(new Switch[_switchByPK.size()]) :
                new Switch[0]);
    }

    /**
     * Collects the distinct edge switches of all NPV links; returns an immutable empty list when
     * there are no links.
     */
    public List<Switch> getNpvSwitches() {
        List<Switch> sws;
        if (_npvLinkByFPortPK.size() == 0)
            sws = Collections.emptyList();
        else {
            sws = new HashedArrayList<Switch>(_npvLinkByFPortPK.size());
            for (NpvLink npvl : _npvLinkByFPortPK.values()) {
                Switch sw = npvl.getEdgeSwitch();
                if (!sws.contains(sw)) sws.add(sw);
            }
        }

        return sws;
    }

    /**
     * Pure lookup; unlike findSwitchByPK, it never adds a switch.
     */
    public Switch getSwitchByPK(PKIf swWwnKey) {
        if (swWwnKey == null || _switchByPK == null) return null;
        return _switchByPK.get(swWwnKey);
    }

    /**
     * Adds the switch when it is not yet known.
     */
    public Switch findSwitchByPK(PKIf swWwnKey) {
        if (swWwnKey == null || _switchByPK == null) return null;
        Switch sw = _switchByPK.get(swWwnKey);
        // A miss goes to the server through addSwitch; events are fired at once only when a switch
        // was actually added after construction.
        if (sw == null) {
            sw = addSwitch((WwnKey) swWwnKey);
            if (inited() && sw != null)
                firePropertyChangeEvents();
        }
        return sw;
    }

    /**
     * Does not add switch if it's not found.
     */
    public Switch findSwitchByPKNoAdd(PKIf swWwnKey) {
        if (swWwnKey == null || _switchByPK == null) return null;
        Switch sw = _switchByPK.get(swWwnKey);
        return (sw);
    }

    public String findSwitchIpByPK(PKIf swPK) {
        // May add the switch from the server, as findSwitchByPK does.
        Object o = findSwitchByPK(swPK);
        return (o != null ? ((Switch) o).getIpAddress() : null);
    }

    public Switch findSwitchByWwn(Wwn wwn) {
        return findSwitchByPK(new WwnKey(wwn));
    }

    /**
     * It looks really for the sWWN when the passed wwn is a vWWN.
     */
    public Switch findSwitchByWwn(Wwn wwn, boolean includeVsanWwns) {
        // Tries the key directly first; with includeVsanWwns false, that is the only attempt.
        if (wwn == null) return null;
        Switch sw = _switchByPK.get(new WwnKey(wwn));
        if (sw != null) return sw;
        if (!includeVsanWwns) return null;

        // For WWNs that WwnDictionary.isCiscoWwn accepts and isQuailWwn rejects, the first 8 bytes
        // are copied and converted in place by vsanWwnToSwwn. The result is looked up through
        // findSwitchByWwn, which may fetch the switch from the server.
        if (WwnDictionary.isCiscoWwn(wwn.getValue()) && !WwnDictionary.isQuailWwn(wwn.getValue())) {
            byte[] bswwn = new byte[8];
            System.arraycopy(wwn.getValue(), 0, bswwn, 0, 8);
            WwnDictionary.vsanWwnToSwwn(bswwn);
            return findSwitchByWwn(new Wwn(bswwn));
        } else {    /* Non-Cisco (or Quail) WWN - match against each switch's per-VSAN WWNs */
            // Switches with no VSAN ids are skipped, and the first switch whose per-VSAN WWN
            // equals the argument wins.
            for (Switch sw0 : _switchByPK.values()) {
                short[] vids = sw0.getVsanIds();
                if (vids == null || vids.length == 0) continue;
                for (int j = 0; j < vids.length; j++) {
                    if (wwn.equals(sw0.getVsanWwn(vids[j])))
                        return sw0;
                }
            }
        }
        return null;
    }

    /**
     * Also removes the entry for the switch's current address and its VSAN domain entries, and
     * queues switchRemoved once inited.
     */
    public Switch removeSwitch(PKIf switchPK) {
        Switch sw = _switchByPK.remove(switchPK);
        if (sw != null) {
            if (sw.getInetAddress() != null) {
                removeSwitchByIpAddress(sw.getInetAddress());
            }
            removeSwitchByVsanDomainPK(sw);
            if (inited()) addPropertyChangeEvent(new PropertyChangeEvent(this,
                    "switchRemoved", sw, null));
        }
        return sw;
    }

    /**
     * VSAN keys are matched by number only, so a key matches whatever else VsanPK holds; the first
     * inner map containing the domain id wins, and null comes back when none does.
     */
    public Switch findSwitchByVsanDomainId(int vsanId, int domainId) {
        Map<Integer, Switch> swByDid;
        Switch sw = null;
        VsanPK vpk;
        for (Iterator<VsanPK> it = _switchByVsanDomainId.keySet().iterator(); it.hasNext ();) {
            vpk = it.next();
            if (vpk._id != vsanId) continue;
            swByDid = _switchByVsanDomainId.get (vpk);
            if (swByDid != null && (sw = swByDid.get (domainId)) != null) break;
        }
        return (sw);
    }

    /**
     * Domain id 0 is skipped. The id is cast to int so it boxes as Integer and matches both the
     * int lookups of findSwitchByVsanDomainId and the Integer.valueOf removals.
     */
    public void addSwitchByVsanDomainPK(Switch sw) {
        VsanDomain[] vsanDomains = sw.getVsanDomainIds();
        if (vsanDomains == null) return;

        Map<Integer, Switch> swByDid = null;
        synchronized (_switchByVsanDomainId) {
            for (VsanDomain vd : vsanDomains) {
                if (vd._domainId == 0) continue;
                swByDid = _switchByVsanDomainId.get(vd._vsanPK);
                if (swByDid == null) {
                    swByDid = new HashMap<Integer, Switch>();
                    _switchByVsanDomainId.put(vd._vsanPK, swByDid);
                }
                swByDid.put((int)vd._domainId, sw);
            }
        }
    }

    /**
     * Removes each domain entry, and the whole VSAN entry once its inner map is empty.
     */
    public void removeSwitchByVsanDomainPK(Switch sw) {
        VsanDomain[] vsanDomains = sw.getVsanDomainIds();
        if (vsanDomains == null) return;

        Map<Integer, Switch> swByDid = null;
        synchronized (_switchByVsanDomainId) {
            for (VsanDomain vd : vsanDomains) {
                swByDid = _switchByVsanDomainId.get(vd._vsanPK);
                if (swByDid != null) {
                    swByDid.remove(Integer.valueOf(vd._domainId));
                    if (swByDid.size() == 0)
                        _switchByVsanDomainId.remove(vd._vsanPK);
                }
            }
        }
    }

    public void addSwitchByVsanDomainPK(Switch sw, VsanDomain vsanDomain) {
        // Same rules for a single VSAN and domain pair; domain id 0 is ignored.
        if (vsanDomain._domainId == 0) return;

        synchronized (_switchByVsanDomainId) {
            Map<Integer, Switch> swByDid = _switchByVsanDomainId.get(vsanDomain._vsanPK);
            if (swByDid == null) {
                swByDid = new HashMap<Integer, Switch>();
                _switchByVsanDomainId.put(vsanDomain._vsanPK, swByDid);
            }
            swByDid.put((int) vsanDomain._domainId, sw);
        }
    }

    /**
     * Leaves the map untouched for domain id 0, matching the add side.
     */
    public void removeSwitchByVsanDomainPK(VsanDomain vsanDomain) {
        synchronized (_switchByVsanDomainId) {
            Map<Integer, Switch> swByDid = _switchByVsanDomainId.get(vsanDomain._vsanPK);
            if (swByDid != null && vsanDomain._domainId != 0) {
                swByDid.remove(Integer.valueOf(vsanDomain._domainId));
                if (swByDid.size() == 0)
                    _switchByVsanDomainId.remove(vsanDomain._vsanPK);
            }
        }
    }

    public void clearSwitchByVsanDomainPK() {
        _switchByVsanDomainId.clear();
    }

    public Switch findSwitchByIpAddress(InetAddress ipAddr) {
        // The key is built the same way it was stored, from InetAddress.toString().
        if (ipAddr == null) return null;
        return (_switchByIpAddress.get(ipAddr.toString()));
    }

    /**
     * The first switch registered for an address keeps it; a switch without an address is only
     * logged.
     */
    private void addSwitchByIpAddress(Switch sw) {
        if (sw.getInetAddress() == null) {
            if (_logger.isDebugEnabled())
                _logger.debug("addSwitchByIpAddress() sw.getInetAddress()==null sw=" + sw);
            return;
        }
        if ((sw.getInetAddress() != null) && (_switchByIpAddress.get(sw.getInetAddress().toString()) == null)) {
            _switchByIpAddress.put(sw.getInetAddress().toString(), sw);
        }
    }

    private void removeSwitchByIpAddress(InetAddress swIpAddr) {
        _switchByIpAddress.remove(swIpAddr.toString());
        if (_logger.isInfoEnabled())
            _logger.info("removeSwitchByIpAddress switch removed swIpAddr=" + swIpAddr);
    }

    /**
     * Re-keys a switch's addresses under one lock. If any new address is null, no old address is
     * removed. Otherwise, old addresses missing from the new list are removed while they still map
     * to this switch. New addresses missing from the old list are then put, overwriting. Example:
     * old [A, B] and new [B, C] remove A, add C and leave B.
     */
    void switchIpAddressesChanged(Switch sw, InetAddress[] oldAddrs, InetAddress[] newAddrs) {
        synchronized (_switchByIpAddress) {
            Switch oldSw;
            boolean doRemove = true;
            if (newAddrs != null) {
                for (int i = 0; i < newAddrs.length; i++) {
                    if (newAddrs[i] == null)
                        doRemove = false;
                }
            }
            if (oldAddrs != null && doRemove) {
                for (int i = 0; i < oldAddrs.length; i++) {
                    if (newAddrs == null || GenUtil.linearSearch(newAddrs, oldAddrs[i]) < 0) {
                        oldSw = _switchByIpAddress.get(oldAddrs[i].toString());
                        if (sw != null && oldSw != null && sw.equals(oldSw)) {
                            _switchByIpAddress.remove(oldAddrs[i].toString());
                            _logger.warn("switchIpAddressesChanged removed _switchByIpAddress oldAddrs=" + oldAddrs[i]);
                        }
                    }
                }
            }
            if (newAddrs != null) {
                for (int i = 0; i < newAddrs.length; i++) {
                    if (oldAddrs == null || GenUtil.linearSearch(oldAddrs, newAddrs[i]) < 0) {
                        _switchByIpAddress.put(newAddrs[i].toString(), sw);
                        _logger.warn("switchIpAddressesChanged newAddrs=" + newAddrs[i] + " for switch=" + sw);
                    }
                }
            }
        }
    }

    /**
     * Count of logical bidirectional links. Since every ISL link is explicitly represented by a pair of Isl pojos,
     * divide hashmap size by 2.
     */
    public int getNumIsls() {
        return _islBySwitchIntKey != null ? _islBySwitchIntKey.size() / 2 : 0;
    }

    @Override
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls)
    {
        // Appends to the given list or to a new one presized to half the map, since each link has
        // two entries and the _p1 test below skips the second. Example: an ISL from port 5 on one
        // switch to port 7 on another sits under both keys but is added once.
        if (isls == null)
        {
            if (_islBySwitchIntKey == null)
            {
                _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
            }
            isls = new HashedArrayList<Isl>(_islBySwitchIntKey.size() / 2);
        }

        synchronized (_islBySwitchIntKey)
        {

            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                // count each isl only under the key of its first end
                if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                {
                    isls.add(isl);
                }
            }
        }

        return isls;
    }

    public Array<Isl> findIslsBySwitches(Switch sw1, Switch sw2)
    {
        return getIsls(sw1, sw2, false);
    }

    public Array<Isl> getPcIsls(Switch sw1, Switch sw2)
    {
        return getIsls(sw1, sw2, true);
    }

    /**
     * Returns the ISLs joining the two switches in either direction, each once, and with needPCs
     * only port channels. It relies on every stored Isl having both switches, which addIsl checks
     * before storing.
     */
    Array<Isl> getIsls(Switch sw1, Switch sw2, boolean needPCs)
    {
        if (sw1.hashCode() > sw2.hashCode())
        {
            Switch tmp = sw1;
            sw1 = sw2;
            sw2 = tmp;
        }

        Array<Isl> arIsl = new Array<Isl>();
        synchronized (_islBySwitchIntKey)
        {

            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                if (((isl.getSwitch1().equals(sw1) && isl.getSwitch2().equals(sw2)) ||
                     (isl.getSwitch1().equals(sw2) && isl.getSwitch2().equals(sw1))) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    // count each isl only under the key of its first end
                    if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    {
                        arIsl.addElement(isl);
                    }
                }
            }
        }

        return arIsl;
    }

    public Array<NpvLink> getPcNpvLinks(Switch sw1, Switch sw2)
    {
        return getNpvLinks(sw1, sw2, true);
    }

    /**
     * NPV links have a single entry each, so no _p1 filter is needed; core and edge may match
     * either argument.
     */
    Array<NpvLink> getNpvLinks(Switch sw1, Switch sw2, boolean needPCs)
    {
        if (sw1.hashCode() > sw2.hashCode())
        {
            Switch tmp = sw1;
            sw1 = sw2;
            sw2 = tmp;
        }

        Array<NpvLink> arIsl = new Array<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {

            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();

                if (((isl.getCoreSwitch().equals(sw1) && isl.getEdgeSwitch().equals(sw2)) ||
                     (isl.getCoreSwitch().equals(sw2) && isl.getEdgeSwitch().equals(sw1))) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    arIsl.addElement(isl);
                }
            }
        }

        return arIsl;
    }

    // npv links that have the given switch at either end
    public Array<NpvLink> getNpvLinks(Switch sw1, boolean needPCs)
    {
        // With needPCs, only port-channel links are returned; the scan holds the map's lock.
        Array<NpvLink> arIsl = new Array<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {
            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();

                if ((isl.getCoreSwitch().equals(sw1) || isl.getEdgeSwitch().equals(sw1)) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    arIsl.addElement(isl);
                }
            }
        }

        return arIsl;
    }

    public Isl findIslBySwitchIfIndex(Switch sw, int ifIndex)
    {
        // Builds the interface key from the switch key and ifIndex and searches with port-channel
        // members included.
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);
        return findIslBySwitchIntKey(swIntKey, true);
    }

    public Isl findIslByFspfIfIndex(Switch sw, int fspfIfIndex)
    {
        // FSPF port indexes are converted to interface indexes by IfIndexUtil before the lookup.
        SwitchIntKey swIntKey = new SwitchIntKey(
                sw.getSwitchPK(),
                IfIndexUtil.fspfPortIndexToIfIndex(fspfIfIndex));
        return findIslBySwitchIntKey(swIntKey);
    }

    public Isl findIslBySwitchIntKey(PKIf swIntKey)
    {
        return findIslBySwitchIntKey(swIntKey, true);
    }

    public FcPortBase findFCPortBySwitchIntKey(SwitchIntKey switchIntKey)
    {
        if (switchIntKey == null)
        {
            return null;
        }

        // Resolving the switch may fetch it from the server; a null key or an unknown switch gives
        // null.
        Switch sw = findSwitchByPK(switchIntKey.getSwitchKey());
        if (sw == null)
        {
            return null;
        }

        return sw.findFCPort(switchIntKey.getIfindex());
    }

    /**
     * Allows you to set whether we should check Port Channel Member Links
     * for a PC with the same SwitchIntKey.
     *
     * @param checkPCMembers True if you want to check PC map for a PC with the same
     *        ID.  If you know you're not dealing with PC's, you can set this false
     *        and skip the PC member map.
     */
    public Isl findIslBySwitchIntKey(PKIf swIntKey, boolean checkPCMembers)
    {
        // Direct end entries are tried first, then port-channel members when asked, then the
        // server through addIsl; that last step casts the key to SwitchIntKey.
        Isl isl = _islBySwitchIntKey.get(swIntKey);
        // fall back to the port channel member map
        if (isl == null && checkPCMembers)
        {
            isl = _islByPCMemberSwitchIntKey.get(swIntKey);
        }
        if (isl == null)
        {
            isl = addIsl((SwitchIntKey) swIntKey);
        }
        return isl;
    }

    /**
     * Each ISL touching the switch is returned once; needPCs limits the result to port channels.
     */
    public Array<Isl> findIslsBySwitch(Switch sw1, boolean needPCs)
    {
        Array<Isl> arIsl = new Array<Isl>();
        synchronized (_islBySwitchIntKey)
        {
            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                if ((isl.getSwitch1().equals(sw1) || isl.getSwitch2().equals(sw1)) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    // count each isl only under the key of its first end
                    if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    {
                        arIsl.addElement(isl);
                    }
                }
            }
        }

        return arIsl;
    }

    /**
     * Same result as findIslsBySwitch with needPCs true.
     */
    public Array<Isl> findPcIslsBySwitch(Switch sw1)
    {
        Array<Isl> arIsl = new Array<Isl>();

        synchronized (_islBySwitchIntKey)
        {
            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                if ((isl.getSwitch1().equals(sw1) || isl.getSwitch2().equals(sw1)) &&
                    (isl.isPortChannel()))
                {
                    // count each isl only under the key of its first end
                    if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    {
                        arIsl.addElement(isl);
                    }
                }
            }
        }

        return arIsl;
    }

    public static void
    removeNonPresentModelObject(Array modelObjects)
    {
        // Walks from the end so removals do not skip elements; every element must be an
        // AbstractModelObject.
        int size = modelObjects == null ? 0 : modelObjects.size();
        if (modelObjects == null || size <= 0)
        {
            return;
        }

        for (int i = (size - 1); i >= 0; --i)
        {
            if (!((AbstractModelObject) modelObjects.elementAt(i)).isPresent())
            {
                modelObjects.removeElementAt(i);
            }
        }
    }

    /**
     * Port-channel NPV links with the switch at either end.
     */
    public Array<NpvLink> findPcNpvLinks(Switch sw1)
    {
        Array<NpvLink> arIsl = new Array<NpvLink>();

        synchronized (_npvLinkByFPortPK)
        {
            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();

                if ((isl.getCoreSwitch().equals(sw1) || isl.getEdgeSwitch().equals(sw1)) &&
                    (isl.isPortChannel()))
                {
                    arIsl.addElement(isl);
                }
            }
        }

        return arIsl;
    }

    /**
     * Returns the cached ISL for the key or, when the server is active, fetches it and adds it
     * only if the server reports it present. Events are fired when the fabric is inited, and
     * errors are logged and give null. The port-channel member map is not consulted here.
     */
    public Isl addIsl(SwitchIntKey swIntKey)
    {

        _logger.trace("addIsl(SwitchIntKey)");

        // first check if this isl already exists assuming
        // its a unique object
        Isl isl = _islBySwitchIntKey.get(swIntKey);

        if (isl == null)
        {
            if (ClientController.getInstance().isServerActive())
            {
                try
                {
                    IslBase islBase = ClientController.getInstance().assertModelFacade().
                            findIslBySwitchIntKey(swIntKey);
                    if (islBase != null && islBase.isPresent())
                    {
                        isl = addIsl(islBase);
                        if (inited())
                        {
                            firePropertyChangeEvents();
                        }
                    }
                } catch (Exception ex)
                {
                    _logger.error("Error in addIsl " + swIntKey, ex);
                }
            }
        }
        return isl;
    }

    public Object removeIsl(IslPK islPK)
    {
        // The stored ISL must carry exactly this key; a stale key for an ISL since replaced
        // removes nothing and returns null.
        Isl isl = _islBySwitchIntKey.get(islPK.getSwitchIntKey1());
        if (isl != null && islPK.equals(isl.getPK()))
        {
            removeIsl(islPK.getSwitchIntKey1());
            removeIsl(islPK.getSwitchIntKey2());
            // Member end keys are removed too, so lookups by member port no longer find the
            // channel.
            if (isl.isPortChannel() && isl.getNumPCMembers() > 0)
            {
                List<Isl> members = isl.getPCMemberLinksAsIsls();
                for (int i = 0; i < members.size(); ++i)
                {
                    ChannelMemberIsl mem = (ChannelMemberIsl) members.get(i);
                    IslPK pk = (IslPK) mem.getPK();
                    _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey1());
                    _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey2());
                }
            }
            if (inited())
            {
                addPropertyChangeEvent(
                        new PropertyChangeEvent(
                                this,
                                "islRemoved",
                                isl,
                                null));
            }
            return isl;
        }
        return null;
    }

    public int getNumNpvLinks()
    {
        return _npvLinkByFPortPK.size();
    }

    @Override
    public NpvLink[] getNpvLinks()
    {
        ArrayList<NpvLink> npvLinks = getNpvs(null, MgmtDomainIf.NpvLinkFilter.ALL);
        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    public NpvLink[] getNpvLinks(MgmtDomainIf.NpvLinkFilter filter)
    {
        ArrayList<NpvLink> npvLinks = getNpvs(null, filter);

        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    /**
     * Appends to the given list or to a new one. ALL copies every link, F_CHANNEL keeps the port
     * channels and NON_F_CHANNEL the rest.
     */
    private ArrayList<NpvLink> getNpvs(ArrayList<NpvLink> npvLinks, MgmtDomainIf.NpvLinkFilter filter)
    {
        if (npvLinks == null)
        {
            npvLinks = new HashedArrayList<NpvLink>(_npvLinkByFPortPK.size());
        }

        NpvLink npvLink = null;
        Iterator it = _npvLinkByFPortPK.values().iterator();

        switch (filter)
        {
        case ALL:
            npvLinks.addAll(_npvLinkByFPortPK.values());
            break;

        case F_CHANNEL:
            while (it.hasNext())
            {
                npvLink = (NpvLink) it.next();
                if (!npvLink.isPortChannel())
                {
                    continue;
                }
                else
                {
                    npvLinks.add(npvLink);
                }
            }
            break;
        case NON_F_CHANNEL:
            while (it.hasNext())
            {
                npvLink = (NpvLink) it.next();
                if (npvLink.isPortChannel())
                {
                    continue;
                }
                else
                {
                    npvLinks.add(npvLink);
                }
            }
            break;
        }

        return npvLinks;
    }

    @Override
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks)
    {
        return getNpvs(npvLinks, MgmtDomainIf.NpvLinkFilter.ALL);
    }

    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks, MgmtDomainIf.NpvLinkFilter filter)
    {
        return getNpvs(npvLinks, filter);
    }

    public NpvLink findNpvLinkByFportKey(SwitchIntKey fpkey)
    {
        // Exact key lookup, without the member map or the server.
        return _npvLinkByFPortPK.get(fpkey);
    }

    public List<NpvLink> findNpvLinksByNpvSwitchPK(WwnKey swPK)
    {
        // Returns an immutable empty list for a null key or when there are no links; otherwise the
        // links whose edge switch key equals the argument.
        if (swPK == null || _npvLinkByFPortPK.size() == 0)
        {
            return Collections.emptyList();
        }
        NpvLink npvl = null;
        ArrayList<NpvLink> npvls = new HashedArrayList<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {
            for (NpvLink mnpvl : _npvLinkByFPortPK.values())
            {
                npvl = mnpvl;
                if (npvl.getEdgeSwitchPK().equals(swPK))
                {
                    npvls.add(npvl);
                }
            }
        }

        return npvls;
    }

    public List<NpvLink> findNpvLinksByCoreSwitchPK(WwnKey swPK)
    {
        // Same as the edge variant but matched on the core switch key.
        if (swPK == null || _npvLinkByFPortPK.size() == 0)
        {
            return Collections.emptyList();
        }
        NpvLink npvl = null;
        ArrayList<NpvLink> npvls = new HashedArrayList<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {
            for (NpvLink mnpvl : _npvLinkByFPortPK.values())
            {
                npvl = mnpvl;
                if (npvl.getCoreSwitchPK().equals(swPK))
                {
                    npvls.add(npvl);
                }
            }
        }

        return npvls;
    }

    /**
     * Requires both switches in the group and known locally or on the server. A missing core or
     * edge parks the link in danglingNpvLinks, replacing an equal entry already parked, and
     * returns null. A stored link is keyed by its F port, its port-channel members are indexed,
     * and npvLinkAdded is queued regardless of inited.
     */
    public NpvLink addNpvLink(NpvLinkBase npvlBase)
    {
        if (npvlBase == null)
        {
            return null;
        }

        if (!isMemberOfGroup(npvlBase.getCoreSwitchPK()) ||
            !isMemberOfGroup(npvlBase.getEdgeSwitchPK()))
        {
            return null;
        }

        int i = 0;
        WwnKey coreSwitchPK, edgeSwitchPK;
        coreSwitchPK = npvlBase.getCoreSwitchPK();
        edgeSwitchPK = npvlBase.getEdgeSwitchPK();

        // start with core
        if (coreSwitchPK != null && addSwitch(coreSwitchPK) == null)
        {
            i = danglingNpvLinks.indexOf(npvlBase);
            if (i == -1)
            {
                danglingNpvLinks.add(npvlBase);
            } else
            {
                danglingNpvLinks.set(i, npvlBase);
            }

            if (_logger.isInfoEnabled())
            {
                _logger.info("addNpvLink failed: core switch not found in client & server " +
                             coreSwitchPK);
            }
            return null;
        }

        // now do edge
        if (edgeSwitchPK != null && addSwitch(edgeSwitchPK) == null)
        {
            i = danglingNpvLinks.indexOf(npvlBase);
            if (i == -1)
            {
                danglingNpvLinks.add(npvlBase);
            } else
            {
                danglingNpvLinks.set(i, npvlBase);
            }

            if (_logger.isInfoEnabled())
            {
                _logger.info("addNpvLink failed: edge switch not found in client & server " +
                             edgeSwitchPK);
            }
            return null;
        }

        NpvLink npvl = new NpvLink(npvlBase, this);
        // An existing link under the same F port key is replaced by the new wrapper.
        _npvLinkByFPortPK.put(npvlBase.getFPortPK(), npvl);

        if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0)
        {
            List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
            for (i = 0; i < members.size(); ++i)
            {
                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(i);
                SwitchIntKey pk = (SwitchIntKey) mem.getPK();
                _npvLinkByPCMemberSwitchIntKey.put(pk, npvl);
            }
        }

        addPropertyChangeEvent(
                new PropertyChangeEvent(
                        this,
                        "npvLinkAdded",
                        null,
                        npvl));

        return npvl;
    }

    public Object removeNpvLink(SwitchIntKey fportPK)
    {
        // Removes the link and its member entries, queuing npvLinkRemoved once inited; an unknown
        // key gives null.
        NpvLink npvl = _npvLinkByFPortPK.remove(fportPK);

        if (npvl != null)
        {
            if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0)
            {
                List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
                for (int i = 0; i < members.size(); ++i)
                {
                    ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(i);
                    SwitchIntKey pk = (SwitchIntKey) mem.getPK();
                    _npvLinkByPCMemberSwitchIntKey.remove(pk);
                }
            }

            if (inited())
            {
                addPropertyChangeEvent(
                        new PropertyChangeEvent(
                                this,
                                "npvLinkRemoved",
                                npvl,
                                null));
            }
        }

        return npvl;
    }

    public Cluster[] getClusters()
    {
        // Null when the map is missing, otherwise a fresh array.
        return (_clusterByPK == null ?
                null :
                _clusterByPK.values().toArray(new Cluster[_clusterByPK.size()]));
    }

    public int getNumEndPorts()
    {
        return (_endPortByPK != null ? _endPortByPK.size() : 0);
    }

    @Override
    public EndPort[] getEndPorts()
    {
        return (_endPortByPK == null ?
                null :
                _endPortByPK.values().toArray(new EndPort[_endPortByPK.size()]));
    }

    @Override
    public EndPort[] getEndPorts(boolean target)
    {
        // Delegates to getTargets or getInitiators, which judge enclosed ports by their
        // enclosure's role.
        ArrayList<EndPort> eps = target ? getTargets() : getInitiators();

        return eps.toArray(new EndPort[eps.size()]);
    }

    @Override
    public ArrayList<EndPort> getEndPortsAsList()
    {
        // Copies the values into a new list, so callers can change it without touching the map.
        return new HashedArrayList<EndPort>(_endPortByPK.values());
    }

    public HashSet<EndPort> getEndPortsAsSet()
    {
        return new HashSet<EndPort>(_endPortByPK.values());
    }

    public EndPort findEndPortByPK(PKIf endportPK, boolean useCacheOnly)
    {
        // The cache is tried first. With useCacheOnly false, a miss goes to the server through
        // addEndPort; when a port was added to an inited fabric, events are fired at once. The key
        // is cast to WwnKey on that path.
        EndPort ep = _endPortByPK.get(endportPK);

        if (ep == null && !useCacheOnly)
        {
            ep = addEndPort((WwnKey) endportPK);
            if (ep != null)
            {
                if (this.inited())
                {
                    this.firePropertyChangeEvents();
                }
            }
        }

        return ep;
    }

    public EndPort findEndPortByPK(PKIf endportPK)
    {
        return findEndPortByPK(endportPK, false);
    }

    public EndPort findEndPortByWwn(Wwn wwn, boolean useCacheOnly)
    {

        return findEndPortByPK(new WwnKey(wwn), useCacheOnly);
    }

    public EndPort findEndPortByWwn(Wwn wwn)
    {
        return findEndPortByPK(new WwnKey(wwn));
    }

    /**
     * Null unless the port exists, possibly after being fetched from the server, and belongs to
     * the VSAN number.
     */
    public EndPort findEndPortByWwn(Wwn pwwn, int vid)
    {
        EndPort ep = findEndPortByPK(new WwnKey(pwwn));

        if (ep != null)
        {
            if (ep.isMemberOfVsan(vid))
            {
                return ep;
            }
        }

        return null;
    }

    public EndPort findEndPortByWwn(Wwn pwwn, Vsan vsan)
    {
        EndPort ep = findEndPortByPK(new WwnKey(pwwn));

        // only return ep if its vsan info is known
        // and is in the given vsan
        // TODO: consider it to be successful if
        //       its vsan info is unknown
        if (ep != null)
        {
            if (ep.isMemberOfVsan(vsan))
            {
                return ep;
            }
        }

        return null;
    }

    /**
     * findEndPortByWwn but looking only in the local cache, without
     * asking the server for end ports that are not cached yet.
     * 
     * @param pwwn
     * @param vsan
     * @return the cached end port if it is a member of the given vsan, else null
     */
    public EndPort findEndPortByWwnFromCache(Wwn pwwn, Vsan vsan)
    {
        EndPort ep = findEndPortByPK(new WwnKey(pwwn), true);

        // only return ep if its vsan info is known
        // and is in the given vsan
        // TODO: consider it to be successful if
        //       its vsan info is unknown
        if (ep != null)
        {
            if (ep.isMemberOfVsan(vsan))
            {
                return ep;
            }
        }

        return null;
    }

    // Version to check from the server
    public EndPort addEndPort(WwnKey pk)
    {
        // first check if this endport already exists
        // given that endport is a unique object
        EndPort ep = _endPortByPK.get(pk);

        // Added only when the server reports the port present and in this fabric; errors are
        // logged and give null.
        if (ep == null)
        {
            try
            {
                EndPortBase epBase = ClientController
                        .getInstance().assertModelFacade().findEndPortByPK(pk);
                if (epBase != null && epBase.isPresent())
                {
                    // only add end ports that belong to this fabric
                    if (epBase != null && epBase.getFabricPK().equals(this.getPK()))
                    {
                        ep = addEndPort(epBase);
                    }
                }
            } catch (Exception ex)
            {
                _logger.error("Error in addEndPort " + pk, ex);
            }
        }

        return ep;
    }

    public EndPort findEndPortByNodeWwn(Wwn nWwn)
    {
        return _endPortByNodeWwn.get(nWwn);
    }

	/* End Port */

	public void addEndPortByNodeWwn(EndPort ep) {
		// Overwrites any port already stored for the node WWN, unlike addEndPort, which keeps the
		// first.
		_endPortByNodeWwn.put(ep.getNodeWwn(), ep);
	}

	public ArrayList<EndPort> getTargets() {
		return getEndPorts(null, true);
	}

	public ArrayList<EndPort> getInitiators() {
		return getEndPorts(null, false);
	}

	/* Collects target or initiator endports, judging enclosed endports by their enclosure */

	@Override
	public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list, boolean needTarget) {
		if (list == null)
			list = new HashedArrayList<EndPort>();

		synchronized (_endPortByPK) {
			Iterator<EndPort> en = _endPortByPK.values().iterator();
			while (en.hasNext()) {
				EndPort ep = en.next();

				// If the endport belongs to an enclosure, use the enclosure's
				// role (only if the enclosure has members)
				Enclosure enclosure = ep.getEnclosure();
				if (enclosure != null) {
					ArrayList l = enclosure.getMembers();
					// An enclosure with no members excludes the port altogether. Example: a target
					// port whose enclosure reports an empty member list appears in neither the
					// target nor the initiator result.
					if (l != null && l.size() != 0) {
						if ((needTarget && enclosure.isTarget()) || (!needTarget && enclosure.isHost()))
							list.add(ep);
					}
				} else { // Endports without an enclosure use their own role

					if (needTarget && ep.isTarget() || !needTarget && ep.isInitiator())
						list.add(ep);
				}
			}
		}

		return list;
	}

	public EndPort findEndPortBySwitchIntKey(SwitchIntKey swIntKey) {
		return _endPortBySwitchIntKey.get(swIntKey);
	}

	public ArrayList<EndPort> findEndPortsBySwitchIfIndex(Switch sw, int ifIndex) {
		return findEndPortsByHubKey(new SwitchIntKey((WwnKey) sw.getPK(), ifIndex));
	}

	public ArrayList<EndPort> findEndPortsByHubKey(SwitchIntKey swIntKey) {

		// Returns null when no port owns the interface. A port in a hub yields every port sharing
		// that same Hub object, compared by identity; otherwise the result is a one-element list.
		EndPort ep = _endPortBySwitchIntKey.get(swIntKey);
		if (ep == null)
			return null;
		ArrayList<EndPort> eps = new HashedArrayList<EndPort>();
		if (ep.getHub() != null) {
			synchronized (_endPortByPK) {
				for (EndPort p : _endPortByPK.values()) {
					if (p.getHub() == ep.getHub())
						eps.add(p);
				}
			}
		} else {
			eps.add(ep);
		}
		return eps;
	}

	public void addEndPortBySwitchIntKey(EndPort ep) {
		_endPortBySwitchIntKey.put(ep.getSwitchIntKey(), ep);
	}

	public void removeEndPortBySwitchIntKey(SwitchIntKey swIntKey) {
		_endPortBySwitchIntKey.remove(swIntKey);
	}

	public EndPort findEndPortByVsanFcId(int vsanId, byte fcId[]) {
		// Packs the first three bytes big-endian, with & 0xFF stopping sign extension. Example:
		// bytes 0x01, 0x02, 0xEF give 0x0102EF, where 0xEF counts as 239 rather than -17. The
		// array needs at least three bytes.
		int f = ((fcId[0] & 0xFF) << 16) + ((fcId[1] & 0xFF) << 8) + (fcId[2] & 0xFF);

		return findEndPortByVsanFcId(vsanId, f);
	}

	public EndPort findEndPortByVsanFcId(int vsanId, int fcId) {
		// Linear scan matching the FC ID and the VSAN number only, so the first match in HashMap
		// order wins.
		for (VsanFcIdKey vdKey : _endPortByVsanFcId.keySet()) {
			if (vdKey._fcId == fcId && vdKey._vsanPK._id == vsanId) {
				return _endPortByVsanFcId.get(vdKey);
			}
		}

		return null;
	}

	public EndPort findEndPortByVsanFcId(VsanFcIdKey pkey) {
		return _endPortByVsanFcId.get(pkey);
	}

	public void addEndPortByVsanFcId(EndPort ep) {
		VsanFcIdKey keys[] = ep.getVsanFcIds();
		for (int i = 0; keys != null && i < keys.length; i++) {
			addEndPortByVsanFcId(ep, keys[i]);
		}
	}

	public void addEndPortByVsanFcId(EndPort ep, VsanFcIdKey vsanFcId) {
		// Overwrites any port already stored for the pair.
		_endPortByVsanFcId.put(vsanFcId, ep);
	}

	public void removeEndPortByVsanFcId(VsanFcIdKey pkey) {
		_endPortByVsanFcId.remove(pkey);
	}

	public EndPort findEndPortByIscsiName(String name) {
		return _endPortByIscsiName.get(name);
	}

	public void addEndPortByIscsiName(EndPort ep) {
		// Overwrites too, keyed by symbolic node name.
		_endPortByIscsiName.put(ep.getSymNodeName(), ep);
	}

	/* EndPort hubs */

	private Hub removeEndPortHub(EndPort ep) {
		return removeEndPortHub(ep, false);
	}

	/**
	 * Removes the port from its hub. When at most one member remains, the hub is dissolved: the
	 * last member loses its hub, owns the interface entry again, and the hub leaves _hubByPK. With
	 * keepingEndPort true, the port keeps its hub reference, and the remaining member, if present,
	 * is added back to the removed hub object. Example: removing A from a hub of A and B without
	 * keeping leaves B as interface owner.
	 */
	private Hub removeEndPortHub(EndPort ep, boolean keepingEndPort) {
		if (ep == null || ep.getHub() == null)
			return null;

		Hub removedHub = null;

		ep.getHub().removeMember(ep);
		if (ep.getHub().getMemberCount() <= 1) { // Close down the hub
			EndPort ep1 = null;
			if (ep.getHub().getMemberCount() == 1) {
				ep1 = ep.getHub().getMembers().get(0);
				if (!keepingEndPort)
					ep.getHub().removeMember(ep1);
				ep1.setHub(null);
				_endPortBySwitchIntKey.put(ep1.getSwitchIntKey(), ep1);
			}

			removedHub = (Hub) removeHub(ep.getHub().getSwitchIntKey());

			if (keepingEndPort && ep1 != null) { // Move to the other endport
				if (ep1.isPresent()) { // Only add endports that are currently
										// up.
					removedHub.addMember(ep1);
				}
			}
		}

		// If the hub was removed, make sure the endport's switch interface key
		// is redirected to the first remaining member
		if (removedHub != null) {
			// If the port's interface entry is gone, it is given to the first member still listed
			// in the port's hub.
			if (ep.getSwitchIntKey() != null && _endPortBySwitchIntKey.get(ep.getSwitchIntKey()) == null)
				_endPortBySwitchIntKey.put(ep.getSwitchIntKey(), ep.getHub().getMembers().get(0));
		}

		if (!keepingEndPort)
			ep.setHub(null);

		return removedHub;
	}

	private void addEndPortHub(EndPort newEndPort) {
		addEndPortHub(newEndPort, null);
	}

	/**
	 * Ficon ports are never grouped. A port moving from oldSwitchIntKey releases that entry if it
	 * still owns it, then takes its new interface entry when free. If a port with another key owns
	 * it, both share a Hub, created for the owner when it has none. Example: when B arrives on A's
	 * interface, a new Hub for that switch and index is set on both, and the entry stays with A.
	 */
	private void addEndPortHub(EndPort newEndPort, SwitchIntKey oldSwitchIntKey) {

		if (newEndPort == null || newEndPort.isFicon())
			return;

		SwitchIntKey newSwitchIntKey = newEndPort.getSwitchIntKey();

		if (newSwitchIntKey != null && oldSwitchIntKey != null) {
			EndPort anotherEndPort = _endPortBySwitchIntKey.get(oldSwitchIntKey);
			if (newEndPort.equals(anotherEndPort)) {
				_endPortBySwitchIntKey.remove(oldSwitchIntKey);
			}
		}

		if (_endPortBySwitchIntKey.get(newSwitchIntKey) == null) {
			_endPortBySwitchIntKey.put(newSwitchIntKey, newEndPort);
		} else {
			EndPort anotherEndPort = _endPortBySwitchIntKey.get(newSwitchIntKey);
			if (!anotherEndPort.getPK().equals(newEndPort.getPK())) {
				Hub hub = anotherEndPort.getHub();
				if (hub == null) {
					hub = new Hub(this, newSwitchIntKey._swPK, newSwitchIntKey._index);
					anotherEndPort.setHub(hub);
				}
				newEndPort.setHub(hub);
			}
		}
	}

	/* Hub */

	public int getNumHubs() {
		return _hubByPK == null ? 0 : _hubByPK.size();
	}

	public Hub[] getHubs() {
		// Returns null rather than an empty array when there are no hubs.
		return getNumHubs() == 0 ? null : _hubByPK.values().toArray(new Hub[_hubByPK.size()]);
	}

	public Hub findHubBySwitchIfIndex(Switch sw, int ifIndex) {
		return findHubByPK(new SwitchIntKey((WwnKey) sw.getPK(), ifIndex));
	}

	public Hub findHubByPK(PKIf swIntKey) {
		return _hubByPK.get(swIntKey);
	}

	public void addHub(Hub hub) {
		_hubByPK.put(hub.getSwitchIntKey(), hub);
	}

	public Object removeHub(SwitchIntKey swIntKey) {
		return _hubByPK.remove(swIntKey);
	}

	/* Enclosure */

	public int getNumEnclosures() {
		// Counts the San's enclosures for this fabric; errors are logged and count as zero.
		try {
			Enclosure[] encls = San.getInstance().getEnclosures((FabricPK) getPK());

			return encls == null ? 0 : encls.length;
		} catch (Exception ex) {
			_logger.error("Error in getNumEnclosures", ex);
		}

		return 0;
	}

	public Enclosure[] getEnclosures() {
		return San.getInstance().getEnclosures((FabricPK) getPK());
	}

	public Enclosure findEnclosureByPK(PKIf enclNameKey) {
		return San.getInstance().findEnclosureByPK(enclNameKey);
	}

	public Enclosure findEnclosureByName(String name) {
		return findEnclosureByPK(new NameKey(name));
	}

	public void addEnclosure(Wwn pwwn, Enclosure encl) {
		// Kept apart from the San registry that findEnclosureByPK and removeEnclosure(PKIf) use.
		_enclosureByPWwn.put(pwwn, encl);
	}

	public Enclosure removeEnclosure(PKIf enclNameKey) {
		return San.getInstance().removeEnclosure(enclNameKey);
	}

	public Enclosure removeEnclosure(Wwn pwwn) {
		return _enclosureByPWwn.remove(pwwn);
	}

	public Enclosure findEnclosureByPWwn(Wwn pwwn) {
		return _enclosureByPWwn.get(pwwn);
	}

	/* Switch Alias */

	public DeviceAlias[] getDeviceAliases() {
		return _deviceAliasByName == null ? null : _deviceAliasByName.values().toArray(new DeviceAlias[_deviceAliasByName.size()]);
	}

	public ArrayList<DeviceAlias> getDeviceAliases(int vsanId) {

		// An alias is kept only when it resolves to an end port that is a member of the VSAN;
		// aliases without a port are left out.
		ArrayList<DeviceAlias> devLst = new HashedArrayList<DeviceAlias>();

		DeviceAlias[] daArray = _deviceAliasByName == null ? null : _deviceAliasByName.values().toArray(new DeviceAlias[_deviceAliasByName.size()]);

		if (daArray != null) {
			for (int i = 0; i < daArray.length; i++) {
				EndPort ep = daArray[i].getEndPort();

				if (ep != null && ep.isMemberOfVsan(vsanId)) {
					devLst.add(daArray[i]);
				}
			}
		}

		return devLst;

	}

	public DeviceAlias findDeviceAliasByName(String name) {
		return _deviceAliasByName.get(name);
	}

	public DeviceAlias findDeviceAliasByWwn(Wwn wwn) {
		if (_deviceAliasByWwn == null) {
			return null;
		}

		return _deviceAliasByWwn.get(wwn);
	}

	public Switch getDeviceAliasSeed() {
		return findSwitchByPK(_fabricBase.getAliasSeedSwitchPK());
	}

	public void setDeviceAliasSeedPK(WwnKey swPK) {
		// No-op when the key is unchanged, both null included; the old switch is resolved before
		// the base changes so the event can carry it.
		WwnKey oldSwitchKey = _fabricBase.getAliasSeedSwitchPK();
		if (oldSwitchKey == swPK || (oldSwitchKey != null && swPK != null && oldSwitchKey.equals(swPK)))
			return;

		Switch oldSw = findSwitchByPK(oldSwitchKey);
		_fabricBase.setAliasSeedSwitchPK(swPK);
		addPropertyChangeEvent(new PropertyChangeEvent(this, "aliasSeedSwitch", // $NON-NLS-1$
				oldSw, getDeviceAliasSeed()));
	}

	public void setRegionDeviceAliasSeedPK(int regionId, WwnKey swPK) {
		// Same rule per region, with the event published under the same aliasSeedSwitch name that
		// the global setter uses.
		WwnKey oldSwitchKey = _fabricBase.getRegionAliasSeed(regionId);

		if (oldSwitchKey == swPK || (oldSwitchKey != null && swPK != null && oldSwitchKey.equals(swPK)))
			return;

		Switch oldSw = findSwitchByPK(oldSwitchKey);

		_fabricBase.setRegionAliasSeed(regionId, swPK);

		addPropertyChangeEvent(new PropertyChangeEvent(this, "aliasSeedSwitch", // $NON-NLS-1$
				oldSw, getDeviceAliasSeed()));

	}

	public void setFcAlias(boolean b) {
		_fabricBase.useFcAlias(b);
	}

	public boolean isFcAlias() {
		return _fabricBase.useFcAlias();
	}

	/**
	 * True when none of the considered switches reports isMDS, including a fabric with no
	 * switches; with excludeUnManagebleSwitches set, switches that are not manageable are ignored.
	 */
	public boolean isQuailOnlyFabric(boolean excludeUnManagebleSwitches) {
		Switch[] sws = getSwitches();
		if (sws != null) {
			for (int i = 0; i < sws.length; i++) {
				if (!excludeUnManagebleSwitches || sws[i].isManageable()) {
					if (sws[i].isMDS())
						return false;
				}
			}
		}

		return true;

	}

	/**
	 * Routes hardware inventory events to the switch named by the component's switch key; other
	 * components, and keys that are not a WwnKey, are ignored. The lookup may add the switch from
	 * the server.
	 */
	public void inventoryEventReceived(InventoryChangeEvent event) {

		if (event == null)
			return;

		InventoryComponent comp = event.getEntity();
		if (comp instanceof HwInventoryComponent) {
			HwInventoryComponent hwComp = (HwInventoryComponent) comp;

			PKIf swPK = hwComp.getSwitchPK();
			if (swPK instanceof WwnKey) {
				WwnKey switchPK = (WwnKey) swPK;

				Switch sw = this.findSwitchByWwn(switchPK._wwn);
				if (sw != null)
					sw.inventoryEventReceived(event);
			}
		}
	}

	/**
	 * Drops every object no longer present and returns their keys. VSANs go first, then ISLs,
	 * removing both entries but reporting each key once through its _p1 entry. End ports and their
	 * secondary indexes, switches, emptied VSAN domain maps and the address index follow. Hubs are
	 * rebuilt last, and a purge event carries the key array.
	 */
	public PKIf[] purgeAll() {
		List<PKIf> purgedKeys = purge(_vsanByPK);
		synchronized (_islBySwitchIntKey) {
			Iterator it = _islBySwitchIntKey.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Isl isl = (Isl) entry.getValue();
				if (!isl.isPresent()) {
					if (((IslPK) isl.getPK())._p1.equals(entry.getKey()))
						purgedKeys.add(isl.getPK());
					it.remove();
				}
			}

		}

		purgedKeys.addAll(purge(_endPortByPK));
		purge(_endPortByVsanFcId);
		purge(_endPortBySwitchIntKey);
		purge(_endPortByNodeWwn);
		purge(_endPortByIscsiName);
		purgedKeys.addAll(purge(_switchByPK));

		// Drop absent switches from the per-VSAN domain id maps
		Iterator<Map<Integer, Switch>> it = _switchByVsanDomainId.values().iterator();
		while (it.hasNext()) {
			Map<Integer, Switch> swByDid = it.next();
			Iterator<Switch> it1 = swByDid.values().iterator();
			while (it1.hasNext())
				if (!it1.next().isPresent())
					it1.remove();
			if (swByDid.size() == 0)
				it.remove();
		}
		purge(_switchByIpAddress);
		updateHubs();

		addPropertyChangeEvent(new PropertyChangeEvent(this, "purge", null, purgedKeys.toArray(new PKIf[purgedKeys.size()]))); //$NON-NLS-1$
		return purgedKeys.toArray(new PKIf[purgedKeys.size()]);
	}

	/**
	 * Removes entries whose object is absent. For the primary end port map, ports whose switch is
	 * missing or absent go too and are unwound through purge(EndPort). Keys are collected in a
	 * list presized to a quarter of the map; an exception is logged, and the keys found so far are
	 * returned.
	 */
	List<PKIf> purge(HashMap map) {
		ArrayList<PKIf> purgedKeys = new HashedArrayList<PKIf>(map.size() / 4);
		boolean endportHash = map == _endPortByPK;
		try {
			synchronized (map) {
				Iterator en = map.entrySet().iterator();
				while (en.hasNext()) {
					Map.Entry entry = (Map.Entry) en.next();
					AbstractModelObject mo = (AbstractModelObject) entry.getValue();
					if (!mo.isPresent() || (endportHash && (((EndPort) mo).getSwitch() == null || !((EndPort) mo).getSwitch().isPresent()))) {
						en.remove();
						purgedKeys.add(mo.getPK());
						if (endportHash)
							purge((EndPort) mo);
					}

				}
			}
		} catch (Exception ex) {
			_logger.error("Error in purge", ex);
		}

		return purgedKeys;
	}

	/**
	 * Unwinds an absent port's iSCSI entry, hub membership and enclosure. A hub left with one
	 * member is dissolved and removed from _hubByPK. If the node WWN entry still points at this
	 * port, it moves to the enclosure's first remaining member or is removed. A virtual enclosure
	 * left with a single member is detached from it and removed from the San.
	 */
	void purge(EndPort ep) {
		if (ep.isISCSI())
			_endPortByIscsiName.remove(ep.getSymNodeName());

		Hub hub = ep.getHub();
		if (hub != null) {
			hub.removeMember(ep);
			if (hub.getMembers() != null && hub.getMembers().size() == 1) {
				hub.getMembers().get(0).setHub(null);
				synchronized (_hubByPK) {
					_hubByPK.remove(hub.getPK());
				}
				hub.setUserObject(null);
				// Remove the hub from the switch interface map
				if (_endPortBySwitchIntKey.get(hub) != null) {
					_endPortBySwitchIntKey.remove(hub);
				}
			} else if (_endPortBySwitchIntKey.get(hub) != null && _endPortBySwitchIntKey.get(hub).equals(ep)) {
			}
		}

		Enclosure encl = ep.getEnclosure();
		if (encl != null) {
			ep.setEnclosure(null);
			EndPort ep1 = _endPortByNodeWwn.get(ep.getNodeWwn());
			if (ep1 != null && ep.equals(ep1)) {
				if (encl.getMembers() != null && encl.getMembers().size() > 0) {
					_endPortByNodeWwn.put(encl.getMembers().get(0).getNodeWwn(), encl.getMembers().get(0));
				} else {
					_endPortByNodeWwn.remove(ep.getNodeWwn());
				}
			}

			if (encl.isVirtual()) { // Virtual enclosure with only one member
									// remove it
				if (encl.getMembers() != null && encl.getMembers().size() == 1) {
					// Remove the enclosure from the only endport
					encl.getMembers().get(0).setEnclosure(null);
					// Remove it from the model
					San.getInstance().removeEnclosure(encl.getPK());
				}
			}
		}
	}

	// Rebuilds hub membership from the endports and drops hubs no longer in use
	public void updateHubs() {
		// Reset previous hub information
		synchronized (_hubByPK) {
			// Member lists are cleared first and rebuilt from each end port's own hub reference,
			// so the ports decide hub membership.
			for (Hub hub : _hubByPK.values()) {
				if (hub == null || hub._members == null)
					continue;

				hub._members.clear();
			}
		}

		synchronized (_endPortByPK) {
			Hub hub = null;
			Iterator en = _endPortByPK.values().iterator();
			while (en.hasNext()) {
				EndPort ep = (EndPort) en.next();
				hub = ep.getHub();
				if (hub != null) {
					hub.addMember(ep);
				}
			}
		}

		synchronized (_hubByPK) {
			Iterator en = _hubByPK.entrySet().iterator();
			while (en.hasNext()) {
				Map.Entry entry = (Map.Entry) en.next();
				Hub hub = (Hub) entry.getValue();
				// A hub that isInUse rejects is detached, emptied and dropped; events are fired
				// while the hub lock is still held.
				if (!hub.isInUse()) { // remove unused hub
					hub.setUserObject(null);
					hub.clearMembers();
					en.remove();
				}
			}
			firePropertyChangeEvents();
		}
	}

	/**
	 * Destroys each value and then clears the map; a failing destroy is logged so the others still
	 * run. A null map is ignored.
	 */
	private void destroy(HashMap map) {

		if (map == null)
			return;

		Iterator en = map.values().iterator();
		while (en.hasNext()) {
			try {
				((AbstractModelObject) en.next()).destroy();
			} catch (Exception ex) {
				_logger.error("Error in destroy", ex);
			}
		}
		map.clear();
	}

	/**
	 * Removes each switch's peer from the static SnmpPeer registry and detaches it from the
	 * switch, logging errors per switch.
	 */
	void clearPeers() {

		// Drop the seed peer
		_seedPeer = null;
		Switch[] sws = getSwitches();
		if (sws != null && sws.length > 0) {
			for (int i = 0; i < sws.length; i++)
				try {
					SnmpPeer peer = sws[i].getSnmpPeer();
					if (peer != null) {
						SnmpPeer.removePeer(peer);
						sws[i].setSnmpPeer(null);
					}
				} catch (Exception ex) {
					_logger.error("Error in clearPeers", ex);
				}
		}
	}

	/**
	 * Marks the fabric destroyed and not inited, and removes listeners. It then detaches end ports
	 * from enclosures, removing enclosures left empty, destroys the main model objects and drops
	 * event log entries. Finally it clears every map recorded in _hashes and nulls the fields.
	 * _logger is nulled too, so the instance must not be used afterwards; isDestroyed tells
	 * callers.
	 */
	void destroy() {
		_destroyed = true;
		clearPropertyChangeListener();
		setInited(false);
		EndPort[] eps = getEndPorts();
		if (eps != null && eps.length > 0) {
			for (int i = 0; i < eps.length; i++) {
				Enclosure encl = eps[i].getEnclosure();
				if (encl != null) {
					encl.removeMember(eps[i]);
					eps[i].setEnclosure(null);
					ArrayList list = encl.getMembers();
					// drop enclosures that no longer have any member
					if (list == null || list.size() == 0) {
						eps[i].getFabric().getSan().removeEnclosure(encl.getPK());
					}
				}
			}
		}
		destroy(_vsanByPK);
		destroy(_switchByPK);
		destroy(_islBySwitchIntKey);
		destroy(_endPortByPK);
		destroy(_hubByPK);
		EventLog.getInstance().removeEventsFor((FabricPK) getPK());
		if (_switchByVsanDomainId != null) {
			_switchByVsanDomainId.clear();
			_switchByVsanDomainId = null;
		}
		// Relies on _hashes set by the constructor; each recorded map is cleared before the fields
		// are nulled.
		for (NameValuePair<String,Map> hash : _hashes) {
			if (hash.getValue() != null) {
				hash.getValue().clear();
			}
		}
		_hashes = null;
		_vsanByPK = null;
		_switchByPK = null;
		_switchByIpAddress = null;
		_islBySwitchIntKey = null;
		_endPortByPK = null;
		_endPortByNodeWwn = null;
		_endPortBySwitchIntKey = null;
		_endPortByVsanFcId = null;
		_endPortByIscsiName = null;
		_hubByPK = null;
		_enclosureByPWwn = null;
		if (_switchByVsanDomainId != null && _switchByVsanDomainId.values() != null) {
			Iterator<Map<Integer, Switch>> it = _switchByVsanDomainId.values().iterator();
			while (it.hasNext()) {
				it.next().clear();
				it.remove();
			}
		}
		_switchByVsanDomainId = null;
		// The listener list is static, so this clears it for every fabric.
		if (_LunListeners != null) {
			_LunListeners.clear();
			_LunListeners = null;
		}
		if (_luns != null) {
			_luns.clear();
			_luns = null;
		}
		if (_scsiTargets != null) {
			_scsiTargets.clear();
			_scsiTargets = null;
		}
		if (_ivrEnforcedZonesByRegionID != null) {
			_ivrEnforcedZonesByRegionID.clear();
			_ivrEnforcedZonesByRegionID = null;
		}
		_userObject = null;
		if (_vsanByPK != null) {
			synchronized (_vsanByPK) {
				_vsanByPK.clear();
			}
			_vsanByPK = null;
		}
		if (_vsanById != null) {
			synchronized (_vsanById) {
				_vsanById.clear();
			}
			_vsanById = null;
		}
		_logger = null;
		if (_deviceAliasByName != null) {
			_deviceAliasByName.clear();
			_deviceAliasByName = null;
		}
		if (_deviceAliasByWwn != null) {
			_deviceAliasByWwn.clear();
			_deviceAliasByWwn = null;
		}
		if (danglingIsls != null) {
			danglingIsls.clear();
		}
		if (danglingNpvLinks != null) {
			danglingNpvLinks.clear();
		}
	}

	/**
	 * Lists every Map field found by reflection with its size and entries, dropping a leading
	 * underscore from the name. Example: _switchByPK with two switches prints "switchByPK: 2"
	 * followed by two key and value lines, each extended with the switch's key and address.
	 * Unreadable fields are logged and skipped.
	 */
	public String dumpHashes() {
		StringBuilder sb = new StringBuilder();
		Field[] flds = this.getClass().getDeclaredFields();
		for ( Field field : flds ) {
			try {
				Object o = field.get(this);
				if (o instanceof Map) {
					String name = field.getName();
					Map map = (Map) o;
					sb.append('\n');
					if (name.charAt(0) == '_') {
						sb.append(name.substring(1));
					} else {
						sb.append(name);
					}
					sb.append(": ");
					if (map == null) {
						sb.append("none");
					} else {
						sb.append(map.size());
						Set<Map.Entry> s = map.entrySet();
						Iterator itr = s.iterator();
						while ( itr.hasNext()) {
							Map.Entry ent = (Map.Entry) itr.next();
							sb.append("\n\tkey=").append(ent.getKey()).append(" \tvalue=").append(ent.getValue());
							if ( name.contains("switchByPK") || name.contains("switchByIpAddress")) {
								Object value = ent.getValue();
								if ( value != null && value instanceof Switch) {
									Switch sw = (Switch) value;
									sb.append(" \tpk=").append(sw.getPK()).append(" \tip=").append(sw.getInetAddress());
								}
							}
						}
					}
					sb.append('\n');
				}
			} catch (Exception ex) {
				_logger.warn(ex.getMessage(), ex);
			}
		}
		return sb.toString();
	}

	/**
	 * Prints one block per region that has a zone set name entry, with region -1 shown as
	 * "default". An activate time of -1 prints none, 0 prints n/a, and any other value a Date
	 * built from milliseconds. Zones show n/a without a zone set name and "not discovered" when
	 * the base holds none.
	 */
	public String dumpIvr(boolean inDetail, int level) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(LIL[level]).append("IVR Info");
		
		ConcurrentHashMap<Integer, String> ivrZsMap = getAllIvrEnforcedZoneSetName();
		Iterator itr = ivrZsMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			Integer areaId = (Integer)obEntry.getKey();
			sb.append(LIL[level+1]).append("Region ID: " +
					(areaId.intValue() == -1 ? "default" : areaId));
			
			sb.append(LIL[level+1]).append("Seed Switch: ");
			Switch sw = getIvrSeedSwitch(areaId.intValue());
			if (sw == null) {
				sb.append("none");
			} else {
				sb.append(sw.getIpAddress());
			}
			sb.append(LIL[level+1]).append("Active Zoneset: ");
			if (_fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()) == null || _fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()).length() == 0) {
				sb.append("none");
			} else {
				sb.append(_fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()));
			}
			sb.append(LIL[level+1]).append("Activate Time: ");
			if (_fabricBase.getIvrEnforcedZoneSetActivateTime(areaId.intValue()) == -1 ) {
				sb.append("none");
			} else if (_fabricBase.getIvrEnforcedZoneSetActivateTime(areaId.intValue()) == 0) {
				sb.append("n/a");
			} else {
				sb.append(new Date(_fabricBase.getIvrEnforcedZoneSetActivateTime(areaId.intValue())));
			}

			sb.append(LIL[level+1]).append("Active Zones: ");
			if (_fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()) == null || _fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()).length() == 0) {
				sb.append("n/a");
			} else if (_fabricBase.getIvrEnforcedZones(areaId.intValue()) == null || _fabricBase.getIvrEnforcedZones(areaId.intValue()).length == 0) {
				sb.append("not discovered");
			} else {
				EnforcedZone[] ivrEnfZones = getIvrEnforcedZones(areaId.intValue());
				for ( int i=0; i<ivrEnfZones.length; i++) {
					sb.append(LIL[level+2]).append(ivrEnfZones[i]);
					Array zmembers = ivrEnfZones[i].getMembers();
					if ( zmembers != null ) {
						for ( int z=0; z<zmembers.size(); z++ ) {
							EnforcedZoneMember memm = (EnforcedZoneMember)zmembers.elementAt(z);
							sb.append(LIL[level+3] + memm.dumpMemberInfo());
						}
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Sorting is attempted, but any exception leaves the array in map order; detached VSANs are
	 * skipped.
	 */
	public String dumpVsans(boolean inDetail, int level) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(LIL[level]).append("Num of VSANs: ").append(getNumVsans());
		
		Vsan[] v = getVsans();
		if (v == null) {
			return sb.toString();
		}
		
		try { Arrays.sort(v); } catch (Exception ex) {}
		
		
		for (int i = 0; i < v.length; i++) {
			if (v[i].getFabric() == null) {
				// skip VSANs no longer attached to a fabric
				continue;
			}
			sb.append(LIL[level]).append(v[i].getId()).append(":\t");
			
			sb.append(v[i].getName()).append(", ").append(v[i].isUp()? "up" : "down");
			
			sb.append(", seed: ").append(v[i].getSeedSwitch());
			
			sb.append(", enforced zoneset: ");
			if (v[i].getEnforcedZoneSetName() == null ||
					v[i].getEnforcedZoneSetName().length() == 0) {
				sb.append("none");
			} else {
				sb.append(v[i].getEnforcedZoneSetName());
			}
		}
		
		return sb.toString();
	}

	/**
	 * Prints each enclosure with its type name and, when set, its IP.
	 */
	public String dumpEnclosures(boolean inDetail, int level) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(LIL[level]).append("Num of Enclosures: ").append(getNumEnclosures());
		
		Enclosure[] e = getEnclosures();
		if (e != null) {
			for (int i = 0; i < e.length; i++) {
				sb.append(LIL[level]).append(e[i]).append(":").append(e[i].getTypeName());
				if (e[i].getIpAddress() != null) {
					sb.append(" :: ").append(e[i].getIpAddress());
				}
			}
		}
		
		return sb.toString();
	}

	/**
	 * WWNs are printed as hex via SnmpString.toHexString, followed by the alias and the VSANs of
	 * the matching end port; resolving the port may fetch it from the server.
	 */
	public String dumpDevAliases(boolean inDetail, int level) {
		StringBuffer sb = new StringBuffer();
		DeviceAlias[] dal = getDeviceAliases();
		sb.append(LIL[level]).append("Num of Device Aliases: ").append(dal != null ? dal.length : 0);
		
		if ( dal != null ) {
			for (int i = 0; i < dal.length; i++) {
				Wwn theWwn = dal[i].getPWwn();
				EndPort epp = findEndPortByWwn(theWwn);
				sb.append(LIL[level]).append("   " + SnmpString.toHexString(theWwn.getValue()) + "  :  "
						+ dal[i].getAlias() + ",\t VSAN:" + (epp!=null?epp.getVsansAsString():"None"));
			}
		}
		
		return sb.toString();
	}

	/**
	 * Only VSANs with an enforced zone set name are printed; zones appear with their members when
	 * isZoneAvailable reports them.
	 */
	public String dumpZones(boolean inDetail, int level) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(LIL[level]).append("Active Zones:");
		Collection<Vsan> cVsan = _vsanByPK.values();
		Iterator<Vsan> it = cVsan.iterator();
		Vsan v = null;
		while(it.hasNext()) {
			v = it.next();
			if ( v.getEnforcedZoneSetName() == null || v.getEnforcedZoneSetName().length() == 0 ) {
				continue;
			}
			sb.append(LIL[level]).append("VSAN: ").append(v.getId()).append(", ")
					.append(v.getEnforcedZoneSetName());
			if ( v.isZoneAvailable()) {
				EnforcedZone[] zones = v.getEnforcedZones();
				for ( int i=0; i<zones.length; i++) {
					sb.append(LIL[level+1]).append(zones[i]);
					Array members = zones[i].getMembers();
					for ( int j=0; j<members.size(); j++ ) {
						EnforcedZoneMember memm = (EnforcedZoneMember)members.elementAt(j);
						sb.append(LIL[level+2]).append(memm.dumpMemberInfo());
					}
				}
			} else {
				sb.append(LIL[level+1]).append(" zones not discovered");
			sb.append(LIL[level]).append("Unzoned Ports:");
			ArrayList unzoned = v.getUnzonedPorts();
			if (unzoned.size()>0)
				sb.append("Unzoned ").append(unzoned).append('\n');
			}

		}

		return sb.toString();

	}

	public String dumpHubs(int level) {
		StringBuffer sb = new StringBuffer();
		sb.append(LIL[level]).append("Num of Hubs: ").append(getNumHubs());
		
		Hub[] h = getHubs();
		if (h == null) {
			return sb.toString();
		}
		
		for (int i = 0; i < h.length; i++) {
			sb.append(LIL[level]).append(h[i]);
		}
		
		return sb.toString();
	}

	/**
	 * Matches the exact item name and sends the chosen dump to the dump logger; unknown names do
	 * nothing, and a fabric without base prints nothing.
	 */
	public void dump(String item) {
		if ( _fabricBase == null) return;
		if (item.equals("Fabric")) {
			DefaultLogger._DumpLogger.info(dumpFabric(false));
		} else if (item.equals("IVR")) {
			DefaultLogger._DumpLogger.info(dumpIvr(true, 0));
		} else if (item.equals("VSANs")) {
			DefaultLogger._DumpLogger.info(dumpVsans(true, 0));
		} else if (item.equals("Switches")) {
			DefaultLogger._DumpLogger.info(dumpSwitches(true, 0));
		} else if (item.equals("ISLs")) {
			DefaultLogger._DumpLogger.info(dumpIsls(true, 0));
		} else if (item.equals("NxPorts")) {
			DefaultLogger._DumpLogger.info(dumpEndPorts(true, 0));
		} else if (item.equals("NP Links")) {
			DefaultLogger._DumpLogger.info(dumpNpvLinks(true, 0));
		} else if (item.equals("Enclosures")) {
			DefaultLogger._DumpLogger.info(dumpEnclosures(true, 0));
		} else if (item.equals("Zones")) {
			try {
				DefaultLogger._DumpLogger.info(dumpZones(true, 0));
			} catch (Exception ex) {
				_logger.error("Error duming zones", ex);
			}
		} else if (item.equals("Device Alias")) {
			DefaultLogger._DumpLogger.info(dumpDevAliases(true, 0));
		} else if (item.equals("Hashes")) {
			DefaultLogger._DumpLogger.info(dumpHashes());
		} else if (item.equals("FC Ports")) {
			DefaultLogger._DumpLogger.info(dumpFCPorts(true, 0));
		}
	}

	/**
	 * Assembles the full dump from the section dumps; a zone failure is logged and the other
	 * sections still print, and persistence is added only in detail mode.
	 */
	public String dumpFabric(boolean inDetail) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(LIL[0]).append(toString());
		
		Switch seed = getSeedSwitch();
		if (seed != null) {
			sb.append(LIL[1]).append("discovery seed switch: ").append(seed.getIpAddress());
		}
		
		sb.append("\n").append(dumpIvr(inDetail, 1));
		
		if (getDeviceAliasSeed() != null) {
			sb.append("\n\tglobal alias server: ").append(getDeviceAliasSeed().getIpAddress());
		}		

		sb.append("\n").append(dumpVsans(inDetail, 1));
		
		sb.append('\n').append(dumpSwitches(inDetail, 1));

		sb.append('\n').append(dumpIsls(inDetail, 1));
		
		sb.append("\n").append(dumpEndPorts(inDetail, 1));
		sb.append("\n").append(dumpNpvLinks(inDetail, 1));
		sb.append("\n").append(dumpEnclosures(inDetail, 1));
		try {
			sb.append("\n").append(dumpZones(inDetail, 1));
		} catch (Exception ex) {
			_logger.error("Error duming zones", ex);
		}
		sb.append("\n").append(dumpHubs(1));
		
		if (inDetail) {
			sb.append(LIL[1]).append("Fabric persistent: ").append(_fabricBase.isPersistent());
		}
		
		return sb.toString();
	}

	public boolean isPersistent() {
		return _fabricBase.isPersistent();
	}

	public void setPersistent(boolean isPersistent) throws Exception {
		_fabricBase.setPersistent(isPersistent);
	}

	@Override
	public SnmpPeer[] getSnmpPeers() {
		return getSnmpPeers(false);
	}

	@Override
	public SnmpPeer[] getSnmpPeers(boolean needQuail) {
		if (_switchByPK == null) return null;
		
		ArrayList<SnmpPeer> list = new HashedArrayList<SnmpPeer>(_switchByPK.size());
		synchronized(_switchByPK) {
			Iterator<Switch> it = _switchByPK.values().iterator();
			Switch sw;
			while (it.hasNext()) {
				sw = it.next();
				// only locally manageable switches that have a peer are included
				if(sw.isMDS() || (needQuail && sw.isQuail())) {
					if(sw.isLocallyManageable() && sw.getSnmpPeer() != null) {
						list.add(sw.getSnmpPeer());
					}
				}
			}
		}
		return list.toArray(new SnmpPeer[list.size()]);
	}

	public static SnmpPeer getReferencePeer() {
		return _ReferencePeer;
	}

	/**
	 * The session is stored even when the peer is null; the peer is replaced only by one not equal
	 * to the current reference.
	 */
	public static void setReferenceSnmpPeer(SnmpSession snmpSession, SnmpPeer snmpPeer) {
		   
		_SnmpSession = snmpSession;
		if (snmpPeer == null) {
			return;
		}
		if (_ReferencePeer == null ||!snmpPeer.equals(_ReferencePeer)) {
			_ReferencePeer = snmpPeer;
		}		
	}

	public static SnmpSession getSnmpSession() {
			return _SnmpSession;
	}

	/**
	 * Caches the seed switch's peer on first success; until the seed switch and its peer exist,
	 * null is returned and the lookup is retried on the next call.
	 */
	public SnmpPeer getSeedPeer() {
		if (_seedPeer == null) {
			Switch seedSwitch = getSeedSwitch();
			if (seedSwitch == null || seedSwitch.getPeer() == null) {
				return _seedPeer;
			}
			
			_seedPeer = seedSwitch.getPeer();
		}
		return _seedPeer;
	}

	public void setupPeers() throws Exception {
		setupPeers(true);
	}

	/**
	 * With allSwitches false, manageable switches are skipped, so only the others are retried.
	 * Each switch is authenticated with a true argument on the fast or slow executor, chosen by
	 * server manageability. The loop stops if the base disappears, and after destroy an exception
	 * ends it quietly.
	 */
	public void setupPeers(boolean allSwitches) throws Exception {
		Switch[] sws = getSwitches();
		for (int i = 0; sws != null && i < sws.length; i++) {
			if (_fabricBase == null) {
				return;
			}
			if (sws[i] != null) {
				try {
			    	final Switch swtch = sws[i];
					swtch.getSwitchPK();    // makes sure the switch PK is loaded
			    	if (!allSwitches && swtch.isManageable()) {
			    		continue;
			    	}          

					final Runnable authSw = new Runnable() {
						@Override
						public void run() {
							try {
								swtch.authenticate(true);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					};

					if (swtch.isManageableByServer()) {
						_fastExecutor.execute(authSw);						
					} else {
						_slowExecutor.execute(authSw);						
					}					
					
				} catch (Exception ex) {
					// errors after the fabric was destroyed are ignored
					if (_destroyed) {						
						return;
					}
					_logger.warn(ex.getMessage(),ex);
				}
			}
		}
		
	}

  /**
   * Sets up Peer for a particular switch on the seed peer or for using the
   * appropriate Read Community string.
   * 
   * @param sw
   */
  public void setupPeer(Switch sw)
  {
    // Without an address nothing is done, and the switch keeps whatever peer it has.
    if (sw.getInetAddress() == null)
    {
      return;
    }

    // The switch's own peer wins, then one registered for its address in the SnmpPeer registry.
    SnmpPeer peer = sw.getPeer();
    if (peer == null)
    {
      peer = SnmpPeer.findPeer(sw.getInetAddress());
    }

    // With no peer yet, the seed peer is cloned for the new address when the switch reports isMDS.
    // Other switches get a new peer built from the read and write communities SnmpCommunity holds
    // for the address. The new peer is registered, and a failure is logged and returns without
    // touching the switch.
    if (peer == null && _seedPeer != null)
    {
      try
      {
        if (sw.isMDS())
        {
          peer = _seedPeer.clone(sw.getInetAddress());
        }
        else
        {
          if (sw.getInetAddress() == null)
          {
            return;
          }
          // for non mds devices there is no going with seed peer
          peer = new SnmpPeer(sw.getInetAddress(),
              SnmpCommunity.getRead(sw.getInetAddress()),
              SnmpCommunity.getWrite(sw.getInetAddress()), _SnmpSession);
        }
      }
      catch (Exception ex)
      {
        _logger.error("Error in creating SNMP Peer for " + sw.getIpAddress()
            + " (Ref: " + _seedPeer + ")", ex);
        return;
      }

      if (peer == null)
      {
        return;
      }
      else
        SnmpPeer.addPeer(peer);
    }
    else if (peer != null && peer != _seedPeer)
    {
      // A reused peer other than the seed is moved to the current session and address; SNMPv3
      // peers also repeat their discovery, and failures are only logged.
      peer.setSession(_SnmpSession);

      if (sw.getInetAddress() != null)
      {
        peer.setAddress(sw.getInetAddress());
      }

      if (peer.isV3())
      {
        try
        {
          peer.sendDiscover();
        }
        catch (Exception ex)
        {
          _logger.error("Error in reseting SNMP Peer for " + sw.getIpAddress()
              + " (Ref: " + _seedPeer + ")" + ex.getMessage());
        }
      }
    }

    // The switch always gets the result, which is null when neither a peer nor a seed peer exists;
    // the sysName is copied onto the peer when known.
    sw.setSnmpPeer(peer);
    String sysName = sw.getSysName();
    if (peer != null && sysName != null && sysName.length() > 0)
    {
      peer.setSysName(sysName);
    }
  }

  /**
   * Runs on a new thread rather than the executors and re-reads the switch list there. Locally
   * manageable switches are only logged; the others authenticate one by one, server-manageable
   * ones first. Returns at once when the fabric has no switches.
   */
  public void authenticateAllSwitches(final boolean ignoreCachedPeer)
  {
    Switch[] sws = getSwitches();
    if (sws == null || sws.length == 0)
    {
      return;
    }

    Runnable authSw = new Runnable()
    {
      public void run()
      {

        Switch[] sws = getSwitches();
        if (sws == null || sws.length == 0)
        {
          return;
        }
        else
        {
          HashedArrayList<Switch> managedByServer = new HashedArrayList<Switch>();
          HashedArrayList<Switch> notManagedByServer = new HashedArrayList<Switch>();
          Switch sw = null;
          for (int i = 0; i < sws.length; ++i)
          {
            sw = sws[i];
            if (sw != null)
            {
              if (sw.isLocallyManageable())
              {
                _logger.debug("YES locally managed " + sw + " " + sw.getStatus());
              }
              else
              {
                _logger.debug("not locally managed " + sw + " " + sw.getStatus());
                if (sw.isManageableByServer())
                  managedByServer.add(sw);
                else
                  notManagedByServer.add(sw);
              }
            }
          }
          _logger.debug("START");
          for (int i = 0; i < managedByServer.size(); ++i)
          {
            sw = managedByServer.get(i);
            _logger.debug(" begin authenticate m  " + sw + " " + sw.getStatus());
            sw.authenticate(ignoreCachedPeer);
            _logger.debug("  done authenticate m  " + sw + " " + sw.getStatus());
          }
          for (int i = 0; i < notManagedByServer.size(); ++i)
          {
            sw = notManagedByServer.get(i);
            _logger.debug(" begin authenticate n  " + sw + " " + sw.getStatus());
            sw.authenticate(ignoreCachedPeer);
            _logger.debug("  done authenticate n  " + sw + " " + sw.getStatus());
          }
          _logger.debug("END");
        }
      }
    };

    Thread t = new Thread(authSw);
    t.start();
  }

  public void setManagedByServer(boolean isManaged)
  {
    _isManagedByServer = isManaged;
  }

  public boolean isManagedByServer()
  {
    return _isManagedByServer;
  }

  public void rediscover() throws Exception
  {
    ClientController.getInstance().rediscover(this);
  }

  /**
   * Static; recreates the list if destroy nulled it and ignores a listener already registered.
   */
  public static void addListener(LunDiscListenerIf listener)
  {
    if (_LunListeners == null)
    {
      _LunListeners = new HashedArrayList<LunDiscListenerIf>();
    }

    if (!_LunListeners.contains(listener))
    {
      _LunListeners.add(listener);
    }
  }

  public static void removeListener(LunDiscListenerIf listener)
  {
    if (_LunListeners != null)
    {
      _LunListeners.remove(listener);
    }
  }

  /**
   * A listener's exception is swallowed so the remaining listeners are still told.
   */
  public synchronized void notifyListenersLunDiscovered()
  {
    if (_LunListeners != null)
    {
      for (int i = 0; i < _LunListeners.size(); i++)
        try
        {
          _LunListeners.get(i).lunDiscovered(this);
        }
        catch (Exception ex)
        {
        }
    }
  }

  /**
   * Clears the discovering flag and both caches of the named fabric before notifying, so listeners
   * that read LUNs then get null; an unknown fabric is ignored.
   */
  public static void lunDiscovered(FabricPK fabricPK)
  {
    Fabric fabric = San.getInstance().getFabric(fabricPK);
    if (fabric == null)
    {
      return;
    }

    fabric._isDiscoveringLun = false;
    fabric._luns = null;
    fabric._scsiTargets = null;
    fabric.notifyListenersLunDiscovered();
  }

  public long getLastLunScanTime()
  {
    return 0;
  }

  /**
   * Always false here, so startLunDiscovery with forced false returns before requesting anything.
   */
  public boolean isLunInfoAgedOut()
  {
    return false;
  }

  /**
   * Requests a lun discovery, unless the request is not forced and the lun
   * information has not aged out yet.
   */
  public void startLunDiscovery(boolean forced, LunDiscOS osType)
  {
    // With the server down, the user is shown the server-down notice and nothing is requested.
    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return;
    }

    if (!forced)
    {
      // skip the request while the lun information is still current
      if (!isLunInfoAgedOut())
      {
        return;
      }
    }

    startLunDiscovery(osType);
  }

  public void startLunDiscovery(LunDiscOS osType)
  {
    return;
  }

  public boolean isDiscoveringLun()
  {
    return _isDiscoveringLun;
  }

  /**
   * Null for a null port, a port without fabric, a down server (after showing the notice) or
   * before targets are cached; otherwise the target stored under the port's WWN.
   */
  public static ScsiTarget getScsiTarget(EndPort ep)
  {
    if (ep == null)
    {
      return null;
    }

    Fabric fabric = ep.getFabric();
    if (fabric == null)
    {
      return null;
    }

    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return null;
    }

    if (fabric._scsiTargets == null)
    {
      return null;
    }

    ScsiTarget st = (ScsiTarget)fabric._scsiTargets.get(ep.getPortWwn());
    return st;
  }

  /**
   * Flattens the per-WWN lists into one array, skipping null lists; null when the server is down
   * or nothing is cached.
   */
  public Lun[] getLuns()
  {
    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return null;
    }

    if (_luns == null)
    {
      return null;
    }

    // the map holds one list of luns per port wwn
    List<Lun> all = new ArrayList<Lun>();
    for (List<Lun> list : _luns.values())
    {
      if (list != null)
      {
        all.addAll(list);
      }
    }
    return all.toArray(new Lun[all.size()]);
  }

  /**
   * Null unless the server is up and the fabric has a LUN list for the port's WWN; that list is
   * copied into a new array.
   */
  public static Lun[] getLuns(EndPort ep)
  {
    if (ep == null || ep.getFabric() == null)
    {
      return null;
    }

    Fabric fabric = ep.getFabric();

    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return null;
    }

    if (ep == null)
    {
      return null;
    }

    if (fabric._luns != null)
    {
      List<Lun> list = fabric._luns.get(ep.getPortWwn());
      if (list != null)
      {
        return list.toArray(new Lun[list.size()]);
      }
    }
    return null;
  }

  /**
   * Writes one line per enclosure member as name=WWN|ip|isTarget|dmPath, leaving a field empty
   * when the IP or path is missing; a target with neither gives "name=WWN||true|". Enclosures
   * without members write nothing. Returns the number of lines, not of enclosures.
   */
  public int exportEnclosures(String fName, Enclosure[] enc) throws IOException
  {
    if (enc == null || enc.length == 0)
    {
      return 0;
    }

    int numEnclosures = 0;
    PrintWriter os = null;

    try
    {
      File file = new File(fName);
      for (int i = 0; i < enc.length; i++)
			{
        String ipAddr = enc[i].getIpAddress() != null ? '|'
            + enc[i].getIpAddress() : "|";
        String dmPath = enc[i].getDMPath() != null ? '|' + enc[i].getDMPath() : "|";

        // The file is opened at the first enclosure even if it has no members, and deleted again
        // when no line was written.
        if (os == null)
        {
          os = new PrintWriter(new FileOutputStream(file));
        }

        ArrayList members = enc[i].getMembers();
        if (members == null || members.size() <= 0)
        {
          continue;
        }
        for (int j = 0; j < members.size(); j++)
        {

          EndPort ep = (EndPort)members.get(j);

          try
          {
            if (ep != null)
            {
              os.print(enc[i].getEnclosureName() + "="
                  + SnmpString.toHexString(ep.getPortWwn().getValue()));
            }
          }
          catch (NullPointerException npe)
          {
            // A member without WWN is logged; the trailing fields are still written and the line
            // counted.
            this._logger
                .error("Skipping exporting member endport -" + ep + " for enclosure - "
                        + enc[i].getEnclosureName() + " as the endport "+"had no WWN");
          }
          os.println(ipAddr + '|' + enc[i].isTarget() + dmPath);
          numEnclosures++;
        }
      }

      if (os != null && numEnclosures == 0)
      {
        file.delete();
      }
    }
    catch (IOException ex)
    {
      throw ex;
    }
    finally
    {
      if (os != null)
      {
        os.close();
      }
    }
    return numEnclosures;
  }

  /**
   * Reads the export format back. Blank and # lines are skipped, the last '=' splits the name from
   * the rest, and a '|' marks the newer format. Example: "encA=HEX|ip|true|/p" yields WWN HEX, IP
   * ip, target "true" and path "/p". Without '|', the older "name=WWN ip" form is split at the
   * last space. Lines whose WWN matches no end port are dropped, and the number of kept lines is
   * returned.
   */
  public int importEnclosures(String fName) throws IOException, UnknownHostException,
      Exception
  {
    ArrayList<Object[]> enclosures = new HashedArrayList<Object[]>();
    BufferedReader in = null;
    try
    {
      in = new BufferedReader(new FileReader(fName));

      String line;
      while ((line = in.readLine()) != null)
      {
        if (line.length() == 0 || line.charAt(0) == '#')
        {
          continue;
        }

        int eq = line.lastIndexOf('=');
        if (eq == -1)
        {
          continue;
        }

        String encName = line.substring(0, eq);
        String pWwn = line.substring(eq + 1);
        String ipAddr = null;
        String isTarget = null;
        String dmPath = null;


        int sp = -1;
        //new format using | delimiter
        sp = line.indexOf('|');
        if (sp == -1)
        {
          sp = line.lastIndexOf(' ');
          if (sp != -1 && eq < sp)
          {
            pWwn = line.substring(eq + 1, sp);
            ipAddr = line.substring(sp + 1);
          }
        }
        else
        {
          pWwn = line.substring(eq + 1, sp);
          int next = sp + 1;
          sp = line.indexOf('|',next);
          if (sp != -1)
          {
            ipAddr = line.substring(next,sp);
            next = sp + 1;
            sp = line.indexOf('|',next);
            if (sp != -1)
            {
              isTarget = line.substring(next,sp);
              next = sp + 1;
              if (line.length() >= next)
                dmPath = line.substring(next);
            }
            if (line.length() >= next)
              dmPath = line.substring(next);
          }
          else {
            ipAddr = line.substring(next);
          }
        }

        // Resolving the WWN may fetch the end port from the server.
        EndPort ep = findEndPortByWwn(new Wwn(SnmpString.fromHexString(pWwn)));
        if (ep == null)
        {
          continue;
        }
        enclosures.add(new Object[] {encName, ep, ipAddr, isTarget, dmPath});
      }

      Enclosure oldEnclosures[] = new Enclosure[enclosures.size()];
      String encNames[] = new String[enclosures.size()];
      int targets[] = new int[encNames.length];
      EndPort ports[] = new EndPort[encNames.length];
      String ipAddrs[] = new String[encNames.length];
      String dmPaths[] = new String[enclosures.size()];

      // Builds parallel arrays indexed by line. The old enclosure is captured before any change,
      // and the device type comes from the file's target field or, when absent, from the port's
      // own isTarget.
      for (int i = 0; i < encNames.length; i++)
      {
        Object row[] = enclosures.get(i);
        encNames[i] = row[0].toString();
        ports[i] = (EndPort)row[1];
        oldEnclosures[i] = ports[i].getEnclosure();

        if (row[2] != null)
        {
          ipAddrs[i] = row[2].toString();
        }

        targets[i] = Enclosure.getDeviceType(null,
            row[3] != null ? (String)row[3] : ports[i].isTarget() + "");
        if (row[4] != null)
        {
          dmPaths[i] = (String)row[4];
        }
      }

      // The first call passes the attribute arrays plus four arrays left all null; the second
      // passes the ports with their enclosure names.
      ClientController.getInstance().updateEnclosure(this, oldEnclosures,
          encNames, ipAddrs, targets, dmPaths,
          new String[encNames.length], new String[encNames.length], new String[encNames.length], new String[encNames.length]);

      ClientController.getInstance().updateEnclosure(this, ports, encNames);
    }
    catch (IOException ex)
    {
      throw ex;
    }
    finally
    {
      if (in != null)
      {
        in.close();
      }
    }
    return enclosures.size();
  }

  /*********************************************************************
   * Handling of fabric model object changes
   *********************************************************************/

  public void fabricMembersAdded(BaseModelObject[] objs)
  {
    // Each object is synced into its existing wrapper or added when new; a failure on one object
    // is logged and the rest still run. Events of this fabric and of the San are fired once at the
    // end.
    if (objs == null || objs.length == 0)
    {
      return;
    }

    AbstractModelObject obj = null;

    for (int i = 0; i < objs.length; ++i)
    {
      try
      {
        if (objs[i] == null)
        {
          continue;
        }
        if (objs[i] instanceof SwitchBase)
        {
          Switch sw = _switchByPK.get(objs[i].getPK());

          if (sw == null)
          {
            sw = addSwitch((SwitchBase)objs[i]);
          }
          else
          {
            sw.getBaseModelObject().sync(objs[i]);
          }

          final Switch swtch = sw;
          // Every added or synced switch is authenticated again, on the executor matching its
          // server manageability.
          Runnable authSw = new Runnable()
          {
            public void run()
            {
              if (_logger.isDebugEnabled())
              {
                _logger.debug("authenticating switch - " + swtch);
              }

              if (swtch != null)
              {
                swtch.authenticate();
              }

              if (_logger.isDebugEnabled())
              {
                _logger.debug("DONE authenticating switch - " + swtch);
              }
            }
          };

          if (sw.isManageableByServer())
          {
            Fabric._fastExecutor.execute(authSw);
          }
          else
          {
            Fabric._slowExecutor.execute(authSw);
          }

          obj = sw;
        }
        else
        if (objs[i] instanceof FcPortBase)
        {
          // FC ports are matched by interface key through their switch, which may be fetched
          // first.
          FcPortBase fcPort = findFCPortBySwitchIntKey((SwitchIntKey)objs[i].getPK());

          if (fcPort == null)
          {
            addFCPort((FcPortBase)objs[i]);
          }
          else
          {
            fcPort.sync((FcPortBase)objs[i]);
          }
        }
        else
        if (objs[i] instanceof EndPortBase)
        {
          EndPort ep = _endPortByPK.get(objs[i].getPK());

          if (ep == null)
          {
            ep = addEndPort((EndPortBase)objs[i]);
          }
          else
          {
            ep.getBaseModelObject().sync(objs[i]);
          }
          obj = ep;
        }
        else
        if (objs[i] instanceof VsanBase)
        {
          Vsan vsan = findVsanByPK(objs[i].getPK());

          if (vsan == null)
          {
            vsan = addVsan((VsanBase)objs[i]);
          }
          else
          {
            vsan.getBaseModelObject().sync(objs[i]);
          }

          obj = vsan;
        }
        else
          if (objs[i] instanceof IslBase)
          {
            IslPK islPK = (IslPK)objs[i].getPK();
            // Looks up direct ISL ends only, not port-channel members, and asks the server when
            // the end is unknown.
            Isl isl = findIslBySwitchIntKey(islPK.getSwitchIntKey1(),false);
            if (isl == null)
            {
              isl = addIsl((IslBase)objs[i]);
            }
            else
            {
              // if the key of the found ISL differs, the old ISL is removed and the new one added
              if (islPK.equals(isl.getPK()))
              {
                isl.getBaseModelObject().sync(objs[i]);
                // islSynced is queued with the ISL as source so listeners can redraw it.
                addPropertyChangeEvent(new PropertyChangeEvent(isl, "islSynced", null, isl));
              }
              else
              {
                IslPK removeIslPK = (IslPK)isl.getPK();
                removeIsl(removeIslPK);
                isl = addIsl((IslBase)objs[i]);
              }
            }
            obj = isl;
          }
        else
        if (objs[i] instanceof NpvLinkBase)
        {
          SwitchIntKey fintKey = (SwitchIntKey)objs[i].getPK();
          NpvLink npvLink = findNpvLinkByFportKey(fintKey);
          if (npvLink == null)
            npvLink = addNpvLink((NpvLinkBase)objs[i]);
          else {
            npvLink.getBaseModelObject().sync(objs[i]);
            // NPV links reuse the islSynced event name.
            addPropertyChangeEvent(new PropertyChangeEvent(npvLink, "islSynced", null, npvLink));
          }
          obj = npvLink;
        }
        else
          if (objs[i] instanceof ClusterBase)
          {
            Cluster cluster = findClusterByPK(objs[i].getPK());

            if (cluster == null)
            {
              cluster = addCluster((ClusterBase)objs[i]);
            }
            else
            {
              cluster.getBaseModelObject().sync(objs[i]);
            }

            obj = cluster;
          }

        if (ClientController.isTrace() && obj != null)
        {
          ClientController.trace("ADDED: " + obj);
        }
      }
      catch (Exception ex)
      {
        _logger.error("Error in fabricMembersAdded " + objs[i], ex);
      }
    }

    firePropertyChangeEvents();
    San.getInstance().firePropertyChangeEvents();
  }

  /**
   * A null or empty array purges every absent object. Otherwise each key is dispatched by type,
   * and a FabricPK purges and stops processing the remaining keys. Failures are logged per key,
   * and events are fired once at the end.
   */
  public void fabricMembersRemoved(PKIf[] objs)
  {
    // If its a purge case
    if (objs == null || objs.length == 0)
    {
      purgeAll();
      firePropertyChangeEvents();
      San.getInstance().firePropertyChangeEvents();
      return;
    }

    AbstractModelObject obj = null;

    for (int i = 0; i < objs.length; ++i)
    {
      try
      {
        obj = null;
        if (objs[i] == null)
        {
          continue;
        }

        if (_logger.isDebugEnabled())
        {
          _logger.debug("REMOVED: " + objs[i]);
        }
        if (objs[i] instanceof VsanPK)
        {
          removeVsan(objs[i]);
        }
        else
        if (objs[i] instanceof SwitchIntKey)
        {
          SwitchIntKey switchIntKey = (SwitchIntKey)objs[i];
          // NPV links are keyed by an NpvSwitchIntKey
          if (switchIntKey instanceof NpvSwitchIntKey)
          {
            obj = (AbstractModelObject)removeNpvLink(switchIntKey);
          }
          else
          {
            // A plain interface key removes the FC port from its switch without fetching the
            // switch.
            Switch sw = findSwitchByPKNoAdd(switchIntKey.getSwitchKey());
            if (sw != null)
            {
              sw.removeFCPort(switchIntKey.getIfindex());
            }
          }
        }
        else
          if (objs[i] instanceof WwnKey)
          {
            // If this removed Wwn is for an endport, remove the endport
            // Else try removing the switch with this Wwn
            if ((obj = (AbstractModelObject)removeEndPort(objs[i])) == null)
            {
              obj = removeSwitch(objs[i]);
            }
          }
          else
          if (objs[i] instanceof IslPK)
          {
            obj = (Isl)removeIsl((IslPK)objs[i]);
          }
          else
            if (objs[i] instanceof ClusterPK)
            {
              removeCluster(objs[i]);
            }
        else
          if (objs[i] instanceof FabricPK)
          {
            purgeAll();
            break;
          }
          else
            if (objs[i] instanceof NameKey)
            {
              // NameKey keys name device aliases.
              removeDeviceAlias( ((NameKey)objs[i])._name);
            }

        if (obj != null && ClientController.isTrace() && _logger.isInfoEnabled())
        {
          _logger.info("Removed : " + obj);
        }
      }
      catch (Exception ex)
      {
        _logger.error("Error in fabricMembersRemoved " + objs[i], ex);
      }
    }

    firePropertyChangeEvents();
    San.getInstance().firePropertyChangeEvents();
  }

    /**
     * Applies property changes sent by the server, with the property id's high byte selecting the
     * object type. Example: id 1031 is 0x0407; clearing the low byte gives 0x0400 = 1024, the
     * switch branch, where 1031 sets the version. Objects not cached are fetched and added instead
     * of patched. Errors are logged per change, and events fire once at the end.
     */
    public void fabricMembersChanged(ChangedModelObject[] changes)
    {
        if (changes == null || changes.length == 0)
            return;

        AbstractModelObject obj = null;

        for (int i = 0; i < changes.length; i++) {
            try {
                if (changes[i] != null) {

                    PKIf pk = changes[i].getPK();
                    short propId = changes[i]._propId;
                    short attrType = (short) (((propId & 0xFF00) >> 8) << 8);

                    Serializable oval = changes[i].getOldValue();
                    Serializable nval = changes[i].getNewValue();

                    obj = null;
                    Switch sw;

                    switch (attrType) {

                    case 512: // fabric attributes; applied without change logging
                        // Fabric-level properties end with continue, which skips the per-change
                        // debug logging at the bottom of the loop.
                        switch (propId) {
                        case 513:
                            setName((String) nval);
                            continue;
                        case 514:
                            setSeedSwitchKey((WwnKey) nval);
                            continue;
                        case 515:
                            CfsRegion newCfsRegion = (CfsRegion) nval;

                            if (newCfsRegion != null) {
                                setRegionIvrSeedSwitchKey(newCfsRegion.getRegionId(), newCfsRegion.getIvrSeed());
                            }
                            continue;
                        case 516:
                            if (nval != null) {
                                CfsRegion newCfsRegionParam = (CfsRegion) nval;
                                setIvrEnforcedZoneSetName(
                                                          newCfsRegionParam.getRegionId(), newCfsRegionParam.getIvrEnfZoneSetName());
                            }
                            continue;
                        case 517:
                            if (nval != null) {
                                CfsRegion newCfsRegionParam = (CfsRegion) nval;
                                setIvrEnforcedZoneSetActivateTime(
                                                                  newCfsRegionParam.getRegionId(), newCfsRegionParam.getIvrEnfZoneSetActivateTime());
                            }
                            continue;
                        case 518:
                            if (nval != null) {
                                CfsRegion newCfsRegionParam = (CfsRegion) nval;
                                setIvrBaseEnforcedZones(newCfsRegionParam.getRegionId(), newCfsRegionParam.getIvrEnfZones());
                            }
                            continue;
                        case 519:
                            setPersistent((Boolean) nval);
                            continue;
                        case 520:
                            if (nval != null) {
                                CfsRegion newCfsRegionAliasSeedParam = (CfsRegion) nval;
                                int regionId = newCfsRegionAliasSeedParam.getRegionId();
                                // The default region -1 also updates the global alias seed before
                                // the region entry is set.
                                if (regionId == -1)
                                    setDeviceAliasSeedPK(newCfsRegionAliasSeedParam.getAliasSeed());
                                setRegionDeviceAliasSeedPK(regionId,
                                                          newCfsRegionAliasSeedParam.getAliasSeed());
                            }
                            continue;
                        case 521:
                            FcPortAlias oldAlias = (FcPortAlias) oval;
                            FcPortAlias newAlias = (FcPortAlias) nval;
                            if (oldAlias != null) {
                                removeDeviceAlias(oldAlias);
                            }
                            if (newAlias != null) {
                                addDeviceAlias(newAlias);
                            }
                            continue;
                        case 522:
                            setFcAlias((Boolean) nval);
                            continue;
                        case 523:
                            modifyGroups((GroupPK[]) oval, (GroupPK[]) nval);
                            continue;
                        case 524:
                            modifyClusters(pk, (String) oval, (String) nval);
                            continue;
                        case 525:
                            setCoexistSwitchPKs((HashMap) nval);
                            continue;
                        default:
                            continue;
                        }

                    case 768: // VSAN
                        {
                            // A VSAN that is not cached is fetched and added, and the change
                            // itself is not applied; a presence change is handled by
                            // checkIsPresent and ends the case.
                            obj = findVsanByPK(pk);
                            Vsan vsan = (Vsan) obj;
                            if (obj == null) {
                                if (ClientController.getInstance().isServerActive()) {
                                    VsanBase vsanBase = ClientController.getInstance().assertModelFacade()
                                        .findVsanByPK((VsanPK) pk);
                                    if (vsanBase != null) {
                                        obj = addVsan(vsanBase);
                                    }
                                }
                                break;
                            } else {
                                if (checkIsPresent(propId, obj, nval)) {
                                    break;
                                }
                            }

                            switch (propId) {
                            case 770:
                                vsan.setName((String) nval);
                                break;
                            case 771:
                                vsan.setAdminState((Byte) nval);
                                break;
                            case 772:
                                vsan.setOperState((Byte) nval);
                                break;
                            case 773:
                                vsan.setInterOperMode((Byte) nval);
                                break;
                            case 774:
                                vsan.setMtu((Integer) nval);
                                break;
                            case 775:
                                vsan.setLoadBalancingType((Byte) nval);
                                break;
                            case 776:
                                vsan.setInorderDelivery((Boolean) nval);
                                break;
                            case 777:
                                vsan.setNetworkDropLatency((Integer) nval);
                                break;
                            case 778:
                                vsan.setFiconState((Byte) nval);
                                break;
                            case 779:
                                vsan.setSegmented((Boolean) nval);
                                break;
                            case 780:
                                vsan.setFabricPK((FabricPK) nval);
                                break;
                            case 781:
                                vsan.setSeedSwitchKey((WwnKey) nval);
                                break;
                            case 782:
                                vsan.setFcAliasSeedSwitchKey((WwnKey) nval);
                                break;
                            case 783:
                                vsan.setEnforcedZoneSetName(((String) nval));
                                break;
                            case 784:
                                vsan.setEnforcedZoneSetActivateTime((Long) nval);
                                break;
                            case 785:
                                ((Vsan) obj).setBaseEnforcedZones((ZoneBase[]) nval);
                                break;
                            case 786:
                                FcPortAlias oldAlias = (FcPortAlias) oval;
                                FcPortAlias newAlias = (FcPortAlias) nval;
                                if (oldAlias != null) {
                                    vsan.removeFcAlias(oldAlias.getAlias());
                                }
                                if (newAlias != null) {
                                    vsan.addFcAlias(newAlias);
                                }
                                break;
                            }
                        }
                        break;

                    case 1024: // switch
                        {
                            // findSwitchByPK already tries the server; when it still returns null,
                            // addSwitch is tried once more while the server is active, and the
                            // change is not applied.
                            sw = findSwitchByPK(pk);

                            if (sw == null) {
                                if (ClientController.getInstance().isServerActive()) {
                                    obj = addSwitch((WwnKey) pk);
                                }
                                break;
                            }

                            obj = sw;

                            switch (propId) {

                            case 1025:
                                {
                                    // After the presence flag is stored, a switch reported present
                                    // is authenticated again on the matching executor.
                                    checkIsPresent(propId, obj, nval);

                                    if ((Boolean) nval) {
                                        final Switch swtch = sw;
                                        Runnable authSw = new Runnable() {
                                                public void run() {
                                                    if(_logger.isDebugEnabled())
                                                        _logger.debug("authenticating switch - " + swtch);
                                                    swtch.authenticate();
                                                    if(_logger.isDebugEnabled())
                                                        _logger.debug("DONE authenticating switch - " + swtch);
                                                }
                                            };
                                        if(sw.isManageableByServer()) {
                                            _fastExecutor.execute(authSw);
                                        } else {
                                            _slowExecutor.execute(authSw);
                                        }
                                    }
                                }
                                break;
                            case 1027:
                                sw.setSysName((String) nval);
                                break;
                            case 1028:
                                sw.setSysContact((String) nval);
                                break;
                            case 1029:
                                sw.setSysLocation((String) nval);
                                break;
                            case 1030:
                                sw.setSysLastBootTime((Long) nval);
                                break;
                            case 1031:
                                sw.setVersion((String) nval);
                                break;
                            case 1032:
                                sw.setSerialNumber((String) nval);
                                break;
                            case 1033:
                                sw.setNumFcPorts((Integer) nval);
                                break;
                            case 1034:
                                sw.setMDS((Boolean) nval);
                                break;
                            case 1035:
                                sw.setModelType((Integer) nval);
                                break;
                            case 1036:
                                sw.setModelName((String) nval);
                                break;
                            case 1037:
                                sw.setCardTypeInSlots((int[])nval);
                                break;
                            case 1038:
                                sw.setManageable((Boolean) nval);
                                break;
                            case 1039:
                                ((SwitchBase) sw._baseModelObject).setUnmanageableCause((String) nval);
                                break;
                            case 1040:
                                sw.setManagementAddresses((InetAddress[]) nval);
                                break;
                            case 1041:
                                // The new in-use address is put in the address index only when
                                // that address is not yet used, and the switch is authenticated
                                // again with a true argument.
                                sw.setManagementAddressInUse((InetAddress) nval);

                                if(nval != null && !_switchByIpAddress.containsKey(nval.toString())) {
                                    _switchByIpAddress.put(((InetAddress)nval).toString(), sw);
                                }

                                final Switch swtch = sw;
                                Runnable authSw = new Runnable() {
                                        public void run() {
                                            if(_logger.isDebugEnabled())
                                                _logger.debug("authenticating switch - " + swtch);
                                            swtch.authenticate(true);
                                            if(_logger.isDebugEnabled())
                                                _logger.debug("DONE authenticating switch - " + swtch);
                                        }
                                    };
                                if(sw.isManageableByServer()) {
                                    _fastExecutor.execute(authSw);
                                } else {
                                    _slowExecutor.execute(authSw);
                                }

                                break;
                            case 1042:
                                sw.setActiveSupPhysicalIndex((Integer) nval);
                                break;
                            case 1043:
                                sw.setStandbySupSlot((Integer) nval);
                                break;
                            case 1044:
                                sw.setStandbySupState((Integer) nval);
                                break;
                            case 1045:
                                sw.setConnUnitStatus((Integer) nval);
                                break;
                            case 1046:
                                sw.setFeatureFlags((boolean[]) nval);
                                break;

                            case 1047:
                                {
                                    VsanDomain oldDomain = (VsanDomain) oval;
                                    VsanDomain newDomain = (VsanDomain) nval;
                                    // A new domain adds the VSAN to the switch; with only an old
                                    // domain, that VSAN number is removed.
                                    if (newDomain != null) {
                                        sw.addVsan(newDomain);
                                    } else if (oldDomain != null) {
                                        sw.removeVsan(oldDomain._vsanPK._id);
                                    }
                                }
                                break;
                            case 1048:
                                sw.setTrapRegistered((Boolean) nval);
                                break;
                            case 1049:
                                sw.setSyslogRegistered((Boolean) nval);
                                break;
                            case 1050:
                                sw.setIsLicenseViolation((Boolean) nval);
                                break;
                            case 1051:
                                sw.setLicenses((LicenseInfo[]) nval);
                                break;
                            case 1052:
                                sw.setSysDescr((String) nval);
                                break;
                            case 1053:
                                sw.setFcFeModuleId((Integer) nval);
                                break;
                            case 1054:
                                sw.setModuleIndexOffset((Integer) nval);
                                break;
                            case 1055:
                                sw.setTelnetEnabled((Boolean) nval);
                                break;
                            case 1056:
                                sw.setDeviceAliasMode((Integer) nval);
                                break;
                            case 1057:
                                sw.setSSHEnabled((Boolean) nval);
                                break;
                            case 1064:
                                sw.setNumEthPorts((Integer) nval);
                                break;
                            case 1065:
                                sw.setVlanByVsanMap((Map) nval);
                                break;
                            case 1066:
                                sw.setFCoECapable((Boolean) nval);
                                break;
                            case 1067:
                                sw.setDelayLinkEnabled((Boolean) nval);
                                break;
                            case 1068:
                                sw.setVsanZoneAttrs((Map) nval);
                                break;
                            case 1069:
                                sw.setSwitchLastBootTime((Long) nval);
                                break;
                            case 1071:
                                ((SwitchBase) sw._baseModelObject).setVdcId((Integer) nval);
                                break;
                            case 1072:
                                ((SwitchBase) sw._baseModelObject).setFCoECapability((Short) nval);
                                break;
                            case 1076:
                                ((SwitchBase) sw._baseModelObject).setFiconPortRange((byte[]) nval);
                                break;
                            }
                        }
                        break;

                    case 1280: // ISL
                        {
                            // The ISL is found without the member map. A missing ISL, or one
                            // without user object, is fetched from the server and added without
                            // applying the change. A key mismatch means the ISL was replaced, so
                            // nothing is applied.
                            obj = findIslBySwitchIntKey(((IslPK) pk).getSwitchIntKey1(), false);

                            if ((obj == null) || obj.getUserObject() == null) {

                                if (ClientController.getInstance().isServerActive()) {
                                    IslBase islBase = ClientController.getInstance().assertModelFacade()
                                        .findIslBySwitchIntKey(((IslPK) pk).getSwitchIntKey1());
                                    if (islBase != null) {
                                        obj = addIsl(islBase);
                                    }
                                }
                                break;
                            } else {
                                if (!pk.equals(obj.getPK())) {
                                    //key has changed
                                    obj = null;
                                }
                            }

                            Isl isl = (Isl) obj;
                            if (isl == null)
                                break;

                            switch (propId) {

                            case 1282:
                                isl.setOperMode((Short) nval);
                                break;
                            case 1283:
                                ((Isl) obj).setOperStatusCause(((Short) nval).shortValue());
                                break;
                            case 1284:
                                isl.setVsanMembership((List) nval);
                                break;
                            case 1285:
                                ((Isl) obj).setAutoCreated((Boolean) nval);
                                break;
                            case 1286:
                                isl.setConfigChildCount((Short) nval);
                                break;

                            case 1287:
                                {
                                    // Old member keys are removed before setChildren and new ones
                                    // added after, so a port dropped from the channel no longer
                                    // resolves to it.
                                    if (isl.isPortChannel()) {
                                        if (isl.getNumPCMembers() > 0) { // process old member Isl

                                            List<AbstractFcLink> members = isl.getPCMemberLinks();

                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                                IslPK islpk = (IslPK) mem.getPK();
                                                _islByPCMemberSwitchIntKey.remove(islpk.getSwitchIntKey1());
                                                _islByPCMemberSwitchIntKey.remove(islpk.getSwitchIntKey2());
                                            }
                                        }
                                    }

                                    isl.setChildren((List) nval);

                                    if (isl.isPortChannel()) {
                                        if (isl.getNumPCMembers() > 0) { // add new member Isl
                                            List<AbstractFcLink> members = isl.getPCMemberLinks();
                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                                IslPK islpk = (IslPK) mem.getPK();
                                                _islByPCMemberSwitchIntKey.put(islpk.getSwitchIntKey1(), isl);
                                                _islByPCMemberSwitchIntKey.put(islpk.getSwitchIntKey2(), isl);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 1288:
                                ((Isl) obj).setSpeed((Long) nval);
                                break;
                            case 1289:
                                ((Isl) obj).setFiconAddresses((Integer) nval);
                                break;

                            case 1290:
                                ((Isl) obj).setFcConnectorType((Short) nval);
                                break;
                            case 1292:
                                ((Isl) obj).setFcspAuthenticated((Boolean) nval);
                                break;

                            case 1293:
                                ((Isl) obj).setEspSecure((Boolean) nval);
                                break;

                            case 1294:
                                ((Isl) obj).setEspReady((Boolean) nval);
                                break;

                            case 1295:
                                {
                                    PCMemberTrustSec pcTS = (PCMemberTrustSec) nval;
                                    ((Isl) obj).getIslBase().addTrustSec(pcTS.getIfIndexPair(), pcTS);
                                }
                                break;
                            }

                            // ISL presence changes are handled here, after the property switch.
                            checkIsPresent(propId, obj, nval);
                        }
                        break;

                    case 1536: // end port
                        EndPort ep = _endPortByPK.get(pk);
                        obj = ep;
                        // An auto-alias update for a cached port is applied and skips the logging
                        // below; a missing port is fetched instead.
                        if (ep != null && propId == 1546) {

                            ep.setAutoAlias((String) nval);
                            continue;

                        } else {
                            if (ep == null) {
                                if (ClientController.getInstance().isServerActive()) {
                                    obj = ep = addEndPort((WwnKey) pk);
                                }
                                break;
                            } else {
                                if (checkIsPresent(propId, obj, nval)) {
                                    break;
                                }
                            }

                            obj = ep;

                            switch (propId) {

                            case 1538:
                                ep.setNodeWwn((Wwn) nval);
                                break;
                            case 1539:
                                ep.setfWwn((byte[]) nval);
                                break;
                            case 1540:
                                ep.setSymPortName((String) nval);
                                break;
                            case 1541:
                                ep.setSymNodeName((String) nval);
                                break;
                            case 1542:
                                ep.setNodeIpAddress((String) nval);
                                break;
                            case 1543:

                                SwitchIntKey newPK = (SwitchIntKey) nval;
                                // A null key or switch marks the port absent. Otherwise the port
                                // leaves its hub when the switch or index changed, takes the new
                                // key, and addEndPortHub places it again, releasing the old
                                // interface entry.
                                if (newPK == null || newPK._swPK == null) {
                                    // dead end port
                                    ep.setPresent(false);
                                } else {
                                    // moving endport even if old is null (add)
                                    SwitchIntKey oldPK = ep.getSwitchIntKey();
                                    boolean differentSwitch = GenUtil.equals(oldPK._swPK, newPK._swPK) == false;
                                    boolean differentIndex  = oldPK._index != newPK._index;
                                    // adjust hub membership
                                    if(ep.getHub() != null && (differentSwitch || differentIndex)) {
                                        removeEndPortHub(ep);
                                    }
                                    ep.setFPortPK(newPK);
                                    addEndPortHub(ep, oldPK);
                                }
                                break;
                            case 1544:
                                ep.setVsanFcIds((VsanFcIdKey[]) nval);
                                break;
                            case 1545:
                                Enclosure encl = findEnclosureByPK((NameKey)nval);
                                ep.setEnclosure(encl);
                                break;
                            case 1547:
                                ep.setOperStatusCause((Short) nval);
                                break;
                            case 1548:
                                ep.setLoop((Boolean) nval);
                                break;
                            case 1549:
                                ep.setFc4Type((int[]) nval);
                                break;
                            case 1550:
                                ep.setFc4Feature((Integer) nval);
                                break;
                            case 1551:
                                ep.setFiconAddress((Short) nval);
                                break;
                            case 1552:
                                ep.setIfName((String) nval);
                                break;
                            case 1553:
                                ep.setSpeed((Long) nval);
                                break;

                            case 1554:
                                ep.setFiconRNIDInfo((FcPortRNIDInfo) nval);
                                break;
                            case 1555:
                                ep.setVsanFports((VsanFportKey[]) nval);
                                break;
                            case 1556:
                                ep.setVFCBindTo((String) nval);
                                break;
                            case 1557:
                                ep.setServiceProfile((String) nval);
                            }
                        }
                        break;

                    case 1792: // enclosure
                    case 3840:
                        obj = findEnclosureByPK(pk);
                        Enclosure enclosure = (Enclosure) obj;
                        if (obj == null) {
                            if (ClientController.getInstance().isServerActive()) {
                                EnclosureBase enclosureBase = ClientController.getInstance().assertModelFacade()
                                    .findEnclosureByPK((NameKey) pk);
                                if (enclosureBase != null) {
                                    obj = San.getInstance().addEnclosure(enclosureBase);
                                }
                            }
                            break;
                        } else {
                            enclosure.getVHost();
                            switch (propId) {

                            case 1794:
                                San.getInstance().renameEnclosure(enclosure, (String) nval);
                                break;
                            case 1795:
                                enclosure.setType((Integer) nval);
                                break;
                            case 1796:
                                enclosure.setIpAddress((String) nval);
                                break;
                            case 1797:
                                enclosure.setVendor((String) nval);
                                break;
                            case 1798:
                                enclosure.setModel((String) nval);
                                break;
                            case 1799:
                                enclosure.setVersion((String) nval);
                                break;
                            case 1800:
                                enclosure.setDMPath((String) nval);
                                break;
                            case 1801:
                                enclosure.setOSInfo((String) nval);
                                break;
                            case 1802:
                                // Remove if old is not null and new is null
                                if (nval == null && oval != null) {
                                    EndPort port = findEndPortByPK((WwnKey) oval);
                                    if (port != null) {
                                        enclosure.removeMember(port);
                                    }
                                }

                                // Add if new is not null and old is null
                                else if (nval != null && oval == null) {
                                    EndPort port = findEndPortByPK((WwnKey) nval);
                                    if (port != null) {
                                        enclosure.addMember(port);
                                    }
                                }
                                break;

                            case 1803:
                                enclosure.setScsiTarget((ScsiTarget) nval);
                                break;

                            case 1804:
                                enclosure.setHBAs((Hba[]) nval);
                                break;
                            case 1806:
                                enclosure.setNumVms((Integer) nval);
                                break;
                            case 1807:
                                enclosure.setServiceProfile((String) nval);
                                break;
                            case 1808:
                                enclosure.setServerBlade((String) nval);
                                break;
                            case 1809:
                                enclosure.setVHost((HostSystem) nval);
                            }
                        }

                        // Enclosure presence changes are handled here for both type ids.
                        checkIsPresent(propId, obj, nval);
                        break;

                    case 2048: // FC port
                        FcPortBase fcPortBase = null;
                        SwitchIntKey switchIntKey = null;
                        // FC port changes need an interface key; a port missing on its switch is
                        // fetched through addFCPort, and the change is not applied.
                        if (pk instanceof SwitchIntKey) {
                            switchIntKey = (SwitchIntKey) pk;
                            sw = findSwitchByPK(switchIntKey.getSwitchKey());
                            if (sw == null) {
                                _logger.error("fabricMembersChanged FcPortBase's switch NOT found " + switchIntKey);
                                break;
                            }

                            fcPortBase = sw.findFCPort(switchIntKey.getIfindex());
                            if (fcPortBase == null) {
                                fcPortBase = addFCPort(switchIntKey);

                                if (fcPortBase == null) {
                                    // null is not expected in any circumstance
                                    _logger.error("fabricMembersChanged FcPortBase NOT found " + switchIntKey);
                                }
                                break;
                            }

                            switch (propId) {

                            case 2049:
                                fcPortBase.setPresent((Boolean) nval);
                                break;

                            case 2050:
                                fcPortBase.setIfname((String) nval);
                                break;

                            case 2051:
                                fcPortBase.setIfType((Integer) nval);
                                break;

                            case 2052:
                                fcPortBase.setIfSpeed((Long) nval);
                                break;

                            case 2053:
                                fcPortBase.setParent((Integer) nval);
                                break;

                            case 2054:
                                fcPortBase.setFWwn((Wwn) nval);
                                break;

                            case 2056:
                                fcPortBase.setOperStatusCause((Short) nval);
                                break;

                            case 2057:
                                fcPortBase.setTrunkMode((Byte) nval);
                                break;

                            case 2058:
                                fcPortBase.setFiconAddress((Integer) nval);
                                break;

                            case 2059:
                                fcPortBase.setVsans((List) nval);
                                break;

                            case 2060:
                                fcPortBase.setSMEState((Short) nval);
                                break;

                            case 2061:
                                fcPortBase.setClusterId((String) nval);
                                break;

                            case 2062:
                                fcPortBase.setFcConnectorType((Short) nval);
                                break;

                            case 2063:
                                fcPortBase.setIfDescr((String) nval);
                                break;

                            case 2064:
                                fcPortBase.setIOAState((Short) nval);
                                break;

                            case 2069:
                                fcPortBase.setVfcBindType((Short) nval);
                                break;

                            case 2070:
                                fcPortBase.setVfcBindMacAddress((MacAddress) nval);
                                break;

                            case 2073:
                                fcPortBase.setVFCBindTo((String) nval);
                                break;

                            case 2077:
                                fcPortBase.setVfcBindIfindex((Integer) nval);
                                break;

                            case 2078:
                                fcPortBase.setIfOperStatus((Short) nval);
                                break;

                            default:
                            }
                        } else {
                            _logger.error("fabricMembersChanged FcPortBase's pk NOT instanceof SwitchIntKey");
                        }
                        break;

                    // Type 2304 is ignored.
                    case 2304:
                        break;

                    case 2560: // cluster
                        // A cluster that is not cached is fetched and added without applying the
                        // change.
                        Cluster cluster = findClusterByPK(pk);
                        if (cluster == null) {
                            if (ClientController.getInstance().isServerActive()) {
                                ClusterBase clusterBase = ClientController.getInstance().assertModelFacade()
                                    .findClusterByPK((ClusterPK) pk);
                                if (clusterBase != null) {
                                    cluster = addCluster(clusterBase);
                                }
                            }
                            break;
                        }

                        switch (propId) {
                        case 2562:
                            cluster.setFabricPK((FabricPK) nval);
                            break;
                        case 2563:
                            cluster.setState((Short) nval);
                            break;
                        case 2564:
                            cluster.setMasterInetAddrType((Short) nval);
                            break;
                        case 2565:
                            cluster.setMasterIPAddr((String) nval);
                            break;
                        case 2566:
                            cluster.setClusterInterfs((ClusterInterfBase[]) nval);
                            break;
                        case 2567:
                            cluster.setClusterMembers((ClusterMemberBase[]) nval);
                            break;
                        default:
                        }
                        break;

                        /* NPV */

                    case 3072:
                        {
                            NpvLink npvl = findNpvLinkByFportKey((SwitchIntKey) pk);

                            obj = npvl;
                            // A link that is not cached, or has no user object, is fetched and
                            // added instead of patched.
                            if ((npvl == null) || npvl.getUserObject() == null) {

                                if (ClientController.getInstance().isServerActive()) {
                                    NpvLinkBase npvlBase = ClientController.getInstance().assertModelFacade()
                                        .findNpvLinkByFPortPK((SwitchIntKey) pk);
                                    if (npvlBase != null) {
                                        obj = npvl = addNpvLink(npvlBase);
                                    }
                                }
                                break;
                            }

                            switch (propId) {

                            case 3074:
                                // The cause may arrive as Short or Integer, and each goes to the
                                // matching setter overload.
                                if (nval instanceof Short) {
                                    npvl.setOperStatusCause(((Short) nval).shortValue());
                                } else {
                                    npvl.setOperStatusCause((Integer) nval);
                                }
                                break;
                            case 3075:
                                npvl.setSpeed((Long)nval);
                                break;
                            case 3076:
                                npvl.setVsanMembership((List) nval);
                                break;
                            case 3080:
                                {
                                    // Same order as for ISL channels: old member keys out,
                                    // children replaced, new member keys in.
                                    if (npvl.isPortChannel()) {
                                        if (npvl.getNumPCMembers() > 0) { // process old member NpvLink

                                            List members = npvl.getPCMemberLinks();

                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                                SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                                _npvLinkByPCMemberSwitchIntKey.remove(fPortPK);
                                            }
                                        }
                                    }
                                    npvl.setChildren((List) nval);

                                    if (npvl.isPortChannel()) {
                                        if (npvl.getNumPCMembers() > 0) { // add new member NpvLink
                                            List members = npvl.getPCMemberLinks();
                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                                SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                                _npvLinkByPCMemberSwitchIntKey.put(fPortPK, npvl);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3077:
                                npvl.setNpPortPK((SwitchIntKey) nval);
                                break;
                            case 3078:
                                npvl.setNpPortWwn((Wwn)nval);
                                break;
                            case 3079:
                                npvl.setConfigChildCount((Short) nval);
                                break;
                            case 3081:
                                npvl.setOperMode((Short) nval);
                                break;
                            case 3082:
                                npvl.setAutoCreated((Boolean) nval);
                                break;
                            }

                            checkIsPresent(propId, obj, nval);

                        }
                        break;

                    default:
                        // Unknown types are only traced, and only when tracing is on.
                        if (ClientController.isTrace()) {
                            ClientController.trace("Unknown type changed : " + attrType + ": " + changes[i].getClass().getName()
                                                   + ": " + changes[i]);
                        }
                        break;
                    }

                    if (obj != null) {
                        if(_logger.isDebugEnabled())
                            _logger.debug("CHANGED: " + changes[i] + " ::: " + propId + " : " + oval + " -> "
                                          + nval);
                    } else if(_logger.isDebugEnabled()) {
                        _logger.debug("Couldn't find(CHANGED): " + changes[i] + " ::: " + propId + " : " + oval + " -> "
                                      + nval);
                    }
                } // if (changes[i] != null)
            } catch (Exception ex) {
                _logger.error("Error in fabricMemeberChanged " + changes[i], ex);
            }
        } // for (int i = 0; i < changes.length; i++)

        firePropertyChangeEvents();
        San.getInstance().firePropertyChangeEvents();
    }

   //-----------------------------------------------------------------------
   private void modifyGroups(GroupPK[] oval, GroupPK[] nval)
   {
     // Both arguments are ignored; the groups of this fabric are reloaded.
     UserDefinedGroupManager.getInstance().loadGroups(this);
   }

   //-----------------------------------------------------------------------
   private void modifyClusters(PKIf pk, String oval, String nval)
   {
        // Only a name going from set to null removes the cluster; other changes are ignored.
        if (pk == null)
            return;

        if ((oval != null) && (nval == null)) {
            removeCluster((ClusterPK)pk);
        }
   }

   //-----------------------------------------------------------------------
   public void setCoexistSwitchPKs(HashMap<PKIf, PKIf> coexistSwPKs) {
       _fabricBase.setCoexistSwitchPKs(coexistSwPKs);
   }

   //-----------------------------------------------------------------------
   private boolean checkIsPresent(short propId, AbstractModelObject obj, Serializable nval) {
       // Handles only the presence ids, each one above its type base: 769 VSAN, 1025 switch, 1281
       // ISL, 1537 end port, 1793 enclosure, 3073 NPV link. Going absent stamps the last scan time
       // first. Returns true when handled so callers stop; a null object or value returns false.
       if (obj == null || nval == null)
           return false;
       // Only the "is present" properties are handled here
       switch (propId) {
       case 769:
       case 1025:
       case 1281:
       case 3073:
       case 1537:
       case 1793:
           if (! (Boolean)nval) obj.setLastScanTime(System.currentTimeMillis());
           obj.setPresent((Boolean)nval);
           if (ClientController.isTrace()) {
             ClientController.trace(obj.toString() + " :::isPresent: " + obj.isPresent());
           }
           return true;
       default:
           return false;
       }
   }

   //-----------------------------------------------------------------------
   public void fabricMembersMoved(MovedModelObject[] moved)
   {
    // Only logs moved end ports, each once even when it appears in several records, then fires
    // queued events; ports are resolved through findEndPortByPK, which may fetch them.
    if ((moved == null) || (moved.length == 0))
      return;

    ArrayList<EndPort> list = new HashedArrayList(moved.length);

    // Go through moved members and log each moved end port once
    for (int i = 0; i < moved.length; i++)
      try
      {
        if (moved[i] == null) continue;
        PKIf pk = moved[i].getObjectPK();
        PKIf oval = moved[i].getOldAssocPK();
        PKIf nval = moved[i].getNewAssocPK();
        if (pk instanceof WwnKey) {
          EndPort obj = findEndPortByPK(pk);
          if (obj != null && !list.contains(obj)) {
            list.add(obj);
            if (_logger.isDebugEnabled()) _logger.debug("Move " + obj + ": " + oval + " -> " + nval);
          }
        }
      } catch(java.lang.Exception ex) {
        _logger.error("Error in faricMemberMoved " + moved[i], ex);
      }
     firePropertyChangeEvents();
  }

   //-----------------------------------------------------------------------
   public void setServerPurgeRequested() {
       _serverPurgeRequested = true;
   }

   //-----------------------------------------------------------------------
   public void fabricMembersPurged(PKIf[] pks)
   {
       // A null or empty array therefore triggers a full purge.
       fabricMembersRemoved(pks);
   }

   //-----------------------------------------------------------------------
   public void fabricMemberPurged(AbstractModelObject purged)
   {
       // The argument is ignored; every absent object is purged.
       purgeAll();
       firePropertyChangeEvents();
   }

   //-----------------------------------------------------------------------
   public Object getUserObject() {
       return _userObject;
   }

   public void setUserObject(Object userObject) {
       _userObject = userObject;
   }

   //-----------------------------------------------------------------------
   /**
    * Returns the up interface indices of the specified switch.
    *
    * @param sw the switch
    * @return always null
    */
   @Override
   public int[] getUpIfIndices(com.cisco.dcbu.sm.client.model.Switch sw)
   {
     return null;
   }

   @Override
   public int[] getUpIfIndices(com.cisco.dcbu.sm.client.model.Switch sw, short whichIfs)
   {
     // Collects the switch's interface indexes used by end ports and ISLs, each index once. Bit
     // 0x1000 turns on the end port pass, and the ISL pass runs for every code except 6146 and
     // 6147. Example: 6144 is 0x1800, so the end port pass adds FCoE ports and the ISL pass keeps
     // only FCoE ISLs. 5136 also has the bit but adds no end ports, keeping only port-channel
     // ISLs.
     IntArray indices = new IntArray();
     
     // end ports
     if (0 != (whichIfs & 0x1000))
     {
       EndPort eps[] = getEndPorts();
       if ((eps != null) && (eps.length > 0))
       {
         for (int i = 0; i < eps.length; ++i)
         {
           // Ports of other switches, indexes already collected and Ficon CUP ports are skipped.
           if (!sw.equals(eps[i].getSwitch())  ||
             (indices.contains(eps[i].getSwitchIntKey()._index)) ||
             (eps[i].isFiconCup()))
             continue;
           
           // 4096 takes any port, 4352 excludes FCoE and SVC end ports,
           // 4608 takes FCoE, iSCSI and SVC end ports,
           // 6144 takes FCoE, 6146 iSCSI and 6147 SVC end ports only
           if (whichIfs == 4096 ||
             (whichIfs == 4352 && !eps[i].isFCoE() && !eps[i].isSVC()) ||
             ((whichIfs == 4608 || whichIfs == 6144) && eps[i].isFCoE()) ||
             ((whichIfs == 4608 || whichIfs == 6146) && eps[i].isISCSI()) ||
             ((whichIfs == 4608 || whichIfs == 6147) && eps[i].isSVC()))
           {
             indices.add(eps[i].getSwitchIntKey()._index);
           }
         }
       }
     }

     // isl
     if ((whichIfs != 6147) && (whichIfs != 6146))
     {
       Isl isls[] = getFabric().getIsls();
       if ((isls != null) && (isls.length > 0))
       {
         for (int i = 0; i < isls.length; ++i)
         {
           // Code 4608 keeps only port-channel, FCIP or FCoE ISLs.
           if ((whichIfs == 4608 && 
                 !isls[i].isPortChannel() && !isls[i].isFCIP() && !isls[i].isFCoE()))
             continue;

           // For 4352, plain port channels contribute their member ports instead of the channel's
           // own index.
           if (whichIfs == 4352 && isls[i].isPortChannel() && 
                 !isls[i].isFCIP() && !isls[i].isFCoE())  // PC
           {
             // Return the member (lower) ports of the port channel for both switches
             List<Isl> members = isls[i].getPCMemberLinksAsIsls();
             if (null != members)
             {
               for (Isl mem : members)
               {
                 if (sw.equals(mem.getSwitch1()) && !indices.contains(mem.getIfIndex1()))
                   indices.add(mem.getIfIndex1());
                 if (sw.equals(mem.getSwitch2()) && !indices.contains(mem.getIfIndex2()))
                   indices.add(mem.getIfIndex2());
               }
             }
             continue;
           }  // PC
           else if ((whichIfs == 4352 && 
                  (isls[i].isFCIP() || isls[i].isFCoE())) ||   
             (whichIfs == 5136 && !isls[i].isPortChannel()) ||
             (whichIfs == 6145 && !isls[i].isFCIP()) ||
             (whichIfs == 6144 && !isls[i].isFCoE())
            )
             continue;

           // Either end may belong to the switch, so both ends are checked.
           if (sw.equals(isls[i].getSwitch1()) && !indices.contains(isls[i].getIfIndex1()))
             indices.add(isls[i].getIfIndex1());

           if (sw.equals(isls[i].getSwitch2()) && !indices.contains(isls[i].getIfIndex2()))
             indices.add(isls[i].getIfIndex2());
         }
       }
     }

     int[] ifIndices = new int[indices.size()];
     ifIndices = indices.toArray(ifIndices);

     return ifIndices;
   }

    public SnmpUserOpt getSnmpUserOpt() {
        return _snmpUserOpt;
    }

    public boolean isDestroyed() {
        return _destroyed;
    }

    public FabricBase getFabricBase() {
        return _fabricBase;
    }
}
