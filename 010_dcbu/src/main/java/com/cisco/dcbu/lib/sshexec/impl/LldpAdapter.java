/*
 * Turns switch CLI replies into LAN host records and MAC-to-IP maps. Each query method that is
 * implemented sends its command or commands through the inherited transport. It returns an empty
 * result when the transport is null or the reply is blank, and otherwise parses the text or XML
 * with CliUtil helpers. Every host it builds gets a MAC run through HostManager.formatIPV4MacAddr
 * and uppercased, an interface name rewritten to its long form, and the database id of this.ethSw.
 * Failures in a single entry are logged and skipped, while failures of the send itself are
 * rethrown unchanged.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.CliTokens;
import com.cisco.dcbu.lib.sshexec.ILldpAdapter;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.model.LanHostBase;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.LanHostImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.NotSupportedException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LldpAdapter extends CliAdapter implements ILldpAdapter {
	/**
	 * Shared by all instances; the timing messages are only built when debug logging is enabled.
	 */
	static final Logger logger = LogManager.getLogger("fms.adapter");

	/**
	 * Every parser reads this.ethSw.getDBID() for each host it builds, so that field has to be set
	 * before any host is found.
	 */
	public LldpAdapter(EthSwitchImpl ethSw) throws Exception {
		super(ethSw);
	}

	public LldpAdapter(String host, String userName, String password) throws Exception {
		super(host, userName, password);
	}

	/**
	 * The XML form of the neighbor query is refused outright, so callers use
	 * showLldpNeighborsDetail instead.
	 */
	@Override
	public List<LanHostImpl> showLldpNeighborsXml() throws Exception {
		throw new NotSupportedException("This command is not supported");
	}

	/**
	 * Splits the reply into one record per chassis id token and collects the known fields of each
	 * record. It keeps only records that pass the capability filter and have a usable dotted MAC,
	 * then builds one LanHostImpl per kept record.
	 */
	@Override
	public List<LanHostImpl> showLldpNeighborsDetail() throws Exception {
		List<LanHostImpl> result = new ArrayList<LanHostImpl>();
		if (this.transport == null)
			return result;
		String resp = null;
		try {
			long start = System.currentTimeMillis();
			resp = transport.send(CliCommands.SHOW_LLDP_NEIGHTBORS_DETAIL);
			long send = System.currentTimeMillis();
			if (logger.isDebugEnabled())
				logger.debug("showLldpNeighborsDetail command took " + (send - start) + "ms");
			if (resp == null || resp.length() == 0)
				return result;

			// A reply containing "% Invalid" means the switch rejected the command; it is treated
			// as having no neighbors rather than as an error.
			if (resp.indexOf("% Invalid") >= 0) { // command not supported
				logger.debug("showLldpNeighborsDetail response: " + resp);
				return result;
			}

			String rec = null;
			List<String> records = CliUtil.getRecords(resp, CliTokens.LLDP_CHASSIS_ID);
			if (records != null && !records.isEmpty()) {
				Iterator<String> recit = records.iterator();
				while (recit.hasNext()) {
					rec = recit.next();
					List<String> lines = CliUtil.getLines(rec);
					if (lines == null || lines.isEmpty())
						continue;
					Iterator<String> it = lines.iterator();
					String l = null;
					String chassis_id = null;
					String port_id = null;
					String local_port_id = null;
					String system_name = null;
					String system_desc = null;
					String system_capabilities = null;
					String management_address = null;
					String vlan_id = null;
					// Only the first matching token is used for each line, and a later line with
					// the same token overwrites the earlier value. The local port check comes
					// before the port id check, so a local-port line that also contains the port
					// id token is not read as the remote port.
					while (it.hasNext()) {
						l = it.next();
						if (l.indexOf(CliTokens.LLDP_CHASSIS_ID) >= 0) {
							chassis_id = CliUtil.getValue(l, CliTokens.LLDP_CHASSIS_ID);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_LOCAL_PORT_ID) >= 0) {
							local_port_id = CliUtil.getValue(l, CliTokens.LLDP_LOCAL_PORT_ID);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_PORT_ID) >= 0) {
							port_id = CliUtil.getValue(l, CliTokens.LLDP_PORT_ID);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_SYSTEM_NAME) >= 0) {
							system_name = CliUtil.getValue(l, CliTokens.LLDP_SYSTEM_NAME);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_SYSTEM_DESC) >= 0) {
							system_desc = CliUtil.getValue(l, CliTokens.LLDP_SYSTEM_DESC);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_SYSTEM_CAPABILITIES) >= 0) {
							system_capabilities = CliUtil.getValue(l, CliTokens.LLDP_SYSTEM_CAPABILITIES);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_MANAGEMENT_ADDRESS) >= 0) {
							management_address = CliUtil.getValue(l, CliTokens.LLDP_MANAGEMENT_ADDRESS);
							continue;
						} else if (l.indexOf(CliTokens.LLDP_VLAN_ID) >= 0) {
							vlan_id = CliUtil.getValue(l, CliTokens.LLDP_VLAN_ID);
							continue;
						}
					}

					// Retrieve only hosts with System Capabilities = 'Not
					// advertised', 'S', or 'B' with description with 'ESX'
					if (system_capabilities != null
							&& (system_capabilities.equals(CliTokens.NOT_ADVERTISED)
									|| (system_capabilities.equals("B") && system_desc != null && system_desc.indexOf("ESX") >= 0)
									|| (system_capabilities.equals("S")))) {

						// The id and MAC come from the port id when it is in dotted form (a '.' at
						// index 4, e.g. "0050.5689.1a2b"); otherwise they come from the chassis
						// id. If neither qualifies, mac stays null and the record is dropped.
						String mac = null;
						String id = null;
						if (port_id != null && port_id.indexOf('.') == 4) {
							mac = HostManager.formatIPV4MacAddr(port_id);
							id = port_id;
						} else if (chassis_id.indexOf('.') == 4) {
							mac = HostManager.formatIPV4MacAddr(chassis_id);
							id = chassis_id;
						}
						// An all-zero chassis id rejects the record even when the MAC came from
						// the port id.
						if (mac != null && !mac.trim().equals("") && !mac.equals(CliTokens.NOT_ADVERTISED)
								&& !chassis_id.equals("0000.0000.0000")) {
							LanHostBase lh = new LanHostBase(id);
							if (system_desc != null && !system_desc.equals(CliTokens.NOT_ADVERTISED))
								lh.setDescription(system_desc);
							lh.setMac(mac.toUpperCase());
							if (management_address != null && !management_address.equals(CliTokens.NOT_ADVERTISED)
									&& !management_address.equals(CliTokens.UNKNOWN)) {
								lh.setIpAddress(management_address);
							}

							if (local_port_id != null) {
								// "Eth1/5" becomes "Ethernet1/5": indexOf("Eth") is 0 and
								// "eth".length() is 3, so substring(3) keeps "1/5". "Veth12"
								// becomes "veth12".
								if (local_port_id.startsWith("Eth") && !local_port_id.startsWith("Ethernet")) {
									local_port_id = "Ethernet" + local_port_id
											.substring(local_port_id.indexOf("Eth") + "eth".length());
								} else if (local_port_id.startsWith("Veth")) {
									local_port_id = local_port_id.toLowerCase();
								}
							}
							lh.setEthIfName(local_port_id);
							// A non-numeric VLAN is only logged; the host is still added, just
							// without a VLAN.
							if (vlan_id != null && !vlan_id.equals(CliTokens.NOT_ADVERTISED)) {
								try {
									lh.setVlan(Integer.parseInt(vlan_id));
								} catch (NumberFormatException nfe) {
									logger.info("Invalid vlan id for lan host '" + chassis_id + "'");
								}
							}
							lh.setEthSwitchId(this.ethSw.getDBID());
							result.add(new LanHostImpl(lh));
						}
					}
				}
			}
			// Measured from the end of the send, so this covers parsing alone.
			long convert = System.currentTimeMillis();
			if (logger.isDebugEnabled())
				logger.debug("showLldpNeighborsDetail processing took " + (convert - send) + "ms");

		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	@Override
	public List<LanHostImpl> showLldpNeighborsDetailXml() throws Exception {
		throw new NotSupportedException("This command is not supported");
	}

	/**
	 * Reads the static table first and then the dynamic table, passing every line to
	 * parseMacAddress into one shared result list.
	 */
	@Override
	public List<LanHostImpl> showMacAddressTable() throws Exception {
		List<LanHostImpl> result = new ArrayList<LanHostImpl>();
		if (this.transport == null)
			return result;
		try {
			long start = System.currentTimeMillis();
			String resp = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_STATIC);
			long send = System.currentTimeMillis();
			if (logger.isDebugEnabled())
				logger.debug("showMacAddressTableStatic command took " + (send - start) + "ms");
			if (resp == null || resp.length() == 0)
				return result;
			if (logger.isDebugEnabled())
				logger.debug("showMacAddressTableStatic \n" + resp);
			List<String> lines = CliUtil.getLines(resp);
			if (lines != null && !lines.isEmpty()) {
				// Each table gets its own list of seen keys, so duplicates are dropped within one
				// table's output only.
				List<String> m = new ArrayList<String>();
				Iterator<String> it = lines.iterator();
				while (it.hasNext()) {
					String l = it.next();
					this.parseMacAddress(l, result, m);
				}
			}

			// If the dynamic reply is empty, the method returns with only the static hosts.
			resp = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_DYNAMIC);
			send = System.currentTimeMillis();
			// start is not reset, so this figure covers both commands together.
			if (logger.isDebugEnabled())
				logger.debug("showMacAddressTableDynamic command took " + (send - start) + "ms");
			if (resp == null || resp.length() == 0)
				return result;
			if (logger.isDebugEnabled())
				logger.debug("showMacAddressTableDynamic \n" + resp);
			lines = CliUtil.getLines(resp);
			if (lines != null && !lines.isEmpty()) {
				List<String> m = new ArrayList<String>();
				Iterator<String> it = lines.iterator();
				while (it.hasNext()) {
					String l = it.next();
					this.parseMacAddress(l, result, m);
				}
			}

			if (logger.isDebugEnabled()) {
				long convert = System.currentTimeMillis();
				logger.debug("showMacAddressTable processing took " + (convert - start) + "ms");
			}
		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	/**
	 * Only lines that split into exactly 8 tokens are used, which skips headers and separators.
	 * Token 1 is the VLAN, token 2 the MAC and token 7 the interface. The dedupe key is
	 * "mac-vlan", or just the MAC when the VLAN is blank or "-": VLAN "10" with MAC
	 * "0050.5689.1a2b" gives "0050.5689.1a2b-10". The key is added to m only after the host is
	 * added, and any exception drops just that line with a warning.
	 */
	private void parseMacAddress(String line, List<LanHostImpl> result, List<String> m) {
		List<String> tokens = CliUtil.parseLine(line, 8);
		if (tokens.size() == 8) {
			try {
				String ifName = tokens.get(7).trim();
				String mac = tokens.get(2).trim();
				String vlan = tokens.get(1).trim();
				String t = null;
				if (vlan.equals("") || vlan.trim().equals("-")) {
					t = mac;
				} else {
					t = mac + "-" + vlan;
				}
				if (mac.equals("0000.0000.0000") || m.contains(t))
					return;

				LanHostBase lanHost = new LanHostBase(mac);
				if (ifName.startsWith("Eth") && !ifName.startsWith("Ethernet")) {
					// "Eth1/1" becomes "Ethernet1/1"; names already starting with "Ethernet" are
					// left unchanged.
					ifName = "Ethernet" + ifName.substring("Eth".length());
				} else if (ifName.startsWith("Veth")) {
					ifName = ifName.toLowerCase();
				}
				lanHost.setEthIfName(ifName);

				String s = HostManager.formatIPV4MacAddr(mac);
				lanHost.setMac(s.toUpperCase());
				// A VLAN that is not numeric throws here and is caught below, so the whole line is
				// dropped.
				if (!vlan.equals("") && !vlan.trim().equals("-")) {
					lanHost.setVlan(Integer.parseInt(tokens.get(1).trim()));
				}
				lanHost.setEthSwitchId(this.ethSw.getDBID());
				result.add(new LanHostImpl(lanHost));
				m.add(t);
			} catch (Exception e) {
				logger.warn("Failed to parse MAC address entry. line='" + line + "'. " + e.getMessage());
			}
		}
	}

	/**
	 * Splits the XML reply into one record per MAC tag and reads each tag separately. A record
	 * becomes a host only when it has a non-zero MAC and a port; any failure in a record is logged
	 * and only that record is skipped.
	 */
	@Override
	public List<LanHostImpl> showMacAddressTableXml() throws Exception {
		List<LanHostImpl> result = new ArrayList<LanHostImpl>();
		if (this.transport == null)
			return result;
		String resp = null;
		try {
			long start = System.currentTimeMillis();
			resp = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_XML);
			long send = System.currentTimeMillis();
			if (logger.isDebugEnabled())
				logger.debug("showMacAddressTableXml command took " + (send - start) + "ms");
			if (resp == null || resp.trim().equals(""))
				return result;

			List<String> records = CliUtil.getXmlRecords(resp, CliTokens.DISP_MAC_ADDR);
			if (!records.isEmpty()) {
				Iterator<String> recordsIt = records.iterator();
				String r = null;
				while (recordsIt.hasNext()) {
					r = recordsIt.next();
					String name = null;
					String macAddress = null;
					String vlan = null;
					String port = null;
					int isStatic = 0;
					String remoteIp = null;

					try {
						if (r.indexOf(CliTokens.DISP_MAC_ADDR) >= 0) {
							name = CliUtil.getTagValue(r, CliTokens.DISP_MAC_ADDR);
							macAddress = HostManager.formatIPV4MacAddr(name);
						}
						if (r.indexOf(CliTokens.DISP_VLAN) >= 0)
							vlan = CliUtil.getTagValue(r, CliTokens.DISP_VLAN);
						// The port and static tags are searched with angle brackets, so only a
						// full opening tag counts, while the MAC and VLAN tags are found by the
						// bare token.
						if (r.indexOf("<" + CliTokens.DISP_PORT + ">") >= 0) {
							port = CliUtil.getTagValue(r, CliTokens.DISP_PORT);
						}
						if (r.indexOf("<" + CliTokens.DISP_IS_STATIC + ">") >= 0) {
							String temp = CliUtil.getTagValue(r, CliTokens.DISP_IS_STATIC);
							try {
								if (temp != null) {
									if (temp.matches("[0-9]+")) {
										isStatic = Integer.parseInt(temp);
									} else if (temp.compareToIgnoreCase("enabled") == 0) {
										isStatic = 1;
									} else if (temp.compareToIgnoreCase("disabled") == 0) {
										isStatic = 0;
									}
								}
							} catch (NumberFormatException nfe) {
								logger.info("showMacAddressTableXml: failed to parse " + CliTokens.DISP_IS_STATIC
										+ " value '" + temp + "'");
							}
						}
						if (r.indexOf("<" + CliTokens.DISP_REMOTE_IP + ">") >= 0)
							remoteIp = CliUtil.getTagValue(r, CliTokens.DISP_REMOTE_IP);

						// A record without the MAC tag leaves name null, so this test throws and
						// the catch below logs and skips the record.
						if (!name.equals("0000.0000.0000") && port != null) {
							LanHostBase lan = new LanHostBase(name);
							if (macAddress != null)
								lan.setMac(macAddress.toUpperCase());
							if (vlan != null)
								lan.setVlan(Integer.parseInt(vlan));
							// "Eth1/1" becomes "Ethernet1/1", "Vethernet5" becomes "veth5", and
							// "port-channel10" becomes "Port-channel10".
							if (port.startsWith("Eth") && !port.startsWith("Ethernet")) {
								port = "Ethernet" + port.substring(port.indexOf("Eth") + "eth".length());
							} else if (port.startsWith("Vethernet")) {
								port = "veth" + port.substring(port.indexOf("Vethernet") + "Vethernet".length());
							} else if (port.startsWith("port")) {
								port = "Port" + port.substring(port.indexOf("port") + "port".length());
							}

							// Remote IP values of one character or less are not stored.
							if (remoteIp != null && remoteIp.length() > 1)
								lan.setIpAddress(remoteIp);
							lan.setEthIfName(port);
							lan.setEthSwitchId(this.ethSw.getDBID());
							result.add(new LanHostImpl(lan));
						} else {
							logger.debug("showMacAddressTableXml: Cannot process '" + r + "'");
						}
					} catch (Exception e) {
						logger.warn("showMacAddressTableXml: " + e.getMessage() + ". Failed to process '" + r + "'");
					}
				}
			}
			if (logger.isDebugEnabled()) {
				long convert = System.currentTimeMillis();
				logger.debug("showMacAddressTableXml processing took " + (convert - send) + "ms");
			}

		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Returns a map keyed by "MAC-vlan" whose value is every IP seen for that key, joined by
	 * commas.
	 */
	@Override
	public Map<String, String> showIpArp() throws Exception {
		Map<String, String> result = new HashMap<String, String>();

		if (this.transport == null)
			return result;

		String resp = null;
		try {
			long start = System.currentTimeMillis();
			resp = transport.send(CliCommands.SHOW_IP_ARP);
			long send = System.currentTimeMillis();
			if (logger.isDebugEnabled())
				logger.debug("showIpArp command took " + (send - start) + "ms");
			if (resp == null || resp.trim().equals(""))
				return result;
			if (logger.isDebugEnabled())
				logger.debug("showIpArp: \n" + resp);
			resp = removeCliHeader(resp, "Address");
			List<String> lines = CliUtil.getLines(resp);
			if (lines != null && !lines.isEmpty()) {
				Iterator<String> it = lines.iterator();
				while (it.hasNext()) {
					String l = it.next();
					// Only lines with exactly 4 tokens are used: token 0 is the IP, token 2 the
					// MAC and token 3 the interface.
					List<String> tokens = CliUtil.parseLine(l, 4);
					if (tokens.size() != 4)
						continue;
					try {
						String mac = HostManager.formatIPV4MacAddr(tokens.get(2).trim()).toUpperCase();
						String ip = tokens.get(0).trim();
						String vlan = tokens.get(3);
						// "Vlan20" becomes "20"; an interface without "Vlan" is kept whole as the
						// key suffix.
						if (vlan.indexOf("Vlan") >= 0) {
							vlan = vlan.substring(vlan.indexOf("Vlan") + "Vlan".length());
						}
						if (!mac.equals("0000.0000.0000")) {
							String key = mac + "-" + vlan;
							if (result.containsKey(key)
									&& (result.get(key) != null && result.get(key).length() > 0)) {
								ip = ip + "," + result.get(key); // Append IPs, if multiple IP addresses point to the same MAC address
							}
							result.put(key, ip);
						}
					} catch (Exception e) {
						logger.warn(
								"Failed to parse MAC address entry '" + tokens.get(2).trim() + "'. " + e.getMessage());
					}
				}
			}
			if (logger.isDebugEnabled()) {
				long convert = System.currentTimeMillis();
				logger.debug("showMacAddressTable processing took " + (convert - send) + "ms");
			}

		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	/**
	 * Unlike showIpArp, the key here is the uppercased MAC alone, and a later record for the same
	 * MAC replaces the earlier IP instead of being appended to it.
	 */
	@Override
	public Map<String, String> showIpArpXml() throws Exception {
		Map<String, String> result = new HashMap<String, String>();

		if (this.transport == null)
			return result;

		String resp = null;
		try {
			long start = System.currentTimeMillis();
			resp = transport.send(CliCommands.SHOW_IP_ARP_XML);
			long send = System.currentTimeMillis();
			if (logger.isDebugEnabled())
				logger.debug("showIpArpXml command took " + (send - start) + "ms");
			if (resp == null || resp.trim().equals(""))
				return result;

			List<String> records = CliUtil.getXmlRecords(resp, CliTokens.INTF_OUT);
			if (!records.isEmpty()) {
				Iterator<String> recordsIt = records.iterator();
				String r = null;
				while (recordsIt.hasNext()) {
					r = recordsIt.next();
					String ipAddr = null;
					String mac = null;

					if (r.indexOf(CliTokens.IP_ADDR_OUT) >= 0) {
						ipAddr = CliUtil.getTagValue(r, CliTokens.IP_ADDR_OUT);
					}
					if (r.indexOf(CliTokens.MAC) >= 0) {
						mac = CliUtil.getTagValue(r, CliTokens.MAC);
						if (mac != null)
							mac = HostManager.formatIPV4MacAddr(mac);
					}

					// Records missing either the IP tag or the MAC tag are skipped.
					if (mac != null && ipAddr != null) {
						result.put(mac.toUpperCase(), ipAddr);
					}
				}
			}

			{
				long convert = System.currentTimeMillis();
				if (logger.isDebugEnabled())
					logger.debug("showIpArpXml processing took " + (convert - send) + "ms");
			}
		} catch (Exception e) {
			throw e;
		}

		return result;
	}
}
