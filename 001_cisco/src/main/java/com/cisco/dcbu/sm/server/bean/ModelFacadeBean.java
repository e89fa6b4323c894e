/*
 * Exposes the session's model facade as a remote, stateless bean that runs without container
 * transactions. Each business method passes its arguments unchanged to the ModelFacadeRif that
 * SessionHelper returns for the current session, and returns that facade's result. Before any
 * business method runs, the around-invoke interceptor binds the caller's session id from the
 * invocation context, so getImpl depends on that step having run first. The methods cover groups,
 * fabric settings and discovery, lookups of switches, ports, VSANs and enclosures, purges,
 * seed-switch checks and virtual centers. Most calls let the facade's RemoteException pass through
 * as is, while the user-group calls rewrap any exception.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

/**
 * Session bean that forwards every call to the model facade of the current session.
 */
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
@Remote(ModelFacadeRif.class)

public class ModelFacadeBean implements ModelFacadeRif {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by every instance and passed to SessionHelper.setSessionId on each intercepted call.
     */
    static Logger _log = Logger.getLogger(ModelFacadeBean.class);

    /**
     * Runs around every business method of this bean: it binds the session id from the context
     * first, then proceeds. If setSessionId throws, the target method never runs.
     */
    @AroundInvoke
    public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
        SessionHelper.getInstance().setSessionId(ctx, _log);
        return ctx.proceed();
    }

    /**
     * Public no-argument constructor, which the EJB container needs to create pooled instances. It
     * sets no state, so any instance can serve any caller.
     */
    public ModelFacadeBean()
        throws RemoteException {
    }

    /**
     * Returns the constant "localhost" no matter who invoked the bean, not the remote caller's
     * address.
     */
    public String getClientHost() {
        return "localhost";
    }

    /**
     * Looks up the facade again on every call instead of keeping it in a field, because a pooled
     * stateless instance can serve different sessions from one call to the next. It relies on the
     * interceptor having set the session id for the current invocation.
     */
    public ModelFacadeRif getImpl() throws RemoteException {
        return SessionHelper.getInstance().getModelFacade();
    }

    /*
     * Virtual center
     */
    public GroupBase addVirtualCenter(GroupPK pkey, short type, PKIf[] members) throws RemoteException {
        // Makes the same call as addGroup with these three arguments, so the entry is created
        // through the group path. Unlike the addVirtualCenter overload near the end, it takes no
        // address or credentials.
        return getImpl().addGroup(pkey, type, members);
    }

    public GroupBase getGroup(GroupPK pkey)
    throws RemoteException {
        return getImpl().getGroup(pkey);
    }
    
    /**
     * Lists groups for one fabric; the String overload further down lists them by user name
     * instead.
     */
    public GroupBase[] getGroups(FabricPK fpk)
    throws RemoteException {
        return getImpl().getGroups(fpk);
    }
    
    public GroupBase addGroup(GroupPK pkey, short type, PKIf[] members)
    throws RemoteException {
        return getImpl().addGroup(pkey, type, members);
    }
    
    /**
     * Returns nothing, so a caller that needs the updated group has to read it back with getGroup.
     */
    public void updateGroup(GroupPK pkey, short type, PKIf[] members)
    throws RemoteException {
        getImpl().updateGroup(pkey, type, members);
    }
    
    public GroupBase removeGroup(GroupPK groupPK)
    throws RemoteException {
        return getImpl().removeGroup(groupPK);
    }
    
    /**
     * Removing by user name returns only the keys of the affected groups, whereas the GroupPK
     * overload above returns a group object.
     */
    public GroupPK[] removeGroup(String user)
    throws RemoteException {
        return getImpl().removeGroup(user);
    }

    public GroupBase[] getGroups(String userName)
    throws RemoteException {
        return getImpl().getGroups(userName);
    }
    
    public GroupBase addGroup(String userName, GroupPK groupPK)
    throws RemoteException {
        // From here through getUnAssignedGroupPKs, any exception, checked or unchecked, is caught
        // and rethrown as a new RemoteException built from its message alone. This includes a
        // RemoteException from the facade itself. The original type, cause and stack trace do not
        // reach the caller, and a null message gives a RemoteException with null detail.
        try {
            return getImpl().addGroup(userName, groupPK);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public GroupBase[] addGroup(String userName, GroupPK[] groupPKs)
    throws RemoteException {
        try {
            // Array form of the call above: the whole array goes to the facade in one call, so a
            // failure anywhere surfaces as a single RemoteException.
            return getImpl().addGroup(userName, groupPKs);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public void updateGroup(String user, GroupPK[] groups)
    throws RemoteException {
        try {
            getImpl().updateGroup(user, groups);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public void syncGroups()
    throws RemoteException {
        try {
            // Takes no arguments, so the facade alone decides what to sync, under whatever session
            // the interceptor bound.
            getImpl().syncGroups();
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public GroupPK[] getUnAssignedGroupPKs(String user)
    throws RemoteException {
        try {
            return getImpl().getUnAssignedGroupPKs(user);
        }
        catch (Exception ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * The include and exclude VSAN lists stay raw strings here; this bean does not parse or
     * validate them.
     */
    public FabricPK findFabricByIpVsans(InetAddress inetAddr, String inVsans, String exVsans)
    throws RemoteException {
        return getImpl().findFabricByIpVsans(inetAddr, inVsans, exVsans);
    }
    
    public FabricPK[] getFabricPKs()
    throws RemoteException {
        return getImpl().getFabricPKs();
    }
    
    /**
     * Returns the facade's two-dimensional array unchanged; this bean does not compare its size
     * with fpks.
     */
    public String[][] getInExVsans(FabricPK[] fpks)
    throws RemoteException {
        return getImpl().getInExVsans(fpks);
    }

    public boolean isDiscovering(FabricPK pkey) throws RemoteException {
        return getImpl().isDiscovering(pkey);
    }

    public boolean isOpened(FabricPK pkey) throws RemoteException {
        return getImpl().isOpened(pkey);
    }

    public void closeFabric(FabricPK pkey) throws RemoteException {
        getImpl().closeFabric(pkey);
    }

    public void setFabricName(FabricPK pkey, String newName) throws RemoteException {
        getImpl().setFabricName(pkey, newName);
    }

    public boolean isPersistent(FabricPK pkey) throws RemoteException {
        return getImpl().isPersistent(pkey);
    }

    public void setPersistent(FabricPK pkey, boolean isPersistent) throws RemoteException {
        getImpl().setPersistent(pkey, isPersistent);
    }

    public void enablePolling(FabricPK pkey, boolean enablePolling) throws RemoteException {
        getImpl().enablePolling(pkey, enablePolling);
    }

    public boolean isPollingEnabled(FabricPK pkey) throws RemoteException {
        return getImpl().isPollingEnabled(pkey);
    }

    /**
     * The poll and rediscover setters below pass their int arguments through unchecked, so zero or
     * negative values reach the facade as given.
     */
    public int getPollInterval(FabricPK pkey) throws RemoteException {
        return getImpl().getPollInterval(pkey);
    }

    public void setPollInterval(FabricPK pkey, int pollInterval) throws RemoteException {
        getImpl().setPollInterval(pkey, pollInterval);
    }

    public int getRediscoverInterval(FabricPK pkey) throws RemoteException {
        return getImpl().getRediscoverInterval(pkey);
    }

    public void setRediscoverInterval(FabricPK pkey, int npolls) throws RemoteException {
        getImpl().setRediscoverInterval(pkey, npolls);
    }

    /**
     * Timeout and retry count are forwarded without range checks.
     */
    public void setSnmpOptions(FabricPK pkey, int timeout, int retries) throws RemoteException {
        getImpl().setSnmpOptions(pkey, timeout, retries);
    }

    /**
     * Returns an untyped array, so callers must know the element layout the facade uses;
     * getFabricSnmpUserOpt below returns a typed SnmpUserOpt.
     */
    public Object[] getFabricCredentials(FabricPK pkey) throws RemoteException {
        return getImpl().getFabricCredentials(pkey);
    }

    public SnmpUserOpt getFabricSnmpUserOpt(FabricPK pkey) throws RemoteException {
        return getImpl().getFabricSnmpUserOpt(pkey);
    }

    public String getFabricName(FabricPK pkey) throws RemoteException {
        return getImpl().getFabricName(pkey);
    }

    public void setFabricCredentials(FabricPK pkey, SnmpUserOpt snmpUserOpt) throws RemoteException {
        getImpl().setFabricCredentials(pkey, snmpUserOpt);
    }

    /**
     * The one-argument form leaves the discovery type to the facade; the overload below passes an
     * explicit DiscoveryType.
     */
    public void rediscoverFabric(FabricPK pkey) throws RemoteException {
        getImpl().rediscoverFabric(pkey);
    }

    public void rediscoverFabric(FabricPK pkey, DiscoveryType discType) throws RemoteException {
        getImpl().rediscoverFabric(pkey, discType);
    }

    public void rediscoverLun0(FabricPK pkey) throws RemoteException {
        getImpl().rediscoverLun0(pkey);
    }

    public EnclosureBase[] getEnclosures() throws RemoteException {
        return getImpl().getEnclosures();
    }

    public List<FcPortBase> getFcPortsBySwitch(WwnKey swPK, FabricPK fabricPK)
        throws RemoteException {
        return getImpl().getFcPortsBySwitch(swPK, fabricPK);
    }

   public void purgeAll(FabricPK pkey)
        throws RemoteException {
        getImpl().purgeAll(pkey);
    }
   
   /**
    * Takes the general PKIf key rather than a WwnKey, so whatever key type the caller supplies
    * goes straight to the facade.
    */
   public void changeIpAddress(PKIf swPK, InetAddress inetAddr)
       throws RemoteException {
       getImpl().changeIpAddress(swPK, inetAddr);
   }

   public void propertyChanged(FabricPK fabricPK, ChangedModelObject chgObj) 
       throws RemoteException {
       // Forwards the change notification without filtering or checking chgObj and returns
       // nothing.
       getImpl().propertyChanged(fabricPK, chgObj);

    }
   
   public SwitchBase findSwitchByPK(WwnKey swPK)
   throws RemoteException {
       return getImpl().findSwitchByPK(swPK);
   }
   
   /**
    * Batch form whose result map is keyed by switch object; findVFCIfIndicesByPK below returns the
    * list for a single switch key.
    */
   public Map<SwitchBase, List<Integer>> findVFCIfIndices(List<WwnKey> swPKs) throws RemoteException
   {
       return getImpl().findVFCIfIndices(swPKs);
   }
   
   public List<Integer> findVFCIfIndicesByPK(WwnKey swPK) throws RemoteException
   {
       return getImpl().findVFCIfIndicesByPK(swPK);
   }
   
   public IslBase findIslBySwitchIntKey(SwitchIntKey swIntKey)
   throws RemoteException {
       return getImpl().findIslBySwitchIntKey(swIntKey);
   }
   
   public NpvLinkBase findNpvLinkByFPortPK(SwitchIntKey swIntKey)
       throws RemoteException {
       return getImpl().findNpvLinkByFPortPK(swIntKey);
   }
   
   /**
    * Looks up by end-port key alone; findEndPort below also takes a FabricPK to narrow the lookup
    * to one fabric.
    */
   public EndPortBase findEndPortByPK(WwnKey epPK)
   throws RemoteException {
       return getImpl().findEndPortByPK(epPK);
   }
   
   public EndPortBase findEndPort(WwnKey epPK, FabricPK fPK)
   throws RemoteException {
       return getImpl().findEndPort(epPK, fPK);
   }
   
   public List<EndPortBase> findEndPortsByPKList(List<WwnKey> epPKs)
   throws RemoteException {
       return getImpl().findEndPortsByPKList(epPKs);
   }

   public VsanBase findVsanByPK(VsanPK vsanKey)
   throws RemoteException {
       return getImpl().findVsanByPK(vsanKey);
   }

   public ClusterBase findClusterByPK(ClusterPK clusterKey)
   throws RemoteException {
       return getImpl().findClusterByPK(clusterKey);
   }
   
   public EnclosureBase findEnclosureByPK(NameKey enclPK)
   throws RemoteException {
       return getImpl().findEnclosureByPK(enclPK);
   }
   public VirtualMachine[] findVirtualMachinesByEnclosurePK(NameKey pkey)
   throws RemoteException {
       return getImpl().findVirtualMachinesByEnclosurePK(pkey);
   }
   
   /**
    * Single-result form; findFabricListByIpAddress below returns a List for the same kind of
    * address lookup.
    */
   public FabricPK findFabricByIpAddress(InetAddress ipAddr)
   throws RemoteException {
       return getImpl().findFabricByIpAddress(ipAddr);
   }
   
   public Wwn findSwitchWwn(InetAddress inetAddr)
   throws RemoteException {
       return getImpl().findSwitchWwn(inetAddr);
   }
   
   public List<FabricPK> findFabricListByIpAddress(InetAddress ipAddr)
   throws RemoteException {
       return getImpl().findFabricListByIpAddress(ipAddr);
   }

   public void updateEnclosures(NameKey[] encPKs, String[] newEncNames, String[] ipAddresses,
       String[] dmPaths, int[] types, String[] vendors, String[] models, String[] vers, String[] osInfos)
   throws RemoteException {
       // Passes all nine arrays straight through in the same order; this bean does not compare
       // their lengths or check for nulls.
       getImpl().updateEnclosures(encPKs, newEncNames, ipAddresses, dmPaths, types, vendors, models, vers, osInfos);
   }

   public void removeEnclosures(NameKey[] encPKs)
   throws RemoteException {
       getImpl().removeEnclosures(encPKs);
   }
   
   /**
    * Overload that takes end-port keys and one fabric key instead of the descriptive string arrays
    * above.
    */
   public void updateEnclosures(NameKey[] encPKs, WwnKey[] epPKs, FabricPK fpk)
           throws RemoteException
   {
       getImpl().updateEnclosures(encPKs, epPKs, fpk);
   }
   
   public void deleteFabric(FabricPK pk)
           throws RemoteException
   {
       getImpl().deleteFabric(pk);
   }
   
   public void purgeSwitch(FabricPK fpk, WwnKey pk)
           throws RemoteException
   {
       getImpl().purgeSwitch(fpk, pk);
   }
   
   public void purgeIsl(IslPK pk) throws RemoteException {
       getImpl().purgeIsl(pk);
   }

   public void purgeNpvLink(SwitchIntKey fpkey) throws RemoteException {
     getImpl().purgeNpvLink(fpkey);

   }

   public void purgeEndPort(WwnKey pk, FabricPK fPK) throws RemoteException {
     getImpl().purgeEndPort(pk, fPK);

   }

   public void purgeEnclosure(NameKey pk) throws RemoteException {
     getImpl().purgeEnclosure(pk);
   }

   public SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws RemoteException {
       return getImpl().getSnmpUserOpt(fabricPK);
   }

   public boolean isFabricOpened(FabricPK pk) throws RemoteException {
       // Kept as a separate facade call from isOpened above, although both take a FabricPK and
       // return a boolean.
       return getImpl().isFabricOpened(pk);
   }

   public boolean isCommonSwitchFound(FabricPK[] pkeys) throws RemoteException {
       return getImpl().isCommonSwitchFound(pkeys);
   }

   public boolean useFcAlias(FabricPK pk) throws RemoteException {
       return getImpl().useFcAlias(pk);
   }

   public FabricBase manageFabric(FabricPK fabricPK, SnmpUserOpt snmpUserOpt)
           throws RemoteException {
       // This form supplies SNMP credentials and returns the resulting FabricBase; the
       // one-argument form below returns nothing.
       return getImpl().manageFabric(fabricPK, snmpUserOpt);
   }

   public void manageFabric(FabricPK fabricPK) throws RemoteException {
       getImpl().manageFabric(fabricPK);
   }

   public void unmanageFabric(FabricPK fabricPK) throws RemoteException {
       getImpl().unmanageFabric(fabricPK);
   }

   public void unmanageAllFabrics() throws RemoteException {
       getImpl().unmanageAllFabrics();
   }

   public boolean isManaged(FabricPK fabricPK) throws RemoteException {
       return getImpl().isManaged(fabricPK);
   }

   public void init(SessionRif session) throws RemoteException {
       // The session reaches the facade that getImpl resolves, and that facade is itself chosen by
       // the session id the interceptor set.
       getImpl().init(session);
   }

   public void validateSeedSwitch(InetAddress swIp, SnmpUser user)
       throws RemoteException {
     // The two overloads differ only in credential type, SnmpUser versus SnmpUserOpt. Both return
     // nothing, so a failed check can only reach the caller as an exception.
     getImpl().validateSeedSwitch(swIp, user);
   }

   public void validateSeedSwitch(InetAddress swIp, SnmpUserOpt snmpUserOpt)
       throws RemoteException {
     getImpl().validateSeedSwitch(swIp, snmpUserOpt);
   }

   public boolean isFabricInPmCollection(FabricPK pkey) throws RemoteException {
       return getImpl().isFabricInPmCollection(pkey);
   }
   
   public boolean isBrcdNpvFabric(FabricPK fabricPK) throws RemoteException {
       return getImpl().isBrcdNpvFabric(fabricPK);
   }
   
   public void addBrcdNpvCore(FabricPK fabricPK, InetAddress swIP)
           throws RemoteException {
       getImpl().addBrcdNpvCore(fabricPK, swIP);
   }

   public InetAddress getSeedSwitchAddress(FabricPK pkey)
           throws RemoteException {
       return getImpl().getSeedSwitchAddress(pkey);
   }
   
   public List<Card> getCardsWithFeatureEnabled(FabricPK fabricPK, String featureName) 
	   throws RemoteException {
	   // Fabric-wide form; the overload below checks only the given switches.
	   return getImpl().getCardsWithFeatureEnabled(fabricPK, featureName);
   }

   public List<Card> getCardsWithFeatureEnabled(List<SwitchBase> swBases, String featureName) 
	   throws RemoteException {
	   return getImpl().getCardsWithFeatureEnabled(swBases, featureName);
   }

   // Virtual Center
   
   public VirtualCenterBase addVirtualCenter(InetAddress vcIP, String username, String passwd,
           boolean discovery) throws RemoteException
           {
                // Adds by address with a username and password, which are forwarded as plain
                // String arguments along with the discovery flag.
                return getImpl().addVirtualCenter(vcIP, username, passwd, discovery);
           }
    
    public VirtualCenterBase removeVirtualCenter(InetAddress vcIP)
    throws RemoteException
    {
        return getImpl().removeVirtualCenter(vcIP);
    }
    
    public void updateVirtualCenter(InetAddress vcIP, String username, String passwd,
            boolean discovery) throws RemoteException
    {
        getImpl().updateVirtualCenter(vcIP, username, passwd, discovery);
    }

    public void manageVirtualCenter(InetAddress vcIP) throws RemoteException 
    {
        getImpl().manageVirtualCenter(vcIP);
    }

    public void unManageVirtualCenter(InetAddress vcIP) throws RemoteException 
    {
        getImpl().unManageVirtualCenter(vcIP);
    }
    
    public VirtualCenterBase[] getVirtualCenters() throws RemoteException 
    {
        return getImpl().getVirtualCenters();
    }
    
    public boolean rediscoverVirtualCenter(InetAddress vcIP, String username, String passwd) throws RemoteException 
    {
        // The credential form returns the facade's boolean; the address-only overload below leaves
        // credentials to the facade.
        return getImpl().rediscoverVirtualCenter(vcIP, username, passwd);
    }

    public boolean rediscoverVirtualCenter(InetAddress vcIP) throws RemoteException 
    {
        return getImpl().rediscoverVirtualCenter(vcIP);
    }
}
