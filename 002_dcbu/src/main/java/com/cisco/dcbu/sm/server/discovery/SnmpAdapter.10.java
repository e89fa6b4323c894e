package com.cisco.dcbu.sm.server.discovery;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Static helpers that poll a switch over SNMP and bring its port, ISL, end-port and VSAN model in
 * line with the replies. Every request/response pair relies on the reply keeping the order of the
 * request.
 */
public class SnmpAdapter {
    static Logger _Log = LogManager.getLogger("fms.disc");
    public static boolean _ReturnDownPort;

    static {
        // Any value other than "true" (case ignored) turns this off. Down port channels and GigE
        // ports are then skipped, so they stay in the "old" sets and get removed.
        String prop = System.getProperty("smis.returnDownPort", "true");
        _ReturnDownPort = Boolean.parseBoolean(prop);

    }

    static final int[] _FiconVsanOid;
    static final SnmpOID _FcipLinkEthIfIndexVar;
    static final SnmpOID _FcipLinkIfIndexVar;
    static final int[] _FcIfGigEPortChannIfOid;
    static final int[][] _FcGigEthernetIfOids;
    static final int[][] _ConnUnitPortOids;

    /**************************************************************************
     * Discovers non IPS-8 Ethernet ports (not Port channel ports) for a switch
     *************************************************************************/
    public static boolean discoverNonIPSEthernetPorts(SwitchImpl sw) throws SnmpException {
         //------------------------------------------------------------
        // examine fcGigabitEthernetIfTable
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcGigEthernetIfOids[0]);
        IfIndexIf ifIndexIf = (IfIndexIf)sw.getBaseObject();
        int ethType = ifIndexIf.getActualType(26);
        // The bounds are one below the first and one above the last valid ifIndex for the type.
        // The walk then covers only that type's range and returns just column 0 for each row.
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(sw.createPeer(), vbl, 0,
        		new int[]{IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1},
                new int[]{IfIndexUtil.getLastValidIfIndexFor(ethType) + 1});
        VarBindList rspVbl = rspPdu.getVariables();

