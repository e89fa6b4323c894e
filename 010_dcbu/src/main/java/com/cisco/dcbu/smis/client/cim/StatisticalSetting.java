/*
 * Wraps a CIM instance of a statistical setting with typed accessors for its start and end
 * statistic times, its sample interval and its descriptive strings. A client whose toString
 * contains WSManClient triggers typeConversion, which rebuilds the three date-time properties and
 * the InstanceID key path from values that may arrive as strings. Any other client has the
 * instance stored unchanged. The two time stamps are parsed only as absolute times. The sample
 * interval is first tried as an interval and then falls back to the absolute parser, so it can end
 * up as either CIMDateTime subtype.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StatisticalSetting extends CIMBase implements CIM_StatisticalSetting {

    private final static String mClassVersion = "2.8.0";
    /**
     * InstanceID is the only key, and it is the only property typeConversion places in the rebuilt
     * object path.
     */
    private final static String mKeys[] = {"InstanceID"};
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_ENDSTATISTICTIME = "EndStatisticTime";
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * Constructor
     * 
     * @param pWBEMClient - The client
     * @param pCIMInstance - The instance
     */
    public StatisticalSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Detection relies solely on this substring of the client's toString. Other clients get
        // the instance as supplied, so its values must already be typed for the getter casts to
        // succeed.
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
        return mKeys;
    }

    @Override
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
            throws IllegalArgumentException {
        // Null is refused before setPropertyValue is reached, so these setters can replace a value
        // but never clear it. The same check guards every setter in this class.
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
    public void setEndStatisticTime(CIMDateTime pEndStatisticTime) throws IllegalArgumentException {
        if (pEndStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENDSTATISTICTIME, CIMDataType.DATETIME_T, pEndStatisticTime);
    }

    @Override
    public CIMDateTime getEndStatisticTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ENDSTATISTICTIME);
    }

    @Override
    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        if (pSampleInterval == null) {
            throw new IllegalArgumentException();
        }
        // Either CIMDateTime subtype is accepted, matching getCIMDateTimeIntervalValue, which can
        // itself produce an absolute value for this property.
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    @Override
    public CIMDateTime getSampleInterval() {
        // Conversion can store an absolute or an interval value here, so callers must not assume
        // the returned CIMDateTime is an interval.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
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
        // Only the three date-time properties are retyped, and the string properties are not
        // listed. SampleInterval is declared as CIMProperty<CIMDateTime> because its helper can
        // return either subtype.
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_ENDSTATISTICTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_ENDSTATISTICTIME)),
                new CIMProperty<CIMDateTime>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                        getCIMDateTimeIntervalValue(
                        pInstance,
                        CPN_SAMPLEINTERVAL))
        };

        // The object path is still the original here; the second derivation below replaces it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key list holds just InstanceID, read by cast, so a missing or non-String value
        // becomes a null key.
        CIMProperty<?>[] keyProps =
                {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // original path, and only the keys are swapped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns an existing CIMDateTimeAbsolute as it is and otherwise parses a string. Returns null
     * when the property is absent or the cast or parse fails, printing the stack trace.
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

    private CIMDateTime getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // The interval form is tried first; for example, the string 00000001020304.000000:000
        // becomes an interval of 1 day, 2 hours, 3 minutes and 4 seconds.
        if (null != property && property.getValue() instanceof CIMDateTimeInterval) {
            return (CIMDateTimeInterval) property.getValue();
        }
        if (null != property && property.getValue() instanceof String) {
            try {
                return new CIMDateTimeInterval((String) property.getValue());
            } catch (IllegalArgumentException e) {
                // Not an interval value; the absolute conversion below is tried instead.
            }
        }
        // Reached for an absent property, a string that is not in interval form, or a value of
        // some other type. A CIMDateTimeAbsolute object passes through the absolute helper
        // unchanged, and an absent property yields null. A string that fits neither form is tried
        // twice: the first failure is silent, and the second prints a stack trace and yields null.
        return getCIMDateTimeAbsoluteValue(pInstance, pPropName);
    }

    /**
     * This helper only casts and never parses; a non-String value is caught and yields null.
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

}
