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

public class EWMAMeterService
	extends CIMBase
	implements CIM_EWMAMeterService
{
	/**
	 * This version string is returned as it is by getClassVersion.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * The order matches the key properties rebuilt in typeConversion. The array is shared by every
	 * instance, so callers must not modify it.
	 */
	private static final String[] mKeys = new String[] { "SystemCreationClassName", "SystemName", "CreationClassName", "Name", };

// DML REF: "CIM_EWMAMeterService" CREATE BASIC CLASS
	private static final String CPN_AVERAGERATE = "AverageRate";
	private static final String CPN_DELTAINTERVAL = "DeltaInterval";
	private static final String CPN_GAIN = "Gain";
	private static final String CPN_METERTYPE = "MeterType";
	private static final String CPN_OTHERMETERTYPE = "OtherMeterType";
	private static final String CPN_CONFORMANCELEVELS = "ConformanceLevels";

// DML REF: "CIM_EnabledLogicalElement" CREATE BASIC CLASS
	private static final String CPN_ENABLED = "Enabled";

// DML REF: "CIM_NamedElement" CREATE BASIC CLASS
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

// DML REF: "CIM_ManagedElement" CREATE BASIC CLASS
	private static final String CPN_INSTANCEID = "InstanceID";

// DML REF: "CIM_Service" CREATE BASIC CLASS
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
// DML END: "CIM_EWMAMeterService" CREATE BASIC CLASS

	public EWMAMeterService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the raw instance first. The branch below then decides which
		// instance is finally stored.
		super(pWBEMClient, pCIMInstance);
		
		// Convert the property's type only if the WS-Man Client is being used.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Over WS-Man, property values can arrive as strings. Converting them here lets the
			// getters' casts to UnsignedInteger16, UnsignedInteger32, Boolean and CIMDateTime
			// succeed. Only the properties listed in typeConversion are converted. String
			// properties such as OtherMeterType keep their original values.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Other clients already deliver typed values, so the instance is stored unchanged.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// This returns the shared static array itself, not a copy.
		return mKeys;
	}

	// GENERATED ACCESSOR METHODS
// DML REF: "CIM_EWMAMeterService" CREATE ACCESSOR (Basic SET/GET pairs)
	public void setAverageRate(UnsignedInteger32 pAverageRate)
		throws IllegalArgumentException
	{
		// Null is rejected, so none of these setters can clear a property. Each setter writes its
		// value with the CIM type fixed in the call.
		if (pAverageRate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVERAGERATE, CIMDataType.UINT32_T, pAverageRate);
	}
	public UnsignedInteger32 getAverageRate()
	{
		// The cast assumes the stored value already has the CIM type. A raw string left in the
		// instance would throw ClassCastException here.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_AVERAGERATE);
	}

	public void setDeltaInterval(UnsignedInteger64 pDeltaInterval)
		throws IllegalArgumentException
	{
		if (pDeltaInterval == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DELTAINTERVAL, CIMDataType.UINT64_T, pDeltaInterval);
	}
	public UnsignedInteger64 getDeltaInterval()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DELTAINTERVAL);
	}

	public void setGain(UnsignedInteger32 pGain)
		throws IllegalArgumentException
	{
		if (pGain == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GAIN, CIMDataType.UINT32_T, pGain);
	}
	public UnsignedInteger32 getGain()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_GAIN);
	}

	public void setMeterType(UnsignedInteger16 pMeterType)
		throws IllegalArgumentException
	{
		if (pMeterType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_METERTYPE, CIMDataType.UINT16_T, pMeterType);
	}
	public UnsignedInteger16 getMeterType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_METERTYPE);
	}

	public void setOtherMeterType(String pOtherMeterType)
		throws IllegalArgumentException
	{
		if (pOtherMeterType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERMETERTYPE, CIMDataType.STRING_T, pOtherMeterType);
	}
	public String getOtherMeterType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERMETERTYPE);
	}

	public void setConformanceLevels(UnsignedInteger16 pConformanceLevels)
		throws IllegalArgumentException
	{
		if (pConformanceLevels == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CONFORMANCELEVELS, CIMDataType.UINT16_T, pConformanceLevels);
	}
	public UnsignedInteger16 getConformanceLevels()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONFORMANCELEVELS);
	}

// DML REF: "CIM_EnabledLogicalElement" CREATE ACCESSOR (Basic SET/GET pairs)
	public void setEnabled(Boolean pEnabled)
		throws IllegalArgumentException
	{
		if (pEnabled == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	public Boolean getEnabled()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);
	}

