package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 *  
 *  Property accessors and extrinsic methods for the CIM_AGPVideoController class.
 * 
 */
public interface CIM_AGPVideoController extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the capabilities property value.
     */
    void setCapabilities(UnsignedInteger16[] capabilities)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the capabilities property value.
     * 
     * @return UnsignedInteger16[]: the capabilities property
     */
    UnsignedInteger16[] getCapabilities();

    /**
     * 
     * Sets the nonlocal video memory size property value.
     */
    void setNonlocalVideoMemorySize(UnsignedInteger32 nonlocalVideoMemorySize)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the nonlocal video memory size property value.
     * 
     * @return UnsignedInteger32: the nonlocalVideoMemorySize property
     */
    UnsignedInteger32 getNonlocalVideoMemorySize();

    /**
     * 
     * Sets the local bus width property value.
     */
    void setLocalBusWidth(UnsignedInteger32 localBusWidth)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the local bus width property value.
     * 
     * @return UnsignedInteger32: the localBusWidth property
     */
    UnsignedInteger32 getLocalBusWidth();

    /**
     * 
     * Sets the usage model property value.
     */
    void setUsageModel(UnsignedInteger16 usageModel)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the usage model property value.
     * 
     * @return UnsignedInteger16: the usageModel property
     */
    UnsignedInteger16 getUsageModel();

    /**
     * 
     * Sets the data transfer rate property value.
     */
    void setDataTransferRate(UnsignedInteger16 dataTransferRate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the data transfer rate property value.
     * 
     * @return UnsignedInteger16: the dataTransferRate property
     */
    UnsignedInteger16 getDataTransferRate();

    /**
     * 
     * Sets the addressing mode property value.
     */
    void setAddressingMode(UnsignedInteger16 addressingMode)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the addressing mode property value.
     * 
     * @return UnsignedInteger16: the addressingMode property
     */
    UnsignedInteger16 getAddressingMode();

    /**
     * 
     * Sets the maximum a g p command queue path property value.
     */
    void setMaximumAGPCommandQueuePath(UnsignedInteger32 maximumAGPCommandQueuePath)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the maximum a g p command queue path property value.
     * 
     * @return UnsignedInteger32: the maximumAGPCommandQueuePath property
     */
    UnsignedInteger32 getMaximumAGPCommandQueuePath();

    /**
     * 
     * Sets the max number of pipelined a g p transactions property value.
     */
    void setMaxNumberOfPipelinedAGPTransactions(UnsignedInteger32 maxNumberOfPipelinedAGPTransactions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max number of pipelined a g p transactions property value.
     * 
     * @return UnsignedInteger32: the maxNumberOfPipelinedAGPTransactions property
     */
    UnsignedInteger32 getMaxNumberOfPipelinedAGPTransactions();

    /**
     * 
     * Sets the graphics aperture size property value.
     */
    void setGraphicsApertureSize(UnsignedInteger32 graphicsApertureSize)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the graphics aperture size property value.
     * 
     * @return UnsignedInteger32: the graphicsApertureSize property
     */
    UnsignedInteger32 getGraphicsApertureSize();

    /**
     * 
     * Sets the a g p specification version conformance property value.
     */
    void setAGPSpecificationVersionConformance(String aGPSpecificationVersionConformance)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the a g p specification version conformance property value.
     * 
     * @return String: the aGPSpecificationVersionConformance property
     */
    String getAGPSpecificationVersionConformance();

    /**
     * 
     * Sets the description property value.
     */
    void setDescription(String description)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the description property value.
     * 
     * @return String: the description property
     */
    String getDescription();

    /**
     * 
     * Sets the video processor property value.
     */
    void setVideoProcessor(String videoProcessor)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the video processor property value.
     * 
     * @return String: the videoProcessor property
     */
    String getVideoProcessor();

    /**
     * 
     * Sets the video memory type property value.
     */
    void setVideoMemoryType(UnsignedInteger16 videoMemoryType)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the video memory type property value.
     * 
     * @return UnsignedInteger16: the videoMemoryType property
     */
    UnsignedInteger16 getVideoMemoryType();

    /**
     * 
     * Sets the number of video pages property value.
     */
    void setNumberOfVideoPages(UnsignedInteger32 numberOfVideoPages)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the number of video pages property value.
     * 
     * @return UnsignedInteger32: the numberOfVideoPages property
     */
    UnsignedInteger32 getNumberOfVideoPages();

    /**
     * 
     * Sets the max memory supported property value.
     */
    void setMaxMemorySupported(UnsignedInteger32 maxMemorySupported)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max memory supported property value.
     * 
     * @return UnsignedInteger32: the maxMemorySupported property
     */
    UnsignedInteger32 getMaxMemorySupported();

    /**
     * 
     * Sets the accelerator capabilities property value.
     */
    void setAcceleratorCapabilities(UnsignedInteger16[] acceleratorCapabilities)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the accelerator capabilities property value.
     * 
     * @return UnsignedInteger16[]: the acceleratorCapabilities property
     */
    UnsignedInteger16[] getAcceleratorCapabilities();

    /**
     * 
     * Sets the capability descriptions property value.
     */
    void setCapabilityDescriptions(String[] capabilityDescriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the capability descriptions property value.
     * 
     * @return String[]: the capabilityDescriptions property
     */
    String[] getCapabilityDescriptions();

    /**
     * 
     * Sets the current bits per pixel property value.
     */
    void setCurrentBitsPerPixel(UnsignedInteger32 currentBitsPerPixel)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current bits per pixel property value.
     * 
     * @return UnsignedInteger32: the currentBitsPerPixel property
     */
    UnsignedInteger32 getCurrentBitsPerPixel();

    /**
     * 
     * Sets the current horizontal resolution property value.
     */
    void setCurrentHorizontalResolution(UnsignedInteger32 currentHorizontalResolution)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current horizontal resolution property value.
     * 
     * @return UnsignedInteger32: the currentHorizontalResolution property
     */
    UnsignedInteger32 getCurrentHorizontalResolution();

    /**
     * 
     * Sets the current vertical resolution property value.
     */
    void setCurrentVerticalResolution(UnsignedInteger32 currentVerticalResolution)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current vertical resolution property value.
     * 
     * @return UnsignedInteger32: the currentVerticalResolution property
     */
    UnsignedInteger32 getCurrentVerticalResolution();

    /**
     * 
     * Sets the max refresh rate property value.
     */
    void setMaxRefreshRate(UnsignedInteger32 maxRefreshRate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max refresh rate property value.
     * 
     * @return UnsignedInteger32: the maxRefreshRate property
     */
    UnsignedInteger32 getMaxRefreshRate();

    /**
     * 
     * Sets the min refresh rate property value.
     */
    void setMinRefreshRate(UnsignedInteger32 minRefreshRate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the min refresh rate property value.
     * 
     * @return UnsignedInteger32: the minRefreshRate property
     */
    UnsignedInteger32 getMinRefreshRate();

    /**
     * 
     * Sets the current refresh rate property value.
     */
    void setCurrentRefreshRate(UnsignedInteger32 currentRefreshRate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current refresh rate property value.
     * 
     * @return UnsignedInteger32: the currentRefreshRate property
     */
    UnsignedInteger32 getCurrentRefreshRate();

    /**
     * 
     * Sets the current scan mode property value.
     */
    void setCurrentScanMode(UnsignedInteger16 currentScanMode)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current scan mode property value.
     * 
     * @return UnsignedInteger16: the currentScanMode property
     */
    UnsignedInteger16 getCurrentScanMode();

    /**
     * 
     * Sets the current number of rows property value.
     */
    void setCurrentNumberOfRows(UnsignedInteger32 currentNumberOfRows)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current number of rows property value.
     * 
     * @return UnsignedInteger32: the currentNumberOfRows property
     */
    UnsignedInteger32 getCurrentNumberOfRows();

    /**
     * 
     * Sets the current number of columns property value.
     */
    void setCurrentNumberOfColumns(UnsignedInteger32 currentNumberOfColumns)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current number of columns property value.
     * 
     * @return UnsignedInteger32: the currentNumberOfColumns property
     */
    UnsignedInteger32 getCurrentNumberOfColumns();

    /**
     * 
     * Sets the current number of colors property value.
     */
    void setCurrentNumberOfColors(UnsignedInteger64 currentNumberOfColors)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the current number of colors property value.
     * 
     * @return UnsignedInteger64: the currentNumberOfColors property
     */
    UnsignedInteger64 getCurrentNumberOfColors();

    /**
     * 
     * Sets the time of last reset property value.
     */
    void setTimeOfLastReset(CIMDateTime timeOfLastReset)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the time of last reset property value.
     * 
     * @return CIMDateTime: the timeOfLastReset property
     */
    CIMDateTime getTimeOfLastReset();

    /**
     * 
     * Sets the protocol supported property value.
     */
    void setProtocolSupported(UnsignedInteger16 protocolSupported)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the protocol supported property value.
     * 
     * @return UnsignedInteger16: the protocolSupported property
     */
    UnsignedInteger16 getProtocolSupported();

    /**
     * 
     * Sets the max number controlled property value.
     */
    void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max number controlled property value.
     * 
     * @return UnsignedInteger32: the maxNumberControlled property
     */
    UnsignedInteger32 getMaxNumberControlled();

    /**
     * 
     * Sets the protocol description property value.
     */
    void setProtocolDescription(String protocolDescription)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the protocol description property value.
     * 
     * @return String: the protocolDescription property
     */
    String getProtocolDescription();

    /**
     * 
     * Sets the system creation class name property value.
     */
    void setSystemCreationClassName(String systemCreationClassName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the system creation class name property value.
     * 
     * @return String: the systemCreationClassName property
     */
    String getSystemCreationClassName();

    /**
     * 
     * Sets the system name property value.
     */
    void setSystemName(String systemName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the system name property value.
     * 
     * @return String: the systemName property
     */
    String getSystemName();

    /**
     * 
     * Sets the creation class name property value.
     */
    void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the creation class name property value.
     * 
     * @return String: the creationClassName property
     */
    String getCreationClassName();

    /**
     * 
     * Sets the device I d property value.
     */
    void setDeviceID(String deviceID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the device I d property value.
     * 
     * @return String: the deviceID property
     */
    String getDeviceID();

    /**
     * 
     * Sets the power management supported property value.
     */
    void setPowerManagementSupported(Boolean powerManagementSupported)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the power management supported property value.
     * 
     * @return Boolean: the powerManagementSupported property
     */
    Boolean getPowerManagementSupported();

    /**
     * 
     * Sets the power management capabilities property value.
     */
    void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the power management capabilities property value.
     * 
     * @return UnsignedInteger16[]: the powerManagementCapabilities property
     */
    UnsignedInteger16[] getPowerManagementCapabilities();

    /**
     * 
     * Sets the availability property value.
     */
    void setAvailability(UnsignedInteger16 availability)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the availability property value.
     * 
     * @return UnsignedInteger16: the availability property
     */
    UnsignedInteger16 getAvailability();

    /**
     * 
     * Sets the status info property value.
     */
    void setStatusInfo(UnsignedInteger16 statusInfo)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status info property value.
     * 
     * @return UnsignedInteger16: the statusInfo property
     */
    UnsignedInteger16 getStatusInfo();

    /**
     * 
     * Sets the last error code property value.
     */
    void setLastErrorCode(UnsignedInteger32 lastErrorCode)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the last error code property value.
     * 
     * @return UnsignedInteger32: the lastErrorCode property
     */
    UnsignedInteger32 getLastErrorCode();

    /**
     * 
     * Sets the error description property value.
     */
    void setErrorDescription(String errorDescription)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the error description property value.
     * 
     * @return String: the errorDescription property
     */
    String getErrorDescription();

    /**
     * 
     * Sets the error cleared property value.
     */
    void setErrorCleared(Boolean errorCleared)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the error cleared property value.
     * 
     * @return Boolean: the errorCleared property
     */
    Boolean getErrorCleared();

    /**
     * 
     * Sets the other identifying info property value.
     */
    void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other identifying info property value.
     * 
     * @return String[]: the otherIdentifyingInfo property
     */
    String[] getOtherIdentifyingInfo();

    /**
     * 
     * Sets the power on hours property value.
     */
    void setPowerOnHours(UnsignedInteger64 powerOnHours)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the power on hours property value.
     * 
     * @return UnsignedInteger64: the powerOnHours property
     */
    UnsignedInteger64 getPowerOnHours();

    /**
     * 
     * Sets the total power on hours property value.
     */
    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the total power on hours property value.
     * 
     * @return UnsignedInteger64: the totalPowerOnHours property
     */
    UnsignedInteger64 getTotalPowerOnHours();

    /**
     * 
     * Sets the identifying descriptions property value.
     */
    void setIdentifyingDescriptions(String[] identifyingDescriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the identifying descriptions property value.
     * 
     * @return String[]: the identifyingDescriptions property
     */
    String[] getIdentifyingDescriptions();

    /**
     * 
     * Sets the additional availability property value.
     */
    void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the additional availability property value.
     * 
     * @return UnsignedInteger16[]: the additionalAvailability property
     */
    UnsignedInteger16[] getAdditionalAvailability();

    /**
     * 
     * Sets the max quiesce time property value.
     */
    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max quiesce time property value.
     * 
     * @return UnsignedInteger64: the maxQuiesceTime property
     */
    UnsignedInteger64 getMaxQuiesceTime();

    /**
     * 
     * Sets the enabled state property value.
     */
    void setEnabledState(UnsignedInteger16 enabledState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the enabled state property value.
     * 
     * @return UnsignedInteger16: the enabledState property
     */
    UnsignedInteger16 getEnabledState();

    /**
     * 
     * Sets the other enabled state property value.
     */
    void setOtherEnabledState(String otherEnabledState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other enabled state property value.
     * 
     * @return String: the otherEnabledState property
     */
    String getOtherEnabledState();

    /**
     * 
     * Sets the requested state property value.
     */
    void setRequestedState(UnsignedInteger16 requestedState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the requested state property value.
     * 
     * @return UnsignedInteger16: the requestedState property
     */
    UnsignedInteger16 getRequestedState();

    /**
     * 
     * Sets the enabled default property value.
     */
    void setEnabledDefault(UnsignedInteger16 enabledDefault)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the enabled default property value.
     * 
     * @return UnsignedInteger16: the enabledDefault property
     */
    UnsignedInteger16 getEnabledDefault();

    /**
     * 
     * Sets the time of last state change property value.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the time of last state change property value.
     * 
     * @return CIMDateTime: the timeOfLastStateChange property
     */
    CIMDateTime getTimeOfLastStateChange();

    /**
     * 
     * Sets the install date property value.
     */
    void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the install date property value.
     * 
     * @return CIMDateTime: the installDate property
     */
    CIMDateTime getInstallDate();

    /**
     * 
     * Sets the name property value.
     */
    void setName(String name)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the name property value.
     * 
     * @return String: the name property
     */
    String getName();

    /**
     * 
     * Sets the operational status property value.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the operational status property value.
     * 
     * @return UnsignedInteger16[]: the operationalStatus property
     */
    UnsignedInteger16[] getOperationalStatus();

    /**
     * 
     * Sets the status description property value.
     */
    void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status description property value.
     * 
     * @return String[]: the statusDescriptions property
     */
    String[] getStatusDescriptions();

    /**
     * 
     * Sets the status property value.
     */
    void setStatus(String status)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status property value.
     * 
     * @return String: the status property
     */
    String getStatus();

    /**
     * 
     * Sets the health state property value.
     */
    void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the health state property value.
     * 
     * @return UnsignedInteger16: the healthState property
     */
    UnsignedInteger16 getHealthState();

    /**
     * 
     * Sets the instance I d property value.
     */
    void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the instance I d property value.
     * 
     * @return String: the instanceID property
     */
    String getInstanceID();

    /**
     * 
     * Sets the caption property value.
     */
    void setCaption(String caption)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the caption property value.
     * 
     * @return String: the caption property
     */
    String getCaption();

    /**
     * 
     * Sets the element name property value.
     */
    void setElementName(String elementName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the element name property value.
     * 
     * @return String: the elementName property
     */
    String getElementName();

    /**
     * 
     * Invokes the SetPowerState extrinsic method.
     * 
     * @param  powerState The UnsignedInteger16 parameter value.
     * @param  time The CIMDateTime parameter value.
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
        throws WBEMException;

    /**
     * 
     * Invokes the Reset extrinsic method.
     * 
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 reset()
        throws WBEMException;

    /**
     * 
     * Invokes the EnableDevice extrinsic method.
     * 
     * @param  enabled The Boolean parameter value.
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 enableDevice(Boolean enabled)
        throws WBEMException;

    /**
     * 
     * Invokes the OnlineDevice extrinsic method.
     * 
     * @param  online The Boolean parameter value.
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 onlineDevice(Boolean online)
        throws WBEMException;

    /**
     * 
     * Invokes the QuiesceDevice extrinsic method.
     * 
     * @param  quiesce The Boolean parameter value.
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 quiesceDevice(Boolean quiesce)
        throws WBEMException;

    /**
     * 
     * Invokes the SaveProperties extrinsic method.
     * 
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 saveProperties()
        throws WBEMException;

    /**
     * 
     * Invokes the RestoreProperties extrinsic method.
     * 
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 restoreProperties()
        throws WBEMException;

    /**
     * 
     * Invokes the RequestStateChange extrinsic method.
     * 
     * @param  requestedState The UnsignedInteger16 parameter value.
     * @param  job The CIMObjectPath parameter value.
     * @param  timeoutPeriod The CIMDateTime parameter value.
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
        throws WBEMException;

}
