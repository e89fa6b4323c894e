package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "SerialNumKey" of the FM web services (the server side is
 * SerialNumKeyDO); Axis reads and writes it through its properties.
 */
public class SerialNumKey implements java.io.Serializable {
    private String serialNum;

    public SerialNumKey() {
    }

    public SerialNumKey(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SerialNumKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SerialNumKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
