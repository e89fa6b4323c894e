/*
 * Plain holder for a token's descriptive data: label, manufacturer, model, serial number, hardware
 * and firmware versions, flags, memory sizes and PIN length limits. Every field has a getter and
 * setter with no checks. Unset fields therefore stay null or zero, and any value, including a
 * negative size, is kept as given.
 */
package com.cisco.dcbu.sme.smartcard;

public class TokenInfo {
	
	private String label;
	private CryptokiVersion hardwareVersion;
	private CryptokiVersion firmwareVersion;
	private String manufacturerId;
	private String model;
	private String serialNumber;
	/**
	 * Kept as a raw long; no bit in it is interpreted in this class.
	 */
	private long 	flags;
	/**
	 * Memory sizes are plain ints set by whoever fills the object; no unit is fixed here, and free
	 * is not checked against total.
	 */
	private int totalPublicMemory;
	private int freePublicMemory;
	private int totalPrivateMemory;
	private int freePrivateMemory;
	/**
	 * minPinLen and maxPinLen are not checked against each other.
	 */
	private int minPinLen;
	private int maxPinLen;
	
	
	public CryptokiVersion getFirmwareVersion() {
		return firmwareVersion;
	}
	
	
	public void setFirmwareVersion(CryptokiVersion firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	
	
	public long getFlags() {
		return flags;
	}



	public void setFlags(long flags) {
		this.flags = flags;
	}



	public int getFreePrivateMemory() {
		return freePrivateMemory;
	}
	
	
	public void setFreePrivateMemory(int freePrivateMemory) {
		this.freePrivateMemory = freePrivateMemory;
	}
	
	
	public int getFreePublicMemory() {
		return freePublicMemory;
	}
	
	
	public void setFreePublicMemory(int freePublicMemory) {
		this.freePublicMemory = freePublicMemory;
	}
	
	
	public CryptokiVersion getHardwareVersion() {
		return hardwareVersion;
	}
	
	
	public void setHardwareVersion(CryptokiVersion hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}
	
	
	public String getLabel() {
		return label;
	}
	
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	
	public String getManufacturerId() {
		return manufacturerId;
	}
	
	
	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}
	
	
	public int getMaxPinLen() {
		return maxPinLen;
	}
	
	
	public void setMaxPinLen(int maxPinLen) {
		this.maxPinLen = maxPinLen;
	}
	
	
	public int getMinPinLen() {
		return minPinLen;
	}
	
	
	public void setMinPinLen(int minPinLen) {
		this.minPinLen = minPinLen;
	}
	
	
	public String getModel() {
		return model;
	}
	
	
	public void setModel(String model) {
		this.model = model;
	}
	
	
	public String getSerialNumber() {
		return serialNumber;
	}
	
	
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	
	public int getTotalPrivateMemory() {
		return totalPrivateMemory;
	}
	
	
	public void setTotalPrivateMemory(int totalPrivateMemory) {
		this.totalPrivateMemory = totalPrivateMemory;
	}
	
	
	public int getTotalPublicMemory() {
		return totalPublicMemory;
	}
	
	
	public void setTotalPublicMemory(int totalPublicMemory) {
		this.totalPublicMemory = totalPublicMemory;
	}
	
}
