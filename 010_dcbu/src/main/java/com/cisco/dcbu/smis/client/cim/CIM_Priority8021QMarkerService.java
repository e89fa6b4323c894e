/*
 * Declares accessors for a service instance that carries an unsigned 8-bit priority value and an
 * enabled flag alongside common service properties such as names, start mode, state and status. It
 * also declares three operations, each returning an UnsignedInteger32 and able to throw
 * WBEMException. Properties are read and written one at a time through getter/setter pairs, and
 * the interface imposes no call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_Priority8021QMarkerService extends CIMBaseInterface {
String getClassVersion();
String[] getKeyPropertyNames();
/**
 * UnsignedInteger8 holds 0 to 255, and out-of-range numbers fail when the wrapper is built; for
 * example, new UnsignedInteger8((short) 256) throws NumberFormatException.
 */
void setPriorityValue(UnsignedInteger8 priorityValue) throws IllegalArgumentException;
UnsignedInteger8 getPriorityValue();
/**
 * Enabled and Started are Boolean wrappers, so null is representable and must be checked before
 * unboxing.
 */
void setEnabled(Boolean enabled) throws IllegalArgumentException;
Boolean getEnabled();
void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
String getSystemCreationClassName();
void setSystemName(String systemName) throws IllegalArgumentException;
String getSystemName();
void setCreationClassName(String creationClassName) throws IllegalArgumentException;
String getCreationClassName();
void setName(String name) throws IllegalArgumentException;
String getName();
void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
String getPrimaryOwnerName();
void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
String getPrimaryOwnerContact();
void setStartMode(String startMode) throws IllegalArgumentException;
String getStartMode();
void setStarted(Boolean started) throws IllegalArgumentException;
Boolean getStarted();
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
 * startService and stopService take no arguments. Nothing in the interface ties them to the
 * Started property, so its value after a call depends on the implementation.
 */
UnsignedInteger32 startService() throws WBEMException;
UnsignedInteger32 stopService() throws WBEMException;
/**
 * Shares its signature with the printer and privilege management service versions of
 * requestStateChange: requested state, object path, then CIMDateTime.
 */
UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,javax.cim.CIMObjectPath timeoutPeriod,javax.cim.CIMDateTime time) throws WBEMException;
}
