package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * class for Frame switching service for a switch device entity
 */
public interface CIM_SwitchService extends CIMBaseInterface
{
	/**
	 * The class version has no setter here; it is read-only through this interface.
	 */
	public String getClassVersion();

	/**
	 * Returns the names of the properties that make up this service's key, used with
	 * CreationClassName to tell instances apart.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The address to be present in MAC addresses of the entity as seen by devices on connected data links. If unknown, 
         * a NULL string is returned, e.g., presence cannot be represented with this property. For NMS management protocols 
         * (e.g., SNMP), the octets are defined to be most significant to least significant scanning from left to right.
         * Alternative implementations may store or transmit the octets differently.
	 */
	public String getBridgeAddress();

	/**
	 * Passing null records an unknown address, matching the getter's rule that an unknown address
	 * reads as null.
	 */
	public void setBridgeAddress(String aValue) throws IllegalArgumentException;


	/**
	 * The number of ports on the entity for packet forwarding
	 */
	public UnsignedInteger16 getNumPorts();

	/**
	 * UnsignedInteger16 caps the port count at 65535; a negative count cannot be represented.
	 */
	public void setNumPorts(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * The type of bridge. If the bridge is transparent, sourceRoute, or srt, it is an IEEE 802.1D bridge. If the bridge 
         * is sourceRoute, indicating pure source route bridge, or srt, indicating a source route transparent bridge (both 
         * IEEE 802.1D bridges), the definition of this object assumes that no more than one port on a bridging device running 
         * the source route bridging protocol is attached to the same ring.
	 */
	public UnsignedInteger8 getBridgeType();

	/**
	 * UnsignedInteger8 limits the bridge type code to 0 through 255.
	 */
	public void setBridgeType(UnsignedInteger8 aValue) throws IllegalArgumentException;


	/**
	 * An XML encoded description of the acquired, calculated or communicated address for this entity.  Valid values 
         * are: Unknown = 0 E164 = 1 X121 = 2 IPv4 = 3 IPv6 = 4 HierarchicalITU-ICDU-ISO = 5  Format of Address: This 
         * element has four nested sub-elements. The sub-element and the value that each should be set to is described 
         * below. DataFormat: This sub-element denotes the format used to describe the address, and valid values include: 
         * asString = 1 asBCD = 2 This should be set to 1. AddressType: This sub-element denotes the type of address, and 
         * valid values include: urlAddress = 1 OtherAddress = 2 This should be set to 2. DataEncoding: This sub-element 
         * denotes the data encoding type, and valid values include: unknown = 0 binary = 1 UTF8 = 2 UCS-2 = 3 This should 
         * be set to 2. Address: This sub-element contains the actual address description. If the AddressType is urlAddress, 
         * this must be a valid URL String. If the AddressType = OtherAddress, this is a string describing the address.
	 */
	public UnsignedInteger16 getBridgeAddressType();

	public void setBridgeAddressType(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * Enumeration indicating the type of protocol by which this Service can be contacted. The default value is 2 
         * ("Unknown").
	 */
	public UnsignedInteger16 getProtocolType();

	/**
	 * When setting 1 ("Other"), also set OtherProtocolType so the value is explained.
	 */
	public void setProtocolType(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * If the "ProtocolType" property is set to 1 ("Other"), then this property must be populated 
         * with descriptive information to further explain the "other" PortType.
	 */
	public String getOtherProtocolType();

	/**
	 * Only meaningful when ProtocolType is 1; for other protocol types it carries no information.
	 */
	public void setOtherProtocolType(String aValue) throws IllegalArgumentException;


	/**
	 * Free form strings that describe the Service's functions or capabilities. Examples could be "access", "audiot", 
         * "compute", "backup", "accounting", "payroll", "firewall", "proxy", etc.
	 */
	public String[] getKeywords();

	/**
	 * Keywords are free-form; no fixed set of values is enforced by this type.
	 */
	public void setKeywords(String[] aValue) throws IllegalArgumentException;


	/**
	 * A string describing the URL used to access and connect to the service, or where the service's 
         * owner expects to be contacted or requested via, etc.
	 */
	public String getServiceURL();

	public void setServiceURL(String aValue) throws IllegalArgumentException;


	/**
	 * Property that contains a set of user-defined or unknown strings that have the same indexing as StartupParameters. 
         * It defines the conditions for each parameter to be used in the Service's startup. The string can define that 
         * the parameter string is always used, only in boot situations, only in safe-mode boot, etc. if the first character 
         * of the enumeration is set to "Other" (i.e., "1"), then the second (     special) character contains user-defined 
         * values, and "Unknown" if the second character is set to 0.
	 */
	public String[] getStartupConditions();

	/**
	 * Entries line up by index with StartupParameters, so adding or removing one condition without
	 * its matching parameter shifts every later pairing.
	 */
	public void setStartupConditions(String[] aValue) throws IllegalArgumentException;


	/**
	 * A property that contains an array of strings with the same indexing as the StartupConditions, that define parameters 
         * for service startup. These parameters are to be used as input to the Service each time it is started.
	 */
	public String[] getStartupParameters();

	/**
	 * Must keep the same length and order as StartupConditions; entry i here is used under
	 * condition i there.
	 */
	public void setStartupParameters(String[] aValue) throws IllegalArgumentException;


	/**
	 * The scoping System's CreationClassName.
	 */
	public String getSystemCreationClassName();

	/**
	 * With SystemName this names the scoping system; setting one without the other can leave the
	 * service pointing at a mismatched system.
	 */
	public void setSystemCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * The scoping System's Name.
	 */
	public String getSystemName();

	public void setSystemName(String aValue) throws IllegalArgumentException;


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

	public void setName(String aValue) throws IllegalArgumentException;


	/**
	 * PrimaryOwnerName is a string containing the name of the primary system owner. It can be set to a null 
         * string if the property does not apply to the service.
	 */
	public String getPrimaryOwnerName();

	/**
	 * A null string is allowed when no owner applies to the service.
	 */
	public void setPrimaryOwnerName(String aValue) throws IllegalArgumentException;


	/**
	 * Free text property can be used to list how to contact the primary owner of this service (possibly at 
         * several sites.)
	 */
	public String getPrimaryOwnerContact();

	public void setPrimaryOwnerContact(String aValue) throws IllegalArgumentException;


	/**
	 * StartMode is a string indicating whether the service is started automatically by the Operating 
         * System.  The Operating System should set the StartMode to "auto", unless a user or other 
         * software application has changed the configuration (e.g., called the ChangeStartMode Method or updated 
         * the registry) to indicate that the service is not started automatically by the Operating System.  The 
         * StartMode property then becomes "Mannual".  While it may be possible for Service to be started 
         * in another way, no valid StartMode string is defined for this usage.
	 */
	public String getStartMode();

	/**
	 * The getter's note expects "auto" unless the start mode was changed; other strings have no
	 * defined meaning.
	 */
	public void setStartMode(String aValue) throws IllegalArgumentException;


	/**
	 * A boolean value indicating if the Service has been started.
	 */
	public Boolean getStarted();

	/**
	 * Boxed Boolean, so null can be passed or returned; unboxing a null into a boolean throws
	 * NullPointerException.
	 */
	public void setStarted(Boolean aValue) throws IllegalArgumentException;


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
	 * Codes 2 through 10 are listed in the getter's note, and 1 (Other) needs OtherEnabledState
	 * filled in; use 5 when enabling does not apply.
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
	 * Records the last requested state, not the current one; startService and stopService leave it
	 * at 12 (Not Applicable).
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
	 * Time when the state of the service was last changed.
	 */
	public CIMDateTime getTimeOfLastStateChange();

	/**
	 * CIMDateTime can hold either an absolute time or an interval; this property is a point in
	 * time, so an absolute value is expected.
	 */
	public void setTimeOfLastStateChange(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * The Service InstallDate property exists so that a "domain view" can be implemented, 
         * providing a useful grouping of services in a networked environment. The arrival of a 
         * new service can be viewed immediately if the install date is within the last day, 
         * week or other globally understood time interval. The value of the property 
         * (InstallDate) may not be known for the service. In that case, the property shall be 
         * NULL. If it is known that the service exits in the environment, but the time interval 
         * (in which it was installed) is not know, then the value is set to the earliest time 
         * representable by the property.
	 */
	public CIMDateTime getInstallDate();

	public void setInstallDate(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * Denotes status of the Logical Device.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Entries pair by index with StatusDescriptions, which explains each OperationalStatus value.
	 */
	public void setOperationalStatus(UnsignedInteger16[] aValue) throws IllegalArgumentException;


	/**
	 * Strings describing the various OperationalStatus array values.
	 */
	public String[] getStatusDescriptions();

	/**
	 * Keep in step with OperationalStatus; description i describes status value i.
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
	 * Free-form string; the getter's note lists expected values such as "OK", "Degraded" and
	 * "Unknown", but any string is accepted by the type.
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
	 * Starts the service on the server and returns its UnsignedInteger32 result code; the Started
	 * property, not RequestedState, reflects the outcome.
	 */
	public UnsignedInteger32 startService() throws WBEMException;

	/**
	 * Mirrors startService: the returned code reports the method's outcome, while WBEMException
	 * reports a failed call.
	 */
	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * requestedState takes a RequestedState code, and 8 (Offline) can only be requested through
	 * this method. timeoutPeriod is a CIMDateTime, which can hold an interval as well as an
	 * absolute time. The returned code reports the method's outcome; WBEMException means the call
	 * itself failed.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
