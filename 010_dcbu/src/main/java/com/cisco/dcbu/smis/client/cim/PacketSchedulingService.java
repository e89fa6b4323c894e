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
 * The PacketSchedulingService class represents the PacketSchedulingService 
 * CIM defined class and its property accessors. 
 * 
 * <p>By using these methods, you can get the properties that are 
 * related to the PacketSchedulingService class.</p>
 * 
 *<p>The service methods throw the WBEMException exception, which is a part of the 
 * javax.wbem package, when there is a problem performing the operation.</p> 
 */
public class PacketSchedulingService extends CIMBase implements
		CIM_PacketSchedulingService {

	/**
	 * Fixed version of the CIM class this wrapper matches; getClassVersion() returns it.
	 */
	private static final String mClassVersion = "2.7.0";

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
     * These four properties, in this order, form the key of the class.
     */
    private static final String[] mKeys = {	CPN_SYSTEMCREATIONCLASSNAME,
    										CPN_SYSTEMNAME,
    										CPN_CREATIONCLASSNAME,
    										CPN_NAME};
    /**
     * Indicating the version of this class
     * 
     * @return String Returns the version number in string format.
     */
	public String getClassVersion() {
		return mClassVersion;
	}
    /**
     * Returns the name of the class's properties which collectively make up the
     * key for this class.
     * 
     * @return String[] Returns the property names in string array format.
     */
	public String[] getKeyPropertyNames() {
		// The shared static array is returned directly. A caller that writes into it changes the
		// key names for every instance.
		return mKeys;
	}

	public PacketSchedulingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The raw instance goes to the base class first; both branches below then store the
        // instance that the getters use.
        super(pWBEMClient, pCIMInstance); 
		
		// WSMan clients get their property values converted to the proper types.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}	   
	
	/**
	 * Set the property SchedulerType value
	 * 
	 * @param pSchedulerType  The value to set UnsignedInteger16 value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setSchedulerType(UnsignedInteger16 pSchedulerType) throws IllegalArgumentException {
		// Null is refused with an IllegalArgumentException that carries no message. There is no
		// way to clear a property through these setters.
		if ( pSchedulerType == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_SCHEDULERTYPE, CIMDataType.UINT16_T, pSchedulerType);
	}
	/**
	 * Retrieve the property SchedulerType value
	 * 
	 * @return UnsignedInteger16 The value of SchedulerType.
	 *  
	 */
	public UnsignedInteger16 getSchedulerType() {
		// Null when the instance has no such property. A ClassCastException is thrown if the
		// stored value has another type, for example a string left unconverted on a non-WSMan
		// client.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SCHEDULERTYPE);
	}
	/**
	 * Set the property OtherSchedulerType value
	 * 
	 * @param pOtherSchedulerType  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setOtherSchedulerType(String pOtherSchedulerType) throws IllegalArgumentException {
		if ( pOtherSchedulerType == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_OTHERSCHEDULERTYPE, CIMDataType.STRING_T, pOtherSchedulerType);
	}
	/**
	 * Retrieve the property OtherSchedulerType value
	 * 
	 * @return String The value of OtherSchedulerType.
	 *  
	 */
	public String getOtherSchedulerType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERSCHEDULERTYPE);
	}
	/**
	 * Set the property Enabled value
	 * 
	 * @param pEnabled  The value to set Boolean value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
		if ( pEnabled == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	/**
	 * Retrieve the property Enabled value
	 * 
	 * @return Boolean The value of Enabled.
	 *  
	 */
	public Boolean getEnabled() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ENABLED);
	}
	/**
	 * Set the property SystemCreationClassName value
	 * 
	 * @param pSystemCreationClassName  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// This is one of the four key properties listed in mKeys.
		if ( pSystemCreationClassName == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	/**
	 * Retrieve the property SystemCreationClassName value
	 * 
	 * @return String The value of SystemCreationClassName.
	 *  
	 */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	/**
	 * Set the property SystemName value
	 * 
	 * @param pSystemName  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if ( pSystemName == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	/**
	 * Retrieve the property SystemName value
	 * 
	 * @return String The value of SystemName.
	 *  
	 */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	/**
	 * Set the property CreationClassName value
	 * 
	 * @param pCreationClassName  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if ( pCreationClassName == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	/**
	 * Retrieve the property CreationClassName value
	 * 
	 * @return String The value of CreationClassName.
	 *  
	 */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	/**
	 * Set the property Name value
	 * 
	 * @param pName  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if ( pName == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	/**
	 * Retrieve the property Name value
	 * 
	 * @return String The value of Name.
	 *  
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	/**
	 * Set the property PrimaryOwnerName value
	 * 
	 * @param pPrimaryOwnerName  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if ( pPrimaryOwnerName == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	/**
	 * Retrieve the property PrimaryOwnerName value
	 * 
	 * @return String The value of PrimaryOwnerName.
	 *  
	 */
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	/**
	 * Set the property PrimaryOwnerContact value
	 * 
	 * @param pPrimaryOwnerContact  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if ( pPrimaryOwnerContact == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	/**
	 * Retrieve the property PrimaryOwnerContact value
	 * 
	 * @return String The value of PrimaryOwnerContact.
	 *  
	 */
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	/**
	 * Set the property StartMode value
	 * 
	 * @param pStartMode  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if ( pStartMode == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	/**
	 * Retrieve the property StartMode value
	 * 
	 * @return String The value of StartMode.
	 *  
	 */
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	/**
	 * Set the property Started value
	 * 
	 * @param pStarted  The value to set Boolean value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if ( pStarted == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	/**
	 * Retrieve the property Started value
	 * 
	 * @return Boolean The value of Started.
	 *  
	 */
	public Boolean getStarted() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}
	/**
	 * Set the property EnabledState value
	 * 
	 * @param pEnabledState  The value to set UnsignedInteger16 value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if ( pEnabledState == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	/**
	 * Retrieve the property EnabledState value
	 * 
	 * @return UnsignedInteger16 The value of EnabledState.
	 *  
	 */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	/**
	 * Set the property OtherEnabledState value
	 * 
	 * @param pOtherEnabledState  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if ( pOtherEnabledState == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	/**
	 * Retrieve the property OtherEnabledState value
	 * 
	 * @return String The value of OtherEnabledState.
	 *  
	 */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	/**
	 * Set the property RequestedState value
	 * 
	 * @param pRequestedState  The value to set UnsignedInteger16 value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if ( pRequestedState == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	/**
	 * Retrieve the property RequestedState value
	 * 
	 * @return UnsignedInteger16 The value of RequestedState.
	 *  
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	/**
	 * Set the property EnabledDefault value
	 * 
	 * @param pEnabledDefault  The value to set UnsignedInteger16 value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if ( pEnabledDefault == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	/**
	 * Retrieve the property EnabledDefault value
	 * 
	 * @return UnsignedInteger16 The value of EnabledDefault.
	 *  
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Set the property TimeOfLastStateChange value
	 * 
	 * @param pTimeOfLastStateChange  The value to set CIMDateTime  value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if ( pTimeOfLastStateChange == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	/**
	 * Retrieve the property TimeOfLastStateChange value
	 * 
	 * @return CIMDateTime  The value of TimeOfLastStateChange.
	 *  
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	/**
	 * Set the property InstallDate value
	 * 
	 * @param pInstallDate  The value to set CIMDateTime  value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if ( pInstallDate == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	/**
	 * Retrieve the property InstallDate value
	 * 
	 * @return CIMDateTime  The value of InstallDate.
	 *  
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * Set the property OperationalStatus value
	 * 
	 * @param pOperationalStatus  The value to set UnsignedInteger16[] value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if ( pOperationalStatus == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	/**
	 * Retrieve the property OperationalStatus value
	 * 
	 * @return UnsignedInteger16[] The value of OperationalStatus.
	 *  
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		// Returns the stored array itself, with no copy made here.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	/**
	 * Set the property StatusDescriptions value
	 * 
	 * @param pStatusDescriptions  The value to set String[] value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if ( pStatusDescriptions == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	/**
	 * Retrieve the property StatusDescriptions value
	 * 
	 * @return String[] The value of StatusDescriptions.
	 *  
	 */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	/**
	 * Set the property Status value
	 * 
	 * @param pStatus  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if ( pStatus == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	/**
	 * Retrieve the property Status value
	 * 
	 * @return String The value of Status.
	 *  
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	/**
	 * Set the property HealthState value
	 * 
	 * @param pHealthState  The value to set UnsignedInteger16 value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if ( pHealthState == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	/**
	 * Retrieve the property HealthState value
	 * 
	 * @return UnsignedInteger16 The value of HealthState.
	 *  
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	/**
	 * Set the property InstanceID value
	 * 
	 * @param pInstanceID  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if ( pInstanceID == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	/**
	 * Retrieve the property InstanceID value
	 * 
	 * @return String The value of InstanceID.
	 *  
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	/**
	 * Set the property Caption value
	 * 
	 * @param pCaption  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if ( pCaption == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	/**
	 * Retrieve the property Caption value
	 * 
	 * @return String The value of Caption.
	 *  
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	/**
	 * Set the property Description value
	 * 
	 * @param pDescription  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if ( pDescription == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	/**
	 * Retrieve the property Description value
	 * 
	 * @return String The value of Description.
	 *  
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	/**
	 * Set the property ElementName value
	 * 
	 * @param pElementName  The value to set String value.
	 * @throws IllegalArgumentException If the value is null.
	 *  
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if ( pElementName == null) 
			throw new IllegalArgumentException();	
		else setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	/**
	 * Retrieve the property ElementName value
	 * 
	 * @return String The value of ElementName.
	 *  
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Nothing needs setting up for this class, so this does nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {} 
		
	// Method to convert wrongly typed string property values to their correct type.
	// Invoked only if the client instance is a WSMan client instance. 
	private void typeConversion(CIMInstance pInstance) {
		// Each helper returns null rather than throwing, so one bad value never stops the wrapper
		// from being built. That property simply reads back as null.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_SCHEDULERTYPE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SCHEDULERTYPE)),
				new CIMProperty(CPN_ENABLED,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED)),
				new CIMProperty(CPN_STARTED,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Only the listed properties are replaced. String properties such as Caption or
		// Name are kept as they arrived, since a string needs no conversion. A listed property the
		// instance lacks, or one whose value fails to parse, is still added here, with a null
		// value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Same four names and order as mKeys, so the path keys line up with getKeyPropertyNames().
		CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// The object path is rebuilt because the WSMan path may carry its key values with the
		// wrong types. Scheme, host, port, namespace, class name and schema come from the incoming
		// path; only the keys are replaced with the string values read below.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The order matters: the converted values are set on tempInst first, and the rebuilt path
		// is then attached to that instance. Only the result of both steps becomes the instance
		// the getters read.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	
	// Convenience method to extract UnsignedInteger16 property from CIMInstance
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// A missing property gives null. A value already of the right type is returned as it is.
		if (null != property ) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// Parses decimal text, e.g. "3" gives 3. Text outside 0 to 65535, such as
					// "70000", or non-numeric text throws. That exception is caught and printed,
					// and null is returned.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) { th.printStackTrace();} 
			}
		}
		return propertyValue;
	}
	
	// Convenience method to extract Boolean property from CIMInstance
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property ) {
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else {
				// A value that is neither Boolean nor String fails the cast and is caught, leaving
				// null.
				try {
					String strValue = (String) property.getValue();
					// Any text other than "true" in any letter case gives FALSE. A property that is
					// present but has a null value comes back as null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) { th.printStackTrace();} 
			}
		}
		return propertyValue;
	}
	
	// Convenience method to extract String property from CIMInstance
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property ) {
			try {
				// A value of any other type throws ClassCastException, which is caught, so this
				// returns null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) { th.printStackTrace();}
		}
		return propertyValue;
	}

	// Convenience method to extract CIMDateTime property from CIMInstance
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property ) {
			// Only absolute date-times pass through. An interval value fails the String cast below
			// and ends up null.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// Text that is not a valid absolute CIM date-time throws here and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}
	
	// Convenience method to extract UnsignedInteger16[] property from CIMInstance
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property ) {
			// An array already of the right type is returned as it is, not copied.
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					// A string array is converted element by element, e.g. {"2","5"} gives [2, 5].
					// The exception is caught outside the loop, so a single bad element makes the
					// whole result null, not a shorter array.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();	
						if (strValueArr  !=  null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0;ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
							// A single string becomes a one-element array, e.g. "2" gives [2].
							String strValue = (String) property.getValue();	
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) { th.printStackTrace(); propertyValue = null;} 
			}
		}
		return propertyValue;
	}
	
	//  The following methods are related to methods on this Class.
		
	/**
	 * This method represents the StartService method. 
	 * @return UnsignedInteger32  Return value is a UnsignedInteger32  value.
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try {
			/*	set the in params */
			CIMArgument<?>[] inParams = null;
			/*	set the out params */
			CIMArgument<?>[] outParams = null;
			/* setup return type	*/
			Object obj =  null;
		
			// Called with no input or output arguments. The method's return value comes back as an
			// Object and is cast below.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

			// A result of another type throws here, and that exception also becomes the
			// CIM_ERR_FAILED below.
			return (UnsignedInteger32) obj;
		} catch (Throwable t){
			// Every failure, whether from the server, the transport or the cast, is reported as
			// CIM_ERR_FAILED. The original exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * This method represents the StopService method. 
	 * @return UnsignedInteger32  Return value is a UnsignedInteger32  value.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			/*	set the in params */
			CIMArgument<?>[] inParams = null;
			/*	set the out params */
			CIMArgument<?>[] outParams = null;
			/* setup return type	*/
			Object obj =  null;
		
			// Same call pattern as startService, with no arguments, invoking StopService.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

			return (UnsignedInteger32) obj;
		} catch (Throwable t){
			// As in startService, every failure, including a wrong result type, becomes
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
		 * This method represents the RequestStateChange method. 
		 * @param pRequestedState  UnsignedInteger16  value
		 * @param pJob  CIMObjectPath  value
		 * @param pTimeoutPeriod  CIMDateTime  value
		 * @return UnsignedInteger32  Return value is a UnsignedInteger32  value.
		 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
			try {
			/*	set the in params */
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			/*	set the out params */
			CIMArgument<?>[] outParams = null;
			/* setup return type	*/
			Object obj =  null;
		
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			return (UnsignedInteger32) obj;
		} catch (Throwable t){
			// Any failure in the call or in the cast of its result is reported as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	}
