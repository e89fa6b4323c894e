/*
 * Carries SNMP over TCP by keeping one socket session per target, keyed "host/port" or
 * "host/port/user". write looks up or creates the session through createSession and sends the PDU
 * on it. Each session runs on its own thread in a shared thread group and reports back through
 * update, which queues sessions holding data so read can take them in arrival order. When a
 * connect fails while the rqst_queue_full system property is true, the target goes into
 * _failedTargets, and createSession refuses it with the stored message until the polling thread
 * started by open reconnects and drops the entry. open must come before read; close ends reading
 * and polling and discards the session map.
 */
package com.cisco.dcbu.lib.snmp.transport;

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
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class TcpTransportProvider implements SnmpTransportProviderIf, SessionCallbackIf {

	/**
	 * Key is "host/port" when no user name is given, else "host/port/user"; locking on this map
	 * serialises session creation and removal.
	 */
	private Hashtable<String,TcpSession> _sessionById;
	private static ThreadGroup _ThreadGrp = null;

	/**
	 * Receive buffer in bytes for every new socket, read from snmp.tcp.recvbuf with a default of
	 * 32768; a non-numeric value makes construction throw NumberFormatException.
	 */
	private int _sockBufferSize = 
		Integer.parseInt(System.getProperty("snmp.tcp.recvbuf", "32768"));

	/**
	 * Filled by update when a session has data and drained by read; a session reported twice is
	 * queued twice.
	 */
	private LinkedBlockingQueue<TcpSession> _waitSessions;
	/**
	 * Keyed by "host/port" only, so one failure blocks the sessions of every user on that target.
	 */
	private Hashtable<String, TcpTarget> _failedTargets; //targetid, failed target (with exception msg)
	private boolean _close = false;
	private TransportCallbackIf _callback;
	private int _remotePort;
	private boolean _opened = false;
	/**
	 * Refreshed from the rqst_queue_full system property by the poller; only while it is true do
	 * connect failures in createSession get recorded.
	 */
	private boolean _rqst_queue_full = false;

	static {
		if( _ThreadGrp == null ) {
			// Single group shared by the session threads of every instance.
			_ThreadGrp = new ThreadGroup("TcpTransportProvider");
		}
	}
	
	// Log4j instance 
	Logger _log = LogManager.getLogger("snmp.tcp");
	
	/**
	 * Instantiate TCP transport
	 */
	public TcpTransportProvider()
	{
		_sessionById = new Hashtable<String,TcpSession>();
		_waitSessions = new LinkedBlockingQueue<TcpSession>();
		_failedTargets = new Hashtable<String,TcpTarget>();
	}

	/**
	 * Set transport callback
	 */
	public void setCallback( TransportCallbackIf callback )
	{
		_callback = callback;
	}

	/**
	 * Get the snmp logger
	 */
	public Logger getLogger()
	{
		return(_log);
	}

	/**
	 * Set the snmp logger
	 */
	public void setLogger(Logger logger)
	{
		_log = logger;
	}

	/**
	 * Gets the local Address that this transport is bound to
	 */
	public InetAddress getLocalAddress()
	{
		InetAddress addr = null;
		
		// Returns the local address of the first session that reports one; Hashtable order is
		// unspecified, so with several sessions any of them may win.
		for( TcpSession ses : _sessionById.values() ) {
			if( (addr = ses.getLocalInetAddress()) != null ) {
				return(addr);
			}
		}
		
		try {
			return( InetAddress.getLocalHost() );
		} catch( Exception ex ) {
			return(null);
		}
	}
	
	/**
	 * Always a good source address if applicable upon sending SNMP packet
	 */
	public InetAddress getSnmpSourceAddress()
	{
		return(getLocalAddress());
	}
	
	/**
	 * Prefers the local address of the session connected to host, so the source matches the
	 * interface used for that target; otherwise falls back to getLocalAddress. Returns text or
	 * null.
	 */
	public String getSnmpSourceAddress (InetAddress host) {
		InetAddress addr = null;
		
		for (TcpSession session : _sessionById.values()) {
			if (session.getInetAddress().equals(host)) {
				addr = session.getLocalInetAddress();
				break;
			}
		}
		
		if (addr == null) {
			addr = getLocalAddress();
		}
		
		return addr != null ? addr.getHostAddress() : null;		
	}
	
	/**
	 * Open the session. Do nothing if session is already in open state.
	 */
	public boolean open( TransportOptionsIf options ) throws IOException
	{
		if( options == null || !(options instanceof TcpTransportOptions) ) 
			throw new IOException("Invalid TcpProtocolOptions");

		// Sessions are created only when not yet opened or when none exist; the remote port is
		// stored even when it is zero.
		if( !_opened  || _sessionById.size() < 1) {
			TcpTransportOptions tcpOptions = (TcpTransportOptions)options;
			// open the session for the target
			if( tcpOptions.getRemoteAddress() != null &&
					tcpOptions.getRemotePort() > 0 ) {
				createSession(tcpOptions.getRemoteAddress(), tcpOptions.getRemotePort());
			} 

			_remotePort = tcpOptions.getRemotePort();
			_opened = true;
		}
		
		// Sleeps _HashSleepInterval ms (five minutes by default) between reads of the property and
		// scans only once it is true. It then retries each failed target with a fresh connect,
		// removes the entry on success and closes the test socket. getSocket either returns a
		// connected socket or throws, so isConnected holds whenever it is reached.
		Thread sockThread = new Thread("TcpTargetPollingThread") {
			public void run() {
				Iterator itr = null;
				String key;
				TcpTarget tgt = null;

				while(_opened) {
					do {
						try { 
							Thread.sleep(_HashSleepInterval);
						} catch (InterruptedException ex) {
							_log.warn("TcpTargetPolling: exception during thread sleep in target polling!");
						}

						_rqst_queue_full = Boolean.parseBoolean(System.getProperty("rqst_queue_full"));

					} while (!_rqst_queue_full);

					itr = _failedTargets.keySet().iterator();	

					while(itr.hasNext()) {
						key = (String)itr.next();
						tgt = (TcpTarget)_failedTargets.get(key);

						try {
							Socket socket = getSocket(tgt.getAddr(), tgt.getPort());

							if (socket.isConnected()) {
								itr.remove();			
							}

							if (!socket.isClosed()) {							
								socket.close();
							}
						} catch (SocketException e) {
							_log.debug("Testing tcp target: "+tgt.getAddr()+" failed!"+e.getMessage());
						} catch (IOException e) {
							_log.debug("Testing tcp target: "+tgt.getAddr()+" failed!"+e.getMessage());
						}
					}
				}
			}
		};

		sockThread.start();

		return true;
	};

	/**
	 * Close the transport, closing all open sessions and clearing the
	 * failed targets.
	 * @throws IOException 
	 */	
	public void close() throws IOException
	{
		// Clearing the flags first ends the read and polling loops; a read already blocked in take
		// keeps waiting until a session is queued or the thread is interrupted.
		_opened = false;
		_close = true;
		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				try {
					TcpSession tcpSession = it.next().getValue();
					it.remove();
					tcpSession.close();
				} catch (Exception ex) {
					_log.log(Level.WARN, "closeSocket", ex );			
				}
			}			
		}
		
		_sessionById = null;
		_failedTargets.clear();
	}

	/**
	 * Read the next PDU that is ready on any of the sessions.
	 * Returns -1 when the transport is closed or the wait is interrupted.
	 */
	public int read( SnmpTransportPacket tpacket ) throws IOException
	{
		// open must have run first.
		if(!_opened) throw new IOException("TcpTransportProvider is not opened.");
		//block until a session has a PDU ready
		int len = 0;

		while (!_close) {
			try {
				// Blocks until update queues a session; if readPdu yields zero or less, that
				// session is dropped and the loop waits for the next one.
				TcpSession session = _waitSessions.take();

				if( session.isPduReady() &&
						(len = session.readPdu(tpacket)) > 0 ) {
					return len;
				}
			} catch (InterruptedException ie) {
				return(-1);
			}
		}

		return(-1);
	}

	/**
	 * Sends the PDU to the destination specified in the packet
	 */
	public void write( SnmpTransportPacket tpacket ) throws IOException
	{
		// The session is chosen by the packet's address, port and user name, so a packet without a
		// user name shares the plain "host/port" session.
		if( tpacket == null ) throw
		new IOException("SnmpTransportPacket argument passed is null.");

		if( tpacket.getData() == null ) throw
		new IOException("Transport data is not specified.");

		// open the session for the target and send the data
		createSession(tpacket.getAddress(), tpacket.getPort(), tpacket.getUserName()).writePdu(tpacket.getData(), tpacket.getLength());	
	}
	
	public void closeSession(InetAddress addr, int port){
		String sessionId = addr.getHostAddress()+"/"+port;		
		synchronized (_sessionById) {
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				java.util.Map.Entry<String, TcpSession> me = it.next();
				if (me.getKey().indexOf(sessionId) != -1) {						
					try {
						it.remove();
						me.getValue().close(false);
						_waitSessions.remove(me.getValue());
					} catch (Exception e) {
						_log.log(Level.WARN, "closeSocket", e);
					}
				}			
			}
			//Remove the potential targetid_exceptionMsg from _failedTargets, doesn;t mean the targetid exists.	
			_failedTargets.remove(sessionId);
		}			
	}
	
	public void closeSession(InetAddress addr, int port, String username){
		TcpSession tcpSession = null;
		// Exact key only, so sessions of other users on the same target stay open.
		String sessionId = addr.getHostAddress()+"/"+port+"/"+username;		
		synchronized (_sessionById) {
			tcpSession = _sessionById.get(sessionId);
			if(tcpSession == null){ 				
				return;
			}
			_sessionById.remove(sessionId);
			_waitSessions.remove(tcpSession);
			try {
				_log.info("close session and socket for user:"+username);
				tcpSession.close(false);							
			} catch (IOException ex ) {
				_log.warn( "Failed to close socket for user:"+username, ex );
			}
		}
		// failed targets are keyed by address/port only
		_failedTargets.remove(addr.getHostAddress()+"/"+port);
	}

	/*
	 * Create session if it does not already exist else get the existing session
	 */
	TcpSession createSession(InetAddress addr, int port) throws IOException
	{
		return(createSession(addr, port, null));
	}
	
	TcpSession createSession(InetAddress addr, int port, String userName) throws IOException
	{		
		TcpSession session = null;
		String sessionId = null;
		String failedTargetId = null;
		
		failedTargetId = addr.getHostAddress() +"/" + port;
		
		if (userName == null) {
			sessionId = failedTargetId;
		} else {
			sessionId = failedTargetId +"/" + userName;
		}			
		
		synchronized (_sessionById) {	
			session = _sessionById.get(sessionId);
			// A missing or disconnected session is replaced; a recorded failure makes the call
			// fail at once with the stored message, without trying to connect.
			if( session == null || !session.isConnected() ) {
				//first check if target has been identified as failed.
				TcpTarget target = _failedTargets.get(failedTargetId);
				
				if(target != null) {
					throw (new IOException(target.getExceptionMsg()));
				}

				Socket socket = null;

				try {
					socket = getSocket(addr, port);
				} catch (IOException e1) {
					if (_rqst_queue_full) {
						_log.warn("Socket connection failed, put " + sessionId + " into failed targets list. ");
						_failedTargets.put(failedTargetId, new TcpTarget(addr, port, e1.getMessage()));
					}
					String cmdstr;
					
					// A refused connect names the host, and a connect timeout is reported as the
					// target lacking SNMP over TCP.
					if (e1 instanceof ConnectException) {
						cmdstr = addr.getHostAddress() + " connection failed" + " " + e1.getMessage();
					} else if (e1 instanceof SocketTimeoutException) {						
						cmdstr = "no SNMP/TCP support. " + e1.getMessage();
					} else {
						cmdstr = e1.getMessage();
					}

					_log.warn(e1.getMessage(), e1);
					throw new SnmpTcpConnectionException(cmdstr, e1);
				}

				// The session calls update on this provider; the thread, named by the session id,
				// starts only after the map entry exists.
				session = new TcpSession(socket, userName, this);
				_sessionById.put(sessionId, session);
				
				// run the connection thread
				new Thread(_ThreadGrp, session, sessionId).start();
				_log.info(sessionId +" started");
			}
		}

		return(session);
	}
	
	private Socket getSocket(InetAddress addr, int port) throws SocketException, IOException {
		Socket socket = new Socket();				
		// Set before connect so the buffer size applies to the new connection.
		socket.setReceiveBufferSize(_sockBufferSize);
		socket.setTcpNoDelay(true);
		socket.setSoLinger(false, 0);
		socket.setKeepAlive(true);
		// Zero means reads block with no timeout; connect itself gives up after 5000 ms with
		// SocketTimeoutException.
		socket.setSoTimeout(0);
		socket.connect(new InetSocketAddress(addr, port), 5000);
		
		return socket;
	}

	/**
	 * Implement update - callback from TcpSession
	 */
	public void update( TcpSession session, byte type )
	{
		// Type 3 queues the session on the unbounded queue, and type 4 removes and destroys it;
		// any other type is ignored.
		if( type == 3 ) { // data available on the session
			try {
				_waitSessions.put(session);
			} catch (InterruptedException ie) {}
		} else if( type == 4 ) { // session closed
			synchronized( _waitSessions ) {
				_waitSessions.remove(session);
			}
			_sessionById.remove(session.getSessionId());
			session.destroy();
		}
	} // End of update(TcpSession,byte)

	/**
	 * Each session id is prefixed by a newline and a tab, and an empty string comes back when
	 * there are none.
	 */
	public String getOpenSessions() {
		TcpSession session = null;
		StringBuffer sb = new StringBuffer();
		Iterator<TcpSession> e = _sessionById.values().iterator();
		
		while (e.hasNext()) {
			try {
				session = e.next();
				sb.append("\n\t"+session.getSessionId());				
			} catch (Exception ex) {
				_log.log(Level.WARN, ex);			
			}
		}	
		
		return sb.toString();
	}
	
	public void stopSession(String filter) {
		String sessionId = null;
		TcpSession tcpSession = null;
		char ch ='/';	

		synchronized (_sessionById) {			
			Iterator<Map.Entry<String, TcpSession>> it = _sessionById.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, TcpSession> me = it.next();
				if (me.getKey().indexOf(filter) != -1) {						
					try {
						sessionId = me.getKey();

						if(sessionId.lastIndexOf(ch) != sessionId.indexOf(ch)){
							sessionId = sessionId.substring(0, sessionId.lastIndexOf(ch));
						}			

						tcpSession = me.getValue();
						it.remove();						
						_failedTargets.remove(sessionId);
						tcpSession.close(false);							
						_waitSessions.remove(tcpSession);
					} catch (IOException e) {
						_log.warn(e.getMessage());
					}
				}			
			}					
		}			

	}
	
	/**
	 * Unlike close, this leaves the open flags and the map in place, so new sessions can still be
	 * created afterwards.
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
				} catch (Exception ex ) {
					_log.warn(ex.getMessage());
				}
			}			
		}
		_failedTargets.clear();
		_waitSessions.clear();
	}

	/**
	 * Lists each failed target's address, port and stored message, one per newline-tab line.
	 */
	public String getFailedTargets() {
		TcpTarget target = null;
		StringBuffer sb = new StringBuffer();
		Iterator<TcpTarget> e = _failedTargets.values().iterator();
		
		while (e.hasNext()) {
			try {
				target = e.next();
				sb.append("\n\t"+target.toString());				
			} catch (Exception ex) {
				_log.log(Level.WARN, ex);			
			}
		}	
		
		return sb.toString();
	}			
	
	public int getRemotePort(){
		return _remotePort;
	}
	
	/**
	 * Poller sleep in milliseconds, where 300000 is five minutes; it is static, so all instances
	 * share it.
	 */
	static long _HashSleepInterval = 300000; //5 mins

	/**
	 * Remembers a target whose connect failed, together with the message that createSession
	 * rethrows until the poller reconnects.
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
			exceptionMsg = msg;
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
			return addr + " \\ " + port+" Exceptin msg: "+exceptionMsg;
		}
	}

}
