/*
 * Installs or upgrades the management server and client on a host. It holds the command-line
 * settings and builds the whole folder layout from the install root. It finds and checks an
 * earlier installation, stops and removes its services, downloads component archives from the
 * codebase, unpacks them into place, and sets up the bundled PostgreSQL database and boot-time
 * scripts for each platform. Nearly every path comes from getInstallDir through getDCMDir and
 * getFMDir, so the install root must be set before any path getter is used, and the old directory
 * and old version must be set before the upgrade steps. extractFiles consumes the archives that
 * downloadFiles leaves in the lib folder, and the backup methods pair with the restore methods
 * through the per-user tmp folder.
 */
package com.cisco.dcbu.install.model;

import com.cisco.dcbu.install.DCNMInfo;
import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.install.StreamReader;
import com.cisco.dcbu.install.Util;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Mutable settings for one install run plus the steps that act on them; fields are plain instance
 * state with no synchronization, and most steps read several of them, so setters are expected to
 * run before the step methods.
 */
public class Install
{
    /**
     * Product name shown in the error that fetchAndLoadDll logs when the native library cannot be
     * written.
     */
    static final String INSTALLER_NAME = "Cisco DCNM Installer";

    public static final String FMUSER = "admin";
    public static final String FMPASSWORD = "password";

    /** JBOSS DIST FILE */
    public static final String JBOSS_DIST = "jboss-4.2.2.GA";
    /**
     * JBoss server profile name used by getDeployDir; isWebInstalled, getOldJBossConf and
     * extractFiles spell the same "fm" segment literally, so a change here must be matched there.
     */
    public static final String FM_PROFILE = "fm";

    /** OPERATING SYSTEM */
    static final String OS = System.getProperty("os.name");

    /** VERSIONS */
    static final SwitchVersion VER31 = new SwitchVersion("3.1(0)");

    /** DBFILES */
    static final String[] DBFILES =
    {"dbname.backup", "dbname.data", "dbname.properties", "dbname.script"};

    /** DBSERVERFILE */
    static final String DBSERVERFILE = "server.properties";

    /** SERVER.PROPERTIES */
    public static final String SERVERPROPNAME = "server.properties";

    public static final String SMEPROPNAME = "smeserver.properties";

    /**
     * Message thrown by installPostgresWin both when the service is missing after msiexec and when
     * it still is not running after a start attempt.
     */
    static final String FAILTOINSTALLPG = "Failed to start PostgreSQL. A security software agent may be blocking PostgreSQL from installing.";

    /**
     * Installer package fetched by downloadFiles straight from the codebase root (not through
     * getRemote, so no suffix is added) into the download folder.
     */
    static final String GEMSAFE = "GemSafe_Standard32_OEM_5.1.08.setup.msi";

    /**
     * Image file fetched by downloadFiles straight from the codebase root into the FM bin folder.
     */
    public static final String FLASHIMAGE = "m9000-lc1-gplug-mz.1.0.3.bin";

    
    /** ALL USERS */
    public boolean _allUsers = true;
    
    /** NO COMPRESS */
    boolean _noCompress;
    
    /** ALIAS */
    boolean _globalAlias;
    
    /** FORCE */
    boolean _force;

    /** REMOVE */
    boolean _remove;
    
    /** DIRECTORY */
    String _iDir;
    
    /**
     * PostgreSQL base folder, set through setInstallPgDir; null until then, and the PostgreSQL
     * install methods, sunPg and isPgInstalled all build their paths on it.
     */
    String pgDir;
    
    /** HOST */
    String _host;
    
    /** HOME */
    String _codebase;
    
    /** NIC */
    String _nic;
    
    /** VERSION */
    SwitchVersion _ver;
    
    /** WEBSTART */
    int _webStartPort = -1;
    
    /** GET FILES */
    boolean _downloadFiles;
    
    /** MIGRATE PM DATA */
    boolean _migratePMData;
    
    /** INSTALLED VERSION */
    SwitchVersion _oldVer;
    
    /** INSTALLED DIRECTORY */
    public String _oldIDir;
    
    /** USER DIRECTORY */
    String _uDir = ClientCache.getDir();

    /** SERVICE STATE */
    Boolean[] _svcState;

    /** WEB STOP PORT */
    int _webStopPort = 8085;
    
    /**
     * Selects the HTTPS variant; only stored and returned here.
     */
    private boolean isHTTPS = false;

    /**
     * When true, downloadFiles and extractFiles skip JBoss, the ear and fm-run.jar, put
     * third-party jars straight into lib instead of lib/fm, and fetch the extra persistence jars.
     */
    private boolean isStandalone = false;

    /**
     * Only stored and returned here; callers decide from it which database path to take.
     */
    private boolean isPostgres = false;
    
    /**
     * Replaceable through setLogger so a caller can route installer messages to its own log.
     */
    Logger logger = Logger.getLogger(Install.class);

    private String dbURL;
    
    private String dbUser;
    
    private String dbPassword;

    /**
     * Gate for both deleteOldExec() and migratePMData(); false by default, so neither touches the
     * old tree unless setDeleteOldExec(true) was called.
     */
    private boolean deleteOldExec;
    
    /**
     * Set through setNoServer and read through noServer(); nothing in this class branches on it.
     */
    private boolean noServer;
    
    /**
     * Explicit PostgreSQL bundle chosen through setPgPath; when non-null, hasSunPgBinary and
     * installSunPg use it instead of the bundle beside the codebase.
     */
    private String pgPath = null;
    
    /**
     * User that owns and runs PostgreSQL on Unix; only stored here, the install methods take the
     * user as a parameter.
     */
    private String pgStarter = null;
    
    /** Set when the Windows Program Files folder could not be looked up */
    private boolean getWinDefaultInstallDirFail = false;

    static final String USAGE = "Usage: java -jar [JARFILE] ARGS\nWhere ARGS can be one of the following:\n-alias to use global device aliases.\n-allusers to create shortcuts for all users on Microsoft Windows.\n-dir=DIR to specify the install directory.\n-force to force the installation of this version.\n-help to print the summary of command line arguments.\n-home=HOST where HOST could be the switch or web server address.\n-host=HOST where HOST is the switch address.\n-main=CLASSNAME where CLASSNAME can be one of \n                com.cisco.dcbu.dm.DM to install/run DM,\n                com.cisco.dcbu.sm.client.SM to install/run FM,\n                com.cisco.dcbu.web to install/run web server.\n-nic=NIC to set a preferred network interface.\n-text to specify a text only mode.\n-version=VERSION to specify the version of the software.\n-webstart=PORT to specify web server port.\n";
    
    public void setIsHTTPS(boolean b) {isHTTPS=b;}
    public boolean isHTTPS() {return isHTTPS;}
    
    public void setIsStandalone(boolean b) {isStandalone=b;}
    public boolean isStandalone() {return isStandalone;}

    public void setIsPostgres(boolean b) {isPostgres=b;}
    public boolean isPostgres() {return isPostgres;}

    public void setPgStarter(String starter) {pgStarter=starter;}
    public String getPgStarter() {return pgStarter;}
    
    public void setDBURL(String url) {dbURL=url;}
    public void setDBUser(String user) {dbUser=user;}
    public void setDBPassword(String passwd) {dbPassword=passwd;}
    
    public SwitchVersion getOldVersion() { return _oldVer;}
    /**
     * The old version stays null on a fresh install; getOldConfDir, backupCert and getOldJBossConf
     * dereference it, so it must be set before they run.
     */
    public void setOldVersion(SwitchVersion ver) { _oldVer = ver; }
    public SwitchVersion getVersion() { return _ver;}
    public void setVersion(SwitchVersion ver) { _ver = ver; }
    
    public String getCodebase() { return _codebase;}
    public void setCodebase(String home) {_codebase=home;}

    /**
     * Null means no earlier installation was found; preInstall and isWebInstalled use that to skip
     * upgrade work.
     */
    public String getOldInstallDir() { return _oldIDir; }
    public void setOldInstallDir(String oDir) { _oldIDir = oDir; }

    /** 
     * GET THE DCM DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getDCMDir()
    {
        // Root of the product tree; with install root /opt/n this gives /opt/n/dcm. If the install
        // root was never set, string concatenation yields a path starting with "null", so
        // setInstallDir or readArgs must run first.
        return this.getInstallDir() + SysInfo.FS + "dcm";
    }
    
    /** 
     * GET THE INSTALL DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getInstallDir() 
    { 
        return _iDir; 
    }

    /**
     * Get the HELP directory
     *
     * @return The help directory full path.
     */
    public String getHelpDir()
    {
        // Help folder under the FM tree; extractFiles unpacks fmhelp.jar here.
        return getFMDir() + SysInfo.FS + "help";
    }

    /** 
     * GET THE JBOS DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getJBossDir()
    {
        // JBoss home under the product tree, for example /opt/n/dcm/jboss-4.2.2.GA; extractFiles
        // unpacks jboss.zip into getDCMDir so its top folder lands at this path.
        return getDCMDir() + SysInfo.FS + JBOSS_DIST;
    }
    
    /** 
     * GET THE SMIS DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getSMISDir()
    {
        // SMI-S root that extractNative writes into the SMISROOT token.
        return getDCMDir() + SysInfo.FS + "smis";
    }
    
    /** 
     * GET THE FM DEPLOY DIRECTORY
     * 
     * @return file path without trailing slash
     */
    String getDeployDir()
    {
    	// Exploded-deployment folder of the fm profile; the JBoss folder name is spelled literally
    	// here and must stay equal to JBOSS_DIST.
    	return this.getDCMDir() + SysInfo.FS + "jboss-4.2.2.GA" + SysInfo.FS + "server" + SysInfo.FS + FM_PROFILE + SysInfo.FS + "deploy";
    }
    
    /** 
     * GET THE DB DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getDBDir()
    {
        // Database folder under the product tree.
        return this.getDCMDir() + SysInfo.FS + "db";
    }
    /**
     * PostgreSQL base folder; null until setInstallPgDir is called.
     */
    public String getInstallPgDir() {return pgDir;}	
    public void setInstallPgDir(String dir) {pgDir=dir;}
    
    /** 
     * GET THE TMP DIRECTORY OF THE USER DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getTmpDir() { return this.getUserDir() + SysInfo.FS + "tmp"; }
    
    /** 
     * GET THE LOG DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getLogDir() 
    { 
        return this.getFMDir() + SysInfo.FS + "logs";
    }
    
    /** 
     * GET THE REPORT DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getReportDir() 
    { 
        return this.getFMDir() + SysInfo.FS + "reports";
    }
    
    /** 
     * GET THE DOWNLOAD DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getDownloadDir() 
    { 
        // Folder that clients pull their jars from; downloadFiles stages client jars here and
        // extractFiles unpacks download.jar into it.
        return this.getFMDir() + SysInfo.FS + "download";
    }
    
    /** 
     * SET THE INSTALL DIRECTORY
     * 
     * @param dir install dir
     */
    public void setInstallDir(String dir) 
    { 
        // Every derived path getter reads this value on each call, so changing it moves the whole
        // layout at once.
        _iDir = dir;
    }
    
    /** 
     * GET THE FM DIRECTORY
     * 
     * @return file path without trailing slash
     *
     */
    public String getFMDir()
    { 
        // FM tree that holds lib, bin, conf, logs and the rest; install root /opt/n gives
        // /opt/n/dcm/fm.
        return this.getDCMDir() + SysInfo.FS + "fm";
    }

