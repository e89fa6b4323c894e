/*
 * Declares get and set pairs for a product's identifying and descriptive strings and its warranty
 * data. Each setter may throw IllegalArgumentException, and no method here declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;

public interface CIM_Product extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setName(String prop) throws IllegalArgumentException;

	public String getName();

	/**
	 * IdentifyingNumber, Vendor, Version and SKUNumber are all plain strings, so any format rules
	 * are left to the implementation.
	 */
	public void setIdentifyingNumber(String prop) throws IllegalArgumentException;

	public String getIdentifyingNumber();

	public void setVendor(String prop) throws IllegalArgumentException;

	public String getVendor();

	public void setVersion(String prop) throws IllegalArgumentException;

	public String getVersion();

	public void setSKUNumber(String prop) throws IllegalArgumentException;

	public String getSKUNumber();

	/**
	 * Warranty start is a CIMDateTime and duration an UnsignedInteger32 (0 to 4294967295); the
	 * signatures do not state the duration's unit, so callers must not assume one.
	 */
	public void setWarrantyStartDate(CIMDateTime prop) throws IllegalArgumentException;

	public CIMDateTime getWarrantyStartDate();

	public void setWarrantyDuration(UnsignedInteger32 prop) throws IllegalArgumentException;

	public UnsignedInteger32 getWarrantyDuration();

	public void setInstanceID(String prop) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String prop) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String prop) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String prop) throws IllegalArgumentException;

	public String getElementName();
}
