/*
 * Tracks login sessions and per-session service implementations, keyed by session id, in one
 * process-wide instance. A bean's interceptor calls setSessionId to store the caller's id in a
 * thread-local. Later calls on the same thread, such as getSecureErase or getDDMServer, use that
 * id to fetch an implementation, or to create one initialized with the session registered under
 * the same id. removeSession drops an id from every map at once. All map reads and writes go
 * through synchronized methods, so the instance's monitor serializes them.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.server.facade.DDMServerImpl;
import com.cisco.dcbu.sm.server.facade.ESPImpl;
import com.cisco.dcbu.sm.server.facade.FCoEConfigurationImpl;
import com.cisco.dcbu.sm.server.facade.FlexAtahImpl;
import com.cisco.dcbu.sm.server.facade.IOAImpl;
import com.cisco.dcbu.sm.server.facade.ModelFacadeImpl;
import com.cisco.dcbu.sm.server.facade.SecureEraseImpl;

import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

public class SessionHelper {

	/**
	 * Reflective handles set only by init: the "wrapped" field of a JBoss interceptor context
	 * class and the "metadata" field of a JBoss AOP invocation class, both made accessible. Each
	 * stays null if its class or field is not found.
	 */
	transient Field _wrappedField = null;
	transient Field _metadataField = null;

	/**
	 * Holds the current thread's session id. It is left null when the fm.standalone system
	 * property is "true"; then setSessionId does nothing and getSessionId always returns null.
	 */
	transient ThreadLocal<String> _sessionIdObj;

	/**
	 * Maps session id to registered session, and the maps below are keyed the same way. HashMap
	 * accepts a null key, so every call without a session id shares one entry under null.
	 */
	transient HashMap<String, SessionRif> _sessionMap = new HashMap<String, SessionRif>();
	transient HashMap<String, DDMServerRif> _dmmServerMap = new HashMap<String, DDMServerRif>();
	transient HashMap<String, DDMCreationRif> _dmmCreationMap = new HashMap<String, DDMCreationRif>();
	transient HashMap<String, SecureEraseRif> _secureEraseMap = new HashMap<String, SecureEraseRif>();
	transient HashMap<String, ModelFacadeRif> _modelFacadeMap = new HashMap<String, ModelFacadeRif>();
	transient HashMap<String, FlexAtahRif> _flexAtahMap = new HashMap<String, FlexAtahRif>();
	transient HashMap<String, ESPRif> _espMap = new HashMap<String, ESPRif>();
	transient HashMap<String, IOARif> _ioaMap = new HashMap<String, IOARif>();
	transient HashMap<String, FCoEConfigurationRif> _fcoeConfigurationMap = new HashMap<String, FCoEConfigurationRif>();

	private static SessionHelper _instance;
	static Logger _log = Logger.getLogger(SessionHelper.class);

	private SessionHelper() {
		if (Boolean.getBoolean("fm.standalone") == false) {
			_sessionIdObj = new ThreadLocal<String>();
		}
	}

	/**
	 * Recreates the thread-local unconditionally, which discards ids already set on any thread,
	 * and then resolves the two reflective fields. Failures are printed to standard error and not
	 * rethrown.
	 */
	private void init() {
		try {
			_sessionIdObj = new ThreadLocal<String>();

			Class classObj = Class.forName("org.jboss.ejb3.interceptor.InvocationContextImpl");
			_wrappedField = classObj.getDeclaredField("wrapped");
			_wrappedField.setAccessible(true);

		} catch (Exception ex) {

			ex.printStackTrace();
		}
		try {
			Class classObj = Class.forName("org.jboss.aop.joinpoint.InvocationBase");
			_metadataField = classObj.getDeclaredField("metadata");
			_metadataField.setAccessible(true);

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	/**
	 * Double-checked creation that locks on the static logger object.
	 */
	public static SessionHelper getInstance() {
		if (_instance == null) {
			synchronized (_log) {
				if (_instance == null) {
					_instance = new SessionHelper();

				}
			}
		}
		return _instance;
	}

	/**
	 * Each call's "SESSIONID" replaces whatever id an earlier call left on the same thread. A call
	 * without one clears it.
	 */
	public void setSessionId(InvocationContext ctx, Logger logger) {
		String obj = null;
		// A value under "SESSIONID" that is not a String fails this cast with ClassCastException.
		obj = (String) ctx.getContextData().get("SESSIONID");
		if (_sessionIdObj != null)
			_sessionIdObj.set(obj);
	}

	public String getSessionId() {
		String sessionId = _sessionIdObj == null ? null : _sessionIdObj.get();
		return sessionId;
	}

	/**
	 * Stores the implementation under the current thread's session id, replacing any already
	 * there. getDDMCreation returns only what was registered here.
	 */
	public synchronized void register(DDMCreationRif rif) {
		_dmmCreationMap.put(getSessionId(), rif);
	}

	public synchronized void register(SecureEraseRif rif) {
		_secureEraseMap.put(getSessionId(), rif);
	}

	public synchronized void register(FlexAtahRif rif) {
		_flexAtahMap.put(getSessionId(), rif);
	}

	public synchronized void registerSession(String sessionId, SessionRif rif) {

		_sessionMap.put(sessionId, rif);

	}

	public void removeSession() {
		removeSession(getSessionId());

	}

	/**
	 * Removes the id from all nine maps, so no per-session implementation outlives its session. A
	 * null id removes the entries stored under null.
	 */
	public synchronized void removeSession(String id) {
		_sessionMap.remove(id);
		_dmmServerMap.remove(id);
		_modelFacadeMap.remove(id);
		_dmmCreationMap.remove(id);
		_flexAtahMap.remove(id);
		_secureEraseMap.remove(id);
		_espMap.remove(id);
		_ioaMap.remove(id);
		_fcoeConfigurationMap.remove(id);
	}

	public synchronized SessionRif getSession() {
		return _sessionMap.get(getSessionId());
	}

	public synchronized SessionRif getSession(String sessionId) {
		return _sessionMap.get(sessionId);
	}

	/**
	 * Creates one implementation per session id on demand. For example, a first call with id A
	 * builds a DDMServerImpl, initializes it with getSession() and stores it under A; a second
	 * call with A returns that same object. A null id is only logged, so all id-less calls share
	 * the instance under the null key. If init throws, nothing is stored and the next call tries
	 * again.
	 */
	public synchronized DDMServerRif getDDMServer() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		DDMServerRif ret = _dmmServerMap.get(getSessionId());
		if (ret == null) {
			ret = new DDMServerImpl(true);
			((DDMServerImpl) ret).init(getSession());
			_dmmServerMap.put(getSessionId(), ret);

		}
		return ret;
	}

	public synchronized FlexAtahRif getFlexAtah() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug("flexAtach: no session id is passed");
		}
		FlexAtahRif ret = _flexAtahMap.get(getSessionId());
		if (ret == null) {
			ret = new FlexAtahImpl(true);
			((FlexAtahImpl) ret).init(getSession());
			_flexAtahMap.put(getSessionId(), ret);

		}
		return ret;
	}

	public synchronized ModelFacadeRif getModelFacade() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		ModelFacadeRif ret = _modelFacadeMap.get(getSessionId());
		if (ret == null) {
			ret = new ModelFacadeImpl(true);
			((ModelFacadeImpl) ret).init(getSession());
			_modelFacadeMap.put(getSessionId(), ret);

		}
		return ret;
	}

	/**
	 * Unlike the other getters it never creates an implementation. It returns null until
	 * register(DDMCreationRif) has run for the current session id.
	 */
	public synchronized DDMCreationRif getDDMCreation() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		return _dmmCreationMap.get(getSessionId());
	}

	/**
	 * SecureEraseBean calls this for every business method. The new SecureEraseImpl is initialized
	 * with getSession(), which is null when no session was registered under the current id. The
	 * implementation then stays cached for that id until removeSession.
	 */
	public synchronized SecureEraseRif getSecureErase() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		SecureEraseRif ret = _secureEraseMap.get(getSessionId());
		if (ret == null) {
			ret = new SecureEraseImpl(true);
			((SecureEraseImpl) ret).init(getSession());
			_secureEraseMap.put(getSessionId(), ret);
		}
		return ret;
	}
	
	/**
	 * Follows the same per-session pattern, but ESPImpl, and likewise IOAImpl and
	 * FCoEConfigurationImpl below, are built with their no-argument constructors.
	 */
	public synchronized ESPRif getESP() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		ESPRif ret = _espMap.get(getSessionId());
		if (ret == null) {
			ret = new ESPImpl();
			((ESPImpl) ret).init(getSession());
			_espMap.put(getSessionId(), ret);
		}
		return ret;
	}
	
	public synchronized IOARif getIOA() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		IOARif ret = _ioaMap.get(getSessionId());
		if (ret == null) {
			ret = new IOAImpl();
			((IOAImpl) ret).init(getSession());
			_ioaMap.put(getSessionId(), ret);
		}
		return ret;
	}
	
	public synchronized FCoEConfigurationRif getFCoEConfiguration() throws RemoteException {
		if (getSessionId() == null) {
			_log.debug(" no session id is passed");
		}
		FCoEConfigurationRif ret = _fcoeConfigurationMap.get(getSessionId());
		if (ret == null) {
			ret = new FCoEConfigurationImpl();
			((FCoEConfigurationImpl) ret).init(getSession());
			_fcoeConfigurationMap.put(getSessionId(), ret);
		}
		return ret;
	}

}
