/*
 * Sets up authentication servers on the selected domain's switches over SNMP, through one shared
 * instance. On construction it reads each manageable switch's distribution state and
 * feature-control state. It also checks whether a primary server, a secondary server or a server
 * group already exists for each protocol, and keeps one AAAModel per peer. The caller picks a
 * protocol and sets the primary and optional secondary servers. The create methods then write
 * server rows, a server group listing those servers' indices and an LDAP search map, and
 * modifyApplications adds the group built by createDefaultServerGroup to two cAAASvrGrpList
 * entries. Each write method returns a per-peer map of SNMP errors rather than failing as a whole.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AAAManager
{
	static final int TACACS_FEATURE_ID = 6;
	static final int LDAP_FEATURE_ID = 92;
	static final int TACACS_PORT = 49;
	static final int RADIUS_AUTHPORT = 1812;
	static final int LDAP_AUTHPORT = 389;
	static final int ACCT_PORT = 1813;
	/**
	 * Ordinals double as SNMP index and protocol values: UNKNOWN is 0, TACACS 1, RADIUS 2 and LDAP
	 * 3.
	 */
	public enum PROTOCOL { UNKNOWN, TACACS, RADIUS, LDAP };
	// cAAAServerTable
	static final int[] RADIUS_INDEX = new int[] { 0x6, 0x72, 0x61, 0x64, 0x69, 0x75, 0x73 };
	/**
	 * Used as table indices for cfsFeatureOpStatus in getFeatureCFSState; getIndex picks one of
	 * the two arrays by protocol.
	 */
	static final int[] TACACS_INDEX = new int[] { 0x6, 0x74, 0x61, 0x63, 0x61, 0x63, 0x73 };
	/**
	 * Row numbers for the primary and secondary server; serverExists and deleteServer repeat the
	 * same 64 and 63 literally.
	 */
	static final int PRIMARY_SERVER_INDEX = 64;
	static final int SECONDARY_SERVER_INDEX = 63;

	// cAAASvrGrpTable
	static final int[] SERVERGROUP_INDEX = { 100, 99, 98 };
	/**
	 * Both arrays are read at protocol ordinal minus one, so TACACS maps to 100 and
	 * FM_TACACSServerGroup, RADIUS to 99 and LDAP to 98.
	 */
	static final String[] SERVERGROUP_NAME = { "FM_TACACSServerGroup", "FM_RADIUSServerGroup", "FM_LDAPServerGroup" };

	// cAAASvrExtLDAPSearchMapTable
	static final String MAPNAME = "FM_LDAPSearchMap";

	/**
	 * Created lazily by getInstance and dropped by dispose, after which the next getInstance call
	 * builds and probes a fresh manager.
	 */
	private static AAAManager _instance;
	private AAAServer _primaryServer = null;
	private AAAServer _secondaryServer = null;
	/**
	 * Four slots indexed by protocol ordinal, filled by serverExists and read by the
	 * getDefault...ServerAddr methods; resetModel replaces both arrays with empty ones.
	 */
	private String[] _defaultPrimaryServerAddr = new String[4];
	private String[] _defaultSecondaryServerAddr = new String[4];
	private AAAServerGroup _group;
	private AAASearchMap _searchMap;
	private List<Switch> _switches;
	private PROTOCOL _protocol = PROTOCOL.TACACS;
	/**
	 * Per-peer caches of the two bulk reads; null means not fetched yet, and only dispose sets
	 * them back to null.
	 */
	Map<SnmpPeer, FeatureState> _featureState = null;
	Map<SnmpPeer, CFSState> _cfsStates = null;
	/**
	 * Peers whose TACACS or LDAP feature state was read as a value other than 2;
	 * enableFeatureControl sends the enable action only to these peers.
	 */
	private List<SnmpPeer> _TACACSfeatureDisabled = new HashedArrayList<SnmpPeer>();
	private List<SnmpPeer> _LDAPfeatureDisabled = new HashedArrayList<SnmpPeer>();

	// CFS Status
	static final int CFS_UNKNOWN = 0x1;
	static final int CFS_ENABLED = 0x2;
	static final int CFS_DISABLED = 0x3;
	/**
	 * The global flag uses 1 for enabled, while the per-feature values use CFS_ENABLED, which is
	 * 2.
	 */
	static final int CFS_GLOBAL_ENABLED = 0x1;
	static final int CFS_GLOBAL_DISABLED = 0x2;
	// AAAModel
	private Map<SnmpPeer, AAAModel> aaaModel = null;

	private AAAManager()
	{
		initialize();
	}

	public static AAAManager getInstance()
	{
		if (_instance == null) _instance = new AAAManager();
		return _instance;
	}
 
	private void initialize()
	{
		aaaModel = new HashMap<SnmpPeer, AAAModel>();
		// Switches come from whichever domain is selected when the manager is built or
		// reinitialized.
		final Switch[] swList = ClientController.getInstance().getSelectedDomain().getSwitches();
		final SnmpPeer[] peers = getPeers(Arrays.asList(swList));
		Map<SnmpPeer, CFSState> cfsMap = new HashMap<SnmpPeer, CFSState>();
		Map<SnmpPeer, FeatureState> featureMap = new HashMap<SnmpPeer, FeatureState>();
		// The two maps start empty, so if a bulk read throws, the loop below still runs and the
		// models get null CFS and feature states.
		try {
			cfsMap = getFeatureCFSState(Arrays.asList(peers));
			featureMap = getFeatureControlState(Arrays.asList(peers));
		} catch (SnmpException e) {
			DefaultLogger._ExLogger.warn(e.getMessage(), e);
			// Disable AAA Manager
			dispose();
		}
		for (Switch sw : swList) {
			if (sw.isMDS() && sw.isManageable()) {
				SnmpPeer peer = sw.getPeer();
				if (peer != null) {
					CFSState cfsState = cfsMap.get(peer);
					FeatureState featureState = featureMap.get(peer);
					// Each flag is true if the primary row, the secondary row or a matching group
					// exists. That is three SNMP GETs per protocol and nine per switch, and
					// serverExists also records default addresses as a side effect.
					boolean tacacsConfig = serverExists(sw, PROTOCOL.TACACS, true)
							|| serverExists(sw, PROTOCOL.TACACS, false)
							|| (serverGroupExists(sw, PROTOCOL.TACACS) == PROTOCOL.TACACS.ordinal());
					boolean radiusConfig = serverExists(sw, PROTOCOL.RADIUS, true)
							|| serverExists(sw, PROTOCOL.RADIUS, false)
							|| (serverGroupExists(sw, PROTOCOL.RADIUS) == PROTOCOL.RADIUS.ordinal());
					boolean ldapConfig = serverExists(sw, PROTOCOL.LDAP, true) 
							|| serverExists(sw, PROTOCOL.LDAP, false)
							|| (serverGroupExists(sw, PROTOCOL.LDAP) == PROTOCOL.LDAP.ordinal());
					AAAModel model = new AAAModel(sw, cfsState, featureState, new ConfigState(tacacsConfig, radiusConfig, ldapConfig));
					aaaModel.put(sw.getPeer(), model);
				}
			}
		}
	}

	/**
	 * LDAP and UNKNOWN get an empty index because only TACACS and RADIUS have a CFS index array.
	 */
	public int[] getIndex()
	{
		if (_protocol == PROTOCOL.TACACS)
			return TACACS_INDEX;
		else if (_protocol == PROTOCOL.RADIUS)
			return RADIUS_INDEX;
		else
			return new int[0];
	}

	AAAModel getAAAModel(SnmpPeer peer)
	{
		// Rebuilds the model map when resetModel has cleared it, so the lookup below never runs on
		// null.
		getAAAModel();	// Verify, if aaaModel is null
		return aaaModel.get(peer);
	}

	AAAServerGroup createDefaultServerGroup()
	{
		// The protocol must not be UNKNOWN, because ordinal 0 gives array index -1 and throws. For
		// RADIUS, ordinal 2 gives group 99 named FM_RADIUSServerGroup, with protocol value 2 and
		// server list "64". The group is kept in _group for modifyApplications.
		int protocolIndex = _protocol.ordinal();
		_group = new AAAServerGroup(SERVERGROUP_INDEX[protocolIndex - 1], SERVERGROUP_NAME[protocolIndex - 1], protocolIndex,
				new SnmpLongList("" + PRIMARY_SERVER_INDEX));
		return _group;
	}

	Map<SnmpPeer, CFSState> getFeatureCFSState(List<SnmpPeer> peers) throws SnmpException
	{
		// Only the first call queries the peers; later calls return the cached map and ignore
		// their argument until dispose.
		if (_cfsStates == null)
		{
			_cfsStates = new HashMap<SnmpPeer, CFSState>();
			VarBindList vbl = new VarBindList();
			// The order of the varbinds fixes the response positions: 0 is global, 1 TACACS and 2
			// RADIUS, as read at the CFSState constructor.
			vbl.add(MibNode.get("cfsDistCtrl").getOid(), new int[] { 0 });
			vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), TACACS_INDEX);
			vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), RADIUS_INDEX);
			SnmpPDU[] pdus = new SnmpAggregrate().get(peers.toArray(new SnmpPeer[0]), vbl);
			for (SnmpPDU pdu : pdus)
			{
				// Peers that answer with an error are only logged and stay out of the map, so
				// lookups for them return null.
				if (pdu.getError() != 0)
				{
					DefaultLogger._ExLogger.warn(pdu.getAddress().getHostName() + ": " + SnmpException.toError(pdu.getError()));
				} else
				{
					VarBindList response = pdu.getVariables();
					if (response != null)
					{
						CFSState cfs = new CFSState(response.intValue(0), response.intValue(1),
								response.intValue(2));
						_cfsStates.put(pdu.getPeer(), cfs);
					}
				}
			}
		}
		return _cfsStates;
	}

	Map<SnmpPeer, FeatureState> getFeatureControlState(List<SnmpPeer> peers) throws SnmpException
	{
		// Cached in the same way as getFeatureCFSState; the disabled lists are filled only on the
		// first fetch.
		if (_featureState == null)
		{
			_featureState = new HashMap<SnmpPeer, FeatureState>();
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), new int[] { TACACS_FEATURE_ID });
			vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), new int[] { LDAP_FEATURE_ID });
			SnmpPDU[] pdus = new SnmpAggregrate().get(peers.toArray(new SnmpPeer[0]), vbl);
			for (SnmpPDU pdu : pdus)
			{
				if (pdu.getError() != 0)
				{
					DefaultLogger._ExLogger.warn(pdu.getAddress().getHostName() + ": " + SnmpException.toError(pdu.getError()));
				} else
				{
					VarBindList response = pdu.getVariables();
					if (response != null)
					{
						FeatureState featureState = new FeatureState(response.intValue(0), response.intValue(1));
						_featureState.put(pdu.getPeer(), featureState);
						// Position 0 is the TACACS feature and position 1 the LDAP feature,
						// matching the order in which they were added.
						if (response.intValue(0) != 2)
							this._TACACSfeatureDisabled.add(pdu.getPeer());
						if (response.intValue(1) != 2)
							this._LDAPfeatureDisabled.add(pdu.getPeer());
					}
				}
			}
		}
		return _featureState;
	}

	public Map<SnmpPeer, SnmpException> enableFeatureControl(List<Switch> switches) throws SnmpException
	{
		final Map<SnmpPeer, SnmpException> errors = new HashMap<SnmpPeer, SnmpException>();
		// RADIUS has no feature-control id here, so nothing is sent and the empty map is returned.
		if (isRADIUS()) return errors;
		List<SnmpPeer> peers = new HashedArrayList<SnmpPeer>();
		for (Switch sw : switches)
		{
			// Relies on the disabled lists from getFeatureControlState; if that read failed or
			// never ran, no peer qualifies and the method returns at the size check.
			if ((isTACACS() && this._TACACSfeatureDisabled.contains(sw.getPeer()))
					|| ((isLDAP() && this._LDAPfeatureDisabled.contains(sw.getPeer()))))
			{
				peers.add(sw.getPeer());
			}
		}
		if (peers.size() == 0) return errors;		// nothing to do
		VarBindList vbl = new VarBindList();
		// Writes action value 2 to the feature id of the current protocol, which is LDAP whenever
		// the protocol is not TACACS.
		vbl.add(MibNode.get("cfcFeatureCtrlAction").getOid(), new int[] { isTACACS() ? TACACS_FEATURE_ID : LDAP_FEATURE_ID },
				new SnmpInt(2));
		// The callback records an error only when err is non-empty; peers that succeed are absent
		// from the returned map.
		new SnmpAggregrate().set(peers.toArray(new SnmpPeer[0]), vbl, vbl, new SnmpAggregrateIf()
		{
			public void snmpAggregrate(SnmpPDU pdu, String err)
			{
				if ((err != null) && (err.length() != 0))
					errors.put(pdu.getPeer(), new SnmpException(pdu.getAddress().getHostName() + ": "
							+ SnmpException.toError(pdu.getError())));
			}
		}, false);
		return errors;
	}

	/**
	 * Keeps only switches that pass isMDS() and isManageable() and have a non-null peer.
	 */
	static SnmpPeer[] getPeers(List<Switch> switches)
	{
		ArrayList<SnmpPeer> peers = new ArrayList<SnmpPeer>();
		SnmpPeer peer = null;
		for (Switch s : switches)
		{
			if (s.isMDS() && s.isManageable())
			{
				peer = s.getSnmpPeer();
				if (peer != null) peers.add(s.getSnmpPeer());
			}
		}
		return peers.toArray(new SnmpPeer[0]);
	}

	Map<SnmpPeer, SnmpException> createAAAserver(List<SnmpPeer> peers, final AAAServer server) throws SnmpException
	{
		final Map<SnmpPeer, SnmpException> errors = new HashMap<SnmpPeer, SnmpException>();
		VarBindList vbl = new VarBindList();
		// The row index is protocol ordinal then server index, for example {1, 64} for a TACACS
		// primary server.
		int[] index = { getProtocol().ordinal(), server.index };
		// Row status 4 is createAndGo in the standard SNMPv2 RowStatus convention, so the row is
		// created and activated in one SET.
		vbl.add(MibNode.get("casConfigRowStatus").getOid(), index, new SnmpInt(4));
		vbl.add(MibNode.get("cAAAServerAddrType").getOid(), index, server.addrType);
		vbl.add(MibNode.get("cAAAServerAddr").getOid(), index, server.address);
		// LDAP rows get the root DN password encryption type and no shared key; the other
		// protocols get the key type and the key itself.
		if (AAAManager.getInstance().isLDAP())
			vbl.add(MibNode.get("cAAAServerRootDNPasswordEncrType").getOid(), index, server.keyType);
		else {
			vbl.add(MibNode.get("cAAAServerKeyEncrType").getOid(), index, server.keyType);
			vbl.add(MibNode.get("casKey").getOid(), index, new SnmpString(new String( server.key )));
		}
		// TACACS uses port 49 for both values; RADIUS uses 1812 and 1813, and LDAP uses 389 and
		// 1813.
		vbl.add(MibNode.get("casAuthenPort").getOid(), index, new SnmpInt(getAuthPort()));
		vbl.add(MibNode.get("casAcctPort").getOid(), index, new SnmpInt(getAcctPort()));
		if (isLDAP())
		{
			vbl.add(MibNode.get("cAAAServerRootDN").getOid(), index, server.rootDN);
			vbl.add(MibNode.get("cAAAServerRootDNPassword").getOid(), index, new SnmpString(new String( server.rootDNPassword )));
		}
		new SnmpAggregrate().set(peers.toArray(new SnmpPeer[0]), vbl, vbl, new SnmpAggregrateIf()
		{
			public void snmpAggregrate(SnmpPDU pdu, String err)
			{
				if ((err != null) && (err.length() != 0))
					errors.put(pdu.getPeer(), new SnmpException(err));
			}
		}, false);
		return errors;
	}

	Map<SnmpPeer, SnmpException> createAAAserverGroup(List<SnmpPeer> peers, final AAAServerGroup group) throws SnmpException
	{
		final Map<SnmpPeer, SnmpException> errors = new HashMap<SnmpPeer, SnmpException>();
		VarBindList vbl = new VarBindList();
		int[] index = { group.index };
		vbl.add(MibNode.get("cAAASvrGrpConfigRowStatus").getOid(), index, new SnmpInt(4));
		vbl.add(MibNode.get("cAAASvrGrpProtocol").getOid(), index, new SnmpInt(getProtocol().ordinal()));
		vbl.add(MibNode.get("cAAASvrGrpName").getOid(), index, new SnmpString(group.name));
		if (isLDAP())
		{
			vbl.add(MibNode.get("cAAASvrGrpLDAPSearchMapName").getOid(), index, new SnmpString(AAAManager.MAPNAME));
			vbl.add(MibNode.get("cAAASvrGrpLDAPAuthMechanism").getOid(), index, new SnmpInt(1));
		}
		// Requires _primaryServer to be set; with a secondary server the list reads like "64, 63",
		// otherwise just "64".
		String serverIdList = _primaryServer.index + (_secondaryServer == null ? "" : ", " + _secondaryServer.index);
		vbl.add(MibNode.get("cAAAServerList").getOid(), index, new SnmpLongList(serverIdList));
		new SnmpAggregrate().set(peers.toArray(new SnmpPeer[0]), vbl, vbl, new SnmpAggregrateIf()
		{
			public void snmpAggregrate(SnmpPDU pdu, String err)
			{
				if ((err != null) && (err.length() != 0))
					errors.put(pdu.getPeer(), new SnmpException(err));
			}
		}, false);
		return errors;
	}

	// Existing search map rows are updated; missing rows are created with a row status.
	Map<SnmpPeer, SnmpException> createAAASearchMap(List<SnmpPeer> peers, final AAASearchMap searchMap) throws SnmpException
	{
		final Map<SnmpPeer, SnmpException> errors = new HashMap<SnmpPeer, SnmpException>();
		ArrayList<SnmpPeer> mapDoesNotExistPeers = new ArrayList<SnmpPeer>();
		ArrayList<SnmpPeer> mapExistsPeers = new ArrayList<SnmpPeer>();
		VarBindList getVbl = new VarBindList();
		int type = searchMap.type;
		// The last element is the map type taken from searchMap; the other elements are fixed.
		int[] index = { 16, 70, 77, 95, 76, 68, 65, 80, 83, 101, 97, 114, 99, 104, 77, 97, 112, type };
		getVbl.add(MibNode.get("cAAASvrExtLDAPSearchMapBaseDN").getOid(), index, searchMap.baseDN);
		// One GET of the base DN cell per peer decides whether each peer's row must be updated or
		// created.
		SnmpPDU[] getSearchMap = new SnmpAggregrate().get(peers.toArray(new SnmpPeer[0]), getVbl);
		for (SnmpPDU resultPDU : getSearchMap)
		{
			// A peer whose probe fails is recorded as an error and gets neither the update nor the
			// create below.
			if (resultPDU.getError() != 0)
			{
				errors.put(resultPDU.getPeer(), new SnmpException(resultPDU.getAddress().getHostName() + ": "
						+ SnmpException.toError(resultPDU.getError())));
				continue;
			}
			// A missing or null-typed value from the probe means this peer has no search map row yet.
			SnmpVar probeVar = resultPDU.getVar(0);
			if ((probeVar == null) || probeVar.isNullType()) mapDoesNotExistPeers.add(resultPDU.getPeer());
			else mapExistsPeers.add(resultPDU.getPeer());
		}
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cAAASvrExtLDAPSearchMapBaseDN").getOid(), index, searchMap.baseDN);
		vbl.add(MibNode.get("cAAASvrExtLDAPSearchMapFilter").getOid(), index, searchMap.filter);
		vbl.add(MibNode.get("cAAASvrExtLDAPSearchMapAttribute").getOid(), index, searchMap.attribute);
		// Existing rows are written first because the same varbind list gets the row status
		// appended below; reversing the order would send a create status to rows that already
		// exist.
		if (mapExistsPeers.size() > 0)
		{
			new SnmpAggregrate().set(mapExistsPeers.toArray(new SnmpPeer[0]), vbl, vbl, new SnmpAggregrateIf()
			{
				public void snmpAggregrate(SnmpPDU pdu, String err)
				{
					if ((err != null) && (err.length() != 0))
						errors.put(pdu.getPeer(), new SnmpException(err));
				}
			}, false);
		}
		if (mapDoesNotExistPeers.size() > 0)
		{
			// Row status 4 (createAndGo) creates and activates the missing row together with its
			// three values.
			vbl.add(MibNode.get("cAAASvrExtLDAPSearchMapRowStatus").getOid(), index, new SnmpInt(4));
			new SnmpAggregrate().set(mapDoesNotExistPeers.toArray(new SnmpPeer[0]), vbl, vbl, new SnmpAggregrateIf()
			{
				public void snmpAggregrate(SnmpPDU pdu, String err)
				{
					if ((err != null) && (err.length() != 0))
						errors.put(pdu.getPeer(), new SnmpException(err));
				}
			}, false);
		}
		return errors;
	}

	/**
	 * Needs _group to be set, normally by createDefaultServerGroup. The GETs run one peer at a
	 * time, and an SnmpException from any peer ends the method before any SET is sent.
	 */
	Map<SnmpPeer, SnmpException> modifyApplications(List<SnmpPeer> peers) throws SnmpException
	{
		final Map<SnmpPeer, SnmpException> errors = new HashMap<SnmpPeer, SnmpException>();
		int[] dataAppIndex = new int[] {1, 1, 3};
		int[] listAppIndex = new int[] {2, 1, 1};
		List<SnmpPDU> reqPDUs = new ArrayList<SnmpPDU>();
		for (SnmpPeer peer : peers)
		{
	        VarBindList v = new VarBindList();
	        v.add(MibNode.get("cAAASvrGrpList").getOid(), dataAppIndex);
	        v.add(MibNode.get("cAAASvrGrpList").getOid(), listAppIndex);
	        SnmpPDU getPDU = SnmpFetch.get(peer, v);
	        VarBindList getVbl = getPDU.getVariables();
	        // Assumes both list cells come back as strings; a different value type throws
	        // ClassCastException.
	        SnmpString srvString1 = (SnmpString) getVbl.get(0).getVar();
	        SnmpLongList srvList1 = new SnmpLongList(srvString1.getValue());
	        SnmpString srvString2 = (SnmpString) getVbl.get(1).getVar();
	        SnmpLongList srvList2 = new SnmpLongList(srvString2.getValue());
	        SnmpLongList list1 = SnmpLongList.add(srvList1, _group.index, false);
	        SnmpLongList list2 = SnmpLongList.add(srvList2, _group.index, false);
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cAAASvrGrpList").getOid(), dataAppIndex, list1);
			vbl.add(MibNode.get("cAAASvrGrpList").getOid(), listAppIndex, list2);
			// 0xA3: SNMP SetRequest PDU type
			reqPDUs.add(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
		}
        // Peers and request PDUs are walked in step, which works because reqPDUs was filled in the
        // same order as peers.
        new SnmpAggregrate().set(peers.iterator(), reqPDUs.iterator(), reqPDUs, new SnmpAggregrateIf()
		{
			public void snmpAggregrate(SnmpPDU pdu, String err)
			{
				if ((err != null) && (err.length() != 0))
					errors.put(pdu.getPeer(), new SnmpException(err));
			}
		}, false);
		return errors;
	}

	/**
	 * Returns true only when the server row answers with a non-null address, and stores that
	 * address string for the protocol. Agent errors and SnmpException both give false.
	 */
	boolean serverExists(Switch sw, PROTOCOL protocol, boolean primary)
	{
		try
		{
			// Same row numbers as PRIMARY_SERVER_INDEX and SECONDARY_SERVER_INDEX.
			int[] index = { protocol.ordinal(), primary ? 64 : 63 };
			VarBindList v = new VarBindList();
			v.add(MibNode.get("cAAAServerAddr").getOid(), index);
			SnmpPDU respPDU = SnmpFetch.get(sw.getPeer(), v);
			if (respPDU.getError() != 0) return false;
			if ((respPDU.getVar(0) == null) || (respPDU.getVar(0) instanceof SnmpNull)) return false;
			String defaultAddress = "";
			if (primary) {
				SnmpVar address = respPDU.getVar(0);
				if (address != null && !address.isNullType())
					defaultAddress = SnmpIpAddress.toString(((SnmpString) address).getValue());
				_defaultPrimaryServerAddr[protocol.ordinal()] = defaultAddress;
			} else {
				SnmpVar address = respPDU.getVar(0);
				if (address != null && !address.isNullType())
					defaultAddress = SnmpIpAddress.toString(((SnmpString) address).getValue());
				_defaultSecondaryServerAddr[protocol.ordinal()] = defaultAddress;
			}
			return true;
		} catch (SnmpException e)
		{
			DefaultLogger._ExLogger.warn(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Returns the protocol value stored in the group row reserved for the given protocol, or -1 on
	 * error or when the row is missing. initialize treats a row holding another protocol as not
	 * configured. UNKNOWN is not allowed, because it gives array index -1.
	 */
	int serverGroupExists(Switch sw, PROTOCOL protocol)
	{
		try
		{
			int[] index = { AAAManager.SERVERGROUP_INDEX[protocol.ordinal()-1] };
			VarBindList v = new VarBindList();
			v.add(MibNode.get("cAAASvrGrpProtocol").getOid(), index);
			SnmpPDU respPDU = SnmpFetch.get(sw.getPeer(), v);
			// Agent error
			if (respPDU.getError() != 0) return -1;
			// No Server Group Configured on this switch
			if ((respPDU.getVar(0) == null) || (respPDU.getVar(0).isNullType())) return -1;
			// Return the protocol type from Server Group
			return respPDU.getVariables().intValue(0);
		} catch (SnmpException e)
		{
			DefaultLogger._ExLogger.warn(e.getMessage(), e);
			return -1;
		}
	}

	Collection<AAAModel> getAAAModel()
	{
		if (aaaModel == null) initialize();
		return aaaModel.values();
	}

	/**
	 * Only the models and default addresses are cleared; the CFS and feature caches stay, so the
	 * next initialize reuses them without new bulk reads.
	 */
	void resetModel()
	{
		aaaModel = null;
		_defaultPrimaryServerAddr = new String[4];
		_defaultSecondaryServerAddr = new String[4];
	}

	public boolean isTACACS()
	{
		return (_protocol == PROTOCOL.TACACS);
	}

	public boolean isRADIUS()
	{
		return (_protocol == PROTOCOL.RADIUS);
	}

	public boolean isLDAP()
	{
		return (_protocol == PROTOCOL.LDAP);
	}

	public int getAuthPort()
	{
		if (_protocol == PROTOCOL.TACACS)
			return TACACS_PORT;
		else if (_protocol == PROTOCOL.RADIUS)
			return RADIUS_AUTHPORT;
		else if (_protocol == PROTOCOL.LDAP)
			return LDAP_AUTHPORT;
		else
			return 0;
	}

	public int getAcctPort()
	{
		if (_protocol == PROTOCOL.TACACS)
			return TACACS_PORT;
		else if ((_protocol == PROTOCOL.RADIUS) || (_protocol == PROTOCOL.LDAP))
			return ACCT_PORT;
		else
			return 0;
	}

	/**
	 * Row status 6 is destroy in the SNMPv2 RowStatus convention. Returns "" on success, otherwise
	 * the agent error text or the peer followed by the exception message.
	 */
	String deleteServer(SnmpPeer peer, PROTOCOL protocol, boolean primary)
	{
		String error = "";
		try
		{
			int[] index = { protocol.ordinal(), primary ? 64 : 63 };
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("casConfigRowStatus").getOid(), index, new SnmpInt(6));
			SnmpPDU respPDU = SnmpFetch.set(peer, vbl);
			if (respPDU.getError() != 0) error = SnmpException.toError(respPDU.getError());
		} catch (SnmpException e)
		{
			error = peer + e.getMessage();
		}
		return error;
	}

	String deleteServerGroup(SnmpPeer peer, PROTOCOL protocol)
	{
		String error = "";
		try
		{
			int[] index = { SERVERGROUP_INDEX[protocol.ordinal()-1] };
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cAAASvrGrpConfigRowStatus").getOid(), index, new SnmpInt(6));
			SnmpPDU respPDU = SnmpFetch.set(peer, vbl);
			if (respPDU.getError() != 0) error = SnmpException.toError(respPDU.getError());
		} catch (SnmpException e)
		{
			error = peer + " " + e.getMessage();
		}
		return error;
	}

	/**
	 * Delegates the check to the server session, passing the current protocol's ports and whether
	 * it is TACACS.
	 */
	static String verifyAddress(String ipAddress, String key, String username, String password) throws Exception
	{
		String result = ClientController.getInstance().getServerSession().verifyAddress(ipAddress, key, username, password,
				getInstance().getAuthPort(), getInstance().getAcctPort(), getInstance().isTACACS());
		return result;
	}

	/**
	 * Success only means a TCP connection to the current auth port could be opened. The socket is
	 * closed at once, and connection failures propagate to the caller.
	 */
	static String verifyAddress(String ipAddress) throws UnknownHostException, IOException
	{
		String result = "Verification successful.";
		Socket testSocket = null;
		try
		{
			testSocket = new Socket(ipAddress, getInstance().getAuthPort());
		} catch (UnknownHostException e)
		{
			throw e;
		} catch (IOException e)
		{
			throw e;
		} finally
		{
			if (testSocket != null) testSocket.close();
		}
		return result;
	}

	public AAAServer getPrimaryServer()
	{
		return _primaryServer;
	}

	public void setPrimaryServer(AAAServer server)
	{
		_primaryServer = server;
	}

	public AAAServer getSecondaryServer()
	{
		return _secondaryServer;
	}

	public AAASearchMap getSearchMap()
	{
		return _searchMap;
	}

	public void setSecondaryServer(AAAServer server)
	{
		_secondaryServer = server;
	}

	public void setSearchMap(AAASearchMap searchMap)
	{
		_searchMap = searchMap;
	}

	public List<Switch> getSwitches()
	{
		return _switches;
	}

	public void setSwitches(List<Switch> _switches)
	{
		this._switches = _switches;
	}

	public PROTOCOL getProtocol()
	{
		return _protocol;
	}

	public void setProtocol(PROTOCOL protocol)
	{
		_protocol = protocol;
	}

	/**
	 * Clears the shared instance and this object's state; anyone still holding the old reference
	 * sees null servers and group afterwards.
	 */
	public void dispose() {
		_instance = null;
		_switches = null;
		_primaryServer = null;
		_secondaryServer = null;
		_group = null;
		_featureState = null;
		_cfsStates = null;
		_TACACSfeatureDisabled = new HashedArrayList<SnmpPeer>();
		_LDAPfeatureDisabled = new HashedArrayList<SnmpPeer>();
	}

	/**
	 * Holds the three values read by getFeatureCFSState, in the order global, TACACS, RADIUS.
	 */
	class CFSState
	{
		int global;
		int tacacs;
		int radius;

		CFSState(int globalCFS, int tacacsCFS, int radiusCFS)
		{
			this.global = globalCFS;
			this.tacacs = tacacsCFS;
			this.radius = radiusCFS;
		}

		public String toString()
		{
			// With global 1, TACACS 2 and RADIUS 3 the result is "TACACS "; with global 2 it is
			// "Global disabled"; an empty string means global is on but neither protocol is.
			String cfsStatus = "Global disabled";
			if (global == CFS_GLOBAL_ENABLED) {
				cfsStatus = "" + (tacacs == CFS_ENABLED ? "TACACS " : "") + (radius==CFS_ENABLED ? "RADIUS " : "");
			}
			return cfsStatus;
		}
	}

	/**
	 * Records whether any primary, secondary or group configuration was found per protocol when
	 * the models were built.
	 */
	class ConfigState
	{
		boolean tacacs;
		boolean radius;
		boolean ldap;

		ConfigState(boolean tacacsConfig, boolean radiusConfig, boolean ldapConfig)
		{
			this.tacacs = tacacsConfig;
			this.radius = radiusConfig;
			this.ldap = ldapConfig;
		}

		public String toString()
		{
			String status = "" 
				+ (tacacs ? "TACACS " : "")
				+ (radius ? "RADIUS " : "")
				+ (ldap ? "LDAP" : "");
			return status;
		}
	}

	class FeatureState
	{
		int tacacs;
		int ldap;

		FeatureState(int tacacsFeature, int ldapFeature)
		{
			this.tacacs = tacacsFeature;
			this.ldap = ldapFeature;
		}

		public String toString()
		{
			// Only the value 2 counts as enabled, the same test that getFeatureControlState uses
			// to fill the disabled lists.
			String status = "" + (tacacs == CFS_ENABLED ? "TACACS " : "") + (ldap == CFS_ENABLED ? "LDAP" : "");
			return status;
		}
	}

	/**
	 * Gives the address recorded by the last successful primary probe for the current protocol;
	 * returns null if no address was recorded since the array was last replaced.
	 */
	public String getDefaultPrimaryServerAddr()
	{
		return _defaultPrimaryServerAddr[getProtocol().ordinal()];
	}

	public String getDefaultSecondaryServerAddr()
	{
		return _defaultSecondaryServerAddr[getProtocol().ordinal()];
	}
}
