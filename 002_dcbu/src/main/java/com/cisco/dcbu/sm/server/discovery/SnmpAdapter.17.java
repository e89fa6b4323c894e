package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Performs SNMP-based discovery for switches: VFC binding discovery, SNMP peer
 * creation, seed switch validation and FEX chassis index lookup.
 */
public class SnmpAdapter
{
    static Logger _Log = LogManager.getLogger("fms.disc");
    static TraceLogger _Tracer = new TraceLogger(_Log, SanManager.Test, false, false, false);

    static final int[] CISCO_CHASSIS_OID;

    // general system oids
    static final SnmpOID [] _GenSysVars;
    
    static final int[][] _EntityOids;
    
    // vfc bind oids: bind type, bind ifIndex, bind mac
    static final int[][] _VfcBinding_Oids;
        
    static final int[] _FeatureOid;
    static final SnmpOID _CfsFeatureOpShowCfgVar;

    public static final int[] VIGLESS_VETH_BINDING_IF_OID;
    
    // Discover VFC binds
    public static boolean discoverVfcBinding(SwitchImpl sw) throws SnmpException {
    	
        if (!sw.getBase().isFCoEEnabled()) {
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " skip vfc binding for non-fcoe switch");
            sw.resetDiscFlag(32768);
            return false;		// skip for non-fcoe switches
        }

