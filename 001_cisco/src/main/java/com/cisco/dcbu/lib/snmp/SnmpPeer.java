/*
 * SnmpPeer holds the per-agent settings (address, port, timeout, retries, SNMP version, community
 * strings or v3 user credentials with localized keys and engine id/boots/time) and fills every
 * outgoing SnmpPDU from them in setup before handing it to its SnmpSession. Credential setup
 * probes the agent: checkSnmpSession may issue a quick GET and switch the peer from TCP to UDP,
 * and v3 setup also runs a two-phase discovery that learns the engine id, derives keys and reads
 * engine boots/time, restoring all prior state if it fails. Two static caches share peers, one
 * keyed by address and one keyed by a peer id built from address, transport and user or community;
 * getSnmpPeer reuses a cached v3 peer only when its credentials match. Class-wide defaults come
 * from system properties, and the class setters push timeout and retries to every address-cached
 * peer. Set counters and round-trip statistics support diagnostics and the pacing of segmented
 * requests.
 */
package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SNMP peer implementation. Provides the ability to maintain special information
 * needed for a connection between two agents.
 *
 */
public class SnmpPeer implements Serializable, Comparator<SnmpPeer>, Comparable<SnmpPeer> {

   /**
    * Display modes read by toString through _ShowNameBy: by name uses the sysName when it is
    * non-empty, by DNS uses the short host name, and every other case falls back to the numeric
    * host address.
    */
   public static final int SHOW_BY_IP = 0;
   public static final int SHOW_BY_DNS = 1;
   public static final int SHOW_BY_NAME = 2;

   /**
    * Class defaults are read once from system properties when the class loads; each new peer
    * copies _Timeout and _Retries into its own fields, so later changes reach existing peers only
    * through setClassTimeout and setClassRetries, and then only peers in the address cache.
    */
   public static int _Timeout = Integer.getInteger("snmp.timeout", 5000);
   public static short _Retries = Integer.getInteger("snmp.retries", 1).shortValue();
   public static short _RuaRetries = Integer.getInteger("snmp.ruaRetries", 1).shortValue();
   /**
    * Milliseconds before a new AAA attempt is allowed after a failure (default 3600000, one hour);
    * canTryAaaAuth treats 0 as no wait and -1 as never again.
    */
   public static long _AaaRetryIntvl = Long.getLong("snmp.aaaRetryInterval", 3600000L);

   Logger _log; // peer-specific logger; falls back to the session's logger

   static int _ShowNameBy = SHOW_BY_NAME;

   /**
    * Raw bytes of the source address the session reports for this host, filled by
    * getSnmpSrcAddress; stays null when the session gives none or it fails to resolve.
    */
   private byte[] _snmpSrcAddr = null;
   /**
    * Address cache holding at most one peer per InetAddress; single calls are synchronized by the
    * wrapper, while iteration and the check-then-add in getSnmpPeer lock on the map itself.
    */
   private static Map<InetAddress, SnmpPeer> _Peers = Collections.synchronizedMap(new HashMap<InetAddress, SnmpPeer>());
   /**
    * Second pool keyed by getPeerId, so peers for the same address can coexist when their
    * transport or user or community differs.
    */
   private static ConcurrentHashMap<String, SnmpPeer> _PeersByPeerId = new ConcurrentHashMap<String, SnmpPeer>();

   /**
    * Running total of sets across all peers; each incrementSets bumps it together with the peer's
    * own _numSets.
    */
   static int _NumSets;

   InetAddress _addr;
   String _sysName;
   int _port = Integer.getInteger("snmp.port", 161); // agent port
   int _timeout = _Timeout;
   /**
    * Discovery timeout, doubled again by createDiscoverPdu, so the default 5000 gives discovery
    * PDUs 10000.
    */
   int _discTimeout = _Timeout;
   short _retries = _Retries;
   /**
    * Version codes follow getVersionString: 0 v1, 1 v2c, 2 v2, 3 v3; community setup always stores
    * 1.
    */
   int _version = 1;

   /**
    * When true, checkSnmpSession keeps a failing TCP session instead of switching the peer to UDP.
    */
   boolean _tcpOnly = false;

   /**
    * Engine values learned by sendDiscover; being transient, a deserialized peer starts with null
    * or zero here and needs its credentials set again.
    */
   transient byte[] _engineId;
   transient int _engineBoots;
   /**
    * Local wall-clock millisecond at which the agent's engine time was zero; getEngineTime and
    * setEngineTime convert to and from seconds through it.
    */
   private transient long _engineBootTime;
   transient SnmpSession _session;
   transient boolean _tcpTried;

   transient String _readCommunity;
   transient String _writeCommunity;

   // v3 stuff
   transient String _userName;
   /**
    * _privProtocol -1 means no privacy; _authkey1 and _authkey2 are 64-byte buffers built by
    * calcLocalizedKey from the localized auth key, and _privkey is the localized privacy key.
    */
   transient String _authPassword;
   transient int _authProtocol = 0;
   transient int _privProtocol = -1;
   transient String _privPassword = null;
   transient byte[] _authkey1;
   transient byte[] _authkey2;
   transient byte[] _privkey;

   // counters
   transient int _numSets;
   /**
    * Accumulators for response timing; average delay is _roundTripDelay divided by _nResponses.
    */
   transient long _roundTripDelay;
   transient int _nResponses;
   transient int _responseLen;
   transient int _nDelays;

   // aaa remote auth
   transient long _lastAaaAuthFailTime = 0L;
   transient long _lastAaaAuthSuccessTime = 0L;

   transient boolean _sticky; // true == keep in SnmpPeer cache

   /**
    * Upper bound in milliseconds on the pause getSleeptimeForSegments returns.
    */
   private transient int _maxDelay = Integer.getInteger("snmp.maxRoundTripDelay", 200);

   // true if last setup of v3 credential succeeded
   transient boolean _validCredential = false;

   /**
    * Leaves the session null, so credentials must be set before send, setup or close, which use
    * _session directly.
    */
   public SnmpPeer(InetAddress addr) {
      _addr = addr;
   }

   /**
    * Community peer with usePrefer true, so the TCP probe in checkSnmpSession runs when TCP is
    * preferred; failures are only logged and never thrown.
    */
   public SnmpPeer(InetAddress addr, String readCommunity, String writeCommunity, SnmpSession session) {
      this(addr);
      setCredentials(session, readCommunity, writeCommunity);
      getSnmpSrcAddress(session, addr);
   }

   public SnmpPeer(InetAddress addr, String readCommunity, String writeCommunity, SnmpSession session, boolean usePrefer) {
      this(addr);
      setCredentials(session, readCommunity, writeCommunity, usePrefer);
      getSnmpSrcAddress(session, addr);
   }

