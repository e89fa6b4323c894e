package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This association links a Diagnostic Test with the Package to 
 * which it belongs.
 */
public interface CIM_DiagnosticTestInPackage extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * GroupComponent names the package and PartComponent names the test. The two setters are not
	 * interchangeable.
	 */
	abstract void setGroupComponent(CIMObjectPath groupComponent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getGroupComponent();

	abstract void setPartComponent(CIMObjectPath partComponent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getPartComponent();

}