        if (!sw.getBase().isManageable()) {
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " skip vfc binding for non-manageable switch");
            sw.resetDiscFlag(32768);
            return false;		// skip for non-manageable switches
        }

        List<Integer> vfcs = sw.findVFCIfIndices();
        if (vfcs==null || vfcs.size()==0) {
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " skip vfc binding for empty vfc switch " + sw.getVersion() + "--" +sw.getPorts());
            sw.resetDiscFlag(32768);
            return false;		// skip for switches without vfc ports
        }

        if (_Tracer.isTraceable()) _Tracer.traceFuncBegin(sw.getIpAddress(), "discoverVfcBinding");
        
        IfIndexIf switchInt  = sw.getBase();

        VarBindList vbl = new VarBindList(vfcs.size() * _VfcBinding_Oids.length);
        for (int i=0; i<vfcs.size(); i++) {
            for (int k=0; k<_VfcBinding_Oids.length; k++) {
                vbl.add(_VfcBinding_Oids[k],
                        IfIndexUtil.ifIndexToVfcTableIndex(vfcs.get(i),switchInt));
            }
        }

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        VarBindList rspVbl = rspPdu.getVariables();
        if (_Tracer.isTraceable()) _Tracer.traceFunc(sw.getIpAddress(), "-- queryVfcBinding response:", rspVbl.toString());
        
        FabricImpl  fabric = sw.getFabric();
        
        ArrayList<FcPortBase> vfcPorts = new ArrayList<FcPortBase>();            
        for (int i=0; i<rspVbl.size(); i += _VfcBinding_Oids.length) {
            int vfcId = rspVbl.get(i).getIndex();            
            int vfcIfindex = IfIndexUtil.vfcIndexToIfIndex(vfcId, sw.getBase().getActualType(30)); // get vfc ifindex
            
            short bindType = (short) rspVbl.intValue(i);
            FcPortBase vfcPort = sw.findPort(vfcIfindex);
            if (vfcPort != null) {
                vfcPorts.add(vfcPort);
                FcPortImpl vfcPortImpl = sw.getFabric().findSwitchPortByKey(vfcPort.getSwitchPortPK());

                vfcPort.setVfcBindType(bindType);
                if (vfcPortImpl != null) {
                    vfcPortImpl.setVfcBindType(bindType);
                }
                
                if (bindType == 2) { // bound by mac address
                    vfcPort.setVfcBindType(bindType);

                    MacAddress bindMAC = null;
                    try {
                        bindMAC = new MacAddress(rspVbl.stringValue(i+2));
                        vfcPort.setVfcBindMacAddress(bindMAC);
                        if (vfcPortImpl != null) {
                            vfcPortImpl.setVfcBindMacAddress(bindMAC);
                        }
                    }
                    catch (Exception e) {_Log.warn(sw.getIpAddress()+" cannot parse vfc binding mac", e);}
                }
                else {
                    int bindIfIndex = rspVbl.intValue(i+1);
                    vfcPort.setVfcBindIfindex(bindIfIndex);
                    if (vfcPortImpl != null) {
                        vfcPortImpl.setVfcBindIfindex(bindIfIndex);
                    }
                }
                

                String bindToStr;
                if (vfcPort.getVfcBindType() == 1) { // bound by ifIndex
                    bindToStr = switchInt.ifIndexToName((vfcPort.getVfcBindIfindex()));
                    
                    if (switchInt.getType(vfcPort.getVfcBindIfindex()) == 28) { // veth
                        VarBindList vethVbl = new VarBindList();
                        int vethId = Integer.parseInt(bindToStr.replace("veth", ""));
                        int[] vethIndex= new int[]{vethId, 6};
                        vethVbl.add(VIGLESS_VETH_BINDING_IF_OID, vethIndex); 
                        
                        SnmpPDU resp = SnmpFetch.get(sw.getPeer(), vethVbl);
                        vethVbl = resp.getVariables();
                        
                        int ethPortIfIndex = vethVbl.intValue(0);                                        
                        bindToStr = bindToStr + "->"+ switchInt.ifIndexToName(ethPortIfIndex);
                    }
                }
                else {
                    MacAddress bindMAC = vfcPort.getVfcBindMacAddress();
                    if (bindMAC == null || bindMAC.isAllZeros()) {
                        continue;    // not bound
                    }

                    bindToStr = bindMAC.toString();
                }
                
                vfcPort.setVFCBindTo(bindToStr);
                if (vfcPortImpl != null) {
                    vfcPortImpl.setVFCBindTo(bindToStr);
                }
                
                int opMode = vfcPort.getIfOperMode();
                if (opMode != 4 && opMode != 12) {
                    List<EndPortImpl> epList = fabric.findEndPortsBySwitchIfIndex(sw, vfcIfindex);
                    if (epList != null && epList.size()>0) {
                        for (EndPortImpl ep: epList) {
                            ep.setIfName(vfcPort);
                        }
                    }
                }
            }
        }
        sw.resetDiscFlag(32768);
        
        if (_Tracer.isTraceable()) _Tracer.traceFuncEnd(sw.getIpAddress(), "queryVfcBinding", vfcPorts);
        return true;
    }


    static byte[] parseWwn(String infoList) {
        byte[] wwn = null;
        if (infoList != null) {
            int pos, fromIndex=0;
            try {
                while ((pos=infoList.indexOf(':',fromIndex))!=-1) {
                    // check valid
                    if (infoList.charAt(pos+3) != ':' ||
                            infoList.charAt(pos+6) != ':' ||
                            infoList.charAt(pos+9) != ':' ||
                            infoList.charAt(pos+12) != ':' ||
                            infoList.charAt(pos+15) != ':' ||
                            infoList.charAt(pos+18) != ':') {
                        fromIndex = pos + 1;                    
                        continue;
                    }

                    wwn = SnmpString.fromHexString(infoList.substring(pos-2, pos+21));
                    break;
                }
            }
            catch (Exception ex) {} // ignore parse error
        }
        return wwn;
    }

    static SnmpOID getNonMdsSwVerOID(SwitchImpl sw) {
        byte[] b;
        if (sw.getWwn() == null) {
            b = new byte[16];
        }
        else {
            b = sw.getWwn().getValue();
        }

        int vendor = WwnDictionary.getVendorId(b);
        if (vendor == 49373||WwnDictionary.isQuailWwn(b) ||
                vendor==24799||WwnDictionary.isBrocadeWwn(b)) {
            int[] index = new int[17];
            for (int i=0; i<8; i++)
                index[i] = (b[i]&0xff);
            index[16] = WwnDictionary.isQuailWwn(b)?0:1;
            return new SnmpOID(
                    MibNode.get("connUnitRevsRevId").getOid(),
                    index);
        }
        else if (WwnDictionary.isCisco(vendor)) {
            return new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(),
                    1);
        }
        else {
            // fall back to sysDescr just so there is an entry in the result
            // varbindlist
            return new SnmpOID(MibNode.get("sysDescr").getOid());
        }
    }

    protected static VarBindList buildVbl(int[][] oid, int index) {
        VarBindList vbl = new VarBindList(oid.length);
        for (int i=0; i<oid.length; i++) {
            if (index == 0)
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i])));
            else
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i], index)));
        }
        return vbl;
    }

    protected static VarBindList buildVbl(int[][] oids, int[] indexList) {
        VarBindList vbl = new VarBindList(oids.length * indexList.length);
        for (int i=0; i<indexList.length; i++) {
            for (int j=0; j<oids.length; j++) {
                if (indexList[i] == 0)
                    vbl.add(new SnmpVarBind(new SnmpOID(oids[j])));
                else
                    vbl.add(new SnmpVarBind(new SnmpOID(oids[j], indexList[i])));
            }
        }
        return vbl;
    }    

    static Wwn vsanWwnToSwitchWwn(byte[] vwwn) {
        boolean isCiscoOUI = WwnDictionary.isCiscoWwn(vwwn);
        // register an unknown OUI of a type-2 wwn as Cisco
        if ((vwwn[0]>>4)==2 && !isCiscoOUI && WwnDictionary.getVendor(vwwn) == null) {
            WwnDictionary.addDiscoveredOUI(WwnDictionary.getVendorId(vwwn),
                    "Cisco", 0x20);
            isCiscoOUI = true;
        }

        return new Wwn(isCiscoOUI && !WwnDictionary.isQuailWwn(vwwn)?
                WwnDictionary.vsanWwnToSwwn(vwwn):
                    vwwn);
    }

    public static SnmpPeer createSnmpPeer(InetAddress ip,
            SnmpUser user) throws SnmpException {
        if (ip == null || user == null)
            throw new SnmpException("IP address and Snmp User cannot be null");
    	
        if (ip.isLinkLocalAddress() || ip.isMulticastAddress()) {
        	throw new SnmpException("IP address cannot be local or multicast");
        }

        SnmpPeer peer = null;

        /**
         * System property can be set to 'true' using -Dsnmp.v3only=true
         */
        Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));

        int secModel = user.getSecurityModel();
        if (secModel == 3) {
            UsmUser usmUser = (UsmUser)user;

            peer = new SnmpPeer(ip,
                    SnmpSession.getInstance("tcp"),
                    usmUser.getUserName(),
                    usmUser.getAuthPassword(),
                    usmUser.getAuthProtocol(),
                    usmUser.getPrivacyPassword(),
                    usmUser.getPrivacyProtocol());
            //Do discover to check if the snmp V3 credential is valid or not
           if (!v3Only && !peer.isValidCredential()) {
              String community = System.getProperty("snmp.defaultCommunity");
              if (community == null || community.trim().equals("")) {
                 community = "public";
              }
              peer.setCredentials(SnmpSession.getInstance("udp"), community, community, false);
           }
        }
        else {
            if (v3Only) {
               throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
            }
            peer = new SnmpPeer(ip);

            if (user instanceof CommunityUser) {
            	user.initPeer(peer, SnmpSession.getInstance("udp"));
            }
            else {
            	String rc = null;
            	String wc = null;
            	SnmpCommunity sc = SnmpCommunity.getCommunity(ip);
            	if (sc != null) {
            		rc = sc.getRead();
            		wc = sc.getWrite();
            	}
            	else {
            		rc = ((CommunityUser)user).getCommunity();
            		wc = ((CommunityUser)user).getCommunity();
            	}
            	if ("$IGNORE_COMMUNITY$".equals(rc)) {
            		throw new SnmpException("noCommunity");
            	}
            	peer.setCredentials(SnmpSession.getInstance("udp"), rc, wc);
            }
        }

        return peer;
    }
    
    public static SnmpPeer createSnmpPeer(InetAddress ip, SnmpUserOpt snmpUserOpt) throws SnmpException {
    	if(ip == null || snmpUserOpt == null) {
    		throw new SnmpException("IP address and Snmp User cannot be null");
    	}

        if (ip.isLinkLocalAddress() || ip.isMulticastAddress()) {
        	throw new SnmpException("IP address cannot be local or multicast");
        }

        SnmpPeer peer = null;
        SnmpSession session;

        /**
         * System property can be set to 'true' using -Dsnmp.v3only=true
         */
        Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));

        if(snmpUserOpt.isV3()) {  //v3
            peer = new SnmpPeer(ip,
                    SnmpSession.getInstance("tcp"),
                    snmpUserOpt.getUsername(),
                    snmpUserOpt.getPassword(),
                    snmpUserOpt.getAuthProtocol(),
                    snmpUserOpt.getPrivPassword(),
                    snmpUserOpt.getPrivProtocol());	
            peer.setVersion(3);
           //Do discover to check if the snmp V3 credential is valid or not
           if (!v3Only && !peer.isValidCredential()) {
              String community = System.getProperty("snmp.defaultCommunity");
              if (community == null || community.trim().equals("")) {
                 community = "public";
              }
              peer.setCredentials(SnmpSession.getInstance("udp"), community, community, false);
           }
        } else {//v1, v2
            if (v3Only) {
               throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
            }
            session = SnmpSession.getInstance("udp");
            peer = new SnmpPeer(ip, snmpUserOpt.getCommunity(), snmpUserOpt.getCommunity(), session);
            peer.setVersion(1);
        }
        return peer;
    }
    public static void validateSeedSwitch(SnmpPeer peer) throws Exception {
        if (null == peer)
            throw new IllegalArgumentException("SnmpPeer cannot be null");

        StringBuffer    msgBuf = new StringBuffer();
        msgBuf.append("Validate seed switch:").append(peer).append(" failed \n");
        try {
            SnmpPDU         reqPdu = null;
            SnmpPDU         respPdu = null;
            VarBindList     vbl = null;
            SnmpVar         var = null;

            reqPdu = new SnmpPDU((byte) -96, new VarBindList(_GenSysVars.length));
            for (int i=0; i<_GenSysVars.length; i++)
                reqPdu.addNull(_GenSysVars[i]);

            respPdu = peer.send(reqPdu);  
            vbl = respPdu.getVariables();

            var = respPdu.getVar(0);
            if (var.getType() != 6)
                throw new SnmpException(peer.getAddress() + " returns bad sysObjectID");
            boolean         isMds = false;
            boolean         isQuail = false;
            boolean         isN7k = false;
            boolean         isNPVEnabled = false;
            int[]   sysObjectID = ((SnmpOID) respPdu.getVar(0)).getValue();
            if (sysObjectID.length >= 7) {
                int     vendorOid = sysObjectID[6];
                int     type = sysObjectID[sysObjectID.length-1];

                // Is this a valid switch vendor
                if (vendorOid == 9)  { // Cisco Systems
                    if (SnmpOID.startsWith(sysObjectID, CISCO_CHASSIS_OID)) { // Is this a valid switch type
                        if (sysObjectID[sysObjectID.length-1] == 612) { // It's NX7k
                            isN7k = true;
                        } else { // Treat it as MDS switch now
                            isMds = true;
                        }
                    } else if(type == 514) {
                        isQuail = true;
                    } else {
                        msgBuf.append("It is not a MDS switch device: "+type);
                    }
                }
                else if (vendorOid == 289) {    // MCDATA
                    msgBuf.append("Invalid switch vendor: McData");
                } else if (vendorOid == 1588) {
                    msgBuf.append("Invalid switch vendor: Brocade");
                } else if (vendorOid == 5808) {
                    msgBuf.append("Invalid switch vendor: InRange");
                } else if (vendorOid == 1663 || vendorOid == 3873) {
                    msgBuf.append("Invalid switch vendor: QLogic");
                } else {
                    msgBuf.append("Invalid switch vendor: "+vendorOid);
                }
            }

            if (isN7k)
                isMds = true;

            if (!isMds && !isQuail) {
                throw new Exception(msgBuf.toString());
            }

            // query npv enabled
            vbl = new VarBindList(AbstractSwitchBase.NUM_FEATURES);
            for (int i = 1; i<=AbstractSwitchBase.NUM_FEATURES; i++)
                vbl.add(_FeatureOid, i);
            SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);
            pdu = peer.send(pdu);
            vbl = pdu.getVariables();

            boolean[] flags = new boolean[AbstractSwitchBase.NUM_FEATURES];
            for (SnmpVarBind vb: vbl) { // vbl may be out of order
                var = vb.getVar();
                if (var.getType() == 2 &&
                        ((SnmpInt)var).getValue() == 2)
                    flags[vb.getOid().getIndexFromEnd(0)-1] = true;
            }
            if (flags[AbstractSwitchBase.Feature.NPV.flag()] || flags[AbstractSwitchBase.Feature.FCOENPV.flag()]) {
                isNPVEnabled = true;
                msgBuf.append("NPV enabled switch cannot act as a seed switch");
            }
            if (isNPVEnabled) {
                throw new Exception(msgBuf.toString());
            }
        } catch (SnmpException e) {
            msgBuf.append("Cannot verify seed switch from SNMP:").append(e.getMessage());
            _Log.warn(msgBuf.toString(), e);
            throw new Exception(msgBuf.toString(), e);
        }
    }
    //To set the device alias database to running config
    private static void setAliasRunningConfig(SwitchImpl sw) throws SnmpException{
        try {
            _Log.debug(sw.getIpAddress() + " -- set device alias database to running config");
            SnmpPDU reqPdu = new SnmpPDU((byte) -93, new VarBindList(1));
            reqPdu.addVar(_CfsFeatureOpShowCfgVar, new SnmpInt(1));
            sw.createPeer().send(reqPdu);
            sw.setDeviceAliasShowCfg(1);
         }
         catch (SnmpException se) {
            _Log.debug(sw.getIpAddress() + " -- set running config error", se);
         }    	
    }
    
    private static int[] getIndexForVb(SnmpVarBind vb, int[] mibnode) {
        int[] oid = vb.getOid().getValue();
        int[] index = new int[oid.length - mibnode.length];
        System.arraycopy(oid, oid.length-index.length, index, 0, index.length);
        return index;
    }
    
    public static Map<Integer, String> getFexChassisIndex(SnmpPeer peer, SwitchVersion version) throws SnmpException {
        if (peer == null) {
            throw new SnmpException("Invalid snmp peer:"+peer);
        }
        
        if (_Tracer.isTraceable()) _Tracer.traceFuncBegin(peer, "getFexChassisIndex");        
        int chassisIndex = NexusEntityMibHelper.getFexChassisPhyIndex();
        int maxChassisIndex = NexusEntityMibHelper.getFexChassisPhyIndexMax();

        Map<Integer, String> retMap = new HashMap<>();

        VarBindList vbl = new VarBindList(1);
        vbl.add(_EntityOids[7]); 
        
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, 
                                      vbl,
                                      0, 
                                      new int[] {chassisIndex},
                                      new int[] {maxChassisIndex});
        VarBindList rspVbl = rspPdu.getVariables();
        
        for (int i=0; i<rspVbl.size(); i++) {  
            int index = NexusEntityMibHelper.getFexIdByPhyIndex(rspVbl.get(i).getIndexFromEnd(0));

            List<String> values = CdpSnmpAdapter.serialNumMap.get(peer.getAddress().getHostAddress());
            if (values != null) {
                retMap.put(index, values.get(1));
            } else {
                String name = rspVbl.stringValue(i);
                retMap.put(index, name);
            }
        }
        
        if (_Tracer.isTraceable()) _Tracer.traceFuncEnd(peer, "getFexChassisIndex", retMap);                
                
        return retMap;
    }

}
