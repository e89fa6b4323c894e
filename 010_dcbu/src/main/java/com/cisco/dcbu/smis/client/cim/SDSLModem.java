/*
 * Wraps one CIM instance of a modem device class, exposing its properties as typed getters and
 * setters and its extrinsic methods as calls through the WBEM client. The constructor decides what
 * gets stored: for a client whose string form names WSManClient, typeConversion first rebuilds the
 * instance so that numeric, boolean, datetime and string-array properties hold typed values and
 * the object path holds the four key properties; for any other client the instance is handed to
 * setCIMInstance as delivered. Getters read mCimInstance and cast, setters reject null and pass
 * name, CIM type and value to setPropertyValue. Each method wrapper invokes a CIM method by name
 * on mCimInstance's object path and returns the result as an UnsignedInteger32.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * mWBEMClient, mCimInstance, setCIMInstance and setPropertyValue are used throughout but not
 * declared in this class, so every getter, setter and method wrapper depends on the superclass
 * keeping them consistent.
 */
public class SDSLModem extends CIMBase implements CIM_SDSLModem {
	/**********************************************************
	 * Private constants
	 **********************************************************/
	private static final String mClassVersion        = "2.6.0";
	/**
	 * Same four names, in the same order, that typeConversion writes into the key properties of
	 * the rebuilt object path, so a change to the key set must be made in both places.
	 */
	private static final String[] mKeys              = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	
	/**
	 * Property names as they appear in the CIM instance; each getter and setter uses its constant,
	 * and typeConversion reuses the typed ones, so changing a value here changes every use at
	 * once.
	 */
	private static final String CPN_VENDORID = "VendorID";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	
	
