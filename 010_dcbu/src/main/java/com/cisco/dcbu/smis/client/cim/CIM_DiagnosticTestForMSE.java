/*
 * Declares an association between two object paths, Antecedent and Dependent. It carries two extra
 * values: an UnsignedInteger32 estimate, which ranges from 0 to 4294967295 and so exceeds Java
 * int, and a Boolean flag that may also be null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

/**
 * This association associates a Diagnostic Test with the element on which the Test 
 * is performed.
 */
public interface CIM_DiagnosticTestForMSE extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	abstract void setAntecedent(CIMObjectPath antecedent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getAntecedent();

	abstract void setDependent(CIMObjectPath dependent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getDependent();

	abstract void setEstimatedTimeOfPerforming(UnsignedInteger32 estimatedTimeOfPerforming)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger32 getEstimatedTimeOfPerforming();
	/**
	 * This is a Boolean wrapper, so null is possible; check for null before unboxing.
	 */
	abstract void setIsExclusiveForMSE(Boolean isExclusiveForMSE)
		throws IllegalArgumentException;
		
	abstract Boolean getIsExclusiveForMSE();
}
