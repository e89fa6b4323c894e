/*
 * Acts as a central factory for server-side remote interfaces: it creates and registers login
 * sessions and resolves the application's EJBs through JNDI. createSession and createSuperSession
 * initialize a session and then register it in SessionHelper under its login session id, the key
 * SessionHelper uses to find it. Each bean getter looks up a portable global name of the form
 * java:app/dcm/<Bean>!<interface> on one shared InitialContext. Most getters turn a
 * NamingException into a RemoteException, while getFMServerRif logs the failure and returns null.
 */
package com.cisco.dcbu.sm.server.bean;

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
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.server.ServerRefIf;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.facade.SuperSessionImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ServerBeanHelper implements ServerRefIf {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ServerBeanHelper _Instance = null;
	/**
	 * Shared by all lookup methods. If the constructor cannot create it, it stays null and only an
	 * error is logged.
	 */
	private InitialContext _context;
	static Logger _Logger = LogManager.getLogger("fms");

	private ServerBeanHelper() {
		try {
			_context = new InitialContext();
		} catch (NamingException ex) {
			_Logger.error("can not get initial context " + ex.getMessage());
		}
	}

	public static ServerBeanHelper getInstance() {
		if (_Instance == null)
			_Instance = new ServerBeanHelper();
		return _Instance;
	}

	/**
	 * init must finish before registration, so a session that fails to initialize is never
	 * registered. Any failure is rethrown as a RemoteException that carries only the original
	 * message.
	 */
	public SuperSessionRif createSuperSession(String client, FMUser user) throws RemoteException {
		SuperSessionImpl ret = null;
		try {
			ret = new SuperSessionImpl(true);
			ret.init(client, user);
			SessionHelper.getInstance().registerSession(ret.getLoginSessionId(), ret);
			return ret;

		} catch (Exception ex) {

			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Follows the same build, init and register sequence as createSuperSession, using a
	 * SessionImpl.
	 */
	public SessionRif createSession(String client, FMUser user) throws RemoteException {
		SessionImpl ret = null;
		try {
			ret = new SessionImpl(true);
			ret.init(client, user);
			SessionHelper.getInstance().registerSession(ret.getLoginSessionId(), ret);
			return ret;

		} catch (Exception ex) {

			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Unlike the other getters, a failed lookup returns null instead of throwing, so callers must
	 * check the result.
	 */
	public FMServerRif getFMServerRif() {
		FMServerRif ret = null;
		try {

			ret = (FMServerRif) _context.lookup("java:app/dcm/FMServerBean!com.cisco.dcbu.sm.common.rif.FMServerRif");
		} catch (NamingException ex) {
			_Logger.error("Can not get to FMServerImpl:" + ex.getMessage());
		}

		return ret;
	}

	/**
	 * Every call does a fresh JNDI lookup; nothing is cached here.
	 */
	public ModelFacadeRif getModelFacade(SessionRif rif) throws RemoteException {
		ModelFacadeRif ret = null;
		try {

			ret = (ModelFacadeRif) _context
					.lookup("java:app/dcm/ModelFacadeBean!com.cisco.dcbu.sm.common.rif.ModelFacadeRif");
			return ret;
		} catch (NamingException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	public InventoryServiceRif getInventoryService() throws RemoteException {

		InventoryServiceRif ret = null;
		try {

			ret = (InventoryServiceRif) _context
					.lookup("java:app/dcm/InventoryServiceBean!com.cisco.dcbu.sm.common.rif.InventoryServiceRif");
			return ret;
		} catch (NamingException ex) {
			throw new RemoteException(ex.getMessage());
		}

	}

	public DDMServerRif getDDMServer(SessionRif rif) throws RemoteException {
		DDMServerRif ret = null;
		try {
			ret = (DDMServerRif) _context.lookup("java:app/dcm/DDMServerBean!com.cisco.dcbu.sm.common.rif.DDMServerRif");
			return ret;
		} catch (NamingException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Replaces the shared _context with a new InitialContext before the lookup, so every later
	 * lookup by the other getters uses this new context. If creating the context throws, the old
	 * one is kept and the NamingException becomes a RemoteException.
	 */
	public DDMCreationRif getDDMCreation(SessionRif session, DDMJob job, FMUser user, DDMServerRif serverImpl,
			boolean newJob) throws RemoteException {
		DDMCreationRif ret = null;
		try {
			_context = new InitialContext();
			ret = (DDMCreationRif) _context
					.lookup("java:app/dcm/DDMCreationBean!com.cisco.dcbu.sm.common.rif.DDMCreationRif");
			return ret;
		} catch (NamingException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	public WebServiceRif getWebServiceRif() throws RemoteException {
		WebServiceRif ret = null;
		try {
			ret = (WebServiceRif) _context
					.lookup("java:app/dcm/WebServiceBean!com.cisco.dcbu.sm.common.rif.WebServiceRif");
			return ret;
		} catch (NamingException ex) {
			_Logger.error("Can not get WebServiceBean:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	public EMRif getEM() throws RemoteException {
		EMRif ret = null;
		try {
			ret = (EMRif) _context.lookup("java:app/dcm/EMBean!com.cisco.dcbu.sm.common.rif.EMRif");
			return ret;
		} catch (NamingException ex) {
			_Logger.error("Can not get WebServiceBean:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}

	}

	public PMRif getPM() throws RemoteException {
		PMRif ret = null;
		try {
			ret = (PMRif) _context.lookup("java:app/dcm/PMBean!com.cisco.dcbu.sm.common.rif.PMRif");
			return ret;
		} catch (NamingException ex) {
			_Logger.error("Can not get WebServiceBean:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	public TopologyRemote getTopologyServer() throws RemoteException {
		TopologyRemote ret = null;
		try {
			ret = (TopologyRemote) _context
					.lookup("java:app/dcm/TopologyBean!com.cisco.dcbu.sm.common.rif.TopologyRemote");
			return ret;
		} catch (NamingException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	public NPVRif getNPVRif() throws RemoteException {
		NPVRif ret = null;
		try {
			ret = (NPVRif) _context.lookup("java:app/dcm/NPVBean!com.cisco.dcbu.sm.common.rif.NPVRif");
			return ret;
		} catch (NamingException ex) {
			_Logger.error("Can not get NPVBean:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	public FlexAtahRif getFlexAtahRif() throws RemoteException {
		FlexAtahRif ret = null;
		try {
			ret = (FlexAtahRif) _context.lookup("java:app/dcm/FlexAtahBean!com.cisco.dcbu.sm.common.rif.FlexAtahRif");
			return ret;
		} catch (NamingException ex) {
			_Logger.error("Can not get FlexAtahBean:" + ex.getMessage());
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * The returned reference reaches SecureEraseBean, which forwards each call to SessionHelper's
	 * implementation for the caller's session id.
	 */
	public SecureEraseRif getSecureErase(SessionRif session) throws RemoteException {
		SecureEraseRif ret = null;
		try {
			ret = (SecureEraseRif) _context
					.lookup("java:app/dcm/SecureEraseBean!com.cisco.dcbu.sm.common.rif.SecureEraseRif");
			return ret;

		} catch (NamingException ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

}
