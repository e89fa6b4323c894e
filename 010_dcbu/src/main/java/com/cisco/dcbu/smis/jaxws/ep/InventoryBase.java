package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "InventoryBase" of the FM web services (the server side is
 * InventoryBaseDO); Axis reads and writes it through its properties.
 */
public class InventoryBase implements java.io.Serializable {
    private long lastScanTime;

    public InventoryBase() {
    }

    public InventoryBase(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(InventoryBase.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "InventoryBase"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
