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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * @see com.cisco.dcbu.smis.client.cim.CIM_ToSMarkerService
 */
public class ToSMarkerService extends CIMBase implements CIM_ToSMarkerService {
	/** Class version */
	private static final String mClassVersion = "2.7.0";

	/** Class keys */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	/** ToSValue property name */
	private static final String CPN_TOSVALUE = "ToSValue";

	/** Enabled property name */
	private static final String CPN_ENABLED = "Enabled";

	/** SystemCreationClassName property name */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

	/** SystemName property name */
	private static final String CPN_SYSTEMNAME = "SystemName";

	/** CreationClassName property name */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

	/** Name property name */
	private static final String CPN_NAME = "Name";

	/** PrimaryOwnerName property name */
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";

	/** PrimaryOwnerContact property name */
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";

	/** StartMode property name */
	private static final String CPN_STARTMODE = "StartMode";

	/** Started property name */
	private static final String CPN_STARTED = "Started";

	/** EnabledState property name */
	private static final String CPN_ENABLEDSTATE = "EnabledState";

	/** OtherEnabledState property name */
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

	/** RequestedState property name */
	private static final String CPN_REQUESTEDSTATE = "RequestedState";

	/** EnabledDefault property name */
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

	/** TimeOfLastStateChange property name */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

	/** InstallDate property name */
	private static final String CPN_INSTALLDATE = "InstallDate";

	/** OperationalStatus property name */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

	/** StatusDescriptions property name */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	/** Status property name */
	private static final String CPN_STATUS = "Status";

	/** HealthState property name */
	private static final String CPN_HEALTHSTATE = "HealthState";

	/** InstanceID property name */
	private static final String CPN_INSTANCEID = "InstanceID";

	/** Caption property name */
	private static final String CPN_CAPTION = "Caption";

	/** Description property name */
	private static final String CPN_DESCRIPTION = "Description";

	/** ElementName property name */
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor which takes a client and a instance.
	 * 
	 * @param pWBEMClient WBEM client.
	 * @param pCIMInstance CIM instance that defines this instance.
	 */
	public ToSMarkerService(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
	{
		// The superclass gets the raw instance first. Whichever branch runs below then passes its
		// own instance to setCIMInstance.
		super(pWBEMClient,pCIMInstance);
		// An instance from a client whose toString contains "WSManClient" is rebuilt by
		// typeConversion, whose helpers turn String property values into the typed values the
		// getters cast to. An instance from any other client is passed to setCIMInstance as it is.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance( pCIMInstance);
		}
	}

