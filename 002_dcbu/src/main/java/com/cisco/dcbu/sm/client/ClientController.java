package com.cisco.dcbu.sm.client;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.IntProperties;
import com.cisco.dcbu.sm.client.event.FabricEventHandler;
import com.cisco.dcbu.sm.client.event.LanEventHandler;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.common.dto.LunDiscOS;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

import javax.jms.JMSException;
import javax.swing.JApplet;
import org.apache.log4j.Logger;

/**
 * Single client-wide controller. It holds the server connection settings, the login histories, the
 * stand-alone lock and the monitored LAN, and routes LAN requests to the server that manages each
 * LAN.
 */
public class ClientController {

    private static final String MIB_PATH = "/com/cisco/dcbu/lib/mds/mib.dat";

    private static final String SERVER_NOT_REACHABLE = "Connection to the server is lost!";
    private static final String SESSION_CLOSED = "Session connection is closed!";

    public static final int JNDI_PORT = 4447;    static final String FM_CLIENT_PROPERTY_FILENAME = "smclient_3_2.properties";
    static final String SERVER_HISTORY_FILENAME = ClientCache.getLocation() + "svrlastopen_3_2.properties";
    static final String FMSA_LCK_FILENAME = ClientCache.getLocation() + "fmsa.lck"; // file used to check if FMSA is running
    public static final String FM_CLIENT_LOG_LEVEL_FILENAME = "smloglevel_3_2.properties";
    public static final String FM_CLIENT_PREFERRED_SIZE = "PreferredSize";
    public static final String USER = "User";
    public static final String FM_VERSION = "FMVersion";
    public static final String LOCAL_NETWORK_INT = "LocalNWInterface";
    public static final String USE_SNMP_PROXY = "UseSNMPProxy";


    public static Logger  _Logger = Logger.getLogger(ClientController.class);

    public static final int MAX_END_TO_END_SELECTION = 16;
    private static SnmpSession _SnmpSession;
    private static int _SnmpLocalPort = 0;

    private static ClientController _Instance;


    /** MIB Variable data format inited */
    static boolean _MibVariableFormatInited = false;

    private static String _server = "localhost";
    private static int _port = JNDI_PORT;

    private String _fabricName;
    private String _deviceName;
    private String _userName;

    private boolean _useV3; 
    private long   _serverTimeOffset;
    private static long _ServerLastSeen;

    private FabricEventHandler _eventHandler;
    private LanEventHandler _lanEventHandler;

    private MgmtDomainIf _workingDomain;

    static boolean _displayedServerDown = false;
    private LunDiscOS _lunDiscOs = LunDiscOS.ALL;

    private HashSet _versionCheckedIps = new HashSet();

    private ArrayList _removedFabrics = new ArrayList();

    private HashMap _vshList = new HashMap();
    private Vsh _currentVsh = null;
    public static InetSocketAddress _ProxyAddress;
    public static InetAddress _SnmpLocalAddress = null;

    private static FabricPropertyListner _fabricListener = new FabricPropertyListner();

    private String _fmUsername;
    private char[] _fmPassword;
    private String  _loginDialogUserName;
    private boolean _isLocal;

    private Properties _clientProperties;

    private Vector _serverHistory;
    private Vector _userHistory;
    private Vector _snmpProxyHistory;

    private JApplet _applet;

    private boolean _isAdmin = false;
    private boolean _isAdminInitialized = false;

    private boolean _isSAAdmin = false;
    private boolean _isSAAdminInitialized = false;    public static final String DMM_MIN_VERSION = "6.2(1)";

    private boolean _opening = false;
    public static boolean _bTestDMM = false;
    private ControlPanelFrame _controlPanelFrame = null;

    public static boolean _enableServerSideVisio = false;

    public static boolean isLoadingFabrics = false;

    private Boolean _dcnmLaunchable = null;

    private int _dcnmWebPort = -1;

    private ServerConnection _serverConnection = ServerConnection.getInstance();

    private boolean _useSsl = false;

    private boolean reSyncInProgress = false;

    private LanPK _curLanPK = null;

    private HashMap<FabricPK, FabricPK> _fabricEmptiedMap = new HashMap<FabricPK, FabricPK>();
    
    private static boolean showCDP = true;
    public static boolean showCDP() { return showCDP; }

    private static boolean validateOpenFabricPassword = false;
    public static boolean validateOpenFabricPassword() {
        return validateOpenFabricPassword;
    }
    
