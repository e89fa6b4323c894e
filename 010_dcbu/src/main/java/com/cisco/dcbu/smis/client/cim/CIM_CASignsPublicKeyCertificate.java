/*
 * Declares getters and setters for an object that links two instances through CIMObjectPath
 * properties and carries certificate data: a serial number, a signature, an expiry CIMDateTime and
 * a String array of distribution points. Each property has one setter, which may throw the
 * unchecked IllegalArgumentException, and one getter; the implementation holds the values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger8;

public interface CIM_CASignsPublicKeyCertificate extends CIMBaseInterface {

	public abstract String getClassVersion();

	public abstract String[] getKeyPropertyNames();

	public abstract void setAntecedent(CIMObjectPath inStance) throws IllegalArgumentException;

	public abstract CIMObjectPath getAntecedent();

	public abstract void setDependent(CIMObjectPath inStance) throws IllegalArgumentException;

	public abstract CIMObjectPath getDependent();

	public abstract void setSerialNumber(String value) throws IllegalArgumentException;

	public abstract String getSerialNumber();

	/**
	 * Each UnsignedInteger8 element holds a value from 0 to 255, which Java's signed byte cannot
	 * do past 127, so the signature is passed as an array of these wrappers.
	 */
	public abstract void setSignature(UnsignedInteger8[] value) throws IllegalArgumentException;

	public abstract UnsignedInteger8[] getSignature();

	public abstract void setExpires(CIMDateTime value) throws IllegalArgumentException;

	public abstract CIMDateTime getExpires();

	public abstract void setCRLDistributionPoint(String[] value) throws IllegalArgumentException;

	public abstract String[] getCRLDistributionPoint();

}
