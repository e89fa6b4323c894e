/*
 * Connects the Swing client to the management server and to the local SAN and LAN model
 * singletons, and handles fabric, LAN, SNMP, property and topology-restriction requests. A single
 * lazily created instance loads MIB data and the login history. login() then connects to the
 * server and sets up the SNMP session, the event handlers and the server-driven flags that later
 * calls read. Many methods get a remote interface through an assert helper that throws when the
 * connection is gone, make one remote call (often with the session SSO token) and log how long it
 * took. openFabrics() checks the request on the calling thread, loads fabrics on a worker thread
 * and finishes on the event dispatch thread. Static lookups search each loaded Fabric for switches
 * and end ports, and shared statics such as the server address, port, SNMP session and open-fabric
 * maps mean login() has to run before fabric or LAN work.
 */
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
import com.cisco.dcbu.sm.client.gui.ControlPanelDialog;
import com.cisco.dcbu.sm.client.gui.FabricItem;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.server.licmgr.LicenseCapabilities;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;
import javax.swing.JOptionPane;
import org.apache.log4j.LogManager;
import com.cisco.dcbu.lib.jnm.CheckUpgrade;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.discovery.BrcdSnmpAdapter;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.rmi.ClientSocketFactory;
import com.cisco.dcbu.sm.client.gui.LoginFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.security.UserRoles;
import java.awt.Window;
import java.net.NetworkInterface;
import java.rmi.ConnectException;
import java.util.Enumeration;
import javax.swing.JFrame;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.cisco.dcbu.sm.client.event.SimpleEventHandler;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.SmLogWindow;
import com.cisco.dcbu.sm.client.gui.SmPerspectiveAdapter;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.pref.SmPreferences;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.type.GroupPK;
import java.net.Inet4Address;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.type.NameKey;
import java.net.Inet6Address;
import java.util.StringTokenizer;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import java.io.FileInputStream;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.lic.LICClient;
import com.cisco.dcbu.sm.common.model.Card;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collection;

public class ClientController {

    /**
     * Classpath resource that init() streams into MibNode.load; it is read once, because init()
     * runs only from the constructor of the single instance.
     */
    private static final String MIB_PATH = "/com/cisco/dcbu/lib/mds/mib.dat";

    /**
     * Message used by assertServerAlive when it throws; the assert helpers further down throw with
     * the same literal texts written inline.
     */
    private static final String SERVER_NOT_REACHABLE = "Connection to the server is lost!";
    private static final String SESSION_CLOSED = "Session connection is closed!";

    /**
     * JNDI_PORT is the default server port: init() sets it, and openConnection() uses it through
     * _port when no ":port" is given. login() parses the port with its own literal default of
     * 4447, which has the same value. FM_CLIENT_PROPERTY_FILENAME names the per-user settings file
     * that saveClientProperties writes on the server, the same name login() loads.
     */
    public static final int JNDI_PORT = 4447;    static final String FM_CLIENT_PROPERTY_FILENAME = "smclient_3_2.properties";
    /**
     * Server, user and SNMP proxy history kept in the local client cache directory; init() reads
     * it and saveServerHistory() rewrites it.
     */
    static final String SERVER_HISTORY_FILENAME = ClientCache.getLocation() + "svrlastopen_3_2.properties";
    /**
     * createStandAloneLockFile() opens this file and asks for an exclusive lock; if another
     * process already holds it, tryLock returns null and this instance treats standalone mode as
     * already running.
     */
    static final String FMSA_LCK_FILENAME = ClientCache.getLocation() + "fmsa.lck"; // file used to check if FMSA is running
    public static final String FM_CLIENT_LOG_LEVEL_FILENAME = "smloglevel_3_2.properties";
    public static final String FM_CLIENT_PREFERRED_SIZE = "PreferredSize";
    public static final String USER = "User";
    public static final String FM_VERSION = "FMVersion";
    public static final String LOCAL_NETWORK_INT = "LocalNWInterface";
    public static final String USE_SNMP_PROXY = "UseSNMPProxy";


    public static Logger  _Logger = Logger.getLogger(ClientController.class);

    public static final int MAX_END_TO_END_SELECTION = 16;
    /**
     * Shared SNMP session: init() takes the default instance, and openSnmpSession() later replaces
     * it with a tcp or udp instance before opening it.
     */
    private static SnmpSession _SnmpSession;
    /**
     * Local SNMP port: 0 lets the transport pick one, and init() overrides it from the
     * snmp.localport system property when that parses as an integer.
     */
    private static int _SnmpLocalPort = 0;

    private static ClientController _Instance;


    /** MIB Variable data format inited */
    static boolean _MibVariableFormatInited = false;

    /**
     * Address of the server in use. setServer, resetConnection, resetServerConnection and
     * openFabrics all overwrite it, and the server-down dialog and log event show it.
     */
    private static String _server = "localhost";
    /**
     * Port for the RMI login and the event handlers; setPort also copies it into the server.port
     * system property.
     */
    private static int _port = JNDI_PORT;

    /**
     * Changed only by renameFabric(), which follows a rename when this is null or equal to the old
     * name.
     */
    private String _fabricName;
    /**
     * Returned by getDeviceName(); openConnection() resolves it to decide whether to register with
     * an IPv6 address.
     */
    private String _deviceName;
    private String _userName;

    private boolean _useV3; 
    /**
     * Client clock minus server clock in milliseconds, taken at login by findServerTimeOffset();
     * it stays 0 in standalone mode.
     */
    private long   _serverTimeOffset;
    private static long _ServerLastSeen;

    /**
     * Fabric event handler. login() creates it, or takes a SimpleEventHandler in standalone mode;
     * resetEventHandler replaces it when the server node changes; openFabrics narrows its
     * subscription to the fabrics being opened.
     */
    private FabricEventHandler _eventHandler;
    /**
     * LAN event handler. setLanEventHandler creates it when it is null, clientMonitorLan tears it
     * down when the monitored LAN goes away or changes, and resetLanEventHandler rebinds it.
     */
    private LanEventHandler _lanEventHandler;

    /**
     * Domain selected in the browser. getSelectedDomain falls back to San's default fabric while
     * this is null, and fabricClosed() clears it when it belongs to the closed fabric.
     */
    private MgmtDomainIf _workingDomain;

    /**
     * Keeps the server-down dialog to one showing; login() sets it back to false after each
     * successful login.
     */
    static boolean _displayedServerDown = false;
    private LunDiscOS _lunDiscOs = LunDiscOS.ALL;

    /**
     * Seed switch addresses already checked by createSeedAndCheckVersion, so the SNMP query runs
     * at most once per address after a successful check.
     */
    private HashSet _versionCheckedIps = new HashSet();

    /**
     * Fabrics this client closed itself through closeFabric; fabricClosed() shows no warning for
     * them and then drops the entry.
     */
    private ArrayList _removedFabrics = new ArrayList();

    /**
     * Open Vsh sessions keyed by an unspecified key. closeServerConnection disconnects and removes
     * each one except _currentVsh.
     */
    private HashMap _vshList = new HashMap();
    private Vsh _currentVsh = null;
    /**
     * Address of the SNMP proxy in use, or null for a direct session; openSnmpSession and
     * openConnection reset it to null.
     */
    public static InetSocketAddress _ProxyAddress;
    /**
     * Local bind address for the UDP SNMP transport; null leaves the choice to the transport.
     */
    public static InetAddress _SnmpLocalAddress = null;

    private static FabricPropertyListner _fabricListener = new FabricPropertyListner();

    /**
     * Credentials kept after login so openConnection and setSystemRMIProp can log in again without
     * asking. The user name is the one the server session reports, which may differ from the typed
     * one.
     */
    private String _fmUsername;
    private char[] _fmPassword;
    /**
     * User name as typed in the login window; getGroup() looks up the user's groups by it.
     */
    private String  _loginDialogUserName;
    /**
     * True in standalone mode or when the login server resolves to this host; isLocal(String) uses
     * it when there is no federation.
     */
    private boolean _isLocal;

    /**
     * Per-user client settings loaded at login from the server, or from the local cache when the
     * server returns none; setClientProperty requires login to have filled it.
     */
    private Properties _clientProperties;

    /**
     * The three history vectors are parallel: entry i of each belongs to the same record, which is
     * why saveServerHistory rejects lists of different sizes.
     */
    private Vector _serverHistory;
    private Vector _userHistory;
    private Vector _snmpProxyHistory;

    /**
     * Set when the client runs inside an applet; openFabrics and closeOnEmpty then work with the
     * applet's content pane instead of a BrowserFrame window.
     */
    private JApplet _applet;

    /**
     * Cached result of the remote isAdmin check. The initialized flag is cleared at login and
     * after a failed remote call, so the next call asks the server again.
     */
    private boolean _isAdmin = false;
    private boolean _isAdminInitialized = false;

    /**
     * Same caching scheme as the admin flag, for isSAAdmin.
     */
    private boolean _isSAAdmin = false;
    /**
     * DMM_MIN_VERSION holds the same version text that isFabricDMMCapable and
     * getDMMenabledCardSlotId compare with as literals.
     */
    private boolean _isSAAdminInitialized = false;    public static final String DMM_MIN_VERSION = "6.2(1)";

    /**
     * True while the openFabrics worker loads fabrics; the event-dispatch block at the end of that
     * worker sets it back to false.
     */
    private boolean _opening = false;
    public static boolean _bTestDMM = false;
    /**
     * Created on the first showOpenDialog call and reused afterwards.
     */
    private ControlPanelFrame _controlPanelFrame = null;

    public static boolean _enableServerSideVisio = false;

    /**
     * closeOnEmpty() does not run the close action while this is set.
     */
    public static boolean isLoadingFabrics = false;

    /**
     * Null until isDcnmLaunchable() first runs, which sets it to true.
     */
    private Boolean _dcnmLaunchable = null;

    /**
     * -1 until setDCNMWebPort fetches the port from the server that manages the current LAN; after
     * that the cached value is returned.
     */
    private int _dcnmWebPort = -1;

    /**
     * Holds the RMI connection and the remote service stubs; the assert helpers and the liveness
     * checks read from it.
     */
    private ServerConnection _serverConnection = ServerConnection.getInstance();

    /**
     * SSL choice from login(), reused when openConnection and setSystemRMIProp log in again.
     */
    private boolean _useSsl = false;

    /**
     * Guarded by this object's monitor. startResync sets it and refuses a second resync, and
     * setResyncComplete or the end of openFabrics clears it.
     */
    private boolean reSyncInProgress = false;

    /**
     * LAN this client monitors, or null; showLan() and the LAN methods that take no key use it.
     */
    private LanPK _curLanPK = null;

    /**
     * Fabrics the server reported as emptied, each stored as both key and value so the map works
     * as a set; wasFabricEmptiedEventReceived consumes an entry.
     */
    private HashMap<FabricPK, FabricPK> _fabricEmptiedMap = new HashMap<FabricPK, FabricPK>();
    
    /**
     * Read at login from the server property client.showCDP: missing, empty or "true" in any case
     * enables it. When it is false, resyncLan does nothing and openFabrics rejects an empty fabric
     * selection.
     */
    private static boolean showCDP = true;
    public static boolean showCDP() { return showCDP; }

    /**
     * Read at login from client.validateOpenFabricPassword with the same default-to-true rule as
     * showCDP.
     */
    private static boolean validateOpenFabricPassword = false;
    public static boolean validateOpenFabricPassword() {
        return validateOpenFabricPassword;
    }
    
    /**
     * Reset from the server property fabric.enableNpvDiscovery at the start of each openFabrics
     * call; missing, empty or "true" enables it.
     */
    public static boolean ENABLE_NPV_DISCOVERY = true;
    
