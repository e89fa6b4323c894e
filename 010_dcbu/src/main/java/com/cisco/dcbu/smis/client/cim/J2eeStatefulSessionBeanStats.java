/*
 * Wraps a CIM instance of J2eeStatefulSessionBeanStats so callers can read and write its
 * statistics through typed getters and setters and can invoke its extrinsic methods through the
 * WBEM client. The constructor uses the client's toString text to decide whether the incoming
 * instance must first be retyped. For a WS-Man client, typeConversion rebuilds the listed
 * properties and the InstanceID key with CIM types, converting values through four small helpers
 * that return null on any failure. Getters cast values read from mCimInstance, and setters pass a
 * non-null value with its CIM type to the inherited setPropertyValue. GetStartTime,
 * GetLastSampleTime and ResetSelectedStats each call invokeMethod on the stored instance's object
 * path and turn every failure into one WBEMException.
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

/**
 * Class definition for J2eeStatefulSessionBeanStats
 */
public class J2eeStatefulSessionBeanStats extends CIMBase implements
        CIM_J2eeStatefulSessionBeanStats {

    /**
     * Returned unchanged by getClassVersion on every call.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * InstanceID is the only key, and typeConversion builds the rebuilt object path from exactly
     * this one property, so adding a key here would also need a matching entry in its keyProps
     * array.
     */
    private static final String[] mKeys = {"InstanceID"};

    /**
     * Property names shared by the accessors and by typeConversion; each must match the server's
     * property name exactly, because every read and write looks the property up by this string.
     */
    private static final String CPN_PASSIVECOUNT = "PassiveCount";
    private static final String CPN_PASSIVELOWWATERMARK = "PassiveLowWaterMark";
    private static final String CPN_PASSIVEHIGHWATERMARK = "PassiveHighWaterMark";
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

    /**
     * Constructor
     * 
     * @param pWBEMClient
     *            wbemClient
     * @param pCIMInstance
     *            cimInstance
     */
    public J2eeStatefulSessionBeanStats(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        // The superclass receives the instance as given; the branch below then passes either that
        // same instance or a retyped copy to setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // If the client is a WSManClient, rebuild the CIMInstance with the
        // expected property types; otherwise just pass it along.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // The typeConversion helpers accept text values and parse them, so a PassiveCount held
            // as the text "42" is stored as an UnsignedInteger64 of 42, and the cast in
            // getPassiveCount then succeeds.
            typeConversion(pCIMInstance);
        } else {
            // Instances from any other client are stored without conversion, so their values must
            // already have the types the getters cast to.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Return the WBEM class's version in the format major.minor.fix
     * 
     * @return version
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Return the key property names
     * 
     * @return keys
     */
    public String[] getKeyPropertyNames() {
        // The same array object is returned on every call.
        return mKeys;
    }

    /**
     * Set the value of PassiveCount
     * 
     * @param pPassiveCount
     *            passiveCount
     * @throws IllegalArgumentException
     */
    public void setPassiveCount(UnsignedInteger64 pPassiveCount)
            throws IllegalArgumentException {
        // Null is rejected before setPropertyValue runs, so a refused call leaves the instance
        // unchanged; every setter below follows the same check-then-set order.
        if (pPassiveCount == null)
            throw new IllegalArgumentException();
        // The CIM type UINT64_T is passed along with the value; all counters and watermarks in
        // this class use that same type.
        setPropertyValue(CPN_PASSIVECOUNT, CIMDataType.UINT64_T, pPassiveCount);
    }

    /**
     * Get PassiveCount
     * 
     * @return PassiveCount
     */
    public UnsignedInteger64 getPassiveCount() {
        // The cast expects an UnsignedInteger64; for WS-Man instances typeConversion stores either
        // that type or null under this name, while any other stored type makes this throw
        // ClassCastException.
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_PASSIVECOUNT);
    }

    /**
     * Set the value of PassiveLowWaterMark
     * 
     * @param pPassiveLowWaterMark
     *            passiveLowWaterMark
     * @throws IllegalArgumentException
     */
    public void setPassiveLowWaterMark(UnsignedInteger64 pPassiveLowWaterMark)
            throws IllegalArgumentException {
        if (pPassiveLowWaterMark == null)
            throw new IllegalArgumentException();
        // Nothing compares low and high watermarks, so any ordering of the two values is accepted.
        setPropertyValue(CPN_PASSIVELOWWATERMARK, CIMDataType.UINT64_T,
                pPassiveLowWaterMark);
    }

    /**
     * Get PassiveLowWaterMark
     * 
     * @return PassiveLowWaterMark
     */
    public UnsignedInteger64 getPassiveLowWaterMark() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_PASSIVELOWWATERMARK);
    }

    /**
     * Set the value of PassiveHighWaterMark
     * 
     * @param pPassiveHighWaterMark
     *            passiveHighWaterMark
     * @throws IllegalArgumentException
     */
    public void setPassiveHighWaterMark(UnsignedInteger64 pPassiveHighWaterMark)
            throws IllegalArgumentException {
        if (pPassiveHighWaterMark == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PASSIVEHIGHWATERMARK, CIMDataType.UINT64_T,
                pPassiveHighWaterMark);
    }

    /**
     * Get PassiveHighWaterMark
     * 
     * @return PassiveHighWaterMark
     */
    public UnsignedInteger64 getPassiveHighWaterMark() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_PASSIVEHIGHWATERMARK);
    }

    /**
     * Set the value of MethodReadyCount
     * 
     * @param pMethodReadyCount
     *            methodReadyCount
     * @throws IllegalArgumentException
     */
    public void setMethodReadyCount(UnsignedInteger64 pMethodReadyCount)
            throws IllegalArgumentException {
        if (pMethodReadyCount == null)
            throw new IllegalArgumentException();
        // Same UINT64_T check-then-set pattern as PassiveCount.
        setPropertyValue(CPN_METHODREADYCOUNT, CIMDataType.UINT64_T,
                pMethodReadyCount);
    }

    /**
     * Get MethodReadyCount
     * 
     * @return MethodReadyCount
     */
    public UnsignedInteger64 getMethodReadyCount() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_METHODREADYCOUNT);
    }

    /**
     * Set the value of MethodReadyLowWaterMark
     * 
     * @param pMethodReadyLowWaterMark
     *            methodReadyLowWaterMark
     * @throws IllegalArgumentException
     */
    public void setMethodReadyLowWaterMark(
            UnsignedInteger64 pMethodReadyLowWaterMark)
            throws IllegalArgumentException {
        if (pMethodReadyLowWaterMark == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_METHODREADYLOWWATERMARK, CIMDataType.UINT64_T,
                pMethodReadyLowWaterMark);
    }

    /**
     * Get MethodReadyLowWaterMark
     * 
     * @return MethodReadyLowWaterMark
     */
    public UnsignedInteger64 getMethodReadyLowWaterMark() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_METHODREADYLOWWATERMARK);
    }

    /**
     * Set the value of MethodReadyHighWaterMark
     * 
     * @param pMethodReadyHighWaterMark
     *            methodReadyHighWaterMark
     * @throws IllegalArgumentException
     */
    public void setMethodReadyHighWaterMark(
            UnsignedInteger64 pMethodReadyHighWaterMark)
            throws IllegalArgumentException {
        if (pMethodReadyHighWaterMark == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_METHODREADYHIGHWATERMARK, CIMDataType.UINT64_T,
                pMethodReadyHighWaterMark);
    }

    /**
     * Get MethodReadyHighWaterMark
     * 
     * @return MethodReadyHighWaterMark
     */
    public UnsignedInteger64 getMethodReadyHighWaterMark() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_METHODREADYHIGHWATERMARK);
    }

    /**
     * Set the value of CreateCount
     * 
     * @param pCreateCount
     *            createCount
     * @throws IllegalArgumentException
     */
    public void setCreateCount(UnsignedInteger64 pCreateCount)
            throws IllegalArgumentException {
        if (pCreateCount == null)
            throw new IllegalArgumentException();
        // CreateCount and RemoveCount are set independently; no relation between them is kept.
        setPropertyValue(CPN_CREATECOUNT, CIMDataType.UINT64_T, pCreateCount);
    }

    /**
     * Get CreateCount
     * 
     * @return CreateCount
     */
    public UnsignedInteger64 getCreateCount() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_CREATECOUNT);
    }

    /**
     * Set the value of RemoveCount
     * 
     * @param pRemoveCount
     *            removeCount
     * @throws IllegalArgumentException
     */
    public void setRemoveCount(UnsignedInteger64 pRemoveCount)
            throws IllegalArgumentException {
        if (pRemoveCount == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOVECOUNT, CIMDataType.UINT64_T, pRemoveCount);
    }

    /**
     * Get RemoveCount
     * 
     * @return RemoveCount
     */
    public UnsignedInteger64 getRemoveCount() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_REMOVECOUNT);
    }

    /**
     * Set the value of InstanceID
     * 
     * @param pInstanceID
     *            instanceID
     * @throws IllegalArgumentException
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        // InstanceID is the sole key named in mKeys; like the other setters, this one refuses null
        // before calling setPropertyValue.
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get InstanceID
     * 
     * @return InstanceID
     */
    public String getInstanceID() {
        // For WS-Man instances this is the value read by getStringValue when the instance was
        // rebuilt, or null if that read failed.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of ElementName
     * 
     * @param pElementName
     *            elementName
     * @throws IllegalArgumentException
     */
    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get ElementName
     * 
     * @return ElementName
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Set the value of StartStatisticTime
     * 
     * @param pStartStatisticTime
     *            startStatisticTime
     * @throws IllegalArgumentException
     */
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
            throws IllegalArgumentException {
        if (pStartStatisticTime == null)
            throw new IllegalArgumentException();
        // Any CIMDateTime is accepted, absolute or interval, since both implement that interface;
        // typeConversion, by contrast, stores an absolute value for this property.
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
                pStartStatisticTime);
    }

    /**
     * Get StartStatisticTime
     * 
     * @return StartStatisticTime
     */
    public CIMDateTime getStartStatisticTime() {
        // The value is returned typed as the CIMDateTime interface, so callers that need
        // CIMDateTimeAbsolute or CIMDateTimeInterval must test for the concrete type themselves.
        return (CIMDateTime) mCimInstance
                .getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    /**
     * Set the value of StatisticTime
     * 
     * @param pStatisticTime
     *            statisticTime
     * @throws IllegalArgumentException
     */
    public void setStatisticTime(CIMDateTime pStatisticTime)
            throws IllegalArgumentException {
        if (pStatisticTime == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
                pStatisticTime);
    }

    /**
     * Get StatisticTime
     * 
     * @return StatisticTime
     */
    public CIMDateTime getStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    /**
     * Set the value of SampleInterval
     * 
     * @param pSampleInterval
     *            sampleInterval
     * @throws IllegalArgumentException
     */
    public void setSampleInterval(CIMDateTime pSampleInterval)
            throws IllegalArgumentException {
        if (pSampleInterval == null)
            throw new IllegalArgumentException();
        // SampleInterval shares DATETIME_T with the two timestamps; only typeConversion tells them
        // apart, by building a CIMDateTimeInterval for this one.
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                pSampleInterval);
    }

    /**
     * Get SampleInterval
     * 
     * @return SampleInterval
     */
    public CIMDateTime getSampleInterval() {
        // A WS-Man instance rebuilt by typeConversion holds a CIMDateTimeInterval here, or null if
        // parsing failed.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    /**
     * Set the value of Caption
     * 
     * @param pCaption
     *            caption
     * @throws IllegalArgumentException
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get Caption
     * 
     * @return Caption
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of Description
     * 
     * @param pDescription
     *            description
     * @throws IllegalArgumentException
     */
    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get Description
     * 
     * @return Description
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Initialize the instance; does nothing here.
     * 
     * @throws WBEMException
     */
    public void initialize(ProviderHandle handle) throws WBEMException {
    }

    /*
     * Rebuild the input CIMInstance so that its properties and keys carry the
     * correct data types.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each listed property is rebuilt with its declared CIM type and a value from the matching
        // helper, and a property that is absent or fails to convert is still listed, with a null
        // value. ElementName, Caption, Description and InstanceID are not in this list, so this
        // step does not retype them.
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger64>(CPN_PASSIVECOUNT,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_PASSIVECOUNT)),
                new CIMProperty<UnsignedInteger64>(CPN_PASSIVELOWWATERMARK,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_PASSIVELOWWATERMARK)),
                new CIMProperty<UnsignedInteger64>(CPN_PASSIVEHIGHWATERMARK,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_PASSIVEHIGHWATERMARK)),
                new CIMProperty<UnsignedInteger64>(CPN_METHODREADYCOUNT,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_METHODREADYCOUNT)),
                new CIMProperty<UnsignedInteger64>(CPN_METHODREADYLOWWATERMARK,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_METHODREADYLOWWATERMARK)),
                new CIMProperty<UnsignedInteger64>(
                        CPN_METHODREADYHIGHWATERMARK, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance,
                                CPN_METHODREADYHIGHWATERMARK)),
                new CIMProperty<UnsignedInteger64>(CPN_CREATECOUNT,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_CREATECOUNT)),
                new CIMProperty<UnsignedInteger64>(CPN_REMOVECOUNT,
                        CIMDataType.UINT64_T, getUnsignedInteger64Value(
                                pInstance, CPN_REMOVECOUNT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                                pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                                pInstance, CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL,
                        CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(
                                pInstance, CPN_SAMPLEINTERVAL)), };

        // Now reconstruct the CimInstance with the correct datatypes
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key is built separately because the object path carries its own key properties; here
        // InstanceID becomes a STRING_T key read through getStringValue.
        CIMProperty<?>[] keyProps = {new CIMProperty<String>(
                CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,
                        CPN_INSTANCEID)), };

        // Now reconstruct the CIMObjectPath with the correct datatypes
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, so the new path names the same object and differs only in its retyped
        // key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Now update the original CIMInstance with the newly created one
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the property's value as an UnsignedInteger64, or null when the property is missing
     * or its value cannot be converted.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
            String pPropName) {
        UnsignedInteger64 propertyValue = null;
        // A missing property leaves the result null without reaching any conversion.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already typed is passed through unchanged, so correctly typed
            // instances keep their values.
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    // Any other value is treated as text: a value of another type fails this cast
                    // with ClassCastException, and text that UnsignedInteger64 rejects, such as
                    // "-1", throws from the constructor.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    // Every such failure is caught and printed, so construction continues and the
                    // property is rebuilt with a null value.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Unlike the other helpers, this one parses nothing: a String value is returned as is, and a
     * value of any other type fails the cast, is printed, and yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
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
     * Same pattern as getUnsignedInteger64Value, but text is parsed by the CIMDateTimeAbsolute
     * constructor, which expects the 25-character CIM datetime form ending in a signed UTC offset.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
            String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // A value held as a CIMDateTimeInterval, or text in interval form, fails here,
                    // and the property becomes null.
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
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance,
            String pPropName) {
        // CIM interval text carries a colon where absolute text carries the UTC sign, so
        // SampleInterval needs this separate parser instead of the absolute one.
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Parsing failures are caught below, just as in the other helpers, giving
                    // null.
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Method GetStartTime
     * 
     * @return Method Result as UnsignedInteger64
     * @throws WBEMException
     */
    public UnsignedInteger64 getStartTime() throws WBEMException {
        // The whole call sits in one try so that a transport failure, a server error or a wrong
        // result type all reach the caller as the same WBEMException.
        try {

            // GetStartTime takes no input arguments and no output array is supplied, so only the
            // return value carries data back.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // The target is the object path of the stored instance; for WS-Man instances that is
            // the path rebuilt by typeConversion with the retyped InstanceID key.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "GetStartTime", inParams, outParams);

            // A result that is not an UnsignedInteger64 fails this cast, and the catch reports it
            // as CIM_ERR_FAILED.
            return (UnsignedInteger64) obj;
        } catch (Throwable t) {
            // The caught Throwable is not attached, so the caller sees only the status code; a
            // WBEMException raised by invokeMethod itself is also replaced by this one.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method GetLastSampleTime
     * 
     * @return Method Result as UnsignedInteger64
     * @throws WBEMException
     */
    public UnsignedInteger64 getLastSampleTime() throws WBEMException {
        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // Follows getStartTime step for step; only the CIM method name differs.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "GetLastSampleTime", inParams, outParams);

            // A result of any other type ends in the catch below, as in getStartTime.
            return (UnsignedInteger64) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Method ResetSelectedStats
     * 
     * @param pSelectedStatistics
     *            selectedStatistics
     * @return Method Result as UnsignedInteger32
     * @throws WBEMException
     */
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
            throws WBEMException {
        try {

            // The selected statistic names travel as one STRING_ARRAY_T argument; the array
            // reference is passed as given, with no check here for null or empty input.
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // The call passes inParams, which carries SelectedStatistics to
            // ResetSelectedStats.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "ResetSelectedStats", inParams, outParams);

            // The result is read as an UnsignedInteger32 status; any other result type fails the
            // cast and ends in the catch below.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Any failure, including one caused by the argument, is reported only as
            // CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
