/*
 * Declares a typed client view of a printer instance as one getter/setter pair per property, using
 * the javax.cim unsigned integer wrappers, CIMDateTime, Boolean and arrays, followed by eight
 * operations. Each of the eight operations returns an UnsignedInteger32 and may throw
 * WBEMException. The interface imposes no order of calls. Any state shared between the setters and
 * the operations lives in the implementing class, which also takes the members it inherits from
 * CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Printer extends CIMBaseInterface {
/**
 * Class-level metadata: a version string, not one of the property values paired with the setters
 * below.
 */
String getClassVersion();
/**
 * Returns the names of the key properties, not their values; read each value through its own
 * getter. The signature does not rule out an empty array or null.
 */
String[] getKeyPropertyNames();
/**
 * Every setter here declares IllegalArgumentException, which is unchecked, so the clause records
 * that a value may be rejected but does not force callers to catch it.
 */
void setElementName(String elementName) throws IllegalArgumentException;
String getElementName();
/**
 * UnsignedInteger16 holds 0 to 65535, and the javax.cim constructor rejects anything outside that
 * range before a setter is reached; for example, new UnsignedInteger16(70000) fails with
 * NumberFormatException.
 */
void setPrinterStatus(UnsignedInteger16 printerStatus) throws IllegalArgumentException;
UnsignedInteger16 getPrinterStatus();
void setDetectedErrorState(UnsignedInteger16 detectedErrorState) throws IllegalArgumentException;
UnsignedInteger16 getDetectedErrorState();
/**
 * Array-valued properties take and return whole arrays, and there is no per-element setter, so
 * changing one entry means passing a complete replacement array.
 */
void setErrorInformation(String[] errorInformation) throws IllegalArgumentException;
String[] getErrorInformation();
void setPaperSizesSupported(UnsignedInteger16[] paperSizesSupported) throws IllegalArgumentException;
UnsignedInteger16[] getPaperSizesSupported();
void setPaperTypesAvailable(String[] paperTypesAvailable) throws IllegalArgumentException;
String[] getPaperTypesAvailable();
void setDefaultPaperType(String defaultPaperType) throws IllegalArgumentException;
String getDefaultPaperType();
void setCurrentPaperType(String currentPaperType) throws IllegalArgumentException;
String getCurrentPaperType();
void setLanguagesSupported(UnsignedInteger16[] languagesSupported) throws IllegalArgumentException;
UnsignedInteger16[] getLanguagesSupported();
void setMimeTypesSupported(String[] mimeTypesSupported) throws IllegalArgumentException;
String[] getMimeTypesSupported();
void setCurrentLanguage(UnsignedInteger16 currentLanguage) throws IllegalArgumentException;
UnsignedInteger16 getCurrentLanguage();
void setCurrentMimeType(String currentMimeType) throws IllegalArgumentException;
String getCurrentMimeType();
void setDefaultLanguage(UnsignedInteger16 defaultLanguage) throws IllegalArgumentException;
UnsignedInteger16 getDefaultLanguage();
void setDefaultMimeType(String defaultMimeType) throws IllegalArgumentException;
String getDefaultMimeType();
/**
 * UnsignedInteger32 covers 0 to 4294967295, beyond Java int, which is why the wrapper is used
 * instead of a primitive.
 */
void setJobCountSinceLastReset(UnsignedInteger32 jobCountSinceLastReset) throws IllegalArgumentException;
UnsignedInteger32 getJobCountSinceLastReset();
/**
 * CIMDateTime is abstract in javax.cim and has both absolute-time and interval subclasses; the
 * parameter type alone does not restrict which one a caller passes.
 */
