package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Hardware components managed on the switch (slots, blades, etc).<br>
 * Use the associated key class to uniquely identify an instance of this class.
 * 
 */
@XmlType(name="HwInventoryComponent")
@XmlAccessorType(XmlAccessType.FIELD) 
public class HwInventoryComponentDO extends InventoryBaseDO
{
    /**
     * Type of switch key being used. 
     * 
     */
    public enum SwitchKeyType{ 
        /**
         * Value is the wwn of switch
         */
        Wwn(0), 
        /**
         * Value is the serial number of switch
         */
        SerialNum(1), 
        /**
         * Value is not one of the known types
         */
        Other(2); 
    
        /** Numeric value */
        private int value;

        /**
         * Set value. 
         * @param value Numeric value.
         */
        private SwitchKeyType(int value) {
            // Each constant's code comes from this argument, and getType(int) searches on it. The
            // codes must stay unique, or the first match in declaration order is returned.
            this.value = value;
        }
     
        /**
         * Numeric value.
         * @return Numeric value.
         */
        public int value() { 
            // This is the code declared with the constant, not ordinal(). Reordering the constants
            // does not change it.
            return value;
        }

        
        /**
         * Get type by value
         * @param value Numeric value.
         * @throws IllegalArgumentException If the type value is invalid
         * @return Type object that matches the value 
         */
        public static final SwitchKeyType getType(int value) {
            // Linear search over the three constants. Unlike HwInventoryTypeDO.getType, an unknown
            // code is an error here rather than a fallback value.
            for (SwitchKeyType t : SwitchKeyType.values()) {
                if (t.value == value) {
                    return t;
                }
            }
            // Callers must be ready for an exception. For example, getType(5) throws because only
            // 0, 1 and 2 are defined.
            throw new IllegalArgumentException("Invalid type value:" + value);
        }


        /**
         * Get type by name
         * @param typeName Case insensitive name of the type object
         * @throws IllegalArgumentException If the type value is invalid
         * @return Type object that matches the name 
         */
        public static final SwitchKeyType getType(String typeName) {
            // Matching is on the constant name, ignoring case, so "wwn" and "WWN" both return Wwn.
            // A null name matches nothing.
            for (SwitchKeyType t : SwitchKeyType.values()) {
                if (t.name().equalsIgnoreCase(typeName)) {
                    return t;
                }
            }
            
            // Reached for null, empty or unknown names. "Other" is itself a valid name and does
            // not reach this line.
            throw new IllegalArgumentException("Invalid type name:" + typeName);
        } 
     }

    /**
     * Switch portion of the key this is a part of.
     */
    protected String swKey;

    /**
     * A designation of what the switch portion of the key is storing.
     */
    protected SwitchKeyType swKeyType;

    /**
     * Physical Index for component 
     */
    protected int physicalIndex;

    /**
     * Name for component 
     */
    protected String name;


    /**
     * Array representing the MIB structure for the component.
     */
    protected int[] vendorType;
    
    /**
     * Gets the value hwInventoryClass. Hardware classification type.
     * 
     */
    protected HwInventoryTypeDO hardwareType = HwInventoryTypeDO.UNKNOWN;

    /**
     * Gets the value hwInventoryRelativePosition. Relational position of the component
     * to other components of the same type.
     * 
     */
    protected int relativePosition;

    /**
     * Gets the value hwInventoryHardwareRev.
     * 
     */
    protected String hardwareRevision;

    /**
     * Gets the value hwInventoryFirmwareRev.
     * 
     */
    protected String firmwareRevision;

    /**
     * Gets the value hwInventorySoftwareRev.
     * 
     */
    protected String softwareRevision;

    /**
     * Gets the value hwInventorySerialNumber.
     * 
     */
    protected String serialNumber;

    /**
     * Gets the value hwInventoryAlias.
     * 
     */
    protected String secSerialNumber;

    /**
     * Gets the value hwInventoryMfgName.
     * 
     */
    protected String manufacturer;

    /**
     * Gets the value hwInventoryModelName.
     * 
     */
    protected String modelName;

    /**
     * Gets the value hwInventoryAssetId.
     * 
     */
    protected String assetId;

    /**
     * Gets the value hwInventoryDisplayString.
     * 
     */
    protected String statusDescr;

    /**
     * The key for this component.
     */
    protected SwitchIntKeyDO key;
    
    /**
     * Default constructor for JAXB.
     */
    protected HwInventoryComponentDO() {
    }

