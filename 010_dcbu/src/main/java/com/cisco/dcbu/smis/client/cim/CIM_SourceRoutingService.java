package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * CIM_SourceRoutingService When the bridge topology can route using
 * source-routing bridging the element that represents this capability is
 * modeled as an instance of CIM_SourceRoutingService.
 */

public interface CIM_SourceRoutingService extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** Returns the names of the key properties of this class. */
	public String[] getKeyPropertyNames();
	
	/** The largest frame mode used by the bridge. */
	public void setBridgeLfMode(
			UnsignedInteger16 bridgeLfMode)
			throws IllegalArgumentException;
	/**
	 * An enumeration code for the largest frame mode, from 0 to 65535.
	 */
	public UnsignedInteger16 getBridgeLfMode();

	/**
	 * An enum specifying the mechanism used to interpret the protocol field in
	 * the BridgePortTypeSupportEntry/
	 * CIM_BridgeTransparentSpanningProtocolPortSetting table.
	 */
	public void setProtocolType(UnsignedInteger16 protocolType)
	throws IllegalArgumentException;
	/**
	 * An enumeration code, not a name. getOtherProtocolType holds the accompanying text.
	 */
	public UnsignedInteger16 getProtocolType();

	/** See ProtocolType. */
	public void setOtherProtocolType(String otherProtocolType)
	throws IllegalArgumentException;
	public String getOtherProtocolType();

	/**
	 * An implementation can provide multiple keywords both in the
	 * implementation and instance. Keywords help in discovery and searching.
	 * There is no requirement on the length, format or value of any of the
	 * keywords.
	 */
	public void setKeywords(String[] keywords)
	throws IllegalArgumentException;
	/**
	 * No rule limits the length, format or value of a keyword, so callers must accept any string
	 * as an entry.
	 */
	public String[] getKeywords();

	/**
	 * URL used to identify the service.
	 */
	public void setServiceURL(String serviceURL)
	throws IllegalArgumentException;
	public String getServiceURL();

	/**
	 * Each condition is a triplet-type/property/value. Multiple conditions are
	 * logically ANDed together by processing the entire array.
	 */
	public void setStartupConditions(String[] startupConditions)
	throws IllegalArgumentException;
	/**
	 * Each entry is a type/property/value triplet. All entries must hold together, so adding one
	 * can only narrow when startup applies.
	 */
	public String[] getStartupConditions();

	/**
	 * An array of parameters passed to an activity based on the Startup
	 * condition(s).
	 */
	public void setStartupParameters(String[] startupParameters)
	throws IllegalArgumentException;
	/**
	 * Parameters handed to an activity, chosen by the startup conditions.
	 */
	public String[] getStartupParameters();

	/**
	 * Class name of the scoping system. This class can be the scoping system's
	 * class or any of its subclasses.
	 */
	public void setSystemCreationClassName(String systemCreationClassName)
	throws IllegalArgumentException;
	/**
	 * Combined with the other key properties to identify an instance; it may name the scoping
	 * system's class or a subclass.
	 */
	public String getSystemCreationClassName();

	/**
	 * The scoping System's name. The value is the same value as the Name
	 * property of the scoping system.
	 */
	public void setSystemName(String systemName)
	throws IllegalArgumentException;
	/**
	 * Must equal the Name property of the scoping system. A mismatch points at a different system.
	 */
	public String getSystemName();

	/**
	 * Service's creation class name.A string indicating the name of the class
	 * or the subclass used in the creation of an instance. When it is used with
	 * other key properties of this class, this property allows all instances of
	 * this class and its subclasses to be uniquely identified.
	 */
	public void setCreationClassName(String creationClassName)
	throws IllegalArgumentException;
	/**
	 * Combined with the other key properties, this lets instances of this class and its subclasses
	 * be told apart.
	 */
	public String getCreationClassName();

	/**
	 * The name of the service.
	 */
	public void setName(String name) throws IllegalArgumentException;
	public String getName();

	/**
	 * The name of the primary owner of the service.
	 */
	public void setPrimaryOwnerName(String primaryOwnerName)
	throws IllegalArgumentException;
	public String getPrimaryOwnerName();

	/**
	 * How to contact the primary owner of the service.
	 */
	public void setPrimaryOwnerContact(String primaryOwnerContact)
	throws IllegalArgumentException;
	public String getPrimaryOwnerContact();

	/**
	 * The StartMode property pertains to a system's service or services, and
	 * indicates how a particular service should be invoked.
	 */
	public void setStartMode(String startMode)
	throws IllegalArgumentException;
	/**
	 * Says how the service should be invoked, not whether it is currently running; see
	 * getEnabledState.
	 */
	public String getStartMode();

	/**
	 * The Started property should be false in a Stopped state and true in a
	 * Started state. Note: This property is deprecated in lieu of
	 * EnabledState, since its values overlap.
	 */
	public void setStarted(Boolean started) throws IllegalArgumentException;
	/**
	 * Deprecated because its values overlap getEnabledState, which should be read instead.
	 */
	public Boolean getStarted();

	/** EnabledState is an integer enumeration indicating the enabled /
	 * disabled states of an element. It can also indicate the transitions
	 * between these requested states.
	 */
	public void setEnabledState(UnsignedInteger16 enabledState)
	throws IllegalArgumentException;
	/**
	 * Can report transitions between requested states as well as plain enabled or disabled.
	 */
	public UnsignedInteger16 getEnabledState();

	/** See EnabledState description. */
	public void setOtherEnabledState(String otherEnabledState)
	throws IllegalArgumentException;
	public String getOtherEnabledState();

	/**
	 * The last state requested for the element through requestStateChange.
	 */
	public void setRequestedState(UnsignedInteger16 requestedState)
	throws IllegalArgumentException;
	/**
	 * The last state asked for through requestStateChange. It equals getEnabledState once the
	 * change has taken place, so a difference means the change has not completed.
	 */
	public UnsignedInteger16 getRequestedState();

	/**
	 * The default enabled state of the Service.
	 */
	public void setEnabledDefault(UnsignedInteger16 enabledDefault)
	throws IllegalArgumentException;
	/**
	 * The state the service defaults to, separate from the current getEnabledState.
	 */
	public UnsignedInteger16 getEnabledDefault();

	/**
	 * A datetime indicating the time when the state of the Service last
	 * changed.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
	throws IllegalArgumentException;
	/**
	 * A point in time; compare it with getRequestedState activity to see when a change landed.
	 */
	public CIMDateTime getTimeOfLastStateChange();

	/**
	 * A datetime property indicating when the object was installed. This
	 * property does not need to be populated.
	 */
	public void setInstallDate(CIMDateTime installDate)
	throws IllegalArgumentException;
	/**
	 * Optional; it need not be populated.
	 */
	public CIMDateTime getInstallDate();

	/**
	 * Indicates the current statuses of the element. Various operational
	 * statuses are defined. Many of the enumeration's values are
	 * self-explanatory. However, a few are analogous to concepts defined in
	 * the Event model and in EnabledLogicalElement:
	 * "In Service" indicates the element is honoring all requests.
	 * "Starting" and "Stopping" indicate a temporary state between enabled and
	 * disabled.
	 * "Stopped" indicates that the element was shutdown in an orderly manner.
	 * "Aborted" indicates that the element ceased functioning without
	 * preparing for the stop.
	 * "Dormant" indicates that the element is inactive or quiesced.
	 * "Completed" indicates that the element has completed its operation. This
	 * value should be combined with either OK, Error, or Degraded to indicate
	 * the success or failure of the operation.
	 * "Migrating" indicates the element is being moved but is still operating.
	 * "Emigrating" and "Immigrating" can also be used to show the direction of
	 * the move.
	 */
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
	throws IllegalArgumentException;
	/**
	 * Several codes may appear together. "Completed" should be combined with OK, Error or Degraded
	 * in the same array.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Provides further details about the OperationalStatus, DetailedStatus, or
	 * LastErrorCode property values to be expressed. For example, when a
	 * failure occurs and LastErrorCode is populated, then additional details
	 * and/or follow-up actions can be added to this array to augment the
	 * single error code.
	 */
	public void setStatusDescriptions(String[] statusDescriptions)
	throws IllegalArgumentException;
	/**
	 * Can add details and follow-up actions to a single error code.
	 */
	public String[] getStatusDescriptions();

	/**
	 * The current status of this object. Various
	 * operational and non-operational statuses are defined. This property
	 * is deprecated in lieu of OperationalStatus, which includes the same
	 * semantics in its enumeration. The use of this property is therefore
	 * restricted to vendor-specific extensions.
	 */
	public void setStatus(String status) throws IllegalArgumentException;
	/**
	 * Deprecated and limited to vendor-specific extensions. Read getOperationalStatus instead.
	 */
	public String getStatus();

	/**
	 * Indicates the health of the Service. HealthState is an
	 * integer enumeration. It provides a high-level status value, intended
	 * to align with Red-Yellow-Green type representation of health state.
	 */
	public void setHealthState(UnsignedInteger16 healthState)
	throws IllegalArgumentException;
	/**
	 * One code meant to align with a Red-Yellow-Green scale.
	 */
	public UnsignedInteger16 getHealthState();

	/**
	 * Within the scope of the instantiating CIM_Namespace, InstanceID opaquely
	 * and uniquely identifies an instance of this class. To ensure uniqueness
	 * within the namespace, the "<clsName>:<Name>" is typically used to form
	 * the key value for this property.
	 */
	public void setInstanceID(String instanceID)
	throws IllegalArgumentException;
	/**
	 * Opaque: parse nothing out of it, even when it follows the "<clsName>:<Name>" form.
	 */
	public String getInstanceID();

	/**
	 * The Caption property is a short textual description (one-line string) of
	 * the object.
	 */
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();

	/**
	 * The Description property provides a textual description of the object.
	 */
	public void setDescription(String description)
	throws IllegalArgumentException;
	public String getDescription();

	/**
	 * A user-friendly name for the object. This property can be specified by
	 * the user. The value does not have to be unique within a Namespace.
	 */
	public void setElementName(String elementName)
			throws IllegalArgumentException;
	/**
	 * Not unique within a Namespace, so never use it as a lookup key; use getInstanceID.
	 */
	public String getElementName();

	/**
	 * Start the Service. Note that this may change any of the
	 * Started/State/Status properties of the Service.
	 */
	public UnsignedInteger32 startService() throws WBEMException;

	/**
	 * Stop the Service. Note that this may change any of the
	 * Started/State/Status properties of the Service.
	 */
	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Requests that the state of the element be changed to the value specified
	 * in the RequestedState parameter. When the requested state change takes
	 * place, the EnabledState and RequestedState properties have the same
	 * value.
	 * 0 = Request was successfully executed. 4096/0x1000 = Method Parameters
	 * Checked - Job Started. 4097/0x1001 = Invalid State Transition
	 * 4098/0x1002 = Use of Timeout Parameter Not Supported.
	 * 4099/0x1003 = Busy 4100../0x1004 = Method Reserved 32768../0x8000 = Vendor
	 * Specific 
	 */
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 requestedState, CIMObjectPath job,
			CIMDateTime timeoutPeriod) throws WBEMException;
}
