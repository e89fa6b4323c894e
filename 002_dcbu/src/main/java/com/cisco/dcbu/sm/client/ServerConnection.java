/*
 * Manages the client's one connection to the management server: it logs in, opens a session and
 * hands out remote service interfaces that reconnect on their own when the session is lost. Login
 * gets the server reference from ReferenceFactory, checks version compatibility, and then
 * loginSession fetches each remote service and points a per-service invocation handler at it.
 * Callers get dynamic proxies built over those handlers, so a reconnect only swaps each handler's
 * target while the proxies callers already hold stay valid. The class is also a TimerTask that
 * pings the server every 30 seconds outside stand-alone mode. connectionDown and closeConnection
 * tear everything down, and the next login rebuilds the handlers and proxies.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.SyncedBoolean;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.common.event.ConnectionListener;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/*
 * Handle connection from client to server
 * Report server down event to ClientController
 */
public class ServerConnection extends TimerTask implements ConnectionListener {

    /**
     * Milliseconds, used both as the first delay and as the repeat period of the ping timer
     * scheduled in loginSession.
     */
    private static final int PING_INTERVAL = 30 * 1000; // 30 seconds

    /**
     * Eagerly built singleton; the constructor is private, so getInstance is the only way to reach
     * the connection state.
     */
    private static ServerConnection _Instance = new ServerConnection();
    private static Logger _Logger = Logger.getLogger(ServerConnection.class);

    private FMServerRif _fmServerRif = null;
    /**
     * Set by each login call and used by loginSession, whereami, the ping task and
     * getRemoteService; it stays null until the first login, so getRemoteService before then
     * throws NullPointerException.
     */
    private ReferenceIf _rif = null;

    private String _server;
    private int _port;
    private String _username;
    private String _password;
    /**
     * Read only by reset and getUseSSL; the useSSL argument passed to login is not stored here, so
     * reset reconnects with whatever setUseSSL last set.
     */
    private boolean _useSSL = false;

    //use Proxy to for automatic reconnect.
    private ProxyInvocationHandler _sessionHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _modelFacadeHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _inventoryHandler = new ProxyInvocationHandler(this);
    /**
     * The admin handlers also receive setAdminRole from the session's isAdmin in loginSession,
     * unlike the plain handlers.
     */
    private AdminProxyInvocationHandler _ddmServerHandler = new AdminProxyInvocationHandler(this);
    private AdminProxyInvocationHandler _secureEraseHandler = new AdminProxyInvocationHandler(this);
    private ProxyInvocationHandler _topologyHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _npvHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _flexAtahHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _psHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _fcoeHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _webHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _pmHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _ioaHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _espHandler = new ProxyInvocationHandler(this);
    private ProxyInvocationHandler _analysisHandler = new ProxyInvocationHandler(this);

    /**
     * Proxies are created only when null, so after an automatic reconnect callers keep the same
     * proxy objects; closeConnection nulls them so the next login builds fresh ones over the new
     * handlers.
     */
    private SessionRif _sessionProxy = null;
    private ModelFacadeRif _modelFacadeProxy = null;
    private InventoryServiceRif _inventoryProxy = null;
    private DDMServerRif _ddmServerProxy = null;
    private SecureEraseRif _secureEraseProxy = null;
    private TopologyRemote _topologyProxy = null;
    private NPVRif _npvProxy = null;
    private FlexAtahRif _flexAtahProxy = null;
    /**
     * Guard against overlapping reconnects: targetObjectLost flips it to true under its monitor,
     * and the reconnect thread clears it whether loginSession succeeds or fails.
     */
    private SyncedBoolean _connecting = new SyncedBoolean(false);
    private PortSecurityRif _psProxy = null;
    private FCoEConfigurationRif _fcoeProxy = null;
    private WebAnalysisRif _webProxy = null;
    private PMRif _pmProxy = null;
    private IOARif _ioaProxy = null;
    private ESPRif _espProxy = null;
    private AnalysisRif _analysisProxy = null;
    /**
     * Created once and never replaced, because a TimerTask may be scheduled only once and a second
     * schedule of this instance would throw IllegalStateException.
     */
    private Timer _timer = null;

