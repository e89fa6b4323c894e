/*
 * Declares the client view of an instance with queue-dropping settings (a threshold, a dropper
 * type with a free-text alternative, a drop-from value, and start and maintain metrics), plus
 * service ownership, enablement and status properties, all on CIMBaseInterface. Property access
 * goes through getter and setter pairs whose setters declare unchecked IllegalArgumentException.
 * Three operations, startService, stopService and requestStateChange, declare checked
 * WBEMException and return UnsignedInteger32 codes. The signatures impose no call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_HeadTailDropper extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    /**
     * UnsignedInteger32 allows 0 through 4294967295 for the threshold; the signature states no
     * unit.
     */
    public void setQueueThreshold(UnsignedInteger32 queueThreshold) throws IllegalArgumentException;

    public UnsignedInteger32 getQueueThreshold();

    /**
     * DropperType is an UnsignedInteger16 code and OtherDropperType is a String; nothing in these
     * signatures links the two or requires one when the other is set.
     */
    public void setDropperType(UnsignedInteger16 dropperType) throws IllegalArgumentException;

    public UnsignedInteger16 getDropperType();

    public void setOtherDropperType(String otherDropperType) throws IllegalArgumentException;

    public String getOtherDropperType();

    /**
     * AlwaysDrop, DropFrom and the two metric properties below are all UnsignedInteger16 codes in
     * the range 0 through 65535; this interface does not define their meanings.
     */
    public void setAlwaysDrop(UnsignedInteger16 alwaysDrop) throws IllegalArgumentException;

    public UnsignedInteger16 getAlwaysDrop();

    public void setDropFrom(UnsignedInteger16 dropFrom) throws IllegalArgumentException;

    public UnsignedInteger16 getDropFrom();

    public void setDropStartMetric(UnsignedInteger16 dropStartMetric) throws IllegalArgumentException;

    public UnsignedInteger16 getDropStartMetric();

    public void setDropMaintainMetric(UnsignedInteger16 dropMaintainMetric) throws IllegalArgumentException;

    public UnsignedInteger16 getDropMaintainMetric();

    /**
     * Boxed Boolean, so null is a value this setter accepts at compile time, unlike a primitive
     * boolean.
     */
    public void setEnabled(Boolean enabled) throws IllegalArgumentException;

    public Boolean getEnabled();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String startMode) throws IllegalArgumentException;

    public String getStartMode();

    public void setStarted(Boolean started) throws IllegalArgumentException;

    public Boolean getStarted();

    /**
     * EnabledState, RequestedState and EnabledDefault share the UnsignedInteger16 type, so the
     * compiler cannot tell them apart if arguments are swapped between their setters.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * OperationalStatus is replaced as a whole array; there is no per-element setter.
     */
    public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16 [] getOperationalStatus();

    public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;

    public String [] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();

    public UnsignedInteger32 startService()
        throws WBEMException;

    public UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * The state code and the CIMObjectPath reference identify what to change, and the CIMDateTime
     * timeout may be absolute or an interval; the result is an UnsignedInteger32 code, a different
     * type from the UnsignedInteger16 state it requests.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath managedElement, CIMDateTime timeoutPeriod)
        throws WBEMException;
}
