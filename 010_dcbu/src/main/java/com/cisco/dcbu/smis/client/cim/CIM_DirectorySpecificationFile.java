/*
 * Declares a value object that holds two CIMObjectPath references, a directory specification and a
 * file specification, each with a getter and a setter that may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the standard CIM value object.
 */


public interface CIM_DirectorySpecificationFile extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setDirectorySpecification(
			CIMObjectPath p_directorySpecification_cimobjectpath) throws IllegalArgumentException; 


	public CIMObjectPath getDirectorySpecification(); 


	public void setFileSpecification(
			CIMObjectPath p_fileSpecification_cimobjectpath) throws IllegalArgumentException; 


	public CIMObjectPath getFileSpecification(); 


}
