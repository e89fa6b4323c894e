/*
 * Holds an Hba inventory record: a WwnKey key, a node Wwn, and text for vendor, serial number,
 * model, model description and the hardware, driver, ROM and firmware versions, in addition to
 * what InventoryBase contributes. Axis fills it through the no-argument constructor and setters,
 * and code can use the full constructor instead. All values are stored as given, with no parsing
 * or checks.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Hba" of the FM web services (the server side is
 * HbaDO); Axis reads and writes it through its properties.
 */
public class Hba extends InventoryBase implements java.io.Serializable {
    /**
     * key and nodeWwn are stored and returned as the caller's own objects, without copying, so
     * later changes to those objects show through this bean.
     */
    private WwnKey key;
    private Wwn nodeWwn;
    private String vendor;
    private String serialNumber;
    private String model;
    private String modelDescription;
    /**
     * The version fields are free text; nothing here compares or parses them.
     */
    private String hwVer;
    private String driverVer;
    private String romVer;
    private String fwVer;

    /**
     * Leaves all ten fields null; the InventoryBase part is set up by its no-argument constructor,
     * which both constructors here call implicitly.
     */
    public Hba() {
    }

    /**
     * Sets only this class's ten fields, in parameter order; nothing inherited from InventoryBase
     * is set here, so those properties need their own setters.
     */
    public Hba(WwnKey key, Wwn nodeWwn, String vendor, String serialNumber, String model, String modelDescription, String hwVer, String driverVer, String romVer, String fwVer) {
        this.key = key;
        this.nodeWwn = nodeWwn;
        this.vendor = vendor;
        this.serialNumber = serialNumber;
        this.model = model;
        this.modelDescription = modelDescription;
        this.hwVer = hwVer;
        this.driverVer = driverVer;
        this.romVer = romVer;
        this.fwVer = fwVer;
    }

    public WwnKey getKey() {
        return key;
    }

    public void setKey(WwnKey key) {
        this.key = key;
    }

    public Wwn getNodeWwn() {
        return nodeWwn;
    }

    public void setNodeWwn(Wwn nodeWwn) {
        this.nodeWwn = nodeWwn;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getHwVer() {
        return hwVer;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public String getDriverVer() {
        return driverVer;
    }

    public void setDriverVer(String driverVer) {
        this.driverVer = driverVer;
    }

    public String getRomVer() {
        return romVer;
    }

    public void setRomVer(String romVer) {
        this.romVer = romVer;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    /**
     * Type metadata that names only the XML type; built once when the class loads and returned by
     * getTypeDesc.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Hba.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Hba"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
