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
 * class J2eeServletStats
 * 
 * Provides statistics and related support for monitoring Web applications, servlets, and JavaServer Pages.
 *
 */
public class J2eeServletStats extends CIMBase implements CIM_J2eeServletStats {
    /**
     * The version of this class.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * Key properties.
     */
    private static final String[] mKeys = {"InstanceID"};

    /**
     * CIM property names.
     */
    private final static String CPN_SERVICETIME = "ServiceTime";

    private final static String CPN_SERVLETTIMEMAXTIME = "ServletTimeMaxTime";

    private final static String CPN_SERVICETIMEMINTIME = "ServiceTimeMinTime";

    private final static String CPN_SERVLETTIMETOTALTIME = "ServletTimeTotalTime";

    /**
     * This is the same name as the single entry in mKeys. typeConversion also uses it as the
     * object path key, so the two must stay the same.
     */
    private final static String CPN_INSTANCEID = "InstanceID";

    private final static String CPN_ELEMENTNAME = "ElementName";

    private final static String CPN_STARTSTATISTICTIME = "StartStatisticTime";

    private final static String CPN_STATISTICTIME = "StatisticTime";

    private final static String CPN_SAMPLEINTERVAL = "SampleInterval";

    private final static String CPN_CAPTION = "Caption";

    private final static String CPN_DESCRIPTION = "Description";

    /**
     * Constructor for this client-side instance.<br>
     * If the client is a WS-Management client, the property values of the given CIMInstance are converted to
     * their CIM types first; otherwise the CIMInstance is used as it is.
     * 
     * @param pWBEMClient for this instance to be associated with (may not be null).
     * @param pCIMInstance to manage/act upon (may not be null).
     * @see CIMBase
     */
    public J2eeServletStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Any client whose toString() contains "WSManClient" is treated as WS-Management. Such
        // clients deliver property values as strings, so the datetime and key values are rebuilt
        // with their CIM types. Every other client's instance is stored as given.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // This runs after super(), so mWBEMClient is already set. typeConversion stores the
            // converted instance itself, so nothing else is stored in this branch.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the current version of this class.
     * 
     * @return Version identifier.
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Gets the key property names.
     * 
     * @return Array of strings representing the key property names.
     */
    @Override
    public String[] getKeyPropertyNames() {
        // This returns the shared static array, not a copy. Changing an element changes the key
        // names reported for every instance.
        return mKeys;
    }

    /**
     * Sets the property ServiceTime (inherited from CIM_StatisticalData).
     * 
     * @param pServiceTime to set (may not be null).
     * @throws IllegalArgumentException for an invalid pServiceTime specification.
     */
    @Override
    public void setServiceTime(CIMDateTime pServiceTime) throws IllegalArgumentException {
        // Null is rejected before anything is written, so these setters never store a null value.
        // Clearing a property needs a different path.
        if (null == pServiceTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVICETIME, CIMDataType.DATETIME_T, pServiceTime);
    }

    /**
     * Gets the property ServiceTime (inherited from CIM_StatisticalData).
     * 
     * @return ServiceTime — A specification of the CIM model time taken to execute service requests for the component.
     */
    @Override
    public CIMDateTime getServiceTime() {
        // This returns null when the property is absent from the instance. A value of another
        // type, such as an unconverted string, fails this cast with ClassCastException.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SERVICETIME);
    }

    /**
     * Sets the property ServletTimeMaxTime (inherited from CIM_J2eeServletStats).
     * 
     * @param pServletTimeMaxTime to set (may not be null).
     * @throws IllegalArgumentException for an invalid pServletTimeMaxTime specification.
     */
    @Override
    public void setServletTimeMaxTime(CIMDateTime pServletTimeMaxTime) throws IllegalArgumentException {
        if (null == pServletTimeMaxTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVLETTIMEMAXTIME, CIMDataType.DATETIME_T, pServletTimeMaxTime);
    }

