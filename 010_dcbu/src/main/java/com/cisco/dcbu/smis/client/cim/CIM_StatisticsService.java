package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Typed view of a service instance. Setters only change property values. startService, stopService
 * and requestStateChange invoke methods on the service. Each invocation returns the method's own
 * code as an UnsignedInteger32. A WBEMException is raised when the invocation itself fails, so a
 * caller must check both the code and the exception.
 */
public interface CIM_StatisticsService extends CIMBaseInterface
{
    /**
     * Version string of the CIM class that this interface maps.
     */
    public String getClassVersion();

    /**
     * Names of the properties that together key a service instance. The System and
     * CreationClassName accessors below set those parts separately.
     */
    public String[] getKeyPropertyNames();

    /**
     * The scoping System's CreationClassName.
     */
    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    /**
     * The scoping System's CreationClassName.
     */
    public String getSystemCreationClassName();

    /**
     * The scoping System's Name.
     */
    public void setSystemName(String systemName) throws IllegalArgumentException;

    /**
     * The scoping System's Name.
     */
    public String getSystemName();

    /**
     * CreationClassName indicates the name of the class or the subclass used in
     * the creation of an instance. When used with the CIM_ManagedElement Name
     * property, this property allows a Service to be described by a model and
     * allows associations between model and real world Services.
     */
    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    /**
     * CreationClassName indicates the name of the class or the subclass used in
     * the creation of an instance. When used with the CIM_ManagedElement Name
     * property, this property allows a Service to be described by a model and
     * allows associations between model and real world Services.
     */
    public String getCreationClassName();

    /**
     * The Name property defines the <i>label</i> by which the object is known.
     * When subclassed, the Name property can be overridden to be a Key
     * property.
     */
    public void setName(String name) throws IllegalArgumentException;

    /**
     * The Name property defines the <i>label</i> by which the object is known.
     * When subclassed, the Name property can be overridden to be a Key
     * property.
     */
    public String getName();

    /**
     * Name of the primary system owner. The system owner is the primary user of
     * the system.
     */
    public void setPrimaryOwnerName(String primaryOwnerName)
            throws IllegalArgumentException;

    /**
     * Name of the primary system owner. The system owner is the primary user of
     * the system.
     */
    public String getPrimaryOwnerName();

    /**
     * The primary system owner contact information that may also include
     * information on how to contact the user, such as a phone number, e-mail
     * address, and so on.
     */
    public void setPrimaryOwnerContact(String primaryOwnerContact)
            throws IllegalArgumentException;

    /**
     * The primary system owner contact information that may also include
     * information on how to contact the user, such as a phone number, e-mail
     * address, and so on.
     */
    public String getPrimaryOwnerContact();

    /**
     * Startup mode for the service. This property can be set to Automatic,
     * Manual or Disabled.
     */
    public void setStartMode(String startMode) throws IllegalArgumentException;

    /**
     * Startup mode for the service. This property can be set to Automatic,
     * Manual or Disabled.
     */
    public String getStartMode();

    /**
     * Boolean indicating whether the service has been started (TRUE) or not
     * (FALSE).
     */
    public void setStarted(Boolean started) throws IllegalArgumentException;

    /**
     * Boolean indicating whether the service has been started (TRUE) or not
     * (FALSE).
     */
    public Boolean getStarted();

    /**
     * Indicates the enabled and disabled states of an element. It can also
     * indicate transitions between these states.
     */
    public void setEnabledState(UnsignedInteger16 enabledState)
            throws IllegalArgumentException;

    /**
     * Indicates the enabled and disabled states of an element. It can also
     * indicate transitions between these states.
     */
    public UnsignedInteger16 getEnabledState();

    /**
     * Only valid when the value of the EnabledState property is "1" (Other).
     * See the description of EnabledState for more detailed explanations.
     */
    public void setOtherEnabledState(String otherEnabledState)
            throws IllegalArgumentException;

    /**
     * Only valid when the value of the EnabledState property is "1" (Other).
     * See the description of EnabledState for more detailed explanations.
     */
    public String getOtherEnabledState();

    /**
     * Indicates the last requested or desired state for the element,
     * irrespective of the mechanism through which it was requested. Because
     * this property indicates a requested state, there are no "in transition"
     * values defined for this property.
     */
    public void setRequestedState(UnsignedInteger16 requestedState)
            throws IllegalArgumentException;

    /**
     * Indicates the last requested or desired state for the element,
     * irrespective of the mechanism through which it was requested. Because
     * this property indicates a requested state, there are no "in transition"
     * values defined for this property.
     */
    public UnsignedInteger16 getRequestedState();

    /**
     * Uses the UnsignedInteger16 code space shared with EnabledState and RequestedState. The value
     * is a bare number from 0 to 65535, so the type does not check it against an enumeration.
     */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
            throws IllegalArgumentException;

    /**
     * Returns the raw UnsignedInteger16 code. Callers compare it with the EnabledState codes
     * themselves.
     */
    public UnsignedInteger16 getEnabledDefault();

