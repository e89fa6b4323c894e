/*
 * Wraps one CIM instance of an IKE security association endpoint so callers can read and write its
 * properties through typed getters and setters and call its RequestStateChange method through the
 * WBEM client. The constructor picks one of two paths. For a client whose text form names a WS-Man
 * client, typeConversion parses string-valued properties into their CIM types and rebuilds the
 * object path from the four key properties. For any other client, the instance is stored
 * unchanged. Getters read the inherited mCimInstance field. Setters reject null, then write
 * through the inherited setPropertyValue with the CIM data type that matches each property.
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
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Class CIM_IKESAEndpoint
 */
public class IKESAEndpoint extends CIMBase implements CIM_IKESAEndpoint
{
    /**
     * Returned unchanged by getClassVersion; being static, it is the same for every instance of
     * this class.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * Lists the same four key names, in the same order, that typeConversion puts into the rebuilt
     * object path. getKeyPropertyNames hands out this array itself, so a caller that writes into
     * the returned array changes it for every instance.
     */
    private static final String mKeys[] = {"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};

    /**
     * Constructor 
     */
    public IKESAEndpoint (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Java requires the superclass constructor to run first. The instance it receives is then
        // replaced or confirmed by exactly one of the two branches below.
        super(pWBEMClient, pCIMInstance);
        
        // The branch is chosen only by whether the client's toString text contains "WSManClient".
        // Any client whose text lacks it takes the direct path, so its instance must already carry
        // typed values for the getters' casts to succeed.
        if(pWBEMClient.toString().contains("WSManClient"))
        typeConversion(pCIMInstance);
        else
           setCIMInstance(pCIMInstance); 	
    }
    
    /**
     * return class version
     */
    public String getClassVersion()
    {
        // Returns the static version string, so the result does not depend on which instance is
        // asked.
        return mClassVersion;
    }

    
    /**
     * return array of key property names
     */
    public String[] getKeyPropertyNames()
    {
       // Returns the shared static array, not a copy, so its four entries are the same object for
       // all callers.
       return mKeys;  
    }
    

   ///////////////////////////////////////////////////////////////////
                                                     
     private static final String CPN_INITIATORCOOKIE                      = "InitiatorCookie";                      
     /**
      * Each name constant is used both to read and to write its property, and several are also
      * used by typeConversion. Editing one string therefore moves the getter, the setter and the
      * conversion together.
      */
     private static final String CPN_RESPONDERCOOKIE                      = "ResponderCookie";                      
     private static final String CPN_CIPHERALGORITHM                      = "CipherAlgorithm";                      
     private static final String CPN_OTHERCIPHERALGORITHM                 = "OtherCipherAlgorithm";                 
     private static final String CPN_HASHALGORITHM                        = "HashAlgorithm";                        
     private static final String CPN_OTHERHASHALGORITHM                   = "OtherHashAlgorithm";                   
     private static final String CPN_AUTHENTICATIONMETHOD                 = "AuthenticationMethod";                 
     private static final String CPN_OTHERAUTHENTICATIONMETHOD            = "OtherAuthenticationMethod";            
     private static final String CPN_GROUPID                              = "GroupId";                              
     private static final String CPN_VENDORID                             = "VendorID";                             
     private static final String CPN_INSTALLDATE                          = "InstallDate";                          
     private static final String CPN_LIFETIMESECONDS                      = "LifetimeSeconds";                      
     private static final String CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE    = "RefreshThresholdSecondsPercentage";    
     private static final String CPN_IDLEDURATIONSECONDS                  = "IdleDurationSeconds";                  
     private static final String CPN_LIFETIMEKILOBYTES                    = "LifetimeKilobytes";                    
     private static final String CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE     = "RefreshThresholdKbytesPercentage";     
     private static final String CPN_PACKETLOGGINGACTIVE                  = "PacketLoggingActive";                  
     private static final String CPN_DESCRIPTION                          = "Description";                          
     private static final String CPN_OPERATIONALSTATUS                    = "OperationalStatus";                    
     private static final String CPN_ENABLEDSTATE                         = "EnabledState";                         
     private static final String CPN_TIMEOFLASTSTATECHANGE                = "TimeOfLastStateChange";                
     /**
      * Name is the first of the four key properties in mKeys. typeConversion copies it into the
      * object path rather than into the parsed property list.
      */
     private static final String CPN_NAME                                 = "Name";                                 
     private static final String CPN_NAMEFORMAT                           = "NameFormat";                           
     private static final String CPN_PROTOCOLTYPE                         = "ProtocolType";                         
     private static final String CPN_PROTOCOLIFTYPE                       = "ProtocolIFType";                       
     private static final String CPN_OTHERTYPEDESCRIPTION                 = "OtherTypeDescription";                 
     /**
      * Key property; like Name, typeConversion reads it as a string and places it only in the
      * rebuilt object path.
      */
     private static final String CPN_SYSTEMCREATIONCLASSNAME              = "SystemCreationClassName";              
     private static final String CPN_SYSTEMNAME                           = "SystemName";                           
     private static final String CPN_CREATIONCLASSNAME                    = "CreationClassName";                    
     private static final String CPN_OTHERENABLEDSTATE                    = "OtherEnabledState";                    
     private static final String CPN_REQUESTEDSTATE                       = "RequestedState";                       
     private static final String CPN_ENABLEDDEFAULT                       = "EnabledDefault";                       
     private static final String CPN_STATUSDESCRIPTIONS                   = "StatusDescriptions";                   
     private static final String CPN_STATUS                               = "Status";                               
     private static final String CPN_HEALTHSTATE                          = "HealthState";                          
     /**
      * InstanceID is a plain string that is not one of the four keys, so typeConversion neither
      * parses it nor puts it into the object path.
      */
     private static final String CPN_INSTANCEID                           = "InstanceID";                           
     private static final String CPN_CAPTION                              = "Caption";                              
     private static final String CPN_ELEMENTNAME                          = "ElementName";                          
   
   ///////////////////////////////////////////////////////////////////
      
        
    public void setInitiatorCookie (UnsignedInteger64 pInitiatorCookie) throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so this setter cannot clear the property.
        // The instance is left unchanged when the exception is thrown.
        if (pInitiatorCookie == null) throw new IllegalArgumentException();
        // The inherited setPropertyValue receives the property name, its CIM type and the value.
        // UINT64_T matches the UnsignedInteger64 that getInitiatorCookie casts back to.
        setPropertyValue(CPN_INITIATORCOOKIE, CIMDataType.UINT64_T, pInitiatorCookie);
    }
    
