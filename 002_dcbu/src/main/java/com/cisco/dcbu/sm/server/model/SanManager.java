/*
 * Keeps the server's single in-memory model of storage fabrics, switches, end ports, enclosures
 * and host clusters, and drives the open, manage, close, move and purge flows over them. Switches
 * and end ports sit in two-level maps, keyed first by their own key (WWN, IP address or switch
 * interface key) and then by fabric key, so one device can appear as a separate instance in
 * several fabrics. Opening or managing a fabric reloads it through InventoryPersistentManager or
 * creates it, attaches a seed switch and credentials, and then hands it to DiscoveryManager for
 * initial discovery. Closing, purging and moving tear that state down again and publish accounting
 * entries through the event controller service. Model changes go out to registered listeners
 * through two listener lists, one of which receives only the notifications flagged as not needing
 * a log. The static part also sets up the shared SNMP session from system properties.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.zm.ZoneDataCache;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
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
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUserEntry;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider;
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
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.BrcdSnmpAdapter;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.event.EventLoggerService;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.vi.model.VirtualMachine;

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
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SanManager {

    /**
     * Progress of loadFabricsFromDB. getInstance retries the load on each call while the status is
     * LOADFAILED, but NOTLOADED does not trigger a load by itself.
     */
    public static enum DbLoadStatus {
        NOTLOADED,
        LOADING,
        LOADED,
        LOADFAILED
    }
    
    /**
     * System property names read through Integer.getInteger in initSnmp; a property that is unset
     * or not an integer reads as null and leaves the default in place.
     */
    static final String PROP_SNMP_LOCALPORT = "snmp.localport";
    static final String PROP_SNMP_TIMEOUT = "snmp.timeout";
    static final String PROP_SNMP_RETRIES = "snmp.retries";

    /**
     * Root OIDs resolved from MIB node names when the class loads. getCardsWithFeatureEnabled
     * walks them with getBulk and uses their lengths as the offset at which row index parts begin.
     */
    final static SnmpOID _SsmFeatureVar = new SnmpOID(MibNode.get("ssmProvFeatureIfRowStatus").getOid());
    final static SnmpOID _SsmSsnFeatureVar = new SnmpOID(MibNode.get("ssmSsnProvFeatureRowStatus").getOid());
    
    static Logger _Logger = LogManager.getLogger("fms.model");

    public static boolean Test = false;

    /**
     * Lazily created singleton returned by getInstance; the constructor is private, so every model
     * lookup goes through this one object.
     */
    private static SanManager _Instance;

    /**
     * Assigned as soon as the class loads, so initSnmp returns at once whenever
     * SnmpSession.getInstance() gave a non-null object here.
     */
    private static SnmpSession _SnmpSession = SnmpSession.getInstance();

    /**
     * Cap on SAN plus Ethernet switches checked by both openFabric variants before a new fabric is
     * opened.
     */
    public static int _DefMaxOpenSwitches;
    static {
    	Integer n = Integer.getInteger("fabric.maxOpenSwitches");
    	// An unset, zero or negative fabric.maxOpenSwitches falls back to 150; for example a value
    	// of -5 gives 150, while 300 gives 300.
    	_DefMaxOpenSwitches = (n == null || n <= 0)? 150:n;
    }
    
    /**
     * Every index starts empty and the local fabric id counter starts at 0; createFabric raises it
     * only when the database sequence is unavailable.
     */
    private SanManager() {
        _fabricByPK = new ConcurrentHashMap();
        _switchByWwnKey = new ConcurrentHashMap();
        _switchByIp = new ConcurrentHashMap();
        _endportByWwnKey = new ConcurrentHashMap();
        _enclByNameKey = new ConcurrentHashMap();
        _hostClusterByNameKey = new ConcurrentHashMap();
        _endportsBySwIntKey = new ConcurrentHashMap();
        _curFabricId = new SyncedInt(0);
    }

    /**
     * Creates the singleton on first use. When the last database load failed, it retries
     * loadFabricsFromDB while holding the instance lock, so a caller may block for a full reload
     * and discovery kick-off.
     */
    public static SanManager getInstance() {
        if (_Instance == null)
            _Instance = new SanManager();

        // try load storage
        if(_Instance != null && _Instance.getDbLoadStatus() == SanManager.DbLoadStatus.LOADFAILED) {
            synchronized(_Instance) {
                _Instance.loadFabricsFromDB();
            }
        }
        return _Instance;
    }



    /**
     * Shuts down every loaded fabric through the one-argument closeFabric, which does not remove
     * entries from the fabric map. It does nothing when no instance exists or no fabric is loaded.
     */
    public static void close() {
        if (_Instance == null || _Instance.getNumOfFabrics() == 0)
            return;

        FabricImpl[] fabrics =  _Instance.getFabrics();
        for(int i = 0; i < fabrics.length; i++){
            _Instance.closeFabric(fabrics[i]);
        }
    }

    /**
     * Initializes the SNMP session.  If SnmpSession is already initialized,
     * this method does nothing (returns immediately).
     */
    public static void initSnmp()
        throws Exception {
        if (_SnmpSession != null)   //already initialized
            return;

        Logger logger = LogManager.getLogger("fms");
        TransportOptionsIf opt = null;
        InetAddress localaddr = null;
        // A null local port is passed on as 0 when the session opens.
        Integer localport = Integer.getInteger(PROP_SNMP_LOCALPORT);
        _SnmpSession = SnmpSession.getInstance();
        String value = System.getProperty("snmp.proxy");
        if (value != null && value.length() != 0) {
            InetAddress proxyAddr = null;
            int proxyPort = 9198;
            int del = value.indexOf(':');
            String proxyHost = null;
            try {
                if (del != -1) {
                    proxyHost = value.substring(0, del);
                    proxyPort = Integer.parseInt(value.substring(del + 1).trim());
                    // A port outside 1..65535, like a text that does not parse, ends in the
                    // NumberFormatException handler below; that handler only logs a warning, so
                    // opt stays null and a local session is opened instead.
                    if (proxyPort <= 0 || proxyPort > 65535)
                        throw new NumberFormatException(String.valueOf(proxyPort));
                    proxyAddr = InetAddress.getByName(value.substring(0, del));
                } else {
                    proxyHost = value;
                    proxyAddr = InetAddress.getByName(value.substring(0));
                }
                // The proxy transport is used only when the proxy address is not this host; a
                // local proxy address falls through to the plain local session.
                if (proxyAddr != null && !NetUtil.isLocalHost(proxyAddr.getHostAddress()))
                    opt = new ProxyTransportOptions(proxyAddr, proxyPort);
            } catch (UnknownHostException uhe) {
                // An unresolvable proxy value may instead be the name of a local network
                // interface. The scan below only decides whether to warn, because in both cases
                // opt stays null and a local session is opened.
                boolean localNic = false;
                Enumeration nifs = null;
                try {
                    nifs = NetworkInterface.getNetworkInterfaces();
                } catch (SocketException ex) {
                }
                // The label lets the first matching interface name end the scan at once.
                _OutterLoop: if (nifs != null) {
                    while (nifs.hasMoreElements()) {
                        NetworkInterface ni = (NetworkInterface) nifs.nextElement();
                        if (ni.getName().equals(proxyHost)) {
                            localNic = true;
                            break _OutterLoop;
                        }
                    }
                }
                if (!localNic)
                    logger.warn("Invalid proxy server address: " + proxyHost + ". Use local IP address as proxy server address");
            } catch (NumberFormatException nfe) {
                logger.warn("Invalid proxy server port: " + nfe.getMessage());
            }
        }
        // The proxy session is opened under the name "proxy". Otherwise the default session binds
        // the local port, and when SnmpSession._PreferTcp is set a second session named "tcp" is
        // also opened, with remote port 161.
        if (opt != null)
            _SnmpSession.open("proxy", opt);
        else {
            _SnmpSession.open(localaddr, (localport == null) ? 0 : localport.intValue());
            if(SnmpSession._PreferTcp) {
            	SnmpSession.getInstance("tcp").open("tcp", new TcpTransportOptions(null, 161, (localport == null) ? 0 : localport.intValue()));
            }
        }

        if (logger.isInfoEnabled())
            logger.info("SnmpSession initialized on " + _SnmpSession.getLocalHostAddress() + ":" + _SnmpSession.getLocalPort() + ", remote port=" + _SnmpSession.getRemotePort());

        // Timeout and retry counts are set class-wide on SnmpPeer after the session opens, so they
        // reach every peer and not only the seed switches.
        Integer timeout = Integer.getInteger(PROP_SNMP_TIMEOUT);
        if (timeout != null)
            SnmpPeer.setClassTimeout(timeout.intValue());

        Integer retries = Integer.getInteger(PROP_SNMP_RETRIES);
        if (retries != null)
            SnmpPeer.setClassRetries(retries.intValue());
    }

    public static SnmpSession getSnmpSession() {
        return _SnmpSession;
    }

    //------------------------------------
    //  Model interface
    //------------------------------------

    public int getNumOfSans() {
        // The model holds exactly one SAN, so this is constant.
        return 1;
    }

   
    public int getNumOfFabrics() {
        return _fabricByPK.size();
    }

    /**
     * An unset fabric.maxopen means no limit. With fabric.maxopen=3 and three fabrics loaded this
     * returns true, and both openFabric variants then refuse a new fabric.
     */
    public boolean reachMaxFabrics() {
    	Integer maxopen = Integer.getInteger("fabric.maxopen");
        return maxopen != null && maxopen.intValue() <= _fabricByPK.size();
    }

    /**
     * Checks the inputs, then returns without any SNMP traffic when some loaded fabric already
     * holds a switch with this IP. Otherwise it builds a peer from the user and lets SnmpAdapter
     * validate the switch; any failure reaches the caller as an exception.
     */
    public void validateSeedSwitch(InetAddress swIp, SnmpUser user)
        throws Exception {
    	if (swIp == null) {
            throw new Exception("Invalid IP address:" + swIp);
        }
        if ((user == null) || (user.getRoleName() == null)) {
            throw new Exception("Invalid user login information");
        }

        FabricImpl fabric = findFabric(swIp);
        if (fabric != null) {
        	return;
        }

        SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, user);
        SnmpAdapter.validateSeedSwitch(peer);
    }
    
    /**
     * Same checks as the SnmpUser variant, but the peer built from the option set goes into the
     * SnmpPeer cache before validation, so it stays cached even when validation throws.
     */
    public void validateSeedSwitch(InetAddress swIp, SnmpUserOpt snmpUserOpt)
        throws Exception {
        if (swIp == null) {
        	throw new Exception("Invalid IP address:" + swIp);
        }
        if (snmpUserOpt == null) {
        	 throw new Exception("Invalid user login information");
        }

        FabricImpl fabric = findFabric(swIp);
        if (fabric != null) {
            return;
        }

        SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, snmpUserOpt);
        SnmpPeer.addPeer(peer);//add to cache
        SnmpAdapter.validateSeedSwitch(peer);
    }
    

    /**
     * Holds the fabric-map lock so that two callers cannot create the same key twice. A null key
     * gets a new id: the local counter is incremented first and then replaced by the database
     * sequence when that works, so with the counter at 4 and the database down the new id is 5. A
     * given key returns the existing fabric when one is loaded.
     */
    public FabricImpl createFabric(FabricPK pkey) {
        FabricImpl fabric = null;
        synchronized (_fabricByPK) {
            if (pkey == null) {
                int fid = _curFabricId.increment();
                try {
                    fid = (int)Sequence.getSequence().getFabricPK();
                    _curFabricId.set(fid);
                } catch (SQLException ex) {
                    // The local id is kept and the failure is logged, so fabric creation does not
                    // depend on database access.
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
     * Returns a snapshot array, so callers can close or remove fabrics while they loop over it.
     */
    public FabricImpl[] getFabrics() {
        return _fabricByPK.values().toArray(new FabricImpl[_fabricByPK.size()]);
    }
    
    /**
     * Compares the name with each loaded fabric's name; the name must be non-null, because equals
     * is called on it.
     */
    public boolean checkIfFabricNameExists(String name) {
   	 FabricImpl[] fabrics = getFabrics();
   	 for (int i = 0; i < fabrics.length; i++) {
   		 if (name.equals(fabrics[i].getFabricName())) {
   			return true;
   		 }
   	 }
   	 return false;
    }
    
    public FabricPK[] getFabricPKs() {
        return _fabricByPK.keySet().toArray(new FabricPK[_fabricByPK.size()]);
    }

    /**
     * Only drops the map entry and tells listeners; the fabric itself is not closed here.
     */
    void removeFabric(FabricImpl fabric) {
        _fabricByPK.remove(fabric.getPK());
        notifyFabricRemoved(fabric);
    }
    /**
     * Opens a fabric by seed IP within a VSAN scope. In order it checks the switch cap, returns an
     * already opened matching fabric, hands a database-known fabric to manageFabric, or reloads or
     * creates one and starts initial discovery. It returns null at once when the user or the
     * user's role name is missing.
     */
    public FabricImpl openFabric(InetAddress ipAddr, SnmpUser user, 
    		  String inVsans, String exVsans) throws Exception {
    	if ((user == null) || (user.getRoleName() == null)) {
            return null;
        }

        SwitchImpl[] switches = null;
        // With fabric.enableNpvDiscovery unset or true every switch counts toward the cap;
        // otherwise NPV-enabled switches are left out of the count.
        boolean enableNpv = Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery",
                "true"));
        if (enableNpv) {
            switches = getInstance().getSwitches();
        } else {
            switches = getInstance().getNonNpvSwitches();
        }
        int sanSws = (switches == null) ? 0 : switches.length;
        int ethSws = DCManager.getInstance().getNumEthSwitchesNoFex();
        // The Ethernet switch count comes from DCManager, not including FEX. With the default cap
        // of 150, 140 SAN switches plus 10 Ethernet switches already reach the cap and the call
        // throws.
        if(sanSws + ethSws >= SanManager._DefMaxOpenSwitches) {
        	throw new Exception("Unable to add or manage these switches. This server is managing the recommended maximum of " + SanManager._DefMaxOpenSwitches+" switches" );
        }
        
        FabricImpl fabric = findFabric(ipAddr, inVsans, exVsans);
        // A fabric loaded with this seed IP and the same VSAN lists is returned unchanged only
        // while its status code is 2; with any other status it is reused below.
        if (fabric != null && fabric.getFarbicStatus() == 2)
            return fabric;
        
        // A fabric persisted for this seed IP and VSAN scope goes through manageFabric, which
        // reloads it and restarts discovery.
        FabricPK dbPk = FabricImpl.findFPKBySeedIPVsans(ipAddr, inVsans, exVsans);
        if (dbPk != null) {
        	return manageFabric(dbPk, ipAddr, user);
        }
        	
        if (fabric == null) {
            if (reachMaxFabrics()) {
                throw new Exception("Maximum number of fabrics is reached.");
            }
            // Tries to rebuild the fabric from persistent storage. With the fabric.snapshot
            // property set, that result, even null, is returned without any discovery.
            fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr,inVsans,exVsans);
            if (Boolean.getBoolean("fabric.snapshot")) {
                return fabric;
            }
            if (fabric == null) {
            	// A brand-new fabric reuses any fabric key already stored for this IP and VSAN
            	// scope; a null key makes createFabric draw a new id. The seed is created from the
            	// IP alone, because its WWN is not known before discovery.
            	FabricPK fpk = InventoryPersistentManager.queryFabricPKByIpVsans(ipAddr, inVsans, exVsans);
            	fabric = createFabric(fpk);
                SwitchImpl seed = createSwitch(null, ipAddr, fabric);
                seed.setMDS(true);
                seed.setManageable(true, null);
                fabric.setSeed(seed);
                fabric.setIncludedVsanList (inVsans);
				fabric.setExcludedVsanList (exVsans);
           } else {
                //everything reset, to force reprobing
                SwitchImpl seed = fabric.getSeed();
                if (seed == null) {
                    seed = createSwitch(null, ipAddr, fabric);
                    seed.setMDS(true);
                    seed.setManageable(true, null);
                    fabric.setSeed(seed);
                } else {
                    // A reloaded fabric keeps its seed, but the seed's discovery flags are reset
                    // so discovery probes it again.
                    seed.setDiscFlags(0x17bff);
                }
                // Credentials already stored with the fabric win over the ones the caller passed
                // in.
                SnmpUser oldUser = fabric.getCredentials();
                if(oldUser != null) {
                    user = oldUser; //reuse user
                }
            }
            // Credentials must be set before discovery starts, because discovery talks to the seed
            // with them.
            fabric.setCredentials(user, false);
            DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_INITIAL);
            
            // The fallback builds a name such as "Fabric_10-1-1-1" from the seed address, but it
            // is used only if the key's toString returns null.
            String fabricName = fabric.getPK().toString();
            if (fabricName == null) {
            	fabricName = "Fabric_" + fabric.getSeed().getInetAddress().getHostAddress().replace('.', '-');
            }
            
            // Log this event
            if (fabric.getDBID() > 0) {
                EventControllerService eventController = (EventControllerService) ServiceConfig
                        .findService("Event Controller Service");
                eventController.publishAccounting(new SyslogEntry(fabric.getPK(), IdentityManager
                        .getInstance().getClientAddress(), fabric.getDBID(), "DCNM-SAN",
                        LogEventType.FABRIC.toString(), IdentityManager.getInstance()
                                .getCurrentUsername(), "Fabric '" + fabricName + "' opened",
                        Severity.INFO.getValue(), 0));
            }
        }        
        return fabric;
    }
    
    /**
     * Manages a persisted fabric by key, reloading it from its seed switch address when it is not
     * in memory; it returns null when the reload finds nothing. The seed's database id falls back
     * to a lookup by key when the fabric carries none.
     */
    public FabricImpl manageFabric(FabricPK fabricPK) throws Exception {
    	FabricImpl fs = findFabric(fabricPK);
    	if(fs == null) {
    		// reload fabric info from seed switch
    		InetAddress ipAddr = GlobalFabricManager.getInstance().getSeedSwitchAddress(fabricPK);
    		fs = InventoryPersistentManager.getInstance().reloadFabric(ipAddr);
    		if(fs == null) {
        		_Logger.error("can not find fabric in db for seed switch:" + ipAddr);
        		return null;
    		}
    	}
    	
    	long seedid = fs.getSeedDBID();
    	if(seedid == 0) {
    		seedid =  FabricImpl.findSeedSwitchIdByPk(fabricPK);
    	}
    	
    	if(_switchByIp != null) {
        	// With TCP preferred, the TCP session of every switch IP in the model is stopped, not
        	// only this fabric's switches, before the fabric is managed again.
        	if(_SnmpSession != null && SnmpSession._PreferTcp) {
            	SnmpTransportProviderIf tranportProvider = _SnmpSession.getTransportProviderObject();
            	if(tranportProvider != null && tranportProvider instanceof TcpTransportProvider) {
            		TcpTransportProvider tcpTransportProvider = (TcpTransportProvider)tranportProvider;
            		for(InetAddress ip : _switchByIp.keySet()) {
            			tcpTransportProvider.stopSession(ip.getHostAddress());
            		}
            	}
        	}    	
    	}
    	
		// authenticate user credential to check if its good or not
    	InetAddress ipAddr = SwitchImpl.findSwitchMgmtAddrByPK(seedid);
		// Authenticates the stored credentials against the seed's management address before any
		// reload or discovery, so a failure here throws before the fabric is touched.
		UsmUserEntry.authenticate(fs.getCredentials(), ipAddr);
		
		// A result of null means the managing step failed, so no accounting record is written.
		FabricImpl fabric = getInstance().manageFabric(fabricPK, ipAddr, fs.getCredentials());
		if (fabric != null) {
			// Log this event
			EventControllerService eventController = (EventControllerService) ServiceConfig
					.findService("Event Controller Service");
			eventController.publishAccounting(new SyslogEntry(fabricPK, IdentityManager.getInstance()
					.getClientAddress(), fabric.getDBID(), "DCNM-SAN",
					LogEventType.FABRIC.toString(), IdentityManager.getInstance()
							.getCurrentUsername(), "Fabric '" + fabric.getPK().toString() + "' managed",
					Severity.INFO.getValue(), 0));
		}
		return fabric;
    }
    
    /**
     * Reloads the fabric by key (from storage within its stored VSAN scope, or in place when
     * already loaded), caches it under the given key and starts initial discovery. The user must
     * be non-null; a null role name returns null.
     */
    public FabricImpl manageFabric(FabricPK fpk, InetAddress ipAddr, SnmpUser user)
 	       throws Exception {
     	if (user.getRoleName() == null) {
    		_Logger.error("user role name is null");
     		 return null;
     	 }
     	 
     	FabricImpl fabric = findFabric(fpk);
     	if (fabric == null) {
     		// Element 0 of the scope is the included VSAN list and element 1 the excluded one,
     		// matching the argument order of reloadFabric.
     		String[] vsanScope = FabricImpl.findVsanScopeByPk(fpk);
    		fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr,vsanScope[0],vsanScope[1]);
         	if(fabric == null) {
         		_Logger.error("can not find fabric in db for seed switch:" + ipAddr);
         		return null;
         	}
       	} else {
            InventoryPersistentManager.getInstance().reloadFabric(fabric);
       	}
     	 
     	if (fabric != null) {
     		// update the fabric cache
     		_fabricByPK.put(fpk, fabric);
     	 }
     	 
     	if (Boolean.getBoolean("fabric.snapshot")) {
            return fabric;
        }
     	 
     	SwitchImpl seed = fabric.getSeed();
        if (seed == null) {
             seed = createSwitch(null, ipAddr, fabric);
             try {
                 // A seed that cannot be probed is treated as isMDS; the probe error is only
                 // logged.
                 seed.setMDS(!isBrcdSwitchPeer(ipAddr, user));
             } catch (Exception e) {
             	 _Logger.warn("cannot check whether seed is Brocade switch or not: " + ipAddr, e);
                 seed.setMDS(true);
             }
             seed.setManageable(true, null);
             fabric.setSeed(seed);
        } else {
             // An existing seed only has its discovery flags reset, which forces a fresh probe
             // without creating a new switch.
             seed.setDiscFlags(0x17bff);
        }
        fabric.setCredentials(user, false);
        DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_INITIAL);
        return fabric;
	}

    /**
     * True only for a loaded fabric whose status code is 2 or 4; a null key or an unknown fabric
     * gives false.
     */
    public boolean isOpened(FabricPK pkey)
        throws Exception {
        if (pkey == null)
            return false;
        
        FabricImpl fabric = findFabric(pkey);
        if (fabric != null) {
            int status = fabric.getFarbicStatus();
            return (status == 2 || status == 4);
        }
        return false;
    }

    /**
     * Refuses unknown fabrics and fabrics still in initial discovery, reporting both as
     * RemoteException. The close leaves the fabric in the map, so it can still be found by key
     * afterwards.
     */
    public void unmanageFabric(FabricPK fabricPK)
        throws Exception {
    	SanManager sm = SanManager.getInstance();
    	FabricImpl fabric = sm.findFabric(fabricPK);
    	if(fabric == null) {
    		throw new RemoteException(fabricPK + " not found");
    	}
        if (fabric.isInInitialDiscovery()) {
            throw new RemoteException("Can not unmanage fabric " + fabricPK +", it is in initial discovery");
        }
        
        sm.closeFabric(fabric);
        
     // Log this event
        EventControllerService eventController =
        	(EventControllerService)ServiceConfig.findService("Event Controller Service");        
        eventController.publishAccounting(
        	new SyslogEntry(fabric.getPK(),
        	IdentityManager.getInstance().getClientAddress(), fabric.getDBID(),
        	"DCNM-SAN", LogEventType.FABRIC.toString(), IdentityManager.getInstance().getCurrentUsername(),
        	"Fabric '" + fabric.getPK().toString() + "' unmanaged", 
        	Severity.INFO.getValue(), 0));
    }

    /**
     * Restarts discovery of one managed fabric with the given type and records that type only
     * after discovery has been started. Every failure, including an unknown or unmanaged fabric,
     * is rethrown wrapped with a "rediscover error:" prefix.
     */
    public void rediscoverFabric(FabricPK pkey, DiscoveryType discType)
        throws Exception {
        if (pkey == null)
            throw new Exception("Fabric is null");
        try {
            FabricPK [] fpks = new FabricPK [1];
            fpks[0]=pkey;
            if (fpks != null) {
                for (int i = 0; i < fpks.length; i++) {
                    FabricImpl fabric = getInstance().findFabric(fpks[i]);
                    if (fabric == null)
                        throw new Exception("cannot find fabric " + fpks[i]);
                    if (!fabric.isManaged())
                        throw new Exception(fpks[i] + " is not managed.");
                    DiscoveryManager.getInstance().discoverFabric(fabric, discType);
                    fabric.setDiscoveryType(discType);

                    // Log this event
                    EventControllerService eventController =
                    	(EventControllerService)ServiceConfig.findService("Event Controller Service");        
                    eventController.publishAccounting(
                    	new SyslogEntry(fpks[i],
                    	IdentityManager.getInstance().getClientAddress(), fabric.getDBID(),
                    	"DCNM-SAN", LogEventType.FABRIC.toString(), IdentityManager.getInstance().getCurrentUsername(),
                    	"Fabric '" + fpks[i].toString() + "' rediscovered", 
                    	Severity.INFO.getValue(), 0));

                }
                try {
                    // Once the fabric is rediscovered the shared zone data cache is invalidated; a
                    // failure there is only logged, so it does not fail the rediscovery.
                    ZoneDataCache.getZoneDataCahche().invalidateCache();
                } catch (Exception ex) {
                    _Logger.info("Failed in clearing Zone Manager WS cache " + ex.getMessage());
                }
            }

        } catch (Exception ex) {
            throw new Exception("rediscover error: " + ex.getMessage(), ex);
        }
    }

    /**
     * Does nothing for an unknown key; otherwise closes with both cache flags false.
     */
    public void closeFabric(FabricPK pk) {
    	//do real close
    	FabricImpl fabric = findFabric(pk);
        if (fabric != null) {
        	closeFabric(fabric);
        }
    }

    /**
     * Entry point that keeps the switch caches and removes the fabric from the map only when
     * cleanCache is true.
     */
    public void closeFabric(FabricPK pk, boolean cleanCache) {
    	closeFabric(pk, cleanCache, false);
    }
    
    public void closeFabric(FabricPK pk, boolean cleanCache, boolean cleanSwitchCache) {
    	FabricImpl fabric = findFabric(pk);
        if (fabric != null) {
        	closeFabric(fabric, cleanCache, cleanSwitchCache);
        }
    }
    /**
     * Closes only a loaded fabric that is persisted and not in initial discovery, and throws for
     * each of those cases; moveFabric depends on these checks before it drops its cluster mapping.
     */
    public void closePersistedFabric(FabricPK pk, boolean cleanCache, boolean cleanSwitchCache) throws Exception {
    	 FabricImpl fabric = findFabric(pk);
         if(fabric == null) {
        	 throw new Exception ("Fabric is not existing on the server or is removed from this server already");
         }
         if(!fabric.isPersisted()) {
        	 throw new Exception("Fabric is still in initial discovery or not persisted yet");
         }
         if (fabric.isInInitialDiscovery()) {
        	 throw new Exception("Fabric is still in initial discovery or not persisted yet");
         }
        closeFabric(fabric, cleanCache, cleanSwitchCache);
    }
    
    /**
     * The shortest variant: the fabric stays in the map and its switch caches are kept.
     */
    public void closeFabric(FabricImpl fabric) {
    	closeFabric(fabric, false);
    }
    
    public void closeFabric(FabricImpl fabric, boolean cleanCache) {
    	 closeFabric(fabric, cleanCache, false);
    }
    
    /**
     * Closes a fabric in two phases. First each switch flagged isMDS has its VSH session closed,
     * and every switch is cleaned, with all errors swallowed so one bad switch cannot block the
     * close. Then the fabric is closed only when its status code is 1, 3 or 6, or when
     * attemptFabric(2, 5, timeout) succeeds; otherwise it is left untouched.
     */
    public void closeFabric(FabricImpl fabric, boolean cleanCache, boolean cleanSwitchCache) {
        try {    
        	SwitchImpl[] sws = fabric.getSwitches();
        	if( sws != null && sws.length > 0) {
        		for(int i = 0; i < sws.length; i++) {
        			if(sws[i].isMDS()) {
        				try {
        					VshManager.getInstance().closeVsh(sws[i].getIpAddress());
        				}catch(Exception ex1) {
        				}
        			}
        			sws[i].clean();
        		}
        	}
        }catch(Exception ex2) {
        }
        
        try {
            if (fabric.getFarbicStatus() == 1 
               || fabric.getFarbicStatus() == 3 
               || fabric.getFarbicStatus() == 6
               || fabric.attemptFabric(2, 5, fabric.getDiscoveryTimeout())) {

                fabric.close(cleanSwitchCache);

                // Only the cleanCache flag removes the fabric from the map; without it findFabric
                // still returns the closed object.
                if (cleanCache)
                    _fabricByPK.remove(fabric.getPK());
            }
        } catch (Exception ex) {
        	// The failure path calls releaseFabric(2), and the finally block calls
        	// releaseFabric(6) on every path, success included.
        	fabric.releaseFabric(2);
            _Logger.log(Level.WARN, "close fabric" + fabric + "error: " + ex.getMessage(), ex);
        } finally {
        	fabric.releaseFabric(6);
        }
    }
   
    /**
     * Only forwards the flag to the fabric; nothing is written to the database here.
     */
    public void persistFabric(FabricImpl fabric, boolean persist) {
    	fabric.setPersistent(persist);
    }
    
    public FabricImpl findFabric(FabricPK pkey) {
        if (pkey == null)
            return null;

        return _fabricByPK.get(pkey);
    }
    
    /**
     * Scans the loaded fabrics for one that knows the ISL's first interface key (_p1), and returns
     * the first match in map order.
     */
    public FabricPK findFabricPK(IslPK pkey) {
    	if (pkey == null) {
			return null;
		}
		
    	FabricPK[] pks = getFabricPKs();
        for (FabricPK fKey : pks) {
            if (findFabric(fKey) != null && findFabric(fKey).findIsl(pkey._p1) != null) {
                return fKey;
            }
        }
        return null;
    }
    
    /**
     * Returns the switch's own fabric, so a switch reachable under another fabric key still
     * reports the fabric it belongs to.
     */
    public FabricImpl findFabricBySwitchPK(WwnKey swPK, FabricPK fpk) {
    	SwitchImpl sw = findSwitch(swPK, fpk);
    	return (sw != null) ? sw.getFabric() : null;
    }
    
    public FabricPK findFabricPK(InetAddress inetAddr, String inVsans, String exVsans) {
    	FabricImpl fabric = findFabric(inetAddr, inVsans, exVsans);
    	return (fabric == null) ? null : fabric.getPK();
    }
    
    /**
     * Finds the fabric that holds a switch with this IP and exactly this VSAN scope. A null
     * argument matches only a null stored list, and non-null lists must be equal strings, so
     * ("1-10", null) matches a fabric storing "1-10" and no excluded list, but not one storing
     * "1-10" and "5".
     */
    public FabricImpl findFabric(InetAddress inetAddr, String inVsans, String exVsans) {
        if (inetAddr == null) {
            return null;
        }
        // The per-IP map holds one switch per fabric, so the VSAN lists of each holding fabric are
        // compared in turn.
        ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByIp.get(inetAddr);
        if (swByFabric == null) {
            return null;
        }
        
        String inVsanStr = null;
        String exVsanStr = null;
        for(SwitchImpl sw:swByFabric.values()) {
        	inVsanStr = sw.getFabric().getIncludedVsanList();
        	exVsanStr = sw.getFabric().getExcludedVsanList();
        	if(inVsans == null && exVsans == null) {
        		if(inVsanStr == null && exVsanStr == null) {
        			return sw.getFabric();
        		}
        		continue;
        	}
        	
        	if(inVsans == null && exVsans != null) {
        		if(inVsanStr == null && exVsans.equals(exVsanStr)) {
        			return sw.getFabric();
        		}
        		continue;
        	}
        	
        	if(inVsans != null && exVsans == null) {
        		if(inVsans.equals(inVsanStr) && exVsanStr == null) {
        			return sw.getFabric();
        		}
        		continue;
        	}
        	
        	if(inVsans.equals(inVsanStr) && exVsans.equals(exVsanStr)) {
        		return sw.getFabric();
        	}
        	
        }
        return null;
    }
    
    /**
     * Returns every live fabric holding a switch with this IP, or null when the IP is unknown.
     * Switches whose fabric is no longer in the fabric map are stale: they are dropped from the
     * per-IP map and their fabric is closed, and an IP left with no entries is removed entirely.
     */
    public List<FabricImpl> findFabrics(InetAddress inetAddr) {
        if (inetAddr == null) {
            return null;
        }
        ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByIp.get(inetAddr);
        if (swByFabric == null) {
            return null;
        }
        List<FabricImpl> results = new ArrayList<FabricImpl>();
        List<FabricImpl> removedFabrics = new ArrayList<FabricImpl>();
        for (SwitchImpl sw : swByFabric.values()) {
            if (sw != null) {
                //There is a condition where the fabric is
                //closed but some switches are not removed from the cache.
                //The following cleans up the staled information.
                FabricImpl fabric = sw.getFabric();
                if (fabric != null && _fabricByPK.get(fabric.getPK()) == null) {
                    _Logger.log(Level.WARN, "Unreference switch found: " + sw);
                    removedFabrics.add(fabric);
                } else {
                    results.add(fabric);
                }
            }
        }

        // Cleanup runs after the scan, so the map is not changed while it is being iterated.
        for (FabricImpl fa : removedFabrics) {
            try {
                swByFabric.remove(fa.getPK());
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"Close staled switch: ", ex);
            }
            try {
                fa.close();
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"Close staled fabric: ", ex);
            }
        }
        if (swByFabric == null || swByFabric.size() == 0) {
            _switchByIp.remove(inetAddr);
        }
        return results;
    }
    
    /**
     * Returns the fabric of the first switch found for this IP, in the map's unspecified order;
     * several fabrics may share the IP. When that switch's fabric is stale, it cleans that entry,
     * closes that fabric and returns null, even if another live fabric shares the IP.
     */
    public FabricImpl findFabric(InetAddress inetAddr) {
        if (inetAddr == null) {
            return null;
        }
        ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByIp.get(inetAddr);
        if (swByFabric == null) {
            return null;
        }
        Collection swList = swByFabric.values();
        SwitchImpl sw = null;
        if(swList != null && swList.size() > 0) {
        	SwitchImpl[] swAlist = (SwitchImpl[]) swList.toArray(new SwitchImpl[swList.size()]);
        	sw = swAlist[0];
        }
        if (sw != null) {
            //There is a condition where the fabric is
            //closed but some switches are not removed from the cache.
            //The following cleans up the staled information.
            FabricImpl fabric = sw.getFabric();
            if (fabric != null && _fabricByPK.get(fabric.getPK()) == null) {
                _Logger.log(Level.WARN, "Unreference switch found: " + sw);
                try {
                    swByFabric.remove(fabric.getPK());
                    if (swByFabric == null || swByFabric.size() == 0) {
                        _switchByIp.remove(inetAddr);
                    }
                } catch (Exception ex) {
                    _Logger.log(Level.WARN,"Close staled switch: ", ex);
                }
                try {
                    fabric.close();
                } catch (Exception ex) {
                    _Logger.log(Level.WARN,"Close staled fabric: ", ex);
                }
                return null;
            }
            return fabric;
        }
        return null;
    
    }

    /**
     * Resolves the name first, so an unknown host name throws UnknownHostException instead of
     * returning null.
     */
    public FabricImpl findFabric(String swAddr)
        throws Exception {
        return findFabric(InetAddress.getByName(swAddr));
    }

    public FabricPK findFabricPK(InetAddress swIp) {
    	FabricImpl f = findFabric(swIp);
    	return (f != null) ? f.getPK() : null;
    }

    //------------------------------------
    //  Returns the object associated with
    //  the model object PK. If the object
    //  is not found, returns null.
    //------------------------------------
    public VsanImpl findVsan(VsanPK vPK) {
    	VsanImpl vsan = null;
       
        for (FabricImpl fabric : _fabricByPK.values()) {
        	if ((vsan = fabric.findVsan(vPK)) != null)
              break;
        }
        return vsan;
    }

  
    /**
     * Returns null for a missing key or an unknown switch, and otherwise the port list of that
     * fabric's copy of the switch.
     */
    public List<FcPortBase> getFcPortsBySwitch(WwnKey swPK, FabricPK fabricPK) {
        if (fabricPK == null || swPK == null)
            return null;
    	
    	SwitchImpl swImpl = findSwitch(swPK, fabricPK);
        if( swImpl == null) 
            return null;
        
        return swImpl.getPorts();
    }

    public List<FcPortBase> findFcPortBase(SwitchBase sw) {
        if (sw != null) {
        	SwitchImpl swImpl = findSwitch(sw.getWwn(), sw.getFabricPK());
            if (swImpl != null) {
                return swImpl.getPorts();
            }
        }
        return null;
    }
    

    /**
     * Returns this fabric's switch for the given WWN or IP, creating and indexing it when missing.
     * A new switch goes into the WWN index when a WWN is given and into the IP index when an IP is
     * given, each under this fabric's key. Listeners hear only about new switches. The whole body
     * holds the WWN-index lock, so concurrent creates for the same switch end with one instance.
     */
    public SwitchImpl createSwitch(Wwn swwn, InetAddress ip, FabricImpl fabric) {
        synchronized (_switchByWwnKey) {
        	WwnKey swPK = null;
        	SwitchImpl sw = null;
        	if (swwn != null) {
                swPK = new WwnKey(swwn);
                // The WWN lookup is limited to this fabric; copies of the same switch in other
                // fabrics are not reused.
                sw = findSwitch(swPK, fabric.getPK());
        	}
        	
            // findSwitch(WwnKey swPK, FabricPK fPK) could not always find the switch by pk
        	if(sw == null && ip != null) {
        		// The IP fallback catches a seed that was created earlier from its IP alone,
        		// before its WWN was known.
        		sw = findSwitch(ip, fabric.getPK());
        	}

            if (sw == null) {
                sw = new SwitchImpl(swPK, ip);
                sw.setFabric(fabric);
                if (swPK != null) {
                	// The per-WWN map is put back after every insert, so a map created just now
                	// becomes reachable.
                	ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByWwnKey.get(swPK);
                    if (swByFabric == null) {
                        swByFabric = new ConcurrentHashMap<FabricPK, SwitchImpl>();
                    }
                    swByFabric.put(fabric.getPK(), sw);
                    _switchByWwnKey.put(swPK, swByFabric);
                }
                
    			if (ip != null) { 
                	ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByIp.get(ip);
                	if (swByFabric == null) {
    					swByFabric = new ConcurrentHashMap<FabricPK, SwitchImpl>();
    				}
                	swByFabric.put(fabric.getPK(), sw);
    	            _switchByIp.put(ip, swByFabric);
    			} else if(swwn != null && WwnDictionary.isBrocadeWwn(swwn.getValue())) {
    				sw.getBase().setSysName("Brocade-" + swwn.toHexString(false));
    			}
    			notifyModelObjectCreated(sw);
    		}
    		return sw;
    	}
    }
    
    /**
     * Indexes an existing switch by WWN under its own fabric key and notifies listeners; the IP
     * index is not touched. It does nothing when the switch or its key is null.
     */
    public void addSwitchByPK(SwitchImpl sw) {
    	if(sw == null || sw.getPK() == null) {
    		return;
    	}
    	ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByWwnKey.get(sw.getSwitchPK());
    	if(swByFabric == null) {
    		swByFabric = new ConcurrentHashMap<FabricPK, SwitchImpl>();
    	}
    	swByFabric.put(sw.getFabricPK(), sw);
    	_switchByWwnKey.put(sw.getSwitchPK(), swByFabric);
    	notifyModelObjectCreated(sw);
    }

    /**
     * Keeps both index entries: the switch is only marked unmanageable, cleaned and reported as
     * removed.
     */
    public void removeSwitch(SwitchImpl sw) {
    	removeSwitch(sw, false);
    }
    
    /**
     * Marks the switch unmanageable and cleans it. With cleanCache it also removes the fabric's
     * entry from the WWN and IP indexes, dropping whole keys once they are empty. Listeners are
     * always told about the removal.
     */
    public void removeSwitch(SwitchImpl sw, boolean cleanCache) {
        if (sw != null) {
			sw.setManageable(false, "Unmanaged");
			sw.clean();
		}
        FabricImpl fabric = sw.getFabric();
        if (fabric == null) {
            return;
        } 
        
        FabricPK fpk = fabric.getPK();
        ConcurrentHashMap<FabricPK, SwitchImpl> swByFabricPK = null;
        if (sw.getSwitchPK() != null) {
        	swByFabricPK = _switchByWwnKey.get(sw.getSwitchPK());
        }
        if(cleanCache) {
        	if (swByFabricPK != null) {
                swByFabricPK.remove(fpk); 
        	}
            if (swByFabricPK == null || swByFabricPK.size() == 0) {
            	if(sw.getSwitchPK() != null) {
            		_switchByWwnKey.remove(sw.getSwitchPK());
            	}
            }

        	if (sw.getInetAddress() != null) {
            	swByFabricPK = _switchByIp.get(sw.getInetAddress());
                if(swByFabricPK != null) {
                	swByFabricPK.remove(fpk);
                }
                if(swByFabricPK == null || swByFabricPK.size() == 0) {
                	_switchByIp.remove(sw.getInetAddress());
                }
        	}
        }
        //only deregister trap if no other reference exist
        if(sw.isPeerCreated() && (swByFabricPK == null || swByFabricPK.size() == 0)) {
        	 EventControllerService ec = (EventControllerService) ServiceConfig.findService("Event Controller Service");
        	 ec.delSource(sw);
        	 if (sw.isTrapRegistered() && sw.isManageableMDS()) {
                 try {
                     sw.createPeer().getSession();
                     // On TCP the deregistration completes asynchronously, so this waits up to 5
                     // seconds on the latch; an interrupt is only logged at debug level.
                     if(SnmpSession._PreferTcp) {
                    	 CountDownLatch doneSignal = new CountDownLatch(1);
                    	 ec.deregisterTrap(sw.createPeer(), doneSignal);
                    	 doneSignal.await(5, TimeUnit.SECONDS);
                     } else {
                    	 ec.deregisterTrap(sw.createPeer());
                     }
                 } catch(InterruptedException ie) {
                	 _Logger.debug(ie.getMessage());
                 } catch(SnmpException se) {
                 }
        	 }
    	    	
            // clean the peer cache 
            if(sw.isPeerCreated()) {    
                try {
                    // Removing the peer from the shared cache and resetting it makes the next
                    // createPeer build a fresh session.
                    SnmpPeer.removePeer(sw.createPeer());
                    sw.resetPeer();
                } catch(SnmpException se) {
                }
            }    
        }    
        notifyModelObjectRemoved(sw);
    }

    /**
     * Moves a switch, found in any fabric, to a new management address. It compares the text forms
     * of the old and new addresses and does nothing when they are equal. It then resets the peer,
     * makes the switch manageable again with discovery flag 1 and persists the switch and its
     * addresses on one connection. Persistence errors are logged and rethrown, and the connection
     * is closed on every path.
     */
    public void changeSwitchIp(WwnKey swPK, InetAddress inetAddr)
        throws Exception {
        SwitchImpl sw = findSwitch(swPK, (FabricPK)null);
        if (sw != null) {
        	InetAddress oldAddr = sw.getInetAddress();
        	if(oldAddr == null || !oldAddr.toString().equals(inetAddr.toString())) {
	            sw.resetPeer();
	            sw.setManagementAddressInUse(inetAddr);
	            sw.setManagementAddresses(new InetAddress [] {inetAddr});
	            //Re-try to reach this new IP address
	            sw.setManageable(true, null);
	            sw.setDiscFlag(1);
	            if (sw.isMDS()) {
	            }
	            
	            
	            Connection con = null;
	            try {
	            	con = ConnectionManager.getConnection();
					InventoryPersistentManager.getInstance().persistDBObject(con, sw);
					InventoryPersistentManager.getInstance().persistSwitchMgmtAddresses(con, sw);
				} catch (Exception e) {
					_Logger.warn("changeSwitchIp: failed to persist IP address for switch '" + sw.getName() + "'", e);
					throw e;
				} finally {
		            DbUtil.close(con);
		        }
            }
        } else {
            throw new Exception("switch " + swPK.toString() + " cannot be found");
        }
    }
    

    /**
     * Binds a switch to the current fabric. When it already belongs to another fabric, it is
     * recorded as a duplicate in the current fabric and the current fabric's own instance, looked
     * up or created from the same WWN and IP, is returned instead. With a null argument the switch
     * is returned unchanged.
     */
    public SwitchImpl mergeSwitch(SwitchImpl sw, FabricImpl currentFabric){
    	if(sw == null || currentFabric == null){
    		if(_Logger.isDebugEnabled()){
    			_Logger.debug("SANManager--mergeSwitch: invalid arguement--" + sw + ", " + currentFabric, new NullPointerException());
    		}
    		return sw;
    	}
    	FabricImpl swFabric = sw.getFabric();
    	if(swFabric != null && swFabric != currentFabric){
    	  if(_Logger.isDebugEnabled()){
              _Logger.debug("SanManager-- mergeSwitch:" + sw + "-- between switch fabric:" + swFabric + "-- with current fabric:" + currentFabric);
          }
          Wwn swwn = sw.getWwn();
          InetAddress ip = sw.getInetAddress();
          currentFabric.addDupSwitches(sw);
          sw = createSwitch(swwn, ip, currentFabric);
    	}
    	else{
    	  sw.setFabric(currentFabric);
    	}
    	return sw;
    }

    /**
     * Updates the IP index when a switch's address list changes, while holding the IP-index lock.
     * Removing an old address drops its whole per-fabric map, including entries of other fabrics.
     * New addresses are added under the switch's fabric key, and listeners are told once at the
     * end if any new list was given.
     */
    void switchIpChanged(SwitchImpl sw, InetAddress[] oldAddrs,
            InetAddress[] newAddrs) {
    	synchronized (_switchByIp) {
            // first remove old addresses
            if (oldAddrs != null) {
                for (int i = 0; i < oldAddrs.length; i++) {
                    if (newAddrs == null
                            || GenUtil.linearSearch(newAddrs, oldAddrs[i]) < 0) {
                        _switchByIp.remove(oldAddrs[i]);
                    }
                }
            }

            // now add new addresses that are not in oldAddrs
            if (newAddrs != null) {
                SwitchImpl oldSw;
                for (int i = 0; i < newAddrs.length; i++) {
                    if (oldAddrs == null
                            || GenUtil.linearSearch(oldAddrs, newAddrs[i]) < 0) {
                    	ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric = _switchByIp
                                .get(newAddrs[i]);
                        if (swByFabric == null) {
                        	swByFabric = new ConcurrentHashMap<FabricPK, SwitchImpl>();
                        }
                        swByFabric.put(sw.getFabricPK(), sw);
                        _switchByIp.put(newAddrs[i], swByFabric);
                        oldSw = null;
                        if (oldSw != null && oldSw != sw) {
                            // issue warning
                            _Logger.warn(oldSw.getWwn() + " and " + sw.getWwn() + " share the same IP Address " + newAddrs[i].getHostAddress());
                            if (oldSw.getPK() == null && sw.getPK() != null) {
                                continue;
                            }
                            if (!oldSw.isManageable()) {
                                // it is ok to remove
                                _Logger.log(Level.WARN, oldSw + " is removed");
                                purgeSwitch(oldSw);
                                continue;
                            }
                            if(oldSw.isMDS() && sw.isMDS()) {
                            String oui = Integer.toString(WwnDictionary
                                    .getVendorId(sw.getWwn().getValue()), 16);
                            String str = "Switch IP changed: "
                                    + "please add 0x" + oui
                                    + " to server.properties: newOUIs=";
							LogEvent e = new LogEvent(sw.getFabric().getPK(), LogEventType.OTHER, Severity.WARNING,
									sw.getFabric().getPK().getName(), str, sw.getFabric().getDBID());
							((EventLoggerService) ServiceConfig
									.findService("Event Logger Service"))
									.logEvent(e);
                            _Logger.warn(str);
                            }
                        }
                    }
                }
                notifyModelObjectCreated(sw);
            }
        }
    }
    
    /**
     * Returns the first match across the loaded fabric keys, in map order; null when no fabric has
     * a switch with this IP.
     */
    public SwitchImpl findSwitchByIP(InetAddress ipAddr) {
        FabricPK[] pks = getInstance().getFabricPKs();
        SwitchImpl sw = null;
        for (FabricPK fKey : pks) {
        	sw = getInstance().findSwitch(ipAddr, fKey);
        	if(sw != null)
        		return sw;
        }
        return null;
    }
    /**
     * Same search by WWN key; the first fabric in key order that holds the switch wins.
     */
    public SwitchImpl findSwitchByPK(WwnKey swPK) {
    	FabricPK[] pks = getInstance().getFabricPKs();
        SwitchImpl sw = null;
        for (FabricPK fKey : pks) {
        	sw = getInstance().findSwitch(swPK, fKey);
        	if(sw != null) {
        		return sw;
        	}	
        }
        return null;
   }

    /**
     * Returns every fabric's copy of the switch, or null when the WWN is unknown.
     */
    public SwitchImpl[] findSwitches(WwnKey swPK) {
    	if (swPK == null)
            return null;
    	
    	ConcurrentHashMap<FabricPK, SwitchImpl> swByFabricPK = _switchByWwnKey.get(swPK);
        if (swByFabricPK == null)   
            return null;

        return swByFabricPK.values().toArray(new SwitchImpl[swByFabricPK.size()]);
    }
    
    /**
     * With a fabric key this is an exact lookup; with a null key the first copy in map order is
     * returned, whichever fabric it comes from.
     */
    public SwitchImpl findSwitch(WwnKey swPK, FabricPK fPk) {
        if (swPK == null)
            return null;
        
        ConcurrentHashMap<FabricPK, SwitchImpl> switchByFabricPK = _switchByWwnKey.get(swPK);
        if (switchByFabricPK == null)   
        	return null;
        
        if (fPk == null) {
        	SwitchImpl[] sws = switchByFabricPK.values().toArray(new SwitchImpl[switchByFabricPK.size()]);
            return sws[0];
        } else { 
        	return switchByFabricPK.get(fPk);
        }
    }
    
    /**
     * A VSAN-scoped fabric accepts only its own copy of the switch. Otherwise the fabric's own
     * copy is preferred, and failing that any copy held by a fabric that is not VSAN-scoped is
     * returned, so unscoped fabrics can resolve a switch through each other.
     */
    public SwitchImpl findSwitchByPK(WwnKey swPK, FabricImpl fabric) {
        if (swPK == null || fabric == null) {
        	return null;
        }

        if(fabric.isVsanScoped()) {
        	return findSwitch(swPK, fabric.getPK());
        } 

    	ConcurrentHashMap<FabricPK, SwitchImpl> switchByFabricPK = _switchByWwnKey.get(swPK);
        if (switchByFabricPK == null) {
        	return null;
        } else {
            SwitchImpl sw = switchByFabricPK.get(fabric.getPK());
            if(sw != null) {
            	return sw;
            }            
            for(FabricPK fPk:switchByFabricPK.keySet()) {
            	FabricImpl fImpl = findFabric(fPk);
            	if(fImpl != null && !fImpl.isVsanScoped()) {
            		return switchByFabricPK.get(fPk);
            	}
            }  
        }
        return null;
    }

    /**
     * Like the WWN lookup, a null fabric key returns the first copy for this IP, and an unknown IP
     * gives null.
     */
    public SwitchImpl findSwitch(InetAddress ipAddr, FabricPK fPk) {
        if (ipAddr == null)
            return null;
        
        ConcurrentHashMap<FabricPK, SwitchImpl> switchByFabricPK = _switchByIp.get(ipAddr);
        if(fPk == null) {
        	if(switchByFabricPK == null)
        		return null;
        	SwitchImpl[] sws = switchByFabricPK.values().toArray(new SwitchImpl[switchByFabricPK.size()]);
            return sws[0];
        } else {
        	if(switchByFabricPK != null)
        		return switchByFabricPK.get(fPk);
        }
        return null;

    }

    /**
     * Both arguments are required here, unlike the WwnKey overload.
     */
    public SwitchImpl findSwitch(Wwn wwn, FabricPK fPk) {
        if (wwn == null || fPk == null)
            return null;
    	return findSwitch(new WwnKey(wwn), fPk);
    }

    public SwitchImpl findSwitch(Wwn wwn, boolean includeVsanWwns) {
    	return null;
    }

    /**
     * Null when the switch is not in that fabric or, with a null fabric key, not in any fabric.
     */
    public String findSwitchIpByPK(WwnKey swPK, FabricPK fPk) {
        SwitchImpl sw = findSwitch(swPK, fPk);
        return sw == null ? null : sw.getIpAddress();
    }

    /**
     * Returns the IP address of the switch whose sysName equals the given
     * name, or the name itself if no such switch is found.
     */
    public String findSwitchIpBySysName(String swName) {
        if (swName == null)
            return null;

        // look through all switches cache
        for (ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric : _switchByWwnKey.values()) {
        	for (SwitchImpl sw0: swByFabric.values()) {
        		String sysName = sw0.getSysName();
            	if (sysName != null && sysName.equals(swName)) {
            		return sw0.getIpAddress();
            	}
        	}       	
        }
        return swName;
    }

    /**
     * Flattens the WWN index, so a switch present in two fabrics counts twice and a switch with no
     * WWN is not counted; openFabric's switch cap is computed from this. The list is sorted by the
     * switch's natural order.
     */
    public SwitchImpl[] getSwitches() {
    	Iterator<ConcurrentHashMap<FabricPK, SwitchImpl>> itr = _switchByWwnKey.values().iterator();
        List switchList = new ArrayList();
    	while(itr.hasNext()) {
    		ConcurrentHashMap<FabricPK, SwitchImpl> map = itr.next();
    		switchList.addAll(map.values());
        }
        Collections.sort(switchList);
        return (SwitchImpl[])switchList.toArray(new SwitchImpl[0]);
    }

    /**
     * Same flattening, but leaves out switches with NPV enabled; used when
     * fabric.enableNpvDiscovery is false.
     */
    public SwitchImpl[] getNonNpvSwitches() {
        List<SwitchImpl> results = new ArrayList<SwitchImpl>();

        for (ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric : _switchByWwnKey.values()) {
            for (SwitchImpl sw : swByFabric.values()) {
                if (!sw.isNpvEnabled()) {
                    results.add(sw);
                }
            }
        }
        Collections.sort(results);
        return results.toArray(new SwitchImpl[results.size()]);
    }

    /**
     * Filters the WWN index by fabric key, so this fabric's switches that have no WWN yet are
     * missing from the result.
     */
    public SwitchImpl[] getSwitchesForFabric(FabricPK fpk) {
        List<SwitchImpl> results = new ArrayList<SwitchImpl>();

        for (ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric : _switchByWwnKey.values()) {
            for (SwitchImpl sw : swByFabric.values()) {
                if (sw.getFabricPK().equals(fpk)) {
                    results.add(sw);
                }
            }
        }
        Collections.sort(results);
        return results.toArray(new SwitchImpl[results.size()]);
    }
    
    /**
     * Same filter over the IP index, which does include switches known only by address.
     */
    public SwitchImpl[] getSwitchesByIpForFabric(FabricPK fpk) {
        List<SwitchImpl> results = new ArrayList<SwitchImpl>();

        for (ConcurrentHashMap<FabricPK, SwitchImpl> swByFabric : _switchByIp.values()) {
            for (SwitchImpl sw : swByFabric.values()) {
                if (sw.getFabricPK().equals(fpk)) {
                    results.add(sw);
                }
            }
        }
        Collections.sort(results);
        return results.toArray(new SwitchImpl[results.size()]);
    }



    /**
     * Collects the far end of every ISL of the switch's fabric that has this exact instance at one
     * end; returns null, not an empty array, when there is none.
     */
    public SwitchImpl[] findAttachedSwitches(SwitchImpl sw) {
        HashSet<SwitchImpl> sws = new HashSet<SwitchImpl>();
        IslImpl[] isls = sw.getFabric().getIsls();
        for (int i = 0; i < isls.length; i++) {
            IslImpl isl = isls[i];
            if (isl.getSwitch1() == sw)
                sws.add(isl.getSwitch2());
            else if (isl.getSwitch2() == sw)
                sws.add(isl.getSwitch1());
        }
        return (sws.size() == 0) ? null : sws.toArray(new SwitchImpl[sws.size()]);
    }

    /**
     * Splits a fabric into connected groups of switches. Each ISL joins the groups of its two
     * ends, merging them when they differ. For example ISLs A-B, C-D and B-C give {A,B}, then
     * {A,B},{C,D}, and then one group {A,B,C,D}. Switches on no ISL become single-member groups,
     * and the result is a raw list of HashSets.
     */
    public List findSubFabrics(FabricImpl fabric) {
        ArrayList<HashSet<SwitchImpl>> list = new ArrayList<HashSet<SwitchImpl>>();
        IslImpl[] isls = fabric.getIsls();

        for (int i = 0; i < isls.length; i++) {
            IslImpl isl = isls[i];
            SwitchImpl sw1 = isl.getSwitch1();
            SwitchImpl sw2 = isl.getSwitch2();
            HashSet<SwitchImpl> h1 = null;
            HashSet<SwitchImpl> h2 = null;

            // Membership tests use the switches' own equality, so each switch is expected in at
            // most one group.
            for (HashSet<SwitchImpl> h : list) {
                if (h.contains(sw1))
                    h1 = h;
                else if (h.contains(sw2))
                    h2 = h;
            }
            if (h1 != null) {
                if (h2 != null) {
                    if (h1 != h2) {
                        h1.addAll(h2);
                        list.remove(h2);
                    }
                }
                else
                    h1.add(sw2);
            }
            else if (h2 != null)
                h2.add(sw1);
            else { // h1 == h2 == null
                HashSet<SwitchImpl> h = new HashSet<SwitchImpl>();
                h.add(sw1);
                h.add(sw2);
                list.add(h);
            }
        }

        SwitchImpl[] sws = fabric.getSwitches();
        for (int i = 0; i < sws.length; i++) {
            HashSet<SwitchImpl> h = null;
            for (HashSet<SwitchImpl> hh : list)
                if (hh.contains(sws[i])) {
                    h = hh;
                    break;
                }
            if (h == null) {
                h = new HashSet<SwitchImpl>();
                h.add(sws[i]);
                list.add(h);
            }
        }

        return list;
    }

  
    /**
     * Returns the end port for this port WWN in the given fabric, creating it when missing. A new
     * end port is indexed and reported to the fabric only when a fabric is given; with a null
     * fabric an unindexed object is returned. The switch-interface index is not updated here.
     */
    public EndPortImpl createEndPort(Wwn pwwn, Wwn nwwn, int[] fc4Type, 
    		byte[] fc4Features, FabricImpl fabric) {
        WwnKey epPK = new WwnKey(pwwn);
        synchronized (_endportByWwnKey) {
        	ConcurrentHashMap<FabricPK, EndPortImpl> epByFabric = _endportByWwnKey.get(epPK);
            EndPortImpl ep = null;
            if (epByFabric == null) {
            	epByFabric = new ConcurrentHashMap<FabricPK, EndPortImpl>();
            } else {
            	if (fabric != null)
            		ep = epByFabric.get(fabric.getPK());
            }
            if (ep == null) {
                ep = new EndPortImpl(epPK, nwwn, fc4Type, fc4Features);
                if (fabric != null) {
                    ep.setFabric(fabric);
                    _endportByWwnKey.put(epPK,epByFabric);
                    epByFabric.put(fabric.getPK(), ep);
                    fabric.modelObjectAdded(ep);
                }
            }
            return ep;
        }
    }
    
    /**
     * Collects end ports whose fabric port WWN equals fwwn, either directly or, for end ports in
     * more than one VSAN, through any VSAN fabric port. An end port is added once per matching
     * VSAN fabric port, so it can appear more than once. The result is never null for a non-null
     * argument.
     */
    public ArrayList<EndPortImpl> findEndPortByFWwn(Wwn fwwn) {
        if (fwwn == null)
            return null;
        ArrayList<EndPortImpl> list = new ArrayList<EndPortImpl>();
        Collection<ConcurrentHashMap<FabricPK, EndPortImpl>> epByFPKs = _endportByWwnKey.values();
        for (ConcurrentHashMap<FabricPK, EndPortImpl> epByFPK : epByFPKs) {
            if (epByFPK == null)
                break;
            Collection<EndPortImpl> eps = epByFPK.values();
            for (EndPortImpl ep : eps) {
                if (Arrays.equals(fwwn.getValue(), ep.getfWwn()))
                    list.add(ep);
                else if (ep.getNumVsans() > 1) {
                    VsanFportKey[] fPorts = ep.getVsanFports();
                    for (int i = 0; fPorts != null && i < fPorts.length; i++) {
                        if (Arrays.equals(fwwn.getValue(),fPorts[i]._fwwn.getValue()))
                            list.add(ep);
                    }
                }
            }
        }
        return list;
    }
    
    public EndPortImpl findEndPort(Wwn pwwn, FabricPK fPK) {
        if (pwwn == null || fPK == null)
            return null;
        return findEndPort(new WwnKey(pwwn), fPK);
    }
    
    /**
     * An exact lookup; both keys are required.
     */
    public EndPortImpl findEndPort(WwnKey epPK, FabricPK fPK) {
        if (epPK == null || fPK == null)
            return null;
        ConcurrentHashMap<FabricPK, EndPortImpl> endPortByFabricPK = _endportByWwnKey.get(epPK);
        if (endPortByFabricPK != null) {
            return endPortByFabricPK.get(fPK);
        }
        return null;
    }
    
    /**
     * Returns every fabric's copy of the end port, or null when the WWN is unknown.
     */
    public EndPortImpl[] findEndPorts(WwnKey epPK) {
        if (epPK == null)
            return null;
        ConcurrentHashMap<FabricPK, EndPortImpl> endPortByFabricPK = _endportByWwnKey.get(epPK);
        if (endPortByFabricPK != null) {
        	return endPortByFabricPK.values().toArray(new EndPortImpl[endPortByFabricPK.size()]);
        }
        return null;
    }
    
    public EndPortImpl[] findEndPorts(Wwn pwwn) {
        if (pwwn == null)
            return null;
        WwnKey epPK = new WwnKey(pwwn);
        return findEndPorts(epPK);
    }
    
    public EndPortImpl findEndPort(Wwn pwwn) {
        if (pwwn == null)
            return null;
        WwnKey epPK = new WwnKey(pwwn);
        return findEndPort(epPK);
    }
    public EndPortImpl findEndPortByWwn(Wwn pwwn) {
    	return findEndPort(pwwn);
    }
    
    public EndPortImpl findEndPortByPK(WwnKey epPK) {
    	return findEndPort(epPK);
    }
    
    /**
     * Prefers a copy that has a fabric key and reports itself present, and otherwise returns the
     * first copy in map order.
     */
    public EndPortImpl findEndPort(WwnKey epPK) {
    	EndPortImpl ret = null;
    	EndPortImpl[] eps = findEndPorts(epPK);
    	if(eps != null && eps.length > 0) {
    		ret = eps[0];
    		for(EndPortImpl epi: eps) {
    			if (epi.getFabricPK() != null && epi.isPresent()) {
    				ret = epi;
    				break;
    			}
    		}
    	}
    	return ret;
    }
   
    /**
     * Returns a new list, never null: it is empty for invalid arguments or unknown keys, and it is
     * a copy, so callers may change it freely.
     */
    public ArrayList<EndPortImpl> findEndportsBySwitchIfIndex(FabricPK fPK, WwnKey swPK, int ifindex) {
        if (fPK == null || swPK == null || ifindex < 0) {
            return new ArrayList<EndPortImpl>();
        }
        SwitchIntKey key = new SwitchIntKey(swPK, ifindex);
        ConcurrentHashMap<FabricPK, Set<EndPortImpl>> epsetByfPK = _endportsBySwIntKey.get(key);
        if (epsetByfPK == null) {
            return new ArrayList<EndPortImpl>();
        }
        Set<EndPortImpl> epset = epsetByfPK.get(fPK);
        if (epset == null) {
            return new ArrayList<EndPortImpl>();
        }
        return new ArrayList<EndPortImpl>(epset);
    }
    
    /**
     * Linear search over one fabric's end ports by device alias; null when the fabric has none or
     * none matches.
     */
    public EndPortImpl findEndPort(String alias, FabricPK fpk) {
    	EndPortImpl[] resultList =  findEndPorts(fpk);
    	if (resultList == null)
    		return null;
    	
    	for (int i = 0; i < resultList.length; i++) {
    		String da = resultList[i].getDeviceAlias();
    		if (da != null && da.equals(alias)) {
    			return resultList[i];
    		}
	    }
    	return null;
   }
    
    /**
     * Scans all end ports in the WWN index and keeps those whose fabric key equals fpk.
     */
    public EndPortImpl[] findEndPorts(FabricPK fpk) {
    	ArrayList<EndPortImpl> resultList = new ArrayList<EndPortImpl>();
    	
    	Collection<ConcurrentHashMap<FabricPK, EndPortImpl>> tmpList = _endportByWwnKey.values();
    	
    	for (ConcurrentHashMap<FabricPK, EndPortImpl> fabricEndPort : tmpList) {
    		Collection<EndPortImpl> endPorts = fabricEndPort.values();
    		for (EndPortImpl endPort : endPorts) {
    			if (endPort.getFabricPK() != null && endPort.getFabricPK().equals(fpk)) {
    				resultList.add(endPort);
    			}
    		}
    	}
    	return resultList.toArray(new EndPortImpl[resultList.size()]);
    }
    
    /**
     * Adds the end port to the switch-interface index, keyed by switch interface, then fabric,
     * then a set of end ports. End ports with no fabric key or no interface key are skipped. The
     * lock makes the read, create and put steps atomic, and the outer put makes a newly created
     * inner map reachable.
     */
    public void updateEPSwIntKeyTableWithAdd(EndPortImpl ep) {
        if (ep == null || ep.getFabricPK() == null)
            return;
        SwitchIntKey key = ep.getSwitchIntKey();
        if (key != null) {
            synchronized (_endportsBySwIntKey) {
            	ConcurrentHashMap<FabricPK, Set<EndPortImpl>> epByfPK = _endportsBySwIntKey.get(key);
                if (epByfPK == null) {
                    epByfPK = new ConcurrentHashMap<FabricPK, Set<EndPortImpl>>();
                }
                Set<EndPortImpl> epset = null;
                if (ep.getFabricPK() != null) {
                    epset = epByfPK.get(ep.getFabricPK());
                }
                if (epset == null) {
                    epset = new HashSet<EndPortImpl>();
                    epByfPK.put(ep.getFabricPK(), epset);
                }
                epset.add(ep);
                _endportsBySwIntKey.put(key, epByfPK);
            }
        }        
    }
    
    /**
     * Removes the end port and prunes empty levels from the inside out, so an interface key
     * disappears once no fabric has an end port on it.
     */
    public void updateEPSwIntKeyTableWithRemove(EndPortImpl ep) {
        if (ep == null)
            return;
        SwitchIntKey key = ep.getSwitchIntKey();
        if (key != null) {
            synchronized (_endportsBySwIntKey) {
            	ConcurrentHashMap<FabricPK, Set<EndPortImpl>> epByfPK = _endportsBySwIntKey.get(key);
                if (epByfPK != null) {
                    Set<EndPortImpl> epset = epByfPK.get(ep.getFabricPK());
                    if (epset != null) {
                        epset.remove(ep);
                        if (epset.size() == 0) {
                            epByfPK.remove(ep.getFabricPK());
                            if (epByfPK.isEmpty()) {
                                _endportsBySwIntKey.remove(key);
                            }
                        }
                    }
                }
            }
        }        
    }
    
    /**
     * Indexes the end port by WWN under its own fabric key, replacing any earlier instance for
     * that fabric.
     */
    public void updateEPTableWithAdd(EndPortImpl ep) {
    	if (ep == null || ep.getFabricPK() == null)
            return;
    	WwnKey key = ep.getEndPortPK();
        if (key != null) {
            synchronized (_endportByWwnKey) {
            	ConcurrentHashMap<FabricPK, EndPortImpl> epByfPK = _endportByWwnKey.get(key);
                if (epByfPK == null) {
                	epByfPK = new ConcurrentHashMap<FabricPK, EndPortImpl>();
                }
                epByfPK.put(ep.getFabricPK(), ep);
                _endportByWwnKey.put(key, epByfPK);
            }
        }            	
    }
    
    /**
     * Drops the fabric's entry and then the whole WWN key once no fabric holds that end port.
     */
    public void updateEPTableWithRemove(EndPortImpl ep) {
        if (ep == null || ep.getFabricPK() == null)
            return;
    	WwnKey key = ep.getEndPortPK();
        
        if (key != null) {
            synchronized (_endportByWwnKey) {
            	ConcurrentHashMap<FabricPK, EndPortImpl> epByfPK = _endportByWwnKey.get(key);
                if (epByfPK != null) {
                	epByfPK.remove(ep.getFabricPK());
                    if (epByfPK.isEmpty()) {
                        _endportByWwnKey.remove(key);
                    }
                }
            }
        }            	
    }
    
    public EndPortImpl[] getEndPorts() {
    	ArrayList<EndPortImpl> resultList = new ArrayList<EndPortImpl>();
    	
    	Collection<ConcurrentHashMap<FabricPK, EndPortImpl>> tmpList = _endportByWwnKey.values();
    	
    	for (ConcurrentHashMap<FabricPK, EndPortImpl> fabricEndPort : tmpList) {
    		Collection<EndPortImpl> endPorts = fabricEndPort.values();
    		for (EndPortImpl endPort : endPorts) {
    			resultList.add(endPort);
    		}
    	}
    	return resultList.toArray(new EndPortImpl[resultList.size()]);
    }

    /**
     * Unindexes and disconnects the end port in memory only; unlike deleteEndPort it neither
     * touches the fabric nor purges the database.
     */
    public void removeEndPort(EndPortImpl ep) {
        if (ep != null) {
        	updateEPTableWithRemove(ep);
        	updateEPSwIntKeyTableWithRemove(ep);
        	ep.disconnect();
            notifyModelObjectRemoved(ep);
        }
    }

    /**
     * With a fabric, removal is left to the fabric; without one, the end port is disconnected and
     * purged from the database here, and a purge failure is only logged.
     */
    public void deleteEndPort(EndPortImpl ep, FabricImpl fabric) {
        if (ep == null)
            return;
        updateEPTableWithRemove(ep);
        updateEPSwIntKeyTableWithRemove(ep);
        if (fabric != null) {
            fabric.deleteEndPort(ep);
        } else {
            ep.disconnect();
            try {
                InventoryPersistentManager.getInstance().purgeEndPort(ep);
            } catch (Exception e) {
                _Logger.warn("Cannot purge the endport from DB:" + ep);
            }
        }
        notifyModelObjectRemoved(ep);
    }

    /**
     * Entries that are not EndPortImpl are skipped. Each end port is also released from its
     * enclosure, which removeEndPort does not do.
     */
    public void removeEndPorts(Collection eps) {
        if (eps != null) {
            for (Object obj : eps) {
                if (obj instanceof EndPortImpl) {
                    EndPortImpl ep = (EndPortImpl)obj;
                    updateEPTableWithRemove(ep);
                    updateEPSwIntKeyTableWithRemove(ep);
                    ep.disconnect();
                    EnclosureImpl enc = ep.getEnclosure();
                    if (enc != null) {
                        enc.dereferenceEndPort(ep);
                    }
                    notifyModelObjectRemoved(ep);
                }
            }
        }
    }

    /**
     * Walks the switch's VSANs and keeps their end ports attached to this exact switch instance;
     * returns null when there are none.
     */
    public List findAttachedEndPorts(SwitchImpl sw) {
        short[] vids = sw.getVsanIds();
        ArrayList<EndPortImpl> ports = new ArrayList<EndPortImpl>();
        VsanImpl v;

        for (int i = 0; i < vids.length; i++)
            if ((v = sw.getVsan(vids[i])) != null)
                for (EndPortImpl ep : v.getEndPorts())
                    if (ep.getSwitch() == sw)
                        ports.add(ep);

        return ports.size() == 0 ? null : ports;
    }

    /**
     * Idempotent by name under the map lock: an existing cluster is returned unchanged.
     */
    public HostClusterImpl createHostCluster(String name) {
        synchronized (_hostClusterByNameKey) {
            HostClusterImpl hostCluster = findHostClusterByName(name);
            if (hostCluster == null) {
                hostCluster = new HostClusterImpl(name);
                _hostClusterByNameKey.put(hostCluster.getClusterPK(), hostCluster);
            }
            return hostCluster;
        }
    }

    public HostClusterImpl[] getHostClusters() {
        return _hostClusterByNameKey.values().toArray(new HostClusterImpl[_hostClusterByNameKey.size()]);
    }

    public HostClusterImpl findHostClusterByPK(NameKey pkey) {
        return (pkey == null) ? null : _hostClusterByNameKey.get(pkey);
    }

    public HostClusterImpl findHostClusterByName(String name) {
        return findHostClusterByPK(new NameKey(name));
    }

    /**
     * Idempotent by name; for an existing enclosure the IP address and virtual flag passed in are
     * ignored.
     */
    public EnclosureImpl createEnclosure(String name, InetAddress ipAddress, boolean isVirtual) {
        synchronized (_enclByNameKey) {
            EnclosureImpl enc = findEnclosureByName(name);
            if (enc == null) {
                enc = new EnclosureImpl(name, ipAddress, isVirtual);
                _enclByNameKey.put(enc.getEnclosurePK(), enc);
            }
            return enc;
        }
    }

    /**
     * Replaces any enclosure already stored under the same key.
     */
    public void addEnclosure(EnclosureImpl enc) {
        synchronized (_enclByNameKey) {
            _enclByNameKey.put(enc.getEnclosurePK(), enc);
        }
    }

    public EnclosureImpl[] getEnclosures() {
        return _enclByNameKey.values().toArray(new EnclosureImpl[_enclByNameKey.size()]);
    }

    public EnclosureImpl findEnclosureByPK(NameKey pkey) {
        return (pkey == null) ? null : _enclByNameKey.get(pkey);
    }

    public EnclosureImpl findEnclosureByName(String name) {
        return findEnclosureByPK(new NameKey(name));
    }

    /**
     * Returns the enclosure of the first copy of this end port, in any fabric, that has one.
     */
    public EnclosureImpl findEnclosureByPortWwn(Wwn pwwn) {
        if (pwwn == null)
            return null;

        ConcurrentHashMap<FabricPK, EndPortImpl> epByFPK = _endportByWwnKey.get(new WwnKey(pwwn));
        if (epByFPK == null)
            return null;
        EnclosureImpl enc = null;
        for (EndPortImpl ep : epByFPK.values()) {
            enc = ep.getEnclosure();
            if (enc != null)
                return enc;
        }
        return null;
    }

    /**
     * The old key is read before the rename, because the new key is taken from the new name; the
     * entry is then re-inserted under that new key. An unchanged name does nothing.
     */
    public void changeEnclosureName(EnclosureImpl encl, String newName) {
        if (newName == null || encl == null)
            return;
        if (!encl.getEnclosureName().equals(newName)) {
            PKIf oldKey = encl.getPK();
            encl.setEnclosureName(newName);
            _enclByNameKey.remove(oldKey);
            _enclByNameKey.put(encl.getEnclosurePK(), encl);
        }
    }

    /**
     * Removes each obsolete enclosure from memory and deletes it from the database; either step
     * may fail on its own and is only logged.
     */
    public void cleanEnclosure() {
        List<EnclosureImpl> list = EnclosureImpl.findObsoleteEnclosures();
        for (EnclosureImpl encl : list) {
            try {
                removeEnclosure(encl.getEnclosurePK());
            } catch (Exception ex) {
                _Logger.debug("cleanEnclosure: " + ex.getMessage());
            }
            try {
                InventoryPersistentManager.getInstance().deleteDBObject(encl);
            } catch (SQLException e) {
                _Logger.error("cleanEnclosure", e);
            }
        }
    }

    /**
     * A null key creates a virtual enclosure from the name and IP. Otherwise, when an enclosure
     * already uses the new name, the source enclosure's end ports move to it and the source stays
     * registered under its old key; when none does, the source is renamed. Then the attributes are
     * set and persisted, and the hosts and storage enclosures are refreshed.
     */
    public void updateEnclosure(NameKey encPK, String newEncName, String ipAddress, String dmPath, int type, String vendor, 
    		String model, String version, String osInfo)
            throws Exception {
        EnclosureImpl enc;

        if (encPK == null) {
            enc = createEnclosure(newEncName, InetAddress.getByName(ipAddress), true);
        }
        else {
            enc = findEnclosureByPK(new NameKey(newEncName));
            if (enc == null) {
                enc = findEnclosureByPK(encPK);
            } else {
                // Move the endports to the new Enclosure
                EnclosureImpl encSource = findEnclosureByPK(encPK);
                List<EndPortImpl> eps = null;
                // The end ports are copied first, so the loop does not run over the live list
                // while their enclosure changes.
                if (encSource != null && encSource.getEndPorts() != null && !encSource.getEndPorts().isEmpty()) {
                    eps = new ArrayList<EndPortImpl>(encSource.getEndPorts().size());
                    eps.addAll(encSource.getEndPorts());

                    for (EndPortImpl ep : eps) {
                        ep.setEnclosure(enc);
                    }
                }
            }
            if (enc == null)
                throw new Exception("enclosure " + encPK._name + " not found");
            changeEnclosureName(enc, newEncName);
            enc.setIpAddress(ipAddress);
        }
        enc.setDMPath(dmPath);
        enc.setType(type);
        enc.setVendor(vendor);
        enc.setModel(model);
        enc.setVersion(version);
        enc.setOSInfo(osInfo);

        InventoryPersistentManager.getInstance().persistDBObject(enc);

        // New and Update change the host name, fabric could be null. check to see null, if there are eps then there
        // are some fabric.
        long fId = 0;
        // The fabric database id comes from the first end port only; hosts are persisted only when
        // it is positive.
        if (enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
            fId = enc.getEndPorts().get(0).getFabric().getDBID();
            if (fId > 0) {
                HostManager.getInstance().persistEnclosureHosts(fId);
            }
        }

        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            // A failure here is only logged, so the enclosure update still counts as done.
            StorageEnclosureImpl.persistStorageEnclosures(con);
        } catch (Exception e) {
            _Logger.info("updateEnclosure: failed to update storage enclosure. " + e.getMessage());
        } finally {
            DbUtil.close(con);
        }
    }

    /**
     * Same steps as the overload above, except that the OS info is not set.
     */
    public void updateEnclosure(NameKey encPK, String newEncName, String ipAddress, String dmPath, int type, String vendor, 
    		String model, String version)
            throws Exception {
        EnclosureImpl enc;

        if (encPK == null) {
            enc = createEnclosure(newEncName, InetAddress.getByName(ipAddress), true);
        }
        else {
            enc = findEnclosureByPK(new NameKey(newEncName));
            if (enc == null) {
                enc = findEnclosureByPK(encPK);
            } else {
                // Move the endports to the new Enclosure
                EnclosureImpl encSource = findEnclosureByPK(encPK);
                List<EndPortImpl> eps = null;
                if (encSource != null && encSource.getEndPorts() != null && !encSource.getEndPorts().isEmpty()) {
                    eps = new ArrayList<EndPortImpl>(encSource.getEndPorts().size());
                    eps.addAll(encSource.getEndPorts());

                    for (EndPortImpl ep : eps) {
                        ep.setEnclosure(enc);
                    }
                }
            }
            if (enc == null)
                throw new Exception("enclosure " + encPK._name + " not found");
            changeEnclosureName(enc, newEncName);
            enc.setIpAddress(ipAddress);
        }
        enc.setDMPath(dmPath);
        enc.setType(type);
        enc.setVendor(vendor);
        enc.setModel(model);
        enc.setVersion(version);

        InventoryPersistentManager.getInstance().persistDBObject(enc);

        // New and Update change the host name, fabric could be null. check to see null, if there are eps then there
        // are some fabric.
        long fId = 0;
        if (enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
            fId = enc.getEndPorts().get(0).getFabric().getDBID();
            if (fId > 0) {
                HostManager.getInstance().persistEnclosureHosts(fId);
            }
        }

        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            StorageEnclosureImpl.persistStorageEnclosures(con);
        } catch (Exception e) {
            _Logger.info("updateEnclosure: failed to update storage enclosure. " + e.getMessage());
        } finally {
            DbUtil.close(con);
        }
    }
    
    /**
     * Unbinds every end port from the enclosure and then drops it from the map; the database is
     * not touched, and an unknown key throws.
     */
    public void removeEnclosure(NameKey encPK)
        throws Exception {
        EnclosureImpl enc = findEnclosureByPK(encPK);

        if (enc == null)
            throw new Exception("enclosure " + encPK._name + " not found");

        List<EndPortImpl> eps = null;

        if (enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
            eps = new ArrayList<EndPortImpl>(enc.getEndPorts().size());
            eps.addAll(enc.getEndPorts());

            for (EndPortImpl ep : eps) {
                ep.setEnclosure(null);
            }
 
        }
        _enclByNameKey.remove(encPK);
    }
    
    public void updateEndPortEnclosure(WwnKey epPK, NameKey encPK)
        throws Exception {

    }

    /**
     * Rebinds one fabric's end port. A null enclosure key unbinds it, and if it was the old
     * enclosure's only end port that enclosure is removed and deleted from the database. A new
     * enclosure name creates a virtual enclosure, dropping the old one under the same
     * single-member rule. The end port, and any target enclosure, are then persisted.
     */
    public void updateEndPortEnclosure(FabricPK fpk, WwnKey epPK, NameKey encPK)
        throws Exception {
        EndPortImpl ep = findEndPort(epPK, fpk);
        if (ep == null) {
            throw new Exception("Endport not found in fabric.");
        }
        EnclosureImpl enc = null;
        if (encPK == null) {
            //null means delete the binding
            EnclosureImpl oldEnc = ep.getEnclosure();
            if (oldEnc != null && oldEnc.getEndPorts() != null && oldEnc.getEndPorts().size() == 1) {
               removeEnclosure(oldEnc.getEnclosurePK());
               InventoryPersistentManager.getInstance().deleteDBObject(oldEnc);
            }
            ep.setEnclosure(null);
        } else {
            enc = findEnclosureByPK(encPK);
            if (enc == null) {
                // The old single-member enclosure is dropped only when a new enclosure had to be
                // created; rebinding to an existing enclosure keeps the old one.
                enc = createEnclosure(encPK._name, null, true);
                EnclosureImpl oldEnc = ep.getEnclosure();
                if (oldEnc != null && oldEnc.getEndPorts() != null && oldEnc.getEndPorts().size() == 1) {
                    removeEnclosure(oldEnc.getEnclosurePK());
                    InventoryPersistentManager.getInstance().deleteDBObject(oldEnc);
                }
            }
            ep.setEnclosure(enc);
        }
        
        if (enc != null) {
            InventoryPersistentManager.getInstance().persistDBObject(enc);
        }
        InventoryPersistentManager.getInstance().persistDBObject(ep);
    }
    
    /**
     * Returns null both for an unknown enclosure and for one without VMs, never an empty array.
     */
    public VirtualMachine[] findVirtualMachinesByEnclosurePK(NameKey pkey) {
        EnclosureImpl encl = findEnclosureByPK(pkey);

        if (encl == null)
            return null;

        List<VmImpl> vmList = encl.getVms();

        if (vmList == null || vmList.size() == 0)
            return null;

        ArrayList<VirtualMachine> vms = new ArrayList<VirtualMachine>(vmList.size());

        for (VmImpl vm : vmList) {
            vms.add((VirtualMachine)vm.getBaseObject());
        }

        return vms.toArray(new VirtualMachine[vms.size()]);
    }  

   
    /**
     * Returns the first cluster found across the loaded fabrics, or null.
     */
    public ClusterImpl findCluster(ClusterPK cPK) {
        ClusterImpl cluster = null;

        for (FabricImpl fabric : _fabricByPK.values()) {
            if ((cluster = fabric.findCluster(cPK)) != null)
                break;
        }
        return cluster;

    }

    /**
     * Null when the fabric is not loaded.
     */
    public ClusterImpl[] findClusters(FabricPK pkey) {
        FabricImpl fabric = findFabric(pkey);
        if (fabric == null)
            return null;
        return fabric.getClusters();
    }

    void purge() {
        // no-op
    }

    //------------------------------------
    //  Model listener support
    //------------------------------------
    
    private static CopyOnWriteArrayList<ModelEventListenerIf> _Listeners = new CopyOnWriteArrayList<ModelEventListenerIf>();
    
    /**
     * Listeners registered with needLog false go into both lists. Notifications sent with needlog
     * false reach only this second list, while the others reach every listener.
     */
    private static CopyOnWriteArrayList<ModelEventListenerIf> _Plisteners = new CopyOnWriteArrayList<ModelEventListenerIf>();

    public static void addListener(ModelEventListenerIf listener) {
        addListener(listener, false);
    }
    /**
     * With addListener(l, false) the listener gets every notification; with true it gets only
     * those sent with needlog set.
     */
    public static void addListener(ModelEventListenerIf listener, boolean needLog) {
    	if(!needLog) {
    		_Plisteners.add(listener);
    	}
        _Listeners.add(listener);
    }
    
    /**
     * Each listener is called in turn; an exception from one is logged and does not stop the rest.
     */
    public void notifyFabricDiscovered(FabricImpl fabric) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricDiscovered(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricOpened:", ex);
            }
        }
    }

    static void notifyFabricOpened(FabricImpl fabric) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricOpened(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricOpened:", ex);
            }
        }
    }
    
    /**
     * Reaches only listeners registered with needLog false.
     */
    static void notifyFabricOpenedNoLog(FabricImpl fabric) {
        for (ModelEventListenerIf lis : _Plisteners) {
            try {
                lis.fabricOpened(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricOpened:", ex);
            }
        }
    }

    /**
     * A null fabric sends nothing; otherwise the fabric's key is passed on.
     */
    static void notifyFabricClosed(FabricImpl fabric) {
        if (fabric != null)
            notifyFabricClosed(fabric.getPK());
    }
    
    static void notifyFabricClosedLog(FabricImpl fabric) {
    	if (fabric != null)
    		notifyFabricClosedLog(fabric.getPK());
    }

    static void notifyFabricClosed(FabricPK fpk) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricClosed(fpk);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricClosed:", ex);
            }
        }
    }
    
    /**
     * Sends the same fabricClosed call to every listener as notifyFabricClosed.
     */
    static void notifyFabricClosedLog(FabricPK fpk) {
    	for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricClosed(fpk);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricClosed:", ex);
            }
        }
    }

    /**
     * Public so that removeFabric and purgeFabric can share it; listener failures are logged only.
     */
    public void notifyFabricRemoved(FabricImpl fabric) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricRemoved(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricOpened:", ex);
            }
        }
    }

    static void notifyFabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricMerged(mergerFabric, mergeePK);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricMerged:", ex);
            }
        }
    }

    static void notifyFabricSplit(FabricImpl origFabric, FabricImpl newFabric) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricSplit(origFabric, newFabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricSplit:", ex);
            }
        }
    }

    static void notifyFabricEmptied(FabricImpl fabric) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricEmptied(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricEmptied:", ex);
            }
        }
    }

    static void notifyFabricRediscovered(FabricImpl fabric) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.fabricRediscovered(fabric);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyFabricRediscovered:", ex);
            }
        }
    }


    static void notifyMembersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos) {
    	 notifyMembersAdded(fabric, mos, true);
    }
    
    /**
     * After the chosen listener list has been told, switches among the new members may be
     * registered for traps.
     */
    static void notifyMembersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos, boolean needlog) {
		if (needlog) {
			for (ModelEventListenerIf lis : _Listeners) {
				try {
					lis.membersAdded(fabric, mos);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyMembersAdded:", ex);
				}
			}
		} else {
			for (ModelEventListenerIf lis : _Plisteners) {
				try {
					lis.membersAdded(fabric, mos);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyMembersAdded:", ex);
				}
			}
		}
		// Runs for both kinds of notification, so trap registration does not depend on the needlog
		// flag.
		autoRegistation(fabric, mos);
	}

    static void notifyDBObjectPurged(long dbid) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.dbObjectPurged(dbid);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyDBObjectPurged:" + dbid, ex);
            }
        }
    }
    
    /**
     * Trap registration needs both trap.listen and trap.autoregistration, each true when unset. It
     * is skipped during the fabric's initial discovery, and applies only to switches not yet
     * registered for which isManageableMDS is true. SNMP errors are ignored, so a failed
     * registration goes unreported.
     */
    private static void autoRegistation(FabricImpl fabric, AbstractModelObjectImpl[] mos) {
    	boolean autoReg = Boolean.valueOf(System.getProperty("trap.listen","true")) && Boolean.valueOf(System.getProperty("trap.autoregistration", "true"));
    	 
    	 if (!fabric.isInitialDiscovery() && autoReg) {
    		 for (int i = 0; i < mos.length; i++) {
    			 if (mos[i] instanceof SwitchImpl) {
    				 SwitchImpl sw = (SwitchImpl)mos[i];
    				 if (!sw.isTrapRegistered() && sw.isManageableMDS()) {
    					  try {
    						  ((EventControllerService)ServiceConfig.findService("Event Controller Service")).registerTrap(sw.createPeer());
    					  } catch(SnmpException se) {
    						  
    					  }
    				 }
    			 }
    		 }
    		
    	 }
    }

    static void notifyMembersRemoved(FabricImpl fabric, PKIf[] pks) {
    	notifyMembersRemoved(fabric, pks, true);
    }
    
    static void notifyMembersRemoved(FabricImpl fabric, PKIf[] pks, boolean needlog) {
		if (needlog) {
			for (ModelEventListenerIf lis : _Listeners) {
				try {
					lis.membersRemoved(fabric, pks);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyMembersRemoved:", ex);
				}
			}
		} else {
			for (ModelEventListenerIf lis : _Plisteners) {
				try {
					lis.membersRemoved(fabric, pks);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyMembersRemoved:", ex);
				}
			}
		}
		autoDeregister(fabric, pks);
    }
    
    /**
     * The counterpart of auto-registration: it runs after the listeners are told, looks up each
     * removed WWN key in this fabric and deregisters traps for registered switches for which
     * isManageableMDS is true. Other key types are skipped.
     */
    private static void autoDeregister(FabricImpl fabric, PKIf[] pks) {
   	 	if (!fabric.isInitialDiscovery()) {
   	 		for (int i = 0; i < pks.length; i++) { 
   	 			if (pks[i] instanceof WwnKey) {
   	 				SwitchImpl sw = SanManager.getInstance().findSwitch((WwnKey)pks[i], fabric.getPK());
   	 				if (sw != null && sw.isTrapRegistered() && sw.isManageableMDS()) {
   	 					 try {
							((EventControllerService)ServiceConfig.findService("Event Controller Service")).deregisterTrap(sw.createPeer());
						} catch(SnmpException se) {
							
						}
   	 				}
   	 			}
   	 		}
   	 	}
    }

    static void notifyMembersChanged(FabricImpl fabric, ChangedModelObject[] mos) {
    	notifyMembersChanged(fabric, mos, true);
    }
    
    /**
     * Unlike the added and removed variants, this does no trap registration work.
     */
    static void notifyMembersChanged(FabricImpl fabric, ChangedModelObject[] mos, boolean needlog) {
		if (needlog) {
			for (ModelEventListenerIf lis : _Listeners) {
				try {
					lis.membersChanged(fabric, mos);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyMembersChanged:", ex);
				}
			}
		} else {
			for (ModelEventListenerIf lis : _Plisteners) {
				try {
					lis.membersChanged(fabric, mos);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyMembersChanged:", ex);
				}
			}
		}
	}

    /**
     * Always goes to the full listener list; there is no variant without logging.
     */
    static void notifyMembersMoved(FabricImpl fabric, MovedModelObject[] mos) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.membersMoved(fabric, mos);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyMembersMoved:", ex);
            }
        }
    }

    
    static void notifyMembersPurged(FabricImpl fabric, PKIf[] pks) {
        for (ModelEventListenerIf lis : _Listeners) {
            try {
                lis.memberPurged(fabric, pks);
            } catch (Exception ex) {
                _Logger.log(Level.WARN,"notifyMembersPurged:", ex);
            }
        }
    }
   

    static void notifyModelObjectCreated(AbstractModelObjectImpl mo) {
        notifyModelObjectCreated(mo, true);
    }
    
    /**
     * needlog picks which listener list is told; createSwitch, addSwitchByPK and switchIpChanged
     * use the default, which is every listener.
     */
    static void notifyModelObjectCreated(AbstractModelObjectImpl mo, boolean needlog) {
		if (needlog) {
			for (ModelEventListenerIf lis : _Listeners) {
				try {
					lis.modelObjectCreated(mo);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyModelObjectCreated:", ex);
				}
			}
		} else {
			for (ModelEventListenerIf lis : _Plisteners) {
				try {
					lis.modelObjectCreated(mo);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyModelObjectCreated:", ex);
				}
			}
		}
	}
    
    static void notifyModelObjectRemoved(AbstractModelObjectImpl mo) {
    	notifyModelObjectRemoved(mo, true);
    }
    
    static void notifyModelObjectRemoved(AbstractModelObjectImpl mo, boolean needlog) {
		if (needlog) {
			for (ModelEventListenerIf lis : _Listeners) {
				try {
					lis.modelObjectRemoved(mo);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyModelObjectRemoved:", ex);
				}
			}
		} else {
			for (ModelEventListenerIf lis : _Plisteners) {
				try {
					lis.modelObjectRemoved(mo);
				} catch (Exception ex) {
					_Logger.log(Level.WARN, "notifyModelObjectRemoved:", ex);
				}
			}
		}
	}

    /**
     * Dumps the sizes and entries of the map fields, for debugging.
     */
    public String dumpHashes() {
        // Reads every declared field of this class by reflection, static ones included, and prints
        // those holding a Map. Each is listed by name, with one leading underscore removed,
        // followed by its size and entries; the listener lists and the id counter are not maps and
        // are skipped.
        StringBuilder sb = new StringBuilder();
        Field[] flds = getClass().getDeclaredFields();
        java.util.Map map;

        for (Field field : flds) {
            try {
                Object o = field.get(this);
                if (o instanceof Map) {
                    String name = field.getName();
                    map = (Map) o;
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }


    //------------------------------------
    //  Purging APIs
    //------------------------------------
    public void purgeFabric(FabricImpl fabric) 
         throws Exception {
    	 if (fabric == null)
             return;
    	 long fDbid = fabric.getDBID();

         // Both flags are set, so the fabric leaves the fabric map and its switch caches are
         // cleaned before the database rows go.
         closeFabric(fabric, true, true);

         try {
             // this one also clean the DB
        	 InventoryPersistentManager.purgeFabric(fabric);
        	 notifyDBObjectPurged(fDbid);
        	 
        	// Log this event
             EventControllerService eventController =
             	(EventControllerService)ServiceConfig.findService("Event Controller Service");        
             eventController.publishAccounting(
             	new SyslogEntry(fabric.getPK(),
             	IdentityManager.getInstance().getClientAddress(), fabric.getDBID(),
             	"DCNM-SAN", LogEventType.FABRIC.toString(), IdentityManager.getInstance().getCurrentUsername(),
             	"Fabric '" + fabric.getPK().toString() + "' removed", 
             	Severity.INFO.getValue(), 0));

         } catch (Exception ex) {
        	 _Logger.log(Level.WARN, "purge fabric " + fabric, ex);
        	 throw ex;
         }
         notifyFabricRemoved(fabric);
         GroupManager.getInstance().removeGroup(fabric.getPK());  
         
        // needs to delete pm_extra_oid
		int deletedRows = PmExtraOidImpl.deletePMExtraOidByFid(fabric.getDBID());
		// PM is restarted only when PM extra OID rows were actually deleted for this fabric.
		if (deletedRows > 0) {
			PMRif pm = PMImpl.getInstance();
			pm.restart();
		}
		getInstance().cleanEnclosure();
		HostManager.getInstance().cleanupSanHosts();
		 
		// Remove san storage when fabric gets deleted
		StorageEnclosureImpl.cleanupSanStorages();
    }
    
    /**
     * Purges by the fabric id inside the key, without needing the fabric in memory, and then
     * announces a close rather than a removal.
     */
    public void purgeFabricfromDB(FabricPK fpk)
        throws Exception {   
        try {
            long fabDBID = FabricImpl.findDbIdByFPK(fpk.get_fid());
       	 	InventoryPersistentManager.purgeFabric(fabDBID);
       	 	notifyDBObjectPurged(fabDBID);
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "purge fabric " + fpk.get_fid(), ex);
            throw ex;
        }
        notifyFabricClosed(fpk);
    }

    /**
     * A loaded fabric takes the full purgeFabric path; otherwise only the database rows for a
     * positive database id are purged, and a zero or negative id does nothing.
     */
    public void purgeFabric(FabricPK pk, long fabricDBID)
            throws Exception {

        FabricImpl fabric = null;
        if (pk != null) {
        	fabric = findFabric(pk);
        }
        if (fabric != null) {
            purgeFabric(fabric);
        } else {
            if (fabricDBID >0) {
                try {
               	 	InventoryPersistentManager.purgeFabric(fabricDBID);
               	 	notifyDBObjectPurged(fabricDBID);
               } catch (Exception ex) {
                    _Logger.log(Level.WARN, "purge fabric dbid " + fabricDBID, ex);
                    throw ex;
               }
           }    
        }
    }

    /**
     * purge switch and all components
     */
    public void purgeSwitch(SwitchImpl sw) {
        if (sw == null)
            return;
        	
        FabricImpl fabric = sw.getFabric();
        // At trace level an exception is thrown and caught at once just to log the current stack,
        // showing which caller purged the switch.
        if (_Logger.isTraceEnabled()) {
        	try {
        		throw new Exception(sw + " is purged");
        	}catch(Exception e) {
        		_Logger.trace(e.getMessage(),e);
        	}
        }
        
        if(fabric != null) {       
        	fabric.removeSwitchAndLinks(sw);
        }
        
        removeSwitch(sw, true);

        try {
        	InventoryPersistentManager.purgeSwitchAndComponents(sw);
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "delete switch components" + sw, ex);
        }
        
        // Log this event
        EventControllerService eventController =
        	(EventControllerService)ServiceConfig.findService("Event Controller Service");        
        eventController.publishAccounting(
        	new SyslogEntry(sw.getPK(),
        	IdentityManager.getInstance().getClientAddress(), sw.getDBID(),
        	"DCNM-SAN", LogEventType.SWITCH_MANAGEABILITY.toString(), IdentityManager.getInstance().getCurrentUsername(),
        	"Switch '" + sw.getName() + "' removed", 
        	Severity.INFO.getValue(), 0));
        
    }

    /**
     * Finds the fabric through either end switch of the ISL, searching every fabric, then finds
     * the ISL by either end's interface key. It refuses while that fabric is being discovered and
     * removes the ISL from memory and then from the database. An ISL whose switches are not loaded
     * is skipped silently.
     */
    public void purgeIsl(IslPK islPK)
        throws Exception {
    	
        if (islPK == null)
        	return; 
        
        FabricImpl fabric = null;
        SwitchImpl sw = null;
        
        WwnKey swpk = islPK.getSwitchIntKey1()._swPK;
        if (swpk != null) {
            sw = findSwitch(swpk, (FabricPK)null);
            if (sw != null)
                fabric = sw.getFabric();        	
        }
            
        if (fabric == null) {
            swpk = islPK.getSwitchIntKey2()._swPK;
            if (swpk != null) {
                sw = findSwitch(swpk, (FabricPK)null);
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
     * Same pattern for an NPV link keyed by its fabric port: the fabric comes from the switch in
     * any fabric, and the call refuses during discovery; an unknown switch does nothing.
     */
    public void purgeNpvLink(SwitchIntKey fportPK)
        throws Exception {
        
        if (fportPK == null)
            return; 
        
        FabricImpl fabric = null;
        SwitchImpl sw = null;
        
        sw = findSwitch(fportPK._swPK, (FabricPK)null);
        if (sw != null)
            fabric = sw.getFabric();        	
            
        if (fabric != null) {
            NpvLinkImpl npvl = fabric.findNpvLink(fportPK);
            if (npvl == null)
                throw new Exception("NPV link does not exist");
            assertFabric(fabric);
            fabric.removeNpvLink(npvl);
            InventoryPersistentManager.getInstance().purgeNpvLink(npvl);
        }
    }
    
    /**
     * The fabric's index entry is removed only when it holds this exact instance, so a different
     * object that replaced it stays. Removal from the fabric and the database purge follow; a
     * purge failure is only logged.
     */
    public void purgeEndPort(EndPortImpl ep, FabricImpl fabImpl) {
    	 if (ep == null || fabImpl == null){
    		 return;
    	 }
    	
    	 ConcurrentHashMap<FabricPK, EndPortImpl> epByFPK = _endportByWwnKey.get(ep.getEndPortPK());
         if (epByFPK != null) {
        	 EndPortImpl tep = epByFPK.get(fabImpl.getPK());	 
             if (tep == ep) {
            	 epByFPK.remove(fabImpl.getPK());
             }
            
             if (epByFPK.isEmpty()) {
            	 _endportByWwnKey.remove(ep.getEndPortPK());
             }
         }
         updateEPSwIntKeyTableWithRemove(ep);

        if (fabImpl != null) {
        	fabImpl.removeEndPort(ep, true);
           try {
               InventoryPersistentManager.getInstance().purgeEndPort(ep);
           } catch (Exception e) {
               _Logger.warn("Cannot purge the endport from DB:" + ep);
           }
        }
    }
    
    /**
     * Checks that the fabric is not being discovered before removing anything. The index entry is
     * removed even when the fabric is not loaded, but the fabric and the database are updated only
     * for a loaded fabric.
     */
    public void purgeEndPort(WwnKey pk, FabricPK fpk) throws Exception {
        if (pk == null)
            return; 
               
        ConcurrentHashMap<FabricPK, EndPortImpl> epByFPK = _endportByWwnKey.get(pk);
        if (epByFPK == null) {
        	throw new Exception("Endport does not exist");
        }
        assertFabric(findFabric(fpk));
        EndPortImpl ep = epByFPK.remove(fpk);
        if (ep == null) {
            throw new Exception("Endport does not exist");
        }
        updateEPSwIntKeyTableWithRemove(ep);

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
     * Removes the enclosure from memory, unbinding its end ports, then purges it from the
     * database; an unknown key throws.
     */
    public void purgeEnclosure(NameKey pk) throws Exception {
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
     * A link is purged when it is no longer present or when either end switch is missing from the
     * model under its own switch and fabric keys.
     */
    public boolean shouldPurgeNpvLink(NpvLinkImpl npvLink) {
        if (npvLink== null)
            return false;

        SwitchImpl coreSw = npvLink.getCoreSwitch();
        SwitchImpl edgeSw = npvLink.getEdgeSwitch();

        return (!npvLink.isPresent() || coreSw == null ||
                findSwitch(coreSw.getSwitchPK(), coreSw.getFabricPK()) == null ||
                edgeSw == null ||
                findSwitch(edgeSw.getSwitchPK(), edgeSw.getFabricPK()) == null);
    }

    /**
     * Guards purge operations; a null fabric passes.
     */
    void assertFabric(FabricImpl fabric)
        throws Exception {
        if (fabric != null && fabric.isDiscovering())
            throw new Exception("DCNM is busy polling/discovering this fabric");
    }

    //------------------------------------
    //  Fabric persistent manager support
    //------------------------------------

    private ConcurrentHashMap<FabricPK, FabricImpl> _fabricByPK;

    /** swithces in the model indexed by the switch pk */
	private ConcurrentHashMap<WwnKey, ConcurrentHashMap<FabricPK, SwitchImpl>> _switchByWwnKey;
    /**
     * End ports by port WWN, then by fabric key; one physical port has one instance per fabric
     * that sees it.
     */
    private ConcurrentHashMap<WwnKey, ConcurrentHashMap<FabricPK, EndPortImpl>> _endportByWwnKey;
    /**
     * Enclosures by name key; changeEnclosureName re-keys an entry when its name changes.
     */
    private ConcurrentHashMap<NameKey, EnclosureImpl> _enclByNameKey;
    private ConcurrentHashMap<NameKey, HostClusterImpl> _hostClusterByNameKey;

    /**
     * End ports by switch interface, then by fabric, then as a set; kept in step by the
     * updateEPSwIntKeyTable methods and read by findEndportsBySwitchIfIndex.
     */
    private Map<SwitchIntKey, ConcurrentHashMap<FabricPK, Set<EndPortImpl>>> _endportsBySwIntKey;
    
    /** not persistent, for performance optimization */
    private transient ConcurrentHashMap<InetAddress, ConcurrentHashMap<FabricPK, SwitchImpl>> _switchByIp;

    /**
     * Fallback source of new fabric ids when the database sequence cannot be read.
     */
    private SyncedInt _curFabricId;

    /**
     * Loads the persisted fabrics and starts initial discovery for every loaded fabric marked
     * persistent. A null load result or an SQLException sets LOADFAILED, which makes getInstance
     * retry. The status reads LOADING while this runs, and another runtime exception would leave
     * it there.
     */
    public void loadFabricsFromDB() {
		InventoryPersistentManager mgr = InventoryPersistentManager
				.getInstance();
		
		_dbLoadStatus = DbLoadStatus.LOADING;
		
		try {
			if (mgr.loadPersistentFabricsFromDB() != null) {

				FabricImpl[] fs = getFabrics();

				if (fs != null) {
					DiscoveryManager dm = DiscoveryManager.getInstance();
					for (int i = 0; i < fs.length; i++) {
						if (fs[i].isPersistent()) {
							dm.discoverFabric(fs[i],
									DiscoveryType.FABRIC_INITIAL);
						}
					}
				}
				_dbLoadStatus = DbLoadStatus.LOADED;
				
			} else {
				_dbLoadStatus = DbLoadStatus.LOADFAILED;
			}
		} catch (SQLException ex) {
			_Logger.error("load fabric from db failed:", ex);
			_dbLoadStatus = DbLoadStatus.LOADFAILED;
		}
	}
    
    /**
     * @return the _dbLoadStatus
     */
    public DbLoadStatus getDbLoadStatus() {
        return _dbLoadStatus;
    }

    /**
     * Stays NOTLOADED until loadFabricsFromDB is called.
     */
    private DbLoadStatus _dbLoadStatus = DbLoadStatus.NOTLOADED;    

    /**
     * Opens a fabric by seed IP alone, probing with SNMP whether the seed matches the Brcd check.
     * When supportBrcdNpvDisc is false, such a seed makes a new open throw
     * IllegalArgumentException, while an already loaded fabric of that kind only logs a warning.
     * The user, its role name and the IP must all be set, else null is returned.
     */
    public FabricImpl openFabric(InetAddress ipAddr, SnmpUser user, boolean supportBrcdNpvDisc, 
    		            String inVsans, String exVsans) throws Exception {
        if ((user == null) || (user.getRoleName() == null) || (ipAddr == null)) {
            _Logger.error("Invalid paramaters from open fabric:" + ipAddr + ", " + user);
        	return null;
        }
        
        SwitchImpl[] switches = null;
        boolean enableNpv = Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery",
        		"true"));
        if (enableNpv) {
            switches = getInstance().getSwitches();
        } else {
            switches = getInstance().getNonNpvSwitches();
        }
        
        int sanSws = (switches == null) ? 0 : switches.length;
        int ethSws = DCManager.getInstance().getNumEthSwitchesNoFex();
        if(sanSws + ethSws >= SanManager._DefMaxOpenSwitches) {
        	throw new Exception("Unable to add or manage these switches. This server is managing the recommended maximum of " + SanManager._DefMaxOpenSwitches+" switches" );
        }
        
        if (_Logger.isTraceEnabled()) {
        	_Logger.trace("Try to load from server for:" + ipAddr);
        }
        FabricImpl fabric = findFabric(ipAddr);
        if (fabric != null) {
        	 if(!supportBrcdNpvDisc) {
                 if(fabric.getSeed() != null && fabric.isBrcdNpvFabric()) {
                	 _Logger.warn("Opened a Brocade NPV fabric without Brocade NPV support:" + ipAddr + "," + fabric.getFabricName());
                 }
        	 }
             // An already loaded fabric is returned unchanged only while its status code is 2.
             if (fabric.getFarbicStatus() == 2)
           	return fabric;
        }

        // Unlike the VSAN-scoped variant, the database match here uses the seed IP alone.
        FabricPK dbPk = FabricImpl.findFPKBySeedIP(ipAddr);
        if (dbPk != null) {
        	return manageFabric(dbPk, ipAddr, user, supportBrcdNpvDisc);
        }
        
        //check total fabric count less than max recommended count   
        if(reachMaxFabrics()){
        	throw new Exception("Maximum number of fabrics is reached.");
        }        	
        //Validate login credential to see if the seed switch can be reached or not.
        SnmpPeer swPeer = SnmpAdapter.createSnmpPeer(ipAddr, user);
        // This probe runs before any fabric is created, so an unreachable seed or bad credentials
        // throw and leave the model unchanged.
        boolean isBrcdSeed = isBrcdSwitchPeer(swPeer);
        if(!supportBrcdNpvDisc && isBrcdSeed) {
        	throw new IllegalArgumentException("Cannot open a Brocade NPV fabric without Brocade NPV support:" + ipAddr + "," + (fabric != null ? fabric.getFabricName() : ""));
        }

        if (_Logger.isTraceEnabled()) {
        	_Logger.trace("Try to load from DB for:" + ipAddr);
        }
        if (fabric == null) {
            fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr,inVsans,exVsans);
            
            if (Boolean.getBoolean("fabric.snapshot")) {
                return fabric;
            }
        }       
 
        if (_Logger.isTraceEnabled()) {
        	_Logger.trace("Try to create BrcdNpvFabric for:" + ipAddr);
        } 
        if (fabric == null) {
        	FabricPK fpk = InventoryPersistentManager.queryFabricPKByIpVsans(ipAddr, inVsans, exVsans);
        	fabric = createFabric(fpk);
       } 
                    
       // A reloaded seed is only flagged for reprobing; a missing seed is created, and a Brcd seed
       // gets its WWN and version over SNMP and is not marked isMDS.
       if(fabric.getSeed() != null){
           fabric.getSeed().setDiscFlags(0x17bff);
       }else{     
            if(isBrcdSeed) {
                byte[] swwn = BrcdSnmpAdapter.getBrcdSwitchWwn(swPeer);
                String sver = BrcdSnmpAdapter.getBrcdSwitchVersion(swPeer);
                SwitchImpl bseed = createSwitch(new Wwn(swwn), ipAddr, fabric);
                bseed.setVersion(sver);
                bseed.setManageable(true, null);
                bseed.setMDS(false);
                fabric.setSeed(bseed);
            }
            else {
                SwitchImpl seed = createSwitch(null, ipAddr, fabric);
                seed.setMDS(true);
                seed.setManageable(true, null);
                fabric.setSeed(seed);
            }
       }
       
        // Stored credentials win over the user passed in, as in the other openFabric.
        SnmpUser oldUser = fabric.getCredentials();
        if(oldUser != null) {
            user = oldUser; //reuse user
        }
        fabric.setCredentials(user, false);

        DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_INITIAL);
        
        // Here the fallback name is used whenever the fabric has no name; it is built from the
        // seed address with dots replaced by dashes.
        String fabricName = fabric.getFabricName();
        if (fabricName == null) {
        	fabricName = "Fabric_" + fabric.getSeed().getInetAddress().getHostAddress().replace('.', '-');
        }
               
        // Log this event
        if (fabric.getDBID() > 0) {
            EventControllerService eventController =
            	(EventControllerService)ServiceConfig.findService("Event Controller Service");        
            eventController.publishAccounting(
            	new SyslogEntry(fabric.getPK(),
            	IdentityManager.getInstance().getClientAddress(), fabric.getDBID(),
            	"DCNM-SAN", LogEventType.FABRIC.toString(), IdentityManager.getInstance().getCurrentUsername(),
            	"Fabric '" + fabricName + "' opened", 
            	Severity.INFO.getValue(), 0));
        }
   
        return fabric;
    }

    /**
     * Like the three-argument manageFabric, but the fabric is reloaded by seed IP without a VSAN
     * scope, and a missing seed is probed with the Brcd check. Lacking Brcd support only logs a
     * warning on this path, so the fabric is still managed.
     */
    public FabricImpl manageFabric(FabricPK fpk, InetAddress ipAddr, SnmpUser user, boolean supportBrcdNpvDisc)
	       throws Exception {
    	if ((user == null) || (user.getRoleName() == null)) {
    		 _Logger.error("user role name is null");
    		 return null;
    	 }
    	 
    	FabricImpl fabric = findFabric(fpk);
    	if (fabric == null) {
    		fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr);
        	if(fabric == null) {
        		_Logger.error("can not find fabric in db for seed switch:" + ipAddr);
        		return null;
        	}
    	} else {
            InventoryPersistentManager.getInstance().reloadFabric(fabric);
    	}
    	
    	if (fabric != null) {
    		// update the fabric cache
    		 _fabricByPK.put(fpk, fabric);
    	}
    	
    	if (Boolean.getBoolean("fabric.snapshot")) {
            return fabric;
        }
    	
    	SwitchImpl seed = fabric.getSeed();
       if (seed != null) {
    		if(!supportBrcdNpvDisc) {
    				if(fabric.isBrcdNpvFabric()) {
	    				_Logger.warn("Opened a Brocade NPV fabric without Brocade NPV support:" + ipAddr + "," + fabric.getFabricName());
    				}
    		}
            seed.setDiscFlags(0x17bff);
       } else {
            SnmpPeer swPeer = SnmpAdapter.createSnmpPeer(ipAddr, user);
            boolean isBrcdSeed = isBrcdSwitchPeer(swPeer);
            if(!supportBrcdNpvDisc && isBrcdSeed) {
            	_Logger.warn("Opened a Brocade NPV fabric without Brocade NPV support:" + ipAddr + "," + fabric.getFabricName());
            }
            if(isBrcdSeed) {
                byte[] swwn = BrcdSnmpAdapter.getBrcdSwitchWwn(swPeer);
                seed = createSwitch(new Wwn(swwn), ipAddr, fabric);
                seed.setManageable(true, null);
                seed.setMDS(false);
                fabric.setSeed(seed);
            }
            else {
                seed = createSwitch(null, ipAddr, fabric);
                seed.setMDS(true);
                seed.setManageable(true, null);
                fabric.setSeed(seed);
            }
        }
       fabric.setCredentials(user, false);
       DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_INITIAL);
       return fabric;
	}
	
    //Validate login credential to see if the seed switch can be reached or not.
    public void validateSeedSwitch(InetAddress swIp, SnmpUser user, boolean supportBrcdNpvDisc)
        throws Exception {
    	if (swIp == null) {
            throw new Exception("Invalid IP address:" + swIp);
        }
        if ((user == null) || (user.getRoleName() == null)) {
            throw new Exception("Invalid user login information");
        }

        FabricImpl fabric = findFabric(swIp);
        if (fabric != null) {
        	return;
        }

        SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, user);
        BrcdSnmpAdapter.validateSeedSwitch(peer, supportBrcdNpvDisc);
    }
    
    /**
     * Same as above but from an option set; unlike the two-argument variant, the peer is not added
     * to the peer cache here.
     */
    public void validateSeedSwitch(InetAddress swIp, SnmpUserOpt snmpUserOpt, boolean supportBrcdNpvDisc)
        throws Exception {
        if (swIp == null) {
        	throw new Exception("Invalid IP address:" + swIp);
        }
        if (snmpUserOpt == null) {
        	 throw new Exception("Invalid user login information");
        }

        FabricImpl fabric = findFabric(swIp);
        if (fabric != null) {
            return;
        }

        SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, snmpUserOpt);
        BrcdSnmpAdapter.validateSeedSwitch(peer, supportBrcdNpvDisc);
    }
    
    /**
     * A null peer is rejected with IllegalArgumentException instead of being passed on.
     */
    public boolean isBrcdSwitchPeer(SnmpPeer peer) throws Exception{
    	if(peer == null) {
    		throw new IllegalArgumentException("Switch peer cannot be null");
    	}
    	return BrcdSnmpAdapter.isBrcdSwitch(peer);
    }

	public boolean isBrcdSwitchPeer(InetAddress swIp, SnmpUserOpt snmpUserOpt)
			throws Exception {
		if (swIp == null) {
			throw new Exception("Invalid IP address:" + swIp);
		}
		if (snmpUserOpt == null) {
			throw new Exception("Invalid user login information");
		}
		SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, snmpUserOpt);

		return BrcdSnmpAdapter.isBrcdSwitch(peer);
	}

	/**
	 * Only the user is checked, not its role name, before the peer is built.
	 */
	public boolean isBrcdSwitchPeer(InetAddress swIp, SnmpUser user) throws Exception {
		if (swIp == null) {
			throw new Exception("Invalid IP address:" + swIp);
		}
		if (user == null) {
			throw new Exception("Invalid user login information");
		}
		SnmpPeer peer = SnmpAdapter.createSnmpPeer(swIp, user);

		return BrcdSnmpAdapter.isBrcdSwitch(peer);
	}

    /**
     * True when some duplicated switch, skipping NPV switches, belongs to every fabric in the
     * input. For example, input {F1,F2} and a switch held by {F1,F2,F3} gives a count of 2, which
     * equals the input size, so true; input {F1,F2,F4} gives 2 of 3, so false. A single input
     * fabric never qualifies, because the count must exceed 1.
     */
    public boolean isCommonSwitchFound(FabricPK[] pkeys) throws Exception {
    	 ArrayList<FabricPK> fabrics = new ArrayList<FabricPK>();
    	 for(int i=0; pkeys!=null && i < pkeys.length; i++) {
    		 _Logger.debug("SanManager->isCommonSwitchFound, adding fPK " + (pkeys[i] == null ? "" : pkeys[i].get_fid()));
    		 fabrics.add(pkeys[i]);
    	 }
          boolean found = false;
    	 HashMap<WwnKey, Set<FabricPK>> fabricsByswwn = GlobalFabricManager.getInstance().getAllDuplicatedSwitches();
    	 if (fabricsByswwn != null && fabricsByswwn.size()>0) {
    		 HashSet<WwnKey> npvSwPKs = GlobalFabricManager.getInstance().getAllNpvSwPKs();
    		 Iterator<WwnKey> itr1 = fabricsByswwn.keySet().iterator();
    		 while(itr1.hasNext()) {
    		    WwnKey sw = itr1.next();
    		    if(npvSwPKs.contains(sw)){
                 continue;
                }
    			int fabricsFound = 0;
    			Set <FabricPK> fabricPKs= fabricsByswwn.get(sw);
    			Iterator<FabricPK> itr = fabricPKs.iterator();   			
    			// return true if we find the common switch in all the fabrics in the input
    			while (itr.hasNext()) {
    				FabricPK fpk = itr.next();
    				if (fabrics.contains(fpk)) {
    					fabricsFound++;
    				}
    				
    			} 
    			if (fabricsFound >1 && fabricsFound == fabrics.size()) {
    				found = true;
    				return found;
    			}
    		}
    	} 		
		return found;
    }
 
    /**
     * Throws for a null key or an unloaded fabric instead of returning false.
     */
    public boolean isBrcdNpvFabric(FabricPK fabricPK) throws Exception {
    	if(fabricPK == null) {
    		throw new IllegalArgumentException("Invalid parameter:" + fabricPK);
    	}
    	
    	FabricImpl fabImpl = findFabric(fabricPK);
        if(fabImpl == null) {
        	throw new Exception("Cannot find the fabric for the key:" + fabricPK);
        }
        
        return fabImpl.isBrcdNpvFabric();
    }
   
    //assume this api can be only invoked for Brocade NPV core
    public void addBrcdNpvCore(FabricPK fabricPK, InetAddress swIP) throws Exception {
    	if(fabricPK == null || swIP == null ) {
    		throw new IllegalArgumentException("Invalid parameter for add Brocade NPV core:" + fabricPK + "," + swIP);
    	}
    	
    	FabricImpl fabImpl = findFabric(fabricPK);
        if(fabImpl == null) {
        	throw new Exception("Cannot find the fabric for the key:" + fabricPK);
        }
    	if(!fabImpl.isBrcdNpvFabric()) {
    		throw new Exception("Cannot add a Brocade NPV core to a non-Brocade NPV fabric" + fabImpl);
    	}
    	
    	SnmpUser user = fabImpl.getCredentials();
    	SnmpPeer swPeer = SnmpAdapter.createSnmpPeer(swIP, user);
    	boolean isBrcdSeed = isBrcdSwitchPeer(swPeer);
    	if(!isBrcdSeed) {
    		throw new IllegalArgumentException("Adding switch is not a Brocade switch:" + swIP);
    	}
    	
        byte[] swwn = BrcdSnmpAdapter.getBrcdSwitchWwn(swPeer);
        String sver = BrcdSnmpAdapter.getBrcdSwitchVersion(swPeer);
        SwitchImpl bsw = createSwitch(new Wwn(swwn), swIP, fabImpl);
        bsw.setVersion(sver);
        bsw.setManageable(true, null);
        bsw.setMDS(false);
        
        DiscoveryManager.getInstance().discoverFabric(fabImpl, DiscoveryType.FABRIC_AUTODEMAND);
        fabImpl.setDiscoveryType(DiscoveryType.FABRIC_AUTODEMAND);
    }

    /**
     * Throws for null arguments or an unloaded fabric, then checks every switch of the fabric.
     */
    public List<Card> getCardsWithFeatureEnabled (FabricPK fabricPK, String featureName) throws Exception {
        if (fabricPK == null || featureName == null) {
            throw new IllegalArgumentException("Invalid parameter for get Cards With Feature Enabled:" + fabricPK + "," + featureName);
        }
        FabricImpl fabImpl = findFabric(fabricPK);
        if (fabImpl == null) {
            throw new Exception("Cannot find the fabric for the key:" + fabricPK);
        }
        SwitchImpl[] switches = fabImpl.getSwitches();
        List<SwitchImpl> switchList = Arrays.asList(switches);
        return getCardsWithFeatureEnabled(switchList, featureName);
    }

	/**
	 * For each switch flagged isMDS, two bulk walks read feature rows, and a card is counted when
	 * the row's feature name matches and its value is 1. The module table encodes an interface
	 * index after the root and the feature name after 3 more parts; the second table encodes a
	 * physical index and the name after 4 parts. An unknown card is skipped.
	 */
	public List<Card> getCardsWithFeatureEnabled(List<SwitchImpl> switches, String featureName) throws Exception {
		InventoryManager im = InventoryManager.getInstance();
        List<Card> enabledCards = new ArrayList<Card>();
        for (SwitchImpl nextSwitch : switches) {
        	if (!nextSwitch.isMDS()) {
        		continue;
        	}

        	//Get the cards for modules 
        	VarBindList vbl = new VarBindList(1);
        	vbl.add(new SnmpVarBind(_SsmFeatureVar));
            SnmpPDU rspPdu = SnmpFetch.getBulk(nextSwitch.createPeer(), vbl);
            vbl = rspPdu.getVariables();
            // With a root of n parts, oid[n] holds the interface index and parts n+3 to the end
            // spell the feature name; a row too short for that means the walk has left the table.
            int oidOffset = _SsmFeatureVar.getValue().length;
            for (int i=0; i < vbl.size(); i++){
            	int [] oid = vbl.getVb(i).getOid().getValue();
            	if (oidOffset+3 >= oid.length) break;
                String nextFeatureName = SnmpString.toString( oid, oidOffset+3, oid.length );
                if (featureName.equals(nextFeatureName)){
                   int ifStartPort = oid[oidOffset]; 
                   // The interface index maps to a zero-based slot, while findCard takes the slot
                   // plus one.
                   int slot = IfIndexUtil.ifIndex2Card(ifStartPort);
                   Card card = im.findCard(nextSwitch.getSwitchPK(), slot+1);
                   if(card!=null && vbl.intValue(i) == 1) {
                	   enabledCards.add(card);
                   }
                }
            }

            // get the cards for ssn lc
            vbl = new VarBindList(1);
            vbl.add(new SnmpVarBind(_SsmSsnFeatureVar));
            // This walk passes 24 as the extra getBulk argument; a repeated OID also ends it, so a
            // response that stops advancing cannot produce duplicate cards.
            rspPdu = SnmpFetch.getBulk(nextSwitch.createPeer(), vbl, 24);
            vbl = rspPdu.getVariables();
            oidOffset = _SsmSsnFeatureVar.getValue().length;
            int [] lastOid = null;
            for (int i=0; i<vbl.size(); i++){
                int [] oid = vbl.getVb(i).getOid().getValue();
                if (Arrays.equals(oid, lastOid)) break;
                if (oidOffset+4 >= oid.length) break;
                String nextFeatureName = SnmpString.toString( oid, oidOffset+4, oid.length );
                if (featureName.equals(nextFeatureName)){            	
                    int physicalIndex = oid[oidOffset];
                    // Here the card slot is the physical index minus 21, with no extra offset.
                    int slot = physicalIndex - 21; 
                    Card card = im.findCard(nextSwitch.getSwitchPK(), slot);
                    if(card!=null && vbl.intValue(i) == 1) {
                     	enabledCards.add(card);
                    }
                }
               lastOid = oid;
            }   
        }
        return enabledCards;
    }

    /**
     * move the fabric and all related model objects from one server to another
     * @param fabricpk
     * @param snmpUser
     * @param remove false if moved to a new server, true if moved from a server
     * @throws Exception
     */
    public synchronized void moveFabric(FabricPK fabricpk, SnmpUser snmpUser, boolean remove) throws Exception {
    	if (fabricpk == null ) {
    		 throw new Exception("fabric PK doesn't exist");
    	}
    	
    	// Credentials are needed only on the receiving side, because only that path manages the
    	// fabric.
    	if (!remove && snmpUser == null) {
    		throw new Exception("snmpUser is not available");
    	}
    	
    	try {
			long fabricId = FabricImpl.findDbIdByFPK(fabricpk.get_fid());
			if (PMImpl.getInstance().isFabricInCollection((int) fabricId)) {
				throw new Exception("The Fabric with fabric id: " + fabricId + " is in pm collection and can not be moved");
			}
		} catch (SQLException e1) {
			throw new Exception(e1.getMessage());
		} 
    	
    	int serverId = ClusterSequence.getSequence().getServerId();
    	try {
	    	if (remove) {
	    		//If the fabric comes from current server, we just unmanage it
	    		getInstance().closePersistedFabric(fabricpk, true, true);
	    		// delete the logic from this server client id.
	    		ClusterMapping.getInstance().deleteLOGIC(serverId, fabricpk.get_fid());
	    	} else {
	    		FabricImpl fabric = getInstance().findFabric(fabricpk);
				if (fabric != null ) {
					throw new Exception("the fabric already exists on the server");
				}
				InetAddress ipAddr = SwitchImpl.findSwitchAddrinDB(FabricImpl. 
						    findSeedSwitchIdByPk(fabricpk));
				if (ipAddr == null) {
						throw new Exception("can not find seed switch in db for seed switch:" + ipAddr);
		    	}   
	    		// insert logic to the server client id
	        	ClusterMapping.getInstance().persistLOGIC(serverId, fabricpk.get_fid());
	    		getInstance().manageFabric(fabricpk, ipAddr, snmpUser);
	    		
	    	}
    	} catch (Exception e) {
    		throw new Exception ("Can not move fabric: "+ e.getMessage());
    	}
    }

}
