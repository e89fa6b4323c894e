/*
 * Builds a view of a Fibre Channel fabric from SNMP tables read through one peer: switches from
 * the interconnect element and management address tables, end ports and NPV links from the name
 * server table, device aliases, and ISLs from the FSPF link table. getSwitchMapHash builds the
 * shared map from VsanDomainId to Switch, and getEndPortHash, getDeviceAliasHash and getIslArray
 * each take that map or build it themselves when given null. getEndPortHash also adds NPV switches
 * to the map and fills an NPV link list, which getIslArray merges into its result, so the end port
 * call has to come before the ISL call for NPV links to appear. The lookup helpers at the end scan
 * the same map, and a vsanId of 0 means every vsan throughout.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds only static helpers; all state lives in the maps and lists that callers pass in and get
 * back.
 */
public class SwitchMapUtil {

	/**
	 * getIslArray only tests for ISL_FILTER_PSM, so this value, or any other value that is not
	 * PSM, keeps links of every interface type.
	 */
	public final static int ISL_FILTER_ALL = 0;

	/**
	 * Keeps only links whose local ifIndex is of FC, port channel, FCIP or VFC type.
	 */
	public final static int ISL_FILTER_PSM = 1;

	public static HashMap getSwitchMapHash(SnmpPeer peer, int vsanId,
			ArrayList switchArray) {
		// Keys combine vsan, domain id and switch WWN, so one domain id can appear once for each
		// vsan.
		HashMap<VsanDomainId, Switch> switchHash = new HashMap<VsanDomainId, Switch>();

		/*
		 * if vsanId = 0, it means apply to all
		 */
		
		// fcsIeTable
		HashMap<Integer, VsanDomainId> addrIndex2DomainIdHasp = new HashMap<Integer, VsanDomainId>();
		// The order of these names fixes the offsets below: the response is read in groups of
		// ie.length bindings, domain id at offset 0 and address list index at offset 1.
		String[] ie = { "fcsIeDomainId", "fcsIeMgmtAddrListIndex" };
		int[][] ieVars = new int[ie.length][];
		for (int i = 0; i < ie.length; i++) {
			ieVars[i] = MibNode.get(ie[i]).getOid();
		}
		VarBindList vbl = new VarBindList(ieVars.length);
		for (int i = 0; i < ieVars.length; i++) {
			// A nonzero vsanId is appended to each column OID so the bulk walk starts at that
			// vsan's rows; the walk can run past them, which the vsan check below handles.
			if (vsanId == 0) { // apply to all vsans
				vbl.add(new SnmpVarBind(new SnmpOID(ieVars[i])));
			} else {
				vbl.add(new SnmpVarBind(new SnmpOID(ieVars[i], vsanId)));
			}
		}
		try {
			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
			VarBindList vblResp = resp.getVariables();
			VarBindList vbl2 = new VarBindList();

			int[] fcsMgmtAddr = MibNode.get("fcsMgmtAddr").getOid();
			
			int mgmtIndex[] = new int[2];
			for (int i = 0; i < vblResp.size(); i += ieVars.length) {
				// 1) get the domain index
				int domainId = vblResp.intValue(i);
				// Rows with domain id 0 produce no switch.
				if (domainId != 0){
					
					// 2) get the mgmt address list index
					int listIndex = vblResp.intValue(i + 1);
					// A switch with no management address list is left out of the map entirely,
					// not just left without an address.
					if (listIndex == 0) {
						continue;
					}

					// 3) get vsanId, located just before the 8 switch wwn elements
					SnmpVarBind vb = vblResp.getVb(i);
					
					int[] oid = vb.getOid().getValue();
					// The row index is vsan followed by the 8 WWN sub-ids, so the vsan sits 9 from
					// the end.
					int vsan = oid[oid.length - 9];
					// Switches collected from earlier rows stay in the map when the loop stops
					// here.
					if (vsanId != 0 && vsan != vsanId) {
						// too large vsanId, leave.
						break;
					}
					
					// the last 8 elements of the OID index are the switch wwn
					byte[] wwn = new byte[8];
					for (int k = oid.length - 8, j = 0; k < oid.length; ++k, ++j) {
						// Each sub-id is masked to its low 8 bits to form one WWN byte.
						wwn[j] = (byte) (0xFF & oid[k]);
					}
					
					// A WWN counts as MDS when the dictionary reports it as Cisco and the high
					// nibble of its first byte is 2 (first byte 0x20 gives 0x2); it is then
					// converted, and the converted bytes are used for both the key and the Switch.
					boolean isMDS = WwnDictionary.isCiscoWwn(wwn) && ((wwn[0] >> 4) == 0x2);
					if (isMDS) {
						wwn = WwnDictionary.vsanWwnToSwwn(wwn);
					}
					

					// 4) Create a VsanDomainId object for hash map key
					Wwn wwnV = new Wwn(wwn);
					wwnV.toString();
					VsanDomainId vsanDomainId = new VsanDomainId(vsan,
							domainId, wwnV);

					// 5) Create the peer switch
					Switch dmSwitch = new Switch(vsan, domainId, wwnV, isMDS,
							false);

					// 6) Put this switch in a hash structure for later use.
					switchHash.put(vsanDomainId, dmSwitch);
					
					// Lets the address rows, which carry only the list index, find their switch; a
					// list index shared by two rows keeps only the later key.
					addrIndex2DomainIdHasp.put(new Integer(listIndex),
							vsanDomainId);
				}
			}
			// next phase, match each vsanDomainId to its mgmt ip address,
			// getbulk fcsMgmtAddr
			 vbl2.add(new SnmpVarBind(new SnmpOID(fcsMgmtAddr)));
							
			if (vbl2.size() != 0) {
				// Walks the whole fcsMgmtAddr table with no vsan restriction; each index ends in
				// listIndex.addrIndex.
				SnmpPDU resp2 = SnmpFetch.getBulk(peer, vbl2);
				VarBindList vblResp2 = resp2.getVariables();
				// prevListIndex, found, defaultAddr and sw carry across rows, so the rows of one
				// address list are expected to be contiguous in the response.
				int prevListIndex = -1;
				boolean found = false;
				InetAddress defaultAddr = null;
				Switch sw = null;
				for (int i = 0; i < resp2.getVariables().size(); i++) {
					int[] oid = (resp2.getVariables().get(i)).getOid()
							.getValue();
					int listIndex = oid[oid.length - 2];
					int mgmtAddrIndex = oid[oid.length - 1];// only odd indexes are used

					// When a new list starts, the previous switch, if it still has no address,
					// takes the first address seen in its list, which may be null.
					if (listIndex != prevListIndex) {// we hit a different
														// address list index
														// value
						if (sw != null && sw.getInetAddr() == null) {// if still
																		// null
								sw.setInetAddr(defaultAddr);
						}
						found = false;
						defaultAddr = null;
						VsanDomainId vsanDomainId = addrIndex2DomainIdHasp
								.get(new Integer(listIndex));
						// Rows of a list with no known switch are skipped through found;
						// prevListIndex is not updated, so every such row repeats this lookup.
						if (vsanDomainId == null) {
							found = true;
							continue;
						}
						sw = switchHash.get(vsanDomainId);
						if (sw == null) {
							found = true;
							continue;
						}
						prevListIndex = listIndex;
					}
					// Once found is set, the rest of the list is skipped, so the first qualifying
					// address wins.
					if (!found && mgmtAddrIndex % 2 != 0) {
						// only addresses ending in "eth-ip" qualify as mgmt address
						String addr = vblResp2.stringValue(i);
						InetAddress inetAddr = NetUtil.parseIpAddress(addr);						
						// only map ip address if it is not multicast or linkLocal
						boolean isAddrMgmtAddr = addr.endsWith("eth-ip") && 
							(!inetAddr.isLinkLocalAddress()
							&& !inetAddr.isMulticastAddress()) 
							&& !addr.startsWith("n/a");
						// The first odd-indexed address of a list, whether it qualifies or not,
						// becomes the fallback.
						if(defaultAddr == null)
							defaultAddr = inetAddr;
						// Only an IPv4 address is taken directly; for example, if a list has an
						// IPv6 "eth-ip" row at index 1 and an IPv4 one at index 3, the IPv6 one
						// becomes the fallback and the IPv4 one is set.
						if (isAddrMgmtAddr && (inetAddr instanceof Inet4Address)) {
							found = true;
							sw.setInetAddr(inetAddr);
						}
					}
				}
				// the last address list also falls back to its first address
				if (sw != null && sw.getInetAddr() == null) {
					sw.setInetAddr(defaultAddr);
				}
			}

			// generate the peer switch array
			Iterator it = switchHash.keySet().iterator();
			// Every map value is appended to switchArray in HashMap iteration order, not in
			// response order.
			while (it.hasNext()) {
				VsanDomainId vsanDomainId = (VsanDomainId) it.next();
				Switch dmSwitch = switchHash.get(vsanDomainId);
				switchArray.add(dmSwitch);
			}
		} catch (SnmpException ex) {
			// Returns null on SnmpException; every caller treats null as "no map" and returns an
			// empty result.
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
			return null;
		}
		return switchHash;
	}

