/*
 * Wraps one CIM slot instance so callers can read and write its properties as typed Java values.
 * The constructor picks one of two paths from the client's text form. For a WS-Management client,
 * typeConversion rebuilds the instance, turning string values into the CIM types the getters cast
 * to and rebuilding the object path from the two key properties. Any other client's instance is
 * stored as given. Each getter reads the stored instance by a name constant and casts the value,
 * and each setter rejects null before passing the name, CIM type and value to the inherited
 * setPropertyValue, while the private conversion helpers print and swallow any failure so that
 * property ends up null.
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
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every field declared here is static, so each Slot holds only the client and instance kept by the
 * base class. The two names that getKeyPropertyNames reports are the same two properties
 * typeConversion writes into the object path, so adding or changing a key means editing both
 * places.
 */
public class Slot extends CIMBase implements CIM_Slot {

    /**
     * getClassVersion returns this value as it is, and nothing in this class compares it with the
     * instance it wraps.
     */
    private static final String mClassVersion = "2.18.0";
    /**
     * The order here is the order getKeyPropertyNames reports. typeConversion builds its own key
     * list from CPN_TAG and CPN_CREATIONCLASSNAME, so the two must be kept in step by hand.
     */
    private static final String[] mKeys = {"Tag", "CreationClassName"};

    /**
     * Each CPN_ constant is the exact property name used by one getter/setter pair and, for
     * non-scalar-string properties, by typeConversion. Changing a string therefore changes which
     * property both sides read and write.
     */
    private static final String CPN_CONNECTORTYPE = "ConnectorType";
    private static final String CPN_POWEREDON = "PoweredOn";
    private static final String CPN_SUPPORTSHOTPLUG = "SupportsHotPlug";
    private static final String CPN_HEIGHTALLOWED = "HeightAllowed";
    private static final String CPN_LENGTHALLOWED = "LengthAllowed";
    private static final String CPN_MAXDATAWIDTH = "MaxDataWidth";
    private static final String CPN_VCCMIXEDVOLTAGESUPPORT = "VccMixedVoltageSupport";
    private static final String CPN_VPPMIXEDVOLTAGESUPPORT = "VppMixedVoltageSupport";
    private static final String CPN_THERMALRATING = "ThermalRating";
    private static final String CPN_SPECIALPURPOSE = "SpecialPurpose";
    private static final String CPN_PURPOSEDESCRIPTION = "PurposeDescription";
    private static final String CPN_NUMBER = "Number";
    private static final String CPN_POWERED = "Powered";
    private static final String CPN_OPENSWITCH = "OpenSwitch";
    private static final String CPN_MAXLINKWIDTH = "MaxLinkWidth";
    private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
    private static final String CPN_CONNECTORPINOUT = "ConnectorPinout";
    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private static final String CPN_CONNECTORGENDER = "ConnectorGender";
    private static final String CPN_CONNECTORELECTRICALCHARACTERISTICS =
        "ConnectorElectricalCharacteristics";
    private static final String CPN_OTHERELECTRICALCHARACTERISTICS =
        "OtherElectricalCharacteristics";
    private static final String CPN_NUMPHYSICALPINS = "NumPhysicalPins";
    private static final String CPN_CONNECTORLAYOUT = "ConnectorLayout";
    private static final String CPN_CONNECTORDESCRIPTION = "ConnectorDescription";
    /**
     * Tag, together with CreationClassName, is a key property. typeConversion keeps both as
     * strings and places them in the rebuilt object path rather than in its converted property
     * list.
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
    /**
     * ManufactureDate and InstallDate are DATETIME_T. On the WS-Management path they are stored as
     * CIMDateTimeAbsolute, a subclass that the getters' CIMDateTime cast accepts.
     */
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

