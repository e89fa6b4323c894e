/*
 * Wraps one CIM instance of a display device, with typed getters and setters for its properties
 * and methods that invoke server-side operations on the instance's object path. At construction
 * the instance is either stored as received or, for a WS-Management client, first rebuilt by
 * typeConversion. That rebuild turns property values that arrive as strings into the Java types
 * the getters cast to, and rebuilds the object path's keys. The conversion helpers return an
 * already typed value unchanged, parse a string otherwise, and return null when the property is
 * absent or the parse fails. Every invoked method maps any failure to a WBEMException carrying
 * CIM_ERR_FAILED.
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
 * Declares only static fields, so all state read or written here lives in mCimInstance and
 * mWBEMClient, which this class uses but does not declare.
 */
public class Display extends CIMBase implements CIM_Display
{
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private final static String mClassVersion = "2.6.0";
    /**
     * The four key property names, in the same order typeConversion uses to build the object path
     * keys; getKeyPropertyNames returns this array itself rather than a copy.
     */
    private final static String[] mKeys = 
	{ "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

    // property name constants
    private static final String CPN_ISLOCKED = "IsLocked";
    /**
     * These constants are shared by each setter and getter, but typeConversion uses string
     * literals for most names, so renaming a constant here does not change what typeConversion
     * looks up.
     */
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
     * super receives the raw instance first; the branch below then decides which instance the
     * object finally holds through setCIMInstance.
     */
    public Display(WBEMClient pWBEMClient, CIMInstance aCIMInstance)
    {
	super(pWBEMClient, aCIMInstance);
         // Solve the (WS)CIM Instance property value format issue.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends by calling setCIMInstance with the rebuilt instance, so this
            // branch needs no store of its own.
            typeConversion(aCIMInstance);
        } else {
           setCIMInstance(aCIMInstance);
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
     * Pattern for every setter: a null argument is rejected with a message-less
     * IllegalArgumentException before setPropertyValue is reached, and the CIM data type passed
     * alongside matches the Java type of the value, here BOOLEAN_T for Boolean.
     */
    public void setIsLocked(Boolean pIsLocked)
	throws IllegalArgumentException
    {
	if (null == pIsLocked)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
    }

    public Boolean getIsLocked()
    {
	// Pattern for every getter: null comes back when the instance has no such property or its
	// value is null; a stored value of another Java type makes the cast throw ClassCastException.
	// For the properties typeConversion rebuilds, the value is either of the cast type or null.
	return (Boolean) mCimInstance.getPropertyValue(CPN_ISLOCKED);
    }


    public void setSystemCreationClassName(String pSystemCreationClassName)
	throws IllegalArgumentException
    {
	if (null == pSystemCreationClassName)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName()
    {
	// Key property; on the WS-Management path typeConversion does not retype it in the instance,
	// but copies it as a string into the object path keys.
	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    public void setSystemName(String pSystemName)
	throws IllegalArgumentException
    {
	if (null == pSystemName)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName()
    {
	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    public void setCreationClassName(String pCreationClassName)
	throws IllegalArgumentException
    {
	if (null == pCreationClassName)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
	return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    public void setDeviceID(String pDeviceID)
	throws IllegalArgumentException
    {
	if (null == pDeviceID)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    public String getDeviceID()
    {
	return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }


    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
	throws IllegalArgumentException
    {
	if (null == pPowerManagementSupported)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    public Boolean getPowerManagementSupported()
    {
	return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }


    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
	throws IllegalArgumentException
    {
	if (null == pPowerManagementCapabilities)
	    throw new IllegalArgumentException();

	// UINT16_ARRAY_T goes with UnsignedInteger16[]; an empty array passes the null check and is
	// stored as is.
	setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
	// On the WS-Management path a single string value was turned into a one-element array by
	// getUnsignedInteger16ArrValue, so callers can see length 1 where the server sent a scalar.
	return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }


    public void setAvailability(UnsignedInteger16 pAvailability)
	throws IllegalArgumentException
    {
	if (null == pAvailability)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    public UnsignedInteger16 getAvailability()
    {
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }


    public void setStatusInfo(UnsignedInteger16 pStatusInfo)
	throws IllegalArgumentException
    {
	if (null == pStatusInfo)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    public UnsignedInteger16 getStatusInfo()
    {
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }


    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
	throws IllegalArgumentException
    {
	if (null == pLastErrorCode)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    public UnsignedInteger32 getLastErrorCode()
    {
	// LastErrorCode is the only UINT32 property here; on the WS-Management path it was converted
	// by getUnsignedInteger32Value.
	return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }


    public void setErrorDescription(String pErrorDescription)
	throws IllegalArgumentException
    {
	if (null == pErrorDescription)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    public String getErrorDescription()
    {
	// ErrorDescription is not among the properties typeConversion rebuilds, so its value is
	// returned as the server sent it.
	return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }


    public void setErrorCleared(Boolean pErrorCleared)
	throws IllegalArgumentException
    {
	if (null == pErrorCleared)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    public Boolean getErrorCleared()
    {
	return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }


    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
	throws IllegalArgumentException
    {
	if (null == pOtherIdentifyingInfo)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo()
    {
	// On the WS-Management path this value was rebuilt through getStringArrValue before being
	// stored.
	return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }


    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
	throws IllegalArgumentException
    {
	if (null == pPowerOnHours)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    public UnsignedInteger64 getPowerOnHours()
    {
	// UnsignedInteger64 covers 0 to 18446744073709551615, beyond the range of long, so values are
	// kept in that type rather than narrowed.
	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }


    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
	throws IllegalArgumentException
    {
	if (null == pTotalPowerOnHours)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    public UnsignedInteger64 getTotalPowerOnHours()
    {
	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }


    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
	throws IllegalArgumentException
    {
	if (null == pIdentifyingDescriptions)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions()
    {
	return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }


    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
	throws IllegalArgumentException
    {
	if (null == pAdditionalAvailability)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    public UnsignedInteger16[] getAdditionalAvailability()
    {
	return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }


    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
	throws IllegalArgumentException
    {
	if (null == pMaxQuiesceTime)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    public UnsignedInteger64 getMaxQuiesceTime()
    {
	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }


    public void setEnabledState(UnsignedInteger16 pEnabledState)
	throws IllegalArgumentException
    {
	if (null == pEnabledState)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState()
    {
	// On the WS-Management path EnabledState was parsed from its string form by
	// getUnsignedInteger16Value.
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    public void setOtherEnabledState(String pOtherEnabledState)
	throws IllegalArgumentException
    {
	if (null == pOtherEnabledState)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
	// Not rebuilt by typeConversion; returned as received.
	return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    public void setRequestedState(UnsignedInteger16 pRequestedState)
	throws IllegalArgumentException
    {
	if (null == pRequestedState)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
	throws IllegalArgumentException
    {
	if (null == pEnabledDefault)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
	throws IllegalArgumentException
    {
	if (null == pTimeOfLastStateChange)
	    throw new IllegalArgumentException();

	// The parameter type allows either absolute or interval date-times, whereas typeConversion
	// only ever produces CIMDateTimeAbsolute.
	setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
	// The cast also succeeds for the CIMDateTimeAbsolute stored by typeConversion, since that
	// class extends CIMDateTime.
	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    public void setInstallDate(CIMDateTime pInstallDate)
	throws IllegalArgumentException
    {
	if (null == pInstallDate)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    public void setName(String pName)
	throws IllegalArgumentException
    {
	if (null == pName)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
	// Name is not in typeConversion's property list, so its value is kept as received.
	return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }


    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException
    {
	if (null == pOperationalStatus)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
	// Same conversion as for PowerManagementCapabilities: on the WS-Management path a scalar
	// string becomes a one-element array.
	return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    public void setStatusDescriptions(String[] pStatusDescriptions)
	throws IllegalArgumentException
    {
	if (null == pStatusDescriptions)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
	return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    public void setStatus(String pStatus)
	throws IllegalArgumentException
    {
	if (null == pStatus)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
	// Status is a plain string property and is not rebuilt by typeConversion.
	return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }


    public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException
    {
	if (null == pHealthState)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException
    {
	if (null == pInstanceID)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
	// InstanceID is not one of the four keys in mKeys and is not rebuilt by typeConversion.
	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    public void setCaption(String pCaption)
	throws IllegalArgumentException
    {
	if (null == pCaption)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    public void setDescription(String pDescription)
	throws IllegalArgumentException
    {
	if (null == pDescription)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    public void setElementName(String pElementName)
	throws IllegalArgumentException
    {
	if (null == pElementName)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
	// Not rebuilt by typeConversion; returned as received.
	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


/**
 * Has an empty body, so calling it leaves the wrapped instance and client untouched.
 */
public void initialize(ProviderHandle provider) throws WBEMException
{
    // Method not needed by Java SMIS Client.
}

/**
 * Change the CIM Instance format if  the client is "WSManClient".
 */
private void typeConversion(CIMInstance pInstance){
    // The list covers each non-string property plus the three string arrays; plain string
    // properties such as Name and ErrorDescription, and the four keys, are left out and keep their
    // received values. Each entry's CIM type matches the Java type its helper returns, and a
    // helper that returns null still yields a property, typed but null-valued.
    CIMProperty<?>[] propList = {
            new CIMProperty<Boolean>("IsLocked", CIMDataType.BOOLEAN_T,
                    getBooleanValue(pInstance, "IsLocked")),
            new CIMProperty<Boolean>("PowerManagementSupported",
                    CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
                            "PowerManagementSupported")),           
            new CIMProperty<UnsignedInteger16[]>("PowerManagementCapabilities",
                    CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
                            pInstance, "PowerManagementCapabilities")),
            new CIMProperty<UnsignedInteger16>("Availability",
                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                            "Availability")),
            new CIMProperty<UnsignedInteger16>("StatusInfo",
                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                            "StatusInfo")),
            new CIMProperty<UnsignedInteger32>("LastErrorCode",
                    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
                            "LastErrorCode")),
            new CIMProperty<Boolean>("ErrorCleared", CIMDataType.BOOLEAN_T,
                    getBooleanValue(pInstance, "ErrorCleared")),       
            new CIMProperty<UnsignedInteger64>("PowerOnHours",
                    CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
                            "PowerOnHours")),

            new CIMProperty<UnsignedInteger64>("TotalPowerOnHours",
                    CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
                            "TotalPowerOnHours")),
            new CIMProperty<UnsignedInteger16[]>("AdditionalAvailability",
                    CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
                            pInstance, "AdditionalAvailability")),
            new CIMProperty<UnsignedInteger64>("MaxQuiesceTime",
                    CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
                            "MaxQuiesceTime")),
            new CIMProperty<UnsignedInteger16>("EnabledState",
                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                            "EnabledState")),

            
            new CIMProperty<UnsignedInteger16>("RequestedState",
                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                            "RequestedState")),
            new CIMProperty<UnsignedInteger16>("EnabledDefault",
                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                            "EnabledDefault")),
            new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange",
                    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                            pInstance, "TimeOfLastStateChange")),
            new CIMProperty<CIMDateTimeAbsolute>("InstallDate",
                    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                            pInstance, "InstallDate")),
            new CIMProperty<UnsignedInteger16[]>("OperationalStatus",
                    CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
                            pInstance, "OperationalStatus")),
            new CIMProperty<UnsignedInteger16>("HealthState",
                    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                            "HealthState")),           
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
    };

    // deriveInstance returns a new instance in which the listed properties replace same-named ones
    // and any missing ones are added, leaving the other properties and pInstance itself as they
    // were.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Build the properties for the object path of the CIM instance
    // object.
    CIMProperty<?>[] keyProps = {
            new CIMProperty<String>("SystemCreationClassName",
                    CIMDataType.STRING_T, getStringValue(pInstance,
                            "SystemCreationClassName")),
            new CIMProperty<String>("SystemName", CIMDataType.STRING_T,
                    getStringValue(pInstance, "SystemName")),
            new CIMProperty<String>("CreationClassName",
                    CIMDataType.STRING_T, getStringValue(pInstance,
                            "CreationClassName")),
            new CIMProperty<String>("DeviceID", CIMDataType.STRING_T,
                    getStringValue(pInstance, "DeviceID"))    };

    // The key values are read from pInstance as strings through getStringValue, in the same order
    // as mKeys; a key whose value is not a String becomes null because getStringValue swallows the
    // cast failure.
    CIMObjectPath op = pInstance.getObjectPath();
    // Only the keys change; scheme, host, port, namespace, class name and XML schema name are
    // copied from the original path. tempInst then takes this path in a second deriveInstance, and
    // that result becomes the stored instance.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
            op.getHost(), op.getPort(), op.getNamespace(),
            op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
    // Update the Null value property with the correct type value
    setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns an existing Boolean unchanged; otherwise the value is cast to String, and new Boolean
 * gives true only for "true" in any letter case, so "TRUE" gives true while "1" or "yes" give
 * false. A missing property or null value yields null, and a value of another type yields null
 * after its stack trace is printed.
 */
private Boolean  getBooleanValue(CIMInstance pInstance, String pPropName) {
    Boolean propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        if (property.getValue() instanceof Boolean) {
            propertyValue = (Boolean) property.getValue();           
        } else {
            try {
                String strValue = (String) property.getValue();
                // The explicit null test keeps a null string as null; new Boolean would otherwise
                // turn it into false.
                propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
    return propertyValue;
}
/**
 * Performs no parsing: a String value passes through, any other type fails the cast, prints a
 * stack trace and leaves null.
 */
private String  getStringValue(CIMInstance pInstance, String pPropName) {
    String  propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        try {
            propertyValue = (String) property.getValue();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    return propertyValue;
}

/**
 * Handles three shapes: an UnsignedInteger16[] is passed through, a String[] is parsed element by
 * element, and any other value is treated as one string giving a one-element array. For example
 * {"2","3"} gives [2, 3] and "5" gives [5].
 */
private UnsignedInteger16[]  getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();           
        } else {
            try {
                if (property.getValue() instanceof String[]) {
                    String[] strValueArr = (String[]) property.getValue();
                    if (strValueArr != null) {
                        // Sized from the string array, so an empty String[] gives an empty,
                        // non-null result.
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                            propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    }
                    
                } else {
                    // A null value also lands in this branch, since instanceof is false for null.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16[1];
                    propertyValue[0] = new UnsignedInteger16(strValue);
                }
            
            } catch (Throwable th) {
                th.printStackTrace();
                // Resetting to null discards a partly filled array, so {"2","x"}, or an element
                // above 65535, gives null rather than a mix of parsed entries and nulls.
                propertyValue = null;
            }
        }
    }
    return propertyValue;
}
/**
 * Passes a typed value through; otherwise parses the string as a decimal in 0 to 65535. For
 * example "2" gives 2, while "70000" or "abc" throw inside the try, print a stack trace and leave
 * null.
 */
private UnsignedInteger16  getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();           
        } else {
            try {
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
 * Same scheme for 32-bit values: the range is 0 to 4294967295, so "4294967295" parses and
 * "4294967296" gives null.
 */
private UnsignedInteger32  getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger32 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        if (property.getValue() instanceof UnsignedInteger32) {
            propertyValue = (UnsignedInteger32) property.getValue();           
        } else {
            try {
                String strValue = (String) property.getValue();
                propertyValue = new UnsignedInteger32(strValue);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
    return propertyValue;
}
/**
 * Same scheme for 64-bit values; the string may exceed the range of long, up to
 * 18446744073709551615, and still parse.
 */
private UnsignedInteger64  getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        if (property.getValue() instanceof UnsignedInteger64) {
            propertyValue = (UnsignedInteger64) property.getValue();           
        } else {
            try {
                String strValue = (String) property.getValue();
                propertyValue = new UnsignedInteger64(strValue);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
    return propertyValue;
}
/**
 * Parses a string in the CIM absolute date-time format, printing the stack trace and returning
 * null when the constructor rejects it. The return type fixes what getTimeOfLastStateChange and
 * getInstallDate later receive on the WS-Management path.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        if (property.getValue() instanceof CIMDateTimeAbsolute) {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();           
        } else {
            try {
                String strValue = (String) property.getValue();
                propertyValue = new CIMDateTimeAbsolute(strValue);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
    return propertyValue;
}



/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time)
	throws WBEMException {
// Argument names and CIM types sent to the server are fixed here; no check rejects a null
// PowerState or Time, which are then sent as null-valued arguments.
CIMArgument<?>[] inParams = {
    new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, PowerState),
    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, Time)
};
// No output array is supplied, so the result comes only from invokeMethod's return value.
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
// Targets the object path of the currently stored instance, which on the WS-Management path is the
// one rebuilt by typeConversion.
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
// The cast expects the return value to be an UnsignedInteger32; any other type throws
// ClassCastException, which the catch turns into the generic failure.
return (UnsignedInteger32) obj;
} catch (Throwable t) {
// Every Throwable, including a WBEMException with a more specific code, becomes a new
// WBEMException with CIM_ERR_FAILED and no cause attached, so callers learn only that the call
// failed.
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 reset()
	throws WBEMException {
// Sends no input arguments; invocation, cast and error mapping follow setPowerState.
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 enableDevice(Boolean Enabled)
	throws WBEMException {
// One Boolean argument named "Enabled"; a null value is not rejected before sending.
CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, Enabled) };
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 onlineDevice(Boolean Online)
	throws WBEMException {
// One Boolean argument named "Online", sent as given, null included.
CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, Online) };
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 quiesceDevice(Boolean Quiesce)
	throws WBEMException {
// One Boolean argument named "Quiesce"; the result and failures are handled as in setPowerState.
CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, Quiesce) };
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 saveProperties()
	throws WBEMException {
// Sends no input arguments; any failure, including a non-UnsignedInteger32 result, surfaces as
// CIM_ERR_FAILED.
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 restoreProperties()
	throws WBEMException {
// Sends no input arguments; handled exactly like saveProperties apart from the method name.
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/**
 * @Override
 * @throws WBEMException 
 */
public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
	throws WBEMException {
// RequestedState goes as UINT16 and TimeoutPeriod as DATETIME; a null TimeoutPeriod is sent as a
// null-valued argument.
CIMArgument<?>[] inParams = {
    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, RequestedState),
    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
};
CIMArgument<?>[] outParams = null;
Object obj = null;
try {
obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
// As in the other invokers, the return value must be an UnsignedInteger32 or the call reports
// CIM_ERR_FAILED.
return (UnsignedInteger32) obj;
} catch (Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}



}
