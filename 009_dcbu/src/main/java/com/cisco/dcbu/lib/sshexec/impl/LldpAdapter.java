/*
 * Runs show commands over the transport inherited from CliAdapter for one Ethernet switch, and
 * turns the text or XML replies into lan host objects or into maps from MAC addresses to IP
 * addresses. Each implemented query sends its command (the MAC table sends two), returns early on
 * an empty reply, and splits the reply with CliUtil. It then formats MAC addresses through
 * HostManager.formatIPV4MacAddr, rewrites short interface names into long ones and stamps each
 * host with ethSw.getDBID(). When the inherited transport is null, each implemented query returns
 * an empty collection, while the two unsupported XML neighbor queries throw NotSupportedException.
 * Bad single entries are mostly logged and skipped, while transport failures reach the caller.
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
import java.util.List;
import java.util.Map;

import javax.transaction.NotSupportedException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/*
 * Adapter for LLDP related commands
 */
public class LldpAdapter extends CliAdapter implements ILldpAdapter {
    /**
     * Shared by all instances. Each query checks isDebugEnabled before logging its timings, so the
     * strings are not concatenated when debug is off.
     */
    static final Logger logger = LogManager.getLogger("fms.adapter");
    
    /**
     * @param ethSw
     * @throws Exception
     */
    public LldpAdapter(EthSwitchImpl ethSw) throws Exception {
        // Hands the switch to CliAdapter, which holds the transport and ethSw fields read by the
        // queries below.
        super(ethSw);
    }
    
    /**
     * @param host
     * @param userName
     * @param password
     * @throws Exception
     */
    public LldpAdapter(String host, String userName, String password) throws Exception {
        // Builds the adapter from host and credentials instead of a switch object. The
        // host-building queries still call ethSw.getDBID(), so they depend on whatever ethSw the
        // superclass sets up on this path.
        super(host, userName, password);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showLldpNeighborsXml()
     */
    public List<LanHostImpl> showLldpNeighborsXml() throws Exception {
        // Always throws, so LLDP neighbor data is only available in this class through
        // showLldpNeighborsDetail.
        throw new NotSupportedException("This command is not supported");
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showLldpNeighborsDetail()
     */
    public List<LanHostImpl> showLldpNeighborsDetail() throws Exception {
        // The same list is returned on every early exit, so callers get an empty list rather than
        // null when there is no transport, no reply or a rejected command.
        List<LanHostImpl> result = new ArrayList<LanHostImpl>();
        
        // no transport means that there is no physical equipment underneath
        if (null == transport) {
            return result;
        }
        try {
            long startTime = System.currentTimeMillis();

            // Sends the command once. A transport exception leaves through the catch below, and no
            // partial list is returned.
            String resp = transport.send(CliCommands.SHOW_LLDP_NEIGHTBORS_DETAIL);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
                logger.debug("showLldpNeighborsDetail command took "+(sendTime-startTime)+"ms");
            if (null == resp || resp.length() == 0) {
                return result;
            }
            // A reply containing the '% Invalid' marker is treated as a rejected command: it is
            // logged at debug level and yields an empty list.
            if (resp.indexOf("% Invalid") >= 0) {
                logger.debug("showLldpNeighborsDetail response: " + resp);
                return result;
            }
            
            // CliUtil.getRecords is given the chassis-id token. Each returned record is parsed
            // with fresh field variables, so values never carry over from one neighbor to the
            // next.
            List<String> records = CliUtil.getRecords(resp, CliTokens.LLDP_CHASSIS_ID);
            if (null != records && !records.isEmpty()) {
                for (String s : records) {
                    List<String> lines = CliUtil.getLines(s);
                    if (null == lines || lines.isEmpty()) {
                        continue;
                    }
                    // initialize fields for the lan host
                    String chassis_id = null;
                    String port_id = null;
                    String local_port_id = null;
                    String system_name = null;
                    String system_desc = null;
                    String system_capabilities = null;
                    String management_address = null;
                    String vlan_id = null;
                    
                    // retrieve values of all fields
                    for (String l : lines) {
                        // Only the first matching token counts for each line. A later line with
                        // the same token overwrites the earlier value. The local-port-id test runs
                        // before the port-id test, so a local port line is never read as the
                        // remote port id.
                        if (l.indexOf(CliTokens.LLDP_CHASSIS_ID) >= 0) {
                            // get chassis ID (probably a mac) 
                            chassis_id = CliUtil.getValue(l, CliTokens.LLDP_CHASSIS_ID);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_LOCAL_PORT_ID) >= 0) {
                            // e.g. Eth1/18
                            local_port_id = CliUtil.getValue(l, CliTokens.LLDP_LOCAL_PORT_ID);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_PORT_ID) >= 0) {
                            // get port ID
                            port_id = CliUtil.getValue(l, CliTokens.LLDP_PORT_ID);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_SYSTEM_NAME) >= 0) {
                            // get system name
                            system_name = CliUtil.getValue(l, CliTokens.LLDP_SYSTEM_NAME);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_SYSTEM_DESC) >= 0) {
                            // get system desc
                            system_desc = CliUtil.getValue(l, CliTokens.LLDP_SYSTEM_DESC);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_SYSTEM_CAPABILITIES) >= 0) {
                            // get system capabilities
                            system_capabilities = CliUtil.getValue(l, CliTokens.LLDP_SYSTEM_CAPABILITIES);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_MANAGEMENT_ADDRESS) >= 0) {
                            // get management address
                            management_address = CliUtil.getValue(l, CliTokens.LLDP_MANAGEMENT_ADDRESS);
                            continue;
                        } else if (l.indexOf(CliTokens.LLDP_VLAN_ID) >= 0) {
                            // get vlan id
                            vlan_id = CliUtil.getValue(l, CliTokens.LLDP_VLAN_ID);
                            continue;
                        }
                    }
                    
