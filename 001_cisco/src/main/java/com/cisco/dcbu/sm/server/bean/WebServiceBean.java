/*
 * Remote stateless session bean that answers queries by reading the SanManager model and turning
 * each server-side switch, enclosure, fabric or VSAN object into its Base form through
 * getBaseObject or getFabricBase. Lookups by key or name give null when the model finds nothing.
 * The addSource and getSyslogAddress overloads first resolve the target host, then authenticate
 * with one of three credential forms through SecurityManager: a community string, a user with an
 * auth protocol, or a user with auth and privacy protocols. Only after that do they reach the
 * EventManagerService, found by name through ServiceConfig. Unknown hosts and failed checks both
 * surface as RemoteException.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless
@Remote(WebServiceRif.class)
public class WebServiceBean implements WebServiceRif {
    private static final long serialVersionUID = 1L;
    private static WebServiceBean _Instance = null;
    /**
     * Taken from SanManager.getInstance() in the constructor; every query method below reads
     * fabrics, switches and enclosures through this reference.
     */
    private SanManager _sanManager;

    public WebServiceBean() throws RemoteException {
        this._sanManager = SanManager.getInstance();
    }

	
    /**
     * Builds an array of the same length as the model's switch list, converting each entry by its
     * base object, so an empty model gives an empty array.
     */
    public SwitchBase[] findAllSwitches() throws RemoteException {
    	SwitchImpl[] sws= _sanManager.getSwitches();
    	SwitchBase ret[]=new SwitchBase[sws.length]; 
    	for(int i=0;i<sws.length;i++)
    		ret[i]=(SwitchBase)sws[i].getBaseObject();
    	return ret;
    }

    public EnclosureBase[] findAllEnclosures() throws RemoteException {
	EnclosureImpl[] encls = _sanManager.getEnclosures();
	EnclosureBase[] ret = new EnclosureBase[encls.length];
	for (int i = 0; i < encls.length; i++) 
	    ret[i] = (EnclosureBase)encls[i].getBaseObject();
	return ret;
    }
    
    /**
     * Null when no fabric matches the key; otherwise the fabric's base form from getFabricBase,
     * called here with a null argument.
     */
    public com.cisco.dcbu.sm.common.model.FabricBase getFabric(com.cisco.dcbu.sm.common.type.FabricPK pkey) throws RemoteException      
    {
		FabricImpl fabric =_sanManager.findFabric(pkey);
		if(fabric == null)
			return null;
		return fabric.getFabricBase(null);
    }

	/**
	 * Flattens the VSANs of every fabric into one array, fabric order first and then VSAN order.
	 * For example, fabrics with 2 and 3 VSANs give a 5-element array, and no fabrics give an empty
	 * array rather than null.
	 */
	public com.cisco.dcbu.sm.common.model.VsanBase[] getVsans() throws RemoteException {
		FabricImpl[] fabrics = _sanManager.getFabrics();
		
		ArrayList vsans = new ArrayList();
		for(int i=0; i<fabrics.length; i++) {
			VsanImpl[] v=fabrics[i].getVsans();
			for(int j=0; j<v.length; j++)
				vsans.add((com.cisco.dcbu.sm.common.model.VsanBase) v[j].getBaseObject());
		}
		
		// A zero-length VsanBase array lets toArray build a correctly typed array of the list's
		// size, so the cast to VsanBase[] holds.
		return (VsanBase[]) vsans.toArray(new VsanBase[0]);
	}

	@Override
	public FabricBase[] getFabrics() throws RemoteException {
		
		// A null fabric list is passed through as null instead of being turned into an array.
		FabricImpl[] fabs = _sanManager.getFabrics();
		if(fabs == null)
			return null;
		
		FabricBase[] retFabrics = new FabricBase[fabs.length];
		for(int i=0; i<fabs.length; i++)
			retFabrics[i] = fabs[i].getFabricBase(null);
		
		return retFabrics;
	}

	
	@Override
	public VsanBase[] getVsans(FabricPK pkey) throws RemoteException {
		// Null comes back both when the key matches no fabric and when the fabric gives no VSAN
		// array, so callers cannot tell the two cases apart.
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric == null)
			return null;
		
		VsanImpl[] vsans = fabric.getVsans();
		if(vsans == null)		// shouldn't happen
			return null;
		VsanBase[] retVsans = new VsanBase[vsans.length];
		for(int i=0; i<vsans.length; i++)
			retVsans[i]=(VsanBase)vsans[i].getBaseObject();
		
		return retVsans;
	}

	@Override
	public EnclosureBase getEnclosureByName(String name) throws RemoteException {
		EnclosureImpl e = _sanManager.findEnclosureByName(name);
		if(e == null)
			return null;
		else
			return (EnclosureBase)e.getBaseObject();
	}

	@Override
	public EnclosureBase getEnclosureByPortWwn(Wwn wwn) throws RemoteException {
		EnclosureImpl e = _sanManager.findEnclosureByPortWwn(wwn);
		if(e == null)
			return null;
		else
			return (EnclosureBase)e.getBaseObject();
	}

	@Override
	public EnclosureBase[] getEnclosures() throws RemoteException {
		// Same conversion as findAllEnclosures, except that a null enclosure list from SanManager
		// returns null.
		EnclosureImpl[] e = _sanManager.getEnclosures();
		if(e == null)
			return null;
		EnclosureBase[] retE = new EnclosureBase[e.length];
		for(int i=0; i<e.length; i++)
			retE[i]=(EnclosureBase)e[i].getBaseObject();
		return retE;
	}

	
	/**
	 * The target is resolved first, so an unknown host fails with a RemoteException before any
	 * authentication. The numeric address is then handed to authenticate, which resolves it again.
	 * Because authenticate returns true or throws, the caller gets the event manager's addSource
	 * result.
	 */
	public boolean addSource(String username, int authProtocol, String authPasswd, String targetAdd) throws RemoteException {
		boolean ret = false;
		
		InetAddress inet = null;
		try {
			inet = InetAddress.getByName(targetAdd);
		} catch (UnknownHostException uhe) {
			// The cause and message are joined into one string, so an exception without a cause
			// reads as "null:" followed by its message.
			throw new RemoteException(uhe.getCause() + ":" + uhe.getMessage());
		}
		if(authenticate(username, authProtocol, authPasswd, inet.getHostAddress()) == true) 
		{
	    	// The event manager is looked up by its service name on each call and is not kept in
	    	// the bean.
	    	EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");  
	    	ret = em.addSource(inet);
		}
		return ret;
	}
	
	/*
	 * This function is the same as addSource, only it assumes all default values for the SNMP V3 fields
	 * and takes a simple community string instead
	 *
	 */
	
	public boolean addSource(String communityUser, String targetAdd) throws RemoteException {
		boolean ret = false;
		InetAddress inet = null;
		try {
			inet = InetAddress.getByName(targetAdd);
		} catch (UnknownHostException uhe) {
			throw new RemoteException(uhe.getCause() + ":" + uhe.getMessage());
		}
		if(authenticate(communityUser,  inet.getHostAddress()) == true) 
		{
			EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");  
			ret = em.addSource(inet);
		}
		return ret;
	}
		
	/**
	 * This overload hands the original target string to authenticate rather than the resolved
	 * numeric address; authenticate resolves it again itself.
	 */
	public boolean addSource(String username, int authProtocol, String authPassword, int privacyProtocol, String privacyPassword, String targetAdd) throws RemoteException {
		boolean ret = false;
		
		InetAddress inet = null;
		try {
			inet = InetAddress.getByName(targetAdd);
		} catch (UnknownHostException uhe) {
			throw new RemoteException(uhe.getCause() + ":" + uhe.getMessage());
		}
		if(authenticate(username, authProtocol, authPassword, privacyProtocol, privacyPassword, targetAdd)==true) {
	    	EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
	    	ret = em.addSource(inet);
		}
		return ret;
	}

	public String getSyslogAddress(String userName, int authProtocol, String authPassword, String targetAdd) throws RemoteException {
		String addr = (String)null;
		// The block always runs once authenticate returns, since it returns only true. The method
		// therefore yields null only when the event manager reports no syslog address.
		if(authenticate(userName, authProtocol, authPassword, targetAdd)==true) {
	    	EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
	    	InetAddress syslogAddr = em.getSyslogAddress();
	    	if(syslogAddr == null) 
	    		return null;
	    	addr = syslogAddr.getHostAddress();
		}
		return addr;
	}
	
	public String getSyslogAddress(String communityUser, String targetAdd) throws RemoteException {
		String addr = (String)null;
		if(authenticate(communityUser,  targetAdd)==true) {
	    	EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
	    	InetAddress syslogAddr = em.getSyslogAddress();
	    	if(syslogAddr == null) 
	    		return null;
	    	addr = syslogAddr.getHostAddress();
		}
		return addr;
	}
	
	public String getSyslogAddress(String userName, int authProtocol, String authPassword, int privacyProtocol, String privacyPassword, String targetAdd) throws RemoteException {
		String addr = (String)null;
		if(authenticate(userName, authProtocol, authPassword, privacyProtocol, privacyPassword, targetAdd)==true) {
	    	EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
	    	InetAddress syslogAddr = em.getSyslogAddress();
	    	if(syslogAddr == null) 
	    		return null;
	    	addr = syslogAddr.getHostAddress();
		}
		return addr;
	}

	/**
	 * Resolves the target and checks user, auth protocol and password against it through
	 * SecurityManager. It never returns false: a failed check throws a RemoteException reading
	 * "Authentication failed.".
	 */
	private boolean authenticate(String username, int authProtocol, String authPassword, String targetAdd) throws RemoteException {	
		InetAddress inet = null;
		try {
			inet = InetAddress.getByName(targetAdd);
		} catch (UnknownHostException uhe) {
			throw new RemoteException(uhe.getCause() + ":" + uhe.getMessage());
		}

		if(com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(username, authProtocol, authPassword, inet) == false) 
			throw new RemoteException("Authentication failed.");

		return true;
	}

	/**
	 * The community-string form follows the same resolve-then-check order, with the community
	 * string as the only credential.
	 */
	private boolean authenticate(String communityUser, String targetAdd) throws RemoteException {
	
		InetAddress inet = null;
		try {
			inet = InetAddress.getByName(targetAdd);
		} catch (UnknownHostException uhe) {
			throw new RemoteException(uhe.getCause() + ":" + uhe.getMessage());
		}

		if(com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(communityUser, inet) == false) 
			throw new RemoteException("Authentication failed.");

		return true;
	}
	
	/**
	 * Adds the privacy protocol and password to the check. Unlike the other two authenticate
	 * overloads it is public and static, so it can be called without a bean instance.
	 */
	public static boolean authenticate(String userName, int authProtocol, String authPassword, int privacyProtocol, String privacyPassword, String targetAdd) throws RemoteException {
		
		InetAddress inet = null;
		try {
			inet = InetAddress.getByName(targetAdd);
		} catch (UnknownHostException uhe) {
			throw new RemoteException(uhe.getCause() + ":" + uhe.getMessage());
		}
		
	
		if(com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(userName, authProtocol, authPassword, privacyProtocol, privacyPassword, inet) == false) 
			throw new RemoteException("Authentication failed.");

		return true;
	}

}
