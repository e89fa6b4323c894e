/*
 * Wraps one CIM instance of a token-bucket meter service, tied to a WBEM client, and exposes its
 * properties as typed getters and setters plus calls to the server's StartService, StopService and
 * RequestStateChange methods. The instance and the client live in the inherited mCimInstance and
 * mWBEMClient fields. Getters read straight from mCimInstance, setters go through the inherited
 * setPropertyValue, and the three method calls address the server by mCimInstance's object path.
 * The constructor checks the client's toString text to decide whether the incoming instance
 * carries string-valued properties. If so, typeConversion rebuilds it with CIM types, using the
 * private get...Value helpers, before it is stored.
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

public class TokenBucketMeterService extends CIMBase implements CIM_TokenBucketMeterService
{
	/**
	 * Reported by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * The four key property names, in the same order that typeConversion uses when it rebuilds the
	 * keys of the object path.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
	
	// Class property names
	private static final String CPN_AVERAGERATE = "AverageRate";
	private static final String CPN_PEAKRATE = "PeakRate";
	private static final String CPN_BURSTSIZE = "BurstSize";
	private static final String CPN_EXCESSBURSTSIZE = "ExcessBurstSize";
	private static final String CPN_METERTYPE = "MeterType";
	private static final String CPN_OTHERMETERTYPE = "OtherMeterType";
	private static final String CPN_CONFORMANCELEVELS = "ConformanceLevels";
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

	// Inherited properties ------------------------------------------
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	//	Constructors

	// 	No default constructor is exposed; a CIMInstance must be explicitly tied
	// 	to a WBEMClient instance.
	// 	Instances coming from a WS-Man client have their property values converted
	// 	to the proper CIM types first.

	public TokenBucketMeterService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the raw instance first; one of the two branches below then
		// stores the instance that this object actually works with.
		super(pWBEMClient, pCIMInstance);
		// The client is recognised only by whether its toString text contains "WSManClient", so
		// the client must be non-null. A client whose text lacks that word skips conversion even
		// if its values arrive as strings.
		if (pWBEMClient.toString().contains("WSManClient") ) {
			// typeConversion ends with its own setCIMInstance call, so on this path only the
			// derived, typed instance is stored.
			typeConversion(pCIMInstance);
		}
		else {
			// Values from any other client are taken as already typed, and the instance is stored
			// as received.
			setCIMInstance(pCIMInstance);
		}
	}

	// 	Instance metadata getters/setters
	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// The same static array is returned on every call, to every instance of this class.
		return mKeys;
	}

	/**
	 * Every setter here follows one pattern. A null argument throws IllegalArgumentException
	 * before anything is written; otherwise the property name, its CIM type tag and the value go
	 * to the inherited setPropertyValue. A property therefore cannot be cleared to null through
	 * these setters.
	 */
	public void setAverageRate(UnsignedInteger32 pAverageRate)
    	throws IllegalArgumentException
	{
		if(pAverageRate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVERAGERATE, CIMDataType.UINT32_T, pAverageRate);
	}
	
	/**
	 * Every getter reads the value straight from mCimInstance and casts it to the declared type. A
	 * stored value of another Java class, such as an unconverted string, makes the cast throw
	 * ClassCastException. A property the instance lacks comes back as null.
	 */
	public UnsignedInteger32 getAverageRate()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_AVERAGERATE);
	}
	

	public void setPeakRate(UnsignedInteger32 pPeakRate)
    	throws IllegalArgumentException
	{
		if(pPeakRate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PEAKRATE, CIMDataType.UINT32_T, pPeakRate);
	}
	
	public UnsignedInteger32 getPeakRate()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PEAKRATE);
	}
	

	public void setBurstSize(UnsignedInteger32 pBurstSize)
    	throws IllegalArgumentException
	{
		if(pBurstSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BURSTSIZE, CIMDataType.UINT32_T, pBurstSize);
	}
	
	public UnsignedInteger32 getBurstSize()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BURSTSIZE);
	}
	

	public void setExcessBurstSize(UnsignedInteger32 pExcessBurstSize)
    	throws IllegalArgumentException
	{
		if(pExcessBurstSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXCESSBURSTSIZE, CIMDataType.UINT32_T, pExcessBurstSize);
	}
	
	public UnsignedInteger32 getExcessBurstSize()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_EXCESSBURSTSIZE);
	}


	public void setMeterType(UnsignedInteger16 pMeterType)
    	throws IllegalArgumentException
	{
		if(pMeterType == null) {
			throw new IllegalArgumentException();
		}
		// The UINT16_T tag matches the UnsignedInteger16 parameter, while the rate and burst
		// setters above pair UINT32_T with UnsignedInteger32; the tag and the Java class of the
		// value must agree.
		setPropertyValue(CPN_METERTYPE, CIMDataType.UINT16_T, pMeterType);
	}
	
	public UnsignedInteger16 getMeterType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_METERTYPE);
	}
	

	/**
	 * 	The OtherMeterType property further defines the MeterType property if the 'Other' value 
	 * 	is used for the MeterType property.
	 */
	public void setOtherMeterType(String pOtherMeterType)
    	throws IllegalArgumentException
	{
		if(pOtherMeterType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERMETERTYPE, CIMDataType.STRING_T, pOtherMeterType);
	}
	
	public String getOtherMeterType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERMETERTYPE);
	}
	

	/**
	 * 	The ConformanceLevels property defines the number of levels for packet classification that 
	 * 	are applied by the meter.
	 */
	public void setConformanceLevels(UnsignedInteger16 pConformanceLevels)
    	throws IllegalArgumentException
	{
		if(pConformanceLevels == null) {
			throw new IllegalArgumentException();
		}
		// Stored as UINT16_T, so a level count is limited to 0 through 65535 by the
		// UnsignedInteger16 type itself.
		setPropertyValue(CPN_CONFORMANCELEVELS, CIMDataType.UINT16_T, pConformanceLevels);
	}
	
	public UnsignedInteger16 getConformanceLevels()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONFORMANCELEVELS);
	}
		

	/**
	 * 	If true, then this metering service is available for use.
	 */
	public void setEnabled(Boolean pEnabled)
    	throws IllegalArgumentException
	{
		if(pEnabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	
	public Boolean getEnabled()
	{
		// The Boolean can be null when the property is absent or could not be converted, so
		// unboxing it straight into a boolean throws NullPointerException.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);
	}
	

	/**
	 * 	Key property for CIM_TokenBucketMeterService.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
    	throws IllegalArgumentException
	{
		if(pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		// This is the first of the four names in mKeys; typeConversion copies it, along with the
		// other three key values, into the object path.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	

	/**
	 * 	Key property for CIM_TokenBucketMeterService.
	 */
	public void setSystemName(String pSystemName)
    	throws IllegalArgumentException
	{
		if(pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	

	/**
	 * 	Key property for CIM_TokenBucketMeterService.
	 */
	public void setCreationClassName(String pCreationClassName)
    	throws IllegalArgumentException
	{
		if(pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	

	/**
	 * 	Key property for CIM_TokenBucketMeterService.
	 */
	public void setName(String pName)
    	throws IllegalArgumentException
	{
		if(pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	

	/**
	 * 	The primary owner of the ManagedSystemElement.
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName)
    	throws IllegalArgumentException
	{
		if(pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	

	/**
	 * 	The primary owner contact information.
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
    	throws IllegalArgumentException
	{
		if(pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	

	/**
	 * 	Startup mode for the service.
	 */
	public void setStartMode(String pStartMode)
    	throws IllegalArgumentException
	{
		if(pStartMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	

	/**
	 * 	True, if service is started.
	 */
	public void setStarted(Boolean pStarted)
    	throws IllegalArgumentException
	{
		if(pStarted == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	
	public Boolean getStarted()
	{
		// Like getEnabled, this returns a Boolean object that may be null, for instance when the
		// received text was null or the property was missing.
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}
	

	public void setEnabledState(UnsignedInteger16 pEnabledState)
    	throws IllegalArgumentException
	{
		if(pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		// EnabledState, RequestedState and EnabledDefault all use UINT16_T, the same type that
		// typeConversion gives them when it converts received text.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	

	/**
	 * 	A free form string providing more detailed explanation for 
an EnabledLogicalElement's enabled state. This property 
SHOULD only be populated when the "Others" value is 
used for EnabledState or RequestedState.
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
    	throws IllegalArgumentException
	{
		if(pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	

	/**
	 * 	A requested enabled/disabled/offline/test state for the 
enabled logical element. See Enabled/EnabledState for 
possible values.
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
    	throws IllegalArgumentException
	{
		if(pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		// Setting this property only changes the local value; requestStateChange below sends a
		// requested state to the server as a method argument instead.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	

	/**
	 * 	EnabledDefault defines the user-defined, default state for a 
LogicalElement. 
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
    	throws IllegalArgumentException
	{
		if(pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	

	/**
	 * The time the current state was entered. 
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
    	throws IllegalArgumentException
	{
		if(pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		// Any CIMDateTime, absolute or interval, passes here, though typeConversion only ever
		// produces CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	public CIMDateTime getTimeOfLastStateChange()
	{
		// The cast is to the common CIMDateTime type, so both absolute and interval values come
		// back without error.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	

	/**
	 * The installation date of the element. A null value for this property does not 
indicate that the element is uninstalled, but rather, that the 
installation date is unknown. 
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
    	throws IllegalArgumentException
	{
		if(pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		// Because of the null check above, the unknown-date null value that the property allows
		// cannot be written through this setter.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	

	/**
	 * Indicates the current statuses of the element.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
    	throws IllegalArgumentException
	{
		if(pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// An empty array passes the null check; only the array reference itself must be non-null,
		// and the value must be an UnsignedInteger16[] to match UINT16_ARRAY_T.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	/**
	 * Strings describing the various OperationalStatus 
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
    	throws IllegalArgumentException
	{
		if(pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// StatusDescriptions is the one string property that typeConversion also rebuilds, using
		// STRING_ARRAY_T as here.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	

	/**
	 * A string indicating the current status of the element.
	 */
	public void setStatus(String pStatus)
    	throws IllegalArgumentException
	{
		if(pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	

	/**
	 * Indicates the current health of the element.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
    	throws IllegalArgumentException
	{
		if(pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	
	//	Inherited methods

	// Element methods
	public void setInstanceID(String pInstanceID)
    	throws IllegalArgumentException
	{
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		// InstanceID is not among the names in mKeys; this class is keyed by the four names listed
		// there.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	// ManagedElement methods
	public void setCaption(String pCaption)
    	throws IllegalArgumentException
	{
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
    	throws IllegalArgumentException
	{
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
    	throws IllegalArgumentException
	{
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
		// No setup happens here; the client and the instance are fully set by the constructor.
		return;
	}
	/**
	 * Rebuilds the instance from a WS-Man client with typed values in place of strings. Only the
	 * 15 non-string properties and StatusDescriptions below are converted. Scalar string
	 * properties such as OtherMeterType need no conversion.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Sixteen slots, filled one per line below. Each value is null when its property is
		// missing, or when the received text cannot be parsed into the target type.
		CIMProperty<?>[] propList = new CIMProperty<?>[16];
		// For example, a received AverageRate of "1000" becomes UnsignedInteger32 1000, while "-5"
		// or "abc" becomes a null value.
		propList[0] = new CIMProperty("AverageRate",CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,"AverageRate")); 
		propList[1] = new CIMProperty("PeakRate",CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,"PeakRate"));
		propList[2] = new CIMProperty("BurstSize",CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,"BurstSize"));
		propList[3] = new CIMProperty("ExcessBurstSize",CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,"ExcessBurstSize"));
		propList[4] = new CIMProperty("MeterType",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"MeterType"));
		propList[5] = new CIMProperty("ConformanceLevels",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"ConformanceLevels"));
		propList[6] = new CIMProperty("Enabled",CIMDataType.BOOLEAN_T,getBooleanValue( pInstance,"Enabled"));
		propList[7] = new CIMProperty("Started",CIMDataType.BOOLEAN_T,getBooleanValue( pInstance,"Started"));
		propList[8] = new CIMProperty("EnabledState",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"EnabledState"));
		propList[9] = new CIMProperty("RequestedState",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"RequestedState"));
		propList[10] = new CIMProperty("EnabledDefault",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"EnabledDefault"));
		// Both date properties are parsed as absolute times, never as intervals.
		propList[11] = new CIMProperty("TimeOfLastStateChange",CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"TimeOfLastStateChange"));
		propList[12] = new CIMProperty("InstallDate", CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,"InstallDate"));
		propList[13] = new CIMProperty("OperationalStatus",CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,"OperationalStatus"));
		propList[14] = new CIMProperty("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"HealthState"));
		propList[15] = new CIMProperty("StatusDescriptions",CIMDataType.STRING_ARRAY_T,getStringArrValue(pInstance,"StatusDescriptions"));

		
		
		// deriveInstance gives back a new instance carrying these sixteen properties; pInstance
		// itself is not modified and is read again below for the keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		// The array is reused for the four key values, which are read as plain strings and become
		// the key list of a new object path.
		propList = new CIMProperty<?>[4];
	
		propList[0] = new CIMProperty("SystemCreationClassName",CIMDataType.STRING_T,getStringValue( pInstance,"SystemCreationClassName"));
		propList[1] = new CIMProperty("SystemName",CIMDataType.STRING_T,getStringValue( pInstance,"SystemName"));
        propList[2] = new CIMProperty("CreationClassName",CIMDataType.STRING_T, getStringValue( pInstance,"CreationClassName"));
        propList[3] = new CIMProperty("Name",CIMDataType.STRING_T,getStringValue(pInstance,"Name"));
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, so only the keys differ and the rebuilt path still names the same object.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),
        			op.getObjectName(),(CIMProperty[]) propList,op.getXmlSchemaName());
        
        
        // The path is attached last, to the instance that already holds typed properties. This is
        // the instance that every getter and every server method call in this class then uses.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * A value that is already an UnsignedInteger32 is returned as is; any other value is cast to
	 * String and parsed. A missing property gives null. A non-string value, non-numeric text, or a
	 * number outside 0 to 4294967295 throws; the error is printed and null is returned.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if ( property.getValue() instanceof UnsignedInteger32)
			propertyValue =  (UnsignedInteger32) property.getValue();
		
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue); 
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Works like the 32-bit version with the range 0 to 65535: "3" becomes 3, while "70000" or "x"
	 * prints a stack trace and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if ( property.getValue() instanceof UnsignedInteger16)
			propertyValue =  (UnsignedInteger16) property.getValue();
		
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue); 
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	

	/**
	 * Any string other than a case-insensitive "true" becomes false, including "1" and "yes". A
	 * missing property, a null value or a non-string value yields null.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName) {
		
		Boolean propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		
		if ( null != property) {
				if (property.getValue() instanceof Boolean)
				propertyValue =  (Boolean) property.getValue();
				else {
					try {
						String strValue = (String) property.getValue();
						// A null string stays null instead of turning into false.
						propertyValue = (null == strValue) ? null : new Boolean(strValue); 
					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			
		}
		return propertyValue;
	}

	/**
	 * Only a String value is returned. A value of any other type fails the cast, is printed and
	 * gives null, as does a missing property.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName) {
		
		String propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		
		if ( null != property) {
				try {
					propertyValue = (String) property.getValue();
				} catch (Throwable th) {
					th.printStackTrace();
				}
			
		}
		return propertyValue;
	}

	/**
	 * Text is parsed with the CIMDateTimeAbsolute string constructor. Text that constructor
	 * rejects, or a value that is neither a CIMDateTimeAbsolute nor a String, is printed and gives
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName) {
		
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute)
			propertyValue =  (CIMDateTimeAbsolute) property.getValue();
		
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue); 
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Accepts three shapes of value: a typed array, a string array, or a single string.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if ( property.getValue() instanceof UnsignedInteger16[])
			propertyValue =  (UnsignedInteger16[]) property.getValue();		
			else {
				try {
					if ( property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if ( strValueArr != null) {
							propertyValue  =  new UnsignedInteger16[strValueArr.length];
							// Each element is parsed in order: {"2", "5"} gives [2, 5], and an
							// empty string array gives an empty UnsignedInteger16 array.
							for ( int ndx = 0; ndx < propertyValue.length;ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// A single string value becomes a one-element array
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// One element that fails to parse discards the whole array, so {"2", "x"}
					// gives null rather than a partial result.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	public UnsignedInteger32 startService() throws WBEMException{
		try{
		UnsignedInteger32 UnsignedInteger32ReturnValue = null;
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		// Sent with no in or out arguments; the server method's return value comes back as an
		// Object and is cast to UnsignedInteger32 below.
		obj = mWBEMClient.invokeMethod
		    (mCimInstance.getObjectPath(),"StartService",inParams,outParams);
		UnsignedInteger32ReturnValue = (UnsignedInteger32)obj;
		return UnsignedInteger32ReturnValue;
		}
		catch(Throwable t){
		}
		// Reached only when the call or the cast threw. Every failure, including a WBEMException
		// from the server, is replaced by a new WBEMException with CIM_ERR_FAILED, so the original
		// code and message are not passed on.
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}

	public UnsignedInteger32 stopService() throws WBEMException{
		try{
		UnsignedInteger32 UnsignedInteger32ReturnValue = null;
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		// Works like startService with the StopService method, with no arguments and the same
		// error handling.
		obj = mWBEMClient.invokeMethod
		    (mCimInstance.getObjectPath(),"StopService",inParams,outParams);
		UnsignedInteger32ReturnValue = (UnsignedInteger32)obj;
		return UnsignedInteger32ReturnValue;
		}
		catch(Throwable t){
		}
		// Like startService, any error from the call or the cast turns into CIM_ERR_FAILED here.
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}

	/**
	 * Requests a state change to the requested state 
	 */
	public UnsignedInteger32 requestStateChange(
		UnsignedInteger16 pRequestedState
		, CIMObjectPath pJob
		, CIMDateTime pTimeoutPeriod) throws WBEMException{
		try{
		UnsignedInteger32 UnsignedInteger32ReturnValue = null;
		// The two arguments are sent in this order with their CIM types, and a null TimeoutPeriod
		// is sent as an argument with a null value.
		CIMArgument<?>[] inParams = new CIMArgument<?>[] {
			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		// Job is an output parameter of RequestStateChange and is not sent.
		obj = mWBEMClient.invokeMethod
		    (mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
		// A return value that is not an UnsignedInteger32 throws ClassCastException here, which
		// also turns into CIM_ERR_FAILED.
		UnsignedInteger32ReturnValue = (UnsignedInteger32)obj;
		return UnsignedInteger32ReturnValue;
		}
		catch(Throwable t){
		}
		// As in the two methods above, the caught error is discarded and only this generic failure
		// reaches the caller.
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}

}
