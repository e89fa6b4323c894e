/*
 * Starts, stops and describes the server process through static methods that share the start time
 * and the parsed service configuration. startup runs in a fixed order: it configures log4j, merges
 * property files into the system properties, checks the database, and starts the services marked
 * autostart. It then initializes the singleton managers, registers a shutdown hook, and loads
 * persisted virtual centers, SMI-S data, fabrics and LANs. shutdown stops the configured services
 * in reverse number order. info reports the uptime, session ports and database status.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyCheck;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.NavigationManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.pm.pmutil.NtopIntegrator;
import com.cisco.dcbu.sm.server.scheduler.jobs.IndexJob;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.storage.db.SMISManager;
import com.cisco.dcbu.vi.model.ViManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Component Manager to startup SAN server.
 */
public class ComponentManager extends ServiceConfig {

    /**
     * Stays 0 until startup has brought up the core managers. A nonzero value makes later startup
     * calls return at once, and both shutdown and info measure uptime from it.
     */
    private static long _StartTime = 0L;
    /**
     * Filled by loadServiceComponents with keys of the form service.N.name, .class, .args and
     * .autostart. shutdown reads the same properties to find what to stop.
     */
    private static Properties _ServiceConfig = new Properties();

    /**
     * SANServer startup
     * @throws Exception
     */
    public static void startup() throws Exception {
        if (_StartTime != 0L) return;

        // Must come first because it assigns _Log, which every later step logs through.
        String fname = loadLoggingConfiguration();
        
        _Log.info("Starting SAN server "
                + (Boolean.getBoolean("fm.standalone") ? "Standalone" : "Server") + " "
                + "6.3(2)"
                + " (build " + "2014.07.09 19:33:03 PDT" + "), "
                + System.getProperty("os.name") + " "
                + System.getProperty("os.version") + " ("
                + System.getProperty("sun.os.patch.level") + "), "
                + "JVM version " + System.getProperty("java.vm.version"));

        _Log.info("Log4j configuration loaded: " + fname);

        // These loaders merge their values into the system properties, so they run before the
        // database check and the service start that follow.
        loadServerConfiguration();

        loadLicCheckConfiguration();

        loadEmcConfiguration();

        // A return other than 1 is only logged as fatal, and startup still goes on.
        if (ConnectionManager.checkAndForkDB() == 1)
            _Log.info("Database is available for persistence");
        else
        	_Log.log(Level.FATAL, "initializing Database failed.");


        // A failure here is logged but does not stop the managers below from being initialized.
        try {
            loadServiceComponents ();
        }
        catch (Exception ex) {
        	_Log.log(Level.ERROR, "loading components error", ex);
        }


        SanManager.getInstance();
        _Log.info("SanManager initialized");

        GlobalDCManager.getInstance();
        _Log.info("GlobalDCManager initialized");

        DCManager.getInstance();
        _Log.info("DCManager initialized");

        GroupManager.getInstance();
        _Log.info("GroupManager initialized");

        NavigationManager.getInstance();
        _Log.info("NavigationManager initialized");

        if (!FMStandalone.isStandAlone()){
            ClusterProcessor.getInstance().init();
            _Log.info("Cluster processor for web initialized");
		}

        NtopIntegrator.startTask();
        _Log.info("NTOP initialized");

        // Set after the core managers exist but before the persisted data loads. An exception from
        // the loaders would therefore not reset it, and startup would still not run twice.
        _StartTime = System.currentTimeMillis();
        
        _Log.info("SAN Component Manager started");

        // The JVM runs this hook on normal exit or termination, so services are stopped even when
        // shutdown is not called directly.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                shutdown("Shutdown Hook");
            }
        });
        
        // Each loader catches its own exceptions, so one failing store does not keep the others
        // from loading.
        loadVirtualCenters();
        loadSMIS();
        loadFabrics();
        loadLans();        

        InventoryManager.getInstance();
        _Log.info("InventoryManager initialized");

        if (!FMStandalone.isStandAlone())
            buildIndexFiles();

        HostRedundancyCheck.getInstance().startTask();
        _Log.info("Host Redundancy Checker task scheduler started.");
    }

    public static long getStartTime() {
        return _StartTime;
    }

    public static void shutdown(String reason) {
        _Log.info("Shutting down SAN server due to " + reason);

        // Assumes four properties per service. For example, 12 properties give max = 3, so
        // services 3, 2 and 1 are stopped, the reverse of the start order.
        int max = _ServiceConfig.size()/4; // 4 fields per service definition
        for (int i=max; i>=1; i--) {
            String key = "service." + i + ".name";
            String name = _ServiceConfig.getProperty(key);
            try {
                _Log.info("stop service:"+name);
                // Exceptions are swallowed so the remaining services are still stopped.
                stop (name);
            }
            catch (Exception ex) {
            }
        }

        // Milliseconds are divided by 10 to get SNMP timeticks (hundredths of a second). For
        // example, 5000 ms up becomes 500 ticks.
        _Log.info("SAN server stopped on " + new java.util.Date() +
                ", up for " + SnmpTimeticks.formatTimeElapsed((System.currentTimeMillis() - _StartTime)/10L));
    }

    private static String loadLoggingConfiguration() {
        // Set before DOMConfigurator runs so the XML configuration can refer to log.dir as a
        // system property.
        System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");
        String logConfFile = System.getProperty("org.apache.log4j.file");
        // An empty property value is treated the same as an unset one, and the default file in the
        // conf directory is used.
        if (logConfFile == null || logConfFile.length() == 0) {
            logConfFile = ClientCache.getConfDir() + "log4j_fms.xml";
        }
        DOMConfigurator.configure(logConfFile);
        _Log = LogManager.getLogger("fms");
        return logConfFile;
    }

    private static void buildIndexFiles() {
        (new IndexJob()).buildIndex();
    }

    private static void loadEmcConfiguration() {
        // When the path property is unset, the default "" yields a path of just the separator plus
        // the file name. If that file does not exist, the one in the conf directory is used
        // instead.
        String emcfile = System.getProperty("server.callhome.path.properties","") + File.separator + "emccallhome.properties";
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        // Any other value leaves the callhome file unloaded.
        boolean callhomeEnable = Boolean.getBoolean("server.callhome.enable");

        if (!callhomeEnable) {
            _Log.info("EMC callhome not enabled, emccallhome.properties not loaded");
        }
        else {
            Properties prop = new Properties();
            try {
                File file = new File(emcfile);
                if(!file.exists()){
                    emcfile = ClientCache.getConfDir() + "emccallhome.properties";
                }
                GenUtil.loadConfiguration(emcfile, prop);
                // Loaded values overwrite any system properties with the same names.
                System.getProperties().putAll(prop);
                _Log.info("EMC callhome properties file loaded " + emcfile);
            } catch (IOException ex) {
                _Log.warn("EMC callhome properties file loading error " + ex);
            }
        }
    }

    private static void loadServerConfiguration() throws Exception {
        GenUtil.loadServerProperties(_Log);
    }

    private static void loadLicCheckConfiguration() throws Exception {
    	// Load all of the default properties
    	String configFile = ClientCache.getConfDir() + "licCheck.properties";
    	Properties properties = new Properties();
    	try {
    		GenUtil.loadConfiguration(configFile, properties); 
    		_Log.info("License Check configuration file loaded: " + configFile);
    	}
    	catch (IOException ioe) {
    		// A missing or unreadable file leaves properties empty, so the loop and merge below
    		// change nothing.
    		_Log.info("licCheck.properties file has not been defined. No switches will be filtered. ");
    	}
    	
    	// Override with any non-empty system properties of the same name
    	for (Iterator<Object> itr = properties.keySet().iterator(); itr.hasNext(); ) {
    		String key = (String)itr.next();
    		String value = System.getProperty(key);
        	if (value != null && value.length() != 0) {
            	properties.setProperty(key, value);
        	}
    	}
    	
    	// Dump the properties back into the system properties
    	System.getProperties().putAll(properties);
    }
    
    private static void loadServiceComponents() throws Exception {
        String configFile = System.getProperty("service.config.file");
        if (configFile == null || configFile.length() == 0) {
            configFile = ClientCache.getConfDir() + "service.config";
        }
        GenUtil.loadConfiguration(configFile, _ServiceConfig);

        _Log.info("Service configuration file loaded: " + configFile);

        // For example, 8 properties give services 1 and 2. parseBoolean returns false for a
        // missing autostart key, so such a service is skipped.
        int max = _ServiceConfig.size()/4; // 4 fields per service definition
        for (int i=1; i<=max; i++) {
            String key = "service." + i + ".autostart";
            boolean auto = Boolean.parseBoolean(_ServiceConfig.getProperty(key));

            if (auto) {
                key = "service." + i + ".name";
                String name = _ServiceConfig.getProperty(key);
                key = "service." + i + ".class";
                String classname = _ServiceConfig.getProperty(key);
                key = "service." + i + ".args";
                String args = _ServiceConfig.getProperty(key);

                // A false return and a thrown Throwable are both logged, and the loop goes on to
                // the next service.
                try {
                    if (load(name, classname, args))
                        _Log.info(name + " started");
                    else
                        _Log.error("starting " + name + " failed");
                }
                catch (Throwable t) {
                    _Log.error("starting " + name + " failed", t);
                }
            }
        }
    }

    private static void loadVirtualCenters(){
        try {
            _Log.info("loading persistent virtual centers from DB");
            ViManager vi = ViManager.getInstance();
            vi.loadVCsFromDB();
            VirtualCenterImpl[] vcs = vi.getVirtualCenterImpls();
            // A null array is skipped entirely, so no count is logged in that case.
            if(vcs != null){
                for( int i = 0; i < vcs.length; i++){
                    _Log.info(vcs[i].getIpAddress()+ " loaded from DB");
                }
                _Log.info(vcs.length + " virtual centers loaded from db.");
            }
        } catch (Throwable ex) {
            _Log.warn("loading persistent virtual centers failed: " + ex.getMessage());
        }
    }


    private static void loadFabrics(){
        try {
            _Log.info("loading persistent fabrics from DB");
            SanManager sm = SanManager.getInstance();
            sm.loadFabricsFromDB();
            FabricImpl[] fs = sm.getFabrics();
            if(fs != null){
                for( int i = 0; i < fs.length; i++){
                    _Log.info(fs[i].getPK().getName() + " loaded from DB");
                }
                _Log.info(fs.length + " fabrics loaded from db.");
            }
        } catch (Throwable ex) {
            _Log.warn("loading persistent fabrics failed: " + ex.getMessage());
        }
    }

    private static void loadLans() {
        try {
            _Log.info("loading persistent LAN from DB and manage them");
            DCManager dcm = DCManager.getInstance();
            dcm.openLansFromDB();
            LanImpl lan = dcm.getLan();
            if(lan != null){
                _Log.info(lan.getPK().getName() + " loaded from DB and managing");
            }
            // DCManager holds at most one LAN, hence the "No" or "One" wording.
            _Log.info((lan == null? "No" : "One") + " LAN loaded from db");
        } catch (Throwable ex) {
            _Log.warn("loading persistent LAN failed: " + ex.getMessage());
        }
    }
    
    private static void loadSMIS() {
    	// Any exception during SMI-S loading is discarded without logging.
    	try {
    		SMISManager mgr = SMISManager.getInstance();
    		_Log.info("SMI-S Manager initialized");
    		mgr.loadFromDB();
    	}
    	catch (Exception e) {
    	}
    }
    
    /**
     * To get server info.
     * @return a multilines String
     */
    public static String info() {
        // If this runs before startup, _StartTime is 0, so the start date shows the epoch and the
        // uptime counts from it.
        StringBuffer sb = new StringBuffer(100);

        sb.append("SAN server ").append((Boolean.getBoolean("fm.standalone") ? "Standalone" : "Server"))
        .append(" started on ").append(new Date(_StartTime))
        .append(", up for ").append(SnmpTimeticks.formatTimeElapsed((System.currentTimeMillis() - _StartTime)/10L))
        .append("\n\tSAN Server version: ").append("6.3(2)")
        .append("\n\tBuild time: ").append("2014.07.09 19:33:03 PDT")
        .append("\n\tJava version: ").append(System.getProperty("java.version"))
        .append("\n\tJVM version: ").append(System.getProperty("java.vm.version"));

        SnmpSession ss = SnmpSession.getInstance();
        if (ss != null) {
            // The VPN address is appended only when it is non-null and non-empty.
            if (ss.getLocalVPNAddress() != null && ss.getLocalVPNAddress().length() != 0)
                sb.append("\tVPN address: ").append(ss.getLocalVPNAddress());

            sb.append("\n\tSnmpSession bound to ").append(ss.getLocalPort());
        }

        // The service is looked up by its configured name. If it is absent, the trap port is
        // printed as an empty string.
        EventControllerService ecs = (EventControllerService)findService("Event Controller Service");

        sb.append("\n\tSnmpTrapSession bound to ").append(ecs != null? ecs.getTrapPort() : "")
        .append("\n\tDB Status: ").append(ConnectionManager.checkDB());

        return sb.toString();
    }
}