    /**
     * Gets the property ServletTimeMaxTime (inherited from CIM_J2eeServletStats).
     * 
     * @return ServletTimeMaxTime — Gets the maximum service time a servlet has ever spent.
     */
    @Override
    public CIMDateTime getServletTimeMaxTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SERVLETTIMEMAXTIME);
    }

    /**
     * Sets the property ServiceTimeMinTime (inherited from CIM_J2eeServletStats).
     * 
     * @param pServiceTimeMinTime to set (may not be null).
     * @throws IllegalArgumentException for an invalid pServiceTimeMinTime specification.
     */
    @Override
    public void setServiceTimeMinTime(CIMDateTime pServiceTimeMinTime) throws IllegalArgumentException {
        if (null == pServiceTimeMinTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVICETIMEMINTIME, CIMDataType.DATETIME_T, pServiceTimeMinTime);
    }

    /**
     * Gets the property ServiceTimeMinTime (inherited from CIM_J2eeServletStats).
     * 
     * @return ServiceTimeMinTime — Gets the minimum service time a servlet has ever spent.
     */
    @Override
    public CIMDateTime getServiceTimeMinTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SERVICETIMEMINTIME);
    }

    /**
     * Sets the property ServletTimeTotalTime (inherited from CIM_J2eeServletStats).
     * 
     * @param pServletTimeTotalTime to set (may not be null).
     * @throws IllegalArgumentException for an invalid pServletTimeTotalTime specification.
     */
    @Override
    public void setServletTimeTotalTime(CIMDateTime pServletTimeTotalTime) throws IllegalArgumentException {
        if (null == pServletTimeTotalTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVLETTIMETOTALTIME, CIMDataType.DATETIME_T, pServletTimeTotalTime);
    }

    /**
     * Gets the property ServletTimeTotalTime (inherited from CIM_J2eeServletStats).
     * 
     * @return ServletTimeTotalTime — Gets the total amount of service time a servlet has ever spent.
     */
    @Override
    public CIMDateTime getServletTimeTotalTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SERVLETTIMETOTALTIME);
    }

    /**
     * Sets the property InstanceID (inherited from CIM_StatisticalData).
     * 
     * @param pInstanceID to set (may not be null).
     * @throws IllegalArgumentException for an invalid pInstanceID specification.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the property InstanceID (inherited from CIM_StatisticalData).
     * 
     * @return InstanceID — A unique Id of this instance, used for identification purposes only.
     */
    @Override
    public String getInstanceID() {
        // InstanceID is the key property. Through the WS-Management constructor its value may be
        // null if the server sent no usable string.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the property ElementName (inherited from CIM_StatisticalData).
     * 
     * @param pElementName to set (may not be null).
     * @throws IllegalArgumentException for an invalid pElementName specification.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the property ElementName (inherited from CIM_StatisticalData).
     * 
     * @return ElementName — The user friendly name for this component.
     */
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Sets the property StartStatisticTime (inherited from CIM_StatisticalData).
     * 
     * @param pStartStatisticTime to set (may not be null).
     * @throws IllegalArgumentException for an invalid pStartStatisticTime specification.
     */
    @Override
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
        if (null == pStartStatisticTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    /**
     * Gets the property StartStatisticTime (inherited from CIM_StatisticalData).
     * 
     * @return StartStatisticTime — A specification of the start time for the set of statistics that this data represents
     *         if the instrumentation is capable of supporting QoS histories.
     */
    @Override
    public CIMDateTime getStartStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    /**
     * Sets the property StatisticTime (inherited from CIM_StatisticalData).
     * 
     * @param pStatisticTime to set (may not be null).
     * @throws IllegalArgumentException for an invalid pStatisticTime specification.
     */
    @Override
    public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
        if (null == pStatisticTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

    /**
     * Gets the property StatisticTime (inherited from CIM_StatisticalData).
     * 
     * @return StatisticTime — A specification of the latest time that this data was modified (the data was “sampled”).
     */
    @Override
    public CIMDateTime getStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    /**
     * Sets the property SampleInterval (inherited from CIM_StatisticalData).
     * 
     * @param pSampleInterval to set (may not be null).
     * @throws IllegalArgumentException for an invalid pSampleInterval specification.
     */
    @Override
    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        if (null == pSampleInterval) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    /**
     * Gets the property SampleInterval (inherited from CIM_StatisticalData).
     * 
     * @return SampleInterval — The interval that was used to collect/calculate the data.
     */
    @Override
    public CIMDateTime getSampleInterval() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    /**
     * Sets the property Caption (inherited from CIM_ManagedElement).
     * 
     * @param pCaption to set (may not be null).
     * @throws IllegalArgumentException for an invalid pCaption specification.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the property Caption (inherited from CIM_ManagedElement).
     * 
     * @return Caption — The Caption property is a short textual description (one- line string) of the object.
     */
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the property Description (inherited from CIM_ManagedElement).
     * 
     * @param pDescription to set (may not be null).
     * @throws IllegalArgumentException for an invalid pDescription specification.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the property Description (inherited from CIM_ManagedElement).
     * 
     * @return Description — The Description property provides a textual description of the object.
     */
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Initialization; does nothing.
     * 
     * @throws javax.wbem.WBEMException if there is a problem.
     */
    public void initialize(ProviderHandle pProviderHandle) throws javax.wbem.WBEMException {
        return;
    }

    /**
     * Helper method to convert the CIM Instance object needed for WS-Management client architecture.
     *
     * @param pInstance the CIM instance
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only the datetime properties are listed here. ElementName, Caption and Description are
        // left out, so they keep whatever values and types the incoming instance carried. A
        // property that is absent or cannot be parsed is added with a null value, not skipped.
        final CIMProperty[] propList = {
                new CIMProperty<CIMDateTime>(CPN_SERVICETIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(pInstance, CPN_SERVICETIME)),
                new CIMProperty<CIMDateTime>(CPN_SERVLETTIMEMAXTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(pInstance, CPN_SERVLETTIMEMAXTIME)),
                new CIMProperty<CIMDateTime>(CPN_SERVICETIMEMINTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(pInstance, CPN_SERVICETIMEMINTIME)),
                new CIMProperty<CIMDateTime>(CPN_SERVLETTIMETOTALTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(pInstance, CPN_SERVLETTIMETOTALTIME)),
                new CIMProperty<CIMDateTime>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTime>(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTime>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))};

        // The properties are rebuilt first, while the object path is still the original one. The
        // path is replaced in a separate step below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // InstanceID is the only key (see mKeys). It is rebuilt as a typed string key so the
        // object path used by invokeMethod carries a proper CIM key. If the property is missing or
        // not a String, the key value is null.
        final CIMProperty[] keyProps = {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_INSTANCEID))};
        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the incoming path. Only the key properties differ.
        final CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                        keyProps, op.getXmlSchemaName());
        // This is the only place the WS-Management branch stores an instance. The stored instance
        // has both the converted properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Helper method to retrieve the CIMDateTimeAbsolute value from the provided CIMInstance.
     *
     * @param pInstance the CIM instance
     * @param pPropName the CIM instance property name
     * @return CIMDateTimeAbsolute representation of the specified property name value
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already a CIMDateTimeAbsolute is reused as is. Only other values go
            // through string parsing.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // A value that is neither a CIMDateTimeAbsolute nor a String fails this cast.
                    // Like a string the CIMDateTimeAbsolute constructor rejects, it is caught and
                    // logged, and the property ends up null instead of stopping construction.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (java.lang.Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // This returns null for a missing property, a value that could not be cast, or a value
        // that could not be parsed. Callers cannot tell these cases apart.
        return propertyValue;
    }

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (java.lang.Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * This is the string counterpart of getCIMDateTimeAbsoluteValue. It returns null when the
     * property is missing or its value is not a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A non-String value fails this cast and leaves the result null, so conversion
                // continues with a null key value.
                propertyValue = (String) property.getValue();
            } catch (java.lang.Throwable t) {
                t.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * GetStartTime (inherited from CIM_StatisticalData).
     *
     * GetStartTime: Gets the time elapsed since last server start.
     *
     * @return TimeSinceStart: time elapsed since the last server start
     */
    @Override
    public UnsignedInteger64 getStartTime() throws WBEMException {
        try {
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;
            // No input arguments are sent, and the out-parameter array passed is null. The return
            // value of the CIM method is the only result used.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
            // A return value of any other type fails this cast. The catch below turns that into
            // CIM_ERR_FAILED as well.
            return (UnsignedInteger64) obj;
        } catch (java.lang.Throwable t) {
            // Every failure, whether a transport error, a server error or a bad cast, is reported
            // as CIM_ERR_FAILED. The original WBEMException code and cause are not kept.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * GetLastSampleTime (inherited from CIM_StatisticalData).
     *
     * GetLastSampleTime: Gets the time elapsed since the last sampling.
     *
     * @return TimeSinceLastSampling: time elapsed since the last sampling
     */
    @Override
    public UnsignedInteger64 getLastSampleTime() throws WBEMException {
        try {
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
            return (UnsignedInteger64) obj;
        } catch (java.lang.Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * ResetSelectedStats (inherited from CIM_StatisticalData).
     *
     * ResetSelectedStats: Resets the current statistics and start a new collection period.
     *
     * @param pSelectedStatistics array of statistic names to reset
     * @return an UnsignedInteger32 containing the result of the requested operation.
     */
    @Override
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
        try {
            CIMArgument[] inParams = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument[] outParams = null;
            Object obj = null;
            // This invokes the method on the current object path with pSelectedStatistics as its
            // input argument.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
            // The returned value is cast to UnsignedInteger32. A result of any other type is
            // reported as CIM_ERR_FAILED.
            return (UnsignedInteger32) obj;
        } catch (java.lang.Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
