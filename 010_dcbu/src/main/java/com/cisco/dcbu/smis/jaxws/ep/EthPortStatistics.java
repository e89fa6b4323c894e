/*
 * Holds one sample of traffic and error counters for an Ethernet port as a plain bean for SOAP
 * exchange. A port key and a sample time identify the sample. Twenty-one long counters follow:
 * byte, packet and frame totals split by direction and by unicast, multicast and broadcast, plus
 * CRC, link, symbol, carrier-sense, collision, deferral, MAC-level and oversize-frame error
 * counts. Axis creates an instance with the no-argument constructor and fills it through the
 * setters, using the XML type registered in the static type descriptor. The bean computes no
 * rates, sums or deltas. A caller that wants per-interval figures must compare two samples with
 * different statisticTime values.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "EthPortStatistics" of the FM web services (the server side is
 * EthPortStatisticsDO); Axis reads and writes it through its properties.
 */
public class EthPortStatistics implements java.io.Serializable {
    /**
     * Identifies which port the counters belong to. It is null on a default-constructed bean until
     * setEthPortKey runs.
     */
    private SwitchIntKey ethPortKey;
    /**
     * A raw long timestamp whose unit and epoch are not fixed here. It is what orders two samples
     * of the same port when comparing them.
     */
    private long statisticTime;
    /**
     * Each counter is a signed long stored exactly as delivered. The bean does not check for
     * negative values or a counter that wrapped between samples.
     */
    private long bytesTransmitted;
    private long bytesReceived;
    private long packetsTransmitted;
    private long packetsReceived;
    private long crcErrors;
    private long linkFailures;
    private long primitiveSeqProtocolErrCount;
    private long symbolErrors;
    private long carrierSenseErrors;
    /**
     * This count and multipleCollisionFrame are stored separately. No field holds their total; add
     * the two if a combined collision count is needed.
     */
    private long singleCollisionFrame;
    private long multipleCollisionFrame;
    private long deferredTransmission;
    private long internalMACTransmitErrors;
    private long internalMACReceiveErrors;
    /**
     * The unicast, multicast and broadcast fields are independent values. Their sum is not checked
     * against packetsTransmitted or packetsReceived.
     */
    private long unicastFramesTransmitted;
    private long unicastFramesReceived;
    private long multicastFramesTransmitted;
    private long multicastFramesReceived;
    private long broadcastFramesTransmitted;
    private long broadcastFramesReceived;
    private long frameTooLongs;

    /**
     * Required by Axis, which creates the bean first and then applies each counter through its
     * setter. Every counter starts at 0, as does statisticTime.
     */
    public EthPortStatistics() {
    }

    /**
     * Takes 23 positional arguments: the key, then 22 longs (the sample time and 21 counters) in
     * declaration order. Because 22 arguments share the type long, passing bytesReceived where
     * bytesTransmitted belongs, for example, compiles and silently swaps the two values. Check
     * call sites against this order.
     */
    public EthPortStatistics(SwitchIntKey ethPortKey, long statisticTime, long bytesTransmitted, long bytesReceived, long packetsTransmitted, long packetsReceived, long crcErrors, long linkFailures, long primitiveSeqProtocolErrCount, long symbolErrors, long carrierSenseErrors, long singleCollisionFrame, long multipleCollisionFrame, long deferredTransmission, long internalMACTransmitErrors, long internalMACReceiveErrors, long unicastFramesTransmitted, long unicastFramesReceived, long multicastFramesTransmitted, long multicastFramesReceived, long broadcastFramesTransmitted, long broadcastFramesReceived, long frameTooLongs) {
        this.ethPortKey = ethPortKey;
        this.statisticTime = statisticTime;
        this.bytesTransmitted = bytesTransmitted;
        this.bytesReceived = bytesReceived;
        this.packetsTransmitted = packetsTransmitted;
        this.packetsReceived = packetsReceived;
        this.crcErrors = crcErrors;
        this.linkFailures = linkFailures;
        this.primitiveSeqProtocolErrCount = primitiveSeqProtocolErrCount;
        this.symbolErrors = symbolErrors;
        this.carrierSenseErrors = carrierSenseErrors;
        this.singleCollisionFrame = singleCollisionFrame;
        this.multipleCollisionFrame = multipleCollisionFrame;
        this.deferredTransmission = deferredTransmission;
        this.internalMACTransmitErrors = internalMACTransmitErrors;
        this.internalMACReceiveErrors = internalMACReceiveErrors;
        this.unicastFramesTransmitted = unicastFramesTransmitted;
        this.unicastFramesReceived = unicastFramesReceived;
        this.multicastFramesTransmitted = multicastFramesTransmitted;
        this.multicastFramesReceived = multicastFramesReceived;
        this.broadcastFramesTransmitted = broadcastFramesTransmitted;
        this.broadcastFramesReceived = broadcastFramesReceived;
        this.frameTooLongs = frameTooLongs;
    }

    public SwitchIntKey getEthPortKey() {
        return ethPortKey;
    }

    public void setEthPortKey(SwitchIntKey ethPortKey) {
        this.ethPortKey = ethPortKey;
    }

