/*
 * Serves as a remote command channel: each public method checks its arguments, hands the work to a
 * server-side singleton such as SanManager, GlobalFabricManager, SecurityManager, UserManager or
 * LicenseManager, and turns most failures into a RemoteException for the caller. The two discovery
 * methods decrypt the SNMP credentials they receive, authenticate them against the seed switch and
 * start discovery through FMServerImpl. They then poll the new fabric every 500 ms until it stops
 * discovering or the poll limit is reached. The remaining methods handle fabric state and
 * credentials, SNMP community records, users, roles, tokens, lockout and server properties. No
 * per-instance state is kept, and getInstance shares one lazily created object.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.security.CommunityUserEntry;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.snmp.security.UsmUserEntry;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.model.SnmpCommunityBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.ComponentManager;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.event.EventLoggerService;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.PmPolicyImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SnmpCommunityImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;
import com.cisco.dcbu.sm.server.scheduler.jobs.IndexJob;
import com.cisco.dcbu.sm.server.security.DCNMUserImpl;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.FMUserFailedAttempts;
import com.cisco.dcbu.sm.server.security.RoleFabricImpl;
import com.cisco.dcbu.sm.server.security.SecurityManager;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Interface to UI, the system command channel
 */
public class IscImpl implements IscRif,Serializable
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Filled on the first getInstance call; it stays null while the constructor keeps throwing.
	 */
	private static IscImpl _Instance = null;

	/**
	 * Builds the shared instance on the first call and returns that same object afterwards. If the
	 * constructor throws RemoteException, the stack trace is printed and null is returned, so the
	 * next call tries again.
	 */
	public static IscImpl getInstance()
	{
		if (_Instance == null)
		{
			try
			{
				_Instance = new IscImpl();
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}			
		}
		return _Instance;
	}


	/**
	 * Unlike the public constructor, this one declares no RemoteException, so subclasses can call
	 * it without handling one.
	 */
	protected IscImpl(boolean bean)
	{
	}

	public IscImpl() throws RemoteException
	{
		
	}

	/**
	 * Return all fabric PKs
	 */
	public FabricPK[] getFabrics() throws RemoteException
	{
		try
		{
			// The manager's list is copied into a correctly sized array. Any failure, a runtime
			// one included, is wrapped as a RemoteException that keeps the cause.
			List<FabricPK> pkList = GlobalFabricManager.getInstance().getAllFabricPKs();		
			FabricPK[] pkArray = pkList.toArray(new FabricPK[0]);			
			return pkArray;			
		}
		catch (Exception e)
		{
			throw new RemoteException(e.getMessage(),e);
		}
	}

	/**
	 * Program initiated the discovery
	 */
	public FabricPK openFabric(String seedAddr, String userName, String authPassword, int authProtocol, int privProtocol, String privPassword, String fmUsername, String fmSessionID, String inVsans, String exVsans) throws RemoteException
	{
		// SNMPv3 discovery works in order: resolve the seed, reject a seed whose fabric is already
		// known, decrypt the passwords, authenticate, validate the seed switch, start discovery,
		// then poll for completion.
		try
		{
			// A host name is resolved here. An unknown host raises an exception that reaches the
			// general catch below and is rethrown as a RemoteException.
			InetAddress ipAddr = InetAddress.getByName(seedAddr);
			
			// A fabric already found for this seed address, whether fully discovered or still
			// discovering, stops the call. This RemoteException is passed through unchanged by the
			// first catch.
			FabricPK fabric = SanManager.getInstance().findFabricPK(ipAddr);
			if(fabric != null )
			{
				throw new RemoteException("The fabric has been discovered or is currently in discovery!");
			}

			UsmUser snmpUser = null;

			// Passwords arrive encrypted and are decrypted with the DESede algorithm name. The
			// privacy password is decrypted only when it is non-empty, so a null or empty value
			// reaches authenticate exactly as it was received.
			authPassword = StringEncrypter.decryptString("DESede", authPassword);
			
			if (privPassword != null && privPassword.length() != 0)
			{
				privPassword = StringEncrypter.decryptString("DESede", privPassword);
			}
			
			try
			{
				// An authentication failure is rethrown as a RemoteException that carries only the
				// message, not the cause.
				snmpUser = UsmUserEntry.authenticate(userName, authProtocol, authPassword, privProtocol, privPassword, ipAddr);
			}
			catch (Exception se)
			{
				throw new RemoteException(se.getMessage());
			}
					
		    // Validation runs after authentication because it needs the authenticated SNMP user.
		    SanManager.getInstance().validateSeedSwitch(ipAddr, snmpUser);
			
			String ssoToken = SecurityManager.getSSOToken(fmUsername);
			
			FabricPK fabricPK = FMServerImpl.getInstance().discoverFabric(snmpUser, seedAddr, ssoToken, inVsans, exVsans);
			FabricImpl pfabric = SanManager.getInstance().findFabric(fabricPK);
			// Polls at most 50 times with 500 ms between polls, which is about 25 seconds. It
			// returns the fabric PK as soon as discovery finishes, and null if the fabric is still
			// discovering after the last poll or the sleep is interrupted.
			for (int i = 0; i < 50; i++)
			{
				if(! pfabric.isDiscovering())
				{
					return pfabric.getPK();					
				}
				else
				{
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException ie)
					{
						return null;	
					}
				}
			}
			return null;
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new RemoteException(e.getMessage(),e);
		}

	}
	
	public String getAlias(Wwn pwwn) throws RemoteException
	{
		// Any failure gives null instead of an exception. When findEndPort yields null for an
		// unknown WWN, the NullPointerException from getAlias is caught here as well.
		try
		{
            EndPortImpl endport = SanManager.getInstance().findEndPort(pwwn);
            return endport.getAlias();
		}
		catch (Exception e)
		{
			return null;
		}		
	}

	/**
	 * Program initiated the discovery - create webservice token
	 */
	public String getWsToken(String username, String password, long expiration) throws RemoteException
	{
		try
		{
            // A null credential and a failed authentication both raise InvalidCredentialException,
            // which the catch below turns into a null return value.
            if (username == null || password == null)
                throw new InvalidCredentialException("Username and/or password cannot be null.");
            
            // Surrounding whitespace is removed from both values before encryption and lookup, so
            // " admin " is treated as "admin".
            username = username.trim();
            password = password.trim();
                       
            try
            {
                // The trimmed password is DESede-encrypted before it is used, so both
                // authenticateUser and createToken receive the encrypted form. If encryption
                // throws, the trace is printed and the trimmed plain password is used instead.
                password = StringEncrypter.DESedeEncrypt(password);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            FMUser fmuser = SecurityManager.getInstance().authenticateUser(username, password);
            if (fmuser == null)
            {
                throw new InvalidCredentialException("Invalid username:" + username);
            }
            
            // The token is built from the username, the encrypted password and the caller's
            // expiration value.
            String token = IdentityManager.getInstance().createToken(username, password, expiration);
			return token;
		}
		catch (InvalidCredentialException e)
		{
			e.printStackTrace();
			return null;
		}		
	}	

	/**
	 * Program initiated the discovery - use communities
	 */
	public FabricPK openFabric(String seedAddr, String rCommunity, String wCommunity, String fmUserName, String fmSessionID, String inVsans, String exVsans) throws RemoteException
	{
		// Community-based discovery follows the same steps as the SNMPv3 overload, but it gets its
		// SNMP user from the write community or, failing that, the read community. It also stores
		// that user on the requesting FM user and polls for a shorter time.
		try
		{
			InetAddress ipAddr = InetAddress.getByName(seedAddr);
			
			SnmpUser user = null;

			// The write community is tried first, and only when it is non-empty. If it fails and a
			// read community was given, the error is swallowed so the read community can be tried.
			// With no read community, the error goes to the outer catch and becomes a
			// RemoteException.
			if (wCommunity != null && wCommunity.length() != 0)
			{
				wCommunity = StringEncrypter.decryptString("DESede", wCommunity);
				
				try
				{
					if(wCommunity != null)
					{
						user = CommunityUserEntry.authenticate(wCommunity, ipAddr);
					}
				}
				catch (Exception ex)
				{
					if(rCommunity == null)
					{
						throw ex;					
					}				
				}
			}

			try
			{
				// The read community is used only when the write community was empty or failed to
				// authenticate. Any failure here, in decryption or in authentication, is reported
				// only as "invalid community". For example, write "" with read community R skips
				// the first block and authenticates R.
				if(user == null)
				{
					if(rCommunity != null)
					{
						rCommunity = StringEncrypter.decryptString("DESede", rCommunity);
						
						user = CommunityUserEntry.authenticate(rCommunity, ipAddr);
					}
				}
			}
			catch (Exception ex)
			{
				throw new RemoteException("invalid community");
			}			

			SanManager.getInstance().validateSeedSwitch(ipAddr, user);
			
			String ssoToken = SecurityManager.getSSOToken(fmUserName);
			
			FabricPK fabricPK = FMServerImpl.getInstance().discoverFabric(user, seedAddr, ssoToken, inVsans, exVsans);
			
			FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
			
			// The authenticated SNMP user is stored on the requesting FM user, keyed by the new
			// fabric's PK.
			if(fabric != null)
			{
				FMUser fmuser = UserManager.getInstance().findUser(fmUserName);
				fmuser.addSnmpUser(fabric.getPK(), user);
			}

			// This loop is shorter than the SNMPv3 variant: 10 polls 500 ms apart, about 5
			// seconds, before it returns null.
			for (int i = 0; i < 10; i++)
			{
				if(! fabric.isDiscovering())
				{
					return fabric.getPK();					
				}
				else
				{
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException ie)
					{
						return null;	
					}
				}
			}
			return null;
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new RemoteException(e.getMessage(),e);
		}

	}

	public void closeFabric(FabricPK pkey) throws RemoteException
	{
		try
		{
			// An unknown fabric and an existing cluster association each raise a RemoteException
			// that is rethrown unchanged. Other failures are wrapped with their cause.
			SanManager sm = SanManager.getInstance();
			FabricImpl fabric = sm.findFabric(pkey);
	
			if (fabric == null)
			{
				throw new RemoteException(pkey + " not found");
			}
	
			ClusterImpl[] clusters = sm.findClusters(pkey);
			//A fabric associated with a cluster cannot be removed; the cluster has to be deleted first.
			if (clusters != null)
			{
			    // A null cluster array and an empty one both let the close go ahead.
			    if (clusters.length > 0)
			    {
			        throw new RemoteException("Can't remove " + pkey.getName() + " it is associated with cluster(s).");
			    }
			}
			
			sm.closeFabric(fabric);
		}
        catch (RemoteException re)
        {
            throw re;
        }
		catch (Exception e)
		{
			throw new RemoteException(e.getMessage(),e);
		}
	}
	
	public void setFabricName(FabricPK pkey,String newName)
	throws RemoteException
	{
		// A fabric missing from SanManager is reported as "not found". Otherwise the new name is
		// applied to the live fabric object.
		try
		{
			SanManager sm = SanManager.getInstance();
			FabricImpl	fabric = sm.findFabric(pkey);			
			
			if (fabric == null)
			{
				throw new RemoteException(pkey + " not found");	
			}
		
			fabric.setFabricName(newName);
		}
        catch (RemoteException re)
        {
            throw re;
        }		
		catch (Exception e)
		{
			throw new RemoteException(e.getMessage(),e);			
		}		
	}
	
	public boolean isFabricOpened(FabricPK pk)
		throws RemoteException
	{
		// A null PK gives false. A fabric not loaded in SanManager is left to
		// GlobalFabricManager's manageability check. A loaded fabric counts as open only for
		// status codes 2 or 4, the same test that isManaged uses.
		if(pk == null)
		{
			return false;
		}
        FabricImpl fabric = SanManager.getInstance().findFabric(pk);
        if(fabric == null)
        {
        	return GlobalFabricManager.getInstance().isFabricManageable(pk);         	
        }
		return fabric != null && (fabric.getFarbicStatus() == 2 || fabric.getFarbicStatus() == 4) ;
	}
		
	public void setPersistent(FabricPK pkey, boolean isPersistent) throws RemoteException
	{
		try
		{
			// Looks up the live fabric and passes it to SanManager with the requested persistence
			// flag. An unknown fabric is reported as "not found".
			SanManager sm = SanManager.getInstance();
			FabricImpl	fabric = sm.findFabric(pkey);			
			
			if (fabric == null)
			{
				throw new RemoteException(pkey + " not found");	
			}
			sm.persistFabric(fabric, isPersistent);
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new RemoteException(e.getMessage(),e);			
		}
	}

	public boolean isLicensed(FabricPK fpk) throws RemoteException
    {
        try
        {
            // Every licence failure is wrapped as a RemoteException that keeps its cause, and
            // getLicensedState below does the same.
            return LicenseManager.getInstance().isFmLicensed(fpk);
        }
        catch (Exception e)
        {
            throw new RemoteException(e.getMessage(),e);            
        }
    }
	
	public int getLicensedState(FabricPK pkey) throws RemoteException
	{
	    try
        {
            return LicenseManager.getInstance().getFmLicensedState(pkey);
        }
        catch (Exception e)
        {
            throw new RemoteException(e.getMessage(),e);            
        } 
	}
	
	public SnmpCommunityBase createSnmpCommunity(SnmpCommunityBase base)
		throws RemoteException
	{
		// A null argument returns null and persists nothing. A non-zero DBID is rejected because
		// this path is only for new records, and a null IP address is rejected as well. On success
		// the same base object that was passed in is returned.
		if (base == null)
			return null;
		if (base.getDBID() != 0)
			throw new RemoteException("Invalid id " + base.getDBID());
		if (base.getIpAddress() == null)
			throw new RemoteException("Invalid ip " + base.getIpAddress());
		
		try
		{
			InventoryPersistentManager.getInstance().persistDBObject(new SnmpCommunityImpl(base));
			return base;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	public SnmpCommunityBase updateSnmpCommunity(SnmpCommunityBase base)
		throws RemoteException
	{
		// Unlike create, any DBID is accepted here. The same persistDBObject call then writes the
		// wrapped record.
		if (base == null)
			return null;
		if (base.getIpAddress() == null)
			throw new RemoteException("Invalid ip " + base.getIpAddress());
		
		try
		{
			InventoryPersistentManager.getInstance().persistDBObject(new SnmpCommunityImpl(base));
			return base;
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
    public void propertyChanged(FabricPK fabricPK, ChangedModelObject chgObj)
            throws RemoteException
    {
        try
        {
            // Dispatches on the numeric property id, and any id other than 522, 1546 or 1046 is
            // ignored. For 522 the new value must be a Boolean, and for 1546 a String. For 1046 it
            // must be a boolean array and the switch must exist. A wrong type surfaces as a
            // ClassCastException, which the catch wraps as a RemoteException.
            if (chgObj._propId == 522)
            {
                FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
                if (fabric != null)
                    fabric.useFcAlias(((Boolean) chgObj.getNewValue()).booleanValue());
            }
            else if (chgObj._propId == 1546)
            {
                // The end port is found by the changed object's WWN key within this fabric. A
                // missing port is skipped silently, unlike the switch case below.
                EndPortImpl ep = SanManager.getInstance().findEndPort(
                        (WwnKey) chgObj._objKey, fabricPK);
                if (ep != null)
                {
                    ep.setAutoAlias((String) chgObj.getNewValue());
                }
            }
            else if (chgObj._propId == 1046) {
                // The switch is found by the change object's PK rather than its _objKey field. The
                // "switch not found" exception is caught and wrapped again by the catch below.
                SwitchImpl sw = SanManager.getInstance().findSwitch((WwnKey) chgObj.getPK(), fabricPK);                                
                if (sw == null)                
                	throw new RemoteException("switch not found");

                sw.setFeatureFlags((boolean[])chgObj.getNewValue());                
            }

        }
        catch (Exception ex)
        {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

	public void deleteSnmpCommunity(SnmpCommunityBase base)
		throws RemoteException
	{
		// A null argument is a no-op. Otherwise the record is deleted through a wrapper built from
		// the base object.
		if (base == null)
			return;
		
		try
		{
			InventoryPersistentManager.getInstance().deleteDBObject(new SnmpCommunityImpl(base));
		}
		catch (Exception ex)
		{
			throw new RemoteException(ex.getMessage(), ex);
		}
	}
	
	public void purgeFabric(FabricPK pkey, long fabricId) throws RemoteException
	{
	    // Two guards run before anything is purged: the fabric must not be covered by a PM
	    // collection policy, and the Performance Manager must not report the status "Starting".
	    if (isFabricInPmCollection(pkey))
	    {
	        throw new RemoteException("Can not remove Fabric: " + pkey + ", it is in PM collection, please remove the fabric from PM Collection first.");
	    }
	    
	    if ("Starting".equals(PMImpl.getInstance().getStatus()))
	    {
	        throw new RemoteException("Performance Manager is starting, cannot purge fabrics at this stage. Please try again later");
	    }
	    
	    try
	    {
	        // The purge runs first and the audit event is logged after it. If looking up the
	        // logger or logging fails, the purge has already happened but the caller still gets a
	        // RemoteException.
	        SanManager.getInstance().purgeFabric(pkey, fabricId);
	        
	        // log the purge event
	        EventLoggerService svc = (EventLoggerService) ServiceConfig.findService("Event Logger Service");
	        svc.logEvent(new LogEvent(pkey, LogEventType.FABRIC, Severity.WARNING, pkey.toString(), "fabric " + pkey.toString() + " are purged by web client"));
	    }
        catch (Exception ex)
        {
            throw new RemoteException(ex.getMessage(), ex);
        }
	}
	
	public String getServerStartTime() throws RemoteException
	{
        // Formatted in the server's default time zone as year.month.day hours:minutes:seconds
        // followed by the zone. A new SimpleDateFormat is created on each call.
        long startTime = ComponentManager.getStartTime();
		
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
        return dateFormat.format(new Date(startTime));
	}
	
	private boolean isFabricInPmCollection(FabricPK pkey) throws RemoteException
	{
	    // With no PM metadata loaded, no fabric counts as collected.
	    if (PmCollect.getMetaData() == null)
	    {
	        return false;
	    }
	    
	    // Each fabric policy's database fabric id is resolved to a PK and compared with the
	    // requested one. A null pkey never matches, so it yields false. A SQLException is rethrown
	    // with its message only.
	    List<PmPolicyImpl> implList = PmCollect.getMetaData().getFabricPolicyList();
	    for (PmPolicyImpl impl : implList)
	    {
	        try
            {
                FabricPK pPk = FabricImpl.findFPKByDbId(impl.getBase().getFabricId());
                if (pkey != null && pkey.equals(pPk))
                {
                    return true;
                }
            }
            catch (SQLException ex) 
            {
                throw new RemoteException(ex.getMessage());
            }
	    }
	    
	    return false;
	}
	
	public void purgeDownElements(FabricPK pkey)
		throws RemoteException
	{
		try
		{
			// A fabric unknown to SanManager is ignored silently. Otherwise all down elements are
			// purged and a warning event carrying the fabric id is logged.
			FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
			if (fabric != null)
            {
                fabric.purgeAll();
                
                // log the purge event
                EventLoggerService svc = (EventLoggerService) ServiceConfig.findService("Event Logger Service");
                svc.logEvent(new LogEvent(pkey, LogEventType.FABRIC, Severity.WARNING, pkey.toString(), "Down elements in fabric " + pkey.toString() + " are purged by web client", pkey.get_fid()));
                
            }
		}
		catch (Exception ex)
		{
			// Every failure is rethrown with a "purging … error" message, and the original cause
			// is not attached.
			throw new RemoteException("purging " + pkey + " error: " + ex.getMessage());
		}
	}
	
	/**
	* This method is for creating User in the database for local non AAA security mode
	* @param userName : Name of the user
	* @param authPassword : Password of the user
	* @param roleName : Role of the user
	* @throws RemoteException
	*/

	public void createUser(String userName, String authPassword,String roleName) throws RemoteException
	{
		//check if the security mode is Local
		String mode = SecurityManager.getInstance().getAuthMode();
		// Creation is blocked only when a mode is known and is not "local", compared without
		// regard to case. A null mode lets the call go ahead.
		if(mode!=null && !mode.equalsIgnoreCase("local"))
		{
			throw new RemoteException("The security mode is not local");
		}
		// A status of 0 means the user already exists and -1 means creation failed. Any other
		// status returns normally.
		int status = UserManager.createUserInDB(userName, authPassword,roleName);
		if(status==0)
		{
			throw new RemoteException("User Already Exist");
		}
		if(status==-1)
		{
			throw new RemoteException("Error in creating process");
		}
	}
/**
  * This method is for creating User in the database for local non AAA security mode
  * @param userName : Name of the user
  * @param authPassword : Password of the user
  * @param roleName : Role of the user
  * @UserInCharge : user who is authenticated & authorized to create the user
  * @throws RemoteException
  */

public void createUser(String userName, String authPassword,String roleName,String userInCharge) throws RemoteException
{
	//check if the security mode is Local
	String mode = SecurityManager.getInstance().getAuthMode();
	// Same mode check and status mapping as the three-argument overload, but the acting user is
	// also passed to UserManager.
	if(mode!=null && !mode.equalsIgnoreCase("local"))
	{
		throw new RemoteException("The security mode is not local");
	}
	int status = UserManager.createUserInDB(userName, authPassword,roleName,userInCharge);
	if(status==0)
	{
		throw new RemoteException("User Already Exist");
	}
	if(status==-1)
	{
		throw new RemoteException("Error in creating process");
	}
}
	/**
	  * This method is for deleting a User
	  * @param userName : Name of the user
	  * @UserInCharge : user who requests the deletion
	  */

	public boolean deleteUser(String userName, String userInCharge) 
	{
		// Local users are deleted through the UserManager instance, while deleteRemoteUser below
		// goes through DCNMUserImpl's static method. Both return the delegate's result directly.
		return UserManager.getInstance().deleteUser(userName,userInCharge);
		
	}
	public boolean deleteRemoteUser(String userName, String userInCharge) 
	{
		return DCNMUserImpl.deleteUser(userName,userInCharge);
		
	}
	/**
	  * This method is for updating the password of a User
	  * @param userName : Name of the user
	  * @param authPassword : Password of the user
	  */


	public boolean updateUser(String userName, String authPassword)
	{
		// Returns UserManager's result directly. No mode check or exception mapping is done here.
		return UserManager.getInstance().updateUser(userName, authPassword);
		
	}


	public ArrayList getAllUsers()
	{
		// Returns the raw list from the user table as UserManager builds it.
		return UserManager.getAllDBUsers();	
	}
	
 	public void resetFailedAttempts(String username) throws RemoteException
	{
		try 
		{
			// Clears the lockout counter for the user. Any failure is rethrown with its message
			// only.
			FMUserFailedAttempts.getInstance().purgeFailedAttempt(username);
		} 
		catch (Exception e) 
		{
			throw new RemoteException(e.getMessage());
		}
	}
	public boolean isUserLockoutEnabled() 
	{
		return FMUserFailedAttempts.getInstance().isUserLockoutEnabled();	
	}
	public boolean isUserLockedOut(String username)
	{
		boolean isLocketOut = false;
		// Any exception from the lockout check is swallowed, so an error reads as "not locked
		// out".
		try
		{
			isLocketOut = FMUserFailedAttempts.getInstance().isUserLockout(username);
		} 
		catch (Exception e) 
		{
		}
		return isLocketOut;
	}
	
	 /**
		 * @param ssoToken String
		 * @return FMUserBase
		 */
	    public FMUserBase verifySSoToken(String ssoToken){
	    	// Delegates the check of the token, and whatever it returns for an invalid token, to
	    	// SecurityManager.
	    	return SecurityManager.verifySSoToken(ssoToken);
	    }

	    
	    /**
		 * @param userName String
		 * @return ssoToken String
		 */
	    public String getSSoToken(String userName)throws RemoteException
	    {
	    	try{
	    		// Failures are rethrown with their message only, and the sessionId overload below
	    		// behaves the same way.
	    		return SecurityManager.getSSOToken(userName);
	    	}
	    	catch(Exception e)
	    	{
	    		throw new RemoteException(e.getMessage());	    		
	    	}  	
	    }
	    
	    /**
		 * @param userName String
		 * @return ssoToken String
		 */
	    public String getSSoToken(String userName,int sessionId)throws RemoteException
	    {
	    	try{
	    		return SecurityManager.getSSOToken(userName,sessionId);
	    	}
	    	catch(Exception e)
	    	{
	    		throw new RemoteException(e.getMessage());	    		
	    	}  	
	    }	
	    /**
		 * @param userName String
		 * @param authPassword String
		 * @return FMUserBase
		 */
	    public FMUserBase authenticate(String userName, String authPassword)throws RemoteException
	    {
	    	FMUser fmUser = null;
	    	try{
	    		// An exception from authentication becomes a RemoteException, while a plain
	    		// rejection returns null.
	    		fmUser =  SecurityManager.getInstance().authenticate(userName, authPassword);
	    	}catch(Exception e)
	    	{
	    		throw new RemoteException(e.getMessage());
	    	}
	    	if(fmUser==null)
	    	{
	    		return null;
	    	}
	    	//If the Authentication is success, then add the valid FMUser to the UserManager
	    	UserManager.getInstance().addUser(fmUser);
	    	
	    	// Only after a successful login is the user registered with UserManager. The caller
	    	// then receives a base copy holding the name, the hashed password and the role name.
	    	return new FMUserBase(fmUser.getUserName(), fmUser.getHashedPwd(), fmUser.getRoleName());
	    }

	    @Override
        public String getWsAddress()
        {
            String isolateWebClient = System.getProperty("isolateWebClient", "false");
            
            if (Boolean.parseBoolean(isolateWebClient))
            {
                return System.getProperty("wsHostScheme", "http") + "://" +
                       System.getProperty("wsHostAddress", "localhost") + ":" +
                       System.getProperty("wsHostPort", "80");
            }
            
            return null;
        }

	    @Override
	    public boolean checkDB() throws RemoteException
        {
	        try
	        {
	            // A result of 0 means the database is reachable. Any other result or any exception
	            // gives false.
	            int rst = ConnectionManager.checkDB();
	            if (rst == 0) 
	            {
	                return true;
	            }  
                
	        }
	        catch (Exception ex)
	        {   
	        }
	            return false;	       
        }
	    
	    @Override
	    public  void logoff(String userName) throws RemoteException
	    {
	    	// Drops the user from UserManager. It does not check whether that user was registered.
	    	UserManager.getInstance().removeUser(userName);
	    }

	    @Override
		public void buildIndex() 
		{
			// A new IndexJob is created on every call and its buildIndex runs directly.
			new IndexJob().buildIndex();
		}		
	    
	    public FMUserBase findUserFromDB(String userName) throws RemoteException
	    {
	    	try {
	    		// SQLExceptions from the lookup are rethrown with their message only, and the
	    		// two-argument overload below does the same.
	    		return UserManager.findUserFromDB(userName);
			  }
	    	  catch(SQLException e){
	    		  throw new RemoteException(e.getMessage());
	    	  }
	    }
		public FMUserBase findUserFromDB(String userName,String auth_password) throws RemoteException
		{
	    	try {
	    		return UserManager.findUserFromDB(userName,auth_password);
			  }
	    	  catch(SQLException e){
	    		  throw new RemoteException(e.getMessage());
	    	  }	   	
	    }
		public ArrayList<FabricPK> getFabricsFromRole(String roleName) throws RemoteException
		{
			// The role-related methods that follow pass UserManager's results straight through
			// without wrapping.
			return UserManager.getFabricsFromRole(roleName);		
		}
		
		public boolean deleteRole(String roleName) throws RemoteException
		{
			return UserManager.deleteRole(roleName);
		}
		
		public boolean addFabricToRole(String roleName,long fid) throws RemoteException
	    {
	    	return UserManager.addFabricToRole(roleName, fid);
	    }
		
	    @Override
	    public boolean addFabricsToRole(String roleName,ArrayList<Long> fids) throws RemoteException
	    {
	    	// Multiple fabrics are added through RoleFabricImpl, whereas a single fabric goes
	    	// through UserManager.addFabricToRole.
	    	return RoleFabricImpl.addMultiFabricsToRole(roleName, fids);   	
	    }
	    
	    public boolean addRole(String roleName) throws RemoteException
	    {
	    	try {
				// A SQLException from role creation is rethrown with its message only, and
				// getAllRoles below does the same.
				return UserManager.addRole(roleName);
				} 
			catch (SQLException e) 
			{
				throw new RemoteException(e.getMessage());
			}

	    }
	    
	    public boolean updateRoleForUser(String role,String name) throws RemoteException
		{
	    	return UserManager.updateRoleForUser(role,name);
		}
	    public ArrayList<String> getAllRoles() throws RemoteException
	    {
	 		try {
	 			return UserManager.getAllRoles();
				} 
	 		catch (SQLException e) 
	 		{
	 			throw new RemoteException(e.getMessage());
	 		}
	    	
	    }


		
		/**
		 * read the server properties
		 * @throws RemoteException
		 */

		 public ArrayList<PropertyWrapper> readServerProperties() throws RemoteException
		 {
			 // Property reading and storing are done entirely by ServerPropertyUtil.
			 return ServerPropertyUtil.readServerProperties();
		 }
		 /**
		 * store the given server properties
		 */

		 public void storeServerProperties(ArrayList props) throws RemoteException		 {
			  ServerPropertyUtil.storeServerProperties(props);
		 }
		 /**
		  * validate Email server settings.
		  * @throws Exception
		  */
		public void validateEmailSettings() throws Exception {
			// Any validation exception reaches the caller unwrapped, as the Exception declared in
			// the method signature.
			SchedulerManagerImpl.validateEmailSettings();
		}

		/**
		 * get the authMode
		 * @return return AuthMode
		 * @throws Exception
		 */
		public String getAuthMode() throws Exception
		{
			return SecurityManager.getInstance().getAuthMode();
		}

		 /**
		 * manage fabric
		 */
		public void manageFabric(FabricPK fPK) throws RemoteException
		{
			try
			{
				// Failures are rethrown with their message only.
				SanManager.getInstance().manageFabric(fPK);
			}
			catch (Exception e)
			{
				throw new RemoteException(e.getMessage());
			}	
		}

		/**
		 * unmange fabric
		 */
		public void unmanageFabric(FabricPK fabricPK)throws RemoteException
		{
			// Uses the same SanManager.closeFabric as closeFabric, but without the
			// cluster-association check and without wrapping other exceptions.
			SanManager sm = SanManager.getInstance();
			FabricImpl fabric = sm.findFabric(fabricPK);
			
			if (fabric == null)
				throw new RemoteException(fabricPK + " not found");			
			
			sm.closeFabric(fabric);
		}
		
		/**
		 * check if fabric is managed
		 */
		public boolean isManaged(FabricPK fabricPK)throws RemoteException
		{
			// Uses the same status test as isFabricOpened, but a fabric missing from SanManager
			// raises "not found" instead of going to GlobalFabricManager.
			if (fabricPK == null)
				return false;
			
			SanManager sm = SanManager.getInstance();
			FabricImpl fabric = sm.findFabric(fabricPK);
			if (fabric == null)
				throw new RemoteException(fabricPK + " not found");			
			int status = fabric.getFarbicStatus();
			
			return (status == 2 || 
					status == 4);
		}

		/**
		 * check if fabric persistent
		 */		
		public boolean isPersistent(FabricPK fabricPK)throws RemoteException
		{
			// A null PK gives false, and a fabric unknown to SanManager raises "not found".
			if (fabricPK == null)
				return false;
			
			SanManager sm = SanManager.getInstance();
			FabricImpl fabric = sm.findFabric(fabricPK);
			
			if (fabric == null)
				throw new RemoteException(fabricPK + " not found");
			
			return fabric.isPersistent();
		}

		/**
		 * Program initiated the discovery
		 */
		public void setFabricCredentials(String seedAddr, String userName, String authPassword, int authProtocol, int privProtocol, String privPassword, FabricPK fpk) throws RemoteException
		{
			// Uses the same decrypt-and-authenticate steps as SNMPv3 openFabric, but starts no
			// discovery. The new user is checked against the seed address and then stored on an
			// existing fabric.
			try
			{
				UsmUser snmpUser = null;
				InetAddress ipAddr = InetAddress.getByName(seedAddr);
				authPassword = StringEncrypter.decryptString("DESede", authPassword);
				if (privPassword != null && privPassword.length() != 0)
				{
					privPassword = StringEncrypter.decryptString("DESede", privPassword);
				}				
				try
				{
					snmpUser = UsmUserEntry.authenticate(userName, authProtocol, authPassword, privProtocol, privPassword, ipAddr);
				}
				catch (Exception se)
				{
					throw new RemoteException(se.getMessage());
				}				
				
				// The fabric is looked up only after authentication, so an unknown fabric is
				// reported after the switch has already been contacted.
				FabricImpl fabric = SanManager.getInstance().findFabric(fpk);
				if (fabric == null)
				{
					throw new RemoteException("Can not find fabric:" + fpk);
				}
				// The stored database credentials are updated first, then the live fabric's
				// credentials.
				fabric.setDBCredentials(snmpUser);
				fabric.setCredentials(snmpUser, true);
			}
			catch (RemoteException re)
			{
				throw re;
			}
			catch (Exception e)
			{
				throw new RemoteException(e.getMessage(),e);
			}
		}

		/**
		 * udpate fabric credentail from snmpUser option
		 * @throws RemoteException 
		 */
		@Override
		public void updateFabricCredetials(FabricPK pkey,
				SnmpUserOpt snmpUserOpt) throws RemoteException {
			
			// Null arguments and an unknown fabric are rejected before any credential work begins.
			if (pkey == null) {
				throw new RemoteException("findFabric: pkey is null");
			}
			
			if (snmpUserOpt == null) {
				throw new RemoteException("snmpUserOpt is null");
			}
			
			FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
			if (fabric == null) {
				throw new RemoteException("Can not find fabric:" + pkey);
			}
			
			SnmpUser user = SessionImpl.convertSnmpUser(snmpUserOpt);
			
			try {
				// A fabric with no switches has nothing to authenticate against, so the
				// credentials are only saved to the database. Otherwise SecurityManager verifies
				// them against the fabric without updating the database. In both cases the live
				// fabric then takes the new user, and failures lose their cause.
				if (fabric.getSwitches().length == 0) {
					fabric.setDBCredentials(user);
				} else {
					SecurityManager.authenticate(user, fabric);
				}
				
				fabric.setCredentials(user, true);
			} catch (Exception ex) {
				throw new RemoteException(ex.getMessage());
			}

		}
		
		public void setFabricCredentials(String seedAddr, String rCommunity, String wCommunity, FabricPK fpk) throws RemoteException
		{
			// Applies the same write-then-read community fallback as community openFabric. The
			// chosen user is then stored in the database and on the live fabric.
			try
			{
				InetAddress ipAddr = InetAddress.getByName(seedAddr);				
				SnmpUser user = null;
				if (wCommunity != null && wCommunity.length() != 0)
				{
					wCommunity = StringEncrypter.decryptString("DESede", wCommunity);
					try
					{
						if(wCommunity != null)
						{
							user = CommunityUserEntry.authenticate(wCommunity, ipAddr);
						}
					}
					catch (Exception ex)
					{
						if(rCommunity == null)
						{
							throw ex;					
						}				
					}
				}

				try
				{
					if(user == null)
					{
						if(rCommunity != null)
						{							
							rCommunity = StringEncrypter.decryptString("DESede", rCommunity);					
							
							user = CommunityUserEntry.authenticate(rCommunity, ipAddr);
						}
					}
				}
				catch (Exception ex)
				{
					throw new RemoteException("invalid community");
				}
				
				FabricImpl fabric = SanManager.getInstance().findFabric(fpk);
				if (fabric == null) {
					throw new RemoteException("Can not find fabric:" + fpk);
				}
				fabric.setDBCredentials(user);
				fabric.setCredentials(user, true);
			}
			catch (RemoteException re)
			{
				throw re;
			}
			catch (Exception ex)
			{
				throw new RemoteException(ex.getMessage(), ex);
			}
		}

		@Override
		public String getSeedIpFromPK(FabricPK fabricPK) throws RemoteException {
			// Takes the seed switch's database id from the live fabric. A value of 0 means it is
			// not set, so it is looked up by PK, and a SQLException there becomes a generic
			// RemoteException.
			FabricImpl fs = SanManager.getInstance().findFabric(fabricPK);
			long seedid = fs.getSeedDBID();
			if (seedid == 0)
				try
				{
					seedid = FabricImpl.findSeedSwitchIdByPk(fabricPK);
				}
				catch (SQLException e)
				{
					e.printStackTrace();
					throw new RemoteException("Error locating seed id by fabric pk.");
				}
			
		     // The seed switch's management address is returned as a literal IP string, not a host
		     // name.
		     InetAddress ipAddr = SwitchImpl.findSwitchMgmtAddrByPK(seedid);			
			return ipAddr.getHostAddress();
		}

}
