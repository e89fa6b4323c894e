/*
 * Holds what a switch identified by a Wwn reports it can do: flags, name and domain-ID limits, and
 * two lists of supported values. It is a JavaBean that Apache Axis fills through the no-argument
 * constructor and setters, or that code fills through the nine-argument constructor. Values pass
 * through unchanged, and no method relates the flags to the limits or lists.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcSwitchCapabilities" of the FM web services (the server side is
 * FcSwitchCapabilitiesDO); Axis reads and writes it through its properties.
 */
public class FcSwitchCapabilities implements java.io.Serializable {
    /**
     * The only non-array reference field. It is null until set, and the shown code never
     * dereferences it.
     */
    private Wwn swWwn;
    private boolean elementNameEditSupported;
    private int maxElementNameLen;
    /**
     * Arrays are kept by reference. The constructor, getter and setter neither copy nor inspect
     * them, so editing the array a getter returns edits this bean, and a null array stays null.
     */
    private String[] requestedStatesSupported;
    private boolean domainIDConfigureable;
    /**
     * Nothing compares minDomainID with maxDomainID. A bean with min 10 and max 5 is accepted and
     * returned as is.
     */
    private int minDomainID;
    private int maxDomainID;
    private boolean domainIDLockedSupported;
    private String[] principalPrioritiesSupported;

    public FcSwitchCapabilities() {
    }

    /**
     * Assigns the nine arguments in declaration order without checks or copies. The three booleans
     * and three ints are interleaved, so passing arguments in the wrong position can still
     * compile.
     */
    public FcSwitchCapabilities(Wwn swWwn, boolean elementNameEditSupported, int maxElementNameLen, String[] requestedStatesSupported, boolean domainIDConfigureable, int minDomainID, int maxDomainID, boolean domainIDLockedSupported, String[] principalPrioritiesSupported) {
        this.swWwn = swWwn;
        this.elementNameEditSupported = elementNameEditSupported;
        this.maxElementNameLen = maxElementNameLen;
        this.requestedStatesSupported = requestedStatesSupported;
        this.domainIDConfigureable = domainIDConfigureable;
        this.minDomainID = minDomainID;
        this.maxDomainID = maxDomainID;
        this.domainIDLockedSupported = domainIDLockedSupported;
        this.principalPrioritiesSupported = principalPrioritiesSupported;
    }

    public Wwn getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(Wwn swWwn) {
        this.swWwn = swWwn;
    }

    /**
     * The is prefix counts as a getter only because the field is primitive boolean. Switching it
     * to Boolean would need a get-prefixed method for Introspector to see the property.
     */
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

    public String[] getRequestedStatesSupported() {
        return requestedStatesSupported;
    }

    public void setRequestedStatesSupported(String[] requestedStatesSupported) {
        this.requestedStatesSupported = requestedStatesSupported;
    }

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

    public String[] getPrincipalPrioritiesSupported() {
        return principalPrioritiesSupported;
    }

    public void setPrincipalPrioritiesSupported(String[] principalPrioritiesSupported) {
        this.principalPrioritiesSupported = principalPrioritiesSupported;
    }

    /**
     * Shared, load-time metadata that sets only the XML type name for this class.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcSwitchCapabilities.class);
    static {
        // Runs after the field initializer it uses. The qualified name must match the type the
        // service sends.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcSwitchCapabilities"));
    }

    /**
     * Returns the shared instance that Axis reads by reflection.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
