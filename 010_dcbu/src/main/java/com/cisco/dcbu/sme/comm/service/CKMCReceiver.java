/*
 * Accepts incoming socket connections on a configured port and gives each one to its own
 * CKMCWorker thread. The constructor reads Config for the XML logging flag, an optional database
 * sync and the two ports. startService then starts either a plain CKMCDaemon or a TLS
 * CKMCSecureDaemon, chosen by whether a server certificate file name is configured. Both daemon
 * threads add workers to one shared list, which getMainWorker and hasWorker search by cluster
 * name. stopService shuts and interrupts whichever daemon exists and drops it.
 */
package com.cisco.dcbu.sme.comm.service;

import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.SyncDBMgrCKMC;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.KeyManagerEnum;

import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

/**
 * Listens for and accepts connections from switches. Upon accepting a new
 * connection, it creates a worker which is thereon responsible for the new
 * connection.
 * 
 */
public class CKMCReceiver extends AbstractReceiver implements Serializable {

	private SyncDBMgrCKMC syncDBckmcBean;
	private ReplicationConfigMgr replicationBean;
	
	@EJB
	public void setSyncDBckmcBean(SyncDBMgrCKMC syncDBckmcBean) {
		this.syncDBckmcBean = syncDBckmcBean;
	}
	
	@EJB
	public void setReplicationBean(ReplicationConfigMgr replicationBean) {
		this.replicationBean = replicationBean;
	}
	
	protected boolean logXMLMessages = false;

	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * Static, so each new CKMCReceiver overwrites the ports that the daemon inner classes read
	 * when they open their sockets and write log lines.
	 */
	static int _CKMCPort;
	static int _CKMCSSLPort;
	CKMCDaemon _daemon;
	CKMCSecureDaemon _secureDaemon;
	/**
	 * Shared by both daemons and the lookup methods; every access after construction happens
	 * inside synchronized(workers).
	 */
	private ArrayList<CKMCWorker> workers;

	CKMCReceiver() {
			Config conf = Config.getInstance();
	
			logXMLMessages = conf.isLogXMLMessages();
			
			// The sync runs inside the constructor, before any listener exists. Only a
			// NamingException is caught in doKMCDBSync, so anything else thrown by perform
			// propagates out of the constructor.
			if(conf.isSyncKMCDB()){
				this.doKMCDBSync();
			}
			
			_CKMCPort = conf.getKmcPort();
			_CKMCSSLPort = conf.getKmcSSLPort();
			workers = new ArrayList<CKMCWorker>();		
	}	
	
	public void startService() {	
		Config conf = Config.getInstance();
		try{
			// Any failure in looking up the replication bean or in fixQuartzJobs is only logged,
			// so listener startup still goes ahead.
			javax.naming.InitialContext ctx = new javax.naming.InitialContext();
			ReplicationConfigMgr replicationBean = (ReplicationConfigMgr) ctx
			.lookup("java:global/dcm/dcm/ReplicationConfigMgrBean");
			setReplicationBean(replicationBean);
			_Logger.info( " FOUND replicationBean: "+replicationBean);
			replicationBean.fixQuartzJobs();
		}catch(Exception e){
				_Logger.info( "Exception in the SME Quartz job handler",e);		
		}
		
		// If the configured key manager is neither of these two values, no daemon is created and
		// both isRunning queries keep returning false.
		if(conf.getKeyManager() != KeyManagerEnum.CISCO && conf.getKeyManager() != KeyManagerEnum.RSA) {
			_Logger.warn("No Key Manager configured. KMC listener service not started.");
		} 
		else {
			// The two checks are complementary: a null or empty certificate file name selects the
			// plain listener, and a non-empty one selects the TLS listener.
			if(conf.getKmcServerCertFileName()==null || (conf.getKmcServerCertFileName()!=null && conf.getKmcServerCertFileName().length()==0) ) 	{
				_Logger.info("Starting listener");
				_daemon = new CKMCDaemon();
	
				// keepRunning is true only if the constructor opened the server socket; otherwise
				// the thread is never started and isRunning reports false.
				if (_daemon.keepRunning()) {
					_daemon.start();
				}
			} 
			if(conf.getKmcServerCertFileName()!=null && conf.getKmcServerCertFileName().length()>0) {
				_Logger.info("Starting secure listener");
				_secureDaemon = new CKMCSecureDaemon();
	
				if (_secureDaemon.keepRunning()) {
					_secureDaemon.start();
				}
			}
		}
	}
	
