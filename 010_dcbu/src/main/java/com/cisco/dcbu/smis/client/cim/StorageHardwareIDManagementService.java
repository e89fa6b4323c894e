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
 * Java Class: StorageHardwareIDManagementService
 * 
 * The StorageHardwareIDManagementService creates, modifies, and
 * deletes StorageHardwareIDCollections or StorageHardwareIDs.  A
 * StorageHardwareID represents a single instance of a particular
 * I_T_L protocol identifier - i.e. information that identifies a
 * particular Hardware device.  A StorageHardwareIDCollection is
 * a WWN Device Alias.  It allows multiple StorageHardwareIDs
 * to be grouped together.  When used with the StorageHardwareID
 * class it will indicate 1..* (each StorageHardwareID has at least
 * one Collection).  Whereas without the collection (i.e. a WWN
 * Device Alias) the Cardinality is 0..* for a StorageHardware to
 * appear in more than one Collection (or WWN Device Alias). The
 * StorageHardwareIDManagementService must be affiliated with a
 * System and must have the isByExtent or IsReservedPool property
 * set to true.  There is only one Service per System (SCSI or
 * Fc) for each of the latter properties.
 */

public class StorageHardwareIDManagementService extends CIMBase implements CIM_StorageHardwareIDManagementService {
	/**
	 * Every getter and setter reads or writes a property of the wrapped CIMInstance by name. The
	 * CPN_ constants are also used when converting WS-Management instances, so each one must match
	 * the CIM property name exactly. A misspelled name would make the getter return null and the
	 * conversion miss the property.
	 */
	private static final String mClassVersion = "2.8.1000";
	/**
	 * The key order here matches the order in which typeConversion rebuilds the key bindings of
	 * the object path, so the two lists should be changed together.
	 */
	private static final String[] mKeys = new String[]{"SystemCreationClassName" , "SystemName" , "CreationClassName" , "Name"};
	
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
         * Constructor for StorageHardwareIDManagementService
         * 
         */
	public StorageHardwareIDManagementService ( final WBEMClient pWBEMClient, final CIMInstance pCIMInstance ) {
		super(pWBEMClient, pCIMInstance);
		// The conversion runs only for a client whose string form contains "WSManClient". Every
		// other client gets the instance stored exactly as received. The check depends on the
		// client's toString output, not on its type.
		if((pWBEMClient).toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);	
		}
		else
			setCIMInstance(pCIMInstance);
	}
		
	/**
         * Gets version of StorageHardwareIDManagementService
         * 
         * @return the version of the class.
         */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
		
	/**
         * Gets keys of StorageHardwareIDManagementService in an array
         * 
         * @return an array of keys for the class.
         */
	@Override
	public String[] getKeyPropertyNames() {
		// The same array object is returned on every call. Writing into it would change the
		// reported keys for every instance of this class.
		return mKeys;
	}

    
	/**
         *  The scoping System's CreationClassName.
         * 
         * @param  pSystemCreationClassName 
         * @throws IllegalArgumentException if pSystemCreationClassName equals null
         */
	@Override
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException {
		// All setters reject null, so no property can be set to null through this class. Every
		// other value is written with the CIM type declared for that property.
		if ( pSystemCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
    
	/**
         *  The scoping System's CreationClassName.
         * 
         * @return the user-set or default value of pSystemCreationClassName
         */
	@Override
	public String getSystemCreationClassName( ) {
		// All getters cast the stored value to the declared Java type. Under WS-Management the
		// casts work only for properties converted in typeConversion or delivered as strings. A
		// value of another type fails with ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	/**
         *  The scoping System's Name.
         * 
         * @param  pSystemName 
         * @throws IllegalArgumentException if pSystemName equals null
         */
	@Override
	public void setSystemName( String pSystemName ) throws IllegalArgumentException {
		if ( pSystemName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
    
	/**
         *  The scoping System's Name.
         * 
         * @return the user-set or default value of pSystemName
         */
	@Override
	public String getSystemName( ) {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	/**
         *  CreationClassName indicates the name of the class or the
         * subclass used in the creation of an instance. When used
         * with the other key properties of this class, this property
         * allows all instances of this class and its subclasses to be
         * uniquely identified.
         * 
         * @param  pCreationClassName 
         * @throws IllegalArgumentException if pCreationClassName equals null
         */
	@Override
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException {
		if ( pCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
    
	/**
         *  CreationClassName indicates the name of the class or the
         * subclass used in the creation of an instance. When used
         * with the other key properties of this class, this property
         * allows all instances of this class and its subclasses to be
         * uniquely identified.
         * 
         * @return the user-set or default value of pCreationClassName
         */
	@Override
	public String getCreationClassName( ) {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	/**
         *  Name uniquely identifies this instance within the scoping
         * system.
         * 
         * @param  pName 
         * @throws IllegalArgumentException if pName equals null
         */
	@Override
	public void setName( String pName ) throws IllegalArgumentException {
		if ( pName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
    
	/**
         *  Name uniquely identifies this instance within the scoping
         * system.
         * 
         * @return the user-set or default value of pName
         */
	@Override
	public String getName( ) {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	/**
         *  The name of the primary system owner. The system owner is the
         * primary user of the system.
         * 
         * @param  pPrimaryOwnerName 
         * @throws IllegalArgumentException if pPrimaryOwnerName equals null
         */
	@Override
	public void setPrimaryOwnerName( String pPrimaryOwnerName ) throws IllegalArgumentException {
		if ( pPrimaryOwnerName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
    
	/**
         *  The name of the primary system owner. The system owner is the
         * primary user of the system.
         * 
         * @return the user-set or default value of pPrimaryOwnerName
         */
	@Override
	public String getPrimaryOwnerName( ) {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	
	/**
         *  Information on how the primary system owner can be reached.
         * 
         * @param  pPrimaryOwnerContact 
         * @throws IllegalArgumentException if pPrimaryOwnerContact equals null
         */
	@Override
	public void setPrimaryOwnerContact( String pPrimaryOwnerContact ) throws IllegalArgumentException {
		if ( pPrimaryOwnerContact == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
    
	/**
         *  Information on how the primary system owner can be reached.
         * 
         * @return the user-set or default value of pPrimaryOwnerContact
         */
	@Override
	public String getPrimaryOwnerContact( ) {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	
	/**
         *  When a service is started (see the Started and StartService()
         * method) it follows a specific sequence to initiate service
         * delivery. These steps are defined in Service State Transitions of
         * the Service Model. This property stores a value indicating how a
         * Service is (re)started after a failure occurred. The conditions
         * that trigger the automatic restart of a Service ('failure') can
         * vary by implementation. Typical strings stored in this property
         * are 'Automatic' and 'Manual'. 'Automatic' indicates that the
         * Service is restarted after failure detection without any user
         * action or influence. 'Manual' means that the Service must be
         * restarted very specifically by an administrator, operator or user
         * with a matching role.
         * 
         * @param  pStartMode 
         * @throws IllegalArgumentException if pStartMode equals null
         */
	@Override
	public void setStartMode( String pStartMode ) throws IllegalArgumentException {
		if ( pStartMode == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
    
	/**
         *  When a service is started (see the Started and StartService()
         * method) it follows a specific sequence to initiate service
         * delivery. These steps are defined in Service State Transitions of
         * the Service Model. This property stores a value indicating how a
         * Service is (re)started after a failure occurred. The conditions
         * that trigger the automatic restart of a Service ('failure') can
         * vary by implementation. Typical strings stored in this property
         * are 'Automatic' and 'Manual'. 'Automatic' indicates that the
         * Service is restarted after failure detection without any user
         * action or influence. 'Manual' means that the Service must be
         * restarted very specifically by an administrator, operator or user
         * with a matching role.
         * 
         * @return the user-set or default value of pStartMode
         */
	@Override
	public String getStartMode( ) {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	
	/**
         *  Started indicates that this service is 'running'. The
         * Started boolean is read-only - its value can only be changed by
         * invoking the StartService or StopService methods. If Started is
         * TRUE, then the Status shall also be 'OK', indicating the Service
         * is functioning normally. If the Started property is FALSE,
         * then either the Status is 'Starting', 'Stopping', 'Stressed',
         * indicating that the Service is in the process of starting or
         * stopping, or the Status is 'Stopped', meaning the Service is
         * completely stopped.
         * 
         * @param  pStarted 
         * @throws IllegalArgumentException if pStarted equals null
         */
	@Override
	public void setStarted( Boolean pStarted ) throws IllegalArgumentException {
		if ( pStarted == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
    
	/**
         *  Started indicates that this service is 'running'. The
         * Started boolean is read-only - its value can only be changed by
         * invoking the StartService or StopService methods. If Started is
         * TRUE, then the Status shall also be 'OK', indicating the Service
         * is functioning normally. If the Started property is FALSE,
         * then either the Status is 'Starting', 'Stopping', 'Stressed',
         * indicating that the Service is in the process of starting or
         * stopping, or the Status is 'Stopped', meaning the Service is
         * completely stopped.
         * 
         * @return the user-set or default value of pStarted
         */
	@Override
	public Boolean getStarted( ) {
		// For a WS-Management instance, this reads the value produced by getBooleanValue. A stored
		// string other than "true" therefore reads as FALSE, not null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}
	
	/**
         *  Enabled as defined in this profile implies that some
         * Active method of the Service is available and can be executed.
         * This includes basic requirements including sufficient resources
         * and authentication of the caller with proper credentials, sent
         * with the method invocation. The 'Disabled' case implies none of
         * the Agent's active Service methods will succeed. They will return
         * an error. 'Unknown' can be used for the value of this property,
         * but only when the instance is first created. Subsequently,
         * Unknown is not allowed.
         * 
         * @param  pEnabledState 
         * @throws IllegalArgumentException if pEnabledState equals null
         */
	@Override
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException {
		if ( pEnabledState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
    
	/**
         *  Enabled as defined in this profile implies that some
         * Active method of the Service is available and can be executed.
         * This includes basic requirements including sufficient resources
         * and authentication of the caller with proper credentials, sent
         * with the method invocation. The 'Disabled' case implies none of
         * the Agent's active Service methods will succeed. They will return
         * an error. 'Unknown' can be used for the value of this property,
         * but only when the instance is first created. Subsequently,
         * Unknown is not allowed.
         * 
         * @return the user-set or default value of pEnabledState
         */
	@Override
	public UnsignedInteger16 getEnabledState( ) {
		// For a WS-Management instance, a value that could not be parsed as an unsigned 16-bit
		// number was stored as null and reads as null here.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	/**
         *  A string describing the EnabledState, when the Enum
         * EnabledState property is set to 1 ('Other').
         * 
         * @param  pOtherEnabledState 
         * @throws IllegalArgumentException if pOtherEnabledState equals null
         */
	@Override
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException {
		if ( pOtherEnabledState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
    
	/**
         *  A string describing the EnabledState, when the Enum
         * EnabledState property is set to 1 ('Other').
         * 
         * @return the user-set or default value of pOtherEnabledState
         */
	@Override
	public String getOtherEnabledState( ) {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	/**
         *  An integer enumeration indicating a requested state for the
         * Service. Values of this property and their meanings are
         * identically defined as those for the OMC_EnabledLogicalElement
         * property, EnabledState. However, this property is used to request
         * a desired state for the Service, whereas EnabledState reports the
         * current state.
         * 
         * @param  pRequestedState 
         * @throws IllegalArgumentException if pRequestedState equals null
         */
	@Override
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException {
		if ( pRequestedState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
    
	/**
         *  An integer enumeration indicating a requested state for the
         * Service. Values of this property and their meanings are
         * identically defined as those for the OMC_EnabledLogicalElement
         * property, EnabledState. However, this property is used to request
         * a desired state for the Service, whereas EnabledState reports the
         * current state.
         * 
         * @return the user-set or default value of pRequestedState
         */
	@Override
	public UnsignedInteger16 getRequestedState( ) {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	/**
         *  EnabledDefault is an integer enumeration that indicates the
         * default requested state of the element when it is started. This
         * property has the same semantics as 'Requested State' (see
         * OMC_EnabledLogicalElement.RequestedState). The EnabledDefault is
         * the last requested state prior to shutdown. An initial value of 0
         * may be used. Service software should evaluate the requested state
         * on initial startup. If the property is 0, then the service
         * software should enable the service.
         * 
         * @param  pEnabledDefault 
         * @throws IllegalArgumentException if pEnabledDefault equals null
         */
	@Override
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException {
		if ( pEnabledDefault == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
    
	/**
         *  EnabledDefault is an integer enumeration that indicates the
         * default requested state of the element when it is started. This
         * property has the same semantics as 'Requested State' (see
         * OMC_EnabledLogicalElement.RequestedState). The EnabledDefault is
         * the last requested state prior to shutdown. An initial value of 0
         * may be used. Service software should evaluate the requested state
         * on initial startup. If the property is 0, then the service
         * software should enable the service.
         * 
         * @return the user-set or default value of pEnabledDefault
         */
	@Override
	public UnsignedInteger16 getEnabledDefault( ) {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	/**
         *  TimeOfLastStateChange is the date or time the last state
         * change occurred.
         * 
         * @param  pTimeOfLastStateChange 
         * @throws IllegalArgumentException if pTimeOfLastStateChange equals null
         */
	@Override
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException {
		if ( pTimeOfLastStateChange == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
    
	/**
         *  TimeOfLastStateChange is the date or time the last state
         * change occurred.
         * 
         * @return the user-set or default value of pTimeOfLastStateChange
         */
	@Override
	public CIMDateTime getTimeOfLastStateChange( ) {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	/**
         *  A datetime value indicating when the object was installed. A
         * lack of a value does not indicate that the object is not
         * installed.
         * 
         * @param  pInstallDate 
         * @throws IllegalArgumentException if pInstallDate equals null
         */
	@Override
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException {
		if ( pInstallDate == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
    
	/**
         *  A datetime value indicating when the object was installed. A
         * lack of a value does not indicate that the object is not
         * installed.
         * 
         * @return the user-set or default value of pInstallDate
         */
	@Override
	public CIMDateTime getInstallDate( ) {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
         *  OperationalStatus is an array of integers that indicates the
         * current status(es) of the element. Various operational and
         * non-operational statuses are defined. Operational statuses are:
         * (2) OK, (3) Degraded (some aspect of the element is in the
         * non-OK state) and (6) Error. Non-operational statuses can also be
         * indicated. These are: (4) Stressed (5) Predictive Failure (an
         * element is functioning properly but predicting a failure in the
         * near future), (7) Non-recoverable Error, (10) Stopped, (11)
         * In Service, (12) No Contact, (13) Lost Communication, (14) Aborted,
         * (15) Dormant, (16) Supporting Entity in Error, (17)
         * Completed, (18) Power Mode, (0x8000.. ) Vendor Reserved. Note
         * that OMC_LocalClusteringService.OperationalStatus.Failover is
		 * deprecated. OMC_LocalClusteringService.OperatingOtherTransitionAction.Failover
		 * should be used to indicate that the related service is
		 * OperatingOtherTransition because of a Failover, and this value is
		 * defined in OperatingOtherTransition.Action, which is represented
		 * as a literal value. Please note that OperatingOtherTransition value defined
         *  in Operational Status and that defined in OperatingOtherTransition.Action
         * are two different properties with different purposes, and the
         * integer values defined in these two properties for
         * OperatingOtherTransition can be different. It is recommended that
         * Operational Status should have the value (28) indicating
         * OperatingOtherTransition, and NOT be (26) indicating Failover,
         * when the related service is OperatingOtherTransition because of a
         * Failover. That is because the number representing the value of
         * Failover in Operational Status is not compatible with the number
         * defined in OperatingOtherTransition.Action for the same value
         * 'Failover'.
         * 
         * @param  pOperationalStatus 
         * @throws IllegalArgumentException if pOperationalStatus equals null
         */
	@Override
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException {
		if ( pOperationalStatus == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
    
	/**
         *  OperationalStatus is an array of integers that indicates the
         * current status(es) of the element. Various operational and
         * non-operational statuses are defined. Operational statuses are:
         * (2) OK, (3) Degraded (some aspect of the element is in the
         * non-OK state) and (6) Error. Non-operational statuses can also be
         * indicated. These are: (4) Stressed (5) Predictive Failure (an
         * element is functioning properly but predicting a failure in the
         * near future), (7) Non-recoverable Error, (10) Stopped, (11)
         * In Service, (12) No Contact, (13) Lost Communication, (14) Aborted,
         * (15) Dormant, (16) Supporting Entity in Error, (17)
         * Completed, (18) Power Mode, (0x8000.. ) Vendor Reserved. Note
         * that OMC_LocalClusteringService.OperationalStatus.Failover is
		 * deprecated. OMC_LocalClusteringService.OperatingOtherTransitionAction.Failover
		 * should be used to indicate that the related service is
		 * OperatingOtherTransition because of a Failover, and this value is
		 * defined in OperatingOtherTransition.Action, which is represented
		 * as a literal value. Please note that OperatingOtherTransition value defined
         *  in Operational Status and that defined in OperatingOtherTransition.Action
         * are two different properties with different purposes, and the
         * integer values defined in these two properties for
         * OperatingOtherTransition can be different. It is recommended that
         * Operational Status should have the value (28) indicating
         * OperatingOtherTransition, and NOT be (26) indicating Failover,
         * when the related service is OperatingOtherTransition because of a
         * Failover. That is because the number representing the value of
         * Failover in Operational Status is not compatible with the number
         * defined in OperatingOtherTransition.Action for the same value
         * 'Failover'.
         * 
         * @return the user-set or default value of pOperationalStatus
         */
	@Override
	public UnsignedInteger16[] getOperationalStatus( ) {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	/**
         *  An array of free-form strings providing more detailed
         * explanations for any of the OperationalStatus array values that
         * are not Unknown or OK. Note that the Status Descriptions array
         * should be indexed in the same order as OperationalStatus.
         * 
         * @param  pStatusDescriptions 
         * @throws IllegalArgumentException if pStatusDescriptions equals null
         */
	@Override
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException {
		if ( pStatusDescriptions == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
    
	/**
         *  An array of free-form strings providing more detailed
         * explanations for any of the OperationalStatus array values that
         * are not Unknown or OK. Note that the Status Descriptions array
         * should be indexed in the same order as OperationalStatus.
         * 
         * @return the user-set or default value of pStatusDescriptions
         */
	@Override
	public String[] getStatusDescriptions( ) {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	/**
         *  Strings indicating the current status of the item or
         * service. Second Level - InService and No Contact are defined as a
         * service is functioning properly but does not have sufficient
         * Protocol Endpoints associated with it to be able to communicate
         * with its intended network. Although not formally taken into
         * account as a second level status, it is expected that the second
         * level status will be Stopped, Starting or Stopping. When
         * normally functioning, the Third Level Status (Primary, Backup,
         * etc.), OK, Created, InService and No Contact are acceptable. For
         * Peer States, OK should be shown. For Logical Location Definitions,
         * only OK should be shown.
         * 
         * @param  pStatus 
         * @throws IllegalArgumentException if pStatus equals null
         */
	@Override
	public void setStatus( String pStatus ) throws IllegalArgumentException {
		if ( pStatus == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
    
	/**
         *  Strings indicating the current status of the item or
         * service. Second Level - InService and No Contact are defined as a
         * service is functioning properly but does not have sufficient
         * Protocol Endpoints associated with it to be able to communicate
         * with its intended network. Although not formally taken into
         * account as a second level status, it is expected that the second
         * level status will be Stopped, Starting or Stopping. When
         * normally functioning, the Third Level Status (Primary, Backup,
         * etc.), OK, Created, InService and No Contact are acceptable. For
         * Peer States, OK should be shown. For Logical Location Definitions,
         * only OK should be shown.
         * 
         * @return the user-set or default value of pStatus
         */
	@Override
	public String getStatus( ) {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	/**
         *  Indicates the current health of the Service. Values are
         * 0=Unknown, 5=OK, 10=Degraded/Warning, 15=Minor failure,
         * 20=Major failure, 25=Critical failure, 30=Non-recoverable error.
         * Additional Enum values are defined in the derived Service Model
         * elements. Other() indicates the values unspecified by the Services
         * Model (either the base or related properties) cannot be mapped to
         * a specific condition.
         * 
         * @param  pHealthState 
         * @throws IllegalArgumentException if pHealthState equals null
         */
	@Override
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException {
		if ( pHealthState == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
    
	/**
         *  Indicates the current health of the Service. Values are
         * 0=Unknown, 5=OK, 10=Degraded/Warning, 15=Minor failure,
         * 20=Major failure, 25=Critical failure, 30=Non-recoverable error.
         * Additional Enum values are defined in the derived Service Model
         * elements. Other() indicates the values unspecified by the Services
         * Model (either the base or related properties) cannot be mapped to
         * a specific condition.
         * 
         * @return the user-set or default value of pHealthState
         */
	@Override
	public UnsignedInteger16 getHealthState( ) {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	/**
         *  InstanceID opaquely and uniquely identifies an instance of
         * this class. In order to ensure uniqueness within the NameSpace,
         * the value of InstanceID should be constructed using the following
         * 'preferred algorithm': <OrgID>:<LocalID> Within the
         * <OrgID>:<LocalID> construct, the colon used to separate the
         * OrgID and LocalID parts is a required delimiter. OrgID must
         * include a copyrighted, trademarked or otherwise unique name that
         * is owned by the business entity that is creating or defining the
         * InstanceID or that is a hosting operator. If a local instance ID
         * is used, the property value shall not include a colon. In addition,
         * to ensure uniqueness, the 'preferred algorithm' for the
         * <OrgID> field is that it contain, at a minimum. the following:
         * <Vendor Name>:<Product>:<Vendor Additional: The
         * <Vendor Name> field contains a unique name that identifies the
         * vendor. The <Product> field contains the name of the product. The
         * <Vendor Additional> field is any additional context identified by
         * the vendor. If OrgID use is not supportable, some other mechanism
         * must be defined to ensure uniqueness and to provide vendor
         * differentiation. This requires a request for CR to define the new
         * algorithm. By defining InstanceID values using this algorithm,
         * CIM federated Namespaces are automatically supported.
         * 
         * @param  pInstanceID 
         * @throws IllegalArgumentException if pInstanceID equals null
         */
	@Override
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
		if ( pInstanceID == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
    
	/**
         *  InstanceID opaquely and uniquely identifies an instance of
         * this class. In order to ensure uniqueness within the NameSpace,
         * the value of InstanceID should be constructed using the following
         * 'preferred algorithm': <OrgID>:<LocalID> Within the
         * <OrgID>:<LocalID> construct, the colon used to separate the
         * OrgID and LocalID parts is a required delimiter. OrgID must
         * include a copyrighted, trademarked or otherwise unique name that
         * is owned by the business entity that is creating or defining the
         * InstanceID or that is a hosting operator. If a local instance ID
         * is used, the property value shall not include a colon. In addition,
         * to ensure uniqueness, the 'preferred algorithm' for the
         * <OrgID> field is that it contain, at a minimum. the following:
         * <Vendor Name>:<Product>:<Vendor Additional: The
         * <Vendor Name> field contains a unique name that identifies the
         * vendor. The <Product> field contains the name of the product. The
         * <Vendor Additional> field is any additional context identified by
         * the vendor. If OrgID use is not supportable, some other mechanism
         * must be defined to ensure uniqueness and to provide vendor
         * differentiation. This requires a request for CR to define the new
         * algorithm. By defining InstanceID values using this algorithm,
         * CIM federated Namespaces are automatically supported.
         * 
         * @return the user-set or default value of pInstanceID
         */
	@Override
	public String getInstanceID( ) {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	/**
         *  The Caption property is a short textual description (one-
         * line string) of the object.
         * 
         * @param  pCaption 
         * @throws IllegalArgumentException if pCaption equals null
         */
	@Override
	public void setCaption( String pCaption ) throws IllegalArgumentException {
		if ( pCaption == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
    
	/**
         *  The Caption property is a short textual description (one-
         * line string) of the object.
         * 
         * @return the user-set or default value of pCaption
         */
	@Override
	public String getCaption( ) {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	/**
         *  The Description property provides a textual description of
         * the object.
         * 
         * @param  pDescription 
         * @throws IllegalArgumentException if pDescription equals null
         */
	@Override
	public void setDescription( String pDescription ) throws IllegalArgumentException {
		if ( pDescription == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
    
	/**
         *  The Description property provides a textual description of
         * the object.
         * 
         * @return the user-set or default value of pDescription
         */
	@Override
	public String getDescription( ) {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/**
         *  A user-friendly name for the object. This property can be
         * specified by a user, allowing a friendly name to be associated
         * with an instance of this class. Note that this name can be set to
         * null.
         * 
         * @param  pElementName 
         * @throws IllegalArgumentException if pElementName equals null
         */
	@Override
	public void setElementName( String pElementName ) throws IllegalArgumentException {
		if ( pElementName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
    
	/**
         *  A user-friendly name for the object. This property can be
         * specified by a user, allowing a friendly name to be associated
         * with an instance of this class. Note that this name can be set to
         * null.
         * 
         * @return the user-set or default value of pElementName
         */
	@Override
	public String getElementName( ) {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
       /**
        * Nothing is done here. The wrapped instance is set up entirely in the constructor.
        */
       public void initialize(ProviderHandle ph) throws WBEMException {
       }
      
       /**
        * Instances read through WS-Management carry non-string properties as strings, so this
        * rebuilds the instance with typed values. Only the nine properties listed and the four key
        * properties are converted. Every other property keeps the type it arrived with, so the
        * casting getters rely on this list covering every non-string property.
        */
       private void typeConversion(CIMInstance pInstance)
        {
    	   // The array size must equal the number of slots filled below. A slot left empty would
    	   // put a null entry into the list handed to deriveInstance.
    	   CIMProperty<?> [] propList = new CIMProperty[9];
    	   //Changing type of properties of type boolean and /or dateTime and /or uint16 received as String.
       	   propList[0]=new CIMProperty(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_STARTED));
       	   propList[1]=new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE));
       	   propList[2]=new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE));
       	   propList[3]=new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT));
       	   propList[4]=new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE));
       	   propList[5]=new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE));
       	   propList[6]=new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS));
       	   propList[7]=new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE));
       	   propList[8]=new CIMProperty(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,getStringArrValue(pInstance,CPN_STATUSDESCRIPTIONS));
    	   
       	   // deriveInstance returns a new instance and leaves pInstance as it was. That is why the
       	   // key values below can still be read from pInstance.
       	   CIMInstance tempInst = pInstance.deriveInstance(propList);
    	   //Rebuild the key bindings of the object path as typed key properties
    	   propList = new CIMProperty[4];
    	   // A key property that is absent, or whose value is not a String, ends up as a key
    	   // binding with a null value rather than an exception.
    	   propList[0]=new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME));
    	   propList[1]=new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME));
    	   propList[2]=new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME));
    	   propList[3]=new CIMProperty(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_NAME));
    	   	
    	   // Scheme, host, port, namespace, class name and XML schema name are copied unchanged;
    	   // only the key bindings are replaced.
    	   CIMObjectPath op=pInstance.getObjectPath();
    	   CIMObjectPath derivedOP=new CIMObjectPath(op.getScheme(), op.getHost(), op. getPort(), op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName());
    	   // The path is derived from tempInst, not from pInstance, so the stored instance carries
    	   // both the converted properties and the rebuilt path. Deriving from pInstance would
    	   // drop the type conversion.
    	   setCIMInstance(tempInst.deriveInstance(derivedOP));
        }
    	   
    	/**
    	 * Returns the value as a String, or null when the property is absent or its value is not a
    	 * String. A cast failure is printed and swallowed, never thrown to the caller.
    	 */
    	private String getStringValue(CIMInstance pInstance,String pPropName)
    	 {
    	    String propertyValue = null;
             CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
             if (null != property){
	                try
	                {
	                    propertyValue = (String)property.getValue(); 
	                }
	                catch(Throwable th)
	                {
	                    th.printStackTrace();
	                }
             } 
    	    return propertyValue;
    	    
    	 }
    	
    	/**
    	 * A value that is already a Boolean is returned unchanged. A string gives TRUE only when it
    	 * equals "true" ignoring case, so "yes", "1" or an empty string give FALSE. The result is
    	 * null when the property is absent, holds a null value, or its value is neither a Boolean
    	 * nor a String.
    	 */
    	private java.lang.Boolean getBooleanValue(CIMInstance pInstance,String pPropName)
   	 {
    		java.lang.Boolean propertyValue=null;
            CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
            if (null != property){
            	if (property.getValue() instanceof java.lang.Boolean){
            		propertyValue = (java.lang.Boolean)property.getValue();
            	}
            	else{
            	 try
   	                {
   	                    String strValue = (String)property.getValue(); 
				        // Boolean(String) never throws, so for a String value the catch below is
				        // reached only if the cast fails.
				        propertyValue = (null == strValue) ? null : new Boolean(strValue);
               	  }
   		          catch(Throwable th)
   		          {
   	                    th.printStackTrace();
   		          }
            	}
            }
            return propertyValue;
   	 }

	/**
	 * A value that is already an UnsignedInteger16 passes through. A string is parsed as a number,
	 * so "5" becomes 5. A string that does not parse, a value above 65535 such as "70000", a null
	 * value, or a value of any other type all print a stack trace and return null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   	 {
            UnsignedInteger16 propertyValue = null;
            CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
            if (null != property){
					if (property.getValue() instanceof UnsignedInteger16) {
						propertyValue = (UnsignedInteger16) property.getValue();
					}
					else {
	 	                try
	 	                {
	 	                    String strValue = (String)property.getValue(); 
							propertyValue = new UnsignedInteger16(strValue);
	 	                  }
	 		                catch(Throwable th)
	 		                {
	 	                    th.printStackTrace();
	 		                }
    		  	}
            }
             return propertyValue;
    	 } 
	 /**
	  * A value that is already a CIMDateTimeAbsolute passes through. A string is parsed as an
	  * absolute CIM datetime. If parsing fails or the value is not a String, the stack trace is
	  * printed and null is returned.
	  */
	 private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   	 {
    		CIMDateTimeAbsolute propertyValue=null;
    		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    		if (null != property){
    			if (property.getValue() instanceof CIMDateTimeAbsolute){
    				propertyValue = (CIMDateTimeAbsolute)property.getValue();
    			}
    			else{
	    			try
	                {
	                    String strValue = (String)property.getValue(); 
				   		propertyValue = new CIMDateTimeAbsolute(strValue); 
	                }
		            catch(Throwable th)
		            {
	                    th.printStackTrace();
		            }
    			}
    		}
            return propertyValue;
   	 }
	 /**
	  * Accepts three shapes. A typed array passes through unchanged. A String[] is parsed element
	  * by element, so {"2","3"} becomes {2,3}. A plain string becomes a one-element array, so "2"
	  * becomes {2}; this lets a multi-valued property that arrives as a single string still read
	  * as an array. If the property is absent, the result is null.
	  */
	 private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   	 {
          	UnsignedInteger16[] propertyValue = null;
            CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
            if (null != property) {
				   if (property.getValue() instanceof UnsignedInteger16[]){
				   	propertyValue = (UnsignedInteger16[] )property.getValue();
				   }
				   else {
	 	                try  {
	 	                  if (property.getValue() instanceof String[]){	
	 	                  	String[] strValueArr = (String[])property.getValue();
	 						if (strValueArr != null){
	 							propertyValue = new UnsignedInteger16[strValueArr.length];
	 							for (int ndx=0; ndx < propertyValue.length;ndx++) {
	 								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	 							}
	 						}
	 	                  }
	 	                  else {
 				  	            // Any value that is neither array type is treated as one string. A
 				  	            // value of another type fails this cast, and the method returns
 				  	            // null.
 				  	            String strValue = (String)property.getValue();
 				         	    propertyValue = new UnsignedInteger16[1];
							    propertyValue[0] = new UnsignedInteger16(strValue);
	 	                  } 
	 	                }
	 		            catch(Throwable th) {
	 	                    th.printStackTrace();
	 	                    propertyValue = null;
	 		            }
    		  	   	}
            }
            return propertyValue;
    	 } 
   	 
	/**
         * Creates a StorageHardwareID.
         * @param  pElementName
         *  A user-friendly name which can be assigned to the new ID.
         * @param  pStorageID
         *  A string containing a WWN-Name to be assigned to the 
         * Hardware device.
         * @param  pIDType
         *  An integer enumeration assigned based on the format of the ID. 
         * Note that '3' is not allowed.
         * @param  pOtherIDType
         *  If the input 'IDType' parameter is set to '1', then the 
         * capability of user-supplied vendor IDs is indicated. This free-form 
         * string indicates the ID type.
         * @param  pSetting
         *  The setting reference for the new StorageHardwareID.
         * @param  pHardwareID
         *  Pointer to the newly created StorageHardwareID.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 createStorageHardwareID( final String pElementName , final String pStorageID , final UnsignedInteger16 pIDType , final String pOtherIDType , final CIMObjectPath pSetting , final CIMObjectPath pHardwareID ) throws WBEMException {
		// Invokes the CIM method CreateStorageHardwareID on this service's own object path. The
		// method's return value is returned, cast to UnsignedInteger32. Every Throwable is
		// replaced by a WBEMException with CIM_ERR_FAILED: a transport error, a WBEMException
		// reported by the server, or a result of another type. The original status code and cause
		// are therefore not passed to the caller.
		try {

		   	CIMArgument<?>[] inParams = {
					new CIMArgument<String>("ElementName", CIMDataType.STRING_T, pElementName),
					new CIMArgument<String>("StorageID", CIMDataType.STRING_T, pStorageID),
					new CIMArgument<UnsignedInteger16>("IDType", CIMDataType.UINT16_T, pIDType),
					new CIMArgument<String>("OtherIDType", CIMDataType.STRING_T, pOtherIDType),
					new CIMArgument<CIMObjectPath>("Setting", new CIMDataType("CIM_StorageClientSettingData"), pSetting) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "CreateStorageHardwareID" , inParams , outParams );
			// A null result casts to null without failing, so callers must handle a null return as
			// well as a status code.
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Deletes a StorageHardwareID instance.
         * @param  pHardwareID
         *  A pointer to the StorageHardwareID to be deleted.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 deleteStorageHardwareID( final CIMObjectPath pHardwareID ) throws WBEMException {
		// This call uses the same target path, cast and error mapping as createStorageHardwareID,
		// invoking DeleteStorageHardwareID.
		try { 

		   	CIMArgument<?>[] inParams = {
					new CIMArgument<CIMObjectPath>("HardwareID", new CIMDataType(pHardwareID.getObjectName()), pHardwareID) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "DeleteStorageHardwareID" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Creates a new StorageHardwareID instance that represents a gateway path.
         * @param  pElementName
         *  A user-friendly name which can be assigned to the new ID.
         * @param  pStorageID
         *  A string containing a WWN-Name to be assigned to the
         * Hardware device.
         * @param  pIDType
         *  An integer enumeration assigned based on the format of the ID.
         * Note that '3' is not allowed.
         * @param  pOtherIDType
         *  If the input 'IDType' parameter is set to '1', then the
         * capability of user-supplied vendor IDs is indicated. This free-form
         * string indicates the ID type.
         * @param  pGatewayID
         *  The Gateway Port WWN.
         * @param  pGatewayIDType
         *  Type of Gateway Port ID (IPv4, IPv6 or WWN)
         * @param  pOtherGatewayIDType
         *  A free-form string indicating the gateway ID type when
         * GatewayIDType is set to '1'.
         * @param  pNewGatewayPathID
         *  Path of the newly created gateway.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 createGatewayPathID( final String pElementName , final String pStorageID , final UnsignedInteger16 pIDType , final String pOtherIDType , final String pGatewayID , final UnsignedInteger16 pGatewayIDType , final String pOtherGatewayIDType , final CIMObjectPath pNewGatewayPathID ) throws WBEMException {
		// This call uses the same target path, cast and error mapping as createStorageHardwareID,
		// invoking CreateGatewayPathID.
		try {

		   	CIMArgument<?>[] inParams = {
					new CIMArgument<String>("ElementName", CIMDataType.STRING_T, pElementName),
					new CIMArgument<String>("StorageID", CIMDataType.STRING_T, pStorageID),
					new CIMArgument<UnsignedInteger16>("IDType", CIMDataType.UINT16_T, pIDType),
					new CIMArgument<String>("OtherIDType", CIMDataType.STRING_T, pOtherIDType),
					new CIMArgument<String>("GatewayID", CIMDataType.STRING_T, pGatewayID),
					new CIMArgument<UnsignedInteger16>("GatewayIDType", CIMDataType.UINT16_T, pGatewayIDType),
					new CIMArgument<String>("OtherGatewayIDType", CIMDataType.STRING_T, pOtherGatewayIDType) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "CreateGatewayPathID" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Creates a WWN Device Alias which provides a friendly name attached to a set of HardwareIDs.
         * @param  pElementName
         *  A user-friendly name which can be assigned to the new collection.
         * @param  pHardwareIDs
         *  A list of WWNs that are grouped together using the supplied ElementName to form WWN Device Aliases.
         * @param  pCollection
         *  A pointer to the concrete collection that contains the HardwareIDs.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 createHardwareIDCollection( final String pElementName , final String[] pHardwareIDs , final CIMObjectPath pCollection ) throws WBEMException {
		// This call uses the same target path, cast and error mapping as createStorageHardwareID,
		// invoking CreateHardwareIDCollection.
		try {

		   	CIMArgument<?>[] inParams = {
					new CIMArgument<String>("ElementName", CIMDataType.STRING_T, pElementName),
					new CIMArgument<String[]>("HardwareIDs", CIMDataType.STRING_ARRAY_T, pHardwareIDs) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "CreateHardwareIDCollection" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Adds a StorageHardwareID to an existing StorageHardwareIDCollection
         * @param  pHardwareIDs
         *  An array of one or more WWNs.
         * @param  pCollection
         *  A pointer to the existing collection of HardwareIDs.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 addHardwareIDsToCollection( final String[] pHardwareIDs , final CIMObjectPath pCollection ) throws WBEMException {
		// This call uses the same target path, cast and error mapping as createStorageHardwareID,
		// invoking AddHardwareIDsToCollection.
		try {

		   	CIMArgument<?>[] inParams = {
					new CIMArgument<String[]>("HardwareIDs", CIMDataType.STRING_ARRAY_T, pHardwareIDs),
					new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "AddHardwareIDsToCollection" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Requests that the service be started.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 startService( ) throws WBEMException {
		// This invokes StartService on this service's object path. Any failure, including a
		// non-UnsignedInteger32 result, becomes a WBEMException with CIM_ERR_FAILED.
		try {

		   	CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "StartService" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Requests that the service be stopped.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 stopService( ) throws WBEMException {
		// This invokes StopService on this service's object path. Any failure, including a
		// non-UnsignedInteger32 result, becomes a WBEMException with CIM_ERR_FAILED.
		try {

		   	CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "StopService" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}
		
	/**
         * Requests a state change of the service.
         * @param  pRequestedState
         *  An integer enumeration that indicates the state requested.
         * @param  pJob
         *  The job created to process the Service state change
         * request
         * @param  pTimeoutPeriod
         *  An interval after which the requested state change should
         * take place. A value of 0, or a null parameter, indicates that the
         * request can be completed at any time.
         * @return ReturnValue = an integer enumeration that indicates
         * whether the method was successful or, if not, the type of failure that
         * occurred.
         * @throws javax.wbem.WBEMException
         */
	@Override
	public UnsignedInteger32 requestStateChange( final UnsignedInteger16 pRequestedState , final CIMObjectPath pJob , final CIMDateTime pTimeoutPeriod ) throws WBEMException {
		// This invokes RequestStateChange on this service's object path. Any failure, including a
		// non-UnsignedInteger32 result, becomes a WBEMException with CIM_ERR_FAILED.
		try {

		   	CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		   	//Call method using WBEM Client and return the value which is UnsignedInteger32
			obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath() , "RequestStateChange" , inParams , outParams );
			return (UnsignedInteger32)obj;

		} catch ( Throwable t ) {
			throw new WBEMException ( WBEMException.CIM_ERR_FAILED );
		}
	}		
	
}