    public static boolean ENABLE_NPV_DISCOVERY = true;
    
    private void init() {
    	_SnmpSession = SnmpSession.getInstance();

		UserDefinedGroupManager.getInstance();

        String localPort = System.getProperty("snmp.localport");

        // The local SNMP port defaults to 0 when the system property is absent, empty or not a
        // number. A bad value is only logged.
        _SnmpLocalPort = 0;
        if ((localPort != null) && (localPort.length() > 0)) {
            try {
                _SnmpLocalPort = Integer.parseInt(localPort);
            }
            catch(java.lang.NumberFormatException ex) {
                _Logger.error("Error getting snmp localPort '" + localPort + "'", ex);
            }
        }

    	DataInputStream is = null;

        // The fabric listener is registered before the MIB load, so it is in place even if loading
        // fails.
        San.getInstance().addPropertyChangeListener(_fabricListener);

        // Load MibData
        try
        {
            is = new DataInputStream(new BufferedInputStream(this.getClass().getResourceAsStream(MIB_PATH)));

            MibNode.load(is);
        } catch(IOException ex) {
            // A failure to load the MIB data is shown to the user, but initialisation goes on and
            // the histories are still loaded.
            Util.errorMessage(null, ex);
        } finally {
        	if (is != null) {
        		try {
        			is.close();
        		} catch (IOException ex) {
        			_Logger.warn("Mib file " + MIB_PATH + " not closed", ex);;
        		}
        	}
        }
        
        IntProperties intProperties = new IntProperties(loadProperties(ClientController.SERVER_HISTORY_FILENAME));
        _serverHistory = intProperties.getSubVector(0,":");
        _userHistory = intProperties.getSubVector(1,":");
        _snmpProxyHistory = intProperties.getSubVector(2,":");

        String s = null;
        // Stored server entries use '@' in place of ':'; restore the ':'
        for(int i=0; i< _serverHistory.size(); i++)
        {
            s = (String) _serverHistory.elementAt(i);
            s = s.replace('@',':');
            _serverHistory.setElementAt(s,i);
        }

        // Set default port
        setPort(JNDI_PORT);
    }

     /**
    Constructor
     */
    private ClientController() {
        init();
    }

    /**
     * Instance method
     *
     * @return instance of ClientController
     */
    public static ClientController getInstance() {
        if (_Instance == null) {
            _Instance = new ClientController();
        }

        return _Instance;
    }

    public void setContext(ClientContext context) {
        if (context == null)
            return;

        ContextController contextController = ContextController.getInstance();
        if (contextController == null)
            return;

        contextController.setContext(context);

    }

    public static void fixWebStartClassloader(){
        Launcher launcher = Launcher.getInstance();
        String javaVersion = System.getProperties().getProperty("java.version");
        _Logger.info("fixWebStartClassloader found " +javaVersion);
        // This switch applies only on Java 1.7.0_25, and only when the context class loader
        // differs from the one that loaded Launcher. In every other case the context class loader
        // is left unchanged.
        if (launcher != null && javaVersion != null && javaVersion.contains("1.7.0_25")){
            Thread currentThread = Thread.currentThread();
            ClassLoader myCl = Launcher.class.getClassLoader();
            ClassLoader contextClassLoader = currentThread.getContextClassLoader();
            if (myCl != contextClassLoader) {
                _Logger.info("fixWebStartClassloader YES, fix done");
                currentThread.setContextClassLoader(myCl);
                return;
            }
        }
        _Logger.info("fixWebStartClassloader NO, fix not needed");
    }

    public boolean isOpening() {
        return _opening;
    }

    void setOpening(boolean b) {
        _opening = b;
    }

    public Properties getClientProperties() {
        return _clientProperties;
    }

    static boolean isStandAloneRunning = false;
    static boolean wasSyslogPortInUse = false;
    static File fmsaLckFile = null;
    static FileOutputStream fmsaLckFileOutputStream = null;
    static FileChannel fmsaLckFileChannel = null;
    static FileLock fmsaLckFileLock = null;

