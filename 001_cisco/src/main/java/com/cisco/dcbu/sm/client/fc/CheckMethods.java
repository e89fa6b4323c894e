package com.cisco.dcbu.sm.client.fc;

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
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import org.w3c.dom.Node;

/**
 * Each method builds the attribute list for one feature, maps checks onto the check object (index
 * 0 is mismatch, 1 is missing, 2 is extra) and hands off to takeAction. The checks array needs at
 * least three elements wherever index 1 or 2 is read. The peers, data and pout arguments follow
 * takeAction's rule: null data with a pout means record, and non-null data means compare.
 */
class CheckMethods {

	static void VSAN(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ---------------------- VSAN ------------------------
		String[] _VsanAttrs = new String[] {
				"vsanLoadBalancingType",
				"vsanName",
				"vsanAdminState",
				"vsanInterOperValue",
				"vsanInterOperMode" };
		CheckData _VsanChkAttrs = new CheckData(_VsanAttrs, null);
		FabricCheckVsanTable ct = new FabricCheckVsanTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		// "vsanRowStatus" is passed as rowAddRm, the column that encodes row add or remove.
		// Methods that pass null supply no such column.
		takeAction(peer, peers, data, pout, category, _VsanChkAttrs, ct,
				"vsanRowStatus");
	}

	static void FSPF(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ---------------- FSPF ----------------
		String[] _FspfAttrs = new String[] { "fspfAdminStatus", "fspfRegionId",
				"fspfSpfHoldTime" };
		CheckData _FspfChkAttrs = new CheckData(_FspfAttrs, null);
		FabricCheckTable ct = new FabricCheckTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _FspfChkAttrs, ct,
				"fspfRowStatus");

