/*
 * Wraps one CIM PhysicalFrame instance fetched through a javax.wbem client and exposes each of its
 * properties as a typed getter and setter pair, keyed by the CPN_ name constants. The constructor
 * chooses the path: for a client whose string form contains WSManClient, typeConversion re-types
 * the raw values with the private get...Value parsers and rebuilds the object path from the Tag
 * and CreationClassName keys; for any other client, the instance is stored as given. Getters then
 * cast straight out of the inherited mCimInstance, so they rely on that conversion having run when
 * it was needed. isCompatible is the one call that goes back to the server.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PhysicalFrame extends CIMBase implements CIM_PhysicalFrame {
    
    /**
     * Returned as is by getClassVersion; nothing in this class compares or parses it.
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * Key property names, in the same order as the keyProps array that typeConversion builds for
     * the object path.
     */
    private static final String[] mKeys = {"Tag","CreationClassName"};
    
    /**
     * Each name is used by the matching accessor pair and, for every name typeConversion lists, by
     * typeConversion as well. The text is the lookup key into the instance, so it must equal the
     * CIM property name exactly.
     */
    private static final String CPN_CABLEMANAGEMENTSTRATEGY = "CableManagementStrategy";
    private static final String CPN_SERVICEPHILOSOPHY = "ServicePhilosophy";
    private static final String CPN_SERVICEDESCRIPTIONS = "ServiceDescriptions";
    private static final String CPN_LOCKPRESENT = "LockPresent";
    private static final String CPN_AUDIBLEALARM = "AudibleAlarm";
    private static final String CPN_VISIBLEALARM = "VisibleAlarm";
    private static final String CPN_SECURITYBREACH = "SecurityBreach";
    private static final String CPN_BREACHDESCRIPTION = "BreachDescription";
    private static final String CPN_ISLOCKED = "IsLocked";
    private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
    private static final String CPN_REMOVABLE = "Removable";
    private static final String CPN_REPLACEABLE = "Replaceable";
    private static final String CPN_HOTSWAPPABLE = "HotSwappable";
    private static final String CPN_HEIGHT = "Height";
    private static final String CPN_DEPTH = "Depth";
    private static final String CPN_WIDTH = "Width";
    private static final String CPN_WEIGHT = "Weight";
    private static final String CPN_PACKAGETYPE = "PackageType";
    private static final String CPN_OTHERPACKAGETYPE = "OtherPackageType";
    private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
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
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";

    /**
     * pWBEMClient must not be null, because its toString() is read to choose the branch below.
     */
    public PhysicalFrame(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
         // The transport is detected by a text match on toString(), not by type. A
         // WSManClient-like string form sends the instance through typeConversion, which parses
         // string values into CIM types: for example, a HealthState held as the string "5" becomes
         // UnsignedInteger16 5.
         if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Any other client is taken to have delivered typed values already, so the instance is
            // passed to setCIMInstance unchanged and no parsing is done.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() { return mClassVersion; }
    /**
     * Hands out the shared static array itself, so callers must treat it as read-only; a write
     * into it would change the keys seen by every PhysicalFrame.
     */
    public String[] getKeyPropertyNames() { return mKeys; }

    /**
     * All setters follow one pattern. Null is refused with IllegalArgumentException before
     * anything is written, so no setter can clear a property to null. A non-null value goes to the
     * inherited setPropertyValue together with the CIM type for that name.
     */
    public void setCableManagementStrategy(String pCableManagementStrategy) throws IllegalArgumentException {
        if (pCableManagementStrategy == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CABLEMANAGEMENTSTRATEGY, CIMDataType.STRING_T, pCableManagementStrategy);
    }
    
    /**
     * All getters follow one pattern: the value is read from mCimInstance and cast to the Java
     * type the matching setter writes. A stored value of another Java type, such as a String that
     * typeConversion did not parse, makes the cast throw ClassCastException. A null value comes
     * back as null.
     */
    public String getCableManagementStrategy() {
        return (String)mCimInstance.getPropertyValue(CPN_CABLEMANAGEMENTSTRATEGY);
    }

    /**
     * Array setters pass UINT16_ARRAY_T or STRING_ARRAY_T and hand the array on as given. An empty
     * array is accepted, because only null is checked.
     */
    public void setServicePhilosophy(UnsignedInteger16[] pServicePhilosophy) throws IllegalArgumentException {
        if (pServicePhilosophy == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SERVICEPHILOSOPHY, CIMDataType.UINT16_ARRAY_T, pServicePhilosophy);
    }
    
    public UnsignedInteger16[] getServicePhilosophy() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SERVICEPHILOSOPHY);
    }

    public void setServiceDescriptions(String[] pServiceDescriptions) throws IllegalArgumentException {
        if (pServiceDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SERVICEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pServiceDescriptions);
    }
    
    public String[] getServiceDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_SERVICEDESCRIPTIONS);
    }

    public void setLockPresent(Boolean pLockPresent) throws IllegalArgumentException {
        if (pLockPresent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LOCKPRESENT, CIMDataType.BOOLEAN_T, pLockPresent);
    }
    
    public Boolean getLockPresent() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_LOCKPRESENT);
    }

    public void setAudibleAlarm(Boolean pAudibleAlarm) throws IllegalArgumentException {
        if (pAudibleAlarm == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_AUDIBLEALARM, CIMDataType.BOOLEAN_T, pAudibleAlarm);
    }
    
    public Boolean getAudibleAlarm() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_AUDIBLEALARM);
    }

    public void setVisibleAlarm(Boolean pVisibleAlarm) throws IllegalArgumentException {
        if (pVisibleAlarm == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, pVisibleAlarm);
    }
    
    public Boolean getVisibleAlarm() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_VISIBLEALARM);
    }

    /**
     * UnsignedInteger16 range-checks its value when it is constructed, so only null is tested
     * here.
     */
    public void setSecurityBreach(UnsignedInteger16 pSecurityBreach) throws IllegalArgumentException {
        if (pSecurityBreach == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SECURITYBREACH, CIMDataType.UINT16_T, pSecurityBreach);
    }
    
    public UnsignedInteger16 getSecurityBreach() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SECURITYBREACH);
    }

    public void setBreachDescription(String pBreachDescription) throws IllegalArgumentException {
        if (pBreachDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_BREACHDESCRIPTION, CIMDataType.STRING_T, pBreachDescription);
    }
    
    public String getBreachDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_BREACHDESCRIPTION);
    }

    public void setIsLocked(Boolean pIsLocked) throws IllegalArgumentException {
        if (pIsLocked == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
    }
    
    public Boolean getIsLocked() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ISLOCKED);
    }

    public void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException {
        if (pRemovalConditions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, pRemovalConditions);
    }
    
    public UnsignedInteger16 getRemovalConditions() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
    }

    public void setRemovable(Boolean pRemovable) throws IllegalArgumentException {
        if (pRemovable == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, pRemovable);
    }
    
    public Boolean getRemovable() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_REMOVABLE);
    }

    public void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException {
        if (pReplaceable == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, pReplaceable);
    }
    
    public Boolean getReplaceable() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_REPLACEABLE);
    }

    public void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException {
        if (pHotSwappable == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, pHotSwappable);
    }
    
    public Boolean getHotSwappable() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
    }

    /**
     * Dimension and weight setters use REAL32_T, which matches the Float that getFloatValue
     * produces in typeConversion. A value such as Float.NaN is not rejected.
     */
    public void setHeight(Float pHeight) throws IllegalArgumentException {
        if (pHeight == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEIGHT, CIMDataType.REAL32_T, pHeight);
    }
    
    public Float getHeight() {
        return (Float)mCimInstance.getPropertyValue(CPN_HEIGHT);
    }

    public void setDepth(Float pDepth) throws IllegalArgumentException {
        if (pDepth == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPTH, CIMDataType.REAL32_T, pDepth);
    }
    
    public Float getDepth() {
        return (Float)mCimInstance.getPropertyValue(CPN_DEPTH);
    }

    public void setWidth(Float pWidth) throws IllegalArgumentException {
        if (pWidth == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_WIDTH, CIMDataType.REAL32_T, pWidth);
    }
    
    public Float getWidth() {
        return (Float)mCimInstance.getPropertyValue(CPN_WIDTH);
    }

    public void setWeight(Float pWeight) throws IllegalArgumentException {
        if (pWeight == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_WEIGHT, CIMDataType.REAL32_T, pWeight);
    }
    
    public Float getWeight() {
        return (Float)mCimInstance.getPropertyValue(CPN_WEIGHT);
    }

    public void setPackageType(UnsignedInteger16 pPackageType) throws IllegalArgumentException {
        if (pPackageType == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PACKAGETYPE, CIMDataType.UINT16_T, pPackageType);
    }
    
    public UnsignedInteger16 getPackageType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGETYPE);
    }

    public void setOtherPackageType(String pOtherPackageType) throws IllegalArgumentException {
        if (pOtherPackageType == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, pOtherPackageType);
    }
    
    public String getOtherPackageType() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE);
    }

    public void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException {
        if (pVendorCompatibilityStrings == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, pVendorCompatibilityStrings);
    }
    
    public String[] getVendorCompatibilityStrings() {
        return (String[])mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
    }

    /**
     * Tag is one of the two names in mKeys, and typeConversion copies it into the object path.
     * This setter, however, only goes through setPropertyValue.
     */
    public void setTag(String pTag) throws IllegalArgumentException {
        if (pTag == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
    }
    
    public String getTag() {
        return (String)mCimInstance.getPropertyValue(CPN_TAG);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * CreationClassName is the second key in mKeys. Like Tag, it is read as a plain String in
     * typeConversion instead of being parsed.
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void setManufacturer(String pManufacturer) throws IllegalArgumentException {
        if (pManufacturer == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
    }
    
    public String getManufacturer() {
        return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER);
    }

    public void setModel(String pModel) throws IllegalArgumentException {
        if (pModel == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
    }
    
    public String getModel() {
        return (String)mCimInstance.getPropertyValue(CPN_MODEL);
    }

    public void setSKU(String pSKU) throws IllegalArgumentException {
        if (pSKU == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
    }
    
    public String getSKU() {
        return (String)mCimInstance.getPropertyValue(CPN_SKU);
    }

    public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException {
        if (pSerialNumber == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
    }
    
    public String getSerialNumber() {
        return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
    }

    public void setVersion(String pVersion) throws IllegalArgumentException {
        if (pVersion == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }
    
    public String getVersion() {
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }

    public void setPartNumber(String pPartNumber) throws IllegalArgumentException {
        if (pPartNumber == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
    }
    
    public String getPartNumber() {
        return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER);
    }

    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
    }
    
    public String getOtherIdentifyingInfo() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException {
        if (pPoweredOn == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
    }
    
    public Boolean getPoweredOn() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON);
    }

    /**
     * Accepts any CIMDateTime, while typeConversion stores the CIMDateTimeAbsolute subtype; both
     * are sent as DATETIME_T.
     */
    public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException {
        if (pManufactureDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
    }
    
    /**
     * On a converted instance the value is a CIMDateTimeAbsolute, which this cast returns as its
     * CIMDateTime supertype.
     */
    public CIMDateTime getManufactureDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
    }

    public void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException {
        if (pVendorEquipmentType == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
    }
    
    public String getVendorEquipmentType() {
        return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
    }

    public void setUserTracking(String pUserTracking) throws IllegalArgumentException {
        if (pUserTracking == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
    }
    
    public String getUserTracking() {
        return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING);
    }

    public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException {
        if (pCanBeFRUed == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
    }
    
    public Boolean getCanBeFRUed() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    
    /**
     * The cast accepts both the typed array from a non-WSMan client and the array built by
     * getUnsignedInteger16ArrValue. A single parsed string arrives here as a one-element array.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * InstanceID is not in mKeys, so typeConversion neither parses it nor puts it into the object
     * path; it keeps whatever value it arrived with.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Empty body: the handle is not stored and no WBEMException is thrown.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    private void typeConversion (CIMInstance pInstance) {
        // Only the properties listed here are re-typed. String properties are absent from this
        // list and keep whatever value they arrived with. A new non-string
        // property must be added here, or its typed getter will meet the raw value.
        CIMProperty[] propList =
        {
            new CIMProperty(CPN_SERVICEPHILOSOPHY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SERVICEPHILOSOPHY)),
            new CIMProperty(CPN_LOCKPRESENT, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_LOCKPRESENT)),
            new CIMProperty(CPN_AUDIBLEALARM, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_AUDIBLEALARM)),
            new CIMProperty(CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_VISIBLEALARM)),
            new CIMProperty(CPN_SECURITYBREACH, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECURITYBREACH)),
            new CIMProperty(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISLOCKED)),
            new CIMProperty(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS)),
            new CIMProperty(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REMOVABLE)),
            new CIMProperty(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPLACEABLE)),
            new CIMProperty(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HOTSWAPPABLE)),
            new CIMProperty(CPN_HEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_HEIGHT)),
            new CIMProperty(CPN_DEPTH, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_DEPTH)),
            new CIMProperty(CPN_WIDTH, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_WIDTH)),
            new CIMProperty(CPN_WEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_WEIGHT)),
            new CIMProperty(CPN_PACKAGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGETYPE)),
            new CIMProperty(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWEREDON)),
            new CIMProperty(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),
            new CIMProperty(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANBEFRUED)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_SERVICEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SERVICEDESCRIPTIONS)),
            new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        
        // deriveInstance returns a new instance carrying the re-typed properties. The keys below
        // are still read from the original pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are read as plain Strings, in the order of mKeys, since Tag and
        // CreationClassName are string keys and need no parsing.
        CIMProperty[] keyProps = 
        {
            new CIMProperty(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path keeps the scheme, host, port, namespace, class name and XML schema name of
        // the original path and replaces only the key list with keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The second derive attaches the rebuilt path to tempInst. It must start from tempInst and
        // not pInstance, or the re-typed properties would be lost.
        CIMInstance castInst = tempInst.deriveInstance(derivedOP);
        // Only the fully converted instance is installed, so a getter never reads the intermediate
        // tempInst.
        setCIMInstance(castInst);
    }
    
    /**
     * Accepts three shapes. A typed UnsignedInteger16 array is returned as is, a String array is
     * parsed element by element, and a single String is parsed into a one-element array: for
     * example, "3" gives [3]. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else {
                try {
                    if (property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If one element fails, the result is null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Element ndx of the input maps to element ndx of the result, so the
                            // lengths always match: for example, {"2","3"} gives [2, 3].
                            for(int ndx = 0; ndx < propertyValue.length; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Any value that matches neither array shape must be a String. Another
                        // type, such as an Integer, fails this cast with ClassCastException and
                        // ends in the catch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // Every failure, whether from parsing or a cast, is printed and swallowed. The
                    // caller receives null, and typeConversion builds its CIMProperty with that
                    // null value.
                    th.printStackTrace();
                    propertyValue = null;
                }				
            }
        }
        return propertyValue;
    }
    /**
     * Reads a boolean property. A typed value is used directly, and a string is parsed. Returns
     * null only when the property is absent or the value is null or not a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean){
                propertyValue = (Boolean)property.getValue();
            }
            else {
                try{
                    String strValue = (String)property.getValue();
                    // Boolean(String) never throws on content. It is true only for "true" in any
                    // letter case, and false for any other text. A present property with a null
                    // value reads as null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th){
                    // Reached only when the String cast fails. Nothing is assigned, so the result
                    // stays at its initial null.
                    th.printStackTrace();
                }
            }			
        }
        return propertyValue;
    }
    /**
     * Returns a typed UnsignedInteger16 as is and otherwise parses the value as text: for example,
     * "42" gives 42. Non-numeric text, or numbers outside 0 to 65535 such as "70000" or "-1", make
     * the constructor throw. The catch then leaves the result null, as it is for an absent
     * property.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Same shape as the UINT16 parser but through new Float(String), so "1.5" gives 1.5f and "1e3"
     * gives 1000.0f. A value already held as a Double is not a Float and fails the String cast, so
     * it also ends as null instead of being narrowed.
     */
    private Float getFloatValue(CIMInstance pInstance, String pPropName) {
        Float propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Float){
                propertyValue = (Float)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new Float(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Used only for the two key properties, with no parsing. A String value is returned as is, a
     * non-String fails the cast and yields null, and an absent property yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            try{
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th){
                th.printStackTrace();
            }
            }
            return propertyValue;
        }
    /**
     * Typed CIMDateTimeAbsolute values pass through unchanged. A String is parsed by the
     * CIMDateTimeAbsolute constructor; text it rejects is printed, and the result is null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else {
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
     * Asks the server to run IsCompatible on this frame's own path with ElementToCheck. No output
     * arguments are collected.
     */
    public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck) throws WBEMException {
        // see if element is compatible with this mgd elem
        try {
            // The CIMDataType built from the class name makes ElementToCheck a reference argument,
            // so the server receives an object path rather than a string. A null pElementToCheck
            // throws here and is reported as the WBEMException below.
            CIMArgument[] inParams = { new CIMArgument("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck) };
            CIMArgument[] outParams = null;
            Object obj = null;
            
            // The call targets this frame's current object path. For a converted instance, that is
            // the path rebuilt from Tag and CreationClassName.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "IsCompatible", inParams, outParams);
            // The server's return value must be an UnsignedInteger32. Any other type throws
            // ClassCastException, which the catch reports like a server error; a null return
            // passes the cast as null.
            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from the server, is replaced by a new
            // WBEMException with CIM_ERR_FAILED, so the original code and message do not reach the
            // caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
