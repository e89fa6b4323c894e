/*
 * Serializable bean with five properties: three strings, a boolean read through isV3, and an
 * SnmpV3Type, set through the constructor or the setters. Its static Axis TypeDesc names the XML
 * type that SoapBindingStub.register maps it to.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "SnmpCredential" of the FM web services (the server side is
 * SnmpCredentialDO); Axis reads and writes it through its properties.
 */
public class SnmpCredential implements java.io.Serializable {
    private String username;
    /**
     * Introspector turns getV2Community into "v2Community" because only its first letter is
     * uppercase, so the element name matches the field.
     */
    private String v2Community;
    /**
     * With the is-prefixed getter the bean property is named "v3", matching the field, so register
     * adds no renamed element for it.
     */
    private boolean v3;
    private String v3Password;
    /**
     * register recurses into this property's type, so SnmpV3Type is mapped on first use, as an
     * enumeration if it has a public fromValue(String) method.
     */
    private SnmpV3Type v3Protocol;

    public SnmpCredential() {
    }

    public SnmpCredential(String username, String v2Community, boolean v3, String v3Password, SnmpV3Type v3Protocol) {
        this.username = username;
        this.v2Community = v2Community;
        this.v3 = v3;
        this.v3Password = v3Password;
        this.v3Protocol = v3Protocol;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getV2Community() {
        return v2Community;
    }

    public void setV2Community(String v2Community) {
        this.v2Community = v2Community;
    }

    public boolean isV3() {
        return v3;
    }

    public void setV3(boolean v3) {
        this.v3 = v3;
    }

    public String getV3Password() {
        return v3Password;
    }

    public void setV3Password(String v3Password) {
        this.v3Password = v3Password;
    }

    public SnmpV3Type getV3Protocol() {
        return v3Protocol;
    }

    public void setV3Protocol(SnmpV3Type v3Protocol) {
        this.v3Protocol = v3Protocol;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SnmpCredential.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SnmpCredential"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
