/*
 * Runs one shared SNMP request engine per transport. getInstance hands out a single UDP session
 * and a single TCP session, and open loads the provider class named in SnmpTransport.properties
 * and starts two threads. send puts caller PDUs on a bounded hand-off queue. The SenderThread
 * drains that queue, records each PDU in the outstanding map under its request id and writes it
 * through the provider. The session thread reads packets, matches them to outstanding PDUs by
 * request id, and either wakes the blocked caller or passes the PDU to the shared CallbackHandler.
 * monitorRequests expires or requeues overdue PDUs, and transportLinkdown fails every PDU sent to
 * a target whose link dropped.
 */
package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.snmp.transport.AbstractIpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportPacket;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider;
import com.cisco.dcbu.lib.snmp.transport.TransportCallbackIf;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportProvider;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Snmpv1/v2/v3 session interface class. This class provides:
 * <ul>
 * <li> snmp request queue
 * <li> threads to send request and receive response
 * <li> retry logic
 * <li> timeout handling
 * <li> asynchronous vs synchronous request handling
 * <li> UDP or TCP handling
 * </ul>
 */
public class SnmpSession extends Thread implements TransportCallbackIf {

	/**
	 * Default remote port; _remotePort starts here, and both TCP open paths pass it to
	 * TcpTransportOptions.
	 */
	public final static int PORT = 161; // UDP session port
	/** Maximum SNMP packet size. **/
	public final static int MAX_LEN = 484; // max length_
	/**
	 * Read once from the system property snmp.qsize, default 128; it sets the hand-off queue
	 * capacity and the initial capacity of the outstanding map.
	 */
	public final static int _MaxQueueSize = Integer.getInteger("snmp.qsize",
			128).intValue();
	/** Identifier for system Object Oid. **/
	public static final int[] _SysObjectIDOid = new int[] { 1, 3, 6, 1, 2, 1, 1,
			1 };

	/** Is TcpTansportProvider Opened */
	public static boolean _TcpSessionOpened = false;

	/**
	 * Added to the thread's current priority. The receiver increment is applied in the constructor
	 * and the sender increment when open builds the SenderThread. Thread.setPriority rejects
	 * results above Thread.MAX_PRIORITY, so large values make that step throw.
	 */
	public int _receiver_pri_inc;
	public int _sender_pri_inc;

	/**
	 * Lets open initialise the provider only once per session; calling initTransportProvider
	 * directly does not go through this flag.
	 */
	private boolean _initd = false; // flag to indicate if initTransportProvider() has been invoked
	/**
	 * Capacity of the single encode buffer used by writePDU and forwardTrapPDU.
	 */
	private static final int BUF_SIZE = 6192; // send buffer size
	static final int RESP_BUF_SIZE = 6000; // recv buffer size
	/**
	 * getInstance reads this for the thread name before the constructor increments it, so the
	 * first session created is named "SnmpSession_0_udp" or "SnmpSession_0_tcp".
	 */
	private static int _SessionNo = 0;
	/**
	 * Request id counter shared by both sessions, seeded randomly in 1..Integer.MAX_VALUE-7 and
	 * advanced by genReqId.
	 */
	private static int _ReqId = new Random().nextInt(Integer.MAX_VALUE - 7) + 1;
	/** Engine Id for this session. This ID is used to identify manger, used during discovery. **/
	public static byte[] _MyEngineId = new byte[] { (byte) 0x89, (byte) 0x05,
			(byte) 0x02, (byte) 0x04, (byte) 0x01, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00 };
	/**
	 * From the system property snmp.preferTCP; it picks the transport for getInstance() and for
	 * open(InetAddress, int).
	 */
	public static boolean _PreferTcp = Boolean.getBoolean("snmp.preferTCP");
	/**
	 * Local port for TCP options, from the system property snmp.localport; null is passed as 0.
	 */
	Integer _Localport = null;

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed session.
	 */
	private static volatile SnmpSession _TcpSession;
	private static volatile SnmpSession _UdpSession;
	/**
	 * Static, so the UDP and TCP sessions share one handler; the first run() to start creates it.
	 */
	private static CallbackHandler _CallbackHandler;

	/**
	 * Set by close; it ends both the SenderThread loop and the receiver loop.
	 */
	private boolean _closeSession;
	private String _transportName; // transport provider name - "udp" or "tcp"
	private TransportOptionsIf _transOptions;
	private SnmpTransportProviderIf _transProvider;
	/**
	 * Guards the swap of _transProvider in initTransportProvider and lets the receiver wait until
	 * a provider exists.
	 */
	private Object _lockForTransport = new Object();

	private int _remotePort = PORT;

	private transient String _localVPNAddr;
	private transient InetAddress _localHost;

	/**
	 * Sent PDUs awaiting an answer, keyed by request id. The map is synchronized per call, but
	 * iterating it needs its monitor, which monitorRequests and transportLinkdown take.
	 */
	private Map<Integer, SnmpPDU> _outstandingList;
	/**
	 * PDUs waiting to be written by the SenderThread; bounded by _MaxQueueSize, so send blocks at
	 * most one second when it is full.
	 */
	private ArrayBlockingQueue<SnmpPDU> _handoffQueue;
	/**
	 * Shared encode buffer. Every use synchronizes on it, because each encode resets it.
	 */
	private SnmpOutputStream _requestBuf = new SnmpOutputStream(BUF_SIZE);

	private Properties _configuration;

	/**
	 * Traffic counters written by the sender and receiver threads, read by getStatsInfo and partly
	 * reset by clearStats.
	 */
	private int _nRequests; // number of requests sent since startup
	private int _nResponses;
	private int _nResends; // number of resends
	private int _nTimeouts; // number of timeouts
	private long _responseLen; // response total lengths
	private int _nMaxResponseLen; // maximum response length recorded
	private long _requestLen; // request total lengths

	/**
	 * High-water marks; clearStats does not reset them.
	 */
	private int _nMaxOutstanding; // max outstanding request recorded
	private int _nMaxHandoff; // max requests on Q

	private long _nMaxQueueTime; //max time a request spent in the queue

	Logger _log = LogManager.getLogger("snmp");

