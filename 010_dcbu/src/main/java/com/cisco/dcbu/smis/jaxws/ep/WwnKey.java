package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "WwnKey" of the FM web services (the server side is
 * WwnKeyDO); Axis reads and writes it through its properties.
 */
public class WwnKey implements java.io.Serializable {
    private Wwn wwn;

    public WwnKey() {
    }

    public WwnKey(Wwn wwn) {
        this.wwn = wwn;
    }

    public Wwn getWwn() {
        return wwn;
    }

    public void setWwn(Wwn wwn) {
        this.wwn = wwn;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(WwnKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "WwnKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
