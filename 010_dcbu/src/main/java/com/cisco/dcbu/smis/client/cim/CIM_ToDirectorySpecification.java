package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * 
 * <p>
 * JAVA Interface generated for CIM_ToDirectorySpecification.
 * </p>
 * 
 * <p>
 * Jacket interface for the CIM_ToDirectorySpecification class specified in the
 * MOF file.
 * </p>
 * 
 */

public interface CIM_ToDirectorySpecification extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();

    // Methods for property DestinationDirectory.
    public void setDestinationDirectory(CIMObjectPath destinationDirectory)
            throws IllegalArgumentException;

    /**
     * DestinationDirectory is typed CIMObjectPath, so it takes a reference to an instance rather
     * than a path string.
     */
    public CIMObjectPath getDestinationDirectory();

    // Methods for property FileName.
    public void setFileName(CIMObjectPath fileName)
            throws IllegalArgumentException;

    /**
     * FileName is also a CIMObjectPath, not a String, so a plain file name cannot be passed here.
     */
    public CIMObjectPath getFileName();
    
}