    /**
     * InitiatorCookie
     */
    public UnsignedInteger64 getInitiatorCookie()
    {
        // Returns whatever the instance holds, cast to UnsignedInteger64. The result is null when
        // the property is absent or has no value. A ClassCastException is thrown if the value has
        // another type, such as a string left unparsed on a non-WS-Man path.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_INITIATORCOOKIE);
    }
    
    public void setResponderCookie (UnsignedInteger64 pResponderCookie) throws IllegalArgumentException
    {
        if (pResponderCookie == null) throw new IllegalArgumentException();
        // Same pattern as the initiator cookie: a 64-bit unsigned value written with type
        // UINT64_T.
        setPropertyValue(CPN_RESPONDERCOOKIE, CIMDataType.UINT64_T, pResponderCookie);
    }
    
    /**
     * ResponderCookie
     */
    public UnsignedInteger64 getResponderCookie()
    {
        // After typeConversion, this value was parsed from text by getUnsignedInteger64Value, or
        // is null if the text could not be parsed.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RESPONDERCOOKIE);
    }
    
    public void setCipherAlgorithm (UnsignedInteger16 pCipherAlgorithm) throws IllegalArgumentException
    {
        if (pCipherAlgorithm == null) throw new IllegalArgumentException();
        // UINT16_T holds 0 to 65535. The UnsignedInteger16 type enforces that range when the value
        // is built, so nothing here checks it again.
        setPropertyValue(CPN_CIPHERALGORITHM, CIMDataType.UINT16_T, pCipherAlgorithm);
    }
    
    /**
     * The cryptographic algorithm that is used for encrypting this 
        association.
     */
    public UnsignedInteger16 getCipherAlgorithm()
    {
        // The value is a numeric code. This class only stores and returns it and maps no code to
        // an algorithm name.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CIPHERALGORITHM);
    }
    
