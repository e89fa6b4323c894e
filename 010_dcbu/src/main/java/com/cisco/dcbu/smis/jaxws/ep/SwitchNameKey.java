package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "SwitchNameKey" of the FM web services (the server side is
 * SwitchNameKeyDO); Axis reads and writes it through its properties.
 */
public class SwitchNameKey implements java.io.Serializable {
    private WwnKey swKey;
    private String name;

    public SwitchNameKey() {
    }

    public SwitchNameKey(WwnKey swKey, String name) {
        this.swKey = swKey;
        this.name = name;
    }

    public WwnKey getSwKey() {
        return swKey;
    }

    public void setSwKey(WwnKey swKey) {
        this.swKey = swKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SwitchNameKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SwitchNameKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
