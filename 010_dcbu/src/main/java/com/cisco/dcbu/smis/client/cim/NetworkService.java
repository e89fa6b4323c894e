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
 * Typed view of a CIM_NetworkService instance. Getters read straight from mCimInstance and setters
 * go through the base class setPropertyValue with a fixed CIM type per property.
 */
public class NetworkService extends CIMBase implements CIM_NetworkService
{
	/*  C L A S S   M E M B E R S  */ 
	private static final String mClassVersion = "2.7.0";
	/**
	 * The order here matches keyProps in typeConversion. getKeyPropertyNames hands out this same
	 * array, so callers must not modify it.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"}; 

    /**
     * These strings must equal the CIM property names exactly. typeConversion repeats several of
     * them as literals in its CIMProperty constructors, so a rename has to change both places.
     */
    private static final String CPN_KEYWORDS               = "Keywords";
    private static final String CPN_SERVICEURL             = "ServiceURL";
    private static final String CPN_STARTUPCONDITIONS      = "StartupConditions";
    private static final String CPN_STARTUPPARAMETERS      = "StartupParameters";
    private static final String CPN_SYSTEMCREATIONCLASSNAME= "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME             = "SystemName";
    private static final String CPN_CREATIONCLASSNAME      = "CreationClassName";
    private static final String CPN_NAME                   = "Name";
    private static final String CPN_PRIMARYOWNERNAME       = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT    = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE              = "StartMode";
    private static final String CPN_STARTED                = "Started";
    private static final String CPN_ENABLEDSTATE           = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE      = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE         = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT         = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE  = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE            = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS      = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS     = "StatusDescriptions";
    private static final String CPN_STATUS                 = "Status";
    private static final String CPN_HEALTHSTATE            = "HealthState";
    private static final String CPN_INSTANCEID             = "InstanceID";
    private static final String CPN_CAPTION                = "Caption";
    private static final String CPN_DESCRIPTION            = "Description";
    private static final String CPN_ELEMENTNAME            = "ElementName";


    /*  C O N S T R U C T O R  */
	public NetworkService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// If this uses the WSMAN client, the instance needs to be post-processed...
		if(pWBEMClient.toString().contains("WSManClient")) {
			// The WS-Man client returns these values as Strings, so a converted copy is built
			// here. typeConversion ends by calling setCIMInstance itself, so each branch stores
			// exactly one instance and the raw WS-Man instance is not kept.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	* Return the CIM schema version. ie: 2.7.0
	* 
	* @return The CIM schema version.
	*/
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	* Returns the key property names used to uniquely identify this CIM object.
	* 
	* @return The key property names.
	*/
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	* Sets the KEYWORDS property.
	*
	* @param pKeywords - The keywords property.
	* @throws IllegalArgumentException Thrown if the value is invalid
	*/
	public void setKeywords(String[] pKeywords) throws IllegalArgumentException
	{
		// Null is rejected before the base class is touched, so a failed call leaves the instance
		// unchanged. An empty array is accepted.
		if(pKeywords == null)
		{
			throw new IllegalArgumentException();
		}
		// The data type passed here must match the property's CIM type, or the stored property
		// would not match what the getter casts to.
		setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
	}

	/**
	* Returns the KEYWORDS property.
	* 
	* @return The keywords property.
	*/
	public String[] getKeywords()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
	}