    private boolean _standAlone = false;
    /**
     * Session id returned by the last login and copied into the fm.sessionid system property;
     * whereami parses it as an int.
     */
    private String _sessionId;
    /**
     * Chooses passphraseLogin over login in attemptLogin; when it is true, _username holds the
     * passphrase rather than a user name.
     */
    private boolean _usePassphrase = false;

    private ServerConnection()
    {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing
        // property or any other value means the ping timer is scheduled.
        String isStandAlone = System.getProperty("fm.standalone", "false");
        _standAlone = Boolean.parseBoolean(isStandAlone);
    }

    public static ServerConnection getInstance()
    {
        return _Instance;
    }

    public FMServerRif getFMServerRif()
    {
        return _fmServerRif;
    }

    public String getServerAddress()
    {
        return _server;
    }

    public int getServerPort()
    {
        return _port;
    }

    public void reset(String ip) throws Exception
    {
        // Marks the session as gone before tearing down, so readers of the property see -1 while
        // the new login is in progress.
        System.setProperty("fm.sessionid", "-1");
        closeConnection();
        // Logs in again against the new address with the stored port, user name and SSL flag,
        // decrypting the password kept from the earlier login; a failed login throws out of reset
        // and skips the title update.
        if (login(ip, _port, _username, ClientController.decrypt(_password).toCharArray(), _useSSL) != null) {
            System.setProperty("fm.sessionid", _sessionId);
            // The title refresh is posted to the Swing event thread because reset may run on any
            // thread; an exception there is only logged.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        BrowserFrame.getInstance().updateTitle();
                    }
                    catch (Exception ex) {
                        _Logger.error("updateTitle failed ", ex);
                    }
                }
            });
        }
    }
    /**
     * Logs in with user name and password after checking client/server compatibility.
     */
    public FMServerRif login(String server, int port, String username, char[] password, boolean useSSL)
            throws Exception {

        if (server == null)
            throw new Exception("DCNM-SAN server not set");

        // A new server reference is fetched on every login, so loginSession afterwards pulls every
        // service from this server.
        _rif = ReferenceFactory.getInstance(server, port, useSSL);
        _fmServerRif = _rif.getFMServer();

        long fStart = System.currentTimeMillis();
        // Checks compatibility against the fixed client version string; a null result means the
        // server accepted it.
        String serverVersion = _fmServerRif.checkCompatibility("6.3(2)");
        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.login() method \"checkCompatibility()\"- " + (System.currentTimeMillis() - fStart) + " ms");

        // The version literal contains neither "dev" nor "DEV", so any non-null server version
        // leads to the throw below and _fmServerRif is cleared first, leaving no half-connected
        // server reference.
        if (serverVersion != null &&
            !(("6.3(2)".contains("dev")) || ("6.3(2)".contains("DEV")))){
            _fmServerRif = null;
            throw new Exception("This DCNM-SAN client version " + "6.3(2)" +
                " is not compatible with server version " + serverVersion +
                "\nPlease use client version " + serverVersion +
                "\n(You can download client from http://" + server + ")");
        }

        // Connection details are stored only after the compatibility check passes, so a rejected
        // login leaves the previous server, port and user fields unchanged.
        _server = server;
        _port = port;
        _username = username;
        _usePassphrase = false;
        // The password is kept only as the result of ClientController.encrypt; reset decrypts it
        // to log in again.
        _password = ClientController.encrypt(String.valueOf(password));

        fStart = System.currentTimeMillis();
        // Opens the session; any failure there propagates to the caller even though _server, _port
        // and _username have already been updated.
        loginSession();
        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.loginSession() method - " + (System.currentTimeMillis() - fStart) + " ms");

        return _fmServerRif;
    }

    public FMServerRif login(String server, int port, String passphrase, boolean useSSL)
            throws Exception {

        if (server == null)
            throw new Exception("DCNM-SAN server not set");

        _rif = ReferenceFactory.getInstance(server, port, useSSL);
        _fmServerRif = _rif.getFMServer();

        long fStart = System.currentTimeMillis();
        // Unlike the password login, the result of the compatibility check is ignored here, so a
        // version mismatch does not stop a passphrase login.
        _fmServerRif.checkCompatibility("6.3(2)");
        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.login(passphrase) method \"checkCompatibility()\"- " + (System.currentTimeMillis() - fStart) + " ms");

        _server = server;
        _port = port;
        // The passphrase is stored in _username because attemptLogin passes _username to
        // passphraseLogin.
        _username = passphrase;
        _usePassphrase = true;

        fStart = System.currentTimeMillis();
        loginSession();
        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.loginSession() method - " + (System.currentTimeMillis() - fStart) + " ms");

        return _fmServerRif;
    }

    /**
     * Opens a session and binds every handler to a freshly fetched remote service; it serves both
     * the first login and the automatic reconnect from targetObjectLost, and runs in that order:
     * recreate any handler nulled by closeConnection, clear targets, log in, fetch and init
     * services, set targets, then build any missing proxies.
     */
    private void loginSession() throws Exception {

        //verify if the server is still alive
        if (_fmServerRif == null) {
            //makes no sense to proceed if the server is down
            _Logger.error("Ignore login: server is down.");
            return;
        }

        //open a new session
        if (_sessionHandler == null) {
            // closeConnection sets handlers to null, so each is recreated before use; a handler
            // that survived from an earlier login keeps its identity and thus stays bound to its
            // existing proxy.
            _sessionHandler = new ProxyInvocationHandler(this);
        } if (_modelFacadeHandler == null) {
            _modelFacadeHandler = new ProxyInvocationHandler(this);
        } if (_inventoryHandler == null) {
            _inventoryHandler = new ProxyInvocationHandler(this);
        } if (_ddmServerHandler == null) {
            _ddmServerHandler = new AdminProxyInvocationHandler(this);
        } if (_secureEraseHandler == null) {
            _secureEraseHandler = new AdminProxyInvocationHandler(this);
        }
        if (_topologyHandler == null) {
            _topologyHandler = new ProxyInvocationHandler(this);
        }
        if (_npvHandler == null) {
            _npvHandler = new ProxyInvocationHandler(this);
        }
        if (_flexAtahHandler == null) {
            _flexAtahHandler = new ProxyInvocationHandler(this);
        }
        if (_psHandler == null) {
            _psHandler = new ProxyInvocationHandler(this);
        }
         if (_fcoeHandler == null) {
            _fcoeHandler = new ProxyInvocationHandler(this);
        }
         if (_webHandler == null) {
            _webHandler = new ProxyInvocationHandler(this);
        }
        if (_pmHandler == null) {
            _pmHandler = new ProxyInvocationHandler(this);
        }
        if (_ioaHandler == null) {
            _ioaHandler = new ProxyInvocationHandler(this);
        }
        if (_espHandler == null) {
            _espHandler = new ProxyInvocationHandler(this);
        }
        if (_analysisHandler == null) {
            _analysisHandler = new ProxyInvocationHandler(this);
        }

        //if still alive, set to null:
        _sessionHandler.setTargetObj(null);
        // Targets are cleared before the login so that, during a reconnect, isSessionAlive reports
        // false and the proxies do not reach the old remote objects; the two admin handlers are
        // not cleared here.
        _modelFacadeHandler.setTargetObj(null);
        _inventoryHandler.setTargetObj(null);
        _topologyHandler.setTargetObj(null);
        _npvHandler.setTargetObj(null);
        _flexAtahHandler.setTargetObj(null);
        _psHandler.setTargetObj(null);
        _fcoeHandler.setTargetObj(null);
        _webHandler.setTargetObj(null);
        _pmHandler.setTargetObj(null);
        _ioaHandler.setTargetObj(null);
        _espHandler.setTargetObj(null);
        _analysisHandler.setTargetObj(null);

        SessionRif sessionRif = null;
        _sessionId = null;

        long fStart = System.currentTimeMillis();

        // If attemptLogin throws, the handlers keep null targets and the method exits before any
        // proxy is built.
        sessionRif = attemptLogin();

        if (_standAlone == false) {
            // Scheduled only once for the life of the singleton and never in stand-alone mode;
            // later logins and reconnects reuse the running timer.
            if (_timer == null) {
                _timer = new Timer("ClientPing");
                _timer.schedule(this, PING_INTERVAL, PING_INTERVAL);
            }
        }

        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.attemptLogin() method - " + (System.currentTimeMillis() - fStart) + " ms");

        //now populate session variavles
        fStart = System.currentTimeMillis();
        ModelFacadeRif modelFacadeRif = _rif.getModelFacade();
        // The model facade is initialised with the session only when SM._FmStandalone is set; the
        // DDM, secure-erase, FCoE and ESP services are always initialised, and the rest are not
        // initialised here.
        if (SM._FmStandalone) modelFacadeRif.init(sessionRif);

        InventoryServiceRif inventoryRif = _rif.getInventoryService();

        DDMServerRif ddmServerRif = _rif.getDDMServer();
        ddmServerRif.init(sessionRif);

        SecureEraseRif secureEraseRif = _rif.getSecureEraseService();
        secureEraseRif.init(sessionRif);

        TopologyRemote topologyRif = _rif.getTopology();
        NPVRif npvRif = _rif.getNPV();
        FlexAtahRif flexAtahRif = _rif.getFlexAtah();

        PortSecurityRif psRif = _rif.getPortSecurity();
        FCoEConfigurationRif fcoeRif = _rif.getFCoEConfiguration();
        fcoeRif.init(sessionRif);

        WebAnalysisRif webRif = _rif.getWebAnalysis();
        PMRif pmRif = _rif.getPM();
        IOARif ioaRif = _rif.getIOA();
        ESPRif espRif = _rif.getESP();
        espRif.init(sessionRif);

        AnalysisRif analysisRif = _rif.getAnalysis();

        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.loginSession() method (get RIF objects)- " + (System.currentTimeMillis() - fStart) + " ms");

        // now set targetObj as the handler's private object so setTargetObj() will
        // return the correct object.
        fStart = System.currentTimeMillis();
        // Targets are set only after every service has been fetched, so a failure while fetching
        // leaves all handlers with null targets rather than some old and some new.
        _sessionHandler.setTargetObj(sessionRif);
        _modelFacadeHandler.setTargetObj(modelFacadeRif);
        _inventoryHandler.setTargetObj(inventoryRif);
        _ddmServerHandler.setTargetObj(ddmServerRif);
        // The admin role is taken from the session just opened, so a reconnect as a user of a
        // different role updates it.
        _ddmServerHandler.setAdminRole(sessionRif.isAdmin()); // for the admin commands
        _secureEraseHandler.setTargetObj(secureEraseRif);
        _secureEraseHandler.setAdminRole(sessionRif.isAdmin()); // for the admin commands

        _topologyHandler.setTargetObj(topologyRif);
        _npvHandler.setTargetObj(npvRif);
        _flexAtahHandler.setTargetObj(flexAtahRif);
        _psHandler.setTargetObj(psRif);
        _fcoeHandler.setTargetObj(fcoeRif);
        _webHandler.setTargetObj(webRif);
        _pmHandler.setTargetObj(pmRif);
        _ioaHandler.setTargetObj(ioaRif);
        _espHandler.setTargetObj(espRif);
        _analysisHandler.setTargetObj(analysisRif);

        if (_Logger.isInfoEnabled())
            _Logger.info("time in ServerConnection.loginSession() method (set handler objects)- " + (System.currentTimeMillis() - fStart) + " ms");

        // The proxy implements SuperSessionRif only when the returned session object does, so
        // callers can test the proxy with instanceof; the choice is fixed at the first creation
        // and kept across reconnects until closeConnection clears it.
        if (_sessionProxy == null) {         // still alive if auto reconnect.
            if (sessionRif instanceof SuperSessionRif)
                _sessionProxy =
                        (SuperSessionRif)Proxy.newProxyInstance(SuperSessionRif.class.getClassLoader(),
                        new Class[] {SuperSessionRif.class}, _sessionHandler);
            else
                _sessionProxy =
                        (SessionRif)Proxy.newProxyInstance(SessionRif.class.getClassLoader(),
                        new Class[] {SessionRif.class}, _sessionHandler);
        }

        if (_modelFacadeProxy == null) {
            _modelFacadeProxy =
                    (ModelFacadeRif)Proxy.newProxyInstance(ModelFacadeRif.class.getClassLoader(),
                    new Class[] {ModelFacadeRif.class}, _modelFacadeHandler);
        }

        if (_inventoryProxy == null) {
            _inventoryProxy =
                    (InventoryServiceRif)Proxy.newProxyInstance(InventoryServiceRif.class.getClassLoader(),
                    new Class[] {InventoryServiceRif.class}, _inventoryHandler);
        }

        if (_ddmServerProxy == null) {
            _ddmServerProxy =
                    (DDMServerRif)Proxy.newProxyInstance(DDMServerRif.class.getClassLoader(),
                    new Class[] {DDMServerRif.class}, _ddmServerHandler);
        }

        if (_secureEraseProxy == null) {
            _secureEraseProxy =
                    (SecureEraseRif)Proxy.newProxyInstance(SecureEraseRif.class.getClassLoader(),
                    new Class[] {SecureEraseRif.class}, _secureEraseHandler);
        }
        if (_topologyProxy == null) {
            _topologyProxy =
                    (TopologyRemote)Proxy.newProxyInstance(TopologyRemote.class.getClassLoader(),
                    new Class[] {TopologyRemote.class}, _topologyHandler);
        }
        if (_npvProxy == null) {
            _npvProxy =
                    (NPVRif)Proxy.newProxyInstance(NPVRif.class.getClassLoader(),
                    new Class[] {NPVRif.class}, _npvHandler);
        }
        if (_flexAtahProxy == null) {
            _flexAtahProxy =
                    (FlexAtahRif)Proxy.newProxyInstance(FlexAtahRif.class.getClassLoader(),
                    new Class[] {FlexAtahRif.class}, _flexAtahHandler);
        }
        if (_psProxy == null) {
            _psProxy =
                    (PortSecurityRif)Proxy.newProxyInstance(PortSecurityRif.class.getClassLoader(),
                    new Class[] {PortSecurityRif.class}, _psHandler);
        }
          if (_fcoeProxy == null) {
            _fcoeProxy =
                    (FCoEConfigurationRif)Proxy.newProxyInstance(FCoEConfigurationRif.class.getClassLoader(),
                    new Class[] {FCoEConfigurationRif.class}, _fcoeHandler);
        }
        if (_webProxy == null) {
            _webProxy =
                    (WebAnalysisRif)Proxy.newProxyInstance(WebAnalysisRif.class.getClassLoader(),
                    new Class[] {WebAnalysisRif.class}, _webHandler);
        }
        if (_pmProxy == null) {
            _pmProxy =
                    (PMRif)Proxy.newProxyInstance(PMRif.class.getClassLoader(),
                    new Class[] {PMRif.class}, _pmHandler);
        }
        if (_ioaProxy == null) {
            _ioaProxy =
                    (IOARif)Proxy.newProxyInstance(IOARif.class.getClassLoader(),
                    new Class[] {IOARif.class}, _ioaHandler);
        }
        if (_espProxy == null) {
            _espProxy =
                    (ESPRif)Proxy.newProxyInstance(ESPRif.class.getClassLoader(),
                    new Class[] {ESPRif.class}, _espHandler);
        }
        if (_analysisProxy == null) {
            _analysisProxy =
                    (AnalysisRif)Proxy.newProxyInstance(AnalysisRif.class.getClassLoader(),
                    new Class[] {AnalysisRif.class}, _analysisHandler);
        }
    }

    /**
     * Performs the actual server login and returns the session object; in the server path the id
     * comes from the login call and the session object from _rif afterwards.
     */
    private SessionRif attemptLogin() throws RemoteException, Exception {

        SessionRif sessionRif = null;

        if (SM._FmStandalone) {
            // In stand-alone mode the stored _password value, which is the encrypt result set by
            // login, is passed directly and the session id is read from the returned session.
            sessionRif = _fmServerRif.standAloneLogin(_username, _password);
            _sessionId = sessionRif.getLoginSessionId();
        }
        else {
            long fStart = System.currentTimeMillis();
            if (_usePassphrase) {
                // Both server login paths send the local host address along with the credentials.
                _sessionId = _fmServerRif.passphraseLogin(_username, NetUtil.getLocalAddress().getHostAddress());
                if (_Logger.isInfoEnabled())
                    _Logger.info("time in ServerConnection.attemptLogin() method \"fmServerRif.passphraseLogin()\"- " + (System.currentTimeMillis() - fStart) + " ms");
            }
            else {
               _sessionId = _fmServerRif.login(_username, _password, NetUtil.getLocalAddress().getHostAddress());
               if (_Logger.isInfoEnabled())
                   _Logger.info("time in ServerConnection.attemptLogin() method \"fmServerRif.login()\"- " + (System.currentTimeMillis() - fStart) + " ms");
            }
            // The session is fetched from _rif only after the login call has returned an id.
            sessionRif = _rif.getSession();
        }

        // System.setProperty throws NullPointerException on a null value, so a login that yields
        // no session id fails here.
        System.setProperty("fm.sessionid", _sessionId);

        return sessionRif;
    }

    /**
     * Always reports the server as alive.
     */
    public boolean isServerAlive() {
        return true;
    }

    /**
     * return true if the server is up and running, i.e. reply to "ping"
     */
    public boolean isServerAlive(FMServerRif fmServerRif) {

        // A null reference counts as not alive; any exception from the whereami ping is logged and
        // reported as false instead of being thrown.
        if (fmServerRif != null)
            try {
                fmServerRif.whereami();
                return true;
            }
            catch (Exception ex) {
                _Logger.error("whereami " + fmServerRif, ex);
                return false;
            }
        return false;
    }

    public String whereami() throws Exception
    {
        if (_fmServerRif != null) {
            // The no-argument whereami is used only when no server reference is held; otherwise
            // the session id is parsed with Integer.valueOf, which throws NumberFormatException if
            // it is null or not numeric.
            if (_rif == null)
                return _fmServerRif.whereami();
            else
                return _fmServerRif.whereami(Integer.valueOf(_sessionId).intValue());
        }
        else
            throw (new Exception("Server is not connected."));
    }

    public boolean isSessionAlive() {
        // The no-argument setTargetObj returns the current target, so this is false before login,
        // after closeConnection and while loginSession has the targets cleared during a reconnect.
        if (_sessionHandler != null)
            return (_sessionHandler.setTargetObj() != null);
        else
            return false;
    }

