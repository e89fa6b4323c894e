/*
 * Wraps one CIM instance of the LabelReader class and exposes each of its properties through a
 * typed getter and a setter that rejects null. The class also calls the instance's extrinsic
 * methods through the WBEM client. The constructor chooses how the instance is stored. For a
 * client whose string form contains WSManClient, typeConversion rebuilds the property values from
 * text into unsigned integers, booleans, datetimes and arrays, and rebuilds the object path keys.
 * Any other instance goes to setCIMInstance as received. Getters and invocations read mCimInstance
 * from CIMBase, so which path the constructor took decides what Java types they find there.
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
 * Declares no instance fields of its own; all per-object state lives in CIMBase, and the fields
 * below are static name tables shared by every instance.
 */
public class LabelReader extends CIMBase implements CIM_LabelReader {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * The four key property names. typeConversion rebuilds object path keys from these same four
	 * names through separate constants, so a change here must be mirrored there.
	 * getKeyPropertyNames hands out this array itself rather than a new one.
	 */
	private static final String[] mKeys = {
		"SystemCreationClassName","SystemName","CreationClassName",
		"DeviceID"
	};

	/**
	 * Property names used as lookup keys by the getters, the setters and typeConversion; one
	 * constant serves all three, so renaming it changes every place that reads or writes that
	 * property.
	 */
	private static final String CPN_SUPPORTEDFORMATS = "SupportedFormats";
	private static final String CPN_TECHNOLOGY = "Technology";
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