    /** 
     * GET THE LIB DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getLibDir()
    { 
        // Main jar folder; getLocal, the download loop and extractFiles all read and write here,
        // for example /opt/n/dcm/fm/lib.
        return this.getFMDir() + File.separator + "lib";
    }

    /** 
     * GET THE DM LIB DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getDMLibDir()
    { 
        // Client-side DM jars; getDMLocal builds paths inside it.
        return this.getFMDir() + File.separator + "lib" + File.separator + "dm";
    }

    /** 
     * GET THE FM LIB DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getFMLibDir()
    { 
        // Server-side FM jars; in non-standalone mode the third-party jar groups are downloaded
        // here.
        return this.getFMDir() + File.separator + "lib" + File.separator + "fm";
    }

    /** 
     * GET THE SMIS LIB DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getSMISLibDir()
    { 
        return this.getLibDir() + SysInfo.FS + "smis";
    }

    /** 
     * GET THE VM DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getVMLibDir()
    { 
        // VM jars share the main lib folder rather than a subfolder.
        return this.getLibDir();
    }

    /** 
     * GET THE CONF DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getConfDir()
    {
	// Delegates to the static form so callers holding only an FM folder can compute the same conf
	// path.
	return getConfDir(getFMDir());
    }

    public static String getConfDir(String fmDir) {
        // Static so it needs no instance; fmDir /opt/n/dcm/fm gives /opt/n/dcm/fm/conf.
        return fmDir + SysInfo.FS + "conf";
    }

    /** 
     * GET THE OLD CONF DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getOldConfDir()
    {
        // Installs ordered before 3.2(0) kept configuration in the install root itself, so the
        // current root is returned; later ones keep it in a conf folder under the old install
        // directory. _oldVer must be non-null.
        if (_oldVer.compareTo(new SwitchVersion("3.2(0)")) < 0) {
            return this.getInstallDir();
        }
        return this.getOldInstallDir() + SysInfo.FS + "conf";
    }

    /** 
     * GET THE BIN DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getBinDir()
    { 
        return this.getFMDir() + File.separator + "bin";
    }

    /** 
     * GET THE SCHEMA DIRECTORY
     * 
     * @return file path without trailing slash
     */
    String getSchemaDir()
    { 
        // Built from the install root, not from the FM tree like the other bin paths.
        return this.getInstallDir() + File.separator + "bin" + File.separator + "schema";
    }

    /** 
     * GET THE PM DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getPmDir()
    { 
        return this.getFMDir() + File.separator + "pm";
    }

    /** 
     * GET THE USER DIRECTORY
     * 
     * @return file path without trailing slash
     */
    public String getUserDir()
    { 
        // Per-user client cache folder captured at construction; getTmpDir hangs off it and
        // checkFinalDir refuses to install into it.
        return _uDir;
    }

    /** 
     * GET THE WEB START PORT
     * 
     * @return web start port
     */
    public int getWebStartPort() 
    { 
        // Stays -1 until readArgs sees -webstart or setWebStartPort is called.
        return _webStartPort;
    }

    /** 
     * SET THE WEB START PORT
     * 
     */
    public void setWebStartPort(int port) 
    { 
        _webStartPort = port;
    }

    /** 
     * GET THE WEB STOP PORT
     * 
     * @return web stop port
     */
    public int getWebStopPort() 
    { 
        // Defaults to 8085 unless changed through setWebStopPort.
        return _webStopPort;
    }
    
    /** 
     * SET THE WEB STOP PORT
     * 
     */
    public void setWebStopPort(int port) 
    { 
        _webStopPort = port;
    }
    
    /** 
     * GET THE SERVICE STATES
     * 
     * @return state (true = running, false not running)
     */
    public Boolean[] getServicesState() 
    { 
        return _svcState;
    }
    
    public String getNIC()
    { 
        // Never returns null: an unset interface reads as an empty string, which extractNative
        // turns into the any-address bind.
        return _nic==null?"":_nic;
    }
    
    public void setNIC(String intf)
    {
	    _nic = intf;
    }

    public boolean getGlobalAlias()
    {
    	return _globalAlias;
    }
    
    public void setGlobalAlias(boolean b)
    {
    	_globalAlias = b;
    }

    /** 
     * GET ALL USERS
     * 
     * @return true=create shortcut for all users 
     */
    public boolean getAllUsers()
    { 
        // Defaults to true, so shortcuts are created for all users unless the field is cleared.
        return _allUsers;
    }

    public void setNoServer(boolean b)
    { 
    	noServer = b;
    }

    public boolean isWinDefaultInstallDirFail() {
        // True after getDefaultInstallDir had to fall back to the fixed Windows path because the
        // native lookup failed.
        return getWinDefaultInstallDirFail;
    }
    
    public boolean noServer()
    { 
        return noServer;
    }

    public boolean isWebInstalled()
    {
    	// With no earlier installation there can be no web server to report.
    	if (_oldIDir == null) return false;
    	
    	// JBoss
    	String file1 = getJBossDir() + SysInfo.FS + "server" + SysInfo.FS + "fm" + SysInfo.FS + "deploy" + SysInfo.FS + "jboss-web.deployer" + SysInfo.FS + "server.xml";
	String file2 = getInstallDir() + SysInfo.FS + "tomcat" + SysInfo.FS + "conf" + SysInfo.FS + "server.xml";
	// Counts as installed when either the JBoss deployer server.xml or a tomcat conf server.xml
	// exists; both are looked up under the current layout, not under the old install directory.
	if (!Util.exists(file1) && !Util.exists(file2)) return false;
	
	return true;
    }

    /* Get the remote full path of a file.
     *
     * @param name The file name prefix.
     */
    public String getRemote(String name)
    {
        // Appends the archive suffix straight onto the codebase, so the codebase must end with a
        // separator; with codebase C and name "jnm" this is C + "jnm.tbz2", or C + "jnm.jar" when
        // _noCompress is set.
        String remote = _codebase + name + (_noCompress ? ".jar" : ".tbz2");
        return remote;
    }

    /* Get the local full path of a file.
     *
     * @param name The file name prefix.
     */
    public String getLocal(String name)
    {
        // Local jars are always named with .jar, whatever suffix getRemote used for the download.
        String local = getLibDir () + File.separator + name + ".jar";
        return local;
    }

    /* Get the local full path of a file.
     *
     * @param name The file name prefix.
     */
    public String getDMLocal(String name)
    {
        // Same pattern as getLocal but inside the DM lib folder, with the path logged at debug
        // level.
        String local = getDMLibDir () + File.separator + name + ".jar";
	logger.debug("local: " + local);
        return local;
    }

    /* Get the local full path of a file.
     *
     * @param name The file name prefix.
     */
    public String getFMLocal(String name)
    {
        // Same pattern as getLocal but inside the FM lib folder.
        String local = getFMLibDir () + File.separator + name + ".jar";
        return local;
    }

    public SwitchVersion getVersion(String dir)
    {
        // A null folder gives a version built from a null string rather than an exception.
        if (dir == null) return new SwitchVersion((String)null);
       
        String cPath = dir + File.separator + "install.conf";
        // A folder with the lib layout or an install.conf is read through its mds.version
        // property.
        if (checkInstallDir2(dir) || Util.exists(cPath))
        {
            return new SwitchVersion(Util.loadProps(cPath).getProperty("mds.version"));
        }
        
        // Otherwise the version comes from snmp.jar at the top of the folder, the flat layout that
        // checkInstallDir1 recognizes.
        return new SwitchVersion(Util.getJarVersion(dir + File.separator + "snmp.jar"));
    }
    
    public void setNoCompress(boolean b) { _noCompress = b; }
    public boolean getNoCompress() { return _noCompress; }

    public void fetchAndLoadDll() throws IOException
    {
        // Looks up the native library on the context class path so it can be copied to a real file
        // and loaded from disk.
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL url = ldr.getResource("MDSInstall.dll");
        String dllPath = SysInfo.TMP + File.separator + "MDSInstall.dll";
        // Removes a stale copy first so the download writes a fresh file.
        if (Util.exists(dllPath))
        {
            Util.delete(dllPath);
        }

        System.err.println(System.getProperty("java.class.path"));
        System.err.println("URL is " + url);
        
        // A failed copy is only logged, usually because another running installer holds the file;
        // loadDll below still runs against whatever is on disk.
        try
        {
            // If the resource is missing, url is null and toString throws NullPointerException,
            // which this IOException handler does not catch.
            Util.download(url.toString(), dllPath);
        }
        catch(IOException ex)
        {
            logger.error(ex.getMessage() + "\nPlease ensure that no other instances of " + INSTALLER_NAME + " are running.");
        }

        Service.loadDll(dllPath);
    }
    
    public String findInstallDir(String hintDir)
    {
        // Stays null when no earlier installation is found, which callers treat as a fresh
        // install.
        String oldDir = null;
        
        // client directory
        String dir = ClientCache.getDir();
        String conf = dir + File.separator + "install.conf";
        
        // First choice is the client cache: its install.conf may record the server root in
        // mds.nmsRoot.
        if (Util.exists(dir) && Util.exists(conf)) 
        {
            Properties props = Util.loadProps(conf);
            
            String root = props.getProperty("mds.nmsRoot");
            // The recorded root counts only if it has the full lib layout; otherwise the cache
            // folder itself is tried with the flat layout.
            if (root != null && checkInstallDir2(root)) 
            {
                oldDir = root;
            }
            else if (checkInstallDir1(dir))
            {
                oldDir = dir;
            }
        }
        
        // default
        if (oldDir == null) 
        {
            // Second choice is the platform default folder, which must have the lib layout.
            String defaultDir = getDefaultInstallDir();
            if (checkInstallDir2(defaultDir)) 
            {
                oldDir = defaultDir;
            }
        }
        
        // hint
        if (oldDir == null && dir != null &&
            checkInstallDir(hintDir)) 
            oldDir = hintDir;
            
        return oldDir;
    }
    
    protected boolean checkInstallDir(String dir)
    {
        // Accepts either the lib layout or the flat layout.
        return checkInstallDir2(dir) || checkInstallDir1(dir);
    }

    protected boolean checkInstallDir1(String dir)
    {
        // Flat layout: both marker jars sit directly in the folder.
        String prefix = dir + File.separator;
        return
            Util.exists(prefix + "jnm.jar") &&
            Util.exists(prefix + "snmp.jar");
    }

    public boolean checkInstallDir2(String dir)
    {
        // Lib layout: install.conf in the folder and both marker jars in its lib subfolder.
        String prefix = dir + File.separator;
        String libPrefix = prefix + "lib" + File.separator;
        return
            Util.exists(prefix + "install.conf") && 
            Util.exists(libPrefix + "jnm.jar") &&
            Util.exists(libPrefix + "snmp.jar");
    }

    public String getDefaultInstallDir()
    {
        // Windows asks the native library for the Program Files path and appends a fixed vendor
        // folder.
        boolean onWin = System.getProperty("os.name").startsWith("Windows");
        if (onWin)
        {
	    try {
            	return Service.getProgramFiles() + "\\Cisco Systems\\";
	    } catch (UnsatisfiedLinkError ex) {
		getWinDefaultInstallDirFail = true;
		logger.warn("Installer getDefaultInstallDir 64bit? ex=" + ex);
		return "C:\\Program Files\\Cisco Systems\\";
	    }
        }

        String global = "/usr/local/cisco";
        // On Unix the shared folder under /usr/local wins if it already exists.
        if (Util.exists(global)) return global;
        // Otherwise the folder is created and deleted again as a write probe; success means it can
        // be created later, so its path is returned.
        if (Util.mkdir(global))
        {
            Util.delete(global);
            return global;
        }

        // Without write access to the shared location, a cisco folder in the user's home is used.
        return System.getProperty("user.home") + File.separator + "cisco";
    }

    void readArgs(HashMap argsMap) throws Exception
    {
        // Flags given without a value are expected to map to null here; missing flags also give
        // null, so _codebase, _host, _nic and _iDir may be null after this method.
        _codebase = getArg(argsMap, "-home");
        
    	String verString;
    	
    	// Without -version, the build version is read by reflection from the public static VERSION
    	// field; a missing class or field throws out of readArgs.
    	if(!existsArg(argsMap, "-version"))
    	{
    		Class consClazz = Class.forName("com.cisco.dcbu.Constants");
    		
    		Field f = consClazz.getField("VERSION");
    		
    		verString = (String)f.get(null);
    	}
    	else
    	{
    		verString = getArg(argsMap, "-version");
    	}

    	// The version must be read before downgrade checks and version-gated steps run.
    	_ver = new SwitchVersion(verString);
    	_globalAlias = existsArg(argsMap, "-alias");
        _noCompress = existsArg(argsMap, "-nocompress");
        _host = getArg(argsMap, "-host");
        _nic = getArg(argsMap, "-nic");
        _iDir = getArg(argsMap, "-dir");
        _remove = existsArg(argsMap, "-remove");
        // A non-numeric -webstart value throws NumberFormatException; without the flag the port
        // stays -1.
        if (existsArg(argsMap, "-webstart"))
        {
            _webStartPort = Integer.parseInt(getArg(argsMap, "-webstart"));
        }
    }

    boolean existsArg(HashMap argsMap, String name)
    {
        // Presence test only, so boolean flags work whatever value is stored.
        return argsMap.containsKey(name);
    }

    String getArg(HashMap argsMap, String name)
    {
        // Cast assumes the map holds String values.
        if (argsMap.containsKey(name))
        {
            return (String)argsMap.get(name);
        }
        return null;
    }
    
