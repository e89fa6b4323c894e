/*
 * Declares a typed client view of a CIM video controller object. Its display-specific properties,
 * such as resolution, refresh rates, color depth and video memory, come first, followed by the
 * same device property set and operations found in the other controller views of this package.
 * Setters and getters pair up by property name with matching javax.cim wrapper types. The
 * operations return UnsignedInteger32 result codes and throw the checked WBEMException, while
 * setters declare only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * CIM_PCVideoController - The CIM model.
 */
public interface CIM_PCVideoController extends CIMBaseInterface {

	/**
	 * Get the CIM version of this CIM client
	 * @return the CIM version in a String
	 */
	public String getClassVersion();
	
	/**
	 * Get the list of key properties for this class
	 * @return the array of key properties
	 */
	public String[] getKeyPropertyNames();

	/**
	 * This is a 16-bit unsigned code wrapped as UnsignedInteger16. A caller holding an int must
	 * keep it within 0 to 65535, or the wrapper's constructor throws NumberFormatException.
	 */
	public void setVideoArchitecture(UnsignedInteger16 videoArchitecture) throws IllegalArgumentException ;

	public UnsignedInteger16 getVideoArchitecture() ;

	public void setVideoMode(UnsignedInteger16 videoMode) throws IllegalArgumentException ;

	public UnsignedInteger16 getVideoMode() ;

	/**
	 * Counts stored as UnsignedInteger16 cannot be negative. A value such as -1 is rejected when
	 * the wrapper is constructed, before this setter is ever called.
	 */
	public void setNumberOfColorPlanes(UnsignedInteger16 numberOfColorPlanes) throws IllegalArgumentException ;

	public UnsignedInteger16 getNumberOfColorPlanes() ;

	/**
	 * In this interface the Description accessor pair sits among the video properties rather than
	 * beside Caption and ElementName near the end. Its types and calling pattern are unchanged by
	 * that position.
	 */
	public void setDescription(String description) throws IllegalArgumentException ;

	public String getDescription() ;

	public void setVideoProcessor(String videoProcessor) throws IllegalArgumentException ;

	public String getVideoProcessor() ;

	public void setVideoMemoryType(UnsignedInteger16 videoMemoryType) throws IllegalArgumentException ;

	public UnsignedInteger16 getVideoMemoryType() ;

	/**
	 * UnsignedInteger32 takes a long and spans 0 to 4294967295, so page and memory counts above
	 * Integer.MAX_VALUE (2147483647) still fit here.
	 */
	public void setNumberOfVideoPages(UnsignedInteger32 numberOfVideoPages) throws IllegalArgumentException ;

	public UnsignedInteger32 getNumberOfVideoPages() ;

	public void setMaxMemorySupported(UnsignedInteger32 maxMemorySupported) throws IllegalArgumentException ;

	public UnsignedInteger32 getMaxMemorySupported() ;

	/**
	 * Capability codes arrive as an UnsignedInteger16 array. As far as the type goes, null and an
	 * empty array are distinct values, and readers should check both before indexing.
	 */
	public void setAcceleratorCapabilities(UnsignedInteger16 [] acceleratorCapabilities) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getAcceleratorCapabilities() ;

	public void setCapabilityDescriptions(String [] capabilityDescriptions) throws IllegalArgumentException ;

	public String [] getCapabilityDescriptions() ;

	public void setCurrentBitsPerPixel(UnsignedInteger32 currentBitsPerPixel) throws IllegalArgumentException ;

	public UnsignedInteger32 getCurrentBitsPerPixel() ;

	/**
	 * Horizontal and vertical resolution are separate UnsignedInteger32 properties. For 1920 by
	 * 1080, a caller multiplies intValue results to get 2073600 pixels, and must use longValue for
	 * products that could pass 2147483647.
	 */
	public void setCurrentHorizontalResolution(UnsignedInteger32 currentHorizontalResolution) throws IllegalArgumentException ;

	public UnsignedInteger32 getCurrentHorizontalResolution() ;

	public void setCurrentVerticalResolution(UnsignedInteger32 currentVerticalResolution) throws IllegalArgumentException ;

	public UnsignedInteger32 getCurrentVerticalResolution() ;

	/**
	 * Maximum, minimum and current refresh rates are three independent UnsignedInteger32
	 * properties. The interface itself imposes no ordering between them, so a caller that needs
	 * minimum ≤ current ≤ maximum must check it.
	 */
	public void setMaxRefreshRate(UnsignedInteger32 maxRefreshRate) throws IllegalArgumentException ;

	public UnsignedInteger32 getMaxRefreshRate() ;

	public void setMinRefreshRate(UnsignedInteger32 minRefreshRate) throws IllegalArgumentException ;

	public UnsignedInteger32 getMinRefreshRate() ;

	public void setCurrentRefreshRate(UnsignedInteger32 currentRefreshRate) throws IllegalArgumentException ;

	public UnsignedInteger32 getCurrentRefreshRate() ;

