/*
 * Sets up fabric consistency checks, one category at a time, for a group of switches reached over
 * SNMP. Most category routines list the attribute names to compare in a CheckData, sometimes with
 * an index renderer. They then create the AbstractFabricCheck subclass that does the comparison,
 * copy the caller's flags into it and hand both to takeAction. In checks, index 0 turns on
 * mismatch reporting, index 1 missing rows and index 2 extra rows. takeAction picks the mode from
 * data: when data is null it writes the attributes under pout through addToFile, otherwise it runs
 * doIt against the peer list. Helper filters look up each peer's switch in SanManager by address
 * and fabric key, and drop peers by version, NPV state or isN7K().
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.renderers.AAASvrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.DomainIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpFilterIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UserNameIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.apache.log4j.LogManager;
import org.w3c.dom.Node;

/**
 * Package-private holder of static routines; every category routine takes the same seven
 * parameters and passes on any SnmpException raised by the check objects.
 */
class CheckMethods {

	/**
	 * Compares per-VSAN settings across peers, passing vsanRowStatus to takeAction as the rowAddRm
	 * column name.
	 */
	static void VSAN(SnmpPeer peer, boolean[] checks, Array peers, Array data,
			Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _VsanAttrs = new String[] { "vsanLoadBalancingType",
				"vsanName", "vsanAdminState", "vsanInterOperValue",
				"vsanInterOperMode" };
		CheckData _VsanChkAttrs = new CheckData(_VsanAttrs, null);

		FabricCheckVsanTable ct = new FabricCheckVsanTable();
		// Indices 0, 1 and 2 of checks map to mismatch, missing and extra, so checks needs at
		// least three elements here or the access throws ArrayIndexOutOfBoundsException.
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		// The same call either records the attributes (data null, pout set) or compares them (data
		// present), as takeAction decides.
		takeAction(peer, peers, data, pout, category, _VsanChkAttrs, ct,
				"vsanRowStatus", fpk);
	}

	/**
	 * Runs two checks in order: FSPF settings with fspfRowStatus as the row status, then
	 * per-interface timers under the category plus "Interface".
	 */
	static void FSPF(SnmpPeer peer, boolean[] checks, Array peers, Array data,
			Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _FspfAttrs = new String[] { "fspfAdminStatus", "fspfRegionId",
				"fspfSpfHoldTime" };
		CheckData _FspfChkAttrs = new CheckData(_FspfAttrs, null);

		FabricCheckTable ct = new FabricCheckTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category, _FspfChkAttrs, ct,
				"fspfRowStatus", fpk);

		String[] _FspfIfAttrs = new String[] { "fspfIfDeadInterval",
				"fspfIfHelloInterval", "fspfIfRetransmitInterval" };
		// Unlike the first FSPF set, the interface set supplies a DomainIfIndexRenderer as its
		// index renderer.
		CheckData _FspfIfChkAttrs = new CheckData(_FspfIfAttrs,
				new DomainIfIndexRenderer());

