package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.facade.DDMCreationImpl;
import com.cisco.dcbu.sm.server.facade.DDMServerImpl;
import com.cisco.dcbu.sm.server.facade.EMImpl;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.FlexAtahImpl;
import com.cisco.dcbu.sm.server.facade.InventoryServiceImpl;
import com.cisco.dcbu.sm.server.facade.ModelFacadeImpl;
import com.cisco.dcbu.sm.server.facade.NPVImpl;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.facade.PortSecurityImpl;
import com.cisco.dcbu.sm.server.facade.SecureEraseImpl;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.facade.SuperSessionImpl;
import com.cisco.dcbu.sm.server.facade.WebServiceImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.rmi.RemoteException;

class ServerRMIHelper implements ServerRefIf 
{

	/**
	 * Implementation used when fm.standalone is set. It hands out local implementations instead of
	 * remote beans.
	 */
	static ServerRefIf _Instance;
	
	private ServerRMIHelper() {
               
	};
	
	/**
     * 
     * Get the singleton instance
     */
	 public static ServerRefIf getInstance() {
		 // Unsynchronized lazy creation. Concurrent first calls may each build an instance.
		 if(_Instance == null)
			 _Instance = new ServerRMIHelper();
		 return _Instance;
	 }
	     
	/*
	 * Get the local FMServer implementation
	 */
		public FMServerRif getFMServerRif()
		{
			// Service-wide objects come from their own getInstance; session-scoped ones are built
			// fresh on each call.
			return FMServerImpl.getInstance();
			
		}

		/*
		 * Create a local model facade for the session
		 */	
		public ModelFacadeRif getModelFacade( SessionRif rif) throws RemoteException
		{
			return new ModelFacadeImpl(rif);
			
		}
	  
		public DDMServerRif getDDMServer(SessionRif rif) throws RemoteException {
			return new DDMServerImpl(rif);
		}
		
		public TopologyRemote getTopologyServer()throws RemoteException {
			// Always fails; no topology server is offered through this helper.
			throw new RemoteException("not available");
		}
		
		
		@Override
		public InventoryServiceRif getInventoryService() throws RemoteException
		{		
				return InventoryServiceImpl.getInstance();
		}	
		
		 
		public DDMCreationRif getDDMCreation(SessionRif session, DDMJob job,
				FMUser user, DDMServerRif serverImpl, boolean newJob) throws RemoteException {  
			
			// Each call builds a new creation object bound to the given session, job and user.
			return  new DDMCreationImpl(session, job, user, serverImpl, newJob);
		}
		
	
		public SecureEraseRif getSecureErase(SessionRif session) throws RemoteException {   
			return  new SecureEraseImpl(session);
		}
		
		public WebServiceRif getWebServiceRif() throws RemoteException {
			return WebServiceImpl.getInstance();
		}
	/**
	 * Creates a session for the given client and user.
	 * @param client either SessionRif.CLIENT_GUI or SessionRif.CLIENT_CMDLINE
	 * @param user the user
	 * @return the newly created session
	 * @throws RemoteException if errors occur on the server
	 */
		public SessionRif createSession( String client, FMUser user)
	            throws RemoteException
		{		
			SessionImpl ret = new SessionImpl(client, user);
			// As ServerBeanHelper does; standalone, the beans find it under the null session id,
			// where the facades made for an earlier login are dropped, so the next call builds
			// them for this session (a login in the application server has an id of its own).
			SessionHelper.getInstance().removeSession(SessionHelper.getInstance().getSessionId());
			SessionHelper.getInstance().registerSession(SessionHelper.getInstance().getSessionId(), ret);
			return ret;
		}
	/**
	 * Creates a superuser session for the given client and user.
	 * @param client either SessionRif.CLIENT_GUI or SessionRif.CLIENT_CMDLINE
	 * @param user the user
	 * @return the newly created superuser session
	 * @throws RemoteException if errors occur on the server
	 */
		public SuperSessionRif createSuperSession( String client, FMUser user)
	            throws RemoteException
		{			
			SuperSessionImpl ret = new SuperSessionImpl(client, user);
			SessionHelper.getInstance().removeSession(SessionHelper.getInstance().getSessionId());
			SessionHelper.getInstance().registerSession(SessionHelper.getInstance().getSessionId(), ret);
			return ret;
		}
		
		public EMRif getEM() throws RemoteException
		{
			return EMImpl.getInstance();
		}
		
		public PMRif getPM() throws RemoteException
		{
			return PMImpl.getInstance();
		}
		public NPVRif getNPVRif() throws RemoteException{
			// NPV, FlexAtah and port security objects are new on every call, so callers own them.
			return new NPVImpl();
		};
		
		public FlexAtahRif getFlexAtahRif() throws RemoteException{
			return new FlexAtahImpl(true);
		};
		
		public PortSecurityRif getPortSecurityRif() throws RemoteException{
			return new PortSecurityImpl();
		};
	
}
