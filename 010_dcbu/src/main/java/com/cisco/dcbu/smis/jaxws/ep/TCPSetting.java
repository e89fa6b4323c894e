/*
 * Holds the TCP retransmission timeout settings of one port, keyed by a SwitchIntKey, as a bean
 * that Axis fills and reads through its constructor, getters and setters under the XML type given
 * in the static TypeDesc.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "TCPSetting" of the FM web services (the server side is
 * TCPSettingsDO); Axis reads and writes it through its properties.
 */
public class TCPSetting implements java.io.Serializable {
    private SwitchIntKey portKey;
    /**
     * An int code whose values are not defined in this class; any int is accepted.
     */
    private int retransmissionTimeoutAlgorithm;
    /**
     * Min and max are independent ints: neither the constructor nor the setters check that min is
     * at most max, and no unit is fixed here.
     */
    private int retransmissionTimeoutMin;
    private int retransmissionTimeoutMax;

    public TCPSetting() {
    }

    /**
     * Assigns the arguments in field order; the three ints share a type, so mixing up min and max
     * compiles silently.
     */
    public TCPSetting(SwitchIntKey portKey, int retransmissionTimeoutAlgorithm, int retransmissionTimeoutMin, int retransmissionTimeoutMax) {
        this.portKey = portKey;
        this.retransmissionTimeoutAlgorithm = retransmissionTimeoutAlgorithm;
        this.retransmissionTimeoutMin = retransmissionTimeoutMin;
        this.retransmissionTimeoutMax = retransmissionTimeoutMax;
    }

    public SwitchIntKey getPortKey() {
        return portKey;
    }

    public void setPortKey(SwitchIntKey portKey) {
        this.portKey = portKey;
    }

    public int getRetransmissionTimeoutAlgorithm() {
        return retransmissionTimeoutAlgorithm;
    }

    public void setRetransmissionTimeoutAlgorithm(int retransmissionTimeoutAlgorithm) {
        this.retransmissionTimeoutAlgorithm = retransmissionTimeoutAlgorithm;
    }

    public int getRetransmissionTimeoutMin() {
        return retransmissionTimeoutMin;
    }

    public void setRetransmissionTimeoutMin(int retransmissionTimeoutMin) {
        this.retransmissionTimeoutMin = retransmissionTimeoutMin;
    }

    public int getRetransmissionTimeoutMax() {
        return retransmissionTimeoutMax;
    }

    public void setRetransmissionTimeoutMax(int retransmissionTimeoutMax) {
        this.retransmissionTimeoutMax = retransmissionTimeoutMax;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TCPSetting.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "TCPSetting"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
