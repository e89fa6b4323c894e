package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.snmp.transport.AbstractIpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider;
import com.cisco.dcbu.lib.snmp.transport.TransportCallbackIf;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportProvider;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SnmpSession extends Thread implements TransportCallbackIf
{
  public static final int PORT = 161;
  public static final int MAX_LEN = 484;
  
  // How may requests to queue up at once
  public static final int _MaxQueueSize = Integer.getInteger("snmp.qsize", 128);
  
  public static final int[] _SysObjectIDOid = new int[] { 1, 3, 6, 1, 2, 1, 1, 1 };
  public static boolean _TcpSessionOpened = false;

  public int _receiver_pri_inc;
  public int _sender_pri_inc;
  
  private boolean _initd = false;    // open() called
  
  private static final int BUF_SIZE = 6192;
  static final int RESP_BUF_SIZE = 6000;

  private static int _SessionNo;
  /**
   * nextInt(MAX_VALUE - 7) yields 0 to MAX_VALUE - 8, so the first id lies between 1 and MAX_VALUE
   * - 7.
   */
  private static int _ReqId = new Random().nextInt(Integer.MAX_VALUE - 7)+ 1;

  public static byte[] _MyEngineId = new byte [] { (byte)0x89, 0x5, 0x2, 0x4, 0x1, 0x0,0x0,0x0,0x0};
  
  public static boolean _PreferTcp = Boolean.getBoolean("snmp.preferTCP");

  // set local port for AbstractIpTranportOptions
  static final String PROP_SNMP_LOCALPORT = "snmp.localport";
  Integer _Localport = null;
  
  private static volatile SnmpSession _TcpSession = null;
  private static volatile SnmpSession _UdpSession = null;
  private boolean _closeSession;
  private String _transportName; // tcp / udp
  private TransportOptionsIf _transOptions;
  private SnmpTransportProviderIf _transProvider;
  private Object _lockForTransport = new Object();
  private int _remotePort = PORT;
  private transient String _localVPNAddr;
  private transient InetAddress _localHost;
  private Properties _configuration;
  
  private int _nRequests;
  private int _nResponses;
  @SuppressWarnings("unused")
  private int _nResends;
  @SuppressWarnings("unused")
  private int _nTimeouts;
  private long _responseLen;
  private int _nMaxResponseLen;
  private long _requestLen;
  private int _nMaxOutstanding;
  private int _nMaxHandoff;
  @SuppressWarnings("unused")
  private long _nMaxQueueTime;

  Logger _log = LogManager.getLogger("snmp");
  
  public static final int Reset_Never      = 0;
  public static final int Reset_Once       = 1;
  public static final int Reset_Daily      = 2;
  public static final int Reset_Weekly     = 3;
  
  /**
   * 86,400,000 ms and 604,800,000 ms respectively.
   */
  public static final long DailyPeriod = 24*3600*1000L;
  public static final long WeeklyPeriod = 7*24*3600*1000L;
  
  // reset session settings
  // -Dsnmp.resetTime=`24 hours time`
  public final static int _ResetExecuteHour = Integer.getInteger("snmp.resetTime", 0);
  // -Dsnmp.resetPeriod=`0->never 1->once 2->daily 3->weekly`
  public final static int _ResetPeriod = Integer.getInteger("snmp.resetPeriod",
      Reset_Never);
  private final int ResetMaxWaitTime = 1*1000; // maximum 1 second
  private final ReentrantLock _resetLock = new ReentrantLock();
  private final AtomicLong _lastResetTime = new AtomicLong();
  
  private final CopyOnWriteArrayList<SessionListener> _sessionListeners = 
    new CopyOnWriteArrayList<SessionListener>();
  /**
   * The flag is set by resetSession on the caller's thread, or by the reset timer's task, and read
   * by needReset on whichever thread tries a reset.
   */
  private volatile boolean _demandReset = false;
  private ResetTimer _resetTimer = null;
  
  private SnmpSession(String name, String t)
  {
    super(name + "_" + t);
    _log = LogManager.getLogger("snmp." + t);
    _transportName = t;
    _receiver_pri_inc = Integer.getInteger("snmp.rcvThreadPriInc", 1);
    _sender_pri_inc = Integer.getInteger("snmp.sndThreadPriInc", 1);
    _Localport = Integer.getInteger(PROP_SNMP_LOCALPORT);
    // The base priority plus _receiver_pri_inc must stay within Thread.MIN_PRIORITY and
    // MAX_PRIORITY, or setPriority throws from the constructor.
    setPriority(getPriority() + _receiver_pri_inc);
    // The name was already built from the value before this increment. The first session created
    // is therefore "SnmpSession_0_<t>", and the next is "SnmpSession_1_<t>".
    ++_SessionNo;
    // load transport information
    _configuration = new Properties();
    try
    {
      // The classpath resource is tried first, then SnmpTransport.properties in the ClientCache
      // directory. If neither exists the configuration stays empty, and creating a provider later
      // fails.
      String tranProp 
        = "com/cisco/dcbu/lib/snmp/SnmpTransport.properties";
      InputStream is 
        = getContextClassLoader().getResourceAsStream(tranProp);
      if (is == null)
      {
        tranProp = ClientCache.getDir() + File.separator + 
          "SnmpTransport.properties";
        File handle = new File(tranProp);
        if (handle.exists())
        {
          is = new FileInputStream(handle);
        }
      }
      if (is != null)
      {
        _configuration.load(is);
      }
    }
    catch (IOException ioe)
    {
      _log.error("loading transport properties error: " + ioe);
    }
    
    if (_ResetPeriod != Reset_Never)
    {
      // allow standalone skip
      String standAlone = System.getProperty("fm.standalone");
      if (standAlone != null && Boolean.parseBoolean(standAlone))
      {
        _log.info(this + " skip reset session scheduler for standalone");
      }
      else
      {
        _resetTimer = new ResetTimer(_ResetExecuteHour, _ResetPeriod);
        _log.info(this + " reset session scheduler started, execute time at hour of day:"
                  + _resetTimer.getExecuteHour() + ", reset peroid(ms):"
                  + _resetTimer.getPeriod());
      }
    }
    
    // set last reset time
    _lastResetTime.set(System.currentTimeMillis());
  }

  public static SnmpSession getInstance()
  {
    return getInstance(_PreferTcp ? "tcp" : "udp");
  }

  /**
   * Only the exact string "tcp" selects TCP; any other value, including null, gives the UDP
   * session. Double-checked locking on the volatile fields creates each singleton once.
   */
  public static SnmpSession getInstance(String t)
  {
    if ("tcp".equals(t))
    {
      if (_TcpSession == null)
      {
        synchronized (SnmpSession.class)
        {
          if (_TcpSession == null)
          {
            _TcpSession = new SnmpSession("SnmpSession_" + _SessionNo, "tcp");
            // The started thread only registers the session with SnmpTimeout in run and then ends.
            _TcpSession.start();
          }
        }
      }
      return _TcpSession;
    }
    else
    {
      if (_UdpSession == null)
      {
        synchronized (SnmpSession.class)
        {
          if (_UdpSession == null)
          {
            _UdpSession = new SnmpSession("SnmpSession_" + _SessionNo, "udp");
            _UdpSession.start();
          }
        }
      }
      return _UdpSession;
    }
  }
  
  public static boolean supportIPv6()
  {
    // This returns false until the UDP session has a provider, and it never consults the TCP
    // session.
    if ((_UdpSession != null) && (_UdpSession._transProvider != null))
    {
      return ((UdpTransportProvider)_UdpSession._transProvider).supportIPv6();
    }
    return false;
  }

  /**
   * @return unique String specific to the tranport type that we are using 
   *  e.g. "udp", "tcp"
   */
  public final String getTransportProvider()
  {
    return _transportName;
  }
  
  /**
   * @return the transport provider object currently in use
   */
  public final SnmpTransportProviderIf getTransportProviderObject()
  {
    return _transProvider;
  }
  
  /**
   * @return transport options being used
   */
  public final TransportOptionsIf getTransportOptions()
  {
    return _transOptions;
  }
  
  /**
   * @return the Inet address of our end of the socket that we are using
   *  to talk to the peer.
   */
  public final InetAddress getLocalInetAddress()
  {
    return (_transProvider != null) ? 
      _transProvider.getLocalAddress() : null;
  }
  
  /**
   * @return the IP address of our end of the socket that we are using
   *  to talk to the peer.
   */
  public final String getLocalHostAddress()
  {
    return (_transProvider != null) ? 
      NetUtil.getHostAddress(_transProvider.getLocalAddress()) : null;
  }

  /**
   * @return the port of our end of the socket that we are using
   *  to talk to the peer.
   */
  public final int getLocalPort()
  {
    return (_transOptions instanceof AbstractIpTransportOptions) ?
      ((AbstractIpTransportOptions)_transOptions).getLocalPort() : 0;
  }

  /**
   * @return the port of the other end of the socket that we 
   *  are using to send or receive SNMP PDUs
   */
  public final int getRemotePort()
  {
    return _remotePort;
  }
  
  /**
   * @param remotePort the port of the other end of the socket.  This will
   *  default to 161 unless this method is called -- should be called before 
   *  the session is open.
   */
  public final void setRemotePort(int remotePort)
  {
    _remotePort = remotePort;
  }
  
  /**
   * @return local ip address used as the SNMP source address
   *   by the transport provider
   */
  public final InetAddress getSnmpSourceAddress()
  {
    // This needs an open session; before open the provider is null.
    return _transProvider.getSnmpSourceAddress();
  }
  /**
   * @param host is the peer we would be talking to
   * @return local ip address that would be used in the
   *   ip header to talk to the specified peer
   */
  public final String getSnmpSourceAddress(InetAddress host)
  {
    return _transProvider.getSnmpSourceAddress(host);
  }
  
  public void setLocalVPNAddress(String vpnAddr)
  {
    _localVPNAddr = vpnAddr;
  }
  
  public String getLocalVPNAddress()
  {
    return _localVPNAddr;
  }
  
  public void setLocalHost(String host)
  {
    try {
      _localHost = InetAddress.getByName(host);
    }
    catch (UnknownHostException ex) {
      //do nothing
    }
  }
  
  public InetAddress getLocalHost()
  {
    return _localHost;
  }

  public Logger getLogger()
  {
    return _log;
  }
  
  public void setLogger(Logger log)
  {
    _log = log;
  }
  
  public void setPduUserName(String username)
  {
    if (_transProvider != null)
      _transProvider.setPduUserName(username);
  }

  public final synchronized int genReqId()
  {
    // Request ids stay positive and never 0, since processSend treats 0 as unassigned. On overflow
    // they restart at 100: with _ReqId at Integer.MAX_VALUE, the increment gives
    // Integer.MIN_VALUE, so 100 is returned. The counter is static, so it is shared by the TCP and
    // UDP sessions.
    int next = ++_ReqId;
    if (next <= 0)
    {
      _ReqId = 100;
    }
    return _ReqId;
  }
  
  @Override
  public String toString()
  {
    return getName() + ": " + _transProvider; 
  }

  /**
   * Opens the named transport; only the first call initializes the provider.
   */
  public void open(String transportName, TransportOptionsIf opt) 
    throws IOException
  {
    if (!_initd)
    {
      initTransportProvider(transportName, opt);
      _initd = true;
    }
    if (!isAlive())
    {
      if (!_initd)
      {
        start();
      }
    }
  }
  
  /**
   * Opens TCP when snmp.preferTCP is set, otherwise UDP on the given
   * local address and port.
   */
  public void open(InetAddress localAddr, int localPort)
    throws IOException
  {
    if (_PreferTcp)
    {
      // For TCP the given address and port are ignored. The remote port is 161 and the local port
      // comes from snmp.localport, or 0 when that is unset.
      open("tcp", new TcpTransportOptions(null, PORT, 
        _Localport==null?0:_Localport.intValue()));
    }
    else
    {
      UdpTransportOptions opt = new UdpTransportOptions(localAddr != null ? 
        NetUtil.getHostAddress(localAddr) : null, localPort);
      open("udp", opt);
    }
  }
  
  /**
   * Opens TCP when the given protocol is "tcp", otherwise UDP on the given
   * local address and port.
   */
  public void open(InetAddress localAddr, int localPort, 
                   String tranportProtocol)
    throws IOException
  {
    // Unlike getInstance, this comparison ignores case; a null protocol throws
    // NullPointerException.
    if (tranportProtocol.equalsIgnoreCase("tcp"))
    {
      open("tcp", new TcpTransportOptions(null, PORT, 
        _Localport==null?0:_Localport.intValue()));
    }
    else
    {
      UdpTransportOptions opt = new UdpTransportOptions(localAddr != null ? 
        NetUtil.getHostAddress(localAddr) : null, localPort);
      open("udp", opt);
    }
  }
  
  /**
   * Opens the default transport on any local address and port.  Must be
   * called at least once before doing actual work; later calls have no effect.
   */
  public void open()
    throws IOException
  {
    open(null, 0);
  }
  
  public void open(InetAddress localAddr)
    throws IOException
  {
    open(localAddr, 0);
  }

  public void initTransportProvider(String transportName, TransportOptionsIf options)
    throws IOException
  {
    // If the transport name is unchanged and a provider exists, the existing provider is reopened
    // in place. The options are recorded only when open returns true.
    if (transportName.equals(_transportName) && (_transProvider != null))
    {
      if (options == null)
      {
        options = createTransportOptions(transportName);
      }
      if (_transProvider.open(options))
      {
        _transOptions = options;
      }
    }
    else
    {
      try
      {
        SnmpTransportProviderIf newProvider
          = createTransportProvider(transportName);
      
        if (options == null)
        {
          options = createTransportOptions(transportName);
        }
        // The new provider is opened before anything is swapped. If it fails, the exception is
        // wrapped below and the old provider and options stay in use.
        if (!newProvider.open(options))
        {
          throw new IOException("TransportProvider cannot be opened: " + transportName);
        }
      
        // if new transport provider opened successfully, close the old one
        // and set the new one
        SnmpTransportProviderIf oldProvider = _transProvider;
        // Name, options and provider are swapped together under _lockForTransport. Threads waiting
        // on that lock are woken once the new provider is in place. The old provider is closed
        // only afterwards, and a failure to close it is just logged.
        synchronized (_lockForTransport)
        {
          _transportName = transportName;
          _transOptions = options;
          _transProvider = newProvider;
          _transProvider.setCallback(this);
          _lockForTransport.notifyAll();
        }
        _log.debug("New transport provider reinitialized: " + _transportName);
                
        try
        {
          if (oldProvider != null)
            oldProvider.close();
        }
        catch (Exception ex) { _log.warn("Closing previous transport error: " + ex); }
      }
      catch (Exception ex)
      {
        _log.log(Level.ERROR, "initTransportProvider() error", ex);
        throw new IOException(ex.getMessage());
      }
    }
    
    if (_transportName.equals("tcp"))
    {
      // This flag is only ever set to true in this class.
      _TcpSessionOpened = true;
    }
    
    // get localEngineId for local addresses which will be used for snmpv3
    InetAddress localAddr = getLocalInetAddress();
    if (localAddr != null)
    {
      // The engine id follows the most recently opened session's local address. Both sessions
      // write the same static array.
      _MyEngineId = SnmpSession.formEngineId(localAddr.getAddress());
    }
  }  
  
  TransportOptionsIf createTransportOptions(String transportName) 
    throws IOException
  {
    try
    {
      // The keys are "<transport>.options" and "<transport>.provider" in SnmpTransport.properties.
      // A missing key makes Class.forName fail, and that failure surfaces as an IOException naming
      // the transport.
      Class optionClass = Class.forName(_configuration.
        getProperty(transportName + ".options"));
      return (TransportOptionsIf)optionClass.newInstance();
    }
    catch (Exception e)
    {
      throw new IOException("TransportOptions cannot be loaded: " + transportName);
    }
  }
  
  SnmpTransportProviderIf createTransportProvider(String transportName)
    throws IOException
  {
    // load the transport provider
    try
    {
      Class providerClass = Class.forName(_configuration.
        getProperty(transportName + ".provider"));
      return (SnmpTransportProviderIf)providerClass.newInstance();
    }
    catch (Exception e)
    {
      throw new IOException("TransportProvider cannot be loaded: " + transportName);
    }
  }
  
  public void rebind(InetAddress bindAddr)
    throws IOException
  {
    // Only addresses of this host are accepted. Only IP-based options are rebound, and the current
    // provider is reopened with the changed options.
    if (!NetUtil.isLocalHost(NetUtil.getHostAddress(bindAddr)))
    {
      throw new SocketException("Invalid local address: " + 
        NetUtil.getHostAddress(bindAddr));
    }
    if (_transOptions instanceof AbstractIpTransportOptions)
    {
      ((AbstractIpTransportOptions)_transOptions).setLocalHostname(
        NetUtil.getHostAddress(bindAddr));
      _transProvider.open(_transOptions);
    }
  }
  
  @Override
  public void run()
  {
    // register with the timeout monitor
    SnmpTimeout.getInstance().add(this);
  }

  public void close()
  {
    // The session is unregistered from the timeout monitor and the reset timer is stopped before
    // the transport closes, so neither acts on a closing provider.
    SnmpTimeout.getInstance().remove(this);
    if (_resetTimer != null)
    {
      _resetTimer.cancel();
      _resetTimer = null;
    }
    removeAllListeners();
    _closeSession = true;
    try
    {
      if (_transProvider != null)
      {
        _transProvider.close();
        _transProvider = null;
      }
    }
    catch (IOException ex)
    {
      // we are in the process of closing anyway.  ignore
      _log.log(Level.DEBUG, "closing " + getName() + " error", ex);
    }
    
    _log.debug(getName() + " closed");
    return;
  }

  public SnmpPDU send(SnmpPDU pdu)
    throws SnmpException
  {
    // wait to send request if resetting session
    waitingReset();
    // A bottleneck in this underlying infrastructure
    // - best to do things async whenever possible
    synchronized(pdu)
    {
      processSend(pdu, null);
      try
      {
        // Wait for response so that we pass resource unavailable and report pdu back to user
        // to handle on their own
        pdu.wait(pdu._timeout * (pdu.getRetries() * 2l + 1));
      }
      catch (InterruptedException ex)
      {
        pdu.getLogger().warn("caller thread interrupted while waiting PDU response");
      }
    }

    // Throw a send error, if we have one.
    if (pdu._sendException != null)
    {
      // The send error is cleared before it is thrown so that the same PDU can be sent again.
      SnmpException ex = pdu._sendException;
      pdu._sendException = null;
      throw ex;
    }
    
    SnmpPDU rPdu = pdu._response;
    if (rPdu != null)
    {
      if (rPdu.getCommand() == SnmpPDU.REPORT_MSG)
      {
        // A report PDU is thrown as an error only when the request carried variables; otherwise it
        // is returned like a normal response.
        if (pdu.getVariables() != null && pdu.getVariables().size() > 0)
          throw new SnmpReportException(
            SnmpReportException.toError(rPdu._error));
      }
      else if (rPdu.getError() != 0)
      {
        if (rPdu._errorIndex > 0)
        {
          // _errorIndex is 1-based, so index 3 needs at least 3 varbinds before getVb(2) is read.
          if (pdu._response.getVariables().size() > rPdu._errorIndex - 1)
          {
            throw new SnmpVarBindException(
              MibNode.oidToName(pdu._response.getVariables().getVb(
              rPdu._errorIndex - 1).getOid().getValue()) + ": " +
              SnmpException.toError(rPdu.getError()));
          }
          else
          {
            throw new SnmpVarBindException(SnmpException.toError(rPdu.getError()));
          }
        }
        else
        {
          throw new SnmpException(SnmpException.toError(rPdu.getError()));
        }
      }
      
      // The response is cleared so that a reused PDU does not return an earlier answer.
      pdu._response = null;
      return rPdu;
    }

    if (pdu._aaaAuthenticated == true)
      throw new SnmpException("Invalid Credentials");
    else
      throw new SnmpException("timeout");
  }

  public int send(SnmpPDU pdu, SnmpCallbackIf target)
    throws SnmpException
  {
    // wait to send request if resetting session
    waitingReset();
    return processSend(pdu, target);
  }
  
  private int processSend(SnmpPDU pdu, SnmpCallbackIf target)
    throws SnmpException
  {
    // Target and session are set on every send so that responses and timeouts are routed back
    // here.
    pdu._target = target;
    pdu._session = this;

    // Set reqId and fill in defaults for timeout and retries
    if (pdu._reqid == 0)
    {
      pdu._reqid = genReqId();
    }
    if (pdu._timeout < 0)
    {
      pdu._timeout = SnmpPeer._Timeout;
    }
    if (pdu.getRetries() < 0)
    {
      pdu.setRetries(SnmpPeer._Retries);
    }
    if (pdu.getResourceUnavailableRetries() < 0)
    {
      pdu.setResourceUnavailableRetries(SnmpPeer._RuaRetries);
    }
    pdu._sendException = null;
    // Set the number of times to retry, per type.
    pdu._remainingRetries = (pdu._command == SnmpPDU.SET_REQ_MSG) ? 
      0 : pdu._retries;
    pdu._remainingRuaRetries = (pdu._command == SnmpPDU.SET_REQ_MSG) ? 
      0 : pdu._ruaRetries;
    pdu._timeQueued = System.currentTimeMillis();
    
    // Place on the wire
    try
    {
      // With no provider nothing goes on the wire, yet the request id is still returned. A
      // synchronous caller then waits out the full timeout.
      if (_transProvider != null)
        _transProvider.write(pdu);
    }
    catch (SnmpException se)
    {
      throw se;
    }
    
    return pdu._reqid;
  }
  
  /**
   * Method for the trap listener to forward received traps
   * without tring to decode the vbs.
   * @param pdu The trap pdu
   * @throws SnmpException
   */
  public void forwardTrapPDU(SnmpPDU pdu) throws SnmpException {
    // The trap is written as is, with no request id, default values or wait for a reset.
    if (pdu.getLogger().isDebugEnabled())
      pdu.getLogger().debug(pdu);
    
    _transProvider.write(pdu);
  }

  void monitorRequests()
  {
    // wait to send request if resetting session
    waitingReset();
    if (_transProvider != null)
      _transProvider.monitorRequests();
  }
 
  /**
   * Called when a SnmpPeer wants to "lose" connection with us
   * - this only has effect if using TCP
   */
  void disconnectPeer(SnmpPeer peer)
  {
    if (_transportName.equals("tcp") && peer.getAddress() != null)
      ((TcpTransportProvider)_transProvider).closeSession(peer.getAddress(), 
        peer.getPort());
  }

  public void transportLinkdown(SnmpTransportProviderIf provider,
                                InetAddress targetAddr)
  {
  }
    
  // return true when needing reset session
  public boolean needReset()
  {
    long curTime = System.currentTimeMillis();
    return _demandReset || (_resetTimer != null && 
        (curTime - _lastResetTime.get() > _resetTimer.getPeriod()));
  }
  
  // waiting for snmp reset session
  public void waitingReset()
  {
    if (_resetLock.isLocked())
    {
      // isLocked is checked again inside the monitor. Without this, a reset that finished between
      // the outer check and the synchronized block would leave the caller waiting the full second
      // for a notify that has already happened.
      synchronized (_resetLock)
      {
        try
        {
          if (!_resetLock.isLocked()) return;
          // a reset can take a long time, so don't wait indefinitely
          // for its completion
          if (_log.isTraceEnabled())
          {
            _log.trace(this + " enter waitingReset", 
                new Exception ("TraceLogger"));
          }
         // The wait is capped at ResetMaxWaitTime (1000 ms). After that the caller goes on even if
         // the reset is still running.
         _resetLock.wait(ResetMaxWaitTime);
         if (_log.isTraceEnabled())
         {
           _log.trace(this + " out waitingReset", 
              new Exception ("TraceLogger"));
         }
        }
        catch (InterruptedException ex){} // peacefully
      }
    }
  }
  
  public void tryResetSession()
  {
    try
    { 
      // The lock is held while needReset is checked again, so concurrent triggers reset only once.
      // The timestamp and demand flag are cleared before the transport is touched, so later
      // callers see no pending reset.
      _resetLock.lock();
      if (!needReset())
      {
        return;
      }
      _log.info(this + " reset session");
      // 4100: disconnected
      notifyStatus(4100);
      _lastResetTime.set(System.currentTimeMillis());
      // clear demand reset flag
      _demandReset = false;
      // reset udp/tcp session
      resetTransportProvider();
      // clear request queues
      resetQueues();
      // ready for processing new request; 4099: connected
      notifyStatus(4099);
    }
    finally
    {
      // Unlocking first and then calling notifyAll on the same object wakes threads blocked in
      // waitingReset. Those threads find isLocked false and return.
      _resetLock.unlock();
      synchronized (_resetLock)
      {
        _resetLock.notifyAll();
      }
      if (_log.isDebugEnabled())
        _log.debug(this + " done reset session");
    }
  }
  
  public void resetQueues()
  {
    // no session-level queues to reset
  }
  
  public void resetTransportProvider()
  {
    // Reset transport provider
    try
    {
      // Only a TCP provider is stopped here; a UDP reset amounts to the listener notifications and
      // the new timestamp.
      if (_transProvider instanceof com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider)
      {
        ((com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider)_transProvider).stopSession();
      }
    }
    catch (Exception ex)
    {
      // safe to ignore
      if (_log.isDebugEnabled())
      {
        _log.debug(_transProvider + " caught exception from stopping tcp sessions",
                   ex);
      }
    }
  }
  
  @SuppressWarnings("unused")
  private void timeoutPdu(SnmpPDU p)
  {
  }
  
  public void addListener(SessionListener listener)
  {
    if (listener != null)
    {
      _sessionListeners.add(listener);
    }
  }
  
  public void removeListener(SessionListener listener)
  {
    if (listener != null)
    {
      // If cleanup throws, the exception propagates and the listener stays registered.
      listener.cleanup();
      _sessionListeners.remove(listener);
    }
  }
  
  public void removeAllListeners()
  {
    for (final SessionListener l : _sessionListeners)
    {
      // Each failure is swallowed so that one listener cannot keep the others from cleanup or the
      // list from being cleared.
      try
      {
        l.cleanup();
      }
      catch (Throwable ex)
      {
        // ignore it
      }
    }
    _sessionListeners.clear();
  }
  
  // notify session status
  private void notifyStatus(int status)
  {
    // The copy-on-write list iterates over a snapshot, so listeners added during a notification
    // are skipped until the next one. A failing listener is logged at debug and does not stop the
    // others.
    for (SessionListener l : _sessionListeners)
    {
      try
      {
        switch(status)
        {
          case 4099:
            l.connected();
            break;
          case 4100:
            l.disconnected();
            break;
          default:
            // This is SessionListener's notify(int), not Object.notify.
            l.notify(status);
            break;
        }
      }
      catch (Throwable ex)
      {
        if (_log.isDebugEnabled())
        {
          _log.debug(this + " caught exception during notifyStatus to listener:" + l,
              ex);
        }
      }
    }
  }
  
  // reset session
  // option : tcp/udp/both
  public static void resetSession(String option)
  {
    // nothing to do
    if (option == null)
    {
      return;
    }
    
    // release tcp session
    if ((option.startsWith("tcp") || option.startsWith("both")) && (_TcpSession != null))
    {
      _TcpSession._demandReset = true;
      _TcpSession.tryResetSession();
    }
    // release udp session
    if ((option.startsWith("udp") || option.startsWith("both")) && (_UdpSession != null))
    {
      _UdpSession._demandReset = true;
      _UdpSession.tryResetSession();
    }
  }
  
  class ResetTask extends TimerTask
  {
    public void run()
    {
      _demandReset = true;
      tryResetSession();
    }
  }
  
  class ResetTimer extends Timer
  {
    private TimerTask resetTask = new ResetTask();
    private long period = 0;
    private int executeHour = 0;
    
    /**
     * The first run is tomorrow at executeAtHour:00, and hours above 23 become midnight. For
     * example, snmp.resetTime=3 first fires at 03:00 the next day. Daily and weekly schedules
     * repeat at a fixed rate; every other option runs once.
     */
    public ResetTimer (int executeAtHour, int scheduleOption)
    {
      // Timer(String) starts a non-daemon thread, which runs until close cancels it.
      super("SessionResetTimer");
      Calendar time = new GregorianCalendar();
      time.add(Calendar.DAY_OF_MONTH, 1);
      Date executeTime = new GregorianCalendar(time.get (Calendar.YEAR),
          time.get(Calendar.MONTH),
          time.get(Calendar.DAY_OF_MONTH),
          executeAtHour > 23 ? 0 : executeAtHour,
          0).getTime();
      executeHour = executeTime.getHours();
      switch (scheduleOption)
      {
        case Reset_Daily:
          period = DailyPeriod;
          this.scheduleAtFixedRate(resetTask, executeTime, period);
          break;
        case Reset_Weekly:
          period = WeeklyPeriod;
          this.scheduleAtFixedRate(resetTask, executeTime, period);
          break;
        case Reset_Never :
        case Reset_Once :
        default:
          this.schedule(resetTask, executeTime);
          break;
      }
    }
    
    public long getPeriod()
    {
      return period;
    }
    
    public int getExecuteHour()
    {
      return executeHour;
    }
  }
  
  // utility method for public use
  
  public static byte [] formEngineId(byte [] ipAddress)
  {
    // This overwrites bytes 5 to 8 of the shared static array in place and returns that same
    // array. Any earlier reference sees the change. The address needs at least 4 bytes; for a
    // 16-byte address only the first 4 are copied.
    System.arraycopy(ipAddress, 0, _MyEngineId, 5, 4);
    return _MyEngineId;
  }
  
  public static String getStatsInfo()
  {
    StringBuilder sb = new StringBuilder();
    SnmpPeer peer = null;
    // Memory figures are divided by 1000, not 1024.
    sb.append(Runtime.getRuntime().totalMemory() / 1000 + "K Heap Memory (" + //$NON-NLS-1$
        Runtime.getRuntime().freeMemory() / 1000 + "K free)" + //$NON-NLS-1$
        "\nAverage Round Trip Delay, etc:");
    Iterator<Map.Entry<InetAddress, SnmpPeer>> it = SnmpPeer.getPeersIterator();
    while (it.hasNext())
    {
      peer = it.next().getValue();
      int delay = peer.getAverageRoundTripDelay();
      sb.append("\n\t" + NetUtil.getHostAddress(peer.getAddress()) + //$NON-NLS-1$
          "(" + peer._session._transportName + "/" + peer.getVersionString() +
          "/" + (peer.isV3() ? peer.getUserName() : peer.getReadCommunity()) +
          "):\t" + delay + " ms, Rx: " + peer._responseLen + //$NON-NLS-1$ //$NON-NLS-2$
          " / " + peer._nResponses + " = (" + ((peer._nResponses == 0) ? "n/a" : //$NON-NLS-1$ //$NON-NLS-2$
          (peer._responseLen / peer._nResponses + " bytes avg")) + "), " + peer._nDelays + //$NON-NLS-1$ //$NON-NLS-2$
          " discards, " + peer._numSets + " SETs"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // server peers not already listed above
    Iterator<Map.Entry<String, SnmpPeer>> it1 =
      SnmpPeer.getServerPeersIterator();
    while (it1.hasNext())
    {
      peer = it1.next().getValue();
      SnmpPeer cPeer = 
        SnmpPeer.findPeer(peer._addr);
      // A server peer is listed only when no client peer has its address, or when session, user or
      // community differ, so no peer is printed twice.
      if ((cPeer == null) || !GenUtil.equals(peer.getSession(), 
          cPeer.getSession()) || !GenUtil.equals(peer.getUserName(), 
            cPeer.getUserName()) || !GenUtil.equals(
              peer.getReadCommunity(), cPeer.getReadCommunity()))
      {
        int delay = peer.getAverageRoundTripDelay();
        sb.append("\n\t" + NetUtil.getHostAddress(peer.getAddress()) + //$NON-NLS-1$
            "(" + peer._session._transportName + "/" + peer.getVersionString() + //$NON-NLS-1$ //$NON-NLS-2$
            "/" + (peer.isV3() ? peer.getUserName() : peer.getReadCommunity()) + //$NON-NLS-1$
            "):\t" + delay + " ms, Rx: " + peer._responseLen + " / " + //$NON-NLS-1$
            peer._nResponses + " = (" + ((peer._nResponses == 0) ? "n/a" : //$NON-NLS-1$ //$NON-NLS-2$
            (peer._responseLen / peer._nResponses + " bytes avg")) + "), " + //$NON-NLS-1$ //$NON-NLS-2$
            peer._nDelays + " discards, " + peer._numSets + " SETs"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    
    if ((_UdpSession != null) && (_UdpSession._transProvider != null))
    {
      sb.append("\nUDP Provider");
      sb.append(((UdpTransportProvider)_UdpSession._transProvider).getStatsInfo());
    }
    
    if ((_TcpSession != null) && (_TcpSession._transProvider != null))
    {
      sb.append("\nTCP Provider");
      sb.append(((TcpTransportProvider)_TcpSession._transProvider).getStatsInfo());
    }
    
    sb.append("\n").append(CallbackHandler.getInstance());
    sb.append("\n").append(VshManager.getInstance().info());
    
    if (_TcpSession != null && _TcpSession._resetTimer != null)
    {
      sb.append("\n").append("Last reset tcp session time:" +
          new Date(_TcpSession._lastResetTime.get()));
    }
    if (_UdpSession != null && _UdpSession._resetTimer != null)
    {
      sb.append("\n").append("Last reset udp session time:" +
          new Date(_UdpSession._lastResetTime.get()));
    }
    
    return sb.toString();
  }

  public static void clearStats()
  {
    // Counters and lengths of both sessions are zeroed, along with each peer's round-trip delay;
    // the maxima are left as they are.
    if (_UdpSession != null)
    {
      SnmpSession session = _UdpSession;
      _UdpSession._nResponses = 0;
      session._nRequests = 0;
      session = _UdpSession;
      _UdpSession._responseLen = 0;
      session._requestLen = 0;
    }
    if (_TcpSession != null)
    {
      SnmpSession session = _TcpSession;
      _TcpSession._nResponses = 0;
      session._nRequests = 0;
      session = _TcpSession;
      _TcpSession._responseLen = 0;
      session._requestLen = 0;
    }

    Iterator<Map.Entry<InetAddress, SnmpPeer>> it = 
      SnmpPeer.getPeersIterator();
    while (it.hasNext())
    {
      SnmpPeer peer = it.next().getValue();
      peer.resetRoundTripDelay();
    }
  }

  public final static byte[] getMyEngineId()
  {
    return _MyEngineId;
  }
  
  public static boolean isTrace()
  {
    // Only the root "snmp" logger is checked, not the per-transport ones.
    return LogManager.getLogger("snmp").isTraceEnabled();
  }
  
  public static void setTrace(boolean b)
  {
    Level l = b ? Level.ALL : Level.WARN;
    @SuppressWarnings("unchecked")
    Enumeration<Logger> en = LogManager.getCurrentLoggers();
    // Only loggers that already exist are changed; true sets ALL, false sets WARN.
    while (en.hasMoreElements())
    {
      Logger log = en.nextElement();
      // Remember: To not set snmp.trap
      if (log.getName().startsWith("snmp") && !log.getName().equals("snmp.trap"))
        log.setLevel(l);
    }
  }
}