    boolean checkFinalDir() throws Exception
    {
        // _iDir must be non-null here. The comparison is an exact string match, so the client
        // cache folder itself is refused but a differently spelled path to it is not.
        if (_iDir.equals(_uDir))
        {
            System.out.println("Cannot install in " + _uDir);
	    System.err.println("Cannot install in " + _uDir);
            return false;
        }

        File dir = new File(_iDir);
        if (dir.exists())
        {
            // An existing plain file at the target path is rejected.
            if (!dir.isDirectory())
            {
                System.out.println(_iDir + " is not a valid folder");
		System.err.println(_iDir + " is not a valid folder");
                return false;
            }

            // Write access matters only when files will be downloaded into the folder.
            if (_downloadFiles && !dir.canWrite())
            {
                System.out.println("Cannot write to " + _iDir);
		System.err.println("Cannot write to " + _iDir);
                return false;
            }
        }
        else
        {
            // A missing folder is created only when downloading; otherwise it may be absent and
            // the check still passes.
            if (_downloadFiles && !(dir.mkdirs() && dir.canWrite()))
            {
                System.out.println("Failed to create/write " + _iDir);
		System.err.println("Failed to create/write " + _iDir);
                return false;
            }
        }

        return true;
    }

    void checkDowngradeVersion() throws Exception
    {
        // do not allow downgrading
        if (_oldVer == null || _oldVer.isUnknown()) return;
        // Refuses to go back to an older version; an unknown old version is let through by the
        // line above.
        if (_ver != null && _oldVer != null && _ver.lessThan(_oldVer))
            throw new Exception("Downgrade from " + _oldVer.toString() + " to " + _ver.toString() + " is not supported");
    }


    boolean checkNic(String nic)
    {
        // A null interface means no preference and always passes.
        if (nic != null)
        {
            try
            {
                // The lookup throws for a name that does not resolve to a local address; the trace
                // goes to stderr and the check fails.
                NetUtil.getLocalAddressByName(nic);
            }
            catch (Exception ex)
            {
                System.err.println(ex.getMessage());
		ex.printStackTrace(System.err);
                return false;
            }
        }

        return true;
    }

    public void stopServices() throws IOException
    {
        // Must run before files in the old tree are replaced, since those services may hold them
        // open.
        logger.warn("Stopping Old Services");
        
        // stop the services from the old install directory
        ClientCache.setInstallDir(getOldInstallDir());
        
        boolean stoppedSome = false;

        // Walks ALL_SERVICES from the last entry to the first, stopping each one that is installed
        // and running; stoppedSome records whether any stop was issued so the wait below can be
        // skipped.
        for (int i = Service.ALL_SERVICES.length - 1; i >= 0; i--)
        {
            String name = Service.ALL_SERVICES[i];

            if (Service.isInstalled(name) && Service.isRunning(name))
            {
                logger.info("Stopping " + Service.getName(name));
                Service.stop(name);
                stoppedSome = true;
            }
        }

        // 3.1: stop services
        if ((getVersion().isUnknown() || getVersion().lessThan(VER31)) &&
            Service.isInstalled("PMCollector") && Service.isRunning("PMCollector"))
        {
            System.err.println("Stop Cisco MDS Performance Manager");
            Service.stop("PMCollector");
            stoppedSome = true;
        }

        // On Solaris, a present fmserver manifest means the server runs under the service manager,
        // so it is disabled there; failures are only logged and do not count toward stoppedSome.
        if (SysInfo.ONSOLARIS && Util.exists(SysInfo.FS + "var" + SysInfo.FS + "svc" + SysInfo.FS + "manifest" + SysInfo.FS + "site" + SysInfo.FS + "application" + SysInfo.FS + "fmserver" + ".xml"))
        {
            String cmd = SysInfo.FS + "usr" + SysInfo.FS + "sbin" + SysInfo.FS + "svcadm" + " disable " + "fmserver";
            try { Util.exec(cmd); }
            catch (Exception ex) { logger.error(cmd + ": " + ex.getMessage()); }
        }

        if (stoppedSome)
        {
            // A first fixed 5 s pause gives services time to begin shutting down.
            logger.info("Waiting for services to stop");
            try { Thread.sleep(5 * 1000); } catch (InterruptedException ex) { }

            // Polls only FMPersist: check, sleep 5 s, and give up after the check at i == 4. Worst
            // case is 5 s before the loop plus five 5 s sleeps, 30 s in all; the method then
            // returns even if FMPersist still runs.
            for (int i = 0; ; i++)
            {
                if (!Service.isRunning("FMPersist"))
                {
                    break;
                }

                try { Thread.sleep(5 * 1000); } catch (InterruptedException ex) { }

                if (i == 4)
                {
                    break;
                }
            }
        }

    }

    public void deleteServices()
    {
        // delete services
        try
        {
            // Each service is removed in its own try block so a failure on one still lets the
            // others be deleted.
            if (Service.isInstalled("FMPersist"))
            {
                Service.delete("FMPersist");
            }
        }
        catch (Exception ex) { logger.error("Unable to delete " + "FMPersist" + ": " + ex.getMessage()); }

        try
        {
            if (Service.isInstalled("PMCollector"))
            {
                Service.delete("PMCollector");
            }
        }
        catch (Exception ex) { logger.error("Unable to delete " + "PMCollector" + ": " + ex.getMessage()); }

        try
        {
            if (Service.isInstalled("FMWebClient"))
            {
                Service.delete("FMWebClient");
            }
        }
        catch (Exception ex) { logger.error("Unable to delete " + "FMWebClient" + ": " + ex.getMessage()); }
    }
    
    public void stopFMS()
    {
        logger.info("Attempting to shut down SAN Server");

        // Nothing is done unless the service is registered.
        if (Service.isInstalled("SAN Server"))
        {
            String[] cmds = null;

            // Windows stops the service by name through net stop.
            if (SysInfo.ONWINDOWS)
            {
                cmds = new String[]{"net", "stop", "SAN Server" };
            }
            else
            {
                // Elsewhere the control script in the current install's bin folder is called with
                // "stop"; its path comes from the client cache install directory.
                String nmsBin = ClientCache.getInstallDir() + SysInfo.FS + "bin";
		String script = nmsBin + SysInfo.FS + "SAN Server" + ".sh";
                cmds = new String[]{script, "stop"};
            }

            try
            {
                // Launched without waiting, so the service may still be stopping when this method
                // returns; launch failures are only logged.
                Runtime.getRuntime().exec(cmds);
            }
            catch (Exception ex)
            {
                logger.error("Error occur stopping " + "SAN Server");
            }
        }
    }

    public void setLogger(Logger logger)
    {
    	this.logger = logger;
    }

    /**
     * Client jar names without suffix; downloadFiles fetches each one into the download folder for
     * clients to pull.
     */
    public static final String[] DMFiles = {
	"bitmaps", "dm", "dmdb", "portland", "installer", "jchart", "jcommon-1.0.16", "jnm", "log4j",
	"snmp", "dmnative", "commons-codec-1.3",
	"concurrent", "jboss-common-client", "jboss-jaxrpc", 
	"jboss-jaxws", "jboss-remoting", "jboss-saaj", "jbossws-client", 
	"jboss-xml-binding", "mail", "xercesImpl", "activation", "jbossws-common", "jbossws-spi",
	"fm_jcommon-0.7.2", "jide-action", "jide-common", "jide-grids"
    };
    /**
     * Client jar name list kept alongside the others; downloadFiles does not read it.
     */
    public static final String[] FMCFiles = {	
        "download", "fmnative", "log4j", "fmclient", "portland", "commons-codec-1.3"
    };
    /**
     * Graph library jars, downloaded both to the download folder and to the server lib folder.
     */
    public static final String[] ILOGFiles = {
        "jviews-diagrammer", "jviews-framework-all"
    };

    /**
     * UI component jars, fetched after _noCompress is forced on, so always requested with a .jar
     * suffix.
     */
    public static final String[] JIDEFiles = {
        "hssf", "jide-action", "jide-common", "jide-components", "jide-dialogs", "jide-dock", "jide-grids", "jide-pivot", "jide-shortcut"
    };
    
    /**
     * REST framework jars, downloaded both to the download folder and to the server lib folder.
     */
    public static String[] RESTFiles = {
	"org.restlet", "com.noelios.restlet"
    };
    /**
     * Licensing jars, downloaded both to the download folder and to the server lib folder.
     */
    public static String[] FLEXlmFiles = {
      "magellanInfo", "flexlm", "EccpressoAll"
    };

    public void downloadFiles() throws IOException
    {
        // The lib folder is created first because the fetches below write into it.
        System.gc();
        Util.mkdir(getLibDir());
        logger.warn("Downloading Files");

	// Standalone installs take no JBoss or server archives.
	if (!isStandalone) {
            // isUpdater returns false in this class, so the JBoss archives are always fetched on
            // the non-standalone path; a subclass that returns true skips them and keeps the
            // existing JBoss.
            if (!isUpdater()) {
		    logger.info("Fetching JBoss");
		    Util.download(getCodebase() + "jboss.zip", getLibDir() + SysInfo.FS + "jboss.zip");
                                    Util.download(getCodebase() + "jboss-fms.zip", getLibDir() + SysInfo.FS + "jboss-fms.zip");
	    }

	    logger.info("Fetching dcm.ear");
	    Util.download(getCodebase() + "dcm.ear", getLibDir() + SysInfo.FS + "dcm.ear");
	    Util.download(getCodebase() + "fm-run.jar", getLibDir() + SysInfo.FS + "fm-run.jar");
	}

        // Core jars fetched through getRemote into the main lib folder under their .jar names.
        String[] files =
        {
        "agent", "bitmaps", "dm", "dmdb", "portland", "fmhelp", "tacclient", "esper", "fmserver", "hsqldb", "jchart", "jcommon-1.0.16", "jdbcpool", "jfreechart-1.0.13",
        "lucene-core-2.4", "jnm", "jradius-client", "log4j", "layout", "pm", "sm", "snmp", "sanmgr-topo", "native", "crimson", "activation", "mail", "download", "postgresql-8.1", "installer", "commons-codec-1.3"
        };

        for (int i = 0; i < files.length; ++i)
        {
            logger.info("Fetching " + files[i]);
            String remote = getRemote(files[i]);
            Util.download(remote, getLocal(files[i]));
        }

        for (int i = 0; i < DMFiles.length; ++i)
        {
            logger.info("Fetching " + DMFiles[i]);
            String remote = getRemote(DMFiles[i]);
            Util.download(remote, getDownloadDir() + SysInfo.FS + DMFiles[i] + ".jar");
        }
        // The help jar is also offered to clients through the download folder.
        Util.copy (getLibDir () + SysInfo.FS + "fmhelp.jar", getDownloadDir () + SysInfo.FS + "fmhelp.jar");

        Util.mkdir(getFMLibDir());
        for (int i = 0; i < ILOGFiles.length; ++i) 
        {
            String remote = getRemote(ILOGFiles[i]);
            logger.info("Fetching " + ILOGFiles[i]);
            Util.download(remote, getDownloadDir() + File.separator + ILOGFiles[i] + ".jar");
            // Standalone installs keep these jars in lib; server installs put them in lib/fm.
            Util.download(remote, (isStandalone ? getLibDir() : getFMLibDir()) + File.separator + ILOGFiles[i] + ".jar");
        }
        // From here on getRemote appends .jar, because _noCompress is forced true; the caller's
        // setting is restored at the end of the method.
        boolean noCompress = _noCompress;
        _noCompress = true;
        logger.info("Fetching boot");
        Util.download(getRemote("boot"), getDownloadDir () + File.separator + "boot.jar");
        Util.download(getRemote("commons-codec-1.3"), getDownloadDir () + File.separator + "commons-codec-1.3.jar");
        
        Util.mkdir(getFMLibDir());        
        for (int i = 0; i < JIDEFiles.length; ++i) 
        {
            String remote = getRemote(JIDEFiles[i]);
            logger.info("Fetching " + JIDEFiles[i]);
            Util.download(remote, getDownloadDir() + File.separator + JIDEFiles[i] + ".jar");
            Util.download(remote, (isStandalone ? getLibDir() : getFMLibDir()) + File.separator + JIDEFiles[i] + ".jar");
        }

        for (int i = 0; i < FLEXlmFiles.length; ++i) 
        {
       	    String remote = getRemote(FLEXlmFiles[i]);
            logger.info("Fetching " + FLEXlmFiles[i]);
            Util.download(remote, getDownloadDir() + File.separator + FLEXlmFiles[i] + ".jar");
            Util.download(remote, (isStandalone ? getLibDir() : getFMLibDir()) + File.separator + FLEXlmFiles[i] + ".jar");
        }

        for (int i = 0; i < RESTFiles.length; ++i) 
        {
       	    String remote = getRemote(RESTFiles[i]);
            logger.info("Fetching " + RESTFiles[i]);
            Util.download(remote, getDownloadDir() + File.separator + RESTFiles[i] + ".jar");
            Util.download(remote, (isStandalone ? getLibDir() : getFMLibDir()) + File.separator + RESTFiles[i] + ".jar");
        }

	// Standalone installs also need the persistence jars that would otherwise come with the
	// server.
	if (isStandalone()) {
	    String[] hFiles = {"antlr", "cglib", "dom4j", "hibernate3", "hibernate-annotations", 
        		"hibernate-entitymanager", "javassist", "ejb3-persistence", "commons-logging"};
	    for (String file : hFiles) {
                logger.info("Fetching " + file);
                Util.download(getRemote(file), getLocal(file));
            }
	}        

	// GemSafe installer
	logger.info("Fetching " + GEMSAFE);
	// The installer package is fetched by exact file name, bypassing getRemote and its suffix.
	Util.download(_codebase + GEMSAFE, getDownloadDir() + SysInfo.FS + GEMSAFE);

	logger.info("Fetching " + FLASHIMAGE);
	Util.download(_codebase + FLASHIMAGE, getBinDir() + SysInfo.FS + FLASHIMAGE);
	
        // SMI-S client jars go into their own lib subfolder, which is created first.
        String[] SMIS_JARS = {"axis", "commons-discovery-0.2", "commons-logging-1.0.4", "jaxrpc", "jbossall-client", "wsdl4j-1.5.1", "saaj", "ciscoprov", "fmwslib", "jnp-client", "jboss-common-client", "jboss-j2ee"}; 
        
        logger.info("Fetching SMI-S files");
        Util.mkdir(getSMISLibDir());
        for (String file : SMIS_JARS)
        {
            logger.info("Fetching " + file);
            Util.download(getRemote(file), getSMISLibDir() + SysInfo.FS + file + ".jar");
        }
        logger.info("Fetching logr.zip");
        // logr.zip stays zipped here; installSmis copies and unpacks it later.
        Util.download(_codebase + "logr.zip", getSMISLibDir() + SysInfo.FS + "logr.zip");

        String[] VM_JARS = {"vijava2u120091204src", "commons-lang-2.4", "dom4j-1.6.1"}; 
        logger.info("Fetching VM files");
        Util.mkdir(getVMLibDir());
        for (String file : VM_JARS)
        {
            logger.info("Fetching " + file);
            Util.download(getRemote(file), getVMLibDir() + SysInfo.FS + file + ".jar");
        }
        // The web-services bundle is fetched only for Windows or Linux; installJServer unpacks the
        // same file for the same platforms.
        if (SysInfo.ONWINDOWS) {
	    logger.info("Fetching ws_windows.zip");
	    Util.download(_codebase + "ws_windows.zip", getDownloadDir() + SysInfo.FS + "ws_windows.zip");
	}
	if (SysInfo.ONLINUX) {
	    logger.info("Fetching ws_linux.zip");
	    Util.download(_codebase + "ws_linux.zip", getDownloadDir() + SysInfo.FS + "ws_linux.zip");
	}

        logger.warn("Finished Downloading Files");
        _noCompress = noCompress;
    }

