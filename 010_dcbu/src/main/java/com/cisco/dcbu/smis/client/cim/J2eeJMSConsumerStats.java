/*
 * Wraps one CIM_J2eeJMSConsumerStats instance that a WBEM client has fetched. Typed getters and
 * null-rejecting setters read and write the wrapped CIMInstance's properties by name, and three
 * methods invoke the CIM methods GetStartTime, GetLastSampleTime and ResetSelectedStats on that
 * instance's object path. When the client's toString contains "WSManClient", the constructor first
 * rebuilds the instance so that counters and datetimes hold UnsignedInteger64 and CIMDateTime
 * objects instead of text, and it rebuilds the object path with InstanceID as its only key. Other
 * clients' instances are stored as received. The getters depend on this step, because each one
 * casts the stored value directly.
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
 * This class represents the CIM Class CIM_J2eeJMSConsumerStats.
 */
public class J2eeJMSConsumerStats
    extends CIMBase
    implements CIM_J2eeJMSConsumerStats
{
    //  Private Static Fields
    private static final String mClassVersion = "2.8.0";

    /**
     * InstanceID is the only key, and typeConversion builds the rebuilt object path from this
     * single property.
     */
    private static final String[] mKeys = {"InstanceID"};

    //  Constants
    private static final String CPN_ORIGIN = "Origin";
    /**
     * These names are used both for lookups in the accessors and in typeConversion, so the
     * spelling must match the CIM property names exactly or the lookup finds no property.
     */
    private static final String CPN_EXPIREDMESSAGECOUNT =
            "ExpiredMessageCount";
    private static final String CPN_MESSAGECOUNT = "MessageCount";
    private static final String CPN_MESSAGEWAITTIME = "MessageWaitTime";
    private static final String CPN_MESSAGEWAITTIMEMAXTIME =
            "MessageWaitTimeMaxTime";
    private static final String CPN_MESSAGEWAITTIMEMINTIME =
            "MessageWaitTimeMinTime";
    private static final String CPN_MESSAGEWAITTIMETOTALTIME =
            "MessageWaitTimeTotalTime";
    private static final String CPN_PENDINGMESSAGECOUNT =
            "PendingMessageCount";

    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";

    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";

    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    //  Public Constructors
    public J2eeJMSConsumerStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The super call receives the instance as delivered. The branch below then decides which
        // instance is finally stored through setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // The client kind is detected only from the text of toString, so any client whose toString
        // contains "WSManClient" takes the conversion path. pWBEMClient must not be null, since
        // toString is called on it.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Conversion is needed because the getters cast without checking. For example, a
            // MessageCount held as the String "42" would make getMessageCount throw
            // ClassCastException, while after conversion it returns UnsignedInteger64 42.
            this.typeConversion(pCIMInstance);
        }
        else {
            // No conversion happens here, so instances from these clients must already carry typed
            // values for the getter casts to succeed.
            this.setCIMInstance(pCIMInstance);
        }
    }

    //  Public Instance Methods
    public String getClassVersion()
    {
        return (mClassVersion);
    }

    public String[] getKeyPropertyNames()
    {
        return (mKeys);
    }

    public void setOrigin(String pOrigin) throws IllegalArgumentException
    {
        // The null check runs before setPropertyValue, so a null never reaches it from this or any
        // other setter in this class.
        if (pOrigin == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ORIGIN, CIMDataType.STRING_T, pOrigin);
    }

    public String getOrigin()
    {
        // Origin is not in typeConversion's list, so it gets no conversion. The cast throws
        // ClassCastException if the stored value is anything but a String.
        return ((String) mCimInstance.getPropertyValue(CPN_ORIGIN));
    }

    public void setExpiredMessageCount (UnsignedInteger64 pExpiredMessageCount)
        throws IllegalArgumentException
    {
        if (pExpiredMessageCount == null) throw
                new IllegalArgumentException();

        // The UINT64 type tag matches the UnsignedInteger64 cast in the getter, so a value set
        // here reads back without a cast failure.
        setPropertyValue(CPN_EXPIREDMESSAGECOUNT, CIMDataType.UINT64_T,
                 pExpiredMessageCount);
    }

    public UnsignedInteger64 getExpiredMessageCount ()
    {
        // On the WSMan path this is null when the client's text could not be parsed as an unsigned
        // 64-bit number.
        return ((UnsignedInteger64) mCimInstance.
                getPropertyValue(CPN_EXPIREDMESSAGECOUNT));
    }

    public void setMessageCount (UnsignedInteger64 pMessageCount)
        throws IllegalArgumentException
    {
        if (pMessageCount == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MESSAGECOUNT, CIMDataType.UINT64_T,
                 pMessageCount);
    }

    public UnsignedInteger64 getMessageCount ()
    {
        return((UnsignedInteger64) mCimInstance.
                getPropertyValue(CPN_MESSAGECOUNT));
    }

    public void setMessageWaitTime (CIMDateTime pMessageWaitTime)
        throws IllegalArgumentException
    {
        if (pMessageWaitTime == null) throw new IllegalArgumentException();
        // MessageWaitTime and the Max, Min and Total wait times below take any CIMDateTime here.
        // After typeConversion, however, the WSMan path holds them as intervals.
        setPropertyValue(CPN_MESSAGEWAITTIME, CIMDataType.DATETIME_T,
             pMessageWaitTime);
    }

    public CIMDateTime getMessageWaitTime ()
    {
        // The value is a CIMDateTime; after typeConversion it is a CIMDateTimeInterval or null.
        return ((CIMDateTime) mCimInstance.
                getPropertyValue(CPN_MESSAGEWAITTIME));
    }

    public void setMessageWaitTimeMaxTime (CIMDateTime pMessageWaitTimeMaxTime)
        throws IllegalArgumentException
    {
        if (pMessageWaitTimeMaxTime == null) throw
                new IllegalArgumentException();
        setPropertyValue(CPN_MESSAGEWAITTIMEMAXTIME, CIMDataType.DATETIME_T,
                 pMessageWaitTimeMaxTime);
    }

    public CIMDateTime getMessageWaitTimeMaxTime ()
    {
        // Returns a CIMDateTimeInterval or null on the WSMan path, since typeConversion parses
        // this property as an interval.
        return ((CIMDateTime) mCimInstance.
                getPropertyValue(CPN_MESSAGEWAITTIMEMAXTIME));
    }

    public void setMessageWaitTimeMinTime (CIMDateTime pMessageWaitTimeMinTime)
        throws IllegalArgumentException
    {
        if (pMessageWaitTimeMinTime == null) throw
            new IllegalArgumentException();
        setPropertyValue(CPN_MESSAGEWAITTIMEMINTIME, CIMDataType.DATETIME_T,
                 pMessageWaitTimeMinTime);
    }

    public CIMDateTime getMessageWaitTimeMinTime ()
    {
        // As with the other wait times, an unparsable interval string from a WSMan client leaves
        // null here.
        return ((CIMDateTime) mCimInstance.getPropertyValue(
                CPN_MESSAGEWAITTIMEMINTIME));
    }

    public void setMessageWaitTimeTotalTime (CIMDateTime pMessageWaitTimeTotalTime)
        throws IllegalArgumentException
    {
        if (pMessageWaitTimeTotalTime == null) throw
                new IllegalArgumentException();
        setPropertyValue(CPN_MESSAGEWAITTIMETOTALTIME, CIMDataType.DATETIME_T,
                 pMessageWaitTimeTotalTime);
    }

    public CIMDateTime getMessageWaitTimeTotalTime ()
    {
        // Returns the total wait as an interval. Nothing in this class checks that it agrees with
        // MessageWaitTime or with the min and max values.
        return((CIMDateTime) mCimInstance.getPropertyValue(
                CPN_MESSAGEWAITTIMETOTALTIME));
    }

    public void setPendingMessageCount (UnsignedInteger64 pPendingMessageCount)
        throws IllegalArgumentException
    {
        if (pPendingMessageCount == null) throw
             new IllegalArgumentException();
        setPropertyValue(CPN_PENDINGMESSAGECOUNT, CIMDataType.UINT64_T,
                          pPendingMessageCount);
    }

    public UnsignedInteger64 getPendingMessageCount ()
    {
        // Converted on the WSMan path like the other two counters, so this can be null after a
        // failed parse.
        return ((UnsignedInteger64)  mCimInstance.getPropertyValue(
                CPN_PENDINGMESSAGECOUNT));
    }

    public void setInstanceID (String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null) throw  new IllegalArgumentException();
        // InstanceID is the key property. typeConversion copies it from the delivered instance
        // into the object path used by the method calls below.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID ()
    {
        return((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    public void setElementName (String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null) throw  new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName ()
    {
        // ElementName is not in typeConversion's list, so it gets no conversion, and the cast
        // expects a String.
        return((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    public void setStartStatisticTime (CIMDateTime pStartStatisticTime)
        throws IllegalArgumentException
    {
        if (pStartStatisticTime == null) throw  new IllegalArgumentException();
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
                          pStartStatisticTime);
    }

    public CIMDateTime getStartStatisticTime ()
    {
        // StartStatisticTime is parsed as an absolute datetime, unlike the wait times and
        // SampleInterval, so on the WSMan path this returns a CIMDateTimeAbsolute or null.
        return ((CIMDateTime) mCimInstance.getPropertyValue(
                CPN_STARTSTATISTICTIME));
    }

    public void setStatisticTime (CIMDateTime pStatisticTime)
        throws IllegalArgumentException
    {
        if (pStatisticTime == null) throw  new IllegalArgumentException();
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
                          pStatisticTime);
    }

    public CIMDateTime getStatisticTime ()
    {
        // Parsed as absolute on the WSMan path, the same way as StartStatisticTime.
        return((CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME));
    }

    public void setSampleInterval (CIMDateTime pSampleInterval)
        throws IllegalArgumentException
    {
        if (pSampleInterval == null) throw  new IllegalArgumentException();
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                          pSampleInterval);
    }

    public CIMDateTime getSampleInterval ()
    {
        // SampleInterval is parsed as an interval on the WSMan path. For example,
        // "00000000000130.000000:000" becomes an interval of one minute thirty seconds.
        return((CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL));
    }

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        // Caption and Description are not converted, so each cast expects the delivered value to
        // be a String.
        return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    public void setDescription(String pDescription) throws
        IllegalArgumentException {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    //Local Instance Methods

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Private Instance Methods

    // Rebuilds the instance with typed property values and key path, for
    // clients that deliver property values as strings.
    private void typeConversion(CIMInstance pInstance) {
        //@formatter:off
        CIMProperty<?> propList[] = {new CIMProperty<>(CPN_EXPIREDMESSAGECOUNT, CIMDataType.UINT64_T, this.getUnsignedInteger64Value(pInstance, CPN_EXPIREDMESSAGECOUNT)),
                                     new CIMProperty<>(CPN_MESSAGECOUNT, CIMDataType.UINT64_T, this.getUnsignedInteger64Value(pInstance, CPN_MESSAGECOUNT)),
                                     new CIMProperty<>(CPN_MESSAGEWAITTIME, CIMDataType.DATETIME_T, this.getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIME)),
                                     new CIMProperty<>(CPN_MESSAGEWAITTIMEMAXTIME, CIMDataType.DATETIME_T, this.getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMEMAXTIME)),
                                     new CIMProperty<>(CPN_MESSAGEWAITTIMEMINTIME, CIMDataType.DATETIME_T, this.getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMEMINTIME)),
                                     new CIMProperty<>(CPN_MESSAGEWAITTIMETOTALTIME, CIMDataType.DATETIME_T, this.getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMETOTALTIME)),
                                     new CIMProperty<>(CPN_PENDINGMESSAGECOUNT, CIMDataType.UINT64_T, this.getUnsignedInteger64Value(pInstance, CPN_PENDINGMESSAGECOUNT)),
                                     new CIMProperty<>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                                     new CIMProperty<>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, this.getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                                     new CIMProperty<>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, this.getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))};
        //@formatter:on

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key is read from the delivered instance's InstanceID. If that property is absent or
        // not a String, getStringValue returns null and the key property carries a null value.
        CIMProperty<?> keyProps[] =
                { new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T,
                        this.getStringValue(pInstance, CPN_INSTANCEID))
                };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // delivered path. Only the key list is replaced, so later method calls address the same
        // object by InstanceID alone.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is applied to the already converted tempInst, so the stored instance has both
        // the typed properties and the new path. This is the only setCIMInstance call on the WSMan
        // branch.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged if it is already typed, and otherwise casts it to String and
     * parses it. For example, "4096" gives 4096, while "-1" or "abc" fail inside the constructor
     * and yield null. A missing property also yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // instanceof is false for a null value, so a property that is present but empty falls
            // to the String branch, and any failure there leaves the result null.
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    // Catching Throwable covers both a ClassCastException from a value of some
                    // other type and a parse error. The trace is printed and null is returned, so
                    // one bad property never stops the constructor.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Works like getUnsignedInteger64Value but parses text as an absolute CIM datetime. A string
     * that is not in absolute form ends in the catch and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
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
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
        // For example, "00000000000500.000000:000" parses to an interval of five minutes. Text
        // that is not in interval form is caught below and becomes null.
        CIMDateTimeInterval propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * There is no parsing here, only a cast. A value that is not a String is caught below, so null
     * is returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Calls GetStartTime with no input arguments and returns the result as UnsignedInteger64.
     */
    public UnsignedInteger64 getStartTime() throws WBEMException
    {
        try
        {
           CIMArgument<?>[] inParams = null;
           CIMArgument<?>[] outParams = null;

           Object obj = null;
           // The target path comes from the stored instance, so on the WSMan path it is the
           // rebuilt path whose only key is InstanceID.
           obj = mWBEMClient.invokeMethod (this.mCimInstance.getObjectPath(),
                                             "GetStartTime", inParams, outParams);

           // The cast sits inside the try, so a result of another type produces the same
           // WBEMException as a failed call.
           return (UnsignedInteger64)obj;

        }
        catch(Throwable t)
        {
            // The caught exception and its CIM status are not attached, so callers see only
            // CIM_ERR_FAILED whatever the cause was.
            throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
        }
    }

    /**
     * Works the same as getStartTime, but invokes GetLastSampleTime. Every failure likewise
     * becomes CIM_ERR_FAILED.
     */
    public UnsignedInteger64 getLastSampleTime() throws WBEMException
    {
        try
        {
           CIMArgument<?>[] inParams = null;
           CIMArgument<?>[] outParams = null;

           Object obj = null;
           obj = mWBEMClient.invokeMethod (this.mCimInstance.getObjectPath(),
                                             "GetLastSampleTime", inParams, outParams);

           return (UnsignedInteger64)obj;

        }
        catch(Throwable t)
        {
            throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
        }
    }

    /**
     * Invokes ResetSelectedStats with SelectedStatistics and returns its result cast to
     * UnsignedInteger32. Any failure, including a result of another type, becomes WBEMException
     * code 1.
     */
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException
    {
        try
        {
           // The caller's array is sent as the single input argument SelectedStatistics, typed as
           // a string array. Its contents are not checked here.
           CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
           CIMArgument<?>[] outParams = null;

           Object obj = null;
           // invokeMethod is called on the stored instance's object path, as in the other two
           // method calls.
           obj = mWBEMClient.invokeMethod (this.mCimInstance.getObjectPath(),
                                             "ResetSelectedStats", inParams, outParams);

           return (UnsignedInteger32)obj;

        }
        catch(Throwable t)
        {
            throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
        }
    }
}
