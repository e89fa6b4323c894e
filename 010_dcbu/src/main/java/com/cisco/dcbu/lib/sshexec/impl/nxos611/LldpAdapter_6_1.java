/*
 * Reads LLDP neighbours from a switch by sending XML-output show commands through the inherited
 * transport. The terminator is stripped from each reply, which is then bound to RpcReply with
 * XmlUtil. The nested path down to the neighbour rows is walked, and each row becomes a
 * LanHostImpl tied to the switch's database id. The detail variant falls back to the superclass
 * text parser when the reply is empty or anything fails. Send and parse times are logged at debug
 * level.
 */
package com.cisco.dcbu.lib.sshexec.impl.nxos611;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.impl.LldpAdapter;
import com.cisco.dcbu.lib.sshexec.model.nxos611.lldp.ROWNbor;
import com.cisco.dcbu.lib.sshexec.model.nxos611.lldp.ROWNborDetail;
import com.cisco.dcbu.lib.sshexec.model.nxos611.lldp.RpcReply;
import com.cisco.dcbu.lib.util.XmlUtil;
import com.cisco.dcbu.sm.common.model.LanHostBase;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.LanHostImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class LldpAdapter_6_1 extends LldpAdapter {
	final static TraceLogger logger = new TraceLogger(Logger.getLogger("fms.adapter"), false, false, false, false);

	public LldpAdapter_6_1(EthSwitchImpl sw) throws Exception {
		super(sw);
	}

	public LldpAdapter_6_1(String host, String userName, String password) throws Exception {
		super(host, userName, password);
	}

	public List<LanHostImpl> showLldpNeighborsXml() throws Exception {
		List<LanHostImpl> result = new ArrayList<LanHostImpl>();

		// With no transport, an empty list is returned rather than an error.
		if (transport == null) {
			return result;
		}

		try {
			long startTime = System.currentTimeMillis();

			String resp = transport.send(CliCommands.SHOW_LLDP_NEIGHTBORS_XML);

			long sendTime = System.currentTimeMillis();
			logger.debug("showLldpNeighborsXml command took " + (sendTime - startTime) + "ms");

			resp = removeTerminator(resp);
			// A reply that is blank after the terminator is removed yields an empty list.
			if (resp == null || resp.trim().equals("")) {
				return result;
			}

			RpcReply reply = (RpcReply) XmlUtil.generateObject(RpcReply.class, resp);

			if (reply != null && reply.getData() != null) {
				// Every level of the nested path is null-checked before the rows are read. A
				// missing level leaves the list empty, but the parse time is still logged.
				if (reply.getData().getShow() != null && reply.getData().getShow().getLldp() != null
						&& reply.getData().getShow().getLldp().getNeighbors() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsInterface() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsInterface()
								.getXMLOPTCmdLldpShowNeighborsReadonly() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsInterface()
								.getXMLOPTCmdLldpShowNeighborsReadonly().getReadonly() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsInterface()
								.getXMLOPTCmdLldpShowNeighborsReadonly().getReadonly().getTABLENbor() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsInterface()
								.getXMLOPTCmdLldpShowNeighborsReadonly().getReadonly().getTABLENbor().getROWNbor() != null) {

					List<ROWNbor> details = reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsInterface()
							.getXMLOPTCmdLldpShowNeighborsReadonly().getReadonly().getTABLENbor().getROWNbor();
					for (ROWNbor d : details) {
						LanHostBase base = new LanHostBase(d.getChassisId());
						String ifName = d.getLPortId();
						// Short names are expanded: "Eth1/5" has "Eth" at 0, so 0 + 3 gives "1/5"
						// and "Ethernet1/5". "Veth10" becomes "veth10", and "Ethernet1/5" stays
						// unchanged.
						if (ifName.startsWith("Eth") && (!ifName.startsWith("Ethernet"))) {
							ifName = "Ethernet" + ifName.substring(ifName.indexOf("Eth") + "eth".length());
						} else if (ifName.startsWith("Veth")) {
							ifName = ifName.toLowerCase();
						}
						base.setEthIfName(ifName);
						// Each host is tagged with the database id of the switch this adapter is
						// bound to.
						base.setEthSwitchId(ethSw.getDBID());

						result.add(new LanHostImpl(base));
					}
				}

				long parseTime = System.currentTimeMillis();
				logger.debug("showLldpNeighborsXml processing took " + (parseTime - sendTime) + "ms");
			} else if (reply != null && reply.getRpcError() != null) {
				throw new Exception(reply.getRpcError().getErrorMessage());
			}
			return result;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Follows the same send, strip, parse and walk steps as showLldpNeighborsXml, but reads detail
	 * rows. It also fills description, MAC and name, and answers with
	 * super.showLldpNeighborsDetail when the XML route gives nothing or fails.
	 */
	public List<LanHostImpl> showLldpNeighborsDetailXml() throws Exception {
		List<LanHostImpl> result = new ArrayList<LanHostImpl>();

		if (transport == null) {
			return result;
		}

		try {
			long startTime = System.currentTimeMillis();

			String resp = transport.send(CliCommands.SHOW_LLDP_NEIGHTBORS_DETAIL_XML);

			long sendTime = System.currentTimeMillis();
			logger.debug("showLldpNeighborsDetailXml command took " + (sendTime - startTime) + "ms");

			resp = removeTerminator(resp);
			// An empty XML reply falls back to the superclass parser, not to an empty list.
			if (resp == null || resp.trim().equals("")) {
				result = super.showLldpNeighborsDetail();
				return result;
			}

			RpcReply reply = (RpcReply) XmlUtil.generateObject(RpcReply.class, resp);

			if (reply != null && reply.getData() != null) {
				if (reply.getData().getShow() != null && reply.getData().getShow().getLldp() != null
						&& reply.getData().getShow().getLldp().getNeighbors() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsDetailReadonly() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsDetailReadonly()
								.getReadonly().getTABLENborDetail() != null
						&& reply.getData().getShow().getLldp().getNeighbors().getXMLOPTCmdLldpShowNeighborsDetailReadonly()
								.getReadonly().getTABLENborDetail().getROWNborDetail() != null) {

					List<ROWNborDetail> details = reply.getData().getShow().getLldp().getNeighbors()
							.getXMLOPTCmdLldpShowNeighborsDetailReadonly().getReadonly().getTABLENborDetail()
							.getROWNborDetail();
					// A row passes the filter below only when its chassis id has a dot after the
					// first character. "0050.56ab.cdef" is kept; an id with no dot, or with a dot
					// only at index 0, is skipped.
					for (ROWNborDetail d : details) {
						// Only neighbors whose chassis id is a dotted MAC address
						if (d.getChassisId().indexOf('.') > 0) {
							LanHostBase base = new LanHostBase(d.getChassisId());
							base.setDescription(d.getSysDesc());
							String ifName = d.getLPortId();
							if (ifName.startsWith("Eth") && (!ifName.startsWith("Ethernet"))) {
								ifName = "Ethernet" + ifName.substring(ifName.indexOf("Eth") + "eth".length());
							} else if (ifName.startsWith("Veth")) {
								ifName = ifName.toLowerCase();
							}
							base.setEthIfName(ifName);

							// The MAC comes from the chassis id through HostManager and is stored
							// upper-cased. The host name comes from the neighbour's system name.
							String mac = HostManager.formatIPV4MacAddr(d.getChassisId());
							base.setMac(mac.toUpperCase());
							base.setName(d.getSysName());
							base.setEthSwitchId(ethSw.getDBID());

							result.add(new LanHostImpl(base));

						}
					}
				}

				long parseTime = System.currentTimeMillis();
				logger.debug("showLldpNeighborsDetailXml processing took " + (parseTime - sendTime) + "ms");
			} else if (reply != null && reply.getRpcError() != null) {
				// Thrown inside the try, so the catch below replaces it with the fallback result.
				throw new Exception(reply.getRpcError().getErrorMessage());
			}
			return result;
		} catch (Exception e) {
			// Any failure in send, binding or walking, including the RPC error above, returns the
			// superclass result instead of propagating.
			return super.showLldpNeighborsDetail();
		}
	}

	/**
	 * Delegates unchanged to the superclass.
	 */
	public List<LanHostImpl> showMacAddressTableXml() throws Exception {
		return super.showMacAddressTableXml();
	}

}
