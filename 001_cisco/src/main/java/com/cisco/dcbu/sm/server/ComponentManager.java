/*
 * Boots and stops the server process through static steps. startup loads the logging, server,
 * license-check and callhome settings, checks the database, and starts the numbered services from
 * service.config. It then initializes the model singletons, records the start time and registers a
 * shutdown hook. Finally it loads persisted virtual centers, SMI-S data, fabrics and the LAN, then
 * starts index building and the host redundancy task. shutdown stops the configured services in
 * reverse order, and info reports uptime, bindings and database status. _StartTime and
 * _ServiceConfig are the state these steps share.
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
 * Main SAN Management Server module
 *
 */

public class ComponentManager extends ServiceConfig
{
    /**
     * Zero means startup has not yet finished. It is set only after the core managers are
     * initialized, so it both blocks a second startup and serves as the base for uptime.
     */
    private static long _StartTime = 0;
    /**
     * Holds the service.config entries, read by loadServiceComponents and again by shutdown. Each
     * service i is described by four keys: service.i.name, .class, .args and .autostart.
     */
    private static Properties _ServiceConfig = new Properties();
  
    /**
     * Start the Server Components
     */
    public static void startup() throws Exception
    {
        // already started
    	if(_StartTime != 0)
            return;

        // Logging must be configured first because that step assigns _Log, which every later step
        // writes to.
        final String fname = loadLoggingConfiguration();
                                   
        _Log.info("Starting SAN server "+
                (Boolean.getBoolean("fm.standalone")?"Standalone":"Server")+
                " "+"6.3(1)"+
                " (build "+"2014.04.17 16:31:43 PDT"+"), "+
                System.getProperty("os.name")+ " "+
                System.getProperty("os.version")+ " ("+
                System.getProperty("sun.os.patch.level")+"), JVM version "+
                System.getProperty("java.vm.version") );
        
        _Log.info("Log4j configuration loaded: " + fname);
         
        loadServerConfiguration(); 
        
        loadLicCheckConfiguration();

        loadEmcConfiguration();
        
        // Any status other than 1 is logged as fatal, but startup still continues.
        int dbStatus = ConnectionManager.checkAndForkDB();
        if(dbStatus == 1)
        	_Log.info("Database is available for persistence");
        else
        	_Log.log(Level.FATAL,"initializing Database failed.");

        // A failure reading service.config or starting services is logged and does not stop the
        // rest of startup.
        try
		{
        	loadServiceComponents();
		}
        catch(Exception ex)
		{
        	_Log.log(Level.ERROR,"loading components error",ex);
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

        if(!FMStandalone.isStandAlone())
		{
        	ClusterProcessor.getInstance().init();
            _Log.info("Cluster processor for web initialized");
		}
        
        NtopIntegrator.startTask();        
        _Log.info("NTOP initialized");

        _StartTime = System.currentTimeMillis();
        _Log.info("SAN Component Manager started");
        
        // The hook is added only after _StartTime is set, so the uptime it logs is measured from
        // that point.
        Runtime.getRuntime().addShutdownHook
        		(new Thread()
                	{
                		public void run()
                		{
                			shutdown("Shutdown Hook");
                		}
                	}
                );
        
        // Persisted data is loaded only after the managers above exist. Each loader catches its
        // own failures, so one failing source does not block the others.
        loadVirtualCenters();
        loadSMIS();
        loadFabrics();
        loadLans();
        InventoryManager.getInstance();
        _Log.info("InventoryManager initialized");

        if(!FMStandalone.isStandAlone())
        {
        	//Initiate Index files 
        	buildIndexFiles();        
        }
        HostRedundancyCheck.getInstance().startTask();
        _Log.info("Host Redundancy Checker task scheduler started.");
    }

    public static long getStartTime(){ return _StartTime; }
   
    public static void shutdown(String reason)
    {
    	_Log.info("Shutting down SAN server due to "+reason);
    	// The service count is derived as in loadServiceComponents. A config with 12 entries gives
    	// 3 services, which are stopped as 3, 2, 1, the reverse of their start order. Services
    	// that were not autostarted are also passed to stop by name.
    	int max = _ServiceConfig.size()/4;
		
		for(int i=max; i >= 1; i--)
		{
	        String key = "service."+i+".name";
		    String name = _ServiceConfig.getProperty(key);
		    
		    // A failure stopping one service is ignored so that the remaining ones are still
		    // stopped.
		    try 
		    { 
		    	_Log.info("stop service:"+name); 
		    	ServiceConfig.stop(name); 
		    }
		    catch(Exception ex){}		    
		}
		
		// Elapsed milliseconds are divided by 10 to give the hundredths of a second that SNMP
		// timeticks count.
		_Log.info("SAN server stopped on "+new Date()+", up for "+
				SnmpTimeticks.formatTimeElapsed((System.currentTimeMillis()-_StartTime)/10));
    }
    
    private static String loadLoggingConfiguration()
    {
        // log.dir is set before the configurator runs, so it is already a system property when the
        // log4j configuration is read.
        System.setProperty("log.dir",ClientCache.getInstallLocation()+File.separator+"logs");

        // A non-empty org.apache.log4j.file system property overrides the default log4j_fms.xml in
        // the conf dir.
        String logConfFile = System.getProperty("org.apache.log4j.file");
        if(logConfFile == null || logConfFile.length() == 0)
        	logConfFile = ClientCache.getConfDir()+"log4j_fms.xml";
        
        DOMConfigurator.configure(logConfFile);
        
        _Log = LogManager.getLogger("fms");        
        
        return(logConfFile);
    }
    
    private static void buildIndexFiles()
    {
    	IndexJob job = new IndexJob();
    	job.buildIndex();
    }
    
    private static void loadEmcConfiguration()
    {
        // Callhome settings are read only when server.callhome.enable is true. The file under the
        // server.callhome.path.properties directory is used if it exists; otherwise the copy in
        // the conf dir is used.
        String emcfile = System.getProperty("server.callhome.path.properties", "")
                         +File.separator+"emccallhome.properties";
    	boolean callhomeEnable = Boolean.getBoolean("server.callhome.enable");
    	
        if(!callhomeEnable)
        {
        	_Log.info("EMC callhome not enabled, emccallhome.properties not loaded");        	
        }
        else 
        {
        	Properties prop = new Properties();
        	try 
        	{
        		File file = new File(emcfile);
        		if( ! file.exists() )
        		{
        			emcfile = 
                		ClientCache.getConfDir()+"emccallhome.properties";	
        		}
        		GenUtil.loadConfiguration(emcfile, prop);
        		// Loaded entries are copied into the system properties, replacing any existing
        		// entry with the same key.
        		System.getProperties().putAll(prop);
        		_Log.info("EMC callhome properties file loaded "+emcfile);
        	}
        	catch(IOException ex) 
        	{
        		_Log.warn("EMC callhome properties file loading error "+ex);  
        	}
        }
    }
    
    private static void loadServerConfiguration() throws Exception
    {
    	GenUtil.loadServerProperties(_Log);
    }

    private static void loadLicCheckConfiguration() throws Exception
    {
    	final String configFile = ClientCache.getConfDir()+"licCheck.properties";
        final Properties properties = new Properties();
        
        try
        {
            GenUtil.loadConfiguration(configFile, properties);           
            _Log.info("License Check configuration file loaded: " + configFile);
        }
        catch (IOException ioe)
        {
        	// A missing or unreadable licCheck.properties leaves the properties empty, so the loop
        	// below and the final copy change nothing.
        	_Log.info("licCheck.properties" + 
        			" file has not been defined. No switches will be filtered. ");
            
        }
                
        // system properties override the values from the file
        for (Iterator iterator = properties.keySet().iterator(); iterator.hasNext();)
        {
            // For each key from the file, a non-empty system property with the same name replaces
            // the file value before all entries are written back; for example, a file value false
            // with -Dkey=true ends as true. Keys absent from the file are not touched.
            final String key = (String) iterator.next();
            
            final String value = System.getProperty(key);
            if(value == null || value.length() == 0)
            	continue;
                        
            properties.setProperty(key,value);                              
        }
                    
        System.getProperties().putAll(properties);
    }
        
    private static void loadServiceComponents() throws Exception
    {
        // A non-empty service.config.file system property selects the file; otherwise
        // service.config in the conf dir is used.
        String configFile = System.getProperty("service.config.file");
        if(configFile != null && configFile.length() != 0)
    	{
        	GenUtil.loadConfiguration(configFile, _ServiceConfig);
        }
        else
        {
        	configFile = ClientCache.getConfDir()+"service.config";
        	GenUtil.loadConfiguration(configFile, _ServiceConfig);        	
        }
        
        _Log.info("Service configuration file loaded: " + configFile);
         
        String key, name, classname, args;
        // Services must be numbered 1 to size/4 without gaps, because the count assumes exactly
        // four keys per service.
        int max = _ServiceConfig.size()/4;
        for(int i=1; i <= max;i++)
        {
            key = "service."+i+".autostart";
            // parseBoolean returns false for a missing key, so any service without autostart=true
            // is skipped.
            boolean auto = Boolean.parseBoolean(_ServiceConfig.getProperty(key));
            if(auto)
            {
            	key = "service."+i+".name";
            	name = _ServiceConfig.getProperty(key);
            	
            	key = "service."+i+".class";
            	classname = _ServiceConfig.getProperty(key);
            	
            	key = "service."+i+".args";
            	args = _ServiceConfig.getProperty(key);
            	
            	// Throwable is caught so that one service failing to load, even with an Error,
            	// does not prevent the next one from starting.
            	try 
            	{ 
            		if( load(name, classname, args) )
            			_Log.info(name+" started");
            		else
            			_Log.error("starting "+name+" failed");            	
            	}
            	catch(Throwable t)
            	{
            		_Log.error("starting "+name+" failed",t);
            	}
            }            
        }
    }
    
    private static void loadVirtualCenters()
    {    	
        try
		{
        	_Log.info("loading persistent virtual centers from DB");
        	ViManager vi = ViManager.getInstance();
		    vi.loadVCsFromDB();
        
		    // A null array only skips the logging; the DB load itself has already run.
		    VirtualCenterImpl[] vcs =  vi.getVirtualCenterImpls();
		    if( vcs != null ) {
		    	for(int i=0; i < vcs.length; i++)
		    	{
		    		_Log.info(vcs[i].getIpAddress()+" loaded from DB");
		    	}
		    	_Log.info(vcs.length + " virtual centers loaded from db.");
		    }
		}
        catch(Throwable ex)
		{
        	_Log.warn("loading persistent virtual centers failed: "+ex.getMessage());
		}
    }

    private static void loadFabrics()
    {    	
        try
		{
        	_Log.info("loading persistent fabrics from DB");
        	SanManager sm = SanManager.getInstance();
		    sm.loadFabricsFromDB();
        
		    FabricImpl[] fs =  sm.getFabrics();
		    if( fs != null ) {
		    	for(int i=0; i < fs.length; i++)
		    	{
		    		_Log.info(fs[i].getPK().getName()+" loaded from DB");
		    	}
		    	_Log.info(fs.length + " fabrics loaded from db.");
		    }
		}
        catch(Throwable ex)
		{
        	_Log.warn("loading persistent fabrics failed: "+ex.getMessage());
		}
    }

    private static void loadLans()
    {    	
        try
		{
        	_Log.info("loading persistent LAN from DB and manage them");
        	DCManager dcm = DCManager.getInstance();
		    dcm.openLansFromDB();
        
		    // Only the single LAN that getLan returns after openLansFromDB is reported.
		    LanImpl lan =  dcm.getLan();
		    if( lan != null ) {
	    		_Log.info(lan.getPK().getName()+" loaded from DB and managing");
	    	}
		    _Log.info((lan == null?"No":"One") + " LAN loaded from db");
		}
        catch(Throwable ex)
		{
        	_Log.warn("loading persistent LAN failed: "+ex.getMessage());
		}
    }
    
    private static void loadSMIS()
    {
    	// Any exception from SMI-S loading is discarded, so startup continues without a log entry
    	// for it.
    	try {
    		SMISManager mgr = SMISManager.getInstance();
    		_Log.info("SMI-S Manager initialized");
    		mgr.loadFromDB();
    	}catch(Exception e) {
    		
    	}    	
    }
    
    /**
     * @return the server info
     */
    public static String info()
    {
    	final StringBuffer sb = new StringBuffer(100);
    
    	// Before startup sets _StartTime it is 0, so the start date shown is the epoch and uptime
    	// counts from the epoch.
    	sb.append("SAN server ").
    		append((Boolean.getBoolean("fm.standalone")?"Standalone":"Server")).
    		append(" started on ").append(new Date(_StartTime)).
    		append(", up for ").append(SnmpTimeticks.formatTimeElapsed((System.currentTimeMillis()-_StartTime)/10)).
    		append("\n\tSAN Server version: ").append("6.3(1)").
    		append("\n\tBuild time: ").append("2014.04.17 16:31:43 PDT").
    		append("\n\tJava version: ").append(System.getProperty("java.version")).
    		append("\n\tJVM version: ").append(System.getProperty("java.vm.version"));
    		    	
    	// The SNMP lines appear only when a session instance exists, and the VPN address is added
    	// only when it is non-empty.
    	final SnmpSession ss = SnmpSession.getInstance();
    	if(ss != null)
    	{
    		if(ss.getLocalVPNAddress() != null && ss.getLocalVPNAddress().length() != 0)
    			sb.append("\tVPN address: ").append(ss.getLocalVPNAddress());
    		
    		sb.append("\n\tSnmpSession bound to ").append(ss.getLocalPort());
    	}
    	
    	// If no service with this name is registered, the trap port is shown as empty.
    	final EventControllerService ecs = (EventControllerService)
        	ServiceConfig.
        		findService("Event Controller Service");
    	
    	
    	sb.append("\n\tSnmpTrapSession bound to ").append(ecs != null ? ecs.getTrapPort():"");    	
    	sb.append("\n\tDB Status: ").append(ConnectionManager.checkDB());
    	
    	return sb.toString();
	}

}
