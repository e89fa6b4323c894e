/*
 * Holds one timestamped sample of counters for an Ethernet port, keyed by a SwitchIntKeyDO, as a
 * serializable JAXB bean. Values come in all at once through the full constructor, or one at a
 * time through setters after the no-argument constructor, and go out through matching getters.
 * Nothing is computed, checked or shared between instances. Because access is by field, JAXB reads
 * and writes the protected fields directly, so each field name is also an element name in the XML.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Ethernet port statistics.
 */
@XmlType(name = "EthPortStatistics")
@XmlAccessorType(XmlAccessType.FIELD)
public class EthPortStatisticsDO  implements Serializable {

	/**
	 * Static fields are not bound under field access, so this value affects Java serialization
	 * only and never appears in the XML.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Identifies the port the counters belong to. It stays null after the no-argument constructor
	 * until setEthPortKey is called.
	 */
	protected SwitchIntKeyDO ethPortKey;


	/**
	 * long integer attribute type holding the value of the time at which the
	 * statistics are taken.
	 *
	 */
	protected long statisticTime;

	/**
	 * The counters are primitive longs, so an unset one reads as 0 rather than null. Nothing
	 * checks them for range or sign, and any long, including a negative one, is stored as given.
	 */
	protected long bytesTransmitted;
	protected long bytesReceived;
	protected long packetsTransmitted;
	protected long packetsReceived;
	protected long crcErrors;
	protected long linkFailures;
	protected long primitiveSeqProtocolErrCount;

	/**
	 * These counters are bound like the ones above. Because access is by field, renaming any of
	 * them changes the XML element name that clients see.
	 */
	protected long symbolErrors;
	protected long carrierSenseErrors;
	protected long singleCollisionFrame;
	protected long multipleCollisionFrame;
	protected long deferredTransmission;
	protected long internalMACTransmitErrors;
	protected long internalMACReceiveErrors;
	protected long unicastFramesTransmitted;
	protected long unicastFramesReceived;
	protected long multicastFramesTransmitted;
	protected long multicastFramesReceived;
	protected long broadcastFramesTransmitted;
	protected long broadcastFramesReceived;
	protected long frameTooLongs;

	/**
	 * JAXB needs this no-argument constructor when it unmarshals. The key is left null and every
	 * counter starts at 0.
	 */
	public EthPortStatisticsDO() {
	}

	/**
	 * The key is followed by 22 long arguments that are stored by position. Swapping two of them
	 * still compiles but puts a value in the wrong field, so callers must follow this exact order.
	 */
	public EthPortStatisticsDO(SwitchIntKeyDO key, long statisticTime,
			long bytesTransmitted, long bytesReceived,
			long packetsTransmitted, long packetsReceived, long errors,
			long linkFailures, long primitiveSeqProtocolErrCount,
			long symbolErrors, long carrierSenseErrors,
			long singleCollisionFrame, long multipleCollisionFrame,
			long deferredTransmission, long internalMACTransmitErrors,
			long internalMACReceiveErrors, long unicastFramesTransmitted,
			long unicastFramesReceived, long multicastFramesTransmitted,
			long multicastFramesReceived, long broadcastFramesTransmitted,
			long broadcastFramesReceived, long frameTooLongs) {
		this.ethPortKey = key;
		this.statisticTime = statisticTime;
		this.bytesTransmitted = bytesTransmitted;
		this.bytesReceived = bytesReceived;
		this.packetsTransmitted = packetsTransmitted;
		this.packetsReceived = packetsReceived;
		// The parameter named errors is the one that fills crcErrors; no field is called errors.
		this.crcErrors = errors;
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

	public long getBytesReceived() {
		return bytesReceived;
	}

	public void setBytesReceived(long bytesRx) {
		this.bytesReceived = bytesRx;
	}

	public long getBytesTransmitted() {
		return bytesTransmitted;
	}

	public void setBytesTransmitted(long bytesTx) {
		this.bytesTransmitted = bytesTx;
	}

	public long getCrcErrors() {
		return crcErrors;
	}

	public void setCrcErrors(long value) {
		this.crcErrors = value;
	}

	public long getLinkFailures() {
		return linkFailures;
	}

	public void setLinkFailures(long link) {
		this.linkFailures = link;
	}

	public long getPacketsReceived() {
		return packetsReceived;
	}

	public void setPacketsReceived(long rxPackets) {
		this.packetsReceived = rxPackets;
	}

	public long getPacketsTransmitted() {
		return packetsTransmitted;
	}

	public void setPacketsTransmitted(long txPackets) {
		this.packetsTransmitted = txPackets;
	}

	public long getPrimitiveSeqProtocolErrCount() {
		return primitiveSeqProtocolErrCount;
	}

	public void setPrimitiveSeqProtocolErrCount(long value) {
		this.primitiveSeqProtocolErrCount = value;
	}

	public long getStatisticTime() {
		return statisticTime;
	}

	public void setStatisticTime(long value) {
		this.statisticTime = value;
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

	/**
	 * Returns the class-wide serialization constant, which is the same for every instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public long getFrameTooLongs() {
		return frameTooLongs;
	}

	public void setFrameTooLongs(long frameTooLongs) {
		this.frameTooLongs = frameTooLongs;
	}

	/**
	 * Returns the stored key reference as is, so changes made through it are visible to this
	 * object.
	 */
	public SwitchIntKeyDO getEthPortKey() {
		return ethPortKey;
	}

	public void setEthPortKey(SwitchIntKeyDO ethPortKey) {
		this.ethPortKey = ethPortKey;
	}

}
