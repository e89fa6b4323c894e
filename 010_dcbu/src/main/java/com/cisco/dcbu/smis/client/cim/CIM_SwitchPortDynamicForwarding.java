/*
 * Declares an association between two CIMObjectPath references, Antecedent and Dependent, with
 * accessor pairs for each end and the usual class-version and key-name getters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SwitchPortDynamicForwarding extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();

}
