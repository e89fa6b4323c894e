/*
 * Declares the accessor contract for a modem element in the CIM client layer. Each property has a
 * setter and a matching getter, and the operations that follow each return an unsigned 32-bit
 * value and may throw WBEMException. Property values use javax.cim wrapper types for unsigned CIM
 * integers, date-times and object references, so they keep their full ranges instead of being
 * squeezed into signed Java primitives. Every setter declares IllegalArgumentException, which is
 * unchecked, so an implementation may refuse a value without forcing callers to catch it. The
 * interface builds on CIMBaseInterface, and getClassVersion and getKeyPropertyNames close the
 * list.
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

public interface CIM_POTSModem extends CIMBaseInterface
	{
		/**
		 * Capabilities and CapabilityDescriptions are set through separate calls. Nothing in this
		 * contract keeps the two arrays the same length or in the same order, so a caller that
		 * pairs entries by index must set both together.
		 */
		void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException;
		UnsignedInteger16[] getCapabilities();

		void setCapabilityDescriptions(String[] capabilityDescriptions) throws IllegalArgumentException;
		String[] getCapabilityDescriptions();

		/**
		 * EnabledCapabilities is an array of its own, and the interface does not require its
		 * values to also appear in the Capabilities array.
		 */
		void setEnabledCapabilities(UnsignedInteger16[] enabledCapabilities) throws IllegalArgumentException;
		UnsignedInteger16[] getEnabledCapabilities();

		/**
		 * UnsignedInteger32 covers 0 to 4294967295, so a rate above Integer.MAX_VALUE (2147483647)
		 * still fits here without turning negative. For example, 3000000000 fits.
		 */
		void setMaxBaudRateToSerialPort(UnsignedInteger32 maxBaudRateToSerialPort) throws IllegalArgumentException;
		UnsignedInteger32 getMaxBaudRateToSerialPort();

		void setMaxBaudRateToPhone(UnsignedInteger32 maxBaudRateToPhone) throws IllegalArgumentException;
		UnsignedInteger32 getMaxBaudRateToPhone();

		/**
		 * Boolean is boxed, so the type admits null as well as true and false. Unboxing the
		 * getter's result into a plain boolean throws NullPointerException when it is null.
		 */
		void setSupportsSynchronousConnect(Boolean supportsSynchronousConnect) throws IllegalArgumentException;
		Boolean getSupportsSynchronousConnect();

		void setDialType(UnsignedInteger16 dialType) throws IllegalArgumentException;
		UnsignedInteger16 getDialType();

		void setInactivityTimeout(UnsignedInteger32 inactivityTimeout) throws IllegalArgumentException;
		UnsignedInteger32 getInactivityTimeout();

		void setSpeakerVolumeInfo(UnsignedInteger16 speakerVolumeInfo) throws IllegalArgumentException;
		UnsignedInteger16 getSpeakerVolumeInfo();

		/**
		 * The supported list and the selected value have separate setters. The interface does not
		 * check that the selected string appears in the supported array.
		 */
		void setCountriesSupported(String[] countriesSupported) throws IllegalArgumentException;
		String[] getCountriesSupported();

		void setCountrySelected(String countrySelected) throws IllegalArgumentException;
		String getCountrySelected();

		/**
		 * UnsignedInteger8 limits this count to 0 through 255. A value such as 300 cannot be built
		 * as this type at all, so it never reaches the setter.
		 */
		void setRingsBeforeAnswer(UnsignedInteger8 ringsBeforeAnswer) throws IllegalArgumentException;
		UnsignedInteger8 getRingsBeforeAnswer();

		void setMaxNumberOfPasswords(UnsignedInteger16 maxNumberOfPasswords) throws IllegalArgumentException;
		UnsignedInteger16 getMaxNumberOfPasswords();

		/**
		 * The contract does not tie the length of the CurrentPasswords array to the
		 * MaxNumberOfPasswords value. Keeping them consistent is left to the caller.
		 */
		void setCurrentPasswords(String[] currentPasswords) throws IllegalArgumentException;
		String[] getCurrentPasswords();

		void setSupportsCallback(Boolean supportsCallback) throws IllegalArgumentException;
		Boolean getSupportsCallback();

		void setAnswerMode(UnsignedInteger16 answerMode) throws IllegalArgumentException;
		UnsignedInteger16 getAnswerMode();

		void setEqualization(UnsignedInteger16 equalization) throws IllegalArgumentException;
		UnsignedInteger16 getEqualization();

		void setBlackListedNumbers(String[] blackListedNumbers) throws IllegalArgumentException;
		String[] getBlackListedNumbers();

		void setFallbackEnabled(Boolean fallbackEnabled) throws IllegalArgumentException;
		Boolean getFallbackEnabled();

		/**
		 * Compression has four separate properties: the supported codes, the current code and two
		 * free-text descriptions. Each is written on its own, so keeping a description in step
		 * with its code is up to the caller.
		 */
		void setCompressionSupported(UnsignedInteger16[] compressionSupported) throws IllegalArgumentException;
		UnsignedInteger16[] getCompressionSupported();

		void setOtherCompressionDescription(String otherCompressionDescription) throws IllegalArgumentException;
		String getOtherCompressionDescription();

		void setCompressionInfo(UnsignedInteger16 compressionInfo) throws IllegalArgumentException;
		UnsignedInteger16 getCompressionInfo();

		void setOtherCompressionInfoDescription(String otherCompressionInfoDescription) throws IllegalArgumentException;
		String getOtherCompressionInfoDescription();

		/**
		 * Modulation follows the same split as compression: a code array, a current code and two
		 * free-text strings, none of them checked against the others here.
		 */
		void setModulationSupported(UnsignedInteger16[] modulationSupported) throws IllegalArgumentException;
		UnsignedInteger16[] getModulationSupported();

		void setOtherModulationDescription(String otherModulationDescription) throws IllegalArgumentException;
		String getOtherModulationDescription();

		void setModulationScheme(UnsignedInteger16 modulationScheme) throws IllegalArgumentException;
		UnsignedInteger16 getModulationScheme();

		void setOtherSchemeDescription(String otherSchemeDescription) throws IllegalArgumentException;
		String getOtherSchemeDescription();

		/**
		 * Error control uses the same pattern of a code array, a current code and two free-text
		 * descriptions, each set separately.
		 */
		void setErrorControlSupported(UnsignedInteger16[] errorControlSupported) throws IllegalArgumentException;
		UnsignedInteger16[] getErrorControlSupported();

		void setOtherErrorControlDescription(String otherErrorControlDescription) throws IllegalArgumentException;
		String getOtherErrorControlDescription();

		void setErrorControlInfo(UnsignedInteger16 errorControlInfo) throws IllegalArgumentException;
		UnsignedInteger16 getErrorControlInfo();

		void setOtherErrorControlInfoDescription(String otherErrorControlInfoDescription) throws IllegalArgumentException;
		String getOtherErrorControlInfoDescription();

		/**
		 * CIMDateTime in javax.cim is abstract, with absolute and interval subclasses, and this
		 * signature accepts either one.
		 */
		void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException;
		CIMDateTime getTimeOfLastReset();

		void setCallSpeed(UnsignedInteger32 callSpeed) throws IllegalArgumentException;
		UnsignedInteger32 getCallSpeed();

		void setCallStatus(UnsignedInteger16 callStatus) throws IllegalArgumentException;
		UnsignedInteger16 getCallStatus();

		/**
		 * The character and block counters are all UnsignedInteger32, whose maximum is 4294967295.
		 * A count one past that cannot be represented by the type, and nothing here says how
		 * wrap-around is handled.
		 */
		void setCharsSent(UnsignedInteger32 charsSent) throws IllegalArgumentException;
		UnsignedInteger32 getCharsSent();

		void setCharsReceived(UnsignedInteger32 charsReceived) throws IllegalArgumentException;
		UnsignedInteger32 getCharsReceived();

		void setCharsLost(UnsignedInteger32 charsLost) throws IllegalArgumentException;
		UnsignedInteger32 getCharsLost();

		void setBlocksSent(UnsignedInteger32 blocksSent) throws IllegalArgumentException;
		UnsignedInteger32 getBlocksSent();

		void setBlocksResent(UnsignedInteger32 blocksResent) throws IllegalArgumentException;
		UnsignedInteger32 getBlocksResent();

		void setBlocksReceived(UnsignedInteger32 blocksReceived) throws IllegalArgumentException;
		UnsignedInteger32 getBlocksReceived();

		void setBlockErrors(UnsignedInteger32 blockErrors) throws IllegalArgumentException;
		UnsignedInteger32 getBlockErrors();

		/**
		 * CallLength uses the same CIMDateTime type as the reset time, so the signature alone does
		 * not separate a point in time from a duration. The subclass passed in does.
		 */
		void setCallLength(CIMDateTime callLength) throws IllegalArgumentException;
		CIMDateTime getCallLength();

		void setNumberDialed(String numberDialed) throws IllegalArgumentException;
		String getNumberDialed();

		void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
		String getSystemCreationClassName();

		void setSystemName(String systemName) throws IllegalArgumentException;
		String getSystemName();

		void setCreationClassName(String creationClassName) throws IllegalArgumentException;
		String getCreationClassName();

		void setDeviceID(String deviceID) throws IllegalArgumentException;
		String getDeviceID();

		void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
		Boolean getPowerManagementSupported();

		void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
		UnsignedInteger16[] getPowerManagementCapabilities();

		void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
		UnsignedInteger16 getAvailability();

		void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
		UnsignedInteger16 getStatusInfo();

		void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
		UnsignedInteger32 getLastErrorCode();

		void setErrorDescription(String errorDescription) throws IllegalArgumentException;
		String getErrorDescription();

		void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
		Boolean getErrorCleared();

		void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
		String[] getOtherIdentifyingInfo();

		/**
		 * UnsignedInteger64 reaches 18446744073709551615, past long's maximum of
		 * 9223372036854775807. Values in that upper range fit here but would not fit in a long.
		 */
		void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
		UnsignedInteger64 getPowerOnHours();

		void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
		UnsignedInteger64 getTotalPowerOnHours();

		void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
		String[] getIdentifyingDescriptions();

		void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
		UnsignedInteger16[] getAdditionalAvailability();

		/**
		 * MaxQuiesceTime also uses UnsignedInteger64, so it has the same full unsigned 64-bit
		 * range as the power-on hour counters.
		 */
		void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
		UnsignedInteger64 getMaxQuiesceTime();

		void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
		UnsignedInteger16 getEnabledState();

		void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
		String getOtherEnabledState();

		/**
		 * setRequestedState only writes a property value. The requestStateChange operation below
		 * is a separate call that returns a result and can fail with WBEMException.
		 */
		void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
		UnsignedInteger16 getRequestedState();

		void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
		UnsignedInteger16 getEnabledDefault();

		void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
		CIMDateTime getTimeOfLastStateChange();

		void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
		CIMDateTime getInstallDate();

		void setName(String name) throws IllegalArgumentException;
		String getName();

		/**
		 * OperationalStatus and StatusDescriptions are separate arrays. As with the capability
		 * arrays, no length or order link between them is enforced here.
		 */
		void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
		UnsignedInteger16[] getOperationalStatus();

		void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
		String[] getStatusDescriptions();

		void setStatus(String status) throws IllegalArgumentException;
		String getStatus();

		void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
		UnsignedInteger16 getHealthState();

		void setInstanceID(String instanceID) throws IllegalArgumentException;
		String getInstanceID();

		void setCaption(String caption) throws IllegalArgumentException;
		String getCaption();

		void setDescription(String description) throws IllegalArgumentException;
		String getDescription();

		void setElementName(String elementName) throws IllegalArgumentException;
		String getElementName();

		/**
		 * From here on, the operations return an UnsignedInteger32 instead of void and declare the
		 * checked WBEMException, so every call site must catch or rethrow it.
		 */
		UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

		UnsignedInteger32 reset() throws WBEMException;

		/**
		 * The parameter is a boxed Boolean, so a null argument compiles. How null is treated is
		 * left to the implementation.
		 */
		UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

		UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

		UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

		UnsignedInteger32 saveProperties() throws WBEMException;

		UnsignedInteger32 restoreProperties() throws WBEMException;

		/**
		 * Java passes the job reference by value, so this method cannot hand the caller a
		 * different CIMObjectPath through that parameter. The only value it returns directly is
		 * the UnsignedInteger32.
		 */
		UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

		String getClassVersion();

		/**
		 * Key property names come back as plain strings. A caller that needs key values must match
		 * each name to the corresponding getter itself.
		 */
		String[] getKeyPropertyNames();
		
	}
