package com.cisco.dcbu.sm.client.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.NameValuePair;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.event.LunDiscListenerIf;
import com.cisco.dcbu.sm.common.dto.Lun;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A fabric as a management domain. It keeps lookup maps of switches, ISLs, end ports, hubs,
 * enclosures, VSANs and device aliases, and authenticates its switches through two shared thread
 * pools.
 */
public class Fabric extends AbstractMgmtDomain {

	private boolean _destroyed = false;

	private static SnmpPeer _ReferencePeer;

	private SnmpPeer _seedPeer;
	
	private NameValuePair<String,Map>[] _hashes;

	
	private HashMap<WwnKey,Switch> _switchByPK;
	private HashMap<String,Switch> _switchByIpAddress = new HashMap<String,Switch>();
	private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
	private HashMap<WwnKey, EndPort> _endPortByPK;
	private HashMap<String,DeviceAlias> _deviceAliasByName;
	private HashMap<Wwn,DeviceAlias> _deviceAliasByWwn;
	private HashMap<Wwn, EndPort> _endPortByNodeWwn = new HashMap<Wwn, EndPort>();
	private HashMap<SwitchIntKey, EndPort> _endPortBySwitchIntKey = new HashMap<SwitchIntKey, EndPort>();
	private HashMap<VsanFcIdKey,EndPort > _endPortByVsanFcId = new HashMap<VsanFcIdKey,EndPort >();
	private HashMap<String,EndPort> _endPortByIscsiName =  new HashMap<String,EndPort>();
	private HashMap<SwitchIntKey,Hub> _hubByPK = new HashMap<SwitchIntKey,Hub>();
	private HashMap<Wwn,Enclosure> _enclosureByPWwn = new HashMap<Wwn,Enclosure>();
	private  ArrayList<IslBase> danglingIsls = new HashedArrayList<IslBase>();
	private  ArrayList<NpvLinkBase> danglingNpvLinks = new HashedArrayList<NpvLinkBase>();
	protected HashMap<VsanPK, Map<Integer, Switch>> _switchByVsanDomainId = new HashMap<VsanPK, Map<Integer, Switch>>();
	static ArrayList<LunDiscListenerIf> _LunListeners = new HashedArrayList<LunDiscListenerIf>();

	HashMap<Wwn,List<Lun>> _luns = null;
	HashMap _scsiTargets = null;

	
	protected ConcurrentHashMap<Integer, EnforcedZone[]> _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
	protected Object _userObject;
	private HashMap<VsanPK,Vsan> _vsanByPK;
	private HashMap<Integer,Vsan[]> _vsanById = new HashMap<Integer,Vsan[]>();
	private FabricBase _fabricBase;

	/**
	 * Sets _destroyed before anything else, so setupPeers can tell an error caused by this
	 * teardown from a real one. Enclosures are unlinked while end ports can still be listed; the
	 * maps are only emptied after that.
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
						// The enclosure is removed from the SAN through the end port's fabric, so
						// this relies on the port still pointing at its fabric here.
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
	 * Reflects over the fields declared on the runtime class, so a subclass dumps only its own
	 * fields. A failure on one field is logged and the walk continues with the next.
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
					// A leading underscore is stripped for display, so "_switchByPK" prints as
					// "switchByPK".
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
							// For the switch maps, each switch's own PK and address are printed
							// next to the key, so an entry filed under a stale key shows up.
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
	 * LIL is indexed up to level+3, so the caller's level must leave that much room in LIL.
	 */
	public String dumpIvr(boolean inDetail, int level) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(LIL[level]).append("IVR Info");
		
		ConcurrentHashMap<Integer, String> ivrZsMap = getAllIvrEnforcedZoneSetName();
		Iterator itr = ivrZsMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			Integer areaId = (Integer)obEntry.getKey();
			// Region ID -1 is shown as the default region.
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
			// An activate time of -1 means none and 0 means not applicable. Any other value is
			// read as milliseconds since the epoch.
			if (_fabricBase.getIvrEnforcedZoneSetActivateTime(areaId.intValue()) == -1 ) {
				sb.append("none");
			} else if (_fabricBase.getIvrEnforcedZoneSetActivateTime(areaId.intValue()) == 0) {
				sb.append("n/a");
			} else {
				sb.append(new Date(_fabricBase.getIvrEnforcedZoneSetActivateTime(areaId.intValue())));
			}

			sb.append(LIL[level+1]).append("Active Zones: ");
			if (_fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()) == null || _fabricBase.getIvrEnforcedZoneSetName(areaId.intValue()).length() == 0) {
				// Zones are only listed when the region has a zoneset name and the fabric base
				// holds a non-empty zone array for it.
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
	 * VSANs with no fabric are skipped, but they still count in the total printed above.
	 */
	public String dumpVsans(boolean inDetail, int level) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(LIL[level]).append("Num of VSANs: ").append(getNumVsans());
		
		Vsan[] v = getVsans();
		if (v == null) {
			return sb.toString();
		}
		
		// If sorting fails, the VSANs are dumped in their original order rather than the dump
		// being aborted.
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
	 * A WWN with no matching end port is shown with VSAN "None".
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
	 * Only VSANs with a non-empty enforced zoneset name are listed. Zone members are printed only
	 * when isZoneAvailable reports the zones as discovered.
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
	 * Item names must match exactly, including case. Unknown names are ignored, and nothing is
	 * dumped once the fabric base is gone.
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
			// A zone dump error is logged instead of being passed on to the caller.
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
		// A zone dump error is logged so the hub section after it is still written.
		try {
			sb.append("\n").append(dumpZones(inDetail, 1));
		} catch (Exception ex) {
			_logger.error("Error duming zones", ex);
		}
		sb.append("\n").append(dumpHubs(1));
		
		// Persistence is only reported in detailed dumps.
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
		// Iterates under the map's monitor so the values are not walked while another holder of
		// that lock changes them.
		synchronized(_switchByPK) {
			Iterator<Switch> it = _switchByPK.values().iterator();
			Switch sw;
			while (it.hasNext()) {
				sw = (Switch)it.next();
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
	 * Both pools use the same thread name. The fast pool is sized by the controller's maximum
	 * authentication pool size, and the slow pool has exactly one thread.
	 */
	private static QueuedPooledThreadExecutor _fastExecutor =
		new QueuedPooledThreadExecutor("SwitchAuthenticationThreadPool", 1,
		ClientController.getInstance().getMaxAuthThreadPoolSize(), 20000L);
	private static QueuedPooledThreadExecutor _slowExecutor =
		new QueuedPooledThreadExecutor("SwitchAuthenticationThreadPool", 1, 1, 20000L);

	private static SnmpSession _SnmpSession;

	/**
	 * The session is always replaced, even when the peer is null. The reference peer is only
	 * replaced by a non-null peer that differs from the current one.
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
	 * Cached lazily. It stays null until a seed switch with a peer exists, and once set it is not
	 * refreshed when the seed switch changes.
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
	 * When allSwitches is false, switches that are already manageable are skipped. Authentication
	 * runs asynchronously, so this method returns before any switch has finished authenticating.
	 */
	public void setupPeers(boolean allSwitches) throws Exception {
		Switch[] sws = getSwitches();
		for (int i = 0; sws != null && i < sws.length; i++) {
			// Stops submitting work once the fabric base is gone, even partway through the switch
			// list.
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
							// Failures are only printed, so one switch failing does not stop the
							// others.
							try {
								swtch.authenticate(true);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					};

					// Switches manageable by the server share the fast pool. All others run one at
					// a time on the single-thread pool.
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
}
