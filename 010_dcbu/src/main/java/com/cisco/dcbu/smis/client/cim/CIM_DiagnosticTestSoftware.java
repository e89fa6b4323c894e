package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This association links a Diagnostic Test with the Software 
 * element which implements the Test.
 */
public interface CIM_DiagnosticTestSoftware extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * Both ends are object paths. Each end has a fixed role in the association, so swapping the
	 * two links the wrong instances.
	 */
	abstract void setAntecedent(CIMObjectPath antecedent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getAntecedent();

	abstract void setDependent(CIMObjectPath dependent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getDependent();

}