    public Slot(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base constructor receives the raw instance before any conversion. Both branches
        // below then call setCIMInstance, so the instance the getters read is the one set there.
        super(pWBEMClient, pCIMInstance);
        // Seems wsman is creating instances with properties with type string,
        // so explicitly doing type conversion for all properties and creating new
        // instance.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // The path is chosen by the client's toString text, so only a client whose text
            // contains WSManClient is converted. Any other client keeps the values as they
            // arrived, and a property that came as a string then makes its typed getter's cast
            // throw ClassCastException.
            typeConversion(pCIMInstance);
        } else
            // CIM works fine.
            setCIMInstance(pCIMInstance);
    }

    // Implementations of CIMBase abstract methods
    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes the key names that every Slot reports.
        return mKeys;
    }

    // Implementations of CIM_Slot abstract methods
    public void setConnectorType(UnsignedInteger16[] pConnectorType)
        throws IllegalArgumentException {
        // Every setter in this class throws IllegalArgumentException with no message on null, so
        // none of them can clear a property. An empty array still passes this check.
        if (pConnectorType == null) {
            throw new IllegalArgumentException();
        }

        // UINT16_ARRAY_T matches the UnsignedInteger16[] cast in getConnectorType, so a value set
        // here reads back through that getter.
        setPropertyValue(CPN_CONNECTORTYPE, CIMDataType.UINT16_ARRAY_T, pConnectorType);
    }

    public UnsignedInteger16[] getConnectorType() {
        // Returns null when the instance lacks the property or holds a null value. A value of
        // another Java type, such as a raw String[], fails the cast with ClassCastException.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CONNECTORTYPE);
    }

    public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException {
        if (pPoweredOn == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
    }

    public Boolean getPoweredOn() {
        // A null result means the property is absent or unset, so a caller that unboxes it
        // straight into a primitive boolean gets NullPointerException.
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON);
    }

    public void setSupportsHotPlug(Boolean pSupportsHotPlug) throws IllegalArgumentException {
        if (pSupportsHotPlug == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SUPPORTSHOTPLUG, CIMDataType.BOOLEAN_T, pSupportsHotPlug);
    }

    public Boolean getSupportsHotPlug() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_SUPPORTSHOTPLUG);
    }

    public void setHeightAllowed(Float pHeightAllowed) throws IllegalArgumentException {
        if (pHeightAllowed == null) {
            throw new IllegalArgumentException();
        }

        // REAL32_T pairs with Float. Only null is rejected, so NaN and the infinities are passed
        // on unchanged.
        setPropertyValue(CPN_HEIGHTALLOWED, CIMDataType.REAL32_T, pHeightAllowed);
    }

    public Float getHeightAllowed() {
        // On the WS-Management path, a height that arrived as "12.5" reaches this getter as the
        // Float 12.5f after typeConversion.
        return (Float)mCimInstance.getPropertyValue(CPN_HEIGHTALLOWED);
    }

    public void setLengthAllowed(Float pLengthAllowed) throws IllegalArgumentException {
        if (pLengthAllowed == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LENGTHALLOWED, CIMDataType.REAL32_T, pLengthAllowed);
    }

    public Float getLengthAllowed() {
        return (Float)mCimInstance.getPropertyValue(CPN_LENGTHALLOWED);
    }

    public void setMaxDataWidth(UnsignedInteger16 pMaxDataWidth) throws IllegalArgumentException {
        if (pMaxDataWidth == null) {
            throw new IllegalArgumentException();
        }

        // UnsignedInteger16 already limits its value to 0..65535 when it is constructed, which is
        // why this setter checks only for null.
        setPropertyValue(CPN_MAXDATAWIDTH, CIMDataType.UINT16_T, pMaxDataWidth);
    }

    public UnsignedInteger16 getMaxDataWidth() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAXDATAWIDTH);
    }

    public void setVccMixedVoltageSupport(UnsignedInteger16[] pVccMixedVoltageSupport)
        throws IllegalArgumentException {
        if (pVccMixedVoltageSupport == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VCCMIXEDVOLTAGESUPPORT, CIMDataType.UINT16_ARRAY_T,
            pVccMixedVoltageSupport);
    }

    public UnsignedInteger16[] getVccMixedVoltageSupport() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_VCCMIXEDVOLTAGESUPPORT);
    }

    public void setVppMixedVoltageSupport(UnsignedInteger16[] pVppMixedVoltageSupport)
        throws IllegalArgumentException {
        if (pVppMixedVoltageSupport == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VPPMIXEDVOLTAGESUPPORT, CIMDataType.UINT16_ARRAY_T,
            pVppMixedVoltageSupport);
    }

    public UnsignedInteger16[] getVppMixedVoltageSupport() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_VPPMIXEDVOLTAGESUPPORT);
    }

    public void setThermalRating(UnsignedInteger32 pThermalRating) throws IllegalArgumentException {
        if (pThermalRating == null) {
            throw new IllegalArgumentException();
        }

        // UINT32_T pairs with UnsignedInteger32, which spans 0..4294967295. A rating such as
        // 70000, too large for UINT16, fits here.
        setPropertyValue(CPN_THERMALRATING, CIMDataType.UINT32_T, pThermalRating);
    }

    public UnsignedInteger32 getThermalRating() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_THERMALRATING);
    }

    public void setSpecialPurpose(Boolean pSpecialPurpose) throws IllegalArgumentException {
        if (pSpecialPurpose == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SPECIALPURPOSE, CIMDataType.BOOLEAN_T, pSpecialPurpose);
    }

    public Boolean getSpecialPurpose() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_SPECIALPURPOSE);
    }

    public void setPurposeDescription(String pPurposeDescription) throws IllegalArgumentException {
        if (pPurposeDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PURPOSEDESCRIPTION, CIMDataType.STRING_T, pPurposeDescription);
    }

    public String getPurposeDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_PURPOSEDESCRIPTION);
    }

    public void setNumber(UnsignedInteger16 pNumber) throws IllegalArgumentException {
        if (pNumber == null) {
            throw new IllegalArgumentException();
        }

        // Number is a scalar UINT16, so a slot number such as 3 must be passed as new
        // UnsignedInteger16(3).
        setPropertyValue(CPN_NUMBER, CIMDataType.UINT16_T, pNumber);
    }

    public UnsignedInteger16 getNumber() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NUMBER);
    }

    public void setPowered(Boolean pPowered) throws IllegalArgumentException {
        if (pPowered == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERED, CIMDataType.BOOLEAN_T, pPowered);
    }

    public Boolean getPowered() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERED);
    }

    public void setOpenSwitch(Boolean pOpenSwitch) throws IllegalArgumentException {
        if (pOpenSwitch == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPENSWITCH, CIMDataType.BOOLEAN_T, pOpenSwitch);
    }

    public Boolean getOpenSwitch() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_OPENSWITCH);
    }

    public void setMaxLinkWidth(UnsignedInteger16 pMaxLinkWidth) throws IllegalArgumentException {
        if (pMaxLinkWidth == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXLINKWIDTH, CIMDataType.UINT16_T, pMaxLinkWidth);
    }

    public UnsignedInteger16 getMaxLinkWidth() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAXLINKWIDTH);
    }

    public void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings)
        throws IllegalArgumentException {
        if (pVendorCompatibilityStrings == null) {
            throw new IllegalArgumentException();
        }

        // On the WS-Management path, string-array properties like this one are rebuilt through
        // getStringArrValue rather than through one of the numeric parsers.
        setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T,
            pVendorCompatibilityStrings);
    }

    public String[] getVendorCompatibilityStrings() {
        return (String[])mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
    }

    public void setConnectorPinout(String pConnectorPinout) throws IllegalArgumentException {
        if (pConnectorPinout == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTORPINOUT, CIMDataType.STRING_T, pConnectorPinout);
    }

    public String getConnectorPinout() {
        return (String)mCimInstance.getPropertyValue(CPN_CONNECTORPINOUT);
    }

    public void setOtherTypeDescription(String pOtherTypeDescription)
        throws IllegalArgumentException {
        if (pOtherTypeDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }

    public String getOtherTypeDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }

    public void setConnectorGender(UnsignedInteger16 pConnectorGender)
        throws IllegalArgumentException {
        if (pConnectorGender == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTORGENDER, CIMDataType.UINT16_T, pConnectorGender);
    }

    public UnsignedInteger16 getConnectorGender() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONNECTORGENDER);
    }

    public void setConnectorElectricalCharacteristics(
        UnsignedInteger16[] pConnectorElectricalCharacteristics) throws IllegalArgumentException {
        if (pConnectorElectricalCharacteristics == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTORELECTRICALCHARACTERISTICS, CIMDataType.UINT16_ARRAY_T,
            pConnectorElectricalCharacteristics);
    }

    public UnsignedInteger16[] getConnectorElectricalCharacteristics() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(
            CPN_CONNECTORELECTRICALCHARACTERISTICS);
    }

    public void setOtherElectricalCharacteristics(String[] pOtherElectricalCharacteristics)
        throws IllegalArgumentException {
        if (pOtherElectricalCharacteristics == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERELECTRICALCHARACTERISTICS, CIMDataType.STRING_ARRAY_T,
            pOtherElectricalCharacteristics);
    }

    public String[] getOtherElectricalCharacteristics() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERELECTRICALCHARACTERISTICS);
    }

    public void setNumPhysicalPins(UnsignedInteger32 pNumPhysicalPins)
        throws IllegalArgumentException {
        if (pNumPhysicalPins == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NUMPHYSICALPINS, CIMDataType.UINT32_T, pNumPhysicalPins);
    }

    public UnsignedInteger32 getNumPhysicalPins() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMPHYSICALPINS);
    }

    public void setConnectorLayout(UnsignedInteger16 pConnectorLayout)
        throws IllegalArgumentException {
        if (pConnectorLayout == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTORLAYOUT, CIMDataType.UINT16_T, pConnectorLayout);
    }

    public UnsignedInteger16 getConnectorLayout() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONNECTORLAYOUT);
    }

    public void setConnectorDescription(String pConnectorDescription)
        throws IllegalArgumentException {
        if (pConnectorDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTORDESCRIPTION, CIMDataType.STRING_T, pConnectorDescription);
    }

    public String getConnectorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_CONNECTORDESCRIPTION);
    }

    public void setTag(String pTag) throws IllegalArgumentException {
        if (pTag == null) {
            throw new IllegalArgumentException();
        }

        // Tag is a key property, yet this setter only writes the property value through
        // setPropertyValue. The object path built in typeConversion is not rebuilt here.
        setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
    }

    public String getTag() {
        return (String)mCimInstance.getPropertyValue(CPN_TAG);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void setManufacturer(String pManufacturer) throws IllegalArgumentException {
        if (pManufacturer == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
    }

    public String getManufacturer() {
        return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER);
    }

    public void setModel(String pModel) throws IllegalArgumentException {
        if (pModel == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
    }

    public String getModel() {
        return (String)mCimInstance.getPropertyValue(CPN_MODEL);
    }

    public void setSKU(String pSKU) throws IllegalArgumentException {
        if (pSKU == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
    }

    public String getSKU() {
        return (String)mCimInstance.getPropertyValue(CPN_SKU);
    }

    public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException {
        if (pSerialNumber == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
    }

    public String getSerialNumber() {
        return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
    }

    public void setVersion(String pVersion) throws IllegalArgumentException {
        if (pVersion == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    public String getVersion() {
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }

    public void setPartNumber(String pPartNumber) throws IllegalArgumentException {
        if (pPartNumber == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
    }

    public String getPartNumber() {
        return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER);
    }

    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo)
        throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
    }

    public String getOtherIdentifyingInfo() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException {
        if (pManufactureDate == null) {
            throw new IllegalArgumentException();
        }

        // CIMDateTime is the common parent type, so either an absolute value or an interval may be
        // passed here. typeConversion produces only the absolute form or null.
        setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
    }

    public CIMDateTime getManufactureDate() {
        // The CIMDateTime cast accepts both absolute and interval values.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
    }

    public void setVendorEquipmentType(String pVendorEquipmentType)
        throws IllegalArgumentException {
        if (pVendorEquipmentType == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
    }

    public String getVendorEquipmentType() {
        return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
    }

    public void setUserTracking(String pUserTracking) throws IllegalArgumentException {
        if (pUserTracking == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
    }

    public String getUserTracking() {
        return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING);
    }

    public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException {
        if (pCanBeFRUed == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
    }

    public Boolean getCanBeFRUed() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }

        // OperationalStatus is a UINT16 array. On the WS-Management path, a single string value
        // "2" becomes the one-element array {2}.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        // After conversion, a WS-Management value {"2", "3"} reads back here as UnsignedInteger16
        // {2, 3}.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws
        IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        // HealthState is a scalar UINT16. If a WS-Management instance carried it as a string
        // array, getUnsignedInteger16Value fails the String cast, and this getter then returns
        // null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Ignores the handle. No field or method of this class depends on it having been called.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Rebuilds the instance for WS-Management clients, whose values may arrive as strings. Each
     * non-string and string-array property is re-created with the CIM type its getter casts to.
     * Scalar string properties are not listed and keep the values pInstance holds. A listed
     * property that is missing, or whose value cannot be converted, still appears in the result,
     * with a null value.
     */
    private void typeConversion(CIMInstance pInstance) {

        // The helper chosen for each entry must match both its CIM type and the getter's cast.
        // NumPhysicalPins uses the UINT32 helper, so "70000" parses, whereas the UINT16 helper
        // would reject that value and leave the entry null.
        CIMProperty<?>[] propList =
        { new CIMProperty(CPN_CONNECTORTYPE, CIMDataType.UINT16_ARRAY_T,
                          getUnsignedInteger16ArrValue(pInstance, CPN_CONNECTORTYPE)),
          new CIMProperty(CPN_POWEREDON, CIMDataType.BOOLEAN_T,
                          getBooleanValue(pInstance, CPN_POWEREDON)),
          new CIMProperty(CPN_SUPPORTSHOTPLUG, CIMDataType.BOOLEAN_T,
                          getBooleanValue(pInstance, CPN_SUPPORTSHOTPLUG)),
          new CIMProperty(CPN_HEIGHTALLOWED, CIMDataType.REAL32_T,
                          getFloatValue(pInstance, CPN_HEIGHTALLOWED)),
          new CIMProperty(CPN_LENGTHALLOWED, CIMDataType.REAL32_T,
                          getFloatValue(pInstance, CPN_LENGTHALLOWED)),
          new CIMProperty(CPN_MAXDATAWIDTH, CIMDataType.UINT16_T,
                          getUnsignedInteger16Value(pInstance, CPN_MAXDATAWIDTH)),
          new CIMProperty(CPN_VCCMIXEDVOLTAGESUPPORT, CIMDataType.UINT16_ARRAY_T,
                          getUnsignedInteger16ArrValue(pInstance, CPN_VCCMIXEDVOLTAGESUPPORT)),
          new CIMProperty(CPN_VPPMIXEDVOLTAGESUPPORT, CIMDataType.UINT16_ARRAY_T,
                          getUnsignedInteger16ArrValue(pInstance, CPN_VPPMIXEDVOLTAGESUPPORT)),
          new CIMProperty(CPN_THERMALRATING, CIMDataType.UINT32_T,
                          getUnsignedInteger32Value(pInstance, CPN_THERMALRATING)),
          new CIMProperty(CPN_SPECIALPURPOSE, CIMDataType.BOOLEAN_T,
                          getBooleanValue(pInstance, CPN_SPECIALPURPOSE)),
          new CIMProperty(CPN_NUMBER, CIMDataType.UINT16_T,
                          getUnsignedInteger16Value(pInstance, CPN_NUMBER)),
          new CIMProperty(CPN_POWERED, CIMDataType.BOOLEAN_T,
                          getBooleanValue(pInstance, CPN_POWERED)),
          new CIMProperty(CPN_OPENSWITCH, CIMDataType.BOOLEAN_T,
                          getBooleanValue(pInstance, CPN_OPENSWITCH)),
          new CIMProperty(CPN_MAXLINKWIDTH, CIMDataType.UINT16_T,
                          getUnsignedInteger16Value(pInstance, CPN_MAXLINKWIDTH)),
          new CIMProperty(CPN_CONNECTORGENDER, CIMDataType.UINT16_T,
                          getUnsignedInteger16Value(pInstance, CPN_CONNECTORGENDER)),
          new CIMProperty(CPN_CONNECTORELECTRICALCHARACTERISTICS, CIMDataType.UINT16_ARRAY_T,
                          getUnsignedInteger16ArrValue(pInstance,
                          CPN_CONNECTORELECTRICALCHARACTERISTICS)),
          new CIMProperty(CPN_NUMPHYSICALPINS, CIMDataType.UINT32_T,
                          getUnsignedInteger32Value(pInstance, CPN_NUMPHYSICALPINS)),
          new CIMProperty(CPN_CONNECTORLAYOUT, CIMDataType.UINT16_T,
                          getUnsignedInteger16Value(pInstance, CPN_CONNECTORLAYOUT)),
          new CIMProperty(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T,
                          getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),
          new CIMProperty(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T,
                          getBooleanValue(pInstance, CPN_CANBEFRUED)),
          new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                          getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
          new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                          getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
          new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                          getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
          new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
          new CIMProperty(CPN_OTHERELECTRICALCHARACTERISTICS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERELECTRICALCHARACTERISTICS)),
          new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // Derives a new instance from pInstance with the converted properties. pInstance itself is
        // not changed and is still read below for the key values and the object path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // DeriveInstance makes key properties as normal also, leaving
        // out key properties from propList just to avoid confusions

        // Setting Key properties
        CIMProperty<?>[] keyProps =
        { new CIMProperty(CPN_TAG, CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_TAG)),
          new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_CREATIONCLASSNAME))
        };

        // Rebuild the object path with the converted key properties
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the original path except its keys, which become the Tag and
        // CreationClassName values read as strings. A key that is missing or not a String gets a
        // null value in the path.
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                              op.getObjectName(), keyProps, op.getXmlSchemaName());

        // set object path in the converted instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Unlike the scalar helpers, this one sets propertyValue back to null in its catch. That
     * matters because the array can be half filled when an element fails: with {"3", "x", "7"},
     * element 0 is already set when "x" throws.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                             String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        // getProperty returns null for a name the instance lacks, and the method then returns null
        // directly.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value the server already typed is returned as the same array object, not as a
            // copy.
            if (property.getValue() instanceof UnsignedInteger16[])
                propertyValue = (UnsignedInteger16[])property.getValue();
            else {
                // Every failure in this block is printed and then swallowed. Each element must
                // parse as a whole number from 0 to 65535. A string array with a failing element,
                // such as {"3", "x", "7"}, a single string that fails to parse, and a value of any
                // other type all yield null.
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (null != strValueArr) {
                            // The result is sized from the input, so element count and order are
                            // kept: {"1", "5"} becomes {1, 5}.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A lone string becomes a one-element array, so "4" gives {4}. A value
                        // that is not a String throws ClassCastException here and falls into the
                        // catch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th ) {
                    // The printed stack trace on standard error is the only record of the failure;
                    // the caller sees just null.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * A Boolean passes through. Any other value is read with Boolean(String), which gives true
     * only for "true" in any letter case and false for everything else: "TRUE" gives true, while
     * "yes" and "1" give false. A missing property, a property present with a null value, or a
     * value that is not a string, which fails the cast, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A Boolean already typed by the server is reused as is. Only other types reach the
            // string path below.
            if (property.getValue() instanceof Boolean)
                propertyValue = (Boolean)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    // The explicit null test keeps a null value from turning into false, because
                    // new Boolean(null) returns false rather than throwing.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Parses with Float(String), which accepts forms such as "2.5", "-0.75", "1e3" and "NaN". Text
     * like "2,5" throws NumberFormatException and a null value throws NullPointerException; both
     * are printed and give null, because propertyValue is never assigned.
     */
    private Float getFloatValue(CIMInstance pInstance, String pPropName) {
        Float propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Float)
                propertyValue = (Float)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new Float(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a UINT16 scalar. "0" and "65535" parse, "65536" and "-1" fail the range check in
     * UnsignedInteger16, and "12.0" fails the integer parse. Each failure is printed and leaves
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16)
                propertyValue = (UnsignedInteger16)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Works like the UINT16 helper but over 0..4294967295, so "70000" succeeds here and
     * "4294967296" fails.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32)
                propertyValue = (UnsignedInteger32)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Used only for the two key properties, with no parsing. A String value is returned as it is,
     * a null value stays null, and any other type fails the cast, is printed and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();

            } catch (Throwable th ) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Builds the value with CIMDateTimeAbsolute(String), which throws IllegalArgumentException for
     * text not in the CIM datetime format. A value already of type CIMDateTimeAbsolute passes
     * through, while a CIMDateTimeInterval fails the String cast. Either failure is printed and
     * leaves null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                           String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
