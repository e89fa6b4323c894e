package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Capabilities for view construction. SupportedViews lists the hierarchies that are supported, and
 * VolumeView is the only listed value.
 */
public interface SNIA_ViewCapabilities extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	// Property accessors
	// public description: Indicates which hierarchies are supported for view construction.  
	// Values={VolumeView}
	public void setSupportedViews(String[] SupportedViews) throws IllegalArgumentException;
	public String[] getSupportedViews();
	// public description: A user-friendly name for the CIM object.
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	// key desc: The unique key is a heirarchical name for this logical volume. For example, if the name includes the
	// common leading characters for all volumes within control of this ControlUnit, this is omitted.
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	public void setGeneration(UnsignedInteger64 Generation) throws IllegalArgumentException;
	public UnsignedInteger64 getGeneration();
	/**
	 * Unlike the property accessors, this invokes a server method and can fail with WBEMException.
	 * The result is a 16-bit code, not a created setting, and both arguments are string arrays.
	 */
	public UnsignedInteger16 createGoalSettings(String[] TemplateGoalSettings, String[] SupportedGoalSettings)
			throws WBEMException;}
