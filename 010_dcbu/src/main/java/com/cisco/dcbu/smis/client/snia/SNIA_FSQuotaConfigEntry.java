/*
 * Declares accessors for a quota configuration entry: descriptive strings, a configuration name, a
 * changeable-type code, hard and soft limits, a grace period, Active and Monitor flags, resource
 * and quota type codes, and string identifiers for tree, principal and file system. Together with
 * getKeyPropertyNames, these string identifiers are what a caller fills in before passing a
 * configuration name to the management service's add or modify methods.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface SNIA_FSQuotaConfigEntry extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setCaption(String caption) throws IllegalArgumentException;  
    String getCaption();  
      
    void setDescription(String description) throws IllegalArgumentException;  
    String getDescription();  
      
    void setGeneration(UnsignedInteger64 generation) throws IllegalArgumentException;  
    UnsignedInteger64 getGeneration();  
      
    void setElementName(String elementName) throws IllegalArgumentException;  
    String getElementName();  
      
    void setConfigurationName(String configurationName) throws IllegalArgumentException;  
    String getConfigurationName();  
      
    void setChangeableType(UnsignedInteger16 changeableType) throws IllegalArgumentException;  
    UnsignedInteger16 getChangeableType();  
      
    void setInstanceID(String instanceID) throws IllegalArgumentException;  
    String getInstanceID();  
      
    /**
     * Limits are arrays of UnsignedInteger64, whose values reach 2^64−1 and so can exceed Java
     * long; bigIntegerValue() gives the full value, whereas longValue() loses it above
     * 9223372036854775807.
     */
    void setHardLimit(UnsignedInteger64[] hardLimit) throws IllegalArgumentException;  
    UnsignedInteger64[] getHardLimit();  
      
    void setSoftLimit(UnsignedInteger64[] softLimit) throws IllegalArgumentException;  
    UnsignedInteger64[] getSoftLimit();  
      
    /**
     * CIMDateTime is abstract in javax.cim, so a value here is either a CIMDateTimeAbsolute or a
     * CIMDateTimeInterval, and code reading it must check which.
     */
    void setSoftLimitGracePeriod(CIMDateTime softLimitGracePeriod) throws IllegalArgumentException;  
    CIMDateTime getSoftLimitGracePeriod();  
      
    void setActive(Boolean active) throws IllegalArgumentException;  
    Boolean getActive();  
      
    void setMonitor(Boolean monitor) throws IllegalArgumentException;  
    Boolean getMonitor();  
      
    /**
     * ResourceType is an array of 16-bit codes here, while FSQuotaIndication declares a single
     * 32-bit ResourceType.
     */
    void setResourceType(UnsignedInteger16[] resourceType) throws IllegalArgumentException;  
    UnsignedInteger16[] getResourceType();  
      
    /**
     * QuotaType is 16-bit here but 32-bit in FSQuotaIndication; widening always fits, e.g. new
     * UnsignedInteger32(q.longValue()) for q = 65535 gives 65535.
     */
    void setQuotaType(UnsignedInteger16 quotaType) throws IllegalArgumentException;  
    UnsignedInteger16 getQuotaType();  
      
    void setTreeName(String treeName) throws IllegalArgumentException;  
    String getTreeName();  
      
    void setPrincipalID(String principalID) throws IllegalArgumentException;  
    String getPrincipalID();  
      
    void setFileSystem(String fileSystem) throws IllegalArgumentException;  
    String getFileSystem();  
      
    /**
     * The setter parameter is named isDefault, but the accessor pair is setDefault and getDefault,
     * with a boxed Boolean.
     */
    void setDefault(Boolean isDefault) throws IllegalArgumentException;  
    Boolean getDefault();  
}
