/*
 * Declares the accessor contract for a capabilities record made of thirteen Boolean flags, two
 * UnsignedInteger16 counts, a hardware ID type array with a companion String array, and four
 * descriptive strings. Every setter declares IllegalArgumentException, so an implementation may
 * reject a value. Getters return wrapper types (Boolean, UnsignedInteger16), which, unlike
 * primitives, can hold null. No method here takes or returns an object path, so this type
 * describes one instance without linking to others.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ProtocolControllerMaskingCapabilities extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	/**
	 * The numeric type list and the String list in the next pair travel as separate arrays, and
	 * nothing in this contract ties an entry of one to an entry of the other; keeping them
	 * consistent falls to implementations and callers.
	 */
	void setValidHardwareIdTypes(UnsignedInteger16[] aValidHardwareIdTypes) throws IllegalArgumentException;
	UnsignedInteger16[] getValidHardwareIdTypes();
	void setOtherValidHardwareIDTypes(String[] aOtherValidHardwareIDTypes) throws IllegalArgumentException;
	String[] getOtherValidHardwareIDTypes();
	/**
	 * UnsignedInteger16 can only hold 0 to 65535, so a port count beyond that cannot be expressed
	 * through this property.
	 */
	void setPortsPerView(UnsignedInteger16 aPortsPerView) throws IllegalArgumentException;
	UnsignedInteger16 getPortsPerView();
	/**
	 * The flags use the Boolean wrapper, so the return type allows null as well as true or false;
	 * if an implementation returns null, unboxing it straight into a boolean throws
	 * NullPointerException.
	 */
	void setClientSelectableDeviceNumbers(Boolean aClientSelectableDeviceNumbers) throws IllegalArgumentException;
	Boolean getClientSelectableDeviceNumbers();
	void setAttachDeviceSupported(Boolean aAttachDeviceSupported) throws IllegalArgumentException;
	Boolean getAttachDeviceSupported();
	void setOneHardwareIDPerView(Boolean aOneHardwareIDPerView) throws IllegalArgumentException;
	Boolean getOneHardwareIDPerView();
	void setUniqueUnitNumbersPerPort(Boolean aUniqueUnitNumbersPerPort) throws IllegalArgumentException;
	Boolean getUniqueUnitNumbersPerPort();
	void setPrivilegeDeniedSupported(Boolean aPrivilegeDeniedSupported) throws IllegalArgumentException;
	Boolean getPrivilegeDeniedSupported();
	void setProtocolControllerRequiresAuthorizedIdentity(Boolean aProtocolControllerRequiresAuthorizedIdentity) throws IllegalArgumentException;
	Boolean getProtocolControllerRequiresAuthorizedIdentity();
	void setProtocolControllerSupportsCollections(Boolean aProtocolControllerSupportsCollections) throws IllegalArgumentException;
	Boolean getProtocolControllerSupportsCollections();
	void setExposePathsSupported(Boolean aExposePathsSupported) throws IllegalArgumentException;
	Boolean getExposePathsSupported();
	void setCreateProtocolControllerSupported(Boolean aCreateProtocolControllerSupported) throws IllegalArgumentException;
	Boolean getCreateProtocolControllerSupported();
	/**
	 * Like PortsPerView, this count is an UnsignedInteger16, so it is bounded by 65535.
	 */
	void setMaximumMapCount(UnsignedInteger16 aMaximumMapCount) throws IllegalArgumentException;
	UnsignedInteger16 getMaximumMapCount();
	/**
	 * The four SPC flags share a prefix, but each is set and read on its own; no method updates
	 * them together.
	 */
	void setSPCAllowsNoLUs(Boolean aSPCAllowsNoLUs) throws IllegalArgumentException;
	Boolean getSPCAllowsNoLUs();
	void setSPCAllowsNoTargets(Boolean aSPCAllowsNoTargets) throws IllegalArgumentException;
	Boolean getSPCAllowsNoTargets();
	void setSPCAllowsNoInitiators(Boolean aSPCAllowsNoInitiators) throws IllegalArgumentException;
	Boolean getSPCAllowsNoInitiators();
	void setSPCSupportsDefaultViews(Boolean aSPCSupportsDefaultViews) throws IllegalArgumentException;
	Boolean getSPCSupportsDefaultViews();
	/**
	 * The last four properties are plain descriptive strings, unlike the capability flags above.
	 */
	void setInstanceID(String aInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setElementName(String aElementName) throws IllegalArgumentException;
	String getElementName();
	void setCaption(String aCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String aDescription) throws IllegalArgumentException;
	String getDescription();
}