                    // only keep devices whose capabilities are not advertised,
                    // bridges described as ESX hosts, or stations (capability S)
                    if (system_capabilities == null) {
                        continue;
                    }
                    else if (!system_capabilities.equals(CliTokens.NOT_ADVERTISED) &&
                    		(!system_capabilities.equals("B") || system_desc == null || system_desc.indexOf("ESX") < 0) &&
                    		!(system_capabilities.equals("S"))) {
                        continue;
                    }

                    // get MAC address from either port_id or chassis_id
                    String mac = null;
                    // The key becomes the host identifier: the raw port id or chassis id string
                    // that supplied the MAC, before formatting.
                    String key = null;
                    // A dotted MAC such as 0050.5688.1a2b has its first dot at index 4, so this
                    // test accepts ids in that form. The port id is preferred, and the chassis id
                    // is used only when the port id is missing or shaped differently.
                    if ((port_id != null) && (port_id.indexOf('.') == 4)) {
                    	mac = HostManager.formatIPV4MacAddr(port_id);
                    	key = port_id;
                    } else if (chassis_id.indexOf('.') == 4) {
                    	mac = HostManager.formatIPV4MacAddr(chassis_id);
                    	key = chassis_id;
                    } 
                    // if we don't have a valid MAC address, skip this lan host
                    if (null == mac || mac.trim().equals("") || mac.equals(CliTokens.NOT_ADVERTISED) || chassis_id.equals("0000.0000.0000")) {
                       // When the MAC came from the port id, an all-zero chassis id still rejects
                       // the neighbor.
                       continue;
                    }
                    
                    // populate all properties with information we've collected so far
                    LanHostBase base = new LanHostBase(key);
                    // A description equal to the not-advertised token is left unset rather than
                    // stored as text.
                    if (system_desc != null && !system_desc.equals(CliTokens.NOT_ADVERTISED)) {
                       base.setDescription(system_desc);
                    }
                    base.setMac(mac.toUpperCase());
                    // set IP address if known
                    if (management_address != null && !management_address.equals(CliTokens.NOT_ADVERTISED) &&
                    		!management_address.equals(CliTokens.UNKNOWN)) {
                       // Only real addresses are stored. The not-advertised and unknown
                       // placeholders leave the IP unset.
                       base.setIpAddress(management_address);
                    }
                    // set port name
                    if (local_port_id != null) {
                    	// replace abbreviations to make port names consistent
                    	if (local_port_id.startsWith("Eth") && !local_port_id.startsWith("Ethernet")) {
                    		// For Eth1/18, indexOf("Eth") is 0 and "eth".length() is 3, so
                    		// substring(3) gives "1/18" and the name becomes Ethernet1/18. Names
                    		// already spelled Ethernet are excluded by the startsWith test.
                    		local_port_id = "Ethernet"+local_port_id.substring(local_port_id.indexOf("Eth")+"eth".length());
                    	} else if (local_port_id.startsWith("Veth")) {
                    		// Veth names are only lower-cased, so Veth5 becomes veth5, the same
                    		// form showMacAddressTableXml produces for Vethernet ports.
                    		local_port_id = local_port_id.toLowerCase();
                    	}
                    }
                    // Called even when local_port_id is null, so a neighbor without a local port
                    // line gets a null interface name.
                    base.setEthIfName(local_port_id);
                    
