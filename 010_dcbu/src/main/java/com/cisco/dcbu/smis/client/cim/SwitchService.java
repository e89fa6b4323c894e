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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * A SwitchService represents an ethernet switch, or the capabilities used to implement a switch. An instance of
 * SwitchService must have a CIM_ComputerSystem associated to it.
 */

public class SwitchService
    extends CIMBase
    implements CIM_SwitchService
{

    /**
     * Returned as is by getClassVersion.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * Key property names, in the same order as the key properties built in typeConversion. Each
     * one matches a CPN_ constant below.
     */
    private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

    // CIM Property names
    private static final String CPN_BRIDGEADDRESS = "BridgeAddress";
    private static final String CPN_NUMPORTS = "NumPorts";
    private static final String CPN_BRIDGETYPE = "BridgeType";
    private static final String CPN_BRIDGEADDRESSTYPE = "BridgeAddressType";
    private static final String CPN_PROTOCOLTYPE = "ProtocolType";
    private static final String CPN_OTHERPROTOCOLTYPE = "OtherProtocolType";
    private static final String CPN_KEYWORDS = "Keywords";
    private static final String CPN_SERVICEURL = "ServiceURL";
    private static final String CPN_STARTUPCONDITIONS = "StartupConditions";
    private static final String CPN_STARTUPPARAMETERS = "StartupParameters";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     *
     * Constructor for CIM_SwitchService
     *
     * @param pWBEMClient - The WBEM client used to talk to the CIM server
     * @param pCIMInstance - The CIMInstance that holds all of the properties
     *
     */
    public SwitchService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // super receives the raw instance first. One of the two branches below then stores the
        // instance that the getters actually read.
        super(pWBEMClient, pCIMInstance);
        // The client's string form selects the path. When it contains "WSManClient", the
        // non-string properties are re-typed by typeConversion, because the getters cast to
        // UnsignedInteger16, UnsignedInteger8, Boolean, CIMDateTime and UnsignedInteger16[], and
        // the helpers also accept these values in String form. Any other client has its instance
        // stored as given. pWBEMClient must not be null, or toString throws NullPointerException
        // after the super call has already run.
        if( pWBEMClient.toString().contains("WSManClient"))
            typeConversion( pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /** @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames() */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Start the service immediately.
     *
     * @throws WBEMException
     */

    @Override
    public UnsignedInteger32 startService()
        throws WBEMException
    {
        // Every Throwable in this block surfaces as a WBEMException with CIM_ERR_FAILED and no
        // cause attached. This includes a ClassCastException from the result cast, so callers
        // cannot tell a transport error from an unexpected return type.
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            // result object holder
            Object obj = null;
            // Invokes the extrinsic method on this instance's object path with no input or output
            // arguments. The path is the one rebuilt in typeConversion when that branch ran.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

            // A null result passes the cast and is returned as null. Any non-UnsignedInteger32
            // result throws here and is mapped to CIM_ERR_FAILED below.
            return (UnsignedInteger32) obj;

        }
        catch (Throwable t)
        {
            // made it here..must be some exception, i.e. hardware error, null parameters, null object path, etc...
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

    }

    /**
     * Stop the service immediately.
     *
     * @throws WBEMException
     */

    @Override
    public UnsignedInteger32 stopService()
        throws WBEMException
    {
        // Same failure mapping as startService: any Throwable, including a wrong result type,
        // becomes CIM_ERR_FAILED.
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            // result object holder
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

            // A null result is returned as null, and a result of another type fails the cast.
            return (UnsignedInteger32) obj;

        }
        catch (Throwable t)
        {
            // made it here..must be some exception, i.e. hardware error, null parameters, null object path, etc...
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

    }

    /**
     *
     * @param pRequestedState - Enumeration: , "Enabled", "Disabled", "Shut Down", "Offline", "Test", "Defer", "Quiesce",
     *        "Reboot", "Reset", "Not Applicable".
     * @param pJob - job
     * @param pTimeoutPeriod - timeout period
     *
     * @throws WBEMException
     */

    @Override
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
                                                 CIMDateTime pTimeoutPeriod )
        throws WBEMException
    {

        // Same failure mapping as startService: any Throwable, including a wrong result type,
        // becomes CIM_ERR_FAILED.
        try
        {
            CIMArgument<?>[] inParams = {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
            CIMArgument<?>[] outParams = null;

            // result object holder
            Object obj = null;
            // The invocation passes the requested state and timeout period as input arguments.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32) obj;
        }
        catch (Throwable t)
        {
            // made it here..must be some exception, i.e. hardware error, null parameters, null object path, etc...
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     *
     * Sets the value for BridgeAddress
     *
     * <p>
     * This property defines the bridge address of a switch.
     *
     * @param pBridgeAddress - String containing the value for BridgeAddress
     *
     * @throws IllegalArgumentException
     */
    public void setBridgeAddress( String pBridgeAddress )
        throws IllegalArgumentException
    {
        // Null is rejected before anything is stored. The same check guards every setter in this
        // class, so no property can be cleared through these methods.
        if (null == pBridgeAddress)
            throw new IllegalArgumentException();

        // The CIMDataType passed with each value corresponds to the cast in the matching getter.
        // Keep the two in step if a property's type changes.
        setPropertyValue(CPN_BRIDGEADDRESS, CIMDataType.STRING_T, pBridgeAddress);
    }

    /**
     *
     * Gets the value for BridgeAddress
     *
     * <p>
     * This property defines the bridge address of a switch.
     *
     * @return String containing the value for BridgeAddress
     */
    public String getBridgeAddress()
    {
        // getPropertyValue yields null for a property the instance does not have. The cast assumes
        // a stored value is a String.
        return (String) mCimInstance.getPropertyValue(CPN_BRIDGEADDRESS);
    }

    /**
     *
     * Sets the value for NumPorts
     *
     * <p>
     * This property contains the number of ports in the Switch.
     *
     * @param pNumPorts - UnsignedInteger16 containing the value for NumPorts
     *
     * @throws IllegalArgumentException
     */
    public void setNumPorts( UnsignedInteger16 pNumPorts )
        throws IllegalArgumentException
    {
        if (null == pNumPorts)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NUMPORTS, CIMDataType.UINT16_T, pNumPorts);
    }

    /**
     *
     * Gets the value for NumPorts
     *
     * <p>
     * This property contains the number of ports in the Switch.
     *
     * @return UnsignedInteger16 containing the value for NumPorts
     */
    public UnsignedInteger16 getNumPorts()
    {
        // On the WSManClient path this value was parsed in typeConversion, and a parse failure
        // there reads as null here.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NUMPORTS);
    }

    /**
     *
     * Sets the value for BridgeType
     *
     * <p>
     * This property defines the bridge type of a switch.
     *
     * @param pBridgeType - UnsignedInteger8 containing the value for BridgeType
     *
     * @throws IllegalArgumentException
     */
    public void setBridgeType( UnsignedInteger8 pBridgeType )
        throws IllegalArgumentException
    {
        if (null == pBridgeType)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_BRIDGETYPE, CIMDataType.UINT8_T, pBridgeType);
    }

    /**
     *
     * Gets the value for BridgeType
     *
     * <p>
     * This property defines the bridge type of a switch.
     *
     * @return UnsignedInteger8 containing the value for BridgeType
     */
    public UnsignedInteger8 getBridgeType()
    {
        // BridgeType is the only 8-bit property. Its getter casts to UnsignedInteger8, not
        // UnsignedInteger16.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_BRIDGETYPE);
    }

    /**
     *
     * Sets the value for BridgeAddressType
     *
     * <p>
     * This property defines the bridge address type of a switch.
     *
     * @param pBridgeAddressType - UnsignedInteger16 containing the value for BridgeAddressType
     *
     * @throws IllegalArgumentException
     */
    public void setBridgeAddressType( UnsignedInteger16 pBridgeAddressType )
        throws IllegalArgumentException
    {
        if (null == pBridgeAddressType)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_BRIDGEADDRESSTYPE, CIMDataType.UINT16_T, pBridgeAddressType);
    }

    /**
     *
     * Gets the value for BridgeAddressType
     *
     * <p>
     * This property defines the bridge address type of a switch.
     *
     * @return UnsignedInteger16 containing the value for BridgeAddressType
     */
    public UnsignedInteger16 getBridgeAddressType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BRIDGEADDRESSTYPE);
    }

    /**
     *
     * Sets the value for ProtocolType
     *
     * <p>
     * This property defines the protocol type of a switch.
     *
     * @param pProtocolType - UnsignedInteger16 containing the value for ProtocolType
     *
     * @throws IllegalArgumentException
     */
    public void setProtocolType( UnsignedInteger16 pProtocolType )
        throws IllegalArgumentException
    {
        if (null == pProtocolType)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }

    /**
     *
     * Gets the value for ProtocolType
     *
     * <p>
     * This property defines the protocol type of a switch.
     *
     * @return UnsignedInteger16 containing the value for ProtocolType
     */
    public UnsignedInteger16 getProtocolType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
    }

    /**
     *
     * Sets the value for OtherProtocolType
     *
     * <p>
     * This property defines the protocol type of a switch when the 'Other' value is specified in ProtocolType.
     *
     * @param pOtherProtocolType - String containing the value for OtherProtocolType
     *
     * @throws IllegalArgumentException
     */
    public void setOtherProtocolType( String pOtherProtocolType )
        throws IllegalArgumentException
    {
        if (null == pOtherProtocolType)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERPROTOCOLTYPE, CIMDataType.STRING_T, pOtherProtocolType);
    }

    /**
     *
     * Gets the value for OtherProtocolType
     *
     * <p>
     * This property defines the protocol type of a switch when the 'Other' value is specified in ProtocolType.
     *
     * @return String containing the value for OtherProtocolType
     */
    public String getOtherProtocolType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERPROTOCOLTYPE);
    }

    /**
     *
     * Sets the value for Keywords
     *
     * <p>
     * An array of free-form strings providing additional information in support of the identification of the
     * Managed Element. For example, "Managed Node", "Server", "Windows", "Solaris", "Linux", "File Server", "Domain
     * Name Server" could be used to describe a General Unix System.
     *
     * @param pKeywords - String[] containing the value for Keywords
     *
     * @throws IllegalArgumentException
     */
    public void setKeywords( String[] pKeywords )
        throws IllegalArgumentException
    {
        if (null == pKeywords)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
    }

    /**
     *
     * Gets the value for Keywords
     *
     * <p>
     * An array of free-form strings providing additional information in support of the identification of the
     * Managed Element. For example, "Managed Node", "Server", "Windows", "Solaris", "Linux", "File Server", "Domain
     * Name Server" could be used to describe a General Unix System.
     *
     * @return String[] containing the value for Keywords
     */
    public String[] getKeywords()
    {
        // The value comes back as the instance holds it, and the cast expects an array.
        return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
    }

    /**
     *
     * Sets the value for ServiceURL
     *
     * <p>
     * The URL describing the location of the service
     *
     * @param pServiceURL - String containing the value for ServiceURL
     *
     * @throws IllegalArgumentException
     */
    public void setServiceURL( String pServiceURL )
        throws IllegalArgumentException
    {
        if (null == pServiceURL)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
    }

    /**
     *
     * Gets the value for ServiceURL
     *
     * <p>
     * The URL describing the location of the service
     *
     * @return String containing the value for ServiceURL
     */
    public String getServiceURL()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
    }

    /**
     *
     * Sets the value for StartupConditions
     *
     * <p>
     * This property defines the startup conditions for the service
     *
     * @param pStartupConditions - String[] containing the value for StartupConditions
     *
     * @throws IllegalArgumentException
     */
    public void setStartupConditions( String[] pStartupConditions )
        throws IllegalArgumentException
    {
        if (null == pStartupConditions)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
    }

    /**
     *
     * Gets the value for StartupConditions
     *
     * <p>
     * This property defines the startup conditions for the service
     *
     * @return String[] containing the value for StartupConditions
     */
    public String[] getStartupConditions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
    }

    /**
     *
     * Sets the value for StartupParameters
     *
     * <p>
     * This property defines the Startup parameters for the service
     *
     * @param pStartupParameters - String[] containing the value for StartupParameters
     *
     * @throws IllegalArgumentException
     */
    public void setStartupParameters( String[] pStartupParameters )
        throws IllegalArgumentException
    {
        if (null == pStartupParameters)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
    }

    /**
     *
     * Gets the value for StartupParameters
     *
     * <p>
     * This property defines the Startup parameters for the service
     *
     * @return String[] containing the value for StartupParameters
     */
    public String[] getStartupParameters()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
    }

    /**
     *
     * Sets the value for SystemCreationClassName
     *
     * <p>
     * The scoping System's CreationClassName.
     *
     * @param pSystemCreationClassName - String containing the value for SystemCreationClassName
     *
     * @throws IllegalArgumentException
     */
    public void setSystemCreationClassName( String pSystemCreationClassName )
        throws IllegalArgumentException
    {
        if (null == pSystemCreationClassName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     *
     * Gets the value for SystemCreationClassName
     *
     * <p>
     * The scoping System's CreationClassName.
     *
     * @return String containing the value for SystemCreationClassName
     */
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     *
     * Sets the value for SystemName
     *
     * <p>
     * The scoping System's Name.
     *
     * @param pSystemName - String containing the value for SystemName
     *
     * @throws IllegalArgumentException
     */
    public void setSystemName( String pSystemName )
        throws IllegalArgumentException
    {
        if (null == pSystemName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     *
     * Gets the value for SystemName
     *
     * <p>
     * The scoping System's Name.
     *
     * @return String containing the value for SystemName
     */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     *
     * Sets the value for CreationClassName
     *
     * <p>
     * CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used
     * with the other key properties of this class, this property allows all instances of this class and its
     * subclasses to be uniquely identified.
     *
     * @param pCreationClassName - String containing the value for CreationClassName
     *
     * @throws IllegalArgumentException
     */
    public void setCreationClassName( String pCreationClassName )
        throws IllegalArgumentException
    {
        if (null == pCreationClassName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     *
     * Gets the value for CreationClassName
     *
     * <p>
     * CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used
     * with the other key properties of this class, this property allows all instances of this class and its
     * subclasses to be uniquely identified.
     *
     * @return String containing the value for CreationClassName
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     *
     * Sets the value for Name
     *
     * <p>
     * The inherited Name serves as the key of a CIM_System instance in an enterprise environment.
     *
     * @param pName - String containing the value for Name
     *
     * @throws IllegalArgumentException
     */
    public void setName( String pName )
        throws IllegalArgumentException
    {
        if (null == pName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     *
     * Gets the value for Name
     *
     * <p>
     * The inherited Name serves as the key of a CIM_System instance in an enterprise environment.
     *
     * @return String containing the value for Name
     */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     *
     * Sets the value for PrimaryOwnerName
     *
     * <p>
     * The name of the primary system owner. The system owner is the primary user of the system
     *
     * @param pPrimaryOwnerName - String containing the value for PrimaryOwnerName
     *
     * @throws IllegalArgumentException
     */
    public void setPrimaryOwnerName( String pPrimaryOwnerName )
        throws IllegalArgumentException
    {
        if (null == pPrimaryOwnerName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     *
     * Gets the value for PrimaryOwnerName
     *
     * <p>
     * The name of the primary system owner. The system owner is the primary user of the system
     *
     * @return String containing the value for PrimaryOwnerName
     */
    public String getPrimaryOwnerName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     *
     * Sets the value for PrimaryOwnerContact
     *
     * <p>
     * The primary contact for the system. This is the information to use if there is a problem with the system.
     * The PrimaryOwnerContact property can have any valid value. This value may consist of freeform text, or it could
     * be an URI that identifies management connectivity.
     *
     * @param pPrimaryOwnerContact - String containing the value for PrimaryOwnerContact
     *
     * @throws IllegalArgumentException
     */
    public void setPrimaryOwnerContact( String pPrimaryOwnerContact )
        throws IllegalArgumentException
    {
        if (null == pPrimaryOwnerContact)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     *
     * Gets the value for PrimaryOwnerContact
     *
     * <p>
     * The primary contact for the system. This is the information to use if there is a problem with the system.
     * The PrimaryOwnerContact property can have any valid value. This value may consist of freeform text, or it could
     * be an URI that identifies management connectivity.
     *
     * @return String containing the value for PrimaryOwnerContact
     */
    public String getPrimaryOwnerContact()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     *
     * Sets the value for StartMode
     *
     * <p>
     * Startmode
     *
     * @param pStartMode - String containing the value for StartMode
     *
     * @throws IllegalArgumentException
     */
    public void setStartMode( String pStartMode )
        throws IllegalArgumentException
    {
        if (null == pStartMode)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     *
     * Gets the value for StartMode
     *
     * <p>
     * Startmode
     *
     * @return String containing the value for StartMode
     */
    public String getStartMode()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     *
     * Sets the value for Started
     *
     * <p>
     * Started
     *
     * @param pStarted - Boolean containing the value for Started
     *
     * @throws IllegalArgumentException
     */
    public void setStarted( Boolean pStarted )
        throws IllegalArgumentException
    {
        if (null == pStarted)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     *
     * Gets the value for Started
     *
     * <p>
     * Started
     *
     * @return Boolean containing the value for Started
     */
    public Boolean getStarted()
    {
        // On the WSManClient path, any string other than "true" was stored as FALSE, so a FALSE
        // here does not prove the source said false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     *
     * Sets the value for EnabledState
     *
     * <p>
     * EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also
     * indicate the transitions between these requested states. For example, shutting down (value=4) and starting (value=10)
     * are transient states between enabled and disabled. The following text briefly summarizes the various enabled and
     * disabled states: Enabled (2) indicates that the element is or could be executing commands, will process any queued
     * commands, and queues new requests. Disabled (3) indicates that the element will not execute commands and will drop
     * any new requests. Shutting Down (4) indicates that the element is in the process of going to a Disabled state.
     * Not Applicable (5) indicates the element does not support being enabled or disabled. The Enabled and Disabled
     * values in this property shall not be confused with similar values in the Availability property - there, they are a
     * component of computing availability (for example, missed heartbeats); here, they are the state requested for the
     * element The Requested States that can be set against this property (and corresponding actions) are defined in the
     * RequestedStateProperty.
     *
     * @param pEnabledState - UnsignedInteger16 containing the value for EnabledState
     *
     * @throws IllegalArgumentException
     */
    public void setEnabledState( UnsignedInteger16 pEnabledState )
        throws IllegalArgumentException
    {
        if (null == pEnabledState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     *
     * Gets the value for EnabledState
     *
     * <p>
     * EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also
     * indicate the transitions between these requested states. For example, shutting down (value=4) and starting (value=10)
     * are transient states between enabled and disabled. The following text briefly summarizes the various enabled and
     * disabled states: Enabled (2) indicates that the element is or could be executing commands, will process any queued
     * commands, and queues new requests. Disabled (3) indicates that the element will not execute commands and will drop
     * any new requests. Shutting Down (4) indicates that the element is in the process of going to a Disabled state.
     * Not Applicable (5) indicates the element does not support being enabled or disabled. The Enabled and Disabled
     * values in this property shall not be confused with similar values in the Availability property - there, they are a
     * component of computing availability (for example, missed heartbeats); here, they are the state requested for the
     * element The Requested States that can be set against this property (and corresponding actions) are defined in the
     * RequestedStateProperty.
     *
     * @return UnsignedInteger16 containing the value for EnabledState
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     *
     * Sets the value for OtherEnabledState
     *
     * <p>
     * A string describing the enabled/disabled state of the element when the EnabledState property is set to 1 ("Other").
     *
     * @param pOtherEnabledState - String containing the value for OtherEnabledState
     *
     * @throws IllegalArgumentException
     */
    public void setOtherEnabledState( String pOtherEnabledState )
        throws IllegalArgumentException
    {
        if (null == pOtherEnabledState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     *
     * Gets the value for OtherEnabledState
     *
     * <p>
     * A string describing the enabled/disabled state of the element when the EnabledState property is set to 1 ("Other").
     *
     * @return String containing the value for OtherEnabledState
     */
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     *
     * Sets the value for RequestedState
     *
     * <p>
     * RequestedState is an enumerated integer that indicates the last requested (desired) state for the element,
     * irrespective of the mechanism through which it was requested. The actual state of the element is represented by
     * EnabledState. This property is provided to compare the last requested and current enabled or disabled states.
     * Note that the value 5 ("No Change") is included in the Enumeration,
     * but that it is an invalid value for the property RequestedState. Values 6 ("Offline") through 11 ("Reset") are
     * only defined in DMTF's SVPC Profile. If support for these values is advertised, then correct implementation of
     * them shall be verified using the Conformance Test defined in SVPC.
     *
     * @param pRequestedState - UnsignedInteger16 containing the value for RequestedState
     *
     * @throws IllegalArgumentException
     */
    public void setRequestedState( UnsignedInteger16 pRequestedState )
        throws IllegalArgumentException
    {
        if (null == pRequestedState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     *
     * Gets the value for RequestedState
     *
     * <p>
     * RequestedState is an enumerated integer that indicates the last requested (desired) state for the element,
     * irrespective of the mechanism through which it was requested. The actual state of the element is represented by
     * EnabledState. This property is provided to compare the last requested and current enabled or disabled states.
     * Note that the value 5 ("No Change") is included in the Enumeration,
     * but that it is an invalid value for the property RequestedState. Values 6 ("Offline") through 11 ("Reset") are
     * only defined in DMTF's SVPC Profile. If support for these values is advertised, then correct implementation of
     * them shall be verified using the Conformance Test defined in SVPC.
     *
     * @return UnsignedInteger16 containing the value for RequestedState
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     *
     * Sets the value for EnabledDefault
     *
     * <p>
     * An enumerated value indicating an administrator's default or startup configuration for the Enabled state of an
     * element. By default, the element is enabled (value = 2). However, related configuration operations may transition
     * the administrator's default to some other enabled/disabled state. Refer to the EnabledState property description
     * for the definitions of the enabled/disabled states.
     *
     * @param pEnabledDefault - UnsignedInteger16 containing the value for EnabledDefault
     *
     * @throws IllegalArgumentException
     */
    public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
        throws IllegalArgumentException
    {
        if (null == pEnabledDefault)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     *
     * Gets the value for EnabledDefault
     *
     * <p>
     * An enumerated value indicating an administrator's default or startup configuration for the Enabled state of an
     * element. By default, the element is enabled (value = 2). However, related configuration operations may transition
     * the administrator's default to some other enabled/disabled state. Refer to the EnabledState property description
     * for the definitions of the enabled/disabled states.
     *
     * @return UnsignedInteger16 containing the value for EnabledDefault
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     *
     * Sets the value for TimeOfLastStateChange
     *
     * <p>
     * The date or time when the state of the Enabled LogicalElement last changed. If the state of the element has
     * not changed, the value shall be NULL. If the state has changed one or more times, this property shall track the
     * time of the last state change.
     *
     * @param pTimeOfLastStateChange - CIMDateTime containing the value for TimeOfLastStateChange
     *
     * @throws IllegalArgumentException
     */
    public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
        throws IllegalArgumentException
    {
        if (null == pTimeOfLastStateChange)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     *
     * Gets the value for TimeOfLastStateChange
     *
     * <p>
     * The date or time when the state of the Enabled LogicalElement last changed. If the state of the element has
     * not changed, the value shall be NULL. If the state has changed one or more times, this property shall track the
     * time of the last state change.
     *
     * @return CIMDateTime containing the value for TimeOfLastStateChange
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // Values converted in typeConversion are CIMDateTimeAbsolute, a subclass of CIMDateTime,
        // so this cast holds for them.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     *
     * Sets the value for InstallDate
     *
     * <p>
     * InstallDate is the date the physical device associated with the logical device was actually installed.
     *
     * @param pInstallDate - CIMDateTime containing the value for InstallDate
     *
     * @throws IllegalArgumentException
     */
    public void setInstallDate( CIMDateTime pInstallDate )
        throws IllegalArgumentException
    {
        if (null == pInstallDate)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     *
     * Gets the value for InstallDate
     *
     * <p>
     * InstallDate is the date the physical device associated with the logical device was actually installed.
     *
     * @return CIMDateTime containing the value for InstallDate
     */
    public CIMDateTime getInstallDate()
    {
        // Same as TimeOfLastStateChange: converted values are CIMDateTimeAbsolute and satisfy the
        // CIMDateTime cast.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     *
     * Sets the value for OperationalStatus
     *
     * <p>
     * Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration's
     * values are self-explanatory. However, a few are not and are described here. 'In Service' describes an element being
     * configured, maintained, cleaned, or otherwise administered. 'Stopping' describes an element being stopped. An element
     * stops according to its chosen lifecycle. Initially, the library that provides the element is unloaded. Then, the
     * element is uninitialized. Finally, the element is deleted. Resources are released at different points during this
     * stopping lifecycle. 'Stopped' describes an element that has been stopped and can only be started before being
     * deleted. 'Aborted' shall be used only when the element cease to operate and is unable to describe its unplanned
     * ceasing of operation beyond aborting. The value '2' shall be used as a last resort, when none of the other values
     * can be used. Note that entries in this property are capable of overwriting the simple status captured by the inherited
     * Status property. For example, while Status may be "OK", one of the primitive operational status values describes
     * a more specific, operational state such as "In Service" or "Stopping". This does not invalidate the Status property
     * value. OperationalStatus can be used for this additional granularity.
     *
     * @param pOperationalStatus - UnsignedInteger16[] containing the value for OperationalStatus
     *
     * @throws IllegalArgumentException
     */
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
        throws IllegalArgumentException
    {
        // Only a null array is rejected. An empty array passes and is stored.
        if (null == pOperationalStatus)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     *
     * Gets the value for OperationalStatus
     *
     * <p>
     * Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration's
     * values are self-explanatory. However, a few are not and are described here. 'In Service' describes an element being
     * configured, maintained, cleaned, or otherwise administered. 'Stopping' describes an element being stopped. An element
     * stops according to its chosen lifecycle. Initially, the library that provides the element is unloaded. Then, the
     * element is uninitialized. Finally, the element is deleted. Resources are released at different points during this
     * stopping lifecycle. 'Stopped' describes an element that has been stopped and can only be started before being
     * deleted. 'Aborted' shall be used only when the element cease to operate and is unable to describe its unplanned
     * ceasing of operation beyond aborting. The value '2' shall be used as a last resort, when none of the other values
     * can be used. Note that entries in this property are capable of overwriting the simple status captured by the inherited
     * Status property. For example, while Status may be "OK", one of the primitive operational status values describes
     * a more specific, operational state such as "In Service" or "Stopping". This does not invalidate the Status property
     * value. OperationalStatus can be used for this additional granularity.
     *
     * @return UnsignedInteger16[] containing the value for OperationalStatus
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WSManClient path the array may be one element long for a single String source. It
        // is null after a failed parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     *
     * Sets the value for StatusDescriptions
     *
     * <p>
     * A free-form array of strings defining the various OperationalStatus array values. This property was deprecated
     * in lieu of a more descriptive MIF-like definition, contained in the associated StatusInfo property. A StatusInfo
     * value should be specified for each entry of the OperationalStatus array. For any enumerated values that are not
     * defined in the StatusInfo property's ValueMap qualifier, free-form strings can be defined as entries in this
     * array. If 'Other' or one of the reserved values is specified for the OperationalStatus, then a free-form string
     * should be entered describing the condition of the element. The OperationalStatus and StatusDescriptions array
     * elements should be correlated - for example, OperationalStatus[2] provides the status in the context described
     * by StatusDescription[2]. Note that there may be multiple values specified for OperationalStatus and only one
     * StatusDescription. In this case, the one StatusDescription provides additional information about one or more
     * of the status values. For example, the OperationalStatus array might be {OK, Degraded, Error} with one StatusDescriptions
     * entry, {"TCP timers exceeded"}. In this case, the latter value further describes all of or one of the status values.
     *
     * @param pStatusDescriptions - String[] containing the value for StatusDescriptions
     *
     * @throws IllegalArgumentException
     */
    public void setStatusDescriptions( String[] pStatusDescriptions )
        throws IllegalArgumentException
    {
        if (null == pStatusDescriptions)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     *
     * Gets the value for StatusDescriptions
     *
     * <p>
     * A free-form array of strings defining the various OperationalStatus array values. This property was deprecated
     * in lieu of a more descriptive MIF-like definition, contained in the associated StatusInfo property. A StatusInfo
     * value should be specified for each entry of the OperationalStatus array. For any enumerated values that are not
     * defined in the StatusInfo property's ValueMap qualifier, free-form strings can be defined as entries in this
     * array. If 'Other' or one of the reserved values is specified for the OperationalStatus, then a free-form string
     * should be entered describing the condition of the element. The OperationalStatus and StatusDescriptions array
     * elements should be correlated - for example, OperationalStatus[2] provides the status in the context described
     * by StatusDescription[2]. Note that there may be multiple values specified for OperationalStatus and only one
     * StatusDescription. In this case, the one StatusDescription provides additional information about one or more
     * of the status values. For example, the OperationalStatus array might be {OK, Degraded, Error} with one StatusDescriptions
     * entry, {"TCP timers exceeded"}. In this case, the latter value further describes all of or one of the status values.
     *
     * @return String[] containing the value for StatusDescriptions
     */
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     *
     * Sets the value for Status
     *
     * <p>
     * A string indicating the current status of the object. Various operational and non-operational statuses can be
     * defined. Operational statuses are 'OK', 'Degraded', and 'Pred Fail'. 'Pred Fail' indicates that an element may
     * be functioning properly but predicting a failure in the near future. An example is a SMART-enabled hard drive.
     * Non-operational statuses can also be specified. These are 'Stressed', 'Predictive Failure', 'Error', 'Non-Recoverable
     * Error', 'Starting', 'Stopping', 'Stopped', 'In Service', 'No Contact', 'Lost Communication', and 'Aborted'. 'Starting'
     * describes an element being initialized. 'Stopping' describes an element being halted in an orderly fashion. 'Stopped'
     * describes an element that is not operating but is not experiencing a known error condition. The 'Aborted' value
     * is used when an element ceases to function and is unable to describe its unplanned ceasing of operation. Additional
     * information MAY be obtained by viewing values from the OperationalStatus property.
     *
     * @param pStatus - String containing the value for Status
     *
     * @throws IllegalArgumentException
     */
    public void setStatus( String pStatus )
        throws IllegalArgumentException
    {
        if (null == pStatus)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     *
     * Gets the value for Status
     *
     * <p>
     * A string indicating the current status of the object. Various operational and non-operational statuses can be
     * defined. Operational statuses are 'OK', 'Degraded', and 'Pred Fail'. 'Pred Fail' indicates that an element may
     * be functioning properly but predicting a failure in the near future. An example is a SMART-enabled hard drive.
     * Non-operational statuses can also be specified. These are 'Stressed', 'Predictive Failure', 'Error', 'Non-Recoverable
     * Error', 'Starting', 'Stopping', 'Stopped', 'In Service', 'No Contact', 'Lost Communication', and 'Aborted'. 'Starting'
     * describes an element being initialized. 'Stopping' describes an element being halted in an orderly fashion. 'Stopped'
     * describes an element that is not operating but is not experiencing a known error condition. The 'Aborted' value
     * is used when an element ceases to function and is unable to describe its unplanned ceasing of operation. Additional
     * information MAY be obtained by viewing values from the OperationalStatus property.
     *
     * @return String containing the value for Status
     */
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     *
     * Sets the value for HealthState
     *
     * <p>
     * Indicates the current health of the element. This attribute expresses the health of this element but not necessarily
     * that of its subcomponents. The possible values are 0 - 30, where 5 means the element is entirely healthy. Pending
     * Shutdown (20) describes an element that will be stopped after all of the currently executing jobs are complete.
     * Once this state is entered, new jobs will not be accepted. Pending Shutdown is a "nonrecoverable error" condition.
     *
     * @param pHealthState - UnsignedInteger16 containing the value for HealthState
     *
     * @throws IllegalArgumentException
     */
    public void setHealthState( UnsignedInteger16 pHealthState )
        throws IllegalArgumentException
    {
        if (null == pHealthState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     *
     * Gets the value for HealthState
     *
     * <p>
     * Indicates the current health of the element. This attribute expresses the health of this element but not necessarily
     * that of its subcomponents. The possible values are 0 - 30, where 5 means the element is entirely healthy. Pending
     * Shutdown (20) describes an element that will be stopped after all of the currently executing jobs are complete.
     * Once this state is entered, new jobs will not be accepted. Pending Shutdown is a "nonrecoverable error" condition.
     *
     * @return UnsignedInteger16 containing the value for HealthState
     */
    public UnsignedInteger16 getHealthState()
    {
        // A HealthState that failed to parse in typeConversion reads as null here, the same as an
        // absent one.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     *
     * Sets the value for InstanceID
     *
     * <p>
     * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class.
     * <BR>
     * To ensure uniqueness, InstanceID SHOULD include, for example, the following: <BR>
     * - Its own CreationClassName.<BR>
     * - The primary owner of the instance.<BR>
     * - The primary Name of the instance as seen from the primary owner.<BR>
     * - The identity of the instance creator. <BR>
     * - The secondary or redundant owner, creator, or contributor, if one or more exist. <BR>
     * - The secondary Name of the instance as seen from the secondary or redundant owner, if one or more exist. <BR>
     * The primary Owner, Creator, etc., is the initial contributor (typically with respect to the time of installation)
     * associated with the instance. Secondary or redundant representations, e.g., Owner or Creator, may be added as
     * desired for uniqueness, consistent with implementation experiences. <BR>
     * To ensure uniqueness within the primary Owner, use a vendor-specific CreationClassName, Vendor, or similar
     * element. Using the vendor value is recommended. <BR>
     * Maximum length: 256 characters. The rendered value is considered to be of type (case-sensitive String). InstanceID
     * values MAY be meaningful. That is, the id MAY be an encoded use number, for example. But they MAY also be opaque
     * so that they are not parsed or otherwise interrogated other than to determine whether they are the same or different
     * than another InstanceID. Opaque id's MAY be rendered in different syntax and so have different lengths and content
     * patterns and so considering them opaque is functionally required (as it may be impossible to determine that two
     * different-appearing InstanceID values are the same or different otherwise). Interpretation and use relies on
     * underlying technologies, such as a MIB or class. <BR>
     *
     * @param pInstanceID - String containing the value for InstanceID
     *
     * @throws IllegalArgumentException
     */
    public void setInstanceID( String pInstanceID )
        throws IllegalArgumentException
    {
        if (null == pInstanceID)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     *
     * Gets the value for InstanceID
     *
     * <p>
     * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class.
     * <BR>
     * To ensure uniqueness, InstanceID SHOULD include, for example, the following: <BR>
     * - Its own CreationClassName.<BR>
     * - The primary owner of the instance.<BR>
     * - The primary Name of the instance as seen from the primary owner.<BR>
     * - The identity of the instance creator. <BR>
     * - The secondary or redundant owner, creator, or contributor, if one or more exist. <BR>
     * - The secondary Name of the instance as seen from the secondary or redundant owner, if one or more exist. <BR>
     * The primary Owner, Creator, etc., is the initial contributor (typically with respect to the time of installation)
     * associated with the instance. Secondary or redundant representations, e.g., Owner or Creator, may be added as
     * desired for uniqueness, consistent with implementation experiences. <BR>
     * To ensure uniqueness within the primary Owner, use a vendor-specific CreationClassName, Vendor, or similar
     * element. Using the vendor value is recommended. <BR>
     * Maximum length: 256 characters. The rendered value is considered to be of type (case-sensitive String). InstanceID
     * values MAY be meaningful. That is, the id MAY be an encoded use number, for example. But they MAY also be opaque
     * so that they are not parsed or otherwise interrogated other than to determine whether they are the same or different
     * than another InstanceID. Opaque id's MAY be rendered in different syntax and so have different lengths and content
     * patterns and so considering them opaque is functionally required (as it may be impossible to determine that two
     * different-appearing InstanceID values are the same or different otherwise). Interpretation and use relies on
     * underlying technologies, such as a MIB or class. <BR>
     *
     * @return String containing the value for InstanceID
     */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     *
     * Sets the value for Caption
     *
     * <p>
     * The Caption property is a short textual description of the object.
     *
     * @param pCaption - String containing the value for Caption
     *
     * @throws IllegalArgumentException
     */
    public void setCaption( String pCaption )
        throws IllegalArgumentException
    {
        if (null == pCaption)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     *
     * Gets the value for Caption
     *
     * <p>
     * The Caption property is a short textual description of the object.
     *
     * @return String containing the value for Caption
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     *
     * Sets the value for Description
     *
     * <p>
     * The Description property provides a description of the object.
     *
     * @param pDescription - String containing the value for Description
     *
     * @throws IllegalArgumentException
     */
    public void setDescription( String pDescription )
        throws IllegalArgumentException
    {
        if (null == pDescription)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     *
     * Gets the value for Description
     *
     * <p>
     * The Description property provides a description of the object.
     *
     * @return String containing the value for Description
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     *
     * Sets the value for ElementName
     *
     * <p>
     * User-friendly name for the object
     *
     * @param pElementName - String containing the value for ElementName
     *
     * @throws IllegalArgumentException
     */
    public void setElementName( String pElementName )
        throws IllegalArgumentException
    {
        if (null == pElementName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     *
     * Gets the value for ElementName
     *
     * <p>
     * User-friendly name for the object
     *
     * @return String containing the value for ElementName
     */
    public String getElementName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing with handle and sets up no state.
     */
    public void initialize(ProviderHandle handle) throws WBEMException
    {

    }


    /**
     * Rebuilds the instance with typed values in two steps: first the twelve non-string and four
     * string-array property values, then the object path with its four key values. Each helper
     * returns null instead of throwing, so a malformed property never aborts construction. It
     * only reads as null afterwards.
     */
    private void typeConversion(CIMInstance pInstance) {
        // only those properties needing conversion will be instantiated here
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_NUMPORTS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NUMPORTS)),
                new CIMProperty(CPN_BRIDGETYPE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_BRIDGETYPE)),
                new CIMProperty(CPN_BRIDGEADDRESSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BRIDGEADDRESSTYPE)),
                new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
                new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
                new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
                new CIMProperty(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
                new CIMProperty(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // deriveInstance returns a new instance in which these entries replace the properties of
        // the same name. pInstance is not modified, and the string-valued properties not listed
        // here, such as BridgeAddress, are carried over as they are. A property absent from
        // pInstance gets a null value here, so its getter returns null either way.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read from pInstance, not tempInst. None of the keys is in propList, so
        // both hold the same strings. The order matches mKeys. An absent key still becomes a key
        // property, with a null value.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
        // copied from the original path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                                    op.getNamespace(), op.getObjectName(),
                                                    keyProps, op.getXmlSchemaName());
         // The second derive swaps in the rebuilt path and keeps the typed properties set above.
         // It replaces the raw instance that the super constructor stored.
         setCIMInstance( tempInst.deriveInstance( derivedOP));
    }
    /**
     * Returns the value as UnsignedInteger16 whether it arrives typed or as a decimal String. The
     * result is null when the property is absent or when the cast or parse fails, for example
     * "70000" (above 65535), "-1" or "abc". The exception is printed, not thrown, so one bad
     * property does not stop the constructor.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            }else{
                try{
                    // A value of any other type, say an UnsignedInteger32, fails this cast with
                    // ClassCastException, which the catch below turns into a null result.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch( Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same rules as the 16-bit helper, for the range 0 to 255: "255" parses, while "256" or "-1"
     * yields null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof UnsignedInteger8){
                propertyValue = (UnsignedInteger8)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                }catch( Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Used only for the four key values. A String passes through unchanged, and a value of any
     * other type fails the cast and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            try{
                propertyValue = (String)property.getValue();
            }catch( Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Returns the property as Boolean whether it arrives typed or as a String. It is null when the
     * property is absent, holds a null value, or is of a non-String, non-Boolean type.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof Boolean){
                propertyValue = (Boolean)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives TRUE only for "true" in any letter case; "1", "yes"
                    // and "on" give FALSE. A Started property that is absent or holds a null value
                    // comes back null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch( Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the property as CIMDateTimeAbsolute whether it arrives typed or as a CIM datetime
     * String. A CIMDateTimeInterval value fails the String cast, and an unparsable string fails
     * the constructor. Both give null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch( Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Returns the property as UnsignedInteger16[]. A typed array is returned as the same object,
     * and String forms are parsed as below. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if( property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            }else{
                try{
                    // A String[] is parsed element by element into a new array of the same length.
                    // A bad element, such as index 1 of {"2", "x", "3"}, makes the result null.
                    if( property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if( strValueArr != null){
                            propertyValue = new UnsignedInteger16[ strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ ndx ]);
                            }
                        }
                    }else{
                        // Any value that is neither UnsignedInteger16[] nor String[] is cast to a
                        // single String and wrapped in a one-element array, so "2" becomes {2}. A
                        // value of another type fails the cast, and the result stays null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[ 1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }catch( Throwable th){
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
}
