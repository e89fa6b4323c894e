/*
 * Pairs a VSAN key with the domain ID, WWN and IP address that go with it, as an Axis bean. It is
 * filled by the four-argument constructor, or by setters after the empty one, and a static
 * TypeDesc gives its XML type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "VsanDomain" of the FM web services (the server side is
 * VsanDomainDO); Axis reads and writes it through its properties.
 */
public class VsanDomain implements java.io.Serializable {
    private VsanKey vsanKey;
    /**
     * A short, so values outside -32768..32767 cannot be stored; the class itself applies no
     * narrower range.
     */
    private short domainId;
    /**
     * Wwn only wraps a String value, so an unset vsanWwn is null rather than an empty WWN.
     */
    private Wwn vsanWwn;
    private String vsanIp;

    public VsanDomain() {
    }

    public VsanDomain(VsanKey vsanKey, short domainId, Wwn vsanWwn, String vsanIp) {
        this.vsanKey = vsanKey;
        this.domainId = domainId;
        this.vsanWwn = vsanWwn;
        this.vsanIp = vsanIp;
    }

    public VsanKey getVsanKey() {
        return vsanKey;
    }

    public void setVsanKey(VsanKey vsanKey) {
        this.vsanKey = vsanKey;
    }

    public short getDomainId() {
        return domainId;
    }

    public void setDomainId(short domainId) {
        this.domainId = domainId;
    }

    public Wwn getVsanWwn() {
        return vsanWwn;
    }

    public void setVsanWwn(Wwn vsanWwn) {
        this.vsanWwn = vsanWwn;
    }

    public String getVsanIp() {
        return vsanIp;
    }

    public void setVsanIp(String vsanIp) {
        this.vsanIp = vsanIp;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VsanDomain.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanDomain"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
