package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * A subclass of object manager
 */
public interface CIM_System extends CIMBaseInterface
{
	/**
	 * The class version has no setter; it is read-only through this interface.
	 */
	public String getClassVersion();

	/**
	 * Returns the key property names; CreationClassName and the other keys together tell instances
	 * apart.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * CreationClassName indicates the name of the class or the subclass that was used in the creation of an 
         * instance.  When used with the other key properties of this class, this property allows all instances of this 
         * class and its subclasses to be uniquely identified.
	 */
	public String getCreationClassName();

	/**
	 * A key property; a new value makes the object identify a different instance.
	 */
	public void setCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * The Name property defines the label by which the object is known.
	 */
	public String getName();

	/**
	 * Should be unique under the heuristic named by NameFormat, so change the two together.
	 */
	public void setName(String aValue) throws IllegalArgumentException;


	/**
	 * The NameFormat property identifies the naming heuristic that is
         * selected to ensure that the System Name property value is
         * unique. The NameFormat property value is set to some product,
         * company, or networking professional-specific string that defines
         * this construct.
	 */
	public String getNameFormat();

	/**
	 * Names the scheme that keeps Name unique; a changed format can leave existing names
	 * inconsistent with it.
	 */
	public void setNameFormat(String aValue) throws IllegalArgumentException;


	/**
	 * PrimaryOwnerName is a string containing the name of the primary system owner. It can be set to a null 
         * string if the property does not apply to the managed system.
	 */
	public String getPrimaryOwnerName();

	/**
	 * A null string is allowed when no owner applies to the system.
	 */
	public void setPrimaryOwnerName(String aValue) throws IllegalArgumentException;


	/**
	 * Free text property can be used to list how to contact the primary owner of this System (possibly several sites.)
	 */
	public String getPrimaryOwnerContact();

	public void setPrimaryOwnerContact(String aValue) throws IllegalArgumentException;


	/**
	 * Free text property used to describe the role(s), characteristics or other
         * distinguishing features of this System.
	 */
	public String[] getRoles();

	/**
	 * Free-form strings; no set of roles is enforced by the type.
	 */
	public void setRoles(String[] aValue) throws IllegalArgumentException;


	/**
	 * An array of free-form strings providing more detailed explanations for any 
         * of the identifying information values that are indicated in the "Identifying 
         * Descriptions" array.  Note, that each entry of this array is related to 
         * the entry in the "Identifying Descriptions" array with the same index.
	 */
	public String[] getOtherIdentifyingInfo();

	/**
	 * Entry i explains entry i of IdentifyingDescriptions, so both arrays must stay the same
	 * length and order.
	 */
	public void setOtherIdentifyingInfo(String[] aValue) throws IllegalArgumentException;


	/**
	 * An array of free-form strings identifying what the "Other 
         * Identifying Info" property represents.  For example, if the  
         * "Other Identifying Info" property contains information for Back 
         * Plane/Midplanes slots, then this property's value might be "Midplane Slot Number". 
	 */
	public String[] getIdentifyingDescriptions();

	/**
	 * Keep aligned with OtherIdentifyingInfo; removing one entry here shifts every later pairing.
	 */
	public void setIdentifyingDescriptions(String[] aValue) throws IllegalArgumentException;


	/**
	 * EnabledState is an integer enumeration that indicates the enabled and disabled states of an 
         * element.  It can also indicate the transitions between these requested states.  For example, 
         * "shutting down" (value=4) and "starting" (value=10) are transition states between 
         * "enabled" (value=2) and "disabled" (value=3).  The following text briefly summarizes the 
         * various enabled and disabled states: Enabled (2) indicates that the element is or could be 
         * executing commands, will process any queued commands, and queues new requests.  Disabled (3) 
         * indicates that the element will not execute commands and will drop any new requests.  Shutting Down 
         * (4) indicates that the element is in the process of going to a Disabled state.  Not Applicable (5) 
         * indicates the element does not support being enabled or disabled.  Enabled but Offline (6) indicates 
         * that the element might be completing commands, and will drop any new requests.  Test (7) indicates 
         * that the element is in a test state.  Deferred (8) indicates that the element may be completing 
         * commands, but will queue any new requests.  Quiesce (9) indicates that the element is enabled but 
         * in a restricted mode.  Starting (10) indicates that the element is in the process of going to an 
         * Enabled state.  New requests are queued. If this property does not apply to the Element, enter a 
         * value of Not Applicable (5).
	 */
	public UnsignedInteger16 getEnabledState();

