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

//++++++++++++++++++++++++++++++++++++++++++++++
/**
 * Life cycle of a particular security credential store. Security credentials can include
 * information such as SSL keys, Userids / Passwords, SNMP community strings, shared secrets
 * etc.
 */
//++++++++++++++++++++++++++++++++++++++++++++++
public class CredentialManagementService extends CIMBase implements CIM_CredentialManagementService
{
	// Class Version
	private static final String mClassVersion = "2.6.0";

	// Class Keys
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	// Class CIM Property Names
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

	//****************************************
	/**
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	//****************************************
	public CredentialManagementService( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super( pWBEMClient, pCIMInstance );
		// The client kind is recognised only by the text of its toString(). A WS-Man client whose
		// string form lacks "WSManClient" skips conversion and keeps its string values, which the
		// typed getters then cannot cast.
		if ( pWBEMClient.toString().contains("WSManClient") )
			typeConversion( pCIMInstance ); // type conversion, just in case
		else
			this.setCIMInstance( pCIMInstance );
	}

	//+++++++++++++++++++++++++++++++++++++++
	// Main Interface Methods
	//+++++++++++++++++++++++++++++++++++++++

	//****************************************
	/**
	 * This method gets the class version
	 * @return Returns Class Version
	 */
	//****************************************
	public String getClassVersion()
	{
		return( mClassVersion );
	}

	//****************************************
	/**
	 * Returns an array of CIMProperty names that are the primary keys for this class
	 * @return Returns array of CIMProperty names that are the keys for this class
	 */
	//****************************************
	public String[] getKeyPropertyNames()
	{
		// The shared static array is returned directly. A caller that writes into it changes the
		// key names reported by every instance of this class.
		return( mKeys );
	}

	//****************************************
	/**
	 * The CreationClassName, SystemCreationClassName, SystemName, and Name properties
     *	uniquely identify a Credential Management Service instance.
	 * @param pSystemCreationClassName Indicates the value of the SystemCreationClassName property of the
	 *		hosting system
	 * @throws IllegalArgumentException If pSystemCreationClassName is not specified
	 */
	//****************************************
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException
	{
		// Null is rejected with an IllegalArgumentException that carries no message. The same rule
		// holds for every setter below, so no property can be cleared to null through these
		// methods.
		if ( pSystemCreationClassName == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	//****************************************
	/**
	 * Indicates the value of the SystemCreationClassName property of the
	 *		hosting system
	 * @return Returns the value of the SystemCreationClassName property of the
	 *		hosting system
	 */
	//****************************************
	public String getSystemCreationClassName()
	{
		// Returns null when the property is absent from the instance. A value of another type
		// fails the cast with a ClassCastException.
		return( (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME ) );
	}

	//****************************************
	/**
	 * Indicates the name of the hosting System
	 * @param pSystemName Indicates the name of the hosting System
	 * @throws IllegalArgumentException If pSystemName is not specified
	 */
	//****************************************
	public void setSystemName( String pSystemName ) throws IllegalArgumentException
	{
		if ( pSystemName == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	//****************************************
	/**
	 * Indicates the name of the hosting System
	 * @return Returns the name of the hosting System
	 */
	//****************************************
	public String getSystemName()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME ) );
	}

	//****************************************
	/**
	 * Identifies the name of the concrete subclass (or that subclass in
     *	the inheritance tree) that can be instantiated and, along with the
     *	other key properties, guarantees uniqueness
	 * @param pCreationClassName Indicates the CreationClassName property of the Credential
	 *	Management Service instance
	 * @throws IllegalArgumentException If pCreationClassName is not specified
	 */
	//****************************************
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
	{
		if ( pCreationClassName == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	//****************************************
	/**
	 * Identifies the name of the concrete subclass (or that subclass in
     *	the inheritance tree) that can be instantiated and, along with the
     *	other key properties, guarantees uniqueness
	 * @return Returns the CreationClassName property of the Credential
	 *	Management Service instance
	 */
	//****************************************
	public String getCreationClassName()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME ) );
	}