   /**
    * v3 peer: throws SnmpException when the discovery in setCredentials fails, so no
    * half-configured peer is returned.
    */
   public SnmpPeer(InetAddress addr, SnmpSession session, String userName, String authPassword, int authProtocol,
         String privPassword, int privProtocol) throws SnmpException {
      this(addr);
      setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol);
      getSnmpSrcAddress(session, addr);
   }

   public SnmpPeer(InetAddress addr, SnmpSession session, String userName, String authPassword, int authProtocol,
         String privPassword, int privProtocol, boolean usePrefer) throws SnmpException {
      this(addr);
      setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol, usePrefer);
      getSnmpSrcAddress(session, addr);
   }

   /**
    * Same as the v3 constructor but with a custom discovery timeout, set before setCredentials
    * because discovery reads it.
    */
   public SnmpPeer(InetAddress addr, SnmpSession session, String userName, String authPassword, int authProtocol,
         String privPassword, int privProtocol, int discTimeout) throws SnmpException {
      this(addr);
      _discTimeout = discTimeout;
      setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol);
      getSnmpSrcAddress(session, addr);
   }

   public SnmpPeer(InetAddress addr, SnmpSession session, String userName, String authPassword, int authProtocol,
         String privPassword, int privProtocol, int discTimeout, boolean usePrefer) throws SnmpException {
      this(addr);
      _discTimeout = discTimeout;
      setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol, usePrefer);
      getSnmpSrcAddress(session, addr);
   }

   /**
    * Authentication-only user: auth protocol 0, privacy protocol -1 and a null privacy password,
    * so no privacy key is ever applied.
    */
   public SnmpPeer(InetAddress addr, SnmpSession session, String userName, String authPassword) throws SnmpException {
      this(addr, session, userName, authPassword, 0, null, -1);
   }

   public SnmpPeer(InetAddress addr, SnmpSession session, String userName, String authPassword, boolean usePrefer)
         throws SnmpException {
      this(addr, session, userName, authPassword, 0, null, -1, usePrefer);
   }

   /**
    * Returns the cached peer when both it and the request are v3 with the same user name and
    * identical credentials, and throws when the name matches but anything else differs. Otherwise
    * a fresh peer is configured and returned; it enters the address cache only when no peer holds
    * that address yet, so a peer for a second user at a cached address is returned but not cached.
    */
   public static SnmpPeer getSnmpPeer(InetAddress addr, int port, SnmpSession session, SnmpUser snmpUser)
         throws SnmpException {
      if (snmpUser == null)
         throw new SnmpException("null snmp credential is passed in");
      SnmpPeer peer = SnmpPeer.findPeer(addr);
      if (peer != null) {
         // Security model 3 is taken to mean the user is a UsmUser; the cast fails for any other
         // class.
         if (peer.isV3() && snmpUser.getSecurityModel() == 3
               && peer.getUserName().equals(((UsmUser) snmpUser).getUserName())) {
            // same user name, same security model
            if (peer.hasCerdentialAs(snmpUser))
               return peer;
            else
               throw new SnmpException(
                     "peer can not be created this time, there is another peer with same user name but different password/auth-priv already existing in the system cache");
         }
      }

      // different user name or different version
      SnmpPeer newPeer = new SnmpPeer(addr);
      // A port of 0 or less keeps the default agent port.
      if (port > 0)
         newPeer.setPort(port);
      if (snmpUser.getSecurityModel() == 3) {
         UsmUser usmUser = (UsmUser) snmpUser;
         newPeer.setCredentials(session, usmUser.getUserName(), usmUser.getAuthPassword(),
               usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(), usmUser.getPrivacyProtocol());
      }
      else {
         CommunityUser communityUser = (CommunityUser) snmpUser;
         newPeer.setCredentials(session, communityUser.getCommunity(), communityUser.getCommunity());
      }
      newPeer.getSnmpSrcAddress(session, addr);

      // Checks again under the lock because another thread may have cached a peer since the lookup
      // above; that earlier peer is kept and this caller still gets its own uncached peer.
      synchronized (_Peers) {
         if (SnmpPeer.findPeer(addr) == null)
            SnmpPeer.addPeer(newPeer);
      }
      return newPeer;
   }

   public static SnmpPeer getSnmpPeer(InetAddress addr, int port, SnmpSession session, SnmpUserOpt snmpUserOpt)
         throws SnmpException {
      if (snmpUserOpt == null)
         throw new SnmpException("null snmp credential is passed in");
      // Converts the option object and then follows the same cache rules as the SnmpUser overload.
      SnmpUser snmpUser = SnmpUserOpt.convertToSnmpUser(snmpUserOpt);
      return getSnmpPeer(addr, port, session, snmpUser);
   }

   public static SnmpPeer getSnmpPeer(InetAddress addr, SnmpSession session, SnmpUser snmpUser) throws SnmpException {
      return getSnmpPeer(addr, 0, session, snmpUser);
   }

   public static SnmpPeer getSnmpPeer(InetAddress addr, SnmpSession session, SnmpUserOpt snmpUser) throws SnmpException {
      return getSnmpPeer(addr, 0, session, snmpUser);
   }

   /**
    * Always builds a new peer and never reads or writes either cache; a community user supplies
    * one string for both read and write.
    */
   public static SnmpPeer createSnmpPeer(InetAddress addr, SnmpSession session, SnmpUser snmpUser)
         throws SnmpException {
      if (snmpUser == null)
         throw new SnmpException("null snmp credential is passed in");

      SnmpPeer newPeer = null;
      if (snmpUser.getSecurityModel() == 3) {
         UsmUser usmUser = (UsmUser) snmpUser;
         newPeer = new SnmpPeer(addr, session, usmUser.getUserName(), usmUser.getAuthPassword(),
               usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(), usmUser.getPrivacyProtocol());
      }
      else {
         CommunityUser communityUser = (CommunityUser) snmpUser;
         newPeer = new SnmpPeer(addr, communityUser.getCommunity(), communityUser.getCommunity(), session);
      }

      return newPeer;
   }

   /**
    * Copies only credentials and session to a new address; port, timeouts and retries fall back to
    * class defaults, and a v3 clone runs full discovery against the new address, so it can throw.
    */
   public SnmpPeer clone(InetAddress newAddr) throws SnmpException {
      return _version == 3 ? new SnmpPeer(newAddr, _session, _userName, _authPassword,
            _authProtocol, _privPassword, _privProtocol) : new SnmpPeer(newAddr, _readCommunity, _writeCommunity,
            _session);
   }

   /**
    * The two strings are read as user name and auth password for a v3 peer, or as read and write
    * communities otherwise; the remaining v3 settings come from this peer.
    */
   public SnmpPeer clone(InetAddress newAddr, String userNameReadComm, String passwordWriteComm) throws SnmpException {
      return _version == 3 ? new SnmpPeer(newAddr, _session, userNameReadComm, passwordWriteComm,
            _authProtocol, _privPassword, _privProtocol) : new SnmpPeer(newAddr, userNameReadComm, passwordWriteComm,
            _session);
   }

   public void setCredentials(SnmpSession session, String userName, String authPassword, int authProtocol,
         String privPassword, int privProtocol) throws SnmpException {
      setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol, true);

   }

   /**
    * Snapshots every field that discovery or the probe can change, switches to v3 and clears the
    * engine id so discovery learns a fresh one. Any SnmpException from the probe or discovery
    * restores the snapshot, including a session swapped by checkSnmpSession, marks the credential
    * invalid and rethrows.
    */
   public void setCredentials(SnmpSession session, String userName, String authPassword, int authProtocol,
         String privPassword, int privProtocol, boolean usePrefer) throws SnmpException {

      int oldVersion = _version;
      byte[] oldEngineId = _engineId;
      int oldEngineBoots = _engineBoots;
      long oldEngineBootTime = _engineBootTime;
      SnmpSession oldSession = _session;
      boolean oldTcpTried = _tcpTried;
      String oldReadCommunity = _readCommunity;
      String oldWriteCommunity = _writeCommunity;
      String oldUserName = _userName;
      String oldAuthPassword = _authPassword;
      int oldAuthProt = _authProtocol;
      int oldPrivProt = _privProtocol;
      String oldPrivPassword = _privPassword;
      byte[] oldAuthkey1 = _authkey1;
      byte[] oldAuthkey2 = _authkey2;
      byte[] oldPrivkey = _privkey;
      long oldAaaAuthFailTime = _lastAaaAuthFailTime;
      long oldAaaAuthSuccessTime = _lastAaaAuthSuccessTime;

      // The version must be 3 before the probe, because setup fills the probe PDU with v3 fields
      // only when _version is 3.
      _version = 3;
      _session = session;

      _engineId = null;
      _userName = userName;
      _authPassword = authPassword;
      _authProtocol = authProtocol;
      _privProtocol = privProtocol;
      _privPassword = privPassword;
      _lastAaaAuthFailTime = 0L;
      _lastAaaAuthSuccessTime = 0L;

      try {
         // The probe only logs its failures and may move the peer to UDP; a failure here comes
         // from sendDiscover.
         checkSnmpSession(usePrefer);
         sendDiscover(usePrefer);
         _validCredential = true;
      }
      catch (SnmpException se) {
         _version = oldVersion;
         _engineId = oldEngineId;
         _engineBoots = oldEngineBoots;
         _engineBootTime = oldEngineBootTime;
         _session = oldSession;
         _tcpTried = oldTcpTried;

         _readCommunity = oldReadCommunity;
         _writeCommunity = oldWriteCommunity;

         _userName = oldUserName;
         _authPassword = oldAuthPassword;
         _authProtocol = oldAuthProt;
         _privProtocol = oldPrivProt;
         _privPassword = oldPrivPassword;
         _authkey1 = oldAuthkey1;
         _authkey2 = oldAuthkey2;
         _privkey = oldPrivkey;
         _lastAaaAuthFailTime = oldAaaAuthFailTime;
         _lastAaaAuthSuccessTime = oldAaaAuthSuccessTime;

         _validCredential = false;
         throw se;
      }
   }

   public void setCredentials(SnmpSession session, String readCommunity, String writeCommunity) {
      setCredentials(session, readCommunity, writeCommunity, true);
   }

   /**
    * With no session given, TCP is chosen only when TCP is preferred, a TCP session is open, the
    * address is IPv4 and IPv4 is supported; otherwise the shared UDP session is used.
    */
   public void setCredentials(SnmpSession session, String readCommunity, String writeCommunity, boolean usePrefer) {

      if (session != null)
         _session = session;
      else
         _session = SnmpSession._PreferTcp && SnmpSession._TcpSessionOpened && (_addr instanceof Inet4Address)
               && NetUtil._SupportIPv4 ? SnmpSession.getInstance("tcp") : SnmpSession
               .getInstance("udp");

      _readCommunity = readCommunity;
      _writeCommunity = writeCommunity;
      _version = 1;
      // Never throws: a failed probe is logged or leads to an AAA attempt, and the call returns.
      checkSnmpSession(usePrefer);
   }

   private void checkSnmpSession() {
      checkSnmpSession(true);
   }

   /**
    * With usePrefer, the probe runs only when TCP is preferred globally and the current session is
    * TCP or null; without it, it always runs. A GET of one variable either succeeds or its cause
    * decides the outcome: a TCP connection error or a plain timeout moves the peer to UDP unless
    * it is TCP-only, an authorization error triggers aaaAuthenticate, and anything else is only
    * logged.
    */
   private void checkSnmpSession(boolean usePrefer) {

      if (usePrefer && !SnmpSession._PreferTcp)
         return;

      if (usePrefer && _session != null && !_session.getTransportProvider().equalsIgnoreCase("tcp"))
         return;

      VarBindList varList = new VarBindList();
      // A single-varbind GET of SnmpSession._SysObjectIDOid with instance 0; it is sent through
      // SnmpFetch with this peer, so setup supplies address, credentials and timeout.
      varList.add(new SnmpVarBind(new SnmpOID(SnmpSession._SysObjectIDOid, 0)));
      try {
         SnmpFetch.get(this, varList);
      }
      catch (SnmpException se) {
         Throwable th = se.getCause();
         if (th != null && th instanceof SnmpTcpConnectionException) {
            // fallback to UDP
            if (!_tcpOnly && _session.getTransportProvider().equalsIgnoreCase("tcp")) {
               //fallback to UDP for this 1st quick test
               SnmpSession session = SnmpSession.getInstance("udp");
               // No transport object means the shared UDP session is not open yet; it is opened on
               // the local host with the snmp.localport property, and if that fails the peer keeps
               // its TCP session.
               if (session.getTransportProviderObject() == null) {
                  try {
                     session.open(InetAddress.getLocalHost(), Integer.parseInt(System.getProperty("snmp.localport",
                           "0")), "udp");
                     _session = session; //use UDP for peer ever since
                  }
                  catch (Exception e) {
                     getLogger().warn(e);
                  }
               }
               else
                  _session = session; //use UDP for peer ever since
            }
            getLogger().warn(_addr.toString() + " -- " + se.getMessage());
         }
         else if (th == null && se.isTimeOut()) {
            //fallback to UDP
            if (!_tcpOnly && _session.getTransportProvider().equalsIgnoreCase("tcp")) {
               SnmpSession session = SnmpSession.getInstance("udp");
               if (session.getTransportProviderObject() == null) {
                  try {
                     session.open(InetAddress.getLocalHost(), Integer.parseInt(System.getProperty("snmp.localport",
                           "0")), "udp");
                     _session = session; //use UDP for peer ever since
                  }
                  catch (Exception e) {
                     getLogger().warn(e);
                  }
               }
               else
                  _session = session; //use UDP for peer ever since
            }
            getLogger().warn(_addr.toString() + " -- " + se.getMessage());
         }
         else if (th == null && se.getMessage().equalsIgnoreCase("authorizationerror")) {
            // v3 authentication check
            try {
               // The outcome is only logged; a successful AAA sync does not repeat the GET.
               aaaAuthenticate();
            }
            catch (Exception e) {
               getLogger().warn(_addr.toString() + " -- " + e.getMessage());
               getLogger().warn(_addr.toString() + " -- " + se.getMessage());
            }
         }
         else {
            getLogger().warn(_addr.toString() + " -- " + se.getMessage());
         }
      }
   }

   /**
    * Discovery in two phases. First an empty v3 GET goes to each candidate session in turn until
    * one answers; that session becomes the peer's and its reply gives the engine id. Keys are then
    * localized to that id and an authenticated discovery PDU is sent, whose reply must carry error
    * code 25 to supply engine boots and time. This variant always picks sessions from the global
    * preference and sets the PDU user name on the session during the first phase.
    */
   public void sendDiscover() throws SnmpException {
      SnmpPDU pdu = null;
      SnmpPDU resp = null;

      _tcpTried = false;
      _lastAaaAuthFailTime = 0L;

      SnmpSession[] ses = SnmpSession._PreferTcp && SnmpSession._TcpSessionOpened && (_addr instanceof Inet4Address)
            && NetUtil._SupportIPv4 ? new SnmpSession[] {
            SnmpSession.getInstance("tcp"),
            SnmpSession.getInstance("udp")
         }
            : new SnmpSession[] { SnmpSession.getInstance("udp") };
      // TCP is tried before UDP; a TCP failure is logged at debug and the loop moves on, while a
      // UDP failure is rethrown. The finally block sets _tcpTried whenever TCP was attempted,
      // whether or not it answered.
      for (int i = 0; i < ses.length; i++) {
         try {
            pdu = createDiscoverPdu();
            ses[i].setPduUserName(_userName);
            resp = ses[i].send(pdu);
            _session = ses[i];
            ses[i].setPduUserName(null);
            setEngineId(resp.getEngineId());
            break;
         }
         catch (SnmpException se) {
            if (ses[i].getTransportProvider().equals("udp"))
               throw se;
            else {
               if (getLogger().isDebugEnabled()) {
                  getLogger().debug(
                        "SnmpPeer " + NetUtil.getHostAddress(_addr) + " trying SNMP/TCP failed: " + se.getMessage());
               }
            }
         }
         finally {
            if (ses[i].getTransportProvider().equals("tcp"))
               _tcpTried = true;
         }
      }

      if (getLogger().isDebugEnabled()) {
         getLogger().debug(
               "SnmpPeer " + NetUtil.getHostAddress(_addr) + " using "
                     + _session.getTransportProvider().toUpperCase() + " transport");
      }

      // Must follow the first phase, because the localized keys are derived from the engine id it
      // just stored.
      calcLocalizedKey();
      pdu = createDiscoverPdu();
      pdu.setUserName(_userName);
      pdu._authProtocol = _authProtocol;
      // A privacy key is attached only when both a privacy protocol and a privacy password are
      // set.
      if (_privProtocol != -1 && _privPassword != null) {
         pdu._privProtocol = _privProtocol;
         pdu._privKey = _privkey;
      }
      pdu._engineId = _engineId;
      pdu._authKey1 = _authkey1;
      pdu._authKey2 = _authkey2;

      resp = _session.send(pdu);
      // Error code 25 on the authenticated reply is the success case here; any other code becomes
      // an SnmpException carrying its text.
      if ((resp.getError()) == 25) {
         setEngineBoots(resp.getEngineBoots());
         setEngineTime(resp.getEngineTime());
      }
      else {
         // When the PDU was marked AAA-authenticated, the failure time is recorded so
         // canTryAaaAuth throttles further attempts.
         if (pdu._aaaAuthenticated) { //bad user/password
            _lastAaaAuthFailTime = System.currentTimeMillis();
         }
         throw new SnmpException(SnmpException.toError(resp.getError()));
      }
   }

   /**
    * Same two-phase discovery, but with usePrefer false and an existing session the current
    * transport is respected: a TCP session is tried first with UDP as fallback, and a UDP session
    * is tried alone. It does not set a PDU user name on the session.
    */
   public void sendDiscover(boolean usePrefer) throws SnmpException {
      SnmpPDU pdu = null;
      SnmpPDU resp = null;

      _tcpTried = false;
      _lastAaaAuthFailTime = 0L;

      SnmpSession[] ses = null;

      // respect existing session state
      if (!usePrefer && _session != null) {
         ses = _session.getTransportProvider().equalsIgnoreCase("tcp") ? new SnmpSession[] {
               _session, SnmpSession.getInstance("udp") } : new SnmpSession[] { _session };
      }
      else {
         ses = SnmpSession._PreferTcp && SnmpSession._TcpSessionOpened && (_addr instanceof Inet4Address)
               && NetUtil._SupportIPv4 ? new SnmpSession[] {
               SnmpSession.getInstance("tcp"),
               SnmpSession.getInstance("udp") } : new SnmpSession[] { SnmpSession
               .getInstance("udp") };
      }

      for (int i = 0; i < ses.length; i++) {
         try {
            pdu = createDiscoverPdu();
            resp = ses[i].send(pdu);
            _session = ses[i];
            setEngineId(resp.getEngineId());
            break;
         }
         catch (SnmpException se) {
            if (ses[i].getTransportProvider().equals("udp"))
               throw se;
            else {
               if (getLogger().isDebugEnabled()) {
                  getLogger().debug(
                        "SnmpPeer " + NetUtil.getHostAddress(_addr) + " trying SNMP/TCP failed: " + se.getMessage());
               }
            }
         }
         finally {
            if (ses[i].getTransportProvider().equals("tcp"))
               _tcpTried = true;
         }
      }

      if (getLogger().isDebugEnabled()) {
         getLogger().debug(
               "SnmpPeer " + NetUtil.getHostAddress(_addr) + " using "
                     + _session.getTransportProvider().toUpperCase() + " transport");
      }

      calcLocalizedKey();
      pdu = createDiscoverPdu();
      pdu.setUserName(_userName);
      pdu._authProtocol = _authProtocol;
      if (_privProtocol != -1 && _privPassword != null) {
         pdu._privProtocol = _privProtocol;
         pdu._privKey = _privkey;
      }
      pdu._engineId = _engineId;
      pdu._authKey1 = _authkey1;
      pdu._authKey2 = _authkey2;

      resp = _session.send(pdu);
      if ((resp.getError()) == 25) {
         setEngineBoots(resp.getEngineBoots());
         setEngineTime(resp.getEngineTime());
      }
      else {
         if (pdu._aaaAuthenticated) { //bad user/password
            _lastAaaAuthFailTime = System.currentTimeMillis();
         }
         throw new SnmpException(SnmpException.toError(resp.getError()));
      }
   }

   /**
    * Empty v3 GET addressed to this peer; its timeout is twice _discTimeout, for example 10000 for
    * a 5000 discovery timeout.
    */
   private SnmpPDU createDiscoverPdu() {
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
      pdu._peer = this;
      pdu.setVersion(3);
      pdu.setAddress(_addr);
      pdu.setPort(_port);
      pdu.setTimeout(_discTimeout * 2);
      return pdu;
   }

   /**
    * Each password is turned into a key with the auth protocol and localized to the current engine
    * id, so it must run after discovery. The auth key is split into two 64-byte buffers; the
    * privacy key is derived with _authProtocol, not _privProtocol. When a password is null its key
    * field keeps its previous value.
    */
   public final void calcLocalizedKey() {
      if (_authPassword != null) {
         byte[] passwKey = SnmpCrypto.passwordToKey(_authPassword, _authProtocol);
         byte[] authkey = SnmpCrypto.getLocalizedKey(passwKey, _engineId, _authProtocol);
         _authkey1 = new byte[64];
         _authkey2 = new byte[64];
         SnmpCrypto.calcLocalizedKeys(authkey, _authkey1, _authkey2);
      }

      if (_privPassword != null) {
         byte[] privKey = SnmpCrypto.passwordToKey(_privPassword, _authProtocol);
         _privkey = SnmpCrypto.getLocalizedKey(privKey, _engineId, _authProtocol);
      }
   }

   public void setSysName(String sysName) {
      _sysName = sysName;
   }

   public String getSysName() {
      return _sysName;
   }

   /**
    * Asynchronous send: setup fills the PDU, the session delivers the reply to the callback, and
    * the request id on the PDU is returned for matching.
    */
   public int send(SnmpPDU pdu, SnmpCallbackIf target) throws SnmpException {
      setup(pdu);
      _session.send(pdu, target);
      return pdu._reqid;
   }

   public SnmpPDU send(SnmpPDU pdu) throws SnmpException {
      setup(pdu);
      return _session.send(pdu);
   }

   /**
    * Replaces the session with the default instance and clears _tcpTried, locking on the old
    * session object while doing so.
    */
   public void checkSnmpConnection() {
      synchronized (_session) {
         _session = SnmpSession.getInstance();
         _tcpTried = false;
      }
   }

   /**
    * Synchronized on the peer, so sets through one peer run one at a time. More variables than
    * SnmpFetch._Max go through SnmpFetch.set, fewer go out directly; send runs setup again, which
    * leaves already-filled fields unchanged. On failure with a response, the message is rewritten
    * by getSnmpErrorDetail.
    */
   public synchronized SnmpPDU set(SnmpPDU pdu) throws SnmpException {
      setup(pdu);

      try {
         if (pdu.getVariables().size() > SnmpFetch._Max)
            return SnmpFetch.set(this, pdu);
         else
            return send(pdu);
      }
      catch (SnmpException ex) {
         // If SNMP error, convert it to detailed error.
         if (pdu._response != null) {
            throw new SnmpException(getSnmpErrorDetail(ex.getMessage(), pdu._response));
         }
         else
            throw ex;
      }
   }

   /**
    * Every failure is passed through getSnmpErrorDetail with the request PDU, so a genErr may cost
    * an extra getBulk.
    */
   public synchronized SnmpPDU setFrag(SnmpPDU pdu) throws SnmpException {
      try {
         return SnmpFetch.setFrag(this, pdu);
      }
      catch (SnmpException ex) {
         // If SNMP error, might convert it to detailed error.
         throw new SnmpException(getSnmpErrorDetail(ex.getMessage(), pdu));
      }
   }

   // This helper method is introduced for error details in text.
   // The SNMP response id is used to get the corresponding error string.
   public String getSnmpErrorDetail(String errorInput, SnmpPDU pdu) {
      // For inconsistentValue, the failing variable is looked up in the MIB and a row-status type
      // or a name containing RowStatus yields "This entry already exists."; any exception there
      // returns the input unchanged. Only genErr goes on to a getBulk of the fixed OID table
      // below, returning the value whose last sub-identifier equals the PDU's request id.
      int[] snmpErrorDescription = new int[] { 1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1, 5 };

      try {
         if (errorInput.indexOf("inconsistentValue") != -1) {

            // Try to get the failing Oid.
            SnmpOID o = pdu.getVariables().getVb(pdu.getErrorIndex() - 1).getOid();
            MibNode n = MibNode.lookupOid(o.getValue());
            String mibName = MibNode.oidToName(o.getValue());

            if ((n.getTCLabel() != null)
                  && ((n.getTCLabel().equals("RowStatus")) || (n.getTCLabel().equals("UserRowStatus")) || (n
                        .getTCLabel().equals("EntryStatus")))) {
               return "This entry already exists.";
            }
            // There is MIB lexicon symbol detected.
            else if ((mibName.indexOf("RowStatus")) != -1) {
               return "This entry already exists.";
            }
         }
      }
      catch (Exception ex) {
         //problem getting the error or the oid
         return errorInput;
      }

      // Make sure it is a genErr
      if ((errorInput.indexOf("genErr")) == -1) {
         return errorInput;
      }

      // Retrieve the error description from the Cisco enterprise error table.
      String errorDescription = "";

      VarBindList vbl = new VarBindList(1);
      vbl.add(snmpErrorDescription);

      SnmpPDU rspPdu = null;
      try {
         rspPdu = SnmpFetch.getBulk(this, vbl);
      }
      catch (SnmpException ex2) {
         return "Exception: Could Not Retrieve Error Description";
      }

      // Try to get the error description.
      VarBindList rspVbl = rspPdu.getVariables();
      if (rspVbl.size() < 1) {
         return "No Error Description found ";
      }

      Iterator it = rspVbl.iterator();
      while (it.hasNext()) {
         // Find the last octet of OID is same as the pdu id.
         SnmpVarBind vb = (SnmpVarBind) it.next();
         // A row OID whose last sub-identifier is 4711 matches a PDU whose request id is 4711.
         int reqId = vb.getOid().getIndexFromEnd(0);
         if (reqId == pdu._reqid) {
            errorDescription = vb.getVar().toString();
            break;
         }
      }

      // Empty when no returned row matched the request id.
      return errorDescription;
   }

   // This function will provide the SNMP oid for getting the error details for this pdu.
   // The SNMP response id is used to get the corresponding error string.

   public int[] getSnmpErrorOid(int reqId)
   {
     int[] snmpErrorDescription = new int[] { 1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1, 5 };

     byte b[];
     if (_session.getLocalHost() == null)
     {
       InetAddress srcaddr = _session.getSnmpSourceAddress();
       if (srcaddr != null)
         b = srcaddr.getAddress();
       else {
         try {
           b = InetAddress.getLocalHost().getAddress();
         }
         catch (UnknownHostException uhe)
         {
           b = new byte[4];
           b[0] = 127; b[1] = 0; b[2] = 0; b[3] = 1;
         }
       }
     }
     else {
       b = _session.getLocalHost().getAddress();
     }

     String vpnAddr = _session.getLocalVPNAddress();
     if ((vpnAddr != null) && (vpnAddr.length() != 0)) {
       try {
         b = InetAddress.getByName(vpnAddr).getAddress();
       }
       catch (UnknownHostException uhe)
       {
       }

     }

     int[] oid = new int[snmpErrorDescription.length + b.length + 2];

     System.arraycopy(snmpErrorDescription, 0, oid, 0, snmpErrorDescription.length);

     // 2 marks a 16-byte address and 1 marks any other length.
     oid[snmpErrorDescription.length] = (b.length == 16 ? 2 : 1);

     // Now we need to encode the address in to a sequence of
     // integers. To do this, we put the length of the address
     // first, and then each of the bytes of the address in turn
     // must be made into a positive integer.
     int offset = b.length + 1;
     // The mask makes each signed byte non-negative, so a byte of -64 becomes 192.
     for (int i = 0; i < b.length; i++) {
       oid[(oid.length - (offset - i))] = (b[i] & 0xFF);
     }

     oid[(oid.length - 1)] = reqId;

     return oid;
   }

   /**
    * In DNS mode a name that starts with a letter is cut at its first dot, so host.domain becomes
    * host, while a name starting with a digit is returned whole. Name mode falls through to the
    * address when sysName is null or empty.
    */
   public String toString() {

      if (_ShowNameBy == SHOW_BY_NAME) {
         if (_sysName != null && _sysName.length() > 0)
            return _sysName;
      }
      else if (_ShowNameBy == SHOW_BY_DNS) {
         // getHostName can trigger a reverse lookup in the standard library.
         String name = _addr.getHostName();
         if (Character.isLetter(name.charAt(0))) {
            int dot = name.indexOf('.');
            if (dot != -1)
               name = name.substring(0, dot);
         }
         return name;
      }

      if (_addr == null) {
         return "No IP Address";
      }
      return NetUtil.getHostAddress(_addr);
   }

   /**
    * Resolves the source address the session reports for this host into raw bytes; errors are only
    * logged at debug and leave the field null.
    */
   private void getSnmpSrcAddress(SnmpSession session, InetAddress host) {
      if (session == null || host == null)
         return;
      String srcAddr = session.getSnmpSourceAddress(host);
      if (srcAddr != null) {
         try {
            _snmpSrcAddr = InetAddress.getByName(srcAddr).getAddress();
         }
         catch (Exception e) {
            getLogger().debug("Detecting SnmpPeer " + getAddress() + " error: " + e);
         }
      }
   }

   /**
    * Fills a PDU from the peer without overwriting retries, timeout or community the caller
    * already set. A retries value of -1 inherits the peer's; a timeout of 0 or -1 inherits it and
    * doubles it for 20 or more variables and again for a SET, so 5000 becomes 20000 for a
    * 25-variable SET. v3 copies user, keys, engine id and boots and the current engine time; other
    * versions choose the write community for SET and the read community otherwise.
    */
   public void setup(SnmpPDU pdu) {
      pdu._peer = this;
      pdu._address = _addr;
      pdu._port = _port;
      if (pdu._retries == -1)
         pdu._retries = _retries;
      if (pdu._timeout == -1 || pdu._timeout == 0) {
         // double timeout if pdu is large
         pdu._timeout = _timeout;
         if (pdu.getVariables().size() >= 20) {
            pdu._timeout *= 2;
         }
         // double timeout if pdu set
         if (pdu._command == SnmpPDU.SET_REQ_MSG) {
            pdu._timeout *= 2;
         }
      }
      if (_version == 3) {
         pdu._version = 3;
         pdu._userName = _userName;
         pdu._authProtocol = _authProtocol;
         pdu._privProtocol = _privProtocol;
         pdu._engineId = _engineId;
         pdu._engineBoots = _engineBoots;
         pdu._engineTime = getEngineTime();
         pdu._authKey1 = _authkey1;
         pdu._authKey2 = _authkey2;
         if (_privProtocol != -1 && _privPassword != null)
            pdu._privKey = _privkey;
      }
      else {
         pdu._version = _version;
         if (pdu._community == null) {
            pdu._community = pdu._command == SnmpPDU.SET_REQ_MSG ? _writeCommunity : _readCommunity;
         }
      }
   }

   public final SnmpSession getSession() {
      return _session;
   }

   /**
    * Also clears _tcpTried, since that flag described the previous session.
    */
   public final void setSession(SnmpSession session) {
      _session = session;
      _tcpTried = false;
   }

   public final InetAddress getAddress() {
      return _addr;
   }

   public final void setAddress(InetAddress addr) {
      _addr = addr;
   }

   public final int getVersion() {
      return _version;
   }

   /**
    * Changes only the version code; the community or v3 fields already stored stay as they are.
    */
   public final void setVersion(int version) {
      _version = version;
   }

   public final String getVersionString() {
      switch (_version) {
      case 0:
         return "v1";
      case 1:
         return "v2c";
      case 2:
         return "v2";
      case 3:
         return "v3";
      default:
         return "unknown";
      }
   }

   public boolean isV3() {
      return _version == 3;
   }

   public boolean isTcpOnly() {
      return _tcpOnly;
   }

   public void setTcpOnly(boolean _tcpOnly) {
      this._tcpOnly = _tcpOnly;
   }

   public final void setPort(int port) {
      _port = port;
   }

   public final int getPort() {
      return _port;
   }

   public final void setReadCommunity(String readCommunity) {
      _readCommunity = readCommunity;
   }

   public String getReadCommunity() {
      return _readCommunity;
   }

   public final void setWriteCommunity(String writeCommunity) {
      _writeCommunity = writeCommunity;
   }

   public String getWriteCommunity() {
      return _writeCommunity;
   }

   public final int getTimeout() {
      return _timeout;
   }

   /**
    * Any non-positive timeout is stored as -1.
    */
   public final void setTimeout(int timeout) {
      _timeout = timeout > 0 ? timeout : -1;
   }

   public static final int getClassTimeout() {
      return _Timeout;
   }

   /**
    * Updates the default for later peers and overwrites the timeout of every address-cached peer;
    * peers only in the id pool or in no cache keep theirs.
    */
   public static final void setClassTimeout(int timeout) {
      _Timeout = timeout <= 0 ? -1 : timeout;
      synchronized (_Peers) {
         for (SnmpPeer peer : _Peers.values()) {
            peer._timeout = _Timeout;
         }
      }
   }

   public final int getRetries() {
      return _retries;
   }

   public final void setRetries(int retries) {
      // Negative values become -1 and others are narrowed to short, so 70000 would be stored as
      // 4464.
      _retries = retries < 0 ? -1 : (short) retries;
   }

   public static final int getClassRetries() {
      return _Retries;
   }

   public static final void setClassRetries(int retries) {
      _Retries = retries < 0 ? -1 : (short) retries;
      synchronized (_Peers) {
         for (SnmpPeer peer : _Peers.values()) {
            peer._retries = _Retries;
         }
      }
   }

   // v3 stuff
   public final byte[] getEngineId() {
      return _engineId;
   }

   public final void setEngineId(byte[] engineId) {
      _engineId = engineId;
   }

   public final int getEngineBoots() {
      return _engineBoots;
   }

   public final void setEngineBoots(int engineBoots) {
      _engineBoots = engineBoots;
   }

   /**
    * Seconds since the stored boot instant: after setEngineTime(100) a call 5000 ms later returns
    * 105.
    */
   public final int getEngineTime() {
      return (int) ((System.currentTimeMillis() - _engineBootTime) / 1000);
   }

   public final void setEngineTime(int engineTime) {
      // The 1000L factor keeps the multiplication in long so large engine times don't overflow
      // int.
      _engineBootTime = System.currentTimeMillis() - (engineTime) * 1000L;
   }

   public final String getUserName() {
      return _userName;
   }

   public final void setUserName(String userName) {
      _userName = userName;
   }

   public final String getAuthPassword() {
      return _authPassword != null ? _authPassword : null;
   }

   public final void setAuthPassword(String authPassword) {
      _authPassword = authPassword;
   }

   public final String getPrivPassword() {
      return _privPassword != null ? _privPassword : null;
   }

   public final void setPrivPassword(String privPassword) {
      _privPassword = privPassword;
   }

   public final int getAuthProtocol() {
      return _authProtocol;
   }

   public final void setAuthProtocol(int authProtocol) {
      _authProtocol = authProtocol;
   }

   public final int getPrivProtocol() {
      return _privProtocol;
   }

   public final void setPrivProtocol(int privProtocol) {
      _privProtocol = privProtocol;
   }

   public final void setPrivKey(byte[] privKey) {
      _privkey = privKey;
   }

   public final byte[] getPrivKey() {
      return _privkey;
   }

   // Counters
   public int getNDelays() {
      return _nDelays;
   }

   public void setNDelays(int nDelays) {
      _nDelays = nDelays;
   }

   public long getRoundTripDelay() {
      return _roundTripDelay;
   }

   public void setRoundTripDelay(long roundTripDelay) {
      _roundTripDelay = roundTripDelay;
   }

   public int getNResponses() {
      return _nResponses;
   }

   public void setNResponses(int nResponses) {
      _nResponses = nResponses;
   }

   public int getResponseLen() {
      return _responseLen;
   }

   public void setResponseLen(int responseLen) {
      _responseLen = responseLen;
   }

   public boolean isSticky() {
      return _sticky;
   }

   public void setSticky(boolean sticky) {
      _sticky = sticky;
   }

   /**
    * A peer-specific logger comes first, then the session's logger, then the shared snmp logger.
    */
   public Logger getLogger() {
      if (_log != null)
         return _log;
      if (_session != null) {
         return _session.getLogger();
      }
      else {
         return LogManager.getLogger("snmp");
      }
   }

   public void setLogger(Logger log) {
      // store the logger to be used for peer
      _log = log;
   }

   /**
    * Replaces any peer already mapped to the same address and returns the one it replaced, or
    * null.
    */
   public static SnmpPeer addPeer(SnmpPeer peer) {
      return _Peers.put(peer._addr, peer);
   }

   public static SnmpPeer findPeer(InetAddress addr) {
      return _Peers.get(addr);
   }

   /**
    * Removes whatever peer is mapped to this address, even a different object, and disconnects
    * this peer from its session; sticky peers are left untouched.
    */
   public static void removePeer(SnmpPeer peer) {
      // sticky peers stay in the cache
      if (!peer.isSticky()) {
         _Peers.remove(peer._addr);
         if (peer.getSession() != null)
            peer.getSession().disconnectPeer(peer);
      }
   }

   /**
    * Ignores the sticky flag and empties the whole cache, disconnecting each peer while the map
    * lock is held.
    */
   public static void removeAllPeers() {
      //remove peers from sessions
      synchronized (_Peers) {
         Iterator<SnmpPeer> it = _Peers.values().iterator();
         while (it.hasNext()) {
            SnmpPeer peer = it.next();
            it.remove();
            peer.getSession().disconnectPeer(peer);
         }
      }
   }

   /**
    * Returns an iterator over the live synchronized map, not a snapshot.
    */
   public static Iterator<Map.Entry<InetAddress, SnmpPeer>> getPeersIterator() {
      return _Peers.entrySet().iterator();
   }

   // Peer pool keyed by peer id, in addition to the address-keyed cache
   public static SnmpPeer addServerPeer(SnmpPeer peer) {
      if (peer == null) {
         return null;
      }
      SnmpPeer sPeer = _PeersByPeerId.put(peer.getPeerId(), peer);
      // put the server peer into the normal peer cache too when it matches the cached one
      SnmpPeer cPeer = _Peers.get(peer._addr);
      if (cPeer == null) {
         addPeer(peer);
      }
      else if (sPeer != null && GenUtil.equals(sPeer.getSession(), cPeer.getSession())
            && GenUtil.equals(sPeer.getUserName(), cPeer.getUserName())
            && GenUtil.equals(sPeer.getReadCommunity(), cPeer.getReadCommunity())) {
         addPeer(peer);
      }
      return sPeer;
   }

   /**
    * The usr argument must be the user name for v3 peers and the read community otherwise to match
    * ids built by getPeerId().
    */
   public static SnmpPeer findServerPeer(InetAddress addr, SnmpSession session, String usr) {
      return _PeersByPeerId.get(getPeerId(addr, session, usr));
   }

   /**
    * Non-sticky peers leave the id pool, and leave the address cache only when the cached peer
    * matches them by session, user name and read community; the session disconnect happens only
    * when requested.
    */
   public static void removeServerPeer(SnmpPeer peer, boolean disconnect) {
      if (peer == null) {
         return;
      }
      if (!peer.isSticky()) {
         _PeersByPeerId.remove(peer.getPeerId());
         // remove from the normal peer cache too when it matches the cached one
         SnmpPeer cPeer = _Peers.get(peer._addr);
         if (cPeer != null && GenUtil.equals(peer.getSession(), cPeer.getSession())
               && GenUtil.equals(peer.getUserName(), cPeer.getUserName())
               && GenUtil.equals(peer.getReadCommunity(), cPeer.getReadCommunity())) {
            _Peers.remove(peer._addr);
         }
         if (disconnect)
            peer.getSession().disconnectPeer(peer);
      }
   }

   /**
    * Ignores the sticky flag: every pooled peer is removed and disconnected, and matching
    * address-cache entries are dropped too.
    */
   public static void removeAllServerPeers() {
      //remove peers from sessions
      synchronized (_PeersByPeerId) {
         Iterator<SnmpPeer> it = _PeersByPeerId.values().iterator();
         while (it.hasNext()) {
            SnmpPeer peer = it.next();
            it.remove();
            // remove from the normal peer cache too when it matches the cached one
            SnmpPeer cPeer = _Peers.get(peer._addr);
            if (cPeer != null && GenUtil.equals(peer.getSession(), cPeer.getSession())
                  && GenUtil.equals(peer.getUserName(), cPeer.getUserName())
                  && GenUtil.equals(peer.getReadCommunity(), cPeer.getReadCommunity())) {
               _Peers.remove(peer._addr);
            }
            peer.getSession().disconnectPeer(peer);
         }
      }
   }

   public static Iterator<Map.Entry<String, SnmpPeer>> getServerPeersIterator() {
      return _PeersByPeerId.entrySet().iterator();
   }

   public static int getShowNameBy() {
      return _ShowNameBy;
   }

   public static void setShowNameBy(int by) {
      _ShowNameBy = by;
   }

   /**
    * Format is host address, transport and user joined by slashes, so a UDP peer with user u
    * yields its address followed by /udp/u; a null address or session shows as null in the id.
    */
   public static String getPeerId(InetAddress addr, SnmpSession session, String usr) {
      return (addr == null ? addr : addr.getHostAddress()) + "/"
            + (session == null ? session : session.getTransportProvider()) + "/" + usr;
   }

   /**
    * v3 peers are identified by user name, others by read community.
    */
   public String getPeerId() {
      //as long as addr and session are not null, we should also get peer id, usr can be null
      return getPeerId(_addr, getSession(), isV3() ? getUserName() : getReadCommunity());
   }

   public boolean isValidCredential() {
      return _validCredential;
   }

   /*
    * Following counters are added for snmp set
    *     1. One counter is for a peer.
    *     2. One overall counter counts the number of sets for all peers
    * Added for easy diagnostic  
    */
   public void incrementSets() {
      _numSets++;
      _NumSets++;
   }

   public int getNumSets() {
      return _numSets;
   }

   public static int getAllSets() {
      return _NumSets;
   }

   /**
    * Takes this peer's count out of the global total before zeroing it, so the total stays the sum
    * of the peers' counts.
    */
   public final void resetNumSets() {
      _NumSets -= _numSets;
      _numSets = 0;
   }

   /**
    * Zeroes the global total and the counts of address-cached peers; peers outside that cache keep
    * their counts.
    */
   public static final void resetAllSets() {
      _NumSets = 0;

      synchronized (_Peers) {
         for (SnmpPeer peer : _Peers.values()) {
            peer._numSets = 0;
         }
      }
   }

   /**
    * With fewer than 100 responses a fixed 10 is returned; afterwards the average is used, capped
    * by _maxDelay, so 45000 over 150 responses gives 300, capped to the default 200.
    */
   public final int getSleeptimeForSegments() {
      if (_nResponses < 100) {
         return 10;
      }
      int ret = (int) (_roundTripDelay / _nResponses);
      return ret < _maxDelay ? ret : _maxDelay;
   }

   /**
    * Returns 0 instead of dividing when no responses were counted.
    */
   public final int getAverageRoundTripDelay() {
      if (_nResponses == 0) {
         return 0;
      }
      return (int) (_roundTripDelay / _nResponses);
   }

   public final void resetRoundTripDelay() {
      _nDelays = 0;
      _responseLen = 0;
      _nResponses = 0;
      _roundTripDelay = 0;
   }

   /**
    * Compares host address strings as text, so an address ending in .10 sorts before one ending in
    * .9.
    */
   public int compare(SnmpPeer peer1, SnmpPeer peer2) {
      return peer1 == peer2 ? 0 : NetUtil.getHostAddress(peer1.getAddress()).compareTo(
            NetUtil.getHostAddress(peer2.getAddress()));
   }

   public int compareTo(SnmpPeer peer) {
      return compare(this, peer);
   }

   // hashCode and equals are based on the peer address only

   public boolean equals(Object obj) {
      // Equality rests only on the address, so peers for different users at one address are equal;
      // a peer with a null address equals nothing, not even itself.
      return obj != null //
            && obj instanceof SnmpPeer //
            && ((SnmpPeer) obj).getAddress() != null //
            && getAddress() != null //
            && ((SnmpPeer) obj).getAddress().equals(getAddress());
   }

   /**
    * A null address hashes to -1, which stays consistent with equals because such peers are never
    * equal.
    */
   public int hashCode() {
      if (getAddress() == null) {
         return -1;
      }
      return getAddress().hashCode();
   }

   /**
    * Allowed when no failure is recorded, the interval is 0, or the interval is not -1 and has
    * elapsed since the last failure; for example, with the default one hour a failure 10 minutes
    * ago blocks it. Regardless of that, a success within the last 20000 ms always blocks a new
    * attempt.
    */
   public boolean canTryAaaAuth() {
      boolean ret = _lastAaaAuthFailTime == 0L //
            || _AaaRetryIntvl == 0L //
            || (_AaaRetryIntvl != -1L && System.currentTimeMillis() - _lastAaaAuthFailTime >= _AaaRetryIntvl);

      // no new AAA attempt within 20 seconds of a successful one
      if (_lastAaaAuthSuccessTime != 0L && System.currentTimeMillis() - _lastAaaAuthSuccessTime < 20000L) {
         return false;
      }

      return ret;
   }

   public void aaaAuthenticate() throws Exception {
      // An unset property parses as false, so AAA sync stays enabled unless snmp.disableAAASync is
      // set to true.
      Boolean disableAAA = Boolean.parseBoolean(System.getProperty("snmp.disableAAASync"));
      if (disableAAA) {
         throw new IllegalArgumentException("AAA authentication not supported");
      }

      if (_version == 3) {
         try {
            try {
               // Passes the agent address, user name, auth password and local host address; the
               // success or failure time is recorded before the result propagates.
               VshManager.getInstance().synchUser(_addr.getHostAddress(), getUserName(), getAuthPassword(), getSession().getLocalHostAddress());
               _lastAaaAuthSuccessTime = System.currentTimeMillis();
            }
            catch (Exception ex) {
               _lastAaaAuthFailTime = System.currentTimeMillis();
               throw ex;
            }
         }
         catch(Throwable e) {
            throw e;
         }         
      } else {
         throw new IllegalArgumentException("AAA authentication not supported");
      }
   }

   /**
    * For v3 all five credential fields must match, with the passwords compared null-tolerantly;
    * for communities the single community must equal both the read and the write community.
    */
   public boolean hasCerdentialAs(SnmpUser snmpUser) {
      boolean result = false;
      if (snmpUser == null) {
         return result;
      }

      if (snmpUser.getSecurityModel() == 3) {
         UsmUser usmUser = (UsmUser) snmpUser;
         result = usmUser.getUserName().equals(_userName) //
               && GenUtil.equals(usmUser.getAuthPassword(), _authPassword) //
               && usmUser.getAuthProtocol() == _authProtocol //
               && GenUtil.equals(usmUser.getPrivacyPassword(), _privPassword) //
               && usmUser.getPrivacyProtocol() == _privProtocol;
      }
      else {
         CommunityUser communityUser = (CommunityUser) snmpUser;
         result = communityUser.getCommunity().equals(_readCommunity) //
               && communityUser.getCommunity().equals(_writeCommunity);
      }
      return result;
   }

   public void close() {
      // containsValue relies on equals, so any peer at the same address counts; the cache entry
      // for the address is then removed and this peer is disconnected even when sticky.
      if (_Peers.containsValue(this)) {
         _Peers.remove(_addr);
      }
      _session.disconnectPeer(this);
   }

   /**
    * Demo that obtains a v3 peer through getSnmpPeer and closes it, printing any exception.
    */
   public static void main(String args[]) {
      SnmpUser snmpUser = new UsmUser("admin", 0, "PASSWORD_PLACEHOLDER");

      try {
         SnmpPeer peer = SnmpPeer.getSnmpPeer(InetAddress.getByName("172.23.150.54"), SnmpSession.getInstance(),
               snmpUser);
         peer.close();
      }
      catch (Exception e) {
         e.printStackTrace();
      }

   }
}