    /**
     * Date and time when the EnabledState of the service last changed.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    /**
     * Date and time when the EnabledState of the service last changed.
     */
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * A datetime value indicating when the service was installed.
     */
    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    /**
     * A datetime value indicating when the service was installed.
     */
    public CIMDateTime getInstallDate();
    
    /**
     * Indicates the current statuses of the element.  Various operational and non-operational statuses can be defined.  Operational statuses are "OK"; "Degraded"; "Predictive Failure"; "Stressed".  Non-operational statuses are "Error"; "Non-Recoverable Error"; "Starting"; "Stopping"; "Stopped"; "In Service"; "No Contact"; "Lost Communication"; "Aborted"; "Dormant"; "Supporting Entity in Error"; "Completed"; "Power Mode"; "Relocating".  Supporting Entity in Error indicates that this element might not be able to function because another element, which it is dependent upon, is in error.  Completed indicates that the element has completed its operation.  This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation Completed with OK (passed), Completed with Error (failed), or Completed with Degraded (the operation finished, but it did not complete OK or Error. Power Mode indicates that the element has additional power model information contained in the associated PowerManagementService association. Relocating indicates the element is being relocated.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
    	throws IllegalArgumentException;

    /**
     * Indicates the current statuses of the element.  Various operational and non-operational statuses can be defined.  Operational statuses are "OK"; "Degraded"; "Predictive Failure"; "Stressed".  Non-operational statuses are "Error"; "Non-Recoverable Error"; "Starting"; "Stopping"; "Stopped"; "In Service"; "No Contact"; "Lost Communication"; "Aborted"; "Dormant"; "Supporting Entity in Error"; "Completed"; "Power Mode"; "Relocating".  Supporting Entity in Error indicates that this element might not be able to function because another element, which it is dependent upon, is in error.  Completed indicates that the element has completed its operation.  This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation Completed with OK (passed), Completed with Error (failed), or Completed with Degraded (the operation finished, but it did not complete OK or Error. Power Mode indicates that the element has additional power model information contained in the associated PowerManagementService association. Relocating indicates the element is being relocated.
     */
    public UnsignedInteger16[] getOperationalStatus();

    /**
     * Strings describing the various OperationalStatus array values.
     */
    public void setStatusDescriptions(String[] statusDescriptions)
    	throws IllegalArgumentException;

    /**
     * Strings describing the various OperationalStatus array values.
     */
    public String[] getStatusDescriptions();
    
    /**
     * An enumeration indicating the state of the element.
     */
    public void setStatus(String status) throws IllegalArgumentException;

    /**
     * An enumeration indicating the state of the element.
     */
    public String getStatus();

    /**
     * An enumeration indicating the health state of the element.
     */
    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    /**
     * An enumeration indicating the health state of the element.
     */
    public UnsignedInteger16 getHealthState();

    /**
     * An opaque, unique id for the Service.
     */
    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    /**
     * An opaque, unique id for the Service.
     */
    public String getInstanceID();

    /**
     * The CAPTION property is a short textual description (one-line string) of
     * the object.
     */
    public void setCaption(String caption) throws IllegalArgumentException;

    /**
     * The CAPTION property is a short textual description (one-line string) of
     * the object.
     */
    public String getCaption();

    /**
     * If a human-readable name is used as a key property value, this may be
     * recorded in the Description property.
     */
    public void setDescription(String description)
            throws IllegalArgumentException;

    /**
     * If a human-readable name is used as a key property value, this may be
     * recorded in the Description property.
     */
    public String getDescription();

    /**
     * In addition to identifying the element, an additional "user-friendly"
     * name.
     */
    public void setElementName(String elementName)
            throws IllegalArgumentException;

    /**
     * In addition to identifying the element, an additional "user-friendly"
     * name.
     */
    public String getElementName();

    /**
     * Start the Service. Return 0 if successful, 1 if not supported, and any
     * other value if an error occurred. In a subclass, the set of possible
     * return codes can be specified, using a ValueMap qualifier on the method.
     * The strings to which the ValueMap contents are 'translated' can also be
     * specified in the subclass as a Values array qualifier.
     */
    public UnsignedInteger32 startService()
            throws WBEMException;

    /**
     * Stop the Service. Return 0 if successful, 1 if not supported, and any
     * other value if an error occurred. In a subclass, the set of possible
     * return codes can be specified, using a ValueMap qualifier on the method.
     * The strings to which the ValueMap contents are 'translated' can also be
     * specified in the subclass as a Values array qualifier.
     */
    public UnsignedInteger32 stopService()
            throws WBEMException;

    /**
     * Requests a state change for the Service. This may cause a
     * lifecycle/processing state change (for example, Stopping) to occur first
     * and then the final desired state. Return 0 if successful, 1 if not
     * supported, and any other value if an error occurred. In a subclass, the
     * set of possible return codes can be specified, using a ValueMap
     * qualifier on the method. The strings to which the ValueMap contents are
     * 'translated' can also be specified in the subclass as a Values array
     * qualifier.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath managedElement,
            CIMDateTime timeToComplete) throws WBEMException;

}
