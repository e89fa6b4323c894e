/*
 * Declares the accessor and operation contract for an SMI-S CIM_VideoController instance. It is
 * the largest wrapper here, covering video, device, power, availability and state properties, each
 * as a getter and setter pair over javax.cim types. Eight operations control the device and its
 * power, enable, online, quiesce, saved-property and requested states. Each operation returns an
 * UnsignedInteger32 result and throws the checked WBEMException, while the setters declare only
 * IllegalArgumentException. Which properties form the key comes from getKeyPropertyNames rather
 * than from anything fixed in the interface.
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
 * CIM_VideoController is an interface representing the
 * wrapper for SMI-S class CIM_VideoController.
 *
 */
public interface CIM_VideoController extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    /**
     * Description comes first in this list, though it closes the property list in the other
     * wrappers, so its position carries no meaning.
     */
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();
    void setVideoProcessor(String val) throws IllegalArgumentException;
    String getVideoProcessor();
    /**
     * VideoMemoryType is an UnsignedInteger16, whose 0 to 65535 range Java's signed short cannot
     * represent above 32767.
     */
    void setVideoMemoryType(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getVideoMemoryType();
    /**
     * UnsignedInteger32 spans 0 to 4294967295, past Java int's 2147483647 limit. That is why
     * counts such as NumberOfVideoPages and MaxMemorySupported use it.
     */
    void setNumberOfVideoPages(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getNumberOfVideoPages();
    void setMaxMemorySupported(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getMaxMemorySupported();
    /**
     * AcceleratorCapabilities and CapabilityDescriptions are separate arrays with separate
     * setters. Keeping them index-aligned is up to the caller.
     */
    void setAcceleratorCapabilities(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getAcceleratorCapabilities();
    void setCapabilityDescriptions(String[] val) throws IllegalArgumentException;
    String[] getCapabilityDescriptions();
    void setCurrentBitsPerPixel(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getCurrentBitsPerPixel();
    /**
     * Resolution is split into independent horizontal and vertical properties. A 1280 by 1024 mode
     * takes two calls, setCurrentHorizontalResolution(new UnsignedInteger32(1280)) and
     * setCurrentVerticalResolution(new UnsignedInteger32(1024)).
     */
    void setCurrentHorizontalResolution(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getCurrentHorizontalResolution();
    void setCurrentVerticalResolution(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getCurrentVerticalResolution();
    /**
     * Max, Min and Current refresh rates are three unrelated setters, so the interface enforces no
     * ordering between them, such as Min not exceeding Max.
     */
    void setMaxRefreshRate(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getMaxRefreshRate();
    void setMinRefreshRate(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getMinRefreshRate();
    void setCurrentRefreshRate(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getCurrentRefreshRate();
    void setCurrentScanMode(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getCurrentScanMode();
    void setCurrentNumberOfRows(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getCurrentNumberOfRows();
    void setCurrentNumberOfColumns(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getCurrentNumberOfColumns();
    /**
     * UnsignedInteger64 reaches 2^64 - 1, beyond Java long's 2^63 - 1, and javax.cim builds it
     * from a BigInteger. For example, 24-bit colour's 2^24 = 16777216 colours fits easily.
     */
    void setCurrentNumberOfColors(UnsignedInteger64 val) throws IllegalArgumentException;
    UnsignedInteger64 getCurrentNumberOfColors();
    void setTimeOfLastReset(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastReset();
    void setProtocolSupported(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getProtocolSupported();
    void setMaxNumberControlled(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getMaxNumberControlled();
    void setProtocolDescription(String val) throws IllegalArgumentException;
    String getProtocolDescription();
    void setSystemCreationClassName(String val) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String val) throws IllegalArgumentException;
    String getSystemName();
    void setCreationClassName(String val) throws IllegalArgumentException;
    String getCreationClassName();
    void setDeviceID(String val) throws IllegalArgumentException;
    String getDeviceID();
    /**
     * PowerManagementSupported is a Boolean wrapper, so a null result throws NullPointerException
     * if it is unboxed without a check.
     */
    void setPowerManagementSupported(Boolean val) throws IllegalArgumentException;
    Boolean getPowerManagementSupported();
    void setPowerManagementCapabilities(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getPowerManagementCapabilities();
    void setAvailability(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getAvailability();
    void setStatusInfo(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getStatusInfo();
    /**
     * LastErrorCode pairs with ErrorDescription and ErrorCleared as three separate properties,
     * each read and written on its own.
     */
    void setLastErrorCode(UnsignedInteger32 val) throws IllegalArgumentException;
    UnsignedInteger32 getLastErrorCode();
    void setErrorDescription(String val) throws IllegalArgumentException;
    String getErrorDescription();
    void setErrorCleared(Boolean val) throws IllegalArgumentException;
    Boolean getErrorCleared();
    /**
     * OtherIdentifyingInfo and IdentifyingDescriptions are separate String arrays, set whole and
     * independently of each other.
     */
    void setOtherIdentifyingInfo(String[] val) throws IllegalArgumentException;
    String[] getOtherIdentifyingInfo();
    /**
     * PowerOnHours and TotalPowerOnHours use UnsignedInteger64, so reading them as a long needs
     * care with values above 2^63 - 1.
     */
    void setPowerOnHours(UnsignedInteger64 val) throws IllegalArgumentException;
    UnsignedInteger64 getPowerOnHours();
    void setTotalPowerOnHours(UnsignedInteger64 val) throws IllegalArgumentException;
    UnsignedInteger64 getTotalPowerOnHours();
    void setIdentifyingDescriptions(String[] val) throws IllegalArgumentException;
    String[] getIdentifyingDescriptions();
    void setAdditionalAvailability(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getAdditionalAvailability();
    void setMaxQuiesceTime(UnsignedInteger64 val) throws IllegalArgumentException;
    UnsignedInteger64 getMaxQuiesceTime();
    /**
     * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 codes.
     * requestStateChange below is the operation that takes a requested state as an argument.
     */
    void setEnabledState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();
    void setOtherEnabledState(String val) throws IllegalArgumentException;
    String getOtherEnabledState();
    void setRequestedState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();
    void setEnabledDefault(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();
    void setTimeOfLastStateChange(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    void setName(String val) throws IllegalArgumentException;
    String getName();
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();
    void setHealthState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

    /**
     * setPowerState takes both a uint16 PowerState and a CIMDateTime Time. Like every operation
     * here, it yields its outcome as an UnsignedInteger32 and surfaces failures as WBEMException.
     */
    UnsignedInteger32 setPowerState(
            UnsignedInteger16 PowerState, CIMDateTime Time)
            throws WBEMException;
    /**
     * reset, saveProperties and restoreProperties take no arguments, so the instance the wrapper
     * stands for is their only input.
     */
    UnsignedInteger32 reset()
            throws WBEMException;
    /**
     * enableDevice, onlineDevice and quiesceDevice each take a single Boolean wrapper argument,
     * which may be null at the type level, and return an UnsignedInteger32.
     */
    UnsignedInteger32 enableDevice(
            Boolean Enabled)
            throws WBEMException;
    UnsignedInteger32 onlineDevice(
            Boolean Online)
            throws WBEMException;
    UnsignedInteger32 quiesceDevice(
            Boolean Quiesce)
            throws WBEMException;
    /**
     * saveProperties and restoreProperties are declared as a pair with identical no-argument
     * signatures.
     */
    UnsignedInteger32 saveProperties()
            throws WBEMException;
    UnsignedInteger32 restoreProperties()
            throws WBEMException;
    /**
     * This signature matches requestStateChange in CIM_VerificationService exactly, so code
     * written against one can pass the same UnsignedInteger16, CIMObjectPath and CIMDateTime
     * values to the other.
     */
    UnsignedInteger32 requestStateChange(
            UnsignedInteger16 RequestedState, CIMObjectPath Job,
            CIMDateTime TimeoutPeriod)
            throws WBEMException;
}