	/**
	 * Method called to initialize any state that requires access to WBEM resources. Called once before any requests are received from the listener or clients.
	 * 
	 * @param pHandle The provider handle that this provider was launched with, on which we can perform WBEM actions.
	 */
	public void initialize(final ProviderHandle pHandle)
		throws WBEMException
	{
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames()
	{
		// Every caller gets the same static array. Changing its elements changes the key names for
		// every instance of this class.
		return mKeys;
	}

	/**
	 * Sets the Type of Service value.
	 * 
	 * @param pToSValue Type of Service value
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setToSValue(final UnsignedInteger8 pToSValue) throws IllegalArgumentException
	{
		// Null is rejected before anything is stored, so a failed call leaves the property
		// unchanged. The UnsignedInteger8 type keeps the value within 0 to 255.
		if (pToSValue == null)
			throw new IllegalArgumentException();
		// The CIM type given here must match the type getToSValue casts to.
		setPropertyValue(CPN_TOSVALUE,CIMDataType.UINT8_T,pToSValue);
	}

	/**
	 * Gets the Type of Service value.
	 * 
	 * @return Current Type of Service value
	 */
	public UnsignedInteger8 getToSValue()
	{
		// Returns null when the property is absent. The cast fails if the instance holds the value
		// as a String rather than as an UnsignedInteger8.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_TOSVALUE);
	}

	/**
	 * Sets the flag indicating whether this service is enabled.
	 * 
	 * @param pEnabled If True, TOS marker service is enabled
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setEnabled(final Boolean pEnabled) throws IllegalArgumentException
	{
		// Null is rejected, so only true or false can be stored through this setter.
		if (pEnabled == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLED,CIMDataType.BOOLEAN_T,pEnabled);
	}

	/**
	 * Gets the flag indicating whether this service is enabled.
	 * 
	 * @return If True, TOS marker is enabled
	 */
	public Boolean getEnabled()
	{
		// Returns null when the property is absent. That is distinct from false, so callers
		// testing the result must handle null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_ENABLED);
	}

	/**
	 * Sets the scoping System's CreationClassName. This property is part of the realized "of" association CIM_SystemComponent.
	 * 
	 * @param pSystemCreationClassName Scoping System's CreationClassName
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException
	{
		// Key properties cannot be set to null here. An empty string is accepted and stored as it
		// is.
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
	}

	/**
	 * Gets the scoping System's CreationClassName. This property is part of the realized "of" association CIM_SystemComponent.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_SystemComponent#getSystemCreationClassName()
	 * @return Scoping System's CreationClassName
	 */
	public String getSystemCreationClassName()
	{
		// After typeConversion this value is also one of the keys in the object path. Setting the
		// property does not change that path.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets the scoping System's Name. This property is part of the realized "of" association CIM_SystemComponent.
	 * 
	 * @param pSystemName Scoping System's Name
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setSystemName(final String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
	}

	/**
	 * Gets the scoping System's Name. This property is part of the realized "of" association CIM_SystemComponent.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_SystemComponent#getSystemName()
	 * @return Scoping System's Name
	 */
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets the scoping element's CreationClassName. This property is part of the realized "of" association CIM_ServiceComponent.
	 * 
	 * @param pCreationClassName Scoping element's CreationClassName
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
	}

	/**
	 * Gets the scoping element's CreationClassName. This property is part of the realized "of" association CIM_ServiceComponent.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ServiceComponent#getCreationClassName()
	 * @return Scoping element's CreationClassName
	 */
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets the scoping element's Name. This property is part of the realized "of" association CIM_ServiceComponent.
	 * 
	 * @param pName Scoping element's Name
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setName(final String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	}

	/**
	 * Gets the scoping element's Name. This property is part of the realized "of" association CIM_ServiceComponent.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ServiceComponent#getName()
	 * @return Scoping element's Name
	 */
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets the PrimaryOwnerName property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#setPrimaryOwnerName(java.lang.String)
	 * @param pPrimaryOwnerName PrimaryOwnerName
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setPrimaryOwnerName(final String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME,CIMDataType.STRING_T,pPrimaryOwnerName);
	}

