/*
 * Links a context instance to a setting by object path, through Context and Setting.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SettingContext extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setContext(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getContext();
	public void setSetting(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getSetting();
}
