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
 * Provides statistics of a Java mail resource.
 * 
 */
public class J2eeJavaMailStats extends CIMBase implements CIM_J2eeJavaMailStats {

    /**
     * The class version.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * A String array of all CIM key properties in the class.
     */
    private final static String mKeys[] = { "InstanceID", };

    /**
     * Property name for 'SentMailCount'
     */
    private final static String CPN_SENTMAILCOUNT = "SentMailCount";

    /**
     * Property name for 'InstanceID'
     */
    private final static String CPN_INSTANCEID = "InstanceID";

    /**
     * Property name for 'ElementName'
     */
    private final static String CPN_ELEMENTNAME = "ElementName";

    /**
     * Property name for 'StartStatisticTime'
     */
    private final static String CPN_STARTSTATISTICTIME = "StartStatisticTime";

    /**
     * Property name for 'StatisticTime'
     */
    private final static String CPN_STATISTICTIME = "StatisticTime";

    /**
     * Property name for 'SampleInterval'
     */
    private final static String CPN_SAMPLEINTERVAL = "SampleInterval";

    /**
     * Property name for 'Caption'
     */
    private final static String CPN_CAPTION = "Caption";

    /**
     * Property name for 'Description'
     */
    private final static String CPN_DESCRIPTION = "Description";

    /**
     * Gets the class version.
     * 
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Gets all key property names.
     * 
     * @return A String array of key property names.
     */
    public String[] getKeyPropertyNames() {
        // This is the shared static array itself, so a change made by a caller is seen by every
        // instance.
        return mKeys;
    }

