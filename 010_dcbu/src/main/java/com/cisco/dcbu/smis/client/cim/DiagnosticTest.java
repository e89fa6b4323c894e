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

/*-------------------------------------------------------------------------------------------------

  Java Class

    File: DiagnosticTest

    Description:

        Concrete class implementing CIM_DiagnosticTest

---------------------------------------------------------------------------------------------------*/
public class DiagnosticTest  extends CIMBase implements CIM_DiagnosticTest{

    private static final String   mClassVersion = "2.11.0";
    
    /**
     * These are the key property names in their fixed order. typeConversion builds the object path
     * keys in this same order.
     */
    private static final String[] mKeys  =
        new String[]  {
            "SystemCreationClassName",
            "SystemName",
            "CreationClassName",
            "Name",
        };

     /**
* CPN_CHARACTERISTICS - Property Characteristics. This array enumerates the
* particular operating characteristics of this test.
*/
private static final String CPN_CHARACTERISTICS = "Characteristics";


/**
* CPN_OTHERCHARACTERISTICDESCRIPTION - Property OtherCharacteristicDescription.
* A string describing the characteristics, when "Other" is entered in the
* Characteristics array.
*/
private static final String CPN_OTHERCHARACTERISTICDESCRIPTION = "OtherCharacteristicDescription";


/**
* CPN_OTHERCHARACTERISTICSDESCRIPTIONS - Property OtherCharacteristicsDescriptions.
* A string array describing the characteristics, when "Other" is entered
* in the Characteristics array.
*/
private static final String CPN_OTHERCHARACTERISTICSDESCRIPTIONS = "OtherCharacteristicsDescriptions";


/**
* CPN_ISINUSE - Property IsInUse. A Boolean indicating whether the test
* is in use.
*/
private static final String CPN_ISINUSE = "IsInUse";


/**
* CPN_RESOURCESUSED - Property ResourcesUsed. An enumeration of the
* Resources necessary to execute this test.
*/
private static final String CPN_RESOURCESUSED = "ResourcesUsed";


/**
* CPN_TESTTYPES - Property TestTypes. An array of integer values, defining
* the type of test that may be invoked through this instance of a
* DiagnosticTest.
*/
private static final String CPN_TESTTYPES = "TestTypes";


/**
* CPN_OTHERTESTTYPESDESCRIPTIONS - Property OtherTestTypesDescriptions. A
* string array describing the test types, when "Other" is entered in the
* TestTypes array.
*/
private static final String CPN_OTHERTESTTYPESDESCRIPTIONS = "OtherTestTypesDescriptions";


/**
* CPN_SYSTEMCREATIONCLASSNAME - Property SystemCreationClassName. Part of
* the key of this instance.
*/
private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";


/**
* CPN_SYSTEMNAME - Property SystemName. Part of the key of this instance.
*/
private static final String CPN_SYSTEMNAME = "SystemName";


/**
* CPN_CREATIONCLASSNAME - Property CreationClassName. Part of the key of
* this instance.
*/
private static final String CPN_CREATIONCLASSNAME = "CreationClassName";


/**
* CPN_NAME - Property Name. Part of the key of this instance.
*/
private static final String CPN_NAME = "Name";


/**
* CPN_PRIMARYOWNERNAME - Property PrimaryOwnerName. User name of the 
* primary system owner.
*/
private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";


/**
* CPN_PRIMARYOWNERCONTACT - Property PrimaryOwnerContact. Contact means
* for the primary system owner.
*/
private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";


/**
* CPN_STARTMODE - Property StartMode. The start mode of a service.
*/
private static final String CPN_STARTMODE = "StartMode";


/**
* CPN_STARTED - Property Started. Boolean indicating whether the Service
* has been started (TRUE) or stopped (FALSE).
*/
private static final String CPN_STARTED = "Started";


/**
* CPN_ENABLEDSTATE - Property EnabledState. The enabled state of the
* element.
*/
private static final String CPN_ENABLEDSTATE = "EnabledState";


/**
* CPN_OTHERENABLEDSTATE - Property OtherEnabledState. The string
* describing the enabled state when "Other" is specified.
*/
private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";


/**
* CPN_REQUESTEDSTATE - Property RequestedState. The externally requested
* state for the element.
*/
private static final String CPN_REQUESTEDSTATE = "RequestedState";


/**
* CPN_ENABLEDDEFAULT - Property EnabledDefault. The default enabled state
* of the element.
*/
private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";


/**
* CPN_TIMEOFLASTSTATECHANGE - Property TimeOfLastStateChange. The
* time the element entered its current state.
*/
private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";


/**
* CPN_INSTALLDATE - Property InstallDate. A datetime value indicating when
* the object was installed.
*/
private static final String CPN_INSTALLDATE = "InstallDate";


/**
* CPN_OPERATIONALSTATUS - Property OperationalStatus. Indicates the current
* statuses of the element.
*/
private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";


/**
* CPN_STATUSDESCRIPTIONS - Property StatusDescriptions. Strings
*  describing the various OperationalStatus array values.
*/
private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";


/**
* CPN_STATUS - Property Status. A string indicating the current status
* of the object.
*/
private static final String CPN_STATUS = "Status";


/**
* CPN_HEALTHSTATE - Property HealthState. Indicates the current 
* health of the element.
*/
private static final String CPN_HEALTHSTATE = "HealthState";


/**
* CPN_INSTANCEID - Property InstanceID. Instance Identifier.
*/
private static final String CPN_INSTANCEID = "InstanceID";


/**
* CPN_CAPTION - Property Caption. A short textual description 
* (one- line string) of the object.
*/
private static final String CPN_CAPTION = "Caption";


/**
* CPN_DESCRIPTION - Property Description. The description of the 
* object.
*/
private static final String CPN_DESCRIPTION = "Description";


/**
* CPN_ELEMENTNAME - Property ElementName. A user-friendly name for 
* the object.
*/
private static final String CPN_ELEMENTNAME = "ElementName";