	/**
	 * The scan mode is a single UnsignedInteger16 code rather than an array, so only one value is
	 * held at a time.
	 */
	public void setCurrentScanMode(UnsignedInteger16 currentScanMode) throws IllegalArgumentException ;

	public UnsignedInteger16 getCurrentScanMode() ;

	public void setCurrentNumberOfRows(UnsignedInteger32 currentNumberOfRows) throws IllegalArgumentException ;

	public UnsignedInteger32 getCurrentNumberOfRows() ;

	public void setCurrentNumberOfColumns(UnsignedInteger32 currentNumberOfColumns) throws IllegalArgumentException ;

	public UnsignedInteger32 getCurrentNumberOfColumns() ;

	/**
	 * This is 64-bit unsigned, unlike the neighbouring 32-bit counts. A value of 4294967296, one
	 * past UnsignedInteger32's maximum, still fits, and it is built from a BigInteger.
	 */
	public void setCurrentNumberOfColors(UnsignedInteger64 currentNumberOfColors) throws IllegalArgumentException ;

	public UnsignedInteger64 getCurrentNumberOfColors() ;

	/**
	 * This CIMDateTime may be a CIMDateTimeAbsolute or a CIMDateTimeInterval. A getter result
	 * should be checked with instanceof before it is treated as a timestamp.
	 */
	public void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException ;

	public CIMDateTime getTimeOfLastReset() ;

	public void setProtocolSupported(UnsignedInteger16 protocolSupported) throws IllegalArgumentException ;

	public UnsignedInteger16 getProtocolSupported() ;

	public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled) throws IllegalArgumentException ;

	public UnsignedInteger32 getMaxNumberControlled() ;

	public void setProtocolDescription(String protocolDescription) throws IllegalArgumentException ;

	public String getProtocolDescription() ;

	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException ;

	public String getSystemCreationClassName() ;

	public void setSystemName(String systemName) throws IllegalArgumentException ;

	public String getSystemName() ;

	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;

	public String getCreationClassName() ;

	public void setDeviceID(String deviceID) throws IllegalArgumentException ;

	public String getDeviceID() ;

	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException ;

	public Boolean getPowerManagementSupported() ;

	/**
	 * For this array property, each element is an UnsignedInteger16 in the range 0 to 65535. The
	 * array reference itself may be null as far as the type allows.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getPowerManagementCapabilities() ;

	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException ;

	public UnsignedInteger16 getAvailability() ;

	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException ;

	public UnsignedInteger16 getStatusInfo() ;

	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException ;

	public UnsignedInteger32 getLastErrorCode() ;

	public void setErrorDescription(String errorDescription) throws IllegalArgumentException ;

	public String getErrorDescription() ;

	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException ;

	public Boolean getErrorCleared() ;

	public void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException ;

	public String [] getOtherIdentifyingInfo() ;

	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException ;

	public UnsignedInteger64 getPowerOnHours() ;

	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException ;

	public UnsignedInteger64 getTotalPowerOnHours() ;

	public void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException ;

	public String [] getIdentifyingDescriptions() ;

	public void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getAdditionalAvailability() ;

	/**
	 * The 64-bit unsigned value is read back through longValue or bigIntegerValue. longValue
	 * silently misrepresents any value above 9223372036854775807.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException ;

	public UnsignedInteger64 getMaxQuiesceTime() ;

	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException ;

	public UnsignedInteger16 getEnabledState() ;

	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException ;

	public String getOtherEnabledState() ;

	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException ;

	public UnsignedInteger16 getRequestedState() ;

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException ;

	public UnsignedInteger16 getEnabledDefault() ;

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException ;

	public CIMDateTime getTimeOfLastStateChange() ;

	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;

	public CIMDateTime getInstallDate() ;

	public void setName(String name) throws IllegalArgumentException ;

	public String getName() ;

	public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getOperationalStatus() ;

	public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException ;

	public String [] getStatusDescriptions() ;

	public void setStatus(String status) throws IllegalArgumentException ;

	public String getStatus() ;

	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;

	public UnsignedInteger16 getHealthState() ;

	public void setInstanceID(String instanceID) throws IllegalArgumentException ;

	public String getInstanceID() ;

	public void setCaption(String caption) throws IllegalArgumentException ;

	public String getCaption() ;

	/**
	 * This is the last accessor pair. The operations below throw the checked WBEMException, so
	 * unlike these setters, calls to them must be caught or declared.
	 */
	public void setElementName(String elementName) throws IllegalArgumentException ;

	public String getElementName() ;

	/**
	 * SetPowerState Sets the desired power state; Time 
	 * indicates when the power state should be set.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	/**
	 * Reset
	 */
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * EnableDevice
	 */
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	/**
	 * OnlineDevice
	 */
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	/**
	 * QuiesceDevice
	 */
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * SaveProperties
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException;

	/**
	 * RestoreProperties
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * RequestStateChange
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
