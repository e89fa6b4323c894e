/*
 * Reads and writes NPV traffic-mapping and CFS static peer data on switches over SNMP. The public
 * entry points take switches with matching credentials, build an SnmpPeer for each, run a GETBULK
 * walk with one of three static VarBindLists, and hand the flat response to a parse method that
 * steps through it one row at a time. The parse methods depend on the order in which the static
 * block adds columns to each list, since they read columns by their offset within a row.
 * generateExternalIfIndexList packs interface indexes in the same 4-byte layout that
 * parseTrafficMapElements unpacks.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.dto.TrafficMapElement;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class NPVhelper {
    static Logger   _Logger                                    = LogManager.getLogger("fms.npv");

    /**
     * Column OIDs resolved once from the MIB by name when the class loads; the lists below are
     * built from them.
     */
    final static int[] _CnpvTrafficMapToIfIndexListOid          = MibNode.get("cnpvTrafficMapToIfIndexList").getOid();
    final static int[] _CnpvTrafficMapLastChangeOid             = MibNode.get("cnpvTrafficMapLastChange").getOid();
    final static int[] _CnpvTrafficAutoLoadBalanceOid           = MibNode.get("cnpvTrafficAutoLoadbalance").getOid();
    final static int[] _cfsStatPeerAddrType                     = MibNode.get("cfsStatPeerAddrType").getOid();
    final static int[] _cfsStatPeerAddr                         = MibNode.get("cfsStatPeerAddr").getOid();
    final static int[] _cfsStatPeerDiscStatus                   = MibNode.get("cfsStatPeerDiscStatus").getOid();
    final static int[] _cnpvTrafficToIfIndex                    = MibNode.get("cnpvTrafficToIfIndex").getOid();

    /**
     * Holds the interface-list column then the last-change column; parseTrafficMapElements relies
     * on that order.
     */
    static VarBindList _TrafficMapVbl;
    static VarBindList _ServerToExternalInterfaceMapVbl;            //oid for mapping Server ifIndex to Externel NP if Index.
    static VarBindList _CfsStaticPeerVbl;                           //oid for getting static peer info on switch
    
    //Note: This _TrafficMapVbl must be fetched on using either
    //      getBulk or getNext as either getBulk or getNext calls must use subsequent oids. However
    //      get will just return the value of the oid added to the vbl.  Since all of them are
    //      probably in a different column group on the device, we will not be able to assume the
    //      entire row of SEQ from above oid has the same index.  Each get call using separate call
    //      run the risk that during the calls could have changed.

    static {
        // Insertion order sets the column offsets within each row of a GETBULK response, so
        // reordering these adds breaks the parsers.
        _TrafficMapVbl = new VarBindList(2);
        _TrafficMapVbl.add(_CnpvTrafficMapToIfIndexListOid);
        _TrafficMapVbl.add(_CnpvTrafficMapLastChangeOid);
        
        _ServerToExternalInterfaceMapVbl = new VarBindList(1);
        _ServerToExternalInterfaceMapVbl.add(_cnpvTrafficToIfIndex);
        
        _CfsStaticPeerVbl = new VarBindList(3);
        _CfsStaticPeerVbl.add(_cfsStatPeerDiscStatus);
    }

    /**
     * switches and snmpUserOpts are parallel lists: the credential at index i is used for the
     * switch at index i, so a shorter credential list throws IndexOutOfBoundsException. Any
     * SnmpException stops the whole loop and propagates.
     */
    public static List<TrafficMap> getTrafficMap(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws SnmpException {
        List<TrafficMap> trafficEngMap = new ArrayList<TrafficMap>();
        for (int i = 0; i < switches.size(); i++) {
            SwitchBase sw = switches.get(i);
            SnmpUserOpt nextCred = snmpUserOpts.get(i);
            SnmpPeer peer = generatePeer(sw, nextCred);
            TrafficMap nextMap = getTrafficMap(peer, sw); 
            trafficEngMap.add(nextMap);
        }
        return trafficEngMap;
    }

    public static TrafficMap getTrafficMap(SnmpPeer peer, SwitchBase sw) throws SnmpException {
        SanManager                      sanMan = SanManager.getInstance();
        SwitchImpl                      swImpl = sanMan.findSwitch(sw.getSwitchPK(), sw.getFabricPK());
        VarBindList                     resp;
        Map<Integer, TrafficMapElement> mapElements;
        // A GETBULK walk returns the two columns interleaved row by row, which is the layout
        // parseTrafficMapElements steps through in pairs.
        resp = SnmpFetch.getBulk(peer, _TrafficMapVbl).getVariables();
        mapElements = parseTrafficMapElements(swImpl, resp, _TrafficMapVbl.size()); 
        // Determine Traffic Auto Load Balance with a single GetRequest PDU
        SnmpPDU   pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addNull(new SnmpOID(_CnpvTrafficAutoLoadBalanceOid, 0)); 
        resp = peer.send(pdu).getVariables();
        // Only the value 1 counts as enabled; any other value gives false.
        boolean trafficAutoLoadBalanceEnabled = ((resp.intValue(0) == 1) ? true : false);
        return new TrafficMap(sw, mapElements, trafficAutoLoadBalanceEnabled );
    }
    
    public static Map<Integer, TrafficMapElement> parseTrafficMapElements(SwitchImpl swImpl, 
                                                VarBindList resp, int elementCount) {
        Map<Integer, TrafficMapElement> results = new HashMap<>();
        
        // Each row takes elementCount entries: the interface list at i and the last-change time at
        // i+1. The server ifIndex is the last OID sub-identifier of the row. A later row with the
        // same server ifIndex replaces the earlier one in the map.
        for (int i = 0; i < resp.size(); i += elementCount) {
            int[] oid = resp.getVb(i).getOid().getValue();
            int srvIfIndex = oid[oid.length-1]; 
            byte[] extIfIndexList = resp.byteValue(i);
            long lastChangedTime = resp.longValue(i+1);
            ArrayList<Integer> extBaseList = new ArrayList<Integer>();
            int size = extIfIndexList.length;
            // Decodes big-endian 4-byte integers; for example bytes 00 00 00 05 00 00 01 02 give
            // [5, 258]. Trailing bytes that do not fill a whole group of 4 are ignored, and an
            // empty list yields an empty extBaseList.
            for(int j = 0; j + 4 <= size; j += 4){
                int extIfIndex = ((extIfIndexList[j]   & 0xFF) << 24) +
                                 ((extIfIndexList[j+1] & 0xFF) << 16) +
                                 ((extIfIndexList[j+2] & 0xFF) <<  8) +
                                  (extIfIndexList[j+3] & 0xFF) ;
                extBaseList.add(extIfIndex);
            }
            TrafficMapElement nextElem = new TrafficMapElement(srvIfIndex, extBaseList, lastChangedTime);
            results.put(srvIfIndex, nextElem);
        }
        return results;
    }
    /**
     * Do Server ifIndex to Ext NP ifIndex Map.
     */
    public static Map<SwitchBase,Map> getCnpvServerIfTable(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws SnmpException {
        Map<SwitchBase, Map> switchCnpvServerIfTableMap = new HashMap<SwitchBase,Map>();

        for (int i = 0; i < switches.size(); i++) {
            SwitchBase sw = switches.get(i);
            SnmpUserOpt nextCred = snmpUserOpts.get(i);
            SnmpPeer peer = generatePeer(sw, nextCred);
            try{
                Map<Integer, Integer> nextMap = getCnpvServerIfTable(peer, sw); 
                switchCnpvServerIfTableMap.put(sw, nextMap);
            }catch(SnmpException se){
                switchCnpvServerIfTableMap.put(sw, new HashMap<>());
            } 
        }
        return switchCnpvServerIfTableMap;
    }

    /**
     * Do Server ifIndex to Ext NP ifIndex Map.
     */
    public static Map<Integer, Integer> getCnpvServerIfTable(SnmpPeer peer, SwitchBase sw) throws SnmpException {
        SanManager                      sanMan = SanManager.getInstance();
        SwitchImpl                      swImpl = sanMan.findSwitch(sw.getSwitchPK(), sw.getFabricPK());
        VarBindList                     resp = SnmpFetch.getBulk(peer, _ServerToExternalInterfaceMapVbl).getVariables();
        Map<Integer, Integer>           mapElements = parseCnpvServerIfTable(swImpl, resp); 
        return mapElements;
    }
    
    /**
     * With one column per row, each entry maps its last OID sub-identifier (server ifIndex) to its
     * integer value (external ifIndex).
     */
    public static Map<Integer,Integer> parseCnpvServerIfTable(SwitchImpl swImpl, VarBindList resp) {
        Map<Integer, Integer> results = new HashMap<>();
        for(int i = 0; i< resp.size(); i+=_ServerToExternalInterfaceMapVbl.size()){
            int[] oid = resp.getVb(i).getOid().getValue();
            int srvIfIndex = oid[oid.length-1]; 
            int extIfIndex = resp.intValue(i);
            results.put(srvIfIndex, extIfIndex);
        }
        return results;
    }
    public static List<CfsStaticPeerDto> getCFSStaticPeerList(SwitchBase sw, SnmpUserOpt cred) throws SnmpException{
        SnmpPeer peer = generatePeer(sw, cred);
        return getCFSStaticPeerList(peer);
    }
    
    public static List<CfsStaticPeerDto> getCFSStaticPeerList(SnmpPeer peer) throws SnmpException{
        VarBindList                     resp = SnmpFetch.getBulk(peer, _CfsStaticPeerVbl).getVariables();         
        return parseCfsStaticPeerElements(resp, _CfsStaticPeerVbl.size());
    }
    
    /**
     * Unlike the traffic map, the peer address is not read from a column value but recovered from
     * the row index in each response OID.
     */
    public static List<CfsStaticPeerDto> parseCfsStaticPeerElements(VarBindList resp, int elementCount){
        List<CfsStaticPeerDto> results = new ArrayList<>();
        for (int i = 0; i < resp.size(); i = i+elementCount){
            int[] respOID = resp.getVb(i).getOid().getValue();
            // the row index after the column oid holds the address type, the address length and the address bytes
            int indexOffset = _CfsStaticPeerVbl.get(0).getOid().getValue().length;
            // Needs at least the address type and length after the column prefix; shorter OIDs are
            // logged and skipped.
            if (respOID.length < indexOffset + 2) {
                _Logger.error("cfs static peer row index too short in oid of length " + respOID.length);
                continue;
            }
            int  addrType = respOID[indexOffset++];
            int length = respOID[indexOffset++];
            // The stated length must fit in the remaining sub-identifiers. Example: with a 12-part
            // column prefix, an OID ending in 1, 4, 10, 0, 0, 1 gives type 1, length 4 and the
            // four address bytes 10, 0, 0, 1.
            if (length < 0 || length > respOID.length - indexOffset) {
                _Logger.error("cfs static peer address length " + length + " does not match oid of length " + respOID.length);
                continue;
            }
            byte[] addr = new byte[length];
            int  addrIndex = 0 ;
            while(addrIndex < length){
                // The cast keeps only the low 8 bits of each sub-identifier.
                addr[addrIndex++] = (byte)respOID[indexOffset++];
            }
            InetAddress inetAddr = null;
            try {
                // On UnknownHostException the entry is still added, with a null InetAddress but
                // the raw type and bytes kept.
                inetAddr = SnmpInetAddress.getInetAddressFrom(addrType, addr);
            } catch (UnknownHostException uhe) {
                _Logger.error("error constructing the Inet address from addr - " + addr + " and type - " + addrType + " from mib :" + uhe);
            }
            // The value of the single requested column is the discovery status.
            int status = resp.intValue(i);
            CfsStaticPeerDto nextElem = new CfsStaticPeerDto(inetAddr, addrType, addr, status);
            results.add(nextElem);
        }
        
        return results;
    
    }
    
    /**
     * Inverse of the decoding in parseTrafficMapElements: each index becomes 4 bytes, most
     * significant first, so 258 becomes 00 00 01 02. An empty list gives an empty array.
     */
    public static byte[] generateExternalIfIndexList(List<Integer> ifIndexList) {
        int size = ifIndexList.size() * 4;
        byte[] result = new byte[size];
        int indexPointer = 0;
        for (int i = 0; i < ifIndexList.size(); i++) {
          int nextIfIndex = ifIndexList.get(i); 
          result[indexPointer++] = (byte) ((nextIfIndex >> 24) & 0xFF);
          result[indexPointer++] = (byte) ((nextIfIndex >> 16) & 0xFF);
          result[indexPointer++] = (byte) ((nextIfIndex >>  8) & 0xFF);
          result[indexPointer++] = (byte) (nextIfIndex & 0xFF);
        }
        return result;
      }
    /**
     * A null switch is rejected up front; every peer is built on the shared SnmpSession instance
     * with the switch's address and the given credentials.
     */
    public static SnmpPeer generatePeer(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws SnmpException {
        if (sw == null) {
            throw new IllegalArgumentException("Switch can not be null");
        }
        return SnmpPeer.getSnmpPeer(sw.getInetAddress(),
                                    SnmpSession.getInstance(),
                                    snmpUserOpt);
    }
}