    public DiagnosticTest(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Java requires the super call first. Both branches below then store the instance again
        // through setCIMInstance, typeConversion doing so in its last step.
        super (pWBEMClient, pCIMInstance);
        // WS-Management clients may hand back property values as strings, so instances from such a
        // client are rebuilt with their CIM types. The test only matches the client's toString
        // text, so a client whose toString lacks "WSManClient" skips conversion.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Values from other clients are stored as they arrive, with no type conversion.
            setCIMInstance(pCIMInstance);
        }
    }

    /** 
     * This method returns the class version of the DiagnosticTest CIM class in the CIM server.
     * 
     * @return Class version of DiagnosticTest CIM class.
     */
    public String getClassVersion()
    {
       // This returns the constant above; nothing is queried from the server.
       return mClassVersion;
    }

    /** 
     * This method returns the ordered string array of key properties for a DiagnosticTest CIM class.
     * 
     * @return String array of key properties.
     */
    public String[] getKeyPropertyNames()
    {
        // The returned array is the single static array shared by all instances, so callers must
        // not modify it.
        return mKeys;
    }

	/**
	 * The setters reject null with IllegalArgumentException, so a property cannot be cleared to
	 * null through them. The CIM type passed with each value is the same one typeConversion gives
	 * that property, which keeps the two paths consistent.
	 */
	public void setCharacteristics(UnsignedInteger16[] pCharacteristics) throws IllegalArgumentException
	{
	    if (pCharacteristics == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T, pCharacteristics);

	}

	public UnsignedInteger16[] getCharacteristics()
	{
	    // The getters cast the stored value directly. If the instance holds a value of another
	    // type, such as an unconverted String, the cast throws ClassCastException.
	    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CHARACTERISTICS);
	}

	public void setOtherCharacteristicDescription(String pOtherCharacteristicDescription) throws IllegalArgumentException
	{
	    if (pOtherCharacteristicDescription == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_OTHERCHARACTERISTICDESCRIPTION, CIMDataType.STRING_T, pOtherCharacteristicDescription);

	}

	public String getOtherCharacteristicDescription()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_OTHERCHARACTERISTICDESCRIPTION);
	}

	public void setOtherCharacteristicsDescriptions(String[] pOtherCharacteristicsDescriptions) throws IllegalArgumentException
	{
	    if (pOtherCharacteristicsDescriptions == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_OTHERCHARACTERISTICSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherCharacteristicsDescriptions);

	}

	public String[] getOtherCharacteristicsDescriptions()
	{
	    return (String [])mCimInstance.getPropertyValue(CPN_OTHERCHARACTERISTICSDESCRIPTIONS);
	}

	/**
	 * Null is rejected, so IsInUse can only be set to true or false through this setter.
	 */
	public void setIsInUse(Boolean pIsInUse) throws IllegalArgumentException
	{
	    if (pIsInUse == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_ISINUSE, CIMDataType.BOOLEAN_T, pIsInUse);

	}

	public Boolean getIsInUse()
	{
	    return (Boolean)mCimInstance.getPropertyValue(CPN_ISINUSE);
	}

	public void setResourcesUsed(UnsignedInteger16[] pResourcesUsed) throws IllegalArgumentException
	{
	    if (pResourcesUsed == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_RESOURCESUSED, CIMDataType.UINT16_ARRAY_T, pResourcesUsed);

	}

	public UnsignedInteger16[] getResourcesUsed()
	{
	    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_RESOURCESUSED);
	}

	public void setTestTypes(UnsignedInteger16[] pTestTypes) throws IllegalArgumentException
	{
	    if (pTestTypes == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_TESTTYPES, CIMDataType.UINT16_ARRAY_T, pTestTypes);

	}

	public UnsignedInteger16[] getTestTypes()
	{
	    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_TESTTYPES);
	}

	public void setOtherTestTypesDescriptions(String[] pOtherTestTypesDescriptions) throws IllegalArgumentException
	{
	    if (pOtherTestTypesDescriptions == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_OTHERTESTTYPESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherTestTypesDescriptions);

	}

	public String[] getOtherTestTypesDescriptions()
	{
	    return (String [])mCimInstance.getPropertyValue(CPN_OTHERTESTTYPESDESCRIPTIONS);
	}

	/**
	 * This is a key property; the new value is written to the instance properties through
	 * setPropertyValue.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
	    if (pSystemCreationClassName == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);

	}

	public String getSystemCreationClassName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
	    if (pSystemName == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);

	}

	public String getSystemName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
	    if (pCreationClassName == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);

	}

	public String getCreationClassName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException
	{
	    if (pName == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);

	}

	public String getName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
	    if (pPrimaryOwnerName == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);

	}

	public String getPrimaryOwnerName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
	    if (pPrimaryOwnerContact == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);

	}

	public String getPrimaryOwnerContact()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
	    if (pStartMode == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);

	}

	public String getStartMode()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Null is rejected, so Started can only be set to true or false through this setter.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
	    if (pStarted == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);

	}

	public Boolean getStarted()
	{
	    return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
	    if (pEnabledState == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);

	}

	public UnsignedInteger16 getEnabledState()
	{
	    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
	    if (pOtherEnabledState == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);

	}

	public String getOtherEnabledState()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
	    if (pRequestedState == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);

	}

	public UnsignedInteger16 getRequestedState()
	{
	    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
	    if (pEnabledDefault == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);

	}

	public UnsignedInteger16 getEnabledDefault()
	{
	    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Any CIMDateTime is accepted here, including an interval, whereas typeConversion only ever
	 * produces absolute datetime values.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
	    if (pTimeOfLastStateChange == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);

	}

	public CIMDateTime getTimeOfLastStateChange()
	{
	    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Any CIMDateTime is accepted here, including an interval, whereas typeConversion only ever
	 * produces absolute datetime values.
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
	    if (pInstallDate == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);

	}

	public CIMDateTime getInstallDate()
	{
	    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
	    if (pOperationalStatus == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);

	}

	public UnsignedInteger16[] getOperationalStatus()
	{
	    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
	    if (pStatusDescriptions == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);

	}

	public String[] getStatusDescriptions()
	{
	    return (String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
	    if (pStatus == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);

	}

	public String getStatus()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
	    if (pHealthState == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);

	}

	public UnsignedInteger16 getHealthState()
	{
	    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
	    if (pInstanceID == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

	}

	public String getInstanceID()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
	    if (pCaption == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

	}

	public String getCaption()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
	    if (pDescription == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

	}

	public String getDescription()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
	    if (pElementName == null)
	        throw new IllegalArgumentException();

	    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

	}

	public String getElementName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}



    /**
     * Nothing is set up here, because the constructor has already fixed the instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }


    /**
     * This method reconciles the datatypes of DiagnosticTest instance properties to WSMAN client type
     * 
     * @param pInstance Instance of DiagnosticTest to be converted.
     */
    private void typeConversion(CIMInstance pInstance){
    	
		// Values may arrive as strings; rebuild the non-string properties and the key properties with their CIM types

        CIMProperty<?>[] propList = {
        	new CIMProperty<UnsignedInteger16[]>(
           			"Characteristics", 
           			CIMDataType.UINT16_ARRAY_T,
       				getUnsignedInteger16ArrValue(pInstance,"Characteristics")),
       				
        	new CIMProperty<Boolean>(
           			"IsInUse", 
           			CIMDataType.BOOLEAN_T,
       				getBooleanValue(pInstance,"IsInUse")),
       				
       		 new CIMProperty<UnsignedInteger16[]>(
           			"ResourcesUsed", 
           			CIMDataType.UINT16_ARRAY_T,
       				getUnsignedInteger16ArrValue(pInstance,"ResourcesUsed")),
       				
       		new CIMProperty<UnsignedInteger16[]>(
           			"TestTypes", 
           			CIMDataType.UINT16_ARRAY_T,
       				getUnsignedInteger16ArrValue(pInstance,"TestTypes")),
       				
       		 	new CIMProperty<Boolean>(
           			"Started", 
           			CIMDataType.BOOLEAN_T,
       				getBooleanValue(pInstance,"Started")),
       				
       		 	new CIMProperty<UnsignedInteger16>(
           			"EnabledState", 
           			CIMDataType.UINT16_T,
       				getUnsignedInteger16Value(pInstance,"EnabledState")),
       				
       		 	new CIMProperty<UnsignedInteger16>(
           			"RequestedState", 
           			CIMDataType.UINT16_T,
       				getUnsignedInteger16Value(pInstance,"RequestedState")),
       				
       		 	new CIMProperty<UnsignedInteger16>(
           			"EnabledDefault", 
           			CIMDataType.UINT16_T,
       				getUnsignedInteger16Value(pInstance,"EnabledDefault")),
       				
       		 	new CIMProperty<CIMDateTimeAbsolute>(
           			"TimeOfLastStateChange", 
           			CIMDataType.DATETIME_T,
       				getCIMDateTimeAbsoluteValue(pInstance,"TimeOfLastStateChange")),
       				
       		 	new CIMProperty<CIMDateTimeAbsolute>(
           			"InstallDate", 
           			CIMDataType.DATETIME_T,
       				getCIMDateTimeAbsoluteValue(pInstance,"InstallDate")),
       				
       		 	new CIMProperty<UnsignedInteger16[]>(
           			"OperationalStatus", 
           			CIMDataType.UINT16_ARRAY_T,
       				getUnsignedInteger16ArrValue(pInstance,"OperationalStatus")),
       				
       		 	new CIMProperty<UnsignedInteger16>(
           			"HealthState", 
           			CIMDataType.UINT16_T,
       				getUnsignedInteger16Value(pInstance,"HealthState")),
       		 	new CIMProperty<String[]>(CPN_OTHERCHARACTERISTICSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERCHARACTERISTICSDESCRIPTIONS)),
       		 	new CIMProperty<String[]>(CPN_OTHERTESTTYPESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERTESTTYPESDESCRIPTIONS)),
       		 	new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        // deriveInstance takes only the listed properties. Scalar string properties, such as
        // Caption, keep the values they arrived with. A listed property that is absent or fails to
        // convert is passed with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys are listed in the same order as mKeys. A key that is absent, or whose value is
        // not a String, gets a null value.
        CIMProperty<?>[] keyProps = {
        	new CIMProperty<String>(
       			"SystemCreationClassName", 
       			CIMDataType.STRING_T,
   				getStringValue(pInstance, "SystemCreationClassName")),
   				
       		new CIMProperty<String>(
       			"SystemName", 
       			CIMDataType.STRING_T,
       			getStringValue(pInstance, "SystemName")),
       			
       		new CIMProperty<String>(
       			"CreationClassName", 
       			CIMDataType.STRING_T,
   				getStringValue(pInstance, "CreationClassName")),
   				
       		 new CIMProperty<String>(
       			"Name", 
       			CIMDataType.STRING_T,
   				getStringValue(pInstance, "Name"))
        	
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        
        // The new path keeps the scheme, host, port, namespace, class name and XML schema name of
        // the received path, and swaps in only the rebuilt keys.
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), 
        		op.getHost(), 
        		op.getPort(), 
        		op.getNamespace(), 
        		op.getObjectName(), 
        		keyProps, 
        		op.getXmlSchemaName());
        
        // This has to be applied to tempInst, not pInstance. Only then does the stored instance
        // carry both the typed properties and the path with typed keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A typed uint16 array is returned as is. A string array is parsed element by element, and any
     * other value is cast to String and parsed as a single element. For example {"2", "5"} gives
     * [2, 5] and "3" gives [3]. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
            String pPropName)
    {
        CIMProperty<?> property = null;
        String         strValue;
        String[]       strValueArr;
        UnsignedInteger16[] propertyValue = null;

        property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    if (property.getValue() instanceof String[]) {
                        strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If an element fails to parse, the result is null; for example {"2",
                            // "x", "5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        strValue = (String)property.getValue();
                        // An unparseable string also yields null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    // Failures are only printed and the caller gets null. These include non-numeric
                    // text, numbers outside 0 to 65535, and values that are neither strings nor
                    // string arrays.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
 
        return propertyValue;
    }

    /**
     * A Boolean value is returned as is, and a string goes through new Boolean(String), which is
     * true only for "true" in any letter case. So "yes" or "1" give false. A null value, an absent
     * property, or a value that is neither Boolean nor String, gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance,
            String pPropName)
    {
        CIMProperty<?> property = null;
        String         strValue;
        Boolean        propertyValue = null;

        property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
 
        return propertyValue;
    }

    /**
     * This method retrieves a string value from the CIMInstance.
     * 
     * @param pInstance CIMInstance from which the value will be retrieved.
     * @param pPropName property name for string retrieval
     */
    private String getStringValue(CIMInstance pInstance,
                                            String pPropName)
    {
        // This returns null for an absent property, or for a value that is not a String. The
        // failed cast is printed, not thrown, so a key can silently become null.
        CIMProperty<?> property = null;
        String         propertyValue = null;

        property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
 
        return propertyValue;
    }
    
    /**
     * This method retrieves an unsigned integer 16 value from the DiagnosticTest CIMInstance.
     * 
     * @param pInstance CIMInstance of DiagnosticTest from which value will be retrieved.
     * @param pPropName property name for value retrieval
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
            String pPropName)
    {
        // A typed value is returned as is, and a string is parsed; for example "2" gives 2. Text
        // outside 0 to 65535, non-numeric text or a non-string value gives null after the stack
        // trace is printed.
        CIMProperty<?> property = null;
        String         strValue;
        UnsignedInteger16 propertyValue = null;

        property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
 
        return propertyValue;
    }
    
    /**
     * This method retrieves an absolute datetime value from the DiagnosticTest CIMInstance.
     * 
     * @param pInstance CIMInstance of DiagnosticTest from which value will be retrieved.
     * @param pPropName property name for value retrieval
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
            String pPropName)
    {
        // A typed absolute value is returned as is, and a string must be in CIM absolute datetime
        // form. A CIMDateTimeInterval value, or text the constructor rejects, gives null.
        CIMProperty<?> property = null;
        String         strValue;
        CIMDateTimeAbsolute propertyValue = null;

        property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
 
        return propertyValue;
    }
    
    /**
     * This method is used by a client to invoke the RunTest operation on the DiagnosticTest CIM Instance
     */
    public UnsignedInteger32 runTest(CIMObjectPath pSystemElement, CIMObjectPath pSetting, CIMObjectPath pResult) throws WBEMException {
    	
    	// Any failure is rethrown as WBEMException with CIM_ERR_FAILED, and the original exception
    	// and its message are dropped. This includes a ClassCastException when the result is not
    	// an UnsignedInteger32. The same mapping is used by every invoke wrapper below.
    	try {
    		
    		CIMArgument<?>[]        inParams = null;
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			// The call targets the object path of the instance as currently stored, which after
			// typeConversion is the rebuilt path.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RunTest", inParams, outParams);
	    	
			// A null result from invokeMethod passes the cast and is returned as null.
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...
        
    } // end of run test method...

    /**
     * This method is used by a client to invoke the ClearResults operation on the DiagnosticTest CIM Instance
     */
    public UnsignedInteger32 clearResults(CIMObjectPath pSystemElement, String[] pResultsNotCleared) throws WBEMException {
    	
    	// This wrapper has the same failure mapping as runTest: every error becomes
    	// CIM_ERR_FAILED.
    	try {
    		
    		CIMArgument<?>[]        inParams = null;
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ClearResults", inParams, outParams);
	    	
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...
        
    } // end of clear results method...

    /**
     * This method is used by a client to invoke the DiscontinueTest operation on the DiagnosticTest CIM Instance
     */
    public UnsignedInteger32 discontinueTest(CIMObjectPath pSystemElement, CIMObjectPath pResult, Boolean pTestingStopped) throws WBEMException {
    	
    	// This wrapper has the same failure mapping as runTest: every error becomes
    	// CIM_ERR_FAILED.
    	try {
    		
    		CIMArgument<?>[]        inParams = null;
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "DiscontinueTest", inParams, outParams);
	    	
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...
        
    } // end of discontinue test method...
    
    /**
     * This method is used by a client to invoke the RunDiagnostic operation on the DiagnosticTest CIM Instance
     */
    public UnsignedInteger32 runDiagnostic(CIMObjectPath pManagedElement, CIMObjectPath pDiagSetting,
    									   CIMObjectPath pJobSetting, CIMObjectPath pJob) throws WBEMException {
    	
    	// This wrapper has the same failure mapping as runTest: every error becomes
    	// CIM_ERR_FAILED.
    	try {
    		
    		CIMArgument<?>[]        inParams = {
    		    new CIMArgument<CIMObjectPath>("ManagedElement", new CIMDataType(pManagedElement.getObjectName()), pManagedElement),
    		    new CIMArgument<CIMObjectPath>("DiagSetting", new CIMDataType(pDiagSetting != null ? pDiagSetting.getObjectName() : "CIM_DiagnosticSetting"), pDiagSetting),
    		    new CIMArgument<CIMObjectPath>("JobSetting", new CIMDataType(pJobSetting != null ? pJobSetting.getObjectName() : "CIM_JobSettingData"), pJobSetting)
    		};
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RunDiagnostic", inParams, outParams);
	    	
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...
        
    } // end of run diagnostic method...
    
    /**
     * This method is used by a client to invoke the StartService operation on the DiagnosticTest CIM Instance
     */
    public UnsignedInteger32 startService() throws WBEMException {
    	
    	// This wrapper has the same failure mapping as runTest, and a null result is returned as
    	// null.
    	try {
    		
    		CIMArgument<?>[]        inParams = null;
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	    	
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...    
    	
	} // end of start service method...

    /**
     * This method is used by a client to invoke the StopService operation on the DiagnosticTest CIM Instance
     */
    public UnsignedInteger32 stopService() throws WBEMException {
    	
    	// This wrapper has the same failure mapping as runTest, and a null result is returned as
    	// null.
    	try {
    		
    		CIMArgument<?>[]        inParams = null;
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
	    	
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...    	

	} // end of stop service method...

    /**
     * This method is used by a client to invoke the RequestStateChange operation on the DiagnosticTest CIM Instance
     */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
    	
    	// This wrapper has the same failure mapping as runTest, and a null result is returned as
    	// null.
    	try {
    		
    		CIMArgument<?>[]        inParams = {
    		    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    		    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		CIMArgument<?>[]        outParams = null;
        
	    	Object        obj = null;
	    	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	    	
			return (UnsignedInteger32)obj;
			
    	} catch (Throwable t) {
    		
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    		
    	} // end of try/catch...		

    } // end of request state change method...    
    
    
} // end of DiagnosticTest class