	/**
	 * Gets the PrimaryOwnerName property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#getPrimaryOwnerName()
	 * @return PrimaryOwnerName
	 */
	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Sets the PrimaryOwnerContact property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#setPrimaryOwnerContact(java.lang.String)
	 * @param pPrimaryOwnerContact PrimaryOwnerContact
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setPrimaryOwnerContact(final String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT,CIMDataType.STRING_T,pPrimaryOwnerContact);
	}

	/**
	 * Gets the PrimaryOwnerContact property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#getPrimaryOwnerContact()
	 * @return PrimaryOwnerContact
	 */
	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Sets the StartMode property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#setStartMode(java.lang.String)
	 * @param pStartMode StartMode
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setStartMode(final String pStartMode) throws IllegalArgumentException
	{
		if (pStartMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE,CIMDataType.STRING_T,pStartMode);
	}

	/**
	 * Gets the StartMode property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#getStartMode()
	 * @return StartMode
	 */
	public String getStartMode()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Sets the Started property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#setStarted(java.lang.Boolean)
	 * @param pStarted Started
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setStarted(final Boolean pStarted) throws IllegalArgumentException
	{
		if (pStarted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED,CIMDataType.BOOLEAN_T,pStarted);
	}

	/**
	 * Gets the Started property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#getStarted()
	 * @return Started
	 */
	public Boolean getStarted()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Sets the EnabledState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#setEnabledState(javax.cim.UnsignedInteger16)
	 * @param pEnabledState EnabledState
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setEnabledState(final UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		// The UnsignedInteger16 type keeps the value within 0 to 65535.
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		// UINT16_T must match the cast in getEnabledState.
		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
	}

	/**
	 * Gets the EnabledState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#getEnabledState()
	 * @return EnabledState
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets the OtherEnabledState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#setOtherEnabledState(java.lang.String)
	 * @param pOtherEnabledState OtherEnabledState
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setOtherEnabledState(final String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
	}

	/**
	 * Gets the OtherEnabledState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#getOtherEnabledState()
	 * @return OtherEnabledState
	 */
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets the RequestedState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#setRequestedState(javax.cim.UnsignedInteger16)
	 * @param pRequestedState RequestedState
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setRequestedState(final UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
	}

	/**
	 * Gets the RequestedState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#getRequestedState()
	 * @return RequestedState
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets the EnabledDefault property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#setEnabledDefault(javax.cim.UnsignedInteger16)
	 * @param pEnabledDefault EnabledDefault
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
	}

	/**
	 * Gets the EnabledDefault property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#getEnabledDefault()
	 * @return EnabledDefault
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets the TimeOfLastStateChange property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#setTimeOfLastStateChange(javax.cim.CIMDateTime)
	 * @param pTimeOfLastStateChange TimeOfLastStateChange
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// Any CIMDateTime is accepted here. typeConversion, however, produces only absolute
		// datetimes for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}

	/**
	 * Gets the TimeOfLastStateChange property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#getTimeOfLastStateChange()
	 * @return TimeOfLastStateChange
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		// Returns null when the property is absent or when the conversion helper could not parse
		// it.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets the InstallDate property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setInstallDate(javax.cim.CIMDateTime)
	 * @param pInstallDate InstallDate
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	}

	/**
	 * Gets the InstallDate property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getInstallDate()
	 * @return InstallDate
	 */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets the OperationalStatus property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 * @param pOperationalStatus OperationalStatus
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		// A null array is rejected. An empty array is passed on as it is.
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// The array type UINT16_ARRAY_T must match the array cast in getOperationalStatus.
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	}

	/**
	 * Gets the OperationalStatus property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getOperationalStatus()
	 * @return OperationalStatus
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		// Returns null when the property is absent or could not be converted by typeConversion.
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	/**
	 * Sets the StatusDescriptions property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setStatusDescriptions(java.lang.String[])
	 * @param pStatusDescriptions StatusDescriptions
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setStatusDescriptions(final String[] pStatusDescriptions) throws IllegalArgumentException
	{
		// A null array is rejected.
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}

	/**
	 * Gets the StatusDescriptions property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getStatusDescriptions()
	 * @return StatusDescriptions
	 */
	public String[] getStatusDescriptions()
	{
		// The cast fails if the stored value is not a String array.
		return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	/**
	 * Sets the Status property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setStatus(java.lang.String)
	 * @param pStatus Status
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setStatus(final String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	}

	/**
	 * Gets the Status property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getStatus()
	 * @return Status
	 */
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets the HealthState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setHealthState(javax.cim.UnsignedInteger16)
	 * @param pHealthState HealthState
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		// UINT16_T must match the cast in getHealthState.
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	}

	/**
	 * Gets the HealthState property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getHealthState()
	 * @return HealthState
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets the InstanceID property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setInstanceID(java.lang.String)
	 * @param pInstanceID InstanceID
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		// InstanceID is not one of the keys in mKeys, so setting it does not affect the object
		// path.
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	/**
	 * Gets the InstanceID property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getInstanceID()
	 * @return InstanceID
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the Caption property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setCaption(java.lang.String)
	 * @param pCaption Caption
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setCaption(final String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}

	/**
	 * Gets the Caption property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getCaption()
	 * @return Caption
	 */
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the Description property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setDescription(java.lang.String)
	 * @param pDescription Description
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setDescription(final String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}

	/**
	 * Gets the Description property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getDescription()
	 * @return Description
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the ElementName property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#setElementName(java.lang.String)
	 * @param pElementName ElementName
	 * @exception IllegalArgumentException Null value passed
	 */
	public void setElementName(final String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	/**
	 * Gets the ElementName property.
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ManagedElement#getElementName()
	 * @return ElementName
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    // Rebuilds the instance with typed property values and a typed key object path.
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the non-string and string-array properties are listed, because only they need
        // converting. A property absent from pInstance still gets an entry here, with a null
        // value.
        CIMProperty<?> propList[] =
        {
            new CIMProperty<UnsignedInteger8>(CPN_TOSVALUE, CIMDataType.UINT8_T, 
                getUnsignedInteger8Value(pInstance, CPN_TOSVALUE)),
            new CIMProperty<Boolean>(CPN_ENABLED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_ENABLED)),            
            new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, 
                getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
                getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
                getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
                getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
                getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
                getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
                getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // The typed properties are applied first and the rebuilt key path second. setCIMInstance
        // receives the result of both steps, so dropping either one leaves the stored instance
        // with string values or with the original key values.
        CIMInstance tempInst = pInstance.deriveInstance( propList);
        // These are the same four key names as mKeys, in the same order. Keep both lists in step
        // when a key changes.
        CIMProperty<?> keyProps[] =
        {
            new CIMProperty<String>( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
                getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>( CPN_SYSTEMNAME, CIMDataType.STRING_T, 
                getStringValue( pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
                getStringValue( pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>( CPN_NAME, CIMDataType.STRING_T, 
                getStringValue( pInstance, CPN_NAME)),            
        };
        
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, so only the key values differ.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
            op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The instance stored here carries both the typed properties and the rebuilt path.
        setCIMInstance( tempInst.deriveInstance(derivedOP));
    }
	
    /**
     * A value that is already an UnsignedInteger8 is returned as is; otherwise it is cast to
     * String and parsed. A missing property, a value of another type or an unparsable string gives
     * null after the stack trace is printed. For example "200" gives 200, while "256" lies outside
     * 0 to 255 and gives null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            if ( property.getValue() instanceof UnsignedInteger8)
            {
                propertyValue = (UnsignedInteger8) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch( Throwable th)
                {
                    th.printStackTrace();
                }
            }  
        }
        return propertyValue;
    }
    
    /**
     * new Boolean(String) never throws. "true" in any letter case gives true, and any other string,
     * such as "yes" or "1", gives false. A property that is present with a null value gives null,
     * as does an absent property. Only a value of another type reaches the catch and leaves null.
     */
    private Boolean getBooleanValue( CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property)
        {
            if ( property.getValue() instanceof Boolean)
            {
                propertyValue = ((Boolean) property.getValue());
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch( Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
        
    /**
     * No parsing is done here. A value that is not a String fails the cast and gives null.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property)
        {
            try
            {
              propertyValue = (String) property.getValue();
            }        
            catch( Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * This works like getUnsignedInteger8Value, but for the range 0 to 65535. For example "65535"
     * gives 65535, while "65536" or "-1" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            if ( property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16( strValue);
                }
                catch( Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * A value that is already a CIMDateTimeAbsolute passes through. A String must parse as a CIM
     * datetime, otherwise the result is null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute  propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if ( property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue(); 
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch( Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Accepts an UnsignedInteger16[] as is, or a String[] parsed element by element. A single
     * String is wrapped in a one-element array, so "2" gives {2}. Any other value type fails the
     * String cast and gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if ( property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {                    
                    // This test must come before the single-String branch, because casting a
                    // String[] to String would throw.
                    if ( property.getValue() instanceof String[]) 
                    {
                       String strValueArr[] = (String[]) property.getValue();
                       if ( strValueArr != null)
                       {
                           propertyValue = new UnsignedInteger16[ strValueArr.length];
                           for( int ndx = 0; ndx < propertyValue.length; ndx++)
                           {
                               propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx]);
                           }                            
                       }
                    }
                    else
                    {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch( Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#startService()
	 */
	public UnsignedInteger32 startService() throws WBEMException
	{
    	try	{
			CIMArgument<?>[] inParams  = null;
			CIMArgument<?>[] outParams = null;
    		Object obj = null;
    		// Both argument arrays are null, so nothing is sent and no output arguments are read.
    		// The returned object must be an UnsignedInteger32.
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
    		return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// Any failure is rethrown as a WBEMException with CIM_ERR_FAILED, including a return
			// value of another type. The original exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_Service#stopService()
	 */
	public UnsignedInteger32 stopService() throws WBEMException
	{
    	try	{
			CIMArgument<?>[] inParams  = null;
			CIMArgument<?>[] outParams = null;
    		Object obj = null;
    		// Both argument arrays are null, so nothing is sent and no output arguments are read.
    		// The returned object must be an UnsignedInteger32.
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
    		return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// As in startService, every failure becomes CIM_ERR_FAILED and the original exception
			// is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EnabledLogicalElement#requestStateChange()
	 */
	public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob, final CIMDateTime pTimeoutPeriod) throws WBEMException
	{
    	try	{
			CIMArgument<?>[] inParams  = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
    		Object obj = null;
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
    		return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// As in startService, every failure becomes CIM_ERR_FAILED and the original exception
			// is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
