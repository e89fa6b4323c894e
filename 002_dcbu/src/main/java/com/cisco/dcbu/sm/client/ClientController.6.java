package com.cisco.dcbu.sm.client;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.rmi.ClientSocketFactory;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.cisco.dcbu.sm.client.event.FabricEventHandler;
import com.cisco.dcbu.sm.client.event.LanEventHandler;
import com.cisco.dcbu.sm.client.event.SimpleEventHandler;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.SmLogWindow;
import com.cisco.dcbu.sm.client.gui.SmPerspectiveAdapter;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.client.pref.SmPreferences;
import com.cisco.dcbu.sm.common.dto.LunDiscOS;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import org.apache.log4j.Logger;

/**
 * Client-side controller of the server session, SNMP settings and login.
 */
public class ClientController
{
    public static Logger _Logger = Logger.getLogger(ClientController.class);
    private static String _server = "localhost";// server to use for new connections
                                                // (when user prompted)
    private static int _port = 4447; // server port
    /**
     * Holds 0 in standalone mode. Otherwise login sets it to the difference between server and
     * client time.
     */
    private long _serverTimeOffset; // client to server's difference in millis

    private static long _ServerLastSeen;

    private FabricEventHandler _eventHandler; // client-side events receiver (SAN)
    private LanEventHandler _lanEventHandler; // client-side events receiver (LAN)

    private MgmtDomainIf _workingDomain; // current model 
    static boolean _displayedServerDown = false;
    private LunDiscOS _lunDiscOs = LunDiscOS.ALL;

    public static InetSocketAddress _ProxyAddress;
    private String _fmUsername;
    private char[] _fmPassword;
    private String _loginDialogUserName;

    private boolean _isLocal;
    private Properties _clientProperties;
    private boolean _isAdmin = false;
    private boolean _isAdminInitialized = false;
    private ServerConnection _serverConnection = ServerConnection.getInstance();
    private boolean _useSsl = false;

    /**
     * cdp reporting property
     */
    private static boolean showCDP = true;

    private static boolean validateOpenFabricPassword = false;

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
        // Requires a working domain to be set. Outside SAN and data-center domains the wwn is
        // ignored.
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
        // A null input is accepted without checks, and any IPv4 address always passes.
        // Unresolvable names are only logged and never rejected.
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
        // A null server falls back to "localhost". The value is also passed to the socket factory
        // proxy setting and to the "server.bindaddrs" system property.
        if (server != null) {
            _server = server.trim();
        }
        else {
            _server = "localhost";
        }