// DML REF: "CIM_NamedElement" CREATE ACCESSOR (Basic SET/GET pairs)
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

// DML REF: "CIM_ManagedElement" CREATE ACCESSOR (Basic SET/GET pairs)
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

// DML REF: "CIM_Service" CREATE ACCESSOR (Basic SET/GET pairs)
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName)
		throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode)
		throws IllegalArgumentException
	{
		if (pStartMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	public void setStarted(Boolean pStarted)
		throws IllegalArgumentException
	{
		if (pStarted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	public Boolean getStarted()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	public CIMDateTime getTimeOfLastStateChange()
	{
		// The stored value may be the CIMDateTimeAbsolute produced by typeConversion, which this
		// cast accepts.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		// An empty array is accepted. Only null is rejected.
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	public UnsignedInteger16[] getOperationalStatus()
	{
		// This returns the array held by the instance. Callers should treat it as read-only.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		// An empty array is accepted. Only null is rejected.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{
	}

	 /**
     * Converts the type of the CIMProperties present in the given 
     * CIMInstance to the appropriate CIMDataType instance type.
     *   
     * @param pInstance - CIMInstance with the CIMProperties raw values.
     */
    private void typeConversion(CIMInstance pInstance){
		
        // Create the new Properties with required type.
        CIMProperty< ? >[] propList = { 
   			new CIMProperty<UnsignedInteger32>(CPN_AVERAGERATE, CIMDataType.UINT32_T, 
   					getUnsignedInteger32Value(pInstance, CPN_AVERAGERATE)),
   			new CIMProperty<UnsignedInteger64>(CPN_DELTAINTERVAL, CIMDataType.UINT64_T, 
   					getUnsignedInteger64Value(pInstance, CPN_DELTAINTERVAL)),
   			new CIMProperty<UnsignedInteger32>(CPN_GAIN, CIMDataType.UINT32_T, 
   					getUnsignedInteger32Value(pInstance, CPN_GAIN)),
   			new CIMProperty<UnsignedInteger16>(CPN_METERTYPE, CIMDataType.UINT16_T, 
   					getUnsignedInteger16Value(pInstance, CPN_METERTYPE)),
   			new CIMProperty<UnsignedInteger16>(CPN_CONFORMANCELEVELS, CIMDataType.UINT16_T, 
   					getUnsignedInteger16Value(pInstance, CPN_CONFORMANCELEVELS)),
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
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};

			//Derive from pInstance, so that Key property will have the object name already set
			CIMInstance tempInst = pInstance.deriveInstance(propList);

			// Create the new Keys (object name) with required type.
			CIMProperty< ? >[] keyProps = { 
   			 	new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
   			 			getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
   			 	new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
   			 			getStringValue(pInstance, CPN_SYSTEMNAME)),
   			 	new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
   			 			getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
   			 	new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, 
   			 			getStringValue(pInstance, CPN_NAME))};

			// The keys are read from pInstance, not from tempInst. This second step is needed
			// because deriveInstance(propList) only replaces property values and leaves the object
			// path keys as they came from the client.
			CIMObjectPath op = pInstance.getObjectPath();
			// The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema
			// name of the original. Only the key properties change, so the instance still
			// addresses the same object.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
					op.getHost(),
					op.getPort(),
					op.getNamespace(),
					op.getObjectName(),
					keyProps,
					op.getXmlSchemaName());

			// derive again to set the keys
			setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	
	/**
	 * Helper method to extract the UnsignedInteger32 type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return UnsignedInteger32 - Converted UnsignedInteger32 CIMProperty.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		
		// Returns null when the property is absent. A value that already has the target type is
		// returned as it is. Otherwise the value is cast to String and parsed. Any failure, such
		// as a non-string value or unparsable text, prints a stack trace and leaves null, so a bad
		// value never aborts construction.
		UnsignedInteger32 propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32)property.getValue();
			}else{
				try{
					// Retrieve the value from the CIMProperty and convert it
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// The result is null when the property is missing or cannot be converted.
		return propertyValue;
	}
	
	/**
	 * Helper method to extract the UnsignedInteger64 type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return UnsignedInteger64 - Converted UnsignedInteger64 CIMProperty.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		
		// The same rules as the UnsignedInteger32 helper apply: an absent or unparsable property
		// yields null.
		UnsignedInteger64 propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			}else{
				try{
					// Retrieve the value from the CIMProperty and convert it
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// The result is null when the property is missing or cannot be converted.
		return propertyValue;
	}
	
	/**
	 * Helper method to extract the UnsignedInteger16 type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return UnsignedInteger16 - Converted UnsignedInteger16 CIMProperty.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		
		// Text outside 0..65535 cannot form an UnsignedInteger16. For example, "70000" yields null
		// rather than an exception.
		UnsignedInteger16 propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					// Retrieve the value from the CIMProperty and convert it
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// The result is null when the property is missing or cannot be converted.
		return propertyValue;
	}
	
	/**
	 * Helper method to extract the Boolean type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return Boolean - Converted Boolean CIMProperty.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
			
		// An absent property, or one whose value is null, yields null; any other present one yields
		// true or false.
		Boolean propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}else{
				try{
					// Retrieve the value from the CIMProperty and convert it
					String strValue = (String)property.getValue();
					// new Boolean(String) gives true only for "true" in any letter case. Any other
					// text gives false, not null: "yes" becomes false. A present property whose
					// value is null gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
					} 
				catch (Throwable th) 
				{
					th.printStackTrace();
				}
			}
		}
		// The result is null when the property is missing or its value is null.
		return propertyValue;
	}
	
	/**
	 * Helper method to extract the String type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return String - Converted String CIMProperty.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		
		// A value that is not a String fails the cast and yields null, so a key can end up null in
		// the rebuilt object path.
		String propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property)
	        {
	            try
	            {
		            // Retrieve the value from the CIMProperty and convert it
				    propertyValue = (String)property.getValue();
			}
			catch (Throwable th) 
			{
				th.printStackTrace();
					
			}
		}
		// The result is null when the property is missing or is not a String.
		return propertyValue;
	}
	
	/**
	 * Helper method to extract the CIMDateTimeAbsolute 
	 * type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return CIMDateTimeAbsolute - Converted CIMDateTimeAbsolute CIMProperty.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		
		// The result is a CIMDateTimeAbsolute, which is a CIMDateTime. getTimeOfLastStateChange
		// and getInstallDate can therefore cast it. Text that does not parse as an absolute
		// datetime yields null.
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				// An already typed value is passed through without conversion.
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					//Retrieve the value from the CIMProperty and convert it
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// The result is null when the property is missing or cannot be converted.
		return propertyValue;
	}
	
	/**
	 * Helper method to extract the UnsignedInteger16 Array 
	 * type value from a CIMProperty. 
	 * 
	 * @param pInstance - CIMInstance which has the CIMProperty to be converted.
	 * @param pPropName - Name of the CIMProperty to be converted.
	 * @return UnsignedInteger16[] - Converted UnsignedInteger16[] CIMProperty.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		
		// Accepts a UnsignedInteger16[], a String[] converted element by element, or a single
		// value handled as a one-element array.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value that is already typed is returned without copying or conversion.
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				try{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx < propertyValue.length; ndx++){
								// If any element fails to parse, the result is null. For example,
								// {"2", "x", "5"} becomes null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else{
						String strValue = (String)property.getValue();
						// A single string value is wrapped in a one-element array, so "2" becomes
						// [2].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} 
				catch (Throwable th){
					// On any failure the stack trace is printed and null is returned.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		// The result is null when the property is missing or a value cannot be converted.
		return propertyValue;
	}
	//GENERATED METHODS
	// DML REF: "CIM_EWMAMeterService" CREATE METHOD: StartService
	// CIM_Service (uint32 StartService ( ))
	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try{
			// Both argument arrays stay null because the method takes no parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked with no input or output arguments.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t){
			// Every failure, including a return value that is not UnsignedInteger32, surfaces as
			// CIM_ERR_FAILED. The original cause is discarded.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// DML REF: "CIM_EWMAMeterService" CREATE METHOD: StopService
	// CIM_Service (uint32 StopService ( ))
	public UnsignedInteger32 stopService() throws WBEMException {
		try{
			// Both argument arrays stay null because the method takes no parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The result is cast to UnsignedInteger32, and any other type falls into the catch
			// below.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t){
			// Every failure surfaces as CIM_ERR_FAILED, and the original cause is discarded.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// DML REF: "CIM_EWMAMeterService" CREATE METHOD: RequestStateChange
	// CIM_Service (uint32 RequestStateChange ( [IN] uint16 RequestedState,[OUT] CIM_ConcreteJob Job,[IN] datetime TimeoutPeriod ))
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,  CIMObjectPath pJob,
	 CIMDateTime pTimeoutPeriod) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked with RequestedState and TimeoutPeriod and a null output array.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t){
			// Every failure surfaces as CIM_ERR_FAILED, and the original cause is discarded.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
