/*
 * Wraps one CIM instance and exposes its dropper, service, state and status properties through
 * typed getters and setters, plus calls to three extrinsic methods. The constructor takes one of
 * two paths based on the client's string form. For a WS-Management client, typeConversion rebuilds
 * the instance: it parses string values into UINT16, Boolean, datetime and array types, and
 * re-creates the object path with string keys. For any other client, the instance is stored as
 * received. Getters cast values read from the inherited mCimInstance, and setters reject null
 * before handing the name, CIM type and value to the inherited setPropertyValue. startService,
 * stopService and requestStateChange invoke the named method on the instance's object path through
 * the inherited client, return the UnsignedInteger32 result, and map any failure to a
 * WBEMException.
 */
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
 * Dropper Class
 * 
 */
public class DropperService extends CIMBase implements CIM_DropperService {
	
	/**
	 *  The current version of the class
	 */
	private static final String mClassVersion = "2.7.0";
	
	/**
	 *  The class attribute key property names
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };
	
    // CIM property names.
	private static final String CPN_DROPPERTYPE = "DropperType";
	/**
	 * OtherDropperType is the only property in this group that typeConversion leaves out, so on
	 * every client it keeps the value and type it was received with.
	 */
	private static final String CPN_OTHERDROPPERTYPE = "OtherDropperType";
	private static final String CPN_ALWAYSDROP = "AlwaysDrop";
	private static final String CPN_DROPFROM = "DropFrom";
	private static final String CPN_DROPSTARTMETRIC = "DropStartMetric";
	private static final String CPN_DROPMAINTAINMETRIC = "DropMaintainMetric";
	private static final String CPN_ENABLED = "Enabled";

	/**
	 * These four names are the same strings as mKeys, in the same order, and typeConversion reads
	 * them back as strings to rebuild the keys of the object path.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	/**
	 * PrimaryOwnerName, PrimaryOwnerContact and StartMode are not converted for WS-Management
	 * instances, while Started is converted to Boolean.
	 */
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";

	/**
	 * In this group only OtherEnabledState and Status are left out of typeConversion; the rest are
	 * converted to UINT16, datetime, UINT16 array or string array.
	 */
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

