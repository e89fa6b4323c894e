/*
 * Declares the accessor contract for a certificate record: naming strings for a system and a
 * service, subject strings, a public key held as an UnsignedInteger8 array, and issue and expiry
 * times. Every property pairs a setter declaring IllegalArgumentException with a getter, and the
 * type declares no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger8;

public interface CIM_PublicKeyCertificate extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setSystemCreationClassName(String aSystemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String aSystemName) throws IllegalArgumentException;
	String getSystemName();
	void setServiceCreationClassName(String aServiceCreationClassName) throws IllegalArgumentException;
	String getServiceCreationClassName();
	void setServiceName(String aServiceName) throws IllegalArgumentException;
	String getServiceName();
	void setSubject(String aSubject) throws IllegalArgumentException;
	String getSubject();
	void setAltSubject(String aAltSubject) throws IllegalArgumentException;
	String getAltSubject();
	/**
	 * The key is an UnsignedInteger8 array, so each element holds one unsigned byte from 0 to 255
	 * rather than Java's signed byte range of -128 to 127.
	 */
	void setPublicKey(UnsignedInteger8[] aPublicKey) throws IllegalArgumentException;
	UnsignedInteger8[] getPublicKey();
	/**
	 * Issued and Expires are independent setters, and nothing in this contract requires the issue
	 * time to come before expiry.
	 */
	void setIssued(CIMDateTime aIssued) throws IllegalArgumentException;
	CIMDateTime getIssued();
	void setExpires(CIMDateTime aExpires) throws IllegalArgumentException;
	CIMDateTime getExpires();
	void setInstanceID(String aInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String aCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String aDescription) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String aElementName) throws IllegalArgumentException;
	String getElementName();
}
