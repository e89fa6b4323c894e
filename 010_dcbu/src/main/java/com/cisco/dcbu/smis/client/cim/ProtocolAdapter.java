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

public class ProtocolAdapter extends CIMBase implements CIM_ProtocolAdapter
{
	private static final String mClassVersion = "2.8.0";

	/**
	 * These four properties make up the key of the path built in typeConversion, in the same
	 * order. getKeyPropertyNames returns this array itself, so a caller writing into it changes
	 * the keys reported by every instance.
	 */
	private static final String mKeys[] = {
		"Name", "SystemCreationClassName", "SystemName", "CreationClassName"
	};

	private static final String CPN_NAME	 			 								= "Name";
	private static final String CPN_HANDLE	 			 								= "Handle";
	private static final String CPN_PROTOCOLADAPTERTYPE	 								= "ProtocolAdapterType";
	private static final String CPN_OTHERPROTOCOLADAPTERTYPE	 						= "OtherProtocolAdapterType";
	private static final String CPN_SYSTEMCREATIONCLASSNAME	 						= "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME	 										= "SystemName";
	private static final String CPN_CREATIONCLASSNAME	 								= "CreationClassName";
	private static final String CPN_PRIMARYOWNERNAME	 								= "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT	 								= "PrimaryOwnerContact";
	private static final String CPN_STARTMODE	 										= "StartMode";
	private static final String CPN_STARTED	 										= "Started";
	private static final String CPN_ENABLEDSTATE	 									= "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE	 								= "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE	 									= "RequestedState";
	private static final String CPN_ENABLEDDEFAULT	 									= "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE	 							= "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE	 										= "InstallDate";
	private static final String CPN_OPERATIONALSTATUS	 								= "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS	 								= "StatusDescriptions";
	private static final String CPN_STATUS	 											= "Status";
	private static final String CPN_HEALTHSTATE	 										= "HealthState";
	private static final String CPN_INSTANCEID	 										= "InstanceID";
	private static final String CPN_CAPTION	 											= "Caption";
	private static final String CPN_DESCRIPTION	 										= "Description";
	private static final String CPN_ELEMENTNAME	 										= "ElementName";

	public ProtocolAdapter( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super( pWBEMClient, pCIMInstance );
		// The client kind is told apart only by its string form. When toString of the client
		// contains "WSManClient", the property values are converted into their CIM types by
		// typeConversion before the instance is stored; any other client's instance is stored as
		// received. The client must not be null, since toString is called on it.
		if( pWBEMClient.toString().contains( "WSManClient" ) )
		{
			// The converted instance replaces the one just handed to the superclass constructor,
			// through the setCIMInstance call at the end of typeConversion.
			typeConversion( pCIMInstance );
		}
		else
		{
			setCIMInstance( pCIMInstance );
		}
	}

	public String getClassVersion()
	{
		return( mClassVersion );
	}

	public String[] getKeyPropertyNames()
	{
		return( mKeys );
	}

