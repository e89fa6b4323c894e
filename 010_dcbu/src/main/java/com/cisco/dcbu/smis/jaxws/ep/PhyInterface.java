/*
 * Adds five hardware identity strings to what EthPort holds. Axis creates it with the no-argument
 * constructor, fills it through setters, and takes its XML type from this class's own static
 * getTypeDesc.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "PhyInterface" of the FM web services (the server side is
 * PhyInterfaceDO); Axis reads and writes it through its properties.
 */
public class PhyInterface extends EthPort implements java.io.Serializable {
    private String serialNumber;
    private String model;
    private String partNumber;
    private String manufacturer;
    private String version;

    /**
     * Implicitly calls EthPort's no-argument constructor, so inherited state is whatever that
     * constructor leaves.
     */
    public PhyInterface() {
    }

    /**
     * Sets only the five fields declared here; everything inherited from EthPort keeps the values
     * EthPort's no-argument constructor gives and has to be set separately.
     */
    public PhyInterface(String serialNumber, String model, String partNumber, String manufacturer, String version) {
        this.serialNumber = serialNumber;
        this.model = model;
        this.partNumber = partNumber;
        this.manufacturer = manufacturer;
        this.version = version;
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

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This descriptor belongs to PhyInterface alone; the static getTypeDesc below hides, rather
     * than overrides, any static method of the same name in a parent class.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PhyInterface.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "PhyInterface"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
