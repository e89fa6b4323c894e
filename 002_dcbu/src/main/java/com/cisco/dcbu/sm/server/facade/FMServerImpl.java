/*
 * Accepts remote calls from clients and peer servers: it logs users in to sessions, then runs
 * fabric, LAN, license, report, log and virtual-center operations on the local managers or hands
 * them to the peer server that owns the target. Sessions live in the shared FMSessionManager
 * singleton; this class keeps only a reference to it and a lazily created IscImpl. Many operations
 * first check an SSO token with assertToken, then ask getServerForPKifNotLocalServer or
 * getServerForIPIfNotLocal for a peer. A null answer means the local SanManager, DCManager or
 * FileLicensingHelper does the work; otherwise the call is repeated on the peer. Checked failures
 * reach callers as RemoteException, and the license file operations are all sent to the server
 * with id 0 whenever a federation exists.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.install.DCNMInfo;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.snmp.proxy.SnmpProxyService;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UserEntry;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.dto.LicenseFileUsage;
import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.dcbu.sm.common.dto.PossibleFCFlowTrafficDto;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FileBase;
import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.NameValuePair;
import com.cisco.dcbu.sm.common.model.ServerReference;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ClusterProcessRif;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyCheck;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.PmPolicyImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.pm.PmMetaDataUtil;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.security.UserFabricImpl;
import com.cisco.dcbu.sm.server.security.lica.FMLICPrincipal;
import com.cisco.dcbu.sm.server.security.lica.LICAuthenticator;
import com.cisco.dcbu.sm.server.security.lica.LICLoginCallbackHandler;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.rmi.RemoteException;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Implements the remote interface directly. getInstance keeps one lazily built instance, and the
 * protected constructor lets subclasses build their own; every instance binds to the same
 * FMSessionManager, so all of them see the same sessions.
 */
