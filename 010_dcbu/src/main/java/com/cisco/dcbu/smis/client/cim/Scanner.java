/*
 * Wraps one CIM instance behind typed accessors and remote method calls. Each setter rejects null
 * and passes a property name, its CIM data type and the value to the inherited setPropertyValue.
 * Each getter reads the same name from mCimInstance and casts it to the declared Java type. When
 * the client's text form names a WS-Management client, the constructor first rebuilds the
 * instance: string-encoded values become Boolean, unsigned integer, date-time and array values,
 * and the object path is rebuilt from the four key properties, so later getter casts see typed
 * values. The extrinsic methods send their arguments against mCimInstance's object path through
 * mWBEMClient, both shared with the base class, and return the result as an UnsignedInteger32.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Scanner extends CIMBase implements CIM_Scanner {

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Key property names, listed in the same order as the keyProps array that typeConversion
     * builds for the object path; getKeyPropertyNames hands out this array.
     */
    private static final String mKeys[]=
    {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID",
    };
    /**
     * The setters, the getters and typeConversion all look properties up by these exact strings,
     * so changing a name here changes which property every one of them reads or writes.
     */
    private final static String CPN_SYSTEMCREATIONCLASSNAME= "SystemCreationClassName";
    private final static String CPN_SYSTEMNAME= "SystemName";
    private final static String CPN_CREATIONCLASSNAME= "CreationClassName";
    private final static String CPN_DEVICEID= "DeviceID";
    private final static String CPN_POWERMANAGEMENTSUPPORTED= "PowerManagementSupported";
    private final static String CPN_POWERMANAGEMENTCAPABILITIES= "PowerManagementCapabilities";
    private final static String CPN_AVAILABILITY= "Availability";
    private final static String CPN_STATUSINFO= "StatusInfo";
    private final static String CPN_LASTERRORCODE= "LastErrorCode";
    private final static String CPN_ERRORDESCRIPTION= "ErrorDescription";
    private final static String CPN_ERRORCLEARED= "ErrorCleared";
    private final static String CPN_OTHERIDENTIFYINGINFO= "OtherIdentifyingInfo";
    private final static String CPN_POWERONHOURS= "PowerOnHours";
    private final static String CPN_TOTALPOWERONHOURS= "TotalPowerOnHours";
    private final static String CPN_IDENTIFYINGDESCRIPTIONS= "IdentifyingDescriptions";
    private final static String CPN_ADDITIONALAVAILABILITY= "AdditionalAvailability";
    private final static String CPN_MAXQUIESCETIME= "MaxQuiesceTime";
    private final static String CPN_ENABLEDSTATE= "EnabledState";
    private final static String CPN_OTHERENABLEDSTATE= "OtherEnabledState";
    private final static String CPN_REQUESTEDSTATE= "RequestedState";
    private final static String CPN_ENABLEDDEFAULT= "EnabledDefault";
    private final static String CPN_TIMEOFLASTSTATECHANGE= "TimeOfLastStateChange";
    private final static String CPN_INSTALLDATE= "InstallDate";
    private final static String CPN_NAME= "Name";
    private final static String CPN_OPERATIONALSTATUS= "OperationalStatus";
    private final static String CPN_STATUSDESCRIPTIONS= "StatusDescriptions";
    private final static String CPN_STATUS= "Status";
    private final static String CPN_HEALTHSTATE= "HealthState";
    private final static String CPN_INSTANCEID= "InstanceID";
    private final static String CPN_CAPTION= "Caption";
    private final static String CPN_DESCRIPTION= "Description";
    private final static String CPN_ELEMENTNAME= "ElementName";


    /**
     * pWBEMClient must not be null, because its toString is called before either branch runs. On
     * the conversion branch pCIMInstance must not be null either, since typeConversion reads its
     * properties and its object path directly.
     */
    public Scanner(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The branch depends only on the client's toString text: if that text contains the
        // substring WSManClient anywhere, the values are converted. For any other client the
        // instance keeps whatever value types it arrived with.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion passes its finished instance to setCIMInstance itself, so this branch
            // makes no separate store.
            typeConversion(pCIMInstance);
        }
        else
        {
        	// Nothing is converted on this branch, so the getters cast the values exactly as they
        	// were received. A property holding a String where the getter expects a number would
        	// fail that cast with ClassCastException.
        	setCIMInstance(pCIMInstance);
        }

    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Every setter below follows this pattern. A null value is rejected with
     * IllegalArgumentException before anything is written; any other value, including an empty
     * string, goes to setPropertyValue together with its name and declared CIM type.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if(pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    /**
     * Every getter below follows this pattern: read by name from the stored instance, then cast.
     * The key getters read the instance property, not the key value that typeConversion puts in
     * the rebuilt object path. A stored value of another Java type throws ClassCastException here.
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if(pDeviceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }
    public String getDeviceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }
    /**
     * On the WS-Management path, the value this property's getter returns was parsed from text by
     * getBooleanValue.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }
    public Boolean getPowerManagementSupported()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }
    /**
     * Only the array reference is checked for null. An empty array, or one with null elements, is
     * passed on as given.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16 pPowerManagementCapabilities[]) throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }
    /**
     * Returns the array object held by the instance for this property. On the WS-Management path a
     * single text value such as "4" has already become the one-element array [4].
     */
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }
    /**
     * The value must fit an unsigned 16-bit range, 0 to 65535, which the UnsignedInteger16 type
     * enforces when the caller builds it.
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if(pAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }
    /**
     * On the WS-Management path this is the number parsed by getUnsignedInteger16Value. It is null
     * when the property was missing or its text did not parse.
     */
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if(pStatusInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }
    /**
     * An UnsignedInteger32 holds 0 to 4294967295; the CIM type passed along is UINT32_T to match.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        if(pLastErrorCode == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }
    /**
     * On the WS-Management path this is null when the text was missing or outside the unsigned
     * 32-bit range.
     */
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if(pErrorDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }
    public String getErrorDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if(pErrorCleared == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }
    public Boolean getErrorCleared()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }
    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo[]) throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }
    /**
     * On the WS-Management path this comes from getStringArrValue, which typeConversion calls for
     * each of the three string-array properties.
     */
    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
    /**
     * Uses UINT64_T, so values up to 18446744073709551615 can be stored without the sign problems
     * of a Java long.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }
    public void setIdentifyingDescriptions(String pIdentifyingDescriptions[]) throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }
    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
    public void setAdditionalAvailability(UnsignedInteger16 pAdditionalAvailability[]) throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }
    /**
     * Like the hour counters, this uses the unsigned 64-bit type and is converted by
     * getUnsignedInteger64Value on the WS-Management path.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if(pEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if(pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
    /**
     * Any CIMDateTime is accepted here, whether absolute or interval, while the WS-Management
     * conversion only produces CIMDateTimeAbsolute values or null for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    /**
     * Declared as CIMDateTime, so a caller that needs the absolute form must check the runtime
     * type. After WS-Management conversion it is a CIMDateTimeAbsolute or null.
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if(pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    public void setName(String pName) throws IllegalArgumentException
    {
        if(pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    /**
     * Takes a whole array, so replacing one status code means building and passing a new array.
     */
    public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    public void setStatusDescriptions(String pStatusDescriptions[]) throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if(pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if(pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    /**
     * Builds the stored instance in two steps. First a copy of pInstance gets the non-string
     * properties replaced by typed values; then a copy of that copy gets a new object path whose
     * keys are the four string key properties. Every value is read from pInstance, not from the
     * intermediate instance. The converters defined in this class catch their own failures and
     * return null, so a bad value yields a null property rather than a failed constructor.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry pairs the declared CIM type with the matching converter. Scalar string
        // properties such as ErrorDescription or Name are not listed, so they keep the value they
        // arrived with. A property added to this class with a non-string type needs an entry here,
        // or its getter cast may fail on the WS-Management path.
        CIMProperty propList[] = {
                new CIMProperty(Scanner.CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,Scanner.CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty(Scanner.CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,Scanner.CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty(Scanner.CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,Scanner.CPN_AVAILABILITY)),
                new CIMProperty(Scanner.CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,Scanner.CPN_STATUSINFO)),
                new CIMProperty(Scanner.CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,Scanner.CPN_LASTERRORCODE)),
                new CIMProperty(Scanner.CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,Scanner.CPN_ERRORCLEARED)),
                new CIMProperty(Scanner.CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,Scanner.CPN_POWERONHOURS)),
                new CIMProperty(Scanner.CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,Scanner.CPN_TOTALPOWERONHOURS)),
                new CIMProperty(Scanner.CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,Scanner.CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty(Scanner.CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,Scanner.CPN_MAXQUIESCETIME)),
                new CIMProperty(Scanner.CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,Scanner.CPN_ENABLEDSTATE)),
                new CIMProperty(Scanner.CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,Scanner.CPN_REQUESTEDSTATE)),
                new CIMProperty(Scanner.CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,Scanner.CPN_ENABLEDDEFAULT)),
                new CIMProperty(Scanner.CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,Scanner.CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(Scanner.CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,Scanner.CPN_INSTALLDATE)),
                new CIMProperty(Scanner.CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,Scanner.CPN_OPERATIONALSTATUS)),
                new CIMProperty(Scanner.CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,Scanner.CPN_HEALTHSTATE)),
                new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
            };
        // deriveInstance returns a new instance, kept in tempInst; pInstance is still used below
        // as the source of the key values and the path parts.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are re-read as plain strings. getStringValue gives null for a missing key or
        // one that is not a String, and that null goes into the path as it is.
        CIMProperty keyProps[] = {
                new CIMProperty(Scanner.CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,Scanner.CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(Scanner.CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,Scanner.CPN_SYSTEMNAME)),
                new CIMProperty(Scanner.CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,Scanner.CPN_CREATIONCLASSNAME)),
                new CIMProperty(Scanner.CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,Scanner.CPN_DEVICEID)),
            };
        // Scheme, host, port, namespace, object name and XML schema name are copied from the
        // original path; only its keys are replaced by keyProps.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The new path is attached to the instance that already holds the converted properties, so
        // the stored instance has both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));  
    }
    /**
     * A missing property gives null. A value that is not a String throws ClassCastException in the
     * cast; the catch only prints the stack trace, and null is returned. A String value, empty or
     * not, is returned as it is.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    /**
     * An absent property gives null. A value that isn't a Boolean is parsed as text: "true" in any
     * letter case gives TRUE, and any other text gives FALSE. A present property whose value is
     * null also gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
            	propertyValue = (Boolean)property.getValue();
            }
            else
            {
            	try
            	{
            		// A value that is neither Boolean nor String, such as an integer, fails this
            		// cast; the catch prints it and the method returns null.
            		String strValue = (String)property.getValue();
            		propertyValue = (null == strValue) ? null : new Boolean(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // An array that already has the right element type is returned as the same array
            // object, without a copy.
            if(property.getValue() instanceof UnsignedInteger16[])
            {
            	propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
            	try
            	{
                    // Text arrays are converted element by element, keeping order and length:
                    // ["2", "3"] becomes [2, 3].
                    if (property.getValue() instanceof String[])
                    {
                        String strValueArr[] = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If an element fails to parse, say "70000", which is above 65535, the
                            // catch below makes the result null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx=0; ndx<propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // Any other value is treated as one string and wrapped, so "5" becomes the
                        // one-element array [5]. A scalar UnsignedInteger16 fails the String cast
                        // here and also gives null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            		// Applies to both branches: an array partly filled by the loop is discarded
            		// here and never returned.
            		propertyValue = null;
            	}
            }
        }
        return propertyValue;
    }
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
            	propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
            	try
            	{
            		// Text is parsed as a number in the range 0 to 65535. "42" gives 42, while
            		// "-1" or "65536" throws, is printed, and leaves null. A value of another
            		// numeric class, such as UnsignedInteger32, fails the String cast and also
            		// gives null.
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger16(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger32 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
            	propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		// "4294967295" is the largest text accepted; "4294967296" or a negative number
            		// throws, and the result stays null.
            		propertyValue = new UnsignedInteger32(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
            	propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		// Accepts text up to 18446744073709551615. Anything larger, negative or not
            		// numeric throws, and the result stays null.
            		propertyValue = new UnsignedInteger64(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
            	propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		// The text must be in the absolute CIM datetime form; interval-form text or
            		// any other text makes this constructor throw, and the result stays null. A
            		// CIMDateTimeInterval value already in the property fails the String cast and
            		// also gives null.
            		propertyValue = new CIMDateTimeAbsolute(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    /**
     * Sends PowerState and Time, in that order, to SetPowerState on the stored instance's object
     * path. Arguments are not checked for null here and are sent as given.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException { 


		try { 
			CIMArgument[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
			CIMArgument[] outParams =  null;
			Object obj = null;
			// outParams is null, so no output arguments are passed back through it; only the
			// call's return value is used.
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState", inParams, outParams);
			// A null return passes this cast and is returned as null. A return of any other type
			// fails the cast and is caught below like a failed call.
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			// Every Throwable is replaced by a new WBEMException with code CIM_ERR_FAILED,
			// including a WBEMException raised by the call itself. Callers therefore see one code
			// whatever went wrong, and the original exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Calls Reset with no input arguments. The return cast and the conversion of every failure
     * into CIM_ERR_FAILED work as in setPowerState.
     */
    public UnsignedInteger32 reset() throws WBEMException { 


		try { 
			// No arguments are sent, and the null is passed as is rather than as an empty array.
			CIMArgument[] inParams = null;
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Sends the single Boolean argument Enabled to EnableDevice; the return cast and error
     * handling match setPowerState.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException { 


		try { 
			CIMArgument[] inParams = {
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Sends the single Boolean argument Online to OnlineDevice; the return cast and error handling
     * match setPowerState.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException { 


		try { 
			CIMArgument[] inParams = {
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Sends the single Boolean argument Quiesce to QuiesceDevice; the return cast and error
     * handling match setPowerState.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException { 


		try { 
			CIMArgument[] inParams = {
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Calls SaveProperties with a null input array; any failure surfaces as CIM_ERR_FAILED, as in
     * the other calls.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException { 


		try { 
			CIMArgument[] inParams = null;
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Calls RestoreProperties with a null input array; the return cast and error handling match
     * saveProperties.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException { 


		try { 
			CIMArgument[] inParams = null;
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

    /**
     * Sends RequestedState and TimeoutPeriod, in that order, to RequestStateChange. The return
     * cast and the conversion of every failure into CIM_ERR_FAILED follow setPowerState.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException { 


		try { 
			CIMArgument[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			CIMArgument[] outParams =  null;
			Object obj = null;
			obj= mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t) { 
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
