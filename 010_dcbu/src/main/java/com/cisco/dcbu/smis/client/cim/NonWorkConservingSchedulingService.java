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
 * An Alternative class that extends CIMBase class and implements the interface
 * CIM_NonWorkConservingSchedulingService
 */
public class NonWorkConservingSchedulingService extends CIMBase implements CIM_NonWorkConservingSchedulingService {
	private static final String mClassVersion = "2.7.0";
	
	/**
	 * These are the key property names in the order typeConversion builds the object path keys.
	 * The two lists must be kept in step.
	 */
	private static final String[] mKeys = new String[] {"SystemCreationClassName",
														"SystemName",
														"CreationClassName",
														"Name" };
	
	/**
	 * The lookup of these names is by exact spelling. A changed name makes its getter return null
	 * and makes typeConversion skip that property.
	 */
	private static final String CPN_SCHEDULERTYPE = "SchedulerType";
	private static final String CPN_OTHERSCHEDULERTYPE = "OtherSchedulerType";
	private static final String CPN_ENABLED = "Enabled";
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
	 * Constructor - Pass the CimInstance object
	 * @param pWBEMClient WBEM client that connects to the server
	 * @param pCIMInstance CIMInstance object for NonWorkConservingSchedulingService
	 */
	public NonWorkConservingSchedulingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class is given the instance first. On the WS-Man path, the converted instance
		// then replaces it through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		
		//Do we need property type conversion?
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The helpers below also accept property values held as String and parse them into the
			// declared CIM types. The class-name check picks that path, and every other client's
			// instance is stored unchanged.
			typeConversion(pCIMInstance);
			
		} else {
			//Do the rest of the initialization work in base class
			setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * Get class version
	 * @return Class Version
	 */
	@Override
	public String getClassVersion() {
		// This is the class version string this wrapper reports. It is not read from the server.
		return mClassVersion;
	}
	
	/**
	 * Get the names of properties that make up the composite key.
	 * @return a list with all composite key values
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// This returns the shared static array itself, not a copy.
		return mKeys;
	}

	/**
	 * Set scheduler Type property.
	 * @param pSchedulerType scheduler Type property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setSchedulerType(UnsignedInteger16 pSchedulerType) throws IllegalArgumentException{
		// Null is rejected before the instance is touched, so a failed call leaves the property
		// unchanged. The same applies to every setter below.
		if (pSchedulerType == null)
			throw new IllegalArgumentException();
		
		// UINT16_T here matches the type typeConversion assigns to this property, so set and
		// converted values agree.
		setPropertyValue(CPN_SCHEDULERTYPE, CIMDataType.UINT16_T, pSchedulerType);
	}

	/**
	 * Get scheduler Type property.
	 * @return scheduler Type property value
	 */
	@Override
	public UnsignedInteger16 getSchedulerType() {
		// Returns null when the instance has no such property. A value of another type, such as a
		// string from an instance that skipped conversion, throws ClassCastException.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SCHEDULERTYPE);
	}

	/**
	 * Set other scheduler type property.
	 * @param pOtherSchedulerType other scheduler type to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setOtherSchedulerType(String pOtherSchedulerType) throws IllegalArgumentException{
		if (pOtherSchedulerType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_OTHERSCHEDULERTYPE, CIMDataType.STRING_T, pOtherSchedulerType);
	}

	/**
	 * Get other scheduler type property.
	 * @return other scheduler type property value
	 */
	@Override
	public String getOtherSchedulerType() {
		// This is a string property that typeConversion leaves as it was. The cast fails if the
		// provider sent any non-String value.
		return (String)mCimInstance.getPropertyValue(CPN_OTHERSCHEDULERTYPE);
	}

	/**
	 * Set enabled property.
	 * @param pEnabled enabled property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException{
		if (pEnabled == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}

	/**
	 * Get enabled property.
	 * @return enabled property value
	 */
	@Override
	public Boolean getEnabled() {
		// On a converted instance this is a Boolean or null. It is never a String.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);
	}

	/**
	 * Set system creation class name property.
	 * @param pSystemCreationClassName system creation class name property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Get system creation class name property.
	 * @return system creation class name property value
	 */
	@Override
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Set system name.
	 * @param pSystemName system name property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Get system name property.
	 * @return system name property value
	 */
	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Set creation class name property.
	 * @param pCreationClassName creation class name property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Get creation class name property.
	 * @return creation class name property value
	 */
	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Set the name property.
	 * @param pName name property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException{
		if (pName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get name property.
	 * @return name property value
	 */
	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set primary owner name property.
	 * @param pPrimaryOwnerName primary owner name property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException{
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/**
	 * Get primary owner name property.
	 * @return primary owner name property value
	 */
	@Override
	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Set primary owner contact property.
	 * @param pPrimaryOwnerContact primary owner contact property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException{
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/**
	 * Get primary owner contact property.
	 * @return primary owner contact property value
	 */
	@Override
	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Set start mode property.
	 * @param pStartMode start mode property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setStartMode(String pStartMode) throws IllegalArgumentException{
		if (pStartMode == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	 * Get start mode property.
	 * @return start mode property value
	 */
	@Override
	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Set started property.
	 * @param pStarted started property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setStarted(Boolean pStarted) throws IllegalArgumentException{
		if (pStarted == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * Get started property.
	 * @return started property value
	 */
	@Override
	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Set enabled state property.
	 * @param pEnabledState enabled state property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Get enabled state property.
	 * @return enabled state property value
	 */
	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Set other enabled state property.
	 * @param pOtherEnabledState other enabled state property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Get other enabled state property.
	 * @return other enabled state property value
	 */
	@Override
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Set requested state property.
	 * @param pRequestedState requested state property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Get requested state property.
	 * @return requested state property value
	 */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Set enabled default state property.
	 * @param pEnabledDefault enabled default state property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Get enabled default state property.
	 * @return enabled default state property value
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Set time of last state change property.
	 * @param pTimeOfLastStateChange Time of last state change property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		
		// The value keeps whatever CIMDateTime subclass it is given. Converted instances, by
		// contrast, only ever hold CIMDateTimeAbsolute here.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Get time of last state change property.
	 * @return time of last state change property value
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// On a converted instance this holds a CIMDateTimeAbsolute or null.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Set the installed date property.
	 * @param pInstallDate installed date property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Get the installed date property.
	 * @return installed date property value
	 */
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Set operational status property.
	 * @param pOperationalStatus operational status property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		
		// The array itself must not be null. Its elements are not checked.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Get operational status property.
	 * @return operational status property value
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// On a converted instance, a single string value has already become a one-element array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Set status descriptions property.
	 * @param pStatusDescriptions status descriptions property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		
		// The array itself must not be null. Its elements are not checked.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Get status descriptions property.
	 * @return status descriptions property value
	 */
	@Override
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Set status property.
	 * @param pStatus status property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException{
		if (pStatus == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Get the status property.
	 * @return status property value
	 */
	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Set the health state property.
	 * @param pHealthState health state property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Get the health state property.
	 * @return health state property value
	 */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Set the instance ID property.
	 * @param pInstanceID Instance ID property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get the instance ID property.
	 * @return instance ID property value
	 */
	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set instance Caption property.
	 * @param pCaption Caption property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException{
		if (pCaption == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get instance Caption property.
	 * @return Caption property value
	 */
	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set instance Description property.
	 * @param pDescription Description property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException{
		if (pDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get instance Description property.
	 * @return Description property value
	 */
	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set instance Element Name property.
	 * @param pElementName Element Name property to be set
	 * @throws An IllegalArgumentException if value is null
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException{
		if (pElementName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get instance Element Name property.
	 * @return Element Name property value
	 */
	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#initialize(javax.wbem.provider.ProviderHandle)
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance so its non-string properties carry the types the getters cast to. The
	 * string properties not listed here keep the values they already had. A converted value is
	 * null when the property is absent or its value fails to convert, and the entry built here
	 * then carries that null.
	 */
	private void typeConversion(CIMInstance pInstance) {
		//NonWorkConservingSchedulingService - Get the property list
		
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] propList = { new CIMProperty(CPN_SCHEDULERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SCHEDULERTYPE)),
									new CIMProperty(CPN_ENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED)),
									new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
									new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
									new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
									new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
									new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
									new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
									new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
									new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
									new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};

		// The typed properties are applied first. The object path is replaced on the result, so
		// both changes reach the stored instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// These four names and their order match mKeys. The key values are read from the
		// instance's properties rather than from the original path, and are stored as STRING_T.
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = { new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
									new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
									new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
									new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
		// copied from the original path so that method calls made through this path reach the same
		// place.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
													op.getHost(),
													op.getPort(),
													op.getNamespace(),
													op.getObjectName(),
													keyProps,
													op.getXmlSchemaName());
		
		// Stores the derived instance. Getters and setters run against it instead of the instance
		// passed to the constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns null when the property is absent. A value that is neither UnsignedInteger16 nor a
	 * string in 0..65535 also gives null after its stack trace is printed. For example, "70000"
	 * gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					// A value of any other type throws ClassCastException here, and that exception
					// is caught below.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
    	
    	return propertyValue;
	}

	/**
	 * Returns null when the property is absent, its value is null, or its value is neither a
	 * Boolean nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property){
			if (property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// new Boolean(String) gives true only for "true" in any letter case, and never
					// throws. So "TRUE" gives true, "yes" gives false, and a property that is
					// present with a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
    	
    	return propertyValue;
	}

	/**
	 * Returns null when the property is absent or its value is not a String. No conversion is
	 * attempted.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property){
			try{
				propertyValue = (String)property.getValue();
			}catch (Throwable th){
				th.printStackTrace();
			}
		}
    	
    	return propertyValue;
	}

	/**
	 * Accepts a CIMDateTimeAbsolute or a string in the CIM datetime format. An interval value or
	 * an unparsable string gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property){
			if (property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
    	
    	return propertyValue;
	}

	/**
	 * Accepts three forms: a typed array, a String array with one number per element, or a single
	 * String. Any other form gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				try{
					if (property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						
						if (strValueArr != null){
							// If an element fails to parse, the whole result is null, so {"2", "x",
							// "3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// A single string value is wrapped as a one-element array. For example,
						// "2" gives {2}.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th){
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
			//No arguments are passed to the provider
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// Both argument arrays are null, so no parameters are sent. The return value is cast
			// to UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure ends here as CIM_ERR_FAILED: a server error, a null client and a
			// non-UnsignedInteger32 result alike. The original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
        try {
			//No arguments are passed to the provider
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// Same call shape as startService. Only the method name differs.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, including the server's own WBEMException, is reported as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
												 CIMObjectPath pJob,
												 CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// The extrinsic call is made with a null output array. As in startService, the return
			// value is cast to UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure is reported as CIM_ERR_FAILED, and the cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
