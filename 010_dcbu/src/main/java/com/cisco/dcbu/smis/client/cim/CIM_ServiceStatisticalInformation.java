/*
 * Declares a statistics instance whose properties are all strings, so it imports nothing from
 * javax.cim. It has four naming properties, SystemCreationClassName, SystemName,
 * ServiceCreationClassName and ServiceName, and carries CreationClassName, Name, InstanceID,
 * Caption, Description and ElementName as well. It offers no operations beyond these accessors,
 * getClassVersion and getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_ServiceStatisticalInformation extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setSystemCreationClassName(String value) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String value) throws IllegalArgumentException;
	public String getSystemName();
	/**
	 * ServiceCreationClassName and ServiceName sit beside SystemCreationClassName and SystemName,
	 * and all four take a plain String, so mixing them up compiles.
	 */
	public void setServiceCreationClassName(String value) throws IllegalArgumentException;
	public String getServiceCreationClassName();
	public void setServiceName(String value) throws IllegalArgumentException;
	public String getServiceName();
	public void setCreationClassName(String value) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setName(String value) throws IllegalArgumentException;
	public String getName();
	public void setInstanceID(String value) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String value) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String value) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String value) throws IllegalArgumentException;
	public String getElementName();
}
