/*
 * Holds one snapshot of IP counters for the port named by portKey, stamped with statisticTime. It
 * covers received and sent PDU counts, discard and error counts, reassembly and fragmentation
 * counts and route-entry discards, each held as a long. Values go in through the full constructor
 * or the setters and come out unchanged through the getters. No method adds, subtracts, resets or
 * derives rates from the counters.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "IPEndPointStatistics" of the FM web services (the server side is
 * IPEndPointStatisticsDO); Axis reads and writes it through its properties.
 */
public class IPEndPointStatistics implements java.io.Serializable {
    /**
     * portKey is stored and returned as the caller's SwitchIntKey object; it is null in a bean
     * made by the no-argument constructor.
     */
    private SwitchIntKey portKey;
    /**
     * statisticTime is a plain long; nothing here converts or checks its unit.
     */
    private long statisticTime;
    /**
     * The counters are longs, so they reach 9223372036854775807; a sender value such as
     * 3000000000, above Integer.MAX_VALUE, fits without wrapping.
     */
    private long receivedPDUs;
    private long receivedPDUHeaderErrors;
    private long receivedPDUAddressErrors;
    private long receivedPDUForwards;
    private long receivedPDUUnknownProtocolErrors;
    private long receivedPDUDiscards;
    /**
     * The field starts with pDU, but bean introspection keeps getPDUDelivers's suffix as
     * PDUDelivers because its first two letters are capitals, so the property Axis uses is
     * PDUDelivers, not pDUDelivers.
     */
    private long pDUDelivers;
    private long sentPDUs;
    private long sentPDUDiscards;
    private long sentPDUNoRouteErrors;
    private long reassemblyRequireds;
    private long reassembledPackets;
    private long reassemblyFailed;
    private long fragmentation;
    private long fragmentationFaileds;
    private long fragmentedPDUCreates;
    private long routeEntriesDiscards;

    /**
     * Starts every counter and statisticTime at 0 and portKey at null, so a bean that was never
     * filled looks the same as one reporting zero traffic.
     */
    public IPEndPointStatistics() {
    }

