/*
 * Opens SSH sessions to switches through Vsh and keeps a static pool of IOA sessions keyed by
 * cluster, host, user and id. getIOASshSession reuses an idle matching pooled session or opens a
 * new one, sends the IOA connect command on it, and registers it as in use. Callers must then call
 * releaseSshSession to mark it idle, or closeSshSession to disconnect and drop it. CLI and FWSM
 * sessions bypass the pool, and the caller disconnects them. A single background worker, started
 * with the singleton, removes long-idle pooled sessions, and all pool access holds the class lock.
 */
package com.cisco.dcbu.sm.server.ioa.comm;

import com.cisco.dcbu.sm.server.ioa.exception.IOAException;
import com.cisco.dcbu.sm.server.ioa.exception.IOASwitchCommunicationException;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SwitchCommFactory {

	private static SwitchCommFactory s_instance = null;
	/**
	 * Pool shared by every caller and by the worker thread. Each read or write happens under the
	 * SwitchCommFactory class lock, through static synchronized methods or synchronized blocks.
	 */
	private static ArrayList<SessionKey> sessions = new ArrayList<SessionKey>();
	private static String IOA_FM_CONNECT = "ioa-fm-connect\n";
	private static String FWSM_CONNECT = "show version\n";
	
	
	/**
	 * Next pool id. It is incremented only under the class lock, so each pooled session gets a
	 * distinct id for match.
	 */
	private static int id = 0;
	
	static Logger _Logger = Logger.getLogger("IOA_SRV");
	
	/**
	 * Starts the cleanup worker. getInstance builds only one instance, so only one worker runs.
	 */
	private SwitchCommFactory() {
		IOASessionWorker worker = new IOASessionWorker();
		worker.start();
	}

	/**
	 * Lazy singleton. Because the method is static synchronized, concurrent first calls still
	 * create one instance and one worker.
	 */
	public synchronized static SwitchCommFactory getInstance() {
		if (s_instance != null) {				
		} 
		else {
			s_instance = new SwitchCommFactory();
		} 
		return s_instance;
	}
	
	/**
	 * Opens a fresh, unpooled session on every call, and the caller owns and must disconnect it. A
	 * null host, a failed connect or a null Vsh each throw instead of returning.
	 */
	public Vsh getCLISshSession(String clusterName, String host, String userName, String pwd, boolean isEncrypted) throws IOAException
	{
		_Logger.debug("Opening a new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);

		Vsh _vsh = null;
		
		if (host == null) {
			_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
			throw new IOASwitchCommunicationException("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
		}
		else { 
			try {
				_vsh = SwitchCommFactory.connectCLI(host, userName, pwd, isEncrypted);
			} catch (IOAException se) {
				_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host+" Error: "+se.getMessage());
				throw se;
			}
			if (_vsh != null) {
				_Logger.debug("New CLI session opened for user "+userName+" cluster "+clusterName+" to switch "+host);
				return _vsh;
			}
			else {
				_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
				throw new IOASwitchCommunicationException("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
			}
		}
	}
	
	/**
	 * Same flow as getCLISshSession, but the connection is made through connectFwsm.
	 */
	public Vsh getFwsmSession(String clusterName, String host, String userName, String pwd, boolean isEncrypted) throws IOAException
	{
		_Logger.debug("Opening a new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);

		Vsh _vsh = null;
		
		if (host == null) {
			_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
			throw new IOASwitchCommunicationException("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
		}
		else { 
			try {
				_vsh = SwitchCommFactory.connectFwsm(host, userName, pwd, isEncrypted);
			} catch (IOAException se) {
				_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host+" Error: "+se.getMessage());
				throw se;
			}
			if (_vsh != null) {
				_Logger.debug("New CLI session opened for user "+userName+" cluster "+clusterName+" to switch "+host);
				return _vsh;
			}
			else {
				_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
				throw new IOASwitchCommunicationException("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
			}
		}
	}

	/**
	 * If connect throws or returns false, the half-open Vsh is disconnected before the exception
	 * is raised, so a failed attempt leaves no open connection.
	 */
	private static Vsh connectCLI(String host, String user, String pass, boolean isEncrypted) throws IOAException {
		boolean connected = false;
		Vsh _vsh = new Vsh(host, user, pass, null);
		_vsh.setTimeout(0);
		try {
			connected = _vsh.connect(isEncrypted);
		} catch (Exception e) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh);
			throw new IOASwitchCommunicationException("Failed to communicate with switch: " + host + " Error: "+ e.getMessage());
		}
		if (!connected) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh);
			throw new IOASwitchCommunicationException("Failed to communicate with switch: " + host);
		}
		return _vsh;
	}
	
	private static Vsh connectFwsm(String host, String user, String pass, boolean isEncrypted) throws IOAException {
		boolean connected = false;
		Vsh _vsh = new Vsh(host, user, pass, null);
		_vsh.setTimeout(0);
		try {
			connected = _vsh.connectFwsm(isEncrypted);
		} catch (Exception e) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh);
			throw new IOASwitchCommunicationException("Failed to communicate with switch: " + host + " Error: "+ e.getMessage());
		}
		if (!connected) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh);
			throw new IOASwitchCommunicationException("Failed to communicate with switch: " + host);
		}
		return _vsh;
	}
	
	/**
	 * Tries the pool first and opens a new IOA session only when no usable idle one is found.
	 * Either way the returned session is marked in use until it is released or closed.
	 */
	public VshWrap getIOASshSession(String clusterName, String host, String userName, String pwd, boolean isEncrypted) throws IOAException
	{
		VshWrap _vshWrap = null; 
		
		_vshWrap = SwitchCommFactory.getSession(clusterName, userName, host);
		
		if (_vshWrap != null ) {
			// A pooled session whose SSH session or channel has dropped is disconnected and
			// removed rather than handed out. The code then falls through to open a new one.
			if (!_vshWrap.getVsh()._session.isConnected() || !_vshWrap.getVsh()._channel.isConnected()) {
				_Logger.warn("Current session is not connected, closing it out");
				SwitchCommFactory.closeSshSession(clusterName, host, userName, _vshWrap.getId());
				SwitchCommFactory.releaseSshSession(clusterName, host, userName, _vshWrap.getId());
				_vshWrap = null;
			}
		}
		
		if (_vshWrap == null) {
			_Logger.debug("Opening a new session for user "+userName+" cluster "+clusterName+" to switch "+host);
			
			Vsh _vsh = null;
			
			if (host == null) {
				_Logger.error("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
				throw new IOASwitchCommunicationException("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
			}
			else { 
				try {
					_vsh = SwitchCommFactory.connectIOA (host, userName, pwd, isEncrypted);
				} catch (IOAException se) {
					_Logger.warn("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host+" Error: "+se.getMessage());
					throw se;
				}
				if (_vsh != null) {
					_Logger.debug("New session opened for user "+userName+" cluster "+clusterName+" to switch "+host);
					int newId;
					// The id is taken under the class lock because this method itself is not
					// synchronized.
					synchronized (SwitchCommFactory.class) { newId = id++; }
					// Registered already in use, so getSession cannot hand it to another caller
					// before it is released.
					SessionKey sess = new SessionKey(clusterName,host, userName, _vsh, newId);
					SwitchCommFactory.addSshSession(sess);
					_vshWrap = new VshWrap(_vsh, newId, host);
				}
				else {
					_Logger.warn("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
					throw new IOASwitchCommunicationException("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
				}
			}
		}
		return _vshWrap;
	}

	/**
	 * The first idle match wins. It is marked in use inside the same lock, so two callers never
	 * receive the same session.
	 */
	private synchronized static VshWrap getSession(String cluster, String userName, String hostName) {
		
		Iterator<SessionKey> iter = sessions.iterator();
		
		while(iter.hasNext()) {
			SessionKey sess = iter.next();
			
			if (sess != null && sess.isAvailable(cluster, userName, hostName)) {
				sess.setInUse(true);
				return new VshWrap (sess.getVsh(), sess.getId(), sess.getHost());
			}
		}
		
		return (VshWrap) null;
	}
	
	/**
	 * After connecting, sends the IOA connect command, reads one reply line and waits 100 ms
	 * before the session is used. An IOASwitchCommunicationException is rethrown unchanged; other
	 * exceptions are wrapped with the host name.
	 */
	private static Vsh connectIOA(String host, String user, String pass, boolean isEncrypted) throws IOAException {
		boolean connected = false;
		Vsh _vsh = new Vsh(host, user, pass, null);
		_vsh.setTimeout(0);
		try {
			connected = _vsh.connect(isEncrypted);
			if (connected) {
				_vsh.send (IOA_FM_CONNECT); 
				_vsh.readLine();
				Thread.currentThread().sleep(100);
			}
		}
		catch (IOASwitchCommunicationException e) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh); 
			throw e;
		}
		catch (Exception e) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh);
			throw new IOASwitchCommunicationException("Failed to communicate with switch: " + host + " Error: "+e.getMessage());
		}
		if (!connected) {
			_vsh = SwitchCommFactory.cleanupVsh(_vsh);
			throw new IOASwitchCommunicationException("Failed to communicate with switch: " + host);
		}

		return _vsh;
	}
	
	/**
	 * Always returns null, and callers assign the result to drop their reference.
	 */
	private static Vsh cleanupVsh(Vsh _vsh) {
		if (_vsh != null) {
			_vsh.disconnect();
			_vsh = null;
		}
		return _vsh;
	}
	
	public static synchronized void addSshSession(SessionKey sess) {
		sessions.add (sess);
	}	
	
	/**
	 * Marks only the first matching key idle, which also restarts its idle clock. If nothing
	 * matches, nothing happens.
	 */
	public static synchronized void releaseSshSession(String clusterName, String host, String userName, int id) {
		Iterator<SessionKey> iter = sessions.iterator();
		
		while(iter.hasNext()) {
			SessionKey sess = iter.next();
			
			if (sess != null && sess.match(clusterName, host, userName, id)) {
				sess.setInUse(false);
				break;
			}
		}
	}

	/**
	 * Disconnects and removes the first matching key. The break right after remove is needed,
	 * because advancing an ArrayList iterator after a direct remove throws
	 * ConcurrentModificationException. A release called after a close finds no entry.
	 */
	public static synchronized void closeSshSession(String clusterName, String host, String userName, int id) {
		Iterator<SessionKey> iter = sessions.iterator();
		
		while(iter.hasNext()) {
			SessionKey sess = iter.next();
			
			if (sess != null && sess.match(clusterName, host, userName, id)) {
				sess.getVsh().disconnect();
				sessions.remove(sess);
				sess=null;
				_Logger.warn("Closing session for user "+userName+" for clusterName "+clusterName+" switch "+host);
				break;
			}
		}
	}
	
	/**
	 * Background thread that disconnects sessions left unused for more than five minutes.
	 */
	class IOASessionWorker extends Thread {
		
		/**
		 * Cleared by shut and checked once per loop, so the thread stops within one 30-second
		 * sleep after shut.
		 */
		boolean _keepRunning = true;
		
		IOASessionWorker()	{			
		}
		
		void shut() {
			_keepRunning = false;
		}
		
		boolean keepRunning() {
			return _keepRunning;
		}
		
		public synchronized void run() {
				
			_Logger.warn("Starting IOA session Manager");
			
			while (_keepRunning) {
				try {
					// Every 30 s, under the class lock, removes the first session idle for over 5
					// minutes (300000 ms). The break limits removal to one per pass, so three
					// expired sessions take about 90 s to clear.
					sleep(30000);
					synchronized (SwitchCommFactory.class) {
					Iterator<SessionKey> iter = sessions.iterator();
					 
					while(iter.hasNext()) {
						SessionKey sess = iter.next();
						
						if (sess != null && !sess.isInUse() && (System.currentTimeMillis() - sess.getLastUseTime()) > 5 * 60 * 1000) {
							_Logger.warn("Disconnecting un-used session for user "+sess.getUserName()+" clusterName "+sess.getClusterName()+" for switch "+sess.getHost());
							sess.getVsh().disconnect();
							sessions.remove(sess);
							sess=null;
							break;
						}
					}
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