	/**
	 * shut closes the server socket, so the blocked accept in run throws and the loop ends. The
	 * reference is then dropped, so later isRunning queries return false even while run is still
	 * cleaning up.
	 */
	public void stopService() {
		if(_daemon!=null) {
			_Logger.info("Stopping KMC listener");
			_daemon.shut();
			_daemon.interrupt();
			_daemon = null;
		}
		
		if(_secureDaemon!=null) {
			_Logger.info("Stopping KMC secure listener");
			_secureDaemon.shut();
			_secureDaemon.interrupt();
			_secureDaemon = null;
		}
	}
	
	public boolean isNonSecureKMCRunning() {
		if(_daemon!=null)
			return _daemon.isRunning();
		else
			return false;
	}
	
	public boolean isSecureKMCRunning() {
		if(_secureDaemon!=null)
			return _secureDaemon.isRunning();
		else
			return false;
	}
	
	/**
	 * Looks up the sync bean through JNDI, stores it via the setter and runs perform synchronously
	 * on the calling thread.
	 */
	public void doKMCDBSync() {
		try {
			InitialContext ctx = new InitialContext();

			SyncDBMgrCKMC syncDBckmcBean = (SyncDBMgrCKMC) ctx
					.lookup("java:global/dcm/dcm/SyncDBMgrCKMCBean!" + SyncDBMgrCKMC.class.getName());
			this.setSyncDBckmcBean(syncDBckmcBean);
			syncDBckmcBean.perform();
		} catch (NamingException e) {
			_Logger.warn("Failed to locate database manager. " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Plain listener thread. The server socket is opened in the constructor, so a bind failure,
	 * such as the port already being in use, leaves both _keepRunning and running false.
	 */
	class CKMCDaemon extends Thread {
		private Socket sock;
		boolean _keepRunning;
		boolean running;
		private ServerSocket socket;

		CKMCDaemon() {
			try {
				ServerSocketFactory foo = ServerSocketFactory.getDefault();

				socket = foo.createServerSocket(_CKMCPort);
			} catch (Exception e) {
				_Logger.warn("Failed to start listener on port: " + _CKMCPort
						+ ". Error:" + e.getMessage());
				e.printStackTrace();
				running = false;
				return;
			}
			running = true;
			_keepRunning = true;
		}

		/**
		 * Because _keepRunning has just been cleared, the condition comes down to a null check on
		 * the socket; closing it unblocks accept in run.
		 */
		void shut() {
			_keepRunning = false;
			_Logger.info("shutted ");
			try {
				if (!keepRunning() && socket != null)
					socket.close();
			} catch (Exception e) {
				_Logger.warn("Failed to close KMC socket: " + sock
						+ ". Error:" + e.getMessage());
				e.printStackTrace();
			}
		}

		boolean keepRunning() {
			return _keepRunning;
		}

		boolean isRunning() {
			return running;
		}

		public void run() {
			

		        _Logger.info("Started listener on port: " + _CKMCPort);
	
	        	try {
	        		// Dead workers are pruned only before each accept, so a finished worker stays
	        		// listed until the next connection arrives.
	        		while (keepRunning()) {
						synchronized (workers) {
						Iterator it = workers.iterator();
						while(it.hasNext()) {
				    	    CKMCWorker worker = (CKMCWorker)it.next();
				    	    if(!worker.isAlive()) {
				    	    	worker.shut();
				    	        worker.interrupt();
				    	        it.remove();
				    	    }
						}
						}
						// Blocks until a client connects or shut closes the socket; in the second
						// case accept throws and control leaves the loop through the catch.
						sock = socket.accept();
						// The worker is started before it is added, so a lookup made in between
						// does not see it yet.
						CKMCWorker worker = new CKMCWorker(sock);
						worker.start();
						synchronized (workers) {
							workers.add(worker);
						}
						_Logger.info("Received new connection from " + sock.getRemoteSocketAddress() + ". Start new worker");
	        		}
	        	} catch (Exception e) {
					_Logger.warn("Failed to receive new connection. Error:" + e.getMessage());
					e.printStackTrace();
	        	} finally {
	        		try {
	        			// The server socket is closed here only when the exit came from shut. All
	        			// workers in the shared list are then shut, interrupted and removed,
	        			// whatever ended the loop.
	        			if (!keepRunning()) {
	        				socket.close();
	        				_Logger.info("closing socket ");
	        			}
	        		} catch (Exception e) {
	        			_Logger.warn("Failed to close listener socket: " + sock + ". Error:" + e.getMessage());
	        			e.printStackTrace();
	        		}
	        		
					//stop all workers
					synchronized (workers) {
					Iterator it = workers.iterator();
					while(it.hasNext()) {
			    		CKMCWorker worker = (CKMCWorker)it.next();
		    	    	worker.shut();
		    	        worker.interrupt();
		    	        it.remove();
					}
					}
	        	}
	        	
				// Cleared only after cleanup, so isRunning stays true until the workers have been
				// stopped.
				running = false;
	        	_Logger.info("Stopped listener on port: " + _CKMCPort);
		}
	}
	
	/**
	 * TLS listener that differs from CKMCDaemon in building its socket factory from the configured
	 * key and trust stores and in requiring client certificates.
	 */
	class CKMCSecureDaemon extends Thread {
		private Socket sock;
		boolean _keepRunning;
		boolean running;
		private SSLServerSocket socket;

		CKMCSecureDaemon() {
			try {
				ServerSocketFactory foo = getServerSocketFactory();

				// A null factory means getServerSocketFactory has already logged the reason.
				// Returning here leaves _keepRunning false, so startService never starts this
				// thread.
				if(foo==null) {
					_Logger.warn("Failed to start secure listener on port: " + _CKMCSSLPort);
					return;
				}
				
				socket = (SSLServerSocket) foo.createServerSocket(_CKMCSSLPort);		

				// Clients must present a certificate accepted by the trust manager, and only a
				// single cipher suite is enabled.
				socket.setNeedClientAuth(true);
		        String[] limit = { "TLS_RSA_WITH_AES_256_CBC_SHA" };
		        socket.setEnabledCipherSuites(limit);     
			} catch (Exception e) {
				_Logger.warn("Failed to start secure listener on port: " + _CKMCSSLPort
						+ ". Error:" + e.getMessage());
				e.printStackTrace();
				running = false;
				return;
			}
			_keepRunning = true;
			running = true;
		}

		/**
		 * Builds the factory in stages and returns null at the first failure. It gets the TLSv1
		 * context and the X.509 trust factory, then the SunX509 key factory. It initializes the
		 * key factory with the server certificate store and password, the trust factory with the
		 * trust store, and the context with both. A null store stops it before the matching init
		 * is tried.
		 */
		private ServerSocketFactory getServerSocketFactory() {
			SSLContext sslcontext = null;
			TrustManagerFactory trustmanagerfactory = null;
			KeyManagerFactory keymanagerfactory = null;			
			Config conf = Config.getInstance();
					
			try {
			    sslcontext = SSLContext.getInstance("TLSv1");
				trustmanagerfactory = TrustManagerFactory.getInstance("X.509");     		
			} catch (Exception ex) {
				_Logger.warn("Secure Listener - Failed to initialize trust manager :" + ex.getMessage());
				return null;
			}	
			
			try {
				keymanagerfactory = KeyManagerFactory.getInstance("SunX509");
			} catch(Exception ex) {
				_Logger.warn("Secure Listener - Failed to initialize key manager :" + ex.getMessage());
				return null;
			}
			
			try {
	 		
				if(conf.getKMCServerCerts()==null) {
					_Logger.warn("Secure Listener - KMC Server certifiate not available or could not be loaded");
					return null;
				}				
				keymanagerfactory.init(conf.getKMCServerCerts(), conf.getKmcServerPassword().toCharArray());
								
				if(conf.getKMCTrustCerts()==null) {
					_Logger.warn("Secure Listener - KMC Trust certifiate not available or could not be loaded");
					return null;
				}
				
				trustmanagerfactory.init(conf.getKMCTrustCerts());
		        // Passing null as the SecureRandom lets the provider use its default randomness
		        // source.
		        sslcontext.init(keymanagerfactory.getKeyManagers(), trustmanagerfactory.getTrustManagers(),null);		
			} catch (Exception ex) {
				_Logger.warn("Secure Listener - Failed to initialize SSL context :" + ex.getMessage());
				return null;
			} 		 
			
	     	return sslcontext.getServerSocketFactory();
		 }
		
		void shut() {
			_keepRunning = false;
			try {
				if (!keepRunning() && socket != null)
					socket.close();
			} catch (Exception e) {
				_Logger.warn("Failed to close secure KMC socket: " + sock
						+ ". Error:" + e.getMessage());
				e.printStackTrace();
			}
		}

		boolean keepRunning() {
			return _keepRunning;
		}

		boolean isRunning() {
			return running;
		}

		public void run() {
			
		        _Logger.info("Started secure listener on secure port: " + _CKMCSSLPort);

	        	try {
	        		while (keepRunning()) {
						synchronized (workers) {
						Iterator it = workers.iterator();
						while(it.hasNext()) {
				    	    CKMCWorker worker = (CKMCWorker)it.next();
				    	    if(!worker.isAlive()) {
				    	    	worker.shut();
				    	        worker.interrupt();
				    	        it.remove();
				    	    }
						}
						}
						// Shutdown follows the same path as the plain listener: shut closes this
						// SSL server socket, accept throws, and the finally block stops every
						// worker.
						sock = socket.accept();				
						CKMCWorker worker = new CKMCWorker(sock);
						worker.start();
						synchronized (workers) {
							workers.add(worker);
						}
						_Logger.info("Received new secure connection from " + sock.getRemoteSocketAddress() + ". Start new worker");
	        		}
	        	} catch (Exception e) {
					_Logger.warn("Failed to receive new secure connection. Error:" + e.getMessage());
					e.printStackTrace();
	        	} finally {
	        		try {
	        			if (!keepRunning()) {
	        				socket.close();
		    				_Logger.info("closing secure socket ");
	        			}
	        		} catch (Exception e) {
	        			_Logger.warn("Failed to close secure listener socket: " + sock + ". Error:" + e.getMessage());
	        			e.printStackTrace();
	        		}
					
					//stop all workers
					synchronized (workers) {
					Iterator it = workers.iterator();
					while(it.hasNext()) {
			    		CKMCWorker worker = (CKMCWorker)it.next();
		    	    	worker.shut();
		    	        worker.interrupt();
		    	        it.remove();
					}
					}
	        	}
	        	
				running = false;
	        	_Logger.info("Stopped secure listener on secure port: " + _CKMCSSLPort);
		}
	}	

	/**
	 * Returns the character code of a lowercase hex digit. nextInt() % 15 lies in -14..14 and the
	 * sign is dropped, so i is 0..14; values 0..9 map to '0'..'9' and 10..14 map to 'a'..'e'. For
	 * example, -12 becomes 12, which gives 'a' + 2 = 'c'.
	 */
	private int randhex() {
		Random rn = new Random();
		int i = rn.nextInt() % 15;
		if (i < 0)
			i = -i;
		if (i < 10)
			return ('0' + i);
		i -= 10;
		return ('a' + i);
	}
	
	/**
	 * Returns the first worker in list order that is a master for the named cluster and is both
	 * alive and connected. Matching workers that are dead or disconnected are skipped, and null is
	 * returned with a warning when none qualifies.
	 */
	public CKMCWorker getMainWorker(String clusterName) {
		synchronized (workers) {
		for(CKMCWorker worker: workers) {
			if(worker.isMaster() && worker.getClusterName().equals(clusterName)) {
				if(worker.isAlive() && worker.isConnected()) {
					return worker;
				}
			}
		}
		}
		
		_Logger.warn("Failed to get switch connection for cluster" + clusterName);
		return null;
	}
	
	/**
	 * Applies the same test as getMainWorker but returns a boolean, and it also logs a warning
	 * when the result is false.
	 */
	public boolean hasWorker(String clusterName) {
		synchronized (workers) {
		for(CKMCWorker worker: workers) {
			if(worker.isMaster() && worker.getClusterName().equals(clusterName)) {
				if(worker.isAlive() && worker.isConnected()) {
					return true;
				}
			}
		}
		}
		
		_Logger.warn("Failed to check switch connection for cluster" + clusterName);
		return false;
	}
}