    public void setOtherCipherAlgorithm (String pOtherCipherAlgorithm) throws IllegalArgumentException
    {
        if (pOtherCipherAlgorithm == null) throw new IllegalArgumentException();
        // Stored as plain text. typeConversion leaves string properties such as this one exactly
        // as they arrived from the client.
        setPropertyValue(CPN_OTHERCIPHERALGORITHM, CIMDataType.STRING_T, pOtherCipherAlgorithm);
    }
    
    /**
     * A string describing the encryption algorithm that is used in this 
        association.
     */
    public String getOtherCipherAlgorithm()
    {
        // A plain String cast. String properties are not re-parsed by typeConversion, so the value
        // is the one the client delivered.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERCIPHERALGORITHM);
    }
    
    public void setHashAlgorithm (UnsignedInteger16 pHashAlgorithm) throws IllegalArgumentException
    {
        if (pHashAlgorithm == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HASHALGORITHM, CIMDataType.UINT16_T, pHashAlgorithm);
    }
    
    /**
     * The hash algorithm used in the SA (Security Association).
     */
    public UnsignedInteger16 getHashAlgorithm()
    {
        // Read back as UnsignedInteger16. A WS-Man value such as "70000" exceeds the 16-bit range,
        // fails parsing, and leaves this getter returning null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HASHALGORITHM);
    }
    
    public void setOtherHashAlgorithm (String pOtherHashAlgorithm) throws IllegalArgumentException
    {
        if (pOtherHashAlgorithm == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERHASHALGORITHM, CIMDataType.STRING_T, pOtherHashAlgorithm);
    }
    
