/*
 * Declares a typed accessor contract for an instance holding two references and a set of scalar
 * properties. LogicalDevice and LogicalPort are CIMObjectPath references, and the remaining
 * properties fall into groups by the prefixes PCFU, PEP and SPC. Each property has a setter and
 * getter pair, and every setter declares the unchecked IllegalArgumentException. getClassVersion
 * and getKeyPropertyNames come first, ahead of the properties.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface SNIA_ExposedView extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    /**
     * LogicalDevice and LogicalPort hold a CIMObjectPath, which in javax.cim carries only the
     * class name, namespace and key values of another instance, so reading that instance's other
     * properties takes a separate lookup.
     */
    void setLogicalDevice(CIMObjectPath logicalDevice) throws IllegalArgumentException;  
    CIMObjectPath getLogicalDevice();  
      
    void setLogicalPort(CIMObjectPath logicalPort) throws IllegalArgumentException;  
    CIMObjectPath getLogicalPort();  
      
    /**
     * UnsignedInteger16 covers only 0 to 65535, so a Java int such as 70000 cannot be wrapped;
     * convert and range-check before calling this or the other 16-bit setters.
     */
    void setPCFUDeviceAccess(UnsignedInteger16 PCFUDeviceAccess) throws IllegalArgumentException;  
    UnsignedInteger16 getPCFUDeviceAccess();  
      
    void setPCFUDeviceNumber(String PCFUDeviceNumber) throws IllegalArgumentException;  
    String getPCFUDeviceNumber();  
      
    void setPEPConnectionType(UnsignedInteger16 PEPConnectionType) throws IllegalArgumentException;  
    UnsignedInteger16 getPEPConnectionType();  
      
    /**
     * The PEP and SPC string setters take plain text, unlike the two reference setters above, so
     * nothing in their types ties them to an existing instance.
     */
    void setPEPCreationClassName(String PEPCreationClassName) throws IllegalArgumentException;  
    String getPEPCreationClassName();  
      
    void setPEPName(String PEPName) throws IllegalArgumentException;  
    String getPEPName();  
      
    void setPEPOtherTypeDescription(String PEPOtherTypeDescription) throws IllegalArgumentException;  
    String getPEPOtherTypeDescription();  
      
    void setPEPProtocolIFType(UnsignedInteger16 PEPProtocolIFType) throws IllegalArgumentException;  
    UnsignedInteger16 getPEPProtocolIFType();  
      
    void setPEPRole(UnsignedInteger16 PEPRole) throws IllegalArgumentException;  
    UnsignedInteger16 getPEPRole();  
      
    void setPEPSystemCreationClassName(String PEPSystemCreationClassName) throws IllegalArgumentException;  
    String getPEPSystemCreationClassName();  
      
    void setPEPSystemName(String PEPSystemName) throws IllegalArgumentException;  
    String getPEPSystemName();  
      
    void setSPCCreationClassName(String SPCCreationClassName) throws IllegalArgumentException;  
    String getSPCCreationClassName();  
      
    void setSPCDeviceID(String SPCDeviceID) throws IllegalArgumentException;  
    String getSPCDeviceID();  
      
    void setSPCSystemCreationClassName(String SPCSystemCreationClassName) throws IllegalArgumentException;  
    String getSPCSystemCreationClassName();  
      
    void setSPCSystemName(String SPCSystemName) throws IllegalArgumentException;  
    String getSPCSystemName();  
}
