/*
 * Wraps one CIM instance describing a modem device and gives typed access to it through a WBEM
 * client. Getters read named properties from the held instance and cast them to the Java type that
 * matches their CIM type. Setters reject null and pass name, CIM type and value to the inherited
 * setPropertyValue. The extrinsic-method wrappers invoke server methods on the held instance's
 * object path. The constructor chooses how the instance is held. For a client whose toString
 * mentions WSManClient, typeConversion rebuilds the instance so that string-typed values become
 * the typed objects the getters expect, and it rebuilds the path keys. Every other client stores
 * the instance as received.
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

/**
 * <pre>
 * The modem encapsulates features like power management and error status.
 * An SMI-S "Modem".
 * </pre>
 */
@SuppressWarnings("all")
public class Modem
    extends CIMBase
    implements CIM_Modem
{

    /**
     * Returned unchanged by getClassVersion; it is a constant and is never read from the instance.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Same four names, in the same order, as the key properties typeConversion places on the
     * rebuilt object path; getKeyPropertyNames hands back this array.
     */
    private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};

    // Constants for various (case sensitive) property names
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * For a CIMClient server/client connection; WS-Management instances get their property types converted.
     */
    public Modem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Both branches below end by installing an instance through setCIMInstance: the converted
        // one on the WS-Management path, the raw one otherwise.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text, so a null client throws
        // NullPointerException here. On the raw branch, a property that arrives as a String makes
        // its typed getter throw ClassCastException.
        if(pWBEMClient.toString().contains("WSManClient")){
        	// typeConversion builds a fresh instance and calls setCIMInstance itself, so this
        	// branch needs no second call.
        	typeConversion(pCIMInstance);
        }else
        	setCIMInstance(pCIMInstance);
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

    //////////////////////////////////////////////////////////////////////////////////////
    // Setters and getters for properties
    //////////////////////////////////////////////////////////////////////////////////////


    // KEY = SystemCreationClassName
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)  throws IllegalArgumentException
    {
        // Every setter in this class rejects null in the same way, so none of them can clear a
        // property to null. The exception carries no message.
        if(pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        // The CIM type given here must agree with the cast in the matching getter. A value stored
        // under another Java type would make that getter throw ClassCastException.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName()
    {
        // CIMInstance.getPropertyValue looks the name up exactly. When the instance has no such
        // property, the result is null and this getter returns null.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    // KEY = SystemName
    @Override
    public void setSystemName(String pSystemName)  throws IllegalArgumentException
    {
        // Key property: its value also identifies the instance. On the WS-Management path,
        // typeConversion copies the keys onto the object path once, at construction.
        if(pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    // KEY = CreationClassName
    @Override
    public void setCreationClassName(String pCreationClassName)  throws IllegalArgumentException
    {
        if(pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    // KEY = DeviceID
    @Override
    public void setDeviceID(String pDeviceID)  throws IllegalArgumentException
    {
        if(pDeviceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    @Override
    public String getDeviceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)  throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
        {
            throw new IllegalArgumentException();
        }
        // A Boolean maps to BOOLEAN_T. On the WS-Management path, getBooleanValue produces this
        // type from text.
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    @Override
    public Boolean getPowerManagementSupported()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)  throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
        {
            throw new IllegalArgumentException();
        }
        // The whole array is stored as one value. An empty array passes the null check and is
        // stored as an empty UINT16 array.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        // After conversion this is null, the received typed array, or an array parsed element by
        // element from strings.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    @Override
    public void setAvailability(UnsignedInteger16 pAvailability)  throws IllegalArgumentException
    {
        if(pAvailability == null)
        {
            throw new IllegalArgumentException();
        }
        // The 0 to 65535 range of UINT16 is enforced when an UnsignedInteger16 is constructed, not
        // here.
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    @Override
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo)  throws IllegalArgumentException
    {
        if(pStatusInfo == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    @Override
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)  throws IllegalArgumentException
    {
        if(pLastErrorCode == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT32 values must fit 0 to 4294967295; an UnsignedInteger32 outside that range cannot
        // be constructed.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    @Override
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    @Override
    public void setErrorDescription(String pErrorDescription)  throws IllegalArgumentException
    {
        if(pErrorDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    @Override
    public String getErrorDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    @Override
    public void setErrorCleared(Boolean pErrorCleared)  throws IllegalArgumentException
    {
        if(pErrorCleared == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    @Override
    public Boolean getErrorCleared()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)  throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
        {
            throw new IllegalArgumentException();
        }
        // String arrays are stored as STRING_ARRAY_T. On the WS-Management path they pass through
        // getStringArrValue and not through the numeric converters.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)  throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT64 values are held as UnsignedInteger64, which covers the full unsigned 64-bit
        // range.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)  throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)  throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)  throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    @Override
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)  throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    @Override
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState)  throws IllegalArgumentException
    {
        if(pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState)  throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)  throws IllegalArgumentException
    {
        if(pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)  throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)  throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        // Accepts either CIMDateTime subtype, absolute or interval. The WS-Management conversion,
        // by contrast, only ever produces CIMDateTimeAbsolute or null.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // After typeConversion this is a CIMDateTimeAbsolute or null. On the raw path it is
        // whatever subtype the server sent.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate)  throws IllegalArgumentException
    {
        if(pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setName(String pName)  throws IllegalArgumentException
    {
        if(pName == null)
        {
            throw new IllegalArgumentException();
        }
        // Name is a plain string and is absent from the conversion list, so on the WS-Management
        // path its value stays as received.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)  throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        // OperationalStatus goes through the same array converter as the two availability arrays,
        // including its single-string fallback.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)  throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus)  throws IllegalArgumentException
    {
        if(pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState)  throws IllegalArgumentException
    {
        if(pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID)  throws IllegalArgumentException
    {
        if(pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        // InstanceID is not a key in mKeys, so changing it does not touch the path keys built by
        // typeConversion.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption)  throws IllegalArgumentException
    {
        if(pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription)  throws IllegalArgumentException
    {
        if(pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName)  throws IllegalArgumentException
    {
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        // Like the other string getters, this returns null when the property is missing and throws
        // ClassCastException if a non-String value is held.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

//////////////////////////////////////////////////////////////////////////////////////
// Provider (method) invocation
//////////////////////////////////////////////////////////////////////////////////////

    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
        // Intentional no-op
    }

    // Rebuilds the instance with properly typed values and key properties
    private void typeConversion(CIMInstance pInstance){
		// Only non-string and string-array properties are listed. String properties such as Name
		// and Caption keep whatever value came in. A converter that cannot produce a value returns
		// null, so the property is built with a null value rather than left out.
		CIMProperty<?> propList[] = new CIMProperty<?>[]{
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
				new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
				new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
				new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
	   // The javax.cim instance is immutable, so deriveInstance returns a new instance and
	   // pInstance stays unchanged. In the new instance, these twenty properties take the place of
	   // same-named ones, and their values may be null where conversion failed.
	   CIMInstance tempInst = pInstance.deriveInstance(propList);
	   // propList is reused to hold the four key properties for the object path. A key whose value
	   // is not a String becomes a null key value through getStringValue.
	   propList = new CIMProperty<?>[]{
			   new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			   new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
			   new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			   new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID))
	   };
	   // The original path supplies scheme, host, port, namespace, class name and schema name
	   // unchanged; only the key list is replaced.
	   CIMObjectPath op = pInstance.getObjectPath();
	   // The keys go in the same order as mKeys. Later invokeMethod calls address the server
	   // object through this path, so a null key here reaches those calls.
	   CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), propList, op.getXmlSchemaName());
	   // Order matters. The values are converted first into tempInst, and the new path is attached
	   // last, so the installed instance carries both the typed values and the rebuilt keys.
	   setCIMInstance(tempInst.deriveInstance(derivedOP));	   
	}
	
	/**
	 * Returns null if the property is absent or its value is null. A non-String value throws
	 * ClassCastException inside the try, which is printed and swallowed, so the result is null.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName){
		String propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  try{
		    propertyValue=(String)property.getValue();
		  }catch(Throwable th){
			  th.printStackTrace();
		  }			 
		}
	    return propertyValue;
	}
	
	/**
	 * Produces a Boolean for the conversion list. A value that is already a Boolean is returned as
	 * is; text is parsed as shown below.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){
		Boolean propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  // getValue is called again on each use; a value that is already Boolean skips the parse
		  // entirely.
		  if(property.getValue() instanceof Boolean)
			  propertyValue=(Boolean)property.getValue();
		  else{
			  try{
				// A value that is neither Boolean nor String, for example an Integer, fails this
				// cast. The exception is caught and the result stays null.
				String strValue=(String)property.getValue();
				// new Boolean(String) yields TRUE only for "true" in any letter case. "yes" and "1"
				// yield FALSE, so this converter gives null only when the property is absent, its
				// value is null, or the value is not a String.
				propertyValue=(null == strValue) ? null : new Boolean(strValue);
			  }catch(Throwable th){
				  th.printStackTrace();
			  }
		  }
		}
	    return propertyValue;
	}
	
	/**
	 * Yields a UINT16 array from a typed array, a string array or a single string, or null on
	 * absence or any failure.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
		UnsignedInteger16[] propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  // A value that already has the typed array form is returned without copying or
		  // validation.
		  if(property.getValue() instanceof UnsignedInteger16[])
			  propertyValue=(UnsignedInteger16[])property.getValue();
		  else{
			  try{
				  // Each element is parsed on its own. For example, {"2","3"} becomes [2, 3],
				  // while {"2","x"} throws on the second element and the catch below discards the
				  // whole array.
				  if(property.getValue() instanceof String[]){
					  String[] strValueArr=(String[])property.getValue();
					  if(strValueArr!=null){
						  // The length is preserved, so an empty String[] yields an empty UINT16
						  // array, not null.
						  propertyValue=new UnsignedInteger16[strValueArr.length];
						  for(int ndx=0;ndx<propertyValue.length;ndx++)
						    propertyValue[ndx]=new UnsignedInteger16(strValueArr[ndx]);
					  }
				  }else{
						// Any other value is treated as a single string and wrapped in a
						// one-element array: "5" becomes [5]. Text such as "2,3" is not split,
						// fails to parse and gives null.
						String strValue=(String)property.getValue();
						propertyValue=new UnsignedInteger16[1];
						propertyValue[0]=new UnsignedInteger16(strValue);						
				  }				
			  }catch(Throwable th){
				  th.printStackTrace();
				  // The reset is needed because the array may be partly filled when an element
				  // fails, and callers must never receive a half-built array.
				  propertyValue = null;
			  }
		  }
		}
	    return propertyValue;
	}
	
	/**
	 * Scalar UINT16 converter. "5" becomes 5, while "70000" exceeds 65535 and "-1" is below 0;
	 * both throw and yield null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
		UnsignedInteger16 propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  if(property.getValue() instanceof UnsignedInteger16)
			  propertyValue=(UnsignedInteger16)property.getValue();
		  else{
			  try{
				// A value of another Java type, such as an Integer, fails this cast. The catch
				// then leaves the result null, because the assignment below never runs.
				String strValue=(String)property.getValue();
				propertyValue=new UnsignedInteger16(strValue);
			  }catch(Throwable th){
				  th.printStackTrace();
			  }
		  }
		}
	    return propertyValue;
	}
	
	/**
	 * Same shape as the UINT16 converter, with range 0 to 4294967295. For example, "4294967296"
	 * throws and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName){
		UnsignedInteger32 propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  if(property.getValue() instanceof UnsignedInteger32)
			  propertyValue=(UnsignedInteger32)property.getValue();
		  else{
			  try{
				String strValue=(String)property.getValue();
				propertyValue=new UnsignedInteger32(strValue);
			  }catch(Throwable th){
				  th.printStackTrace();
			  }
		  }
		}
	    return propertyValue;
	}
	
	/**
	 * Same shape again for UINT64. Non-numeric text or a negative number throws and leaves the
	 * result null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName){
		UnsignedInteger64 propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  if(property.getValue() instanceof UnsignedInteger64)
			  propertyValue=(UnsignedInteger64)property.getValue();
		  else{
			  try{
				String strValue=(String)property.getValue();
				propertyValue=new UnsignedInteger64(strValue);
			  }catch(Throwable th){
				  th.printStackTrace();
			  }
		  }
		}
	    return propertyValue;
	}
	
	/**
	 * Produces only the absolute datetime subtype; there is no branch that yields an interval.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){
		CIMDateTimeAbsolute propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null!=property){
		  if(property.getValue() instanceof CIMDateTimeAbsolute)
			  propertyValue=(CIMDateTimeAbsolute)property.getValue();
		  else{
			  try{
				// A CIMDateTimeInterval value is neither a CIMDateTimeAbsolute nor a String, so
				// this cast fails and the result is null. Text that does not parse as an absolute
				// CIM datetime also yields null.
				String strValue=(String)property.getValue();
				propertyValue=new CIMDateTimeAbsolute(strValue);
			  }catch(Throwable th){
				  th.printStackTrace();
			  }
		  }
		}
	    return propertyValue;
	}

    /**
     * Permit causal or non-causal changes to the power state of a device.
     * 
     * @param  pPowerState  unsigned short
     * @param  pTime  datetime
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)  throws WBEMException
    {
        try
        {
            // The argument names must match the server method's parameter names exactly. Null
            // arguments are sent as given, since this wrapper, unlike the setters, does not check
            // them.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            // A null output array means no output arguments are read back; only the method's
            // return value is used.
            CIMArgument<?>[] outParams = null;
            UnsignedInteger32 retVal = null;
            // The return value is cast to UnsignedInteger32. A different return type throws
            // ClassCastException, which the catch below turns into a WBEMException.
            retVal = (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

            return retVal;
        }
        catch(Throwable pe)
        {
            // Any Throwable, including a WBEMException from the server or a failed cast, is
            // replaced by CIM_ERR_FAILED with no cause attached, so callers cannot tell one
            // failure from another.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Resets the next layer of the device.
     * 
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 reset()  throws WBEMException
    {
        try
        {
            // Reset takes no input arguments, so null is passed for the input list.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            // The result is the server's return code cast directly; failures map to CIM_ERR_FAILED
            // as in the other wrappers.
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
        }
        catch(Throwable pe)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method to 'enable' the LogicalDevice such that it is available to be powered-up and have a workload assigned.
     * 
     * @param  pEnabled  boolean
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled)  throws WBEMException
    {
        try
        {
            // A null pEnabled is not rejected here; it is sent as a BOOLEAN argument with a null
            // value.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
        }
        catch(Throwable pe)
        {
            // Every failure collapses to CIM_ERR_FAILED, the same as the other method wrappers.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method to 'online' or 'offline' the LogicalDevice.
     * 
     * @param  pOnline  boolean
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline)  throws WBEMException
    {
        try
        {
            // The argument name Online must match the server's parameter name; the value is passed
            // without a null check.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
        }
        catch(Throwable pe)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method to quiesce the LogicalDevice such that it is no longer available to have a workload assigned.
     * 
     * @param  pQuiesce  boolean
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)  throws WBEMException
    {
        try
        {
            // Same pattern as EnableDevice and OnlineDevice: a single BOOLEAN argument named for
            // the server parameter.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
        }
        catch(Throwable pe)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method to write the current configuration information to the save and restore settings information.
     * 
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 saveProperties()  throws WBEMException
    {
        try
        {
            // SaveProperties takes no input arguments; the call relies only on the object path set
            // at construction.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
        }
        catch(Throwable pe)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method to restore the device using the saved settings information.
     * 
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 restoreProperties()  throws WBEMException
    {
        try
        {
            // RestoreProperties mirrors SaveProperties, with no arguments and the same error
            // mapping.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
        }
        catch(Throwable pe)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Requests a state change to the value as specified in the first parameter.
     * 
     * @param  pRequestedState  unsigned short
     * @param  pJob  object path
     * @param  pTimeoutPeriod  datetime
     * @return unsigned long
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)  throws WBEMException
    {
        try
        {
            // The list holds RequestedState first and TimeoutPeriod second, each typed to match
            // its parameter on the server side.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            // The call goes to the current object path. On the WS-Management path, that path
            // carries the keys rebuilt in typeConversion.
            return (UnsignedInteger32)mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
        }
        catch(Throwable pe)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
