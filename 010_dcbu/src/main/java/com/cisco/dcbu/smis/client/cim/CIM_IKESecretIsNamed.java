/*
 * Declares a two-ended link whose Dependent and Antecedent ends are each held as a CIMObjectPath.
 * It provides get/set pairs for both ends, plus class version and key property name accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_IKESecretIsNamed extends CIMBaseInterface {

	public String 			getClassVersion();
	public String[] 		getKeyPropertyNames();

	// IKESecretIsNamed properties
	public void 			setDependent (CIMObjectPath dependent)	throws IllegalArgumentException;
	public CIMObjectPath 		getDependent();
	public void 			setAntecedent (CIMObjectPath antecedent)	throws IllegalArgumentException;
	public CIMObjectPath 		getAntecedent();

}
