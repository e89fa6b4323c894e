package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_CacheMemory extends CIMBaseInterface {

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
    
    
    /* CIM_CacheMemory property and accessor methods */

    /**
     * Sets the level property to the specified value
     * @param level  
     */
    public void setLevel(UnsignedInteger16 level)
        throws IllegalArgumentException;

    /**
     * Gets the value of the level property
     * 
     * @return level
     */
    public UnsignedInteger16 getLevel();

    /**
     * Sets the writePolicy property to the specified value
     * @param writePolicy  
     */
    public void setWritePolicy(UnsignedInteger16 writePolicy)
        throws IllegalArgumentException;

    /**
     * Gets the value of the writePolicy property
     * 
     * @return writePolicy
     */
    public UnsignedInteger16 getWritePolicy();

    /**
     * Sets the cacheType property to the specified value
     * @param cacheType  
     */
    public void setCacheType(UnsignedInteger16 cacheType)
        throws IllegalArgumentException;

    /**
     * Gets the value of the cacheType property
     * 
     * @return cacheType
     */
    public UnsignedInteger16 getCacheType();

    /**
     * Sets the lineSize property to the specified value
     * @param lineSize  
     */
    public void setLineSize(UnsignedInteger32 lineSize)
        throws IllegalArgumentException;

    /**
     * Gets the value of the lineSize property
     * 
     * @return lineSize
     */
    public UnsignedInteger32 getLineSize();

    /**
     * Sets the replacementPolicy property to the specified value
     * @param replacementPolicy  
     */
    public void setReplacementPolicy(UnsignedInteger16 replacementPolicy)
        throws IllegalArgumentException;

    /**
     * Gets the value of the replacementPolicy property
     * 
     * @return replacementPolicy
     */
    public UnsignedInteger16 getReplacementPolicy();

    /**
     * Sets the readPolicy property to the specified value
     * @param readPolicy  
     */
    public void setReadPolicy(UnsignedInteger16 readPolicy)
        throws IllegalArgumentException;

    /**
     * Gets the value of the readPolicy property
     * 
     * @return readPolicy
     */
    public UnsignedInteger16 getReadPolicy();

    /**
     * Sets the flushTimer property to the specified value
     * @param flushTimer  
     */
    public void setFlushTimer(UnsignedInteger32 flushTimer)
        throws IllegalArgumentException;

    /**
     * Gets the value of the flushTimer property
     * 
     * @return flushTimer
     */
    public UnsignedInteger32 getFlushTimer();

    /**
     * Sets the associativity property to the specified value
     * @param associativity  
     */
    public void setAssociativity(UnsignedInteger16 associativity)
        throws IllegalArgumentException;

    /**
     * Gets the value of the associativity property
     * 
     * @return associativity
     */
    public UnsignedInteger16 getAssociativity();

    /**
     * Sets the volatile property to the specified value
     * @param isVolatile  
     */
    public void setVolatile(java.lang.Boolean isVolatile)
        throws IllegalArgumentException;

    /**
     * Gets the value of the volatile property
     * 
     * @return volatile
     */
    public java.lang.Boolean getVolatile();

    /**
     * Sets the errorMethodology property to the specified value
     * @param errorMethodology  
     */
    public void setErrorMethodology(java.lang.String errorMethodology)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorMethodology property
     * 
     * @return errorMethodology
     */
    public java.lang.String getErrorMethodology();

    /**
     * Sets the startingAddress property to the specified value
     * @param startingAddress  
     */
    public void setStartingAddress(UnsignedInteger64 startingAddress)
        throws IllegalArgumentException;

    /**
     * Gets the value of the startingAddress property
     * 
     * @return startingAddress
     */
    public UnsignedInteger64 getStartingAddress();

    /**
     * Sets the endingAddress property to the specified value
     * @param endingAddress  
     */
    public void setEndingAddress(UnsignedInteger64 endingAddress)
        throws IllegalArgumentException;

    /**
     * Gets the value of the endingAddress property
     * 
     * @return endingAddress
     */
    public UnsignedInteger64 getEndingAddress();

    /**
     * Sets the errorInfo property to the specified value
     * @param errorInfo  
     */
    public void setErrorInfo(UnsignedInteger16 errorInfo)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorInfo property
     * 
     * @return errorInfo
     */
    public UnsignedInteger16 getErrorInfo();

    /**
     * Sets the otherErrorDescription property to the specified value
     * @param otherErrorDescription  
     */
    public void setOtherErrorDescription(java.lang.String otherErrorDescription)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherErrorDescription property
     * 
     * @return otherErrorDescription
     */
    public java.lang.String getOtherErrorDescription();

    /**
     * Sets the correctableError property to the specified value
     * @param correctableError  
     */
    public void setCorrectableError(java.lang.Boolean correctableError)
        throws IllegalArgumentException;

    /**
     * Gets the value of the correctableError property
     * 
     * @return correctableError
     */
    public java.lang.Boolean getCorrectableError();

    /**
     * Sets the errorTime property to the specified value
     * @param errorTime  
     */
    public void setErrorTime(CIMDateTime errorTime)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorTime property
     * 
     * @return errorTime
     */
    public CIMDateTime getErrorTime();

    /**
     * Sets the errorAccess property to the specified value
     * @param errorAccess  
     */
    public void setErrorAccess(UnsignedInteger16 errorAccess)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorAccess property
     * 
     * @return errorAccess
     */
    public UnsignedInteger16 getErrorAccess();

    /**
     * Sets the errorTransferSize property to the specified value
     * @param errorTransferSize  
     */
    public void setErrorTransferSize(UnsignedInteger32 errorTransferSize)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorTransferSize property
     * 
     * @return errorTransferSize
     */
    public UnsignedInteger32 getErrorTransferSize();

    /**
     * Sets the errorData property to the specified value
     * @param errorData  
     */
    public void setErrorData(UnsignedInteger8[] errorData)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorData property
     * 
     * @return errorData
     */
    public UnsignedInteger8[] getErrorData();

    /**
     * Sets the errorDataOrder property to the specified value
     * @param errorDataOrder  
     */
    public void setErrorDataOrder(UnsignedInteger16 errorDataOrder)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorDataOrder property
     * 
     * @return errorDataOrder
     */
    public UnsignedInteger16 getErrorDataOrder();

    /**
     * Sets the errorAddress property to the specified value
     * @param errorAddress  
     */
    public void setErrorAddress(UnsignedInteger64 errorAddress)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorAddress property
     * 
     * @return errorAddress
     */
    public UnsignedInteger64 getErrorAddress();

    /**
     * Sets the systemLevelAddress property to the specified value
     * @param systemLevelAddress  
     */
    public void setSystemLevelAddress(java.lang.Boolean systemLevelAddress)
        throws IllegalArgumentException;

    /**
     * Gets the value of the systemLevelAddress property
     * 
     * @return systemLevelAddress
     */
    public java.lang.Boolean getSystemLevelAddress();

    /**
     * Sets the errorResolution property to the specified value
     * @param errorResolution  
     */
    public void setErrorResolution(UnsignedInteger64 errorResolution)
        throws IllegalArgumentException;

    /**
     * Gets the value of the errorResolution property
     * 
     * @return errorResolution
     */
    public UnsignedInteger64 getErrorResolution();

    /**
     * Sets the additionalErrorData property to the specified value
     * @param additionalErrorData  
     */
    public void setAdditionalErrorData(UnsignedInteger8[] additionalErrorData)
        throws IllegalArgumentException;

    /**
     * Gets the value of the additionalErrorData property
     * 
     * @return additionalErrorData
     */
    public UnsignedInteger8[] getAdditionalErrorData();

    /**
     * Sets the dataOrganization property to the specified value
     * @param dataOrganization  
     */
    public void setDataOrganization(UnsignedInteger16 dataOrganization)
        throws IllegalArgumentException;

    /**
     * Gets the value of the dataOrganization property
     * 
     * @return dataOrganization
     */
    public UnsignedInteger16 getDataOrganization();

    /**
     * Sets the purpose property to the specified value
     * @param purpose  
     */
    public void setPurpose(java.lang.String purpose)
        throws IllegalArgumentException;

    /**
     * Gets the value of the purpose property
     * 
     * @return purpose
     */
    public java.lang.String getPurpose();

    /**
     * Sets the access property to the specified value
     * @param access  
     */
    public void setAccess(UnsignedInteger16 access)
        throws IllegalArgumentException;

    /**
     * Gets the value of the access property
     * 
     * @return access
     */
    public UnsignedInteger16 getAccess();

    /**
     * Sets the blockSize property to the specified value
     * @param blockSize  
     */
    public void setBlockSize(UnsignedInteger64 blockSize)
        throws IllegalArgumentException;

    /**
     * Gets the value of the blockSize property
     * 
     * @return blockSize
     */
    public UnsignedInteger64 getBlockSize();

    /**
     * Sets the numberOfBlocks property to the specified value
     * @param numberOfBlocks  
     */
    public void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks)
        throws IllegalArgumentException;

    /**
     * Gets the value of the numberOfBlocks property
     * 
     * @return numberOfBlocks
     */
    public UnsignedInteger64 getNumberOfBlocks();

    /**
     * Sets the consumableBlocks property to the specified value
     * @param consumableBlocks  
     */
    public void setConsumableBlocks(UnsignedInteger64 consumableBlocks)
        throws IllegalArgumentException;

    /**
     * Gets the value of the consumableBlocks property
     * 
     * @return consumableBlocks
     */
    public UnsignedInteger64 getConsumableBlocks();

    /**
     * Sets the isBasedOnUnderlyingRedundancy property to the specified value
     * @param isBasedOnUnderlyingRedundancy  
     */
    public void setIsBasedOnUnderlyingRedundancy(java.lang.Boolean isBasedOnUnderlyingRedundancy)
        throws IllegalArgumentException;

    /**
     * Gets the value of the isBasedOnUnderlyingRedundancy property
     * 
     * @return isBasedOnUnderlyingRedundancy
     */
    public java.lang.Boolean getIsBasedOnUnderlyingRedundancy();

    /**
     * Sets the sequentialAccess property to the specified value
     * @param sequentialAccess  
     */
    public void setSequentialAccess(java.lang.Boolean sequentialAccess)
        throws IllegalArgumentException;

    /**
     * Gets the value of the sequentialAccess property
     * 
     * @return sequentialAccess
     */
    public java.lang.Boolean getSequentialAccess();

    /**
     * Sets the extentStatus property to the specified value
     * @param extentStatus  
     */
    public void setExtentStatus(UnsignedInteger16[] extentStatus)
        throws IllegalArgumentException;

    /**
     * Gets the value of the extentStatus property
     * 
     * @return extentStatus
     */
    public UnsignedInteger16[] getExtentStatus();

    /**
     * Sets the noSinglePointOfFailure property to the specified value
     * @param noSinglePointOfFailure  
     */
    public void setNoSinglePointOfFailure(java.lang.Boolean noSinglePointOfFailure)
        throws IllegalArgumentException;

    /**
     * Gets the value of the noSinglePointOfFailure property
     * 
     * @return noSinglePointOfFailure
     */
    public java.lang.Boolean getNoSinglePointOfFailure();

    /**
     * Sets the dataRedundancy property to the specified value
     * @param dataRedundancy  
     */
    public void setDataRedundancy(UnsignedInteger16 dataRedundancy)
        throws IllegalArgumentException;

    /**
     * Gets the value of the dataRedundancy property
     * 
     * @return dataRedundancy
     */
    public UnsignedInteger16 getDataRedundancy();

    /**
     * Sets the packageRedundancy property to the specified value
     * @param packageRedundancy  
     */
    public void setPackageRedundancy(UnsignedInteger16 packageRedundancy)
        throws IllegalArgumentException;

    /**
     * Gets the value of the packageRedundancy property
     * 
     * @return packageRedundancy
     */
    public UnsignedInteger16 getPackageRedundancy();

    /**
     * Sets the deltaReservation property to the specified value
     * @param deltaReservation  
     */
    public void setDeltaReservation(UnsignedInteger8 deltaReservation)
        throws IllegalArgumentException;

    /**
     * Gets the value of the deltaReservation property
     * 
     * @return deltaReservation
     */
    public UnsignedInteger8 getDeltaReservation();

    /**
     * Sets the primordial property to the specified value
     * @param primordial  
     */
    public void setPrimordial(java.lang.Boolean primordial)
        throws IllegalArgumentException;

    /**
     * Gets the value of the primordial property
     * 
     * @return primordial
     */
    public java.lang.Boolean getPrimordial();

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
     * Sets the nameFormat property to the specified value
     * @param nameFormat  
     */
    public void setNameFormat(UnsignedInteger16 nameFormat)
        throws IllegalArgumentException;

    /**
     * Gets the value of the nameFormat property
     * 
     * @return nameFormat
     */
    public UnsignedInteger16 getNameFormat();

    /**
     * Sets the nameNamespace property to the specified value
     * @param nameNamespace  
     */
    public void setNameNamespace(UnsignedInteger16 nameNamespace)
        throws IllegalArgumentException;

    /**
     * Gets the value of the nameNamespace property
     * 
     * @return nameNamespace
     */
    public UnsignedInteger16 getNameNamespace();

    /**
     * Sets the otherNameNamespace property to the specified value
     * @param otherNameNamespace  
     */
    public void setOtherNameNamespace(java.lang.String otherNameNamespace)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherNameNamespace property
     * 
     * @return otherNameNamespace
     */
    public java.lang.String getOtherNameNamespace();

    /**
     * Sets the otherNameFormat property to the specified value
     * @param otherNameFormat  
     */
    public void setOtherNameFormat(java.lang.String otherNameFormat)
        throws IllegalArgumentException;

    /**
     * Gets the value of the otherNameFormat property
     * 
     * @return otherNameFormat
     */
    public java.lang.String getOtherNameFormat();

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
    
    
    /* CIM_CacheMemory method accessor methods */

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