    /**
     * Set method for 'SentMailCount'. This attribute contains the count of the
     * number of messages that have been sent by the mail server.
     * 
     * @param pSentMailCount
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setSentMailCount(UnsignedInteger64 pSentMailCount)
            throws IllegalArgumentException {

        // All setters reject null, so a property cannot be cleared through them.
        if (pSentMailCount == null) {
            throw new IllegalArgumentException();
        }
        // The value is stored as UINT64 under the name "SentMailCount", the same name and type
        // that typeConversion uses.
        setPropertyValue(CPN_SENTMAILCOUNT, CIMDataType.UINT64_T,
                pSentMailCount);
    }

    /**
     * Get method for 'SentMailCount'. This attribute contains the count of the
     * number of messages that have been sent by the mail server.
     * 
     * @return The property value.
     */
    public UnsignedInteger64 getSentMailCount() {

        // This cast throws ClassCastException if the stored value is not an UnsignedInteger64.
        // That can happen for instances that were not passed through typeConversion.
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_SENTMAILCOUNT);
    }

    /**
     * Set method for 'InstanceID'. This attribute is a string that represents
     * an opaque identifier for the instance.
     * 
     * @param pInstanceID
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {

        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        // InstanceID is the only key of this class. This sets it as a property, while
        // typeConversion puts it in the object path.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get method for 'InstanceID'. This attribute is a string that represents
     * an opaque identifier for the instance.
     * 
     * @return The property value.
     */
    public String getInstanceID() {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set method for 'ElementName'. 
     * 
     * @param pElementName
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setElementName(String pElementName)
            throws IllegalArgumentException {

        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get method for 'ElementName'. 
     * 
     * @return The property value.
     */
    public String getElementName() {

        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Set method for 'StartStatisticTime'. For counters, the time when the
     * statistics were last reset. For gauges, the time when the statistic's
     * monitor was started.
     * 
     * @param pStartStatisticTime
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
            throws IllegalArgumentException {

        if (pStartStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        // Stored as DATETIME. typeConversion only produces the absolute form of this type, but
        // this setter accepts any CIMDateTime.
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
                pStartStatisticTime);
    }

    /**
     * Get method for 'StartStatisticTime'. For counters, the time when the
     * statistics were last reset. For gauges, the time when the statistic's
     * monitor was started.
     * 
     * @return The property value.
     */
    public CIMDateTime getStartStatisticTime() {

        // The cast is to the general CIMDateTime type, so it accepts both absolute values and
        // intervals.
        return (CIMDateTime) mCimInstance
                .getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    /**
     * Set method for 'StatisticTime'. The time when the statistics were
     * calculated.
     * 
     * @param pStatisticTime
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setStatisticTime(CIMDateTime pStatisticTime)
            throws IllegalArgumentException {

        if (pStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
                pStatisticTime);
    }

    /**
     * Get method for 'StatisticTime'. The time when the statistics were
     * calculated.
     * 
     * @return The property value.
     */
    public CIMDateTime getStatisticTime() {

        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    /**
     * Set method for 'SampleInterval'. The time interval over which statistical
     * samples were calculated.
     * 
     * @param pSampleInterval
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setSampleInterval(CIMDateTime pSampleInterval)
            throws IllegalArgumentException {

        if (pSampleInterval == null) {
            throw new IllegalArgumentException();
        }
        // Stored as DATETIME like the two timestamps. typeConversion gives this property an
        // interval value.
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                pSampleInterval);
    }

    /**
     * Get method for 'SampleInterval'. The time interval over which statistical
     * samples were calculated.
     * 
     * @return The property value.
     */
    public CIMDateTime getSampleInterval() {

        // After typeConversion this holds a CIMDateTimeInterval, or null if the source value could
        // not be parsed.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    /**
     * Set method for 'Caption'. 
     * 
     * @param pCaption
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {

        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get method for 'Caption'. 
     * 
     * @return The property value.
     */
    public String getCaption() {

        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set method for 'Description'. 
     * 
     * @param pDescription
     *            The property.
     * @throw IllegalArgumentException
     */
    public void setDescription(String pDescription)
            throws IllegalArgumentException {

        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get method for 'Description'. 
     * 
     * @return The property value.
     */
    public String getDescription() {

        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Constructor with parameters.
     * 
     * @param pWBEMClient
     *            The WBEMClient object used to call methods on this object.
     * @param pCIMInstance
     *            the CIMInstance containing the properties and method invokers.
     */
    public J2eeJavaMailStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base constructor runs first. One of the two branches below then installs the
        // instance the getters read from.
        super(pWBEMClient, pCIMInstance);
        
        // Instances obtained through a WS-Man client may carry untyped
        // property values, so convert them to the expected CIM types.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // Instances from any other client are kept as received, so getters rely on the server
            // already sending correctly typed values.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Initializes this managed object instance with its associated instance
     * properties. Does nothing.
     * 
     * @param pHandle
     *            A ProviderHandle used to retrieve all associated instance
     *            properties of the instance.
     * 
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle)
            throws WBEMException {
    }
    
    /**
     * Convert the properties of the instance passed in to the desired type.
     * 
     * <p>
     * 
     * @param pInstance
     *            CIMInstance to have the conversion applied to its properties.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only these four non-key properties get their types converted here; InstanceID is handled
        // separately below because it also has to go into the object path. A property that is
        // missing, or whose value can't be converted, is built with a null value rather than left
        // out.
        CIMProperty<?>[] propList =
        { new CIMProperty<UnsignedInteger64>(CPN_SENTMAILCOUNT,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_SENTMAILCOUNT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                                pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                                pInstance, CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL,
                        CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(
                                pInstance, CPN_SAMPLEINTERVAL)),
        };

        // Properties are applied first and the object path second. Both derivations start from
        // values read out of pInstance, so neither step depends on the result of the other.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key properties are converted separately and placed in the object path.
        CIMProperty<?>[] keyProps =
        { new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_INSTANCEID)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged. Only
        // the key list is replaced, with the InstanceID string read from the original instance.
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op
                .getNamespace(), op.getObjectName(), keyProps, op
                .getXmlSchemaName());

        // In the WS-Man branch, this is the only place the wrapped instance is set.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Return a UnsignedInteger64 value from the passed in instance of the named
     * property.
     * 
     * <p>
     * 
     * @param pInstance
     *            CIMInstance to get property value from.
     * @param pPropName
     *            Property name to get value of.
     * 
     * @return UnsignedInteger64 for the named property from the passed in
     *         instance. Null if prop not found or not convertible to
     *         UnsignedInteger64.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
            String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    // Reached for any value that is not already UnsignedInteger64. A non-String
                    // value fails this cast, and text that the UnsignedInteger64 constructor
                    // rejects also ends up in the catch. Either way the trace is printed and null
                    // is returned.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Return a String value from the passed in instance of the named property.
     * 
     * <p>
     * 
     * @param pInstance
     *            CIMInstance to get property value from.
     * @param pPropName
     *            Property name to get value of.
     * 
     * @return String for the named property from the passed in instance. Null
     *         if prop not found or not of String type.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // A value that is not a String throws ClassCastException here. It is caught, so
                // the caller gets null instead of an exception.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Return a CIMDateTimeAbsolute value from the passed in instance of the
     * named property.
     * 
     * <p>
     * 
     * @param pInstance
     *            CIMInstance to get property value from.
     * @param pPropName
     *            Property name to get value of.
     * 
     * @return CIMDateTimeAbsolute for the named property from the passed in
     *         instance. Null if prop not found or not convertible to
     *         CIMDateTimeAbsolute.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    // Same fallback as for UnsignedInteger64: the value is read as text and
                    // parsed. A value that is neither CIMDateTimeAbsolute nor parsable text yields
                    // null after the trace is printed.
                    String strValue = (String)property.getValue();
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

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(
            CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeInterval)
            {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes the 'GetStartTime' method on this instance.
     * 
     * @return The value returned by the method.
     * @throws WBEMException
     */
    public UnsignedInteger64 getStartTime() throws WBEMException {

        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Both argument arrays are passed as null, so no input values are sent and no output
            // arguments are collected. Only the method's return value is used.
            obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
                    "GetStartTime", inParams, outParams);

            // Extract the return value from the method call.
            return (UnsignedInteger64) obj;
        } catch (Throwable t) {
            // Every failure is turned into CIM_ERR_FAILED without the original cause. That
            // includes a client error and a return value that is not an UnsignedInteger64.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the 'GetLastSampleTime' method on this instance.
     * 
     * @return The value returned by the method.
     * @throws WBEMException
     */
    public UnsignedInteger64 getLastSampleTime() throws WBEMException {

        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
                    "GetLastSampleTime", inParams, outParams);

            // Extract the return value from the method call.
            return (UnsignedInteger64) obj;
        } catch (Throwable t) {
            // Same as for GetStartTime: any error, including a mismatched return type, surfaces
            // only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Resets the statistics for this instance.
     * 
     * @return Value of this method to indicate success or failure.
     * @throws WBEMException
     */
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
            throws WBEMException {

        try {
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Same call pattern as the other invokers, with SelectedStatistics as input and a null output array.
            obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
                    "ResetSelectedStats", inParams, outParams);

            // Extract the return value from the method call.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Any failure, including a return value that is not an UnsignedInteger32, surfaces
            // only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