	/**********************************************************
	 * Constructor(s)
	 **********************************************************/
	public SDSLModem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first; the branch below then passes either a
		// converted instance or the same one to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by its toString text containing WSManClient, so a
		// null client throws NullPointerException here. The conversion helpers accept String forms
		// of typed values, which the typed getters below could not cast directly.
		if(pWBEMClient.toString().contains("WSManClient")){
			// Builds typed replacements for every non-key, non-scalar-string property, derives a
			// new instance from them, then derives again with an object path whose keys are the
			// four string key values, and stores that result.
			typeConversion(pCIMInstance);
		}
		else
			setCIMInstance(pCIMInstance);
	}

	/**********************************************************
	 * Public method(s)
	 **********************************************************/
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the static array itself, so a caller that writes into it changes the key names seen
	 * by every instance of this class.
	 */
	public String [] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter has this shape: null is rejected with an IllegalArgumentException that carries
	 * no message, before anything is written, and the value goes to setPropertyValue with the CIM
	 * type that matches its getter's cast, here STRING_T.
	 */
	public void setVendorID(String pVendorID) throws IllegalArgumentException{
		if(null == pVendorID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
	}

	/**
	 * Every getter casts whatever mCimInstance holds under its name; a stored value of another
	 * Java type throws ClassCastException at the cast rather than returning null.
	 */
	public String getVendorID(){
		return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
	}

	/**
	 * One of the four keys listed in mKeys; typeConversion reads this property through
	 * getStringValue when it builds the object path at construction.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
		if(null == pSystemCreationClassName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName(){
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException{
		if(null == pSystemName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName(){
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
		if(null == pCreationClassName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName(){
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException{
		if(null == pDeviceID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID(){
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * Stored as BOOLEAN_T, matching the Boolean that getBooleanValue produces for this name under
	 * a WSMan client.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException{
		if(null == pPowerManagementSupported) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 * Under a WSMan client the value was normalised once at construction by getBooleanValue and is
	 * read here without further parsing.
	 */
	public Boolean getPowerManagementSupported(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * The array is passed on with UINT16_ARRAY_T; an empty array is accepted, since only null is
	 * checked.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16 pPowerManagementCapabilities[]) throws IllegalArgumentException{
		if(null == pPowerManagementCapabilities) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities(){
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * UnsignedInteger16 itself only holds 0..65535, so the range is enforced when the caller
	 * builds the argument, not in this setter.
	 */
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException{
		if(null == pAvailability) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException{
		if(null == pStatusInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * Written as UINT32_T, the type getUnsignedInteger32Value produces for this name under a WSMan
	 * client.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException{
		if(null == pLastErrorCode) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode(){
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException{
		if(null == pErrorDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException{
		if(null == pErrorCleared) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared(){
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo[]) throws IllegalArgumentException{
		if(null == pOtherIdentifyingInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo(){
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Written as UINT64_T; TotalPowerOnHours and MaxQuiesceTime below use the same type and the
	 * same 64-bit conversion path.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException{
		if(null == pPowerOnHours) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException{
		if(null == pTotalPowerOnHours) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	public void setIdentifyingDescriptions(String pIdentifyingDescriptions[]) throws IllegalArgumentException{
		if(null == pIdentifyingDescriptions) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions(){
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * Same array handling as PowerManagementCapabilities: UINT16_ARRAY_T, and an empty array
	 * passes the null check.
	 */
	public void setAdditionalAvailability(UnsignedInteger16 pAdditionalAvailability[]) throws IllegalArgumentException{
		if(null == pAdditionalAvailability) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability(){
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException{
		if(null == pMaxQuiesceTime) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * Writes the EnabledState property through setPropertyValue like any other setter;
	 * requestStateChange further down is the wrapper that invokes a server method to change state.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
		if(null == pEnabledState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
		if(null == pOtherEnabledState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState(){
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * The property name matches the RequestedState argument that requestStateChange sends, but
	 * this setter and that method share no code.
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
		if(null == pRequestedState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
		if(null == pEnabledDefault) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime, absolute or interval, whereas an instance converted from a WSMan
	 * client only holds a CIMDateTimeAbsolute or null here.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
		if(null == pTimeOfLastStateChange) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * The cast to CIMDateTime also covers the CIMDateTimeAbsolute produced by typeConversion,
	 * since that class extends CIMDateTime.
	 */
	public CIMDateTime getTimeOfLastStateChange(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
		if(null == pInstallDate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException{
		if(null == pName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName(){
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Written as UINT16_ARRAY_T; under a WSMan client a single delivered string was turned into a
	 * one-element array at construction.
	 */
	public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException{
		if(null == pOperationalStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus(){
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Written as STRING_ARRAY_T, one of the three string-array properties that typeConversion
	 * reconverts through getStringArrValue.
	 */
	public void setStatusDescriptions(String pStatusDescriptions[]) throws IllegalArgumentException{
		if(null == pStatusDescriptions) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions(){
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException{
		if(null == pStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus(){
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
		if(null == pHealthState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState(){
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Handled as a plain string and not a key here: it is not in mKeys and typeConversion leaves
	 * it as delivered.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if(null == pInstanceID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID(){
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException{
		if(null == pCaption) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption(){
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException{
		if(null == pDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException{
		if(null == pElementName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName(){
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**********************************************************
	 * Assistance to Provider(s)
	 **********************************************************/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to initialize.
	}
	
	/**********************************************************
	 * Assistance to WSMan Client(s)
	 **********************************************************/
	@SuppressWarnings({"unchecked","rawtypes"})
	private void typeConversion(CIMInstance pInstance) {
		// Convert the values delivered by WSMan into their typed CIM form
        CIMProperty<?> tempProperties[] =
        {
                new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
                                         getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                				getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T,
                                        getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T,
                                        getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
                                        getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
                                         getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T,
                        				getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                                        getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                				getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                                        getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                                        CIMDataType.UINT16_T,
                                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, 
                                        CIMDataType.UINT16_T,
                                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),

                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
                                             CIMDataType.DATETIME_T,
                                             getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
        				             CIMDataType.DATETIME_T,
        				             getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                				getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
        				       CIMDataType.UINT16_T,
        				       getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // deriveInstance replaces just the listed properties. Every property not listed, including
        // the scalar string ones and the keys, keeps its delivered value. A listed property that
        // was absent or failed to convert is passed with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(tempProperties);
        // Key properties for the derived object path
        CIMProperty<?> keyProps[] = {
        		  new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME))
                , new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME))
                , new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
                , new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))	
        };
        
        // Scheme, host, port, namespace, class name and XML schema name all come from the
        // delivered path; a null path from the instance throws NullPointerException on the next
        // call.
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys are replaced, by the four string values read through getStringValue in
        // mKeys order, so a key that is absent or not a String ends up in the path with a null
        // value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
											        op.getHost(),
											        op.getPort(),
											        op.getNamespace(),
											        op.getObjectName(), 
											        keyProps, 
											        op.getXmlSchemaName());
        // Two derive steps are needed because one deriveInstance overload replaces properties and
        // another replaces the object path; only the second result carries both changes, and that
        // is what gets stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}

    /**
     * Returns the value only when it is a String; any other type fails the cast, the error is
     * printed and null is returned, exactly as for an absent property.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {

            try {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

	/**
	 * Accepts a Boolean as is, or its text form. Text goes through the Boolean(String) constructor,
	 * so only "true" in any letter case gives true, while "1" or "yes" give false. An absent
	 * property, a null value, or a value that is neither Boolean nor String gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

	    Boolean propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property) {

	        // Checking the typed form first lets values that already arrived as Boolean pass
	        // through without parsing.
	        if (property.getValue() instanceof Boolean) {
	            propertyValue = (Boolean) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                // A null value reaches this line, because instanceof is false for null, and
	                // stays null here instead of being turned into false by the constructor.
	                propertyValue = (null == strValue) ? null : new Boolean(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	    }

	    return propertyValue;
	}

	/**
	 * A typed array passes through unchanged. A String[] is parsed element by element, so
	 * {"2","3"} becomes [2, 3]. A single String becomes a one-element array, so "2" becomes [2].
	 * Non-numeric text or values outside 0..65535 fail to parse: the failure is printed and the
	 * result is null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16[] propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);        

	    if (null != property) {

	        if (property.getValue() instanceof UnsignedInteger16[]) {
	            propertyValue = (UnsignedInteger16[]) property.getValue();
	        }
	        else {
	            try {
	                // A null value fails both instanceof checks and falls through to the
	                // single-string branch below.
	                if(property.getValue() instanceof String[]){
	                    String[] strValueArr = (String[]) property.getValue();
	                    if(strValueArr != null){
	                        propertyValue = new UnsignedInteger16[strValueArr.length];
	                    for(int ndx = 0; ndx < propertyValue.length; ndx++){
	                        // Elements are parsed in order, and the first one that fails to parse
	                        // ends the loop through the catch below.
	                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	                    }
	                    }
	                }
	                else{
	                    String strValue = (String) property.getValue();
	                    propertyValue = new UnsignedInteger16[1];
	                    propertyValue[0] = new UnsignedInteger16(strValue);
	                }
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	                // Discards any elements already parsed, so one bad entry such as {"2","x"}
	                // makes the whole result null rather than returning a partial array.
	                propertyValue = null;
	            }
	        }
	    }

	    return propertyValue;
	}

	/**
	 * Accepts a typed UnsignedInteger16 or its text form: "7" gives 7, while "65536", "-1" or
	 * "abc" make the constructor throw, which is printed and leaves the result null. An absent
	 * property or a value of some other type also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property) {

	        if (property.getValue() instanceof UnsignedInteger16) {
	            propertyValue = (UnsignedInteger16) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new UnsignedInteger16(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	    }

	    return propertyValue;
	}

	/**
	 * Same pattern for 32-bit values: "4294967295" is the largest text that converts, and
	 * "4294967296" fails, is printed and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger32 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property) {

	        if (property.getValue() instanceof UnsignedInteger32) {
	            propertyValue = (UnsignedInteger32) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new UnsignedInteger32(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	    }

	    return propertyValue;
	}

	/**
	 * Same pattern for 64-bit values: text must lie within 0..18446744073709551615, and anything
	 * else fails, is printed and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger64 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property) {

	        if (property.getValue() instanceof UnsignedInteger64) {
	            propertyValue = (UnsignedInteger64) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new UnsignedInteger64(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	    }

	    return propertyValue;
	}

	/**
	 * A typed absolute datetime passes through; text is parsed by the CIMDateTimeAbsolute
	 * constructor, which expects the CIM datetime string form. A CIMDateTimeInterval value is
	 * neither absolute nor a String, so its cast fails and the result is null, as for unparsable
	 * text.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

		CIMDateTimeAbsolute propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);

	    if (null != property) {

	        if (property.getValue() instanceof CIMDateTimeAbsolute) {
	            propertyValue = (CIMDateTimeAbsolute) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new CIMDateTimeAbsolute(strValue);
	            }
	            catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
	    }

	    return propertyValue;
	}

	/**
	 * Sends PowerState and Time as in-parameters to SetPowerState, with no null check on either.
	 * The returned Object is cast to UnsignedInteger32; any Throwable on the way, including a
	 * WBEMException from the call or a ClassCastException from the cast, is replaced by a new
	 * WBEMException with CIM_ERR_FAILED, so the caller never sees the server's own error code.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		// The target path is read from mCimInstance at call time, so after a WSMan conversion the
		// call goes to the rebuilt path that carries the four string keys.
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"SetPowerState",
					inParams,
					outParams
					);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Invokes Reset with no in-parameters; the result cast and the failure handling are the same
	 * as in setPowerState.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"Reset", 
					inParams, 
					outParams
					);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Sends a single Enabled argument, passing null through unchanged if given; the result and
	 * failures are handled as in setPowerState.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"EnableDevice",
					inParams, 
					outParams
					);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Sends a single Online argument to OnlineDevice; the result cast and the CIM_ERR_FAILED
	 * wrapping follow setPowerState.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"OnlineDevice", 
					inParams, 
					outParams
					);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Sends a single Quiesce argument to QuiesceDevice; the result cast and the CIM_ERR_FAILED
	 * wrapping follow setPowerState.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
			throws WBEMException {
		CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"QuiesceDevice", 
					inParams, 
					outParams
					);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Invokes SaveProperties with no in-parameters on the current object path and returns its code
	 * cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"SaveProperties",
					inParams, 
					outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Invokes RestoreProperties with no in-parameters; it shares no state with saveProperties on
	 * this side, and each call stands alone.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"RestoreProperties", 
					inParams, 
					outParams
					);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Sends RequestedState and TimeoutPeriod to RequestStateChange on the stored path; the
	 * returned code comes back as an UnsignedInteger32, and any failure becomes CIM_ERR_FAILED as
	 * in the other method wrappers.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		try {
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;

		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

}
