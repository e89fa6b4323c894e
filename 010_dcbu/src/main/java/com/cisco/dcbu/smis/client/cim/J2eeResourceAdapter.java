/*
 * Wraps one CIM resource-adapter instance behind typed getters and setters, plus three method
 * calls on the server. The constructor chooses the path. If the client's string form contains
 * "WSManClient", typeConversion turns properties that may arrive as text into their CIM types,
 * rebuilds the key path and stores the result; otherwise the instance goes straight to
 * setCIMInstance. Getters read the stored mCimInstance and cast to the declared Java type. Setters
 * refuse null before handing a name, CIM type and value to setPropertyValue. startService,
 * stopService and requestStateChange call mWBEMClient.invokeMethod on the stored instance's object
 * path and return the result as an unsigned 32-bit code.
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

public class J2eeResourceAdapter extends CIMBase implements CIM_J2eeResourceAdapter {
    private static final String mClassVersion = "2.8.0";
    /**
     * Names of the key properties; typeConversion builds the object path keys from these same four
     * properties, in this order.
     */
    private static final String[] mKeys = {"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};

    /**
     * Property names as they appear on the CIM instance. Every getter, setter and typeConversion
     * in this class refers to properties only through these constants, so renaming a property
     * needs one change here.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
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

    public J2eeResourceAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The client is detected by its toString text, not by its type. On the WS-Management path
        // the typed values are rebuilt before storing. On any other path the instance is passed
        // straight to setCIMInstance, so its values must already carry the Java types the getters
        // cast to.
        if (pWBEMClient.toString().contains("WSManClient"))
             typeConversion(pCIMInstance);
        else
             setCIMInstance(pCIMInstance);
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setName(String pName) throws IllegalArgumentException
    {
        // Every setter follows this pattern: null is rejected with IllegalArgumentException before
        // anything is stored, so no setter can clear a property to null. The property name and CIM
        // type are fixed per setter, STRING_T here.
        if (null == pName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        // Every getter follows this pattern. A property absent from the instance gives null from
        // getPropertyValue. A value held in a different Java type, such as text left unconverted,
        // makes the cast throw ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (null == pSystemCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (null == pSystemName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (null == pCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
    {
        if (null == pPrimaryOwnerName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
    {
        if (null == pPrimaryOwnerContact)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    public void setStartMode(String pStartMode) throws IllegalArgumentException
    {
        if (null == pStartMode)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    public String getStartMode()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    public void setStarted(Boolean pStarted) throws IllegalArgumentException
    {
        if (null == pStarted)
        {
            throw new IllegalArgumentException();
        }
        // Stored as BOOLEAN_T; on the WS-Management path a text value such as "TRUE" has already
        // become Boolean.TRUE in typeConversion, so getStarted can cast it.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    public Boolean getStarted()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (null == pEnabledState)
        {
            throw new IllegalArgumentException();
        }
        // UINT16 properties take UnsignedInteger16, whose range is 0 to 65535; the caller builds
        // that object, so an out-of-range number fails at its construction, before this setter
        // runs.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16  getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (null == pOtherEnabledState)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (null == pRequestedState)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (null == pEnabledDefault)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (null == pTimeOfLastStateChange)
        {
            throw new IllegalArgumentException();
        }
        // DATETIME_T accepts any CIMDateTime here, absolute or interval, while typeConversion
        // produces only absolute values for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (null == pInstallDate)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (null == pOperationalStatus)
        {
            throw new IllegalArgumentException();
        }
        // Arrays use the array type UINT16_ARRAY_T; an empty array passes the null check and is
        // accepted.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WS-Management path, a single text value read for this property comes back here as
        // a one-element array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (null == pStatusDescriptions)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (null == pStatus)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (null == pHealthState)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (null == pInstanceID)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (null == pCaption)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (null == pDescription)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (null == pElementName)
        {
            throw new IllegalArgumentException();
        }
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
     * Only the boolean, uint16, datetime, uint16-array and string-array properties are rebuilt
     * here. Scalar string properties pass through deriveInstance unchanged. A property that is
     * absent or fails to parse is rebuilt with a null value rather than dropped.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry pairs a property name with the CIM type its getter casts to, so the name, the
        // type and the helper chosen must change together.
        CIMProperty<?>[] propList = new CIMProperty[]
        {
            new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // deriveInstance returns a new instance in which properties of the same name are replaced
        // by these entries and names not yet present are added; pInstance itself is not altered.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from the instance's own properties, not from keys in the incoming
        // path, so the rebuilt path carries the four keys in mKeys order with string type. A
        // missing key property gives a key with a null value.
        CIMProperty<?>[] keyProps = new CIMProperty[]
        {
            new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
        };
        // Only the keys change; scheme, host, port, namespace, class name and XML schema name are
        // copied from the original path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                                op.getNamespace(), op.getObjectName(),
                                                 (CIMProperty[])keyProps, op.getXmlSchemaName());

        // The path is replaced on the already converted instance, so the typed properties and the
        // new keys reach setCIMInstance together; deriving from pInstance instead would lose the
        // conversions.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        // A missing property returns null. A value that is not a String makes the cast throw
        // ClassCastException, which is caught and printed, and null is returned as well.
        CIMProperty<?> property = pInstance.getProperty(pPropName);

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
        return  propertyValue;
    }

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // A value already of type Boolean is returned unchanged; only other values go through
            // the text branch.
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) yields TRUE only for "true" in any letter case. Any
                    // other text yields FALSE, for example "yes" or "1". A null value yields
                    // null, as does a non-String value.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // Example: a typed value passes straight through. The text "2" becomes 2, while
            // "70000" or "abc" makes the constructor throw NumberFormatException, which is caught
            // and printed and leaves null.
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    // A value of any other non-String type fails this cast and also yields null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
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

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // The check is for CIMDateTimeAbsolute, not CIMDateTime, so a CIMDateTimeInterval
            // value is not kept: its cast to String fails and null results.
            if (property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The text must be in the fixed CIM absolute form yyyymmddhhmmss.mmmmmmsutc.
                    // An interval string or other text makes the constructor throw
                    // IllegalArgumentException, which is caught here and leaves null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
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

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // Three shapes are accepted: an UnsignedInteger16 array is returned as is, a String
            // array is parsed element by element, and a single String is wrapped. Example:
            // {"2","5"} gives [2, 5] and "2" gives [2].
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    if (property.getValue() instanceof String[])
                    {
                        String strValueArr[] = (String[])property.getValue();

                        if (strValueArr != null)
                        {
                            // If an element fails to parse, the result is null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A value that is neither array type must be a single String here; any
                        // other type throws ClassCastException and falls to the catch.
                        String strValue = (String)property.getValue();

                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    // Resetting to null discards an array that was allocated and partly filled
                    // before the failing element, so a caller never receives an array with null
                    // slots.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    public UnsignedInteger32 startService() throws WBEMException
    {
        try
        {
            // No input arguments are sent. The cast on return assumes the server reports the
            // result as UnsignedInteger32. Any failure, including a server error or a result of
            // another type, becomes a WBEMException with CIM_ERR_FAILED, and the original
            // exception is not attached.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The call targets the stored instance's path, which on the WS-Management path is the
            // one rebuilt in typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32)obj ;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 stopService() throws WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;

            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Same pattern as startService, invoking StopService with no arguments on the stored
            // instance's path.
            obj = this.mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "StopService", inParams, outParams);

            return (UnsignedInteger32)obj;
        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try {
            // The arguments are named RequestedState and TimeoutPeriod and typed UINT16 and
            // DATETIME; a null pTimeoutPeriod is sent as a null argument value.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };

            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Failures of the call or of the cast below become a WBEMException with
            // CIM_ERR_FAILED, as in startService.
            obj = this.mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32)obj;
        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