	/**
	 * Does nothing; no initialization is needed.
	 */
	public void initialize(ProviderHandle pHandle)
		throws javax.wbem.WBEMException
	{
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign a unique name to a protocol adapter.
	*/
	public void setName( String pName ) throws IllegalArgumentException
	{
		// Every setter in this class rejects null with an IllegalArgumentException that carries no
		// message. Empty strings and empty arrays are not checked and are passed on.
		if( null == pName )
			throw new IllegalArgumentException( );

		// Name is one of the four key properties listed in mKeys.
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign a unique name to a protocol adapter.
	*/
	public String getName( )
	{
		// Every getter returns null when the property is absent and casts the stored value
		// directly. The cast assumes the value already has the declared Java type; typeConversion
		// ensures that for its nine properties after a WS-Man client, while other clients'
		// instances keep whatever types they arrived with.
		return( (String)mCimInstance.getPropertyValue( CPN_NAME ) );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign a unique handle to a protocol adapter.
	*/
	public void setHandle( String pHandle ) throws IllegalArgumentException
	{
		if( null == pHandle )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_HANDLE, CIMDataType.STRING_T, pHandle );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign a unique handle to a protocol adapter.
	*/
	public String getHandle( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_HANDLE ) );
	}

	/** This property stores the type of the protocol adapter.
	*/
	public void setProtocolAdapterType( UnsignedInteger16 pProtocolAdapterType ) throws IllegalArgumentException
	{
		if( null == pProtocolAdapterType )
			throw new IllegalArgumentException( );

		// Any value from 0 to 65535 is accepted; it is not checked against the adapter type
		// enumeration.
		setPropertyValue( CPN_PROTOCOLADAPTERTYPE, CIMDataType.UINT16_T, pProtocolAdapterType );
	}

	/** This property stores the type of the protocol adapter.
	*/
	public UnsignedInteger16 getProtocolAdapterType( )
	{
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PROTOCOLADAPTERTYPE ) );
	}

	/** If ProtocolAdapterType is set to 1 "Other", this property stores a string 
	**** describing the protocol adapter type.
	*/
	public void setOtherProtocolAdapterType( String pOtherProtocolAdapterType ) throws IllegalArgumentException
	{
		if( null == pOtherProtocolAdapterType )
			throw new IllegalArgumentException( );

		// Stored regardless of what ProtocolAdapterType holds; the two properties are not tied
		// together here.
		setPropertyValue( CPN_OTHERPROTOCOLADAPTERTYPE, CIMDataType.STRING_T, pOtherProtocolAdapterType );
	}

	/** If ProtocolAdapterType is set to 1 "Other", this property stores a string 
	**** describing the protocol adapter type.
	*/
	public String getOtherProtocolAdapterType( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_OTHERPROTOCOLADAPTERTYPE ) );
	}

	/** The scoping System's CreationClassName property.
	*/
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException
	{
		if( null == pSystemCreationClassName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	/** The scoping System's CreationClassName property.
	*/
	public String getSystemCreationClassName( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME ) );
	}

	/** The scoping System's Name property.
	*/
	public void setSystemName( String pSystemName ) throws IllegalArgumentException
	{
		if( null == pSystemName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	/** The scoping System's Name property.
	*/
	public String getSystemName( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME ) );
	}

	/** CreationClassName.
	*/
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
	{
		if( null == pCreationClassName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	/** CreationClassName.
	*/
	public String getCreationClassName( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME ) );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign owner information to the service.
	*/
	public void setPrimaryOwnerName( String pPrimaryOwnerName ) throws IllegalArgumentException
	{
		if( null == pPrimaryOwnerName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign owner information to the service.
	*/
	public String getPrimaryOwnerName( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME ) );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign owner information to the service.
	*/
	public void setPrimaryOwnerContact( String pPrimaryOwnerContact ) throws IllegalArgumentException
	{
		if( null == pPrimaryOwnerContact )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	/** This property and its corresponding method set/get allows a user to 
	**** assign owner information to the service.
	*/
	public String getPrimaryOwnerContact( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT ) );
	}

	/** StartMode is a string indicating whether the service is started 
	**** automatically by the system or manually by a user or application.
	*/
	public void setStartMode( String pStartMode ) throws IllegalArgumentException
	{
		if( null == pStartMode )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}

	/** StartMode is a string indicating whether the service is started 
	**** automatically by the system or manually by a user or application.
	*/
	public String getStartMode( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_STARTMODE ) );
	}

	/** Started is a boolean indicating whether the service has been started (TRUE) 
	**** or stopped (FALSE).
	*/
	public void setStarted( Boolean pStarted ) throws IllegalArgumentException
	{
		if( null == pStarted )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}

	/** Started is a boolean indicating whether the service has been started (TRUE) 
	**** or stopped (FALSE).
	*/
	public Boolean getStarted( )
	{
		return( (Boolean)mCimInstance.getPropertyValue( CPN_STARTED ) );
	}

	/** Indicates the enabled and disabled states of an instance of an element in 
	**** a managed system. If the enumeration does not have an appropriate value, 
	**** "Other" (1) should be specified and the OtherEnabledState property 
	**** should be used.
	*/
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException
	{
		if( null == pEnabledState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	/** Indicates the enabled and disabled states of an instance of an element in 
	**** a managed system. If the enumeration does not have an appropriate value, 
	**** "Other" (1) should be specified and the OtherEnabledState property 
	**** should be used.
	*/
	public UnsignedInteger16 getEnabledState( )
	{
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE ) );
	}

	/** A string describing the enabled state of the element, when the EnabledState 
	**** property is set to 1 ("Other").
	*/
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException
	{
		// Stored regardless of what EnabledState holds; the two properties are not tied together
		// here.
		if( null == pOtherEnabledState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	/** A string describing the enabled state of the element, when the EnabledState 
	**** property is set to 1 ("Other").
	*/
	public String getOtherEnabledState( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE ) );
	}

	/** Indicates the last requested or desired enabled/disabled state of the element.
	**** Note that this is a numerical value, and is separate from a desired state
	**** for the element that is specified as configuration property of the element.
	*/
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException
	{
		if( null == pRequestedState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	/** Indicates the last requested or desired enabled/disabled state of the element.
	**** Note that this is a numerical value, and is separate from a desired state
	**** for the element that is specified as configuration property of the element.
	*/
	public UnsignedInteger16 getRequestedState( )
	{
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE ) );
	}

	/** The default enabled/disabled state for the logical element. Note that the 
	**** EnabledState of an element is dynamic, and can change because of a 
	**** state change request, or because of unspecified, asynchronous implementation 
	**** specific reasons.
	*/
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException
	{
		if( null == pEnabledDefault )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	/** The default enabled/disabled state for the logical element. Note that the 
	**** EnabledState of an element is dynamic, and can change because of a 
	**** state change request, or because of unspecified, asynchronous implementation 
	**** specific reasons.
	*/
	public UnsignedInteger16 getEnabledDefault( )
	{
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT ) );
	}

	/** Time indicates the last time the state was changed.
	*/
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException
	{
		if( null == pTimeOfLastStateChange )
			throw new IllegalArgumentException( );

		// Any CIMDateTime is accepted, interval values included, while typeConversion only ever
		// produces absolute values.
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	/** Time indicates the last time the state was changed.
	*/
	public CIMDateTime getTimeOfLastStateChange( )
	{
		return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE ) );
	}

	/** A datetime value indicating when the object was installed. A lack of a 
	**** value does not indicate that the object is not installed.
	*/
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
	{
		if( null == pInstallDate )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	/** A datetime value indicating when the object was installed. A lack of a 
	**** value does not indicate that the object is not installed.
	*/
	public CIMDateTime getInstallDate( )
	{
		return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE ) );
	}

	/** Indicates the current statuses of the element. Various operational statuses 
	**** are defined. Many of the enumeration values are self-explanatory. 
	**** However, a few are not and are described here in more detail. 
	**** "Stressed" indicates that the element is functioning, but needs 
	**** attention. Examples of "Stressed" conditions include overload, 
	**** overheated, etc. Or, the element may be operating, but performing 
	**** more slowly than it should. The  "Predictive Failure" value indicates 
	**** that an element is functioning nominally but predicting a failure 
	**** in the near future. "InService" describes an element that is being 
	**** configured, maintained, cleaned, or otherwise administered.  "No Contact" 
	**** indicates that the monitoring system has knowledge of this element, 
	**** but has never been able to establish communications with it. "Lost 
	**** Communication" indicates that the ManagedSystem Element contained 
	**** information as to how it can be reached, but communications have been 
	**** lost.  "Stopped" and "Dormant" indicate that the element has 
	**** been completely stopped or has been put into a power saving or down 
	**** mode respectively. "Dormant" indicates that the element is inactive 
	**** or quiesced. "Supporting Entity in Error" indicates that this element 
	**** may be OK, but that another element, on which it is dependent, is 
	**** in error. An example is that a network service or endpoint may be 
	**** operational, but a connected switch (which is a ManagedSystem Element), 
	**** is in error. This situation is true for all dependency relationships, 
	**** where the dependent element is weaker than its operational restraint 
	**** (the element it depends on).  An example is a running file system, 
	**** which is dependent on a physical disk, etc.  Completed" indicates 
	**** that the element has completed its operation.  This value should be 
	**** combined with either OK , Error, or Degraded so that a client can 
	**** tell if the complete operation Failed (Error was returned), Completed 
	**** with errors (Degraded was returned), or Completed "OK" (OK was 
	**** returned ).
	*/
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
	{
		if( null == pOperationalStatus )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	/** Indicates the current statuses of the element. Various operational statuses 
	**** are defined. Many of the enumeration values are self-explanatory. 
	**** However, a few are not and are described here in more detail. 
	**** "Stressed" indicates that the element is functioning, but needs 
	**** attention. Examples of "Stressed" conditions include overload, 
	**** overheated, etc. Or, the element may be operating, but performing 
	**** more slowly than it should. The  "Predictive Failure" value indicates 
	**** that an element is functioning nominally but predicting a failure 
	**** in the near future. "InService" describes an element that is being 
	**** configured, maintained, cleaned, or otherwise administered.  "No Contact" 
	**** indicates that the monitoring system has knowledge of this element, 
	**** but has never been able to establish communications with it. "Lost 
	**** Communication" indicates that the ManagedSystem Element contained 
	**** information as to how it can be reached, but communications have been 
	**** lost.  "Stopped" and "Dormant" indicate that the element has 
	**** been completely stopped or has been put into a power saving or down 
	**** mode respectively. "Dormant" indicates that the element is inactive 
	**** or quiesced. "Supporting Entity in Error" indicates that this element 
	**** may be OK, but that another element, on which it is dependent, is 
	**** in error. An example is that a network service or endpoint may be 
	**** operational, but a connected switch (which is a ManagedSystem Element), 
	**** is in error. This situation is true for all dependency relationships, 
	**** where the dependent element is weaker than its operational restraint 
	**** (the element it depends on).  An example is a running file system, 
	**** which is dependent on a physical disk, etc.  Completed" indicates 
	**** that the element has completed its operation.  This value should be 
	**** combined with either OK , Error, or Degraded so that a client can 
	**** tell if the complete operation Failed (Error was returned), Completed 
	**** with errors (Degraded was returned), or Completed "OK" (OK was 
	**** returned ).
	*/
	public UnsignedInteger16[] getOperationalStatus( )
	{
		return( (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS ) );
	}

	/** Strings describing the various OperationalStatus array values.
	*/
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
	{
		if( null == pStatusDescriptions )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	/** Strings describing the various OperationalStatus array values.
	*/
	public String[] getStatusDescriptions( )
	{
		return( (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS ) );
	}

	/** A string indicating the current status of the object. Various operational 
	**** and non-operational statuses can be defined. Operational statuses 
	**** are  "OK", "Degraded" and "Pred Fail" (an element, such as 
	**** a SMART-enabled hard disk drive, may be functioning properly but predicting 
	**** a failure in the near future). Non-operational statuses can also be 
	**** specified: "Stressed", "Starting", "Stopping", "In Service", "No 
	**** Contact", "Lost Comm", "Stopped" and "Dormant". More 
	**** detailed status can be contained in the Operational and Health State 
	**** properties. Note that satisfactory, operational statuses are indicated 
	**** by starting the property value with "OK", making it possible 
	**** for a client to discover generically the existence of these conditions. 
	**** Stressed indicates that the Element is functional, but needs attention. 
	**** Stressed can represent elements that are starting or stopping. Degraded 
	**** indicates that the element should not be used in a production environment 
	**** without warnings or conditions. Stressed and Degraded are termed pre-failure 
	**** warning states. Indicating that a ManagedElement is in error instead 
	**** of detailing its failed or failing component is for use when the 
	**** source(s) specifying its status either cannot, or is unwilling to describe 
	**** the details of why the Element has failed or is failing. The following 
	**** lists detailed descriptions for each status defined: OK Indicates 
	**** the ManagedElement is functioning normally. Stressed Indicates that 
	**** the Element is functional, but needs attention. Stressed can represent 
	**** Elements that are starting or stopping or that are overloaded. Stressed 
	**** should not last for a long period of time. For example, if an Element 
	**** is starting and does not complete startup in an allotted period of 
	**** time, its state should be set to "Error" by the time period elapses. 
	**** Pred Fail Indicating that a ManagedElement is functioning, but needs 
	**** attention. (For example, perhaps the on-board software detects a 
	**** soft error threshold has been exceeded.) Error Specifying that the 
	**** ManagedElement has completely failed, and recovery is not possible. 
	**** Also, a ManagedElement may be in error because the source(s) of its 
	**** status cannot report its true status to its manager. Components Indicates 
	**** that the ManagedElement is "Stressed", in one or more of its 
	**** contained elements. Examples of ManagedElements that are composed 
	**** of others are AggregateExtents, RedundancySets and Systems. An example 
	**** of Components would be a System denoting that its state is Degraded. 
	**** This status indicates that one or more of its contained fans, for 
	**** example, had failed. Supported Specifying that the ManagedElement 
	**** is incomplete; but capable of providing some of its usual functions. 
	**** Degraded is an example of a "Supported" state. A redundant system 
	**** for which an element has failed might be Degraded but is still Supported. 
	**** Starting In the process of transitioning to the OK status. Stopping 
	**** In the process of going to a STOPPED state. Stopped Not available 
	**** for use; for example, a Network Interface Card that is disabled. Could 
	**** also imply that a ManagedElement has been powered down gracefully. 
	**** In Service An Element is being installed, reconfigured, removed etc. 
	**** No Contact The source for the status of a ManagedElement has never 
	**** been contacted. Before an Element's Status is updated to OK or an 
	**** error state, the source(s) of status will be polled first, and a 
	**** connection that is lost unexpectedly will be reported as "Lost 
	**** Communication". Lost Communication In this state, the source(s) for 
	**** the status and the ManagedElement have been contacted successfully 
	**** in the past, but the source(s) cannot currently be contacted. Aborted 
	**** The transition to an OK state or a functional state has not been completed 
	**** successfully. After the condition that caused this state is remedied 
	**** and the ManagedElement's Status is set to OK, the Status would then 
	**** transition from OK, to Stressed, etc. Dormant Indicates that an Element 
	**** is inactive or quiesced. Supporting Entity in Error This status is 
	**** used to represent a LogicalElement that is OK, but that the entity 
	**** (or entities) on which it is dependent are in an error state. An 
	**** example is that a system's network interface can be OK but that the 
	**** scoping system is in error. The value should be set for the element 
	**** when the error is discovered, and should be cleared when the entity 
	**** on which its status depends is cleared or removed. Completed This 
	**** value should be combined with either OK , Error, or Degraded in order 
	**** to finish the description the completion state of the operation or 
	**** job. Finally, if a managed element is performing more than one operation 
	**** or job, its state should be the "worst case" of any of the 
	**** job states. For example, if one job is OK and another Starting, the 
	**** managed element's state should be Starting.
	*/
	public void setStatus( String pStatus ) throws IllegalArgumentException
	{
		if( null == pStatus )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	/** A string indicating the current status of the object. Various operational 
	**** and non-operational statuses can be defined. Operational statuses 
	**** are  "OK", "Degraded" and "Pred Fail" (an element, such as 
	**** a SMART-enabled hard disk drive, may be functioning properly but predicting 
	**** a failure in the near future). Non-operational statuses can also be 
	**** specified: "Stressed", "Starting", "Stopping", "In Service", "No 
	**** Contact", "Lost Comm", "Stopped" and "Dormant". More 
	**** detailed status can be contained in the Operational and Health State 
	**** properties. Note that satisfactory, operational statuses are indicated 
	**** by starting the property value with "OK", making it possible 
	**** for a client to discover generically the existence of these conditions. 
	**** Stressed indicates that the Element is functional, but needs attention. 
	**** Stressed can represent elements that are starting or stopping. Degraded 
	**** indicates that the element should not be used in a production environment 
	**** without warnings or conditions. Stressed and Degraded are termed pre-failure 
	**** warning states. Indicating that a ManagedElement is in error instead 
	**** of detailing its failed or failing component is for use when the 
	**** source(s) specifying its status either cannot, or is unwilling to describe 
	**** the details of why the Element has failed or is failing. The following 
	**** lists detailed descriptions for each status defined: OK Indicates 
	**** the ManagedElement is functioning normally. Stressed Indicates that 
	**** the Element is functional, but needs attention. Stressed can represent 
	**** Elements that are starting or stopping or that are overloaded. Stressed 
	**** should not last for a long period of time. For example, if an Element 
	**** is starting and does not complete startup in an allotted period of 
	**** time, its state should be set to "Error" by the time period elapses. 
	**** Pred Fail Indicating that a ManagedElement is functioning, but needs 
	**** attention. (For example, perhaps the on-board software detects a 
	**** soft error threshold has been exceeded.) Error Specifying that the 
	**** ManagedElement has completely failed, and recovery is not possible. 
	**** Also, a ManagedElement may be in error because the source(s) of its 
	**** status cannot report its true status to its manager. Components Indicates 
	**** that the ManagedElement is "Stressed", in one or more of its 
	**** contained elements. Examples of ManagedElements that are composed 
	**** of others are AggregateExtents, RedundancySets and Systems. An example 
	**** of Components would be a System denoting that its state is Degraded. 
	**** This status indicates that one or more of its contained fans, for 
	**** example, had failed. Supported Specifying that the ManagedElement 
	**** is incomplete; but capable of providing some of its usual functions. 
	**** Degraded is an example of a "Supported" state. A redundant system 
	**** for which an element has failed might be Degraded but is still Supported. 
	**** Starting In the process of transitioning to the OK status. Stopping 
	**** In the process of going to a STOPPED state. Stopped Not available 
	**** for use; for example, a Network Interface Card that is disabled. Could 
	**** also imply that a ManagedElement has been powered down gracefully. 
	**** In Service An Element is being installed, reconfigured, removed etc. 
	**** No Contact The source for the status of a ManagedElement has never 
	**** been contacted. Before an Element's Status is updated to OK or an 
	**** error state, the source(s) of status will be polled first, and a 
	**** connection that is lost unexpectedly will be reported as "Lost 
	**** Communication". Lost Communication In this state, the source(s) for 
	**** the status and the ManagedElement have been contacted successfully 
	**** in the past, but the source(s) cannot currently be contacted. Aborted 
	**** The transition to an OK state or a functional state has not been completed 
	**** successfully. After the condition that caused this state is remedied 
	**** and the ManagedElement's Status is set to OK, the Status would then 
	**** transition from OK, to Stressed, etc. Dormant Indicates that an Element 
	**** is inactive or quiesced. Supporting Entity in Error This status is 
	**** used to represent a LogicalElement that is OK, but that the entity 
	**** (or entities) on which it is dependent are in an error state. An 
	**** example is that a system's network interface can be OK but that the 
	**** scoping system is in error. The value should be set for the element 
	**** when the error is discovered, and should be cleared when the entity 
	**** on which its status depends is cleared or removed. Completed This 
	**** value should be combined with either OK , Error, or Degraded in order 
	**** to finish the description the completion state of the operation or 
	**** job. Finally, if a managed element is performing more than one operation 
	**** or job, its state should be the "worst case" of any of the 
	**** job states. For example, if one job is OK and another Starting, the 
	**** managed element's state should be Starting.
	*/
	public String getStatus( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_STATUS ) );
	}

	/** HealthState is an exception to the rule of 1 representing "Other", 
	**** 0 is unknown , 5 is OK. Values range from 5 to 30, where 5 means the
	**** element is completely healthy and 30 means the element is non- recoverable.
	*/
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
	{
		if( null == pHealthState )
			throw new IllegalArgumentException( );

		// No range is enforced; any value from 0 to 65535 is stored, not only the 5 to 30 span
		// described above.
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	/** HealthState is an exception to the rule of 1 representing "Other", 
	**** 0 is unknown , 5 is OK. Values range from 5 to 30, where 5 means the
	**** element is completely healthy and 30 means the element is non- recoverable.
	*/
	public UnsignedInteger16 getHealthState( )
	{
		return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE ) );
	}

	/** An identifier for the instance of this class. InstanceID is formed using 
	**** the following rule: Organization + ":" + LocalID. Organization must 
	**** be a unique identifier for the organization creating or defining 
	**** the element or concept. The Organization component shall not contain
	**** a colon (":"). LocalID is another string that 
	**** uniquely identifies the element. Within the scope of the business 
	**** entity, an instance shall always be associated with the same LocalID 
	**** value.
	*/
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
	{
		if( null == pInstanceID )
			throw new IllegalArgumentException( );

		// The Organization:LocalID form, e.g. "Org:42", is not checked. InstanceID is not among
		// the key properties in mKeys, so it takes no part in the rebuilt path.
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	/** An identifier for the instance of this class. InstanceID is formed using 
	**** the following rule: Organization + ":" + LocalID. Organization must 
	**** be a unique identifier for the organization creating or defining 
	**** the element or concept. The Organization component shall not contain
	**** a colon (":"). LocalID is another string that 
	**** uniquely identifies the element. Within the scope of the business 
	**** entity, an instance shall always be associated with the same LocalID 
	**** value.
	*/
	public String getInstanceID( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_INSTANCEID ) );
	}

	/** A short textual description (one- line string) of the object.
	*/
	public void setCaption( String pCaption ) throws IllegalArgumentException
	{
		if( null == pCaption )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	/** A short textual description (one- line string) of the object.
	*/
	public String getCaption( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_CAPTION ) );
	}

	/** The Description property provides a textual description of the object.
	*/
	public void setDescription( String pDescription ) throws IllegalArgumentException
	{
		if( null == pDescription )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	/** The Description property provides a textual description of the object.
	*/
	public String getDescription( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION ) );
	}

	/** A user-friendly name for the object. This property allows each instance 
	**** to define a user- friendly name in addition to its key properties, 
	**** identity data, and description information. Note that the Name property 
	**** of ManagedSystem Element is also defined as a user-friendly name. 
	**** But, it is often a free-form string, providing a more
	**** detailed explanation of ManagedSystem Element.
	*/
	public void setElementName( String pElementName ) throws IllegalArgumentException
	{
		if( null == pElementName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	/** A user-friendly name for the object. This property allows each instance 
	**** to define a user- friendly name in addition to its key properties, 
	**** identity data, and description information. Note that the Name property 
	**** of ManagedSystem Element is also defined as a user-friendly name. 
	**** But, it is often a free-form string, providing a more
	**** detailed explanation of ManagedSystem Element.
	*/
	public String getElementName( )
	{
		return( (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME ) );
	}

	/** Starts the service represented by this logical element.
	*/
	public UnsignedInteger32	startService( )
		throws javax.wbem.WBEMException
	{
		UnsignedInteger32 _retVal = null;
		try
		{
			// No input arguments are sent and no array is given for output arguments, so only the
			// method's return value is read.
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			Object obj = null;

			/* Invoke the CIM method */
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath( ), "StartService", inParams, outParams );
			// Any failure, including a reply that is not an UnsignedInteger32, is caught below and
			// rethrown as CIM_ERR_FAILED without the original exception as its cause, so the
			// server's own error code does not reach the caller. A null reply is returned as null.
			_retVal = (UnsignedInteger32)obj;
		}
		catch( Throwable t ){ throw new WBEMException( WBEMException.CIM_ERR_FAILED ); }
		return( _retVal );
	}

	/** Stops the service represented by this logical element.
	*/
	public UnsignedInteger32	stopService( )
		throws javax.wbem.WBEMException
	{
		UnsignedInteger32 _retVal = null;
		try
		{
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			Object obj = null;

			/* Invoke the CIM method */
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath( ), "StopService", inParams, outParams );
			// Same handling as startService: every failure becomes CIM_ERR_FAILED and a null reply
			// is returned as null.
			_retVal = (UnsignedInteger32)obj;
		}
		catch( Throwable t ){ throw new WBEMException( WBEMException.CIM_ERR_FAILED ); }
		return( _retVal );
	}

	/** Invokes the RequestStateChange method on the element with RequestedState and
	**** TimeoutPeriod as its input parameters.
	*/
	public UnsignedInteger32	requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod )
		throws javax.wbem.WBEMException
	{
		UnsignedInteger32 _retVal = null;
		try
		{
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument[] outParams = null;
			Object obj = null;

			/* Invoke the CIM method */
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath( ), "RequestStateChange", inParams, outParams );
			// Same handling as startService: every failure becomes CIM_ERR_FAILED and a null reply
			// is returned as null.
			_retVal = (UnsignedInteger32)obj;
		}
		catch( Throwable t ){ throw new WBEMException( WBEMException.CIM_ERR_FAILED ); }
		return( _retVal );
	}

	/**
	 * Rebuilds the instance so that the non-string properties carry their declared CIM types and
	 * the object path carries string-typed keys. Each helper accepts either the typed value or its
	 * string form, so an instance that already holds typed values keeps them. Scalar string
	 * properties other than the keys, such as Caption or Status, are left as they arrived.
	 */
	private void typeConversion( CIMInstance pInstance )
	{
		CIMInstance derivedInst;
		CIMObjectPath derivedOP;
		// Only the nine non-string properties and StatusDescriptions are listed. A property that is
		// missing, or whose value fails to convert, is still put in the list, with a null value, so
		// bad input never makes this constructor path throw here.
		final CIMProperty[] propList = new CIMProperty[] {
			new CIMProperty( CPN_PROTOCOLADAPTERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_PROTOCOLADAPTERTYPE ) ),
			new CIMProperty( CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_STARTED ) ),
			new CIMProperty( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE ) ),
			new CIMProperty( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE ) ),
			new CIMProperty( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT ) ),
			new CIMProperty( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
			new CIMProperty( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE ) ),
			new CIMProperty( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS ) ),
			new CIMProperty( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE ) ),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		derivedInst = pInstance.deriveInstance( propList );

		// The same four key names, in the same order, as mKeys. The rebuilt path takes its keys
		// only from this list, so a key added to mKeys must be added here too or it is dropped
		// from the path. A key that is absent or not a String becomes a null-valued key.
		final CIMProperty[] keyProps = new CIMProperty[] {
			new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME ) ),
			new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME ) ),
			new CIMProperty( CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME ) ),
			new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME ) ),
		};

		CIMObjectPath op = pInstance.getObjectPath( );
		// Every part of the original path is copied except the keys, which are replaced by
		// keyProps; scheme, host, port, namespace, class name and schema name stay as received.
		derivedOP = new CIMObjectPath( op.getScheme( ), op.getHost( ), op.getPort( ),
			op.getNamespace( ), op.getObjectName( ), keyProps, op.getXmlSchemaName( ) );
		// Applied to derivedInst rather than pInstance, so the stored instance holds both the
		// converted property values and the rebuilt path.
		setCIMInstance( derivedInst.deriveInstance( derivedOP ) );
	}

	/**
	 * Returns the property value as a String, or null when the property is absent or holds another
	 * type; the ClassCastException in that case is printed and not passed on.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;
		CIMProperty property;
		property = (CIMProperty)pInstance.getProperty( pPropName );
		if( null != property )
		{
			try
			{
				propertyValue = (String)property.getValue( );
			}
			catch( Throwable th )
			{
				th.printStackTrace( );
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts either an UnsignedInteger16 or its decimal string form, e.g. "2" gives 2. A string
	 * outside 0 to 65535, such as "70000", a string that is not a number, or a value of another
	 * type is printed and gives null. An absent property also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty property;
		property = (CIMProperty)pInstance.getProperty( pPropName );
		if( null != property )
		{
			if( property.getValue( ) instanceof UnsignedInteger16 )
			{
				propertyValue = (UnsignedInteger16)property.getValue( );
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue( );
					propertyValue = new UnsignedInteger16( strValue );
				}
				catch( Throwable th )
				{
					th.printStackTrace( );
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the stored Boolean, or converts a string with new Boolean. That gives TRUE only for
	 * "true" in any letter case, so "yes", "1" and an empty string all give FALSE without an
	 * exception. Only an absent property, a property that exists with a null value, or a value of
	 * some other type, gives null.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
	{
		Boolean propertyValue = null;
		CIMProperty property;
		property = (CIMProperty)pInstance.getProperty( pPropName );
		if( null != property )
		{
			if( property.getValue( ) instanceof Boolean )
			{
				propertyValue = (Boolean)property.getValue( );
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue( );
					propertyValue = (null == strValue) ? null : new Boolean( strValue );
				}
				catch( Throwable th )
				{
					th.printStackTrace( );
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts a CIMDateTimeAbsolute or its DMTF datetime string, 25 characters of the form
	 * yyyymmddhhmmss.mmmmmmsutc. A string that does not parse, and an interval value, which is
	 * neither the absolute type nor a String, give null after the exception is printed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property;
		property = (CIMProperty)pInstance.getProperty( pPropName );
		if( null != property )
		{
			if( property.getValue( ) instanceof CIMDateTimeAbsolute )
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue( );
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue( );
					propertyValue = new CIMDateTimeAbsolute( strValue );
				}
				catch( Throwable th )
				{
					th.printStackTrace( );
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three forms. An UnsignedInteger16 array is returned as stored. A String array has
	 * each entry parsed, e.g. {"2", "5"} gives [2, 5], and an empty String array gives an empty
	 * array, not null. A single String becomes a one-element array, e.g. "2" gives [2]. Any other
	 * value type gives null after the exception is printed.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property;
		property = (CIMProperty)pInstance.getProperty( pPropName );
		if( null != property )
		{
			if( property.getValue( ) instanceof UnsignedInteger16[] )
			{
				propertyValue = (UnsignedInteger16[])property.getValue( );
			}
			else
			{
				try
				{
					if( property.getValue( ) instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue( );
						if( strValueArr != null )
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for( int ndx = 0; ndx < propertyValue.length; ndx++ )
							{
								propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue( );
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16( strValue );
					}
				}
				catch( Throwable th )
				{
					th.printStackTrace( );
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
}