	///////////////////////////////////////////////////////////////
	private SnmpSession(String name, String t) {
		// Thread name combines the caller's prefix and the transport, for example
		// "SnmpSession_0_udp".
		super(name + "_" + t);

		_log = LogManager.getLogger("snmp." + t);
		_transportName = t;

		_receiver_pri_inc = Integer.getInteger("snmp.rcvThreadPriInc", 2);
		_sender_pri_inc = Integer.getInteger("snmp.sndThreadPriInc", 1);
		_Localport = Integer.getInteger("snmp.localport");

		// Raises this thread's priority because it runs the receive loop.
		setPriority(getPriority() + _receiver_pri_inc);
		_SessionNo++;

		_configuration = new Properties();
		// The properties map "<transport>.provider" and "<transport>.options" to class names for
		// createTransportProvider and createTransportOptions.
		try {
			InputStream is = getContextClassLoader().getResourceAsStream(
					"com/cisco/dcbu/lib/snmp/SnmpTransport.properties");
			_configuration.load(is);
		} catch (IOException ioe) {
			_log.error("loading transport properties error: " + ioe);
		}

		// Queue and map are created here, so send can queue PDUs before open; nothing drains them
		// until open starts the SenderThread.
		_handoffQueue = new ArrayBlockingQueue<SnmpPDU>(_MaxQueueSize);
		_outstandingList = Collections
				.synchronizedMap(new HashMap<Integer, SnmpPDU>(_MaxQueueSize,
						0.75f));
	}

	/**
	 * Transport chosen by the snmp.preferTCP system property.
	 */
	public static SnmpSession getInstance() {
		return getInstance(_PreferTcp ? "tcp" : "udp");
	}

	/**
	 * Any value other than "tcp", including null, returns the UDP session. Each instance is
	 * created at most once under the class lock.
	 */
	public static SnmpSession getInstance(String t) {
		if ("tcp".equals(t)) {
			if (_TcpSession == null) {
				synchronized (SnmpSession.class) {
					if (_TcpSession == null) {
						_TcpSession = new SnmpSession("SnmpSession_" + _SessionNo, "tcp");
					}
				}
			}
			return _TcpSession;
		} else {
			if (_UdpSession == null) {
				synchronized (SnmpSession.class) {
					if (_UdpSession == null) {
						_UdpSession = new SnmpSession("SnmpSession_" + _SessionNo, "udp");
					}
				}
			}
			return _UdpSession;
		}
	}

	/**
	 * Checks the UDP session only and returns false until it has a provider; the cast requires
	 * that provider to be a UdpTransportProvider.
	 */
	public static boolean supportIPv6() {
		if (_UdpSession != null && _UdpSession._transProvider != null)
			return ((UdpTransportProvider) _UdpSession._transProvider)
					.supportIPv6();
		else
			return false;
	}

	public final String getTransportProvider() {
		return _transportName;
	}

	public final SnmpTransportProviderIf getTransportProviderObject() {
		return _transProvider;
	}

	public final TransportOptionsIf getTransportOptions() {
		return _transOptions;
	}

	/**
	 * null until a provider has been opened or after close.
	 */
	public final InetAddress getLocalInetAddress() {
		return _transProvider != null ? _transProvider.getLocalAddress() : null;
	}

	public final String getLocalHostAddress() {
		return _transProvider != null ? NetUtil
				.getHostAddress(_transProvider.getLocalAddress()) : null;
	}

	/**
	 * 0 when the options are not IP based or no options are set yet.
	 */
	public final int getLocalPort() {
		return _transOptions instanceof AbstractIpTransportOptions ? ((AbstractIpTransportOptions) _transOptions)
				.getLocalPort() : 0;
	}

	public final int getRemotePort() {
		return _remotePort;
	}

	/**
	 * Sets remote port value to remotePort argument. Default is 161.
	 * 
	 * @param remotePort
	 *            Integer.
	 */
	public final void setRemotePort(int remotePort) {
		_remotePort = remotePort;
	}

	/**
	 * Returns source address that will be used for initializing an SNMP
	 * session. If either of IPv4/V6 address is set, only the same version of IP
	 * address will be returned.
	 * 
	 * @return InetAddress
	 */
	public final InetAddress getSnmpSourceAddress() {
		// Needs an open provider; before open or after close _transProvider is null and this
		// throws NullPointerException.
		return _transProvider.getSnmpSourceAddress();
	}

	/**
	 * Returns source address that will be used for initializing an SNMP
	 * session. Only addresses of the same IP family will be returned, otherwise
	 * null.
	 * 
	 * @return String
	 */
	public final String getSnmpSourceAddress(InetAddress host) {
		return _transProvider.getSnmpSourceAddress(host);
	}
	
	/**
	 * Set local host's VPN Address.
	 * 
	 * @param vpnAddr
	 *            The VPN Address.
	 */
	public void setLocalVPNAddress(String vpnAddr) {
		_localVPNAddr = vpnAddr;
	}

	/**
	 * Get local hosts VPN Address.
	 * 
	 * @return Local host VPN Address.
	 */
	public String getLocalVPNAddress() {
		return _localVPNAddr;
	}

	/**
	 * Sets local host address. This method is useful when running on a host with multiple NICs.
	 * Otherwise InetAddress will be used.
	 * @param host String.
	 */
	public void setLocalHost(String host) {
		// An unresolvable name is ignored and the previous _localHost value is kept.
		try {
			_localHost = InetAddress.getByName(host);
		} catch (UnknownHostException ex) {
		}
	}
	
	public InetAddress getLocalHost() {
		return _localHost;
	}
	
	public Logger getLogger() {
		return _log;
	}

	public void setLogger(Logger log) {
		_log = log;
	}
	
	/**
	 * Advances the shared counter and wraps back to 100. For example, at Integer.MAX_VALUE the
	 * increment overflows to a negative value, so _ReqId becomes 100 and 100 is returned.
	 */
	public final synchronized int genReqId() {
		int next = ++_ReqId;
		if (next <= 0)
			_ReqId = 100;
		return _ReqId;
	}

	public String toString() {
		return getName() + ": " + _transProvider;
	}
	
	/**
	 * Initializes the SnmpSession before snmp request/traps can be sent and received. 
	 * @param transportName String
	 * @param opt TransportOptionsIf
	 * @throws IOException
	 */
	public void open(String transportName, TransportOptionsIf opt) throws IOException {
		// The provider is set up only on the first call. The thread pair starts only while this
		// thread is not alive: start() runs receiver() on this thread, and a new SenderThread
		// drains the queue.
		if (!_initd) {
			initTransportProvider(transportName, opt);
			_initd = true;
		}

		if (!isAlive()) {
			start();
			Thread t = new SenderThread();
			t.start();
		}
	}
	/**
	 * Initializes the SnmpSession before snmp request/traps can be sent and received. 
	 * @param localAddr
	 * @param localPort
	 * @throws IOException
	 */
	public void open(InetAddress localAddr, int localPort) throws IOException {
		// With TCP preferred, localAddr and localPort are ignored. Options use remote port 161 and
		// the snmp.localport value, or 0.
		if (_PreferTcp) {
			open("tcp", new TcpTransportOptions(null, PORT, _Localport == null ? 0 : _Localport));
		} else {
			UdpTransportOptions opt = new UdpTransportOptions(localAddr != null ? NetUtil
					.getHostAddress(localAddr) : null, localPort);
			open("udp", opt);
		}
	}
	
