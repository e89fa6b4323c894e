package com.cisco.dcbu.sme.ckmc.rsa;

import com.cisco.dcbu.sme.common.Config;
import com.rsa.keymanager.api.cisco.Session;

import java.security.KeyStore;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/*
 * Factory class to create and manage RSA key vaulting connection (session)s and assign
 * sessions to worker threads.
 * 
 */

public class RSASessionFactory {
	private static RSASessionFactory	s_instance				= null;
	private static ArrayList<RSASession> sessions				= new ArrayList<RSASession>();
	/**
	 * Idle limit in milliseconds: 1000*60*30 = 1,800,000, which is 30 minutes.
	 */
	private final static long IDLE_SESSION_TIMEOUT				= 1000*60*30;
	
	static Logger				_Logger					= Logger.getLogger("KMC");

	/**
	 * The sweep thread starts here, so there is one sweep per singleton, begun on the first
	 * getInstance call.
	 */
	private RSASessionFactory() {
		RSASessionWorker worker = new RSASessionWorker();
		worker.start();
	}
	
	// get a reference to the session factory
	synchronized public static RSASessionFactory getInstance() {
		if (s_instance == null) {
			s_instance = new RSASessionFactory();
		}
		return s_instance;
	}
	
	/*
	 * Return a session if one is available. Create one if need and possible
	 */
	public RSASession getRSASession() {
		// Get a session or create one as needed
		RSASession sess = getSession();
		
		// Lookup and add lock separately, so concurrent callers that both find no idle session
		// each create their own.
		if (sess == null) {
			// create a new session
			Session rsaSession = createSession();			
			if (rsaSession != null) {
				// The new session is created already in use, so getSession cannot hand it to
				// another caller.
				sess = new RSASession(rsaSession, true);
				addSession(sess);
			}
		}
		
		// Null when no idle session exists and connecting fails.
		return sess;
	}
	
	/*
	 * Create a RSA client session
	 */
	private Session createSession() {
		Session session = null;
		int  serverPort;
		String  serverName;
		
		// Get a ref to the config class
		Config conf = Config.getInstance();
		// Get the server name 
		serverName = conf.getRsaServerName();
		// Get server port
		serverPort = conf.getRsaServerPort();		
		// Get the client certificate
		KeyStore clientKS = conf.getRSAClientCert();
		// Get the client password
		char[] clientPassword = null;
		// Without a configured password, a null char array goes to the Session constructor.
		if (conf.getRsaClientPassword() != null) {
			clientPassword = conf.getRsaClientPassword().toCharArray();
		}
		
		KeyStore serverKS = conf.getRSATrustedServerCerts();
		
		_Logger.debug("Creating RSA Key Vaulting session with: " + serverName + ":" + serverPort); 

		// Any exception from connecting is logged, and createSession then returns null.
		try {
			session = new Session(serverName, serverPort, clientKS, clientPassword, serverKS);
			_Logger.info("Established RSA Key Vaulting session with: " + serverName + ":" + serverPort);
		} catch(Exception e) {
			_Logger.error("Failed to establish a RSA Key Vaulting session with: " + serverName + ":" + serverPort + "Exception: " + e.getMessage());
		}
		
		return session;
	}
	
	/*
	 * Get any idle session and assign it to the requestor
	 */
	private synchronized RSASession getSession() {
		// The first available session wins. Marking it in use inside this synchronized method
		// keeps two callers from receiving the same one.
		for (RSASession sess: sessions) {
			if (sess != null && sess.isAvailable() == true) {
				sess.setInUse(true);
				return sess;
			}
		}
		
		return null;
	}

	
	/*
	 * Add to the session list
	 */
	private synchronized void addSession(RSASession sess) {
		sessions.add(sess);
	}
	
	/*
	 * Release a RSA session
	 */
	public synchronized void releaseRSASession(RSASession sess) {
		
		// Only a session still in the list is released. Null or unknown sessions are ignored.
		for (RSASession s: sessions) {
			if (s != null && sess != null) {
				if (s.equals(sess)) {
					sess.setInUse(false);
					return;
				}
			}
		}

	}

	/*
	 * Close a RSA session and remove it from the list
	 */
	public synchronized void closeRSASession(RSASession sess) {
		
		for (RSASession s: sessions) {
			if (s != null) {
				if (s.equals(sess)) {
					// The method returns right after removing, so iteration does not continue over
					// the changed list.
					sessions.remove(s);
					s.getKmSession().close();
					s = null;
					_Logger.info("Closing RSA Key Manager session");
					return;
				}
			}
		}		
	}
	
	/*
	 * Removes unused RSA sessions from the list
	 */
	static class RSASessionWorker extends Thread {
		boolean _keepRunning = true;
		
		void shut() {
			_keepRunning = false;
		}
		
		boolean keepRunning() {
			return _keepRunning;
		}
		
		// Main thread of the Session manager 
		@Override
		public synchronized void run() {
			_Logger.warn("Starting SME RSA session Manager");
			
			while (_keepRunning) {
				try {
					sleep(30000);
					
					synchronized (RSASessionFactory.getInstance()) {
					for (RSASession sess: sessions) {
						// Disconnect a session if its not in use and its idle for sometime
						if (sess != null && sess.isInUse() == false) {
							long currentTime = System.currentTimeMillis();

							if (currentTime - sess.getLastUseTime() > IDLE_SESSION_TIMEOUT) {
								_Logger.warn("Disconnecting un-used RSA Key Vaulting session");
								sessions.remove(sess);
								sess.getKmSession().close();
								sess = null;
								break;
							}
						}
					}
					}
				} catch (Exception e) {
					// Exceptions are printed and the loop keeps running until shut is called.
					e.printStackTrace();
				}
			}				
		}
	}
}
