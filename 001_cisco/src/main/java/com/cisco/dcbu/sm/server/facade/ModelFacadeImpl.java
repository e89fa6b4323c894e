/*
 * Exposes the server's fabric, switch, end-port, enclosure, group and virtual-center model to
 * remote clients by turning each ModelFacadeRif call into a call on server-side singletons such as
 * SanManager, GlobalFabricManager, GroupManager, DiscoveryManager, ViManager and DCManager. The
 * session set through the constructor or init decides fabric access: a SuperSessionImpl may act on
 * any cached fabric, other sessions only on fabrics the session reports as manageable. Many
 * lookups try the in-memory SanManager cache first and fall back to GlobalFabricManager or the
 * database. Results go back as base objects taken from server implementations, and most failures
 * are rethrown as RemoteException.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.ZoneDataCache;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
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
import com.cisco.dcbu.sm.common.rif.SanException;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.GlobalViManager;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The only instance state is the session reference; the logger is static and so is not part of the
 * serialized form.
 */
public class ModelFacadeImpl implements ModelFacadeRif, Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared with other code under the "fms.session" category; used here for fallback notices,
	 * warnings and errors.
	 */
	public static Logger _Logger = LogManager.getLogger("fms.session");

	/**
	 * Set by init or by the session constructor and read by the access-checked lookups,
	 * rediscovery and the manage and unmanage calls. Its runtime type picks the lookup:
	 * SuperSessionImpl skips the manageable check. It stays null after the boolean constructor
	 * until init is called.
	 */
	private SessionRif _session;

	/**
	 * The flag is not read. The session stays null, so init must run before any method that uses
	 * _session.
	 */
	public ModelFacadeImpl(boolean sessionBean) throws RemoteException
	{
	}

	/**
	 * Replaces any session given earlier; later calls see only the newest one.
	 */
	@Override
	public void init(SessionRif session) throws RemoteException
	{
		_session = session;
	}


	public ModelFacadeImpl(SessionRif session) throws RemoteException
	{
		_session = session;
	}

	/**
	 * Looks only in the SanManager cache and does no access check. A null key or a cache miss
	 * throws, so a caller never gets null back from here.
	 */
	private FabricImpl findFabric(FabricPK pkey) throws RemoteException
	{
		if (pkey == null)
			throw new RemoteException("findFabric: pkey is null");
		FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
		assertFabric(fabric, pkey);
		return fabric;
	}

	/**
	 * No session check; any failure is rethrown with its cause kept.
	 */
	@Override
	public InetAddress getSeedSwitchAddress(FabricPK pkey) throws RemoteException
	{
		InetAddress ret = null;
		try
		{
			ret = GlobalFabricManager.getInstance().getSeedSwitchAddress(pkey);
		}
		catch (Exception ex)
		{
			throw new RemoteException("failed to get seed switchAddress", ex);
		}
		return ret;
	}

	/**
	 * The permission test comes first, so an unmanageable key fails with "is not managed" even
	 * when the fabric is cached; a manageable key missing from the cache fails with "not found".
	 */
	private FabricImpl findManageableFabric(FabricPK pkey) throws RemoteException
	{
		if (_session.isManageable(pkey))
		{
			FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
			if (fabric != null)
				return fabric;
			else
				throw new RemoteException(pkey + " not found");
		}
		throw new RemoteException(pkey + " is not managed.");
	}

	
	/**
	 * The group reads catch nothing, so whatever GroupManager throws reaches the caller unchanged,
	 * unlike the mutating group calls below.
	 */
	@Override
	public GroupBase getGroup(GroupPK groupPK) throws RemoteException { 
		return GroupManager.getInstance().getGroup(groupPK);
	}

	@Override
   public GroupBase[] getGroups(FabricPK fabricPK) throws RemoteException { 
		return GroupManager.getInstance().getGroups(fabricPK);
	}

	/**
	 * Mutating group calls rethrow any failure as a RemoteException that carries only the message;
	 * the original exception is not attached as the cause.
	 */
	@Override
	public GroupBase addGroup(GroupPK groupPK, short type, PKIf[] members)
			throws RemoteException {
		try { 
			return GroupManager.getInstance().addGroup(groupPK, type, members);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public GroupBase removeGroup(GroupPK groupPK) throws RemoteException {
		try { 
			return GroupManager.getInstance().removeGroup(groupPK);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}
	
	/**
	 * Removes groups by user name and returns the keys GroupManager reports for that user.
	 */
	@Override
	public GroupPK[] removeGroup(String user) throws RemoteException {
		try { 
			return GroupManager.getInstance().removeGroup(user);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}


	@Override
	public void updateGroup(GroupPK groupPK, short type, PKIf[] members)
			throws RemoteException {
		try { 
			GroupManager.getInstance().updateGroup(groupPK, type, members);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}

	}

	@Override
	public GroupBase[] getGroups(String userName) throws RemoteException { 		
		return GroupManager.getInstance().getGroups(userName);
   }

	/**
	 * Both user-based addGroup overloads pass true as GroupManager's third argument.
	 */
	@Override
	public GroupBase addGroup(String userName, GroupPK groupPK)
			throws RemoteException {
		try { 
			return GroupManager.getInstance().addGroup(userName, groupPK, true);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public GroupBase[] addGroup(String userName, GroupPK[] groupPKs)
			throws RemoteException {
		try { 
			return GroupManager.getInstance().addGroup(userName, groupPKs, true);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}

	}

	/**
	 * Goes to updateUserGroup, not updateGroup, so this overload changes a user's group assignment
	 * rather than a group's members.
	 */
	@Override
	public void updateGroup(String user, GroupPK[] groups)
			throws RemoteException {
		try { 
			GroupManager.getInstance().updateUserGroup(user,groups);
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public GroupPK[] getUnAssignedGroupPKs(String user) throws RemoteException {
		return GroupManager.getInstance().getUnAssignedGroupPKs(user);
	}
	
	/**
	 * Reloads every group from the database into GroupManager; a failure is logged at warn before
	 * it is rethrown.
	 */
	@Override
	public void syncGroups() throws RemoteException {
		try { 
			GroupManager.getInstance().loadGroupsFromDB();
		}catch (Exception ex)
		{
			_Logger.warn("Error loading all groups  : " + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}

	}



	/**
	 * The same session-type branch recurs in most mutating fabric methods. Either lookup throws
	 * before SanManager is reached if the fabric is missing or not manageable.
	 */
	@Override
	public void closeFabric(FabricPK pkey) throws RemoteException
	{
		FabricImpl fabric;
		if (_session instanceof SuperSessionImpl)
			fabric = findFabric(pkey);
		else
			fabric = findManageableFabric(pkey);

		try
		{
			SanManager.getInstance().closeFabric(fabric);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Only a null name is rejected before the lookup. Renaming to the current name returns early,
	 * before the uniqueness check, so it never reports a duplicate. The duplicate RemoteException
	 * raised inside the try is caught and rethrown with the same message.
	 */
	@Override
	public void setFabricName(FabricPK pkey, String newName) throws RemoteException
	{
		FabricImpl fabric;
		if (_session instanceof SuperSessionImpl)
			fabric = findFabric(pkey);
		else
			fabric = findManageableFabric(pkey);
		if (newName == null)
			throw new RemoteException("Fabric name can not be blank");

		if (fabric == null)
			throw new RemoteException("Unable to find fabric.");
		try
		{
			if (fabric.getFabricName().equals(newName) == true)
				return;
			boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(newName);
			if (alreadyExists == true)
				throw new RemoteException("A fabric already exist with that name.");
			fabric.setFabricName(newName);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Compares each requested VSAN list with the stored one, with null equal only to null, and
	 * writes both lists when either differs. Example: stored ("1-10", null); a call with ("1-10",
	 * null) hits the third branch and returns, while ("1-10", "5") reaches the writes and both
	 * setters run.
	 */
	public void setFabricVsanScope(FabricPK pkey, String inVsans, String exVsans)
      throws RemoteException
   {
      FabricImpl fabric;
      if (_session instanceof SuperSessionImpl)
        fabric = findFabric(pkey);
      else
        fabric = findManageableFabric(pkey);

      if (fabric == null)
         throw new RemoteException("Unable to find fabric.");

      try
      {
        String inVsanStr = fabric.getIncludedVsanList();
        String exVsanStr = fabric.getExcludedVsanList();
       
        if (inVsans == null && exVsans == null)
        {
           if (inVsanStr == null && exVsanStr == null)
              return;
        }
        else if (inVsans == null && exVsans != null) 
        {
           if (inVsanStr == null && exVsans.equals(exVsanStr))
              return;
        } 
        else if (inVsans != null && exVsans == null)
        {
           if (inVsans.equals(inVsanStr) && exVsanStr == null)
              return;
        }
        else if (inVsans.equals(inVsanStr) && exVsans.equals(exVsanStr))
           return;

         // update both new settings in one stroke 
         fabric.setIncludedVsanList(inVsans);
         fabric.setExcludedVsanList(exVsans);
      }
      catch (Exception ex)
      {
         throw new RemoteException(ex.getMessage(), ex);
      }
   }
	
	/**
	 * A null key returns false instead of failing; any other key must be cached, because
	 * findFabric throws on a miss.
	 */
	@Override
	public boolean isDiscovering(FabricPK pkey) throws RemoteException
	{
		if (pkey == null)
			return false;
		FabricImpl fabric = findFabric(pkey);
		if (fabric != null)
			return fabric.isDiscovering();
		else
			throw new RemoteException("Fabric " + pkey + " not found");
	}

	/**
	 * Reports true only for status codes 2 and 4 from getFarbicStatus; isFabricOpened uses the
	 * same two codes.
	 */
	@Override
	public boolean isOpened(FabricPK pkey) throws RemoteException
	{
		if (pkey == null)
			return false;
		FabricImpl fabric = findFabric(pkey);
		if (fabric != null)
		{
			int status = fabric.getFarbicStatus();
			return status == 2 || status == 4;
		}
		else
			throw new RemoteException("Fabric " + pkey + " not found");
	}

	@Override
	public boolean isCommonSwitchFound(FabricPK[] pkeys) throws RemoteException
	{
		try
		{
			return SanManager.getInstance().isCommonSwitchFound(pkeys);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * The access check runs before DiscoveryManager is asked to change polling, so an unmanageable
	 * fabric is never touched.
	 */
	@Override
	public void enablePolling(FabricPK pkey, boolean enable) throws RemoteException
	{
		FabricImpl fabric;
		if (_session instanceof SuperSessionImpl)
			fabric = findFabric(pkey);
		else
			fabric = findManageableFabric(pkey);

		try
		{
			DiscoveryManager.getInstance().enablePoll(fabric, enable);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Uses the unrestricted lookup with no session check. A missing fabric comes back as a
	 * RemoteException wrapping the one from findFabric.
	 */
	@Override
	public boolean isPollingEnabled(FabricPK pkey) throws RemoteException {
		try{
			return findFabric(pkey).isPollingEnabled();
		}catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	
	/**
	 * Returns the cached fabric's interval and otherwise reads the stored interval from
	 * GlobalFabricManager. A SQLException on that path is reported as the fabric not being found.
	 * No session check is made.
	 */
	@Override
	public int getPollInterval(FabricPK pkey) throws RemoteException
	{
		FabricImpl fabric = null;
		// Any lookup failure, including a null key, is swallowed here so the method falls through
		// to the stored value instead of failing.
		try {
			fabric = findFabric(pkey);
		}catch (Exception ex){}
		if (fabric != null)
			return findFabric(pkey).getPollInterval();
		else {
			int ret =0;
			try {
				ret=GlobalFabricManager.getInstance().getFabricPollingInterval(pkey);
			} catch (SQLException ex) {
				throw new RemoteException("Can not find fabric: "+pkey);
			}

			return ret;
		}
	}

	@Override
	public void setPollInterval(FabricPK pkey, int pollInterval) throws RemoteException
	{
		FabricImpl fabric;
		if (_session instanceof SuperSessionImpl)
			fabric = findFabric(pkey);
		else
			fabric = findManageableFabric(pkey);
		try
		{
			DiscoveryManager.getInstance().setPollInterval(fabric, pollInterval);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Reads through GlobalFabricManager with no access check, while the setter needs an accessible
	 * cached fabric.
	 */
	@Override
	public int getRediscoverInterval(FabricPK pkey) throws RemoteException
	{
		try
		{
			return GlobalFabricManager.getInstance().getFabricRediscoverInterval(pkey);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public void setRediscoverInterval(FabricPK pkey, int n) throws RemoteException
	{
      FabricImpl fabric = getFabricByPK(pkey);
      try
      {
         fabric.setRediscoverInterval(n);
      }
      catch (Exception ex)
      {
         throw new RemoteException(ex.getMessage(), ex);
      }
	}

   /**
    * -1 means "leave unchanged" for either value. Example: (5000, -1) sets only the timeout and
    * (-1, 3) only the retries.
    */
   @Override
   public void setSnmpOptions(FabricPK pkey, int timeout, int retries) throws RemoteException
   {
      FabricImpl fabric = getFabricByPK(pkey);
      try
      {
         if (timeout != -1)
            fabric.setTimeout(timeout);
         if (retries != -1)
            fabric.setRetries(retries);
      }
      catch (Exception ex)
      {
         throw new RemoteException(ex.getMessage(), ex);
      }
   }

   /**
    * Access-checked lookup shared by the setters below; it always returns a non-null fabric or
    * throws.
    */
   private FabricImpl getFabricByPK(FabricPK pkey) throws RemoteException
   {
      FabricImpl fabric;
      if (_session instanceof SuperSessionImpl)
         fabric = findFabric(pkey);
      else
         fabric = findManageableFabric(pkey);
      assertFabric(fabric, pkey);
      return fabric;
   }

	
	/**
	 * Tries the cached fabric's credentials first. Any exception on that path, including a failed
	 * lookup or missing cached credentials, leads to a database read keyed only by pkey. A
	 * community user gives null; otherwise the result is {user name, Integer auth protocol}.
	 */
	@Override
	public Object[] getFabricCredentials(FabricPK pkey) throws RemoteException
	{
		SnmpUser user = null;
		try
		{
			FabricImpl fabric = getFabricByPK(pkey);
			user = fabric.getCredentials();
			if(user==null){
				// fall back to the DB when the cache has no credentials
				throw new Exception("getFabricCredentials fabric :" + pkey + ": credentials is missing in cache");		
			}
		} catch (Exception ex) {
			_Logger.debug("Retrying to get fabric credential from DB since:  " + ex.getMessage());
			
			try {
				user = FabricImpl.getSnmpUser(pkey);
			} catch (SQLException e) {
				throw new RemoteException(ex.getMessage(), ex);
			}
		}
		// Any user that is not a CommunityUser is cast to UsmUser.
		if (user instanceof CommunityUser)
			return null;
		UsmUser usmuser = (UsmUser) user;
		return new Object[] { usmuser.getUserName(), new Integer(usmuser.getAuthProtocol()) };
	}

	/**
	 * A null key returns null instead of failing.
	 */
	@Override
	public String getFabricName(FabricPK pkey) throws RemoteException
	{
		if (pkey == null)
			return null;
		try
		{
			return GlobalFabricManager.getInstance().getFabricName(pkey);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}


	/**
	 * Builds an SnmpUserOpt from cached credentials: a community user sets V3 false and the
	 * community; a USM user sets V3 true with user name, auth password and both protocols. Any
	 * failure, including the access check, retries from the database through
	 * SessionImpl.convertSnmpUserOpt. If that also fails, both messages are joined and the causes
	 * dropped.
	 */
	@Override
	public SnmpUserOpt getFabricSnmpUserOpt(FabricPK pkey) throws RemoteException
	{
		SnmpUser user = null;
		SnmpUserOpt snmpUserOpt = null;
		if (pkey == null)
			return snmpUserOpt;
		try
		{
			FabricImpl fabric;
			if (_session instanceof SuperSessionImpl)
				fabric = findFabric(pkey);
			else
				fabric = findManageableFabric(pkey);

			// The assignment inside the condition loads the cached credentials, so one test covers
			// both a missing fabric and missing credentials.
			if (fabric == null || (user = fabric.getCredentials()) == null){
				throw new RemoteException("Can not find fabric or snmp user is null in cache");
			}

			snmpUserOpt = new SnmpUserOpt();
			if (user instanceof CommunityUser)
			{
				snmpUserOpt.setV3(false);
				snmpUserOpt.setCommunity(((CommunityUser) user).getCommunity());
			} else {
				UsmUser usmuser = (UsmUser) user;
				snmpUserOpt.setV3(true);
				snmpUserOpt.setUsername(usmuser.getUserName());
				snmpUserOpt.setPassword(usmuser.getAuthPassword());
				snmpUserOpt.setAuthProtocol(usmuser.getAuthProtocol());
				snmpUserOpt.setPrivProtocol(usmuser.getPrivacyProtocol());
			}
		} catch (Exception ex) {
			_Logger.debug("Retrying to get fabric snmp user from DB since:  " + ex.getMessage());
			
			try {
				user = FabricImpl.getSnmpUser(pkey);
				snmpUserOpt = SessionImpl.convertSnmpUserOpt(user);
			} catch (Exception e)
			{
				_Logger.error(e.getMessage(),e);
				throw new RemoteException(ex.getMessage() + ", " + e.getMessage());
			}
		}
		return snmpUserOpt;
	}

	
	@Override
	public void setFabricCredentials(FabricPK pkey, SnmpUserOpt snmpUserOpt) throws RemoteException {
		// The access check and conversion happen before the try, so their exceptions reach the
		// caller unwrapped.
		FabricImpl fabric = _session instanceof SuperSessionImpl ? findFabric(pkey) : findManageableFabric(pkey);
		assertFabric(fabric, pkey);
		SnmpUser user = SessionImpl.convertSnmpUser(snmpUserOpt);
		try
		{
			// a fabric without switches can't be authenticated against, so only its DB credentials are updated
			if (fabric.getSwitches().length == 0){
				fabric.setDBCredentials(user);
			} else {
				// The package-qualified name is needed because an unqualified SecurityManager
				// would resolve to java.lang.SecurityManager. If authentication throws,
				// setCredentials below is skipped and the cached credentials stay as they were.
				com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(user, fabric);
			}
			// Reached in both branches only after the database write or the authentication has
			// succeeded.
			fabric.setCredentials(user, true);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage());
		}
	}
	
	/**
	 * Shared null guard; the message names the key that was not found.
	 */
	private void assertFabric(FabricImpl fabric, FabricPK pkey) throws RemoteException 
	{
		if (fabric == null)
			throw new RemoteException("Can not find fabric:" + pkey);
	}

	@Override
	public boolean isPersistent(FabricPK pkey) throws RemoteException
	{
		try
		{
			return GlobalFabricManager.getInstance().isFabricPersistent(pkey);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Stand-alone mode blocks only turning persistence on; turning it off is always allowed.
	 * persistFabric is called outside any try, so its exceptions are not rewrapped.
	 */
	@Override
	public void setPersistent(FabricPK pkey, boolean isPersistent) throws RemoteException
	{
		FabricImpl fabric;
		if (_session instanceof SuperSessionImpl)
			fabric = findFabric(pkey);
		else
			fabric = findManageableFabric(pkey);

		if (isPersistent && FMStandalone.isStandAlone())
			throw new RemoteException("You can not manage fabric continuously in Stand-Alone mode");

		SanManager.getInstance().persistFabric(fabric, isPersistent);
	}

	/**
	 * A null key means every fabric the session lists as manageable. Each key must pass the
	 * manageable check, and the first failure ends the loop, leaving fabrics before it already
	 * rediscovered. Fabrics missing from the cache are skipped without error. RemoteException
	 * passes through unchanged; other failures get a "rediscover error:" prefix.
	 */
	@Override
	public void rediscoverFabric(FabricPK pkey, DiscoveryType discType) throws RemoteException
	{
		// Checked first because both the null-key expansion and the per-fabric manageable check go
		// through the session.
		if (_session == null)
			throw new RemoteException("FM server session is not available");
		try
		{
			FabricPK fpks[] = null;

			if (pkey == null)
				fpks = _session.getManageableFabrics();
			else
				fpks = new FabricPK[] { pkey };

			// A null list from the session means nothing is rediscovered and the zone cache is
			// left alone.
			if (fpks != null)
			{
				for (int i = 0; i < fpks.length; i++)
				{
					if (!_session.isManageable(fpks[i]))
						throw new RemoteException(pkey + " is not managed.");
					FabricImpl fabric = SanManager.getInstance().findFabric(fpks[i]);
					if (fabric != null)
					{
						// Discovery starts before the type is recorded and the accounting entry is
						// published, so a throw here skips both for this fabric and ends the loop
						// through the outer catch.
						DiscoveryManager.getInstance().discoverFabric(fabric, discType);
						fabric.setDiscoveryType (discType);
						((EventControllerService)ServiceConfig.findService("Event Controller Service")).publishAccounting(
							new SyslogEntry(fpks[i], IdentityManager.getInstance().getClientAddress(), fabric.getDBID(), "DCNM-SAN", 
							LogEventType.FABRIC.toString(), IdentityManager.getInstance().getCurrentUsername(), "Fabric '"+ fpks[i].toString()+"' rediscovered", Severity.INFO.getValue(), 0));
					}
				}
				try
				{
					// Invalidated once, after all fabrics; a failure here is logged at info and
					// does not fail the rediscovery.
					ZoneDataCache.getZoneDataCahche().invalidateCache();
				}
				catch (Exception ex)
				{
					_Logger.info("Failed in clearing Zone Manager WS cache "  + ex.getMessage());
				}
			}
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception ex)
		{
			throw new RemoteException("rediscover error: " + ex.getMessage(), ex);
		}
	}

	/**
	 * Uses DiscoveryType.FABRIC_ONDEMAND as the default type.
	 */
	@Override
	public void rediscoverFabric(FabricPK pkey) throws RemoteException
	{
		rediscoverFabric(pkey, DiscoveryType.FABRIC_ONDEMAND);
	}

	/**
	 * Picks fabrics the same way as rediscoverFabric but has no session null check, records no
	 * discovery type, publishes no accounting entry and leaves the zone cache alone.
	 */
	@Override
	public void rediscoverLun0(FabricPK pkey) throws RemoteException
	{
		try
		{
			FabricPK fpks[] = null;

			if (pkey == null)
				fpks = _session.getManageableFabrics();
			else
				fpks = new FabricPK[] { pkey };

			if (fpks != null)
			{
				for (int i = 0; i < fpks.length; i++)
				{
					if (!_session.isManageable(fpks[i]))
						throw new RemoteException(pkey + " is not managed.");
					FabricImpl fabric = SanManager.getInstance().findFabric(fpks[i]);
					if (fabric != null)
						DiscoveryManager.getInstance().discoverLun0(fabric);
				}
			}
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception ex)
		{
			throw new RemoteException("rediscover error: " + ex.getMessage(), ex);
		}
	}

	/**
	 * Converts each cached enclosure to its base object in the same order; with no enclosures the
	 * result is an empty array.
	 */
	@Override
	public EnclosureBase[] getEnclosures() throws RemoteException
	{
		try
		{
			EnclosureImpl encls[] = SanManager.getInstance().getEnclosures();
			EnclosureBase[] encs = new EnclosureBase[encls.length];
			for (int i = 0; i < encs.length; i++)
				encs[i] = (EnclosureBase) encls[i].getBaseObject();
			return encs;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}


	/**
	 * A null switch key returns null; the fabric key is passed on as given, null included.
	 */
	@Override
	public List<FcPortBase> getFcPortsBySwitch(WwnKey swPK , FabricPK fabricPK) throws RemoteException
	{
		if (swPK == null)
			return null;
		return SanManager.getInstance().getFcPortsBySwitch(swPK,fabricPK);
	}

	/**
	 * A null key is a no-op; no session check is made. The accounting entry is published only
	 * after purgeAll returns. SanException is caught ahead of the generic handler so it reaches
	 * the client with its own type; other failures are printed and rethrown with the message only.
	 */
	@Override
	public void purgeAll(FabricPK pkey) throws RemoteException
	{
		if (pkey == null)
			return;
		try
		{
			FabricImpl fabric = findFabric(pkey);
			if (fabric != null){
				fabric.purgeAll();
				((EventControllerService)ServiceConfig.findService("Event Controller Service")).publishAccounting(
					new SyslogEntry(pkey, IdentityManager.getInstance().getClientAddress(), fabric.getDBID(), "DCNM-SAN", 
					LogEventType.FABRIC.toString(), IdentityManager.getInstance().getCurrentUsername(), "Fabric '"+ pkey.toString()+"' purged", Severity.INFO.getValue(), 0));
			}
		}
		catch (SanException sanex){
			throw sanex;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new RemoteException("purging " + pkey + " error: " + ex.getMessage());
		}
	}

	/**
	 * Dispatches on the key's runtime type: WwnKey goes to SanManager, SerialNumKey or VdcPK to
	 * DCManager. Any other type, null included, falls through with no effect and no error.
	 */
	@Override
	public void changeIpAddress(PKIf swKey, InetAddress inetAddr) throws RemoteException
	{
		try
		{
			if (swKey instanceof WwnKey)
				SanManager.getInstance().changeSwitchIp((WwnKey) swKey, inetAddr);
			else if (swKey instanceof SerialNumKey || swKey instanceof VdcPK)
				DCManager.getInstance().changeSwitchIp(swKey, inetAddr);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}

	}

	/**
	 * Dispatches on the numeric _propId; ids not listed are ignored. Each branch casts the change
	 * values to a fixed type, so a value of the wrong type becomes a RemoteException through the
	 * outer catch. A missing fabric or end port is silently skipped, except in the last branch,
	 * where a missing switch is an error.
	 */
	@Override
	public void propertyChanged(FabricPK fabricPK, ChangedModelObject chgObj) throws RemoteException
	{
		SessionImpl._Logger.info("change notification from " + _session.getClient() + " : " + chgObj);
		try
		{
			if (chgObj._propId == 522)
			{
				// The new value must be a Boolean; it switches whether the cached fabric uses FC
				// aliases.
				FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
				if (fabric != null)
					fabric.useFcAlias(((Boolean) chgObj.getNewValue()).booleanValue());
			}
			else if (chgObj._propId == 1546)
			{
				// The new value must be a String, set as the end port's auto alias.
				EndPortImpl ep = SanManager.getInstance().findEndPort((WwnKey) chgObj._objKey, fabricPK);
				if (ep != null)
					ep.setAutoAlias((String) chgObj.getNewValue());
			}
			else if (chgObj._propId == 1558)
			{
				EndPortImpl ep = SanManager.getInstance().findEndPort((WwnKey) chgObj._objKey, fabricPK);
				if (ep != null)
				{
					// The current device alias is read before removal so that it can be removed by
					// name. The new alias is then created for the port WWN, with -1 as the third
					// argument.
					String da = ep.getDeviceAlias();
					FabricImpl fabric = ep.getFabric();
					if (fabric != null)
					{
						fabric.removeDeviceAlias(da);
						fabric.createDeviceAlias(ep.getPortWwn(), (String) chgObj.getNewValue(), -1);
					}
				}
			}
			else if (chgObj._propId == 786)
			{
				EndPortImpl ep = SanManager.getInstance().findEndPort((WwnKey) chgObj._objKey, fabricPK);
				if (ep != null)
				{
					// Old and new values are each a list of [Integer VSAN id, String alias].
					// Example: old [10, "a"] and new [20, "b"] run removeFcAlias(10, "a") and then
					// createFcAlias(20, "b").
					ArrayList<?> oldFA = (ArrayList<?>) chgObj.getOldValue();
					int oldVsanId = ((Integer) oldFA.get(0)).intValue();
					String oldAlias = (String) oldFA.get(1);
					ArrayList<?> newFA = (ArrayList<?>) chgObj.getNewValue();
					int newVsanId = ((Integer) newFA.get(0)).intValue();
					String newAlias = (String) newFA.get(1);
					ep.removeFcAlias(oldVsanId, oldAlias);
					ep.createFcAlias(newVsanId, newAlias);
				}
			}
			else if (chgObj._propId == 1046)
			{
				// Uses getPK() rather than _objKey for the switch key; the new value must be a
				// boolean[] of feature flags.
				SwitchImpl sw = SanManager.getInstance().findSwitch((WwnKey) chgObj.getPK(), fabricPK);
				if (sw == null)
					throw new RemoteException ("switch not found");
				sw.setFeatureFlags((boolean[])chgObj.getNewValue());
			}
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public SwitchBase findSwitchByPK(WwnKey swPK) throws RemoteException
	{
		try
		{
			// Passes null as the fabric key; a miss returns null rather than throwing.
			SwitchImpl sw = SanManager.getInstance().findSwitch(swPK, null);
			return sw != null ? (SwitchBase) sw.getBaseObject() : null;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	
	/**
	 * Keys the result by each switch's base object in a HashMap, so keys whose base objects are
	 * equal share one entry. Unknown switch keys are skipped, and an empty list gives an empty
	 * map.
	 */
	@Override
	public Map<SwitchBase,List<Integer>> findVFCIfIndices(List<WwnKey> swPKs) throws RemoteException {
		try {
			HashMap<SwitchBase,List<Integer>> resultMap = new HashMap<SwitchBase,List<Integer>>();
			
			SanManager sanMInst = SanManager.getInstance();
			for (int i = 0; i < swPKs.size(); i++) {
				WwnKey swPK = swPKs.get(i);
				SwitchImpl swImpl = sanMInst.findSwitchByPK(swPK);
				if (swImpl != null) {
					resultMap.put((SwitchBase) swImpl.getBaseObject(), swImpl
							.findVFCIfIndices());
				}
			}
			return resultMap;
		} catch (Exception e) {
			throw new RemoteException(
					"Error while getting ports for switches", e);
		}
	}
	
	
	@Override
	public List<Integer> findVFCIfIndicesByPK(WwnKey swPK) throws RemoteException
	{
		try
		{
			SwitchImpl sw = SanManager.getInstance().findSwitchByPK(swPK);
			// Returns null when the switch is not cached, rather than an empty list.
			return sw != null ? sw.findVFCIfIndices() : null;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Finds the fabric from the switch part of the key first, then the ISL inside it; a miss at
	 * either step returns null.
	 */
	@Override
	public IslBase findIslBySwitchIntKey(SwitchIntKey swIntKey) throws RemoteException
	{
		try
		{
			FabricImpl fabric = SanManager.getInstance().findFabricBySwitchPK(swIntKey._swPK, null);
			if (fabric == null)
				return null;
			IslImpl isl = fabric.findIsl(swIntKey);
			if (isl == null)
				return null;
			else
				return (IslBase) isl.getBaseObject();
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Same two-step lookup as the ISL version: fabric from the switch part of the key, then the
	 * NPV link.
	 */
	@Override
	public NpvLinkBase findNpvLinkByFPortPK(SwitchIntKey fportPK) throws RemoteException
	{
		try
		{
			FabricImpl fabric = SanManager.getInstance().findFabricBySwitchPK(fportPK._swPK, null);
			if (fabric == null)
				return null;
			NpvLinkImpl npvl = fabric.findNpvLink(fportPK);
			if (npvl == null)
				return null;
			else
				return (NpvLinkBase) npvl.getBaseObject();
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * One WWN key can match end ports in several fabrics; all matches are added, grouped in key
	 * order. A null match array adds nothing for that key.
	 */
	@Override
	public List<EndPortBase> findEndPortsByPKList(List<WwnKey> epPKs) throws RemoteException
	{
		try
		{
			List<EndPortBase> ret = new ArrayList<EndPortBase>();
			for (WwnKey key: epPKs){
				EndPortImpl eps[] = SanManager.getInstance().findEndPorts(key);
				for (int i = 0; eps != null && i < eps.length; i++)
					ret.add((EndPortBase) eps[i].getBaseObject());
			}
			return ret;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public EndPortBase findEndPort(WwnKey epPK, FabricPK fPK) throws RemoteException
	{
		try
		{
			EndPortImpl ep = SanManager.getInstance().findEndPort(epPK, fPK);
			return ep != null ? (EndPortBase) ep.getBaseObject() : null;				}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	// this version does NOT filter by fabric
	public EndPortBase findEndPort(WwnKey epPK) throws RemoteException
	{
		try
		{
			EndPortImpl ep = SanManager.getInstance().findEndPort(epPK);
			return ep != null ? (EndPortBase) ep.getBaseObject() : null;				}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Delegates to the overload that takes no fabric key.
	 */
	@Override
	public EndPortBase findEndPortByPK(WwnKey epPK) throws RemoteException
	{
		return findEndPort(epPK);
	}

	@Override
	public EnclosureBase findEnclosureByPK(NameKey enclPK) throws RemoteException
	{
		try
		{
			EnclosureImpl encl = SanManager.getInstance().findEnclosureByPK(enclPK);
			if (encl == null)
				return null;
			else
				return (EnclosureBase) encl.getBaseObject();
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * The array from SanManager is returned as is; only exceptions are changed into
	 * RemoteException.
	 */
	@Override
	public VirtualMachine[] findVirtualMachinesByEnclosurePK(NameKey pkey) throws RemoteException
	{
		try
		{
			VirtualMachine[] vms = SanManager.getInstance().findVirtualMachinesByEnclosurePK(pkey);
			return vms;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public VsanBase findVsanByPK(VsanPK vsanPK) throws RemoteException
	{
		try
		{
			VsanImpl vsan = SanManager.getInstance().findVsan(vsanPK);
			if (vsan == null)
				return null;
			else
				return (VsanBase) vsan.getBaseObject();
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public ClusterBase findClusterByPK(ClusterPK clusterPK) throws RemoteException
	{
		try
		{
			ClusterImpl cluster = SanManager.getInstance().findCluster(clusterPK);
			if (cluster == null)
				return null;
			else
				return (ClusterBase) cluster.getBaseObject();
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public FabricPK findFabricByIpAddress(InetAddress inetAddr) throws RemoteException
	{
		try //first check managed fabrics, then unmanaged ones
		{
			FabricPK ret = SanManager.getInstance().findFabricPK(inetAddr);
			if (ret == null)
			   ret = GlobalFabricManager.getInstance().findFabricPK(inetAddr);
			return ret;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public Wwn findSwitchWwn(InetAddress inetAddr) throws RemoteException
	{
		try //first check managed fabrics, then unmanaged ones
		{
			SwitchImpl switchImpl = SanManager.getInstance().findSwitchByIP(inetAddr);
			if (switchImpl != null)
			   return switchImpl.getWwn();
			else
			   return GlobalFabricManager.getInstance().findSwitchWwn(inetAddr);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Unlike findFabricByIpAddress, it skips the cache and returns every matching key from
	 * GlobalFabricManager.
	 */
	@Override
	public List<FabricPK> findFabricListByIpAddress(InetAddress inetAddr) throws RemoteException
	{
		try
		{
			return GlobalFabricManager.getInstance().findFabricPKs(inetAddr);
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Same cache-then-global fallback, with the included and excluded VSAN lists narrowing the
	 * match.
	 */
	@Override
	public FabricPK findFabricByIpVsans(InetAddress inetAddr, String inVsans, String exVsans) throws RemoteException
	{
		try
		{
			FabricPK ret = SanManager.getInstance().findFabricPK(inetAddr, inVsans, exVsans);
			if (ret == null){
				ret = GlobalFabricManager.getInstance().findFabricPK(inetAddr, inVsans, exVsans);
			}
			return ret;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * The arrays are parallel and indexed by encPKs; a shorter one raises an index exception
	 * inside the try, which is recorded like any other failure. The loop goes on after a failure,
	 * and cleanEnclosure runs only when every update succeeded.
	 */
	@Override
	public void updateEnclosures(NameKey[] encPKs, String[] newEncNames, String[] ipAddresses, String[] dmPaths, int[] types, String[] vendors, String[] models,
			String[] vers, String[] osInfos) throws RemoteException
	{
		if (encPKs == null)
			return;
		StringBuffer errMsg = new StringBuffer();
		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < encPKs.length; i++)
		{
			try
			{
				sm.updateEnclosure(encPKs[i], newEncNames[i], ipAddresses[i], dmPaths[i], types[i], vendors[i], models[i], vers[i],
						osInfos[i]);
			}
			catch (Exception ex)
			{
				errMsg.append(ex.getMessage()).append(",\n");
			}
		}
		if (errMsg.length() != 0)
		{
			// Drops the trailing ",\n". Example: failures "a" and "b" build "a,\nb,\n", and the
			// exception carries "a,\nb".
			errMsg.setLength(errMsg.length() - 2);
			throw new RemoteException(errMsg.toString());
		}
		else
		{
			sm.cleanEnclosure();
		}
	}

	/**
	 * Each encPKs[i] is applied to the end port epPKs[i] within the one fabric fpk; failures are
	 * collected and cleanup is gated as in the other overload.
	 */
	@Override
	public void updateEnclosures(NameKey[] encPKs, WwnKey[] epPKs, FabricPK fpk) throws RemoteException
	{
		if (encPKs == null)
			return;
		StringBuffer errMsg = new StringBuffer();
		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < encPKs.length; i++)
		{
			try
			{
				sm.updateEndPortEnclosure(fpk,epPKs[i], encPKs[i]);
			}
			catch (Exception ex)
			{
				errMsg.append(ex.getMessage()).append(",\n");
			}
		}
		if (errMsg.length() != 0)
		{
			errMsg.setLength(errMsg.length() - 2);
			throw new RemoteException(errMsg.toString());
		}
		else
		{
			sm.cleanEnclosure();
		}
	}
	
	/**
	 * Failures with a null message are left out, so if every failure lacks a message no exception
	 * is thrown. Messages are joined with "\n" without trimming, and cleanEnclosure is not called.
	 */
	@Override
	public void removeEnclosures(NameKey[] encPKs) throws RemoteException
	{
		if (encPKs == null)
			return;
		StringBuffer errMsg = new StringBuffer();
		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < encPKs.length; i++)
		{
			try
			{
				sm.removeEnclosure(encPKs[i]);
			}
			catch (Exception ex)
			{
				if (ex.getMessage() != null)
					errMsg.append(ex.getMessage()).append("\n");
			}
		}
		if (errMsg.length() != 0)
		{
			throw new RemoteException(errMsg.toString());
		}
	}

	/**
	 * Refused whenever the fabric is in a PM collection, whether or not PM is running. A cached
	 * fabric is purged through the cache; otherwise only its database records are purged by key.
	 */
	@Override
	public void deleteFabric(FabricPK pk) throws RemoteException
	{
		if (pk != null)
		{
			if(isFabricInPmCollection(pk)) 
			{
				String msg = "Cannot remove "+pk + " it is used by Performance Manager, \n"
					+ "Please remove from PM Collections. (Webclient Admin->Performance->Collections)";
				throw new RemoteException(msg);
			}
			try
			{
				FabricImpl fabric = SanManager.getInstance().findFabric(pk);
				if (fabric != null)
					SanManager.getInstance().purgeFabric(fabric);
				else
					SanManager.getInstance().purgeFabricfromDB(pk);
			}
			catch (Exception ex)
			{
				throw new RemoteException(ex.getMessage(), ex);
			}
		}
		else
			throw new RemoteException("Invalid fabric key " + pk);
	}
	
	@Override
	public boolean isFabricInPmCollection(FabricPK pkey) throws RemoteException {
		return FMServerImpl.getInstance().isFabricInPmCollection(pkey);
	}

	/**
	 * Refused while the fabric is discovering and when it has one switch or fewer. Example: a
	 * two-switch fabric allows the purge, a one-switch fabric does not. A failure during the purge
	 * is logged at warn and rethrown with the switch and message.
	 */
	@Override
	public void purgeSwitch(FabricPK fpk, WwnKey pk) throws RemoteException
	{
		if (fpk != null && pk != null)
		{
			SwitchImpl sw = SanManager.getInstance().findSwitch(pk, fpk);
			if (sw != null)
			{
				FabricImpl fabric = sw.getFabric();
				if (fabric != null && fabric.isDiscovering())
					throw new RemoteException("DCNM is busy polling/discovering this fabric. Please wait and retry again.");
				if (fabric != null && fabric.getNumSwitches() <= 1)
					throw new RemoteException("Cannot purge the last switch in the fabric");
				try
				{
					SanManager.getInstance().purgeSwitch(sw);
				}
				catch (Exception ex){
					_Logger.warn("Cannot completely purge switch:" + sw, ex);					
					throw new RemoteException("Cannot completely purge switch:" + sw + " because of " + ex.getMessage(), ex);
				}

			}
			else
				throw new RemoteException("Switch does not exist");
		}
		else
			throw new RemoteException("Invalid fabric/switch key " + fpk + ":" + pk);

	}

	/**
	 * Each purge call rejects a null key up front and rethrows SanManager failures with the cause
	 * kept.
	 */
	@Override
	public void purgeIsl(IslPK pk) throws RemoteException
	{
		if (pk != null )
		{
			try
			{
				SanManager.getInstance().purgeIsl(pk);
			}
			catch (Exception ex)
			{
				throw new RemoteException(ex.getMessage(), ex);
			}
		}				
		else
			throw new RemoteException("Invalid ISL key " + pk);
	}

	@Override
	public void purgeNpvLink(SwitchIntKey fpkey) throws RemoteException
	{
		if (fpkey != null)
		{
			try
			{
				SanManager.getInstance().purgeNpvLink(fpkey);
			}
			catch (Exception ex)
			{
				throw new RemoteException(ex.getMessage(), ex);
			}
		}
		else
			throw new RemoteException("Invalid NPV fabric port key " + fpkey);
	}

	/**
	 * The fabric key is passed on unchecked; only the end-port key must be non-null.
	 */
	@Override
	public void purgeEndPort(WwnKey pk, FabricPK fPK) throws RemoteException
	{
		if (pk != null)
		{
			try
			{
				SanManager.getInstance().purgeEndPort(pk,fPK);
			}
			catch (Exception ex)
			{
				throw new RemoteException(ex.getMessage(), ex);
			}
		}
		else
			throw new RemoteException("Invalid EndPort key " + pk);	}

	@Override
	public void purgeEnclosure(NameKey pk) throws RemoteException
	{
		if (pk != null)
		{
			try
			{
				SanManager.getInstance().purgeEnclosure(pk);
			}
			catch (Exception ex)
			{
				throw new RemoteException(ex.getMessage(), ex);
			}
		}
		else
			throw new RemoteException("Invalid Enclosure key " + pk);
	}

	/**
	 * Always throws, whatever key is given.
	 */
	public void purgeHba(WwnKey pk) throws RemoteException
	{
		throw new RemoteException("purging HBA is not supported");
	}

	/**
	 * A cached fabric counts as opened for status codes 2 or 4; an uncached one falls back to
	 * GlobalFabricManager's manageable flag, where isOpened would throw instead.
	 */
	@Override
	public boolean isFabricOpened(FabricPK pk) throws RemoteException
	{
		if (pk == null)
			return false;
		FabricImpl fabric = SanManager.getInstance().findFabric(pk);
		if (fabric == null){
			return GlobalFabricManager.getInstance().isFabricManageable(pk);
		}else
		   return fabric != null && (fabric.getFarbicStatus() == 2 || fabric.getFarbicStatus() == 4);
	}

	/**
	 * False for a null or uncached key as well as for a fabric that does not use FC aliases.
	 */
	@Override
	public boolean useFcAlias(FabricPK pk) throws RemoteException
	{
		if (pk == null)
			return false;
		FabricImpl fabric = SanManager.getInstance().findFabric(pk);
		return fabric != null && fabric.useFcAlias();
	}

	@Override
	public SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws RemoteException {
		return _session.getSnmpUserOpt(fabricPK);
	}

	/**
	 * Delegated to the session, which takes both the fabric key and the SNMP options.
	 */
	@Override
	public FabricBase manageFabric(FabricPK fabricPK, SnmpUserOpt snmpUserOpt) throws RemoteException {
		return _session.getFabric(fabricPK, snmpUserOpt);
	}

	/**
	 * Loads the fabric through SanManager; a null result is logged and treated as failure. Only
	 * after success is the key added to the session's manageable list, with null as the second
	 * argument. Every failure, including this method's own RemoteException, is logged again and
	 * rethrown with the message only.
	 */
	@Override
	public void manageFabric(FabricPK fabricPK) throws RemoteException {
		try{
			FabricImpl fabric = SanManager.getInstance().manageFabric(fabricPK);
			if(fabric == null){
				String errorStr = "manage fabric failed, can not find fabric in Cache or Database";
				_Logger.error(errorStr);
				throw new RemoteException(errorStr);
			}
			_session.addManageableFabric(fabricPK, null);
		}catch (Exception ex){
			_Logger.error("manage fabric failed:", ex);
			throw new RemoteException(ex.getMessage());
		}
	}

	
	
	/**
	 * Never returns null; no non-empty fabrics gives an empty array.
	 */
	@Override
	public FabricPK[] getFabricPKs() throws RemoteException {
		List<FabricPK> ret = GlobalFabricManager.getInstance().getAllNonEmptyFabricPKs();
		if (ret.size() != 0)
			return ret.toArray(new FabricPK[ret.size()]);
		return new FabricPK[0];
	}

	@Override
	public String[][] getInExVsans(FabricPK [] fpks) throws RemoteException
	{
		return GlobalFabricManager.getInstance().getInExVsans(fpks);
	}

	/**
	 * The PM check blocks unmanaging only while PM is running and the fabric is in a PM
	 * collection. RemoteException passes through unchanged, and anything else is wrapped with its
	 * cause.
	 */
	@Override
	public void unmanageFabric(FabricPK fabricPK) throws RemoteException {
		if(PMImpl.getInstance().isRunning() && isFabricInPmCollection(fabricPK)) {
			throw new RemoteException("PM is collecting stats on "+fabricPK+", please stop PM or remove this fabric from PM collection.");
		}
		
		try{
			SanManager.getInstance().findFabric(fabricPK);
			SanManager.getInstance().unmanageFabric(fabricPK);
		}catch (RemoteException re)
		{
			throw re;
		}catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Clears only the session's manageable list; SanManager is not called.
	 */
	@Override
	public void unmanageAllFabrics() throws RemoteException {
			_session.removeAllManagableFabric();
	}
	
	/**
	 * Reads the global manageable flag, so the answer does not depend on this session.
	 */
	@Override
	public boolean isManaged(FabricPK fabricPK) throws RemoteException {
		return GlobalFabricManager.getInstance().isFabricManageable(fabricPK);	
	}

	@Override
	public void validateSeedSwitch(InetAddress swIp, SnmpUser user) throws RemoteException
	{
		try	{
			SanManager.getInstance().validateSeedSwitch(swIp, user);
		}	catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public void validateSeedSwitch(InetAddress swIp, SnmpUserOpt snmpUserOpt) throws RemoteException
	{
		try	{
			SanManager.getInstance().validateSeedSwitch(swIp, snmpUserOpt);
		}	catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public boolean isBrcdNpvFabric(FabricPK fabricPK) throws RemoteException
	{
		try	{
			return SanManager.getInstance().isBrcdNpvFabric(fabricPK);
		}	catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public void addBrcdNpvCore(FabricPK fabricPK, InetAddress swIP) throws RemoteException
	{
		try	{
			SanManager.getInstance().addBrcdNpvCore(fabricPK, swIP);
		}	catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public List<Card> getCardsWithFeatureEnabled(FabricPK fabricPK, String featureName) throws RemoteException {
		try	{
			return SanManager.getInstance().getCardsWithFeatureEnabled(fabricPK, featureName);
		}	catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Resolves each base to its cached switch first; one missing switch aborts the whole call with
	 * the unresolved key in the message, and no partial result is returned.
	 */
	@Override
	public List<Card> getCardsWithFeatureEnabled(List<SwitchBase> swBases, String featureName) throws RemoteException {
		try	{
			SwitchImpl nextSw;
			SanManager sanM = SanManager.getInstance();
			List<SwitchImpl> switches = new ArrayList<SwitchImpl>();
			for (SwitchBase nextBase: swBases) {
				nextSw = sanM.findSwitch(nextBase.getSwitchPK(), nextBase.getFabricPK());
				if(nextSw != null)
					switches.add(nextSw);
				else
					throw new Exception ("Cannot find the Switch for the key:" + nextBase.getSwitchPK());
			}
			
			return SanManager.getInstance().getCardsWithFeatureEnabled(switches, featureName);
		}	catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Creates the virtual center with 0 as the first argument. A null result returns null without
	 * discovery; with discovery set, VI_INITIAL discovery starts before the base object is
	 * returned.
	 */
	@Override
	public VirtualCenterBase addVirtualCenter(InetAddress vcIP, 
			String username, String passwd, boolean discovery) throws RemoteException {
		try{
			VirtualCenterImpl vcImpl = ViManager.getInstance().createVirtualCenter(0, vcIP, username, passwd, discovery);
			if (vcImpl == null )
				return null;
			if ( discovery )
				DiscoveryManager.getInstance().discoverVC(vcImpl, DiscoveryType.VI_INITIAL);
			
			return (VirtualCenterBase)vcImpl.getBaseObject();
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public VirtualCenterBase removeVirtualCenter(InetAddress vcIP ) throws RemoteException {
		try{
			// A null result from ViManager returns null instead of failing.
			VirtualCenterImpl vcImpl = ViManager.getInstance().removeVirtualCenter( vcIP);
			return vcImpl == null ? null : (VirtualCenterBase)vcImpl.getBaseObject();
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Each virtual-center operation below first calls findVirtualCenterByIp for the address, then
	 * the operation; failures in either are rethrown with their cause.
	 */
	@Override
	public void updateVirtualCenter(InetAddress vcIP, String username,String passwd, boolean discovery ) throws RemoteException { 
		try{
			ViManager.getInstance().findVirtualCenterByIp(vcIP);
			ViManager.getInstance().updateVirtualCenter(vcIP, username, passwd, discovery);
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}	
	}


	@Override
	public void manageVirtualCenter(InetAddress vcIP) throws RemoteException { 
		try{
			ViManager.getInstance().findVirtualCenterByIp(vcIP);
			ViManager.getInstance().manageVirtualCenter(vcIP);
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}


	@Override
	public void unManageVirtualCenter(InetAddress vcIP) throws RemoteException { 
		try{
			ViManager.getInstance().findVirtualCenterByIp(vcIP);
			ViManager.getInstance().unManageVirtualCenter(vcIP);
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Reads from GlobalViManager rather than ViManager, unlike the other virtual-center calls.
	 */
	@Override
	public VirtualCenterBase[] getVirtualCenters() throws RemoteException {
		try{
			return GlobalViManager.getInstance().getAllVCenters();

		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns ViManager's boolean result as is; this overload passes fresh credentials, the next
	 * one does not.
	 */
	@Override
	public boolean rediscoverVirtualCenter(InetAddress vcIP, String username, String passwd) throws RemoteException {
		try {
			ViManager.getInstance().findVirtualCenterByIp(vcIP);
			return ViManager.getInstance().rediscoverVirtualCenter(vcIP, username, passwd);
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
		
	}

	@Override
	public boolean rediscoverVirtualCenter(InetAddress vcIP) throws RemoteException {
		try {
			ViManager.getInstance().findVirtualCenterByIp(vcIP);
			return ViManager.getInstance().rediscoverVirtualCenter(vcIP);
		}catch (Exception ex){
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
}
