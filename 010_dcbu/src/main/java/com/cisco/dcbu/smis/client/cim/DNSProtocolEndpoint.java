/*
 * Wraps one CIM instance describing a DNS protocol endpoint and exposes its properties as typed
 * Java getters and setters, keyed by the property-name constants. The constructor picks one of two
 * paths. If the client's text form mentions WSManClient, typeConversion parses string-delivered
 * values into CIM types and rebuilds the object path from the four key properties. Otherwise the
 * instance is stored unchanged. Getters read mCimInstance directly and setters go through the
 * inherited setPropertyValue, so both depend on the instance stored at construction.
 * requestStateChange sends the RequestStateChange method to that instance's object path through
 * the same client.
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
 * Every accessor here works on the single CIM instance handed to the constructor. No property
 * values are copied into fields of this class, so the instance is the only state.
 */
public class DNSProtocolEndpoint extends CIMBase implements CIM_DNSProtocolEndpoint
{
    /**
     * Returned unchanged by getClassVersion and used nowhere else in this class.
     */
    private static final String mClassVersion = "2.19.0";

    /**
     * These four names must stay in the same order and set as the keyProps array built in
     * typeConversion. The object path rebuilt there carries exactly these keys.
     */
    private static final String[] mKeys = { "Name",
                                            "SystemCreationClassName",
                                            "SystemName",
                                            "CreationClassName" };

    /**
     * Each CPN_ constant is the exact CIM property name passed to getPropertyValue,
     * setPropertyValue and the CIMProperty constructors. A typo in one breaks only that property's
     * getter, setter and conversion.
     */
    private static final String CPN_HOSTNAME = "Hostname";

    private static final String CPN_DHCPOPTIONSTOUSE = "DHCPOptionsToUse";

    private static final String CPN_DESCRIPTION = "Description";

    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

    private static final String CPN_ENABLEDSTATE = "EnabledState";

    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

    private static final String CPN_NAME = "Name";

    private static final String CPN_NAMEFORMAT = "NameFormat";

    private static final String CPN_PROTOCOLTYPE = "ProtocolType";

    private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";

    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";

    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    private static final String CPN_SYSTEMNAME = "SystemName";

    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

    private static final String CPN_REQUESTEDSTATE = "RequestedState";

    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

    private static final String CPN_INSTALLDATE = "InstallDate";

    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

    private static final String CPN_STATUS = "Status";

    private static final String CPN_HEALTHSTATE = "HealthState";