                    // set VLAN
                    if (vlan_id != null && !vlan_id.equals(CliTokens.NOT_ADVERTISED)) {
                       try {
                          // A VLAN that is not an integer is logged at info level and left unset;
                          // the host is still added.
                          base.setVlan(Integer.parseInt(vlan_id));
                       } catch (NumberFormatException nfe) {
                    	   logger.info("Invalid vlan id for lan host '" + chassis_id + "'");
                       }
                    }
                    // set switch ID
                    base.setEthSwitchId(ethSw.getDBID());
                    // add LAN host to the result
                    result.add(new LanHostImpl(base));
                }
            }
            // Parse time is measured from sendTime, so it excludes the command round trip logged
            // earlier.
            long parseTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
            	logger.debug("showLldpNeighborsDetail processing took " + (parseTime - sendTime) + "ms");
        } catch (Exception e) {
            // Rethrows unchanged, so the caller sees the original exception and gets no partial
            // list.
            throw e;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showLldpNeighborsDetailXml()
     */
    public List<LanHostImpl> showLldpNeighborsDetailXml() throws Exception {
        // Always throws NotSupportedException, even when there is no transport.
        throw new NotSupportedException("This command is not supported");
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showMacAddressTable()
     */
    public List<LanHostImpl> showMacAddressTable() throws Exception {
        // Builds hosts from two commands run in sequence, static entries first and then dynamic
        // ones, and appends both to one list. If the dynamic reply is empty, the static hosts are
        // returned alone.
        List<LanHostImpl> result = new ArrayList<LanHostImpl>();
        
        // no transport means that there is no physical equipment underneath
        if (null == transport) {
            return result;
        }
        try {
            long startTime = System.currentTimeMillis();
            
            String resp = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_STATIC);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
                logger.debug("showMacAddressTableStatic command took "+(sendTime-startTime)+"ms");
            if (null == resp || resp.length() == 0) {
                return result;
            }
            if (logger.isDebugEnabled())
            	logger.debug("showMacAddressTableStatic \n" + resp);

            List<String> lines = CliUtil.getLines(resp);
            if (null != lines && !lines.isEmpty()) {
                // Duplicate tracking is per command: this keys list covers only the static output,
                // and the dynamic pass starts a new list. A MAC and VLAN pair present in both
                // outputs therefore yields two hosts.
                List<String> keys = new ArrayList<String>();
                for (String l : lines) {
                	parseMacAddress(l, result, keys);
                }
            }
            // get dynamically learned MAC addresses
            resp = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_DYNAMIC);
            // sendTime is reset but startTime is not, so the dynamic timing logged next also
            // covers the static command and its parsing.
            sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
            	logger.debug("showMacAddressTableDynamic command took "+(sendTime-startTime)+"ms");
            if (null == resp || resp.length() == 0) {
            	return result;
            }
            if (logger.isDebugEnabled())
            	logger.debug("showMacAddressTableDynamic \n" + resp);
            lines = CliUtil.getLines(resp);
            if (null != lines && !lines.isEmpty()) {
                List<String> keys = new ArrayList<String>();
                for (String l : lines) {
                	parseMacAddress(l, result, keys);
                }
            }
            if (logger.isDebugEnabled()) {
            	long parseTime = System.currentTimeMillis();
            	// Measured from startTime, so this covers both commands and both parsing passes.
            	logger.debug("showMacAddressTable processing took " + (parseTime - startTime) + "ms");
            }
        } catch (Exception e) {
            throw e;
        }
        return result;
    }
    
    /**
     * Parses one MAC table line and appends at most one host to result. It records the host's key
     * in keys, so later lines in the same pass with that key are ignored. A line that does not
     * split into exactly eight tokens adds nothing.
     */
    private void parseMacAddress(String line, List<LanHostImpl> result, List<String> keys) {
        List<String> tokens = CliUtil.parseLine(line, 8);
        if (tokens.size() != 8)
            return;

        try {
        	// Columns used: token 1 is the VLAN, token 2 the MAC and token 7 the interface name.
        	String ifName = tokens.get(7).trim();
        	String mac = tokens.get(2).trim();
        	String vlan = tokens.get(1).trim();
        	// if VLAN present, create a unique key from mac and vlan ID
        	String key = null;
        	// For MAC 0050.5688.1a2b on VLAN 10 the key is 0050.5688.1a2b-10. With VLAN '-' or
        	// empty, the key is just the MAC, so the same MAC in different VLANs yields separate
        	// hosts.
        	if ((vlan.equals("")) || vlan.trim().equals("-")) {
        		key = mac;
        	} else {
        		key = mac+"-"+vlan;
        	}
        	// skip processing mac address if it has already been processed
        	if (mac.equals("0000.0000.0000") || keys.contains(key)) {
        		return;
        	}
        	
        	// The host is keyed by the raw MAC token, not by the formatted MAC set below.
        	LanHostBase lanHost = new LanHostBase(mac);
        	
        	// replace abbreviations to make port names consistent
        	if (ifName.startsWith("Eth") && !ifName.startsWith("Ethernet")) {
        		// Eth1/5 becomes Ethernet1/5.
        		ifName = "Ethernet"+ifName.substring("Eth".length());
        	} else if (ifName.startsWith("Veth")) {
        		ifName = ifName.toLowerCase();
        	} else if (ifName.startsWith("Po")) {
        		// Po12 becomes Port-channel12.
        		ifName = "Port-channel"+ifName.substring("Po".length());
        	}
        	lanHost.setEthIfName(ifName);
        	// set mac address
        	lanHost.setMac(HostManager.formatIPV4MacAddr(mac).toUpperCase());
        	
        	// set vlan
        	if (!vlan.equals("") && !vlan.trim().equals("-")) {
        		// A non-numeric VLAN throws here and is caught below. The line is dropped before
        		// result.add, and its key is not recorded.
        		lanHost.setVlan(Integer.parseInt(tokens.get(1).trim()));
            }
        	
        	// set switch dbid
        	lanHost.setEthSwitchId(ethSw.getDBID());
        	result.add(new LanHostImpl(lanHost));
        	// mark that we have already processed this entry
        	keys.add(key);
        } catch (Exception e) {
        	// Any failure on this line is only logged, so one bad line never stops the caller's
        	// loop.
        	logger.warn("Failed to parse MAC address entry. line='"+line+"'. "+e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showMacAddressTableXml()
     */
    public List<LanHostImpl> showMacAddressTableXml() throws Exception {
        // Parses the XML MAC table into hosts, one per record found for the MAC address tag. Each
        // record is handled in its own try block, so a failing record is logged and skipped
        // without losing the others.
        List<LanHostImpl> result = new ArrayList<LanHostImpl>();
        
        // no transport means that there is no physical equipment underneath
        if (null == transport) {
            return result;
        }
        String resp = null;
        try {
            long startTime = System.currentTimeMillis();
            resp = transport.send(CliCommands.SHOW_MAC_ADDRESS_TABLE_XML);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
                logger.debug("showMacAddressTableXml command took "+(sendTime-startTime)+"ms");
            if (null == resp || resp.trim().equals("")) {
                return result;
            }
            List<String> records = CliUtil.getXmlRecords(resp, CliTokens.DISP_MAC_ADDR);
            if (!records.isEmpty()) {
                for (String r : records) {
                    String name = null;
                    String macAddress = null;
                    String vlan = null;
                    String port = null;
                    int isStatic = 0;
                    String remoteIp = null;
                    try {
                        if (r.indexOf(CliTokens.DISP_MAC_ADDR) >= 0) {
                            name = CliUtil.getTagValue(r, CliTokens.DISP_MAC_ADDR);
                            // name keeps the raw MAC text, which is used as the host key and for
                            // the all-zero test. macAddress holds the formatted form passed to
                            // setMac.
                            macAddress = HostManager.formatIPV4MacAddr(name);
                        }
                        if (r.indexOf(CliTokens.DISP_VLAN) >= 0) {
                            vlan = CliUtil.getTagValue(r, CliTokens.DISP_VLAN);
                        }
                        // Port, static flag and remote IP are probed with the full opening tag, so
                        // they count as present only when an element with exactly that name
                        // appears.
                        if (r.indexOf("<"+CliTokens.DISP_PORT+">") >= 0) {
                            port = CliUtil.getTagValue(r, CliTokens.DISP_PORT);
                        }
                        if (r.indexOf("<"+CliTokens.DISP_IS_STATIC+">") >= 0) {
                            String temp = CliUtil.getTagValue(r, CliTokens.DISP_IS_STATIC);
                            try {
                                if (null != temp) {
                                    // Accepts digits, or the words enabled and disabled in any
                                    // letter case. Any other text leaves the value at 0.
                                    if (temp.matches("[0-9]+")) {
                                        isStatic = Integer.parseInt(temp);
                                    } else if (temp.compareToIgnoreCase("enabled") == 0) {
                                        isStatic = 1;
                                    } else if (temp.compareToIgnoreCase("disabled") == 0) {
                                        isStatic = 0;
                                    }
                                }
                            } catch (NumberFormatException nfe) {
                                logger.info("showMacAddressTableXml: failed to parse "+CliTokens.DISP_IS_STATIC+" value '"+temp+"'");
                            }
                        }
                        if (r.indexOf("<"+CliTokens.DISP_REMOTE_IP+">") >= 0) {
                            remoteIp = CliUtil.getTagValue(r, CliTokens.DISP_REMOTE_IP);
                        }
                        // build a LAN host object
                        if (name.equals("0000.0000.0000") || port == null) {
                        	// Records with the all-zero MAC or with no port element are skipped
                        	// before any host is built.
                        	logger.debug("showMacAddressTableXml: Cannot process '"+r+"'");
                            continue;
                        }
                        
                        LanHostBase lan = new LanHostBase(name);
                        if (macAddress != null)
                        	lan.setMac(macAddress.toUpperCase());
                        // set additional properties
                        if (vlan != null) {
                            // A non-numeric VLAN throws here, and the record falls to the
                            // per-record catch without being added.
                            lan.setVlan(Integer.parseInt(vlan));
                        }
                        // replace abbreviations to make port names consistent
                        if (port.startsWith("Eth") && !port.startsWith("Ethernet")) {
                        	// Eth1/7 becomes Ethernet1/7. "eth".length() equals "Eth".length(), so
                        	// the substring starts right after the prefix.
                        	port = "Ethernet"+port.substring(port.indexOf("Eth")+"eth".length());
                        } else if (port.startsWith("Vethernet")) {
                        	// Vethernet3 becomes veth3, the same form showLldpNeighborsDetail
                        	// produces from Veth names.
                        	port = "veth"+port.substring(port.indexOf("Vethernet")+"Vethernet".length());
                        } else if (port.startsWith("port")) {
                        	// port-channel5 becomes Port-channel5, matching the name
                        	// parseMacAddress builds from Po.
                        	port = "Port"+port.substring(port.indexOf("port")+"port".length());
                        }
                        // An IP is stored only when it is longer than one character, which drops
                        // empty and single-character values.
                        if (remoteIp != null && remoteIp.length() > 1) {
                            lan.setIpAddress(remoteIp);
                        }
                        lan.setEthIfName(port);
                        lan.setEthSwitchId(ethSw.getDBID());
                        result.add(new LanHostImpl(lan));
                    } catch (Exception e) {
                        logger.warn("showMacAddressTableXml: " + e.getMessage() + ". Failed to process '"+r+"'");
                        continue;
                    }
                }
            }
            if (logger.isDebugEnabled()) {
            	long parseTime = System.currentTimeMillis();
            	// Measured from sendTime, so only the XML parsing is counted.
            	logger.debug("showMacAddressTableXml processing took " + (parseTime - sendTime) + "ms");
            }
        } catch (Exception e) {
            throw e;
        }
        return result;
    }

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showIpArp()
	 */
	public Map<String, String> showIpArp() throws Exception {

        // Maps 'MAC-VLAN' keys to comma-separated IP lists built from the text ARP table. Entries
        // that share a key are joined rather than overwritten.
        Map<String, String> result = new HashMap<String, String>();
        
        // no transport means that there is no physical equipment underneath
        if (null == transport) {
            return result;
        }
        String resp = null;
        try {
            long startTime = System.currentTimeMillis();
            resp = transport.send(CliCommands.SHOW_IP_ARP);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
                logger.debug("showIpArp command took "+(sendTime-startTime)+"ms");
            if (null == resp || resp.trim().equals("")) {
                return result;
            }
            if (logger.isDebugEnabled())
            	logger.debug("showIpArp: \n"+resp);
            // Passes "Address" as the header marker to the inherited removeCliHeader before the
            // reply is split into lines.
            resp = removeCliHeader(resp, "Address");
            List<String> lines = CliUtil.getLines(resp);
            if (null != lines && !lines.isEmpty()) {
                for (String l : lines) {
                    // Columns used: token 0 is the IP, token 2 the MAC and token 3 the interface.
                    // Lines with any other token count are ignored.
                    List<String> tokens = CliUtil.parseLine(l, 4);
                    if (tokens.size() != 4)
                        continue;
                    try {
                    	String mac = HostManager.formatIPV4MacAddr(tokens.get(2).trim()).toUpperCase();
                    	String ip = tokens.get(0).trim();
                    	String vlan = tokens.get(3);
                    	if (vlan.indexOf("Vlan") >= 0) {
                    		// Vlan20 becomes 20. An interface without "Vlan" is kept whole, so the
                    		// key then ends in that interface name.
                    		vlan = vlan.substring(vlan.indexOf("Vlan") + "Vlan".length());
                    	}
                    	if (mac.equals("0000.0000.0000")) {
                    		continue;
                    	}
                    	// if we encounter a duplicate mac-vlan combination, group them
                    	String key = mac+"-"+vlan;
                    	if (result.containsKey(key) && (result.get(key) != null) && (result.get(key).length() > 0)) {
                    		ip += ","+result.get(key);
                    	}
                    	result.put(key, ip);
                    } catch (Exception e) {
                    	// A formatting or parsing failure drops only this line. tokens.get(2) is
                    	// safe here because the size was checked to be 4.
                    	logger.warn("Failed to parse MAC address entry '"+tokens.get(2).trim()+"'. "+e.getMessage());
                        continue;
                    }
                }
            }
            if (logger.isDebugEnabled()) {
            	long parseTime = System.currentTimeMillis();
            	// Measured from sendTime, so the command round trip is excluded.
            	logger.debug("showMacAddressTable processing took " + (parseTime - sendTime) + "ms");
            }
        } catch (Exception e) {
            throw e;
        }
        return result;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.lib.sshexec.ILldpAdapter#showIpArpXml()
	 */
	public Map<String, String> showIpArpXml() throws Exception {

        // Unlike showIpArp, this map is keyed only by the formatted, upper-cased MAC. A later
        // record with the same MAC replaces the earlier IP instead of being joined to it.
        Map<String, String> result = new HashMap<String, String>();
        
        // no transport means that there is no physical equipment underneath
        if (null == transport) {
            return result;
        }
        String resp = null;
        try {
            long startTime = System.currentTimeMillis();

            resp = transport.send(CliCommands.SHOW_IP_ARP_XML);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
                logger.debug("showIpArpXml command took "+(sendTime-startTime)+"ms");
            if (null == resp || resp.trim().equals("")) {
                return result;
            }
            // Records are split on the CliTokens.INTF_OUT tag. A record adds an entry only when
            // both its IP and its MAC tags give non-null values.
            List<String> records = CliUtil.getXmlRecords(resp, CliTokens.INTF_OUT);
            if (!records.isEmpty()) {
                for (String r : records) {
                    String ipAddr = null;
                    String mac = null;
                    if (r.indexOf(CliTokens.IP_ADDR_OUT) >= 0) {
                        // get ip address
                        ipAddr = CliUtil.getTagValue(r, CliTokens.IP_ADDR_OUT);
                    }
                    if (r.indexOf(CliTokens.MAC) >= 0) {
                        // get MAC address
                        mac = CliUtil.getTagValue(r, CliTokens.MAC);
                        if (null != mac) {
                            mac = HostManager.formatIPV4MacAddr(mac);
                        }
                    }

                    if (null != mac && null != ipAddr) {
                        result.put(mac.toUpperCase(), ipAddr);
                    }
                }
            }
            // Measured from sendTime, so only the XML parsing is counted.
            long parseTime = System.currentTimeMillis();
            if (logger.isDebugEnabled())
            	logger.debug("showIpArpXml processing took " + (parseTime - sendTime) + "ms");
        } catch (Exception e) {
            // Rethrows unchanged, so callers see transport failures directly and get no partial
            // map.
            throw e;
        }
        return result;
	}
}
