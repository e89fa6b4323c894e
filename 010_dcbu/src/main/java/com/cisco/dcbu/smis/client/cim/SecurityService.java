package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps one CIM_SecurityService instance. Property accessors work on the held instance.
 * startService, stopService and requestStateChange invoke methods against the object path of that
 * instance.
 */
public class SecurityService extends CIMBase implements CIM_SecurityService {
	/**
	 * Fixed in the class and returned by getClassVersion; it is not read from the instance.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * Names and order must match the key properties built in typeConversion. The array is shared
	 * by every instance and returned as is, so callers must not modify it.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Construct a CIM_SecurityService
	 * 
	 * @param pWBEMClient
	 *            the cim client
	 * @param pCIMInstance
	 *            the underlying instance for this class
	 */

	public SecurityService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only from its toString text. For any other client the
		// delivered instance is kept without conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The conversion accepts text values for the typed properties. The casts in
			// getStarted, getEnabledState and the other typed getters would reject such values.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the version of this element. This operation allows a client to
	 * determine the version of the element. Clients can decide if they can work
	 * with an element of a certain version.
	 * 
	 * @return
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Set the value of the SystemCreationClassName property.
	 * 
	 * The value of the scoping system's CreationClassName property.
	 * 
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// Null is rejected here as in every setter, so none of these properties can be cleared to
		// null through them.
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Get the value of the SystemCreationClassName property.
	 * 
	 * The value of the scoping system's CreationClassName property.
	 * 
	 * @return String
	 */
	public String getSystemCreationClassName() {
		// Null when the instance has no such property. As in every getter, a value of any other
		// type fails with ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Set the value of the SystemName property.
	 * 
	 * The scoping system's Name property.
	 * 
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Get the value of the SystemName property.
	 * 
	 * The scoping system's Name property.
	 * 
	 * @return String
	 */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Set the value of the CreationClassName property.
	 * 
	 * CreationClassName indicates the name of the class or the subclass used in
	 * the creation of an instance. When used with the other key properties of
	 * this class, this property allows all instances of this class and its
	 * subclasses to be uniquely identified.
	 * 
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Get the value of the CreationClassName property.
	 * 
	 * CreationClassName indicates the name of the class or the subclass used in
	 * the creation of an instance. When used with the other key properties of
	 * this class, this property allows all instances of this class and its
	 * subclasses to be uniquely identified.
	 * 
	 * @return String
	 */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Set the value of the Name property.
	 * 
	 * The inherited Name serves as key of a SecurityService instance in an
	 * enterprise environment.
	 * 
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get the value of the Name property.
	 * 
	 * The inherited Name serves as key of a SecurityService instance in an
	 * enterprise environment.
	 * 
	 * @return String
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set the value of the PrimaryOwnerName property.
	 * 
	 * The name of the primary system owner. The system owner is the primary
	 * user of the system.
	 * 
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/**
	 * Get the value of the PrimaryOwnerName property.
	 * 
	 * The name of the primary system owner. The system owner is the primary
	 * user of the system.
	 * 
	 * @return String
	 */
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Set the value of the PrimaryOwnerContact property.
	 * 
	 * The contact information for the primary system owner. The system owner is
	 * the primary user of the system.
	 * 
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/**
	 * Get the value of the PrimaryOwnerContact property.
	 * 
	 * The contact information for the primary system owner. The system owner is
	 * the primary user of the system.
	 * 
	 * @return String
	 */
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Set the value of the StartMode property.
	 * 
	 * Start Mode of the Service: Automatic or Manual.
	 * 
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	 * Get the value of the StartMode property.
	 * 
	 * Start Mode of the Service: Automatic or Manual.
	 * 
	 * @return String
	 */
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Set the value of the Started property.
	 * 
	 * Started (a StartMode other than Manual indicates that the Service will
	 * start in some fashion) is set to TRUE when the Service is initialized
	 * (Started == FALSE implies that the service has not been initialized).
	 * 
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * Get the value of the Started property.
	 * 
	 * Started (a StartMode other than Manual indicates that the Service will
	 * start in some fashion) is set to TRUE when the Service is initialized
	 * (Started == FALSE implies that the service has not been initialized).
	 * 
	 * @return Boolean
	 */
	public Boolean getStarted() {
		// On the WS-Management branch, the string "true" in any letter case reads back as TRUE.
		// Any other string reads back as FALSE, and a property with a null value as null (see
		// getBooleanValue).
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Set the value of the EnabledState property.
	 * 
	 * EnabledState is an integer enumeration that indicates the enabled and
	 * disabled states of an element. It can also indicate the transitions
	 * between these requested states. For example, shutting down (value=4) and
	 * starting (value=10) are transient states between enabled and disabled.
	 * The following text briefly summarizes the various enabled and disabled
	 * states:
	 * 
	 * 1 Other Indicates the enabled state of the element is
	 * a state not defined in the enumeration. Details for this state are
	 * contained in the OtherEnabledState property. 2 Enabled Indicates that the
	 * element is or could be executing
	 * commands, will process any queued commands, and queues new requests. 3
	 * Disabled Indicates that the element will not get
	 * or execute commands or requests, other than a request to modify the
	 * EnabledState of the element. 4 Shutting Down Indicates that the element
	 * is in the process of going to a
	 * Disabled state. New requests are ignored and queued requests may be
	 * discarded. 5 Not Applicable Does not apply to this element. 6 Enabled but
	 * Offline Indicates that the element might be
	 * completing commands, and will drop any new requests. 10 Starting
	 * Indicates that the element is in the process of going to an Enabled
	 * state. New requests are queued. 32769 Online Element is fully
	 * functional. 32770 Not Ready Element is not ready to be used.
	 * Commands directed to this element will be queued for
	 * deferred processing once the element becomes fully operational.
	 * 
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}

		// Written as UINT16_T. This is the type the WS-Management conversion also produces, so set
		// values and converted values read back alike.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Get the value of the EnabledState property.
	 * 
	 * EnabledState is an integer enumeration that indicates the enabled and
	 * disabled states of an element. It can also indicate the transitions
	 * between these requested states. For example, shutting down (value=4) and
	 * starting (value=10) are transient states between enabled and disabled.
	 * The following text briefly summarizes the various enabled and disabled
	 * states:
	 * 
	 * 1 Other Indicates the enabled state of the element is
	 * a state not defined in the enumeration. Details for this state are
	 * contained in the OtherEnabledState property. 2 Enabled Indicates that the
	 * element is or could be executing
	 * commands, will process any queued commands, and queues new requests. 3
	 * Disabled Indicates that the element will not get
	 * or execute commands or requests, other than a request to modify the
	 * EnabledState of the element. 4 Shutting Down Indicates that the element
	 * is in the process of going to a
	 * Disabled state. New requests are ignored and queued requests may be
	 * discarded. 5 Not Applicable Does not apply to this element. 6 Enabled but
	 * Offline Indicates that the element might be
	 * completing commands, and will drop any new requests. 10 Starting
	 * Indicates that the element is in the process of going to an Enabled
	 * state. New requests are queued. 32769 Online Element is fully
	 * functional. 32770 Not Ready Element is not ready to be used.
	 * Commands directed to this element will be queued for
	 * deferred processing once the element becomes fully operational.
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getEnabledState() {
		// May be null on the WS-Management branch when the delivered value is missing or is not a
		// number from 0 to 65535.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Set the value of the OtherEnabledState property.
	 * 
	 * A string describing the enabled state of an element when the EnabledState
	 * property is set to 1 ("Other").
	 * 
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Get the value of the OtherEnabledState property.
	 * 
	 * A string describing the enabled state of an element when the EnabledState
	 * property is set to 1 ("Other").
	 * 
	 * @return String
	 */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Set the value of the RequestedState property.
	 * 
	 * RequestedState is an integer enumeration indicating the last requested or
	 * desired state for the element, irrespective of the mechanism through
	 * which it was requested. The actual state of the element is represented by
	 * EnabledState. EnabledState and RequestedState are similar to, but differ
	 * from, the Clustering Service concepts of OwningNode and OwningStatus.
	 * OwningNode is the node currently supporting the ClusteredService.
	 * OwningStatus indicates whether the owner has been stable for some time
	 * period. Additionally, Clustering Service does not define a method
	 * equivalent to RequestStateChange(). Instead, the transitioning of owning
	 * nodes is supported via writes to the OwningStatus and OwningNode
	 * properties.
	 * 
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Get the value of the RequestedState property.
	 * 
	 * RequestedState is an integer enumeration indicating the last requested or
	 * desired state for the element, irrespective of the mechanism through
	 * which it was requested. The actual state of the element is represented by
	 * EnabledState. EnabledState and RequestedState are similar to, but differ
	 * from, the Clustering Service concepts of OwningNode and OwningStatus.
	 * OwningNode is the node currently supporting the ClusteredService.
	 * OwningStatus indicates whether the owner has been stable for some time
	 * period. Additionally, Clustering Service does not define a method
	 * equivalent to RequestStateChange(). Instead, the transitioning of owning
	 * nodes is supported via writes to the OwningStatus and OwningNode
	 * properties.
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getRequestedState() {
		// As with getEnabledState, null on the WS-Management branch when the delivered text is
		// missing or out of the 0 to 65535 range.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Set the value of the EnabledDefault property.
	 * 
	 * An enumerated integer indicating the enabled or disabled startup
	 * condition for this element that should be used whenever the element is
	 * (re)started. If 2 (Disabled) or 3 (Enabled), this value disables or
	 * enables this element. If 5 (Not Applicable) or 1 (Other), either this
	 * capability is not supported, or it is determined by settings of
	 * particular instances.
	 * 
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Get the value of the EnabledDefault property.
	 * 
	 * An enumerated integer indicating the enabled or disabled startup
	 * condition for this element that should be used whenever the element is
	 * (re)started. If 2 (Disabled) or 3 (Enabled), this value disables or
	 * enables this element. If 5 (Not Applicable) or 1 (Other), either this
	 * capability is not supported, or it is determined by settings of
	 * particular instances.
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Set the value of the TimeOfLastStateChange property.
	 * 
	 * The date or time when the state of ManagedElement last changed. If the
	 * state change date and time is not known, the field should be set to all
	 * zeroes, except for the UTC offset. If the state has changed since the
	 * agent was started, but the time and date cannot be determined, the field
	 * shall contain an interval value specifying the number days since 1/1/90
	 * followed by a UTC time period of the last state change (format "dddddddd"
	 * + "HHMMSS" + ".mmmmmm" + ":000"). The format shall be:
	 * yyyymmddHHMMSS.mmmmmmsUUU where: yyyy is a four-digit year mm is month
	 * (two digits; 01-12) dd is day (two digits; 01-31) HH is hour (two digits,
	 * using 24-hour clock) MM is minute (two digits; 00-59) SS is second (two
	 * digits; 00-59) . is a literal that separates the time-interval digits
	 * from the following six digits mmmmmm = microseconds (six digits) s is the
	 * plus-sign or minus-sign character indicating the sign of the UTC offset
	 * UUU is the UTC offset expressed as minutes (three digits; 000-999).
	 * Example: For Central Standard Time (U.S.A.), 300 is used.
	 * 
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}

		// Any CIMDateTime is accepted here, interval or absolute. The WS-Management conversion
		// only ever produces absolute values.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Get the value of the TimeOfLastStateChange property.
	 * 
	 * The date or time when the state of ManagedElement last changed. If the
	 * state change date and time is not known, the field should be set to all
	 * zeroes, except for the UTC offset. If the state has changed since the
	 * agent was started, but the time and date cannot be determined, the field
	 * shall contain an interval value specifying the number days since 1/1/90
	 * followed by a UTC time period of the last state change (format "dddddddd"
	 * + "HHMMSS" + ".mmmmmm" + ":000"). The format shall be:
	 * yyyymmddHHMMSS.mmmmmmsUUU where: yyyy is a four-digit year mm is month
	 * (two digits; 01-12) dd is day (two digits; 01-31) HH is hour (two digits,
	 * using 24-hour clock) MM is minute (two digits; 00-59) SS is second (two
	 * digits; 00-59) . is a literal that separates the time-interval digits
	 * from the following six digits mmmmmm = microseconds (six digits) s is the
	 * plus-sign or minus-sign character indicating the sign of the UTC offset
	 * UUU is the UTC offset expressed as minutes (three digits; 000-999).
	 * Example: For Central Standard Time (U.S.A.), 300 is used.
	 * 
	 * @return CIMDateTime
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		// On the WS-Management branch this holds a CIMDateTimeAbsolute. It is null when the
		// delivered string did not parse as an absolute datetime, for example a string in interval
		// form.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Set the value of the InstallDate property.
	 * 
	 * A datetime value indicating when the object was installed. A lack of a
	 * value does not indicate that the object is not installed.
	 * 
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Get the value of the InstallDate property.
	 * 
	 * A datetime value indicating when the object was installed. A lack of a
	 * value does not indicate that the object is not installed.
	 * 
	 * @return CIMDateTime
	 */
	public CIMDateTime getInstallDate() {
		// Same conversion as TimeOfLastStateChange: absolute value or null on the WS-Management
		// branch.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Set the value of the OperationalStatus property.
	 * 
	 * Indicates the current operational status of the Service. The status can
	 * be very subsystem dependant, and may represent the results of subsystem
	 * specific built-in self test and/or diagnostics. 0 Unknown 1 Other 2 OK 3
	 * Degraded 4 Stressed 5 Predictive Failure 6 Error 7 Non-Recoverable Error
	 * 8 Starting 9 Stopping 10 Stopped A number of these values are
	 * self-explanatory. Other should be used along with the
	 * OtherEnabledState property if necessary to explain the condition.
	 * Starting and Stopping indicate transitional phases between states.
	 * Stopped represents a transition from Stopping into an inactive state. The
	 * various values are based on the concept that a service has an
	 * initialization phase, during which it is not operational. Stopping
	 * represents a shutting down or deactivation phase. Once the service
	 * completes the Stopping phase, it transitions to the Stopped state. The
	 * service can remain Stopped until it is transitioned into the Starting
	 * phase. The most fully functional state is reached when the Service can be
	 * transitioned directly into the Stopping states from this state.
	 * 
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}

		// An empty array is accepted; only null is rejected.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Get the value of the OperationalStatus property.
	 * 
	 * Indicates the current operational status of the Service. The status can
	 * be very subsystem dependant, and may represent the results of subsystem
	 * specific built-in self test and/or diagnostics. 0 Unknown 1 Other 2 OK 3
	 * Degraded 4 Stressed 5 Predictive Failure 6 Error 7 Non-Recoverable Error
	 * 8 Starting 9 Stopping 10 Stopped A number of these values are
	 * self-explanatory. Other should be used along with the
	 * OtherEnabledState property if necessary to explain the condition.
	 * Starting and Stopping indicate transitional phases between states.
	 * Stopped represents a transition from Stopping into an inactive state. The
	 * various values are based on the concept that a service has an
	 * initialization phase, during which it is not operational. Stopping
	 * represents a shutting down or deactivation phase. Once the service
	 * completes the Stopping phase, it transitions to the Stopped state. The
	 * service can remain Stopped until it is transitioned into the Starting
	 * phase. The most fully functional state is reached when the Service can be
	 * transitioned directly into the Stopping states from this state.
	 * 
	 * @return UnsignedInteger16[]
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		// On the WS-Management branch, a single delivered string becomes a one-element array. A
		// failing element leaves null at its own position and at every later position.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Set the value of the StatusDescriptions property.
	 * 
	 * Strings describing the various OperationalStatus array values.
	 * 
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Get the value of the StatusDescriptions property.
	 * 
	 * Strings describing the various OperationalStatus array values.
	 * 
	 * @return String[]
	 */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Set the value of the Status property.
	 * 
	 * A string indicating the current status of the object. Various operational
	 * and non-operational statuses can be defined. Operational statuses are
	 * "OK", "Degraded", and "Predictive Failure". Non-operational statuses can
	 * also be specified. These are "Error", "Starting", "Stopping", and
	 * "Service". The latter, "Service", can be used to indicate that the object
	 * is being serviced and cannot be used.
	 * 
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Get the value of the Status property.
	 * 
	 * A string indicating the current status of the object. Various operational
	 * and non-operational statuses can be defined. Operational statuses are
	 * "OK", "Degraded", and "Predictive Failure". Non-operational statuses can
	 * also be specified. These are "Error", "Starting", "Stopping", and
	 * "Service". The latter, "Service", can be used to indicate that the object
	 * is being serviced and cannot be used.
	 * 
	 * @return String
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Set the value of the HealthState property.
	 * 
	 * Indicates the current health of the element. 0-Unknown, 5-OK,
	 * 10-Degraded/Warning, 15-Minor failure, 20-Major failure, 25-Critical
	 * failure, 30-Non-recoverable error. DMTF has reserved a portions of this
	 * value map for consistency across all CIM-based models (0.. 4K of the
	 * value map) and enabling enhancements by other standards groups such as
	 * IEEE, IETF, ANSI, ISO, etc. (32K..64K of the value map).
	 * 
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Get the value of the HealthState property.
	 * 
	 * Indicates the current health of the element. 0-Unknown, 5-OK,
	 * 10-Degraded/Warning, 15-Minor failure, 20-Major failure, 25-Critical
	 * failure, 30-Non-recoverable error. DMTF has reserved a portions of this
	 * value map for consistency across all CIM-based models (0.. 4K of the
	 * value map) and enabling enhancements by other standards groups such as
	 * IEEE, IETF, ANSI, ISO, etc. (32K..64K of the value map).
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getHealthState() {
		// Null on the WS-Management branch when the delivered text is missing or not a number from
		// 0 to 65535.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Set the value of the InstanceID property.
	 * 
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get the value of the InstanceID property.
	 * 
	 * @return String
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set the value of the Caption property.
	 * 
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get the value of the Caption property.
	 * 
	 * @return String
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set the value of the Description property.
	 * 
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get the value of the Description property.
	 * 
	 * @return String
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set the value of the ElementName property.
	 * 
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get the value of the ElementName property.
	 * 
	 * @return String
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Initialize the provider and pass in a handle that may be used for later
	 * callbacks.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed property values and a typed key object
	 * path for instances delivered by a WS-Management client.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only these eight non-string properties and StatusDescriptions are rebuilt with typed
		// values; scalar string properties keep their delivered values. A source property that is
		// missing or fails to convert gives a null value here.
		CIMProperty<?>[] propList = { new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// Carries the typed values but still the delivered object path, which is replaced below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values come from the instance's properties rather than from the delivered path, in
		// the order of mKeys. A missing key property leaves a null key.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys differ from the delivered path. Scheme, host, port, namespace, class name
		// and schema name are copied.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		// The getters read this instance, and the method calls below target its object path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		// An absent property yields null without an error.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-string value raises ClassCastException, which is printed and swallowed, so
				// the caller gets null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already Boolean is kept. The branch below covers values delivered as
			// text.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value of any other type throws ClassCastException here. The exception is
					// printed and the result stays null.
					String strValue = (String) property.getValue();
					// True only for "true" ignoring case. "TRUE" gives TRUE, while "1" or "yes"
					// give FALSE. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already UnsignedInteger16 is kept. Only text is parsed.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text must be a number from 0 to 65535. "32769" gives 32769, while
					// "70000" or "abc" throw; the exception is printed and the result stays null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// A malformed or interval-form datetime string throws here. The exception is
					// printed and the result stays null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// A string array is converted element by element, keeping its order.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// A failing element makes the whole result null: {"2", "x", "3"}
							// returns null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// A single string becomes a one-element array, so "2" gives [2]. A value
						// of any other type throws ClassCastException and leaves null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try {
			// No input arguments are sent and no output arguments are collected.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Targets the held instance's object path, which on the WS-Management branch is the
			// one rebuilt with string keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			// The method's return value must be an UnsignedInteger32. Any other type ends in the
			// catch below, like any call failure.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure, including a ClassCastException from the cast, becomes a plain
			// CIM_ERR_FAILED. The original cause and any status code are not kept.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			// Same handling as startService: null argument arrays, and any failure or unexpected
			// return type becomes CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// The return value must be an UnsignedInteger32 for the call to succeed.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure becomes CIM_ERR_FAILED without the original cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
