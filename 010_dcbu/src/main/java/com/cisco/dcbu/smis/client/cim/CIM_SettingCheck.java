/*
 * Declares a check entry with string, unsigned 16-bit and Boolean properties, plus two operations
 * that run it. invoke takes no arguments, and invokeOnSystem takes the object path of a system.
 * Both return an UnsignedInteger32 and throw the checked WBEMException. CheckType,
 * SoftwareElementState and TargetOperatingSystem are unsigned 16-bit values from 0 to 65535.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SettingCheck extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * SectionKey, EntryName, EntryValue and FileName are all plain Strings, so the compiler will
	 * not catch two of them passed in swapped order.
	 */
	public void setSectionKey(String value) throws IllegalArgumentException;
	public String getSectionKey();
	public void setEntryName(String value) throws IllegalArgumentException;
	public String getEntryName();
	public void setEntryValue(String value) throws IllegalArgumentException;
	public String getEntryValue();
	public void setCheckType(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getCheckType();
	public void setFileName(String value) throws IllegalArgumentException;
	public String getFileName();
	public void setName(String value) throws IllegalArgumentException;
	public String getName();
	public void setVersion(String value) throws IllegalArgumentException;
	public String getVersion();
	public void setSoftwareElementState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getSoftwareElementState();
	public void setSoftwareElementID(String value) throws IllegalArgumentException;
	public String getSoftwareElementID();
	public void setTargetOperatingSystem(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getTargetOperatingSystem();
	public void setCheckID(String value) throws IllegalArgumentException;
	public String getCheckID();
	/**
	 * CheckMode is a Boolean wrapper, so it can be null, and auto-unboxing a null throws
	 * NullPointerException.
	 */
	public void setCheckMode(Boolean value) throws IllegalArgumentException;
	public Boolean getCheckMode();
	public void setInstanceID(String value) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String value) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String value) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String value) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * invoke names no target, while invokeOnSystem is given one explicitly; both report only
	 * through the returned code or a WBEMException.
	 */
	public UnsignedInteger32 invoke() throws WBEMException;
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath system) throws WBEMException;
}
