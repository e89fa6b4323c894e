package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_CallBasedModem extends CIMBaseInterface {

    /**
     * Gets the version of the CIM class this interface corresponds to.
     * 
     * @return the className version as String
     */
    public java.lang.String getClassVersion();
    
    /**
     * Gets an array of className Key properties
     * 
     * @return the keyPropertyNames as String[]
     */
    public String[] getKeyPropertyNames();
    
    
    /* CIM_CallBasedModem property and accessor methods */

    /**
     * Sets the fallbackEnabled property to the specified value
     * @param fallbackEnabled  
     */
    public void setFallbackEnabled(java.lang.Boolean fallbackEnabled)
        throws IllegalArgumentException;

    /**
     * Gets the value of the fallbackEnabled property
     * 
     * @return fallbackEnabled
     */
    public java.lang.Boolean getFallbackEnabled();

    /**
     * Sets the compressionSupported property to the specified value
     * @param compressionSupported  
     */
    public void setCompressionSupported(UnsignedInteger16[] compressionSupported)
        throws IllegalArgumentException;

    /**
     * Gets the value of the compressionSupported property
     * 
     * @return compressionSupported
     */
    public UnsignedInteger16[] getCompressionSupported();

    /**
     * Sets the otherCompressionDescription property to the specified value
     * @param otherCompressionDescription  
     */
    public void setOtherCompressionDescription(java.lang.String otherCompressionDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherCompressionDescription property
     * 
     * @return otherCompressionDescription
     */
    public java.lang.String getOtherCompressionDescription();

    /**
     * Sets the compressionInfo property to the specified value
     * @param compressionInfo  
     */
    public void setCompressionInfo(UnsignedInteger16 compressionInfo)
        throws IllegalArgumentException;

    /**
     * Gets the value of the compressionInfo property
     * 
     * @return compressionInfo
     */
    public UnsignedInteger16 getCompressionInfo();

    /**
     * Sets the otherCompressionInfoDescription property to the specified value
     * @param otherCompressionInfoDescription  
     */
    public void setOtherCompressionInfoDescription(java.lang.String otherCompressionInfoDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherCompressionInfoDescription property
     * 
     * @return otherCompressionInfoDescription
     */
    public java.lang.String getOtherCompressionInfoDescription();

    /**
     * Sets the modulationSupported property to the specified value
     * @param modulationSupported  
     */
    public void setModulationSupported(UnsignedInteger16[] modulationSupported)
        throws IllegalArgumentException;

    /**
     * Gets the value of the modulationSupported property
     * 
     * @return modulationSupported
     */
    public UnsignedInteger16[] getModulationSupported();

    /**
     * Sets the otherModulationDescription property to the specified value
     * @param otherModulationDescription  
     */
    public void setOtherModulationDescription(java.lang.String otherModulationDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherModulationDescription property
     * 
     * @return otherModulationDescription
     */
    public java.lang.String getOtherModulationDescription();

    /**
     * Sets the modulationScheme property to the specified value
     * @param modulationScheme  
     */
    public void setModulationScheme(UnsignedInteger16 modulationScheme)
        throws IllegalArgumentException;

    /**
     * Gets the value of the modulationScheme property
     * 
     * @return modulationScheme
     */
    public UnsignedInteger16 getModulationScheme();

    /**
     * Sets the otherSchemeDescription property to the specified value
     * @param otherSchemeDescription  
     */
    public void setOtherSchemeDescription(java.lang.String otherSchemeDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherSchemeDescription property
     * 
     * @return otherSchemeDescription
     */
    public java.lang.String getOtherSchemeDescription();

    /**
     * Sets the errorControlSupported property to the specified value
     * @param errorControlSupported  
     */
    public void setErrorControlSupported(UnsignedInteger16[] errorControlSupported)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorControlSupported property
     * 
     * @return errorControlSupported
     */
    public UnsignedInteger16[] getErrorControlSupported();

    /**
     * Sets the otherErrorControlDescription property to the specified value
     * @param otherErrorControlDescription  
     */
    public void setOtherErrorControlDescription(java.lang.String otherErrorControlDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherErrorControlDescription property
     * 
     * @return otherErrorControlDescription
     */
    public java.lang.String getOtherErrorControlDescription();

    /**
     * Sets the errorControlInfo property to the specified value
     * @param errorControlInfo  
     */
    public void setErrorControlInfo(UnsignedInteger16 errorControlInfo)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorControlInfo property
     * 
     * @return errorControlInfo
     */
    public UnsignedInteger16 getErrorControlInfo();

    /**
     * Sets the otherErrorControlInfoDescription property to the specified value
     * @param otherErrorControlInfoDescription  
     */
    public void setOtherErrorControlInfoDescription(java.lang.String otherErrorControlInfoDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherErrorControlInfoDescription property
     * 
     * @return otherErrorControlInfoDescription
     */
    public java.lang.String getOtherErrorControlInfoDescription();

    /**
     * Sets the timeOfLastReset property to the specified value
     * @param timeOfLastReset  
     */
    public void setTimeOfLastReset(CIMDateTime timeOfLastReset)
        throws IllegalArgumentException;

    /**
     * Gets the value of the timeOfLastReset property
     * 
     * @return timeOfLastReset
     */
    public CIMDateTime getTimeOfLastReset();

    /**
     * Sets the callSpeed property to the specified value
     * @param callSpeed  
     */
    public void setCallSpeed(UnsignedInteger32 callSpeed)
        throws IllegalArgumentException;

    /**
     * Gets the value of the callSpeed property
     * 
     * @return callSpeed
     */
    public UnsignedInteger32 getCallSpeed();

    /**
     * Sets the callStatus property to the specified value
     * @param callStatus  
     */
    public void setCallStatus(UnsignedInteger16 callStatus)
        throws IllegalArgumentException;

    /**
     * Gets the value of the callStatus property
     * 
     * @return callStatus
     */
    public UnsignedInteger16 getCallStatus();

    /**
     * Sets the charsSent property to the specified value
     * @param charsSent  
     */
    public void setCharsSent(UnsignedInteger32 charsSent)
        throws IllegalArgumentException;

    /**
     * Gets the value of the charsSent property
     * 
     * @return charsSent
     */
    public UnsignedInteger32 getCharsSent();

    /**
     * Sets the charsReceived property to the specified value
     * @param charsReceived  
     */
    public void setCharsReceived(UnsignedInteger32 charsReceived)
        throws IllegalArgumentException;

    /**
     * Gets the value of the charsReceived property
     * 
     * @return charsReceived
     */
    public UnsignedInteger32 getCharsReceived();

    /**
     * Sets the charsLost property to the specified value
     * @param charsLost  
     */
    public void setCharsLost(UnsignedInteger32 charsLost)
        throws IllegalArgumentException;

    /**
     * Gets the value of the charsLost property
     * 
     * @return charsLost
     */
    public UnsignedInteger32 getCharsLost();

    /**
     * Sets the blocksSent property to the specified value
     * @param blocksSent  
     */
    public void setBlocksSent(UnsignedInteger32 blocksSent)
        throws IllegalArgumentException;

    /**
     * Gets the value of the blocksSent property
     * 
     * @return blocksSent
     */
    public UnsignedInteger32 getBlocksSent();

    /**
     * Sets the blocksResent property to the specified value
     * @param blocksResent  
     */
    public void setBlocksResent(UnsignedInteger32 blocksResent)
        throws IllegalArgumentException;

    /**
     * Gets the value of the blocksResent property
     * 
     * @return blocksResent
     */
    public UnsignedInteger32 getBlocksResent();

    /**
     * Sets the blocksReceived property to the specified value
     * @param blocksReceived  
     */
    public void setBlocksReceived(UnsignedInteger32 blocksReceived)
        throws IllegalArgumentException;

    /**
     * Gets the value of the blocksReceived property
     * 
     * @return blocksReceived
     */
    public UnsignedInteger32 getBlocksReceived();

    /**
     * Sets the blockErrors property to the specified value
     * @param blockErrors  
     */
    public void setBlockErrors(UnsignedInteger32 blockErrors)
        throws IllegalArgumentException;

    /**
     * Gets the value of the blockErrors property
     * 
     * @return blockErrors
     */
    public UnsignedInteger32 getBlockErrors();

    /**
     * Sets the callLength property to the specified value
     * @param callLength  
     */
    public void setCallLength(CIMDateTime callLength)
        throws IllegalArgumentException;

    /**
     * Gets the value of the callLength property
     * 
     * @return callLength
     */
    public CIMDateTime getCallLength();

    /**
     * Sets the numberDialed property to the specified value
     * @param numberDialed  
     */
    public void setNumberDialed(java.lang.String numberDialed)
        throws IllegalArgumentException;

    /**
     * Gets the value of the numberDialed property
     * 
     * @return numberDialed
     */
    public java.lang.String getNumberDialed();

    /**
     * Sets the systemCreationClassName property to the specified value
     * @param systemCreationClassName  
     */
    public void setSystemCreationClassName(java.lang.String systemCreationClassName)
        throws IllegalArgumentException;

    /**
     * Gets the value of the systemCreationClassName property
     * 
     * @return systemCreationClassName
     */
    public java.lang.String getSystemCreationClassName();

    /**
     * Sets the systemName property to the specified value
     * @param systemName  
     */
    public void setSystemName(java.lang.String systemName)
        throws IllegalArgumentException;

    /**
     * Gets the value of the systemName property
     * 
     * @return systemName
     */
    public java.lang.String getSystemName();

    /**
     * Sets the creationClassName property to the specified value
     * @param creationClassName  
     */
    public void setCreationClassName(java.lang.String creationClassName)
        throws IllegalArgumentException;

    /**
     * Gets the value of the creationClassName property
     * 
     * @return creationClassName
     */
    public java.lang.String getCreationClassName();

    /**
     * Sets the deviceID property to the specified value
     * @param deviceID  
     */
    public void setDeviceID(java.lang.String deviceID)
        throws IllegalArgumentException;

    /**
     * Gets the value of the deviceID property
     * 
     * @return deviceID
     */
    public java.lang.String getDeviceID();

    /**
     * Sets the powerManagementSupported property to the specified value
     * @param powerManagementSupported  
     */
    public void setPowerManagementSupported(java.lang.Boolean powerManagementSupported)
        throws IllegalArgumentException;

    /**
     * Gets the value of the powerManagementSupported property
     * 
     * @return powerManagementSupported
     */
    public java.lang.Boolean getPowerManagementSupported();

    /**
     * Sets the powerManagementCapabilities property to the specified value
     * @param powerManagementCapabilities  
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
        throws IllegalArgumentException;

    /**
     * Gets the value of the powerManagementCapabilities property
     * 
     * @return powerManagementCapabilities
     */
    public UnsignedInteger16[] getPowerManagementCapabilities();

    /**
     * Sets the availability property to the specified value
     * @param availability  
     */
    public void setAvailability(UnsignedInteger16 availability)
        throws IllegalArgumentException;

    /**
     * Gets the value of the availability property
     * 
     * @return availability
     */
    public UnsignedInteger16 getAvailability();

    /**
     * Sets the statusInfo property to the specified value
     * @param statusInfo  
     */
    public void setStatusInfo(UnsignedInteger16 statusInfo)
        throws IllegalArgumentException;

    /**
     * Gets the value of the statusInfo property
     * 
     * @return statusInfo
     */
    public UnsignedInteger16 getStatusInfo();

    /**
     * Sets the lastErrorCode property to the specified value
     * @param lastErrorCode  
     */
    public void setLastErrorCode(UnsignedInteger32 lastErrorCode)
        throws IllegalArgumentException;

    /**
     * Gets the value of the lastErrorCode property
     * 
     * @return lastErrorCode
     */
    public UnsignedInteger32 getLastErrorCode();

    /**
     * Sets the errorDescription property to the specified value
     * @param errorDescription  
     */
    public void setErrorDescription(java.lang.String errorDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorDescription property
     * 
     * @return errorDescription
     */
    public java.lang.String getErrorDescription();

    /**
     * Sets the errorCleared property to the specified value
     * @param errorCleared  
     */
    public void setErrorCleared(java.lang.Boolean errorCleared)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorCleared property
     * 
     * @return errorCleared
     */
    public java.lang.Boolean getErrorCleared();

    /**
     * Sets the otherIdentifyingInfo property to the specified value
     * @param otherIdentifyingInfo  
     */
    public void setOtherIdentifyingInfo(java.lang.String[] otherIdentifyingInfo)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherIdentifyingInfo property
     * 
     * @return otherIdentifyingInfo
     */
    public java.lang.String[] getOtherIdentifyingInfo();

    /**
     * Sets the powerOnHours property to the specified value
     * @param powerOnHours  
     */
    public void setPowerOnHours(UnsignedInteger64 powerOnHours)
        throws IllegalArgumentException;

    /**
     * Gets the value of the powerOnHours property
     * 
     * @return powerOnHours
     */
    public UnsignedInteger64 getPowerOnHours();

    /**
     * Sets the totalPowerOnHours property to the specified value
     * @param totalPowerOnHours  
     */
    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
        throws IllegalArgumentException;

    /**
     * Gets the value of the totalPowerOnHours property
     * 
     * @return totalPowerOnHours
     */
    public UnsignedInteger64 getTotalPowerOnHours();

    /**
     * Sets the identifyingDescriptions property to the specified value
     * @param identifyingDescriptions  
     */
    public void setIdentifyingDescriptions(java.lang.String[] identifyingDescriptions)
        throws IllegalArgumentException;

    /**
     * Gets the value of the identifyingDescriptions property
     * 
     * @return identifyingDescriptions
     */
    public java.lang.String[] getIdentifyingDescriptions();

    /**
     * Sets the additionalAvailability property to the specified value
     * @param additionalAvailability  
     */
    public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
        throws IllegalArgumentException;

    /**
     * Gets the value of the additionalAvailability property
     * 
     * @return additionalAvailability
     */
    public UnsignedInteger16[] getAdditionalAvailability();

    /**
     * Sets the maxQuiesceTime property to the specified value
     * @param maxQuiesceTime  
     */
    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
        throws IllegalArgumentException;

    /**
     * Gets the value of the maxQuiesceTime property
     * 
     * @return maxQuiesceTime
     */
    public UnsignedInteger64 getMaxQuiesceTime();

    /**
     * Sets the enabledState property to the specified value
     * @param enabledState  
     */
    public void setEnabledState(UnsignedInteger16 enabledState)
        throws IllegalArgumentException;

    /**
     * Gets the value of the enabledState property
     * 
     * @return enabledState
     */
    public UnsignedInteger16 getEnabledState();

    /**
     * Sets the otherEnabledState property to the specified value
     * @param otherEnabledState  
     */
    public void setOtherEnabledState(java.lang.String otherEnabledState)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherEnabledState property
     * 
     * @return otherEnabledState
     */
    public java.lang.String getOtherEnabledState();

    /**
     * Sets the requestedState property to the specified value
     * @param requestedState  
     */
    public void setRequestedState(UnsignedInteger16 requestedState)
        throws IllegalArgumentException;

    /**
     * Gets the value of the requestedState property
     * 
     * @return requestedState
     */
    public UnsignedInteger16 getRequestedState();

    /**
     * Sets the enabledDefault property to the specified value
     * @param enabledDefault  
     */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
        throws IllegalArgumentException;

    /**
     * Gets the value of the enabledDefault property
     * 
     * @return enabledDefault
     */
    public UnsignedInteger16 getEnabledDefault();

    /**
     * Sets the timeOfLastStateChange property to the specified value
     * @param timeOfLastStateChange  
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    /**
     * Gets the value of the timeOfLastStateChange property
     * 
     * @return timeOfLastStateChange
     */
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * Sets the installDate property to the specified value
     * @param installDate  
     */
    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    /**
     * Gets the value of the installDate property
     * 
     * @return installDate
     */
    public CIMDateTime getInstallDate();

    /**
     * Sets the name property to the specified value
     * @param name  
     */
    public void setName(java.lang.String name)
        throws IllegalArgumentException;

    /**
     * Gets the value of the name property
     * 
     * @return name
     */
    public java.lang.String getName();

    /**
     * Sets the operationalStatus property to the specified value
     * @param operationalStatus  
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;

    /**
     * Gets the value of the operationalStatus property
     * 
     * @return operationalStatus
     */
    public UnsignedInteger16[] getOperationalStatus();

    /**
     * Sets the statusDescriptions property to the specified value
     * @param statusDescriptions  
     */
    public void setStatusDescriptions(java.lang.String[] statusDescriptions)
        throws IllegalArgumentException;

    /**
     * Gets the value of the statusDescriptions property
     * 
     * @return statusDescriptions
     */
    public java.lang.String[] getStatusDescriptions();

    /**
     * Sets the status property to the specified value
     * @param status  
     */
    public void setStatus(java.lang.String status)
        throws IllegalArgumentException;

    /**
     * Gets the value of the status property
     * 
     * @return status
     */
    public java.lang.String getStatus();

    /**
     * Sets the healthState property to the specified value
     * @param healthState  
     */
    public void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;

    /**
     * Gets the value of the healthState property
     * 
     * @return healthState
     */
    public UnsignedInteger16 getHealthState();

    /**
     * Sets the instanceID property to the specified value
     * @param instanceID  
     */
    public void setInstanceID(java.lang.String instanceID)
        throws IllegalArgumentException;

    /**
     * Gets the value of the instanceID property
     * 
     * @return instanceID
     */
    public java.lang.String getInstanceID();

    /**
     * Sets the caption property to the specified value
     * @param caption  
     */
    public void setCaption(java.lang.String caption)
        throws IllegalArgumentException;

    /**
     * Gets the value of the caption property
     * 
     * @return caption
     */
    public java.lang.String getCaption();

    /**
     * Sets the description property to the specified value
     * @param description  
     */
    public void setDescription(java.lang.String description)
        throws IllegalArgumentException;

    /**
     * Gets the value of the description property
     * 
     * @return description
     */
    public java.lang.String getDescription();

    /**
     * Sets the elementName property to the specified value
     * @param elementName  
     */
    public void setElementName(java.lang.String elementName)
        throws IllegalArgumentException;

    /**
     * Gets the value of the elementName property
     * 
     * @return elementName
     */
    public java.lang.String getElementName();
    
    
    /* CIM_CallBasedModem method accessor methods */

    /**
     * Invokes setPowerState on this interface
     * 
     * @param powerState
     * @param time
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
        throws WBEMException;
        
    /**
     * Invokes reset on this interface
     * 
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 reset()
        throws WBEMException;
        
    /**
     * Invokes enableDevice on this interface
     * 
     * @param enabled
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 enableDevice(Boolean enabled)
        throws WBEMException;
        
    /**
     * Invokes onlineDevice on this interface
     * 
     * @param online
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 onlineDevice(Boolean online)
        throws WBEMException;
        
    /**
     * Invokes quiesceDevice on this interface
     * 
     * @param quiesce
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 quiesceDevice(Boolean quiesce)
        throws WBEMException;
        
    /**
     * Invokes saveProperties on this interface
     * 
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 saveProperties()
        throws WBEMException;
        
    /**
     * Invokes restoreProperties on this interface
     * 
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 restoreProperties()
        throws WBEMException;
        
    /**
     * Invokes requestStateChange on this interface
     * 
     * @param requestedState
     * @param managedElement
     * @param timeoutPeriod
     * 
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath managedElement, CIMDateTime timeoutPeriod)
        throws WBEMException;
    

}
