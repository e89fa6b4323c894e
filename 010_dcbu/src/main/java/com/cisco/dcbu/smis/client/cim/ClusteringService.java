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
 * Typed view of a ClusteringService CIM instance. Every accessor reads or writes one property of
 * mCimInstance by the name in the matching CPN_ constant, so a changed constant points its
 * accessor at a different property.
 */
public class ClusteringService extends CIMBase implements CIM_ClusteringService
{
	/* Class Version */
	private static final String mClassVersion = "2.8.0";

	/* Key Property Names */
	private static final String[] mKeys = new String[]
	{
		  "SystemCreationClassName",  "SystemName",  "CreationClassName",  "Name"
	};

	/* Property Names */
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
	 * The superclass receives the raw instance first. The branch below then sets it again, either
	 * as a converted derivation or as the same instance.
	 */
	public ClusteringService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// The transport is recognised only by the text of the client's toString. Instances from a
		// client whose string contains "WSManClient" may not hold the types the getters cast to,
		// so they are converted. Any other client's instance is kept exactly as received.
		if(pWBEMClient.toString().contains("WSManClient")) {
			//Do type conversion
			typeConversion(pCIMInstance);
		} else {
			//In the CIMInstance parameter, all the properties might not be populated
			setCIMInstance(pCIMInstance);
		}

	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	    /**
	    * Provides list of all KeyPropertyNames.
	    */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	    /**
	    * Set the property value for SystemCreationClassName. It has to be a Key property.
	    *
	    * A string that uniquely identifies the creation class name of the system that hosts this service.
	    *
	    * @param  pSystemCreationClassName Value to be set for SystemCreationClassName
	    *
	    * @throws IllegalArgumentException When  pSystemCreationClassName is set with null value
	    */
	public void setSystemCreationClassName(String  pSystemCreationClassName)
		throws IllegalArgumentException
	{
		// Null is rejected before the instance is touched, so no setter can clear a property. An
		// empty string is accepted.
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		// The declared CIM type travels with the value. It should agree with the type
		// typeConversion gives the same property, here STRING_T for all four keys.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T , (pSystemCreationClassName));
	}

	    /**
	    * Get the property value for SystemCreationClassName. It has to be a Key property.
	    *
	    * A string that uniquely identifies the creation class name of the system that hosts this service.
	    *
	    */
	public String getSystemCreationClassName()
	{
		return (String )mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	    /**
	    * Set the property value for SystemName. It has to be a Key property.
	    *
	    * A string that uniquely identifies the name of the system that hosts this service.
	    *
	    * @param  pSystemName Value to be set for SystemName
	    *
	    * @throws IllegalArgumentException When  pSystemName is set with null value
	    */
	public void setSystemName(String  pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T , (pSystemName));
	}

	    /**
	    * Get the property value for SystemName. It has to be a Key property.
	    *
	    * A string that uniquely identifies the name of the system that hosts this service.
	    *
	    */
	public String getSystemName()
	{
		return (String )mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	    /**
	    * Set the property value for CreationClassName. It has to be a Key property.
	    *
	    * A string that isolates the instances of the different Service subclasses from each other, usually by identifying the class name of the concrete subclass in an instance of a subclass.
	    *
	    * @param  pCreationClassName Value to be set for CreationClassName
	    *
	    * @throws IllegalArgumentException When  pCreationClassName is set with null value
	    */
	public void setCreationClassName(String  pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T , (pCreationClassName));
	}

