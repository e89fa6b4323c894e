/*
 * Models an Antecedent-to-Dependent association with both ends held as CIMObjectPath values, and
 * reports through getKeyPropertyNames which properties identify an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SuppliesPower extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();

}
