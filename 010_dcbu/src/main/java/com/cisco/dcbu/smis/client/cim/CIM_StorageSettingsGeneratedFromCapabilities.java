package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * It has the same members as CIM_StorageSettingsAssociatedToCapabilities but is a separate type,
 * so neither can stand in for the other. Antecedent and Dependent share the CIMObjectPath type, so
 * their order is not type-checked.
 */
public interface CIM_StorageSettingsGeneratedFromCapabilities extends CIMBaseInterface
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
