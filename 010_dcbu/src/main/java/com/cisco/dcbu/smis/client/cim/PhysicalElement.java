/*
 * Wraps one CIM instance of a physical element and exposes its properties as typed getters and
 * setters over the inherited instance field. Setters reject null and pass the value, with a fixed
 * CIM data type, to the inherited setPropertyValue. Getters read the value by property name and
 * cast it to the Java type. When built with a WS-Man client, the constructor runs typeConversion,
 * which uses the private get*Value helpers to turn delivered values, often strings, into Boolean,
 * datetime and uint16 values. It then rebuilds the object path from the Tag and CreationClassName
 * keys before storing the result.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every accessor here implements CIM_PhysicalElement; mCimInstance, setPropertyValue and
 * setCIMInstance are inherited from CIMBase and are the only state these methods touch.
 */
public class PhysicalElement extends CIMBase implements CIM_PhysicalElement {

    /**
     * Reported unchanged by getClassVersion for every instance.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Key property names in this order; typeConversion builds the object path from the same two
     * properties, so a change here must be matched there.
     */
    private static final String[] mKeys = {"Tag", "CreationClassName"};

    /**
     * These names are used both to look values up in the instance and to build new properties, and
     * lookups go by exact name, so each must match the property name the server delivers.
     */
    private static final String CPN_TAG = "Tag";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_ELEMENTNAME = "ElementName";

    private static final String CPN_MANUFACTURER = "Manufacturer";
    private static final String CPN_MODEL = "Model";
    private static final String CPN_SKU = "SKU";
    private static final String CPN_SERIALNUMBER = "SerialNumber";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_PARTNUMBER = "PartNumber";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWEREDON = "PoweredOn";
    private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
    private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
    private static final String CPN_USERTRACKING = "UserTracking";
    private static final String CPN_CANBEFRUED = "CanBeFRUed";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";