	//****************************************
	/**
	 * The name of the Credential Management Service instance
	 * @param pName The name of the Credential Management Service instance
	 * @throws IllegalArgumentException If pName is not specified
	 */
	//****************************************
	public void setName( String pName ) throws IllegalArgumentException
	{
		if ( pName == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	//****************************************
	/**
	 * The name of the Credential Management Service instance
	 * @return Returns the name of the Credential Management Service instance
	 */
	//****************************************
	public String getName()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_NAME ) );
	}

	//****************************************
	/**
	 * Indicates the name of the entity responsible for the running
     *	of a Service.
	 * @param pPrimaryOwnerName Indicates the name of the entity responsible for the running
	 *	of a Service.
	 * @throws IllegalArgumentException If pPrimaryOwnerName is not specified
	 */
	//****************************************
	public void setPrimaryOwnerName( String pPrimaryOwnerName ) throws IllegalArgumentException
	{
		if ( pPrimaryOwnerName == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	//****************************************
	/**
	 * Indicates the name of the entity responsible for the running
     *	of a Service.
	 * @return Returns the name of the entity responsible for the running
     *	of a Service.
	 */
	//****************************************
	public String getPrimaryOwnerName()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME ) );
	}

	//****************************************
	/**
	 * Specifies how to contact the primary owner. Could be phone number or email address.
	 * @param pPrimaryOwnerContact Specifies how to contact the primary owner. Could be phone number or email address.
	 * @throws IllegalArgumentException If pPrimaryOwnerContact is not specified
	 */
	//****************************************
	public void setPrimaryOwnerContact( String pPrimaryOwnerContact ) throws IllegalArgumentException
	{
		if ( pPrimaryOwnerContact == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	//****************************************
	/**
	 * Specifies how to contact the primary owner. Could be phone number or email address.
	 * @return Returns how to contact the primary owner. Could be phone number, URL or email address.
	 */
	//****************************************
	public String getPrimaryOwnerContact()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT ) );
	}

	//****************************************
    /**
     * Indicates how the service is started. The values are:
     * 	"Automatic", start when required
     * 	"Manual", start must be done by administrator
	 * @param pStartMode How the service is started
	 * @throws IllegalArgumentException If pStartMode is not specified
	 */
	//****************************************
	public void setStartMode( String pStartMode ) throws IllegalArgumentException
	{
		if ( pStartMode == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}

	//****************************************
    /**
     * Indicates how the service is started. The values are:
     * 	"Automatic", start when required
     * 	"Manual", start must be done by administrator
	 * @return Returns how the service is started
	 */
	//****************************************
	public String getStartMode()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_STARTMODE ) );
	}

	//****************************************
	/**
	 * Indicates whether the service has been started
	 * @param  pStarted Whether the service has been started
	 * @throws IllegalArgumentException If pStarted is not specified
	 */
	//****************************************
	public void setStarted( Boolean pStarted ) throws IllegalArgumentException
	{
		if ( pStarted == null )
			throw( new IllegalArgumentException() );
		// The Boolean is stored under BOOLEAN_T, matching the type typeConversion gives Started on
		// WS-Man instances.
		setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}

	//****************************************
	/**
	 * Indicates whether the service has been started
	 * @return Returns whether the service has been started
	 */
	//****************************************
	public Boolean getStarted()
	{
		// On WS-Man instances this may be false for a received value that was not the text "true",
		// and null only when the property was absent.
		return( (Boolean)mCimInstance.getPropertyValue( CPN_STARTED ) );
	}

	//****************************************
	/**
	 * Indicates the state of the security credential store. If 2 is specified the
     *	security credential store is Enabled and if 3 is specified the
     *	security credential store is Disabled.
	 * @param pEnabledState Indicates the state of the security credential store.
	 * @throws IllegalArgumentException If pEnabledState is not specified
	 */
	//****************************************
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException
	{
		if ( pEnabledState == null )
			throw( new IllegalArgumentException() );
		// The value is stored as UINT16_T; it must match the type typeConversion assigns, or reads
		// through getEnabledState would mix types.
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	//****************************************
	/**
	 * Indicates the state of the security credential store. If 2 is specified the
     *	security credential store is Enabled and if 3 is specified the
     *	security credential store is Disabled.
	 * @return Returns the state of the security credential store.
	 */
	//****************************************
	public UnsignedInteger16 getEnabledState()
	{
		// On WS-Man instances this is null when the received text was missing or could not be
		// parsed as a 16-bit unsigned number.
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE ) );
	}

	//****************************************
	/**
	 * When the value of the EnabledState is 1, the security credential store state may
     *	further be defined through use of the OtherEnabledState property.
	 * @param pOtherEnabledState The extra state of the security credential store.
	 * @throws IllegalArgumentException If pOtherEnabledState is not specified
	 */
	//****************************************
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException
	{
		if ( pOtherEnabledState == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	//****************************************
	/**
	 * When the value of the EnabledState is 1, the security credential store state may
     *	further be defined through use of the OtherEnabledState property.
	 * @return Returns the extra state of the security credential store.
	 */
	//****************************************
	public String getOtherEnabledState()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE ) );
	}

	//****************************************
	/**
	 * The last request successfully invoked on the Service.
	 * @param pRequestedState The last request invoked on the Service.
	 * @throws IllegalArgumentException If pRequestedState is not specified
	 */
	//****************************************
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException
	{
		if ( pRequestedState == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	//****************************************
	/**
	 * The last request successfully invoked on the Service.
	 * @return Returns the last request invoked on the Service.
	 */
	//****************************************
	public UnsignedInteger16 getRequestedState()
	{
		// On WS-Man instances this is null when the received text was not a number from 0 to
		// 65535.
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE ) );
	}

	//****************************************
	/**
	 * An enumerated integer that indicates the user-defined requested service state
     * that the EnabledDefault property should be set to if this Service should later
     * need to be reset to its initial (i.e. original) configuration.
     * A defined value 5 for EnabledDefault means the Enabled or Offline states are the only
     * states supported for resetting the service via its SetServiceConfiguration() method
	 * @param pEnabledDefault An enumerated integer that indicates the user-defined requested service state.
	 * @throws IllegalArgumentException If pEnabledDefault is not specified
	 */
	//****************************************
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException
	{
		if ( pEnabledDefault == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	//****************************************
	/**
	 * An enumerated integer that indicates the user-defined requested service state
     * that the EnabledDefault property should be set to if this Service should later
     * need to be reset to its initial (i.e. original) configuration.
     * A defined value 5 for EnabledDefault means the Enabled or Offline states are the only
     * states supported for resetting the service via its SetServiceConfiguration() method
	 * @return Returns an enumerated integer that indicates the user-defined requested service state.
	 */
	//****************************************
	public UnsignedInteger16 getEnabledDefault()
	{
		// On WS-Man instances this is null when the received text could not be converted.
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT ) );
	}

	//****************************************
	/**
	 * The date or time when the state of the Service was last
     *	changed. If the state changed at the time of system
	 *	initialization or instantiation, then the value is set to midnight,
     *	January 1, 1970, or 000000.000000:000. If the state has not changed,
     *	the value shall be NULL.
	 * @param pTimeOfLastStateChange The date or time when the state of the Service was last changed.
	 * @throws IllegalArgumentException If pTimeOfLastStateChange is not specified
	 */
	//****************************************
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException
	{
		if ( pTimeOfLastStateChange == null )
			throw( new IllegalArgumentException() );
		// Any CIMDateTime is accepted here, but values converted from WS-Man are always absolute,
		// never intervals.
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	//****************************************
	/**
	 * The date or time when the state of the Service was last
     *	changed. If the state changed at the time of system
	 *	initialization or instantiation, then the value is set to midnight,
     *	January 1, 1970, or 000000.000000:000. If the state has not changed,
     *	the value shall be NULL.
	 * @return Returns the date or time when the state of the Service was last changed.
	 */
	//****************************************
	public CIMDateTime getTimeOfLastStateChange()
	{
		// On WS-Man instances the value is either a CIMDateTimeAbsolute or null, since
		// typeConversion never produces an interval.
		return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE ) );
	}

	//****************************************
	/**
	 * A datatype value indicating when the object was installed.
     *	A lack of a value does not indicate that the
     *	object is not installed
	 * @param pInstallDate A datatype value indicating when the object was installed.
	 * @throws IllegalArgumentException If pInstallDate is not specified
	 */
	//****************************************
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
	{
		if ( pInstallDate == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	//****************************************
	/**
	 * A datatype value indicating when the object was installed.
     *	A lack of a value does not indicate that the
     *	object is not installed
	 * @return Returns a datatype value indicating when the object was installed.
	 */
	//****************************************
	public CIMDateTime getInstallDate()
	{
		// On WS-Man instances the value is either a CIMDateTimeAbsolute or null.
		return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE ) );
	}

	//****************************************
	/**
	 * Indicates the current statuses of the element.
	 * @param pOperationalStatus Current statuses of the element.
	 * @throws IllegalArgumentException If pOperationalStatus is not specified
	 */
	//****************************************
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
	{
		if ( pOperationalStatus == null )
			throw( new IllegalArgumentException() );
		// An empty array passes the null check and is stored as an empty list of statuses.
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	//****************************************
	/**
	 * Indicates the current statuses of the element.
	 * @return Returns current statuses of the element.
	 */
	//****************************************
	public UnsignedInteger16[] getOperationalStatus()
	{
		// On WS-Man instances a single received status becomes a one-element array.
		return( (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS ) );
	}

	//****************************************
	/**
	 * Strings describing the various OperationalStatus array values.
	 * @param pStatusDescriptions The various OperationalStatus array values.
	 * @throws IllegalArgumentException If pStatusDescriptions is not specified
	 */
	//****************************************
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
	{
		if ( pStatusDescriptions == null )
			throw( new IllegalArgumentException() );
		// Entries are not checked against the length of OperationalStatus; the two arrays are set
		// independently.
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	//****************************************
	/**
	 * Strings describing the various OperationalStatus array values.
	 * @return Returns the Various OperationalStatus array values.
	 */
	//****************************************
	public String[] getStatusDescriptions()
	{
		return( (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS ) );
	}

	//****************************************
	/**
	 * A free-form string indicating the Status.
	 * @param pStatus A free-form string indicating the Status.
	 * @throws IllegalArgumentException If pStatus is not specified
	 */
	//****************************************
	public void setStatus( String pStatus ) throws IllegalArgumentException
	{
		if ( pStatus == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	//****************************************
	/**
	 * A free-form string indicating the Status.
	 * @return Returns a free-form string indicating the Status.
	 */
	//****************************************
	public String getStatus()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_STATUS ) );
	}

	//****************************************
	/**
	 * The HealthState property represents the cumulative health of the
     *	identified object. The Health state of an object should be determined
     *	by its contained components. For example, if a system contains a
     *	faulted device, the system itself might report a HealthState value
     *	of Minor Failure, but its properties would provide information as to
     *	the individual devices which were unhealthy. Aggregation of the
     *	HealthState values of the object and its contained components
     *	should be used to determine its own HealthState.
	 * @param pHealthState Represents the cumulative health of the identified object
	 * @throws IllegalArgumentException If pHealthState is not specified
	 */
	//****************************************
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
	{
		if ( pHealthState == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	//****************************************
	/**
	 * The HealthState property represents the cumulative health of the
     *	identified object. The Health state of an object should be determined
     *	by its contained components. For example, if a system contains a
     *	faulted device, the system itself might report a HealthState value
     *	of Minor Failure, but its properties would provide information as to
     *	the individual devices which were unhealthy. Aggregation of the
     *	HealthState values of the object and its contained components
     *	should be used to determine its own HealthState.
	 * @return Returns the cumulative health of the identified object
	 */
	//****************************************
	public UnsignedInteger16 getHealthState()
	{
		// On WS-Man instances this is null when the received text could not be converted.
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE ) );
	}

	//****************************************
	/**
	 * Within the scope of the instantiating Namespace, InstanceID opaquely identifies
     *	an instance of this class. The identifier SHOULD include, but not be
     *	limited to, the following information types:
     *	- {Vendor ID} {Local ID}:
     *	- The mandatory {Vendor ID} section should contain a string that uniquely
     *	identifies the vendor in a global namespace, such as a company
     *	or stock ticker name.
     *	- The optional {Local ID} section should include a vendor-specified string
     *	that identifies a particular instance within the namespace
     *	described by the {Vendor ID} and the class name of the object
	 * @param pInstanceID Opaquely identifies an instance of this class
	 * @throws IllegalArgumentException If pInstanceID is not specified
	 */
	//****************************************
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
	{
		if ( pInstanceID == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	//****************************************
	/**
	 * Within the scope of the instantiating Namespace, InstanceID opaquely identifies
     *	an instance of this class. The identifier SHOULD include, but not be
     *	limited to, the following information types:
     *	- {Vendor ID} {Local ID}:
     *	- The mandatory {Vendor ID} section should contain a string that uniquely
     *	identifies the vendor in a global namespace, such as a company
     *	or stock ticker name.
     *	- The optional {Local ID} section should include a vendor-specified string
     *	that identifies a particular instance within the namespace
     *	described by the {Vendor ID} and the class name of the object
	 * @return Returns an identifier opaquely identifying an instance of this class
	 */
	//****************************************
	public String getInstanceID()
	{
		// InstanceID is not a class key here, so changing it does not alter the object path used
		// for method calls.
		return( (String)mCimInstance.getPropertyValue( CPN_INSTANCEID ) );
	}

	//****************************************
    /**
     * The Caption property is a short textual description (one- or two-word string)
	 * of the object.
	 * @param pCaption Short textual description of the object
	 * @throws IllegalArgumentException If pCaption is not specified
	 */
	//****************************************
	public void setCaption( String pCaption ) throws IllegalArgumentException
	{
		if ( pCaption == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	//****************************************
    /**
     * The Caption property is a short textual description (one- or two-word string)
	 * of the object.
	 * @return Returns the Caption property, i.e. short description of the object.
	 */
	//****************************************
	public String getCaption()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_CAPTION ) );
	}

	//****************************************
    /**
     * The Description property provides a free-form textual description of the object
	 * @param pDescription The Description property provides a free-form textual description of the object
	 * @throws IllegalArgumentException If pDescription is not specified
	 */
	//****************************************
	public void setDescription( String pDescription ) throws IllegalArgumentException
	{
		if ( pDescription == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	//****************************************
    /**
     * The Description property provides a free-form textual description of the object
	 * @return Returns the free-form textual description of the object
	 */
	//****************************************
	public String getDescription()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION ) );
	}

	//****************************************
    /**
     * A user-friendly name for the object. This property allows each instance to define a
     * user-friendly name in addition to its key properties, identification data, and description
     * information.
	 * @param pElementName The user-friendly name for the object.
	 * @throws IllegalArgumentException If pElementName is not specified
	 */
	//****************************************
	public void setElementName( String pElementName ) throws IllegalArgumentException
	{
		if ( pElementName == null )
			throw( new IllegalArgumentException() );
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	//****************************************
    /**
     * A user-friendly name for the object. This property allows each instance to define a
     * user-friendly name in addition to its key properties, identification data, and description
     * information.
	 * @return Returns the user-friendly name for the object.
	 */
	//****************************************
	public String getElementName()
	{
		return( (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME ) );
	}

	//****************************************
	/**
	 * Provider initialization hook; does nothing.
	 * @param pHandle ProviderHandle Object
	 * @see javax.wbem.provider.ProviderHandle
	 */
	//****************************************
	public void initialize( ProviderHandle pHandle ) throws WBEMException
	{
	}

	//****************************************
	/**
	 * This method converts the property values received as strings via WSManClient
	 * to their CIM types and rebuilds the object path from the key properties
	 * @param pInstance
	 */
	//****************************************
	private void typeConversion( CIMInstance pInstance )
	{
		// Only the eight properties whose CIM type is not a string, and StatusDescriptions, are
		// rebuilt here. Every other property keeps the value it arrived with. A new non-string
		// property must therefore be added to this list, or its getter's cast will fail on
		// instances read through WS-Man, where values arrive as strings.
		@SuppressWarnings( "unchecked" )
		CIMProperty<?>[] propList = new CIMProperty[]
       	   { 	new CIMProperty( CPN_STARTED , CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_STARTED) ),
		    	new CIMProperty( CPN_ENABLEDSTATE , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE) ),
		    	new CIMProperty( CPN_REQUESTEDSTATE , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE) ),
		    	new CIMProperty( CPN_ENABLEDDEFAULT , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT) ),
		    	new CIMProperty( CPN_TIMEOFLASTSTATECHANGE , CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE) ),
		    	new CIMProperty( CPN_INSTALLDATE , CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE) ),
		    	new CIMProperty( CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS) ),
		    	new CIMProperty( CPN_HEALTHSTATE , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE) ),
		    	new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
       	   };
		// deriveInstance returns a new instance in which these typed properties take the place of
		// the string-valued ones of the same name. pInstance itself is not the instance that gets
		// stored. Properties that were absent or failed to convert enter with a null value.
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		// The key properties are rebuilt with the same names and in the same order as mKeys, so
		// the derived object path carries exactly the class keys. A key missing from pInstance
		// goes into the path with a null value.
		@SuppressWarnings( "unchecked" )
		CIMProperty<?>[] keyProps = new CIMProperty[]
		 	{	new CIMProperty( "SystemCreationClassName" , CIMDataType.STRING_T, getStringValue(pInstance,"SystemCreationClassName") ),
		    	new CIMProperty( "SystemName" , CIMDataType.STRING_T,  getStringValue(pInstance,"SystemName")  ),
		    	new CIMProperty( "CreationClassName" , CIMDataType.STRING_T,  getStringValue(pInstance,"CreationClassName")  ),
		    	new CIMProperty( "Name" , CIMDataType.STRING_T,  getStringValue(pInstance,"Name")  )
		 	};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced. The scheme, host, port, namespace, class name and XML schema
		// name are carried over from the path the server sent.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
													 	 op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		// The instance kept by this object has both the typed properties and the rebuilt path. The
		// service methods below invoke server methods through this path.
		this.setCIMInstance( tempInst.deriveInstance (derivedOP) );
	}
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		// A property missing from the instance yields null without any error.
		if ( null != property )
			try {
				// A present value that is not a String fails this cast. The failure is printed,
				// not thrown, and null is returned.
				propertyValue = (String)property.getValue();
			} catch ( Throwable th ) {
				// Conversion errors never propagate out of these helpers. The constructor
				// therefore succeeds even on malformed input, leaving the affected properties
				// null.
				th.printStackTrace();
			}

		return( propertyValue );
	}
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			// A Boolean value passes through unchanged. Only other values are parsed as text.
			if ( property.getValue() instanceof Boolean )
				propertyValue = (Boolean)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					// new Boolean(String) yields true only for "true" in any letter case. "yes",
					// "1" become false rather than null, so a present but unreadable Started
					// reads as false. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
		}

		return( propertyValue );
	}
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			// A value already of the target type is used as is. Only other values are treated as
			// text to parse.
			if ( property.getValue() instanceof UnsignedInteger16 )
				propertyValue = (UnsignedInteger16)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					// The text must be a decimal number from 0 to 65535. For example, "2" becomes
					// 2, while "70000" or "Enabled" throws; the error is caught and the result
					// stays null.
					propertyValue =  new UnsignedInteger16(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
		}

		return( propertyValue );
	}
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			// An absolute datetime passes through unchanged. A CIMDateTimeInterval is neither this
			// type nor a String, so it ends up as null.
			if ( property.getValue() instanceof CIMDateTimeAbsolute )
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					// The text must be in absolute CIM datetime form. An interval or any other
					// text throws; the error is caught and the property becomes null.
					propertyValue =  new CIMDateTimeAbsolute(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
		}

		return( propertyValue );
	}
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			// A value that is already an UnsignedInteger16 array passes through unchanged and is
			// not reparsed.
			if ( property.getValue() instanceof UnsignedInteger16[] )
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
				try {
					// Multi-valued properties arrive as a string array, and each entry is parsed
					// in order. For example, {"2","3"} becomes [2, 3], and an empty array stays
					// empty rather than null.
					if ( property.getValue() instanceof String[] ) {
						// handle multiple entries
						String[] strValueArr = (String[])property.getValue();
						if ( strValueArr != null ) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for ( int ndx=0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A value that is neither array type is read as one string, so "2" becomes
						// the one-element array [2]. A non-string value fails this cast before the
						// array is created, so the result stays null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch ( Throwable th ) {
					th.printStackTrace();
					propertyValue = null;
				}
		}

		return( propertyValue );
	}

	//+++++++++++++++++++++++++++++++++++++++
	// CIM_Service Methods
	//+++++++++++++++++++++++++++++++++++++++

	//****************************************
	/**
	 * Request that the Service be started.
	 * @throws WBEMException If the method fails to execute
	 */
	//****************************************
	public UnsignedInteger32 startService() throws WBEMException
	{
		// Any failure reaches the caller only as a WBEMException with CIM_ERR_FAILED. This
		// includes an error raised by invokeMethod and a return value that is not an
		// UnsignedInteger32. The original cause and its message are not kept.
		try {
			@SuppressWarnings("unchecked")
			CIMArgument<?>[] inParams = null;
			@SuppressWarnings("unchecked")
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// No input arguments are sent and no output arguments are collected. The method's
			// return value is the only result.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return( (UnsignedInteger32)obj );
		} catch ( Throwable t ) {
			// The caught Throwable is discarded, so even runtime errors such as a null object path
			// surface as this generic code.
			throw( new WBEMException(WBEMException.CIM_ERR_FAILED) );
		}

	}

	//****************************************
	/**
	 * Request that the Service be stopped.
	 * @throws WBEMException If the method fails to execute
	 */
	//****************************************
	public UnsignedInteger32 stopService() throws WBEMException
	{
		// Failure handling is the same as in startService: every error becomes CIM_ERR_FAILED.
		try {
			@SuppressWarnings("unchecked")
			CIMArgument<?>[] inParams = null;
			@SuppressWarnings("unchecked")
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call is made on the stored object path, which for WS-Man instances is the path
			// rebuilt in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return( (UnsignedInteger32)obj );
		} catch ( Throwable t ) {
			throw( new WBEMException(WBEMException.CIM_ERR_FAILED) );
		}

	}

	//****************************************
	/**
	 * Request that the state of the Service be changed to the value
     * specified in the RequestedState parameter. The return value
     * should be 0 or 1 if the request was successfully executed,
     * 2 if the request is not supported by the Service, or some
     * other number if an error occurred.
     * If 1 is returned, then the task on the system was "Job Started",
     * and will take some amount of time to complete. If 0 is returned,
     * then the Job completed successfully. Any return code other than 1 or 0
     * indicates an error condition.
	 * @param pRequestedState A uInt16 enumerated value which indicates the requested state
	 * @param pJob Optional reference to a Job
	 * @param pTimeoutPeriod Optional interval for which the client is willing to wait for job completion
	 * @throws WBEMException If the method fails to execute
	 */
	//****************************************
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
												 CIMObjectPath pJob,
												 CIMDateTime pTimeoutPeriod ) throws WBEMException
	{
		// As in startService, every failure, including a non-UnsignedInteger32 result, is reported
		// only as CIM_ERR_FAILED.
		try {
			@SuppressWarnings("unchecked")
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			@SuppressWarnings("unchecked")
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// A return of 0 or 1 means the request was accepted; any other value is a
			// server-reported result, not an exception.
			return( (UnsignedInteger32)obj );
		} catch ( Throwable t ) {
			throw( new WBEMException(WBEMException.CIM_ERR_FAILED) );
		}

	}

}