    public static void createStandAloneLockFile(){
        try {
			fmsaLckFile = new File(ClientController.FMSA_LCK_FILENAME);
			fmsaLckFileOutputStream = new FileOutputStream(fmsaLckFile);
			fmsaLckFileChannel = fmsaLckFileOutputStream.getChannel();
			// tryLock returns null when another process already holds the lock, so a null lock
			// means a stand-alone instance is running. The lock is held only while the stream,
			// channel and lock stay open, which is why they are kept in static fields for the life
			// of the client rather than closed here.
			fmsaLckFileLock = fmsaLckFileChannel.tryLock();
			if(fmsaLckFileLock!=null){
				isStandAloneRunning=false;
			}else{
				isStandAloneRunning=true;
			}
		} catch (IOException e) {
		 
			e.printStackTrace();
			isStandAloneRunning=true;
		}

        FMReference rif = FMReference.getInstance();
        try {
            // Any failure to read the status is treated the same as a status reporting "already in
            // use".
            String status = rif.getEM().getSubStatus(2);
            if(status!=null && status.indexOf("already in use")!=-1)
                wasSyslogPortInUse = true;
        }catch (Exception e) {
            wasSyslogPortInUse =true;
        }

    }

    public boolean isStandAloneRunning() {
        return isStandAloneRunning;
    }

    public boolean wasSyslogPortInUse(){
        return wasSyslogPortInUse;
    }

    /**
     * Helper method for reading values from property file
     * @param name  Name of property
     * @return value of defined property
     */
    public String getClientProperty(String name)
    {
        // Returns null for a null name or when no client properties are loaded.
        if(name != null  && _clientProperties != null)
        {
            return _clientProperties.getProperty(name);
        }
        return null;
    }

    /**
     * Helper method for setting property values in property file
     * @param name  Name of property name
     * @param value  value to set this property to
     */
    public void setClientProperty(String name, String value)
    {
        // A null name is ignored.
        if (name == null) return;
        _clientProperties.setProperty(name, value);
    }

    /**
     * Write the client property back to the server properties file
     *
     * @throws IOException
     */
    public void saveClientProperties() throws IOException {
        storePropertiesToServer(FM_CLIENT_PROPERTY_FILENAME, _clientProperties, "(c) Cisco Systems\n#DCNM-SAN 6.3(2)\n",false);
    }

    public Vector getUserHistory() {
        return _userHistory;
    }
    public Vector getSNMPProxyHistory() {
        return _snmpProxyHistory;
    }
    public Vector getServerHistory()
    {
        return _serverHistory;
    }

    /**
     * Saves information associated with server connection.
     * Savings will be: server used for connection, user name specified at login,
     * and ip address of snmp proxy if specified.
     *
     * @param serverHist - list of servers
     * @param userHist - list of user names
     * @param snmpProxyHist - list of ip addresses of snmp proxies
     * @throws IOException
     */
    public void saveServerHistory(Vector serverHist, Vector userHist, Vector snmpProxyHist) throws IOException {
        // The three vectors are parallel: entry i of each belongs to the same login. If any vector
        // is null or the sizes differ, nothing is saved and the in-memory histories stay as they
        // were.
        if(serverHist == null || userHist == null || snmpProxyHist == null){
            return;
        } else if(serverHist.size() != userHist.size()){
            return;
        } else if(serverHist.size() != snmpProxyHist.size()){
            return;
        } else {
            _serverHistory = serverHist;
            _userHistory = userHist;
            _snmpProxyHistory = snmpProxyHist;

            Vector values = new Vector();
            for(int i=0; i< serverHist.size(); i++)
            {
                // Rows with any null part are left out of the file, but they stay in the in-memory
                // vectors assigned above. The saved file can therefore hold fewer rows than
                // getServerHistory returns until the next load.
                if(serverHist.elementAt(i) != null && userHist.elementAt(i) != null && snmpProxyHist.elementAt(i) != null){
                    values.add(new String(serverHist.elementAt(i) +":"+userHist.elementAt(i)+":"+snmpProxyHist.elementAt(i)));
                } else {
                    continue;
                }
            }

            IntProperties intProperties = new IntProperties();
            intProperties.setVector(values);
            saveProperties(ClientController.SERVER_HISTORY_FILENAME, intProperties);
        }
    }

    /**
     * Falls back to " - DCNM-SAN" on any failure, including when no domain is selected.
     */
    public String getDialogTitlePostfix() {
        try {
            return ClientController.getInstance().getSelectedDomain().getPath('/') + " - ";
        } catch(Exception ex) {
            return " - DCNM-SAN";
        }
    }

    public String getDialogFabricTitlePostfix() {
        try {
            // In a data-center view the title comes from the fabric of the selected map. Otherwise
            // it comes from the current fabric.
            if(_workingDomain.isDataCenter()) {
                return " - " + BrowserFrame.getInstance().getSelectedMap().getFabric().getPath('/');
            }
            else {
                return " - " + ClientController.getInstance().getFabric().getPath('/');
            }
        } catch(Exception ex) {
            return " - DCNM-SAN";
        }
    }

