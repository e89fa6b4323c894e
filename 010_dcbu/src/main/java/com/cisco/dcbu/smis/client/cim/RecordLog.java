/*
 * Wraps a CIM instance for a record log keyed by InstanceID, with typed getters and setters for
 * its record counts, overwrite policy, states, dates and status properties. It also invokes the
 * ClearLog and RequestStateChange methods through the client. For a client whose text form
 * contains "WSManClient", the constructor runs typeConversion: private converters turn string
 * values into unsigned integers, absolute datetimes and arrays, and the object path is rebuilt
 * with InstanceID as its key. Other instances are stored unchanged. Getters cast the stored values
 * directly, and both method calls send the stored instance's object path.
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

public class RecordLog extends CIMBase implements CIM_RecordLog {

    private static final String mClassVersion = "2.19.0";
    /**
     * The single key name, returned by getKeyPropertyNames and matching keyProps in
     * typeConversion; the array is shared, not copied.
     */
    private static final String[] mKeys = {"InstanceID", };
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_MAXNUMBEROFRECORDS = "MaxNumberOfRecords";
    private static final String CPN_CURRENTNUMBEROFRECORDS = "CurrentNumberOfRecords";
    private static final String CPN_OVERWRITEPOLICY = "OverwritePolicy";
    private static final String CPN_LOGSTATE = "LogState";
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
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public RecordLog(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Conversion runs here, before any getter, because each getter casts the stored value
        // straight to its class; a string left in MaxNumberOfRecords, for instance, would fail the
        // UnsignedInteger64 cast.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Property Accessor Methods.
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Each setter rejects null with IllegalArgumentException before setPropertyValue is
        // reached, so no property can be set to null through these methods.
        if (pInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setMaxNumberOfRecords(UnsignedInteger64 pMaxNumberOfRecords) throws IllegalArgumentException {
        if (pMaxNumberOfRecords == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXNUMBEROFRECORDS, CIMDataType.UINT64_T, pMaxNumberOfRecords);
    }

    public UnsignedInteger64 getMaxNumberOfRecords() {
        // Gives null when the property is absent or its text could not be parsed during
        // conversion; any stored value other than an UnsignedInteger64 throws ClassCastException.
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_MAXNUMBEROFRECORDS);
    }

    public void setCurrentNumberOfRecords(UnsignedInteger64 pCurrentNumberOfRecords) throws IllegalArgumentException {
        if (pCurrentNumberOfRecords == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CURRENTNUMBEROFRECORDS, CIMDataType.UINT64_T, pCurrentNumberOfRecords);
    }

    public UnsignedInteger64 getCurrentNumberOfRecords() {
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFRECORDS);
    }

    public void setOverwritePolicy(UnsignedInteger16 pOverwritePolicy) throws IllegalArgumentException {
        if (pOverwritePolicy == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OVERWRITEPOLICY, CIMDataType.UINT16_T, pOverwritePolicy);
    }

    public UnsignedInteger16 getOverwritePolicy() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_OVERWRITEPOLICY);
    }

    public void setLogState(UnsignedInteger16 pLogState) throws IllegalArgumentException {
        if (pLogState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LOGSTATE, CIMDataType.UINT16_T, pLogState);
    }

    public UnsignedInteger16 getLogState() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_LOGSTATE);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String) this.mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        // After conversion this holds a CIMDateTimeAbsolute, a subclass of CIMDateTime, so the
        // cast passes; interval values come out of the converter as null.
        return (CIMDateTime) this.mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime) this.mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) this.mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        // After conversion a single string value reads back here as a one-element array, for
        // example "2" as [2].
        return (UnsignedInteger16[]) this.mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[]) this.mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String) this.mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) this.mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Only numeric, datetime, uint16-array and string-array properties are listed. Scalar string
     * properties such as Name, Caption and Status stay as received. Each converter returns null on
     * failure, so a property that fails to parse is still added, with a null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name with the same CIM type that its setter uses, for
        // example UINT64_T for both record counts, together with the converted value.
        CIMProperty<?>[] propList =
            {new CIMProperty(CPN_MAXNUMBEROFRECORDS, CIMDataType.UINT64_T,
                             getUnsignedInteger64Value(pInstance, CPN_MAXNUMBEROFRECORDS)),
             new CIMProperty(CPN_CURRENTNUMBEROFRECORDS, CIMDataType.UINT64_T,
                             getUnsignedInteger64Value(pInstance, CPN_CURRENTNUMBEROFRECORDS)),
             new CIMProperty(CPN_OVERWRITEPOLICY, CIMDataType.UINT16_T,
                             getUnsignedInteger16Value(pInstance, CPN_OVERWRITEPOLICY)),
             new CIMProperty(CPN_LOGSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LOGSTATE)),
             new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                             getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
             new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                             getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
             new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                             getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
             new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                             getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
             new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                             getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
             new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                             getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
             new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                             getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
             new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)), };

        // The listed properties replace their same-named originals; properties not listed, such as
        // Name, Caption and InstanceID, carry over from pInstance as they were.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        /*  update key properties */
        CIMProperty<?>[] keyProps =
            {new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)), };

        CIMObjectPath op = pInstance.getObjectPath();

        // Only the key list changes, so the path later sent by clearLog and requestStateChange
        // keeps the received scheme, host, port, namespace, class name and schema.
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                              keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Unlike the other converters this does no parsing. A String value is returned, a missing
     * property gives null, and any other type fails the cast, which is caught and also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                //Try casting as a String
                propertyValue = (String) property.getValue();

            }
            //ignore; we tried our best
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * An existing UnsignedInteger64 is returned as is, and the string "500" becomes the value 500.
     * "-1" or "abc" throws inside the constructor, is caught and gives null, as does a value of
     * any other class, which fails the String cast.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            //First trying casting as a UnsignedInteger64
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    //Try casting as a String
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);

                }
                //ignore; we tried our best
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same pattern for uint16, whose range is 0 to 65535: "3" becomes 3, while "70000" is out of
     * range, throws in the constructor and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            //First trying casting as a UnsignedInteger16
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    //Try casting as a String
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);

                }
                //ignore; we tried our best
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * An existing CIMDateTimeAbsolute is kept, and a String is parsed by the
     * CIMDateTimeAbsolute(String) constructor; text that is not an absolute datetime throws there
     * and gives null. A CIMDateTimeInterval value fails the String cast, so it also gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            //First trying casting as a CIMDateTimeAbsolute
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    //Try casting as a String
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);

                }
                //ignore; we tried our best
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Accepts three input shapes. A uint16 array is returned as is; a String[] is parsed entry by
     * entry, for example {"2","5"} to [2, 5]; any other value is cast to one String and wrapped,
     * so "2" becomes [2]. A value that fits none of these fails a cast and gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            //First trying casting as a UnsignedInteger16[]
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                //Try casting as a String[]
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // If one entry fails to parse, the catch below makes the whole result
                            // null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    //Try casting as a String
                    else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);

                    }
                }
                //ignore; we tried our best
                catch (Throwable th) {
                    th.printStackTrace();
                    // Reset so that a partly filled array from the String[] loop is not returned:
                    // {"2","x"} gives null rather than [2, null].
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }


    // Operation Invocation Method.
    public UnsignedInteger32 clearLog() throws WBEMException {
        // Invokes ClearLog with no input arguments on the stored instance's path and casts the
        // result to UnsignedInteger32. Any failure, whether the client throws or the result has
        // another type, becomes a WBEMException with CIM_ERR_FAILED, and the original cause is not
        // attached.
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The path must carry the key; after typeConversion it is the rebuilt path with
            // InstanceID.
            obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "ClearLog", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    // Operation Invocation Method.
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            // Only RequestedState and TimeoutPeriod are sent, and neither is checked for null
            // here.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // As in clearLog, every failure, including a result that is not an UnsignedInteger32,
            // surfaces only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
