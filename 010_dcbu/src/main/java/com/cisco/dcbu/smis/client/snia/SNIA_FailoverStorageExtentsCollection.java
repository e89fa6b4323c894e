/*
 * Declares accessors for a collection record holding only InstanceID, Caption, Description,
 * ElementName and a 64-bit Generation, plus the class version and key-name queries.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger64;

public interface SNIA_FailoverStorageExtentsCollection extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setInstanceID(String instanceID) throws IllegalArgumentException;  
    String getInstanceID();  
      
    void setCaption(String caption) throws IllegalArgumentException;  
    String getCaption();  
      
    void setDescription(String description) throws IllegalArgumentException;  
    String getDescription();  
      
    void setElementName(String elementName) throws IllegalArgumentException;  
    String getElementName();  
      
    /**
     * Generation is an UnsignedInteger64, so its values may exceed long.
     */
    void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;  
    UnsignedInteger64 getGeneration();  
}