    /**
     * 
     * @param swPK Primary key of the switch that the component is associated with
     * @param phyIndex Index of component
     * @param name Name for component
     * @param vendorType Vendor specific type for component
     * @param hwType Type used for classification for component
     * @param relPos Relative position of component to its compatriots 
     * @param hwRev Branded revision of component
     * @param fwRev Firmware revision of component
     * @param swRev Software revision of component
     * @param serialNum Primary serial number for the component
     * @param manufacturer Company that manufactured the component
     * @param modelName Model name from hardware vendor used to identify the component
     * @param assetId Identifier used by IT to account for the component
     * @param status Short description of status for component
     * @param secSerialNum Alias number for the component.
     * @param lastScanTime When the information used to populate this object was valid for. 
     */
    public HwInventoryComponentDO(PKIf swPK, 
                                  int phyIndex, 
                                  String name, 
                                  int[] vendorType,
                                  int hwType, 
                                  int relPos, 
                                  String hwRev, 
                                  String fwRev,
                                  String swRev, 
                                  String serialNum, 
                                  String manufacturer, 
                                  String modelName, 
                                  String assetId, 
                                  String status,
                                  String secSerialNum, 
                                  long lastScanTime){

        // Set the switch key and its type    
        if (swPK instanceof SerialNumKey) {
            // A serial-number key is stored as its raw string.
            swKey = ((SerialNumKey) swPK)._serialNum;
            swKeyType = SwitchKeyType.SerialNum;
        }
        else if (swPK instanceof WwnKey) {
            // A WWN key is stored as its string form. IPSettingsDO builds port keys with the same
            // _wwn.toString() call, so the two string forms match.
            swKey = ((WwnKey)swPK)._wwn.toString();
            swKeyType = SwitchKeyType.Wwn;
        }
        else {
            // Any other key, including null, falls back to String.valueOf, so a null swPK gives
            // swKey "null" with type Other.
            swKey = String.valueOf(swPK);
            swKeyType = SwitchKeyType.Other;
        }

        physicalIndex = phyIndex;
        this.name = name;
        // A null vendorType stays null. Otherwise the caller's array is copied, so later changes
        // to it do not reach this object.
        if(vendorType != null){
            this.vendorType = new int[vendorType.length];
            System.arraycopy(vendorType, 0, this.vendorType, 0, vendorType.length);
        }
        // An unknown hardware code does not throw. HwInventoryTypeDO.getType maps it to INVALID.
        hardwareType = HwInventoryTypeDO.getType(hwType);
        relativePosition = relPos;
        hardwareRevision = hwRev;
        firmwareRevision = fwRev;
        softwareRevision = swRev;
        serialNumber = serialNum;
        secSerialNumber = secSerialNum;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.assetId = assetId;
        statusDescr = status;
        
        //Set the unique key
        key = new SwitchIntKeyDO(swKey, physicalIndex);

        // lastScanTime is not declared in this class and is set through the superclass field.
        this.lastScanTime = lastScanTime;
    }
    
    /**
     * Builds from the model object. hw must not be null, and neither may its hardware type, since
     * value() is called on it.
     */
    public HwInventoryComponentDO(HwInventoryComponent hw){
        // The model's slot id is passed as the relative position. getSlotId() returns it
        // unchanged, so the value round-trips.
        this(hw.getSwitchPK(), 
             hw.getPhysicalIndex(),
             hw.getName(),
             hw.getVendorType(),
             hw.getHardwareType().value(),
             hw.getSlotId(), 
             hw.getHardwareRevision(),
             hw.getFirmwareRevision(),
             hw.getSoftwareRevision(), 
             hw.getSerialNumber(), 
             hw.getManufacturer(), 
             hw.getModelName(), 
             hw.getAssetId(),
             hw.getStatusDescr(),
             hw.getSecSerialNumber(), 
             hw.getLastScanTime());
    }

    /**
     * Relies on key being set, which both public constructors guarantee.
     */
    @Override
    public String toString(){
        return "HwInventoryComponent=" + key.toString() + ", type=" + hardwareType;
    }
    /**
     * Gets the value hwInventoryAssetId.
     * 
     */
    public String getAssetId() {
        return assetId;
    }

    /**
     * Sets the value hwInventoryAssetId
     * 
     */
    public void setAssetId(String value) {
        this.assetId = value;
    }

    /**
     * Gets the value hwInventoryFirmwareRev.
     * 
     */
    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    /**
     * Sets the value hwInventoryFirmwareRev.
     */
    public void setFirmwareRevision(String value) {
        this.firmwareRevision = value;
    }

    /**
     * Gets the value hwInventoryHardwareRev.
     * 
     */
    public String getHardwareRevision() {
        return hardwareRevision;
    }