	    /**
	    * Get the property value for CreationClassName. It has to be a Key property.
	    *
	    * A string that isolates the instances of the different Service subclasses from each other, usually by identifying the class name of the concrete subclass in an instance of a subclass.
	    *
	    */
	public String getCreationClassName()
	{
		return (String )mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	    /**
	    * Set the property value for Name. It has to be a Key property.
	    *
	    * The inherited Name serves as key of a service instance in an enabling environment.
	    *
	    * @param  pName Value to be set for Name
	    *
	    * @throws IllegalArgumentException When  pName is set with null value
	    */
	public void setName(String  pName)
		throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T , (pName));
	}

	    /**
	    * Get the property value for Name. It has to be a Key property.
	    *
	    * The inherited Name serves as key of a service instance in an enabling environment.
	    *
	    */
	public String getName()
	{
		return (String )mCimInstance.getPropertyValue(CPN_NAME);
	}

	    /**
	    * Set the property value for PrimaryOwnerName.
	    *
	    * The name of the primary system owner. The system owner is responsible for modification, discontinuation and monitoring on the service.
	    *
	    * @param  pPrimaryOwnerName Value to be set for PrimaryOwnerName
	    *
	    * @throws IllegalArgumentException When  pPrimaryOwnerName is set with null value
	    */
	public void setPrimaryOwnerName(String  pPrimaryOwnerName)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T , (pPrimaryOwnerName));
	}

	    /**
	    * Get the property value for PrimaryOwnerName.
	    *
	    * The name of the primary system owner. The system owner is responsible for modification, discontinuation and monitoring on the service.
	    *
	    */
	public String getPrimaryOwnerName()
	{
		return (String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	    /**
	    * Set the property value for PrimaryOwnerContact.
	    *
	    * The contact information of the of the primary system owner.
	    *
	    * @param  pPrimaryOwnerContact Value to be set for PrimaryOwnerContact
	    *
	    * @throws IllegalArgumentException When  pPrimaryOwnerContact is set with null value
	    */
	public void setPrimaryOwnerContact(String  pPrimaryOwnerContact)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T , (pPrimaryOwnerContact));
	}

	    /**
	    * Get the property value for PrimaryOwnerContact.
	    *
	    * The contact information of the of the primary system owner.
	    *
	    */
	public String getPrimaryOwnerContact()
	{
		return (String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	    /**
	    * Set the property value for StartMode.
	    *
	    * Enumeration indicating possible start modes for a service.
	    *
	    * @param  pStartMode Value to be set for StartMode
	    *
	    * @throws IllegalArgumentException When  pStartMode is set with null value
	    */
	public void setStartMode(String  pStartMode)
		throws IllegalArgumentException
	{
		if (pStartMode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T , (pStartMode));
	}

	    /**
	    * Get the property value for StartMode.
	    *
	    * Enumeration indicating possible start modes for a service.
	    *
	    */
	public String getStartMode()
	{
		return (String )mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	    /**
	    * Set the property value for Started.
	    *
	    * A boolean indicating whether the service has been started (TRUE) or stopped (FALSE).
	    *
	    * @param  pStarted Value to be set for Started
	    *
	    * @throws IllegalArgumentException When  pStarted is set with null value
	    */
	public void setStarted(Boolean  pStarted)
		throws IllegalArgumentException
	{
		if (pStarted == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T , (pStarted));
	}

	    /**
	    * Get the property value for Started.
	    *
	    * A boolean indicating whether the service has been started (TRUE) or stopped (FALSE).
	    *
	    */
	public Boolean getStarted()
	{
		// The cast needs a stored Boolean. A WS-Management instance gets one from typeConversion;
		// any other instance must already hold one, or this throws ClassCastException.
		return (Boolean )mCimInstance.getPropertyValue(CPN_STARTED);
	}

	    /**
	    * Set the property value for EnabledState.
	    *
	    * Indicates the enabled and disabled states of an element.
	    *
	    * @param  pEnabledState Value to be set for EnabledState
	    *
	    * @throws IllegalArgumentException When  pEnabledState is set with null value
	    */
	public void setEnabledState(UnsignedInteger16  pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

		// UnsignedInteger16 already confines the value to 0..65535, so only null needs rejecting.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T , (pEnabledState));
	}

	    /**
	    * Get the property value for EnabledState.
	    *
	    * Indicates the enabled and disabled states of an element.
	    *
	    */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	    /**
	    * Set the property value for OtherEnabledState.
	    *
	    * String describes the enabled state of the element when the EnabledState property is set to 'Other'.
	    *
	    * @param  pOtherEnabledState Value to be set for OtherEnabledState
	    *
	    * @throws IllegalArgumentException When  pOtherEnabledState is set with null value
	    */
	public void setOtherEnabledState(String  pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T , (pOtherEnabledState));
	}

	    /**
	    * Get the property value for OtherEnabledState.
	    *
	    * String describes the enabled state of the element when the EnabledState property is set to 'Other'.
	    *
	    */
	public String getOtherEnabledState()
	{
		return (String )mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	    /**
	    * Set the property value for RequestedState.
	    *
	    * RequestedState is an integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested.
	    *
	    * @param  pRequestedState Value to be set for RequestedState
	    *
	    * @throws IllegalArgumentException When  pRequestedState is set with null value
	    */
	public void setRequestedState(UnsignedInteger16  pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T , (pRequestedState));
	}

	    /**
	    * Get the property value for RequestedState.
	    *
	    * RequestedState is an integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested.
	    *
	    */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	    /**
	    * Set the property value for EnabledDefault.
	    *
	    * An enumerated integer indicating the default requested state of the element when it is started.
	    *
	    * @param  pEnabledDefault Value to be set for EnabledDefault
	    *
	    * @throws IllegalArgumentException When  pEnabledDefault is set with null value
	    */
	public void setEnabledDefault(UnsignedInteger16  pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T , (pEnabledDefault));
	}

	    /**
	    * Get the property value for EnabledDefault.
	    *
	    * An enumerated integer indicating the default requested state of the element when it is started.
	    *
	    */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	    /**
	    * Set the property value for TimeOfLastStateChange.
	    *
	    * Time when the state was last changed.
	    *
	    * @param  pTimeOfLastStateChange Value to be set for TimeOfLastStateChange
	    *
	    * @throws IllegalArgumentException When  pTimeOfLastStateChange is set with null value
	    */
	public void setTimeOfLastStateChange(CIMDateTime  pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}

		// Any CIMDateTime is accepted here, including an interval, while typeConversion keeps only
		// absolute values for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T , (pTimeOfLastStateChange));
	}

	    /**
	    * Get the property value for TimeOfLastStateChange.
	    *
	    * Time when the state was last changed.
	    *
	    */
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime )mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	    /**
	    * Set the property value for InstallDate.
	    *
	    * InstallDate is a datetime value indicating when the service was first installed.
	    *
	    * @param  pInstallDate Value to be set for InstallDate
	    *
	    * @throws IllegalArgumentException When  pInstallDate is set with null value
	    */
	public void setInstallDate(CIMDateTime  pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T , (pInstallDate));
	}

	    /**
	    * Get the property value for InstallDate.
	    *
	    * InstallDate is a datetime value indicating when the service was first installed.
	    *
	    */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime )mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	    /**
	    * Set the property value for OperationalStatus.
	    *
	    * Indicates the current status(es) of the element. Various operational and non- operational statuses are defined. Operational statuses are "OK", "Degraded", "Impacted" and "n/a". "OK" indicates the element is functioning normally. "Degraded" indicates the element is functioning, but not at full -- fullness is defined in the element specification. For example, a network connection is operating at lower bandwidth. The element may be operational, but performing in a diminished capacity. "Impacted" means an element is not functioning, but not due to a fatal error. For example, elements that are "Degraded" or "Impacted" should provide indications of what hardest been impacted or what is Degraded. This information can be provided by CIM_AssociatedStatusInfo, if needed. If the operational status is "Impacted" or "Degraded", then the CIM_AssociatedStatusInfo association may be instantiated to identify the source of the problem. Non-Operational statuses include "Stopped", "In Service", "Dormant", "Supporting Entity in Error" and "Completed". "Stopped" indicates the element has been halted. For instance, a job could be stopped and could be restarted. "In Service" indicates the element is being installed or serviced and cannot be used. "Dormant" indicates that the element is inactive or quiesced. "Supporting Entity in Error" indicates that this element may be "OK", but that another element, on which it is dependent, is in error. An example is a network service or endpoint that cannot function due to lower layer networking problems. "Completed" indicates the element has completed its operation. This value should be combined with either OK, Error, or Degraded to indicate if the completion was normal, caused an error, or degraded. Note that this value is typically associated with Jobs or Activities.
	    *
	    * @param  pOperationalStatus Value to be set for OperationalStatus
	    *
	    * @throws IllegalArgumentException When  pOperationalStatus is set with null value
	    */
	public void setOperationalStatus(UnsignedInteger16  pOperationalStatus [])
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}

		// Only a null array is rejected. An empty array, or one holding null elements, is passed
		// on.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T , (pOperationalStatus));
	}

	    /**
	    * Get the property value for OperationalStatus.
	    *
	    * Indicates the current status(es) of the element. Various operational and non- operational statuses are defined. Operational statuses are "OK", "Degraded", "Impacted" and "n/a". "OK" indicates the element is functioning normally. "Degraded" indicates the element is functioning, but not at full -- fullness is defined in the element specification. For example, a network connection is operating at lower bandwidth. The element may be operational, but performing in a diminished capacity. "Impacted" means an element is not functioning, but not due to a fatal error. For example, elements that are "Degraded" or "Impacted" should provide indications of what hardest been impacted or what is Degraded. This information can be provided by CIM_AssociatedStatusInfo, if needed. If the operational status is "Impacted" or "Degraded", then the CIM_AssociatedStatusInfo association may be instantiated to identify the source of the problem. Non-Operational statuses include "Stopped", "In Service", "Dormant", "Supporting Entity in Error" and "Completed". "Stopped" indicates the element has been halted. For instance, a job could be stopped and could be restarted. "In Service" indicates the element is being installed or serviced and cannot be used. "Dormant" indicates that the element is inactive or quiesced. "Supporting Entity in Error" indicates that this element may be "OK", but that another element, on which it is dependent, is in error. An example is a network service or endpoint that cannot function due to lower layer networking problems. "Completed" indicates the element has completed its operation. This value should be combined with either OK, Error, or Degraded to indicate if the completion was normal, caused an error, or degraded. Note that this value is typically associated with Jobs or Activities.
	    *
	    */
	public UnsignedInteger16[]  getOperationalStatus()
	{
		return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	    /**
	    * Set the property value for StatusDescriptions.
	    *
	    * Strings describing the various Operational Status (OperationalStatus) values. If 'Completed', or 'Dormant' is one of the Operational Status values, the CIM_AssociatedStatusInfo association or the CIM_StatusActivityCompleted indication should be provided to identify the nature of the error that has caused the element to stop. If 'Supporting Entity in Error' is an applicable value, the CIM_AssociatedStatusInfo association should be instantiated to identify the underlying cause.
	    *
	    * @param  pStatusDescriptions Value to be set for StatusDescriptions
	    *
	    * @throws IllegalArgumentException When  pStatusDescriptions is set with null value
	    */
	public void setStatusDescriptions(String  pStatusDescriptions [])
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T , (pStatusDescriptions));
	}

	    /**
	    * Get the property value for StatusDescriptions.
	    *
	    * Strings describing the various Operational Status (OperationalStatus) values. If 'Completed', or 'Dormant' is one of the Operational Status values, the CIM_AssociatedStatusInfo association or the CIM_StatusActivityCompleted indication should be provided to identify the nature of the error that has caused the element to stop. If 'Supporting Entity in Error' is an applicable value, the CIM_AssociatedStatusInfo association should be instantiated to identify the underlying cause.
	    *
	    */
	public String []  getStatusDescriptions()
	{
		return (String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	    /**
	    * Set the property value for Status.
	    *
	    * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded" and "Pred Fail". "Pred Fail" indicates that an element may be functioning properly but is predicting a failure in the near future. "Error" indicates an element is in an error state. Non-operational statuses can also be indicated. These are "Starting", "Stopping" and "Service". "Starting" and "Stopping" indicate that the element is in the process of going to an operational or a non-operational state, respectively. "Service" can apply during mapping of the element, when expensive cleanup is being done, or other times when the element is not dead but is not completely available either. In any case, it should be expected that the element will return to its operational state from "Service". This string has been deprecated in lieu of using the enumeration ("OK", "Error", "Degraded", "Unknown", "Pred Fail", "Starting", "Stopping", and "Service") defined in the property OperationalStatus.
	    *
	    * @param  pStatus Value to be set for Status
	    *
	    * @throws IllegalArgumentException When  pStatus is set with null value
	    */
	public void setStatus(String  pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T , (pStatus));
	}

	    /**
	    * Get the property value for Status.
	    *
	    * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded" and "Pred Fail". "Pred Fail" indicates that an element may be functioning properly but is predicting a failure in the near future. "Error" indicates an element is in an error state. Non-operational statuses can also be indicated. These are "Starting", "Stopping" and "Service". "Starting" and "Stopping" indicate that the element is in the process of going to an operational or a non-operational state, respectively. "Service" can apply during mapping of the element, when expensive cleanup is being done, or other times when the element is not dead but is not completely available either. In any case, it should be expected that the element will return to its operational state from "Service". This string has been deprecated in lieu of using the enumeration ("OK", "Error", "Degraded", "Unknown", "Pred Fail", "Starting", "Stopping", and "Service") defined in the property OperationalStatus.
	    *
	    */
	public String getStatus()
	{
		return (String )mCimInstance.getPropertyValue(CPN_STATUS);
	}

	    /**
	    * Set the property value for HealthState.
	    *
	    * Indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents.
	    *
	    * @param  pHealthState Value to be set for HealthState
	    *
	    * @throws IllegalArgumentException When  pHealthState is set with null value
	    */
	public void setHealthState(UnsignedInteger16  pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T , (pHealthState));
	}

	    /**
	    * Get the property value for HealthState.
	    *
	    * Indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents.
	    *
	    */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	    /**
	    * Set the property value for InstanceID.
	    *
	    * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. In order to ensure uniqueness within the NameSpace, the value of InstanceID SHOULD be constructed using the following 'preferred' algorithm: creation class name of class with most derived properties (class name of object)/creation class name of scoping object/creation class name of scoping id/primary key of class with most derived properties (primary key of object): Where : creation class name of class with most derived properties (class name of object) is the most derived Class Name <Class Name> creation class name of scoping object is the scoping object's Class Name <Class Name> creation class name of scoping id is the scoping CreationClassName <Creation Class Name> primary key of class with most derived properties (primary key of object) is the object's key properties as a comma separated list <key name>=<key value> [,<key name>=<key value>, ...] and with the following 'data encoding' rules: All non-alphanumeric characters are escaped using '#<HexacdecimalValue>' format (the '#' character is escaped). Strings are enclosed in double quotes "" ,and only double quotes inside the strings are escaped. DateTime values are enclosed in double quotes "" and represented as yyyymmddHHMMSS.mmmmmmsUUU, where yyyymmdd is the date, HHMMSS.mmmmmmsUUU is the time offset. Numeric key values are unquoted. Enumeration-typed values are appropriately converted to their numeric values (including 'MaxValue'). EXAMPLE: CIM_IPProtocolEndpoint/CIM_IPSubnet/CIM_DHCPService/192.168.001.001 for Name= 192.168.001.001 EXAMPLE: CIM_IPProtocolEndpoint/CIM_IPVSubnet/CIM_VLANService/37 for the key property Vlan=37 EXAMPLE: CIM_IPProtocolEndpoint/CIM_IPVASubnet/CIM_VLANService/strawberry for the key property Vlan=strawberry IMPORTANT NOTE : For the instance identified by InstanceID to be considered the same as an alternative representation of the instance recorded elsewhere (typically in the context of an Association instantiation), all property values of the two instances are required to be identical. If properties of the represented CIM object change over time (e.g. a Boolean property toggles state), either the earlier or the later recording must have an InstanceID whose property values match those of the representation or, as another option, the CIM object must have a new instance ID to denote the change.
	    *
	    * @param  pInstanceID Value to be set for InstanceID
	    *
	    * @throws IllegalArgumentException When  pInstanceID is set with null value
	    */
	public void setInstanceID(String  pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T , (pInstanceID));
	}

	    /**
	    * Get the property value for InstanceID.
	    *
	    * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. In order to ensure uniqueness within the NameSpace, the value of InstanceID SHOULD be constructed using the following 'preferred' algorithm: creation class name of class with most derived properties (class name of object)/creation class name of scoping object/creation class name of scoping id/primary key of class with most derived properties (primary key of object): Where : creation class name of class with most derived properties (class name of object) is the most derived Class Name <Class Name> creation class name of scoping object is the scoping object's Class Name <Class Name> creation class name of scoping id is the scoping CreationClassName <Creation Class Name> primary key of class with most derived properties (primary key of object) is the object's key properties as a comma separated list <key name>=<key value> [,<key name>=<key value>, ...] and with the following 'data encoding' rules: All non-alphanumeric characters are escaped using '#<HexacdecimalValue>' format (the '#' character is escaped). Strings are enclosed in double quotes "" ,and only double quotes inside the strings are escaped. DateTime values are enclosed in double quotes "" and represented as yyyymmddHHMMSS.mmmmmmsUUU, where yyyymmdd is the date, HHMMSS.mmmmmmsUUU is the time offset. Numeric key values are unquoted. Enumeration-typed values are appropriately converted to their numeric values (including 'MaxValue'). EXAMPLE: CIM_IPProtocolEndpoint/CIM_IPSubnet/CIM_DHCPService/192.168.001.001 for Name= 192.168.001.001 EXAMPLE: CIM_IPProtocolEndpoint/CIM_IPVSubnet/CIM_VLANService/37 for the key property Vlan=37 EXAMPLE: CIM_IPProtocolEndpoint/CIM_IPVASubnet/CIM_VLANService/strawberry for the key property Vlan=strawberry IMPORTANT NOTE : For the instance identified by InstanceID to be considered the same as an alternative representation of the instance recorded elsewhere (typically in the context of an Association instantiation), all property values of the two instances are required to be identical. If properties of the represented CIM object change over time (e.g. a Boolean property toggles state), either the earlier or the later recording must have an InstanceID whose property values match those of the representation or, as another option, the CIM object must have a new instance ID to denote the change.
	    *
	    */
	public String getInstanceID()
	{
		return (String )mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	    /**
	    * Set the property value for Caption.
	    *
	    * The Caption property is a short textual description of the object.
	    *
	    * @param  pCaption Value to be set for Caption
	    *
	    * @throws IllegalArgumentException When  pCaption is set with null value
	    */
	public void setCaption(String  pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T , (pCaption));
	}

	    /**
	    * Get the property value for Caption.
	    *
	    * The Caption property is a short textual description of the object.
	    *
	    */
	public String getCaption()
	{
		return (String )mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	    /**
	    * Set the property value for Description.
	    *
	    * The Description property provides a textual description of the object.
	    *
	    * @param  pDescription Value to be set for Description
	    *
	    * @throws IllegalArgumentException When  pDescription is set with null value
	    */
	public void setDescription(String  pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T , (pDescription));
	}

	    /**
	    * Get the property value for Description.
	    *
	    * The Description property provides a textual description of the object.
	    *
	    */
	public String getDescription()
	{
		return (String )mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	    /**
	    * Set the property value for ElementName.
	    *
	    * A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information. Note that the Name property of ManagedSystemElement is also defined as a user-friendly name. But, it is often subclassed to be a key. It is not reasonable that the same property can convey both identity and a user-friendly name, without being overloaded. Subclasses of ManagedSystemElement can decide to use Name as lalelled, or to augment it with the ElementName property as their user-friendly name output.
	    *
	    * @param  pElementName Value to be set for ElementName
	    *
	    * @throws IllegalArgumentException When  pElementName is set with null value
	    */
	public void setElementName(String  pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T , (pElementName));
	}

	    /**
	    * Get the property value for ElementName.
	    *
	    * A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information. Note that the Name property of ManagedSystemElement is also defined as a user-friendly name. But, it is often subclassed to be a key. It is not reasonable that the same property can convey both identity and a user-friendly name, without being overloaded. Subclasses of ManagedSystemElement can decide to use Name as lalelled, or to augment it with the ElementName property as their user-friendly name output.
	    *
	    */
	public String getElementName()
	{
		return (String )mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    /**
     * Does nothing; the handle is not stored.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Rebuilds the instance so its values match the casts in the typed getters. Eight non-string
     * properties are converted from whatever the client delivered. The four string keys are then
     * re-read into a fresh object path. A missing or unconvertible value becomes a property with a
     * null value, because each helper catches its own exceptions and returns null.
     */
    private void typeConversion(CIMInstance pInstance) {
		//The CIMInstance property types will be based on the datatypes specified in the MOF database
		//We want ClusteringService properties to be of their proper types as given in the spec
		
		CIMProperty<?> [] propList = new CIMProperty<?>[9]; 
		// Every one of the nine slots must be filled. If a property is added or removed here, the
		// array length must change with it, or a null slot is handed to deriveInstance.
		propList[0] = new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		propList[1] = new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[2] = new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[3] = new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));		
		// Both datetime properties keep only absolute values. An interval is neither a
		// CIMDateTimeAbsolute nor a String, so the helper yields null for it.
		propList[4] = new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[5] = new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));		
		propList[6] = new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[7] = new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[8] = new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
		// The derived instance carries the typed values, but its object path is still the incoming
		// one until the second derivation below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//Fix properties belonging to key CIMObjectPath
		CIMProperty<?> [] keyProps = new CIMProperty<?>[4]; 
		// Keys stay strings. A key whose value arrives as anything other than a String ends up
		// with a null value in the rebuilt path.
		keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[2] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		keyProps[3] = new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));

		// Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
		// are carried over from the incoming path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
													op.getHost(),
													op.getPort(), 
													op.getNamespace(),
													op.getObjectName(), 
													keyProps, 
													op.getXmlSchemaName());
		
		//Derive the new instance with revised CIMInstance with modified CIMObjectPath
		tempInst = tempInst.deriveInstance(derivedOP);
		// Stored last, so the held instance has both the typed properties and the rebuilt path.
		setCIMInstance(tempInst);
    }
    
    /**
     * Returns null when the property is absent or its value is not a String. The
     * ClassCastException is printed and not rethrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
    }

    /**
     * Accepts a Boolean or its text. Text goes through Boolean's string constructor, so only
     * "true" in any letter case gives TRUE: "TRUE" becomes true, while "yes" and "1" become false.
     * Null comes back when the property is absent, is present with a null value, or holds some
     * other type.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if (property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }
    
	/**
	 * Accepts an UnsignedInteger16 or its decimal text. Text that is not a number or lies outside
	 * 0..65535 makes the constructor throw, and the result stays null. For example, "2" becomes 2
	 * and "70000" becomes null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if (property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

    /**
     * Accepts a CIMDateTimeAbsolute or text in CIM datetime form. Text the constructor rejects
     * leaves the result null. So does any other value type, such as an interval, because the
     * String cast fails.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if (property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
	        		String strValue = (String) property.getValue();
	        		propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
        return propertyValue;
    }
    
    /**
     * Accepts an UnsignedInteger16 array, a String array converted element by element, or a single
     * String wrapped into a one-element array. An absent property, or a value of any other type,
     * gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if (property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null){
							// An empty string array yields an empty UnsignedInteger16 array, not
							// null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0;ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						//A single value is wrapped into a one-element array
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th){
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}    
    
    /**
     * Invokes the extrinsic AddNode method on this instance's path, passing pCS as the CS argument. Every
     * Throwable, including a ClassCastException when the result is not an UnsignedInteger32,
     * becomes a WBEMException with CIM_ERR_FAILED. The original cause is not attached. A null
     * result is returned as null.
     */
    public UnsignedInteger32 addNode(final CIMObjectPath pCS) 
    					throws WBEMException
    {
    	try {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("CS", new CIMDataType("CIM_ComputerSystem"), pCS) };
            CIMArgument<?>[] outParams = null; 
            Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddNode", inParams, outParams);

        	// A result of another type fails this cast and is reported through the catch below as
        	// CIM_ERR_FAILED.
        	return (UnsignedInteger32)obj;
    	} catch (Throwable t) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
    
    /**
     * Same invocation and error mapping as addNode, for EvictNode.
     */
    public UnsignedInteger32 evictNode(final CIMObjectPath pCS) 
    					throws WBEMException
    {
    	try {
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("CS", new CIMDataType("CIM_ComputerSystem"), pCS) };
            CIMArgument<?>[] outParams = null; 
            Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EvictNode", inParams, outParams);

        	return (UnsignedInteger32)obj;
    	} catch (Throwable t) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
    
	/**
	 * Same invocation and error mapping as addNode, for StartService.
	 */
	public UnsignedInteger32 startService() throws WBEMException
	{
    	try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null; 
            Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

        	return (UnsignedInteger32)obj;
    	} catch (Throwable t) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}

	/**
	 * Same invocation and error mapping as addNode, for StopService.
	 */
	public UnsignedInteger32 stopService() throws WBEMException
	{
    	try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null; 
            Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

        	return (UnsignedInteger32)obj;
    	} catch (Throwable t) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}

	/**
	 * Same invocation and error mapping as addNode, for RequestStateChange.
	 */
	public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState,
												final CIMObjectPath pJob,
												final CIMDateTime pTimeoutPeriod) 
										throws WBEMException
	{
    	try {
        	CIMArgument<?> [] inParams = {
        	    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
        	    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        	};
            CIMArgument<?>[] outParams = null; 
            Object obj = null;

	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

        	return (UnsignedInteger32)obj;
    	} catch (Throwable t) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}
	
}
