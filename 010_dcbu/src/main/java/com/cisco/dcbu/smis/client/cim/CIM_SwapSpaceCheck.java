/*
 * Combines accessors for a check's properties, including a 64-bit unsigned SwapSpaceSize, with two
 * operations that run the check. invoke takes no argument, while invokeOnSystem takes the target
 * system as a CIMObjectPath. Both operations return UnsignedInteger32 and declare WBEMException,
 * whereas the setters declare only IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_SwapSpaceCheck extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	/**
	 * SwapSpaceSize is UnsignedInteger64, so values above Long.MAX_VALUE
	 * (9,223,372,036,854,775,807) can be represented. bigIntegerValue() returns such a value
	 * without loss.
	 */
	public void setSwapSpaceSize(UnsignedInteger64 swapSpaceSize_) throws IllegalArgumentException;
	public UnsignedInteger64 getSwapSpaceSize();
	public void setName(String name_) throws IllegalArgumentException;
	public String getName();
	public void setVersion(String version_) throws IllegalArgumentException;
	public String getVersion();
	/**
	 * SoftwareElementState and TargetOperatingSystem are UnsignedInteger16 codes limited to 0 to
	 * 65535.
	 */
	public void setSoftwareElementState(UnsignedInteger16 softwareElementState_) throws IllegalArgumentException;
	public UnsignedInteger16 getSoftwareElementState();
	public void setSoftwareElementID(String softwareElementID_) throws IllegalArgumentException;
	public String getSoftwareElementID();
	public void setTargetOperatingSystem(UnsignedInteger16 targetOperatingSystem_) throws IllegalArgumentException;
	public UnsignedInteger16 getTargetOperatingSystem();
	public void setCheckID(String checkID_) throws IllegalArgumentException;
	public String getCheckID();
	/**
	 * CheckMode is a boxed Boolean, so unboxing a null result throws NullPointerException.
	 */
	public void setCheckMode(Boolean checkMode_) throws IllegalArgumentException;
	public Boolean getCheckMode();
	public void setInstanceID(String instanceID_) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption_) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description_) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String elementName_) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * The no-argument form carries no target in its signature. invokeOnSystem is the form that
	 * names the system explicitly as a CIMObjectPath.
	 */
	public UnsignedInteger32 invoke() throws WBEMException;
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath targetSystem) throws WBEMException;

}
