/*
 * Holds NTP system-level state as plain data that Axis moves through the no-argument constructor,
 * setters and getters, with the static getTypeDesc naming its XML type. Timing values such as
 * rootDelay, rootDispersion and refTime arrive as text and are never parsed here.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "NtpSysGroup" of the FM web services (the server side is
 * NtpSysInfoDO); Axis reads and writes it through its properties.
 */
public class NtpSysGroup implements java.io.Serializable {
    /**
     * leap uses the NtpLeapIndicator type, so its allowed values come from that type, not from
     * this bean.
     */
    private NtpLeapIndicator leap;
    private int stratum;
    private int precision;
    private String rootDelay;
    private String rootDispersion;
    private String refTime;
    /**
     * Holds whatever int the service sends; the "InSecs" suffix is the only hint of a unit, and no
     * conversion happens here.
     */
    private int pollIntervalInSecs;
    /**
     * An int like NtpPeer's id, but nothing in this bean looks up or checks a matching peer.
     */
    private int peerId;
    private String clock;

    public NtpSysGroup() {
    }

    /**
     * Nine positional arguments, four ints and four Strings among them, so a misordered call still
     * compiles.
     */
    public NtpSysGroup(NtpLeapIndicator leap, int stratum, int precision, String rootDelay, String rootDispersion, String refTime, int pollIntervalInSecs, int peerId, String clock) {
        this.leap = leap;
        this.stratum = stratum;
        this.precision = precision;
        this.rootDelay = rootDelay;
        this.rootDispersion = rootDispersion;
        this.refTime = refTime;
        this.pollIntervalInSecs = pollIntervalInSecs;
        this.peerId = peerId;
        this.clock = clock;
    }

    public NtpLeapIndicator getLeap() {
        return leap;
    }

    public void setLeap(NtpLeapIndicator leap) {
        this.leap = leap;
    }

    public int getStratum() {
        return stratum;
    }

    public void setStratum(int stratum) {
        this.stratum = stratum;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public String getRootDelay() {
        return rootDelay;
    }

    public void setRootDelay(String rootDelay) {
        this.rootDelay = rootDelay;
    }

    public String getRootDispersion() {
        return rootDispersion;
    }

    public void setRootDispersion(String rootDispersion) {
        this.rootDispersion = rootDispersion;
    }

    public String getRefTime() {
        return refTime;
    }

    public void setRefTime(String refTime) {
        this.refTime = refTime;
    }

    public int getPollIntervalInSecs() {
        return pollIntervalInSecs;
    }

    public void setPollIntervalInSecs(int pollIntervalInSecs) {
        this.pollIntervalInSecs = pollIntervalInSecs;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    /**
     * Built once when the class loads and completed by the static block, so getTypeDesc never
     * returns a descriptor without its XML type.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NtpSysGroup.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "NtpSysGroup"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