    public String getDialogMgmtDomainTitlePostfix() {
        try {
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

            // VSAN and zone titles show the enclosing fabric's path rather than their own.
            if(mgmtDomain.isVsan() || mgmtDomain.isZone()) {
                mgmtDomain = ClientController.getInstance().getFabric();
            }

            return " - " + mgmtDomain.getPath('/');

        } catch(Exception ex) {
        	return " - DCNM-SAN";
        }
    }

    public String getDialogMgmtDomainFullTitlePostfix() {
        try {
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

            return " - " + mgmtDomain.getPath('/');

        } catch(Exception ex) {
        	return " - DCNM-SAN";
        }
    }

    /**
     * The server-down notice is shown before the exception is thrown, so callers need not show it
     * again.
     */
    public void assertServerAlive() throws Exception {
        if (!isServerActive()) {
            showServerDown();
            throw new Exception(SERVER_NOT_REACHABLE);
        }
    }

    /************************************
     * Lan section ************************/

    public LanPK getCurrentLanPK() {
        return _curLanPK;
    }

    public synchronized void setCurrentLanPK(LanPK lanPK) {
        _curLanPK = lanPK;
    }

    public boolean showLan() {
        return (getCurrentLanPK()!=null);
    }

    public void clientMonitorLan(LanPK lanPK, boolean isMonitor) throws Exception {
        if (lanPK==null) return;

        if (!isMonitor) {
            // Stopping monitoring only acts on the LAN currently monitored; any other LanPK is
            // ignored.
            if (lanPK.equals(getCurrentLanPK())) {

                if (_lanEventHandler != null) {
                    // The handler is stopped before it is removed. If stop or remove throws
                    // JMSException, the field is not cleared and the old handler is still
                    // referenced.
                    try {
                        _lanEventHandler.stop();
                        _lanEventHandler.remove();
                        _lanEventHandler = null;
                    } catch(JMSException e) {
                        _Logger.debug("Can not stop LAN EventHandler successfully");
                    }
                }
                // The current LAN is cleared before the refresh, so the refresh and resync already
                // see no monitored LAN.
                setCurrentLanPK(null);
                Lan.getInstance().refresh(true);
                resyncLan();
            }
        } else {
            if (lanPK.equals(getCurrentLanPK())) {
                Lan.getInstance().refresh(true);
                resyncLan();
            }
            else {
                // The new LAN is made current before the refresh and resync, so both work on it.
                // The old handler is then torn down before a handler is created for the new LAN's
                // server.
                setCurrentLanPK(lanPK);
                Lan.getInstance().refresh(true);
                resyncLan();
                String lanServerIp = getLanServerIp(lanPK);
                if (_lanEventHandler != null) {
                    try {
                        _lanEventHandler.stop();
                        _lanEventHandler.remove();
                        _lanEventHandler = null;
                    } catch(JMSException e) {
                        _Logger.debug("Can not stop LAN EventHandler successfully");
                    }
                }
                setLanEventHandler(lanServerIp);
            }
        }
    }

    public FMServerRif getLanServer() throws Exception {
    	FMServerRif fmserver = null;
        fmserver = assertFMSConnection();
        return fmserver;
    }

    public FMServerRif getLanServer(LanPK lanPK) throws Exception {
        // The LAN's own server is located in three steps: the session gives its IP, the local
        // server must list that IP as an active node, and only then is the remote server looked
        // up.
        if (lanPK == null) throw new Exception("LanPK cannot be null");
        SessionRif fmsession = assertSession();
        String targetServerIp = fmsession.getLanServerIp(lanPK);
        if (targetServerIp == null) throw new Exception("Can not find managed server for LAN:" + lanPK);
        FMServerRif localServer = assertFMSConnection();
        
        if (!localServer.getActiveServerNodes().contains(targetServerIp)) {
            throw new Exception("Can not find active managed server for LAN:" + lanPK + ", serverIp=" + targetServerIp);
        }
        FMServerRif lanServer = getRemoteFMServer(targetServerIp);
        if (lanServer == null) throw new Exception("Cannot find server for LanPK:" + lanPK);
        return lanServer;
    }

