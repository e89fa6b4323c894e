package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * IPv4 End point statistics of FcIp port on the switch.
 * 
 */
@XmlType(name="IPEndPointStatistics")
@XmlAccessorType(XmlAccessType.FIELD) 
public class IPEndPointStatisticsDO implements Serializable {
	
	/**
	 * Serial version UID
	 */
	static final long serialVersionUID = 1L;
	
    /**
     * Key of FcIp port
     */
    protected SwitchIntKeyDO portKey;
	
	/**
	 * Time stamp to store statistics time.
	 */
	protected long statisticTime;
	
	/**
	 * Total number of IP datagrams received on the specified port, including errors.
	 */
	protected long receivedPDUs;
	
	/**
	 * An IP packet can have errors in protocol header fields such as Version Number,
	 * Checksum, Total Length, Header Length, Identification.
	 */		
	protected long receivedPDUHeaderErrors;	
	
	/**
	 * An IP packet can have invalid address. For example, destination address is all zero.
	 */		
	protected long receivedPDUAddressErrors;

	/**
	 * An IP packet has destination address which is not this port's IP address.
	 * If the IP forwarding option is enabled, the packet is forwarded toward its final
	 * destination. If forwarding is disabled or the packet's destination was successfully resolved,
	 * this counter is incremented.
	 */	
	protected long receivedPDUForwards;
	
	/**
	 * Protocol field in the IP header is invalid.
	 */
	protected long receivedPDUUnknownProtocolErrors;

	/**
	 * IP packet was received and forwarded, but was not delivered. For example, lack of buffer space,
	 * missing options, or bad fragmentation.
	 */		
	protected long receivedPDUDiscards;
	
	/**
	 * Total number of received IP packets that were successfully delivered to upper-layer applications.
	 */	
	protected long pDUDelivers;
	
	/**
	 * Total number of outgoing IP packets sent to lower-layer or local transport services.
	 */		
	protected long sentPDUs;
	
	/**
	 * Total number of IP packets that were discarded for lack of buffer space during transmission.
	 */
	protected long sentPDUDiscards;
	
	/**
	 * Total number of outgoing IP datagrams that were not transmitted because no route
	 * could be found.
	 */	
	protected long sentPDUNoRouteErrors;
	
	/**
	 * Total number of IP packet fragments received on the port that needed to be reassembled.
	 */
	protected long reassemblyRequireds;
	
	/**
	 * Total number of IP packets reassembled on the port.
	 */
	protected long reassembledPackets;
	
	/** 
	 * Total number of failures detected on the port by the IP reassembly algorithm. 
	 */
	protected long reassemblyFailed;
	
	/** 
	 * Total number of IP packets fragmented successfully on the port.
	 */
	protected long fragmentation;

	/**
	 * Total number of IP packets that have been discarded on the port because they required
	 * fragmentation and this was NOT permitted. For example, the Don't Fragment flag was set.
	 */	
	protected long fragmentationFaileds;

	/**
	 * Total number of IP packet fragments that have been generated as a result of fragmentation.
	 */
	protected long fragmentedPDUCreates;
	
	/** 
	 * Total number of routing entries in the routing table that were discarded on the port
	 */
	protected long routeEntriesDiscards;
	
	/**
	 * Get the primary key of the FcIp port
	 * 
	 * @return primary key
	 */
	public SwitchIntKeyDO getPortKey() {
		// May be null if the no-argument constructor was used and no key was set.
		return portKey;
	}
	
	/**
	 * set the primary key of the FcIp port
	 * 
	 * @param key primary key
	 */
	public void setPortKey(SwitchIntKeyDO key) {
		// Stored as given. No copy is made and nothing is checked.
		this.portKey = key;
	}

	/**
	 * Get the timestamp of the statistics
	 * 
	 * @return statistics time
	 */
	public long getStatisticTime() {
		// Zero until set when built with the no-argument constructor.
		return statisticTime;
	}

	/**
	 * Set the timestamp of the statistics
	 * 
	 * @param statisticTime
	 *            statistic time
	 */
	public void setStatisticTime(long statisticTime) {
		// The unit is whatever the caller supplies. This class does no conversion.
		this.statisticTime = statisticTime;
	}

