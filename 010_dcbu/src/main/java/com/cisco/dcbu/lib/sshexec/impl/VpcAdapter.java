/*
 * VpcAdapter sends vPC "show" commands over the transport inherited from CliAdapter, and turns the
 * 'show vpc brief' XML reply into VpcEndPoint entries on the switch it wraps.
 * discoverVirtualPortChannels clears the switch's endpoints and fetches the brief reply. It then
 * reads the switch role, peer-link port channel, domain id and peer consistency once from the
 * whole reply, and builds or updates one endpoint per ROW_vpc record. Each show helper follows the
 * same pattern: it returns null when there is no transport, times the send, and treats a null
 * reply, a "Syntax error" prefix or "Invalid command at" text as failure. Otherwise it strips the
 * terminator and returns the raw text.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.IVpcAdapter;
import com.cisco.dcbu.lib.sshexec.model.nxos611.vpc.Readonly;
import com.cisco.dcbu.lib.sshexec.model.nxos611.vpc.RpcReply;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.lib.util.XmlUtil;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.VpcEndPoint;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class VpcAdapter extends CliAdapter implements IVpcAdapter {
    /**
     * One tracer shared by all instances, logging to the "fms.disc" category.
     */
    static final TraceLogger _Tracer = new TraceLogger(Logger
	    .getLogger("fms.disc"), false, false, false, false);

    public VpcAdapter(EthSwitchImpl ethSw) throws Exception {
	super(ethSw);
    }

    public VpcAdapter(String host, String userName, String password)
	    throws Exception {
	super(host, userName, password);
    }

    @Override
    public void discoverVirtualPortChannels() throws Exception {
	updateVpcEndPointInfo();
    }

    private void updateVpcEndPointInfo() throws Exception {
	// The endpoints are cleared before anything is fetched, so every early return below leaves the
	// switch with no vPC endpoints, and each run rebuilds the list from the reply alone.
	ethSw.getVpcEndPoints().clear();

	String response = showVpcBriefXml();
	if (response == null) {
		_Tracer.log(Level.WARN, ethSw.getIpAddress()
				+ "--> Unable to get 'show vpc brief' XML reply, returning !!!");
		return;
	}

	// Null means the role is "none-established"; the switch is then left without endpoints.
	Boolean isPrimary = isPrimary(response);
	if (isPrimary == null) {
		_Tracer.log(Level.WARN, ethSw.getIpAddress()
				+ "--> Unable to get vPC role information, returning !!!");
		return;
	}

	// This is -1 when the peerlink-ifindex tag is absent or its value has no "Po".
	int peerLinkPoChannelId = getVpcPeerLinkPortChannelId(response);
	if (peerLinkPoChannelId == -1) {
		_Tracer.log(Level.WARN, "Unable to get vPC peerlink portchannel Id, returning !!!");
		return;
	}

	// The domain id is not checked: a missing tag gives -1, which is stored on every endpoint, and
	// a non-numeric value throws.
	int domainId = getVpcDomainId(response);

	// Peer consistency is taken once for the whole reply and copied to every endpoint.
	boolean isVpcPeerConsistent = isVpcPeerConsistent(response);

	// Each ROW_vpc block is read on its own; a null list adds no endpoints.
	List<String> rows = CliUtil.getXmlRecords(response, "ROW_vpc");
	if (rows != null) {
	    for (String vpc : rows) {

		// Get vPCID
		String vpcIdStr = CliUtil.getTagValue(vpc, "vpc-id");
		// A missing or non-numeric vpc-id throws NumberFormatException and ends the whole pass,
		// with the endpoints already cleared.
		int vpcId = Integer.parseInt(vpcIdStr);

		// Get vPC PO ID
		String vpcPoIdStr = CliUtil.getTagValue(vpc, "vpc-ifindex");
		// The number after Po is the portchannel ID
		int vpcPoID = -1;
		// The digits after "Po" are the port-channel id, so "Po12" gives indexOf 0, substring from
		// 2, and 12. Rows whose index has no "Po" keep -1 and are skipped by the next check.
		if (vpcPoIdStr.indexOf("Po") != -1) {
			vpcPoID = Integer.parseInt(vpcPoIdStr.substring(vpcPoIdStr
					.indexOf("Po") + 2));
		}

		if (vpcPoID == -1) {
			continue;
		}

		// This reuses the endpoint already held by the switch for this id, or registers a new one,
		// so duplicate ids in the reply update the same object.
		VpcEndPoint vpcEndPoint = getVpcEndPoint(vpcId);
		vpcEndPoint.setDomainID(domainId);
		vpcEndPoint.setVpcID(vpcId);
		vpcEndPoint.setSwitchPK(ethSw.getSwitchPK());
		vpcEndPoint.setVpcPeerLinkPoID(peerLinkPoChannelId);
		vpcEndPoint.setVpcPoID(vpcPoID);
		vpcEndPoint.setVpcPeerConsistent(isVpcPeerConsistent);
		String vpcConsistency = CliUtil.getTagValue(vpc, "vpc-consistency");
		// Only the text "consistent", ignoring case, counts as consistent; an absent tag gives
		// false.
		vpcEndPoint.setVpcConsistent(getVpcConsistent(vpcConsistency));
		vpcEndPoint.setPrimary(isPrimary);

		_Tracer.log(Level.TRACE, "========================Switch: "
				+ ethSw.getIpAddress() + "isPrimary: " + isPrimary
				+ "vPC ID: " + vpcIdStr + "vPC Consistency: "
				+ vpcConsistency
				+ "vPC Portchannel Idx: " + vpcPoIdStr);
	    }
	}
    }

    /**
     * This overload reads from the unmarshalled Readonly object. A null object, a null field or
     * any value other than "consistent" gives false.
     */
    private boolean isVpcPeerConsistent(Readonly briefReadonly) {
	if (briefReadonly == null
		|| briefReadonly.getVpcPeerConsistency() == null
		|| !briefReadonly.getVpcPeerConsistency().equalsIgnoreCase(
			"consistent")) {
	    return false;
	}
	return true;
    }
    /**
     * The tag is looked up in the whole reply rather than a single row. An absent tag or any value
     * other than "consistent", ignoring case, gives false.
     */
    private boolean isVpcPeerConsistent(String response) {
	String peerConsistent = CliUtil.getTagValue(response,
			"vpc-peer-consistency");
	if (peerConsistent == null
		|| !peerConsistent.equalsIgnoreCase("consistent")) {
	    return false;
	}
	return true;
}

    private boolean getVpcConsistent(String vpcConsistency) {
	if (vpcConsistency == null
		|| !vpcConsistency.equalsIgnoreCase("consistent")) {
	    return false;
	}
	return true;
    }

    /**
     * This gives -1 when the peer-link table or its row is missing, and otherwise parses the
     * number after "Po" as below.
     */
    private int getVpcPeerLinkPortChannelId(Readonly briefReadonly) {
	if (briefReadonly == null
		|| briefReadonly.getTABLEPeerlink() == null
		|| briefReadonly.getTABLEPeerlink().getROWPeerlink() == null) {
	    return -1;
	}

	String peerLinkPoChannelString = briefReadonly.getTABLEPeerlink()
		.getROWPeerlink().getPeerlinkIfindex();
	_Tracer.log(Level.INFO, ethSw.getIpAddress()
		+ "-->Peerlink Portchannel ID: " + peerLinkPoChannelString);
	int peerLinkPortChannel = -1;
	// The number after Po is the portchannel ID
	if (peerLinkPoChannelString.indexOf("Po") != -1) {
	    peerLinkPortChannel = Integer
		    .parseInt(peerLinkPoChannelString
			    .substring(peerLinkPoChannelString.indexOf("Po") + 2));
	}

	return peerLinkPortChannel;
    }

    /**
     * For example "Po10" gives 10. A value without "Po" gives -1, as does a missing tag; digits
     * after "Po" that are not numeric throw NumberFormatException.
     */
    private int getVpcPeerLinkPortChannelId(String response) {
	String peerLinkPoChannelString = CliUtil.getTagValue(response, "peerlink-ifindex");
	_Tracer.log(Level.INFO, ethSw.getIpAddress()
		+ "-->Peerlink Portchannel ID: " + peerLinkPoChannelString);
	if(peerLinkPoChannelString != null) {
		    int peerLinkPortChannel = -1;
		    // The number after Po is the portchannel ID
		    if (peerLinkPoChannelString.indexOf("Po") != -1) {
			peerLinkPortChannel = Integer
				.parseInt(peerLinkPoChannelString
					.substring(peerLinkPoChannelString.indexOf("Po") + 2));
		    }

		    return peerLinkPortChannel;
	}

	return -1;
}

    /**
     * This gives -1 when the object or its domain id is null; otherwise it gives the boxed value
     * as an int.
     */
    private int getVpcDomainId(Readonly briefReadonly) {
	if (briefReadonly == null || briefReadonly.getVpcDomainId() == null) {
	    return -1;
	}
	return briefReadonly.getVpcDomainId().intValue();
    }
    /**
     * This gives -1 only when the tag is missing; a non-numeric value throws
     * NumberFormatException.
     */
    private int getVpcDomainId(String response) {
	String vpcDomainStr = CliUtil.getTagValue(response, "vpc-domain-id");
			if (vpcDomainStr != null) {
				return Integer.parseInt(vpcDomainStr);
			}
	return -1;
    }

    /**
     * This uses the same role mapping as the String overload below, but reads from the Readonly
     * object.
     */
    private Boolean isPrimary(Readonly briefReadonly) {
	// Get isPrimary value
	String vpcPeerSwitchRole = briefReadonly.getVpcRole();
	_Tracer.log(Level.INFO, ethSw.getIpAddress() + "-->vpcRole: "
		+ vpcPeerSwitchRole);

	// If vPC roles are not yet determined either vPC is not configured or
	// in a state of flux.
	// So skip this switch, do not send vPC updates.
	if ("none-established".equalsIgnoreCase(vpcPeerSwitchRole)) {
	    return null;
	} else if ("secondary-primary".equalsIgnoreCase(vpcPeerSwitchRole)
		|| "primary".equalsIgnoreCase(vpcPeerSwitchRole)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * The mapping is: "none-established" gives null, "primary" or "secondary-primary" gives true,
     * and anything else gives false, including a missing tag, since the literal's
     * equalsIgnoreCase(null) is false. All comparisons ignore case.
     */
    private Boolean isPrimary(String response) {
	String vpcPeerSwitchRole = CliUtil.getTagValue(response, "vpc-role");
	_Tracer.log(Level.INFO, ethSw.getIpAddress() + "-->vpcRole: "
		+ vpcPeerSwitchRole);

	// If vPC roles are not yet determined either vPC is not configured or
	// in a state of flux.
	// So skip this switch, do not send vPC updates.
	if ("none-established".equalsIgnoreCase(vpcPeerSwitchRole)) {
	    return null;
	} else if ("secondary-primary".equalsIgnoreCase(vpcPeerSwitchRole)
		|| "primary".equalsIgnoreCase(vpcPeerSwitchRole)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * This walks reply, data, show, vpc, brief number and brief readonly, and returns the Readonly
     * only when every level is non-null; otherwise it returns null.
     */
    private Readonly getVpcBriefReadonlyObject(RpcReply vpcBriefeReply) {
	if (vpcBriefeReply != null && vpcBriefeReply.getData() != null
		&& vpcBriefeReply.getData().getShow() != null
		&& vpcBriefeReply.getData().getShow().getVpc() != null
		&& vpcBriefeReply.getData().getShow().getVpc()
			.getXMLOPTCmdShowVpcBriefVpcNumber() != null
		&& vpcBriefeReply.getData().getShow().getVpc()
			.getXMLOPTCmdShowVpcBriefVpcNumber()
			.getXMLOPTCmdShowVpcBriefReadonly() != null
		&& vpcBriefeReply.getData().getShow().getVpc()
			.getXMLOPTCmdShowVpcBriefVpcNumber()
			.getXMLOPTCmdShowVpcBriefReadonly().getReadonly() != null) {
	    return vpcBriefeReply.getData().getShow().getVpc()
		    .getXMLOPTCmdShowVpcBriefVpcNumber()
		    .getXMLOPTCmdShowVpcBriefReadonly().getReadonly();
	}
	return null;
    }
    /**
     * The id is set on a new endpoint before it is added, so the switch can find it by vpcId on
     * later lookups.
     */
    public VpcEndPoint getVpcEndPoint(int vpcId) {
	VpcEndPoint vpcEndPoint = ethSw.getVpcEndPoint(vpcId);
	if (vpcEndPoint == null) {
	    vpcEndPoint = new VpcEndPoint();
	    vpcEndPoint.setVpcID(vpcId);
	    ethSw.addVpcEndPoint(vpcEndPoint);
	}
	return vpcEndPoint;
    }

    @Override
	public String showVpcBriefXml() throws Exception {
		if (transport == null) {
			return null;
		}
	    long startTime = System.currentTimeMillis();

	    String resp = transport.send(CliCommands.SHOW_VPC_BRIEF_XML);
		_Tracer.log(Level.TRACE, "XML response from the device: " + resp);
		long sendTime = System.currentTimeMillis();
		_Tracer.log(Level.DEBUG, ethSw.getIpAddress()
				+ "-->show vpc brief | xml command took "
				+ (sendTime - startTime) + " ms");

		// A device that rejects the command answers with error text instead of XML, so these
		// markers decide between success and null.
		if (resp != null && !resp.startsWith("Syntax error")
				&& !resp.contains("Invalid command at")) {
			resp = removeTerminator(resp);
			return resp;
		}
		_Tracer.log(Level.TRACE, "vPC Brief XML response from the device: "
				+ resp);
		_Tracer.log(
				Level.TRACE,
				ethSw.getIpAddress()
						+ "-->Unable to get vPC information. vPC feature might not be enabled.");
		return null;
	}

    @Override
	public Object showVpcRoleXml() throws Exception {
		if (transport == null) {
			return null;
		}
	    long startTime = System.currentTimeMillis();
		String resp = transport.send(CliCommands.SHOW_VPC_ROLE_XML);
		long sendTime = System.currentTimeMillis();
		_Tracer.log(Level.DEBUG, ethSw.getIpAddress()
				+ "-->show vpc role | xml command took " + (sendTime - startTime) + " ms");

		if (resp != null && !resp.startsWith("Syntax error")
				&& !resp.contains("Invalid command at")) {
			resp = removeTerminator(resp);
		    // The reply is also unmarshalled into an RpcReply, but like the brief command the raw
		    // text is returned, since callers read tags from it.
		    RpcReply reply = (RpcReply) XmlUtil.generateObject(
			    RpcReply.class, resp);
			long parseTime = System.currentTimeMillis();
			_Tracer.log(Level.DEBUG, ethSw.getIpAddress()
					+ "-->show vpc role | xml processing took "
					+ (parseTime - sendTime) + " ms");
			return resp;
		}
		_Tracer.log(Level.INFO, "vPC Role XML response from the device: "
				+ resp);
		_Tracer.log(Level.TRACE, ethSw.getIpAddress()
				+ "-->Unable to get vPC role information. vPC feature might not be enabled.");
		return null;
	}

    @Override
	public Object showVpcPeerKeepaliveXml() throws Exception {
		if (transport == null) {
			return null;
		}
	    long startTime = System.currentTimeMillis();

	    String resp = transport.send(CliCommands.SHOW_VPC_PEER_KEEP_ALIVE_XML);
		long sendTime = System.currentTimeMillis();
		if (_Tracer.isDebuggable()) {
			_Tracer.log(Level.DEBUG, ethSw.getIpAddress()
					+ "-->show vpc peer-keepalive | xml command took "
					+ (sendTime - startTime) + " ms");
		}

		if (resp == null || resp.startsWith("Syntax error")
				|| resp.contains("Invalid command at")) {
			_Tracer.log(Level.TRACE, ethSw.getIpAddress()
					+ "-->Unable to get vPC peer-keepalive information. vPC feature might not be enabled.");
			return null;
		}
		resp = removeTerminator(resp);
		RpcReply reply = (RpcReply) XmlUtil
				.generateObject(RpcReply.class, resp);
		if (_Tracer.isDebuggable()) {
			long parseTime = System.currentTimeMillis();
			_Tracer.log(Level.DEBUG, ethSw.getIpAddress()
					+ "-->show vpc peer-keepalive | xml processing took "
					+ (parseTime - sendTime) + " ms");
		}
		// The returned value is the text, not the parsed RpcReply.
		return resp;
	}

    /**
     * For command 'show vpc consistency-parameters global | xml'. Null when there is no transport
     * or the device rejects the command.
     */
    @Override
    public String getVpcGlobalConsistencyParamters() throws Exception {
	return sendXml(CliCommands.SHOW_VPC_CONSISTENCY_GLOBAL_XML);
    }

    /**
     * For command 'show vpc consistency-parameters interface port-channel poId | xml'.
     */
    @Override
    public String getVpcPortchannelConsistencyParamters(String poId) throws Exception {
	// The command is built as the port-channel prefix, then poId inserted verbatim, then the XML
	// suffix.
	return sendXml(CliCommands.SHOW_VPC_CONSISTENCY_PORTCHANNEL + poId + CliCommands.XML_SUFFIX);
    }

    /**
     * Shared by both consistency-parameter queries. On failure it logs the command together with
     * the device's reply at TRACE and returns null.
     */
    private String sendXml(String cmd) throws Exception {
	if (transport == null) {
	    return null;
	}
	long startTime = System.currentTimeMillis();
	String resp = transport.send(cmd);
	_Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->" + cmd + " command took "
		+ (System.currentTimeMillis() - startTime) + " ms");
	if (resp == null || resp.startsWith("Syntax error") || resp.contains("Invalid command at")) {
	    _Tracer.log(Level.TRACE, ethSw.getIpAddress() + "-->Unable to get '" + cmd + "' information: " + resp);
	    return null;
	}
	return removeTerminator(resp);
    }
}