	/**
	 * Initializes the SnmpSession before snmp request/traps can be sent and received. 
	 * @param localAddr
	 * @param localPort
	 * @throws IOException
	 */
	public void open(InetAddress localAddr, int localPort, String tranportProtocol) throws IOException {
		// The protocol name is compared case-insensitively; any value other than "tcp" selects
		// UDP, and for TCP the given local address and port are ignored.
		if (tranportProtocol.equalsIgnoreCase("tcp")) {
			open("tcp", new TcpTransportOptions(null, PORT, _Localport == null ? 0 : _Localport));
		} else {
			UdpTransportOptions opt = new UdpTransportOptions(localAddr != null ? NetUtil
					.getHostAddress(localAddr) : null, localPort);
			open("udp", opt);
		}
	}
	
	/**
	 * Initializes the SnmpSession before snmp request/traps can be sent and received. Default is UDP.
	 * @throws IOException
	 */
	public void open() throws IOException {
		// Delegates with a null address and port 0; those values reach the UDP options as they
		// are.
		open(null, 0);
	}

	public void open(InetAddress localAddr) throws IOException {
		open(localAddr, 0);
	}

	public void initTransportProvider(String transportName, TransportOptionsIf options)
			throws IOException {
		// A new provider is built when the transport changes or none exists; otherwise the
		// existing provider is reopened with the options.
		if (!transportName.equals(_transportName) || _transProvider == null) {
			try {
				SnmpTransportProviderIf newProvider = createTransportProvider(transportName);
				if (options == null)
					options = createTransportOptions(transportName);
				// The new provider is opened before the swap, so a failed open leaves the old
				// provider in place and still in use.
				newProvider.open(options);

				SnmpTransportProviderIf oldProvider = _transProvider;
				// The swap happens under the lock, and notifyAll wakes a receiver that is waiting
				// for a provider; the receiver switches providers on its next loop.
				synchronized (_lockForTransport) {
					_transportName = transportName;
					_transOptions = options;
					_transProvider = newProvider;
					_transProvider.setCallback(this);
					_lockForTransport.notifyAll();
				}

				_log.debug("New transport provider reinitialized: " + _transportName);
				try {
					if (oldProvider != null) {
						// The old provider is closed only after the swap, so the receiver never
						// picks up a provider that is already closed; close errors are only
						// logged.
						oldProvider.close();
					}
				} catch (Exception ex) {
					_log.warn("Closing previous transport error: " + ex);
				}
			} catch (Exception ex) {
				_log.log(Level.ERROR, "initTransportProvider() error", ex);
				// Any failure, including one in class loading, reaches the caller as an
				// IOException carrying only the message.
				throw new IOException(ex.getMessage());
			}
		} else {
			if (options == null) {
				options = createTransportOptions(transportName);
			}
			// The options are stored only when the provider's open returns true.
			if (_transProvider.open(options)) {
				_transOptions = options;
			}
		}
		// The static flag is only ever set here; nothing shown clears it.
		if (_transportName.equals("tcp")) {
			_TcpSessionOpened = true;
		}
		// Once a local address is known, its first four bytes are written into the shared engine
		// id through formEngineId.
		InetAddress localAddr = getLocalInetAddress();
		if (localAddr != null) {
			_MyEngineId = SnmpSession.formEngineId(localAddr.getAddress());
		}
	}

	TransportOptionsIf createTransportOptions(String transportName) throws IOException {
		try {
			// Loads the class named by "<transport>.options". A missing key, a missing class or a
			// failed instantiation all become the same IOException.
			Class optionClass = Class.forName(_configuration.getProperty(transportName
					+ ".options"));
			return (TransportOptionsIf) optionClass.newInstance();
		} catch (Exception ex) {
			throw new IOException("TransportOptions cannot be loaded: " + transportName);
		}
	}

	/**
	 * Works like createTransportOptions but reads the "<transport>.provider" key.
	 */
	SnmpTransportProviderIf createTransportProvider(String transportName) throws IOException {
		try {
			Class providerClass = Class.forName(_configuration.getProperty(transportName
					+ ".provider"));
			return (SnmpTransportProviderIf) providerClass.newInstance();
		} catch (Exception ex) {
			throw new IOException("TransportProvider cannot be loaded: " + transportName);
		}
	}
	
	/**
	 * Rebinds to a new local host address. It is useful for hosts with multiple NICs.
	 * @param bindAddr InetAddress
	 * @throws IOException
	 */
	public void rebind(InetAddress bindAddr) throws IOException {
		// Accepts only addresses that NetUtil reports as belonging to this host; anything else
		// raises SocketException before any state changes.
		if (!NetUtil.isLocalHost(NetUtil.getHostAddress(bindAddr))) {
			throw new SocketException("Invalid local address: "
					+ NetUtil.getHostAddress(bindAddr));
		}
		// Only IP-based options carry a local host name. For other option types the call returns
		// without rebinding.
		if (_transOptions instanceof AbstractIpTransportOptions) {
			((AbstractIpTransportOptions) _transOptions).setLocalHostname(NetUtil
					.getHostAddress(bindAddr));
			_transProvider.open(_transOptions);
		}
	}

	public void run() {
		// Registers this session with SnmpTimeout, then blocks in receiver() until close sets
		// _closeSession.
		SnmpTimeout.getInstance().add(this);
		if (_CallbackHandler == null)
			_CallbackHandler = new CallbackHandler();
		receiver();
	}

	/**
	 * Close the session and releases all resources.
	 */
	public void close() {
		// Sets the stop flag, drops all queued and outstanding PDUs without notifying their
		// callers, and closes the provider.
		SnmpTimeout.getInstance().remove(this);

		_closeSession = true;
		_handoffQueue.clear();
		if (_outstandingList != null) {
			_outstandingList.clear();
		}

		try {
			if (_transProvider != null) {
				_transProvider.close();
				_transProvider = null;
			}
		} catch (IOException ex) {
			_log.log(Level.DEBUG, "closing " + getName() + " error", ex);
		}
		// The shared CallbackHandler is finished only when both sessions exist and neither thread
		// is alive.
		if (_CallbackHandler != null && _TcpSession != null && !_TcpSession.isAlive()
				&& _UdpSession != null && !_UdpSession.isAlive()) {
			_CallbackHandler.finish();
		}
		_log.debug(getName() + " closed");
	}

	////// API /////////////////////////////////////////////////////////////////////
	
