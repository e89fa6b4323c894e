/*
 * Pairs a SourceDirectory and a FileName, each typed as a CIMObjectPath rather than a String, so
 * both refer to other instances. Only paired accessors and class metadata are declared, with no
 * operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_FromDirectorySpecification extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setSourceDirectory(CIMObjectPath SourceDirectory)
			throws IllegalArgumentException;

	public CIMObjectPath getSourceDirectory();

	public void setFileName(CIMObjectPath FileName)
			throws IllegalArgumentException;

	public CIMObjectPath getFileName();

}