    private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * The superclass is constructed first, and then the instance is stored by one of the two
     * branches below. For a WS-Man client the stored instance is the converted copy, not
     * pCIMInstance itself.
     */
    public DNSProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The client is recognised only by its toString text. A WS-Man client whose toString lacks
        // that substring takes the else branch, and its string-valued properties then reach the
        // getters unconverted.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() 
    {
        return mClassVersion;
    }
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Every setter in this class follows the same rule: a null argument throws
     * IllegalArgumentException before anything is written. A property therefore cannot be cleared
     * to null through these methods.
     */
    @Override
    public void setHostname(String pHostname) throws IllegalArgumentException
    {
        if (null == pHostname)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HOSTNAME, CIMDataType.STRING_T, pHostname);
    }

    /**
     * Every getter casts the raw property value to its declared type. The result is null when the
     * instance lacks the property. A value of another type, such as an unconverted string on a
     * UINT16 property, throws ClassCastException at the cast.
     */
    @Override
    public String getHostname()
    {
        return (String) mCimInstance.getPropertyValue(CPN_HOSTNAME);
    }

    /**
     * An empty array passes the null check and is stored as an empty UINT16 array.
     */
    @Override
    public void setDHCPOptionsToUse(UnsignedInteger16[] pDHCPOptionsToUse) throws IllegalArgumentException
    {
        if (null == pDHCPOptionsToUse)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DHCPOPTIONSTOUSE, CIMDataType.UINT16_ARRAY_T, pDHCPOptionsToUse);
    }

    @Override
    public UnsignedInteger16[] getDHCPOptionsToUse()
    {
        // After WS-Man conversion this is null where parsing failed.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_DHCPOPTIONSTOUSE);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (null == pDescription)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (null == pOperationalStatus)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Scalar UINT16 setters take an UnsignedInteger16, so values outside 0..65535 are already
     * rejected when the caller builds the argument.
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (null == pEnabledState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Any CIMDateTime is accepted here, absolute or interval. In contrast, typeConversion only
     * ever produces CIMDateTimeAbsolute values.
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (null == pTimeOfLastStateChange)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Name is one of the four key properties. This setter writes the property value only, through
     * setPropertyValue.
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (null == pName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException
    {
        if (null == pNameFormat)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    @Override
    public String getNameFormat()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    @Override
    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException
    {
        if (null == pProtocolType)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }

    @Override
    public UnsignedInteger16 getProtocolType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
    }

    @Override
    public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException
    {
        if (null == pProtocolIFType)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
    }

    @Override
    public UnsignedInteger16 getProtocolIFType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
    }

    @Override
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException
    {
        if (null == pOtherTypeDescription)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }

    @Override
    public String getOtherTypeDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (null == pSystemCreationClassName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (null == pSystemName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (null == pCreationClassName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (null == pOtherEnabledState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (null == pRequestedState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (null == pEnabledDefault)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (null == pInstallDate)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Unlike the UINT16 arrays, this array is stored as STRING_ARRAY_T without parsing its
     * elements.
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (null == pStatusDescriptions)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (null == pStatus)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (null == pHealthState)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (null == pInstanceID)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (null == pCaption)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (null == pElementName)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing, so passing a provider handle leaves the wrapped instance untouched.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        /*  Normally used to initialize the instance specific object */
    }

    /* Rebuilds the instance with typed values, since WS-Man clients deliver property values as strings */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the non-string and string-array properties are listed and retyped. Scalar string
        // properties pass through as delivered. A property whose conversion fails is still listed,
        // with a null value, rather than being dropped.
        CIMProperty<?>[] propList = new CIMProperty  [] {new CIMProperty(CPN_DHCPOPTIONSTOUSE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_DHCPOPTIONSTOUSE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
            new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
        // deriveInstance with a property array returns a new instance in which the listed
        // properties replace same-named ones and any absent ones are added. pInstance itself is
        // not modified.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from the original pInstance. A missing or non-string key gives a
        // null value, because getStringValue catches the cast failure.
        CIMProperty<?>[] keyProps = new CIMProperty  [] {new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))};
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, so only the key list differs.
        CIMObjectPath op = pInstance.getObjectPath();
        // Key properties on the derived path are exactly the four built above, in mKeys order. Any
        // other keys the original path carried are dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps,
                op.getXmlSchemaName());

        // Properties are retyped first and the path replaced second, so the final instance keeps
        // both changes. Storing tempInst alone would keep the original object path and its keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * This returns null for an absent property, a failed cast or a parse failure.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        // Remains null on every path that neither matches an UnsignedInteger16[] nor parses
        // successfully.
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // Values that are already typed, as from a non-WS-Man source, are returned as is
            // without parsing.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                try {
                    // Each element is parsed by the UnsignedInteger16 string constructor, so {"2",
                    // "5"} yields an array holding 2 and 5.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();

                        if (strValueArr != null) {
                            // If any element fails, the result is null. For example,
                            // {"2", "x", "5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];

                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // A scalar string is wrapped as a one-element array. If it fails to parse,
                        // the result is null.
                        String strValue = (String) property.getValue();

                        // For example, the value "7" becomes a one-element array holding 7.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // This catches any failure for the property, including a ClassCastException
                    // when the value is neither String[] nor String. It also catches a
                    // NumberFormatException for text outside 0..65535, such as "70000". The result
                    // is then null, so construction never fails here.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * Converts one UINT16 property. A typed value passes through, and a string such as "42" is
     * parsed into UnsignedInteger16 42. The result is null when the property is absent or the
     * value cannot be cast or parsed, and the failure is printed rather than thrown.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // The instanceof check lets instances that already hold typed values go through
            // typeConversion unchanged.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    // A value that is neither UnsignedInteger16 nor String fails this cast, and
                    // the catch below leaves the result null.
                    String strValue = (String) property.getValue();

                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Converts one datetime property. A typed CIMDateTimeAbsolute passes through, and a string is
     * parsed by the CIMDateTimeAbsolute string constructor. Text not in the CIM datetime form
     * makes that constructor throw, so the result stays null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // A CIMDateTimeInterval value fails this check and then fails the String cast, so
            // interval values come out as null here.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();

                    // Only absolute datetimes are produced, which matches the DATETIME_T
                    // properties built in typeConversion.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Used only for the four key properties. It does no parsing, only a checked cast, so a
     * non-string value yields null instead of an exception.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                // A null property value passes the cast and is returned as null.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * pRequestedState and pTimeoutPeriod become the two input arguments, and the call targets the
     * object path of the stored instance. Because that path is the rebuilt one for WS-Man clients,
     * the target is identified by the four key values.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
    throws WBEMException
    {
        // Everything inside this block, including argument construction, the remote call and the
        // result cast, reports failure in one way: as the exception thrown below.
        try {
            // The method is invoked without output arguments
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // Passed as the output-argument array, so no output parameters are collected from the
            // call.
            CIMArgument<?>[] outParams = null;
            // Holds whatever invokeMethod returns, which is the method's return value rather than
            // any output argument.
            Object obj = null;

            // The method name is sent as the literal "RequestStateChange" and is not among the
            // CPN_ constants.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RequestStateChange",
                    inParams,
                    outParams);

            // A return value that is not an UnsignedInteger32 throws ClassCastException here and
            // ends up as CIM_ERR_FAILED. A null return is passed back as null.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Any Throwable, including a WBEMException raised by invokeMethod itself, is replaced
            // by a new WBEMException with code CIM_ERR_FAILED. Callers therefore see neither the
            // original error code nor its cause.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
