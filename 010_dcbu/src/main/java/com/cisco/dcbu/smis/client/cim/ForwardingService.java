/*
 * Wraps one CIM forwarding-service instance, exposing its properties through typed getters and
 * setters and three server methods. The constructor picks a path from the client's string form.
 * When it contains WSManClient, typeConversion rebuilds the instance with typed values and a path
 * keyed by four string keys. Otherwise the instance is stored as given. Getters cast values read
 * from mCimInstance, and setters reject null before calling the inherited setPropertyValue.
 * startService, stopService and requestStateChange invoke methods on this instance's object path
 * and report any failure as a WBEMException.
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
 * The Service class is used to partition the resources or functions of a device or product.
 */
public class ForwardingService
	extends CIMBase
	implements CIM_ForwardingService
{
	/**
	 * Class version of this class.
	 */
	private static final String mClassVersion = "2.7.0";


	/**
	 * Keys.
	 */
	private static final String mKeys[] =
	{
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};


	/**
	 * Property constants for this class.
	 */
	private static final String CPN_PROTOCOLTYPE = "ProtocolType";
	private static final String CPN_OTHERPROTOCOLTYPE = "OtherProtocolType";
	private static final String CPN_KEYWORDS = "Keywords";
	private static final String CPN_SERVICEURL = "ServiceURL";
	private static final String CPN_STARTUPCONDITIONS = "StartupConditions";
	private static final String CPN_STARTUPPARAMETERS = "StartupParameters";
	/**
	 * These four names are the key properties listed in mKeys, and typeConversion builds the
	 * rebuilt object path's keys from them in the same order.
	 */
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
	 * Constructor for this class.
	 *
	 * @param pWBEMClient The WBEMClient.
	 * @param pCIMInstance The CIMInstance that has already been retrieved from the Client/Provider.
	 */
	public ForwardingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass gets the raw instance first; the branch below then decides which instance
		// this wrapper finally holds, in both cases through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text containing WSManClient; for any
		// other client the instance is kept as given, so a value stored as a string stays a string
		// and a typed getter's cast on it throws ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")) 
		{
			// Rebuilds the instance with typed property values and calls setCIMInstance itself at
			// its end, so this branch needs no separate store.
			typeConversion(pCIMInstance);
		} 
		else 
		{
			setCIMInstance(pCIMInstance);
		}
	}


	/**
	 * Get the class version.
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}


	/**
	 * Get the key property names.
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// Returns the static array itself, holding the four key names in the same order as the key
		// properties that typeConversion places in the rebuilt path.
		return mKeys;
	}


	// Set ProtocolType
	public void setProtocolType(UnsignedInteger16 pProtocolType)
		throws IllegalArgumentException
	{
		// Null is refused before the instance is touched, so a setter can never clear a property;
		// the value is stored with the CIM type uint16 through the inherited setPropertyValue.
		if (pProtocolType == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
	}

	// Get ProtocolType
	public UnsignedInteger16 getProtocolType()
	{
		// Returns null when the property value is null; if the stored value is not an
		// UnsignedInteger16, for example a string left unconverted, the cast throws
		// ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
	}

	// Set OtherProtocolType
	public void setOtherProtocolType(String pOtherProtocolType)
		throws IllegalArgumentException
	{
		if (pOtherProtocolType == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_OTHERPROTOCOLTYPE, CIMDataType.STRING_T, pOtherProtocolType);
	}

	// Get OtherProtocolType
	public String getOtherProtocolType()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERPROTOCOLTYPE);
	}

	// Set Keywords
	public void setKeywords(String[] pKeywords)
		throws IllegalArgumentException
	{
		if (pKeywords == null)
		{throw new IllegalArgumentException();}
		// Array properties are passed with the matching CIM array type, so the whole Java array is
		// stored as one STRING_ARRAY_T value.
		setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
	}

	// Get Keywords
	public String[] getKeywords()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
	}

	// Set ServiceURL
	public void setServiceURL(String pServiceURL)
		throws IllegalArgumentException
	{
		if (pServiceURL == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
	}

	// Get ServiceURL
	public String getServiceURL()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
	}

	// Set StartupConditions
	public void setStartupConditions(String[] pStartupConditions)
		throws IllegalArgumentException
	{
		if (pStartupConditions == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
	}

	// Get StartupConditions
	public String[] getStartupConditions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
	}

	// Set StartupParameters
	public void setStartupParameters(String[] pStartupParameters)
		throws IllegalArgumentException
	{
		if (pStartupParameters == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
	}

	// Get StartupParameters
	public String[] getStartupParameters()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
	}

	// Set SystemCreationClassName
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	// Get SystemCreationClassName
	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	// Set SystemName
	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	// Get SystemName
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	// Set CreationClassName
	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	// Get CreationClassName
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	// Set Name
	public void setName(String pName)
		throws IllegalArgumentException
	{
		if (pName == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	// Get Name
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	// Set PrimaryOwnerName
	public void setPrimaryOwnerName(String pPrimaryOwnerName)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	// Get PrimaryOwnerName
	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	// Set PrimaryOwnerContact
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	// Get PrimaryOwnerContact
	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	// Set StartMode
	public void setStartMode(String pStartMode)
		throws IllegalArgumentException
	{
		if (pStartMode == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	// Get StartMode
	public String getStartMode()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	// Set Started
	public void setStarted(Boolean pStarted)
		throws IllegalArgumentException
	{
		if (pStarted == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	// Get Started
	public Boolean getStarted()
	{
		// On the conversion path this value came from getBooleanValue, so a received string such
		// as "yes" reads back here as false rather than failing.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	// Set EnabledState
	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	// Get EnabledState
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	// Set OtherEnabledState
	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	// Get OtherEnabledState
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	// Set RequestedState
	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	// Get RequestedState
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	// Set EnabledDefault
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	// Get EnabledDefault
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	// Set TimeOfLastStateChange
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{throw new IllegalArgumentException();}
		// Any CIMDateTime, absolute or interval, is accepted here, while typeConversion only
		// produces a CIMDateTimeAbsolute or null for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	// Get TimeOfLastStateChange
	public CIMDateTime getTimeOfLastStateChange()
	{
		// After typeConversion the stored object is a CIMDateTimeAbsolute or null, and the cast to
		// its supertype CIMDateTime accepts both.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	// Set InstallDate
	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	// Get InstallDate
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	// Set OperationalStatus
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	// Get OperationalStatus
	public UnsignedInteger16[] getOperationalStatus()
	{
		// Through the conversion path this is null after a failed conversion.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	// Set StatusDescriptions
	public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	// Get StatusDescriptions
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	// Set Status
	public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	// Get Status
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	// Set HealthState
	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	// Get HealthState
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	// Set InstanceID
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	// Get InstanceID
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	// Set Caption
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	// Get Caption
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	// Set Description
	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	// Get Description
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	// Set ElementName
	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
		{throw new IllegalArgumentException();}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	// Get ElementName
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Has an empty body, so calling it with any handle leaves this wrapper unchanged and never
	 * throws.
	 */
	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{
	}
	
	/**
	 * Private method to Convert values based on the property datatype
	 */	
	private void typeConversion(CIMInstance pInstance) 
	{	
		// Create CIM properties
		CIMProperty<?>[] propList = new CIMProperty<?>[] {	
				new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PROTOCOLTYPE)), 
				new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_STARTED)), 
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)), 
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)), 
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)), 
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)), 
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)), 
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
				new CIMProperty<String[]>(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
				new CIMProperty<String[]>(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// Derive instance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Create CIM properties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,	getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)), 
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME)) };

		// Derive path
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the incoming path and replaces only its keys with the four values read by
		// getStringValue, in mKeys order; a key that is missing or not a string is carried as
		// null.
		CIMObjectPath derivedOP =new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps,	op.getXmlSchemaName());
		// The typed properties were applied first through deriveInstance(propList) into tempInst,
		// and this second derivation attaches the rebuilt path, so the stored instance carries
		// both the converted values and the string-keyed path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An existing UnsignedInteger16 is passed through, and anything else is cast to String and
	 * parsed, so "5" gives 5. A missing property gives null. Any failed cast or parse, such as
	 * "abc", a number above 65535 or a non-string value, is printed and also gives null, so no
	 * exception reaches typeConversion.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
		UnsignedInteger16 propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					// Catching Throwable covers both a ClassCastException for a non-string value
					// and a NumberFormatException from the parse.
					String strValue = (String) property.getValue();
				    propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){			
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;		
	}
	
	/**
	 * Returns the value only when it is a String; a missing property gives null, and any other
	 * value type raises a ClassCastException that is printed and leaves null, so that key in the
	 * rebuilt path becomes null.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName){
		String propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try{
				propertyValue = (String) property.getValue();				
			}catch(Throwable th){			
				th.printStackTrace();
			}
		} 
		return propertyValue;
	}
	
	/**
	 * An existing Boolean is returned as is, and otherwise the value is read as a String. For
	 * example, "TRUE" gives true and "yes" gives false. A missing property or a value that fails
	 * the String cast gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){
		Boolean  propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}else{
				try{
					String strValue = (String) property.getValue();
					// Any string other than "true" in any letter case becomes false rather than
					// null; a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean (strValue);
				}catch(Throwable th){			
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;		
	}
	
	
	/**
	 * Passes through a CIMDateTimeAbsolute and otherwise parses the value as a CIM datetime
	 * string. An interval value is not a CIMDateTimeAbsolute, so it reaches the String cast, fails
	 * and gives null, as does any string the parser rejects.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){
		CIMDateTimeAbsolute propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){			
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;		
	}
	
	/**
	 * Accepts three shapes. An UnsignedInteger16 array is returned as is. A String array is parsed
	 * element by element, so {"2","3"} gives [2, 3]. A single value is cast to String and wrapped,
	 * so "7" gives [7]. A missing property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
		UnsignedInteger16[] propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				try{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// If any element fails to convert, the result is null; {"2","x","3"}
							// gives null.
							for(int ndx=0; ndx<propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// Any value that is neither kind of array lands here; a non-string value
						// fails the cast and the catch below turns the result into null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th){			
					th.printStackTrace();
					// The reset is needed because the array may already be allocated and partly
					// filled when an element fails; without it, an array with null slots after the
					// failing element would be returned.
					propertyValue = null;
				}
			}
		} 
		return propertyValue;		
	}
	
	
    /**
     * Calls StartService on the server for this instance's object path with no input arguments;
     * the result is cast to UnsignedInteger32, and a result of another type fails that cast inside
     * the try.
     */
    public UnsignedInteger32 startService()
    		throws WBEMException
    {
    	try
    	{
    		CIMArgument<?>[] inParams = null;
    		// Both argument arrays are null, so nothing is sent as input and no array is supplied
    		// for output arguments.
    		CIMArgument<?>[] outParams = null;
    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
    		return (UnsignedInteger32)obj;
    	}
    	catch (Throwable pTh)
    	{
    		// Every failure, from the server call, the client or the result cast, becomes a
    		// WBEMException carrying only CIM_ERR_FAILED; the caught Throwable is not attached, so
    		// callers cannot tell these cases apart.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }


    /**
     * Works like startService with the StopService method: same object path, no input arguments
     * and an UnsignedInteger32 result.
     */
    public UnsignedInteger32 stopService()
	throws WBEMException
	{
    	try
    	{
    		CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams = null;
    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
    		return (UnsignedInteger32)obj;
    	}
    	catch (Throwable pTh)
    	{
    		// As in startService, any Throwable, including a failed result cast, is reported only
    		// as CIM_ERR_FAILED.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}


    /**
     * Unlike the setters, this method does not reject null for the state or timeout, so either one
     * goes into the argument list as given; the server's UnsignedInteger32 result for
     * RequestStateChange on this instance's path is returned.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
	throws WBEMException
	{
    	try
    	{
    		// Each argument carries its name and CIM type, uint16 for the state and datetime for
    		// the timeout, so the client can encode the value for the server method's parameter of
    		// that name.
    		CIMArgument<?>[] inParams = {
    		    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    		    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		CIMArgument<?>[] outParams = null;
    		Object obj = null;

    		// The method is invoked with RequestedState and TimeoutPeriod as input.
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
    		return (UnsignedInteger32)obj;
    	}
    	catch (Throwable pTh)
    	{
    		// Any failure, including a server error or a result that is not an UnsignedInteger32,
    		// surfaces only as CIM_ERR_FAILED.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}
}
