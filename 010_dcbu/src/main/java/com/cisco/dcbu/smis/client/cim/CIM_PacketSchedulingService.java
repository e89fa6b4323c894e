/*
 * Declares the typed client contract for a packet scheduling service. Each property is read and
 * written through a getter and setter of the same type, using javax.cim value types where plain
 * Java types cannot hold the range. Three operations, startService, stopService and
 * requestStateChange, are declared to throw WBEMException, which is the checked exception
 * javax.wbem uses when a call to the server fails. Setters declare only the unchecked
 * IllegalArgumentException, so the compiler never makes callers handle it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Adds nothing beyond what CIMBaseInterface requires except the members below. getClassVersion and
 * getKeyPropertyNames have no setter and are read-only.
 */
public interface CIM_PacketSchedulingService extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setSchedulerType(UnsignedInteger16 schedulerType)
        throws IllegalArgumentException;
    /**
     * UnsignedInteger16 holds 0 to 65535. It is the type used for every enumerated-looking
     * property in this interface, such as SchedulerType, EnabledState, RequestedState,
     * EnabledDefault and HealthState.
     */
    public UnsignedInteger16 getSchedulerType();

    public void setOtherSchedulerType(String otherSchedulerType)
        throws IllegalArgumentException;
    public String getOtherSchedulerType();

    public void setEnabled(Boolean enabled)
        throws IllegalArgumentException;
    /**
     * Returns the Boolean wrapper rather than a primitive, so the result can be null as well as
     * true or false. Unboxing it straight into a boolean would throw NullPointerException on null;
     * Started below has the same rule.
     */
    public Boolean getEnabled();

    public void setSystemCreationClassName(String systemCreationClassName)
        throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
        throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String name)
        throws IllegalArgumentException;
    public String getName();

    public void setPrimaryOwnerName(String primaryOwnerName)
        throws IllegalArgumentException;
    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String primaryOwnerContact)
        throws IllegalArgumentException;
    public String getPrimaryOwnerContact();

    public void setStartMode(String startMode)
        throws IllegalArgumentException;
    public String getStartMode();

    public void setStarted(Boolean started)
        throws IllegalArgumentException;
    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 enabledState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState)
        throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
        throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;
    /**
     * CIMDateTime in javax.cim covers both an absolute timestamp and an interval. Callers reading
     * this value should check which form they received before treating it as a point in time.
     */
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;
    /**
     * Each element is an UnsignedInteger16 in 0 to 65535. As with any Java array, the whole value
     * may be null or empty, so check before indexing.
     */
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus(String status)
        throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption)
        throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName)
        throws IllegalArgumentException;
    public String getElementName();

    /**
     * Read-only: unlike every property above, it has no matching setter.
     */
    public String[] getKeyPropertyNames();
    /********************* END PROPERTIES *******************/

    /***************** START METHODS **********************/

    public UnsignedInteger32 startService()
        throws WBEMException;

    /**
     * Takes no arguments, like startService. WBEMException reports that the call itself failed.
     * The UnsignedInteger32 result is a separate value, so callers need to handle both.
     */
    public UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * The target state has the same UnsignedInteger16 type as RequestedState and EnabledState
     * above. job is passed as a CIMObjectPath, a reference to an instance rather than the instance
     * itself. timeoutPeriod is a CIMDateTime, which can take either the absolute or the interval
     * form.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod)
        throws WBEMException;

    /********************* END METHODS **********************/
}
