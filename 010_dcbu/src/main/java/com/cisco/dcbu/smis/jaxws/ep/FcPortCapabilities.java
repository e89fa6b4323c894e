/*
 * Holds eight mutable properties for one port: a SwitchIntKey, its name, description and type,
 * three boolean flags and a maximum name length. The fields are set either all at once by the
 * constructor or one at a time by setters, and none of them check or derive values. A static block
 * records the XML type name, which getTypeDesc returns.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcPortCapabilities" of the FM web services (the server side is
 * FcPortCapabilitiesDO); Axis reads and writes it through its properties.
 */
public class FcPortCapabilities implements java.io.Serializable {
    private SwitchIntKey fcPortKey;
    private String ifName;
    private String ifDescr;
    private int ifType;
    private boolean elementNameEditSupported;
    private boolean autoSenseSpeedConfigurable;
    /**
     * A plain int with no range check; nothing here compares it with the length of any string, and
     * a negative value is stored as given.
     */
    private int maxElementNameLen;
    private boolean npvEnabled;

    /**
     * Leaves fcPortKey and the strings null, ifType and maxElementNameLen at 0, and all three
     * flags false.
     */
    public FcPortCapabilities() {
    }

    /**
     * Stores each of the eight arguments unchanged; the key object is kept by reference, not
     * copied.
     */
    public FcPortCapabilities(SwitchIntKey fcPortKey, String ifName, String ifDescr, int ifType, boolean elementNameEditSupported, boolean autoSenseSpeedConfigurable, int maxElementNameLen, boolean npvEnabled) {
        this.fcPortKey = fcPortKey;
        this.ifName = ifName;
        this.ifDescr = ifDescr;
        this.ifType = ifType;
        this.elementNameEditSupported = elementNameEditSupported;
        this.autoSenseSpeedConfigurable = autoSenseSpeedConfigurable;
        this.maxElementNameLen = maxElementNameLen;
        this.npvEnabled = npvEnabled;
    }

    public SwitchIntKey getFcPortKey() {
        return fcPortKey;
    }

    public void setFcPortKey(SwitchIntKey fcPortKey) {
        this.fcPortKey = fcPortKey;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getIfDescr() {
        return ifDescr;
    }

    public void setIfDescr(String ifDescr) {
        this.ifDescr = ifDescr;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public boolean isElementNameEditSupported() {
        return elementNameEditSupported;
    }

    public void setElementNameEditSupported(boolean elementNameEditSupported) {
        this.elementNameEditSupported = elementNameEditSupported;
    }

    public boolean isAutoSenseSpeedConfigurable() {
        return autoSenseSpeedConfigurable;
    }

    public void setAutoSenseSpeedConfigurable(boolean autoSenseSpeedConfigurable) {
        this.autoSenseSpeedConfigurable = autoSenseSpeedConfigurable;
    }

    public int getMaxElementNameLen() {
        return maxElementNameLen;
    }

    public void setMaxElementNameLen(int maxElementNameLen) {
        this.maxElementNameLen = maxElementNameLen;
    }

    public boolean isNpvEnabled() {
        return npvEnabled;
    }

    public void setNpvEnabled(boolean npvEnabled) {
        this.npvEnabled = npvEnabled;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcPortCapabilities.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcPortCapabilities"));
    }

    /**
     * Forces class initialization before returning, so the descriptor already carries the XML type
     * from the static block.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