    /**
     * InstanceID and Caption use the same string handling as the others, but they are not keys and
     * typeConversion leaves them as delivered.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";

    // *********************
    // CONSTRUCTORS
    // *********************

    public PhysicalElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The super call must come first, so the superclass sees the raw instance; the branch
        // below then stores either a converted copy or the instance unchanged. The test depends
        // only on the client's toString text containing that substring.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to proper CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    // ***********************
    // CLASS RELATED
    // ***********************

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // ************************
    // CONFIGURATION
    // ************************

    @Override
    public void setTag(String pTag) throws IllegalArgumentException {
        // Null is rejected before anything is stored, so a failed call leaves the instance as it
        // was; every setter in this class follows the same pattern.
        if (pTag == null)
            throw new IllegalArgumentException();
        // Each setter pairs its property with one fixed CIM type passed to setPropertyValue:
        // STRING_T for text, BOOLEAN_T, DATETIME_T, UINT16_T, or the uint16 and string array
        // types.
        setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
    }

    @Override
    public String getTag() {
        // The cast assumes the stored value already has the matching Java type; a missing value
        // comes back as null. With a WS-Man client, typeConversion ensures this for the non-string
        // properties; otherwise values are returned as the server delivered them.
        return (String) mCimInstance.getPropertyValue(CPN_TAG);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    @Override
    public void setManufacturer(String pManufacturer) throws IllegalArgumentException {
        if (pManufacturer == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
    }

    @Override
    public String getManufacturer() {
        return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
    }

    @Override
    public void setModel(String pModel) throws IllegalArgumentException {
        if (pModel == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
    }

    @Override
    public String getModel() {
        return (String) mCimInstance.getPropertyValue(CPN_MODEL);
    }

    @Override
    public void setSKU(String pSKU) throws IllegalArgumentException {
        if (pSKU == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
    }

    @Override
    public String getSKU() {
        return (String) mCimInstance.getPropertyValue(CPN_SKU);
    }

    @Override
    public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException {
        if (pSerialNumber == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
    }

    @Override
    public String getSerialNumber() {
        return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
    }

    @Override
    public void setVersion(String pVersion) throws IllegalArgumentException {
        if (pVersion == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    @Override
    public String getVersion() {
        return (String) mCimInstance.getPropertyValue(CPN_VERSION);
    }

    @Override
    public void setPartNumber(String pPartNumber) throws IllegalArgumentException {
        if (pPartNumber == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
    }

    @Override
    public String getPartNumber() {
        return (String) mCimInstance.getPropertyValue(CPN_PARTNUMBER);
    }

    @Override
    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
    }

    @Override
    public String getOtherIdentifyingInfo() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    @Override
    public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException {
        if (pPoweredOn == null)
            throw new IllegalArgumentException();
        // Takes the boxed Boolean, so null can be caught and rejected instead of being unboxed.
        setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
    }

    @Override
    public Boolean getPoweredOn() {
        // After typeConversion this is a Boolean or null; a delivered string such as "TRUE" will
        // already have become Boolean.TRUE.
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWEREDON);
    }

    @Override
    public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException {
        if (pManufactureDate == null)
            throw new IllegalArgumentException();
        // Any CIMDateTime is accepted here, absolute or interval, whereas typeConversion only ever
        // produces CIMDateTimeAbsolute values.
        setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
    }

    @Override
    public CIMDateTime getManufactureDate() {
        // Holds a CIMDateTimeAbsolute after conversion, or null if the delivered string could not
        // be parsed.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
    }

    @Override
    public void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException {
        if (pVendorEquipmentType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
    }

    @Override
    public String getVendorEquipmentType() {
        return (String) mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
    }

    @Override
    public void setUserTracking(String pUserTracking) throws IllegalArgumentException {
        if (pUserTracking == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
    }

    @Override
    public String getUserTracking() {
        return (String) mCimInstance.getPropertyValue(CPN_USERTRACKING);
    }

    @Override
    public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException {
        if (pCanBeFRUed == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
    }

    @Override
    public Boolean getCanBeFRUed() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_CANBEFRUED);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        // The whole array is stored under a uint16 array type; an empty array is accepted, and
        // only null is rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // After conversion from a single delivered string such as "2", this is the one-element
        // array [2].
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        // Stored as a string array; typeConversion rebuilds this property too, although its values
        // are already text.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        // A single uint16 value, unlike OperationalStatus, which is an array.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        // Null when the value was missing, or when it failed to parse during conversion.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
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

    // ********************
    // USAGE
    // ********************

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds only the six non-string properties and StatusDescriptions, then the object path;
     * scalar string properties keep the values as delivered. Each converted property is still
     * included when its helper returns null, carrying a null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        // First work on part of the instance
        CIMProperty<?>[] propList =
            new CIMProperty[]{new CIMProperty<Boolean>(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(
                                                           pInstance, CPN_POWEREDON)),
                              new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T,
                                                                   getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),
                              new CIMProperty<Boolean>(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(
                                                           pInstance, CPN_CANBEFRUED)),
                              new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                                                                   getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                              new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                                                                   getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                              new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                                                                 getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                              new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
        // tempInst carries the seven converted values in place of the delivered ones. The code
        // after this rebuilds the object path: it keeps the scheme, host, port, namespace, class
        // name and XML schema name of the delivered path, and replaces its keys with exactly Tag
        // and CreationClassName, read as strings. The path's keys therefore match mKeys whatever
        // keys the delivered path had.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Now we need to reset the object path
        // First get the list of keys
        CIMProperty<?>[] keyProps =
            new CIMProperty[]{new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance,
                                                                                                    CPN_TAG)),
                              new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                                                      getStringValue(pInstance, CPN_CREATIONCLASSNAME))};
        // Now we have the list of keys, lets get the object path
        CIMObjectPath op = pInstance.getObjectPath();
        // Now we need to derive the object path with proper keys
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                              keyProps, op.getXmlSchemaName());
        // Reset the instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Reads a property as a String. It returns null when the property is absent or its value is
     * null. If the value is of another type, the cast fails, the exception is caught, its stack
     * trace is printed and null is kept. Here it supplies the two key values for the rebuilt path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // The cast is the only type check; no conversion from other types happens in this
                // helper.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value unchanged when it is already a Boolean; otherwise it treats the value as a
     * String, so "True" gives TRUE and "false" gives FALSE. An absent property gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // instanceof is false for null, so a null value takes the else branch and comes back
            // null there.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) gives TRUE only for "true" in any letter case; "yes" or
                    // "1" give FALSE, not null. A null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // A value that is neither Boolean nor String, such as an Integer, fails the
                    // cast and lands here. Only this property is lost (left null); typeConversion
                    // goes on with the rest.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Keeps a value that is already a CIMDateTimeAbsolute; otherwise it parses the String form
     * with the CIMDateTimeAbsolute constructor. A non-String value, such as an interval, or a
     * string the constructor rejects is caught here, its trace is printed and the result stays
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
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
     * Accepts three delivered shapes. An UnsignedInteger16 array is kept as is. A String array is
     * converted element by element, so {"2","6"} becomes [2, 6]. A single String is wrapped, so
     * "2" becomes [2]. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // Each element is parsed on its own. One non-numeric or
                                // out-of-range entry, such as "70000" (above 65535), throws, and
                                // the catch below discards the whole array.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        // Covers a server that sends one status value as a plain string instead of
                        // a list.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The reset is needed because the array may already be allocated and partly
                    // filled when a later element fails, so callers get null and never a partial
                    // array.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Keeps a value that is already an UnsignedInteger16; otherwise it parses the String, so "5"
     * becomes 5. A non-numeric string, a value outside 0 to 65535, or a non-String value is
     * caught, its trace is printed and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
