/*
 * Builds a Fibre Channel fabric map from one switch over SNMP: switches per VSAN and domain with
 * their management addresses, end ports from the name server, NPV switches and their links, device
 * aliases and FSPF inter-switch links. getSwitchMapHash yields a HashMap from VsanDomainId to
 * Switch and fills a caller list in the same order. The other builders take that map, or build it
 * when given null, and use the switch addresses to keep only data about the switch at myIpAddr.
 * getEndPortHash also adds NPV switches to the map and fills an NPV link list, which getIslArray
 * later merges, so end ports are gathered before ISLs. The static lookup helpers at the end scan
 * or index the switch and end-port maps.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.jnm.Fc4Decoder;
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

public class SwitchMapUtil
{
    /**
     * Values for the filterType argument of getIslArray: ALL keeps every FSPF link, PSM keeps only
     * links whose local interface is a plain FC or port-channel type.
     */
    public static final int ISL_FILTER_ALL = 0;
    public static final int ISL_FILTER_PSM = 1;

    /**
     * Walks the fcsIeDomainId and fcsIeMgmtAddrListIndex columns with one getBulk and creates a
     * Switch per row that has a nonzero domain and list index, then fetches management addresses
     * with a single get. Returns null on any SNMP failure. The address pass walks switchArray from
     * its first entry and pairs it with the address requests, so the list is expected to start
     * empty.
     */
    public static HashMap getSwitchMapHash(SnmpPeer peer, int vsanId, ArrayList switchArray)
    {
        HashMap switchHash = new HashMap();

        String[] ie =
        {
            "fcsIeDomainId",
            "fcsIeMgmtAddrListIndex"
        };

        // Each column name is resolved to its base OID, so response rows come back in the order of
        // this array.
        int[][] ieVars = new int[ie.length][];
        for (int i = 0; i < ie.length; i++)
        {
            ieVars[i] = MibNode.get(ie[i]).getOid();
        }

        // Create a list of VBs we will fetch.
        VarBindList vbl = new VarBindList(ieVars.length);
        for (int i = 0; i < ieVars.length; i++)
        {
            // A vsanId of 0 starts the walk at the column root to cover all VSANs; otherwise the
            // VSAN is appended so the walk starts at that VSAN's rows.
            if (vsanId == 0) 
                vbl.add(new SnmpVarBind(new SnmpOID(ieVars[i])));

            else 
            	vbl.add(new SnmpVarBind(new SnmpOID(ieVars[i], vsanId)));
        }

        try
        {
            // The bulk response interleaves the columns row by row: domain ID, then list index,
            // which is why the loop steps by ieVars.length and reads i and i + 1.
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            VarBindList vblResp = resp.getVariables();

            VarBindList vblIp = new VarBindList();
            int[] fcsMgmtAddr = MibNode.get("fcsMgmtAddr").getOid();
            int[] mgmtIndex = new int[2];
            int[] fspfIndex = new int[2];

            for (int i = 0; i < vblResp.size(); i += ieVars.length)
            {
                int domainId = vblResp.intValue(i);
                // Rows without a domain ID or without a management address list cannot be mapped
                // or addressed, so they are dropped before any Switch is made.
                if (domainId == 0) continue;
                
                int listIndex = vblResp.intValue(i + 1);
                if (listIndex == 0) continue;

                // Extract the VSAN, Domain ID, and WWN for the switch.
                SnmpVarBind vb = vblResp.getVb(i);
                int[] oid = vb.getOid().getValue();

                // The row index ends with the VSAN followed by eight WWN sub-identifiers, so the
                // VSAN is ninth from the end; for a row in VSAN 10 the index reads 10 then eight
                // bytes.
                int vsan = oid[oid.length - 9];

                // Rows are ordered by index, so the first row from another VSAN means the
                // requested VSAN is done and the walk has moved past it.
                if (vsanId != 0 && vsan != vsanId) break;
                
                byte[] wwn = new byte[8];
                // Copies the last eight sub-identifiers into the switch WWN, keeping the low byte
                // of each.
                for (int k = oid.length - 8, j = 0; k < oid.length; k++, j++)
                    wwn[j] = (byte)(oid[k] & 0xff);

                // A Cisco WWN whose top nibble is 2 (first byte 0x20 gives 2) is treated as MDS
                // and converted with vsanWwnToSwwn, so map keys and later WWN lookups use the
                // converted form.
                boolean isMDS = WwnDictionary.isCiscoWwn(wwn) && ((wwn[0] >> 4) == 2);
                if (isMDS) wwn = WwnDictionary.vsanWwnToSwwn(wwn);
                Wwn wwnV = new Wwn(wwn);
                String wwnStr = wwnV.toString();
                
                // The same key type is rebuilt from the Switch's fields in the address pass to
                // find this entry again.
                VsanDomainId vsanDomainId = new VsanDomainId(vsan, domainId, wwnV);
                
                Switch dmSwitch = new Switch(vsan, domainId, wwnV, isMDS, false);
                switchHash.put(vsanDomainId, dmSwitch);
                switchArray.add(dmSwitch);
                
                // McData switches report the mgmt address at index 2, others at index 1.
                mgmtIndex[0] = listIndex;
                // The address row index is the list index plus a slot number.
                mgmtIndex[1] = WwnDictionary.isMcDataWwn(wwn) ? 2 : 1;
                // Each non-MDS switch adds one request and each MDS switch adds three (slots 1, 3
                // and 5); the address pass consumes exactly that many values per switch, so the
                // counts must stay in step.
                vblIp.add(new SnmpVarBind(new SnmpOID(fcsMgmtAddr, mgmtIndex)));
                
                if (isMDS)
                {
                    // MDS switches also report addresses at index 3 and 5.
                    mgmtIndex[1] = 3;
                    vblIp.add(new SnmpVarBind(new SnmpOID(fcsMgmtAddr, mgmtIndex)));

                    mgmtIndex[1] = 5;
                    vblIp.add(new SnmpVarBind(new SnmpOID(fcsMgmtAddr, mgmtIndex)));
                }

                fspfIndex[0] = vsan;
                fspfIndex[1] = domainId;
            }

            // Get the IP addresses for the switches.
            if (vblIp.size() != 0)
            {
                // A plain get returns values in request order, matching the order of switches in
                // switchArray.
                SnmpPDU respIp = SnmpFetch.get(peer, vblIp);
                VarBindList vblRespIp = respIp.getVariables();
    
                // j advances independently of i: one value per switch, three for MDS; the loop
                // ends when either the switches or the returned values run out.
                for (int i = 0, j = 0; i < switchArray.size() && j < vblRespIp.size(); i++)
                {
                    Switch dmSwitch = (Switch)switchArray.get(i);

                    String addr = vblRespIp.stringValue(j++);
                    InetAddress ipaddr = NetUtil.parseIpAddress(addr);
                    // An address counts as a management address when it ends with "eth-ip", is not
                    // link-local and does not start with "n/a".
                    boolean isAddrMgmtAddr = addr.endsWith("eth-ip") && 
                        !NetUtil.parseIpAddress(addr).isLinkLocalAddress() &&
                        !addr.startsWith("n/a");

                    // For MDS, get another 2 possible IP addresses.
                    if (dmSwitch._isMDS)
                    {
                        String addr1 = vblRespIp.stringValue(j++);
                        InetAddress ipaddr1 = NetUtil.parseIpAddress(addr1);
                        String addr2 = vblRespIp.stringValue(j++);
                        InetAddress ipaddr2 = NetUtil.parseIpAddress(addr2);

                        boolean isAddr1MgmtAddr = addr1.endsWith("eth-ip") && 
                            !NetUtil.parseIpAddress(addr1).isLinkLocalAddress() &&
                            !addr1.startsWith("n/a");
                        // Slot 3 and slot 5 values get the same management test as the slot 1
                        // value.
                        boolean isAddr2MgmtAddr = addr2.endsWith("eth-ip") && 
                            !NetUtil.parseIpAddress(addr2).isLinkLocalAddress() &&
                            !addr2.startsWith("n/a");                            

                        // Prefer an IPv4 mgmt address at index 3, then at index 5,
                        // then the first address, then any other mgmt address.
                        if (isAddr1MgmtAddr && !(ipaddr1 instanceof Inet6Address))
                            addr = addr1;
                        else if (isAddr2MgmtAddr && !(ipaddr2 instanceof Inet6Address))
                            addr = addr2;
                        else if (isAddrMgmtAddr) 
                            ;        // Use first interface
                        else if (isAddr1MgmtAddr)
                            addr = addr1;
                        else if (isAddr2MgmtAddr) 
                            addr = addr2;
                    }

                    // Example: on an MDS whose slot 3 value is an IPv6 management address and slot
                    // 5 an IPv4 one, the second branch picks slot 5; if no slot qualifies, addr
                    // keeps the slot 1 value.
                    InetAddress inetAddr = NetUtil.parseIpAddress(addr);
                    String addStr = inetAddr.toString();
                    String aaa = dmSwitch.getWWN().toString();
                    // The address is set on the map entry found by a rebuilt key and on the list
                    // entry, so both collections see it; if the lookup misses, neither gets an
                    // address.
                    Switch dmSwitch1 = (Switch) switchHash.get(new VsanDomainId(dmSwitch.getVsan(), dmSwitch.getDomainId(), dmSwitch.getWWN()));
                    if (dmSwitch1 != null) {
                    	dmSwitch1.setInetAddr(inetAddr);
                    	dmSwitch.setInetAddr(inetAddr);
                    }
                }
            }
        }
        catch (SnmpException ex)
        {
            // Any SNMP failure discards the map, though switchArray may already hold the switches
            // added before the failure.
            if (SnmpSession.isTrace()) ex.printStackTrace();
            return null;
        }

        return switchHash;
    }

    /**
     * Walks the name server table and returns a map from port WWN to EndPort, also appending to
     * endPortList. NPV entries add NPV switches to switchHash and switchArray and, when their core
     * switch is at myIpAddr, links to npvISLArray. When switchHash is null the switch list built
     * here is a local one, so the caller's switchArray is not filled.
     */
    public static HashMap getEndPortHash(HashMap switchHash, SnmpPeer peer, int vsanId, InetAddress myIpAddr, 
    		ArrayList endPortList, ArrayList switchArray, ArrayList npvISLArray)
    {
        HashMap endPointHash = new HashMap();

        if (switchHash == null)
        {
            switchArray = new ArrayList();
            switchHash = getSwitchMapHash(peer, vsanId, switchArray);
        }
        // If the switch map can't be built, an empty map is returned with nothing fetched.
        if (switchHash == null) return endPointHash;

        try
        {
            String[] ns =
            {
                "fcNameServerPortName",
                "fcNameServerFabricPortName",
                "fcNameServerFC4Type",
                "fcNameServerNodeName",
                "fcNameServerNodeIpAddress"
            };

            int[][] nsVars = new int[ns.length][];
            for (int i = 0; i < ns.length; i++)
                nsVars[i] = MibNode.get(ns[i]).getOid();

            // Create a list of VBs we will fetch.
            VarBindList vbl = new VarBindList(nsVars.length);
            for (int i = 0; i < nsVars.length; i++)
            {
                if (vsanId == 0) vbl.add(new SnmpVarBind(new SnmpOID(nsVars[i])));
                else vbl.add(new SnmpVarBind(new SnmpOID(nsVars[i], vsanId)));
            }

            // The response interleaves five columns per row in the order of ns, read below as i
            // through i + 4.
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            VarBindList vblResp = resp.getVariables();

            for (int i = 0; i < vblResp.size(); i += nsVars.length)
            {
                SnmpVarBind vb = vblResp.getVb(i);
                int[] oid = vb.getOid().getValue();

                // Extract the VSAN, and FC ID for the fabric port WWN.
                int vsan = oid[oid.length - 4];
                // The row index ends with the VSAN and the three FC ID bytes; for bytes 0x0A,
                // 0x01, 0x00 the FC ID is 0x0A0100, so the domain ID below is 10.
                int fcIdNum = (oid[oid.length - 3] << 16) + (oid[oid.length - 2] << 8) + oid[oid.length - 1];

                // Extract the port WWN.
                Wwn pWwn = new Wwn(vblResp.byteValue(i));

                // Extract the fabric port WWN.
                byte[] fWwnb = vblResp.byteValue(i + 1);
                Wwn cc = new Wwn(fWwnb);
                String fWwns = cc.toString();                
                String pWwns = pWwn.toString();

                // The domain ID is the top byte of the FC ID.
                int domainId = fcIdNum >> 16;

                // Same stop rule as the switch walk: rows are index-ordered, so another VSAN means
                // the requested one is done.
                if (vsanId != 0 && vsan != vsanId) break;

                // Extract the FC4 type.
                int[] fc4Types = vblResp.byteValue(i + 2) == null ? null : SnmpIntList.valueOf(vblResp.byteValue(i + 2));

                // To check for ISLs from NPV switches.
                boolean isNPVLink = Fc4Decoder.isFc4TypeSet(fc4Types, 229);

                // If myIpAddr is set, keep only end ports of that switch.
                if (myIpAddr != null && !isNPVLink)
                {
                    ArrayList swList = SwitchIPByVsanDomainId(switchHash, vsan, domainId);
                    boolean found = false;
                    for(int j=0; j < swList.size(); j++){
                        if (! ((Switch)swList.get(j)).isNPVLink()){
                            InetAddress ipAddr = ((Switch)swList.get(j)).getInetAddr();
                            String c = ipAddr == null ? "" : ipAddr.toString();
                            myIpAddr.toString();
                            if (ipAddr != null && ipAddr.equals(myIpAddr)){
                                found=true;
                                break;
                            }
                        }
                    }
                    if (!found){
                        continue;
                    }
                }

                // Skip entries without a fabric port WWN.
                if (fWwnb.length == 0 || fWwnb[0] == 0) continue;

                // Skip Cisco port WWNs whose first nibble is 1.
                boolean isCisco = WwnDictionary.isCiscoWwn(pWwn.getValue());
                // For example a Cisco port WWN starting 0x10 gives top nibble 1 and is skipped.
                if (isCisco && (pWwn.getValue()[0] >> 4) == 1) continue;
                
                // Skip VRRP ports.
                if (WwnDictionary.isVRRP(pWwn.getValue())) continue;

                // Skip these FC4 types.
                if (Fc4Decoder.isFc4TypeSet(fc4Types, 224)) continue;
                // Rows whose FC4 types include 224, 225 or 24 are excluded from the end ports.
                if (Fc4Decoder.isFc4TypeSet(fc4Types, 225)) continue;
                if (Fc4Decoder.isFc4TypeSet(fc4Types, 24)) continue;

                // For an NPV entry, record the NPV switch and, if its core switch
                // is the one at myIpAddr, the link between them.
                if (isNPVLink)
                {
                    System.out.println("..............  npv link");
                	
                    // The node name column gives the NPV switch WWN, converted the same way as in
                    // getSwitchMapHash so keys match.
                    Wwn nWWN = new Wwn(vblResp.byteValue(i + 3));
    				byte[] wwnB = nWWN.getValue();
    				
    				boolean isMDS = WwnDictionary.isCiscoWwn(wwnB) && ((wwnB[0] >> 4) == 2);
                    if (isMDS) wwnB = WwnDictionary.vsanWwnToSwwn(wwnB);
                    Wwn wwnV = new Wwn(wwnB);
    				String wwnStr = wwnV.toString();
    				
                    InetAddress nodeIp = null;
                    byte[] b = vblResp.byteValue(i + 4);
                    // An all-zero node IP column means no address, leaving nodeIp null.
                    if (!GenUtil.isValueFilled(b, (byte)0))
                    {
                    	try
                    	{
                            // An IPv4-mapped IPv6 address is reduced to its IPv4 part.
                            if (GenUtil.startsWith(b, new byte[]{0,0,0,0,0,0,0,0,0,0,-1,-1}))
                            	nodeIp = Inet4Address.getByAddress(new byte[]{b[12],b[13],b[14],b[15]});
                            else
                                nodeIp = Inet6Address.getByAddress(b);
                    	}
                    	catch (UnknownHostException uhe)
                    	{
                    	    System.out.println(pWwns + " -- returns invalid node IP address: " + SnmpString.toHexString(b));
                    	}
                    }
    				

    				String ip = nodeIp == null ? "" : nodeIp.toString();
    				
    				// The core switch is the first non-NPV switch with this VSAN and domain and a
    				// known address; HashMap order is unspecified, so with several matches which
    				// one is picked is not fixed.
    				Switch coreSwitch = null; 
    				Iterator en = switchHash.keySet().iterator();
    				while (en.hasNext()){
    					Object VsanDomainId = en.next();
    					Switch sw = (Switch) switchHash.get(VsanDomainId);
    					String aaa = sw.getInetAddr() == null ? "" : sw.getInetAddr().toString();
    					if (vsan == sw.getVsan() && (domainId == sw.getDomainId() && !sw.isNPVLink() && sw.getInetAddr() != null)){
    	    				String bbb = sw.getInetAddr().toString();
    	    				coreSwitch=sw;
    	    				break;
    	    			}
    				}
    				// The link is recorded only when the core switch is the one at myIpAddr; both
    				// ends take the domain ID from the FC ID.
    				if (coreSwitch != null && coreSwitch.getInetAddr() != null && coreSwitch.getInetAddr().equals(myIpAddr)){
        				// The fabric-side index comes from the fabric port WWN, with the
        				// conversion chosen by whether the NPV node WWN is MDS; the NPV-side index
        				// comes from the port WWN.
        				int fpIfIndex = isMDS ? IfIndexUtil.ifWwn2IfIndex(fWwnb) : IfIndexUtil.nonMdsIfWwn2Port(fWwnb);
        				int npIfIndex = IfIndexUtil.ifWwn2IfIndex(pWwn.getValue());
        				
        				IslLink dmIsl = new IslLink(vsan, myIpAddr, domainId, fpIfIndex, nodeIp, domainId, npIfIndex);
        				dmIsl.setfWwn(fWwnb);
        				npvISLArray.add(dmIsl);
    				}
    				
    				// A null nodeIp makes switchExist false, so the NPV switch is then always
    				// added.
    				if (!switchExist(switchHash, vsan, domainId, nodeIp)){
    					VsanDomainId vsanDomainId = new VsanDomainId(vsan, domainId, wwnV);
    					
    					Switch dmSwitch = new Switch(vsan, domainId, wwnV, isMDS, true);
    					dmSwitch.setfWwn(fWwnb);
    					dmSwitch.setPWWN(pWwn);
    					dmSwitch.setInetAddr(nodeIp);    					
    					dmSwitch.setCoreSwitch(coreSwitch);
    					
    					switchHash.put(vsanDomainId, dmSwitch);
    					switchArray.add(dmSwitch);
    				}
    				
    				// NPV rows never become end ports.
    				continue;
    			}                
                 
                EndPort dmEndPort = new EndPort(vsan, domainId, pWwn, fcIdNum, fWwnb);

                // A repeated port WWN replaces the map entry but adds another list entry.
                endPointHash.put(pWwn, dmEndPort);
                endPortList.add(dmEndPort);
            }
        }
        catch (SnmpException ex)
        {
            // On SNMP failure the rows read so far are kept and the NPV cleanup below still runs.
            if (SnmpSession.isTrace()) ex.printStackTrace();
        }
       
       // Drop end ports that sit on an NPV link.
       for (int i = endPortList.size()-1; i >= 0; i--){
        	EndPort endPort = (EndPort)endPortList.get(i);
        	byte[] fWwnb = endPort.getfWwn();
        	
        	for (int j=0; j < npvISLArray.size(); j++){
        		IslLink npvLink = (IslLink) npvISLArray.get(j);
        		if (Arrays.equals(fWwnb, npvLink.getfWwn())){
        			endPortList.remove(i);
        			endPointHash.remove(endPort.getWWN());
        			break;
        		}
        	}
        }
                
        return endPointHash;
    }

    /**
     * Returns a map from device alias name to DeviceAlias and fills deviceAliasList. Missing
     * switch or end-port maps are built first; the end-port build gets a fresh NPV list that is
     * then dropped. The alias walk is never scoped by VSAN in the OID; the VSAN filter is applied
     * per row.
     */
    public static HashMap getDeviceAliasHash(HashMap switchHash, HashMap endPortHash, SnmpPeer peer, int vsanId, 
    		InetAddress myIpAddr, ArrayList endPortList, ArrayList switchArray, ArrayList deviceAliasList)
    {
        HashMap deviceAliasHash = new HashMap();

        if (switchHash == null) switchHash = getSwitchMapHash(peer, vsanId, new ArrayList());
        if (switchHash == null) return deviceAliasHash;

        if (endPortHash == null) 
        	endPortHash = getEndPortHash(switchHash, peer, vsanId, myIpAddr, endPortList, switchArray, new ArrayList());

        try
        {
            String[] da =
            {
                "cfdaConfigDeviceId"
            };

            int[][] daVars = new int[da.length][];
            for (int i = 0; i < da.length; i++)
                daVars[i] = MibNode.get(da[i]).getOid();

            // Create a list of VBs we will fetch.
            VarBindList vbl = new VarBindList(daVars.length);
            for (int i = 0; i < daVars.length; i++)
                vbl.add(new SnmpVarBind(new SnmpOID(daVars[i])));

            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            VarBindList vblResp = resp.getVariables();

            // The alias name is taken from the row index after the column OID, skipping its first
            // sub-identifier.
            int offset = MibNode.get(da[0]).getOid().length;

            for (int i = 0; i < vblResp.size(); i += daVars.length)
            {
            	// Get the OID, and extract the device alias name from the OID index.
                int[] oid = vblResp.get(i).getOid().getValue();
                String alias = SnmpString.toString(oid, offset + 1, oid.length);

                // Get the port WWN, and find its corresponding EndPort.
                Wwn pWwn = new Wwn(vblResp.byteValue(i));
                // The alias row's value is a port WWN, matched to an end port by its map key.
                EndPort ep = endPortByPWWN(endPortHash, pWwn);

                // With vsanId 0 every alias is kept, even with no matching end port; otherwise
                // only aliases whose end port is known and in that VSAN.
                if (vsanId == 0 || (ep != null && vsanId == ep.getVsanId()))
                {
                    DeviceAlias das = new DeviceAlias(alias, ep, pWwn);
                    // A repeated alias name replaces the map entry but adds another list entry.
                    deviceAliasHash.put(alias, das);
                    deviceAliasList.add(das);
                }
            }
        }
        catch (SnmpException ex)
        {
            if (SnmpSession.isTrace()) ex.printStackTrace();
        }
        return deviceAliasHash;
    }

    /**
     * Walks the FSPF link table and returns the links whose local switch has address myIpAddr,
     * optionally narrowed by nbrIpAddr and filterType, then fills their fabric WWNs and appends
     * matching NPV links. With myIpAddr null no FSPF links are collected.
     */
    public static ArrayList getIslArray(HashMap switchHash, ArrayList npvISLList, 
    		SnmpPeer peer, int vsanId, InetAddress myIpAddr, InetAddress nbrIpAddr, int filterType)
    {
        ArrayList islList = new ArrayList();

        if (switchHash == null) switchHash = getSwitchMapHash(peer, vsanId, new ArrayList());
        if (switchHash == null) return islList;

        try
        {
            String[] fspf =
            {
                "fspfLinkNbrDomainId",
                "fspfLinkPortIndex",
                "fspfLinkNbrPortIndex"
            };

            int[] fcIfWwn = MibNode.get("fcIfWwn").getOid();

            int[][] fspfVars = new int[fspf.length][];
            for (int i = 0; i < fspf.length; i++)
                fspfVars[i] = MibNode.get(fspf[i]).getOid();

            // Create a list of VBs we will fetch.
            VarBindList vbl = new VarBindList(fspfVars.length);
            VarBindList wwnVbl = new VarBindList();
            for (int i = 0; i < fspfVars.length; i++)
            {
                if (vsanId == 0) vbl.add(new SnmpVarBind(new SnmpOID(fspfVars[i])));
                else vbl.add(new SnmpVarBind(new SnmpOID(fspfVars[i], vsanId)));
            }

            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            VarBindList vblResp = resp.getVariables();

            for (int i = 0; i < vblResp.size(); i += fspfVars.length)
            {
            	// Get the VSAN, Domain ID and Neighbor Domain ID.
                SnmpVarBind vb = vblResp.getVb(i);
                int[] oid = vb.getOid().getValue();
                // The row index ends with the VSAN, the domain ID and two more sub-identifiers, so
                // these sit fourth and third from the end.
                int vsan = oid[oid.length - 4];
                int domainId = oid[oid.length - 3];
                int nbrDomainId = vblResp.intValue(i);

                // Rows are index-ordered, so another VSAN ends the walk.
                if (vsanId != 0 && vsan != vsanId) break;

                // Only ISLs of the switch at myIpAddr are collected.
                if (myIpAddr != null){
                	ArrayList swList = SwitchIPByVsanDomainId(switchHash, vsan, domainId);
                	for (int j=0; j < swList.size(); j++){
                		Switch dmSwitch = (Switch) swList.get(j);
                		if (dmSwitch != null){
                			InetAddress ipAddr = dmSwitch.getInetAddr();
                			if (ipAddr != null){
                				String aa = ipAddr.toString();
                				String bb = myIpAddr.toString();
                				if (ipAddr != null && ipAddr.equals(myIpAddr)){
                                	ArrayList nbrSwList = SwitchIPByVsanDomainId(switchHash, vsan, nbrDomainId);
                                	for (int k=0; k < nbrSwList.size(); k++)
                                	{
                                		Switch nbrSwitch = (Switch) nbrSwList.get(k);
                                		if (dmSwitch != null && nbrSwitch != null)
                                		{
                                            String bbb = nbrIpAddr == null ? "" : nbrIpAddr.toString();
                                            String ccc = nbrSwitch.getInetAddr() == null ? "" : nbrSwitch.getInetAddr().toString();
                                			// The neighbor is kept if it is not NPV or its core
                                			// switch is at myIpAddr, and, when nbrIpAddr is given,
                                			// its address must equal it unless the neighbor is NPV
                                			// or has no address.
                                			if ((!nbrSwitch.isNPVLink() || (nbrSwitch.getCoreSwitch() != null && nbrSwitch.getCoreSwitch().getInetAddr().equals(myIpAddr))) && 
                                					(nbrSwitch.isNPVLink() || nbrIpAddr == null || nbrSwitch.getInetAddr() == null 
                                					|| nbrIpAddr.equals(nbrSwitch.getInetAddr()))){
                                                int ifIndex = vblResp.intValue(i + 1);
                                                int nbrIfIndex = vblResp.intValue(i + 2);
                                                
                                                // The local switch's MDS flag decides the conversion
                                                // for both port indexes.
                                                if (dmSwitch._isMDS) ifIndex = IfIndexUtil.fspfPortIndexToIfIndex(ifIndex);
                                                if (dmSwitch._isMDS) nbrIfIndex = IfIndexUtil.fspfPortIndexToIfIndex(nbrIfIndex);

                                                // Filter out the ISLs based on the defined ISL filter type.
                                                // For PSM, allow only interface types 1 and 4.
                                                if (filterType == ISL_FILTER_PSM && IfIndexUtil.getType(ifIndex) != IfIndexUtil.FC_TYPE &&
                                                        IfIndexUtil.getType(ifIndex) != IfIndexUtil.PCHANNEL_TYPE)
                                                    continue;

                                                IslLink dmIsl = new IslLink(vsan, dmSwitch.getInetAddr(), domainId, ifIndex, nbrSwitch.getInetAddr(), nbrDomainId, nbrIfIndex);
                                                islList.add(dmIsl);
                                                // One fcIfWwn request per kept link, in islList
                                                // order; islList is empty before this loop, so
                                                // response i belongs to link i.
                                                wwnVbl.add(new SnmpVarBind(new SnmpOID(fcIfWwn, new int[]{ifIndex})));
                            				}
                                		}
                                	}
                				}
                			}
                		}
                	}
                }
            }
            
            // Get the fWWNs for ifIndex.
            if (wwnVbl.size() != 0)
            {
                SnmpPDU respWwn = SnmpFetch.get(peer, wwnVbl);
                VarBindList vblRespWwn = respWwn.getVariables();
    
                // Pairs the ith returned WWN with the ith link; NPV links are appended afterwards,
                // so they keep the fabric WWN set in getEndPortHash.
                for (int i = 0; i < islList.size() && i < vblRespWwn.size(); i++)
                {
                    byte[] fWWN = vblRespWwn.byteValue(i);
                    IslLink dmIsl = (IslLink)islList.get(i);
                    dmIsl.setfWwn(fWWN);
                }
            }
            
            // This is to add ISLs from other side that is a NPV switch.
            for (int i=0; i < npvISLList.size(); i++){
            	IslLink link = (IslLink)npvISLList.get(i);
            	if (link.getIpAddr().equals(myIpAddr) && (nbrIpAddr == null || nbrIpAddr.equals(link.getNbrIpAddr()))){
            		islList.add(link);
            	}
            }
        }
        catch (SnmpException ex)
        {
            // On SNMP failure the links gathered so far are returned.
            if (SnmpSession.isTrace()) ex.printStackTrace();
        }
        return islList;
    }
    
    /**
     * Linear scan returning every switch, core or NPV, with this VSAN and domain; an empty list
     * when none match.
     */
    public static ArrayList SwitchIPByVsanDomainId(HashMap switchHash, int vsanId, int domainId){
    	ArrayList swList = new ArrayList();
    	Iterator it=switchHash.keySet().iterator();
    	while (it.hasNext()){
    		VsanDomainId swKey = (VsanDomainId) it.next();
    		if (swKey.getVsanId() == vsanId && swKey.getDomainId() == domainId){
    			Switch dmSwitch = (Switch) switchHash.get(swKey);
    			swList.add(dmSwitch);
    		}
    	}
    	
    	return swList;
    }
    
    /**
     * Returns the first non-NPV switch with this VSAN and domain, or null; with several, HashMap
     * order decides.
     */
    public static Switch SwitchIPByVsanDomainIdCore(HashMap switchHash, int vsanId, int domainId){
    	Iterator it=switchHash.keySet().iterator();
    	while (it.hasNext()){
    		VsanDomainId swKey = (VsanDomainId) it.next();
    		Switch dmSwitch = (Switch) switchHash.get(swKey);
    		if (swKey.getVsanId() == vsanId && swKey.getDomainId() == domainId && !dmSwitch.isNPVLink()){
    			return dmSwitch;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * Exact key lookup; null when no entry exists or its address is unset.
     */
    public static InetAddress SwitchIPByVsanDomainIdWwn(HashMap switchHash, int vsanId, int domainId, Wwn wwn){
    	Switch dmSwitch = (Switch) switchHash.get(new VsanDomainId(vsanId, domainId, wwn));
    	return (dmSwitch == null) ? null : dmSwitch.getInetAddr();
    }
    
    /**
     * Linear scan returning the address of the first switch whose WWN equals switchWWN, or null
     * for an empty map or WWN.
     */
    public static InetAddress SwitchIPBySwitchWWN(HashMap switchHash, Wwn switchWWN){
    	if (switchHash == null || switchHash.size() == 0 || switchWWN.getValue().length == 0) return null;
    	
    	Iterator en = switchHash.keySet().iterator();

        while (en.hasNext())
        {
            Object VsanDomainId = en.next();
            Switch dmSwitch = (Switch)switchHash.get(VsanDomainId);
            if (switchWWN.equals(dmSwitch.getWWN())){
            	return dmSwitch.getInetAddr();
            }
        }
    	return null;
    }


    /**
     * Direct lookup by port WWN, the key used by getEndPortHash; null for a null map or an empty
     * WWN.
     */
    public static EndPort endPortByPWWN(HashMap endPortHash, Wwn pWWN){
    	if (endPortHash == null || pWWN.getValue().length == 0) return null;

    	return (EndPort) endPortHash.get(pWWN);
    }    
    
    /**
     * Returns the domain of the first switch in this VSAN with address ipAddr, or -1 when none has
     * it.
     */
    public static int getDomainId(HashMap switchHash, int vsanId, InetAddress ipAddr){
        Iterator en = switchHash.keySet().iterator();

        while (en.hasNext())
        {
            Object VsanDomainId = en.next();
            Switch dmSwitch = (Switch)switchHash.get(VsanDomainId);
            if (dmSwitch.getVsan() == vsanId && dmSwitch.getInetAddr() != null && (dmSwitch.getInetAddr()).equals(ipAddr))
            	return dmSwitch.getDomainId();
        }
   
    	return -1;
    }

    
    /**
     * True when a switch in this VSAN already has address ip; a null ip always gives false.
     */
    public static boolean switchExist(HashMap switchHash, int vsanId, int domainId, InetAddress ip){
    	Iterator en = switchHash.keySet().iterator();

        while (en.hasNext())
        {
            Object VsanDomainId = en.next();
            Switch dmSwitch = (Switch)switchHash.get(VsanDomainId);

            if (dmSwitch.getVsan() == vsanId &&  ip != null && dmSwitch.getInetAddr() != null &&
            		ip.equals(dmSwitch.getInetAddr()))
            	return true;
        }
    	return false;
    }
}
