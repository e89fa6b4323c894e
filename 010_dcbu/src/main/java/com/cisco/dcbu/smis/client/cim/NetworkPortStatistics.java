/*
 * Wraps one CIM_NetworkPortStatistics instance (byte and packet counters, sample times and
 * descriptive text) behind typed getters and setters, each reading or writing a named property of
 * the instance held by CIMBase. The constructor picks one of two paths: for a client whose
 * toString contains "WSManClient" it rebuilds the instance through typeConversion so counters,
 * times and the key carry proper CIM types; for any other client it stores the instance as given.
 * Once built, every getter casts the stored property value, and resetSelectedStats calls the
 * ResetSelectedStats method on the instance's object path through the same client.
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

// Wrapper class for CIM_NetworkPortStatistics
public class NetworkPortStatistics extends CIMBase implements
        CIM_NetworkPortStatistics {
    /**
     * Version string of the CIM class this wrapper targets, handed back unchanged by
     * getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * InstanceID is the only key property; typeConversion rebuilds the object path from exactly
     * this one key, so the two must stay in step.
     */
    private static final String mKeys[] = new String[] {
            "InstanceID", };
    /**
     * Property names as they appear on the CIM instance; both the accessors and typeConversion
     * look properties up by these strings.
     */
    private static final String CPN_BYTESTRANSMITTED = "BytesTransmitted";
    private static final String CPN_BYTESRECEIVED = "BytesReceived";
    private static final String CPN_PACKETSTRANSMITTED = "PacketsTransmitted";
    private static final String CPN_PACKETSRECEIVED = "PacketsReceived";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    // Standard constructor
    public NetworkPortStatistics(WBEMClient wbemClient, CIMInstance cimInst) {
        super(wbemClient, cimInst);
        // The client type is decided by its toString text, so a client whose description contains
        // "WSManClient" gets its property values converted before storage, while every other
        // client's instance is stored as it arrived.
        if (wbemClient.toString().contains("WSManClient")) {
            typeConversion(cimInst);
        } else {
            setCIMInstance(cimInst);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setBytesTransmitted(UnsignedInteger64 val)
            throws IllegalArgumentException {
        // Null is refused before anything is written, so an accessor never stores a null through
        // this wrapper; the other setters follow the same rule.
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BYTESTRANSMITTED, CIMDataType.UINT64_T, val);
    }

    public UnsignedInteger64 getBytesTransmitted() {
        // The cast relies on the property holding an UnsignedInteger64; on the WS-Man path
        // typeConversion ensures that, otherwise it depends on the instance the client returned.
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_BYTESTRANSMITTED));
    }

    public void setBytesReceived(UnsignedInteger64 val)
            throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BYTESRECEIVED, CIMDataType.UINT64_T, val);
    }

    public UnsignedInteger64 getBytesReceived() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_BYTESRECEIVED));
    }

    public void setPacketsTransmitted(UnsignedInteger64 val)
            throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PACKETSTRANSMITTED, CIMDataType.UINT64_T, val);
    }

    public UnsignedInteger64 getPacketsTransmitted() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_PACKETSTRANSMITTED));
    }

    public void setPacketsReceived(UnsignedInteger64 val)
            throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PACKETSRECEIVED, CIMDataType.UINT64_T, val);
    }

    public UnsignedInteger64 getPacketsReceived() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_PACKETSRECEIVED));
    }

    public void setInstanceID(String val) throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, val);
    }

    public String getInstanceID() {
        return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    public void setElementName(String val) throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, val);
    }

    public String getElementName() {
        return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    public void setStartStatisticTime(CIMDateTime val)
            throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, val);
    }

    public CIMDateTime getStartStatisticTime() {
        return ((CIMDateTime) mCimInstance
                .getPropertyValue(CPN_STARTSTATISTICTIME));
    }

    public void setStatisticTime(CIMDateTime val)
            throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, val);
    }

    public CIMDateTime getStatisticTime() {
        return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME));
    }

    public void setSampleInterval(CIMDateTime val)
            throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, val);
    }

    public CIMDateTime getSampleInterval() {
        return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL));
    }

    public void setCaption(String val) throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, val);
    }

    public String getCaption() {
        return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    public void setDescription(String val) throws IllegalArgumentException {
        if (val == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, val);
    }

    public String getDescription() {
        return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the CIMInstance so that the UnsignedInteger64 and datetime
     * properties, and the key property of the object path, have the correct
     * type.
     */
    private void typeConversion(CIMInstance localInst) {
        // Seven properties are rebuilt with explicit CIM types: the four counters as uint64,
        // StartStatisticTime and StatisticTime as absolute datetimes, and SampleInterval as an
        // interval datetime. A helper that cannot convert a value yields null, so that property is
        // built with a null value.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_BYTESTRANSMITTED,
                        CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(localInst, CPN_BYTESTRANSMITTED)),

                new CIMProperty(CPN_BYTESRECEIVED,
                        CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(localInst, CPN_BYTESRECEIVED)),

                new CIMProperty(CPN_PACKETSTRANSMITTED,
                        CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(localInst, CPN_PACKETSTRANSMITTED)),

                new CIMProperty(CPN_PACKETSRECEIVED,
                        CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(localInst, CPN_PACKETSRECEIVED)),

                new CIMProperty(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(localInst, CPN_STARTSTATISTICTIME)),

                new CIMProperty(CPN_STATISTICTIME,
                        CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(localInst, CPN_STATISTICTIME)),

                new CIMProperty(CPN_SAMPLEINTERVAL,
                        CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(localInst, CPN_SAMPLEINTERVAL)),

        };

        // Deriving first gives an instance with the typed properties but still the original object
        // path; the key is fixed in a second step below.
        CIMInstance tempInst = localInst.deriveInstance(propList);
        // Setting of keys
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_INSTANCEID,
                        CIMDataType.STRING_T,
                        getStringValue(localInst, CPN_INSTANCEID)),

        };

        // The scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, and only the key list is replaced by the InstanceID read as a string.
        CIMObjectPath op = localInst.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty[]) keyProps,
                op.getXmlSchemaName());
        // The second derivation attaches the rebuilt path, and only this final instance is stored,
        // so the converted properties and the converted key always arrive together.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance localInst,
            String propName) {
        UnsignedInteger64 propertyValue = null;
        // A missing property skips all conversion and returns null.
        CIMProperty property = localInst.getProperty(propName);
        if (null != property) {
            // A value that is already an UnsignedInteger64 is passed through; anything else is
            // treated as decimal text, so "1024" becomes an UnsignedInteger64 of 1024.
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

    private String getStringValue(CIMInstance localInst, String propName) {
        String propertyValue = null;
        CIMProperty property = localInst.getProperty(propName);
        if (null != property) {
            try {
                // Only a String value is returned; any other value type fails the cast, the
                // failure is printed, and the result is null.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance localInst, String propName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = localInst.getProperty(propName);
        if (null != property) {
            // An absolute datetime already in that form is passed through; other values must be
            // text in the CIM datetime format, and any parse or cast failure leaves the result
            // null.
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
     * Same as getCIMDateTimeAbsoluteValue, but parses a CIM datetime interval. Input that does not
     * parse yields null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(
            CIMInstance localInst, String propName) {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty property = localInst.getProperty(propName);
        if (null != property) {
            // SampleInterval is parsed as an interval rather than an absolute time, so text such
            // as "00000001020304.000000:000" reads as 1 day, 2 hours, 3 minutes and 4 seconds.
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            } else {
                // As in the other helpers, every Throwable from the cast or the parse is caught,
                // printed, and turned into a null result.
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

    @Override
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
            throws WBEMException {
        try {
            // The selected statistic names are passed unchanged as one string-array argument named
            // SelectedStatistics.
            CIMArgument[] inParams = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument[] outParams = null;
            Object obj = null;

            // The method is invoked on the stored instance's object path, so on the WS-Man path it
            // uses the key rebuilt by typeConversion; the output-argument array handed over is
            // null.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "ResetSelectedStats", inParams, outParams);

            // The method's return value must be an UnsignedInteger32; anything else fails this
            // cast and lands in the catch below.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Any failure, whether from the client call or from the cast, is reported as a new
            // WBEMException with CIM_ERR_FAILED, without the original exception attached, so
            // callers see only the generic failure code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
