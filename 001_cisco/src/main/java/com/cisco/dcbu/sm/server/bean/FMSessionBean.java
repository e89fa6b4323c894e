/*
 * Exposes the SessionRif remote interface as a stateless bean whose business methods each forward
 * to a session object obtained from the SessionHelper singleton. The bean instance holds no client
 * state of its own. Each business call first passes through myBeanInterceptor, which has
 * SessionHelper record the session id carried by the invocation context, and only then runs the
 * method body. Inside the body, getImpl asks SessionHelper for the session bound to the current
 * call, and the call is passed on with its arguments, result and exceptions unchanged. A client's
 * calls may therefore be served by different pooled instances, yet the session state comes from
 * SessionHelper rather than from the instance.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.EventConsumerRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.annotation.Resource;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

/**
 * This is a Stateless session bean, but it is backed by the SessionHelper
 * to do the session mapping.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Remote(SessionRif.class)
public class FMSessionBean implements SessionRif, Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Static and package-visible; FMSuperSessionBean declares its own _log, which hides this one,
     * so the subclass interceptor logs under the subclass name.
     */
    static Logger _log = Logger.getLogger(FMSessionBean.class);

    @Resource
    SessionContext ct;

    /**
     * Nothing is set up per instance, because the only state any delegate uses is looked up
     * through getImpl at call time.
     */
    public FMSessionBean() throws RemoteException
    {
    }

    /**
     * Intercept session calls to bind the session id of the call before it proceeds.
     */
    @AroundInvoke
    public Object myBeanInterceptor(InvocationContext ctx) throws Exception
    {
        // The id is bound before proceed, because proceed is what runs the target method, and that
        // method's first step is getImpl asking SessionHelper for the session of this invocation;
        // reversing the two lines would run the body before the binding.
        SessionHelper.getInstance().setSessionId(ctx, _log);
        // Runs the intercepted business method; its return value, or any exception it throws, goes
        // straight back to the caller.
        return ctx.proceed();
    }

    @Remove
    public void unreferenced()
    {
        // Only logs; nothing in this method releases the session, so logoff is the shown path that
        // ends one.
        _log.info("Session client is no longer alive");
    }

    public SessionRif getImpl()
    {
        // Looked up anew on every call instead of kept in a field, since a stateless instance can
        // serve a different client on its next call. The result may be null when SessionHelper
        // holds no session for this call; logoff is the only delegate that checks for that before
        // dereferencing it.
        return SessionHelper.getInstance().getSession();
    }

    @Override
    public void connect(EventConsumerRif channelConsumer, ChannelFilterIf channelFilter) throws RemoteException
    {
        // The two connect overloads differ only in whether a ChannelFilterIf is supplied; both
        // pass the consumer to the session unchanged, and the filter, when given, goes along with
        // it.
        getImpl().connect(channelConsumer, channelFilter);
    }

    @Override
    public void connect(EventConsumerRif channelConsumer) throws RemoteException
    {
        getImpl().connect(channelConsumer);
    }

    @Override
    public void disconnect(EventConsumerRif channelConsumer) throws RemoteException
    {
        getImpl().disconnect(channelConsumer);
    }

    @Override
    public InetAddress getSnmpLocalAddress() throws RemoteException
    {
        return getImpl().getSnmpLocalAddress();
    }

    @Override
    public boolean isTrapEnabled() throws RemoteException
    {
        return getImpl().isTrapEnabled();
    }

    @Override
    public InetAddress getTrapAddress() throws RemoteException
    {
        return getImpl().getTrapAddress();
    }

    @Override
    public int getTrapPort() throws RemoteException
    {
        return getImpl().getTrapPort();
    }

    @Override
    public void logoff() throws RemoteException
    {
        // A null session means there is nothing to log off, so the call returns quietly instead of
        // dereferencing null; this lets a client call logoff after its session is already gone.
        if ( getImpl() == null )
        {
            return;
        }
        getImpl().logoff();
    }

    @Override
    public void cleanFabricsForSession() throws RemoteException
    {
        getImpl().cleanFabricsForSession();
    }

    @Override
    public String[] listProperties() throws RemoteException
    {
        return getImpl().listProperties();
    }

    @Override
    public int renameProperties(String oldPrefix, String newPrefix) throws RemoteException
    {
        // The int result comes from the session and is returned unchanged; prefix matching is done
        // entirely by the session.
        return getImpl().renameProperties(oldPrefix, newPrefix);
    }

    @Override
    public void removeProperties(String name) throws RemoteException
    {
        getImpl().removeProperties(name);
    }

    @Override
    public Properties loadUserProperties(String name, boolean tryGlobalCopy, boolean useDB) throws RemoteException
    {
        // The two flags are forwarded exactly as given, so the choice between the global copy and
        // the database is made by the session, not here.
        return getImpl().loadUserProperties(name, tryGlobalCopy, useDB);
    }

    @Override
    public void storeUserProperties(String name, Properties properties, String header, boolean makeGlobalCopy, boolean useDB) throws RemoteException
    {
        // Mirror of loadUserProperties with the same two flags plus a header; the Properties
        // object is handed over as the caller passed it.
        getImpl().storeUserProperties(name, properties, header, makeGlobalCopy, useDB);
    }

    @Override
    public Properties loadPropertiesFromConf(String name) throws RemoteException
    {
        return getImpl().loadPropertiesFromConf(name);
    }

    @Override
    public Properties getServerLogLevels() throws RemoteException
    {
        return getImpl().getServerLogLevels();
    }

    @Override
    public void setServerLogLevels(Properties properties) throws RemoteException
    {
        getImpl().setServerLogLevels(properties);
    }

    @Override
    public boolean isPMInstalled() throws RemoteException
    {
        return getImpl().isPMInstalled();
    }

    @Override
    public boolean isPMRunning() throws RemoteException
    {
        return getImpl().isPMRunning();
    }

    @Override
    public void startPM() throws RemoteException
    {
        getImpl().startPM();
    }

    @Override
    public void stopPM() throws RemoteException
    {
        getImpl().stopPM();
    }

    @Override
    public void restartPM() throws RemoteException
    {
        getImpl().restartPM();
    }

    @Override
    public int getWebClientPort() throws RemoteException
    {
        return getImpl().getWebClientPort();
    }

    @Override
    public String techSupport() throws RemoteException
    {
        return getImpl().techSupport();
    }

    @Override
    public boolean openFabric(String seedAddr, SnmpUserOpt snmpUserOpt, String inVsans, String exVsans) throws RemoteException
    {
        // Shares its name with the next overload but takes seedAddr first and returns only a
        // boolean; because the first two parameter types differ, the argument order alone decides
        // which overload the compiler picks and which result type the caller gets.
        return getImpl().openFabric(seedAddr, snmpUserOpt, inVsans, exVsans);
    }

    @Override
    public FabricPK openFabric(SnmpUserOpt snmpUserOpt, String seedAddr, String inVsans, String exVsans) throws RemoteException
    {
        // The overload to use when the caller needs the FabricPK of the opened fabric, for example
        // to pass later to getFabric or removeFabric.
        return getImpl().openFabric(snmpUserOpt, seedAddr, inVsans, exVsans);
    }

    @Override
    public SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws RemoteException
    {
        return getImpl().getSnmpUserOpt(fabricPK);
    }

    @Override
    public FabricPK[] getFabricPKs() throws RemoteException
    {
        return getImpl().getFabricPKs();
    }

    @Override
    public FabricBase getFabric(FabricPK fabricPK, SnmpUserOpt snmpUserOpt) throws RemoteException
    {
        return getImpl().getFabric(fabricPK, snmpUserOpt);
    }

    @Override
    public void setSnmpUserOpt(FabricPK fabricPK, SnmpUserOpt snmpUserOpt) throws RemoteException
    {
        getImpl().setSnmpUserOpt(fabricPK, snmpUserOpt);
    }

    @Override
    public void removeFabric(FabricPK fabricPK) throws RemoteException
    {
        getImpl().removeFabric(fabricPK);
    }

    @Override
    public boolean isAdmin() throws RemoteException
    {
        return getImpl().isAdmin();
    }

    @Override
    public boolean isSAAdmin() throws RemoteException
    {
        return getImpl().isSAAdmin();
    }

    @Override
    public void createUser(String userName, String authPassword, String roleName, String userInCharge) throws RemoteException
    {
        // userInCharge is forwarded as given; this bean performs no role or permission check
        // itself, so any such check happens in the session.
        getImpl().createUser(userName, authPassword, roleName, userInCharge);
    }

    @Override
    public void deleteUser(String userName, String userInCharge) throws RemoteException
    {
        getImpl().deleteUser(userName, userInCharge);
    }

    @Override
    public boolean updateUser(String userName, String authPassword) throws RemoteException
    {
        return getImpl().updateUser(userName, authPassword);
    }

    @Override
    public ArrayList<FabricPK> getFabricsFromRole(String roleName) throws RemoteException
    {
        return getImpl().getFabricsFromRole(roleName);
    }

    @Override
    public ArrayList<String> getAllRoles() throws RemoteException
    {
        return getImpl().getAllRoles();
    }

    @Override
    public ArrayList getAllUsers() throws RemoteException
    {
        return getImpl().getAllUsers();
    }

    @Override
    public String getSSOToken(String userName) throws RemoteException
    {
        // The overload with a userName asks for a token for that user, while the no-argument form
        // below relies only on the current session.
        return getImpl().getSSOToken(userName);
    }

    @Override
    public String getSSOToken() throws RemoteException
    {
        return getImpl().getSSOToken();
    }

    @Override
    public SnmpCommunity[] getSnmpCommunities() throws RemoteException
    {
        return getImpl().getSnmpCommunities();
    }

    @Override
    public String getRead(InetAddress ipAddr) throws RemoteException
    {
        return getImpl().getRead(ipAddr);
    }

    @Override
    public String getWrite(InetAddress ipAddr) throws RemoteException
    {
        return getImpl().getWrite(ipAddr);
    }

    @Override
    public FMUser getUser() throws RemoteException
    {
        return getImpl().getUser();
    }

    @Override
    public SessionDetails getDetails() throws RemoteException
    {
        return getImpl().getDetails();
    }

    @Override
    public boolean isManageable(FabricPK fabricPK) throws RemoteException
    {
        return getImpl().isManageable(fabricPK);
    }

    @Override
    public void setClientHost(String hostname) throws RemoteException
    {
        getImpl().setClientHost(hostname);
    }

    @Override
    public String getClient() throws RemoteException
    {
        return getImpl().getClient();
    }

    @Override
    public boolean isMultiplSessions() throws RemoteException
    {
        return getImpl().isMultiplSessions();
    }

    @Override
    public short[] getVsanScope(FabricPK fabricPK) throws RemoteException
    {
        return getImpl().getVsanScope(fabricPK);
    }

    @Override
    public void removeAllManagableFabric() throws RemoteException
    {
        getImpl().removeAllManagableFabric();
    }

    @Override
    public FabricPK[] getManageableFabrics() throws RemoteException
    {
        return getImpl().getManageableFabrics();
    }

    @Override
    public boolean isLocal() throws RemoteException
    {
        return getImpl().isLocal();
    }

    @Override
    public String getLoginSessionId() throws RemoteException
    {
        return getImpl().getLoginSessionId();
    }

    @Override
    public EventConsumerRif getEventListener() throws RemoteException
    {
        return getImpl().getEventListener();
    }

    @Override
    public ChannelFilterIf getEventFilter() throws RemoteException
    {
        return getImpl().getEventFilter();
    }

    @Override
    public void updateAccessTime() throws RemoteException
    {
        getImpl().updateAccessTime();
    }

    @Override
    public String getServerProperty(String key) throws RemoteException
    {
        return getImpl().getServerProperty(key);
    }

    @Override
    public void updateServerProperty(String key, String value) throws Exception
    {
        // Declared to throw Exception rather than RemoteException, so callers must handle any
        // checked exception the session raises; it passes through this bean unchanged.
        getImpl().updateServerProperty(key, value);
    }

    @Override
    public ArrayList<String> getWebServerConfig() throws RemoteException
    {
        return getImpl().getWebServerConfig();
    }

    @Override
    public List<LogEvent> getLogEvents(FabricPK fpk) throws RemoteException
    {
        return getImpl().getLogEvents(fpk);
    }

    @Override
    public long getLastAccessTime()
    {
        // Like supportBrcdNpvDiscovery and isUserLockoutEnabled, declared without a throws clause,
        // yet the interceptor still binds the session id first.
        return getImpl().getLastAccessTime();
    }

    @Override
    public void validateSeedSwitch(InetAddress swIp, SnmpUser user) throws RemoteException
    {
        // The two validateSeedSwitch overloads are chosen by the static type of the second
        // argument, SnmpUser or SnmpUserOpt; both forward the switch address as given.
        getImpl().validateSeedSwitch(swIp, user);
    }

    @Override
    public void validateSeedSwitch(InetAddress swIp, SnmpUserOpt snmpUserOpt) throws RemoteException
    {
        getImpl().validateSeedSwitch(swIp, snmpUserOpt);
    }

    @Override
    public PerspectiveViewMeta getPerspectiveView(String value, int variant) throws RemoteException
    {
        return getImpl().getPerspectiveView(value, variant);
    }

    @Override
    public Vector<String> getPerspectiveViewList() throws RemoteException
    {
        return getImpl().getPerspectiveViewList();
    }

    @Override
    public List<PKIf> getAllGroupMembers(FabricPK fabricPK) throws RemoteException
    {
        return getImpl().getAllGroupMembers(fabricPK);
    }

    @Override
    public void addManageableFabric(FabricPK fabricPK, short[] vids) throws RemoteException
    {
        // The VSAN id array is forwarded together with the fabric key to the session, which owns
        // the resulting manageable-fabric entry.
        getImpl().addManageableFabric(fabricPK, vids);
    }

    @Override
    public void removeManagableFabric(FabricPK fabricPK) throws RemoteException
    {
        getImpl().removeManagableFabric(fabricPK);
    }

    @Override
    public boolean supportBrcdNpvDiscovery()
    {
        return getImpl().supportBrcdNpvDiscovery();
    }

    @Override
    public FabricPK openFabric(SnmpUser snmpUser, String seedAddr, String inVsans, String exVsans) throws RemoteException
    {
        // Third openFabric variant; it takes an SnmpUser instead of an SnmpUserOpt in first
        // position and, like the second variant, returns the FabricPK.
        return getImpl().openFabric(snmpUser, seedAddr, inVsans, exVsans);
    }

    @Override
    public LanPK findLanBySeedIp(InetAddress seedIp) throws RemoteException
    {
        return getImpl().findLanBySeedIp(seedIp);
    }

    @Override
    public Map<PKIf, PKIf> getCoexistSwPKsByFabric(FabricPK fabricPK) throws RemoteException
    {
        return getImpl().getCoexistSwPKsByFabric(fabricPK);
    }

    @Override
    public Map<WwnKey, Set<FabricPK>> getFabricPKsBySwitchPKs(List<WwnKey> swPKs) throws RemoteException
    {
        return getImpl().getFabricPKsBySwitchPKs(swPKs);
    }

    @Override
    public Map<PKIf, PKIf> getAllCoexistSwPKs() throws RemoteException
    {
        return getImpl().getAllCoexistSwPKs();
    }

    @Override
    public CdpSeedBase[] getLanCdpSeeds(LanPK lanPK) throws RemoteException
    {
        return getImpl().getLanCdpSeeds(lanPK);
    }

    @Override
    public CdpSeedBase[] getAllCdpSeeds() throws RemoteException
    {
        return getImpl().getAllCdpSeeds();
    }

    @Override
    public boolean isCdpSeedManaged(TaskKey taskKey) throws RemoteException
    {
        return getImpl().isCdpSeedManaged(taskKey);
    }

    @Override
    public LanPK[] getAllLanPKs() throws RemoteException
    {
        return getImpl().getAllLanPKs();
    }

    @Override
    public String getLanName(LanPK lanPK) throws RemoteException
    {
        return getImpl().getLanName(lanPK);
    }

    @Override
    public String getLanServerIp(LanPK lanPK) throws RemoteException
    {
        return getImpl().getLanServerIp(lanPK);
    }

    @Override
    public boolean isLanManaged(LanPK lanPK) throws RemoteException
    {
        return getImpl().isLanManaged(lanPK);
    }

    @Override
    public boolean isUserLockoutEnabled()
    {
        return getImpl().isUserLockoutEnabled();
    }

    @Override
    public SessionDetails[] getSessions() throws RemoteException
    {
        return getImpl().getSessions();
    }

    @Override
    public String verifyAddress(String ipAddress, String key, String username, String password, int authPort, int acctPort, boolean isTACACS) throws RemoteException
    {
        // All seven arguments are forwarded in order; the ports and the isTACACS flag are not
        // checked here, so any validation belongs to the session.
        return getImpl().verifyAddress(ipAddress, key, username, password, authPort, acctPort, isTACACS);
    }

    @Override
    public String getVCenterServerIp(VcenterPK vPK) throws RemoteException
    {
        return getImpl().getVCenterServerIp(vPK);
    }
}