		FabricCheckFspfIfTable cft = new FabricCheckFspfIfTable();
		cft._checkMismatch = checks[0];
		// Missing and extra rows are turned off for interfaces whatever checks[1] and checks[2]
		// say, so only value mismatches are reported.
		cft._checkExtra = false;
		cft._checkMissing = false;
		// Because this guard needs data, the interface pass never runs in record mode, so
		// addToFile is never reached for the Interface category.
		if (null != data && cft._checkMismatch) {
		takeAction(peer, peers, data, pout, category + "Interface",
				_FspfIfChkAttrs, cft, null, fpk);
	}
	}

	/**
	 * Compares only the allowed-VSAN lists, calling doIt directly rather than through takeAction,
	 * so ISLs have no record mode and no fabric key or row status is passed.
	 */
	static void ISL(SnmpPeer peer, boolean[] checks, Array peers, Array data,
			Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _IslAttrs = new String[] { "fcIfAllowedVsanList2k",
				"fcIfAllowedVsanList4k" };
		CheckData _IslChkAttrs = new CheckData(_IslAttrs, null);

		FabricCheckIslTable ct = new FabricCheckIslTable();
		ct._checkMismatch = checks[0];
		ct._checkExtra = false;
		ct._checkMissing = false;
		// With data null or mismatch off, the method does nothing.
		if (null != data && ct._checkMismatch) {
			ct.doIt(peer, peers, category, _IslChkAttrs, data, null, pout);
		}
	}

	/**
	 * The missing and extra flags are copied, but the guard below runs the check only in compare
	 * mode with checks[0] set, so a call with only checks[1] or checks[2] true does nothing.
	 */
	static void IPFC(SnmpPeer peer, boolean[] checks, Array peers, Array data,
			Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _ipfcAttrs = new String[] { "ciiIPIfAddressPrefixLength" };
		CheckData _ipfcChkAttrs = new CheckData(_ipfcAttrs, null);

		FabricCheckIPFCTable ct = new FabricCheckIPFCTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		if (null != data && ct._checkMismatch) {
			takeAction(peer, peers, data, pout, category, _ipfcChkAttrs, ct,
					"ciiIPIfAddressStatus", fpk);
	}
	}

	/**
	 * Domain manager settings have no row-status column, so rowAddRm is null and rows are compared
	 * by the listed attributes alone.
	 */
	static void Domain_Manager(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _dmAttrs = new String[] { "dmConfigDomainId",
				"dmConfigDomainIdType", "dmEnable", "dmContiguousAllocation",
				"dmFcIdPersistency", "dmDomainId" };
		CheckData _dmChkAttrs = new CheckData(_dmAttrs, null);

		FabricCheckDMTable ct = new FabricCheckDMTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _dmChkAttrs, ct, null,
				fpk);
	}

	/**
	 * Reuses the generic FabricCheckTable with one attribute, the proxy port name, and all three
	 * caller flags.
	 */
	static void NameServer_Proxy(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _nsAttrs = new String[] { "fcNameServerProxyPortName" };
		CheckData _nsChkAttrs = new CheckData(_nsAttrs, null);

		FabricCheckTable ct = new FabricCheckTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category, _nsChkAttrs, ct, null,
				fpk);
	}

	/**
	 * Zone policy settings use their own FabricCheckZonePolicyTable but the same flag mapping and
	 * no row-status column.
	 */
	static void Zone_Policies(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _zoneAttrs = new String[] { "zoneDefaultZoneBehaviour",
				"zoneSetPropagationMode", "zoneDefaultZoneReadOnly" };
		CheckData _zoneChkAttrs = new CheckData(_zoneAttrs, null);

		FabricCheckZonePolicyTable ct = new FabricCheckZonePolicyTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category, _zoneChkAttrs, ct, null,
				fpk);
	}

	/**
	 * Three passes run in sequence, each under its own suffix on category: Profile, DestEmail and
	 * Other.
	 */
	static void CallHome(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {

		// Profile
		String[] _chDestProfileAttrs = new String[] {
		"callHomeDestProfileMaxMsgSize" };
		// One renderer instance serves both the profile and the destination-email attribute sets.
		CallHomeEmailIndexRenderer renderer = new CallHomeEmailIndexRenderer();
		CheckData _chChkDestProfileAttrs = new CheckData(_chDestProfileAttrs,
				renderer);

		FabricCheckTable ct = new FabricCheckTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category + "Profile",
				_chChkDestProfileAttrs, ct, null, fpk);

		// Destination emails
		String[] _chEmailAttrs = new String[] { "callHomeDestEmailAddress" };
		CheckData _chChkEmailAttrs = new CheckData(_chEmailAttrs, renderer);

		FabricCheckCallHomeDestTable ct2 = new FabricCheckCallHomeDestTable();
		ct2._checkMismatch = checks[0];
		ct2._checkMissing = checks[1];
		ct2._checkExtra = checks[2];

		// Destination emails use callHomeDestEmailAddressStatus as the row-status column passed to
		// the check.
		takeAction(peer, peers, data, pout, category + "DestEmail",
				_chChkEmailAttrs, ct2, "callHomeDestEmailAddressStatus", fpk);

		// Misc
		String[] _chSysAttrs = new String[] { "sysContact",
				"sysContactEmailAddress", "sysContactPhoneNumber",
				"sysStreetAddress", "callHomeContractId", "callHomeCustomerId",
				"callHomeDeviceServicePriority", "callHomeEmailFrom",
				"callHomeEmailReplyTo", "callHomeEnable", "callHomeSiteId",
				"callHomeSmtpServerAddr", "callHomeSmtpServerAddrType",
				"callHomeSmtpServerPort" };
		CheckData _chSysChkAttrs = new CheckData(_chSysAttrs, null);

		// No flags are copied from checks, so this pass runs with whatever flag values a new
		// FabricCheckCallHome holds.
		FabricCheckCallHome cs = new FabricCheckCallHome();

		takeAction(peer, peers, data, pout, category + "Other", _chSysChkAttrs,
				cs, null, fpk);
	}

	/**
	 * Three passes: scalar logging settings, the server table with cseSyslogServerStatus as row
	 * status, and message severity; only checks[0] is read, so a one-element checks array is
	 * enough here.
	 */
	static void Syslog(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		// Scalars
		String[] _SyslogAttrs = new String[] { "cseSyslogConsoleEnable",
				"cseSyslogConsoleMsgSeverity", "cseSyslogTerminalEnable",
				"cseSyslogTerminalMsgSeverity", "cseSyslogLinecardEnable",
				"cseSyslogLinecardMsgSeverity" };
		CheckData _SyslogChkAttrs = new CheckData(_SyslogAttrs, null);

		FabricCheckSysLog cs = new FabricCheckSysLog();
		cs._checkMismatch = checks[0];

		takeAction(peer, peers, data, pout, category, _SyslogChkAttrs, cs,
				null, fpk);

		// Servers
		String[] _syslogServers = new String[] { "cseSyslogServerAddressType",
				"cseSyslogServerAddress", "cseSyslogServerMsgSeverity",
				"cseSyslogServerFacility" };
		CheckData _syslogChkServers = new CheckData(_syslogServers, null);

		// Only mismatch is set for the server table; missing and extra keep the values a new
		// FabricCheckSysLogServerTable starts with.
		FabricCheckSysLogServerTable ct = new FabricCheckSysLogServerTable();
		ct._checkMismatch = checks[0];

		takeAction(peer, peers, data, pout, category + "Servers",
				_syslogChkServers, ct, "cseSyslogServerStatus", fpk);

		// Severity
		String[] _syslogSeverity = new String[] { "cseSyslogMessageSeverity" };
		CheckData _syslogChkSeverity = new CheckData(_syslogSeverity, null);

		FabricCheckTable ct2 = new FabricCheckTable();
		ct2._checkMismatch = checks[0];
		ct._checkExtra = false;
		ct2._checkMissing = false;

		// Severity results are written under the category plus "Severity", separate from the
		// scalar and server passes.
		takeAction(peer, peers, data, pout, category + "Severity",
				_syslogChkSeverity, ct2, null, fpk);
	}

	/**
	 * Scalars take only checks[0]; the server table takes all three flags and
	 * crRadiusServerRowStatus as its row status.
	 */
	static void Radius(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		// Scalars
		String[] _radiusAttrs = new String[] { "crRadiusRetransmits",
				"crRadiusTimeout" };
		CheckData _radiusChkAttrs = new CheckData(_radiusAttrs, null);

		FabricCheckScalars cs = new FabricCheckScalars();
		cs._checkMismatch = checks[0];

		takeAction(peer, peers, data, pout, category, _radiusChkAttrs, cs,
				null, fpk);

		// Servers
		String[] _radiusServers = new String[] { "crRadiusServerAddr",
				"crRadiusServerAuthPort", "crRadiusServerAcctPort",
				"crRadiusServerKey", "crRadiusServerType",
				"crRadiusServerMode"
		};
		CheckData _radiusChkServers = new CheckData(_radiusServers, null);

		// The same check class is used again by VRRP and IP_Filter for their table passes.
		FabricCheckNonResolvableTable ct = new FabricCheckNonResolvableTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category + "Servers",
				_radiusChkServers, ct, "crRadiusServerRowStatus", fpk);

	}

    /**
     * Compares AAA server entries, but only among switches that report AAA support.
     */
    static void AAA(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		// aaa table
		String[] _aaaServers = new String[] { "cAAAServerAddr",
				"casAuthenPort", "casAcctPort", "cAAAServerKeyEncrType",
				"cAAAServerDeadTime", "cAAAServerTimeOut",
				"cAAAServerRetransmits" };
    	CheckData _aaaChkServers = new CheckData(_aaaServers, new AAASvrIndexRenderer());

    	// Skip switches that don't support AAA
    	if (peer != null && !FabricCheckAAATable.isAAASupported(peer)) {
    		// A given peer without AAA support ends the call with nothing recorded or compared; a
    		// null peer skips this test.
    		return;
    	}

        FabricCheckAAATable ct = new FabricCheckAAATable();

        // Narrows the peer list to AAA-capable switches; the comparison runs only against those.
        Array peers13 = ct.getAAASupportingPeers(peers);
        // With no capable peers there is nothing to compare, so the method returns before any
        // flags are set.
        if (peers13.size() == 0) {
        	return;
        }

    	ct._checkMismatch = checks[0];
    	ct._checkMissing = checks[1];
    	ct._checkExtra = checks[2];

    	// The filtered list, not the original peers, goes to takeAction, under the Servers suffix
    	// with casConfigRowStatus as row status.
    	takeAction(peer, peers13, data, pout, category + "Servers", _aaaChkServers, ct, "casConfigRowStatus", fpk);
    }

	/**
	 * Compares the SNMP authentication protocol per user, with a UserNameIndexRenderer for the row
	 * index.
	 */
	static void Snmp_User(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _userAttrs = new String[] { "ccmCommonUserSNMPAuthProtocol"
		};
		CheckData _userChkAttrs = new CheckData(_userAttrs,
				new UserNameIndexRenderer());

		FabricCheckUsersTable cut = new FabricCheckUsersTable();
		cut._checkMismatch = checks[0];
		cut._checkMissing = checks[1];
		cut._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category, _userChkAttrs, cut, null,
				fpk);
	}

	/**
	 * Two passes: per-port VRRP settings with PortIndexRenderer, then associated IP address rows
	 * with VrrpIfIpIndexRenderer under the Address suffix.
	 */
	static void VRRP(SnmpPeer peer, boolean[] checks, Array peers, Array data,
			Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _vrrpAttr = new String[] { "vrrpOperAdminState",
				"vrrpOperAuthType", "vrrpOperPriority",
				"vrrpOperAdvertisementInterval", "vrrpOperPreemptMode" };
		CheckData _vrrpChkAttr = new CheckData(_vrrpAttr,
				new PortIndexRenderer());

		FabricCheckNonResolvableTable ct = new FabricCheckNonResolvableTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category, _vrrpChkAttr, ct, null,
				fpk);

		// Address
		String[] _vrrpAddttr1 = new String[] { "vrrpAssoIpAddrRowStatus" };
		CheckData _vrrpChkAddttr1 = new CheckData(_vrrpAddttr1,
				new VrrpIfIpIndexRenderer());

		// A fresh check object is made for the address pass, so nothing set during the first pass
		// carries over.
		ct = new FabricCheckNonResolvableTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category + "Address",
				_vrrpChkAddttr1, ct, null, fpk);
	}

	/**
	 * Compares notification and alarm scalars among non-NPV switches, then SNMP target addresses
	 * among all peers.
	 */
	static void Snmp_Events(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		// Scalars
		String[] _snmpAttrs = new String[] { "nlmConfigGlobalEntryLimit",
				"nlmConfigGlobalAgeOut", "rmonAlarmEnable", "rmonMaxAlarms",

				"zoneDefZoneBehvrChngNotifyEnable",
				"zoneMergeFailureNotifyEnable",
				"zoneMergeSuccessNotifyEnable",
				"zoneServiceReqRejNotifyEnable",
				"zoneDefZoneBehvrChngNotifyEnable",

				"fspfNbrStateChangeNotifyEnable",

				"dmReConfFabricChangeNotifyEnable",

				"fcsReqRejNotifyEnable",

				"rscnIlsRejectReqNotifyEnable",
				"rscnElsRejectReqNotifyEnable",

				"cefcMIBEnableStatusNotification", "snmpEnableAuthenTraps",
				"vrrpNotificationCntl" };
		CheckData _snmpChkAttrs = new CheckData(_snmpAttrs, null);

		FabricCheckScalarEvents cs = new FabricCheckScalarEvents();
		cs._checkMismatch = checks[0];

		// Switches with NPV enabled, and peers whose switch SanManager cannot find, are left out
		// of the scalar comparison.
		Array nonNpvPeers = getNonNPVPeers(peers, fpk);
		// Skips the scalar pass when no peers remain or the local peer is itself NPV; isNPVPeer
		// returns false for a null peer, so a null peer does not block it.
		if ((nonNpvPeers.size() > 0) && !isNPVPeer(peer, fpk)) {
			takeAction(peer, nonNpvPeers, data, pout, category, _snmpChkAttrs,
					cs, null, fpk);
		}

		// Targets
		String[] _targetAdd = new String[] { "snmpTargetAddrTAddress" };
		CheckData _targetChkAdd = new CheckData(_targetAdd,
				new VrrpIfIpIndexRenderer());

		FabricCheckEventTargets ct = new FabricCheckEventTargets();
		ct._checkMismatch = checks[0];

		// Targets run in either mode but only with mismatch on, and always use the fixed category
		// "SNMP_Targets" rather than the one passed in.
		if (ct._checkMismatch) {
		takeAction(peer, peers, data, pout, "SNMP_Targets", _targetChkAdd, ct,
				null, fpk);
	}
	}

	/**
	 * Fabric timer and delivery scalars, compared only across non-NPV switches, with the same
	 * local-peer test as the event scalars.
	 */
	static void Timers_Policies(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _timerAttrs = new String[] { "fcTimerEdtov", "fcTimerRatov",
				"fcTimerDstov", "fcNetworkDropLatency", "fcInorderDelivery",
				"adminTrunkProtocol" };
		CheckData _timerChkAttrs = new CheckData(_timerAttrs, null);

		FabricCheckScalars cs = new FabricCheckScalars();
		cs._checkMismatch = checks[0];
		Array nonNpvPeers = getNonNPVPeers(peers, fpk);
		if ((nonNpvPeers.size() > 0) && !isNPVPeer(peer, fpk)) {
			takeAction(peer, nonNpvPeers, data, pout, category,
					_timerChkAttrs, cs, null, fpk);
		}
	}

	/**
	 * Compares port-channel member lists with mismatch reporting only.
	 */
	static void Port_Channels(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _timerAttrs = new String[] { "portChannelMemberList" };
		CheckData _timerChkAttrs = new CheckData(_timerAttrs, null);

		FabricCheckPChannel cs = new FabricCheckPChannel();
		cs._checkMismatch = checks[0];
		takeAction(peer, peers, data, pout, category, _timerChkAttrs, cs, null,
				fpk);
	}

	/**
	 * Compares the FCIP passive-mode setting; runs only in compare mode with mismatch on.
	 */
	static void FCIP(SnmpPeer peer, boolean[] checks, Array peers, Array data,
			Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _attrs = new String[] { "cfmFcipLinkExtPassiveMode" };
		CheckData _chkAttrs = new CheckData(_attrs, null);

		FabricCheckFcipIsl cs = new FabricCheckFcipIsl();
		cs._checkMismatch = checks[0];

		if (null != data && cs._checkMismatch) {
		takeAction(peer, peers, data, pout, category, _chkAttrs, cs, null, fpk);
		}
	}

	/**
	 * Passes null as the CheckData, leaving what to compare to FabricCheckVersion; runs only in
	 * compare mode with mismatch on.
	 */
	static void Version(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		FabricCheckVersion cs = new FabricCheckVersion();
		cs._checkMismatch = checks[0];

		if (null != data && cs._checkMismatch) {
		takeAction(peer, peers, data, pout, category, null, cs, null,
				fpk);
	}
	}

	/**
	 * Per-VSAN auto-learn setting, rendered with VsanIndexRenderer; only mismatches are reported,
	 * and only in compare mode.
	 */
	static void Port_Security(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _psAttrs = new String[] { "cpsmPortBindAutoLearnEnable" };
		CheckData _psmChkAttrs = new CheckData(_psAttrs,
				new VsanIndexRenderer());

		FabricCheckTable cs = new FabricCheckTable();
		cs._checkMismatch = checks[0];
		cs._checkExtra = false;
		cs._checkMissing = false;
		if (null != data && cs._checkMismatch) {
		takeAction(peer, peers, data, pout, category, _psmChkAttrs, cs, null,
				fpk);
	}
	}

	/**
	 * NTP peer address, mode and preference, checked with all three caller flags.
	 */
	static void NTP_Server(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _ntpAttrs = new String[] { "cntpPeersPeerAddress",
				"cntpPeersMode", "cntpPeersPrefPeer" };
		CheckData _ntpChkAttrs = new CheckData(_ntpAttrs, null);

		FabricCheckNtp cs = new FabricCheckNtp();
		cs._checkMismatch = checks[0];
		cs._checkMissing = checks[1];
		cs._checkExtra = checks[2];

		takeAction(peer, peers, data, pout, category, _ntpChkAttrs, cs, null,
				fpk);
	}

	/**
	 * Compares IP filter profile names per interface, leaving out switches for which isN7K() is
	 * true.
	 */
	static void IP_Filter(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _ipAclAttrs = new String[] { "cippfIfIpProfileName" };

		// In record mode the local switch must be known and not isN7K(); peer must be non-null
		// here, since its address is read.
		if (data == null) {
			// Without data, skip the check for N7K switches
			SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
			if (sw == null || sw.isN7K()) {
				DefaultLogger._DumpLogger.info("Skipping N7K for IP_FILTER test " + sw);
				return;
			}
		}
		// In both modes the peer list is narrowed to known switches that are not isN7K(); an empty
		// result ends the method before any check runs.
		Array peersNonN7K = getNonN7KPeers(peers, fpk);
		if (peersNonN7K.size() == 0) {
			return;
		}

		CheckData _ipAclChkAttrs = new CheckData(_ipAclAttrs,
				new IpFilterIfIndexRenderer());

		FabricCheckNonResolvableTable cs = new FabricCheckNonResolvableTable();
		cs._checkMismatch = checks[0];
		cs._checkMissing = checks[1];
		cs._checkExtra = checks[2];

		takeAction(peer, peersNonN7K, data, pout, category, _ipAclChkAttrs, cs,
				null, fpk);
	}

	/**
	 * Compares feature-control status, only among switches at version "1.3(0)" or later.
	 */
	static void Feature(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, Node pout, String category, FabricPK fpk) throws SnmpException {
		String[] _featureAtt = new String[] { "cfcFeatureCtrlOpStatus" };

		// In record mode a switch that is unknown or fails the "1.3(0)" version test is skipped;
		// peer must be non-null here.
		if (data == null) {
			// Without data, skip switches older than 1.3(0)
			SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
			if (sw == null || sw.isVersionGreaterThanEqual("1.3(0)") == false) {
				return;
			}
		}

		// The compared peers are narrowed to known switches that pass the same version test.
		Array peers13 = getRel13Peers(peers, fpk);
		if (peers13.size() == 0) {
			return;
		}

		CheckData _featureChkAttrs = new CheckData(_featureAtt, null);

		FabricCheckFeature cs = new FabricCheckFeature();
		cs._checkMismatch = checks[0];
		cs._checkExtra = checks[2];
		cs._checkMissing = checks[1];

		takeAction(peer, peers13, data, pout, category, _featureChkAttrs, cs,
				null, fpk);

	}

	/**
	 * Builds a new list, in the input order, of peers whose switch is found and passes
	 * isVersionGreaterThanEqual("1.3(0)"). Example: peers [A failing the test, B unknown, C
	 * passing] give [C]; A is logged and B is dropped without a log entry.
	 */
	static Array getRel13Peers(Array peers, FabricPK fpk) {
		Array peers13 = new Array<>();
		for (int i = 0; i < peers.size(); i++) {
			SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
			SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
			if (sw != null && sw.isVersionGreaterThanEqual("1.3(0)")) {
				peers13.addElement(peer);
			} else if (sw != null) {
				DefaultLogger._DumpLogger.info("Skipping switches with version lower than 1.3 " + sw);
			}
		}
		return peers13;
	}

	/**
	 * Keeps, in order, peers whose switch is found and has NPV disabled; NPV switches are logged,
	 * unknown ones dropped silently.
	 */
	static Array getNonNPVPeers(Array peers, FabricPK fpk) {
		Array peers13 = new Array<>();
		for (int i = 0; i < peers.size(); i++) {
			SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
			SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
			if (sw != null && !sw.isNpvEnabled()) {
				peers13.addElement(peer);
			} else if (sw != null) {
				DefaultLogger._DumpLogger.info("Skipping NPV enabled " + sw);
			}
		}
		return peers13;
	}

	/**
	 * Keeps, in order, peers whose switch is found and is not isN7K(); isN7K switches are logged,
	 * unknown ones dropped silently.
	 */
	static Array getNonN7KPeers(Array peers, FabricPK fpk) {
		Array peers13 = new Array<>();
		for (int i = 0; i < peers.size(); i++) {
			SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
			SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
			if (sw != null && !sw.isN7K()) {
				peers13.addElement(peer);
			} else if (sw != null) {
				DefaultLogger._DumpLogger.info("Skipping N7K " + sw);
			}
		}
		return peers13;
	}

	/**
	 * True only when peer is non-null, its switch is found and NPV is enabled; an unknown switch
	 * counts as non-NPV.
	 */
	static boolean isNPVPeer(SnmpPeer peer, FabricPK fpk) {
		if (peer != null) {
			SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
			return sw != null && sw.isNpvEnabled();
		}
		return false;
	}

    /**
     * Runs one prepared check. Example: data null with pout set calls addToFile only; data set
     * calls doIt, passing pout even if null; both null does nothing beyond the debug log.
     */
    static void takeAction(SnmpPeer peer, Array peers, Array data, Node pout, String category, CheckData attr, AbstractFabricCheck tbl, String rowAddRm, FabricPK fpk)
            throws SnmpException
    {
        // Logs the category at debug level on the "FM.WebReport" logger before either branch.
        LogManager.getLogger("FM.WebReport").debug("Category:" + category);
        if ((null != pout) && (null == data))
        {
            tbl.addToFile(peer, category, attr, pout, fpk);
        }

        if (null != data)
        {
            // doIt receives rowAddRm, which each category routine sets to a row-status attribute
            // name or null.
            tbl.doIt(peer, peers, category, attr, data, rowAddRm, pout, fpk);
        }
    }

}