    public long getStatisticTime() {
        return statisticTime;
    }

    public void setStatisticTime(long statisticTime) {
        this.statisticTime = statisticTime;
    }

    public long getBytesTransmitted() {
        return bytesTransmitted;
    }

    public void setBytesTransmitted(long bytesTransmitted) {
        this.bytesTransmitted = bytesTransmitted;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public long getPacketsTransmitted() {
        return packetsTransmitted;
    }

    public void setPacketsTransmitted(long packetsTransmitted) {
        this.packetsTransmitted = packetsTransmitted;
    }

    public long getPacketsReceived() {
        return packetsReceived;
    }

    public void setPacketsReceived(long packetsReceived) {
        this.packetsReceived = packetsReceived;
    }

    public long getCrcErrors() {
        return crcErrors;
    }

    public void setCrcErrors(long crcErrors) {
        this.crcErrors = crcErrors;
    }

    public long getLinkFailures() {
        return linkFailures;
    }

    public void setLinkFailures(long linkFailures) {
        this.linkFailures = linkFailures;
    }

    /**
     * A long count, named with a Count suffix unlike the other error fields. Its bean property is
     * primitiveSeqProtocolErrCount, so the XML element uses that name too.
     */
    public long getPrimitiveSeqProtocolErrCount() {
        return primitiveSeqProtocolErrCount;
    }

    public void setPrimitiveSeqProtocolErrCount(long primitiveSeqProtocolErrCount) {
        this.primitiveSeqProtocolErrCount = primitiveSeqProtocolErrCount;
    }

    public long getSymbolErrors() {
        return symbolErrors;
    }

    public void setSymbolErrors(long symbolErrors) {
        this.symbolErrors = symbolErrors;
    }

    public long getCarrierSenseErrors() {
        return carrierSenseErrors;
    }

    public void setCarrierSenseErrors(long carrierSenseErrors) {
        this.carrierSenseErrors = carrierSenseErrors;
    }

    public long getSingleCollisionFrame() {
        return singleCollisionFrame;
    }

    public void setSingleCollisionFrame(long singleCollisionFrame) {
        this.singleCollisionFrame = singleCollisionFrame;
    }

    public long getMultipleCollisionFrame() {
        return multipleCollisionFrame;
    }

    public void setMultipleCollisionFrame(long multipleCollisionFrame) {
        this.multipleCollisionFrame = multipleCollisionFrame;
    }

    public long getDeferredTransmission() {
        return deferredTransmission;
    }

    public void setDeferredTransmission(long deferredTransmission) {
        this.deferredTransmission = deferredTransmission;
    }

    public long getInternalMACTransmitErrors() {
        return internalMACTransmitErrors;
    }

    public void setInternalMACTransmitErrors(long internalMACTransmitErrors) {
        this.internalMACTransmitErrors = internalMACTransmitErrors;
    }

    public long getInternalMACReceiveErrors() {
        return internalMACReceiveErrors;
    }

    public void setInternalMACReceiveErrors(long internalMACReceiveErrors) {
        this.internalMACReceiveErrors = internalMACReceiveErrors;
    }

    public long getUnicastFramesTransmitted() {
        return unicastFramesTransmitted;
    }

    public void setUnicastFramesTransmitted(long unicastFramesTransmitted) {
        this.unicastFramesTransmitted = unicastFramesTransmitted;
    }

    public long getUnicastFramesReceived() {
        return unicastFramesReceived;
    }

    public void setUnicastFramesReceived(long unicastFramesReceived) {
        this.unicastFramesReceived = unicastFramesReceived;
    }

    public long getMulticastFramesTransmitted() {
        return multicastFramesTransmitted;
    }

    public void setMulticastFramesTransmitted(long multicastFramesTransmitted) {
        this.multicastFramesTransmitted = multicastFramesTransmitted;
    }

    public long getMulticastFramesReceived() {
        return multicastFramesReceived;
    }

    public void setMulticastFramesReceived(long multicastFramesReceived) {
        this.multicastFramesReceived = multicastFramesReceived;
    }

    public long getBroadcastFramesTransmitted() {
        return broadcastFramesTransmitted;
    }

    public void setBroadcastFramesTransmitted(long broadcastFramesTransmitted) {
        this.broadcastFramesTransmitted = broadcastFramesTransmitted;
    }

    public long getBroadcastFramesReceived() {
        return broadcastFramesReceived;
    }

    public void setBroadcastFramesReceived(long broadcastFramesReceived) {
        this.broadcastFramesReceived = broadcastFramesReceived;
    }

    /**
     * The getter and setter follow the plural field name, so the bean property and its XML element
     * are frameTooLongs.
     */
    public long getFrameTooLongs() {
        return frameTooLongs;
    }

    public void setFrameTooLongs(long frameTooLongs) {
        this.frameTooLongs = frameTooLongs;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EthPortStatistics.class);
    static {
        // Registers the XML type name for this class with Axis. No per-field descriptions are set,
        // so element names come from the bean property names above.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "EthPortStatistics"));
    }

    /**
     * Axis's bean serializer factories call this static method by reflection to get the type
     * metadata.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
