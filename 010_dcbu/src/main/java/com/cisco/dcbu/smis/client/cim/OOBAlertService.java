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
 * Client wrapper for a CIM_OOBAlertService instance.
 */
public class OOBAlertService extends CIMBase implements CIM_OOBAlertService {    

	/*
	 * Class version information
	 */	
	private static final String mClassVersion = "2.6.0";

	/*
	 * Class key information
	 */	
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name", };

	/*
	 * Class property names
	 */		
	private static final String CPN_DESTINATIONTYPE = "DestinationType";
	private static final String CPN_OTHERDESTINATIONTYPEDESCRIPTION = "OtherDestinationTypeDescription";
	private static final String CPN_DESTINATIONADDRESS = "DestinationAddress";
	private static final String CPN_MESSAGEFORMAT = "MessageFormat";
	private static final String CPN_OTHERMESSAGEFORMATDESCRIPTION = "OtherMessageFormatDescription";
	private static final String CPN_ONLYSENDSFIXEDMESSAGE = "OnlySendsFixedMessage";
	private static final String CPN_FIXEDPARTOFMESSAGE = "FixedPartOfMessage";
	private static final String CPN_DESTINATIONISACKCAPABLE = "DestinationIsAckCapable";
	private static final String CPN_RETRYCOUNT = "RetryCount";
	private static final String CPN_RETRYINTERVAL = "RetryInterval";
	private static final String CPN_PRESENCEHEARTBEATCAPABLE = "PresenceHeartbeatCapable";
	private static final String CPN_ENABLEPRESENCEHEARTBEATS = "EnablePresenceHeartbeats";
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
	 * The instance is stored either way: directly by setCIMInstance, or by typeConversion from a
	 * converted copy. typeConversion reads the instance passed in here.
	 */
	public OOBAlertService(WBEMClient wbemClient, CIMInstance cimInstance) {
		super(wbemClient, cimInstance);
		// WSManClient may return property values as strings; convert them to their CIM types.
		if(wbemClient.toString().contains("WSManClient")){
			typeConversion(cimInstance);
		} else {
			setCIMInstance( cimInstance );
		}
	}
	
	/**
	 * Get version of this class.
	 */
	public String getClassVersion(){
		return mClassVersion;
	}

	/**
	 * Get names of key properties of this class.
	 */
	public String[] getKeyPropertyNames(){
		// The shared static array is returned. A caller that changes an element changes the key
		// names seen by every instance. Its order matches the key properties built in
		// typeConversion.
		return mKeys;
	}

	/**
	 * Sets the value of property "DestinationType".
	 */
	public void setDestinationType( UnsignedInteger16 destinationType  ) throws IllegalArgumentException{
		// Null is rejected, so a property cannot be cleared through these setters. The value is
		// written with the CIM type named in the call, and that type must agree with the cast in
		// the matching getter.
		if (destinationType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESTINATIONTYPE, CIMDataType.UINT16_T, destinationType);
	}

	/**
	 * Get the value of property "DestinationType".
	 */
	public UnsignedInteger16 getDestinationType(){
		// Returns null when the property is absent. The cast throws ClassCastException if the
		// stored value has another type, for example a value still held as text.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DESTINATIONTYPE);
	}

	/**
	 * Sets the value of property "OtherDestinationTypeDescription".
	 */
	public void setOtherDestinationTypeDescription( String otherDestinationTypeDescription  ) throws IllegalArgumentException{
		if (otherDestinationTypeDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERDESTINATIONTYPEDESCRIPTION, CIMDataType.STRING_T, otherDestinationTypeDescription);
	}