    /**
     * Sets the value hwInventoryHardwareRev.
     * 
     */
    public void setHardwareRevision(String value) {
        this.hardwareRevision = value;
    }

    /**
     * Gets the value hwInventoryClass.
     * 
     */
    public HwInventoryTypeDO getHardwareType() {
        return hardwareType;
    }

    /**
     * Sets the value hwInventoryClass.
     * 
     */
    public void setHardwareType(HwInventoryTypeDO value) {
        this.hardwareType = value;
    }

    /**
     * Gets the value hwInventoryMfgName. Can't use name hwInventoryManufacturer, since the
     * serialized name is manufacturer.
     * 
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value hwInventoryMfgName. Can't use name hwInventoryManufacturer, since the
     * serialized name is manufacturer.
     * 
     */
    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    /**
     * Gets the value hwInventoryModelName.
     * 
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * Sets the value hwInventoryModelName.
     * 
     */
    public void setModelName(String value) {
        this.modelName = value;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the physicalIndex property.
     * 
     */
    public int getPhysicalIndex() {
        return physicalIndex;
    }

    /**
     * Sets the value of the physicalIndex property
     * 
     */
    public void setPhysicalIndex(int value) {
        // key is derived from swKey and physicalIndex, so it is rebuilt whenever the index
        // changes. An equal value leaves the existing key object in place.
        if (physicalIndex != value) {
            physicalIndex = value;
            key = new SwitchIntKeyDO(swKey, physicalIndex);
        }
    }

    /**
     * Gets the value hwInventoryRelativePosition.
     * 
     */
    public int getRelativePosition() {
        return relativePosition;
    }

    /**
     * Sets the value hwInventoryRelativePosition.
     * 
     */
    public void setRelativePosition(int value) {
        this.relativePosition = value;
    }

    /**
     * Gets the value hwInventoryAlias.
     * 
     */
    public String getSecSerialNumber() {
        return secSerialNumber;
    }

    /**
     * Sets the value hwInventoryAlias.
     * 
     */
    public void setSecSerialNumber(String value) {
        this.secSerialNumber = value;
    }

    /**
     * Gets the value hwInventorySerialNumber.
     * 
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Sets the value hwInventorySerialNumber.
     * 
     */
    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    /**
     * Gets the value hwInventorySoftwareRev.
     * 
     */
    public String getSoftwareRevision() {
        return softwareRevision;
    }

    /**
     * Sets the value hwInventorySoftwareRev.
     * 
     */
    public void setSoftwareRevision(String value) {
        this.softwareRevision = value;
    }

    /**
     * Gets the value hwInventoryDisplayString.
     * 
     */
    public String getStatusDescr() {
        return statusDescr;
    }

    /**
     * Sets the value hwInventoryDisplayString.
     * 
     */
    public void setStatusDescr(String value) {
        this.statusDescr = value;
    }


    /**
     * Gets the value of swKey property that this is a part of.
     * 
     */
    public String getSwKey() {
        return swKey;
    }

    /**
     * Sets the value of swKey property that this is a part of
     * 
     */
    public void setSwKey(PKIf swPK) {
        // Unlike the constructor, every key type here goes through String.valueOf, and swKeyType
        // is left unchanged. A null swPK gives "null".
        String newPK = String.valueOf(swPK);
        // The key is rebuilt only when the string form changes, keeping it in step with swKey.
        if (!newPK.equals(swKey)) {
            swKey = newPK;
            key = new SwitchIntKeyDO(swKey, physicalIndex);
        }
    }


    /**
     * Array representing the MIB structure for the component.
     */
    public int[] getVendorType(){
        // Returns the stored array itself, so callers that modify it change this object.
        return vendorType;
    }

    /**
     * Array representing the MIB structure for the component.
     */
    public void setVendorType(int[] value){
        // Stores the reference given, without the copy the constructor makes.
        this.vendorType = value;
    }
    
    /*
     * @see com.cisco.dcbu.sm.common.model.HwInventoryComponent#getSlotId()
     */
    public int getSlotId() {
        // The slot id is the relative position. There is no separate field for it.
        return relativePosition;
    }


    /**
     * The key of this object.
     */
    public SwitchIntKeyDO getKey() {
        // After setKey, this may not agree with swKey and physicalIndex.
        return key;
    }


    /**
     * The key of this object.
     */
    public void setKey(SwitchIntKeyDO key) {
        // Stored as given. swKey and physicalIndex are not updated from it, and the next index or
        // switch-key change rebuilds it.
        this.key = key;
    }
}
