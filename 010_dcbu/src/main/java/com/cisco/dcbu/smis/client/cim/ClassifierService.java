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
 * Client wrapper for a Classifier Service CIM instance.
 * Version: 2.7.0
 */
public class ClassifierService extends CIMBase implements CIM_ClassifierService
{

	// Class version
	private static final String mClassVersion = "2.7.0";

	// Key property names
	private static final String[] mKeys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
	
	// Names of CIM properties of the CIM class
	private static final String CPN_ENABLED = "Enabled";
	/**
	 * The first four names are the key properties. They must stay in step with mKeys and with the
	 * keys rebuilt in typeConversion.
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
	
	// Constructors
	/**
	 * Create a Classifier Service instance.
	 * @param pWBEMClient the WBEM client
	 * @param pCIMInstance the CIM instance
	 */
	public ClassifierService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client type is recognised only by its string form containing "WSManClient". Any
		// other client keeps the instance exactly as received. Under WS-Management, values of
		// non-string properties can arrive as String or String[], and the typed getters below
		// would fail to cast them.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else 
		{
			this.setCIMInstance(pCIMInstance);
		}
	}

	// Instance methods	
	/**
	 * Provide the class version.
	 * @return the class version
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Provide the key property names.
	 * @return the key property names
	 */
	public String[] getKeyPropertyNames()
	{
		// This is the shared static array, not a copy. Callers must not modify it, since a change
		// would alter the key names seen by every instance.
		return mKeys;
	}

	/**
	 * Set the Enabled value.
	 * @param pEnabled the Enabled value
	 * @throws IllegalArgumentException
	 */
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException
	{
		// Null is always rejected, so no setter in this class can be used to clear a property.
		if (pEnabled == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	
	/**
	 * Retrieve the Enabled value.
	 * @return the Enabled value
	 */
	public Boolean getEnabled()
	{
		// Returns null when the instance lacks the property. The cast assumes the stored type.
		// Under WS-Management only the properties listed in typeConversion are converted, and a
		// failed conversion also reads as null.
		return (Boolean)(mCimInstance.getPropertyValue(CPN_ENABLED));
	}
		
	/**
	 * Set the SystemCreationClassName value.
	 * @param pSystemCreationClassName the SystemCreationClassName value
	 * @throws IllegalArgumentException
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	/**
	 * Retrieve the SystemCreationClassName value.
	 * @return the SystemCreationClassName value
	 */
	public String getSystemCreationClassName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}
		
	/**
	 * Set the SystemName value.
	 * @param pSystemName the SystemName value
	 * @throws IllegalArgumentException
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	/**
	 * Retrieve the SystemName value.
	 * @return the SystemName value
	 */
	public String getSystemName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}
		
	/**
	 * Set the CreationClassName value.
	 * @param pCreationClassName the CreationClassName value
	 * @throws IllegalArgumentException
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	/**
	 * Retrieve the CreationClassName value.
	 * @return the CreationClassName value
	 */
	public String getCreationClassName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}
		
	/**
	 * Set the Name value.
	 * @param pName the Name value
	 * @throws IllegalArgumentException
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	/**
	 * Retrieve the Name value.
	 * @return the Name value
	 */
	public String getName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_NAME));
	}
		
	/**
	 * Set the PrimaryOwnerName value.
	 * @param pPrimaryOwnerName the PrimaryOwnerName value
	 * @throws IllegalArgumentException
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	/**
	 * Retrieve the PrimaryOwnerName value.
	 * @return the PrimaryOwnerName value
	 */
	public String getPrimaryOwnerName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
	}
		
	/**
	 * Set the PrimaryOwnerContact value.
	 * @param pPrimaryOwnerContact the PrimaryOwnerContact value
	 * @throws IllegalArgumentException
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
	/**
	 * Retrieve the PrimaryOwnerContact value.
	 * @return the PrimaryOwnerContact value
	 */
	public String getPrimaryOwnerContact()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
	}
		
	/**
	 * Set the StartMode value.
	 * @param pStartMode the StartMode value
	 * @throws IllegalArgumentException
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if (pStartMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
	/**
	 * Retrieve the StartMode value.
	 * @return the StartMode value
	 */
	public String getStartMode()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_STARTMODE));
	}
		
	/**
	 * Set the Started value.
	 * @param pStarted the Started value
	 * @throws IllegalArgumentException
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if (pStarted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	
	/**
	 * Retrieve the Started value.
	 * @return the Started value
	 */
	public Boolean getStarted()
	{
		return (Boolean)(mCimInstance.getPropertyValue(CPN_STARTED));
	}
		
	/**
	 * Set the EnabledState value.
	 * @param pEnabledState the EnabledState value
	 * @throws IllegalArgumentException
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	/**
	 * Retrieve the EnabledState value.
	 * @return the EnabledState value
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}
		
	/**
	 * Set the OtherEnabledState value.
	 * @param pOtherEnabledState the OtherEnabledState value
	 * @throws IllegalArgumentException
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	/**
	 * Retrieve the OtherEnabledState value.
	 * @return the OtherEnabledState value
	 */
	public String getOtherEnabledState()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}
		
	/**
	 * Set the RequestedState value.
	 * @param pRequestedState the RequestedState value
	 * @throws IllegalArgumentException
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	/**
	 * Retrieve the RequestedState value.
	 * @return the RequestedState value
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}
		
	/**
	 * Set the EnabledDefault value.
	 * @param pEnabledDefault the EnabledDefault value
	 * @throws IllegalArgumentException
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	/**
	 * Retrieve the EnabledDefault value.
	 * @return the EnabledDefault value
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}
		
	/**
	 * Set the TimeOfLastStateChange value.
	 * @param pTimeOfLastStateChange the TimeOfLastStateChange value
	 * @throws IllegalArgumentException
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	/**
	 * Retrieve the TimeOfLastStateChange value.
	 * @return the TimeOfLastStateChange value
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}
		
	/**
	 * Set the InstallDate value.
	 * @param pInstallDate the InstallDate value
	 * @throws IllegalArgumentException
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	/**
	 * Retrieve the InstallDate value.
	 * @return the InstallDate value
	 */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}
		
	/**
	 * Set the OperationalStatus value.
	 * @param pOperationalStatus the OperationalStatus value
	 * @throws IllegalArgumentException
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	/**
	 * Retrieve the OperationalStatus value.
	 * @return the OperationalStatus value
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}
		
	/**
	 * Set the StatusDescriptions value.
	 * @param pStatusDescriptions the StatusDescriptions value
	 * @throws IllegalArgumentException
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	/**
	 * Retrieve the StatusDescriptions value.
	 * @return the StatusDescriptions value
	 */
	public String[] getStatusDescriptions()
	{
		return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}
		
	/**
	 * Set the Status value.
	 * @param pStatus the Status value
	 * @throws IllegalArgumentException
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	/**
	 * Retrieve the Status value.
	 * @return the Status value
	 */
	public String getStatus()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
	}
		
	/**
	 * Set the HealthState value.
	 * @param pHealthState the HealthState value
	 * @throws IllegalArgumentException
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	/**
	 * Retrieve the HealthState value.
	 * @return the HealthState value
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}
		
	/**
	 * Set the InstanceID value.
	 * @param pInstanceID the InstanceID value
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	 * Retrieve the InstanceID value.
	 * @return the InstanceID value
	 */
	public String getInstanceID()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}
		
	/**
	 * Set the Caption value.
	 * @param pCaption the Caption value
	 * @throws IllegalArgumentException
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/**
	 * Retrieve the Caption value.
	 * @return the Caption value
	 */
	public String getCaption()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}
		
	/**
	 * Set the Description value.
	 * @param pDescription the Description value
	 * @throws IllegalArgumentException
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * Retrieve the Description value.
	 * @return the Description value
	 */
	public String getDescription()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}
		
	/**
	 * Set the ElementName value.
	 * @param pElementName the ElementName value
	 * @throws IllegalArgumentException
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/**
	 * Retrieve the ElementName value.
	 * @return the ElementName value
	 */
	public String getElementName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
		
	public void initialize(ProviderHandle handle) throws WBEMException {} 
	
	/*
	 * for wsman client only
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		/*
		 * convert the String/String[] property in the instance 
		 * to it's corresponding property value type
		 */
		CIMProperty[] propList = new CIMProperty[10];
		// Only the first nine properties have non-string CIM types, and StatusDescriptions is a
		// string array. Every other property is string typed and is kept as received. Each value
		// here is null when the property is missing or cannot be converted.
		propList[0] = new CIMProperty<Boolean>(CPN_ENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED));
		propList[1] = new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		propList[2] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[3] = new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[4] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
		propList[5] = new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[6] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
		propList[7] = new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[8] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[9] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
		// The result is a new instance in which these typed properties take the place of the
		// same-named ones. pInstance itself is left unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		/*
		 * convert the key property value to the correct value type
		 */
		CIMProperty[] keyProps = new CIMProperty[4];
		// The keys are read from the original instance because only non-key properties were
		// replaced above. Their names and order match mKeys.
		keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[2] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		keyProps[3] = new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key bindings are replaced. Scheme, host, port, namespace, class name and XML
		// schema name are carried over from the received path, so the extrinsic methods, which
		// invoke on this path, still reach the same object.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The new path is applied to tempInst, not to pInstance, so the stored instance gets both
		// the typed properties and the typed keys. Deriving from pInstance here would drop the
		// property conversion.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	@SuppressWarnings("unchecked")
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// There are three outcomes. An existing Boolean passes through and a String is parsed.
			// Any other value type fails the cast, its stack trace is printed and null is
			// returned. A property absent from the instance also gives null.
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)(property.getValue());
			}
			else
			{
				try
				{
					String strValue = (String)(property.getValue());
					// Boolean's String constructor gives true only for "true" in any letter case.
					// "TRUE" gives true, while "yes" and "1" give false. A property that is
					// present but holds a null value comes back as null.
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
	
	@SuppressWarnings("unchecked")
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try
			{
				// Key properties are string-typed, so only a cast is needed. A value of any other
				// type is caught, printed and yields null.
				propertyValue = (String)(property.getValue());
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
	@SuppressWarnings("unchecked")
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// An existing UnsignedInteger16 passes through untouched. Absence or any failed
			// conversion yields null, so getters such as getHealthState can return null under
			// WS-Management.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)(property.getValue());
			}
			else
			{
				try
				{
					String strValue = (String)(property.getValue());
					// The String constructor accepts only decimal text for a value from 0 to
					// 65535. "5" gives 5, while "70000", "-1" or non-numeric text throws, and the
					// catch turns that into null.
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
	
	@SuppressWarnings("unchecked")
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Only an absolute date-time is produced. A value already held as another CIMDateTime
			// kind, such as an interval, is neither this type nor a String. The cast then fails
			// and the result is null.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)(property.getValue());
			}
			else
			{
				try
				{
					String strValue = (String)(property.getValue());
					// The text must be in the CIM datetime string form that CIMDateTimeAbsolute
					// accepts. An interval string or other text throws and ends as null.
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
	
	@SuppressWarnings("unchecked")
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Three input shapes are accepted. A ready UnsignedInteger16[] is kept, a String[] is
			// converted element by element, and a single String becomes a one-element array. For
			// example, {"2", "6"} gives [2, 6] and "2" gives [2].
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])(property.getValue());
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])(property.getValue());
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx ++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)(property.getValue());
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}		

	//***** Extrinsic methods
	
	/*
	 * Method StartService()
	 */
	public UnsignedInteger32 startService() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// No input arguments are sent and output arguments are not collected. Only the return
			// value is used, and it must be an UnsignedInteger32 or the cast fails.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}catch(Throwable t)
		{
			// Every failure, including a WBEMException from the server or a failed cast, is
			// reported as a new WBEMException with CIM_ERR_FAILED. The original cause is not
			// attached, so callers never see the server's own error code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	   
	}
		
	/*
	 * Method StopService()
	 */
	public UnsignedInteger32 stopService() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;		
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}catch(Throwable t)
		{
			// As in startService, any failure surfaces only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	   
	}
		
	/*
	 * Method RequestStateChange()
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;		
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		}catch(Throwable t)
		{
			// As in startService, any failure surfaces only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	   
	}

}
