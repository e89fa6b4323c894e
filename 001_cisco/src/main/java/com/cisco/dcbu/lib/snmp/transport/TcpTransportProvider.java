/*
 * Keeps TcpSession objects keyed by the text "host/port" or "host/port/user" and sends outgoing
 * PDUs to them through write, which connects a socket on first use. Hosts whose connect failed can
 * be recorded in a failed-target table keyed by "host/port". createSession then rejects them at
 * once, while a background thread started by open retries them and removes those that answer.
 * Sessions report back through update, which drops a session from the table when told type 4. open
 * must run before the polling thread exists, and close clears _opened so that loop ends and shuts
 * every session.
 */
package com.cisco.dcbu.lib.snmp.transport;

import com.cisco.dcbu.lib.snmp.CallbackHandler;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpTcpConnectionException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The <code>TcpTransportProvider</code> implements the requirements of the
 * <code>SnmpTransportProviderIf</code> for the purpose of sending and
 * receiving SNMP messages across a TCP/IP connection.
 */
public class TcpTransportProvider implements SnmpTransportProviderIf,
		SessionCallbackIf {
	
	/**
	 * One thread group shared by every provider instance; each TcpSession created here is given
	 * it.
	 */
	private static ThreadGroup _ThreadGrp = null;

	static {
		// Runs once at class load while the field is still null, so the group is created once.
		if(_ThreadGrp == null)
			_ThreadGrp = new ThreadGroup("TcpTransportProvider");
	}

	/**
	 * Receive buffer size in bytes for every socket made by getSocket, read from the
	 * snmp.tcp.recvbuf system property; a non-numeric value makes construction throw
	 * NumberFormatException.
	 */
	private int _sockBufferSize = Integer.parseInt(System.getProperty("snmp.tcp.recvbuf", "32768"));

	/**
	 * Sessions keyed by "host/port" or "host/port/user" as built in createSession; the table also
	 * serves as the lock for compound updates such as check-then-put.
	 */
	private Hashtable<String, TcpSession> _sessionById;
	/**
	 * Keyed by "host/port" only, so one recorded failure blocks that device for all user names
	 * until the poller, closeSession, stopSession or close removes the entry.
	 */
	private Hashtable<String, TcpTarget> _failedTargets;
	private TransportCallbackIf _callback;

	private int _remotePort;

	private boolean _close = false;

	/**
	 * Volatile because the polling thread reads it to decide when to stop while open and close
	 * write it from other threads.
	 */
	private volatile boolean _opened = false;

	private Thread _pollingThread = null;

	/**
	 * Refreshed by the poller from the rqst_queue_full system property; createSession records
	 * failed targets only while it is true, and the poller probes them only once it reads true.
	 */
	private boolean _rqst_queue_full = false;

	Logger _log = LogManager.getLogger("snmp.tcp");

	/**
	 * Per-thread default user name: createSession falls back to it when no user name is passed, so
	 * it only affects calls made later on the same thread.
	 */
	private ThreadLocal<String> pduUserName = new ThreadLocal<String>();

	public TcpTransportProvider() {
		_sessionById = new Hashtable<>();
		_failedTargets = new Hashtable<>();
	}

	public void setPduUserName(String username)
	{
		pduUserName.set(username);
	}
	
	public void setCallback(TransportCallbackIf callback) {
		_callback = callback;
	}

	public Logger getLogger() {
		return _log;
	}

	public void setLogger(Logger logger) {
		_log = logger;
	}

	/**
	 * Takes the first session the Hashtable yields that has a local address, in unspecified order;
	 * with none it falls back to the host's own address, or null if that lookup throws.
	 */
	public InetAddress getLocalAddress() {
		InetAddress addr = null;
		for (TcpSession ses : _sessionById.values()) {
			if ((addr = ses.getLocalInetAddress()) != null)
				return addr;
		}
		try {
			return InetAddress.getLocalHost();
		} catch (Exception ex) {
		}
		return null;
	}

	public InetAddress getSnmpSourceAddress() {
		return getLocalAddress();
	}

	public String getSnmpSourceAddress(InetAddress host) {
		InetAddress addr = null;
		for (TcpSession session : _sessionById.values()) {
			if (session.getInetAddress() != null
					&& session.getInetAddress().equals(host)) {
				addr = session.getLocalInetAddress();
				break;
			}
		}
		if (addr == null)
			addr = getLocalAddress();
		return (addr != null ? addr.getHostAddress() : null);
	}

	/**
	 * Options are applied only on first open or when no session is left; later calls with sessions
	 * open ignore them. Returns true whenever it does not throw.
	 */
	public boolean open(TransportOptionsIf options) throws IOException {

	    if (options == null || (!(options instanceof TcpTransportOptions))) {
            throw new IOException("Invalid TcpProtocolOptions");
        }

	    if (!_opened || _sessionById.size() < 1) {
	        TcpTransportOptions tcpOptions = (TcpTransportOptions)options;

	        // The initial session needs both an address and a positive port; its user name comes
	        // from the calling thread's pduUserName, and a connect failure leaves open before
	        // _opened is set.
	        if (tcpOptions.getRemoteAddress() != null && tcpOptions.getRemotePort() > 0) {
	            createSession(tcpOptions.getRemoteAddress(), tcpOptions.getRemotePort());
	        }

	        _remotePort = tcpOptions.getRemotePort();

	        _opened = true;
	    }

		/*
		 * Create the thread responsible for removing reachable targets from
		 * the failed targets after sleeping for 5 mins
		 */
		if (_pollingThread == null || !_pollingThread.isAlive()) {
		// A new poller is started only if none is alive, so repeated open calls keep a single one.
		_pollingThread = new Thread("TcpTargetPollingThread") {
			public void run() {
				Iterator itr = null;
				String key = null;
				TcpTarget tgt = null;
				// The inner wait loop also checks _opened, so after close() the thread ends
				// after its next wake-up.
				while (_opened) {
				    // Sleeps in steps of _HashSleepInterval (five minutes by default) and probes
				    // only once rqst_queue_full reads true; an interrupt is logged and the wait
				    // continues.
				    do {
	                    try {
	                        Thread.sleep(_HashSleepInterval);
	                    } catch (InterruptedException ex) {
	                        _log.warn("TcpTargetPolling: exception during thread sleep"
	                                        + " in target polling!");
	                    }
	                    _rqst_queue_full = Boolean.parseBoolean(System.getProperty("rqst_queue_full"));
	                } while (!_rqst_queue_full && _opened);
					if (!_opened) {
						break;
					}

					// The copy is taken under the lock so that connect attempts, each up to five
					// seconds, run without holding it and entries can be removed while iterating.
					Hashtable<String, TcpTarget> snapshot;
					synchronized (_failedTargets) {
						snapshot = new Hashtable<>(_failedTargets);
					}
					itr = snapshot.keySet().iterator();
					while (itr.hasNext()) {
						key = (String) itr.next();
						tgt = snapshot.get(key);
						try {
							/*
							 * If a connection to the target succeeds, remove
							 * it from the failed targets
							 */
							Socket socket = getSocket(tgt.getAddr(), tgt.getPort(), key);
							// getSocket either returns a connected socket or throws, so reaching
							// this line means the target answered. Removing by key takes the
							// entry out of _failedTargets.
							if (socket.isConnected()) {
								_failedTargets.remove(key);
							}
							// The probe socket only tests reachability and is closed; no session
							// is created here.
							if (!socket.isClosed()) {
								socket.close();
							}
						} catch (SocketException e) {
							_log.debug("Testing tcp target: " + tgt.getAddr()
									+ " failed!" + e.getMessage());
						} catch (IOException e) {
							_log.debug("Testing tcp target: " + tgt.getAddr()
									+ " failed!" + e.getMessage());
						}
					}
				}
			}
		};
		_pollingThread.start();
		}
		return true;
	}

	/**
	 * Closes all TCP sessions and clears the failed targets.
	 * 
	 * @exception IOException
	 */
	public void close() throws IOException {
		// Clearing _opened first lets the polling loop exit on its next wake-up.
		_opened = false;
		_close = true;
		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				try {
					TcpSession tcpSession = it.next().getValue();
					// The entry is removed before closing, so a close failure, which is only
					// logged, still leaves the session out of the table.
					it.remove();
					tcpSession.close();
				} catch (Exception ex) {
					_log.log(Level.WARN, "closeSocket", ex);
				}
			}
		}
		// After close() the session map is empty.
		_sessionById.clear();
		_failedTargets.clear();
		CallbackHandler.getInstance().finish();
	}

	/**
	 * Write the SnmpPdu to the socket.
	 */
	public void write(SnmpPDU pdu) throws SnmpException {
		if (pdu == null) {
			throw new SnmpException("SnmpPDU passed is null.");
		}
		try {
			// Reuses a connected session for the PDU's address, port and user name or connects a
			// new one; an IOException from either step is rethrown as SnmpException with its
			// cause.
			TcpSession tcpSession = createSession(pdu.getAddress(), pdu
					.getPort(), pdu.getUserName());
			tcpSession.writePdu(pdu);
		} catch (IOException ioe) {
			throw new SnmpException(ioe.getMessage(), ioe);
		}
	}

	/**
	 * Check the request queue for every TCP session
	 */
	public void monitorRequests() {
		// Runs under the table lock; one session's exception is logged so the remaining sessions
		// are still checked.
		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				try {
					TcpSession tcpSession = it.next().getValue();
					tcpSession.monitorRequests();
				} catch (Exception ex) {
					_log.log(Level.WARN,
							"MonitorRequests in TcpTransportProvider", ex);
				}
			}
		}
	}

	/**
	 * Builds a text report of the open session ids, then each session's own statistics, then the
	 * failed targets.
	 */
	public String getStatsInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("\nTCP provider");
		sb.append("\n\t================= TCP Open Sessions  =================================: ");
		sb.append(getOpenSessions());
		Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet()
				.iterator();
		while (it.hasNext()) {
			TcpSession tcpSession = it.next().getValue();
			sb.append(tcpSession.getStatsInfo());

		}
		sb.append("\n\t========= TCP Provider Failed Targets  ============== ");
		sb.append(getFailedTargets());
		return sb.toString();
	}

	/**
	 * Close TCP sessions based on IP address, regardless of user name.
	 */
	public void closeSession(InetAddress addr, int port) {
		String sessionId = addr.getHostAddress() + "/" + port;
		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, TcpSession> me = it.next();
				if (me.getKey().indexOf(sessionId) != -1) {
					try {
						if (_log.isDebugEnabled()) {
							_log
							.debug(
									me.getKey() + " close its tcp session",
									new Exception("TraceLogger"));
						}
						it.remove();
						me.getValue().close(false);
					} catch (Exception e) {
						_log.log(Level.WARN, sessionId
								+ " failed to close tcp socket", e);
					}
				}
			}
			// The failed-target key has no user name, so this unblocks the host for all users.
			_failedTargets.remove(sessionId);
		}
	}

	/**
	 * Close TCP session based on IP address and user name.
	 */
	public void closeSession(InetAddress addr, int port, String username) {
		TcpSession tcpSession = null;
		// Only the exact "host/port/user" key is closed; a session stored under plain "host/port"
		// stays open.
		String sessionId = addr.getHostAddress() + "/" + port + "/" + username;
		synchronized (_sessionById) {
			tcpSession = _sessionById.get(sessionId);
			if (tcpSession == null) return;
			try {
				if (_log.isDebugEnabled()) {
					_log.debug(sessionId + " close its tcp session",
							new Exception("TraceLogger"));
				}
				_sessionById.remove(sessionId);
				tcpSession.close(false);
			} catch (IOException ex) {
				_log.warn(sessionId + " failed to close socket", ex);
			}
		}
		_failedTargets.remove(sessionId);
	}

	/**
	 * The null user name makes createSession fall back to the calling thread's pduUserName.
	 */
	TcpSession createSession(InetAddress addr, int port) throws IOException {
		return createSession(addr, port, null);
	}

	TcpSession createSession(InetAddress addr, int port, String username)
			throws IOException {
		TcpSession session = null;
		String sessionId = null;
		String failedTargetId = null;
		// Failed targets are tracked per host and port, while the session id adds the user so each
		// credential set gets its own connection.
		failedTargetId = addr.getHostAddress() + "/" + port;

		// the session id decides which credentials are used for the device.
		// use in preference order of:
		// 1) username passed in
		// 2) thread local name
		// 3) no user name if neither exists.
		if (username == null)
		{
			String localUserName = pduUserName.get();
			if (localUserName == null)
				sessionId = failedTargetId;
			else
				sessionId = failedTargetId + "/" + localUserName; 
		} else
			sessionId = failedTargetId + "/" + username;

		synchronized (_sessionById) {
			session = _sessionById.get(sessionId);
			// A cached session that is no longer connected is not returned; the new one below
			// replaces it under the same key.
			if (session != null && session.isConnected()) {
				return session;
			}
			
			TcpTarget target = _failedTargets.get(failedTargetId);
			// A recorded host fails fast with its stored connect message instead of waiting up to
			// five seconds on another connect.
			if (target != null) {
				throw new IOException(target.getExceptionMsg());
			}
			Socket socket = null;
			try {
				socket = getSocket(addr, port, sessionId);
			} catch (IOException failure) {
				// Failures are recorded only while the flag last read by the poller is true;
				// otherwise the next call tries to connect again.
				if (_rqst_queue_full) {
					_log.warn(addr + " socket connection failed,"
							+ " put " + sessionId + " into failed targets list. ");
					_failedTargets.put(failedTargetId, new TcpTarget(addr,
						port, failure.getMessage()));
				}
				String cmdstr;
				// The message depends on the failure type: refused connects, connect timeouts
				// (reported as no SNMP/TCP support) and any other failure.
				if (failure instanceof ConnectException) {
						cmdstr = addr.getHostAddress() + " connection failed"
							+ " " + failure.getMessage();					
				} else if (failure instanceof SocketTimeoutException) {
						cmdstr = addr
								+ " no SNMP/TCP support. "
								+ failure.getMessage();
					
				} else {
					cmdstr = addr + " getSocket failed: "
							+ failure.getMessage();
				}
				if (_log.isDebugEnabled()) {
					_log.debug(addr + " getSocket caught exception: "
							+ failure.getMessage(), failure);
				} else {
					_log.warn(addr +" getSocket caught exception: "
							+ failure.getMessage());
				}
				throw new SnmpTcpConnectionException(cmdstr, failure);
			}
			// The session is registered under the lock before its thread starts, so a concurrent
			// createSession for the same key waits and then finds it instead of opening a second
			// socket.
			session = new TcpSession(_ThreadGrp, sessionId, socket, username, this);
			_sessionById.put(sessionId, session);
			session.start();
			_log.info(sessionId + " started");
			if (_log.isTraceEnabled()) {
				_log.trace(sessionId + " create its tcp session, socket"
						+ " and thread", new Exception("TraceLogger"));
			}
		}
		
		return session;

	}

	private Socket getSocket(InetAddress addr, int port, String sessionId)
			throws SocketException, IOException {
		Socket socket = new Socket();
		// Set before connect, since the socket API requires this for receive buffers above 64 KB
		// to take effect.
		socket.setReceiveBufferSize(_sockBufferSize);
		socket.setTcpNoDelay(true);
		socket.setSoLinger(false, 0);
		socket.setKeepAlive(true);
		// Zero makes reads block indefinitely; only the connect below is bounded.
		socket.setSoTimeout(0); // we don't want a timeout
		// Connect waits at most 5000 ms, then throws SocketTimeoutException, which createSession
		// reports as no SNMP/TCP support.
		socket.connect(new InetSocketAddress(addr, port), 5000);

		return socket;
	}

	/**
	 * Callback method from a <code>TcpSession</code>. This is the primary way
	 * that the TCP session will communicate state changes.
	 */
	public void update(TcpSession session, byte type) {
		// Only type 4 acts: the session is removed by its own id and destroyed. Type 3 and any
		// other value are ignored.
		switch (type) {
		case 3: {
			break;
		}
		/** the session is removed and destroyed */
		case 4: {
			_sessionById.remove(session.getSessionId());
			session.destroy();
			break;
		}
		}
	}
	
	/**
	 * One tab-indented session id per line; empty string when there are no sessions.
	 */
	public String getOpenSessions() {
		TcpSession session = null;
		StringBuffer sb = new StringBuffer();
		synchronized (_sessionById) {
		Iterator<TcpSession> e = _sessionById.values().iterator();
		while (e.hasNext()) {
			try {
				session = e.next();
				sb.append("\n\t" + session.getSessionId());

			} catch (Exception ex) {
				_log.log(Level.WARN, ex);
			}
		}
		}
		return sb.toString();
	}

	public void stopSession(String filter) {
		String sessionId = null;
		TcpSession tcpSession = null;
		char ch = '/';

		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, TcpSession> me = it.next();
				// filter is matched as a substring of each key, so a bare host address also stops
				// all ports and users of that host.
				if (me.getKey().indexOf(filter) != -1) {
					try {
						sessionId = me.getKey();
						if (sessionId.lastIndexOf(ch) != sessionId.indexOf(ch)) {
							sessionId = sessionId.substring(0, sessionId
									.lastIndexOf(ch));
						}
						tcpSession = me.getValue();
						it.remove();
						_failedTargets.remove(sessionId);
						tcpSession.close(false);
					} catch (IOException e) {

						_log.warn(e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Closes and removes all sessions and clears failed targets, but unlike close it leaves
	 * _opened set, so the poller keeps running and write can still open new sessions.
	 */
	public void stopSession() throws IOException {
		TcpSession tcpSession = null;
		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				try {
					tcpSession = it.next().getValue();
					it.remove();
					tcpSession.close(false);
				} catch (Exception ex) {
					_log.warn(ex.getMessage());
				}
			}
		}
		_failedTargets.clear();
	}

	/**
	 * Poller sleep step in milliseconds (300000 ms is five minutes); static, so one value serves
	 * all instances.
	 */
	static long _HashSleepInterval = 300000l;

	/**
	 * One tab-indented line per recorded target, in TcpTarget.toString form.
	 */
	public String getFailedTargets() {
		TcpTarget target = null;
		StringBuffer sb = new StringBuffer();
		Iterator<TcpTarget> e = _failedTargets.values().iterator();
		while (e.hasNext()) {
			try {
				target = e.next();
				sb.append("\n\t" + target.toString());

			} catch (Exception ex) {
				_log.log(Level.WARN, ex);
			}
		}
		return sb.toString();
	}

	/**
	 * A host and port whose connect failed, with the failure message that createSession replays to
	 * later callers.
	 */
	class TcpTarget {
		InetAddress addr = null;
		int port;
		String exceptionMsg;

		public TcpTarget(InetAddress addr, int port) {
			this.addr = addr;
			this.port = port;
		}

		public TcpTarget(InetAddress addr, int port, String msg) {
			this(addr, port);
			this.exceptionMsg = msg;
		}

		public String getExceptionMsg() {
			return exceptionMsg;
		}

		public InetAddress getAddr() {
			return addr;
		}

		public int getPort() {
			return port;
		}

		public String toString() {
			return this.addr + " \\ " + port + " Exceptin msg: "
					+ exceptionMsg;
		}
	}

	/**
	 * Port from the last open call that applied its options; 0 until then.
	 */
	public int getRemotePort() {
		return _remotePort;
	}
}