        ClientSocketFactory.setProxyServer(_server);
        System.setProperty("server.bindaddrs", _server);
    }
    
    private static SnmpSession _SnmpSession; // client-side SNMP session, used to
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
     * Order matters here: the class default is set first for peers created later, then existing
     * peers are updated, then the server is asked to apply the value per fabric.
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
        
        // Each fabric is updated on its own. A failure is logged and the remaining fabrics are
        // still updated.
        FabricPK ps[] = San.getInstance().getFabricPKs();
        if (ps != null && ps.length > 0)
        {
            for (int i=0; i<ps.length; i++)
            {
                try
                {
					// The current timeout is sent with the new retry count, because the server
					// takes both values together.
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
					// The current retry count is sent with the new timeout, because the server
					// takes both values together.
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
            // The server-side cause is rethrown when present, so callers see the original
            // exception rather than the RMI wrapper.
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
        // The flag is set before the remote call and cleared on exception, so a failed query is
        // retried on the next call. A null session caches false until the next login.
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
    
    private boolean _isSAAdmin = false;
    private boolean _isSAAdminInitialized = false;

    public boolean isSAAdmin()
    {
        if (_isSAAdminInitialized)
            return _isSAAdmin;

        // Same caching rule as isAdmin: a remote failure clears the flag, and login resets it.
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
        // Both arguments are required. The fabric type is checked on the server before the add
        // call is made.
        if (fab == null || swIP == null) {
            throw new IllegalArgumentException("Invalid parameter for add Brocade NPV core:" + fab + "," + swIP);        
        }
        final FabricPK pk = (FabricPK) fab.getPK();
        ModelFacadeRif modelRif = assertModelFacade();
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
        // Neither thread is joined, so login can return before these initializations finish.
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
		// A null server fails here with a NullPointerException, so the null check below never
		// changes anything.
		server = server.trim();
		_useSsl = useSSL;
		if (server == null)
		{
		    server = "localhost";
		}
	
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
		// The server and port are stored before the stack check. A host that cannot be resolved is
		// only logged there, so login goes on to the connection attempt.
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
		
		// Clear the cached admin flags so the next isAdmin or isSAAdmin call asks the new session
		// instead of returning the previous user's result.
		_isSAAdminInitialized = false;
		_isAdminInitialized = false;
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ServerConnection.login() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
		BrowserFrame.showServerStatus(true);
		SessionRif sessionRif = _serverConnection.getSessionRif();
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		// The client host is reported only for non-local logins. If the local host name cannot be
		// resolved, the session records "Unknown Host" instead of failing the login.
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
		// A failure anywhere in this block is only logged, so login continues without the local or
		// VPN address and without the advanced perspective.
		try
		{
		    String val = _serverConnection.whereami();
		    getSnmpSession().setLocalHost(val);                                      
				    
			    // The VPN address is set only when the server-seen client address is not a local
			    // host address.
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
		_fmUsername = sessionRif.getUser().getUserName();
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
	
		// In standalone mode the client always counts as local, whatever server string was given.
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
		// This runs after the whereami steps above, which configure the static SNMP session before
		// it is opened.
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
		_clientProperties = loadPropertiesFromServer("smclient_3_2.properties", false);
		if(_Logger.isInfoEnabled()) {
			_Logger.info("time in ClientController.loadPropertiesFromServer() method - " + (System.currentTimeMillis() - fStart) + " ms");
		}
	
		// calculate time taken for execution of code	
		fStart = System.currentTimeMillis();
		// A null result from the server falls back to the locally cached properties file. Any
		// other result is used as is.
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
		// Standalone mode uses the simple handler with a zero time offset and skips pub/sub, LAN
		// events and the launcher.
		if (SM._FmStandalone)
		{
		    _eventHandler = SimpleEventHandler.getInstance();
		    _serverTimeOffset = 0;
		}
		else
		{
		    // An existing handler is kept across logins, but its connection listener and pub/sub
		    // are set up again each time.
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
	
		// A new login clears the flag that records that a server-down notice was displayed.
		_displayedServerDown = false;
		
		// fetch the client properties from the server
		SessionRif sess = ClientController.getInstance().assertSession();
		String cdpEnabled = sess.getServerProperty("client.showCDP");
		// A missing, empty or "true" (any case) property enables CDP display. Any other value
		// disables it.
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
		// Same rule as showCDP: a missing, empty or "true" value turns the check on.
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
			String svrlan = null;
			try {
				FMServerRif fmserver = getLanServer();
				svrlan = fmserver.getCurrentServerIP();
			} catch (Exception e) {
				_Logger.debug(e.getMessage());
			}
			
			// If the LAN server address cannot be obtained, the login server is used instead.
			if (svrlan == null) {
				svrlan = server;
			}
			
			// The port comes from the static _port field, not from the port parsed in login.
			_lanEventHandler = LanEventHandler.getInstance(svrlan, _port);
			
		}
		
		// Pub/sub is set up on every call, including when the handler already existed.
		if (_lanEventHandler != null)
		{
			_lanEventHandler.setConnectionListener(_serverConnection);
			_lanEventHandler.setupPubSub();
		}
	
	}
	
	void resetLanEventHandler() throws Exception
	{
		String svrlan = null;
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
		
		// The handler is rebuilt only when a LAN server address was obtained and it differs from
		// the current host. The old handler is stopped and removed before it is replaced.
		if (svrlan != null && !svrlan.equals(_lanEventHandler.getServertHost())) {
			_lanEventHandler.stop();
			_lanEventHandler.remove();
			_lanEventHandler = LanEventHandler.getInstance(svrlan, _port);
			_lanEventHandler.setConnectionListener(_serverConnection);
		}
		
		// Runs even when no new address was found, so the existing handler's subscription is set
		// up again.
		_lanEventHandler.setupPubSub();
	}
	
    public void getPerspective(String perspective) {
        getPerspective(perspective, 0);
    }
    
    public void getPerspective(String perspective, int view) {
        try {
            SessionRif smclr = assertSession();
            
            // The default view is installed first, so it stays in place if the fetch throws or
            // returns no view.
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
        // Cleared first so that _ProxyAddress is null unless a proxy open below succeeds.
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
        
        // No proxy address from the server, whether null or failed remotely, is fatal when the
        // proxy was requested.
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
        	// When the server is local, the proxy address it reports is used as given.
        	if (NetUtil.isLocalHost(server))
        	{
                _SnmpSession.open("proxy", new ProxyTransportOptions(add));
                _ProxyAddress = add;
        	}
        	else
        	{
                try
                {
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
                        // Second attempt with the proxy address exactly as the server reported it.
                        _SnmpSession.open("proxy", new ProxyTransportOptions(add));
                        _ProxyAddress = add;
                    }
                }
        	}
        }
    }
    
}
