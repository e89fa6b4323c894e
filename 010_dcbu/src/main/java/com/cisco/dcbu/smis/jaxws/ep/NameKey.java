package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "NameKey" of the FM web services (the server side is
 * NameKeyDO); Axis reads and writes it through its properties.
 */
public class NameKey implements java.io.Serializable {
    private String name;

    public NameKey() {
    }

    public NameKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NameKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "NameKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
