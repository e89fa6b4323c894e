/*
 * Declares a typed view of a CIM object. Each property gets a getter and a setter whose Java type
 * fixes the value's width: the javax.cim unsigned wrappers hold 8-, 16-, 32- and 64-bit values,
 * CIMDateTime holds times, boxed Boolean holds flags, and arrays hold multi-valued properties.
 * Every setter declares the unchecked IllegalArgumentException. The eight operations at the end
 * instead return an UnsignedInteger32 result and declare the checked WBEMException, so only those
 * calls force a caller to handle failure. The interface holds no state and fixes no call order;
 * all behaviour comes from an implementing class, which must also satisfy CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementation must supply that interface's members as well, and
 * a CIM_Unimodem reference can be passed wherever a CIMBaseInterface is expected.
 */
public interface CIM_Unimodem extends CIMBaseInterface {

    /**
     * Has no matching setter, so this value can only be read through this interface.
     */
    public String getClassVersion();
    /**
     * Also read-only here. The result is a plain String[] of names that nothing in this interface
     * maps to the typed getters below, so a caller that needs that mapping must build it.
     */
    public String[] getKeyPropertyNames();
    /**
     * UnsignedInteger16 spans 0 to 65535. Read it with intValue(), because a Java short stops at
     * 32767: a code of 40000 narrowed to short would come out negative.
     */
    public void setCallSetupResultCode(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getCallSetupResultCode();
    public void setMultiMediaMode(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getMultiMediaMode();
    public void setDTEDCEInterfaceMode(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getDTEDCEInterfaceMode();
    public void setTransmitCarrierNegotiation(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getTransmitCarrierNegotiation();
    public void setReceiveCarrierNegotiation(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getReceiveCarrierNegotiation();
    /**
     * UnsignedInteger32 spans 0 to 4294967295, past int's limit of 2147483647. Read rates with
     * longValue(), since a value such as 3000000000 does not fit an int.
     */
    public void setInitialTransmitCarrierDataRate(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getInitialTransmitCarrierDataRate();
    public void setInitialReceiveCarrierDataRate(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getInitialReceiveCarrierDataRate();
    /**
     * UnsignedInteger8 spans only 0 to 255, so a count of 300 cannot be expressed through this
     * setter. Java's signed byte stops at 127, so widen with shortValue() or intValue() before
     * doing arithmetic.
     */
    public void setCarrierRetrainsRequested(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getCarrierRetrainsRequested();
    public void setCarrierRetrainsGranted(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getCarrierRetrainsGranted();
    public void setFinalTransmitCarrierDataRate(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getFinalTransmitCarrierDataRate();
    public void setFinalReceiveCarrierDataRate(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getFinalReceiveCarrierDataRate();
    public void setTerminationCause(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getTerminationCause();
    /**
     * The String parameter type does not exclude null. Whether null, or any other value, is
     * refused through the declared IllegalArgumentException depends on the implementation.
     */
    public void setUnimodemRevision(String v) throws IllegalArgumentException;
    public String getUnimodemRevision();
    public void setEstimatedNoiseLevel(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getEstimatedNoiseLevel();
    public void setNormalizedMeanSquaredError(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getNormalizedMeanSquaredError();
    public void setTemporaryCarrierLossEventCount(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getTemporaryCarrierLossEventCount();
    public void setCarrierRenegotiationEventCount(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getCarrierRenegotiationEventCount();
    public void setErrorControlFrameSize(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getErrorControlFrameSize();
    public void setErrorControlLinkTimeouts(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getErrorControlLinkTimeouts();
    public void setErrorControlLinkNAKs(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getErrorControlLinkNAKs();
    public void setTransmitFlowControl(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getTransmitFlowControl();
    public void setReceiveFlowControl(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getReceiveFlowControl();
    /**
     * UnsignedInteger64 reaches 18446744073709551615, beyond long's 9223372036854775807. Compare
     * or add these counters through BigInteger, because longValue() cannot hold the upper half of
     * the range.
     */
    public void setTransmitCharsSentFromDTE(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTransmitCharsSentFromDTE();
    public void setReceiveCharsSentToDTE(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getReceiveCharsSentToDTE();
    public void setTransmitCharsLost(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTransmitCharsLost();
    public void setReceiveCharsLost(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getReceiveCharsLost();
    public void setTransmitIFrameCount(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTransmitIFrameCount();
    public void setReceiveIFrameCount(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getReceiveIFrameCount();
    public void setTransmitIFrameErrorCount(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTransmitIFrameErrorCount();
    public void setReceivedIFrameErrorCount(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getReceivedIFrameErrorCount();
    public void setCallWaitingEventCount(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getCallWaitingEventCount();
    /**
     * Array setters replace the whole array at once; the interface has no per-element add or
     * remove. To change one entry, read the array, edit a copy and pass the copy back.
     */
    public void setCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getCapabilities();
    /**
     * Declared apart from the Capabilities array, so nothing in these signatures ties the two
     * lengths together. A caller that pairs entries by index must check both lengths first.
     */
    public void setCapabilityDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getCapabilityDescriptions();
    public void setEnabledCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getEnabledCapabilities();
    public void setMaxBaudRateToSerialPort(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxBaudRateToSerialPort();
    public void setMaxBaudRateToPhone(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxBaudRateToPhone();
    /**
     * Boolean is boxed, so a null result is possible. Unboxing null into a boolean throws
     * NullPointerException, so test for null before using the value in a condition.
     */
    public void setSupportsSynchronousConnect(Boolean v) throws IllegalArgumentException;
    public Boolean getSupportsSynchronousConnect();
    public void setDialType(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getDialType();
    public void setInactivityTimeout(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getInactivityTimeout();
    public void setSpeakerVolumeInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getSpeakerVolumeInfo();
    public void setCountriesSupported(String[] v) throws IllegalArgumentException;
    public String[] getCountriesSupported();
    public void setCountrySelected(String v) throws IllegalArgumentException;
    public String getCountrySelected();
    public void setRingsBeforeAnswer(UnsignedInteger8 v) throws IllegalArgumentException;
    public UnsignedInteger8 getRingsBeforeAnswer();
    public void setMaxNumberOfPasswords(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getMaxNumberOfPasswords();
    public void setCurrentPasswords(String[] v) throws IllegalArgumentException;
    public String[] getCurrentPasswords();
    public void setSupportsCallback(Boolean v) throws IllegalArgumentException;
    public Boolean getSupportsCallback();
    public void setAnswerMode(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getAnswerMode();
    public void setEqualization(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEqualization();
    public void setBlackListedNumbers(String[] v) throws IllegalArgumentException;
    public String[] getBlackListedNumbers();
    public void setFallbackEnabled(Boolean v) throws IllegalArgumentException;
    public Boolean getFallbackEnabled();
    public void setCompressionSupported(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getCompressionSupported();
    public void setOtherCompressionDescription(String v) throws IllegalArgumentException;
    public String getOtherCompressionDescription();
    public void setCompressionInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getCompressionInfo();
    public void setOtherCompressionInfoDescription(String v) throws IllegalArgumentException;
    public String getOtherCompressionInfoDescription();
    public void setModulationSupported(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getModulationSupported();
    public void setOtherModulationDescription(String v) throws IllegalArgumentException;
    public String getOtherModulationDescription();
    public void setModulationScheme(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getModulationScheme();
    public void setOtherSchemeDescription(String v) throws IllegalArgumentException;
    public String getOtherSchemeDescription();
    public void setErrorControlSupported(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getErrorControlSupported();
    public void setOtherErrorControlDescription(String v) throws IllegalArgumentException;
    public String getOtherErrorControlDescription();
    public void setErrorControlInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getErrorControlInfo();
    public void setOtherErrorControlInfoDescription(String v) throws IllegalArgumentException;
    public String getOtherErrorControlInfoDescription();
    /**
     * CIMDateTime is abstract in javax.cim, with an absolute subclass and an interval subclass.
     * The declared type therefore does not say which kind a value is; check with instanceof before
     * treating it as a point in time.
     */
    public void setTimeOfLastReset(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastReset();
    public void setCallSpeed(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getCallSpeed();
    public void setCallStatus(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getCallStatus();
    /**
     * These counters are UnsignedInteger32, unlike the 64-bit character counters above. They top
     * out at 4294967295, while getTransmitCharsSentFromDTE can go past that, so the two families
     * cannot be assumed interchangeable.
     */
    public void setCharsSent(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getCharsSent();
    public void setCharsReceived(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getCharsReceived();
    public void setCharsLost(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getCharsLost();
    public void setBlocksSent(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getBlocksSent();
    public void setBlocksResent(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getBlocksResent();
    public void setBlocksReceived(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getBlocksReceived();
    public void setBlockErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getBlockErrors();
    /**
     * Shares the CIMDateTime type with TimeOfLastReset, so a duration and a timestamp arrive as
     * the same Java type. Telling them apart needs the same instanceof check noted at
     * setTimeOfLastReset.
     */
    public void setCallLength(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getCallLength();
    public void setNumberDialed(String v) throws IllegalArgumentException;
    public String getNumberDialed();
    /**
     * From here to the end, the declarations match those in CIM_UninterruptiblePowerSupply in
     * name, order and type. Each interface declares them itself, so an edit to one of these shared
     * members is not picked up by the other.
     */
    public void setSystemCreationClassName(String v) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String v) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String v) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setDeviceID(String v) throws IllegalArgumentException;
    public String getDeviceID();
    public void setPowerManagementSupported(Boolean v) throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();
    /**
     * Multi-valued like the other array properties, and replaced wholesale by this setter. An
     * empty array and null are distinct values to pass, and the signature alone does not say how
     * either is handled.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();
    public void setAvailability(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();
    public void setStatusInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();
    public void setLastErrorCode(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getLastErrorCode();
    public void setErrorDescription(String v) throws IllegalArgumentException;
    public String getErrorDescription();
    public void setErrorCleared(Boolean v) throws IllegalArgumentException;
    public Boolean getErrorCleared();
    public void setOtherIdentifyingInfo(String[] v) throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();
    /**
     * Another 64-bit counter. As with the character counts, longValue() loses anything above
     * 9223372036854775807, so go through BigInteger when the full range matters.
     */
    public void setPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();
    public void setTotalPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();
    public void setIdentifyingDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();
    public void setAdditionalAvailability(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();
    public void setMaxQuiesceTime(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxQuiesceTime();
    public void setEnabledState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String v) throws IllegalArgumentException;
    public String getOtherEnabledState();
    /**
     * RequestedState can be written here directly and also through requestStateChange below. Only
     * the operation declares WBEMException, so this setter has no checked way to report a remote
     * failure.
     */
    public void setRequestedState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    /**
     * Same abstract CIMDateTime type as the other time properties, so either an absolute or an
     * interval instance is accepted here.
     */
    public void setTimeOfLastStateChange(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setInstallDate(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    public void setName(String v) throws IllegalArgumentException;
    public String getName();
    /**
     * Declared apart from StatusDescriptions, so the two arrays may differ in length. Check both
     * lengths before pairing entries by index.
     */
    public void setOperationalStatus(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    public void setStatusDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getStatusDescriptions();
    public void setStatus(String v) throws IllegalArgumentException;
    public String getStatus();
    public void setHealthState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();
    public void setInstanceID(String v) throws IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String v) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String v) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String v) throws IllegalArgumentException;
    public String getElementName();
    /**
     * First of eight operations. Despite its name, it is not a property setter: it takes two
     * arguments, has no matching getter, returns an UnsignedInteger32 result and declares the
     * checked WBEMException, which callers must catch or rethrow. Read the result with
     * longValue(), since it can exceed int range.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    public UnsignedInteger32 reset() throws WBEMException;
    /**
     * The Boolean parameters here and in the next two operations are boxed, so null can be passed.
     * What an implementation does with null is not fixed by this signature.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    /**
     * Takes no arguments, like reset and restoreProperties, so any state it acts on must come from
     * the implementing object.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;
    public UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * The timeoutPeriod is a CIMDateTime, so either the absolute or the interval subclass fits the
     * signature. The job parameter is typed as a CIMObjectPath and, like the other two arguments,
     * is passed by reference.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