/////////////////////////////
//Exposed session proxy objects
/////////////////////////////

    public SessionRif getSessionRif() {
        // Each getter returns the proxy, not the raw remote object, and returns null before the
        // first login or after closeConnection.
        return _sessionProxy;
    }

    public ModelFacadeRif getModelFacadeRif() {
        return _modelFacadeProxy;
    }

    public InventoryServiceRif getInventoryServiceRif() {
        return _inventoryProxy;
    }

    public DDMServerRif getDDMServerRif() {
        return _ddmServerProxy;
    }

    public SecureEraseRif getSecureEraseRif() {
        return _secureEraseProxy;
    }
    public PortSecurityRif getPortSecurityRif()
    {
        return _psProxy;
    }

    public FCoEConfigurationRif getFCoEConfigurationRif()
    {
        return _fcoeProxy;
    }

     public WebAnalysisRif getWebAnalysisRif()
    {
        return _webProxy;
    }

    public PMRif getPMRif()
    {
        return _pmProxy;
    }

    public IOARif getIOARif() {
        return _ioaProxy;
    }

    public TopologyRemote getTopologyServer() {
        return _topologyProxy;
    }

    public NPVRif getNPVRif() {
        return _npvProxy;
    }

    public FlexAtahRif getFlexAtahRif() {
        return _flexAtahProxy;
    }

    public ESPRif getESPRif() {
        return _espProxy;
    }

    public AnalysisRif getAnalysisRif() {
        return _analysisProxy;
    }

    /**
     * Reconnects after the session is lost; every handler is built with this instance, and the
     * guard lets one reconnect run at a time, so any call made while one is in progress returns at
     * once.
     */
    void targetObjectLost() {

        // Test and set happen under one monitor so that two threads losing the connection together
        // cannot both start a reconnect.
        synchronized (_connecting) {

            //if login is in progress just return.
            if (_connecting.get() == true) {
                return;
            }
            _connecting.set(true);
        }

        _Logger.error("Session Connection Lost. Login again.");

        //auto reconnect is required. Spwan a thread
        Thread t = new Thread(new Runnable() {

            public void run() {

                // Logs off through the proxy to free the server-side session; failures are ignored
                // because the session is probably already gone.
                if (_sessionProxy != null) {
                    try {
                        //close the session on the server for clean up
                        _sessionProxy.logoff();
                    }
                    catch (Exception ex) {
                    }
                    finally {
                        // Reset in finally so the property shows -1 whether or not logoff
                        // succeeded.
                        System.setProperty("fm.sessionid", "-1");
                    }
                }
                try {
                    // Reconnects on the new thread so the caller that noticed the loss is not
                    // blocked; _fmServerRif is not refreshed, so if connectionDown has already
                    // nulled it, loginSession returns early without logging in.
                    loginSession();
                    // _connecting is cleared after loginSession returns or fails.
                    _connecting.set(false);
                }
                catch (Exception ex) {
                    _Logger.error("Reconnect to " + _fmServerRif + " failed", ex);
                    _connecting.set(false);
                }
            }
        });
        t.start();
    }

    /**
     * Handles a server that has gone away; the check on _fmServerRif under the monitor makes
     * repeated calls notify ClientController only once until a new login sets it again.
     */
    public void connectionDown() {

        synchronized (this) {
            if (_fmServerRif != null) {

                // Nulling the session proxy first makes closeConnection skip the logoff call,
                // which would only fail against a server that is down.
                _sessionProxy = null;
                _fmServerRif = null; //null out before calling the following
                closeConnection();
                //notify ClientController
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        // ClientController is notified on the Swing event thread, after this
                        // method has released its monitor.
                        ClientController.getInstance().serverDown();
                    }
                });
            }
        }
    }

    /**
     * Logs off if a session proxy exists, clears and drops every handler, and nulls the server
     * reference and the proxies, so the next loginSession recreates the handlers and builds new
     * proxies over them.
     */
    public void closeConnection() {

        _Logger.info("closeServerConnection");
        // A logoff failure is logged and teardown still goes on, so local state is cleared even
        // when the server cannot be reached.
        if (_sessionProxy != null)
            try {
                _sessionProxy.logoff();
            } catch (Exception ex) {
                _Logger.error("logoff Session", ex);
            }

        // Each target is cleared before the handler is dropped, so a caller still holding an old
        // proxy finds no remote object behind it.
        if (_sessionHandler != null) {
            _sessionHandler.setTargetObj(null);
            _sessionHandler = null;
        }
        if (_modelFacadeHandler != null) {
            _modelFacadeHandler.setTargetObj(null);
            _modelFacadeHandler = null;
        }
        if (_inventoryHandler != null) {
            _inventoryHandler.setTargetObj(null);
            _inventoryHandler = null;
        }
        if (_topologyHandler != null) {
            _topologyHandler.setTargetObj(null);
            _topologyHandler = null;
        }
        if (_npvHandler != null) {
            _npvHandler.setTargetObj(null);
            _npvHandler = null;
        }
        if (_flexAtahHandler != null) {
            _flexAtahHandler.setTargetObj(null);
            _flexAtahHandler = null;
        }
        if (_psHandler != null) {
             _psHandler.setTargetObj(null);
            _psHandler = null;
        }
         if (_fcoeHandler != null) {
             _fcoeHandler.setTargetObj(null);
            _fcoeHandler = null;
        }
         if (_webHandler != null) {
             _webHandler.setTargetObj(null);
            _webHandler = null;
        }
        if (_pmHandler != null) {
             _pmHandler.setTargetObj(null);
            _pmHandler = null;
        }
        if (_ioaHandler != null) {
            _ioaHandler.setTargetObj(null);
            _ioaHandler = null;
        }
        if (_espHandler != null) {
            _espHandler.setTargetObj(null);
            _espHandler = null;
        }
        if (_analysisHandler != null) {
            _analysisHandler.setTargetObj(null);
            _analysisHandler = null;
        }

        // The secure-erase handler and proxy are not among the fields cleared in this method.
        _fmServerRif = null;
        _ddmServerHandler = null;
        _sessionProxy = null;
        _modelFacadeProxy = null;
        _inventoryProxy = null;
        _npvHandler = null;
        _flexAtahHandler = null;
        _flexAtahProxy = null;
        _npvProxy = null;
        _psHandler = null;
        _fcoeHandler = null;
        _psProxy = null;
        _fcoeProxy = null;
        _ddmServerProxy = null;
        _webProxy = null;
        _pmProxy = null;
        _ioaProxy = null;
        _topologyProxy = null;
        _espProxy = null;
        _analysisProxy = null;
    }

    public boolean getUseSSL() {
        return _useSSL;
    }

    /**
     * Affects only later calls to reset, which passes this flag to login.
     */
    public void setUseSSL(boolean useSSL) {
        _useSSL = useSSL;
    }

////////////////////////////////////////////////////////
// Timer task overrides
////////////////////////////////////////////////////////
    @Override
    public void run() {
        // Catching Throwable matters because an exception escaping a TimerTask cancels its Timer,
        // which would end the 30-second pings for good.
        try {
            //check to see whether the server & session are still alive.
                if (_fmServerRif != null && _rif != null) {
            // Pings with the id read from the current session's details; the ping only runs while
            // both the server reference and _rif are set, so it is skipped after connectionDown or
            // closeConnection.
            _fmServerRif.whereami(_rif.getSession().getDetails()._sessionId);

            }
        }
        catch (Throwable t) {
        }

    }

    /**
     * Delegates straight to the current server reference, so it works only after a login has set
     * _rif.
     */
    public Object getRemoteService(String ip, String facilityName) throws Exception{
        return _rif.getRemoteService (ip, facilityName);
    }
    /**
     * Get the required Proxy object.
     */
    public Object getRemoteService (String ip, String facilityName, String interfaceName) throws Exception{
        // Same as the two-argument form, with the interface name also passed through to _rif.
        return _rif.getRemoteService (ip, facilityName, interfaceName);
    }
}
