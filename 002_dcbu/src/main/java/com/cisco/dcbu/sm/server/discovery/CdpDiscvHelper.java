/*
 * Discovers switches and their links through SNMP, CDP neighbour tables and a few CLI sessions,
 * and writes the results into the in-memory LAN model and the inventory store. Seed validation
 * checks a peer's system group, vendor arc, chassis, VDC and CDP state before a walk starts.
 * discoverCdpConns turns each CDP cache row into a neighbour node one hop further out, while
 * checkSwitchConns rescans an already known switch and reconciles its ISLs. Per-switch steps fill
 * in system info, features, ports, VLANs, port channels, FEX units, licenses and hardware
 * entities; many of them collect the old items, strike each one seen again, and then drop or flag
 * what is left. All methods are static and work on the shared LanImpl, DCManager and
 * InventoryManager instances, and most read node.getPeer(), so a node needs a working SNMP peer
 * first.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.sshexec.CliAdapterFactory;
import com.cisco.dcbu.lib.sshexec.IEthPortAdapter;
import com.cisco.dcbu.lib.sshexec.IVpcAdapter;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelConstants;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.ioa.comm.SwitchCommFactory;
import com.cisco.dcbu.sm.server.ioa.comm.Vsh;
import com.cisco.dcbu.sm.server.ioa.exception.IOAException;
import com.cisco.dcbu.sm.server.ioa.exception.IOASwitchCommunicationException;
import com.cisco.dcbu.sm.server.model.CdpLink;
import com.cisco.dcbu.sm.server.model.CdpNode;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthNodeIf;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.FexIslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.ServiceUtil;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VdcImpl;
import com.cisco.dcbu.sm.server.model.VlanImpl;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.resource.NotSupportedException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class CdpDiscvHelper
{
    /**
     * Logger for the "fms.disc" category. Methods here test isDebuggable or isTraceable before
     * building costly messages, so the string concatenation only happens when that level is on.
     */
    final static TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);
    
    /**
     * Char_Space, Char_Comma, Char_SemiColon and Char_Colon end the version number copied out of a
     * CDP version string in discoverCdpConns and checkSwitchConns.
     */
    public static final char Char_Space = ' ';
    public static final char Char_Comma = ',';
    public static final char Char_SemiColon = ';';
    public static final char Char_Dot = '.';
    public static final char Char_Colon = ':';
    public static final char Char_LB = '(';
    public static final char Char_RB = ')';
    
    /**
     * FexLink_fexid builds FEX names such as "core1-fex-101" in discoverFexAndLink.
     * FexLink_coreport and FexLink_cable bracket the switch port name inside a lowercased FEX
     * uplink description.
     */
    public static final String FexLink_fexid = "fex-";
    public static final String FexLink_linkport = " port ";
    public static final String FexLink_coreport = " to core port ";
    public static final String FexLink_cable = " cable";

    /**
     * Searched for case-insensitively in a CDP version string; the first number after it becomes
     * the node's version.
     */
    public static final String Token_version = "version";

    /**
     * Returns the seventh arc of a sysObjectID, or -1 when there are fewer than seven arcs. In an
     * enterprise identifier of the form 1.3.6.1.4.1.N.x that arc is N, so {1,3,6,1,4,1,9,1,2}
     * gives 9. Callers turn it into a vendor string with BaseModelConstants.getVendorFromSysOid.
     */
    public static int getVendorOidFromSysOid(int[] sysObjectID) {
        return sysObjectID.length >= 7 ? sysObjectID[6] : -1;
    }

    /**
     * Checks whether the credential can read the system group. It builds a peer that prefers TCP,
     * fetches the general system info, and returns true only when the sysObjectID column came
     * back. Any exception is logged at INFO and gives false, so callers cannot tell a timeout
     * apart from a rejected credential.
     */
    public static boolean validateReadCredential(InetAddress seedIp, 
        SnmpUser user, SnmpSession session)
    {
        boolean ret = false;
        
        try {
            SnmpPeer peer = ServiceUtil.createSnmpPeer(
                seedIp, user, session, SnmpSession._PreferTcp);
            if (peer != null) {
                Map genSysMap = CdpSnmpAdapter.getGenSysInfo(peer);
                if (genSysMap != null) {
                        ret = genSysMap.get(CdpSnmpAdapter.GenSys_MibCmds[0]) != null;
                }
            }
            peer.close();
            peer = null;
        }
        catch (Exception ex) {
            _Tracer.log(Level.INFO, seedIp + " does not have read access for the crendentail");
        }
        
        return ret;
    }
    
    /**
     * Builds a peer for the seed address, registers it as a server peer, and runs the peer-based
     * validation below. If validation throws, the peer is unregistered and the exception is
     * rethrown; on success it stays registered for the discovery that follows. Returns null when
     * no peer could be created.
     */
    public static CdpNode validateCdpSeed(InetAddress seedIp, 
        SnmpUserOpt user, SnmpSession session) throws Exception
    {
        SnmpPeer peer = ServiceUtil.createSnmpPeer(
            seedIp, user, session, SnmpSession._PreferTcp);
        if (peer != null) {
            // Registration comes before validation because the checks below run their SNMP queries
            // through this same peer.
            SnmpPeer.addServerPeer(peer);
            CdpNode node = null;
            try {
                node = validateCdpSeed(peer);
            }
            catch (Exception e) {
                SnmpPeer.removeServerPeer(peer, true);
                throw e;
            }
            return node;
        }
        return null;
    }
    
    /**
     * Runs the seed checks in a fixed order and throws at the first one that fails. The order is:
     * system group present, sysObjectID of at least seven arcs, vendor arc 9, a readable chassis
     * entity, VDC data when the platform and version allow it, CDP global attributes, CDP enabled,
     * and a platform that LanImpl allows for CDP discovery. A node that passes carries chassis,
     * VDC and CDP fields filled in by those checks.
     */
    public static CdpNode validateCdpSeed(SnmpPeer peer) throws Exception
    {
        if (peer == null) {
            throw new SnmpException("Invalid snmp peer:"+peer);
        }
            
        // Shared prefix for every failure message below, so the thrown text always names the peer,
        // e.g. "Validate cdp seed switch:<peer> failed" followed by the specific reason.
        StringBuffer msgBuf = new StringBuffer();
        msgBuf.append("Validate cdp seed switch:").append(peer).append(" failed \n");
        
        try {
            Map genSysMap = CdpSnmpAdapter.getGenSysInfo(peer);
            if (genSysMap.size() == 0) {
                throw new SnmpException("Invalid return from querying GenSysInfo");
            }
            
            // Column 0 of the system group is the sysObjectID. With fewer than seven arcs,
            // getVendorOidFromSysOid would return -1 and no vendor could be named.
            int[] sysObjectID = (int[])genSysMap.get(CdpSnmpAdapter.GenSys_MibCmds[0]);
            if (sysObjectID == null || sysObjectID.length < 7) {
                throw new SnmpException("Invalid sysObjectOid:"+Arrays.toString(sysObjectID));
            }
            
            int vendorOid = getVendorOidFromSysOid(sysObjectID);
            String vendorStr = BaseModelConstants.getVendorFromSysOid(vendorOid);
            // Only vendor arc 9 passes. The vendor string is looked up beforehand only so that the
            // message can name what was found instead.
            if (vendorOid != 9) {
                throw new SnmpException("Invalid cdp vendor: " + vendorStr + " vendor oid =" + vendorOid + " is not from Cisco.");
            }
            
            CdpNode node = new CdpNode(peer);
            // checkChassis also stores the serial number and model name on the node, and sets the
            // platform when it is unknown, so the checks that follow see those values.
            if (!checkChassis(node)) {
                msgBuf.append("Cannot discover from a seed without chassis info");
                throw new Exception(msgBuf.toString());
            }
            
            // VDC data is read only when FRUConstants reports the platform and version as VDC
            // capable. checkVdc then marks the node as a VDC and sets its key, FCoE capability and
            // parent MAC.
            if (FRUConstants.isVdcCapableVersion(node.getPlatformType(), node.getVersion()))
            {
                checkVdc(node);
            }
            
            // Fills in the CDP enabled flag and global device id from the CDP global group. Its
            // boolean result is not used here; the decision rests on node.isCdpEnabled(), which
            // only changes if the device returned the enabled flag.
            discoverCdpNode(node);
            if (!node.isCdpEnabled()) {
                msgBuf.append("Cdp is not running on the device.");
                throw new Exception(msgBuf.toString());
            }

            //Check if it is a supported Cisco device type
            boolean supportedType = LanImpl.isAllowedCdpDevice(node.getPlatformType());
            if (!supportedType) {
                msgBuf.append("Invalid Cisco device type for CDP discovery:"
                    +node.getModelName()+","+node.getPlatform());
                throw new Exception(msgBuf.toString());
            }
            
            return node;
        }
        catch (SnmpException e) {
            // Only SNMP failures are logged and wrapped here with the accumulated message. The
            // plain Exceptions thrown above for the chassis, CDP and platform checks already carry
            // that message and pass through unchanged.
            msgBuf.append("Cannot verify seed from SNMP:").append(e.getMessage());
            _Tracer.log(Level.WARN, prefix(peer.getAddress(), "validateCdpSeed") + msgBuf.toString(), e);
            
            throw new Exception(msgBuf.toString(), e);
        }
    }


    /**
     * Opens a CLI session through SwitchCommFactory with an empty cluster name and unencrypted
     * credentials, sends one command, reads until the prompt, and disconnects. The session is
     * closed after success and after an IOException; the IOException is rethrown as
     * IOASwitchCommunicationException. A null session also ends in that exception, after a WARN
     * log.
     */
    public static String sendReceive(String msgOut, String switchIP, String user, String passwd) throws IOAException
    {
        String clusterName = "";
        String msgIn = null;
        boolean isEncrypted = false;
        Vsh _vsh = null;
        
        // every message to the switch ends with LF
        msgOut += "\n";

        _Tracer.log(Level.DEBUG, "Obtaining a session for user " + user + " cluster " + clusterName + " to switch " + switchIP);
        try {
            SwitchCommFactory commFactory = SwitchCommFactory.getInstance();
            _vsh = commFactory.getFwsmSession(clusterName, switchIP, user, passwd, isEncrypted);
        } catch (IOASwitchCommunicationException swe) {
             if (_vsh != null) {
               _vsh.disconnect();
             }
             throw swe;
        }
        catch(IOAException se) {
             if (_vsh != null) {
             _vsh.disconnect();
           }
           throw se;
         }

        if (_vsh != null)
        {
            try
            {
                // The text read up to the next prompt is the command's reply. It is returned only
                // after the session has been disconnected.
                _vsh.send(msgOut);
                msgIn = _vsh.readPrompt();
                _vsh.disconnect();
                return msgIn;
            }
            catch (IOException ioe)
            {
                if (_vsh != null)
                {
                _vsh.disconnect();
                }
                throw new IOASwitchCommunicationException(ioe.getMessage());
            }
        }
        else
        {
            _Tracer.log(Level.WARN, "No Session could be obtained for user " + user + " cluster " + clusterName + " to switch " + switchIP);
            throw new IOASwitchCommunicationException("No Session can be initialized for switch: " + switchIP + "for user: " + user);
        }
    }
    
    /**
     * Reports whether the probe node sits exactly at the seed's max hop; it tests equality only.
     * With max hop 3, a node at hop 3 returns true here while validateCdpProbeNode rejects it, and
     * a node at hop 4 returns false here. A null node, seed or address throws
     * IllegalArgumentException.
     */
    public static boolean validateCdpMaxHopNode(CdpNode probeNode) 
    {
        if (probeNode == null || probeNode.getSeed() == null 
            || probeNode.getInetAddress() == null) {
            throw new IllegalArgumentException("Invalid arguments: "+probeNode);
        }
        CdpSeedImpl seed = probeNode.getSeed();
        int currHop = probeNode.getCurrentHop();
        InetAddress nodeIp = probeNode.getInetAddress();
        
        if (seed == null || nodeIp == null) {
            throw new IllegalArgumentException
                ("Probe node has invalid arguments: "+seed+" ,"+nodeIp);
        }
        //If CDP has reached max hop, we will safely ignore it
        if (currHop == seed.getBase().getMaxHop()) {
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, prefix(nodeIp, "validateCdpMaxHopNode") + "cdp probe node reaches to max hop(" +
                    seed.getBase().getMaxHop() + "), currHop: " + currHop);
            }
            return true;
        }
        return false;
    }

    public static boolean validateCdpProbeNode(CdpNode probeNode) 
    {
        if (probeNode == null || probeNode.getSeed() == null 
            || probeNode.getInetAddress() == null) {
            throw new IllegalArgumentException("Invalid arguments: "+probeNode);
        }
        
        return validateCdpProbeNode(probeNode.getSeed(), 
            probeNode.getInetAddress(), probeNode.getCurrentHop(), 
            probeNode.getPlatform());
    }

    /**
     * A probe node passes only if its address is accepted by IpUtil.isValidMgmtAddress and its hop
     * is below the seed's max hop. Neighbours are created at the probe's hop plus one, so with max
     * hop 2, nodes at hops 0 and 1 pass and nodes at hop 2 fail. A null seed or address throws
     * IllegalArgumentException.
     */
    public static boolean validateCdpProbeNode(CdpSeedImpl seed, 
        InetAddress nodeIp, int currHop, String platform) 
    {
        if (seed == null || nodeIp == null) {
            throw new IllegalArgumentException
                ("Probe node has invalid arguments: "+seed+" ,"+nodeIp);
        }
        //If the node has invalid IP address, we will safely ignore
        if (!IpUtil.isValidMgmtAddress(nodeIp)) {
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, prefix(nodeIp, "validateCdpProbeNode") + "cdp probe node has invalid ip:" +
                    nodeIp);
            }
            return false;
        }
        //If CDP has reached max hop, we will safely ignore it
        if (currHop >= seed.getBase().getMaxHop()) {
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, prefix(nodeIp, "validateCdpProbeNode") + "cdp probe node reaches to max hop(" +
                    seed.getBase().getMaxHop() + "), currHop: " + currHop);
            }
            return false;
        }
        
        return true;
    }

    /**
     * A node counts as a usable switch when it is non-null, its platform type is one LanImpl
     * allows for CDP discovery, and its management address passes IpUtil.isValidMgmtAddress. Each
     * failed test returns false; none throws.
     */
    public static boolean validateSwitchNode(EthNodeIf node) {
        if (node == null) {
            return false;
        }
        if (!validatePlatform(node.getPlatformType())) {
            return false;
        }

        if (!IpUtil.isValidMgmtAddress(node.getInetAddress())) {
            return false;
        }
        
        return true;
    }

    /**
     * Maps a platform string to a PlatformType by device key, then asks LanImpl whether that type
     * is allowed for CDP discovery.
     */
    public static boolean validatePlatform(String platform) {
        PlatformType type = PlatformType.getTypeByDeviceKey(platform);
        return LanImpl.isAllowedCdpDevice(type);
    }

    public static boolean validatePlatform(PlatformType type) {
        return LanImpl.isAllowedCdpDevice(type);
    }
    
    //Used to check if the any CDP attribute changes that we care about
    public static boolean checkCdpChanged(EthSwitchImpl node) {
        return true;
    }
    
    /**
     * Walks the probe node's CDP cache. It adds one neighbour node per distinct management address
     * to retNeighbors and one CdpLink per cache row to retLinks, so two rows that reach the same
     * neighbour through different local ports give one node and two links. It returns false and
     * adds nothing when the cache is empty. Each local ifindex with a neighbour is recorded on the
     * probe through addLinkPort.
     */
    public static boolean discoverCdpConns(CdpNode probeNode, 
        HashSet<CdpNode> retNeighbors, HashSet<CdpLink> retLinks) throws Exception
    {
        if (probeNode == null || probeNode.getSeed() == null 
            || retNeighbors == null || retLinks == null) {
            throw new IllegalArgumentException("Invalid arguments: "+probeNode
                +","+retNeighbors+","+retLinks);
        }
        
        List<Map> cache = CdpSnmpAdapter.getCdpCachedConns(probeNode.getPeer());
        if (cache.size() == 0) {
            return false;
        }
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(probeNode, "discoverCdpConns");
        }
        
        //remove duplicated ones
        HashMap<InetAddress, CdpNode> nodesByIp = new HashMap();
        
        // Every cache row counts toward the LAN worker's walked-entry total, including rows
        // skipped later for lack of an address.
        probeNode.getSeed().getLan().getWorker().incWalkedEntry(cache.size());
        
        for (Map m : cache) {
            // Index column 0 is the local ifindex of the port the neighbour was heard on. It
            // becomes the local end of the CdpLink and is recorded through addLinkPort.
            int l_ifindex 
                = (Integer)m.get(CdpSnmpAdapter.CdpCacheIndex_MibCmds[0]);
            int ifd_index
                = (Integer)m.get(CdpSnmpAdapter.CdpCacheIndex_MibCmds[1]);
            InetAddress r_mgmtAddr 
                = (InetAddress)m.get(CdpSnmpAdapter.CdpCache_MibCmds[8]);
            String r_deviceId 
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[1]);
            // When LanImpl.CdpTrimDomain is set, the device id, and below the sysName, lose their
            // domain part through GenUtil.trimDomain before any naming or matching.
            r_deviceId = LanImpl.CdpTrimDomain ? GenUtil.trimDomain(r_deviceId) : r_deviceId;
            String r_platform 
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[2]);
            String r_version
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[3]);
            Bits r_capability 
                = (Bits)m.get(CdpSnmpAdapter.CdpCache_MibCmds[5]);
            byte[] r_vtpMgmtDomain 
                = (byte[])m.get(CdpSnmpAdapter.CdpCache_MibCmds[7]);
            String r_ifname
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[4]);
            // A row without a native VLAN column gets native VLAN 0 on its link.
            short nativeVlan = m.get(CdpSnmpAdapter.CdpCache_MibCmds[6]) == null? (short) 0
                            : (Short)m.get(CdpSnmpAdapter.CdpCache_MibCmds[6]);
            String r_sysName
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[10]);
            // When the row has no sysName, one is derived from the device id through
            // GenUtil.getSysName, before the domain is trimmed.
            if (r_sysName == null && r_deviceId != null) {
                r_sysName = GenUtil.getSysName(r_deviceId);
            }
            r_sysName = LanImpl.CdpTrimDomain ? GenUtil.trimDomain(r_sysName) : r_sysName;
            int[] r_sysOID
                = (int[])m.get(CdpSnmpAdapter.CdpCache_MibCmds[11]);
            String r_sysLoc
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[12]);
            
            //Fall back to the alternate management address column
            if (r_mgmtAddr == null) {
                r_mgmtAddr 
                    = (InetAddress)m.get(CdpSnmpAdapter.CdpCache_MibCmds[9]);
            }
            
            InetAddress cacheAddr = (InetAddress)m.get(CdpSnmpAdapter.CdpCache_MibCmds[0]);
            if (r_mgmtAddr == null || ((r_mgmtAddr instanceof Inet6Address) 
                                        && cacheAddr != null 
                                        && cacheAddr instanceof Inet4Address)) {
                r_mgmtAddr = cacheAddr;
            }
            //Using sysName as last resort
            if (r_mgmtAddr == null && r_sysName != null 
                && r_sysName.length() > 1 
                && !r_sysName.equalsIgnoreCase("switch")) {
                // DNS is tried only when the row gave no address and the sysName is longer than
                // one character and is not the literal "switch". All addresses for the name are
                // sorted with NetUtil._InetAddrComparator, and the first that passes
                // isValidMgmtAddress is taken. Lookup failures are swallowed and leave the address
                // null, so the row is then skipped.
                try {
                    InetAddress[] rAddrs = InetAddress.getAllByName(r_sysName);   
                    Arrays.sort(rAddrs, NetUtil._InetAddrComparator);
                    //
                    // use the first valid mgmt address
                    //
                    for (InetAddress addr : rAddrs) {
                        if (IpUtil.isValidMgmtAddress(addr)) {
                            r_mgmtAddr = addr;
                            break;
                        }
                    }
                }
                catch (Exception ex) {
                }
            }
            
            //If there is not valid management address, we will safely ignore it
            if (r_mgmtAddr == null) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, "Ignore the cdp entry without r_mgmtAddr:" + m);
                }
                continue;
            }

            //If there is not valid  node info, we will safely ignore it
            if (IpUtil.isAllZeros(r_mgmtAddr) &&  r_deviceId.equalsIgnoreCase("switch")) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, "Ignore the cdp entry without valid node info" + m);
                }
                continue;
            }
            
            // Rows without an address, and rows that pair an all-zero address with device id
            // "switch", were dropped above. The first surviving row for an address creates the
            // node, at the probe's hop plus one, and copies its descriptive fields. Later rows for
            // the same address only add a link, so their sysName, platform and version are
            // ignored.
            CdpNode rnode = nodesByIp.get(r_mgmtAddr);
            if (rnode == null) {
                rnode = new CdpNode(r_mgmtAddr, 
                    probeNode.getCurrentHop() + 1, r_deviceId,
                    r_platform, r_version, r_capability, r_vtpMgmtDomain);
                
                retNeighbors.add(rnode);
                nodesByIp.put(r_mgmtAddr, rnode);
                
                // Only a non-empty sysName is copied. The location and sysObjectID are copied only
                // while the node has none, which holds for a node created one line earlier.
                if (r_sysName != null && r_sysName.length() > 0) {
                    rnode.setSysName(r_sysName);
                }
                
                if (r_sysLoc != null && r_sysLoc.length() > 0 && rnode.getSysLocation() == null) {
                    rnode.setSysLocation(r_sysLoc);
                }

                if (r_sysOID != null && r_sysOID.length > 0 
                    && rnode.getSysObjectID() == null) {
                    rnode.setSysObjectID(r_sysOID);
                }

                // The raw CDP version string doubles as the sysDescr when none is set yet.
                if (r_version != null && r_version.length() > 0) {
                    if (rnode.getSysDescr() == null) {
                        rnode.setSysDescr(r_version);
                    }
                
                    // Cuts the version number out of the version string. It finds "version"
                    // case-insensitively at a position above 0, steps past the word and one more
                    // character, skips any non-digits, then takes characters up to the first
                    // space, comma, semicolon or colon. For "Some OS, Version 7.0(3)I7(5),
                    // RELEASE" the word starts at 9, the scan starts at 17 on '7', and the comma
                    // at 28 ends it, giving "7.0(3)I7(5)". A string with "version" at index 0, or
                    // with no digits after it, sets no version.
                    if (rnode.getVersion() == null) {
                        //Trim r_version to retrieve the version number
                        String tv = r_version.toLowerCase();
                        int vPos = tv.indexOf(Token_version);
                        if (vPos > 0) {
                            vPos += (Token_version.length() + 1);
                            
                            //move to the first digit of version
                            while(vPos < r_version.length() 
                                && !Character.isDigit(r_version.charAt(vPos))) {
                                  vPos++;
                            }
                            int offset = vPos;
                            
                            //offset to the next separator char
                            for (; offset < r_version.length(); offset++) {
                                char vchar = r_version.charAt(offset);
                                if (vchar == Char_Space || vchar == Char_Comma
                                    || vchar == Char_SemiColon || vchar == Char_Colon) {
                                        break;
                                }
                            }
                            
                            if (offset > vPos) {
                                String newVersion = r_version.substring(vPos, offset);
                                String oldVersion = rnode.getVersion();
                                if (oldVersion == null) {
                                    rnode.setVersion(newVersion);
                                }
                            }
                        }
                    }
                }
                
                //If we cannot get a name from the node, use mgmtAddr as its sysname
                if (rnode.getSysName() == null && r_mgmtAddr != null) {
                    rnode.setSysName(r_mgmtAddr.getHostAddress());
                }
            }
            
            // The seed is set again on repeat rows too, so a reused node carries the probe's seed.
            if (probeNode.getSeed() != null) {
                rnode.setSeed(probeNode.getSeed());
            }
            // One link is added per cache row. It carries the local ifindex, the remote port name
            // and the native VLAN.
            retLinks.add(new CdpLink(probeNode, l_ifindex, rnode, r_ifname, nativeVlan));
            probeNode.addLinkPort(l_ifindex);
        }
        
        // The cache maps and the dedupe map are cleared once the walk ends. The CdpNode objects
        // remain reachable through retNeighbors and retLinks.
        for (Map m : cache) {
            m.clear();
        }
        cache.clear();
        nodesByIp.clear();
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(probeNode, "discoverCdpConns", retLinks);
        }
        
        return true;
    }
    
    /**
     * Records every ifindex the CDP interface table reports as a link port on the node. Returns
     * false and changes nothing when the table is empty.
     */
    public static boolean discoverCdpPorts(CdpNode cdpNode) throws Exception
    {
        if (cdpNode == null) {
            throw new IllegalArgumentException
                ("Invalid arguments: "+cdpNode);
        }
        
        List<Integer> ifindexes = CdpSnmpAdapter.getCdpIfindexes(cdpNode.getPeer());
        if (ifindexes.size() == 0) {
            return false;
        }
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(cdpNode, "discoverCdpPorts");
        }
        
        for (int ifindex : ifindexes) {
            cdpNode.addLinkPort(ifindex);
        }

        if(_Tracer.isTraceable())
            _Tracer.log(Level.TRACE, cdpNode.getIpAddress() + " discoverCdpPorts() --" + cdpNode.getLinkPorts());
        
        return true;
    }
    
    /**
     * Rescans the CDP cache of an already known switch and reconciles its ISLs with the LAN model,
     * without creating neighbour switches. Each row is matched to an existing switch by sysName,
     * then by serial number, then by management address; rows without a match are skipped. Every
     * ISL that a row confirms is marked present and struck from oldIsls, and the ones left over
     * are removed or marked absent at the end. A CdpLink goes into retLinks for each matched row
     * whose remote port resolves.
     */
    public static boolean checkSwitchConns(EthSwitchImpl ethSw, 
        Set<EthSwitchImpl> changedIpSws, HashSet<CdpLink> retLinks) throws Exception
    {
        if (ethSw == null) {
            return false;
        }
        
        LanImpl lan = DCManager.getInstance().getLan();
        // Holds every ISL touching this switch before the scan. Each confirmed link is removed
        // from this set, so whatever remains at the end was not seen in this pass.
        Set<EthIslImpl> oldIsls = lan.findEthIslsBySwPK(ethSw.getSwitchPK());
        Map<InetAddress, CdpNode> nodesByIp = new HashMap();
        CdpSeedImpl seed = lan.findCdpSeedFromNodePK(ethSw.getPK());
        
        List<Map> cache = CdpSnmpAdapter.getCdpCachedConns(ethSw.getPeer());
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(ethSw, "checkSwitchConns");
        }
        
        // The scan time on this switch is stamped before any rows are handled, so it counts as
        // scanned even when the cache is empty.
        ethSw.syncLastScanTime();
        for (Map m : cache) {
            EthSwitchImpl r_sw = null;
            int l_ifindex 
                = (Integer)m.get(CdpSnmpAdapter.CdpCacheIndex_MibCmds[0]);
            EthPortImpl port1 = DCManager.getInstance().createEthPort(ethSw, l_ifindex);
            
            int ifd_index
                = (Integer)m.get(CdpSnmpAdapter.CdpCacheIndex_MibCmds[1]);
            String r_deviceId 
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[1]);
            r_deviceId = LanImpl.CdpTrimDomain ? GenUtil.trimDomain(r_deviceId) : r_deviceId;
            String r_platform 
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[2]);
            String r_version 
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[3]);
            String r_ifname 
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[4]);
            short nativeVlan = m.get(CdpSnmpAdapter.CdpCache_MibCmds[6]) == null? (short) 0
                            : (Short)m.get(CdpSnmpAdapter.CdpCache_MibCmds[6]);
            String r_sysName
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[10]);
            if (r_sysName == null && r_deviceId != null) {
                r_sysName = GenUtil.getSysName(r_deviceId);
            }
            r_sysName = LanImpl.CdpTrimDomain ? GenUtil.trimDomain(r_sysName) : r_sysName;
            int[] r_sysOID
                = (int[])m.get(CdpSnmpAdapter.CdpCache_MibCmds[11]);
            String r_sysLoc
                = (String)m.get(CdpSnmpAdapter.CdpCache_MibCmds[12]);
            //Fall back to the alternate management address column
            InetAddress r_mgmtAddr 
                = (InetAddress)m.get(CdpSnmpAdapter.CdpCache_MibCmds[8]);
            if (r_mgmtAddr == null) {
                r_mgmtAddr 
                    = (InetAddress)m.get(CdpSnmpAdapter.CdpCache_MibCmds[9]);
            }

            InetAddress cacheAddr = (InetAddress)m.get(CdpSnmpAdapter.CdpCache_MibCmds[0]);
            if (r_mgmtAddr == null 
                || ((r_mgmtAddr instanceof Inet6Address) 
                && cacheAddr != null && cacheAddr instanceof Inet4Address)) {
                r_mgmtAddr = cacheAddr;
            }
            
            //Using sysName as last resort
            if (r_mgmtAddr == null && r_sysName != null 
                && r_sysName.length() > 1 
                && !r_sysName.equalsIgnoreCase("switch")) {
                try {
                    InetAddress[] rAddrs 
                        = InetAddress.getAllByName(r_sysName);
                    Arrays.sort(rAddrs, NetUtil._InetAddrComparator);
                    //
                    // use the first valid mgmt address
                    //
                    for (InetAddress addr : rAddrs) {
                        if (IpUtil.isValidMgmtAddress(addr)) {
                            r_mgmtAddr = addr;
                            break;
                        }
                    }
                }
                catch (Exception ex) {
                }
            }
            
            //If there is not valid management address, we will safely ignore it
            if (r_mgmtAddr == null) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.TRACE, "checkSwitchConns ignores the cdp entry without r_mgmtAddr:" + m);
                }
                continue;
            }
            
            //If there is not valid  node info (SysName and mgmtAddr since we are using deviceId as 
            //last resort), we will safely ignore it
            if (IpUtil.isAllZeros(r_mgmtAddr) &&  r_deviceId.equalsIgnoreCase("switch")) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, "Ignore the cdp entry without valid node info" + m);
                }
                continue;
            }

            // This is the same version cut as in discoverCdpConns. The result is kept in
            // r_trimedVersion because it also decides, through isVdcCapableVersion, whether the
            // serial lookup below runs.
            String r_trimedVersion = null;
            if (r_version != null) {
                //Trim r_version to retrieve the version number
                String tv = r_version.toLowerCase();
                int vPos = tv.indexOf(Token_version);
                if (vPos > 0) {
                    vPos += (Token_version.length() + 1);

                    //move to the first digit of version
                    while (vPos < r_version.length() && !Character.isDigit(r_version.charAt(vPos))) {
                        vPos++;
                    }
                    int offset = vPos;
                    //offset to the next separator char
                    for (; offset < r_version.length(); offset++) {
                        char vchar = r_version.charAt(offset);
                        if (vchar == Char_Space || vchar == Char_Comma
                                || vchar == Char_SemiColon || vchar == Char_Colon) {
                            break;
                        }
                    }
                    if (offset > vPos) {
                        r_trimedVersion = r_version.substring(vPos, offset);
                    }
                }
            }
            PlatformType r_platfType = null;
            if(r_platform != null) {
                 r_platfType = PlatformType.getTypeByDeviceKey(r_platform);
            }

            // GenUtil.getCiscoSerialNumber derives a serial string from the device id. That string
            // confirms or rejects a sysName or address match, and serves as a lookup key of its
            // own.
            String snStr = null;

            if(r_deviceId != null) {
                 snStr = GenUtil.getCiscoSerialNumber(r_deviceId);
            }


            // For VDC-capable platform and version pairs the serial-number lookup below is
            // skipped, leaving only sysName and address matching.
            boolean isVdcCapable = FRUConstants.isVdcCapableVersion(r_platfType, r_trimedVersion);

            // A sysName match is dropped when the found switch has a real serial number, the
            // derived string is a valid serial, and the two differ. For example, sysName "core1"
            // found with stored serial A while the device id yields serial B clears r_sw, and the
            // later lookups get a turn.
            if (r_sysName != null) {
                r_sw = lan.findEthSwitchBySysName(r_sysName);

               if (r_sw != null && snStr != null) {
                   if (r_sw.getChassisKey() != null) {
                       if (r_sw.getChassisKey().isRealSN()) {
                           if (GenUtil.isCiscoSerialNumber(snStr)) {
                               if (!snStr.equals(r_sw.getChassisKey()._serialNum)) {
                                   r_sw = null;
                                  }
                              }
                          }
                      }
              }
            }
            
            if (r_sw == null && snStr != null && !isVdcCapable) {
                r_sw = lan.findEthSwitchByPK(new SerialNumKey(snStr));
            }
            
            // The address lookup runs last and applies the same serial cross-check as the sysName
            // match. Exceptions from the lookup are swallowed and leave r_sw null.
            if (r_sw == null && r_mgmtAddr != null) {
                try {
                    r_sw = lan.findEthSwitchByIp(r_mgmtAddr);
                    if (r_sw != null && r_sw.getChassisKey() != null
                        && snStr != null) {
                         if (r_sw.getChassisKey().isRealSN()) {
                              if (GenUtil.isCiscoSerialNumber(snStr)) {
                                   if (!snStr.equals(r_sw.getChassisKey()._serialNum)) {
                                        r_sw = null;
                                   }
                              }
                         }
                    }
                }
                catch (Exception ex) {
                }
            }
            if (r_sw == null) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.TRACE, "checkSwitchConns ignores the cdp entry without found switch:" + m);
                }
                continue;
            }
            
            // A matched switch is stamped as scanned and marked present even if its port turns out
            // unresolvable further down.
            r_sw.syncLastScanTime();
            r_sw.setPresent(true);
            
            if (r_deviceId != null) {
                r_sw.setDeviceId(r_deviceId);
            }
            
            // The CDP platform is written only when the switch has none or UNKNOWN. A model name
            // is derived from it with GenUtil.trimCisco only when none exists and the model type
            // is not -1.
            if (r_platform != null && r_platform.trim().length() > 0) {
                if (r_sw.getPlatformType() == null 
                    || r_sw.getPlatformType() == PlatformType.UNKNOWN) {
                    r_sw.setPlatform(r_platform);
                }
                
                if (r_sw.getModelName() == null && r_sw.getBase().getModelType() != -1) {
                    r_sw.setModelName(GenUtil.trimCisco(r_platform));
                }
            }
            
            // The CDP version only fills a missing version; a version already set on the switch is
            // kept.
            if (r_trimedVersion != null && r_sw.getVersion() == null) {
                r_sw.setVersion(r_trimedVersion);
            }
            
            if (r_sysName != null && r_sysName.length() > 0) {
                r_sw.setSysName(r_sysName);
            }
            
            // The CDP sysLocation replaces the stored value whenever it is present. The sysName
            // above additionally needs to be non-empty.
            if (r_sysLoc != null) {
                 r_sw.setSysLocation(r_sysLoc);
            }
                    
            if (r_sysOID != null 
                && r_sw.getBase().getSysObjectId() == null) {
                r_sw.setSysObjectID(r_sysOID);
            }
            

            // A new management address is appended after the existing ones, so [a, b] plus c
            // builds [a, b, c]. The switch keeps the new list only when the system property
            // fabric.managementIpOverwrite parses as true, or when it had no addresses yet. The
            // LAN cache update is called with the old and new lists either way.
            if (!r_sw.getBase().containsMgmtAddr(r_mgmtAddr)) {
                InetAddress[] newAddrs = null;
                InetAddress[] oldAddrs = r_sw.getManagementAddresses();
            
                if (oldAddrs != null && oldAddrs.length > 0) {
                    newAddrs = new InetAddress[oldAddrs.length+1];
                    System.arraycopy(oldAddrs, 0, newAddrs, 0, oldAddrs.length);
                }
                else {
                    newAddrs = new InetAddress[1];
                }
                newAddrs[newAddrs.length-1] = r_mgmtAddr;
                if(Boolean.parseBoolean(System.getProperty("fabric.managementIpOverwrite"))
                        || r_sw.getManagementAddresses()==null || (r_sw.getManagementAddresses() != null && r_sw.getManagementAddresses().length==0))
                    r_sw.setManagementAddresses(newAddrs, true);
                
                lan.checkAndUpdateCacheByMgmtAddrs(r_sw, oldAddrs, newAddrs);
            }

            if (r_sw.getBase().getSysName() == null && r_mgmtAddr != null) {
                r_sw.getBase().setSysName(r_mgmtAddr.getHostAddress());
            }
       
            // Rows whose remote port name starts with "control" stop here. The switch has already
            // been refreshed above, but no ISL or CdpLink is produced.
            if (r_ifname.startsWith("control")) {
                continue;
            }

            // add remote port
            int r_ifindex = r_sw.ifNameToIndex(r_ifname);
            // The remote port name must map to a positive ifindex on the matched switch. Without
            // one the ISL cannot be keyed, so the row is skipped.
            if (r_ifindex <= 0) {
                continue;
            }
            
            // An ISL may be stored with either switch as side 1, so both orientations are tried
            // before the link is treated as new.
            EthIslImpl ethIsl = lan.findEthIsl(ethSw.getSwitchPK(), r_sw.getSwitchPK(), 
                l_ifindex, r_ifindex);
            if (ethIsl == null) {
                ethIsl = lan.findEthIsl(r_sw.getSwitchPK(), ethSw.getSwitchPK(), 
                    r_ifindex, l_ifindex);
            }
            if (ethIsl != null) {
                // A native VLAN of -1 on either end means unset. Only then is the CDP value copied
                // in, so a value read by VLAN discovery is kept.
                if (ethIsl.getPort1().getBase().getNativeVlan() == -1) {
                    ethIsl.getPort1().setNativeVlan(nativeVlan);
                }
                if (ethIsl.getPort2().getBase().getNativeVlan() == -1) {
                    ethIsl.getPort2().setNativeVlan(nativeVlan);
                }

                ethIsl.setPresent(true);
                ethIsl.syncLastScanTime();
                oldIsls.remove(ethIsl);
                retLinks.add(new CdpLink (new CdpNode(ethSw), l_ifindex, 
                    new CdpNode(r_sw), r_ifname, nativeVlan));
            }
            else {
                // For a link not yet in the model only the CdpLink is returned; the ISL object
                // itself is not created here. The local port is created and added if the switch
                // lacks it.
                retLinks.add(new CdpLink (new CdpNode(ethSw), l_ifindex, 
                    new CdpNode(r_sw), r_ifname, nativeVlan));
                
                //Create EthPort if the ethSw doesn't have the port
                EthPortImpl ethPort = ethSw.findEthPort(l_ifindex);
                if (ethPort == null) {
                    ethPort = DCManager.getInstance().createEthPort(ethSw, l_ifindex);
                    ethSw.addEthPort(ethPort);
                }
            }
            
            // On a CAT switch, a local ifindex with no name mapping sets discovery flag 16 on the
            // switch.
            if (ethSw.getBase().isCAT() && !ethSw.getBase().haveIfMapping(l_ifindex)) {
                ethSw.setDiscFlag(16);
            }
        }
        
        //
        // remove stale Links
        //
        for (EthIslImpl isl : oldIsls) {
            //this is portchannel, so keep it for now
           if (isl.isPortChannel()) {
               continue;
           }
           // skip FEX ISL
           if (isl instanceof FexIslImpl) {
               continue;
           }

            // Port channels and FEX links were kept above. Of the remaining leftovers, links with
            // a missing switch end are removed. So are links whose CAT end has an ifindex that
            // IfIndexUtil.isFmIfIndex accepts while a name mapping exists for that port. All
            // others stay in the model but are marked absent.
            EthSwitchImpl sw1 = isl.getSwitch1();
            EthSwitchImpl sw2 = isl.getSwitch2();
            int ifindex1 = isl.getIfIndex1();
            int ifindex2 = isl.getIfIndex2();

            if (sw1 == null || sw2 == null) {
                //this is a stale link
                 lan.removeEthIsl(isl, true);
                 continue;
             }
           if (sw1.getBase().isCAT() && IfIndexUtil.isFmIfIndex(ifindex1)
                && sw1.getBase().haveIfMapping(isl.getIfIndex1Name())) {
                //this is a stale link
                lan.removeEthIsl(isl, true);
                continue;
            }
           
          if (sw2.getBase().isCAT() && IfIndexUtil.isFmIfIndex(ifindex2)
                && sw2.getBase().haveIfMapping(isl.getIfIndex2Name())) {
                //this is a stale link
                lan.removeEthIsl(isl, true);
                continue;
            }
            
            isl.setPresent(false);
        }
        
        return true;
    }
    
    //
    // discover/update the CDP attributes from the ethNode and
    // returns true if CDP MIBs are reachable and CDP is enabled.
    // Ret: false, cdp mibs are not reachable or CDP is disabled
    //      true, cdp mibs are reachable and CDP is enabled
    public static boolean discoverCdpNode(EthNodeIf node) throws Exception
    {
        // A null node throws IllegalArgumentException before any SNMP query.
        if (node == null) {
            throw new IllegalArgumentException
                ("Invalid arguments: "+node);
        }
        
        // The CDP global group is read once. Column 0 sets the enabled flag when present, and
        // column 1, the global device id, decides the result. A device that returns the enabled
        // flag but not the device id still gives false, with its flag updated.
        Map cdpAttrs = CdpSnmpAdapter.getCdpNodes(node.getPeer());
        Boolean cdpEnabled = (Boolean)cdpAttrs.get(CdpSnmpAdapter.CdpGlobal_MibCmds[0]);
        if (cdpEnabled != null) {
            node.setCdpEnabled(cdpEnabled);
        }
        
        String deviceId = (String)cdpAttrs.get(CdpSnmpAdapter.CdpGlobal_MibCmds[1]);
        if (deviceId != null) {
            node.setGlobalDeviceId(deviceId);
            return true;
        }
        
        return false;
    }
    
    /**
     * Checks over the CLI whether the node answers "show version" as the module that
     * isFwsmPlatformType matches. The username and password of the seed's SNMP user option are
     * used as the CLI login. On success the node gets a fixed vendor string, platform FWSM,
     * reachable state, and its IP text as sysName. A missing seed base, a login or read failure,
     * or a reply that does not match sets the node unreachable with cause "nonAuthen" and returns
     * false.
     */
    public static boolean discoverFwsm(CdpNode node) throws Exception
    {
        try {
            if (node == null || node.getSeed() == null) {
                throw new IllegalArgumentException
                    ("Invalid arguments: "+node);
            }
            CdpSeedBase taskBase = node.getSeed().getBase();
            if (taskBase == null) {
                node.setReachable(false);
                node.setUnReachableCause("nonAuthen");
                return false;
            }
            
            String username = taskBase.getSnmpUserOpt() == null ? null : taskBase.getSnmpUserOpt().getUsername();
            String passwd = taskBase.getSnmpUserOpt() == null ? null : taskBase.getSnmpUserOpt().getPassword();
            String response = sendReceive("show version", node.getIpAddress(), username, passwd);
        
            if (!isFwsmPlatformType(response))
                throw new Exception ("switch "+node.getIpAddress() + " is not a Firewall Service Module");

            node.setVendor("Cisco");
            node.setPlatform(PlatformType.FWSM);
            node.setReachable(true);
            node.setSysName(node.getIpAddress());
            return true;
        } catch (Exception e) {
            node.setReachable(false);
            node.setUnReachableCause("nonAuthen");
            return false;
        }
        
    }
    //
    // discover/update the system attributes from the ethNode snmp.
    //
    public static boolean discoverSysInfo(EthNodeIf node) throws Exception
    {
        if (node == null) {
            throw new IllegalArgumentException("invalid etherent node:" + node);
        }
        
        // Copies system group columns 0 to 5 onto the node as sysObjectID, sysDescr, sysUpTime,
        // sysContact, sysName and sysLocation. It then derives the vendor from the seventh arc of
        // the sysObjectID, which gives the vendor for -1 when the identifier is shorter than seven
        // arcs.
        Map sysMap = CdpSnmpAdapter.getGenSysInfo(node.getPeer());
        int[] sysOid = (int[])sysMap.get(CdpSnmpAdapter.GenSys_MibCmds[0]);
        node.setSysObjectID(sysOid);
        node.setSysDescr((String)sysMap.get(CdpSnmpAdapter.GenSys_MibCmds[1]));
        node.setSysUpTime((Long)sysMap.get(CdpSnmpAdapter.GenSys_MibCmds[2]));
        node.setSysContact((String)sysMap.get(CdpSnmpAdapter.GenSys_MibCmds[3]));
        node.setSysName((String)sysMap.get(CdpSnmpAdapter.GenSys_MibCmds[4]));
        node.setSysLocation((String)sysMap.get(CdpSnmpAdapter.GenSys_MibCmds[5]));
        int vendorOid = getVendorOidFromSysOid(sysOid);
        String vendorId = BaseModelConstants.getVendorFromSysOid(vendorOid);
        node.setVendor(vendorId);
        
        
        return true;
    }
    
    /**
     * For an EthSwitchImpl, first reads the telnet and SSH activation flags, then CPU and memory
     * usage. Then, for any node, three checks run as a chain, each only if the previous one
     * succeeded: chassis, active supervisor version for non-CAT types, and VDC data for N7K. The
     * result is that of the last check run, so false means some step in the chain failed.
     */
    public static boolean discoverSwitchInfo(EthNodeIf node) throws Exception 
    {
        if (node == null) {
            throw new IllegalArgumentException("invalid etherent node:" + node);
        }
        if (node instanceof EthSwitchImpl) {
            EthSwitchImpl ethSw = (EthSwitchImpl)node;
            Map swMap = CdpSnmpAdapter.getSwitchInfo(node.getPeer());
            if (swMap.size() >= 0) {
                 Boolean telnet = (Boolean) swMap.get("cseSysTelnetServiceActivation");
                 Boolean ssh = (Boolean) swMap.get("cssServiceActivation");
                 // A telnet or SSH flag missing from the reply is taken as enabled.
                 if ((telnet != null)) {
                         ethSw.setTelnetEnabled(telnet);
                 } else
                        ethSw.setTelnetEnabled(true);
                 if ((ssh != null)) {
                        ethSw.setSSHEnabled(ssh);
                 }
                 else
                        ethSw.setSSHEnabled(true);
            }
            else {
                ethSw.setTelnetEnabled(true);
                ethSw.setSSHEnabled(true);
            }
            // CAT types use the CAT usage reader and every other type uses the other reader. Both
            // throw IllegalArgumentException when the switch has no peer.
            if (PlatformType.isTypeOf(node.getPlatformType(), PlatformType.CAT))
                discoverCatUsage(ethSw);
            else
                discoverNxUsage(ethSw);
        }
        
        //Check the chassis
        boolean doneCheck = checkChassis(node);
        if (doneCheck && !PlatformType.isTypeOf(node.getPlatformType(), PlatformType.CAT)) {
            doneCheck = checkNexusActiveSup(node);
        }
        
        if(doneCheck && (node.getPlatformType()==PlatformType.N7K))
             doneCheck = checkVdc(node);
        
        return doneCheck;
    }
    
    /**
     * Dispatches on runtime type. A node that is neither a CdpNode nor an EthSwitchImpl returns
     * false without a query.
     */
    public static boolean checkVdc(EthNodeIf node) throws Exception {
        if (node instanceof CdpNode)
            return checkVdc((CdpNode) node);
        else if (node instanceof EthSwitchImpl)
            return checkVdc((EthSwitchImpl) node);

        return false;
    }

    /**
     * Reads the VDC table and marks the CDP node as a VDC. Every entry writes onto the same node,
     * so with several entries the last one in the map's iteration order sets the key, FCoE
     * capability and parent MAC. A null or empty table marks the node as not a VDC and returns
     * false.
     */
    public static boolean checkVdc(CdpNode node)
            throws Exception {
        if (node == null) {
            throw new IllegalArgumentException("Invalid Cdp Node:" + node);
        }
        if (_Tracer.isDebuggable()) {
            _Tracer.debug(node + " checkVdc for CdpNode ");
        }

        HashMap<Integer, HashMap<String, Object>> map = CdpSnmpAdapter.getVdcInfo(node.getPeer());

        if (map == null || map.size() == 0) {
            if (_Tracer.isDebuggable()) {
                _Tracer.debug(node + " checkVdc returns empty Vdc map");
            }
            node.setVdc(false);
            return false;
        }

        for (Map.Entry<Integer, HashMap<String, Object>> ent : map.entrySet()) {
            int vdcId = ent.getKey();
            HashMap vdcMap = (HashMap) ent.getValue();
            String vdcName = (String) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[0]);
            int vdcState = (Integer) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[1]);
            int fcoeCap = (Integer) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[2]);
            MacAddress vdcMac = (MacAddress) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[3]);
            MacAddress parentMac = (MacAddress) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[4]);

            CdpNode cnode = node;

            cnode.setVdc(true);

            // The VDC key combines the node's chassis key, the VDC MAC and the VDC id, with the
            // VDC name attached.
            VdcPK vdcKey = new VdcPK(node.getChassisKey(), vdcMac, vdcId);
            vdcKey.setName(vdcName);

            cnode.setVdcKey(vdcKey);
            cnode.setVdcFCoECapability((short) fcoeCap);
            cnode.setParentVdcMac(parentMac);
        }

        return true;
    }

    /**
     * Throws unless the "show version" reply matches isFwsmPlatformType. Login and CLI errors
     * propagate from sendReceive.
     */
    public static void validateFwsm(String switchIp, String username, String password) throws Exception {

        String response = sendReceive("show version", switchIp, username, password);

        if (!isFwsmPlatformType(response))
            throw new Exception ("switch "+switchIp + " is not a Firewall Service Module");

            return;
    }

    /**
     * Reconciles a known switch with the device's VDC table, using the last entry read. An
     * existing VDC whose id or MAC no longer matches that entry is removed from the model. A
     * matching one gets its FCoE capability, parent MAC and name refreshed. A switch that is not
     * yet a VDC is removed and recreated as a VDC under the same seed, sysName and address,
     * keeping its discovery flags and deep-discovery setting. Returns false for an empty table or
     * when no seed is found.
     */
    public static boolean checkVdc(EthSwitchImpl ethsw)
            throws Exception {
        if (ethsw == null) {
            throw new IllegalArgumentException("Invalid ethernet switch:" + ethsw);
        }
        if (_Tracer.isDebuggable()) {
            _Tracer.debug(ethsw + " checkVdc for Ethsw");
        }

        HashMap<Integer, HashMap<String, Object>> map = CdpSnmpAdapter.getVdcInfo(ethsw.getPeer());

        if (map == null || map.size() == 0) {
            return false;
        }

        // NOTE: might be more than one vdc  but we are just
        // going to use the last one in the list.
        int vdcId = -1;
        String vdcName = null;
        int vdcState = -1;
        int fcoeCap = -1;
        MacAddress vdcMac = null;
        MacAddress parentMac = null;
        for (Map.Entry<Integer, HashMap<String, Object>> ent : map.entrySet()) {
            vdcId = ent.getKey();
            HashMap vdcMap = (HashMap) ent.getValue();
            vdcName = (String) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[0]);
            vdcState = (Integer) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[1]);
            fcoeCap = (Integer) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[2]);
            vdcMac = (MacAddress) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[3]);
            parentMac = (MacAddress) vdcMap.get(CdpSnmpAdapter.Vdc_MibCmds[4]);
        }
        if (ethsw.isVdc()) {
            VdcImpl vdc = (VdcImpl) ethsw;
            VdcPK vdcPK = vdc.getBase().getVdcPK();
            // For example, a stored id 1 with MAC m1, checked against table id 2 or MAC m2, drops
            // the stored switch (third argument true) instead of patching it. True is still
            // returned.
            if (vdcPK._id != vdcId || !vdcPK._macAddr.equals(vdcMac)) {
                // vdc changed or deleted and created again
                DCManager.getInstance().removeEthSwitch(ethsw.getLan(), ethsw.getPK(), true);
                return true;
            } else {
                vdc.setVdcFCoECapability((short) fcoeCap);
                vdc.setParentMacAddress(parentMac);
                vdc.getBase().getVdcPK().setName(vdcName);
                return true;
            }
        } else {
            // lets convert the ethswitch cdpnode to a vdc
            _Tracer.warn(ethsw + " converted to VDC because N7K became vdc capable");
            LanImpl lan = ethsw.getLan();
            InetAddress swIp = ethsw.getInetAddress();
            CdpSeedImpl seed = lan.findCdpSeedFromNodePK(ethsw.getPK());
            if (seed == null) {
                _Tracer.warn(" couldn't find seed for ethsw " + ethsw);
                return false;
            }
            // remove the original switch before recreating it as a vdc
            DCManager.getInstance().removeEthSwitch(lan, ethsw.getPK(), false);
            // The new key takes the old switch's chassis key together with the MAC and id from the
            // last VDC entry.
            VdcPK vdcKey = new VdcPK(ethsw.getBase().getChassisKey(), vdcMac, vdcId);

            vdcKey.setName(vdcName);

            VdcImpl vdc = (VdcImpl) DCManager.getInstance().createEthSwitch(
                    lan, vdcKey, ethsw.getBase().getSysName(), swIp);
            vdc.setParentMacAddress(parentMac);
            vdc.setVdcFCoECapability((short) fcoeCap);

            int discFlags = ethsw.getDiscFlags();
            vdc.setDiscFlags(discFlags);

            // re-enable switch
            vdc.setReachable(true);
            vdc.setManageable(true, null);
            vdc.setDeepDisc(ethsw.isDeepDisc());
            // The VDC is registered with both the LAN and the seed that owned the old switch. Its
            // system group is then read again through discoverSysInfo.
            lan.addEthSwitch(vdc,true);
            seed.addEthSwitch(vdc);

            ethsw = vdc; // Just in case we need to set more info from the orig like sysname, etc..
            discoverSysInfo(vdc);

            _Tracer.warn(ethsw + " done converted ethsw to VDC");
        }


        return true;
    }

    /**
     * Reads feature and feature-set status, and stores FCoE, FEX and L2MP state plus a flag array
     * on the node. FCoE counts as enabled when either its feature or its feature set reports
     * enabled, and the same holds for FEX; L2MP uses only its feature set. A feature-set status of
     * -1 is stored as uninstalled. Returns false without a query when the platform equals
     * PlatformType.CAT.
     */
    public static boolean discoverFeatures(EthNodeIf node) throws Exception
    {
        if (node == null) {
            throw new IllegalArgumentException("invalid etherent node:" + node);
        }

        //skip catalyst features discovery
        if (node.getPlatformType() == PlatformType.CAT) {
            return false;
        }

        // The reply maps a feature MIB index to its status. A missing index counts as -1, which
        // never equals the enabled value.
        Map<Integer, Integer> resultFeatures = CdpSnmpAdapter.getFeatureStatus(node.getPeer(), null);
        Integer value = resultFeatures.get(AbstractSwitchBase.Feature.FCOE.mibIndex());
        int fcoeStatus = value != null ? value : -1;

        value = resultFeatures.get(AbstractSwitchBase.Feature.FEX.mibIndex());
        int fexStatus = value != null ? value : -1;

        int[] checkFeatureSets = new int[] {AbstractSwitchBase.FeatureSet.FCOE.mibIndex(),
                                            AbstractSwitchBase.FeatureSet.L2MP.mibIndex(),
                                            AbstractSwitchBase.FeatureSet.FEX.mibIndex()};
        Map<Integer, Integer> resultFeatureSets = CdpSnmpAdapter.getFeatureSetStatus(node.getPeer(), checkFeatureSets);

        int fcoeSetStatus = resultFeatureSets.get(AbstractSwitchBase.FeatureSet.FCOE.mibIndex());
        int l2mpSetStatus = resultFeatureSets.get(AbstractSwitchBase.FeatureSet.L2MP.mibIndex());
        int fexSetStatus = resultFeatureSets.get(AbstractSwitchBase.FeatureSet.FEX.mibIndex());

        boolean fcoeEnabled = (fcoeStatus == AbstractSwitchBase.FeatureStatus.enabled.value())
                || (fcoeSetStatus == AbstractSwitchBase.FeatureStatus.enabled.value());

        node.setFCoEEnabled(fcoeEnabled);
        if (fcoeSetStatus != -1) {
            node.setFCoEFeatureSetStatus(fcoeSetStatus);
        } else {
            node.setFCoEFeatureSetStatus(AbstractSwitchBase.FeatureStatus.uninstalled.value());
        }

        boolean l2mpEnabled = (l2mpSetStatus == AbstractSwitchBase.FeatureStatus.enabled.value());

        boolean fexEnabled = (fexStatus == AbstractSwitchBase.FeatureStatus.enabled.value())
                || (fexSetStatus == AbstractSwitchBase.FeatureStatus.enabled.value());

        node.setFexEnabled(fexEnabled);
        if (fexSetStatus != -1) {
            node.setFexFeatureSetStatus(fexSetStatus);
        } else {
            node.setFexFeatureSetStatus(AbstractSwitchBase.FeatureStatus.uninstalled.value());
        }

        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE, node.getIpAddress() + " swFeatures=fcoe-" + fcoeEnabled + ", fex-" + fexEnabled);
        }

        // flags[i] takes the status of feature MIB index i + 1, so flags[0] reflects index 1; a
        // missing entry gives false. The FCoE and FEX flags are then forced on when either source
        // reported enabled, and the L2MP flag is overwritten with the feature-set result.
        boolean[] flags = new boolean[AbstractSwitchBase.NUM_FEATURES];
        for (int i = 0; i < flags.length; i++) {
            Integer fStatus = resultFeatures.get(i + 1);
            if (fStatus == null) {
                flags[i] = false;
            } else {
                flags[i] = (fStatus == AbstractSwitchBase.FeatureStatus.enabled.value());
            }
        }

        if (fcoeEnabled) {
            flags[AbstractSwitchBase.Feature.FCOE.flag()] = true;
        }

        if (fexEnabled) {
            flags[AbstractSwitchBase.Feature.FEX.flag()] = true;
        }

        flags[AbstractSwitchBase.Feature.L2MP.flag()] = l2mpEnabled;
        node.setFeatureFlags(flags);

        return true;
    }    
    
    //
    // Discover the entire FEX related topology from the seed device
    // and returns the device nodes that are added into the topology
    //
    
    public static boolean discoverFexAndLink(EthSwitchImpl sw) throws Exception
    {
        // Builds the FEX picture of one switch in four SNMP passes. The passes read: each FEX id
        // with its chassis serial; chassis entities for the sysObjectID; module entities for
        // model, version, port count and vendor; and uplink entity descriptions naming the switch
        // port each uplink is cabled to. FEXes and FEX ISLs seen in this pass are created or
        // refreshed, and those held before but not seen are marked absent. Returns false when the
        // chassis map or link map is null; in both cases the absent marking at the end is skipped.
        if (sw == null || sw.getPeer() == null) {
            throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);
        }
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(sw.getPeer(), "discoverFexAndLink");
        }
        
        if ((!sw.isFexEnabled() && !sw.isN5K() && !sw.isN6K()) 
            || !sw.isFexCapableVersion()) {
            if (_Tracer.isDebuggable()) {
                _Tracer.debug(sw.getIpAddress() + " skip discoverFexAndLink for incapable switch");
            }
        }
        
        // The version is parsed once because both the chassis index query and the uplink index
        // range depend on it.
        SwitchVersion swRev = new SwitchVersion(sw.getVersion()); 
        Map<Integer, String> chassisMap = 
            CdpSnmpAdapter.getFexChassisIndex(sw.getPeer(), sw.getPlatformType(), swRev);
        if (chassisMap == null) {
            return false;
        }
        
        LanImpl lan = sw.getLan();
        // Copies of the FEX links and FEXes known before this pass. Items confirmed below are
        // removed, and what remains is marked absent at the end.
        HashSet<FexIslImpl> oldFexLinks = new HashSet(lan.findFexLinksBySwPK(sw.getSwitchPK()));
        HashSet<FexImpl> oldFexList = new HashSet(sw.getFexes());
        
        List<Integer> phySwIndexes = new ArrayList();   //switch port entity index
        List<Integer> chassisList = new ArrayList();    //fex chassis entity index
        List<Integer> moduleList = new ArrayList();     //fex module entity index
        List<Integer> linkList = new ArrayList();       //fex link entity index
        
        if (chassisMap == null) {
            for (FexIslImpl ethIsl : oldFexLinks) {
                ethIsl.setPresent(false);
            }
            for (FexImpl fex : oldFexList) {
                fex.setPresent(false);
            }
            return false;
        }
        
        for (Map.Entry<Integer, String> ent : chassisMap.entrySet()) {
            int fexId = ent.getKey();
            String serialNum = ent.getValue();
            // Entries whose serial fails GenUtil.isCiscoSerialNumber, or whose FEX id is not
            // positive, are logged and skipped. They neither create a FEX nor keep an old one
            // present.
            if (!GenUtil.isCiscoSerialNumber(serialNum)) {
                _Tracer.debug(sw + " got invalid fex chassis entity:" + ent);
                continue;
            }
            
            SerialNumKey fexPK = new SerialNumKey(serialNum);
            if (fexId > 0) {
                // A FEX is looked up by serial across the whole LAN, so a unit that moved to
                // another id or switch keeps its object. A new one is named from the switch name
                // and id: switch "core1" with id 101 gives "core1-fex-101", which is used as
                // sysName, device id, global device id and name. An existing one is renamed and
                // re-marked present only when it is new to this switch, its id changed, or it was
                // absent. When only its id changed, updateFexId rekeys it on the switch.
                FexImpl fex = sw.getLan().findFexByPK(fexPK);
                if (fex == null) {
                    fex = DCManager.getInstance().createFex(
                        sw.getLan(), fexPK, fexId);
                    fex.setSysName(sw.getName() + "-" + FexLink_fexid + fexId);
                    fex.setDeviceId(fex.getBase().getSysName());
                    fex.setGlobalDeviceId(fex.getBase().getSysName());
                    fex.setName(fex.getBase().getSysName());
                    lan.addFex(fex);
                    sw.addFex(fex);
                } else {
                    lan.addFex(fex);
                    int oldFexId = fex.getBase().getFexId();
                    if (!sw.containsFex(fex) || fexId != oldFexId 
                        || !fex.isPresent()) {
                        fex.setFexId(fexId);
                        fex.setSysName(sw.getName() + "-" + FexLink_fexid + fexId);
                        fex.setDeviceId(fex.getBase().getSysName());
                        fex.setGlobalDeviceId(fex.getBase().getSysName());
                        fex.setName(fex.getBase().getSysName());
                        if (!sw.containsFex(fex)) {
                            sw.addFex(fex);
                        } else {
                            sw.updateFexId(oldFexId, fex);
                        }
                        fex.setPresent(true);
                    }
                    oldFexList.remove(fex);
                }
                // Every FEX that passed the checks above gets a fresh scan time, whether it is new
                // or not.
                fex.syncLastScanTime();
                
                // Entity indexes for the FEX chassis and its module are computed from the FEX id
                // through NexusEntityMibHelper rather than walked.
                int phyIndex = NexusEntityMibHelper.getFexChassisPhyIndex(fexId);
                chassisList.add(phyIndex);
                phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.MODULE.value(), fexId);
                moduleList.add(phyIndex);
            } else {
                _Tracer.debug(sw + " got invalid fex chassis entity:" + ent);
            }
        }
        
        //Query the FEX chassis SN and update the FEX chassis id
        if (chassisList.size() > 0) {
            int[] chIndexes = new int[chassisList.size()];
            for(int i =0; i < chassisList.size(); i++) {
                chIndexes[i] = chassisList.get(i);
            }
            Map<HwInventoryType, List<Map>> map 
                = CdpSnmpAdapter.getFexEntityInfoByIndex(
                    sw.getPeer(), chIndexes);
            
            // A returned chassis entity must map back to a FEX of this switch, have the chassis
            // class, and carry the same serial as the FEX key. Only then is its vendor type stored
            // as the FEX's sysObjectID; otherwise a warning is logged.
            List<Map> moduleEntList = map.get(HwInventoryType.CHASSIS);
            for (Map entMap : moduleEntList) {
                int phyIndex = (Integer)entMap.get("entPhysicalIndex");
                int fexId = NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
                FexImpl fex = sw.findFexById(fexId);
                if (fex == null) {
                    _Tracer.warn(sw.getIpAddress() + " cannot find fex:" + entMap);
                    continue;
                }
                //check the entity type
                int classType = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[0]);
                if (classType != HwInventoryType.CHASSIS.value()) {
                    _Tracer.warn(sw.getIpAddress() + " get invalid fex chassis entity map:" + entMap);
                    continue;
                }
                
                String serialNo = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[7]);
                if (!fex.getFexPK()._serialNum.equals(serialNo)) {
                    _Tracer.warn(sw.getIpAddress() + " get invalid fex chassis entity map:" + entMap);
                    continue;
                }
                int[] vendorType = (int[])entMap.get(CdpSnmpAdapter.EntTable_MibCmds[2]);
                if (vendorType != null && vendorType.length > 0) {
                    fex.setSysObjectID(vendorType);
                }
            }
        }
        
        //Query the FEX module to get numOfPorts and geths
        if (moduleList.size() > 0) {
            int[] mIndexes = new int[chassisList.size()];
            for(int i =0; i < moduleList.size(); i++) {
                mIndexes[i] = moduleList.get(i);
            }
            Map<HwInventoryType, List<Map>> map 
                = CdpSnmpAdapter.getFexEntityInfoByIndex(
                    sw.getPeer(), mIndexes);
            
            // Module entities supply the model name and version. Their vendor type also sets the
            // FEX port counts, through updateNumPorts, and the vendor string.
            List<Map> moduleEntList = map.get(HwInventoryType.MODULE);
            for (Map entMap : moduleEntList) {
                int phyIndex = (Integer)entMap.get("entPhysicalIndex");
                int fexId = NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
                FexImpl fex = sw.findFexById(fexId);

                String modelName = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[9]);
                String version = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[6]);
                fex.setModelName(modelName);
                fex.setVersion(version);
                int[] vendorType = (int[])entMap.get(CdpSnmpAdapter.EntTable_MibCmds[2]);
                if (vendorType != null && vendorType.length > 0) {
                    fex.updateNumPorts(vendorType);
                    int vendorOid = getVendorOidFromSysOid(vendorType);
                    String vendorId = BaseModelConstants.getVendorFromSysOid(vendorOid);
                    fex.setVendor(vendorId);
                }

                //generate the interface entityIndex for uplink ports
                int linkStart = NexusEntityMibHelper.getFexLinkEdgePhyIndex(swRev, fexId);
                int linkEnd = NexusEntityMibHelper.getFexLinkEdgeMaxPhyIndex(
                    swRev, fexId, fex.getBase().getNumUplEthPort());
                // Every index from linkStart to linkEnd inclusive is queued for the uplink
                // description query. The end index depends on the FEX's uplink port count, which
                // was just updated from the module entity.
                for (int i = linkStart; i <= linkEnd; i++) {
                    linkList.add(i);
                }
            }
        }
        
        if (linkList.size() > 0) {
            int[] phyIndexes = new int[linkList.size()];
            for(int i =0; i < linkList.size(); i++) {
                phyIndexes[i] = linkList.get(i);
            }
            
            Map<Integer, String> linkMap =  CdpSnmpAdapter.getFexIsls(sw.getPeer(), phyIndexes);
            if (linkMap == null) {
                return false;
            }
            //parse the fex link details
            for (Map.Entry<Integer, String> ent : linkMap.entrySet()) {
                int phyIndex = ent.getKey();
                int fexId = NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
                
                //Parsing the switch port name from the fex link description
                int fexPortId = NexusEntityMibHelper.getFexPortByPhyIndex(phyIndex);
                // The switch port name is the lowercased text between " to core port " and "
                // cable". For "fex-101 port 1 to core port ethernet1/10 cable" that is
                // "ethernet1/10". Descriptions without both markers in that order are skipped.
                String linkDesc = ent.getValue().toLowerCase();
                int idx1, idx2;
                String swPortStr = null;
                idx1 = linkDesc.indexOf(FexLink_coreport);
                if (idx1 >= 0) {
                    idx1 += FexLink_coreport.length();
                    idx2 = linkDesc.indexOf(FexLink_cable);
                    if (idx2 > idx1) {
                        swPortStr = linkDesc.substring(idx1, idx2).trim();
                    }
                }
                if (swPortStr== null) {
                    continue;
                }
                // nameToIfIndex returns -1 for a name the switch cannot map, and such uplinks are
                // skipped.
                int swPortIfindex = sw.getBase().nameToIfIndex(swPortStr);
                if (swPortIfindex == -1) {
                    continue;
                }
                // The FEX must be one of this switch's FEXes by id; an uplink with an unknown id
                // is skipped.
                FexImpl fex = sw.findFexById(fexId);
                if (fex == null) {
                    continue;
                }
                // The FEX-side ifindex is derived from the uplink port number that
                // getFexPortByPhyIndex decoded from the entity index.
                int fexPortIfindex = fex.getBase().uplIfNameToIfIndex(fexPortId);
                
                //Create FexISL
                EthIslImpl ethIsl = lan.findEthIsl(sw.getSwitchPK(), fex.getFexPK(), swPortIfindex, fexPortIfindex);
                // An existing ISL, keyed by both PKs and both ifindexes, is re-marked present and
                // struck from the old links. A missing one is built from ports that are first
                // created on the switch or the FEX if they are absent.
                if (ethIsl != null) {
                    ethIsl.setPresent(true);
                    lan.addEthIsl(ethIsl);
                    oldFexLinks.remove(ethIsl);
                } else {
                    EthPortImpl swPort = lan.findEthPort(sw.getPK(), swPortIfindex);
                    if (swPort == null) {
                        swPort = DCManager.getInstance().createEthPort(sw, swPortIfindex);
                        sw.addEthPort(swPort);
                    }
                    EthPortImpl fexPort = lan.findEthPort(fex.getPK(), fexPortIfindex);
                    if (fexPort == null) {
                        fexPort = DCManager.getInstance().createEthPort(fex, fexPortIfindex);
                        fex.addEthPort(fexPort);
                    }
                    ethIsl = DCManager.getInstance().createFexIsl(lan, sw, fex, swPort, fexPort);
                    lan.addEthIsl(ethIsl);
                }
                ethIsl.syncLastScanTime();
            }
        } 
        
        for (FexIslImpl ethIsl : oldFexLinks) {
            ethIsl.setPresent(false);
        }
        
        for (FexImpl fex : oldFexList) {
            fex.setPresent(false);
        }
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(sw.getPeer(), "discoverFexAndLink", sw.getFexes());
        }
        
        return true;
    }
    
    /**
     * Syncs the switch's satellite ports, meaning those whose ifindex IfIndexUtil.isSatEthIfIndex
     * accepts, with the FEX port ranges. The expected ifindexes come from each FEX's id and
     * satellite port count; they are sorted and queried for column 6. The first guard returns
     * false without touching any port. When no expected port exists, or the reply is empty, all
     * old satellite ports are removed and false is returned.
     */
    public static boolean discoverSatEthPorts(EthSwitchImpl sw, boolean upOnly) throws SnmpException
    {
        if (sw == null || sw.getPeer() == null) {
            throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);
        }
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(sw.getPeer(), "discoverFexEthPorts");
        }
        
        if (!sw.isFexEnabled() || !sw.isFexCapableVersion() || sw.getBase().getNumOfFex() < 1) {
            if (_Tracer.isDebuggable()) {
                _Tracer.debug(sw.getIpAddress() + " skip discoverFexEthPorts for no fex found");
            }
            return false;
        }
        
        // Old satellite ports keyed by ifindex. Each port kept below is removed from this map, and
        // the ones left at the end are removed from the switch.
        List<EthPortImpl> oldPorts = sw.getEthPorts();
        Map <Integer, EthPortImpl> oldSatPortMap = new HashMap(oldPorts.size());
        for (EthPortImpl port : oldPorts) {
            if (IfIndexUtil.isSatEthIfIndex(port.getIfIndex())) {
                oldSatPortMap.put(port.getIfIndex(),  port);
            }
        }
        
        List<Integer> satIfindexList = new ArrayList<Integer>();
        List<FexImpl> fexList = sw.getFexes();
        for (FexImpl fex : fexList) {
            // The range for each FEX runs from slot 1 port 1 to slot 1 port getNumSatEthPort, so a
            // FEX with 48 satellite ports adds 48 ifindexes.
            int ifindexStart = IfIndexUtil.nameToIfIndexFex(fex.getFexId(), 1, 1);
            int ifindexEnd = IfIndexUtil.nameToIfIndexFex(fex.getFexId(), 1, fex.getBase().getNumSatEthPort());
            for (int i = ifindexStart; i <= ifindexEnd; i++) { 
                satIfindexList.add(i);
            }
        }
        
        if (satIfindexList.size() < 1) {
            if (_Tracer.isDebuggable()) {
                _Tracer.debug(sw.getIpAddress() + " skip discoverFexEthPorts for no sat port found");
            }
            for (Integer ifindex : oldSatPortMap.keySet()) {
                sw.removeEthPort(ifindex, true);
            }
            return false;
        }
        
        //check port status
        Collections.sort(satIfindexList);
        int[] satIfindexes = new int[satIfindexList.size()]; 
        for (int i = 0; i < satIfindexes.length; i++) {
            satIfindexes[i] = satIfindexList.get(i);
        }
        Map<Integer, Object> statusMap = CdpSnmpAdapter.getEthIfValue(sw.getPeer(), satIfindexes, 6);
        if (statusMap == null || statusMap.size() == 0) {
            if (_Tracer.isDebuggable()) {
                _Tracer.debug(sw.getIpAddress() + " skip discoverFexEthPorts for no sat port found");
            }
            for (Integer ifindex : oldSatPortMap.keySet()) {
                sw.removeEthPort(ifindex, true);
            }
            return false;
        }
        
        for (Map.Entry<Integer, Object> ent : statusMap.entrySet()) {
            int ifindex = ent.getKey();
            int status = ((Integer)(ent.getValue())).intValue();
            // With upOnly set, only ports whose column-6 value is 1 are created or kept. With
            // upOnly false, every reported port is kept whatever its value, and its oper mode is
            // updated.
            if (!upOnly || status == 1) {
                EthPortImpl ethport = oldSatPortMap.get(ifindex);
                if (ethport == null) {
                    ethport = DCManager.getInstance().createEthPort(sw, ifindex);
                    ethport.setIfOperMode(status);
                    sw.addEthPort(ethport);
                }
                else {
                    ethport.setIfOperMode(status);
                    oldSatPortMap.remove(ifindex);
                }
            }
        }

        for (Integer ifindex : oldSatPortMap.keySet()) {
            sw.removeEthPort(ifindex, true);
        }

        return true;
    }
    
    /**
     * Builds the two-way ifindex/name mapping for a CAT switch from column 0 of the interface
     * table, and renames matching ports. For ifindex 5 named "Gi1/0/1" after formatting, the table
     * gets "5" → "Gi1/0/1" and "Gi1/0/1" → "5". Non-CAT and null switches throw
     * IllegalArgumentException, and an empty index list or reply leaves the mapping untouched.
     */
    public static boolean discoverEthPortIfname(EthSwitchImpl sw) throws Exception
    {
        if (sw == null || !sw.getBase().isCAT()) {
            throw new IllegalArgumentException("invalid etherent node:" + sw);
        }
        
        int[] ifindexes = sw.getIfindexes();
        if (ifindexes == null || ifindexes.length == 0) {
            return false;
        }
        
        Map<Integer, Object> ifMap = CdpSnmpAdapter.getEthIfValue(
            sw.getPeer(), ifindexes, 0);
        if (ifMap == null || ifMap.size() == 0) {
            return false;
        }
        
        // Sized at twice the reply because each port adds two keys.
        HashMap<String, String> mappingTable = new HashMap(ifMap.size() * 2);
        for (Map.Entry<Integer, Object> ent : ifMap.entrySet()) {
            int ifindex = ent.getKey();
            String ifdesc = (String)ent.getValue();
            if (ifdesc == null) {
                continue;
            }
            // Names pass through IfIndexUtil.formatIfName with the CAT flag before they are stored
            // on the port or in the table.
            ifdesc = IfIndexUtil.formatIfName(ifdesc, sw.getBase().isCAT());
            mappingTable.put(String.valueOf(ifindex), ifdesc);
            mappingTable.put(ifdesc, String.valueOf(ifindex));

            EthPortImpl ethport = sw.findEthPort(ifindex);
            if (ethport != null) {
                ethport.setIfname(ifdesc);
                ethport.setIfDescr(ifdesc);
            }
        }
        
        sw.updateCatIfMappingTable(mappingTable);

        return false;
    }
    
    /**
     * Issues one GETBULK on the column named by _EthIfOperStatusOid. It returns the last OID arc
     * of every varbind in the response as an ifindex, in reply order; a varbind whose OID ends in
     * .436207616 yields 436207616. Only the rows this single bulk response holds are returned.
     */
    public static int[] discoverIfIndexes (EthSwitchImpl ethSw) throws Exception {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid etherent node:" + ethSw);
        }

        VarBindList vbl = new VarBindList(1);
        vbl.add(CdpSnmpAdapter._EthIfOperStatusOid);

        SnmpPDU rspPdu = SnmpFetch.getBulk(ethSw.getPeer(), vbl);
        VarBindList rspVbl = rspPdu.getVariables();
        ArrayList<Integer> ifIndexes = new ArrayList();
        
        for (Iterator<SnmpVarBind> it = rspVbl.iterator(); it.hasNext();) {
            SnmpVarBind vb = it.next();
            short operStatus = (short) ((SnmpInt)vb.getVar()).getValue();

            int ifIndex = vb.getOid().getIndexFromEnd(0);
            int type = IfIndexUtil.getType(ifIndex);
             
            ifIndexes.add(new Integer(ifIndex));
        }
        
        int[] results = new int[ifIndexes.size()];
        for (int i = 0; i < ifIndexes.size(); i++) {
            results[i] = ifIndexes.get(i);
        }

        return results;
    }
    //
    // discover or update the EthPort attributes from given switch node 
    //
    public static boolean discoverEthPortInfo(
        EthSwitchImpl ethSw) throws Exception
    {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid etherent node:" + ethSw);
        }
        
        return discoverEthPortInfo(ethSw, ethSw.getIfindexes());
    }
    
    /**
     * Creates or refreshes a port for each reported ifindex, setting description, alias, type,
     * MTU, speed, oper and admin status, MAC, oper-status cause and shared mode, then replaces the
     * switch's name mapping. An empty index list returns true without a query, and a null reply
     * returns false. VDCs read the shared-interface column; other switches get shared mode 2.
     */
    public static boolean discoverEthPortInfo(
        EthSwitchImpl sw, int[] ifindexes) throws Exception
    {
        if (sw == null) {
            throw new IllegalArgumentException("invalid etherent node:" + sw);
        }
        
        if (ifindexes == null || ifindexes.length == 0) {
            return true;
        }

        boolean hasSharedIf = sw.isVdc();    
        // The reply maps an ifindex to its interface columns, keyed by the EthIf_MibCmds names,
        // plus "cieIfSharedConfig" when hasSharedIf is set.
        Map<Integer, Map> ifMap = CdpSnmpAdapter.getEthPortInfo(sw.getPeer(), ifindexes, hasSharedIf);
        if (ifMap == null) {
            return false;
        }

        HashMap<String, String> ifMapping = new HashMap();
        for (Map.Entry<Integer, Map> ifEntry : ifMap.entrySet()) {
            int ifindex = ifEntry.getKey();
            Map ifAttrs = ifEntry.getValue();
            String ifdescr = (String)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[0]);
            EthPortImpl port = DCManager.getInstance().createEthPort(sw, ifindex);
            if (port != null) {

                // An "n/a" description is treated as absent, so such a port gets a null
                // description and keeps its previous name.
                if (ifdescr != null && ifdescr.equalsIgnoreCase("n/a")) {
                    ifdescr = null;
                }
                
                if (ifdescr != null) {
                    ifdescr = IfIndexUtil.formatIfName(ifdescr, sw.getBase().isCAT());

                    // On isMDS switches whose model type FRUConstants marks as IP-storage capable,
                    // names also pass through IfIndexUtil.convertIfName4IPStorage after the usual
                    // formatting.
                    if (sw.getBase().isMDS() && FRUConstants.isIPStorageCapablePlatform(sw.getBase().getModelType())) {
                        ifdescr = IfIndexUtil.convertIfName4IPStorage(ifdescr);
                    }
                }

                port.setIfDescr(ifdescr);
                port.setIfAlias((String)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[8]));
                port.setIfType((Integer)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[1]));
                port.setIfMtu((Integer)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[2]));

                // When the speed column reads 4294967295, the largest unsigned 32-bit value, the
                // column at index 7 is read and multiplied by 1,000,000 instead. A value of 10000
                // there gives a speed of 10,000,000,000.
                long speed = (Long)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[3]);
                if (speed == 4294967295l) {
                    speed = (Long)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[7]) * 1000000;
                }
                port.setIfSpeed(speed);

                port.setIfOperMode((Integer)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[6]));
                port.setIfPhysicalAddress((MacAddress)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[4]));

                int operStatusCause = (Integer) ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[9]);
                port.setOperStatusCause((short) operStatusCause);

                //Shutdown or noshutdown query
                int ifAdminStatus = (Integer)ifAttrs.get(CdpSnmpAdapter.EthIf_MibCmds[5]);
                port.setIfAdminStatus((short)ifAdminStatus);
                
                if (ifdescr != null) {
                    port.setIfname(ifdescr);
                }
                
                // VLAN interfaces are left out of the name mapping; every other port is mapped
                // both ways.
                if (IfIndexUtil.getType(ifindex) != IfIndexUtil.VLAN_TYPE){
                    ifMapping.put(String.valueOf(ifindex), ifdescr);
                    ifMapping.put(ifdescr, String.valueOf(ifindex));
                }
                
                if (hasSharedIf) {
                    port.setSharedMode((Integer)ifAttrs.get("cieIfSharedConfig"));
                } else {
                    port.setSharedMode(2);
                }
                
                // The port is stamped and added to the switch on each pass, whether it is new or
                // refreshed.
                port.syncLastScanTime();
                sw.addEthPort(port);
            }
            
        }
        
        // The mapping is replaced only when at least one non-VLAN port contributed, so a reply
        // with only VLAN interfaces keeps the old table.
        if (ifMapping.size() > 0) {
            sw.updateCatIfMappingTable(ifMapping);
        }

        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE ,sw.getIpAddress() + " discoverEthPortInfo() -- "+ sw.getAllPorts());
        }

        return true;
    }

    //
    // discover or update the EthPort attributes from given switch 
    // node using CLI adapters.
    public static boolean discoverEthPortInfoByNetConf(EthSwitchImpl sw) {
        if (PlatformType.isNexusSwitch(sw.getPlatformType())) {
            /*
             * For now just return false for SNMP v1 or v2c credentials. We'll only use
             * the netconf protocol over ssh if we have the creds.
             */
            if (sw.getCredential().getSecurityModel() != 3 /* SNMP v3 */) {
                _Tracer.log(Level.WARN, "Not SNMP V3.  Returning without show interface brief discovery !!!!");
                return false;
            }

            IEthPortAdapter ethPortAdapter = null;

            try {
                if (sw.getPeer() != null) {
                    ethPortAdapter = CliAdapterFactory.getEthPortAdapter(sw);
                    if (ethPortAdapter != null) {
                        ethPortAdapter.updateEthPortImplByShowIntfBriefXml();
                        return true;
                    } else {
                        _Tracer.log(Level.WARN, "Unable to get EthPort adapter for ethSw: " + sw.getIpAddress());
                        return false;
                    }
                } else {
                    _Tracer.log(Level.WARN, "Unable to get Peer from the ethSW: " + sw.getIpAddress());
                    return false;
                }
            } catch (Exception e) {
                if ( e instanceof NotSupportedException)
                    _Tracer.log(Level.WARN, "'" + sw.getIpAddress() + "'" + e.getMessage());
                else
                    _Tracer.log(Level.WARN, "discoverEthPortInfoByNetConf() caught exception for the switch '" + sw.getIpAddress() + "'", e);
                return false;
            }

        }

        return false;
    }

    
    //
    // discover or/update the eth-port vlan related attributes
    public static boolean discoverEthPortVlans(EthSwitchImpl ethSw) 
        throws Exception
    {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid etherent node:" + ethSw);
        }
        return discoverEthPortVlans(ethSw, ethSw.getIfindexes());
    }
    
    /**
     * Reads access VLAN data for each port and, on FCoE-capable versions, trunk data, then makes
     * the switch's VLAN set match what the ports use. oldSwVlanIds starts as every VLAN on the
     * switch. Each access or trunk VLAN seen is struck from it, and whatever remains is removed
     * from the switch. An empty index list returns true with no change.
     */
    public static boolean discoverEthPortVlans(EthSwitchImpl ethSw, int[] ifindexes) 
        throws Exception
    {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid etherent node:" + ethSw);
        }
        
        if (ifindexes == null || ifindexes.length == 0) {
            return true;
        }
        
        if (_Tracer.isTraceable()) {    
            _Tracer.traceFuncBegin(ethSw, "discoverEthPortVlans");
        }
        
        LanImpl lan = ethSw.getLan();
        //Listing all the vlan ids associated with the switch
        HashSet<Short> oldSwVlanIds = new HashSet(ethSw.getBase().getVlans());
        
        Map<Integer, Map<String, Object>> vlanMap 
            = CdpSnmpAdapter.getEthPortAccessVlans(ethSw.getPeer(), ifindexes);

        if (vlanMap != null && vlanMap.size() > 0) {
            ArrayList<Integer> trunkIfindexes = new ArrayList();
            for (Map.Entry<Integer, Map<String, Object>> ent : vlanMap.entrySet()) {
                // Rows for ifindexes that the switch has no port for are skipped; this method does
                // not create ports.
                EthPortImpl ethPort = ethSw.findEthPort(ent.getKey());
                if (ethPort == null) {
                    continue;
                }
                
                Map<String, Object> vlanAttrs = ent.getValue();
                Integer v = null;
    
                //VlanType
                v = (Integer)vlanAttrs.get(CdpSnmpAdapter.PortAccessVlan_MibCmds[0]);
                if (v != null) {
                    ethPort.setVlanType(v);
                    // VLAN type 3 is treated as trunking: the port gets trunk mode 1 and joins
                    // trunkIfindexes. Any other type sets trunk mode 2 and clears the port's VLAN
                    // list, so a port that stopped trunking drops its old trunk VLANs.
                    if (v == 3) {
                        ethPort.setTrunkMode((byte) 1);
                        trunkIfindexes.add(ethPort.getIfIndex());
                    } else {
                        ethPort.setTrunkMode((byte) 2); 
                        //set trunk vlans to empty for trunk mode off.
                        ethPort.setVlans(new ArrayList(0));
                    }
                }
                
                //VlanStatus
                v = (Integer)vlanAttrs.get(CdpSnmpAdapter.PortAccessVlan_MibCmds[1]);
                if (v != null) {
                    ethPort.setVlanStatus(v);
                }
                
                //AccessVlan
                v = (Integer)vlanAttrs.get(CdpSnmpAdapter.PortAccessVlan_MibCmds[2]);
                if (v != null) {
                    ethPort.setAccessVlan(v.shortValue());
                    
                    // The access VLAN counts only when it is positive and the port type is not 3.
                    // It then becomes the port's single active VLAN: access VLAN 20 gives the list
                    // [20] and keeps VLAN 20 on the switch.
                    short accessVlan = ethPort.getBase().getAccessVlan();
                    if (accessVlan > 0 
                        && ethPort.getBase().getVlanType() != 3) {
                        ethSw.addVlan(accessVlan);
                        oldSwVlanIds.remove(accessVlan);
                        
                        ArrayList<Short> activeVlans = new ArrayList(1);
                        activeVlans.add(accessVlan);
                        ethPort.setVlans(activeVlans);
                    }
                }
            }
        }
        
        // The trunk pass runs only for FCoE-capable versions. On other versions, the trunk mode
        // from the access pass stands and trunk VLAN lists are not refreshed. When it does run,
        // its trunk mode replaces the one set above.
        if (ethSw.isFCoECapableVersion()) {
            vlanMap 
            = CdpSnmpAdapter.getEthPortTrunkVlans(ethSw.getPeer(), ifindexes);

        if (vlanMap != null && vlanMap.size() > 0) {
            for (Map.Entry<Integer, Map<String, Object>> ent : vlanMap.entrySet()) {
                EthPortImpl ethPort = ethSw.findEthPort(ent.getKey());
                if (ethPort == null) {
                    continue;
                }
                
                Map<String, Object> vlanAttrs = ent.getValue();
                Integer v = null;
    
                //Trunk mode
                v = (Integer)vlanAttrs.get(CdpSnmpAdapter.PortTrunkVlan_MibCmds[0]);
                if (v != null) {
                    byte trunk = v.byteValue();
                    ethPort.setTrunkMode(trunk);
                }
                
                //Native vlan
                v = (Integer)vlanAttrs.get(CdpSnmpAdapter.PortTrunkVlan_MibCmds[1]);
                if (v != null) {
                    ethPort.setNativeVlan(v.shortValue());
                }
                
                //Active vlans
                if (ethPort.getBase().isTrunked()) {
                    // Active trunk VLANs with an id of 0 or below are ignored. Each other VLAN is
                    // created in the LAN if missing, added to the switch, and struck from the
                    // removal list.
                    List<Short> activeVlans 
                        = (List<Short>)vlanAttrs.get(CdpSnmpAdapter.PortTrunkVlan_MibCmds[2]);
                    List<Short> vidList = new ArrayList<Short>();
                    if (activeVlans != null) {
                             for (short vid : activeVlans) {
                                  if (vid > 0) {
                                        VlanImpl vlan = lan.findVlanById(vid);
                                        if (vlan == null) {
                                             vlan = DCManager.getInstance().createVlan(lan, vid);
                                        }
                                        ethSw.addVlan(vid);
                                        oldSwVlanIds.remove(vid);
                                        vidList.add(vid);
                                  }
                            }
                    }           
                    // A trunked port's VLAN list is replaced outright, so a missing active list
                    // leaves it with no VLANs.
                    ethPort.setVlans(vidList);
                }
            } 
        }
        }
          
        // The ids left were not seen on any queried port in this pass and are removed from the
        // switch. Because only the given ifindexes are queried, VLANs used only on other ports are
        // removed as well.
        for (short vid : oldSwVlanIds) {
            ethSw.removeVlan(vid);
        }
        
        if (_Tracer.isTraceable()) {
            List<EthPortImpl> ethports = ethSw.getAllPorts();
            for(EthPortImpl port : ethports) {
                _Tracer.log(Level.TRACE, ethSw + "--discoverPortVlans:"+port.getBase().print(true, true));
            }
            _Tracer.traceFuncEnd(ethSw, "discoverPortVlans", 
                    ethSw.getBase().getVlanIdsAsString());
        }
        
        return true;
    }
    
    /**
     * Syncs the switch's licenses in the inventory with the device's license table. Each reported
     * license is passed to createLicense with the first byte of its flag column, its current, max
     * and missing usage, its expiry bytes and its grace period. Each previously stored name that
     * is not reported is deleted.
     */
    public static boolean discoverLicenses(EthSwitchImpl ethSw) 
        throws Exception 
    {
        if (ethSw == null) {
           throw new IllegalArgumentException("invalid ethernet node:" + ethSw);
        }
        
        Map<String, Map<String, Object>> licMap 
            = CdpSnmpAdapter.getNexusLicenses(ethSw.getPeer());
        // Names stored before this call. Each reported name is struck from this collection, and
        // the names left at the end are deleted.
        InventoryManager im = InventoryManager.getInstance();
        Collection preLicNames = im.findLicenseNames(ethSw.getSwitchPK());
        
        for (String licName : licMap.keySet()) {
             Map<String, Object> lic = licMap.get(licName);
             byte[] licFlag 
                 = (byte[])lic.get(CdpSnmpAdapter.License_MibCmds[0]);
             int curUsage 
                 = (Integer)lic.get(CdpSnmpAdapter.License_MibCmds[1]);
             int maxUsage 
                 = (Integer)lic.get(CdpSnmpAdapter.License_MibCmds[2]);
             int misUsage 
                 = (Integer)lic.get(CdpSnmpAdapter.License_MibCmds[3]);
             byte[] expDate 
                 = (byte[])lic.get(CdpSnmpAdapter.License_MibCmds[4]);
             int gracePeriod 
                 = (Integer)lic.get(CdpSnmpAdapter.License_MibCmds[5]);
             ((Integer)lic.get(CdpSnmpAdapter.License_MibCmds[6])).intValue();
             im.createLicense(ethSw.getSwitchPK(), licName, licFlag[0], 
                 curUsage, maxUsage, misUsage, expDate, gracePeriod);
             
             preLicNames.remove(licName);
        }
        //delete the non-existent licenses
        for (Iterator it = preLicNames.iterator();it.hasNext();) {
             im.deleteLicense(ethSw.getSwitchPK(), (String)it.next());
        }
        
        return true;
    }

    /**
     * Returns the license count that getNexusNumOfLicenses reads from the switch's peer.
     */
    public static int discoverNumLicense(EthSwitchImpl ethSw) throws Exception {
        return CdpSnmpAdapter.getNexusNumOfLicenses(ethSw.getPeer());
    }

    /**
     * Discovers ports with upOnly true and interface types 6, 53 and 224.
     */
    public static boolean discoverEthPorts (EthSwitchImpl ethSw)
                    throws Exception
    {
         return discoverEthPorts(ethSw, true,
                        new int[]{6, 53, 224});
    }

    /**
     * Lists Ethernet ifindexes from the device, falling back to the switch's stored ifindexes when
     * the list is null or empty. It stores their count as the switch's Ethernet port count, then
     * reads their attributes through discoverEthPortInfo.
     */
    public static boolean discoverEthPorts (EthSwitchImpl ethSw, boolean upOnly, int[] portTypes)
        throws Exception
    {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid ethernet node:"+ethSw);
        }
        List<Integer> list = CdpSnmpAdapter.getEthIfIndexes
                (ethSw.getPeer(), true, new int[]{6, 53, 224});
        
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(ethSw, "discoverEthPorts");
        }

        int[] ifindexes = null;
        if (list != null && list.size() > 0) {
            ifindexes = new int[list.size()];
            for (int i = 0; i < list.size(); i++) { 
                ifindexes[i] = list.get(i).intValue();
            }
        } else {
            ifindexes = ethSw.getIfindexes();
        }
        
        ethSw.setNumEthPorts(ifindexes == null ? 0 : ifindexes.length);
        if(list != null) list.clear();
        
        if (_Tracer.isTraceable()) {    
            _Tracer.traceFuncEnd(ethSw, "discoverEthPorts", ethSw.getAllPorts());
        }
        return discoverEthPortInfo(ethSw, ifindexes);
    }

    /**
     * CAT switches read port channels through a per-member table; every other type reads a
     * channel-to-members map.
     */
    public static boolean discoverEthChannelPorts (EthSwitchImpl ethSw) throws Exception
    {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid ethernet node:" + ethSw);
        }

        if (ethSw.getBase().isCAT()) {
            return discoverCatEthChannelPorts(ethSw);
        } else { 
            return discoverNxEthChannelPorts(ethSw);
        }
    }

    /**
     * Rebuilds port channel membership on a CAT switch. The reply maps each member ifindex to its
     * channel ifindex and, where known, the remote switch address, remote channel and remote
     * member. Each local pair is added and struck from the old lists; afterwards, members no
     * longer reported are detached, and channels with no member seen are removed. Remote channels
     * are filled in only on remote switches that are known by address and not manageable.
     */
    public static boolean discoverCatEthChannelPorts (EthSwitchImpl ethSw) throws Exception
    {
        if (ethSw == null || !ethSw.getBase().isCAT()) {
            throw new IllegalArgumentException("invalid ethernet node:" + ethSw);
        }

        LanImpl lan = DCManager.getInstance().getLan();

        Map<Integer, Map> port2channelMap = 
            CdpSnmpAdapter.getCatEthChannelInfo(ethSw.getPeer(), ethSw.getIfindexes());

        if (port2channelMap == null) {
            return false;
        }

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(ethSw, "discoverCatEthChannelPorts");
        }

        //
        // remember old port channels
        //
        List<EthPortImpl> oldChannelPorts = ethSw.getChannelEthPorts();
        HashSet<Integer> oldChannelIndexes = new HashSet();
        HashMap<Integer, HashSet<Integer>> oldChannelChildren = new HashMap();
        for (EthPortImpl channelPort : oldChannelPorts) {
            oldChannelIndexes.add(channelPort.getIfIndex());
            oldChannelChildren.put(channelPort.getIfIndex(),
                new HashSet(channelPort.getBase().getChildren()));
        }

        // Remote channels whose membership was reset during this pass. A remote channel is cleared
        // only the first time it is met, so several local members pointing at it add up instead of
        // replacing each other. Local members 1 and 2 pointing at remote channel 100 with remote
        // members 7 and 8 leave channel 100 with both 7 and 8.
        HashSet<SwitchIntKeyIf> newRemoteChannel = new HashSet<SwitchIntKeyIf>();
        for (Map.Entry<Integer, Map> ent : port2channelMap.entrySet()) {
            int locChildIfindex = ent.getKey();
            Map pcMap = ent.getValue();
            if (pcMap == null) {
                continue;
            }

            // Members with no channel column are skipped. They are neither added nor struck from
            // the old lists, so they are detached below.
            Integer locChannelIfindex = (Integer)pcMap.get(CdpSnmpAdapter.CatEthChannelMap_MibCmds[0]);
            if (locChannelIfindex == null) {
                continue;
            }
            ethSw.addChildPort(locChannelIfindex.intValue(), locChildIfindex);
            oldChannelIndexes.remove(locChannelIfindex);
            HashSet<Integer> oldChildren = oldChannelChildren.get(locChannelIfindex);

            if (oldChildren != null) {
                oldChildren.remove(locChildIfindex);
            }

            //Set up remote channel port and child port
            Integer remoteChannelIndex = (Integer)pcMap.get(CdpSnmpAdapter.CatEthChannel_MibCmds[3]);
            Integer remoteChildIndex = (Integer)pcMap.get(CdpSnmpAdapter.CatEthChannel_MibCmds[2]);

            // Entries whose remote channel or member index is missing or below 1, or that lack a
            // remote address, update only the local side.
            if (remoteChannelIndex == null || remoteChannelIndex < 1
                || remoteChildIndex == null || remoteChildIndex < 1) {
                continue;
            }

            InetAddress remoteSwIp = (InetAddress)pcMap.get(CdpSnmpAdapter.CatEthChannel_MibCmds[1]);
            if (remoteSwIp == null) {
                continue;
            }
            // Only a remote switch found by this address for which isManageable returns false is
            // modified; a manageable remote switch is left unchanged here.
            EthSwitchImpl remoteSw = lan.findEthSwitchByIp(remoteSwIp);
            if (remoteSw == null || remoteSw.isManageable()) {
                continue;
            }
            EthPortImpl rChannelPort = remoteSw.findEthPort(remoteChannelIndex);
            // A remote port that exists but is not a channel is left alone.
            if (rChannelPort != null && !rChannelPort.getBase().isChannel()) {
                continue;
            }
            //Reset the chanel ports for the remote switch
            if (rChannelPort != null && !newRemoteChannel.contains(rChannelPort.getSwitchPortPK())) {
                // The remote channel's earlier children are detached before the first new child is
                // added in this pass.
                for (int remoteChildIfindex : rChannelPort.getBase().getChildren()) {
                    remoteSw.removeChildPort(remoteChannelIndex, remoteChildIfindex);
                }
            }

            // The channel port is looked up again after addChildPort, since it may have been null
            // before, and its key is recorded so it is not cleared again.
            remoteSw.addChildPort(remoteChannelIndex, remoteChildIndex);
            rChannelPort = remoteSw.findEthPort(remoteChannelIndex);
            if (rChannelPort != null) {
                newRemoteChannel.add(rChannelPort.getSwitchPortPK());
            }
        }

        // Children still in these sets were members before but were not reported now, so they are
        // detached. Channel indexes still left were not reported as any member's channel, so the
        // channel port itself is removed.
        for (Map.Entry<Integer, HashSet<Integer>> channelEntry : oldChannelChildren.entrySet()) {
            int channelIndex = channelEntry.getKey();
            for (int childIndex : channelEntry.getValue()) {
                ethSw.removeChildPort(channelIndex, childIndex);
            }
        }

        for (Integer channelIndex : oldChannelIndexes) {
            ethSw.removeEthPort(channelIndex, true);
        }

        for (Map m : port2channelMap.values()) {
            m.clear();
        }
        port2channelMap.clear();
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(ethSw, "discoverCatEthChannelPorts", ethSw.getAllPorts());
        }

        return true;
    }

    /**
     * Non-CAT variant: the reply maps each channel ifindex to its member ifindexes. Membership is
     * added for every pair, and stale members and channels are removed as in the CAT variant. No
     * remote switch is touched.
     */
    public static boolean discoverNxEthChannelPorts (EthSwitchImpl ethSw) throws Exception
    {
        if (ethSw == null || ethSw.getBase().isCAT()) {
            throw new IllegalArgumentException("invalid ethernet node:" + ethSw);
        }

        LanImpl lan = DCManager.getInstance().getLan();

        Map<Integer, int[]> port2channelMap = CdpSnmpAdapter.getNxEthChannelMap(ethSw.getPeer());

        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncBegin(ethSw, "discoverNxEthChannelPorts");
        }

        //
        // remember old port channels
        //
        List<EthPortImpl> oldChannelPorts = ethSw.getChannelEthPorts();
        HashSet<Integer> oldChannelIndexes = new HashSet();
        HashMap<Integer, HashSet<Integer>> oldChannelChildren = new HashMap();
        for (EthPortImpl channelPort : oldChannelPorts) {
            oldChannelIndexes.add(channelPort.getIfIndex());
            oldChannelChildren.put(channelPort.getIfIndex(),
                new HashSet(channelPort.getBase().getChildren()));
        }

        // A null reply returns false after the old state was collected but before any change, so
        // existing channels stay as they were.
        if (port2channelMap == null) {
            return false;
        }

        for (Map.Entry<Integer, int[]> ent : port2channelMap.entrySet()) {
            int locChannelIfindex = ent.getKey();
            int[] childports = ent.getValue();

            oldChannelIndexes.remove(locChannelIfindex);

            for (int locChildIfindex : childports) {
                ethSw.addChildPort(locChannelIfindex, locChildIfindex);
                HashSet<Integer> oldChildren = oldChannelChildren.get(locChannelIfindex);
                if (oldChildren != null) {
                    oldChildren.remove(locChildIfindex);
                }
            }
        }

        for (Map.Entry<Integer, HashSet<Integer>> channelEntry : oldChannelChildren.entrySet()) {
            int channelIndex = channelEntry.getKey();
            for (int childIndex : channelEntry.getValue()) {
                ethSw.removeChildPort(channelIndex, childIndex);
            }
        }

        for (Integer channelIndex : oldChannelIndexes) {
            ethSw.removeEthPort(channelIndex, true);
        }

        port2channelMap.clear();
        if (_Tracer.isTraceable()) {
            _Tracer.traceFuncEnd(ethSw, "discoverNxEthChannelPorts", ethSw.getAllPorts());
        }

        return true;
    }
    
    /**
     * A node counts as reachable only when it has a peer and CdpSnmpAdapter.isPeerReachable
     * accepts that peer. A failed check is logged at DEBUG.
     */
    public static boolean isNodeReachable(EthNodeIf node) {
        if (node == null || !node.hasPeer()) {
            return false;
        }
        if (!CdpSnmpAdapter.isPeerReachable(node.getPeer())) {
            _Tracer.log(Level.DEBUG, node + " is not reachable");
            return false;
        }
        return true;
    }
    

    
    /**
     * Reads CPU and memory use for a CAT switch. Memory percent is used*100/(used+free) in long
     * arithmetic, so 300 used and 700 free give 30. An empty reply changes nothing, and memory is
     * set only when both values came back.
     */
    public static void discoverCatUsage (EthSwitchImpl sw) throws Exception {
        if (sw == null || !sw.hasPeer() 
            || !PlatformType.isTypeOf(sw.getPlatformType(), PlatformType.CAT)) {
            throw new IllegalArgumentException("invalid ethernet node:" + sw);
        }
        
        Map<String, Long> usageMap = CdpSnmpAdapter.getCatUsage(sw.getPeer());
        if (usageMap.size() == 0) {
            return;
        }
        
        Long cpu = usageMap.get(CdpSnmpAdapter.CatUsage_MibCmds[0]);
        if (cpu != null) {
            sw.setSysCpuUsage(cpu.intValue());
        }
        
        Long usedMem = usageMap.get(CdpSnmpAdapter.CatUsage_MibCmds[1]);
        Long freeMem = usageMap.get(CdpSnmpAdapter.CatUsage_MibCmds[2]);
        if (usedMem != null && freeMem != null) {
            sw.setSysMemoryUsage((int)(usedMem*100/(usedMem + freeMem)));
        }
        
    }
    
    /**
     * Non-CAT switches report CPU and memory as ready percentages, which are narrowed to int and
     * stored when present.
     */
    public static void discoverNxUsage(EthSwitchImpl sw) throws Exception{
        if (sw == null || !sw.hasPeer() 
            || PlatformType.isTypeOf(sw.getPlatformType(), PlatformType.CAT)) {
            throw new IllegalArgumentException("invalid ethernet node:" + sw);
        }
        
        Map<String, Long> usageMap = CdpSnmpAdapter.getNxUsage(sw.getPeer());
        if (usageMap.size() == 0) {
            return;
        }
        
        Long cpu = usageMap.get(CdpSnmpAdapter.NxUsage_MibCmds[0]);
        if (cpu != null) {
            sw.setSysCpuUsage(cpu.intValue());
        }
        
        Long mem = usageMap.get(CdpSnmpAdapter.NxUsage_MibCmds[1]);
        if (mem != null) {
            sw.setSysMemoryUsage(mem.intValue());
        }
        
    }
    
    //read chassis info
    public static boolean checkChassis(EthNodeIf node)  
        throws Exception
    {
        if (node == null) {
            throw new IllegalArgumentException("invalid etherent node:" + node);
        }
        
        // Reads the chassis entity for the node's platform and returns false with no change when
        // none comes back. A non-blank serial is stored. A non-blank model name is stored through
        // FRUConstants.getModelName, and the raw model name also becomes the platform when the
        // platform is null or UNKNOWN.
        SnmpPeer peer = node.getPeer();
        Map chassisMap = CdpSnmpAdapter.getChassisInfo(peer, node.getPlatformType());
        if (chassisMap.size()==0) {
            return false;
        }
            
        String serialNumStr = (String)chassisMap.get(CdpSnmpAdapter.EntTable_MibCmds[7]);
        if (serialNumStr != null && serialNumStr.trim().length() > 0) {
            node.setSerialNumber(serialNumStr);
        }
    
        String modelName = (String)chassisMap.get(CdpSnmpAdapter.EntTable_MibCmds[9]);
        if (modelName != null && modelName.trim().length() > 0) {
            node.setModelName(FRUConstants.getModelName(modelName));
            if(node.getPlatformType() == null || node.getPlatformType() == PlatformType.UNKNOWN ) {
                node.setPlatform(modelName);
            }
        }
        
        return true;
    }
    
    /**
     * Returns the active supervisor index from column 0 of the redundancy group, or -1 when the
     * group or the value is missing.
     */
    public static int discoverNexusActiveSupIndex(EthNodeIf node) throws SnmpException {
        if (node == null) {
            throw new IllegalArgumentException("invalid etherent node:" + node);
        }
        
        Map reduMap = CdpSnmpAdapter.getRedundancyInfo(node.getPeer());
        if (reduMap != null) {
            Integer activeSupIndex = (Integer)reduMap.get(CdpSnmpAdapter.CiscoRF_MibCmds[0]);

            if (activeSupIndex != null) {
                return activeSupIndex;
            }
        }
        return -1;
    }
    
    /**
     * Reads the software version for the active supervisor index and stores it on the node.
     * Returns false when there is no active index or no version, leaving the node's version
     * unchanged.
     */
    public static boolean checkNexusActiveSup(EthNodeIf node) throws SnmpException {
        int activeSupIndex = discoverNexusActiveSupIndex(node);
        if (activeSupIndex < 0) {
            return false;
        }

        String version = CdpSnmpAdapter.getNxVersion(node.getPeer(), activeSupIndex);
        if (version == null) {
            return false;
        }

        node.setVersion(version);
        return true;
    }
    
    /**
     * Compares the entity last-change time and the active supervisor physical index with the
     * values cached on the switch, stores any new value, and returns true if either differed. If
     * either value is missing, unboxing throws; the exception is logged and the method returns
     * what it had found before that point.
     */
    public static boolean checkHwChanged(EthSwitchImpl sw) throws Exception {
        if (sw == null) {
            throw new IllegalArgumentException(
                "Invalid Ethernet switch:" + sw);
        }
        
        SnmpPeer peer = sw.getPeer();
        Map<String, Long> entChgMap = CdpSnmpAdapter.getEntityLastChange(peer);
        boolean changed = false;
        try {
            long entLastChgTime = entChgMap.get(CdpSnmpAdapter.EntLastChange_MibCmds[0]);
            int activeSupPhyIndex = (int)(long)entChgMap.get(CdpSnmpAdapter.EntLastChange_MibCmds[1]);

            if (entLastChgTime != sw._entLastChangeTime) {
                sw._entLastChangeTime = entLastChgTime;
                changed = true;
            }

            if (activeSupPhyIndex != sw.getBase().getActiveSupPhysicalIndex()) {
                sw.setActiveSupPhyIndex(activeSupPhyIndex);
                changed = true;
            }
        } catch (Exception e) {
            _Tracer.log(Level.WARN, sw + " cannot check entity last change", e);
        }
        
        return changed;
    }
    
    // read entity mibs related to chassis and ports
    public static boolean discoverHwEntities(EthSwitchImpl sw) 
        throws Exception
    {
        // Rebuilds the hardware inventory from the full entity walk. Chassis, modules, power
        // supplies and fans are parsed and created through parseHwComponent. Stored cards, fans
        // and power supplies that the walk no longer reports are deleted, keyed with the PK type
        // the switch uses. Redundancy data picks the active supervisor, and a card being added or
        // deleted triggers checkFCoECard. Returns false when the walk is empty.
        if (sw == null) {
            throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);
        }
        
        InventoryManager im = InventoryManager.getInstance();
        Map<HwInventoryType, List<Map>> hwMap 
            = CdpSnmpAdapter.getAllEntityInfo(sw.getPeer(), sw.getPlatformType());
        if (hwMap == null || hwMap.size() == 0) {
            return false;
        }
        
        int activeSupUnitId=-1;
        int standbySupUnitId=-1;
        int activeRFState=-1;
        int standbyRFState=-1;
        // Redundancy data is optional. On error the unit ids stay -1, which below makes every
        // supervisor with a software revision count as active.
        try {
            Map<String, Integer> rdMap = CdpSnmpAdapter.getRedundancyInfo(sw.getPeer());
            if (rdMap != null && rdMap.size() > 0) {
                activeSupUnitId = rdMap.get(CdpSnmpAdapter.CiscoRF_MibCmds[0]);
                standbySupUnitId = rdMap.get(CdpSnmpAdapter.CiscoRF_MibCmds[2]);
                activeRFState = rdMap.get(CdpSnmpAdapter.CiscoRF_MibCmds[1]);
                standbyRFState = rdMap.get(CdpSnmpAdapter.CiscoRF_MibCmds[3]);
                sw.setActiveSupState(activeRFState);
                sw.setStandbySupState(standbyRFState);
            }
        }
        catch (Exception e) {
            _Tracer.log(Level.DEBUG, sw + " cannot get switch redundancy information", e);
        }
        
        HwInventoryComponent<SerialNumKey> chassis = null;
        List<Map> entList = hwMap.get(HwInventoryType.CHASSIS);
        // Only the first entity that parses as a chassis is used; the rest are not parsed.
        if (entList != null && entList.size() > 0) {
                //use the first entity that parses as a chassis
                for (Map entMap : entList) {
                chassis = parseHwComponent(sw, HwInventoryType.CHASSIS, null, entMap, true, true, false);
                if (chassis == null) {
                    continue;
                }
                break;
            }
        }

        {
        //check board
        boolean hasModuleChange = false;
            // Slot ids of the cards already stored. Each parsed card is struck from this set, and
            // a slot that was not in it counts as a module change.
            Set<Integer> oldCards = im.findCardSlotIds(sw.getPK());
        entList = hwMap.get(HwInventoryType.MODULE);

        if (entList != null && entList.size() > 0) {
            Card card;
            for (Map entMap : entList) {
                card = (Card) parseHwComponent(sw, HwInventoryType.MODULE, null,
                    entMap, true, true, false);
                if (card == null) {
                    continue;
                }
                    if (!oldCards.remove(card.getSlotId())) {
                        hasModuleChange = true;
                    }

                //set sup active or standy
                if (card.isSupervisor()) {
                    // The id compared with the active unit id from the redundancy group is the
                    // slot id on CAT types and the physical index on the others.
                    int cardSupUnitId=-1;
                    if (PlatformType.isTypeOf(sw.getPlatformType(), PlatformType.CAT))
                        cardSupUnitId = card.getSlotId();
                    else
                        cardSupUnitId = card.getPhysicalIndex();
                    // A supervisor becomes active when it reports a software revision and either
                    // no active id is known or its id matches. For an active card in slot 1 with
                    // physical index 22, the module index offset is 22 - 1 = 21, and its software
                    // revision becomes the switch version. Other supervisors are recorded as
                    // standby.
                    if (card.getSoftwareRevision() != null && (activeSupUnitId == -1 || activeSupUnitId == cardSupUnitId)) {
                        card.setActive(true);
                        sw.setActiveSupPhyIndex(card.getPhysicalIndex());
                        sw.setActiveSupSlot(card.getSlotId());
                        sw.setModuleIndexOffset(card.getPhysicalIndex()
                            - card.getSlotId());
                        sw.setVersion(card.getSoftwareRevision());
                    } else {
                        sw.setStandbySupPhyIndex(card.getPhysicalIndex());
                        sw.setStandbySupSlot(card.getSlotId());
                    }
                }
            }
        }
        
        //check power supply
            Set<Integer> oldPowers = im.findPowerSupplyPhyIndexes(sw.getPK());

        // The set above holds the physical indexes of stored power supplies; each parsed supply is
        // struck from it and the rest are deleted later.
        entList = hwMap.get(HwInventoryType.POWERSUPPLY);
        if (entList != null && entList.size() > 0) {
                PowerSupply ps;
            for (Map entMap : entList) {
                ps = (PowerSupply) parseHwComponent(sw,
                    HwInventoryType.POWERSUPPLY, null, entMap, true, true, false);
                if (ps == null) {
                    continue;
                }
                
                    oldPowers.remove(ps.getPhysicalIndex());
            }
        }
        
        //check fan
            Set<Integer> oldFans = im.findFanSlotIds(sw.getPK());

        entList = hwMap.get(HwInventoryType.FAN);

        if (entList != null && entList.size() > 0) {
                HwInventoryComponent fan;
            for (Map entMap : entList) {
                fan = parseHwComponent(sw, HwInventoryType.FAN, null, entMap, true, true,false);
                if (fan == null) {
                    continue;
                }
                    oldFans.remove(fan.getSlotId());
                }                
            }

            // Leftovers are deleted with the key type the inventory uses for this switch: VdcPK
            // for VDCs and SerialNumKey otherwise. Each deleted card also counts as a module
            // change.
            if(sw.isVdc()) {
                VdcPK swPK = (VdcPK) sw.getSwitchPK();
                for (int slotId : oldCards) {
                    im.deleteCard(swPK, slotId);
                    hasModuleChange = true;
                }
                
                for (int slotId: oldFans) {
                    im.deleteFan(swPK, slotId);
                }
                for(int slotId : oldPowers) {
                    im.deletePowerSupply(swPK, slotId);
                }
            }
            else {
                SerialNumKey swPK = (SerialNumKey) sw.getSwitchPK();
                for (int slotId : oldCards) {
                    im.deleteCard(swPK, slotId);
                    hasModuleChange = true;
                }
                
                for (int slotId: oldFans) {
                    im.deleteFan(swPK, slotId);
                }
                for(int slotId : oldPowers) {
                    im.deletePowerSupply(swPK, slotId);
                }
            }

            if (hasModuleChange) {
            sw.checkFCoECard();
            }

        return true;
        }
    }
    
    /**
     * Refreshes status only for components already in the inventory. It gathers their physical
     * indexes per type, including FEX chassis only when FEX is enabled, and fetches detailed
     * entity data for those indexes. Each entry goes back through parseHwComponent with hasCommon
     * false, so records are updated but none are created. Returns false when the fetch is empty.
     */
    public static boolean updateHwEntityStatus(EthSwitchImpl sw)
        throws Exception
    {
        if (sw == null) {
            throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);
        }
        
        InventoryManager im = InventoryManager.getInstance();
        Map<Integer, HwInventoryComponent> entIdxMap = new HashMap();
        
        HwInventoryType[] hwTypes = {HwInventoryType.MODULE, HwInventoryType.POWERSUPPLY, 
            HwInventoryType.FAN, HwInventoryType.CHASSIS};

        Map<HwInventoryType, List<Integer>> indexMap = new HashMap();
        for (int tidx = 0; tidx < hwTypes.length; tidx++) {
            List hwComps = null;
            HwInventoryType type = hwTypes[tidx];
            indexMap.put(type, new ArrayList());
            if (type == HwInventoryType.MODULE)  {
                hwComps = im.findCards(sw.getSwitchPK());
            } else if (type == HwInventoryType.POWERSUPPLY) {
                hwComps = im.findPowerSupplies(sw.getPK());
            } else if (type == HwInventoryType.FAN) {
                hwComps = im.findFans(sw.getPK());
            } else if (type == HwInventoryType.CHASSIS && sw.isFexEnabled()) {
                hwComps = im.findFexChassises(sw.getPK());
            }
        
            if (hwComps != null && hwComps.size() > 0) {
                for(int i = 0; i < hwComps.size(); i++) {
                    HwInventoryComponent comp = (HwInventoryComponent)hwComps.get(i);
                    entIdxMap.put(comp.getPhysicalIndex(), comp);
                    indexMap.get(type).add(comp.getPhysicalIndex());
                }
            }
        }
        
        SnmpPeer peer = sw.getPeer();
        Map<HwInventoryType, List<Map>> hwMap 
            = CdpSnmpAdapter.getEntityDetailedInfo(peer, indexMap);
        if (hwMap == null || hwMap.size() == 0) {
            return false;
        }
        
        for (HwInventoryType type : hwTypes) {
            List<Map> entList = hwMap.get(type);
            if (entList != null && entList.size() > 0) {
                for (Map entMap : entList) {
                    int phyIndex = (Integer)entMap.get("entPhysicalIndex");
                    HwInventoryComponent comp = entIdxMap.get(phyIndex);
                    if (comp == null || comp.getHardwareType() != type) {
                        _Tracer.log(Level.INFO, sw.getIpAddress() 
                            + " updateHwEntityStatus() skip invalid entity:"+type+"="+entMap);
                    }
                    parseHwComponent(sw, type, comp, entMap, true, false, false);
                }
            }
        }
        return true;
    }
    
    /**
     * Returns true as soon as any FEX of the switch lacks a stored chassis at its computed chassis
     * index, has a serial that differs from that chassis ignoring case, or is marked absent.
     * Returns false only when every FEX matches.
     */
    public static boolean checkFexChange(EthSwitchImpl sw) {
        Map<Integer, HwInventoryComponent> fexChassisMap = 
            InventoryManager.getInstance().findFexChassisInMap(sw.getPK());
        List<FexImpl> fexList = sw.getFexes();
        for (FexImpl fex: fexList) {
            HwInventoryComponent fexChassis = fexChassisMap.get(
                NexusEntityMibHelper.getFexChassisPhyIndex(fex.getBase().getFexId()));
            if (fexChassis == null) {
                return true;
            }
            if (!fex.getFexPK()._serialNum.equalsIgnoreCase(fexChassis.getSerialNumber())) {
                return true;
            }
            if (fexChassis != null && !fex.isPresent()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Syncs the FEX hardware inventory for the switch. It fetches the entity index map for
     * chassis, module, power and fan of each FEX id, then full entity data for those indexes, and
     * creates each entity through parseHwComponent with isFex true. Records held before but not
     * parsed now are deleted. If either query returns nothing, every old FEX record is deleted and
     * false is returned. Records here are keyed by physical index rather than slot id.
     */
    public static boolean discoverFexHwEntities(EthSwitchImpl sw)
        throws SnmpException
    {
        if (sw == null) {
            throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);   
        }
        
        if (sw.getPeer() == null) {
            return false;
        }
        
        if (!sw.isFexEnabled() || !sw.isFexCapableVersion() || sw.getBase().getNumOfFex() < 1)  {
            if (_Tracer.isDebuggable()) {
                    _Tracer.debug(sw.getIpAddress() + " skip fex hw discovery for no fex found");
                }
        }
        
        InventoryManager im = InventoryManager.getInstance();
        List<FexImpl> fexList = sw.getFexes();
        
        //HashMaps to save old mappings
        Map<Integer, HwInventoryComponent> oldChassisMap = im.findFexChassisInMap(sw.getSwitchPK());
        Map<Integer, Card> oldCardMap = im.findFexCardInMap(sw.getSwitchPK());
        Map<Integer, HwInventoryComponent> oldFanMap = im.findFexFanInMap(sw.getSwitchPK());
        Map<Integer, PowerSupply> oldPowerMap = im.findFexPowerInMap(sw.getSwitchPK());
        
        // find the indexMap
        int[] fexIds = new int[fexList.size()];
        for (int i = 0; i < fexList.size(); i++) {
            fexIds[i] = fexList.get(i).getBase().getFexId();
        }
        
        // The index map is computed per hardware type for the listed FEX ids, using the switch's
        // platform type and software version.
        Map<HwInventoryType, List<Integer>> indexMap =
            CdpSnmpAdapter.getFexEntityIndexMap(sw.getPeer(), fexIds,
                new HwInventoryType[] {HwInventoryType.CHASSIS, HwInventoryType.MODULE, 
                    HwInventoryType.POWERSUPPLY, HwInventoryType.FAN
                },sw.getPlatformType(),sw.getSwVersion());
        if (indexMap == null || indexMap.size() == 0) {
            //clean all
            for (int phyIndex : oldChassisMap.keySet()) {
                im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
            }
            for (int phyIndex : oldCardMap.keySet()) {
                im.deleteFexCard(sw.getSwitchPK(), phyIndex);
            }
            for (int phyIndex : oldFanMap.keySet()) {
                im.deleteFexFan(sw.getSwitchPK(), phyIndex);
            }
            for (int phyIndex : oldPowerMap.keySet()) {
                im.deleteFexPower(sw.getSwitchPK(), phyIndex);
            }
            return false;
        }
        
        // query all the mappings for sw, fex
        Map<HwInventoryType, List<Map>> hwMap
            = CdpSnmpAdapter.getEntityFullInfo(
                sw.getPeer(), indexMap);
        if (hwMap == null || hwMap.size() == 0) {
            //clean all
            for (int phyIndex : oldChassisMap.keySet()) {
                im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
            }
            for (int phyIndex : oldCardMap.keySet()) {
                im.deleteFexCard(sw.getSwitchPK(), phyIndex);
            }
            for (int phyIndex : oldFanMap.keySet()) {
                im.deleteFexFan(sw.getSwitchPK(), phyIndex);
            }
            for (int phyIndex : oldPowerMap.keySet()) {
                im.deleteFexPower(sw.getSwitchPK(), phyIndex);
            }
            return false;
        }
        //parse each category and remove the parsed objects from the old map
        List<Map> entList = hwMap.get(HwInventoryType.CHASSIS);
        HwInventoryComponent chassis = null;
    if (entList != null && entList.size() > 0) {
        for (Map entMap : entList) {
                chassis = parseHwComponent(sw, HwInventoryType.CHASSIS, null, entMap, true, true, true);
                if (chassis == null) {
                continue;
            }
                oldChassisMap.remove(chassis.getPhysicalIndex());
            }
        }
        
        entList = hwMap.get(HwInventoryType.MODULE);
        if (entList != null && entList.size() > 0) {
            Card card;
            for (Map entMap : entList) {
                card = (Card)parseHwComponent(sw, HwInventoryType.MODULE, null, entMap, true, true, true);
                if (card == null) {
                continue;
            }
                oldCardMap.remove(card.getPhysicalIndex());
            }
        }
        
        entList = hwMap.get(HwInventoryType.POWERSUPPLY);
        if (entList != null && entList.size() > 0) {
            PowerSupply ps;
            for (Map entMap : entList) {
                ps = (PowerSupply)parseHwComponent(sw, HwInventoryType.POWERSUPPLY, null, entMap, true, true, true);
                if (ps == null) {
                continue;
            }
                oldPowerMap.remove(ps.getPhysicalIndex());
            }
        }
        
        entList = hwMap.get(HwInventoryType.FAN);
        if (entList != null && entList.size() > 0) {
            HwInventoryComponent fan;
            for (Map entMap : entList) {
                fan = parseHwComponent(sw, HwInventoryType.FAN, null, entMap, true, true, true);
                if (fan == null) {
                continue;
            }
                oldFanMap.remove(fan.getPhysicalIndex());
            }
        }
        
        //The remaining in oldMap, which should be appied to all category type
        for (int phyIndex : oldChassisMap.keySet()) {
            im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
        }
        for (int phyIndex : oldCardMap.keySet()) {
            im.deleteFexCard(sw.getSwitchPK(), phyIndex);
        }
        for (int phyIndex : oldFanMap.keySet()) {
            im.deleteFexFan(sw.getSwitchPK(), phyIndex);
        }
        for (int phyIndex : oldPowerMap.keySet()) {
            im.deleteFexPower(sw.getSwitchPK(), phyIndex);
        }
        return true;
    }

    /**
     * Turns one entity row into an inventory record. It creates the record when hwComp is null and
     * hasCommon is set, and otherwise only updates status. hasCommon reads the common entity
     * columns and requires the class column to equal entType; detailed reads the type-specific
     * status columns; isFex selects the FEX creation calls. Any exception, including a class
     * mismatch or a missing integer column, is logged and gives null, as does a null or empty map.
     */
    private static HwInventoryComponent parseHwComponent(
        EthSwitchImpl sw, HwInventoryType entType, HwInventoryComponent hwComp, 
        Map entMap, boolean detailed, boolean hasCommon, boolean isFex)
    {
        if (entMap == null || entMap.size() < 1) {
            return null;
        }
        InventoryManager im = InventoryManager.getInstance();

        // A switch may detect and report more slots than actually occupied,
        // such as for Nexus7k, skip them
        PlatformType swType = sw.getBase().getPlatformType();
        // Java's && binds tighter than ||, so this reads as isMdsSwitch, or isNexusSwitch and not
        // UCS6K.
        boolean isNxOS = PlatformType.isMdsSwitch(swType)
            || PlatformType.isNexusSwitch(swType) && swType != PlatformType.UCS6K;
        boolean isIOS = PlatformType.isTypeOf(swType, PlatformType.CAT);   

        try {

            // The physical index is required; a missing one throws on unboxing and the row gives
            // null.
            int phyIndex = (Integer)entMap.get("entPhysicalIndex");

            String name = null;
            String hwVer = null;
            String fwVer = null;
            String swVer = null;
            String serialNo = null;
            String mfg = null;
            String model = null;
            String assetId = null;
            int[] vendorType = null;
            int relPos = -1;
            int classType = -1;
            int containedPos = -1;

            // read common attrs
            if (hasCommon) {
                name = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[3]);
                hwVer = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[4]);
                fwVer = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[5]);
                // software revision for modules
                swVer = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[6]);
                serialNo = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[7]);
                mfg = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[8]);
                model = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[9]);
                assetId = (String) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[10]);
                vendorType = (int[]) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[2]);
                containedPos = (Integer) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[11]);

                relPos = (Integer) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[1]);
                // negative positions are treated as 0
                if (relPos < 0) {
                    relPos = 0;
                }

                classType = (Integer) entMap.get(CdpSnmpAdapter.EntTable_MibCmds[0]);
                if (classType != entType.value()) {
                    throw new Exception("HW class type does not match");
                }
            }

            if (entType == HwInventoryType.MODULE) {
                Card card = (Card) hwComp;
                if (detailed) {
                    int adminStatus = (Integer) entMap.get(CdpSnmpAdapter.Module_MibCmds[0]);
                    int operStatus = (Integer) entMap.get(CdpSnmpAdapter.Module_MibCmds[1]);
                    String statusDescr = (String) entMap.get(CdpSnmpAdapter.Module_MibCmds[1] + "_strValue");
                    if (statusDescr == null || statusDescr.length() == 0) {
                        statusDescr = "n/a";
                    }
                    String resetReason = (String) entMap.get(CdpSnmpAdapter.Module_MibCmds[2]);
                    long chgTime = (Long) entMap.get(CdpSnmpAdapter.Module_MibCmds[3]);

                    int powerAdminStatus = (Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[4]);
                    int powerOperStatus = (Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[5]);
                    int current = (Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[6]);
                    String descr = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[7]);

                    int slotId = -1;
                    // The module slot on NX-OS is the relative position, or the stored card's slot
                    // when the common columns are not read. On IOS it is containedPos
                    // minus relPos, so contained 5 and relative 1 give slot 4. Other platform
                    // types keep -1 and their modules are skipped.
                    if (isNxOS) {
                        slotId = (!hasCommon && card != null) ? card.getSlotId() : relPos;
                    } else if (isIOS) {
                        containedPos -= relPos;
                        slotId = containedPos;
                    }
                    // Slot -1 and out-of-range slots give null, so callers skip the module. The
                    // limits are above 24 on N7K and above 20 on types other than N7K, N9K and
                    // N1KV; N9K and N1KV have no upper bound here.
                    if (slotId == -1 || (slotId > 24 && swType == PlatformType.N7K)
                        || (slotId > 20 && swType != PlatformType.N7K && swType != PlatformType.N9K && swType != PlatformType.N1KV)) {
                        return null;
                    }

                    if (card == null && hasCommon) {
                        if (isFex) {
                            card = im.createFexCard(sw.getSwitchPK(), phyIndex, vendorType,
                                    name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId,
                                    adminStatus, operStatus, statusDescr, resetReason, chgTime,
                                    powerAdminStatus, powerOperStatus, current);
                        } else {
                            if (sw.isVdc()) {
                                card = im.createCard((VdcPK) sw.getSwitchPK(),
                                        slotId, phyIndex, vendorType,
                                        name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId,
                                        adminStatus, operStatus, statusDescr, resetReason, chgTime,
                                        powerAdminStatus, powerOperStatus, current);
                            } else {
                                card = im.createCard((SerialNumKey) sw.getSwitchPK(),
                                        slotId, phyIndex, vendorType,
                                        name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId,
                                        adminStatus, operStatus, statusDescr, resetReason, chgTime,
                                        powerAdminStatus, powerOperStatus, current);
                            }
                        }
                    } else {
                        if (sw.isVdc())
                            im.updateCardStatus(
                                    (VdcPK) sw.getSwitchPK(),
                                    phyIndex,
                                    adminStatus,
                                    operStatus,
                                    statusDescr,
                                    resetReason,
                                    chgTime,
                                    powerAdminStatus,
                                    powerOperStatus,
                                    current);
                        else {
                            im.updateCardStatus(
                                    (SerialNumKey) sw.getSwitchPK(),
                                    phyIndex,
                                    adminStatus,
                                    operStatus,
                                    statusDescr,
                                    resetReason,
                                    chgTime,
                                    powerAdminStatus,
                                    powerOperStatus,
                                    current);
                        }
                    }

                    if (descr != null) {
                        card.setPhysicalDescr(descr);
                    }

                    // When the switch's DBID is 0 and the component's is not, updateSwitch is
                    // called on the component. The same check follows each type below.
                    if (sw.getDBID() == 0 && card.getDBID() != 0) {
                        card.updateSwitch();
                    }
                }
                return card;
            } else if (entType == HwInventoryType.POWERSUPPLY) {
                PowerSupply ps = (PowerSupply) hwComp;
                if (detailed) {
                    String operStatus = (String) entMap.get(CdpSnmpAdapter.Power_MibCmds[0]);
                    String powerUnit = (String) entMap.get(CdpSnmpAdapter.Power_MibCmds[4]);
                    int rdMode = (Integer) entMap.get(CdpSnmpAdapter.Power_MibCmds[1]);
                    int availCur = (Integer) entMap.get(CdpSnmpAdapter.Power_MibCmds[2]);
                    int drawnCur = (Integer) entMap.get(CdpSnmpAdapter.Power_MibCmds[3]);

                    //Create the power supply if we don't have it yet, otherwise only update its status
                    if (ps == null && hasCommon) {
                        if (isFex) {
                            ps = im.createFexPower(sw.getSwitchPK(), relPos, phyIndex,
                                    name, vendorType, hwVer, fwVer, swVer, serialNo, mfg,
                                    model, assetId, operStatus, rdMode, drawnCur, availCur,
                                    powerUnit);
                        } else {
                            if (sw.isVdc()) {
                                ps = im.createPowerSupply((VdcPK) sw.getSwitchPK(), relPos, phyIndex,
                                        name, vendorType, hwVer, fwVer, swVer, serialNo, mfg,
                                        model, assetId, operStatus, rdMode, drawnCur, availCur,
                                        powerUnit);
                            } else {
                                ps = im.createPowerSupply((SerialNumKey) sw.getSwitchPK(), relPos, phyIndex,
                                        name, vendorType, hwVer, fwVer, swVer, serialNo, mfg,
                                        model, assetId, operStatus, rdMode, drawnCur, availCur,
                                        powerUnit);
                            }
                        }
                    } else {
                        // An existing power supply only gets its status, redundancy mode, drawn
                        // and available current, and unit updated.
                        im.updatePowerSupplyStatus(sw.getSwitchPK(), phyIndex, operStatus, rdMode, drawnCur, availCur, powerUnit);
                    }
                }

                if (sw.getDBID() == 0 && ps.getDBID() != 0) {
                    ps.updateSwitch();
                }
                return ps;
            } else if (entType == HwInventoryType.FAN) {
                HwInventoryComponent fan = hwComp;
                if (detailed) {
                    String operStatus = (String) entMap.get(CdpSnmpAdapter.Fan_MibCmds[0]);

                    //Create the fan if we don't have it yet, otherwise only update its status
                    if (fan == null && hasCommon) {
                        if (isFex) {
                            fan = im.createFexFan(sw.getSwitchPK(), phyIndex, name,
                                    vendorType, relPos, hwVer, fwVer, swVer, serialNo,
                                    mfg, model, assetId, operStatus);
                        } else {
                            if (sw.isVdc()) {
                                fan = im.createFan((VdcPK) sw.getSwitchPK(), phyIndex, name, vendorType,
                                        relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus);
                            } else {
                                fan = im.createFan((SerialNumKey) sw.getSwitchPK(), phyIndex, name, vendorType,
                                        relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus);
                            }
                        }
                    } else {
                        im.updateStatus(sw.getSwitchPK(), phyIndex, operStatus);
                    }
                }

                if (sw.getDBID() == 0 && fan.getDBID() != 0) {
                    fan.updateSwitch();
                }
                return fan;
            } else if (entType == HwInventoryType.CHASSIS) {
                HwInventoryComponent chassis = hwComp;
                if (detailed) {
                    // A missing or empty second serial number is stored as "n/a".
                    String secSerialNum = (String) entMap.get("ceEntPhysicalSecondSerialNum");
                    if (secSerialNum == null || secSerialNum.length() == 0) {
                        secSerialNum = "n/a";
                    }

                    // An existing chassis is not changed here; only a missing one is created.
                    if (chassis == null && hasCommon) {
                        if (isFex) {
                            chassis = im.createFexChassis(sw.getSwitchPK(), phyIndex, name,
                                    vendorType, relPos, hwVer, fwVer, swVer, serialNo,
                                    mfg, model, assetId, "n/a",
                                    secSerialNum);
                        } else {
                            if (sw.isVdc()) {
                                chassis = im.createChassis((VdcPK) sw.getSwitchPK(), phyIndex,
                                        name, vendorType, relPos, hwVer, fwVer, swVer, serialNo,
                                        mfg, model, assetId, "n/a",
                                        secSerialNum);
                            } else {
                                chassis = im.createChassis((SerialNumKey) sw.getSwitchPK(), phyIndex,
                                        name, vendorType, relPos, hwVer, fwVer, swVer, serialNo,
                                        mfg, model, assetId, "n/a",
                                        secSerialNum);
                            }
                        }
                    }
                }
                if (sw.getDBID() == 0 && chassis.getDBID() != 0) {
                    chassis.updateSwitch();
                }

                return chassis;
            } else {
                // Any other entity type is created as a generic component with both status fields
                // set to "n/a", and is not updated on later calls.
                HwInventoryComponent hw = hwComp;
                if (hwComp == null && hasCommon) {
                    if (sw.isVdc()) {
                        hw = im.createHwComponent((VdcPK) sw.getSwitchPK(), phyIndex, name, vendorType, entType.value(),
                                relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId,
                                "n/a", "n/a");
                    } else {
                        hw = im.createHwComponent((SerialNumKey) sw.getSwitchPK(), phyIndex, name, vendorType, entType.value(),
                                relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId,
                                "n/a", "n/a");
                    }
                }
                if (sw.getDBID() == 0 && hw.getDBID() != 0) {
                    hw.updateSwitch();
                }
                return hw;
            }
        }catch (Exception e) {
            _Tracer.log(Level.WARN, "Got error from create hw entity for "+entMap, e);
        }
        return null;
    }
    
    /**
     * Runs a case-insensitive substring test on the physical name for the supervisor markers; a
     * null name returns false.
     */
    public static boolean isSupCard(String cardPhyName) {
        if (cardPhyName == null) {
            return false;
        }

        String descr = cardPhyName.toLowerCase();
        if (descr.indexOf("supervior") >= 0 || descr.indexOf("supervisor") >= 0) {
            return true;
        }

        return false;
    }
    
    /**
     * Matches a full "show version" reply carrying version, build, hardware and serial. DOTALL
     * lets .* cross lines, and group 3 is the hardware token that ends just before a comma.
     */
    private static final Pattern FWSM_VER_REG_PATTERN = Pattern.compile(
          ".*Firewall\\sVersion\\s+(\\S+)\\s+.*Compiled.*fwsmbld\\s+(\\S+)\\sup\\s+.*Hardware:\\s+(\\S+)," +
          ".*Serial Number:\\s+(\\S+)\\s+.*", Pattern.DOTALL);

    /**
     * Fallback for replies without a serial line; group 3 is the hardware token followed by
     * whitespace.
     */
    private static final Pattern FWSM_CTXT_VER_REG_PATTERN = Pattern.compile(
          ".*Firewall\\sVersion\\s+(\\S+)\\s+.*Compiled.*fwsmbld\\s+(\\S+)\\sup\\s+.*Hardware:\\s+(\\S+)\\s+.*", Pattern.DOTALL);

    /**
     * Returns true when either pattern matches the whole reply and its hardware token contains the
     * listed product id string. The pattern with the serial line is tried first.
     */
    public static boolean isFwsmPlatformType(String response) {
        String productId = null;
        Matcher matcher = FWSM_VER_REG_PATTERN.matcher(response);
        if (matcher.matches()) {
            productId = matcher.group(3);
            productId = productId.trim();
        } else {
            matcher = FWSM_CTXT_VER_REG_PATTERN.matcher(response);
            if (matcher.matches()) {
                productId = matcher.group(3);
                productId = productId.trim();
            }
        }

        return productId != null && productId.contains("WS-SVC-FWM-1");
    }

    /**
     * Delegates to the vPC discovery for every non-null switch, whatever its platform.
     */
    public static boolean discoverVirtualEthChannelPorts (EthSwitchImpl ethSw) throws Exception
    {
        if (ethSw == null) {
            throw new IllegalArgumentException("invalid ethernet node:" + ethSw);
        }
        return discoverVirtualNxEthChannelPorts(ethSw);
    }

    /**
     * Runs the CLI vPC adapter on platforms that PlatformType.isNexusSwitch accepts and whose
     * credential uses security model 3. It returns false only for such a platform with another
     * security model. Every other path returns true, including a missing peer or adapter and any
     * exception, which are only logged.
     */
    public static boolean discoverVirtualNxEthChannelPorts (EthSwitchImpl ethSw)
    {
        if (PlatformType.isNexusSwitch(ethSw.getPlatformType())) {
            /*
             * For now just return false for SNMP v1 or v2c credentials. We'll only use
             * the netconf protocol over ssh if we have the creds.
             */
            if (ethSw.getCredential().getSecurityModel() != 3 /* SNMP v3 */) {
                _Tracer.log(Level.WARN, "Not SNMP V3.  Returning without vPc discovery !!!!");
                return false;
            }

            IVpcAdapter vpcAdapter = null;

            try {
                if (ethSw.getPeer() != null) {
                    vpcAdapter = CliAdapterFactory.getVpcAdapter(ethSw);
                    if (vpcAdapter != null) {
                        vpcAdapter.discoverVirtualPortChannels();
                    } else {
                        _Tracer.log(Level.WARN, "Unable to get vPC adapter for ethSw: " + ethSw.getIpAddress());
                    }
                } else {
                    _Tracer.log(Level.WARN, "Unable to get Peer from the ethSW: " + ethSw.getIpAddress());
                }
            } catch (Exception e) {
                if ( e instanceof NotSupportedException)
                    _Tracer.log(Level.WARN, "'" + ethSw.getIpAddress() + "'" + e.getMessage());
                else
                    _Tracer.log(Level.WARN, "discoverVirtualNxEthChannelPorts() caught exception for the switch '" + ethSw.getIpAddress() + "'", e);
            }

        }

        return true;
    }
    
    /**
     * Uses the Ethernet path when isLan is true and the FC path otherwise. Both paths swallow
     * their exceptions.
     */
    public static void discoverAndPersistPorts (String switchIp, boolean isLan) {
        _Tracer.log(Level.INFO, "Inside persistPortInformation() -> switchIp: " + switchIp + " isLan: " + isLan);
        if (isLan)
            discoverAndPersistEthPorts (switchIp);
        else
            discoverAndPersistFCPorts(switchIp);
    }
    
    /**
     * Looks up the Ethernet switch by address, rereads all its ports through discoverEthPortInfo,
     * and persists them over one database connection. Every exception is logged and swallowed, and
     * the connection is closed in finally whether or not one was obtained.
     */
    public static void discoverAndPersistEthPorts (String switchIp) {
        Connection con = null;
        try {
            LanImpl lan = DCManager.getInstance().getLan();
            if (lan != null) {
                EthSwitchImpl ethSwitchImpl = lan.findEthSwitchByIp(InetAddress.getByName(switchIp));
                if (ethSwitchImpl != null) {

                    // The wall-clock time of each phase is logged in milliseconds at INFO.
                    long startTime = System.currentTimeMillis();
                    // Discover Eth ports on switch.
                    discoverEthPortInfo(ethSwitchImpl);

                    long endTime = System.currentTimeMillis();
                    _Tracer.log(Level.INFO, switchIp + "-->discoverEthPortInfo() took "+(endTime-startTime) + " ms");
                    
                    startTime = System.currentTimeMillis();
                    con = ConnectionManager.getConnection();
                    if (con != null) {
                        LanPersistentManager.getInstance().persistEthPorts(lan, ethSwitchImpl, con);
                        endTime = System.currentTimeMillis();
                        _Tracer.log(Level.INFO, switchIp + "-->persistEthPorts() took "+(endTime-startTime) + " ms");
                    } else {
                        _Tracer.log(Level.WARN, "discoverAndPersistEthPorts() -> Unable to get " +
                            "Connection for the switchIp: " + switchIp);
                    }
                } else {
                    _Tracer.log(Level.WARN, "discoverAndPersistEthPorts() -> Unable to get " +
                        "ethSwithImple for the switchIp: " + switchIp);
                }
            }
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, " discoverAndPersistEthPorts caught exception", ex);
        } finally {
            DbUtil.close(con);
        }
    }
    
    /**
     * FC path: rereads the switch's ports through SnmpAdapter.discoverFcPorts and finds the fabric
     * for the address. Each port is converted into an FcPortImpl through
     * InventoryPersistentManager, and the whole array is persisted in one call. A missing switch,
     * fabric or connection is logged; exceptions are logged and swallowed; the connection is
     * closed in finally.
     */
    public static void discoverAndPersistFCPorts (String switchIp) {
        Connection con = null;
        try {
            SwitchImpl switchImpl = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(switchIp));
            if (switchImpl != null) {
                long startTime = System.currentTimeMillis();
                SnmpAdapter.discoverFcPorts(switchImpl);
                long endTime = System.currentTimeMillis();
                _Tracer.log(Level.INFO, switchIp + "-->discoverFcPports() took "+(endTime-startTime) + " ms");
                startTime = System.currentTimeMillis();
                FabricImpl fabricImpl = SanManager.getInstance().findFabric(InetAddress.getByName(switchIp));
                if (fabricImpl != null) {
                    ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
                    List<FcPortBase> fcPorts = switchImpl.getAllPorts();
                    for (FcPortBase fcPortBase : fcPorts) {
                        // Each model port is converted using its ifindex, speed and connector type
                        // with the flag false, and its ifType is copied over afterwards.
                        FcPortImpl spImpl = InventoryPersistentManager.getInstance()
                                .getFcPortImpl(switchImpl,fcPortBase.getIfIndex(),
                            fcPortBase.getIfSpeed(), false, fcPortBase.getFcConnectorType());
                        spImpl.setIfType(fcPortBase.getIfType());
                        switchPorts.add(spImpl);
                    }
                    con = ConnectionManager.getConnection();
                    if (con != null) {
                        InventoryPersistentManager.getInstance()
                            .persistSwitchPorts(con,switchPorts.toArray(new FcPortImpl[switchPorts.size()]),fabricImpl);
                        endTime = System.currentTimeMillis();
                        _Tracer.log(Level.INFO, switchIp + "-->persistSwitchPorts() took "+(endTime-startTime) + " ms");
                    } else {
                        _Tracer.log(Level.WARN, "discoverAndPersistEthPorts() -> Unable to get " +
                            "Connection for the switchIp: " + switchIp);
                    }
                } else {
                    _Tracer.log(Level.WARN, "discoverAndPersistFCPorts() -> Unable to get " +
                        "FabricImple for the switchIp: " + switchIp);
                }
            } else {
                _Tracer.log(Level.WARN, "discoverAndPersistFCPorts() -> Unable to get " +
                    "switchImpl for the switchIp: " + switchIp);
            }
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, " discoverAndPersistFCPorts caught exception", ex);
        } finally {
            DbUtil.close(con);
        }
    }
    
    /**
     * Removes from the switch every ifindex in oldIfIndexes that is absent from newIfIndexes; old
     * {1,2,3} and new {2,3,4} remove only 1. A null switch returns at once.
     */
    public static void removeNonExistEthPorts(EthSwitchImpl sw, int[] oldIfIndexes, int[] newIfIndexes) 
        throws Exception {
        if (sw == null) {
            return;
        }
        
        // Old indexes are boxed into a list so that matches can be removed by value.
        List<Integer> oldList = new ArrayList(oldIfIndexes.length);
        for (int i = 0; i < oldIfIndexes.length; i++) {
            oldList.add(new Integer(oldIfIndexes[i]));
        }
        
        for (int i =0; i < newIfIndexes.length; i++) {
            for(int j = 0; j < oldIfIndexes.length; j++) {
                if (newIfIndexes[i] == oldIfIndexes[j]) {
                    // Passing an Integer makes List.remove drop by value, not by position; an int
                    // here would remove the element at that index instead.
                    oldList.remove(new Integer(oldIfIndexes[j]));
                }
            }
        }
        
        for (Integer oldIndex : oldList) {
            sw.removeEthPort(oldIndex, false);
        }
    }

    public static String prefix(InetAddress ip, String method) {
        String prefix;
        if (ip != null) {
            prefix = ip.getHostAddress()+ "--" +method+ ": ";
        }
        else {
            prefix = "Unknown IP--"+method+ ": ";
        }

        return prefix;
    }
}