	// hash key = pWwn
	public static HashMap getEndPortHash(HashMap switchHash, SnmpPeer peer,
			int vsanId, InetAddress myIpAddr, ArrayList endPortList, 
			ArrayList switchArray, ArrayList npvISLArray) {
		// Maps port WWN to EndPort for the name server entries that remain after filtering; as it
		// goes, it adds NPV switches to switchHash and switchArray, and adds NPV links to
		// npvISLArray.
		HashMap endPointHash = new HashMap();
		// The rebound switchArray is local, so switches found here, and NPV switches added below,
		// do not reach the caller's list.
		if (switchHash == null) {
			switchArray = new ArrayList<Switch>();
			switchHash = getSwitchMapHash(peer, vsanId, switchArray);
		}
		if (switchHash == null) {
			return endPointHash;
		}

		try {
			// query pwwn, fwwn, fc4types, nwwn, nodeIP Addr, symPortName, procAssoc

			String[] ns = { "fcNameServerPortName", "fcNameServerFabricPortName",
					"fcNameServerFC4Type",  "fcNameServerNodeName", 
					"fcNameServerNodeIpAddress", "fcNameServerSymbolicPortName", 
					"fcNameServerProcAssoc" };  
			//PWWN, FWWN, FC4Types, NWWN , Node IP, symNodeName, procAssoc
			
			int[][] nsVars = new int[ns.length][];
			// Values are read at fixed offsets in each row group: i+2 FC4 types, i+3 node WWN, i+4
			// node IP, i+5 symbolic name and i+6 proc assoc, which supplies the ifIndex.
			for (int i = 0; i < ns.length; i++) {
				nsVars[i] = MibNode.get(ns[i]).getOid();
			}
			VarBindList vbl = new VarBindList(nsVars.length);
			for (int i = 0; i < nsVars.length; i++) {
				if (vsanId == 0) { // apply to all vsans
					vbl.add(new SnmpVarBind(new SnmpOID(nsVars[i])));
				} else {
					vbl.add(new SnmpVarBind(new SnmpOID(nsVars[i], vsanId)));
				}
			}
			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);

			VarBindList vblResp = resp.getVariables();

			for (int i = 0; i < vblResp.size(); i += nsVars.length) {

				SnmpVarBind vb = vblResp.getVb(i); 			// get port wwn first 
				int[] oid = vb.getOid().getValue(); 		// index ends in vsan.do1.do2.do3
				// The index ends in vsan and three FC ID bytes; for example ...10.10.1.0 gives
				// vsan 10, an FC ID of 0x0A0100 and a domain id of 10.
				int vsan = oid[oid.length - 4];

				int fcIdNum = ((oid[oid.length - 3] << 16)
						+ (oid[oid.length - 2] << 8) + (oid[oid.length - 1]));				
				
				Wwn pWwn = new Wwn(vblResp.byteValue(i));
				byte[] fWwnb = vblResp.byteValue(i + 1);
				Wwn cc = new Wwn(fWwnb);
				cc.toString();
				pWwn.toString();

				// The domain id is the top byte of the 24-bit FC ID.
				int domainId = (fcIdNum >> 16);
				if (!(vsanId == 0 || vsan == vsanId)) { // out of range
					break;
				}
				int fc4Types[] = (vblResp.byteValue(i + 2) == null) ? null	// "fcNameServerFC4Type"
						: SnmpIntList.valueOf(vblResp.byteValue(i + 2));
				// Entries with FC4 type 0xE5 set are handled as NPV links below.
				boolean isNPVLink = Fc4Decoder.isFc4TypeSet(fc4Types, 0xE5);
			
				// With myIpAddr given, a non-NPV entry is kept only if a non-NPV switch at its
				// vsan and domain has exactly that address; NPV entries skip this check and are
				// matched by their core switch instead.
				if (myIpAddr != null && !isNPVLink) {
					ArrayList swList = SwitchIPByVsanDomainId(switchHash, vsan,
							domainId);
					
					boolean found = false;
					for (int j = 0; j < swList.size(); j++) {
						if (((Switch) swList.get(j)).isNPVLink()) {
							continue;
						}
						InetAddress ipAddr = ((Switch) swList.get(j))
								.getInetAddr();
						String c = (ipAddr == null) ? "" : ipAddr.toString(); 
						String d = myIpAddr.toString();
						if (ipAddr != null && ipAddr.equals(myIpAddr)) {
							found = true;
							break;
						}
					}
					if (found == false) {
						continue; // ignore all peer ports not connected to one
									// of these switches
					}
				}

				// if fcIfWwn of ep is null
				if ((fWwnb.length == 0) || (fWwnb[0] == 0)) { // hope not the
																// bad case,
																// just ignore
					continue;
				}

				// here detect the switch link
				boolean isCisco = WwnDictionary.isCiscoWwn(pWwn.getValue());
				// Entries matched here are not end ports: a Cisco WWN with high nibble 1, a VRRP
				// WWN, or FC4 type 0xE0, 0xE1 or 0x18 set; this runs before the NPV branch, so an
				// NPV entry that also matches is dropped.
				if ((isCisco && (pWwn.getValue()[0] >> 4) == 1)
						|| WwnDictionary.isVRRP(pWwn.getValue())
						|| (Fc4Decoder.isFc4TypeSet(fc4Types, 0xE0)) // or if it is an E
						|| (Fc4Decoder.isFc4TypeSet(fc4Types, 0xE1)) // or F
						|| (Fc4Decoder.isFc4TypeSet(fc4Types, 0x18)) // or FL port link
				) 
				{
					continue;
				}
				if (isNPVLink) {
					System.out.println("..............  npv link");
					// The node WWN is converted the same way as in getSwitchMapHash, so the keys
					// of NPV switches line up with the keys read from the switch table.
					Wwn nWWN = new Wwn(vblResp.byteValue(i + 3)); //nodeWwn
					byte[] wwnB = nWWN.getValue();

					boolean isMDS = WwnDictionary.isCiscoWwn(wwnB)
							&& ((wwnB[0] >> 4) == 0x2);
					if (isMDS) {
						wwnB = WwnDictionary.vsanWwnToSwwn(wwnB);
					}

					Wwn wwnV = new Wwn(wwnB);
					wwnV.toString();

					Switch coreSwitch = null;
					//get ip returned from name server
                    InetAddress nodeIp = null;
					// The node IP field is 16 bytes; all zeros leaves nodeIp null, the ten-zero
					// and two-0xFF prefix is the IPv4-mapped form, and anything else is read as
					// IPv6.
					byte[] b = vblResp.byteValue(i + 4);
					if (!GenUtil.isValueFilled(b, (byte) 0)) {
						try {
							if (GenUtil.startsWith(b, new byte[]{0,0,0,0,0,0,0,0,0,0,(byte)0xff, (byte)0xff})) {
								// For IPv4, the address is contained in bytes 12-15 (zero-based)
								nodeIp = Inet4Address.getByAddress(new byte[]{b[12], b[13], b[14], b[15]});
							} else {
								// A byte array that is not 4 or 16 bytes long throws
								// UnknownHostException, which is logged and leaves nodeIp null.
								nodeIp = Inet6Address.getByAddress(b);
							}
						} catch (UnknownHostException uhe) {
							System.out.println(pWwn + " -- returns invalid node IP address: " + SnmpString.toHexString(b));
						}
					}
							
					String e = (nodeIp != null) ? nodeIp.toString() : "null";
					// The core switch is the first non-NPV switch in iteration order with the same
					// vsan and domain and a known address.
					Iterator en = switchHash.keySet().iterator();
					while (en.hasNext()) {
						Object swKey = en.next();
						Switch sw = (Switch) switchHash.get(swKey);
						String aaa = (sw.getInetAddr() == null) ? ""
								: sw.getInetAddr().toString();
						if (vsan == sw.getVsan()
								&& domainId == sw.getDomainId()
								&& (sw.isNPVLink() == false)
								&& (sw.getInetAddr() != null)) {
							String oo = sw.getInetAddr().toString();
							coreSwitch = sw;
							break;
						}
					}
					// create link if found.
					if (coreSwitch != null && coreSwitch.getInetAddr() != null
							&& coreSwitch.getInetAddr().equals(myIpAddr)) {

						// The link is created only when that core switch is the one at myIpAddr; a
						// null myIpAddr therefore never produces NPV links.
						int offset = 5; // position to locate the symbolicNode
								// name
						String symNodeName = vblResp.stringValue(i + offset); // symbolic node name;
						// A null or blank symbolic name becomes an empty string.
						if (symNodeName == null || symNodeName.trim().length() == 0) {
							symNodeName = "";
						}
						// Both ifIndexes come from the root WWN-to-ifIndex lookup: the fabric port
						// WWN for the local side and the port WWN for the NPV side.
						int fpIfIndex = Discover.getRoot().ifWwn2IfIndex(fWwnb, IfIndexIf.FwwnInfo.NPV); 
						int npIfIndex = Discover.getRoot().ifWwn2IfIndex(pWwn.getValue(), IfIndexIf.FwwnInfo.NPV);                   
						// Both ends carry the same domainId. The vsan given is the row's own
						// vsan, also for an all-vsan query.
						IslLink dmIsl = new IslLink(
								vsan,
								myIpAddr,
								domainId,
								fpIfIndex, // this is fp port. so use fWwn to get ifIndex
								nodeIp,
								domainId,
							    npIfIndex,
								symNodeName // symbolic name
								);
						// The stored fabric port WWN is what the pruning loop after the name
						// server loop compares against.
						dmIsl.setfWwn(fWwnb);
						npvISLArray.add(dmIsl);
					}
					// add switch. 
					if (!switchExist(switchHash, vsan, domainId, nodeIp)) {
						// Added only when no switch in the vsan has the same nodeIp; a null nodeIp
						// always adds one, and an equal key replaces the earlier entry.
						VsanDomainId vsanDomainId = new VsanDomainId(vsan, domainId, wwnV);
						Switch dmSwitch = new Switch(vsan, domainId, wwnV, isMDS, true);
						dmSwitch.setfWwn(fWwnb);
						dmSwitch.setPWWN(pWwn);
						dmSwitch.setInetAddr(nodeIp);
						dmSwitch.setCoreSwitch(coreSwitch);
						switchHash.put(vsanDomainId, dmSwitch);
						switchArray.add(dmSwitch);
					}
					// NPV entries never become end ports.
					continue;
				}
				// end of NPV

				byte[] ipa = vblResp.byteValue(i + 6);
				// A usable proc assoc value gives the ifIndex directly; -1 falls back to the
				// fabric port WWN lookup.
				int ipaIfIndex = ipaToIfIndex(ipa);
				int ifindex = (ipaIfIndex == -1) ?
						Discover.getRoot().ifWwn2IfIndex(fWwnb, IfIndexIf.FwwnInfo.EP):ipaIfIndex;
				EndPort dmEndPort = new EndPort(vsan, domainId, pWwn, fcIdNum,
						fWwnb, ifindex);
				// A repeated port WWN replaces the hash entry, while the list keeps both.
				endPointHash.put(pWwn, dmEndPort);
				endPortList.add(dmEndPort);
			}
		} catch (SnmpException ex) {
			// Entries read before the exception are kept, and the pruning below still runs.
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}