	/**
	 * Get the total number of IP datagrams received on the specified port,
	 * including errors.
	 * 
	 * @return receivedPDUs
	 */
	public long getReceivedPDUs() {
		// This and every other counter is a long, and zero until set when built with the
		// no-argument constructor.
		return receivedPDUs;
	}

	/**
	 * Set the total number of IP datagrams received on the specified port,
	 * including errors.
	 * 
	 * @param receivedPDUs
	 *            receivedPDUs
	 */
	public void setReceivedPDUs(long receivedPDUs) {
		// Counters are stored as given. Nothing is checked against the other counters, so, for
		// example, pDUDelivers may exceed receivedPDUs.
		this.receivedPDUs = receivedPDUs;
	}

	/**
	 * Get the number of IP packets that have header error on the specified
	 * port.
	 * 
	 * @return receivedPDUHeaderErrors
	 */
	public long getReceivedPDUHeaderErrors() {
		return receivedPDUHeaderErrors;
	}

	/**
	 * Set the number of IP packets that have header error on the specified
	 * port.
	 * 
	 * @param receivedPDUHeaderErrors
	 *            receivedPDUHeaderErrors
	 */
	public void setReceivedPDUHeaderErrors(long receivedPDUHeaderErrors) {
		this.receivedPDUHeaderErrors = receivedPDUHeaderErrors;
	}

	/**
	 * Get the number of IP packets that have invalid addresses on the
	 * specified port.
	 * 
	 * @return receivedPDUAddressErrors
	 */
	public long getReceivedPDUAddressErrors() {
		return receivedPDUAddressErrors;
	}

	/**
	 * Set the number of IP packets that have invalid addresses on the
	 * specified port.
	 * 
	 * @param receivedPDUAddressErrors
	 *            the receivedPDUAddressErrors to set
	 */
	public void setReceivedPDUAddressErrors(long receivedPDUAddressErrors) {
		this.receivedPDUAddressErrors = receivedPDUAddressErrors;
	}

	/**
	 * Get the number of IP packets that are ready for forwarding on the
	 * specified port.
	 * 
	 * @return receivedPDUForwards
	 */
	public long getReceivedPDUForwards() {
		return receivedPDUForwards;
	}

	/**
	 * Set the number of IP packets that are ready for forwarding on the
	 * specified port.
	 * 
	 * @param receivedPDUForwards
	 *            the receivedPDUForwards to set
	 */
	public void setReceivedPDUForwards(long receivedPDUForwards) {
		this.receivedPDUForwards = receivedPDUForwards;
	}

	/**
	 * Get the number of IP packets that have unknown protocol fields on the
	 * specified port.
	 * 
	 * @return receivedPDUUnknownProtocolErrors
	 */
	public long getReceivedPDUUnknownProtocolErrors() {
		return receivedPDUUnknownProtocolErrors;
	}

	/**
	 * Set the number of IP packets that have unknown protocol fields on the
	 * specified port.
	 * 
	 * @param receivedPDUUnknownProtocolErrors
	 *            the receivedPDUUnknownProtocolErrors to set
	 */
	public void setReceivedPDUUnknownProtocolErrors(
			long receivedPDUUnknownProtocolErrors) {
		this.receivedPDUUnknownProtocolErrors = receivedPDUUnknownProtocolErrors;
	}

	/**
	 * Get the number of IP packets that have been discarded on the specified
	 * port.
	 * 
	 * @return receivedPDUDiscards
	 */
	public long getReceivedPDUDiscards() {
		return receivedPDUDiscards;
	}

	/**
	 * Set the number of IP packets that have been discarded on the specified
	 * port.
	 * 
	 * @param receivedPDUDiscards
	 *            the receivedPDUDiscards to set
	 */
	public void setReceivedPDUDiscards(long receivedPDUDiscards) {
		this.receivedPDUDiscards = receivedPDUDiscards;
	}

