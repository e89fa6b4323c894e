package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "LicenseFlag" of the FM web services (the server side is
 * LicenseFlagDO); Axis reads and writes it through its properties.
 */
public class LicenseFlag implements java.io.Serializable {
    private byte value;
    private String name;

    public LicenseFlag() {
    }

    public LicenseFlag(byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LicenseFlag.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "LicenseFlag"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
