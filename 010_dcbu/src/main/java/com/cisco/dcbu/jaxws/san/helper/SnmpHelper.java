/*
 * Reads and writes switch settings over SNMP and turns the returned variable bindings into data
 * objects. Small static helpers put one varbind per OID into a GET, GETNEXT, GETBULK or SET
 * request to the switch's peer. The query methods then walk the response by position: they read
 * columns in the order of each data object's OID array and take table keys from the index suffix
 * of each returned OID. The NTP peer and syslog server reads first write a CFS view setting, so
 * the bulk read that follows reflects that view. The FSPF and port-channel reads fetch sysUpTime
 * first so they can show timestamps as ages. The setters each send a single-value SET and rethrow
 * failures as SnmpException with a message.
 */
package com.cisco.dcbu.jaxws.san.helper;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.san.wo.AaaAppServerGroupDO;
import com.cisco.dcbu.jaxws.san.wo.AaaAppServerKeyDO;
import com.cisco.dcbu.jaxws.san.wo.AaaKeyEncryptionDO;
import com.cisco.dcbu.jaxws.san.wo.AaaProtocolDO;
import com.cisco.dcbu.jaxws.san.wo.AaaProtocolTypeDO;
import com.cisco.dcbu.jaxws.san.wo.AaaServerGroupDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeDestProfileDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeEmailDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeInfoDO;
import com.cisco.dcbu.jaxws.san.wo.CfsActionDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureActionResultDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpShowCfgOptionDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureScopeTypeDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureStatusDO;
import com.cisco.dcbu.jaxws.san.wo.DmConfigDO;
import com.cisco.dcbu.jaxws.san.wo.FcEntityModeDO;
import com.cisco.dcbu.jaxws.san.wo.FcipProfileDO;
import com.cisco.dcbu.jaxws.san.wo.FcipTunnelDO;
import com.cisco.dcbu.jaxws.san.wo.FcipTunnelErrorDO;
import com.cisco.dcbu.jaxws.san.wo.FeatureActionDO;
import com.cisco.dcbu.jaxws.san.wo.FeatureActionResultDO;
import com.cisco.dcbu.jaxws.san.wo.FeatureControlDO;
import com.cisco.dcbu.jaxws.san.wo.FilterDirectionTypeDO;
import com.cisco.dcbu.jaxws.san.wo.FspfConfigDO;
import com.cisco.dcbu.jaxws.san.wo.FspfInterfaceConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IPProfileDO;
import com.cisco.dcbu.jaxws.san.wo.IPSettingsDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecCryptoMapSetDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecDiffHellmanGroupDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecEncapModeDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecIdentityTypeDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecIkeAuthMethodDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecPhase1PeerIdentityTypeDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecSecuritySuiteDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecTransformDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecTunnelConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecTunnelDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecXformSetDO;
import com.cisco.dcbu.jaxws.san.wo.IkeInitiatorConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IkeIsaKmpDOIDO;
import com.cisco.dcbu.jaxws.san.wo.IkePolicyConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IkePolicyEncryptionDO;
import com.cisco.dcbu.jaxws.san.wo.IkeRecoveryConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IkeTunnelDO;
import com.cisco.dcbu.jaxws.san.wo.InetAddressTypeDO;
import com.cisco.dcbu.jaxws.san.wo.NtpPeerInfoDO;
import com.cisco.dcbu.jaxws.san.wo.NtpPeerModeDO;
import com.cisco.dcbu.jaxws.san.wo.NtpSysInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PkiActionDO;
import com.cisco.dcbu.jaxws.san.wo.PkiActionInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PkiActionResultDO;
import com.cisco.dcbu.jaxws.san.wo.PkiCertInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PkiRevokeMethodDO;
import com.cisco.dcbu.jaxws.san.wo.PkiRsaKeyPairDO;
import com.cisco.dcbu.jaxws.san.wo.PkiTrustPointDO;
import com.cisco.dcbu.jaxws.san.wo.PortChannelDO;
import com.cisco.dcbu.jaxws.san.wo.RowStatusDO;
import com.cisco.dcbu.jaxws.san.wo.RsaKeySizeDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.jaxws.san.wo.SshInfoDO;
import com.cisco.dcbu.jaxws.san.wo.SshKeyTypeDO;
import com.cisco.dcbu.jaxws.san.wo.SwSnmpUserInfoDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogExFacilityDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogFacilityDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogLoggingDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogMsgConfigDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogServerDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogSeverityDO;
import com.cisco.dcbu.jaxws.san.wo.TcpConnPurposeDO;
import com.cisco.dcbu.jaxws.san.wo.UserCredentialTypeDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance state; every method is static and works only on the SwitchImpl and arguments
 * it is given.
 */
@SuppressWarnings("unused")
public class SnmpHelper {

	/**
	 * Index suffix for the syslog feature's CFS rows: the name length, then one element per
	 * character, which is the usual SNMP encoding of a variable-length string index. setCfsView
	 * passes it as the feature index.
	 */
	static final int[] CfsFeature_Syslog = { "syslogd".length(), 's', 'y', 's',
			'l', 'o', 'g', 'd' };;
	/**
	 * Same length-prefixed index encoding for the NTP feature: the length element 3, then three
	 * character elements.
	 */
	static final int[] CfsFeature_Ntp = { "ntp".length(), 'n', 't', 'p' };
	/**
	 * Same length-prefixed encoding for the call-home feature name, with the length element first.
	 */
	static final int[] CfsFeature_CallHome = { "callhome".length(), 'c', 'a',
			'l', 'l', 'h', 'o', 'm', 'e' };

	public SnmpHelper() {
		super();
	}

	/**
	 * Decodes a string table index from a returned OID. It drops the first oidArr.length elements,
	 * which are the column prefix, and keeps the rest as the index. The first index element is the
	 * string length and the characters follow it. Example: prefix 1.2.3 and returned
	 * 1.2.3.3.97.98.99 leave index [3,97,98,99], whose last three elements are the characters of
	 * "abc". The returned OID must extend past the prefix; otherwise the array sizing or the read
	 * of index[0] throws.
	 */
	static public String getPrefixString(SnmpOID oid, int[] oidArr)
			throws SnmpException {
		int offset = oidArr.length;
		int[] returnOid = oid.getValue();
		int[] index = new int[returnOid.length - offset];
		System.arraycopy(returnOid, offset, index, 0, index.length);
		return SnmpString.toString(index, 1, index[0] + 1);
	}

	/**
	 * Reads the .0 instance of the callHomeEmailAddrTblMaxEntries scalar with one GET and returns
	 * it as a long. The response size is not checked, so what an empty response does is up to
	 * VarBindList.longValue.
	 */
	public static long queryEmailMaxEntries(SwitchImpl sw) throws SnmpException {
		SnmpOID oid = new SnmpOID(MibNode.get("callHomeEmailAddrTblMaxEntries")
				.getOid(), 0);
		VarBindList vbl = get(sw, new SnmpOID[] { oid });
		return vbl.longValue(0);
	}

