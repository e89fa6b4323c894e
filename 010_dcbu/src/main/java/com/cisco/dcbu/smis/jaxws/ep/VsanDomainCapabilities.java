/*
 * Reports, for one switch and VSAN, which domain and name edits are allowed and the limits that
 * apply, as an Axis bean. It is filled by the constructor or by setters, and a shared static
 * TypeDesc names its XML type. The class only carries these values and enforces none of them.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "VsanDomainCapabilities" of the FM web services (the server side is
 * VsanDomainCapabilitiesDO); Axis reads and writes it through its properties.
 */
public class VsanDomainCapabilities implements java.io.Serializable {
    /**
     * The switch and VSAN are identified by three separate fields, swWwn, vsanKey and vsanWwn.
     * They are set independently and never checked against each other.
     */
    private Wwn swWwn;
    private VsanKey vsanKey;
    private Wwn vsanWwn;
    private boolean elementNameEditSupported;
    private int maxElementNameLen;
    private boolean domainIDConfigureable;
    /**
     * Nothing checks that minDomainID is at most maxDomainID. Both default to 0 if never set, so a
     * reader cannot tell an unset range from a real 0..0 one.
     */
    private int minDomainID;
    private int maxDomainID;
    private boolean domainIDLockedSupported;

    /**
     * Needed so Axis can create the bean before calling the setters; booleans start false and ints
     * start at 0.
     */
    public VsanDomainCapabilities() {
    }

    /**
     * Boolean and int arguments alternate and bind by position. Passing minDomainID and
     * maxDomainID in swapped order compiles and stores an inverted range.
     */
    public VsanDomainCapabilities(Wwn swWwn, VsanKey vsanKey, Wwn vsanWwn, boolean elementNameEditSupported, int maxElementNameLen, boolean domainIDConfigureable, int minDomainID, int maxDomainID, boolean domainIDLockedSupported) {
        this.swWwn = swWwn;
        this.vsanKey = vsanKey;
        this.vsanWwn = vsanWwn;
        this.elementNameEditSupported = elementNameEditSupported;
        this.maxElementNameLen = maxElementNameLen;
        this.domainIDConfigureable = domainIDConfigureable;
        this.minDomainID = minDomainID;
        this.maxDomainID = maxDomainID;
        this.domainIDLockedSupported = domainIDLockedSupported;
    }

    public Wwn getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(Wwn swWwn) {
        this.swWwn = swWwn;
    }

    public VsanKey getVsanKey() {
        return vsanKey;
    }

    public void setVsanKey(VsanKey vsanKey) {
        this.vsanKey = vsanKey;
    }

    public Wwn getVsanWwn() {
        return vsanWwn;
    }

    public void setVsanWwn(Wwn vsanWwn) {
        this.vsanWwn = vsanWwn;
    }

    public boolean isElementNameEditSupported() {
        return elementNameEditSupported;
    }

    public void setElementNameEditSupported(boolean elementNameEditSupported) {
        this.elementNameEditSupported = elementNameEditSupported;
    }

    public int getMaxElementNameLen() {
        return maxElementNameLen;
    }

    public void setMaxElementNameLen(int maxElementNameLen) {
        this.maxElementNameLen = maxElementNameLen;
    }

    /**
     * Introspection turns isDomainIDConfigureable into the property domainIDConfigureable,
     * spelling included. Correcting the spelling of the accessor would change the property Axis
     * maps.
     */
    public boolean isDomainIDConfigureable() {
        return domainIDConfigureable;
    }

    public void setDomainIDConfigureable(boolean domainIDConfigureable) {
        this.domainIDConfigureable = domainIDConfigureable;
    }

    public int getMinDomainID() {
        return minDomainID;
    }

    public void setMinDomainID(int minDomainID) {
        this.minDomainID = minDomainID;
    }

    public int getMaxDomainID() {
        return maxDomainID;
    }

    public void setMaxDomainID(int maxDomainID) {
        this.maxDomainID = maxDomainID;
    }

    public boolean isDomainIDLockedSupported() {
        return domainIDLockedSupported;
    }

    public void setDomainIDLockedSupported(boolean domainIDLockedSupported) {
        this.domainIDLockedSupported = domainIDLockedSupported;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VsanDomainCapabilities.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanDomainCapabilities"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
