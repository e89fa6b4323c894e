/*
 * Declares a typed client view of one instance as a get/set pair per property, using javax.cim
 * wrappers for unsigned integers and date-times. It also declares three method calls:
 * startService, stopService and requestStateChange. Only those three declare the checked
 * WBEMException, so a caller wraps WBEM error handling around them and not around the accessors.
 * Every setter declares only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SpanningTreeService extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Returns an array of property names; the interface fixes neither how many there are nor their
     * order, so callers should not pick one by position.
     */
    public String[] getKeyPropertyNames();

    /**
     * UnsignedInteger16 only holds 0 to 65535, so an int such as 70000 fails when the wrapper is
     * built, before this setter is ever reached.
     */
    public void setProtocolSpec(UnsignedInteger16 protocolSpec) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolSpec();

    public void setPriority(UnsignedInteger16 priority) throws IllegalArgumentException;
    public UnsignedInteger16 getPriority();

    /**
     * Addresses are plain Strings, so the interface enforces no format; any check shows up only as
     * the setter's IllegalArgumentException.
     */
    public void setSpanningTreeBridgeAddress(String spanningTreeBridgeAddress) throws IllegalArgumentException;
    public String getSpanningTreeBridgeAddress();

    public void setDesignatedRoot(String designatedRoot) throws IllegalArgumentException;
    public String getDesignatedRoot();

    public void setRootCost(UnsignedInteger16 rootCost) throws IllegalArgumentException;
    public UnsignedInteger16 getRootCost();

    public void setRootPort(UnsignedInteger16 rootPort) throws IllegalArgumentException;
    public UnsignedInteger16 getRootPort();

    /**
     * Timer values use UnsignedInteger32, 0 to 4294967295 held in a long, so a value such as
     * 3000000000 fits here but not in a Java int; read it with longValue().
     */
    public void setMaxAge(UnsignedInteger32 maxAge) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxAge();

    public void setHelloTime(UnsignedInteger32 helloTime) throws IllegalArgumentException;
    public UnsignedInteger32 getHelloTime();

    public void setHoldTime(UnsignedInteger32 holdTime) throws IllegalArgumentException;
    public UnsignedInteger32 getHoldTime();

    public void setForwardDelay(UnsignedInteger32 forwardDelay) throws IllegalArgumentException;
    public UnsignedInteger32 getForwardDelay();

    public void setBridgeMaxAge(UnsignedInteger32 bridgeMaxAge) throws IllegalArgumentException;
    public UnsignedInteger32 getBridgeMaxAge();

    public void setBridgeHelloTime(UnsignedInteger32 bridgeHelloTime) throws IllegalArgumentException;
    public UnsignedInteger32 getBridgeHelloTime();

    public void setBridgeForwardDelay(UnsignedInteger32 bridgeForwardDelay) throws IllegalArgumentException;
    public UnsignedInteger32 getBridgeForwardDelay();

    /**
     * ProtocolType and OtherProtocolType have separate setters and no combined one, so a caller
     * that needs the two to agree must set both itself.
     */
    public void setProtocolType(UnsignedInteger16 protocolType) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolType();

    public void setOtherProtocolType(String otherProtocolType) throws IllegalArgumentException;
    public String getOtherProtocolType();

    /**
     * Array properties are passed and returned whole; with no add or remove for one entry,
     * changing a single keyword means reading, copying and setting the full array.
     */
    public void setKeywords(String[] keywords) throws IllegalArgumentException;
    public String[] getKeywords();

    public void setServiceURL(String serviceURL) throws IllegalArgumentException;
    public String getServiceURL();

    public void setStartupConditions(String[] startupConditions) throws IllegalArgumentException;
    public String[] getStartupConditions();

    public void setStartupParameters(String[] startupParameters) throws IllegalArgumentException;
    public String[] getStartupParameters();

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

    /**
     * Boolean rather than boolean, so null can be passed and returned; check for null before
     * unboxing to avoid a NullPointerException.
     */
    public void setStarted(Boolean started) throws IllegalArgumentException;
    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime in javax.cim is abstract, with absolute and interval subclasses, so a getter may
     * return either kind; check the subclass before reading it.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
    public String[] getStatusDescriptions();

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

    /**
     * Each of the three calls returns an UnsignedInteger32 result and declares WBEMException,
     * which callers must catch or rethrow.
     */
    public UnsignedInteger32 startService() throws WBEMException;
    public UnsignedInteger32 stopService() throws WBEMException;
    /**
     * job is a CIMObjectPath naming another instance, and timeoutPeriod is a CIMDateTime that may
     * be either an absolute time or an interval.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