    public void installJServer(String iDir) throws Exception
    {
        logger.warn("Installing SMI-S JServer");
        // On platforms other than Windows and Linux no archive is chosen and nothing is installed.
        String wszip = null;
        if (SysInfo.ONWINDOWS) wszip = "ws_windows.zip";
        else if (SysInfo.ONLINUX) wszip = "ws_linux.zip";
        if (wszip != null) {
	    String jserverPath = iDir + SysInfo.FS + wszip;
	    logger.info("Copying " + wszip);
	    // The zip is copied next to the target, unpacked there and then deleted, leaving only its
	    // contents in iDir.
	    Util.copy(getDownloadDir() + SysInfo.FS + wszip, jserverPath);
        Util.extract(jserverPath, iDir);
        Util.delete(jserverPath);	
	}
    }

    public void installSmis(String jserverRoot) throws Exception
    {
        String logrZip = "logr.zip";
        // Reads the logr.zip that downloadFiles put in the SMI-S lib folder.
        String logrPath = jserverRoot + SysInfo.FS + logrZip;
        logger.info ("Copying " + "logr.zip");
        Util.copy (getSMISLibDir () + SysInfo.FS + "logr.zip", logrPath);
        // The previous logr folder is removed first so no old files survive the unpack.
        Util.delete (jserverRoot + SysInfo.FS + "logr");
        Util.extract(logrPath, jserverRoot);
        Util.delete(logrPath);
        // A logs folder is created after the unpack so it exists even if the archive has none.
        Util.mkdir (jserverRoot + SysInfo.FS + "logs");
    }

    /**
     * Property files copied to a _bak sibling inside the user tmp folder by backupFiles.
     */
    String[] pFiles = {"AAA.properties", "emccallhome.properties", "server.properties"};

    public void backupFiles() throws Exception
    {
        logger.info("Backing up Files");
        // Ensures the target install root exists before the upgrade writes into it.
        String tDir = getInstallDir();
        if (!Util.exists(tDir)) Util.mkdir(tDir);

        for (String file: pFiles) {
	    // The names are resolved inside the user tmp folder; a missing file is only logged at
	    // debug level.
	    file = getTmpDir() + File.separator + file;
	    if (Util.exists(file)) {
		Util.copy(file, file + "_bak");
	    } else {
		logger.debug(file + " does not exist.");
	    }
	}

        String crPath = getOldInstallDir() + SysInfo.FS + "download" + SysInfo.FS + "copyright.txt";
	    if (Util.exists(crPath)) {
   	        logger.info("Backing up copyright.txt");
	        Util.copy(crPath, getTmpDir() + SysInfo.FS + "copyright.txt");
	    }
    }

    public void restoreFiles() throws Exception
    {
        try {
            // The download folder may not exist yet, so it is created before the copy.
            if (!Util.exists(getDownloadDir())) Util.mkdir(getDownloadDir());
            String cr = "copyright.txt";
            String crPath = getTmpDir() + SysInfo.FS + "copyright.txt";
            if (Util.exists(crPath)) {
                logger.info("Restoring backuped files");
                Util.copy(crPath, getDownloadDir() + SysInfo.FS + "copyright.txt");
            }
        }
        catch (Exception ex)
        {
            logger.error("Unable to restore copyright.txt: " + ex.getMessage());
        }
    }

    /**
     * Config path of the default JBoss profile, relative to an install root; getOldJBossConf uses
     * it for installs older than 4.1(3).
     */
    private static String jbossConf = "jboss" + SysInfo.FS + "server" + SysInfo.FS + "default" + SysInfo.FS + "conf"; 
    /**
     * Boot-script name for the server; enableStartup gives it start order S85.
     */
    public static final String FMENTRY = "fmserver";
    /**
     * Boot-script name for PostgreSQL; enableStartup gives names other than the server and SMI-S
     * entries start order S84.
     */
    public static final String PGENTRY = "fmspgsql";
    /**
     * Boot-script name for SMI-S; enableStartup gives it start order S86, the latest of the three.
     */
    public static final String CISCOSMISENTRY = "ciscosmis";

    public void backupCert() {
	logger.info("Backing up certs and keystores");
	// Certificates under the old conf/cert are copied to a cert_bak sibling; restoreCert reads
	// that sibling.
	String where = getOldInstallDir() + SysInfo.FS + "conf" + SysInfo.FS + "cert";
	File oldCert = new File(where);
	if (oldCert.exists()) {
	    try {
		Util.copyFiles(where, where + "_bak");
	    } catch (Exception e) {
		logger.error("Unable to create " + where + "_bak");
	    }
	}

	where = getOldJBossConf();
	oldCert = new File(where);
	if (oldCert.exists()) {
	    try {
		Util.copyFiles(where, where + "_bak");
	    } catch (Exception e) {
		logger.error("Unable to create " + where + "_bak");
	    }
	}
    }

    private String getOldJBossConf() {
	String where;
	// Installs ordered before 4.1(3) used the default profile inside the old tree; later ones use
	// the fm profile of the current JBoss folder. Requires the old version to be set.
	if (getOldVersion().compareTo(new SwitchVersion("4.1(3)")) < 0) {
	    where = getOldInstallDir() + SysInfo.FS + jbossConf;
	} else {
	    where = getJBossDir() + SysInfo.FS + "server" + SysInfo.FS + "fm" + SysInfo.FS + "conf";
	}
	return where;
    }

    public void restoreCert() {
	logger.info("Restoring certs and keystores");
	// Reads the cert_bak folder that backupCert made and copies into the conf/cert folder of the
	// new layout.
	String where = getOldInstallDir() + SysInfo.FS + "conf" + SysInfo.FS + "cert" + "_bak";
	String dest = getConfDir() + SysInfo.FS + "cert";

	if (Util.exists(where) && Util.isDirectory(where)) {
	    try {
        	File from = new File(where);
		File[] lists = from.listFiles();
		Vector certFile = new Vector();
		// Only regular files are copied; subfolders inside the backup are skipped.
		for (File f : lists) {
		    if (!f.isDirectory() && f.isFile()) {
			Util.copy(where + SysInfo.FS + f.getName(), dest + SysInfo.FS + f.getName());	
		    }
	       	}
		// The backup is deleted only after every file copied; if a copy throws, it is kept and the
		// log names both folders for a manual copy.
		Util.delete(where);
	    } catch (Exception e) {
		logger.error("Unable to copy certicates, please copy " + where + " to " + dest + ".");
	    }
	}
    }

    public void extractFiles() throws Exception
    {
        logger.warn("Extracting files");
        
        // extractNative runs first so the FM folder, its bin scripts and the uninstaller exist
        // before JBoss and client files are added.
        extractNative();

	if (!isStandalone) {
	    logger.warn("Setting up JBoss");
	    if (!isUpdater()) {
	    	DCNMInfo dcnmInfo = null;
	    	String jbossDir="";
	    	// An earlier compatible installation may already hold a usable JBoss; if the lookup
	    	// throws, the exception is ignored and the checks below decide.
	    	try {
			dcnmInfo = DCNMInfo.getInstance();
			if (dcnmInfo.isCompatible()) {
				jbossDir = dcnmInfo.getInstallLocation() + SysInfo.FS + "dcm" +SysInfo.FS + JBOSS_DIST;
			}

		} catch (Exception ex) {
		
		}
	   	File tmp1 = new File(jbossDir);
	   	File tmp2 = new File(getJBossDir());
        	// jboss.zip is unpacked unless the earlier JBoss folder has bin, lib and server and is
        	// the same folder this install will use.
        	if (Util.exists(jbossDir)==false || 
        	    Util.exists(jbossDir + SysInfo.FS + "bin")==false || 
        	    Util.exists(jbossDir + SysInfo.FS + "lib")==false || 
        	    Util.exists(jbossDir + SysInfo.FS + "server")==false || 
        	    !tmp1.equals(tmp2))
        	{
            	    String jboss = getLibDir() + File.separator + "jboss.zip";
            	    Util.extract(jboss, getDCMDir());
            	    Util.delete(jboss);
		}

            	// The launcher jar is moved into the JBoss bin folder.
            	String runJar = getLibDir() + SysInfo.FS + "fm-run.jar";
            	Util.copy(runJar, getJBossDir() + SysInfo.FS + "bin" + SysInfo.FS + "fm-run.jar");
            	Util.delete(runJar);

		String fms = getLibDir() + SysInfo.FS + "jboss-fms.zip";
		String fmsDir = getJBossDir() + SysInfo.FS + "server" + SysInfo.FS + "fm";
		// The fm profile folder must exist before the profile archive is unpacked into it.
		if (!Util.exists(fmsDir) && !Util.mkdir(fmsDir)) {
		    throw new Exception("Unable to create " + fmsDir);
		}
		Util.extract(fms, fmsDir);
	    }

            String ear = getLibDir() + SysInfo.FS + "dcm.ear";
            String earDir = getDeployDir() + SysInfo.FS + "dcm.ear";
            // The old exploded ear is removed, then a short pause gives the file system time to
            // finish the delete before the folder is recreated.
            Util.delete(earDir);
            try { Thread.sleep(3 * 1000); } catch (Exception ex) { }
            Util.mkdir(earDir);
            // The ear is unpacked as a folder so JBoss deploys it exploded.
            Util.extract(ear, earDir, true);
            Util.delete(ear);
            
            // extract dcm.jar
            Util.copy(earDir + SysInfo.FS + "dcm.jar", earDir + SysInfo.FS + "extractdcm.jar");
            Util.delete(earDir + SysInfo.FS + "dcm.jar");
            Util.mkdir(earDir + SysInfo.FS + "dcm.jar");
            Util.extract(earDir + SysInfo.FS + "extractdcm.jar", earDir + SysInfo.FS + "dcm.jar", true);
            Util.delete(earDir + SysInfo.FS + "extractdcm.jar");
	} else {
	    logger.warn("Setting up fm files");

	    // Standalone installs unpack the client jar straight into lib.
	    String fmclient = getLibDir() + SysInfo.FS + "download.jar";
            Util.extract(fmclient, getLibDir());
        }

        logger.warn("Setting up client files");

	// to download dir
	String fmclient = getLibDir() + SysInfo.FS + "download.jar";
	// Clients pull their files from the download folder, so download.jar is unpacked there in both
	// modes.
	Util.extract(fmclient, getDownloadDir());
        
	logger.warn("Setting up help");
	String fmhelp = getLibDir() + SysInfo.FS + "fmhelp.jar";
        Util.extract(fmhelp, getHelpDir());
    }

