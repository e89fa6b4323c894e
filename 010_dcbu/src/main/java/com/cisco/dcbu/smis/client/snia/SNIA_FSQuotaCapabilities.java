/*
 * Declares accessors for a capabilities record and one invoked method. The supported target,
 * principal and resource types and DefaultSupported are arrays of 16-bit codes, and
 * ConflictingEntriesUsage is a single code. Three Boolean flags report per-entry and grace-period
 * support. The descriptive and identifying properties match those of the other records here, while
 * createGoalSettings is the one member that declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_FSQuotaCapabilities extends CIMBaseInterface {  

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
     * The array-valued properties can hold several codes at once, each limited to 0 to 65535; an
     * empty array and a null array are distinct values for a caller to handle.
     */
    void setSupportedTargetTypes(UnsignedInteger16[] supportedTargetTypes) throws IllegalArgumentException;  
    UnsignedInteger16[] getSupportedTargetTypes();  
      
    void setSupportedPrincipalTypes(UnsignedInteger16[] supportedPrincipalTypes) throws IllegalArgumentException;  
    UnsignedInteger16[] getSupportedPrincipalTypes();  
      
    /**
     * ConflictingEntriesUsage is a single 16-bit code, not an array like its neighbours.
     */
    void setConflictingEntriesUsage(UnsignedInteger16 conflictingEntriesUsage) throws IllegalArgumentException;  
    UnsignedInteger16 getConflictingEntriesUsage();  
      
    void setSupportedResourceTypes(UnsignedInteger16[] supportedResourceTypes) throws IllegalArgumentException;  
    UnsignedInteger16[] getSupportedResourceTypes();  
      
    void setDefaultSupported(UnsignedInteger16[] defaultSupported) throws IllegalArgumentException;  
    UnsignedInteger16[] getDefaultSupported();  
      
    /**
     * The three support flags are boxed, so an unset value can reach a caller as null and fail on
     * unboxing.
     */
    void setIsActiveSettingPerEntrySupported(Boolean isActiveSettingPerEntrySupported) throws IllegalArgumentException;  
    Boolean getIsActiveSettingPerEntrySupported();  
      
    void setIsMonitoredSettingPerEntrySupported(Boolean isMonitoredSettingPerEntrySupported) throws IllegalArgumentException;  
    Boolean getIsMonitoredSettingPerEntrySupported();  
      
    void setIsGracePeriodSupported(Boolean isGracePeriodSupported) throws IllegalArgumentException;  
    Boolean getIsGracePeriodSupported();  
      
    /**
     * createGoalSettings returns a 16-bit result, not the 32-bit result of the service methods,
     * and throws the checked WBEMException, so each caller must catch or propagate it.
     */
    UnsignedInteger16 createGoalSettings(String[] templateGoals, String[] supportedGoals) throws WBEMException;  
}
