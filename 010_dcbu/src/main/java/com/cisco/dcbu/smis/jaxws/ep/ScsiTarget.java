/*
 * Serializable bean with six properties of its own, filled through the all-arguments constructor
 * or the setters, plus those inherited from InventoryBase. Its static Axis TypeDesc names its XML
 * type. SoapBindingStub.register finds that TypeDesc and maps the class as a bean, since it has no
 * fromValue method. It introspects up to Object, so inherited properties are sent too.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ScsiTarget" of the FM web services (the server side is
 * ScsiTargetDO); Axis reads and writes it through its properties.
 */
public class ScsiTarget extends InventoryBase implements java.io.Serializable {
    private WwnKey key;
    /**
     * Primitive, so a reply that leaves this element out deserializes as 0, not null.
     */
    private int devType;
    private String vendorID;
    private String productID;
    private String revLevel;
    private String otherInfo;

    /**
     * The Axis bean deserializer uses this no-argument constructor and then calls the setters.
     */
    public ScsiTarget() {
    }

    public ScsiTarget(WwnKey key, int devType, String vendorID, String productID, String revLevel, String otherInfo) {
        this.key = key;
        this.devType = devType;
        this.vendorID = vendorID;
        this.productID = productID;
        this.revLevel = revLevel;
        this.otherInfo = otherInfo;
    }

    public WwnKey getKey() {
        return key;
    }

    public void setKey(WwnKey key) {
        this.key = key;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getRevLevel() {
        return revLevel;
    }

    public void setRevLevel(String revLevel) {
        this.revLevel = revLevel;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ScsiTarget.class);
    static {
        // Without this XML type, register falls back to the mapping's built-in type or xsd:anyType
        // instead of mapping the class as a bean.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ScsiTarget"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
