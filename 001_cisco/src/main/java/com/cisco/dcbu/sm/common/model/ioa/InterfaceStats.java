package com.cisco.dcbu.sm.common.model.ioa;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Holds counters for one interface. Every BigInteger counter stays null until its setter runs, so
 * readers must handle null. BigInteger never wraps, so counts above Long.MAX_VALUE stay exact.
 */
public class InterfaceStats implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private String hostname;
	private String  ipAddress;
	private String ifName;
	/**
	 * Defaults to 0 when never set.
	 */
	private int ifIndex;

	protected BigInteger  itNexusCreateReq;
	protected BigInteger  itNexusDestroyReq;
	protected BigInteger  itNexusActivateReq;
	protected BigInteger  itNexusDeactivateReq;
	
	protected BigInteger    devicePacketsIn;
	protected BigInteger    devicePacketsOut;
	
	protected BigInteger    peerPacketsIn;
	protected BigInteger    peerPacketsOut;
	
	protected BigInteger    deviceBytesIn;
	protected BigInteger    deviceBytesOut;
	
	protected BigInteger    peerBytesIn;
	protected BigInteger    peerBytesOut;
	private BigInteger  errors;
	/**
	 * Kept as text and passed through unchanged; nothing here parses it.
	 */
	private String compressionRatio;
	

	/**
	 * Static, so it is not part of the serialized form.
	 */
	static Logger _Logger = Logger.getLogger("IOA");
	public InterfaceStats()
	{
		
	}
	/**
	 * @return the hostname
	 */
	public String getHostname() {
		return hostname;
	}

	/**
	 * @param hostname the hostname to set
	 */
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * @return the ifName
	 */
	public String getIfName() {
		return ifName;
	}

	/**
	 * @param ifName the ifName to set
	 */
	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	/**
	 * @return the ifIndex
	 */
	public int getIfIndex() {
		return ifIndex;
	}

	/**
	 * @param ifIndex the ifIndex to set
	 */
	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the deviceBytesIn
	 */
	public BigInteger getDeviceBytesIn() {
		return deviceBytesIn;
	}

	/**
	 * @param deviceBytesIn the deviceBytesIn to set
	 */
	public void setDeviceBytesIn(BigInteger deviceBytesIn) {
		this.deviceBytesIn = deviceBytesIn;
	}

	/**
	 * @return the deviceBytesOut
	 */
	public BigInteger getDeviceBytesOut() {
		return deviceBytesOut;
	}

	/**
	 * @param deviceBytesOut the deviceBytesOut to set
	 */
	public void setDeviceBytesOut(BigInteger deviceBytesOut) {
		this.deviceBytesOut = deviceBytesOut;
	}

	/**
	 * @return the devicePacketsIn
	 */
	public BigInteger getDevicePacketsIn() {
		return devicePacketsIn;
	}

	/**
	 * @param devicePacketsIn the devicePacketsIn to set
	 */
	public void setDevicePacketsIn(BigInteger devicePacketsIn) {
		this.devicePacketsIn = devicePacketsIn;
	}

	/**
	 * @return the devicePacketsOut
	 */
	public BigInteger getDevicePacketsOut() {
		return devicePacketsOut;
	}

	/**
	 * @param devicePacketsOut the devicePacketsOut to set
	 */
	public void setDevicePacketsOut(BigInteger devicePacketsOut) {
		this.devicePacketsOut = devicePacketsOut;
	}

	
	/**
	 * @return the itNexusActivateReq
	 */
	public BigInteger getItNexusActivateReq() {
		return itNexusActivateReq;
	}

	/**
	 * @param itNexusActivateReq the itNexusActivateReq to set
	 */
	public void setItNexusActivateReq(BigInteger itNexusActivateReq) {
		this.itNexusActivateReq = itNexusActivateReq;
	}

	/**
	 * @return the itNexusCreateReq
	 */
	public BigInteger getItNexusCreateReq() {
		return itNexusCreateReq;
	}

	/**
	 * @param itNexusCreateReq the itNexusCreateReq to set
	 */
	public void setItNexusCreateReq(BigInteger itNexusCreateReq) {
		this.itNexusCreateReq = itNexusCreateReq;
	}

	/**
	 * @return the itNexusDeactivateReq
	 */
	public BigInteger getItNexusDeactivateReq() {
		return itNexusDeactivateReq;
	}

	/**
	 * @param itNexusDeactivateReq the itNexusDeactivateReq to set
	 */
	public void setItNexusDeactivateReq(BigInteger itNexusDeactivateReq) {
		this.itNexusDeactivateReq = itNexusDeactivateReq;
	}

	/**
	 * @return the itNexusDestroyReq
	 */
	public BigInteger getItNexusDestroyReq() {
		return itNexusDestroyReq;
	}

	/**
	 * @param itNexusDestroyReq the itNexusDestroyReq to set
	 */
	public void setItNexusDestroyReq(BigInteger itNexusDestroyReq) {
		this.itNexusDestroyReq = itNexusDestroyReq;
	}

	/**
	 * @return the peerBytesIn
	 */
	public BigInteger getPeerBytesIn() {
		return peerBytesIn;
	}

	/**
	 * @param peerBytesIn the peerBytesIn to set
	 */
	public void setPeerBytesIn(BigInteger peerBytesIn) {
		this.peerBytesIn = peerBytesIn;
	}

	/**
	 * @return the peerBytesOut
	 */
	public BigInteger getPeerBytesOut() {
		return peerBytesOut;
	}

	/**
	 * @param peerBytesOut the peerBytesOut to set
	 */
	public void setPeerBytesOut(BigInteger peerBytesOut) {
		this.peerBytesOut = peerBytesOut;
	}

	/**
	 * @return the peerPacketsIn
	 */
	public BigInteger getPeerPacketsIn() {
		return peerPacketsIn;
	}

	/**
	 * @param peerPacketsIn the peerPacketsIn to set
	 */
	public void setPeerPacketsIn(BigInteger peerPacketsIn) {
		this.peerPacketsIn = peerPacketsIn;
	}

	/**
	 * @return the peerPacketsOut
	 */
	public BigInteger getPeerPacketsOut() {
		return peerPacketsOut;
	}

	/**
	 * @param peerPacketsOut the peerPacketsOut to set
	 */
	public void setPeerPacketsOut(BigInteger peerPacketsOut) {
		this.peerPacketsOut = peerPacketsOut;
	}

	/**
	 * @return the compressionRatio
	 */
	public String getCompressionRatio() {
		return compressionRatio;
	}

	/**
	 * @param compressionRatio the compressionRatio to set
	 */
	public void setCompressionRatio(String compressionRatio) {
		this.compressionRatio = compressionRatio;
	}

	/**
	 * @return the errors
	 */
	public BigInteger getErrors() {
		return errors;
	}

	/**
	 * @param errors the errors to set
	 */
	public void setErrors(BigInteger errors) {
		this.errors = errors;
	}


	
	
	/**
	 * Sets only deviceBytesIn and deviceBytesOut, each to a random value from 0 to 999. The other
	 * counters keep their current values, which may be null.
	 */
	public void fakeData()
	{
		Random r = new Random();
		
		deviceBytesIn = new BigInteger(""+r.nextInt(1000));
		deviceBytesOut = new BigInteger(""+r.nextInt(1000));
	}	
	
}