    protected void extractNative() throws Exception
    {
        logger.info("Extracting native");

        // Native scripts are unpacked into the FM folder, which also becomes mds.nmsRoot for the
        // JVM.
        String iDir = getFMDir();

        // Token names paired by index with tValues below; both arrays hold 13 entries, and adding
        // or moving one means changing both.
        String[] tNames = new String[]
        { "MDSNMSROOT",
          "NMSJBOSSHOME",
          "NMSJBOSSDQHOME",
          "MDSNMSDQROOT",
          "MDSNMSADDR",
          "MDSJVMARGS",
          "MDSJAVACMD",
          "MDSJAVA",
          "MDSGLOBALALIAS",
          "MDSNMSTEMPDIR",
          "MDSNMSSEPARATOR",
          "MDSNMSUSERHOME",
          "SMISROOT"};

        String vmArgs;
        // Windows adds the native look and feel and quotes the root because the path may contain
        // spaces.
        if (SysInfo.ONWINDOWS) 
            vmArgs = "-Xms6m -Dswing.defaultlaf=com.sun.java.swing.plaf.windows.WindowsLookAndFeel -Dmds.nmsRoot=\"" + iDir + "\"";
        else 
            vmArgs = "-Xms6m -Dmds.nmsRoot=" + iDir;

        String bindaddress = getNIC ();
        // An empty interface setting binds on all addresses.
        if (bindaddress == null || bindaddress.length() == 0) 
            bindaddress = "0.0.0.0";

        // Windows values that are paths get quotes so scripts survive spaces; the raw unquoted
        // JBoss home and root are also supplied for contexts that cannot take quotes.
        String[] tValues = new String[]
        { iDir,
          getJBossDir(),
          SysInfo.ONWINDOWS ? "\"" + getJBossDir() + "\"" : getJBossDir(),
          SysInfo.ONWINDOWS ? "\"" + iDir + "\"" : iDir,
          bindaddress,
          vmArgs,
          SysInfo.JCMDEXEC,
          SysInfo.JEXEC,
          Boolean.toString(getGlobalAlias()),
          SysInfo.TMP,
          SysInfo.PS,
          SysInfo.ONWINDOWS ? "\"" + ClientCache.getDir() + "\"" : ClientCache.getDir(),    // Make the MDSNMSUSERHOME embedded space safe
          SysInfo.ONWINDOWS ? "\"" + getSMISDir() + "\"" : getSMISDir(),  // Make the SMISROOT embedded space safe
        };

	// Unpacks native.jar into the FM folder, replacing each name in tNames with the matching
	// value.
	Util.extract(getLibDir() + SysInfo.FS + "native.jar",
                     iDir,
                     true,
                     tNames,
                     tValues,
                     null,
                     null,
                     false);
        
        // Unix scripts need their execute bit set after unpacking.
        if (SysInfo.ONWINDOWS == false) Util.createExec(getBinDir());

        // The uninstaller is moved from bin to the FM root and made executable there.
        String uFile =  "Uninstall" + SysInfo.ESUFFIX;
        Util.copy(getBinDir() + SysInfo.FS + uFile, getFMDir() + SysInfo.FS + uFile);
        Util.delete(getBinDir() + SysInfo.FS + uFile);
        Util.createExec(getFMDir(), uFile);
    }
    
    /**
     * install database
     */
    public void installDBWindows() throws Exception
    {
        logger.warn("Setting up Database");

        logger.info("Fetching PostgreSQL");
        // The archive is staged in the user tmp folder, and pauses follow file steps to let them
        // settle before the next step.
        Util.download(getCodebase() + "postgres-win.zip", getTmpDir() + SysInfo.FS + "postgres-win.zip");
        Thread.sleep(2000);
            
        logger.info("Setting up PostgreSQL");
        
        // The database lives in a postgres folder under the install root, with its cluster in
        // data.
        String pgDir = getInstallDir() + SysInfo.FS + "postgres";
        Util.mkdir(pgDir);
        String pgData = pgDir + SysInfo.FS + "data";
        Util.extract(getTmpDir() +SysInfo.FS +"postgres-win.zip", getInstallDir());
        Thread.sleep(2000);
        
        logger.info("Creating Cisco Fabric Manager's Windows account");
        // win32 user
        String username = "admin";
        // nextLong may be negative; masking with Long.MAX_VALUE clears the sign bit, so base 36
        // gives only digits and lowercase letters, at most 13 characters, since 36^12 < 2^63 <=
        // 36^13.
        String password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36);
        String computerName = System.getenv("COMPUTERNAME");

        String createUser = "cmd /c net user " + username + " " + password + " /ADD /COMMENT:\"Cisco Fabric Manager PostgreSQL account\" /EXPIRES:NEVER " +
            "/FULLNAME:\"" + username + "\" /PASSWORDCHG:NO /WORKSTATION:\"" + computerName + "\"";

        int rc;
        // The password sits between spaces in the command, so replacing " password " with stars
        // keeps it out of the log.
        logger.info("Creating user: " + createUser.replace(" " + password + " ", " ******** "));
        Process proc = Runtime.getRuntime().exec(createUser);

        // Both output streams are drained on their own threads so a chatty child process cannot
        // block on a full pipe.
        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();

        rc = proc.waitFor();

        // A failed account creation is only logged, since the account may already exist; the
        // following steps still run.
        if (rc != 0)
        {
            logger.error("Create user failed: " + rc);
        }

        Thread.sleep(2000);
        logger.info("Initializing database");
        // initdb creates the cluster in the data folder with admin as the database superuser; a
        // non-zero exit throws.
        String initDB = "\"" + pgDir + SysInfo.FS + "bin" + "\\initdb.exe\" -U admin -D \"" + pgData + "\"" ;

        logger.info("initializing DB: " + initDB);
        proc = Runtime.getRuntime().exec(initDB);
        
        oReader = new StreamReader(proc.getInputStream());
        eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();
        
        rc = proc.waitFor();
        if (rc != 0)
        {
            String message = "Initializing database failed: " + rc;
            logger.error(message);
            throw new Exception(message);
        }
        
        // The generated config files are kept as _bak copies before the shipped ones from the
        // archive replace them.
        Util.copy(pgData + SysInfo.FS + "pg_hba.conf", pgData + SysInfo.FS + "pg_hba.conf_bak");
        Util.copy(pgData + SysInfo.FS + "postgresql.conf", pgData + SysInfo.FS + "postgresql.conf_bak");

        // The shipped config files are moved from the postgres folder into data, where the server
        // reads them.
        Util.copy(pgDir + SysInfo.FS + "pg_hba.conf", pgData + SysInfo.FS + "pg_hba.conf");
        Util.delete(pgDir + SysInfo.FS + "pg_hba.conf");
        Util.copy(pgDir + SysInfo.FS + "postgresql.conf", pgData + SysInfo.FS + "postgresql.conf");
        Util.delete(pgDir + SysInfo.FS + "postgresql.conf");
        
        Thread.sleep(4000);

        logger.info("Register Service");
        // pg_ctl registers the cluster as a Windows service; a failure here is only logged.
        String register = "\"" + pgDir + "\\bin\\pg_ctl.exe\" register -N \"" + username + "\" -D \"" + pgData + "\"";
        logger.debug("creating DB " + register);
        proc = Runtime.getRuntime().exec(register);
        oReader = new StreamReader(proc.getInputStream());
        eReader = new StreamReader(proc.getErrorStream());

        rc = proc.waitFor();        

        oReader.start();
        eReader.start();
        if (rc != 0)
        {
            String message = "Register service failed: " + rc;
            logger.error(message);
        }

        Thread.sleep(10000);

        // start service
        logger.info("Start Service");
        // The service start and the database creation both throw on a non-zero exit, since nothing
        // works without them.
        String[] startDB = {"net", "start", "postgres"};
        logger.info("creating DB " );
        proc = Runtime.getRuntime().exec(startDB);
        oReader = new StreamReader(proc.getInputStream());
        eReader = new StreamReader(proc.getErrorStream());
        rc = proc.waitFor();
        oReader.start();
        eReader.start();
        if (rc != 0)
        {
            String message = "Start service failed: " + rc;
            logger.error(message);
            throw new Exception(message);
        }

        Thread.sleep(10000);

        // create DB
        logger.info("Creating database");
        // Creates the dcmdb database owned by the account created above.
        String createDB = "\"" + pgDir + "\\bin\\createdb.exe\" dcmdb -U " + username;
        logger.info("creating DB " + createDB);
        proc = Runtime.getRuntime().exec(createDB);
        oReader = new StreamReader(proc.getInputStream());
        eReader = new StreamReader(proc.getErrorStream());
        rc = proc.waitFor();

