/*
 * Wraps one CIM instance and exposes its BGP endpoint properties (identifiers, addresses, ports,
 * timers, state codes, descriptive text) through typed getters and setters, plus a call to the
 * server's RequestStateChange method. At construction the client decides the path: for a client
 * whose text form contains WSManClient, typeConversion rebuilds the boolean, numeric, datetime and
 * array properties from values that may arrive as text, rebuilds the object path keys and stores
 * the result; any other client's instance is stored as received. Getters then cast values straight
 * from mCimInstance, so they rely on those CIM types already being in place. Setters reject null
 * and hand the name, CIM type and value to setPropertyValue, and requestStateChange reaches the
 * server through mWBEMClient and the stored instance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class declares no fields beyond static constants, so all per-object data lives in what
 * CIMBase holds. Each getter reads mCimInstance at call time rather than caching, so a value
 * always reflects the instance most recently stored.
 */
public class BGPProtocolEndpoint extends CIMBase implements CIM_BGPProtocolEndpoint
{

	/**
	 * Fixed schema version string returned unchanged by getClassVersion; it is never read from the
	 * wrapped instance, so it stays the same whatever the server sends.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * Key property names of the class. The same four names are rebuilt as string keys of the
	 * object path in typeConversion, so a change here must be matched there. getKeyPropertyNames
	 * returns this array object itself, so any write into it is seen by every instance.
	 */
	private static final String[] mKeys = { "Name", "SystemCreationClassName", "SystemName", "CreationClassName"};
	/**
	 * Property name constants shared by the accessors and by typeConversion. Each must match the
	 * name the CIM server uses exactly; a lookup by a name the instance lacks finds no property,
	 * and the getter then returns null instead of failing.
	 */
	private static final String CPN_ISEBGP = "IsEBGP";
	private static final String CPN_ISEBGPMULTIHOP = "IsEBGPMultihop";
	private static final String CPN_LOCALIDENTIFIER = "LocalIdentifier";
	private static final String CPN_PEERIDENTIFIER = "PeerIdentifier";
	private static final String CPN_STATE = "State";
	private static final String CPN_ADMINSTATUS = "AdminStatus";
	private static final String CPN_NEGOTIATEDVERSION = "NegotiatedVersion";
	private static final String CPN_LOCALADDRESS = "LocalAddress";
	private static final String CPN_LOCALPORT = "LocalPort";
	private static final String CPN_REMOTEADDRESS = "RemoteAddress";
	private static final String CPN_REMOTEPORT = "RemotePort";
	private static final String CPN_REMOTEAS = "RemoteAS";
	/**
	 * ConnectRetryInterval is the only scalar property handled as uint32; its setter, getter and
	 * conversion entry all use UnsignedInteger32, while the other numeric scalars use
	 * UnsignedInteger16.
	 */
	private static final String CPN_CONNECTRETRYINTERVAL = "ConnectRetryInterval";
	private static final String CPN_HOLDTIMECONFIGURED = "HoldTimeConfigured";
	private static final String CPN_KEEPALIVECONFIGURED = "KeepAliveConfigured";
	private static final String CPN_MINASORIGINATIONINTERVAL = "MinASOriginationInterval";
	private static final String CPN_MINROUTEADVERTISEMENTINTERVAL = "MinRouteAdvertisementInterval";
	private static final String CPN_HOLDTIME = "HoldTime";
	private static final String CPN_KEEPALIVE = "KeepAlive";
	private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
	private static final String CPN_DESCRIPTION = "Description";
	/**
	 * OperationalStatus is the only uint16 array property; its setter, getter and typeConversion
	 * entry all use UnsignedInteger16[].
	 */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	/**
	 * TimeOfLastStateChange and InstallDate are the two datetime properties; typeConversion turns
	 * their text into absolute datetime values.
	 */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_PROTOCOLTYPE = "ProtocolType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_INSTALLDATE = "InstallDate";
	/**
	 * StatusDescriptions is the only string array; it is rebuilt in typeConversion even though its
	 * elements stay strings, so a single string value is not accepted there.
	 */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * Constructor
	 * @param WBEMClient, CIMInstance
	 * @return 
	 */
	
