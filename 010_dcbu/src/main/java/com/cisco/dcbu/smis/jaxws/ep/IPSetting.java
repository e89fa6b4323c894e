/*
 * Holds three IP settings for the port named by portKey: a fragmentation timeout, a default
 * time-to-live and a forwarding flag. Axis fills the bean through the no-argument constructor and
 * setters, or code builds it with the four-argument constructor.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "IPSetting" of the FM web services (the server side is
 * IPSettingsDO); Axis reads and writes it through its properties.
 */
public class IPSetting implements java.io.Serializable {
    private SwitchIntKey portKey;
    /**
     * Both ints are stored without checks, and nothing here applies a unit to them.
     */
    private int fragmentationTimeout;
    private int defaultTimeToLive;
    private boolean enableForwarding;

    /**
     * Leaves portKey null, both ints at 0 and forwarding false.
     */
    public IPSetting() {
    }

    public IPSetting(SwitchIntKey portKey, int fragmentationTimeout, int defaultTimeToLive, boolean enableForwarding) {
        this.portKey = portKey;
        this.fragmentationTimeout = fragmentationTimeout;
        this.defaultTimeToLive = defaultTimeToLive;
        this.enableForwarding = enableForwarding;
    }

    public SwitchIntKey getPortKey() {
        return portKey;
    }

    public void setPortKey(SwitchIntKey portKey) {
        this.portKey = portKey;
    }

    public int getFragmentationTimeout() {
        return fragmentationTimeout;
    }

    public void setFragmentationTimeout(int fragmentationTimeout) {
        this.fragmentationTimeout = fragmentationTimeout;
    }

    public int getDefaultTimeToLive() {
        return defaultTimeToLive;
    }

    public void setDefaultTimeToLive(int defaultTimeToLive) {
        this.defaultTimeToLive = defaultTimeToLive;
    }

    /**
     * The is-prefixed getter makes the bean property enableForwarding.
     */
    public boolean isEnableForwarding() {
        return enableForwarding;
    }

    public void setEnableForwarding(boolean enableForwarding) {
        this.enableForwarding = enableForwarding;
    }

    /**
     * Type metadata with only the XML type name, set once when the class loads.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(IPSetting.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "IPSetting"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
