/*
 * Holds one hardware inventory entry. It carries two keys: a string swKey with its SwitchKeyType,
 * and a SwitchIntKey. Alongside them are a physical index, name, vendor type array,
 * HwInventoryType and relative position, plus text for revisions, serial numbers, manufacturer,
 * model, asset id and status. Axis fills it through the no-argument constructor and setters, and
 * the full constructor sets all seventeen fields at once. Nothing keeps the two key forms
 * consistent with each other.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "HwInventoryComponent" of the FM web services (the server side is
 * HwInventoryComponentDO); Axis reads and writes it through its properties.
 */
public class HwInventoryComponent extends InventoryBase implements java.io.Serializable {
    /**
     * swKey is plain text paired with swKeyType, while key below holds a SwitchIntKey; each setter
     * updates only its own field, so changing one leaves the others as they were.
     */
    private String swKey;
    private SwitchKeyType swKeyType;
    /**
     * physicalIndex and relativePosition are plain ints with no range checks; 0 is both the
     * default and a value a sender may send, so an unset field cannot be told apart from a real 0.
     */
    private int physicalIndex;
    private String name;
    /**
     * vendorType is stored by reference: the constructor, setter and getter all pass the same
     * array, so writing getVendorType()[0] = 5 changes this bean. It is null until set, and a
     * zero-length array is kept as it is.
     */
    private int[] vendorType;
    private HwInventoryType hardwareType;
    private int relativePosition;
    private String hardwareRevision;
    private String firmwareRevision;
    private String softwareRevision;
    private String serialNumber;
    private String secSerialNumber;
    private String manufacturer;
    private String modelName;
    private String assetId;
    private String statusDescr;
    private SwitchIntKey key;

    /**
     * Leaves all object and array fields null and the ints at 0.
     */
    public HwInventoryComponent() {
    }

    /**
     * Assigns all seventeen fields in parameter order without checks; the array and the key
     * objects are kept as the caller's references.
     */
    public HwInventoryComponent(String swKey, SwitchKeyType swKeyType, int physicalIndex, String name, int[] vendorType, HwInventoryType hardwareType, int relativePosition, String hardwareRevision, String firmwareRevision, String softwareRevision, String serialNumber, String secSerialNumber, String manufacturer, String modelName, String assetId, String statusDescr, SwitchIntKey key) {
        this.swKey = swKey;
        this.swKeyType = swKeyType;
        this.physicalIndex = physicalIndex;
        this.name = name;
        this.vendorType = vendorType;
        this.hardwareType = hardwareType;
        this.relativePosition = relativePosition;
        this.hardwareRevision = hardwareRevision;
        this.firmwareRevision = firmwareRevision;
        this.softwareRevision = softwareRevision;
        this.serialNumber = serialNumber;
        this.secSerialNumber = secSerialNumber;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.assetId = assetId;
        this.statusDescr = statusDescr;
        this.key = key;
    }

    public String getSwKey() {
        return swKey;
    }

    public void setSwKey(String swKey) {
        this.swKey = swKey;
    }

    public SwitchKeyType getSwKeyType() {
        return swKeyType;
    }

    public void setSwKeyType(SwitchKeyType swKeyType) {
        this.swKeyType = swKeyType;
    }

    public int getPhysicalIndex() {
        return physicalIndex;
    }

    public void setPhysicalIndex(int physicalIndex) {
        this.physicalIndex = physicalIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the internal array itself rather than a copy.
     */
    public int[] getVendorType() {
        return vendorType;
    }

    public void setVendorType(int[] vendorType) {
        this.vendorType = vendorType;
    }

    public HwInventoryType getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(HwInventoryType hardwareType) {
        this.hardwareType = hardwareType;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSecSerialNumber() {
        return secSerialNumber;
    }

    public void setSecSerialNumber(String secSerialNumber) {
        this.secSerialNumber = secSerialNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getStatusDescr() {
        return statusDescr;
    }

    public void setStatusDescr(String statusDescr) {
        this.statusDescr = statusDescr;
    }

    public SwitchIntKey getKey() {
        return key;
    }

    public void setKey(SwitchIntKey key) {
        this.key = key;
    }

    /**
     * Type metadata with only the XML type name, built once when the class loads.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(HwInventoryComponent.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "HwInventoryComponent"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
