/*
 * Declares get/set accessors for an identity record: descriptive strings, a 64-bit Generation,
 * InstanceID, an authentication flag, a principal identifier and two 16-bit type codes. Every
 * setter declares IllegalArgumentException, which is unchecked, so callers are not forced to
 * handle it.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface SNIA_FSDomainIdentity extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setCaption(String caption) throws IllegalArgumentException;  
    String getCaption();  
      
    void setDescription(String description) throws IllegalArgumentException;  
    String getDescription();  
      
    void setElementName(String elementName) throws IllegalArgumentException;  
    String getElementName();  
      
    void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;  
    UnsignedInteger64 getGeneration();  
      
    void setInstanceID(String instanceID) throws IllegalArgumentException;  
    String getInstanceID();  
      
    /**
     * The flag is a boxed Boolean; unboxing a null result straight into a boolean throws
     * NullPointerException, so Boolean.TRUE.equals(value) is the null-tolerant test.
     */
    void setCurrentlyAuthenticated(Boolean currentlyAuthenticated) throws IllegalArgumentException;  
    Boolean getCurrentlyAuthenticated();  
      
    void setPrincipalID(String principalID) throws IllegalArgumentException;  
    String getPrincipalID();  
      
    void setDomainType(UnsignedInteger16 domainType) throws IllegalArgumentException;  
    UnsignedInteger16 getDomainType();  
      
    void setPrincipalType(UnsignedInteger16 principalType) throws IllegalArgumentException;  
    UnsignedInteger16 getPrincipalType();  
}