	/**
	 * Builds one varbind per requested OID and sends them together in one GET to the switch's
	 * peer. It returns the response varbinds, which callers read by position in the order the OIDs
	 * were given. An SnmpException from the fetch propagates unchanged.
	 */
	public static VarBindList get(SwitchImpl sw, SnmpOID[] oid)
			throws SnmpException {
		VarBindList vbl = new VarBindList();

		for (SnmpOID o : oid) {
			vbl.add(new SnmpVarBind(o));
		}
		// The peer is taken from the switch on each call; this class keeps no peer of its own.
		SnmpPeer peer = sw.getPeer();

		SnmpPDU rPdu = SnmpFetch.get(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * The same single GET as the SwitchImpl overload, for callers that already hold an SnmpPeer.
	 */
	private static VarBindList get(SnmpPeer peer, SnmpOID[] oid)
			throws SnmpException {
		VarBindList vbl = new VarBindList();

		for (SnmpOID o : oid) {
			vbl.add(new SnmpVarBind(o));
		}

		SnmpPDU rPdu = SnmpFetch.get(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * Sends one GETNEXT for the given OIDs. Each returned varbind carries the next OID after the
	 * one asked for, so the response OID, not the request OID, identifies the row that was found.
	 */
	private static VarBindList getNext(SnmpPeer peer, SnmpOID[] oid)
			throws SnmpException {
		VarBindList vbl = new VarBindList();

		for (SnmpOID o : oid) {
			vbl.add(new SnmpVarBind(o));
		}

		SnmpPDU rPdu = SnmpFetch.next(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * GETNEXT on an existing varbind list. Passing a previous response back in continues a walk
	 * from where that response ended.
	 */
	private static VarBindList getNext(SnmpPeer peer, VarBindList vbl)
			throws SnmpException {

		SnmpPDU rPdu = SnmpFetch.next(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * Sends one GETBULK with one varbind per table column. The table readers below treat the
	 * response as consecutive groups, each holding one value per requested column in the OID
	 * array's order, so each group is one table row. SnmpFetch.getBulk and the agent decide how
	 * many rows come back.
	 */
	public static VarBindList getBulk(SwitchImpl sw, SnmpOID[] oid)
			throws SnmpException {
		VarBindList vbl = new VarBindList();
		for (SnmpOID o : oid) {
			vbl.add(new SnmpVarBind(o));
		}
		SnmpPeer peer = sw.getPeer();

		SnmpPDU rPdu = SnmpFetch.getBulk(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * Sends a SET with varbinds the caller has already filled with values, and returns the agent's
	 * response varbinds.
	 */
	private static VarBindList set(SnmpPeer peer, VarBindList vbl)
			throws SnmpException {

		SnmpPDU rPdu = SnmpFetch.set(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * Builds varbinds from OIDs alone, attaching no values here, and sends them in one SET to the
	 * switch's peer.
	 */
	private static VarBindList set(SwitchImpl sw, SnmpOID[] oid)
			throws SnmpException {
		VarBindList vbl = new VarBindList();

		for (SnmpOID o : oid) {
			vbl.add(new SnmpVarBind(o));
		}

		SnmpPeer peer = sw.getPeer();

		SnmpPDU rPdu = SnmpFetch.set(peer, vbl);
		vbl = rPdu.getVariables();
		return vbl;
	}

	/**
	 * Reads the call-home email settings table with one bulk request. Per record, the fields are
	 * taken in column order: address, from, reply-to, receipt, SMTP server address type, SMTP
	 * server and port.
	 */
	public static CallHomeEmailDO[] queryEmailSetup(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = CallHomeEmailDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		List<CallHomeEmailDO> emails = new ArrayList<CallHomeEmailDO>();
		for (int i = 0; i < vbl.size(); i += oid.length) {
			CallHomeEmailDO email = new CallHomeEmailDO();
			email.setEmail(vbl.stringValue(i++));
			email.setFrom(vbl.stringValue(i++));
			email.setReplyTo(vbl.stringValue(i++));
			email.setReceipt(vbl.stringValue(i++));
			// The address type is an integer code mapped through InetAddressTypeDO.valueOf. The
			// server column after it is read as plain text whatever that type is.
			email.setSmtpType(InetAddressTypeDO.valueOf(vbl.intValue(i++)));
			email.setSmtpServer(vbl.stringValue(i++));
			email.setSmtpPort(vbl.intValue(i));
			emails.add(email);
		}
		return emails.toArray(new CallHomeEmailDO[0]);
	}

	/**
	 * Fills one contact record from the leading entries of a bulk response: six strings, then the
	 * device service priority as an int, in CallHomeInfoDO.OID order. Entries after the seventh
	 * are not read.
	 */
	public static CallHomeInfoDO queryCallHomeSysInfo(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] callHomeInfoOID = CallHomeInfoDO.OID;

		VarBindList vbl = getBulk(sw, callHomeInfoOID);
		int offset = callHomeInfoOID[0].getValue().length + 1;
		int i = 0;
		CallHomeInfoDO info = new CallHomeInfoDO();
		info.setPhoneNumber(vbl.stringValue(i++));
		info.setEmailAddress(vbl.stringValue(i++));
		info.setStreetAddres(vbl.stringValue(i++));
		info.setCustomerID(vbl.stringValue(i++));

		info.setContractID(vbl.stringValue(i++));
		info.setSiteID(vbl.stringValue(i++));
		info.setDeviceServicePriority(vbl.intValue(i));
		return info;
	}

	/**
	 * Walks the destination profile table with repeated GETNEXT requests, so the number of rows
	 * read is not limited by a single bulk response. All columns move forward one row per request,
	 * and the walk ends when the response is empty or the first column's OID leaves that column's
	 * subtree.
	 */
	public static CallHomeDestProfileDO[] queryCallHomeDestProfile(
			SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = CallHomeDestProfileDO.OID;

		VarBindList vbl = new VarBindList();
		for (SnmpOID snmpoid : oid) {
			vbl.add(new SnmpVarBind(snmpoid));
		}
		List<CallHomeDestProfileDO> profiles = new ArrayList<CallHomeDestProfileDO>();
		SnmpPeer peer = sw.getPeer();
		while (true) {
			SnmpPDU rPdu = SnmpFetch.next(peer, vbl);
			// The response replaces the request list, so the next pass asks for the row after the
			// one just read.
			vbl = rPdu.getVariables();

			// Break from iterations when all rows found
			if (vbl.size() <= 0 || !vbl.getVb(0).getOid().startsWith(oid[0]))
				break;

			int i = 0;
			// The profile name is the string index of the first column's returned OID. All columns
			// of one response belong to that same row.
			String profileName = getPrefixString(vbl.getVb(i).getOid(),
					oid[i].getValue());
			// Columns are read in this order: message format, maximum message size, transport
			// method, row status, message level, active flag, then alert groups.
			int msgFormat = vbl.intValue(i++);
			CallHomeDestProfileDO.ChMessageFormatDO eFormat = CallHomeDestProfileDO.ChMessageFormatDO
					.valueOf(msgFormat);

			long msgSize = vbl.longValue(i++);

			int transport = vbl.intValue(i++);
			int status = vbl.intValue(i++);
			int level = vbl.intValue(i++);
			// The active column counts as true only for the value 1.
			boolean active = vbl.intValue(i++) == 1;

			// Alert groups is a BITS value. When the agent returns a null-typed var, grp stays
			// null instead of holding a label string.
			SnmpVarBind vb = vbl.getVb(i++);
			SnmpVar v = vb.getVar();

			String grp = null;
			if (!v.isNullType()) {
				MibEnum[] agEnum = MibNode.get("callHomeDestProfileAlertGroups")
						.getEnums();
				// The octet string is decoded against the callHomeDestProfileAlertGroups enum
				// labels, so each set bit appears as its label in bits.toString().
				Bits bits = new Bits(agEnum, ((SnmpString) v).getValue());
				grp = bits.toString();
			}

			CallHomeDestProfileDO profile = new CallHomeDestProfileDO(
					profileName, eFormat, msgSize,
					CallHomeDestProfileDO.ChTransportMethodDO.valueOf(transport),
					RowStatusDO.valueOf(status),
					CallHomeDestProfileDO.ChMessageLevelDO.valueOf(level), active, grp);

			profiles.add(profile);
		}
		return profiles.toArray(new CallHomeDestProfileDO[0]);
	}

	/**
	 * Reads the callHomeEnable scalar by building a GET PDU by hand and sending it straight
	 * through the peer instead of SnmpFetch.get. An empty response raises a plain Exception;
	 * otherwise only the value 1 counts as enabled.
	 */
	public static boolean isCallHomeEnabled(SwitchImpl sw) throws SnmpException,
			Exception {
		VarBindList vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("callHomeEnable")
				.getOid(), 0)));
		SnmpPeer peer = sw.getPeer();
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		SnmpPDU rPdu = peer.send(pdu);
		vbl = rPdu.getVariables();
		if (vbl.size() <= 0) {
			throw new Exception("Response is empty");
		}

		int truthValue = vbl.intValue(0);
		return truthValue == 1;
	}

	/**
	 * Reads the .0 instance of cAAASvrExtSvrGrpSvrListMaxEnt as an int. An empty response raises a
	 * plain Exception, not an SnmpException.
	 */
	public static int queryAAAMaxServers(SwitchImpl sw) throws Exception {
		SnmpOID oid = new SnmpOID(MibNode.get("cAAASvrExtSvrGrpSvrListMaxEnt")
				.getOid(), 0);
		VarBindList vbl = get(sw, new SnmpOID[] { oid });
		if (vbl.size() <= 0) {
			throw new Exception("Response is empty");
		}
		return vbl.intValue(0);
	}

	/**
	 * Same empty-checked scalar read, for the .0 instance of cAAASvrExtAppToSvrGrpMaxEnt.
	 */
	public static int queryAAAMaxAppServers(SwitchImpl sw) throws Exception {

		SnmpOID oid = new SnmpOID(MibNode.get("cAAASvrExtAppToSvrGrpMaxEnt")
				.getOid(), 0);
		VarBindList vbl = get(sw, new SnmpOID[] { oid });
		if (vbl.size() <= 0) {
			throw new Exception("Response is empty");
		}
		return vbl.intValue(0);
	}

	/**
	 * Same empty-checked scalar read, then the value is treated as a truth value where only 1
	 * means set.
	 */
	public static boolean isClearAccLogSet(SwitchImpl sw) throws Exception {
		SnmpOID oid = new SnmpOID(MibNode.get("cAAASvrExtClearAccLog").getOid(),
				0);

		VarBindList vbl = get(sw, new SnmpOID[] { oid });
		if (vbl.size() <= 0) {
			throw new Exception("Response is empty");
		}
		return vbl.intValue(0) == 1;
	}

	/**
	 * Same empty-checked truth-value read, for the .0 instance of cAAALoginAuthTypeMSCHAP.
	 */
	public static boolean isMSCHAPRequired(SwitchImpl sw) throws Exception {

		SnmpOID oid = new SnmpOID(MibNode.get("cAAALoginAuthTypeMSCHAP")
				.getOid(), 0);

		VarBindList vbl = get(sw, new SnmpOID[] { oid });
		if (vbl.size() <= 0) {
			throw new Exception("Response is empty");
		}
		return vbl.intValue(0) == 1;
	}

	/**
	 * Reads the AAA protocol table in bulk, seven columns per row. The protocol name comes from
	 * the row index, which selects an entry of the cAAAServerProtocol enum list minus one because
	 * arrays start at zero: index 2 gives _protocols[1]. This needs that enum list to be ordered
	 * by value starting at 1.
	 */
	public static AaaProtocolDO[] queryAAA(SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = AaaProtocolDO.OID;

		VarBindList vbl = getBulk(sw, oid);
		List<AaaProtocolDO> results = new ArrayList<AaaProtocolDO>();

		for (int i = 0; i < vbl.size(); i++) {
			MibEnum[] _protocols = MibNode.get("cAAAServerProtocol").getEnums();
			int index = vbl.getVb(i).getIndex();
			String protocolName = _protocols[index - 1].getLabel();

			String authKey = vbl.stringValue(i++);
			int eValue = vbl.intValue(i++);
			AaaKeyEncryptionDO encryption = AaaKeyEncryptionDO.valueOf(eValue);
			int deadTimeMin = vbl.intValue(i++);
			int timeout = vbl.intValue(i++);
			int retransmit = vbl.intValue(i++);
			// The sixth column is read and its value dropped; the call only moves i on, so the
			// seventh column, the direct-server flag, is read at the right position.
			vbl.intValue(i++);
			boolean canDirectServer = vbl.intValue(i) == 1;

			AaaProtocolDO ret = new AaaProtocolDO(protocolName, authKey,
					encryption, deadTimeMin, timeout, retransmit,
					canDirectServer);
			results.add(ret);

		}

		return results.toArray(new AaaProtocolDO[0]);
	}

	/**
	 * Reads AAA server groups in bulk, five columns per row. The group index is the last element
	 * of each row's first returned OID.
	 */
	public static AaaServerGroupDO[] queryAAAServerGroup(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = AaaServerGroupDO.OID;

		VarBindList vbl = getBulk(sw, oid);

		List<AaaServerGroupDO> results = new ArrayList<AaaServerGroupDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] oids = vbl.getOid(i).getValue();
			int serverGroupIndex = oids[oids.length - 1];

			String groupName = vbl.stringValue(i++);
			int pValue = vbl.intValue(i++);
			AaaProtocolTypeDO protocol = AaaProtocolTypeDO.valueOf(pValue);
			// The server list arrives as an octet string. SnmpLongList decodes it, and only its
			// string form is kept in the record.
			byte[] serverList = vbl.byteValue(i++);
			SnmpLongList list = new SnmpLongList(serverList);
			int configStatus = vbl.intValue(i++);
			RowStatusDO status = RowStatusDO.valueOf(configStatus);
			int deadTime = vbl.intValue(i);
			AaaServerGroupDO ret = new AaaServerGroupDO(serverGroupIndex,
					groupName, protocol, list.toString(), status, deadTime);
			results.add(ret);

		}
		return results.toArray(new AaaServerGroupDO[0]);
	}

	/**
	 * App-to-server-group rows have a three-part index. The last three OID elements give type,
	 * subtype and function, which together form the AaaAppServerKeyDO. Three columns follow: two
	 * flags, each true only for 1, and an encoded server list.
	 */
	public static AaaAppServerGroupDO[] queryAAAAppServerGroup(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = AaaAppServerGroupDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		List<AaaAppServerGroupDO> results = new ArrayList<AaaAppServerGroupDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] oids = vbl.getOid(i).getValue();
			int typeVal = oids[oids.length - 3];
			int subtypeVal = oids[oids.length - 2];
			int functionVal = oids[oids.length - 1];
			AaaAppServerKeyDO key = new AaaAppServerKeyDO(typeVal, subtypeVal,
					functionVal);
			int lVal = vbl.intValue(i++);
			boolean local = (lVal == 1);

			int tVal = vbl.intValue(i++);
			boolean trivial = (tVal == 1);

			byte[] serverList = vbl.byteValue(i);
			SnmpLongList list = new SnmpLongList(serverList);
			AaaAppServerGroupDO group = new AaaAppServerGroupDO(key, local,
					trivial, list.toString());
			results.add(group);

		}

		return results.toArray(new AaaAppServerGroupDO[0]);
	}

	/**
	 * Builds SNMP user records from two bulk reads. The first, over ROLE_OID, maps each user to a
	 * role using only the returned OIDs, whose index is two length-prefixed strings: the user,
	 * then the role. The second reads the user table and looks up each user's role in that map, so
	 * a user with no role row gets a null role.
	 */
	public static SwSnmpUserInfoDO[] querySnmpUser(SwitchImpl sw)
			throws SnmpException {
		VarBindList roleVbl = getBulk(sw, SwSnmpUserInfoDO.ROLE_OID);

		HashMap<String, String> roleMap = new HashMap<String, String>();
		for (int i = 0; i < roleVbl.size(); i++) {
			int[] retValue = roleVbl.get(i).getOid().getValue();
			int[] queryValue = SwSnmpUserInfoDO.ROLE_OID[0].getValue();
			// Worked example with a prefix of length P: retValue[P] = 5 puts a five-character user
			// at P+1 to P+5. The offset P+6 then holds the role length, and the role characters
			// follow it. A user listed twice keeps the last role seen.
			int len = retValue[queryValue.length];
			int[] userValue = new int[len];
			System.arraycopy(retValue, queryValue.length + 1, userValue, 0,
					len);
			String user = SnmpString.toString(userValue, 0, len);

			int offset = queryValue.length + userValue.length + 1; // added 1,
																	// for len
			int roleLen = retValue[offset];
			int[] roleValue = new int[roleLen];
			System.arraycopy(retValue, offset + 1, roleValue, 0,
					roleValue.length);
			String role = SnmpString.toString(roleValue, 0, roleValue.length);
			roleMap.put(user, role);
		}

		SnmpOID[] oid = SwSnmpUserInfoDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<SwSnmpUserInfoDO> results = new ArrayList<SwSnmpUserInfoDO>();

		for (int i = 0; i < vbl.size(); i++) {
			String user = getPrefixString(vbl.getVb(i).getOid(),
					oid[0].getValue());
			String role = roleMap.get(user);
			// The digest and encryption columns both pass through the same MibVariableFormat call.
			// If either is null-typed, the auth type stays NOT_SET; otherwise the pair of enum
			// values chooses the SnmpV3AuthTypeDO.
			SnmpVar dVar = vbl.get(i++).getVar();
			SnmpVar enVar = vbl.get(i++).getVar();
			SnmpV3AuthTypeDO v3 = SnmpV3AuthTypeDO.NOT_SET;
			if (!dVar.isNullType() && !enVar.isNullType()) {

				JnmMibEnum digest = (JnmMibEnum) MibVariableFormat
						.ccmCommonUserSNMPPrivProtocol(dVar);
				JnmMibEnum encryption = (JnmMibEnum) MibVariableFormat
						.ccmCommonUserSNMPPrivProtocol(enVar);
				v3 = SnmpV3AuthTypeDO.getType(digest.getValue(),
						encryption.getValue());
			}

			// The next column is an octet string decoded as a date and time. The key-configured
			// flag after it is true only for 1.
			byte[] dateByte = vbl.byteValue(i++);
			SnmpDateAndTime date = new SnmpDateAndTime(dateByte);
			boolean keyConfigured = vbl.intValue(i++) == 1;

			int credType = vbl.intValue(i);
			UserCredentialTypeDO type = UserCredentialTypeDO.valueOf(credType);

			SwSnmpUserInfoDO group = new SwSnmpUserInfoDO(user, role, v3,
					date.toString(), keyConfigured, type);

			results.add(group);
		}

		return results.toArray(new SwSnmpUserInfoDO[0]);
	}

	/**
	 * Reads the csyClockDateAndTime scalar and renders it as two texts joined by a space. The
	 * value follows the DateAndTime layout: eight bytes of date and time, optionally followed by
	 * time zone bytes. The first eight bytes are copied into their own value to produce the date
	 * text.
	 */
	public static String querySwDateAndTime(SwitchImpl sw) throws SnmpException {
		int[] oid = MibNode.get("csyClockDateAndTime").getOid();
		VarBindList vbl = get(sw, new SnmpOID[] { new SnmpOID(oid, 0) });
		SnmpDateAndTime general = (SnmpDateAndTime) MibVariableFormat
				.csyClockDateAndTime(vbl.get(0).getVar());
		byte[] bVal = general.getValue();
		byte[] date = new byte[8];
		String readableDate = "";
		// If the value is shorter than eight bytes, no copy is made and the date text stays empty.
		if (date.length <= bVal.length) {
			System.arraycopy(bVal, 0, date, 0, date.length);
			SnmpDateAndTime snmpDate = new SnmpDateAndTime(date);
			readableDate = snmpDate.toString();
		}

		for (int i = 0; i < 8; i++) {
			bVal[i] = 0;
		}
		// bVal now has its first eight bytes zeroed, so rendering it again gives the zone portion
		// as the second part of the result.
		SnmpDateAndTime timeZone = new SnmpDateAndTime(bVal);
		String readableTimeZone = timeZone.toString();

		return readableDate + " " + readableTimeZone;

	}

	/**
	 * Reads the NTP system scalars with one GET, in NtpSysInfoDO.OID order: leap indicator,
	 * stratum, precision, root delay, root dispersion, reference time, poll exponent, peer id and
	 * system clock. Each of the four formatted values becomes "n/a" when it comes back null-typed,
	 * without calling its formatter.
	 */
	public static NtpSysInfoDO queryNTPSystem(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = NtpSysInfoDO.OID;

		VarBindList vbl = get(sw, oid);
		ArrayList<NtpSysInfoDO> results = new ArrayList<NtpSysInfoDO>();
		int i = 0;
		NtpSysInfoDO.NtpLeapIndicator leap = NtpSysInfoDO.NtpLeapIndicator
				.valueOf(vbl.intValue(i++));
		int stratum = vbl.intValue(i++);
		int precision = vbl.intValue(i++);

		SnmpVar varDelay = vbl.getVb(i++).getVar();
		String delay = varDelay.isNullType() ? "n/a"
				: (String) MibVariableFormat.cntpSysRootDelay(varDelay);
		SnmpVar varRd = vbl.getVb(i++).getVar();
		String rootDispersion = varRd.isNullType() ? "n/a"
				: (String) MibVariableFormat.cntpSysRootDispersion(varRd);
		SnmpVar varRefTime = vbl.getVb(i++).getVar();
		String refTime = varRefTime.isNullType() ? "n/a"
				: (String) MibVariableFormat.cntpSysRefTime(varRefTime);
		int pollValue = vbl.intValue(i++);
		// The poll column is a power-of-two exponent: 6 gives 2^6 = 64, which is stored as
		// seconds.
		int pollInSecs = (int) Math.pow(2, pollValue);
		int peerId = vbl.intValue(i++);
		SnmpVar varSysClock = vbl.getVb(i).getVar();
		String clock = varSysClock.isNullType() ? "n/a"
				: (String) MibVariableFormat.cntpSysClock(varSysClock);
		NtpSysInfoDO ntpsys = new NtpSysInfoDO(leap, stratum, precision, delay,
				rootDispersion, refTime, pollInSecs, peerId, clock);

		return ntpsys;
	}

	/**
	 * Formats an address varbind by its address type code. Codes 1 and 2 have their octets
	 * rendered through SnmpIpAddress; any other code returns the varbind as text. The raw bytes
	 * are fetched first even when the text path is taken.
	 */
	public static String getIPString(int type, SnmpVarBind var) {
		byte[] val = var.byteValue();
		// 1 = ipv4, 2 = ipv6
		if (type == 1 || type == 2) {
			return new SnmpIpAddress(val).toString();
		} else {
			return var.stringValue();
		}
	}

	/**
	 * Writes the NTP feature's CFS view on the switch before reading, so the bulk read that
	 * follows reflects the chosen view. An UNKNOWN view throws InvalidArgumentException before
	 * anything is read. Peer rows have four columns, and the peer id is the first index element.
	 */
	public static NtpPeerInfoDO[] queryNTPPeers(SwitchImpl sw,
			CfsFeatureOpShowCfgOptionDO cfsView) throws SnmpException,
			InvalidArgumentException {
		setCfsView(sw, CfsFeature_Ntp, cfsView);
		SnmpOID[] oid = NtpPeerInfoDO.OID;

		List<NtpPeerInfoDO> results = new ArrayList<NtpPeerInfoDO>();
		VarBindList vbl = getBulk(sw, oid);

		for (int i = 0; i < vbl.size(); i++) {
			int[] val = vbl.getOid(i).getValue();
			int id = val[oid[0].getValue().length];
			int modeVal = vbl.intValue(i++);
			NtpPeerModeDO mode = NtpPeerModeDO.valueOf(modeVal);
			boolean preferred = vbl.intValue(i++) == 1;
			int typeVal = vbl.intValue(i++);
			InetAddressTypeDO peerType = InetAddressTypeDO.valueOf(typeVal);
			// The address is formatted using the type read just before it, so those two columns
			// must stay next to each other in NtpPeerInfoDO.OID.
			String name = getIPString(peerType.getValue(), vbl.getVb(i));
			NtpPeerInfoDO peer = new NtpPeerInfoDO(id, mode, preferred,
					peerType, name);
			results.add(peer);
		}

		return results.toArray(new NtpPeerInfoDO[0]);
	}

	/**
	 * Lists IP ACL profile names using the returned OIDs alone; the column values are never read.
	 * Each index starts with the name: a length element, then that many characters. For example, a
	 * 4 after the column prefix yields a four-character name from the next four elements.
	 */
	public static String[] queryIPACLProfileNames(SwitchImpl sw)
			throws SnmpException {
		int[] oid = MibNode.get("cippfIpProfileType").getOid();
		SnmpOID snmpOid = new SnmpOID(oid);
		VarBindList vbl = getBulk(sw, new SnmpOID[] { snmpOid });

		List<String> profiles = new ArrayList<String>();
		for (int i = 0; i < vbl.size(); i++) {
			int[] result = vbl.getOid(i).getValue();
			// the name is right after type
			int len = result[oid.length];
			int[] pVal = new int[len];
			System.arraycopy(result, oid.length + 1, pVal, 0, len);
			String profile = SnmpString.toString(pVal, 0, len);
			profiles.add(profile);

		}
		return profiles.toArray(new String[0]);
	}

	/**
	 * Reads interface-to-profile bindings. The value is the profile name, while the index holds
	 * the ifIndex followed by the filter direction. The ifIndex is turned into an interface name
	 * through the switch's own mapping.
	 */
	public static IPProfileDO[] queryIPACLProfiles(SwitchImpl sw)
			throws SnmpException {
		int[] oid = MibNode.get("cippfIfIpProfileName").getOid();
		SnmpOID snmpOid = new SnmpOID(oid);
		VarBindList vbl = getBulk(sw, new SnmpOID[] { snmpOid });

		List<IPProfileDO> profiles = new ArrayList<IPProfileDO>();
		for (int i = 0; i < vbl.size(); i++) {
			String name = vbl.stringValue(i);
			int[] result = vbl.getOid(i).getValue();
			int ifIndex = result[oid.length];
			sw.findPort(ifIndex);

			String ifName = sw.ifIndexToName(ifIndex);
			int dir = result[oid.length + 1];
			FilterDirectionTypeDO type = FilterDirectionTypeDO.valueOf(dir);
			IPProfileDO prof = new IPProfileDO(name, type, ifIndex, ifName);
			profiles.add(prof);

		}
		return profiles.toArray(new IPProfileDO[0]);
	}

	/**
	 * Reads only the first row of the SSH key table, or returns null when the bulk response is
	 * empty. The key index is the element that follows the first returned OID's leading
	 * oid[1].getValue().length elements. The first two values are the key size in bits and the key
	 * string.
	 */
	public static SshInfoDO querySsh(SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = SshInfoDO.OID;

		VarBindList vbl = getBulk(sw, oid);
		int i = 0;
		if (i < vbl.size()) {
			int[] result = vbl.getVb(i).getOid().getValue();
			int[] org = oid[1].getValue();
			int keyIndex = result[org.length];
			MibEnum[] _protocols = MibNode.get("cssKeyIndex").getEnums();

			String mibLabel = MibEnum.getLabel(_protocols, keyIndex);
			SshKeyTypeDO type = null;
			type = SshKeyTypeDO.valueOf(keyIndex);
			int bits = vbl.intValue(i++);
			String keyString = vbl.stringValue(i++);
			return new SshInfoDO(bits, keyString, type);

		}

		return null;

	}

	/**
	 * Reads the .0 instance of the SSH service activation scalar; only 1 counts as enabled. The
	 * response size is not checked here.
	 */
	public static boolean isSSHEnabled(SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = new SnmpOID[] { new SnmpOID(MibNode.get(
				"cssServiceActivation").getOid(), 0) };

		VarBindList vbl = get(sw, oid);
		boolean enabled = vbl.intValue(0) == 1;
		return enabled;

	}

	/**
	 * Same unchecked scalar read, for the telnet service activation object.
	 */
	public static boolean isTelnetEnabled(SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = new SnmpOID[] { new SnmpOID(MibNode.get(
				"cseSysTelnetServiceActivation").getOid(), 0) };

		VarBindList vbl = get(sw, oid);
		boolean enabled = vbl.intValue(0) == 1;
		return enabled;
	}

	/**
	 * RSA key pair rows: the pair name is each row's string index, followed by three columns: key
	 * size code, key file, and an exportable flag that is true only for 1.
	 */
	public static PkiRsaKeyPairDO[] queryRSAKeyPair(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = PkiRsaKeyPairDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		List<PkiRsaKeyPairDO> results = new ArrayList<PkiRsaKeyPairDO>();

		for (int i = 0; i < vbl.size(); i++) {
			String name = getPrefixString(vbl.getOid(i), oid[0].getValue());

			int size = vbl.intValue(i++);
			RsaKeySizeDO keySize = RsaKeySizeDO.valueOf(size);
			String keyFile = vbl.stringValue(i++);
			boolean exportable = vbl.intValue(i) == 1;
			results.add(new PkiRsaKeyPairDO(name, keySize, keyFile, exportable));
		}
		return results.toArray(new PkiRsaKeyPairDO[0]);
	}

	/**
	 * Bulk read of a single column whose values are ignored. Each returned varbind's index is
	 * decoded as a length-prefixed name, so the array has exactly one entry per varbind.
	 */
	public static String[] queryPKITrustPointNames(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = new SnmpOID[] { new SnmpOID(MibNode.get(
				"cpkiTrustPointId").getOid()) };

		VarBindList vbl = getBulk(sw, oid);
		Iterator<SnmpVarBind> itr = vbl.iterator();
		int[] val = oid[0].getValue();
		String[] results = new String[vbl.size()];
		for (int i = 0; itr.hasNext();) {
			SnmpVarBind vb = itr.next();
			results[i++] = getPrefixString(vb.getOid(), val);
		}
		return results;
	}

	/**
	 * Reads one trust point's certificate details with a single GET, whose OIDs
	 * PkiCertInfoDO.getOID builds from the name. Twelve values come back in fixed order: six for
	 * the certificate, then the same six for its issuer. The dates are octet strings rendered
	 * through SnmpDateAndTime.
	 */
	public static PkiCertInfoDO queryPKICert(SwitchImpl sw, String name)
			throws SnmpException {
		SnmpOID[] oid = PkiCertInfoDO.getOID(name);
		VarBindList vbl = get(sw, oid);
		int i = 0;
		String certFileName = vbl.stringValue(i++);
		String certSubjectName = vbl.stringValue(i++);
		String certSerialNumber = vbl.stringValue(i++);
		String certStartDate = SnmpDateAndTime.toString(vbl.byteValue(i++));
		String certEndDate = SnmpDateAndTime.toString(vbl.byteValue(i++));
		String certFingerPrint = vbl.stringValue(i++);
		String issuerCertFileName = vbl.stringValue(i++);
		String issuerCertSubjectName = vbl.stringValue(i++);
		String issuerCertSerialNumber = vbl.stringValue(i++);
		String issuerCertStartDate = SnmpDateAndTime.toString(vbl.byteValue(i++));
		String issuerCertEndDate = SnmpDateAndTime.toString(vbl.byteValue(i++));
		String issuerCertFingerPrint = vbl.stringValue(i++);
		return new PkiCertInfoDO(name, certFileName, certSubjectName,
				certSerialNumber, certStartDate, certEndDate,
				certFingerPrint, issuerCertFileName, issuerCertSubjectName,
				issuerCertSerialNumber, issuerCertStartDate,
				issuerCertEndDate, issuerCertFingerPrint);
	}

	/**
	 * Same name-keyed GET, for the trust point's action row: current action, URL, password, last
	 * action, its result and the last failure reason. The action codes are mapped through the DO
	 * enums.
	 */
	public static PkiActionInfoDO queryPKIAction(SwitchImpl sw, String name)
			throws SnmpException {
		SnmpOID[] oid = PkiActionInfoDO.getOID(name);
		VarBindList vbl = get(sw, oid);
		int i = 0;
		PkiActionDO action = PkiActionDO.valueOf(vbl.intValue(i++));
		String actionUrl = vbl.stringValue(i++);
		String actionPassword = vbl.stringValue(i++);
		PkiActionDO lastAction = PkiActionDO.valueOf(vbl.intValue(i++));
		PkiActionResultDO lastActionResult = PkiActionResultDO.valueOf(vbl
				.intValue(i++));
		String lastActionFailReason = vbl.stringValue(i);

		return new PkiActionInfoDO(name, action, actionUrl, actionPassword,
				lastAction, lastActionResult, lastActionFailReason);
	}

	/**
	 * Reads a trust point's key pair name and revocation settings. The revocation column is read
	 * as raw bytes, and each byte with value 1 or more maps to a PkiRevokeMethodDO in byte order.
	 * Zero and negative bytes are skipped, so an all-zero value gives an empty method list.
	 */
	public static PkiTrustPointDO queryPKITrustPoint(SwitchImpl sw, String name)
			throws SnmpException {
		SnmpOID[] oid = PkiTrustPointDO.getOID(name);
		VarBindList vbl = get(sw, oid);
		int i = 0;
		String pairName = vbl.stringValue(i++);
		byte[] b = vbl.byteValue(i);
		List<PkiRevokeMethodDO> methods = new ArrayList<PkiRevokeMethodDO>();
		for (int k = 0; k < b.length; k++) {
			int byteValue = b[k];
			if (byteValue >= 1) {
				PkiRevokeMethodDO method = PkiRevokeMethodDO.valueOf(byteValue);
				methods.add(method);
			}
		}
		// The same second varbind is fetched again here and formatted as text. The post-increment
		// leaves i at 2, so the OCSP URL is the third value.
		SnmpVar cmVar = vbl.get(i++).getVar();
		String revokeCheckMethods = cmVar.isNullType() ? "n/a"
				: (String) MibVariableFormat.cpkiRevokeCheckMethods(cmVar);
		String OCSPurl = vbl.stringValue(i++);
		return new PkiTrustPointDO(name, pairName,
				methods.toArray(new PkiRevokeMethodDO[0]), OCSPurl);
	}

	/**
	 * Feature control rows: the control index is the first index element. Seven columns follow in
	 * order: name, action, last action, its result, failure reason, operational status and its
	 * reason.
	 */
	public static FeatureControlDO[] queryFeatureCtrl(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = FeatureControlDO.OID;

		VarBindList vbl = getBulk(sw, oid);
		List<FeatureControlDO> results = new ArrayList<FeatureControlDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int ctlIndex = vbl.getOid(i).getValue()[oid[0].getValue().length];
			String ctlName = vbl.stringValue(i++);

			FeatureActionDO action = FeatureActionDO.valueOf(vbl.intValue(i++));
			FeatureActionDO lastAction = FeatureActionDO.valueOf(vbl
					.intValue(i++));

			FeatureActionResultDO lastActionResult = FeatureActionResultDO
					.valueOf(vbl.intValue(i++));
			String lastfailReason = vbl.stringValue(i++);
			FeatureActionDO ctlOpStatus = FeatureActionDO.valueOf(vbl
					.intValue(i++));
			String opStatusReason = vbl.stringValue(i);

			FeatureControlDO ctrl = new FeatureControlDO(ctlIndex, ctlName,
					action, lastAction, lastActionResult, lastfailReason,
					ctlOpStatus, opStatusReason);

			results.add(ctrl);
		}

		return results.toArray(new FeatureControlDO[0]);
	}

	/**
	 * Reads only the first row of the IKE recovery table; the DOI is that row's first index
	 * element. Identity type, keepalive flag, interval and invalid-SPI notify flag follow, with
	 * both flags true only for 1.
	 */
	public static IkeRecoveryConfigDO queryIKEFailureRecoveryCfg(SwitchImpl sw)
			throws SnmpException {

		SnmpOID[] oid = IkeRecoveryConfigDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		int i = 0;
		int doiVal = vbl.getOid(i).getValue()[oid[0].getValue().length];
		IkeIsaKmpDOIDO doi = IkeIsaKmpDOIDO.valueOf(doiVal);
		int identityType = vbl.intValue(i++);
		IPsecIdentityTypeDO identity = IPsecIdentityTypeDO
				.valueOf(identityType);
		boolean kaEnabled = vbl.intValue(i++) == 1;
		long interval = vbl.longValue(i++);
		boolean invalidSPINotify = vbl.intValue(i) == 1;

		return new IkeRecoveryConfigDO(doi, identity, kaEnabled, interval,
				invalidSPINotify);
	}

	/**
	 * Policy rows are keyed by DOI and priority, the first two index elements. Five columns
	 * follow: encryption, hash, authentication method, Diffie-Hellman group and lifetime.
	 */
	public static IkePolicyConfigDO[] queryIKECfgPolicies(SwitchImpl sw)
			throws SnmpException {

		SnmpOID[] oid = IkePolicyConfigDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<IkePolicyConfigDO> results = new ArrayList<IkePolicyConfigDO>();
		for (int i = 0; i < vbl.size(); i++) {
			int doiVal = vbl.getOid(i).getValue()[oid[0].getValue().length];
			IkeIsaKmpDOIDO doi = IkeIsaKmpDOIDO.valueOf(doiVal);

			int priority = vbl.getOid(i).getValue()[oid[0].getValue().length + 1];
			IkePolicyEncryptionDO encryption = IkePolicyEncryptionDO
					.valueOf(vbl.intValue(i++));
			IkePolicyConfigDO.IPsecIkeHashDO hash = IkePolicyConfigDO.IPsecIkeHashDO
					.valueOf(vbl.intValue(i++));
			IPsecIkeAuthMethodDO authMethod = IPsecIkeAuthMethodDO.valueOf(vbl
					.intValue(i++));
			IPsecDiffHellmanGroupDO dhGroup = IPsecDiffHellmanGroupDO
					.valueOf(vbl.intValue(i++));
			long lifetime = vbl.longValue(i);
			IkePolicyConfigDO pol = new IkePolicyConfigDO(doi, priority,
					encryption, hash, authMethod, dhGroup, lifetime);

			results.add(pol);
		}

		return results.toArray(new IkePolicyConfigDO[0]);

	}

	/**
	 * Initiator rows are keyed by DOI and an initiator index, the first two index elements. Three
	 * columns give the peer identity type, the address string and the control protocol version.
	 */
	public static IkeInitiatorConfigDO[] queryIKECfgInitiators(SwitchImpl sw)
			throws SnmpException {

		SnmpOID[] oid = IkeInitiatorConfigDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<IkeInitiatorConfigDO> results = new ArrayList<IkeInitiatorConfigDO>();
		for (int i = 0; i < vbl.size(); i++) {
			int doiVal = vbl.getOid(i).getValue()[oid[0].getValue().length];
			IkeIsaKmpDOIDO doi = IkeIsaKmpDOIDO.valueOf(doiVal);
			long initiatorIndex = vbl.getOid(i).getValue()[oid[0].getValue().length + 1];
			int tVal = vbl.intValue(i++);
			IPsecPhase1PeerIdentityTypeDO idType = IPsecPhase1PeerIdentityTypeDO
					.valueOf(tVal);

			String ip = vbl.stringValue(i++);
			int vVal = vbl.intValue(i);
			IkeTunnelDO.IPsecControlProtocolDO ver = IkeTunnelDO.IPsecControlProtocolDO
					.valueOf(vVal);

			IkeInitiatorConfigDO cfg = new IkeInitiatorConfigDO(doi,
					initiatorIndex, idType, ip, ver);
			results.add(cfg);
		}
		return results.toArray(new IkeInitiatorConfigDO[0]);
	}

	/**
	 * Tunnel rows have a three-part index: DOI, control protocol and tunnel index. Six columns
	 * follow. The two identity columns are wrapped in SnmpString with string caching turned on,
	 * then rendered to text for the record.
	 */
	public static IkeTunnelDO[] queryIKETunnels(SwitchImpl sw)
			throws SnmpException {

		SnmpOID[] oid = IkeTunnelDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<IkeTunnelDO> results = new ArrayList<IkeTunnelDO>();
		for (int i = 0; i < vbl.size(); i++) {
			int doiVal = vbl.getOid(i).getValue()[oid[0].getValue().length];
			IkeIsaKmpDOIDO doi = IkeIsaKmpDOIDO.valueOf(doiVal);
			int pVal = vbl.getOid(i).getValue()[oid[0].getValue().length + 1];
			IkeTunnelDO.IPsecControlProtocolDO protocol = IkeTunnelDO.IPsecControlProtocolDO
					.valueOf(pVal);
			long index = vbl.getOid(i).getValue()[oid[0].getValue().length + 2];

			int ltVal = vbl.intValue(i++);
			IPsecPhase1PeerIdentityTypeDO localType = IPsecPhase1PeerIdentityTypeDO
					.valueOf(ltVal);
			byte[] localVal = vbl.byteValue(i++);
			SnmpString localIdent = new SnmpString(localVal);
			localIdent.cacheString(true);
			IPsecPhase1PeerIdentityTypeDO remoteType = IPsecPhase1PeerIdentityTypeDO
					.valueOf(ltVal);

			byte[] remoteVal = vbl.byteValue(i++);
			SnmpString remoteIdent = new SnmpString(remoteVal);
			remoteIdent.cacheString(true);

			int aVal = vbl.intValue(i++);
			IPsecIkeAuthMethodDO authMethod = IPsecIkeAuthMethodDO.valueOf(aVal);

			int acVal = vbl.intValue(i++);
			IkeTunnelDO.IPSecTunnelActionDO action = IkeTunnelDO.IPSecTunnelActionDO
					.valueOf(acVal);
			IkeTunnelDO tunnel = new IkeTunnelDO(doi, protocol, index,
					localType, localIdent.toString(), remoteType,
					remoteIdent.toString(), authMethod, action);
			results.add(tunnel);
		}
		return results.toArray(new IkeTunnelDO[0]);
	}

	/**
	 * GETs the two IPsec global values, lifetime then lifesize, both as longs.
	 */
	public static IPsecTunnelConfigDO queryIPsecGlobal(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = IPsecTunnelConfigDO.OID;
		VarBindList vbl = get(sw, oid);

		int i = 0;
		long lifetime = vbl.longValue(i++);
		long lifesize = vbl.longValue(i);
		return new IPsecTunnelConfigDO(lifetime, lifesize);
	}

	/**
	 * Transform-set rows: the name is the string index, then five columns follow: numeric id,
	 * security suite, transform, ESP transform and encapsulation mode.
	 */
	public static IPsecXformSetDO[] queryIPsecXform(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = IPsecXformSetDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		List<IPsecXformSetDO> results = new ArrayList<IPsecXformSetDO>();
		for (int i = 0; i < vbl.size(); i++) {
			String name = getPrefixString(vbl.getOid(i), oid[0].getValue());
			long id = vbl.longValue(i++);
			IPsecSecuritySuiteDO suite = IPsecSecuritySuiteDO.valueOf(vbl
					.intValue(i++));
			IPsecTransformDO xform = IPsecTransformDO.valueOf(vbl.intValue(i++));
			IPsecTransformDO espXform = IPsecTransformDO.valueOf(vbl
					.intValue(i++));

			IPsecEncapModeDO encapMod = IPsecEncapModeDO.valueOf(vbl
					.intValue(i));
			results.add(new IPsecXformSetDO(name, id, suite, xform, espXform,
					encapMod));
		}
		return results.toArray(new IPsecXformSetDO[0]);
	}

	/**
	 * Takes the first three values of a bulk response as IP settings: the forwarding flag (true
	 * only for 1), the default TTL and the fragmentation timeout.
	 */
	public static IPSettingsDO queryIPSettings(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = IPSettingsDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		IPSettingsDO result = new IPSettingsDO();
		int i = 0;
		boolean ipforwarding = vbl.intValue(i++) == 1;
		result.setEnableForwarding(ipforwarding);
		int defaultTimeToLive = vbl.intValue(i++);
		result.setDefaultTimeToLive(defaultTimeToLive);
		int fragmentationTimeout = vbl.intValue(i++);
		result.setFragmentationTimeout(fragmentationTimeout);
		return result;
	}

	/**
	 * Crypto map rows are keyed by a map name and then a priority. The name is the length-prefixed
	 * string, and the priority is the element right after it.
	 */
	public static IPsecCryptoMapSetDO[] queryIPsecCryptMaps(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = IPsecCryptoMapSetDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		List<IPsecCryptoMapSetDO> results = new ArrayList<IPsecCryptoMapSetDO>();
		for (int i = 0; i < vbl.size(); i++) {
			String name = getPrefixString(vbl.getOid(i), oid[0].getValue());
			// Example: with a column prefix of length P and index [2, c1, c2, 10], the length sits
			// at P, the characters at P+1 and P+2, and the priority at P+1+2 = P+3, which gives
			// 10.
			long priority = vbl.getOid(i).getValue()[oid[0].getValue().length + 1
					+ vbl.getOid(i).getValue()[oid[0].getValue().length]];

			String ipFilter = vbl.stringValue(i++);
			byte[] serverList = vbl.byteValue(i++);
			SnmpLongList xformSets = new SnmpLongList(serverList);
			boolean autoPeer = vbl.intValue(i++) == 1;
			int type = vbl.intValue(i++);
			InetAddressTypeDO inetType = InetAddressTypeDO.valueOf(type);
			// The peer address is formatted using the type code read just before it.
			String peerAddr = getIPString(type, vbl.getVb(i++));
			int dhg = vbl.intValue(i++);
			IPsecDiffHellmanGroupDO pfsDHG = IPsecDiffHellmanGroupDO
					.valueOf(dhg);
			long lifetime = vbl.longValue(i++);
			long lifesize = vbl.longValue(i);

			results.add(new IPsecCryptoMapSetDO(name, priority, ipFilter,
					xformSets.toString(), autoPeer, inetType, peerAddr,
					pfsDHG, lifetime, lifesize));
		}
		return results.toArray(new IPsecCryptoMapSetDO[0]);
	}

	/**
	 * Lists the interfaces bound to one crypto map. The SnmpOID built from the column OID and the
	 * map name is the starting point of the bulk read. For each returned row, the element just
	 * past that OID's length is taken as an ifIndex and converted to a name.
	 */
	public static String[] queryIfFromCryptMap(SwitchImpl sw,
			String cryptoMapName) throws SnmpException {
		SnmpOID oid = new SnmpOID(MibNode.get("cipsCryptomapSetIfStatus")
				.getOid(), cryptoMapName);

		VarBindList vbl = getBulk(sw, new SnmpOID[] { oid });
		String[] results = new String[vbl.size()];
		for (int i = 0; i < vbl.size(); i++) {
			int[] value = vbl.getOid(i).getValue();
			int ifIndex = value[oid.getValue().length];
			String ifname = sw.ifIndexToName(ifIndex);
			results[i] = ifname;
		}
		return results;
	}

	/**
	 * IPsec tunnel rows: the tunnel index is the first index element. Eleven columns follow: local
	 * and remote address type-and-address pairs, encryption algorithm, key size, authentication
	 * algorithm, life size, lifetime, ifIndex (turned into a name) and status.
	 */
	public static IPsecTunnelDO[] queryIPsecTunnels(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = IPsecTunnelDO.OID;
		VarBindList vbl = getBulk(sw, oid);
		List<IPsecTunnelDO> results = new ArrayList<IPsecTunnelDO>();
		for (int i = 0; i < vbl.size(); i++) {
			int index = vbl.getOid(i).getValue()[oid[0].getValue().length];
			int laType = vbl.intValue(i++);
			InetAddressTypeDO localAddressType = InetAddressTypeDO
					.valueOf(laType);
			String localAddress = getIPString(laType, vbl.get(i++));

			int raType = vbl.intValue(i++);
			InetAddressTypeDO remoteAddressType = InetAddressTypeDO
					.valueOf(raType);
			String remoteAddress = getIPString(raType, vbl.get(i++));
			int algValue = vbl.intValue(i++);
			IPsecTunnelDO.IPsecEncryptAlgDO encryptAlg = IPsecTunnelDO.IPsecEncryptAlgDO
					.valueOf(algValue);
			long keySize = vbl.longValue(i++);

			int aVal = vbl.intValue(i++);
			IPsecTunnelDO.IPsecAuthAlgDO authAlg = IPsecTunnelDO.IPsecAuthAlgDO
					.valueOf(aVal);
			long lifeSize = vbl.longValue(i++);
			long lifetime = vbl.longValue(i++);
			int ifIndex = vbl.intValue(i++);
			String ifName = sw.ifIndexToName(ifIndex);
			int statVal = vbl.intValue(i);
			IPsecTunnelDO.IPsecTunnelStatusDO status = IPsecTunnelDO.IPsecTunnelStatusDO
					.valueOf(statVal);

			results.add(new IPsecTunnelDO(index, localAddressType, localAddress,
					remoteAddressType, remoteAddress, encryptAlg, keySize,
					authAlg, lifeSize, lifetime, ifName, status));
		}
		return results.toArray(new IPsecTunnelDO[0]);
	}

	/**
	 * Reads the .0 instance of the FIPS mode activation scalar; only 1 counts as enabled.
	 */
	public static boolean queryFIPSModeEnabled(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = new SnmpOID[] { new SnmpOID(MibNode.get(
				"cseSysFIPSModeActivation").getOid(), 0) };

		VarBindList vbl = get(sw, oid);
		return vbl.intValue(0) == 1;
	}

	/**
	 * Reads the FCIP link IPsec column for every row, but each row overwrites the flag. The result
	 * is therefore the last row's value compared with 1, or false when nothing comes back.
	 */
	public static boolean queryFCIPLinkExtIPSec(SwitchImpl sw)
			throws SnmpException {
		int[] oid = MibNode.get("cfmFcipLinkExtIPSec").getOid();
		SnmpOID snmpOid = new SnmpOID(oid);
		VarBindList vbl = getBulk(sw, new SnmpOID[] { snmpOid });

		boolean enabled = false;
		for (int i = 0; i < vbl.size(); i++) {
			enabled = vbl.intValue(i) == 1;
		}
		return enabled;
	}

	/**
	 * Lists SNMP user names from usmUserSecurityName OIDs alone. The name's length element is
	 * taken at the column OID length plus the usmUserEngineID OID length, and the name's
	 * characters follow it.
	 */
	public static String[] querySwitchUser(SwitchImpl sw) throws SnmpException {
		int[] oid = MibNode.get("usmUserSecurityName").getOid();
		int[] ueOid = MibNode.get("usmUserEngineID").getOid();
		SnmpOID snmpOid = new SnmpOID(oid);
		VarBindList vbl = getBulk(sw, new SnmpOID[] { snmpOid });

		List<String> users = new ArrayList<String>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] result = vbl.getOid(i).getValue();
			// the name is right after the engine id
			int offset = oid.length + ueOid.length;
			int len = result[offset];
			int[] userVal = new int[len];
			System.arraycopy(result, offset + 1, userVal, 0, len);
			String user = SnmpString.toString(userVal, 0, len);
			users.add(user);

		}
		return users.toArray(new String[0]);
	}

	public static FspfConfigDO[] querySFPF(SwitchImpl sw) throws SnmpException {
		// Uptime is read before the table, so every creation time in this read is aged against the
		// same value.
		long upTime = getSysUptime(sw);
		SnmpOID[] oid = FspfConfigDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<FspfConfigDO> results = new ArrayList<FspfConfigDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] val = vbl.getOid(i).getValue();
			// The VSAN id is the first index element, narrowed to short. Thirteen columns follow,
			// ending with admin, oper and default flags (each true only for 1) and the total
			// checksum.
			short vsanIndex = (short) val[oid[0].getValue().length];

			int regionId = vbl.intValue(i++);
			int domainId = vbl.intValue(i++);
			int delayInSecs = vbl.intValue(i++);
			int holdTimeInMSecs = vbl.intValue(i++);
			int minLsArrivalInMSecs = vbl.intValue(i++);
			int minLsIntervalInMSecs = vbl.intValue(i++);
			int refreshTimeInMins = vbl.intValue(i++);
			int maxAgeInMins = vbl.intValue(i++);
			SnmpVar timeVar = vbl.getVb(i++).getVar();
			String createTime = timeVar.isNullType() ? "n/a" : getTime(timeVar,
					upTime);
			boolean adminUp = vbl.intValue(i++) == 1;
			boolean operUp = vbl.intValue(i++) == 1;
			boolean setToDefault = vbl.intValue(i++) == 1;
			long totalCheckSum = vbl.longValue(i);

			FspfConfigDO conf = new FspfConfigDO(vsanIndex, regionId, domainId,
					delayInSecs, holdTimeInMSecs, minLsArrivalInMSecs,
					minLsIntervalInMSecs, refreshTimeInMins, maxAgeInMins,
					createTime, adminUp, operUp, setToDefault, totalCheckSum);
			results.add(conf);
		}

