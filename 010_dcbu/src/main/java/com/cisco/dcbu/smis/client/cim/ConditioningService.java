/*
 * Wraps one CIM instance of a conditioning service, exposing its properties as typed getters and
 * setters and three of its methods as remote calls. The constructor picks one of two paths: for a
 * client whose string form contains the WSManClient marker, it rebuilds the instance with typed
 * values; otherwise it stores the instance as given. The rebuild reads each non-string property
 * through a helper that accepts the value either already typed or as text, then builds a new
 * object path from the four key properties. Getters and setters work on the inherited
 * mCimInstance, and the method calls go through the inherited mWBEMClient to that instance's
 * object path, so every member relies on the instance the constructor stores.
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

public class ConditioningService extends CIMBase
                                 implements CIM_ConditioningService
{
    /**
     * Returned as is by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * Holds the same four names, in the same order, that typeConversion uses to rebuild the object
     * path's keys.
     */
    private static final String[] mKeys = { "SystemCreationClassName",
                                            "SystemName",
                                            "CreationClassName",
                                            "Name"};

    /**
     * Property names shared by the getters, the setters and typeConversion, so a property is read,
     * written and converted under the same name.
     */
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
     * The superclass constructor runs first; each branch then stores an instance, either the
     * converted one or the one passed in.
     */
    public ConditioningService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only the client's toString text decides the path, so any client whose string form
        // contains this marker gets its instance converted.
        if(pWBEMClient.toString().contains("WSManClient")){
        	// typeConversion ends by calling setCIMInstance itself, which is why this branch does
        	// not store pCIMInstance as well.
        	ConditioningService.this.typeConversion(pCIMInstance);
        }else{
            setCIMInstance(pCIMInstance);
        }
    }


    public String getClassVersion()
    {
        return mClassVersion;
    }


    /**
     * Every caller receives the same static array, so it should be treated as read-only.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }


    /**
     * Each setter below follows this pattern: a null argument is rejected with
     * IllegalArgumentException before anything is written. A property therefore cannot be cleared
     * through these setters, and each value is passed on with its CIM type given explicitly.
     */
    public void setEnabled(Boolean pEnabled) throws IllegalArgumentException
    {
        if (pEnabled == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
    }
    /**
     * Each getter casts the stored value to the expected Java type. A value held in another type,
     * such as text that was never converted because the constructor took the non-conversion path,
     * makes the cast throw ClassCastException.
     */
    public Boolean getEnabled()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ENABLED);
    }


    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }


    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }
    public String getPrimaryOwnerName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }


    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }
    public String getPrimaryOwnerContact()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }


    public void setStartMode(String pStartMode) throws IllegalArgumentException
    {
        if (pStartMode == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }
    public String getStartMode()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }


    public void setStarted(Boolean pStarted) throws IllegalArgumentException
    {
        if (pStarted == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }
    public Boolean getStarted()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }


    /**
     * The value must already be an UnsignedInteger16, so its range of 0 to 65535 is enforced by
     * that type before this call.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /**
     * Any CIMDateTime is accepted here, while typeConversion produces only CIMDateTimeAbsolute
     * values for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    /**
     * The whole array is written as one UINT16_ARRAY_T value; only a null array is rejected, not
     * null elements.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    /**
     * Stored as STRING_ARRAY_T; typeConversion also rebuilds this property even though it is
     * already text.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }


    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    //class member functions
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    
    /**
     * Rebuilds the instance in two steps and stores the result. The first step reads ten
     * properties, nine of them non-string, through the matching helper and derives a new instance
     * from them. Any value a helper cannot read or convert becomes null, so conversion never
     * throws and a bad value simply leaves that property empty. The second step reads the four key
     * values as strings and puts them into a new object path, which replaces the derived
     * instance's path.
     */
    private void typeConversion(CIMInstance pInstance) {
        // PART I: Convert properties.
        //--------------------------------------------------------------------//
        // Each non-string property is rebuilt with its declared CIM type,
        // converting the value from its string form where necessary.
        // --------------------------------------------------------------------
        CIMProperty<?>[] propList = {
                // Enabled [boolean]
                new CIMProperty<Boolean>(CPN_ENABLED,
                                         CIMDataType.BOOLEAN_T,
                                         getBooleanValue(pInstance, CPN_ENABLED)),
                // Started [boolean]
                new CIMProperty<Boolean>(CPN_STARTED,
                                         CIMDataType.BOOLEAN_T,
                                         getBooleanValue(pInstance, CPN_STARTED)),
                // EnabledState [unsigned16]
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                // RequestedState [unsigned16]
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                // EnabledDefault [unsigned16]
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                // TimeOfLastStateChange [datetime]
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
                                         CIMDataType.DATETIME_T,
                                         getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                // InstallDate [datetime]
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                         CIMDataType.DATETIME_T,
                                         getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                // OperationalStatus [unsigned16[]]
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                                         CIMDataType.UINT16_ARRAY_T,
                                         getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                // HealthState [unsigned16]
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // The property list is derived from pInstance, not from an earlier result; tempInst is the
        // only instance that receives the converted values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // PART II: Convert Key property values.
        //--------------------------------------------------------------------//
        // The key properties are rebuilt with their declared types and used
        // to derive a new object path for the instance.
        // --------------------------------------------------------------------
        CIMProperty<?>[] keyProps = {
                // SystemCreationClassName [string]
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
                                        CIMDataType.STRING_T,
                                        getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                // SystemName [string]
                new CIMProperty<String>(CPN_SYSTEMNAME,
                                        CIMDataType.STRING_T,
                                        getStringValue(pInstance, CPN_SYSTEMNAME)),
                // CreationClassName [string]
                new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                                        CIMDataType.STRING_T,
                                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                // Name [string]
                new CIMProperty<String>(CPN_NAME,
                                        CIMDataType.STRING_T,
                                        getStringValue(pInstance, CPN_NAME))
        };

        // Scheme, host, port, namespace, class name and schema name are all taken from the
        // incoming path; only the keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The stored instance is derived from tempInst rather than pInstance, so it carries both
        // the converted properties and the rebuilt keys. If a key is missing, getStringValue gives
        // null and that key is built with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        
        // Set the CIMInstance
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
    }

    /**
     * Get the value of a Boolean property from a {@link CIMInstance}. If the
     * property is not found in the CIMInstance, or if it is found but can not
     * be converted, <code>null</code> is returned.
     * 
     * @param pInstance {@link CIMInstance} containing the property
     * @param pPropName Name of the property to retrieve and convert from
     * @return Converted value
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        // Stays null unless the property exists and yields a value, so a missing property gives
        // null rather than false.
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // A null value fails this test and goes to the text branch, where it ends as null.
            if(property.getValue() instanceof java.lang.Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                // Value conversion is necessary
                try {
                    String strValue = (String) property.getValue();
                    // Boolean(String) never fails on text. Only "true" in any letter case gives
                    // TRUE; any other text gives FALSE rather than null. A null value yields null,
                    // as does a value that is neither a Boolean nor a String, which fails the cast.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th) {
                    // The stack trace is printed and propertyValue is left null, so the caller
                    // sees a failed conversion the same way as a missing property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Get the value of a String property from a {@link CIMInstance}. If the
     * property is not found in the CIMInstance, or if it is found but can not
     * be converted, <code>null</code> is returned.
     * 
     * @param pInstance {@link CIMInstance} containing the property
     * @param pPropName Name of the property to retrieve and convert from
     * @return Converted value
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // Does no conversion: a string value, or null, is returned as is.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                // A value of any other type, such as a Boolean, fails this cast; the
                // ClassCastException is caught below and null is returned.
                propertyValue = (String) property.getValue();
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Get the value of an UnsignedInteger16 property from a {@link CIMInstance}.
     * If the property is not found in the CIMInstance, or if it is found but
     * can not be converted, <code>null</code> is returned.
     * 
     * @param pInstance {@link CIMInstance} containing the property
     * @param pPropName Name of the property to retrieve and convert from
     * @return Converted value
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
                                                        String pPropName) {
        // Null is the result for a missing property and for any value that cannot be turned into
        // an unsigned 16-bit number.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // A value that is already typed is passed through unchanged; only other values are
            // parsed.
            if( property.getValue() instanceof UnsignedInteger16 ) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                // Value conversion is necessary
                try {
                    // A value that is neither an UnsignedInteger16 nor a String fails this cast
                    // and is caught below.
                    String strValue = (String) property.getValue();
                    // Parses decimal text. For example, "2" gives 2, while "70000" lies outside 0
                    // to 65535 and "abc" is not a number; both throw, as does a null string. Each
                    // such failure is caught and ends as null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Get a value of a CIMDateTimeAbsolute property from a {@link CIMInstance}.
     * If the property is not found in the CIMInstance, or if it is found but
     * can not be converted, <code>null</code> is returned.
     * 
     * @param pInstance {@link CIMInstance} containing the property
     * @param pPropName Name of the property to retrieve and convert from
     * @return Converted value
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                              String pPropName) {
        // Null is returned for a missing property and for text the CIMDateTimeAbsolute parser
        // rejects.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // Interval values are not CIMDateTimeAbsolute, so they go to the text branch, where
            // the String cast fails and the result is null.
            if( property.getValue() instanceof CIMDateTimeAbsolute ) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                // Value conversion is necessary
                try {
                    String strValue = (String) property.getValue();
                    // The text must be in the fixed CIM datetime string form; anything else throws
                    // and is caught below.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Get an array of UnsignedInteger16 values of a property from a
     * {@link CIMInstance}. If the property is not found in the CIMInstance,
     * or if it is found but can not be converted, <code>null</code> is
     * returned.
     * 
     * @param pInstance {@link CIMInstance} containing the property
     * @param pPropName Name of the property to retrieve and convert from
     * @return Converted value
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                             String pPropName) {
        // Null is returned for a missing property; if any element fails to convert, the whole
        // result is also null.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // A typed array is passed through unchanged, without checking its elements.
            if( property.getValue() instanceof UnsignedInteger16[] ) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                // Value conversion is necessary
                try {
                    // A string array is converted element by element into an array of the same
                    // length. For example, {"2", "5"} gives [2, 5], and an empty array gives an
                    // empty array.
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // A null or out-of-range element throws here and ends the loop, so
                                // elements converted before it are discarded.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single string is accepted as a one-element array, so "2" gives [2]. A
                        // null value reaches this branch too, and its parse fails.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue); 
                    }
                } catch(Throwable th) {
                    th.printStackTrace();
                    // Discards a partly filled array, so a caller never receives an array with
                    // some elements converted and others left null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
	@Override
	public UnsignedInteger32 startService() throws WBEMException{
		// Stays null only when the call returns null; any exception is turned into a WBEMException
		// below.
		UnsignedInteger32 uiReturnValue = null;
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// StartService is invoked on the stored instance's object path with no input arguments
			// and a null output array, so only the method's return value is used.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			// A result that is not an UnsignedInteger32 fails this cast, and the failure is
			// reported through the catch below like any remote error.
			uiReturnValue = (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, including a WBEMException from the call itself, is reported with the
			// same CIM_ERR_FAILED code, and the original exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return uiReturnValue;
	}
	
	@Override
	public UnsignedInteger32 stopService() throws WBEMException{
		// Works like startService, with the same null arguments, result cast and error mapping,
		// but invokes StopService.
		UnsignedInteger32 uiReturnValue = null;
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			uiReturnValue = (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return uiReturnValue;
	}
	
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
		// Returns the method's raw UnsignedInteger32 result; any failure is rethrown as
		// CIM_ERR_FAILED, as in startService.
		UnsignedInteger32 uiReturnValue = null;
		try {
			// Two input arguments are sent, named RequestedState and TimeoutPeriod; the values are
			// passed unchecked, so null values go to the server as given.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The object path comes from the stored instance, so on the converted path it carries
			// the rebuilt string keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			uiReturnValue = (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return uiReturnValue;
	}
}