	/**
	 * None of these four is in the typeConversion list, so their getters cast whatever value the
	 * instance arrived with.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 *  A constructor
	 *
	 *  @param pWBEMClient the WBEMClient
	 *  @param pCIMInstance the CIMInstance
	 *
	 */
	public DropperService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass gets the raw instance first; whichever branch follows then hands the
		// final instance to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is judged only from the text of its toString result, so a client whose
		// string form lacks WSManClient takes the else branch and none of its values are
		// converted.
		if(pWBEMClient.toString().contains("WSManClient")){
			// typeConversion stores the rebuilt instance itself, which is why this branch has no
			// setCIMInstance call of its own.
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 *  Returns the current version of the class
	 *
	 *  @return the current version of the class
	 *
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 *  Returns the class attribute key property names
	 *
	 *  @return the class attribute key property names
	 *
	 */
	public String[] getKeyPropertyNames() {
		// These are the same four key names, in order, that typeConversion uses for the rebuilt
		// object path.
		return mKeys;
	}

	public void setDropperType(UnsignedInteger16 pDropperType) throws IllegalArgumentException {
		// Each setter checks only for null, then passes the property name, its CIM data type and
		// the value to the inherited setPropertyValue; the same pattern repeats for every property
		// below.
		if(pDropperType == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DROPPERTYPE, CIMDataType.UINT16_T, pDropperType);
	}
	
	public UnsignedInteger16 getDropperType() {
		// Casts the stored value. The JSR48 getPropertyValue gives null when the property is
		// absent, and the cast throws ClassCastException when the value has another type, for
		// example a string held by an instance that was not converted.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPPERTYPE);
	}

	public void setOtherDropperType(String pOtherDropperType) throws IllegalArgumentException {
		if(pOtherDropperType == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERDROPPERTYPE, CIMDataType.STRING_T, pOtherDropperType);
	}
	
	public String getOtherDropperType() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERDROPPERTYPE);
	}

	public void setAlwaysDrop(UnsignedInteger16 pAlwaysDrop) throws IllegalArgumentException {
		if(pAlwaysDrop == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ALWAYSDROP, CIMDataType.UINT16_T, pAlwaysDrop);
	}
	
	public UnsignedInteger16 getAlwaysDrop() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ALWAYSDROP);
	}

	public void setDropFrom(UnsignedInteger16 pDropFrom) throws IllegalArgumentException {
		if(pDropFrom == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DROPFROM, CIMDataType.UINT16_T, pDropFrom);
	}
	
	public UnsignedInteger16 getDropFrom() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPFROM);
	}

	public void setDropStartMetric(UnsignedInteger16 pDropStartMetric) throws IllegalArgumentException {
		if(pDropStartMetric == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DROPSTARTMETRIC, CIMDataType.UINT16_T, pDropStartMetric);
	}
	
	public UnsignedInteger16 getDropStartMetric() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPSTARTMETRIC);
	}

	public void setDropMaintainMetric(UnsignedInteger16 pDropMaintainMetric) throws IllegalArgumentException {
		if(pDropMaintainMetric == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DROPMAINTAINMETRIC, CIMDataType.UINT16_T, pDropMaintainMetric);
	}
	
	public UnsignedInteger16 getDropMaintainMetric() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPMAINTAINMETRIC);
	}

	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
		if(pEnabled == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	
	public Boolean getEnabled() {
		// For WS-Management instances typeConversion makes Enabled a Boolean, so the cast holds
		// there; if the property was missing it carries a null value and null is returned.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if(pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if(pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if(pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if(pPrimaryOwnerName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if(pPrimaryOwnerContact == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if(pStartMode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if(pStarted == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	
	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if(pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	public UnsignedInteger16 getEnabledState() {
		// EnabledState, RequestedState and EnabledDefault are UINT16 after typeConversion; their
		// numbers are neither range-checked nor mapped to meanings anywhere in this class.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if(pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if(pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if(pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if(pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		// Accepts any CIMDateTime, so an interval may be stored here, while typeConversion only
		// ever produces CIMDateTimeAbsolute values.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	public CIMDateTime getTimeOfLastStateChange() {
		// The CIMDateTime cast covers both the absolute values typeConversion creates and any
		// interval set through the setter.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if(pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if(pOperationalStatus == null) throw new IllegalArgumentException();
		// Only the array reference is checked for null; its elements go to setPropertyValue
		// unchecked.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	public UnsignedInteger16[] getOperationalStatus() {
		// For WS-Management instances this array comes from getUnsignedInteger16ArrValue, so a
		// single string value such as "2" reads back as a one-element array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if(pStatusDescriptions == null) throw new IllegalArgumentException();
		// StatusDescriptions is the one string-typed property that typeConversion also re-creates,
		// as a STRING_ARRAY_T property.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if(pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if(pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
 
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * This is called only from the constructor. The list below covers every property whose
	 * constant maps to a non-string CIM type, and StatusDescriptions, so the other string
	 * properties stay as received.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Convert the values of certain properties of the instance to their exact types.
		// The ones converted are DropperType, AlwaysDrop, DropFrom, DropStartMetric,
		// DropMaintainMetric, Enabled, Started, EnabledState, RequestedState, EnabledDefault,
		// TimeOfLastStateChange, InstallDate, OperationalStatus, HealthState and StatusDescriptions.
		CIMProperty<?>[] propList = { new CIMProperty<UnsignedInteger16>(CPN_DROPPERTYPE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_DROPPERTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_ALWAYSDROP, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ALWAYSDROP)),
				new CIMProperty<UnsignedInteger16>(CPN_DROPFROM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPFROM)),
				new CIMProperty<UnsignedInteger16>(CPN_DROPSTARTMETRIC, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPSTARTMETRIC)),
				new CIMProperty<UnsignedInteger16>(CPN_DROPMAINTAINMETRIC, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPMAINTAINMETRIC)),
				new CIMProperty<Boolean>(CPN_ENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED)),
				new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		// Derives a new instance from the received one using the converted list. A property
		// missing from the source still appears in that list with a null value, because each
		// helper returns null for it.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Rebuild the object path with the key properties as strings
		CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		// The path is read from the original instance, and every part except the keys is copied
		// unchanged into the new path.
		CIMObjectPath op = pInstance.getObjectPath();
		// Key values come from getStringValue, so a key that is absent or not a string becomes
		// null in the new path rather than stopping the conversion.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// A second derive attaches the new path; tempInst itself is never stored, only this
		// result.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	// Reads the property as UnsignedInteger16, parsing it from a string if needed; null on failure
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		// Stays null unless a conversion succeeds; no failure path assigns it.
		UnsignedInteger16 propertyValue = null;
		
		// The JSR48 getProperty returns null for a name the instance lacks, in which case the
		// method returns null without parsing.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A null value fails instanceof and so falls to the parse branch.
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// For example, "42" parses to 42, while "70000" is above the UINT16 maximum of
					// 65535 and "-1" is below zero, so both throw and the result stays null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th){
					// The trace is only printed; the caller gets null and cannot tell a failed
					// parse from a missing property.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	// Reads the property as Boolean, parsing it from a string if needed
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// new Boolean(String) yields true only for "true" in any letter case. Any other
					// string becomes false rather than null, and a null value gives null. A value
					// of any other type fails the String cast and yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the value only when it is a String; any other type fails the cast, is printed, and
	 * gives null, which typeConversion then puts into the rebuilt key.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
    // Reads the property as CIMDateTimeAbsolute, parsing it from a string if needed; null on failure
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    	CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An existing absolute datetime is kept as is. Anything else, including an interval
			// value, goes to the string branch, where the String cast fails for non-strings and
			// the result is null.
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// The CIMDateTimeAbsolute constructor parses DMTF datetime text; text it
					// cannot parse throws, is caught below, and leaves null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

    // Reads the property as an UnsignedInteger16 array from a native array, a string array or a single string
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A native UINT16 array is returned as the same array reference that the property
			// holds.
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				try{
					// A String[] value is parsed element by element into an array of the same
					// length.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++){
								// If an element fails to parse, the loop stops and the result is
								// null. For example, {"2", "x", "5"} gives null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// Any other value is treated as a single string, so "3" gives {3}; a value
						// that is neither a string nor an array fails the cast and ends in the
						// catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th){
					th.printStackTrace();
					// The String[] branch assigns the array before filling it, so without this
					// reset a partly filled array with null entries would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}


	/**
    *  Executing the startService method
    *
    *  @exception WBEMException if an error occurs
    *
    */
   public UnsignedInteger32 startService()
                           throws WBEMException {
        // Stays null only if the call itself returns null; a null result passes the cast below
        // unchanged.
        UnsignedInteger32 retVal = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Both argument arrays are null, so StartService is called on the wrapped instance's
            // object path with no input arguments and no array to receive output arguments.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

            // A return value that is not an UnsignedInteger32 throws ClassCastException here, and
            // the catch below turns that into CIM_ERR_FAILED as well.
            retVal = (UnsignedInteger32)obj;
        }
        catch(Throwable t) {
            // Every Throwable, including a WBEMException from the client with its own code, is
            // replaced by a new CIM_ERR_FAILED that carries no cause, so callers see only that
            // code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }  
        return retVal;
        
   }

   /**
    *  Executing the stopService method
    *
    *  @exception WBEMException if an error occurs
    *
    */
   public UnsignedInteger32 stopService()
                           throws WBEMException {
        UnsignedInteger32 retVal = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Same flow as startService, with StopService as the method name; the null arguments,
            // the cast and the failure mapping all match.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

            retVal = (UnsignedInteger32)obj;
        }
        catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }  
        return retVal;
        
   }

   /**
    *  Executing the requestStateChange method
    *
    *  @param pRequestedState the value for the parameter with the same name
    *  @param pJob the value for the parameter with the same name
    *  @param pTimeoutPeriod the value for the parameter with the same name
    *  @exception WBEMException if an error occurs
    *
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
                           throws WBEMException {
        UnsignedInteger32 retVal = null;
        try {
            // RequestedState and TimeoutPeriod are built from the parameters as given, with no
            // null check on either value.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // RequestStateChange runs against the same object path; outParams is null, so only the
            // return value is read.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            retVal = (UnsignedInteger32)obj;
        }
        catch(Throwable t) {
            // As in startService, every failure, including a failed cast, surfaces only as
            // CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }  
        return retVal;
        
   }

}
