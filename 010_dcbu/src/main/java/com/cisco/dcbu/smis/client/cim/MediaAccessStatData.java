package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * MediaAccessStatData extends CIMBase
 */

public class MediaAccessStatData extends CIMBase implements CIM_MediaAccessStatData
{
    private static final String mClassVersion = "2.7.0";
    private static final String mKeys[] = { "InstanceID" };

    /** <b>Base Property Constants </b> */

    /** This is the count of successful read operations from the media. */
    private static final String CPN_READOPERATIONS = "ReadOperations";
    /** This is a count of read operations that ended unsuccessfully. */
    private static final String CPN_UNRECOVERABLEREADOPERATIONS = "UnrecoverableReadOperations";
    /** This is the count of successful write operations to the media. */
    private static final String CPN_WRITEOPERATIONS = "WriteOperations";
    /**
     * This is a count of write operations that ended unsuccessfully and could not be recovered.
     */
    private static final String CPN_UNRECOVERABLEWRITEOPERATIONS = "UnrecoverableWriteOperations";
    /** This is a count of the number of read operations that had their errors corrected. */
    private static final String CPN_RECOVEREDREADOPERATIONS = "RecoveredReadOperations";
    /** This is the count of write operations that had their errors corrected. */
    private static final String CPN_RECOVEREDWRITEOPERATIONS = "RecoveredWriteOperations";
    /** This is the count of recovered seek operations. */
    private static final String CPN_RECOVEREDSEEKOPERATIONS = "RecoveredSeekOperations";
    /** This is the count of seek operations that completed unsuccessfully. */
    private static final String CPN_UNRECOVERABLESEEKOPERATIONS = "UnrecoverableSeekOperations";
    /**
     * The key for this instance. This may be an opaque value and is not required to be a meaningful
     * property or descriptive string.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    /** This is a user modifiable name for the instance. */
    private static final String CPN_ELEMENTNAME = "ElementName";
    /** Time that statistic data was started. */
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    /** Time that statistic data was last modified. */
    private static final String CPN_STATISTICTIME = "StatisticTime";
    /**
     * Time interval over which the statistics are calculated. If sampling this is the time since
     * the interval started.
     */
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
    /**
     * The CIM_ManagedElement Caption property. A short textual description (one- line string) of
     * the object.
     */
    private static final String CPN_CAPTION = "Caption";
    /**
     * The Description property. A textual description of the collection of
     * Media Access instances.
     */
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * MediaAccessStatData constructor.
     *
     * MediaAccessStatData is based on a cimInstance. Instances received through a WS-Man client
     * have their property types converted first.
     */
    public MediaAccessStatData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Clients whose string form contains "WSManClient" get their property values converted to
        // CIM types first. Every other client's instance is stored as received, so its values must
        // already have the types the getters cast to.
        if(pWBEMClient.toString().contains("WSManClient"))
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
        // This returns the shared static array itself, so a caller that modifies it changes the
        // key names for every instance.
        return mKeys;
    }

    /** Set the value of count of successful read operations from the media. */
    public void setReadOperations(UnsignedInteger64 pReadOperations)
            throws java.lang.IllegalArgumentException
    {
        // All setters reject null with IllegalArgumentException, so no property can be cleared
        // through them.
        if (null == pReadOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_READOPERATIONS, CIMDataType.UINT64_T, pReadOperations);
    }

    /** Get the value of count of successful read operations from the media. */
    public UnsignedInteger64 getReadOperations()
    {
        // The getters cast without checking. A value of another type, such as a string left
        // unconverted on the non-WS-Man path, raises ClassCastException here.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_READOPERATIONS);
    }

    /** Set the value of count of read operations that ended unsuccessfully. */
    public void setUnrecoverableReadOperations(UnsignedInteger64 pUnrecoverableReadOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pUnrecoverableReadOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_UNRECOVERABLEREADOPERATIONS, CIMDataType.UINT64_T,
                pUnrecoverableReadOperations);
    }

    /** Get the value of count of read operations that ended unsuccessfully. */
    public UnsignedInteger64 getUnrecoverableReadOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNRECOVERABLEREADOPERATIONS);
    }

    /** Set the value of count of successful write operations to the media. */
    public void setWriteOperations(UnsignedInteger64 pWriteOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pWriteOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_WRITEOPERATIONS, CIMDataType.UINT64_T, pWriteOperations);
    }

    /** Get the value of count of successful write operations to the media. */
    public UnsignedInteger64 getWriteOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_WRITEOPERATIONS);
    }

    /** Set the value of count of write operations that ended unsuccessfully. */
    public void setUnrecoverableWriteOperations(UnsignedInteger64 pUnrecoverableWriteOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pUnrecoverableWriteOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_UNRECOVERABLEWRITEOPERATIONS, CIMDataType.UINT64_T,
                pUnrecoverableWriteOperations);
    }

    /**
     * Get the value of count of write operations that ended unsuccessfully and could not be
     * recovered.
     */
    public UnsignedInteger64 getUnrecoverableWriteOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNRECOVERABLEWRITEOPERATIONS);
    }

    /** Set the value of count of the number of read operations that had their errors corrected. */
    public void setRecoveredReadOperations(UnsignedInteger64 pRecoveredReadOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pRecoveredReadOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECOVEREDREADOPERATIONS, CIMDataType.UINT64_T,
                pRecoveredReadOperations);
    }

    /** Get the value of count of the number of read operations that had their errors corrected. */
    public UnsignedInteger64 getRecoveredReadOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECOVEREDREADOPERATIONS);
    }

    /** Set the value of count of write operations that had their errors corrected. */
    public void setRecoveredWriteOperations(UnsignedInteger64 pRecoveredWriteOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pRecoveredWriteOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECOVEREDWRITEOPERATIONS, CIMDataType.UINT64_T,
                pRecoveredWriteOperations);
    }

    /** Get the value of count of write operations that had their errors corrected. */
    public UnsignedInteger64 getRecoveredWriteOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECOVEREDWRITEOPERATIONS);
    }

    /** Set the value of count of recovered seek operations. */
    public void setRecoveredSeekOperations(UnsignedInteger64 pRecoveredSeekOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pRecoveredSeekOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECOVEREDSEEKOPERATIONS, CIMDataType.UINT64_T,
                pRecoveredSeekOperations);
    }

    /** Get the value of count of recovered seek operations. */
    public UnsignedInteger64 getRecoveredSeekOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECOVEREDSEEKOPERATIONS);
    }

    /** Set the value of count of seek operations that completed unsuccessfully. */
    public void setUnrecoverableSeekOperations(UnsignedInteger64 pUnrecoverableSeekOperations)
            throws java.lang.IllegalArgumentException
    {
        if (null == pUnrecoverableSeekOperations)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_UNRECOVERABLESEEKOPERATIONS, CIMDataType.UINT64_T,
                pUnrecoverableSeekOperations);
    }

    /** Get the value of count of seek operations that completed unsuccessfully. */
    public UnsignedInteger64 getUnrecoverableSeekOperations()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNRECOVERABLESEEKOPERATIONS);
    }

    /** Set the value of the InstanceID key property. */
    public void setInstanceID(String pInstanceID) throws java.lang.IllegalArgumentException
    {
        // InstanceID is the only key in mKeys. The null check keeps the key from being set to null
        // through this setter.
        if (null == pInstanceID)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /** Get the value of the InstanceID key property. */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /** Set this user modifiable name for the instance. */
    public void setElementName(String pElementName) throws java.lang.IllegalArgumentException
    {
        if (null == pElementName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /** Get the value of this user modifiable name for the instance. */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /** Set the value of time statistic data was started. */
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
            throws java.lang.IllegalArgumentException
    {
        // The three time setters accept any CIMDateTime, either absolute or interval.
        if (null == pStartStatisticTime)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    /** Get the value of time statistic data was started. */
    public CIMDateTime getStartStatisticTime()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    /** Set the value of time statistic data was last modified. */
    public void setStatisticTime(CIMDateTime pStatisticTime)
            throws java.lang.IllegalArgumentException
    {
        if (null == pStatisticTime)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

    /** Get the value of time statistic data was last modified. */
    public CIMDateTime getStatisticTime()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    /** Set the value of the interval over which the statistics are calculated. */
    public void setSampleInterval(CIMDateTime pSampleInterval)
            throws java.lang.IllegalArgumentException
    {
        if (null == pSampleInterval)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    /** Get the value of the interval over which the statistics are calculated. */
    public CIMDateTime getSampleInterval()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    /** Set the value of property from the CIM_ManagedElement superclass. */
    public void setCaption(String pCaption) throws java.lang.IllegalArgumentException
    {
        if (null == pCaption)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /** Get the value of property from the CIM_ManagedElement superclass. */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of the Description property. A textual description
     * of the collection of Media Access instances.
     */
    public void setDescription(String pDescription) throws java.lang.IllegalArgumentException
    {
        if (null == pDescription)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the value of the Description property. A textual description
     * of the collection of Media Access instances.
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void initialize(ProviderHandle pHandle) throws javax.wbem.WBEMException
    {
    }

    /** Rebuilds the instance with typed property values and a typed key for WS-Man clients. */
    private void typeConversion(CIMInstance pInstance)
    {   
        // Only the eight counters and the three time properties are converted here. ElementName,
        // Caption and Description are not in this list.
        CIMProperty[] propList =
                { new CIMProperty(CPN_READOPERATIONS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_READOPERATIONS)),
                        new CIMProperty(CPN_UNRECOVERABLEREADOPERATIONS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance,
                                CPN_UNRECOVERABLEREADOPERATIONS)),
                        new CIMProperty(CPN_WRITEOPERATIONS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_WRITEOPERATIONS)),
                        new CIMProperty(CPN_UNRECOVERABLEWRITEOPERATIONS,
                        CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance,
                                CPN_UNRECOVERABLEWRITEOPERATIONS)),
                        new CIMProperty(CPN_RECOVEREDREADOPERATIONS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_RECOVEREDREADOPERATIONS)),
                        new CIMProperty(CPN_RECOVEREDWRITEOPERATIONS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance,
                                CPN_RECOVEREDWRITEOPERATIONS)),
                        new CIMProperty(CPN_RECOVEREDSEEKOPERATIONS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_RECOVEREDSEEKOPERATIONS)),
                        new CIMProperty(CPN_UNRECOVERABLESEEKOPERATIONS,
                        CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance,
                                CPN_UNRECOVERABLESEEKOPERATIONS)),
                        new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                        new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                        new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)) };

        // Builds the intermediate instance from the converted values. Its object path still
        // carries the keys as they came from the client.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The typed key comes from the instance's InstanceID property, not from the keys of the
        // incoming object path. A missing or non-string InstanceID gives a null key value.
        CIMProperty[] keyProps =
                { new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_INSTANCEID)) };
        
        CIMObjectPath op = pInstance.getObjectPath();

        // Everything in the incoming path is kept except the keys: scheme, host, port, namespace,
        // class name and schema name. Only the key array is replaced by the typed InstanceID.
        CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                        op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is attached last, so the stored instance holds both the converted values and
        // the rebuilt key.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
    }

    /**
     * Returns null when the property is absent or its value cannot be read as a string that parses
     * to a 64-bit unsigned value. The caller then builds the property with a null value instead of
     * failing.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already typed is passed through unchanged, so converting an instance
            // twice gives the same result.
            if (property.getValue() instanceof UnsignedInteger64)
                propertyValue = (UnsignedInteger64) property.getValue();
            else {
                // Any failure here, whether in the cast or the parse, is printed and swallowed.
                // The property then ends up null rather than stopping construction.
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
     * Returns null when the property is absent or its value is not a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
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
     * Same rules as the unsigned conversion: a typed value passes through, a string is parsed, and
     * anything else yields null after printing the stack trace.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Every time property handled here is read as an absolute date-time.
            if (property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            else {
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
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval)
                propertyValue = (CIMDateTimeInterval) property.getValue();
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Invokes the extrinsic ResetSelectedStats method on this instance.
     * 
     * @param pSelectedStatistics the statistics to reset
     * @return the value returned by the method invocation
     * @throws javax.wbem.WBEMException if the invocation fails
     */

    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
            throws javax.wbem.WBEMException
    {
        try {
            
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;       
            // The method is invoked on the object path of the stored instance. On the WS-Man path
            // this is the path rebuilt with the typed InstanceID key.
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats",
                            inParams, outParams);
            // A return value that is not an UnsignedInteger32 fails this cast and reaches the
            // catch below. A null return passes the cast and is returned as null.
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Every failure, whether a WBEMException from the client, a failed cast or a runtime
            // error, is reported as CIM_ERR_FAILED. The original exception and its message are not
            // carried over.
            throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }
}
