package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * An association that defines the structural relationship between a 
 * Directory and a logical File from the perspective of the directory 
 * (i.e. the Directory or subDirectory contains a File).
 */
public interface CIM_DirectoryContainsFile extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * GroupComponent names the directory and PartComponent names the contained file. The two
	 * setters are not interchangeable.
	 */
	abstract void setGroupComponent(CIMObjectPath groupComponent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getGroupComponent();

	abstract void setPartComponent(CIMObjectPath partComponent)
		throws IllegalArgumentException;
		
	abstract CIMObjectPath getPartComponent();

}
