/*
 * Declares accessor pairs for a transport-mode IPsec action that match CIM_IPsecAction property
 * for property and in the same order, with each setter declaring IllegalArgumentException. It
 * extends CIMBaseInterface directly rather than CIM_IPsecAction. A value of this type therefore
 * cannot be passed where CIM_IPsecAction is required, and shared handling must be written against
 * each interface or against CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Represents an IP security action in transport mode.
 */
public interface CIM_IPsecTransportAction 
	extends CIMBaseInterface {

	/** 
	 * Get the class version
	 *
	 * @return version 
	 */
	public String getClassVersion();

	/** 
	 * Get the key properties names
	 *
	 * @return array of key property names 
	 */
	public String[] getKeyPropertyNames();

	/**
	 * Boolean wrapper argument: null is accepted by the type and is distinct from false.
	 */
	public void setUsePFS(Boolean usePFS) throws java.lang.IllegalArgumentException;

	public Boolean getUsePFS();

	public void setUsePhase1Group(Boolean usePhase1Group) throws java.lang.IllegalArgumentException;

	public Boolean getUsePhase1Group();

	/**
	 * The group id is a 16-bit unsigned code from 0 to 65535, and no mapping to meanings is
	 * declared here.
	 */
	public void setGroupId(UnsignedInteger16 groupId) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getGroupId();

	public void setVendorID(String vendorID) throws java.lang.IllegalArgumentException;

	public String getVendorID();

	public void setGranularity(UnsignedInteger16 granularity) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getGranularity();

	public void setOtherGranularity(String otherGranularity) throws java.lang.IllegalArgumentException;

	public String getOtherGranularity();

	/**
	 * Lifetimes here are UnsignedInteger64, so 3600 seconds, for example, is built as new
	 * UnsignedInteger64("3600") or from BigInteger.valueOf(3600).
	 */
	public void setMinLifetimeSeconds(UnsignedInteger64 minLifetimeSeconds) throws java.lang.IllegalArgumentException;

	public UnsignedInteger64 getMinLifetimeSeconds();

	public void setIdleDurationSeconds(UnsignedInteger64 idleDurationSeconds) throws java.lang.IllegalArgumentException;

	public UnsignedInteger64 getIdleDurationSeconds();

	public void setMinLifetimeKilobytes(UnsignedInteger64 minLifetimeKilobytes) throws java.lang.IllegalArgumentException;

	public UnsignedInteger64 getMinLifetimeKilobytes();

	/**
	 * Packet logging and action logging are separate Boolean properties, so each one is set by its
	 * own call.
	 */
	public void setDoPacketLogging(Boolean doPacketLogging) throws java.lang.IllegalArgumentException;

	public Boolean getDoPacketLogging();

	public void setSystemCreationClassName(String systemCreationClassName) throws java.lang.IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String systemName) throws java.lang.IllegalArgumentException;

	public String getSystemName();

	public void setPolicyRuleCreationClassName(String policyRuleCreationClassName) throws java.lang.IllegalArgumentException;

	public String getPolicyRuleCreationClassName();

	public void setPolicyRuleName(String policyRuleName) throws java.lang.IllegalArgumentException;

	public String getPolicyRuleName();

	public void setCreationClassName(String creationClassName) throws java.lang.IllegalArgumentException;

	public String getCreationClassName();

	public void setPolicyActionName(String policyActionName) throws java.lang.IllegalArgumentException;

	public String getPolicyActionName();

	public void setDoActionLogging(Boolean doActionLogging) throws java.lang.IllegalArgumentException;

	public Boolean getDoActionLogging();

	public void setCommonName(String commonName) throws java.lang.IllegalArgumentException;

	public String getCommonName();

	/**
	 * Keywords go in as one array with no add or remove method, so changing one keyword means
	 * getting the array, editing a copy and setting it back.
	 */
	public void setPolicyKeywords(String[] policyKeywords) throws java.lang.IllegalArgumentException;

	public String[] getPolicyKeywords();

	public void setInstanceID(String instanceID) throws java.lang.IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption) throws java.lang.IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description) throws java.lang.IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName) throws java.lang.IllegalArgumentException;

	public String getElementName();

}