	/**
	 * Sends Snmp request packet specified by PDU in a synchronous manner.
	 * @param pdu Snmp request packet in a PDU.
	 * @return Snmp response PDU
	 * @throws SnmpException Snmp command error, time out, transport error, etc.
	 */
	public SnmpPDU send(SnmpPDU pdu) throws SnmpException {
		// Holds the PDU's monitor before queuing it, so a notifyAll from the sender or receiver
		// thread cannot happen before this thread starts waiting.
		synchronized (pdu) {
			send(pdu, null);
			try {
				do {
					// Each wait lasts as long as the whole retry schedule; for example, timeout
					// 5000 ms with 2 retries gives 5000*(2*2+1) = 25000 ms, which matches
					// handleSend's 5 s first window plus two 10 s windows. The loop waits again
					// while the PDU is still outstanding or queued.
					pdu.wait(pdu._timeout * (pdu.getRetries() * 2L + 1L));
				} while ((pdu._response == null || pdu._sendException == null)
						&& (_outstandingList.get(pdu._reqid) != null || _handoffQueue
								.contains(pdu)));
			} catch (InterruptedException ex) {
				pdu.getLogger().warn("caller thread interrupted while waiting PDU response");
			}
		}

		// A send failure recorded by handleSend is thrown here and cleared first, so the PDU can
		// be sent again.
		if (pdu._sendException != null) {
			SnmpException ex = pdu._sendException;
			pdu._sendException = null;
			throw ex;
		}

		SnmpPDU rPdu = pdu._response;

		if (rPdu != null) {
			// A report reply throws only when the request carried variables; with no variables the
			// report is returned as the response.
			if (rPdu.getCommand() == -88) { // report
				if (pdu.getVariables() != null && pdu.getVariables().size() > 0) {
					throw new SnmpReportException(SnmpReportException.toError(rPdu._error));
				}
			} else if (rPdu.getError() != 0) {
				// _errorIndex is 1-based. For example, index 2 names the variable at position 1 of
				// the response list if the list has at least two entries; otherwise the message
				// has no variable name.
				if (rPdu._errorIndex > 0) {
					if (pdu._response.getVariables().size() > rPdu._errorIndex - 1) {
						throw new SnmpVarBindException(MibNode.oidToName(pdu._response
								.getVariables().getVb(rPdu._errorIndex - 1).getOid().getValue())
								+ ": " + SnmpException.toError(rPdu.getError()));
					} else {
						throw new SnmpVarBindException(SnmpException.toError(rPdu.getError()));
					}
				} else {
					throw new SnmpException(SnmpException.toError(rPdu.getError()));
				}
			}
			// Cleared so that a reused PDU does not pick up this answer again.
			pdu._response = null;
		} else {
			// No response after waiting: a PDU whose AAA re-authentication was tried reports bad
			// credentials, and any other reports a timeout.
			if (pdu._aaaAuthenticated) {
				throw new SnmpException("Invalid Credentials");
			} else {
				throw new SnmpException("timeout");
			}
		}
		return rPdu;
	}

	/**
	 *  Sends Snmp request specified by PDU in an asynchronous manner. An optional callback can be assigned for caller to handle the returned response.
	 *  
	 * @param pdu Snmp request packet.
	 * @param target An optional caller callback
	 * @return int Request id.
	 * @throws SnmpException
	 */
	public int send(SnmpPDU pdu, SnmpCallbackIf target) throws SnmpException {
		// The target decides how completion is reported: null means a thread blocked on the PDU's
		// monitor, otherwise the CallbackHandler. Resends keep the request id, because 0 is the
		// only value that triggers genReqId.
		pdu._target = target;
		pdu._session = this;
		if (pdu._reqid == 0) {
			pdu._reqid = genReqId();
		}

		// initialize pdu default time, retries from peer
		if (pdu._timeout < 0) {
			pdu._timeout = SnmpPeer._Timeout;
		}

		// Negative retry values mean "use the SnmpPeer defaults".
		if (pdu.getRetries() < 0) {
			pdu.setRetries(SnmpPeer._Retries);
		}

		if (pdu.getResourceUnavailableRetries() < 0) {
			pdu.setResourceUnavailableRetries(SnmpPeer._RuaRetries);
		}

		pdu._sendException = null;
		// set requests are not retried
		pdu._remainingRetries = (short) (pdu._command == -93 ? 0 : pdu._retries);
		pdu._remainingRuaRetries = (short) (pdu._command == -93 ? 0
				: pdu._ruaRetries);

		// Queue time starts here; the SenderThread uses it for the max-queue-time statistic.
		pdu._timeQueued = System.currentTimeMillis();

		try {
			// Blocks at most one second on a full queue. It then sets the system property
			// rqst_queue_full and fails; an interrupt fails the same way.
			if (!_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS)) {
				pdu.getLogger().warn("request sending timed out, queue full");
				System.setProperty("rqst_queue_full", "true");
				throw new SnmpException("timeout, request queue full");
			} else if (_handoffQueue.size() > _nMaxHandoff) {
				_nMaxHandoff = _handoffQueue.size();
			}
		} catch (InterruptedException iex) {
			pdu.getLogger().warn("request sending interrupted");
			throw new SnmpException("timeout, request interrupted");
		}