	public BGPProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		// The raw instance goes to the superclass first; the branch below then decides which
		// instance is stored for the getters to read.
		super(pWBEMClient, pCIMInstance);
		// The client's toString text is searched for WSManClient to choose the path: a match runs
		// typeConversion, which retypes property values, while any other client keeps the instance
		// exactly as received. The choice rests on that text alone, so a client whose text lacks
		// the name is never converted.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Converts and stores in one step, since typeConversion ends by passing the rebuilt
			// instance to setCIMInstance.
			typeConversion(pCIMInstance);
		}
		else
		{
			// The instance is passed unchanged, so its property values must already carry the Java
			// types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
		
	}

	/**
	 * Returns the CIM Class version
	 * @param 
	 * @return String
	 */
	 
	@Override
	public String getClassVersion()
	{
        // Always the constant from mClassVersion, independent of the wrapped instance.
        return mClassVersion;
    }
	
	/**
	 * Returns the CIM Class key names as an array
	 * @param 
	 * @return String[]
	 */
	 
    @Override
    public String[] getKeyPropertyNames() 
    {
        // Returns the shared static array, the same object on every call and for every instance.
        return mKeys;
    }

	/**
	 * Sets IsEBGP property
	 * @param Boolean
	 * @return 
	 */

    @Override
    public void setIsEBGP(Boolean pIsEBGP) throws IllegalArgumentException
	{
		// Null is refused before anything is changed, and the exception carries no message. The
		// same check opens every setter in the class, so none of them can pass a null value on.
		if (pIsEBGP == null)
		{
			throw new IllegalArgumentException();
		}

        // Boolean values are handed on with the CIM boolean type; typeConversion uses the same
        // type for this name, so both paths leave a Boolean for getIsEBGP to cast.
        setPropertyValue(CPN_ISEBGP, CIMDataType.BOOLEAN_T, pIsEBGP);
	}

	/**
	 * Returns IsEBGP property
	 * @param 
	 * @return Boolean
	 */

	@Override
	public Boolean getIsEBGP()
	{
		// The cast succeeds when the value is a Boolean or absent: a missing property gives null,
		// and null passes any cast. A value of another Java type, for example a String from an
		// unconverted source, throws ClassCastException here.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISEBGP);
	}

	/**
	 * Sets IsEBGPMultihop property
	 * @param Boolean
	 * @return 
	 */

    @Override
    public void setIsEBGPMultihop(Boolean pIsEBGPMultihop) throws IllegalArgumentException
	{
		if (pIsEBGPMultihop == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_ISEBGPMULTIHOP, CIMDataType.BOOLEAN_T, pIsEBGPMultihop);
	}
	
	/**
	 * Returns IsEBGPMultihop property
	 * @param 
	 * @return Boolean
	 */
	
	@Override
	public Boolean getIsEBGPMultihop()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISEBGPMULTIHOP);
	}
	
	/**
	 * Sets LocalIdentifier
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setLocalIdentifier(String pLocalIdentifier) throws IllegalArgumentException
	{
		if (pLocalIdentifier == null)
		{
			throw new IllegalArgumentException();
		}

        // Any text, including an empty string, is accepted; only null is refused by the check
        // above.
        setPropertyValue(CPN_LOCALIDENTIFIER, CIMDataType.STRING_T, pLocalIdentifier);
	}

	/**
	 * Returns LocalIdentifier
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getLocalIdentifier()
	{
		return (String)mCimInstance.getPropertyValue(CPN_LOCALIDENTIFIER);
	}

	/**
	 * Sets PeerIdentifier
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setPeerIdentifier(String pPeerIdentifier) throws IllegalArgumentException
	{
		if (pPeerIdentifier == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_PEERIDENTIFIER, CIMDataType.STRING_T, pPeerIdentifier);
	}

	/**
	 * Returns PeerIdentifier
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getPeerIdentifier()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PEERIDENTIFIER);
	}

	/**
	 * Sets state
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setState(UnsignedInteger16 pState) throws IllegalArgumentException
	{
		if (pState == null)
		{
			throw new IllegalArgumentException();
		}

        // UnsignedInteger16 already limits the value to 0 through 65535 when it is built, so this
        // setter needs no range check of its own.
        setPropertyValue(CPN_STATE, CIMDataType.UINT16_T, pState);
	}

	/**
	 * Returns Sate
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getState()
	{
		// After typeConversion, a State text that failed to parse is stored as null, so this
		// getter returns null rather than throwing.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATE);
	}

	/**
	 * Sets AdminStatus
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setAdminStatus(UnsignedInteger16 pAdminStatus) throws IllegalArgumentException
	{
		if (pAdminStatus == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_ADMINSTATUS, CIMDataType.UINT16_T, pAdminStatus);
	}

	/**
	 * Returns AdminStatus
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getAdminStatus()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADMINSTATUS);
	}

	/**
	 * Sets NegotiatedVersion
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setNegotiatedVersion(String pNegotiatedVersion) throws IllegalArgumentException
	{
		if (pNegotiatedVersion == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_NEGOTIATEDVERSION, CIMDataType.STRING_T, pNegotiatedVersion);
	}

	/**
	 * Returns NegotiatedVersion
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getNegotiatedVersion()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NEGOTIATEDVERSION);
	}

	/**
	 * Sets LocalAddress
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setLocalAddress(String pLocalAddress) throws IllegalArgumentException
	{
		if (pLocalAddress == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_LOCALADDRESS, CIMDataType.STRING_T, pLocalAddress);
	}

	/**
	 * Returns LocalAddress
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getLocalAddress()
	{
		return (String)mCimInstance.getPropertyValue(CPN_LOCALADDRESS);
	}

	/**
	 * Sets LocalPort
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setLocalPort(UnsignedInteger16 pLocalPort) throws IllegalArgumentException
	{
		if (pLocalPort == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_LOCALPORT, CIMDataType.UINT16_T, pLocalPort);
	}

	/**
	 * Returns LocalPort
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getLocalPort()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCALPORT);
	}

	/**
	 * Sets RemoteAddress
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setRemoteAddress(String pRemoteAddress) throws IllegalArgumentException
	{
		if (pRemoteAddress == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_REMOTEADDRESS, CIMDataType.STRING_T, pRemoteAddress);
	}

	/**
	 * Returns RemoteAddress
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getRemoteAddress()
	{
		return (String)mCimInstance.getPropertyValue(CPN_REMOTEADDRESS);
	}

	/**
	 * Sets RemotePort
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setRemotePort(UnsignedInteger16 pRemotePort) throws IllegalArgumentException
	{
		if (pRemotePort == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_REMOTEPORT, CIMDataType.UINT16_T, pRemotePort);
	}

	/**
	 * Returns RemotePort
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getRemotePort()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOTEPORT);
	}

	/**
	 * Sets RemoteAS
	 * @param UnsignedInteger16
	 * @return 
	 */
	
	@Override
	public void setRemoteAS(UnsignedInteger16 pRemoteAS) throws IllegalArgumentException
	{
		if (pRemoteAS == null)
		{
			throw new IllegalArgumentException();
		}

        // RemoteAS is stored as uint16, so only values from 0 through 65535 can be passed through
        // this setter.
        setPropertyValue(CPN_REMOTEAS, CIMDataType.UINT16_T, pRemoteAS);
	}

	/**
	 * Returns RemoteAS
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getRemoteAS()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOTEAS);
	}

	/**
	 * Sets ConnectRetryInterval
	 * @param UnsignedInteger32
	 * @return 
	 */
	
    @Override
    public void setConnectRetryInterval(UnsignedInteger32 pConnectRetryInterval) throws IllegalArgumentException
	{
		if (pConnectRetryInterval == null)
		{
			throw new IllegalArgumentException();
		}

        // Uses the uint32 type, matching the UnsignedInteger32 parameter; passing this value with
        // UINT16_T would not match the type the getter casts to.
        setPropertyValue(CPN_CONNECTRETRYINTERVAL, CIMDataType.UINT32_T, pConnectRetryInterval);
	}
	
	/**
	 * Returns ConnectRetryInterval
	 * @param 
	 * @return UnsignedInteger32
	 */

	@Override
	public UnsignedInteger32 getConnectRetryInterval()
	{
		// Casts to UnsignedInteger32; if the stored value were an UnsignedInteger16 this would
		// throw ClassCastException.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CONNECTRETRYINTERVAL);
	}

	/**
	 * Sets HoldTimeConfigured
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setHoldTimeConfigured(UnsignedInteger16 pHoldTimeConfigured) throws IllegalArgumentException
	{
		if (pHoldTimeConfigured == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_HOLDTIMECONFIGURED, CIMDataType.UINT16_T, pHoldTimeConfigured);
	}

	/**
	 * Returns HoldTimeConfigured
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getHoldTimeConfigured()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HOLDTIMECONFIGURED);
	}

	/**
	 * Sets KeepAliveConfigured
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setKeepAliveConfigured(UnsignedInteger16 pKeepAliveConfigured) throws IllegalArgumentException
	{
		if (pKeepAliveConfigured == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_KEEPALIVECONFIGURED, CIMDataType.UINT16_T, pKeepAliveConfigured);
	}
	
	/**
	 * Return KeepAliveConfigured
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getKeepAliveConfigured()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_KEEPALIVECONFIGURED);
	}

	/**
	 * Sets MinASOriginationInterval
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setMinASOriginationInterval(UnsignedInteger16 pMinASOriginationInterval) throws IllegalArgumentException
	{
		if (pMinASOriginationInterval == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_MINASORIGINATIONINTERVAL, CIMDataType.UINT16_T, pMinASOriginationInterval);
	}

	/**
	 * Returns MinASOriginationInterval
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getMinASOriginationInterval()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MINASORIGINATIONINTERVAL);
	}

	/**
	 * Sets MinRouteAdvertisementInterval
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setMinRouteAdvertisementInterval(UnsignedInteger16 pMinRouteAdvertisementInterval) throws IllegalArgumentException
	{
		if (pMinRouteAdvertisementInterval == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_MINROUTEADVERTISEMENTINTERVAL, CIMDataType.UINT16_T, pMinRouteAdvertisementInterval);
	}

	/**
	 * Returns MinRouteAdvertisementInterval
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getMinRouteAdvertisementInterval()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MINROUTEADVERTISEMENTINTERVAL);
	}

	/**
	 * Sets HoldTime
	 * @param UnsignedInteger16
	 * @return 
	 */
	
    @Override
    public void setHoldTime(UnsignedInteger16 pHoldTime) throws IllegalArgumentException
	{
		if (pHoldTime == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_HOLDTIME, CIMDataType.UINT16_T, pHoldTime);
	}

	/**
	 * Returns HoldTime
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getHoldTime()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HOLDTIME);
	}

	/**
	 * Sets KeepAlive
	 * @param UnsignedInteger16
	 * @return 
	 */
	
    @Override
    public void setKeepAlive(UnsignedInteger16 pKeepAlive) throws IllegalArgumentException
	{
		if (pKeepAlive == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_KEEPALIVE, CIMDataType.UINT16_T, pKeepAlive);
	}
	
	
	/**
	 * Returns KeepAlive
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getKeepAlive()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_KEEPALIVE);
	}

	/**
	 * Sets ProtocolIFType
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException
	{
		if (pProtocolIFType == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
	}

	/**
	 * Returns ProtocolIFType
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getProtocolIFType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
	}

	/**
	 * Sets Description
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Returns Description
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getDescription()
	{
		// Description is not in typeConversion's list, so for a WS-Man client it is read exactly
		// as it arrived; the cast works as long as that value is a String or absent.
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets OperationalStatus
	 * @param UnsignedInteger16 Array
	 * @return 
	 */

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}

        // The whole array is handed on as given; null is refused, but an empty array is accepted.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Returns OperationalStatus Array
	 * @param 
	 * @return UnsignedInteger16[]
	 */
	
	@Override
	public UnsignedInteger16 [] getOperationalStatus()
	{
		// Returns the array object the instance holds, or null when the property is absent or
		// failed conversion.
		return (UnsignedInteger16 []) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets EnabledState
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Returns EnabledState
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets TimeOfLastStateChange
	 * @param CIMDateTime
	 * @return 
	 */
	
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}

        // DATETIME_T accepts any CIMDateTime, absolute or interval, whereas typeConversion only
        // ever produces absolute values for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}


	/**
	 * Returns TimeOfLastStateChange
	 * @param 
	 * @return CIMDateTime
	 */
	
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		// Casting to the CIMDateTime base type lets this getter return both absolute and interval
		// values.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets Name
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}

        // Name is one of the four key properties listed in mKeys; typeConversion copies it into
        // the object path keys, but this setter only hands the property value to setPropertyValue.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Return Name
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets NameFormat
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException
	{
		if (pNameFormat == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	/**
	 * Returns NameFormat
	 * @param 
	 * @return String
	 */

	@Override
	public String getNameFormat()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	/**
	 * Sets ProtocolType
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException
	{
		if (pProtocolType == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
	}

	/**
	 * Returns ProtocolType
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getProtocolType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
	}

	/**
	 * Sets OtherTypeDescription
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException
	{
		if (pOtherTypeDescription == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
	}
	
    /**
	 * Returns OtherTypeDescription
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getOtherTypeDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
	}

	/**
	 * Sets SystemCreationClassName
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

        // Another of the key properties from mKeys; like setName, this call passes only the
        // property value.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Return SystemCreationClassName
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets SystemName
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}

        // SystemName is also a key in mKeys and in the keys typeConversion builds for the object
        // path.
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Return SystemName
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets CreationClassName
	 * @param String
	 * @return 
	 */

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

        // CreationClassName completes the four keys; all four are read back as plain strings
        // during typeConversion.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Return CreationClassName
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets OtherEnabledState
	 * @param String
	 * @return 
	 */

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
    /**
	 * Returns OtherEnabledState
	 * @param 
	 * @return String
	 */

	@Override
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets RequestedState
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}

        // Changes only the RequestedState property value; it does not call the server's
        // RequestStateChange method, which requestStateChange does.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Returns RequestedState
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets EnabledDefault
	 * @param UnsignedInteger16
	 * @return 
	 */

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Returns EnabledDefault
	 * @param 
	 * @return UnsignedInteger16
	 */
	
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	} 

	/**
	 * Sets InstallDate
	 * @param CIMDateTime
	 * @return 
	 */

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}

        // Like setTimeOfLastStateChange, any CIMDateTime kind is passed on here, while
        // typeConversion yields only absolute values for this property.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Returns InstallDate
	 * @param 
	 * @return CIMDateTime
	 */
	
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets StatusDescriptions
	 * @param String Array
	 * @return 
	 */

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}

        // The array is handed on with the string array type; an empty array is accepted.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	/**
	 * Returns StatusDescriptions
	 * @param 
	 * @return String Array
	 */

	@Override
	public String [] getStatusDescriptions()
	{
		// typeConversion only accepts a String[] value for this property, so after a WS-Man
		// conversion a single string arrives here as null.
		return (String []) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets Status
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Returns Status
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getStatus()
	{
		// Status is not retyped by typeConversion; it is returned in whatever form it arrived,
		// cast to String.
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets HealthState
	 * @param UnsignedInteger16
	 * @return 
	 */
	
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	/**
	 * Returns HealthState
	 * @param 
	 * @return UnsignedInteger16
	 */

	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets InstanceID
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Returns InstanceID
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	/**
	 * Sets Caption
	 * @param String
	 * @return 
	 */
	
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Returns Caption
	 * @param 
	 * @return String
	 */
	
	@Override
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets ElementName property
	 * @param String
	 * @return 
	 */

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Returns ElementName property
	 * @param 
	 * @return String
	 */
	 
	@Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Not Implemented
	 * @param 
	 * @return 
	 */
	 
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		//Not implemented
	}	
	
	// Rebuilds the instance with typed property values, since values may arrive as strings
	private void typeConversion(CIMInstance pInstance)
	{
	    // Only properties that need a non-string or string-array CIM type are listed. String
	    // properties such as Description, Caption or Status are not rebuilt here. Every listed
	    // property is created even when the source instance lacks it, and it then carries a null
	    // value of its declared type. The type in each entry must match the one its setter uses, or
	    // a getter cast later fails.
	    CIMProperty<?>[] propList = 
	    {
		     new CIMProperty(CPN_ISEBGP, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISEBGP))
		    ,new CIMProperty(CPN_ISEBGPMULTIHOP, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISEBGPMULTIHOP))
		    ,new CIMProperty(CPN_STATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATE))
		    ,new CIMProperty(CPN_ADMINSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADMINSTATUS))
		    ,new CIMProperty(CPN_LOCALPORT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LOCALPORT))
		    ,new CIMProperty(CPN_REMOTEPORT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOTEPORT))
		    ,new CIMProperty(CPN_REMOTEAS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOTEAS))
		    ,new CIMProperty(CPN_CONNECTRETRYINTERVAL, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CONNECTRETRYINTERVAL))
	            ,new CIMProperty(CPN_HOLDTIMECONFIGURED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HOLDTIMECONFIGURED))
	            ,new CIMProperty(CPN_KEEPALIVECONFIGURED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_KEEPALIVECONFIGURED))
	            ,new CIMProperty(CPN_MINASORIGINATIONINTERVAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MINASORIGINATIONINTERVAL))
	            ,new CIMProperty(CPN_MINROUTEADVERTISEMENTINTERVAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MINROUTEADVERTISEMENTINTERVAL))
	            ,new CIMProperty(CPN_HOLDTIME, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HOLDTIME))
	            ,new CIMProperty(CPN_KEEPALIVE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_KEEPALIVE))
	            ,new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE))
	            ,new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS))
	            ,new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE))
	            ,new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE))
	            ,new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE))
	            ,new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE))
	            ,new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT))
	            ,new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE))
	            ,new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE))
	            ,new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	    };
	    
	    // The properties in propList replace those of the same name in a new instance, leaving
	    // pInstance itself as it was; properties not listed, such as Description, keep their
	    // original values.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    // The four key values are read back as plain strings under the same names as mKeys to form
	    // the key list of the new object path. A key that is absent or not a string becomes a key
	    // with a null value.
	    CIMProperty<?>[] keyProps = 
	    {
		    new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		    new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		    new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		    new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
	    };	    
	    
		// Scheme, host, port, namespace, class name and XML schema name are all taken over from
		// the original path; only the keys are replaced by keyProps.
		CIMObjectPath op = pInstance.getObjectPath();
 		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	    // The new path is applied to tempInst, not to pInstance, so the stored instance carries
	    // both the retyped properties and the rebuilt path; deriving from pInstance here would
	    // drop the retyped properties.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));			
	}
	
	/**
	 * Returns null when the property is absent. A Boolean value is returned as it is; anything
	 * else is treated as text. A value that is neither Boolean nor String fails the cast, the
	 * stack trace is printed and null is returned.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();
					// Text converts to true only when it equals "true" in any letter case. For
					// example, "TRUE" gives true, while "1" and "yes" give false. A null value
					// gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same shape as getBooleanValue for uint16: an UnsignedInteger16 passes through and a String
	 * is parsed. For example, "179" gives 179, while "abc", "-1" or "70000" throw inside the
	 * constructor; any exception from the cast or the parse is printed and the result stays null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * As getUnsignedInteger16Value, but with the uint32 range 0 through 4294967295; for example
	 * "120" gives 120, while "4294967296" fails and yields null after the stack trace is printed.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Handles three forms: an UnsignedInteger16[] is returned as it is, a String[] is parsed
	 * element by element, and any other value is treated as a single text that becomes a
	 * one-element array. An absent property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{				
				try {
					// A value of a type other than String[] or String, such as an Integer, falls
					// to the else branch and fails its String cast, ending in the catch.
					if (property.getValue() instanceof String[] )
					{
						String [] strValueArr = (String [])property.getValue();
						if (strValueArr != null)
						{
							// If one element fails to convert, the result is null. For example,
							// {"2","x","3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A single text value becomes a one-element array, since the property is
						// declared as an array.
						String strValue = (String)property.getValue();
						// For example, "2" gives [2] and "x" gives null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting discards an array that may already be allocated and partly filled,
					// so callers get either a fully converted array or null, never a mix of
					// converted values and null slots.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A string in CIM datetime form is parsed into an absolute time. Text that does not parse, or
	 * a value of another CIMDateTime kind such as an interval, which fails the String cast, is
	 * printed and leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();		
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * No conversion is done: a String value is returned as it is, and a value of any other type
	 * fails the cast, is printed and gives null. Only the four key properties are read this way.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	

	/**
	 * Calls the RequestStateChange method on the server for this instance's object path, passing
	 * RequestedState as uint16 and TimeoutPeriod as datetime, and returns the method's return
	 * value cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, 
			CIMObjectPath pJob, 
			CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			// The argument names must match the server method's parameter names exactly, since
			// arguments are matched by name.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets mCimInstance's object path, so for a WS-Man client it uses the path
			// whose keys typeConversion rebuilt.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// A return value of another type, or null unboxed elsewhere, is not checked here; a
			// different type throws ClassCastException, which the catch below handles.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// Every failure, including a WBEMException from invokeMethod or a failed cast, is
			// replaced by a new exception with the CIM_ERR_FAILED code. The original message and
			// cause are not attached, so callers see only that code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
