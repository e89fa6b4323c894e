/*
 * Wraps one CIM instance of a diagnostics log so its properties can be read and written through
 * typed accessors, and its ClearLog and RequestStateChange methods can be invoked through the WBEM
 * client. The constructor decides how the instance is stored. When the client's string form
 * contains "WSManClient", the instance is first rebuilt: string-delivered values are converted
 * into their CIM types and the object path is rebuilt with InstanceID as its key. Otherwise the
 * instance is stored as given. Getters then read from the stored instance, setters check for null
 * before delegating to the inherited setPropertyValue, and both method calls address the stored
 * instance's object path.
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
 * Each property accessor pairs a name constant below with a fixed CIM data type. The getter's cast
 * and the type passed by the matching setter must agree, or reading the value back throws
 * ClassCastException.
 */
public class DiagnosticsLog extends CIMBase implements CIM_DiagnosticsLog
{
    /**
     * Returned unchanged by getClassVersion.
     */
    private final static String   mClassVersion = "2.9.0";
    /**
     * InstanceID is the only key property, and typeConversion builds the WS-Man object path from
     * exactly this one key. Adding a key here would also need a matching entry there.
     */
    private final static String[] mKeys = { "InstanceID" };

    /**
     * Property names shared by the setters, getters and typeConversion. A typo here makes a getter
     * read a different property than the one its setter wrote.
     */
    private final static String CPN_INSTANCEID                  = "InstanceID";
    private final static String CPN_MAXNUMBEROFRECORDS          = "MaxNumberOfRecords";
    private final static String CPN_CURRENTNUMBEROFRECORDS      = "CurrentNumberOfRecords";
    private final static String CPN_OVERWRITEPOLICY             = "OverwritePolicy";
    private final static String CPN_LOGSTATE                    = "LogState";
    private final static String CPN_ENABLEDSTATE                = "EnabledState";
    private final static String CPN_OTHERENABLEDSTATE           = "OtherEnabledState";
    private final static String CPN_REQUESTEDSTATE              = "RequestedState";
    private final static String CPN_ENABLEDDEFAULT              = "EnabledDefault";
    private final static String CPN_TIMEOFLASTSTATECHANGE       = "TimeOfLastStateChange";
    private final static String CPN_INSTALLDATE                 = "InstallDate";
    private final static String CPN_NAME                        = "Name";
    private final static String CPN_OPERATIONALSTATUS           = "OperationalStatus";
    private final static String CPN_STATUSDESCRIPTIONS          = "StatusDescriptions";
    private final static String CPN_STATUS                      = "Status";
    private final static String CPN_HEALTHSTATE                 = "HealthState";
    private final static String CPN_CAPTION                     = "Caption";
    private final static String CPN_DESCRIPTION                 = "Description";
    private final static String CPN_ELEMENTNAME                 = "ElementName";