    public Remote getRemoteLANServerByFacility(LanPK lanPK, String facility, String interfaceName) throws Exception {
        SessionRif fmsession = assertSession();
        String targetServerIp = fmsession.getLanServerIp(lanPK);
        if (targetServerIp == null) 
        	throw new Exception("Can not find managed server for LAN:" + lanPK);
        FMServerRif localServer = assertFMSConnection();
        if (!localServer.getActiveServerNodes().contains(targetServerIp)) {
            throw new Exception("Can not find active managed server for LAN:" + lanPK + ", serverIp=" + targetServerIp);
        }
        
        Remote serverProxy = (Remote)_serverConnection.getRemoteService(targetServerIp, facility, interfaceName);

        return serverProxy;
    }

    /**
     * Uses the local server and the current LAN; getLan(LanPK) instead goes to the server that
     * manages the given LAN.
     */
    public LanBase getLan() throws Exception {
        FMServerRif fmserver = getLanServer();
        return fmserver.getLan(getCurrentLanPK(),assertSession().getSSOToken());
    }

    public LanBase getLan(LanPK lanPK) throws Exception {
        if (lanPK ==null) return null;
        LanPK selectedPK = lanPK;
        try {
            FMServerRif fmserver = getLanServer(selectedPK);
            return fmserver.getLan(selectedPK,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot get LAN for " + lanPK;
            _Logger.warn(err, ex);
            throw new  Exception(err, ex);
        }
    }

    /**
     * A null lanPK fails in getLanServer and is rethrown wrapped. Failures here are logged at
     * debug level only.
     */
    public boolean isLanDiscovering(LanPK lanPK) throws Exception {
        LanPK selectedPK = lanPK;
        try {
            FMServerRif fmServer = getLanServer(selectedPK);
            return fmServer.isLanDiscovering(selectedPK,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot check LAN discovery status:" + lanPK;
            _Logger.debug(err, ex);
            throw new  Exception(err, ex);
        }
    }

    public void rediscoverLan() throws Exception {
        rediscoverLan(getCurrentLanPK());
    }

    public void rediscoverLan(LanPK lanPK) throws Exception{
        if (lanPK == null) return;
        try {
            // Rediscover, like openLan, is sent to the local server. Close, rename and seed
            // changes go to the server that manages the LAN.
            FMServerRif fmserver = getLanServer();
            fmserver.rediscoverLan(lanPK,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot rediscover LAN:" + lanPK + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

    public void closeLan(LanPK lanPK) throws Exception {
        if (lanPK==null) return;
        try {
            FMServerRif fmserver = getLanServer(lanPK);
            fmserver.unmanageLan(lanPK,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot close LAN:" + lanPK  + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

    public void openLan(LanPK lanPK) throws Exception {
        if (lanPK ==null) return;
        try {
            FMServerRif fmserver = getLanServer();
            fmserver .manageLan(lanPK, assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot open LAN:" + lanPK  + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

    public void setLanName(LanPK lanPK, String lanName) throws Exception {
        if (lanPK ==null) return;
        try {
            FMServerRif fmserver = getLanServer(lanPK);
            fmserver.setLanName(lanPK,lanName,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot set LAN name:" + lanPK  + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

    public void removeCdpSeed(LanPK lanPK, CdpSeedBase seed) throws Exception {
        if (lanPK==null||seed==null) return;
        try {
            FMServerRif fmserver = getLanServer(lanPK);
            fmserver.removeCdpSeed(lanPK,seed,true,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot remove cdp seed:" + lanPK  + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

    public void resyncLan()
    {
        // Does nothing when CDP display is off. A failure to reset the event handler is logged and
        // not rethrown, so the views are still refreshed.
        if (!showCDP()) return;
        Lan.getInstance().refresh(true);
        DataCenter.getInstance().refresh(true);
        BrowserFrame.getInstance().resyncLan();
        try {
            resetLanEventHandler();
        } catch(Exception ex) {
            _Logger.warn("The event handler for LAN is not set correctly", ex);
        }
    }

    public boolean setCdpSeed(LanPK lanPK, CdpSeedBase seed) throws Exception {
        // Returns false without contacting a server when either argument is null.
        if (lanPK==null||seed==null) return false;
        try {
            FMServerRif fmserver = getLanServer(lanPK);
            return fmserver.setCdpSeed(lanPK,seed,assertSession().getSSOToken());
        }
        catch(RemoteException ex) {
            String err = "Cannot apply change to cdp seed: " + seed + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

}