	/**
	 * Codes 2 through 10 come from the getter's note; 1 (Other) needs OtherEnabledState, and 5
	 * applies when enabling does not.
	 */
	public void setEnabledState(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * A free form string that provides more information if the EnabledState property is set to 1, 
         * "Other"
	 */
	public String getOtherEnabledState();

	/**
	 * Only meaningful when EnabledState is 1 (Other).
	 */
	public void setOtherEnabledState(String aValue) throws IllegalArgumentException;


	/**
	 * RequestedState is an integer enumeration that indicates the last requested or desired state 
         * for the element, irrespective of the mechanism through which it was requested.  The actual state of 
         * the element is represented by EnabledState.  This property is provided to compare the last 
         * requested and current enabled or disabled states.  Note that when the 'Start' or 'StopService' 
         * methods of CIM_Service are invoked, the representation of the service is via the Service's 
         * Started property.  RequestedState is not affected by these methods and will have a value of 12, 
         * "Not Applicable". Offline (8) can only be requested using the RequestStateChange method. The use 
         * of the value, 8 (Offline), is deprecated as it is replaced by an enumerated value in the 
         * EnabledState property. If this property does not apply to the element, a value of 12 (Not 
         * Applicable) should be used.
	 */
	public UnsignedInteger16 getRequestedState();

	/**
	 * Holds the last request, not the actual state, which EnabledState keeps; use 12 (Not
	 * Applicable) when requests do not apply.
	 */
	public void setRequestedState(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * EnabledDefault is an enumeration indicating the default requested state of the element 
         * when it was created. The only possible values are (2) Enabled, (3) Disabled, and (9) Enabled but 
         * Offline. The default value is 2, "Enabled."
	 */
	public UnsignedInteger16 getEnabledDefault();

	public void setEnabledDefault(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * DateTime string value indicating the last time the state of the system changed. An empty 
         * string indicates a never changed state.
	 */
	public CIMDateTime getTimeOfLastStateChange();

	/**
	 * CIMDateTime can hold an interval as well as an absolute time; this property marks a point in
	 * time.
	 */
	public void setTimeOfLastStateChange(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * A datetime value indicating when the object was installed. A lack of a value does not 
         * indicate that the object is not installed.
	 */
	public CIMDateTime getInstallDate();

	/**
	 * A missing value does not mean the system is uninstalled, so null reads as unknown.
	 */
	public void setInstallDate(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * Denotes status of the Logical Device.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Entries pair by index with StatusDescriptions; keep both arrays the same length.
	 */
	public void setOperationalStatus(UnsignedInteger16[] aValue) throws IllegalArgumentException;


	/**
	 * Strings describing the various OperationalStatus array values.
	 */
	public String[] getStatusDescriptions();

	/**
	 * Description i explains OperationalStatus value i; update both together.
	 */
	public void setStatusDescriptions(String[] aValue) throws IllegalArgumentException;


	/**
	 * A string indicating the current status of the object. Various operational and 
         * non-operational statuses can be defined. Operational statuses are: "OK", "Degraded" 
         * and "Pred Fail" (an element, such as a SMART-enabled hard disk drive, may function 
         * properly but predicting a failure in the near future). Non-operational statuses can 
         * also be specified. These are: "Stressed", "Predictive Failure", "Error", 
         * "Non-Recoverable Error", "Starting", "Stopping", "Stopped", "In Service", "No 
         * Contact", "Lost Communication" and "Aborted". Additionally, objects requiring 
         * manageability intervention rather than automatic recovery, space-based or military 
         * specification units that must have a documentation trail, and any object that is 
         * not available for its normal usage but is still contactable, can have status 
         * strings defined for them. These strings are: "Dormant", "Supporting Entity in Error", 
         * "Completed" and "Power Mode". Lastly, every object may return a status of "Unknown" 
         * if implementors do not have values to place in this string.
	 */
	public String getStatus();

	/**
	 * Free-form; the getter's note lists expected values, but any string is accepted by the type.
	 */
	public void setStatus(String aValue) throws IllegalArgumentException;


	/**
	 * Indicates the current health of the element. This attribute expresses the health of this 
         * element but not necessarily that of its subcomponents. The possible values are 0 to 60,
         * where 5 means Non-Recoverable Error, 20 means the element is in the Starting state, 25 
         * indicates the element is in the Stopping state, and 30 means the element is in Service. 
         * The property has values ranging from 5 to 30, with 5 indicating an extremely 
         * unhealthy element, 30 indicating completely healthy, 10 indicating Minor Failure,
         * 15 indicating Major Failure and 20 indicating Critical Failure.
	 */
	public UnsignedInteger16 getHealthState();

	public void setHealthState(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * Unique key that identifies an instance of the class  This key is used internally by the ObjectManager to 
         * distinguish between different instances of the class created in different managed system scopes.  It can
         * include such tokens as System Name or other informative data for distribution scope. An example for System 
         * scope could be the GUID/UUID for the System within which a FMIListener runs.  It could also be similar to 
         * WorkGroupId@OrganizationName.org
	 */
	public String getInstanceID();

	/**
	 * Documented as unique across managed system scopes, so a value copied from another system can
	 * collide.
	 */
	public void setInstanceID(String aValue) throws IllegalArgumentException;


	/**
	 * The Caption property is a short textual description (one- line string) of the object.
	 */
	public String getCaption();

	/**
	 * Short one-line text; longer text belongs in Description.
	 */
	public void setCaption(String aValue) throws IllegalArgumentException;


	/**
	 * The Description property provides a textual description of the object.
	 */
	public String getDescription();

	public void setDescription(String aValue) throws IllegalArgumentException;


	/**
	 * A user-friendly name for the object.E.g., the Name/InstanceID of the instrumented entity, the name of a CIM 
         * Class, etc.
	 */
	public String getElementName();

	public void setElementName(String aValue) throws IllegalArgumentException;

	/**
	 * requestedState takes a RequestedState code, and 8 (Offline) can only be requested through
	 * this method. timeoutPeriod is a CIMDateTime, which can also hold an interval. The returned
	 * UnsignedInteger32 is the method's result code; WBEMException means the call itself failed.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
