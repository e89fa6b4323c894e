/*
 * Declares a settings record whose four properties, InstanceID, ElementName, Caption and
 * Description, are all Strings, plus getClassVersion and getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_SettingData extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setInstanceID(String value) throws IllegalArgumentException;
	public String getInstanceID();
	public void setElementName(String value) throws IllegalArgumentException;
	public String getElementName();
	public void setCaption(String value) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String value) throws IllegalArgumentException;
	public String getDescription();
}
