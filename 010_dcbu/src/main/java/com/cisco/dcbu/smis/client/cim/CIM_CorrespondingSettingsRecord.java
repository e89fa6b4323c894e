/*
 * Declares a contract holding two CIMObjectPath references, DataRecord and SettingsRecord, each
 * pointing at another instance and read and written through paired accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CorrespondingSettingsRecord extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	// ===================================================
	// CIM_CorrespondingSettingsRecord properties
	// ===================================================

	public void setDataRecord(CIMObjectPath dataRecord)
			throws IllegalArgumentException;

	public CIMObjectPath getDataRecord();

	public void setSettingsRecord(CIMObjectPath settingsRecord)
			throws IllegalArgumentException;

	public CIMObjectPath getSettingsRecord();
}
