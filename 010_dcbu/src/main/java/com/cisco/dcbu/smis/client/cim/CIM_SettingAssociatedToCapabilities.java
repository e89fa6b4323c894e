package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association between a setting and capabilities, plus a flag for the default setting.
 */
public interface CIM_SettingAssociatedToCapabilities extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
	/**
	 * Nullable Boolean, so a missing value is distinct from false.
	 */
	public void setDefaultSetting(Boolean value) throws IllegalArgumentException;
	public Boolean getDefaultSetting();
}
