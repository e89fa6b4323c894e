package com.cisco.dcbu.lib.snmp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/** SNMP Protocol Data Unit: request, response. This class abstracts the SNMP packet.
@see SnmpSession */
public final class SnmpPDU
    {
	/** InetAddress value indicating destination has not been set */
	public static final int NOT_SET = -1;
	
	/** Constant indicating no more retries are allowed */
	public static final int NO_RETRY = 0;
	
	
	// 
	// ASN.1 constants
	//     	
	static final int ASN_CONTEXT      = -128;      // Context-specific class (0x80)
	static final int ASN_CONSTRUCTOR  = 0x20;      // Constructor
	static final int CISCO_CONSTRUCTOR = 0x10;     // Cisco Constructor flag
	
	/** GetRequest-PDU 
	@see SnmpPDU */
	public static final byte GET_REQ_MSG        = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x00;
	
	/** GetNextRequest-PDU 
	@see SnmpPDU */
	public static final byte GETNEXT_REQ_MSG    = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x01;
	
	/** Response-PDU 
	@see SnmpPDU */
	public static final byte GET_RSP_MSG        = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x02;
	
	/** SetRequest-PDU 
	@see SnmpPDU */
	public static final byte SET_REQ_MSG        = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x03;
	
	/** Trap-PDU 
	@see SnmpPDU */
	public static final byte TRP_REQ_MSG        = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x04;
	
	/** GetBulkRequest-PDU 
	@see SnmpPDU */
	public static final byte GETBULK_REQ_MSG    = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x05;
	
	/** InformRequest-PDU 
	@see SnmpPDU */
	public static final byte INFORM_REQ_MSG     = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x06;
	
	/** SNMPv2-Trap-PDU 
	@see SnmpPDU */
	public static final byte TRP2_REQ_MSG       = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x07;
	
	/** Report-PDU 
	@see SnmpPDU */
	public static final byte REPORT_MSG         = ASN_CONTEXT | ASN_CONSTRUCTOR | 0x08;
	
	/** GetLimitedBulkRequest-PDU
	@see SnmpPDU */
	public static final byte GETLIMITEDBULK_REQ_MSG = (byte) 0xB4;
	
	/** SNMP Version 1 */
	public static final int VERSION_1          = 0x00;
	
	/** SNMP Version 2c */
	public static final int VERSION_2C         = 0x01;
	
	/** SNMP Version 2 */
	public static final int VERSION_2          = 0x02;		
	
	/** SNMP Version 3 */
	public static final int VERSION_3          = 0x03;
	
	/** Row Status 'active' */
	public static final int ROWSTATUS_ACTIVE         = 1;
	
	/** Row Status 'notInService' */ 
	public static final int ROWSTATUS_NOTINSERVICE   = 2;
	
	/** Row Status 'createAndGo' */ 
	public static final int ROWSTATUS_CREATEANDGO    = 4;
	
	/** Row Status 'destroy' */ 
	public static final int ROWSTATUS_DESTROY        = 6;
		
    /** SNMPv3 time window (in seconds) within which packets may be replayed */
    public static final int USM_TIME_WINDOW     = 150;
	
    
    static final byte AUTH_FLAG    = 0x01;
    static final byte PRIV_FLAG    = 0x02;
    static final byte REPORT_FLAG  = 0x04;
    
    // Standard Traps
	/** coldStart - a recent cold start */
    public static final byte TRAP_COLDSTART           = 1;
    
    /** warmStart - a recent warm start */
    public static final byte TRAP_WARMSTART           = 2;
    
    /** linkDown - a specific communication link down */
    public static final byte TRAP_LINKDOWN            = 3;
    
    /** linkUp - a specific communication link up */
    public static final byte TRAP_LINKUP              = 4;
    
    /** authenticationFailure - a bad community string */
    public static final byte TRAP_AUTHFAIL            = 5;
    
    /** egpNeighborLoss - a routing peer relation down */
    public static final byte TRAP_EGPNEIGHBORLOSS     = 6;
    
    /** enterpriseSpecific - enterprise specific trap level */
    public static final byte TRAP_ENTERPRISESPECIFIC  = 7;
	
	static final int[] _TrapPrefix = { 1,3,6,1,6,3,1,1,5 };     // standard trap prefix
	static final int[] _SysUpTime  = { 1,3,6,1,2,1,1,3 };       // system up time
	static final int[] _SnmpTrapOID= { 1,3,6,1,6,3,1,1,4,1,0 }; // standard trap oid
	
	static final long _StartTime   = System.currentTimeMillis();
    
    // trap members
	int[] _enterpriseTrapOid;
	byte[] _agentAddr;
	int _specificTrapType;
	
	public static SimpleDateFormat _TimeFormat      = new SimpleDateFormat("HH:mm:ss");
    
    private static boolean _IsTclPrint;
    
	/** Address */    
	InetAddress       _address;
    
    /** Port */    
	int               _port;
    
    /** SNMP message version number */
	int               _version = -1;
    
    /** SNMP request id */	
	int               _reqid;
    
    /** SNMP v3 message id */	
	int               _msgId;
    
    /** authoritative snmpEngineID */
	byte[]            _engineId;
    
    /** authoritative snmpEngineBoots */
	int               _engineBoots;
    
    /** authoritative snmpEngineTime */
	int               _engineTime;
    
    /** message community string */ 
	String            _community; 
    
    /** SNMPv3 userName */
    String            _userName;
    
    /** resend PDU because USM time window failure */
    boolean           _notInTimeWindowResend;
    
    /** authenticated */
    boolean           _aaaAuthenticated;
    
    /** Message Id in Response Packet is One Higher */
    boolean           _ignoreSetCount;
    
    /** SNMP request type */
	byte              _command;
    
    /** command position within packet */
	short             _cmdPosition;
    
    /** retries left */
	short             _remainingRetries;
    
    /** resource unavailable retries left */
	short             _remainingRuaRetries;
    
    /** error recorded in response packet */
	int               _error;
    
    /** error index recorded in response packet */
	int               _errorIndex;
    
    /** Bindings */
	VarBindList       _variables;
    
    /** Who Gets Callback When Response Received */
	SnmpCallbackIf    _target;
    
    /** Exception from send attempt */
    SnmpException     _sendException;
    
    /** Associated Session */
	SnmpSession       _session;
    
    /** Response */
	SnmpPDU           _response;
    
    /** Associated Peer */
	SnmpPeer          _peer;
	
	int[] _varBindMaskNo;
	
	// statistical data
	long _timeQueued;     // time put in queue_
	long _timeSent;       // time put on wire
	long _timeExpires;    // expiration time
	long _timeReceived;   // time response was received
	
	long _rountTripTime; // summation of the round trip time
	
	// preferences
	/** Number of retries. Set to -1 if not set, default will be used. */
	short _retries = -1;
	
	/** Number of resource unavailable retries. Set to -1 if not set, default will be used. */
	short _ruaRetries = -1;
	
	/** Timeout in milliseconds*10. Set to -1 if not set, default will be used. */
	int   _timeout = -1;
	
	/** SNMPv3 Auth Protocol */
	int _authProtocol = 0;
	
	/** SNMPv3 Privacy Protocol */
	int _privProtocol = -1;
	
	/** SNMPv3 Auth Key, K1 */
	byte[] _authKey1;
	
	/** SNMPv3 Auth Key, K2 */
	byte[] _authKey2;
	
	/** SNMPv3 Privacy Key */
	byte[] _privKey;
	
	/** SNMPv3 Context Engine ID */
    String _contextEngineID;
    
    /** SNMPv3 Context Name */
    String _contextName;
    
    /** Logger for this Class */
    Logger _log;
    
	/** Create empty PDU */
    public SnmpPDU() {}

	/** Create empty PDU of given command type */
	public SnmpPDU( byte command ) { _command = command; }
    
	/** Create PDU with response variables */
	public SnmpPDU( VarBindList variables ) { _variables = variables; }

	/** 
	Create PDU for request
	@param command type of PDU
	@param variables list of variable bindings
	@see SnmpSession
	@see VarBindList
	@see SnmpVarBind */
	public SnmpPDU( byte command, VarBindList variables )
        { 
		_command = command; 
        _variables = variables;
        }
    
    /**
     * Returns the OID prefix for specific traps
     */
    public static int[] getTrapPrefix() { return _TrapPrefix; }
    
    /**
     * Turns on/off Cisco TCL Output in toString() method.
     * When on, method generates output like Cisco MIB Browser
     * @param enable true or false
     */
    public static void setIsTclPrint(boolean enable) { _IsTclPrint = enable; }
	
    /** 
    Get variable bindings in response PDU.
    @see VarBindList
    @see SnmpVarBind */
	public VarBindList getVariables()
        {
        return _variables;
        }
	
    /**
     * Set SNMPv3 user name
     * @param userName
     */
    public void setUserName(String userName) { _userName = userName; }
    
    /**
     * Return SNMPv3 user name
     * @return String userName
     */
    public String getUserName() { return _userName; }
    
    /**
     * Set SNMPv3 Context Engine ID
     * @param contextEngineID
     */
    public void setContextEngineID(String contextEngineID) { _contextEngineID = contextEngineID; }
    
    /**
     * Set SNMPv3 Context Name
     * @param contextName
     */
    public void setContextName(String contextName) { _contextName = contextName; }
    
    /**
     * Set SNMPv3 auth protocol
     * @param authProtocol
     */
    public void setAuthProtocol(int authProtocol) { _authProtocol = authProtocol; }
    
    /**
     * Set SNMPv3 auth keys (K1 & K2)
     * @param key1
     * @param key2
     */
    public void setAuthKey(byte[] key1, byte[] key2) 
    	{
    	_authKey1 = key1;
    	_authKey2 = key2;
    	}
   
    /**
     * Set SNMPv3 privacy protocol
     * @param privProtocol
     */
    public void setPrivacyProtocol(int privProtocol)
    	{
    	_privProtocol = privProtocol;
    	}
    
    /**
     * Set SNMPv3 privacy key
     * @param key 16-max byte array
     */
    public void setPrivacyKey(byte[] key ) { _privKey = key; }
	
    /**
     * Return the number of retries remaining before packet time-out
     * @return retries remaining
     */
    public int getRetries() { return _retries; }
	
    /**
     * Set the number of retries allowed before packet time-out
     * @param retries
     */
    public void setRetries(int retries) { _retries = (short)retries;  }
    
    /**
     * Return the number of resource unavailable retries remaining 
     * before packet time-out 
     * @return resource unavailable retries remaining
     */
    public int getResourceUnavailableRetries() { return _ruaRetries; }
	
    /**
     * Set the number of resource unavailable retries allowed 
     * before packet time-out
     * @param retries resource unavailabe retries allowed
     */
    public void setResourceUnavailableRetries(int retries) 
        { 
        _ruaRetries = (short)retries;  
        }
    
    /**
     * Get the timeout value for packet retries
     * @return timeout
     */
	public int getTimeout() { return _timeout; }
	
    /**
     * Set the timeout value for packet retries
     * @param timeout in milliseconds
     */
    public void setTimeout(int timeout) { _timeout = timeout; }
    
    /**
     * Get the SNMP Command type
     * @return command SNMP command 
     */
    public int getCommand() { return _command; }

    public void setCommand(byte command) { _command = command; }
	
    /** 
     * Get the SNMP request id
     * @return reqId SNMP request id
     */
    public int getReqid() { return _reqid; }
	
    /** 
     * Set the SNMP request id
     * @param reqid SNMP request id
     */
    public void setReqid(int reqid) { _reqid = reqid; }
    
    /** 
     * Get the SNMP message id
     * @return int msgId SNMP message id
     */
    public int getMsgId() { return _msgId; }
	
	
    /**
     * Get the SNMP error  
     * @return SNMP error value
     */
	public int getError() { return _error; }

    /**
     * Set the SNMP error  
     * @param error SNMP error value
     */
    public void setError(int error) { _error = error; }
	
	public void setNonRptr(int nonrptr) { _error = nonrptr; }
	public int getNonRptr() { return _error; }
    
    /**
     * Get the SNMP error index 
     * @return  SNMP error index
     */
    public int getErrorIndex() { return _errorIndex; }

    /**
     * Set the SNMP error index 
     * @param errorIndex SNMP error index
     */
    public void setErrorIndex(int errorIndex) { _errorIndex = errorIndex; }

    public void setMaxRptr(int maxrept) {  _errorIndex = maxrept; }
    public int getMaxRptr() { return _errorIndex; }

    /**
     * Get the SNMP time packet was received 
     * @return time packet was received
     */
    public long getTimeReceived() { return _timeReceived; }

    /**
     * Set the variable bind list for response packet 
     * @param variables variable bind list
     * @see VarBindList
     */
    public void setVariables(VarBindList variables)
        {
        _variables = variables;
        }
    
	/** 
    Get address of agent originating message, or destination address of request.
    @see #getPort */
	public InetAddress getAddress() { return _address; }
    
    /**
     * Set address
     * @param address
     */
    public void setAddress(InetAddress address)
        {
        _address = address;
        }
    
	/** Returns IP address as dotted decimal values of agent originating message. */
    public String getHostAddress() { return _address.getHostAddress(); }
	
    /**
     * Get port agent reponse packet comesover
     * @return port
     */
    public int getPort() { return _port; }
    
    /**
     * Set port
     * @param port
     */
    public void setPort(int port) { _port = port; }
    
	/** Get SNMP message version number */
	public int getVersion() { return _version; }
    
	/** Set SNMP message version number */
    public void setVersion(int version) { _version = version; }
	
    /** Get mask(s) for variable binding */
	public int[] getVarBindMask() { return _varBindMaskNo; }

    /** Set mask(s) for variable binding */
	public void setVarBindMask(int[] vbNo) { _varBindMaskNo = vbNo; }
	
    /**
     * Get SNMP community from the SNMP response packet
     * @return community community name
     */
    public String getCommunity() { return _community; }
    
    /**
     * Set community
     * @param community
     */
    public void setCommunity(String community) { _community = community; }
    
    /**
     * Return the SnmpPeer associated with this PDU, if any.
     */
    public SnmpPeer getPeer() { return _peer; }
	
    /**
     * Get snmpEngineID
     * @return engineId engineId of the SNMPv3 message
     */
    public byte[] getEngineId() { return _engineId; }

    /**
     * Set snmpEngineID
     * @param engineId engineId of the SNMPv3 message
     */
    public void setEngineId(byte[] engineId) { _engineId = engineId; }
    
    /**
     * Get snmpEngineBoots
     * @return engineBoots engineBoots of the SNMPv3 message
     */
    public int getEngineBoots() { return _engineBoots; }
    
    /**
     * Set snmpEngineBoots
     * @param engineBoots engineBoots of the SNMPv3 message 
     */
    public void setEngineBoots(int engineBoots) { _engineBoots = engineBoots; }
    
    /**
     * Get snmpEngineTime
     * @return engineTime engineTime of the SNMPv3 message
     */
    public int getEngineTime() { return _engineTime; }

    /**
     * Set snmpEngineTime
     * @param engineTime engineTime of the SNMPv3 message 
     */
    public void setEngineTime(int engineTime) { _engineTime = engineTime; }
    
    /** 
     * Add a NULL OID to response PDU 
     * @param oid Object Identifier
     * @see SnmpOID
     */
    public void addNull(SnmpOID oid) { addVar(oid, null); }

    /** Add a variable binding (VarBind) element to response PDU.
    @param oid Object Identifier
    @param value Object Value
    @see SnmpVar
    @see #getVariables */
	public void addVar( SnmpOID oid, SnmpVar value )
		{
		_variables.add(new SnmpVarBind(oid, value));
		}

    /** Add NULL object value
    @param oid Object Identifier
    @see SnmpPDU#addVar(SnmpOID,SnmpVar) */
	public void addVar( SnmpOID oid )
		{
		_variables.add(new SnmpVarBind(oid));
		}
	
	public void addVar( SnmpVarBind varBind )
		{
		_variables.add(varBind);
		}	

    /**
     * Add the sysUpTime.0 VarBind of a v2 trap
     * @param upTime up time in milliseconds
     */
	public void addSysUpTime(long upTime)
		{
		addVar(new SnmpOID(_SysUpTime, 0), new SnmpTimeticks(upTime / 10));
		}

    /**
     * Add the snmpTrapOID.0 VarBind of a v2 trap
     * @param trapOid Object Identifier of the notification
     */
	public void addTrapOid(int[] trapOid)
		{
		addVar(new SnmpOID(_SnmpTrapOID), new SnmpOID(trapOid));
		}

	/** 
     * Remove SnmpVarBind from VarBindList at index
     * @param index Location in VarBindList where VarBind resides
     */
	public void removeVarAt(int index) {  _variables.remove(index); }

    /** 
	Get variable binding Object Identifier (OID).
    Example:<pre>
    for ( int j = 0; j < pdu.getVariables().size(); j++ )
        System.out.println(pdu.getOid(j) + " " + pdu.getVar(j));</pre>
    @see SnmpPDU#getVariables 
    @param index Index into variable bind list */
	public SnmpOID getOid(int index)
        {
        return _variables.getOid(index);
        }

    /** 
	Get variable binding data.
    Example:<pre>
    for ( int j = 0; j < pdu.getVariables().size(); j++ )
        System.out.println(pdu.getOid(j) + " " + pdu.getVar(j));</pre>
    @see SnmpPDU#getVariables 
    @param index Index into variable binding list */
	public SnmpVar getVar(int index)
        { 
        return _variables.getVb(index).getVar();  
        }
	
	public int getError(int index) 
		{
		if (_error == 0)
			return _variables.getVb(index).getError();
		else
			return _error;
		}

	/** 
     * Set the SetCount ignore flag. When set to true, the 
     * request id number of the response is one higher that 
     * the request id number of the outgoing packet.
     * @param ignoreSetCount true to ignore setCount (Default is false)
     */
	public void setIgnoreSetCount(boolean ignoreSetCount)
		{
		_ignoreSetCount = ignoreSetCount;
		}

    /** Set enterprise OID. Used for Enterprise Specific
    trap generation */
	public void setEnterpriseOid(int[] entoid)
		{
		_enterpriseTrapOid = entoid;
		}	

    /** Set trap type. Used for Enterprise Specific
    trap generation. */		
	public void setSpecificTrapType(int stt)
		{
		_specificTrapType = stt;
		}	
		
    /** Set agent address. Used for Enterprise Specific
    trap generation */		
	public void setAgentAddress(InetAddress aa)
		{
		_agentAddr = aa.getAddress();
		}
		
	/** Reset this PDU for re-use. Clears variables and
    set timers. sets reqid = 0 */
	public void reset()
		{
		_variables.clear();
		_reqid = 0;
        _timeout = -1;
        
		_timeQueued   = 0;
		_timeSent     = 0;
		_timeExpires  = 0;
		_timeReceived = 0;
		
        _retries    = -1;
        _ruaRetries = -1;
        
        _community = null;
        _ignoreSetCount = false;		
		}
	
	public static int decodeReqId(SnmpInputStream is)
        throws SnmpException
        {
        int pos = is._pos;
        int max = is._max;
	    int reqId = 0;
		
        try
            {
            SnmpASN1.parseHeader(is);
        
            // version
            int version = parseInt(is, "version");
			if (version == SnmpPDU.VERSION_1 || version == SnmpPDU.VERSION_2C) {
	            // community
	            skipString(is, "community");
	            
	            // command
	            if (SnmpASN1.parseHeader(is) != SnmpPDU.TRP_REQ_MSG)
	                {
	                // request id
	                reqId = parseInt(is, "reqid");
	                }
			} else if (version == SnmpPDU.VERSION_3) {
	            
	            // globalData
	            SnmpASN1.parseHeader(is);
	            
				reqId = parseInt(is, "msgId");
				// throw away maxSize, msgFlags, securityModel
	            }
            }
        catch (SnmpException ex)
            {
			ex.printStackTrace();
			throw new SnmpException("decodeReqId exception " + ex.getMessage());
			}
		finally
			{
	        is._pos = pos;
	        is._max = max;		
			}	
			
		return reqId;       
        }
    
	/** Decodes the passed stream for SNMP add the results 
	@param is SnmpInputStream
	@throws SnmpException Invalid InputStream or data */
	public void decode(SnmpInputStream is)
        throws SnmpException
        {
        try
            {
            SnmpASN1.parseHeader(is);
        
            // version
            _version = parseInt(is, "version");
		
			if ( _version == VERSION_1 || _version == VERSION_2C )
                {
                // community
                _community = new String(parseBytes(is, "community"));
                
                decodePayload(is);
                }
            else if ( _version == VERSION_3 )
                {
                decodeV3(is);
                }
            else
                {
                throw new SnmpException("unsupported SNMP version: " 
                	+ _version);
                }
			}
		catch (SnmpException ex)
			{
			// Present an error only if we think it should decode
			if (_peer != null || SnmpPeer.findPeer(_address) != null)
				{
				ex.printStackTrace();
				throw new SnmpException("decode pdu exception : " 
					+ ex.getMessage());
				}
			}
        }
	
	private void decodeV3(SnmpInputStream is) 
        throws SnmpException
        {
        // globalData
        SnmpASN1.parseHeader(is);
        
        // msgId
        _msgId = parseInt(is, "msgId");
        
        // maxSize
        parseInt(is, "maxSize");
        
        // msgFlags
        if ((is.read() & 0xFF) != 4)
            throw new SnmpException("PDU decode expected msgFlags");
        
        int len = SnmpASN1.parseLength(is);
        
        boolean isEncrypted = (is.poke() & PRIV_FLAG) > 0;
        boolean isAuthenticated = (is.poke() & AUTH_FLAG) > 0;
        
        // skip flags
        is._pos += len;
        
        // msgSecurityModel
        parseInt(is, "usmModel");
        
        // msgSecurityParameters
        SnmpASN1.parseHeader(is);
        
        // usm header
        SnmpASN1.parseHeader(is);
        
        // msgAuthoritativeEngineId
        _engineId = parseBytes(is, "engineID");
        
        // msgAuthoritativeEngineBoots
        _engineBoots = parseInt(is, "engineBoots");
        
        // msgAuthoritativeEngineTime
        _engineTime = parseInt(is, "engineTime");
        
        // msgUserName
        _userName = new String(parseBytes(is, "userName"));
        
        // msgAuthParameters
        byte[] authParam = parseBytes(is, "authParam");
        int authPos = is._pos - authParam.length;
        
        if (isAuthenticated)
            verifyAuth(is, authParam, authPos);
        
        byte[] salt = null;
        
        // msgPrivParameters
        if (isEncrypted)
            {
            if (_privKey == null)
                throw new SnmpException("No privacy key");
            
            salt = parseBytes(is, "privParam");
            
            // msgPrivacyData
            byte[] cryptText = parseBytes(is, "crypt");
            
            cryptText = SnmpCrypto.decrypt(cryptText, 0, cryptText.length,
                _engineBoots, _engineTime, salt, _privKey, _privProtocol);
            
            System.arraycopy(cryptText, 0, is._buf, 0, cryptText.length);
            
            is._pos = 1;
            is._max = SnmpASN1.parseLength(is) + is._pos;
            }
        else
            {
            skipString(is, "salt");
            
            // msgData
            SnmpASN1.parseHeader(is);
            }
        
        // scopedPDU
        
        // contextEngineId
        skipString(is, "contextEngineId");
        
        // contextName
        skipString(is, "contextName");
        
        // a user with an auth key takes no unauthenticated message but a Report (RFC 3414 3.2, 4)
        if (!isAuthenticated && _authKey1 != null && is.poke() != REPORT_MSG)
            throw new SnmpException("PDU unsupported security level");
        
        try
            {
            decodePayload(is);
			
			if (_reqid == 0)
				_reqid = _msgId;
            }
        catch (SnmpException ex)
            {
            if (isEncrypted)
                {
                _error = 29;
                _variables = new VarBindList();
                }
            else
                throw ex;
            }
        }
	
    private void verifyAuth(SnmpInputStream is, byte[] authParam, int authPos)
        throws SnmpException
        {
        if (_authKey1 == null)
            throw new SnmpException("No authentication key");
        
        if (authParam.length != 12)
            throw new SnmpException("PDU decode invalid authParam");
        
        System.arraycopy(SnmpCrypto._EmptyAuth, 0, is._buf, authPos, 12);
        byte[] calcFingerPrint = SnmpCrypto.getFingerPrint(_authKey1, 
            _authKey2, is._buf, is._max, _authProtocol);
        System.arraycopy(authParam, 0, is._buf, authPos, 12);
        
        if (calcFingerPrint == null || calcFingerPrint.length < 12
            || !MessageDigest.isEqual(Arrays.copyOf(calcFingerPrint, 12), authParam))
            throw new SnmpException("PDU authentication failed");
        }
	
    private void decodePayload(SnmpInputStream is) 
        throws SnmpException
        {
        _cmdPosition = (short)is._pos;
		_command = (byte)SnmpASN1.parseHeader(is);
		
		if (_command == TRP_REQ_MSG)
		   {
		   _command = TRP2_REQ_MSG;
		   SnmpOID enterprise = (SnmpOID)SnmpASN1.decodeVar(is);
		   SnmpIpAddress agentAddr = (SnmpIpAddress)SnmpASN1.decodeVar(is);
		   
		   try
                {
		   	    // Make Address Available To Application
				InetAddress ipAddress = InetAddress.getByAddress(agentAddr.getValue());
				if (ipAddress.hashCode() != 0)
					_address = ipAddress;
			   }
			catch (UnknownHostException ex)
                {
				getLogger().log(Level.ERROR,"SnmpPDU.decodePayload() error: " 
                    + agentAddr + ":\n" + is.dump(), ex);
		   	    }
                
           // Standard Need Trap Prefix
           int trapType = parseInt(is, "trapType");
           int specificType = parseInt(is, "specificType");
           SnmpTimeticks timeticks = (SnmpTimeticks)SnmpASN1.decodeVar(is);
           
           _variables.add(new SnmpVarBind(new SnmpOID(_SysUpTime),timeticks));
           
           int[] id;
           if (trapType == TRAP_ENTERPRISESPECIFIC - 1) {
               id = new int[enterprise.getValue().length + 2];
               System.arraycopy(enterprise.getValue(), 0, id, 0, id.length - 2);
               id[id.length - 2] = 0;
           } else {
               id = new int[_TrapPrefix.length + 1];
               System.arraycopy(_TrapPrefix, 0, id, 0, id.length - 1);
               specificType = trapType + 1;
           }
           id[id.length - 1] = specificType;
    
           addVar(new SnmpOID(_SnmpTrapOID), new SnmpOID(id));
		   }
		else
		   {
		   // request id
		   _reqid = parseInt(is, "reqid");
		
		   // error status
		   _error = parseInt(is, "error");
		   
		   // error index
		   _errorIndex = parseInt(is, "errorIndex");
		   }
		   
		// var binds
		SnmpASN1.parseHeader(is);
				
		try
            {
            while (is.available() > 0)
                {
                SnmpVarBind vb = new SnmpVarBind();
                vb.decode(is);
                _variables.add(vb);
                }
			}
		catch (ArrayIndexOutOfBoundsException ex)
			{
			_session._log.error(_reqid + ": decode buffer overflow\n" + is.dump());
			}	
    }
    
    private static int parseInt(SnmpInputStream is, String msg)
                    throws SnmpException
        {
        if ((is.read() & 0xFF) != 2)
            throw new SnmpException("PDU decode expected " + msg);
        
        return SnmpASN1.parseInteger(is, SnmpASN1.parseLength(is));
        }
    
    private static byte[] parseBytes(SnmpInputStream is, String msg)
                            throws SnmpException
        {
        if ((is.read() & 0xFF) != 4)
            throw new SnmpException("PDU decode expected " + msg);
        
        int len = SnmpASN1.parseLength(is);
        byte[] b = new byte[len];
        
        System.arraycopy(is._buf, is._pos, b, 0, len);
        is._pos += len;
        
        return b;
        }
    
    private static void skipString(SnmpInputStream is, String msg)
                           throws SnmpException
        {
        if ((is.read() & 0xFF) != 4)
            throw new SnmpException("PDU decode expected " + msg);
        
        // skip contents
        int len = SnmpASN1.parseLength(is);
        is._pos += len;
        }
	
	/** Encode this PDU into the output stream.
    @see SnmpSession
    @see SnmpOutputStream */
	public void encode(SnmpOutputStream os)
        throws SnmpException
        {
		if (_version == VERSION_3)
			encodeV3(os);
		else
			{
	        int pos1 = os._pos;
            SnmpASN1.buildSequence(os, 0);
            
            int mark1 = os._pos;
            SnmpASN1.buildInteger(os, _version);
            
            if (_community != null)
                SnmpASN1.buildOctet(os, (byte) 4, _community.getBytes());
            else
                SnmpASN1.buildHeader(os, (byte) 4, 0);
                
        	encodePayload(os);
        			
            int totalPktSize = os._pos;
            os._pos = pos1;
            SnmpASN1.buildSequence(os, totalPktSize - mark1);
            os._pos = totalPktSize;
    		}
		}
		
	private void encodeV3(SnmpOutputStream os)
            throws SnmpException
		{
        SnmpASN1.buildSequence(os, 0);
        int markAll = os._pos;
		
		SnmpASN1.buildInteger(os, VERSION_3);
		
		// header data
		int posGlob = os._pos;
		SnmpASN1.buildSequence(os, 0);
		int markGlob = os._pos;
		
		// Note, within V3 responses, _reqid = msgId
		SnmpASN1.buildInteger(os, _reqid);
		
        // max message size supported
        SnmpASN1.buildInteger(os, 6000);
		
		SnmpASN1.buildByte(os, getMsgType());
		
		// USM Security
		SnmpASN1.buildInteger(os, 3);
		
		// seq within octet
		int posUSM = os._pos;
		SnmpASN1.buildHeader(os, (byte) 4, 0);
		int markUSM = os._pos;	
		
		int posUSM1 = os._pos;
		SnmpASN1.buildSequence(os, 0);
		int markUSM1 = os._pos;	
		
		if (_engineId != null)
			SnmpASN1.buildOctet(os, (byte) 4, _engineId);
		else
			SnmpASN1.buildHeader(os, (byte) 4, 0);
			
		SnmpASN1.buildInteger(os, _engineBoots);
		SnmpASN1.buildInteger(os, _engineTime);
		
		SnmpASN1.buildString(os, _userName);
		
		// auth param
		int posAuth = os._pos;
		if (_authKey1 != null)
			{
			SnmpASN1.buildHeader(os, (byte) 4, 12);
			
			System.arraycopy(SnmpCrypto._EmptyAuth, 0, os._buf, os._pos, 12);
			
			os._pos += 12;
			}
		else
			SnmpASN1.buildHeader(os, (byte) 4, 0);
		
		// privacy param
		byte[] salt = null;
		if (_privKey != null)
			{
			if (_privProtocol == 0)
				{
				salt = SnmpCrypto.getDesSalt(_engineBoots);
				SnmpASN1.buildOctet(os, (byte) 4, salt);
				}
			else	// AES
				{
				salt = SnmpCrypto.getAesSalt(_engineBoots, _engineTime);
				SnmpASN1.buildHeader(os, (byte) 4, 8);
				System.arraycopy(salt, 8, os._buf, os._pos, 8);
				os._pos += 8;
				}
			}
		else
			SnmpASN1.buildHeader(os, (byte) 4, 0);
		
		int posCrypt = os._pos;
		if (_privKey != null)
			SnmpASN1.encodeSequence(os, (byte) 4, 0);
		
        // scoped PDU
        int markCrypt = os._pos;
        
		int posScoped = os._pos;
        SnmpASN1.buildSequence(os, 0);
		int markScoped = os._pos;
        
        if (_engineId == null)
            SnmpASN1.buildString(os, _contextEngineID);
        else
            SnmpASN1.buildOctet(os, (byte) 4, _engineId);
        
		SnmpASN1.buildString(os, _contextName);
		
        encodePayload(os);
		
		// fix the lengths
		int totalPktSize = os._pos;
		recordLen(os, markAll, posGlob, markGlob, posUSM, 
            markUSM, posUSM1, markUSM1, posCrypt);
	    os._pos = posScoped;
		SnmpASN1.buildSequence(os, totalPktSize - markScoped);
        
        if (_privKey != null)
            {
			byte[] encryptedText = SnmpCrypto.encrypt(os._buf, markCrypt, 
            	totalPktSize - markCrypt,_privKey, salt, _privProtocol);
			
			System.arraycopy(encryptedText, 0, os._buf, markCrypt, encryptedText.length);
			
			if (totalPktSize != markCrypt + encryptedText.length)
				{
				totalPktSize = markCrypt + encryptedText.length;
				os._pos = 0;
				SnmpASN1.buildSequence(os, totalPktSize - markAll);
				}
			
			os._pos = posCrypt;
            SnmpASN1.encodeSequence(os, (byte) 4, totalPktSize - markCrypt);
            }
		
		// compute auth fingerprint over the finished packet
		os._pos = totalPktSize;
		
		if (_authKey1 != null)
			{
			byte[] calcFingerPrint = SnmpCrypto.getFingerPrint(_authKey1, 
                 _authKey2, os._buf, os._pos, _authProtocol);
			
			System.arraycopy(calcFingerPrint, 0, os._buf, posAuth + 2, 12);
			}
		}

	private void recordLen(SnmpOutputStream os, int markAll, int posGlob, 
            int markGlob, int posUSM, int markUSM, int posUSM1, int markUSM1, int posScoped)
        throws SnmpException
	    {
	    int totalPktSize = os._pos;
		os._pos = 0;
		SnmpASN1.buildSequence(os, totalPktSize - markAll);
		
		os._pos = posGlob;
		SnmpASN1.buildSequence(os, posUSM - markGlob);
		
		os._pos = posUSM;
		SnmpASN1.buildHeader(os, (byte) 4, (byte)(posScoped - markUSM));
		
		os._pos = posUSM1;
		SnmpASN1.buildSequence(os, posScoped - markUSM1);
		
		os._pos = totalPktSize;
        }
	
	private byte getMsgType()
		{
		byte mt = REPORT_FLAG;
		
		if (_authKey1 != null)
			mt |= AUTH_FLAG;
		
		if (_privKey != null)
			mt |= PRIV_FLAG;
		
		return mt;
		}
    
    private void encodePayload(SnmpOutputStream os)
        throws SnmpException
        {
    	int pos2 = os._pos;
        SnmpASN1.encodeSequence(os, _command, 0);
        int mark2 = os._pos;
		
		// Generate Trap PDU deals with agent address
		if ( _command == TRP_REQ_MSG ) 
			{
			SnmpASN1.buildObjectId(os,_enterpriseTrapOid, _enterpriseTrapOid.length);
            SnmpASN1.buildOctet(os, (byte) 64, _agentAddr);
        	SnmpASN1.buildInteger(os, 6);	// Generic Traps Enterprise Specific
        	SnmpASN1.buildInteger(os, _specificTrapType);
        	SnmpASN1.buildLong(os, (System.currentTimeMillis() - _StartTime)/10, (byte) 67);
			}
		else
			{
			// Non Trap PDUs
	        // Request Id
        	SnmpASN1.buildInteger(os, _reqid);
		
	        // Error
	        SnmpASN1.buildInteger(os, _error);
		
	        // Error Index
	        SnmpASN1.buildInteger(os, _errorIndex);
			}

        // VarBind List
        int pos3 = os._pos;
        SnmpASN1.buildSequence(os, 0);
        int mark3 = os._pos;
        
        int i = 0;
        int osSize = os._pos;
        try
            {
            // encode remaining VarBinds
            int max = _variables.size();
            for (; i < max; i++)
                {
                osSize = os._pos;   // save it
                _variables.getVb(i).encode(os);
                }
            }
        catch (ArrayIndexOutOfBoundsException ex)   // buffer full
            {
            os._pos = osSize;   // set it back
            }
			
        // fix lengths
        int totalPktSize = os._pos;
        os._pos = pos2;
        SnmpASN1.encodeSequence(os, _command, totalPktSize - mark2);
            
        os._pos = pos3;
        SnmpASN1.buildSequence(os, totalPktSize - mark3);
            
        os._pos = totalPktSize;
        }
	
    /**
     * toString limits disclosure of data: variable values are shown only
     * for sets, responses and notifications, and masked variable bindings
     * are shown as ***.
     */
    @Override
    public String toString()
        {
		StringBuffer sb = new StringBuffer(40 + _variables.size() * 24);
        
        if (_IsTclPrint)
            {
            return tclPrint(sb);
            }
		
		// Time
		if ((_command == GET_RSP_MSG) || _command >= INFORM_REQ_MSG)
			sb.append(_TimeFormat.format(new Date(_timeReceived)));
		else
			sb.append(_TimeFormat.format(new Date(_timeSent)));
		
		// Agent
		sb.append(' ' + (_address != null ? _address.getHostAddress() : "")
			+ ", " + _reqid);
		
		// Command
		sb.append(' ' + getCmd(_command));
		
		// Community/user
		if (_version == VERSION_3)
			sb.append(" u=" + _userName);
		else
			sb.append(" c=" + _community);
		
		if ( _error > 0 )
            {
            sb.append((_command != GETBULK_REQ_MSG && _command != GETLIMITEDBULK_REQ_MSG) ? 
                " error=" : " nonRptr=");
            
            sb.append(_error);
            }
			
		if (_errorIndex > 0)
            {
            sb.append((_command != GETBULK_REQ_MSG && _command != GETLIMITEDBULK_REQ_MSG) ? 
                " errorIndex=" : " maxRptr=");
            
            sb.append(_errorIndex);
            }
		
		sb.append(' ');
		int max = _variables.size();
		for ( int i = 0; i < max; i++ )
			{
			SnmpVarBind vb = _variables.getVb(i);
			String varName = MibNode.oidToName(vb.getOid().getValue());
			boolean isTrapOid = varName.equals("snmpTrapOID.0"); 
			
			if (i > 0)
            	sb.append(", ");
			
            sb.append(varName);
			
			if (_command == SET_REQ_MSG || _command == GET_RSP_MSG || 
				(_command >= INFORM_REQ_MSG && _command != GETLIMITEDBULK_REQ_MSG))
                {
				if (isTrapOid && vb.getVar().getType() == SnmpVar.OBJID)
					sb.append("=" + MibNode.oidToName(((SnmpOID)vb.getVar()).getValue()));
                else 
					if (_varBindMaskNo != null && _varBindMaskNo.length != 0)
						{
						boolean found = false;
						for (int j = 0; j < _varBindMaskNo.length; j++)
							{
							if (_varBindMaskNo[j] == i)
								{
								found = true;
								break;
								}
							}
							
						if (found)
							sb.append("=***");
						else
							sb.append("=" + vb.getVar());
						}
					else
						sb.append("=" + vb.getVar());
                }
			}
		
		if (_target != null)
		    {
		    sb.append(", callback=").append(_target.getClass().getName());
		    }
			
		return sb.toString();
        }
    
	private String tclPrint(StringBuffer sb)
        {
        boolean isReq = (_command == GET_REQ_MSG || _command == GETNEXT_REQ_MSG
            || _command == GETBULK_REQ_MSG || _command == GETLIMITEDBULK_REQ_MSG
            || _command == SET_REQ_MSG);
		
		if (isReq)
            sb.append("snmp " + getCmd(_command) + ' ');
		
        int max = _variables.size();
        for ( int i = 0; i < max; i++ )
            {
            SnmpVarBind vb = _variables.getVb(i);
            
            if (isReq)
                sb.append(MibNode.oidToName(vb.getOid().getValue()));
            else
                {
                String resp = vb.getVar().toString();
                
                if (resp.indexOf('\u0020') != -1)
                    sb.append('"' + resp + '"');
                else
                    sb.append(resp);
                }
                
            sb.append(' ');
            }
            
        return sb.toString();
        }
    
	private String getCmd(byte command)
		{
		switch (command)
			{
			case GET_REQ_MSG:
				return "GET";
			
			case GETNEXT_REQ_MSG:
				return "NEXT";
			
			case GET_RSP_MSG:
				return "RESP";
			
			case SET_REQ_MSG:
				return "SET";
			
			case TRP_REQ_MSG:
			case TRP2_REQ_MSG:
				return "TRAP";
			
			case GETBULK_REQ_MSG:
				return "BULK";
			
			case INFORM_REQ_MSG:
				return "INFM";
			
			case REPORT_MSG:	
				return "REPT";
			
			case GETLIMITEDBULK_REQ_MSG:
				return "BULKLIMIT";
			
			default:
				return Integer.toString(command & 0xFF);
			}
		}
    
    /**
     * Get the Logger for this SNMP Packet
     * @return Logger
     */
    public Logger getLogger() 
        {
        if (_log != null) return _log;
        
        if (_peer != null) return _peer.getLogger();
        
        if (_session != null) return _session.getLogger();
        
        return LogManager.getLogger("snmp");
        }
    
    /**
     * Set the Logger for this SNMP Packet
     * @param log Logger
     */
    public void setLogger(Logger log) { _log = log; }
	
	
	public long getRountTripTime()
		{
		return _rountTripTime;	
		}

	public void setRountTripTime(long rountTripTime) { _rountTripTime = rountTripTime; }

	// accessors used by the transport providers

	public long getTimeSent() { return _timeSent; }

	public void setTimeSent(long timeSent) { _timeSent = timeSent; }

	public long getTimeQueued() { return _timeQueued; }

	public void setTimeQueued(long timeQueued) { _timeQueued = timeQueued; }

	public long getTimeExpires() { return _timeExpires; }

	public void setTimeExpires(long timeExpires) { _timeExpires = timeExpires; }

	public void setTimeReceived(long timeReceived) { _timeReceived = timeReceived; }

	public SnmpCallbackIf getTarget() { return _target; }

	public void setTarget(SnmpCallbackIf target) { _target = target; }

	public SnmpSession getSession() { return _session; }

	public void setSession(SnmpSession session) { _session = session; }

	public void setPeer(SnmpPeer peer) { _peer = peer; }

	public void setResponse(SnmpPDU response) { _response = response; }

	public void setSendException(SnmpException sendException) { _sendException = sendException; }

	public short getRemainingRetries() { return _remainingRetries; }

	public void setRemainingRetries(short remainingRetries) { _remainingRetries = remainingRetries; }

	public short getRemainingRuaRetries() { return _remainingRuaRetries; }

	public void setRemainingRuaRetries(short remainingRuaRetries) { _remainingRuaRetries = remainingRuaRetries; }

	public boolean isNotInTimeWindowResend() { return _notInTimeWindowResend; }

	public void setNotInTimeWindowResend(boolean notInTimeWindowResend) { _notInTimeWindowResend = notInTimeWindowResend; }

	public boolean isAaaAuthenticated() { return _aaaAuthenticated; }

	public void setAaaAuthenticated(boolean aaaAuthenticated) { _aaaAuthenticated = aaaAuthenticated; }

	public boolean isIgnoreSetCount() { return _ignoreSetCount; }

	public int getAuthProtocol() { return _authProtocol; }

	public int getPrivacyProtocol() { return _privProtocol; }

	public byte[] getAuthKey1() { return _authKey1; }

	public byte[] getAuthKey2() { return _authKey2; }

	public byte[] getPrivacyKey() { return _privKey; }

    }