        // request all columns for every port found
        vbl = new VarBindList();
        for(SnmpVarBind vb : rspVbl) {
            // The last OID sub-id of a column-0 reply is the row's ifIndex, reused to ask for
            // every column of that row.
            int ifIndex = vb.getOid().getIndexFromEnd(0);
            for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
                vbl.add(_FcGigEthernetIfOids[i], ifIndex);
            }
        }

        // save old eth ports
        List<FcPortBase> oldNonIPSEthPorts = sw.findNonIPSEthPorts();

        // No rows found means no get is sent. All previously known ports of this kind then fall
        // through to removal below.
        if (vbl.size() != 0) {
            rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
            rspVbl = rspPdu.getVariables();

            int max = rspVbl.size();
            // The reply holds one block per port, with one varbind per entry of
            // _FcGigEthernetIfOids in request order. So i + n is column n of the current port. For
            // example, with 11 columns the second port starts at 11 and its oper status is at 14.
            for(int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
                int operStatus = rspVbl.intValue(i + 3);

                int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);

                FcPortBase port = sw.createPort(ifIndex);
                port.setIfname(rspVbl.stringValue(i));
                // The column value is scaled by 1,000,000, so 1000 becomes 1,000,000,000.
                port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000);
                port.setIfType(rspVbl.intValue(i + 2));
                port.setIfDescr(rspVbl.stringValue(i + 4));

                // Remove from oldPorts, so remaining oldPorts would be obsolete objects.
                oldNonIPSEthPorts.remove(port);

                // use at most 6 bytes
                byte[] b = rspVbl.byteValue(i + 5);
                byte[] nb = new byte[6];
                // Longer values are cut to 6 bytes. Shorter ones are zero-padded, so a 4-byte
                // value ends with two zero bytes.
                System.arraycopy(b, 0, nb, 0, (b.length >= 6?6:b.length));
                MacAddress macAddr = null;
                try {
                    macAddr = new MacAddress(nb);
                } catch(Exception e) {
                    // some vendors could not follow the mib
                    if(_Log.isDebugEnabled())
                        _Log.warn(sw+ " cannot recognized mac address:"+ Arrays.toString(nb));
                }
                // The address stays null when MacAddress rejects the bytes.
                port.setIfPhysicalAddress(macAddr);

                port.setIfAdminStatus((short)rspVbl.intValue(i + 6));
                port.setIfOperStatus((short)operStatus);

                port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000);
                port.setFcifAdminMode((short)rspVbl.intValue(i + 8));
                port.setIfAlias(rspVbl.stringValue(i + 9));

                SnmpVarBind vb = rspVbl.getVb(i + 10);
                int[] oid = _FcGigEthernetIfOids[10];
                int[] index = getIndexForVb(vb, oid);
                // oid.3 is address type, now it could only be ipv4
                int indexPos = 1;
                // Only type 1 is decoded. Any other type, or an index of two elements or fewer,
                // leaves the IP address unset.
                if (index.length > 2 && index[indexPos] == 1) { // ipv4
                    indexPos++;
                    int length = index[indexPos++];
                    byte[] ipAddr = new byte[length];
                    for (int k=0; k<length; k++,indexPos++) {
                        // byteValue keeps the low 8 bits, so 200 is stored as the signed byte -56,
                        // the same raw address byte.
                        ipAddr[k] = Integer.valueOf(index[indexPos]).byteValue();
                    }
                    port.setIpAddress(SnmpIpAddress.toString(ipAddr));
                }
            }
        }
        //remove the obsolete objects.
        for(FcPortBase port : oldNonIPSEthPorts) {
            sw.removePort(port.getIfIndex());
        }

        return true;
    }


    /**************************************************************************
     * Discovers non IPS-8 Ethernet port channel ports for a MDS Switch.
     * Should only be invoked by the Discovery Engine (the Fabric(mgr) lock for the switch
     * must be held).
     *************************************************************************/
    public static boolean discoverNonIPSEthernetPortChannels(SwitchImpl sw) throws SnmpException {
        // A copy in a HashSet, so removal by port equality is cheap and does not touch the
        // switch's own list.
        Set<FcPortBase> oldNonIPSEthPortChannels = new HashSet<FcPortBase>(sw.findNonIPSEthPortChannels());
        FabricImpl fabric = sw.getFabric();

        //------------------------------------------------------------
        // examine fcGigabitEthernetIfTable
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcGigEthernetIfOids[0]);
        IfIndexIf ifIndexIf = (IfIndexIf)sw.getBaseObject();
        int ethType = ifIndexIf.getActualType(22);
        if(_Log.isDebugEnabled()) {
            _Log.debug(sw + " Snmp getBulk for Eth Port Channel, startIfIndex:" + (IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1));
        }
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(sw.createPeer(), vbl, 0,
        		new int[]{IfIndexUtil.getFirstValidIfIndexFor(ethType) - 1},
                new int[]{IfIndexUtil.getLastValidIfIndexFor(ethType) + 1});
        VarBindList rspVbl = rspPdu.getVariables();

        // request all columns for every port channel found
        vbl = new VarBindList();
        for(SnmpVarBind vb : rspVbl) {
            int ifIndex = vb.getOid().getIndexFromEnd(0);
            for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
                vbl.add(_FcGigEthernetIfOids[i], ifIndex);
            }
        }

        if (vbl.size() != 0) {
            rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
            rspVbl = rspPdu.getVariables();

            int max = rspVbl.size();
            for(int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
                int operStatus = rspVbl.intValue(i + 3);
                // A down channel that is skipped here is never removed from the old set. So it is
                // deleted below when _ReturnDownPort is false.
                if (operStatus == 1 || _ReturnDownPort) {
                    int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);

                    // All values are read before the port lookup so that both branches below apply
                    // the same data.
                    String ifName = rspVbl.stringValue(i);
                    long ifSpeed = rspVbl.longValue(i + 1)*1000000;
                    int ifType = rspVbl.intValue(i + 2);
                    String ifDescr = rspVbl.stringValue(i + 4);
                    MacAddress macAddr = null;
                    byte[] b = rspVbl.byteValue(i + 5);
                    byte[] nb = new byte[6];
                    System.arraycopy(b, 0, nb, 0, (b.length >= 6?6:b.length));
                    try {
                        macAddr = new MacAddress(nb);
                    } catch(Exception e) {
                        // some vendors could not follow the mib
                        if(_Log.isDebugEnabled())
                            _Log.warn(sw + " cannot recognized mac address:" + Arrays.toString(nb));
                    }
                    short ifAdminStatus = (short)rspVbl.intValue(i + 6);
                    short ifOperStatus = (short)operStatus;
                    long fcIfAdminSpeed = rspVbl.longValue(i + 7) * 1000000;
                    short fcifAdminMode = (short)rspVbl.intValue(i + 8);
                    String ifAlias = rspVbl.stringValue(i + 9);

                    // GigEthernet port could have an IP Address
                    byte[] ipAddr = null;
                    SnmpVarBind vb = rspVbl.getVb(i + 10);
                    int[] oid = _FcGigEthernetIfOids[10];
                    int[] index = getIndexForVb(vb, oid);
                    // oid.3 is address type, now it could only be ipv4
                    int indexPos = 1;
                    if (index.length > 2 && index[indexPos] == 1) { // ipv4
                        indexPos++;
                        int length = index[indexPos++];
                        ipAddr = new byte[length];
                        for (int k=0; k<length; k++,indexPos++) {
                            ipAddr[k] = Integer.valueOf(index[indexPos]).byteValue();
                        }
                    }

                    FcPortBase port = sw.createPort(ifIndex);
                    //portKey is already set in createPort
                    FcPortImpl portImpl = fabric.findSwitchPortByKey(port.getSwitchPortPK());

                    if ( portImpl == null ) {
                        portImpl = new FcPortImpl(sw, port, false);

                        //update base with new values
                        port.setIfname(ifName);
                        port.setIfSpeed(ifSpeed);
                        port.setIfType(ifType);
                        port.setIfDescr(ifDescr);
                        port.setIfPhysicalAddress(macAddr);
                        port.setIfAdminStatus(ifAdminStatus);
                        port.setIfOperStatus(ifOperStatus);
                        port.setFcIfAdminSpeed(fcIfAdminSpeed);
                        port.setFcifAdminMode(fcifAdminMode);
                        port.setIfAlias(ifAlias);
                        if(ipAddr != null)
                            port.setIpAddress(SnmpIpAddress.toString(ipAddr));

                        //register new port
                        fabric.addSwitchPort(portImpl);
                    } else { //found the port: update it in place

                        //update old port with new values
                        portImpl.setIfname(ifName);
                        portImpl.setIfSpeed(ifSpeed);
                        portImpl.setIfType(ifType);
                        portImpl.setIfDescr(ifDescr);
                        portImpl.setIfPhysicalAddress(macAddr);
                        // Admin status, admin speed and admin mode are written through getBase();
                        // the other fields go through portImpl's own setters.
                        portImpl.getBase().setIfAdminStatus(ifAdminStatus);
                        portImpl.setIfOperStatus(ifOperStatus);
                        portImpl.getBase().setFcIfAdminSpeed(fcIfAdminSpeed);
                        portImpl.getBase().setFcifAdminMode(fcifAdminMode);
                        portImpl.setIfAlias(ifAlias);
                        if(ipAddr != null)
                            portImpl.setIpAddress(SnmpIpAddress.toString(ipAddr));
                    }

                    // Remove from oldPorts, so remaining oldPorts would be obsolete objects.
                    oldNonIPSEthPortChannels.remove(port);
                }
            }
        }
        //remove the obsolete objects.
        for(FcPortBase port : oldNonIPSEthPortChannels) {
            sw.removePort(port.getIfIndex());
            // Obsolete channels leave both the switch and the fabric registry. The fabric removal
            // is broadcast.
            fabric.removeSwitchPort(port.getSwitchPortPK(), true /*broadcast*/);
        }

        return true;
    }


    /**************************************************************************
     * Mds specific - Discovers Gigaethernet ports (not Port channel ports) for a switch
     *************************************************************************/
    public static boolean discoverMdsGigaEthernetPorts(SwitchImpl sw) throws SnmpException {

        //------------------------------------------------------------
        // examine fcGigabitEthernetIfTable
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcIfGigEPortChannIfOid);

        // Unlike the other Ethernet scans, this walk is not bounded to an ifIndex range. It
        // returns whatever rows that column holds.
        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        VarBindList rspVbl = rspPdu.getVariables();

        // request all columns for every port found
        vbl = new VarBindList();
        for(SnmpVarBind vb : rspVbl) {
            int ifIndex = vb.getOid().getIndexFromEnd(0);
            for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
                vbl.add(_FcGigEthernetIfOids[i], ifIndex);
            }
        }

        // save old eth ports
        List<FcPortBase> oldGigEthPorts = sw.findGigEthPorts();

        if (vbl.size() != 0) {
            rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
            rspVbl = rspPdu.getVariables();

            int max = rspVbl.size();
            for(int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
                int operStatus = rspVbl.intValue(i + 3);
                if (operStatus == 1 || _ReturnDownPort) {
                    int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
                    FcPortBase port = sw.createPort(ifIndex);

                    port.setIfname(rspVbl.stringValue(i));
                    port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000);
                    port.setIfType(rspVbl.intValue(i + 2));
                    port.setIfDescr(rspVbl.stringValue(i + 4));

                    // Remove from oldPorts, so remaining oldPorts would be obsolete objects.
                    oldGigEthPorts.remove(port);

                    // use at most 6 bytes
                    byte[] b = rspVbl.byteValue(i + 5);
                    byte[] nb = new byte[6];
                    System.arraycopy(b, 0, nb, 0, (b.length >= 6?6:b.length));
                    MacAddress macAddr = null;
                    try {
                        macAddr = new MacAddress(nb);
                    } catch(Exception e) {
                        // some vendors could not follow the mib
                        if(_Log.isDebugEnabled())
                            _Log.warn(sw + " cannot recognized mac address:" + Arrays.toString(nb));
                    }
                    port.setIfPhysicalAddress(macAddr);

                    port.setIfAdminStatus((short)rspVbl.intValue(i + 6));
                    port.setIfOperStatus((short)operStatus);

                    port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000);
                    port.setFcifAdminMode((short)rspVbl.intValue(i + 8));
                    port.setIfAlias(rspVbl.stringValue(i + 9));

                    // GigEthernet port could have an IP Address
                    SnmpVarBind vb = rspVbl.getVb(i + 10);
                    int[] oid = _FcGigEthernetIfOids[10];
                    int[] index = getIndexForVb(vb, oid);
                    // oid.3 is address type, now it could only be ipv4
                    int indexPos = 1;
                    if (index.length > 2 && index[indexPos] == 1) { // ipv4
                        indexPos++;
                        int length = index[indexPos++];
                        byte[] ipAddr = new byte[length];
                        for (int k=0; k<length; k++,indexPos++) {
                            ipAddr[k] = Integer.valueOf(index[indexPos]).byteValue();
                        }
                        port.setIpAddress(SnmpIpAddress.toString(ipAddr));
                    }
                }
            }
        }
        //remove the obsolete objects.
        for(FcPortBase port : oldGigEthPorts) {
            sw.removePort(port.getIfIndex());
        }

        return true;
    }


    /**************************************************************************
     * Mds specific - Discovers FCIP port information for a MDS Switch.
     * Should only be invoked by the Discovery Engine (the Fabric(mgr) lock for the switch
     * must be held).
     * @param sw
     * @return true
     *************************************************************************/
    public static boolean discoverMdsFcipPorts(SwitchImpl sw) throws SnmpException {

        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(_FcipLinkEthIfIndexVar));
        vbl.add(new SnmpVarBind(_FcipLinkIfIndexVar));

        // The reply is read as alternating pairs: the GigE ifIndex at even positions and the FCIP
        // ifIndex right after it.
        SnmpPDU resp = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = resp.getVariables();

        if (vbl.size() == 0) {
            return true;
        }

        int gigEInterface = 0;
        int fcipInterface = 0;

        for (int i = 0; i < vbl.size(); i+=2) {
            gigEInterface = vbl.intValue(i);
            fcipInterface = vbl.intValue(i+1);
            // FCIP ports not already known to the switch are skipped, not created.
            FcPortBase port = sw.findPort(fcipInterface);

            if (port != null) {
                port.setParent(gigEInterface);
            }
        }
        return true;
    }


    /**************************************************************************
     * Quail specific - Discovers Connectivity Unit Port information for a fabric.
     * Should only be invoked by the Discovery Engine (the Fabric(mgr) lock for the fabric
     * must be held).
     *************************************************************************/
    public static boolean discoverConnUnitPorts(SwitchImpl sw) throws SnmpException {

        int[] ifIndices = sw.findIfIndices();

        // Null means no port list; an empty array still sends an empty get.
        if(ifIndices == null) return false;

        // Row index layout: elements 0-7 hold the switch WWN bytes and 8-15 stay zero. Element 16
        // is the 1-based port number. Without a WWN the first eight stay zero too.
        int[] index = new int[17];
        if(sw.getWwn() != null) { // the wwn may be null
            byte[] wwn = sw.getWwn().getValue();
            // & 0xff turns the signed WWN byte into 0..255, so 0xFE becomes 254, not -2.
            for(int i = 0; i < 8; i++) index[i] = wwn[i] & 0xff;
        }

        VarBindList vbl = new VarBindList(ifIndices.length * _ConnUnitPortOids.length);
        for(int i = 0; i < ifIndices.length; i++) {
            // A port number of 0 from ifIndex2Port becomes index 1. The same array is reused for
            // every port, only element 16 changes.
            index[16] = IfIndexUtil.ifIndex2Port(ifIndices[i]) + 1; // connUnitPort uses 1 based index
            for(int j = 0; j < _ConnUnitPortOids.length; j++) {
                vbl.add(_ConnUnitPortOids[j], index);
            }
        }

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        FabricImpl fabric = sw.getFabric();

        for(int i = 0; i < vbl.size(); i += _ConnUnitPortOids.length) {
            SnmpVarBind vb = vbl.get(i);
            // Only the first column's type is checked. An integer there is taken to mean the whole
            // block is valid.
            if(vb.getVar().getType() != 2) continue; // not an integer: not supported
            // vb.getOid() is like connUnitPortXXX.wwn.1.portId
            int portIndex = vb.getOid().getIndexFromEnd(0);
            int ifIndex;
            if (sw.isQuail()) {
                int slot = 1, port = portIndex;
                ifIndex = IfIndexUtil.nameToIfIndex(slot, port, 1);
            }
            else {
                ifIndex = portIndex;
            }

            short mode = (short)vbl.intValue(i);
            // Worked example: a raw value of 100000 gives 100000*8/1E06 = 0.8, plus 0.5 is 1.3,
            // rounded to 1, so 1,000,000,000 is stored.
            long speed = Math.round(vbl.intValue(i + 1) * 8 / 1E06F + 0.5) * 1000000000L;

            // the port index is translated to an ifIndex by using slot 1

            // is ISL?
            if(mode == 9) {
                IslImpl isl;
                if((isl = fabric.findIsl(sw, ifIndex)) != null) {
                    isl.setOperMode((short)4 /* EISL */);
                    isl.setSpeed(speed);
                }

            // is Target?
            } else if(mode == 7 || mode == 8) {
                List<EndPortImpl> eps = fabric.findEndPortsBySwitchIfIndex(sw, ifIndex);
                for(EndPortImpl ep : eps) {
                    // set FL bit only based on port mode
                    ep.setLoop(mode == 7);
                    ep.setSpeed(speed);
                }
            }
        }

        return true;
    }


    /**************************************************************************
     * Discovers Port member list for a MDS Switch
     *************************************************************************/
    public static boolean discoverPCPorts(SwitchImpl sw) throws SnmpException {

        List<FcPortBase> pcports = sw.findPortChannelPorts();
        if(pcports.size() == 0) {
            // The flag is cleared on both the empty exit and the normal exit. It stays set only if
            // the fetch throws.
            sw.resetDiscFlag(1024);
            return false;
        }

        HashMap<Integer, FcPortBase> pcPortsByIndex = new HashMap<Integer, FcPortBase>(pcports.size());
        VarBindList vbl = new VarBindList(pcports.size() * 2);
        for (FcPortBase pcPort : pcports) {
            // Only the low byte of the ifIndex is kept, plus one. For example, a low byte of 0x04
            // gives channel row 5.
            int pcIndex = (pcPort.getIfIndex() & 0xFF) + 1; //unmask the if index
            pcPortsByIndex.put(pcIndex, pcPort);

            // Two varbinds per channel: the member list at even positions and the auto-create flag
            // right after it.
            vbl.add(new SnmpVarBind(new SnmpOID(PortChannelWorker._PCMbrListOid, pcIndex)) );
            vbl.add(new SnmpVarBind(new SnmpOID(PortChannelWorker._PCAutoCreateOid, pcIndex)) );
        }

        SnmpPDU pdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = pdu.getVariables();

        FabricImpl fabric = sw.getFabric();
        for (int i = 0; i < vbl.size(); i+=2) {
            SnmpVarBind vb = vbl.getVb(i);
            SnmpVar v = vb.getVar();

            if (v.getType() != 4) {
                continue; //not an octet string: not supported
            }

            //member list
            int[] oid = vb.getOid().getValue();
            // The channel is matched by the reply's last OID sub-id, not by its position, so
            // unknown rows are skipped.
            int pcIndex = oid[oid.length-1];
            FcPortBase pcPort = pcPortsByIndex.get(pcIndex);
            if ( pcPort == null ) {
                continue; //not supported ?
            }

            int[] members = SnmpIntList.valueOf(((SnmpString)vb.getVar()).getValue()); //bit mask
            if(members.length == 0)
                continue; //it could return empty octet string, version specific ??

            int ifIndex = pcPort.getIfIndex();
            IslImpl pcIsl = fabric.findIsl(sw, ifIndex);
            if (pcIsl != null) {
                // Auto-create is set only when the channel has members and its ISL is already in
                // the fabric.
                pcIsl.setConfigChildCount((short)members.length); //don't need a "down" event for this case!
            } else {
                //may some link not yet discovered
                continue;
            }

            //autoCreate
            pcIsl.setPortChannelAutoCreated(vbl.intValue(i+1) == 1);
        }

        sw.resetDiscFlag(1024);
        return true;
    }


    /**************************************************************************
     * Set switch's vsan FICON state
     * @param vsanById key = vsanid(Short), value = VsanImpl
     *************************************************************************/
    public static boolean discoverVsanFiconState(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {

        // With FICON disabled, no request is sent. Every VSAN is marked state 0 with its flag
        // cleared, and false is returned.
        if (! sw.isFeatureEnabled(AbstractSwitchBase.Feature.FICON.flag())) {
            for (VsanImpl vsan : vsanById.values()) {
                vsan.setFiconState((byte)0);
                vsan.resetDiscFlag(256);
            }
            return false;
        }

        VarBindList vbl = new VarBindList(vsanById.size());
        for (short vid : vsanById.keySet()) {
            vbl.add( _FiconVsanOid, vid);
        }

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        for (Iterator it = vbl.iterator(); it.hasNext(); ) {
            SnmpVarBind vb = (SnmpVarBind)it.next();
            // The VSAN id comes from the reply's index and is looked up on the switch, not in
            // vsanById. VSANs the switch lacks are skipped.
            short vid = (short)vb.getOid().getIndexFromEnd(0);

            VsanImpl vsan = sw.getVsan(vid);
            SnmpVar var = vb.getVar();
            if (vsan != null) {
                // A reply that is not an integer (for example, no such instance) is stored as
                // state 0.
                vsan.setFiconState(var.getType() == 2 ? (byte)((SnmpInt)var).getValue() : 0);
                vsan.resetDiscFlag(256);
            }

        }
        return true;
    }

    /**************************************************************************
     * Verify switch-vsan membership.
     * @param sw
     * @param vsanById all the vsans in the fabric.
     * @return success
     *************************************************************************/
    public static boolean discoverVsanSwitches(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
        boolean bRet = false;
        // MDS is tested first. A switch that is neither MDS nor Quail yields false with no SNMP
        // traffic.
        if (sw.isMDS()) {
            bRet = discoverFcsIes(sw, vsanById);
        }
        else if (sw.isQuail()) {
            bRet = discoverConnUnits(sw, vsanById);
        }
        return bRet;
    }
}
