/*
 * Links a SourceDirectory and a FileName, both held as CIMObjectPath references, with only paired
 * accessors and class metadata. FileName is typed as an object path, not a String, so it points to
 * another instance instead of holding a name.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_FromDirectoryAction extends CIMBaseInterface {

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
