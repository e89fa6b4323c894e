/*
 * Wraps a CIM instance of a statistical runtime-overview class behind typed getters and setters,
 * and can invoke its ResetSelectedStats method through the stored WBEM client. The constructor
 * decides which instance to store. For a client whose toString contains WSManClient it first runs
 * typeConversion, which uses the four private get...Value helpers to rebuild the date-time and
 * uint32 properties, and the InstanceID key of the object path, from values that may arrive as
 * strings. For any other client the given instance is stored unchanged. Getters read from the
 * inherited mCimInstance and cast, so they rely on the stored values already having typed forms,
 * and setters reject null before writing through setPropertyValue.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StatisticalRuntimeOverview extends CIMBase implements CIM_StatisticalRuntimeOverview {

    /**
     * Class schema version reported by getClassVersion; it is a constant and is not read from the
     * wrapped instance.
     */
    private final static String mClassVersion = "2.8.0";
    /**
     * InstanceID is the only key, and typeConversion rebuilds the object path with exactly this
     * one key property.
     */
    private final static String mKeys[] = {"InstanceID"};
    private static final String CPN_LASTACTIVITY = "LastActivity";
    private static final String CPN_NUMBEROFACTIVEREQUESTS = "NumberOfActiveRequests";
    private static final String CPN_NUMBEROFACTIVEREQUESTORS = "NumberOfActiveRequestors";
    private static final String CPN_AVERAGERESPONSETIME = "AverageResponseTime";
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
     * @param pWBEMClient - The client
     * @param pCIMInstance - The instance
     */
    public StatisticalRuntimeOverview(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // WS-Man transport is recognised only by this substring in the client's toString. Any
        // other client gets the instance stored as given, so its property values must already be
        // typed for the getter casts to succeed.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself rather than a copy, so every instance hands out
        // the same array object.
        return mKeys;
    }

    @Override
    public void setLastActivity(CIMDateTime pLastActivity) throws IllegalArgumentException {
        // Null is rejected before anything is written, so a property can be replaced through this
        // wrapper but never cleared. The same rule holds for every setter in this class.
        if (pLastActivity == null) {
            throw new IllegalArgumentException();
        }
        // DATETIME_T covers both absolute and interval values, so the property stores whatever
        // CIMDateTime subtype the caller passes.
        setPropertyValue(CPN_LASTACTIVITY, CIMDataType.DATETIME_T, pLastActivity);
    }

    @Override
    public CIMDateTime getLastActivity() {
        // The cast relies on the stored value being a CIMDateTime, which typeConversion ensures by
        // storing a CIMDateTimeAbsolute or null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTACTIVITY);
    }

    @Override
    public void setNumberOfActiveRequests(UnsignedInteger32 pNumberOfActiveRequests)
            throws IllegalArgumentException {
        if (pNumberOfActiveRequests == null) {
            throw new IllegalArgumentException();
        }
        // UINT32_T matches the UnsignedInteger32 that typeConversion produces from string input,
        // so values that are set and values that are converted share one type.
        setPropertyValue(CPN_NUMBEROFACTIVEREQUESTS, CIMDataType.UINT32_T, pNumberOfActiveRequests);
    }

    @Override
    public UnsignedInteger32 getNumberOfActiveRequests() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFACTIVEREQUESTS);
    }

    @Override
    public void setNumberOfActiveRequestors(UnsignedInteger32 pNumberOfActiveRequestors)
            throws IllegalArgumentException {
        if (pNumberOfActiveRequestors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NUMBEROFACTIVEREQUESTORS, CIMDataType.UINT32_T,
                pNumberOfActiveRequestors);
    }

    @Override
    public UnsignedInteger32 getNumberOfActiveRequestors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFACTIVEREQUESTORS);
    }

    @Override
    public void setAverageResponseTime(UnsignedInteger32 pAverageResponseTime)
            throws IllegalArgumentException {
        if (pAverageResponseTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AVERAGERESPONSETIME, CIMDataType.UINT32_T, pAverageResponseTime);
    }

    @Override
    public UnsignedInteger32 getAverageResponseTime() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_AVERAGERESPONSETIME);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    @Override
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
            throws IllegalArgumentException {
        if (pStartStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    @Override
    public CIMDateTime getStartStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    @Override
    public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
        if (pStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

    @Override
    public CIMDateTime getStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    @Override
    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        if (pSampleInterval == null) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime subtype is accepted here, while typeConversion only ever produces a
        // CIMDateTimeInterval (or null) for this property.
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    @Override
    public CIMDateTime getSampleInterval() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance with typed property values, since WS-Man clients
     * may deliver them as strings.
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        // Only these seven date-time and uint32 properties are retyped; InstanceID, ElementName,
        // Caption and Description are not in the list. A listed property that is absent or
        // unparseable in the source gets a null value here rather than being left out.
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTACTIVITY, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACTIVITY)),
                new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFACTIVEREQUESTS,
                        CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
                                CPN_NUMBEROFACTIVEREQUESTS)),
                new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFACTIVEREQUESTORS,
                        CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
                                CPN_NUMBEROFACTIVEREQUESTORS)),
                new CIMProperty<UnsignedInteger32>(CPN_AVERAGERESPONSETIME,
                        CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
                                CPN_AVERAGERESPONSETIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL,
                        CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,
                                CPN_SAMPLEINTERVAL))
        };

        // The object path is still the original one at this point; the second derivation below
        // replaces it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // InstanceID is read by a plain cast and becomes the only entry in the new path's key
        // list; if it is missing or not a String, the key value is null.
        CIMProperty<?>[] keyProps =
                {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
        CIMObjectPath op = pInstance.getObjectPath();

        // Every part of the original path is kept except its keys, which are swapped for the
        // rebuilt InstanceID key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The result of both derivations is what the getters and resetSelectedStats later read
        // through mCimInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged if it is already a CIMDateTimeAbsolute and parses it if it is a
     * string. Returns null if the property is absent or the String cast or parse fails, and a
     * failure only prints a stack trace.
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
     * Same pattern for intervals: a DMTF interval string such as 00000001020304.000000:000 parses
     * to 1 day, 2 hours, 3 minutes and 4 seconds. A string in absolute-time form makes the
     * constructor throw, so the method yields null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance,
            String pPropName) {
        CIMDateTimeInterval propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            } else {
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
     * A decimal string is parsed into the unsigned 32-bit range 0 to 4294967295. For example "42"
     * gives 42, while "-1" or "4294967296" throws inside the constructor and the method returns
     * null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * This helper only casts and never parses: a non-String value raises ClassCastException, which
     * is caught, so the result is null.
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
     * Invokes the ResetSelectedStats extrinsic method on this instance.
     * 
     * @param pSelectedStatistics - The statistics to reset
     * @return the method's return value
     * @throws WBEMException
     */
    @Override
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
        try {
            // The single input argument is named SelectedStatistics and typed as a string array;
            // the caller's array, including null, is passed as given.
            CIMArgument<?>[] inParams = {new CIMArgument<String[]>("SelectedStatistics",
                    CIMDataType.STRING_ARRAY_T, pSelectedStatistics)};
            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // The call targets the object path of the currently stored instance, so after WS-Man
            // conversion this is the path rebuilt by typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats",
                    inParams, outParams);

            // A return value that is not an UnsignedInteger32 throws ClassCastException here, and
            // the catch below turns it into a WBEMException as well.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every failure, including a WBEMException from the server, is replaced by a new
            // exception carrying CIM_ERR_FAILED, so callers see that one code and not the original
            // error.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
