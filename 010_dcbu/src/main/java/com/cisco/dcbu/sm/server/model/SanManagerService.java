/*
 * Keeps the server's in-memory inventory of fabrics, switches, end ports and enclosures in
 * concurrent maps keyed by fabric key, WWN key, IP address, switch-interface key and name. It
 * coordinates opening, discovering, closing and purging fabrics with the inventory database and
 * the discovery manager. Fabrics enter through openFabric or manageFabric, which reload or create
 * a fabric, attach a seed switch and credentials, and then start initial discovery. Switches, end
 * ports and enclosures come from get-or-create methods, while closeFabric, the purge methods and
 * purge() take objects out and keep the secondary indexes in step. A static SNMP session set up by
 * initSnmp and a static listener array serve every instance, and the notify methods push model
 * events to those listeners.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUserEntry;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.event.EventLoggerService;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SanManagerService extends AbstractService
{
    /**
     * System property names read with Integer.getInteger in initSnmp; an unset or non-numeric
     * value yields null, so the session defaults apply.
     */
    static final String PROP_SNMP_LOCALPORT = "snmp.localport";
    static final String PROP_SNMP_TIMEOUT = "snmp.timeout";
    static final String PROP_SNMP_RETRIES = "snmp.retries";

    static Logger _Logger = LogManager.getLogger("fms.model");

    /**
     * Shared by all instances; it is null until initSnmp runs, and after that further initSnmp
     * calls return at once.
     */
    private static SnmpSession _SnmpSession = null;

    /**
     * Local fallback source of fabric ids, used by createFabric when the database sequence cannot
     * be read.
     */
    private SyncedInt _curFabricId;
    private ConcurrentHashMap<FabricPK, FabricImpl> _fabricByPK;
    /**
     * Primary switch index: createSwitch and addSwitchByPK add to it, and purge() removes switches
     * that are gone and have no fabric.
     */
    private ConcurrentHashMap<WwnKey, SwitchImpl> _switchByWwnKey;
    private ConcurrentHashMap<WwnKey, EndPortImpl> _endportByWwnKey;
    /**
     * Groups end ports by switch and interface index. Each value is a HashSet guarded by
     * synchronizing on this map in the two update methods, and a key is removed once its set is
     * empty.
     */
    private Map<SwitchIntKey, Set<EndPortImpl>> _endportsBySwIntKey;

    private ConcurrentHashMap<NameKey, EnclosureImpl> _enclByNameKey;

    /**
     * Secondary switch index by management address; one switch can sit under several addresses,
     * which switchIpChanged and purge() keep in step.
     */
    private transient ConcurrentHashMap<InetAddress, SwitchImpl> _switchByIp;
    /**
     * Copy-on-write array shared by all instances: addListener replaces it with a longer copy, and
     * each notify method iterates whatever array is current.
     */
    private static ModelEventListenerIf[] _Listeners;


    public SanManagerService ()
    {
        super("San Manager Service");
    }

    /**
     * Must run before any lookup, because every map and the id counter are created here; the
     * GlobalFabricManager call is made only to obtain that singleton.
     */
    protected void initImpl(Object[] params) throws Exception
    {
        _fabricByPK = new ConcurrentHashMap<>();
        _switchByWwnKey = new ConcurrentHashMap<>();
        _switchByIp = new ConcurrentHashMap<>();
        _endportByWwnKey = new ConcurrentHashMap<>();
        _endportsBySwIntKey = new ConcurrentHashMap<>();
        _enclByNameKey = new ConcurrentHashMap<>();
        _curFabricId = new SyncedInt(0);
        GlobalFabricManager.getInstance();
    }

    /**
     * Closes every open fabric when the service stops; closeFabric does not remove the entries
     * from the fabric map.
     */
    protected void stopImpl()
    {
        if(getNumOfFabrics() != 0) {
            FabricImpl []fabrics = getFabrics();
            for (int i = 0; i < fabrics.length; i++) {
                closeFabric(fabrics[i]);
            }
        }
    }

    /**
     * Reads the snmp.proxy system property as "host" or "host:port"; for example, "relay:9000"
     * gives host relay and port 9000, while "relay" alone keeps the default port set below. The
     * proxy transport is used only when the host resolves to a non-local address. Otherwise, or
     * when parsing fails, the session opens directly on the snmp.localport property, or on 0 when
     * that is unset. Timeout and retry properties are then applied to every SnmpPeer.
     */
    public static void initSnmp() throws Exception
    {
        if(_SnmpSession != null)
            return;
        Logger logger = LogManager.getLogger ("fms");
        TransportOptionsIf opt = null;
        InetAddress localaddr = null;
        Integer localport = Integer.getInteger (PROP_SNMP_LOCALPORT);
        _SnmpSession = SnmpSession.getInstance();
        String value = System.getProperty("snmp.proxy");
        if((value == null) || (value.length() == 0)) {

        }else {
            InetAddress proxyAddr = null;
            int proxyPort = 9198;
            int del = value.indexOf(':');
            String proxyHost = null;
            try {
                if(del != -1){
                    proxyHost = value.substring(0, del);
                    proxyPort = Integer.parseInt(value.substring(del+1).trim());
                    // Ports outside 1 to 65535 go through the same NumberFormatException path as
                    // unparsable text, so both end with the port warning and no proxy.
                    if ((proxyPort <= 0) || (proxyPort > 65535)) {
                        throw new java.lang.NumberFormatException(String.valueOf(proxyPort));
                    }
                    proxyAddr = InetAddress.getByName(value.substring(0, del));
                }else {
                    proxyHost = value;
                    proxyAddr = InetAddress.getByName(value.substring(0));
                }
                // A proxy that resolves to this machine is ignored; opt stays null and the direct
                // session below is opened.
                if (proxyAddr != null && !NetUtil.isLocalHost(proxyAddr.getHostAddress())) {
                    opt = new ProxyTransportOptions(proxyAddr, proxyPort);
                }
            }catch(UnknownHostException uhe) {
                // see if the specified host is a NIC name.
                boolean localNic = false;
                // A host that does not resolve may be the name of a local network interface. The
                // warning is logged only when it matches no interface, and in either case no proxy
                // is used.
                Enumeration<NetworkInterface> nifs = null;
                try {
                    nifs = NetworkInterface.getNetworkInterfaces();
                }catch(SocketException ex) {}
                if(nifs != null) {
                    while(nifs.hasMoreElements()) {
                        NetworkInterface ni = nifs.nextElement();
                        if(ni.getName().equals(proxyHost)) {
                            localNic = true;
                            break;
                        }
                    }
                }
                if(!localNic) {
                    logger.warn("Invalid proxy server address: "+proxyHost+". Use local IP address as proxy server address");
                }
            }catch(NumberFormatException nfe) {
                logger.warn("Invalid proxy server port: "+nfe.getMessage());
            }
        }
        if(opt != null) {
            _SnmpSession.open("proxy", opt);
        }else {
            _SnmpSession.open (localaddr, localport == null ? 0 : localport.intValue ());
            // When TCP is preferred, a second session named "tcp" is opened as well, aimed at
            // remote port 161, the standard SNMP agent port, and using the same local port.
            if(SnmpSession._PreferTcp) {
                SnmpSession.getInstance("tcp").open("tcp", new TcpTransportOptions(null, 161, localport == null ? 0 : localport.intValue()));
            }
        }
        if (logger.isInfoEnabled ())
            logger.info ("SnmpSession initialized on " + _SnmpSession.getLocalHostAddress()+
                ":" + _SnmpSession.getLocalPort() + ", remote port=" + _SnmpSession.getRemotePort());

        // Timeout and retries are class-wide defaults for all peers and are applied only after the
        // session has opened.
        Integer timeout = Integer.getInteger (PROP_SNMP_TIMEOUT);
        if (timeout != null)
            SnmpPeer.setClassTimeout (timeout.intValue ());

        Integer retries = Integer.getInteger (PROP_SNMP_RETRIES);
        if (retries != null)
            SnmpPeer.setClassRetries (retries.intValue ());
    }

    /**
     * Returns null until initSnmp has run.
     */
    public static SnmpSession getSnmpSession()
    {
        return _SnmpSession;
    }

    public int getNumOfSans()
    {
        return 1;
    }

    public int getNumOfFabrics()
    {
        return _fabricByPK.size();
    }

    /**
     * True once the number of fabrics in memory reaches the fabric.maxopen property; for example,
     * with maxopen 3 the third open fabric makes it true. When the property is unset there is no
     * limit.
     */
    public boolean reachMaxFabrics()
    {
        Integer maxopen = Integer.getInteger("fabric.maxopen");
        return (maxopen == null) ? false : (maxopen <= _fabricByPK.size());
    }

    /**
     * Throws for a null address or a user without a role. An address already mapped to a fabric
     * needs no check and returns silently; otherwise an SNMP peer is built and SnmpAdapter probes
     * it, throwing on failure.
     */
    public void validateSeedSwitch( InetAddress swIp, SnmpUser user) throws Exception
    {
        if (swIp == null) {
           throw new Exception("Invalid IP address:" + swIp);
        }
        if (user == null || user.getRoleName() == null) {
            throw new Exception("Invalid user login information");
        }
        FabricImpl fabric = findFabric( swIp);
        if(fabric != null) {
            return;
        }
       SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, user);
       SnmpAdapter.validateSeedSwitch(peer);
    }

    /**
     * Same flow as the SnmpUser overload, but the credential options are checked only for null.
     */
    public void validateSeedSwitch( InetAddress swIp, SnmpUserOpt snmpUserOpt) throws Exception
    {
        if (swIp == null) {
           throw new Exception("Invalid IP address:" + swIp);
        }
        if (snmpUserOpt == null) {
            throw new Exception("Invalid user login information");
        }
        FabricImpl fabric = findFabric( swIp);
        if(fabric != null) {
            return;
        }
       SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, snmpUserOpt);
       SnmpAdapter.validateSeedSwitch(peer);
    }

    /**
     * Holds the fabric map lock so two callers cannot both create a fabric for one key. With a
     * null key a new id is made: the local counter is incremented, and the result is replaced by
     * the database sequence value when that can be read. The counter is then set to match, so
     * later fallbacks continue above it; for example, a counter of 4 and a sequence of 12 give key
     * 12 and counter 12. With a given key, an existing fabric is returned instead of a duplicate.
     */
    public FabricImpl createFabric(FabricPK pkey)
    {
        FabricImpl fabric = null;
        synchronized(_fabricByPK) {

            if (pkey == null) {
                int fid = _curFabricId.increment();
                try {
                    fid = (int)Sequence.getSequence().getFabricPK();
                    _curFabricId.set(fid);
                }catch(SQLException ex) {
                    _Logger.log(Level.WARN, "Can not get fabric id from db, use local incremental id:", ex);
                }
                pkey = new FabricPK(fid);
            } else {
                fabric = findFabric(pkey);
            }
            if (fabric == null) {
                fabric = new FabricImpl(pkey);
                _fabricByPK.put(fabric.getPK(), fabric);
            }
        }

        return fabric;
    }

    /**
     * Snapshot array; later changes to the map do not affect it.
     */
    public FabricImpl [] getFabrics()
    {
        return _fabricByPK.values().toArray(new FabricImpl[_fabricByPK.size()]);
    }

    public FabricPK [] getFabricPKs()
    {
        return _fabricByPK.keySet().toArray(new FabricPK[_fabricByPK.size()]);
    }

    /**
     * Drops the fabric from the map and fires fabricClosed to the listeners; purgeFabric calls it
     * only after the database purge succeeds.
     */
    void removeFabric(FabricImpl fabric)
    {
        _fabricByPK.remove(fabric.getPK());
        notifyFabricClosed(fabric);
    }

    /**
     * Returns null when the user has no role. If the database already holds a fabric for this seed
     * address and these VSAN filters, the work goes to manageFabric. Otherwise a fabric already in
     * memory for the address is returned unchanged. Only when none exists is the fabric limit
     * checked, the fabric reloaded from the inventory or created, a seed switch attached and
     * initial discovery started.
     */
    public FabricImpl openFabric(InetAddress ipAddr,
                                 SnmpUser user,
                                 String inVsans, String exVsans) throws Exception
    {
        if (user.getRoleName() == null) {
            return null;
        }

        FabricImpl fabric = findFabric(ipAddr);
        FabricPK dbPk = FabricImpl.findFPKBySeedIPVsans(ipAddr, inVsans, exVsans);
        if(dbPk != null) {
            return manageFabric(dbPk, ipAddr, user);
        }

        if(fabric == null) {
            if (reachMaxFabrics()) {
                throw new Exception("Maximum number of fabrics is reached.");
            }
            fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr, inVsans, exVsans);
            // With the fabric.snapshot property set, the reloaded fabric, possibly null, is
            // returned without a seed, credentials or discovery.
            if(Boolean.getBoolean("fabric.snapshot")) {
                return fabric;
            }
            SwitchImpl seed;
            // Nothing stored for this address: a fabric is created under the key the inventory
            // gives for the address and filters, or under a fresh key when that query gives null.
            // The address becomes its seed switch, marked MDS and manageable.
            if(fabric == null) {
                FabricPK fpk = InventoryPersistentManager.queryFabricPKByIpVsans(ipAddr, inVsans, exVsans);
                fabric = createFabric(fpk);
                seed = createSwitch(null, ipAddr, fabric);
                seed.setMDS(true);
                seed.setManageable(true, null);
                fabric.setSeed(seed);

            } else {
                seed = fabric.getSeed();
                if(seed == null) {
                    seed = createSwitch(null, ipAddr, fabric);
                    seed.setMDS(true);
                    seed.setManageable(true, null);
                    fabric.setSeed(seed);
                } else {
                    // An existing seed has its discovery flags reset to this fixed value before
                    // rediscovery.
                    seed.setDiscFlags(97279);
                }
                // Stored credentials take priority over the ones passed in, so a reloaded fabric
                // keeps its earlier login.
                SnmpUser oldUser = fabric.getCredentials();
                if (oldUser != null)
                    user = oldUser;
            }
            fabric.setCredentials(user, false);
            // Initial discovery starts only after the seed and the credentials are set on the
            // fabric.
            DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_INITIAL);
        }
        return fabric;
    }

    /**
     * Re-manages a fabric already in memory using its own stored credentials. The seed's database
     * id comes from the fabric, or from the database when it is 0, and is used to look up the
     * management address. The credentials are authenticated against that address, and then the
     * three-argument manageFabric runs through the SanManager singleton.
     */
    public void manageFabric(FabricPK fabricPK) throws Exception
    {
        FabricImpl fs = SanManager.getInstance().findFabric(fabricPK);
        long seedid = fs.getSeedDBID();
        if(seedid == 0)
           seedid = FabricImpl.findSeedSwitchIdByPk(fabricPK);
        InetAddress ipAddr = SwitchImpl.findSwitchMgmtAddrByPK(seedid);
        UsmUserEntry.authenticate(fs.getCredentials(), ipAddr);
        SanManager.getInstance().manageFabric(fabricPK, ipAddr, fs.getCredentials());
    }

    /**
     * Uses the VSAN include and exclude lists of the fabric now held under fpk (null when there is
     * none) to reload the fabric from the inventory. The reloaded object is then put under fpk,
     * replacing any earlier object. Unlike openFabric, the supplied credentials are always set.
     * Returns null when the user has no role or nothing could be reloaded.
     */
    public FabricImpl manageFabric(FabricPK fpk, InetAddress ipAddr,
                                 SnmpUser user) throws Exception
    {
        if (user == null || user.getRoleName() == null) {
            return null;
        }

        FabricImpl fabric = findFabric(fpk);
        String inVsans = (fabric == null) ? null : fabric.getIncludedVsanList();
        String exVsans = (fabric == null) ? null : fabric.getExcludedVsanList();
        fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr, inVsans, exVsans);
        if(fabric != null)
            _fabricByPK.put(fpk, fabric);
        if(Boolean.getBoolean("fabric.snapshot")) {
            return fabric;
        }
        if(fabric != null) {
            SwitchImpl seed = fabric.getSeed();
            if(seed == null) {
                seed = createSwitch(null, ipAddr, fabric);
                seed.setMDS(true);
                seed.setManageable(true, null);
                fabric.setSeed(seed);
            } else {
                seed.setDiscFlags(97279);
            }
            fabric.setCredentials(user, false);
            DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_INITIAL);
            return fabric;
        }
        return null;
    }

    /**
     * Only fabric status values 2 and 4 count as opened; a null key or a fabric not in memory
     * gives false.
     */
    public boolean isOpened(FabricPK pkey) throws Exception
    {
        if (pkey == null) {
            return false;
        }
        FabricImpl fabric = findFabric(pkey);
        if (fabric != null) {
            int status = fabric.getFarbicStatus();
            return status == 2 || status == 4;
        }
        return false;
    }
    /**
     * Looks the service up in the registry rather than using this instance. A key with no fabric
     * in memory raises RemoteException; otherwise the fabric is closed but stays in the fabric
     * map.
     */
    public void unmanageFabric(FabricPK fabricPK) throws Exception
    {
        SanManagerService sm = (SanManagerService)ServiceConfig.findService ("San Manager Service");
        FabricImpl fabric = sm.findFabric( fabricPK);
        if(fabric == null) {
           throw new RemoteException(fabricPK+" not found");
        }

        sm.closeFabric(fabric);
    }

    public void closeFabric(FabricPK pk)
    {
        FabricImpl fabric = findFabric(pk);
        if (fabric != null) {
            closeFabric(fabric);
        }
    }

    /**
     * First closes shell sessions to MDS switches and cleans every switch, ignoring any failure so
     * the close still goes ahead. The fabric itself is closed only when its status is 1 or 6, or
     * when attemptFabric(2, 5, timeout) returns true. If closing throws, releaseFabric(2) runs and
     * a warning is logged; releaseFabric(6) runs in every case.
     */
    public void closeFabric(FabricImpl fabric)
    {
        // First to do some cleanups:
        try {
            SwitchImpl[] sws = fabric.getSwitches();
            if (sws != null && sws.length > 0) {
                for (int i = 0; i < sws.length; i++) {
                    if (sws[i].isMDS()) {
                        try {
                            VshManager.getInstance().closeVsh(sws[i].getIpAddress());
                        } catch (Exception ex1) {
                        }
                    }
                    sws[i].clean();
                }
            }
        } catch (Exception ex2) {
        }

        try {
            if (fabric.getFarbicStatus() == 1 ||
                fabric.getFarbicStatus() == 6 ||
                fabric.attemptFabric(2, 5, fabric.getDiscoveryTimeout())) {
            fabric.close();
            }
        } catch (Exception ex) {
            // Try to close it but never mind it
            fabric.releaseFabric(2);
            _Logger.log(Level.WARN, "close fabric" + fabric + "error: " + ex.getMessage(), ex);
        }
        finally {
            fabric.releaseFabric(6);
        }
    }

    /**
     * Only sets the persistent flag; loadFabricsFromDB later starts discovery for fabrics that
     * have it set.
     */
    public void persistFabric(FabricImpl fabric, boolean persist)
    {
        fabric.setPersistent(persist);
    }

    public FabricImpl findFabric(FabricPK pkey)
    {
        if (pkey == null) {
            return null;
        }
        return _fabricByPK.get(pkey);
    }

    public FabricImpl findFabricBySwitchPK(
        WwnKey swPK)
    {
        SwitchImpl sw = findSwitch(swPK);
        return sw != null ? sw.getFabric() : null;
    }

    /**
     * Finds the switch mapped to the address and returns its fabric. When that fabric is no longer
     * in the fabric map, the address mapping is dropped, the stale fabric is closed, warnings are
     * logged and null is returned, so callers such as openFabric treat the address as unmanaged.
     */
    public FabricImpl findFabric(InetAddress inetAddr) {
        SwitchImpl sw = (inetAddr != null) ? _switchByIp.get(inetAddr) : null;
        if(sw != null) {
            FabricImpl fabric = sw.getFabric();
            if(fabric != null && _fabricByPK.get(fabric.getPK()) == null) {
                _Logger.log(Level.WARN, "Unreference switch found: "+sw);
                try {
                    _switchByIp.remove(inetAddr);
                }catch(Exception ex) {
                    _Logger.log(Level.WARN, "Close staled switch: ", ex);
                }
                try {
                    fabric.close();
                }catch(Exception ex) {
                    _Logger.log(Level.WARN, "Close staled fabric: ", ex);
                }
                return null;
            }
            return fabric;
        }
        return null;
    }

    /**
     * InetAddress.getByName throws UnknownHostException for a name that does not resolve.
     */
    public FabricImpl findFabric(String swAddr) throws Exception
    {
         return findFabric(InetAddress.getByName(swAddr));
    }

    public FabricPK findFabricPK(InetAddress swIp) {
        FabricImpl f = findFabric(swIp);
        return (f != null ? f.getPK() : null);
    }

    /**
     * Linear search over all fabrics; the first fabric that holds the VSAN key wins, and null is
     * returned when none does.
     */
    public VsanImpl findVsan(VsanPK vPK)
    {
        VsanImpl vsan = null;
        for (FabricImpl fabric : _fabricByPK.values()) {
            if ((vsan = fabric.findVsan(vPK)) != null) {
                break;
            }
        }
        return vsan;
    }

    /**
     * Locks the WWN map so concurrent calls for one switch get a single object. The lookup tries
     * the WWN key first, then the address. A match by either is returned as it is, even if it
     * belongs to another fabric, and its missing key is not added. A new switch is put under each
     * key it has and reported to listeners; for example, a seed created with only an address is
     * indexed by address alone.
     */
    public SwitchImpl createSwitch(Wwn swwn, InetAddress ip, FabricImpl fabric)
    {
        synchronized(_switchByWwnKey){
            WwnKey swPK = null;
            SwitchImpl sw = null;
            if(swwn != null) {
                swPK = new WwnKey(swwn);
                sw = findSwitch(swPK);
            }
            if(sw == null && ip != null)
                sw = findSwitch(ip);
            if (sw == null) {
                sw = new SwitchImpl(swPK, ip);
                sw.setFabric(fabric);
                if(swPK != null)
                    _switchByWwnKey.put(swPK, sw);
                if(ip != null) {
                    _switchByIp.put(ip, sw);
                }
                notifyModelObjectCreated(sw);
            }
            return sw;
        }
    }

    /**
     * Indexes a switch by WWN once its key is known, for example a seed first created by address
     * only. The guard tests getPK, but the map key comes from getSwitchPK.
     */
    void addSwitchByPK(SwitchImpl sw)
    {
        if (sw != null && sw.getPK() != null) {
            _switchByWwnKey.put(sw.getSwitchPK(), sw);
            notifyModelObjectCreated(sw);
        }
    }

    /**
     * For a switch with an SNMP peer, removes it as an event source, deregisters its traps when
     * they are registered and the switch is a manageable MDS, and drops the peer, ignoring SNMP
     * failures. It then cleans the switch and notifies listeners. The WWN and address maps are not
     * changed here.
     */
    public void removeSwitch(SwitchImpl sw)
    {
        if(sw.isPeerCreated()) {
            EventControllerService ec = (EventControllerService)ServiceConfig.findService ("Event Controller Service");
            ec.delSource(sw);
            if (sw.isTrapRegistered() && sw.isManageableMDS()) {
                try {
                    ec.deregisterTrap(sw.createPeer());
                }
                catch (SnmpException se) {}
            }
            if(sw.isPeerCreated()){
               try {
                   SnmpPeer.removePeer(sw.createPeer());
                } catch (SnmpException se) {}
            }
        }
        sw.clean();
        notifyModelObjectRemoved(sw);
    }

    /**
     * Addresses are compared by their toString form. When they differ, the peer is reset, the new
     * address becomes the only and in-use management address, the switch is marked manageable and
     * discovery flag 1 is set. An unknown switch key throws.
     */
    public void changeSwitchIp(WwnKey swPK, InetAddress inetAddr) throws Exception
    {
        SwitchImpl sw = findSwitch(swPK);
        if(sw != null) {
            InetAddress oldAddr = sw.getInetAddress();
            if(!oldAddr.toString().equals(inetAddr.toString())) {
               sw.resetPeer();
               sw.setManagementAddressInUse(inetAddr);
               sw.setManagementAddresses(new InetAddress[]{inetAddr});
               sw.setManageable(true, null);
               sw.setDiscFlag(1);
            }
        }else {
            throw new Exception("switch "+swPK.toString()+" cannot be found");
        }
    }

    /**
     *  When two switches have the same Wwn but reside in two different
     *  fabrics, they should be different because the local switch id is
     *  a unique identifier. It is possible that a switch from a different
     *  fabric is moved into a fabric but they have the same Wwn. So we need
     *  to make distinction even in this scenario. Here we take following
     *  assumption:
     *  1. When add a new switch with a Wwn in a fabric which already has
     *     a switch with the same Wwn. In this case two switches will be two
     *     different objects.
     *  2. When an existing switch is moved from a different fabric, the switch
     *     will stay as the same object.
     */
    public SwitchImpl mergeSwitch(SwitchImpl sw, FabricImpl anotherFabric)
    {
        // Null arguments return sw unchanged; at debug level a NullPointerException is logged only
        // to record the call stack.
        if (sw == null || anotherFabric == null) {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("SANManager--mergeSwitch: invalid arguement--"
                              + sw + ", " + anotherFabric, new NullPointerException());
            }
            return sw;
        }

        // The same object is kept when the switch has no fabric or already belongs to the target
        // fabric. Otherwise the switch is purged, and createSwitch is asked for a switch with its
        // WWN and address in the target fabric.
        if (sw.getFabric() == null || sw.getFabric() == anotherFabric) {
            // This is a moved or new switch.
            sw.setFabric(anotherFabric);
        } else {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("SanManager-- mergeSwitch:" + sw + "-- between switch fabric:"
                              + sw.getFabric() + "-- with fabric:" + anotherFabric);
            }
            // This is a brand new switch.
            Wwn swwn = sw.getWwn();
            InetAddress ip = sw.getInetAddress();
            purgeSwitch(sw);
            sw = createSwitch(swwn, ip, anotherFabric);
        }
        return sw;
    }
    /**
     * Runs under the address-map lock so both lists are applied together. Only addresses in
     * exactly one list change: for example, old {A, B} and new {B, C} remove A, keep B and map C
     * to sw. Listeners are told sw was created whenever newAddrs is non-null.
     */
    void switchIpChanged(SwitchImpl sw, InetAddress[] oldAddrs,
            InetAddress[] newAddrs ) {
        // We should not allow to register new ip for the same switch until
        // we update both lists.
        synchronized (_switchByIp){
            if ( oldAddrs != null )  {
               for ( int i = 0; i < oldAddrs.length; i++ )  {
                  if ( newAddrs == null || GenUtil.linearSearch(newAddrs, oldAddrs[i] ) < 0 )
                      _switchByIp.remove(oldAddrs[i]);
              }
            }
            if ( newAddrs != null ) {
                for ( int i = 0; i < newAddrs.length; i++ ) {
                    if ( oldAddrs == null || GenUtil.linearSearch(oldAddrs, newAddrs[i] ) < 0 ) {
                        SwitchImpl oldSw = _switchByIp.put(newAddrs[i], sw);
                        // When the address was already held by another switch, sw keeps it if the
                        // other switch has no WWN key and sw has one. Otherwise an unmanageable
                        // holder is purged, or, when both are MDS, a warning event naming the
                        // vendor OUI of sw is logged.
                        if ( oldSw != null && oldSw != sw ) {
                            _Logger.warn(oldSw.getWwn() + " and " + sw.getWwn() +
                                      " share the same IP Address " +
                                      newAddrs[i].getHostAddress());

                            if ( oldSw.getPK() == null && sw.getPK() != null ) {
                                // The continue only skips the checks below; the put above has
                                // already mapped the address to sw in every branch.
                                continue; // keep new switch
                            } else if ( !oldSw.isManageable() ){
                                _Logger.log(Level.WARN, oldSw + " is removed");
                                purgeSwitch(oldSw);
                            } else if ( oldSw.isMDS() && sw.isMDS() ) {
                                String oui = Integer.toString(WwnDictionary.getVendorId(sw.getWwn().getValue()),16);
                                String str = "Switch IP changed:  please add 0x"+oui+
                                    " to server.properties: newOUIs=";
                                LogEvent e = new LogEvent(sw.getFabric().getPK(), LogEventType.OTHER, Severity.WARNING,
                                     sw.getFabric().getPK().getName(), str, sw.getFabric().getDBID());
                                ((EventLoggerService)ServiceConfig.findService("Event Logger Service")).logEvent(e);
                                _Logger.warn(str);
                            }

                        }
                    }
                }

                notifyModelObjectCreated(sw);
            }
        }
    }

    public SwitchImpl findSwitch(WwnKey swPK)
    {
        if (swPK == null) {
            return null;
        }
        return _switchByWwnKey.get(swPK);
    }

    public SwitchImpl findSwitch (InetAddress ipAddr) {
        return ipAddr != null ? _switchByIp.get(ipAddr) : null;
    }

    public SwitchImpl findSwitch (Wwn wwn)
    {
        return findSwitch(new WwnKey (wwn));
    }

    /**
     * Returns the switch only when it is recorded in the given fabric; a switch without a fabric
     * key never matches.
     */
    public SwitchImpl findSwitch (Wwn wwn, FabricPK fPK) {
        SwitchImpl swImpl = findSwitch(new WwnKey(wwn));
        return (swImpl != null && swImpl.getFabricPK() != null && swImpl.getFabricPK().equals(fPK)) ? swImpl : null;
    }

    /**
     * Tries the switch WWN first. With includeVsanWwns, a WWN that passes the first WwnDictionary
     * check and fails the second is converted from VSAN form to a switch WWN on an 8-byte copy, so
     * the caller's array is left unchanged. Any other WWN is compared against every switch's
     * per-VSAN WWNs.
     */
    public SwitchImpl findSwitch(Wwn wwn, boolean includeVsanWwns)
    {
        SwitchImpl sw = findSwitch(wwn);
        if (sw != null)
            return sw;

        if (!includeVsanWwns)
            return null;

        if (WwnDictionary.isCiscoWwn(wwn.getValue())
            && !WwnDictionary.isQuailWwn(wwn.getValue()))
        {
            byte[] bswwn = new byte[8];
            System.arraycopy(wwn.getValue(), 0, bswwn, 0, 8);
            WwnDictionary.vsanWwnToSwwn(bswwn);
            return findSwitch(new Wwn(bswwn));
        }
        else
        {
            for (SwitchImpl sw0 : _switchByWwnKey.values())
            {
                short[] vids = sw0.getVsanIds();
                if (vids == null || vids.length == 0) {
                    continue;
                }

                for (int j = 0; j < vids.length; j++)
                {
                    if (wwn.equals(sw0.getVsanWwn(vids[j]))) {
                        return sw0;
                    }
                }
            }
            return null;
        }
    }
    public String findSwitchIpByPK(WwnKey swPK) {
        SwitchImpl sw = findSwitch(swPK);
        return (sw == null) ? null : sw.getIpAddress();
    }

    /**
     * Linear search of the switches by system name; when none matches, the input name is returned
     * unchanged. Null gives null.
     */
    public String findSwitchIpBySysName(String swName) {
        if(swName == null)
            return null;
        for (SwitchImpl sw0 : _switchByWwnKey.values())
        {
           String sysName = sw0.getSysName();
           if(sysName != null && sysName.equals(swName)) {
               return sw0.getIpAddress();
           }
        }
        return swName;
    }

    public  SwitchImpl[] getSwitches()
    {
        return _switchByWwnKey.values().toArray(new SwitchImpl[_switchByWwnKey.size()]);
    }

    /**
     * Returns the neighbours across the fabric's ISLs; the set removes the duplicates that
     * parallel links would add. Returns null rather than an empty array when there are none.
     */
    public SwitchImpl[] findAttachedSwitches(SwitchImpl sw)
    {
        HashSet<SwitchImpl> sws = new HashSet<>();
        IslImpl[] isls = sw.getFabric().getIsls();
        for (int i = 0; i < isls.length; i++)
        {
            IslImpl isl = isls[i];
            if (isl.getSwitch1() == sw) {
                sws.add(isl.getSwitch2());
            }
            else if (isl.getSwitch2() == sw) {
                sws.add(isl.getSwitch1());
            }
        }
        return sws.size() == 0 ? null :
            sws.toArray(new SwitchImpl[sws.size()]);
    }

    /**
     * Groups the fabric's switches into connected sets. Each ISL joins the sets holding its two
     * ends and merges them when they differ; for example, ISLs A-B, C-D, B-C first give {A,B} and
     * {C,D}, which then merge into {A,B,C,D}. Switches on no ISL then become single-member sets.
     * The result is a list of HashSet<SwitchImpl>, one set when the fabric is fully linked.
     */
    public List findSubFabrics(FabricImpl fabric)
    {
        ArrayList<HashSet<SwitchImpl>> list = new ArrayList<>();
        HashSet<SwitchImpl> h;
        IslImpl[] isls = fabric.getIsls();
        for (int i = 0; i < isls.length; i++)
        {

            IslImpl isl = isls[i];
            SwitchImpl sw1 = isl.getSwitch1();
            SwitchImpl sw2 = isl.getSwitch2();
            HashSet<SwitchImpl> h1 = null, h2 = null;
            for (HashSet<SwitchImpl> hh : list)
            {
                if (hh.contains(sw1)) {
                    h1 = hh;
                    // The continue stops a set already matched for sw1 from also being taken as
                    // sw2's. If both ends share that set, h2 stays null and adding sw2 again has
                    // no effect.
                    continue;
                }
                if (hh.contains(sw2)) {
                    h2 = hh;
                }
            }
            if (h1 != null) {
                if (h2 != null) {
                    if (h1 != h2) {
                        h1.addAll(h2);
                        list.remove(h2);
                    }
                }
                else {
                    h1.add(sw2);
                }
            }
            else if (h2 != null) {
                h2.add(sw1);
            }
            else {
                h = new HashSet<>();
                h.add(sw1);
                h.add(sw2);
                list.add(h);
            }
        }
        // for all switches are not connected.
        SwitchImpl [] sws = fabric.getSwitches ();
        for (int i = 0; i < sws.length; i++)
        {
            h = null;
            for (HashSet<SwitchImpl> hh : list)
            {
                if (hh.contains(sws[i]))
                {
                    h = hh;
                    break;
                }
            }
            if (h == null)
            {
                h = new HashSet<>();
                h.add(sws[i]);
                list.add(h);
            }
        }
        return list;
    }

    /**
     * Get-or-create under the end port map lock, keyed by port WWN. Only a newly created port with
     * a fabric is announced to listeners as an added member; an existing port is returned with its
     * fabric and attributes unchanged.
     */
    public EndPortImpl createEndPort(Wwn pwwn, Wwn nwwn, int[] fc4Type, byte[] fc4Features, FabricImpl fabric){
        WwnKey epPK = new WwnKey(pwwn);
        synchronized(_endportByWwnKey){
            EndPortImpl ep = findEndPortByPK(epPK);
            if (ep == null) {
               ep = new EndPortImpl(epPK, nwwn, fc4Type, fc4Features);
               ep.setFabric(fabric);
               _endportByWwnKey.put(epPK, ep);
               if(fabric != null)
                   notifyMembersAdded(fabric, new AbstractModelObjectImpl[] {ep});
            }
            return ep;
         }
    }

    public EndPortImpl findEndPortByPK(WwnKey epKey)
    {
        return epKey == null ? null : _endportByWwnKey.get(epKey);
    }

    /**
     * Linear scan comparing the fabric WWN bytes of every end port; null input gives null, and no
     * match gives an empty list.
     */
    public ArrayList<EndPortImpl> findEndPortByFWwn(byte[] fwwn)
    {
        if(fwwn == null)
            return null;

        ArrayList<EndPortImpl> list = new ArrayList<>();

        Iterator<EndPortImpl> it = _endportByWwnKey.values().iterator();
        while(it.hasNext()){

            EndPortImpl ep = it.next();
            if(Arrays.equals(fwwn, ep.getfWwn()))
                list.add(ep);
        }
        return list;
    }

    public EndPortImpl findEndPortByWwn(Wwn pwwn)
    {
        return findEndPortByPK(new WwnKey(pwwn));
    }

    public EndPortImpl findEndPortByWwn (Wwn pwwn, FabricPK fPK) {
        EndPortImpl epImpl = findEndPortByWwn (pwwn);
        return (epImpl != null && epImpl.getFabricPK().equals(fPK)) ? epImpl : null;
    }

    /**
     * Returns a fresh list copied from the indexed set. A null key, a negative interface index or
     * an unknown key gives an empty list.
     */
    public ArrayList<EndPortImpl> findEndportsBySwitchIfIndex(WwnKey swPK, int ifindex)
    {
        if (swPK == null || ifindex < 0) {
            return new ArrayList<>();
        }
        SwitchIntKey key = new SwitchIntKey(swPK, ifindex);
        Set<EndPortImpl> epset = _endportsBySwIntKey.get(key);
        if (epset == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(epset);
    }

    /**
     * Uses the port's current switch-interface key, and a port without one is not indexed. The
     * remove variant also reads the current key, so it must run before that key changes, or the
     * port stays under its old key.
     */
    public void updateEPSwIntKeyTableWithAdd(EndPortImpl ep)
    {
        if (ep == null) {
            return;
        }
        SwitchIntKey key = ep.getSwitchIntKey();
        if (key != null) {
            synchronized(_endportsBySwIntKey){
               Set<EndPortImpl> epset = _endportsBySwIntKey.get(key);
               if (epset == null) {
                   epset = new HashSet<>();
                   _endportsBySwIntKey.put(key, epset);
               }
               epset.add(ep);
            }
        }
    }

    /**
     * Drops a set once it is empty, so the index never holds empty sets.
     */
    public void updateEPSwIntKeyTableWithRemove(EndPortImpl ep)
    {
        if (ep == null) {
            return;
        }
        SwitchIntKey key = ep.getSwitchIntKey();
        if (key != null) {
            synchronized(_endportsBySwIntKey){
               Set<EndPortImpl> epset = _endportsBySwIntKey.get(key);
               if (epset != null) {
                   epset.remove(ep);
                   if (epset.size() == 0) {
                       _endportsBySwIntKey.remove(key);
                   }
               }
            }
        }
    }

    public EndPortImpl [] getEndPorts()
    {
        return _endportByWwnKey.values().toArray(new EndPortImpl[_endportByWwnKey.size()]);
    }

    /**
     * Clears the port from both indexes before disconnecting it.
     */
    public void removeEndPort(EndPortImpl ep)
    {
        if(ep != null) {
            _endportByWwnKey.remove(ep.getEndPortPK());
            updateEPSwIntKeyTableWithRemove(ep);
            ep.disconnect ();
        }
    }

    /**
     * Removes by equality through the values view, then from the interface index, skipping items
     * that are not EndPortImpl. Unlike removeEndPort, no port is disconnected.
     */
    public void removeEndPorts(Collection eps)
    {
        if(eps != null) {
            _endportByWwnKey.values().removeAll(eps);
            for (Object obj : eps) {
                if (obj instanceof EndPortImpl) {
                    EndPortImpl ep = (EndPortImpl) obj;
                    updateEPSwIntKeyTableWithRemove(ep);
                }
            }
        }
    }

    /**
     * Collects, over every VSAN on the switch, the end ports of that VSAN whose switch is this
     * one; returns null rather than an empty list when none are found.
     */
    public List findAttachedEndPorts(SwitchImpl sw)
    {
        short[] vids = sw.getVsanIds();

        VsanImpl v;
        ArrayList<EndPortImpl> ports = new ArrayList<>();
        for (int i = 0; i < vids.length; i++)
        {
            if ((v = sw.getVsan(vids[i])) != null)
            {
                for (EndPortImpl ep : v.getEndPorts ()) {
                    if (ep.getSwitch() == sw) {
                        ports.add (ep);
                    }
                }
            }
        }
        return ports.size() == 0 ? null : ports;
    }

    /**
     * Get-or-create by name under the enclosure map lock; an existing enclosure keeps its address
     * and virtual flag.
     */
    public EnclosureImpl createEnclosure (String name, InetAddress ipAddress, boolean isVirtual) {
        synchronized(_enclByNameKey){
            EnclosureImpl enc = findEnclosureByName (name);
            if (enc == null) {
               enc = new EnclosureImpl (name, ipAddress, isVirtual);
               _enclByNameKey.put (enc.getEnclosurePK(), enc);
            }
            return enc;
        }
    }

    public EnclosureImpl [] getEnclosures () {
        return _enclByNameKey.values().toArray(new EnclosureImpl[_enclByNameKey.size()]);
    }

    public EnclosureImpl findEnclosureByPK (NameKey pkey) {
         return pkey == null ? null : _enclByNameKey.get (pkey);
    }

    public EnclosureImpl findEnclosureByName (String name) {
         return findEnclosureByPK (new NameKey(name));
    }

    /**
     * Resolves through the end port map, so only ports held in memory are found.
     */
    public EnclosureImpl findEnclosureByPortWwn (Wwn pwwn) {
        EndPortImpl ep = pwwn == null ? null : _endportByWwnKey.get (new WwnKey(pwwn));
        return (ep != null ? ep.getEnclosure() : null);
    }

    /**
     * Renames and re-keys: the old key is removed and the enclosure is put under the key read
     * after the rename. A null name or enclosure, or an unchanged name, leaves everything as it
     * is.
     */
    public void changeEnclosureName(EnclosureImpl encl, String newName){
        if(newName == null || encl == null)
            return;
        if(!encl.getEnclosureName().equals(newName)) {
           PKIf oldKey = encl.getPK();
           encl.setEnclosureName(newName);
           _enclByNameKey.remove(oldKey);
           _enclByNameKey.put(encl.getEnclosurePK(), encl);
        }
    }

    /**
     * A null key creates, or reuses by name, a virtual enclosure at the resolved address;
     * otherwise the keyed enclosure is renamed and readdressed, and a missing one throws. Its
     * attributes are then set and saved. Hosts are persisted for the fabric of its first end port
     * when that fabric's database id is above 0, and storage enclosures are persisted on a
     * separate connection.
     */
    public void updateEnclosure(NameKey encPK, String newEncName,  String ipAddress, String dmPath, int type, String vendor, String model, String version) throws Exception{
        EnclosureImpl enc;
        if(encPK == null){
           enc = createEnclosure(newEncName, InetAddress.getByName(ipAddress), true);
        }else {
            enc = findEnclosureByPK (encPK);
            if(enc == null) {
                throw new Exception("enclosure "+encPK._name+" not found");
            }
            changeEnclosureName(enc, newEncName);
            enc.setIpAddress(ipAddress);
        }
        enc.setDMPath(dmPath);
        enc.setType(type);
        enc.setVendor(vendor);
        enc.setModel(model);
        enc.setVersion(version);

        InventoryPersistentManager.getInstance().persistDBObject(enc);

        long fId = 0;
        if(enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
            fId = enc.getEndPorts().get(0).getFabric().getDBID();
            if(fId > 0)
                HostManager.getInstance().persistEnclosureHosts(fId);
        }

        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            StorageEnclosureImpl.persistStorageEnclosures(con);
        }
        catch(Exception e){
            // A storage enclosure failure is logged at info level and not rethrown; the finally
            // block still closes the connection.
            _Logger.info ("updateEnclosure: failed to update storage enclosure. "+e.getMessage());
            return;
        }
        finally {
            DbUtil.close(con);
        }
    }

    /**
     * Detaches every end port, then drops the enclosure from the map, leaving the database rows to
     * purgeEnclosure. A key with no enclosure throws.
     */
    public void removeEnclosure (NameKey encPK) throws Exception {
        EnclosureImpl enc = findEnclosureByPK (encPK);
        if(enc == null) {
            throw new Exception("enclosure "+encPK._name+" not found");
        }

        List<EndPortImpl> eps = null;
        if(enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
            // Iterates a copy rather than the enclosure's own list, so any change setEnclosure
            // makes to that list cannot disturb the loop.
            eps = new ArrayList<>(enc.getEndPorts().size());
            eps.addAll(enc.getEndPorts());
            Iterator<EndPortImpl> it = eps.iterator();
            while(it.hasNext()) {
                EndPortImpl ep = it.next();
                ep.setEnclosure(null);
           }
        }
        _enclByNameKey.remove(encPK);
    }

    /**
     * A null enclosure key detaches the port. Otherwise a missing enclosure is created as virtual
     * with no address. A port held in memory is linked to it, while an unknown port is recorded on
     * the enclosure by key alone. Whatever was touched is then persisted.
     */
    public void updateEndPortEnclosure(WwnKey epPK, NameKey encPK) throws Exception {
       EndPortImpl ep = findEndPortByPK(epPK);
       EnclosureImpl enc = null;
       if(encPK == null){
           if(ep != null)
              ep.setEnclosure(null);
       }else {
            enc = findEnclosureByPK (encPK);
            if(enc == null) {
                enc = createEnclosure(encPK._name, null, true);
            }
            if(ep != null)
               ep.setEnclosure(enc);
            else
               enc.addEndPort(epPK);
       }
       if(enc != null)
          InventoryPersistentManager.getInstance().persistDBObject(enc);
       if(ep != null)
          InventoryPersistentManager.getInstance().persistDBObject(ep);
    }

    /**
     * Removes switches that are neither present nor in a fabric from the WWN map, and each of
     * their management addresses from the address map. Then it removes end ports that are neither
     * present nor in a fabric from the port map, from the interface index and from their
     * enclosure. Iterator.remove on a concurrent map's values view is allowed while iterating.
     */
    void purge()
    {
        for (Iterator<SwitchImpl> it = _switchByWwnKey.values().iterator(); it.hasNext();) {
            SwitchImpl sw = it.next();
            if (!sw.isPresent() && sw.getFabric() == null) {
                it.remove();
                InetAddress[] addrs = sw.getManagementAddresses();
                if(addrs != null) {
                   for (int i = 0; i < addrs.length; i++)
                       _switchByIp.remove(addrs[i]);
                }
            }
        }
        for (Iterator<EndPortImpl> it = _endportByWwnKey.values().iterator(); it.hasNext();) {
            EndPortImpl ep = it.next();
            if (!ep.isPresent() && ep.getFabric() == null) {
                it.remove();
                updateEPSwIntKeyTableWithRemove(ep);
                EnclosureImpl enc = ep.getEnclosure();
                if(enc != null) {
                    enc.dereferenceEndPort(ep);
                }
            }
        }
    }

    /**
     * Appends by building a copy one slot longer, so a notify loop that is already running keeps
     * iterating the old array.
     */
    public static void addListener(ModelEventListenerIf listener)
    {
        if (_Listeners == null) {
            _Listeners = new ModelEventListenerIf[] { listener };
        }
        else {
            ModelEventListenerIf[] na = new ModelEventListenerIf[_Listeners.length + 1];
            System.arraycopy(_Listeners, 0, na, 0, _Listeners.length);
            na[_Listeners.length] = listener;
            _Listeners = na;
        }
    }

    static void notifyFabricOpened(FabricImpl fabric)
    {
        // Each listener is called in turn; an exception from one is logged and the remaining
        // listeners still run, as in every notify method below.
        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].fabricOpened(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyFabricOpened:", ex);
            }
        }
    }

    static void notifyFabricClosed(FabricImpl fabric)
    {

        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].fabricClosed(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyFabricClosed:", ex);
            }
        }
    }

    static void notifyFabricMerged(FabricImpl mergerFabric, FabricPK mergeePK)
    {
        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].fabricMerged(mergerFabric, mergeePK);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyFabricMerged:", ex);
            }
        }
    }

    static void notifyFabricSplit(FabricImpl origFabric, FabricImpl newFabric)
    {
        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].fabricSplit(origFabric, newFabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyFabricSplit:", ex);
            }
        }
    }

    static void notifyMembersAdded(FabricImpl fabric, AbstractModelObjectImpl [] mos)
    {

        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].membersAdded(fabric, mos);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyMembersAdded:", ex);
            }
        }
        // trap.listen and trap.autoregistration default to true when unset, and any value other
        // than true, ignoring case, disables auto-registration. Auto-registration is skipped
        // during initial discovery and covers only manageable MDS switches not yet registered;
        // SNMP failures are ignored.
        boolean autoReg = (Boolean.valueOf(System.getProperty("trap.listen", "true")) &&
            (Boolean.valueOf(System.getProperty("trap.autoregistration", "true"))));
        if(!fabric.isInitialDiscovery() && autoReg ) {
          for (int i = 0; i < mos.length; i++) {
                if(mos[i] instanceof SwitchImpl) {
                    SwitchImpl sw = (SwitchImpl) mos[i];
                    if(!sw.isTrapRegistered() && sw.isManageableMDS()) {
                        try {
                            ((EventControllerService) ServiceConfig.findService ("Event Controller Service")).registerTrap(sw.createPeer());
                        } catch (SnmpException se) { }
                    }
                }
          }
        }
    }

    static void notifyMembersRemoved(FabricImpl fabric, PKIf [] pks)
    {

        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].membersRemoved(fabric, pks);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyMembersRemoved:", ex);
            }
        }
        // Outside initial discovery, each removed member keyed by WwnKey that still maps to a
        // registered, manageable MDS switch in this fabric has its trap deregistered.
        if(!fabric.isInitialDiscovery()) {
          for (int i = 0; i < pks.length; i++) {
                if(pks[i] instanceof WwnKey) {
                    SwitchImpl sw = SanManager.getInstance().findSwitch((WwnKey)pks[i], fabric.getPK());
                    if(sw != null && sw.isTrapRegistered() && sw.isManageableMDS()) {
                        try {
                            ((EventControllerService) ServiceConfig.findService ("Event Controller Service")).deregisterTrap(sw.createPeer());
                        } catch (SnmpException se) { }
                    }
                }
          }
        }
    }



    static void notifyMembersChanged(FabricImpl fabric, ChangedModelObject [] mos)
    {

        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].membersChanged(fabric, mos);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyMembersChanged:", ex);
            }
        }
    }

    static void notifyMembersMoved(FabricImpl fabric, MovedModelObject [] mos)
    {

        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].membersMoved(fabric, mos);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "notifyMembersMoved:", ex);
            }
        }
    }

    static void notifyMembersPurged(FabricImpl fabric, PKIf [] pks)
    {
        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].memberPurged(fabric, pks);
            } catch (Exception ex) {
            	_Logger.log(Level.WARN, "notifyMembersPurged:", ex);
            }
        }
    }

    static void notifyModelObjectCreated(AbstractModelObjectImpl mo)
    {
        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].modelObjectCreated(mo);
            } catch (Exception ex) {
            	_Logger.log(Level.WARN, "notifyModelObjectCreated:", ex);
            }
        }
    }

    static void notifyModelObjectRemoved(AbstractModelObjectImpl mo)
    {
        for (int i = 0; i < _Listeners.length; i++) {
            try {
                _Listeners[i].modelObjectRemoved(mo);
            } catch (Exception ex) {
            	_Logger.log(Level.WARN, "notifyModelObjectRemoved:", ex);
            }
        }
    }

    /**
     * Reflects over the fields declared by the runtime class and lists each one that holds a Map:
     * its name without the leading underscore, its size and every entry. For example, _fabricByPK
     * with two fabrics prints "fabricByPK: 2" followed by two key/value lines. A field that cannot
     * be read prints a stack trace and is skipped.
     */
    public String dumpHashes()
    {
        StringBuilder sb = new StringBuilder();
        Field[] flds = this.getClass().getDeclaredFields();
        for (Field field : flds) {
            try {
                Object o = field.get(this);
                if (o instanceof Map) {
                    String name = field.getName();
                    Map map = (Map)o;
                    sb.append('\n');
                    if (name.charAt(0) == '_') {
                        sb.append(name.substring(1));
                    } else {
                        sb.append(name);
                    }
                    sb.append(": ");
                    if (map == null) {
                        sb.append("none");
                    } else {
                        sb.append(map.size());
                        Set<Map.Entry> s = map.entrySet();
                        for (Map.Entry ent : s) {
                            sb.append("\n\tkey=").append(ent.getKey()).
                                    append(" \tvalue=").append(ent.getValue());
                        }
                    }
                    sb.append('\n');
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Closes the fabric, purges its database rows, and only then removes it from the map and
     * notifies listeners. A database failure is logged and rethrown, which leaves the closed
     * fabric in the map. Null does nothing.
     */
    public void purgeFabric(FabricImpl fabric)
            throws Exception
    {
        if (fabric == null)
            return;
    
        closeFabric(fabric);
        try {
            InventoryPersistentManager.getInstance();
            InventoryPersistentManager.purgeFabric(fabric);
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "purge fabric " + fabric, ex);
            throw ex;
        }
        removeFabric(fabric);
    }

    /**
     * Uses the in-memory fabric when the key finds one. Otherwise it purges by database id alone
     * when the id is above 0, and does nothing for an id of 0 or below.
     */
    public void purgeFabric(FabricPK pk, long fabricId)
            throws Exception
    {
        FabricImpl fabric = null;
        if (pk != null)
            fabric = findFabric(pk);
        if (fabric != null)
            purgeFabric(fabric);
        else if (fabricId > 0L)
            try {
                InventoryPersistentManager.getInstance();
                InventoryPersistentManager.purgeFabric(fabricId);
            } catch (Exception ex) {
                _Logger.log(Level.WARN, "purge fabric " + fabricId, ex);
                throw ex;
            }
    }

    /**
     * Detaches the switch and its links from its fabric, tears down its event and SNMP state, then
     * deletes its database rows; a database failure is only logged.
     */
    public void purgeSwitch(SwitchImpl sw)
    {
        if (sw == null)
            return;
        FabricImpl fabric = sw.getFabric();
        if (fabric != null)
            fabric.removeSwitchAndLinks(sw);
        removeSwitch(sw);
        try {
            InventoryPersistentManager.getInstance();
            InventoryPersistentManager.purgeSwitchAndComponents(sw);
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "delete switch components" + sw, ex);
        }
    }

    /**
     * Takes the fabric from the switch at the first end of the ISL, or else the second, and looks
     * the ISL up by either end's interface key. Nothing is done when no fabric is found. A fabric
     * with no such ISL throws, and so does a fabric that is discovering, before anything is
     * removed.
     */
    public void purgeIsl(IslPK islPK)
            throws Exception
    {
        if (islPK == null)
            return;
        FabricImpl fabric = null;
        SwitchImpl sw = null;
        WwnKey swpk = islPK.getSwitchIntKey1()._swPK;
        if (swpk != null) {
            sw = findSwitch(swpk);
            if (sw != null)
                fabric = sw.getFabric();
        }
        if (fabric == null) {
            swpk = islPK.getSwitchIntKey2()._swPK;
            if (swpk != null) {
                sw = findSwitch(swpk);
                if (sw != null)
                    fabric = sw.getFabric();
            }
        }
        if (fabric != null) {
            IslImpl isl = fabric.findIsl(islPK.getSwitchIntKey1());
            if (isl == null)
                isl = fabric.findIsl(islPK.getSwitchIntKey2());
            if (isl == null)
                throw new Exception("Isl does not exist");
            assertFabric(fabric);
            fabric.removeIsl(isl, true);
            InventoryPersistentManager.getInstance().purgeIsl(isl);
        }
    }

    /**
     * The busy check runs before the port leaves the map, so a refused purge leaves the port in
     * place. A missing port throws. Fabric and database removal happen only when the port's fabric
     * is still in memory.
     */
    public void purgeEndPort(WwnKey pk)
            throws Exception
    {
        if (pk == null)
            return;
        EndPortImpl ep0 = _endportByWwnKey.get(pk);
        if (ep0 != null && ep0.getFabricPK() != null)
            assertFabric(findFabric(ep0.getFabricPK()));
        EndPortImpl ep = _endportByWwnKey.remove(pk);
        if (ep == null) {
            throw new Exception("Endport does not exist");
        } else {
            updateEPSwIntKeyTableWithRemove(ep);
        }
        FabricPK fpk = ep.getFabricPK();
        if (fpk != null) {
            FabricImpl fabric = findFabric(fpk);
            if (fabric != null) {
                assertFabric(fabric);
                fabric.removeEndPort(ep, true);
                InventoryPersistentManager.getInstance().purgeEndPort(ep);
            }
        }
    }

    /**
     * Removes the enclosure in memory first, then deletes its database rows; an unknown key
     * throws.
     */
    public void purgeEnclosure(NameKey pk)
            throws Exception
    {
        if (pk == null)
            return;
        EnclosureImpl enclosure = findEnclosureByPK(pk);
        if (enclosure != null) {
            removeEnclosure(pk);
            InventoryPersistentManager.getInstance().purgeEnclosure(enclosure);
        } else {
            throw new Exception("Enclosure does not exist");
        }
    }

    /**
     * Refuses changes while the fabric is discovering; a null fabric passes.
     */
    void assertFabric(FabricImpl fabric)
            throws Exception
    {
        if (fabric != null && fabric.isDiscovering())
            throw new Exception("DCNM is busy polling/discovering this fabric");
        else
            return;
    }

    /**
     * After loadPersistentFabricsFromDB runs, every fabric now in the map that is flagged
     * persistent gets initial discovery, including fabrics that were there before the load.
     */
    public void loadFabricsFromDB ()
        throws SQLException {
        InventoryPersistentManager mgr = InventoryPersistentManager.getInstance ();
        mgr.loadPersistentFabricsFromDB ();
        FabricImpl[] fs = getFabrics();
        if(fs != null) {
            DiscoveryManager dm = DiscoveryManager.getInstance();
            for(int i = 0; i < fs.length; i++) {
                if(fs[i].isPersistent())
                    dm.discoverFabric(fs[i], DiscoveryType.FABRIC_INITIAL);
            }
        }
    }
}