void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException;
CIMDateTime getTimeOfLastReset();
void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException;
UnsignedInteger16[] getCapabilities();
void setCapabilityDescriptions(String[] capabilityDescriptions) throws IllegalArgumentException;
String[] getCapabilityDescriptions();
void setDefaultCapabilities(UnsignedInteger16[] defaultCapabilities) throws IllegalArgumentException;
UnsignedInteger16[] getDefaultCapabilities();
void setCurrentCapabilities(UnsignedInteger16[] currentCapabilities) throws IllegalArgumentException;
UnsignedInteger16[] getCurrentCapabilities();
void setMaxCopies(UnsignedInteger32 maxCopies) throws IllegalArgumentException;
UnsignedInteger32 getMaxCopies();
void setDefaultCopies(UnsignedInteger32 defaultCopies) throws IllegalArgumentException;
UnsignedInteger32 getDefaultCopies();
void setMaxNumberUp(UnsignedInteger32 maxNumberUp) throws IllegalArgumentException;
UnsignedInteger32 getMaxNumberUp();
void setDefaultNumberUp(UnsignedInteger32 defaultNumberUp) throws IllegalArgumentException;
UnsignedInteger32 getDefaultNumberUp();
void setHorizontalResolution(UnsignedInteger32 horizontalResolution) throws IllegalArgumentException;
UnsignedInteger32 getHorizontalResolution();
void setVerticalResolution(UnsignedInteger32 verticalResolution) throws IllegalArgumentException;
UnsignedInteger32 getVerticalResolution();
void setCharSetsSupported(String[] charSetsSupported) throws IllegalArgumentException;
String[] getCharSetsSupported();
void setCurrentCharSet(String currentCharSet) throws IllegalArgumentException;
String getCurrentCharSet();
void setNaturalLanguagesSupported(String[] naturalLanguagesSupported) throws IllegalArgumentException;
String[] getNaturalLanguagesSupported();
void setCurrentNaturalLanguage(String currentNaturalLanguage) throws IllegalArgumentException;
String getCurrentNaturalLanguage();
void setMaxSizeSupported(UnsignedInteger32 maxSizeSupported) throws IllegalArgumentException;
UnsignedInteger32 getMaxSizeSupported();
void setAvailableJobSheets(String[] availableJobSheets) throws IllegalArgumentException;
String[] getAvailableJobSheets();
void setMarkingTechnology(UnsignedInteger16 markingTechnology) throws IllegalArgumentException;
UnsignedInteger16 getMarkingTechnology();
void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
String getSystemCreationClassName();
void setSystemName(String systemName) throws IllegalArgumentException;
String getSystemName();
void setCreationClassName(String creationClassName) throws IllegalArgumentException;
String getCreationClassName();
void setDeviceID(String deviceID) throws IllegalArgumentException;
String getDeviceID();
/**
 * Boolean properties use the wrapper type, so null is a legal argument and return value; unboxing
 * a null result into a boolean throws NullPointerException.
 */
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
 * UnsignedInteger64 reaches 2^64 - 1, beyond Java long, so a value such as 2^63 can only be
 * carried in this wrapper.
 */
void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
UnsignedInteger64 getPowerOnHours();
void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
UnsignedInteger64 getTotalPowerOnHours();
void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
String[] getIdentifyingDescriptions();
void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
UnsignedInteger16[] getAdditionalAvailability();
void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
UnsignedInteger64 getMaxQuiesceTime();
void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
UnsignedInteger16 getEnabledState();
void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
String getOtherEnabledState();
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
/**
 * The remaining members are operations rather than accessors. Each returns an UnsignedInteger32
 * and declares the checked WBEMException, which every caller must catch or propagate, unlike the
 * setters above.
 */
UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
/**
 * Takes no arguments; its outcome reaches the caller only through the returned UnsignedInteger32
 * or a thrown WBEMException.
 */
UnsignedInteger32 reset() throws WBEMException;
UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
/**
 * saveProperties and restoreProperties take no arguments, and nothing in the interface requires
 * that a save precede a restore.
 */
UnsignedInteger32 saveProperties() throws WBEMException;
UnsignedInteger32 restoreProperties() throws WBEMException;
/**
 * Matches the requestStateChange signature in the two service interfaces further on: the order is
 * requested state, a CIMObjectPath, then a CIMDateTime.
 */
UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,javax.cim.CIMObjectPath timeoutPeriod,javax.cim.CIMDateTime time) throws WBEMException;
}