    /**
     * Runs once from the private constructor. It takes the default SNMP session, calls
     * UserDefinedGroupManager.getInstance() so that singleton exists, reads the local SNMP port,
     * registers the fabric listener on San, loads the MIB tree and reads the server history.
     * Callers of getInstance() therefore see a controller whose history vectors are filled before
     * any login.
     */
    private void init() {
    	_SnmpSession = SnmpSession.getInstance();

		UserDefinedGroupManager.getInstance();

        String localPort = System.getProperty("snmp.localport");

        _SnmpLocalPort = 0;
        // An unset or empty property keeps port 0; a value such as "abc" is logged and also leaves
        // 0.
        if ((localPort != null) && (localPort.length() > 0)) {
            try {
                _SnmpLocalPort = Integer.parseInt(localPort);
            }
            catch(java.lang.NumberFormatException ex) {
                _Logger.error("Error getting snmp localPort '" + localPort + "'", ex);
            }
        }

    	DataInputStream is = null;

        // Registered once, since init() runs only for the single instance.
        San.getInstance().addPropertyChangeListener(_fabricListener);

        // Load MibData
        try
        {
            is = new DataInputStream(new BufferedInputStream(this.getClass().getResourceAsStream(MIB_PATH)));

            MibNode.load(is);
        } catch(IOException ex) {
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
        
        // Each history entry holds server, user and proxy separated by ':', and the three vectors
        // take fields 0, 1 and 2. loadProperties gives empty Properties for a missing file, so a
        // first run starts with no history.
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
        // The first call builds the controller and runs init(); later calls return the same
        // object.
        if (_Instance == null) {
            _Instance = new ClientController();
        }

        return _Instance;
    }

    /**
     * A null context, or no ContextController instance, makes this a no-op.
     */
    public void setContext(ClientContext context) {
        if (context == null)
            return;

        ContextController contextController = ContextController.getInstance();
        if (contextController == null)
            return;

        contextController.setContext(context);

    }

    /**
     * Acts only when a Launcher instance exists and the java.version string contains 1.7.0_25. If
     * the current thread's context class loader then differs from the one that loaded Launcher, it
     * is replaced with that loader. login() calls this first, so class lookups made later on the
     * login thread use that loader.
     */
    public static void fixWebStartClassloader(){
        Launcher launcher = Launcher.getInstance();
        String javaVersion = System.getProperties().getProperty("java.version");
        _Logger.info("fixWebStartClassloader found " +javaVersion);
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

    /**
     * The lock objects live in static fields for the life of the process; the lock on fmsa.lck is
     * held as long as its channel stays open.
     */
    static boolean isStandAloneRunning = false;
    static boolean wasSyslogPortInUse = false;
    static File fmsaLckFile = null;
    static FileOutputStream fmsaLckFileOutputStream = null;
    static FileChannel fmsaLckFileChannel = null;
    static FileLock fmsaLckFileLock = null;

    /**
     * Decides two flags at startup. isStandAloneRunning comes from an exclusive tryLock on
     * fmsa.lck, where a null lock or an IOException counts as already running. wasSyslogPortInUse
     * is set when FMReference's EM sub-status 2 contains "already in use", or when asking for it
     * throws.
     */
    public static void createStandAloneLockFile(){
        try {
			fmsaLckFile = new File(ClientController.FMSA_LCK_FILENAME);
			fmsaLckFileOutputStream = new FileOutputStream(fmsaLckFile);
			fmsaLckFileChannel = fmsaLckFileOutputStream.getChannel();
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
     * Any failure, such as no selected domain, gives the fixed " - DCNM-SAN" suffix.
     */
    public String getDialogTitlePostfix() {
        try {
            return ClientController.getInstance().getSelectedDomain().getPath('/') + " - ";
        } catch(Exception ex) {
            return " - DCNM-SAN";
        }
    }

    /**
     * A data center view has no fabric of its own, so the fabric of the selected map is named. A
     * null working domain throws and ends in the fallback suffix.
     */
    public String getDialogFabricTitlePostfix() {
        try {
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

    /**
     * VSAN and zone domains are widened to the current fabric, so the title shows the fabric's
     * path rather than the VSAN or zone path.
     */
    public String getDialogMgmtDomainTitlePostfix() {
        try {
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

            if(mgmtDomain.isVsan() || mgmtDomain.isZone()) {
                mgmtDomain = ClientController.getInstance().getFabric();
            }

            return " - " + mgmtDomain.getPath('/');

        } catch(Exception ex) {
        	return " - DCNM-SAN";
        }
    }

    /**
     * Unlike the method above, uses the selected domain's path as it is, without widening VSANs or
     * zones.
     */
    public String getDialogMgmtDomainFullTitlePostfix() {
        try {
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

            return " - " + mgmtDomain.getPath('/');

        } catch(Exception ex) {
        	return " - DCNM-SAN";
        }
    }

    /**
     * showServerDown also closes the server connection and queues the one-time dialog before the
     * exception is thrown, so callers that catch it need not report it again.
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

    /**
     * Only the setter is synchronized; getCurrentLanPK reads the field without the lock.
     */
    public synchronized void setCurrentLanPK(LanPK lanPK) {
        _curLanPK = lanPK;
    }

    public boolean showLan() {
        return (getCurrentLanPK()!=null);
    }

    /**
     * Stopping acts only when lanPK is the current LAN: the LAN event handler is torn down, the
     * current key cleared and the views resynced. Starting on the current LAN only refreshes.
     * Starting on another LAN switches the current key, resyncs and replaces the event handler.
     * setLanEventHandler prefers the IP reported by the connected server and uses the looked-up
     * lanServerIp only when that lookup fails.
     */
    public void clientMonitorLan(LanPK lanPK, boolean isMonitor) throws Exception {
        if (lanPK==null) return;

        if (!isMonitor) {
            if (lanPK.equals(getCurrentLanPK())) {

                if (_lanEventHandler != null) {
                    try {
                        // Stop, then remove, then null the field, so setLanEventHandler builds a
                        // new handler instead of reusing this one.
                        _lanEventHandler.stop();
                        _lanEventHandler.remove();
                        _lanEventHandler = null;
                    } catch(JMSException e) {
                        _Logger.debug("Can not stop LAN EventHandler successfully");
                    }
                }
                // Clearing the key before the refresh makes showLan() false while the LAN views
                // resync.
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

    /**
     * Returns the server this client is connected to; unlike getLanServer(LanPK) it does not check
     * which node manages a LAN.
     */
    public FMServerRif getLanServer() throws Exception {
    	FMServerRif fmserver = null;
        fmserver = assertFMSConnection();
        return fmserver;
    }

    /**
     * Gets the LAN's managing server IP from the session, requires it to be in the connected
     * server's active node list, then fetches that node's FMServerRif. Each failed step throws
     * with the LAN key in the message.
     */
    public FMServerRif getLanServer(LanPK lanPK) throws Exception {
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

    /**
     * Same node checks as getLanServer(LanPK), but returns whatever remote service that node
     * exposes under facility and interfaceName. lanPK is passed to the session without a null
     * check.
     */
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
     * Uses the current LAN key, which is null when no LAN is monitored.
     */
    public LanBase getLan() throws Exception {
        FMServerRif fmserver = getLanServer();
        return fmserver.getLan(getCurrentLanPK(),assertSession().getSSOToken());
    }

    /**
     * Any failure, including routing errors from getLanServer, is logged and rethrown wrapped with
     * the LAN key in the text.
     */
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

    /**
     * Sent to the connected server, not to the LAN's managing node; the error text adds the cause
     * message after a newline.
     */
    public void rediscoverLan(LanPK lanPK) throws Exception{
        if (lanPK == null) return;
        try {
            FMServerRif fmserver = getLanServer();
            fmserver.rediscoverLan(lanPK,assertSession().getSSOToken());
        }
        catch(Exception ex) {
            String err = "Cannot rediscover LAN:" + lanPK + "\n" + ex.getMessage();
            _Logger.warn(err, ex);
            throw new Exception(err, ex);
        }
    }

    /**
     * Routed to the managing node, which is asked to stop managing the LAN.
     */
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

    /**
     * Sent to the connected server, which is asked to manage the LAN.
     */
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

    /**
     * Routed to the LAN's managing node; a null key returns without a call.
     */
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

    /**
     * Routed to the managing node; a null key or seed returns without a call.
     */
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

    /**
     * Does nothing when showCDP is off. Otherwise it refreshes the Lan and DataCenter models, then
     * the browser's LAN views, then rebinds the LAN event handler; a failure in that last step is
     * only logged.
     */
    public void resyncLan()
    {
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

    /**
     * Only RemoteException is wrapped; other exceptions, such as routing errors from getLanServer,
     * pass through unchanged.
     */
    public boolean setCdpSeed(LanPK lanPK, CdpSeedBase seed) throws Exception {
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


	/**
	 * lanPK only selects the node to ask and is not passed to the lookup; a null lanPK makes
	 * getLanServer throw, and that error is wrapped like a lookup failure.
	 */
	public CdpSeedBase findCdpSeedBySwitchIP(LanPK lanPK, InetAddress swIP)
		throws Exception
	{
		if(swIP==null)
			return null;

		try
		{
			FMServerRif fmserver = getLanServer(lanPK);
			return fmserver.findCdpSeedBySwitchIP(swIP, this.assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot find cdp seed for the switch: " + swIP;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * remove the down components of the lan
	 * @param lanPK must not be null
	 * @throws Exception
	 */
	public void purgeLanDowns(LanPK lanPK)
		throws Exception
	{
		try
		{
			// The null check sits inside the try, so a null key is logged and wrapped with the
			// same message format as server failures.
			if(lanPK==null)
				throw new Exception("LanPK cannot be null");

			FMServerRif fmserver = this.getLanServer();
			fmserver.purgeLanDowns(lanPK, assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot purge the down components for LAN:" + lanPK + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * Remove from model the down switch with WwnKey in FabricPK fpk
	 * @param fpk
	 * @param swPK
	 * @throws Exception
	 */
	public void purgeSwitch(FabricPK fpk, WwnKey swPK)
		throws Exception
	{
		try
		{
			// A switch that is the seed of the loaded fabric holding it is refused on the client.
			// When no loaded fabric holds the switch, the request goes to the server unchecked.
			Fabric fabric = San.getInstance().getFabricBySwitchPK(swPK);
			if (fabric != null && fabric.isSeedSwitch(swPK))
			{
				throw new Exception("It is the seed switch.");
			}
			this.assertModelFacade().purgeSwitch(fpk, swPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot purge selected switch:" + swPK + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * Remove the down eth switch swPK from the lan
	 * @param lanPK
	 * @param swPK
	 * @throws Exception
	 */
	public void purgeLanEthSwitch(LanPK lanPK, PKIf swPK)
		throws Exception
	{
		// Null keys return without a call, whereas purgeLanDowns throws for a null key.
		if(lanPK==null || swPK==null)
			return;

		try
		{
			Lan lan = Lan.getInstance();
			if(lan == null)
				return;
			
			// Seed check on the client's Lan model, as purgeSwitch does for fabrics.
			if(lan.isSeedSwitch(swPK))
			{
				throw new Exception("It is the seed switch.");
			}
			
			FMServerRif fmserver = this.getLanServer();
			fmserver.removeEthSwitches(lanPK, new PKIf[]{swPK}, true, assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot purge selected eth switch:" + swPK + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * purge down EthIsl
	 * @param lanPK
	 * @param islPK
	 * @param islName
	 * @throws Exception
	 */
	public void purgeLanEthIsl(LanPK lanPK, EthIslPK islPK, String islName)
		throws Exception
	{
		// Only the ISL key is checked for null; lanPK is passed to the server as given. islName is
		// used only in the error text.
		if(islPK==null)
			return;

		try
		{
			FMServerRif fmserver = this.getLanServer();
			fmserver.removeEthIsls(lanPK, new EthIslPK[]{islPK}, true, assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot purge selected eth isl:" + islName + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * Drops the current LAN when the server no longer manages it
	 * @param lanPK
	 */
	public void lanClosed(final LanPK lanPK)
	{
		// Notices for LANs other than the monitored one are ignored.
		if(lanPK==null || !lanPK.equals(this.getCurrentLanPK()))
			return;
		
		// The key is cleared and the views resynced before the warning, so the LAN is gone from
		// the model while the dialog is up.
		setCurrentLanPK(null);
		resyncLan();
		
		try
		{
			// invokeAndWait blocks this thread until the user dismisses the warning, so the status
			// text and the timer below start only afterwards.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
		    // The warning is shown over the control panel when it is visible, otherwise over the
		    // browser.
		    Component parent = ControlPanelFrame.getExistingInstance();
		    if(parent==null || !parent.isVisible())
		      parent = BrowserFrame.getInstance();

					Util.errorMessage(parent,
					  "WARNING: " + lanPK + " is no longer managed by the server!");
				}
			});
		}
		catch(InterruptedException e)
		{   _Logger.warn(e); }
		catch(InvocationTargetException e)
		{   _Logger.warn(e); }

		BrowserFrame.getInstance().setLongTermStatus("Server closed LAN: " 
		  + lanPK);		
		
		ActionListener taskPerformer = new ActionListener() 
		{
      public void actionPerformed(ActionEvent e) 
      {
      	ControlPanelFrame.handleFabricDeleted();
      	ControlPanelDialog.handleFabricDeleted();
      }
    };
    // One-shot Swing timer: the fabric-deleted handlers of both control panels run once, 3000 ms
    // later, on the event dispatch thread.
    Timer timer = new Timer(3000,taskPerformer);
    timer.setRepeats(false);
    timer.start();
	}

	/**
	 * The elapsed time of the remote call is logged only at info level; a failure is wrapped and
	 * thrown before any timing is logged. The same timing pattern recurs in many wrappers below.
	 */
	public LanPK[] getAllLanPKs()
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		LanPK[] lanPKs = null;
		
		try
		{
			lanPKs = this.assertSession().getAllLanPKs();
		}
		catch(Exception ex)
		{
			String err = "Cannot get all LanPKs";
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.getAllLanPKs() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return lanPKs;
	}

	/**
	 * With a null serverIp the connected server validates. Otherwise serverIp must be in the
	 * active node list, or the call throws before any remote validation, and that node validates.
	 */
	public void validateCdpSeed(InetAddress seedIp, SnmpUserOpt user, int maxHop, String ipRange, String subnet, String mask, String serverIp)
	throws Exception
	{
	  FMServerRif localServer = assertFMSConnection();
		FMServerRif fmserver = null;
	  if (serverIp == null)
	  {
	    fmserver = localServer;
	  }
	  else
	  {
  	  if (! localServer.getActiveServerNodes().contains(serverIp))
  			throw new Exception("Can not find active managed server for server ip=" + serverIp);
  		fmserver = getRemoteFMServer(serverIp);
	  }
	  if (fmserver == null)
	    throw new Exception("Cannot gett fm server for server ip= "+ serverIp);
		fmserver.validateCdpSeed(seedIp, user, maxHop, ipRange, subnet, mask, assertSession().getSSOToken());
	}

	/**
	 * A null key returns null from inside the try, so no timing is logged.
	 */
	public CdpSeedBase[] getLanCDPSeeds(LanPK lanPK)
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		CdpSeedBase[] lanCDPSeeds = null;
		try
		{
			if(lanPK==null)
				return null;

			lanCDPSeeds = assertSession().getLanCdpSeeds(lanPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot get cdp seed for LAN: " + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.getLanCDPSeeds() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return lanCDPSeeds;
	}

	/**
	 * A null key returns false from inside the try; other failures are wrapped with the LAN key.
	 */
	public boolean isLanManaged(LanPK lanPK)
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		boolean isManaged = false;
		
		try
		{
			if(lanPK==null)
				return false;
	
			isManaged = this.assertSession().isLanManaged(lanPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot check managing status for LAN:" + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.isLanManaged() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return isManaged;
	}

	/**
	 * get status of LAN
	 * 
	 * @param lanPK
	 * @return the status, or -1 if the LAN is not managed
	 * @throws Exception
	 */
	public int getLanStatus(LanPK lanPK) throws Exception
	{
    // The status is asked of the connected server only after isLanManaged confirms the LAN; a null
    // key counts as not managed and gives -1.
    if(isLanManaged(lanPK))
    {
      FMServerRif fmserver = this.getLanServer();
      return fmserver.getLanStatus(lanPK, assertSession().getSSOToken());
    }
    // unknown
    return -1;
	}

	public String getLanName(LanPK lanPK)
		throws Exception
	{
		if(lanPK==null)
			return null;
			
		// The name is read from the session, not from a server node.
		LanPK selectedPK = lanPK;

		try
		{
			SessionRif session = assertSession();
			return session.getLanName(selectedPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot get name for LAN:" + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	public LanPK lookupLanPKBySeedIp(InetAddress seedIp)
		throws Exception
	{
		if(seedIp==null)
			return null;

		try
		{
			SessionRif session = assertSession();
			return session.findLanBySeedIp(seedIp);
		}
		catch(Exception ex)
		{
			String err = "Cannot find LAN for cdp seed:" + seedIp;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * A null key returns null without contacting the server.
	 */
	public String getLanServerIp(LanPK lanPK) 
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		String lanServerIp = null;
		
		try
		{
			if(lanPK==null)
				return null;
	
			lanServerIp = this.assertSession().getLanServerIp(lanPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot get name for LAN:" + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.getLanServerIp() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return lanServerIp;
	}

	public Map<PKIf, PKIf> getCoexistSwPKsByFabric(FabricPK fabricPK) throws Exception
	{
		SessionRif session = assertSession();
		return session.getCoexistSwPKsByFabric(fabricPK);
	}

	public Map<PKIf, PKIf> getAllCoexistSwPKs() throws Exception
	{
		SessionRif sessionRif = assertSession();
		return sessionRif.getAllCoexistSwPKs();
	}

	/**
	 * Reverse lookup. An empty host name, or a string that cannot be resolved, returns the input
	 * unchanged; InetAddress.getHostName itself returns the address text when the reverse lookup
	 * fails.
	 */
	public static String getHostNameForIp(String ip)
	{
	  try
	  {
	    String hostName = InetAddress.getByName(ip).getHostName();
	    if(hostName!=null && hostName.length()>0)
        return hostName;
	    return ip;
	  }
	  catch(UnknownHostException e)
	  {
	    return ip;
	  }
	}

	/**
	 * Moves the connection to another server node: the connection is reset, the node becomes
	 * _server, the control panel title is refreshed and the fabric event handler is rebuilt for
	 * it. A ControlPanelFrame must already exist.
	 */
	public void resetConnection(String ip) throws Exception
	{
    _serverConnection.reset(ip);
    _server = ip;
    ControlPanelFrame.getExistingInstance().updateTitle();

    resetEventHandler(ip);
	}

	/**
	 * Tears down the old fabric handler before creating one for ip on the current port. Any
	 * failure is only logged; if creation fails, the field is left null.
	 */
	public void resetEventHandler(String ip)
	{
    // reset the pub-sub for fabric
    try
    {
      if (_eventHandler != null)
      {
        _eventHandler.stop();
        _eventHandler.remove();
        _eventHandler = null;
      }

      _eventHandler = FabricEventHandler.getInstance(ip, _port);
      _eventHandler.setConnectionListener(_serverConnection);
      _eventHandler.setupPubSub();
    }
    catch(Exception e)
    {
      _Logger.warn("error in reset evenHandler", e);
    }	  
	}

	/**
	 * Remote calls made through the returned interface still throw RemoteException if the link
	 * drops after this check.
	 */
	public FMServerRif assertFMSConnection() throws Exception
	{
    FMServerRif serverRif = _serverConnection.getFMServerRif();
    if (serverRif == null)
      throw new Exception("Connection to the server is lost!");

    return serverRif;
	}

  /**
   * Returns an empty list instead of throwing when the server cannot be reached.
   */
  public List<String> getServerNodes()
  {
    Long fStart= System.currentTimeMillis();
    List<String> serverNodes = new ArrayList<String>();
    try
    {
      serverNodes = assertFMSConnection().getServerNodes();
    }
    catch(Exception e)
    {
      _Logger.warn(e.getMessage(),e);
    }

    if (_Logger.isInfoEnabled())
    {
      Long fStop= System.currentTimeMillis();
      StringBuffer result = new StringBuffer();
      result.append("time in SessionRif.getServerNodes() - ")
        .append(fStop - fStart)
        .append(" ms");
      _Logger.info(result.toString());
    }
    return serverNodes;
  }

  /**
   * Same fallback to an empty list as getServerNodes, for the nodes currently active.
   */
  public List<String> getActiveServerNodes()
  {
    Long fStart= System.currentTimeMillis();
    List<String> serverNodes = new ArrayList<String>();
    try
    {
      serverNodes = assertFMSConnection().getActiveServerNodes();
    }
    catch(Exception e)
    {
      _Logger.warn(e.getMessage(),e);
    }

    if (_Logger.isInfoEnabled())
    {
      Long fStop= System.currentTimeMillis();
      StringBuffer result = new StringBuffer();
      result.append("time in SessionRif.getActiveServerNodes() - ")
        .append(fStop - fStart)
        .append(" ms");
      _Logger.info(result.toString());
    }
    return serverNodes;
  }

  /**
   * More than one configured node counts as a federation; an unreachable server gives an empty
   * list and therefore false.
   */
  public boolean isFederationServer() throws Exception
  {
    List servers = getServerNodes();
    boolean moreThenOneServer = false;
    if (servers.size() > 1)
    {
      moreThenOneServer = true;
    }
    return moreThenOneServer;
  }

  /**
   * Finds the node managing the fabric through the connected server, requires it to be active,
   * then returns that node's remote server; both checks throw with the fabric key in the message.
   */
  public FMServerRif getFMServerFor(FabricPK fabricPk) throws Exception
  {
    Long fStart= System.currentTimeMillis();
    FMServerRif fmServer = null;

    FMServerRif localServer = assertFMSConnection();
    String targetServerIp = localServer.getServerForFabric(fabricPk);

    if (targetServerIp == null)
      throw new Exception("Can not find managed server for fabric:" + fabricPk);
    if (! localServer.getActiveServerNodes().contains(targetServerIp))
      throw new Exception("Can not find active managed server for fabric:" + fabricPk);
    fmServer = getRemoteFMServer(targetServerIp);

    if (_Logger.isInfoEnabled())
    {
      Long fStop= System.currentTimeMillis();
      StringBuffer result = new StringBuffer();
      result.append("time in ClientController.getFMServerFor() - ")
        .append(fStop - fStart)
        .append(" ms");
      _Logger.info(result.toString());
    }
    return fmServer;

  }

  /**
   * Resolves a server id to a node IP through the connected server, requires that node to be
   * active and returns its remote server interface.
   */
  public FMServerRif getFMServerForSId(int serverId) throws Exception
  {
    // get the ip of the first installed server
    FMServerRif localServer = assertFMSConnection();
    String targetServerIp = localServer.getIPForServerID(serverId);

    if (targetServerIp == null)
      throw new Exception("Can not find first installed server in federation");
    if (! localServer.getActiveServerNodes().contains(targetServerIp))
      throw new Exception("First installed server in federation is not in the active server list");
    return getRemoteFMServer(targetServerIp);

  }

  /**
   * Looks up the FMServerBean service on the given node; the interface name string must match
   * FMServerRif's fully qualified name for the cast to hold.
   */
  public FMServerRif getRemoteFMServer(String targetServerIp) throws Exception
  {
    return (FMServerRif)_serverConnection.getRemoteService(targetServerIp,
      "FMServerBean", "com.cisco.dcbu.sm.common.rif.FMServerRif");
  }

  /**
   * Throws a plain Exception instead of returning null, so callers can chain remote calls on the
   * result; the service helpers below follow the same pattern.
   */
  public SessionRif assertSession() throws Exception
	{
		SessionRif sessionRif = _serverConnection.getSessionRif();
		if(sessionRif==null)
			throw new Exception("Session connection is closed!");
		
		return sessionRif;
	}

  public ModelFacadeRif assertModelFacade() throws Exception
  {
    ModelFacadeRif modelFacadeRif = _serverConnection.getModelFacadeRif();
    if(modelFacadeRif==null)
      throw new Exception("Session connection is closed!");
    
    return modelFacadeRif;
  }

  //==============================================================
  // Service access
  //==============================================================
  public InventoryServiceRif assertInventoryServiceRif() throws Exception
  {
    InventoryServiceRif invServiceRif = _serverConnection.getInventoryServiceRif();
    if(invServiceRif==null)
      throw new Exception("Session connection is closed!");
    
    return invServiceRif;
  }

  public NPVRif assertNPV() throws Exception
  {
    NPVRif npvRif = _serverConnection.getNPVRif();
    if(npvRif==null)
      throw new Exception("Session connection is closed!");
    
    return npvRif;
  }

  public FlexAtahRif assertFlexAtah() throws Exception
  {
    FlexAtahRif flexAtahRif = _serverConnection.getFlexAtahRif();
    if(flexAtahRif==null)
      throw new Exception("Session connection is closed!");
    
    return flexAtahRif;
  }

  public PortSecurityRif assertPortSecurity() throws Exception
  {
    PortSecurityRif psRif = _serverConnection.getPortSecurityRif();
    if(psRif==null)
      throw new Exception("Session connection is closed!");
    
    return psRif;
  }

  public FCoEConfigurationRif assertFCoEConfiguration() throws Exception
  {
    FCoEConfigurationRif fcoeRif = _serverConnection.getFCoEConfigurationRif();
    if(fcoeRif==null)
      throw new Exception("Session connection is closed!");
    
    return fcoeRif;
  }

  public PMRif assertPM() throws Exception
  {
    PMRif pmRif = _serverConnection.getPMRif();
    if(pmRif==null)
      throw new Exception("Session connection is closed!");
    
    return pmRif;
  }

  public AnalysisRif assertAnalysis() throws Exception
  {
    AnalysisRif aRif = _serverConnection.getAnalysisRif();
    if(aRif==null)
      throw new Exception("Session connection is closed!");
    
    return aRif;
  }

  public WebAnalysisRif assertwebAnalysis() throws Exception
  {
    WebAnalysisRif psRif = _serverConnection.getWebAnalysisRif();
    if(psRif==null)
      throw new Exception("Session connection is closed!");
    
    return psRif;
  }

  public IOARif assertIOA() throws Exception
  {
    IOARif ioaRif = _serverConnection.getIOARif();
    if(ioaRif==null)
      throw new Exception("Session connection is closed!");
    
    return ioaRif;
  }

  public ESPRif assertESP ()throws Exception
  {
		ESPRif espRif = _serverConnection.getESPRif();
		if(espRif==null)
			throw new Exception("Session connection is closed!");
		
		return espRif;    
  }

  /**
   * Concurrent map of fabric key to SNMP options. The end of openFabrics clears it and refills it
   * from the fabrics actually loaded.
   */
  private static Map<FabricPK, SnmpUserOpt> _openFabricsMap = new ConcurrentHashMap<FabricPK, SnmpUserOpt>();

  /**
   * key is the FabricPK and value is the SnmpUserOpt for the cdp seed of the fabric
   */
  public static Map<FabricPK, SnmpUserOpt> getOpenFabricsMap()
  {
    return _openFabricsMap;
  }

  /**
   * Holds the fabricItems of the latest openFabrics run that loaded at least one fabric; that run
   * clears it first.
   */
  private static Map<FabricPK, FabricItem> _openFabricItemsMap = new ConcurrentHashMap<FabricPK, FabricItem>();

  public static Map<FabricPK, FabricItem> getOpenFabricItemsMap()
  {
    return _openFabricItemsMap;
  }

  /**
   * Compares the id of the server this connection talks to with the id of the node named by
   * serverId. When they differ, the connection, _server and the fabric event handler move to that
   * node; a null interface or name leaves everything as it is.
   */
  public void resetServerConnection(FMServerRif serverif, String serverId) throws RemoteException, UnknownHostException, Exception
  {
    if (serverif != null)
    {
      if (serverId != null)
      {
        int currentId = serverif.getCurrentServerId();
        int serverId1 = serverif.getServerId(InetAddress.getByName(serverId)); 
        if (currentId != serverId1)
        {
          _serverConnection.reset(serverId);
          _server = serverId;
          resetEventHandler(serverId);
        }
      }
    }
  }

    /**
     * Opens the fabrics in fabricOpts (FabricPK to SnmpUserOpt) in three stages. The calling
     * thread reads the NPV flag, drops fabrics no server manages, requires one managing server and
     * complete credentials, shows the browser and switches the connection. A worker thread closes
     * the old fabrics, waits for their teardown, subscribes to events and loads fabrics one by one
     * in name order. An event-dispatch block then updates ISLs, the open-fabric maps and window
     * visibility. fabricOpts is consumed as fabrics are handled.
     */
    public void openFabrics(final Map fabricOpts, final boolean isResync, final Map fabricItems) throws Exception
    {
        String enableNpvDiscovery = getInstance().assertSession().getServerProperty("fabric.enableNpvDiscovery");
        if (enableNpvDiscovery == null || enableNpvDiscovery.length() == 0 || enableNpvDiscovery.equalsIgnoreCase("true"))
            ENABLE_NPV_DISCOVERY = true;
        else
            ENABLE_NPV_DISCOVERY = false;
        
        // Copy taken before any removal, so the worker can still find credentials once an entry
        // has left fabricOpts.
        final Map<FabricPK, SnmpUserOpt> copyFabricOpts = new ConcurrentHashMap<FabricPK, SnmpUserOpt>();
        if (fabricOpts != null)
            copyFabricOpts.putAll(fabricOpts);
        // Context launches wait until the event-dispatch block at the end of the worker sets this
        // back to true.
        BrowserFrame.setReadyForContext(false);

        // With showCDP off an empty selection is rejected; with it on, openFabrics may run with no
        // fabrics and only refresh the views.
        if (!showCDP() && (fabricOpts == null || fabricOpts.size() == 0))
        {
            throw new Exception("No fabric selected");
        }

        EventLog.getInstance().clear();

        // Drop the fabrics that are not managed by any server
        if (fabricOpts != null && fabricOpts.size() > 0)
        {
            Map<FabricPK, FabricPK> removedFabrics = new ConcurrentHashMap<FabricPK, FabricPK>();
            FMServerRif serverif = _serverConnection.getFMServerRif();
            // Each key is asked for its managing server, and _server is left holding the answer
            // for the last key visited.
            for (Iterator it = fabricOpts.keySet().iterator(); it.hasNext();)
            {
                FabricPK fabricPk = (FabricPK)it.next();
                
                String serverForFabric = serverif.getServerForFabric(fabricPk);
                _server = serverForFabric; // assign _server as a server that manages one of the fabrics
                
                // if no server manages the fabric the server will be null
                if (serverForFabric == null || serverForFabric.length() == 0)
                {
                    removedFabrics.put(fabricPk, fabricPk);
                }
            }

            // Removal runs in a second pass, so the keySet iterator above is not changed while in
            // use.
            for (Iterator it = removedFabrics.keySet().iterator(); it.hasNext();)
            {
                FabricPK fabricPk = (FabricPK)it.next();
                fabricOpts.remove(fabricPk);
            }
        }

        // Sized after the unmanaged fabrics were dropped, so it holds exactly the fabrics checked
        // below.
        final FabricPK[] fabricPKs = new FabricPK[fabricOpts == null ? 0 : fabricOpts.size()];

        FMServerRif serverif = null;
        String serverId = null;

        if (fabricOpts != null && fabricOpts.size() > 0)
        {
            int i = 0;
            // The first key's server is the reference, and any fabric managed elsewhere aborts the
            // whole open. Example: fabric A on node 1 and fabric B on node 2 throws naming both; A
            // and B both on node 1 passes.
            FabricPK firstFPK = (FabricPK)fabricOpts.keySet().iterator().next();
            serverif = _serverConnection.getFMServerRif();
            serverId = serverif.getServerForFabric(firstFPK);
            for (Iterator it = fabricOpts.keySet().iterator(); it.hasNext();i++)
            {
                FabricPK fabricPk = (FabricPK)it.next();

                String serverForFabric = serverif.getServerForFabric(fabricPk);
                if (serverId != null && !serverId.equals(serverForFabric))
                {
                    throw new Exception("Opening multiple fabrics is only supported for fabrics which are managed by the same server:"
                                                                                                                                + "\n" + firstFPK + ":" + serverId
                                                                                                                                + "  " + fabricPk + ":" + serverForFabric);
                }
                fabricPKs[i] = fabricPk;
                SnmpUserOpt snmpUserOpt = (SnmpUserOpt)fabricOpts.get(fabricPk);
                if(snmpUserOpt == null){
                	_Logger.error("sessionRif.getFabric() fabricPK=" + fabricPk);
                }

                // the SNMP credentials must be filled in
                if (snmpUserOpt.isV3() && (snmpUserOpt.getUsername() == null || snmpUserOpt.getUsername().length() == 0))
                {
                    throw new Exception("Please enter username for " + fabricPk);
                }
                else if (snmpUserOpt.isV3() && (snmpUserOpt.getPassword() == null || snmpUserOpt.getPassword().length() == 0))
                {
                    throw new Exception("Please enter password for " + fabricPk);
                }
                else if (!snmpUserOpt.isV3() && (snmpUserOpt.getCommunity() == null || snmpUserOpt.getCommunity().length() == 0))
                {
                    throw new Exception("Please enter community for " + fabricPk);
                }
                
            }
        }

        // In an applet the browser's content pane is moved into the applet; otherwise the
        // BrowserFrame window is shown.
        if (_applet != null)
        {
            _applet.setContentPane(BrowserFrame.getInstance().getContentPane());
            _applet.validate();
        }
        else
        {
            BrowserFrame bf = BrowserFrame.getInstance();
            bf.setVisible(true);
        }
        // Runs before the worker starts, so its remote calls reach the node that manages these
        // fabrics; with no fabrics both arguments are null and the connection is left alone.
        resetServerConnection(serverif, serverId);
        UIActions.getInstance().dispose();
        IdleTimeOut.setParentWindow(BrowserFrame.getInstance());
        // When the idle timeout expires, the same close action as the UI's runs.
        IdleTimeOut.setCloseAction(new Runnable()
        {
            public void run()
            {
                UIActions.getInstance().closeAction();
            }
        });
        // The wait cursor is cleared by the event-dispatch block at the end of the worker.
        BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Decides whether the multi-open license features are checked; it uses the count left
        // after unmanaged fabrics were dropped.
        final boolean multiFabric = fabricOpts == null ? false : fabricOpts.size() > 1;
        final FabricPK[] fpk = fabricPKs;
        Thread t = new Thread()
        {
            public void run()
            {
                ClientController.getInstance().setOpening(true);

                try
                {
                    // The previous fabrics are released on the server and closed locally before
                    // loading; a failure here is logged and loading goes on.
                    ClientController.getInstance().assertModelFacade().unmanageAllFabrics();
                    Set<FabricPK> fabPKs = null;
                    List<FabricPK> fabricsToReopen = null;
                    if (fabricOpts != null)
                    {
                        fabPKs = fabricOpts.keySet();
                        fabricsToReopen = Arrays.asList(fabPKs.toArray(new FabricPK[fabPKs.size()]));
                    }
                    San.getInstance().closeAll(fabricsToReopen, isResync);
                    // Forces the MIB format to be chosen again from the new fabrics, and clears
                    // the reference SNMP peer held by Fabric.
                    _MibVariableFormatInited = false;
                    Fabric.setReferenceSnmpPeer(getSnmpSession(), null);
                }
                catch (Exception ex)
                {
                    _Logger.error("Close before opening", ex);
                }
                
                // Wait until the fabrics have been removed, so that the rediscovery 
                // of topology does not happen on partial data.
                int i = 0;
                // Polls every 100 ms, at most 300 times, so about 30 seconds; after that loading
                // goes on even if San.destroyFabricMap is not empty yet.
                while (!San.destroyFabricMap.isEmpty() && i < 300)
                {
                	try
					{
						Thread.currentThread().sleep(100);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
                	i++;
                }
                
                // Drops any path restriction and the Paths tab before the new model is built.
                resyncRestrictedTopology();
                
				San.getInstance().resync();

                try
                {
                    SessionRif sessionRif = getInstance().assertSession();

                    // In server mode the fabric event subscription is narrowed to the opened
                    // fabrics. Example: fids 3 and 7 give "... and (fabric is null or fabric = 3
                    // or fabric = 7)": the trailing " or " (four characters) is cut before ")" is
                    // added. With no fabrics the clause becomes "(fabric is null)".
                    if (!SM._FmStandalone)
                    {
                        String filterQuery = "(type <> 10) and (serverType = 1 or serverType is null) and (fabric is null or ";
                        for (int j = 0; j < fpk.length; j++)
                        {
                            if (fpk[j] == null)
                            {
                                _Logger.warn("ClientController.openFabrics() fpk[j] == null");
                            }
                            else
                            {
                                filterQuery += "fabric = " + fpk[j].get_fid() + " or ";
                            }
                        }
                        filterQuery = filterQuery.substring(0, filterQuery.length() - 4) + ")";

                        _Logger.debug("ClientController.openFabrics() filterQuery=" + filterQuery);

                        _eventHandler.setSubscriber(filterQuery);
                    }

                    ModelFacadeRif modelFacadeRif = getInstance().assertModelFacade();

                    // Only fabrics listed by the server's model facade can be loaded; others are
                    // dropped from fabricOpts in the loop.
                    FabricPK[] fabricPKs = modelFacadeRif.getFabricPKs();

                    Map fabricPKHash = new ConcurrentHashMap();
                    for (int j = 0; fabricPKs != null && j < fabricPKs.length; j++)
                    {
                        fabricPKHash.put(fabricPKs[j], fabricPKs[j]);
                    }

                    try
                    {
                        // A failure to load enclosures is logged and fabric loading still goes on.
                        San.getInstance().addEnclosures(getInstance().getEnclosures());
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("Error in ModelFacde.getEnclosures ", ex);
                    }

                    _Logger.info("ModelFace.getEnclosures() returned - "
                    		+ San.getInstance().getEnclosureCount());

                    // Each pass takes the fabric whose name sorts first. It is removed from
                    // fabricOpts unless the server is still discovering it; in that case the same
                    // fabric is picked again after a one-second pause.
                    while (fabricOpts != null && fabricOpts.size() != 0)
                    {
                        FabricPK fabricPK = getNextFabric(fabricOpts);
                        // A fabric unknown to the server model is dropped and the loop moves on
                        // without a pause.
                        if (fabricPKHash.get(fabricPK) == null)
                        {
                            try
                            {
                                fabricOpts.remove(fabricPK);
                            }
                            catch (ConcurrentModificationException ex)
                            {
                                _Logger.warn(ex);
                            }
                            continue;
                        }

                        SnmpUserOpt snmpUserOpt = (SnmpUserOpt)fabricOpts.get(fabricPK);

                        // Falls back to the copy taken at the start when fabricOpts no longer
                        // holds a value for this key.
                        if (snmpUserOpt == null)
                        {
                            snmpUserOpt = copyFabricOpts.get(fabricPK);
                        }

                        if (modelFacadeRif.isFabricOpened(fabricPK))
                        {
                            try
                            {
                                // Removed before the remote work, so a failure below does not lead
                                // to this fabric being retried.
                                fabricOpts.remove(fabricPK);

                                boolean b = true;

                                // The license feature depends on where the fabric is managed and
                                // how many are opened: remote single or multi open, local multi
                                // open, or multiple sessions for a single local fabric. A single
                                // local fabric with one session is not checked.
                                boolean localFabric = isLocal(fabricPK);

                                if (!localFabric)
                                {
                                    if (multiFabric)
                                    {
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.REMOTE_MULTI_OPEN, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(REMOTE_MULTI_OPEN) returned b=" + b);
                                    }
                                    else { // single fabric open
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.REMOTE_OPEN, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(REMOTE_OPEN) returned b=" + b);
                                    }
                                }
                                else
                                {
                                    if (multiFabric)
                                    {
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.LOCAL_MULTI_OPEN, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(LOCAL_MULTI_OPEN) returned b=" + b);
                                    }
                                    else 
                                    if (sessionRif.isMultiplSessions())
                                    {
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.MULTI_SESSIONS, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(MULTI_SESSIONS) returned b=" + b);
                                    }
                                }

                                // without a license the fabric is skipped
                                if (b)
                                {
                                    _Logger.info("ClientController.openFabrics() called SessionRif.getFabric() fabric=" + fabricPK
                                            + "\n  " + snmpUserOpt.toString());

                                    long fStart = System.currentTimeMillis();
                                    // Marked as loading for the browser; the finally block clears
                                    // the mark whatever happens to this fabric.
                                    San.getInstance().setFabricLoading(fabricPK, true);
                                    _Logger.debug("sessionRif.getFabric() fabricPK=" + fabricPK +
                                    		" SnmpUserOpt=" + snmpUserOpt.toString());
                                    BrowserFrame.getInstance().setLongTermStatus("Loading fabric " + fabricPK.getName());
                                    // Blocking remote fetch of the whole fabric model using the
                                    // chosen SNMP options; the status line names the fabric while
                                    // it runs.
                                    FabricBase fabricBase = sessionRif.getFabric(fabricPK, snmpUserOpt);
                                    BrowserFrame.getInstance().setLongTermStatus("");
                                    if (fabricBase != null)
                                    {

                                        long fStop = System.currentTimeMillis();
                                        StringBuffer result = new StringBuffer();
                                        if (_Logger.isInfoEnabled())
                                        {
                                            result.append(fStop - fStart);
                                            result.append(" ms");
                                            _Logger.info("time in SessionRif.getFabric(FabricPK, SnmpUserOpt) method - " + result.toString());
                                        }
                                        SnmpUserOpt sOpt = snmpUserOpt;

                                        fStart = System.currentTimeMillis();
                                        // License state comes from the caller's fabricItems; a
                                        // missing item is logged and the fabric is added as
                                        // unlicensed.
                                        FabricItem fabricItem =  (FabricItem) fabricItems.get(fabricPK);
                                        boolean isLicensedFabric = false;
                                        boolean isEvalLicensedFabric = false;
                                        if (fabricItem == null)
                                        {
                                        	_Logger.error( "ClientController.openFabrics() LICENSE STATE UNKNOWN: fabricItem not found");
                                        }
                                        else
                                        {
                                        	isLicensedFabric = fabricItem.isLicensed();
                                        	isEvalLicensedFabric = fabricItem.isEvalLicensed();
                                        }
                                        San.getInstance().addFabric(fabricBase, sOpt, isResync, isLicensedFabric, isEvalLicensedFabric);
                                        if (_Logger.isInfoEnabled())
                                        {
                                            fStop = System.currentTimeMillis();
                                            result = new StringBuffer();
                                            result.append(fStop - fStart);
                                            result.append(" ms");
                                            _Logger.info("time in addFabric(FabricBase, SnmpUserOpt) method - " + result.toString());
                                        }
                                        

                                        fStart = System.currentTimeMillis();
                                        // The format is set from the first manageable switch for
                                        // which isMDS() holds; until one is found, each loaded
                                        // fabric triggers another search.
                                        if (!_MibVariableFormatInited)
                                        {
                                            getInstance();
                                            ClientController.initMibVariableFormat();
                                        }
                                        fStop = System.currentTimeMillis();
                                        result = new StringBuffer();
                                        result.append(fStop - fStart);
                                        result.append(" ms");
                                        _Logger.info("time in initMibVariableFormat - " + result.toString());

                                        try
                                        {
                                            _Logger.debug("sessionRif.getVsanScope() fabricPK=" + fabricPK);
                                            // A VSAN scope failure is logged at debug level only,
                                            // and the fabric stays loaded.
                                            short[] vsanScope = sessionRif.getVsanScope(fabricPK);
                                            San.getInstance().getFabric(fabricPK).setVsanScope(vsanScope);
                                        }
                                        catch (Exception ex)
                                        {
                                            _Logger.debug(ex);
                                        }
                                    }
                                    else
                                    {
                                        _Logger.error("ClientController.openFabrics() FabricBase not found for fabricPK=" + fabricPK);
                                        // continue still runs finally, which clears the loading
                                        // mark; the pause between fabrics is skipped for this one.
                                        continue;
                                    }
                                }
                            }
                            catch (ConcurrentModificationException ex)
                            {
                                _Logger.warn(ex);
                            }
                            catch (Exception ex)
                            {
                                // Inside the catch, the current fabric has already been removed,
                                // so size() > 0 means at least one other is still waiting. Only
                                // a first context launch with nothing else pending and nothing
                                // loaded takes the exit branch.
                                if (!ContextController.isFirstContextLaunch() || fabricOpts.size() > 0 || San.getInstance().getFabricCount() > 0)
                                {
                                    ContextController.abortCurrentContext();
                                    _Logger.error("Error opening fabric=" + fabricPK);
                                    ControlPanelFrame f = ControlPanelFrame.getExistingInstance();
                                    if (f == null || !f.isVisible()) Util.errorMessage(BrowserFrame.getInstance(), ex);
                                    else Util.errorMessage(f, ex);
                                }
                                else
                                {
                                    // Offers a single Exit option, then flushes log4j and ends the
                                    // JVM with status 0.
                                    Toolkit.getDefaultToolkit().beep();
                                    Object[] options = { "Exit" };
                                    JOptionPane.showOptionDialog(
                                            BrowserFrame.getInstance(), 
                                            ex.getMessage(), 
                                            "Error", 
                                            JOptionPane.DEFAULT_OPTION, 
                                            JOptionPane.ERROR_MESSAGE, 
                                            null, 
                                            options, 
                                            options[0]);
                                    _Logger.error("EXITING - Cross launch failed due to:");
                                    _Logger.error(ex);
                                    LogManager.shutdown();  //closes the log file if applicable
                                    System.exit(0);         //exit.
                                }
                            }
                            finally
                            {
                                San.getInstance().setFabricLoading(fabricPK, false);
                            }
                        }
                        else
                        {
                            // The server is still discovering this fabric: it stays in fabricOpts
                            // and is tried again after the pause.
                            BrowserFrame.getInstance().setLongTermStatus(fabricPK + " is in discovery... ");
                        }

                        // One-second pause between fabrics, only while more remain.
                        if (fabricOpts != null && fabricOpts.size() != 0)
                        {
                            _Logger.info("sleeping for 1000ms on thread - " + Thread.currentThread());
                            Thread.sleep(1000);
                        }

                        BrowserFrame.getInstance().setLongTermStatus("");

                    } // close the while loop
                }
                catch (Exception ex)
                {
                    // Any failure outside the per-fabric handler abandons the remaining fabrics
                    // with one error dialog; the finally block still runs.
                    _Logger.warn(ex.getMessage(), ex);
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                    return;
                }
                finally
                {
                    // Reset variable for resync complete
                    setResyncInProgress(false);

                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            // Runs on the event dispatch thread

                            // After the main model on the client has been built, do some post processing
                            Long fStart = System.currentTimeMillis();
                            ClientController.getInstance().setOpening(false);
                            Long fStop = System.currentTimeMillis();
                            StringBuffer result = new StringBuffer();
                            result.append(fStop - fStart);
                            result.append(" ms");
                            _Logger.info("time in setOpening and setCursor - " + result.toString());

                            // ISL states are brought in line with the server before the data
                            // center tab is refreshed.
                            ClientController.updateISLs();
                            
                            ClientController.this.refreshDataCenterTab(false);
                            // Both maps are rebuilt from the fabrics San actually holds, so failed
                            // or skipped fabrics drop out of them.
                            _openFabricsMap.clear();
                            _openFabricItemsMap.clear();

                            Fabric[] fabrics = San.getInstance().getFabrics();

                            Fabric.executeQueue();
                            BrowserFrame.getInstance().setCursor(null);
                            
                            // If no fabric was loaded and showCDP is off, the browser is hidden
                            // and the control panel shown again; with showCDP on, the browser tree
                            // selection is checked instead.
                            if (fabrics == null || fabrics.length == 0)
                            {
                                if (!showCDP())
                                {
                                    BrowserFrame.getInstance().setVisible(false);
                                    ControlPanelFrame f = ControlPanelFrame.getExistingInstance();
                                    if(f != null)
                                    {
                                        f.setVisible(true);
                                    }
                                }
                                else
                                {
                                    BrowserFrame.getInstance().checkTreeSelection(isResync);
                                }
                            }
                            else
                            {
                                FabricPK fabricPK = null; 
                                for (int i = 0; i < fabrics.length; i++)
                                {
                                    fabricPK = (FabricPK)fabrics[i].getPK();
                                    _openFabricsMap.put(fabricPK, fabrics[i].getSnmpUserOpt());
                                }
                                _openFabricItemsMap.putAll(fabricItems);
                            }
                            
                            // at this point, we are ready for the ContextController to check a queue and pop up the window correctly
                            BrowserFrame.setReadyForContext(true);
                            
                        }
                    });
                }
            }
        };
        t.start();
    }

    /**
     * Returns the fabric whose name sorts first; for example, names "B" and "A" give A. Two
     * fabrics with the same name collapse into one map entry, the one iterated last. An empty map
     * gives null.
     */
    private FabricPK getNextFabric(Map fabricOpts)
    {
        HashMap<String, FabricPK> fabricPK_by_name = new HashMap<String, FabricPK>();
        ArrayList<String> fabricNames = new ArrayList<String>();
        if (fabricOpts != null && fabricOpts.size() > 0)
        {
            Iterator it = fabricOpts.entrySet().iterator();
            while (it.hasNext())
            {
               Map.Entry entry = (Map.Entry)it.next();
               FabricPK fabricPK = (FabricPK) entry.getKey();
               fabricPK_by_name.put(fabricPK.getName(), fabricPK);
               fabricNames.add(fabricPK.getName());
            }
        }
        if (fabricNames != null && fabricNames.size() > 0)
        {
           Collections.sort(fabricNames);
           return fabricPK_by_name.get(fabricNames.get(0));
        }
        
        return null;
    }

    /**
     * Each ISL of each loaded fabric whose status is present and not "ok" (any case) is looked up
     * on the server by its first non-null switch interface key. Differing oper status cause,
     * config child count and presence are then copied to the client ISL. A remote failure on one
     * ISL is ignored, and without a model facade the method returns at once.
     */
    public static void updateISLs()
    {
        IslBase islBase;
        com.cisco.dcbu.sm.client.model.Isl isl;
        com.cisco.dcbu.sm.common.type.SwitchIntKey switchIntKey;
        com.cisco.dcbu.sm.common.type.IslPK islPK;
        com.cisco.dcbu.sm.client.model.Fabric fabric;
        com.cisco.dcbu.sm.client.model.Fabric[] fabrics;
        Long fStart, fStop;
        ModelFacadeRif modelFacadeRif;
        
        fStart = System.currentTimeMillis();
        try
        {
            modelFacadeRif = ClientController.getInstance().assertModelFacade();
        }
        catch (Exception e)
        {
            return;
        }		
        fabrics = San.getInstance().getFabrics();
        if ((fabrics == null) || (fabrics.length == 0))
        {
            return;
        }
        for (int i = 0; i < fabrics.length; i++)
        {
            fabric = fabrics[i];
            if (fabric != null)
            {
                com.cisco.dcbu.sm.client.model.Isl[] isls = fabric.getIsls();
                if ((isls == null) || (isls.length == 0))
                {
                    continue;
                }
                for (int j = 0; j < isls.length; j++)
                {
                    isl = isls[j];
                    if (isl != null)
                    {
                        // following check is put to speedup for isl entries that 
                        // have "Ok" status 
                        String status = isl.getStatus();
                        if (status != null && !status.equalsIgnoreCase("ok"))
                        {
                            islBase = (IslBase) isl.getBaseModelObject();
                            if (islBase != null)
                            {
                                islPK = islBase.getIslPK();
                                if (islPK != null)
                                {
                                    switchIntKey = islPK.getSwitchIntKey1();										
                                    if (switchIntKey == null)
                                    {
                                        switchIntKey = islPK.getSwitchIntKey2();
                                    }
                                    if (switchIntKey != null)
                                    {
                                        try
                                        {
                                            islBase = modelFacadeRif.findIslBySwitchIntKey(switchIntKey);
                                            if (islBase != null)
                                            {
                                                _Logger.info("updateISLs  " + fabric.toString() + " " + islBase.toString());
                                                if (isl.getOperStatusCause() != islBase.getOperStatusCause())
                                                {
                                                    _Logger.warn("updateISLs  " + fabric.toString() + " " + islBase.toString() + " OperStatusCause");
                                                    isl.setOperStatusCause(islBase.getOperStatusCause());
                                                }
                                                
                                                if (isl.getConfigChildCount() != islBase.getConfigChildCount())
                                                {
                                                    _Logger.warn("updateISLs  " + fabric.toString() + " " + islBase.toString() + " ConfigChildCount");
                                                    isl.setConfigChildCount(islBase.getConfigChildCount());
                                                }
                                                
                                                if (isl.isPresent() != islBase.isPresent())
                                                {
                                                    _Logger.warn("updateISLs  " + fabric.toString() + " " + islBase.toString() + " Present");
                                                    isl.setPresent(islBase.isPresent());
                                                    
                                                    // The last scan time is set on the server copy
                                                    // fetched here, not on the client ISL.
                                                    if (!islBase.isPresent())
                                                    {
                                                        islBase.setLastScanTime(System.currentTimeMillis());
                                                    }													
                                                }												
                                            }
                                        }
                                        catch (java.rmi.RemoteException e)
                                        {
                                        }												
                                    }
                                }													
                            }
                        }												
                    }											
                }
            }			
        }
        fStop = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        result.append((fStop.longValue() - fStart.longValue()));
        result.append(" ms");
        _Logger.info("time in updateISLs - " + result.toString());
    }

    /**
     * Test-and-set under this object's lock: returns false while a resync runs, otherwise marks
     * one as started. setResyncComplete or the end of openFabrics clears it.
     */
    public boolean startResync() {
	synchronized(this){
	    if(reSyncInProgress==true) return false;
	    setResyncInProgress(true);
	    return true;	   
	}
    }

    public void setResyncComplete() {
	synchronized(this){
	    reSyncInProgress=false;

	}
    }

    private void setResyncInProgress(boolean flag) {
	synchronized(this){
	    reSyncInProgress=flag;

	}
    }

    public void setAppletInstance(JApplet applet) {
		_applet = applet;
	}

	public boolean isApplet() {
		return (_applet != null);
	}

    /**
     * Asks the server to validate the seed switch.
     * @param seedIp Ip address of the switch
     * @param snmpOpt SNMP credentials for the switch
     */
    public void validateSeedSwitch(InetAddress seedIp, SnmpUserOpt snmpOpt) throws Exception {
	
	SessionRif sessionRif = assertSession();

	sessionRif.validateSeedSwitch( seedIp,  snmpOpt);

    }

	/**
	 * Fetches the sysInfo of this seed switch IP and checks version.
	 * 
	 * @param seedIp Ip address of the seed switch
	 * @param snmpOpt SNMP credentials for the switch
	 * @throws Exception 
	 */
	public void createSeedAndCheckVersion(InetAddress seedIp, SnmpUserOpt snmpOpt) throws Exception
    {		


	    // A null address, or one already checked, does nothing; snmpOpt must not be null.
	    if(seedIp!=null && !_versionCheckedIps.contains(seedIp)){
		SnmpPeer peer = null;
		// V3 sends through an SnmpPeer built from the credentials; v1/v2 sends the PDU straight
		// through the session with the community set below.
		if(snmpOpt.isV3())
		{
			peer = new SnmpPeer(seedIp,getSnmpSession(), snmpOpt.getUsername(), snmpOpt.getPassword(), 
					snmpOpt.getAuthProtocol(), snmpOpt.getPrivPassword(), snmpOpt.getPrivProtocol());              	
		}
		else
		{
			peer = new SnmpPeer(seedIp, snmpOpt.getCommunity(), snmpOpt.getCommunity(),getSnmpSession());
          	
		}
		// A single GET with no retries, the peer class timeout, and the port from the snmp.port
		// system property, defaulting to the standard SNMP port 161.
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
		pdu.setAddress(seedIp);
		pdu.setTimeout(SnmpPeer._Timeout);
		pdu.setPort(Integer.getInteger("snmp.port", 161));
		pdu.setRetries(0);
		// Add OIDs for sysDescr and sysObjectId
		pdu.addNull(new SnmpOID(new int[]{1, 3, 6, 1, 2, 1, 1, 1, 0}));
		pdu.addNull(new SnmpOID( new int[]{1, 3, 6, 1, 2, 1, 1, 2, 0}));
		SnmpPDU response = null;
		if(!snmpOpt.isV3())
		{
			pdu.setVersion(1);
			pdu.setCommunity(snmpOpt.getCommunity());
			response = getSnmpSession().send(pdu);
		}
		else 
		{
			response = peer.send(pdu);
		}
		// The last sub-identifier of sysObjectID becomes type, and index 6, the part just after
		// the six-part enterprises prefix 1.3.6.1.4.1, selects the vendor when the OID has at
		// least 7 parts.
		int[] sysObjectID = ((SnmpOID)response.getVar(1)).getValue();
		int type = sysObjectID[sysObjectID.length - 1];
		
		BrcdSnmpAdapter.VendorOid vendorOid = null;
		if (sysObjectID.length >= 7)
		{
			int oid2 = sysObjectID[6];
			vendorOid = BrcdSnmpAdapter.VendorOid.getVendor(oid2);
		}
		
		Properties vendorProperties = loadPropertiesFromServerConf("vendorlinks.txt");

		// The upgrade check runs only for the vendor compared here and a type other than 514; if
		// CheckUpgrade reports an upgrade is needed, logging is shut down and the client exits.
		if (type != 514 && vendorOid != null && vendorOid == BrcdSnmpAdapter.VendorOid.Cisco)
		{
			if(CheckUpgrade.isUpgradeNeeded(response.getVar(0).toString(), NetUtil.getHostAddress(seedIp),null,2, type, vendorProperties))
			{
				LogManager.shutdown();
				System.exit(0);
			}
		}

		// Recorded only after a successful query, so an exception above leaves the address to be
		// queried again next time.
		_versionCheckedIps.add(seedIp);
	    }
	}

	/**
	 * Checks whether the current fabric is licensed for the feature.
	 * @param feature feature to check for
	 * @return Whether value license status
	 * @see LicenseCapabilities.Features
	 */
	public boolean checkInstallLicense(LicenseCapabilities.Features feature) throws Exception
	{
        // Uses the current fabric; with none, the private overload throws because the key is null.
        Fabric f = getFabric();
        return checkInstallLicense(f == null ? null : (FabricPK) f.getPK(), feature, f == null ? null : f.getSnmpUserOpt());
	}

	/**
	 * Checks whether the fabric is licensed for the feature.
	 * @param pkey Fabric checking the license for
	 * @param feature feature to check for
	 * @return Whether value license status
	 * @see LicenseCapabilities.Features
	 */
	private boolean checkInstallLicense(FabricPK pkey, LicenseCapabilities.Features feature, SnmpUserOpt snmpUserOpt) throws Exception
	{
		if (pkey == null)
			throw new java.rmi.RemoteException("Fabric is not specified");

		FMServerRif serverRif = assertFMSConnection();
		SessionRif sessionRif = getServerSession();

		// Returns true as soon as the server reports the fabric licensed; otherwise the method
		// always throws, so callers never get false.
		boolean licensed  = serverRif.isFMLicensed(pkey,sessionRif.getSSOToken());
		if (licensed)
			return licensed;

		String reason = null;
		if (feature == LicenseCapabilities.Features.REMOTE_MULTI_OPEN){
			reason = "Opening multiple fabrics with a remote FM server requires a license.";
		}
		else if (feature == LicenseCapabilities.Features.REMOTE_OPEN){
			reason = "Opening a fabric with a remote FM server requires a license.";
		}
		else if (feature == LicenseCapabilities.Features.LOCAL_MULTI_OPEN){
			reason = "Opening multiple fabrics requires a license.";
		}
		else if (feature == LicenseCapabilities.Features.MULTI_SESSIONS){
			// MULTI_SESSIONS builds its own full message and throws at once; the other features
			// are prefixed with the fabric key below.
			reason = "No Fabric Manager license available for "+pkey.toString()
			+ "\n\n"+"Multiple connected users require a fabric license."
			+"\nUse web client to close all other connected users and try again.";
			throw new Exception(reason);
		}
		
		if (reason != null) 
			throw new Exception("No Fabric Manager license available for "+pkey.toString()+"\n\n"+reason);
		else
			throw new Exception("No Fabric Manager license available for "+pkey.toString());	   
	}

    public FabricPK[] getServerFabricPKs() throws Exception
    {
        ModelFacadeRif mfr = assertModelFacade();
        return mfr.getFabricPKs();
    }

    /**
     * Fabrics loaded in the client model, unlike getServerFabricPKs, which asks the server.
     */
    public FabricPK[] getManagedFabrics()
    {
		San san = San.getInstance();		
        FabricPK[] managedFabrics = san.getFabricPKs();
        
        
        return managedFabrics;
	}

    /**
     * Rediscover the current fabric.
     * @throws Exception if could not
     */
    public void rediscover() throws  Exception
    {
        rediscover(false);	
    }

    /**
     * Rediscover the current fabric.
     * @param discoverLun0 an lun nodes will be discovered in addition to the fabric
     * @throws Exception if could not
     */
    public void rediscover(boolean discoverLun0) throws  Exception
    {
        Fabric fabric = null;
        // With San or no working domain, fabric stays null and the fabric overload returns without
        // doing anything.
        if (_workingDomain != null && !(_workingDomain instanceof San))
            fabric = _workingDomain.getFabric();
        
        rediscover(fabric,discoverLun0);
        // LAN, data center and VLAN domains also rediscover the current LAN after the fabric step.
        if (_workingDomain!= null) 
    		if (_workingDomain.isLAN() || _workingDomain.isDataCenter() || _workingDomain.isVlan())
    		{
    		    rediscoverLan();
    	        
    		}
    }

    /**
     * Rediscover the specified fabric.
     * @param fabric fabric to rediscover
     * @throws Exception if could not
     */
    public void rediscover(Fabric fabric) throws Exception
    {
        rediscover(fabric,false);
        
    }

    /**
     * Rediscover the specified fabric.
     * @param fabric fabric to rediscover
     * @param discoverLun0 LUN nodes will be discovered in addition
     * @throws Exception if could not
     */
    
    public void rediscover(Fabric fabric, boolean discoverLun0) throws Exception
    {
        if (fabric == null)
            return;
    

            // A fabric the server no longer manages is refused with a warning text.
            if (fabric != null && !fabric.isManagedByServer())
                throw new Exception ("WARNING: Current Fabric is no longer managed by the server!");
            
            try
            {
                // assertServerAlive already shows the server-down dialog and closes the
                // connection, so a dead server is only logged here and the remote calls below then
                // throw.
                assertServerAlive();
            }
            catch (Exception ex)
            {
            	_Logger.warn("Server not alive",ex);

            }
            
            // dont rediscover if already in progress.
            FabricPK pk	 = (FabricPK) fabric.getPK();
            // As the messages state, 5 (being unmanaged), 1 and 3 (being discovered) and 6
            // (unmanaged) are refused; any other status goes on to rediscovery.
            int managedStatus = getInstance().getFabricStatus(pk);
            if (managedStatus == 5)
                throw new Exception(pk + " is in the process of being unmanaged" +
                        " as this time.");
            if (managedStatus == 1 || managedStatus == 3){
                throw new Exception(pk + " is in the process of being discovered. \nPlease wait before trying again.");
            }
            
            if (managedStatus == 6)
                throw new Exception(pk + " is unmanaged as this time.");
                    
                                

            
            ModelFacadeRif modelFacadeRif = assertModelFacade();
            if (fabric == null){
                modelFacadeRif.rediscoverFabric(null);
                //in case of all fabrics setup the peers.
                Fabric[] fabrics = San.getInstance().getFabrics();
                for (Fabric next : fabrics)
                	next.setupPeers(false);
            }
            else if (discoverLun0)
                modelFacadeRif.rediscoverLun0((fabric == null) ? null : (FabricPK)fabric.getPK());
            else{
                modelFacadeRif.rediscoverFabric((fabric == null) ? null : (FabricPK)fabric.getPK());
                //in case of the current fabric setup the peers.
                fabric.setupPeers(false);
            }
    }

	/** return the server hostIp for the sessionID passed in
	 * @param sessionID the session Id that we want to get the server hostIp for
	 * 
	 * @return - String - hostIp for that sesstion Id
	 */
	public String getServerForSessionID(int sessionID) throws Exception
	{
		Long fStart = System.currentTimeMillis();
		FMServerRif serverRif = assertFMSConnection();
		String server = serverRif.getServerForSessionID(sessionID);
		if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in FMServerRif.getServerForSessionID() - ");
            result.append((fStop.longValue() - fStart.longValue()));
            result.append(" ms");
            _Logger.info(result.toString());
        }
		return server;
	}

	/** return the server hostIp for the Fabric passed in
	 * @param fabricpk the fabric Pk that we want to get the server hostIp for
	 * 
	 * @return - String - hostIp for that Fabric
	 */
	public String getServerForFabric(FabricPK fabricpk) throws Exception
	{
        Long fStart = System.currentTimeMillis();
		FMServerRif serverRif = assertFMSConnection();
		String server = serverRif.getServerForFabric(fabricpk);
		if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in FMServerRif.getServerForFabric() - ");
            result.append((fStop.longValue() - fStart.longValue()));
            result.append(" ms");
            _Logger.info(result.toString());
        }
		return server;
	}

	/** return the server ID for the requested hostIp Address
	 * @param addr the hostIp address of the Server that we want an ID for
	 * @return - int - the server ID for that hostIp address
	 */
	public int getServerId(InetAddress addr) throws Exception
	{
        Long fStart = System.currentTimeMillis();
		FMServerRif serverRif = assertFMSConnection();
		int serverID = serverRif.getServerId(addr);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in FMServerRif.getServerId() - ");
            result.append((fStop.longValue() - fStart.longValue()));
            result.append(" ms");
            _Logger.info(result.toString());
        }
		return serverID;
	}

    public SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        SnmpUserOpt snmpUserOpt = assertModelFacade().getSnmpUserOpt(fabricPK);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getSnmpUserOpt() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return snmpUserOpt;
    }

    public SnmpUserOpt getFabricSnmpUserOpt(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        SnmpUserOpt snmpUserOpt = assertModelFacade().getFabricSnmpUserOpt(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getFabricSnmpUserOpt() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return snmpUserOpt;
    }

    public Object[] getFabricCredentials(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        Object[] credentials = assertModelFacade().getFabricCredentials(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getFabricCredentials() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return credentials;
    }

    public ArrayList getAllUsers() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        ArrayList allUsers = assertSession().getAllUsers();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in SessionRif.getAllUsers() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return allUsers;
    }

    /**
     * Calls getServerSession() without a null check, so an active session is required.
     */
    public boolean isUserLockoutEnabled()
    {
        Long fStart = System.currentTimeMillis();
        boolean isUserLockoutEnabled = getServerSession().isUserLockoutEnabled();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in SessionRif.isUserLockoutEnabled() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return isUserLockoutEnabled;
    }

    public String[][] getInExVsans(FabricPK[] fpks) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        String[][] vsans = assertModelFacade().getInExVsans(fpks);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getInExVsans() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return vsans;
    }

    public EnclosureBase[] getEnclosures() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        EnclosureBase[] enclosures = assertModelFacade().getEnclosures();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getEnclosures() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return enclosures;
    }

    public GroupBase[] getGroups(String userName) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        GroupBase[] groups = assertModelFacade().getGroups(userName);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getGroups() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return groups;
    }

    public void syncGroups() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        assertModelFacade().syncGroups();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.syncGroups() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
    }

    public VirtualCenterBase[] getVirtualCenters() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        VirtualCenterBase[] virtualCenters = assertModelFacade().getVirtualCenters();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getVirtualCenters() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return virtualCenters;
    }

    public String getVCenterServerIp(VcenterPK vPK) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        String vCenterServerIp = assertSession().getVCenterServerIp(vPK);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in getVCenterServerIp() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return vCenterServerIp;
    }

    public int getRediscoverInterval(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        int interval = assertModelFacade().getRediscoverInterval(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getRediscoverInterval() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return interval;
    }

    public int getPollInterval(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        int interval = assertModelFacade().getPollInterval(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getPollInterval() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return interval;
    }

   /**
    * Returns fabricPKs array from ModelFacadeRif.getFabricPKs().
    */
   
   public FabricPK[] getFabricPKs() throws Exception
   {
       Long fStart = System.currentTimeMillis();
       FabricPK[] fabricPKs = assertModelFacade().getFabricPKs();
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.getFabricPKs() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return fabricPKs;
   }

   /**
    * Returns boolean from ModelFacadeRif.isManaged(fabricPK).
    */
   
   public boolean isManaged(FabricPK fabricPK) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       boolean isManaged = assertModelFacade().isManaged(fabricPK);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.isManaged() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return isManaged;
   }

   /**
    * Returns InetAddress from ModelFacadeRif.getSeedSwitchAddress(fabricPK).
    */
   
   public InetAddress getSeedSwitchAddress(FabricPK pkey) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       InetAddress address = assertModelFacade().getSeedSwitchAddress(pkey);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.getSeedSwitchAddress() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return address;
   }

   /**
    * Returns boolean from ModelFacadeRif.useFcAlias(pk).
    */

   public boolean useFcAlias(FabricPK pk) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       boolean useFcAlias = assertModelFacade().useFcAlias(pk);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.useFcAlias() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return useFcAlias;
   }

   /**
    * Returns boolean from ModelFacadeRif.isPersistent(pkey).
    */
   
   public boolean isPersistent(FabricPK pkey) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       boolean isPersistent = assertModelFacade().isPersistent(pkey);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.isPersistent() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return isPersistent;
   }

   /**
    * Calls getFabricStatus(pk, session.getSSOToken()) on the FM server rif.
    */    
   public int getFabricStatus(FabricPK pk) throws Exception
   {
       // Asked of the connected server with the session token; rediscover() reads the returned
       // codes.
       return assertFMSConnection().getFabricStatus(pk, assertSession().getSSOToken());
   }

   /**
    * Handles a server notice that a fabric is no longer managed. If this client closed it through
    * closeFabric, no warning is shown; otherwise the fabric is marked unmanaged and a warning is
    * shown that blocks until dismissed. The working domain is then cleared if it belongs to that
    * fabric, the fabric is removed from San, and the control panels are told 3 seconds later.
    */
   public void fabricClosed(final FabricPK fabricPK)
   {
       final Fabric fabric = San.getInstance().getFabric(fabricPK);
       
       if (fabric == null)
           return;

       if ( _removedFabrics != null && _removedFabrics.contains(fabricPK) )
       {
           ;
       }
       else 
       {
          fabric.setManagedByServer(false);

          // Warn user if Fabric was not closed by the client (this)
          try
          {
             javax.swing.SwingUtilities.invokeAndWait(new Runnable() 
             {
                 public void run() 
                 {
                      Component parent = ControlPanelFrame.getExistingInstance();
                      if (parent == null || parent.isVisible() == false)
                      {
                          parent = BrowserFrame.getInstance();
                      }
                      
                      Util.errorMessage(parent, "WARNING: "+fabricPK.toString()+" is no longer managed by the server!");
                 }
             });
          }
          catch(InterruptedException ex)
          {
             _Logger.warn(ex);
          }
          catch(InvocationTargetException ex)
          {
             _Logger.warn(ex);
          }
       }
       
       if (_workingDomain != null && _workingDomain.getFabric() != null)   
       {
           Fabric f = _workingDomain.getFabric();
           if (f == fabric)
           {
               _workingDomain = null;
           }
       }
       
       //Remove fabric from removed fabrics list
       _removedFabrics.remove(fabricPK);
       
       // update SAN model with the removed Fabric
       BrowserFrame.getInstance().setLongTermStatus( 
               "Server closed fabric: " + fabricPK.getName());
       San.getInstance().removeFabric(fabric);
       San.getInstance().firePropertyChangeEvents();
       
       ActionListener taskPerformer = new ActionListener() 
       {
           public void actionPerformed(ActionEvent evt) 
           {
               ControlPanelFrame.handleFabricDeleted();
               ControlPanelDialog.handleFabricDeleted();
           }
       };
       Timer timer = new Timer(3000, taskPerformer);
       timer.setRepeats(false);
       timer.start();
   }

   public void fabricDiscovered(FabricPK fabricpk)
   {
       
   }

   public void fabricEmptied(FabricPK fabricPK)
   {
       if(fabricPK == null)
           return;
       
       // Stored as key and value so the map acts as a set; a null key is ignored.
       _fabricEmptiedMap.put(fabricPK, fabricPK);
   }

   /**
    * Consuming read: true at most once per emptied notice, because the entry is removed as it is
    * checked.
    */
   public boolean wasFabricEmptiedEventReceived(FabricPK fabricPK)
   {
       //Return if a previous fabricEmptied event was received/removed then clear
       return _fabricEmptiedMap.remove(fabricPK) != null;
   }

   public void clearAllFabricEmptiedEvents()
   {
       _fabricEmptiedMap.clear();
   }

   /**
    * Re-initialize the MIB format
    */   
   public static void reInitMibVariableFormat()
   {
       // The flag is cleared so the search runs again even if a switch had already been chosen.
       _MibVariableFormatInited = false;
       initMibVariableFormat();
   }

   /**
    * Initializes the MIB format using an MDS seed switch of the discovered fabrics.
    */
   static void initMibVariableFormat()
   {
       Long fStart = System.currentTimeMillis();        
       try
       {
           if (  !_MibVariableFormatInited )
           {
               Switch firstSeed = null;
               Fabric[] fabrics = San.getInstance().getFabrics();
               if (fabrics != null && fabrics.length != 0)
               {
                   for (int j = 0; j < fabrics.length; ++j)
                   {
                       if ( fabrics[j] != null )
                       {
                           Switch[] sws = fabrics[j].getSwitches();
                           if ( sws != null && sws.length > 0 )
                           {
                               for(int k = 0; k < sws.length; ++k)
                               {
                                   // Takes the first non-null switch in fabric order for which
                                   // isMDS() holds and whose base object is manageable. If none
                                   // qualifies, the flag stays false and a later call searches
                                   // again.
                                   if ( sws[k] != null && 
                                        sws[k].isMDS() && 
                                        (((SwitchBase)sws[k].getBaseModelObject())).isManageable() )
                                   {
                                       firstSeed = sws[k];
                                       break;
                                   }
                               }
                           }

                          if (firstSeed != null)
                          {
                            break;
                          }
                       }
                   }

                   if ( firstSeed == null )
                   {
                       _Logger.warn("No switch is manageable from client yet");
                   }
                   else
                   {
                       initMibVariableFormat( firstSeed );
                   }
               }
           }
       }
       finally
       {
           if (_Logger.isInfoEnabled())
           {
               Long fStop = System.currentTimeMillis();
               StringBuffer result = new StringBuffer();
               result.append("time in ClientController.initMibVariableFormat() - ").
               append((fStop.longValue() - fStart.longValue()))
               .append(" ms");
               _Logger.info(result.toString());
           }  
       }
   }

   /**
    * Initializes the MIB format using an MDS switch.
    */
   static void initMibVariableFormat(Switch sw)
   {
      //sw may be non-null and non-MDS when last switch is removed
      if ( sw == null || !sw.isMDS() )
      {
          return;
      }
      
      try
      {
          // The flag is set first; the switch then becomes the ifIndex source for
          // MibVariableFormat, MibVariableSet and SnmpTableModel, and the sysUpTime source for
          // SnmpTableModel.
          _MibVariableFormatInited = true;
          
          MibVariableFormat._IfIndexIf = sw;
          
          MibVariableSet._IfIndexIf = sw;
                        
          SnmpTableModel._SysUpTimeIf = sw;
          SnmpTableModel._IfIndexIf = sw;
          _Logger.debug( "Initialized MIB Variable format (switch= " + sw + ")" );
      }
      
      catch(Exception ex)
      {
         _Logger.error(ex.getMessage(), ex);
      }
   }

   /**
    * Server mode only: fetches new OUI entries as one string and passes them to WwnDictionary;
    * failures are logged.
    */
   public void loadNewOUIs()
   {
     if(!SM._FmStandalone)
     {
        try
        {
          FMServerRif serverRif = ClientController.getInstance().assertFMSConnection();  
          String ouiStr = serverRif.getNewOUIs();
          loadNewOUIs(ouiStr);
        }
        catch(Exception e)
        {
          _Logger.warn(e.getMessage(), e);
        }
     }
   }

   public void loadNewOUIs(String ouiStr)
   {
     if(!SM._FmStandalone)
     {
        WwnDictionary.loadNewOUIs(ouiStr);
     }
   }

   public WwnVendor addDiscoveredOUI(int vendorId, String vendor, int wwnType)
   {
     return WwnDictionary.addDiscoveredOUI(vendorId, vendor, wwnType); 
   }

   /**
    * Decides the java.rmi.server.hostname this client registers with, based on the address
    * whereami reports. If the property already equals that address, nothing changes. If a model
    * facade exists, the address is not local and the property differs, the user is asked.
    * Otherwise the property is set, keeping its old value when no facade exists.
    */
   public void setSystemRMIProp()
   throws Exception
   {
      try
      {            
         String prop = System.getProperty("java.rmi.server.hostname");
         String regIp = null;
         boolean connected = false;
         try
         {
            regIp = _serverConnection.whereami();
            
            connected = true;
         }
         catch(ConnectException ex)
         {
            _Logger.error("setSystemRMIProp " + _serverConnection.getFMServerRif(), ex);

            // Fallback only for localhost logins. Each non-loopback, non-multicast, non-link-local
            // local address is tried for login until one works; for any other server the
            // ConnectException is rethrown.
            if ( _server != null && _server.equals("localhost") )
            {
               // lookup to specific address with REMOTE login.

               Enumeration en = NetworkInterface.getNetworkInterfaces();
               while( en.hasMoreElements() )
               {               
                  NetworkInterface ni = (NetworkInterface)en.nextElement();
                  Enumeration addrs = ni.getInetAddresses();
                  while( addrs.hasMoreElements() )
                  {
                     InetAddress addr = (InetAddress)addrs.nextElement();
                     if ( addr.isLoopbackAddress() || 
                          addr.isMulticastAddress() ||
                          addr.isLinkLocalAddress() )
                     {
                        continue;
                     }
                     
                     // Each candidate becomes the socket factory proxy before the login attempt,
                     // so after failures it holds the last address tried.
                     ClientSocketFactory.setProxyServer(NetUtil.getHostAddress(addr));
                     try
                     {
                         _serverConnection.login(
                                 NetUtil.getHostAddress(addr),
                                 _port,
                                 _fmUsername,
                                 _fmPassword,
                                 _useSsl);
                         regIp = _serverConnection.whereami();
                         connected = true;
                         break;
                     }
                     catch(Exception ex1)
                     {
                        _Logger.error("lookup FMServer@"+addr+":"+_port, ex1);
                     }                
                  }
                  if ( connected )
                  {
                     break;
                  }
               }
            }

            if ( !connected )
            {
               throw ex;
            }
         }

         // make sure rmi is built
         assertFMSConnection();
         
         //Get the ModelFacadeRif only after assertFMSConnection()
         ModelFacadeRif modelFacade = _serverConnection.getModelFacadeRif();
         if ( prop != null && prop.equals(regIp) )
         {
            // already set up
            _Logger.debug("Registered with Server using : " + regIp);
         }
         else if ( modelFacade != null && 
                   !NetUtil.isLocalHost(regIp) && 
                   prop != null && !prop.equals(regIp) )
         {
            // Let the user decide.
            Window parent = null;
            //Do not close the connection...we have already successfully connected
            //and lookup has succeded.
            String title = "Register with Server - DCNM-SAN";
            StringBuffer sb = new StringBuffer("Local address is changed to : " + regIp);
            sb.append("\nUnless you register with the correct local address, ");
            sb.append("\nyou may not receive network updates from the server.\n");
            sb.append("\nDo you want to login using this address?");
            String[] options = {"Yes","No"};
            int ldsRet = JOptionPane.showOptionDialog( parent,
                                                       sb.toString(),
                                                       title,
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE,
                                                       null,
                                                       options, 
                                                       options[0] );
            // Answering No keeps the existing property value.
            if ( ldsRet == JOptionPane.YES_OPTION )
            {
               System.setProperty("java.rmi.server.hostname", regIp);
               _Logger.debug("Registered with Server as : " + regIp);
            }
         }
         else
         {
            if ( prop != null && modelFacade == null )
            {
               regIp = prop;
            }
            
            System.setProperty("java.rmi.server.hostname", regIp);
            _Logger.debug("Registered with Server using : " + regIp);
         }
      }
      catch(Exception ex)
      {
         _Logger.error(ex.getMessage(), ex);
         throw ex;
      }
   }

   public void serverDown()
   {
       showServerDown();
   }

   public void sessionClosed()
   {
       showSessionClosed();
   }

   /**
    * Stops both event handlers without removing them, disconnects each Vsh except the current one,
    * and closes the server interfaces. If a browser exists, it is then marked server-down and an
    * INFO event naming _server is logged against the current fabric.
    */
   public void closeServerConnection()
   {
       if(_Logger.isDebugEnabled())
         _Logger.debug("closeServerConnection ");
       // Stop the JMS message processing
       if (_eventHandler != null)
       {
           try
           {
              _eventHandler.stop();
           }
           catch (JMSException ex)
           {
               _Logger.debug("Can not stop Fabric EventHandler successfully");
           }
       }
                 
       if (_lanEventHandler != null)
       {
           try
           {
              _lanEventHandler.stop();
           }
           catch (JMSException ex)
           {
               _Logger.debug("Can not stop LAN EventHandler successfully");
           }
       }

       //close the VSH sessions
       if (_vshList.size() != 0)
       {
           Iterator itr = _vshList.entrySet().iterator();
           while (itr.hasNext())
           {
               Map.Entry e = (Map.Entry)itr.next();
               Vsh vsh = (Vsh) e.getValue();
               if (vsh != _currentVsh)
               {
                   vsh.disconnect();
                   itr.remove();
               }
           }
       }
       // Close the server interfaces: fms, session, facade
       _serverConnection.closeConnection();
       
       // Tell browser
       if (BrowserFrame.hasInstance())
       {
           BrowserFrame.showServerStatus(false);
           
           //Log event when server is not reachable
           Fabric fabric = getFabric();
           if (fabric != null && (FabricPK)fabric.getPK() != null )
           {
             LogEvent logEvent = new LogEvent((FabricPK)fabric.getPK(), LogEventType.OTHER,
                                         Severity.INFO, _server, "Server on \"" + _server + 
             "\" is not reachable");
             EventLog.getInstance().logEvent(logEvent);
           }
       }
   }

   /**
   * Displays the session closed dialog
   */  
   public static void showSessionClosed()
   {
       // Queued on the event dispatch thread: the control panel is hidden, the termination notice
       // shows the fm.sessionid system property, then the login window comes forward and the
       // browser is updated.
       SwingUtilities.invokeLater(new Runnable() {
       public void run()
       {
          ControlPanelFrame controlPanelFrame = ControlPanelFrame.getExistingInstance();
          if(controlPanelFrame != null && controlPanelFrame.isVisible()) {
             controlPanelFrame.setVisible(false);
          }
           
          JFrame frame = BrowserFrame.getInstance();
          frame.toFront();
          JOptionPane.showConfirmDialog(frame, 
            "\nYour session (" + System.getProperty("fm.sessionid") + ") " +
            "has been terminated by a network administrator.",
            "Session connection is closed!",
            JOptionPane.DEFAULT_OPTION);
         
          LoginFrame.getInstance().setVisible(true);
          LoginFrame.getInstance().toFront();          
          
          BrowserFrame.getInstance().update();          
       }});
   }

   /**
    * Closes the connection on the calling thread, then on the event dispatch thread shows the
    * lost-connection dialog and the login window. _displayedServerDown stays true until the next
    * login, so repeated failures do not stack dialogs; the trace is logged only while the flag is
    * still false.
    */
   public static void showServerDown()
   {
       ClientController cc = ClientController.getInstance();
       cc.closeServerConnection();
       
       if(_displayedServerDown == false)
          trace(new Exception("Connection to the server is lost!"));
       
       SwingUtilities.invokeLater(new Runnable() {
       public void run()
       {
          JFrame frame = null;
          if (BrowserFrame.hasInstance())
             frame = BrowserFrame.getInstance();
          
          if(_displayedServerDown == false)
          {
             _displayedServerDown = true;
             JOptionPane.showConfirmDialog(frame, 
               "\nConnection to the server is lost!\n" +
               "Please ensure that a DCNM-SAN Server is running on " +
               "\"" + _server + "\"\n" +
               "and login again.\n",
               "Server connection is down",
               JOptionPane.DEFAULT_OPTION);
         
               LoginFrame.getInstance().setVisible(true);
               LoginFrame.getInstance().toFront();
          }  
       }});
   }

   /**
    * Same one-time dialog as showServerDown(), but it names a server id and does not close the
    * connection.
    */
   public static void showServerDown(int serverId)
   {
	   int sid= serverId;
       if(_displayedServerDown == false)
         trace(new Exception("Connection to the server is lost!"));

       SwingUtilities.invokeLater(new Runnable() {
       public void run()
       {
          JFrame frame = null;
          if (BrowserFrame.hasInstance())
             frame = BrowserFrame.getInstance();
          
          if(_displayedServerDown == false)
          {
             _displayedServerDown = true;
             JOptionPane.showConfirmDialog(frame, 
               "\nConnection to the server is lost!\n" +
               "Please ensure that a DCNM-SAN Server is running on server with serverId" +
               "\"" + sid + "\"\n" +
               "and login again.\n",
               "Server connection is down",
               JOptionPane.DEFAULT_OPTION);
         
               LoginFrame.getInstance().setVisible(true);
               LoginFrame.getInstance().toFront();
          }  
       }});
   }

   /**
    * Sets the Mgmt Domain which user selects.
    * 
    * @param mgmtDomain user selected mgmt domain
    */   
    public void setSelectedDomain(MgmtDomainIf mgmtDomain)
    {
       _workingDomain = mgmtDomain;
       // The browser update is queued to the event dispatch thread and runs only when a data view
       // exists; a null domain is stored as well.
       SwingUtilities.invokeLater(new Runnable() 
       {
         public void run() 
         {
            if (BrowserFrame.getDataView() != null)
            {
               BrowserFrame.getInstance().update();
            }
         }
       });        
        
       if (mgmtDomain == null)
       {
           return;
       }
    }

   /**
    * Returns Mgmt Domain which user has selected.
    */
     public MgmtDomainIf getSelectedDomain()
    {
         if (_workingDomain == null)
         {
             // With no working domain, San's default fabric, looked up with a null key, stands in.
             return San.getInstance().getFabric(null);
         }        
         return _workingDomain;
    }

    /**
     * Returns all local users which have non-network-admin user role.
     */

    public List<FMUserBase> getNonNetworkAdminUsers()
    {
        List<FMUserBase> nonNetworkAdminUsers = new ArrayList<FMUserBase>();
        try
        {
            ArrayList list = ClientController.getInstance().assertSession().getAllUsers();
            if (list != null)
            {
                Iterator it = list.iterator();
                while (it.hasNext())
                {
                    FMUserBase user = (FMUserBase) it.next();
                    // Keeps users whose role UserRoles does not treat as admin; a remote failure
                    // gives an empty list.
                    if (user != null && ! UserRoles.INSTANCE.isAdminRole(user.getRole()))
                    {
                        nonNetworkAdminUsers.add(user);
                    }
                }
            }
        }
        catch (Exception e)
        {
            _Logger.error("getNonNetworkAdminUsers", e);
        }
        return nonNetworkAdminUsers;
    }

    /**
     * Returns true if userName is server internal FM user.
     *
     * @params userName name of an user
     */

    public boolean isLocalFMUser(final String userName)
    {
        try
        {
            ArrayList list = ClientController.getInstance().assertSession().getAllUsers();
            if (list != null)
            {
                Iterator it = list.iterator();
                while (it.hasNext())
                {
                    FMUserBase user = (FMUserBase) it.next();
                    // Exact, case-sensitive match on the user name; userName must not be null. A
                    // remote failure counts as not local.
                    if (userName.equals(user.getUsername()))
                    {
                        return true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            _Logger.error("isLocalFMUser userName=" + userName, e);
        }
        return false;
    }

    /**
     * Returns the group associated with fabricPK.
     *
     * @params fabricPK fabricPK of fabric
     */

    public GroupBase getGroup(final FabricPK fabricPK)
    throws Exception
    {
        // Only a login name found in the server's user list gets a group. The first group whose
        // fabric key equals fabricPK is returned, or null when none matches.
        if (fabricPK != null && _loginDialogUserName != null &&
            isLocalFMUser(_loginDialogUserName))
        {
            GroupBase[] groups =
                assertModelFacade().getGroups(_loginDialogUserName);
            GroupBase group = null;
            if (groups != null)
            {
                for (int i = 0; i < groups.length; i++)
                {
                    group = groups[i];
                    if (group != null &&
                        group.getFabricPK() != null &&
                        group.getFabricPK().equals(fabricPK))
                    {
                        return (group);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gets current Fabric to be shown in the Fabric Context View.
     */
    public Fabric getFabric()
    {
        // Order of choice: the working domain's own fabric, then for data center, LAN or VLAN the
        // selected map's fabric, else San's default fabric.
        if (_workingDomain != null && _workingDomain.getFabric() != null)
        {
            return _workingDomain.getFabric();
        }
        else if (_workingDomain != null && (_workingDomain.isDataCenter() || _workingDomain.isLAN() || _workingDomain.isVlan()))
        {
            // Note: data-center or vlan-view does not have fabric (return fabric of the selected map)
            return BrowserFrame.getInstance().getSelectedMap().getFabric();
        }

        return San.getInstance().getFabric(null);
    }

    /**
     * Returns the first fabric from browser select view.
     */
    public Fabric getFirstFabric()
    {
        return BrowserFrame.getInstance().getFirstFabric();
    }

    /**
     * Find the fabric containing a specified switch. In SAN or data center
     * domain, this method looks the fabric up by the switch wwn. For other
     * domains, simply return the current working fabric.
     * 
     * @param switchWwn the wwn of the switch
     * @return the fabric containing the switch with switchWwn
     */
    public Fabric findFabricBySwitchWwn(Wwn switchWwn)
    {
        // _workingDomain must be set before this is called.
        if (_workingDomain.isSan() || _workingDomain.isDataCenter())
        {
            return San.getInstance().getFabricBySwitchWwn(switchWwn);
        }
        return getFabric();
    }

    /**
     * @return server to connect to when running as client; usually same as
     *         server when running as standalone
     */
    public String getServer()
    {
        return _server;
    }

    /*
     * to check if an IPv6 address is supported by the client stack
     */
    
    public void testClientStackSupport(String clientStr) throws Exception
    {
        // Fails only for a non-IPv4 address on a host without IPv6 support; null and names that
        // cannot be resolved are accepted, the latter after logging.
        if (clientStr != null) {
            InetAddress adr = null;
            try {
                adr = InetAddress.getByName(clientStr.trim());
                if (!(adr instanceof Inet4Address) && !NetUtil._SupportIPv6) {
                    throw new Exception("IPv6 is not supported in this machine.");
                }
            } catch (UnknownHostException ex) {
                _Logger.error("testClientStackSupport@" + clientStr, ex);
            }
        }
    }

    /**
     * Set the server to use for new login sessions. It is normally only called
     * by login GUI before logging in.
     */
    public void setServer(String server)
    {
        // Trims the name, or uses localhost for null, and copies it to the socket factory proxy
        // and the server.bindaddrs system property.
        if (server != null) {
            _server = server.trim();
        }
        else {
            _server = "localhost";
        }

        ClientSocketFactory.setProxyServer(_server);
        System.setProperty("server.bindaddrs", _server);
    }

                                             // communicate with switches
    
    /**
     * Return the underlying SNMP session being used for Switch communication.
     * 
     * @return null if this controller is not logged in.
     */
    public static SnmpSession getSnmpSession()
    {
        return _SnmpSession;
    }

    /**
     * Applies the count three ways: as the class default for new peers, on each existing peer, and
     * on the server for each loaded fabric together with the current timeout. A failure for one
     * fabric is logged and the loop goes on.
     */
    public void setRetries(int retries)
    {
        // set the global default
        SnmpPeer.setClassRetries(retries);

        // apply the settings to any pre-existing peers
        Iterator<?> itr = SnmpPeer.getPeersIterator();
        while (itr.hasNext())
        {
            SnmpPeer peer = (SnmpPeer) ((Map.Entry<?, ?>) itr.next()).getValue();
            peer.setRetries(retries);
        }
        
        FabricPK ps[] = San.getInstance().getFabricPKs();
        if (ps != null && ps.length > 0)
        {
            for (int i=0; i<ps.length; i++)
            {
                try
                {
					assertModelFacade().setSnmpOptions(ps[i], 
							getTimeout(), retries);
                }
                catch (Exception ex)
                {
                    _Logger.error("setRetries", ex);
                }
            }
        }                        
    }

    public int getRetries()
    {
        return SnmpPeer.getClassRetries();
    }

    /**
     * Counterpart of setRetries for the timeout: class default, existing peers, then each loaded
     * fabric on the server with the current retry count.
     */
    public void setTimeout(int timeout)
    {
        // set the global default
        SnmpPeer.setClassTimeout(timeout);
        
        // apply the settings to any pre-existing peers
        Iterator itr = SnmpPeer.getPeersIterator();
        while (itr.hasNext())
        {
            SnmpPeer peer = (SnmpPeer) ((Map.Entry) itr.next()).getValue();
            peer.setTimeout(timeout);
        }

        // ask server to apply the settings
        FabricPK ps[] = San.getInstance().getFabricPKs();
        if (ps != null && ps.length > 0)
        {
            for (int i=0; i<ps.length; i++)
            {
                try
                {
					assertModelFacade().setSnmpOptions(ps[i],
							timeout, getRetries());
                }
                catch (Exception ex)
                {
                    _Logger.error("setTimeout", ex);
                }
            }
        }                        
    }

    public int getTimeout()
    {
        return SnmpPeer.getClassTimeout();
    }

    /**
     * Unwraps a RemoteException so callers see the server-side cause when one is present.
     */
    public static void setIpAddress(AbstractSwitch sw, InetAddress ipAddr)
            throws Exception
    {
        ModelFacadeRif modelFacadeRif = getInstance().assertModelFacade();
        try
        {
            modelFacadeRif.changeIpAddress(sw.getPK(), ipAddr);
        }
        catch (RemoteException ex)
        {
            _Logger.error("setIpAddress " + ipAddr, ex);
            if (ex.getCause() != null)
                throw (Exception) ex.getCause();
            throw ex;
        }
    }

    public void setLunDiscOS(LunDiscOS osType)
    {
        _lunDiscOs = osType;
    }

    /**
     * @param groupPK The key of the group
     * @param groupType The type of group
     * @param mbrs The members to add.
     */
    public static void modifyGroup(final GroupPK groupPK, short groupType,
                                final AbstractModelObject[] mbrs)
        throws Exception
    {
        UserDefinedGroupManager.addGroup(groupPK, groupType, mbrs);
    }

    public LunDiscOS getLunDiscOS()
    {
        return _lunDiscOs;
    }

    public boolean isServerActive()
    {
        if (_serverConnection == null)
        {
            return false;
        }
        else
        {
            return _serverConnection.isServerAlive();
        }
    }

    /**
     * Checks whether the given server is alive.
     */
    public boolean isServerActive (FMServerRif proxy)
    {
    	return _serverConnection.isServerAlive (proxy);
    }

    /**
     * @return current server session or null if not logged on
     */
    public SessionRif getServerSession()
    {
        if (_serverConnection == null)
        {
            return null;
        }
        else
        {
            return _serverConnection.getSessionRif();
        }
    }

    /**
     * @return current admin session if available or null if not logged on
     */
    public SuperSessionRif getAdminSession()
    {
        SessionRif s = _serverConnection.getSessionRif();
        // Only sessions that implement SuperSessionRif are returned; killSession silently skips
        // local sessions when this gives null.
        if (s != null && s instanceof SuperSessionRif)
            return (SuperSessionRif) s;
        else
            return null;
    }

    public InventoryServiceRif getInventoryService()
    {
        return _serverConnection.getInventoryServiceRif();
    }

    public void setServerLastSeen(long laston)
    {
    	_ServerLastSeen = laston;
    }

    /**
     * determine if current user has permissions to execute admin commands
     */
    public boolean isAdmin() {
        // The answer is cached after the first call. A missing session caches false until login
        // clears the flag, while a remote failure returns false without caching.
        if (_isAdminInitialized) return _isAdmin;
        
        _isAdminInitialized = true;
        SessionRif sr = _serverConnection.getSessionRif();
        try {
            if (sr == null) {
                return _isAdmin = false;
            }
            if (sr.isAdmin())
                return _isAdmin = true;

            return _isAdmin = false;
        } 
        catch (Exception e) {
            _isAdminInitialized = false;
            return _isAdmin = false;
        }
    }

    /**
     * Same caching rules as isAdmin, for the isSAAdmin check.
     */
    public boolean isSAAdmin()
    {
        if (_isSAAdminInitialized)
            return _isSAAdmin;

        _isSAAdminInitialized = true;
        SessionRif sr = _serverConnection.getSessionRif();
        try
        {
            if (sr == null)
            {
                return _isSAAdmin = false;
            }
            if (sr.isSAAdmin())
                return _isSAAdmin = true;

            return _isSAAdmin = false;
        }
        catch (Exception e)
        {
            _isSAAdminInitialized = false;
            return _isSAAdmin = false;
        }
    }

    /**
     * Manually add a Brocade NPV core
     * @param fab Brocade NPV fabric
     * @param swIP Brocade NPV switch in fab that is an NPV core.
     * @throws Exception
     */
    public void addBrcdNpvCore(Fabric fab, InetAddress swIP) throws Exception
    {
        if (fab == null || swIP == null) {
            throw new IllegalArgumentException("Invalid parameter for add Brocade NPV core:" + fab + "," + swIP);        
        }
        final FabricPK pk = (FabricPK) fab.getPK();
        ModelFacadeRif modelRif = assertModelFacade();
        // The server decides through isBrcdNpvFabric whether the fabric qualifies before the core
        // switch is added; null arguments are rejected first.
        if (!modelRif.isBrcdNpvFabric(pk)) {
            throw new Exception ("Cannot add Brocade NPV core to a non Brocade NPV fabric");        
        }
        modelRif.addBrcdNpvCore(pk, swIP);
    }

    /**
     * Initialize the layout action and the methods hash in background threads
     */
    private void threadedInitialization()
    {
        // Two unnamed threads build LayoutAction and the command dispatcher's method table;
        // login() returns without waiting for them.
        Thread layoutInitializer = new Thread(new Runnable()
        {
            public void run()
            {
                LayoutAction.getInstance();
            }
        });
        layoutInitializer.start();
        Thread methodsHashInitializer = new Thread(new Runnable()
        {
            public void run()
            {
                SmCommandDispatcher.updateMethodsHash();
            }
        });
        methodsHashInitializer.start();
    }

    /**
     * Login to server.
     * 
     * @param server server IP address, IPv4 or IPv6, optionally followed by ":port"
     * @param username user name to login with 
     * @param password password
     * @param useProxy if set, SNMP goes through the server's proxy
     * @param useSSL whether the connection uses SSL
     * @param isLocal if true the client host is not reported to the session
     * @param useLICPassphrase if true the passphrase login is used instead of password
     * @throws Exception if login fails.
     */
    
    public void login(String server, String username, char[] password,
							boolean useProxy, boolean useSSL, boolean isLocal,
							boolean useLICPassphrase) throws Exception
    {
    	/* do some leftover classloader cleanup */
		fixWebStartClassloader();
		// calculate time taken for execution of code
		long fStart = System.currentTimeMillis();
		// The caller must pass a non-null server string.
		server = server.trim();
		_useSsl = useSSL;
		if (server == null)
		{
		    server = "localhost";
		}
	
		// The default is 4447, and a ":port" suffix replaces it only when it parses: "host:9000"
		// gives host and 9000, while "host:abc" keeps the whole string as the server with port
		// 4447.
		int port = 4447;
		int pos = server.indexOf(':');
		if (pos != -1)
		{
		    try
		    {
		        port = Integer.parseInt(server.substring(pos + 1));
		        server = server.substring(0, pos);
		    }
		    catch (NumberFormatException ex)
		    {
		        // ignore
		    }
		}
	
		/* check client's stack IPv6 support status */
			
		setServer(server);
		// Server and port are recorded before logging in, so the socket factory, the event
		// handlers and the server.port property already use them.
		setPort(port);
		testClientStackSupport(server);
		
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.testClientStackSupport() method - " +
				(System.currentTimeMillis() - fStart) + " ms");
		}
		
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		
		
		/* log in to the server */
		if (useLICPassphrase)
		{
		    // The passphrase login sends no password.
		    _serverConnection.login(server, port, username, _useSsl);
		}
		else
		{
		    _serverConnection.login(server, port, username, password, _useSsl);
		}		

		final Long fStart2 = System.currentTimeMillis();
		SmLogWindow.getInstance();
		if(_Logger.isInfoEnabled()) {
			final Long fStop2 = System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SmLogWindow.getInstance() - ").append((fStop2 - fStart2)).append(" ms");
			_Logger.info(result.toString());
		}
		
		// Role caches are cleared so isAdmin and isSAAdmin ask the new session.
		_isSAAdminInitialized = false;
		_isAdminInitialized = false;
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ServerConnection.login() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
		BrowserFrame.showServerStatus(true);
		SessionRif sessionRif = _serverConnection.getSessionRif();
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		// Remote logins report this host's InetAddress text to the session; if the local host
		// cannot be resolved, "Unknown Host" is sent.
		if (!isLocal)
		{
		    try
		    {
		        sessionRif.setClientHost(InetAddress.getLocalHost().toString());
		    }
		    catch (UnknownHostException uhe)
		    {
		        sessionRif.setClientHost("Unknown Host");
		    }
		}
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in SessionRif.setClientHost() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
		
		_Logger.debug("Login to " + server +":"+port+" as "+username);
		_Logger.debug("Session " + sessionRif );
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();	
		try
		{
		    // whereami gives the address the server sees for this client. It becomes the SNMP
		    // local host, the VPN address when it is not local, and the event handler's client
		    // host. Failures are logged and login continues.
		    String val = _serverConnection.whereami();
		    getSnmpSession().setLocalHost(val);                                      
				    
			    if (val != null && !NetUtil.isLocalHost(val))
			    	getSnmpSession().setLocalVPNAddress(val);			    

				    FabricEventHandler.setClientHost(val);

		    _Logger.debug("whereami " + val);         
		        

		    getPerspective("advanced");

		}
		catch (Exception ex)
		{
		    _Logger.error("whereami Error" + ex);
		}
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ServerConnection.whereami() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
		_loginDialogUserName = username;
		// Taken from the server's view of the user; openConnection and setSystemRMIProp log in
		// again with this name.
		_fmUsername = sessionRif.getUser().getUserName();
		// The password array is kept by reference, not copied.
		_fmPassword = password;
	
		try
		{
		    String val = _serverConnection.whereami();
		    getSnmpSession().setLocalHost(val);
		    if (val != null && !NetUtil.isLocalHost(val))
		    	getSnmpSession().setLocalVPNAddress(val);
		    FabricEventHandler.setClientHost(val);
		    _Logger.debug("whereami " + val);
		    getPerspective("advanced");
		}
		catch (Exception ex)
		{
		    _Logger.error("whereami Error" + ex);
		}
	
		// Decides isLocal() for later license and fabric checks: always local in standalone mode,
		// otherwise local when the server resolves to this host.
		if (SM._FmStandalone)
		{
		    _isLocal = true;
		}
		else
		{
		    _isLocal = NetUtil.isLocalHost(server);
		}
		
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		// Opens SNMP directly or through the server's proxy, then registers the server's community
		// strings in SnmpCommunity.
		openSnmpSession(useProxy);
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.openSnmpSession() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		getSnmpCommunities();
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.getSnmpCommunities() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
	
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		/* Load Preferences */
		SmPreferences.load();
		/* firing up initializations in background threads */
		threadedInitialization();
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.threadedInitialization() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
	
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		// The server copy comes first. A null result (no session or a failure) falls back to
		// smclient.properties in the local cache, which gives empty Properties when that file is
		// missing.
		_clientProperties = loadPropertiesFromServer("smclient_3_2.properties", false);
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.loadPropertiesFromServer() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
	
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		if (_clientProperties == null)
		{
		    // fall back to the locally cached properties
		    _clientProperties = loadProperties(ClientCache.getLocation() + "smclient.properties");
		}
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.loadProperties() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
	
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();	
		// Standalone mode uses the in-process handler and no time offset. Server mode sets up
		// fabric and LAN pub-sub, measures the clock offset and starts the launcher connector.
		if (SM._FmStandalone)
		{
		    _eventHandler = SimpleEventHandler.getInstance();
		    _serverTimeOffset = 0;
		}
		else
		{
		    // A handler left from an earlier login is reused instead of being created again.
		    if (_eventHandler == null) _eventHandler = FabricEventHandler.getInstance(server, port);
		    _eventHandler.setConnectionListener(_serverConnection);
		    _eventHandler.setupPubSub();   
			/* get time offset */
			_serverTimeOffset = findServerTimeOffset();
			
			/* Adding LAN pubsub */
			setLanEventHandler(server);
			
			/* start the launcher connector */
			Launcher.setServer(server+":"+port);
			final Launcher connector = Launcher.getInstance();
			connector.startConnector();
			Launcher.isOpen = true;
		}
	
		// A successful login lets the server-down dialog appear again.
		_displayedServerDown = false;
		
		// fetch the client properties from the server
		SessionRif sess = ClientController.getInstance().assertSession();
		// Missing, empty or "true" in any case enables LAN views; any other value disables them.
		String cdpEnabled = sess.getServerProperty("client.showCDP");
		if (cdpEnabled==null||cdpEnabled.length()==0||cdpEnabled.equalsIgnoreCase("true")) {
			showCDP = true;
		} else {
			showCDP = false;
		}
		// calculate time taken for execution of code
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.login() method remaining - " + (System.currentTimeMillis() - fStart) + " ms");
		}
		
		// validateOpenFabricPassword setting from the server
		String pRtn = ClientController.getInstance().assertSession().getServerProperty("client.validateOpenFabricPassword");
		// Same default-to-true rule for client.validateOpenFabricPassword.
		if (pRtn==null||pRtn.length()==0||pRtn.equalsIgnoreCase("true")) {
			validateOpenFabricPassword = true;
		} else {
			validateOpenFabricPassword = false;
		}    
    }

	/**
	 * This method helps to connect to LAN event handler 
	 * @param server - server IP address, IPv4 or IPv6
	 */
	void setLanEventHandler(String server) throws Exception
	{
		/**
		 * Creating instances of LAN event-handler
		 */
		if (_lanEventHandler == null) {
			// LAN events are subscribed at the IP the connected server reports for itself; if that
			// lookup fails, the given server name is used.
			String svrlan = null;
			try {
				FMServerRif fmserver = getLanServer();
				svrlan = fmserver.getCurrentServerIP();
			} catch (Exception e) {
				_Logger.debug(e.getMessage());
			}
			
			if (svrlan == null) {
				svrlan = server;
			}
			
			_lanEventHandler = LanEventHandler.getInstance(svrlan, _port);
			
		}
		
		// New and existing handlers alike get the connection listener and set up pub-sub again.
		if (_lanEventHandler != null)
		{
			_lanEventHandler.setConnectionListener(_serverConnection);
			_lanEventHandler.setupPubSub();
		}
	
	}

	void resetLanEventHandler() throws Exception
	{
		String svrlan = null;
		// Does nothing when no LAN handler exists, so LAN monitoring must already have been set
		// up.
		if (_lanEventHandler == null) {
			_Logger.debug("LAN event handler doesn't exists");
			return;
		}
		
		try {
			FMServerRif fmserver = getLanServer();
			svrlan = fmserver.getCurrentServerIP();				
		} catch (Exception e) {
			_Logger.debug(e.getMessage());
		}
		
		// The handler is rebuilt only when the reported server IP differs from the one it listens
		// on; otherwise it just sets up pub-sub again.
		if (svrlan != null && !svrlan.equals(_lanEventHandler.getServertHost())) {
			_lanEventHandler.stop();
			_lanEventHandler.remove();
			_lanEventHandler = LanEventHandler.getInstance(svrlan, _port);
			_lanEventHandler.setConnectionListener(_serverConnection);
		}
		
		_lanEventHandler.setupPubSub();
	}

    public void getPerspective(String perspective) {
        getPerspective(perspective, 0);
    }

    /**
     * The default adapter is installed first, so a missing or failed server view leaves the
     * default perspective in place.
     */
    public void getPerspective(String perspective, int view) {
        try {
            SessionRif smclr = assertSession();
            
            PerspectiveManager.getInstance().setView(new DefaultPerspectiveAdapter());
            PerspectiveViewMeta vp = smclr.getPerspectiveView(perspective, view);
            if (vp != null) {
                PerspectiveManager.getInstance().setView(new SmPerspectiveAdapter(vp));
            }
        } catch (Exception ex) {
            _Logger.error("can not load mode:" + perspective, ex);
        }        
    }

    /**
     * Open the client SNMP session, either directly or through the server's
     * SNMP proxy.
     * 
     * @param useProxy if set the session goes through the server's SNMP proxy
     */
    private void openSnmpSession(final boolean useProxy) throws Exception
    {
        // Chooses between the server's SNMP proxy and a direct session, as login() requested.
        if (useProxy)
        {
            openProxySnmpSession();
        }
        else
        {
            openSnmpSession();
        }
    }

    /**
     * Open the SNMP session through the SNMP proxy of the server.
     */
    private void openProxySnmpSession() throws Exception
    {
        final FMServerRif fmServerRif = _serverConnection.getFMServerRif();
        if (fmServerRif == null)
        {
            throw new Exception("Server not connected");
        }
        _ProxyAddress = null;
        InetSocketAddress add = null;
        String server = _serverConnection.getServerAddress();
        
        try
        {
            add = fmServerRif.getProxyAddress();
        }
        catch (RemoteException ex)
        {
            _Logger.error("Can not get proxy address", ex);
        }
        
        // No proxy is an error. A proxy on this host gives a direct session, and a local login
        // server uses the reported proxy address. Otherwise the proxy port is reached on _server;
        // if that fails, the reported address is used, unless it is the login server itself.
        if (add == null)
        {
        	throw new Exception("SNMP Proxy server is not running!\nPlease restart the DCNM-SAN server with proxy enabled");
        }
        else if (NetUtil.isLocalHost(add.getHostName()))
        {
            openSnmpSession();
        }
        else
        {
        	if (NetUtil.isLocalHost(server))
        	{
                _SnmpSession.open("proxy", new ProxyTransportOptions(add));
                _ProxyAddress = add;
        	}
        	else
        	{
                try
                {
                    // Same port as the reported proxy, but on the host name held in _server.
                    InetSocketAddress aaa =
                        new InetSocketAddress (InetAddress.getByName(_server), add.getPort());
                    _SnmpSession.open("proxy", new ProxyTransportOptions(aaa));
                    _ProxyAddress = aaa;
                }
                catch (Exception ex)
                {
                 
                    _Logger.error("Proxy at server " + _server + " failed", ex);
        
                    // no fallback when the proxy address is the server's own
                    if (InetAddress.getByName(server).equals(add.getAddress())) 
                    {
                        throw ex;
                    }
                    else 
                    {
                        _SnmpSession.open("proxy", new ProxyTransportOptions(add));
                        _ProxyAddress = add;
                    }
                }
        	}
        }
    }

    /**
     * Replaces the shared session with a tcp or udp instance. TCP targets port 161, UDP binds to
     * _SnmpLocalAddress when set, and a _SnmpLocalPort of 0 leaves the local port to the
     * transport.
     */
    private void openSnmpSession() throws Exception
    {
        _ProxyAddress = null;
        if (SnmpSession._PreferTcp)
        {
            _SnmpSession = SnmpSession.getInstance ("tcp") ;
            _SnmpSession.open ("tcp", new TcpTransportOptions (null, 161, _SnmpLocalPort)) ;
        }
        else
        {
            _SnmpSession = SnmpSession.getInstance ("udp") ;
            _SnmpSession.open ("udp", new UdpTransportOptions ((null == _SnmpLocalAddress)? null : _SnmpLocalAddress.getHostAddress (), _SnmpLocalPort)) ;
        }
    }

	public void showBrowseFrame()
	{
		long fStart = System.currentTimeMillis();

		//get instance of BrowserFrame
		BrowserFrame.createInstance(); 
		//set visible at a position
		BrowserFrame.getInstance ().displayView () ;
		try
		{
			// PreferredSize is "width,height", parsed as doubles and truncated: "1024.7,768" gives
			// 1024 by 768. A different number of tokens is ignored, and a parse error is logged.
			String prefSize = _clientProperties.getProperty ("PreferredSize") ;
			if( prefSize != null && prefSize.length() > 0 )
			{
				int w = 0, h = 0;
				StringTokenizer st = new StringTokenizer( prefSize, ",");
				if( st.countTokens() == 2 )
				{
					String tmp = st.nextToken();
					w = (int)Double.parseDouble( tmp );
					tmp = st.nextToken();
					h = (int)Double.parseDouble( tmp );
					BrowserFrame._PreferredSize.setSize (w, h) ;
					BrowserFrame.getInstance().setSize( w, h);
					BrowserFrame.getInstance().setLocationRelativeTo( null );
				}
			}
		}
		catch (Exception ex)
		{
			_Logger.error ("Show BrowserFrame", ex);
		}
		
		if( _Logger.isInfoEnabled() )
		{
			_Logger.info("time in ClientController.showBrowseFrame() method - " +	                                        	
						 new StringBuffer().append(((System.currentTimeMillis() - fStart))).append(" ms"));
	
		}
	}

	public void showOpenDialog()
	{
		long fStart = System.currentTimeMillis();
        try
        {
            // The control panel is created once and reused; each call centers it, selects the Open
            // tab and brings it to the front.
            if( null == _controlPanelFrame )
                _controlPanelFrame = ControlPanelFrame.getInstance();

            // Set the current position of the dialog to be the center of screen
            _controlPanelFrame.setLocationRelativeTo( null );

            _controlPanelFrame.showTab("Open");
            
            // Always show the Open control panel.
            _controlPanelFrame.setVisible(true);
            _controlPanelFrame.toFront();       
        }
        catch( Exception ex )
        {
            Util.errorMessage (null, ex);
        }
        
        if( _Logger.isInfoEnabled() )
		{
			_Logger.info("time in ClientController.showOpenDialog() method - " +	                                        	
						 new StringBuffer().append(((System.currentTimeMillis() - fStart))).append(" ms"));
	
		}

	}

	public void hideOpenDialog()
	{
		if ((this._controlPanelFrame != null) && (this._controlPanelFrame.isVisible()))
			this._controlPanelFrame.setVisible(false);
	}

	/**
	 * In an applet, the content and menu are cleared and the applet is stopped and destroyed. The
	 * close action runs only when no fabrics are loaded, none are loading, and the browser is
	 * missing or hidden.
	 */
	public void closeOnEmpty() {
		if (this._applet != null) {
			this._applet.setContentPane(new JPanel());
			JMenuBar menu = this._applet.getJMenuBar();
			if (menu != null)
				menu.removeAll();
			this._applet.validate();

			this._applet.stop();
			this._applet.destroy();
		}

		if ((San.getInstance().getFabricCount() == 0) &&
				(!isLoadingFabrics) &&
				((!BrowserFrame.hasInstance()) || (!BrowserFrame.getInstance().isVisible())))
			UIActions.getInstance().closeAction();
	}

	public String getFMUsername () { return _fmUsername ; }

	public char[] getFMPassword () { return _fmPassword ; }

	/**
	 * Moves the session to server, where ":port" is optional and the current port is the default.
	 * The same server and port with a live connection returns at once. Otherwise the old
	 * connection and SNMP communities are dropped and a login with the stored credentials is made.
	 * IPv6 support and whereami are then checked; on failure the connection is closed and the
	 * error rethrown.
	 */
	public void openConnection (String server) throws Exception
	{
		if (null == server)
			server = "localhost" ;
		server = server.trim () ;

		int port = _port ;
		int pos = server.indexOf (':') ;
		if (pos != -1)
		{
			try
			{
				port = Integer.parseInt (server.substring (pos + 1)) ;
				server = server.substring (0, pos) ;
			}
			catch (NumberFormatException ex) {}
		}

		String oldServer = _serverConnection.getServerAddress () ;
		int oldPort = _serverConnection.getServerPort () ;
		FMServerRif fmServerRif = _serverConnection.getFMServerRif () ;
		if ((null != oldServer) && server.equals (oldServer) && (oldPort == port) && (fmServerRif != null))
			return ;

		if (fmServerRif != null)
		{
			try	{ _serverConnection.closeConnection () ; }
			catch (Exception ex) { _Logger.error ("openConnection " + server, ex) ; }
			try { SnmpCommunity.clear () ; }
			catch (Exception ex) { _Logger.error ("clear SnmpCommunity " + server, ex) ; }
		}

		setServer (server) ;
		setPort (port) ;

		try { _serverConnection.login (server, _port, _fmUsername, _fmPassword, _useSsl) ; }
		catch (Exception e)
		{
			_Logger.error ("lookup failed :com/cisco/dcbu/FMServer") ;
			_serverConnection.closeConnection () ;
			throw e ;
		}

		try
        {
            _Logger.debug ("\ntestClient : server address: " + ClientSocketFactory.getProxyServer ()) ;
            testClientStackSupport (ClientSocketFactory.getProxyServer ()) ;
        }
		catch (Exception e) { _Logger.error ("openConnection " + server, e) ;
							  _serverConnection.closeConnection () ;
							  throw e ; }

		String regIp = null ;
		try	{ regIp = _serverConnection.whereami () ;
			  _Logger.debug ("\nwhereami good " + regIp) ; }
		catch (Exception ex) { _Logger.error ("whereami failed " + _serverConnection.getFMServerRif (), ex) ;
		                       _serverConnection.closeConnection () ;
		                       throw ex ; }

		// The IPv6 registration is set here only when both the whereami address and the device
		// name resolve to IPv6 addresses.
		if (InetAddress.getByName (regIp) instanceof Inet6Address)
		{
			if (InetAddress.getByName (getDeviceName ()) instanceof Inet6Address)
			{
				System.setProperty ("java.rmi.server.hostname", regIp) ;
				FabricEventHandler.setClientHost (regIp) ;
			}
		}

        setSystemRMIProp () ;

        // Cleared so no proxy address from the previous server remains; communities are then
        // loaded from the new server.
        _ProxyAddress = null ;
        getSnmpCommunities () ;
    }

	public String	getDeviceName ()  { return _deviceName ; }

	public String	getUserName ()	{ return	_userName ;	}

	/**
	 * Get the user name entered in the login window.
	 *
	 * @return the user name
	 */
	public String getLoginDialogUserName (){ return _loginDialogUserName; }

	public long	getServerTimeOffset ()	{ return _serverTimeOffset ; }

	public boolean isV3 ()	{ return _useV3 ; }

	public DDMServerRif getDDMServerRif () throws RemoteException
	{
		return _serverConnection.getDDMServerRif ();
	}

	public SecureEraseRif getSecureEraseRif() throws RemoteException 
	{
		return _serverConnection.getSecureEraseRif ();
	}

	public TopologyRemote getTopolgyRif () throws Exception
	{
		return _serverConnection.getTopologyServer () ;
	}

	public SessionDetails[] getSessions() throws Exception
	{
		Long fStart = System.currentTimeMillis();
		SessionDetails[] sessions = assertSession ().getSessions () ;

		if( _Logger.isInfoEnabled() )
		{
			Long fStop = System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
	
			result.append("time in SessionRif.getSessions() - ");
			result.append( fStop.longValue() - fStart.longValue() );
			result.append(" ms");
		
			_Logger.info(result.toString());
		}

		return sessions ;
	}

    /**
     * The last decimal digit of the session id is compared with the current server id. With server
     * 3, session 123 is killed through the local admin session, which is skipped when that session
     * is not an admin one. Session 124 is sent to the node that owns it. Remote failures come back
     * as RemoteException carrying only the message.
     */
    public void killSession (int sessionId) throws RemoteException
    {
		int serverId = _serverConnection.getFMServerRif ().getCurrentServerId () ;
        if ((sessionId % 10) == serverId)
        {
            SuperSessionRif sessionRif = getAdminSession () ;
            if (null != sessionRif)
                sessionRif.killSession (sessionId) ;
        }
        else
        {
            String ssotoken = ClientController.getInstance ().getServerSession ().getSSOToken () ;
            try { getRemoteFMServer (_serverConnection.getFMServerRif ().getServerForSessionID (
                                         sessionId)).killSession (sessionId, ssotoken) ; }
            catch (Exception e) { throw new RemoteException (e.getMessage ()) ; }
        }
    }

    /**
     * If the server cannot even be asked which node manages the fabric, the fabric is deleted
     * through the model facade and the method returns. Local fabrics are unmanaged and deleted
     * through the facade, remote ones through the server interface with the SSO token. Success
     * records the key so fabricClosed shows no warning.
     */
    public void closeFabric (final FabricPK pkey) throws RemoteException
    {
        ModelFacadeRif modelFacadeRif=null;
        try
        {
            FMServerRif rif = ClientController.getInstance ().assertFMSConnection ();

            rif.getServerForFabric (pkey);
        }
        catch (Exception ex)
        {
            _Logger.error ("can not find fabric :" + pkey);
            try
            {
                modelFacadeRif = assertModelFacade () ;
                modelFacadeRif.deleteFabric (pkey) ;
            }
            catch (Exception exe)
            {
                _Logger.error ("can not remove fabric :" + pkey);
            }
            return;
        }

		try
		{
			if (ClientController.getInstance ().isLocal (pkey))
			{
				modelFacadeRif = assertModelFacade () ;
				modelFacadeRif.unmanageFabric (pkey) ;
				modelFacadeRif.deleteFabric (pkey) ;
			}
			else
			{
				FMServerRif remoteToServerRif = null ;
				try { remoteToServerRif = ClientController.getInstance ().assertFMSConnection () ; }
				catch (Exception ex) { remoteToServerRif = null ; }
				String ssoToken = ClientController.getInstance ().getServerSession ().getSSOToken () ;
				if (null != remoteToServerRif)
				{
					remoteToServerRif.unmanageFabric (pkey, ssoToken) ;
					remoteToServerRif.deleteFabric (pkey, ssoToken) ;
				}
				else
					ClientController.getInstance ().assertFMSConnection ().deleteFabric (pkey, ssoToken) ;
			}
			_removedFabrics.add (pkey) ;
		}
		catch (Exception ex) { throw new RemoteException (ex.getMessage ()) ; }
	}

	public FabricPK lookupFabricPK (InetAddress ip, String inVsans, String exVsans) throws Exception
	{
		if (ip == null)
			return null;

			ModelFacadeRif modelFacadeRif = assertModelFacade () ;
			return modelFacadeRif.findFabricByIpVsans (ip, inVsans, exVsans);
	}

	public boolean isFabricPersisted (FabricPK pkey)
	{
		if (pkey == null)
			return false;

		try
		{
			ModelFacadeRif modelFacadeRif = assertModelFacade () ;
			return modelFacadeRif.isPersistent (pkey);
		}
		catch (Exception ex)
		{
			_Logger.error ("isFabricPersisted " + pkey, ex);
			return false ;
		}
	}

	/**
	 * When the server is down, the dialog is shown and false is returned. Otherwise the server
	 * flag is set first, then copied to the loaded fabric if there is one.
	 */
	public boolean setFabricPersisted (FabricPK pkey, boolean persist) throws Exception
	{
		if (pkey == null)
			return false;

		if (!ClientController.getInstance ().isServerActive ())
		{
			ClientController.showServerDown ();
			return false ;
		}

		ModelFacadeRif modelFacadeRif = assertModelFacade () ;
		modelFacadeRif.setPersistent (pkey, persist);
		Fabric fabric = San.getInstance ().getFabric (pkey);
		if (fabric != null)
			fabric.setPersistent (persist);

		return true;
	}

	/**
	 * Goes through FMServerRif with the SSO token and does not check first that the server is
	 * alive.
	 */
	public boolean setRemoteFabricPersisted (FabricPK pkey, boolean persist) throws Exception
	{
		if (pkey == null)
			return false;

		FMServerRif fmServerRif = assertFMSConnection () ;
		fmServerRif.setPersistent (pkey, persist, getServerSession ().getSSOToken ());
		Fabric fabric = San.getInstance ().getFabric (pkey);
		if (fabric != null)
			fabric.setPersistent (persist);

		return true;
	}

	/**
	 * 2162 is returned whenever the session call fails, including right after showServerDown for a
	 * dead server.
	 */
	public int getTrapPort ()
	{
		if (!isServerActive ())
		{
			showServerDown ();
		}

		try
		{
			SessionRif sessionRif = assertSession () ;
			return sessionRif.getTrapPort ();
		}
		catch (Exception ex) { _Logger.error ("Failed to get trap port from server", ex) ; }
		return 2162 ;
	}

	/**
	 * Returns null when the server is down or the call fails.
	 */
	public String getTrapAddress ()
	{
		if (!isServerActive ())
		{
			showServerDown ();
			return null ;
		}

		try
		{
			SessionRif sessionRif = assertSession () ;
			return sessionRif.getTrapAddress ().getHostAddress ();
		}
		catch (Exception ex) { _Logger.error ("Failed to get trap address from server", ex) ; }
		return null ;
	}

    public Fabric[] getFabrics ()
    {
        return San.getInstance ().getFabrics ();
    }

    public void enableIvr (Switch sw, boolean enabled)
    {
		if (!isServerActive ())
		{
			showServerDown ();
			return;
		}

        try
        {
            boolean[] oldFlags = sw.getFeatureFlags();
            sw.setFeatureEnabled (AbstractSwitchBase.Feature.IVR.flag (), enabled);
            boolean[] flags = sw.getFeatureFlags();
            // Old and new flag arrays are compared by reference, so the change is sent only when
            // setFeatureEnabled produced a new array; it is reported with property code 1046 and
            // both arrays.
            if( oldFlags != flags )
            {
                ModelFacadeRif modelFacadeRif = assertModelFacade () ;
                modelFacadeRif.propertyChanged (null, new ChangedModelObject (sw.getPK (),
                                                        (short) 1046, oldFlags, flags));
            }
        }
        catch (Exception ex) 
        {
            if( enabled )
                _Logger.error ("Error enableIvr in " + sw, ex);
            else
                _Logger.error ("Error disableIvr in " + sw, ex);
        }
    }

	/**
	 * Maps end ports to enclosure names. An existing enclosure of the same name keeps its key, a
	 * null or blank name means no enclosure, and any other name gets a new key. endPorts must have
	 * at least as many entries as encNames. After the server update, end ports are relinked,
	 * missing enclosures are created, and each touched enclosure and the fabric fire change
	 * events.
	 */
	public void updateEnclosure (Fabric fabric, EndPort[] endPorts, String[] encNames) throws Exception
	{
		if ((endPorts == null) || (endPorts.length == 0))
			return ;

		assertServerAlive () ;

		WwnKey[] epk = new WwnKey[endPorts.length] ;
		for (int i = 0; i < endPorts.length; i++)
			epk[i] = (WwnKey) endPorts[i].getPK ();

		NameKey[] newEncNames = null ;
		if (encNames != null)
		{
			newEncNames = new NameKey[encNames.length] ;
			for (int i = 0; i < encNames.length; i++)
			{
				Enclosure encl = null ;
				if ((encNames[i] != null) && !(encNames[i].trim ()).equals (""))
					encl = fabric.getSan ().findEnclosureByName (encNames[i]) ;
				// The found enclosure's key is reused only when its name is exactly equal.
				if ((encl != null) && (encl.getName ().equals (encNames[i])))
					newEncNames[i] = (NameKey) encl.getPK () ;
				else
					newEncNames[i] = (encNames[i] == null) || (encNames[i].trim ().length () == 0) ? null : new NameKey (encNames[i]) ;
			}
		}
		if (newEncNames != null)
		{
			try
			{
				ModelFacadeRif modelFacade = assertModelFacade () ;
				modelFacade.updateEnclosures (newEncNames, epk, (FabricPK) fabric.getPK ()) ;
				ArrayList enclosures = new ArrayList () ;
				for (int i = 0; i < newEncNames.length; i++)
				{
					if (newEncNames[i] == null)
						endPorts[i].setEnclosure (null) ;
					else
					{
						San san = endPorts[i].getFabric ().getSan () ;
						Enclosure encl = san.findEnclosureByPK (newEncNames[i]) ;
						if ((encl == null) && (newEncNames[i] != null))
							encl = san.addEnclosure (new EnclosureBase (newEncNames[i]._name, (String) null, false)) ;
						endPorts[i].setEnclosure (encl) ;
						if ((encl != null) && (!(enclosures.contains (encl))))
							enclosures.add (encl) ;
					}

				}
				for (int i = 0; i < enclosures.size(); i++)
					((Enclosure) enclosures.get (i)).firePropertyChangeEvents () ;
			}
			catch (Exception ex) { _Logger.error (ex.getMessage (), ex) ; }
			fabric.firePropertyChangeEvents () ;
		}
	}

	/**
	 * With no enclosures given, new ones are created; otherwise the given ones are updated in
	 * place, and all arrays are indexed in step with encNames. The server is updated first with
	 * the old keys (null when creating) and the new names, then the local San is brought in line.
	 */
	public void updateEnclosure (Fabric fabric, Enclosure[] enclosures, String[] encNames, String[] encIpAddr, int[] type, String[] dmPath, String[] vendor, String[] model, String[] version, String[] osInfo) throws Exception
	{
		if ((encNames == null) || (encNames.length == 0))
			return ;

		boolean create = true;

		assertServerAlive () ;

		String[] newEncNames = null;
		// Name lookups use the current fabric when none is given.
		if (fabric == null)
			fabric = getFabric ();

		NameKey[] oldEncs = null ;
		if (enclosures != null && enclosures.length > 0)
		{
			oldEncs = new NameKey [enclosures.length] ;
			create = false;
			for (int i = 0; i < enclosures.length; i++)
				oldEncs[i] = enclosures[i] == null ? null : (NameKey) enclosures[i].getPK () ;
		}

		if (encNames != null)
		{
			newEncNames = new String[encNames.length] ;
			if( create )
				oldEncs = new NameKey[encNames.length] ;
			for (int i = 0; i < encNames.length; i++)
			{
				Enclosure encl = fabric == null? null : fabric.getSan ().findEnclosureByName (encNames[i]);
				if ((encl != null) && (encl.getName ().equals (encNames[i])))
					newEncNames[i] = ((NameKey) encl.getPK ())._name;
				else
					newEncNames[i] = encNames[i] ;
				if( create )
					oldEncs[i] = null;
			}
		}

		try
		{
			(assertModelFacade ()).updateEnclosures (oldEncs, newEncNames, encIpAddr, dmPath, type, vendor, model, version, osInfo) ;

			San san = San.getInstance();
			Enclosure encl = null;
			NameKey nkey;
			if( create )
			{					
				for (int i = 0; i < newEncNames.length; i++)
				{
					nkey = new NameKey( newEncNames[i] );
					encl = san.getEnclosure( nkey );
					if( encl == null )
						encl = san.addEnclosure( new EnclosureBase( newEncNames[i], encIpAddr[i], false ) );
						
					encl.setType( type[i] );
					encl.setDMPath( dmPath[i] );
					encl.setVendor( vendor[i] );
					encl.setModel( model[i] );
					encl.setVersion( version[i] );
					encl.setOSInfo( osInfo[i] );
				}
			}
			else
			{
				boolean fire = false;
				for (int i = 0; i < enclosures.length; i++)
				{
					encl = enclosures[i];
					if( encl == null )
						encl = san.addEnclosure( new EnclosureBase( newEncNames[i], encIpAddr[i], false) );
						
					fire = false;						
					if( encl.getIpAddress() != null || encIpAddr[i] != null )
						fire = encl.setIpAddress( encIpAddr[i] );
					if( encl.getType() != type[i] )
					{
						fire = true;
						encl.setType( type[i] );
					}
					encl.setDMPath( dmPath[i] );
					encl.setVendor( vendor[i] );
					encl.setModel( model[i] );
					encl.setVersion( version[i] );
					encl.setOSInfo( osInfo[i] );
						
					// Events fire when renameEnclosure returns false or when the IP address or
					// type changed.
					if( !san.renameEnclosure( encl, encNames[i] ) || fire )
						encl.firePropertyChangeEvents();
				}
			}
		}
		catch (Exception ex) { _Logger.error (ex.getMessage (), ex); }
		if (fabric != null)
			fabric.firePropertyChangeEvents ();
	}

    /**
     * Keys are collected and the enclosures removed from their San before the server is told, so
     * if the server call fails they stay removed on the client only.
     */
    public void removeEnclosures(Enclosure[] enclosures) throws Exception {
        if (enclosures == null || enclosures.length == 0)
            return;
        assertServerAlive();

        NameKey[] oldEncs = null;
        if (enclosures != null && enclosures.length > 0) {
            oldEncs = new NameKey[enclosures.length];
            for (int i = 0; i < enclosures.length; i++) {
                oldEncs[i] = (NameKey) enclosures[i].getPK();
            }
        }

        ModelFacadeRif modelFacadeRif = assertModelFacade();
        for (int i = 0; i < enclosures.length; i++) {
            enclosures[i].getSan().removeEnclosure(enclosures[i].getPK());
        }

        modelFacadeRif.removeEnclosures(oldEncs);
    }

    public String[] getLayouts() {
        Fabric f = getFabric();
        FabricPK pk = (f == null ? null : (FabricPK) f.getPK());
        return getLayouts(pk);
    }

    /**
     * The layout file pattern depends on the domain: DataCenter-, SAN- or LAN- prefixes, else the
     * fabric name, so fabric "F1" lists "F1-*.map". A null working domain gives null.
     */
    public String[] getLayouts(FabricPK pk) {
        if (_workingDomain == null) {
            return null;
        } else if (_workingDomain.isDataCenter()) {
            return listProperties("DataCenter-*.map", true);
        } else if (_workingDomain.isSan()) {
            return listProperties("SAN-*.map", true);
        } else if (_workingDomain.isLAN() || _workingDomain.isVlan()) {
            return listProperties("LAN-*.map", true);
        }
        return listProperties((pk == null ? "" : pk.getName()) + "-*.map", true);
    }

    /**
     * Renames the fabric on the server, then the stored properties with the old name prefix, and
     * makes _fabricName follow when it is null or the old name.
     */
    public void renameFabric(FabricPK fabricPK, String newName) throws Exception {
        String oldName = fabricPK.getName();
        FMServerRif server = assertFMSConnection();
        server.setFabricName(fabricPK, newName, assertSession().getSSOToken());

        //  Resave layout and properties
        renameProperties(oldName, newName);
        if (_fabricName == null || _fabricName.equals(oldName))
            _fabricName = newName;
    }

    public void renameProperties(String oldPrefix, String newPrefix) {
        if (!isServerActive())
            return;

        try {
            assertSession().renameProperties(oldPrefix, newPrefix);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    public String[] listProperties(String filter) {
        return listProperties(filter, false);
    }

    /**
     * The filter has the form prefix*postfix. With skipFilter, the text between them is returned
     * and an empty middle becomes "Layout_1": "SAN-*.map" over "SAN-main.map", "SAN-.map" and
     * "F1-x.map" gives "main" and "Layout_1". A filter without '*' keeps names ending with the
     * whole filter. An inactive server or no properties gives null.
     */
    public String[] listProperties(String filter, boolean skipFilter) {
        if (!isServerActive())
            return null;

        try {
            String[] str = assertSession().listProperties();

            if (str == null || str.length == 0)
                return null;

            if (filter == null || filter.length() == 0)
                return str;

            String prefix, postfix;

            prefix = postfix = null;

            int ind;

            if ((ind = filter.indexOf('*')) != -1) {
                prefix = filter.substring(0, ind);
            }
            ind++;
            postfix = filter.substring(ind);

            ArrayList list = new ArrayList(str.length);

            for (int i = 0; i < str.length; i++) {
                if (prefix != null && !str[i].startsWith(prefix))
                    continue;

                if (postfix != null && !str[i].endsWith(postfix))
                    continue;

                if (skipFilter) {
                    int ind1 = (prefix == null ? 0 : prefix.length());

                    int ind2 = (postfix == null ? -1 : str[i].indexOf(postfix, ind1));
                    String s = str[i].substring(ind1, ind2);
                    if (s == null || s.length() == 0) {
                        s = "Layout_1";
                    }
                    list.add(s);
                } else {
                    list.add(str[i]);
                }
            }
            return (String[]) list.toArray(new String[list.size()]);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    public IntProperties loadIntPropertiesFromServer(String name) {

        if (!isServerActive())
            return null;

        try {
            return new IntProperties(assertSession().loadUserProperties(name, false, false));
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Fewer than two active nodes counts as synced. Otherwise each node's clock must be within
     * 60000 ms of the connected server's, so a 61-second gap gives false. Errors count as synced.
     */
    public boolean isServerTimeSynced() {
        try {
            List<String> nodes = assertFMSConnection().getActiveServerNodes();
            if (nodes.size() < 2)
                return true;
            long srcTime = assertFMSConnection().getServerTime();
            for (String node : nodes) {
                long nodeTime = assertFMSConnection().getServerTimeFor(node);
                if (Math.abs(srcTime - nodeTime) > 60000L)
                    return false;
            }
            return true;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return true;
        }
    }

    /**
     * Positive when the client clock is ahead: client 10000 and server 7000 give 3000. The delay
     * of the remote call is not subtracted, and an inactive server or an error gives 0.
     */
    public long findServerTimeOffset() {
        if (!isServerActive())
            return 0;

        try {
            long clientTime = System.currentTimeMillis();
            long serverTime = assertFMSConnection().getServerTime();

            return (clientTime - serverTime);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return 0;
        }
    }

    /**
     * Reads a file from the server's configuration; null when the server is inactive or the call
     * fails.
     */
    public Properties loadPropertiesFromServerConf(String name) {

        if (!isServerActive())
            return null;

        long fStart = System.currentTimeMillis();
        try {
            return assertSession().loadPropertiesFromConf(name);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            if (_Logger.isInfoEnabled()) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in loadPropertiesFromServerConf(String) - ").append((fStop - fStart)).append(" ms");
                _Logger.info(result.toString());
            }
        }
    }

    /**
     * Requires a session instead of checking server liveness, and never asks for the global copy;
     * standalone mode turns the database option off.
     */
    public Properties loadPropertiesFromServer(String fileName, boolean useDB) {

        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        if (getServerSession() == null) {
            _Logger.error("loadPropertiesFromServer() fileName=" + fileName + " skipped, getServerSession() returned null");
            return null;
        }

        long fStart = System.currentTimeMillis();
        try {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("loadPropertiesFromServer() fileName=" + fileName + " useDB=" + useDB);
            }
            Properties properties = assertSession().loadUserProperties(fileName, false, useDB);
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("loadPropertiesFromServer() fileName=" + fileName + " completed");
            }
            return properties;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            if (_Logger.isInfoEnabled()) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in loadPropertiesFromServer(String, boolean) - ").append((fStop - fStart)).append(" ms");
                _Logger.info(result.toString());
            }
        }
    }

    /*
     * It uses the tryGlobalCopy to decide where to get the property from.
     */
    public Properties loadPropertiesFromServer(String fileName, boolean tryGlobalCopy, boolean useDB) {

        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        // Unlike the two-argument form, this overload checks server liveness and passes
        // tryGlobalCopy through.
        if (!isServerActive())
            return null;

        long fStart = System.currentTimeMillis();
        try {
            _Logger.debug("loadPropertiesFromServer fileName=" + fileName + " useDB=" + useDB + " tryGlobalCopy=" + tryGlobalCopy);
            return assertSession().loadUserProperties(fileName, tryGlobalCopy, useDB);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            if (_Logger.isInfoEnabled()) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in loadPropertiesFromServer(String, boolean, boolean) - ").append((fStop - fStart)).append(" ms");
                _Logger.info(result.toString());
            }
        }
    }

    public void removePropetriesFromServer(String name) {
        if (!isServerActive())
            return;

        try {
            assertSession().removeProperties(name);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * With the server inactive, it logs an error and writes nothing; other failures are logged,
     * not thrown.
     */
    public void storePropertiesToServer(String name, Properties properties, String header, boolean useDB) {
        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        if (!isServerActive()) {
            _Logger.error("storePropertiesToServer() name=" + name + " failed, server is not active");
            return;
        }

        try {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("storePropertiesToServer name=" + name + " useDB=" + useDB);
            }
            assertSession().storeUserProperties(name, properties, header, false, useDB);
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("storePropertiesToServer() name=" + name + " completed");
            }
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    public void storePropertiesToServer(String name, Properties properties, String header, boolean makeGlobalCopy, boolean useDB) {
        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        if (!isServerActive())
            return;

        try {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("storePropertiesToServer() name=" + name + " useDB=" + useDB + " makeGlobalCopy=" + makeGlobalCopy);
            }
            assertSession().storeUserProperties(name, properties, header, makeGlobalCopy, useDB);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * A missing or unreadable file gives empty Properties, never null, so callers need no null
     * check.
     */
    public static Properties loadProperties(String fileName) {
        Properties properties = new Properties();

        FileInputStream fsm = null;
        try {
            fsm = new FileInputStream(fileName);
            properties.load(fsm);
        } catch (IOException ex) {
            _Logger.info("Failed loading " + fileName);
            // it is permitable if property file doesn't exist / or unavailable
        } finally {
            try {
                if (fsm != null)
                    fsm.close();
            } catch (IOException ex) {
                _Logger.info("Failed closing " + fileName);
            }
        }
        return properties;
    }

    /**
     * Null arguments are ignored. Opening the file can throw, while a store failure is only
     * logged; once the file is open, it is closed in finally.
     */
    public static void saveProperties(String fileName, Properties prop) throws IOException {
        if (fileName == null || prop == null)
            return;

        FileOutputStream fsm = new FileOutputStream(fileName);

        try {
            prop.store(fsm, "(c) Cisco Systems\n#DCNM-SAN 6.3(2)\n");
        } catch (IOException ex1) {
            _Logger.error("Failed storing client property " + fileName, ex1);
        } finally {
            if (fsm != null)
                fsm.close();
        }
        return;
    }

    /**
     * Uses the server property client.maxAuthenticationPoolSize when it is positive, else 15: "0"
     * and "-3" give 15, and "abc" is logged and gives 15.
     */
    public int getMaxAuthThreadPoolSize() {
        int defaultPoolSize = 15;
        try {
            String poolSizeStr = assertSession().getServerProperty("client.maxAuthenticationPoolSize");
            if (poolSizeStr != null && poolSizeStr.length() > 0) {
                int poolSize = Integer.parseInt(poolSizeStr);
                return (poolSize > 0) ? poolSize : defaultPoolSize;
            }
        } catch (Exception e) {
            _Logger.error("Failed to get the max client authetication pool size from the server, defaulting to 15");
        }
        return defaultPoolSize;
    }

    /**
     * Gathers each fabric's SNMP peers into one array; with no fabrics it returns an empty array
     * rather than null.
     */
    public static SnmpPeer[] getAllPeers() {
        ArrayList snmpPeers = new ArrayList();
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return new SnmpPeer[0];

        for (int i = 0; i < fabrics.length; i++) {
            SnmpPeer[] thePrs = fabrics[i].getSnmpPeers();
            if (thePrs == null)
                continue;
            for (int j = 0; j < thePrs.length; j++) {
                snmpPeers.add(thePrs[j]);
            }
        }

        return (SnmpPeer[]) snmpPeers.toArray(new SnmpPeer[snmpPeers.size()]);
    }

    /**
     * A null address is only logged and the search still runs; the first fabric with a match wins.
     */
    public static Switch findFabricSwitchByIpAddress(InetAddress ipAddr) {
        if (ipAddr == null)
            _Logger.info("ClientController.findFabricSwitchByIpAddress() ipAddr == null");

        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0)) {
            _Logger.info("ClientController.findFabricSwitchByIpAddress() fabrics == null || fabrics.length == 0");
            return null;
        }

        for (int i = 0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByIpAddress(ipAddr);
            if (sw != null) {
                _Logger.info("ClientController.findFabricSwitchByIpAddress() ipAddr=" + ipAddr + " sw=" + sw.getName());
                return sw;
            }
        }
        _Logger.info("ClientController.findFabricSwitchByIpAddress() return null for ipAddr=" + ipAddr);
        return null;
    }

    public static Switch findFabricSwitchByWwn(Wwn wwn) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByWwn(wwn);
            if (sw != null)
                return sw;
        }

        return null;
    }

    /**
     * With includeVsan, the per-VSAN WWN of each VSAN a switch belongs to is compared; switches
     * without VSAN ids are skipped.
     */
    public static Switch findFabricSwitchByWwn(Wwn wwn, boolean includeVsan) {
        if (!includeVsan)
            return findFabricSwitchByWwn(wwn);

        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            Switch[] sws = fabrics[i].getSwitches();
            if (sws == null)
                continue;

            for (int j = 0; j < sws.length; j++) {
                Switch sw = sws[j];
                short[] vids = sw.getVsanIds();
                if (vids == null || vids.length == 0) {
                    continue;
                }
                for (int k = 0; k < vids.length; k++) {
                    if (wwn.equals(sw.getVsanWwn(vids[k]))) {
                        return sw;
                    }
                }
            }
        }
        return null;
    }

    public static Switch findFabricSwitchByVsanDomainId(int vsanId, int domainId) {

        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByVsanDomainId(vsanId, domainId);
            if (sw != null)
                return sw;
        }

        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn, Vsan vsan) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn, vsan);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn, int vsanId) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn, vsanId);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn, boolean useCacheOnly) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn, useCacheOnly);
            if (ep != null)
                return ep;
        }
        return null;
    }

    /**
     * fcid needs at least three bytes. {0x0A, 0x01, 0xEF} gives 0x0A01EF, which is 655855; the &
     * 0xff masks stop a byte such as 0xEF, which is -17 as a Java byte, from sign-extending.
     */
    public EndPort findFabricEndPortByVsanFcId(int vsanId, byte[] fcid) {

        // pack the three FC ID bytes into one int
        int f = ((fcid[0] & 0xff) << 16) + ((fcid[1] & 0xff) << 8) + (fcid[2] & 0xff);
        return findFabricEndPortByVsanFcId(vsanId, f);
    }

    public EndPort findFabricEndPortByVsanFcId(VsanFcIdKey pkey) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByVsanFcId(pkey);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByVsanFcId(int vsanId, int srcId) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByVsanFcId(vsanId, srcId);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByIscsiName(String name) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByIscsiName(name);
            if (ep != null)
                return ep;
        }
        return null;
    }

    /**
     * Returns null when no fabrics are loaded, but an empty list when fabrics exist and none
     * match.
     */
    public static ArrayList<EndPort> findFabricEndPortsBySwitchIfIndex(Switch sw, int ifIndex) {
        ArrayList<EndPort> eps = new ArrayList<EndPort>();

        Fabric[] fabrics = San.getInstance().getFabrics();

        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            ArrayList<EndPort> ep = fabrics[i].findEndPortsBySwitchIfIndex(sw, ifIndex);
            if (ep != null)
                eps.addAll(ep);
        }
        return eps;
    }

    /**
     * With the server down, the dialog is shown and nothing is sent; a failure is shown to the
     * user over the browser.
     */
    public void purgeAll(Fabric fabric) {
        if (fabric == null)
            return;
        if (!isServerActive()) {
            showServerDown();
            return;
        }

        try {
            assertModelFacade().purgeAll((FabricPK) fabric.getPK());
            BrowserFrame.getInstance().setStatus("Purge requested");
        } catch (Exception e) {
            Util.errorMessage(BrowserFrame.getInstance(), e);
        }
    }

    /**
     * Asks the server to rediscover the given fabric.
     **/
    public void refresh(final Fabric fabric) {
        // The rediscovery request is queued on the event dispatch thread, and its failures are
        // only logged.
        if (null == fabric) {
            Util.errorMessage(com.cisco.dcbu.sm.client.gui.BrowserFrame.getInstance(),
            "WARNING: Current Fabric is no longer managed by the server!");
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    assertModelFacade().rediscoverFabric((FabricPK) fabric.getPK());
                } catch (Exception ex) {
                    _Logger.error("rediscover " + fabric.getPK(), ex);
                }
            }
        });
    }

    /**
     * Refresh the DataCenter tab.
     **/
    public void refreshDataCenterTab(boolean updateIblade) {
        com.cisco.dcbu.sm.client.gui.BrowserFrame.getInstance().refreshDataCenterTab(updateIblade);
    }

    /**
     * Adds the server's community strings to the static SnmpCommunity registry, which
     * openConnection clears before it switches servers.
     */
    private void getSnmpCommunities() throws Exception {
        SnmpCommunity[] communities = assertSession().getSnmpCommunities();
        if (communities != null) {
            for (int i = 0; i < communities.length; i++) {
                SnmpCommunity.add(communities[i]);
            }
        }
    }

    public static boolean isServerAlive() {
        return getInstance()._serverConnection.isServerAlive();
    }

    public static boolean isSessionAlive() {
        return getInstance()._serverConnection.isSessionAlive();
    }

    public boolean isLocal() {
        return _isLocal;
    }

    /**
     * In a federation the address itself must be this host; otherwise the login-time _isLocal
     * decides.
     */
    public boolean isLocal(String serverIp) throws Exception {
        if (isFederationServer()) {
            return NetUtil.isLocalHost(serverIp);
        } else {
            return isLocal();
        }
    }

    /**
     * Both the fabric's managing server and the login server must count as local; a
     * RemoteException counts as remote.
     */
    public boolean isLocal(FabricPK fabricPK) throws Exception {
        String serverIpAddress = null;
        try {
            serverIpAddress = assertFMSConnection().getServerForFabric(fabricPK);
        } catch (RemoteException ex) {
            _Logger.error("cannot find fabric for :" + fabricPK, ex);
            return false;
        }
        return isLocal(serverIpAddress) && isLocal(_server);
    }

    /**
     * Null or blank input is returned unchanged, so StringEncrypter only sees non-blank strings.
     */
    public static String encrypt(String str) throws Exception {
        if (str == null || str.trim().length() == 0) {
            return str;
        }
        return StringEncrypter.DESedeEncrypt(str);
    }

    public static String decrypt(String str) throws Exception {
        Long fStart = System.currentTimeMillis();
        if (str == null || str.trim().length() == 0) {
            return str;
        }
        String decrypted = StringEncrypter.DESedeDecrypt(str);
        if (_Logger.isInfoEnabled()) {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in CryptoHelper decrypt() - ").append(fStop.longValue() - fStart.longValue()).
            append(" ms");;
            _Logger.info(result.toString());
        }
        return decrypted;
    }

    /**
     * Keeps the trimmed first comma-separated field of each line, skipping empty lines, lines
     * starting with '#' and repeats. For example, lines "a, x", "#c", "a,y" and " b" give [a, b].
     * A read error is logged and what was read so far is returned.
     */
    public static Vector load(String fileName) {
        BufferedReader br = null;
        String line = null;
        Vector items = new Vector();
        try {
            br = new BufferedReader(new FileReader(fileName));
            while ((line = br.readLine()) != null) {
                if (line.length() == 0 || line.charAt(0) == '#') {
                    continue;
                }
                String[] list = StringUtil.tokenize(line, ",");
                if (list[0] == null || list[0].length() == 0) {
                    continue;
                }
                String item = list[0].trim();
                if (item.length() == 0 || items.contains(item)==true) {
                    continue;
                }
                items.add(item);
            }
        } catch (IOException ex) {
            _Logger.error("Error loading "+fileName, ex);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    _Logger.error("Error closing "+fileName, ex);
                }
            }
        }
        return items;
    }

    /**
     * Overwrites the file with each item's toString on its own line; a write error is logged, and
     * the file can be left partly written.
     */
    public static void save(String fileName, Vector items) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(fileName));
            for (int i = 0, j = items.size(); i < j; i++) {
                bw.write(items.elementAt(i).toString());
                bw.newLine();
            }
        } catch (IOException ex) {
            _Logger.error("Failed saving " + fileName, ex);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ex) {
                    _Logger.error("Error closing " + fileName, ex);
                }
            }
        }
    }

    public static void setTrace(boolean trace) {
        _Trace = trace;
    }

    public static boolean isTrace() {
        return _Trace;
    }

    public static void trace(Exception ex) {
        trace(null, ex);
    }

    public static void trace(String msg, Exception ex) {
        _Logger.error(msg, ex);
    }

    public static void trace(String msg) {
        _Logger.error(msg);
    }

    static boolean _Trace = false;

    /**
     * A VSAN-scoped fabric aborts with an exception before later fabrics are checked; otherwise
     * the result is true when at least one fabric passes isFabricDMMCapable.
     */
    public boolean isSanDMMCapable() throws Exception{
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return false;
        }
        boolean dmmCapable = false;
        for (int i = 0; i < fabrics.length; i++) {
            // DMM is not supported in VSAN-scoped fabrics
            if(fabrics[i].getFabricBase().isVsanScoped()){
                throw new Exception("Unable to start wizard: DMM not supported in VSAN-scoped Fabrics");
            }
            if (isFabricDMMCapable(fabrics[i])) {
                dmmCapable = true;
            }
        }
        return dmmCapable;
    }

    /**
     * A fabric is DMM capable if a manageable MDS switch running 6.2(1) or later
     * has at least one DMM-ready card.
     * @param fb
     * @return true if such a card is found
     */
    public boolean isFabricDMMCapable(Fabric fb) {
        Switch[] sws = fb.getSwitches();
        if ((sws == null) || (sws.length <= 0)) {
            return false;
        }
        for (int j = 0; j < sws.length; j++) {
            if ((sws[j] != null) && (sws[j].isMDS())) {
                if (sws[j].isManageableByServer() && sws[j].isVersionGreaterThanEqual("6.2(1)")) {
                    Card[] cards = sws[j].getCards();
                    if (cards != null) {
                        for (int k = 0; k < cards.length; k++) {
                            if (cards[k].isDmmReady4Set()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * DMM job status requires SNMPv3. Shows a message listing the DMM capable
     * fabrics that have no SNMPv3 credentials, if there are any.
     */
    public void dmmCheckSanV2Fabric() {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return;
        }
        // collect DMM capable fabrics without SNMPv3 credentials
        ArrayList v2Fabs = new ArrayList();
        for (int i = 0; i < fabrics.length; i++) {
            if (isFabricDMMCapable(fabrics[i])
                    && isFabricV2(fabrics[i])) {
                v2Fabs.add(fabrics[i]);
            }
        }
        if (v2Fabs.size() != 0) {
            StringBuffer buf = new StringBuffer();
            buf.append("DMM Job Status must use SNMPv3.  Please reopen the following fabrics if you need DMM Status:\n");
            for (int i = 0; i < v2Fabs.size(); i++)
                buf.append(v2Fabs.get(i)+"\n");
            // The dialog has no parent window and lists each fabric's toString on its own line.
            JOptionPane.showMessageDialog(null, buf);
 
        }
    }

    /*
     * Return true if the fabric has no SNMPv3 credentials.
     * Return false if it has them or if an exception occurs.
     */
    public boolean isFabricV2(Fabric fb) {
        try {
            ModelFacadeRif modelFacadeRif = assertModelFacade();
            FabricPK fPk = (FabricPK) fb.getPK();
            // No credentials from the server means v2. A failure counts as not v2, so
            // dmmCheckSanV2Fabric leaves that fabric out of its message.
            return modelFacadeRif.getFabricCredentials(fPk) == null;
        } catch (Exception ex) {
            _Logger.error("assertModelFacade:" + ex);
            return false;
        }
    }

    /*
     * Get the list of VSANs that can be used for discovering LUNs.
     * Any VSAN that doesn't contain a DMM enabled switch and valid Hosts and Storages is excluded from the list.
     * 
     * @return The sorted list of VSANs
     * @throws Exception if no fabric, no VSANs or no suitable VSAN is found
     */
    public ArrayList<Vsan> getLunDiscoverCapableVsanList() throws Exception {
        Fabric fb = getInstance().getFabric();
        if (fb == null) 
            throw new Exception("Unable to find a valid Fabric!");
        Collection vsanCollection = fb.getVsansCollection();
        if (vsanCollection == null)
            throw new Exception("Unable to find any valid VSANs in the selected fabric!");
        // Get list of VSANs in the current fabric
        Vsan[] checkVsans = (Vsan[]) vsanCollection.toArray(new Vsan[vsanCollection.size()]);
        // Keep the VSANs that are usable for LUN discovery
        ArrayList<Vsan> vsanList = new ArrayList<Vsan>();
        for (int i=0;i<checkVsans.length;i++) {
            Switch sw = getLunDiscoveryMasterSwitchFromVsan(checkVsans[i]);
            EndPort[] hosts = checkVsans[i].getEndPorts(false);
            EndPort[] storages = checkVsans[i].getEndPorts(true);
            // A VSAN qualifies when it has a master switch, at least one end port from
            // getEndPorts(false) and at least one from getEndPorts(true).
            if ( (sw != null) && (hosts != null) && (hosts.length > 0) && (storages != null) && (storages.length > 0) ) {
                vsanList.add(checkVsans[i]);
            }           
        }
        if (vsanList.size() == 0) {
            throw new Exception("Cannot find any VSANs that contain valid SSM cards, Hosts and Storages!");
        } else
            Collections.sort(vsanList);
        
        return vsanList;
    }

    /*
     * Get the first manageable MDS switch in the VSAN that has a DMM enabled card.
     * 
     * @return switch if one found otherwise null
     */
    public Switch getLunDiscoveryMasterSwitchFromVsan(Vsan vsan) {
        Switch[] sws = vsan.getSwitches();      
        // Returns the first qualifying switch in the VSAN's switch order.
        for (int i=0;i<sws.length;i++) {
            if ((sws[i] != null) && (sws[i].isMDS()) && (((SwitchBase) sws[i].getBaseModelObject()).isManageable())) {
                Card card = getDMMenabledCardSlotId(sws[i]);
                if (card != null)
                    return sws[i];
            }
        }
        return null;
    }

    /*
     * Get the slot id of the first SSM card, or -1 if there is none.
     * 
     * Card types checked: 5 (from 3.2(0)), 20, 39 (from 4.1(0)) and 41.
     */
    public int getSSMCardSlotId(Switch sw) {
        Card[] cards = sw.getCards();
        if (cards != null) {
            for (int j=0;j<cards.length;j++) {
                int cardType = cards[j].getType();
                // The version-gated types match only on switches at or above that version, the
                // others on any version; the first matching card in array order gives the slot id.
                if ( (sw.isVersionGreaterThanEqual("3.2(0)") && (cardType == 5)) ||
                      (cardType == 20) ) {
                    return cards[j].getSlotId();
                } else if ( ((sw.isVersionGreaterThanEqual("4.1(0)") && (cardType ==39)) ||
                       (cardType == 41)) ){
                    return cards[j].getSlotId();
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first Card, or null, on a switch at 6.2(1) or later whose type is one of the
     * listed ones and for which isDmmReady4Set() holds.
     */
    public Card getDMMenabledCardSlotId(Switch sw) {
        Card[] cards = sw.getCards();
        if (cards != null) {
            for (int j=0;j<cards.length;j++) {
                int cardType = cards[j].getType();
                    if ( sw.isVersionGreaterThanEqual("6.2(1)") && ( (cardType ==39) || (cardType == 41) || (cardType == 68)) && cards[j].isDmmReady4Set()) {
                        return cards[j];
                  }
            }
        }
        return null;
    }

    public static int getPort() {
        return _port;
    }

    /**
     * Also published as the server.port system property, so 4447 becomes "4447".
     */
    private static void setPort(int port) {
        _port = port;
        System.setProperty("server.port", new Integer(_port).toString());
    }

    /**
     * Defaults to true on the first call and stays cached.
     */
    public boolean isDcnmLaunchable() {
        if ( _dcnmLaunchable == null )
            _dcnmLaunchable = new Boolean( true );

        return _dcnmLaunchable;
    }

    /**
     * Fetches the web port once from the server managing the current LAN and passes it, with that
     * LAN's server IP, to LICClient; later calls return the cached port. A current LAN is
     * required, since getLanServer rejects a null key.
     */
    public int setDCNMWebPort() throws Exception {
        if (!isDcnmLaunchable())
            throw new Exception("DCNM is not installed");
        
        if ( _dcnmWebPort < 0 ) {
            LanPK lanPk = getCurrentLanPK();
            FMServerRif fmserver = getLanServer(lanPk);
            _dcnmWebPort = fmserver.getDCNMWebPort();
            LICClient.getInstance().setServer( getLanServerIp(lanPk));
            try {
                LICClient.getInstance().setDCNMWebPort(_dcnmWebPort);
            } catch (Exception ex) {
                _Logger.error("Unable to get DCNM web port: " + ex.getMessage());
            }
        }
        return _dcnmWebPort;
    }

    /**
     * Topology restriction state: whether a restriction is active, whether it works on host
     * (initiator) or target end ports, and the end port list for each side.
     */
    boolean _restrictTopology = false;

    boolean _restrictTopologyByHost = true;

    ArrayList<EndPort> _restrictedTopologyHostEndPorts = new ArrayList<EndPort>();

    ArrayList<EndPort> _restrictedTopologyTargetEndPorts = new ArrayList<EndPort>();

    /**
     * Clears the restriction and both lists and removes the Paths tab; openFabrics calls this
     * before loading new fabrics.
     */
    public void resyncRestrictedTopology() {
        _restrictTopology = false;
        if (_restrictedTopologyHostEndPorts != null) {
            _restrictedTopologyHostEndPorts.clear();
        }
        if (_restrictedTopologyTargetEndPorts != null) {
            _restrictedTopologyTargetEndPorts.clear();
        }
        BrowserFrame.getInstance().removePathTab();
    }

    /**
     * Applies or clears the restriction using the stored list for the current side; a request to
     * restrict with that list empty is turned into clearing. The fabric maps are reset in every
     * case.
     */
    public void restrictTopology(boolean doRestrict) {
        if(_restrictTopologyByHost) {
            if (_restrictedTopologyHostEndPorts == null || _restrictedTopologyHostEndPorts.size() == 0) {
                doRestrict = false;
            }
        } else {
            if (_restrictedTopologyTargetEndPorts == null || _restrictedTopologyTargetEndPorts.size() == 0) {
                doRestrict = false;
            }
        }

        _restrictTopology = doRestrict;
        if (doRestrict) {
            if (_restrictTopologyByHost) {
                San.getInstance().refreshRestrictdTopology(_restrictedTopologyHostEndPorts, _restrictTopologyByHost);
            } else {
                San.getInstance().refreshRestrictdTopology(_restrictedTopologyTargetEndPorts, _restrictTopologyByHost);
            }
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    /**
     * Collects initiator end ports from the chosen enclosures, stores them as the host list and
     * refreshes the restricted topology, named after the first enclosure or "SAN" if that fails,
     * for example with an empty selection. Clearing removes the Paths tab but keeps the stored
     * lists.
     */
    public void restrictTopologyByHostEnclosures(boolean doRestrict, ArrayList<Enclosure> selectedHostEnclosures) {
        _restrictTopology = doRestrict;
        if (selectedHostEnclosures == null) {
            selectedHostEnclosures = new ArrayList<Enclosure>();
        }
        ArrayList<EndPort> selectedHostEndPorts = new ArrayList<EndPort>();
        Enclosure enclosure = null;
        EndPort endPort = null;
        ArrayList<EndPort> members = null;
        for (int i = 0; i < selectedHostEnclosures.size(); i++) {
            enclosure = selectedHostEnclosures.get(i);
            if (enclosure != null) {
                members = enclosure.getMembers();
                if (members != null) {
                    for (int j = 0; j < members.size(); j++) {
                        endPort = members.get(j);
                        if (endPort != null && endPort.isInitiator()) { //keep only host end ports
                            selectedHostEndPorts.add(endPort);
                        }
                    }
                }
            }
        }
        if (doRestrict) {
            _restrictTopologyByHost = true;
            _restrictedTopologyHostEndPorts = selectedHostEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                San.getInstance().setRestrictedTopologyName(selectedHostEnclosures.get(0).getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyHostEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    /**
     * Like the enclosure variant but takes the end ports directly; the name comes from the first
     * end port's enclosure, or "SAN" if that fails.
     */
    public void restrictTopologyByHostEndPorts(boolean doRestrict, ArrayList<EndPort> selectedHostEndPorts) {
        _restrictTopology = doRestrict;
        if (selectedHostEndPorts == null) {
            selectedHostEndPorts = new ArrayList<EndPort>();
        }
        if (doRestrict) {
            _restrictTopologyByHost = true;
            _restrictedTopologyHostEndPorts = selectedHostEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                San.getInstance().setRestrictedTopologyName(selectedHostEndPorts.get(0).getEnclosure().getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");  
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyHostEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    /**
     * Target-side counterpart of restrictTopologyByHostEnclosures: only end ports for which
     * isTarget() holds are kept, and they become the target list.
     */
    public void restrictTopologyByTargetEnclosures(boolean doRestrict, ArrayList<Enclosure> selectedTargetEnclosures) {
        _restrictTopology = doRestrict;
        if (selectedTargetEnclosures == null) {
            selectedTargetEnclosures = new ArrayList<Enclosure>();
        }
        ArrayList<EndPort> selectedTargetEndPorts = new ArrayList<EndPort>();
        Enclosure enclosure = null;
        EndPort endPort = null;
        ArrayList<EndPort> members = null;
        for (int i = 0; i < selectedTargetEnclosures.size(); i++) {
            enclosure = selectedTargetEnclosures.get(i);
            if (enclosure != null) {
                members = enclosure.getMembers();
                if (members != null) {
                    for (int j = 0; j < members.size(); j++) {
                        endPort = members.get(j);
                        if (endPort != null && endPort.isTarget()) { //keep only target end ports
                            selectedTargetEndPorts.add(endPort);
                        }
                    }
                }
            }
        }
        if (doRestrict) {
            _restrictTopologyByHost = false;
            _restrictedTopologyTargetEndPorts = selectedTargetEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                San.getInstance().setRestrictedTopologyName(selectedTargetEnclosures.get(0).getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyTargetEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    /**
     * Target-side counterpart of restrictTopologyByHostEndPorts; the given end ports become the
     * target list as they are.
     */
    public void restrictTopologyByTargetEndPorts(boolean doRestrict, ArrayList<EndPort> selectedTargetEndPorts) {
        _restrictTopology = doRestrict;
        if (selectedTargetEndPorts == null) {
            selectedTargetEndPorts = new ArrayList<EndPort>();
        }
        if (doRestrict) {
            _restrictTopologyByHost = false;
            _restrictedTopologyTargetEndPorts = selectedTargetEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                San.getInstance().setRestrictedTopologyName(selectedTargetEndPorts.get(0).getEnclosure().getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");  
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyTargetEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    public boolean isRestrictedTopology() {
        return _restrictTopology;
    }
}
