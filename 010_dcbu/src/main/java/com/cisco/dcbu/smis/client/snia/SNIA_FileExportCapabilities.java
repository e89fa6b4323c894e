/*
 * Declares accessors for a file-export capabilities record and one invoked method. Protocols and
 * supported synchronous and asynchronous methods are arrays of 16-bit codes, protocol versions are
 * strings, and InitialEnabledState is a single code. createGoalSettings has the same signature
 * shape as in FSQuotaCapabilities.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FileExportCapabilities extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setCaption(String caption) throws IllegalArgumentException;  
    String getCaption();  
      
    void setDescription(String description) throws IllegalArgumentException;  
    String getDescription();  
      
    void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;  
    UnsignedInteger64 getGeneration();  
      
    void setInstanceID(String instanceID) throws IllegalArgumentException;  
    String getInstanceID();  
      
    void setElementName(String elementName) throws IllegalArgumentException;  
    String getElementName();  
      
    /**
     * FileSharingProtocol is an array of 16-bit codes and ProtocolVersions an array of strings;
     * the types do not link an element of one to an element of the other.
     */
    void setFileSharingProtocol(UnsignedInteger16[] fileSharingProtocol) throws IllegalArgumentException;  
    UnsignedInteger16[] getFileSharingProtocol();  
      
    void setProtocolVersions(String[] protocolVersions) throws IllegalArgumentException;  
    String[] getProtocolVersions();  
      
    /**
     * The synchronous and asynchronous method lists are separate arrays of 16-bit codes, each
     * limited to 0 to 65535.
     */
    void setSupportedSynchronousMethods(UnsignedInteger16[] supportedSynchronousMethods) throws IllegalArgumentException;  
    UnsignedInteger16[] getSupportedSynchronousMethods();  
      
    void setSupportedAsynchronousMethods(UnsignedInteger16[] supportedAsynchronousMethods) throws IllegalArgumentException;  
    UnsignedInteger16[] getSupportedAsynchronousMethods();  
      
    void setInitialEnabledState(UnsignedInteger16 initialEnabledState) throws IllegalArgumentException;  
    UnsignedInteger16 getInitialEnabledState();  
      
    /**
     * createGoalSettings returns a 16-bit result and throws the checked WBEMException, which
     * callers must catch or declare.
     */
    UnsignedInteger16 createGoalSettings(String[] templateGoalSettings, String[] supportedGoalSettings) throws WBEMException;  
}
