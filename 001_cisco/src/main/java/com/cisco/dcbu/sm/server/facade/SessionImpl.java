/*
 * Represents one logged-in client session on the management server and serves its remote calls.
 * Each instance holds the client host, the user, login and access times, service references
 * fetched on demand, an event consumer and filter, and a map of the fabrics this session may
 * manage with their VSAN scope. The openFabric, getFabric and setSnmpUserOpt paths check an SNMP
 * credential, put the fabric into that map and record the credential on the user; getVsanScope
 * then answers only for fabrics in the map. Other calls keep per-user property files under the
 * install db directory, optionally mirrored to the database, adjust log4j levels, drive installed
 * services and forward lookups to global managers, wrapping failures in RemoteException. logoff
 * ends the session, clearing the map and the user.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UserEntry;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.EventConsumerRif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.install.model.AAA;
import com.cisco.dcbu.sm.common.security.UserRoles;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.FMServer;
import com.cisco.dcbu.sm.server.ServerRefFactory;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.em.NmsEventStore;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.GlobalViManager;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.FMUserFailedAttempts;
import com.cisco.dcbu.sm.server.security.RoleImpl;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.security.UMUtil;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Apart from the static id counter, all state is per instance; shared state lives in the singleton
 * managers (SanManager, FMSessionManager, UserManager, GlobalFabricManager) that the methods call.
 */
