/*
 * Wraps one CIM instance of J2EE session-bean statistics for a WBEM client, exposing its
 * properties through typed getters and setters and three server methods through invokeMethod
 * calls. The constructor chooses how the instance is stored: for a WS-Man client it first rebuilds
 * the numeric and datetime properties, which may arrive as strings, into typed values and rebuilds
 * the object path keyed on InstanceID; any other client's instance is stored as received. Getters
 * read from the inherited mCimInstance, setters hand non-null values to the inherited
 * setPropertyValue with a fixed CIM type, and the method wrappers call the server against the
 * instance's object path.
 */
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

public class J2eeSessionBeanStats extends CIMBase implements CIM_J2eeSessionBeanStats {

    private static final String mClassVersion = "2.8.0";
    /**
     * InstanceID is the only key property; typeConversion builds the new object path from this
     * single key.
     */
    private static final String [] mKeys = new String [] { "InstanceID" };
    
    /**
     * CIM property names shared by the getters, setters and typeConversion; a misspelled name
     * would make every lookup of that property return null.
     */
    private static final String CPN_METHODREADYCOUNT = "MethodReadyCount";
    private static final String CPN_METHODREADYLOWWATERMARK = "MethodReadyLowWaterMark";
    private static final String CPN_METHODREADYHIGHWATERMARK = "MethodReadyHighWaterMark";
    private static final String CPN_CREATECOUNT = "CreateCount";
    private static final String CPN_REMOVECOUNT = "RemoveCount";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    public J2eeSessionBeanStats(WBEMClient wbemClient, CIMInstance cimInstance) {
        super(wbemClient, cimInstance);

        // Check for WSMan-specific Protocol
        if (wbemClient.toString().contains("WSManClient")) {
            // The client kind is detected only from its toString text, so any client whose string
            // contains WSManClient takes the conversion path.
            typeConversion(cimInstance);
        }
        else {
            // Instances from other clients are stored exactly as received, with no parsing of
            // string values.
            setCIMInstance(cimInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String [] getKeyPropertyNames() {
        return mKeys;
    }
    
    /**
     * Each setter rejects null with an IllegalArgumentException before writing, so no property can
     * be cleared to null through this class; the value is written with a fixed CIM type, here
     * UINT64.
     */
    public void setMethodReadyCount(UnsignedInteger64 MethodReadyCount) 
        throws IllegalArgumentException {
        
        if (MethodReadyCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_METHODREADYCOUNT, CIMDataType.UINT64_T, MethodReadyCount);
        return;
    }

    public UnsignedInteger64 getMethodReadyCount() {
        // Returns null when the instance lacks the property; the cast throws ClassCastException if
        // the stored value is of another Java type.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_METHODREADYCOUNT);
    }

    public void setMethodReadyLowWaterMark(UnsignedInteger64 MethodReadyLowWaterMark) 
        throws IllegalArgumentException {
        
        if (MethodReadyLowWaterMark == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_METHODREADYLOWWATERMARK, CIMDataType.UINT64_T, MethodReadyLowWaterMark);
        return;
    }

    public UnsignedInteger64 getMethodReadyLowWaterMark() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_METHODREADYLOWWATERMARK);
    }

    public void setMethodReadyHighWaterMark(UnsignedInteger64 MethodReadyHighWaterMark) 
        throws IllegalArgumentException {
        
        if (MethodReadyHighWaterMark == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_METHODREADYHIGHWATERMARK, CIMDataType.UINT64_T, MethodReadyHighWaterMark);
        return;
    }

    public UnsignedInteger64 getMethodReadyHighWaterMark() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_METHODREADYHIGHWATERMARK);
    }

    public void setCreateCount(UnsignedInteger64 CreateCount) 
        throws IllegalArgumentException {
        
        if (CreateCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATECOUNT, CIMDataType.UINT64_T, CreateCount);
        return;
    }

    public UnsignedInteger64 getCreateCount() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CREATECOUNT);
    }

    public void setRemoveCount(UnsignedInteger64 RemoveCount) 
        throws IllegalArgumentException {
        
        if (RemoveCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REMOVECOUNT, CIMDataType.UINT64_T, RemoveCount);
        return;
    }

    public UnsignedInteger64 getRemoveCount() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REMOVECOUNT);
    }

    public void setInstanceID(String InstanceID) 
        throws IllegalArgumentException {
        
        if (InstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, InstanceID);
        return;
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setElementName(String ElementName) 
        throws IllegalArgumentException {
        
        if (ElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, ElementName);
        return;
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Accepts either an absolute or an interval CIMDateTime; nothing here checks which kind is
     * passed.
     */
    public void setStartStatisticTime(CIMDateTime StartStatisticTime) 
        throws IllegalArgumentException {
        
        if (StartStatisticTime == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, StartStatisticTime);
        return;
    }

    public CIMDateTime getStartStatisticTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    public void setStatisticTime(CIMDateTime StatisticTime) 
        throws IllegalArgumentException {
        
        if (StatisticTime == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, StatisticTime);
        return;
    }

    public CIMDateTime getStatisticTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    /**
     * typeConversion always parses SampleInterval as an interval, while this setter accepts any
     * CIMDateTime.
     */
    public void setSampleInterval(CIMDateTime SampleInterval) 
        throws IllegalArgumentException {
        
        if (SampleInterval == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, SampleInterval);
        return;
    }

    public CIMDateTime getSampleInterval() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    public void setCaption(String Caption) 
        throws IllegalArgumentException {
        
        if (Caption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, Caption);
        return;
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String Description) 
        throws IllegalArgumentException {
        
        if (Description == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, Description);
        return;
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Does nothing; the handle is ignored.
     */
    public void initialize(ProviderHandle ph) throws WBEMException {

    }

    private void typeConversion(CIMInstance cimInstance) {

        // Only the eight UINT64 and datetime properties are rebuilt; string properties such as
        // ElementName, Caption and Description stay as received because deriveInstance keeps
        // properties absent from the list. A property missing from the source still appears here,
        // with a null value.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty(CPN_METHODREADYCOUNT,
                        javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(cimInstance, CPN_METHODREADYCOUNT)),
                new CIMProperty(CPN_METHODREADYLOWWATERMARK,
                        javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(cimInstance, CPN_METHODREADYLOWWATERMARK)),
                new CIMProperty(CPN_METHODREADYHIGHWATERMARK,
                        javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(cimInstance, CPN_METHODREADYHIGHWATERMARK)),
                new CIMProperty(CPN_CREATECOUNT,
                        javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(cimInstance, CPN_CREATECOUNT)),
                new CIMProperty(CPN_REMOVECOUNT,
                        javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(cimInstance, CPN_REMOVECOUNT)),
                new CIMProperty(CPN_STARTSTATISTICTIME,
                        javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(cimInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty(CPN_STATISTICTIME,
                        javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(cimInstance, CPN_STATISTICTIME)),
                new CIMProperty(CPN_SAMPLEINTERVAL,
                        javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(cimInstance, CPN_SAMPLEINTERVAL))
        };

        // deriveInstance returns a new instance with the same-named properties replaced by the
        // typed ones; cimInstance itself is left unchanged.
        CIMInstance tempInst = cimInstance.deriveInstance(propList);

        // The new path carries exactly one key, InstanceID, taken from the property value rather
        // than from the old path's key bindings; a non-string InstanceID gives a null key value.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty(CPN_INSTANCEID,
                        javax.cim.CIMDataType.STRING_T, getStringValue(cimInstance, CPN_INSTANCEID))
        };

        CIMObjectPath op = cimInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and schema name are copied from the original
        // path; only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is applied last, to the already converted instance, so the stored instance has
        // both the typed properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged if it is already typed, otherwise parses it from a string: "42"
     * gives 42. An absent property yields null; a value that is not a string, cannot be parsed, or
     * lies outside the unsigned 64-bit range (for example "-1") is caught, its stack trace
     * printed, and null returned.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance cimInstance, String propertyName) {

        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty(propertyName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Unlike the other helpers this does no parsing: a non-string value fails the cast, its stack
     * trace is printed and null is returned.
     */
    private String getStringValue(CIMInstance cimInstance, String propertyName) {

        String propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty(propertyName);

        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Same contract as getUnsignedInteger64Value: null for an absent property or for any value
     * that is neither a CIMDateTimeAbsolute nor a string parseable as one.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance cimInstance, String propertyName) {

        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty(propertyName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // The string must be in the CIM datetime text form of an absolute timestamp;
                    // an interval string is rejected by this constructor and ends as null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance cimInstance, String propertyName) {

        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty(propertyName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // An absolute-timestamp string is rejected by this constructor, so
                    // StatisticTime-style values passed here end as null.
                    propertyValue = new CIMDateTimeInterval(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    /*
     * Invokes the GetStartTime method
     * @throws WBEMException
     */
    public UnsignedInteger64 getStartTime() throws WBEMException {
        UnsignedInteger64 ret = null;

        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // No input arguments are sent and outParams is null, so only the method's return value
            // is used; it is cast to UnsignedInteger64.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
            ret = (UnsignedInteger64) obj;

            return ret;

        } catch (Throwable t)
        {
            // Any failure, including a server-side WBEMException or a ClassCastException from a
            // return of another type, is replaced by CIM_ERR_FAILED and the original cause is
            // dropped.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /*
     * Invokes the GetLastSampleTime method
     * @throws WBEMException
     */
    public UnsignedInteger64 getLastSampleTime() throws WBEMException {
        UnsignedInteger64 ret = null;

        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Same pattern as getStartTime: no arguments, the return value cast to
            // UnsignedInteger64, and any failure rethrown as CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
            ret = (UnsignedInteger64) obj;

            return ret;

        } catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /*
     * Invokes the ResetSelectedStats method
     * @throws WBEMException
     */
    public UnsignedInteger32 resetSelectedStats(String[] SelectedStatistics) throws WBEMException {
        UnsignedInteger32 ret = null;

        try
        {
            // The names go to the server as one string-array argument named SelectedStatistics; a
            // null array is passed through as the argument value rather than rejected here.
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, SelectedStatistics) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
            // The return value is cast to UnsignedInteger32; a return of another type lands in the
            // catch below and surfaces as CIM_ERR_FAILED.
            ret = (UnsignedInteger32) obj;

            return ret;

        } catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


}