    public  DiagnosticsLog(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // pWBEMClient must not be null, since its toString is called here. For clients whose text
        // contains WSManClient, the converters pass already-typed values through unchanged, so a
        // typed instance from such a client keeps its property types.
        if( pWBEMClient.toString().contains("WSManClient") )
            typeConversion(pCIMInstance);
        else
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

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        // A null argument is rejected before anything is stored, and the same check opens every
        // setter below, so no property can be cleared to null through a setter.
        if (pInstanceID == null) throw new IllegalArgumentException();
        // STRING_T here, UINT64_T for the record counts, UINT16_T for the state codes, DATETIME_T
        // for the dates, plus the two array types. Each must match the cast in the paired getter.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        // InstanceID is not in typeConversion's converted list, so under WS-Man this returns the
        // value as delivered. A non-String value makes the cast throw ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setMaxNumberOfRecords(UnsignedInteger64 pMaxNumberOfRecords) throws IllegalArgumentException
    {
        if (pMaxNumberOfRecords == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXNUMBEROFRECORDS, CIMDataType.UINT64_T, pMaxNumberOfRecords);
    }

    @Override
    public UnsignedInteger64 getMaxNumberOfRecords()
    {
        // Under WS-Man this is the value parsed by getUnsignedInteger64Value. It is null when the
        // property was missing or its text could not be parsed, so callers must handle null.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXNUMBEROFRECORDS);
    }

    @Override
    public void setCurrentNumberOfRecords(UnsignedInteger64 pCurrentNumberOfRecords) throws IllegalArgumentException
    {
        if (pCurrentNumberOfRecords == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CURRENTNUMBEROFRECORDS, CIMDataType.UINT64_T, pCurrentNumberOfRecords);
    }

    @Override
    public UnsignedInteger64 getCurrentNumberOfRecords()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFRECORDS);
    }

    @Override
    public void setOverwritePolicy(UnsignedInteger16 pOverwritePolicy) throws IllegalArgumentException
    {
        if (pOverwritePolicy == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OVERWRITEPOLICY, CIMDataType.UINT16_T, pOverwritePolicy);
    }

    @Override
    public UnsignedInteger16 getOverwritePolicy()
    {
        // State codes come back as raw UnsignedInteger16 numbers; no mapping to names happens
        // here.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OVERWRITEPOLICY);
    }

    @Override
    public void setLogState(UnsignedInteger16 pLogState) throws IllegalArgumentException
    {
        if (pLogState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LOGSTATE, CIMDataType.UINT16_T, pLogState);
    }

    @Override
    public UnsignedInteger16 getLogState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOGSTATE);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {
        // OtherEnabledState is a string and not in typeConversion's list, so unlike EnabledState
        // it reaches this getter as delivered.
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null) throw new IllegalArgumentException();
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
        if (pEnabledDefault == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The cast is to CIMDateTime, the supertype of the CIMDateTimeAbsolute that typeConversion
        // stores, so converted dates read back without a cast error.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        // The array is passed as given. An empty array is accepted; only null is rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Under WS-Man a single string value arrives here as a one-element array because
        // getUnsignedInteger16ArrValue wraps it; for example "2" becomes [2].
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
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
        if (pStatus == null) throw new IllegalArgumentException();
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
        if (pHealthState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }


    // WS-Man delivers property values as strings; convert them to their CIM types
    private void typeConversion(CIMInstance pInstance)
    {
        // Only these non-string properties and StatusDescriptions are converted. Name, Caption,
        // Status and the other string properties are not listed, so they carry over from pInstance
        // as delivered. A value that cannot be converted goes in as null rather than aborting
        // construction.
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger64>(CPN_MAXNUMBEROFRECORDS,          CIMDataType.UINT64_T,           getUnsignedInteger64Value( pInstance, CPN_MAXNUMBEROFRECORDS ) ),
                new CIMProperty<UnsignedInteger64>(CPN_CURRENTNUMBEROFRECORDS,      CIMDataType.UINT64_T,           getUnsignedInteger64Value( pInstance, CPN_CURRENTNUMBEROFRECORDS ) ),
                new CIMProperty<UnsignedInteger16>(CPN_OVERWRITEPOLICY,             CIMDataType.UINT16_T,           getUnsignedInteger16Value( pInstance, CPN_OVERWRITEPOLICY ) ),
                new CIMProperty<UnsignedInteger16>(CPN_LOGSTATE,                    CIMDataType.UINT16_T,           getUnsignedInteger16Value( pInstance, CPN_LOGSTATE ) ),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,                CIMDataType.UINT16_T,           getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE ) ),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,              CIMDataType.UINT16_T,           getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE ) ),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,              CIMDataType.UINT16_T,           getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT ) ),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,     CIMDataType.DATETIME_T,         getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,               CIMDataType.DATETIME_T,         getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE ) ),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,         CIMDataType.UINT16_ARRAY_T,     getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS ) ),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,                 CIMDataType.UINT16_T,           getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE ) ),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
            };

        // deriveInstance returns a new instance and leaves pInstance itself unchanged. The result
        // still carries pInstance's original object path, which is replaced next once the key has
        // been read.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key is read with getStringValue, so a non-String InstanceID puts a null key value
        // into the new path rather than failing construction.
        CIMProperty<?>[] keyProps = {
            new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
        };

        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // delivered path. Only its key list is replaced, leaving InstanceID as the sole key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The converted instance is stored together with the rebuilt path, so later clearLog and
        // requestStateChange calls address the object by this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Only casts, with no parsing. A value of another type raises ClassCastException, which is
     * caught: its trace is printed and null is returned. A missing property also yields null.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName )
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * An already-typed value is returned unchanged; otherwise its string form is parsed, so "1000"
     * gives 1000. A missing property, a non-string value, or text the constructor rejects such as
     * "-1" all give null, after the stack trace is printed.
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger64 )
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same pattern for 16-bit values: "3" gives 3, while "70000", beyond the 0 to 65535 range,
     * makes the constructor throw and the result is null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16 )
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Date strings are handed to CIMDateTimeAbsolute, which parses the CIM datetime text form.
     * Text it rejects, a missing property, or any value that is neither a CIMDateTimeAbsolute nor
     * a String (including an interval object) gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
    {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof CIMDateTimeAbsolute )
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Three shapes are accepted. An already-typed array is returned as is, a String[] is parsed
     * element by element, and a lone String becomes a one-element array. For example, {"2","5"}
     * gives [2, 5] and "4" gives [4].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16[] )
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    if( property.getValue() instanceof String[] )
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if( strValueArr != null )
                        {
                            // If {"2", "x", "5"} fails at "x", the result is null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ )
                            {
                                propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16( strValue );
                    }
                }
                catch( Throwable th )
                {
                    // The reset matters because propertyValue may already hold a partly filled
                    // array when a later element fails.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    @Override
    public UnsignedInteger32 clearLog() throws WBEMException
    {
        try
        {
            // ClearLog takes no input arguments, so none are built.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The call targets the stored instance's object path. Under WS-Man that is the path
            // rebuilt in typeConversion with InstanceID as its only key.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ClearLog", inParams, outParams);

            // The returned value must be an UnsignedInteger32. Any other type throws
            // ClassCastException, which the catch below turns into a WBEMException.
            return (UnsignedInteger32) obj;
        }
        catch( Throwable t )
        {
            // Every failure, whether from the client call or the cast, surfaces with the same
            // CIM_ERR_FAILED code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
        {
            // RequestedState and TimeoutPeriod are passed in that order with their CIM types. Null
            // values are not checked here and go to the client as given.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Same call path and return handling as clearLog: the result is cast to
            // UnsignedInteger32, and any failure becomes CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32) obj;
        }
        catch( Throwable t )
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
