/*
 * Holds one snapshot of TCP counters keyed by portKey, a SwitchIntKey that pairs a string switch
 * key with an int index, together with the time the snapshot refers to. Axis creates it through
 * the no-argument constructor and setters, or reads it through the getters, using the XML type
 * named in the static TypeDesc. The bean stores the values exactly as given and computes nothing
 * from them.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "TCPEndPointStatistics" of the FM web services (the server side is
 * TCPEndPointStatisticsDO); Axis reads and writes it through its properties.
 */
public class TCPEndPointStatistics implements java.io.Serializable {
    /**
     * The only object field; it stays null if never set, and getPortKey hands back the same
     * SwitchIntKey instance, so changing its swKey or index changes this bean's key too.
     */
    private SwitchIntKey portKey;
    /**
     * This class fixes no unit or epoch for statisticTime; it keeps whatever long it receives.
     */
    private long statisticTime;
    /**
     * Each counter is a long that starts at 0 and keeps any value given, negatives included; no
     * relation between counters, such as receivedSegmentsInError against receivedSegments, is
     * checked.
     */
    private long receivedSegmentsInError;
    private long sentResetSegments;
    private long activeOpenConnections;
    private long passiveOpenConnections;
    private long attemptsFail;
    private long establishedResets;
    private long establishedConnections;
    private long receivedSegments;
    private long sentSegments;

    public TCPEndPointStatistics() {
    }

    /**
     * Parameters are assigned in the same order as the field list; ten of them are long, so
     * passing two counters in swapped positions compiles without any error.
     */
    public TCPEndPointStatistics(SwitchIntKey portKey, long statisticTime, long receivedSegmentsInError, long sentResetSegments, long activeOpenConnections, long passiveOpenConnections, long attemptsFail, long establishedResets, long establishedConnections, long receivedSegments, long sentSegments) {
        this.portKey = portKey;
        this.statisticTime = statisticTime;
        this.receivedSegmentsInError = receivedSegmentsInError;
        this.sentResetSegments = sentResetSegments;
        this.activeOpenConnections = activeOpenConnections;
        this.passiveOpenConnections = passiveOpenConnections;
        this.attemptsFail = attemptsFail;
        this.establishedResets = establishedResets;
        this.establishedConnections = establishedConnections;
        this.receivedSegments = receivedSegments;
        this.sentSegments = sentSegments;
    }

    public SwitchIntKey getPortKey() {
        return portKey;
    }

    public void setPortKey(SwitchIntKey portKey) {
        this.portKey = portKey;
    }

    public long getStatisticTime() {
        return statisticTime;
    }

    public void setStatisticTime(long statisticTime) {
        this.statisticTime = statisticTime;
    }

    public long getReceivedSegmentsInError() {
        return receivedSegmentsInError;
    }

    public void setReceivedSegmentsInError(long receivedSegmentsInError) {
        this.receivedSegmentsInError = receivedSegmentsInError;
    }

    public long getSentResetSegments() {
        return sentResetSegments;
    }

    public void setSentResetSegments(long sentResetSegments) {
        this.sentResetSegments = sentResetSegments;
    }

    public long getActiveOpenConnections() {
        return activeOpenConnections;
    }

    public void setActiveOpenConnections(long activeOpenConnections) {
        this.activeOpenConnections = activeOpenConnections;
    }

    public long getPassiveOpenConnections() {
        return passiveOpenConnections;
    }

    public void setPassiveOpenConnections(long passiveOpenConnections) {
        this.passiveOpenConnections = passiveOpenConnections;
    }

    public long getAttemptsFail() {
        return attemptsFail;
    }

    public void setAttemptsFail(long attemptsFail) {
        this.attemptsFail = attemptsFail;
    }

    public long getEstablishedResets() {
        return establishedResets;
    }

    public void setEstablishedResets(long establishedResets) {
        this.establishedResets = establishedResets;
    }

    public long getEstablishedConnections() {
        return establishedConnections;
    }

    public void setEstablishedConnections(long establishedConnections) {
        this.establishedConnections = establishedConnections;
    }

    public long getReceivedSegments() {
        return receivedSegments;
    }

    public void setReceivedSegments(long receivedSegments) {
        this.receivedSegments = receivedSegments;
    }

    public long getSentSegments() {
        return sentSegments;
    }

    public void setSentSegments(long sentSegments) {
        this.sentSegments = sentSegments;
    }

    /**
     * Created once per class load, before the static block below uses it, and shared by every
     * instance.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TCPEndPointStatistics.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "TCPEndPointStatistics"));
    }

    /**
     * Returns that shared descriptor, which Axis consults to map this class to its XML type name.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