	/**
	* Sets the SERVICEURL property.
	* 
	* @param pServiceURL The service URL property.
	* @throws IllegalArgumentException Thrown if the value is invalid
	*/
	public void setServiceURL(String pServiceURL) throws IllegalArgumentException
	{
		if(pServiceURL == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
	}

	/**
	* Returns the SERVICEURL property.
	* 
	* @return The service URL property.
	*/
	public String getServiceURL()
	{
		// Returns null when the instance carries no value for this property.
		return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
	}

	/**
	* Sets the STARTUPCONDITIONS property.
	* 
	* @param pStartupConditions The startup conditions property.
	* @throws IllegalArgumentException Thrown if the value is invalid
	*/
	public void setStartupConditions(String[] pStartupConditions) throws IllegalArgumentException
	{
		if(pStartupConditions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
	}

	/**
	* Returns the STARTUPCONDITIONS property.
	* 
	* @return The startup conditions property.
	*/
	public String[] getStartupConditions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
	}

	/**
	* Sets the STARTUPPARAMETERS property.
	* 
	* @param pStartupParameters The startup parameters property.
	* @throws IllegalArgumentException Thrown if the value is invalid
	*/
	public void setStartupParameters(String[] pStartupParameters) throws IllegalArgumentException
	{
		if(pStartupParameters == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
	}
	/**
	* Returns the STARTUPPARAMETERS property.
	* 
	* @return The startup parameters property.
	*/
	public String[] getStartupParameters()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
	}

	/**
	* Key: The name of the class of the scoping system.
	* 
	* @param pSystemCreationClassName The system creation class name.
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		// Key property: a change here only affects the instance's value. The object path key
		// binding is rebuilt only in typeConversion.
		if(pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	* Key: The name of the class of the scoping system.
	* 
	* @return The system creation class name.
	*/
	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	* Key: The name of the scoping system.
	* 
	* @param pSystemName The system name.
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if(pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	* Key: The name of the scoping system.
	* 
	* @return The system name.
	*/
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	* Key: CreationClassName indicates the name of the class or the subclass
	* used in the creation of an instance. When used with the other key
	* properties of this class, this property allows all instances of this
	* class and its subclasses to be uniquely identified.
	* 
	* @param pCreationClassName The creation class name
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if(pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	* Key: CreationClassName indicates the name of the class or the subclass
	* used in the creation of an instance. When used with the other key
	* properties of this class, this property allows all instances of this
	* class and its subclasses to be uniquely identified.
	* 
	* @return The creation class name
	*/
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	* Key: The Name property uniquely identifies the Service and provides an
	* indication of the functionality managed by this Service.
	* 
	* @param pName The name
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setName(String pName) throws IllegalArgumentException
	{
		if(pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	* Key: The Name property uniquely identifies the Service and provides an
	* indication of the functionality managed by this Service.
	* 
	* @return The name
	*/
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	* Sets the PRIMARYOWNERNAME property.
	* 
	* @param pPrimaryOwnerName The primary owner name
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if(pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/**
	* Returns the PRIMARYOWNERNAME property.
	* 
	* @return The primary owner name
	*/
	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	* Sets the PRIMARYOWNERCONTACT property.
	* 
	* @param pPrimaryOwnerContact The primary owner contact
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if(pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/**
	* Returns the PRIMARYOWNERCONTACT property.
	* 
	* @return The primary owner contact
	*/
	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	* Sets the STARTMODE property.
	* 
	* @param  pStartMode Start mode
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if(pStartMode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	* Returns the STARTMODE property.
	* 
	* @return  the start mode
	*/
	public String getStartMode()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	* The STARTED default value is TRUE if this service is always operating.
	* It can be FALSE when the service has been explicitly stopped or when
	* there has been a failure and it is not operating.
	* 
	* @param  pStarted Started indicator
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if(pStarted == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	* The STARTED default value is TRUE if this service is always operating.
	* It can be FALSE when the service has been explicitly stopped or when
	* there has been a failure and it is not operating.
	* 
	* @return  Started indicator
	*/
	public Boolean getStarted()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	* The ENABLEDSTATE indicates the nominal operational and administrative
	* states of the Service. A Service does not have to be explicitly started
	* or stopped to be enabled. For example, Services are enabled, even when
	* not in the Started state, if they can provide a requested outcome. The
	* EnabledState property provides information about the operational and
	* availability status of the Service (for example Running, In Test).
	* RequestedState represents any externally established state
	* (Unknown, Enabled, Disabled, Shut Down).
	* 
	* @param  pEnabledState Enabled state
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		// No range or enumeration check is made. Any UnsignedInteger16 from 0 to 65535 is stored.
		if(pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	* The ENABLEDSTATE indicates the nominal operational and administrative
	* states of the Service. A Service does not have to be explicitly started
	* or stopped to be enabled. For example, Services are enabled, even when
	* not in the Started state, if they can provide a requested outcome. The
	* EnabledState property provides information about the operational and
	* availability status of the Service (for example Running, In Test).
	* RequestedState represents any externally established state
	* (Unknown, Enabled, Disabled, Shut Down).
	*
	* @return  the enabled state
	*/
	public UnsignedInteger16 getEnabledState()
	{
		// On WS-Man instances this value is already an UnsignedInteger16, or null if the server
		// text did not parse.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	* A string that describes the enabled state of the Service when the
	* EnabledState property is set to 1 (\"Other\").
	* 
	* @param  pOtherEnabledState Other enabled state
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if(pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	/**
	* A string that describes the enabled state of the Service when the
	* EnabledState property is set to 1 (\"Other\").
	* 
	* @return  the other enabled state
	*/
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	* The REQUESTEDSTATE property indicates the last requested or desired
	* state for the Service irrespective of the mechanism through which it
	* was requested. The actual state of the Service is represented by
	* EnableState.
	* This property is provided to compare the last requested and current
	* enabled or disabled states.
	* 
	* @param  pRequestedState Requested state
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if(pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	* The REQUESTEDSTATE property indicates the last requested or desired
	* state for the Service irrespective of the mechanism through which it
	* was requested. The actual state of the Service is represented by
	* EnableState.
	* This property is provided to compare the last requested and current
	* enabled or disabled states.
	* 
	* @return  the requested state
	*/
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	* An enumerated value indicating an administratively established default
	* value for the initial EnabledState of an element. Refer to the
	* EnabledState property description for explanations of the values in
	* this property.
	* 
	* @param  pEnabledDefault Enabled default
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if(pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	* An enumerated value indicating an administratively established default
	* value for the initial EnabledState of an element. Refer to the
	* EnabledState property description for explanations of the values in
	* this property.
	* 
	* @return  the enabled default
	*/
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	* Sets the time of the last state change.
	* 
	* @param  pTimeOfLastStateChange TimeOfLastStateChange
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if(pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	* Returns the time of the last state change.
	* 
	* @return  the time of last state change
	*/
	public CIMDateTime getTimeOfLastStateChange()
	{
		// On WS-Man instances typeConversion stores a CIMDateTimeAbsolute here, which satisfies
		// this cast.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	* A datetime value indicating when the object was installed. A lack of a
	* value does not indicate that the object is not installed.
	* 
	* @param  pInstallDate Install date
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if(pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	* A datetime value indicating when the object was installed. A lack of a
	* value does not indicate that the object is not installed.
	* 
	* @return  the install date
	*/
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	* Indicates the current statuses of the element. Various operational
	* statuses are defined. Many of the enumeration values are self-explanatory.
	* However, a few are not and are described here in more detail.
	* <p>
	* \"Stressed\" indicates that the element is functioning, but needs
	* attention. Examples of \"Stressed\" states are overload, overheated,
	* etc.
	* \"Predictive Failure\" indicates that an element is functioning
	* properly but predicting a failure in the near future.
	* \"In Service\" describes an element being configured, maintained,
	* cleaned, or otherwise administered.
	* \"No Contact\" indicates that the monitoring system has knowledge of
	* this element, but has never been able to establish communications with
	* it.
	* \"Lost Communication\" indicates that the ManagedSystemElement is known
	* to exist and has been contacted successfully in the past, but is
	* currently unreachable.
	* \"Stopped\" and \"Aborted\" are similar, although the former implies a
	* clean and orderly stop, while the latter implies an abrupt stop where
	* the state and configuration of the element might need to be updated.
	* <p>
	* 
	* @param  pOperationalStatus Operational status
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if(pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		// The array is stored as given. Keeping StatusDescriptions the same length and order is
		// left to the caller.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	* Indicates the current statuses of the element. Various operational
	* statuses are defined. Many of the enumeration values are self-explanatory.
	* However, a few are not and are described here in more detail.
	* <p>
	* \"Stressed\" indicates that the element is functioning, but needs
	* attention. Examples of \"Stressed\" states are overload, overheated,
	* etc.
	* \"Predictive Failure\" indicates that an element is functioning
	* properly but predicting a failure in the near future.
	* \"In Service\" describes an element being configured, maintained,
	* cleaned, or otherwise administered.
	* \"No Contact\" indicates that the monitoring system has knowledge of
	* this element, but has never been able to establish communications with
	* it.
	* \"Lost Communication\" indicates that the ManagedSystemElement is known
	* to exist and has been contacted successfully in the past, but is
	* currently unreachable.
	* \"Stopped\" and \"Aborted\" are similar, although the former implies a
	* clean and orderly stop, while the latter implies an abrupt stop where
	* the state and configuration of the element might need to be updated.
	* <p>
	* 
	* @return  the Operational status
	*/
	public UnsignedInteger16[] getOperationalStatus()
	{
		// For WS-Man instances this may be a one-element array built from a single String value.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	* The STATUSDESCRIPTIONS array value is in one to one correspondence with
	* the values specified in the OperationalStatus property.
	* Note: The two arrays should be managed as a single property whose
	* value is altered by changing either array. Note the ArrayType
	* qualifier on OperationStatus. The qualifier's value should
	* be \"Indexed\", and the MappedStrings qualifier should be set to
	* \"OperationStatus\".
	* 
	* @param  pStatusDescriptions Status descriptions
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if(pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	* The STATUSDESCRIPTIONS array value is in one to one correspondence with
	* the values specified in the OperationalStatus property.
	* Note: The two arrays should be managed as a single property whose
	* value is altered by changing either array. Note the ArrayType
	* qualifier on OperationStatus. The qualifier's value should
	* be \"Indexed\", and the MappedStrings qualifier should be set to
	* \"OperationStatus\".
	* 
	* @return  the status descriptions
	*/
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	* A string indicating the current status of the object. Various
	* operational and non-operational statuses are defined. This
	* property is deprecated in lieu of OperationalStatus, which includes the
	* extended status \"Stopping\" and is a multi-valued property.
	* 
	* @param  pStatus Status
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if(pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	* A string indicating the current status of the object. Various
	* operational and non-operational statuses are defined. This
	* property is deprecated in lieu of OperationalStatus, which includes the
	* extended status \"Stopping\" and is a multi-valued property.
	* 
	* @return  the status
	*/
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	* Enumeration indicating the current health of the Service. A Service
	* is composed from Service components and LogicalElements as defined by
	* the Component and ServiceAccessBySAP associations respectively,
	* and supported by its SystemResources. HealthState is an aggregation
	* or rollup of all HealthState information for a particular Service.
	* For example, if any component or logical aspect of the Service is
	* \"Major Failure\" (but no element is in worse condition), then the
	* Service's HealthState property is set to \"Major Failure\".
	* Note the Service's HealthState does not take into account the health
	* of its SystemResources. A Service can be operational and healthy while
	* its SystemResources are \"Major Failure\". Any consumers of such information
	* should aggregate HealthState from a Service and its SystemResources.
	* 
	* @param  pHealthState Health state
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if(pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	* Enumeration indicating the current health of the Service. A Service
	* is composed from Service components and LogicalElements as defined by
	* the Component and ServiceAccessBySAP associations respectively,
	* and supported by its SystemResources. HealthState is an aggregation
	* or rollup of all HealthState information for a particular Service.
	* For example, if any component or logical aspect of the Service is
	* \"Major Failure\" (but no element is in worse condition), then the
	* Service's HealthState property is set to \"Major Failure\".
	* Note the Service's HealthState does not take into account the health
	* of its SystemResources. A Service can be operational and healthy while
	* its SystemResources are \"Major Failure\". Any consumers of such information
	* should aggregate HealthState from a Service and its SystemResources.
	* 
	* @return  the health state
	*/
	public UnsignedInteger16 getHealthState()
	{
		// Null when the server value was missing or did not parse as a 16-bit unsigned number.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	* An opaque and unique id for the service within a particular system.
	* THe InstanceID may contain a namespace designator.
	* 
	* @param  pInstanceID The instance id
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	* An opaque and unique id for the service within a particular system.
	* THe InstanceID may contain a namespace designator.
	* 
	* @return  The instance id
	*/
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	* The CAPTION property is a short text description of the object.
	* 
	* @param  pCaption The caption
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	* The CAPTION property is a short text description of the object.
	* 
	* @return  The caption
	*/
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	* The DESCRIPTION property provides a textual description of the object.
	* 
	* @param  pDescription The description
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	* The DESCRIPTION property provides a textual description of the object.
	* 
	* @return  The description
	*/
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	* A user-friendly name for the object. This property allows each instance
	* to define a user-friendly name in addition to other key identifiers.
	* If a user-friendly name is not provided, the object name may be
	* displayed.
	* 
	* @param  pElementName The element name
	* @throws IllegalArgumentException Thrown if the value is null
	*/
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	* A user-friendly name for the object. This property allows each instance
	* to define a user-friendly name in addition to other key identifiers.
	* If a user-friendly name is not provided, the object name may be
	* displayed.
	* 
	* @return  The element name
	*/
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	* Does nothing.
	* 
	* @param pHandle The provider handle
	*/
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 *  The following methods and type conversion was required for NetworkService. 
	 *  the OperationalStatus attribute is a String (should be UnsignedInteger16[]) as the
	 *  WS-Man client is converting the incoming XML to java String, not UnsignedInteger16[].
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance) {
		
		// Create the property list and derive the new Instance using the derived properties
		CIMProperty<?>[] propList = {
				// convert Boolean properties to Boolean from String
				new CIMProperty<Boolean>("Started", CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_STARTED)),
				// convert UnsignedInteger16 properties to UnsignedInteger16 from String
				new CIMProperty<UnsignedInteger16>("EnabledState", CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>("EnabledDefault", CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				// convert CIMDateTimeAbsolute properties to CIMDateTimeAbsolute from String
				new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange", CIMDataType.DATETIME_T, 
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T, 
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				// convert UnsignedInteger16[] properties to UnsignedInteger16[] from String[]
				new CIMProperty<Object>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue
																	(pInstance, CPN_OPERATIONALSTATUS)),
				// convert UnsignedInteger16 properties to UnsignedInteger16 from String
				new CIMProperty<Object>("HealthState", CIMDataType.UINT16_T, this.getUnsignedInteger16Value
																	(pInstance, CPN_HEALTHSTATE)),
				// convert String[] properties to String[] from String
				new CIMProperty<String[]>("Keywords", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
				new CIMProperty<String[]>("StartupConditions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
				new CIMProperty<String[]>("StartupParameters", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
				new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// deriveInstance returns a new instance and leaves pInstance as it was. That is why the
		// key values below are still read from pInstance. A property that was missing or failed to
		// convert goes in with a null value, not its raw string.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Now the ObjectPath Key Bindings need to be updated
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>("Name", CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_NAME))
		};
		
		// Create a new ObjectPath & use it to derive & set the CIMInstance in the base class 
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps the scheme, host, port, namespace, object name and XML schema name of
		// the original and replaces only the key bindings. The cast is unchecked because keyProps
		// is a plain CIMProperty<?>[], which is why the method carries @SuppressWarnings.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
		op.getNamespace(), op.getObjectName(), (CIMProperty<String>[])keyProps, op.getXmlSchemaName());

		// Use the derived ObjectPath to derive & set the CIMInstance in the base class
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/** convert to String */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// An absent property yields null, the same result as a failed conversion, so callers
		// cannot tell the two apart.
		if(null != property) {
			try {
				// A key value that is not a String fails this cast and gives null. That null then
				// becomes the key binding in the rebuilt object path.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}	
		}
		return propertyValue;
	}
	
	/** convert to Boolean from String */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		// Stays null when the property is absent or its value cannot be cast.
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// May not always convert from xml String to Boolean!  Defer it for later
			// Check to see if its already a Boolean, if not convert it from String
			if( property.getValue() instanceof Boolean ) {	
				propertyValue = (Boolean)property.getValue();
			} else {
				// A value that is neither Boolean nor String fails the cast. The stack trace is
				// printed and null is returned, so conversion never throws out of the constructor.
				try {
					String strValue = (String)property.getValue();
					// new Boolean(String) is true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" and "1" give false. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}	
		}
		return propertyValue;
	}

	/** convert to UnsignedInteger16 from String */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// May not always convert from xml String to UnsignedInteger16!  Defer it for later
			// Check to see if its already a UnsignedInteger16, if not convert it from String
			if( property.getValue() instanceof UnsignedInteger16 ) {	
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The text must be a decimal number from 0 to 65535. "70000" or "ok" throws,
					// the throw is caught, and the property ends up null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}	
		}
		return propertyValue;
	}
	
	/** convert to CIMDateTimeAbsolute from String */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// May not always convert from xml String to CIMDateTimeAbsolute!  Defer it for later
			// Check to see if its already a CIMDateTimeAbsolute, if not convert it from String
			if( property.getValue() instanceof CIMDateTimeAbsolute ) {	
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Only a String in the CIM absolute datetime format parses. An interval value
					// is not a CIMDateTimeAbsolute and is not a String either, so it fails the
					// cast and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}	
		}
		return propertyValue;
	}
	/** convert to UnsignedInteger16[] from String[] */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		// Stays null when the property is absent or neither shape can be converted.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// May not always convert from xml String[] to UnsignedInteger16[]!  Defer it for later
			// Check to see if its already a UnsignedInteger16[], if not convert it from String[]
			if( property.getValue() instanceof UnsignedInteger16[] ) {	
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// A String[] is converted element by element, so {"2", "6"} becomes {2, 6} and
					// an empty array stays empty.
					if( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null ) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// For some reason it is a String object, even though it should be an UnsignedInteger16[] !!!
						// So increase the size to fit a single object of UnsignedInteger16 to avoid an Exception.
						String strValue = (String)property.getValue();
						// A single String such as "2" is wrapped as a one-element array {2}, so
						// callers of getOperationalStatus always get an array, never a bare value.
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


  /*
   *  M E T H O D S 
   */
	
	   /**
	    * Method - StartService
	    */
	   @SuppressWarnings("unchecked")
	   public UnsignedInteger32 startService() throws WBEMException
	   {
	       try { 
           CIMArgument<?>[] inParams = null;
	         CIMArgument<?>[] outParams = null;
	         
	         Object obj = null;
	         // StartService takes no input arguments, and no output arguments are read back.
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService", inParams,outParams);
	         // The return code must be an UnsignedInteger32. Any other type fails this cast and is
	         // reported through the catch below.
	         return (UnsignedInteger32)obj;

	       }catch (Throwable t) {
					   // Every failure, including a WBEMException from the client or a wrong
					   // return type, surfaces as a WBEMException with code 1.
					   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	       }
	   }// end method

	   /**
	    * Method - StopService
	    */
	   @SuppressWarnings("unchecked")
	   public UnsignedInteger32 stopService() throws WBEMException
	   {
	       try { 
           CIMArgument<?>[] inParams = null;
	         CIMArgument<?>[] outParams = null;
	         
	         Object obj = null;
	         // Same call shape as startService, addressed to the instance's current object path.
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService", inParams,outParams);
	         return (UnsignedInteger32)obj;
	         
	       }catch (Throwable t) {
					   // As in startService, every failure is reported as WBEMException code 1.
					   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	       }
	   }// end method

	   /**
	    * Method - RequestStateChange
	    */
	   @SuppressWarnings("unchecked")
	   public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod  ) throws WBEMException
	   {
	       try { 
           CIMArgument<?>[] inParams = {
               new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
               new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
           };
	         CIMArgument<?>[] outParams = null;
	         
	         Object obj = null;
	         // The call is made against the object path stored in this instance, which for WS-Man
	         // is the rebuilt path from typeConversion.
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams,outParams);
	         return (UnsignedInteger32)obj;
	         
	       }catch (Throwable t) {
					   // As in startService, every failure is reported as WBEMException code 1.
					   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	       }
	   }// end method

}