		// only check if we have the base to compare against
		String[] _FspfIfAttrs = new String[] { "fspfIfDeadInterval",
				"fspfIfHelloInterval", "fspfIfRetransmitInterval", };
		// The interface rows are indexed through DomainIfIndexRenderer, while the FSPF scalar
		// check above uses no renderer.
		CheckData _FspfIfChkAttrs = new CheckData(_FspfIfAttrs,
				new DomainIfIndexRenderer());
		FabricCheckFspfIfTable cft = new FabricCheckFspfIfTable();
		// interfaces are only checked for mismatches
		cft._checkMismatch = checks[0];
		cft._checkExtra = false;
		cft._checkMissing = false;
		// This gate on data means the FSPF interface attributes are only compared, never recorded.
		// The FSPF scalar check above goes through takeAction and is recorded as well.
		if ((null != data) && cft._checkMismatch)
			takeAction(peer, peers, data, pout, category + "Interface",
					_FspfIfChkAttrs, cft, null);
	}

	static void ISL(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ---------------- ISL ----------------
		String[] _IslAttrs = new String[] { "fcIfAllowedVsanList2k",
				"fcIfAllowedVsanList4k" };
		CheckData _IslChkAttrs = new CheckData(_IslAttrs, null);
		FabricCheckIslTable ct = new FabricCheckIslTable();
		// ISL do not need to match any one
		ct._checkMismatch = checks[0];
		ct._checkExtra = false;
		ct._checkMissing = false;
		// ISL goes straight to doIt instead of takeAction, and only when data is present. ISL
		// attributes are therefore never written to the output node in record mode.
		if ((null != data) && ct._checkMismatch)
			ct.doIt(peer, peers, category, _IslChkAttrs, data, null, pout);
	}

	static void IPFC(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// IPFC
		String[] _ipfcAttrs = new String[] { "ciiIPIfAddressPrefixLength" };
		CheckData _ipfcChkAttrs = new CheckData(_ipfcAttrs, null);
		FabricCheckIPFCTable ct = new FabricCheckIPFCTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		// This has the same gate as ISL. With data null, IPFC is skipped entirely, so nothing is
		// written even when pout is set.
		if ((null != data) && ct._checkMismatch)
			takeAction(peer, peers, data, pout, category, _ipfcChkAttrs, ct,
					"ciiIPIfAddressStatus");
	}

	static void Domain_Manager(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ------------- Domain-Manager ---------------
		String[] _dmAttrs = new String[] { "dmConfigDomainId",
				"dmConfigDomainIdType", "dmEnable", "dmContiguousAllocation",
				"dmFcIdPersistency", "dmDomainId" };
		CheckData _dmChkAttrs = new CheckData(_dmAttrs, null);
		FabricCheckDMTable ct = new FabricCheckDMTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _dmChkAttrs, ct, null);
	}

	static void NameServer_Proxy(SnmpPeer peer, boolean[] checks,
			Array peers, Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ------------------------ Name Server Proxy --------------------
		String[] _nsAttrs = new String[] { "fcNameServerProxyPortName" };
		CheckData _nsChkAttrs = new CheckData(_nsAttrs, null);
		FabricCheckTable ct = new FabricCheckTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _nsChkAttrs, ct, null);

	}

	static void Zone_Policies(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ------ Zone Policies Table -----------------------
		String[] _zoneAttrs = new String[] { "zoneDefaultZoneBehaviour",
				"zoneSetPropagationMode", "zoneDefaultZoneReadOnly" };
		CheckData _zoneChkAttrs = new CheckData(_zoneAttrs, null);
		FabricCheckZonePolicyTable ct = new FabricCheckZonePolicyTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _zoneChkAttrs, ct, null);
	}

	static void CallHome(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ----------------- Call Home ---------------------
		// Profile table
		String[] _chDestProfileAttrs = new String[] { "callHomeDestProfileMaxMsgSize" };
		// A single renderer instance is shared by the profile and email checks below.
		CallHomeEmailIndexRenderer renderer = new CallHomeEmailIndexRenderer();
		CheckData _chChkDestProfileAttrs = new CheckData(_chDestProfileAttrs,renderer); 
		FabricCheckTable ct = new FabricCheckTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category + "Profile",
				_chChkDestProfileAttrs, ct, null);

		// Call Home Email 
		String[] _chEmailAttrs = new String[] { "callHomeDestEmailAddress" };
		CheckData _chChkEmailAttrs = new CheckData(_chEmailAttrs,renderer);
		FabricCheckCallHomeDestTable ct2 = new FabricCheckCallHomeDestTable();
		ct2._checkMismatch = checks[0];
		ct2._checkMissing = checks[1];
		ct2._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category + "DestEmail",
				_chChkEmailAttrs, ct2, "callHomeDestEmailAddressStatus");

		// other info
		String[] _chSysAttrs = new String[] { "sysContact",
				"sysContactEmailAddress", "sysContactPhoneNumber",
				"sysStreetAddress", "callHomeContractId", "callHomeCustomerId",
				"callHomeDeviceServicePriority", "callHomeEmailFrom",
				"callHomeEmailReplyTo", "callHomeEnable", "callHomeSiteId",
				"callHomeSmtpServerAddr", "callHomeSmtpServerAddrType",
				"callHomeSmtpServerPort" };
		CheckData _chSysChkAttrs = new CheckData(_chSysAttrs, null);
		// None of this check's flags are set from checks. Mismatch, missing and extra reporting
		// stay at whatever a new FabricCheckCallHome starts with.
		FabricCheckCallHome cs = new FabricCheckCallHome();
		takeAction(peer, peers, data, pout, category + "Other",
				_chSysChkAttrs, cs, null);
	}
	
	static void Syslog(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// SYSLOG table
		String[] _SyslogAttrs = new String[] { "cseSyslogConsoleEnable",
				"cseSyslogConsoleMsgSeverity", "cseSyslogTerminalEnable",
				"cseSyslogTerminalMsgSeverity", "cseSyslogLinecardEnable",
				"cseSyslogLinecardMsgSeverity" };
		CheckData _SyslogChkAttrs = new CheckData(_SyslogAttrs, null);
		FabricCheckSysLog cs = new FabricCheckSysLog();
		// Only mismatch comes from checks here. Missing and extra keep the initial values of
		// FabricCheckSysLog.
		cs._checkMismatch = checks[0];
		takeAction(peer, peers, data, pout, category, _SyslogChkAttrs, cs, null);
		// SYSLOG servers 
		String[] _syslogServers = new String[] { "cseSyslogServerAddressType",
				"cseSyslogServerAddress", "cseSyslogServerMsgSeverity",
				"cseSyslogServerFacility" };
		CheckData _syslogChkServers = new CheckData(_syslogServers, null);
		FabricCheckSysLogServerTable ct = new FabricCheckSysLogServerTable();
		// The servers table takes only the mismatch flag from checks, yet passes
		// cseSyslogServerStatus as rowAddRm. Missing and extra stay at their initial values.
		ct._checkMismatch = checks[0];
		takeAction(peer, peers, data, pout, category + "Servers",
				_syslogChkServers, ct, "cseSyslogServerStatus");
		// SYSLOG Severity
		String[] _syslogSeverity = new String[] { "cseSyslogMessageSeverity" };
		CheckData _syslogChkSeverity = new CheckData(_syslogSeverity, null);
		FabricCheckTable ct2 = new FabricCheckTable();
		ct2._checkMismatch = checks[0];
		// nothing to check missing
		// you add, then remove
		ct2._checkExtra = false;
		ct2._checkMissing = false;
		takeAction(peer, peers, data, pout, category + "Severity",
				_syslogChkSeverity, ct2, null);
	}

	static void Radius(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// radius entries
		String[] _radiusAttrs = new String[] { "crRadiusRetransmits",
				"crRadiusTimeout" };
		CheckData _radiusChkAttrs = new CheckData(_radiusAttrs, null);
		FabricCheckScalars cs = new FabricCheckScalars();
		// The radius scalars take only the mismatch flag. The servers table below takes all three
		// flags.
		cs._checkMismatch = checks[0];
		takeAction(peer, peers, data, pout, category, _radiusChkAttrs, cs, null);
		// radius servers
		String[] _radiusServers = new String[] { "crRadiusServerAddr",
				"crRadiusServerAuthPort", "crRadiusServerAcctPort",
				"crRadiusServerKey", "crRadiusServerType",
				"crRadiusServerMode" };
		CheckData _radiusChkServers = new CheckData(_radiusServers, null);
		// The server rows use the non-resolvable table with all three flags, and
		// crRadiusServerRowStatus is passed as the add or remove column.
		FabricCheckNonResolvableTable ct = new FabricCheckNonResolvableTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category + "Servers",
				_radiusChkServers, ct, "crRadiusServerRowStatus");

	}

	static void AAA(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// AAA servers

		String[] _aaaServers = new String[] { "cAAAServerAddr",
				"casAuthenPort", "casAcctPort", "cAAAServerKeyEncrType",
				"cAAAServerDeadTime", "cAAAServerTimeOut",
				"cAAAServerRetransmits" };

		// This is built before the support check. If the base peer lacks AAA support, the method
		// returns with nothing recorded or compared.
		CheckData _aaaChkServers = new CheckData(_aaaServers, new AAASvrIndexRenderer());

		// do nothing if not supported on this switch
		if (!FabricCheckAAATable.isAAASupported(peer))
			return;

		// now make the peer list off only supported entries
		FabricCheckAAATable ct = new FabricCheckAAATable(); // we have to create
		// this, as only
		// this object
		// knows how hard
		// the filter is
		Array peers13 = ct.getAAASupportingPeers(peers);
		// do nothing if we do not have at least one peer
		if (peers13.size() == 0)
			return;
		// The base peer has already been confirmed as AAA-capable. The comparison uses peers13
		// rather than peers, so switches removed by getAAASupportingPeers are left out of it.
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers13, data, pout, category + "Servers",
				_aaaChkServers, ct, "casConfigRowStatus");

	}

	static void Snmp_User(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {

		// ---------------- SNMP user ---------------
		String[] _userAttrs = new String[] { "ccmCommonUserSNMPAuthProtocol" };
		// Rows are indexed through UserNameIndexRenderer, and only the authentication protocol is
		// compared per user.
		CheckData _userChkAttrs = new CheckData(_userAttrs, new UserNameIndexRenderer());
		FabricCheckUsersTable cut = new FabricCheckUsersTable();
		cut._checkMismatch = checks[0];
		cut._checkMissing = checks[1];
		cut._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _userChkAttrs, cut, null);

	}

	static void VRRP(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// --------------------- VRRP -------------------
		String[] _vrrpAttr = new String[] {
				"vrrpOperAdminState",
				"vrrpOperAuthType",
				"vrrpOperPriority",
				"vrrpOperAdvertisementInterval",
				"vrrpOperPreemptMode" };
		CheckData _vrrpChkAttr = new CheckData(_vrrpAttr, new PortIndexRenderer());
		FabricCheckNonResolvableTable ct = new FabricCheckNonResolvableTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _vrrpChkAttr, ct, null);
		String[] _vrrpAddttr1 = new String[] { "vrrpAssoIpAddrRowStatus" };
		CheckData _vrrpChkAddttr1 = new CheckData(_vrrpAddttr1,
				new VrrpIfIpIndexRenderer());
		// The address check gets its own instance with the same three flags. Its only attribute is
		// vrrpAssoIpAddrRowStatus, and its rows are keyed through VrrpIfIpIndexRenderer under the
		// category suffix "Address".
		ct = new FabricCheckNonResolvableTable();
		ct._checkMismatch = checks[0];
		ct._checkMissing = checks[1];
		ct._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category + "Address",
				_vrrpChkAddttr1, ct, null);
	}

	static void Snmp_Events(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// SNMP Event Generation
		String[] _snmpAttrs = new String[] { "nlmConfigGlobalEntryLimit",
				"nlmConfigGlobalAgeOut", "rmonAlarmEnable", "rmonMaxAlarms",
				"zoneDefZoneBehvrChngNotifyEnable",
				"zoneMergeFailureNotifyEnable",
				"zoneMergeSuccessNotifyEnable",
				"zoneServiceReqRejNotifyEnable",
				"zoneDefZoneBehvrChngNotifyEnable",
				"fspfNbrStateChangeNotifyEnable",
				"dmReConfFabricChangeNotifyEnable",
				"fcsReqRejNotifyEnable", "rscnIlsRejectReqNotifyEnable",
				"rscnElsRejectReqNotifyEnable",
				"cefcMIBEnableStatusNotification", "snmpEnableAuthenTraps",
				"vrrpNotificationCntl" };
		CheckData _snmpChkAttrs = new CheckData(_snmpAttrs, null);
		FabricCheckScalarEvents cs = new FabricCheckScalarEvents();
		cs._checkMismatch = checks[0];
		// The event scalars are compared only across switches that are not in NPV mode. They are
		// skipped entirely when the base peer is itself NPV or no peer qualifies. That also
		// suppresses recording in record mode.
		Array nonNpvPeers = getNonNPVPeers(peers);
		if (nonNpvPeers.size() > 0 && !isNPVPeer(peer)) {
			takeAction(peer, nonNpvPeers, data, pout, category, _snmpChkAttrs,
					cs, null);
		}

		// SNMP Event Targets
		String[] _targetAdd = new String[] { "snmpTargetAddrTAddress" };
		CheckData _targetChkAdd = new CheckData(_targetAdd,
				new VrrpIfIpIndexRenderer());// this does work as this
		// now uses IP octets too
		FabricCheckEventTargets ct = new FabricCheckEventTargets();
		ct._checkMismatch = checks[0];
		// This is gated only on the mismatch flag, not on data, so in record mode the targets are
		// written whenever mismatch is on. The category is the fixed "SNMP_Targets" rather than
		// the category argument.
		if (ct._checkMismatch)
			takeAction(peer, peers, data, pout, "SNMP_Targets", _targetChkAdd,
					ct, null);

	}

	static void Timers_Policies(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// --------------------- Timers and policies ----------------
		String[] _timerAttrs = new String[] { "fcTimerEdtov", "fcTimerRatov",
				"fcTimerDstov",
				"fcNetworkDropLatency",
				"fcInorderDelivery",
				"adminTrunkProtocol"
		};
		CheckData _timerChkAttrs = new CheckData(_timerAttrs, null);
		FabricCheckScalars cs = new FabricCheckScalars();
		cs._checkMismatch = checks[0];
		// This uses the same NPV filtering as Snmp_Events. An NPV base switch, or a fabric where
		// every peer is NPV, gets no timer check at all.
		Array nonNpvPeers = getNonNPVPeers(peers);
		if (nonNpvPeers.size() > 0 && !isNPVPeer(peer)) {
			takeAction(peer, nonNpvPeers, data, pout, category, _timerChkAttrs,
					cs, null);
		}
	}

	static void Port_Channels(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {

		// ----------- port Channels ---------------
		String[] _timerAttrs = new String[] { "portChannelMemberList" };
		CheckData _timerChkAttrs = new CheckData(_timerAttrs, null);
		FabricCheckPChannel cs = new FabricCheckPChannel();
		cs._checkMismatch = checks[0];
		takeAction(peer, peers, data, pout, category, _timerChkAttrs, cs, null);

	}

	static void FCIP(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// -------------------------- FCIP --------------------
		String[] _attrs = new String[] { "cfmFcipLinkExtPassiveMode" };
		CheckData _chkAttrs = new CheckData(_attrs, null);
		FabricCheckFcipIsl cs = new FabricCheckFcipIsl();
		cs._checkMismatch = checks[0];
		// FCIP is compare-only. When data is null or mismatch checking is off, nothing is
		// recorded.
		if ((null != data) && cs._checkMismatch)
			takeAction(peer, peers, data, pout, category, _chkAttrs, cs, null);
	}

	static void Version(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// --------------------- Version/config revision-------------------
		FabricCheckVersion cs = new FabricCheckVersion();
		cs._checkMismatch = checks[0];
		// Version is compare-only and passes no CheckData, so the check object works without an
		// attribute list.
		if ((null != data) && cs._checkMismatch)
			takeAction(peer, peers, data, pout, category, null, cs, null);
	}

	static void Port_Security(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// ---------------- Port Security Manager ---------------
		String[] _psAttrs = new String[] { "cpsmPortBindAutoLearnEnable" };
		CheckData _psmChkAttrs = new CheckData(_psAttrs, new VsanIndexRenderer());
		FabricCheckTable cs = new FabricCheckTable();
		// no missing
		cs._checkMismatch = checks[0];
		// Extra and missing are forced off whatever checks holds, so only mismatches of the
		// auto-learn setting are reported.
		cs._checkExtra = false;
		cs._checkMissing = false;
		// Port security is compare-only as well, and nothing is recorded in record mode.
		if ((null != data) && cs._checkMismatch)
			takeAction(peer, peers, data, pout, category, _psmChkAttrs, cs,
					null);
	}

	static void NTP_Server(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// -------------------ntp server ----------------
		String[] _ntpAttrs = new String[] { "cntpPeersPeerAddress",
				"cntpPeersMode", "cntpPeersPrefPeer" };
		CheckData _ntpChkAttrs = new CheckData(_ntpAttrs, null);
		FabricCheckNtp cs = new FabricCheckNtp();
		cs._checkMismatch = checks[0];
		cs._checkMissing = checks[1];
		cs._checkExtra = checks[2];
		takeAction(peer, peers, data, pout, category, _ntpChkAttrs, cs, null);

	}

	static void IP_Filter(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {
		// --------------------- IP Filter -------------------
		String[] _ipAclAttrs = new String[] {
				"cippfIfIpProfileName"
		};

		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer
				.getAddress());
		// An unknown base switch (sw null) also takes the else branch. The check is then skipped,
		// and the log line prints null for the switch.
		if (sw != null && !sw.isN7K()) {
			// remove all peers that do not support this
			Array peersNonN7K = getNonN7KPeers(peers);
			// if we do not have anything to check return now
			if (peersNonN7K.size() == 0)
				return;
			CheckData _ipAclChkAttrs = new CheckData(_ipAclAttrs,new IpFilterIfIndexRenderer());
			FabricCheckNonResolvableTable cs = new FabricCheckNonResolvableTable();
			cs._checkMismatch = checks[0];
			cs._checkMissing = checks[1];
			cs._checkExtra = checks[2];
			takeAction(peer, peersNonN7K, data, pout, category, _ipAclChkAttrs, cs,
					null);
		} else {
			DefaultLogger._DumpLogger.info("Skipping N7K for IP_FILTER test " + sw);
		}
	}

	static void Feature(SnmpPeer peer, boolean[] checks, Array peers,
			Array data, org.w3c.dom.Node pout, String category) throws SnmpException {

		// ---------------------
		String[] _featureAtt = new String[] { "cfcFeatureCtrlOpStatus" };
		// find out if the primary is rel 1.3 or later
		ClientController.getInstance();
		// The base switch must be known and at "1.3(0)" or later. Otherwise the feature check is
		// neither recorded nor compared, whatever the peers run.
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer
				.getAddress());
		// only run for 1.3 or later switches
		if (sw == null || !sw.isVersionGreaterThanEqual("1.3(0)"))
			return;
		// remove all that are not after 1.3 release
		Array peers13 = getRel13Peers(peers);
		// if we do not have anything to check return now
		if (peers13.size() == 0)
			return;
		CheckData _featureChkAttrs = new CheckData(_featureAtt, null);
		FabricCheckFeature cs = new FabricCheckFeature();
		cs._checkMismatch = checks[0];
		cs._checkExtra = checks[2];
		cs._checkMissing = checks[1];
		// The peer list passed here is the filtered peers13, so older or unknown switches take no
		// part in the feature comparison.
		takeAction(peer, peers13, data, pout, category, _featureChkAttrs, cs,
				null);
	}

	/**
	 * This keeps peers whose switch reports version "1.3(0)" or later. Peers with no matching
	 * fabric switch are dropped silently, and only known older switches are logged. The kept peers
	 * stay in input order.
	 */
	static Array getRel13Peers(Array peers) {
		Array peers13 = new Array();
		for (int i = 0; i < peers.size(); i++) {
			SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			if (sw != null && sw.isVersionGreaterThanEqual("1.3(0)")){
				peers13.addElement(peer);
			} else if (sw != null) {
				// not add 
				DefaultLogger._DumpLogger.info("Skipping switches with version lower than 1.3 " + sw);
			}
		}

		return peers13;
	}
	
	/**
	 * This keeps peers whose switch is known and not N7K. Unknown peers are dropped silently, and
	 * only known N7K switches are logged.
	 */
	static Array getNonN7KPeers(Array peers) {
		Array peers13 = new Array();
		for (int i = 0; i < peers.size(); i++) {
			SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			if (sw != null && !sw.isN7K()){
				peers13.addElement(peer);
			} else if (sw != null) {
				// not add 
				DefaultLogger._DumpLogger.info("Skipping N7K switch " + sw);
			}
		}

		return peers13;
	}
	/**
	 * Goes through the peers and removes all the peers that are in NPV mode 
	 * and adds the remaining peers to an Array list of peer
	 * @param peers all peers on the fabric 
	 * @return Array of peer not in NPV mode 
	 */
	static Array getNonNPVPeers(Array peers){
		// A peer whose address matches no known fabric switch is dropped without a log line, and
		// only known NPV switches are logged. The input is only read, and the kept peers stay in
		// input order.
		Array peers13 = new Array();
		for (int i = 0; i < peers.size(); i++) {
			SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			if (sw != null && !sw.isNpvEnabled()){
				peers13.addElement(peer);
			} else if (sw != null) {
				// not add
				DefaultLogger._DumpLogger.info("Skipping NPV Switch " + sw);
			}
		}
		return peers13;
	}
	
	/**
	 * Checks if the SnmpPeer passed in is a switch in NPV mode 
	 * @param peer the SnmpPeer to check if it is in NPV mode 
	 * @return true if the peer is not null and in NPV mode 
	 */
	static boolean isNPVPeer(SnmpPeer peer){
		if (peer != null) {
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			// A peer whose address matches no known fabric switch counts as not NPV. An unknown
			// base peer therefore still passes the NPV gate in the callers.
			return (sw != null && sw.isNpvEnabled());
		}
		return false;
	}

	/**
	 * Takes in an exemplar and an Array of SnmpPeers and does the
	 * actions specified by the parameters passed in.
	 * <br> 
	 * If pout is not null and data is null then the check is added
	 * to the XML output. If data is not null the check is run
	 * against the peers.
	 * @param peer The base of the exemplar 
	 * @param peers The list of SnmpPeers to check against the exemplar 
	 * @param data the data to write and compare against (if data 
	 * 	is null, then this is new data and should only be added to 
	 * the XML file if pout is not null)
	 * @param pout the XML node to write to 
	 * @param category The category that the check should be under.
	 * @param attr The check data to run the check
	 * @param tbl The table of devices to the run the check 
	 * @param rowAddRm encoded row add/remove field (normally one of attributes/column names). 
	 * @throws SnmpException 
	 */
	static void takeAction(SnmpPeer peer, Array peers,
			Array data, org.w3c.dom.Node pout, String category,
			CheckData attr, AbstractFabricCheck tbl, String rowAddRm) throws SnmpException {
		// Depending on mode either add to file or check
		if ((null != pout) && (null == data)) 
			tbl.addToFile(peer, category, attr, pout);
		// The two branches depend on data and cannot both run. Null data with a non-null pout only
		// records this check into the output node. Non-null data only runs the comparison, and
		// pout is still handed to doIt. If data and pout are both null, nothing happens.
		if (null != data)// do it now
			tbl.doIt(peer, peers, category, attr, data, rowAddRm, pout);
	}
}
