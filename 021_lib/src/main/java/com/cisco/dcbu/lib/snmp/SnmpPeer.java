/*
 * Models one remote SNMP agent and caches peers in a static, address-keyed synchronized map that
 * getSnmpPeer fills and removePeer, removeAllPeers and close empty. A peer holds either version 1
 * communities or version 3 user credentials, plus the session it talks through and the agent's
 * engine id, boots and time. For version 3, setCredentials installs the new credentials, probes
 * the transport, then runs sendDiscover to learn the engine id, derive localized keys and read
 * engine boots and time; any SnmpException restores the previous state. Before each request, setup
 * stamps the PDU with the peer's address, port, retries, timeout and either community or v3 keys
 * and engine values. The peer also keeps set counters, round-trip figures for pacing segmented
 * requests, and AAA authentication times that gate retries.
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

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

@SuppressWarnings({"serial"})
public class SnmpPeer implements Serializable, Comparator<SnmpPeer>, Comparable<SnmpPeer> {
    // Display modes for toString, chosen through the static _ShowNameBy shared by all peers.
    public final static int SHOW_BY_IP              = 0;
    public final static int SHOW_BY_DNS             = 1;
    public final static int SHOW_BY_NAME            = 2;

    // Class-wide defaults read once from system properties; new peers copy _Timeout and _Retries
    // into their own fields. _AaaRetryIntvl defaults to 1000*60*60 = 3,600,000 ms, one hour, and
    // is used by canTryAaaAuth.
    public static int          _Timeout         = Integer.getInteger("snmp.timeout",       5000).intValue();
    public static short        _Retries         = Integer.getInteger("snmp.retries",       1).shortValue();
    public static short        _RuaRetries      = Integer.getInteger("snmp.ruaRetries",    1).shortValue();
    public static long         _AaaRetryIntvl   = Long.getLong("snmp.aaaRetryInterval",    1000*60*60);

    Logger _log;
    static int _ShowNameBy = SHOW_BY_NAME;

    // Cache of peers keyed by address. Single calls are atomic through synchronizedMap, but
    // iteration and the check-then-add in getSnmpPeer lock on the map itself.
    private static Map<InetAddress, SnmpPeer>
                               _Peers     = Collections.synchronizedMap(new HashMap<InetAddress, SnmpPeer> ());
                                   // key=InetAddr, val=SnmpPeer

    static int                 _NumSets;
    // Filled by getSnmpSrcAddress from the session's source address for this host; stays null when
    // session or host is null, no source address is known, or resolving it fails.
    private byte[] _snmpSrcAddr=null;
    InetAddress                _addr;
    String                     _sysName;
    int                        _port       = 161;
    // Both start from the class default; _discTimeout is used, doubled, only for discovery PDUs
    // built by createDiscoverPdu.
    int                        _timeout    = _Timeout;
    int                        _discTimeout = _Timeout;
    short                      _retries    = _Retries;
    // 1 for community peers and 3 after a successful v3 setCredentials; setup treats any value
    // other than 3 as community based and copies it into the PDU.
    int                        _version    = 1;
    // Engine data learned by sendDiscover; _engineBootTime holds the local clock minus the agent's
    // reported engine time so getEngineTime can compute the agent's current time later.
    transient byte[]           _engineId;
    transient int              _engineBoots;
    private transient long     _engineBootTime;

    transient SnmpSession      _session;
    // Set by sendDiscover whenever TCP was attempted, and cleared by setSession and
    // checkSnmpConnection.
    transient boolean          _tcpTried;

    // Version 1 or 2
    transient String           _readCommunity;
    transient String           _writeCommunity;

    // Version 3
    transient String           _userName;
    transient String           _authPassword;
    // A privacy protocol of -1 means no privacy; sendDiscover and setup add the privacy key only
    // when the protocol is not -1 and a privacy password is set.
    transient int              _authProtocol = 0;
    transient int              _privProtocol = -1;
    transient String           _privPassword = null;
    // Two 64-byte auth keys and the localized privacy key, all derived by calcLocalizedKey from
    // the passwords and the current engine id.
    transient byte[]           _authkey1;
    transient byte[]           _authkey2;
    transient byte[]           _privkey;

    // Per-peer count of sets; the static _NumSets is kept as the total, incremented together in
    // incrementSets and reduced in resetNumSets.
    transient int              _numSets;

    // Round trip statistics used to pace segmented requests.
    transient long             _roundTripDelay;
    // Read by getSleeptimeForSegments and getAverageRoundTripDelay and cleared by
    // resetRoundTripDelay.
    transient int              _nResponses;
    transient int              _responseLen;
    transient int              _nDelays;

    // Track time of the last AAA authentication.
    transient long             _lastAaaAuthFailTime = 0;
    transient long             _lastAaaAuthSuccessTime = 0;

    // Sticky peers have to be removed explicitly
    transient boolean          _sticky;

    /**
     * Upper bound in ms for the sleep time between segments.
     * The default value is 200.
     */
    private transient int _maxDelay = Integer.getInteger("snmp.maxRoundTripDelay", 200).intValue();

    // Sets only the address; no session or credentials exist yet, so send would dereference a null
    // session until setCredentials or setSession is called.
    public SnmpPeer(InetAddress addr) {
        _addr = addr;
    }

    // Communities are store in the transient fields:
    // _readCommunity and _writeCommunity
    public SnmpPeer(InetAddress addr, String readCommunity, String writeCommunity,
                    SnmpSession session) {
        this (addr);

        // May replace a null session with a default TCP or UDP one and probe the agent; this
        // constructor never throws.
        setCredentials(session, readCommunity, writeCommunity);
        getSnmpSrcAddress(session,addr);
    }

    public SnmpPeer(InetAddress addr, SnmpSession session, String userName,
                    String authPassword, int authProtocol, String privPassword, int privProtocol)
        throws SnmpException {
        this(addr);

        // Runs full v3 discovery, so an unreachable agent or wrong credentials make the
        // constructor throw and no peer is produced.
        setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol);
        getSnmpSrcAddress(session,addr);
    }

    /**
     * Creates a new snmp peer with timeout.
     *
     * @param addr
     * @param session
     * @param userName
     * @param authPassword
     * @param authProtocol
     * @param privPassword
     * @param privProtocol
     * @param discTimeout
     * @throws SnmpException
     */
    public SnmpPeer(InetAddress addr, SnmpSession session, String userName,
            String authPassword, int authProtocol, String privPassword, int privProtocol, int discTimeout) throws SnmpException{
        this(addr);
        // Assigned before setCredentials because sendDiscover builds its discovery PDUs from
        // _discTimeout.
        this._discTimeout = discTimeout;
        setCredentials(session, userName, authPassword, authProtocol, privPassword, privProtocol);
        getSnmpSrcAddress(session,addr);
    }

    public SnmpPeer(InetAddress addr, SnmpSession session, String userName,
                    String authPassword) throws SnmpException{
        // Authentication only: protocol 0, no privacy password and privacy protocol -1.
        this(addr, session, userName, authPassword, 0, null, -1);
    }

    // A cached v3 peer with the same user name is reused only when all credentials match, else an
    // exception is raised. Otherwise a new peer is built, which for version 3 runs discovery, and
    // is cached only if no peer holds the address yet. Security model 3 must come as a UsmUser and
    // any other model as a CommunityUser, or the casts fail.
    public static SnmpPeer getSnmpPeer(InetAddress addr, int port, SnmpSession session, SnmpUser snmpUser) throws SnmpException {
        if(snmpUser == null) {
            throw new SnmpException("null snmp credential is passed in");
        }
        SnmpPeer peer = SnmpPeer.findPeer(addr);

        // A cached community peer, or a v3 peer with another user name, falls through and a fresh
        // peer is built.
        if (peer != null && peer.isV3() && (snmpUser.getSecurityModel() == 3) &&
            peer.getUserName().equals(((UsmUser)snmpUser).getUserName())) {
            // only one user name is allowed for one IP address
            // need to check if user name, password are same
            // if they are not as found one SnmpPeer, just throw exception for no reuse of the snmp peer
            if (peer.hasCerdentialAs(snmpUser)) {
                return peer;
            }
            else {
                throw new SnmpException("peer can not be created this time, there is another peer with same user name but different password/auth-priv already existing in the system cache");
            }
        }

        SnmpPeer newPeer = null;
        if (snmpUser.getSecurityModel() == 3) {
            UsmUser usmUser = (UsmUser) snmpUser;
            newPeer = new SnmpPeer(addr, session, usmUser.getUserName(), usmUser.getAuthPassword(),
                    usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(), usmUser.getPrivacyProtocol());
        }
        else{
            CommunityUser communityUser = (CommunityUser) snmpUser;
            newPeer = new SnmpPeer(addr, communityUser.getCommunity(), communityUser.getCommunity(), session);
        }

        // Rechecks under the map lock so two concurrent callers cannot both register; the first
        // registration stays cached, and each caller still receives the peer it built.
        synchronized(_Peers) {
            peer = SnmpPeer.findPeer(addr);

            if (peer == null) {
                peer = SnmpPeer.addPeer(newPeer);
            }
        }
        return newPeer;
    }

    public static SnmpPeer getSnmpPeer(InetAddress addr, int port, SnmpSession session, SnmpUserOpt snmpUserOpt) throws SnmpException {
        if (snmpUserOpt == null) {
            throw new SnmpException("null snmp credential is passed in");
        }
        // Converts the option object so the SnmpUser overload does the real work.
        SnmpUser snmpUser = SnmpUserOpt.convertToSnmpUser(snmpUserOpt);

        return getSnmpPeer(addr, port, session, snmpUser);
    }

    public static SnmpPeer getSnmpPeer(InetAddress addr, SnmpSession session, SnmpUser snmpUser) throws SnmpException {
       // Delegates with port 0.
       return getSnmpPeer(addr, 0, session, snmpUser);
    }

    public static SnmpPeer getSnmpPeer(InetAddress addr, SnmpSession session, SnmpUserOpt snmpUser) throws SnmpException {
       return getSnmpPeer(addr, 0, session, snmpUser);
    }


    /**
     * Creates a clone of the original snmp peer with be new address.
     * The returned clone does not added into the cache.
     *
     * @param newAddr
     * @return SnmpPeer
     * @throws SnmpException
     * @see #clone(InetAddress, String, String)
     */
    public SnmpPeer clone(InetAddress newAddr) throws SnmpException{
        // Copies the session and credential fields to a new address; the v3 branch runs discovery
        // against newAddr and so can throw.
        return _version == 3 ?
        new SnmpPeer(newAddr, _session, _userName, _authPassword, _authProtocol, _privPassword, _privProtocol) :
        new SnmpPeer(newAddr, _readCommunity, _writeCommunity, _session);
    }

    /**
     * Creates a clone of the original snmp peer
     * but with new user name/community name and password.
     * The returned clone does not added into the cache.
     *
     * @param newAddr
     * @param userNameReadComm user name for version 3 or read community for version 1 and 2
     * @param passwordWriteComm auth password for version 3 or write community for version 1 and 2
     * @return SnmpPeer
     * @throws SnmpException
     * @see #clone(InetAddress)
     */
    public SnmpPeer clone(InetAddress newAddr, String userNameReadComm, String passwordWriteComm) throws SnmpException{
        // For version 3 the second and third arguments become user name and auth password while
        // the auth protocol, privacy password and privacy protocol are kept.
        return _version == 3 ?
                new SnmpPeer(newAddr, _session, userNameReadComm, passwordWriteComm, _authProtocol, _privPassword, _privProtocol) :
                new SnmpPeer(newAddr, userNameReadComm, passwordWriteComm, _session);
    }

    // Transactional update: every field the probe and discovery can change is saved first, and on
    // SnmpException all of them are restored before rethrowing, so a failed call leaves the peer
    // as it was.
    public void setCredentials(SnmpSession session, String userName, String authPassword,
                               int authProtocol, String privPassword, int privProtocol)
        throws SnmpException {
        // try it out, if it works, we are good, other wise recovers
        int     oldVersion           = _version;
        byte[]  oldEngineId          = _engineId;
        int     oldEngineBoots       = _engineBoots;
        long    oldEngineBootTime    = _engineBootTime;
        SnmpSession oldSession       = _session;
        boolean oldTcpTried          = _tcpTried;
        String  oldReadCommunity     = _readCommunity;
        String  oldWriteCommunity    = _writeCommunity;
        String  oldUserName          = _userName;
        String  oldAuthPassword      = _authPassword;
        int     oldAuthProt          = _authProtocol;
        int     oldPrivProt          = _privProtocol;
        String  oldPrivPassword      = _privPassword;
        byte[]  oldAuthkey1          = _authkey1;
        byte[]  oldAuthkey2          = _authkey2;
        byte[]  oldPrivkey           = _privkey;
        long    oldAaaAuthFailTime   = _lastAaaAuthFailTime;
        long    oldAaaAuthSuccessTime = _lastAaaAuthSuccessTime;

        // New values are installed before probing, so checkSnmpSession and sendDiscover run with
        // them; the engine id is cleared so discovery starts fresh, and both AAA times reset.
        _version            = 3;
        _session            = session;
        _engineId           = null;
        _userName           = userName;
        _authPassword       = authPassword;
        _authProtocol       = authProtocol;
        _privProtocol       = privProtocol;
        _privPassword       = privPassword;
        _lastAaaAuthFailTime = 0;
        _lastAaaAuthSuccessTime = 0;

        // Only SnmpException triggers the rollback; any other exception leaves the new values in
        // place.
        try {
            checkSnmpSession ();
            sendDiscover();
        } catch (SnmpException se) {
            _version          = oldVersion;
            _engineId         = oldEngineId;
            _engineBoots      = oldEngineBoots;
            _engineBootTime   = oldEngineBootTime;
            _session          = oldSession;
            _tcpTried         = oldTcpTried;
            _readCommunity    = oldReadCommunity;
            _writeCommunity   = oldWriteCommunity;
            _userName         = oldUserName;
            _authPassword     = oldAuthPassword;
            _authProtocol     = oldAuthProt;
            _privProtocol     = oldPrivProt;
            _privPassword     = oldPrivPassword;
            _authkey1         = oldAuthkey1;
            _authkey2         = oldAuthkey2;
            _privkey          = oldPrivkey;
            _lastAaaAuthFailTime = oldAaaAuthFailTime;
            _lastAaaAuthSuccessTime = oldAaaAuthSuccessTime;

            throw se;
        }
    }

    // A null session selects TCP only when TCP is preferred, the TCP session is open, the address
    // is IPv4 and IPv4 is supported; otherwise UDP. Any v3 fields are left as they were.
    public void setCredentials(SnmpSession session, String readCommunity, String writeCommunity) {
        if (session != null)
            _session = session;
        else   // use default
            _session = (SnmpSession._PreferTcp && SnmpSession._TcpSessionOpened) &&
                        (_addr instanceof Inet4Address) && NetUtil._SupportIPv4 ?
                            SnmpSession.getInstance("tcp") : SnmpSession.getInstance("udp");

        _readCommunity      = readCommunity;
        _writeCommunity     = writeCommunity;
        _version            = 1;

        checkSnmpSession ();
    }

    // check if TCP session works or not
    private void checkSnmpSession () {
        if (!SnmpSession._PreferTcp)
            return;

        // try to get snmp info and check any tcp failure
        VarBindList varList = new VarBindList();
        varList.add(new SnmpVarBind(new SnmpOID(SnmpSession._SysObjectIDOid,0)));
        try {
            SnmpFetch.get(this,varList);
        }
        catch (SnmpException se) {
            // on a tcp connection failure, fall back to udp
            Throwable th = (Throwable)se.getCause();
            if (th != null &&
                th instanceof SnmpTcpConnectionException &&
                _session.getTransportProvider().equalsIgnoreCase("tcp")) {

                SnmpSession session = SnmpSession.getInstance("udp");

                // open the default udp session
                if (session.getTransportProviderObject() == null) {
                    try {
                        session.open(InetAddress.getLocalHost(), Integer.parseInt(System.getProperty("snmp.localport", "0")), "udp");
                    }
                    catch (Exception e) {
                        // An open failure is only logged; the peer still switches to the UDP
                        // session.
                        getLogger().warn(e);
                    }
                }                                    

                // switch to udp session
                _session = session;
            }
        }
    }

    // Works in two phases. First an unauthenticated v3 request is sent on each candidate session
    // until one answers, fixing _session and the engine id. Then keys are localized with that
    // engine id and an authenticated request fetches engine boots and time.
    public void sendDiscover() throws SnmpException {
        SnmpPDU pdu = null;
        SnmpPDU resp = null;

        _tcpTried = false;
        _lastAaaAuthFailTime = 0;        

        // Same TCP-or-UDP conditions as setCredentials, but TCP is tried first and UDP kept as the
        // fallback.
        SnmpSession[] ses = (SnmpSession._PreferTcp && SnmpSession._TcpSessionOpened) &&
                        (_addr instanceof Inet4Address) && NetUtil._SupportIPv4 ?
                            new SnmpSession[]{SnmpSession.getInstance("tcp"), SnmpSession.getInstance("udp")} :
                                new SnmpSession[]{SnmpSession.getInstance("udp")};
        // If kernel does not support IPv4, createDiscvoerPdu with UDP session.

        for (int i=0; i<ses.length; i++) {
            try {
                pdu = createDiscoverPdu();
                resp = ses[i].send(pdu);

                // set the session to be one of the default sessions
                _session = ses[i];

                setEngineId(resp.getEngineId());
            }
            catch (SnmpException se) {
                // no need to try udp as default snmp tcp session already use udp avoid
                // loop again and again which makes system responds slow
                if (ses[i].getTransportProvider().equals("udp")) {
                    throw se;
                }
                else  {
                    if(getLogger().isDebugEnabled())
                        getLogger().debug("SnmpPeer " + NetUtil.getHostAddress(_addr) + " trying SNMP/TCP failed: " + se.getMessage());
                    continue;
                }
            }
            finally {
                // Runs even when the TCP attempt failed, so _tcpTried records the attempt, not its
                // success.
                if (ses[i].getTransportProvider().equals("tcp")) {
                    _tcpTried = true;
                }
            }

            break;
        }

        if (getLogger().isDebugEnabled())
            getLogger().debug("SnmpPeer " +  NetUtil.getHostAddress(_addr) + " using " + _session.getTransportProvider().toUpperCase() + " transport");

        // Must follow setEngineId because localization hashes the discovered engine id into the
        // keys.
        calcLocalizedKey();

        pdu = createDiscoverPdu();
        pdu.setUserName(_userName);
        pdu._authProtocol = _authProtocol;

        if (_privProtocol != -1 && _privPassword != null) {
            pdu._privProtocol = _privProtocol;
            pdu._privKey      = _privkey;
        }

        pdu._engineId     = _engineId;
        pdu._authKey1     = _authkey1;
        pdu._authKey2     = _authkey2;

        resp = _session.send(pdu);

        // Error value 25 is taken as the successful outcome and its engine boots and time are
        // stored; any other value raises an SnmpException built from that error code.
        if (resp.getError() == 25) {
            setEngineBoots(resp.getEngineBoots());
            setEngineTime(resp.getEngineTime());
        }
        else {
            // The failure time is recorded only when the PDU was marked AAA authenticated, which
            // feeds canTryAaaAuth.
            if (pdu._aaaAuthenticated)
                _lastAaaAuthFailTime = System.currentTimeMillis();

            throw new SnmpException(SnmpException.toError(resp.getError()));
        }
    }

    // Always a version 3 get with no variables; the timeout is twice the discovery timeout, so the
    // 5000 ms default gives 10000 ms.
    private SnmpPDU createDiscoverPdu() {
        SnmpPDU pdu     = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        
        pdu._peer       = this;
        pdu.setVersion(3);
        pdu.setAddress(_addr);
        pdu.setPort(_port);
        pdu.setTimeout(_discTimeout * 2);
        return pdu;
    }

    // Each password is turned into a key and then localized with _engineId; the auth key is split
    // into two 64-byte keys. The privacy key uses _authProtocol in both steps. A null password
    // leaves its existing keys untouched.
    public final void calcLocalizedKey() {
        if (_authPassword != null) {
            byte[] passwKey = SnmpCrypto.passwordToKey(_authPassword, _authProtocol);
            byte[] authkey  = SnmpCrypto.getLocalizedKey(passwKey, _engineId, _authProtocol);

            _authkey1 = new byte[64];
            _authkey2 = new byte[64];

            // derive the two 64-byte auth keys from the localized key
            SnmpCrypto.calcLocalizedKeys(authkey, _authkey1, _authkey2);
        }

        if (_privPassword != null) {
            byte[] privKey = SnmpCrypto.passwordToKey(_privPassword, _authProtocol);

            _privkey = SnmpCrypto.getLocalizedKey(privKey, _engineId, _authProtocol);
        }
    }

    /**
     * Sets the SysName.
     * If the SnmpPeer was created with a SNMP community, the snmpEngineId is not
     * known. This method allows a snmp agent name be associated with this SnmpPeer.
     * @param sysName   Snmp agent's name.
     */
    public void setSysName(String sysName) {
        _sysName = sysName;
    }

    /**
     * SysName of snmp agent.
     * @return the agent's name.
     */
    public String getSysName() {
        return _sysName;
    }

    // setup runs first so the session sees a fully addressed PDU; the request id is returned so
    // callers can match the callback.
    public int send(SnmpPDU pdu, SnmpCallbackIf target) throws SnmpException {
        setup(pdu);

        _session.send(pdu, target);

        return pdu._reqid;
    }

    public SnmpPDU send(SnmpPDU pdu) throws SnmpException {
        setup(pdu);

        return _session.send(pdu);
    }

    public void checkSnmpConnection()
    {
        // Locks on the current session object, which must not be null, then moves to the default
        // session instance and clears the TCP-attempt flag.
        synchronized(_session) {
            _session = SnmpSession.getInstance();
            _tcpTried = false;
        }
    }

    /**
     * Issue a snmp set on multiple variables, fragmented through SnmpFetch
     * when there are more than SnmpFetch._Max variables.
     *
     * @param pdu   a SnmpPDU.
     *
     * @return a SnmpPDU object if successful , throws an
     *         exception if the set operation is unsuccessful.
     */
    public synchronized SnmpPDU set(SnmpPDU pdu) throws SnmpException {
        // setup runs before the size test. Above SnmpFetch._Max variables the set goes through
        // SnmpFetch.set; on failure with a response available, the message is replaced by
        // getSnmpErrorDetail's text.
        setup(pdu);

        try {
            if (pdu.getVariables().size() > SnmpFetch._Max)
                return SnmpFetch.set(this, pdu);
            else {
                return send(pdu);
            }
        } catch ( SnmpException ex ) {
            if ( pdu._response != null ) {
                throw new SnmpException(getSnmpErrorDetail(ex.getMessage(), pdu._response));
            } else {
                throw ex;
            }
        }
    }

    /**
     * Issue a snmp set on multiple variables through SnmpFetch.setFrag.
     *
     * @param pdu   a SnmpPDU.
     *
     * @return a SnmpPDU object if successful , throws an
     *         exception if the set operation is unsuccessful.
     */
    public synchronized SnmpPDU setFrag(SnmpPDU pdu) throws SnmpException {
        try{
            // No setup here; the error detail is built from the request PDU itself rather than a
            // response.
            return SnmpFetch.setFrag(this, pdu);
        } catch ( SnmpException ex  ) {
            throw new SnmpException(getSnmpErrorDetail(ex.getMessage(), pdu));
        }
    }


    /*
     * This method gets the agent error description from MIB call snmpErrordesc defined in snmpErrDescr.
     * This method firsts checks to see if the error is genErr which has a generic description of genErr.
     * If its not genErr the original error string is returned without modification.
     * If it is genErr it makes a is doing a bulkwalk for specific error description index.
     */
    public String getSnmpErrorDetail ( String errorInput , SnmpPDU pdu ) {
        // Three outcomes: an inconsistentValue on a row-status style object becomes an "already
        // exists" message; any message without genErr is returned unchanged; genErr is replaced by
        // the matching agent description, or by an empty string when no entry matches.
        int[] snmpErrorDescription =
                new int[]{ 1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1, 5};

        // special handling of inconsistentValue
        // snmp agent using the following string as error description in many MIB objects. . . use mibname to do handling
        // "The current state of the indicated attribute does not permit the varBind to be changed to the given value"
        try {
            if (errorInput.indexOf("inconsistentValue") != -1) {
                // The error index is 1-based, so index 2 selects the varbind at position 1. An
                // unknown OID or any lookup failure lands in the catch and returns the input
                // unchanged.
                SnmpOID o = pdu.getVariables().getVb(pdu.getErrorIndex() - 1).getOid();
                MibNode n = MibNode.lookupOid(o.getValue());
                String mibName = MibNode.oidToName(o.getValue());
                // Either the textual-convention label or the MIB name containing RowStatus is
                // enough to report an existing entry.
                if (n.getTCLabel() != null && (n.getTCLabel().equals("RowStatus") ||
                                               n.getTCLabel().equals("UserRowStatus") ||
                                               n.getTCLabel().equals("EntryStatus")))
                    return ("This entry already exists." );
                else {
                    if (mibName.indexOf("RowStatus") != -1)
                        return ("This entry already exists." );
                }
            }
        }
        catch (Exception ex) {
            return errorInput;
        }

        if (errorInput.indexOf("genErr") == -1 ) {
            return errorInput;
        }

        String errorDescription = "";

        VarBindList vbl = new VarBindList(1);
        vbl.add ( snmpErrorDescription );
        SnmpPDU rspPdu = null;
        try {
            rspPdu = SnmpFetch.getBulk(this, vbl);
        }
        catch ( SnmpException ex2 ) {
            return ("Exception: Could Not Retrieve Error Description");
        }

        VarBindList rspVbl = rspPdu.getVariables();
        if ( rspVbl.size() < 1 ) {
            return ("No Error Description found ");
        }

        for ( Iterator it = rspVbl.iterator() ; it.hasNext() ; ) {
            SnmpVarBind vb = (SnmpVarBind)it.next();
            // The last subidentifier of each row is compared with the request id, matching the
            // layout built by getSnmpErrorOid, which puts reqId last.
            int reqId = vb.getOid().getIndexFromEnd(0);
            if ( reqId == pdu._reqid ) {
                errorDescription = vb.getVar ().toString();
                break;
            }
        }

        return (errorDescription);
    }

    // Builds the description-table prefix, then 2 for a 16-byte address or 1 otherwise, then the
    // address bytes, then reqId. A 4-byte address gives 14 + 1 + 4 + 1 = 20 entries.
    public int[] getSnmpErrorOid ( int reqId) {
        int[] snmpErrorDescription =
                new int[]{ 1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1, 5};

        byte[] b;
        // Address choice: the session's local host, else its source address, else the local host
        // lookup, else loopback.
        if (_session.getLocalHost() == null) {
            InetAddress srcaddr = _session.getSnmpSourceAddress();
            if (srcaddr != null) b = srcaddr.getAddress();
            else  {
                try {
                    b = InetAddress.getLocalHost().getAddress();
                } catch (UnknownHostException uhe) {
                    b = new byte[] {127, 0, 0, 1};
                }
            }
        }
        else
            b = _session.getLocalHost().getAddress();

        String vpnAddr=_session.getLocalVPNAddress();

        // A non-empty VPN address that resolves overrides the choice above; a failed lookup keeps
        // the earlier bytes.
        if ( vpnAddr!=null && vpnAddr.length()!=0 ) {
            try {
                b = InetAddress.getByName(vpnAddr).getAddress();
            } catch (UnknownHostException uhe) {}
        }

        int[] oid = new int[snmpErrorDescription.length + 2 + b.length];

        System.arraycopy (snmpErrorDescription, 0, oid, 0, snmpErrorDescription.length);
        oid[snmpErrorDescription.length] = (b.length == 16) ? 2 : 1;

        // Bytes are placed just before the final slot and masked to unsigned, so a byte of -1
        // becomes 255.
        for ( int i = 0, offset = b.length + 1 ; i < b.length ; i++ ) {
            oid[oid.length - (offset - i)] = b[i] & 0xff;
        }

        oid[oid.length - 1 ] = reqId;

        return oid;
    }

    public String toString() {
        // By name, a non-empty sysName is shown, otherwise the numeric address; by DNS, the host
        // name is cut to its first label when it starts with a letter, so "core1.example.com"
        // shows as "core1" while a numeric fallback stays whole. Any other mode shows the numeric
        // address.
        if (_ShowNameBy == SHOW_BY_NAME) {
            if (_sysName != null && _sysName.length() > 0) {
                return _sysName;
            }
        }
        else if (_ShowNameBy == SHOW_BY_DNS) {
            String name = _addr.getHostName();
            if (Character.isLetter(name.charAt(0))) {
                int dot = name.indexOf('.');
                if (dot != -1)
                    name = name.substring(0, dot);
            }
            return name;
        }

        return NetUtil.getHostAddress(_addr);
    }

    private void getSnmpSrcAddress(SnmpSession session,InetAddress host) {
        if((session == null)||(host == null))
            return;
        String srcAddr=session.getSnmpSourceAddress(host);
        if (srcAddr!=null) {
            try {
                this._snmpSrcAddr=InetAddress.getByName(srcAddr).getAddress();
            } catch (Exception e) {
                this.getLogger().debug("Detecting SnmpPeer " + this.getAddress() + " error: " + e);
            }
        }
    }

    // Values the caller already set are kept: retries only replace -1, timeouts only replace -1 or
    // 0, and a set community is not overwritten.
    public void setup(SnmpPDU pdu) {
        pdu._peer       = this;
        pdu._address    = _addr;
        pdu._port       = _port;

        if (pdu._retries == -1)
            pdu._retries = _retries;

        if (pdu._timeout == -1 || pdu._timeout == 0) {
            pdu._timeout = _timeout;
            int size = pdu.getVariables().size();

            // Timeout scaling: with a 5000 ms peer timeout, 25 variables and command -93, 5000
            // doubles to 10000 and then to 20000.
            if (size >= 20) {
            	// Slow down timeout to allow a larger set to be successful.
                pdu._timeout *= 2;
            }

            if (pdu._command == -93) {
                pdu._timeout *= 2;
            }
        }

        if ( this._version == 3 ) {
            pdu._version       = 3;
            pdu._userName      = _userName;
            pdu._authProtocol  = _authProtocol;
            pdu._privProtocol  = _privProtocol;
            pdu._engineId      = _engineId;
            pdu._engineBoots   = _engineBoots;
            // Engine time is recomputed for each PDU from the stored boot time, so it advances
            // with the local clock.
            pdu._engineTime    = getEngineTime();
            pdu._authKey1      = _authkey1;
            pdu._authKey2      = _authkey2;

            if (_privProtocol != -1 && _privPassword != null) {
                 pdu._privKey   = _privkey;
            }
        }
        else {
            pdu._version       = _version;
            if (pdu._community == null) {
                // Command -93 takes the write community and every other command the read
                // community.
                pdu._community = (pdu._command == -93) ?
                                    _writeCommunity : _readCommunity;
            }
        }
    }

    public final SnmpSession getSession() {
        return _session;
    }
    // A new session clears the TCP-attempt flag.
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

    public final int getVersion() { return _version; }
    public final void setVersion(int version) { _version = version; }

    public boolean isV3() {
        return (_version == 3);
    }

    public final void setPort(int port) { _port = port; }
    public final int getPort() { return _port; }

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

    public final int getTimeout() { return _timeout; }
    public final void setTimeout(int timeout) {
         // Any non-positive timeout is stored as -1.
         _timeout = timeout > 0 ? timeout : -1;
    }

    public final static int getClassTimeout() { return _Timeout; }
    // The new class timeout is also written into every cached peer under the map lock, overriding
    // per-peer setTimeout values; uncached peers keep their own.
    public final static void setClassTimeout(int timeout) {
        _Timeout = timeout <= 0 ? -1 : timeout;
        synchronized(_Peers) {
            Iterator iter = _Peers.values().iterator();
            while (iter.hasNext())
                ((SnmpPeer)iter.next())._timeout = _Timeout;
        }
    }

    public final int getRetries() { return _retries; }
    public final void setRetries(int retries) {
        // Negatives become -1; values above Short.MAX_VALUE wrap in the cast to short.
        _retries = retries < 0 ? (short)-1 : (short)retries;
    }

    public final static int getClassRetries() { return _Retries; }
    public final static void setClassRetries(int retries) {
        _Retries = retries < 0 ? (short)-1 : (short)retries;
        synchronized(_Peers) {
            Iterator iter = _Peers.values().iterator();
            while (iter.hasNext())
                ((SnmpPeer)iter.next())._retries = _Retries;
        }
    }

    public final byte[] getEngineId() { return _engineId; }
    public final void setEngineId(byte[] engineId) { _engineId = engineId; }

    public final int getEngineBoots() { return _engineBoots; }
    public final void setEngineBoots(int engineBoots) {
        _engineBoots = engineBoots;
    }

    public final int getEngineTime() {
        // Seconds since the agent's estimated boot: after setEngineTime(100), a call 5000 ms later
        // returns 105.
        return (int)((System.currentTimeMillis() - _engineBootTime) / 1000);
    }

    public final void setEngineTime(int engineTime) {
        _engineBootTime = System.currentTimeMillis() - engineTime * 1000L;
    }

    public final String getUserName() { return _userName; }
    public final void setUserName(String userName) { _userName = userName; }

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

    public final int getAuthProtocol() { return _authProtocol; }
    public final void setAuthProtocol(int authProtocol) {
        _authProtocol = authProtocol;
    }

    public final int getPrivProtocol() { return _privProtocol; }
    public final void setPrivProtocol(int privProtocol) {
        _privProtocol = privProtocol;
    }

    public final void setPrivKey(byte[] privKey) {
        _privkey = privKey;
    }

    public final byte[] getPrivKey() {
        return _privkey;
    }

    public boolean isSticky() {
        return _sticky;
    }

    public void setSticky(boolean sticky) {
        _sticky = sticky;
    }

    public Logger getLogger() {
        // Falls back from the peer's own logger, to the session's logger, to the "snmp" logger.
        if (_log != null) {
            return _log;
        }

        if (_session != null) {
            return _session.getLogger();
        }

        return LogManager.getLogger("snmp");
    }

    public void setLogger(Logger log) {
        _log = log;
    }

    public static SnmpPeer addPeer(SnmpPeer peer) {
        // Replaces any peer already cached for the address and returns the one replaced, or null.
        return _Peers.put(peer._addr, peer);
    }

    public static SnmpPeer findPeer(InetAddress addr) {
        return _Peers.get(addr);
    }

    public static void removePeer(SnmpPeer peer) {
        // Sticky peers stay cached and connected; others leave the cache and are disconnected from
        // their session.
        if (!peer.isSticky()) {
            // remove only if not marked sticky
            _Peers.remove(peer._addr);
            peer.getSession().disconnectPeer(peer);

        }
    }

    public static void removeAllPeers() {
        // Ignores the sticky flag: every cached peer is removed through the iterator under the map
        // lock and then disconnected.
        synchronized(_Peers) {
            for (Iterator it = _Peers.values().iterator(); it.hasNext(); ) {
                SnmpPeer peer = (SnmpPeer)it.next();
                it.remove();
                peer.getSession().disconnectPeer(peer);
            }
        }
    }

    public static Iterator<Map.Entry<InetAddress, SnmpPeer>> getPeersIterator() {
        // Returns a live iterator over the cache and takes no lock itself.
        return _Peers.entrySet().iterator();
    }

    public static int getShowNameBy() { return _ShowNameBy; }
    public static void setShowNameBy(int by) { _ShowNameBy = by; }

    void incrementSets() {
        // Per-peer and global counters move together, keeping the global value the sum of the
        // per-peer ones.
        ++_numSets;
        ++_NumSets;
    }

    public int getNumSets() {
        return _numSets;
    }

    public static int getAllSets() {
        return _NumSets;
    }

    public final void resetNumSets() {
        // The peer's share is taken out of the total first; with a total of 10 and this peer at 3,
        // the total becomes 7.
        _NumSets -= _numSets;
        _numSets = 0;
    }

    public static final void resetAllSets() {
        // Zeroes the total and the count of every cached peer under the map lock.
        _NumSets = 0;
        synchronized(_Peers) {
            for (Iterator it = _Peers.values().iterator(); it.hasNext(); ) {
                SnmpPeer peer = (SnmpPeer)it.next();
                peer._numSets = 0;
            }
        }
    }

    public final int getSleeptimeForSegments() {
        // Below 100 responses a fixed 10 ms is returned; afterwards the average is capped at
        // _maxDelay, so 30000 ms over 120 responses gives 250, capped to 200.
        if (_nResponses < 100) {
            // Make sure we at least average 100 responses before we decide.

            return 10;
        }

        int ret = (int)(_roundTripDelay / _nResponses);
        return ret < _maxDelay ? ret : _maxDelay;
    }

    public final int getAverageRoundTripDelay() {
        // Returns 0 when no responses are counted, avoiding a division by zero.
        if (_nResponses == 0) return 0;
        return (int)(_roundTripDelay / _nResponses);
    }

    public final void resetRoundTripDelay() {
        _nDelays     = 0;
        _responseLen = 0;
        _nResponses  = 0;
        _roundTripDelay     = 0;
    }

    public int compare(SnmpPeer p1, SnmpPeer p2) {
        // Ordering compares address strings as text, so a final part "9" sorts after "10".
        return p1 == p2 ? 0 :
            NetUtil.getHostAddress(p1.getAddress()).compareTo(NetUtil.getHostAddress(p2.getAddress()));
    }

    public int compareTo(SnmpPeer p) {
        return compare(this, p);
    }

    public boolean equals(Object obj) {
        // Equality depends only on the address, matching hashCode and the cache key; a null
        // address on either side is never equal.
        return obj != null && obj instanceof SnmpPeer && ((SnmpPeer)obj).getAddress() != null && getAddress() != null &&
               ((SnmpPeer)obj).getAddress().equals(getAddress());
    }

    public int hashCode() {
        // A null address hashes to -1.
        if (getAddress() == null) {
            return -1;
        }

        return getAddress().hashCode();
    }

    // Allowed when no failure is recorded, when the interval is 0, or when the interval is not -1
    // and has elapsed since the last failure; -1 blocks retries after any failure. A success
    // within the last 20000 ms forbids a new attempt regardless. With the one-hour default, a
    // failure 30 minutes ago gives false and one 61 minutes ago gives true.
    boolean canTryAaaAuth() {
        // Determine AAA-authentication is allowed so the next snmp request will work.
        boolean ret = _lastAaaAuthFailTime == 0 || _AaaRetryIntvl == 0 ||
            (_AaaRetryIntvl != -1 && (System.currentTimeMillis() - _lastAaaAuthFailTime >= _AaaRetryIntvl));

        // If last success is within the last 20 seconds, don't try again.
        if (_lastAaaAuthSuccessTime != 0 && (System.currentTimeMillis() - _lastAaaAuthSuccessTime < 20000))
            return false;

        return ret;

    }

    // Only version 3 peers synchronize their user through VshManager; success and failure times
    // are both recorded, and the exception is rethrown. Community peers always get
    // IllegalArgumentException.
    void aaaAuthenticate() throws Exception {
        if (_version == 3)  {
            try {
                VshManager.getInstance().synchUser(_addr.getHostAddress(),
                    getUserName(),
                    getAuthPassword(), getSession().getLocalHostAddress());

                _lastAaaAuthSuccessTime = System.currentTimeMillis();
            }
            catch (Exception ex) {
                _lastAaaAuthFailTime = System.currentTimeMillis();
                throw ex;
            }
        }
        else
            throw new IllegalArgumentException("AAA authentication not supported");
    }

    // Version 3 compares user name, passwords with null-aware GenUtil.equals, and both protocols;
    // community users must equal both the read and the write community. A null user gives false.
    boolean hasCerdentialAs(SnmpUser snmpUser){
        boolean result = false;

        if (snmpUser == null)
            return result;

        if (snmpUser.getSecurityModel() == 3) {
            UsmUser usmUser = (UsmUser)snmpUser;
            result = usmUser.getUserName().equals(_userName) &&
                GenUtil.equals(usmUser.getAuthPassword(), _authPassword) &&
                usmUser.getAuthProtocol() == _authProtocol &&
                GenUtil.equals(usmUser.getPrivacyPassword(), _privPassword) &&
                usmUser.getPrivacyProtocol() == _privProtocol;
        }
        else{
            CommunityUser communityUser = (CommunityUser)snmpUser;
            result = communityUser.getCommunity().equals(_readCommunity) &&
            communityUser.getCommunity().equals(_writeCommunity);
        }

        return result;
    }

    public void close() {
        // containsValue uses equals, which compares addresses, so any cached peer at the same
        // address is removed. The sticky flag is ignored, and the session must be non-null for the
        // disconnect.
        if (_Peers.containsValue(this)) {
            _Peers.remove(_addr);
        }
        _session.disconnectPeer(this);
    }

    // Builds a version 3 peer through getSnmpPeer for one address, closes it, and prints any
    // failure.
    public static void main(String[] args) {
        SnmpUser snmpUser = new UsmUser("admin", 0, "<auth-password>");
        try {
            SnmpPeer peer = SnmpPeer.getSnmpPeer(InetAddress.
                                                     getByName(
                    "203.0.113.54"), SnmpSession.getInstance(), snmpUser);
            peer.close();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