public class SessionImpl implements SessionRif, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared log4j logger for the "fms.session" category; being public and static, other classes
	 * can reach it too.
	 */
	public static Logger _Logger = LogManager.getLogger("fms.session");

	// Offset by the server id so that session ids are spread across the servers
	private static int _NextSessionId = 10
			+ ClusterSequence.getSequence().getServerId();
	/**
	 * Assigned once from getSessionId in each constructor; it is the value getLoginSessionId
	 * returns, the id passed to the SSO token calls and the key reported on access updates.
	 */
	public final int _sessionId;
	/**
	 * Client host as given at login or by setClientHost; _isLocal is recomputed from it each time
	 * it is set.
	 */
	private String _clientHost;
	private FMUser _user;
	private boolean _isLocal = false;
	/**
	 * Milliseconds since the epoch; set together with _lastAccessTime at construction or init, and
	 * shown by toString and getDetails.
	 */
	private long _loginTime;
	/**
	 * Only advanced by updateAccessTime, and then at most once per 30 seconds.
	 */
	private long _lastAccessTime;
	/**
	 * Cached on the first getModelFacade call; logoff sets it back to null.
	 */
	private ModelFacadeRif _model;
	/**
	 * Set by connect and cleared by disconnect or logoff; exposed through getEventListener.
	 */
	private EventConsumerRif _eventConsumer;
	/**
	 * Cached on the first getTopologyServer call and kept for the session's life.
	 */
	private TopologyRemote _topoServer;
	/**
	 * Optional filter stored with the consumer; connect(consumer) stores null here.
	 */
	private ChannelFilterIf _eventFilter;
	/**
	 * Cached on the first getDDMServer call, which passes this session to the factory as
	 * getModelFacade does.
	 */
	private DDMServerRif _ddmServer;
    /**
     * Per-session fabric scope: a key means the fabric is manageable in this session, and its
     * value is the VSAN id array from a role scope query, or null when the fabric was added
     * without one.
     */
    private HashMap<FabricPK,short[]> _vsanScopeByFabricPK = new HashMap<>(5);

    
    /**
     * Assigns only the id; client, user and times stay unset until init is called, so toString
     * prints just the id, and getDetails, isAdmin and similar calls need init first.
     */
    public SessionImpl(boolean local) throws RemoteException  {
        _sessionId = getSessionId();
    }
    
	/**
	 * Fully initialises a session for one client and user; login and last access times start
	 * equal.
	 */
	public SessionImpl(String client, FMUser user) throws RemoteException {
		_sessionId = getSessionId();

		_clientHost = client;
		_isLocal = NetUtil.isLocalHost(client);
		_user = user;
		_loginTime = _lastAccessTime = System.currentTimeMillis();
	}

	/**
	 * Identity comparison: a session equals only itself, whatever its user or host.
	 */
	@Override
	public boolean equals(Object o) {
		return (o == this);
	}

	/**
	 * Synchronized and static, so concurrent logins on one server get distinct ids. Worked
	 * example: with server id 3 the counter starts at 13, so the first session gets 23, the next
	 * 33, then 43; every id from one server keeps the same remainder modulo 10.
	 */
	private synchronized static int getSessionId() {
		// We skip numbers (instead increment by 1, we increment by 10) because
		// each server would be given a unique number at boot up
		// So we try to distribute the sessionIds among the servers as much as
		// possible
		_NextSessionId += 10;
		return _NextSessionId;
	}

	/**
	 * Opens or joins the SAN fabric reached through a seed switch and returns whether it is ready
	 * to use. A known fabric is joined at once and true is returned; a new one is opened through
	 * SanManager, and the result is true only when discovery has already finished. Authentication
	 * is skipped only when the fabric is known and its stored credential equals the given one.
	 */
	public boolean openFabric(String seedAddr, SnmpUserOpt snmpUserOpt,
			String inVsans, String exVsans) throws RemoteException {
		// Rejected up front; inside the try a null credential would only surface as the generic
		// "open fabric failed".
		if (snmpUserOpt == null) {
			throw new RemoteException("Null SNMP credential");
		}
		
		try {
		    SnmpUser snmpUser = convertSnmpUser(snmpUserOpt);
		    // Host names are resolved here; an unknown host throws UnknownHostException, which
		    // lands in the generic catch as "open fabric failed".
		    InetAddress seedip = InetAddress.getByName(seedAddr);
		    
		    FabricImpl fabric = SanManager.getInstance().findFabric(seedip);
		    // Seeds that isBrcdSwitchPeer recognises use the separate Brcd authentication call;
		    // any SnmpException from either call is reported as "Authentication failed".
		    if( fabric == null || 
		        !snmpUser.equals(fabric.getCredentials()) ){
		        boolean isBrcdSeed = SanManager.getInstance().isBrcdSwitchPeer(seedip,snmpUserOpt);
		        if (isBrcdSeed) {
		            UserEntry.authenticateBrcd(snmpUser, seedip);
		        } else {
		            UserEntry.authenticate(snmpUser, seedip);
		        }
		    }
		    
		    // Joining a known fabric adds it to this session with a null VSAN scope and records
		    // the credential on the user for that fabric; no discovery is started.
		    if ( fabric != null ) {
		        addManageableFabric( fabric.getPK(), null );
		        _user.addSnmpUser( fabric.getPK(), snmpUser );
	            return true;
		    }
		    // Only users for whom supportBrcdNpvDiscovery is true get the NPV-aware open variant,
		    // the overload with the extra true argument.
		    boolean handleNpv = supportBrcdNpvDiscovery();
    		if (handleNpv) {
    			fabric = SanManager.getInstance().openFabric(seedip, snmpUser,
    					true, inVsans, exVsans);
    		} else {
    			fabric = SanManager.getInstance().openFabric(seedip, snmpUser,
    					inVsans, exVsans);
    		}
			// Thrown inside the try, so the caller sees it wrapped as "open fabric failed".
			if (fabric == null) {
				throw new Exception("open fabric " + seedAddr + " failed.");
			}
			addManageableFabric(fabric.getPK(), null);
			_user.addSnmpUser(fabric.getPK(), snmpUser);
			// what about the vsan acces for this session?
			return !fabric.isDiscovering();
		} catch (SnmpException se) {
			// The SnmpException catch has to precede the general one; Java rejects a subclass
			// catch placed after its superclass as unreachable.
			throw new RemoteException("Authentication failed", se);
		} catch (Exception ex) {
			throw new RemoteException("open fabric failed", ex);
		}
	}
	
    /** Opens the fabric. */
   public FabricPK openFabric(SnmpUser snmpUser, String seedAddr, String inVsans, String exVsans ) throws RemoteException{
       // Variant taking a ready SnmpUser and returning the fabric key; unlike the SnmpUserOpt
       // overloads it always uses the standard authenticate call and the plain open call, with no
       // Brcd seed check and no NPV flag.
       if( snmpUser == null ){
           //we can't proceed without the credential
           throw new RemoteException("Null SNMP credential");
       }
       
       try{
           InetAddress seedip = InetAddress.getByName(seedAddr);
           FabricImpl fabric  = SanManager.getInstance().findFabric(seedip);
           if( fabric == null || 
               !snmpUser.equals(fabric.getCredentials())){
               UserEntry.authenticate( snmpUser, seedip );
           }
           
           // Same join path as above: the known fabric enters this session's scope with a null
           // VSAN scope, and the credential is stored per fabric on the user.
           if ( fabric != null ){
               addManageableFabric(fabric.getPK(), null);
               _user.addSnmpUser(fabric.getPK(), snmpUser);
               return fabric.getPK();
           }
           
           fabric = SanManager.getInstance().openFabric( seedip, snmpUser,inVsans,exVsans);
           
           if( fabric == null ) {
               throw new Exception("open fabric " + seedAddr + " failed.");
           }
           addManageableFabric(fabric.getPK(), null);
           _user.addSnmpUser(fabric.getPK(), snmpUser);
           return fabric.getPK();
       }
       catch( SnmpException se ) {
           throw new RemoteException( "Authentication failed",se );
       }
       catch( Exception ex ) {
           throw new RemoteException( "open fabric failed",ex );
       }
   }

	/** Opens the fabric. */
	public FabricPK openFabric(SnmpUserOpt snmpUserOpt, String seedAddr, String inVsans,
			String exVsans) throws RemoteException {
		// Same flow as the boolean-returning openFabric, but returns the fabric key whether or not
		// discovery is still running.
		if (snmpUserOpt == null) {
			// we can't proceed without the credential
			throw new RemoteException("Null SNMP credential");
		}
		
		try {
		    SnmpUser snmpUser = convertSnmpUser(snmpUserOpt);
		    InetAddress seedip = InetAddress.getByName(seedAddr);
		    
		    FabricImpl fabric = SanManager.getInstance().findFabric(seedip);
		    if( fabric == null || 
		        !snmpUser.equals(fabric.getCredentials()) ){
		        boolean isBrcdSeed = SanManager.getInstance().isBrcdSwitchPeer(seedip,snmpUserOpt);
		        if (isBrcdSeed) {
		            UserEntry.authenticateBrcd(snmpUser, seedip);
		        } else {
		            UserEntry.authenticate(snmpUser, seedip);
		        }
		    }
		    
		    if ( fabric != null ) {
		        addManageableFabric( fabric.getPK(), null );
		        _user.addSnmpUser( fabric.getPK(), snmpUser );
		        return fabric.getPK();
		    }
		    
    		// NPV-aware opening again depends on supportBrcdNpvDiscovery, that is, on the user's
    		// isSAAdmin result.
    		boolean handleNpv = supportBrcdNpvDiscovery();
    		if (handleNpv) {
    			fabric = SanManager.getInstance().openFabric(seedip, snmpUser,
    					true, inVsans, exVsans);
    		} else {
    			fabric = SanManager.getInstance().openFabric(seedip, snmpUser,
    					inVsans, exVsans);
    		}
		    if (fabric == null) {
				throw new Exception("open fabric " + seedAddr + " failed.");
			}
			addManageableFabric(fabric.getPK(), null);
			_user.addSnmpUser(fabric.getPK(), snmpUser);
			return fabric.getPK();
		} catch (SnmpException se) {
			throw new RemoteException("Authentication failed", se);
		} catch (Exception ex) {
			throw new RemoteException("open fabric failed", ex);
		}

	}

	/**
	 * Created on first use with this session handed to the factory, then reused; after logoff
	 * clears it, a later call asks the factory again.
	 */
	public ModelFacadeRif getModelFacade() throws RemoteException {
		if (_model == null) {
			_model = ServerRefFactory.getInstance()
					.getModelFacade(this);
		}
		return _model;
	}

	/**
	 * Same caching as getModelFacade; logoff does not clear this reference.
	 */
	public DDMServerRif getDDMServer() throws RemoteException {
		if(_ddmServer ==null){
			_ddmServer = ServerRefFactory.getInstance().getDDMServer(this);
		}
		return _ddmServer;
	}

	/**
	 * Cached on first use; the factory call takes no session argument.
	 */
	public TopologyRemote getTopologyServer() throws RemoteException {
		if (_topoServer == null) {
			_topoServer = ServerRefFactory.getInstance()
					.getTopologyServer();
		}
		return _topoServer;
	}

	/**
	 * Not cached: each call asks the factory again.
	 */
	public InventoryServiceRif getInventoryService() throws RemoteException {

		return ServerRefFactory.getInstance()
				.getInventoryService();
	}

	/**
	 * Replaces any previous consumer and filter; a session holds only one consumer at a time.
	 */
	public void connect(EventConsumerRif channelConsumer,
			ChannelFilterIf channelFilter) throws RemoteException {
		_eventConsumer = channelConsumer;
		_eventFilter = channelFilter;
	}

	/**
	 * Registers the consumer with no filter.
	 */
	public void connect(EventConsumerRif channelConsumer)
			throws RemoteException {
		connect(channelConsumer, null);
	}

	/**
	 * Clears the consumer whatever argument is passed; the filter set by connect stays until the
	 * next connect or logoff.
	 */
	public void disconnect(EventConsumerRif channelConsumer)
			throws RemoteException {
		_eventConsumer = null;
	}

	/**
	 * Delegates to the session manager with this session's user; after logoff the user is null.
	 */
	public Vector<String> getPerspectiveViewList() throws RemoteException {
		return FMSessionManager.getInstance().getPerspectiveViewList(_user);
	}

	/**
	 * Reports the source address of the shared SNMP session from SanManager; any failure,
	 * including a null session, is wrapped.
	 */
	public InetAddress getSnmpLocalAddress() throws RemoteException {
		try {
			return SanManager.getSnmpSession().getSnmpSourceAddress();
		} catch (Exception ex) {
			throw new RemoteException("getSnmpLocalAddress", ex);
		}
	}

	/**
	 * Looks the event controller up by its registered name; a missing service or a failed cast
	 * ends up as a RemoteException carrying the original message.
	 */
	public boolean isTrapEnabled() throws RemoteException {
		try {
			EventControllerService ecs = (EventControllerService) ServiceConfig
					.findService("Event Controller Service");
			return ecs.isTrapListening();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Prefers the address named by the server.bindaddrs system property, skipping it when empty or
	 * set to localhost or 127.0.0.1. If getLocalAddressByName fails on that value, the error is
	 * dropped and NetUtil's default local address is used. Example: server.bindaddrs=localhost
	 * goes straight to the fallback.
	 */
	public InetAddress getTrapAddress() throws RemoteException {
		String value = System.getProperty("server.bindaddrs");
		if (value != null && value.length() != 0
				&& !value.equalsIgnoreCase("localhost")
				&& !value.equals("127.0.0.1")) {
			try {
				return NetUtil.getLocalAddressByName(value);
			} catch (Exception ex) {
			}
		}
		try {
			return NetUtil.getLocalAddr(null);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Same lookup as isTrapEnabled, returning the port the event controller reports.
	 */
	public int getTrapPort() throws RemoteException {
		try {
			EventControllerService ecs = (EventControllerService) ServiceConfig
					.findService("Event Controller Service");
			return ecs.getTrapPort();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Ends the session. Fabric cleanup runs first because it still reads this session's user and
	 * credentials; then the session is removed from the manager, and the user is dropped from
	 * UserManager only when no remaining session has the same user name. The finally block nulls
	 * the consumer, filter, model and user even when a step fails, so later calls that read the
	 * user fail.
	 */
	public void logoff() throws RemoteException {
		//Clean up logic
		cleanFabricsForSession();
		 	
        // Read before removal so the logout entry can name the session id and the client address.
        String sessionId = getLoginSessionId();
        InetAddress ipAddress = UMUtil.getInetAddress(this.getClient());
        boolean isUserInUse = false;
		try {
			// Removing this session first keeps it out of the scan below, so only other sessions
			// count as still using the user.
			FMSessionManager.getInstance().removeSession(this);//Remove the session
			List sessions = FMSessionManager.getInstance().getSessions();
			for (int i = 0; i < sessions.size(); i++) {
				SessionRif session = (SessionRif) sessions.get(i);
				if (session.getUser().getUserName().equals(_user.getUserName())){
					isUserInUse = true;
					break;
				}
			}
			if(!isUserInUse) {
				UserManager.getInstance().removeUser(_user);
			}
			
			if ( _user != null ) {
                UMUtil.logAuthentication("Logout session " + sessionId,
                                         _user.getUserName(), ipAddress);
            }
			_model = null;
			_eventConsumer = null;
			_eventFilter = null;
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
		finally {
			_eventConsumer = null;
			_eventFilter = null;
			_model = null;
			_user = null;
		}
	}

	/**
	 * Prepares fabrics for the session's end and then empties its scope. It walks every fabric key
	 * SanManager knows, not only this session's, skipping fabrics that are gone or that are
	 * neither persistent nor opened by another session. For the rest, when TCP is preferred and
	 * the shared transport is TcpTransportProvider, the fabric's stored credential is compared
	 * with this session's; if they differ, the session user is a security model 3 (UsmUser) user
	 * and the fabric is in scope, TCP sessions to each switch are closed for that user name.
	 */
	public void cleanFabricsForSession() throws RemoteException {
		SanManager sm = SanManager.getInstance();
		FabricPK[] fpkeys = getFabricPKs();
		SnmpUser fabricUser = null;
		SnmpUser snmpUser = null;
		SnmpSession snmpSession = SanManager.getSnmpSession();
		SnmpTransportProviderIf transportProvider = snmpSession.getTransportProviderObject();
		TcpTransportProvider tcpTransportProvider = null;
		for (int i = 0; i < fpkeys.length; i++) {
				FabricImpl fabric = sm.findFabric(fpkeys[i]);
				if (fabric == null)
					continue;
				// only fabrics that stay open (persistent or opened by another session) are handled
				if (!fabric.isPersistent() && 
						!FMSessionManager.getInstance().isOpenedByOtherSession(fpkeys[i], this) )
					continue;
				// The cast below is guarded by the instanceof test; with any other transport, or
				// without the TCP preference, nothing is closed.
				if( snmpSession != null && transportProvider != null && SnmpSession._PreferTcp ){
					if( transportProvider instanceof TcpTransportProvider ){
						try{
							// A database error while reading the stored fabric credential is
							// ignored.
							fabricUser = FabricImpl.getSnmpUser(fpkeys[i]);
						}catch(SQLException e){
						}
						tcpTransportProvider = (TcpTransportProvider)transportProvider;
						snmpUser = getSnmpUser(fpkeys[i]);
						if(fabricUser != null && snmpUser !=null
							&& snmpUser.getSecurityModel() == 3){
							// The fabric must still be in this session's scope, so this runs
							// before removeAllManagableFabric clears the map.
							if( isManageable(fpkeys[i]) && !fabricUser.equals(getSnmpUser(fpkeys[i]))) {
								// close tcp sessions if snmp user changed
								SwitchImpl[] switchs = fabric.getSwitches();
								for(int s = 0; s <switchs.length; s++ ){
									tcpTransportProvider.closeSession(switchs[s].getInetAddress(),
										tcpTransportProvider.getRemotePort(), ((UsmUser)snmpUser).getUserName());	
								}
							}
						}
					}
				}
		}
		// Empties this session's map only; the global manageable flags set through
		// addManageableFabric are left as they are.
		removeAllManagableFabric();
	}

	/**
	 * Unexports the object from the RMI runtime; with force false and calls still pending, the
	 * object stays exported, and an object that was never exported raises NoSuchObjectException.
	 */
	public void unicastRemoteObject(Remote object, boolean force)
			throws NoSuchObjectException {
		UnicastRemoteObject.unexportObject(object, force);
	}

	/**
	 * Lists file names in the user's db directory under the install location, using "admin" when
	 * there is no user. Returns null when the directory is missing or unreadable; File.list itself
	 * may also return null on an I/O error.
	 */
	public String[] listProperties() throws RemoteException {
		try {
			String userDirName = null;

			userDirName = ClientCache.getInstallLocation() + "db"
					+ File.separator
					+ (_user == null ? "admin" : _user.getUserName());
			File userDir = new File(userDirName);
			if (!userDir.exists() || !userDir.canRead())
				return null;
			return userDir.list();
		} catch (Exception ex) {
			throw new RemoteException("Can't read list of properties", ex);
		}
	}

	/**
	 * Deletes the file with exactly the given name from the user's directory; a missing directory,
	 * an empty one or no match return silently. Because the name must equal a listed entry, only
	 * files directly inside the directory can be removed. A failed delete is rewrapped by the
	 * outer catch as "Can't read list of properties".
	 */
	public void removeProperties(String name) throws RemoteException {
		try {

			String userDirName = null;

			userDirName = ClientCache.getInstallLocation() + "db"
					+ File.separator
					+ (_user == null ? "admin" : _user.getUserName());

			File userDir = new File(userDirName);
			if (!userDir.exists() || !userDir.canRead()) {
				return;
			}

			String[] list = userDir.list();

			if (list == null || list.length == 0)
				return;

			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(name)) {
					File oldf = new File(userDir, list[i]);
					if (!oldf.delete())
						throw new RemoteException(
								"Unable to delete filename - " + name
										+ " from server.");
				}
			}
		} catch (Exception ex) {
			throw new RemoteException("Can't read list of properties", ex);
		}
	}

	/**
	 * Renames files in the user's directory whose names start with oldPrefix by swapping that
	 * prefix for newPrefix, and returns how many renames succeeded. Returns -1 when the directory
	 * is missing or unreadable and 0 when it is empty. Example: oldPrefix "view1." and newPrefix
	 * "view2." turn "view1.map" into "view2.map".
	 */
	@SuppressWarnings("unused")
	public int renameProperties(String oldPrefix, String newPrefix)
			throws RemoteException {
		int succ = 0;
		File userDir = null;
		;
		try {

			String userDirName = null;

			userDirName = ClientCache.getInstallLocation() + "db"
					+ File.separator
					+ (_user == null ? "admin" : _user.getUserName());

			userDir = new File(userDirName);
			if (!userDir.exists() || !userDir.canRead()) {
				return -1;
			}

			String[] list = userDir.list();

			if (list == null || list.length == 0)
				return 0;

			for (int i = 0; i < list.length; i++) {
				try {
					if (list[i].startsWith(oldPrefix)) {

						File oldf = new File(userDir, list[i]);
						File newf = new File(userDir, newPrefix
								+ list[i].substring(oldPrefix.length()));
						// A target that isInsideDir places outside the user directory is skipped,
						// a failed rename is not counted, and per-file exceptions are swallowed so
						// one bad entry doesn't stop the rest.
						if (isInsideDir(userDir, newf) && oldf.renameTo(newf))
							succ++;
					}
				} catch (Exception ex2) {
				}
			}
		} catch (Exception ex) {
			throw new RemoteException("Can't read list of properties", ex);
		}
		return succ;
	}

	public Properties loadUserProperties(String fileName,
			boolean tryGlobalCopy, boolean useDB) throws RemoteException {
		if (fileName == null || fileName.length() == 0)
			throw new RemoteException(
					"Can't read properties.  Invalid file name " + fileName);

		// A missing user is only logged; the "admin" directory is then used.
		if (_user == null) {
			_Logger.warn("loadUserProperties() _user == null");
		}

		Properties properties = loadUserProperties(fileName,
				_user == null ? "admin" : _user.getUserName(),
				useDB);
		if (properties == null && tryGlobalCopy) {
			if (_Logger.isDebugEnabled()) {
				_Logger.debug("loadUserProperties() properties==null, tryGlobalCopy");
			}
			properties = loadUserProperties(fileName, null, useDB);
		}
		return properties;
	}

	/**
	 * Reads one properties file from the user's directory, or from db itself when userName is null
	 * or empty. Returns null, not an error, when the directory or the file is missing or
	 * unreadable; throws when the name resolves outside the directory.
	 */
	private Properties loadUserProperties(String fileName, String userName,
			boolean useDB) throws RemoteException {
		Properties properties = null;
		File userFile = null;
		if (_Logger.isDebugEnabled()) {
			_Logger.debug("loadUserProperties() userName=" + userName);
		}

		if (fileName == null || fileName.length() == 0) {
			throw new RemoteException(
					"Can't read properties.  Invalid file name " + fileName);
		}
		try {

			properties = new Properties();
			String userDirName = null;
			if (userName == null || userName.length() == 0) {
				userDirName = ClientCache.getInstallLocation() + "db";
			} else {
				userDirName = ClientCache.getInstallLocation() + "db"
						+ File.separator + userName;
			}

			File userDir = new File(userDirName);
			if (!userDir.exists()) {
				if (_Logger.isDebugEnabled())
					_Logger.debug("loadUserProperties() userDirName="
							+ userDirName + ", directory does not exist");
				return null;
			}
			if (!userDir.canRead()) {
				if (_Logger.isDebugEnabled())
					_Logger.debug("loadUserProperties() userDirName="
							+ userDirName + ", directory not readable");
				return null;
			}

			userFile = new File(userDirName, fileName);
			if (!isInsideDir(userDir, userFile)) {
				throw new RemoteException(
						"Can't read properties.  Invalid file name " + fileName);
			}
			// With useDB, PersistentHelper is first asked to retrieve the stored copy into
			// userFile; a failure is only logged and whatever local file exists is read instead.
			if (useDB) {
				try {
					PersistentHelper.getHelper().retrieveFile(fileName,
							userFile, userName, "client_files");
				} catch (Exception ex) {
					_Logger.error(ex);
				}
			}
			// Checked after the retrieval so the file state it leaves is what gets read.
			if (!userFile.canRead()) {
				if (_Logger.isDebugEnabled())
					_Logger.debug("loadUserProperties() userFile:" + userDirName
							+ " " + fileName + ", file not readable");
				return null;
			}
			FileInputStream fis = new FileInputStream(userFile);
			properties.load(fis);
			fis.close();
		} catch (Exception ex) {
			throw new RemoteException("Can't read properties", ex);
		}

		return properties;
	}

	/**
	 * Writes the properties for the session user, or for "admin" when there is none. With
	 * makeGlobalCopy the same content also goes to the shared db root, but only when no shared
	 * copy can be loaded yet, so a readable shared copy is left as it is.
	 */
	public void storeUserProperties(String fileName, Properties properties,
			String header, boolean makeGlobalCopy, boolean useDB)
			throws RemoteException {
		if (properties == null) {
			throw new RemoteException(
					"Can't write properties.  Empty properties.");
		}
		if (fileName == null || fileName.length() == 0) {
			throw new RemoteException(
					"Can't write properties.  Invalid file name " + fileName);
		}

		if (_user == null) {
			_Logger.warn("storeUserProperties() _user == null");
		}

		storeUserProperties(fileName, properties, header,
				_user == null ? "admin" : _user.getUserName(), useDB);

		if (makeGlobalCopy && loadUserProperties(fileName, null, useDB) == null) {
			storeUserProperties(fileName, properties, header, null, useDB);
		}
	}

	/**
	 * Writes one properties file into the user's directory, or db itself for a null or empty name,
	 * creating the directory when needed. The old file is deleted and recreated before storing.
	 * With useDB the stored database copy is deleted and replaced from the new file; database
	 * errors are only logged, so the local write still counts as success.
	 */
	private void storeUserProperties(String name, Properties properties,
			String header, String userName, boolean useDB)
			throws RemoteException {
		if (_Logger.isDebugEnabled()) {
			_Logger.debug("storeUserProperties() userName=" + userName);
		}

		if (properties == null) {
			throw new RemoteException(
					"Can't write properties.  Empty properties.");
		}

		if (name == null || name.length() == 0) {
			throw new RemoteException(
					"Can't write properties.  Invalid file name " + name);
		}
		String userDirName = null;

		try {
			if (userName == null || userName.length() == 0) {
				userDirName = ClientCache.getInstallLocation() + "db";
			} else {
				userDirName = ClientCache.getInstallLocation() + "db"
						+ File.separator + userName;
			}
			File userDir = new File(userDirName);

			if (!userDir.exists()) {
				userDir.mkdirs();
			}

			if (!userDir.canWrite()) {
				throw new RemoteException("Can't write to directory " + userDir);
			}

			File userFile = new File(userDirName, name);
			if (!isInsideDir(userDir, userFile)) {
				throw new RemoteException(
						"Can't write properties.  Invalid file name " + name);
			}
			if (userFile.exists()) {
				userFile.delete();
			}

			userFile.createNewFile();
			if (!userFile.canWrite()) {
				throw new RemoteException("Can't write to file " + userFile);
			}
			FileOutputStream fos = new FileOutputStream(userFile);
			properties.store(fos, header);
			fos.close();

			if (useDB) {
				try {
					// The database delete may fail without stopping the store; its error is logged
					// at debug level only.
					try {
						PersistentHelper.getHelper().deleteFile(name, userName,
								"client_files", true);
					} catch (Exception ex) {
						if (_Logger.isDebugEnabled())
							_Logger.debug("storeUserProperties() " + ex);
					}
					PersistentHelper.getHelper().storeFile(userFile, userName,
							"client_files");
				} catch (Exception ex) {
					_Logger.error(ex);
				}
			}
		} catch (RemoteException re) {
			// RemoteExceptions raised above pass through unchanged; any other failure is wrapped
			// with the directory name.
			throw re;
		} catch (Exception ex) {
			throw new RemoteException("Can't save properties " + userDirName, ex);
		}
	}

	/**
	 * Reads a file from the install conf directory with the space-separated key=value parser below
	 * instead of Properties.load. Unlike the user loaders, a missing directory or unreadable file
	 * throws rather than returning null.
	 */
	public Properties loadPropertiesFromConf(String name)
			throws RemoteException {

		if (name == null || name.length() == 0)
			throw new RemoteException("Can't loadFile - bad name");

		try {
			Properties properties = new Properties();
			String userDirName = null;
			userDirName = ClientCache.getInstallLocation() + "conf";

			File userDir = new File(userDirName);
			if (!userDir.exists() || !userDir.canRead())
				throw new RemoteException("Can't loadFile - bad userDir "
						+ userDirName);

			File userFile = new File(userDirName, name);
			if (!isInsideDir(userDir, userFile))
				throw new RemoteException("Can't loadFile - bad name");
			if (!userFile.canRead())
				throw new RemoteException("Can't loadFile - can't read userFile "
						+ userDirName + File.separator + name);
			_Logger.info("getFileContentAsProperty  userDirName=" + userDirName
					+ " name=" + name);
			return getFileContentAsProperty(userFile);
		} catch (Exception ex) {
			throw new RemoteException("Can't read properties", ex);
		}

	}

	/**
	 * Confines a path to a directory by comparing canonical paths, so ".." segments and symbolic
	 * links are resolved before the check. The separator is appended so a sibling such as
	 * db/adminX does not pass as inside db/admin; the directory itself also fails, since "/x/db"
	 * does not start with "/x/db/".
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Collects only loggers with an explicitly set level into logger name to level text; loggers
	 * that inherit their level are left out, and log4j's getCurrentLoggers does not include the
	 * root logger.
	 */
	public Properties getServerLogLevels() throws RemoteException {
		Properties properties = new Properties();
		String loggerName = null;
		Logger log = null;
		Enumeration en = LogManager.getCurrentLoggers();
		while (en.hasMoreElements()) {
			log = (Logger) en.nextElement();
			if (log == null || log.getLevel() == null)
				continue;

			loggerName = log.getName();
			_Logger.trace("getServerLogLevels() loggerName=" + loggerName
					+ " logLevel=" + log.getLevel().toString());
			properties.put(loggerName, log.getLevel().toString());
		}

		return properties;
	}

	/**
	 * Applies each name and level pair; a null or empty map does nothing. LogManager.getLogger
	 * creates a logger for an unknown name, and log4j's Level.toLevel turns unrecognised level
	 * text into DEBUG, so "VERBOSE" sets DEBUG.
	 */
	public void setServerLogLevels(Properties properties)
			throws RemoteException {
		if (properties == null || properties.isEmpty()) {
			return;
		}

		Logger logger = null;
		String loggerName = null;
		String logLevel = null;
		Enumeration en = properties.keys();
		while (en.hasMoreElements()) {
			loggerName = (String) en.nextElement();
			logLevel = (String) properties.get(loggerName);
			if (loggerName != null && logLevel != null) {
				logger = LogManager.getLogger(loggerName);
				if (logger != null) {
					_Logger.info("setServerLogLevels() loggerName="
							+ loggerName + " logLevel=" + logLevel);
					logger.setLevel(Level.toLevel(logLevel));
				}
			}
		}
	}

	/**
	 * Parses a simple config format rather than standard properties syntax. Empty lines and lines
	 * starting with "#" are skipped; each remaining line is split by StringUtil.tokenize with a
	 * space delimiter, and every token holding "=" is cut at its first "=". Example: tokens
	 * "port=8080", "secure=a=b" and "flag" yield port to "8080" and secure to "a=b", and "flag" is
	 * ignored. Read errors are logged and whatever was parsed so far is returned.
	 */
	public static Properties getFileContentAsProperty(File aFile) {
		Properties properties = new Properties();
		String key = null;
		String value = null;
		int equalsSeparator;
		// declared here only to make visible to finally clause
		BufferedReader Input = null;
		try {
			Input = new BufferedReader(new FileReader(aFile));
			String line = null; // not declared within while loop
			String[] tokens = null;
			/*
			 * readLine is a bit quirky : it returns the content of a line MINUS
			 * the newline. It returns null only for the END of the stream. It
			 * returns an empty String if two newlines appear in a row.
			 */
			while ((line = Input.readLine()) != null) {
				if (line == null || line.length() <= 0 || line.startsWith("#"))
					continue;

				tokens = StringUtil.tokenize(line, " ");
				for (int i = 0; i < tokens.length; i++) {
					equalsSeparator = tokens[i].indexOf('=');
					if (equalsSeparator != -1) {
						key = tokens[i].substring(0, equalsSeparator);
						value = tokens[i].substring(equalsSeparator + 1,
								tokens[i].length());
						properties.put(key, value);
						_Logger.info("getFileContentAsProperty  Key=" + key
								+ " value=" + value);
					}

				}
			}
		} catch (FileNotFoundException ex) {
			_Logger.error("getFileContentAsProperty  FileNotFoundException=", ex);
		} catch (IOException ex) {
			_Logger.error("getFileContentAsProperty 1 IOException=", ex);
		} finally {
			try {
				if (Input != null) {
					// flush and close both "input" and its underlying
					// FileReader
					Input.close();
				}
			} catch (IOException ex) {
				_Logger.error("getFileContentAsProperty 2 IOException=", ex);
			}
		}

		return properties;
	}

	/**
	 * Service checks go through the install Service helper by service name; any error is wrapped
	 * with the method name as message.
	 */
	public boolean isWebRunning() throws RemoteException {
		try {
			return Service.isRunning("FMWebClient");
		} catch (Exception ex) {
			throw new RemoteException("isWebRunning", ex);
		}
	}

	public boolean isWebInstalled() throws RemoteException {
		try {
			return Service.isInstalled("FMWebClient");
		} catch (Exception ex) {
			throw new RemoteException("isWebInstalled", ex);
		}
	}

	/**
	 * PM counts as installed only when both the PMCollector and FMWebClient services are
	 * installed.
	 */
	public boolean isPMInstalled() throws RemoteException {
		try {
			return Service.isInstalled("PMCollector")
					&& Service.isInstalled("FMWebClient");
		} catch (Exception ex) {
			throw new RemoteException("isPMInstalled", ex);
		}
	}

	/**
	 * True only when PMCollector is running and FMWebClient is installed; the web client itself
	 * need not be running.
	 */
	public boolean isPMRunning() throws RemoteException {
		try {
			return Service.isRunning("PMCollector")
					&& Service.isInstalled("FMWebClient");
		} catch (Exception ex) {
			throw new RemoteException("isPMRunning", ex);
		}
	}

	/**
	 * Starts the collector only when it is not already running; stopPM and restartPM below act
	 * without such a check.
	 */
	public void startPM() throws RemoteException {
		try {
			if (!Service.isRunning("PMCollector"))
				Service.start("PMCollector");
		} catch (Exception ex) {
			throw new RemoteException("startPM", ex);
		}
	}

	public void stopPM() throws RemoteException {
		try {
			Service.stop("PMCollector");
		} catch (Exception ex) {
			throw new RemoteException("stopPM", ex);
		}
	}

	public void restartPM() throws RemoteException {
		try {
			Service.restart("PMCollector");
		} catch (Exception ex) {
			throw new RemoteException("restartPM", ex);
		}
	}

	/**
	 * Requires the web client to be installed and running, then reads mds.web.startPort from
	 * install.conf in the install directory. Returns -1 when that file is missing or the key is
	 * absent; a non-numeric value fails Integer.parseInt and is wrapped as a read error.
	 */
	public int getWebClientPort() throws RemoteException {
		if (!isWebInstalled())
			throw new RemoteException("DCNM_SAN web client is not installed.");

		if (!isWebRunning())
			throw new RemoteException("DCNM-SAN web client is not running.");

		try {
			String installDir = ClientCache.getInstallDir();
			String confFile = installDir + File.separator + "install.conf";
			File f = new File(confFile);
			if (!f.exists())
				return -1;
			Properties props = new Properties();
			props.load(new FileInputStream(f));

			return Integer.parseInt(props.getProperty("mds.web.startPort",
					"-1"));
		} catch (Exception ex) {
			throw new RemoteException("Error reading property file", ex);
		}
	}

	public String techSupport() throws RemoteException {
		try {
			return FMServer.showTechSupport();
		} catch (Exception ex) {
			// Logged as a warning before being rethrown with the original cause.
			_Logger.warn("dumping show tech error", ex);
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * The client part, which reads the user, is added only when a client host is set, so a session
	 * made with the boolean constructor prints just "session" and its id.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		sb.append("session ").append(_sessionId);
		if (_clientHost != null) {
			sb.append(" from ").append(_clientHost).append(
					_isLocal ? " locally" : " remotely").append("\nrole: ")
					.append(_user.getRoleName()).append("\nuser: ").append(
							_user).append("\nlogin time: ").append(
							new Date(_loginTime)).append("\nlast access: ")
					.append(new Date(_lastAccessTime));
		}
		return sb.toString();
	}

	/**
	 * Snapshot for session listings; it needs a user, and its fabric list is the key set of this
	 * session's scope map.
	 */
	public SessionDetails getDetails() {
		return new SessionDetails(_sessionId, _clientHost, _isLocal, _user
				.getUserName(), _user.getRoleName(), _loginTime,
				_lastAccessTime, getManageableFabrics());
	}

	public PerspectiveViewMeta getPerspectiveView(String uiClientType, int pid)
			throws RemoteException {
		return FMSessionManager.getInstance().getPerspectiveView(_user,
				uiClientType, pid);
	}

	public String getClient() {
		return _clientHost;
	}

	public boolean isLocal() {
		return _isLocal;
	}

	public FMUser getUser() {
		return _user;
	}

	public EventConsumerRif getEventListener() {
		return _eventConsumer;
	}

	public ChannelFilterIf getEventFilter() {
		return _eventFilter;
	}

	public long getLoginTime() {
		return _loginTime;
	}

	public long getLastAccessTime() {
		return _lastAccessTime;
	}

	/**
	 * Throttles updates: the time and the session manager record change only after more than 30000
	 * ms since the last update. Example: last update at 0, a call at 20000 changes nothing, a call
	 * at 31000 stores the current time and reports it.
	 */
	public void updateAccessTime() {
		long currentTime = System.currentTimeMillis();
		// the session manager is only updated every 30 seconds
		if ((currentTime - _lastAccessTime) > 30000L) {
			_lastAccessTime = System.currentTimeMillis();
			FMSessionManager.getInstance().updateLastAccess(_sessionId,
					_lastAccessTime);
		}
	}

	/**
	 * Null keys are ignored here, whereas addManageableFabric and removeManagableFabric still pass
	 * a null key on to GlobalFabricManager.
	 */
	public void setManageable(FabricPK pkey, boolean managable) {
		if( pkey != null ){
            if( managable )
                addManageableFabric(pkey, null);
            else
                removeManagableFabric(pkey);
		}
    }
	

	/**
	 * Logs that the client is gone and runs the full logoff; any failure from it is dropped.
	 */
	public void unreferenced() {
		_Logger.warn("Session " + _sessionId + " Client " + _clientHost
				+ " is no longer alive");
		// clean up user
		try {
			logoff();
		} catch (Exception ex) {
		}
	}
    
	/**
	 * Converts the credential stored on the user for this fabric, giving null when none is stored;
	 * on error only the message is kept.
	 */
	public SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws RemoteException{
		try {
			return convertSnmpUserOpt(_user.getSnmpUser( fabricPK ));
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	public SnmpUser getSnmpUser( FabricPK fabricPK ){
		return _user.getSnmpUser( fabricPK );		
	}
	
	/**
	 * True only when the user name has more than two local sessions. Example: three sessions for
	 * one user give true, two give false.
	 */
	public boolean isMultiplSessions() throws RemoteException {
		return isMutipleSessions(_user.getUserName());
	}

	private boolean isMutipleSessions(String user) throws RemoteException {
		int sCount = 0;
		ArrayList<SessionRif> sessions = FMSessionManager.getInstance().getLocalSessions();
		for (SessionRif srif : sessions) {

			if (user.equals(srif.getDetails()._user))
				sCount++;
		}
		if (sCount > 2) {
			return true;
		}
		return false;
	}
    
	/**
	 * Gives the client a FabricBase view of a fabric, checking the credential first when the
	 * fabric is not yet in this session's scope. A fabric SanManager no longer has is dropped from
	 * scope and reported not found. After the check, the view comes from the user's first group on
	 * that fabric or else from the session's VSAN scope, and trap registration for the fabric's
	 * switches starts on a background thread.
	 */
	public FabricBase getFabric(FabricPK fabricPK, SnmpUserOpt snmpUserOpt ) 
	throws RemoteException
	{
		if (fabricPK == null)
			return null;

		if (snmpUserOpt == null) {
			// we can't proceed without the credential
			throw new RemoteException(" Null SNMP credential not allowed.");
		}

		FabricBase fabricBase = null;
		FabricImpl fabricImpl = null;
		UserEntry entry = null;

		fabricImpl = SanManager.getInstance().findFabric(fabricPK);
		if (fabricImpl == null) {
			if (isManageable(fabricPK))
				removeManagableFabric(fabricPK);
			throw new RemoteException(fabricPK + " not found." );
		}

		// Status values 5 and 6 are refused with a retry message; other statuses proceed.
		if (fabricImpl.getFarbicStatus() == 6 ||
				fabricImpl.getFarbicStatus() == 5) {
			throw new RemoteException(fabricPK
					+ " is being closed by another user. "
					+ "Please wait for a while and try again.");
		}

		SnmpUser snmpUser = null;
		try {
			// Fabrics already in scope skip the credential check, so snmpUser stays null for them
			// and any later failure in this try is reported with the null-credential message.
			if (!isManageable(fabricPK)) {
				// The fabric is not yet in this session's scope: check the credential
				snmpUser = convertSnmpUser(snmpUserOpt);
				if (snmpUser == null)
					throw new RemoteException(" Null SNMP credential not allowed"
							+ " - convertSnmpUser() failed.");

				// Check if this fabric's cred were already persisted during
				// openFabric
				// TODO:  check to see if we need to first check the cache
				SnmpUser sUser = fabricImpl.getCredentials();
				// Equal to the stored credential: the fabric is added with a null VSAN scope and
				// the credential takes the stored role and security names. Otherwise
				// SecurityManager must accept the credential and the scope comes from a role scope
				// query.
				if (snmpUser.equals(sUser)) {
					addManageableFabric(fabricPK, null);
					snmpUser.setRoleName(sUser.getRoleName());
					snmpUser.setSecurityName(sUser.getSecurityName());
				} else {
					// First query to check for authorization for the user to
					// access
					// this fabric
					entry = com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(snmpUser, fabricImpl);
					if (entry == null)
						throw new RemoteException("Not authorized to access "
								+ fabricPK.toString());
					// The query is an argument of addManageableFabric, so an SnmpException means
					// the fabric is never added; unless a group view is used, getVsanScope below
					// then throws and the outer catch reports an authentication failure.
					try {
						addManageableFabric(fabricPK,
								entry.queryRoleScope(SanManager
										.getSnmpSession()));
					} catch (SnmpException ex) {
					}
				}

				// Stored on the user per fabric; getSnmpUser and cleanFabricsForSession read it
				// back.
				_user.addSnmpUser(fabricPK, snmpUser);
			}

			FMUser fUser = getUser();
			GroupBase[] gps = GroupManager.getInstance()
					.getGroups(fabricPK, fUser.getUserName());
			
			//  build the fabricBase from the user's group, or else from the
			//  session's VSAN scope
			if (gps != null && gps[0] != null) {			
				fabricBase = fabricImpl.getFabricBaseByGroup(gps[0]);
			} else {
				fabricBase = fabricImpl.getFabricBase(
						getVsanScope(fabricPK) );
			}
			
			// register traps on all switches if auto registration is enabled
			final SwitchImpl[] switches = fabricImpl.getSwitches();		
			// Registration runs only when trap.listen and trap.autoregistration are both "true" or
			// unset; the values are read once, before the thread starts.
			final boolean autoReg =
				Boolean.valueOf(System.getProperty("trap.listen","true")) &&
				Boolean.valueOf(System.getProperty("trap.autoregistration","true"));
			// The thread is started and not joined, so the view is returned while registration may
			// still run. Every switch becomes an event source; unregistered manageable ones get a
			// trap registration, except that with fabric.enableNpvDiscovery false an NPV-enabled
			// switch is marked unmanaged instead. SnmpExceptions per switch are ignored.
			Thread t = new Thread() {
				public void run() {
					if( autoReg ) {
						EventControllerService ec = (EventControllerService)ServiceConfig.findService("Event Controller Service");
						for( int i=0; i < switches.length; i++ ){
							ec.addSource(switches[i]);
							// should check if the trap is already registered to avoid checking the registration table and increase serial number
							if( !switches[i].isTrapRegistered()){
								// registerTrap may throw if the snmp community is invalid
								if( switches[i].isManageableMDS()){
									try{
									if(!Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true")) && switches[i].isNpvEnabled())
										switches[i].setManageable(false, "unmanaged no NPV discovery");
									else {
										SnmpPeer peer = switches[i].createPeer();
										ec.registerTrap(peer);
									}
									} catch (SnmpException se){}
								}
							}
						}
	            }
				}
			};
			t.start();
			return fabricBase;
		} catch (Exception ex) {
			// Every exception in the try, including "Not authorized" and errors while building the
			// view, is rethrown as a credential failure; security model 2 names the community,
			// other models the user name.
			if( snmpUser == null ){
				throw new RemoteException(" Null SNMP credential not allowed"
						+ " - convertSnmpUser() failed.");
			}
			if( snmpUser.getSecurityModel() == 2 ) {
				throw new RemoteException( "Authentication failed for snmp community: " + snmpUserOpt.getCommunity() );
			}
			else {
				throw new RemoteException( "Authentication failed for snmp user: " + snmpUserOpt.getUsername());
			}
		}
	}

    /**
     * Same credential check as getFabric, but run even when the fabric is already in scope, so it
     * re-adds the fabric, replacing its VSAN scope, and replaces the stored credential. No view is
     * built and no traps are registered.
     */
    public void setSnmpUserOpt(FabricPK fabricPK, SnmpUserOpt snmpUserOpt ) 
    throws RemoteException
    {
        if (fabricPK == null)
            return;

        if (snmpUserOpt == null) {
            // we can't proceed without the credential
            throw new RemoteException(" Null SNMP credential not allowed.");
        }

        FabricImpl fabricImpl = null;
        UserEntry entry = null;

        fabricImpl = SanManager.getInstance().findFabric(fabricPK);
        if (fabricImpl == null) {
        	if (isManageable(fabricPK))
				removeManagableFabric(fabricPK);
        	throw new RemoteException(fabricPK + " not found." );
        }

        if (fabricImpl.getFarbicStatus() == 6 ||
        	fabricImpl.getFarbicStatus() == 5) {
            throw new RemoteException(fabricPK
                    + " is being closed by another user. "
                    + "Please wait for a while and try again.");
        }

        SnmpUser snmpUser = null;
        try {
            snmpUser = convertSnmpUser(snmpUserOpt);
            if (snmpUser == null)
                throw new RemoteException(" Null SNMP credential not allowed"
                        + " - convertSnmpUser() failed.");

            // Check if this fabric's cred were already persisted during
            // openFabric
            // TODO:  check to see if we need to first check the cache
            SnmpUser sUser = fabricImpl.getCredentials();
            if (snmpUser.equals(sUser)) {
                addManageableFabric(fabricPK, null);
                snmpUser.setRoleName(sUser.getRoleName());
                snmpUser.setSecurityName(sUser.getSecurityName());
            } else {
                // First query to check for authorization for the user to
                // access
                // this fabric
                entry = com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(snmpUser, fabricImpl);
                if (entry == null)
                    throw new RemoteException("Not authorized to access "
                            + fabricPK.toString());
                try {
                    addManageableFabric(fabricPK,
                            entry.queryRoleScope(SanManager
                                    .getSnmpSession()));
                } catch (SnmpException ex) {
                }
            }

            _user.addSnmpUser(fabricPK, snmpUser);
        } catch (Exception ex) {
            // Same error mapping as getFabric: any exception becomes a null-credential or
            // authentication failure message.
            if (snmpUser == null) {
                throw new RemoteException(" Null SNMP credential not allowed"
                        + " - convertSnmpUser() failed.");
            }
            if (snmpUser.getSecurityModel() == 2) {
                throw new RemoteException("Authentication failed for snmp community: "
                        + snmpUserOpt.getCommunity());
            } else {
                throw new RemoteException("Authentication failed for snmp user: "
                        + snmpUserOpt.getUsername());
            }
        }
    }

	public void removeFabric(FabricPK fabricPK) {
		// Only drops the fabric from this session and clears its global manageable flag;
		// SanManager is not called.
		this.removeManagableFabric(fabricPK);
	}

	public FabricPK[] getFabricPKs() {
		// Every fabric key SanManager holds, not just the ones manageable in this session.
		return SanManager.getInstance().getFabricPKs();
	}
	
	
    
	//TODO: Let's clean up this mess later
    public static SnmpUser convertSnmpUser( SnmpUserOpt snmpUserOpt ){
        // Maps the client option object to the SNMP library user: the v3 flag picks a UsmUser
        // built from user name, auth protocol and password, and privacy protocol and password;
        // otherwise a CommunityUser from the community string. Null in gives null out.
        if( snmpUserOpt == null ){
            return null;
        }
        if( snmpUserOpt.isV3() ){
            return new UsmUser(
                        snmpUserOpt.getUsername(),
                        snmpUserOpt.getAuthProtocol(),
                        snmpUserOpt.getPassword(),
                        snmpUserOpt.getPrivProtocol(),
                        snmpUserOpt.getPrivPassword() );
        }
        else{
            return new CommunityUser( snmpUserOpt.getCommunity() );
        }
    }
    
    // A null credential yields null instead of an error
    public static SnmpUserOpt convertSnmpUserOpt( SnmpUser snmpUser ) throws Exception {
        // Reverse mapping keyed on the security model: model 3 is cast to UsmUser and copies user
        // name, auth and privacy protocols and auth password; any other model is cast to
        // CommunityUser, which throws ClassCastException for other user types.
        if(snmpUser == null ){
            return null;
        }

        SnmpUserOpt snmpUserOpt = new SnmpUserOpt();
        if (snmpUser.getSecurityModel() == 3) {
            UsmUser user = (UsmUser)snmpUser;
            snmpUserOpt.setUsername( user.getUserName() );
            snmpUserOpt.setAuthProtocol( user.getAuthProtocol() );
            snmpUserOpt.setPrivProtocol( user.getPrivacyProtocol() );
            snmpUserOpt.setPassword( user.getAuthPassword() );
            snmpUserOpt.setV3( true );
        }
        else {
            CommunityUser user = (CommunityUser)snmpUser;
            snmpUserOpt.setCommunity( user.getCommunity() );
            snmpUserOpt.setV3(false);
        }
        return snmpUserOpt;
    }

    public boolean isAdmin() {
        return _user.isAdmin();
    }
    public boolean isSAAdmin() {
        return _user.isSAAdmin();
    }
    
    /**
     * A key present with a null scope still counts as manageable.
     */
    public boolean isManageable( FabricPK fabricPK ) {
        if( fabricPK == null){
        	return false;
        }
        return _vsanScopeByFabricPK.containsKey(fabricPK);
    }

    public FabricPK[] getManageableFabrics(){
        // A snapshot array; later changes to the scope map are not reflected in it.
        return _vsanScopeByFabricPK.keySet().toArray(new FabricPK[_vsanScopeByFabricPK.size()]);
    }
    
    /**
     * Returns the VSAN id array stored for the fabric, which is null for fabrics added without a
     * role scope; fabrics outside this session's scope get a permission error naming the user.
     */
    public short[] getVsanScope( FabricPK fabricPK ) throws RemoteException{
        
        if(isManageable(fabricPK)) {
        	 synchronized(_vsanScopeByFabricPK){
        		 return _vsanScopeByFabricPK.get(fabricPK);
        	 }
        }
        else {
            throw new RemoteException("user " + 
            						  _user.getUserName() + 
            						  " doesn't have permission to access " + fabricPK.toString());
        }
       
    }
    
    /** Adds the manageable fabric.*/
    public void addManageableFabric(FabricPK fabricPK, short[] vids){
    	// null is allowed fabricPK
    	if (fabricPK != null){
    		
    		// Re-adding a fabric replaces its previous scope.
    		synchronized(_vsanScopeByFabricPK){
    			_vsanScopeByFabricPK.put( fabricPK, vids );
    		}
    	}
    	// Runs even when fabricPK is null, since only the map update is guarded.
    	GlobalFabricManager.getInstance().setFabricManageable(fabricPK, true);
    }
    
    /** Remove the manageable fabric */
    public void removeManagableFabric(FabricPK fabricPK) {
        // Mirror of addManageableFabric: the map entry goes, and the global flag is set false for
        // the key, null included.
        if (fabricPK != null){    			
         	synchronized(_vsanScopeByFabricPK){
    			_vsanScopeByFabricPK.remove(fabricPK);
    		}
        }
        GlobalFabricManager.getInstance().setFabricManageable(fabricPK, false);
    }    

    /** Remove all manageable fabric */
    public void removeAllManagableFabric() {   			
    	// Clears the map without touching GlobalFabricManager flags.
    	synchronized(_vsanScopeByFabricPK){
    		 _vsanScopeByFabricPK.clear();
         }
    }

    public void createUser( String userName, String authPassword, String roleName, String userInCharge) throws RemoteException {
    	// Status 0 means the user exists and -1 a creation error, both thrown; any other value is
    	// taken as success.
    	int status = UserManager.createUserInDB(userName, authPassword, roleName, userInCharge);
    	if (status == 0)
    		throw new RemoteException("User Already Exist");
    	else if ( status == -1 )
    		throw new RemoteException("Error is creating process");
    }
    
    public void deleteUser( String userName, String userInCharge ) throws RemoteException {
    	// A false result becomes a RemoteException; no cause detail is available here.
    	boolean status = UserManager.getInstance().deleteUser(userName, userInCharge);
    	if (!status)
    		throw new RemoteException("The user can not be deleted now because it's" +
    				" in use or there are some errors, try again later");
    }
    
    public boolean updateUser( String userName, String authPassword ) throws RemoteException {
    	return UserManager.getInstance().updateUser(userName,authPassword);
    }
    
    public ArrayList getAllUsers() {
    	return UserManager.getAllDBUsers();
    }
    
    @SuppressWarnings("unchecked")
	public ArrayList<FabricPK> getFabricsFromRole( String roleName ) throws RemoteException{
		return UserManager.getFabricsFromRole(roleName);
	}
	
	public ArrayList<String> getAllRoles() throws RemoteException {
		try {
			// SQL errors keep only their message.
			return RoleImpl.getAllRoles();
		} catch (SQLException e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	public String getSSOToken( String userName ) throws RemoteException{
		try {
			// The token is tied to the given user name and this session's id; the overload below
			// uses the session's own user.
			return com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(userName, _sessionId);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	public String getSSOToken() throws RemoteException{
		String ssoToken = "";
		try {
			ssoToken = com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(_user.getUserName(), _sessionId);
			return ssoToken;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	public SnmpCommunity[] getSnmpCommunities() throws RemoteException{
		return SnmpCommunity.getSnmpCommunities();
	}
	
	public String getRead(InetAddress ipAddr) throws RemoteException{
		return SnmpCommunity.getRead(ipAddr);
	}
	
	public String getWrite(InetAddress ipAddr) throws RemoteException{
		return SnmpCommunity.getWrite(ipAddr);
	}
	/**
	 * Returns the fabrics accessible to the user's role; predefined roles
	 * get all fabrics.
     */
    @SuppressWarnings("unchecked")
	public FabricPK[] getFabricPKsByRole() throws RemoteException{
   	
    	// Predefined roles get every fabric; other roles get keys present in both SanManager's
    	// list and the role's list, in SanManager's order. Example: all fabrics [A, B, C] and role
    	// fabrics [C, A] give [A, C]. Null from either list returns null.
    	String role = _user.getRoleName();
    	FabricPK[] fabricPKs = getFabricPKs();
    	ArrayList<FabricPK> fpksFromRole = getFabricsFromRole(role);
    	ArrayList<FabricPK> fpks = new ArrayList<FabricPK>();
    	if (fabricPKs == null)
    		return null;
    	
    	if (UserRoles.INSTANCE.isRolePredefined(role))
    		return fabricPKs;
    	else {
    		if (fpksFromRole == null)
    			return null;
    	
    		for (int i = 0; i < fabricPKs.length; i++) {
    			if (fpksFromRole.contains(fabricPKs[i]))
    				fpks.add(fabricPKs[i]);    		
    		}
    		
    		return fpks.toArray(new FabricPK[fpks.size()]);
    	}
    }
    
	/**
	 * Fills the fields the boolean constructor leaves unset; login and access time restart at the
	 * same moment.
	 */
	public void init(String client, FMUser user) throws RemoteException {
		_clientHost = client;
		_isLocal =  NetUtil.isLocalHost(client);
		_user = user;
		_loginTime = _lastAccessTime = System.currentTimeMillis();		
	}

	public String getLoginSessionId() throws RemoteException {
		// The id as decimal text, for example "23".
		return Integer.toString(_sessionId);
	}


	public void setClientHost(String host) throws RemoteException {
		// _isLocal follows the new host.
		_clientHost = host;
		_isLocal = NetUtil.isLocalHost(host);
		
	}

    /**
     * retrieve the server property
     */
    public String getServerProperty(String key) throws RemoteException {
        // Null and empty keys are rejected; an unknown key returns null, and a security manager
        // refusal becomes a RemoteException.
        if( key == null ){
            throw new RemoteException("The key is null!");
        }
        
        if( key.length() == 0 ){
            throw new RemoteException("The key is empty!");
        }
        
        String value = null;
        try{
        	value = System.getProperty(key);
        }
        catch(SecurityException se){
        	throw new RemoteException("Security manager does not allow access to this property");
        }
        return value;
    }
    
    /**
     * update the server property
     */
    public void updateServerProperty(String key, String value) throws Exception {
		// Declared to throw Exception, so callers see ServerPropertyUtil failures unwrapped.
		ServerPropertyUtil.updateServerProperty(key, value);
    	
    }
    
    public ArrayList<String> getWebServerConfig() throws RemoteException {
		// Reads the web server settings through PortConfigurator for the "fm" component and
		// returns two strings, the HTTPS flag and then the port, for example ["true", "443"]; a
		// load failure is logged and rethrown with its message only.
		PortConfigurator pc = new PortConfigurator(ClientCache.getDcmDir(), "fm");
        try{
        	pc.getWebPortsFromTomcat();
        } catch (Exception e){
        	_Logger.warn("Error loading server.xml:",e);
        	throw new RemoteException(e.getMessage());
        }
        _Logger.info("Server.xml is loaded.");
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(String.valueOf(pc.isHTTPS()));
        ret.add(String.valueOf(pc.getWebPort()));
        return ret;
    }

    public List<LogEvent> getLogEvents( FabricPK fpk ) throws RemoteException{
    	// Looks stored events up by the key's _fid field.
    	return NmsEventStore.getInstance().getEventsByFid(fpk._fid);
    }

    public List<PKIf> getAllGroupMembers(FabricPK fabricPK) throws RemoteException {
    	return GroupManager.getInstance().getAllGroupMembers(fabricPK);
    }
	
    public void validateSeedSwitch(InetAddress swIp, SnmpUser user) throws RemoteException{

        // Users passing supportBrcdNpvDiscovery get the NPV-aware validation via the extra true
        // argument; any failure is wrapped with its message and cause.
        try {
            if (supportBrcdNpvDiscovery()) { 
    			SanManager.getInstance().validateSeedSwitch(swIp, user, true);
    		} else {
    			SanManager.getInstance().validateSeedSwitch(swIp, user);
    		}
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    public void validateSeedSwitch(InetAddress swIp, SnmpUserOpt snmpUserOpt) throws RemoteException{


        // Same branching as the SnmpUser overload, passing the option object on without
        // conversion.
        try {
            if ( supportBrcdNpvDiscovery() ) {
    			SanManager.getInstance().validateSeedSwitch(swIp, snmpUserOpt, true);
    		} else {
    			SanManager.getInstance().validateSeedSwitch(swIp, snmpUserOpt);
    		}
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    public boolean supportBrcdNpvDiscovery() {
    	
        // True only when the user has a role name and isSAAdmin holds; it gates the NPV-aware open
        // and validation paths.
        if (_user.getRoleName() != null && _user.isSAAdmin())
        	return true;
        return false;
        
    }
    
    public LanPK findLanBySeedIp(InetAddress seedIp) throws RemoteException {
        return GlobalDCManager.getInstance().getLanPKByCdpSeedIp(seedIp);
    }

	public Map<PKIf, PKIf> getCoexistSwPKsByFabric(FabricPK fabricPK) throws RemoteException {
		
		// Any failure is wrapped with the fabric key in the message.
		try {
			return GlobalDCManager.getInstance().getCoexistSwPKsByFabric(fabricPK);
		} catch (Exception e) {
			throw new RemoteException("Cannot get coexist switch PKs by fabric:" + fabricPK, e);
		}
	}
	
	public Map<WwnKey, Set<FabricPK>> getFabricPKsBySwitchPKs(List<WwnKey> swPKs) throws RemoteException {
		
		// Any failure is wrapped with the requested switch keys in the message.
		try {
			return GlobalFabricManager.getInstance().getFabricPKsBySwitchPKs(swPKs);
		} catch (Exception e) {
			throw new RemoteException("Cannot get fabric PKs by switch PKs:" + swPKs, e);
		}
	}

    public Map<PKIf, PKIf> getAllCoexistSwPKs() throws RemoteException {
            
         try {
        	return GlobalDCManager.getInstance().getAllCoexistSwPKs();
         } catch (Exception e) {
             throw new RemoteException("Cannot get coexist switch PKs", e);
         }
    }

    
    

	@Override
	public String getLanName(LanPK lanPK) throws RemoteException {
        // A null key is refused before the lookup; only SQLException is wrapped here, so runtime
        // exceptions pass through as they are.
        if( lanPK == null ) {
            throw new RemoteException("Cannot get server for lan " + lanPK);
        }
        try {
           return GlobalDCManager.getInstance().getLanNameByLanPK(lanPK);
        } catch (SQLException ex) {
            throw new RemoteException("Cannot get name for lan " + lanPK, ex);
        }
    }
    
    @Override
    public CdpSeedBase[] getLanCdpSeeds(LanPK lanPK) throws RemoteException {
        // A null key is refused; the seed list is copied into an array, so an empty list gives an
        // empty array.
        if( lanPK == null ) {
            throw new RemoteException("Cannot get server for lan " + lanPK);
        }
        try {
           List<CdpSeedBase> seeds = GlobalDCManager.getInstance().getCdpSeedsByLanPK(lanPK);
           return seeds.toArray(new CdpSeedBase[seeds.size()]);
        } catch (Exception ex) {
            throw new RemoteException("Cannot get cdp seeds for lan " + lanPK, ex);
        }
    }
    
    @Override
    public CdpSeedBase[] getAllCdpSeeds() throws RemoteException {
        try {
            List<CdpSeedBase> seeds = GlobalDCManager.getInstance().getAllCdpSeeds();
           return seeds.toArray(new CdpSeedBase[seeds.size()]);
        } catch (Exception ex) {
            throw new RemoteException("Cannot get cdp seeds", ex);
        }
    }
    
    @Override
    public boolean isCdpSeedManaged(TaskKey taskKey) throws RemoteException {
        // A null key is refused before asking GlobalDCManager; lookup failures keep their message
        // and cause.
        if( taskKey == null ) {
            throw new RemoteException("Cannot get server for lan " + taskKey);
        }
        try {
           return GlobalDCManager.getInstance().getCdpSeedManagedBySeedPK(taskKey );
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage(),ex);
        }
    }
    
    @Override
    public LanPK[] getAllLanPKs() throws RemoteException {
        try {
            // The list is copied into a new array; failures are wrapped with a fixed message.
            List<LanPK> list = GlobalDCManager.getInstance().getAllLanPKs();
            return list.toArray(new LanPK[0]);
        } catch(Exception ex) {
            throw new RemoteException("Failed to get all lan PKs", ex);
        }
    }

    @Override
    public String getLanServerIp(LanPK lanPK) throws RemoteException {
        // A null key is refused; lookup failures keep their message and cause.
        if( lanPK == null ) {
            throw new RemoteException("Cannot get server for lan " + lanPK);
        }
        try {
           return GlobalDCManager.getInstance().getServerForLan(lanPK);
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage(),ex);
        }
    }

    @Override
	public boolean isLanManaged(LanPK lanPK) throws RemoteException {
        // A null key is refused; lookup failures keep their message and cause.
        if( lanPK == null ) {
            throw new RemoteException("Cannot get server for lan " + lanPK);
        }
        try {
           return GlobalDCManager.getInstance().getLanManagedByLanPK(lanPK);
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage(),ex);
        }
    }
    
    
    public boolean isUserLockoutEnabled() {
    	return FMUserFailedAttempts.getInstance().isUserLockoutEnabled();
    }
    
    @Override
    public SessionDetails[] getSessions() throws RemoteException {
        // Copies the session manager's details into an array in the same order; failures are
        // printed and then wrapped.
        try {
            List<SessionDetails> sessions = FMSessionManager.getInstance().getAllSessions();
            SessionDetails[] details = new SessionDetails[sessions.size()];
            for (int i=0; i<sessions.size(); i++) {
                details[i] = sessions.get(i);
            }
            return details;
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new RemoteException(ex.getMessage(), ex);
        }
    }
    
    public String verifyAddress(String ipAddress, String key, String username, String password, int authPort, int acctPort, boolean isTACACS) throws RemoteException {
        
        // Test-authenticates the given user against a TACACS or RADIUS server with the given
        // secret and ports. Failures are returned as text rather than thrown, so callers must read
        // the string: success yields "Authentication successful." followed directly by the
        // attribute-value pair text, and an unresolved host yields a message ending in "Unknown
        // host".
        String result = "Authentication successful.";
        try {
            AAA aaaUtil = new AAA();
            aaaUtil.setHost(ipAddress);
            aaaUtil.setAuthPort(authPort);
            aaaUtil.setAcctPort(acctPort);
            aaaUtil.setSecret(key);
            aaaUtil.setUserInfo(username, password);
            if (isTACACS) {
                aaaUtil.doTacacsAthentication(true);
            } else {
                aaaUtil.doRadiusAuthentication(true);
            }
            result += aaaUtil.getAVPair();
            return result;
        } catch (UnknownHostException e) {
            return "Verify address failed for " + ipAddress + ": Unknown host";
        } catch (Exception e) {
            return "Verify address failed for " + ipAddress + ": " + e.getMessage();
        }
    }
    
    @Override
    public String getVCenterServerIp(VcenterPK vPK) throws RemoteException {
        // A null key is refused; lookup failures keep their message and cause.
        if(vPK==null) {
            throw new RemoteException("Cannot get server for vCenter " + vPK);
        }
        try {
            return GlobalViManager.getInstance().getServerForVCenter(vPK);
        } catch( Exception ex) {
            throw new RemoteException(ex.getMessage(),ex);
        } 
    }

}
