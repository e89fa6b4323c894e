/*
 * Declares a typed view of an association between two CIM object paths: one is read and written
 * through setElement and getElement, the other through setSetting and getSetting, alongside
 * class-version and key-name lookups.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This association defines how test properties are associated with a ManagedElement.
 */
public interface CIM_DiagnosticSettingForTest extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	abstract void setElement(CIMObjectPath element)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getElement();

	abstract void setSetting(CIMObjectPath setting)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getSetting();

}