	/**
	 * The client and instance both go to CIMBase first, and then the instance is stored in one of
	 * two ways. pWBEMClient must be non-null, because toString is called on it.
	 */
	public LabelReader(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The transport is chosen by a text match on the client's toString result, not by its
		// type. Only a matching client gets its values converted from text; any other client's
		// instance is stored as it is, and the getters then assume its values already have the
		// right Java types.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() { return mClassVersion; }
	/**
	 * Returns the mKeys array itself, not a copy.
	 */
	public String[] getKeyPropertyNames() { return mKeys; }

	/**
	 * Every setter follows this pattern: null is rejected with IllegalArgumentException before
	 * anything is written, and the CIM type passed to setPropertyValue fixes how the value is
	 * typed, here an array of uint16.
	 */
	public void setSupportedFormats( final UnsignedInteger16[] pSupportedFormats ) throws IllegalArgumentException {
		if ( pSupportedFormats == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SUPPORTEDFORMATS,CIMDataType.UINT16_ARRAY_T,pSupportedFormats);
	}
	/**
	 * Every getter follows this pattern: it reads the stored instance and casts. A property that
	 * is absent gives null. A stored value of another Java type, such as a String on a client that
	 * skipped conversion, throws ClassCastException at the cast.
	 */
	public UnsignedInteger16[] getSupportedFormats() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDFORMATS));
	}

	public void setTechnology( final UnsignedInteger16 pTechnology ) throws IllegalArgumentException {
		if ( pTechnology == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TECHNOLOGY,CIMDataType.UINT16_T,pTechnology);
	}
	public UnsignedInteger16 getTechnology() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TECHNOLOGY));
	}

	public void setSystemCreationClassName( final String pSystemCreationClassName ) throws IllegalArgumentException {
		if ( pSystemCreationClassName == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
	}
	public String getSystemCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	public void setSystemName( final String pSystemName ) throws IllegalArgumentException {
		if ( pSystemName == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
	}
	public String getSystemName() {
		return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	public void setCreationClassName( final String pCreationClassName ) throws IllegalArgumentException {
		if ( pCreationClassName == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
	}
	public String getCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	public void setDeviceID( final String pDeviceID ) throws IllegalArgumentException {
		if ( pDeviceID == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID,CIMDataType.STRING_T,pDeviceID);
	}
	public String getDeviceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
	}

	/**
	 * Booleans are passed as the boxed type so that null can be told apart and rejected; a
	 * primitive could not be null.
	 */
	public void setPowerManagementSupported( final Boolean pPowerManagementSupported ) throws IllegalArgumentException {
		if ( pPowerManagementSupported == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,pPowerManagementSupported);
	}
	/**
	 * On the converted path this value came from getBooleanValue, so text other than "true" in any
	 * case reads back as FALSE, not null.
	 */
	public Boolean getPowerManagementSupported() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}

	public void setPowerManagementCapabilities( final UnsignedInteger16[] pPowerManagementCapabilities ) throws IllegalArgumentException {
		if ( pPowerManagementCapabilities == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,pPowerManagementCapabilities);
	}
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}

	public void setAvailability( final UnsignedInteger16 pAvailability ) throws IllegalArgumentException {
		if ( pAvailability == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY,CIMDataType.UINT16_T,pAvailability);
	}
	public UnsignedInteger16 getAvailability() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}

	public void setStatusInfo( final UnsignedInteger16 pStatusInfo ) throws IllegalArgumentException {
		if ( pStatusInfo == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO,CIMDataType.UINT16_T,pStatusInfo);
	}
	public UnsignedInteger16 getStatusInfo() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}

	/**
	 * uint32 is held as UnsignedInteger32, so values up to 4294967295 fit even though they exceed
	 * the range of a Java int.
	 */
	public void setLastErrorCode( final UnsignedInteger32 pLastErrorCode ) throws IllegalArgumentException {
		if ( pLastErrorCode == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE,CIMDataType.UINT32_T,pLastErrorCode);
	}
	public UnsignedInteger32 getLastErrorCode() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}

	public void setErrorDescription( final String pErrorDescription ) throws IllegalArgumentException {
		if ( pErrorDescription == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION,CIMDataType.STRING_T,pErrorDescription);
	}
	public String getErrorDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}

	public void setErrorCleared( final Boolean pErrorCleared ) throws IllegalArgumentException {
		if ( pErrorCleared == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,pErrorCleared);
	}
	public Boolean getErrorCleared() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}

	public void setOtherIdentifyingInfo( final String[] pOtherIdentifyingInfo ) throws IllegalArgumentException {
		if ( pOtherIdentifyingInfo == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,pOtherIdentifyingInfo);
	}
	public String[] getOtherIdentifyingInfo() {
		return ((String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}

	/**
	 * uint64 is held as UnsignedInteger64, so values beyond Long.MAX_VALUE can be stored.
	 */
	public void setPowerOnHours( final UnsignedInteger64 pPowerOnHours ) throws IllegalArgumentException {
		if ( pPowerOnHours == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS,CIMDataType.UINT64_T,pPowerOnHours);
	}
	public UnsignedInteger64 getPowerOnHours() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}

	public void setTotalPowerOnHours( final UnsignedInteger64 pTotalPowerOnHours ) throws IllegalArgumentException {
		if ( pTotalPowerOnHours == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,pTotalPowerOnHours);
	}
	public UnsignedInteger64 getTotalPowerOnHours() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}

	public void setIdentifyingDescriptions( final String[] pIdentifyingDescriptions ) throws IllegalArgumentException {
		if ( pIdentifyingDescriptions == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pIdentifyingDescriptions);
	}
	public String[] getIdentifyingDescriptions() {
		return ((String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}

	public void setAdditionalAvailability( final UnsignedInteger16[] pAdditionalAvailability ) throws IllegalArgumentException {
		if ( pAdditionalAvailability == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,pAdditionalAvailability);
	}
	public UnsignedInteger16[] getAdditionalAvailability() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}

	public void setMaxQuiesceTime( final UnsignedInteger64 pMaxQuiesceTime ) throws IllegalArgumentException {
		if ( pMaxQuiesceTime == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,pMaxQuiesceTime);
	}
	public UnsignedInteger64 getMaxQuiesceTime() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}

	public void setEnabledState( final UnsignedInteger16 pEnabledState ) throws IllegalArgumentException {
		if ( pEnabledState == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
	}
	public UnsignedInteger16 getEnabledState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	public void setOtherEnabledState( final String pOtherEnabledState ) throws IllegalArgumentException {
		if ( pOtherEnabledState == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
	}
	public String getOtherEnabledState() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	public void setRequestedState( final UnsignedInteger16 pRequestedState ) throws IllegalArgumentException {
		if ( pRequestedState == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
	}
	public UnsignedInteger16 getRequestedState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	public void setEnabledDefault( final UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException {
		if ( pEnabledDefault == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
	}
	public UnsignedInteger16 getEnabledDefault() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	/**
	 * Accepts any CIMDateTime. Values that typeConversion stores, however, are only of the
	 * absolute kind, because its converter returns null for anything else.
	 */
	public void setTimeOfLastStateChange( final CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException {
		if ( pTimeOfLastStateChange == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}
	/**
	 * Cast to the common CIMDateTime type, so both absolute and interval values can be returned
	 * without a ClassCastException.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	public void setInstallDate( final CIMDateTime pInstallDate ) throws IllegalArgumentException {
		if ( pInstallDate == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	}
	public CIMDateTime getInstallDate() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	/**
	 * Name is not in typeConversion's list, so on the converted path it keeps whatever value and
	 * type it arrived with.
	 */
	public void setName( final String pName ) throws IllegalArgumentException {
		if ( pName == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	}
	public String getName() {
		return ((String)mCimInstance.getPropertyValue(CPN_NAME));
	}

	/**
	 * An array setter: the array reference is passed on to setPropertyValue as given. What happens
	 * to it there depends on CIMBase.
	 */
	public void setOperationalStatus( final UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException {
		if ( pOperationalStatus == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	}
	/**
	 * On the converted path, a single text value was wrapped into a one-element array. For
	 * example, "2" reads back as [2].
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	public void setStatusDescriptions( final String[] pStatusDescriptions ) throws IllegalArgumentException {
		if ( pStatusDescriptions == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}
	public String[] getStatusDescriptions() {
		return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	public void setStatus( final String pStatus ) throws IllegalArgumentException {
		if ( pStatus == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	}
	public String getStatus() {
		return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}

	public void setHealthState( final UnsignedInteger16 pHealthState ) throws IllegalArgumentException {
		if ( pHealthState == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	}
	public UnsignedInteger16 getHealthState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	/**
	 * InstanceID is not one of the mKeys names, so setting it does not change how the object path
	 * identifies this instance.
	 */
	public void setInstanceID( final String pInstanceID ) throws IllegalArgumentException {
		if ( pInstanceID == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}
	public String getInstanceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption( final String pCaption ) throws IllegalArgumentException {
		if ( pCaption == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}
	public String getCaption() {
		return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription( final String pDescription ) throws IllegalArgumentException {
		if ( pDescription == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}
	public String getDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName( final String pElementName ) throws IllegalArgumentException {
		if ( pElementName == null )
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}
	public String getElementName() {
		return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Has an empty body, so no other method depends on it being called first.
	 */
	public void initialize( final ProviderHandle pHandle ) throws WBEMException { }
	
	/**
	 * Rebuilds the instance so the typed getters can cast safely. Only the numeric, boolean,
	 * datetime and string-array properties listed here are converted. String properties such as
	 * Name pass through as they arrived.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry holds one converted value under its declared CIM type. A converter that finds
		// no property or cannot parse its value yields null, so the entry is still built and
		// carries a null value rather than being left out.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDFORMATS, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDFORMATS)), 
				new CIMProperty<UnsignedInteger16>(CPN_TECHNOLOGY, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TECHNOLOGY)), 
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, javax.cim.CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)), 
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)), 
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)), 
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)), 
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)), 
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, javax.cim.CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)), 
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)), 
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)), 
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)), 
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)), 
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), 
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), 
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 										
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 										
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
		// Builds a new instance from the incoming one with these typed properties in place of the
		// text ones. Properties not listed, such as Name and Caption, keep their original values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read as plain strings from the incoming instance, so a key whose value is
		// not a String becomes null here.
		CIMProperty<?>[] keyProps = {
	    		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
		};
		// The scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path; only the keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path is what the invocation methods later pass as the target, so its keys
		// must match what the provider expects for this device.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The instance is derived twice, first for properties and then for the path, and only the
		// final result reaches CIMBase.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value unchanged when it is already a uint16 array. A String array is parsed
	 * element by element, and a single string becomes a one-element array. Any value of another
	 * type, or any failure while parsing, yields null after a printed stack trace. A missing
	 * property also yields null, but without a trace.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values already of the target type skip the parsing and the try block entirely.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// An empty String array gives an empty uint16 array, not null.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// A bad element ends the loop and the result is null. For example ["2","x","5"]
							// returns null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A property that is present but has a null value lands here too. The
						// parse then fails, so the result is null.
						String strValue = (String) property.getValue();
						// A scalar text value is wrapped as a one-element array. For example, "7"
						// gives [7], and "70000" lies outside the uint16 range of 0 to 65535, so
						// its parse throws and the result is null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// Every Throwable is caught, including ClassCastException from a value such as
					// an Integer array, so conversion never stops the constructor.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Passes a stored UnsignedInteger16 through unchanged and otherwise parses the value as text.
	 * For example, "3" gives 3. Text outside the range of 0 to 65535, non-numeric text, a null
	 * value or a value of another type all end in null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger16 nor String fails this cast, and
					// the catch below turns that into null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// Only prints the stack trace; propertyValue is still null at this point,
					// because the failure happened before it was assigned.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Used only for the four key properties. A missing property or a non-String value gives null
	 * instead of throwing.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
                // Casting a null value succeeds, so a key that is present but unset comes back as
                // null without a stack trace.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                // Don't throw out here
                th.printStackTrace();
            }
		}
		return propertyValue;
	}
	
	/**
	 * Unlike the numeric converters, a string never fails here. new Boolean(String) gives TRUE
	 * only for "true" in any letter case, so "yes" and "1" become FALSE. A null value gives
	 * null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already of type Boolean is kept, so TRUE and FALSE pass through without the
			// text rule described above.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
                    String strValue = (String) property.getValue();
                    // The null check comes before parsing, so a present but unset property stays
                    // null instead of becoming FALSE.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // Don't throw out here
                    th.printStackTrace();
                }
			}
		}		
		return propertyValue;
	}	
	
	/**
	 * Same scheme as the uint16 converter, with a range of 0 to 4294967295. For example,
	 * "4294967295" parses, but "4294967296" throws and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
                    String strValue = (String) property.getValue();
                    // A negative text value such as "-1" is outside the unsigned range and ends in
                    // null through the catch.
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    // Don't throw out here
                    th.printStackTrace();
                }
			}
		}		
		return propertyValue;
	}	
	
	/**
	 * Same scheme again, with a range of 0 to 18446744073709551615. A Long value fails the String
	 * cast and gives null rather than being widened.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
                    String strValue = (String) property.getValue();
                    // Text is used as it stands, so surrounding spaces make the parse fail.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    // Don't throw out here
                    th.printStackTrace();
                }
			}
		}		
		return propertyValue;
	}	
	
	/**
	 * Only the absolute kind passes through unchanged. A stored CIMDateTimeInterval is neither
	 * that type nor a String, so the cast below throws and the result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
                    String strValue = (String) property.getValue();
                    // The text must be in the CIM datetime format for the absolute constructor to
                    // accept it; any other text throws, and the catch below turns the result into
                    // null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    // Don't throw out here
                    th.printStackTrace();
                }
			}
		}		
		return propertyValue;
	}
	
	/**
	 * Sends the two inputs as named CIM arguments to the SetPowerState method of the stored
	 * instance's path. Unlike the property setters, this method does not reject null parameters;
	 * they go into the arguments as they are.
	 */
	public UnsignedInteger32 setPowerState( final UnsignedInteger16 pPowerState, final CIMDateTime pTime ) throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The target is mCimInstance's object path, which on the converted path is the one
			// rebuilt from the four key strings.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// The return value must be an UnsignedInteger32. Any other type throws
			// ClassCastException, which the catch turns into the same failure as a transport
			// error.
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			// Any Throwable, including a WBEMException from the client with a more specific code,
			// is replaced by CIM_ERR_FAILED. The original exception is not attached to the new
			// one.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Takes no inputs, so null is passed as the input argument array. It shares setPowerState's
	 * handling of the return value and of failures.
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends a single boolean input named Enabled. A null pEnabled is passed on as it is, not
	 * rejected.
	 */
	public UnsignedInteger32 enableDevice( final Boolean pEnabled ) throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same shape as enableDevice, with a single boolean input named Online.
	 */
	public UnsignedInteger32 onlineDevice( final Boolean pOnline ) throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same shape again, with a single boolean input named Quiesce.
	 */
	public UnsignedInteger32 quiesceDevice( final Boolean pQuiesce ) throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Takes no inputs, like reset. Any failure is reported as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Takes no inputs, like saveProperties, with the same conversion of the result and of
	 * failures.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The returned status is cast to UnsignedInteger32, and every failure becomes CIM_ERR_FAILED,
	 * as in the other invocations.
	 */
	public UnsignedInteger32 requestStateChange( final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob, final CIMDateTime pTimeoutPeriod ) throws WBEMException {
		try
		{
			// The inputs are named RequestedState and TimeoutPeriod. Both values are passed on as
			// they are, even when null.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) (obj);
		}
		catch (Throwable t)
		{
			// Like the other invocations, the caller sees only CIM_ERR_FAILED and cannot tell a
			// bad return type apart from a failed call.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