		return results.toArray(new FspfConfigDO[0]);
	}

	/**
	 * Estimates the switch's current uptime in TimeTicks, which are hundredths of a second. It
	 * GETs sysUpTime, then adds the milliseconds elapsed since the response was received, divided
	 * by 10. Example: sysUpTime 500000 received 3000 ms ago gives 500000 + 300 = 500300.
	 */
	protected static long getSysUptime(SwitchImpl sw) throws SnmpException {
		SnmpOID utOid = new SnmpOID(MibNode.get("sysUpTime").getOid(), 0);
		SnmpVarBind vb = new SnmpVarBind(utOid);
		VarBindList vbList = new VarBindList();
		vbList.add(vb);
		SnmpPDU rPdu = SnmpFetch.get(sw.getPeer(), vbList);
		long sysUptime = rPdu.getVariables().longValue(0);
		long sysUptimeStamp = rPdu.getTimeReceived();
		long upTime = sysUptime
				+ ((System.currentTimeMillis() - sysUptimeStamp) / 10);
		return upTime;
	}

	/**
	 * Turns a TimeTicks timestamp into its age relative to sysUptime. A null var gives null; a var
	 * that is not TimeTicks, or a zero stamp, gives "n/a". A stamp ahead of uptime by 100 ticks or
	 * more also gives "n/a", while a smaller lead is clamped to uptime - 1. Example: uptime 10000
	 * and stamp 9000 give an age of 1000 ticks; stamp 10050 becomes 9999, an age of 1.
	 */
	protected static String getTime(SnmpVar var, long sysUptime) {
		if (var.isNullType())
			return null;
		// 67 = TimeTicks
		if (var.getType() == 67) {
			SnmpTimeticks tick = (SnmpTimeticks) var;
			long time = tick.getValue();
			if (time == 0)
				return "n/a";
			if (time >= sysUptime) {
				if (time - sysUptime >= 100)
					return "n/a";
				time = sysUptime - 1;
			}
			return tick.toString(sysUptime - time);
		} else
			return "n/a";
	}

	/**
	 * Reads per-interface FSPF rows for one VSAN, whose OIDs FspfInterfaceConfigDO.getOid builds
	 * from the VSAN id. The ifIndex is the first index element after that prefix and is turned
	 * into an interface name.
	 */
	public static FspfInterfaceConfigDO[] queryInterfaceFSPF(SwitchImpl sw,
			short vsanId) throws SnmpException {
		long upTime = getSysUptime(sw);
		SnmpOID[] oid = FspfInterfaceConfigDO.getOid(vsanId);
		VarBindList vbl = getBulk(sw, oid);

		List<FspfInterfaceConfigDO> results = new ArrayList<FspfInterfaceConfigDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] val = vbl.getOid(i).getValue();
			int ifIndex = val[oid[0].getValue().length];
			String ifName = sw.ifIndexToName(ifIndex);
			long cost = vbl.longValue(i++);
			int hello = vbl.intValue(i++);
			int dead = vbl.intValue(i++);
			int reTx = vbl.intValue(i++);
			FspfInterfaceConfigDO.FspfIfStateDO nbrState = FspfInterfaceConfigDO.FspfIfStateDO
					.valueOf(vbl.intValue(i++));
			int nbrDomainId = vbl.intValue(i++);
			// The neighbour port index varbind is read twice: first as a raw int, then formatted
			// into a port name. Only the second read advances i, so the admin flag is read from
			// the next column.
			int nbrPortIndex = vbl.intValue(i);
			SnmpVar var = vbl.get(i++).getVar();
			String nbrPortName = var.isNullType() ? "n/a"
					: (String) MibVariableFormat.fspfIfNbrPortIndex(var);
			boolean adminUp = vbl.intValue(i++) == 1;
			SnmpVar timeVar = vbl.getVb(i++).getVar();
			String createTime = timeVar.isNullType() ? "n/a" : getTime(timeVar,
					upTime);
			boolean setToDefault = vbl.intValue(i) == 1;

			FspfInterfaceConfigDO conf = new FspfInterfaceConfigDO(vsanId,
					ifIndex, ifName, cost, hello, dead, reTx, nbrState,
					nbrDomainId, nbrPortIndex, adminUp, createTime,
					setToDefault);
			results.add(conf);
		}

		return results.toArray(new FspfInterfaceConfigDO[0]);
	}

	/**
	 * Domain manager rows are keyed by VSAN id. Four columns follow: configured domain id, its
	 * type, an enabled flag true only for 1, and the running domain id.
	 */
	public static DmConfigDO[] queryDM(SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = DmConfigDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<DmConfigDO> results = new ArrayList<DmConfigDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] val = vbl.getOid(i).getValue();
			int vsanId = val[oid[0].getValue().length];

			int cfgDomainId = vbl.intValue(i++);

			DmConfigDO.DMCfgDomainIdTypeDO idType = DmConfigDO.DMCfgDomainIdTypeDO
					.valueOf(vbl.intValue(i++));
			boolean enabled = vbl.intValue(i++) == 1;
			int domainId = vbl.intValue(i);
			DmConfigDO cfg = new DmConfigDO((short) vsanId, cfgDomainId,
					idType, enabled, domainId);

			results.add(cfg);
		}
		return results.toArray(new DmConfigDO[0]);
	}

	/**
	 * Like queryNTPPeers, writes the syslog feature's CFS view before reading, so the server list
	 * reflects that view. Server rows take the id from the first index element, then read the
	 * address type, the address formatted by that type, the severity and the facility.
	 */
	public static SyslogServerDO[] querySyslogServers(SwitchImpl sw,
			CfsFeatureOpShowCfgOptionDO cfsView) throws SnmpException,
			InvalidArgumentException {
		setCfsView(sw, CfsFeature_Syslog, cfsView);

		SnmpOID[] oid = SyslogServerDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<SyslogServerDO> results = new ArrayList<SyslogServerDO>();

		for (int i = 0; i < vbl.size(); i++) {
			long serverId = vbl.getOid(i).getValue()[oid[0].getValue().length];

			int tVal = vbl.intValue(i++);
			InetAddressTypeDO type = InetAddressTypeDO.valueOf(tVal);

			String ipAddress = getIPString(tVal, vbl.getVb(i++));
			SyslogSeverityDO severity = SyslogSeverityDO.valueOf(vbl.intValue(i++));
			SyslogFacilityDO facility = SyslogFacilityDO
					.valueOf(vbl.intValue(i));
			SyslogServerDO server = new SyslogServerDO(serverId, type,
					ipAddress, severity, facility);
			results.add(server);
		}
		return results.toArray(new SyslogServerDO[0]);
	}

	/**
	 * Only one column is read, so each varbind is one row: the facility comes from the first index
	 * element and the value is its severity.
	 */
	public static SyslogMsgConfigDO[] querySyslogMsgControl(SwitchImpl sw)
			throws SnmpException {

		SnmpOID[] oid = SyslogMsgConfigDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		List<SyslogMsgConfigDO> severities = new ArrayList<SyslogMsgConfigDO>();

		for (int i = 0; i < vbl.size(); i++) {
			int[] val = vbl.getOid(i).getValue();
			int fVal = val[oid[0].getValue().length];
			SyslogExFacilityDO facility = SyslogExFacilityDO.valueOf(fVal);
			SyslogSeverityDO severity = SyslogSeverityDO.valueOf(vbl.intValue(i));
			SyslogMsgConfigDO msgControl = new SyslogMsgConfigDO(facility,
					severity);
			severities.add(msgControl);
		}
		return severities.toArray(new SyslogMsgConfigDO[0]);
	}

	/**
	 * Takes the first eight values of a bulk response as logging settings: three
	 * enable-and-severity pairs, then a file name and its severity. Each enable flag is true only
	 * for 1.
	 */
	public static SyslogLoggingDO querySyslogLogging(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = SyslogLoggingDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		int i = 0;
		boolean cEnabled = vbl.intValue(i++) == 1;

		SyslogSeverityDO cSeverity = SyslogSeverityDO.valueOf(vbl.intValue(i++));
		boolean tEnabled = vbl.intValue(i++) == 1;
		SyslogSeverityDO tSeverity = SyslogSeverityDO.valueOf(vbl.intValue(i++));
		boolean lEnabled = vbl.intValue(i++) == 1;
		SyslogSeverityDO lSeverity = SyslogSeverityDO.valueOf(vbl.intValue(i++));
		String filename = vbl.stringValue(i++);
		SyslogSeverityDO fSeverity = SyslogSeverityDO
				.valueOf(vbl.intValue(i));

		return new SyslogLoggingDO(cEnabled, cSeverity, tEnabled, tSeverity,
				lEnabled, lSeverity, filename, fSeverity);
	}

	/**
	 * CFS feature rows have eleven columns each. They are read in column order into a
	 * CfsFeatureOpDO tagged with the switch's WWN key and name; no index elements are decoded, so
	 * rows are identified only by position.
	 */
	public static ArrayList<CfsFeatureOpDO> queryCFSFeatures(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = CfsFeatureOpDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		ArrayList<CfsFeatureOpDO> cfsList = new ArrayList<CfsFeatureOpDO>();
		for (int i = 0; i < vbl.size(); i++) {
			CfsFeatureOpDO cfsFOp = new CfsFeatureOpDO();
			cfsFOp.setSwitchKey(new SwitchNameKeyDO(new WwnKeyDO(
					sw.getSwitchPK()), sw.getName()));
			cfsFOp.setFeatureOpAction(CfsActionDO.valueOf(vbl.intValue(i++)));
			cfsFOp.setFeatureOpScopeType(CfsFeatureScopeTypeDO.valueOf(vbl
					.intValue(i++)));
			cfsFOp.setFeatureOpScopeVal(vbl.stringValue(i++));
			cfsFOp.setFeatureLastOpAction(CfsActionDO.valueOf(vbl
					.intValue(i++)));
			cfsFOp.setFeatureLastOpScopeType(CfsFeatureScopeTypeDO
					.valueOf(vbl.intValue(i++)));
			cfsFOp.setFeatureLastOpScopeVal(vbl.stringValue(i++));
			cfsFOp.setFeatureOpLastActionResult(CfsFeatureActionResultDO
					.valueOf(vbl.intValue(i++)));
			cfsFOp.setFeatureOpLastFailureReason(vbl.stringValue(i++));
			cfsFOp.setFeatureOpShowCfgOption(CfsFeatureOpShowCfgOptionDO
					.valueOf(vbl.intValue(i++)));
			cfsFOp.setFeatureOpStatus(CfsFeatureStatusDO.valueOf(vbl
					.intValue(i++)));
			cfsFOp.setFeatureOpAttribs(vbl.intValue(i));
			cfsList.add(cfsFOp);
		}

		return cfsList;
	}

	/**
	 * Reads one FCIP profile by entity id with a single GET of eleven values. The address column
	 * is decoded according to the type before it: codes 1 and 2 as IP octets, any other code as
	 * text. Each flag column maps 1 to true and any other value to false.
	 */
	public static FcipProfileDO queryFCIPProfile(SwitchImpl sw, int entityId)
			throws SnmpException {

		SnmpOID[] oid = FcipProfileDO.getOid(entityId);
		VarBindList vbl = get(sw, oid);
		int i = 0;

		FcipProfileDO fcipProf = new FcipProfileDO();
		fcipProf.setSwitchKey(new SwitchNameKeyDO(new WwnKeyDO(
				sw.getSwitchPK()), sw.getName()));
		fcipProf.setEntityId(entityId);

		int inetAddrType = vbl.intValue(i);
		i++;
		String inetAddr = null;
		fcipProf.setEntityAddressType(InetAddressTypeDO
				.valueOf(inetAddrType));

		// 1 = ipv4, 2 = ipv6
		if (inetAddrType == 1 || inetAddrType == 2) {

			byte[] addr = vbl.byteValue(i++);

			for (int j = 0; j < addr.length; j++) {
				addr[j] = (byte) (addr[j] & 255);
			}

			inetAddr = SnmpIpAddress.toString(addr);

		} else {
			inetAddr = vbl.stringValue(i++);
		}
		fcipProf.setEntityAddress(inetAddr);

		fcipProf.setEntityTcpConnPort(vbl.intValue(i++));
		fcipProf.setEntitySACKOption(vbl.intValue(i++));

		int temp1 = vbl.intValue(i++);
		if (temp1 == 1) {
			fcipProf.setEntitySeqNumWrap(true);
		} else {
			fcipProf.setEntitySeqNumWrap(false);
		}

		temp1 = vbl.intValue(i++);
		if (temp1 == 1) {
			fcipProf.setEntityPHBSupport(true);

		} else {
			fcipProf.setEntityPHBSupport(false);
		}

		fcipProf.setEntityStatus(RowStatusDO.valueOf(vbl.intValue(i++)));
		fcipProf.setEntityTcpLocalPort(vbl.intValue(i++));
		fcipProf.setMaxBandwidth(vbl.intValue(i++));

		temp1 = vbl.intValue(i++);
		if (temp1 == 1) {
			fcipProf.setPMTUEnable(true);
		} else {
			fcipProf.setPMTUEnable(false);
		}
		fcipProf.setTcpKeepAliveTO(vbl.intValue(i));

		return fcipProf;
	}

	/**
	 * Bulk form of queryFCIPProfile. The entity id is the last element of each row's first OID,
	 * and the eleven columns are decoded the same way as in the single read.
	 */
	public static ArrayList<FcipProfileDO> queryFCIPProfiles(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = FcipProfileDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		ArrayList<FcipProfileDO> profList = new ArrayList<FcipProfileDO>();
		for (int i = 0; i < vbl.size(); i++) {
			FcipProfileDO fcipProf = new FcipProfileDO();
			fcipProf.setSwitchKey(new SwitchNameKeyDO(new WwnKeyDO(
					sw.getSwitchPK()), sw.getName()));
			int[] oidA = vbl.getOid(i).getValue();
			int entityId = oidA[oidA.length - 1];
			fcipProf.setEntityId(entityId);

			int inetAddrType = vbl.intValue(i);
			i++;
			String inetAddr = null;
			fcipProf.setEntityAddressType(InetAddressTypeDO
					.valueOf(inetAddrType));

			// 1 = ipv4, 2 = ipv6
			if (inetAddrType == 1 || inetAddrType == 2) {

				byte[] addr = vbl.byteValue(i++);

				for (int j = 0; j < addr.length; j++) {
					addr[j] = (byte) (addr[j] & 255);
				}

				SnmpIpAddress snmpIPAddr = new SnmpIpAddress(addr);
				inetAddr = snmpIPAddr.toString();

			} else {
				inetAddr = vbl.stringValue(i++);
			}
			fcipProf.setEntityAddress(inetAddr);

			fcipProf.setEntityTcpConnPort(vbl.intValue(i++));
			fcipProf.setEntitySACKOption(vbl.intValue(i++));

			int temp1 = vbl.intValue(i++);
			if (temp1 == 1) {
				fcipProf.setEntitySeqNumWrap(true);
			} else {
				fcipProf.setEntitySeqNumWrap(false);
			}

			temp1 = vbl.intValue(i++);
			if (temp1 == 1) {
				fcipProf.setEntityPHBSupport(true);

			} else {
				fcipProf.setEntityPHBSupport(false);
			}

			fcipProf.setEntityStatus(RowStatusDO.valueOf(vbl.intValue(i++)));
			fcipProf.setEntityTcpLocalPort(vbl.intValue(i++));
			fcipProf.setMaxBandwidth(vbl.intValue(i++));

			temp1 = vbl.intValue(i++);
			if (temp1 == 1) {
				fcipProf.setPMTUEnable(true);
			} else {
				fcipProf.setPMTUEnable(false);
			}
			fcipProf.setTcpKeepAliveTO(vbl.intValue(i));

			profList.add(fcipProf);
		}

		return profList;
	}

	/**
	 * Builds FCIP tunnel records in two passes. The first bulk read covers the link table, keyed
	 * by entity id and link index in the last two OID elements, with twelve columns per row. The
	 * second pass fills in TCP connection details from a separate table.
	 */
	public static ArrayList<FcipTunnelDO> queryFCIPTunnels(SwitchImpl sw)
			throws SnmpException {
		SnmpOID[] oid = FcipTunnelDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		ArrayList<FcipTunnelDO> tList = new ArrayList<FcipTunnelDO>();

		for (int i = 0; i < vbl.size(); i++) {
			FcipTunnelDO t = new FcipTunnelDO();
			t.setSwitchKey(new SwitchNameKeyDO(
					new WwnKeyDO(sw.getSwitchPK()), sw.getName()));

			int[] oidA = vbl.getOid(i).getValue();

			int entityId = oidA[oidA.length - 2];
			int tunnelId = oidA[oidA.length - 1];
			t.setEntityId(entityId);
			t.setLinkIndex(tunnelId);

			t.setLinkIfIndex(vbl.intValue(i++));
			t.setLinkCost(vbl.intValue(i++));

			t.setLinkLocalFcipEntityMode(FcEntityModeDO
					.valueOf(vbl.intValue(i++)));
			// add WWN

			t.setLinkRemFcipEntityWWN(new WwnDO(vbl.byteValue(i++)));
			// add Entity ID
			t.setLinkRemFcipEntityId(vbl.intValue(i++));

			int addrValue = vbl.intValue(i++);
			// add Entity Addr type
			t.setLinkRemFcipEntityAddrType(InetAddressTypeDO
					.valueOf(addrValue));

			// The remote address is formatted with the type code read just before it.
			String address = getIPString(addrValue, vbl.get(i++));

			// add Entity Address
			t.setLinkRemFcipEntityAddress(address);

			// add Entity Mode
			t.setLinkRemFcipEntityMode(FcEntityModeDO.valueOf(vbl
					.intValue(i++)));

			t.setLinkEthIfIndex(vbl.intValue(i++));
			t.setLinkTcpRemPort(vbl.intValue(i++));

			// The IPsec flag is true only for 1; the compression value after it is stored as a raw
			// int.
			t.setIpSec((vbl.intValue(i++) == 1) ? true : false);

			t.setIpComp(vbl.intValue(i));

			tList.add(t);
		}

		// The second bulk read reuses oid and vbl, so from here on i counts positions in the
		// connection table response.
		oid = FcipTunnelDO.Conn_OID;
		vbl = getBulk(sw, oid);

		for (int i = 0; i < vbl.size(); i++) {
			int[] tcpOidValue = vbl.getOid(i).getValue();

			// The connection index ends with entity id, link index, local port and remote port.
			// Each connection row is joined to the first tunnel with the same entity id and link
			// index.
			int entityId = tcpOidValue[tcpOidValue.length - 4];
			int tunnelId = tcpOidValue[tcpOidValue.length - 3];
			int tcpPort = tcpOidValue[tcpOidValue.length - 2];
			int tcpRemotePort = tcpOidValue[tcpOidValue.length - 1];

			for (FcipTunnelDO tunnel : tList) {
				if (tunnel.getEntityId() == entityId
						&& tunnel.getLinkIndex() == tunnelId) {
					tunnel.setTcpConnLocalPort(tcpPort);
					tunnel.setTcpConnRemPort(tcpRemotePort);

					// A matching tunnel gets both ports from the index and four columns from the
					// row: purpose, receive window size, MSS and timeout.
					tunnel.setTcpConnPurpose(TcpConnPurposeDO.valueOf(vbl
							.intValue(i++)));
					tunnel.setTcpConnRWSize(vbl.intValue(i++));
					tunnel.setTcpConnMSS(vbl.intValue(i++));
					tunnel.setTcpConnTimeOut(vbl.intValue(i));

					break;
				}
			}
		}
		return tList;
	}

	/**
	 * FCIP tunnel error counters: thirteen long columns per row, each record tagged with the
	 * switch key. No index is decoded, so rows are identified only by their position.
	 */
	public static ArrayList<FcipTunnelErrorDO> queryFCIPTunnelErrors(
			SwitchImpl sw) throws SnmpException {
		SnmpOID[] oid = FcipTunnelErrorDO.OID;
		VarBindList vbl = getBulk(sw, oid);

		ArrayList<FcipTunnelErrorDO> tErrorList = new ArrayList<FcipTunnelErrorDO>();
		for (int i = 0; i < vbl.size(); i++) {
			FcipTunnelErrorDO tError = new FcipTunnelErrorDO();
			WwnKeyDO swWWNKey = new WwnKeyDO(sw.getSwitchPK());
			tError.setSwitchKey(new SwitchNameKeyDO(swWWNKey, sw.getName()));

			tError.setLinkFcipLossofFcSynchs(vbl.longValue(i++));
			tError.setLinkFcipSfNotRcv(vbl.longValue(i++));
			tError.setLinkFcipSfRespNotRcv(vbl.longValue(i++));
			tError.setLinkFcipSfRespMismatch(vbl.longValue(i++));
			tError.setLinkFcipSfInvalidNonce(vbl.longValue(i++));
			tError.setLinkFcipDuplicateSfRcv(vbl.longValue(i++));
			tError.setLinkFcipSfInvalidWWN(vbl.longValue(i++));
			tError.setLinkFcipBB2LkaTimeOut(vbl.longValue(i++));
			tError.setLinkFcipSntpTimeStampExp(vbl.longValue(i++));
			tError.setLinkTcpTooManyErrors(vbl.longValue(i++));
			tError.setLinkTcpKeepAliveTimeOut(vbl.longValue(i++));
			tError.setLinkTcpExDatagramsDropped(vbl.longValue(i++));
			tError.setLinkTcpSaParamMismatch(vbl.longValue(i));
			tErrorList.add(tError);
		}
		return tErrorList;
	}

	/**
	 * GETs the show-config option of one CFS feature, indexed by the feature's length-prefixed
	 * name, and reports whether it equals 1.
	 */
	private static boolean isCfsViewRunning(SwitchImpl sw, int[] featureIdx)
			throws SnmpException {
		SnmpOID[] oid = new SnmpOID[] { new SnmpOID(MibNode.get(
				"cfsFeatureOpShowCfgOption").getOid(), featureIdx) };
		VarBindList vbl = get(sw, oid);
		return (vbl.intValue(0) == 1);
	}

	/**
	 * Writes the show-config option of a CFS feature. The value is cfsView.value() and the index
	 * is the feature's length-prefixed name, such as CfsFeature_Ntp. UNKNOWN is rejected before
	 * any request. A failed SET is rethrown as a new SnmpException naming the requested view,
	 * without the original exception attached.
	 */
	public static void setCfsView(SwitchImpl sw, int[] featureIdx,
			CfsFeatureOpShowCfgOptionDO cfsView) throws SnmpException,
			InvalidArgumentException {

		if (cfsView == CfsFeatureOpShowCfgOptionDO.UNKNOWN)
			throw new InvalidArgumentException("Invalid view state "
					+ cfsView.toString());

		int[] CfsFeatureOpShowCfgOptionOid = MibNode.get(
				"cfsFeatureOpShowCfgOption").getOid();
		VarBindList varList = new VarBindList();
		varList.add(CfsFeatureOpShowCfgOptionOid, featureIdx, new SnmpInt(
				cfsView.value()));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException("Failed to set view to " + cfsView.toString());
		}
	}

	/**
	 * Reads all port channels in bulk, ten columns per row, after fetching sysUpTime for the time
	 * columns. The channel id is a counter in response order, 1 for the first row, not a value
	 * taken from the OID.
	 */
	public static ArrayList<PortChannelDO> queryPortChannels(SwitchImpl sw)
			throws SnmpException {
		long upTime = getSysUptime(sw);
		SnmpOID[] oid = PortChannelDO.OID;

		VarBindList vbl = getBulk(sw, oid);
		ArrayList<PortChannelDO> pcList = new ArrayList<PortChannelDO>();
		int channelId = 0;
		for (int i = 0; i < vbl.size(); i++) {
			PortChannelDO pc = new PortChannelDO();
			pc.setSwWwn(new WwnDO(sw.getWwn()));
			channelId++;
			pc.setChannelId(channelId);
			pc.setIfIndex(vbl.intValue(i));
			pc.setIfName(sw.ifIndexToName(pc.getIfIndex()));
			i++;
			// Mode 2 means forced; the members column after it is an octet string that SnmpIntList
			// decodes into ints.
			boolean forced = vbl.intValue(i) == 2; // force == 2 ; otherwise
													// on-demand "1"
			pc.setForced(forced);
			i++;
			int[] members = SnmpIntList.valueOf(((SnmpString) vbl.get(i)
					.getVar()).getValue());
			pc.setMembers(members);
			i++;

			// Positions relative to the row start: ifIndex 0, mode 1, members 2. ++i skips
			// position 3 and reads the last action at 4, then two increments skip 5, so the
			// last-action time is at 6, creation time at 7, admin mode at 8 and oper mode at 9.
			boolean lastAction = vbl.intValue(++i) == 1; // 1: up 2: down
			pc.setLastAction(lastAction);
			i++;
			i++;
			SnmpVar timeVar = vbl.getVb(i).getVar();
			String lastActionTime = timeVar.isNullType() ? "n/a" : getTime(
					timeVar, upTime);
			pc.setLastActionTime(lastActionTime);
			i++;
			timeVar = vbl.getVb(i).getVar();
			String creationTime = timeVar.isNullType() ? "n/a" : getTime(
					timeVar, upTime);
			pc.setCreationTime(creationTime);
			i++;
			pc.setPcAdminMode(vbl.intValue(i));
			i++;
			pc.setPcOperMode(vbl.intValue(i));

			// This extra GET per row means n channels cost n + 2 requests in all: the uptime read,
			// the bulk read, and one status read per channel.
			queryPortChannelStatus(sw, pc.getIfIndex(), pc);
			pcList.add(pc);
		}

		return pcList;
	}

	/**
	 * Single-channel version: GETs the ten columns for one channel id and decodes them at the same
	 * positions as queryPortChannels, then adds status through queryPortChannelStatus.
	 */
	public static PortChannelDO queryPortChannel(SwitchImpl sw, int channelId)
			throws SnmpException {
		long upTime = getSysUptime(sw);
		SnmpOID[] oid = PortChannelDO.getOid(channelId);

		VarBindList vbl = get(sw, oid);
		int i = 0;
		PortChannelDO pc = new PortChannelDO();
		pc.setSwWwn(new WwnDO(sw.getWwn()));
		pc.setChannelId(channelId);
		pc.setIfIndex(vbl.intValue(i));
		pc.setIfName(sw.ifIndexToName(pc.getIfIndex()));
		i++;
		boolean forced = vbl.intValue(i) == 2; // force == 2 ; otherwise
												// on-demand "1"
		pc.setForced(forced);
		i++;
		int[] members = SnmpIntList.valueOf(((SnmpString) vbl.get(i).getVar())
				.getValue());
		pc.setMembers(members);
		i++;

		boolean lastAction = vbl.intValue(++i) == 1; // 1: up 2: down
		pc.setLastAction(lastAction);
		i++;
		i++;
		SnmpVar timeVar = vbl.getVb(i).getVar();
		String lastActionTime = timeVar.isNullType() ? "n/a" : getTime(timeVar,
				upTime);
		pc.setLastActionTime(lastActionTime);
		i++;
		timeVar = vbl.getVb(i).getVar();
		String creationTime = timeVar.isNullType() ? "n/a" : getTime(timeVar,
				upTime);
		pc.setCreationTime(creationTime);
		i++;
		pc.setPcAdminMode(vbl.intValue(i));
		i++;
		pc.setPcOperMode(vbl.intValue(i));

		queryPortChannelStatus(sw, pc.getIfIndex(), pc);
		return pc;
	}

	/**
	 * GETs interface status values for a port channel's ifIndex and decodes them by position.
	 * Value 0 is skipped. Values 1 and 2 are the admin and oper status, where 1 is up, 2 is down
	 * and anything else is "unknown". Value 3 is skipped, and value 4 is the trunking indicator.
	 */
	private static void queryPortChannelStatus(SwitchImpl sw, int ifindex,
			PortChannelDO pc) throws SnmpException {
		SnmpOID[] oid = PortChannelDO.getOidbyIfIndex(ifindex);
		VarBindList vbl = get(sw, oid);
		int i = 0;
		i++;
		String adminStatus;
		int tmp = vbl.intValue(i);
		if (tmp == 1)
			adminStatus = "up";
		else if (tmp == 2)
			adminStatus = "down";
		else
			adminStatus = "unknown";

		i++;
		tmp = vbl.intValue(i);
		String operStatus;
		if (tmp == 1)
			operStatus = "up";
		else if (tmp == 2)
			operStatus = "down";
		else
			operStatus = "unknown";

		i++;
		boolean trunked = true;

		// a value of 1 here means the channel is not trunking
		i++;
		if (vbl.intValue(i) == 1)
			trunked = false;

		pc.setAdminStatus(adminStatus);
		pc.setOperStatus(operStatus);
		pc.setTrunked(trunked);
	}

	/**
	 * Writes sysName with the caller's index suffix. A null name is rejected before any request,
	 * and a failed SET is rethrown with the original exception as its cause.
	 */
	public static void setSwitchName(SwitchImpl sw, int[] featureIdx,
			String newName) throws SnmpException, InvalidArgumentException {

		if (newName == null)
			throw new InvalidArgumentException("Invalid SwitchName " + newName);

		int[] switchOid = MibNode.get("sysName").getOid();
		VarBindList varList = new VarBindList();
		varList.add(switchOid, featureIdx, new SnmpString(newName));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException("Failed to set Switch Name to " + newName,
					ex);
		}

	}

	/**
	 * Writes dmConfigDomainId for the row given by featureIdx. A failure is rethrown with the
	 * switch WWN in the message and the original exception as its cause.
	 */
	public static void setSwitchPreferredDomainId(SwitchImpl sw,
			int[] featureIdx, int domainId) throws SnmpException,
			InvalidArgumentException {

		int[] switchOid = MibNode.get("dmConfigDomainId").getOid();
		VarBindList varList = new VarBindList();
		varList.add(switchOid, featureIdx, new SnmpInt(domainId));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException(
					"Failed to set Preferred domain id for Switch wwn "
							+ sw.getWwn().getValue(), ex);
		}

	}

	/**
	 * The same single-value SET, for dmPrincSwRunningPriority at the index featureIdx.
	 */
	public static void setSwitchPrinciplePriority(SwitchImpl sw,
			int[] featureIdx, int prinPriority) throws SnmpException,
			InvalidArgumentException {

		int[] switchOid = MibNode.get("dmPrincSwRunningPriority").getOid();
		VarBindList varList = new VarBindList();
		varList.add(switchOid, featureIdx, new SnmpInt(prinPriority));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException(
					"Failed to set Preferred domain id for Switch wwn "
							+ sw.getWwn().getValue(), ex);
		}

	}

	/**
	 * Writes ifAdminStatus: true is sent as 1 and false as 2, the IF-MIB up and down codes. The
	 * Boolean is unboxed, so a null status throws before any request is sent. The error message
	 * names featureIdx[0], the first index element.
	 */
	public static void setPortStatus(SwitchImpl sw, int[] featureIdx,
			Boolean status) throws SnmpException, InvalidArgumentException {

		int[] switchOid = MibNode.get("ifAdminStatus").getOid();
		VarBindList varList = new VarBindList();
		if (status)
			varList.add(switchOid, featureIdx, new SnmpInt(1));
		else
			varList.add(switchOid, featureIdx, new SnmpInt(2));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException("Failed to set Status for fcport "
					+ featureIdx[0], ex);
		}

	}

	/**
	 * SETs fcIfAdminMode to the given integer code for the port indexed by featureIdx.
	 */
	public static void setPortType(SwitchImpl sw, int[] featureIdx, int type)
			throws SnmpException, InvalidArgumentException {

		int[] switchOid = MibNode.get("fcIfAdminMode").getOid();
		VarBindList varList = new VarBindList();
		varList.add(switchOid, featureIdx, new SnmpInt(type));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException("Failed to set port type for fcport "
					+ featureIdx[0], ex);
		}

	}

	/**
	 * SETs fcIfAdminSpeed. The long speed is cast to int, so only its low 32 bits are sent.
	 */
	public static void setPortSpeed(SwitchImpl sw, int[] featureIdx,
			long speed) throws SnmpException, InvalidArgumentException {

		int[] switchOid = MibNode.get("fcIfAdminSpeed").getOid();
		VarBindList varList = new VarBindList();
		varList.add(switchOid, featureIdx, new SnmpInt((int) speed));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException("Failed to set port spped for fcport "
					+ featureIdx[0], ex);
		}

	}

	/**
	 * SETs ifAlias to the given text for the port at featureIdx. A failure is rethrown with the
	 * original exception as its cause.
	 */
	public static void setPortName(SwitchImpl sw, int[] featureIdx,
			String ifAlias) throws SnmpException, InvalidArgumentException {

		int[] switchOid = MibNode.get("ifAlias").getOid();
		VarBindList varList = new VarBindList();
		varList.add(switchOid, featureIdx, new SnmpString(ifAlias));

		try {
			SnmpFetch.set(sw.getPeer(), varList);
		} catch (SnmpException ex) {
			throw new SnmpException("Failed to set port spped for fcport "
					+ featureIdx[0], ex);
		}
	}

}