	/**
	 * Get the total number of received IP packets that were successfully
	 * delivered to upper-layer applications.
	 * 
	 * @return pDUDelivers
	 */
	public long getPDUDelivers() {
		// The field is named pDUDelivers, while the accessors are getPDUDelivers and
		// setPDUDelivers.
		return pDUDelivers;
	}

	/**
	 * Set the total number of received IP packets that were successfully
	 * delivered to upper-layer applications.
	 * 
	 * @param delivers
	 *            the pDUDelivers to set
	 */
	public void setPDUDelivers(long delivers) {
		// The parameter is named delivers, while the field is pDUDelivers.
		this.pDUDelivers = delivers;
	}

	/**
	 * Get the total number of outgoing IP packets sent to lower-layer or local
	 * transport services.
	 * 
	 * @return the sentPDUs
	 */
	public long getSentPDUs() {
		return sentPDUs;
	}

	/**
	 * Set the total number of outgoing IP packets sent to lower-layer or local
	 * transport services.
	 * 
	 * @param sentPDUs
	 *            the sentPDUs to set
	 */
	public void setSentPDUs(long sentPDUs) {
		this.sentPDUs = sentPDUs;
	}

	/**
	 * Get the number of output IP packets that have been discarded on the
	 * specified port.
	 * 
	 * @return sentPDUDiscards
	 */
	public long getSentPDUDiscards() {
		return sentPDUDiscards;
	}

	/**
	 * Set the number of output IP packets that have been discarded on the
	 * specified port.
	 * 
	 * @param sentPDUDiscards
	 *            the sentPDUDiscards to set
	 */
	public void setSentPDUDiscards(long sentPDUDiscards) {
		this.sentPDUDiscards = sentPDUDiscards;
	}

	/**
	 * Get the number of outgoing IP datagrams that were not transmitted due
	 * to no route on the specified port.
	 * 
	 * @return the sentPDUNoRouteErrors
	 */
	public long getSentPDUNoRouteErrors() {
		return sentPDUNoRouteErrors;
	}

	/**
	 * Set the number of outgoing IP datagrams that were not transmitted due
	 * to no route on the specified port.
	 * 
	 * @param sentPDUNoRouteErrors
	 *            the sentPDUNoRouteErrors to set
	 */
	public void setSentPDUNoRouteErrors(long sentPDUNoRouteErrors) {
		this.sentPDUNoRouteErrors = sentPDUNoRouteErrors;
	}

	/**
	 * Get the number of IP packets that require reassembly on the specified
	 * port.
	 * 
	 * @return reassemblyRequireds
	 */
	public long getReassemblyRequireds() {
		// This counts fragments needing reassembly, and reassembledPackets counts whole packets.
		// The two are not expected to be equal.
		return reassemblyRequireds;
	}

	/**
	 * Set the number of IP packets that require reassembly on the specified
	 * port.
	 * 
	 * @param reassemblyRequireds
	 *            the reassemblyRequireds to set
	 */
	public void setReassemblyRequireds(long reassemblyRequireds) {
		this.reassemblyRequireds = reassemblyRequireds;
	}

	/**
	 * Get the number of IP packets that been reassembled successfully on the
	 * specified port.
	 * 
	 * @return reassembledPackets
	 */
	public long getReassembledPackets() {
		return reassembledPackets;
	}

	/**
	 * Set the number of IP packets that been reassembled successfully on the
	 * specified port.
	 * 
	 * @param reassembledPackets
	 *            the reassembledPackets to set
	 */
	public void setReassembledPackets(long reassembledPackets) {
		this.reassembledPackets = reassembledPackets;
	}

	/**
	 * Get the number of IP packets that have been failed to reassemble on the
	 * specified port.
	 * 
	 * @return reassemblyFailed
	 */
	public long getReassemblyFailed() {
		return reassemblyFailed;
	}

	/**
	 * Set the number of IP packets that have been failed to reassemble on the
	 * specified port.
	 * 
	 * @param reassemblyFailed
	 *            the reassemblyFailed to set
	 */
	public void setReassemblyFailed(long reassemblyFailed) {
		this.reassemblyFailed = reassemblyFailed;
	}

