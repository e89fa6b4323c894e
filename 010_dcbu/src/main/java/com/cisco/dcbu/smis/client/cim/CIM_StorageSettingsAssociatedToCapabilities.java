package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Links Antecedent to Dependent, both CIMObjectPath, so swapping them compiles without complaint.
 * It has the same members as CIM_StorageSettingsGeneratedFromCapabilities, yet the two types are
 * unrelated.
 */
public interface CIM_StorageSettingsAssociatedToCapabilities extends CIMBaseInterface
{
	// Method Version
	public String getClassVersion();
	
	// Method KeyPropertyNames
	public String[] getKeyPropertyNames();
	
	// Method setAntecedent
	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;
	// Method getAntecedent
	public CIMObjectPath getAntecedent();
	
	// Method setDependent
	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
	// Method getDependent
	public CIMObjectPath getDependent();
	
	// Method setDefaultSetting
	public void setDefaultSetting(Boolean value) throws IllegalArgumentException;
	// Method getDefaultSetting
	public Boolean getDefaultSetting();
}