public class FMServerImpl
        implements FMServerRif {

    private static final long serialVersionUID = 1L;
    /**
     * Static and public, so other server classes can log under the same category name.
     */
    public static Logger _Logger = LogManager.getLogger("fms.FMServerRif");
    /**
     * Read once when the class loads. getLocalReports builds its listing path under this value, so
     * a reports directory that changes later is not picked up until a restart.
     */
    public static String _reportDir = ClientCache.getReportsDir();
    
    // static variables
    protected static FMServerImpl _Instance;
    
    // non serializable.
    protected transient FMSessionManager _sessionManager;

    /**
     * Stays null until getIsc first accepts a token. After that the same IscImpl is handed to
     * every later accepted caller. It is transient, so it is never serialized with this object.
     */
    private transient IscImpl _isc = null;
    
    // singleton pattern
    public static FMServerImpl getInstance(){
        // Built on first use. If the constructor throws RemoteException, the error is printed and
        // null is returned; the field stays null, so the next call tries again.
        if(_Instance == null){
            try {
                _Instance = new FMServerImpl();
            } catch (RemoteException re) {
                System.err.println("FMServerImpl.getInstance() error: " + re);
            }
        }
        return _Instance;
    }

    /**
     * Subclass constructor. Like the private one, it takes the FMSessionManager singleton, so a
     * subclass shares session state with getInstance().
     */
    protected FMServerImpl(boolean sessionB) throws RemoteException {
        super();
        _sessionManager = FMSessionManager.getInstance();
    }
    
    private FMServerImpl() throws RemoteException {
        super();
        _sessionManager = FMSessionManager.getInstance();
    }
    
    /**
     * Listeners are stored in the session manager, not here, so every FMServerImpl instance
     * notifies the same set.
     */
    public void addListener(SessionEventListenerIf listener){
        _sessionManager.addListener(listener);
    }
    
    protected void notifyListeners(SessionRif session) {
        _sessionManager.notifyListeners(session);
    }

    /**
     * Package-private hook that lets login code in this package apply the session manager's limit
     * before building a session.
     */
    void checkSessionLimit() throws java.rmi.RemoteException {
        _sessionManager.checkSessionLimit();
    }
    
    SessionRif createSession(FMUser user) throws java.rmi.RemoteException {
        return createSession(user, null);
    }

    /**
     * Resolves the client host, then has the session manager build the session. Any exception,
     * whatever its cause, is replaced by one generic retry message, so callers never see the
     * underlying reason.
     */
    SessionRif createSession(FMUser user, String cHost) throws java.rmi.RemoteException {
        try {
            // A caller-supplied host wins; otherwise the RMI caller's host is used, or "localhost"
            // when the call did not arrive over RMI.
            String clientHost = (cHost == null) ? getClientHost() : cHost;
            return _sessionManager.createSession(user, clientHost);
        }
        catch (Exception ex) {
            throw new java.rmi.RemoteException("The fabric may be loading or discovering. Please try again.");
        }
    }

    /**
     * Returns null when the client's version string matches the one this server expects exactly;
     * otherwise returns the expected string so the client can report the mismatch. Any other
     * spelling of the same version counts as a mismatch.
     */
    public String checkCompatibility(String clientVersion) throws java.rmi.RemoteException {
        return "6.3(2)".equals(clientVersion) ? null : "6.3(2)";
    }

    /**
     * Logs in with a one-time passphrase instead of a password. It runs a JAAS login under the
     * "LICLogin" entry, takes the FMUser carried by the resulting FMLICPrincipal, and returns the
     * new session's login id. A null passphrase is rejected before any JAAS work is done.
     */
    public String passphraseLogin(String passphrase, String cHost) throws java.rmi.RemoteException {
        if(passphrase == null) {
            throw new java.rmi.RemoteException("Token string cannot be empty");
        }
        LoginContext lc = null;
        try {
            // The JAAS configuration file named by this standard system property must define the
            // LICLogin entry, or the LoginContext constructor throws LoginException. The value is
            // printed to help diagnose that case.
            String configFile = System.getProperty("java.security.auth.login.config");
            System.err.println("configFile : " + configFile);

            // The callback handler supplies the passphrase to the login modules. A failed or
            // rejected login throws LoginException, which is passed on as RemoteException carrying
            // the same message.
            lc = new LoginContext("LICLogin", new LICLoginCallbackHandler(passphrase));
            lc.login();
        } catch (LoginException e) {
            e.printStackTrace();
            throw new java.rmi.RemoteException(e.getMessage());
        }

        // Only principals of type FMLICPrincipal count. An empty set is reported as a
        // RuntimeException rather than a RemoteException, so callers catching only RemoteException
        // will not catch it.
        Set<FMLICPrincipal> pSet = lc.getSubject().getPrincipals(FMLICPrincipal.class);
        if(pSet.isEmpty()) throw new RuntimeException("No principals can be verified.");

        FMUser user = null;
        // When several principals are present, only the first one the Set iterator returns is
        // used, and that order is not defined.
        FMLICPrincipal principal = pSet.iterator().next();
        if(principal != null) {
            user = principal.getUser();
            System.out.println("User: " + principal.getUser().getUserName());
        }
        if(user == null) throw new java.rmi.RemoteException("Invalid/expired token");
        try {
            String client = (cHost == null) ? getClientHost() : cHost;
            SessionRif session = _sessionManager.createSession(user, cHost);
            return session.getLoginSessionId();
        }
        catch (Exception ex) {
            throw new java.rmi.RemoteException("The fabric may be loading or discovering. Please try again.");
        }
    }

    /**
     * Hands the request to the LICAuthenticator singleton. The passphrase it returns is the value
     * passphraseLogin later accepts.
     */
    public String getLICPassphrase(String user) throws java.rmi.RemoteException {
        return LICAuthenticator.getInstance().getPassphrase(user);
    }

    /**
     * Two-argument form. It passes a null host, so the session is recorded against the RMI
     * caller's address.
     */
    public String login(String userName, String authPassword) throws java.rmi.RemoteException {
        return login(userName, authPassword, null);
    }
    
    /**
     * Password login. It rejects empty input, authenticates through SecurityManager.authenticate,
     * and builds a session; the result is the session's login id string, not the session object.
     */
    public String login(String userName, String authPassword, String cHost) throws java.rmi.RemoteException {
        if (userName == null || userName.length() == 0 || authPassword == null || authPassword.length() == 0) {
            throw new java.rmi.RemoteException("user name or password is empty");
        }
        
        FMUser fmUser = null;
        String client = null;
        
        // The host is resolved before authentication so that a failed attempt can be logged and
        // reported with the address it came from.
        client = (cHost == null) ? getClientHost() : cHost;
        
        try {
            // Exceptions from the security manager keep only their message. A null result means
            // the credentials were rejected without an exception, and it is handled just below.
            fmUser = com.cisco.dcbu.sm.server.security.SecurityManager.getInstance().authenticate(userName, authPassword);
        } catch (Exception e) {
            throw new java.rmi.RemoteException(e.getMessage());
        }

        if (fmUser == null) {
            SessionImpl._Logger.warn(userName + " login from " + client + " failed: ");
            throw new java.rmi.RemoteException(userName + " login from " + client + " failed ");
        }

        SessionRif session = createSession(fmUser, cHost);
        return session.getLoginSessionId();
    }
    
    /**
     * Same flow as the three-argument login, except that it calls SecurityManager.authenticateUser
     * instead of authenticate. The session is built and its id returned the same way.
     */
    public String getLoginSessionId(String userName, String authPassword, String cHost) throws java.rmi.RemoteException {
        if (userName == null || userName.length() == 0 || authPassword == null || authPassword.length() == 0) {
            throw new java.rmi.RemoteException("user name or password is empty");
        }
        
        FMUser fmUser = null;
        String client = null;
        
        client = (cHost == null) ? getClientHost() : cHost;
        
        try {
            fmUser = com.cisco.dcbu.sm.server.security.SecurityManager.getInstance().authenticateUser(userName, authPassword);
        } catch (Exception e) {
            throw new java.rmi.RemoteException(e.getMessage());
        }

        if (fmUser == null) {
            SessionImpl._Logger.warn(userName + " login from " + client + " failed: ");
            throw new java.rmi.RemoteException(userName + " login from " + client + " failed ");
        }

        SessionRif session = createSession(fmUser, cHost);
        return session.getLoginSessionId();
    }
    
    /**
     * Standalone variant. It returns the SessionRif itself rather than its id, and it always takes
     * the client host from RMI because no host can be passed in.
     */
    public SessionRif standAloneLogin(String userName, String authPassword) throws java.rmi.RemoteException {
        if (userName == null || userName.length() == 0 || authPassword == null || authPassword.length() == 0) {
            throw new java.rmi.RemoteException("user name or password is empty");
        }
        
        FMUser fmUser = null;
        String client = null;
        
        client = getClientHost();
        
        try {
            fmUser = com.cisco.dcbu.sm.server.security.SecurityManager.getInstance().authenticate(userName, authPassword);
        } catch (Exception e) {
            throw new java.rmi.RemoteException(e.getMessage());
        }

        if (fmUser == null) {
            SessionImpl._Logger.warn(userName + " login from " + client + " failed: ");
            throw new java.rmi.RemoteException(userName + " login from " + client + " failed ");
        }

        return createSession(fmUser);
    }
    
    public String whereami() throws java.rmi.RemoteException {
        return getClientHost();
    }

    /**
     * Finding the session also refreshes its access time, so this call keeps an idle session
     * alive. An unknown id throws instead of returning a host.
     */
    public String whereami(int sessionId) throws java.rmi.RemoteException {
        SessionRif sif = _sessionManager.findSession(sessionId);
        if (sif != null) {
            sif.updateAccessTime();
            return getClientHost();
        } else {
            throw new java.rmi.RemoteException("Can't find the sessionID");
        }
    }
    /**
     * Looks for a proxy address in two places. First the registered "SNMP Proxy" service; if that
     * is absent or gives no address, then the global SNMP session, but only when its transport
     * provider is "proxy". Null means neither source had an address. Any exception on the way is
     * wrapped with its cause.
     */
    public InetSocketAddress getProxyAddress() throws java.rmi.RemoteException {
        InetSocketAddress addr = null;
        try{
            SnmpProxyService proxy = (SnmpProxyService)ServiceConfig.findService("SNMP Proxy");
            if(proxy!=null)
                addr = proxy.getSocketAddress();
            if(addr==null && SanManager.getSnmpSession().getTransportProvider().equals("proxy")){
                addr = ((ProxyTransportOptions)SanManager.getSnmpSession().getTransportOptions()).getProxySocketAddress();
            }
          }catch(Exception ex){
            throw new RemoteException(ex.getMessage(), ex);
          }

        return addr;
    }

    /**
     * Hands out the IscImpl only to callers on the local host whose token decrypts (DESede) to the
     * current Date.toString() text or to that of one or two seconds earlier. Date.toString has
     * one-second resolution, so a key made at second T is accepted for calls at T, T+1 and T+2 and
     * refused from T+3 on. Any other caller gets "Permission denied."
     */
    public IscRif getIsc(String token) throws RemoteException {
        try {
            if(NetUtil.isLocalHost(getClientHost())){
                String magicKey = StringEncrypter.decryptString("DESede", token);

                Date d = new Date();
                // Each pass steps the reference time back 1000 ms, so the three passes compare
                // against now, now minus one second and now minus two seconds.
                for (int i = 0; i < 3; i++) {
                    if(d.toString().equals(magicKey)) {
                        if(_isc == null) _isc = IscImpl.getInstance();
                        return _isc;
                    }
                    d.setTime(d.getTime()-1000);
                }
            }
            throw new RemoteException("Permission denied.");
        }
        catch (RemoteException re) {
            // Rethrown as is so that "Permission denied." is not wrapped a second time by the
            // general handler below.
            throw re;
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    public java.util.List<SessionRif> getSessions() {
        return _sessionManager.getSessions();
    }

    public  int getNumSessions() {
    	return _sessionManager.getNumSessions();
    }
    
    public SessionRif findSession(int sessionId) throws RemoteException {
        return _sessionManager.findSession(sessionId);
    }
    
    /**
     * Needs a valid SSO token. An unknown session id is ignored without error.
     * FMSessionManager.getInstance() is the same singleton held in _sessionManager.
     */
    public void killSession(int sessionId, String ssotoken) throws RemoteException {
        assertToken(ssotoken);
        SessionRif s = FMSessionManager.getInstance().findSession(sessionId);
        if (s != null)
            s.logoff();
    }
    
    /**
     * Hands the session to the manager's removeSession instead of calling its logoff, unlike
     * logOffSessionByID below. An unknown id is only logged at debug level.
     */
    public void removeSessionByID(int sessionId) throws RemoteException {
        SessionRif session = _sessionManager.findSession(sessionId);
        if (session == null) {
            SessionImpl._Logger.debug("Can not find the session by session id: " + sessionId);
            return;
        }
        _sessionManager.removeSession(session);
    }
    
    /**
     * Asks the session to log itself off. An unknown id is logged at debug level and ignored.
     */
    public void logOffSessionByID(int sessionId) throws RemoteException {
        SessionRif session = _sessionManager.findSession(sessionId);
        if (session == null) {
            SessionImpl._Logger.debug("Can not find the session by session id: " + sessionId);
            return;
        }
        session.logoff();
    }
    
    public boolean isOpenedByOtherSession(FabricPK pkey, SessionRif session) throws RemoteException {
        return _sessionManager.isOpenedByOtherSession(pkey, session);
    }
    
    public boolean isLogonUser(FMUser user) throws RemoteException {
        return _sessionManager.isLogonUser(user);
    }
    
    public SessionEventListenerIf[] getListeners() {
        return _sessionManager.getListeners();
    }
    
    /**
     * RemoteServer.getClientHost throws ServerNotActiveException whenever the current thread is
     * not serving a remote call. Every host lookup in this class goes through here, including the
     * local-host check in getIsc.
     */
    public String getClientHost() {
        try {
            return RemoteServer.getClientHost();
        } catch (ServerNotActiveException ex) {
            // not invoked through RMI, the caller runs in this process
            return "localhost";
        }
    }
    
    /**
     * Lists the server nodes known to ServerMonitor. getActiveServerNodes below narrows this to
     * the active ones.
     */
    public List<String> getServerNodes() throws RemoteException {
        return ServerMonitor.getInstance().getAllServerNodes();
    }
    
    /**
     * Turns the global list of fabric keys into an array. Any failure, such as a database error,
     * is wrapped with its cause.
     */
    public FabricPK[] getFabrics() throws RemoteException {
        try {
            List<FabricPK> pkList = GlobalFabricManager.getInstance().getAllFabricPKs();
            return pkList.toArray(new FabricPK[0]);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Returns null for a fabric that is not loaded on this server. The "Invalid fabric key"
     * exception for a null key is thrown inside the try, so the catch below wraps it again in a
     * second RemoteException.
     */
    public FabricBase getFabricByKey (FabricPK key) throws RemoteException {
        try {
            if(key == null) 
                throw new RemoteException("Invalid fabric key:" + key);
            FabricImpl fab = SanManager.getInstance().findFabric(key);
            if(fab==null)
              return null;
            return fab.getFabricBase(new short[0]);
          }
          catch (Exception ex) {
              throw new RemoteException(ex.getMessage(), ex);
          }
    }

    /**
     * Used by getServerForIPIfNotLocal to refuse forwarding to nodes that are not active.
     */
    public List<String> getActiveServerNodes() throws RemoteException {
        return ServerMonitor.getInstance().getActiveServerNodes();
    }
    /**
     * Maps a server address to its cluster id through ClusterMapping. Lookup failures keep only
     * their message.
     */
    public int getServerId(InetAddress addr) throws RemoteException {
        if (addr == null) {
            throw new RemoteException("server addr doesn't exist");        
        }
        try {
            return ClusterMapping.getInstance().qSIdFromIP(addr);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
    
    /**
     * Looks up the IP string of the server mapped to the fabric's fid. The result can be null if
     * ClusterMapping has no entry.
     */
    public String getServerForFabric(FabricPK fabricpk) throws RemoteException {
        String ret = null;
        if (fabricpk == null) {
            throw new RemoteException("fabric PK doesn't exist");        
        }
        try {
            ret = ClusterMapping.getInstance().qIPStrfromFID(fabricpk.get_fid());
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
        return ret;
    }
    
    /**
     * Same lookup as getServerForFabric, keyed by the fabric's database id instead of its fid.
     */
    public String getServerForFabricDBID(long fabricDbId) throws RemoteException {
        String ret = null;
        try {
            ret = ClusterMapping.getInstance().qIPStrfromFDBID(fabricDbId);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
        return ret;
    }
    
    /**
     * Asks the session manager which server holds the session. Failures keep only their message.
     */
    public String getServerForSessionID(int sessionId) throws RemoteException {
        try {
            return FMSessionManager.getInstance().getServerIP(sessionId);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
    
    
    /**
     * Reads this server's id from ClusterSequence. Id 0 is treated elsewhere in this class as the
     * server that holds the license files.
     */
    public int getCurrentServerId() throws RemoteException {
        return ClusterSequence.getSequence().getServerId(); 
    }

    /**
     * Resolves this server's id to its address. Unlike getCurrentServerInetAddr, it lets lookup
     * failures reach the caller.
     */
    public String getCurrentServerIP() throws Exception {
        int id = ClusterSequence.getSequence().getServerId();
        InetAddress adr = ClusterMapping.getInstance().qIPFromSId(id);
        return adr.getHostAddress();
    }
    
    /**
     * Same lookup as getCurrentServerIP, but failures are logged at debug level and null is
     * returned.
     */
    public InetAddress getCurrentServerInetAddr() {
        int id = ClusterSequence.getSequence().getServerId();
        InetAddress adr = null;
        try {
            adr = ClusterMapping.getInstance().qIPFromSId(id);
        } catch (Exception e) {
           _Logger.debug(e.getMessage());
        }
        return adr;
     }
    /**
     * Converts a cluster server id to its IP string. getLicenseHostID uses it with id 0 to name
     * the license server.
     */
    public String getIPForServerID(int serverId) throws Exception {
        InetAddress adr = ClusterMapping.getInstance().qIPFromSId(serverId);
        return adr.getHostAddress();
    }
    
    /**
     * Moves a LAN's hosting. With remove=true it only unhosts the LAN here. Otherwise each CDP
     * seed task of the LAN is hosted here, LAN rediscovery is started, and then unhostLan is
     * called, in that order. When the global manager has no seed list for the LAN (null), nothing
     * is done.
     */
    public void moveLan(LanPK lanpk, boolean remove, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
      
        _Logger.info("FMServerImpl moveLan(), lanpk/remove is " + lanpk + "/" + remove);
        
        try {
            
        if (remove) {
                   
                DCManager.getInstance().unhostLan(lanpk);
               
            } else {
                List<CdpSeedBase> cdpSeeds = GlobalDCManager.getInstance().getCdpSeedsByLanPK(lanpk);
                if(cdpSeeds != null)
                {
                    for(CdpSeedBase cdpSeed : cdpSeeds ) 
                    {
                        DCManager.getInstance().hostTask(lanpk,cdpSeed.getTaskKey());
                    
                    }
                    DCManager.getInstance().rediscoverLanforTaskMove();
                    DCManager.getInstance().unhostLan(lanpk);
                }  
                
            }
        }
          
        catch (Exception e) {
            throw new RemoteException("Can not move lan: " + e.getMessage()); 
        } 
        
    }
    
    public void moveFabric(FabricPK fabricpk, boolean remove, String ssoToken) throws RemoteException {
        moveFabric( fabricpk,  remove,  ssoToken,  false);
    }
    
    /**
     * Moves a fabric onto this server or off it. A fabric in a PM collection is refused in both
     * directions. Unhosting closes the persisted fabric. Hosting requires that the fabric is not
     * already loaded; it reads the SNMP user and seed switch address from the database, records
     * this server as owner, manages the fabric, and restarts PM when the fabric is in a
     * collection.
     */
    public void moveFabric(FabricPK fabricpk, boolean remove, String ssoToken, boolean isSnmpUser) throws RemoteException {
        _Logger.info("FMServerImpl moveFabric(), fabricpk/remove is " + fabricpk + "/" + remove);
   
        if (fabricpk == null) {
            throw new RemoteException("fabric PK doesn't exist");        
        }
        // The null-key check comes before the token check, so a null key is reported even when the
        // token is bad.
        assertToken(ssoToken);
       
        long fabricId = -1;
        try {
            
            fabricId = FabricImpl.findDbIdByFPK(fabricpk.get_fid());
            // Only SQLException is caught here, so this RemoteException escapes the try unchanged
            // and keeps its own message.
            if(PMImpl.getInstance().isFabricInCollection(fabricId))
            {
                _Logger.warn("FMServerImpl moveFabric(), Fabric with DB id: " + fabricId + " is in pm collection and can not be moved");
                throw new RemoteException("The Fabric with fabric DB id: " + fabricId +" is in pm collection and can not be moved");
            }
        } catch (SQLException e1) {
            throw new RemoteException(e1.getMessage());
        }
        int serverId = getCurrentServerId();
        try {   
                    if (remove) {
                   
                        SanManager.getInstance().closePersistedFabric(fabricpk,true, true);
                        _Logger.info("FMServerImpl moveFabric(), DONE unhosting fabric " + 
                                             fabricpk + ", dbId = " + fabricId);
                    } else {
                        FabricImpl fabric = SanManager.getInstance().findFabric(fabricpk);
                        if (fabric != null) {
                            throw new RemoteException("the fabric already exists on the server");
                        }
                        // Credentials and seed address come from the global, database-backed view,
                        // because the fabric is not loaded in this server's SanManager yet.
                        SnmpUser snmpUser = GlobalFabricManager.getInstance().getUserByFabricPK(fabricpk);
                        InetAddress ipAddr = SwitchImpl.findSwitchAddrinDB(FabricImpl.findSeedSwitchIdByPk(fabricpk));
                        if(ipAddr == null)
                            throw new RemoteException("can not find seed switch in db for seed switch:" + ipAddr);
                        
                        // The cluster mapping is written before manageFabric. If managing then
                        // fails, the mapping already names this server.
                        ClusterMapping.getInstance().persistLOGIC(serverId, fabricpk.get_fid());
                        SanManager.getInstance().manageFabric(fabricpk, ipAddr, snmpUser);
                        // PM membership is checked again through PmMetaDataUtil after hosting, and
                        // PM is restarted only in that case.
                        boolean pmcollect = PmMetaDataUtil.isFabricInPmCollection(fabricId); 
                        if(pmcollect)
                        {
                            _Logger.info("FMServerImpl moveFabric(), restartPM ");        
                            PMRif pm = PMImpl.getInstance();
                            pm.restart();
                        }
                        
                        _Logger.info("FMServerImpl moveFabric(), DONE hosting fabric " + 
                                             fabricpk + ", dbId = " + fabricId);
                        
                    }
            
                
           
        } catch (Exception e) {
            // Every failure in the move, including the "already exists" RemoteException, is
            // wrapped with a "Can not move fabric:" prefix, and the original cause object is
            // dropped.
            throw new RemoteException("Can not move fabric: " + e.getMessage()); 
        } 

   }
        
    /**
     * Unmanages a fabric here, or on the peer that owns it. Locally, the request is refused while
     * PMImpl is running and the fabric is in a PM collection; when PM is stopped, the fabric is
     * unmanaged even if it is listed in a collection.
     */
    public void unmanageFabric(FabricPK fabricPK, String ssoToken) throws RemoteException {
        if(fabricPK == null)
            throw new RemoteException("fabric PK doesn't exist");
        assertToken(ssoToken);
        FMServerRif remoteServer = null;
        
        try {
        remoteServer = getServerForPKifNotLocalServer(fabricPK);
        if(remoteServer == null)
        {
            if (PMImpl.getInstance().isRunning() && isFabricInPmCollection(fabricPK)) 
                   throw new RemoteException("PM is collecting stats on " + fabricPK + ", please stop PM or remove this fabric from PM collection."); 
                   SanManager.getInstance().unmanageFabric(fabricPK);
        }
        else
        {
            // The peer receives the SSO token of the session bound to the current SessionHelper,
            // not the token the caller supplied, and checks that token itself.
            String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
            remoteServer.unmanageFabric(fabricPK, newSsoToken);
        }
        } catch (Exception ex) {
            // RemoteExceptions, including those from the peer, pass through unchanged; anything
            // else is wrapped with its cause. The same pattern ends most of the routed methods
            // below.
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Returns the local fabric's status, or forwards the query to the owning peer. Here the token
     * is checked before the key, the reverse of unmanageFabric.
     */
    public int getFabricStatus(FabricPK fabricPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        if (fabricPK == null) {
            throw new RemoteException("fabric PK doesn't exist");        
        }
        
        FMServerRif remoteServer = null;
        
        try {
            remoteServer = getServerForPKifNotLocalServer(fabricPK);
            if(remoteServer == null)
            {
                FabricImpl fimpl = SanManager.getInstance().findFabric(fabricPK);
                if(fimpl == null)
                    throw new RemoteException("Can not find fabric for: " + fabricPK);

                return fimpl.getFarbicStatus();
            }
            else
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                return remoteServer.getFabricStatus(fabricPK, newSsoToken);
            }
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
        
    }
    
    
    /**
     * Converts the option object to an SnmpUser and asks DCManager to check the seed with it. Only
     * the seed address and credential are passed on. Failures are logged with the seed address and
     * rethrown with their message only.
     */
    public void validateCdpSeed(InetAddress seedIp, SnmpUserOpt snmpUser, int maxHop, String ipRange, String subnet, String mask, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        if (seedIp == null) {
            throw new RemoteException("Invalid seed ip:" + seedIp);
        }
        if (snmpUser == null) {
            throw new RemoteException("Invalid SNMP credential");
        }
        try {
            SnmpUser credential = SnmpUserOpt.convertToSnmpUser(snmpUser);
            DCManager.getInstance().validateCdpSeed(seedIp, credential);
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from validateCdpSeed: " + seedIp, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Returns false without error for a null seed or a LAN that DCManager cannot find. Otherwise
     * the result comes from DCManager.setTask with the flags false and true.
     */
    public boolean setCdpSeed(LanPK lanPK, CdpSeedBase seed, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        if(seed == null)
            return false;
        try {
            if(DCManager.getInstance().findLan(lanPK) == null) {
               return false;
            }
            return DCManager.getInstance().setTask(seed, false, true);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from setCdpSeed:" + seed, ex);
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Returns the base object of the task that covers this switch address, or null when none does
     * or the address is null.
     */
    public CdpSeedBase findCdpSeedBySwitchIP(InetAddress swIP, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        if(swIP == null)
            return null;
        try {
            CdpSeedImpl cdpImpl =  DCManager.getInstance().findTaskBySwIp(swIP);
            if(cdpImpl == null)
                return null;
            else
                return cdpImpl.getBase();
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from findCdpSeedBySwitchIP:" + swIP, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * When DCManager still holds the task, removeTask runs with the caller's purge flag. When it
     * does not, the task is purged from the database directly, whatever purge says. A null task
     * returns false.
     */
    public boolean removeCdpSeed(LanPK lanPK, CdpSeedBase task, boolean purge, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        if(task == null)
            return false;
        try {
            
            if(DCManager.getInstance().findTaskByTaskKey(task.getTaskKey()) != null)
               return DCManager.getInstance().removeTask(task, purge);
            else
                return DCManager.getInstance().purgeTaskFromDB(task.getTaskKey());
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from removeCdpSeed:" + task, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Does nothing when DCManager has no task with this key.
     */
    public void unmanageCdpSeed(LanPK lanPK, CdpSeedBase task, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            if(DCManager.getInstance().findTaskByTaskKey(task.getTaskKey()) != null)
                DCManager.getInstance().unmanageTask(task);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from unmanageCdpSeed for :" + task, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Manages the task only when DCManager holds it. Any failure is reported as "Cannot manage the
     * LAN" with the LAN key, and the underlying message is dropped.
     */
    public void manageCdpSeed(LanPK lanPK, CdpSeedBase task, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
   
        try {
            if(DCManager.getInstance().findTaskByTaskKey(task.getTaskKey()) != null) {
                DCManager.getInstance().manageTask(task);
            }
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from manageLan for :" + lanPK, ex);
            throw new RemoteException("Cannot manage the LAN:" + lanPK );
        }
    }
    
    public boolean isLanOpened(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        
        try {
            return DCManager.getInstance().isLanOpened(lanPK);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from isLanOpened:" + lanPK, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public boolean isLanDiscovering(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            return DCManager.getInstance().isLanDiscovering(lanPK);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from isLanDiscovering:" + lanPK, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Starts LAN discovery from the seed, recording the user name taken from the SSO token as the
     * owner. It returns the key of the LAN attached to the resulting task, or null when the task
     * has none. An SnmpException is reported as an authentication failure from the seed address.
     */
    public LanPK discoverLan(InetAddress seedIp, SnmpUserOpt snmpUserOpt, int maxHop, String ipRange, String subnet, String mask, String ssoToken)
                                     throws RemoteException {
        assertToken(ssoToken);
        if(seedIp == null)
            throw new RemoteException("Invalid seed ip:" + seedIp);
        if(snmpUserOpt == null)
            throw new RemoteException("Invalid SNMP credential");
        try {
            String dcnmUser = com.cisco.dcbu.sm.server.security.SecurityManager.verifySSoToken(ssoToken).getUsername();
            CdpSeedImpl task = DCManager.getInstance().discoverLan(seedIp, maxHop, snmpUserOpt, null, 0L, dcnmUser, false);
            LanImpl lan = task.getLan();
            if(lan == null)
                return null;
            else
                return lan.getPK();
        }
        catch (SnmpException se) {
            _Logger.warn("Caught exception from discoverLan for :" + seedIp, se);
            throw new RemoteException("Authentication failed from " + seedIp);
            
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from discoverLan for :" + seedIp, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Removes the LAN through DCManager with both flags set to true. Failures are logged and
     * rethrown with their message.
     */
    public void removeLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            DCManager.getInstance().removeLan(lanPK, true, true);
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from removeLan for :" + lanPK, ex);
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * DCManager's rediscoverLan, getLanStatus, unmanageLan, manageLan and getLanBase take no key.
     * Throughout this class, findLan(lanPK) guards each of them, so they only run when this server
     * knows the given LAN.
     */
    public void rediscoverLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            if(DCManager.getInstance().findLan(lanPK) != null)
                DCManager.getInstance().rediscoverLan();
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from rediscoverLan", ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Routes to the owning peer first; a LanPK can be passed because it is a FabricPK. Locally, it
     * returns -1 when the LAN is not found, otherwise DCManager's status.
     */
    public  int getLanStatus(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        FMServerRif remoteServer = null;
        try {
            remoteServer = getServerForPKifNotLocalServer(lanPK);
            if(remoteServer != null)
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                return remoteServer.getLanStatus(lanPK, newSsoToken);
            }
            try {
                if(DCManager.getInstance().findLan(lanPK) == null) 
                    return -1;
                else 
                    return DCManager.getInstance().getLanStatus();
            }
            catch (Exception ex) {
                _Logger.warn("Caught exception from getLanStatus for :" + lanPK, ex);
                throw new RemoteException(ex.getMessage());
            }
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    public void unmanageLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            if(DCManager.getInstance().findLan(lanPK) != null)
                DCManager.getInstance().unmanageLan();   
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from unmanageLan for :" + lanPK, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * On the owning server, a LAN DCManager already knows is managed again; an unknown one is
     * hosted here instead. Local failures become "Cannot manage the LAN" without the original
     * message.
     */
    public void manageLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        
        FMServerRif remoteServer = null;
        try {
                remoteServer = getServerForPKifNotLocalServer(lanPK);
                if(remoteServer == null)
                {

                    try {
                            if(DCManager.getInstance().findLan(lanPK) != null)
                                DCManager.getInstance().manageLan();
                            else
                                DCManager.getInstance().hostLan(lanPK);
                    }
                    catch (Exception ex) {
                        _Logger.warn("Caught exception from manageLan for :" + lanPK, ex);
                        throw new RemoteException("Cannot manage the LAN:" + lanPK );
                    }
                }
                else
                {
                    String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                    remoteServer.manageLan(lanPK, newSsoToken);
                }
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Reports whether DCManager hosts any LAN on this server. Failures are replaced by a fixed
     * message.
     */
    public boolean hasHostedLan(String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            return DCManager.getInstance().hasHostedLan();
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from hasHostedLan", ex);
            throw new RemoteException("Failed to check the server hosting any LAN");
        }
    }
    
    /**
     * Unhosts a single CDP task by its key, while unHostLan below unhosts a whole LAN.
     */
    public void unHostLanTask(TaskKey taskkey, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            DCManager.getInstance().unhostTask(taskkey);
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from unhostLANTask for :" + taskkey , ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public void unHostLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            DCManager.getInstance().unhostLan(lanPK);
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from unhostLAN for :" + lanPK , ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Hosts the LAN on this server with no federation routing, unlike manageLan.
     */
    public void hostLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            DCManager.getInstance().hostLan(lanPK);
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from hostLAN for :" + lanPK , ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    
    /**
     * Returns DCManager's current LanBase once findLan succeeds, and null when the LAN is unknown.
     */
    public LanBase getLan(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            LanImpl lan = DCManager.getInstance().findLan(lanPK);
            if(lan == null)
                return null;
            else 
                return DCManager.getInstance().getLanBase(); 
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from getLan for :" + lanPK, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Returns true if at least one switch was removed. For example, three keys where only the
     * second is removed give true. A null array gives true, an empty one gives false. An exception
     * stops the loop; switches already removed stay removed.
     */
    public boolean removeEthSwitches(LanPK lanPK, PKIf[] swPKs, boolean purge, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        if(swPKs == null)
            return true;
        try {
            boolean removed = false;
            for(PKIf swPK : swPKs) {
                if(DCManager.getInstance().removeEthSwitch(swPK, purge))
                    removed = true;
            }
            return removed;
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from removeEthSwitches for :" + Arrays.toString(swPKs), ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Same any-removed rule as removeEthSwitches, applied to ISLs. The LAN key is passed on to
     * each removal.
     */
    public boolean removeEthIsls(LanPK lanPK, EthIslPK[] islPKs, boolean purge, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            boolean removed = false;
            for(EthIslPK islPK : islPKs) {
                if(DCManager.getInstance().removeEthIsl(lanPK, islPK, purge))
                    removed = true;
            }
            return removed;
        }
        catch (Exception ex) {
            _Logger.warn("Caught exception from removeEthIsls for :" + Arrays.toString(islPKs), ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Hands the LAN key to DCManager.purgeLanDowns. Failures are logged and rethrown with their
     * message.
     */
    public void purgeLanDowns(LanPK lanPK, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            DCManager.getInstance().purgeLanDowns(lanPK);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from purgeLanDowns:" + lanPK,  ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Lists the Ethernet ports DCManager holds for one switch of the LAN.
     */
    public List<EthPortBase> getEthPortsForEthSwitch(LanPK lanPK, PKIf swPK,  String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            return DCManager.getInstance().getEthPortsBySwitch(lanPK, swPK);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from getEthPortsBySwitch:" + swPK, ex);
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Returns DCManager's result unchanged; the name is not checked here.
     */
    public boolean setLanName(LanPK lanPK, String lanName, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {    
            return DCManager.getInstance().setLanName(lanPK, lanName);
        }
        catch(Exception ex) {
            _Logger.warn("Caught exception from setLanName:" + lanPK + ", lanName=" + lanName, ex);
            throw new RemoteException(ex.getMessage());
        }  
    }


    /**
     * Deletes a fabric here, or on the owning peer. It is refused while the fabric appears in any
     * PM fabric policy. A loaded fabric is purged through SanManager; one that is not loaded is
     * purged from the database by the DB id found for its fid.
     */
    public void deleteFabric( FabricPK pk, String ssoToken) throws RemoteException {
        if(pk == null) 
            throw new RemoteException("Invalid fabric key " + pk);
        assertToken(ssoToken);
        FMServerRif remoteServer = null;
        
        try {
            remoteServer = getServerForPKifNotLocalServer(pk);
            if(remoteServer == null)
            {
                if(isFabricInPmCollection(pk))
                {
                    String msg = new StringBuilder().append("Cannot remove ").append(pk).append(" it is used by Performance Manager, \n").append("Please remove from PM Collections. (Webclient Admin->Performance->Collections)").toString();
                    throw new RemoteException(msg);
                }

                try {
                    FabricImpl fabric = SanManager.getInstance().findFabric(pk);
                    if (fabric != null)
                        SanManager.getInstance().purgeFabric(fabric); 
                    else {
                        try {
                            InventoryPersistentManager.getInstance();
                            InventoryPersistentManager.purgeFabric(FabricImpl.findDbIdByFPK(pk._fid)); 
                        } catch (Exception ex) {
                            _Logger.log(Level.WARN, "purge fabric " + fabric, ex); 
                            throw ex;
                        }
                    }
                } catch (Exception ex) {
                    throw new RemoteException(ex.getMessage(), ex);
                }
            }
            else
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                remoteServer.deleteFabric(pk, newSsoToken);
            }
            
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Manages the fabric on the owning server. A null result from SanManager means the fabric was
     * found neither in the cache nor in the database, and it is reported as an error.
     */
    public void manageFabric(FabricPK fabricPK, String ssoToken) throws RemoteException {

        if(fabricPK == null)
            throw new RemoteException("fabric PK doesn't exist");
        assertToken(ssoToken);
        
        FMServerRif remoteServer = null;
        try {
            remoteServer = getServerForPKifNotLocalServer(fabricPK);
            if(remoteServer == null)
            {
                FabricImpl fabric;
                try {
                    fabric = SanManager.getInstance().manageFabric(fabricPK);
                }
                catch (Exception ex) {
                    _Logger.error("manage fabric failed:" , ex);
                    throw new RemoteException(ex.getMessage());
                }
                if (fabric == null) {
                    String errorStr = "manage fabric failed, can not find fabric in Cache or Database";
                    _Logger.error(errorStr);
                    throw new RemoteException (errorStr);
                }
            }
            else
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                remoteServer.manageFabric(fabricPK, newSsoToken);
            }
            
            
       
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    /**
     * Sets SNMP credentials on the owning server. The option object is converted before routing,
     * so conversion errors show up even for remote fabrics; the peer still receives the original
     * option object.
     */
    public void setFabricCredentials(FabricPK pkey, SnmpUserOpt snmpUserOpt, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        FMServerRif remoteServer = null;
        
        try {
            remoteServer = getServerForPKifNotLocalServer(pkey);
            SnmpUser user = SessionImpl.convertSnmpUser(snmpUserOpt);
            if(remoteServer == null)
            {
                    FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
                    if(fabric == null)
                        throw new RemoteException("fabric doesn't exist");

                    // A fabric with no switches cannot be checked against a device, so the
                    // credential is only written to the database. Otherwise
                    // SecurityManager.authenticate checks it against the fabric first, and an
                    // exception there stops the update before setCredentials runs.
                    if(fabric.getSwitches().length == 0)
                        fabric.setDBCredentials(user);
                    else
                        com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(user, fabric);

                    fabric.setCredentials(user, true);
            }
            else
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                remoteServer.setFabricCredentials(pkey, snmpUserOpt, newSsoToken);
            }
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Renames a fabric on its owning server. A null name is rejected before the token check.
     */
    public void setFabricName(FabricPK pkey, String newName, String ssoToken) throws RemoteException {
        if(newName == null)
            throw new RemoteException("Fabric name can not be blank");
        assertToken(ssoToken);
        
        FMServerRif remoteServer = null;
        
        try {
            remoteServer = getServerForPKifNotLocalServer(pkey);
            if(remoteServer == null)
            {
                FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
                if (fabric == null)
                    throw new RemoteException("Unable to find fabric.");

                // Renaming to the current name returns early. For example, renaming "A" to "A"
                // succeeds even though checkIfFabricNameExists("A") would be true for this same
                // fabric.
                if (fabric.getFabricName().equals(newName))
                    return;

                boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(newName);
                if (alreadyExists)
                    throw new RemoteException("A fabric already exist with that name.");

                fabric.setFabricName(newName);
            }
            else
            {   
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                remoteServer.setFabricName(pkey, newName, newSsoToken);
            }
            
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
   
    /**
     * Turns continuous management on or off for a fabric on its owning server. A fabric that is
     * not loaded is first reloaded through InventoryPersistentManager from its seed switch
     * address.
     */
    public void setPersistent(FabricPK pkey, boolean isPersistent, String ssoToken) throws RemoteException {  

        assertToken(ssoToken);
        FMServerRif remoteServer = null;

        try {
                remoteServer = getServerForPKifNotLocalServer(pkey);
                if(remoteServer == null)
                {
                    FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
                    if (fabric == null) {
                        try {
                           InetAddress ipAddr = GlobalFabricManager.getInstance().getSeedSwitchAddress(pkey);
                           fabric = InventoryPersistentManager.getInstance().reloadFabric(ipAddr);
                        }
                        catch (Exception e) {
                            throw new RemoteException("can not find seed switch in db for fabric id:" + pkey.get_fid());
                        }
                        if (fabric == null)
                            throw new RemoteException("Can not find fabric:" + pkey);
                    }
                    // Only enabling is blocked in standalone mode; disabling is allowed. The check
                    // comes after any reload, so a reload can happen even though the request is
                    // then refused.
                    if (isPersistent && FMStandalone.isStandAlone()) {
                        throw new RemoteException("You can not manage fabric continuously in Stand-Alone mode");
                    }
                    SanManager.getInstance().persistFabric(fabric, isPersistent);
                }
                else
                {
                    String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                    remoteServer.setPersistent(pkey, isPersistent, newSsoToken);
                }
            
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Scans the PM fabric policy list, maps each policy's fabric DB id to its key, and returns
     * true on the first match. A null list returns false. A SQLException on any lookup ends the
     * scan with a RemoteException.
     */
    public boolean isFabricInPmCollection(FabricPK pkey) throws RemoteException 
    {
        List<PmPolicyImpl> implList = PmCollect.getMetaData().getFabricPolicyList();
        if(implList == null) 
            return false;

        for (PmPolicyImpl impl:implList) 
        {
            try {
                    FabricPK pPk = FabricImpl.findFPKByDbId(impl.getBase().getFabricId());
                    if(pPk != null && pkey.equals(pPk))
                        return true; 
                }
                catch (SQLException ex) {
                    throw new RemoteException(ex.getMessage());
                }
            
        }              
        return false;
    }
    
    /**
     * When serverIP is given and names an active peer, the discovery runs there; otherwise it runs
     * here. The peer receives the caller's own SSO token, unlike the other forwarded calls, which
     * use the SessionHelper session's token.
     */
    public FabricPK discoverFabric(SnmpUserOpt snmpUserOpt, String seedAddr, 
                                         String ssoToken, String inVsans, String exVsans, String serverIP) throws RemoteException {
        SnmpUser snmpUser = SessionImpl.convertSnmpUser(snmpUserOpt);
        FMServerRif remoteServer = null;
        if( serverIP  != null) {
            try {
                remoteServer = getServerForIPIfNotLocal(serverIP);
            } catch (Exception ex) {
                throw new RemoteException(ex.getMessage(), ex);
            }
        }
        if(remoteServer != null)
            return remoteServer.discoverFabric(snmpUser, seedAddr, ssoToken, inVsans, exVsans);
        else
            return discoverFabric(snmpUser, seedAddr, ssoToken, inVsans, exVsans);
    }
    
    /**
     * Absent property counts as true. Any value other than "true", ignoring case, counts as false;
     * for example "yes" gives false.
     */
    public boolean isManageableforNpvSwitches() throws RemoteException {
        return Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true"));
    }
    
    /**
     * When NPV discovery is enabled, each NPV-enabled switch is marked manageable with no reason
     * text.
     */
    public void setManageableforNpvSwitches() throws RemoteException {
        if(!Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true")))
            return;
        
        SwitchImpl[] sws = SanManager.getInstance().getSwitches();
        for(int i=0; sws != null && i<sws.length; i++) {
            if(sws[i].isNpvEnabled())
                sws[i].setManageable(true, null);
        }
    }
    
    /**
     * The default here is "false", so an unset property does not cause an early return: NPV
     * switches are marked unmanaged unless the property is explicitly true.
     */
    public void setUnManageableforNpvSwitches() throws RemoteException {
        if(Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "false")))
            return;
        
        SwitchImpl[] sws = SanManager.getInstance().getSwitches();
        for(int i=0; sws != null && i<sws.length; i++) {
            if(sws[i].isNpvEnabled())
                sws[i].setManageable(false, "unmanaged no NPV discovery");
        }
    }
    
    /**
     * Opens a fabric from a seed address, or reuses one that is already loaded for the same seed
     * and VSAN filters, and records the SNMP user against the caller's user name for that fabric.
     * It returns the fabric key.
     */
    public FabricPK discoverFabric(SnmpUser snmpUser,String seedAddr, 
            String ssoToken, String inVsans, String exVsans) throws RemoteException {
        if(snmpUser == null)
            throw new RemoteException("Null SNMP credential");
        assertToken(ssoToken);
        
		//get fmuser
		String fmUserName = com.cisco.dcbu.sm.server.security.SecurityManager.getSSoTokenUserName(ssoToken);
        try {
            
            InetAddress seedip = InetAddress.getByName(seedAddr);
            FabricImpl fabric = SanManager.getInstance().findFabric(seedip, inVsans, exVsans);
            // A new fabric, or a credential that differs from the loaded fabric's, is first
            // checked against the seed switch. For example, if the fabric is loaded with
            // credential C, a caller offering C skips the check, while one offering D must pass it
            // first.
            if(fabric == null || !snmpUser.equals(fabric.getCredentials()))
                UserEntry.authenticate(snmpUser, seedip);
            
            if(fabric != null) {
				UserFabricImpl.addSnmpUser(fmUserName, fabric.getPK(), snmpUser);
                return fabric.getPK();
            }
                
            fabric = SanManager.getInstance().openFabric(seedip, snmpUser, inVsans, exVsans);
            // This RemoteException is thrown inside the try, so the general catch below wraps it
            // as "open fabric failed", with it as the cause.
            if(fabric == null)
                throw new RemoteException("open fabric " + seedAddr + " failed.");
            UserFabricImpl.addSnmpUser(fmUserName, fabric.getPK(), snmpUser);
            return fabric.getPK();
        } catch (SnmpException se) {
				throw new RemoteException("Authentication failed", se);
        } catch (Exception ex) {
            throw new RemoteException("open fabric failed", ex);
        }
    }
    
    /**
     * A null token and a token that SecurityManager does not confirm both give the same "Invalid
     * FM user credential" error.
     */
    private void assertToken(String ssoToken) throws RemoteException {
        if(ssoToken != null && com.cisco.dcbu.sm.server.security.SecurityManager.confirmSSOToken(ssoToken)) 
            return;
        
        throw new RemoteException("Invalid FM user credential");
    }

	/**
	 * The ClientCache reports directory is used whenever it exists; the given directory is only
	 * the fallback.
	 */
	public ArrayList<NameValuePair> getLocalTemplates(File reportDir) {
        ArrayList<NameValuePair> tmpList = new ArrayList<NameValuePair>();
        File localReportDir = new File(ClientCache.getReportsDir());
        ReportUtil.getLocalTemplates(localReportDir.exists() ? localReportDir : reportDir, tmpList);
     	return tmpList;
	}

    /**
     * Updates the database for every report in reportDir, then lists the matching directory under
     * _reportDir. The relative part is the text after the last "reports" and one separator. For
     * example, "/data/reports/admin/weekly" gives "admin/weekly", and "/data/reports" gives ""
     * because the start index is past the end.
     */
    public FileBase[] getLocalReports(File reportDir, String base, Map dataMap)
            throws Exception {
        int beginIndex = reportDir.getPath().lastIndexOf("reports")
                + "reports".length() + 1;
        String suffix = beginIndex >= reportDir.getPath().length() ? ""
                : reportDir.getPath().substring(beginIndex,
                        reportDir.getPath().length());

        ArrayList<FileWrapper> localRpts = null;
        try {
            // The database update runs before the listing, so the listing reflects the reports
            // just recorded. Failures in either step are only logged.
            PersistentHelper.getHelper().updateDbForAllReportsInDir(reportDir, base, dataMap, getCurrentServerIP());
            localRpts = ReportUtil.getLocalReports(new File(_reportDir
                    + File.separator + suffix), base, dataMap,
                    getCurrentServerIP());
        } catch (Exception ex) {
            _Logger.warn(ex.getMessage(), ex);
        }
        FileBase[] fbArr = new FileBase[localRpts.size()];
        for (int i = 0; i < localRpts.size(); i++) {
            // copy only the display fields of each report
            FileBase fb = new FileBase();
            FileWrapper wrapper = localRpts.get(i);
            fb.setName(wrapper.getName());
            fb.setAbsoluteName(wrapper.getAbsoluteName());
            fb.setContext(wrapper.getContext());
            fb.setCreator(wrapper.getCreator());
            fb.setLastModified(wrapper.getLastModifiedStr());
            fb.setLink(wrapper.getLink());
            fb.setParent(wrapper.getParent());
            fb.setTemplate(wrapper.getTemplate());
            fbArr[i] = fb;
        }
        return fbArr;
    }
    
    public void deleteFiles(File report, String serverAddress, boolean usePattern) {
        ReportUtil.deleteFiles(report, serverAddress, usePattern);
    }
    
    /*****************WEB ************************************************************/
    public void syncWebReferences() throws Exception
    {
       WebReferenceManager.getInstance().updateReferences();
    }
    
    public List<ServerReference> getWebReferences() throws Exception 
    {
       return WebReferenceManager.getInstance().getReferences();
    }
   
    /******************LICENSE*******************************************************/
    public int getFmLicensedState(FabricPK key, String ssoToken) throws RemoteException {
        // Returns the local fabric's license state, or forwards the query with the SessionHelper
        // token when a peer owns the fabric. A fabric missing on the owning server is reported as
        // "Fabric not found".
        assertToken(ssoToken);
        FMServerRif remoteServer = null;
        try {
            remoteServer = getServerForPKifNotLocalServer(key);
            if(remoteServer == null)
            {
                    FabricImpl fabric = SanManager.getInstance().findFabric(key);
                    if(fabric == null)
                        throw new RemoteException("Fabric not found");

                    return LicenseManager.getInstance().getFmLicensedState(fabric);
            }
            else
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                return  remoteServer.getFmLicensedState(key, newSsoToken);
            }
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Same routing and error handling as getFmLicensedState, but returns LicenseManager's yes/no
     * answer.
     */
    public boolean isFMLicensed(FabricPK key, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        FMServerRif remoteServer = null;
        try {
            remoteServer = getServerForPKifNotLocalServer(key);
            if(remoteServer == null)
            {
                FabricImpl fabric = SanManager.getInstance().findFabric(key);
                if(fabric == null)
                    throw new RemoteException("Fabric not found");
                return LicenseManager.getInstance().isFmLicensed(fabric);
            }
            else
            {
                String newSsoToken = SessionHelper.getInstance().getSession().getSSOToken();
                return  remoteServer.isFMLicensed(key, newSsoToken);
            }
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Not routed through the federation, so it needs the fabric to be loaded on this server.
     */
    public int isDmmLicensed(FabricPK key, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        FabricImpl fabric = SanManager.getInstance().findFabric(key);
        if(fabric == null)
            throw new RemoteException("Fabric not found");
        try {
            return LicenseManager.getInstance().isDmmLicensed(fabric);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Uses the loaded fabric's license id. When the fabric is not loaded here, it falls back to
     * the id GlobalFabricManager stores for the key.
     */
    public int cachedLicenseState(FabricPK key, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        FabricImpl fabric = SanManager.getInstance().findFabric(key);
        if(fabric == null)
           return GlobalFabricManager.getInstance().getFabricLicenseId(key);
        else 
            return fabric.getLicenseId();
    }

    /**
     * Returns LicenseManager's map from each fabric key to its unlicensed switches. Failures are
     * wrapped with their cause.
     */
    public Map<FabricPK, List<SwitchBase>> getAllUnLicenseSwitches(List<FabricPK> keys, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            return LicenseManager.getInstance().getAllUnLicensedSwitches(keys);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    public List<SwitchBase> getAllUnLicenseSwitches(FabricPK key, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try {
            return LicenseManager.getInstance().getAllUnLicensedSwitches(key);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the token, then has ServerPropertyUtil apply the keys and values with the add flag.
     * prefUpdated later copies stored properties into the JVM.
     */
    public void updateServerPropertyWOStore(String[] keys, String[] values, boolean add, String ssoToken) throws RemoteException {
        assertToken(ssoToken);
        try { 
            ServerPropertyUtil.updateServerProperty(keys, values, add); 
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Checks the token, then passes every argument unchanged to
     * HostRedundancyCheck.getValidFlowPairs.
     */
    public List<PossibleFCFlowTrafficDto> getPossibleFlowPairsPerTraffic(FabricPK fabric, int collectionPeriod, int collectionDataType, int percent,
			int conversationType, String ssoToken) throws RemoteException {
		assertToken(ssoToken);
		try {
			return HostRedundancyCheck.getInstance().getValidFlowPairs(fabric, collectionPeriod, collectionDataType, percent, conversationType);
		}
		catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
    /***************************END LICENSE********************************************/
    /***************************Switch License Management****************************/

    public String getLicenseDir() throws RemoteException {
        // Returns the license directory reported by FileLicensingHelper; failures are wrapped with
        // their cause.
        try {
            return FileLicensingHelper.getInstance().getLicenseDir();
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    public List<LicenseInfoFlex> getFileLicenseInfo() throws RemoteException {
        try {
            return FileLicensingHelper.getInstance().getLicDataFromDB();
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    public Map<String, LicenseFileUsage> getFileLicenseUsageInfo() throws RemoteException {
        try {
            return FileLicensingHelper.getInstance().getLicUsageDataFromDB();
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * In a federation, any server whose id is not 0 forwards the reload to server 0, and server 0
     * reloads locally. For example, server 2 of three looks up id 0's address and calls
     * reloadLicenseFiles there. A single server always reloads locally.
     */
    public List<String> reloadLicenseFiles() throws RemoteException {
        try {
            FMServerRif remoteServer = null;
            boolean isFederation = isFederation();
            if(isFederation)
            {
                int serverId = ClusterSequence.getSequence().getServerId();
                if(serverId != 0)
                {
                    String firstServerIp = null;
                    firstServerIp = ClusterMapping.getInstance().qIPFromSId(0).getHostAddress();
                    if(firstServerIp == null)
                        throw new Exception("Unable to get IP Address to first server in the federation.");
                    remoteServer = ClusterProcessor.getInstance().getFmsByIp(firstServerIp);
                }
            }
            if(remoteServer == null)
                return FileLicensingHelper.getInstance().reloadLicenseFiles();
            else
                return remoteServer.reloadLicenseFiles();
        }
        catch (Exception ex) {
            _Logger.error(ex);
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    /**
     * A federation exists when ClusterMapping knows more than one server IP. If the lookup fails,
     * a warning is logged and the server behaves as a single server.
     */
    private boolean isFederation() {
        boolean isFederation = false;
        try 
        {
            List<String> serverList = ClusterMapping.getInstance().qALlIPStrings();
            isFederation = (serverList != null && serverList.size()> 1);
        }
        catch (Exception ex) 
        {
            _Logger.warn("unassignLicenseFromSwitch failed on qALlIPStrings(), default to federation false");
        }
        return isFederation;
    }
    /**
     * Returns null when this server should handle the key: there is no federation, or the owner's
     * IP equals this server's. Otherwise it returns the owner's FMServerRif. Callers treat null as
     * "run locally". Any failure, such as no owner IP or no reference, is logged and replaced by
     * one generic error.
     */
    private FMServerRif getServerForPKifNotLocalServer(FabricPK fpk)  throws Exception {
        boolean isFederation = isFederation();
     
        if(!isFederation)
         return null;

       try {
         String fmServerIP = null;
         fmServerIP = ClusterProcessor.getInstance().getServerIpByPK(fpk);
         if(fmServerIP == null)
             throw new Exception("fmServer IP is null for fabricPK:" + fpk);   
         // compare against this server's own address
         int serverId = ClusterSequence.getSequence().getServerId();        
         String thisServerIp = "";
         thisServerIp = ClusterMapping.getInstance().qIPFromSId(serverId).getHostAddress();
         if(thisServerIp.equals(fmServerIP))
             return null;
         
         FMServerRif remoteServer =  ClusterProcessor.getInstance().getFmsByIp(fmServerIP);
         if(remoteServer == null)
            throw new Exception("remote server lookup in cluster failed to find server reference for server ip -" + fmServerIP + " returned null");    
         return remoteServer;
       }
         catch (Exception ex) {
           _Logger.warn("caught exception, ex :", ex);
           throw new Exception("Unable to get server to handle your request.");
       }
    }

    /**
     * Like getServerForPKifNotLocalServer, but the target is named by IP. In a federation the IP
     * must be non-null and in the active node list. It returns null when the IP is this server's
     * own.
     */
    private FMServerRif getServerForIPIfNotLocal(String targetServerIp)  throws Exception {
        boolean isFederation = isFederation();
     
        if(!isFederation)
         return null;

       try {
         FMServerRif remoteServer = null;
         if(targetServerIp == null)
            throw new Exception("Can not find managed server for IP:" + targetServerIp);         

         List<String> activeServerNodes = getActiveServerNodes();
         if (!activeServerNodes.contains(targetServerIp))
            throw new Exception("Can not find active managed server for IP:" + targetServerIp);         

         // compare against this server's own address
         int serverId = ClusterSequence.getSequence().getServerId();        
         String currentServerIp = "";
         currentServerIp = ClusterMapping.getInstance().qIPFromSId(serverId).getHostAddress();
         if(targetServerIp.equals(currentServerIp))
             return null;
         
         remoteServer =  ClusterProcessor.getInstance().getFmsByIp(targetServerIp);
         if(remoteServer == null)
            throw new Exception("remote server lookup in cluster failed to find server reference for server ip -" + targetServerIp + " returned null");    
        return remoteServer;
       }
         catch (Exception ex) {
           _Logger.warn("caught exception, ex :", ex);
           throw new Exception("Unable to get server to handle your request.");
       }
    }
    
    /**
     * Follows the same route to server 0 as reloadLicenseFiles. The local answer is prefixed with
     * server 0's IP and "'s mac address", so a forwarded call returns that server's own text
     * unchanged.
     */
    public String getLicenseHostID() throws RemoteException {
        try {
            FMServerRif remoteServer = null;
            boolean isFederation = isFederation();
            if(isFederation)
            {
                int serverId = ClusterSequence.getSequence().getServerId();
                if(serverId != 0)
                {
                    String firstServerIp = null;
                    firstServerIp = ClusterMapping.getInstance().qIPFromSId(0).getHostAddress();
                    if(firstServerIp == null)
                        throw new Exception("Unable to get IP Address to first server in the federation.");
                    remoteServer = ClusterProcessor.getInstance().getFmsByIp(firstServerIp);
                }
            }
            if(remoteServer == null)
            {
                String serverIP = getIPForServerID(0);
                return serverIP + "'s mac address " + FileLicensingHelper.getInstance().getLicenseHostID();
            }
            else
                return remoteServer.getLicenseHostID();
        }
        catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * A licenseType of 1 builds a FabricPK; any other value builds a LanPK. The unassignment runs
     * on the owning server and returns the primary switch's info.
     */
    public SwitchAssignedLicenseInfo unassignLicenseFromSwitch(long swDB, int fabOrLanFid, int licenseType) throws RemoteException {
        try {
            FabricPK fpk;
            if(licenseType == 1)
                fpk = new FabricPK(fabOrLanFid);
            else
                fpk = new LanPK(fabOrLanFid);
            FMServerRif remoteServer = getServerForPKifNotLocalServer(fpk);
            if(remoteServer == null)
            {
                SwitchAssignedLicenseInfo assignedLicInfo = FileLicensingHelper.getInstance().manuallyUnassignLicenseFromSwitch(swDB, fpk, licenseType); 
                //for a VDC, the other licensed VDCs of the same chassis are unassigned too
                if(licenseType == 2 && assignedLicInfo.isVDC() )
                {
                    List<SwitchAssignedLicenseInfo> allVDCsInChassis = FileLicensingHelper.getInstance().getAllLanSwitchesWithSameChassis(assignedLicInfo.getSwitchKey());
                    List<SwitchAssignedLicenseInfo> remoteVDCs = new ArrayList<SwitchAssignedLicenseInfo>();
                    try {
                       for(SwitchAssignedLicenseInfo nextLic : allVDCsInChassis) {
                           if(nextLic.isLicensed())
                           {
                               FabricPK nextFPK = new LanPK(nextLic.getFabOrLanId());
                               remoteServer = getServerForPKifNotLocalServer(nextFPK);
                               if(remoteServer == null)
                                   FileLicensingHelper.getInstance().manuallyUnassignLicenseFromSwitch(nextLic.getDbID(), nextFPK, licenseType);
                               else
                                   remoteVDCs.add(nextLic);
                            }
                       }
                      // if there are VDCs that live on another server, get server for first one and call unassign to cause all vdcs in chasiss
                      //to be unassigned from that server.
                       if(!remoteVDCs.isEmpty())
                       {
                           SwitchAssignedLicenseInfo firstRemoteVDC = remoteVDCs.get(0);
                           // Only the first remote VDC is passed on. This call routes it to its
                           // owner, where the same chassis sweep unassigns the VDCs that server
                           // holds. Errors in the sweep are only logged, so the primary result is
                           // still returned.
                           unassignLicenseFromSwitch(firstRemoteVDC.getDbID(), firstRemoteVDC.getFabOrLanId(), licenseType );
                       }
                    } catch (Exception e) {
                       _Logger.error("Received error while unassigning license from multiple VDCs with the same Chassis id:" + assignedLicInfo.getSwitchKey(), e);
                    }
                }
                return assignedLicInfo;
            }
            else
                return remoteServer.unassignLicenseFromSwitch(swDB, fabOrLanFid, licenseType);
        }
        catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public void setHostRedundancyCheckToDisabled(boolean disable) throws RemoteException {
    }
    /**
     * Runs the check here. When triggerOtherServers is set in a federation, each other active node
     * is asked to run it with false, so peers do not fan out again. For example, a call on A with
     * true runs A, then B and C with false, and stops there.
     */
    @Override
    public void triggerReRunOfHostRedundancyCheck(boolean triggerOtherServers) throws RemoteException {
        boolean isFederation = isFederation();

        try {
            HostRedundancyCheck.getInstance().doRedundancyCheck();
            if(isFederation && triggerOtherServers) {
                List<String> servers = ServerMonitor.getInstance().getActiveServerNodes(); 
                for (int j = 0; j < servers.size(); j++) {  
                    FMServerRif fmServer = getFMServer(servers.get(j));

                    // A node whose reported id equals this server's is skipped, so this server
                    // does not run the check twice.
                    if(fmServer != null && fmServer.getCurrentServerId() != this.getCurrentServerId())
                        fmServer.triggerReRunOfHostRedundancyCheck(false);
                }
            }
        }catch(Exception e) {
            _Logger.error("Error running Host Redundancy check", e);
            int currentServerId = Sequence.getSequence().getServerId();
            String serverIP = "";
            try
            {
                InetAddress adr =  ClusterMapping.getInstance().qIPFromSId(currentServerId);
                serverIP = adr.getHostAddress();
            }catch(Exception ex) {
                _Logger.error("unable to get this servers IP address:", ex);
            }

            // In a federation the message names this server's IP, so a caller fanning out can tell
            // which node failed.
            StringBuilder message = new StringBuilder("Unable to run redundancy check - ");
            if(isFederation)
                message.append("failed on Server:" + serverIP);
            throw new RemoteException(message.toString(),e);
        }
    }
    
    /**
     * A null or empty name means "localhost". The local FMServer reference is returned when the
     * target is "localhost" or equals the local server's whereami() answer; otherwise the peer's
     * "FMServerBean" service is looked up. Failures are printed and null is returned.
     */
    private FMServerRif getFMServer(String server) {
        FMServerRif fmRif = null;

        String defaultRmiPort = System.getProperty("server.port", "9099");
        if(server == null || server.equals(""))
            server = "localhost";
        
        Integer.parseInt(defaultRmiPort);
        try {
            EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
            if (rif != null) {
                String localServer = rif.getFMServer().whereami();
                if (server.equals("localhost") || localServer.equals(server)) 
                    fmRif = rif.getFMServer();
                else
                    fmRif = (FMServerRif)rif.getRemoteService(server, "FMServerBean");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return fmRif;
    }
    
    /**
     * Mirrors unassignLicenseFromSwitch. For a type-2 VDC, the unlicensed VDCs of the same chassis
     * get an available license, and only the first remote VDC is passed on so its owner can handle
     * its share.
     */
    public SwitchAssignedLicenseInfo assignAvailableLicenseToSwitch(long swDB, int fabOrLanFid, int licenseType) throws RemoteException {
        try {
            FabricPK fpk;
            if(licenseType == 1)
                fpk = new FabricPK(fabOrLanFid);
            else
                fpk = new LanPK(fabOrLanFid);
            FMServerRif remoteServer = getServerForPKifNotLocalServer(fpk);
            if(remoteServer == null)
            {  
                SwitchAssignedLicenseInfo assignedLicInfo =  FileLicensingHelper.getInstance().manuallyAssignAvailableLicenseToSwitch(swDB, fpk, licenseType);
                if(licenseType == 2 && assignedLicInfo.isVDC() )
                {
                    List<SwitchAssignedLicenseInfo> allVDCsInChassis = FileLicensingHelper.getInstance().getAllLanSwitchesWithSameChassis(assignedLicInfo.getSwitchKey());
                    List<SwitchAssignedLicenseInfo> remoteVDCs = new ArrayList<SwitchAssignedLicenseInfo>();
                    try {
                       for(SwitchAssignedLicenseInfo nextLic : allVDCsInChassis) {
                           if(!nextLic.isLicensed())
                           {
                               FabricPK nextFPK = new LanPK(nextLic.getFabOrLanId());
                               remoteServer = getServerForPKifNotLocalServer(nextFPK);
                               if(remoteServer == null)
                                   FileLicensingHelper.getInstance().manuallyAssignAvailableLicenseToSwitch(nextLic.getDbID(), nextFPK, licenseType);
                               else
                                   remoteVDCs.add(nextLic);
                            }
                       }
                      // if there are VDCs that live on another server, get server for first one and call assign to cause all vdcs in chasiss
                      //to be assigned from that server.
                       if(!remoteVDCs.isEmpty())
                       {
                           SwitchAssignedLicenseInfo firstRemoteVDC = remoteVDCs.get(0);
                           assignAvailableLicenseToSwitch(firstRemoteVDC.getDbID(), firstRemoteVDC.getFabOrLanId(), licenseType );
                       }
                    } catch (Exception e) {
                        _Logger.error("Received error while assigning license for multiple VDCs with the same Chassis id:" + assignedLicInfo.getSwitchKey(), e);
                    }
                }
                return assignedLicInfo;
            }
            else
                return remoteServer.assignAvailableLicenseToSwitch(swDB, fabOrLanFid, licenseType);
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns FileLicensingHelper's current switch-to-license assignment list; failures are
     * wrapped with their cause.
     */
    public List<SwitchAssignedLicenseInfo> getLicenseInfoSwitchAssignment() throws RemoteException {
        try {
            return FileLicensingHelper.getInstance().getLicenseInfoSwitchAssignment();
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns FileLicensingHelper's count of unlicensed switches for the given product type.
     */
    public int getUnlicensedSwitchCount(int productType) throws RemoteException {
        try {
            return FileLicensingHelper.getInstance().getUnlicensedSwitchCount(productType);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Writes the license file on server 0, following the same route as reloadLicenseFiles, so all
     * license files stay on one server in a federation.
     */
    public void saveLicenseFileToServer(String fileContent, String fileName) throws RemoteException {
        try {
            
            FMServerRif remoteServer = null;
            boolean isFederation = isFederation();
            if(isFederation)
            {
                int serverId = ClusterSequence.getSequence().getServerId();
                if(serverId != 0)
                {
                    String firstServerIp = null;
                    firstServerIp = ClusterMapping.getInstance().qIPFromSId(0).getHostAddress();
                    if(firstServerIp == null)
                        throw new Exception("Unable to get IP Address to first server in the federation.");
                    remoteServer = ClusterProcessor.getInstance().getFmsByIp(firstServerIp);
                }
            }
            if(remoteServer == null)
                 FileLicensingHelper.getInstance().saveLicenseFileToServer(fileContent, fileName);
            else
                remoteServer.saveLicenseFileToServer(fileContent, fileName);
        }
        catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    /***************************END Switch License*************************************/

    public ClusterProcessRif getClusterProcessor() throws Exception
    {
        // Returns the ClusterProcessor singleton that the routing helpers above use to find peers
        // by IP.
        return ClusterProcessor.getInstance();
    }
    
    /**
     * Maps each subdirectory of the logs directory to the sorted names of its entries. Plain files
     * at the top level are skipped. A missing or empty logs directory gives an empty map. For
     * example, logs/a holding b.log and a.log gives {"a": ["a.log", "b.log"]}.
     */
    public Map<String, List<String>> getSysLogs() throws Exception {
        Map<String, List<String>> sysLogMap = new HashMap<String, List<String>>();
        File logDir = new File(ClientCache.getLogsDir());
        if(logDir.exists()) {
            File[] all = logDir.listFiles();
            if(all != null && all.length > 0) {
                for(int i=0; i<all.length; i++) {
                    if(all[i].isDirectory()) {
                        ArrayList<String> val = new ArrayList<String>(all.length);
                        String[] logs = all[i].list();
                        for(int j=0; j<logs.length; j++)
                            val.add(logs[j]);
                        Collections.sort(val);
                        sysLogMap.put(all[i].getName(), val);
                    }
                }
            }
        }
        return sysLogMap;
    }

    /**
     * Builds the singleton and prints this server's IP from ClusterMapping; any failure is printed
     * instead.
     */
    public static void main(String[] args){
        try
        {
            getInstance();
            System.out.println(getInstance().getCurrentServerIP()); 
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this server's clock when serverIp is this server or there is no federation, and
     * otherwise asks the named peer. An unknown or inactive IP in a federation gives the generic
     * routing error.
     */
    @Override
    public long getServerTimeFor(String serverIp) throws RemoteException {
        FMServerRif remoteServer = null;
        try {
            remoteServer = getServerForIPIfNotLocal(serverIp);
            if(remoteServer == null) 
                return getServerTime();
            else 
                return remoteServer.getServerTime();
        } catch (Exception ex) {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    /**
     * Only sees fabrics loaded on this server and is not routed; an unknown fabric gives an empty
     * list.
     */
    @Override
    public ArrayList<SwitchBase> getFabricSwitches(FabricPK key)
            throws RemoteException {
        ArrayList<SwitchBase> lsSw = new ArrayList<SwitchBase>();
        FabricImpl fabric = SanManager.getInstance().findFabric(key);
        if(fabric != null) {
            SwitchImpl[] allSw = fabric.getSwitches();
            if(allSw != null) {
                for(int i=0; i<allSw.length; i++)
                    lsSw.add((SwitchBase)allSw[i].getBaseObject());
            }
        }
        return lsSw;
    }
    
    /**
     * A null DCNMInfo instance gives false. An exception from the lookup is logged and then true
     * is returned.
     */
    public boolean isDCNMLaunchable() {
        try {
            DCNMInfo dcnm = DCNMInfo.getInstance();
            if(dcnm == null) 
                return false;
            return dcnm.isLaunchable();
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return true;
    }
    
    /**
     * Parse and I/O errors from DCNMInfo keep only their message. A null instance is reported with
     * its own error.
     */
    public int getDCNMWebPort() throws RemoteException {
        try {
            DCNMInfo dcnm = DCNMInfo.getInstance();
            if(dcnm == null)
                throw new RemoteException("Unable to get DCNM web port because DCNM instance is null"); 
            return dcnm.getWebPort();
        } catch (SAXException saxEx) {
            throw new RemoteException(saxEx.getMessage());
        } catch (IOException ioEx) {
            throw new RemoteException(ioEx.getMessage());
        }
    }
    
    public boolean isDCNMUseHttps() throws RemoteException {
        try {
            DCNMInfo dcnm = DCNMInfo.getInstance();
            if(dcnm == null)
                throw new RemoteException("Unable to get DCNM web port because DCNM instance is null"); 
            return dcnm.isHttps();
        } catch (SAXException saxEx) {
            throw new RemoteException(saxEx.getMessage());
        } catch (IOException ioEx) {
            throw new RemoteException(ioEx.getMessage());
        }
    }

    /**
     * Copies every stored server property into JVM system properties, so later reads such as
     * fabric.enableNpvDiscovery and server.port see the new values. It only sets keys; a key no
     * longer stored keeps its old system value.
     */
    @Override
    public void prefUpdated() throws RemoteException {
        ArrayList<PropertyWrapper> propsList = ServerPropertyUtil.readServerProperties();
        for(PropertyWrapper p : propsList) {
            System.setProperty(p.getKey(), p.getValue());
        }
    }

    /**
     * Hands the restart type to ServerPropertyUtil unchanged.
     */
    @Override
    public void restart(int type) throws RemoteException {
        ServerPropertyUtil.restart(type);
    }
    
    public String getNewOUIs() throws RemoteException{
    	return WwnDictionary.getNewOUIs();
    }
    
    /**
     * Creates the virtual center through ViManager. Discovery with type VI_INITIAL starts only
     * when discovery is true. A null result from ViManager returns null.
     */
    public VirtualCenterBase addVirtualCenter(InetAddress vcIP, String username, String passwd, boolean discovery) throws RemoteException {
    	try {
			VirtualCenterImpl vcImpl = ViManager.getInstance().createVirtualCenter(0, vcIP, username, passwd, discovery);
			if(vcImpl == null) 
				return null;
			if(discovery)
				DiscoveryManager.getInstance().discoverVC(vcImpl, DiscoveryType.VI_INITIAL);
			return (VirtualCenterBase)vcImpl.getBaseObject();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
    }
  
    /**
     * Returns the removed center's base object, or null when ViManager had none for the address.
     */
    public VirtualCenterBase removeVirtualCenter(InetAddress vcIP) throws RemoteException {
        try {
        	VirtualCenterImpl vcImpl = ViManager.getInstance().removeVirtualCenter(vcIP);
			return vcImpl == null ? null : (VirtualCenterBase)vcImpl.getBaseObject();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
    }
  
    public List<SwitchNameDO> getAllSwitches() throws RemoteException {
        try {
        	return SwitchHandler.getInstance().getAllSwitches();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
    }
  
    /**
     * Returns the first entry for the DB id. An empty list throws IndexOutOfBoundsException, which
     * reaches the caller wrapped as RemoteException.
     */
    public EndPortDO getEndPortByDbId(long epId) throws RemoteException {
        try {
        	ArrayList<EndPortDO> endPortList = EndDeviceHandler.getInstance().getEndDeviceList(epId);
            return endPortList.get(0);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
    }
    
    public void updateVirtualCenter(InetAddress vcIP, String username, String passwd, boolean discovery) throws RemoteException {
    	try {
			ViManager.getInstance().updateVirtualCenter(vcIP, username, passwd, discovery);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
    }
    
    /**
     * Sets the dirty flag in DbUtil.
     */
    public void setDirtyFlagForGCache() throws RemoteException {
        DbUtil.setDirtyFlag();
    }
}
