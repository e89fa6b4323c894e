package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Wwn" of the FM web services (the server side is
 * WwnDO); Axis reads and writes it through its properties.
 */
public class Wwn implements java.io.Serializable {
    private String value;

    public Wwn() {
    }

    public Wwn(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Wwn.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Wwn"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