        oReader.start();
        eReader.start();
        if (rc != 0)
        {
            String message = "Creating DB failed: " + rc;
            logger.error(message);
            throw new Exception(message);
        }
    }
    
    public void InstallDBUnix() throws Exception
    {
        logger.warn("Setting up Database");
        // Database files go to a hidden .db folder under the install root, with the unpacked
        // bundle in the user tmp folder.
        String userDb = getInstallDir() + SysInfo.FS + ".db";
        String userBinary = getTmpDir();
        Util.mkdir(userDb);
        Util.mkdir(userBinary);
            
        logger.info("Fetching PostgreSQL");
        // Solaris takes its own bundle; every other Unix takes the other one.
        String file2fetch = SysInfo.ONSOLARIS ? "postgres-solaris.zip" : "postgres-rel-as-4.zip";
        String pgZip = userBinary +SysInfo.FS +file2fetch;
        Util.download(getCodebase() + file2fetch, pgZip);

        logger.info("Extracting PostgreSQL");

        // Tokens replaced in the bundle's scripts during unpacking, paired by index with values.
        String[] names = new String[]
        { "MDSNMSROOT",
          "MDSNMSDBUSER",
          "MDSNMSTMP"};
        
        String[] values = new String[]
        { getInstallDir(),
          "admin",
          getTmpDir()};

        Util.extract(pgZip,
                     userBinary,
                     true,
                     names,
                     values,
                     null, 
                     null,
                     false);

        // init db
        Util.copy(userBinary + SysInfo.FS + "DB.sh",getBinDir() + SysInfo.FS + "DB.sh");
        Util.chmod(getBinDir() + SysInfo.FS + "DB.sh", "770");

        // installDB.sh is made executable for the owner only and then run; a non-zero exit aborts
        // the install.
        Util.chmod(userBinary + SysInfo.FS + "installDB.sh", "700");
        String cmd = userBinary  + SysInfo.FS + "installDB.sh";
        Process proc = Runtime.getRuntime().exec(cmd);

        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());

        oReader.start();
        eReader.start();
        int rc = proc.waitFor();

        if (rc != 0)
        {
            String message = "Installing DB failed: " + rc;
            logger.error(message);
            throw new Exception(message);
        }
    }

    public void installPostgresWin(String user, String password, String servicePassword, boolean domain) throws Exception
    {
        // An existing PostgreSQL service means this step was already done, so the method returns
        // at once.
        if (Service.isInstalled("pgsql-8.2"))
        {
            return;
        }

	    // The Windows bundle is unpacked into the per-user folder, where the msi files and configs
	    // are looked for.
	    Util.download(getCodebase() + "postgres-win.zip", getTmpDir() + SysInfo.FS + "postgres-win.zip");
	    Util.mkdir(getUserDir() + SysInfo.FS + "postgres-win");
	    Util.extract(getTmpDir() + SysInfo.FS + "postgres-win.zip", getUserDir());
        
	String pgf = getUserDir() + SysInfo.FS + "postgres-win" + SysInfo.FS;
	String[] pgFiles = {"postgresql-8.2.msi", "postgresql-8.2-int.msi", "upgrade.bat", "pg_hba.conf", "postgresql.conf"};
	// All five files must be present; the first one missing aborts with its name.
	for (String file : pgFiles) {
	    if (!Util.exists(pgf + file)) {
	    	logger.error(file + " does not exist.");
		throw new Exception(file + " does not exist.");
	    }
	}
        
        // Domain accounts use the user domain as service domain, local accounts the computer name;
        // "DOMAIN" is used when the variable is unset.
        String computername = System.getenv(domain ? "USERDOMAIN" : "COMPUTERNAME");
        if (computername == null) computername = "DOMAIN";
        
        // The target comes from setInstallPgDir and must be set before this call.
        String installDir = getInstallPgDir();

        // delete data directory first
        Util.delete(installDir +SysInfo.FS +"data");

        // delete postgres account
        String[] deleteUserCmd = {"cmd", "/c", "net", "user", "/delete", "postgres"};
        if (Util.exec(deleteUserCmd))
        {
        }
       
        // Installs server, psql and pgAdmin, creates the service account, initializes the cluster
        // and starts the service; user and passwords come from the parameters and BASEDIR from
        // getInstallPgDir.
        String installDBCmd = new String("msiexec /i \"" + pgf + "postgresql-8.2-int.msi" + "\" "
                                     + "/qb INTERNALLAUNCH=1 ADDLOCAL=server,psql,pgadmin SERVICEACCOUNT=postgres "
                                     + "SUPERUSER=" + user + " SERVICEDOMAIN=" + computername + " SERVICEPASSWORD="
                                     + servicePassword + " SUPERPASSWORD=" + password + " " + "CREATESERVICEUSER=1 DOINITDB=1 DOSERVICE=1 PERMITREMOTE=1 SERVICEOK=1 INITDBOK=1 " + "NOSHORTCUTS=0 BASEDIR=\"" + installDir + "\"");

	    logger.warn("Installing PostgreSQL");
	    Util.exec(installDBCmd);

	    // The installer's own exit status is not read; success is judged by whether the service
	    // now exists.
	    if (!Service.isInstalled("pgsql-8.2")) { 
	        throw new Exception(FAILTOINSTALLPG);
	    }
	// One start attempt with a 5 s pause; a service still not running aborts with FAILTOINSTALLPG.
	if (!Service.isRunning("pgsql-8.2")) {
	    Service.start("pgsql-8.2");
	    Thread.sleep(5 * 1000);
	}
	if (!Service.isRunning("pgsql-8.2")) {
	    throw new Exception(FAILTOINSTALLPG);
	}
    }

    public void preInstall() throws Exception
    {
        // Only an upgrade has old services to stop and old files to keep; a fresh install does
        // nothing here.
        if (getOldInstallDir() != null)
        {
            stopServices();
            backupFiles();
        }
    }

    public long getShm(String shm) {
	BufferedReader rdr = null;
	FileReader reader = null;
	String line = null;
	try {
	    // A missing file is raised here and caught below, so the method returns -1 instead of
	    // throwing.
	    if (!Util.exists(shm)) throw new FileNotFoundException(shm + " does not exist");
	    reader = new FileReader(shm);
	    rdr = new BufferedReader(reader);
	    // Only the first line is read: "0x1000" is parsed as hex into 4096, and a plain "4096" is
	    // parsed as decimal.
	    if ((line = rdr.readLine()) != null) {
		logger.info("shmall = " + line);
		line = line.trim();
		if (line.startsWith("0x")) {
		    line = line.substring("0x".length());
		    return Integer.parseInt(line, 16);
		} 
		return Long.parseLong(line);
	    }
	} catch (Exception ex) {
	    logger.error("Unable to read " + shm + ". cause: " + ex.getMessage());
	} finally {
	    try {
		if (rdr != null)
		    rdr.close();
	    } catch (Exception ex) {
		logger.error(ex.getMessage());
	    }
	}
	// -1 is returned when the file is missing, empty or unparsable.
	return -1;
    }


    public boolean checkSolarisMemorySetting() {
	boolean dontCheck = true;
	if (dontCheck) return true;
	String sysFile = "/etc/system";
	if (!Util.exists(sysFile)) {
	    logger.error("/etc/system does not exist");
	    return false;
	}

	long shmmax = getMemorySetting(sysFile, "shminfo_shmmax");
	if (shmmax < 33554432) return false;
	long shmmin = getMemorySetting(sysFile, "shminfo_shmmin");
	if (shmmin <  1) return false;
	long shmmni = getMemorySetting(sysFile, "shminfo_shmmni");
	if (shmmni <  256) return false;
	long shmseg = getMemorySetting(sysFile, "shminfo_shmseg");
	if (shmseg <  256) return false;
	long semmap = getMemorySetting(sysFile, "seminfo_semmap");
	if (semmap <  256) return false;
	long semmni = getMemorySetting(sysFile, "seminfo_semmni");
	if (semmni <  512) return false;
	long semmns = getMemorySetting(sysFile, "seminfo_semmns");
	if (semmns <  512) return false;
	long semmsl = getMemorySetting(sysFile, "seminfo_semmsl");
	if (semmsl <  32) return false;

	return true;
     }

    /**
     * Scans a name=value settings file and returns the value of the first line containing key.
     */
    public long getMemorySetting(String file, String key) {
	BufferedReader rdr = null;
	FileReader reader = null;
	String line = null;
	try {
	    reader = new FileReader(file);
	    rdr = new BufferedReader(reader);
	    while ((line = rdr.readLine()) != null) {
		line = line.trim();
		logger.info(line);
		// Lines starting with "*" are comments in this file format and are skipped; so are lines
		// without the key.
		if (line.startsWith("*") || !line.contains(key)) continue;
		// The value is everything after the first "=": "set shmsys:shminfo_shmmax=0x2000000" gives
		// 0x2000000, parsed as 33554432.
		line = line.substring(line.indexOf("=") + 1);
		if (line.startsWith("0x")) {
		    line = line.substring("0x".length());
		    return Long.parseLong(line, 16);
		} 
		return Long.parseLong(line);
	    }
	} catch (Exception ex) {
	    logger.error("Unable to read " + file + ". cause: " + ex.getMessage());
	} finally {
	    try {
		if (rdr != null)
		    rdr.close();
	    } catch (Exception ex) {
		logger.error(ex.getMessage());
	    }
	}
	// -1 means the key was not found or the file could not be read or parsed.
	return -1;
    }

    public boolean checkSharedMemory() {
	boolean dontCheck = true;
	if (dontCheck) return true;
	String shmmaxFile = "/proc/sys/kernel/shmmax";
	String shmallFile = "/proc/sys/kernel/shmall";
	long shmall;
	if (Util.exists(shmmaxFile)) {
	    long shmmax = getShm(shmmaxFile);
	    if (shmmax < 134217728) return false;
	} else {
	    logger.error(shmmaxFile + " does not exist.");
	}
	if (Util.exists(shmallFile)) {
	    shmall = getShm(shmallFile);
	    if (shmall < 2097152) return false;
	} else {
	    logger.error(shmallFile + " does not exist.");
	}
	return true;
    }

    public void installServerDll() {
	try {
	    // Ensures the running JRE has a server VM folder; an existing jvm.dll there is left alone.
	    String binDir = SysInfo.JHOME + SysInfo.FS + "bin" + SysInfo.FS + "server";
	    if (!Util.exists(binDir)) 
		Util.mkdir(binDir);
	    String jvmdll = binDir + SysInfo.FS + "jvm.dll";
	    if (Util.exists(jvmdll)) {
	    	logger.info("jvm dll already exists.");
		return;
	    }
	    // The library shipped in the FM bin folder is moved into the JRE; any failure is only
	    // logged.
	    String orgdll = getBinDir() + SysInfo.FS + "jvm.dll";
	    logger.info("installing jvm dll, copying " + orgdll + " to " + jvmdll);
	    Util.copy(orgdll, jvmdll);
	    Util.delete(orgdll);
	} catch (Exception ex) {
	    logger.error("Failed to install server.dll. Cause: " + ex.getMessage());
	}
    }

    public void installJCE() {
	try {
	    // The policy archive is unpacked into the running JRE's lib/security folder; failures are
	    // logged, not thrown.
	    String[] files = {"local_policy.jar", "US_export_policy.jar"};
	    String jceZip = new String("jce_policy-1_5_0.zip");
	    String secFolder = SysInfo.JHOME + SysInfo.FS + "lib" + SysInfo.FS + "security";	
	    Util.download(getCodebase() + jceZip, getLibDir()+SysInfo.FS+jceZip);
	    Util.extract(getLibDir()+SysInfo.FS+jceZip, secFolder);
	} catch (Exception ex) {
	    logger.error("Failed to install JCE Policy. Cause: " + ex.getMessage() + "\nSME requires JCE policy files to be installed to run properly.");
	}
    }

    public void rollBack()
    {
    }
    public String getCWD() {
	// Canonical path of the working folder, or null when it cannot be resolved.
	File cwd = new File(".");
	try {
	    return cwd.getCanonicalPath();
	} catch (Exception e) {
	    logger.error("Unable to get CWD: " + e.getCause());
	}
	return null;
    }
    public boolean hasSunPgBinary() {
	// An explicit bundle path from setPgPath wins when the file exists.
	if (pgPath != null && Util.exists(pgPath)) return true;
	String codebase = getCodeBaseParent();
	if (codebase == null) return false;
	String sunpg = new String("postgres"+SysInfo.FS+"Solaris"+SysInfo.FS+"sunpg.zip");
        // Otherwise looks for the bundle at postgres/Solaris/sunpg.zip beside the codebase parent.
        if (!Util.exists(codebase + sunpg)) return false;
	return true;
    }
    private String getCodeBaseParent() {
	// Returns the codebase's parent as a local path ending in a separator: a parent of
	// "jar:file:/opt/dist" gives "/opt/dist/".
	if (_codebase == null) return null;
	File f = new File(_codebase);
	String codebase = f.getParent();
	// The offset of 9 skips "jar:file:" and keeps the slash that follows it.
	return codebase.substring(codebase.lastIndexOf("jar:file:" + SysInfo.FS) + 9) + SysInfo.FS;
    }
    public void installSunPg(String user) {
	if (!SysInfo.ONSOLARIS) throw new RuntimeException("Unable to install PostgreSQL. Wrong platform.");
	// Stale socket and lock files for port 5432 are removed so the new server can bind.
	Util.delete("/tmp/.s.PGSQL.5432");
	Util.delete("/tmp/.s.PGSQL.5432.lock");
	String pg = getCodeBaseParent()+"postgres"+SysInfo.FS+"Solaris"+SysInfo.FS+"sunpg.zip";
	// if pg bundle is specified, use it
	if (pgPath != null) pg = pgPath;
	logger.warn("Installing PostgreSQL");
	try {
	    Util.extract(pg, getInstallPgDir());
	} catch (Exception e) {
	    logger.error("Failed to get PostgreSQL: " + e.getCause());
	    throw new RuntimeException("Failed to get PostgreSQL: " + e.getCause());
	}
	String dDir = getInstallPgDir() + SysInfo.FS + "data";
	String dbSh = getInstallPgDir() + SysInfo.FS + "bin" + SysInfo.FS + "DB";
	try {
	    // PostgreSQL refuses a data folder that others can read, so it is handed to the run user
	    // and limited to that user.
	    Util.chown(user, dDir);
	    Util.chmod(dDir, "700");
	    Util.chmod(dbSh, "a+rwx");
	    // The DB script is copied aside and then copied back with tokens replaced, because the
	    // source and target of a rewrite cannot be the same open file.
	    Util.copy(new FileInputStream(dbSh), dbSh+"_bak");
	    Util.copy(new FileInputStream(dbSh+"_bak"), dbSh, 
		new String[] {"MDSNMSDBHOME", "MDSNMSDBSTARTER"},
		new String[] {getInstallPgDir(), user});
	    Util.delete(dbSh+"_bak");
	    // After the rewrite the script goes back to 755 so only the owner can change it.
	    Util.chmod(dbSh, "755");
	    Util.createExec(getInstallPgDir()+SysInfo.FS+"pgsql"+SysInfo.FS+"bin");
	} catch (Exception ex) {
	    logger.error("Unable to set permission for " + dDir + ": " + ex.getCause());
	    throw new RuntimeException("Unable to set permission for " + dDir + ": " + ex.getCause());
	}
    }

    public void installPostgresSolaris(String user) {
	// Same steps as installSunPg, but the bundle is downloaded from the codebase into the user
	// folder and both bin folders are made executable.
	if (!SysInfo.ONSOLARIS) throw new RuntimeException("Unable to install PostgreSQL. Wrong platform.");
	Util.delete("/tmp/.s.PGSQL.5432");
	Util.delete("/tmp/.s.PGSQL.5432.lock");
	logger.warn("Installing PostgreSQL");
	String dbDir = getInstallPgDir();
	try {
	    Util.download(getCodebase()+"postgres-sol.zip", getUserDir()+SysInfo.FS+"postgres-sol.zip");
	    //mkdir dir
	    Util.mkdir(getInstallPgDir());
	    Util.mkdir(dbDir+SysInfo.FS+"bin");
	    Util.extract(getUserDir()+SysInfo.FS+"postgres-sol.zip", getInstallPgDir());
	} catch (Exception e) {
	    logger.error("Failed to get PostgreSQL: " + e.getMessage());
	    throw new RuntimeException("Failed to get PostgreSQL: " + e.getMessage());
	}
	String dDir = dbDir + SysInfo.FS + "data";
	String dbSh = dbDir + SysInfo.FS + "bin" + SysInfo.FS + "DB";
	try {
	    Util.chown(user, dDir);
	    Util.chmod(dDir, "700");
	    Util.chmod(dbSh, "a+rwx");
	    Util.copy(new FileInputStream(dbSh), dbSh+"_bak");
	    Util.copy(new FileInputStream(dbSh+"_bak"), dbSh, 
		new String[] {"MDSNMSDBHOME", "MDSNMSDBSTARTER"},
		new String[] {dbDir, user});
	    Util.delete(dbSh+"_bak");
	    Util.chmod(dbSh, "755");
	    // chmod bin to executable
	    Util.createExec(dbDir+SysInfo.FS+"bin");
	    Util.createExec(dbDir+SysInfo.FS+"pgsql"+SysInfo.FS+"bin");
	} catch (Exception ex) {
	    logger.error("Unable to set permission for " + dDir + ": " + ex.getCause());
	    throw new RuntimeException("Unable to set permission for " + dDir + ": " + ex.getCause());
	}
    }
    public boolean enableSolarisService(String manifest, String script) throws Exception {
	// svccfg must exist; without it the method throws before touching anything.
	String svccfg = "/usr/sbin/svccfg";
	if (!Util.exists(svccfg)) {
	    throw new Exception(svccfg + " not found");
	}
	//copy manifest to /var/svc/manifest/site/application
	String manDir = SysInfo.FS + "var" + SysInfo.FS + "svc" + SysInfo.FS + "manifest" + SysInfo.FS + "site" + SysInfo.FS + "application";
	Util.mkdir(manDir);
	// The manifest is read from the user tmp folder and written into the service manager's site
	// folder with the script path filled in.
	Util.copy(new FileInputStream(getTmpDir() + SysInfo.FS + manifest), manDir + SysInfo.FS + manifest,
		new String[] {"MDSNMSSCRIPT"}, new String[] {script});
	//validate
	if (!Util.exec(svccfg + " validate " + manDir + SysInfo.FS + manifest)) {
	    logger.error("Unable to validate startup manifest for " + manifest);
	}
	//import
	if (!Util.exec(svccfg + " import " + manDir + SysInfo.FS + manifest)) {
	    logger.error("Unable to import startup manifest for " + manifest);
	}
	return true;
    }
    
    public void enableStartup(String script, String init) throws Exception {
	// Test for and fail now.
	if (!Util.exists(script)) {
	    throw new Exception("Unable to locate " + script);
	}

	String initDir = SysInfo.FS + "etc" + SysInfo.FS + "init.d";
	// Linux systems with an rc.d/init.d folder use it instead of /etc/init.d.
	if (SysInfo.ONLINUX && Util.exists(SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d")) {
	    initDir = SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d";;
	}
	if (!Util.exists(initDir)) {
	    throw new Exception(initDir + " does not exist");
	}
	String initdFile = initDir + SysInfo.FS + init; 
	// The init script is written with the install root filled in and made readable by others but
	// writable only by the owner.
	Util.copy(new FileInputStream(script), initdFile, 
	    	      new String[] {"MDSNMSROOT"},
		          new String[] {getInstallDir()});
	Util.chmod(initdFile, "704");
	// Each runlevel stop folder gets a K03 link; an existing link is replaced, and a missing
	// folder is only logged.
	for (String linkDir : SysInfo.STOPDIR) {
	    if (!Util.exists(linkDir)) {
		logger.error(linkDir + " does not exist");
	    }
	    String link = linkDir + SysInfo.FS + "K03" + init;
	    Util.delete(link);
	    Util.link(initdFile, link);
	}
	for (String linkDir : SysInfo.STARTDIR) {
	    if (!Util.exists(linkDir)) {
		logger.error(linkDir + " does not exist");
	    }
	    // Start links sort by number: S84 for most entries such as PostgreSQL, S85 for the server
	    // and S86 for SMI-S, so the database starts before the server and the server before SMI-S.
	    if (init.equals(FMENTRY)) {
		String link = linkDir + SysInfo.FS + "S85" + init;
                Util.delete(link);
		Util.link(initdFile, link);
	    } else if (init.equals(CISCOSMISENTRY)) {
	        String link = linkDir + SysInfo.FS + "S86" + init;
                Util.delete(link);
		Util.link(initdFile, link);
	    } else {
		String link = linkDir + SysInfo.FS + "S84" + init;
                Util.delete(link);
		Util.link(initdFile, link);
	    }
	}
    }

    public void installPostgresLinux(String user) {
	if (!SysInfo.ONLINUX) throw new RuntimeException("Unable to install PostgreSQL. Wrong platform.");
	try {
	    // Root may not run PostgreSQL, so root must name an existing system user to run it.
	    if(Util.isRoot()) {
		if (user == null) 
		    throw new RuntimeException("pgstarter is not specified. Root can not run PostgreSQL.");
		else if (!isSystemUser(user)) 
		    throw new RuntimeException(user + " is not a valid system user.");
	    }
	} catch (Exception ex) {
	    // Every failure in the check above reaches the caller as a RuntimeException carrying the
	    // original message.
	    throw new RuntimeException(ex.getMessage());
	}
	// Stale socket and lock files for port 5432 are removed so the new server can bind.
	Util.delete("/tmp/.s.PGSQL.5432");
	Util.delete("/tmp/.s.PGSQL.5432.lock");
	logger.warn("Installing PostgreSQL");
	String dbDir = getInstallPgDir();
	try {
	    Util.download(getCodebase()+"postgres-linux.zip", getUserDir()+SysInfo.FS+"postgres-linux.zip");
	    //mkdir dir
	    Util.mkdir(getInstallPgDir());
	    Util.mkdir(dbDir+SysInfo.FS+"bin");
	    Util.extract(getUserDir()+SysInfo.FS+"postgres-linux.zip", getInstallPgDir());
            
	} catch (Exception e) {
	    logger.error("Failed to get PostgreSQL: " + e.getMessage());
	    throw new RuntimeException("Failed to get PostgreSQL: " + e.getMessage());
	}
	String dDir = dbDir + SysInfo.FS + "data";
	String dbSh = dbDir + SysInfo.FS + "bin" + SysInfo.FS + "DB";
	try {
	    // The data folder is handed to the run user with owner-only access; the DB script is
	    // rewritten through a _bak copy with the folder and user filled in.
	    Util.chown(user, dDir);
	    Util.chmod(dDir, "700");
	    Util.chmod(dbSh, "a+rwx");
	    Util.copy(new FileInputStream(dbSh), dbSh+"_bak");
	    Util.copy(new FileInputStream(dbSh+"_bak"), dbSh, 
		new String[] {"MDSNMSDBHOME", "MDSNMSDBSTARTER"},
		new String[] {dbDir, user});
	    Util.delete(dbSh+"_bak");
	    Util.chmod(dbSh, "755");
	    // chmod bin to executable
	    Util.createExec(dbDir+SysInfo.FS+"bin");
	} catch (Exception ex) {
	    logger.error("Unable to set permission for " + dDir + ": " + ex.getCause());
	    throw new RuntimeException("Unable to set permission for " + dDir + ": " + ex.getCause());
	}

	// A log folder owned by the run user is added; failures here are only logged.
	String dbLogDir = dbDir + SysInfo.FS + "log";
	try {
	    Util.mkdir(dbLogDir);
	    Util.chown(user, dbLogDir);
	    Util.chmod(dbLogDir, "700");
	} catch (Exception ex) {
	    logger.error("Unable to create " + dbLogDir + ": " + ex.getMessage());
	}

	// On the matched releases, system crypto, SSL and readline libraries are linked into the
	// bundle's lib folder under a .4 name so its binaries find them.
	if (isRH5or6()) {
	    String[] libs = {"libcrypto.so", "libssl.so", "libreadline.so"};
	    for (String lib : libs) {
		String reDir = SysInfo.FS + "usr" + SysInfo.FS + "lib" + SysInfo.FS;
		String file = reDir + lib;
		String dbLibDir = dbDir + SysInfo.FS + "lib" + SysInfo.FS;
		if (Util.exists(file)) {
		    String link = dbLibDir + lib + ".4";
		    try {
			Util.link(file, link);
		    } catch (Exception ex) {
			logger.error("Unable to create " + link + ": " + ex.getMessage());
		    } 
		}
	    }
	}
    }

    public boolean isRH5or6() {
	if (!SysInfo.ONLINUX)
		return false;
    // Reads the release file and returns true on the first line naming the vendor with release 5
    // or 6, compared case-insensitively.
    String releaseFile = SysInfo.FS + "etc" + SysInfo.FS + "redhat-release";
	if (!Util.exists(releaseFile))
	    return false;
	BufferedReader rdr = null;
	FileReader reader = null;
	try {
		reader = new FileReader(releaseFile);
	    rdr = new BufferedReader(reader);
	    String in = null;
	    while ((in = rdr.readLine()) != null) {
		if (in.toLowerCase().contains("Red Hat".toLowerCase()) &&
		    (in.toLowerCase().contains("release 5".toLowerCase()) ||
		     in.toLowerCase().contains("release 6".toLowerCase()))) 
			return true;
	    }
	} catch (Exception ex) {
	    logger.error("Error reading " + releaseFile + ": " + ex.getMessage());
	} finally {
	    try {
		if (rdr != null)
		rdr.close();
	    } catch (IOException ex) {}
	}
	// Non-Linux systems, a missing file and read errors all give false.
	return false;
    }

    public void startWinPgInstall(String user, String password) throws Exception
    {
        // Unlike installPostgresWin, the bundle is staged and unpacked in the user tmp folder.
        Util.download(getCodebase() + "postgres-win.zip", getTmpDir() + SysInfo.FS + "postgres-win.zip");
        Util.mkdir(getTmpDir() + SysInfo.FS + "postgres-win");
        Util.extract(getTmpDir() + SysInfo.FS + "postgres-win.zip", getTmpDir());
	String pgf = getTmpDir() + SysInfo.FS + "postgres-win" + SysInfo.FS;
	String[] pgFiles = {"postgresql-8.2.msi", "postgresql-8.2-int.msi", "upgrade.bat", "pg_hba.conf", "postgresql.conf"};
	for (String file : pgFiles) {
	    if (!Util.exists(pgf + file)) {
	    	logger.error(file + " does not exist.");
		throw new Exception(file + " does not exist.");
	    }
	}

        String computername = System.getenv("COMPUTERNAME");
        if (computername == null) computername = "DOMAIN";
        // PostgreSQL goes to PostgreSQL\8.2 under the ProgramFiles folder, or under a drive C
        // default when the variable is unset.
        String installDir = System.getenv("ProgramFiles");
        if (installDir == null) installDir = "C:" + SysInfo.FS + "Program Files";
        installDir = installDir + SysInfo.FS + "PostgreSQL" + SysInfo.FS + "8.2";
        // Runs msiexec with no UI; the same password serves the service account and the superuser.
        String cmd = "msiexec /i \"" + pgf + pgFiles[1] + "\" "
        + "/qn INTERNALLAUNCH=1 ADDLOCAL=server,psql,pgadmin "
        + "SERVICEACCOUNT=postgres SUPERUSER=" + user + " SERVICEDOMAIN=" + computername + " "
        + "SERVICEPASSWORD=" + password + " SUPERPASSWORD=" + password + " BASEDIR=\"" + installDir + "\" PERMITREMOTE=1";
        logger.warn("Starting PostgreSQL Installer.");
        // passwords are masked in the log
        logger.info(cmd.replace("SERVICEPASSWORD=" + password, "SERVICEPASSWORD=********")
                .replace("SUPERPASSWORD=" + password, "SUPERPASSWORD=********"));
        try {
           Process proc = Runtime.getRuntime().exec(cmd);
           StreamReader oReader = new StreamReader(proc.getInputStream());
           StreamReader eReader = new StreamReader(proc.getErrorStream());
           oReader.start();
           eReader.start();
           // The exit code is read but not acted on; only a failure to launch is rethrown, as a
           // generic message.
           int rc = proc.waitFor();
       } catch (Exception ex) {
    	   logger.error("Failed to execute: " + ex.getMessage());
    	   throw new Exception("An error has occurred starting Windows PostgreSQL Installation Program.");
       }
    }
    private void sunPg(boolean on) throws Exception {
	// Runs the bundle's DB script with start or stop; a non-zero exit throws and suggests checking
	// system settings.
	String script = getInstallPgDir() + SysInfo.FS + "bin" + SysInfo.FS + "DB";
	String[] cmds = { script, on ? "start" : "stop" };
	Process proc = Runtime.getRuntime().exec(cmds);             
        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();
        
        int rc = proc.waitFor();
        if (rc != 0)
        {
            String message = "Failed to start DB: " + rc + ". Check system settings and libraries.";
            logger.error(message);
            throw new Exception(message);
        }
    }
    public void startSunPg() throws Exception {
	sunPg(true);
    }
    public void stopSunPg() throws Exception {
	sunPg(false);
    }
    public void creatUNIXUser(String userName) {
	// Only root can create accounts, so anyone else is refused at once.
	if (!Util.isRoot()) throw new RuntimeException("Unable to create user. You're not root.");
	// The new account's home is under /export/home and must exist before the account is made.
	String home = SysInfo.FS + "export" + SysInfo.FS + "home" + SysInfo.FS + userName;
	Util.mkdir(home);
	if (!Util.exists(home)) {
	    logger.error("Unable to create home directory for new user " + userName);
	    throw new RuntimeException("Unable to create home directory for new user " + userName); 
	}
	// chown home directory
	try {
	    // Ownership of the home folder is handed to the user name; a failure is only logged.
	    String[] cmds = { "chown", userName, home };
	    Process proc = Runtime.getRuntime().exec(cmds);
	    StreamReader inRdr = new StreamReader(proc.getInputStream());
	    StreamReader erRdr = new StreamReader(proc.getErrorStream());
	    inRdr.start();
	    erRdr.start();
	    proc.waitFor();
	} catch (Exception ex) {
	    logger.error("Unable to set permission on " + home + ": " + ex.getMessage());
	}
	// An account already listed in the passwd file is kept; otherwise a useradd script is written
	// to the user tmp folder and run.
	if (!isSystemUser(userName)) {
	    String script = getTmpDir() + SysInfo.FS + "adduser.sh";
	    try {
		createAddUserScript(script, home, userName);
		Process proc = Runtime.getRuntime().exec(script);
		StreamReader oReader = new StreamReader(proc.getInputStream());
		StreamReader eReader = new StreamReader(proc.getErrorStream());
		oReader.start();
		eReader.start();
		int rc = proc.waitFor();        
		if (rc != 0)
            	{
		    String message = "Creating user " + userName + " failed: " + rc;
		    logger.error(message);
		    // A non-zero exit is turned into an exception caught just below, which reports the
		    // useradd hint to the caller.
		    throw new RuntimeException("rc = " + rc);
            	}
	    } catch (Exception e) {
	    	logger.error("Unable to create user. " + script + " failed: " + e.getCause());
	    	throw new RuntimeException("Unable to create postgres user.  Hint: Is useradd command in your system path?");
	    } finally {
		// The generated script is deleted whether creation succeeded or not.
		Util.delete(script);
            }
	}
    }

    public boolean isSystemUser(String userName) {
	String userFile = SysInfo.FS + "etc" + SysInfo.FS + "passwd";
	FileReader reader = null;
	BufferedReader rdr = null;
	try {
	    reader = new FileReader(userFile);
	    rdr = new BufferedReader(reader);
	    String in = null;
	    while ((in = rdr.readLine()) != null) {
		// Each passwd line is lower-cased and checked for the name followed by a colon, so only
		// the first field matches.
		if (in.toLowerCase().startsWith(userName + ":")) {
		    logger.info("User " + userName + " exists.");
		    return true;
		}
	    }
	    return false;
	} catch (FileNotFoundException fe) {
	    logger.error(userFile + " does not exist: " + fe.getCause());
	    // A missing or unreadable passwd file throws instead of answering false.
	    throw new RuntimeException(userFile + " does not exist: " + fe.getCause());
	} catch (IOException ioe) {
	    logger.error("Unable to read " + userFile + ": " + ioe.getCause());
	    throw new RuntimeException("Unable to read " + userFile + ": " + ioe.getCause());
	} finally {
	    try {
		if (rdr != null)
		    rdr.close();
	    } catch (IOException ex) {
	    }
	}
    }

    private void createAddUserScript(String script, String home, String user) throws FileNotFoundException, Exception, IOException {
	// Writes a three-line shell script that adds the user with the given home, then makes it
	// runnable.
	FileOutputStream fs = new FileOutputStream(script);
        PrintStream ps = new PrintStream(new BufferedOutputStream(fs));
	ps.println("#!/bin/sh");
	ps.println("useradd -c 'PostgreSQL user' -d " + home + " -m " + user);
	ps.println("exit;");
	ps.close();
	fs.close();
	Util.chmod(script, "a+rxw");
    }
    /**
     * Check if PosgreSQL is running
     */
     public boolean isPgRunning() {
         // Convenience form that passes a throwaway one-slot array.
         return isPgRunning(new String[1]);
     }

     public boolean isPgRunning(String[] output) {
         String[] cmds = null;       
         if (Util.exists("/usr/bin/ps")) {
              cmds = new String[] { "/usr/bin/ps", "-ef" };
         } else if (Util.exists("/usr/ucb/ps")) {
              cmds = new String[] { "/usr/bin/ps", "-a" };
          } else if (Util.exists("/usr/local/bin/ps")) {
              cmds = new String[] { "/usr/loca/bin/ps", "-ef" };
          } else if (Util.exists("/bin/ps")) {
              cmds = new String[] { "/bin/ps", "-ef" };
          } else if (Util.exists("/sbin/ps")) {
              cmds = new String[] { "/sbin/ps", "-ef" };
          } else {
              cmds = new String[] { "ps", "-ef" };
          }

         // The answer is true when the server's socket file or its lock file for port 5432 exists
         // under /tmp; the output array is left untouched.
         if (!Util.exists("/tmp/.s.PGSQL.5432") && !Util.exists("/tmp/.s.PGSQL.5432.lock"))
             return false;

         return true;
     }

     public boolean isPgInstalled() {
	// Installed means a pgsql subfolder exists under the PostgreSQL base folder.
	return Util.exists(getInstallPgDir() + SysInfo.FS + "pgsql");
     }

     public void setPgPath(String pgpath) throws Exception {
	if (pgpath == null) {
            throw new Exception("pg path cannot be null.");
        }
        // Surrounding whitespace is trimmed before the path is checked.
        pgpath = pgpath.trim();
        if (!Util.exists(pgpath)) {
     	    // A path that does not exist as given is tried against the working folder: "sunpg.zip"
     	    // with working folder /opt/x becomes /opt/x/sunpg.zip; if neither exists, it throws.
     	    if (!Util.exists(getCWD() + SysInfo.FS + pgpath)) {
 		throw new Exception(pgpath + " is not valid.");
 	    } else {
		pgPath = getCWD() + SysInfo.FS + pgpath; 
	    } 	
        } else {
 	    pgPath = pgpath;
         }
     }
     public void touchOld() {
	try {
	    // Updates the timestamps of the two marker jars that checkInstallDir1 and checkInstallDir2
	    // look for; failures are only logged.
	    Util.touch(getLibDir() + SysInfo.FS + "jnm.jar");
	    Util.touch(getLibDir() + SysInfo.FS + "snmp.jar");
	} catch (Exception ex) {
	    logger.error("Unable to touch old files: " + ex.getMessage());
	}
    }
    public boolean isUpdater() {
	// This class always takes the full-install path; a subclass returning true skips the JBoss
	// download and setup.
	return false;
    }

    /**
     * Delete old exec before upgrading.
     *
     */
     public void deleteOldExec() {
	// Runs only after setDeleteOldExec(true) and when both the old and the new install folders are
	// known.
	if (!deleteOldExec) return;
	// make sure install dir is not null and they are different
	if (getOldInstallDir() == null || getInstallDir() == null) return;
	// File.compareTo compares path strings, so the delete is skipped when the old folder is the
	// new FM folder itself.
	if(new File(getOldInstallDir()).compareTo(new File(getFMDir())) != 0) {
	    // Removes the old bin folder, uninstaller and install marker so the old tree no longer
	    // looks like an install.
	    Util.delete(getOldInstallDir() + SysInfo.FS + "bin");
	    Util.delete(getOldInstallDir()  + SysInfo.FS + "Uninstall" + SysInfo.ESUFFIX);
	    Util.delete(getOldInstallDir()  + SysInfo.FS + "Install.conf" );
        }
     }

    /**
     * Copies old performance data into the new FM tree, under the same gate as deleteOldExec and
     * only when the folders differ.
     */
    public void migratePMData() {
    	// make sure that you're instructed to delete old exec
    	if(!getDeleteOldExec()) return;

    	//make sure both old and new install directories are defined
    	if(getOldInstallDir() == null) return;
    	if(getInstallDir() == null) return;

    	if(getFMDir() == null) return;

    	// make sure two dirs are not the same
    	if(new File(getOldInstallDir()).compareTo(new File(getFMDir())) != 0) {
    		
    		try {
    			// decide whether to copy pm data or not by checking old pm db directory.
    			String oldPMDBDir = getOldInstallDir() + SysInfo.FS + "pm" +
    					 SysInfo.FS + "db" ;
    			// Nothing is copied unless the old pm/db is a folder with at least one entry.
    			File moveFrom = new File(oldPMDBDir);
    				
    			// if it is not a directory or it has no files, no point to move.
    			if (!moveFrom.exists() || !moveFrom.isDirectory()){
    				return;
    			}

    			String[] fromFiles = moveFrom.list();

    			if (fromFiles == null || fromFiles.length <= 0){
    				return;
    			}
    			
    			// all seem to be ready for move
    			logger.info("Copying Performance Management Data");
    			File moveTo = new File( getFMDir() + SysInfo.FS + "pm" +
   					 SysInfo.FS + "db" );
    			
    			// The target must be missing or empty, so existing data in the new tree is never
    			// overwritten.
    			String[] files = moveTo.list();
    			
    			if (files == null || files.length <= 0){
    				// The empty target folder is removed before copyFiles recreates it with the
    				// old contents.
    				moveTo.delete();
    				logger.info("Copying files from " + moveFrom.getAbsolutePath() 
    						+ " to " + moveTo.getAbsolutePath());
    				Util.copyFiles(moveFrom.getAbsolutePath(),
    						moveTo.getAbsolutePath());	
    				return;
    			} 
    			// A non-empty target is left as it is and only logged; any exception during the
    			// copy is logged and swallowed.
    			logger.info("Operation abort, current PM data exist or directory is not empty.");
    		} catch (Exception ex) {
    			logger.error("Unable to copy Performance Manager data: " + ex.getMessage());
    		}
    	}
    }

    public boolean getDeleteOldExec() { return deleteOldExec; }
     
    public void setDeleteOldExec(boolean b) { deleteOldExec = b; }

    /**
     * Runs the database creation command against a fixed Windows PostgreSQL folder and prints the
     * exit status; a non-zero exit throws and is printed.
     */
    public static void main(String[] args) {
	new Install();
	try {
	    String pgDir = "c:\\Program Files\\Cisco Systems\\DCM\\postgres";
            String createDB = "\"" + pgDir + "\\bin\\createdb.exe\" dcmdb -U admin";
            System.out.println("creating DB " + createDB);
            Process proc = Runtime.getRuntime().exec(createDB);
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            int rc = proc.waitFor();

            oReader.start();
            eReader.start();
            if (rc != 0)
            {
            	String message = "Creating DB failed: " + rc;
            	System.out.println(message);
            	throw new Exception(message);
            }
	} catch (Exception e) {
		e.printStackTrace();
	}
    }
}