    /**
     * The hash algorithm used in this SA (Security Association), 
        specified as a string.
     */
    public String getOtherHashAlgorithm()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERHASHALGORITHM);
    }
    
    public void setAuthenticationMethod (UnsignedInteger16 pAuthenticationMethod) throws IllegalArgumentException
    {
        if (pAuthenticationMethod == null) throw new IllegalArgumentException();
        // The authentication method is another UINT16_T code and follows the same write path as
        // the cipher and hash codes.
        setPropertyValue(CPN_AUTHENTICATIONMETHOD, CIMDataType.UINT16_T, pAuthenticationMethod);
    }
    
    /**
     * The way the 'initiator' of the connection is authenticated.
     */
    public UnsignedInteger16 getAuthenticationMethod()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AUTHENTICATIONMETHOD);
    }
    
    public void setOtherAuthenticationMethod (String pOtherAuthenticationMethod) throws IllegalArgumentException
    {
        if (pOtherAuthenticationMethod == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERAUTHENTICATIONMETHOD, CIMDataType.STRING_T, pOtherAuthenticationMethod);
    }
    
    /**
     * A string describing the authentication mechanism for this 
        CIM_IKESAEndpoint.
     */
    public String getOtherAuthenticationMethod()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERAUTHENTICATIONMETHOD);
    }
    
    public void setGroupId (UnsignedInteger16 pGroupId) throws IllegalArgumentException
    {
        if (pGroupId == null) throw new IllegalArgumentException();
        // GroupId is written with UINT16_T, so any group number outside 0 to 65535 cannot be
        // represented by the UnsignedInteger16 passed in.
        setPropertyValue(CPN_GROUPID, CIMDataType.UINT16_T, pGroupId);
    }
    
    /**
     * The 16-bit number used to identify the IKE group used by this SA.
     */
    public UnsignedInteger16 getGroupId()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GROUPID);
    }
    
    public void setVendorID (String pVendorID) throws IllegalArgumentException
    {
        if (pVendorID == null) throw new IllegalArgumentException();
        // VendorID is text, so it needs no conversion and is carried through typeConversion
        // untouched.
        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }
    
    /**
     * The Vendor ID is specific to the implementation of Internet Key Exchange 
        Protocol.
     */
    public String getVendorID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
    }
    
    public void setInstallDate (CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null) throw new IllegalArgumentException();
        // Declared as DATETIME_T, so either an absolute or an interval CIMDateTime is accepted
        // here.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    
    /**
     * The date the SA (Security Association) lifetime started.
     */
    public CIMDateTime getInstallDate()
    {
        // After typeConversion this holds a CIMDateTimeAbsolute, which is a CIMDateTime, or null
        // if the text was rejected by the CIMDateTimeAbsolute constructor.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    
    public void setLifetimeSeconds (UnsignedInteger64 pLifetimeSeconds) throws IllegalArgumentException
    {
        if (pLifetimeSeconds == null) throw new IllegalArgumentException();
        // UINT64_T covers 0 to 2^64 - 1, a range wider than a Java long. The value is therefore an
        // UnsignedInteger64 rather than a primitive.
        setPropertyValue(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, pLifetimeSeconds);
    }
    
    /**
     * The length of time in seconds that the SA lifetime remains valid before 
        the SA needs to be renegotiated.
     */
    public UnsignedInteger64 getLifetimeSeconds()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LIFETIMESECONDS);
    }
    
    public void setRefreshThresholdSecondsPercentage (UnsignedInteger8 pRefreshThresholdSecondsPercentage) throws IllegalArgumentException
    {
        if (pRefreshThresholdSecondsPercentage == null) throw new IllegalArgumentException();
        // UINT8_T limits the value to 0 to 255. This setter itself does not bound the value to
        // 100.
        setPropertyValue(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, CIMDataType.UINT8_T, pRefreshThresholdSecondsPercentage);
    }
    
    /**
     * A percentage of the time that the SA lifetime remains valid before the SA 
        should start negotiation of a new SA and avoids dropping of communication 
        with the peer device.
     */
    public UnsignedInteger8 getRefreshThresholdSecondsPercentage()
    {
        // After typeConversion, text such as "80" becomes UnsignedInteger8 80, while "256" falls
        // outside the 8-bit range and yields null.
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE);
    }
    
    public void setIdleDurationSeconds (UnsignedInteger64 pIdleDurationSeconds) throws IllegalArgumentException
    {
        if (pIdleDurationSeconds == null) throw new IllegalArgumentException();
        // Idle duration is stored as a 64-bit unsigned count of seconds, using the same UINT64_T
        // path as the lifetime.
        setPropertyValue(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
    }
    
    /**
     * Specifies how long an Security Association (SA) session should remain 
        connected without traffic between the client and the server.
     */
    public UnsignedInteger64 getIdleDurationSeconds()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_IDLEDURATIONSECONDS);
    }
    
    public void setLifetimeKilobytes (UnsignedInteger64 pLifetimeKilobytes) throws IllegalArgumentException
    {
        if (pLifetimeKilobytes == null) throw new IllegalArgumentException();
        // Kilobyte lifetime is written with UINT64_T, matching the UnsignedInteger64 parse applied
        // by typeConversion.
        setPropertyValue(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, pLifetimeKilobytes);
    }
    
    /**
     * The number of kilobytes after which the SA lifetime remains valid before 
        the SA needs to be renegotiated.
     */
    public UnsignedInteger64 getLifetimeKilobytes()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LIFETIMEKILOBYTES);
    }
    
    public void setRefreshThresholdKbytesPercentage (UnsignedInteger8 pRefreshThresholdKbytesPercentage) throws IllegalArgumentException
    {
        if (pRefreshThresholdKbytesPercentage == null) throw new IllegalArgumentException();
        // Like the seconds threshold, this is an 8-bit unsigned value. The setter applies no upper
        // bound of 100.
        setPropertyValue(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE, CIMDataType.UINT8_T, pRefreshThresholdKbytesPercentage);
    }
    
    /**
     * A percentage of the number of kilobytes remaining before the SA should 
        start negotiation of a new SA for avoiding dropping of communications.
     */
    public UnsignedInteger8 getRefreshThresholdKbytesPercentage()
    {
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE);
    }
    
    public void setPacketLoggingActive (Boolean pPacketLoggingActive) throws IllegalArgumentException
    {
        if (pPacketLoggingActive == null) throw new IllegalArgumentException();
        // Because the getter returns the Boolean wrapper, it can return null for an absent
        // property, which a primitive boolean could not.
        setPropertyValue(CPN_PACKETLOGGINGACTIVE, CIMDataType.BOOLEAN_T, pPacketLoggingActive);
    }
    
    /**
     * Set this property to TRUE, if the packets are captured on the IKESA session 
        represented by the instance of this CIM_IKESAEndpoint class.
     */
    public Boolean getPacketLoggingActive()
    {
        // After typeConversion, text "TRUE" or "true" reads as true. Any other non-null text reads
        // as false, not as null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_PACKETLOGGINGACTIVE);
    }
    
    public void setDescription (String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null) throw new IllegalArgumentException();
        // Description is free text and is not touched by typeConversion.
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    /**
     * A textual description of the CIM_IKESAEndpoint.
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        // Only a null array is refused. An empty array passes the check and is stored as an empty
        // list.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    
    /**
     * Indicates the current statuses of the element.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // After typeConversion, a single string value arrives here as a one-element array. For
        // example, "2" becomes [2].
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    
    public void setEnabledState (UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null) throw new IllegalArgumentException();
        // EnabledState is a UINT16_T code. Changing it here writes the local instance only and
        // sends no request to the server.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    
    /**
     * EnabledState is an integer enumeration that indicates the enabled and 
        disabled states of an element.
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    
    public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        // Any CIMDateTime is accepted, while typeConversion only yields an absolute value for this
        // property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    
    /**
     * The date or time when the EnabledState property of this SA last changed.
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    
    public void setName (String pName) throws IllegalArgumentException
    {
        if (pName == null) throw new IllegalArgumentException();
        // Name is a key property. This setter changes the value held in the instance's property
        // list.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    /**
     * The name of this CIM_IKESAEndpoint; clients should treat it as an 
        opaque string.
     */
    public String getName()
    {
        // After typeConversion, the same Name value also appears as a key in the rebuilt object
        // path.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    
    public void setNameFormat (String pNameFormat) throws IllegalArgumentException
    {
        if (pNameFormat == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }
    
    /**
     * The format used for the Name property of this CIM_IKESAEndpoint.
     */
    public String getNameFormat()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }
    
    public void setProtocolType (UnsignedInteger16 pProtocolType) throws IllegalArgumentException
    {
        if (pProtocolType == null) throw new IllegalArgumentException();
        // ProtocolType is another UINT16_T code, parsed from text by typeConversion on the WS-Man
        // path.
        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }
    
    /**
     * The type of IP address.
     */
    public UnsignedInteger16 getProtocolType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
    }
    
    public void setProtocolIFType (UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException
    {
        if (pProtocolIFType == null) throw new IllegalArgumentException();
        // ProtocolIFType goes through UINT16_T. typeConversion parses it alongside ProtocolType.
        setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
    }
    
    /**
     * An enumeration that describes the type of the network communication 
        protocol of the IP address represented by the CIM_IKESAEndpoint.
     */
    public UnsignedInteger16 getProtocolIFType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
    }
    
    public void setOtherTypeDescription (String pOtherTypeDescription) throws IllegalArgumentException
    {
        if (pOtherTypeDescription == null) throw new IllegalArgumentException();
        // Free text that typeConversion passes through unchanged.
        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }
    
    /**
     * A descriptive string explaining the type of IP address when it is not 
        one of the predefined ProtocolIFType values.
     */
    public String getOtherTypeDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }
    
    public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null) throw new IllegalArgumentException();
        // Key property. typeConversion reads it with getStringValue and places it in the object
        // path.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    
    /**
     * The value of the scoping system's CreationClassName property.
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    
    public void setSystemName (String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null) throw new IllegalArgumentException();
        // Key property, rebuilt into the object path by typeConversion in third position, as in
        // mKeys.
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    
    /**
     * The value of the scoping system's Name property.
     */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    
    public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        // Last of the four keys in mKeys, and the last entry of the rebuilt path's key list.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
    /**
     * CreationClassName indicates the name of the class or the subclass used in 
        the creation of an instance. When used with the other key properties of 
        this class, this property allows all instances of this class and its 
        subclasses to be uniquely identified.
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    public void setOtherEnabledState (String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) throw new IllegalArgumentException();
        // Stored as text; typeConversion does not inspect it.
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    
    /**
     * A string describing the enabled state when the EnabledState property is 
        set to 1 ("Other.").
     */
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    
    public void setRequestedState (UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null) throw new IllegalArgumentException();
        // This only writes the property locally. requestStateChange is the method that asks the
        // server to change state.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    
    /**
     * RequestedState is an integer enumeration that indicates the last requested 
        or desired enabled or disabled state of the element. The actual state of 
        the element is represented by EnabledState.
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    
    public void setEnabledDefault (UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null) throw new IllegalArgumentException();
        // EnabledDefault is a UINT16_T code, converted by typeConversion like the other state
        // codes.
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    
    /**
     * An enumerated value indicating an administratively intended enabled state 
        of the element.
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
    
    public void setStatusDescriptions (String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        // Written as STRING_ARRAY_T. Only a null array is refused, so an empty array is stored as
        // given.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    
    /**
     * Strings describing the various OperationalStatus array values. Note, each 
        entry of this array is related to the entry in OperationalStatus that is 
        located at the same index.
     */
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    
    public void setStatus (String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null) throw new IllegalArgumentException();
        // Status is a single string and needs no conversion.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    
    /**
     * A string indicating the current status of the element.
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
    
    public void setHealthState (UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null) throw new IllegalArgumentException();
        // HealthState is a UINT16_T code, parsed from text on the WS-Man path.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    
    /**
     * Indicates the current health of the element.
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    
    public void setInstanceID (String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null) throw new IllegalArgumentException();
        // InstanceID is not one of the four keys, so it plays no part in the object path that
        // typeConversion rebuilds.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    /**
     * Opaque string that identifies this instance.
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    public void setCaption (String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) throw new IllegalArgumentException();
        // Caption is plain text, carried through typeConversion unchanged.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    /**
     * The Caption property is a short textual description (one- line string) of 
        the object.
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    public void setElementName (String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null) throw new IllegalArgumentException();
        // ElementName is plain text, carried through typeConversion unchanged.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    /**
     * A user-friendly name for the object. This property allows each instance 
        to define a user-friendly name in addition to its key properties.
     */
    public String getElementName()
    {
        // Returns a String cast of the stored value. The result is null when the property is
        // absent.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    ///////////////////////////////////////////////////////////////////
      
    public void initialize(ProviderHandle pHandle) throws WBEMException {	
		
	}
    
	  /**
	     * To facilitate type conversion of instances whose property values 
	     * arrive as strings (WS-Man clients).
	     * @param pInstance
	     */
	    private void typeConversion(CIMInstance pInstance)
	    {
	    	// Only the non-string and string-array properties are listed here. The string
	    	// properties and the four keys need no parsing. Each value below may be null when the
	    	// property is missing or its text fails to parse, and the property is still built with
	    	// that null value.
	    	CIMProperty<?> propList [] = {
	    			       new  CIMProperty<UnsignedInteger64>(CPN_INITIATORCOOKIE,
                                   CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INITIATORCOOKIE)),
                        new  CIMProperty<UnsignedInteger64>(CPN_RESPONDERCOOKIE,
                                   CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_RESPONDERCOOKIE)),
                        new  CIMProperty<UnsignedInteger16>(CPN_CIPHERALGORITHM,
                                   CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CIPHERALGORITHM)),
                        new  CIMProperty<UnsignedInteger16>(CPN_HASHALGORITHM, 
                                   CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_HASHALGORITHM)),
                        new  CIMProperty<UnsignedInteger16>(CPN_AUTHENTICATIONMETHOD, 
                                   CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_AUTHENTICATIONMETHOD)),
                        new  CIMProperty<UnsignedInteger16>(CPN_GROUPID,
                                   CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_GROUPID)),
                        new  CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                   CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),    
                        new  CIMProperty<UnsignedInteger64>(CPN_LIFETIMESECONDS,
                                   CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMESECONDS)),
                        new  CIMProperty<UnsignedInteger8>(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, 
                                   CIMDataType.UINT8_T,  getUnsignedInteger8Value(pInstance, CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE)),
                        new  CIMProperty<UnsignedInteger64>(CPN_IDLEDURATIONSECONDS,
                                   CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_IDLEDURATIONSECONDS)),
                        new  CIMProperty<UnsignedInteger64>(CPN_LIFETIMEKILOBYTES,
                                   CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_LIFETIMEKILOBYTES)),
                        new  CIMProperty<UnsignedInteger8>(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE,
                                   CIMDataType.UINT8_T,  getUnsignedInteger8Value(pInstance, CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE)),
                        new  CIMProperty<Boolean>(CPN_PACKETLOGGINGACTIVE,
                                   CIMDataType.BOOLEAN_T,  getBooleanValue(pInstance, CPN_PACKETLOGGINGACTIVE)),
                        new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                                   CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),        
                        new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, 
                                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),        
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, 
                                    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                        new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLTYPE, 
                                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),        
                        new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLIFTYPE, 
                                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),               
                        new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, 
                                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),        
                        new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, 
                                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),        
                        new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, 
                                   CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),               
                        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
	    			}; 
	    	
	    	// Builds a new instance from pInstance in which the typed properties in propList take
	    	// the place of the same-named ones. String properties not in the list keep the values
	    	// they arrived with.
	    	CIMInstance tempInst = pInstance.deriveInstance(propList);
	    	
	    	// The four key values are read as strings in the same order as mKeys. Any that is
	    	// absent, or not a String, enters the path as null.
	    	CIMProperty<?> keyProps [] = {
	    			new CIMProperty<String>(CPN_NAME,
                          CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
	    		    new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
                         CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
	    		    new CIMProperty<String>(CPN_SYSTEMNAME,
                         CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
	    		    new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                         CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
	 			}; 
	    	
	    	// The original path supplies scheme, host, port, namespace, class name and XML schema
	    	// name, all of which are kept unchanged.
	    	CIMObjectPath op = pInstance.getObjectPath();
	    	
	    	// Only the key list differs from the original path: it is replaced by keyProps, so the
	    	// path's keys come from the instance's own property values.
	    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	    	// The converted instance gets the rebuilt path and becomes the stored instance. Later
	    	// getters and requestStateChange therefore use this path, not the original one.
	    	setCIMInstance(tempInst.deriveInstance(derivedOP));
	    }
	    	
	    /**
	     * Returns a value that is already an UnsignedInteger64 as it is. Otherwise it parses the
	     * value as text, so "42" gives 42. A missing property, non-text value, null, negative or
	     * out-of-range text all end in null.
	     */
	    private UnsignedInteger64 getUnsignedInteger64Value (CIMInstance pInstance, String pPropName)
	    {
	        // Starts as null so that every failure path, caught or not taken, returns null.
	        UnsignedInteger64 propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	        	// A value that is already typed passes through, so converting an instance twice
	        	// leaves its values unchanged.
	        	if (property.getValue() instanceof UnsignedInteger64)
	        		propertyValue = (UnsignedInteger64)property.getValue();
	        	else
	            try {
	            	// Casting a value that is not a String throws ClassCastException, which the
	            	// catch below turns into a null result.
	            	String strValue = (String)property.getValue();
	            	propertyValue = new UnsignedInteger64(strValue);
	            }
	            catch (Throwable th) {
	                // The error is only printed to standard error. The caller sees a null value,
	                // and the property is still built with it.
	                th.printStackTrace();
	            }
	        }
	        return propertyValue;
	    }
	    
	    /**
	     * Same flow as the 64-bit helper, but the parsed value must lie in 0 to 65535. For
	     * example, "3" gives 3, while "65536" fails and yields null.
	     */
	    private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName)
	    {
	        UnsignedInteger16 propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	        	if (property.getValue() instanceof UnsignedInteger16)
	        		propertyValue = (UnsignedInteger16)property.getValue();
	        	else
	            try {
	            	String strValue = (String)property.getValue();
	            	// The UnsignedInteger16 constructor parses the text and rejects values outside
	            	// the 16-bit range by throwing, which is caught below.
	            	propertyValue = new UnsignedInteger16(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	        return propertyValue;
	    }
	    
	    /**
	     * Same flow for datetimes. A typed CIMDateTimeAbsolute passes through, and text is parsed
	     * by the CIMDateTimeAbsolute constructor.
	     */
	    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName)
	    {
	        CIMDateTimeAbsolute propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	        	if (property.getValue() instanceof CIMDateTimeAbsolute)
	        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
	        	else
	            try {
	            	String strValue = (String)property.getValue();
	            	// Text this constructor rejects, such as an interval value or a malformed
	            	// string, throws and leaves the result null.
	            	propertyValue = new CIMDateTimeAbsolute(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	        return propertyValue;
	    }
	    
	    /**
	     * Same flow for 8-bit values. "100" gives 100, while "300" is out of range and yields
	     * null.
	     */
	    private UnsignedInteger8 getUnsignedInteger8Value (CIMInstance pInstance, String pPropName)
	    {
	        UnsignedInteger8 propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	        	if (property.getValue() instanceof UnsignedInteger8)
	        		propertyValue = (UnsignedInteger8)property.getValue();
	        	else
	            try {
	            	String strValue = (String)property.getValue();
	            	propertyValue = new UnsignedInteger8(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	        return propertyValue;
	    }
	    
	    /**
	     * Returns a typed Boolean unchanged. Text goes through the rule noted below, and a
	     * non-text value ends in null.
	     */
	    private Boolean getBooleanValue (CIMInstance pInstance, String pPropName)
	    {
	        Boolean propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	        	if (property.getValue() instanceof Boolean)
	        		propertyValue = (Boolean)property.getValue();
	        	else
	            try {
	            	String strValue = (String)property.getValue();
	            	// The Boolean(String) constructor gives true only for "true" in any letter
	            	// case. Any other text, including "1" or "yes", gives false rather than null; a
	            	// null value gives null.
	            	propertyValue = (null == strValue) ? null : new Boolean(strValue);
	            }
	            catch (Throwable th) {
	                // Reached only when the value is neither a Boolean nor a String, since the
	                // String path itself cannot throw.
	                th.printStackTrace();
	            }
	        }
	        return propertyValue;
	    }
	    
	    /**
	     * Handles three shapes. A typed array is returned as is. A String array is parsed element
	     * by element, so {"2","5"} gives [2,5]. A lone String becomes a one-element array.
	     */
	    private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance pInstance, String pPropName)
	    {
	        UnsignedInteger16[] propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	        	if (property.getValue() instanceof UnsignedInteger16[])
	        		propertyValue = (UnsignedInteger16[])property.getValue();
	        	else
	            try {
	            	// The String-array branch is checked before the lone-string branch, because
	            	// casting an array to String would throw.
	            	if(property.getValue() instanceof String[])
	            	{
	            		String strValueArr[] = (String[])property.getValue();
	            		if(strValueArr != null){
	            			// If one element fails, the result is null.
	            			propertyValue = new UnsignedInteger16[strValueArr.length];
	            			for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
	            				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	            			}
	            		}
	            	}
	            	else
	            	{
	            	// A non-array value is treated as a list of one. A null or non-text value
	            	// throws here and ends in null.
	            	String strValue = (String)property.getValue();
	            	propertyValue = new UnsignedInteger16[1];
					propertyValue[0] = new UnsignedInteger16(strValue);
	            	}
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	                // The array may already be partly filled when an element fails. Resetting it
	                // here discards those partial results.
	                propertyValue = null;
	            }
	        }
	        return propertyValue;
	    }
	    
	    /**
	     * Only casts the value; no parsing is needed for strings. A non-String value or a missing
	     * property gives null, which then flows into the object path keys.
	     */
	    private String getStringValue (CIMInstance pInstance, String pPropName)
	    {
	        String propertyValue = null;
	        CIMProperty<?>  property    = pInstance.getProperty(pPropName);
	        if (null != property) 
	        {
	            try {
	                propertyValue = (String)property.getValue();
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	        return propertyValue;
	    }
 
    ///////////////////////////////////////////////////////////////////
    // Methods                                               
    ///////////////////////////////////////////////////////////////////
    

/**
 * Invokes the RequestStateChange method on this instance.
 */
public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
    // Every failure inside this block, whether from the call or from the casts, is replaced by the
    // single exception in the catch.
    try
    {
         // Sends two input arguments, the requested state as UINT16_T and the timeout as
         // DATETIME_T. A null timeout is passed through as a null argument value.
         CIMArgument<?> inParams[] = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         // With a null output array, output arguments are not collected; only the method's return
         // value reaches the caller.
         CIMArgument<?> outParams[] = null;
         Object obj = null;
         // Targets the object path of the stored instance. For a WS-Man client, that is the path
         // typeConversion rebuilt from the four key values.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
        
         // The server's return value must be an UnsignedInteger32. A value of another type throws,
         // and the catch turns that into CIM_ERR_FAILED.
         return (UnsignedInteger32)obj;
         	
     }
     catch (Throwable t)
     {
         // The original exception and its error code are dropped. Callers see CIM_ERR_FAILED
         // whatever the cause, including a WBEMException raised by the client.
         throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
     }
    
 }
}