    /**
     * Assigns all nineteen fields in parameter order; eighteen of them are longs side by side, so
     * a swapped argument compiles and silently stores a count under the wrong name.
     */
    public IPEndPointStatistics(SwitchIntKey portKey, long statisticTime, long receivedPDUs, long receivedPDUHeaderErrors, long receivedPDUAddressErrors, long receivedPDUForwards, long receivedPDUUnknownProtocolErrors, long receivedPDUDiscards, long pDUDelivers, long sentPDUs, long sentPDUDiscards, long sentPDUNoRouteErrors, long reassemblyRequireds, long reassembledPackets, long reassemblyFailed, long fragmentation, long fragmentationFaileds, long fragmentedPDUCreates, long routeEntriesDiscards) {
        this.portKey = portKey;
        this.statisticTime = statisticTime;
        this.receivedPDUs = receivedPDUs;
        this.receivedPDUHeaderErrors = receivedPDUHeaderErrors;
        this.receivedPDUAddressErrors = receivedPDUAddressErrors;
        this.receivedPDUForwards = receivedPDUForwards;
        this.receivedPDUUnknownProtocolErrors = receivedPDUUnknownProtocolErrors;
        this.receivedPDUDiscards = receivedPDUDiscards;
        this.pDUDelivers = pDUDelivers;
        this.sentPDUs = sentPDUs;
        this.sentPDUDiscards = sentPDUDiscards;
        this.sentPDUNoRouteErrors = sentPDUNoRouteErrors;
        this.reassemblyRequireds = reassemblyRequireds;
        this.reassembledPackets = reassembledPackets;
        this.reassemblyFailed = reassemblyFailed;
        this.fragmentation = fragmentation;
        this.fragmentationFaileds = fragmentationFaileds;
        this.fragmentedPDUCreates = fragmentedPDUCreates;
        this.routeEntriesDiscards = routeEntriesDiscards;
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

    public long getReceivedPDUs() {
        return receivedPDUs;
    }

    public void setReceivedPDUs(long receivedPDUs) {
        this.receivedPDUs = receivedPDUs;
    }

    public long getReceivedPDUHeaderErrors() {
        return receivedPDUHeaderErrors;
    }

    public void setReceivedPDUHeaderErrors(long receivedPDUHeaderErrors) {
        this.receivedPDUHeaderErrors = receivedPDUHeaderErrors;
    }

    public long getReceivedPDUAddressErrors() {
        return receivedPDUAddressErrors;
    }

    public void setReceivedPDUAddressErrors(long receivedPDUAddressErrors) {
        this.receivedPDUAddressErrors = receivedPDUAddressErrors;
    }

    public long getReceivedPDUForwards() {
        return receivedPDUForwards;
    }

    public void setReceivedPDUForwards(long receivedPDUForwards) {
        this.receivedPDUForwards = receivedPDUForwards;
    }

    public long getReceivedPDUUnknownProtocolErrors() {
        return receivedPDUUnknownProtocolErrors;
    }

    public void setReceivedPDUUnknownProtocolErrors(long receivedPDUUnknownProtocolErrors) {
        this.receivedPDUUnknownProtocolErrors = receivedPDUUnknownProtocolErrors;
    }

    public long getReceivedPDUDiscards() {
        return receivedPDUDiscards;
    }

    public void setReceivedPDUDiscards(long receivedPDUDiscards) {
        this.receivedPDUDiscards = receivedPDUDiscards;
    }

    public long getPDUDelivers() {
        return pDUDelivers;
    }

    /**
     * Together with getPDUDelivers this forms the PDUDelivers property, so both method names must
     * keep this spelling for Axis to map the element.
     */
    public void setPDUDelivers(long pDUDelivers) {
        this.pDUDelivers = pDUDelivers;
    }

    public long getSentPDUs() {
        return sentPDUs;
    }

    public void setSentPDUs(long sentPDUs) {
        this.sentPDUs = sentPDUs;
    }

    public long getSentPDUDiscards() {
        return sentPDUDiscards;
    }

    public void setSentPDUDiscards(long sentPDUDiscards) {
        this.sentPDUDiscards = sentPDUDiscards;
    }

    public long getSentPDUNoRouteErrors() {
        return sentPDUNoRouteErrors;
    }

    public void setSentPDUNoRouteErrors(long sentPDUNoRouteErrors) {
        this.sentPDUNoRouteErrors = sentPDUNoRouteErrors;
    }

    public long getReassemblyRequireds() {
        return reassemblyRequireds;
    }

    public void setReassemblyRequireds(long reassemblyRequireds) {
        this.reassemblyRequireds = reassemblyRequireds;
    }

    public long getReassembledPackets() {
        return reassembledPackets;
    }

    public void setReassembledPackets(long reassembledPackets) {
        this.reassembledPackets = reassembledPackets;
    }

    /**
     * The bean property names follow the method names exactly, so reassemblyFailed and
     * fragmentationFaileds are mapped under those spellings.
     */
    public long getReassemblyFailed() {
        return reassemblyFailed;
    }

    public void setReassemblyFailed(long reassemblyFailed) {
        this.reassemblyFailed = reassemblyFailed;
    }

    public long getFragmentation() {
        return fragmentation;
    }

    public void setFragmentation(long fragmentation) {
        this.fragmentation = fragmentation;
    }

    public long getFragmentationFaileds() {
        return fragmentationFaileds;
    }

    public void setFragmentationFaileds(long fragmentationFaileds) {
        this.fragmentationFaileds = fragmentationFaileds;
    }

    public long getFragmentedPDUCreates() {
        return fragmentedPDUCreates;
    }

    public void setFragmentedPDUCreates(long fragmentedPDUCreates) {
        this.fragmentedPDUCreates = fragmentedPDUCreates;
    }

    public long getRouteEntriesDiscards() {
        return routeEntriesDiscards;
    }

    public void setRouteEntriesDiscards(long routeEntriesDiscards) {
        this.routeEntriesDiscards = routeEntriesDiscards;
    }

    /**
     * Type metadata with only the XML type name, built once when the class loads.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(IPEndPointStatistics.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "IPEndPointStatistics"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