	/**
	 * Get the number of IP packets that have been successfully fragmented on
	 * the specified port.
	 * 
	 * @return the fragmentation
	 */
	public long getFragmentation() {
		return fragmentation;
	}

	/**
	 * Set the number of IP packets that have been successfully fragmented on
	 * the specified port.
	 * 
	 * @param fragmentation
	 *            the fragmentation to set
	 */
	public void setFragmentation(long fragmentation) {
		// fragmentation counts packets that were split, and fragmentedPDUCreates counts the pieces
		// produced. For example, one packet split in three adds 1 and 3.
		this.fragmentation = fragmentation;
	}

	/**
	 * Get the number of IP packets that have been failed to fragment on the
	 * specified port.
	 * 
	 * @return the fragmentationFaileds
	 */
	public long getFragmentationFaileds() {
		return fragmentationFaileds;
	}

	/**
	 * Set the number of IP packets that have been failed to fragment on the
	 * specified port.
	 * 
	 * @param fragmentationFaileds
	 *            the fragmentationFaileds to set
	 */
	public void setFragmentationFaileds(long fragmentationFaileds) {
		this.fragmentationFaileds = fragmentationFaileds;
	}

	/**
	 * Get the number of IP datagrams that have been generated as a result of
	 * fragmentation on the specified port.
	 * 
	 * @return the fragmentedPDUCreates
	 */
	public long getFragmentedPDUCreates() {
		return fragmentedPDUCreates;
	}

	/**
	 * Set the number of IP datagrams that have been generated as a result of
	 * fragmentation on the specified port.
	 * 
	 * @param fragmentedPDUCreates
	 *            the fragmentedPDUCreates to set
	 */
	public void setFragmentedPDUCreates(long fragmentedPDUCreates) {
		this.fragmentedPDUCreates = fragmentedPDUCreates;
	}

	/**
	 * Get the number of routing entries that have been discarded on the
	 * specified port.
	 * 
	 * @return the routeEntriesDiscards
	 */
	public long getRouteEntriesDiscards() {
		return routeEntriesDiscards;
	}

	/**
	 * Set the number of routing entries that have been discarded on the
	 * specified port.
	 * 
	 * @param routeEntriesDiscards
	 *            the routeEntriesDiscards to set
	 */
	public void setRouteEntriesDiscards(long routeEntriesDiscards) {
		this.routeEntriesDiscards = routeEntriesDiscards;
	}


	/**
	 * All counters are positional longs of the same type, so the compiler cannot catch swapped
	 * arguments. The argument order must match the parameter list exactly.
	 */
	public IPEndPointStatisticsDO(SwitchIntKeyDO portKey, long statisticTime,
			long receivedPDUs, long receivedPDUHeaderErrors,
			long receivedPDUAddressErrors, long receivedPDUForwards,
			long receivedPDUUnknownProtocolErrors, long receivedPDUDiscards,
			long delivers, long sentPDUs, long sentPDUDiscards,
			long sentPDUNoRouteErrors, long reassemblyRequireds,
			long reassembledPackets, long reassemblyFailed, long fragmentation,
			long fragmentationFaileds, long fragmentedPDUCreates,
			long routeEntriesDiscards) {

		// portKey is stored as given and may be null.
		this.portKey = portKey;
		this.statisticTime = statisticTime;
	    this.receivedPDUs = receivedPDUs;
		this.receivedPDUHeaderErrors = receivedPDUHeaderErrors;
		this.receivedPDUAddressErrors = receivedPDUAddressErrors;
		this.receivedPDUForwards = receivedPDUForwards;
		this.receivedPDUUnknownProtocolErrors = receivedPDUUnknownProtocolErrors;
		this.receivedPDUDiscards = receivedPDUDiscards;
		// The delivers argument lands in pDUDelivers, between the received and sent counters.
		this.pDUDelivers = delivers;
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
	
	/**
	 * A public no-argument constructor is needed for JAXB and leaves every field at zero or null.
	 */
	public IPEndPointStatisticsDO() {
	}

}