		// drop end ports that are the fabric side of an npv link
		for (int i = endPortList.size() - 1; i >= 0; --i) {
			EndPort endPort = (EndPort) endPortList.get(i);
			byte[] fWwnb = endPort.getfWwn();
			for (int j = 0; j < npvISLArray.size(); j++) {
				IslLink npvLink = (IslLink) npvISLArray.get(j);
				// Compares WWN contents, not array identity.
				if (Arrays.equals(fWwnb, npvLink.getfWwn())) {
					endPortList.remove(i);
					endPointHash.remove(endPort.getWWN());
					break;
				}
			}
		}
		return endPointHash;
	}

	public static HashMap getDeviceAliasHash(HashMap switchHash,
			HashMap endPortHash, SnmpPeer peer, int vsanId,
			InetAddress myIpAddr, ArrayList endPortList, ArrayList switchArray,
			ArrayList deviceAliasList) {
		// Maps alias name to DeviceAlias; a missing switch map or end port map is built first,
		// with the switch list and NPV list from those calls thrown away.
		HashMap deviceAliasHash = new HashMap();
		if (switchHash == null) {
			switchHash = getSwitchMapHash(peer, vsanId, new ArrayList());
		}
		if (switchHash == null) {
			return deviceAliasHash;
		}

		if (endPortHash == null) {
			endPortHash = getEndPortHash(switchHash, peer, vsanId, myIpAddr,
					endPortList, switchArray, new ArrayList());
		}

		try {
			String[] da = { "cfdaConfigDeviceId" };
			int[][] daVars = new int[da.length][];
			for (int i = 0; i < da.length; i++) {
				daVars[i] = MibNode.get(da[i]).getOid();
			}
			VarBindList vbl = new VarBindList(daVars.length);
			for (int i = 0; i < daVars.length; i++) {
				// The alias table is read without any vsan in the OID; vsan filtering comes from
				// the matched end port.
				vbl.add(new SnmpVarBind(new SnmpOID(daVars[i])));
			}
			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
			VarBindList vblResp = resp.getVariables();

			// start position of key
			int offset = MibNode.get(da[0]).getOid().length;

			for (int i = 0; i < vblResp.size(); i += daVars.length) {
				final SnmpVarBind vb = vblResp.get(i); // alias name is in the OID index
				final int[] oid = vb.getOid().getValue();
				String alias = SnmpString.toString(oid, offset + 1,
						oid.length);
				// The value column holds the port WWN, used to find the end port.
				Wwn pWwn = new Wwn(vblResp.byteValue(i));
				final EndPort ep = endPortByPWWN(endPortHash, pWwn);
				// With vsanId 0, every alias is kept even when no end port matches; a nonzero
				// vsanId needs an end port in that vsan.
				if (vsanId != 0 && (ep == null || vsanId != ep.getVsanId())) {
					continue;
				}
				DeviceAlias das = new DeviceAlias(alias, ep, pWwn);
				// A repeated alias replaces the hash entry, while the list keeps both.
				deviceAliasHash.put(alias, das);
				deviceAliasList.add(das);
			}
		} catch (SnmpException ex) {
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}
		return deviceAliasHash;
	}

	// islLink object based
	public static ArrayList getIslArray(HashMap switchHash, ArrayList npvISLList, 
			SnmpPeer peer, int vsanId, InetAddress myIpAddr,
			InetAddress nbrIpAddr, int filterType) {
		// Same as the full form, with port channel members not expanded.
		return getIslArray(switchHash, npvISLList, peer, vsanId, myIpAddr,
				nbrIpAddr, filterType, false);
	}

	public static ArrayList getIslArray(HashMap switchHash, ArrayList npvISLList, SnmpPeer peer,
				int vsanId, InetAddress myIpAddr, InetAddress nbrIpAddr,
				int filterType, boolean needPortChannelMembers) {
		// Builds ISLs from the FSPF link rows whose local switch is at myIpAddr, fills in their
		// fabric WWNs, adds matching NPV links and, if asked, port channel members.
		ArrayList islList = new ArrayList();
		if (switchHash == null) {
			switchHash = getSwitchMapHash(peer, vsanId, new ArrayList());
		}
		if (switchHash == null) {
			return islList;
		}

		// based on fspfLinkDescrTable and fcIfWwn
		// fspfLinkNbrDomainId fspfLinkPortIndex fspfLinkNbrPortIndex fcIfWwn

		try {
			// Offsets in each row group: i is the neighbor domain id, i+1 the local port index and
			// i+2 the neighbor port index.
			String[] fspf = { "fspfLinkNbrDomainId", "fspfLinkPortIndex",
					"fspfLinkNbrPortIndex" };
			int[] fcIfWwn = MibNode.get("fcIfWwn").getOid();
			int[][] fspfVars = new int[fspf.length][];
			for (int i = 0; i < fspf.length; i++) {
				fspfVars[i] = MibNode.get(fspf[i]).getOid();
			}
			VarBindList vbl = new VarBindList(fspfVars.length);
			VarBindList wwnVbl = new VarBindList();
			for (int i = 0; i < fspfVars.length; i++) {
				if (vsanId == 0) { // apply to all vsans
					vbl.add(new SnmpVarBind(new SnmpOID(fspfVars[i])));
				} else {
					vbl.add(new SnmpVarBind(new SnmpOID(fspfVars[i], vsanId)));
				}
			}

			VarBindList pcList = new VarBindList();
			ArrayList<Integer> pcListPos = new ArrayList<Integer>();

			SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
			VarBindList vblResp = resp.getVariables();

			// go through responses
			for (int i = 0; i < vblResp.size(); i += fspfVars.length) {
				final SnmpVarBind vb = vblResp.getVb(i); 
				final int[] oid = vb.getOid().getValue(); // index ends in
															// vsan.domainId.x.x
				int vsan = oid[oid.length - 4];
				// The domain id comes from the index, while cid, the neighbor domain id, comes
				// from the value.
				int domainId = oid[oid.length - 3];
				int cid = vblResp.intValue(i);
				if (!(vsanId == 0 || vsan == vsanId)) { // out of range
					break;
				}
				// With a null myIpAddr the FSPF rows produce no links at all.
				if (myIpAddr != null) {
					ArrayList swList = SwitchIPByVsanDomainId(switchHash, vsan,
							domainId);
					for (int j = 0; j < swList.size(); j++) {
						Switch dmSwitch = (Switch) swList.get(j);
						if (dmSwitch == null) {
							continue;
						}
						InetAddress ipAddr = dmSwitch.getInetAddr();
						if (ipAddr == null) {
							continue;
						}
						final String a = ipAddr.toString();
						final String b = myIpAddr.toString();
						if (ipAddr == null || !ipAddr.equals(myIpAddr)) {
							continue; // ignore all peer ports not connected to
										// one of these switches
						}

						// Every switch at the neighbor's vsan and domain is a candidate, so one
						// row can yield several links.
						ArrayList nbrSwList = SwitchIPByVsanDomainId(
								switchHash, vsan, cid);
						for (int k = 0; k < nbrSwList.size(); k++) {
							Switch nbrSwitch = (Switch) nbrSwList.get(k);
							if (dmSwitch == null || nbrSwitch == null) {
								continue;
							}
							String c = nbrIpAddr == null ? "---" : nbrIpAddr
									.toString();
							String d = nbrSwitch._inetAddr == null ? "" : nbrSwitch._inetAddr.toString();
							// Neighbor ip addr may be null if management
							// interface not configured.
							if ((nbrSwitch.isNPVLink() == true && (nbrSwitch.getCoreSwitch() == null || nbrSwitch
									.getCoreSwitch().getInetAddr()
									.equals(myIpAddr) == false))
									|| (nbrSwitch.isNPVLink() == false
											&& nbrIpAddr != null
											&& nbrSwitch._inetAddr != null && nbrIpAddr
											.equals(nbrSwitch._inetAddr) == false)) {
								// Skipped: an NPV neighbor whose core switch is missing or not at
								// myIpAddr, or a non-NPV neighbor whose known address differs from
								// a given nbrIpAddr; a null nbrIpAddr or an unknown neighbor
								// address accepts any.
								continue;
							}
							int ifIndex = vblResp.intValue(i + 1);
							int nbrIfIndex = vblResp.intValue(i + 2);
							// The conversion of both ends depends only on whether the local switch
							// is MDS.
							ifIndex = (dmSwitch._isMDS) ? IfIndexUtil.fspfPortIndexToIfIndex(ifIndex)
									: ifIndex; // we need to convert.                  
							nbrIfIndex = (dmSwitch._isMDS) ? IfIndexUtil
									.fspfPortIndexToIfIndex(nbrIfIndex)
									: nbrIfIndex; // we need to convert;
							if (filterType == ISL_FILTER_PSM
									&& (!(IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE 
											|| IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE
											|| IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE
											|| IfIndexUtil.getType(ifIndex) == IfIndexUtil.VFC_TYPE))) {
								continue; // PSM filter only keeps these interface types
							}

							IslLink dmIsl = new IslLink(vsan,
									dmSwitch._inetAddr, domainId, ifIndex,
									nbrSwitch._inetAddr, cid, nbrIfIndex, null);
							islList.add(dmIsl);
							// One fcIfWwn binding is added per link in list order, so response
							// binding i belongs to islList entry i.
							wwnVbl.add(new SnmpVarBind(new SnmpOID(fcIfWwn,
									new int[] { ifIndex })));
							if (needPortChannelMembers
									&& IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE) {
								// The member list row is indexed by the low byte of the ifIndex
								// plus one, so a low byte of 0 reads row 1; pcListPos records the
								// position of the link it belongs to.
								pcList.add(
										MibNode.get("portChannelMemberList")
												.getOid(), (ifIndex & 0xFF) + 1);
								pcListPos.add(new Integer(islList.size() - 1));
							}
						}
					}
				}
			}

			if (wwnVbl.size() != 0) {
				// get the wwn address
				SnmpPDU respWwn = SnmpFetch.get(peer, wwnVbl);
				VarBindList vblRespWwn = respWwn.getVariables();
				// Stops at the shorter of the two lists if the response has fewer bindings.
				for (int i = 0; i < islList.size() && i < vblRespWwn.size(); i++) {
					final byte[] fWWN = vblRespWwn.byteValue(i);
					IslLink dmIsl = (IslLink) islList.get(i);
					dmIsl.setfWwn(fWWN);
				}
			}

			// combine with npv isl links
			for (int i = 0; i < npvISLList.size(); i++) {
				// An NPV link is added when its local address is myIpAddr and its neighbor address
				// is known, and when nbrIpAddr is null or equal to it.
				IslLink link = (IslLink) npvISLList.get(i);
				if (link.getIpAddr().equals(myIpAddr)
						&& (link.getNbrIpAddr() != null)) {
					if (nbrIpAddr == null || link.getNbrIpAddr().equals(nbrIpAddr)) {
						islList.add(link);
					}
				}
			}

			// add port channel members as ISLs of their own
			if (needPortChannelMembers && pcListPos.size() > 0
					&& pcList.size() > 0) {
				// Response binding i is matched with pcListPos entry i, so the response order must
				// follow the request order.
				SnmpPDU respMembers = SnmpFetch.get(peer, pcList);
				pcList = respMembers.getVariables();

				// Members are appended after all existing links, so the positions saved in
				// pcListPos still point at their port channel links.
				for (int i = pcList.size() - 1; i >= 0; --i) {
					SnmpVar pcMemberList = pcList.get(i).getVar();
					// A value that is not a string, such as an SNMP error value, adds no members.
					if (pcMemberList.getType() == SnmpVar.STRING) {
						int[] memberList = SnmpIntList
								.valueOf(((SnmpString) pcList.get(i).getVar()).getValue());
						int pcPos = pcListPos.get(i).intValue();
						IslLink pcIsl = (IslLink) islList.get(pcPos);
						int pcIfIndex = pcIsl.getIslIfIndex();
						for (int j = 0; j < memberList.length; j++) {
							// Each member copies its parent's vsan, addresses, domains and
							// neighbor ifIndex, takes its own member ifIndex, and carries the port
							// channel ifIndex.
							IslLink pcMember = new IslLink(pcIsl._vsanId,
									pcIsl.getIpAddr(), pcIsl.getDomainId(),
									memberList[j], pcIsl.getNbrIpAddr(),
									pcIsl.getNbrDomainId(),
									pcIsl._nbrIslIfIndex, pcIfIndex,
									pcIsl.getNbrIfIndexSymbolicName());
							islList.add(pcMember);
						}
					}
				}
			}
			return islList;
		} catch (SnmpException ex) {
			// On SnmpException, the links gathered so far are returned.
			if (SnmpSession.isTrace()) {
				ex.printStackTrace();
			}
		}
		return islList;
	}

	/**
	 * pick up all the switches with the specified vsan and domain id
	 */
	public static ArrayList SwitchIPByVsanDomainId(HashMap switchHash, int vsanId, int domainId) {
		// A linear scan over all keys; NPV switches are included, and the list is empty when
		// nothing matches.
		ArrayList swList = new ArrayList();
		Iterator it = switchHash.keySet().iterator();
		while (it.hasNext()) {
			VsanDomainId swKey = (VsanDomainId) it.next();
			if (swKey.getVsanId() == vsanId && swKey.getDomainId() == domainId) {
				Switch dmSwitch = (Switch) switchHash.get(swKey);
				swList.add(dmSwitch);
			}
		}
		return swList;
	}

	/**
	 * pick up the first non-NPV switch with the specified vsan and domain id
	 */
	public static Switch SwitchIPByVsanDomainIdCore(HashMap switchHash, int vsanId, int domainId) {
		// Returns the first non-NPV match in HashMap iteration order, or null.
		Iterator it = switchHash.keySet().iterator();
		while (it.hasNext()) {
			VsanDomainId swKey = (VsanDomainId) it.next();
			Switch dmSwitch = (Switch) switchHash.get(swKey);
			if (swKey.getVsanId() == vsanId && swKey.getDomainId() == domainId && dmSwitch.isNPVLink() == false) {
				return dmSwitch;
			}
		}
		return null;
	}
	public static InetAddress SwitchIPByVsanDomainIdWwn(HashMap switchHash,
			int vsanId, int domainId, Wwn wwn) {
		// The lookup succeeds only when the map holds a key equal to one built from the same vsan,
		// domain and WWN.
		Switch dmSwitch = (Switch) switchHash.get(new VsanDomainId(vsanId,
				domainId, wwn));
		return dmSwitch == null ? null : dmSwitch.getInetAddr();
	}
	
	public static InetAddress SwitchIPBySwitchWWN(HashMap switchHash,
			Wwn switchWWN) {
		// Returns null for a null or empty map or an empty WWN; otherwise returns the address of
		// the first switch in iteration order whose WWN equals the one given.
		if (switchHash == null || switchHash.size() == 0
				|| switchWWN.getValue().length == 0)
			return null;

		Iterator en = switchHash.keySet().iterator();
		while (en.hasNext()) {
			Object swKey = en.next();
			Switch dmSwitch = (Switch) switchHash.get(swKey);
			if (switchWWN.equals(dmSwitch.getWWN())) {
				return dmSwitch.getInetAddr();
			}
		}
		return null;
	}

	public static EndPort endPortByPWWN(HashMap endPortHash, Wwn pWWN) {
		// Returns null for a null map or an empty WWN, otherwise the entry keyed by that WWN.
		if (endPortHash == null || pWWN.getValue().length == 0)
			return null;
		return (EndPort) endPortHash.get(pWWN);
	}

	public static int getDomainId(HashMap switchHash, int vsanId,
			InetAddress ipAddr) {
		// Returns the domain of the first switch in the vsan that has ipAddr, or -1 when none
		// does.
		Iterator en = switchHash.keySet().iterator();
		while (en.hasNext()) {
			Object swKey = en.next();
			Switch dmSwitch = (Switch) switchHash.get(swKey);
			if (dmSwitch.getVsan() != vsanId
					|| dmSwitch.getInetAddr() == null
					|| dmSwitch.getInetAddr().equals(ipAddr) == false)
				continue;
			return dmSwitch.getDomainId();
		}
		return -1;
	}

	public static boolean switchExist(HashMap switchHash, int vsanId,
			int domainId, InetAddress ip) {
		// Matches on vsan and address only, not on domain id; a null ip never matches.
		Iterator en = switchHash.keySet().iterator();
		while (en.hasNext()) {
			Object swKey = en.next();
			Switch dmSwitch = (Switch) switchHash.get(swKey);
			if (dmSwitch.getVsan() != vsanId
					|| ip == null || dmSwitch.getInetAddr() == null
					|| ip.equals(dmSwitch.getInetAddr()) == false)
				continue;
			return true;
		}
		return false;
	}
	
	// return -1 if there is no ip address
	public static int ipaToIfIndex(byte[] ipa) {
		// Returns -1 for fewer than 8 bytes or for exactly 8 bytes that are all 0 or all 0xFF;
		// otherwise bytes 4 to 7 are read big-endian, so {0,0,0,0,1,2,3,4} gives 0x01020304, and a
		// byte 4 of 0x80 or above gives a negative result.
		if (ipa.length < 8 
				|| Arrays.equals(ipa, new byte[]{0, 0, 0, 0, 0, 0, 0, 0})
				|| Arrays.equals(ipa, new byte[]{-1, -1, -1, -1, -1, -1, -1, -1})) {                
			return -1;
		} else {
			return ((((int) ipa[4] & 0xFF) << 24)
					+ (((int) ipa[5] & 0xFF) << 16)
					+ (((int) ipa[6] & 0xFF) << 8) + (ipa[7] & 0xFF));
		}
	}
}