	/**
	 * Get the value of property "OtherDestinationTypeDescription".
	 */
	public String getOtherDestinationTypeDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_OTHERDESTINATIONTYPEDESCRIPTION);
	}

	/**
	 * Sets the value of property "DestinationAddress".
	 */
	public void setDestinationAddress( String destinationAddress  ) throws IllegalArgumentException{
		if (destinationAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESTINATIONADDRESS, CIMDataType.STRING_T, destinationAddress);
	}

	/**
	 * Get the value of property "DestinationAddress".
	 */
	public String getDestinationAddress(){
		return (String)mCimInstance.getPropertyValue(CPN_DESTINATIONADDRESS);
	}

	/**
	 * Sets the value of property "MessageFormat".
	 */
	public void setMessageFormat( UnsignedInteger16 messageFormat  ) throws IllegalArgumentException{
		if (messageFormat == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MESSAGEFORMAT, CIMDataType.UINT16_T, messageFormat);
	}

	/**
	 * Get the value of property "MessageFormat".
	 */
	public UnsignedInteger16 getMessageFormat(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MESSAGEFORMAT);
	}

	/**
	 * Sets the value of property "OtherMessageFormatDescription".
	 */
	public void setOtherMessageFormatDescription( String otherMessageFormatDescription  ) throws IllegalArgumentException{
		if (otherMessageFormatDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERMESSAGEFORMATDESCRIPTION, CIMDataType.STRING_T, otherMessageFormatDescription);
	}

	/**
	 * Get the value of property "OtherMessageFormatDescription".
	 */
	public String getOtherMessageFormatDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_OTHERMESSAGEFORMATDESCRIPTION);
	}

	/**
	 * Sets the value of property "OnlySendsFixedMessage".
	 */
	public void setOnlySendsFixedMessage( Boolean onlySendsFixedMessage  ) throws IllegalArgumentException{
		if (onlySendsFixedMessage == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ONLYSENDSFIXEDMESSAGE, CIMDataType.BOOLEAN_T, onlySendsFixedMessage);
	}

	/**
	 * Get the value of property "OnlySendsFixedMessage".
	 */
	public Boolean getOnlySendsFixedMessage(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_ONLYSENDSFIXEDMESSAGE);
	}

	/**
	 * Sets the value of property "FixedPartOfMessage".
	 */
	public void setFixedPartOfMessage( String fixedPartOfMessage  ) throws IllegalArgumentException{
		if (fixedPartOfMessage == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FIXEDPARTOFMESSAGE, CIMDataType.STRING_T, fixedPartOfMessage);
	}

	/**
	 * Get the value of property "FixedPartOfMessage".
	 */
	public String getFixedPartOfMessage(){
		return (String)mCimInstance.getPropertyValue(CPN_FIXEDPARTOFMESSAGE);
	}

	/**
	 * Sets the value of property "DestinationIsAckCapable".
	 */
	public void setDestinationIsAckCapable( Boolean destinationIsAckCapable  ) throws IllegalArgumentException{
		if (destinationIsAckCapable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESTINATIONISACKCAPABLE, CIMDataType.BOOLEAN_T, destinationIsAckCapable);
	}

	/**
	 * Get the value of property "DestinationIsAckCapable".
	 */
	public Boolean getDestinationIsAckCapable(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_DESTINATIONISACKCAPABLE);
	}

	/**
	 * Sets the value of property "RetryCount".
	 */
	public void setRetryCount( UnsignedInteger16 retryCount  ) throws IllegalArgumentException{
		if (retryCount == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RETRYCOUNT, CIMDataType.UINT16_T, retryCount);
	}

	/**
	 * Get the value of property "RetryCount".
	 */
	public UnsignedInteger16 getRetryCount(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RETRYCOUNT);
	}

	/**
	 * Sets the value of property "RetryInterval".
	 */
	public void setRetryInterval( UnsignedInteger16 retryInterval  ) throws IllegalArgumentException{
		if (retryInterval == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RETRYINTERVAL, CIMDataType.UINT16_T, retryInterval);
	}

	/**
	 * Get the value of property "RetryInterval".
	 */
	public UnsignedInteger16 getRetryInterval(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RETRYINTERVAL);
	}

	/**
	 * Sets the value of property "PresenceHeartbeatCapable".
	 */
	public void setPresenceHeartbeatCapable( Boolean presenceHeartbeatCapable  ) throws IllegalArgumentException{
		if (presenceHeartbeatCapable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRESENCEHEARTBEATCAPABLE, CIMDataType.BOOLEAN_T, presenceHeartbeatCapable);
	}

	/**
	 * Get the value of property "PresenceHeartbeatCapable".
	 */
	public Boolean getPresenceHeartbeatCapable(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_PRESENCEHEARTBEATCAPABLE);
	}

	/**
	 * Sets the value of property "EnablePresenceHeartbeats".
	 */
	public void setEnablePresenceHeartbeats( Boolean enablePresenceHeartbeats  ) throws IllegalArgumentException{
		if (enablePresenceHeartbeats == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEPRESENCEHEARTBEATS, CIMDataType.BOOLEAN_T, enablePresenceHeartbeats);
	}

	/**
	 * Get the value of property "EnablePresenceHeartbeats".
	 */
	public Boolean getEnablePresenceHeartbeats(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLEPRESENCEHEARTBEATS);
	}

	/**
	 * Sets the value of property "SystemCreationClassName".
	 */
	public void setSystemCreationClassName( String systemCreationClassName  ) throws IllegalArgumentException{
		if (systemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, systemCreationClassName);
	}

	/**
	 * Get the value of property "SystemCreationClassName".
	 */
	public String getSystemCreationClassName(){
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets the value of property "SystemName".
	 */
	public void setSystemName( String systemName  ) throws IllegalArgumentException{
		if (systemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, systemName);
	}

	/**
	 * Get the value of property "SystemName".
	 */
	public String getSystemName(){
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets the value of property "CreationClassName".
	 */
	public void setCreationClassName( String creationClassName  ) throws IllegalArgumentException{
		if (creationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, creationClassName);
	}

	/**
	 * Get the value of property "CreationClassName".
	 */
	public String getCreationClassName(){
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets the value of property "Name".
	 */
	public void setName( String name  ) throws IllegalArgumentException{
		if (name == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, name);
	}

	/**
	 * Get the value of property "Name".
	 */
	public String getName(){
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets the value of property "PrimaryOwnerName".
	 */
	public void setPrimaryOwnerName( String primaryOwnerName  ) throws IllegalArgumentException{
		if (primaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, primaryOwnerName);
	}

	/**
	 * Get the value of property "PrimaryOwnerName".
	 */
	public String getPrimaryOwnerName(){
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Sets the value of property "PrimaryOwnerContact".
	 */
	public void setPrimaryOwnerContact( String primaryOwnerContact  ) throws IllegalArgumentException{
		if (primaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, primaryOwnerContact);
	}

	/**
	 * Get the value of property "PrimaryOwnerContact".
	 */
	public String getPrimaryOwnerContact(){
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Sets the value of property "StartMode".
	 */
	public void setStartMode( String startMode  ) throws IllegalArgumentException{
		if (startMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, startMode);
	}

	/**
	 * Get the value of property "StartMode".
	 */
	public String getStartMode(){
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Sets the value of property "Started".
	 */
	public void setStarted( Boolean started  ) throws IllegalArgumentException{
		if (started == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, started);
	}

	/**
	 * Get the value of property "Started".
	 */
	public Boolean getStarted(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Sets the value of property "EnabledState".
	 */
	public void setEnabledState( UnsignedInteger16 enabledState  ) throws IllegalArgumentException{
		if (enabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, enabledState);
	}

	/**
	 * Get the value of property "EnabledState".
	 */
	public UnsignedInteger16 getEnabledState(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets the value of property "OtherEnabledState".
	 */
	public void setOtherEnabledState( String otherEnabledState  ) throws IllegalArgumentException{
		if (otherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, otherEnabledState);
	}

	/**
	 * Get the value of property "OtherEnabledState".
	 */
	public String getOtherEnabledState(){
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets the value of property "RequestedState".
	 */
	public void setRequestedState( UnsignedInteger16 requestedState  ) throws IllegalArgumentException{
		if (requestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, requestedState);
	}

	/**
	 * Get the value of property "RequestedState".
	 */
	public UnsignedInteger16 getRequestedState(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets the value of property "EnabledDefault".
	 */
	public void setEnabledDefault( UnsignedInteger16 enabledDefault  ) throws IllegalArgumentException{
		if (enabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, enabledDefault);
	}

	/**
	 * Get the value of property "EnabledDefault".
	 */
	public UnsignedInteger16 getEnabledDefault(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets the value of property "TimeOfLastStateChange".
	 */
	public void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange  ) throws IllegalArgumentException{
		if (timeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, timeOfLastStateChange);
	}

	/**
	 * Get the value of property "TimeOfLastStateChange".
	 */
	public CIMDateTime getTimeOfLastStateChange(){
		// The cast to CIMDateTime accepts both the absolute values produced by typeConversion and
		// interval values.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets the value of property "InstallDate".
	 */
	public void setInstallDate( CIMDateTime installDate  ) throws IllegalArgumentException{
		if (installDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate);
	}

	/**
	 * Get the value of property "InstallDate".
	 */
	public CIMDateTime getInstallDate(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets the value of property "OperationalStatus".
	 */
	public void setOperationalStatus( UnsignedInteger16[] operationalStatus  ) throws IllegalArgumentException{
		if (operationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// An empty array is accepted; only null is rejected.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, operationalStatus);
	}

	/**
	 * Get the value of property "OperationalStatus".
	 */
	public UnsignedInteger16[] getOperationalStatus(){
		// After conversion in typeConversion, a single text value arrives here as a one-element
		// array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets the value of property "StatusDescriptions".
	 */
	public void setStatusDescriptions( String[] statusDescriptions  ) throws IllegalArgumentException{
		if (statusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, statusDescriptions);
	}

	/**
	 * Get the value of property "StatusDescriptions".
	 */
	public String[] getStatusDescriptions(){
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets the value of property "Status".
	 */
	public void setStatus( String status  ) throws IllegalArgumentException{
		if (status == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, status);
	}

	/**
	 * Get the value of property "Status".
	 */
	public String getStatus(){
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets the value of property "HealthState".
	 */
	public void setHealthState( UnsignedInteger16 healthState  ) throws IllegalArgumentException{
		if (healthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState);
	}

	/**
	 * Get the value of property "HealthState".
	 */
	public UnsignedInteger16 getHealthState(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets the value of property "InstanceID".
	 */
	public void setInstanceID( String instanceID  ) throws IllegalArgumentException{
		if (instanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, instanceID);
	}

	/**
	 * Get the value of property "InstanceID".
	 */
	public String getInstanceID(){
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the value of property "Caption".
	 */
	public void setCaption( String caption  ) throws IllegalArgumentException{
		if (caption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, caption);
	}

	/**
	 * Get the value of property "Caption".
	 */
	public String getCaption(){
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the value of property "Description".
	 */
	public void setDescription( String description  ) throws IllegalArgumentException{
		if (description == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, description);
	}

	/**
	 * Get the value of property "Description".
	 */
	public String getDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the value of property "ElementName".
	 */
	public void setElementName( String elementName  ) throws IllegalArgumentException{
		if (elementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, elementName);
	}

	/**
	 * Get the value of property "ElementName".
	 */
	public String getElementName(){
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle hdl) throws WBEMException {
	  }
	
 	/**
 	 * Rebuilds the stored instance so that the non-string properties carry their CIM types when a
 	 * client has delivered them as text. Scalar string properties are not listed here because their
 	 * values are used as they arrive. The typed properties are applied first, and the object path
 	 * is rebuilt afterwards from the key values of the incoming instance. The combined result is
 	 * what ends up stored through setCIMInstance.
 	 */
 	private void typeConversion(CIMInstance instance){
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
		new CIMProperty<UnsignedInteger16>(CPN_DESTINATIONTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_DESTINATIONTYPE)),
		new CIMProperty<UnsignedInteger16>(CPN_MESSAGEFORMAT,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_MESSAGEFORMAT)),
		new CIMProperty<Boolean>(CPN_ONLYSENDSFIXEDMESSAGE,CIMDataType.BOOLEAN_T,getBooleanValue(instance, CPN_ONLYSENDSFIXEDMESSAGE)),
		new CIMProperty<Boolean>(CPN_DESTINATIONISACKCAPABLE,CIMDataType.BOOLEAN_T,getBooleanValue(instance, CPN_DESTINATIONISACKCAPABLE)),
		new CIMProperty<UnsignedInteger16>(CPN_RETRYCOUNT,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_RETRYCOUNT)),
		new CIMProperty<UnsignedInteger16>(CPN_RETRYINTERVAL,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_RETRYINTERVAL)),
		new CIMProperty<Boolean>(CPN_PRESENCEHEARTBEATCAPABLE,CIMDataType.BOOLEAN_T,getBooleanValue(instance, CPN_PRESENCEHEARTBEATCAPABLE)),
		new CIMProperty<Boolean>(CPN_ENABLEPRESENCEHEARTBEATS,CIMDataType.BOOLEAN_T,getBooleanValue(instance, CPN_ENABLEPRESENCEHEARTBEATS)),
		new CIMProperty<Boolean>(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(instance, CPN_STARTED)),
		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_ENABLEDSTATE)),
		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_REQUESTEDSTATE)),
		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_ENABLEDDEFAULT)),
		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(instance, CPN_TIMEOFLASTSTATECHANGE)),
		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(instance, CPN_INSTALLDATE)),
		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(instance, CPN_OPERATIONALSTATUS)),
		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(instance, CPN_HEALTHSTATE)),
		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(instance, CPN_STATUSDESCRIPTIONS))};
		
		// Each converter yields null when its property is missing or cannot be converted. A listed
		// property can therefore end up here with a null value rather than keep its text form.
		CIMInstance tempInst =  instance.deriveInstance(propList);
		
		// derive key properties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
		new CIMProperty<String>("SystemCreationClassName",CIMDataType.STRING_T, getStringValue(instance, CPN_SYSTEMCREATIONCLASSNAME)),
		new CIMProperty<String>("SystemName",CIMDataType.STRING_T, getStringValue(instance, CPN_SYSTEMNAME)),
		new CIMProperty<String>("CreationClassName",CIMDataType.STRING_T, getStringValue(instance, CPN_CREATIONCLASSNAME)),
		new CIMProperty<String>("Name",CIMDataType.STRING_T, getStringValue(instance, CPN_NAME))};
		
		CIMObjectPath op = instance.getObjectPath();
		// The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema name
		// of the incoming path and replaces only its keys. The four string keys are in the same
		// order as mKeys. A key property missing from the instance gives a key whose value is
		// null.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
		
		// The path is derived from tempInst, not from the incoming instance, so the typed
		// properties and the rebuilt keys both survive in the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Returns the value unchanged when it is already an UnsignedInteger16, otherwise parses its
	 * text form. A missing property gives null. A value that is not a String, or text outside 0 to
	 * 65535 such as "70000", is caught and printed, and the result is also null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance instance, String propertyName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = instance.getProperty(propertyName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A value that is already a Boolean is returned unchanged and a missing property gives null.
	 * Any other value goes through the text branch below.
	 */
	private Boolean getBooleanValue(CIMInstance instance, String propertyName){
		Boolean propertyValue = null;
		CIMProperty<?> property = instance.getProperty(propertyName);
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			} else {
				try{
					String strValue = (String)property.getValue();
					// Boolean(String) is true only for "true" in any letter case, so "1", "yes" or
					// any other text becomes false, not null. A property whose value is null also
					// reaches this branch and gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Only a value that is already a String is returned. Any other type fails the cast, is
	 * printed, and gives null, as does a missing property.
	 */
	private String getStringValue(CIMInstance instance, String propertyName){
		String propertyValue = null;
		CIMProperty<?> property = instance.getProperty(propertyName);
		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			} catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Text is parsed in the CIM datetime form. A value that is a datetime interval is neither
	 * absolute nor text, so the cast to String fails and null is returned.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance instance, String propertyName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = instance.getProperty(propertyName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue= (CIMDateTimeAbsolute) property.getValue();
			} else {
				try{
					String strValue = (String)property.getValue();
					propertyValue= new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A String[] is parsed element by element, so {"2", "6"} gives [2, 6]. A single string such as
	 * "2" becomes the one-element array [2]. A value of any other type fails the cast and gives
	 * null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance instance, String propertyName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = instance.getProperty(propertyName);
		// A missing property gives null, and a value that is already an UnsignedInteger16 array is
		// returned unchanged.
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try{
					// Checked before the single-string case, so an array of texts is never cast to
					// one String.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0;ndx < propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else {
						String strValue = (String)property.getValue();
						// A lone value is wrapped so that the property keeps its array type,
						// UINT16_ARRAY_T.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th){
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
    }
	
	/**
     * Invokes the extrinsic method StartService on this instance.
     */

	public UnsignedInteger32 startService( ) throws WBEMException{

		  try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			 Object obj = null;
			 // No input or output arguments are sent. The method's return value is the whole
			 // result, and a null reply is returned as null.
			 obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			 return ((UnsignedInteger32)obj);
		  }catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
	}

	/**
     * Invokes the extrinsic method StopService on this instance.
     */
	public UnsignedInteger32 stopService( ) throws WBEMException{

		  try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			 Object obj = null;
			 obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			 return ((UnsignedInteger32)obj);
		  }catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
	}

	/**
     * Invokes the extrinsic method RequestStateChange on this instance.
     */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod ) throws WBEMException{

		  try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, requestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, timeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			 Object obj = null;
			 obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			 return ((UnsignedInteger32)obj);
		  }catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
	}
}