		return pdu._reqid;
	}

	/**
	 * Requeues an outstanding PDU with the same request id. A PDU already in the queue is not
	 * added twice.
	 */
	private void resend(SnmpPDU pdu) {
		// update time stamp for the pdu
		pdu._timeQueued = System.currentTimeMillis();
		try {
			// add the pdu back to the Queue
			if (!_handoffQueue.contains(pdu)) {
				_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS);
			}
		} catch (Exception ex) {
			pdu.getLogger().log(Level.ERROR, "resend", ex);
		}

		if (_handoffQueue.size() > _nMaxHandoff) {
			_nMaxHandoff = _handoffQueue.size();
		}
	}

	////// API end /////////////////////////////////////////////////////////////////

	// SenderThread - extract socket send requests from the handoffQueue
	class SenderThread extends Thread {
		/**
		 * Runs in the session's thread group under the session name plus ".SenderThread", with its
		 * priority raised by _sender_pri_inc.
		 */
		SenderThread() {
			super(SnmpSession.this.getThreadGroup(), SnmpSession.this.getName() + ".SenderThread");
			setPriority(getPriority() + _sender_pri_inc);
		}

		/**
		 * Blocks on the queue and sends one PDU at a time, so writes to the provider are
		 * serialised.
		 */
		public void run() {
			SnmpPDU pdu = null;
			while (!_closeSession) {
				try {
					pdu = _handoffQueue.take(); // this blocks until one is there
					
					// Time from send or resend to dequeue, kept only as a maximum.
					long queueTime = System.currentTimeMillis() - pdu._timeQueued;
					if (queueTime > _nMaxQueueTime) {
						_nMaxQueueTime = queueTime;
					}
					
					handleSend(pdu);
				} catch (Exception ex) {
					// After close, exceptions end the loop. Otherwise they are logged against the
					// last PDU taken and the loop keeps going.
					if (_closeSession)
						break;
					if (pdu != null)
						pdu.getLogger().log(Level.ERROR, "RequestQueue error", ex);
				}
			}
		}
	}

	/**
	 * Encodes into the shared buffer and writes one packet. It counts the request only when the
	 * write succeeds and maps transport errors to SnmpException.
	 */
	private void writePDU(SnmpPDU pdu) throws SnmpException {
		if (pdu.getLogger().isDebugEnabled()) {
			pdu.getLogger().debug(pdu);
		}

		synchronized (_requestBuf) {
			_requestBuf.reset();
			pdu.encode(_requestBuf);
			// The packet carries the buffer's bytes up to _pos, the encoded length, plus the
			// destination, user name and request id.
			SnmpTransportPacket tpacket = new SnmpTransportPacket(pdu._address,
									      pdu._port,
									      pdu.getUserName(),
									      _requestBuf._buf,
									      _requestBuf._pos,
									      pdu.getReqid());
			try {
				_transProvider.write(tpacket);
				_nRequests++;
				_requestLen += _requestBuf._pos;
			}
			// Add special case for the connect timeout.
			// Otherwise, continue to throw SnmpException
			catch (IOException ioe) {
				// Messages containing "Timeout" are rethrown with just the message.
				if (ioe.getMessage().indexOf("Timeout") != -1) {
					throw new SnmpException(ioe.getMessage());
				} else {
					InetAddress localAddr = this.getLocalInetAddress();
					InetAddress targetAddr = pdu._address;

					if (targetAddr == null) {
						throw new SnmpException("PDU target address is null.");
					} else if (pdu.getLogger().isTraceEnabled()) {
						pdu
								.getLogger()
								.log(
										Level.TRACE,
										"Send PDU Transport provider: "
												+ this._transportName
												+ "Session Address "
												+ NetUtil.getHostAddress(localAddr)
												+ " Type : "
												+ (localAddr == null
														|| localAddr instanceof Inet4Address ? "V4"
														: "V6") + "Target Address "
												+ NetUtil.getHostAddress(targetAddr) + " Type : "
												+ (targetAddr instanceof Inet4Address ? "V4" : "V6"), ioe);
					}

					// When local and target address families agree, or no local address is bound,
					// the transport's own error is wrapped. Otherwise a family-mismatch message is
					// thrown.
					if ((targetAddr instanceof Inet4Address)
							&& (localAddr == null || localAddr instanceof Inet4Address)
							|| (targetAddr instanceof Inet6Address)
							&& (localAddr == null || localAddr instanceof Inet6Address)) {

						if (ioe instanceof SocketException) {
							throw new SnmpException(ioe.getMessage(), ioe);
						} else {
							SnmpTcpConnectionException tcpEx = (SnmpTcpConnectionException) ioe;
							throw new SnmpException("send PDU: " + ioe.getMessage(), tcpEx);
						}
					} else if (localAddr != null && !(localAddr instanceof Inet6Address)) {
						throw new SnmpException(
								"Host bound to IPv4 Address, Cannot connect to IPv6 Target");
					} else {
						throw new SnmpException(
								"Host bound to IPv6 Address, Cannot connect to IPv4 Target");
					}
				}
			}
		}
	}

	/**
	 * Uses the same encoding path as writePDU, but the trap is not tracked as outstanding, is not
	 * counted in the statistics and gets no retries.
	 */
	public void forwardTrapPDU(SnmpPDU pdu) throws SnmpException {
		if (pdu.getLogger().isDebugEnabled()) {
			pdu.getLogger().debug(pdu);
		}

		synchronized (_requestBuf) {
			_requestBuf.reset();
			pdu.encode(_requestBuf);
			SnmpTransportPacket tpacket = new SnmpTransportPacket(pdu._address,
									      pdu._port,
									      pdu.getUserName(),
									      _requestBuf._buf,
									      _requestBuf._pos,
									      pdu.getReqid());
			try {
				_transProvider.write(tpacket);
			} catch (IOException ioe) {
				throw new SnmpException("send Trap PDU: " + ioe.getMessage());
			}
		}
	}

	/**
	 * Takes each outstanding PDU past its expiry out of the map under the map's lock. Timeouts and
	 * resends are handled after the lock is released, so callbacks and requeuing never run while
	 * the map is locked.
	 */
	void monitorRequests() {
		long now = System.currentTimeMillis();
		List<SnmpPDU> timeouts = new ArrayList<SnmpPDU>(); // for reporting timeout
		List<SnmpPDU> resends = new ArrayList<SnmpPDU>(); // for resending

		// checking outstandingList for any timeout
		synchronized (_outstandingList) {
			Iterator<SnmpPDU> it = _outstandingList.values().iterator();
			while (it.hasNext()) {
				SnmpPDU pdu = it.next();
				// Removed whether or not it will be resent; a resent PDU comes back into the map
				// when handleSend sends it again.
				if (pdu._timeExpires < now) {
					it.remove();
					if (pdu._remainingRetries > 0) {
						resends.add(pdu);
					} else {
						timeouts.add(pdu);
					}
				}
			}
		}

		_nTimeouts += timeouts.size();

		// report timeout
		for (SnmpPDU pdu : timeouts) {
			pdu.setError(-1);
			pdu._response = null;
			pdu
					.getLogger()
					.warn(
							"TIMEOUT "
									+ SnmpPDU._TimeFormat.format(new Date())
									+ " elapsed="
									+ (System.currentTimeMillis() - pdu._timeSent)
									+ " "
									+ _transportName
									+ " "
									+ pdu.toString());
			if (pdu._target == null) {
				synchronized (pdu) {
					pdu.notifyAll();
				}
			} else {
				_CallbackHandler.add(pdu); //report timeout error in CallbackHandler
			}
		} // end report timeout

		// report resends
		_nResends += resends.size();
		// The retry count drops before requeuing. For example, retries=2 gives at most two
		// resends, and the third expiry is reported as a timeout.
		for (SnmpPDU pdu : resends) {
			pdu._remainingRetries--;
			// Version 3 engine time and boots are refreshed from the peer before the PDU is
			// encoded again.
			if (pdu._peer != null) {
				// update engine time and boots from peer
				pdu._engineTime = pdu._peer.getEngineTime();
				pdu._engineBoots = pdu._peer._engineBoots;
			}
			// add the pdu back to the Queue
			resend(pdu);
			pdu
					.getLogger()
					.info(
							"RESEND PDU:  elapsed="
									+ (System.currentTimeMillis() - pdu._timeSent)
									+ _transportName + " " + pdu.toString());
		} // end report resends
	}

	/**
	 * Gives the PDU a fresh expiry. The first send waits one timeout and each resend waits two,
	 * for example 5000 ms, then 10000 ms. A set request, whose remaining retries start at 0, gets
	 * the doubled window unless its configured retries are also 0.
	 */
	private void handleSend(SnmpPDU pdu) {
		pdu._sendException = null;
		pdu._timeSent = System.currentTimeMillis();
		pdu._timeExpires = pdu._timeSent
				+ (pdu._remainingRetries == pdu._retries ? pdu._timeout : pdu._timeout * 2L);
		pdu._notInTimeWindowResend = false;
		// The PDU is put in the map before the write, so a reply that arrives very quickly still
		// finds it.
		_outstandingList.put(Integer.valueOf(pdu._reqid), pdu); // add to outstanding list
		int size = _outstandingList.size();
		if (size > _nMaxOutstanding) {
			_nMaxOutstanding = size;
		}
		try {
			writePDU(pdu); // send actual packet
		} catch (Throwable ex) {
			// On a failed write the PDU is taken out of the map so monitorRequests will not retry
			// it. The caller then sees _sendException, either through send or through the
			// callback.
			_outstandingList.remove(Integer.valueOf(pdu._reqid));
			if (ex instanceof SnmpException) {
				pdu._sendException = (SnmpException) ex;
			} else {
				pdu._sendException = new SnmpException(ex.getMessage(), ex);
			}
			pdu.setError(-1); // set the error to be irrelevant
			if (pdu._target == null) {
				synchronized (pdu) {
					pdu.notifyAll();
				}
			} else {
				_CallbackHandler.add(pdu);
			}
			pdu.getLogger().log(Level.ERROR, "request sending error: <" + pdu + ">", ex);
		}
	}

	// main read loop
	private void receiver() {
		// One receive buffer is reused for every packet, so processPacket must finish with the
		// bytes before the next read.
		byte[] _responseBuf = new byte[RESP_BUF_SIZE];
		SnmpTransportPacket tpacket = new SnmpTransportPacket(_responseBuf);

		while (!_closeSession) {
			SnmpTransportProviderIf provider = null;
			// Takes a snapshot of the provider under the lock. While none exists it waits in 100
			// ms slices, and it is woken early by initTransportProvider.
			synchronized (_lockForTransport) {
				if (_transProvider == null) {
					try {
						_lockForTransport.wait(100);
					} catch (InterruptedException ie) {
					}
					continue;
				}
				provider = _transProvider;
			}

			// Restores the full 6000-byte capacity before each read, whatever length the previous
			// packet left.
			tpacket.setLength(_responseBuf.length);
			try {
				// A return of -1 is only logged, and the loop reads again until close.
				if (provider.read(tpacket) != -1) {
					processPacket(tpacket);
				} else {
					_log.info(provider + " closed");
				}
			} catch (Exception ex) {
				// log reader thread error and keep reading
				_log.log(Level.ERROR, this + " receiver error", ex);
			}
		}

		// Once the loop ends, the thread closes the provider and clears both references.
		try {
			if (_transProvider != null) {
				_transProvider.close();
			}
		} catch (IOException ioe) {
			_log.log(Level.ERROR, "receive() close transProvider error", ioe);
		}

		_transOptions = null;
		_transProvider = null;
		_log.debug(getName() + " closed " + new Date());
	}

	/**
	 * Matches a received packet to its request by id, copies the request's security and logging
	 * context into the reply, decodes it, and then hands the reply to the waiting caller or to the
	 * callback.
	 */
	private void processPacket(SnmpTransportPacket packet) {
		// skip one-byte packets
		if (packet.getLength() == 1) {
			return;
		}

		SnmpPDU pdu = new SnmpPDU(new VarBindList());
		pdu._session = this;
		pdu._timeReceived = System.currentTimeMillis();
		pdu._address = packet.getAddress();
		pdu._port = packet.getPort();

		SnmpPDU qPdu = null;
		int reqId;
		SnmpInputStream is = new SnmpInputStream(packet.getData(), packet.getLength());
		try {
			// Only the request id is decoded first, because the peer's privacy settings, needed
			// for the full decode, come from the matching request.
			reqId = SnmpPDU.decodeReqId(is);
		} catch (Exception ex) {
			_log.log(Level.ERROR, "decodeReqId: bad packet from " + pdu._address + ", " + pdu._port,
					ex);
			return;
		}
		if (reqId != 0) {
			// Taking the entry out of the map means a reply is consumed once; a duplicate or late
			// reply finds nothing and is counted as a delay.
			qPdu = _outstandingList.remove(Integer.valueOf(reqId));
			SnmpPeer peer = null;
			if (qPdu != null) {
				if (qPdu.getLogger().isDebugEnabled() && !pdu._address.equals(qPdu._address)) {
					qPdu.getLogger().debug(
							"restore req " + reqId + " IP " + pdu._address + " --> "
									+ qPdu._address);
				}
				peer = pdu._peer = qPdu._peer;
				// restore the address the request was sent to
				pdu._address = qPdu._address;
				pdu._target = qPdu._target;
				pdu._authProtocol = qPdu._authProtocol;
				pdu._privProtocol = qPdu._privProtocol;
				pdu._privKey = qPdu._privKey;
				pdu._log = qPdu._log;
				pdu._varBindMaskNo = qPdu._varBindMaskNo;
				pdu._rountTripTime = pdu._timeReceived - qPdu._timeSent;
			}
			if (peer == null) {
				peer = SnmpPeer.findPeer(pdu._address);
			}
			// The request's privacy settings win; the peer's settings fill in only when the
			// request has none (-1 or null).
			if (peer != null) {
				pdu._privProtocol = pdu._privProtocol != -1 ? pdu._privProtocol : peer._privProtocol;
				pdu._privKey = pdu._privKey != null ? pdu._privKey : peer._privkey;
			}
			try {
				pdu.decode(is);
				// Engine time and boots from any successfully decoded version 3 reply are copied
				// to the peer.
				if (peer != null && pdu.getVersion() == 3) {
					// keep the peer's engine time and boots in sync
					peer.setEngineTime(pdu._engineTime);
					peer._engineBoots = pdu._engineBoots;
				}
				if (pdu.getLogger().isDebugEnabled()) {
					pdu.getLogger().debug(pdu);
				}
			} catch (Exception ex) {
				pdu.getLogger().log(Level.ERROR,
						"pdu.decode: bad packet from " + pdu._address + ", " + pdu._port, ex);
				if (peer != null)
					peer._nDelays++;
				return;
			}
			if (qPdu == null) {
				pdu.getLogger().warn("Response after timeout (in process packet): " + pdu);
				if (peer != null)
					peer._nDelays++;
			} else {
				if (peer != null) {
					peer._roundTripDelay += pdu._timeReceived - qPdu._timeSent;
					peer._nResponses++;
					peer._responseLen += packet.getLength();
				}
				_nResponses++;
				_responseLen += packet.getLength();
				if (packet.getLength() > _nMaxResponseLen)
					_nMaxResponseLen = packet.getLength();
				// For a report, the error is taken from the first variable's OID through
				// SnmpReportException.getError.
				if (pdu.getCommand() == -88) { // report
					pdu._error = SnmpReportException.getError(pdu.getOid(0).getValue());
					if (pdu._error == 27
							|| pdu._error == 25) {
						if (peer != null) {
							peer.setEngineId(pdu.getEngineId());
							peer.setEngineBoots(pdu.getEngineBoots());
							peer.setEngineTime(pdu._engineTime);
						}
						// The time-window resend is attempted once. A request with no variables,
						// or one already resent this way, falls through and is returned with the
						// report.
						if (qPdu.getVariables().size() == 0 || qPdu._notInTimeWindowResend) {
							if (qPdu.getEngineTime() > 0) {
								qPdu.getLogger().warn(
										"Time Sync Failure on " + qPdu + "\n\t SENT time,boots: "
												+ qPdu._engineTime + "," + qPdu._engineBoots
												+ ". RECV " + pdu._engineTime + ","
												+ pdu._engineBoots);
							}

						} else {
							// The request takes the engine id, time and boots from the report,
							// then is resent with the same request id.
							qPdu._engineId = pdu._engineId;
							qPdu._engineTime = pdu._engineTime;
							qPdu._engineBoots = pdu._engineBoots;
							qPdu._notInTimeWindowResend = true;
							// add the pdu back to the Queue
							resend(qPdu);
							return;
						}
					} else if (pdu._error == 26
							|| pdu._error == 28
							|| pdu._error == 24) {
						// Re-authentication is tried at most once per request. The finally block
						// marks both PDUs as authenticated whether it succeeded or failed, so a
						// later report ends the exchange.
						if (!qPdu._aaaAuthenticated && peer != null
								&& peer.canTryAaaAuth()) {
							try {
								pdu.getLogger().info("Attempting to reauthenticate user due to SNMP command failure.");
								peer.aaaAuthenticate();
								resend(qPdu);
								return;
							} catch (Exception e) {
								pdu.getLogger().log(Level.ERROR, pdu.getHostAddress() + ": AAA validation failed!", e);
							} finally {
								pdu._aaaAuthenticated = true;
								qPdu._aaaAuthenticated = true;
							}
						}
					}
				}

				// Got the right error, so do resend if there is retries setup for resource
				// unavailable
				if (pdu._error == 13) {
					// Error 13 resends until the separate resource-unavailable retry count reaches
					// 0, then returns the error; set requests start with 0 of these retries.
					if (qPdu._remainingRuaRetries > 0) {
						qPdu._remainingRuaRetries--;
						// add the pdu back to the Queue
						resend(qPdu);
						return;
					}
				} else if (pdu._error == 0) {
					// Successful set requests bump the peer's set count unless the request asks to
					// skip it.
					if (peer != null && qPdu._command == -93
							&& !qPdu._ignoreSetCount) {
						peer.incrementSets();
					} else if (qPdu._command == -95) {
						// The repeated-OID check applies only when the first variable's error is
						// not 21.
						if (pdu.getVariables().getVb(0).getError() != 21) {
							if (SnmpOID.equals(qPdu.getOid(0).getValue(), pdu.getOid(0).getValue())) {
								// a get-next answer that repeats the requested OID is treated as an error
								pdu._error = 3;
							}
						}
					}
				}

				// Posts the reply on the request PDU, then wakes a blocked send or queues the
				// request for its callback.
				qPdu._response = pdu;
				if (qPdu._target == null) {
					synchronized (qPdu) {
						qPdu.notifyAll();
					}
				} else {
					_CallbackHandler.add(qPdu);
				}
			}
		} else {
			// A request id of 0 cannot match any outstanding entry, so the packet is logged as
			// bad.
			_log.log(Level.ERROR, "decodeReqId: bad packet from " + pdu._address + ", " + pdu._port);
		}
	}

	/**
	 * Only the TCP session has per-peer connections to close; for UDP this does nothing.
	 */
	void disconnectPeer(SnmpPeer peer) {
		if (_transportName.equals("tcp")) {
			((TcpTransportProvider) _transProvider).closeSession(peer.getAddress(), peer.getPort());
		}
	}

	/**
	 * We found out the link is down. Time out any requests that we have
	 * sent to this device.
	 */
	public void transportLinkdown(SnmpTransportProviderIf provider, InetAddress targetAddr) {
		// A TCP provider's link-down report is ignored unless this session uses TCP.
		if (!_transportName.equals("tcp") && provider instanceof TcpTransportProvider) {
			return;
		}
		// No use continue resending; we know it's down.
		ArrayList<SnmpPDU> timeoutPdus = new ArrayList<SnmpPDU>();

		// Every outstanding PDU for the target is removed at once, with no retries left, under the
		// map lock.
		synchronized (_outstandingList) {
			Iterator<SnmpPDU> it = _outstandingList.values().iterator();
			while (it.hasNext()) {
				SnmpPDU pdu = it.next();
				if (pdu.getAddress().equals(targetAddr)) {
					timeoutPdus.add(pdu);
					it.remove();
				}
			}
		}

		for (int i = 0; i < timeoutPdus.size(); i++) {
			SnmpPDU pdu = (SnmpPDU) timeoutPdus.get(i);
			pdu
					.getLogger()
					.warn(
							SnmpPDU._TimeFormat.format(new Date())
									+ ' '
									+ pdu.getHostAddress()
									+ ", "
									+ pdu._reqid
									+ " TCP LINK DOWN sent="
									+ SnmpPDU._TimeFormat.format(new Date(pdu._timeSent))
									+ ", elapsed="
									+ (System.currentTimeMillis() - pdu._timeSent));
			// Completion follows the same path as a timeout: the caller sees no response and error
			// -1.
			pdu.setError(-1); // set the error to be irrelevant
			if (pdu._target == null) {
				synchronized (pdu) {
					pdu.notifyAll();
				}
			} else {
				_CallbackHandler.add(pdu);
			}
		}
	}

	/**
	 * Overwrites bytes 5 to 8 of the shared nine-byte engine id with the first four bytes of the
	 * address, then returns that same static array. An IPv6 address contributes only its first
	 * four bytes, and input shorter than four bytes throws.
	 */
	public static byte[] formEngineId(byte[] ipAddress) {
		// method to form MyEngineID based on the IP address of the host
		System.arraycopy(ipAddress, 0, _MyEngineId, 5, 4);
		return _MyEngineId;
	}

	/**
	 * Builds a text report: heap figures, per-peer averages, each session's counters and its
	 * current queue and map contents, and the TCP provider's session lists.
	 */
	public static String getStatsInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append(Runtime.getRuntime().totalMemory() / 1000L).append("K Heap Memory (").append(
				Runtime.getRuntime().freeMemory() / 1000L).append("K free)")
				.append("\nAverage Round Trip Delay, etc:");
		SnmpPeer peer = null;
		for (Iterator<Map.Entry<InetAddress, SnmpPeer>> it = SnmpPeer.getPeersIterator(); it.hasNext();) {
			peer = ((Map.Entry<InetAddress, SnmpPeer>) it.next()).getValue();
			int delay = peer.getAverageRoundTripDelay();
			sb.append("\n\t").append(NetUtil.getHostAddress(peer.getAddress())).append("(")
					.append(peer._session._transportName).append("):\t").append(delay).append(
							" ms, Rx: ").append(peer._responseLen).append(" / ").append(
							peer._nResponses)
					.append(" = (").append(
							peer._nResponses == 0 ? "n/a" : peer._responseLen / peer._nResponses
									+ " bytes avg").append("), ").append(peer._nDelays).append(
							" discards, ").append(peer._numSets).append(" SETs");
		}

		Iterator it;
		Map.Entry entry;

		if (_UdpSession != null) {
			sb.append("\nUDP provider");
			// Averages are printed only when the divisor is positive, which avoids division by
			// zero right after start or after clearStats.
			if (_UdpSession._nRequests > 0)
				sb.append("\n\tTx Total: ").append(_UdpSession._nRequests).append(" packets, ")
						.append(_UdpSession._requestLen).append(" bytes (").append(
								_UdpSession._requestLen / _UdpSession._nRequests).append(" avg)");
			if (_UdpSession._nResponses > 0)
				sb.append("\n\tRx Total: ").append(_UdpSession._nResponses).append(" packets, ")
						.append(_UdpSession._responseLen).append(" bytes (").append(
								_UdpSession._responseLen / _UdpSession._nResponses).append(
								" avg, ").append(_UdpSession._nMaxResponseLen).append(" max)");

			sb.append("\n\tTotal Timeout: ").append(_UdpSession._nTimeouts).append(
					"\n\tTotal Resend: ").append(_UdpSession._nResends)
					.append("\n\tMax Outstanding: ").append(_UdpSession._nMaxOutstanding).append(
							"\n\tMax Queued: ").append(_UdpSession._nMaxHandoff).append("\n\tMax Queued Time (ms): ").append(_UdpSession._nMaxQueueTime)
					.append("\n\tCurrent outstanding requests: ").append(
							_UdpSession._outstandingList.size());
			// The loop body assigns entry, and the update clause then appends it, so each map
			// entry is printed once, after it has been read.
			for (it = _UdpSession._outstandingList.entrySet().iterator(); it.hasNext(); sb.append(
					"\n\t\t").append(entry.getKey()).append(" > ").append(entry.getValue()))
				entry = (Map.Entry) it.next();

			sb.append("\n\tCurrent queued requests: ").append(_UdpSession._handoffQueue.size());

			for (it = _UdpSession._handoffQueue.iterator(); it.hasNext(); sb.append("\n\t\t")
					.append(it.next()))
				;
		}

		if (_TcpSession != null) {
			sb.append("\nTCP provider");
			if (_TcpSession._nRequests > 0)
				sb.append("\n\tTx Total: ").append(_TcpSession._nRequests).append(" packets, ")
						.append(_TcpSession._requestLen).append(" bytes (").append(
								_TcpSession._requestLen / _TcpSession._nRequests).append(" avg)");
			if (_TcpSession._nResponses > 0)
				sb.append("\n\tRx Total: ").append(_TcpSession._nResponses).append(" packets, ")
						.append(_TcpSession._responseLen).append(" bytes (").append(
								_TcpSession._responseLen / _TcpSession._nResponses).append(
								" avg, ").append(_TcpSession._nMaxResponseLen).append(" max)");

			sb.append("\n\tTotal Timeout: ").append(_TcpSession._nTimeouts).append(
					"\n\tTotal Resend: ").append(_TcpSession._nResends)
					.append("\n\tMax Outstanding: ").append(_TcpSession._nMaxOutstanding).append(
							"\n\tMax Queued: ").append(_TcpSession._nMaxHandoff).append("\n\tMax Queued Time (ms): ").append(_TcpSession._nMaxQueueTime)
					.append("\n\tCurrent outstanding requests: ").append(
							_TcpSession._outstandingList.size());
			for (it = _TcpSession._outstandingList.entrySet().iterator(); it.hasNext(); sb.append(
					"\n\t\t").append(entry.getKey()).append(" > ").append(entry.getValue()))
				entry = (Map.Entry) it.next();

			sb.append("\n\tCurrent queued requests: ").append(_TcpSession._handoffQueue.size());
			for (it = _TcpSession._handoffQueue.iterator(); it.hasNext(); sb.append("\n\t\t")
					.append(it.next()))
				;

			sb.append("\n\t================= TCP Sessions  =================================: ");
			// This cast requires the TCP session's provider to be a TcpTransportProvider and to be
			// open; after close it is null.
			sb.append(((TcpTransportProvider) _TcpSession._transProvider).getOpenSessions());
			sb.append(((TcpTransportProvider) _TcpSession._transProvider).getFailedTargets());
		}

		sb.append("\n").append(_CallbackHandler);
		sb.append("\n").append(VshManager.getInstance().info());
		return sb.toString();
	}

	/**
	 * Resets only the request and response counts and byte totals, plus each peer's round-trip
	 * data. Timeouts, resends and the high-water marks are kept.
	 */
	public static void clearStats() {
		if (_UdpSession != null) {
			_UdpSession._nResponses = _UdpSession._nRequests = 0;
			_UdpSession._responseLen = _UdpSession._requestLen = 0;
		}
		if (_TcpSession != null) {
			_TcpSession._nResponses = _TcpSession._nRequests = 0;
			_TcpSession._responseLen = _TcpSession._requestLen = 0;
		}

		Iterator it;
		for (it = SnmpPeer.getPeersIterator(); it.hasNext();)
			((SnmpPeer) ((Map.Entry) it.next()).getValue()).resetRoundTripDelay();
	}

	public static final byte[] getMyEngineId() {
		return SnmpSession._MyEngineId;
	}

	/**
	 * Checks only the base "snmp" logger.
	 */
	public static boolean isTrace() {
		return LogManager.getLogger("snmp").isTraceEnabled();
	}

	/**
	 * Applies to loggers that already exist and whose names start with "snmp", except "snmp.trap":
	 * ALL when enabling, WARN when disabling.
	 */
	public static void setTrace(boolean b) {
		Level l = b ? Level.ALL : Level.WARN;
		for (Enumeration en = LogManager.getCurrentLoggers(); en.hasMoreElements();) {
			Logger log = (Logger) en.nextElement();
			if (log.getName().startsWith("snmp")
					&& !log.getName().equals("snmp.trap")) {
				log.setLevel(l);
			}
		}
	}

	//////////// end static methods ////////////////////////////////////////

}
