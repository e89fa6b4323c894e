/*
 * Opens and pools ssh sessions to switches. The singleton, created on the first getInstance call,
 * starts a reaper thread. SME sessions are kept in a static pooled list, reused by cluster, user
 * and host, or in a one-time list. Callers get a VshWrap whose id lets them hand the session back
 * with releaseSshSession or drop it with closeSshSession. CLI sessions are opened fresh and are
 * not tracked; every access to the lists happens under the class lock, through static synchronized
 * methods or blocks synchronized on SwitchCommFactory.class.
 */
package com.cisco.dcbu.sme.comm;

import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMESwitchCommunicationException;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SwitchCommFactory {

	private static SwitchCommFactory s_instance = null;
	/**
	 * Pooled SME sessions; getSession reuses an entry only while its inUse flag is false.
	 */
	private static ArrayList<SessionKey> sessions = new ArrayList<SessionKey>();	
	/**
	 * Sessions opened with forceNew. getSession never looks here, so they are removed only by
	 * closeSshSession or the reaper.
	 */
	private static ArrayList<SessionKey> oneTimeSessions = new ArrayList<SessionKey>();	
	private static String SME_FM_CONNECT = "sme-fm-connect\n";
	/**
	 * Next session id; a new key and its VshWrap get the same value, then the counter is
	 * incremented.
	 */
	private static int id = 0;
	  static Logger _Logger = Logger.getLogger("SME");

	/**
	 * Private so that only getInstance creates it; each construction starts a reaper thread, so a
	 * second instance would start a second reaper.
	 */
	private SwitchCommFactory() {
		SMESessionWorker worker = new SMESessionWorker();
		worker.start();
	}
	
	  /**
	   * Static synchronized so that two first callers cannot both build an instance and start two
	   * reapers.
	   */
	  public synchronized static SwitchCommFactory getInstance() {
		  if (s_instance == null) {
			  s_instance = new SwitchCommFactory();
		  }
		  return s_instance;
	  }

	/*
	 * Opens a new, uncached CLI ssh session to a switch for the given user.
	 */

	public Vsh getCLISshSession(String clusterName, String host, String userName, String pwd, boolean isEncrypted) throws SMEException {
		// The session goes only to the caller and is not added to either list, so the caller must
		// disconnect it.
		_Logger.debug("Opening a new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
		Vsh _vsh = null;
		if (host == null) {
			_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
			throw new SMESwitchCommunicationException("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
		}
		try {
			_vsh = connectCLI(host, userName, pwd, isEncrypted);
		} catch (SMEException se) {
			_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host+" Error: "+se.getMessage());
			throw se;
		}
		if (_vsh != null) {
			_Logger.debug("New CLI session opened for user "+userName+" cluster "+clusterName+" to switch "+host);
		} else {
			_Logger.warn("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
			throw new SMESwitchCommunicationException("Failed to open new CLI session for user "+userName+" cluster "+clusterName+" to switch "+host);
		}
		return _vsh;
	}
	
	/**
	 * Connects without sending the SME connect command, so the session stays at the CLI. On any
	 * exception, or a false result from connect, the Vsh is disconnected before a
	 * SMESwitchCommunicationException is thrown.
	 */
	private static Vsh connectCLI(String host, String user, String pass, boolean isEncrypted) throws SMEException {
												
		boolean connected = false;
		Vsh _vsh = new Vsh(host, user, pass, null);
		_vsh.setTimeout(0);
		try {
			  connected = _vsh.connect(isEncrypted);
		    } catch (Exception e) {
		        _vsh = cleanupVsh(_vsh);
	            throw new SMESwitchCommunicationException("Failed to communicate with switch: "+host+" Error: "+e.getMessage());	    
		    }

	    if (!connected) {
	    	_vsh = cleanupVsh(_vsh);
            throw new SMESwitchCommunicationException("Failed to communicate with switch: "+host);	    	    	
	    }
	    return _vsh;
	}
	public VshWrap getSMESshSession(String clusterName, String host, String userName, String pwd, boolean isEncrypted) throws SMEException {
		return getSMESshSession(clusterName, host, userName, pwd, isEncrypted, false);
	}
	/**
	 * With forceNew false, an idle pooled session for the same cluster, user and host is returned
	 * first; otherwise, or when none is free, a new connection is opened. Example: with id at 4,
	 * the new key and the returned VshWrap both get id 4 and the counter moves to 5; the caller
	 * passes 4 back to release or close the session.
	 */
	public VshWrap getSMESshSession(String clusterName, String host, String userName, String pwd, boolean isEncrypted, boolean forceNew) throws SMEException {
		VshWrap _vshWrap = null;
		if (!forceNew)
			_vshWrap = getSession(clusterName, userName, host);
		
		if (_vshWrap != null) {
			return _vshWrap;
		}

		_Logger.debug("Opening a new session for user "+userName+" cluster "+clusterName+" to switch "+host);
		Vsh _vsh = null;
		if (host == null) {
			_Logger.warn("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
			throw new SMESwitchCommunicationException("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
		}
		try {
			_vsh = connectSME(host, userName, pwd, isEncrypted);
		} catch (SMEException se) {
			_Logger.warn("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host+" Error: "+se.getMessage());
			throw se;
		}
		if (_vsh != null) {
		
			_Logger.debug("New session opened for user "+userName+" cluster "+clusterName+" to switch "+host);
			SessionKey sess = new SessionKey(clusterName, host, userName, _vsh, id);
			// forceNew sessions go to the one-time list, so getSession cannot hand them to another
			// caller.
			if (forceNew){
				synchronized (SwitchCommFactory.class) {
					oneTimeSessions.add(sess);
				}
			}else{
				addSshSession(sess);
			}
			_vshWrap =new VshWrap(_vsh, id++, host);
		}
		else {
			_Logger.warn("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);
			throw new SMESwitchCommunicationException("Failed to open new session for user "+userName+" cluster "+clusterName+" to switch "+host);			
		}
		return _vshWrap;
	}
	
	/**
	 * Takes the first idle match in list order and marks it in use before returning, all under the
	 * class lock, so two threads cannot check out the same session. The wrap is rebuilt from the
	 * key's Vsh, id and host.
	 */
	private static synchronized VshWrap getSession(String cluster, String userName, String hostName) {
		for (SessionKey sess : sessions) {
			if (sess != null && sess.isAvailable(cluster, userName, hostName)) {
				sess.setInUse(true);
				VshWrap _vshWrap = new VshWrap(sess.getVsh(), sess.getId(), sess.getHost());
				return _vshWrap;
			}
		}
		return null;
	}
	
	/**
	 * Like connectCLI, but after connecting it sends sme-fm-connect and reads one line, so the
	 * session is at the SME interface before it is pooled or handed out.
	 */
	private static Vsh connectSME(String host, String user, String pass, boolean isEncrypted) throws SMEException {
		
												
	    boolean connected = false;

		Vsh _vsh = new Vsh(host, user, pass, null);
		_vsh.setTimeout(0);
		try {
				connected = _vsh.connect(isEncrypted);
				if (connected) {
					_vsh.send(SME_FM_CONNECT);
					_vsh.readLine();
					Thread.sleep(100);
				}
		    } catch (Exception e) {
		        _vsh = cleanupVsh(_vsh);
	            throw new SMESwitchCommunicationException("Failed to communicate with switch: "+host+" Error: "+e.getMessage());	    
		    }

	    if (!connected) {
	    	_vsh = cleanupVsh(_vsh);
            throw new SMESwitchCommunicationException("Failed to communicate with switch: "+host);	    	    	
	    }
	    
		return _vsh;
	}	
	/**
	 * Returns null in both branches, so callers assign the result to drop their reference after
	 * disconnecting.
	 */
	private static Vsh cleanupVsh(Vsh _vsh) {
	    if (_vsh != null) {
	      _vsh.disconnect();
	      _vsh = null;
	    }
	    return _vsh;
	}
	public synchronized static void addSshSession(SessionKey sess) {
		sessions.add(sess);
	}
	
	/**
	 * Only the pooled list is searched, so releasing a one-time session or one already closed does
	 * nothing. The first match is marked idle and its last-use time restarted.
	 */
	public synchronized static void releaseSshSession(String clusterName, String host, String userName, int id) {
		 for (SessionKey  sess : sessions) {
			 if (sess != null && sess.match(clusterName, host, userName, id)) {
				 sess.setInUse(false);				 
				return;
			 }
		}
	}
	/**
	 * Searches pooled sessions, then one-time ones. It returns right after removing, because
	 * continuing a for-each loop after remove would throw ConcurrentModificationException.
	 */
	public synchronized static void closeSshSession(String clusterName, String host, String userName, int id) {
		 for (SessionKey  sess : sessions) {
			 if (sess != null && sess.match(clusterName, host, userName, id)) {
					sess.getVsh().disconnect();
					sessions.remove(sess);
					sess = null;
				_Logger.info("Closing session for user "+userName+" for clusterName "+clusterName+" switch "+host);
				return;
			 }
		}
		
		 for (SessionKey  sess : oneTimeSessions) {
			 if (sess != null && sess.match(clusterName, host, userName, id)) {
					sess.getVsh().disconnect();
					oneTimeSessions.remove(sess);
				_Logger.info("Closing session for user "+userName+" for clusterName "+clusterName+" switch "+host);
				return;
			 }
		}
	}
	/**
	 * Idle reaper: every 30 seconds, under the class lock, it disconnects and removes the first
	 * session in each list that is not in use and was last used more than 300000 ms (five minutes)
	 * ago. Example: a session released at 0 s still exists on the pass near 300 s and is removed
	 * on the first pass after that.
	 */
	class SMESessionWorker extends Thread {
		boolean _keepRunning = true;

		/**
		 * Only clears the flag; the loop sees it after the current sleep ends.
		 */
		void shut() {
			_keepRunning = false;
		}
		boolean keepRunning() {
			return _keepRunning;
		}
		public synchronized void run() {
			_Logger.warn("Starting SME session Manager");
			while (_keepRunning) {
				try {
					sleep(30000);
					synchronized (SwitchCommFactory.class) {
					// disconnect at most one idle session per list each pass
					for (SessionKey  sess : sessions) {
						// The break after remove is needed because continuing the for-each loop
						// over a list just modified would throw ConcurrentModificationException.
						if (sess != null && sess.isInUse() == false && (System.currentTimeMillis() - sess.getLastUseTime()) > 300000) {
							_Logger.warn("Disconnecting un-used session for user "+sess.getUserName()+" clusterName "+sess.getClusterName()+" for switch "+sess.getHost());
							sess.getVsh().disconnect();
							sessions.remove(sess);
							sess = null;
							break;
						}
					}
					for (SessionKey  sess : oneTimeSessions) {
						if (sess != null && sess.isInUse() == false && (System.currentTimeMillis() - sess.getLastUseTime()) > 300000) {
							_Logger.warn("Disconnecting onetime session for user "+sess.getUserName()+" clusterName "+sess.getClusterName()+" for switch "+sess.getHost());
							sess.getVsh().disconnect();
							oneTimeSessions.remove(sess);
							sess = null;
							break;
						}
					}
					}

				} catch(Exception e) {
					// Any exception, including an interrupt during the sleep, is printed, and the
					// loop carries on while _keepRunning is true.
					e.printStackTrace();
				}

			}
		}
	}

}
